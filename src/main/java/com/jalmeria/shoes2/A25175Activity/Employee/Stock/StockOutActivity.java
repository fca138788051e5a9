/*
 * Runs the stock-out screen, where the user picks a customer, a warehouse and products, and the
 * checked rows are sent as one outbound record. Product rows live in the EStockOutProductStore
 * singleton. onCreate empties it, the product and scan screens fill it, onActivityResult reloads
 * the adapter from it, and a successful save deletes flagged rows and reloads again. Warehouses
 * are fetched once at start, the first one becomes the default, and the picker dialog exists only
 * after that fetch returns a non-empty list. refreshTotals recomputes the pack, unit and price
 * summary whenever the rows change.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockOutActivity;
import com.jalmeria.shoes2.A25175Adapter.StockOutProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.cart.EStockOutProductStore;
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
 * 出库
 */

public class StockOutActivity extends BaseActivity {
    /**
     * These views are filled by StockOutActivity_ViewBinding during ButterKnife.bind in onCreate
     * and must not be touched before that call.
     */
    @BindView(R.id.lv1)
    RelativeLayout lv1;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.id_7f09046e)
    TextView tv_price;
    @BindView(R.id.tv_pname)
    TextView tv_pname;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.tv_oper)
    TextView tv_oper;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    /**
     * Swipe delete and save both read this adapter's data list. After product results and after
     * successful saves, the list is replaced with a fresh load from the store.
     */
    private StockOutProductAdapter productAdapter;

    /**
     * Unit labels and the display mode are read once from preferences in onCreate. unitMode
     * chooses the layout of the count line in refreshTotals.
     */
    private String shuangUnit;
    private String jianUnit;
    private int unitMode;
    private String token;
    /**
     * Stays an empty string until a customer result arrives. save sends customerId as it is, so an
     * empty string is submitted when no customer was picked.
     */
    private String customerName = "";
    private String customerId = "";

    /**
     * Set to the first warehouse when the load succeeds and replaced by later picker choices. save
     * writes this one value as wid into every product row.
     */
    private String warehouseId = "";
    private String warehouseName = "";

    private WarehousePickerDialog warehousePopup;
    private WareHouseBean2 selectedWarehouse;
    private List<WareHouseBean2> warehouses = new ArrayList<>();
    /**
     * Both observers are kept in fields so that a new request can dispose of the previous one
     * before replacing it.
     */
    private BaseHttpObserver<List<WareHouseBean2>> warehouseListObserver;
    private BaseHttpObserver<String> saveObserver;
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00a1);
        // Binding must come before initProductList, because that method configures
        // rv_product_list.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        // company_unit defaults to 0, the mode that shows packs together with total units.
        unitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        // Each visit starts with an empty product store, so rows left from an earlier visit are
        // neither shown nor submitted.
        EStockOutProductStore.getInstance().clearAll();
        initProductList();
        // 首先加载仓库列表
        loadWarehouses(token, "1", "1000", "");
    }

    /**
     * Sends one outbound record through WareHouseManagerModel. On success the store drops its
     * flagged rows and the totals and list are rebuilt from it. On failure the error is shown as a
     * toast and the list is left unchanged.
     */
    private void submitOutbound(String token,
                                String recordStamp,
                                String productJson,
                                String oper,
                                String remoteId,
                                String bid) {

        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String nextJson, int count) {
                ToastUtils.showText("出库成功！");
                // The rows that remain are loaded twice from the store, once for the totals and
                // once for the adapter, so both show the same state after the delete.
                EStockOutProductStore.getInstance().deleteFlagged();
                refreshTotals(EStockOutProductStore.getInstance().loadAll());
                productAdapter.setData(EStockOutProductStore.getInstance().loadAll());
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException exception) {
                ToastUtils.showText(exception.toString());
            }

            @Override
            public void complete() {

            }
        };
        WareHouseManagerModel.getInstance()
                .addOutboundRecord(token, recordStamp, productJson, oper, remoteId, bid, saveObserver);
    }

    /**
     * 获取仓库列表
     */
    private void loadWarehouses(String token, String pageNow, String pageSize, String keyword) {
        // The loading indicator is dismissed in complete, not in next or error.
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseListObserver);
        warehouseListObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> result, int count) {
                // 保存数据但不显示弹窗，等到用户点击时再显示
                if (result.size() > 0) {
                    // Only a non-empty result replaces the list and the default selection. With an
                    // empty result the popup is never built, and lv_warehouse keeps showing the
                    // no-warehouse toast.
                    warehouses = result;
                    selectedWarehouse = warehouses.get(0);
                    warehouseId = selectedWarehouse.getId();
                    warehouseName = selectedWarehouse.getName();
                    tv_wname.setText(warehouseName);
                    // 初始化仓库选择器，但不显示
                    initWarehousePopup();
                } else {
                    ToastUtils.showText("暂无仓库列表！");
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
        // Requests page 1 with up to 1000 entries and an empty keyword, so warehouses beyond that
        // page are not offered.
        WareHouseManagerModel.getInstance()
                .getWarehouseList2(token, pageNow, pageSize, keyword, warehouseListObserver);
    }

    /**
     * The adapter starts from the store, which onCreate has just cleared, so the list and totals
     * begin empty. The adapter also receives this activity through setStockOutActivity.
     */
    private void initProductList() {
        //商品列表
        productAdapter = new StockOutProductAdapter(this);
        productAdapter.setData(EStockOutProductStore.getInstance().loadAll());
        refreshTotals(EStockOutProductStore.getInstance().loadAll());
        productAdapter.setStockOutActivity(this);
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f)
                , -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        rv_product_list.addItemDecoration(decoration);
        // Every row gets a single delete item in its right-hand swipe menu.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(StockOutActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.color_7f06015f));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // Deletes the row from the store by its key, then from the adapter list at the
                // same position, so the two stay in step. The totals are then recomputed from the
                // adapter list.
                Long key = productAdapter.getData().get(position).getKey();
                EStockOutProductStore.getInstance().deleteById(key);
                productAdapter.getData().remove(position);
                productAdapter.notifyItemRemoved(position);
                refreshTotals(productAdapter.getData());
            }
        });
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
    }

    /**
     * Builds the picker over the warehouses just loaded. Choosing one updates selectedWarehouse,
     * warehouseId, warehouseName and the label together.
     */
    private void initWarehousePopup() {
        warehousePopup = new WarehousePickerDialog(this,
                (bean, index) -> {
                    selectedWarehouse = bean;
                    warehouseName = bean.getName();
                    warehouseId = bean.getId();
                    tv_wname.setText(warehouseName);
                }, warehouses);
        warehousePopup
                .setCancelable(true);
        warehousePopup.setScrollLoop(false);
        warehousePopup.setShowAnim(true);
    }

    /**
     * Sets the alpha of the whole window, where 1 is fully opaque and 0 fully transparent.
     */
    protected void setWindowAlpha(float value) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = value;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Sums only checked rows. For example, one checked row with amount 2, punit 12, part 3 and
     * price "5.5" gives sumPack 2, sumSmall 3, sumPunit 2*12+3=27 and sumPrice 27*5.5=148.5.
     */
    public void refreshTotals(List<EStockOutProductBean> selectRow) {
        int sumPack = 0;
        int sumPunit = 0;
        int sumSmall = 0;
        double sumPrice = 0;
        for (EStockOutProductBean rowBean : selectRow) {
            if (rowBean.getIsCheck()) {
                sumPack += rowBean.getAmount();
                sumSmall += rowBean.getPart();
                // The row total converts packs into small units and adds the loose part. The price
                // is charged per small unit, not per pack.
                int rowPunit = rowBean.getAmount() * rowBean.getPunit() + rowBean.getPart();
                sumPunit += rowPunit;
                // The price must be a numeric string, or Double.parseDouble throws.
                sumPrice += rowPunit * Double.parseDouble(rowBean.getPrice());
            }
        }
        String sum = CommonUtils.formatPrice(sumPrice);
        sum = CommonUtils.toPlainNumber(sum);
        sum = CommonUtils.formatSignedAmount(sum);
        tv_price.setText("合计：￥" + sum);
        // With the example totals and the default labels, mode 0 shows 共2件=27双, mode 1 shows 共27双
        // and mode 2 shows 共2件3双=27双. Any other mode leaves tv_num unchanged.
        if (unitMode == 0) {
            tv_num.setText("共" + sumPack + jianUnit + "=" + sumPunit + shuangUnit);
        } else if (unitMode == 1) {
            tv_num.setText("共" + sumPunit + shuangUnit);
        } else if (unitMode==2){
            tv_num.setText("共" + sumPack + jianUnit + sumSmall + shuangUnit + "=" + sumPunit + shuangUnit);
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Opens the customer list in selection mode with request code 10. The reply is matched in
     * onActivityResult by its result code.
     */
    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        Intent intent = new Intent(StockOutActivity.this, CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }

    /**
     * Opens product selection with request code 2. Chosen products arrive through the store, not
     * through the Intent.
     */
    @OnClick(R.id.lv_product)
    public void lv_product() {
        Intent intent = new Intent(StockOutActivity.this, StockOutProductActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 2);
    }

    /**
     * Opens the scanner with isOrder set and request code 3. Scanned rows also reach this screen
     * through the store.
     */
    @OnClick(R.id.lv_scan)
    public void lv_scan() {
        Intent intent = new Intent(StockOutActivity.this, ScanStockOutActivity.class);
        intent.putExtra("isOrder", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Branches on resultCode, not requestCode. Result 10 carries cname and cid, while 2 and 3 mean
     * the store has changed and the list is reloaded from it. A null Intent skips every branch, so
     * a result returned without data leaves the list as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 10) {
                customerName = data.getStringExtra("cname");
                customerId = data.getStringExtra("cid");
                tv_customer.setText(customerName);
            } else if (resultCode == 2 || resultCode == 3) {
                List<EStockOutProductBean> beanList = EStockOutProductStore.getInstance().loadAll();
                productAdapter.setData(beanList);
                productAdapter.notifyDataSetChanged();
                refreshTotals(beanList);
            }
        }
    }

    /**
     * Opens the picker on the current selection. The picker is null until the warehouse load
     * returns a non-empty list.
     */
    @OnClick(R.id.lv_warehouse)
    public void lv_warehouse() {
        if (warehousePopup != null) {
            // 传入当前选中的仓库
            warehousePopup.show(selectedWarehouse);

        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    /**
     * Builds a JSON array of checked rows, each with its ids, pack and small counts, unit amount,
     * price and remark, and tags every row with the current warehouseId.
     */
    @OnClick(R.id.btn_save)
    public void save() {
        // Unchecked rows are skipped below, and a list with no checked rows is refused.
        if (productAdapter.getData().size() > 0) {
            String productJson = "";
            try {
                JSONArray jsonArray = new JSONArray();
                for (EStockOutProductBean bean : productAdapter.getData()) {
                    if (bean.getIsCheck()) {
                        JSONObject object = new JSONObject();
                        object.put("pid", bean.getPid());
                        object.put("spid", bean.getSpid());
                        object.put("wid", warehouseId);
                        object.put("pack", bean.getAmount());
                        object.put("small", bean.getPart());
                        object.put("amount", bean.getUnit());
                        object.put("price", bean.getPrice());
                        object.put("remark", bean.getRemark());

                        jsonArray.put(object);
                    }
                }
                if (jsonArray.length() == 0) {
                    ToastUtils.showText("请选择产品！");
                    return;
                }
                productJson = jsonArray.toString();
            } catch (JSONException exception) {
                System.out.println(exception.toString());
            }

            // Submits with the current time as the record stamp, the text of tv_oper as the
            // operator, the chosen customer id and an empty bid.
            submitOutbound(token, DateUtils.getCurrentDateTime(), productJson, tv_oper.getText().toString(), customerId, "");

        } else {
            ToastUtils.showText("请选择产品！");
        }
    }
}
