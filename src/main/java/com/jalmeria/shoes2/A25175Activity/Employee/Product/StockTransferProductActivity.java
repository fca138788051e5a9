/*
 * Product picker for a stock-transfer cart. It loads products from the server ten per page,
 * filtered by search text, sort order, category, labels and a "common" flag held in fields, and
 * shows them as a list or a two-column grid. Every filter change follows one path: replace
 * productList with an empty list, then call loadProducts(1), which turns the UI state into request
 * parameters and calls fetchProducts; that request's observer appends each page and rebinds both
 * adapters. A bottom dialog lets the user enter spec quantities and writes them into the shared
 * EStockTransferStore. A cart dialog reads the store back, and its action button either opens the
 * order screen or, in select mode, returns result code 2.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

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
import android.view.Window;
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

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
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
import com.jalmeria.shoes2.A25175Adapter.StockTransferAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockTransferBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EStockTransferStore;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseActivity for showLoading and dismissLoading, which bracket each product request
 * and the label and category loads.
 */
public class StockTransferProductActivity extends BaseActivity {

    @BindView(R.id.lv_down)
    LinearLayout lv_down;

    /**
     * Holds the quick label strip; loadLabels shows it only when the server returns at least one
     * label and hides it otherwise.
     */
    @BindView(R.id.lv1)
    LinearLayout lv1;

    /**
     * Shown in place of rv_product_list when a product request reports a total of zero.
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Horizontal strip that shares labelAdapter with labelRecycler, so a checked label looks the
     * same in both places.
     */
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;

    /**
     * Five-column grid inside the label popup. initLabelPopup creates it, and that must happen
     * before initLabelList sets its adapter.
     */
    private RecyclerView labelRecycler;

    /**
     * Uses a linear or a grid layout manager depending on layoutMode; change_type swaps the
     * manager and the adapter together.
     */
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //公共flag
    private String commonFlag = "";

    /**
     * Sent with every product request but never assigned in this class, so it stays an empty
     * string.
     */
    private String extraFilter = "";

    //分类id
    private String categoryId = "";

    private String type;

    /**
     * At most one of these three is non-empty after applySearchParams: the one picked by
     * searchType gets the search box text.
     */
    private String searchByNumber = "";
    private String searchByName = "";
    private String searchBySpec = "";
    /**
     * Summary views of the cart dialog, looked up in initCartDialog; fetchProducts and
     * refreshCartSummary both write to them.
     */
    private TextView tvSelectedCount;
    private TextView tvTotalPrice;
    private TextView tvEmptyCart;

    //排序字段 number 编号, name 名称, price 价格
    private String sortField = "";

    //排序(排序) asc 升序, desc 降序
    private String sortDirection = "";

    //1.列表  2.表格
    private int layoutMode = 1;

    /**
     * 1 = search by number, 2 = by name, 3 = by spec. The search-type popup sets it and
     * applySearchParams reads it.
     */
    private int searchType = 1;

    //下拉菜单的索引

    private int sortIndex = 0;

    //当前页码
    private int currentPage;
    //商品总数
    private int totalCount;

    //标签列表
    private ProductLableBean labelBean;

    /**
     * Read from preferences with a null default, then passed unchanged to every server call.
     */
    private String shoesToken;

    private String companyCode;

    /**
     * One adapter instance bound to two recyclers: the inline strip and the popup grid.
     */
    private LableListAdapter labelAdapter;

    /**
     * Products gathered across all loaded pages. Callers swap in a fresh list before
     * loadProducts(1) so page 1 does not add to old results. fetchProducts hands this same list
     * object to both adapters.
     */
    private List<ProductBean> productList = new ArrayList<>();

    /**
     * Labels the user has ticked. loadProducts joins them into a comma-separated parameter.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();

    private StockTransferAdapter cartAdapter;

    private ProductListAdapter productListAdapter;

    private ProductListGridAdapter productGridAdapter;

    /**
     * Holds the category tree as a flat list; expanding a node inserts its children right after
     * it.
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Rebuilt on each showProductDetail call for the product being shown.
     */
    private ProductDescListAdapter specDescAdapter;

    private SortListAdapter sortAdapter;

    /**
     * Same adapter class as sortAdapter, filled with the three search-type names.
     */
    private SortListAdapter searchTypeAdapter;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.ck_common)
    CheckBox ck_common;

    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    @BindView(R.id.tv_mall)
    TextView tv_mall;

    @BindView(R.id.tv_type)
    TextView tv_type;

    //来自 isSelect，1 为选择模式，选好后返回上一页
    private int isSelectMode = 0;

    private int cartLimit = 0;

    private Dialog categoryDialog;

    /**
     * Each loader disposes the observer stored here before creating the next one, so only one
     * request of each kind is tracked at a time.
     */
    private BaseHttpObserver<ProductLableBean> labelObserver;

    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;

    private BaseHttpObserver<List<ProductBean>> productObserver;

    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;

    private View categoryView;

    private PopupWindow labelPopup;

    private PopupWindow sortPopup;

    private PopupWindow searchTypePopup;

    /**
     * Text shown on tv_type: "分类" after "all", otherwise the label of the chosen node.
     */
    private String categoryLabel;

    /**
     * Built once by initTipDialog; showProductDetail refills its contents on every open.
     */
    private Dialog detailDialog;

    private SwipeRecyclerView cartList;

    /**
     * Assigned in showProductDetail. refreshSpecSummary writes to these views, so a detail dialog
     * must have been opened first.
     */
    private TextView tvSpecSelected;

    private TextView tvSpecPrice;

    private View cartView;

    private Dialog cartDialog;

    private View detailView;

    //计量方式 0.按件 1.按双 2.按件加零头
    private int companyUnitMode;
    /**
     * Unit names from preferences, defaulting to 件 and 双. They are appended to quantity and stock
     * text according to companyUnitMode.
     */
    private String pieceUnit;
    private String pairUnit;

    /**
     * Never changed in this class. It is passed as the editable flag to the cart adapter and as
     * the refresh flag to the spec adapter.
     */
    private boolean showCheckedFlag = true;

    /**
     * One entry per warehouse, holding only wid and wname, filled by loadWarehouses.
     * addSpecsToCart copies it as the template for each cart line's per-warehouse stock.
     */
    private List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind before any @BindView field is touched, such as tv_addOrder a few
        // lines below.
        setContentView(R.layout.layout_7f0c0087);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(StockTransferProductActivity.this, getResources().getColor(R.color.color_7f0600a1));

        shoesToken = SpUtils.getInstance(StockTransferProductActivity.this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(StockTransferProductActivity.this).getString("shoes_cmp", "");

        // An isSelect extra of 1 turns on select mode; when it is absent the default 0 means
        // normal ordering.
        isSelectMode = getIntent().getIntExtra("isSelect", 0);
        // Decides how quantities and stock are shown: 0 in pieces, 1 in pairs, 2 in pieces plus
        // leftover pairs.
        companyUnitMode = SpUtils.getInstance(StockTransferProductActivity.this).getInt("company_unit", 0);

        pieceUnit = SpUtils.getInstance(StockTransferProductActivity.this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(StockTransferProductActivity.this).getString("shuang", "双");

        // In select mode the main button reads "选好了", and pressing it returns to the caller
        // instead of opening the order screen.
        if (isSelectMode == 1) {
            tv_addOrder.setText("选好了");
        }

        // The clear icon is shown only while the search box has focus.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        // Pressing the keyboard action restarts the search from page 1. Returning false lets the
        // editor's default action handling run as well.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });

        // A checked box sends commonFlag "1", an unchecked one sends an empty flag. Either change
        // reloads from page 1.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commonFlag = isChecked ? "1" : "";
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });

        // Order matters here. initLabelList, initCategoryDialog and initProductList create the
        // adapters that the loaders below write to. initCartDialog creates tvSelectedCount and
        // tvTotalPrice, which the product request's observer updates.
        initRefresh();
        // Requests page 1 with page size 1000 and no keyword to fill warehouseDetails.
        loadWarehouses(shoesToken, "1", "1000", "");
        initProductList();
        initLabelList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initCartDialog();
        initSearchTypePopup();
        loadLabels(shoesToken, companyCode);
        loadCategories(shoesToken, companyCode);
        productList = new ArrayList<>();
        loadProducts(1);

    }

    /**
     * Creates both adapters up front. The list adapter is bound first, matching the starting
     * layoutMode of 1.
     */
    private void initProductList() {
        productListAdapter = new ProductListAdapter(StockTransferProductActivity.this);
        productListAdapter.setStockTransferActivity(StockTransferProductActivity.this);
        productGridAdapter = new ProductListGridAdapter(StockTransferProductActivity.this);
        productGridAdapter.setStockTransferActivity(StockTransferProductActivity.this);

        rv_product_list.setLayoutManager(new LinearLayoutManager(StockTransferProductActivity.this));
        rv_product_list.setAdapter(productListAdapter);

        productListAdapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value for a view that is no longer
                // bound to an adapter position, hence the guard.
                int adapterPosition = rv_product_list.getChildAdapterPosition(view);
                if (adapterPosition < 0) {
                    return;
                }
                Intent intent = new Intent(StockTransferProductActivity.this, StockTransferProductDetailActivity.class);
                //将这些参数传递到商品详情
                intent.putExtra("product_id", productListAdapter.getProducts().get(adapterPosition).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        productGridAdapter.setItemListener(new ProductListGridAdapter.ProductGridItemListener() {
            @Override
            public void onItemClick(View view) {
                int adapterPosition = rv_product_list.getChildAdapterPosition(view);
                if (adapterPosition < 0) {
                    return;
                }
                Intent intent = new Intent(StockTransferProductActivity.this, StockTransferProductDetailActivity.class);
                //将这些参数传递到商品详情
                intent.putExtra("product_id", productListAdapter.getProducts().get(adapterPosition).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

    }

    private void initRefresh() {

        //针对刷新布局的属性
        refreshLayout.setRefreshHeader(new ClassicsHeader(StockTransferProductActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(StockTransferProductActivity.this));
        //下拉刷新：重新加载第一页
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                productList = new ArrayList<>();
                loadProducts(1);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page count is totalCount divided by 10, rounded up. For example, 23 products
                // gives 23 / 10 = 2 plus 1 for the remainder of 3, so 3 pages; at currentPage 3
                // the next page 4 is past the end and only a toast appears. With totalCount 0
                // every load-more shows the toast.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pageCount++;
                }
                if ((currentPage + 1) > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(currentPage + 1);
                }
                // Ends the footer animation at once in both branches; the next page arrives later
                // through the observer.
                refreshLayout.finishLoadMore();
            }
        });

    }

    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(StockTransferProductActivity.this);
        categoryView = View.inflate(StockTransferProductActivity.this, R.layout.layout_7f0c0180, null);
        categoryDialog = new Dialog(StockTransferProductActivity.this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);
        Window dialogWindow = categoryDialog.getWindow();
        //从右侧弹出，宽度为屏幕的三分之二
        ViewGroup.LayoutParams params = categoryView.getLayoutParams();
        // The panel is the screen width minus one third, so a 1080-pixel screen gives 1080 - 360 =
        // 720 pixels, at full screen height.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        params.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(params);
        // Anchors the dialog to the end edge so it slides in as a side panel.
        dialogWindow.setGravity(Gravity.END);
        dialogWindow.setWindowAnimations(R.style.style_7f1200f6);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_primary = categoryView.findViewById(R.id.iv_close);
        iv_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        TextView tv_all = categoryView.findViewById(R.id.tv_all);
        // "All" clears the category filter: empty categoryId, no highlighted row (-1), and a
        // reload from page 1.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "";
                categoryLabel = "分类";
                tv_type.setText(categoryLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1);
                categoryDialog.dismiss();
            }
        });

        //获取RecyclerView对象
        RecyclerView rv_standard = categoryView.findViewById(R.id.rv_standard);
        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(StockTransferProductActivity.this);
        //将布局管理器关联到recyclerView
        rv_standard.setLayoutManager(layoutManager);
        rv_standard.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A node with children toggles between expanded and collapsed. A node without
                // children is simply selected. Both paths make the node the category filter and
                // reload page 1.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean childrenBean = categoryAdapter.getItems().get(position);
                    if (!childrenBean.isOpen()) {
                        // Inserts the children right after the tapped row, which keeps the flat
                        // list in tree order.
                        categoryAdapter.addItems(childrenBean.getChildren(), position + 1);
                        childrenBean.setOpen(true);
                    } else {
                        if (childrenBean.isOpen()) { // 完全展开状态
                            // collapseChildren counts every visible descendant row, including
                            // those of open grandchildren, so the range passed to removeRange
                            // covers the whole subtree.
                            int count = collapseChildren(childrenBean, true);
                            categoryAdapter.removeRange(position + 1, count); // 批量移除子节点
                        }
                    }

                    // The id is turned into a string by concatenating it with an empty string.
                    categoryId = "" + childrenBean.getId();
                    categoryLabel = childrenBean.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(childrenBean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                } else {
                    categoryId = "" + categoryAdapter.getItems().get(position).getId();
                    categoryLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                }
            }
        });

    }


    private void initLabelList() {
        // initLabelPopup must run first because it creates labelRecycler, which is used at the end
        // of this method.
        initLabelPopup();
        labelAdapter = new LableListAdapter(StockTransferProductActivity.this);
        labelAdapter.setStockTransferActivity(StockTransferProductActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StockTransferProductActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(linearLayoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);
        labelRecycler.setAdapter(labelAdapter);
    }


    /**
     * Labels come from the general-setting call. An empty label list hides the strip and leaves
     * labelBean as it was.
     */
    private void loadLabels(String token, String cmpCode) {
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean data, int count) {
                // getLabel() is assumed non-null; only its size is checked.
                if (data.getLabel().size() > 0) {
                    labelBean = data;
                    labelAdapter.setLabels(labelBean.getLabel());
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
        ProductManagerModel.getInstance().getGeneralSetting(token, cmpCode, labelObserver);
    }

    private void initSortPopup() {

        // The order of these five entries is the sortIndex that applySortParams maps to a field
        // and a direction.
        List<String> datas = new ArrayList<String>();
        datas.add("综合排序");
        datas.add("按编号");
        datas.add("按名称");
        datas.add("按价格降序");
        datas.add("按价格升序");

        sortAdapter = new SortListAdapter(StockTransferProductActivity.this);
        sortAdapter.setItems(datas);

        //pop布局
        View view = LayoutInflater.from(StockTransferProductActivity.this).inflate(R.layout.layout_7f0c0198, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        //设置弹窗的控件
        sortPopup = new PopupWindow(view);
        //填充父窗体 width
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        View contentView = sortPopup.getContentView();

        RecyclerView recyclerView = contentView.findViewById(R.id.pop_menu_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StockTransferProductActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // Same negative-position guard as the product list, since a tap can land on a view
                // that is leaving the list.
                int adapterPosition = recyclerView.getChildAdapterPosition(view);

                if (adapterPosition < 0) {
                    return;
                }

                // Only the index is stored here; loadProducts turns it into sortField and
                // sortDirection at request time.
                sortIndex = adapterPosition;
                sortAdapter.setSelectedPosition(adapterPosition);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(adapterPosition));

                sortPopup.dismiss();
                productList = new ArrayList<>();
                loadProducts(1);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });


        //设置弹窗的其他属性
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当弹窗关闭，修改背景透明度
                setWindowAlpha(1f);
            }
        });

    }

    private void initSearchTypePopup() {

        List<String> datas = new ArrayList<String>();
        datas.add("编号");
        datas.add("名称");
        datas.add("规格");

        // Reuses SortListAdapter for the three search types. Positions 0, 1 and 2 map to
        // searchType 1, 2 and 3.
        searchTypeAdapter = new SortListAdapter(StockTransferProductActivity.this);
        searchTypeAdapter.setItems(datas);

        //pop布局
        View view = LayoutInflater.from(StockTransferProductActivity.this).inflate(R.layout.layout_7f0c0198, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        //设置弹窗的控件
        searchTypePopup = new PopupWindow(view);
        //填充父窗体 width
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        View contentView = searchTypePopup.getContentView();

        RecyclerView recyclerView = contentView.findViewById(R.id.pop_menu_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StockTransferProductActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {

                int adapterPosition = recyclerView.getChildAdapterPosition(view);

                if (adapterPosition < 0) {
                    return;
                }

                searchTypeAdapter.setSelectedPosition(adapterPosition);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(adapterPosition));
                // Changing the type only changes the hint and searchType. Nothing is reloaded; the
                // new type applies on the next search.
                if (adapterPosition == 0) {
                    et_search.setHint("输入商品编号");
                    searchType = 1;
                } else if (adapterPosition == 1) {
                    et_search.setHint("输入商品名称");
                    searchType = 2;
                } else if (adapterPosition == 2) {
                    et_search.setHint("输入商品规格");
                    searchType = 3;
                }

                searchTypePopup.dismiss();

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        //设置弹窗的其他属性
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当弹窗关闭，修改背景透明度
                setWindowAlpha(1f);
            }
        });

    }


    private void initLabelPopup() {

        //pop布局
        View view = LayoutInflater.from(StockTransferProductActivity.this).inflate(R.layout.layout_7f0c0187, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        //设置弹窗的控件
        labelPopup = new PopupWindow(view);
        //填充父窗体 width
        labelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        labelPopup.setFocusable(true);

        View contentView = labelPopup.getContentView();

        labelRecycler = contentView.findViewById(R.id.rv_label);
        // Labels are laid out five per row inside the popup.
        labelRecycler.setLayoutManager(new GridLayoutManager(StockTransferProductActivity.this, 5));

        TextView tv_clear = contentView.findViewById(R.id.tv_clear);
        // Clears every ticked label, asks the adapter to reset its check marks, and reloads page
        // 1.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedLabels = new ArrayList<>();
                labelAdapter.setResetChecked(true);
                labelAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });

        //设置弹窗的其他属性
        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当弹窗关闭，修改背景透明度
                setWindowAlpha(1f);
            }
        });

    }

    /**
     * 设置弹窗时候改变背景透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    private void initCartDialog() {
        cartView = View.inflate(StockTransferProductActivity.this, R.layout.layout_7f0c0188, null);
        cartDialog = new Dialog(StockTransferProductActivity.this, R.style.style_7f1200e6);
        cartDialog.setContentView(cartView);
        Window cartWindow = cartDialog.getWindow();
        //设置Dialog从窗体底部弹出
        ViewGroup.LayoutParams localLayoutParams = cartView.getLayoutParams();
        localLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is three fifths of the screen: for example, 2000 - 2000 * 2 / 5 = 2000 - 800 =
        // 1200 pixels.
        localLayoutParams.height = getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 2 / 5);
        cartView.setLayoutParams(localLayoutParams);
        cartWindow.setGravity(Gravity.BOTTOM);
        cartWindow.setWindowAnimations(R.style.style_7f1200e7);
        cartWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cartList = cartView.findViewById(R.id.rv_product_list);

        cartAdapter = new StockTransferAdapter(StockTransferProductActivity.this);
        cartAdapter.setProductActivity(StockTransferProductActivity.this);

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f), -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));

        cartList.addItemDecoration(itemDecoration);

        // Each cart row gets a single "删除" action on its right swipe menu.
        cartList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(StockTransferProductActivity.this);// 各种文字和图标属性设置。

                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));

                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                deleteItem.setBackground(R.color.color_7f06012c); // 背景色。

                deleteItem.setText("删除"); // 文字。

                deleteItem.setTextColor(getResources().getColor(R.color.color_7f06015f));// 文字颜色

                rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
            }
        });

        cartList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Closes the swipe menu before the row is removed.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The entry is deleted from the store by its key first, then from the adapter's
                // list, and the summary is recomputed from what remains.
                EStockTransferStore.getInstance().deleteById(cartAdapter.getItems().get(adapterPosition).getKey());
                cartAdapter.getItems().remove(adapterPosition);
                cartAdapter.notifyItemRemoved(adapterPosition);
                refreshCartSummary(cartAdapter.getItems());
            }
        });
        cartList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {

            }
        });

        tvTotalPrice = cartView.findViewById(R.id.tv_total_price);
        tvSelectedCount = cartView.findViewById(R.id.tv_selected_count);
        tvEmptyCart = cartView.findViewById(R.id.tv_empty_cart);

        TextView cartEmpty = cartView.findViewById(R.id.tv_delete_all);

        cartEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the store, then reloads the adapter from it so the dialog shows the
                // now-empty contents.
                EStockTransferStore.getInstance().deleteAll();

                cartAdapter.setItems(EStockTransferStore.getInstance().getAll());
                cartAdapter.notifyDataSetChanged();
                refreshCartSummary(cartAdapter.getItems());
            }
        });

    }

    /**
     * 刷新购物车总金额
     */
    public void refreshCartSummary(List<EStockTransferBean> cartItems) {
        if (cartItems.size() > 0) {
            float sum = 0.0f;
            int checkedCount = 0;
            for (EStockTransferBean chBean : cartItems) {
                if (chBean.getIsCheck()) {
                    //求和
                    sum += (Float.parseFloat(chBean.getPrice()) * chBean.getUnit());
                    checkedCount++;
                }
            }
            tvSelectedCount.setText("已选" + checkedCount + "种商品");
            tvTotalPrice.setText("￥" + sum);
            // tv_mall on the main screen shows the same checked count as the dialog.
            tv_mall.setText("已选" + checkedCount + "种商品");
            tvEmptyCart.setVisibility(View.GONE);
            cartList.setVisibility(View.VISIBLE);
        } else {
            tvSelectedCount.setText("已选" + 0 + "种商品");
            tvTotalPrice.setText("￥0.00");
            tv_mall.setText("已选" + 0 + "种商品");
            tvEmptyCart.setVisibility(View.VISIBLE);
            cartList.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新规格汇总
     *
     * @param specs   规格
     * @param refresh
     */
    public void refreshSpecSummary(List<ProductBean.SpecsBean> specs, boolean refresh) {
        float sum = 0.0f;
        int totalAmount = 0, totalPart = 0, totalShuang = 0;


        for (int i = 0; i < specs.size(); i++) {
            totalAmount += specs.get(i).getAmount();
            totalPart += specs.get(i).getPart();
            totalShuang += specs.get(i).getShuang();
            int specNum = specs.get(i).getAmount() * specs.get(i).getUnit() + specs.get(i).getPart();
            sum = sum + specNum * Float.parseFloat(specs.get(i).getPrice());
        }
        if (companyUnitMode == 0) {
            tvSpecSelected.setText("已选数量" + totalAmount + pieceUnit);
        } else if (companyUnitMode == 1) {
            tvSpecSelected.setText("已选数量" + totalShuang + pairUnit);
        } else if (companyUnitMode == 2) {
            tvSpecSelected.setText("已选数量" + totalAmount + pieceUnit + totalPart + pairUnit);
        }

        // The float total is formatted by the CommonUtils helpers before the signed-amount
        // formatting used for display.
        String formatPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(sum));
        tvSpecPrice.setText("￥" + CommonUtils.formatSignedAmount(formatPrice));
    }

    private void showSortPopup(View v) {
        // The showAsDropDown overload that takes offsets and a gravity exists from API 19, which
        // is why the version is checked. The popup opens with x offset -135, y offset 10 and
        // gravity 80.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(v, -135, 10, 80);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }


    private void showFilterPopup(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            labelPopup.showAsDropDown(v, -135, 10, 80);
        }
        setWindowAlpha(0.5f);
        labelPopup.update();
    }

    /**
     * Builds the empty bottom dialog, three fifths of the screen high; showProductDetail fills it
     * with a product's data.
     */
    private void initTipDialog() {
        detailView = View.inflate(StockTransferProductActivity.this, R.layout.layout_7f0c018f, null);
        detailDialog = new Dialog(StockTransferProductActivity.this, R.style.style_7f1200e6);
        detailDialog.setContentView(detailView);
        Window dialogWindow = detailDialog.getWindow();
        //设置Dialog从窗体底部弹出
        ViewGroup.LayoutParams params = detailView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 2 / 5);
        detailView.setLayoutParams(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.style_7f1200e7);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * 按当前搜索、排序和筛选条件加载指定页的商品列表
     */
    private void loadProducts(final int num) {
        applySearchParams();
        applySortParams();
        fetchProducts(shoesToken, num, "10", companyCode, sortField, sortDirection,
                commonFlag, selectedLabels.toString().replace("[", "").replace("]", "").replace(" ", ""), extraFilter, searchByNumber,
                searchByName, categoryId, searchBySpec, "");
    }

    /**
     * 按搜索类型把输入框内容设置为编号、名称或规格条件
     */
    private void applySearchParams() {
        if (searchType == 1) {
            searchByNumber = et_search.getText().toString();
            searchByName = "";
            searchBySpec = "";
        } else if (searchType == 2) {
            searchByNumber = "";
            searchByName = et_search.getText().toString();
            searchBySpec = "";
        } else if (searchType == 3) {
            searchByNumber = "";
            searchByName = "";
            searchBySpec = et_search.getText().toString();
        }
    }

    /**
     * 排序(field) number 编号, name 名称, price 价格
     * sort	排序(排序) asc 升序, desc 降序。索引 0 为综合排序
     */
    private void applySortParams() {
        if (sortIndex == 0) {
            sortField = "";
            sortDirection = "";
        } else if (sortIndex == 1) {
            sortField = "number";
            sortDirection = "desc";
        } else if (sortIndex == 2) {
            sortField = "name";
            sortDirection = "desc";
        } else if (sortIndex == 3) {
            sortField = "price";
            sortDirection = "desc";
        } else if (sortIndex == 4) {
            sortField = "price";
            sortDirection = "asc";
        }
    }

    /**
     * Returns how many descendant rows a collapse removes, counting nested levels. A parent with 2
     * children, one of which is open with 3 children of its own, returns 5. Every descendant is marked
     * closed. Only the top call passes true, so only the tapped node itself is closed by the final
     * step.
     */
    private int collapseChildren(ChildrenBean parent, boolean isCurrentExpand) {
        int count = 0;
        if (parent.getChildren().size() > 0) {
            List<ChildrenBean> children = parent.getChildren();
            count += children.size();

            // Removes the children from the adapter's backing list by object equality before
            // recursing into them.
            categoryAdapter.getItems().removeAll(children);

            for (ChildrenBean child : children) {
                // Recursion only enters children that are open, because closed children have no
                // visible rows under them.
                if (child.isOpen()) {
                    child.setOpen(false);
                    count += collapseChildren(child, false);
                }
            }
        }

        if (isCurrentExpand) {
            parent.setOpen(false);
        }

        return count;
    }

    /**
     * Turns each warehouse into a DetailBean with only wid and wname, for use as a template.
     * Results are appended and the list is never cleared. A non-numeric id makes Integer.parseInt
     * throw.
     */
    private void loadWarehouses(String token, String page, String pageSize, String keyword) {
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> warehouseBean2s, int count) {
                if (warehouseBean2s.size() > 0) {
                    for (WareHouseBean2 bean : warehouseBean2s) {
                        ProductBean.StockBean.DetailBean warehouseDetail = new ProductBean.StockBean.DetailBean();
                        warehouseDetail.setWid(Integer.parseInt(bean.getId()));
                        warehouseDetail.setWname(bean.getName());
                        warehouseDetails.add(warehouseDetail);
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, pageSize, keyword, warehouseObserver);
    }

    private void loadCategories(String token, String cmpCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> data, int count) {
                // Replaces the adapter's items with the top-level nodes; children appear only when
                // a node is expanded.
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
        ProductManagerModel.getInstance().getProdClassify(token, cmpCode, categoryObserver);
    }

    private void fetchProducts(String shoesToken, final int num, String pageSize, String companyCode, String field, String sort,
                               String commonFlag, String lable, String extraFilter, String number,
                               String name, String cateId, String specName, String keyword) {
        // The loading indicator shown here is dismissed in complete.
        showLoading("");

        // currentPage is set when the request starts and put back if it fails, because load-more
        // computes the next page from it.
        currentPage = num;

        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> productList, int total) {
                // Only a positive total appends rows. A zero total sets totalCount to 0 and shows
                // tv_empty, and productList is not changed.
                if (total > 0) {
                    totalCount = total;
                    for (ProductBean productBean : productList) {
                        // The qualified this is needed because the parameter productList hides the
                        // field of the same name.
                        StockTransferProductActivity.this.productList.add(productBean);
                    }

                    // Both adapters receive the same list object, so switching layouts with
                    // change_type needs no reload.
                    productListAdapter.setProducts(StockTransferProductActivity.this.productList);
                    productListAdapter.notifyDataSetChanged();

                    productGridAdapter.setItems(StockTransferProductActivity.this.productList);
                    productGridAdapter.notifyDataSetChanged();

                    float sum = 0.0f;
                    int checkedCount = 0;
                    // Recomputes the cart figures from the store with the same formula as
                    // refreshCartSummary, but leaves the cart's empty view and list visibility
                    // alone.
                    for (EStockTransferBean chBean : EStockTransferStore.getInstance().getAll()) {
                        if (chBean.getIsCheck()) {
                            //求和
                            sum += (Float.parseFloat(chBean.getPrice()) * chBean.getUnit());
                            checkedCount++;
                        }
                    }
                    tvSelectedCount.setText("已选" + checkedCount + "种商品");
                    tvTotalPrice.setText("￥" + sum);
                    tv_mall.setText("已选" + checkedCount + "种商品");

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
                // Rolls the page back after a failure. If page 3 fails, currentPage becomes 2, so
                // the next load-more asks for page 3 again.
                currentPage = num - 1;
                ToastUtils.showText(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProductList(shoesToken, num + "", pageSize, companyCode, field, sort, commonFlag, lable, extraFilter, number,
                name, cateId, specName, keyword, productObserver);
    }

    /**
     * Called by the label adapter. Unticking removes the first matching label string. Either way
     * the list reloads from page 1.
     */
    public void toggleLabel(String label, boolean checked) {
        if (checked) {
            selectedLabels.add(label);
        } else {
            selectedLabels.remove(label);
        }
        productList = new ArrayList<>();
        loadProducts(1);
    }


    public void showProductDetail(final ProductBean product) {
        OvalImageView iv_product = detailView.findViewById(R.id.iv_product);
        RequestBuilder<Drawable> imageRequest;
        if (product.getImg().size() > 0) {
            RequestOptions mImageOptions = new RequestOptions();//设置加载图片配置
            mImageOptions.placeholder(getResources().getDrawable(R.drawable.drawable_7f0800d2)); //加载中显示的图片
            // The image URL is the base from the shoes.files.url system property, or its default,
            // followed by the product's first image path.
            imageRequest = Glide.with(StockTransferProductActivity.this).load(System.getProperty("shoes.files.url", "http://img.example/shoes/") + product.getImg().get(0)).apply(mImageOptions);
        } else {
            imageRequest = Glide.with(StockTransferProductActivity.this).load(getResources().getDrawable(R.drawable.drawable_7f0800d2));
        }
        imageRequest.into(iv_product);
        TextView tv_name = detailView.findViewById(R.id.tv_product_name);
        tv_name.setText(product.getName());
        TextView tv_spec = detailView.findViewById(R.id.tv_spec);
        if (CommonUtils.isEmpty(product.getSpec())) {
            tv_spec.setText("规格：无");
        } else {
            tv_spec.setText("规格：" + product.getSpec());
        }
        TextView descNumberView = detailView.findViewById(R.id.tv_number);
        descNumberView.setText(product.getNumber());
        TextView descSpecView = detailView.findViewById(R.id.tv_desc_spec);
        if (CommonUtils.isEmpty(product.getSpec())) {
            descSpecView.setText("无");
        } else {
            descSpecView.setText(product.getSpec());
        }
        TextView descPriceView = detailView.findViewById(R.id.normal);

        int normalNum1 = 0;
        int normalNum2 = 0;
        int normalNum4 = 0;

        //累计各规格的可用库存（库存减未发）
        for (ProductBean.SpecsBean bean : product.getSpecs()) {
            int normalNum3 = bean.getStock();
            int notSendNum = bean.getNotSendUnit();
            int available = normalNum3 - notSendNum;
            normalNum4 += available;
            normalNum1 += available / bean.getUnit();
            normalNum2 += available % bean.getUnit();
        }
        // Mode 0 shows whole pieces only, mode 1 the total in pairs, and mode 2 pieces plus
        // leftover pairs.
        if (companyUnitMode == 0) {
            descPriceView.setText("可用库存" + normalNum1 + pieceUnit);
        } else if (companyUnitMode == 1) {
            descPriceView.setText("可用库存" + normalNum4 + pairUnit);
        } else if (companyUnitMode == 2) {
            descPriceView.setText("可用库存" + normalNum1 + pieceUnit + normalNum2 + pairUnit);
        }

        TextView priceView = detailView.findViewById(R.id.tv_price);

        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(product.getPrice())));
        priceView.setText("￥" + price);

        ImageView closeView = detailView.findViewById(R.id.iv_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });

        TextView tv_add = detailView.findViewById(R.id.add);

        // Zeroes the product's own spec objects so each opening starts with nothing entered. The
        // spec adapter edits these same objects.
        for (ProductBean.SpecsBean specsBean : product.getSpecs()) {
            specsBean.setAmount(0);
            specsBean.setPart(0);
        }

        RecyclerView standardRecycler = detailView.findViewById(R.id.rv_standard);

        specDescAdapter = new ProductDescListAdapter(StockTransferProductActivity.this);
        specDescAdapter.setSpecs(product.getSpecs());
        specDescAdapter.setRefreshFlag(showCheckedFlag);
        specDescAdapter.setStockTransferProductActivity(StockTransferProductActivity.this);
        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(StockTransferProductActivity.this);
        //将布局管理器关联到recyclerView
        standardRecycler.setLayoutManager(layoutManager);

        standardRecycler.setAdapter(specDescAdapter);

        // These views must be assigned before refreshSpecSummary runs on the next line and before
        // the spec adapter calls back into it.
        tvSpecSelected = detailView.findViewById(R.id.tv_selected_count);
        tvSpecPrice = detailView.findViewById(R.id.tv_total);

        refreshSpecSummary(product.getSpecs(), showCheckedFlag);

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the specs back from the adapter, which holds the same list that was
                // edited.
                addSpecsToCart(specDescAdapter.getSpecs(), product);
            }
        });
        detailDialog.show();

    }

    private void addSpecsToCart(List<ProductBean.SpecsBean> specs, ProductBean product) {
        for (ProductBean.SpecsBean spec : specs) {
            // Specs with neither an amount nor a part are skipped, so an empty dialog adds nothing
            // to the cart.
            if (spec.getAmount() <= 0 && spec.getPart() <= 0) {
                continue;
            }
            int num = spec.getAmount();
            int num2 = spec.getPart();
            int shuang = spec.getShuang();
            int unit = spec.getUnit();
            // Total pairs is amount × unit + part. For example, 2 × 6 + 3 = 15; this goes into
            // unit, and the pack size goes into punit.
            int num3 = num * unit + num2;
            EStockTransferBean cartItem = new EStockTransferBean();
            cartItem.setPid(product.getId());
            cartItem.setPrice(spec.getPrice());
            cartItem.setSpid(spec.getId());
            cartItem.setUnit(num3);
            cartItem.setRemark("");
            // Uses the spec's first image, then the product's first image; with neither, no image
            // is set.
            if (spec.getImg().size() > 0) {
                cartItem.setImg(spec.getImg().get(0));
            } else if (product.getImg().size() > 0) {
                cartItem.setImg(product.getImg().get(0));
            }
            cartItem.setName(product.getName());
            cartItem.setSpec(product.getSpec());
            cartItem.setNumber(product.getNumber());
            cartItem.setPunit(spec.getUnit());
            cartItem.setNormal(product.getNormal());
            cartItem.setStock(spec.getStock());
            cartItem.setStockAmount(spec.getStockAmount());
            cartItem.setStockParts(spec.getStockParts());
            cartItem.setNotSendAmount(spec.getNotSendAmount());
            cartItem.setNotSendParts(spec.getNotSendParts());
            cartItem.setNotSendUnit(spec.getNotSendUnit());
            // Copies the warehouse templates, then replaces each one whose wid matches with the
            // product's stock detail for this spec's color and size. Warehouses without a match
            // keep their name-only entry. If warehouses have not loaded yet, no stock beans are
            // set.
            if (warehouseDetails.size() > 0) {
                List<ProductBean.StockBean.DetailBean> copyList = new ArrayList<>();
                for (ProductBean.StockBean.DetailBean detailBean : warehouseDetails) {
                    copyList.add(detailBean);
                }
                for (ProductBean.StockBean.DetailBean detailBean : product.getStockW().getDetail()) {
                    if (detailBean.getColor().equals(spec.getColor()) && detailBean.getSize().equals(spec.getSize())) {
                        for (int i = 0; i < copyList.size(); i++) {
                            if (copyList.get(i).getWid() == detailBean.getWid()) {
                                copyList.set(i, detailBean);
                            }
                        }
                    }
                }
                cartItem.setStockBeans(copyList);
            }
            cartItem.setColor(spec.getColor());
            cartItem.setSize(spec.getSize());
            cartItem.setAmount(spec.getAmount());
            cartItem.setPart(spec.getPart());
            cartItem.setShuang(spec.getShuang());
            cartItem.setIsCheck(true);
            // Entries are matched on product id, spec id and price. A match adds this selection's
            // amount, part, shuang and pair total to the stored line. Otherwise cartItem is
            // inserted as a new checked line.
            if (EStockTransferStore.getInstance().exists(product.getId(), spec.getId(), spec.getPrice())) {
                EStockTransferBean bean = EStockTransferStore.getInstance().find(product.getId(), spec.getId(), spec.getPrice());
                bean.setAmount(bean.getAmount() + spec.getAmount());
                bean.setPart(bean.getPart() + spec.getPart());
                bean.setShuang(bean.getShuang() + spec.getShuang());
                bean.setUnit(bean.getUnit() + cartItem.getUnit());
                EStockTransferStore.getInstance().update(bean);
            } else {
                EStockTransferStore.getInstance().insert(cartItem);
            }
        }

        // The summary is recomputed from the whole store, not just the lines just added.
        refreshCartSummary(EStockTransferStore.getInstance().getAll());
        detailDialog.dismiss();
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Clears the search text and reloads page 1 with no search condition.
        et_search.setText("");
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        showSearchTypePopup(tv_search_type);
    }

    private void showSearchTypePopup(View viewById) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(viewById, -135, 10, 80);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.tv_all)
    public void all() {
        commonFlag = "";
        // Clearing ck_common fires its listener, and with it a page-1 reload, only when the box
        // was checked.
        ck_common.setChecked(false);
        et_search.setText("");
        sortIndex = 0;
        sortAdapter.setSelectedPosition(0);
        sortAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.view)
    public void search() {
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Rebinds the cart from the store each time it opens, so lines added since the last open
     * appear. Listeners are reattached on every open.
     */
    @OnClick(R.id.tv_mall)
    public void mall() {

        cartAdapter.setEditable(showCheckedFlag);
        cartAdapter.setItems(EStockTransferStore.getInstance().getAll());
        cartList.setLayoutManager(new LinearLayoutManager(StockTransferProductActivity.this));
        cartList.setAdapter(cartAdapter);
        refreshCartSummary(cartAdapter.getItems());

        //全选监听
        CheckBox ck_all = cartView.findViewById(R.id.ck_common);
        ck_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all sets the check state on every cart line, then recomputes the total
                // and count.
                for (EStockTransferBean bean : cartAdapter.getItems()) {
                    bean.setIsCheck(isChecked);
                }

                cartAdapter.notifyDataSetChanged();
                refreshCartSummary(cartAdapter.getItems());
            }
        });

        ImageView closeView = cartView.findViewById(R.id.iv_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });

        TextView add_shopView = cartView.findViewById(R.id.tv_add_cart);

        if (isSelectMode == 0) {
            add_shopView.setText("立即下单");
        } else if (isSelectMode == 1) {
            add_shopView.setText("选好了");
        }

        add_shopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In normal mode the order screen opens only if the local permission store has an
                // "addOrder" entry. In select mode the activity returns result code 2 and
                // finishes.
                if (isSelectMode == 0) {
                    //权限判断
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(StockTransferProductActivity.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else if (isSelectMode == 1) {
                    Intent returnIntent = new Intent();
                    setResult(2, returnIntent);
                    finish();
                }
            }
        });
        cartDialog.show();
    }

    @OnClick(R.id.imv_select_mode)
    public void change_type() {
        // Switches between one-column list and two-column grid. Both adapters already hold
        // productList, so nothing is reloaded.
        if (layoutMode == 1) {
            layoutMode = 2;
            rv_product_list.setLayoutManager(new GridLayoutManager(StockTransferProductActivity.this, 2));
            rv_product_list.setAdapter(productGridAdapter);
        } else if (layoutMode == 2) {
            layoutMode = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(StockTransferProductActivity.this));
            rv_product_list.setAdapter(productListAdapter);
        }
    }

    @OnClick(R.id.ic_down)
    public void ic_down() {
        // Does the same as the popup's clear button: drops all ticked labels and reloads page 1.
        selectedLabels = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        // Same rule as the cart's action button: the permission check in normal mode, result 2 in
        // select mode.
        if (isSelectMode == 0) {
            //权限判断
            if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                Intent intent = new Intent(StockTransferProductActivity.this, AddOrderActivity2.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (isSelectMode == 1) {
            Intent returnIntent = new Intent();
            setResult(2, returnIntent);
            finish();
        }
    }

    /**
     * Mode 0 finishes with no result set, mode 1 sets result 2 first, and any other mode returns
     * without finishing.
     */
    public void back(View view) {
        if (isSelectMode == 0) {
        } else if (isSelectMode == 1) {
            Intent returnIntent = new Intent();
            setResult(2, returnIntent);
        } else {
            return;
        }
        finish();
    }

    /**
     * 监听返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key on key-down the same way as back(). Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isSelectMode == 0) {
            } else if (isSelectMode == 1) {
                Intent returnIntent = new Intent();
                setResult(2, returnIntent);
            } else {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
