/*
 * Edits an existing material return record. onCreate reads the session values from SpUtils and the
 * MaterialDetailBean passed as the "bean" extra, fills in the number, remark and supplier, then
 * loads warehouses and company accounts over the network. The product rows live in
 * LocalMPBean3Store, which this screen shares with the product picker it launches.
 * onActivityResult reloads the adapter from that store and recomputes the totals through
 * updateTotals. On confirm, checked rows with a positive amount and accounts with an entered price
 * are turned into JSON arrays and sent with editReturn, which finishes the activity on success.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.AccountListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter3;
import com.jalmeria.shoes2.A25175Adapter.SupperOfOrderListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean3;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.LocalMPBean3Store;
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

public class EditMaterialReturnActivity extends BaseActivity {
    private PopupWindow popupWindow;
    private InputMethodManager inputMethodManager;
    private Dialog accountDialog, loadingDialog;
    private View accountDialogView, loadingView;
    private AccountListAdapter accountAdapter;
    private TextView dialogTextView, dialogTextOne, dialogTextTwo, loadingText;
    private EditText dialogEditText;
    private SupperOfOrderListAdapter supplierOrderAdapter;
    private MaterialProductMallListAdapter3 productAdapter;
    /**
     * supplyId starts as the record's supplier, gates the product picker in product() and is
     * replaced when a supplier is picked. warehouseId and warehouseName are first set from the
     * record once the warehouse list loads, then by the picker.
     */
    private String blank = "", token, companyId, employeeId, supplyId, userName, supplyName, warehouseName, warehouseId;
    /**
     * Both hold "[]" until confirm() rebuilds them just before each submit.
     */
    private String productsJson = "[]";
    private String paysJson = "[]";
    private boolean flag = false;
    private BaseHttpObserver<List<CompanyAccountBean>> companyAccountObserver;
    private BaseHttpObserver<String> editObserver;
    private BaseHttpObserver<MaterialWareListBean> warehouseObserver;
    /**
     * Filled by loadWarehouses and handed to AccountPickerDialog. Entries are appended, so each
     * successful load adds to what is already there.
     */
    private List<CompanyAccountBean> warehouseList = new ArrayList<>();

    /**
     * Stays null until the warehouse list returns at least one row, which is what wname() checks
     * before showing it.
     */
    private AccountPickerDialog warehousePicker;

    /**
     * The record being edited, taken from the intent in onCreate. Its id is sent on submit, and
     * its pays and warehouse values seed the account list and the warehouse label.
     */
    private MaterialDetailBean materialDetail;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.et_onumber)
    EditText et_onumber;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_free)
    EditText et_free;
    @BindView(R.id.tv_wname)
    TextView tv_wname;

    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;


    /**
     * Opens the supplier list in select mode. onActivityResult branches on the resultCode, not on
     * this request code 1, so the supplier screen must return result code 1.
     */
    @OnClick(R.id.tv_cname)
    public void lv_customer() {
        Intent intent = new Intent(this, SupplyListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_wname)
    public void wname() {
        if (warehousePicker != null) {
            CompanyAccountBean ca = new CompanyAccountBean();
            ca.setName(warehouseName);
            ca.setId(warehouseId);
            warehousePicker.show(ca);
        } else {
            ToastUtils.showText("暂无采购仓库！");
        }
    }

    @OnClick(R.id.rl_product)
    public void product() {
        if (CommonUtils.isEmpty(supplyId)) {
            ToastUtils.showText("请先选择供应商！");
        } else {
            Intent intent = new Intent(this, EditProductListActivity2.class);
            intent.putExtra("isSelect", 1);
            intent.putExtra("sid", supplyId);
            startActivityForResult(intent, 2);
        }


    }

    @OnClick(R.id.rl_confirm)
    public void confirm() {
        // This tests the total row count, not checked rows. If no row ends up in the product
        // array, the user is asked to pick products instead.
        if (productAdapter.getItems().size() > 0) {
            productsJson = "";
            try {
                JSONArray products = new JSONArray();
                // A row goes into the array only when it is checked and its getUnit() amount is
                // above zero. For example, three checked rows with amounts 2, 0 and 5 give two
                // entries.
                for (LocalMPBean3 b : productAdapter.getItems()) {
                    if (b.getIsCheck()) {
                        JSONObject product = new JSONObject();
                        product.put("mid", b.getPid());
                        product.put("msid", b.getSpid());
                        product.put("amount", b.getUnit());
                        product.put("price", b.getPrice());
                        product.put("remark", b.getRemark());
                        if (b.getUnit()>0) {
                            products.put(product);
                        }
                    }
                }
                productsJson = products.toString();
                if (products.length() == 0) {
                    ToastUtils.showText("请选择商品！");
                    return;
                }

                // One payment entry is made for each account with a non-empty price in the account
                // dialog, with type fixed at "1". An empty pays array is sent as is.
                JSONArray pays = new JSONArray();
                for (CompanyAccountBean b : accountAdapter.getAccounts()) {
                    if (!CommonUtils.isEmpty(b.getPrice())) {
                        JSONObject pc = new JSONObject();
                        pc.put("type", "1");
                        pc.put("way", b.getName());
                        pc.put("money", b.getPrice());
                        pc.put("accountId", b.getId());
                        pays.put(pc);
                    }
                }
                paysJson = pays.toString();
            } catch (JSONException je) {
                System.out.println(je.toString());
            }

            // The date sent is the current time from DateUtils, not the record's original date.
            // The order number and remark are read straight from the edit fields.
            submitEdit(token, materialDetail.getId(), et_onumber.getText().toString(),supplyId, DateUtils.getCurrentDateTime(), et_remark.getText().toString(), warehouseId, productsJson, paysJson);
        } else {
            ToastUtils.showText("请选择商品！");
        }

    }

    @OnClick({R.id.set})
    public void set() {
        accountDialog.show();
    }

    public void back(View view) {
        finish();
    }

    private void submitEdit(final String token, String id, String lno,String sid,String date, String remark, String wid, String goods, String payments) {
        // Any earlier edit request is disposed before a new one starts, so only the latest
        // observer is live. next shows a success toast and finishes the activity, complete hides
        // the loading indicator, and error only shows a toast.
        showLoading("");
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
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
        MaterialManagerModel.getInstance().editReturn(token, id, lno,sid,date, remark, wid, goods, payments, editObserver);
    }

    private void loadCompanyAccounts(final String token, final String cid, String search) {
        // Before the accounts reach the adapter, each saved payment's money is copied onto the
        // account with the same id, so the dialog opens with the record's existing split. An empty
        // result leaves the adapter untouched. This relies on materialDetail having been set in
        // onCreate before initAccountDialog calls this method.
        showLoading("");
        BaseHttpObserver.disposeObserver(companyAccountObserver);
        companyAccountObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(List<CompanyAccountBean> companyAccountBeans, int count) {
                if (companyAccountBeans.size() > 0) {
                    // 回显付款方式
                    for (MaterialDetailBean.PaysBean pb : materialDetail.getPays()){
                        for (CompanyAccountBean cab : companyAccountBeans){
                            if (cab.getId().equals(pb.getAccountId())){
                                cab.setPrice(pb.getMoney());
                            }
                        }
                    }
                    accountAdapter.setAccounts(companyAccountBeans);
                    accountAdapter.notifyDataSetChanged();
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
        EmployeeManagerModel.getInstance().getCompanyAccount(token, cid, search, companyAccountObserver);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 1) {
                String tn = data.getStringExtra("cname");
                String tid = data.getStringExtra("cid");
                tv_cname.setText(tn);
                // The stored rows are kept only when the returned id matches the current supplier.
                // A different id, or no previous supplier, empties the shared store and the
                // adapter. supplyId is updated only after this check, so the check sees the old
                // id.
                if (!CommonUtils.isEmpty(supplyId) && supplyId.equals(tid)) {
                    // 供应商同一个保留产品列表
                } else {
                    // 清空列表
                    LocalMPBean3Store.getInstance().deleteAll();
                    productAdapter.setItems(LocalMPBean3Store.getInstance().getAll());
                    productAdapter.notifyDataSetChanged();
                }
                this.supplyName = tn;
                this.supplyId = tid;
            } else if (resultCode == 2 || resultCode == 3) {
                // The adapter is reset to the store's contents, and the totals are recomputed so
                // the count and price match the new rows.
                List<LocalMPBean3> data2 = LocalMPBean3Store.getInstance().getAll();
                productAdapter.setItems(data2);
                productAdapter.notifyDataSetChanged();
                updateTotals(data2);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_material_return);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);
        userName = SpUtils.getInstance(this).getString("shoes_name", null);
        tv_ename.setText(userName);
        materialDetail = (MaterialDetailBean) getIntent().getSerializableExtra("bean");
        supplyId = materialDetail.getSupply();
        supplyName = materialDetail.getSupplyName();
        et_onumber.setText(materialDetail.getNumber());
        et_remark.setText(materialDetail.getRemark());
        // 仓库列表
        loadWarehouses(token, "1", "10000", "", "");

        initTipDialog();
        initAccountDialog();
        // The header checkbox sets every row's check flag to its own state, then recomputes the
        // totals. It runs only on user taps, after initProductList has created productAdapter.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for (LocalMPBean3 bean : productAdapter.getItems()) {
                    bean.setIsCheck(isChecked);
                }
                productAdapter.notifyDataSetChanged();
                updateTotals(productAdapter.getItems());
            }
        });
        initProductList();


        tv_cname.setText(supplyName);
    }

    private void initWarehousePicker() {
        // Built after each successful warehouse load. A selection updates warehouseId, which
        // confirm() sends, and the label.
        warehousePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean selectedAccount) {
                warehouseName = selectedAccount.getName();
                warehouseId = selectedAccount.getId();
                tv_wname.setText(warehouseName);
            }
        }, warehouseList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoopEnabled(false);
        warehousePicker.setAnimationEnabled(true);
    }

    private void initProductList() {
        // The adapter starts with whatever LocalMPBean3Store already holds, so rows left in the
        // store show at once with their totals. setMaterialReturnActivity gives the adapter a
        // reference to this activity.
        productAdapter = new MaterialProductMallListAdapter3(this);
        productAdapter.setItems(LocalMPBean3Store.getInstance().getAll());
        updateTotals(LocalMPBean3Store.getInstance().getAll());
        productAdapter.setMaterialReturnActivity(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.black_dd), -1, getResources().getDimensionPixelSize(R.dimen.service_divider_width));
        rv_product_list.addItemDecoration(itemDecoration);

        // Each row gets one right-hand swipe item used for deleting it.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(EditMaterialReturnActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.swipe_menu_item_width));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.black_dd));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() { // 菜单点击监听。
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int i) {
                // The row is removed both from the store, by its key, and from the adapter list at
                // index i, so the two stay in step. The totals are then recomputed without it.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                LocalMPBean3Store.getInstance().deleteById(productAdapter.getItems().get(i).getKey());
                productAdapter.getItems().remove(i);
                productAdapter.notifyItemRemoved(i);
                updateTotals(productAdapter.getItems());
            }
        });
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                boolean select;
                // A tap flips the row's check flag. Only checked rows count in updateTotals and in
                // the submitted product array.
                if (productAdapter.getItems().get(adapterPosition).getIsCheck()) {
                    select = false;
                    productAdapter.getItems().get(adapterPosition).setIsCheck(select);
                } else {
                    select = true;
                    productAdapter.getItems().get(adapterPosition).setIsCheck(select);
                }
                productAdapter.notifyItemChanged(adapterPosition);
                updateTotals(productAdapter.getItems());
            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
    }

    /**
     * Sums price × unit over the checked rows and counts them. For example, checked rows with
     * price "12.5" × 2 and "3" × 4 give 25 + 12 = 37.0 and "2" in the count. The price is parsed
     * with Float.parseFloat, so a non-numeric price string throws NumberFormatException. Unchecked
     * rows add nothing, and an empty list gives 0.
     */
    public void updateTotals(List<LocalMPBean3> datas) {
        float order_price = 0f;
        int num = 0;
        for (LocalMPBean3 bean : datas) {
            if (bean.getIsCheck()) {
                order_price += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                num += 1;
            }
        }

        String plainPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(order_price));
        // The price string is split at its first '.': the integer part goes through
        // formatThousands and the rest is appended unchanged. plainPrice must contain a '.', or substring
        // gets -1 and throws.
        tv_total_p_price.setText("￥" + CommonUtils.formatSignedAmount(plainPrice));
        tv_num.setText("已选" + num + "种商品");
    }

    private void initAccountDialog() {
        // Builds a full-width bottom dialog half the screen tall. Its checkbox, customer row and
        // button row are hidden, and confirm and cancel both just dismiss it, so the entered
        // prices stay in the adapter. It ends by loading the accounts, so token and companyId must
        // already be read.
        accountDialogView = View.inflate(this, R.layout.popup_select_account, null);
        accountDialog = new Dialog(this, R.style.popup_dialog);
        accountDialog.setContentView(accountDialogView);
        ViewGroup.LayoutParams layoutParams = accountDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        accountDialogView.setLayoutParams(layoutParams);
        accountDialog.getWindow().setGravity(Gravity.BOTTOM);
        accountDialog.getWindow().setWindowAnimations(R.style.anim_dialog);
        accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView confirm = accountDialogView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
            }
        });
        TextView cancel = accountDialogView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
            }
        });
        CheckBox ck = accountDialogView.findViewById(R.id.ck_common2);
        ck.setVisibility(View.GONE);
        dialogTextOne = accountDialogView.findViewById(R.id.tv_one);
        dialogTextTwo = accountDialogView.findViewById(R.id.tv_two);
        ((LinearLayout) accountDialogView.findViewById(R.id.lv_customer)).setVisibility(View.GONE);
        ((LinearLayout) accountDialogView.findViewById(R.id.ll_button)).setVisibility(View.GONE);
        MaxHeightRecyclerView rv = accountDialogView.findViewById(R.id.rv_list);
        accountAdapter = new AccountListAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(accountAdapter);
        rv.setNestedScrollingEnabled(false);
        loadCompanyAccounts(token, companyId, "");
    }

    private void loadWarehouses(final String token, String offset, String limit, String search, String status) {
        // Each warehouse becomes a CompanyAccountBean, with its id turned into a string, so
        // AccountPickerDialog can list it. After the list is built, the record's own warehouse is
        // shown as the current one. A total of zero only shows a toast and leaves the picker null.
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean warehouseListBean, int count) {
                if (warehouseListBean.getTotal() > 0) {
                    for (MaterialWareListBean.DataBean bean : warehouseListBean.getData()) {
                        CompanyAccountBean companyAccountBean = new CompanyAccountBean();
                        companyAccountBean.setId(bean.getId() + "");
                        companyAccountBean.setName(bean.getName());
                        warehouseList.add(companyAccountBean);
                    }
                    warehouseId = materialDetail.getWid()+"";
                    warehouseName = materialDetail.getWname();
                    tv_wname.setText(warehouseName);
                    initWarehousePicker();
                } else {
                    ToastUtils.showText("请先添加采购仓库！");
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
        MaterialManagerModel.getInstance().listWare(token, offset, limit, search, status, warehouseObserver);
    }


    private void initTipDialog() {
        // Sets up a centred loading dialog with a transparent, undimmed window and its animation
        // image hidden. loadingText is kept as the message view.
        loadingView = View.inflate(this, R.layout.popup_dialog_loading, null);
        loadingDialog = new Dialog(this, R.style.popup_dialog);
        loadingDialog.setContentView(loadingView);
        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        loadingView.setLayoutParams(layoutParams);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.getWindow().setWindowAnimations(R.style.anim_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView iv_anim = loadingView.findViewById(R.id.iv_anim);
        iv_anim.setVisibility(View.GONE);
        loadingText = loadingView.findViewById(R.id.tv_text);
    }


    /**
     * Sets the alpha of the whole activity window: 1.0 is opaque, and lower values let what lies
     * behind show through.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
