/*
 * Lets an employee ship one product from one warehouse. onCreate reads the token and company from
 * SpUtils and the product id, warehouse id and product bean from the intent, then initList sets up
 * the list and checkbox and requests that product's unsent order lines. loadProductDetail adds the
 * lines that still have stock to the shared productList, and closes the screen when none remain.
 * save turns the quantities entered in the adapter into a JSON array for sendDeliver, which on
 * success clears the remark and reloads the list. Each request disposes the observer of the one
 * before it, and onDestroy disposes both.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.AddDeliverProductAdapter3;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductByWareBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.DeliverManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeliverOfWarehouseActivity extends BaseActivity {

    /**
     * Read from SpUtils in onCreate; null if nothing is stored under "shoes_token".
     */
    private String token;
    private String company;

    //网络请求
    private BaseHttpObserver<List<DaiFaHuoOfCustomerBean>> orderDetailObserver;

    //发货列表
    private AddDeliverProductAdapter3 productAdapter;
    @BindView(R.id.rv_list)
    MaxHeightRecyclerView rv_list;

    //基本信息
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ck_jl)
    CheckBox ck_jl;

    //仓库信息
    private int warehouseIndex = 0;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    //仓库列表
    private List<WareHouseBean> warehouseList = new ArrayList<WareHouseBean>();

    //商品信息
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_p_name)
    TextView tv_p_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_spec)
    TextView tv_spec;

    @BindView(R.id.lv)
    RelativeLayout lv;

    private String productId;
    private String warehouseId;
    private ProductByWareBean.DataBean productBean;


    /**
     * Goes to the server as the isInspect argument, "1" or "0", and is kept in step with ck_jl by
     * the listener set in initList.
     */
    private int sendType = 1;
    /**
     * Filled by loadProductDetail's callback, which only appends, so callers must reset it before
     * each load.
     */
    private List<DaiFaHuoOfCustomerBean> productList = new ArrayList<>();

    //网络请求
    private BaseHttpObserver<List<String>> sendObserver;

    //发货
    private void sendDeliver(String token, String cid, String descr, String date, String note, String proDate, String isInspect, String wid){
        // Disposing the previous observer first means only the most recent send request can report
        // back.
        showLoading("");
        BaseHttpObserver.disposeObserver(sendObserver);
        sendObserver = new BaseHttpObserver<List<String>>() {
            @Override
            public void next(List<String> model, int total) {
                ToastUtils.showText("发货成功！");
                try {
                    JSONArray productsJson = new JSONArray();
                    JSONObject jo = new JSONObject();
                    jo.put("pid", productId);
                    jo.put("sid", "");
                    productsJson.put(jo);
                    // Reset before reloading so shipped lines are replaced, not added a second
                    // time.
                    productList = new ArrayList<>();
                    loadProductDetail(token, productsJson.toString(), warehouseId);
                }catch (Exception er){
                    System.out.println(er.toString());
                }
                // The remark is cleared only after a successful send; on error it stays for
                // another try.
                et_remark.setText("");
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showText(ex.toString());
            }
        };
        // complete hides the loading dialog that was shown at the start of the method.
        DeliverManagerModel.getInstance().addProductSend(token, cid, descr, date, note, proDate, isInspect, wid, sendObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_deliver2);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", null);
        productId = getIntent().getStringExtra("pid");
        warehouseId = getIntent().getStringExtra("wid");
        productBean = (ProductByWareBean.DataBean) getIntent().getSerializableExtra("bean");
        tv_p_name.setText(productBean.getPname());
        tv_spec.setVisibility(View.GONE);
        tv_number.setText("编号：" + productBean.getPnumber());
        // The lv section is visible only when the permission store has an entry named "stockInfo".
        lv.setVisibility(LocalPermissionBeanStore.getInstance().findByName("stockInfo")!=null?View.VISIBLE:View.GONE);
        initList();
    }


    private void initList(){
        //发货列表
        productAdapter = new AddDeliverProductAdapter3(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(productAdapter);
        rv_list.setNestedScrollingEnabled(false);

        // Checking the box makes the rows editable and sets sendType to 1; unchecking sets 0.
        ck_jl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
                productAdapter.setEditable(flag);
                productAdapter.notifyDataSetChanged();
                sendType = flag?1:0;
            }
        });

        //加载商品列表数据
        try {
            // The request body is a one-element array, [{"pid": productId, "sid": ""}].
            JSONArray productsJson = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("pid", productId);
            jo.put("sid", "");
            productsJson.put(jo);
            productList = new ArrayList<>();
            loadProductDetail(this.token, productsJson.toString(), warehouseId);
        }catch (Exception er){
            System.out.println(er.toString());
        }
    }

    //发货详情
    public  void loadProductDetail(String token, String cidlist, String wid){
        showLoading("");
        // Only the newest load's observer stays live, so a slower earlier reply cannot fill the
        // list.
        BaseHttpObserver.disposeObserver(orderDetailObserver);
        orderDetailObserver = new BaseHttpObserver<List<DaiFaHuoOfCustomerBean>>() {
            @Override
            public void next(List<DaiFaHuoOfCustomerBean> model, int total) {
                // An empty reply closes the screen at once, the same as a reply whose lines are
                // all filtered out.
                if(model.size() > 0)
                {
                    for(DaiFaHuoOfCustomerBean bean: model){
                        //找到在该仓库的索引
                        for(int i = 0; i < bean.getStockW().size(); i ++)
                            if(!CommonUtils.isEmpty(warehouseId) && bean.getStockW().get(i).getId().equals(warehouseId)){
                                bean.setSelectWarehouse(i);
                            }
                        // Drops a line when a warehouse is set and its selected stock is zero or
                        // less. For example, stock 0 is skipped and stock 5 is added. With no
                        // warehouseId, every line is kept.
                        if(!CommonUtils.isEmpty(warehouseId) && bean.getStockW().size() > 0 && bean.getStockW().get(bean.getSelectWarehouse()).getStock() <= 0){}
                        else {
                            productList.add(bean);
                        }
                    }

                    productAdapter.setItems(productList);
                    productAdapter.notifyDataSetChanged();
                    // Every line was filtered out, so there is nothing to ship.
                    if(productList.isEmpty()){
                        ToastUtils.showText("已无可发货商品！");
                        finish();
                    }
                }else{
                    ToastUtils.showText("已无可发货商品！");
                    finish();
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showText(ex.toString());
            }
        };
        WareHouseManagerModel.getInstance().getProductNotSendOrderDetail(token, cidlist, wid, orderDetailObserver);
    }


    //返回
    public void back(View v) {
        finish();
    }

    //关闭
    @OnClick(R.id.bt_guanbi)
    public void guanbi() {
        finish();
    }

    //保存
    @OnClick(R.id.bt_save)
    public void save() {
        try{
            JSONArray products = new JSONArray();
            boolean canSave = false;
            // Reads the adapter's items, which carry the quantities entered in the rows.
            for(DaiFaHuoOfCustomerBean bean: productAdapter.getItems()){
                JSONObject jo= new JSONObject();
                jo.put("odid", bean.getOdid());
                jo.put("wid", bean.getWid());
                jo.put("cid", bean.getCid());
                // Total units are whole packs times units per pack plus loose units. For example,
                // 2 packs of 12 plus 3 gives 27.
                int sendPart = bean.getSendAmount() * bean.getPunit();
                sendPart += bean.getSendPart();
                jo.put("sendUnit", sendPart);
                // Lines with a total of zero or less are left out. canSave is true only if at
                // least one line is added.
                if(sendPart > 0){
                    canSave = true;
                    products.put(jo);
                }
            }

            if(canSave) {
                // Sends the company as cid, the product id as descr, the current time, the remark
                // as note, the products JSON as proDate, sendType as isInspect, and an empty wid.
                sendDeliver(token, company, productId, DateUtils.getCurrentDateTime(), et_remark.getText().toString(), products.toString(), sendType + "", "");
            }else{
                ToastUtils.showText("请输入发货数量！");
            }
        }catch (JSONException er){
            System.out.println(er.toString());
        }

    }

    @Override
    protected void onDestroy() {
        // Disposes both requests so their callbacks do not touch the views of a destroyed
        // activity.
        BaseHttpObserver.disposeObserver(orderDetailObserver);
        BaseHttpObserver.disposeObserver(sendObserver);
        super.onDestroy();
    }
}
