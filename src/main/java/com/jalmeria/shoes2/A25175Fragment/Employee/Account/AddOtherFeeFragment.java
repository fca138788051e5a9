/*
 * Lets an employee enter several other-fee charges, each tied to a customer, and send them in one
 * request. onCreateView reads the token and company id from SpUtils and seeds the list with one
 * dated row, and add appends further rows. chooseCustomer records the row in selectedPosition and
 * opens the customer list, and onActivityResult writes the picked customer into that row. submit
 * checks every row for customer, amount and fee name, posts them as a JSON array and starts again
 * with one fresh row on success.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AddAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Adapter.AddOtherFeeAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddOtherFeeBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOtherFeeFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private String customerName,customerId,token,companyId;
    private AddOtherFeeAdapter adapter;
    /**
     * Rows backing the adapter; replaced with a new list after each successful submit.
     */
    private List<AddOtherFeeBean> items=new ArrayList<>();
    private BaseHttpObserver<String> submitObserver;
    /**
     * Row that the next customer pick is written into; set by chooseCustomer.
     */
    private int selectedPosition;
    private void initList(){
        AddOtherFeeBean bean=new AddOtherFeeBean();
        bean.setDate(DateUtils.getCurrentDateTime());
        // Unlike the customer payment form, the row is added unconditionally, so each call appends
        // one more blank row to whatever items already holds. After a successful submit the list
        // is new, which gives exactly one row.
        items.add(bean);
        adapter=new AddOtherFeeAdapter(getContext());
        adapter.setFragment(this);
        adapter.setBeans(items);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);
    }

    public static AddOtherFeeFragment newInstance() {

        return new AddOtherFeeFragment();
    }
    private void setSelectedCustomer(String cid,String cname){
        adapter.getBeans().get(selectedPosition).setCid(cid);
        adapter.getBeans().get(selectedPosition).setCname(cname);
        adapter.notifyItemChanged(selectedPosition);
    }
    @OnClick(R.id.add)
    public void add(){
            AddOtherFeeBean bean=new AddOtherFeeBean();
            bean.setDate(DateUtils.getCurrentDateTime());
            // An index equal to size appends at the end, so existing rows keep their positions;
            // with 3 rows the new one is inserted at index 3.
            int position=adapter.getBeans().size();
            adapter.getBeans().add(position,bean);
            adapter.notifyItemInserted(position);
    }
    public void submit(){
        AddAccountActivity.getInstance().showLoading("");
        // The local items array hides the field, so the success callback addresses the field as
        // AddOtherFeeFragment.this.items.
        JSONArray items=new JSONArray();
        JSONObject item;
        try {
            for (AddOtherFeeBean addOtherFeeBean:adapter.getBeans()){
                item=new JSONObject();
                item.put("remark",addOtherFeeBean.getRemark());
                // Checks run in the order customer, amount, name for each row. The first failure
                // shows its toast, dismisses loading itself because no request was made, and sends
                // nothing.
                if (CommonUtils.isEmpty(addOtherFeeBean.getCid())){
                    ToastUtils.showText("请选择客户！");
                    AddAccountActivity.getInstance().dismissLoading();
                    return;
                }
                item.put("cid",addOtherFeeBean.getCid());
                if (CommonUtils.isEmpty(addOtherFeeBean.getAmount())){
                    ToastUtils.showText("请输入金额！");
                    AddAccountActivity.getInstance().dismissLoading();
                    return;
                }
                item.put("amount",addOtherFeeBean.getAmount());
                if (CommonUtils.isEmpty(addOtherFeeBean.getName())){
                    ToastUtils.showText("请输入费用名称！");
                    AddAccountActivity.getInstance().dismissLoading();
                    return;
                }
                // The fee name is sent under the key title, alongside remark, cid, amount and
                // date.
                item.put("title",addOtherFeeBean.getName());
                item.put("date",addOtherFeeBean.getDate());
                items.put(item);
            }

        }catch (JSONException jsonException){
            System.out.println(jsonException.toString());
        }
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver=new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int count) {
                ToastUtils.showText("添加成功！");
                // A new empty list makes initList create exactly one fresh row.
                AddOtherFeeFragment.this.items=new ArrayList<>();
                initList();
            }

            @Override
            public void complete() {
                AddAccountActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        AccountManagerModel.getInstance().addOtherFee(token,companyId,items.toString(),submitObserver);
    }
    public void chooseCustomer(int position){
        selectedPosition=position;
        Intent intent=new Intent(getContext(), CustomerListActivity.class);
        intent.putExtra("isSelect",1);
        startActivityForResult(intent,10);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            // The pick is applied only when data is present and the returned result code is 10.
            if (resultCode==10){
                customerName=data.getStringExtra("cname");
                customerId=data.getStringExtra("cid");
                setSelectedCustomer(customerId,customerName);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_add_other_fee, container, false);
        ButterKnife.bind(this,v);
        token= SpUtils.getInstance(getContext()).getString("shoes_token",null);
        companyId=SpUtils.getInstance(getContext()).getString("shoes_cmp",null);
        initList();
        return v;
    }
}
