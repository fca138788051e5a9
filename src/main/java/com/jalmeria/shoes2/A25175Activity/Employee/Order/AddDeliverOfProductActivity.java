/*
 * Ships one product against its pending order lines, and each line carries its own customer id.
 * onCreate reads the stored token and company id, takes the product id and a serialized product
 * bean from the Intent, and fills the header with image, name, spec and number. initView then sets
 * up the adapter and checkbox and loads the pending lines, using a JSON filter that holds the
 * product id. save turns the adapter's edited lines into a JSON array for sendProduct. A
 * successful send reloads the lines, and the activity finishes once none remain. Unlike the
 * per-order screen, it finishes without setting a result.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.AddDeliverProductAdapter3;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean;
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

public class AddDeliverOfProductActivity extends BaseActivity {

    private String token;
    private AddDeliverProductAdapter3 adapter;
    //按产品发货
    private BaseHttpObserver<List<DaiFaHuoOfCustomerBean>> productObserver;
    /**
     * Kept so a repeated send, or onDestroy, can dispose the earlier request before it finishes.
     */
    private BaseHttpObserver<List<String>> sendObserver;

    @BindView(R.id.rv_list)
    MaxHeightRecyclerView rv_list;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ck_jl)
    CheckBox ck_jl;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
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

    private String companyId;
    private String productId;

    private boolean allChecked;

    private int sendFlagDefault=0;
    //勾选时为1，否则为0
    private int sendFlag=1;

    /**
     * onCreate calls getImg on this without a null check, so the starting Intent must carry a bean
     * under "bean".
     */
    private OrderByProductBean.DataBean productBean;

    private List<WareHouseBean> warehouses=new ArrayList<WareHouseBean>();

    /**
     * Posts one shipment of the product. pid is productId, detail is the array from save, alsh is
     * sendFlag as text, and save always passes an empty alyj. On success it reloads the lines
     * through loadNotSendProducts and clears the remark box.
     */
    private void sendProduct(String token, String companyId, String pid, String sdate, String remark, String detail, String alsh, String alyj) {
        showLoading("");
        BaseHttpObserver.disposeObserver(sendObserver);
        sendObserver = new BaseHttpObserver<List<String>>() {
            @Override
            public void next(List<String> list, int count) {
                ToastUtils.showText("\u53d1\u8d27\u6210\u529f\uff01");

                // Builds the same one-element filter that initView uses, so the reload targets the
                // same product.
                try{
                    JSONArray pidArr=new JSONArray();
                    JSONObject pidObj = new JSONObject();
                    pidObj.put("pid",productId);
                    pidObj.put("sid","");
                    pidArr.put(pidObj);

                    loadNotSendProducts(token, pidArr.toString());
                }catch (Exception e){
                    System.out.println(e.toString());
                }

                et_remark.setText("");
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        DeliverManagerModel.getInstance().addProductSend(token, companyId, pid, sdate, remark, detail, alsh, alyj, sendObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_of_product_a25175);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        productId=getIntent().getStringExtra("pid");
        productBean=(OrderByProductBean.DataBean) getIntent().getSerializableExtra("bean");

        // Only the first image name is loaded, joined to a fixed base address. An empty list falls
        // back to the grey placeholder drawable.
        if(productBean.getImg().size()>0){
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.drawable.ic_image_gray_a25175));
            Glide.with(this).load("http://img.example/shoes/"+productBean.getImg().get(0)).apply(options).into(iv_img);
        }else{
            Glide.with(this).load(getResources().getDrawable(R.drawable.ic_image_gray_a25175)).into(iv_img);
        }

        tv_p_name.setText(productBean.getPname());
        // When CommonUtils.isEmpty reports no spec, a fixed fallback text is shown; otherwise the
        // spec follows the same label prefix.
        tv_spec.setText(CommonUtils.isEmpty(productBean.getPspec()) ? "\u89c4\u683c\uff1a\u65e0" : "\u89c4\u683c\uff1a" + productBean.getPspec());
        tv_number.setText("\u7f16\u53f7\uff1a" + productBean.getPnumber());

        // Like the per-order screen, the stock panel shows only when the permission store has a
        // stockInfo entry.
        lv.setVisibility(LocalPermissionBeanStore.getInstance().findByName("stockInfo") != null?View.VISIBLE:View.GONE);

        initView();
    }

    private void initView(){
        adapter =new AddDeliverProductAdapter3(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);

        // The checkbox switches the adapter's edit mode and sets sendFlag. Each change redraws all
        // rows.
        ck_jl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.setEditable(isChecked);
                adapter.notifyDataSetChanged();



                sendFlag= isChecked==true?1:sendFlagDefault;
            }
        });

        // The filter is a JSON array with one object, such as [{"pid":"P1","sid":""}] for product
        // P1, with sid always an empty string.
        try{
            JSONArray pidArr=new JSONArray();
            JSONObject pidObj = new JSONObject();
            pidObj.put("pid",productId);
            pidObj.put("sid","");
            pidArr.put(pidObj);

            loadNotSendProducts(token, pidArr.toString());
        }catch (Exception e){
            System.out.println(e.toString());
        }
    }

    /**
     * Sends para as the filter and an empty third argument. A non-empty result replaces the
     * adapter's items, and an empty result shows a toast and finishes with no result code. Any
     * earlier load is disposed first, so only the latest observer stays held.
     */
    public void loadNotSendProducts(String token, String para) {
        showLoading("");

        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<DaiFaHuoOfCustomerBean>>() {
            @Override
            public void next(List<DaiFaHuoOfCustomerBean> data, int count) {

                if(data.size()>0){
                    adapter.setItems(data);
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showText("\u5df2\u65e0\u53ef\u53d1\u8d27\u5546\u54c1\uff01");

                    finish();
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().getProductNotSendOrderDetail(token, para,"", productObserver);
    }

    /**
     * Both close paths just finish, so the caller gets no result here.
     */
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.title_gb_btn)
    public void guanbi() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes both requests before the activity goes away, so their callbacks are not kept
        // waiting on it.
        BaseHttpObserver.disposeObserver(productObserver);
        BaseHttpObserver.disposeObserver(sendObserver);
        super.onDestroy();
    }

    /**
     * Works like the per-order save, but each object also carries the line's cid, and the
     * warehouse id comes from getStockW().get(index).getId(). For example, 2 cases of 6 plus 0
     * loose gives sendUnit 12 and the line is kept. If every line totals 0, a toast is shown and
     * nothing is sent.
     */
    @OnClick(R.id.title_right_btn)
    public void save(){
        try{
            JSONArray pArr=new JSONArray();

            boolean firstPid=true;
            List<DaiFaHuoOfCustomerBean> deliverBeans=adapter.getItems();

            for (DaiFaHuoOfCustomerBean tempBean:deliverBeans){
                JSONObject pRkJson = new JSONObject();

                pRkJson.put("odid",tempBean.getOdid());//订单明细id
                // getSelectWarehouse is an index into getStockW, so every line needs a selection
                // inside that list, including lines later dropped for a zero quantity.
                pRkJson.put("wid",tempBean.getStockW().get(tempBean.getSelectWarehouse()).getId());//根据选择获取仓库id
                pRkJson.put("cid",tempBean.getCid());//客户id
                //整件数乘以每件数量再加散数
                int sendUnit=tempBean.getSendAmount()*tempBean.getPunit()+tempBean.getSendPart();
                pRkJson.put("sendUnit",sendUnit);

                if(sendUnit>0){
                    firstPid=false;

                    pArr.put(pRkJson);
                }
            }

            if(!firstPid){
                // All qualifying lines, which may belong to several customers, go out together in
                // one request under productId.
                sendProduct(token, companyId, productId, DateUtils.getCurrentDateTime(), et_remark.getText().toString(), pArr.toString(), sendFlag+"","");
            }else{
                ToastUtils.showText("\u8bf7\u8f93\u5165\u53d1\u8d27\u6570\u91cf\uff01");
            }

        }catch (JSONException e){
            System.out.println(e.toString());
        }
    }
}
