/*
 * Creates or edits a supplier through MaterialManagerModel, picking the mode once in onCreate from
 * whether a cid extra is present. Supplier categories load alongside either a proposed number
 * (add) or the stored record (edit), and their callbacks fill the form and the lists lv_category
 * offers. addCustomer reads the form and sends add or edit with one shared observer; on success it
 * finishes with result code 2. Every request uses the token read in onCreate, and onDestroy
 * disposes the three load observers.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.CategoryTree;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplier form. Without a "cid" extra it adds a supplier (number proposed by the server) and
 * returns result code 2 to SupplyListActivity; with "cid" it loads and edits that supplier.
 */
public class AddSupplyActivity extends BaseActivity {
    EditText et_number;
    MyEditText et_name;
    TextView tv_category;
    MyEditText et_beginBill;
    MyEditText et_beginReceive;
    MyEditText et_contact;
    MyEditText et_phone;
    MyEditText et_mail;
    TextView tv_district;
    MyEditText et_address;
    ImageView iv_close;
    MyEditText et_remark;
    RelativeLayout rv;
    TextView toolbar;

    /**
     * Read from SpUtils under shoes_token; it may be null if nothing is stored and is passed
     * unchanged to each request.
     */
    private String token;
    /**
     * When null, the screen is in add mode, which decides the title, the first load, the save call
     * and the success message.
     */
    private String supplyId;
    /**
     * Starts empty, so a save with no category picked sends an empty category; the loaded record
     * or lv_category sets it.
     */
    private String categoryId = "";
    private final List<ChildrenBean> categories = new ArrayList<>();
    private final List<String> categoryLabels = new ArrayList<>();
    /** Read-only loads, disposed when the screen is destroyed; the save observer is not. */
    private BaseHttpObserver<String> numberObserver;
    private BaseHttpObserver<SupplyListBean.DataBean> detailObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_supply);
        // Binding has to come before the loads below, because their callbacks write into the view
        // fields.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        supplyId = getIntent().getStringExtra("cid");
        // Runs in both modes; until it answers, the category lists stay empty and the picker has
        // nothing to show.
        loadCategories();
        if (supplyId == null) {
            toolbar.setText("新增供应商");
            loadNumber();
        } else {
            toolbar.setText("编辑供应商");
            loadDetail();
        }
    }

    private void loadNumber() {
        // The observer is stored as it is created so that onDestroy can dispose a request still in
        // flight.
        MaterialManagerModel.getInstance().generateNum(token, numberObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String number, int count) {
                et_number.setText(number);
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        });
    }

    private void loadDetail() {
        // The spinner is used only for this load, and both complete and error dismiss it.
        showLoading("");
        MaterialManagerModel.getInstance().supplyDetail(token, supplyId, detailObserver = new BaseHttpObserver<SupplyListBean.DataBean>() {
            @Override
            public void next(SupplyListBean.DataBean bean, int count) {
                et_number.setText(bean.getNumber());
                et_name.setText(bean.getName());
                et_contact.setText(bean.getContact());
                et_phone.setText(bean.getPhone());
                et_mail.setText(bean.getMail());
                et_address.setText(bean.getAddress());
                et_remark.setText(bean.getRemark());
                tv_category.setText(bean.getCategoryStr());
                // A missing category becomes "", so a later save sends the same empty value as a
                // new supplier with no category picked.
                categoryId = bean.getCategory() == null ? "" : bean.getCategory();
                et_beginBill.setText(bean.getBeginBill());
                et_beginReceive.setText(bean.getBeginReceive());
                // The district list is shown joined with commas, so ["A","B"] becomes "A,B", and
                // that text is what a save sends back.
                tv_district.setText(bean.getDistrict() == null ? "" : TextUtils.join(",", bean.getDistrict()));
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                dismissLoading();
                ToastUtils.showText(e.toString());
            }
        });
    }

    /** Supplier categories, flattened from the tree for the category list. */
    private void loadCategories() {
        MaterialManagerModel.getInstance().getSupplyClassify(token, categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> list, int count) {
                // Both lists are cleared first so that a second response replaces the entries and
                // does not add to them.
                categories.clear();
                categoryLabels.clear();
                CategoryTree.flatten(list, "", categories, categoryLabels);
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        });
    }

    public void lv_category() {
        // The callback turns the picked entry's numeric id into text, so id 12 becomes "12", which
        // the save then sends as the category.
        CategoryTree.pick(this, "供应商分类", categories, categoryLabels, tv_category, c -> categoryId = String.valueOf(c.getId()));
    }

    public void tv_district() {
        // The input is prefilled with the current text, so the dialog edits the existing value;
        // Cancel leaves tv_district unchanged.
        final EditText input = new EditText(this);
        input.setText(tv_district.getText());
        new AlertDialog.Builder(this).setTitle("所在地区").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_district.setText(input.getText().toString().trim());
                    }
                }).setNegativeButton("取消", null).show();
    }

    public void iv_close() {
        tv_district.setText("");
    }

    public void addCustomer() {
        String name = et_name.getText().toString().trim();
        // Checked before showLoading, so a rejected form never leaves the spinner showing.
        if (name.isEmpty()) {
            ToastUtils.showText("请输入供应商名称！");
            return;
        }
        // One observer serves both add and edit; its toast picks the wording from supplyId.
        BaseHttpObserver<String> observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showText(supplyId == null ? "新增成功！" : "修改成功！");
                // The result is set before finish so the caller receives code 2 with an empty
                // intent.
                setResult(2, new Intent());
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                dismissLoading();
                ToastUtils.showText(e.toString());
            }
        };
        showLoading("");
        String number = et_number.getText().toString().trim();
        String contact = et_contact.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String mail = et_mail.getText().toString().trim();
        // District is the only field sent untrimmed; the dialog trims what it stores, but text
        // from a loaded record goes out as it was joined.
        String district = tv_district.getText().toString();
        String address = et_address.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        String beginBill = et_beginBill.getText().toString().trim();
        String beginReceive = et_beginReceive.getText().toString().trim();
        if (supplyId == null) {
            MaterialManagerModel.getInstance().addSupply(token, number, name, contact, phone, mail, district, address,
                    remark, beginBill, beginReceive, categoryId, observer);
        } else {
            MaterialManagerModel.getInstance().editSupply(token, supplyId, number, name, contact, phone, mail, district,
                    address, remark, beginBill, beginReceive, categoryId, observer);
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // In edit mode numberObserver is still null here, and in add mode detailObserver is; the
        // dispose calls come before super.
        BaseHttpObserver.disposeObserver(numberObserver);
        BaseHttpObserver.disposeObserver(detailObserver);
        BaseHttpObserver.disposeObserver(categoryObserver);
        super.onDestroy();
    }
}
