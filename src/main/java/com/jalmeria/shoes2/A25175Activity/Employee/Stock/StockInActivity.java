/*
 * Lets an employee build and submit a stock-in record. The product list shown in the screen is
 * read from the shared EStockInProductStore, and the screen reloads it from there whenever a
 * product-picker or scan screen returns. Choosing a warehouse, an in-stock type and a customer
 * fills the wid, oName and customerId fields, which save() combines with the checked items into a
 * JSON payload. On load, the activity fetches up to 1000 warehouses and selects the first one.
 * After the server accepts the record, the store is cleared and the list and totals are reset.
 * refreshSummary() recomputes the quantity and price totals after each change to the list.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockInActivity;
import com.jalmeria.shoes2.A25175Adapter.StockInProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockInProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.cart.EStockInProductStore;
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

public class StockInActivity extends BaseActivity{
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.rv_bottom)
    RelativeLayout rv_bottom;
    private StockInProductAdapter adapter;

    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.lv_scan)
    LinearLayout lv_scan;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.tv_oper)
    TextView tv_oper;
    @BindView(R.id.tv_pname)
    TextView tv_pname;
    /**
     * Empty strings until a customer, warehouse or type is chosen; save() sends wid and customerId
     * even when still empty.
     */
    private String customerName="", customerId="", wname="", wid="",oName="";
    private String token,pUnit,sUnit;
    /**
     * Read from preferences and selects the quantity text format in refreshSummary(); any value
     * other than 0, 1 or 2 leaves tv_num unchanged.
     */
    private int company_unit;

    private AccountPickerDialog pickerDialog;
    private WarehousePickerDialog warehousePickerDialog;
    private WareHouseBean2 selectedWarehouse;

    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    private List<CompanyAccountBean> companyAccountBeans=new ArrayList<>();

    /**
     * Each request's observer is kept so the previous one can be disposed before a new request
     * starts.
     */
    private BaseHttpObserver<List<WareHouseBean2>> warehouseListObserver;
    private BaseHttpObserver<String> addRukuObserver;
    private boolean isSelect=true;
    private int selectedWarehouseIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00a0);
        ButterKnife.bind(this);
        // token may be null if no login value is stored; it is passed unchanged to both server
        // calls.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // Pack and piece unit labels, with built-in defaults when the preferences hold none; used
        // only in the tv_num text.
        pUnit=SpUtils.getInstance(this).getString("jian","件");
        sUnit=SpUtils.getInstance(this).getString("shuang","双");
        company_unit = SpUtils.getInstance(this).getInt("company_unit", 0);
        EStockInProductStore.getInstance();
        // initList() must run before the warehouse request so the adapter exists and the totals
        // are filled in first.
        initList();
        initPicker();
        loadWareHouseInData(token, "1", "1000", "");
    }
    private void initList(){
        adapter = new StockInProductAdapter(this);
        // The adapter and the totals are both filled from the store's current contents, so items
        // left in the store from earlier appear at once.
        adapter.setProducts(EStockInProductStore.getInstance().loadAll());
        refreshSummary(EStockInProductStore.getInstance().loadAll());

        adapter.setStockInActivity(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f), -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        rv_product_list.addItemDecoration(itemDecoration);

        // Each row gets a single right-swipe delete action.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(StockInActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.color_7f06015f));
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The store entry is deleted by the row's key before the row is removed from the
                // list, because the key is read from that row.
                EStockInProductStore.getInstance().deleteById(adapter.getProducts().get(adapterPosition).getKey());
                adapter.getProducts().remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                // Totals are recomputed from the adapter's list, which now matches the store.
                refreshSummary(adapter.getProducts());
            }
        });
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(adapter);
    }
    private void initPicker() {
        // The two in-stock types both have empty ids; only the chosen name is kept, and save()
        // sends it as the record's remark through tv_oper's text.
        CompanyAccountBean productionType = new CompanyAccountBean();
        productionType.setId("");
        productionType.setName("生产入库");
        CompanyAccountBean otherType = new CompanyAccountBean();
        otherType.setId("");
        otherType.setName("其他入库");
        // initPicker() is called once from onCreate; a second call would append the two types to
        // the list again.
        companyAccountBeans.add(productionType);
        companyAccountBeans.add(otherType);
        pickerDialog = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean cat) {
                oName = cat.getName();
                tv_oper.setText(oName);
            }
        }, companyAccountBeans);
        pickerDialog.setCancelable(true);
        pickerDialog.setScrollLoopEnabled(false);
        pickerDialog.setAnimationEnabled(true);
    }


    /**
     * Sets the window's alpha; 1 is fully opaque and 0 fully transparent.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
    /**
     * Only checked items count. Example: one checked item with 2 packs, punit 10, 3 loose pieces
     * and price "1.5" gives amount 2, small 3, sum 23 and price 34.5. A price that is not a number
     * makes Double.parseDouble throw.
     */
    public void refreshSummary(List<EStockInProductBean> list) {
        int amount = 0, small = 0, sum = 0;
        double price = 0;
        for (EStockInProductBean t : list) {
            if (t.getIsCheck()) {
                amount += t.getAmount();
                small += t.getPart();
                // units of this item only, so each price applies to its own quantity
                int units = t.getAmount() * t.getPunit() + t.getPart();
                sum += units;
                price += units * Double.parseDouble(t.getPrice());
            }
        }
        String formatPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(price));
        tv_price.setText("合计：￥"+CommonUtils.formatSignedAmount(formatPrice));
        // With the example totals and the default labels, case 0 shows "共2件=23双", case 1 shows
        // "共23双" and case 2 shows "共2件3双=23双".
        switch (company_unit) {
            case 0:
                tv_num.setText("共" + amount + pUnit + "=" + sum + sUnit);
                break;
            case 1:
                tv_num.setText("共" + sum + sUnit);
                break;
            case 2:
                tv_num.setText("共" + amount + pUnit + small + sUnit + "=" + sum + sUnit);
                break;
        }
    }
    public void back(View view) {
        finish();
    }
    /**
     * Opens the scan screen with request code 3; onActivityResult reloads the list when that
     * screen returns result code 3.
     */
    @OnClick(R.id.lv_scan)
    public void lv_scan(){
        Intent intent=new Intent(this,ScanStockInActivity.class);
        intent.putExtra("isOrder",true);
        startActivityForResult(intent,3);
    }
    @OnClick(R.id.lv_type)
    public void lv_type(){
        // Passes the current type name so the picker can open on it; with nothing chosen yet, the
        // name is empty.
        CompanyAccountBean cat=new CompanyAccountBean();
        cat.setName(this.oName);
        cat.setId("");
        pickerDialog.show(cat);
    }
    /**
     * Opens the product picker in selection mode with request code 2; the list is reloaded on
     * result code 2.
     */
    @OnClick(R.id.lv_product)
    public void lv_product(){
        Intent intent=new Intent(this, StockInProductActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent,2);
    }
    @OnClick(R.id.save)
    public void save(){
        // An empty list, or one with no item checked, is refused.
        if (adapter.getProducts().size()>0) {
            // Each checked item becomes one JSON object. pack and small are the item's pack and
            // loose counts, amount is its unit value, and wid is the warehouse selected at save
            // time, so every item goes to the same warehouse.
            String products;
            try {
                JSONArray items = new JSONArray();
                JSONObject item;
                for (EStockInProductBean t : adapter.getProducts()) {
                    if (t.getIsCheck()){
                        item = new JSONObject();
                        item.put("pid", t.getPid());
                        item.put("spid", t.getSpid());
                        item.put("wid", wid);
                        item.put("pack", t.getAmount());
                        item.put("small", t.getPart());
                        item.put("amount", t.getUnit());
                        item.put("price", t.getPrice());
                        item.put("remark", t.getRemark());
                        items.put(item);
                    }
                }
                if (items.length() == 0) {
                    ToastUtils.showText("请选择产品！");
                    return;
                }
                products = items.toString();
            } catch (JSONException e) {
                System.out.println(e.toString());
                products = "";
            }
            // The remark sent is tv_oper's displayed text, the chosen in-stock type, and the
            // source id is the chosen customer, empty if none.
            addRuku(token, DateUtils.getCurrentDateTime(), products, tv_oper.getText().toString(), customerId);
        }else {
            ToastUtils.showText("请选择产品！");
        }
    }
    private void addRuku(String token, String time, String products, String remark,String sourseid) {
        showLoading("");
        // Any request still running from an earlier save is disposed first, so only the newest
        // request can update the screen.
        BaseHttpObserver.disposeObserver(addRukuObserver);
        addRukuObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showText("入库成功！");
                // On success the store is emptied before the totals and the adapter are reloaded
                // from it, so both show an empty list.
                EStockInProductStore.getInstance().clearAll();
                refreshSummary(EStockInProductStore.getInstance().loadAll());
                adapter.setProducts(EStockInProductStore.getInstance().loadAll());
                adapter.notifyDataSetChanged();
            }
            @Override
            public void complete() { dismissLoading(); }

            @Override
            public void error(ApiException e) { ToastUtils.showText(e.toString()); }
        };
        WareHouseManagerModel.getInstance().addInboundRecord(token, time, products, remark,sourseid, addRukuObserver);
    }
    private void loadWareHouseInData(String token, String page, String limit, String search) {
        showLoading("");
        // Disposing the earlier observer keeps a repeated load from updating the screen twice.
        BaseHttpObserver.disposeObserver(warehouseListObserver);
        warehouseListObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> data, int count) {
                // An empty result leaves warehousePickerDialog null and wid empty, so
                // lv_warehouse() shows the same message and save() sends an empty wid.
                if (data.size()>0) {
                    warehouseList = data;
                    selectedWarehouseIndex = 0;   // 默认第一个仓库
                    selectedWarehouse=warehouseList.get(selectedWarehouseIndex);
                    wid=selectedWarehouse.getId();
                    wname=selectedWarehouse.getName();
                    tv_wname.setText(wname);
                    // 创建仓库选择器
                    initWarehousePicker();
                }else {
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token,page,limit,search, warehouseListObserver);
    }
    private void initWarehousePicker() {
        // The picker is built from the list just loaded; a selection updates wid, which the next
        // save() uses.
        warehousePickerDialog = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 warehouse,int position) {
                selectedWarehouse=warehouse;
                wname=warehouse.getName();
                wid=warehouse.getId();
                tv_wname.setText(wname);
            }
        }, warehouseList);
        warehousePickerDialog.setCancelable(true);
        warehousePickerDialog.setScrollLoop(false);
        warehousePickerDialog.setShowAnim(true);
    }
    @OnClick(R.id.lv_warehouse)
    public void lv_warehouse(){
        // The dialog exists only after a non-empty warehouse list has loaded.
        if(warehousePickerDialog!=null){
            warehousePickerDialog.show(selectedWarehouse);
        }else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }
    @OnClick(R.id.lv_customer)
    public void lv_customer(){
        // Opens the customer list in selection mode; the choice comes back with result code 10.
        Intent intent=new Intent(this, CustomerListActivity.class);
        intent.putExtra("isSelect",1);
        startActivityForResult(intent,10);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode, so the child screens must set 10, 2 or 3
        // as their result; a null Intent is ignored.
        if (data!=null) {
            if (resultCode==10){
                customerName=data.getStringExtra("cname");
                customerId=data.getStringExtra("cid");
                tv_customer.setText(customerName);
            }else if(resultCode==2||resultCode==3){
                // The list is read again from the shared store, so items added by the picker or
                // scanner appear, and the totals follow.
                List<EStockInProductBean> products = EStockInProductStore.getInstance().loadAll();
                adapter.setProducts(products);
                adapter.notifyDataSetChanged();
                refreshSummary(products);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only the warehouse request is disposed here, before the activity is torn down.
        BaseHttpObserver.disposeObserver(warehouseListObserver);
        super.onDestroy();
    }
}
