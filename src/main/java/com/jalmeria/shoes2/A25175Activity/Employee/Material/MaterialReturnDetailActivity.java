/*
 * Shows one material-return order fetched from the server, lets a user with the right permission
 * delete it or open it for editing, and prints it with a chosen set of columns and a stored
 * footer. onCreate wires the adapters and the two bottom dialogs and starts the print-footer
 * fetch. onResume clears the local cart store and calls loadOrderDetail, whose success handler
 * fills the header views and the product and payment lists, then refills the cart store from the
 * order lines. Every write call (return delete, order update, line update, line invalidation,
 * state change) reuses the saveObserver field, handing the old observer to disposeObserver before
 * replacing it. Printing first saves the footer lines, and only when that request succeeds opens
 * PrintActivity with a URL built from the order id, token and selectedColumns.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Adapter.AccountListForMaterialAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListForReturnAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean3;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.cart.LocalMPBean3Store;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MaterialReturnDetailActivity extends BaseActivity {
    /**
     * Server id of the order, read from the "order_id" extra in onCreate; every reload, write call
     * and the print URL use it.
     */
    private String orderId;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.tv_s_name)
    TextView tv_s_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rv_accountList)
    MaxHeightRecyclerView rv_accountList;
    @BindView(R.id.rv_sum)
    RelativeLayout rv_sum;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.lv_remark)
    RelativeLayout lv_remark;


    @BindView(R.id.rv_productList)
    MaxHeightRecyclerView rv_productList;

    @BindView(R.id.tv_addProduct)
    TextView tv_addProduct;

    /**
     * Shows detailList in view mode; removeDetail and deleteDetail shrink its data in place, and
     * cancel puts detailList back.
     */
    private ProductListForReturnAdapter productAdapter;
    private AccountListForMaterialAdapter accountAdapter;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_empName)
    TextView tv_empName;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.tv_shouldPay)
    TextView tv_shouldPay;
    @BindView(R.id.tv_paySum)
    TextView tv_paySum;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_print)
    TextView tv_print;

    /**
     * empId, customerId and orderDate are copied from the last loaded order so save() can send
     * them back; attachment, tag, count, note and extra keep their default values in this class,
     * so save passes null or "0" for them.
     */
    private String empId;
    private String customerId;
    private String attachment;
    private String tag;
    private int count;
    private String orderDate;
    private String note;
    private String extra;
    private String remark;
    private int companyUnit;
    private String pieceUnit;
    private String pairUnit;

    /**
     * Serialized copy of productArray that save() sends as the detail argument; it is reset to an
     * empty JSON array whenever edit mode ends.
     */
    private String productJson = "[]";

    private String companyCode;
    @BindView(R.id.lv_bottom)
    LinearLayout lv_bottom;
    @BindView(R.id.lv_bottom2)
    LinearLayout lv_bottom2;

    /**
     * Lines of the last loaded order; cancel() restores the adapter to this list, discarding
     * in-place removals.
     */
    private List<MaterialDetailBean.DetailBean> detailList = new ArrayList<>();
    /**
     * Pending edit-mode lines kept by index alongside the adapter, so removeDetail can drop the
     * same position from both.
     */
    private List<OrderBean.DetailBean> orderDetails = new ArrayList<>();
    private JSONArray productArray = new JSONArray();//订单的货

    private MaterialDetailBean detailBean;
    /**
     * Number of lines in the last loaded order, set again on every load.
     */
    private int detailCount;
    @BindView(R.id.lv_delete)
    LinearLayout lv_delete;
    @BindView(R.id.lv_edit)
    LinearLayout lv_edit;

    /**
     * 删除退货
     *
     * @param token
     * @param orderId
     */
    private void deleteReturn2(String token, String orderId) {
        // complete() hides this loading indicator. On success the screen sets result code 1 with
        // an empty intent and finishes, so the caller receives resultCode 1.
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String number, int count) {
                Intent intent = new Intent();
                setResult(1,intent);
                MaterialReturnDetailActivity.this.finish();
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
        MaterialManagerModel.getInstance().deleteReturn(token, orderId, saveObserver);
    }

    /**
     * Sends the whole order with productJson through editOrder. On success it switches back to
     * view mode, fills the remark panel from the remark parameter, which is the text just sent,
     * rather than the field, empties orderDetails, productArray and productJson, and reloads the
     * order so the field remark and both lists come from the server again.
     */
    private void updateOrder(String token, String companyId, String oid, String emp, String cid, String attachment, String tag, String count, String date, String note, String showStock, String remark, String detail, String showPrice, String extra) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String number, int count) {

                ToastUtils.showText("修改成功！");
                lv_bottom.setVisibility(View.VISIBLE);
                lv_bottom2.setVisibility(View.GONE);
                if (CommonUtils.isEmpty(remark)) {
                    lv_remark.setVisibility(View.GONE);
                } else {
                    lv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(remark);
                }
                et_remark.setVisibility(View.GONE);
                tv_addProduct.setVisibility(View.GONE);
                tv_remark.setVisibility(View.VISIBLE);
                rv_sum.setVisibility(View.VISIBLE);

                orderDetails = new ArrayList<>();
                productArray = new JSONArray();
                productJson = "[]";
                productAdapter.setEdit(false);
                loadOrderDetail(token, orderId);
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
        OrderManagerModel.getInstance().editOrder(token, companyId, oid, emp, cid, attachment, tag, count, date, note, showStock, remark, detail, showPrice, extra, saveObserver);
    }

    /**
     * Saves one edited line through editOrderDetail; on success closes editDialog, built in
     * initTipDialog, and reloads the whole order instead of patching the row.
     */
    private void updateOrderDetail(String token, String oid, String did, String pid, String price, String num, String remark, String type, String size, int flag_num) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String number, int count) {

                ToastUtils.showText("修改成功！");
                editDialog.dismiss();
                loadOrderDetail(token, orderId);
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
        OrderManagerModel.getInstance().editOrderDetail(token, oid, did, pid, price, num, remark, type, size, saveObserver);
    }

    /**
     * Marks one line invalid on the server through setOrderDetailValid, using the token field, and
     * on success removes the row at position from the adapter without reloading.
     */
    public void deleteDetail(String oid, String did, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String number, int count) {

                ToastUtils.showText("删除成功！");
                productAdapter.resetState();
                productAdapter.getData().remove(position);
                productAdapter.notifyItemRemoved(position);
                // After a removal every later row shifts up one place, so rows from position to
                // the end are rebound: with 5 rows, removing position 1 leaves 4 and rebinds range
                // (1, 3). This is skipped when the last row was removed, since no row follows it.
                if (position != productAdapter.getData().size()) {
                    productAdapter.notifyItemRangeChanged(position, productAdapter.getData().size() - position);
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
        OrderManagerModel.getInstance().setOrderDetailValid(token, oid, did, saveObserver);
    }

    /**
     * Drops one pending line locally while editing, with no request; any exception is printed and
     * not rethrown.
     */
    public void removeDetail(int position) {
        try {
            // orderDetails can hold fewer entries than the adapter, so an index is removed from it
            // only when it lies inside that list.
            if (position < orderDetails.size()) {
                orderDetails.remove(position);
            }
            // the JSON array holds the products in reverse order of the list
            productArray.remove(productArray.length() - position - 1);
            // With 3 JSON entries, position 0 maps to index 3 - 0 - 1 = 2. productJson is
            // re-serialized here so save() sends the reduced list.
            productJson = productArray.toString();

            productAdapter.resetState();
            productAdapter.getData().remove(position);
            productAdapter.notifyItemRemoved(position);
            if (position != productAdapter.getData().size()) {
                productAdapter.notifyItemRangeChanged(position, productAdapter.getData().size() - position);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Leaves edit mode without saving: restores the view-mode panels, shows the remark from the
     * last load, discards pending edits and puts detailList back into the adapter.
     */
    @OnClick(R.id.cancel)
    public void cancel() {
        lv_bottom.setVisibility(View.VISIBLE);
        lv_bottom2.setVisibility(View.GONE);
        et_remark.setVisibility(View.GONE);
        tv_remark.setVisibility(View.VISIBLE);
        if (CommonUtils.isEmpty(remark)) {
            lv_remark.setVisibility(View.GONE);
        } else {
            lv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(remark);
        }
        rv_sum.setVisibility(View.VISIBLE);
        orderDetails = new ArrayList<>();
        productArray = new JSONArray();
        productJson = "[]";

        tv_addProduct.setVisibility(View.GONE);
        productAdapter.setData(detailList);
        productAdapter.setEdit(false);
        productAdapter.notifyDataSetChanged();
    }


    /**
     * A non-null result from findByName counts as having the permission; the check repeats here
     * even though onCreate already hides the bar without it.
     */
    @OnClick(R.id.delete)
    public void delete() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialReturnDelete") != null) {
            deleteReturn2(token, orderId);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Opens the editor with type 1 and the last loaded detailBean, which is still null if no load
     * has succeeded yet.
     */
    @OnClick(R.id.edit)
    public void edit() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialReturnEdit") != null) {
            Intent intent = new Intent(this, EditMaterialReturnActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("bean", detailBean);
            startActivity(intent);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Opens the product picker in select mode under request code 2.
     */
    @OnClick(R.id.tv_addProduct)
    public void addProduct() {
        Intent intent = new Intent(this, ProductActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 2);
    }

    private View editDialogView;
    private Dialog editDialog;

    public void editDetail(MaterialDetailBean.DetailBean bean, boolean isAdd, boolean isDelete, int position) {
    }

    /**
     * Reloads the order only for request code 1 and only when the result carries an intent; any
     * other request code falls through the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    loadOrderDetail(token, orderId);
                    break;
            }
        }
    }
    private PrintFooterAdapter footerAdapter;
    private MaxHeightRecyclerView footerRecyclerView;
    /**
     * Session token read from preferences in onCreate, null when none is stored; passed to every
     * request and embedded in the print URL.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_return_detail);
        // Binding must precede everything below, because the adapters and permission checks write
        // to the bound views.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", null);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        orderId = getIntent().getStringExtra("order_id");

        detailList = new ArrayList<>();

        // initPrintDialog runs before loadPrintFooter so footerAdapter exists when the footer
        // reply arrives.
        initAdapters();
        initTipDialog();
        initPrintDialog();
        loadPrintFooter(token);
        // The edit and delete bars are visible only when the matching permission exists; the click
        // handlers check again.
        if (LocalPermissionBeanStore.getInstance().findByName("materialReturnEdit") != null) {
            lv_edit.setVisibility(View.VISIBLE);
        } else {
            lv_edit.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("materialReturnDelete") != null) {
            lv_delete.setVisibility(View.VISIBLE);
        } else {
            lv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadOrderDetail inserts every order line into this store, so emptying it first keeps
        // lines from an earlier load from staying beside the new ones.
        LocalMPBean3Store.getInstance().deleteAll();
        loadOrderDetail(token, orderId);

    }

    private View printDialogView;
    private Dialog printDialog;
    private TagFlowLayout columnTagLayout;
    /**
     * Column keys picked in the print dialog, in the order they were picked; joined into the print
     * URL.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();
    /**
     * Builds the bottom print sheet: hides the employee-cost fields, lists footer lines in
     * footerAdapter, lets the user append blank lines, shows column tags from the bundled JSON,
     * and on confirm saves the footers and then prints.
     */
    private void initPrintDialog() {
        printDialogView = View.inflate(this, R.layout.dialog_print_footer, null);
        printDialog = new Dialog(this, R.style.dialog);
        printDialog.setContentView(printDialogView);
        TextView tv_empCost = printDialog.findViewById(R.id.tv_empCost);
        tv_empCost.setVisibility(View.GONE);
        EditText et_empCost = printDialog.findViewById(R.id.et_empCost);
        et_empCost.setVisibility(View.GONE);
        // The sheet spans the full screen width and is anchored to the bottom over a transparent
        // window background.
        ViewGroup.LayoutParams layoutParams = printDialogView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        printDialogView.setLayoutParams(layoutParams);

        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        footerAdapter = new PrintFooterAdapter(this);
        footerRecyclerView = printDialog.findViewById(R.id.rv_list);
        footerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        footerRecyclerView.setAdapter(footerAdapter);
        footerRecyclerView.setNestedScrollingEnabled(false);
        TextView add = printDialog.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerAdapter.getData().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });

        // When the asset cannot be read this is "[]", so Gson yields an empty list and the tag
        // layout starts with no tags.
        String columnsJson = loadColumnsJson();

        final List<LableBean> columns = new Gson().fromJson(columnsJson, new TypeToken<List<LableBean>>() {
        }.getType());
        final LayoutInflater inflater = LayoutInflater.from(this);
        columnTagLayout = printDialog.findViewById(R.id.layout_column);
        TagAdapter<LableBean> columnadapter = new TagAdapter<LableBean>(columns) {
            @Override
            public View getView(FlowLayout parent, int position, LableBean o) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_material_column, columnTagLayout, false);
                tv.setText(o.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Tag selection adds the tag's column key; unSelected removes one matching entry,
                // keeping selectedColumns in step with the checked tags.
                selectedColumns.add(columns.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(columns.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }
        };
        columnTagLayout.setAdapter(columnadapter);
        // Preselects the tags at indexes 0 through 6.
        columnadapter.setSelectedList(0, 1, 2, 3, 4, 5, 6);

        TextView tv_confirm = printDialog.findViewById(R.id.tv_save);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each footer line becomes one JSON string element, so lines "A" and "" give
                // ["A",""]; blank lines added with the add button are kept.
                JSONArray footers = new JSONArray();
                for (int a = 0; a < footerAdapter.getData().size(); a++) {
                    footers.put(footerAdapter.getData().get(a));
                }
                System.out.println(footers.toString());
                savePrintFooterAndPrint(token, printFooterId, footers.toString());
            }
        });
        TextView tv_cancel = printDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * 保存打印底部
     *
     * @param token
     * @param footers
     */
    private BaseHttpObserver<String> printFooterObserver;

    /**
     * Saves the footer lines under printFooterId and, only on success, closes the dialog and opens
     * PrintActivity with type 3; when saving fails only a toast appears and nothing is printed.
     */
    private void savePrintFooterAndPrint(String token, String printFooterId, String footers) {
        BaseHttpObserver.disposeObserver(printFooterObserver);
        printFooterObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String info, int count) {
                printDialog.dismiss();
                // The base address comes from the shoes.files.url system property, with a
                // fallback. The column list is flattened: ["a", "b"] prints as "[a, b]" and
                // becomes "a,b" once brackets and spaces are stripped.
                String printUrl = System.getProperty("shoes.files.url", "http://app.example/shoes/") + "emp/print/printMaterialOrder?id=" + orderId + "&token=" + token + "&template=1&columns=" + selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", "");
                Intent intent = new Intent(MaterialReturnDetailActivity.this, PrintActivity.class);
                intent.putExtra("oid", printUrl);
                intent.putExtra("type", 3);
                startActivity(intent);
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, printFooterId, footers, printFooterObserver);
    }

    /**
     * 获取打印底部
     *
     * @param token
     */
    private BaseHttpObserver<List<HeadInfoBean>> printFooterInfoObserver;
    /**
     * Id of the stored footer record, or "1" when the server returned none; null until the fetch
     * replies.
     */
    private String printFooterId;

    /**
     * Fetches footer records and uses only the first; it shows no loading indicator, so complete()
     * has nothing to hide.
     */
    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(printFooterInfoObserver);
        printFooterInfoObserver = new BaseHttpObserver<List<HeadInfoBean>>() {

            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int count) {
                // An empty reply leaves footerAdapter with the data it already had.
                if (headInfoBeans.size() > 0) {
                    printFooterId = headInfoBeans.get(0).getId() + "";
                    footerAdapter.setData(headInfoBeans.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else {
                    printFooterId = "1";
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, printFooterInfoObserver);
    }

    /**
     * Fetches the order and refreshes every part of the screen from it; onResume, onActivityResult
     * and the update calls all route through here.
     */
    private void loadOrderDetail(String token, String oid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<MaterialDetailBean>() {

            @Override
            public void next(MaterialDetailBean orderResult, int count) {
                // These values are kept so save() and edit() can send the order back unchanged.
                detailBean = orderResult;
                empId = orderResult.getEmp() + "";
                customerId = orderResult.getCid();
                orderDate = orderResult.getDate();

                detailList = orderResult.getDetail();
                detailCount = detailList.size();
                productAdapter.setData(detailList);
                productAdapter.notifyDataSetChanged();
                // An empty warehouse name falls back to a fixed placeholder label.
                String wname = "无";
                if (CommonUtils.isEmpty(orderResult.getWname())) {
                    wname = "无";
                } else {
                    wname = orderResult.getWname();
                }
                tv_wname.setText("出库仓库：" + wname);
                tv_s_name.setText("供应商：" + orderResult.getSupplyName());
                tv_number.setText(orderResult.getNumber());
                tv_date.setText(orderResult.getDate());
                tv_empName.setText(orderResult.getEname());
                // Each amount is parsed as a double and then passed through formatPrice,
                // toPlainNumber and formatSignedAmount in turn; the total and the amount due are
                // both built from getMoney.
                String totalprice = CommonUtils.formatPrice(Double.parseDouble(orderResult.getMoney()));
                String totalprice2 = CommonUtils.toPlainNumber(totalprice);
                totalprice2 = CommonUtils.formatSignedAmount(totalprice2);
                tv_totalprice.setText("合计：￥" + totalprice2);
                String shouldpay = CommonUtils.formatPrice(Double.parseDouble(orderResult.getMoney()));
                String shouldpay2 = CommonUtils.toPlainNumber(shouldpay);
                shouldpay2 = CommonUtils.formatSignedAmount(shouldpay2);
                tv_shouldPay.setText("￥" + shouldpay2);
                String paySum = CommonUtils.formatPrice(Double.parseDouble(orderResult.getPaySum()));
                String paySum2 = CommonUtils.toPlainNumber(paySum);
                paySum2 = CommonUtils.formatSignedAmount(paySum2);
                tv_paySum.setText("￥" + paySum2);


                // The field is updated so cancel() can restore this remark after an unsaved edit.
                remark = orderResult.getRemark();
                if (CommonUtils.isEmpty(orderResult.getRemark())) {
                    lv_remark.setVisibility(View.GONE);
                } else {
                    lv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(orderResult.getRemark());
                }
                accountAdapter.setPays(orderResult.getPays());
                accountAdapter.notifyDataSetChanged();

                // Copies every line into the local cart store as a checked item with material id,
                // spec id, price, remark, specs, number and packing; the amount string is parsed
                // as a float.
                for (MaterialDetailBean.DetailBean bean : orderResult.getDetail()) {
                    LocalMPBean3 cartItem = new LocalMPBean3();
                    cartItem.setPid(bean.getMid());
                    cartItem.setPrice(bean.getPrice());
                    cartItem.setSpid(bean.getMsid());
                    cartItem.setUnit(Float.parseFloat(bean.getAmount()));
                    cartItem.setRemark(bean.getRemark());
                    cartItem.setName(bean.getMname());
                    cartItem.setSpec1(bean.getMspec1());
                    cartItem.setSpec2(bean.getMspec2());
                    cartItem.setNumber(bean.getMnumber());
                    cartItem.setPacking(bean.getPacking());
                    cartItem.setInter(bean.getInter());
                    cartItem.setIsCheck(true);
                    LocalMPBean3Store.getInstance().insert(cartItem);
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

        MaterialManagerModel.getInstance().orderDetail(token, oid, detailObserver);

    }

    /**
     * Kept in a field so a new load can hand the previous observer to disposeObserver.
     */
    private BaseHttpObserver<MaterialDetailBean> detailObserver;
    /**
     * Shared by every write call; each one replaces it, so only the latest assignment stays
     * referenced.
     */
    private BaseHttpObserver<String> saveObserver;


    /**
     * Reads the column list from the packaged assets through the class loader in 20-character
     * chunks. Any exception, including a missing resource that leaves the stream null, is printed
     * and yields "[]".
     */
    private String loadColumnsJson() {
        try {
            StringBuffer buffer = new StringBuffer();
            InputStream ss = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/column_material_return_detail.json");
            InputStreamReader inputStreamReader = new InputStreamReader(ss);
            char[] bb = new char[20];
            int n;
            while ((n = inputStreamReader.read(bb)) != -1) {
                String str = new String(bb, 0, n);
                buffer.append(str);
            }
            ss.close();
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    /**
     * Both lists get vertical linear layouts with nested scrolling off; productAdapter also
     * receives this activity through setActivity.
     */
    private void initAdapters() {
        productAdapter = new ProductListForReturnAdapter(this);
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
     * Changes selectedColumns outside the tag callbacks: a check appends the key without checking
     * for an existing entry, and an uncheck removes one matching entry.
     */
    public void toggleColumn(String column, boolean checked) {
        if (checked) {
            selectedColumns.add(column);
        } else {
            selectedColumns.remove(column);
        }
    }

    /**
     * Builds editDialog from the line-edit layout with the same full-width, bottom-anchored sizing
     * as the print sheet; updateOrderDetail dismisses it on success.
     */
    private void initTipDialog() {
        editDialogView = View.inflate(this, R.layout.dialog_edit_orderdetail, null);
        editDialog = new Dialog(this, R.style.dialog);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams layoutParams = editDialogView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        editDialogView.setLayoutParams(layoutParams);

        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Shows the dialog built once in onCreate, so earlier column picks and footer lines are still
     * there.
     */
    @OnClick(R.id.tv_print)
    public void print() {
        printDialog.show();
    }

    /**
     * Sends the new state and reason for subOrderCode and reloads the order on success.
     */
    private void updateOrderState(String token, String subOrderCode, String state, String reason) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String o, int count) {
                loadOrderDetail(token, orderId);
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
        OrderManagerModel.getInstance().setOrderState(token, subOrderCode, state, reason, saveObserver);
    }

    /**
     * Sends the typed remark with the stored order fields and productJson through updateOrder; the
     * last two arguments are empty strings.
     */
    @OnClick(R.id.save)
    public void save() {
        // This local remark shadows the field, which changes only when the reload after a
        // successful save completes.
        String remark = et_remark.getText().toString();
        updateOrder(token, companyCode, orderId, empId, customerId, attachment, tag, count + "", orderDate, note, extra, remark, productJson, "", "");
    }
}
