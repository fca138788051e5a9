/*
 * Lets an employee build and submit a material take-out record against one warehouse. The product
 * rows live in the shared LocalMPBean4Store singleton. The picker screen opened by product fills
 * the store, the list's tap, swipe-delete and select-all handlers edit it, and the adapter is
 * reloaded from it after each change. onCreate reads the session values from SpUtils, then
 * requests a record number and the warehouse list from MaterialManagerModel. confirm turns the
 * checked rows into a JSON array and submits it with that number. A successful submit shows a
 * short tip dialog, remembers the warehouse, removes the checked rows from the store and fetches a
 * fresh number.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter4;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean4;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.LocalMPBean4Store;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveOutActivity extends BaseActivity {
    private int shoesRole;

    private String companyId;
    private String employeeId;
    private String employeeName;
    private String token;

    /**
     * Holds the current warehouse. It starts from the values saved after the last successful
     * submit, is replaced by the first entry of the loaded list, and changes again when the user
     * picks one. While the id is empty, product() refuses to open the picker screen.
     */
    private String warehouseId;
    private String warehouseName;

    /**
     * Holds the JSON array built by the latest confirm, which rebuilds it each time.
     */
    private String productsJson = "[]";
    private MaterialProductMallListAdapter4 productAdapter;
    private int pageIndex = 1;

    /**
     * Filled by loadWareList with one id/name entry per warehouse. The picker dialog is built over
     * this list.
     */
    private List<CompanyAccountBean> wareList = new ArrayList<>();
    /**
     * Stays null when the warehouse list comes back empty or fails to load. In that case wname
     * shows a toast instead of the picker.
     */
    private AccountPickerDialog warePicker;

    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.et_onumber)
    EditText et_onumber;
    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.lv_employee)
    LinearLayout lv_employee;

    /**
     * Created by initTipDialog during onCreate. text is the dialog's message view, which
     * submitRecord fills after a successful submit.
     */
    private Dialog dialog;
    private TextView text;

    /**
     * Each request observer is kept in a field so a repeat call and onDestroy can pass it to
     * disposeObserver.
     */
    private BaseHttpObserver<String> submitObserver;
    private BaseHttpObserver<String> recordNumObserver;
    /**
     * Sends the record with the given number, warehouse id, employee id, remarks, timestamp and
     * product JSON. next receives the new record's id, error shows the exception text, and
     * complete hides the loading indicator.
     */
    private void submitRecord(final String token, final String number, final String wid, final String eid, final String remarks, final String date, final String mperlist){
        showLoading("");
        // Any earlier submit observer is passed to disposeObserver before the field is replaced,
        // so the field always refers to the latest request.
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(final String id, int count) {
                // The span changes only how its characters are drawn: link_color, no underline.
                // Opening the record is done by the click listener set on the whole TextView
                // below.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                    }

                    @Override
                    public void updateDrawState(@NonNull final TextPaint ds) {
                        super.updateDrawState(ds);
                        final int color = getResources().getColor(R.color.link_color);
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                };
                // setSpan(5, 9) covers characters 5 through 8, the four characters after the
                // full-width exclamation mark in the nine-character message.
                final SpannableStringBuilder style=new SpannableStringBuilder();
                //设置文字
                style.append("领料成功！点击查看");
                //设置部分文字点击事件
                style.setSpan(clickableSpan,5,9,0);
                //配置给TextView
                text.setText(style);
                // The listener is replaced on every success, so a tap always opens the record
                // created most recently, passing its id as order_id.
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReceiveOutActivity.this, ReceiveOutListActivity.class);
                        intent.putExtra("order_id", id);
                        startActivity(intent);
                    }
                });
                dialog.show();
                // The tip closes itself 2000 ms after it is shown. A tap before then opens the
                // record list.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2000);
                // Saves the warehouse used for this record as the default that onCreate reads next
                // time.
                SpUtils.getInstance(ReceiveOutActivity.this).putString("warehouse_name", warehouseName);
                SpUtils.getInstance(ReceiveOutActivity.this).putString("warehouse_id", wid);
                // Checked rows count as submitted and are removed from the store, while unchecked
                // rows stay for a later record. The totals and the adapter are then reloaded from
                // the store.
                LocalMPBean4Store.getInstance().deleteChecked();
                refreshTotal(LocalMPBean4Store.getInstance().getAll());
                productAdapter.setItems(LocalMPBean4Store.getInstance().getAll());
                productAdapter.notifyDataSetChanged();
                // Fetches a new number so the next record does not reuse the one just submitted.
                loadRecordNum(token);
            }

            @Override
            public void error(ApiException err) {
                ToastUtils.showText(err.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        MaterialManagerModel.getInstance().createOutRecord(token, number, wid, eid, remarks, date, mperlist, submitObserver);
    }

    /**
     * Asks the server for a record number and puts it into et_onumber. The user can still edit it
     * there before confirm reads it.
     */
    private void loadRecordNum(String token){
        showLoading("");
        BaseHttpObserver.disposeObserver(recordNumObserver);
        recordNumObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String number, int count) {
                et_onumber.setText(number);
            }

            @Override
            public void error(ApiException err) {
                ToastUtils.showText(err.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        MaterialManagerModel.getInstance().generateOutRecordNum(token, recordNumObserver);
    }

    /**
     * Must run before any list handler fires, because the select-all box, the warehouse picker and
     * the submit callback all use productAdapter. The adapter starts with whatever the store
     * already holds, so rows left from an earlier visit reappear with their saved check flags.
     */
    private void initProductList() {
        productAdapter = new MaterialProductMallListAdapter4(this);
        productAdapter.setItems(LocalMPBean4Store.getInstance().getAll());
        refreshTotal(LocalMPBean4Store.getInstance().getAll());
        productAdapter.setReceiveOutActivity(this);

        DefaultItemDecoration decoration = new DefaultItemDecoration(
                getResources().getColor(R.color.divider), -1, getResources().getDimensionPixelSize(R.dimen.one_dp));
        rv_product_list.addItemDecoration(decoration);

        // 设置监听器。
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ReceiveOutActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.eighty_dp));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red_EE0000);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.divider));
                rightMenu.addMenuItem(deleteItem);
            }
        });

        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                LocalMPBean4Store.getInstance().deleteById(productAdapter.getItems().get(adapterPosition).getKey());
                productAdapter.getItems().remove(adapterPosition);
                productAdapter.notifyItemRemoved(adapterPosition);
                refreshTotal(productAdapter.getItems());
            }
        });

        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                if(productAdapter.getItems().get(adapterPosition).getIsCheck()){
                    productAdapter.getItems().get(adapterPosition).setIsCheck(false);
                }else{
                    productAdapter.getItems().get(adapterPosition).setIsCheck(true);
                }
                LocalMPBean4Store.getInstance().update(productAdapter.getItems().get(adapterPosition));
                productAdapter.notifyItemChanged(adapterPosition);
                refreshTotal(productAdapter.getItems());
            }
        });

        rv_product_list.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        rv_product_list.setAdapter(productAdapter);
    }

    private BaseHttpObserver<MaterialWareListBean> wareListObserver;
    /**
     * onCreate passes page 1 with a limit of 10000, so all warehouses arrive in one page and the
     * picker needs no paging.
     */
    private void loadWareList(final String token, final String pageIndex, final String pageLimit, final String search, final String wid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(wareListObserver);
        wareListObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(final MaterialWareListBean data, int count) {
                // With at least one warehouse, each one is copied into wareList as an id/name
                // pair, and the first becomes the current warehouse, replacing the saved default.
                // A total above 0 is taken to mean getData() has an entry at index 0. With no
                // warehouses, only a toast is shown, the saved default stays, and no picker is
                // built.
                if (data.getTotal() > 0) {
                    for (MaterialWareListBean.DataBean productBean : data.getData()) {
                        CompanyAccountBean accountBean = new CompanyAccountBean();
                        accountBean.setId("" + productBean.getId());
                        accountBean.setName(productBean.getName());
                        wareList.add(accountBean);
                    }
                    warehouseId = "" + data.getData().get(0).getId();
                    warehouseName = data.getData().get(0).getName();
                    tv_wname.setText(warehouseName);
                    // The picker is built only here, after wareList has been filled.
                    initWarePicker();
                }else{
                    ToastUtils.showText("请先添加采购仓库！");
                }
            }

            @Override
            public void error(ApiException err) {
                ToastUtils.showText(err.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };

        MaterialManagerModel.getInstance().listWare(token, pageIndex, pageLimit, search, wid, wareListObserver);
    }

    private void initWarePicker() {
        // Choosing a warehouse empties the store, because its products were picked under the
        // previous wid. The adapter and totals are then reset to the empty list.
        warePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean selectedAccount) {
                warehouseName = selectedAccount.getName();
                warehouseId = selectedAccount.getId();
                tv_wname.setText(warehouseName);
                LocalMPBean4Store.getInstance().deleteAll();
                productAdapter.setItems(LocalMPBean4Store.getInstance().getAll());
                productAdapter.notifyDataSetChanged();
                refreshTotal(productAdapter.getItems());
            }
        }, wareList);

        warePicker.setCancelable(true);
        warePicker.setScrollLoopEnabled(false);
        warePicker.setAnimationEnabled(true);
    }

    private View dialogView;

    /**
     * Builds the tip dialog once: centered, animated, with a transparent background and nothing
     * dimmed behind it. The image view is hidden so only the message text shows.
     */
    private void initTipDialog() {
        dialogView = View.inflate(this, R.layout.dialog_tip, null);
        dialog = new Dialog(this, R.style.dialog_style);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        dialogView.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);// 居中
        window.setWindowAnimations(R.style.BottomDialog_Animation);// 添加动画
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView iTip = dialogView.findViewById(R.id.tv_tip);
        iTip.setVisibility(View.GONE);
        text = dialogView.findViewById(R.id.tv_context);
    }

    /**
     * Sets the activity window's alpha, where 1 is fully opaque and 0 fully transparent.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams layoutParams =getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Counts and sums only checked rows, each adding price times unit. For example, two checked
     * rows priced 12.5 with unit 4 and 3 with unit 2 give a total of 50 + 6 = 56 and a count of 2;
     * an unchecked row adds nothing. A price that Float.parseFloat cannot read throws
     * NumberFormatException.
     */
    public void refreshTotal(final List<LocalMPBean4> list) {
        int choose = 0;
        float total = 0;
        for (LocalMPBean4 bean : list) {
            if (bean.getIsCheck()) {
                total += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                choose++;
            }
        }

        String price = CommonUtils.formatPrice(total);
        String plainPrice = CommonUtils.toPlainNumber(price);
        // Integer and fraction are split at the first '.'. For "1234.50", "1234" goes through
        // formatThousands, and ".50" is appended unchanged.
        price = CommonUtils.formatSignedAmount(plainPrice);

        // Shows the amount after a ￥ sign, along with the number of checked rows.
        tv_total_p_price.setText("￥" + price);
        tv_num.setText("已选" + choose + "种商品");
    }

    public void back(View view) {
        finish();
    }

    /**
     * Bound to the employee row. A tap on it does nothing.
     */
    @OnClick(R.id.lv_employee)
    public void lv_employee(){

    }

    /**
     * Opens the picker with the current warehouse preselected, passed as a new bean that carries
     * its name and id.
     */
    @OnClick(R.id.tv_wname)
    public void wname() {
        if (warePicker != null) {
            CompanyAccountBean accountBean = new CompanyAccountBean();
            accountBean.setName(warehouseName);
            accountBean.setId(warehouseId);
            warePicker.show(accountBean);
        } else {
            ToastUtils.showText("暂无采购仓库！");
        }
    }

    /**
     * Requires a warehouse id and passes it as wid. The picker screen's result comes back through
     * onActivityResult.
     */
    @OnClick(R.id.product)
    public void product() {
        if(CommonUtils.isEmpty(warehouseId)){
            ToastUtils.showText("请先选择仓库！");
        } else {
            Intent intent = new Intent(ReceiveOutActivity.this, ReceiveOutProductActivity.class);
            intent.putExtra("isSelect", 1);
            intent.putExtra("wid", warehouseId);
            startActivityForResult(intent, 2);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // The size check counts all rows, checked or not. Only checked rows with an amount above 0
        // enter the array, so it can still be "[]", and then nothing is submitted.
        if (productAdapter.getItems().size() > 0) {
            productsJson = "";
            try {
                JSONArray array = new JSONArray();
                for (LocalMPBean4 bean : productAdapter.getItems()) {
                    if (bean.getIsCheck()) {
                        JSONObject object = new JSONObject();
                        object.put("mid", bean.getPid());
                        object.put("msid", bean.getSpid());
                        object.put("amount", bean.getUnit());
                        object.put("price", bean.getPrice());
                        object.put("remark", bean.getRemark());
                        // Rows with an amount of 0 or less are left out even when checked.
                        if(bean.getUnit()>0){
                        array.put(object);}
                    }
                }
                productsJson = array.toString();
            } catch (JSONException e) {
                System.out.println(e.toString());
            }
            if ("[]".equals(productsJson)) {
                ToastUtils.showText("请选择商品！");
                return;
            }
            // The record number is read from the editable field, and the date is the current time
            // at the moment of confirm.
            submitRecord(token, et_onumber.getText().toString(), warehouseId, employeeId, et_remark.getText().toString(), DateUtils.getCurrentDateTime(), productsJson);

        } else {
            ToastUtils.showText("请选择商品！");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the intent is non-null and resultCode is 2. The rows are then
        // read from the store, not from the intent.
        if(data != null){
            if(resultCode == 2){
                List<LocalMPBean4> list = LocalMPBean4Store.getInstance().getAll();
                productAdapter.setItems(list);
                productAdapter.notifyDataSetChanged();
                refreshTotal(list);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before tv_ename is set below. Each SpUtils string read may return
        // null when nothing was saved, and the token is passed on to the requests as read.
        setContentView(R.layout.activity_receive_out);
        ButterKnife.bind(this);

        this.token = SpUtils.getInstance(this).getString("shoes_token", null);
        this.companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        this.employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);

        this.employeeName = SpUtils.getInstance(this).getString("shoes_name", null);
        this.shoesRole = SpUtils.getInstance(this).getInt("shoes_role", 0);
        tv_ename.setText(employeeName);

        // Holds the values saved by the last successful submit, or empty strings when there are
        // none.
        warehouseName = SpUtils.getInstance(this).getString("warehouse_name", "");
        warehouseId = SpUtils.getInstance(this).getString("warehouse_id", "");

        // Both requests start here, and the tip dialog is built before any submit can use it.
        loadRecordNum(token);
        loadWareList(token, "1", "10000", "", "");
        initTipDialog();

        // Select-all sets every row's flag to the box's state, writes each bean back to the store,
        // then refreshes the list and totals.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    for(LocalMPBean4 productBean : productAdapter.getItems()){
                        productBean.setIsCheck(true);
                        LocalMPBean4Store.getInstance().update(productBean);
                    }
                }else{
                    for(LocalMPBean4 productBean : productAdapter.getItems()) {
                        productBean.setIsCheck(false);
                        LocalMPBean4Store.getInstance().update(productBean);
                    }
                }
                productAdapter.notifyDataSetChanged();
                refreshTotal(productAdapter.getItems());
            }
        });
        initProductList();
        // Shows the saved warehouse name until a loaded warehouse list replaces it.
        tv_wname.setText(warehouseName);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // All three request observers are passed to disposeObserver before the activity is
        // destroyed.
        BaseHttpObserver.disposeObserver(submitObserver);
        BaseHttpObserver.disposeObserver(recordNumObserver);
        BaseHttpObserver.disposeObserver(wareListObserver);
        super.onDestroy();
    }
}
