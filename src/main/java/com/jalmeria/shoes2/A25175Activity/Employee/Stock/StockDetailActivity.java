/*
 * Shows stock movement records in three tabbed fragments: stock in, stock out and stock changes.
 * All three are rebuilt from one set of filter fields held in the activity. The date range picker,
 * warehouse picker, category tree, quick labels and typed search box each write those fields and
 * then call refreshFragments, which creates new fragments carrying the current values. onCreate
 * builds the pickers and dialogs before it requests warehouses, labels, categories and print
 * footer settings, because each reply fills an adapter that one of those views shows. Printing
 * first saves the footer lines to the server, then opens the print screen with the active tab's
 * URL and the chosen columns.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailInFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailOtherFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailOutFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StockDetailActivity extends BaseActivity {

    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.lv1)
    LinearLayout lv1;
    @BindView(R.id.lv2)
    RelativeLayout lv2;
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_sumamount)
    TextView tv_sumamount;
    @BindView(R.id.tv_sumprice)
    TextView tv_sumprice;
    @BindView(R.id.tv_sumunit)
    TextView tv_sumunit;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private CategoryAdapter categoryAdapter;
    private View categoryView;
    /**
     * Category filter passed to every fragment; empty means no category filter, and the clear
     * button in the category panel sets it back to empty.
     */
    private String categoryId = "";
    private String categoryLabel;
    private String color = "";
    private String companyId;
    private String customerCode = "";
    private String customerName = "";
    private String endDate = "";
    /**
     * Id of the print header whose footers the dialog edits. It comes from the first header
     * returned by the server, or "1" when the server returns none, and it is sent back when
     * printing.
     */
    private String footerId;
    private Dialog categoryDialog;
    private CalendarPickerDialog datePicker;

    /**
     * Returns the activity stored by onCreate, so other classes can reach this screen. It is null
     * until the first onCreate runs.
     */
    public static StockDetailActivity getInstance() {
        return instance;
    }

    private String operator = "";
    /**
     * Warehouse choices for the picker. Index 0 is a synthetic "all warehouses" entry with an
     * empty id, added ahead of the server list.
     */
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Keys of the quick labels that are switched on. refreshFragments joins them into one
     * comma-separated string for the fragments.
     */
    private ArrayList<String> selectedFilters = new ArrayList<>();
    /**
     * Column names ticked in the print dialog. They are appended to the print URL as a
     * comma-separated list.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();
    private FragmentAdapter2 pagerAdapter;
    private LableListAdapter labelAdapter;
    private WarehousePickerDialog warehousePopup;
    private PrintFooterAdapter printFooterAdapter;
    private Dialog printDialog;
    private View printView;
    private MaxHeightRecyclerView footerRecyclerView;
    private ProductLableBean productLabelBean;
    TagAdapter tagAdapter;
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    public static StockDetailActivity instance;
    private String productCode = "";
    /**
     * Warehouse currently chosen in the picker. It is passed back to the picker so the picker can
     * open on it.
     */
    private WareHouseBean2 selectedWarehouse;
    private int searchType = 1;//1商品编号 2商品名称 3商品颜色 4商品尺码 5客户编号 6客户名 7操作员  8备注
    private String warehouseName = "";
    private String warehouseId = "";
    private String startDate = "";
    private String productName = "";
    private String remark = "";
    private String size = "";
    /**
     * Session token read from preferences. Every server request made here sends it.
     */
    private String token;
    private String unitPair;
    private String unitPiece;
    /**
     * One observer is kept per request type so that a repeated request can first dispose the
     * previous one through BaseHttpObserver.disposeObserver.
     */
    private BaseHttpObserver<ProductLableBean> labelObserver;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    private BaseHttpObserver<String> printObserver;
    private BaseHttpObserver<List<ChildrenBean>> classifyObserver;
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private TagFlowLayout tagFlowLayout;

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // startDate and endDate hold a full timestamp such as D + " 00:00:00", so the text before
        // the first space is the plain date D. When no range is set, today's date is used for the
        // default and for both ends.
        String defaultDate;
        if (CommonUtils.isEmpty(startDate)) {
            defaultDate = DateUtils.getDateString("-", "-", "");
        } else {
            defaultDate = startDate.substring(0, startDate.indexOf(" "));
        }
        // The picker opens on the current range, or on today for both ends when no range is set.
        // This needs a space in any non-empty stored date, which the picker listener always adds.
        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")), defaultDate, 0);
    }

    /**
     * Sets the transparency of the whole activity window. The sort popup uses it to dim the screen
     * while it is open, and its dismiss listener restores 1f.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Clears every quick-label filter: it starts a new empty list, tells the label adapter to draw
     * all labels unchecked, then runs the search again so the fragments are rebuilt without label
     * filters.
     */
    @OnClick(R.id.ic_down)
    public void ic_down() {
        selectedFilters = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        applySearch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c009f);
        ButterKnife.bind(this);
        instance = this;
        // A missing token stays null, while a missing company id becomes empty. The two unit words
        // fall back to the defaults given here.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        unitPiece = SpUtils.getInstance(this).getString("jian", "件");
        unitPair = SpUtils.getInstance(this).getString("shuang", "双");

        // Asks for up to 1000 warehouses starting at "1" with no keyword. This call shows the
        // loading indicator, which the observers' complete callbacks later hide.
        loadWarehouses(token, "1", "1000", "");
        initDatePicker();
        initSortPopup();
        // Each adapter is created before the request whose reply fills it: the label list before
        // loadLabels, the category dialog before loadClassify, and the print dialog before
        // loadPrintFooter.
        initLabelList();
        loadLabels(token, companyId);
        initCategoryDialog();
        loadClassify(token, companyId);
        initPrintDialog();
        loadPrintFooter(token);
        // Builds the first set of tab fragments with the empty default filters, so all three tabs
        // have content before any filter is chosen.
        refreshFragments();

        et_search.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard action key runs the same search as the search button.
                // Returning false lets the system also run its default handling for the key.
                applySearch();
                return false;
            }
        });

        // 合计金额：拥有 stockMoney 权限则显示，否则隐藏
        tv_sumprice.setVisibility(
                LocalPermissionBeanStore.getInstance().findByName("stockMoney") != null
                        ? View.VISIBLE
                        : View.GONE);

    }

    /**
     * Recursively removes every descendant of bean from the adapter's flat item list and clears
     * the open flag on each nested node. It returns how many entries it counted across all open depths,
     * and the caller uses that as the length for removeRange.
     */
    private int collapseChildren(final ChildrenBean bean, boolean isTop) {
        // Worked case: a node with 3 children, one of them open with 2 children of its own, gives
        // 3 + 2 = 5, so 5 rows below the node are removed.
        int removeCount = 0;
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> childList = bean.getChildren();
            removeCount += childList.size();
            // removeAll matches items by equals, so it removes these exact child objects wherever
            // they sit in the flat list.
            categoryAdapter.getItems().removeAll(childList);
            for (ChildrenBean cb : childList) {
                if (cb.isOpen()) {
                    // A nested node's flag is cleared here before the recursion. The isTop
                    // argument makes only the outer call clear the flag of the node it was given.
                    cb.setOpen(false);
                    removeCount += collapseChildren(cb, false);
                }
            }
        }
        if (isTop) {
            bean.setOpen(false);
        }
        return removeCount;
    }

    @OnClick(R.id.tv_print)
    public void print() {
        // Starts each print dialog with no columns. The preset below then ticks the defaults for
        // the active tab.
        selectedColumns = new ArrayList<>();
        // The indices are positions in the column list read from column_stock_detail.json. All
        // three tabs share 0, 1, 3, 5, 7 and 8, and each tab adds its own last pair: 10 and 11 for
        // stock in, 12 and 13 for stock out, 14 and 15 for stock changes.
        if (viewpager.getCurrentItem() == 0) {
            tagAdapter.setSelectedList(0, 1, 3, 5, 7, 8, 10, 11);
        } else if (viewpager.getCurrentItem() == 1) {
            tagAdapter.setSelectedList(0, 1, 3, 5, 7, 8, 12, 13);
        } else if (viewpager.getCurrentItem() == 2) {
            tagAdapter.setSelectedList(0, 1, 3, 5, 7, 8, 14, 15);
        }
        printDialog.show();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        applySearch();
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The showAsDropDown overload that takes a gravity exists only from KITKAT on. On older
        // devices the popup is not shown, but the window is still dimmed below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        // The dim is undone by the popup's dismiss listener, which sets the alpha back to 1f.
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_warehouse)
    public void tv_warehouse() {
        // The picker only exists once a non-empty warehouse list has arrived. Before that, or when
        // the server returned none, a toast says there is no warehouse list.
        if (warehousePopup != null) {
            warehousePopup.show(selectedWarehouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }


    /**
     * Creates new fragments every time it is called and passes the current filter fields to them.
     * A new adapter and tab link replace the old ones, so the tabs always show the latest filters.
     */
    public void refreshFragments() {
        // Tab order is stock in, stock out, stock change. print and submitPrint use the same order
        // through viewpager.getCurrentItem.
        String[] titles = {"入库", "出库", "更改库存"};

        fragments = new ArrayList<>();
        // The label list is flattened by stripping the brackets and all spaces from its toString.
        // For example, [3, 7] becomes "3,7", and an empty list becomes "". Spaces inside a key are
        // removed as well.
        fragments.add(StockDetailInFragment.newInstance(startDate, endDate, warehouseId, productCode, productName, customerCode, customerName, remark, color, size, selectedFilters.toString().replace("[", "").replace("]", "").replace(" ", ""), categoryId, operator));
        fragments.add(StockDetailOutFragment.newInstance(startDate, endDate, warehouseId, productCode, productName, customerCode, customerName, remark, color, size, selectedFilters.toString().replace("[", "").replace("]", "").replace(" ", ""), categoryId, operator));
        fragments.add(StockDetailOtherFragment.newInstance(startDate, endDate, warehouseId, productCode, productName, customerCode, customerName, remark, color, size, selectedFilters.toString().replace("[", "").replace("]", "").replace(" ", ""), categoryId, operator));

        pagerAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);

        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * The label adapter calls this when a quick label is switched on or off. add does not check
     * for an existing entry, and remove drops only the first equal entry. Either way the search
     * then runs again.
     */
    public void toggleFilter(String filterKeys, boolean select) {
        if (select) {
            selectedFilters.add(filterKeys);
        } else {
            selectedFilters.remove(filterKeys);
        }
        applySearch();
    }

    private String readColumnsJson() {
        try {
            StringBuffer sb = new StringBuffer();
            // The JSON file is read as a classpath resource through the application's class
            // loader, not through AssetManager. The reader uses the platform default charset and
            // copies 20 chars at a time.
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader()
                    .getResourceAsStream("assets/column_stock_detail.json");
            InputStreamReader isr = new InputStreamReader(is);
            char[] buffer = new char[20];
            int len = 0;
            while ((len = isr.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len));
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    private void loadLabels(String token, String companyId) {
        // Disposes the previous label request, if any, so its reply cannot arrive after the new
        // one.
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {

            @Override
            public void next(ProductLableBean productLableBean, int count) {
                // A non-empty label list is stored and shown, and the label row lv1 is made
                // visible. With no labels the whole row is hidden.
                if (productLableBean.getLabel().size() > 0) {
                    productLabelBean = productLableBean;
                    labelAdapter.setLabels(productLabelBean.getLabel());
                    labelAdapter.notifyDataSetChanged();
                    lv1.setVisibility(View.VISIBLE);
                } else {
                    lv1.setVisibility(View.GONE);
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
        ProductManagerModel.getInstance().getGeneralSetting(token, companyId, labelObserver);
    }

    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {

            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int count) {
                // Only the first header is used: its id becomes footerId and its footers fill the
                // editable list in the print dialog.
                if (headInfoBeans.size() > 0) {
                    footerId = headInfoBeans.get(0).getId() + "";
                    printFooterAdapter.setItems(headInfoBeans.get(0).getFooters());
                    printFooterAdapter.notifyDataSetChanged();
                } else {
                    // With no header on the server, the print request still goes out, using id
                    // "1".
                    footerId = "1";
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    private void loadClassify(String token, String companyId) {
        BaseHttpObserver.disposeObserver(classifyObserver);
        classifyObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> childrenBeans, int count) {
                // The reply holds only the top level of the category tree. Child rows are added to
                // the flat list when a parent row is tapped in the category panel.
                categoryAdapter.setItems(childrenBeans);
                categoryAdapter.notifyDataSetChanged();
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
        ProductManagerModel.getInstance().getProdClassify(token, companyId, classifyObserver);
    }

    private void loadWarehouses(String token, String start, String limit, String keywords) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {

            @Override
            public void next(List<WareHouseBean2> wareHouseBean2s, int count) {
                // The synthetic entry has an empty id, which the fragments receive as "no
                // warehouse filter". The new entries are appended to the existing warehouseList.
                if (wareHouseBean2s.size() > 0) {
                    WareHouseBean2 whb = new WareHouseBean2();
                    whb.setId("");
                    whb.setName("全部仓库");
                    warehouseList.add(whb);
                    for (WareHouseBean2 wareHouseBean2 : wareHouseBean2s) {
                        warehouseList.add(wareHouseBean2);
                    }
                    // The screen starts on "all warehouses", and the picker is built only at this
                    // point, once its data exists.
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = "";
                    warehouseName = "全部仓库";
                    tv_warehouse.setText(warehouseName);
                    showWarehousePopup();
                } else {
                    // With no warehouses, warehousePopup stays null, so tapping the warehouse
                    // field later shows the same toast.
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, start, limit, keywords, warehouseObserver);
    }

    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(StockDetailActivity.this, R.layout.layout_7f0c0180, null);
        categoryDialog = new Dialog(StockDetailActivity.this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams para = categoryView.getLayoutParams();
        // The panel is two thirds of the screen wide. For example, a width of 1080 gives 1080 −
        // 1080/3 = 720 px. Gravity END places it against the right edge, at full screen height.
        para.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        para.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(para);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = categoryView.findViewById(R.id.close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        TextView tv_clear = categoryView.findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the filter to empty, the label to the word for "category", and
                // the adapter highlight to -1, then runs the search again.
                categoryId = "";
                categoryLabel = "分类";
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                tv_type.setText(categoryLabel);
                applySearch();
                categoryDialog.dismiss();
            }
        });
        RecyclerView dialog_recyclerview = categoryView.findViewById(R.id.dialog_recyclerview);
        dialog_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        dialog_recyclerview.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View v, final int pos) {
                // A row with children toggles open or shut and is also chosen as the category
                // filter. A row without children is only chosen. Either way the new filter is
                // applied at once.
                if (categoryAdapter.getItems().get(pos).getChildren().size() > 0) {
                    ChildrenBean cb = categoryAdapter.getItems().get(pos);
                    if (!cb.isOpen()) {
                        // The children are inserted directly below the tapped row, starting at pos
                        // + 1, so the tree shows as one indented flat list.
                        categoryAdapter.addItems(cb.getChildren(), pos + 1);
                        cb.setOpen(true);
                    } else if (cb.isOpen()) {
                        // Removes the rows that collapseChildren counted, starting at pos + 1.
                        // This is all the visible rows below the node at every open depth, and
                        // their open flags are cleared along the way.
                        categoryAdapter.removeRange(pos + 1, collapseChildren(cb, true));
                    }
                    categoryId = cb.getId() + "";
                    categoryLabel = cb.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(cb.getId());
                } else {
                    categoryId = categoryAdapter.getItems().get(pos).getId() + "";
                    categoryLabel = categoryAdapter.getItems().get(pos).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(pos).getId());
                }
                categoryAdapter.notifyDataSetChanged();
                applySearch();
            }

        });

    }

    private void initDatePicker() {
        // Today's date is the latest date the picker allows.
        String todayTime = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String selectedDate, String selectedEndDate) {
                // A whole-day range is built by giving the start the time 00:00:00 and the end the
                // time 23:59:59. An empty start date clears both bounds and resets the label text.
                startDate = selectedDate + " 00:00:00";
                endDate = selectedEndDate + " 23:59:59";
                if (CommonUtils.isEmpty(selectedDate)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("请选择日期");
                } else {
                    tv_date.setText(selectedDate + "至" + selectedEndDate);
                }
                // Calls refreshFragments directly, not applySearch, so the search fields keep the
                // values from the last search even if the box text has changed since.
                refreshFragments();
            }
        }, "2020-01-01", todayTime, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    private void initLabelList() {
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setStockDetailActivity(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The quick labels scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(layoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);
    }

    private void initPrintDialog() {
        printView = View.inflate(StockDetailActivity.this, R.layout.layout_7f0c019d, null);
        printDialog = new Dialog(StockDetailActivity.this, R.style.style_7f1200e6);
        printDialog.setContentView(printView);
        TextView tv_preview = printDialog.findViewById(R.id.tv_preview);
        // The preview button and the copies field are hidden on this screen.
        tv_preview.setVisibility(View.GONE);
        EditText et_copies = printDialog.findViewById(R.id.et_copies);
        et_copies.setVisibility(View.GONE);
        final ViewGroup.LayoutParams para = printView.getLayoutParams();
        para.width = getResources().getDisplayMetrics().widthPixels;
        printView.setLayoutParams(para);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        printFooterAdapter = new PrintFooterAdapter(this);
        footerRecyclerView = printDialog.findViewById(R.id.dialog_recyclerview);
        footerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        footerRecyclerView.setAdapter(printFooterAdapter);
        footerRecyclerView.setNestedScrollingEnabled(false);
        TextView add = printDialog.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one blank footer line for the user to fill in. The adapter's list is
                // changed in place.
                printFooterAdapter.getItems().add("");
                printFooterAdapter.notifyDataSetChanged();
            }
        });
        String json = readColumnsJson();
        // The parsed list fixes the tag order. The print method's preset indices refer to
        // positions in this list.
        final List<LableBean> labels = new Gson().fromJson(json, new TypeToken<List<LableBean>>() {
        }.getType());
        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagFlowLayout = printDialog.findViewById(R.id.flowlayout);
        tagAdapter = new TagAdapter<LableBean>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, LableBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_7f0c011e,
                        tagFlowLayout, false);
                tv.setText(s.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Ticking or unticking a tag adds or removes that tag's column name in
                // selectedColumns. remove deletes only the first equal entry.
                selectedColumns.add(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        TextView tv_print = printDialog.findViewById(R.id.confirm);
        tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer lines are sent as a JSON array string. The chosen columns are not
                // sent here; they are added to the print URL after the server replies.
                JSONArray footerArray = new JSONArray();
                for (int i = 0; i < printFooterAdapter.getItems().size(); i++) {
                    footerArray.put(printFooterAdapter.getItems().get(i));
                }
                System.out.println(footerArray.toString());
                submitPrint(token, footerId, footerArray.toString());
            }
        });
        TextView tv_cancel = printDialog.findViewById(R.id.close);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }


    private void initSortPopup() {
        // The order of this list sets searchType: position p maps to searchType p + 1, matching
        // the comment on that field.
        List<String> sortList = new ArrayList<>();
        sortList.add("商品编号");
        sortList.add("商品名称");
        sortList.add("商品颜色");
        sortList.add("商品尺码");
        sortList.add("客户编号");
        sortList.add("客户名称");
        sortList.add("操作员");
        sortList.add("备注");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortList);

        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));

        sortPopup = new PopupWindow(popupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        final RecyclerView recyclerView = popupView.findViewById(R.id.recyclerview2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                // getChildAdapterPosition returns a negative value when the view has no adapter
                // position, so the click is ignored.
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_search_type.setText(sortAdapter.getItems().get(position));

                // Choosing a type only changes searchType and the hint text. The fragments are not
                // refreshed until a search is run.
                if (position == 0) {
                    searchType = 1;
                    et_search.setHint("输入商品编号");
                } else if (position == 1) {
                    searchType = 2;
                    et_search.setHint("输入商品名称");
                } else if (position == 2) {
                    searchType = 3;
                    et_search.setHint("输入商品颜色");
                } else if (position == 3) {
                    searchType = 4;
                    et_search.setHint("输入商品尺码");
                } else if (position == 4) {
                    searchType = 5;
                    et_search.setHint("输入客户编号");
                } else if (position == 5) {
                    searchType = 6;
                    et_search.setHint("输入客户名称");
                } else if (position == 6) {
                    searchType = 7;
                    et_search.setHint("输入操作员名称");
                } else if (position == 7) {
                    searchType = 8;
                    et_search.setHint("输入备注");
                }
                sortPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        // Restores full window opacity after search_type dimmed it, however the popup was closed.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private void showWarehousePopup() {
        // Uses the shared warehouseList. Picking an entry stores its id, name and object and
        // rebuilds the fragments. The "all warehouses" entry has an empty id, so it removes the
        // warehouse filter.
        warehousePopup = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 item, int position) {
                selectedWarehouse = item;
                warehouseName = item.getName();
                warehouseId = item.getId();
                tv_warehouse.setText(warehouseName);
                refreshFragments();
            }
        }, warehouseList);
        warehousePopup.setCancelable(true);
        warehousePopup.setScrollLoop(false);
        warehousePopup.setShowAnim(true);
    }

    //提交打印
    private void submitPrint(String token, String id, String columns) {
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                // Runs only after the server accepts the footer settings. The print URL comes from
                // the fragment the adapter holds at the current tab index, with the joined columns
                // appended, for example "&columns=a,b".
                printDialog.dismiss();
                if (viewpager.getCurrentItem() == 0) {
                    StockDetailInFragment stockDetailInFragment = (StockDetailInFragment) pagerAdapter.getItem(0);
                    Intent in = new Intent(StockDetailActivity.this, PrintActivity.class);
                    String oid = stockDetailInFragment.buildPrintUrl() + "&columns=" + selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", "");
                    in.putExtra("oid", oid);
                    in.putExtra("type", 3);
                    startActivity(in);
                } else if (viewpager.getCurrentItem() == 1) {
                    StockDetailOutFragment stockDetailOutFragment = (StockDetailOutFragment) pagerAdapter.getItem(1);
                    Intent in = new Intent(StockDetailActivity.this, PrintActivity.class);
                    String oid = stockDetailOutFragment.buildPrintUrl() + "&columns=" + selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", "");
                    in.putExtra("oid", oid);
                    in.putExtra("type", 3);
                    startActivity(in);
                } else if (viewpager.getCurrentItem() == 2) {
                    StockDetailOtherFragment stockDetailOtherFragment = (StockDetailOtherFragment) pagerAdapter.getItem(2);
                    Intent in = new Intent(StockDetailActivity.this, PrintActivity.class);
                    // The stock-change fragment exposes its URL through getPrintUrl, while the
                    // other two use buildPrintUrl.
                    String oid = stockDetailOtherFragment.getPrintUrl() + "&columns=" + selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", "");
                    in.putExtra("oid", oid);
                    in.putExtra("type", 3);
                    startActivity(in);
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, id, columns, printObserver);
    }

    /**
     * Copies the search box text into the one field chosen by searchType and sets the other seven
     * to empty, so only one text filter is active at a time. For example, searchType 6 puts the
     * text in customerName. Any other searchType value leaves the fields unchanged. The fragments
     * are then rebuilt.
     */
    private void applySearch() {
        if (searchType == 1) {
            productCode = et_search.getText().toString();
            productName = "";
            color = "";
            size = "";
            customerCode = "";
            customerName = "";
            operator = "";
            remark = "";
        } else if (searchType == 2) {
            productCode = "";
            productName = et_search.getText().toString();
            color = "";
            size = "";
            customerCode = "";
            customerName = "";
            operator = "";
            remark = "";
        } else if (searchType == 3) {
            productCode = "";
            productName = "";
            color = et_search.getText().toString();
            size = "";
            customerCode = "";
            customerName = "";
            operator = "";
            remark = "";
        } else if (searchType == 4) {
            productCode = "";
            productName = "";
            color = "";
            size = et_search.getText().toString();
            customerCode = "";
            customerName = "";
            operator = "";
            remark = "";
        } else if (searchType == 5) {
            productCode = "";
            productName = "";
            color = "";
            size = "";
            customerCode = et_search.getText().toString();
            customerName = "";
            operator = "";
            remark = "";
        } else if (searchType == 6) {
            productCode = "";
            productName = "";
            color = "";
            size = "";
            customerCode = "";
            customerName = et_search.getText().toString();
            operator = "";
            remark = "";
        } else if (searchType == 7) {
            productCode = "";
            productName = "";
            color = "";
            size = "";
            customerCode = "";
            customerName = "";
            operator = et_search.getText().toString();
            remark = "";
        } else if (searchType == 8) {
            productCode = "";
            productName = "";
            color = "";
            size = "";
            customerCode = "";
            customerName = "";
            operator = "";
            remark = et_search.getText().toString();
        }
        refreshFragments();
    }

    /**
     * Same window transparency change as setWindowAlpha, but exposed as protected.
     */
    protected void setWindowAlphaCompat(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * sumPrice must parse as a number, and its sign is dropped, so the total is always shown as
     * positive. The formatted text must contain a "." because it is split there. For example, if
     * formatting gives "12345.60", the integer part 12345 is grouped by formatThousands and ".60"
     * is appended unchanged.
     */
    public void updateSummary(int sumAmount, int sumCount, String sumPrice, String start, String end) {
        // The start and end strings wrap the amount count as given.
        tv_sumamount.setText(start + sumAmount + end);
        // The count always uses the pair unit read from preferences.
        tv_sumunit.setText("共" + sumCount + unitPair);
        String s = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(Double.parseDouble(sumPrice))));
        tv_sumprice.setText("合计：￥" + CommonUtils.formatThousands(Long.parseLong(s.substring(0, s.indexOf(".")))) + s.substring(s.indexOf(".")));
    }
}
