/*
 * Builds a material receipt screen around the shared LocalMPBean5Store, which is the one place
 * that holds the lines. Every change made by the picker, the warehouse switch or a successful
 * submit goes into the store first, and reloadLines() then copies it back into the adapter and the
 * totals. onCreate reads the session values, fills the adapter and wires the clicks, then calls
 * initRecord() and finally loadWareList(). Subclasses change the flow through three hooks:
 * initRecord(), onWaresLoaded() and submit(). Each request keeps its observer in a field, so the
 * old one can be disposed before a new request starts and again in onDestroy.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter5;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean5;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.LocalMPBean5Store;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * New material receipt (入库单), started from MaterialInListActivity. The lines come from the shared
 * LocalMPBean5Store, filled by the picker MaterialInProductActivity; only checked lines with an
 * amount above 0 are sent, with the warehouse, employee, receipt number and remark.
 * EditMaterialInActivity reuses this screen for an existing receipt.
 */
public class MaterialInActivity extends BaseActivity {
    /**
     * Read from the "shoes_token" preference and passed to every MaterialManagerModel request; it
     * is null if that preference was never written.
     */
    protected String token;
    protected String employeeId;
    /**
     * Starts as the saved "warehouse_id" value. The base onWaresLoaded or the picker then replaces
     * it, and product() refuses to open the picker while it is empty.
     */
    protected String warehouseId;
    protected String warehouseName;

    /**
     * Shows the store's lines. Subclasses register themselves on it in initRecord().
     */
    protected MaterialProductMallListAdapter5 productAdapter;
    /**
     * The warehouse response converted to CompanyAccountBean entries, which is the type the picker
     * dialog takes.
     */
    private final List<CompanyAccountBean> wareList = new ArrayList<>();
    /**
     * Stays null until a non-empty warehouse list arrives; wname() checks for this before showing
     * the dialog.
     */
    private AccountPickerDialog warePicker;

    protected TextView tv_wname;
    protected EditText et_onumber;
    protected EditText et_remark;
    private TextView tv_num;
    private TextView tv_total_p_price;
    private CheckBox ck_common;
    private SwipeRecyclerView rv_product_list;

    /**
     * Each observer stays in a field so it can be handed to disposeObserver before it is replaced
     * and in onDestroy.
     */
    private BaseHttpObserver<String> submitObserver;
    private BaseHttpObserver<String> recordNumObserver;
    private BaseHttpObserver<MaterialWareListBean> wareListObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_in);
        tv_wname = findViewById(R.id.tv_wname);
        et_onumber = findViewById(R.id.et_onumber);
        et_remark = findViewById(R.id.et_remark);
        tv_num = findViewById(R.id.tv_num);
        tv_total_p_price = findViewById(R.id.tv_total_p_price);
        ck_common = findViewById(R.id.ck_common);
        rv_product_list = findViewById(R.id.rv_product_list);

        // Session values written elsewhere under these preference keys; the employee id goes into
        // every submit.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);
        ((TextView) findViewById(R.id.tv_ename)).setText(SpUtils.getInstance(this).getString("shoes_name", null));
        ((TextView) findViewById(R.id.tv_date)).setText(DateUtils.getCurrentDate());
        // The default "" (rather than null) keeps product()'s isEmpty check and the tv_wname text
        // consistent when no warehouse was saved.
        warehouseName = SpUtils.getInstance(this).getString("warehouse_name", "");
        warehouseId = SpUtils.getInstance(this).getString("warehouse_id", "");

        productAdapter = new MaterialProductMallListAdapter5(this);
        // Lines picked earlier that are still in the store reappear when the screen reopens.
        productAdapter.setItems(LocalMPBean5Store.getInstance().getAll());
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
        // The check-all box writes every line back to the store as well as the adapter. After a
        // submit, deleteChecked() reads the check state from the store, so it must be up to date
        // there.
        ck_common.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (LocalMPBean5 bean : productAdapter.getItems()) {
                bean.setIsCheck(isChecked);
                LocalMPBean5Store.getInstance().update(bean);
            }
            productAdapter.notifyDataSetChanged();
            updateTotal(productAdapter.getItems());
        });
        tv_wname.setOnClickListener(v -> wname());
        findViewById(R.id.product).setOnClickListener(v -> product());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());

        // initRecord runs after the views and adapter exist because an override fills et_onumber,
        // et_remark and the warehouse fields. tv_wname is set afterwards from whatever values
        // initRecord left.
        initRecord();
        tv_wname.setText(warehouseName);
        updateTotal(productAdapter.getItems());
        // The warehouse list loads last; its response calls onWaresLoaded, which a new receipt
        // uses to switch to the first warehouse.
        loadWareList(token);
    }

    /** A new receipt takes its number from the server and registers itself with the adapter. */
    protected void initRecord() {
        productAdapter.setMaterialInActivity(this);
        // Fetches a server-generated receipt number into et_onumber; the same call runs again
        // after each successful submit.
        loadRecordNum(token);
    }

    /** A new receipt starts on the first warehouse of the list. */
    protected void onWaresLoaded(MaterialWareListBean.DataBean first) {
        // Replaces the warehouse restored from preferences with the first one in the list, so the
        // saved value shows only until the list arrives.
        warehouseId = first.getId();
        warehouseName = first.getName();
        tv_wname.setText(warehouseName);
    }

    /** Sends the receipt; on success the sent lines leave the store and a new number is fetched. */
    protected void submit(String number, String remark, String data) {
        showLoading("");
        // The previous submit observer is disposed before the new request starts.
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String id, int count) {
                ToastUtils.showText("入库成功！");
                // Saves the warehouse just used under the keys that onCreate reads.
                SpUtils.getInstance(MaterialInActivity.this).putString("warehouse_name", warehouseName);
                SpUtils.getInstance(MaterialInActivity.this).putString("warehouse_id", warehouseId);
                // Only the checked lines leave the store; unchecked lines stay for the next
                // receipt. reloadLines() then refreshes the list and totals, and a new number is
                // requested.
                LocalMPBean5Store.getInstance().deleteChecked();
                reloadLines();
                loadRecordNum(token);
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
        MaterialManagerModel.getInstance().createInRecord(token, number, warehouseId, employeeId, remark,
                DateUtils.getCurrentDateTime(), data, submitObserver);
    }

    private void loadRecordNum(String token) {
        BaseHttpObserver.disposeObserver(recordNumObserver);
        recordNumObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String number, int count) {
                et_onumber.setText(number);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
            }
        };
        // The response's string is written directly into et_onumber and can still be edited before
        // confirming.
        MaterialManagerModel.getInstance().generateInRecordNum(token, recordNumObserver);
    }

    private void loadWareList(String token) {
        // The loading dialog is dismissed in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(wareListObserver);
        wareListObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean data, int count) {
                // A total of 0 only shows a toast, so warePicker stays null and wname() reports
                // that there is no warehouse.
                if (data.getTotal() > 0) {
                    for (MaterialWareListBean.DataBean ware : data.getData()) {
                        CompanyAccountBean account = new CompanyAccountBean();
                        account.setId(ware.getId());
                        account.setName(ware.getName());
                        wareList.add(account);
                    }
                    // Hands the first warehouse to the hook; the base version selects it and the
                    // edit screen ignores it.
                    onWaresLoaded(data.getData().get(0));
                    // The picker is built only here, after wareList has its entries.
                    initWarePicker();
                } else {
                    ToastUtils.showText("请先添加采购仓库！");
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
        // One page of 10000 brings every warehouse.
        MaterialManagerModel.getInstance().listWare(token, "1", "10000", "", "", wareListObserver);
    }

    private void initWarePicker() {
        // Lines are picked per warehouse, so choosing a warehouse empties the store.
        warePicker = new AccountPickerDialog(this, account -> {
            warehouseName = account.getName();
            warehouseId = account.getId();
            tv_wname.setText(warehouseName);
            // deleteAll() followed by reloadLines() empties the list, so the totals show 0 lines
            // and ￥ with the formatted zero.
            LocalMPBean5Store.getInstance().deleteAll();
            reloadLines();
        }, wareList);
        warePicker.setCancelable(true);
        warePicker.setScrollLoopEnabled(false);
        warePicker.setAnimationEnabled(true);
    }

    /**
     * Re-reads the store and refreshes both the adapter and the totals; it is called after every
     * change made to the store.
     */
    private void reloadLines() {
        List<LocalMPBean5> lines = LocalMPBean5Store.getInstance().getAll();
        productAdapter.setItems(lines);
        productAdapter.notifyDataSetChanged();
        updateTotal(lines);
    }

    /** Sums price × amount over the checked lines, e.g. price "2.5" with amount 4 adds 10. */
    public void updateTotal(List<LocalMPBean5> lines) {
        // Example: checked lines with price "2.5" × 4 and "1.2" × 3, plus one unchecked line, give
        // a total of about 13.6 and a count of 2, shown as "已选2种商品".
        int count = 0;
        float total = 0;
        for (LocalMPBean5 bean : lines) {
            if (bean.getIsCheck()) {
                total += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                count++;
            }
        }
        // The float total passes through formatPrice, toPlainNumber and formatSignedAmount before
        // the ￥ prefix is added.
        String plain = CommonUtils.toPlainNumber(CommonUtils.formatPrice(total));
        tv_total_p_price.setText("￥" + CommonUtils.formatSignedAmount(plain));
        tv_num.setText("已选" + count + "种商品");
    }

    public void wname() {
        if (warePicker != null) {
            // The current warehouse is wrapped as an account and passed to show(), so the dialog
            // receives the current selection.
            CompanyAccountBean account = new CompanyAccountBean();
            account.setName(warehouseName);
            account.setId(warehouseId);
            warePicker.show(account);
        } else {
            ToastUtils.showText("暂无采购仓库！");
        }
    }

    public void product() {
        // The picker lists materials for one warehouse ("wid"), so a warehouse must be chosen
        // first.
        if (CommonUtils.isEmpty(warehouseId)) {
            ToastUtils.showText("请先选择仓库！");
        } else {
            Intent intent = new Intent(this, MaterialInProductActivity.class);
            intent.putExtra("isSelect", 1);
            intent.putExtra("wid", warehouseId);
            // Request code 2; onActivityResult checks only the result code, which is also 2.
            startActivityForResult(intent, 2);
        }
    }

    public void confirm() {
        // This checks all lines, checked or not. Lines are filtered only below, so a list with
        // only unchecked lines still reaches submit with "[]".
        if (productAdapter.getItems().size() == 0) {
            ToastUtils.showText("请选择商品！");
            return;
        }
        String data = "";
        try {
            JSONArray array = new JSONArray();
            for (LocalMPBean5 bean : productAdapter.getItems()) {
                // A line is sent only if it is checked and its amount is above 0. For example, a
                // checked line with amount 4 becomes
                // {"mid":pid,"msid":spid,"amount":4,"price":…,"remark":…}.
                if (bean.getIsCheck() && bean.getUnit() > 0) {
                    JSONObject line = new JSONObject();
                    line.put("mid", bean.getPid());
                    line.put("msid", bean.getSpid());
                    line.put("amount", bean.getUnit());
                    line.put("price", bean.getPrice());
                    line.put("remark", bean.getRemark());
                    array.put(line);
                }
            }
            data = array.toString();
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
        // submit() is the hook: the base class creates a receipt, and EditMaterialInActivity edits
        // the existing one instead.
        submit(et_onumber.getText().toString(), et_remark.getText().toString(), data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker fills the shared store and answers 2.
        if (data != null && resultCode == 2) {
            reloadLines();
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // All three request observers are disposed before the activity is torn down.
        BaseHttpObserver.disposeObserver(submitObserver);
        BaseHttpObserver.disposeObserver(recordNumObserver);
        BaseHttpObserver.disposeObserver(wareListObserver);
        super.onDestroy();
    }
}
