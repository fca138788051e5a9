/*
 * Lets the user ship the lines of one order that are still waiting to be sent, choosing a quantity
 * and a warehouse for each line, and submits them as one shipment. onCreate reads the stored token
 * and company id and takes the order and customer ids from the Intent. initView then sets up the
 * list and the checkbox and starts the first load. The adapter is the shared state:
 * loadNeedSendOrders fills it, the user edits its beans, and save reads them back into a JSON
 * array for sendOrder. A successful send reloads the pending lines, and when none are left the
 * activity closes with result code 1.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.content.Intent;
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
import com.jalmeria.shoes2.A25175Adapter.AddDeliverProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddDeliverBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.DeliverManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeliverOfOrderActivity extends BaseActivity {

    private String token;
    private AddDeliverProductAdapter adapter;
    /**
     * Kept in a field so a later load, or onDestroy, can dispose a request that is still running.
     */
    private BaseHttpObserver<List<AddDeliverBean>> orderObserver;
    private BaseHttpObserver<String> sendObserver;
    @BindView(R.id.rv_list)
    MaxHeightRecyclerView rv_list;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ck_jl)
    CheckBox ck_jl;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.lv)
    RelativeLayout lv;
    private String orderId;
    private String customerId;
    private String companyId;

    private boolean allChecked;

    /**
     * sendFlag falls back to this value when the checkbox is cleared. Until the checkbox first
     * changes, sendFlag stays 1 whatever the box shows, and save sends it as the string "1" or
     * "0".
     */
    private int sendFlagDefault=0;
    //勾选时为1，否则为0
    private int sendFlag=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_of_order_a25175);
        ButterKnife.bind(this);
        // Each of these is null when nothing is stored, and the value goes unchanged into every
        // request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        // The order id filters the pending lines on load, and the customer id is sent as cid with
        // the shipment.
        orderId=getIntent().getStringExtra("oid");
        customerId=getIntent().getStringExtra("cid");

        // The stock panel shows only when the permission store has an entry named stockInfo.
        lv.setVisibility(LocalPermissionBeanStore.getInstance().findByName("stockInfo") != null?View.VISIBLE:View.GONE);

        // This has to run after ButterKnife.bind and after token and orderId are set, because
        // initView uses the bound views and starts the load with those values.
        initView();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(orderObserver);
        BaseHttpObserver.disposeObserver(sendObserver);
        super.onDestroy();
    }



    /**
     * Loads the order's unshipped lines into the adapter. An empty list shows a toast and closes
     * the activity with result code 1. That is also how the screen closes after the last line has
     * been shipped, since sendOrder reloads through this method. Any earlier load is disposed
     * before its observer is replaced.
     */
    private void loadNeedSendOrders(String token, String filter) {
        showLoading("");
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<List<AddDeliverBean>>() {
            @Override
            public void next(List<AddDeliverBean> list, int count) {
                if(list.size()>0){
                    adapter.setDeliverBeans(list);
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showText("\u5df2\u65e0\u5f85\u53d1\u8d27\u4ea7\u54c1\uff01");

                    Intent intent = new Intent();
                    setResult(1, intent);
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
        DeliverManagerModel.getInstance().getNeedSendOrderDetail(token, filter, orderObserver);
    }

    private void initView(){
        adapter =new AddDeliverProductAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);

        // One checkbox controls both things: whether the adapter shows stock, and which sendFlag
        // goes out as alsh. notifyDataSetChanged redraws every row.
        ck_jl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.setShowStock(isChecked);
                adapter.notifyDataSetChanged();



                sendFlag= isChecked==true?1:sendFlagDefault;
            }
        });

        loadNeedSendOrders(token, orderId);
    }

    /**
     * Posts one shipment for the customer. The detail argument is the array built by save, sdate
     * is the current time, alsh is sendFlag as text, and save always passes an empty alyj. On
     * success the remark box is cleared and the pending lines are reloaded.
     */
    private void sendOrder(String token, String companyId, String cid, String sdate, String remark, String detail, String alsh, String alyj) {
        showLoading("");
        BaseHttpObserver.disposeObserver(sendObserver);
        sendObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String list, int count) {
                ToastUtils.showText("\u53d1\u8d27\u6210\u529f\uff01");

                // Uses the token parameter and the orderId field, so the reload repeats the same
                // filter as the first load.
                loadNeedSendOrders(token, orderId);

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
        DeliverManagerModel.getInstance().addOrderSend(token, companyId, cid, sdate, remark, detail, alsh, alyj, sendObserver);
    }

    /**
     * Both close paths finish with result code 1 and an empty Intent, the same result the caller
     * gets when no lines remain.
     */
    public void back(View view) {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }

    @OnClick(R.id.title_gb_btn)
    public void guanbi() {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }

    /**
     * Makes one JSON object per adapter line and keeps only the lines whose sendUnit is above
     * zero. firstPid stays true while no line qualifies, and then a toast is shown instead of
     * sending. For example, 3 whole cases of 12 plus 5 loose gives 3*12+5 = 41, while 0 and 0
     * gives 0 and that line is dropped.
     */
    @OnClick(R.id.title_right_btn)
    public void save(){
        try{
            JSONArray pArr=new JSONArray();

            boolean firstPid=true;
            List<AddDeliverBean> deliverBeans=adapter.getDeliverBeans();

            for (AddDeliverBean tempBean:deliverBeans){
                JSONObject pRkJson = new JSONObject();

                pRkJson.put("odid",tempBean.getOdid());//订单明细id
                // getSelectWarehouse is an index into the line's getStock list, so every line
                // needs a selection inside that list, including lines that end up dropped.
                pRkJson.put("wid",tempBean.getStock().get(tempBean.getSelectWarehouse()).getWid());//根据选择获取仓库id
                //整件数乘以每件数量再加散数
                int sendUnit=tempBean.getSendAmount()*tempBean.getPunit()+tempBean.getSendPart();
                pRkJson.put("sendUnit",sendUnit);

                if(sendUnit>0){
                    firstPid=false;

                    pArr.put(pRkJson);
                }
            }

            if(!firstPid){
                sendOrder(token, companyId, customerId, DateUtils.getCurrentDateTime(), et_remark.getText().toString(), pArr.toString(), sendFlag+"","");
            }else{
                ToastUtils.showText("\u8bf7\u8f93\u5165\u53d1\u8d27\u6570\u91cf\uff01");
            }

        }catch (JSONException e){
            System.out.println(e.toString());
        }
    }
}
