/*
 * Runs the stock transfer screen. It reads the session token and unit labels from preferences,
 * shows the transfer cart held by EStockTransferStore in a swipe-to-delete list, and loads
 * warehouses to fill an incoming and an outgoing picker. The picker handlers keep the two
 * warehouse ids apart. Items added on the product and scan screens are reloaded from the store
 * when those screens return, and updateTotal recomputes the money and quantity line after each
 * change. Saving turns the checked rows into a JSON array sent with both warehouse ids; on success
 * the checked rows are removed from the store and the list is rebuilt.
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

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.DateUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockTransferActivity;
import com.jalmeria.shoes2.A25175Adapter.StockTransferAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockTransferBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.cart.EStockTransferStore;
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

public class StockTransferActivity extends BaseActivity {

    private String token;

    /**
     * The current picker selections, passed to show() so each dialog opens on the entry chosen
     * last; both start at the placeholder entry once warehouses load.
     */
    private WareHouseBean2 selectedOutWareHouse;
    private WareHouseBean2 selectedInWareHouse;
    /**
     * Ids and names of the chosen warehouses; an empty id means no real warehouse is chosen, and
     * the pickers and save treat it as unset.
     */
    private String outWareHouseName = "";
    private String outWareHouseId = "";
    private String inWareHouseName = "";
    private String inWareHouseId = "";
    /**
     * Separate lists with the same entries: a shared placeholder with an empty id first, then
     * every warehouse returned by the server.
     */
    private List<WareHouseBean2> inWareHouseList = new ArrayList<>();
    private List<WareHouseBean2> outWareHouseList = new ArrayList<>();

    /**
     * These stay null until a non-empty warehouse list arrives, and the click handlers use that to
     * decide there is nothing to show.
     */
    private WarehousePickerDialog outWareHousePicker;
    private WarehousePickerDialog inWareHousePicker;
    private String draftCode;
    private String draftTag;
    private String draftName;
    private String draftRemark;
    private String draftExtra;
    private String draftNote;
    @BindView(R.id.layout_root)
    RelativeLayout lv1;
    @BindView(R.id.tv_wname_in)
    TextView tv_wname_in;
    @BindView(R.id.tv_wname_out)
    TextView tv_wname_out;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    private String jianUnit;
    private String shuangUnit;
    /**
     * Read from the company_unit preference; 0, 1 and 2 choose the quantity layout in updateTotal,
     * and any other value leaves the quantity text untouched.
     */
    private int unitMode;
    private StockTransferAdapter adapter;
    private BaseHttpObserver<List<WareHouseBean2>> wareHouseListObserver;

    private BaseHttpObserver<String> transferObserver;

    /**
     * Requests one page of warehouses. When the page is non-empty, it appends a placeholder plus
     * the results to both lists and builds both pickers. The lists are appended to rather than
     * replaced.
     */
    private void loadWareHouses(String token, String current, String pageSize, String keyWords) {
        showLoading("");
        // The earlier observer is handed to disposeObserver before a new one takes its place.
        BaseHttpObserver.disposeObserver(wareHouseListObserver);
        wareHouseListObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> list, int count) {
                // An empty result leaves both pickers null, so tapping either warehouse row shows
                // the same empty-list message.
                if (list.size() > 0) {
                    WareHouseBean2 bean =new WareHouseBean2();
                    bean.setId("");
                    bean.setName("请选择仓库");
                    inWareHouseList.add(bean);
                    outWareHouseList.add(bean);
                    inWareHouseId = "";
                    inWareHouseName = "请选择仓库";
                    outWareHouseId = "";
                    outWareHouseName = "请选择仓库";
                    for (WareHouseBean2 warehouse : list) {
                        inWareHouseList.add(warehouse);
                        outWareHouseList.add(warehouse);
                    }
                    // Index 0 is the placeholder, so both selections start on the please-choose
                    // entry with empty ids.
                    selectedInWareHouse = inWareHouseList.get(0);
                    selectedOutWareHouse = outWareHouseList.get(0);
                    showInWareHousePicker();
                    showOutWareHousePicker();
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, current, pageSize, keyWords, wareHouseListObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);
        ButterKnife.bind(this);
        // Null when no token is stored; it is passed as is to both network calls.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        unitMode = SpUtils.getInstance(this).getInt("company_unit",0);
        initProductList();
        // Page 1 with a page size of 1000 and no keyword, so a single request covers up to 1000
        // warehouses.
        loadWareHouses(token, "1", "1000", "");
    }


    /**
     * Fills the list from the store, draws the totals once, and hands the adapter this activity
     * through setStockActivity.
     */
    private void initProductList() {
        adapter = new StockTransferAdapter(this);
        List<EStockTransferBean> items = EStockTransferStore.getInstance().getAll();
        adapter.setItems(items);
        updateTotal(EStockTransferStore.getInstance().getAll());
        adapter.setStockActivity(this);
        DefaultItemDecoration divider = new DefaultItemDecoration(getResources().getColor(R.color.bg_gray), -1, getResources().getDimensionPixelSize(R.dimen.EW5));
        rv_product_list.addItemDecoration(divider);
        // Every row gets one red delete item on its right side, as tall as the row.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem rightItem = new SwipeMenuItem(StockTransferActivity.this);
                int width = getResources().getDimensionPixelSize(R.dimen.EW8);
                rightItem.setWidth(width);
                rightItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightItem.setBackground(R.color.red);
                rightItem.setText("删除");
                rightItem.setTextColor(getResources().getColor(R.color.bg_gray));
                swipeRightMenu.addMenuItem(rightItem);
            }
        });
        // 菜单点击监听。
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The key is read before the row is removed from the adapter list, because the
                // removal shifts positions. The store entry and the adapter row are deleted
                // separately, and the totals are then recomputed from the rows that remain.
                Long id = adapter.getItems().get(adapterPosition).getKey();
                EStockTransferStore.getInstance().deleteById(id);
                adapter.getItems().remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                updateTotal(adapter.getItems());
            }
        });
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(adapter);
    }


    /**
     * Builds the incoming picker over inWareHouseList; the dialog is shown later, from
     * lv_warehouse_in.
     */
    private void showInWareHousePicker() {
        inWareHousePicker = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 item, int position) {
                // A choice equal to the outgoing id is refused and the previous selection stays.
                // For example, with outgoing id "5", picking "5" here only shows a toast. The
                // check is skipped while the outgoing id is empty. Picking the placeholder (id "")
                // clears the incoming choice, and save then rejects it.
                if (!CommonUtils.isEmpty(outWareHouseId) && item.getId().equals(outWareHouseId)) {
                    ToastUtils.showText("调入仓库不能与调出仓库一致！");
                    return;
                }
                inWareHouseName = item.getName();
                inWareHouseId = item.getId();
                selectedInWareHouse = item;
                tv_wname_in.setText(inWareHouseName);
                // Redraws every row after the choice changes.
                adapter.notifyDataSetChanged();
            }
        }, inWareHouseList);
        inWareHousePicker.setCancelable(true);
        inWareHousePicker.setScrollLoop(false);
        inWareHousePicker.setShowAnim(true);

    }

    /**
     * Works like showInWareHousePicker for the outgoing side, checking against the incoming id
     * instead.
     */
    private void showOutWareHousePicker() {
        outWareHousePicker = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 item, int position) {
                if (!CommonUtils.isEmpty(inWareHouseId) && item.getId().equals(inWareHouseId)) {
                    ToastUtils.showText("调出仓库不能与调入仓库一致！");
                    return;
                }
                outWareHouseName = item.getName();
                outWareHouseId = item.getId();
                selectedOutWareHouse = item;
                tv_wname_out.setText(outWareHouseName);
                adapter.notifyDataSetChanged();
            }
        }, outWareHouseList);
        outWareHousePicker.setCancelable(true);
        outWareHousePicker.setScrollLoop(false);
        outWareHousePicker.setShowAnim(true);
    }

    @OnClick(R.id.ll_product)
    public void lv_product() {
        Intent intent = new Intent(this, StockTransferProductActivity.class);
        intent.putExtra("isSelect", 1);
        // Request code 2; onActivityResult, however, switches on the result code the product
        // screen returns, not on this request code.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.ll_scan)
    public void lv_scan() {
        Intent intent = new Intent(this, ScanStockTransferActivity.class);
        intent.putExtra("isOrder", true);
        // Request code 3 with isOrder true; items added by the scanner reach this screen through
        // EStockTransferStore on return.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.lv_warehouse_in)
    public void lv_warehouse_in() {
        if (inWareHousePicker != null) {
            inWareHousePicker.show(selectedInWareHouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @OnClick(R.id.tv_wname_out)
    public void tv_wname_out() {
        if (outWareHousePicker != null) {
            outWareHousePicker.show(selectedOutWareHouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the store only when the returned Intent is non-null and the result code is
        // 2 or 3; any other result leaves the list as it was.
        List<EStockTransferBean> items;
        if (data != null) {
            switch (resultCode) {
                case 2:
                case 3:
                    items = EStockTransferStore.getInstance().getAll();
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    updateTotal(items);
                    break;
            }
        }
    }

    /**
     * Sums checked rows only. The pair count per row is amount * punit + part. For example, amount
     * 2, punit 12 and part 3 give 27 pairs, and at price "10.5" that adds 283.5 to the total.
     * getPrice must parse as a number.
     */
    public void updateTotal(List<EStockTransferBean> data) {
        double price = 0;
        int amount = 0;
        int part = 0;
        int pnum = 0;
        for (EStockTransferBean bean : data) {
            if (bean.getIsCheck()) {
                amount += bean.getAmount();
                part += bean.getPart();
                int itemNum = bean.getAmount() * bean.getPunit() + bean.getPart();
                pnum += itemNum;
                price += itemNum * Double.parseDouble(bean.getPrice());
            }
        }
        // The formatted price goes through toPlainNumber and then formatSignedAmount before the
        // currency label is put in front of it.
        String priceStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(price));
        tv_price.setText("合计：￥" + CommonUtils.formatSignedAmount(priceStr));
        // With amount 2, part 3 and 27 pairs, and unit labels 件 and 双, mode 0 shows 共2件=27双, mode
        // 1 shows 共27双 and mode 2 shows 共2件3双=27双.
        switch (unitMode){
            case 0:
                tv_num.setText("共" + amount + jianUnit + "=" + pnum + shuangUnit);
                break;
            case 1:
                tv_num.setText("共" + pnum + shuangUnit);
                break;
            case 2:
                tv_num.setText("共" + amount + jianUnit + part + shuangUnit + "=" + pnum + shuangUnit);
                break;
        }
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void save() {
        // Only the incoming warehouse is required here; outWareHouseId is sent with whatever it
        // holds, including an empty string.
        if(CommonUtils.isEmpty(inWareHouseId)){
            ToastUtils.showText("请选择调入仓库！");
            return;
        }
        // An empty list and a list with no checked rows both end in the same choose-products
        // toast.
        if (adapter.getItems().size() > 0) {
            String items = "";
            try {
                JSONArray itemArray = new JSONArray();
                JSONObject item;
                // Each checked row becomes one JSON object with product ids, unit, pack unit,
                // remark and both warehouse ids; unchecked rows are left out and stay in the cart.
                for (EStockTransferBean bean : adapter.getItems()) {
                    if (bean.getIsCheck()) {
                        item = new JSONObject();
                        item.put("pid", bean.getPid());
                        item.put("spid", bean.getSpid());
                        item.put("unit", bean.getUnit());
                        item.put("packunit", bean.getPunit());
                        item.put("inware", inWareHouseId);
                        item.put("outware", outWareHouseId);
                        item.put("remark", bean.getRemark());
                        itemArray.put(item);
                    }
                }
                if (itemArray.length() == 0) {
                    ToastUtils.showText("请选择产品！");
                    return;
                }
                items = itemArray.toString();
            } catch (JSONException e) {
                System.out.println(e.toString());
            }
            // The creation time comes from the device clock at the moment of saving.
            submitTransfer(token, items, DateUtils.getCurrentDateTime());
        } else {
            ToastUtils.showText("请选择产品！");
        }
    }

    /**
     * Sends the transfer. On success it drops the checked rows from the store, then recomputes the
     * totals and reloads the adapter from the rows that are left. A failure only shows the error
     * text and leaves the cart as it was.
     */
    private void submitTransfer(String token, String items, String created) {
        showLoading("");
        BaseHttpObserver.disposeObserver(transferObserver);
        transferObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String msg, int count) {
                ToastUtils.showText("调拨成功！");
                EStockTransferStore.getInstance().deleteChecked();
                updateTotal(EStockTransferStore.getInstance().getAll());
                adapter.setItems(EStockTransferStore.getInstance().getAll());
                adapter.notifyDataSetChanged();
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
        WareHouseManagerModel.getInstance().stockTransfer(token, items, created, transferObserver);
    }

    /**
     * Sets the alpha of the whole window, for example 0.5f to dim the screen and 1f to restore it.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
