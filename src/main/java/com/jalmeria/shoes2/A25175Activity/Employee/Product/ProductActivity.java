/*
 * Shows a paged product list for an employee and lets the user narrow it by search text in one of
 * three fields, by category, by labels, by a checkbox flag and by sort order. Every filter change
 * replaces productList with a new empty list and calls loadProducts(1). loadProducts turns the UI
 * state into query strings for requestProductList, whose observer appends each page to productList
 * and gives that list to both the list adapter and the grid adapter. Tapping a product returns its
 * name and id with result code 11 when isSelectMode is 0, and otherwise opens
 * ProductDetailActivity2. Specs chosen in the spec dialog go through addSpecsToCart into the
 * ELocalProduct2Store singleton, which onCreate clears; in select mode the store's contents are
 * returned with result code 2. All dialogs and popups are built once in onCreate, and the adapters
 * receive this activity through setProductActivity, so the public methods here must be callable
 * before any data arrives.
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
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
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
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListGridAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.cart.ELocalProduct2Store;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页
 * 提供商品搜索、过滤、详情查看及加入已选商品功能
 */
public class ProductActivity extends BaseActivity {

    // ============================================================
    // 视图绑定（ButterKnife）
    // ============================================================

    /** 刷新布局 */
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    /** 搜索输入框 */
    @BindView(R.id.et_search) EditText et_search;
    /** 清空搜索按钮 */
    @BindView(R.id.iv_close) ImageView iv_close;
    /** 分类选择按钮 */
    @BindView(R.id.tv_type) TextView tv_type;

    @BindView(R.id.lv_down) LinearLayout lv_down;
    /** 商品列表 */
    @BindView(R.id.rv_product_list) RecyclerView rv_product_list;
    /** 空数据提示 */
    @BindView(R.id.tv_empty) TextView tv_empty;
    /** 排序按钮 */
    @BindView(R.id.tv_sort) TextView tv_sort;
    /** 添加按钮 */
    @BindView(R.id.tv_addOrder) TextView tv_addOrder;
    /** 搜索类型按钮 */
    @BindView(R.id.tv_search_type) TextView tv_search_type;
    /** 已选商品入口 */
    @BindView(R.id.tv_mall) TextView tv_mall;
    /** 筛选复选框 */
    @BindView(R.id.ck_common) CheckBox ck_common;
    /** 横向常用标签列表 */
    @BindView(R.id.rv_fast_text_list) RecyclerView rv_fast_text_list;
    /** 标签区域 */
    @BindView(R.id.lv1) LinearLayout lv1;
    /** 底部栏 */
    @BindView(R.id.bottom) RelativeLayout rv_bottom;

    // ============================================================
    // 网络请求观察者
    // ============================================================

    private BaseHttpObserver<ProductLableBean> labelObserver; // 获取商品标签列表
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver; // 获取商品分类列表
    /**
     * Each of these three observers is passed to BaseHttpObserver.disposeObserver before a new
     * observer of the same kind replaces it and a new request is sent.
     */
    private BaseHttpObserver<List<ProductBean>> productObserver; // 获取商品列表

    // ============================================================
    // 筛选/排序/搜索状态字段
    // ============================================================

    /** 复选框筛选标志：空=不筛选，"1"=已勾选 */
    private String checkFlag = "";
    /**
     * Set in onCreate to DateUtils.getCurrentYear() as text and sent unchanged with every product
     * request.
     */
    private String clientId = "";
    /** 分类 ID */
    private String categoryId = "";
    /** 编号搜索关键词 */
    private String searchCode = "";
    /** 名称搜索关键词 */
    private String searchName = "";
    /** 规格搜索关键词 */
    private String searchSpec = "";
    /** 排序字段 */
    private String sortField = "";
    /** 排序方式：asc=升序 desc=降序 */
    private String sortOrder = "";
    /** 商品展示模式：1=列表 2=宫格 */
    private int layoutMode = 1;
    /** 搜索类型：1=编号 2=名称 3=规格 */
    private int searchType = 1;


    // ============================================================
    // 列表/底部 UI 字段
    // ============================================================

    /** 已选商品列表视图 */
    private SwipeRecyclerView mallRecyclerView;

    /**
     * Inflated once in initDetailDialog; each showProductSpecDialog call looks up its child views
     * again and refills them for the tapped product.
     */
    private View detailView; // 商品规格弹窗视图
    private View mallView; // 已选商品弹窗视图
    /** 单位类型：0=件 1=双 2=件双混合 */
    private int unitType;
    /**
     * Read from preferences with the defaults 件 and 双, and appended after counts in the stock and
     * selected-quantity texts, depending on unitType.
     */
    private String jianUnit; // 件单位标签
    private String shuangUnit; // 双单位标签
    /** 页面模式：0=点选商品后返回 1=加入已选商品列表 */
    private int isSelectMode = 0;
    /** 已选分类标签文字 */
    private String typeLabel;
    private int selectionLimit = 0;
    /**
     * Holds the category tree as a flat list: an open node has its children inserted directly
     * after it, so positions shift whenever a node expands or collapses.
     */
    private CategoryAdapter categoryAdapter;

    private PopupWindow labelPopup; // 标签展开弹窗
    /**
     * Given the same labelListAdapter instance as rv_fast_text_list, so the horizontal strip and
     * the popup grid show one shared set of label data.
     */
    private RecyclerView labelRecyclerView;

    // ============================================================
    // 适配器
    // ============================================================

    private LableListAdapter labelListAdapter; // 标签列表适配器
    private ProductListAdapter productListAdapter; // 商品列表模式适配器
    /**
     * After each load both adapters receive the same productList reference, so change_type can
     * swap adapters without sending a new request.
     */
    private ProductListGridAdapter productGridAdapter; // 商品网格模式适配器
    private ProductMallListAdapter mallListAdapter; // 已选商品适配器
    private ProductDescListAdapter specListAdapter; // 规格选项适配器

    /**
     * Looked up from mallView in initMallDialog; requestProductList also writes to them, so
     * initMallDialog has to run before any product response arrives.
     */
    private TextView selectedCountText; // 已选种类数
    private TextView totalPriceText; // 商品金额
    private TextView emptyMallText; // 已选商品为空提示
    private ProductLableBean labelBean; // 标签数据
    private SortListAdapter sortListAdapter; // 排序方式列表适配器
    private PopupWindow sortPopup; // 排序方式弹窗
    private Dialog detailDialog; // 商品规格详情浮层
    /**
     * Collects pages: callers replace it with an empty list before they request page 1, and each
     * response appends to it, so the adapters see a growing list.
     */
    private List<ProductBean> productList = new ArrayList<>(); // 商品数据列表
    private SortListAdapter searchTypeAdapter; // 搜索类型列表适配器
    private PopupWindow searchTypePopup; // 搜索类型弹窗
    private View categoryView; // 分类选择弹窗视图
    private Dialog categoryDialog; // 分类选择弹窗
    private Dialog mallDialog; // 已选商品弹窗

    /**
     * Null when no login value is stored; it is passed on unchanged to every request.
     */
    private String token; // 用户登录 token
    private String companyCode; // 公司编号

    /**
     * Reassigned on each showProductSpecDialog call before updateSpecSummary writes to them, so
     * they stay null until the spec dialog has opened once.
     */
    private TextView selectedSpecText; // 规格弹窗已选数量统计
    private TextView totalPriceSpecText; // 规格弹窗合计金额统计

    /** 排序方式下标（选中的排序条件 index） */
    private int sortIndex = 0;

    /** 商品列表记录总数 */
    private int totalCount;
    /** 当前已加载页码 */
    private int currentPage;
    /**
     * Never reassigned in this class; its value goes to the spec adapter's refresh flag, to
     * updateSpecSummary and to mallListAdapter.setEnabled.
     */
    private boolean isSpecExpanded = true;
    /** 已选标签集合（用于筛选请求） */
    private ArrayList<String> selectedLabels = new ArrayList<>();


    /**
     * 返回按钮
     */
    public void back(View view){
        // The public signature taking a View is the form an XML android:onClick attribute
        // requires; the activity ends without setting a result.
        finish();
    }


    // ============================================================
    // 生命周期回调
    // ============================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0087);
        // Binding has to follow setContentView so that the annotated views resolve; every later
        // step in onCreate uses them.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_7f0600a1));

        // 读取登录信息
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // When the isSelect extra is absent it defaults to 0, so the screen then returns a single
        // tapped product instead of collecting specs.
        isSelectMode = getIntent().getIntExtra("isSelect", 0);

        // 读取单位设置
        unitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");

        clientId = DateUtils.getCurrentYear() + "";
        // 清空本地已选商品数据
        ELocalProduct2Store.getInstance().clearAll();

        // 选择模式显示"添加"按钮，否则隐藏底部栏
        if (isSelectMode == 1) {
            tv_addOrder.setText("添加");
        } else {
            // Outside select mode the whole bottom bar is hidden; tv_addOrder only acts when
            // isSelectMode is 1 anyway.
            rv_bottom.setVisibility(View.GONE);
        }

        // 搜索框焦点变化 → 显示/隐藏 X 清除按钮
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        // 搜索框回车 → 触发搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a new search, not only the search or enter key;
                // returning false leaves the event unconsumed, so the default handling for that
                // action still runs.
                productList = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });
        // 筛选复选框变化 → 重新加载
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // When unchecked, the flag is an empty string, which sends no checkbox filter with
                // the request.
                checkFlag = isChecked ? "1" : "";
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });

        // The order matters: initLabelList calls initLabelPopup before it uses labelRecyclerView,
        // and initMallDialog creates the summary TextViews that every product response writes to.
        initRefreshLayout();    // 初始化刷新/加载布局
        initProductList();      // 初始化商品列表/网格
        initLabelList();        // 初始化公共标签列表
        initCategoryDialog();   // 初始化分类选择弹窗
        initSortPopup();        // 初始化排序方式弹窗
        initDetailDialog();     // 初始化商品规格详情浮层
        initMallDialog();       // 初始化已选商品浮层
        initSearchTypePopup();  // 初始化搜索类型弹窗

        // 加载标签和分类数据
        loadLabels(token, companyCode);   // 获取商品标签（常用标签）
        // The labels, categories and products load independently, and each completion calls
        // dismissLoading, so the loading indicator that requestProductList shows can close before
        // the product page has arrived.
        loadCategories(token, companyCode); // 获取商品分类
        // 加载商品列表
        productList = new ArrayList<>();
        loadProducts(1);
    }

    // ============================================================
    // 初始化方法
    // ============================================================

    /**
     * 初始化分页刷新布局：下拉刷新 + 上拉加载更多
     */
    private void initRefreshLayout() {
        // 下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                productList = new ArrayList<>();
                loadProducts(1);
                // Refreshing is marked finished at once, before the request answers; the loading
                // dialog from requestProductList is what stays up until the response.
                refreshLayout.finishRefresh();
            }
        });

        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 计算最大页数
                int pageCount = totalCount / 10;
                // This is ceiling division by 10, the page size that loadProducts sends. For
                // example, 23 records give pageCount 2 plus 1 for the remainder of 3, so maxPage
                // is 3, while 20 records give exactly 2.
                int maxPage = (totalCount % 10) > 0 ? pageCount + 1 : pageCount;
                // When totalCount is 0 (no results yet, or the last load reported none), maxPage
                // is 0, so load-more only shows the toast.
                if (currentPage + 1 > maxPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(currentPage + 1);
                }
                // Load-more is marked finished immediately, whether or not a request was sent.
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * 初始化分类选择弹窗（右侧弹出）
     * 可展开/收起的分类层级树
     */
    private void initCategoryDialog() {
        // Created empty here; loadCategories fills it later with the top-level nodes.
        categoryAdapter = new CategoryAdapter(this);
        // 填充分类弹窗视图
        categoryView = View.inflate(this, R.layout.layout_7f0c0180, null);
        // 宽度为屏幕 2/3，高度为全屏，右侧对齐
        categoryDialog = new Dialog(this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);
        // The view gets layout params only once setContentView has attached it to the dialog
        // window, which is why this lookup comes after that call.
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // The width keeps two thirds of the screen: on a 1080-pixel screen, 1080 - 1080/3 = 720
        // pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 关闭按钮：关闭分类弹窗
        categoryView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        // 分类不限：重置分类 ID 为空，刷新列表
        categoryView.findViewById(R.id.id_7f09006e).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty categoryId sends no category filter; the button text returns to 分类.
                categoryId = "";
                typeLabel = "分类";
                tv_type.setText(typeLabel);
                // 选中的分类还原无选择状态
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1);
                categoryDialog.dismiss();
            }
        });
        // 分类列表（支持展开/收缩）
        RecyclerView recyclerView = categoryView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(categoryAdapter);
        // 分类点击：有子级时先展开/收起子级，然后选中该分类并加载商品
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The children list is dereferenced without a null check, so each node needs a
                // list; an empty list takes the leaf branch below.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    // 有子级：展开/收起子分类
                    ChildrenBean bean = categoryAdapter.getItems().get(position);
                    if (!bean.isOpen()) {
                        // 展开
                        categoryAdapter.addItems(bean.getChildren(), position + 1);
                        bean.setOpen(true);
                    } else if (bean.isOpen()) {
                        // 收起：移除所有子级
                        categoryAdapter.removeRange(position + 1, collapseChildren(bean, true));
                    }
                    // 选中并加载该分类商品
                    categoryId = bean.getId() + "";
                    // Whether the node was just expanded or collapsed, the parent also becomes the
                    // selected category and the product list reloads from page 1.
                    typeLabel = bean.getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(bean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                } else {
                    // 无子级直接选中加载
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    typeLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                }
            }
        });
    }


    /**
     * 初始化公共标签列表（横向常用标签 + 弹窗内完整标签）
     */
    private void initLabelList() {
        // Must run first, because it creates labelRecyclerView, which gets its adapter at the end
        // of this method.
        initLabelPopup();
        labelListAdapter = new LableListAdapter(this);
        labelListAdapter.setProductActivity(this);
        // 横向常用标签列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(layoutManager);
        rv_fast_text_list.setAdapter(labelListAdapter);
        // 弹窗内标签列表（展开后的完整标签列表）
        labelRecyclerView.setAdapter(labelListAdapter);
    }

    /**
     * 初始化标签展开弹窗（向下展开的标签面板）
     */
    private void initLabelPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0187, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        labelPopup = new PopupWindow(popupView);
        labelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        labelPopup.setFocusable(true);

        labelRecyclerView = popupView.findViewById(R.id.id_7f0901dd);
        // The popup shows the labels in a grid of five columns.
        labelRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // 重置：清空选择，取消所有标签选中状态，重新加载商品
        TextView tv_refresh = popupView.findViewById(R.id.id_7f090310);
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new empty list drops every label that onLabelChecked had added, so the next
                // request sends an empty label string.
                selectedLabels = new ArrayList<>();
                labelListAdapter.setResetChecked(true); // 取消所有已选
                labelListAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });
        // 弹窗关闭时恢复背景透明度
        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The show methods dim the activity to 0.5, and closing the popup in any way
                // restores full opacity.
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 更新已选商品的汇总（已选种类数、合计金额）
     *
     * @param products 当前已选商品列表
     */
    public void updateSelectionSummary(List<ELocalProductBean2> products) {
        // Only an empty list takes the zero branch. A list in which nothing is checked still takes
        // the first branch and shows 已选0种商品 with the float total, ￥0.0.
        if (products.size() > 0) {
            float total = 0;
            int selectedItemCount = 0;
            // 遍历计算已勾选商品总金额
            for (ELocalProductBean2 product : products) {
                if (product.getIsCheck()) {
                    // 总价 = 单价 * 数量（使用 unit 合并数量）
                    total = total + Float.parseFloat(product.getPrice()) * product.getUnit();
                    selectedItemCount++;
                }
            }
            selectedCountText.setText("已选" + selectedItemCount + "种商品");
            totalPriceText.setText("￥" + total);
            // The bottom-bar entry shows the same count of checked kinds as the dialog header.
            tv_mall.setText("已选" + selectedItemCount + "种商品");
            emptyMallText.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            emptyMallText.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化已选商品浮层（底部弹出，显示已选商品列表）
     */
    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.layout_7f0c0188, null);
        mallDialog = new Dialog(this, R.style.style_7f1200e6);
        mallDialog.setContentView(mallView);
        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The height is three fifths of the screen; the multiply happens before the integer
        // division. For 2000 pixels: 2000 - 4000/5 = 1200.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);
        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 已选商品列表（支持左滑删除）
        mallRecyclerView = mallView.findViewById(R.id.rv_product_list);
        mallListAdapter = new ProductMallListAdapter(this);
        mallListAdapter.setProductActivity(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f), -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        mallRecyclerView.addItemDecoration(itemDecoration);
        // 左滑删除菜单
        mallRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ProductActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.color_7f06015f));
                // One delete item is added on the right side, so rows reveal it when swiped left.
                rightMenu.addMenuItem(deleteItem);
            }
        });

        // 左滑删除：移除对应商品
        mallRecyclerView.setOnItemMenuClickListener(new com.yanzhenjie.recyclerview.OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // 从数据存储中删除对应商品
                ELocalProduct2Store.getInstance().deleteById(mallListAdapter.getLocalProductList2().get(position).getKey());
                mallListAdapter.getLocalProductList2().remove(position);
                mallListAdapter.notifyItemRemoved(position);
                updateSelectionSummary(mallListAdapter.getLocalProductList2());
            }
        });
        // 商品点击
        mallRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 点击无操作
            }
        });
        // 金额和种类汇总显示
        totalPriceText = mallView.findViewById(R.id.total_price);
        selectedCountText = mallView.findViewById(R.id.tv_num);
        emptyMallText = mallView.findViewById(R.id.id_7f09045d);
        // 清空已选商品
        TextView clearButton = mallView.findViewById(R.id.id_7f0900d0);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is cleared and the adapter is reloaded from the store's cleared
                // contents, so the summary switches to its empty state.
                ELocalProduct2Store.getInstance().clearAll();
                mallListAdapter.setLocalProducts2(ELocalProduct2Store.getInstance().loadAll());
                mallListAdapter.notifyDataSetChanged();
                updateSelectionSummary(mallListAdapter.getLocalProductList2());
            }
        });
    }

    /**
     * 初始化排序方式弹窗
     */
    private void initSortPopup() {
        // The positions in this list are the sortIndex values that the switch in loadProducts
        // decodes, so their order must match cases 0 to 4.
        List<String> items = new ArrayList<>();
        items.add("综合排序");
        items.add("按编号");
        items.add("按名称");
        items.add("按价格降序");
        items.add("按价格升序");
        sortListAdapter = new SortListAdapter(this);
        sortListAdapter.setItems(items);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView recyclerView = view.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortListAdapter);

        // 排序选项点击：设置排序下标，刷新商品列表
        sortListAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                // The position comes from the tapped view; it is negative (NO_POSITION) when the
                // view is no longer bound, and that case is ignored.
                int index = recyclerView.getChildAdapterPosition(itemView);
                if (index < 0) return;
                sortIndex = index;
                sortListAdapter.setSelectedPosition(index);  // 更新选中状态
                sortListAdapter.notifyDataSetChanged();
                tv_sort.setText(sortListAdapter.getItems().get(index));
                sortPopup.dismiss();
                productList = new ArrayList<>();
                // A new sort always restarts from page 1 with an empty list.
                loadProducts(1);
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
        // 弹窗关闭时恢复透明度
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 初始化商品规格详情浮层（底部弹出显示商品规格选择）
     */
    private void initDetailDialog() {
        // 点击商品时再填充数据
        detailView = View.inflate(this, R.layout.layout_7f0c018f, null);
        // It uses the same style and bottom animation as the saved-product dialog.
        detailDialog = new Dialog(this, R.style.style_7f1200e6);
        detailDialog.setContentView(detailView);
        ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        detailView.setLayoutParams(layoutParams);
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        detailDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 初始化搜索类型弹窗（编号 / 名称 / 规格 三种搜索方式）
     */
    private void initSearchTypePopup() {
        // Positions 0, 1 and 2 map to searchType 1 (编号), 2 (名称) and 3 (规格) in the click handler
        // below.
        List<String> items = new ArrayList<>();
        items.add("编号");
        items.add("名称");
        items.add("规格");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(items);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        searchTypePopup = new PopupWindow(view);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView recyclerView = view.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);

        // 搜索类型切换，更新输入框提示文字
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int index = recyclerView.getChildAdapterPosition(itemView);
                if (index < 0) return;
                searchTypeAdapter.setSelectedPosition(index);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(index));
                if (index == 0) {
                    et_search.setHint("输入商品编号");
                    searchType = 1;
                } else if (index == 1) {
                    et_search.setHint("输入商品名称");
                    searchType = 2;
                } else if (index == 2) {
                    et_search.setHint("输入商品规格");
                    searchType = 3;
                }
                // Changing the type does not reload; the new type takes effect on the next search,
                // refresh or filter change.
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
        // 弹窗关闭时恢复透明度
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 初始化商品列表（列表/网格切换）
     */
    private void initProductList() {
        // 列表适配器
        productListAdapter = new ProductListAdapter(this);
        productListAdapter.setProductActivity(this);
        // In mode 0, where a tap returns the product, the add buttons of both adapters are hidden.
        productListAdapter.setHideAddButton(isSelectMode == 0);
        // 网格适配器
        productGridAdapter = new ProductListGridAdapter(this);
        productGridAdapter.setProductActivity(this);
        productGridAdapter.setHideActionButton(isSelectMode == 0);

        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productListAdapter);

        // 列表模式点击：模式 0 返回商品信息，否则打开商品详情页
        productListAdapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View itemView) {
                int position = rv_product_list.getChildAdapterPosition(itemView);
                if (position < 0) return;
                // In mode 0 the tapped product's name and its id (converted to a string) are
                // returned with result code 11 and the screen closes; otherwise the detail screen
                // opens with the numeric id.
                if (isSelectMode == 0) {
                    // 返回商品名称和 ID
                    Intent intent = new Intent();
                    intent.putExtra("pname", productListAdapter.getProducts().get(position).getName());
                    intent.putExtra("pid", productListAdapter.getProducts().get(position).getId() + "");
                    setResult(11, intent);
                    finish();
                } else {
                    Intent intent = new Intent(ProductActivity.this, ProductDetailActivity2.class);
                    intent.putExtra("product_id", productListAdapter.getProducts().get(position).getId());
                    ProductActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
        // 网格模式点击：同列表模式
        productGridAdapter.setItemListener(new ProductListGridAdapter.ProductGridItemListener() {
            @Override
            public void onItemClick(View itemView) {
                int position = rv_product_list.getChildAdapterPosition(itemView);
                if (position < 0) return;
                // The decision is the same as for the list listener, and the returned name and id
                // come from the grid adapter's items.
                if (isSelectMode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("pname", productGridAdapter.getItems().get(position).getName());
                    intent.putExtra("pid", productGridAdapter.getItems().get(position).getId() + "");
                    setResult(11, intent);
                    finish();
                } else {
                    Intent intent = new Intent(ProductActivity.this, ProductDetailActivity2.class);
                    intent.putExtra("product_id", productListAdapter.getProducts().get(position).getId());
                    ProductActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
    }


    /**
     * 显示商品规格详情浮层（填充商品图片、规格明细、数量选择）
     *
     * @param product 选中的商品数据
     */
    public void showProductSpecDialog(final ProductBean product) {
        final OvalImageView iv_product = detailView.findViewById(R.id.iv_img);
        // getImg() is dereferenced, so it needs a non-null list. Only the first image is shown,
        // and its URL is the base from the system property shoes.files.url (or its built-in
        // default) followed by the image path.
        if (product.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.drawable_7f0800d2));
            Glide.with(this).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + product.getImg().get(0)).apply(options).into(iv_product);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.drawable_7f0800d2)).into(iv_product);
        }

        ((TextView) detailView.findViewById(R.id.id_7f0902be)).setText(product.getName());
        ((TextView) detailView.findViewById(R.id.tv_spec)).setText(CommonUtils.isEmpty(product.getSpec()) ? "规格：无" : "规格：" + product.getSpec());
        ((TextView) detailView.findViewById(R.id.tv_number)).setText(product.getNumber());
        ((TextView) detailView.findViewById(R.id.tv_unit)).setText(CommonUtils.isEmpty(product.getSpec()) ? "无" : product.getSpec());
        // The stock line is shown or hidden by whether a stockReport permission entry exists, but
        // its text is filled in below either way.
        TextView tv_stock = (TextView) detailView.findViewById(R.id.normal);
        View normal = detailView.findViewById(R.id.line);
        // 仅有库存报表权限时显示库存信息
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            normal.setVisibility(View.VISIBLE);
            tv_stock.setVisibility(View.VISIBLE);
        } else {
            normal.setVisibility(View.GONE);
            tv_stock.setVisibility(View.GONE);
        }

        // 根据单位类型显示不同的库存格式
        if (unitType == 0) {
            // unitType 0 shows the piece stock (stockAmount) and 1 the pair stock (stock); 2 shows
            // stockAmount followed by stockParts. Any other value leaves the text from the
            // previous product.
            tv_stock.setText("库存" + product.getStockW().getStockAmount() + jianUnit);
        } else if (unitType == 1) {
            tv_stock.setText("库存" + product.getStockW().getStock() + shuangUnit);
        } else if (unitType == 2) {
            tv_stock.setText("库存" + product.getStockW().getStockAmount() + jianUnit + product.getStockW().getStockParts() + shuangUnit);
        }

        ((TextView) detailView.findViewById(R.id.tv_price)).setText("￥" + product.getPrice());
        // A new listener replaces the previous one each time the dialog opens.
        ImageView iv_close = detailView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });

        detailView.findViewById(R.id.id_7f090465);
        // 初始化所有规格数量为 0
        for (ProductBean.SpecsBean specsBean : product.getSpecs()) {
            // Amount and part are reset on the product's own spec objects each time, so a reopened
            // dialog never starts with an earlier selection.
            specsBean.setAmount(0);
            specsBean.setPart(0);
        }

        RecyclerView rv_spec = detailView.findViewById(R.id.rv_list);
        // A fresh adapter is made for each opening; the add button reads the specs back from it
        // when clicked.
        specListAdapter = new ProductDescListAdapter(this);
        specListAdapter.setSpecs(product.getSpecs());
        specListAdapter.setRefreshFlag(isSpecExpanded);
        specListAdapter.setProductActivity(this);
        rv_spec.setLayoutManager(new LinearLayoutManager(this));
        rv_spec.setAdapter(specListAdapter);
        selectedSpecText = detailView.findViewById(R.id.tv_num);
        totalPriceSpecText = detailView.findViewById(R.id.tv_total_p_price);
        // This fills the totals for the freshly reset specs, before the user changes any quantity.
        updateSpecSummary(product.getSpecs(), isSpecExpanded);

        // 加入已选商品
        final TextView add = detailView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // specListAdapter is read when the click happens, which is the adapter built on
                // the latest opening of the dialog.
                addSpecsToCart(specListAdapter.getSpecs(), product);
            }
        });
        detailDialog.show();
    }

    /**
     * 将已选规格数据添加到已选商品
     *
     * @param specs 当前已选规格数量列表
     * @param product   对应商品基本信息
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specs, ProductBean product) {
        List<ELocalProductBean2> localProductList2 = mallListAdapter.getLocalProductList2();
        // 逐规格检查是否已选
        for (ProductBean.SpecsBean bean : specs) {
            // A spec whose amount and part are both zero is skipped completely.
            if (bean.getAmount() > 0 || bean.getPart() > 0) {
                // The combined count is pieces times the spec's unit plus loose parts: amount 3,
                // unit 6 and part 2 give 20.
                int unit = bean.getAmount() * bean.getUnit() + bean.getPart();
                bean.getShuang();
                ELocalProductBean2 localProductBean = new ELocalProductBean2();
                localProductBean.setPid(product.getId());
                localProductBean.setPrice(bean.getPrice());
                localProductBean.setSpid(bean.getId());
                localProductBean.setUnit(unit);
                localProductBean.setRemark("");
                // 规格图片优先，商品图片次之
                if (bean.getImg().size() > 0) {
                    localProductBean.setImg(bean.getImg().get(0));
                } else if (product.getImg().size() > 0) {
                    localProductBean.setImg(product.getImg().get(0));
                }
                localProductBean.setName(product.getName());
                localProductBean.setSpec(product.getSpec());
                localProductBean.setNumber(product.getNumber());
                localProductBean.setPunit(bean.getUnit());
                localProductBean.setNormal(product.getNormal());
                localProductBean.setStock(bean.getStock());
                localProductBean.setStockAmount(bean.getStockAmount());
                localProductBean.setStockParts(bean.getStockParts());
                localProductBean.setNotSendAmount(bean.getNotSendAmount());
                localProductBean.setNotSendParts(bean.getNotSendParts());
                localProductBean.setNotSendUnit(bean.getNotSendUnit());
                localProductBean.setColor(bean.getColor());
                localProductBean.setSize(bean.getSize());
                localProductBean.setAmount(bean.getAmount());
                localProductBean.setPart(bean.getPart());
                localProductBean.setShuang(bean.getShuang());
                // New entries start checked, so updateSelectionSummary counts them right away.
                localProductBean.setIsCheck(true);
                // 仅选择模式下加入已选商品
                if (isSelectMode == 1) {
                    // 按商品 ID、规格 ID 和价格查找已有项
                    if (ELocalProduct2Store.getInstance().existsByKeys(product.getId(), bean.getId(), bean.getPrice())) {
                        // 已存在，更新数量
                        ELocalProductBean2 localProductBean2 = ELocalProduct2Store.getInstance().findByKeys(product.getId(), bean.getId(), bean.getPrice());
                        // An existing entry matches on product id, spec id and price; on a match,
                        // amount, part and shuang are added to the stored entry and the new bean
                        // is not stored. A different price for the same spec becomes a separate
                        // entry.
                        localProductBean2.setAmount(localProductBean2.getAmount() + bean.getAmount());
                        localProductBean2.setPart(localProductBean2.getPart() + bean.getPart());
                        localProductBean2.setShuang(localProductBean2.getShuang() + bean.getShuang());
                        ELocalProduct2Store.getInstance().updateBean(localProductBean2);
                    } else {
                        ELocalProduct2Store.getInstance().addBean(localProductBean);
                    }
                    // The summary is refreshed after each spec is added; outside select mode
                    // nothing is stored and the dialog simply closes.
                    updateSelectionSummary(ELocalProduct2Store.getInstance().loadAll());
                }
            }
        }

        detailDialog.dismiss();
    }

    /**
     * Clears every selected label, as the reset in the label popup does, and reloads page 1.
     */
    @OnClick(R.id.id_7f090199)
    public void ic_down() {
        // 清空已选标签并重新加载
        selectedLabels = new ArrayList<>();
        labelListAdapter.setResetChecked(true);
        labelListAdapter.notifyDataSetChanged();
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort(){
        showSortPopup(tv_sort);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // The text is cleared first, so loadProducts reads an empty keyword for whichever search
        // type is active.
        et_search.setText("");
        productList = new ArrayList<>();
        loadProducts(1);
    }
    /**
     * 加载商品列表（根据当前筛选/排序/搜索条件）
     *
     * @param currentPage 当前页码
     */
    private void loadProducts(int currentPage) {
        // 设置搜索参数
        switch (searchType) {
            // Only the field for the active type carries the text; the other two are blanked, so
            // text from a search in another field stops filtering.
            case 1: // 按编号搜索
                searchCode = et_search.getText().toString();
                searchName = "";
                searchSpec = "";
                break;
            case 2: // 按名称搜索
                searchCode = "";
                searchName = et_search.getText().toString();
                searchSpec = "";
                break;
            case 3: // 按规格搜索
                searchCode = "";
                searchName = "";
                searchSpec = et_search.getText().toString();
                break;
        }

        // 设置排序条件
        switch (sortIndex) {
            case 0: // 综合排序（默认）
                sortField = "";
                sortOrder = "";
                break;
            // The menu labels for positions 1 and 2 give no direction, and both send desc.
            case 1: // 按编号降序
                sortField = "number";
                sortOrder = "desc";
                break;
            case 2: // 按名称降序
                sortField = "name";
                sortOrder = "desc";
                break;
            case 3: // 按价格降序
                sortField = "price";
                sortOrder = "desc";
                break;
            case 4: // 按价格升序
                sortField = "price";
                sortOrder = "asc";
                break;
        }
        // The labels are joined with commas: ["a", "b"] prints as "[a, b]" and becomes "a,b".
        // Spaces inside label names are removed too. The page size of 10 matches the load-more
        // calculation.
        requestProductList(
                token,                      // 令牌
                currentPage,                // 当前页码
                "10",                       // 每页大小
                companyCode,                // 公司编码
                sortField,                  // 排序字段
                sortOrder,                  // 排序方式
                checkFlag,                  // 复选框筛选标志
                selectedLabels.toString().replace("[", "").replace("]", "").replace(" ", ""), // 标签
                clientId,
                searchCode,                 // 编号关键字
                searchName,                 // 名称关键字
                categoryId,                 // 商品分类 ID
                searchSpec,                 // 规格关键字
                "");
    }

    /**
     * 将指定节点及其所有子节点折叠/收缩
     *
     * @param bean           要收起的分类节点
     * @param clickItemState 是否同时收起节点自身
     * @return 被折叠的子项总数
     */
    private int collapseChildren(ChildrenBean bean, boolean clickItemState) {
        int collapsedCount = 0;
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> childrenList = bean.getChildren();
            // The returned count adds the size of each descendant list at every depth that was
            // open.
            collapsedCount += childrenList.size();
            // The children are removed straight from the adapter's list by equality. Example: an
            // open node with 3 children, one of them open with 2 children, returns 3 + 2 = 5.
            categoryAdapter.getItems().removeAll(childrenList);
            // 递归折叠子项的子项
            for (ChildrenBean item : childrenList) {
                // Only open descendants recurse, and each is marked closed, so a later expand
                // starts again from the direct children only.
                if (item.isOpen()) {
                    item.setOpen(false);
                    collapsedCount = collapsedCount + collapseChildren(item, false);
                }
            }
        }
        // The top-level call passes true to close the clicked node; recursive calls have already
        // closed each child before descending into it.
        if (clickItemState) {
            bean.setOpen(false);
        }
        return collapsedCount;
    }

    /**
     * 加载商品标签列表（通用设置接口）
     */
    private void loadLabels(String token, String companyCode) {
        // Any earlier label observer is passed to disposeObserver before the new one replaces it.
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean response, int total) {
                // getLabel() is dereferenced, so the response needs a non-null list; an empty list
                // hides the whole label area lv1.
                if (response.getLabel().size() > 0) {
                    labelBean = response;
                    labelListAdapter.setLabels(labelBean.getLabel());
                    labelListAdapter.notifyDataSetChanged();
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
        ProductManagerModel.getInstance().getGeneralSetting(token, companyCode, labelObserver);
    }

    /**
     * 加载商品分类树列表
     */
    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> response, int total) {
                // Only the top-level nodes come in here; children appear in the list only when
                // their parent is expanded.
                categoryAdapter.setItems(response);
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
     * 从服务端请求商品列表
     */
    private void requestProductList(String token, int currPage, String pageSize, String companyId, String sortField,
                                    String sortOrder, String checkFlag, String labels, String clientId, String searchCode, String searchName, String categoryId, String searchSpec, String searchExtra) {
        // 显示加载提示
        showLoading("");
        // The page counter advances when the request is sent and goes back if the request fails,
        // so load-more asks for a failed page again.
        currentPage = currPage;
        // Any earlier product observer is passed to disposeObserver before the new one replaces
        // it.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> response, int total) {
                // total is the record count reported by the server, and it drives the load-more
                // page limit. A total of 0 shows the empty text and hides the list, but leaves
                // productList as it is.
                if (total > 0) {
                    totalCount = total;
                    // 将新增商品追加到列表
                    for (ProductBean bean : response) {
                        // New rows are appended, so page 2 adds to page 1 in the same list the
                        // adapters hold.
                        productList.add(bean);
                    }
                    // 刷新列表和网格两个适配器
                    productListAdapter.setProducts(productList);
                    productListAdapter.notifyDataSetChanged();
                    productGridAdapter.setItems(productList);
                    productGridAdapter.notifyDataSetChanged();
                    // 重置已选商品汇总显示
                    selectedCountText.setText("已选" + 0 + "种商品");
                    // Each response with results writes zero into the three summary texts,
                    // whatever the store currently holds.
                    totalPriceText.setText("￥" + 0f);
                    tv_mall.setText("已选" + 0 + "种商品");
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
                currentPage = currPage - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page number goes out as text, matching the string page size.
        ProductManagerModel.getInstance().getProductList(token, currPage + "", pageSize, companyId, sortField, sortOrder, checkFlag,
                labels, clientId, searchCode, searchName, categoryId, searchSpec, searchExtra, productObserver);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // 显示搜索类型弹窗（编号/名称/规格）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The popup opens 135 pixels left of and 10 pixels below the anchor, while the window
            // dim below applies on every call.
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * Runs the current search text with the active search type from page 1.
     */
    @OnClick(R.id.id_7f090360)
    public void search() {
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    /**
     * 切换列表/网格显示
     */
    @OnClick(R.id.id_7f0901d3)
    public void change_type() {
        // Toggles between 1 (vertical list) and 2 (two-column grid); both adapters already hold
        // productList, so nothing is reloaded.
        if (layoutMode == 1) {
            layoutMode = 2;
            rv_product_list.setLayoutManager(new GridLayoutManager(this, 2));
            rv_product_list.setAdapter(productGridAdapter);
        } else if (layoutMode == 2) {
            layoutMode = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(this));
            rv_product_list.setAdapter(productListAdapter);
        }
    }

    /**
     * Only a change of ck_common's state causes a reload here, through its listener; the text and
     * sort resets otherwise wait for the next load.
     */
    @OnClick(R.id.id_7f09006e)
    public void all() {
        // 重置筛选条件和排序选择
        checkFlag = "";
        ck_common.setChecked(false);
        et_search.setText("");
        sortIndex = 0;
        sortListAdapter.setSelectedPosition(0);
        sortListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_mall)
    public void mall() {
        mallListAdapter.setEnabled(isSpecExpanded);
        // 选择模式下加载当前已选商品数据
        if (isSelectMode == 1) {
            // Outside select mode the adapter keeps whatever list it already had.
            mallListAdapter.setLocalProducts2(ELocalProduct2Store.getInstance().loadAll());
        }
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mallRecyclerView.setAdapter(mallListAdapter);
        updateSelectionSummary(mallListAdapter.getLocalProductList2());
        // The listeners below are reattached each time the dialog opens, replacing the earlier
        // ones.
        CheckBox checkBox = mallView.findViewById(R.id.ck_common);
        // 已选商品列表全选
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (ELocalProductBean2 bean : mallListAdapter.getLocalProductList2()) {
                    bean.setIsCheck(isChecked);
                }
                mallListAdapter.notifyDataSetChanged();
                updateSelectionSummary(mallListAdapter.getLocalProductList2());
            }
        });
        // 关闭已选商品弹窗
        mallView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallDialog.dismiss();
            }
        });
        // "立即下单"（模式 0）或"添加"（选择模式）
        TextView tv_apply = mallView.findViewById(R.id.confirm);
        // The click handler returns data only when isSelectMode is 1: the store's whole list,
        // checked or unchecked, with result code 2.
        if (isSelectMode == 0) {
            tv_apply.setText("立即下单");
        } else if (isSelectMode == 1) {
            tv_apply.setText("添加");
        }
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectMode == 1) {
                    // 返回已选商品列表
                    Intent intent = new Intent();
                    // The list from loadAll is cast to Serializable so it can be put as a single
                    // extra.
                    intent.putExtra("bean", (Serializable) ELocalProduct2Store.getInstance().loadAll());
                    setResult(2, intent);
                    finish();
                }
            }
        });
        mallDialog.show();
    }

    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        // 选择模式下返回已选商品数据
        if (isSelectMode == 1) {
            Intent intent = new Intent();
            // This returns the same data and result code as the confirm button in the
            // saved-product dialog.
            intent.putExtra("bean", (Serializable) ELocalProduct2Store.getInstance().loadAll());
            setResult(2, intent);
            finish();
        }
    }

    /**
     * 更新 Activity 窗口透明度
     *
     * @param bgAlpha 透明度 0.0 ~ 1.0
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha below 1 dims the whole activity window behind a popup, and each popup's dismiss
        // listener sets it back to 1.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示排序方式弹窗
     *
     * @param v 排序按钮视图
     */
    private void showSortPopup(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 弹出在按钮下方
            sortPopup.showAsDropDown(v, -135, 10, Gravity.BOTTOM);
        }
        // 调整背景透明度
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Adding a name that is already there stores it twice, and List.remove(Object) removes only
     * the first equal entry.
     */
    public void onLabelChecked(String labelName, boolean isCheck) {
        // 标签选择变化，添加/移除已选标签，重新加载商品
        if (isCheck) {
            selectedLabels.add(labelName);
        } else {
            selectedLabels.remove(labelName);
        }
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * 更新数量选择状态下的统计信息（已选件数、合计金额）
     *
     * @param beans          当前规格列表
     * @param isDescendOrder 未使用
     */
    public void updateSpecSummary(List<ProductBean.SpecsBean> beans, boolean isDescendOrder) {
        int amount = 0;
        int part = 0;
        int shuang = 0;
        float price = 0f;
        // 逐规格汇总数量和金额
        for (int i = 0; i < beans.size(); i++) {
            amount = amount + beans.get(i).getAmount();
            part = part + beans.get(i).getPart();
            shuang = shuang + beans.get(i).getShuang();
            // Example: amount 2, unit 6 and part 1 at price "10" add (2×6+1)×10 = 130; a
            // non-numeric price throws NumberFormatException.
            int unit = beans.get(i).getAmount() * beans.get(i).getUnit() + beans.get(i).getPart();
            price = price + Float.parseFloat(beans.get(i).getPrice()) * unit;
        }

        // 根据单位类型显示已选数量
        if (unitType == 0) {
            // unitType 0 shows pieces, 1 shows the summed shuang count and 2 shows pieces followed
            // by parts; any other value leaves the old text.
            selectedSpecText.setText("已选数量" + amount + jianUnit);
        } else if (unitType == 1) {
            selectedSpecText.setText("已选数量" + shuang + shuangUnit);
        } else if (unitType == 2) {
            selectedSpecText.setText("已选数量" + amount + jianUnit + part + shuangUnit);
        }
        // 格式化金额显示
        String s = CommonUtils.toPlainNumber(CommonUtils.formatPrice(price));
        s = CommonUtils.formatSignedAmount(s);
        totalPriceSpecText.setText("￥" + s);
    }

}
