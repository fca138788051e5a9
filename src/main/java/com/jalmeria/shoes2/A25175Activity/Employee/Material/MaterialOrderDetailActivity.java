/*
 * Shows one material order, fetched by the order id from the launching intent, and runs the
 * actions allowed on it. onResume empties LocalMPBean2Store and calls loadOrderDetail. Its result
 * fills the header texts, money totals and product and account lists, sets the state-dependent
 * buttons, and puts every detail line back into that store. Confirm, re-review, delete, edit and
 * stock-in each check a named permission in LocalPermissionBeanStore first. Server actions share
 * the actionObserver slot, so starting one disposes the previous one. Printing saves the footer
 * lines, then opens PrintActivity with a URL built from the selected columns.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeria.shoes2.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.AccountListForMaterialAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListForMaterialAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean2;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.LocalMPBean2Store;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Views are bound by ButterKnife in onCreate, so no bound field may be used before
 * ButterKnife.bind has run; showLoading and dismissLoading come from BaseActivity and bracket most
 * requests here.
 */
public class MaterialOrderDetailActivity extends BaseActivity {

    /**
     * Shown only while the inline edit mode is active; save sends its text as the last argument of
     * saveOrder.
     */
    @BindView(R.id.id_7f09014c)
    EditText et_freeSum;
    @BindView(R.id.id_7f09015f)
    EditText et_remark;

    /**
     * View-mode action bar; cancel and a successful saveOrder make it visible again and hide
     * lv_bottom2.
     */
    @BindView(R.id.id_7f09020a)
    LinearLayout lv_bottom;
    @BindView(R.id.id_7f09020b)
    LinearLayout lv_bottom2;
    /**
     * updateStateView shows this only in state 2; its click sends editOrderPass with flag "0".
     */
    @BindView(R.id.id_7f09020e)
    LinearLayout lv_chongshen;
    /**
     * Visible only in states 0 and 1.
     */
    @BindView(R.id.id_7f090213)
    LinearLayout lv_confirm;
    @BindView(R.id.id_7f090219)
    LinearLayout lv_delete;
    @BindView(R.id.id_7f09021c)
    LinearLayout lv_edit;
    /**
     * Visible only in states 2 and 3.
     */
    @BindView(R.id.id_7f090222)
    LinearLayout lv_fahuo;
    /**
     * Hidden whenever the order remark is empty, so an empty box never shows.
     */
    @BindView(R.id.id_7f09023b)
    RelativeLayout lv_remark;
    @BindView(R.id.id_7f090333)
    RelativeLayout rv_sum;

    /**
     * Lists only the payments whose accountId is non-empty.
     */
    @BindView(R.id.id_7f090043)
    MaxHeightRecyclerView rv_accountList;
    @BindView(R.id.id_7f0902f6)
    MaxHeightRecyclerView rv_productList;

    @BindView(R.id.id_7f090066)
    TextView tv_addProduct;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.id_7f090135)
    TextView tv_empName;
    @BindView(R.id.id_7f090184)
    TextView tv_freeSum;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.id_7f0902d4)
    TextView tv_paySum;
    @BindView(R.id.id_7f0902e2)
    TextView tv_pname;
    @BindView(R.id.tv_print)
    TextView tv_print;
    @BindView(R.id.id_7f09030d)
    TextView tv_remark;
    @BindView(R.id.id_7f090348)
    TextView tv_s_name;
    /**
     * Shows the order money minus freeSum.
     */
    @BindView(R.id.tv_o_count)
    TextView tv_shouldPay;
    /**
     * These three state labels plus tv_state_1 are restyled as done, active, inactive or
     * highlighted by updateStateView.
     */
    @BindView(R.id.id_7f0903c4)
    TextView tv_state0;
    @BindView(R.id.id_7f0903c5)
    TextView tv_state1;
    @BindView(R.id.id_7f0903c6)
    TextView tv_state4;

    @BindView(R.id.id_7f0903c8)
    TextView tv_state_1;
    @BindView(R.id.id_7f09042a)
    TextView tv_toolbar;
    @BindView(R.id.id_7f090433)
    TextView tv_totalprice;
    @BindView(R.id.id_7f0904a7)
    TextView tv_wname;

    private AccountListForMaterialAdapter accountAdapter;

    /**
     * One slot shared by deleteOrder2, saveOrder, saveOrderDetail, editOrderPass and deleteDetail,
     * so starting any of them disposes a request of the others still in flight.
     */
    private BaseHttpObserver<String> actionObserver;
    /**
     * Kept apart from actionObserver, so the reload started from an action's success callback does
     * not dispose that action's observer.
     */
    private BaseHttpObserver<MaterialDetailBean> detailObserver;
    /**
     * Used only by setPrintFooter2.
     */
    private BaseHttpObserver<String> passObserver;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    /**
     * Pending detail edits as JSON; removeDetail updates it and re-serializes into detailJson,
     * which save sends as the detail argument; cancel and a successful saveOrder reset both to
     * empty.
     */
    private JSONArray detailJsonArray = new JSONArray();
    private ProductListForMaterialAdapter productAdapter;

    private Dialog deleteDialog;
    private Dialog editDialog;
    private Dialog printDialog;

    /**
     * Latest loaded order; it stays null until the first loadOrderDetail result arrives, and
     * addProduct, edit and fahuo read from it.
     */
    private MaterialDetailBean orderBean;
    private View deleteDialogView;
    private View editDialogView;
    private View printDialogView;
    private MaxHeightRecyclerView footerRecycler;
    private PrintFooterAdapter footerAdapter;

    private TagFlowLayout tagLayout;

    private String cid;
    private String date;
    private String extraCode;
    private String extraId;
    private String extraName;
    private String extraRemark;

    private String empId;
    private String companyId;
    /**
     * Id of the footer record from loadPrintFooter, or "1" when the server returned none; the
     * print dialog's confirm saves the footer under this id.
     */
    private String footerId;
    private String orderId;
    private String jianUnit;
    private String shuangUnit;

    private String remark;
    private int companyUnit;
    /**
     * Order state from the last load; updateStateView uses it, and save passes it back as text.
     */
    private int state;
    private String token;
    private int detailCount;
    private String detailJson = "[]";

    /**
     * Lines of the last loaded order; cancel puts the adapter back on this list.
     */
    private List<MaterialDetailBean.DetailBean> detailList = new ArrayList<>();
    private List<OrderBean.DetailBean> orderDetailList = new ArrayList<>();
    /**
     * Column keys chosen in the print dialog, kept by the tag callbacks and updateSelectedColumn;
     * setPrintFooter2 joins them into the print URL.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();

    /**
     * Deletes the whole order; on success it gives the caller result code 1 with an empty intent
     * and closes this screen.
     */
    private void deleteOrder2(String token, String orderId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void next(String result, int count) {
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }
        };
        MaterialManagerModel.getInstance().deleteOrder(token, orderId, actionObserver);
    }

    /**
     * Sends the edited order header; on success it switches the screen from edit mode back to view
     * mode, makes the same view changes as cancel, drops pending detail edits and reloads the
     * order.
     */
    private void saveOrder(String token, String companyId, String oid, String empId, String cid, String cPayId,
                           String cPayName, String state, String date, String extraCode, String extraRemark,
                           String remark, String detail, String payDetail, String free) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void next(String entity, int count) {
                ToastUtils.showText("修改成功！");
                lv_bottom.setVisibility(View.VISIBLE);
                lv_bottom2.setVisibility(View.GONE);
                // Inside the callback, remark is the method parameter, the text just saved, which
                // shadows the field of the same name.
                if (CommonUtils.isEmpty(remark)) {
                    lv_remark.setVisibility(View.GONE);
                } else {
                    lv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(remark);
                }
                et_freeSum.setVisibility(View.GONE);
                et_remark.setVisibility(View.GONE);
                tv_addProduct.setVisibility(View.GONE);

                tv_freeSum.setVisibility(View.VISIBLE);
                tv_paySum.setVisibility(View.VISIBLE);
                tv_remark.setVisibility(View.VISIBLE);

                rv_sum.setVisibility(View.VISIBLE);
                orderDetailList = new ArrayList<>();
                detailJsonArray = new JSONArray();
                detailJson = "[]";
                productAdapter.setEditMode(false);
                // Reloads with the orderId field, not with the oid argument.
                loadOrderDetail(token, orderId);
            }
        };
        OrderManagerModel.getInstance().editOrder(token, companyId, oid, empId, cid, cPayId, cPayName, state, date,
                extraCode, extraRemark, remark, detail, payDetail, free, actionObserver);
    }

    /**
     * Saves one edited detail line; on success it closes editDialog and reloads the whole order,
     * so the list shows the server's values.
     */
    private void saveOrderDetail(String token, String id, String oid, String mid, String msid, String count, String price,
                                 String unit, String remark, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void next(String entity, int count) {
                ToastUtils.showText("修改成功！");
                editDialog.dismiss();
                loadOrderDetail(token, orderId);
            }
        };
        OrderManagerModel.getInstance().editOrderDetail(token, id, oid, mid, msid, count, price, unit, remark, actionObserver);
    }

    /**
     * Reads the print-column definitions from the bundled asset through the class loader, in
     * 20-char chunks with the default charset; any exception, including a missing resource, yields
     * "[]", so the tag list is then just empty.
     */
    private String loadColumnsJson() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream(
                    "assets/column_material_order_detail.json");
            InputStreamReader reader = new InputStreamReader(is);
            char[] buffer = new char[20];
            while (true) {
                int len = reader.read(buffer);
                if (len == -1) {
                    break;
                }
                sb.append(new String(buffer, 0, len));
            }
            // Closing the stream also ends the reader's use of it; this is skipped when read
            // throws, and the catch returns "[]".
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }

    /**
     * Fetches the order and refreshes every part of the screen from it; it is called on each
     * resume and after each successful action or stock-in result.
     */
    private void loadOrderDetail(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<MaterialDetailBean>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void next(MaterialDetailBean entity, int count) {
                orderBean = entity;
                // Appending "" turns emp into text, the form saveOrder sends.
                empId = entity.getEmp() + "";
                cid = entity.getCid();
                date = entity.getDate();

                detailList = entity.getDetail();

                detailCount = detailList.size();
                productAdapter.setData(detailList);
                productAdapter.notifyDataSetChanged();

                String cname = entity.getCname();
                // Each empty name is shown as a fixed placeholder, so the label never ends with a
                // bare prefix.
                if (CommonUtils.isEmpty(cname)) {
                    cname = "无";
                }
                tv_cname.setText("客户：" + cname);
                cname = entity.getWname();
                if (CommonUtils.isEmpty(cname)) {
                    cname = "无";
                }
                tv_wname.setText("入库仓库：" + cname);
                cname = entity.getPname();
                if (CommonUtils.isEmpty(cname)) {
                    cname = "无";
                }
                tv_pname.setText("产品：" + cname);

                tv_s_name.setText("供应商：" + entity.getSupplyName());

                tv_number.setText(entity.getNumber());
                tv_date.setText(entity.getDate());
                tv_empName.setText(entity.getEname());

                // Each amount is parsed as a float, rounded by formatPrice, made plain by
                // toPlainNumber, then signed by formatSignedAmount; should-pay is money minus
                // freeSum, e.g. 120.5 and 20.5 give 100.
                String money = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(entity.getMoney())));
                tv_totalprice.setText("合计：￥" + CommonUtils.formatSignedAmount(money));
                money = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(entity.getFreeSum())));
                tv_freeSum.setText("￥" + CommonUtils.formatSignedAmount(money));
                money = CommonUtils.toPlainNumber(CommonUtils.formatPrice(
                        Float.parseFloat(entity.getMoney()) - Float.parseFloat(entity.getFreeSum())));
                tv_shouldPay
                        .setText("￥" + CommonUtils.formatSignedAmount(money));
                money = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(entity.getPaySum())));
                tv_paySum.setText("￥" + CommonUtils.formatSignedAmount(money));
                remark = entity.getRemark();
                if (CommonUtils.isEmpty(entity.getRemark())) {
                    lv_remark.setVisibility(View.GONE);
                } else {
                    lv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(entity.getRemark());
                }

                // The state decides which action buttons are visible; see updateStateView.
                state = entity.getState();
                updateStateView(state);

                // Pays without an account id are left out; e.g. three pays, one with an empty
                // accountId, leave two rows.
                List<MaterialDetailBean.PaysBean> paidList = new ArrayList<>();
                for (MaterialDetailBean.PaysBean bean : entity.getPays()) {
                    if (!CommonUtils.isEmpty(bean.getAccountId())) {
                        paidList.add(bean);
                    }
                }
                accountAdapter.setPays(paidList);
                accountAdapter.notifyDataSetChanged();

                // Mirrors each line into LocalMPBean2Store, marked as checked, with its amount
                // parsed as a float unit; onResume clears the store before its own reload.
                for (MaterialDetailBean.DetailBean detailBean : entity.getDetail()) {
                    LocalMPBean2 mpBean = new LocalMPBean2();
                    mpBean.setPid(detailBean.getMid());
                    mpBean.setPrice(detailBean.getPrice());
                    mpBean.setSpid(detailBean.getMsid());
                    mpBean.setUnit(Float.parseFloat(detailBean.getAmount()));
                    mpBean.setRemark(detailBean.getRemark());
                    mpBean.setName(detailBean.getMname());
                    mpBean.setSpec1(detailBean.getMspec1());
                    mpBean.setSpec2(detailBean.getMspec2());
                    mpBean.setNumber(detailBean.getMnumber());
                    mpBean.setPacking(detailBean.getPacking());
                    mpBean.setInter(detailBean.getInter());
                    mpBean.setIsCheck(true);
                    LocalMPBean2Store.getInstance().insert(mpBean);
                }
            }
        };
        MaterialManagerModel.getInstance().orderDetail(token, id, detailObserver);
    }

    /**
     * Loads the print footer lines into footerAdapter, using only the first returned record;
     * footerAdapter is created in initPrintDialog, so onCreate must call that first.
     */
    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void next(List<HeadInfoBean> entity, int count) {
                // An empty list leaves the adapter as it was and falls back to footer id "1".
                if (entity.size() > 0) {
                    footerId = entity.get(0).getId() + "";
                    footerAdapter.setData(entity.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else {
                    footerId = "1";
                }
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    /**
     * Nested scrolling is turned off on both lists, so they scroll together with the outer page
     * instead of on their own.
     */
    private void initAdapters() {
        productAdapter = new ProductListForMaterialAdapter(this);

        productAdapter.setActivity(this);
        rv_productList.setLayoutManager(new LinearLayoutManager(this));
        rv_productList.setAdapter(productAdapter);
        rv_productList.setNestedScrollingEnabled(false);

        accountAdapter = new AccountListForMaterialAdapter(this);
        rv_accountList.setLayoutManager(new LinearLayoutManager(this));
        rv_accountList.setAdapter(accountAdapter);
        rv_accountList.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the centred delete confirmation, with a width of the screen width minus 196 pixels;
     * only the cancel button is wired here, and showDeleteDialog attaches the confirm action.
     */
    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.layout_7f0c00b9, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams params = deleteDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) deleteDialogView.findViewById(R.id.content)).setText("是否删除？\n\n注意：删除后不可恢复。");

        deleteDialogView.findViewById(R.id.id_7f0900a4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Builds the bottom print sheet, where the user chooses print columns as tags and edits footer
     * lines; pressing confirm saves the footer and, on success, opens printing.
     */
    private void initPrintDialog() {
        printDialogView = View.inflate(this, R.layout.layout_7f0c019d, null);
        printDialog = new Dialog(this, R.style.style_7f1200e6);
        printDialog.setContentView(printDialogView);
        ((TextView) printDialog.findViewById(R.id.id_7f090478)).setVisibility(View.GONE);
        ((EditText) printDialog.findViewById(R.id.id_7f090163)).setVisibility(View.GONE);
        ViewGroup.LayoutParams params = printDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        printDialogView.setLayoutParams(params);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        footerAdapter = new PrintFooterAdapter(this);
        footerRecycler = printDialog.findViewById(R.id.rv_list);
        footerRecycler.setLayoutManager(new LinearLayoutManager(this));
        footerRecycler.setAdapter(footerAdapter);
        footerRecycler.setNestedScrollingEnabled(false);
        // Adds a blank footer line for the user to fill in; blank lines are sent with the others.
        printDialog.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerAdapter.getData().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });

        // Tags come from the asset JSON as LableBean items, showing each name and mapping each to
        // a column key.
        String columnJson = loadColumnsJson();
        Gson gson = new Gson();
        List<LableBean> labels = gson.fromJson(columnJson, new TypeToken<List<LableBean>>() {
        }.getType());
        LayoutInflater tagInflater = LayoutInflater.from(this);
        tagLayout = printDialog.findViewById(R.id.id_7f0901db);
        TagAdapter<LableBean> mTagAdapter = new TagAdapter<LableBean>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, LableBean bean) {
                TextView tv = (TextView) tagInflater.inflate(R.layout.layout_7f0c011e, tagLayout, false);
                tv.setText(bean.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Maps the tag position back to its column key; unSelected uses remove(Object),
                // which drops only the first matching entry.
                selectedColumns.add(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }
        };
        tagLayout.setAdapter(mTagAdapter);
        // Preselects the tags at positions 0 to 5 and 8.
        mTagAdapter.setSelectedList(0, 1, 2, 3, 4, 5, 8);

        printDialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every footer line in adapter order into a JSON array string for
                // setPrintFooter2.
                JSONArray footerArray = new JSONArray();
                for (int i = 0; i < footerAdapter.getData().size(); i++) {
                    footerArray.put(footerAdapter.getData().get(i));
                }
                System.out.println(footerArray.toString());
                setPrintFooter2(token, footerId, footerArray.toString());
            }
        });

        printDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * Builds editDialog as a full-width bottom sheet with a fixed layout; saveOrderDetail
     * dismisses it after a successful line edit.
     */
    private void initTipDialog() {
        editDialogView = View.inflate(this, R.layout.layout_7f0c0190, null);
        editDialog = new Dialog(this, R.style.style_7f1200e6);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams params = editDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        editDialogView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Like setStateActive in text colour but with a different top icon; setBounds is required
     * because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void setStateHighlight(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_7f060099));
        Drawable draw = getResources().getDrawable(R.mipmap.mipmap_7f0e001f);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        tv.setCompoundDrawables(null, draw, null, null);
    }

    /**
     * Sends a pass decision for the order, with flag "1" from confirm and "0" from lv_chongshen
     * and an empty pay, then reloads so the new state restyles the screen.
     */
    private void editOrderPass(String token, String oid, String flag, String pay) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void next(String entity, int count) {
                loadOrderDetail(token, orderId);
            }
        };
        MaterialManagerModel.getInstance().editOrderPass(token, oid, flag, pay, actionObserver);
    }

    /**
     * Saves the footer lines first and opens printing only after the save succeeds; on failure the
     * dialog stays open.
     */
    private void setPrintFooter2(String token, String id, String footer) {
        BaseHttpObserver.disposeObserver(passObserver);
        passObserver = new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void next(String entity, int count) {
                printDialog.dismiss();
                // Columns are joined without brackets or spaces, e.g. [name, price] becomes
                // "name,price"; the order id and token go into the query as they are.
                String link = System.getProperty("shoes.files.url", "http://app.example/shoes/") + "emp/print/printMaterialOrder?id=" + orderId + "&token=" +
                        token + "&template=1" + "&columns=" + selectedColumns.toString().replace("[", "").replace("]",
                        "").replace(" ", "");

                Intent intent = new Intent(MaterialOrderDetailActivity.this, PrintActivity.class);
                // PrintActivity receives the full URL under the "oid" key, with type 3.
                intent.putExtra("oid", link);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        };
        EmployeeManagerModel.getInstance().setPrintFooter(token, id, footer, passObserver);
    }

    /**
     * Maps the order state to the labels and buttons: 0 and 1 show confirm and edit, 2 shows
     * stock-in, edit and re-review, 3 shows stock-in and edit, and 4 hides all of these.
     */
    private void updateStateView(int state) {
        switch (state) {
            case 0:
                setStateActive(tv_state0);
                setStateActive(tv_state1);
                setStateActive(tv_state4);
                setStateInactive(tv_state_1);

                lv_confirm.setVisibility(View.VISIBLE);
                lv_fahuo.setVisibility(View.GONE);
                lv_edit.setVisibility(View.VISIBLE);
                lv_chongshen.setVisibility(View.GONE);
                break;
            case 1:
                setStateDone(tv_state0);
                setStateActive(tv_state1);
                setStateActive(tv_state4);
                setStateHighlight(tv_state_1);

                lv_confirm.setVisibility(View.VISIBLE);
                lv_fahuo.setVisibility(View.GONE);
                lv_edit.setVisibility(View.VISIBLE);
                lv_chongshen.setVisibility(View.GONE);
                break;
            case 2:
                setStateDone(tv_state0);
                setStateDone(tv_state1);
                setStateActive(tv_state4);
                setStateHighlight(tv_state_1);

                lv_confirm.setVisibility(View.GONE);
                lv_fahuo.setVisibility(View.VISIBLE);
                lv_edit.setVisibility(View.VISIBLE);
                lv_chongshen.setVisibility(View.VISIBLE);
                break;
            case 3:
                setStateDone(tv_state0);
                setStateDone(tv_state1);
                setStateActive(tv_state4);
                setStateHighlight(tv_state_1);

                lv_confirm.setVisibility(View.GONE);
                lv_fahuo.setVisibility(View.VISIBLE);
                lv_edit.setVisibility(View.VISIBLE);
                lv_chongshen.setVisibility(View.GONE);
                break;
            case 4:
                setStateDone(tv_state0);
                setStateDone(tv_state1);
                setStateDone(tv_state4);
                setStateHighlight(tv_state_1);

                lv_confirm.setVisibility(View.GONE);
                lv_fahuo.setVisibility(View.GONE);
                lv_edit.setVisibility(View.GONE);
                lv_chongshen.setVisibility(View.GONE);
                break;
            // Returning here skips the delete-button line below, so an unknown state changes
            // nothing.
            default:
                // unknown states leave the view untouched
                return;
        }
        // Delete is shown for every state from 0 to 4.
        lv_delete.setVisibility(View.VISIBLE);
    }

    /**
     * Every state style sets a text colour and a top icon whose bounds are set to its minimum
     * size, since setCompoundDrawables draws nothing without bounds.
     */
    private void setStateDone(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_7f060035));
        Drawable draw = getResources().getDrawable(R.mipmap.mipmap_7f0e007e);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        tv.setCompoundDrawables(null, draw, null, null);
    }

    private void setStateActive(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_7f060099));
        Drawable draw = getResources().getDrawable(R.mipmap.mipmap_7f0e007f);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        tv.setCompoundDrawables(null, draw, null, null);
    }

    private void setStateInactive(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_7f06012c));
        Drawable draw = getResources().getDrawable(R.mipmap.mipmap_7f0e0020);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        tv.setCompoundDrawables(null, draw, null, null);
    }

    /**
     * Sets the confirm listener again on each show, so it deletes with the current token and
     * orderId.
     */
    private void showDeleteDialog() {
        deleteDialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder2(token, orderId);
            }
        });
        deleteDialog.show();
    }

    public void onDetailChanged(MaterialDetailBean.DetailBean bean, boolean isAdd, boolean autoSelect, int position) {

    }

    /**
     * Opens material selection with request code 2, filtered by the order's supply id.
     */
    @OnClick({R.id.id_7f090066})
    public void addProduct() {
        Intent intent = new Intent(this, MaterialProductListActivity.class);
        intent.putExtra("isSelect", 1);
        intent.putExtra("sid", orderBean.getSupply());
        startActivityForResult(intent, 2);
    }

    public void back(View v) {
        finish();
    }

    /**
     * Leaves the inline edit mode without saving: it drops pending detail edits and puts the
     * adapter back on the last loaded lines.
     */
    @OnClick({R.id.id_7f0900a1})
    public void cancel() {
        lv_bottom.setVisibility(View.VISIBLE);
        lv_bottom2.setVisibility(View.GONE);
        et_freeSum.setVisibility(View.GONE);
        et_remark.setVisibility(View.GONE);

        tv_freeSum.setVisibility(View.VISIBLE);
        tv_paySum.setVisibility(View.VISIBLE);
        tv_remark.setVisibility(View.VISIBLE);

        if (CommonUtils.isEmpty(remark)) {
            lv_remark.setVisibility(View.GONE);
        } else {
            lv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(remark);
        }
        rv_sum.setVisibility(View.VISIBLE);
        orderDetailList = new ArrayList<>();
        detailJsonArray = new JSONArray();
        detailJson = "[]";
        tv_addProduct.setVisibility(View.GONE);

        productAdapter.setData(detailList);
        productAdapter.setEditMode(false);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Needs the materialOrderPass permission; it sends pass flag "1".
     */
    @OnClick({R.id.confirm})
    public void confirm() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialOrderPass") != null) {
            editOrderPass(token, orderId, "1", "");
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Needs the materialOrderDelete permission before the confirmation appears.
     */
    @OnClick({R.id.id_7f09010b})
    public void delete() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialOrderDelete") != null) {
            showDeleteDialog();
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Needs the materialOrderEdit permission; it passes the loaded order as "bean" with type 1. No
     * result is requested, and the reload in onResume picks up any changes on return.
     */
    @OnClick({R.id.id_7f090130})
    public void edit() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialOrderEdit") != null) {
            Intent intent = new Intent(this, EditMaterialActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("bean", orderBean);
            startActivity(intent);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Needs the materialOrderIn permission; request code 1 makes onActivityResult reload the order
     * when a result arrives.
     */
    @OnClick({R.id.id_7f09016c})
    public void fahuo() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialOrderIn") != null) {
            Intent intent = new Intent(this, MStockInActivity.class);
            intent.putExtra("oid", orderBean.getId());
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Removes one row locally, without a server call. orderDetailList is changed only when the
     * position is in range, and any exception is printed and swallowed.
     */
    public void removeDetail(int position) {
        try {
            if (position < orderDetailList.size()) {
                orderDetailList.remove(position);
            }
            // The JSON index is counted from the end; e.g. with length 3, position 0 removes index
            // 2.
            detailJsonArray.remove(detailJsonArray.length() - position - 1);
            detailJson = detailJsonArray.toString();
            productAdapter.dismissDialog();
            productAdapter.getData().remove(position);
            productAdapter.notifyItemRemoved(position);
            // Rows after the removed one are rebound so their positions stay right; nothing is
            // rebound when the last row was removed.
            if (position != productAdapter.getData().size()) {
                productAdapter.notifyItemRangeChanged(position, productAdapter.getData().size() - position);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Needs the same materialOrderPass permission as confirm, but sends flag "0".
     */
    @OnClick({R.id.id_7f09020e})
    public void lv_chongshen() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialOrderPass") != null) {
            editOrderPass(token, orderId, "0", "");
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Results without data are ignored, and only request code 1, from stock-in, triggers a reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                loadOrderDetail(token, orderId);
                break;
        }
    }

    /**
     * The order of setup matters: views are bound before adapters and dialogs, and initPrintDialog
     * runs before loadPrintFooter because the footer callback writes into footerAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0069);
        ButterKnife.bind(this);
        // Token and company id fall back to null when nothing is stored.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");

        orderId = getIntent().getStringExtra("order_id");

        detailList = new ArrayList<>();
        initAdapters();
        initTipDialog();
        initPrintDialog();
        loadPrintFooter(token);
        initDeleteDialog();
    }

    /**
     * The first detail load also happens here, because onResume follows onCreate; the store is
     * emptied first so this reload's inserts do not add to earlier copies.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalMPBean2Store.getInstance().deleteAll();
        loadOrderDetail(token, orderId);
    }

    /**
     * Footer lines were requested in onCreate, so they can already be in the sheet.
     */
    @OnClick({R.id.tv_print})
    public void print() {
        printDialog.show();
    }

    /**
     * Adds without checking for duplicates; removal drops only the first matching entry.
     */
    public void updateSelectedColumn(String column, boolean isChecked) {
        if (isChecked) {
            selectedColumns.add(column);
        } else {
            selectedColumns.remove(column);
        }
    }

    /**
     * Asks the server to mark one detail line invalid; on success it removes that row from the
     * adapter without reloading the order.
     */
    public void deleteDetail(String id, String oid, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void next(String entity, int count) {
                ToastUtils.showText("删除成功！");
                productAdapter.dismissDialog();
                productAdapter.getData().remove(position);
                productAdapter.notifyItemRemoved(position);
                if (position != productAdapter.getData().size()) {
                    productAdapter.notifyItemRangeChanged(position, productAdapter.getData().size() - position);
                }
            }
        };
        OrderManagerModel.getInstance().setOrderDetailValid(token, id, oid, actionObserver);
    }

    /**
     * Sends the current state as text, the edited remark and discount text, the pending detail
     * JSON, and an empty pay detail.
     */
    @OnClick({R.id.id_7f09034b})
    public void save() {
        saveOrder(token, companyId, orderId, empId, cid, extraId, extraName, state + "", date, extraCode, extraRemark,
                et_remark.getText().toString(), detailJson, "", et_freeSum.getText().toString());
    }
}
