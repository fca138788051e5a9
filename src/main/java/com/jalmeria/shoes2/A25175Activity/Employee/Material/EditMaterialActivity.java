/*
 * Loads an existing material order from the MaterialDetailBean passed as the "bean" extra, lets
 * the user change its supplier, warehouse, products, customer, product link, pay type and
 * payments, and resubmits it through MaterialManagerModel.editOrder. onCreate fills the form from
 * the bean, starts the warehouse and account requests, and builds the bottom settings dialog and
 * the product list. The product rows live in the shared LocalMPBean2Store singleton; picker
 * activities and EditProductListActivity change that store, and onActivityResult reloads the
 * adapter from it. confirm turns the checked rows and the filled-in accounts into two JSON arrays
 * and sends them with the form fields.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Adapter.AccountListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter2;
import com.jalmeria.shoes2.A25175Adapter.SupperOfOrderListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean2;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.LocalMPBean2Store;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every picker is started with startActivityForResult, and onActivityResult branches on the
 * returned result code, so each started screen must answer with the code listed there.
 */
public class EditMaterialActivity extends BaseActivity {
    /**
     * Session values are read from SpUtils in onCreate with a null default, so any of them is null
     * if the key was never stored; they are passed as they are to the network calls.
     */
    private String token;
    private String companyId;
    private String employeeId;
    private String userName;

    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.set)
    TextView set;

    @BindView(R.id.et_free)
    EditText et_free;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_onumber)
    EditText et_onumber;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    @BindView(R.id.ck_common)
    CheckBox ck_common;

    //供应商相关
    private String supplyName;
    /**
     * Seeded from the order's supplier; confirm sends it, and product() refuses to open the
     * product picker while it is empty.
     */
    private String supplyId;

    //商品相关
    private MaterialProductMallListAdapter2 productAdapter;
    //产品相关
    private String productId = "";//单一
    /**
     * Rebuilt by confirm from the checked rows just before submitEdit; it keeps its initial "[]"
     * only until the first confirm.
     */
    private String productsJson = "[]";//多个

    //客户相关
    private String customerId = "";
    private String pendingName = "";


    // 弹框相关
    private View settingView;
    private Dialog settingDialog;
    //结算账户
    private AccountListAdapter accountAdapter;
    // 结算相关
    private String paymentsJson = "[]";
    private boolean pendingFlag = false;
    /**
     * Sent to editOrder as the order state string, "1" or "2".
     */
    private int payType = 1;


    //提示弹框相关
    private View loadingView;
    private Dialog loadingDialog;
    private TextView loadingText;

    /**
     * Required: onCreate dereferences it at once, so starting this screen without a serializable
     * "bean" extra fails with a NullPointerException.
     */
    private MaterialDetailBean materialDetail;

    /**
     * Both views sit inside the settings dialog, not the main layout, so they are valid only after
     * initSettingDialog has run; onActivityResult writes picked names into them.
     */
    private TextView customerNameView;
    private TextView productNameView;

    //采购仓库相关
    private String warehouseName;
    /**
     * Starts as the order's warehouse once the list loads, then follows the picker; confirm sends
     * warehouseId as wid.
     */
    private String warehouseId;
    private AccountPickerDialog warehouseSelectPopup;
    /**
     * Filled from the warehouse list and handed to AccountPickerDialog, which reuses
     * CompanyAccountBean to show warehouses.
     */
    private List<CompanyAccountBean> accountList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_material);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);
        userName = SpUtils.getInstance(this).getString("shoes_name", null);
        tv_ename.setText(userName);

        // Supplier id and name come from the bean here; the warehouse fields are set only later,
        // inside the warehouse response.
        materialDetail = (MaterialDetailBean) getIntent().getSerializableExtra("bean");
        supplyId = materialDetail.getSupply();
        supplyName = materialDetail.getSupplyName();
        et_onumber.setText(materialDetail.getNumber());
        et_remark.setText(materialDetail.getRemark());
        et_free.setText(materialDetail.getFreeSum());

        //加载仓库数据
        loadWarehouses(token, "1", "10000", "", "");
        initTipDialog();
        initSettingDialog();
        // The listener only fires on a later user toggle, by which time initProductList below has
        // created productAdapter. Checking or unchecking the box applies to every row and writes
        // each row back to the store, so the choice survives a reload from the store.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (LocalMPBean2 item : productAdapter.getBeans()) {
                    item.setIsCheck(b);
                    LocalMPBean2Store.getInstance().update(item);
                }
                productAdapter.notifyDataSetChanged();
                updateTotal(productAdapter.getBeans());
            }
        });
        // Must run before any result reloads the list, since onActivityResult and updateTotal
        // calls go through productAdapter.
        initProductList();
        tv_cname.setText(supplyName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Writes alpha into the window's LayoutParams; the change is seen only because setAttributes
     * is called with them afterwards.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    //加载采购仓库数据
    private BaseHttpObserver<MaterialWareListBean> warehouseListObserver;

    /**
     * Fills accountList with the warehouses and, only when at least one exists, selects the
     * order's own warehouse and builds the picker.
     */
    private void loadWarehouses(String token, String page, String limit, String name, String remark) {
        showLoading("");
        // The previous observer is passed to disposeObserver before the field is replaced, so a
        // second call does not leave two observers writing the same fields.
        BaseHttpObserver.disposeObserver(warehouseListObserver);
        warehouseListObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean result, int count) {
                // With a total of zero neither the picker nor warehouseId is set, so wname() shows
                // its toast and confirm sends warehouseId as null.
                if (result.getTotal() > 0) {
                    for (MaterialWareListBean.DataBean item : result.getData()) {
                        CompanyAccountBean bean = new CompanyAccountBean();
                        // Warehouse ids are converted to strings so they fit CompanyAccountBean
                        // and compare with the string ids in the order bean.
                        bean.setId(item.getId() + "");
                        bean.setName(item.getName());
                        accountList.add(bean);
                    }
                    // The selection comes from the order bean, not from the first list entry, so
                    // the screen opens on the warehouse the order already has.
                    warehouseId = materialDetail.getWid();
                    warehouseName = materialDetail.getWname();
                    tv_wname.setText(warehouseName);
                    initWarehouseSelector();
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
        MaterialManagerModel.getInstance().listWare(token, page, limit, name, remark, warehouseListObserver);
    }

    //初始化采购仓库选择相关
    private void initWarehouseSelector() {
        // The callback overwrites warehouseId and warehouseName, which confirm later sends;
        // nothing else changes them after loading.
        warehouseSelectPopup = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                warehouseName = account.getName();
                warehouseId = account.getId();
                tv_wname.setText(warehouseName);
            }
        }, accountList);
        warehouseSelectPopup.setCancelable(true);
        warehouseSelectPopup.setScrollLoopEnabled(false);
        warehouseSelectPopup.setAnimationEnabled(true);
    }

    private PopupWindow popupWindow;
    private SupperOfOrderListAdapter orderAdapter;
    private EditText searchInput;
    private TextView popupTextView;
    private InputMethodManager inputMethodManager;

    // 初始化设置弹框
    private void initSettingDialog() {
        // Builds the bottom sheet holding pay type, customer, linked product and settlement
        // accounts; its widgets write straight into activity fields, so no state is read back when
        // it closes.
        settingView = View.inflate(this, R.layout.dialog_material_order_setting, null);
        settingDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        settingDialog.setContentView(settingView);
        // settingView has layout params here because setContentView has just attached it; on a
        // 1080 by 2340 screen the sheet becomes 1080 by 1170 pixels.
        ViewGroup.LayoutParams layoutParams = settingView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels / 2; // 获取屏幕高度一半
        settingView.setLayoutParams(layoutParams);
        settingDialog.getWindow().setGravity(Gravity.BOTTOM); //底部
        settingDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        settingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = settingView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
            }
        });

        TextView tv_confirm = settingView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Confirm only closes the sheet, because every choice made in it is already stored
                // in payType, customerId, productId or the account adapter.
                settingDialog.dismiss();

            }
        });

        CheckBox ck_paytype = settingView.findViewById(R.id.ck_paytype);

        // State 1 starts the box unchecked and any other state starts it checked, with payType
        // seeded to match the box. After that only a user toggle changes it: checked gives 2,
        // unchecked gives 1.
        if (materialDetail.getState() == 1) {
            ck_paytype.setChecked(false);
        } else {
            ck_paytype.setChecked(true);
            payType = 2;
        }
        ck_paytype.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                payType = b ? 2 : 1;
            }
        });

        // Customer and linked product start from the order bean and are replaced only by the
        // results with codes 10 and 11.
        customerNameView = settingView.findViewById(R.id.id_7f0900fe);
        customerNameView.setText(materialDetail.getCname());
        customerId = materialDetail.getCid();

        productNameView = settingView.findViewById(R.id.tv_pname);
        productNameView.setText(materialDetail.getPname());
        productId = materialDetail.getPid();

        // This local is the customer row inside the dialog; it hides the bound field of the same
        // name, which belongs to the main layout.
        LinearLayout lv_customer = settingView.findViewById(R.id.lv_customer);
        lv_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditMaterialActivity.this, CustomerListActivity.class);
                intent.putExtra("isSelect", 1);
                // onActivityResult reads the picked customer from the "cname" and "cid" extras
                // when the result code is 10.
                startActivityForResult(intent, 10);
            }
        });

        LinearLayout lv_product_s = settingView.findViewById(R.id.lv_product_s);
        lv_product_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditMaterialActivity.this, ProductActivity.class);
                intent.putExtra("isSelect", 0);
                // The chosen product arrives as "pname" and "pid" under result code 11.
                startActivityForResult(intent, 11);
            }
        });

        MaxHeightRecyclerView rv_account = settingView.findViewById(R.id.rv_account);
        accountAdapter = new AccountListAdapter(this);
        rv_account.setLayoutManager(new LinearLayoutManager(this));
        rv_account.setAdapter(accountAdapter);
        rv_account.setNestedScrollingEnabled(false);
        // Called last, after accountAdapter is attached to rv_account, because the response writes
        // into that adapter.
        loadAccounts(token, companyId, "");
    }

    //加载结算账户数据
    private BaseHttpObserver<List<CompanyAccountBean>> accountObserver;

    /**
     * Loads the company's settlement accounts and pre-fills each with the amount the order already
     * paid into it.
     */
    private void loadAccounts(String token, String companyId, String state) {
        showLoading("");
        BaseHttpObserver.disposeObserver(accountObserver);
        accountObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(List<CompanyAccountBean> results, int count) {
                if (results.size() > 0) {
                    // Each existing payment is matched to its account by id, e.g. a pay with
                    // accountId "5" and money "100" puts "100" in account "5"; accounts with no
                    // match keep their own price, and pays with no matching account are dropped.
                    for (MaterialDetailBean.PaysBean item : materialDetail.getPays()) {
                        for (CompanyAccountBean account : results) {
                            if (account.getId().equals(item.getAccountId())) {
                                account.setPrice(item.getMoney());
                            }
                        }
                    }
                    // An empty response leaves the adapter's previous accounts in place.
                    accountAdapter.setAccounts(results);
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
        EmployeeManagerModel.getInstance().getCompanyAccount(token, companyId, state, accountObserver);
    }


    // 初始化下单商品列表
    private void initProductList() {
        // The adapter gets this activity through setEditActivity, so row widgets can call the
        // public updateTotal.
        productAdapter = new MaterialProductMallListAdapter2(this);
        // Rows come from the shared store, so whatever an earlier screen put there is shown as the
        // order's products.
        productAdapter.setBeans(LocalMPBean2Store.getInstance().getAll());
        updateTotal(LocalMPBean2Store.getInstance().getAll());
        productAdapter.setEditActivity(this);

        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.white), -1, getResources().getDimensionPixelSize(R.dimen.default_distance_10));
        rv_product_list.addItemDecoration(decoration);

        // 设置侧滑删除
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(EditMaterialActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.app_size_60));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                rightMenu.addMenuItem(deleteItem);
            }
        });

        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int pos) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();

                //移出本地Bean缓存
                LocalMPBean2Store.getInstance().deleteById(productAdapter.getBeans().get(pos).getKey());

                // After the removal pos names the next row, so notifyItemRemoved must use the same
                // pos before anything else changes the list.
                productAdapter.getBeans().remove(pos);
                productAdapter.notifyItemRemoved(pos);
                updateTotal(productAdapter.getBeans());
            }
        });

        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Flips the row's check flag and saves it to the store; only checked rows count in
                // updateTotal and go into the submitted products.
                productAdapter.getBeans().get(position).setIsCheck(!productAdapter.getBeans().get(position).getIsCheck());
                LocalMPBean2Store.getInstance().update(productAdapter.getBeans().get(position));
                productAdapter.notifyItemChanged(position);
                updateTotal(productAdapter.getBeans());
            }
        });

        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
    }

    // 更新产品总价
    public void updateTotal(List<LocalMPBean2> beans) {
        // Sums price times unit over checked rows only: a checked row at "12.5" with unit 4 and
        // one at "3" with unit 2 give 50 + 6 = 56 and a count of 2, while an empty list gives 0
        // and 0.
        float price = 0;
        int product = 0;
        for (LocalMPBean2 item : beans) {
            if (item.getIsCheck()) {
                // Float.parseFloat throws NumberFormatException for a price that is not numeric,
                // and float addition can leave small rounding errors before formatPrice.
                price += Float.parseFloat(item.getPrice()) * item.getUnit();
                product += 1;
            }
        }
        // plainPrice must contain a "." or indexOf returns -1 and substring throws. With "1234567.80",
        // the integer part 1234567 goes to formatThousands and ".80" is appended unchanged.
        String plainPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(price));
        tv_total_p_price.setText("￥" + CommonUtils.formatSignedAmount(plainPrice));
        // The count is the number of checked rows, not the sum of their units.
        tv_num.setText("已选" + product + "种商品");
    }

    @OnClick(R.id.set)
    public void set() {
        // The dialog was built once in onCreate, so reopening it keeps all earlier choices.
        settingDialog.show();
    }

    @OnClick(R.id.tv_wname)
    public void wname() {
        // The picker exists only after a warehouse list with at least one entry has arrived, so
        // before that or after a failed load a toast is shown.
        if (warehouseSelectPopup != null) {
            CompanyAccountBean bean = new CompanyAccountBean();
            bean.setName(warehouseName);
            bean.setId(warehouseId);
            // A fresh bean carries the current id and name into show, so the picker is given the
            // current selection.
            warehouseSelectPopup.show(bean);
        } else {
            ToastUtils.showText("暂无采购仓库！");
        }
    }


    @OnClick(R.id.lv_product)
    public void product() {
        // Products are listed per supplier ("sid"), so the picker is blocked until a supplier id
        // is known.
        if (CommonUtils.isEmpty(supplyId)) {
            ToastUtils.showText("请先选择供应商！");
        } else {
            Intent intent = new Intent(EditMaterialActivity.this, EditProductListActivity.class);
            intent.putExtra("isSelect", 1);
            intent.putExtra("sid", supplyId);
            // The product screen changes LocalMPBean2Store; onActivityResult reloads the list from
            // it on result code 2 or 3.
            startActivityForResult(intent, 2);
        }
    }

    private BaseHttpObserver<String> saveObserver;

    /**
     * Arguments are passed to editOrder in the same order; state carries payType, mps the product
     * array and pays the payment array, all as strings.
     */
    private void submitEdit(String token, String id, String number, String supply, String date, String remark, String pid, String cid, String wid, String state, String mps, String pays, String freesum) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.showText("编辑成功！");
                // Only a successful response closes the screen; on error the toast shows the
                // exception and the user stays on the form.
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
        MaterialManagerModel.getInstance().editOrder(token, id, number, supply, date, remark, pid, cid, wid, state, mps, pays,freesum,saveObserver);
    }


    @OnClick(R.id.tv_cname)
    public void lv_customer() {
        // Despite its name, this handler opens the supplier list, and the choice returns under
        // result code 1.
        Intent intent = new Intent(this, SupplyListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, such as leaving a picker with back, changes nothing.
        if (data != null) {
            if (resultCode == 1) {
                String cname = data.getStringExtra("cname");
                String cid = data.getStringExtra("cid");
                tv_cname.setText(cname);
                // If the same supplier comes back, e.g. supplyId "7" and cid "7", the rows are
                // kept; any other id, or an empty current id, clears the store and list, because
                // the rows belong to the old supplier.
                if (!CommonUtils.isEmpty(supplyId) && supplyId.equals(cid)) {

                } else {
                    // The store is cleared before the adapter is refilled from it, so the adapter
                    // and the store stay in agreement.
                    LocalMPBean2Store.getInstance().deleteAll();
                    productAdapter.setBeans(LocalMPBean2Store.getInstance().getAll());
                    productAdapter.notifyDataSetChanged();
                    updateTotal(productAdapter.getBeans());
                }
                supplyName = cname;
                supplyId = cid;

            } else if (resultCode == 2) {
                // Codes 2 and 3 both take the rows the product screen left in the store and
                // recompute the total from them.
                List<LocalMPBean2> localBeans = LocalMPBean2Store.getInstance().getAll();
                productAdapter.setBeans(localBeans);
                productAdapter.notifyDataSetChanged();
                updateTotal(localBeans);

            } else if (resultCode == 10) {
                //客户
                String cname = data.getStringExtra("cname");
                // The customer id is replaced even when the picker returns no "cid", which makes
                // it null.
                customerId = data.getStringExtra("cid");
                customerNameView.setText(cname);
            } else if (resultCode == 11) {//商品
                String pname = data.getStringExtra("pname");
                productId = data.getStringExtra("pid");
                productNameView.setText(pname);
            } else if (resultCode == 3) {
                // Same reload as result code 2, taken on result code 3.
                List<LocalMPBean2> localBeans = LocalMPBean2Store.getInstance().getAll();
                productAdapter.setBeans(localBeans);
                productAdapter.notifyDataSetChanged();
                updateTotal(localBeans);
            }
        }

    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // The check counts all rows, checked or not, so when every row is unchecked the order is
        // sent with products "[]".
        if (productAdapter.getBeans().size() > 0) {
            // Cleared before the JSON is built, so a JSONException before the array is serialized
            // leaves productsJson empty while submitEdit still runs.
            productsJson = "";
            //生成JSON products
            try {
                JSONArray jsonArray = new JSONArray();
                for (LocalMPBean2 item : productAdapter.getBeans()) {
                    if (item.getIsCheck()) {
                        JSONObject json = new JSONObject();
                        json.put("mid", item.getPid());
                        json.put("msid", item.getSpid());
                        json.put("amount", item.getUnit());
                        json.put("price", item.getPrice());
                        json.put("remark", item.getRemark());
                        // A checked row with unit 0 or less is left out; e.g. rows checked with
                        // unit 3, checked with unit 0 and unchecked with unit 5 give one entry.
                        if (item.getUnit() > 0) {
                            jsonArray.put(json);
                        }
                    }
                }
                productsJson = jsonArray.toString();

                //生成JSON Payments
                JSONArray payJsonArray = new JSONArray();
                // A non-empty discount field becomes a type "2" payment with no account, placed
                // before the account payments; the same text is also sent on its own as freesum.
                if (!CommonUtils.isEmpty(et_free.getText().toString())) {
                    JSONObject payJson = new JSONObject();
                    payJson.put("type", "2");
                    payJson.put("way", "优惠金额");
                    payJson.put("money", et_free.getText().toString());
                    payJson.put("accountId", "");
                    payJsonArray.put(payJson);
                }
                // Each account whose price field is filled becomes one type "1" payment keyed by
                // its account id; accounts left empty are not sent.
                for (CompanyAccountBean item : accountAdapter.getAccounts()) {
                    if (!CommonUtils.isEmpty(item.getPrice())) {
                        JSONObject payJson = new JSONObject();
                        payJson.put("type", "1");
                        payJson.put("way", item.getName());
                        payJson.put("money", item.getPrice());
                        payJson.put("accountId", item.getId());
                        payJsonArray.put(payJson);
                    }
                }
                paymentsJson = payJsonArray.toString();
            } catch (JSONException e) {
                System.out.println(e.toString());
            }
            // The date sent is the current time from DateUtils, not the order's original date.
            submitEdit(token, materialDetail.getId(), et_onumber.getText().toString(), supplyId, DateUtils.getCurrentDateTime(), et_remark.getText().toString(), productId, customerId, warehouseId, "" + payType,productsJson, paymentsJson,et_free.getText().toString());
        } else {
            ToastUtils.showText("请选择商品！");
        }
    }


    //初始化提示框
    private void initTipDialog() {
        // Builds the centered tip dialog with its icon hidden and no dimming behind it;
        // loadingText is kept so the dialog's text view can be reached later.
        loadingView = View.inflate(this, R.layout.dialog_loading_tip, null);
        loadingDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        loadingDialog.setContentView(loadingView);
        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        loadingView.setLayoutParams(layoutParams);
        loadingDialog.getWindow().setGravity(Gravity.CENTER); //居中
        loadingDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView img_icon = loadingView.findViewById(R.id.img_icon);
        img_icon.setVisibility(View.GONE);

        loadingText = loadingView.findViewById(R.id.tv_loading_text);
    }

    /**
     * Leaves without saving; rows already changed in LocalMPBean2Store stay changed, because the
     * screen writes to the store directly.
     */
    public void back(View view) {
        finish();
    }
}
