/*
 * Shows a customer's order lines that still have goods to send, and ships the quantities entered
 * in one request. onCreate reads the stored token and company id and the customer extras. initView
 * then wires the adapter and the checkbox and starts loadNotSendProducts. save packs each line's
 * quantity into a JSON array and passes it to sendCustomer. On success, sendCustomer calls
 * loadNotSendProducts again so the list shows what remains, and an empty result closes the screen.
 * Both observers are kept in fields so that each new request first hands the previous one to
 * disposeObserver.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Order.AddDeliverProductAdapter2;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.DeliverManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer twin of AddDeliverOfProductActivity and AddDeliverOfWarehouseActivity, started by
 * AddDeliverOfCustomerFragment with the extras cid, cname and cnumber: it lists the customer's
 * order lines left to send (AddDeliverProductAdapter2) and delivers the quantities entered.
 */
public class AddDeliverOfCustomerActivity extends BaseActivity {

    private String token;
    /**
     * Filled by loadNotSendProducts and read back by save through getItems, so the rows' state at
     * click time is what gets sent.
     */
    private AddDeliverProductAdapter2 adapter;
    //按客户发货
    private BaseHttpObserver<List<DaiFaHuoOfCustomerBean>> customerObserver;
    /**
     * Kept in a field so a repeated save can dispose the earlier send before it starts another.
     */
    private BaseHttpObserver<String> sendObserver;

    @BindView(R.id.rv_list)
    MaxHeightRecyclerView rv_list;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ck_jl)
    CheckBox ck_jl;
    @BindView(R.id.tv_p_name)
    TextView tv_p_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.lv)
    RelativeLayout lv;

    /**
     * Both are set in onCreate before initView runs. companyId comes from shared preferences and
     * customerId from the cid extra, and either stays null when absent.
     */
    private String companyId;
    private String customerId;

    //勾选时为1，否则为0
    private int sendFlag=1;

    /**
     * Posts the shipment for customer cid. On success it reloads the customer's remaining lines
     * and clears the remark.
     */
    private void sendCustomer(String token, String companyId, String cid, String sdate, String remark, String detail, String alsh, String alyj) {
        // Paired with dismissLoading in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(sendObserver);
        sendObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String id, int count) {
                ToastUtils.showText("\u53d1\u8d27\u6210\u529f\uff01");

                // Uses the customerId field, not the cid argument; save always passes customerId,
                // so both match here. If nothing remains, the reload closes the screen.
                loadNotSendProducts(token, customerId);

                // The remark is cleared only on success, so after a failed send the text stays for
                // another try.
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
        // From save, alsh carries sendFlag as the string "1" or "0", and alyj is always passed
        // empty.
        DeliverManagerModel.getInstance().addOrderSend(token, companyId, cid, sdate, remark, detail, alsh, alyj, sendObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the layout named for the product screen, and the binding class needs every view
        // id it looks up to exist in it.
        setContentView(R.layout.activity_deliver_of_product_a25175);
        // Must run before any bound field is used; tv_p_name and lv below are null until then.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        // getStringExtra returns null when the extra is missing, and that null then goes into both
        // requests.
        customerId=getIntent().getStringExtra("cid");

        tv_p_name.setText(getIntent().getStringExtra("cname"));
        // A missing cnumber extra shows the text "null" after the prefix, because string
        // concatenation turns null into "null".
        tv_number.setText("\u7f16\u53f7\uff1a" + getIntent().getStringExtra("cnumber"));

        // The stock block is shown only when the local permission store has a "stockInfo" entry.
        lv.setVisibility(LocalPermissionBeanStore.getInstance().findByName("stockInfo") != null?View.VISIBLE:View.GONE);

        initView();
    }

    private void initView(){
        adapter =new AddDeliverProductAdapter2(this);
        adapter.setActivity(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // With nested scrolling off, the list does not take part in a parent's nested scrolling.
        rv_list.setNestedScrollingEnabled(false);

        ck_jl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // notifyDataSetChanged rebinds every row so that each row picks up the new
                // showStock value.
                adapter.setShowStock(isChecked);
                adapter.notifyDataSetChanged();

                sendFlag= isChecked?1:0;
            }
        });

        // The first load runs only after the adapter is attached, so next() has an adapter to
        // fill.
        loadNotSendProducts(token, customerId);
    }

    /**
     * Loads the lines of all the customer's orders that are not yet sent. Any earlier request's
     * observer is disposed before the new one is created.
     */
    public void loadNotSendProducts(String token, String cid) {
        showLoading("");

        BaseHttpObserver.disposeObserver(customerObserver);
        customerObserver = new BaseHttpObserver<List<DaiFaHuoOfCustomerBean>>() {
            @Override
            public void next(List<DaiFaHuoOfCustomerBean> data, int count) {

                // An empty result closes the screen, as on the product screen.
                if(data.size()>0){
                    adapter.setItems(data);
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showText("\u5df2\u65e0\u53ef\u53d1\u8d27\u5546\u54c1\uff01");

                    // Reached both on first open with nothing left and after a send that empties
                    // the list.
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
        // The query is keyed by the cid argument.
        WareHouseManagerModel.getInstance().getCustomerNotSendOrderDetail(token, cid, customerObserver);
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.title_gb_btn)
    public void guanbi() {
        finish();
    }

    /**
     * One entry per line with a quantity above zero: the order line, the chosen warehouse and the
     * pairs to send, all in one request for this customer.
     */
    @OnClick(R.id.title_right_btn)
    public void save(){
        try{
            JSONArray pArr=new JSONArray();

            for (DaiFaHuoOfCustomerBean tempBean:adapter.getItems()){
                JSONObject pRkJson = new JSONObject();

                pRkJson.put("odid",tempBean.getOdid());//订单明细id
                // This lookup runs for every line, even one left at zero, so each line's selected
                // index must lie inside its stock list. An out-of-range index throws
                // IndexOutOfBoundsException, which the JSONException catch below does not catch.
                pRkJson.put("wid",tempBean.getStockW().get(tempBean.getSelectWarehouse()).getId());//根据选择获取仓库id
                //整件数乘以每件数量再加散数
                int sendUnit=tempBean.getSendAmount()*tempBean.getPunit()+tempBean.getSendPart();
                // Example: 3 full units with punit 12 plus 5 loose pairs gives 3*12+5 = 41.
                pRkJson.put("sendUnit",sendUnit);

                // Totals of zero or below are left out, so rows with no quantity entered are not
                // sent.
                if(sendUnit>0){
                    pArr.put(pRkJson);
                }
            }

            if(pArr.length()>0){
                // All lines go in one request, stamped with the current date-time. sendFlag goes
                // as the string "1" or "0".
                sendCustomer(token, companyId, customerId, DateUtils.getCurrentDateTime(), et_remark.getText().toString(), pArr.toString(), sendFlag+"","");
            }else{
                // With nothing to send, the user sees only a toast and no request is made.
                ToastUtils.showText("\u8bf7\u8f93\u5165\u53d1\u8d27\u6570\u91cf\uff01");
            }

        }catch (JSONException e){
            // A JSON failure is only printed: nothing is sent and the user sees no message.
            System.out.println(e.toString());
        }
    }
}
