/*
 * Shows the stock-in and stock-out records of purchase orders in two tabs, filtered by warehouse,
 * date range and one search field. The filters live in fields: the warehouse picker sets
 * warehouseId, the calendar dialog sets startDate and endDate, and performSearch fills one of
 * orderNo, productCode, productName or remark, picked by searchMode. Every filter change ends in
 * refreshPages, which builds new tab fragments from the current field values, so a fragment only
 * sees the filters that were set when it was created. The warehouse list loads asynchronously from
 * onCreate, and its picker exists only once a non-empty list has come back. The live instance is
 * also published through the static current field, and the public showSummary method writes the
 * totals labels.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MStockInFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MStockOutFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：采购单出入库记录
 */
public class MStockDetailActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, which has to run before any of these views is used.
     */
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_sumprice)
    TextView tv_sumprice;
    @BindView(R.id.tv_sumamount)
    TextView tv_sumamount;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.et_search)
    MyEditText et_search;     //搜索关键字
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;    //搜索类型

    private int role;     //用户权限
    private String token;
    private String companyCode;
    /**
     * Search field selector: 1 order number, 2 product code, 3 product name, 4 remark. The popup
     * sets it to the tapped position plus one, and performSearch reads it. It starts at 1, which
     * matches the first popup entry.
     */
    private int searchMode = 1;
    private String jianUnit;     //件
    private String shuangUnit;     //双

    //仓库数据
    private AccountPickerDialog warehousePicker;
    /**
     * Kept so that a new warehouse request can dispose of the previous one.
     */
    private BaseHttpObserver<MaterialWareListBean> warehouseObserver;
    private String warehouseName = "";
    /**
     * An empty id means all warehouses, and it is passed as-is to both tab fragments.
     */
    private String warehouseId = "";
    /**
     * Filled by loadWarehouses: an all-warehouses entry with an empty id comes first, then the
     * server entries in response order. The picker is built over this list.
     */
    private List<CompanyAccountBean> warehouses = new ArrayList<>();

    //时间筛选
    private CalendarPickerDialog datePicker;
    /**
     * Once a range is chosen, this holds a date followed by a time after a space; empty means no
     * date filter. date() cuts the value at the first space to get the plain date back.
     */
    private String startDate = "";   //开始日期
    private String endDate = "";   //结束日期

    //搜索类型
    private SortListAdapter searchTypeAdapter;    //搜索类型选择窗口的数据适配器
    private PopupWindow searchTypePopup;   //搜索类型选择窗口

    private FragmentAdapter2 pagerAdapter;
    /**
     * Replaced with a new list on every refreshPages call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed.
     */
    public static MStockDetailActivity current;

    /**
     * After performSearch, at most one of these search fields holds text. spec is always reset to
     * empty.
     */
    private String orderNo = "";    //单号
    private String productCode = "";    //产品编号
    private String productName = "";    //产品名称
    private String remark = "";    //备注
    private String spec = "";    //配置

    /**
     * Returns the instance last set in onCreate; null until one has been created or after it is destroyed.
     */
    public static MStockDetailActivity getInstance() {
        return current;
    }


    /**
     * 获取采购仓库
     */
    private void loadWarehouses(String token, String page, String pageSize, String wname, String warehouse_id) {
        // complete() dismisses this loading indicator.
        showLoading("");
        // Drops any earlier request so only one response fills the list.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean bean, int count) {
                // The picker is built only when the total is above zero. Otherwise it stays null,
                // and tv_warehouse() shows the same no-list toast.
                if (bean.getTotal() > 0) {
                    // A synthetic entry with an empty id is added before the server entries so it
                    // is listed first; choosing it clears the warehouse filter.
                    CompanyAccountBean account = new CompanyAccountBean();
                    account.setId("");
                    account.setName("全部仓库");
                    warehouses.add(account);
                    for (MaterialWareListBean.DataBean wb : bean.getData()) {
                        CompanyAccountBean a = new CompanyAccountBean();
                        a.setId(wb.getId());
                        a.setName(wb.getName());
                        warehouses.add(a);
                    }
                    //默认显示全部仓库
                    warehouseId = "";
                    warehouseName = "全部仓库";
                    tv_warehouse.setText(warehouseName);
                    // The picker is created here, after the list has been filled, because it takes
                    // the list at construction.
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
        MaterialManagerModel.getInstance().listWare(token, page, pageSize, wname, warehouse_id, warehouseObserver);
    }


    /**
     * 初始化日期选择框
     */
    private void initDatePicker() {
        // The selectable range runs from 2020-01-01 up to the string DateUtils returns here.
        String maxDate = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // The time suffixes make the range cover whole days. For example, picking
                // 2021-03-01 to 2021-03-05 stores "2021-03-01 00:00:00" and "2021-03-05 23:59:59".
                MStockDetailActivity.this.startDate = startDate + " 00:00:00";
                MStockDetailActivity.this.endDate = endDate + " 23:59:59";
                // An empty start date comes back as " 00:00:00" after the suffix is added, so both
                // fields are cleared here to remove the date filter.
                if (CommonUtils.isEmpty(startDate)) {
                    MStockDetailActivity.this.startDate = "";
                    MStockDetailActivity.this.endDate = "";
                    tv_date.setText("请选择日期");
                } else {
                    tv_date.setText(startDate + "至" + endDate);
                }
                // Rebuilds the tabs so both fragments get the new dates.
                refreshPages();   //更新页面
            }
        }, "2020-01-01", maxDate, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }


    /**
     * 初始化仓库选择框
     */
    private void initWarehousePicker() {
        // A selection writes the chosen id and name back to the fields and rebuilds the tabs with
        // that warehouse.
        warehousePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                warehouseName = account.getName();
                warehouseId = account.getId();
                tv_warehouse.setText(warehouseName);
                refreshPages();   //更新页面
            }
        }, warehouses);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoopEnabled(false);
        warehousePicker.setAnimationEnabled(true);
    }


    /**
     * 初始化搜索类型选择窗口
     */
    private void initSearchTypePopup() {
        // The list order sets the positions 0 to 3, which the click handler maps to searchMode 1
        // to 4.
        List<String> searchTypes = new ArrayList<>();
        searchTypes.add("单号");
        searchTypes.add("产品编号");
        searchTypes.add("产品名称");
        searchTypes.add("备注");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(searchTypes);
        View sortPopupView = LayoutInflater.from(this).inflate(R.layout.popup_work_queue_sort_list, null);
        sortPopupView.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        searchTypePopup = new PopupWindow(sortPopupView);
        // The popup spans the full width and is only as tall as its content.
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView recyclerView = sortPopupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // NO_POSITION (-1) is returned for a view that is no longer bound; that click is
                // ignored.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0)
                    return;
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
                // For example, tapping position 2 shows the product-name label and hint and sets
                // searchMode to 3. Changing the type does not run a search; the next performSearch
                // applies it.
                if (position == 0) {
                    et_search.setHint("输入单号");
                    searchMode = 1;
                } else if (position == 1) {
                    et_search.setHint("输入产品编号");
                    searchMode = 2;
                } else if (position == 2) {
                    et_search.setHint("输入产品名称");
                    searchMode = 3;
                } else if (position == 3) {
                    et_search.setHint("输入备注");
                    searchMode = 4;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Restores the full window opacity that search_type lowered.
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }


    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float f) {
        // Alpha is applied to the whole activity window, so 0.5 dims the screen behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }


    /**
     * 返回
     */
    public void back(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_stock_detail);
        ButterKnife.bind(this);
        current = this;
        // The token is null if it was never stored, and it is passed on unchanged.
        token = SpUtils.get(this).getString("shoes_token", null);
        companyCode = SpUtils.get(this).getString("shoes_cmp", "");
        role = SpUtils.get(this).getInt("shoes_role", 0);
        jianUnit = SpUtils.get(this).getString("jian", "件");
        shuangUnit = SpUtils.get(this).getString("shuang", "双");
        // Page 1 with a page size of 10000 asks for the whole warehouse list in one response.
        loadWarehouses(token, "1", "10000", "", "");
        initDatePicker();
        initSearchTypePopup();
        // The first build uses empty filters and runs before the warehouse response arrives, so
        // the initial tabs use warehouseId "".
        refreshPages();   //更新页面

        // Any editor action, such as the keyboard's search key, runs the search. Returning false
        // leaves the event unconsumed.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                performSearch();
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The identity check stops the destroy of an older instance from clearing a newer one.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.search)
    public void search() {
        performSearch();
    }

    @OnClick(R.id.tv_warehouse)
    public void tv_warehouse() {
        // Null until loadWarehouses receives a non-empty list.
        if (warehousePicker != null) {
            // Passes the current name and id to show so the picker can open on the active
            // selection.
            CompanyAccountBean a = new CompanyAccountBean();
            a.setName(warehouseName);
            a.setId(warehouseId);
            warehousePicker.show(a);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    /**
     * 日期筛选按钮点击事件
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String dateIni = "";
        if (CommonUtils.isEmpty(startDate)) {
            dateIni = DateUtils.getDateString("-", "-", "-");
        } else {
            // This relies on the space that onDateSelected places between the date and the time.
            dateIni = startDate.substring(0, startDate.indexOf(" "));
        }
        // The initial range is the current filter's dates, or the DateUtils string when no filter
        // is set.
        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                dateIni, 0);
    }

    /**
     * 显示合计
     */
    public void showSummary(String sumAmount, String sumPrice, String jianUnit) {
        // Uses the unit passed in, not the jianUnit field.
        tv_sumamount.setText(jianUnit + sumAmount);
        // Math.abs drops any minus sign, and parseFloat needs sumPrice to be a numeric string.
        String plainPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(Float.parseFloat(sumPrice))));
        // Requires plainPrice to contain "."; otherwise substring(0, -1) throws. The integer part goes
        // through formatThousands, and the fraction is appended unchanged from the "." on.
        String price = CommonUtils.formatThousands(Long.parseLong(plainPrice.substring(0, plainPrice.indexOf(".")))) + plainPrice.substring(plainPrice.indexOf("."));
        tv_sumprice.setText("合计：￥" + price);
    }


    /**
     * 按单号、产品编号、产品名称、备注搜索
     */
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Gravity-aware showAsDropDown needs API 19. The popup is offset -135 px horizontally
            // and 10 px down from tv_search_type.
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);

        }
        // Dims the window while the popup is open; the dismiss listener restores it.
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * 更新页面
     */
    public void refreshPages() {
        // Titles are matched to fragments by index: inbound first, then outbound.
        String[] titles = {"入库", "出库"};
        fragments = new ArrayList<>();
        // Both fragments receive the same filter values.
        fragments.add(MStockInFragment.newInstance(startDate, endDate, orderNo, productCode, productName, remark, warehouseId, spec));
        fragments.add(MStockOutFragment.newInstance(startDate, endDate, orderNo, productCode, productName, remark, warehouseId, spec));
        pagerAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        // Setting a new adapter replaces the old pages, and the TabLayout is linked again so its
        // tabs follow the new adapter's titles.
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * 搜索
     */
    private void performSearch() {
        // Copies the search text into the field for the current mode and clears the others. For
        // example, mode 3 with "boot" leaves only productName set to "boot".
        if (searchMode == 1) {
            orderNo = et_search.getText().toString();
            productCode = "";
            productName = "";
            remark = "";
            spec = "";
        } else if (searchMode == 2) {
            orderNo = "";
            productCode = et_search.getText().toString();
            productName = "";
            remark = "";
            spec = "";
        } else if (searchMode == 3) {
            orderNo = "";
            productCode = "";
            productName = et_search.getText().toString();
            remark = "";
            spec = "";
        } else if (searchMode == 4) {
            orderNo = "";
            productCode = "";
            productName = "";
            remark = et_search.getText().toString();
            spec = "";
        }
        refreshPages();
    }
}
