/*
 * Shows the product list used when stocking in goods, lets the user build a selection of product
 * specs, and either starts an order or returns to the calling screen. Every filter control (search
 * text and search type, the common checkbox, labels, category and sort) resets productList to a
 * fresh list and calls loadProducts(1), which reads the current filter fields and sends a ten-item
 * page request whose rows requestProductList appends to productList. The list and grid adapters
 * share that one list, so switching views needs no reload. showProductDialog collects per-spec
 * quantities, addSpecsToCart merges them into the EStockInProductStore singleton, and the cart
 * dialog edits that store and refreshes the "已选N种商品" totals through updateCartSummary. onCreate
 * must build the adapters, dialogs and their text views before the first responses arrive, because
 * the response handlers write into them.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListGridAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.StockInProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockInProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.cart.EStockInProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 入库时显示商品列表
 */
public class StockInProductActivity extends BaseActivity {

    /**
     * Container for the label strip; the label response makes it visible only when at least one
     * label comes back, and hides it otherwise.
     */
    @BindView(R.id.lv1)
    LinearLayout lv1;
    /**
     * Horizontal label strip; it shares labelAdapter with the grid inside the label popup, so a
     * check made in one shows in the other.
     */
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Checking or unchecking sets commonFlag to "1" or "" through the listener set in onCreate and
     * reloads page 1.
     */
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Shows the count of checked cart entries (not quantities), and tapping it opens the cart
     * dialog through mall().
     */
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.lv_down)
    LinearLayout lv_down;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Relabelled "选好了" in select mode, where tapping it returns result code 2 instead of opening
     * the order screen.
     */
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    /**
     * Shows the label of the chosen search mode, taken from searchTypeAdapter's items.
     */
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    /**
     * Lives inside the cart dialog view and stays null until initCartDialog has run.
     */
    private SwipeRecyclerView cartRecyclerView;
    /**
     * This and selectedCountText and emptyCartText belong to the cart dialog; requestProductList
     * writes the first two, so initCartDialog must run before any product response arrives.
     */
    private TextView totalPriceText;
    /**
     * This and selectedAmountText are looked up again each time showProductDialog runs, and
     * updateSelectedSummary writes them, so calling it before the first dialog opens would hit
     * null.
     */
    private TextView selectedQtyText;
    private TextView selectedAmountText;
    private TextView selectedCountText;
    private TextView emptyCartText;

    private LableListAdapter labelAdapter;
    private StockInProductAdapter stockInAdapter;

    /**
     * Read from the "isSelect" intent extra; back(), onKeyDown, addOrder and the cart button
     * branch on it, and a value other than 0 or 1 makes back() and the order buttons do nothing.
     */
    private int fromMode = 0; // 0: 普通浏览， 1：选好商品后返回上一页
    private ProductLableBean productLabel;
    /**
     * No code in this class reassigns it, so the spec dialog and the cart adapter always receive
     * true.
     */
    private boolean showCheckbox = true;
    private int cartCount = 0;

    private RecyclerView labelRecyclerView;
    private PopupWindow labelPopup;
    private String commonFlag = "";// 1是常用，为""则为全部
    /**
     * Values 1, 2 and 3 match popup positions 0, 1 and 2 ("编号", "名称", "规格") and pick which search
     * field updateSearchParams fills.
     */
    private int searchMode = 1;// 默认为编号搜索

    private CategoryAdapter categoryAdapter;
    private Dialog categoryDialog;
    private View categoryDialogView;
    private String goodsType = "";
    /**
     * The selected category id in string form; "" means no category filter and is restored by the
     * drawer's reset button.
     */
    private String categoryId = "";// 分类
    private String productCodeSearch = "";// 商品编号搜索
    private String nameSearch = "";// 商品名称搜索
    private String specSearch = "";// 商品规格搜索

    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private String sortField = ""; // 排序字段
    private String sortOrder = ""; // 排序方式, asc为升序，desc为降序
    /**
     * Index into the sort popup entries; updateSortParams turns it into sortField and sortOrder
     * when each request is built.
     */
    private int sortIndex = 0; // 默认

    private ProductListAdapter productListAdapter;
    private ProductListGridAdapter productGridAdapter;
    private ProductDescListAdapter productDescAdapter;

    private PopupWindow searchTypePopup;
    private SortListAdapter searchTypeAdapter;

    /**
     * all() does not reset it, so the chosen view survives filter changes.
     */
    private int viewMode = 1; // 1为列表视图，2为宫格视图

    /**
     * Accumulates every loaded page; callers replace it with a new list before requesting page 1,
     * and the response handler appends to whatever list the field holds when the response arrives.
     */
    private List<ProductBean> productList = new ArrayList<>();

    /**
     * Server-reported total from the last non-empty response, or 0 after an empty one; load-more
     * uses it to compute the page count.
     */
    private int totalCount;// 总数
    /**
     * Page of the most recent request, set when the request is sent and stepped back by one if it
     * fails.
     */
    private int currentPage; // 当前页

    private String typeName;

    /**
     * Label ids in the order they were checked; loadProducts joins them into a comma-separated
     * tag_id value.
     */
    private ArrayList<String> labelFilters = new ArrayList<>();

    private View productDialogView;
    private Dialog productDialog;

    private Dialog cartDialog;
    private View cartDialogView;

    private String company;
    private String token;
    /**
     * Read once in onCreate; values other than 0, 1 and 2 leave the stock and quantity texts
     * unchanged.
     */
    private int unitType; // 单位显示模式: 0按件, 1按双, 2件+双
    private String pieceUnit; // 件的单位名称
    private String pairUnit;  // 双的单位名称

    // 存入全部仓库
    private List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();

    /**
     * Each observer is kept so the next request of the same kind can dispose it first and a late
     * response from an older request is not delivered.
     */
    private BaseHttpObserver<List<ChildrenBean>> classifyObserver;
    private BaseHttpObserver<ProductLableBean> labelObserver;
    private BaseHttpObserver<List<ProductBean>> productObserver;
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;

    /**
     * Builds both product adapters but attaches only the list one; change_type swaps between them
     * later.
     */
    private void initProductList() {
        // 初始化两种商品列表适配器
        productListAdapter = new ProductListAdapter(this);
        productListAdapter.setStockInActivity(this);
        productGridAdapter = new ProductListGridAdapter(this);
        productGridAdapter.setStockInActivity(this);

        // 先使用列表布局
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productListAdapter);

        // Tapping a row opens the detail screen for the product at that adapter position.
        productListAdapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {
                int pos = rv_product_list.getChildAdapterPosition(view);
                // getChildAdapterPosition returns a negative value when the view is no longer
                // bound to a position, so the click is dropped.
                if (pos < 0) {
                    return;
                }

                Intent intent = new Intent(StockInProductActivity.this,StockInProductDetailActivity.class);
                intent.putExtra("product_id",productListAdapter.getProducts().get(pos).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Grid cells open the same detail screen; the position comes from rv_product_list while
        // the grid adapter is attached.
        productGridAdapter.setItemListener(new ProductListGridAdapter.ProductGridItemListener() {
            @Override
            public void onItemClick(View view) {
                int pos = rv_product_list.getChildAdapterPosition(view);
                if (pos < 0) {
                    return;
                }

                Intent intent = new Intent(StockInProductActivity.this,StockInProductDetailActivity.class);
                intent.putExtra("product_id",productListAdapter.getProducts().get(pos).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Builds the popup that picks whether the search box matches code, name or spec; the entry
     * order must stay aligned with the pos-to-searchMode mapping below.
     */
    private void initSearchTypePopup() {
        List<String> list = new ArrayList<>();
        list.add("编号");
        list.add("名称");
        list.add("规格");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);

        // Reuses the sort popup layout, so the layout must keep an rv_sort_list RecyclerView.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_sort, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        searchTypePopup = new PopupWindow(contentView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos = recyclerView.getChildAdapterPosition(view);
                if (pos < 0) {
                    return;
                }

                searchTypeAdapter.setSelectedPosition(pos);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(pos));

                // Changing the mode only updates the hint and searchMode; no reload happens until
                // the next search, when updateSearchParams reads searchMode.
                if (pos == 0) {
                    et_search.setHint("输入商品编号");
                    searchMode = 1;
                } else if (pos == 1) {
                    et_search.setHint("输入商品名称");
                    searchMode = 2;
                } else if (pos == 2) {
                    et_search.setHint("输入商品规格");
                    searchMode = 3;
                }

                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Restores the full window alpha that search_type() lowered to 0.5 when opening the popup.
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Maps sortIndex to request parameters; for example index 3 gives field "price" with "desc"
     * and index 4 gives "price" with "asc". Index 0 sends empty strings, and an index outside 0 to
     * 4 leaves the previous values in place.
     */
    private void updateSortParams() {
        switch (sortIndex) {
            case 0:
                sortField = "";
                sortOrder = "";
                break;
            case 1:
                sortField = "number";
                sortOrder = "desc";
                break;
            case 2:
                sortField = "name";
                sortOrder = "desc";
                break;
            case 3:
                sortField = "price";
                sortOrder = "desc";
                break;
            case 4:
                sortField = "price";
                sortOrder = "asc";
                break;
        }
    }

    /**
     * Copies the search box text into exactly one of the three search fields and clears the other
     * two; for example searchMode 2 with text "boot" yields nameSearch "boot" and empty code and
     * spec fields. It runs at request time, so the current box text applies even if the user never
     * pressed search.
     */
    private void updateSearchParams() {
        if (searchMode == 1) {
            productCodeSearch = et_search.getText().toString();
            nameSearch = "";
            specSearch = "";
        } else if (searchMode == 2) {
            productCodeSearch = "";
            nameSearch = et_search.getText().toString();
            specSearch = "";
        } else if (searchMode == 3) {
            productCodeSearch = "";
            nameSearch = "";
            specSearch = et_search.getText().toString();
        }
    }

    /**
     * Sets up pull-to-refresh, which restarts at page 1, and pull-up, which fetches currentPage +
     * 1 while pages remain.
     */
    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(StockInProductActivity.this);
        refreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(StockInProductActivity.this);
        refreshLayout.setRefreshFooter(footer);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The new list keeps page 1 from being appended under the old rows.
                productList = new ArrayList<>();
                loadProducts(1);
                // The header is finished right away rather than after the response; the loading
                // indicator from requestProductList covers the wait.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ceiling division with the page size of 10: totalCount 25 gives 2 then 3 pages,
                // so from currentPage 3 a pull asks for 4 and gets the "暂无更多！" toast. With
                // totalCount 0 every pull shows the toast.
                int pages = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pages += 1;
                }

                if (currentPage + 1 > pages) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(currentPage + 1);
                }

                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Clears every label filter, tells labelAdapter to uncheck its items, and reloads page 1.
     */
    @OnClick(R.id.ic_down)
    public void ic_down() {
        labelFilters = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Handler for a back button; in select mode it returns result code 2 with an empty intent so
     * the caller knows to reread the selection store.
     */
    public void back(View view) {
        if (fromMode == 0) {
            finish();
        } else if (fromMode == 1) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Clears the search text and reloads page 1, which clears the active search field because
     * updateSearchParams reads the now-empty box.
     */
    @OnClick(R.id.iv_close)
    public void close() {
        et_search.setText("");
        // 刷新数据
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Resets the common flag, the search text and the sort back to index 0, but leaves the
     * category, the labels and the search mode as they are.
     */
    @OnClick(R.id.all)
    public void all() {
        commonFlag = "";

        et_search.setText("");

        sortIndex = 0;
        sortAdapter.setSelectedPosition(sortIndex);
        sortAdapter.notifyDataSetChanged();
        tv_sort.setText(sortAdapter.getItems().get(sortIndex));

        // setChecked fires the listener only when the state actually changes, and the listener
        // reloads. Otherwise the reload happens here.
        if (ck_common.isChecked()) {
            ck_common.setChecked(false);
        } else {
            productList = new ArrayList<>();
            loadProducts(1);
        }
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The gravity overload of showAsDropDown needs API 19 (KitKat); on older devices the popup
        // is not shown, though the window is still dimmed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * Opens the right-side category drawer built in initCategoryDialog.
     */
    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    /**
     * Explicit search button; restarts the list at page 1 with the current box text.
     */
    @OnClick(R.id.search)
    public void search() {
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Builds the sort popup; the entry order must match the cases in updateSortParams.
     */
    private void initSortPopup() {
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("按编号");
        list.add("按名称");
        list.add("按价格降序");
        list.add("按价格升序");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_sort, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        sortPopup = new PopupWindow(contentView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos = recyclerView.getChildAdapterPosition(view);
                if (pos < 0) {
                    return;
                }

                // The index is stored before reloading because loadProducts calls updateSortParams
                // to derive the request's sort fields from it.
                sortIndex = pos;
                sortAdapter.setSelectedPosition(pos);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(pos));

                sortPopup.dismiss();

                productList = new ArrayList<>();
                loadProducts(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Restores the window alpha lowered by showSortPopup.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    /**
     * Sets up the screen, then starts the label, category and first product requests only after
     * every adapter and dialog they write into has been built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockin_product_list);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor(StockInProductActivity.this, getResources().getColor(R.color.colorBgYellowDeep));

        // The token may be null if no login value is stored; it is passed as is to every request.
        token = SpUtils.getInstance(StockInProductActivity.this).getString("shoes_token", null);
        company = SpUtils.getInstance(StockInProductActivity.this).getString("shoes_cmp", "");
        // 从哪里跳转过来
        fromMode = getIntent().getIntExtra("isSelect", 0);

        unitType = SpUtils.getInstance(StockInProductActivity.this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(StockInProductActivity.this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(StockInProductActivity.this).getString("shuang", "双");

        if (fromMode == 1) {
            tv_addOrder.setText("选好了");
        }

        // The clear icon shows only while the search box has focus.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        // Any editor action, such as the keyboard's search key, reloads page 1; returning false
        // leaves the default action handling in place.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });

        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commonFlag = isChecked ? "1" : "";
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });

        initRefreshLayout();
        // Fetches the warehouse list asynchronously; until it arrives warehouseDetails is empty
        // and cart lines added in the meantime get no per-warehouse stock.
        loadWarehouses(token,"1","1000","");// 加载全部仓库
        initProductList();
        // initLabelList must run before loadLabels and initCategoryDialog before loadCategories,
        // because their response handlers use labelAdapter and categoryAdapter.
        initLabelList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initCartDialog();
        initSearchTypePopup();

        loadLabels(token, company);
        loadCategories(token, company);
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Builds the category drawer: two thirds of the screen width and full height, pinned to the
     * end edge. For example a 1080 px wide screen gives 1080 - 360 = 720 px.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(StockInProductActivity.this);

        categoryDialogView = View.inflate(StockInProductActivity.this, R.layout.dialog_category, null);
        categoryDialog = new Dialog(StockInProductActivity.this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryDialogView);
        // 设置弹窗宽高
        ViewGroup.LayoutParams params = categoryDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        params.height = getResources().getDisplayMetrics().heightPixels;
        categoryDialogView.setLayoutParams(params);

        categoryDialog.getWindow().setGravity(Gravity.END);// 设置靠右对齐
        categoryDialog.getWindow().setWindowAnimations(R.style.dialog_product_category_animstyle);// 设置动画
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明背景

        // 关闭
        categoryDialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        // 重置
        categoryDialogView.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "";
                typeName = "分类";
                tv_type.setText(typeName);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();

                productList = new ArrayList<>();
                loadProducts(1);
                categoryDialog.dismiss();
            }
        });

        // 设置列表
        RecyclerView rv = categoryDialogView.findViewById(R.id.categoryList);
        rv.setLayoutManager(new LinearLayoutManager(StockInProductActivity.this));
        rv.setAdapter(categoryAdapter);

        // item点击事件
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (categoryAdapter.getItems().get(pos).getChildren().size() > 0) {
                    ChildrenBean itemData = categoryAdapter.getItems().get(pos);
                    if (!itemData.isOpen()) {
                        // Opening inserts the node's direct children right below it; grandchildren
                        // appear only when those children are opened in turn.
                        categoryAdapter.addItems(itemData.getChildren(), pos + 1);
                        itemData.setOpen(true);
                    } else if (itemData.isOpen()) {
                        // collapseChildren returns how many rows sat under the node, counting
                        // nested open levels, and marks the node closed; removeRange then updates
                        // the adapter from pos + 1.
                        int len = collapseChildren(itemData, true);
                        categoryAdapter.removeRange(pos + 1, len);
                    }

                    categoryId = itemData.getId() + "";
                    typeName = itemData.getLabel();
                    tv_type.setText(typeName);
                    categoryAdapter.setSelectedId(itemData.getId());
                    categoryAdapter.notifyDataSetChanged();

                    productList = new ArrayList<>();
                    loadProducts(1);
                } else {
                    categoryId = categoryAdapter.getItems().get(pos).getId() + "";
                    typeName = categoryAdapter.getItems().get(pos).getLabel();
                    tv_type.setText(typeName);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(pos).getId());
                    categoryAdapter.notifyDataSetChanged();

                    productList = new ArrayList<>();
                    loadProducts(1);
                }
            }
        });
    }

    /**
     * Swaps the layout manager and adapter together; both adapters already hold the same
     * productList, so no request is needed.
     */
    @OnClick(R.id.change_type)
    public void change_type() {
        if (viewMode == 1) {
            viewMode = 2;
            rv_product_list.setLayoutManager(new GridLayoutManager(StockInProductActivity.this, 2));
            rv_product_list.setAdapter(productGridAdapter);
        } else if (viewMode == 2) {
            viewMode = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(StockInProductActivity.this));
            rv_product_list.setAdapter(productListAdapter);
        }
    }

    /**
     * One LableListAdapter backs both the strip and the popup grid; initLabelPopup must run first
     * because it creates labelRecyclerView.
     */
    private void initLabelList() {
        initLabelPopup();

        labelAdapter = new LableListAdapter(this);
        labelAdapter.setStockInProductActivity(StockInProductActivity.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StockInProductActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(linearLayoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);

        labelRecyclerView.setAdapter(labelAdapter);
    }

    /**
     * Builds the label popup as a five-column grid with a reset action that clears the filters and
     * reloads page 1.
     */
    private void initLabelPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_product_label, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        labelPopup = new PopupWindow(contentView);
        labelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        labelPopup.setFocusable(true);

        labelRecyclerView = contentView.findViewById(R.id.rv_label_list);
        labelRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        TextView resetText = (TextView) contentView.findViewById(R.id.tv_label_reset);
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelFilters = new ArrayList<>();
                labelAdapter.setResetChecked(true);
                labelAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });

        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void showLabelPopup(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            labelPopup.showAsDropDown(anchor, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        labelPopup.update();
    }

    /**
     * 初始化商品规格选择弹窗
     */
    private void initTipDialog() {
        productDialogView = View.inflate(StockInProductActivity.this, R.layout.product_dialog, null);
        productDialog = new Dialog(StockInProductActivity.this, R.style.dialog_product_style);
        productDialog.setContentView(productDialogView);
        // 设置弹窗宽高
        ViewGroup.LayoutParams params = productDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        productDialogView.setLayoutParams(params);

        productDialog.getWindow().setGravity(Gravity.BOTTOM);
        productDialog.getWindow().setWindowAnimations(R.style.dialog_product_animstyle);
        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示商品规格选择弹窗
     */
    public void showProductDialog(ProductBean product) {
        OvalImageView img = (OvalImageView) productDialogView.findViewById(R.id.icon_product);
        // 设置大图
        if (product.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.placeholder_small));
            // The image base URL comes from the "shoes.files.url" system property, with a built-in
            // default, followed by the first image path.
            Glide.with(StockInProductActivity.this).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + product.getImg().get(0)).apply(options).into(img);
        } else {
            Glide.with(StockInProductActivity.this).load(getResources().getDrawable(R.drawable.placeholder_small)).into(img);
        }

        TextView proname = (TextView) productDialogView.findViewById(R.id.pro_name);
        proname.setText(product.getName());
        TextView guige = (TextView) productDialogView.findViewById(R.id.guige);
        guige.setText(CommonUtils.isEmpty(product.getSpec()) ? "规格：无" : "规格：" + product.getSpec());
        TextView prodNumber = (TextView) productDialogView.findViewById(R.id.prod_number);
        prodNumber.setText(product.getNumber());
        TextView spec = (TextView) productDialogView.findViewById(R.id.spec);
        spec.setText(CommonUtils.isEmpty(product.getSpec()) ? "无" : product.getSpec());

        // 库存显示，根据unitType
        TextView normal = (TextView) productDialogView.findViewById(R.id.normal);
        // For each spec the available stock is stock minus not-sent units, split into whole pieces
        // and leftover pairs by the spec's unit. For example stock 25, not-sent 3 and unit 10 give
        // 22, which is 2 pieces and 2 pairs. Every spec needs a nonzero unit or the division
        // throws.
        int totalNormal = 0, totalAmount = 0, totalPart = 0;
        for (ProductBean.SpecsBean specBean : product.getSpecs()) {
            int stockUnit = specBean.getStock();
            int notSendUnit = specBean.getNotSendUnit();
            int normalUnit = stockUnit - notSendUnit;
            int amount = normalUnit / specBean.getUnit();
            int part = normalUnit % specBean.getUnit();
            totalNormal += normalUnit;
            totalAmount += amount;
            totalPart += part;
        }
        if (unitType == 0) {
            normal.setText("可用库存" + totalAmount + pieceUnit);
        } else if (unitType == 1) {
            normal.setText("可用库存" + totalNormal + pairUnit);
        } else if (unitType == 2) {
            normal.setText("可用库存" + totalAmount + pieceUnit + totalPart + pairUnit);
        }

        TextView price = (TextView) productDialogView.findViewById(R.id.price);
        // The price string must parse as a float or showing the dialog throws
        // NumberFormatException.
        price.setText("￥" + CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(product.getPrice()))));

        ImageView close = (ImageView) productDialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productDialog.dismiss();
            }
        });

        TextView noTipText = (TextView) productDialogView.findViewById(R.id.tv_no_tip);

        // 清空所有的数量为0
        for (ProductBean.SpecsBean countSpecs : product.getSpecs()) {
            countSpecs.setAmount(0);
            countSpecs.setPart(0);
        }

        RecyclerView recyclerView = (RecyclerView) productDialogView.findViewById(R.id.categoryList);

        // A new adapter per opening keeps the previous product's specs from staying bound.
        productDescAdapter = new ProductDescListAdapter(StockInProductActivity.this);
        productDescAdapter.setSpecs(product.getSpecs());
        productDescAdapter.setRefreshFlag(showCheckbox);
        productDescAdapter.setStockInProductActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(StockInProductActivity.this));
        recyclerView.setAdapter(productDescAdapter);

        selectedQtyText = (TextView) productDialogView.findViewById(R.id.selected_count_text);
        selectedAmountText = (TextView) productDialogView.findViewById(R.id.tip_selected_amount);

        // Starts the quantity and amount summary at zero after the reset above.
        updateSelectedSummary(product.getSpecs(), showCheckbox);

        TextView addTextView = (TextView) productDialogView.findViewById(R.id.add);
        // The listener is replaced on each opening, so it always adds the product currently shown.
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSpecsToCart(productDescAdapter.getSpecs(), product);
            }
        });

        productDialog.show();
    }

    /**
     * Turns each spec with a nonzero piece or pair count into a cart line, merges it into the
     * store when the same product, spec and price is already there, then refreshes the totals and
     * closes the dialog.
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> productList, ProductBean product) {
        for (ProductBean.SpecsBean specs : productList) {
            if (specs.getAmount() <= 0 && specs.getPart() <= 0) {
                continue;
            }

            int amount = specs.getAmount(); // 件
            int part = specs.getPart(); // 双
            int sAmount = specs.getShuang();
            // Total pairs equal pieces times the per-piece unit plus loose pairs; for example 2
            // pieces with unit 10 and 3 pairs give 23.
            int unit = amount*specs.getUnit();
            unit += part;

            final EStockInProductBean bean = new EStockInProductBean();
            bean.setPid(product.getId());
            bean.setPrice(specs.getPrice());
            bean.setSpid(specs.getId());
            bean.setUnit(unit);
            bean.setRemark("");
            // Prefers the spec's own first image and falls back to the product's first image; with
            // neither, no image is set.
            if (specs.getImg().size() > 0) {
                bean.setImg(specs.getImg().get(0));
            } else {
                if (product.getImg().size() > 0) {
                    bean.setImg(product.getImg().get(0));
                }
            }
            bean.setName(product.getName());
            bean.setSpec(product.getSpec());
            bean.setNumber(product.getNumber());
            bean.setPunit(specs.getUnit());
            bean.setNormal(product.getNormal());
            bean.setStock(specs.getStock());
            bean.setStockAmount(specs.getStockAmount()); bean.setStockParts(specs.getStockParts()); bean.setNotSendAmount(specs.getNotSendAmount()); bean.setNotSendParts(specs.getNotSendParts()); bean.setNotSendUnit(specs.getNotSendUnit());
            // Starts from a copy of the all-warehouse list and swaps in the product's stock detail
            // for each warehouse whose id matches a detail with this spec's color and size.
            // Warehouses without a match keep the base entry that has only id and name.
            if (warehouseDetails.size() > 0) {
                List<ProductBean.StockBean.DetailBean> stockDetailListAll = new ArrayList<>();
                // 先拿到全部仓库
                for (ProductBean.StockBean.DetailBean d : warehouseDetails) {
                    stockDetailListAll.add(d);
                }

                for (ProductBean.StockBean.DetailBean detailBean : product.getStockW().getDetail()) {
                    if (detailBean.getColor().equals(specs.getColor()) && detailBean.getSize().equals(specs.getSize())) {
                        for (int i = 0; i < stockDetailListAll.size(); i++) {
                            if (stockDetailListAll.get(i).getWid() == detailBean.getWid()) {
                                stockDetailListAll.set(i,detailBean);
                            }
                        }
                    }
                }

                bean.setStockBeans(stockDetailListAll);
            }

            bean.setColor(specs.getColor());
            bean.setSize(specs.getSize());
            bean.setAmount(specs.getAmount());
            bean.setPart(specs.getPart());
            bean.setShuang(specs.getShuang());
            // 添加时默认都是选中
            bean.setIsCheck(true);

            // 判断主键是否存在
            if (EStockInProductStore.getInstance().existsByKeys(product.getId(), specs.getId(), specs.getPrice())) {
                final EStockInProductBean beanl = EStockInProductStore.getInstance().findByKeys(product.getId(), specs.getId(), specs.getPrice());
                beanl.setAmount(beanl.getAmount() + specs.getAmount());
                beanl.setPart(beanl.getPart() + specs.getPart());
                beanl.setShuang(beanl.getShuang() + specs.getShuang());
                beanl.setUnit(beanl.getUnit() + bean.getUnit());
                EStockInProductStore.getInstance().updateBean(beanl);
            } else {
                EStockInProductStore.getInstance().addBean(bean);
            }
        }

        // 重新获取购物车所有商品
        final List<EStockInProductBean> beans = EStockInProductStore.getInstance().loadAll();
        updateCartSummary(beans);
        // 关闭弹窗
        productDialog.dismiss();
    }

    /**
     * Builds the cart dialog with the same size and animation as the spec dialog, a
     * swipe-to-delete list, and a clear-all button; mall() binds its data each time it opens.
     */
    private void initCartDialog() {
        cartDialogView = View.inflate(StockInProductActivity.this, R.layout.mall_dialog, null);
        cartDialog = new Dialog(StockInProductActivity.this, R.style.dialog_product_style);
        cartDialog.setContentView(cartDialogView);
        // 设置弹窗宽高
        ViewGroup.LayoutParams params = cartDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        cartDialogView.setLayoutParams(params);

        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.getWindow().setWindowAnimations(R.style.dialog_product_animstyle);
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 初始化购物车
        cartRecyclerView = (SwipeRecyclerView) cartDialogView.findViewById(R.id.rv_product_list);
        stockInAdapter = new StockInProductAdapter(this);
        stockInAdapter.setStockInProductActivity(StockInProductActivity.this);

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white), -1, getResources().getDimensionPixelSize(R.dimen.base_divider_line));
        cartRecyclerView.addItemDecoration(itemDecoration);

        // 设置侧滑菜单
        cartRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(StockInProductActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.swipe_item_width));
                deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));

                rightMenu.addMenuItem(deleteItem);
            }
        });

        // 侧滑菜单点击事件
        cartRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();
                // 从已选商品中删除
                EStockInProductStore.getInstance().deleteById(stockInAdapter.getProducts().get(adapterPosition).getKey());
                // 移除数据
                stockInAdapter.getProducts().remove(adapterPosition);
                stockInAdapter.notifyItemRemoved(adapterPosition);// adapter刷新

                // 重新更新总和
                updateCartSummary(stockInAdapter.getProducts());
            }
        });

        // item点击事件
        cartRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });

        totalPriceText = (TextView) cartDialogView.findViewById(R.id.toal_price);
        selectedCountText = (TextView) cartDialogView.findViewById(R.id.selected_count_text);
        // Empty-cart message; updateCartSummary shows it and hides the list when no lines remain.
        emptyCartText = (TextView) cartDialogView.findViewById(R.id.id_7f09045d);

        // 清空购物车
        TextView empty = (TextView) cartDialogView.findViewById(R.id.empty);
        // Clearing empties the store and reloads the adapter from it, which yields an empty list
        // and the zero totals.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EStockInProductStore.getInstance().clearAll();
                // 更新适配器数据
                stockInAdapter.setProducts(EStockInProductStore.getInstance().loadAll());
                stockInAdapter.notifyDataSetChanged();

                updateCartSummary(stockInAdapter.getProducts());
            }
        });
    }

    /**
     * Reloads the cart from the store each time it opens, so lines added since the last opening
     * appear, then rebinds the select-all box and the action button.
     */
    @OnClick(R.id.tv_mall)
    public void mall() {
        // 设置适配器数据，开启选择模式
        stockInAdapter.setSelectMode(showCheckbox);
        stockInAdapter.setProducts(EStockInProductStore.getInstance().loadAll());
        // 初始化列表
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(StockInProductActivity.this));
        cartRecyclerView.setAdapter(stockInAdapter);
        // 更新商品总和
        updateCartSummary(stockInAdapter.getProducts());

        CheckBox checkAll = (CheckBox) cartDialogView.findViewById(R.id.ck_common);
        // Select-all sets every line's check flag to the box state; the totals then count only
        // checked lines.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (EStockInProductBean bean : stockInAdapter.getProducts()) {
                    bean.setIsCheck(isChecked);
                }
                stockInAdapter.notifyDataSetChanged();
                updateCartSummary(stockInAdapter.getProducts());
            }
        });

        ImageView close = (ImageView) cartDialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });

        TextView addTextView = (TextView) cartDialogView.findViewById(R.id.quick_buy);
        // The action button follows fromMode: it starts an order in browse mode and returns the
        // selection in select mode.
        if (fromMode == 0) {
            addTextView.setText("立即下单");
        } else if (fromMode == 1) {
            addTextView.setText("选好了");
        }
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (fromMode == 0) {
                    // The order screen opens only if the local permission store has an entry named
                    // "addOrder"; otherwise a toast is shown.
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(StockInProductActivity.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else if (fromMode == 1) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            }
        });

        cartDialog.show();
    }

    /**
     * Same action as the cart dialog button, available without opening the cart.
     */
    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        if (fromMode == 0) {
            if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                Intent intent = new Intent(StockInProductActivity.this, AddOrderActivity2.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (fromMode == 1) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Consumes the back key on key-down and follows the same exits as back(); other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fromMode == 0) {
                finish();
            } else if (fromMode == 1) {
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 根据选择的标签设置过滤字段，重新请求接口获取商品列表
     */
    public void toggleLabel(String id, boolean checked) {
        if (checked) {
            labelFilters.add(id);
        } else {
            labelFilters.remove(id);
        }
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Dims the whole activity window while a popup is open; each popup's dismiss listener restores
     * 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 获取标签
     */
    private void loadLabels(String token, String cmp) {
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean data, int count) {
                if (data.getLabel().size() > 0) {
                    productLabel = data;
                    labelAdapter.setLabels(productLabel.getLabel());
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
        ProductManagerModel.getInstance().getGeneralSetting(token, cmp, labelObserver);
    }

    /**
     * 获取分类
     */
    private void loadCategories(String token, String cmp) {
        BaseHttpObserver.disposeObserver(classifyObserver);
        classifyObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> data, int count) {
                categoryAdapter.setItems(data);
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
        ProductManagerModel.getInstance().getProdClassify(token, cmp, classifyObserver);
    }

    /**
     * 加载商品列表
     */
    private void loadProducts(int page) {

        updateSearchParams();
        updateSortParams();

        // The page size "10" must stay equal to the 10 used in the load-more page calculation.
        requestProductList(token, page, "10", company,
                sortField, sortOrder, commonFlag, labelFilters.toString()
                        .replace("[", "")
                        .replace("]", "").replace(" ","")
                , goodsType, productCodeSearch, nameSearch, categoryId, specSearch, "");
    }

    /**
     * 加载商品
     */
    private void requestProductList(String token, int page, String pageSize, String company_id,
                                    String sort, String orderby, String changjian, String tag_id,
                                    String type1, String prod_code, String prodname, String type2,
                                    String prod_spec, String prod_spec12) {
        // Sends one page request. Rows are appended to productList and both adapters refreshed,
        // and the cart count and price labels are recomputed from the store on each non-empty
        // response.
        showLoading("");
        // currentPage is set when the request is sent and put back if it fails. Load-more
        // computes the next page from it.
        currentPage = page;
        // Disposing the previous request keeps a late page from an older query from being appended
        // after a new filter reset.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> data, int count) {
                // A positive count appends this page and updates totalCount; 0 or less shows the
                // empty view and hides the list.
                if (count > 0) {
                    totalCount = count;
                    for (ProductBean bean : data) {
                        productList.add(bean);
                    }

                    // 更新列表和宫格视图数据
                    productListAdapter.setProducts(productList);
                    productListAdapter.notifyDataSetChanged();
                    productGridAdapter.setItems(productList);
                    productGridAdapter.notifyDataSetChanged();

                    // The price total is each checked line's price times its pair units; for
                    // example price "12.5" with 4 units adds 50.0, shown through float string
                    // conversion as "￥50.0".
                    int counts = 0;
                    float allPrice = 0.0f;
                    List<EStockInProductBean> list = EStockInProductStore.getInstance().loadAll();
                    // 计算已选商品数量
                    for (EStockInProductBean bean : list) {
                        if (bean.getIsCheck()) {
                            allPrice += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                            counts += 1;
                        }
                    }

                    // 一开始就显示已选的商品信息
                    selectedCountText.setText("已选" + counts + "种商品");
                    totalPriceText.setText("￥" + allPrice);
                    tv_mall.setText("已选" + counts + "种商品");

                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);

                } else {
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_product_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Rolling back lets the next load-more ask for the same page again; for example a
                // failed page 3 leaves currentPage at 2.
                currentPage = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProductList(token, page + "", pageSize,
                company_id, sort, orderby, changjian, tag_id, type1, prod_code,
                prodname, type2, prod_spec, prod_spec12, productObserver);
    }

    /**
     * 获取所有仓库
     */
    private void loadWarehouses(String token, String fields, String pageSize, String keyword) {
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> data, int count) {
                if (data.size()>0) {
                    for (WareHouseBean2 bean : data) {
                        ProductBean.StockBean.DetailBean detailBean = new ProductBean.StockBean.DetailBean();
                        detailBean.setWid(Integer.parseInt(bean.getId()));
                        detailBean.setWname(bean.getName());
                        warehouseDetails.add(detailBean);
                    }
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, fields, pageSize, keyword, warehouseObserver);
    }

    /**
     * Opens the sort popup under the anchor on API 19 and above and dims the window.
     */
    private void showSortPopup(View anchorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(anchorView, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * 收起分类，返回移除的子项数量
     */
    private int collapseChildren(ChildrenBean data, boolean defaultShow) {
        int len = 0;
        if (data.getChildren().size() > 0) {
            List<ChildrenBean> children = data.getChildren();
            len += children.size();

            // 收起时递归移除子项
            categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean bean : children) {
                if (bean.isOpen()) {
                    bean.setOpen(false);
                    len += collapseChildren(bean, false);
                }
            }
        }

        if (defaultShow) {
            data.setOpen(false);
        }
        return len;
    }

    /**
     * Counts checked lines and sums price times units. A non-empty list with nothing checked shows
     * 0 but keeps the list visible. An empty list shows fixed zero texts and the empty message
     * instead of the list.
     */
    public void updateCartSummary(List<EStockInProductBean> data) {
        if (data.size() > 0) {
            float allPrice = 0.0f;
            int counts = 0;

            for (EStockInProductBean bean : data) {
                // 只统计选中的商品
                if (bean.getIsCheck()) {
                    allPrice += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                    counts += 1;
                }
            }
            selectedCountText.setText("已选" + counts + "种商品");
            totalPriceText.setText("￥" + allPrice);
            tv_mall.setText("已选" + counts + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the quantity text and amount for the spec dialog. Each spec's price is charged on
     * pieces times unit plus pairs; for example 1 piece with unit 10 and 2 pairs at price "5"
     * gives 60, and 3 more pairs at 5 add 15 for 75. Mode 1 shows the summed pair field rather
     * than this converted total.
     */
    public void updateSelectedSummary(List<ProductBean.SpecsBean> specs, boolean showCheckbox) {
        int amount = 0;
        int part = 0;
        int sAmount = 0;
        float allPrice = 0.0f;
        // 计算选择的数量
        for (int i = 0; i < specs.size(); i++) {
            amount += specs.get(i).getAmount();// 件
            part += specs.get(i).getPart();// 双
            sAmount += specs.get(i).getShuang();// 双数量之和
            int unit = specs.get(i).getAmount()*specs.get(i).getUnit();// 件个数折算成双
            unit += specs.get(i).getPart(); // 双个数
            allPrice += Float.parseFloat(specs.get(i).getPrice()) * unit;
        }
        if (unitType == 0) {
            selectedQtyText.setText("已选数量" + amount + pieceUnit);
        } else if (unitType == 1) {
            selectedQtyText.setText("已选数量" + sAmount + pairUnit);
        } else if (unitType == 2) {
            selectedQtyText.setText("已选数量" + amount + pieceUnit + part + pairUnit);
        }
        // The amount is formatted and sign-adjusted by CommonUtils before being prefixed with "￥".
        String formatted = CommonUtils.toPlainNumber(CommonUtils.formatPrice(allPrice));
        selectedAmountText.setText("￥" + CommonUtils.formatSignedAmount(formatted));
    }
}
