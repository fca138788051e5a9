/*
 * Builds a purchase order for materials from a locally stored cart and sends it to the server.
 * onCreate reads the session values from SpUtils, requests an order number and the warehouse list,
 * builds the loading dialog and the bottom account sheet, and then binds the cart list from
 * LocalMPBeanStore. Picks of supplier, materials, customer and product come back through
 * onActivityResult. Cart edits change both the store and the adapter's list and are followed by
 * updateTotals. confirm turns the checked rows and the payment entries into JSON and calls
 * submitOrder. On success, submitOrder removes the checked items and fetches a fresh order number.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Adapter.AccountListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.LocalMPBeanStore;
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

/**
 * 新增采购单
 */
public class AddMaterialActivity extends BaseActivity {
    /**
     * Session values read from SpUtils in onCreate; token is passed to every server call on this
     * screen.
     */
    private String employeeId;
    private String userName;
    private String companyId;
    private String token;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.et_onumber)
    EditText et_onumber;

    private MaterialProductMallListAdapter productAdapter;

    private InputMethodManager inputMethodManager;

    private Dialog loadingDialog;
    private TextView loadingText;
    private View loadingView;

    /**
     * Only ever holds its initial empty string; nothing in this class reads or writes it
     * afterwards.
     */
    private String unusedText ="";
    /**
     * Set from the "pid" extra when a result with code 11 arrives, and sent in the bills position
     * of submitOrder.
     */
    private String productId ="";
    /**
     * Both start as an empty JSON array and are rebuilt by confirm just before each submit.
     */
    private String productsJson ="[]";
    private String paymentsJson ="[]";
    /**
     * 1 by default, 2 while the debt box in the account sheet is checked; confirm sends it as text
     * in the customerOperate position.
     */
    private int payType = 1;
    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    private Dialog accountDialog;
    private View accountDialogView;
    private AccountListAdapter accountAdapter;
    private boolean flag = false;
    /**
     * Restored from SpUtils in onCreate and written back there after a successful submit, so the
     * last supplier is preselected the next time the screen opens.
     */
    private String supplyName;
    private String supplyId;

    /**
     * Each loader keeps its current observer so that a repeated call can dispose the pending one
     * before starting another.
     */
    private BaseHttpObserver<List<CompanyAccountBean>> accountObserver;
    @BindView(R.id.et_free)
    EditText et_free;
    @BindView(R.id.et_remark)
    EditText et_remark;
    private TextView customerNameView;
    private MaterialDetailBean materialDetail;
    private TextView productNameView;

    /**
     * Defaults to the first warehouse returned by loadWarehouses and is replaced when the user
     * picks one in warehousePicker.
     */
    private String warehouseId;
    private String warehouseName;


    private AccountPickerDialog warehousePicker;
    /**
     * Filled only by loadWarehouses and shared with warehousePicker, which is built from this same
     * list.
     */
    private List<CompanyAccountBean> warehouseList = new ArrayList<>();
    private BaseHttpObserver<MaterialWareListBean> wareObserver;
    private BaseHttpObserver<String> submitObserver;
    private BaseHttpObserver<String> orderNumObserver;

    /**
     * The arguments are forwarded in this order to createOrder; confirm fills them from the form,
     * the cart JSON and the payment JSON.
     */
    private void submitOrder(String token,String orderNum,String supplierId,String createDate,String remark,String bills,String customerId, String warehouseId,String customerOperate,String materialOperateWholesale,String price,String free){
        showLoading("");
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(final String id, int count) {
                // On success, the loading dialog is reused as a two-second notice whose text opens
                // the new order's detail screen.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("新增采购单成功！点击查看");

                // Characters 8 to 12 are the last four of the message, so only the tap prompt is
                // recolored and has no underline; the tap itself is handled by the listener set on
                // the whole TextView below.
                ssb.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View View) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(AddMaterialActivity.this.getResources().getColor(R.color.x1));
                        ds.setUnderlineText(false);
                    }
                }, 8, 12, 0);
                loadingText.setText(ssb);
                loadingText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddMaterialActivity.this, MaterialOrderDetailActivity.class);
                        intent.putExtra("order_id",id);
                        startActivity(intent);
                    }
                });
                loadingDialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 2000);
                // The supplier is saved only after a successful submit, which is why onCreate can
                // restore it.
                SpUtils.getInstance(AddMaterialActivity.this).putString("supply_name",supplyName);
                SpUtils.getInstance(AddMaterialActivity.this).putString("supply_id",supplyId);
                // Only checked rows are dropped from the store; unchecked rows stay in the cart
                // and are reloaded into the adapter on the next two lines.
                LocalMPBeanStore.getInstance().deleteChecked();

                updateTotals(LocalMPBeanStore.getInstance().getAll());
                productAdapter.setBeans(LocalMPBeanStore.getInstance().getAll());
                productAdapter.notifyDataSetChanged();
                // A fresh number is requested so that the next order does not reuse the one just
                // submitted.
                loadOrderNumber(token);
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
        MaterialManagerModel.getInstance().createOrder(token,orderNum,supplierId,createDate,remark,bills,customerId,warehouseId,customerOperate,materialOperateWholesale,price,free,submitObserver);
    }

    /**
     * The server generates the order number and it is written into et_onumber, where the user may
     * still edit it before confirm reads it.
     */
    private void loadOrderNumber(String token){
        showLoading("");
        BaseHttpObserver.disposeObserver(orderNumObserver);
        orderNumObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(final String num, int count) {
                et_onumber.setText(num);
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
        MaterialManagerModel.getInstance().generateOrderNum(token,orderNumObserver);
    }

    /**
     * An empty result leaves the adapter's previous accounts in place, because it is only replaced
     * when at least one account comes back.
     */
    private void loadAccounts(String token,String cid,String name){
        showLoading("");
        BaseHttpObserver.disposeObserver(accountObserver);
        accountObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(final List<CompanyAccountBean> accounts, int count) {
                if(accounts.size() > 0){
                    accountAdapter.setAccounts(accounts);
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
        EmployeeManagerModel.getInstance().getCompanyAccount(token,cid,name,accountObserver);
    }

    /**
     * The adapter and the totals both start from the store's full list; setAddActivity hands the
     * adapter this activity.
     */
    private void initProductList(){
        productAdapter = new MaterialProductMallListAdapter(this);
        productAdapter.setBeans(LocalMPBeanStore.getInstance().getAll());
        updateTotals(LocalMPBeanStore.getInstance().getAll());
        productAdapter.setAddActivity(this);
        rv_product_list.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.x31), -1, getResources().getDimensionPixelSize(R.dimen.x0)));

        // Every row gets one right-side swipe item, a delete button as tall as the row.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                int width = getResources().getDimensionPixelSize(R.dimen.x100);
                SwipeMenuItem deleteItem = new SwipeMenuItem(AddMaterialActivity.this);
                deleteItem.setWidth(width);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.x31));
                rightMenu.addMenuItem(deleteItem);
            }
        });

        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The key must be read before the row is removed from the adapter's list, because
                // the store deletes by that key.
                LocalMPBeanStore.getInstance().deleteById(productAdapter.getBeans().get(adapterPosition).getKey());
                productAdapter.getBeans().remove(adapterPosition);
                productAdapter.notifyItemRemoved(adapterPosition);
                updateTotals(productAdapter.getBeans());
            }
        });

        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap flips the row's checked state, then the totals are recomputed.
                productAdapter.getBeans().get(position).setIsCheck(productAdapter.getBeans().get(position).getIsCheck()?false:true);
                LocalMPBeanStore.getInstance().update(productAdapter.getBeans().get(position));
                productAdapter.notifyItemChanged(position);
                updateTotals(productAdapter.getBeans());
            }
        });

        // Set last, after the menu creator and the listeners are in place, so the adapter is
        // attached to an already configured list.
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
    }

    /**
     * Builds the payment sheet that slides up from the bottom: full screen width, half the screen
     * height, on a transparent window background.
     */
    private void initAccountDialog(){
        accountDialogView = View.inflate(this, R.layout.pu_account_list,null);
        accountDialog = new Dialog(this, R.style.style_7f1200e6);
        accountDialog.setContentView(accountDialogView);//将布局设置给Dialog

        ViewGroup.LayoutParams layoutParams = accountDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels/2;
        accountDialogView.setLayoutParams(layoutParams);
        accountDialog.getWindow().setGravity(Gravity.BOTTOM);//设置Dialog从窗体底部弹出
        accountDialog.getWindow().setWindowAnimations(R.style.AnimBottom);//设置窗口弹出动画
        accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView close = accountDialogView.findViewById(R.id.close);
        TextView commit = accountDialogView.findViewById(R.id.commit);

        // Both buttons only dismiss the sheet; the amounts typed into the account rows stay in
        // accountAdapter and are read by confirm.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
            }
        });

        CheckBox ck_debt = accountDialogView.findViewById(R.id.ck_debt);
        ck_debt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                payType = isChecked?2:1;
            }
        });

        customerNameView = accountDialogView.findViewById(R.id.customer_name);
        productNameView = accountDialogView.findViewById(R.id.tv_pname);

        LinearLayout lv_customer = accountDialogView.findViewById(R.id.lv_customer);

        // The customer and product pickers return through onActivityResult with result codes 10
        // and 11, which fill customerId and productId and the two name views kept above.
        lv_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMaterialActivity.this, CustomerListActivity.class);
                intent.putExtra("isSelect",1);
                startActivityForResult(intent,10);
            }
        });

        LinearLayout lv_product = accountDialogView.findViewById(R.id.lv_product);

        lv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMaterialActivity.this, ProductActivity.class);
                intent.putExtra("isSelect",0);
                startActivityForResult(intent,11);
            }
        });

        MaxHeightRecyclerView rv_account_list = accountDialogView.findViewById(R.id.rv_account_list);

        accountAdapter = new AccountListAdapter(this);
        rv_account_list.setLayoutManager(new LinearLayoutManager(this));
        rv_account_list.setAdapter(accountAdapter);
        rv_account_list.setNestedScrollingEnabled(false);

        // Called only after accountAdapter exists, because the observer's next writes into it.
        loadAccounts(token,companyId,"");

    }

    /**
     * The listener copies the chosen account's name and id into warehouseName and warehouseId and
     * shows the name; the picker wraps warehouseList as it stands when this runs.
     */
    private void initWarehousePicker(){
        warehousePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                AddMaterialActivity.this.warehouseName = account.getName();
                AddMaterialActivity.this.warehouseId = account.getId();
                tv_wname.setText(warehouseName);
            }
        }, warehouseList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoopEnabled(false);
        warehousePicker.setAnimationEnabled(true);
    }

    /**
     * onCreate asks for page "1" with a page size of "10000", so all warehouses come back in one
     * response.
     */
    private void loadWarehouses(String token,String page,String pageSize,String wareName,String id){
        showLoading("");
        BaseHttpObserver.disposeObserver(wareObserver);
        wareObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(final MaterialWareListBean listBean, int count) {
                // Each warehouse is converted to a CompanyAccountBean so the account picker can
                // show it, and the list is appended to without being cleared first.
                if(listBean.getTotal()>0){
                    for(MaterialWareListBean.DataBean dataBean:listBean.getData()){
                        CompanyAccountBean bean = new CompanyAccountBean();
                        bean.setId(dataBean.getId()+"");
                        bean.setName(dataBean.getName());
                        warehouseList.add(bean);
                    }
                    // The first warehouse becomes the default, so an order can be submitted
                    // without opening the picker.
                    warehouseId = listBean.getData().get(0).getId()+"";
                    warehouseName = listBean.getData().get(0).getName();
                    tv_wname.setText(warehouseName);
                    initWarehousePicker();
                }else{
                    // With no warehouses the picker is never built, and the tv_wname click shows a
                    // toast instead.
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
        MaterialManagerModel.getInstance().listWare(token,page,pageSize,wareName,id,wareObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a27_act_add_material);
        // Binding must come before anything touches the @BindView fields, including the
        // order-number callback and updateTotals.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);
        userName = SpUtils.getInstance(this).getString("shoes_name", null);
        tv_ename.setText(userName);
        supplyName = SpUtils.getInstance(this).getString("supply_name", "");
        supplyId = SpUtils.getInstance(this).getString("supply_id", "");
        loadOrderNumber(token);
        // The two requests start one after the other; their callbacks write to different views, so
        // their order does not matter.
        loadWarehouses(token,"1","10000","","");
        // The loading dialog is created here because submitOrder's success handler writes into
        // loadingText.
        initTipDialog();
        initAccountDialog();
        // Checking or unchecking the common box sets every row to that state, saves each row to
        // the store and recomputes totals. productAdapter is created only below, in
        // initProductList.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for(LocalMPBean bean : productAdapter.getBeans()){
                    bean.setIsCheck(isChecked);
                    LocalMPBeanStore.getInstance().update(bean);
                }
                productAdapter.notifyDataSetChanged();
                updateTotals(productAdapter.getBeans());
            }
        });

        // Runs after the session values are read, because the initial list and totals come
        // straight from the store.
        initProductList();
        tv_cname.setText(supplyName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_wname)
    public void wname(){
        // The current selection is wrapped in a new bean and handed to show, so the picker opens
        // at the warehouse now displayed.
        if(warehousePicker!=null){
            CompanyAccountBean account = new CompanyAccountBean();
            account.setName(warehouseName);
            account.setId(warehouseId);
            warehousePicker.show(account);
        }else{
            ToastUtils.showText("暂无采购仓库！");
        }
    }

    @OnClick(R.id.set)
    public void set(){
        accountDialog.show();
    }

    /**
     * Centered dialog with the animated image hidden and the background kept undimmed; only
     * loadingText is kept for later use, by submitOrder.
     */
    private void initTipDialog(){
        loadingView = View.inflate(this, R.layout.loading_tip,null);
        loadingDialog = new Dialog(this, R.style.style_7f1200e6);
        loadingDialog.setContentView(loadingView);//将布局设置给Dialog

        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        loadingView.setLayoutParams(layoutParams);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.getWindow().setWindowAnimations(R.style.AnimBottom);//设置窗口弹出动画
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ImageView tip_gif = loadingView.findViewById(R.id.tip_gif);
        tip_gif.setVisibility(View.GONE);
        loadingText = loadingView.findViewById(R.id.tip_text);
    }

    /**
     * Changes the opacity of this activity's whole window, from 0 (invisible) to 1 (opaque).
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Only checked rows count, each adding the parsed price times its unit count. For example,
     * checked rows priced "12.5" with 2 units and "3" with 4 units give 25 + 12 = 37 and the label
     * "已选2种商品". A price that is not a number makes Float.parseFloat throw.
     */
    public void updateTotals(List<LocalMPBean> beans){
        float total_p_price = 0;
        int prdCount = 0;
        for(LocalMPBean bean:beans){
            if(bean.getIsCheck()){
                total_p_price += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                prdCount++;
            }
        }

        // The float sum is first rounded by formatPrice and then turned into a plain digit string
        // by toPlainNumber, before the grouping described below.
        String plainPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(total_p_price));
        // Splits at the first '.' so only the integer part goes through formatThousands and the
        // fraction is appended as is. If plainPrice is "12345.60", this shows "￥" + formatThousands(12345)
        // + ".60".
        tv_total_p_price.setText("￥" + CommonUtils.formatSignedAmount(plainPrice));

        tv_num.setText("已选" + prdCount + "种商品");
    }

    public void back(View view){
        finish();
    }

    /**
     * The guard looks at the list size, not at the checks, so a cart with no checked rows still
     * submits with an empty product array.
     */
    @OnClick(R.id.confirm)
    public void confirm(){
        if(productAdapter.getBeans().size()>0){
            // If JSON building throws, productsJson stays this empty string and paymentsJson keeps
            // its previous value, and submitOrder still runs with them.
            productsJson = "";
            try{

                JSONArray array = new JSONArray();
                for(final LocalMPBean productBean:productAdapter.getBeans()){
                    if(productBean.getIsCheck()){
                        JSONObject product = new JSONObject();
                        product.put("mid",productBean.getPid());
                        product.put("msid",productBean.getSpid());
                        product.put("amount",productBean.getUnit());
                        product.put("price",productBean.getPrice());
                        product.put("remark",productBean.getRemark());
                        // Rows with zero units are skipped even when checked, so they never reach
                        // the server.
                        if(productBean.getUnit()>0){
                            array.put(product);
                        }
                    }
                }
                productsJson = array.toString();

                JSONArray payJsonArray = new JSONArray();
                // A discount becomes a type "2" payment entry with no account, and its raw text is
                // also sent as the free argument.
                if(!CommonUtils.isEmpty(et_free.getText().toString())){
                    JSONObject payJson = new JSONObject();
                    payJson.put("type", "2");
                    payJson.put("way", "优惠金额");
                    payJson.put("money", et_free.getText().toString());
                    payJson.put("accountId", "");
                    payJsonArray.put(payJson);
                }
                // Every account row with a typed amount becomes a type "1" entry carrying the
                // account's name and id; rows left blank are skipped.
                for(CompanyAccountBean accountBean:accountAdapter.getAccounts()){
                    if(!CommonUtils.isEmpty(accountBean.getPrice())){
                        JSONObject payJson = new JSONObject();
                        payJson.put("type", "1");
                        payJson.put("way", accountBean.getName());
                        payJson.put("money", accountBean.getPrice());
                        payJson.put("accountId",accountBean.getId());
                        payJsonArray.put(payJson);
                    }

                }
                paymentsJson = payJsonArray.toString();

            }catch (JSONException e){
                System.out.println(e.toString());
            }
            // The JSON goes into the materialOperateWholesale and price positions of submitOrder,
            // and payType is sent as text.
            submitOrder(token,et_onumber.getText().toString(),supplyId, DateUtils.getCurrentDateTime(),et_remark.getText().toString(),productId,customerId, warehouseId,payType+"",productsJson,paymentsJson,et_free.getText().toString());
        }else{
            ToastUtils.showText("请选择商品！");
        }

    }

    @OnClick(R.id.tv_cname)
    public void lv_customer(){
        // The supplier list is opened in selection mode; the pick comes back with result code 1.
        Intent intent = new Intent(this, SupplyListActivity.class);
        intent.putExtra("isSelect",1);
        startActivityForResult(intent,1);
    }

    /**
     * Filled by the customer picker (result code 10) and sent with the order; it stays empty if no
     * customer is chosen.
     */
    private String customerId = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without an Intent, for example by the back button, leaves everything as
        // it is.
        if(data==null){
            return;
        }

        // Results are told apart by the result code set by the picking screen, not by the request
        // code.
        if(resultCode==1){
            String cname = data.getStringExtra("cname");
            String cid = data.getStringExtra("cid");
            tv_cname.setText(cname);
            // Picking the same supplier again keeps the cart. Any other pick empties the whole
            // store, because cart items belong to a single supplier.
            if(!CommonUtils.isEmpty(supplyId) & supplyId.equals(cid)){

            }else{
                LocalMPBeanStore.getInstance().deleteAll();
                productAdapter.setBeans(LocalMPBeanStore.getInstance().getAll());
                productAdapter.notifyDataSetChanged();
                updateTotals(productAdapter.getBeans());
            }
            this.supplyName = cname;
            this.supplyId = cid;
        }else if(resultCode==2|resultCode==3){
            List<LocalMPBean> beans = LocalMPBeanStore.getInstance().getAll();
            productAdapter.setBeans(beans);
            productAdapter.notifyDataSetChanged();
            updateTotals(beans);
        }else if(resultCode==10){
            String cname = data.getStringExtra("cname");
            customerId = data.getStringExtra("cid");
            customerNameView.setText(cname);
        }else if(resultCode==11){

            String pname = data.getStringExtra("pname");
            productId = data.getStringExtra("pid");
            productNameView.setText(pname);

        }
    }

    @OnClick(R.id.product)
    public void product(){
        // Materials are listed per supplier, so a supplier must be chosen first; its id goes to
        // the list screen as "sid".
        if(CommonUtils.isEmpty(supplyId)){
            ToastUtils.showText("请先选择供应商！");
            return;
        }
        Intent intent = new Intent(this, MaterialProductListActivity.class);
        intent.putExtra("isSelect",1);
        intent.putExtra("sid",supplyId);
        startActivityForResult(intent, 2);
    }
}
