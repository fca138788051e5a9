/*
 * Shows one customer's details, picked by the "cid" intent extra, and lets an employee edit,
 * delete, disable, re-enable or open the account screen for that customer. onCreate reads the
 * stored token and company code once. Every onResume then requests the detail through
 * CustomerManagerModel; the reply is cached in customerBean and written into the views by
 * fillDetail. Delete and enable/disable share updateObserver, so starting one passes the previous
 * observer to disposeObserver before replacing it. Edit and delete check a named local permission
 * first, and account does nothing until a detail reply has arrived.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.ContactListForCustomerDetailAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;

public class CustomerDetailActivity extends BaseActivity {

    @BindView(R.id.tv_abandon)
    TextView tv_abandon;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.rv_contactList)
    RecyclerView rv_contactList;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.lv_remark)
    LinearLayout lv_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_cinfo)
    TextView tv_cinfo;
    @BindView(R.id.tv_bill)
    TextView tv_bill;

    /**
     * Created again on each successful detail load, because fillDetail builds a fresh adapter and
     * layout manager for the list every time.
     */
    private ContactListForCustomerDetailAdapter contactAdapter;

    /**
     * Shared by delete and enable/disable, so only the most recently started of those requests
     * keeps a live observer here.
     */
    private BaseHttpObserver<String> updateObserver;
    private BaseHttpObserver<AddCustomerBean> detailObserver;
    private String customerId;
    private String token, companyCode;

    /**
     * Stays null until the first detail reply reaches next(); account() checks this before reading
     * bill and contact fields.
     */
    private AddCustomerBean customerBean;

    /**
     * Runs on every onResume, so coming back from the edit screen shows the edited values. The
     * loading indicator is dismissed only in complete(); error() just shows a toast.
     */
    private void loadDetail(String token, String companyCode, String customerId) {
        showLoading("");
        // Hands any earlier detail observer to disposeObserver before a new request is sent, so a
        // slow earlier reply is not also handled after a quick resume.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<AddCustomerBean>() {
            @Override
            public void next(AddCustomerBean bean, int count) {
                customerBean = bean;
                fillDetail(bean);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        CustomerManagerModel.getInstance().customerDetail(token, companyCode, customerId, detailObserver);
    }

    /**
     * Fills every detail view from one reply. The list, name, info line, bill, category, rank and
     * remark are all set here, so a later reply fully replaces an earlier one.
     */
    private void fillDetail(AddCustomerBean bean) {
        contactAdapter = new ContactListForCustomerDetailAdapter(this);
        rv_contactList.setLayoutManager(new LinearLayoutManager(this));
        rv_contactList.setAdapter(contactAdapter);
        contactAdapter.setData(bean.getContact());
        contactAdapter.notifyDataSetChanged();

        tv_cname.setText(bean.getCname());
        tv_cinfo.setText("编号：" + bean.getCnumber() + " | 电话：" + bean.getPhone());
        // The bill string must parse as a float; a null or non-numeric value makes
        // Float.parseFloat throw before any text after this point is set.
        String price_f = CommonUtils.formatPrice(Float.parseFloat(bean.getBill().getBill()));
        price_f = CommonUtils.toPlainNumber(price_f);
        // The formatted string must contain "."; otherwise indexOf returns -1 and substring
        // throws. Only the integer part is grouped, its minus sign kept. The fraction, from "." on,
        // is appended unchanged. For example, "12345.60" becomes "12,345.60".
        tv_bill.setText("应收款余额：￥" + CommonUtils.formatSignedAmount(price_f));
        // List.toString gives "[a, b]". For ["Men", "Women"], stripping the brackets and turning
        // commas into "-" yields "Men- Women", because the space after each comma is kept. A
        // single entry such as ["Men"] shows as "Men", and an empty list shows "无".
        if (bean.getCategoryName().size() > 0) {
            if (bean.getCategoryName().size() > 1) {
                tv_category.setText(bean.getCategoryName().toString().replace("[", "").replace("]", "").replace(",", "-"));
            } else {
                tv_category.setText(bean.getCategoryName().toString().replace("[", "").replace("]", ""));
            }
        } else {
            tv_category.setText("无");
        }
        // An empty rank shows "无"; an empty remark instead hides the whole remark row.
        tv_rank.setText(CommonUtils.isEmpty(bean.getRank()) ? "无" : bean.getRank());
        if (!CommonUtils.isEmpty(bean.getRemark())) {
            lv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(bean.getRemark());
        } else {
            lv_remark.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the delete request only. On success the screen returns result code 2 with an empty
     * intent and closes, so the caller can tell a deletion apart from a plain back press.
     */
    private void deleteCustomer(String token, String companyCode, String customerId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(updateObserver);
        updateObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String reply, int count) {
                ToastUtils.showText("删除成功！");
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        CustomerManagerModel.getInstance().deleteCustomer(token, companyCode, customerId, updateObserver);
    }

    // valid == 0 disables the customer, any other value enables it
    private void setValid(String token, String companyCode, String customerId, int valid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(updateObserver);
        updateObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String reply, int count) {
                ToastUtils.showText(valid == 0 ? "禁用成功！" : "启用成功！");
                // Swaps the two buttons after a successful change, so only the one that reverses
                // the new state is visible. Nothing changes on error.
                if (valid == 0) {
                    tv_abandon.setVisibility(View.GONE);
                    tv_open.setVisibility(View.VISIBLE);
                } else {
                    tv_abandon.setVisibility(View.VISIBLE);
                    tv_open.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        // The server receives the flag as text, "0" or "1" as passed by abandon and open.
        CustomerManagerModel.getInstance().setCustomerValid(token, companyCode, customerId, valid+"", updateObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.c_212A2A));
        // The token defaults to null and the company code to an empty string when nothing is
        // stored; both are passed on to every request as they are.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        customerId = getIntent().getStringExtra("cid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of in onCreate also refreshes the screen after returning from the
        // edit or account screens.
        loadDetail(token, companyCode, customerId);
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        // Allowed only when the local permission store returns an entry for "customerEdit"; the
        // same check with "customerDelete" guards delete, while abandon and open call setValid
        // without any check.
        if (LocalPermissionBeanStore.getInstance().findByName("customerEdit") != null) {
            Intent intent = new Intent(this, AddCustomerActivity.class);
            intent.putExtra("cid", customerId);
            startActivity(intent);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        if (LocalPermissionBeanStore.getInstance().findByName("customerDelete") != null) {
            deleteCustomer(token, companyCode, customerId);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.tv_abandon)
    public void abandon() {
        setValid(token, companyCode, customerId, 0);
    }

    @OnClick(R.id.tv_open)
    public void open() {
        setValid(token, companyCode, customerId, 1);
    }

    @OnClick(R.id.tv_account)
    public void account() {
        // Taps before the first detail reply arrives are ignored, since the extras below come from
        // the loaded bean.
        if (customerBean == null) {
            return;
        }
        Intent intent = new Intent(this, CustomerAccountActivity.class);
        intent.putExtra("cid", customerId);
        intent.putExtra("cname", customerBean.getCname());
        intent.putExtra("cnumber", customerBean.getCnumber());
        intent.putExtra("cname", customerBean.getCname());
        intent.putExtra("phone", customerBean.getPhone());
        intent.putExtra("beginBill", customerBean.getBill().getBeginbill());
        intent.putExtra("categoryName", (ArrayList<String>) customerBean.getCategoryName());
        intent.putExtra("otherFee", customerBean.getBill().getOtherFee());
        startActivity(intent);
    }
}
