/*
 * Builds and submits a material return order: a supplier, a warehouse, products picked from a
 * local cart, and payments per company account. On creation it reads the session values from
 * SpUtils, asks the server for a return number, loads warehouses and company accounts, and fills
 * the product list from LocalMPBeanStore. That store is the shared state: check toggles, swipe
 * deletions and product-picker results all write to it, and the adapter and totals are rebuilt
 * from it. Confirming turns the checked products and the paid accounts into JSON and submits them.
 * On success the checked items leave the store, the supplier is saved and a new number is fetched.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalmeria.shoes2.A25175Adapter.AccountListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SupperOfOrderListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.LocalMPBeanStore;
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

public class AddMaterialReturnActivity extends BaseActivity {
    /**
     * Success popup built by initSuccessDialog; submitReturn shows it after a return is created
     * and closes it on a timer.
     */
    private Dialog successDialog;
    private View dialogView;
    /**
     * Bottom sheet of company accounts; the amounts entered there stay in accountAdapter and are
     * read back by confirm.
     */
    private Dialog accountDialog;
    private View accountDialogView;
    private TextView hintText;
    private TextView successText;
    private InputMethodManager inputMethodManager;
    private PopupWindow popupWindow;
    private EditText editText;
    private SupperOfOrderListAdapter supperAdapter;
    private String employeeName;
    private String token;
    private String companyCode;
    private String empId;
    private TextView accountNameView;
    private TextView accountCountView;
    /**
     * Created in initAccountDialog before loadAccounts is called, so the account response always
     * has an adapter to fill.
     */
    private AccountListAdapter accountAdapter;
    /**
     * Starts as the first warehouse loaded from the server, can be replaced from the picker, and
     * is sent with the submission.
     */
    private String warehouseId;
    private String warehouseName;
    /**
     * Restored from preferences in onCreate and replaced by the supplier picker; product() refuses
     * to open the product list while it is empty.
     */
    private String supplyId;
    private String supplyName;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.et_free)
    EditText et_free;
    @BindView(R.id.et_onumber)
    EditText et_onumber;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    /**
     * Holds the rows on screen, loaded from LocalMPBeanStore; every change to a row is also
     * written back to the store.
     */
    private MaterialProductMallListAdapter productAdapter;
    /**
     * Text passed to showLoading by every request in this screen.
     */
    private String placeholder = "";
    /**
     * Built from the checked products in confirm; it starts as an empty JSON array.
     */
    private String productJson = "[]";
    private String accountJson = "[]";
    /**
     * Kept so the next loadAccounts can hand it to disposeObserver before replacing it; the other
     * observer fields work the same way.
     */
    private BaseHttpObserver<List<CompanyAccountBean>> accountObserver;
    private AccountPickerDialog accountPicker;
    private boolean initialized = false;
    /**
     * Warehouses converted to CompanyAccountBean so AccountPickerDialog can list them; the picker
     * is given this same list instance.
     */
    private List<CompanyAccountBean> wareList = new ArrayList<>();

    /**
     * Sends the return order to the server, with product and payment details as JSON array strings
     * built by confirm; date is the current time taken when confirm runs.
     */
    private void submitReturn(String token, String number, String supplyId, String date, String remark,  String warehouseId, String detail,
        String payment) {
        showLoading(placeholder);
        // Disposes any earlier create request before starting a new one, so a double tap leaves
        // only the latest observer attached.
        BaseHttpObserver.disposeObserver(createObserver);
        createObserver = new BaseHttpObserver<String>() {
            // Called with the new order's id; the popup text links to that id's detail screen.
            @Override
            public void next(final String id, int total) {
                SpannableStringBuilder value = new SpannableStringBuilder();
                value.append("新增退货单成功！点击查看");

                ClickableSpan clickableSpanOne = new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        //设置文字颜色
                        ds.setColor(getResources().getColor(R.color.color_237CFF));
                        //设置下划线
                        ds.setUnderlineText(false);
                    }
                };
                // The span covers the last four characters of the message (indices 8 to 11), which
                // carry the link colour with no underline.
                value.setSpan(clickableSpanOne, 8, 12, 0);
                successText.setText(value);
                // Taps are handled by a listener on the whole TextView, which opens
                // MaterialReturnDetailActivity with the new order id.
                successText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddMaterialReturnActivity.this, MaterialReturnDetailActivity.class);
                        intent.putExtra("order_id", id);
                        startActivity(intent);
                    }
                });
                successDialog.show();
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        successDialog.dismiss();
                    }
                };
                // The popup closes on its own 2000 ms after it appears.
                handler.postDelayed(runnable, 2000);
                // Saves the supplier so the next time this screen opens, onCreate restores it.
                SpUtils.getInstance(AddMaterialReturnActivity.this).putString("supply_name", supplyName);
                SpUtils.getInstance(AddMaterialReturnActivity.this).putString("supply_id", AddMaterialReturnActivity.this.supplyId);
                // Only checked rows were submitted, so only they leave the cart; unchecked rows
                // stay, and the list and totals are rebuilt from the store.
                LocalMPBeanStore.getInstance().deleteChecked();
                updateSummary(LocalMPBeanStore.getInstance().getAll());
                productAdapter.setBeans(LocalMPBeanStore.getInstance().getAll());
                productAdapter.notifyDataSetChanged();
                // A fresh return number is requested so the next order does not reuse the
                // submitted one.
                loadReturnNumber(token);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        MaterialManagerModel.getInstance().createReturn(token, number, supplyId, date, remark,  warehouseId, detail,
            payment, createObserver);
    }

    private BaseHttpObserver<String> numberObserver;
    private BaseHttpObserver<String> createObserver;
    private BaseHttpObserver<MaterialWareListBean> wareObserver;

    /**
     * Asks the server for a new return number and writes it into et_onumber, where confirm reads
     * it back.
     */
    private void loadReturnNumber(String token) {
        showLoading(placeholder);
        BaseHttpObserver.disposeObserver(numberObserver);
        numberObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(final String response, int total) {
                et_onumber.setText(response);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };

        MaterialManagerModel.getInstance().generateReturnNum(token, numberObserver);
    }

    /**
     * Loads the company's accounts matching key (onCreate passes an empty key) into the account
     * dialog.
     */
    private void loadAccounts(String token, String cmpCode, String key) {
        showLoading(placeholder);
        BaseHttpObserver.disposeObserver(accountObserver);
        accountObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(final List<CompanyAccountBean> result, int total) {
                // An empty result leaves the adapter's earlier accounts in place instead of
                // clearing them.
                if (result.size() >0) {
                    accountAdapter.setAccounts(result);
                    accountAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        EmployeeManagerModel.getInstance().getCompanyAccount(token, cmpCode, key, accountObserver);
    }

    /**
     * Sets up the product list from the store's current contents, with a summary, a right-swipe
     * delete menu and tap-to-check.
     */
    private void initProductList() {
        productAdapter = new MaterialProductMallListAdapter(this);
        productAdapter.setBeans(LocalMPBeanStore.getInstance().getAll());
        updateSummary(LocalMPBeanStore.getInstance().getAll());
        // Passes this activity to the adapter; updateSummary is public, which allows that.
        productAdapter.setAddReturnActivity(this);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_ffffff), -1,
            getResources().getDimensionPixelSize(R.dimen.x155));
        rv_product_list.addItemDecoration(defaultItemDecoration);//添加分割线
        // Every row gets one red delete item on its right side.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem addItem = new SwipeMenuItem(AddMaterialReturnActivity.this);
                addItem.setWidth(getResources().getDimensionPixelSize(R.dimen.x158));
                addItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                addItem.setBackground(R.color.red);
                addItem.setText("删除");
                addItem.setTextColor(getResources().getColor(R.color.color_ffffff));
                rightMenu.addMenuItem(addItem);
            }
        });
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int position) {
                swipeMenuBridge.closeMenu();
                swipeMenuBridge.getDirection();
                swipeMenuBridge.getPosition();
                // The row is removed from the store by its key first, then from the adapter list
                // at the same position, so both stay in step before the totals are recomputed.
                LocalMPBeanStore.getInstance().deleteById(productAdapter.getBeans().get(position).getKey());
                productAdapter.getBeans().remove(position);
                productAdapter.notifyItemRemoved(position);
                updateSummary(productAdapter.getBeans());
            }
        });
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap toggles the row's check flag and recomputes the total.
                if (productAdapter.getBeans().get(position).getIsCheck()) {
                    productAdapter.getBeans().get(position).setIsCheck(false);
                } else {
                    productAdapter.getBeans().get(position).setIsCheck(true);
                }
                // The new check state is written back to the store so it survives a reload from
                // the store, such as after the product picker returns.
                LocalMPBeanStore.getInstance().update(productAdapter.getBeans().get(position));
                productAdapter.notifyItemChanged(position);
                updateSummary(productAdapter.getBeans());
            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
    }

    /**
     * Builds a bottom sheet, full screen width and half screen height, that lists company accounts
     * for payment amounts, then starts loading those accounts.
     */
    private void initAccountDialog() {
        accountDialogView = View.inflate(this, R.layout.dialog_account, null);
        accountDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        accountDialog.setContentView(accountDialogView);
        ViewGroup.LayoutParams params = accountDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        accountDialogView.setLayoutParams(params);
        accountDialog.getWindow().setGravity(Gravity.BOTTOM);
        accountDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // OK and cancel both only close the sheet; the entered amounts stay in accountAdapter
        // either way.
        accountDialogView.findViewById(R.id.cell_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
            }
        });
        accountDialogView.findViewById(R.id.cell_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
            }
        });
        // The select-all box, the customer row and the add-line row in the shared dialog layout
        // are hidden here.
        CheckBox ck_all = accountDialogView.findViewById(R.id.ck_all);
        ck_all.setVisibility(View.GONE);
        accountNameView = accountDialogView.findViewById(R.id.tv_name);
        accountCountView = accountDialogView.findViewById(R.id.tv_pic_count);
        LinearLayout ll = accountDialogView.findViewById(R.id.lv_customer);
        ll.setVisibility(View.GONE);
        LinearLayout ll_line = accountDialogView.findViewById(R.id.ll_line_add);
        ll_line.setVisibility(View.GONE);
        MaxHeightRecyclerView rv_account = accountDialogView.findViewById(R.id.rv_account);
        accountAdapter = new AccountListAdapter(this);
        rv_account.setLayoutManager(new LinearLayoutManager(this));
        rv_account.setAdapter(accountAdapter);
        rv_account.setNestedScrollingEnabled(false);
        loadAccounts(token, companyCode, "");
    }

    /**
     * Creates the warehouse picker over wareList; choosing an entry updates warehouseId,
     * warehouseName and the label.
     */
    private void initAccountPicker() {
        accountPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                warehouseName = account.getName();
                warehouseId = account.getId();
                tv_wname.setText(warehouseName);
            }
        }, wareList);
        accountPicker.setCancelable(true);
        accountPicker.setScrollLoopEnabled(false);
        accountPicker.setAnimationEnabled(true);
    }

    /**
     * Loads warehouses, adds each to wareList and selects the first one by default; onCreate asks
     * for page "1" with size "10000".
     */
    private void loadWarehouses(String token, String page, String size, String name, String type) {
        showLoading(placeholder);
        BaseHttpObserver.disposeObserver(wareObserver);
        wareObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(final MaterialWareListBean wares, int total) {
                if (wares.getTotal() > 0) {
                    for (MaterialWareListBean.DataBean ware : wares.getData()) {
                        CompanyAccountBean bean = new CompanyAccountBean();
                        // Ids are numbers on the server side and are turned into strings here so
                        // they fit CompanyAccountBean.
                        bean.setId(ware.getId() + "");
                        bean.setName(ware.getName());
                        wareList.add(bean);
                    }
                    warehouseId = wares.getData().get(0).getId() + "";
                    warehouseName = wares.getData().get(0).getName();
                    tv_wname.setText(warehouseName);
                    // The picker is created only once warehouses exist, so until then wname()
                    // shows a toast instead.
                    initAccountPicker();
                } else {
                    // When the total is zero no warehouse is selected and warehouseId stays null.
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
        MaterialManagerModel.getInstance().listWare(token, page, size, name, type, wareObserver);
    }


    /**
     * Prepares a centred popup with no dimming and no picture, whose message view successText is
     * filled by submitReturn.
     */
    private void initSuccessDialog() {
        dialogView = View.inflate(this, R.layout.dialog_success, null);
        successDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        successDialog.setContentView(dialogView);
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        dialogView.setLayoutParams(params);
        successDialog.getWindow().setGravity(Gravity.CENTER);
        successDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        successDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ImageView iv_pic = dialogView.findViewById(R.id.iv_pic);
        iv_pic.setVisibility(View.GONE);
        successText = dialogView.findViewById(R.id.tv_msg);
    }

    /**
     * Sets the alpha of this activity's whole window, where 1 is opaque and 0 is fully
     * transparent.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Totals price times unit over the checked beans only, and counts them. Example: checked beans
     * priced "12.5" with unit 2 and "3" with unit 1 give 28.0 and a count of 2, while unchecked
     * beans add nothing. Each price string must parse as a float.
     */
    public void updateSummary(List<LocalMPBean> beans) {
        float price = 0;
        int count = 0;
        for (LocalMPBean bean : beans) {
            if (bean.getIsCheck()) {
                price += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                count++;
            }
        }
        // The float total goes through CommonUtils formatting before the yuan sign is added in
        // front.
        String plainPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(price));
        String cnyNumber = "￥" + CommonUtils.formatSignedAmount(plainPrice);
        tv_total_p_price.setText(cnyNumber);
        tv_num.setText("已选" + count + "种商品");
    }

    public void back(View view) {
        finish();
    }

    /**
     * Serializes the checked products and the accounts with an amount, then submits. With no rows
     * at all it only shows a toast. With rows but none checked it still submits an empty product
     * array.
     */
    @OnClick(R.id.btn_ok)
    public void confirm() {
        if (productAdapter.getBeans().size() > 0) {
            productJson="";
            try {
                JSONArray array = new JSONArray();
                for (LocalMPBean bean : productAdapter.getBeans()) {
                    if(bean.getIsCheck()){
                    JSONObject object = new JSONObject();
                    object.put("mid", bean.getPid());
                    object.put("msid", bean.getSpid());
                    object.put("amount", bean.getUnit());
                    object.put("price", bean.getPrice());
                    object.put("remark", bean.getRemark());
                    // A checked row with a unit of 0 or less is left out. Example: rows
                    // (unchecked, unit 5), (checked, unit 0) and (checked, unit 3) produce an
                    // array of one object.
                    if(bean.getUnit() >0){
                        array.put(object);
                    }
                    }

                }
                //处理好之后传进去
                productJson = array.toString();
                JSONArray ja = new JSONArray();
                // Only accounts whose price field is not empty become payment entries, each with
                // type "1", the account name as way, and the entered amount.
                for (CompanyAccountBean bn : accountAdapter.getAccounts()) {
                    if (!CommonUtils.isEmpty(bn.getPrice())) {
                        JSONObject object = new JSONObject();
                        object.put("type", "1");
                        object.put("way", bn.getName());
                        object.put("money", bn.getPrice());
                        object.put("accountId", bn.getId());
                        ja.put(object);
                    }
                }
                accountJson = ja.toString();
            } catch (JSONException e) {
                System.out.println(e.toString());
                //尝试处理JSONException
            }
        } else {
            ToastUtils.showText("请选择商品！");
            return;
        }
        // Supplier and warehouse come from fields set by the pickers or defaults, not from the
        // form views.
        submitReturn(token, et_onumber.getText().toString(), supplyId, DateUtils.getCurrentDateTime(), et_remark.getText().toString(),
            warehouseId, productJson, accountJson);
    }

    /**
     * Opens the supplier list in select mode; its answer comes back to onActivityResult with
     * result code 1.
     */
    @OnClick(R.id.tv_cname)
    public void lv_customer() {
        Intent intent = new Intent(this, SupplyListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 1);
    }

    /**
     * Branches on resultCode rather than requestCode: 1 carries a chosen supplier, 2 or 3 mean the
     * store may have changed. A null intent returns early, so nothing is refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 1) {
            String cname = data.getStringExtra("cname");
            String cid = data.getStringExtra("cid");
            tv_cname.setText(cname);
            // The cart is cleared unless a supplier was already set and the returned id equals it.
            // Example: current "7" and returned "7" keeps the cart; current "7" and returned "9",
            // or an empty current id, clears it.
            if (!(!CommonUtils.isEmpty(supplyId) & supplyId.equals(cid))) {
                LocalMPBeanStore.getInstance().deleteAll();
                productAdapter.setBeans(LocalMPBeanStore.getInstance().getAll());
                productAdapter.notifyDataSetChanged();
                updateSummary(productAdapter.getBeans());

            }
            supplyName = cname;
            supplyId = cid;
        } else if (resultCode == 2|| resultCode == 3) {
            // The product picker writes into the store, so the list and totals are rebuilt from
            // the store rather than from the intent.
            List<LocalMPBean> beans = LocalMPBeanStore.getInstance().getAll();
            productAdapter.setBeans(beans);
            productAdapter.notifyDataSetChanged();
            updateSummary(beans);
        }
    }

    /**
     * Views must be bound before anything touches them, and the token must be read before the
     * first requests use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_material_return);
        ButterKnife.bind(this);
        // Session values saved in preferences; each one is null if absent.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", null);
        empId = SpUtils.getInstance(this).getString("shoes_emp", null);
        employeeName = SpUtils.getInstance(this).getString("shoes_name", null);
        tv_ename.setText(employeeName);
        loadReturnNumber(token);
        loadWarehouses(token, "1", "10000", "", "");
        initSuccessDialog();
        initAccountDialog();
        // Check-all applies the state to every row and persists each one, so the total follows the
        // box.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (LocalMPBean order : productAdapter.getBeans()) {
                    order.setIsCheck(isChecked);
                    LocalMPBeanStore.getInstance().update(order);
                }
                productAdapter.notifyDataSetChanged();
                updateSummary(productAdapter.getBeans());
            }
        });
        // Runs after the listener is set, but before the box can be tapped, so productAdapter
        // exists when the listener fires.
        initProductList();
        // Restores the supplier saved by the last successful submission, or an empty string if
        // none was saved.
        supplyName = SpUtils.getInstance(this).getString("supply_name", "");
        supplyId = SpUtils.getInstance(this).getString("supply_id", "");
        tv_cname.setText(supplyName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.lv_product)
    public void product() {
        if (CommonUtils.isEmpty(supplyId)) {
            ToastUtils.showText("请先选择供应商！");
        } else {
            Intent intent = new Intent(this, MaterialProductListActivity.class);
            intent.putExtra("isSelect", 1);
            intent.putExtra("sid", supplyId);
            startActivityForResult(intent, 2);
        }
    }

    @OnClick(R.id.set)
    public void set() {
        accountDialog.show();
    }

    @OnClick(R.id.tv_wname)
    public void wname() {
        if (accountPicker != null) {
            CompanyAccountBean bean = new CompanyAccountBean();
            bean.setName(warehouseName);
            bean.setId(warehouseId);
            accountPicker.show(bean);
        } else {
            ToastUtils.showText("暂无采购仓库！");
        }
    }


}
