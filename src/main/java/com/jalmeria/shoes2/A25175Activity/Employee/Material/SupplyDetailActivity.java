/*
 * Shows one supplier record fetched from the server and lets the user open its account screen,
 * edit it or delete it. onCreate reads the stored token and company through SpUtils, takes the
 * supplier id and a balance string from the launching Intent, and builds the delete dialog once.
 * onResume then calls loadDetail every time the screen returns, which stores the response in
 * detail and fills the views through showDetail. The click handlers wired by the view binding
 * class check detail or local permissions before acting. A confirmed delete runs deleteSupply2,
 * which returns result code 2 and closes the screen on success.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

public class SupplyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_cinfo)
    TextView tv_cinfo;
    @BindView(R.id.tv_bill)
    TextView tv_bill;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.lv_remark)
    LinearLayout lv_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private View dialogView;
    private Dialog dialog;

    /**
     * Balance text taken from the "sum" Intent extra, not from the server response; showDetail
     * parses it as a float.
     */
    private String sum;


    private String token;
    private String company;
    private String supplyId;
    /**
     * Kept so each new loadDetail call can dispose of the previous request, since onResume may run
     * many times.
     */
    private BaseHttpObserver<SupplyListBean.DataBean> detailObserver;
    /**
     * Null until the first successful load; account() uses this to ignore clicks before any data
     * has arrived.
     */
    private SupplyListBean.DataBean detail;
    private BaseHttpObserver<String> deleteObserver;


    /**
     * Disposes of any earlier delete observer before starting a new request, so repeated confirms
     * do not leave an older request running. The loading indicator is cleared only in complete().
     */
    private void deleteSupply2(String token, String cid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("删除成功！");
                Intent i = new Intent();
                // Result code 2 is the only signal handed back to the caller; the Intent carries
                // no extras.
                setResult(2, i);
                // The dialog is dismissed before finish() so its window is not left showing over a
                // finishing activity.
                dialog.dismiss();
                finish();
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
        MaterialManagerModel.getInstance().deleteSupply(token, cid, deleteObserver);
    }

    /**
     * Renders through showDetail on each result and clears the loading indicator in complete();
     * only token and supplyId are sent with the request.
     */
    private void loadDetail(String token, String cmp, String supplyId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<SupplyListBean.DataBean>() {
            @Override
            public void next(SupplyListBean.DataBean s, int count) {
                detail = s;
                showDetail(s);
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
        MaterialManagerModel.getInstance().supplyDetail(token, supplyId, detailObserver);
    }

    private void showDetail(SupplyListBean.DataBean s) {
        tv_contact.setText(CommonUtils.isEmpty(s.getContact()) ? "无" : s.getContact());
        tv_phone.setText(CommonUtils.isEmpty(s.getPhone()) ? "无" : s.getPhone());
        tv_mail.setText(CommonUtils.isEmpty(s.getMail()) ? "无" : s.getMail());
        //地址
        if (s.getDistrict().size() > 0) {
            String str = s.getDistrict().toString().replace(",", "").replace("[", "").replace("]", "");
            tv_address.setText(str + " " + s.getAddress());
        } else {
            // With no districts, an empty address falls back to the same placeholder used for the
            // contact fields.
            tv_address.setText(CommonUtils.isEmpty(s.getAddress()) ? "无" : s.getAddress());
        }

        tv_cname.setText(s.getName());
        tv_cinfo.setText("编号：" + s.getNumber() + " | 电话：" + s.getPhone());
        // The balance is parsed as a float and then passed through formatPrice, toPlainNumber and
        // formatSignedAmount, in that order, before the currency prefix is added.
        String sumStr = CommonUtils.formatSignedAmount(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(sum))));
        tv_bill.setText("应收款余额：￥" + sumStr);
        tv_category.setText(!CommonUtils.isEmpty(s.getCategoryStr()) ? s.getCategoryStr() : "无");

        // Unlike the other fields, an empty remark hides the whole row instead of showing a
        // placeholder.
        if (CommonUtils.isEmpty(s.getRemark())) {
            lv_remark.setVisibility(View.GONE);
        } else {
            lv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(s.getRemark());
        }
    }

    /**
     * Called once from onCreate. Cancel only dismisses the dialog; the confirm listener is
     * attached later in showDeleteDialog.
     */
    private void initDeleteDialog() {
        dialogView = View.inflate(this, R.layout.layout_7f0c00b9, null);
        dialog = new Dialog(this, R.style.style_7f1200e6);
        dialog.setContentView(dialogView);

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Width is the screen width in pixels minus 196, e.g. 1080 becomes 884.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 98 * 2;
        dialogView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        // Replaces the window's default background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_content = (TextView) dialogView.findViewById(R.id.content);
        tv_content.setText("确定删除？\n注意：删除后不可恢复。");
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Re-attaches the confirm listener on every show, replacing the previous one; the click reads
     * the current token and supplyId fields.
     */
    private void showDeleteDialog() {
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {deleteSupply2(token,supplyId);
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00a8);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_7f0600a1));

        // The token defaults to null and the company to an empty string when nothing is stored.
        token = SpUtils.getInstance(SupplyDetailActivity.this).getString("shoes_token", null);
        company = SpUtils.getInstance(SupplyDetailActivity.this).getString("shoes_cmp", "");

        // Both extras come from the launching screen; sum is later parsed as a float.
        supplyId = getIntent().getStringExtra("cid");
        sum = getIntent().getStringExtra("sum");
        initDeleteDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes saved in AddSupplyActivity appear when the user
        // comes back.
        loadDetail(token, company, supplyId);
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.account)
    public void account() {
        // The extras below come from detail, so clicks before the first load do nothing.
        if (detail == null) {
            return;
        }
        Intent i = new Intent(SupplyDetailActivity.this, SupplyAccountActivity.class);
        i.putExtra("cid", supplyId);
        i.putExtra("cname", detail.getName());
        i.putExtra("cnumber", detail.getNumber());
        i.putExtra("phone", detail.getPhone());
        startActivity(i);
    }

    @OnClick(R.id.edit)
    public void edit() {
        // Editing is allowed only when the local permission store holds an entry named
        // "supplyEdit"; otherwise a toast is shown.
        if (LocalPermissionBeanStore.getInstance().findByName("supplyEdit") != null) {
            Intent i = new Intent(SupplyDetailActivity.this, AddSupplyActivity.class);
            i.putExtra("cid", supplyId);
            startActivity(i);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.delete)
    public void delete() {
        // Same check as edit, against the "supplyDelete" entry; the actual deletion waits for
        // confirmation in the dialog.
        if (LocalPermissionBeanStore.getInstance().findByName("supplyDelete") != null) {
            showDeleteDialog();
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

}
