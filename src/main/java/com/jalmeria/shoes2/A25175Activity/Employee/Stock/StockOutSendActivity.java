/*
 * Builds and sends a stock-out record: the user chooses a customer, adds products and picks a
 * warehouse, then submits the checked rows to the server. Product rows live in the shared
 * EStockOutProductStore; the product and scan screens write into it, and this screen reloads the
 * list from it whenever they return. Every change to the rows is followed by refreshSummary, which
 * recomputes the totals shown at the bottom. onCreate clears the store, sets up the swipe list and
 * requests the warehouse list, and the warehouse picker is only built once that list arrives
 * non-empty. save turns the checked rows into a JSON array and posts it; on success the store
 * drops its flagged rows and the list and totals are redrawn from it.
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
 * Uses showLoading and dismissLoading from BaseActivity around the warehouse request.
 */
public class StockOutSendActivity extends BaseActivity {
    /**
     * These views are filled in by StockOutSendActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_pname)
    TextView tv_pname;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_oper)
    TextView tv_oper;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.lv1)
    RelativeLayout lv1;
    /**
     * Read once in onCreate from shared preferences and passed to both server requests; it is null
     * if no token was stored.
     */
    private String token;
    private int unitMode;
    private String customerName = "";
    /**
     * Stays empty until a customer result comes back, and save refuses to submit while it is
     * empty.
     */
    private String customerId = "";
    /**
     * Stays empty until the warehouse list loads, and is written as "wid" on every submitted row.
     */
    private String warehouseId = "";
    private String warehouseName = "";
    private StockOutProductAdapter productAdapter;
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    private WareHouseBean2 selectedWarehouse;
    private boolean enabledFlag = true;
    private String pieceUnit;
    private String pairUnit;
    /**
     * Each request keeps its observer here so that the next request of the same kind can dispose
     * the earlier one first.
     */
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private BaseHttpObserver<String> outboundObserver;
    /**
     * Null until a non-empty warehouse list has arrived; lv_warehouse checks this before showing
     * it.
     */
    private WarehousePickerDialog warehousePicker;
    private String unusedTextA;
    private String unusedTextB;
    private String unusedTextC;

    /**
     * Dims or restores the whole activity window by writing the alpha into the window's layout
     * params and applying them again; 1 is fully opaque.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sums only the checked rows, so unchecked rows in the list count for nothing in either the
     * pair count or the price.
     */
    public void refreshSummary(List<EStockOutProductBean> productList) {
        int pack = 0;
        int small = 0;
        int total = 0;
        double amount = 0;
        for (EStockOutProductBean product : productList) {
            if (product.getIsCheck()) {
                // Pairs per row are whole packs times pairs per pack plus loose pairs. For
                // example, 2 packs of 20 with 1 loose pair gives count 41, adding 2 to pack, 1 to
                // small and 41 to total.
                int count = product.getAmount() * product.getPunit() + product.getPart();
                pack += product.getAmount();
                small += product.getPart();
                total += count;
                // Price is per pair and must parse as a number, or this throws. For example, 41
                // pairs at "20.5" adds 840.5.
                amount += count * Double.parseDouble(product.getPrice());
            }
        }
        // The amount passes through three CommonUtils formatters in turn before it is shown after
        // the total label.
        String priceStr = CommonUtils.formatPrice(amount);
        priceStr = CommonUtils.toPlainNumber(priceStr);
        tv_price.setText("合计：￥" + CommonUtils.formatSignedAmount(priceStr));
        // unitMode: 0 = packs and pairs, 1 = pairs only, 2 = packs plus loose pairs
        switch (unitMode) {
            case 0:
                // With the default units and the row above, mode 0 shows the pack count equal to
                // the pair total, that is 2 packs = 41 pairs.
                tv_num.setText("共" + pack + pieceUnit + "=" + total + pairUnit);
                break;
            case 1:
                tv_num.setText("共" + total + pairUnit);
                break;
            // Any unitMode other than 0, 1 or 2 matches no case and leaves tv_num showing its
            // earlier text.
            case 2:
                tv_num.setText("共" + pack + pieceUnit + small + pairUnit + "=" + total + pairUnit);
                break;
        }
    }

    /**
     * Public with a single View parameter, which is the signature an XML onClick handler needs.
     */
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        // Request code 10 with isSelect set; the picked customer comes back through
        // onActivityResult, which tests the result code rather than this request code.
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.lv_product)
    public void lv_product() {
        // Opens the product list in select mode with request code 2; chosen products reach this
        // screen through the shared store, not the result Intent.
        Intent intent = new Intent(this, StockOutProductActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.lv_scan)
    public void lv_scan() {
        // Opens the scanner with isOrder set and request code 3; like the product screen, it hands
        // back its rows through the shared store.
        Intent intent = new Intent(this, ScanStockOutActivity.class);
        intent.putExtra("isOrder", true);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.lv_warehouse)
    public void lv_warehouse() {
        // The picker receives the current selection; before the list has loaded, or when it came
        // back empty, only the toast is shown.
        if (warehousePicker != null) {
            warehousePicker.show(selectedWarehouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the child screen closes without setting a result, leaves
        // everything unchanged. The branches go by resultCode, so the child screens must finish
        // with 10, 2 or 3.
        if (data != null) {
            if (resultCode == 10) {
                customerName = data.getStringExtra("cname");
                customerId = data.getStringExtra("cid");
                tv_customer.setText(customerName);
            } else if (resultCode == 2 || resultCode == 3) {
                // Both the product and scan screens end up here, and the list is rebuilt from the
                // whole store rather than from the Intent, so rows already added stay.
                List<EStockOutProductBean> productList = EStockOutProductStore.getInstance().loadAll();
                productAdapter.setData(productList);
                productAdapter.notifyDataSetChanged();
                refreshSummary(productList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00a2);
        ButterKnife.bind(this);
        // The unit labels fall back to the built-in defaults and the unit mode to 0 when they are
        // not in preferences.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        unitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        // The store is shared with the product and scan screens, so it is cleared before the list
        // is built, which makes each visit start with no rows.
        EStockOutProductStore.getInstance().clearAll();
        initProductList();
        // Asks for page 1 with a limit of 1000 and an empty search value; the first warehouse
        // returned becomes the default.
        loadWarehouses(token, "1", "1000", "");
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops the warehouse callbacks from touching this screen's views after it
        // is destroyed.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        super.onDestroy();
    }
    @OnClick(R.id.save)
    public void save() {
        // Both a customer and at least one checked row are required. A list whose rows are all
        // unchecked is not sent.
        if (!CommonUtils.isEmpty(customerId)) {
            // An empty list fails here; a list whose rows are all unchecked passes this test and
            // is caught by the length check below.
            if (productAdapter.getData().size() > 0) {
                String productList = "";
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (EStockOutProductBean product : productAdapter.getData()) {
                        if (product.getIsCheck()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("pid", product.getPid());
                            jsonObject.put("spid", product.getSpid());
                            // Every row gets the same warehouse, the one selected at the moment of
                            // saving, or an empty id if no warehouse loaded.
                            jsonObject.put("wid", warehouseId);
                            jsonObject.put("pack", product.getAmount());
                            jsonObject.put("small", product.getPart());
                            // The JSON field "amount" carries getUnit, while the pack count from
                            // getAmount is sent as "pack".
                            jsonObject.put("amount", product.getUnit());
                            jsonObject.put("price", product.getPrice());
                            jsonObject.put("remark", product.getRemark());
                            jsonArray.put(jsonObject);
                        }
                    }
                    if (jsonArray.length() == 0) {
                        ToastUtils.showText("请选择商品！");
                        return;
                    }
                    productList = jsonArray.toString();
                } catch (JSONException e) {
                    System.out.println(e.toString());
                }
                // The operator is whatever text tv_oper shows, and the record is stamped with the
                // device's current date and time.
                submitOutbound(token, DateUtils.getCurrentDateTime(), productList,
                        tv_oper.getText().toString(), customerId, "1");
            } else {
                ToastUtils.showText("请选择商品！");
            }
        } else {
            ToastUtils.showText("请选择客户！");
        }
    }

    private void submitOutbound(String token, String dateTime, String productList, String operator,
                                String customerId, String type) {
        // Disposing the previous observer means a second tap before the first reply drops the
        // first request's callbacks.
        BaseHttpObserver.disposeObserver(outboundObserver);
        outboundObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showText("出库成功！");
                // The store is changed first, so the summary and the adapter both read from the
                // store after the flagged rows are gone.
                EStockOutProductStore.getInstance().deleteFlagged();
                refreshSummary(EStockOutProductStore.getInstance().loadAll());
                productAdapter.setData(EStockOutProductStore.getInstance().loadAll());
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                // On failure nothing is removed, so the rows stay on screen and the user can
                // submit again.
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().addOutboundRecord(token, dateTime, productList,
                operator, customerId, type, outboundObserver);
    }

    private void loadWarehouses(String token, String page, String limit, String value) {
        // The loading indicator is dismissed only in complete.
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> data, int count) {
                // An empty reply keeps the old list and selection and builds no picker, so
                // lv_warehouse keeps showing the no-warehouse toast.
                if (data.size() > 0) {
                    warehouseList = data;
                    // The first warehouse is selected by default, which sets the id that save will
                    // send.
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = selectedWarehouse.getId();
                    warehouseName = selectedWarehouse.getName();
                    tv_wname.setText(warehouseName);
                    initWarehousePicker();
                } else {
                    ToastUtils.showText("暂无仓库列表！");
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, limit, value,
                warehouseObserver);
    }

    private void initProductList() {
        productAdapter = new StockOutProductAdapter(this);
        // Right after clearAll in onCreate this load is empty, so the totals start at zero.
        productAdapter.setData(EStockOutProductStore.getInstance().loadAll());
        refreshSummary(EStockOutProductStore.getInstance().loadAll());
        productAdapter.setStockSendActivity(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f), -1,
                getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        rv_product_list.addItemDecoration(itemDecoration);
        // Each row gets a single delete item in its right-side swipe menu.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(StockOutSendActivity.this);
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
                // The key is read before the row leaves the adapter's list; removing from the
                // store first keeps the next reload from bringing the row back.
                EStockOutProductStore.getInstance().deleteById(productAdapter.getData().get(position).getKey());
                productAdapter.getData().remove(position);
                productAdapter.notifyItemRemoved(position);
                refreshSummary(productAdapter.getData());
            }
        });
        // Row taps do nothing; only the swipe menu acts on a row.
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
    }

    private void initWarehousePicker() {
        // A new picker is built each time a non-empty list arrives. A choice updates the selected
        // warehouse, its id, its name and its label together, so save always sends the warehouse
        // that is shown.
        warehousePicker = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 warehouse, int index) {
                selectedWarehouse = warehouse;
                warehouseName = selectedWarehouse.getName();
                warehouseId = selectedWarehouse.getId();
                tv_wname.setText(warehouseName);
            }
        }, warehouseList);
        // The picker can be dismissed by the user, does not wrap around at the ends of the list
        // and animates when shown.
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);
    }
}
