/*
 * Shows a company's product catalogue for browsing and for filling a local cart. Search text,
 * category, labels, the common-only box and the sort choice live in fields. Nearly every change
 * replaces productList and calls loadPage(1), which turns those fields into request parameters.
 * Each returned page is appended to productList, which the list and grid adapters share.
 * showProductDetail opens a dialog where per-spec quantities are entered and narrowed by colour
 * and size, and addToCart merges them into ELocalProductStore. The cart dialog reads that store
 * back, and refreshMallSummary keeps the cart totals and the cart button's label in step with it.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import com.jalmeria.shoes2.R;
import com.previewlibrary.GPreviewBuilder;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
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

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintProductActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Order.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Plan.ProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.ProductListGridAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs in one of two modes read from the isSelect intent extra. In mode 0 the user browses, can
 * print and can open the order screen. In mode 1, confirming returns result code 2 to the caller
 * and closes the screen.
 */
public class CustomerProductActivity extends BaseActivity {

    @BindView(R.id.id_7f090115)
    ImageView iv_close;

    @BindView(R.id.id_7f0901da)
    EditText et_search;

    /**
     * Only mirrors the chosen search type for display; the value sent with each request comes from
     * searchMode.
     */
    @BindView(R.id.id_7f090479)
    TextView tv_search_type;//当前搜索方式 编号 名称 规格

    /**
     * Toggles commonOnly between "1" and "", then reloads from page 1.
     */
    @BindView(R.id.tv_code_none)
    CheckBox ck_common;//常用商品按钮



    @BindView(R.id.id_7f0902d7)
    LinearLayout lv_down;

    @BindView(R.id.id_7f0902a2)
    LinearLayout lv1;

    /**
     * Horizontal row of label chips. Its parent lv1 is shown only when the label request returns
     * at least one label.
     */
    @BindView(R.id.id_7f0901f6)
    RecyclerView rv_fast_text_list;


    @BindView(R.id.id_7f090631)
    TextView tv_type;//当前分类显示

    @BindView(R.id.tv_year)
    TextView tv_sort;//排序按钮


    @BindView(R.id.id_7f0903e8)
    RecyclerView rv_product_list;//商品大列表

    @BindView(R.id.id_7f090068)
    TextView tv_addOrder;//加入订单 按钮

    @BindView(R.id.id_7f0903de)
    TextView tv_print;//打印按钮

    @BindView(R.id.id_7f0905b1)
    TextView tv_empty;

    /**
     * Assigned in initLabelPopup, so initLabelPopup must run before initLabelList attaches the
     * adapter to it.
     */
    private RecyclerView labelRecyclerView;//下拉加载分类标签列表 用这个控件

    @BindView(R.id.id_7f090336)
    TextView tv_mall;


    @BindView(R.id.id_7f0903ff)
    SmartRefreshLayout refreshLayout;


    /**
     * One adapter instance serves both the horizontal chip row and the popup grid, so both views
     * draw from the same data.
     */
    private LableListAdapter labelAdapter;//用来加载分类标签
    /**
     * Holds the last label response that contained labels; an empty response leaves it unchanged.
     */
    private ProductLableBean labelBean;

    private CategoryAdapter categoryAdapter;//分类类型菜单的适配器

    private SortListAdapter sortAdapter;//排序方式菜单的适配器

    private SortListAdapter searchTypeAdapter;//搜索方式菜单的适配器

    private ProductListAdapter productListAdapter;//商品列表适配器

    private ProductListGridAdapter productGridAdapter;


    private ProductMallListAdapter mallAdapter;//商城购物车列表适配器
    private ProductDescListAdapter specAdapter;//商品型号列表适配器




    private Dialog categoryDialog;//分类选择类型弹出窗
    private Dialog detailDialog;//商品详情弹窗
    private Dialog mallDialog;//商城购物车弹窗
    private Dialog printDialog;
    private Dialog specFilterDialog;


    private PopupWindow labelPopup;//下拉加载标签分类的弹窗
    private PopupWindow sortPopup;//下拉弹出 选择排序方式的弹窗

    private PopupWindow searchTypePopup;//下拉弹出 选择搜索方式的弹窗


    private View categoryView;//分类类型弹出窗口里面的view
    private View detailView;//商品详情弹窗
    private View mallView;
    private View printView;

    private View specFilterView;

    private SwipeRecyclerView mallRecyclerView;
    private TagFlowLayout colorTagLayout;
    private TagFlowLayout sizeTagLayout;


    private String token;
    private String companyCode;
    /**
     * loadPage rebuilds these request parameters from searchMode, sortTypeNum and the search box
     * on every call. To change a request, set those inputs rather than these fields.
     */
    private String order = "";
    private String categoryId = "";
    private String numberKeyword = "";
    private String nameKeyword = "";
    private String specKeyword = "";
    private String sort = "";//排序方式
    /**
     * Page most recently requested; load-more asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * Row total from the latest response. With the fixed page size of 10 it gives the last page
     * number, and it becomes 0 after an empty result.
     */
    private int totalCount;
    private int type=1;//显示模式，1列表 2网格

    /**
     * Index of the chosen row in the sort popup; updateSortParams maps 0 to 4 onto a field and a
     * direction.
     */
    private int sortTypeNum = 0;

    private int selectMode = 0;//0 默认查看模式  1选择模式
    private String commonOnly = "";//常用商品按钮
    /**
     * Never reassigned in this class, so every request sends it as an empty string.
     */
    private String extraFilter = "";

    private TextView emptyMallView;


    /**
     * Collects every loaded page, because the response callback appends to it. Callers therefore
     * replace it with a new list before asking for page 1.
     */
    private List<ProductBean> productList = new ArrayList<>();

    /**
     * Names of the checked labels, edited through toggleKeyword. loadPage sends them as one
     * comma-joined string.
     */
    private ArrayList<String> lableList = new ArrayList<>();//标签分类下拉列表项

    private int unitMode;//当前公司单位模式 0只有件，1 只有双 2件双同时

    private String jian;//当前设置件
    private String shuang;//当前设置双

    /**
     * Never changed here; passed to the cart adapter and the spec adapter as their flag.
     */
    private boolean checkable = true;

    /**
     * Points at the specs list of the product currently in the detail dialog. The colour/size
     * filter searches it, and the filter reset restores it.
     */
    private List<ProductBean.SpecsBean> allSpecs = new ArrayList<>();
    /**
     * Colour and size tags picked in the filter dialog, in the order picked. Both lists are
     * replaced whenever the detail dialog opens or the filter is reset.
     */
    private List<String> selectedColors = new ArrayList<>();
    private List<String> selectedSizes = new ArrayList<>();
    private TagAdapter colorTagAdapter;
    private TagAdapter sizeTagAdapter;


    /**
     * Holds one observer per request type. Each loader hands the previous observer to
     * disposeObserver before creating the next one.
     */
    private BaseHttpObserver<ProductLableBean> labelTask;
    private BaseHttpObserver<List<ChildrenBean>> getProClassifyTask;
    private BaseHttpObserver<List<ProductBean>> getProductListTask;

    /**
     * Refreshes the keyword and sort fields from the current UI state, then requests targetPage
     * with a page size of 10; onLoadMore's division by 10 relies on that size. The labels are
     * joined by stripping brackets and spaces from List.toString: ["red", "new"] prints as "[red,
     * new]" and is sent as "red,new".
     */
    private void loadPage(int targetPage) {
        updateSearchParams();
        updateSortParams();
        getProductListTask(token, targetPage, "10", companyCode, sort, order, commonOnly, lableList.toString().replace("[", "").replace("]", "").replace(" ", ""), extraFilter, numberKeyword, nameKeyword, categoryId, specKeyword, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00b0);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_7f0600a9));
        // Token and company code are read from SpUtils before any request is made. The token
        // defaults to null and the company code to an empty string.
        token = SpUtils.getInstance(this)
                .getString("shoes_token", null);

        companyCode = SpUtils.getInstance(this)
                .getString("shoes_cmp", "");
        // Mode 1 relabels the order button as a confirm button; mode 0 also shows the print
        // button.
        selectMode = getIntent().getIntExtra("isSelect", 0);

        // The unit mode and the two unit labels decide how stock and quantities read in the detail
        // dialog. The labels fall back to the defaults given here.
        unitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        jian = SpUtils.getInstance(this).getString("jian", "件");
        shuang = SpUtils.getInstance(this).getString("shuang", "双");
        if (selectMode==1){
            tv_addOrder.setText("选好了");
        }
        if (selectMode == 0) {
            tv_print.setVisibility(View.VISIBLE);
        }
        // The clear icon is visible only while the search box has focus.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        // Any editor action, not only a search action, restarts from page 1. Returning false lets
        // the system still run its default handling of the action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commonOnly = "1";
                } else {
                    commonOnly = "";
                }
                productList = new ArrayList<>();
                loadPage(1);
            }
        });

        // These must run before the first load. The product response writes to the cart views made
        // by initMallDialog and to both adapters made by initProductList.
        initRefresh();
        initProductList();
        initLabelList();
        initCategoryDialog();

        initSortPopup();
        initDetailDialog();
        initMallDialog();
        initSearchTypePopup();

        // The label, category and product requests start together. Each keeps its own observer
        // field, so none of them cancels another.
        loadLabels(token, companyCode);
        loadCategories(token, companyCode);
        productList = new ArrayList<>();
        loadPage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts the cart from the store each time the screen returns to the front, so the cart
        // label matches the stored entries.
        refreshMallSummary(ELocalProductStore.getInstance().loadAll());
    }

    private void loadLabels(String token, String company_code) {
        BaseHttpObserver.disposeObserver(labelTask);
        labelTask = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean productLableBean, int count) {
                // An empty label list hides the whole label row lv1 instead of leaving an empty
                // strip.
                if (productLableBean.getLabel().size() > 0) {
                    labelBean = productLableBean;
                    labelAdapter.setLabels(labelBean.getLabel());
                    labelAdapter.notifyDataSetChanged();
                    lv1.setVisibility(View.VISIBLE);
                }else{
                    lv1.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }

        };
        // The labels are read from the response to the general-settings request.
        ProductManagerModel.getInstance().getGeneralSetting(token, company_code, labelTask);
    }

    private void loadCategories(String token, String company_code) {
        BaseHttpObserver.disposeObserver(getProClassifyTask);
        getProClassifyTask = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> childrenBeans, int count) {
                // The response replaces the adapter's items. Children are inserted into this same
                // flat list later, when a parent row is tapped.
                categoryAdapter.setItems(childrenBeans);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }

        };
        ProductManagerModel.getInstance().getProdClassify(token, company_code, getProClassifyTask);

    }

    /**
     * Shows the loading dialog, records the page and sends the request; complete dismisses the
     * dialog again. All filter arguments are passed through unchanged.
     */
    private void getProductListTask(String token, int page, String pageSize, String companyCode, String sort, String order, String common, String labels, String extraFilter, String number, String name, String categoryId, String spec, String extraParam) {
        showLoading("");
        // Set before the request is answered, so load-more counts on from the last requested page;
        // a failed request steps it back.
        currentPage = page;
        BaseHttpObserver.disposeObserver(getProductListTask);
        getProductListTask = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> productBeans, int total) {
                // A total of 0 swaps in the empty view and sets totalCount to 0. The adapters keep
                // their old rows, hidden behind it.
                if (total > 0) {
                    totalCount = total;
                    // Appends instead of replacing, so page 2 adds its rows after page 1's. Both
                    // adapters receive the same list object, so switching the view mode keeps the
                    // same rows.
                    for (ProductBean bean : productBeans) {
                        productList.add(bean);
                    }
                    productListAdapter.setProductList(productList);
                    productListAdapter.notifyDataSetChanged();
                    productGridAdapter.setProducts(productList);
                    productGridAdapter.notifyDataSetChanged();
                    //统计购物车中已勾选的商品
                    float money = 0;
                    int selectedCount = 0;
                    // Repeats the sum in refreshMallSummary: only checked cart entries count, and
                    // each adds price × unit count.
                    for (ELocalProductBean product : ELocalProductStore.getInstance().loadAll()) {
                        if (product.getIsCheck()) {
                            money += (Float.parseFloat(product.getPrice()) * product.getUnit());
                            selectedCount += 1;
                        }
                    }
                    // These views belong to the cart dialog, so initMallDialog must have run
                    // before any product response arrives.
                    mallCountText.setText("已选" + selectedCount + "种商品");
                    mallTotalPrice.setText("￥" + money);
                    tv_mall.setText("已选" + selectedCount + "种商品");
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
                currentPage = page - 1;
                ToastUtils.showToast(e.toString());
            }

        };
        // The page number is sent as text, and the literal "1" argument is passed as it stands.
        ProductManagerModel.getInstance().getProductList(token, "" + page, pageSize, companyCode, sort, order, common, labels, extraFilter, number, name, categoryId, spec, extraParam, "1", getProductListTask);
    }


    /**
     * Public and takes a View, so a layout click attribute can bind to it. It only closes the
     * screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Builds the right-side category drawer once; loadCategories fills its list later.
     */
    private void initCategoryDialog() {

        categoryAdapter = new CategoryAdapter(this);

        categoryView = View.inflate(this, R.layout.layout_7f0c01f3, null);

        categoryDialog = new Dialog(this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);

        //配置弹出窗口位置和大小
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // Sets the width to two thirds of the screen: on a 1080-pixel-wide screen, 1080 - 360 =
        // 720.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels - this.getResources().getDisplayMetrics().widthPixels / 3;
        categoryDialog.getWindow().setLayout(layoutParams.width, LinearLayout.LayoutParams.MATCH_PARENT);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //关闭分类选择

        ImageView btn_close = (ImageView) categoryView.findViewById(R.id.id_7f090115);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        //点击全部重置
        TextView tv_all = (TextView) categoryView.findViewById(R.id.id_7f090073);
        // Clears the category filter and shows the default label. Selected id -1 unmarks every
        // row, and the list reloads from page 1.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "";
                categoryLabel = "分类";
                tv_type.setText(categoryLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadPage(1);
                categoryDialog.dismiss();
            }
        });

        //加载所有分类列表
        RecyclerView recyclerView = (RecyclerView) categoryView.findViewById(R.id.id_7f090294);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(categoryAdapter);
        //分类选项点击监听
        categoryAdapter.setListener(new CategoryAdapter.CategoryItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with children toggles open or closed and also becomes the category filter.
                // A leaf row only becomes the filter. Both cases reload from page 1.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean bean = categoryAdapter.getItems().get(position);
                    if (!bean.isOpen()) {
                        // Opening inserts the direct children just below the parent, starting at
                        // position + 1.
                        categoryAdapter.addItems(bean.getChildren(), position + 1);
                        bean.setOpen(true);
                    } else {
                        if (bean.isOpen()) {
                            // Closing counts every descendant through countAndCollapse, which also
                            // marks each one closed. That many rows after the parent are then
                            // removed.
                            int removeNum = countAndCollapse(bean, true);
                            categoryAdapter.removeItems(position + 1, removeNum);
                        }
                    }
                    // The tapped parent stays the filter whether this tap opened it or closed it.
                    categoryId = "" + bean.getId();
                    categoryLabel = bean.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(bean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadPage(1);
                } else {
                    categoryId = "" + categoryAdapter.getItems().get(position).getId();
                    categoryLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(categoryLabel);
                    //后台发送分类id 得到该分类下的所有商品
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadPage(1);
                }
            }
        });

    }

    /**
     * Returns the number of descendants at every depth. At each level it removes that level's
     * children from the adapter's item list by equality and marks each child closed. isChildNode
     * is true only for the outermost call, so the tapped row is closed once at the end; deeper
     * nodes are closed in the loop. Example: a parent with 2 children, one of which has 3
     * children, returns 2 + 3 = 5.
     */
    private int countAndCollapse(ChildrenBean bean, boolean isChildNode) {
        int result = 0;
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> childrenBeans = bean.getChildren();
            result += childrenBeans.size();
            categoryAdapter.getItems().removeAll(childrenBeans);
            for (ChildrenBean childrenBean : childrenBeans) {
                if (childrenBean.isOpen()) {
                    childrenBean.setOpen(false);
                }
                result += countAndCollapse(childrenBean, false);
            }
        }
        if (isChildNode) {
            bean.setOpen(false);
        }
        return result;
    }

    @OnClick(R.id.id_7f090631)
    public void type() {
        categoryDialog.show();
    }

    /**
     * Passes the adapter's current rows, meaning every page loaded so far, as a Serializable extra
     * with type 0.
     */
    @OnClick(R.id.id_7f0903de)
    public void print() {
        Intent intent = new Intent(this, PrintProductActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("bean", (Serializable) productListAdapter.getProductList());
        startActivity(intent);
    }

    /**
     * The search button reloads page 1; updateSearchParams reads the box text inside loadPage.
     */
    @OnClick(R.id.tv_num)
    public void search() {
        productList = new ArrayList<>();
        loadPage(1);
    }

    /**
     * On KitKat and later, shows the search-type list 135 px left of and 10 px below the label.
     * The window is dimmed to half alpha until the popup's dismiss listener restores it.
     */
    @OnClick(R.id.id_7f090479)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * Clearing the text before reloading drops the keyword filter from the request.
     */
    @OnClick(R.id.id_7f090115)
    public void close() {
        et_search.setText("");
        productList = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.id_7f090073)
    public void all() {
        commonOnly = "";
        // setChecked only calls the ck_common listener when the state actually changes. So the
        // listener reloads only if the box was checked; otherwise the list is refetched here.
        et_search.setText("");
        // Sort goes back to index 0 (no sort field) before the reload reads sortTypeNum.
        sortTypeNum = 0;
        sortAdapter.setSelectedIndex(0);
        sortAdapter.notifyDataSetChanged();
        if (ck_common.isChecked()) {
            ck_common.setChecked(false);
        } else {
            productList = new ArrayList<>();
            loadPage(1);
        }
    }

    /**
     * Drops every label filter, asks the label adapter to reset its checked state, and reloads.
     */
    @OnClick(R.id.id_7f090227)
    public void ic_down() {
        lableList = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        productList = new ArrayList<>();
        loadPage(1);
    }


    @OnClick(R.id.tv_year)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    /**
     * Mode 0 opens the order screen and stays open. Mode 1 returns result code 2 with an empty
     * intent and closes. Any other mode does nothing.
     */
    @OnClick(R.id.id_7f090068)
    public void addOrder() {
        if (selectMode==0){
            Intent intent = new Intent(this, AddOrderActivity.class);
            startActivity(intent);
        }else if (selectMode==1){
            Intent intent = new Intent();
            setResult(2,intent);
            finish();
        }
    }

    /**
     * Each time the cart dialog opens, the adapter reloads the cart from the store, and the layout
     * manager, adapter and listeners are bound again. Every open therefore shows the stored state.
     */
    @OnClick(R.id.id_7f090336)
    public void mall() {
        mallAdapter.setVisible(checkable);
        mallAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(CustomerProductActivity.this));
        mallRecyclerView.setAdapter(mallAdapter);
        refreshMallSummary(mallAdapter.getLocalProducts());
        //商城全选按钮点击监听
        CheckBox ck_mall = (CheckBox) mallView.findViewById(R.id.tv_code_none);
        // The select-all box writes its state into every entry in the adapter's list and
        // recomputes the totals.
        ck_mall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<ELocalProductBean> list = mallAdapter.getLocalProducts();
                for (ELocalProductBean product : list) {
                    product.setIsCheck(isChecked);
                }
                mallAdapter.notifyDataSetChanged();
                refreshMallSummary(mallAdapter.getLocalProducts());
            }
        });
        ImageView iv_close = (ImageView) mallView.findViewById(R.id.id_7f090115);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallDialog.dismiss();
            }
        });

        TextView buyNow = (TextView) mallView.findViewById(R.id.id_7f09012b);

        // The confirm button's text and action follow the same two modes as addOrder.
        if (selectMode==0){
            buyNow.setText("立即下单");
        }else if (selectMode==1){
            buyNow.setText("选好了");
        }

        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode==0){
                    Intent intent = new Intent(CustomerProductActivity.this, AddOrderActivity.class);
                    startActivity(intent);
                }else if (selectMode==1){
                    Intent intent = new Intent();
                    setResult(2,intent);
                    mallDialog.dismiss();
                    finish();
                }
            }
        });
        mallDialog.show();
    }

    /**
     * Switches between list mode (1) and a two-column grid (2) by swapping both the layout manager
     * and the adapter. Both adapters hold the same productList, so no reload is needed.
     */
    @OnClick(R.id.id_7f09026c)
    public void change_type() {
        if (type == 1) {
            type = 2;
            rv_product_list.setLayoutManager(new GridLayoutManager(this, 2));
            rv_product_list.setAdapter(productGridAdapter);
        } else if (type == 2) {
            type = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(this));
            rv_product_list.setAdapter(productListAdapter);
        }
    }

    private void initRefresh() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request starts, so the pull header closes at
                // once and the loading dialog shows the wait.
                productList = new ArrayList<>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Computes the page count as totalCount / 10 rounded up, using integer math. A
                // totalCount of 23 gives 2 full pages plus a remainder of 3, so maxPage is 3 and
                // load-more on page 3 shows the no-more toast. With totalCount 0, maxPage is 0, so
                // no further page is requested.
                int count = totalCount / 10;
                int modulo = totalCount % 10;
                int maxPage = count;
                if (modulo > 0) {
                    maxPage = count + 1;
                }
                if (currentPage + 1 > maxPage) {
                    ToastUtils.showToast("暂无更多！");
                } else {
                    loadPage(currentPage + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * The three rows map in order to searchMode 1, 2 and 3.
     */
    private void initSearchTypePopup() {
        //构建搜索方式数据
        List<String> list = new ArrayList<>();
        list.add("编号");
        list.add("名称");
        list.add("规格");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);

        View searchTypeView = LayoutInflater.from(this).inflate(R.layout.layout_7f0c021a, null);
        searchTypeView.setBackgroundColor(getResources().getColor(R.color.color_7f06017b));
        searchTypePopup = new PopupWindow(searchTypeView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupWindow里的按钮可以获取焦点
        searchTypePopup.setFocusable(true);
        RecyclerView sortTypeRecylerView = (RecyclerView) searchTypeView.findViewById(R.id.id_7f0904ad);
        sortTypeRecylerView.setLayoutManager(new LinearLayoutManager(this));
        sortTypeRecylerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View view) {
                // A view not bound to an adapter position gives -1 (NO_POSITION), which is
                // ignored.
                int position = sortTypeRecylerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedIndex(position);
                searchTypeAdapter.notifyDataSetChanged();

                tv_search_type.setText(searchTypeAdapter.getItems().get(position));

                // Choosing a type changes only the hint and searchMode; nothing reloads. On the
                // next search, updateSearchParams moves the text into the matching keyword.
                if (position == 0) {
                    et_search.setHint("输入商品编号");
                    searchMode = 1;
                } else if (position == 1) {
                    et_search.setHint("输入商品名称");
                    searchMode = 2;
                } else if (position == 2) {
                    et_search.setHint("输入商品规格");
                    searchMode = 3;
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
                setWindowAlpha(1f);//后面参数设置成0-1，0全透明，1不透明
            }
        });
    }


    /**
     * Labels in the detail dialog that show the chosen colours and sizes. showProductDetail looks
     * them up after initSpecFilter runs; the filter buttons' listeners use them only when clicked.
     */
    private TextView colorSelectedView;
    private TextView sizeSelectedView;


    /**
     * Builds a fresh filter dialog for the product now in the detail dialog, with one tag per
     * distinct colour and one per distinct size. It is rebuilt on every showProductDetail call.
     */
    private void initSpecFilter(List<String> colors, List<String> sizes) {

        specFilterView = View.inflate(this, R.layout.layout_7f0c0210, null);

        specFilterDialog = new Dialog(this, R.style.style_7f1200f5);
        specFilterDialog.setContentView(specFilterView);

        //配置弹出窗口位置和大小
        ViewGroup.LayoutParams layoutParams = specFilterView.getLayoutParams();
        // Two thirds of the screen width and the full height: 720 × 2400 on a 1080 × 2400 screen.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = this.getResources().getDisplayMetrics().heightPixels;
        specFilterView.setLayoutParams(layoutParams);
        specFilterDialog.getWindow().setGravity(Gravity.END);
        specFilterDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        specFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        colorTagLayout = (TagFlowLayout) specFilterView.findViewById(R.id.id_7f090296);
        sizeTagLayout = (TagFlowLayout) specFilterView.findViewById(R.id.id_7f090298);

        LayoutInflater mInflater = LayoutInflater.from(this);

        colorTagAdapter = new TagAdapter<String>(colors) {
            @Override
            public View getView(FlowLayout parent, int position, final String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_7f0c016e, colorTagLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Each tag pick is mirrored into selectedColors, and unSelected removes the first
                // matching entry. Sizes work the same way below.
                selectedColors.add(colors.get(position));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColors.remove(colors.get(position));
            }
        };

        sizeTagAdapter = new TagAdapter<String>(sizes) {
            @Override
            public View getView(FlowLayout parent, int position, final String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_7f0c016e, sizeTagLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                selectedSizes.add(sizes.get(position));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedSizes.remove(sizes.get(position));
            }
        };

        colorTagLayout.setAdapter(colorTagAdapter);
        sizeTagLayout.setAdapter(sizeTagAdapter);

        TextView btn_query = (TextView) specFilterView.findViewById(R.id.tv_num);
        //点击查询
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProductBean.SpecsBean> temp = new ArrayList<>();
                // When both kinds are picked, specs whose colour is picked are kept first, then
                // only those whose size is also picked. Example: colours [red] and sizes [38, 39]
                // over red/38, red/40 and blue/38 leave only red/38. Results come out grouped in
                // pick order, not in the product's spec order.
                if (selectedColors.size() > 0 && selectedSizes.size() > 0) {
                    for (String color : selectedColors) {
                        for (ProductBean.SpecsBean allSpec : allSpecs) {
                            if (allSpec.getColor().equals(color)) {
                                temp.add(allSpec);
                            }
                        }
                    }
                    List<ProductBean.SpecsBean> temp1 = new ArrayList<>();
                    for (String size : selectedSizes) {
                        for (ProductBean.SpecsBean spec : temp) {
                            if (spec.getSize().equals(size)) {
                                temp1.add(spec);
                            }
                        }
                    }
                    specAdapter.setSpecs(temp1);
                    specAdapter.notifyDataSetChanged();
                } else if (selectedColors.size() > 0) {

                    for (String color : selectedColors) {
                        for (ProductBean.SpecsBean allSpec : allSpecs) {
                            if (allSpec.getColor().equals(color)) {
                                temp.add(allSpec);
                            }
                        }
                    }
                    specAdapter.setSpecs(temp);
                    specAdapter.notifyDataSetChanged();
                } else if (selectedSizes.size() > 0) {
                    for (String size : selectedSizes) {
                        for (ProductBean.SpecsBean allSpec : allSpecs) {
                            if (allSpec.getSize().equals(size)) {
                                temp.add(allSpec);
                            }
                        }
                    }
                    specAdapter.setSpecs(temp);
                    specAdapter.notifyDataSetChanged();
                }
                // The picks are shown comma-joined, so [red, blue] becomes "red,blue". With
                // nothing picked, both labels become empty and the spec list stays as it was.
                colorSelectedView.setText(selectedColors.toString().replace("[", "").replace("]", "").replace(", ", ","));
                sizeSelectedView.setText(selectedSizes.toString().replace("[", "").replace("]", "").replace(", ", ","));
                specFilterDialog.dismiss();
            }
        });
        TextView btn_reset = (TextView) specFilterView.findViewById(R.id.id_7f090405);
        //点击重置
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws both tag groups, drops the picks and clears both labels. Every spec of
                // the product is then put back into the spec list.
                colorTagAdapter.notifyDataChanged();
                sizeTagAdapter.notifyDataChanged();
                selectedColors = new ArrayList<>();
                selectedSizes = new ArrayList<>();
                colorSelectedView.setText("");
                sizeSelectedView.setText("");
                specAdapter.setSpecs(allSpecs);
                specAdapter.notifyDataSetChanged();
                specFilterDialog.dismiss();
            }
        });
    }

    /**
     * Builds a centred dialog with two print layouts. Each starts PrintProductActivity with type 0
     * or type 1 and passes no products.
     */
    private void initPrintDialog() {
        printView = View.inflate(this, R.layout.layout_7f0c00f9, null);

        printDialog = new Dialog(this, R.style.style_7f1200e6);
        printDialog.setContentView(printView);

        //配置弹窗位置和大小
        ViewGroup.LayoutParams layoutParams = printView.getLayoutParams();
        // Width is the screen width minus 196 px: on a 1080-pixel screen, 884.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        printView.setLayoutParams(layoutParams);

        printDialog.getWindow().setGravity(Gravity.CENTER);
        printDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView printA4 = (TextView) printView.findViewById(R.id.id_7f0903e0);
        printA4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerProductActivity.this, PrintProductActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        TextView tv_print80 = (TextView) printView.findViewById(R.id.id_7f0903e1);
        tv_print80.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerProductActivity.this, PrintProductActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);

            }
        });
        TextView btn_cancel = (TextView) printView.findViewById(R.id.id_7f0900b2);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * Creates both display adapters, hands each this activity, and starts in list mode (type 1).
     */
    private void initProductList() {
        productListAdapter = new ProductListAdapter(this);
        productListAdapter.setCustomerProductActivity(CustomerProductActivity.this);
        productGridAdapter = new ProductListGridAdapter(this);
        productGridAdapter.setCustomerActivity(CustomerProductActivity.this);
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productListAdapter);


        productListAdapter.setItemClickListener(new ProductListAdapter.ItemClickListener() {


            @Override
            public void onItemClick(View view) {
                int position = rv_product_list.getChildAdapterPosition(view);


            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        productGridAdapter.setItemListener(new ProductListGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_product_list.getChildAdapterPosition(view);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    private int searchMode = 1;//1 编号 2名称 3规格

    /**
     * Copies the box text into exactly one keyword and blanks the other two, so a request carries
     * only one search field. A searchMode outside 1 to 3 leaves all three keywords unchanged.
     */
    private void updateSearchParams() {
        if (searchMode == 1) {
            numberKeyword = et_search.getText().toString();
            nameKeyword = "";
            specKeyword = "";
        } else if (searchMode == 2) {
            numberKeyword = "";
            nameKeyword = et_search.getText().toString();
            specKeyword = "";
        } else if (searchMode == 3) {
            numberKeyword = "";
            nameKeyword = "";
            specKeyword = et_search.getText().toString();
        }
    }

    /**
     * 根据排序方式设置排序字段和顺序
     */
    private void updateSortParams() {
        // Indexes match the rows built in initSortPopup: 0 no sort, 1 number descending, 2 name
        // descending, 3 price descending, 4 price ascending.
        if (sortTypeNum == 0) {
            sort = "";
            order = "";
        } else if (sortTypeNum == 1) {
            sort = "number";
            order = "desc";


        } else if (sortTypeNum == 2) {
            sort = "name";
            order = "desc";


        } else if (sortTypeNum == 3) {
            sort = "price";
            order = "desc";


        } else if (sortTypeNum == 4) {
            sort = "price";
            order = "asc";


        }
    }

    /**
     * 初始化排序PopupWindow
     */
    private void initSortPopup() {
        //构建sort数据
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("按编号");
        list.add("按名称");
        list.add("按价格降序");
        list.add("按价格升序");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);

        // Uses the same layout as the search-type popup; only the rows and the click handling
        // differ.
        View sortView = LayoutInflater.from(this).inflate(R.layout.layout_7f0c021a, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.color_7f06017b));
        sortPopup = new PopupWindow(sortView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupWindow里的按钮可以获取焦点
        sortPopup.setFocusable(true);
        RecyclerView sortRecylerView = (RecyclerView) sortView.findViewById(R.id.id_7f0904ad);
        sortRecylerView.setLayoutManager(new LinearLayoutManager(this));
        sortRecylerView.setAdapter(sortAdapter);
        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = sortRecylerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // The tapped row index becomes sortTypeNum, which updateSortParams reads in the
                // reload below.
                sortTypeNum = position;
                sortAdapter.setSelectedIndex(position);
                sortAdapter.notifyDataSetChanged();

                tv_sort.setText(sortAdapter.getItems().get(position));
                sortPopup.dismiss();
                // Unlike a search-type pick, a sort pick reloads page 1 immediately.
                productList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);//后面参数设置成0-1，0全透明，1不透明
            }
        });
    }

    /**
     * 初始化标签列表
     */
    private void initLabelList() {

        // Runs first because it assigns labelRecyclerView, which is used further down.
        initLabelPopup();
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setCustomerProductActivity(CustomerProductActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(manager);
        rv_fast_text_list.setAdapter(labelAdapter);

        // The same adapter is attached to the popup's 5-column grid.
        labelRecyclerView.setAdapter(labelAdapter);


    }

    /**
     * 初始化商品标签弹窗
     */
    private void initLabelPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0200, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06017b));
        labelPopup = new PopupWindow(view);
        labelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupWindow里的按钮可以获取焦点
        labelPopup.setFocusable(true);
        labelRecyclerView = (RecyclerView) view.findViewById(R.id.id_7f09027b);
        labelRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        TextView textView = (TextView) view.findViewById(R.id.id_7f090405);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's reset button does the same as ic_down: clear the labels, reset the
                // checks, reload.
                lableList = new ArrayList<>();
                labelAdapter.setResetChecked(true);
                labelAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadPage(1);
            }
        });

        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);//后面参数设置成0-1，0全透明，1不透明
            }
        });

    }

    /**
     * The first two hold the cart dialog totals and are set once in initMallDialog. The last two
     * hold the detail dialog's running totals and are looked up on every showProductDetail call.
     */
    private TextView mallTotalPrice;
    private TextView mallCountText;
    private TextView selectedCountText;
    private TextView selectedPriceText;

    /**
     * 初始化商城购物车弹窗
     */
    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.layout_7f0c0202, null);
        mallDialog = new Dialog(this, R.style.style_7f1200e6);
        mallDialog.setContentView(mallView);

        //配置弹窗位置和大小
        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        // Full width and three fifths of the screen height: on a 2400-pixel-tall screen, 2400 -
        // 960 = 1440.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);


        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mallRecyclerView = (SwipeRecyclerView) mallView.findViewById(R.id.id_7f0903e8);
        mallAdapter = new ProductMallListAdapter(CustomerProductActivity.this);
        mallAdapter.setCustomerProductActivity(this);
        //构造一个divider

        DefaultItemDecoration divider = new DefaultItemDecoration(
                getResources().getColor(R.color.color_7f06017b), -1, getResources()
                .getDimensionPixelSize(R.dimen.dimen_7f070098));

        mallRecyclerView.addItemDecoration(divider);


        // Gives each cart row a single right-side swipe item, used for delete.
        mallRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                //右侧删除菜单
                SwipeMenuItem deleteItem = new SwipeMenuItem(CustomerProductActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f060148);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.color_7f06017b));

                rightMenu.addMenuItem(deleteItem);
            }
        });

        mallRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Deletes the entry from the store by its key and from the adapter's list at the
                // same position, then recomputes the totals. This keeps the store and the shown
                // list in step.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                ELocalProductStore.getInstance().deleteById(mallAdapter.getLocalProducts().get(position).getKey());
                mallAdapter.getLocalProducts().remove(position);
                mallAdapter.notifyItemRemoved(position);
                refreshMallSummary(mallAdapter.getLocalProducts());
            }
        });
        mallRecyclerView.setOnItemClickListener(new com.yanzhenjie.recyclerview.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });

        mallTotalPrice = (TextView) mallView.findViewById(R.id.id_7f09055d);
        mallCountText = (TextView) mallView.findViewById(R.id.id_7f0905de);
        // refreshMallSummary shows this empty-cart text in place of the list when the cart is
        // empty.
        emptyMallView = (TextView) mallView.findViewById(R.id.tv_empty2);

        TextView tv_cleanMall = (TextView) mallView.findViewById(R.id.id_7f09010a);
        tv_cleanMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the store and reloads the adapter from it, so the list and totals show an
                // empty cart.
                ELocalProductStore.getInstance().clearAll();
                mallAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
                mallAdapter.notifyDataSetChanged();
                refreshMallSummary(mallAdapter.getLocalProducts());

            }
        });


    }

    /**
     * Text shown on tv_type; it is set together with categoryId whenever the category filter
     * changes.
     */
    private String categoryLabel;

    /*--------------------popup方法---------------------*/

    /**
     * 标签PopupWindow 展示方法
     *
     * @param view
     */
    private void showFilterPopup(View view) {
        // Uses the same placement and dimming as the sort popup, here for the label grid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            labelPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        labelPopup.update();
    }

    /**
     * PopupWindow排序展示方法
     *
     * @param view
     */
    private void showSortPopup(View view) {
        // Shown 135 px left of and 10 px below the sort button, only on KitKat and later. The
        // screen stays dimmed until the dismiss listener resets the alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    private void showSpecDialog() {
        specFilterDialog.show();
    }

    /**
     * Adds or removes one label, then reloads page 1. Adding appends even if the label is already
     * present, and removing drops the first match.
     */
    public void toggleKeyword(String keyword, boolean isChecked) {
        if (isChecked) {
            lableList.add(keyword);
        } else {
            lableList.remove(keyword);
        }
        productList = new ArrayList<>();
        loadPage(1);

    }

    /**
     * Turns each spec with a nonzero pack or loose count into a cart entry and saves it. Specs
     * with both counts at 0 are skipped.
     */
    private void addToCart(List<ProductBean.SpecsBean> specs, ProductBean productBean) {
        for (ProductBean.SpecsBean spec : specs) {
            //加入到购物车
            if (spec.getAmount() > 0 || spec.getPart() > 0) {
                int amount = spec.getAmount();//件数
                int part = spec.getPart();//零散数
                // This local hides the shuang unit-label field for the rest of the loop body.
                int shuang = spec.getShuang();//双数
                int unit=spec.getUnit();//打包比值
                // Total units = packs × pack size + loose pieces. For 2 packs of 12 plus 3 loose,
                // that gives 27, which is stored as unit and priced per unit in the cart totals.
                int realUnit = (amount * unit + part);
                ELocalProductBean product = new ELocalProductBean();
                product.setPid(productBean.getId());
                product.setPrice(spec.getPrice());
                product.setSpid(spec.getId());
                product.setUnit(realUnit);
                product.setRemark("");
                // The image falls back from the spec's first image to the product's first; with
                // neither, no image is set.
                if (spec.getImg().size() > 0) {
                    product.setImg(spec.getImg().get(0));
                } else if (productBean.getImg().size() > 0) {
                    product.setImg(productBean.getImg().get(0));
                }
                product.setName(productBean.getName());
                product.setSpec(productBean.getSpec());
                product.setNumber(productBean.getNumber());
                product.setPunit(spec.getUnit());
                product.setNormal(productBean.getNormal());
                product.setStock(spec.getStock());
                product.setStockAmount(spec.getStockAmount());
                product.setStockParts(spec.getStockParts());
                product.setNotSendAmount(spec.getNotSendAmount());
                product.setNotSendParts(spec.getNotSendParts());
                product.setNotSendUnit(spec.getNotSendUnit());
                product.setColor(spec.getColor());
                product.setSize(spec.getSize());
                product.setAmount(spec.getAmount());
                product.setPart(spec.getPart());
                product.setShuang(spec.getShuang());
                product.setIsCheck(true);
                // An entry with the same product id, spec id and price is merged: packs, loose
                // pieces and shuang are added, and unit is set to the new shuang sum. Any other
                // spec becomes a new, checked entry.
                if (ELocalProductStore.getInstance().existsByKeys(productBean.getId(), spec.getId(), spec.getPrice())) {
                    ELocalProductBean updateProduct = ELocalProductStore.getInstance().findByKeys(productBean.getId(), spec.getId(), spec.getPrice());
                    updateProduct.setAmount(updateProduct.getAmount() + spec.getAmount());
                    updateProduct.setPart(updateProduct.getPart() + spec.getPart());
                    int shuangSum = updateProduct.getShuang() + spec.getShuang();
                    updateProduct.setShuang(shuangSum);
                    updateProduct.setUnit(shuangSum);
                    ELocalProductStore.getInstance().updateBean(updateProduct);
                } else {
                    ELocalProductStore.getInstance().addBean(product);
                }
            }
        }
        // Totals are recomputed and the detail dialog closed only after every spec has been
        // processed.
        refreshMallSummary(ELocalProductStore.getInstance().loadAll());
        detailDialog.dismiss();

    }

    /**
     * Fills the shared detail dialog for one product and shows it. It builds a new spec adapter
     * and a new filter dialog each time. The add button is wired to addToCart with that adapter's
     * specs.
     */
    public void showProductDetail(final ProductBean product) {
        ImageView iv_productImg = (OvalImageView) detailView.findViewById(R.id.id_7f090248);
        if (product.getImg().size() > 0) {
            //加载第一张图片
            RequestOptions options = new RequestOptions().placeholder(getResources()
                    .getDrawable(R.drawable.drawable_7f0800d6));
            // The first image name is appended to a fixed base path, and the placeholder shows
            // while the image loads.
            Glide.with(this).load("http://cdn.example/shoes/" + product.getImg().get(0)).apply(options).into(iv_productImg);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.drawable_7f0800d6)).into(iv_productImg);

        }
        iv_productImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates one preview item per product image, each using the on-screen bounds of
                // the detail image as the start of the transition. With no images, a single item
                // holds the base path alone.
                ArrayList<com.previewlibrary.enitity.ThumbViewInfo> previewItems = new ArrayList<>();
                previewItems.clear();
                if (product.getImg().size() > 0) {
                    for (int i = 0; i < product.getImg().size(); i++) {
                        Rect bounds = new Rect();
                        iv_productImg.getGlobalVisibleRect(bounds);
                        com.previewlibrary.enitity.ThumbViewInfo previewItem = new com.previewlibrary.enitity.ThumbViewInfo("http://cdn.example/shoes/" + product.getImg().get(i));
                        previewItem.setBounds(bounds);
                        previewItems.add(previewItem);
                    }
                } else {
                    Rect bounds = new Rect();
                    iv_productImg.getGlobalVisibleRect(bounds);
                    com.previewlibrary.enitity.ThumbViewInfo previewItem = new com.previewlibrary.enitity.ThumbViewInfo("http://cdn.example/shoes/");
                    previewItem.setBounds(bounds);
                    previewItems.add(previewItem);
                }
                GPreviewBuilder.from(CustomerProductActivity.this)
                        .to(ImageActivity.class)
                        .setData(previewItems)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();

            }
        });
        TextView detil_title = (TextView) detailView.findViewById(R.id.id_7f0903a9);
        detil_title.setText(product.getName());

        TextView detail_name = (TextView) detailView.findViewById(R.id.id_7f0904ba);
        detail_name.setText(CommonUtils.isEmpty(product.getSpec()) ? "规格：无" : "规格：" + product.getSpec());

        TextView detail_snum = (TextView) detailView.findViewById(R.id.id_7f090381);
        detail_snum.setText(product.getNumber());

        TextView detail_spe = (TextView) detailView.findViewById(R.id.id_7f090637);
        detail_spe.setText(CommonUtils.isEmpty(product.getSpec()) ? "无" : product.getSpec());

        TextView detail_normal = (TextView) detailView.findViewById(com.jalmeria.shoes2.R.id.normal);


        //权限部分
        View detailPriceView = detailView.findViewById(R.id.id_7f090286);

        // The price block and the available-stock line are shown only when the permission store
        // holds an entry named stockReport.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            detailPriceView.setVisibility(View.VISIBLE);
            detail_normal.setVisibility(View.VISIBLE);
        } else {
            detailPriceView.setVisibility(View.GONE);
            detail_normal.setVisibility(View.GONE);
        }

        //汇总各规格的可用库存（库存减去未发数量）
        int detailJ = 0;
        int detailS = 0;
        int detailE = 0;//总数
        for (ProductBean.SpecsBean spec : product.getSpecs()) {
            // Available stock = stock minus units not yet sent, split into full packs and loose
            // units. Stock 30 with 6 unsent and a pack size of 12 gives 24, which is 2 packs and 0
            // loose. Stock 30 with nothing unsent gives 2 packs and 6 loose. The totals add up
            // over all specs.
            int available = spec.getStock() - spec.getNotSendUnit();
            int j = available / spec.getUnit();
            int s = available % spec.getUnit();
            detailJ += j;
            detailS += s;
            detailE += available;
        }

        // Mode 0 shows packs only, mode 1 shows total units, and mode 2 shows packs plus loose
        // units. Any other value leaves the text unchanged.
        if (unitMode == 0) {
            detail_normal.setText("可用库存" + detailJ + jian);
        } else if (unitMode == 1) {
            detail_normal.setText("可用库存" + detailE + shuang);
        } else if (unitMode == 2) {
            detail_normal.setText("可用库存" + detailJ + jian + detailS + shuang);
        }

        TextView detail_price = (TextView) detailView.findViewById(R.id.id_7f0903db);
        // The price string is parsed with Float.parseFloat, so a non-numeric price throws
        // NumberFormatException here.
        detail_price.setText("￥" + CommonUtils.formatAmount(CommonUtils.round(Float.parseFloat(product.getPrice()))));
        //关闭

        ImageView detail_close = (ImageView) detailView.findViewById(R.id.id_7f090115);
        detail_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
        TextView detailCount = (TextView) detailView.findViewById(R.id.id_7f0905cf);
        for (ProductBean.SpecsBean spec : product.getSpecs()
                ) {
            // Zeroing the packs and loose pieces means quantities typed during an earlier open do
            // not carry over.
            spec.setAmount(0);
            spec.setPart(0);
        }
        // allSpecs refers to the product's own list, so the filter and its reset work on the same
        // spec objects whose counts were just zeroed.
        allSpecs = product.getSpecs();
        RecyclerView recyclerView = (RecyclerView) detailView.findViewById(R.id.id_7f090294);
        specAdapter = new ProductDescListAdapter(this);
        specAdapter.setSpecs(product.getSpecs());
        specAdapter.setNotifyFlag(checkable);
        specAdapter.setCustomerProductActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(specAdapter);
        List<String> colors = new ArrayList<>();
        List<String> sizes = new ArrayList<>();
        for (ProductBean.SpecsBean spec : product.getSpecs()) {
            colors.add(spec.getColor());
            sizes.add(spec.getSize());
        }
        // Removes later duplicates by scanning j down from the end, so a removal never shifts an
        // index still waiting to be checked. [red, blue, red] becomes [red, blue], keeping
        // first-seen order.
        for (int i = 0; i < colors.size(); i++) {
            for (int j = colors.size() - 1; j > i; j--) {
                if (colors.get(i).equals(colors.get(j))) {
                    colors.remove(j);
                }
            }
        }
        for (int i = 0; i < sizes.size(); i++) {
            for (int j = sizes.size() - 1; j > i; j--) {
                if (sizes.get(i).equals(sizes.get(j))) {
                    sizes.remove(j);
                }
            }
        }

        // The filter dialog is built before the label views are looked up. Its listeners touch
        // colorSelectedView and sizeSelectedView only when clicked, and by then both are set.
        initSpecFilter(colors, sizes);
        colorSelectedView = (TextView) detailView.findViewById(R.id.id_7f0901a9);
        colorSelectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpecDialog();
            }
        });
        sizeSelectedView = (TextView) detailView.findViewById(R.id.id_7f0901dd);
        sizeSelectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpecDialog();
            }
        });
        colorSelectedView.setText("");
        sizeSelectedView.setText("");
        // Picks made for the previous product are dropped.
        selectedColors = new ArrayList<>();
        selectedSizes = new ArrayList<>();

        selectedCountText = (TextView) detailView.findViewById(R.id.id_7f0905de);
        selectedPriceText = (TextView) detailView.findViewById(R.id.id_7f09055c);
        // Computed from the just-zeroed counts, so the first summary shows zero quantity and zero
        // price.
        refreshSpecSummary(product.getSpecs(), checkable);

        TextView detail_add = (TextView) detailView.findViewById(com.jalmeria.shoes2.R.id.add);
        detail_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(specAdapter.getAllSpecs(), product);
            }
        });

        detailDialog.show();
    }

    /**
     * Sets the alpha of the whole activity window. The popups pass 0.5 to dim the screen behind
     * them, and their dismiss listeners pass 1 to restore it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the bottom detail dialog once, the same size as the cart dialog. showProductDetail
     * fills its views on each open.
     */
    private void initDetailDialog() {

        detailView = View.inflate(this, R.layout.layout_7f0c020d, null);

        detailDialog = new Dialog(this, R.style.style_7f1200e6);
        detailDialog.setContentView(detailView);

        //配置弹窗位置和大小
        ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        detailView.setLayoutParams(layoutParams);

        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        detailDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Counts the checked entries and sums price × units for them; price "12.5" with unit 4 adds
     * 50.0. The total uses Float's default text, so 50.0 shows as ￥50.0. An empty list instead
     * shows ￥0.00 and swaps in the empty view.
     */
    public void refreshMallSummary(List<ELocalProductBean> products) {
        float money = 0;
        int selectedCount = 0;
        if (products.size() > 0) {
            for (ELocalProductBean product : products) {
                if (product.getIsCheck()) {
                    selectedCount += 1;
                    money += (Float.parseFloat(product.getPrice()) * product.getUnit());
                }
            }
            mallCountText.setText("已选" + selectedCount + "种商品");
            mallTotalPrice.setText("￥" + money);
            tv_mall.setText("已选" + selectedCount + "种商品");
            emptyMallView.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mallCountText.setText("已选0种商品");
            mallTotalPrice.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            emptyMallView.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sums packs, loose pieces and shuang over all specs, pricing each spec at packs × pack size +
     * loose pieces. Price 10 with 2 packs of 12 and 3 loose gives 27 × 10 = 270. The count shown
     * follows unitMode, and the price passes through round, formatAmount and formatSignedAmount.
     */
    public void refreshSpecSummary(List<ProductBean.SpecsBean> specs, boolean isCheckable) {
        float price = 0;
        int jianCount = 0;
        int shuangCount = 0;
        int part = 0;
        for (int i = 0; i < specs.size(); i++) {
            jianCount += specs.get(i).getAmount();
            part += specs.get(i).getPart();
            shuangCount += specs.get(i).getShuang();
            int count_one = (specs.get(i).getAmount() * specs.get(i).getUnit() + specs.get(i).getPart());
            price += Float.parseFloat(specs.get(i).getPrice()) * count_one;
        }
        if (unitMode == 0) {
            selectedCountText.setText("已选数量" + jianCount + jian);
        } else if (unitMode == 1) {
            selectedCountText.setText("已选数量" + shuangCount + shuang);
        } else if (unitMode == 2) {
            selectedCountText.setText("已选数量" + jianCount + jian + part + shuang);
        }
        String money = CommonUtils.formatAmount(CommonUtils.round(price));
        selectedPriceText.setText("￥" + CommonUtils.formatSignedAmount(money));
    }
}
