/*
 * Shows a paged, filterable product stock report and passes the current filters on to a detail
 * screen and a print screen. onCreate wires the listeners, builds the popups and dialogs, and
 * starts the requests for print footers, warehouses, categories, the first stock page and labels.
 * Every filter change writes into shared query fields, replaces stockList with a fresh list and
 * calls loadStockPage(1), which re-reads the search box before queryProductStock fetches 10 rows
 * and appends them. Load-more asks for currentPage + 1 only while that page is within the page
 * count derived from totalCount. Printing first saves the footer lines, then builds a URL from the
 * same filter fields and opens the print screen.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.StockRecordListAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StockReportActivity extends BaseActivity {

    /**
     * Made visible only when the general-setting reply carries at least one label, and hidden
     * otherwise.
     */
    @BindView(R.id.lv1)
    LinearLayout lv1;

    @BindView(R.id.lv3)
    LinearLayout lv3;

    @BindView(R.id.et_search)
    MyEditText et_search;

    /**
     * Shows the selected warehouse name. It is set to the synthetic first entry once the warehouse
     * list arrives, and updated on each pick.
     */
    @BindView(R.id.id_7f0904a7)
    TextView tv_wname;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.iv_order)
    ImageView iv_order;

    /**
     * Checking or unchecking switches showOwnFlag and reloads from page 1.
     */
    @BindView(R.id.ck_showown)
    CheckBox ck_showown;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rv_stock_list)
    RecyclerView rv_stock_list;

    @BindView(R.id.ck_confirm)
    CheckBox ck_confirm;

    /**
     * Horizontal strip of labels fed by labelAdapter. Selections come back through toggleLabel.
     */
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;

    /**
     * Pull-to-refresh reloads page 1. Pull-up asks for the next page while one remains.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Each new query first passes the previous observer to BaseHttpObserver.disposeObserver and
     * then replaces it. The warehouse, label, category, footer and print observers follow the same
     * pattern.
     */
    private BaseHttpObserver<List<ProductStockBean>> stockObserver; //库存查询
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;//获取仓库列表

    private StockRecordListAdapter stockAdapter;
    /**
     * Accumulates rows across pages. Every reload assigns a fresh list before requesting page 1,
     * so next() appends into an empty list. The adapter is handed this list after each successful
     * page.
     */
    private List<ProductStockBean> stockList = new ArrayList<>();
    /**
     * Holds the count from the last reply that had rows, or 0 when a reply reported none.
     * Load-more divides it by the page size of 10 to find the last page.
     */
    private int totalCount; //总数据条数

    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;

    private SortListAdapter searchTypeAdapter;
    private PopupWindow searchTypePopup;

    /**
     * Holds a synthetic first entry with an empty id, followed by the server rows. Entries are
     * appended without clearing, and onCreate requests the list once.
     */
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    private WarehousePickerDialog warehousePopup;
    /**
     * Handed to the picker each time it is shown. It starts at the first entry of warehouseList.
     */
    private WareHouseBean2 selectedWarehouse;

    //查询条件
    private int searchMode = 1; //搜索方式{1-编号；2-名称；3-颜色；4-尺码}
    private String productId = "";//商品id
    /**
     * productNumber, productName, colorKeyword and sizeKeyword are rewritten only by
     * readSearchInput, and only the field matching searchMode receives the search text.
     */
    private String productNumber = "";
    private String productName = "";
    private String warehouseId = "";
    private String warehouseName = "";
    /**
     * Takes its value from the parallel orderList by the position tapped in the sort popup.
     */
    private String sortField = "pnumber";//排序字段：pnumber pname sumAmount sumUnit（库存）
    /**
     * Flipped by order(). It starts as "desc", so the first tap switches to "asc".
     */
    private String sortOrder = "desc";//asc desc
    /**
     * Set to the requested page as soon as a query starts, and stepped back by one if a query for
     * a later page fails. The print URL also multiplies it by 10.
     */
    private int currentPage;

    private String pieceUnit = "";//件数单位
    private String pairUnit = "";//双数单位
    private String showOwnFlag = "0";    //ck_showown勾选时为-1，否则为0
    private String colorKeyword = "";//关键词匹配商品颜色
    private String sizeKeyword = "";//关键词匹配商品尺码
    private String categoryId = ""; //商品分类
    private String confirmFlag = "0";//ck_confirm勾选时为1，否则为0

    private String token;
    private String companyCode;

    /**
     * Shown in tv_type. The reset button sets it to the default caption, and a category tap sets
     * it to that category's label.
     */
    private String typeLabel;//分类名称

    //标签
    private BaseHttpObserver<ProductLableBean> generalSettingObserver;
    private ProductLableBean productLabels;
    /**
     * Sent as one comma string made by stripping the brackets and spaces from toString(). For
     * example, [A, B] becomes "A,B", and any space inside a label is removed as well.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();
    private LableListAdapter labelAdapter;

    //商品分类相关
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    /**
     * Side panel that hosts the expandable category list.
     */
    private Dialog categoryDialog;
    private View categoryView;
    private CategoryAdapter categoryAdapter;

    //打印
    private Dialog printDialog;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    private BaseHttpObserver<String> printObserver;
    private View footerView;
    private PrintFooterAdapter footerAdapter;
    private MaxHeightRecyclerView footerList;
    /**
     * Null until the footer reply arrives. It then holds the first header's id, or "1" when the
     * reply is empty. The print button refuses to submit while it is null.
     */
    private String footerId;
    /**
     * 1 while the detail checkbox in the print dialog is checked, otherwise 0. It is sent as the
     * showDetail URL parameter.
     */
    private int showDetail = 0;
    /**
     * Column keys kept in the order they were selected. They are joined into the print URL the
     * same way as selectedLabels.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();
    private TagFlowLayout tagLayout;

    private String unusedText;
    private String unusedLabel;
    private String unusedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00a3);
        ButterKnife.bind(this);

        // The token defaults to null and is passed to every request and to the print URL.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // Both units default to single characters and are baked into the sort popup captions, so
        // they must be read before initSortPopup runs.
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        //Listeners
        ck_showown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // "-1" when checked and "0" otherwise. The same value goes to the query and to the
                // detail screen as "send".
                showOwnFlag = isChecked ? "-1" : "0";
                stockList = new ArrayList<>();
                loadStockPage(1);
            }
        });

        // This order matters: labelAdapter, categoryAdapter and footerAdapter must exist before
        // the requests below reply, because each reply writes straight into one of them.
        // footerAdapter is created in initPrintDialog.
        initRefreshLayout();
        initStockList();
        initSortPopup();
        initSearchTypePopup();
        initLabelList();
        initCategoryPicker();
        initPrintDialog();

        loadPrintFooters(token);
        // Asks for page 1 with a page size of 1000 and an empty keyword, so a single call fills
        // the picker.
        loadWarehouses(token, "1", "1000", "");
        loadCategories(token, companyCode);

        stockList = new ArrayList<>();
        loadStockPage(1);
        loadGeneralSetting(token, companyCode);

        //editText
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any editor action, whatever its id, reloads page 1 with the current box text.
                // Returning false lets the default handling (such as closing the keyboard) still
                // run.
                stockList = new ArrayList<>();
                loadStockPage(1);
                return false;
            }
        });

        ck_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                confirmFlag = isChecked ? "1" : "0";
                stockList = new ArrayList<>();
                loadStockPage(1);
            }
        });

    }

    public void back(View view) {
        finish();
    }

    //请求并展示商品库存列表
    private void loadStockPage(int pageNo) {
        // Only a fresh page-1 load re-reads the search box. Later pages keep the same filters even
        // if the box has been edited since.
        if (pageNo == 1) {
            readSearchInput();
        }
        // The page size "10" must stay in step with the 10 used by load-more and by the print
        // limit. The labels go out as one joined string with brackets and spaces removed.
        queryProductStock(
                token,
                pageNo,
                "10",
                productId,
                productNumber,
                productName,
                warehouseId,
                sortField,
                sortOrder,
                showOwnFlag,
                colorKeyword,
                sizeKeyword,
                selectedLabels.toString().replace("[", "").replace("]", "").replace(" ", ""),
                categoryId,
                confirmFlag
        );
    }

    private void readSearchInput() {
        // Puts the box text into exactly one filter and blanks the other three. For example, in
        // mode 3 with "red", colorKeyword becomes "red" and the number, name and size become "".
        // searchMode is only ever set to 1 through 4 by the search-type popup.
        switch (searchMode) {
            case 1:
                productNumber = et_search.getText().toString();
                productName = "";
                colorKeyword = "";
                sizeKeyword = "";
                break;
            case 2:
                productNumber = "";
                productName = et_search.getText().toString();
                colorKeyword = "";
                sizeKeyword = "";
                break;
            case 3:
                productNumber = "";
                productName = "";
                colorKeyword = et_search.getText().toString();
                sizeKeyword = "";
                break;
            case 4:
                productNumber = "";
                productName = "";
                colorKeyword = "";
                sizeKeyword = et_search.getText().toString();
                break;
        }
    }

    //收起子分类，返回从列表中移除的条目数
    private int collapseChildren(ChildrenBean childrenBean, boolean isRootChild) {
        // Takes an open node's visible descendants out of the adapter's item list and counts them.
        // For a node with 2 children, one of them open with 3 children of its own, it returns 2 +
        // 3 = 5. Only open children are recursed into, because a closed child's rows were never
        // inserted. The caller passes this count to removeRange with the row after the clicked
        // item.
        int length = 0;
        if (childrenBean.getChildren().size() > 0) {
            List<ChildrenBean> children = childrenBean.getChildren();
            length += children.size();
            // Direct children are removed before the recursion. Each open child is marked closed
            // before its own descendants are counted and removed.
            categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean child : children) {
                if (child.isOpen()) {
                    child.setOpen(false);
                    length += collapseChildren(child, false);
                }
            }
        }
        // Only the outer call closes the clicked node. Nested calls get false because their node
        // was already closed in the loop above.
        if (isRootChild) {
            childrenBean.setOpen(false);
        }
        return length;
    }

    //读取打印列配置，失败时返回空数组
    private String readColumnConfig() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/column_stock_report.json");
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
        }
        return "[]";
    }


    /**
     * Fills the label strip from the general setting. A reply with no labels hides lv1 instead of
     * clearing the adapter.
     */
    private void loadGeneralSetting(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(generalSettingObserver);
        generalSettingObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean bean, int count) {
                // getLabel() is dereferenced directly, so the reply is expected to always carry a
                // list, even an empty one.
                if (bean.getLabel().size() > 0) {
                    productLabels = bean;
                    labelAdapter.setLabels(productLabels.getLabel());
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
        ProductManagerModel.getInstance().getGeneralSetting(token, companyCode, generalSettingObserver);
    }

    /**
     * Replaces the selected labels with a new empty list, asks the adapter to reset its checked
     * state, and reloads page 1 without any label filter.
     */
    @OnClick(R.id.id_7f090199)
    public void ic_down() {
        selectedLabels = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();

        stockList = new ArrayList<>();
        loadStockPage(1);
    }

    /**
     * Only the first header in the reply is used. Its id becomes footerId and its footer lines
     * fill the editable list in the print dialog. This request shows no loading indicator.
     */
    private void loadPrintFooters(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int count) {
                if (headInfoBeans.size() > 0) {
                    // Concatenating "" turns the id, whatever its type, into the String that
                    // setPrintFooter expects.
                    footerId = headInfoBeans.get(0).getId() + "";
                    footerAdapter.setItems(headInfoBeans.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else {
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

    /**
     * Loads only the top-level categories. Child rows are inserted into the same adapter later,
     * when a parent is tapped.
     */
    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> childrenBeans, int count) {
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
        ProductManagerModel.getInstance().getProdClassify(token, companyCode, categoryObserver);
    }

    /**
     * All filters are passed in explicitly, but the reply handler appends into the shared
     * stockList field, so callers must reset that list before requesting page 1.
     */
    private void queryProductStock(String token, int pageNo, String pageSize, String productId, String pnumber, String pname, String wid, String orderCol, String orderType, String sendFlag, String colorKeyword, String sizeKeyword, String label, String categoryId, String confirmFlag) {
        showLoading("");
        // Set before the reply arrives, so load-more computes the next page from the page
        // requested, not from the page received.
        currentPage = pageNo;
        BaseHttpObserver.disposeObserver(stockObserver);
        stockObserver = new BaseHttpObserver<List<ProductStockBean>>() {
            @Override
            public void next(List<ProductStockBean> stockBeans, int count) {
                // A reply with rows appends them and shows the list. A reply whose count is 0
                // shows the empty view, whatever the page number.
                if (count > 0) {
                    totalCount = count;
                    for (ProductStockBean bean : stockBeans) {
                        stockList.add(bean);
                    }
                    stockAdapter.setList(stockList);
                    stockAdapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_stock_list.setVisibility(View.VISIBLE);
                } else {
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_stock_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // If page 3 fails, currentPage goes back to 2, so the next pull asks for page 3
                // again. A failed page 1 leaves it at 1.
                if (pageNo > 1) {
                    currentPage = pageNo - 1;
                }
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().getProductStock(token, pageNo + "", pageSize, productId, pnumber, pname, wid, orderCol, orderType, sendFlag, colorKeyword, sizeKeyword, label, categoryId, confirmFlag, stockObserver);
    }

    /**
     * Shows the loading indicator, which complete() dismisses.
     */
    private void loadWarehouses(String token, String pageNo, String pageSize, String keyword) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> wareHouseBeans, int count) {
                // The synthetic first entry carries an empty id, the same value warehouseId starts
                // with. The selection, the id, the name and tv_wname are all reset to it before
                // the picker is built.
                if (wareHouseBeans.size() > 0) {
                    WareHouseBean2 allBean = new WareHouseBean2();
                    allBean.setId("");
                    allBean.setName("全部仓库");
                    warehouseList.add(allBean);
                    for (WareHouseBean2 bean : wareHouseBeans) {
                        warehouseList.add(bean);
                    }
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = "";
                    warehouseName = "全部仓库";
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, pageNo, pageSize, keyword, warehouseObserver);
    }

    /**
     * Built only after the list has loaded. Picking an entry copies its id and name into the query
     * fields and reloads from page 1. Scrolling in the picker does not wrap around.
     */
    private void initWarehousePicker() {
        warehousePopup = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 bean, int position) {
                selectedWarehouse = bean;
                warehouseName = bean.getName();
                warehouseId = bean.getId();
                tv_wname.setText(warehouseName);
                stockList = new ArrayList<>();
                loadStockPage(1);
            }
        }, warehouseList);
        warehousePopup.setCancelable(true);
        warehousePopup.setScrollLoop(false);
    }

    private void initStockList() {
        stockAdapter = new StockRecordListAdapter(this);
        rv_stock_list.setLayoutManager(new LinearLayoutManager(this));
        rv_stock_list.setAdapter(stockAdapter);
        stockAdapter.setListener(new StockRecordListAdapter.StockRecordItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value for a view no longer bound to a
                // row, and such taps are ignored.
                int position = rv_stock_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(StockReportActivity.this, StockReportDetailActivity.class);
                // The detail screen receives the tapped row plus the warehouse, own-stock, color,
                // size and confirm filters, so it can show the same slice of stock.
                intent.putExtra("bean", stockAdapter.getList().get(position));
                intent.putExtra("wid", warehouseId);
                intent.putExtra("send", showOwnFlag);
                intent.putExtra("color", colorKeyword);
                intent.putExtra("size", sizeKeyword);
                intent.putExtra("confirm", confirmFlag);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Builds the category side panel once. Its list is filled later by loadCategories and then
     * grows or shrinks as parents are expanded or collapsed.
     */
    private void initCategoryPicker() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.layout_7f0c0180, null);
        categoryDialog = new Dialog(this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);

        // getLayoutParams is non-null here only because setContentView has already attached the
        // view to the dialog window.
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // The width is the screen width minus a third of it, using integer division. For example,
        // 1080 - 360 = 720 pixels. The height is the full screen height.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);

        // Gravity END anchors the panel to the trailing edge, with a transparent window background
        // behind it.
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((ImageView) categoryView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        ((TextView) categoryView.findViewById(R.id.id_7f09006e)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset button clears the category filter, restores the default caption, sets
                // the highlighted id to -1 and reloads page 1.
                categoryId = "";
                typeLabel = "分类";
                tv_type.setText(typeLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();

                stockList = new ArrayList<>();
                loadStockPage(1);
                categoryDialog.dismiss();
            }
        });

        RecyclerView rv_category = (RecyclerView) categoryView.findViewById(R.id.rv_list);
        rv_category.setLayoutManager(new LinearLayoutManager(this));
        rv_category.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A parent row toggles its expansion and also becomes the active filter. A leaf
                // row only becomes the filter. Both paths highlight the row and reload page 1.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean oneClassBean = categoryAdapter.getItems().get(position);
                    if (!oneClassBean.isOpen()) {
                        // Expanding inserts only the direct children, right after the tapped row.
                        // Grandchildren appear when a child is tapped in turn.
                        categoryAdapter.addItems(oneClassBean.getChildren(), position + 1);
                        oneClassBean.setOpen(true);
                    } else if (oneClassBean.isOpen()) {
                        // Collapsing removes every visible descendant, including those of open
                        // grandchildren, and resets their open flags.
                        int length = collapseChildren(oneClassBean, true);
                        categoryAdapter.removeRange(position + 1, length);
                    }
                    categoryId = "" + oneClassBean.getId();
                    typeLabel = oneClassBean.getLabel();
                    tv_type.setText(typeLabel);

                    categoryAdapter.setSelectedId(oneClassBean.getId());
                    categoryAdapter.notifyDataSetChanged();

                    stockList = new ArrayList<>();
                    loadStockPage(1);
                } else {
                    categoryId = "" + categoryAdapter.getItems().get(position).getId();
                    typeLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(typeLabel);

                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();

                    stockList = new ArrayList<>();
                    loadStockPage(1);
                }
            }
        });
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    /**
     * The adapter receives this activity. toggleLabel is the public method that adds or removes a
     * label and reloads the list.
     */
    private void initLabelList() {
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setStockReportActivity(this);
        LinearLayoutManager fastTextManager = new LinearLayoutManager(this);
        fastTextManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(fastTextManager);
        rv_fast_text_list.setAdapter(labelAdapter);
    }

    private void initSortPopup() {
        // The captions embed the unit names read in onCreate. They are matched by index with
        // orderList below, so position 2 sorts by sumAmount and position 3 by sumUnit.
        List<String> sortList = new ArrayList<>();
        sortList.add("按编号");
        sortList.add("按名称");
        sortList.add("按库存(" + pieceUnit + "数)");
        sortList.add("按库存(总" + pairUnit + "数)");

        // Must keep the same length and order as sortList, because a tap reads both lists with one
        // position.
        List<String> orderList = new ArrayList<>();
        orderList.add("pnumber");
        orderList.add("pname");
        orderList.add("sumAmount");
        orderList.add("sumUnit");


        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortList);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        sortPopup = new PopupWindow(view);

        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView sort_list = (RecyclerView) view.findViewById(R.id.id_7f09039c);
        sort_list.setLayoutManager(new LinearLayoutManager(this));
        sort_list.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = sort_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();

                tv_sort.setText(sortAdapter.getItems().get(position));

                // Sets only the sort field and keeps the current direction. The reload starts
                // again from page 1.
                sortField = orderList.get(position);

                sortPopup.dismiss();

                stockList = new ArrayList<>();
                loadStockPage(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // The window alpha is restored on every dismissal, whether it came from a tap or from
        // touching outside the popup.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The showAsDropDown overload that takes a gravity exists from KITKAT on. The -135 and
            // 10 offsets are in pixels.
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        // Dims the whole activity window while the popup is open. The dismiss listener sets it
        // back to 1.
        setWindowAlpha(0.5f);
        sortPopup.update();
    }


    @OnClick(R.id.lv_warehouse)
    public void lv_warehouse() {
        if (warehousePopup != null) {
            warehousePopup.show(selectedWarehouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @OnClick(R.id.iv_order)
    public void order() {
        // Flips the direction, swaps the arrow icon and reloads from page 1.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0076));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0077));
        }

        stockList = new ArrayList<>();
        loadStockPage(1);
    }

    @OnClick(R.id.tv_print)
    public void print() {
        printDialog.show();
    }

    private void initPrintDialog() {
        // Hides the tip and the interval field and makes the column-detail row visible, then fills
        // the dialog from the footer adapter and the column config. The dialog spans the full
        // screen width at the bottom.
        footerView = View.inflate(this, R.layout.layout_7f0c019d, null);
        printDialog = new Dialog(this, R.style.style_7f1200e6);
        printDialog.setContentView(footerView);

        TextView tip = printDialog.findViewById(R.id.id_7f090478);
        tip.setVisibility(View.GONE);
        EditText et_interval = printDialog.findViewById(R.id.id_7f090163);
        et_interval.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        footerView.setLayoutParams(layoutParams);

        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        footerAdapter = new PrintFooterAdapter(this);
        footerList = printDialog.findViewById(R.id.rv_list);
        footerList.setLayoutManager(new LinearLayoutManager(this));
        footerList.setAdapter(footerAdapter);
        footerList.setNestedScrollingEnabled(false);

        TextView tv_add = printDialog.findViewById(R.id.add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends an empty line that the footer adapter can show as a new footer entry.
                footerAdapter.getList().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });

        LinearLayout rg_detail = printDialog.findViewById(R.id.id_7f090241);
        rg_detail.setVisibility(View.VISIBLE);
        CheckBox ck_detail = printDialog.findViewById(R.id.id_7f0900cb);
        ck_detail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    showDetail = 1;
                } else {
                    showDetail = 0;
                }
            }
        });

        // The columns come from the bundled config. If it cannot be read, the list is empty and no
        // column tags appear.
        String columnJson = readColumnConfig();
        Gson gson = new Gson();
        List<LableBean> columnList = gson.fromJson(columnJson, new TypeToken<List<LableBean>>() {
        }.getType());

        LayoutInflater mInflater = LayoutInflater.from(this);
        tagLayout = printDialog.findViewById(R.id.id_7f0901db);
        //set adapter
        TagAdapter fAdapter = new TagAdapter(columnList) {
            @Override
            public View getView(FlowLayout parent, int i, Object o) {
                // Each tag is inflated without being attached. The flow layout adds the returned
                // view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_7f0c011e, tagLayout, false);
                tv.setText(((LableBean) o).getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // selectedColumns starts empty and changes only through these two callbacks.
                // unSelected removes the first matching key.
                selectedColumns.add(columnList.get(position).getColumn());
                System.out.println(sortField.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(columnList.get(position).getColumn());
                System.out.println(sortField.toString());
            }
        };
        tagLayout.setAdapter(fAdapter);
        // Preselects tags by position, so these indices must exist in the column config.
        fAdapter.setSelectedList(0, 2, 3, 4, 6, 8, 10, 12);

        TextView print = printDialog.findViewById(R.id.confirm);
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the footer lines in list order into a JSON array, which is saved before
                // the print screen opens.
                JSONArray footerJsonArray = new JSONArray();
                for (int i = 0; i < footerAdapter.getList().size(); i++) {
                    footerJsonArray.put(footerAdapter.getList().get(i));
                }
                System.out.println(footerJsonArray.toString());
                // While the footer request is still pending, the button shows a wait toast and
                // asks for the footers again instead of submitting.
                if (footerId == null) {
                    ToastUtils.show("正在加载，请稍后再试");
                    loadPrintFooters(token);
                    return;
                }
                submitPrintStock(token, footerId, footerJsonArray.toString());
            }
        });


        TextView cancel = printDialog.findViewById(R.id.iv_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * Saves the footer lines first. Only on success does it close the dialog and open the print
     * screen with a URL built from the current filters.
     */
    private void submitPrintStock(String token, String footerId, String footerJson) {
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String oid, int count) {
                printDialog.dismiss();
                // Covers every row loaded so far on a single page. For example, after three pages
                // the limit is 3 × 10 = 30, with page fixed at 1.
                int limit = currentPage * 10;
                // The base comes from the shoes.api.url system property, with a built-in default.
                // Only the number, name, color and size are passed through Uri.encode. The labels
                // and columns use the same bracket-and-space stripping as the query.
                String url = System.getProperty("shoes.api.url", "http://print-service.example/shoes/") + "emp/print/printStock?cmp=" + companyCode + "&token=" + token + "&page=1&limit=" + limit + "&pid=" + productId + "&wid=" + warehouseId + "&label=" + selectedLabels.toString().replace("[", "").replace("]", "").replace(" ", "")
                        + "&pnumber=" + Uri.encode(productNumber) + "&pname=" + Uri.encode(productName) + "&color=" + Uri.encode(colorKeyword) + "&size=" + Uri.encode(sizeKeyword)
                        + "&category=" + categoryId + "&send=" + showOwnFlag + "&confirmed=" + confirmFlag + "&showDetail=" + showDetail + "&template=1&columns=" + selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", "");
                Intent intent = new Intent(StockReportActivity.this, PrintActivity.class);
                // The finished URL is passed under the "oid" key, with type 3.
                intent.putExtra("oid", url);
                intent.putExtra("type", 3);
                startActivity(intent);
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, footerId, footerJson, printObserver);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * Maps each tap to a searchMode from 1 to 4 and a matching hint. It does not reload, so the
     * new mode takes effect on the next page-1 load. It reuses the sort popup's layout.
     */
    private void initSearchTypePopup() {
        List<String> typeList = new ArrayList<>();
        typeList.add("编号");
        typeList.add("名称");
        typeList.add("颜色");
        typeList.add("尺码");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(typeList);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        searchTypePopup = new PopupWindow(view);

        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);


        RecyclerView order_list = (RecyclerView) view.findViewById(R.id.id_7f09039c);
        order_list.setLayoutManager(new LinearLayoutManager(this));
        order_list.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = order_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();

                tv_search_type.setText(searchTypeAdapter.getItems().get(position));

                // Position 0 maps to number, 1 to name, 2 to color and 3 to size, matching the
                // cases in readSearchInput.
                if (position == 0) {
                    et_search.setHint("输入商品编号");
                    searchMode = 1;
                } else if (position == 1) {
                    et_search.setHint("输入商品名称");
                    searchMode = 2;
                } else if (position == 2) {
                    et_search.setHint("输入商品颜色");
                    searchMode = 3;
                } else if (position == 3) {
                    et_search.setHint("输入商品尺码");
                    searchMode = 4;
                }

                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

    }

    /**
     * Reloads page 1, which re-reads the search box under the current searchMode.
     */
    @OnClick(R.id.id_7f090360)
    public void search() {
        stockList = new ArrayList<>();
        loadStockPage(1);
    }

    /**
     * Changes the alpha of the whole activity window, from 0 (transparent) to 1 (opaque). The
     * popups use 0.5 while open and 1 on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Adds the label when it is selected and otherwise removes its first occurrence, then reloads
     * page 1 with the new joined label string.
     */
    public void toggleLabel(String label, boolean isSelected) {
        if (isSelected) {
            selectedLabels.add(label);
        } else {
            selectedLabels.remove(label);
        }

        stockList = new ArrayList<>();
        loadStockPage(1);
    }

    // 用户弹出pop时，改变屏幕透明度范围为（0.0-1.0） 1表示完全不透明
    protected void applyWindowAlpha(float bgAlpha) {
        // Has the same effect as setWindowAlpha.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    public void initRefreshLayout() {
        // Classic header and footer views supply the pull-to-refresh and load-more indicators.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                stockList = new ArrayList<>();
                loadStockPage(1);

                // finishRefresh is called right after the request is started, so the header closes
                // without waiting for the reply.
                layout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page count is the ceiling of totalCount / 10. For 25 rows, 25 / 10 = 2 with
                // a remainder of 5, which gives 3 pages. From page 3 the next page would be 4 > 3,
                // so a toast appears instead of a request. With totalCount 0, every pull shows the
                // toast.
                int num = totalCount / 10;
                if (totalCount % 10 > 0) {
                    num += 1;
                }
                if (currentPage + 1 > num) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadStockPage(currentPage + 1);
                }

                // The footer closes at once, whether or not a request was started.
                layout.finishLoadMore();
            }
        });
    }

}
