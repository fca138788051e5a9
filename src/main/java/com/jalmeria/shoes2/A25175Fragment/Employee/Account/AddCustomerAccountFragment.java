/*
 * Lets an employee enter several customer payments at once and send them in one batch.
 * onCreateView reads the token and company id from SpUtils and loads the company's settlement
 * accounts. A non-empty result picks the default account and builds the account picker, and only
 * then creates the adapter with a first row prefilled with that account. Rows are edited through
 * chooseCustomer and showAccountPicker, which both record selectedPosition so the later result
 * lands in the right row. submit checks every row, posts them all as one JSON array and, on
 * success, starts over with a single fresh row.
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
import com.jalmeria.shoes2.A25175Adapter.AddCustomerAccountAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerAccountFragment extends Fragment {
    private AddCustomerAccountAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private String customerName,customerId;
    private String token, companyId;
    /**
     * Row index that the next customer or account pick writes into; chooseCustomer and
     * showAccountPicker set it before their picker opens.
     */
    private int selectedPosition;
    /**
     * Rows backing the adapter. initList only seeds it when it is empty, so rows survive a
     * recreated view until a successful submit swaps in a new list.
     */
    private List<AddCustomerAccountBean> items=new ArrayList<>();
    private BaseHttpObserver<String> submitObserver;
    private BaseHttpObserver<List<CompanyAccountBean>> accountObserver;
    /**
     * Non-empty whenever accountPicker exists, because both are assigned only together in a
     * non-empty load; showAccountPicker relies on this when it checks the size.
     */
    private List<CompanyAccountBean> accounts=new ArrayList<>();
    /**
     * Account copied into every new row. It stays null until a load returns at least one account,
     * and add refuses to create rows while it is null.
     */
    private CompanyAccountBean defaultAccount;
    private AccountPickerDialog accountPicker;

    private void loadCompanyAccounts(String token,String companyId,String keyword){
        AddAccountActivity.getInstance().showLoading("");
        // The previous observer is disposed before a new one is made, so only one account request
        // is tracked at a time.
        BaseHttpObserver.disposeObserver(accountObserver);
        accountObserver=new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(List<CompanyAccountBean> bean, int count) {
                if (bean.size()>0){
                    accounts=bean;
                    for (CompanyAccountBean accountBean:bean){
                        // When several accounts carry isdefault 1, the loop keeps the last of
                        // them. defaultAccount is never cleared here, so a later load with no
                        // flagged account keeps the earlier choice instead of falling back to the
                        // first entry.
                        if (accountBean.getIsdefault()==1){
                            defaultAccount=accountBean;
                        }
                    }
                    if (defaultAccount==null){
                        defaultAccount=bean.get(0);
                    }
                    // The picker and the list are built only here, so with an empty account list
                    // the RecyclerView gets no adapter.
                    initAccountPicker();
                }else ToastUtils.showText("请先添加结算账号！");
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
        EmployeeManagerModel.getInstance().getCompanyAccount(token,companyId,keyword,accountObserver);
    }
    private void initAccountPicker(){
        // The picker hands back the chosen account, and its name and id go into the row at
        // selectedPosition.
        accountPicker=new AccountPickerDialog(getContext(), new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean accountBean) {
                String name,id;
                name=accountBean.getName();
                id=accountBean.getId();
                setSelectedAccount(id,name);
            }
        },accounts);
        accountPicker.setCancelable(true);
        accountPicker.setScrollLoopEnabled(false);
        accountPicker.setAnimationEnabled(true);

       //添加默认的数据
        initList();
    }
    /**
     * Appends one prefilled row when items is empty and creates a fresh adapter over items. defaultAccount must be
     * non-null and rv_list must already be bound.
     */
    private void initList(){
        AddCustomerAccountBean bean=new AddCustomerAccountBean();
        bean.setDate(DateUtils.getCurrentDateTime());
        bean.setAccountid(defaultAccount.getId());
        bean.setAccountname(defaultAccount.getName());
        if (items.isEmpty()) items.add(bean);
        adapter=new AddCustomerAccountAdapter(getContext());
        adapter.setFragment(this);
        adapter.setData(items);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);
    }

    public static AddCustomerAccountFragment newInstance() {

        return new AddCustomerAccountFragment();
    }
    private void setSelectedAccount(String id,String name){
        // selectedPosition must still point at an existing row. The row object is edited in place
        // and only that item is redrawn.
        adapter.getData().get(selectedPosition).setAccountname(name);
        adapter.getData().get(selectedPosition).setAccountid(id);
        adapter.notifyItemChanged(selectedPosition);
    }
    private void setSelectedCustomer(String cid,String cname){
        // Same in-place update as setSelectedAccount, for the customer id and name returned by the
        // customer list.
        adapter.getData().get(selectedPosition).setCid(cid);
        adapter.getData().get(selectedPosition).setCname(cname);
        adapter.notifyItemChanged(selectedPosition);
    }
    @OnClick(R.id.add)
    public void add(){
        if (defaultAccount!=null){
            AddCustomerAccountBean bean=new AddCustomerAccountBean();
            bean.setAccountid(defaultAccount.getId());
            bean.setAccountname(defaultAccount.getName());
            bean.setDate(DateUtils.getCurrentDateTime());
            // Inserting at index size keeps the existing rows in place; with 2 rows the new one
            // goes to index 2 and only that item is announced as inserted.
            int position=adapter.getData().size();
            adapter.getData().add(position,bean);
            adapter.notifyItemInserted(position);
        }else ToastUtils.showText("请先添加结算账号！");

    }
    public void submit(){
        AddAccountActivity.getInstance().showLoading("");
        // This local array hides the items field, which is why the success callback reaches the
        // field through AddCustomerAccountFragment.this.
        JSONArray items=new JSONArray();
        JSONObject item;
        try {
            for (AddCustomerAccountBean addCustomerAccountBean:adapter.getData()){
                item=new JSONObject();
                item.put("remark",addCustomerAccountBean.getRemark());
                // Validation runs row by row while the array is built. The first row without a
                // customer or amount stops the whole submit before anything is sent, and loading
                // is dismissed here because no request runs to call complete().
                if (CommonUtils.isEmpty(addCustomerAccountBean.getCid())){
                    ToastUtils.showText("请选择客户！");
                    AddAccountActivity.getInstance().dismissLoading();
                    return;
                }
                item.put("cuid",addCustomerAccountBean.getCid());
                if (CommonUtils.isEmpty(addCustomerAccountBean.getAmount())){
                    ToastUtils.showText("请输入金额！");
                    AddAccountActivity.getInstance().dismissLoading();
                    return;
                }
                item.put("pay",addCustomerAccountBean.getAmount());
                // A blank free value is sent as "0"; for example, a row with pay 100 and no free
                // value goes out with free 0.
                item.put("free",CommonUtils.isEmpty(addCustomerAccountBean.getFree())?"0":addCustomerAccountBean.getFree());
                item.put("date",addCustomerAccountBean.getDate());
                item.put("accountid",addCustomerAccountBean.getAccountid());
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
                // Replacing the list rather than clearing it lets initList see it empty and seed
                // one new row with the default account.
                AddCustomerAccountFragment.this.items=new ArrayList<>();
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
        // All rows travel as one JSON array string in a single request, each with the keys remark,
        // cuid, pay, free, date and accountid.
        AccountManagerModel.getInstance().batchAddCustomerPayment(token,companyId,items.toString(),submitObserver);
    }
    /**
     * Request code 10 and the isSelect extra of 1 open the customer list for picking; the row
     * index is kept for onActivityResult.
     */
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
            // The pick is applied only when data is present and the returned result code is 10;
            // the cname and cid extras go into the row at selectedPosition.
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
        View v= inflater.inflate(R.layout.fragment_add_customer_account, container, false);
        ButterKnife.bind(this,v);
        token= SpUtils.getInstance(getContext()).getString("shoes_token",null);
        companyId=SpUtils.getInstance(getContext()).getString("shoes_cmp",null);
        // Token and company id must be read before this call, which also starts building the list
        // once accounts arrive.
        loadCompanyAccounts(token,companyId,"");
        return v;
    }

    @Override
    public void onDestroyView() {
        // Disposes any account load still in flight before the view and its bound fields go away.
        BaseHttpObserver.disposeObserver(accountObserver);
        super.onDestroyView();
    }

    public void showAccountPicker(int position) {
            if (accounts.size()>0){
                // A throwaway bean carrying the row's current account name and id tells the picker
                // which entry to show as selected.
                CompanyAccountBean companyAccountBean=new CompanyAccountBean();
                companyAccountBean.setName(adapter.getData().get(position).getAccountname());
                companyAccountBean.setId(adapter.getData().get(position).getAccountid());
                selectedPosition=position;
                accountPicker.show(companyAccountBean);
            }else ToastUtils.showText("请先添加结算账号！");

    }
}
