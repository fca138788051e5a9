/*
 * Shows a paged product list that can be filtered, and lets the user pick quantities per spec into
 * a shared cart held by EPlanProduct2Store. Most filter changes (search text, sort, category, tag,
 * the common checkbox, pull-to-refresh) clear mainDataList and call loadProducts(1), which copies
 * the current filter fields into request parameters. Load-more appends the next page of 10 to the
 * same list, and both the list adapter and the grid adapter show that list. Quantities entered in
 * the spec dialog are merged into the store by product id and spec id. The cart dialog reads that
 * store, edits it and deletes from it, and updateCartSummary keeps the selected-count labels in
 * step. In select mode (isSelect 1) leaving the screen returns result code 2 instead of opening
 * the order screen.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Plan;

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
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.PlanProductAdapter2;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListGridAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EPlanProduct2Store;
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

/**
 * showLoading and dismissLoading, used around the network calls, are not defined here and come
 * from BaseActivity.
 */
public class PlanProductListActivity2 extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.lv_down)
    LinearLayout lv_down;
    @BindView(R.id.lv1)
    LinearLayout lv1;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    private SortListAdapter searchTypeAdapter;
    private RecyclerView labelGridView;
    private PopupWindow searchTypePopup;
    private CategoryAdapter categoryAdapter;
    private PopupWindow sortPopup;
    private ProductListAdapter listAdapter;
    /**
     * Category id sent with each product request. An empty string means no category filter.
     */
    private String categoryId = "";
    private ProductListGridAdapter gridAdapter;
    /**
     * Read from the "isSelect" intent extra. A value of 1 makes the confirm and back actions
     * return result code 2 to the caller; a value of 0 makes them open the order screen or simply
     * finish.
     */
    private int isSelect;
    private LableListAdapter labelAdapter;
    private SortListAdapter sortAdapter;
    /**
     * Layout type 1 means a vertical list using listAdapter, and 2 means a two-column grid using
     * gridAdapter. change_type switches between them.
     */
    private int layoutType = 1;
    private PlanProductAdapter2 planAdapter;
    private View typeDialogView;
    private Dialog typeDialog;
    private SwipeRecyclerView cartListView;
    /**
     * Assigned only inside showProductSpec, so updateSpecSummary can run only after a spec dialog
     * has been shown at least once.
     */
    private TextView selectedSummaryView;
    private TextView totalUnitView;
    private View specDialogView;
    private Dialog specDialog;
    private View cartDialogView;
    private Dialog cartDialog;
    private PopupWindow labelPopup;
    /**
     * Label tags chosen by the user. loadProducts flattens them into one comma-joined request
     * value.
     */
    private ArrayList<String> fastText = new ArrayList<>();
    private BaseHttpObserver<List<ProductBean>> productObserver;
    private TextView cartTotalNumView;
    private BaseHttpObserver<List<ChildrenBean>> typeObserver;
    private BaseHttpObserver<ProductLableBean> labelObserver;
    private ProductDescListAdapter specDescAdapter;
    /**
     * Read from the "company_unit" preference. updateSpecSummary uses it to pick the summary
     * format: 0, 1 or 2.
     */
    private int unitType;
    private boolean checkable = true;
    private String token;
    /**
     * commonName is "1" while ck_common is checked and "" otherwise. It is sent as the marked
     * parameter.
     */
    private String companyCode, commonName = "";
    /**
     * Page number of the most recent request. It is set before the call and moved back by one if
     * the call fails.
     */
    private int pageIndex;
    /**
     * Total item count reported by the server for the current filter. onLoadMore uses it to work
     * out the last page.
     */
    private int totalCount;
    private String craftCode = "";
    private String code = "", name = "", spec = "";
    /**
     * searchType 1, 2 and 3 route the search text into code, name or spec. currentSortType is the
     * index, 0 to 4, of the chosen sort entry.
     */
    private int searchType = 1, currentSortType = 0;
    /**
     * Holds every product loaded so far for the current filter. Filter changes replace it with a
     * new list before loading page 1, and load-more appends to it.
     */
    private List<ProductBean> mainDataList = new ArrayList<>();
    private ProductLableBean labelBean;
    /**
     * Sort field and direction derived from currentSortType by updateSortParams. Both are empty
     * for the default sort.
     */
    private String SORT_NAME = "", SORT_VALUE = "";
    private TextView tvTotal;
    private TextView tv_empty2;
    private String TYPE_VALUE, jianUnit, shuangUnit;
    private int selectedIndex = 0;

    /**
     * Clears every chosen tag, tells the label adapter to uncheck its items, and reloads from page
     * 1.
     */
    @OnClick(R.id.id_7f090199)
    public void ic_down() {
        fastText = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        mainDataList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The showAsDropDown overload that takes a gravity argument needs API 19 (KITKAT).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        // Dims the activity window while the popup is open. The popup's dismiss listener sets the
        // alpha back to 1.
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.id_7f090360)
    public void search() {
        // Starts a new list so that page 1 replaces the current results instead of being appended
        // to them.
        mainDataList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Empties the search box and reloads page 1. With searchType 1, for example, code becomes
        // "" and the number filter is dropped.
        et_search.setText("");
        mainDataList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.id_7f0901d3)
    public void change_type() {
        // Both adapters share mainDataList, so switching layouts only swaps the layout manager and
        // the adapter, with no new request.
        if (layoutType == 1) {
            layoutType = 2;
            GridLayoutManager manager = new GridLayoutManager(PlanProductListActivity2.this, 2);
            rv_product_list.setLayoutManager(manager);
            rv_product_list.setAdapter(gridAdapter);
        } else if (layoutType == 2) {
            layoutType = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(PlanProductListActivity2.this));
            rv_product_list.setAdapter(listAdapter);
        }
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }
    
    /**
     * Opens the sort popup below the anchor view, offset 135 px to the left and 10 px down, and
     * dims the window behind it.
     */
    private void showSortPopup(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Works the same way as showSortPopup but opens the label grid popup.
     */
    private void showLabelPopup(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            labelPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        labelPopup.update();
    }

    @OnClick(R.id.tv_type)
    public void type() {
        // The category dialog is built once in initTypeView and then only shown here.
        typeDialog.show();
    }

    /**
     * Finishes the screen, first setting result code 2 in select mode. Any other isSelect value
     * leaves the screen open.
     */
    public void back(View view) {
        if (isSelect == 1) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        } else if (isSelect == 0) {
            finish();
        }
    }

    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        if (isSelect == 0) {
            // The order screen opens only if the local permission store has an entry named
            // "addOrder". Otherwise a "no permission" toast is shown.
            if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                Intent intent = new Intent(PlanProductListActivity2.this, AddOrderActivity2.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (isSelect == 1) {
            // In select mode this button only returns to the caller with result code 2. The picks
            // are in EPlanProduct2Store rather than in the intent.
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }
    
    @OnClick(R.id.id_7f09006e)
    public void all() {
        // Resets the common flag, the search text and the sort choice. If ck_common was checked,
        // unchecking it fires its listener, which reloads page 1. Otherwise this method starts no
        // request itself.
        commonName = "";
        ck_common.setChecked(false);
        et_search.setText("");
        currentSortType = 0;
        sortAdapter.setSelectedPosition(0);
        sortAdapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0082);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(PlanProductListActivity2.this, getResources().getColor(R.color.color_7f0600a1));
        // The token defaults to null and the company code to "". Both are passed unchanged to
        // every request made by this screen.
        token = SpUtils.getInstance(PlanProductListActivity2.this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(PlanProductListActivity2.this).getString("shoes_cmp", "");
        // A missing extra gives 0, which is browse mode.
        isSelect = getIntent().getIntExtra("isSelect", 0);
        unitType = SpUtils.getInstance(PlanProductListActivity2.this).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(PlanProductListActivity2.this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(PlanProductListActivity2.this).getString("shuang", "双");
        // In select mode the add-order button is relabelled to mean "done choosing".
        if (isSelect == 1) {
            tv_addOrder.setText("选好了");
        }
    
        // The clear icon is shown only while the search box has focus.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's search key, starts a fresh search from
                // page 1. Returning false lets default handling go on.
                mainDataList = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every checked-state change resets the list and reloads page 1 with the new
                // marked value.
                commonName = isChecked ? "1" : "";
                mainDataList = new ArrayList<>();
                loadProducts(1);
            }
        });
        // The order matters. initCartDialog creates tvTotal and tv_empty2, which updateCartSummary
        // and the product callback write to. initCategoryDialog creates categoryAdapter before the
        // type dialog uses it. All of this must happen before the first loadProducts.
        initRefresh();
        initProductList();
        initLabelView();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initCartDialog();
        initSearchTypePopup();
        // Labels and categories load on their own, alongside the first product page. Each call
        // hides the loading indicator in its complete callback.
        loadLabels(token, companyCode);
        loadCategories(token, companyCode);
        // 默认加载商品
        mainDataList = new ArrayList<>();
        loadProducts(1);
    }
    
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh restarts from page 1. The header is closed at once, and the request
        // shows its own loading indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                mainDataList = new ArrayList<>();
                loadProducts(1);
                layout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Page count is the ceiling of totalCount / 10, matching the page size of "10" in
                // loadProducts. For example, 25 items give 2 pages plus 1 for the remainder, which
                // is 3.
                int total = totalCount / 10;
                int mod = totalCount % 10;
                if (mod > 0) {
                    total += 1;
                }
                // With 3 pages and pageIndex 3, the next page would be 4, so a "no more" toast is
                // shown instead of a request.
                if ((pageIndex + 1) > total) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(pageIndex + 1);
                }
                layout.finishLoadMore();
            }
        });
    }
    
    private void initCartDialog() {
        // Builds the cart bottom sheet once. mall() fills it with the store contents each time it
        // opens.
        cartDialogView = View.inflate(PlanProductListActivity2.this, R.layout.layout_7f0c0188, null);
        cartDialog = new Dialog(PlanProductListActivity2.this, R.style.style_7f1200e6);
        cartDialog.setContentView(cartDialogView);
        ViewGroup.LayoutParams layoutParams = cartDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen height minus two fifths of it, using integer division. A 2000 px
        // screen gives 2000 - 800 = 1200 px, or three fifths.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        cartDialogView.setLayoutParams(layoutParams);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each cart row gets one red "delete" swipe action on its right side.
        cartListView = (SwipeRecyclerView) cartDialogView.findViewById(R.id.rv_product_list);
        planAdapter = new PlanProductAdapter2(this);
        planAdapter.setActivity(this);
        DefaultItemDecoration divider = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f),
                                                                  ViewGroup.LayoutParams.MATCH_PARENT,
                                                                  getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        cartListView.addItemDecoration(divider);
        
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // 右侧的删除菜单项
                SwipeMenuItem item = new SwipeMenuItem(PlanProductListActivity2.this);
                item.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                item.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                item.setBackgroundColorResource(R.color.color_7f06012c);
                item.setText("删除");
                item.setTextColor(getResources().getColor(R.color.color_7f06015f));
                rightMenu.addMenuItem(item);
            }
        };
        cartListView.setSwipeMenuCreator(swipeMenuCreator);
        
        cartListView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The store key is read from the item before the item is removed from the adapter
                // list, so the store and the list stay matched by position.
                EPlanProduct2Store.getInstance().deleteById(planAdapter.getItems().get(position).getKey());
                planAdapter.getItems().remove(position);
                planAdapter.notifyItemRemoved(position);
                updateCartSummary(planAdapter.getItems());
            }
        });
        
        cartListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        
        // These views are fields because updateCartSummary and the product callback update them
        // from outside this dialog.
        cartTotalNumView = (TextView) cartDialogView.findViewById(R.id.total_price);
        tvTotal = (TextView) cartDialogView.findViewById(R.id.tv_num);
        tv_empty2 = (TextView) cartDialogView.findViewById(R.id.id_7f09045d);
        
        ((TextView) cartDialogView.findViewById(R.id.id_7f0900d0)).setOnClickListener(v -> {
            // Empties the store, then reloads the adapter from it so that the list and the summary
            // show the cleared state.
            EPlanProduct2Store.getInstance().clearAll();
            planAdapter.setItems(EPlanProduct2Store.getInstance().loadAll());
            planAdapter.notifyDataSetChanged();
            updateCartSummary(planAdapter.getItems());
        });
    }
    
    private void initProductList() {
        listAdapter = new ProductListAdapter(this);
        listAdapter.setShowStockReport(false);
        listAdapter.setPlanProductListActivity2(this);
        
        gridAdapter = new ProductListGridAdapter(this);
        gridAdapter.setShowStockReport(false);
        gridAdapter.setPlanListActivity2(this);
        
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(listAdapter);
        listAdapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {
                rv_product_list.getChildAdapterPosition(view);
            }
            
            @Override
            public void onItemLongClick(View view) {
            
            }
        });
        gridAdapter.setItemListener(new ProductListGridAdapter.ProductGridItemListener() {
            @Override
            public void onItemClick(View view) {
                rv_product_list.getChildAdapterPosition(view);
            }
            
            @Override
            public void onItemLongClick(View view) {
            
            }
        });
    }
    
    @OnClick(R.id.tv_mall)
    public void mall() {
        
        // Runs each time the cart opens. It loads a fresh copy of the store's items into the
        // adapter and attaches the listeners again, so edits made elsewhere since the last opening
        // appear.
        planAdapter.setCheckable(checkable);
        planAdapter.setItems(EPlanProduct2Store.getInstance().loadAll());
        cartListView.setLayoutManager(new LinearLayoutManager(PlanProductListActivity2.this));
        cartListView.setAdapter(planAdapter);
        updateCartSummary(planAdapter.getItems());
        // The dialog's own ck_common acts as select-all: every cart item takes its checked state.
        // The count shown by updateCartSummary then equals either the item count or 0.
        CheckBox ck = (CheckBox) cartDialogView.findViewById(R.id.ck_common);
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<EPlanProductBean2> beans = planAdapter.getItems();
                for (EPlanProductBean2 bean : beans) {
                    bean.setIsCheck(isChecked);
                }
                planAdapter.notifyDataSetChanged();
                updateCartSummary(planAdapter.getItems());

            }
        });
        ((ImageView) cartDialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });
        TextView tv = (TextView) cartDialogView.findViewById(R.id.confirm);
        // The confirm button reads as "order now" in browse mode and "done choosing" in select
        // mode. Its click follows the same branches as addOrder.
        if(isSelect==0){
            tv.setText("立即下单");
        } else if(isSelect==1){
            tv.setText("选好了");
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect == 0) {
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(PlanProductListActivity2.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else if (isSelect == 1) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            }
        });
        cartDialog.show();
    }
    
    private void initTipDialog() {
        // Builds the spec bottom sheet once, at three fifths of the screen height like the cart.
        // showProductSpec fills it for one product at a time.
        specDialogView = View.inflate(PlanProductListActivity2.this, R.layout.layout_7f0c018f, null);
        specDialog = new Dialog(PlanProductListActivity2.this, R.style.style_7f1200e6);
        specDialog.setContentView(specDialogView);
        ViewGroup.LayoutParams layoutParams = specDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        specDialogView.setLayoutParams(layoutParams);
        specDialog.getWindow().setGravity(Gravity.BOTTOM);
        specDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        specDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    
    /**
     * The spec dialog shows the product's details and a row for each of its specs, where
     * quantities are entered.
     */
    public void showProductSpec(final ProductBean product) {
        OvalImageView img = (OvalImageView) specDialogView.findViewById(R.id.iv_img);
        RequestBuilder<Drawable> builder;
        // Loads the product's first image with a fallback drawable on error. A product with no
        // images shows that drawable directly.
        if (product.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().error(getResources().getDrawable(R.drawable.drawable_7f0800d2));
            builder = Glide.with(PlanProductListActivity2.this).load("http://img.example/shoes/" + product.getImg().get(0)).apply(options);
        } else {
            builder = Glide.with(PlanProductListActivity2.this).load(getResources().getDrawable(R.drawable.drawable_7f0800d2));
        }
        builder.into(img);
        ((TextView) specDialogView.findViewById(R.id.id_7f0902be)).setText(product.getName());
        ((TextView) specDialogView.findViewById(R.id.tv_spec)).setText(CommonUtils.isEmpty(product.getSpec()) ? "规格：无" : "规格：" + product.getSpec());
        ((TextView) specDialogView.findViewById(R.id.tv_number)).setText(product.getNumber());
        ((TextView) specDialogView.findViewById(R.id.tv_unit)).setText(CommonUtils.isEmpty(product.getSpec()) ? "无" : product.getSpec());
        // The normal-price label and its divider are hidden, and so are the unit and total-price
        // views further down, because this dialog collects quantities only.
        TextView tv_normal = (TextView) specDialogView.findViewById(R.id.normal);
        tv_normal.setVisibility(View.GONE);
        View bottomView = specDialogView.findViewById(R.id.line);
        bottomView.setVisibility(View.GONE);
        
        ((ImageView) specDialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specDialog.dismiss();
            }
        });
        TextView tvUnit = (TextView) specDialogView.findViewById(R.id.id_7f090465);
        
        // Sets each spec's amount and part back to 0, so the dialog always opens empty even when
        // the same product objects were used before.
        for (ProductBean.SpecsBean spec : product.getSpecs()) {
            spec.setAmount(0);
            spec.setPart(0);
        }
        
        RecyclerView rv_size_data = (RecyclerView) specDialogView.findViewById(R.id.rv_list);
        // A new adapter is created for each product and is given this activity. The add button
        // reads the quantities from this adapter's specs.
        specDescAdapter = new ProductDescListAdapter(PlanProductListActivity2.this);
        specDescAdapter.setSpecs(product.getSpecs());
        specDescAdapter.setStockVisible(false);
        specDescAdapter.setPriceVisible(false);
        specDescAdapter.setPlanProductListActivity2(this);
        LinearLayoutManager manager = new LinearLayoutManager(PlanProductListActivity2.this);
        rv_size_data.setLayoutManager(manager);
        rv_size_data.setAdapter(specDescAdapter);
        
        selectedSummaryView = (TextView) specDialogView.findViewById(R.id.tv_num);
        selectedSummaryView.setTextSize(14);
        TextView spec_unit = (TextView) specDialogView.findViewById(R.id.tv);
        totalUnitView = (TextView) specDialogView.findViewById(R.id.tv_total_p_price);
        spec_unit.setVisibility(View.GONE);
        totalUnitView.setVisibility(View.GONE);
        // Fills the summary line with the starting totals, which are zero amount and zero part
        // after the reset above.
        updateSpecSummary(product.getSpecs());
        ((TextView) specDialogView.findViewById(R.id.add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // specDescAdapter.getSpecs() holds the quantities the user entered in the rows.
                addSpecsToCart(specDescAdapter.getSpecs(), product);
            }
        });
        
        specDialog.show();
    }
    
    /**
     * Turns each spec with a nonzero quantity into a cart entry and merges it into the store. Then
     * it refreshes the count labels and closes the spec dialog.
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specBeans, ProductBean product) {
        for (ProductBean.SpecsBean spec : specBeans) {
            // Specs where both amount and part are 0 are skipped, so an untouched row adds
            // nothing.
            if (spec.getAmount() > 0 || spec.getPart() > 0) {
                // Total pieces are whole packs times pieces per pack, plus loose pieces. Amount 2,
                // unit 12 and part 3 give 2 * 12 + 3 = 27.
                int numTotal = spec.getAmount() * spec.getUnit() + spec.getPart();

                EPlanProductBean2 cartProduct = new EPlanProductBean2();
                cartProduct.setPid(product.getId());
                cartProduct.setSpid(spec.getId());
                cartProduct.setUnit(numTotal);
                cartProduct.setRemark("");
                
                // The cart image is the spec's first image if it has one, then the product's first
                // image. With neither, no image is set.
                if (spec.getImg().size() > 0) {
                    cartProduct.setImg(spec.getImg().get(0));
                } else if (product.getImg().size() > 0) {
                    cartProduct.setImg(product.getImg().get(0));
                }
                
                cartProduct.setName(product.getName());
                cartProduct.setSpec(product.getSpec());
                cartProduct.setNumber(product.getNumber());
                cartProduct.setPunit(spec.getUnit());
                cartProduct.setColor(spec.getColor());
                cartProduct.setSize(spec.getSize());
                cartProduct.setAmount(spec.getAmount());
                cartProduct.setPart(spec.getPart());
                cartProduct.setShuang(spec.getShuang());
                cartProduct.setIsCheck(true);
                
                // The pair of product id and spec id identifies a cart entry. A new pair is added
                // as a fresh entry, and an existing pair has its quantities added to it.
                if (!EPlanProduct2Store.getInstance().existsByKeys(product.getId(), spec.getId())) {
                    EPlanProduct2Store.getInstance().addBean(cartProduct);
                } else {
                    EPlanProductBean2 temp = EPlanProduct2Store.getInstance().findByKeys(product.getId(), spec.getId());
                    temp.setAmount(temp.getAmount() + spec.getAmount());
                    temp.setPart(temp.getPart() + spec.getPart());
                    temp.setShuang(temp.getShuang() + spec.getShuang());
                    // The total is worked out again from the merged values. An entry with amount 1
                    // and punit 12 that gets amount 2 and part 3 becomes amount 3 and part 3, so
                    // unit = 3 * 12 + 3 = 39.
                    temp.setUnit(temp.getAmount() * temp.getPunit() + temp.getPart());
                    EPlanProduct2Store.getInstance().updateBean(temp);
                }
            }
            
        }
        // Counts from the whole store, because the spec dialog does not hold the cart adapter's
        // list.
        updateCartSummary(EPlanProduct2Store.getInstance().loadAll());
        specDialog.dismiss();
    }
    
    private void initTypeView() {
        // Builds the category side panel once. Its list uses the categoryAdapter created just
        // before in initCategoryDialog.
        typeDialogView = View.inflate(PlanProductListActivity2.this, R.layout.layout_7f0c0180, null);
        typeDialog = new Dialog(PlanProductListActivity2.this, R.style.style_7f1200f5);
        typeDialog.setContentView(typeDialogView);
        ViewGroup.LayoutParams layoutParams = typeDialogView.getLayoutParams();
        // The panel is two thirds of the screen width and the full height. A 1080 px width gives
        // 1080 - 360 = 720 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        typeDialogView.setLayoutParams(layoutParams);
        // Anchored to the end edge, so the panel slides in from the right in left-to-right
        // layouts.
        typeDialog.getWindow().setGravity(Gravity.END);
        typeDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        typeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ImageView) typeDialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog.dismiss();
            }
        });
        ((TextView) typeDialogView.findViewById(R.id.id_7f09006e)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's "all" entry clears the category filter, puts back the default title,
                // removes the highlight with id -1 and reloads page 1.
                categoryId = "";
                TYPE_VALUE = "分类";
                tv_type.setText(TYPE_VALUE);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                mainDataList = new ArrayList<>();
                loadProducts(1);
                typeDialog.dismiss();
            }
        });
        RecyclerView typeListView = (RecyclerView) typeDialogView.findViewById(R.id.rv_list);
        typeListView.setLayoutManager(new LinearLayoutManager(PlanProductListActivity2.this));
        typeListView.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A category with children also toggles open or closed when tapped. In both
                // branches the tapped category becomes the filter and page 1 is reloaded.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean bean = categoryAdapter.getItems().get(position);
                    if (!bean.isOpen()) {
                        // Expanding inserts the direct children right after the tapped row and
                        // marks the category open.
                        categoryAdapter.addItems(bean.getChildren(), position + 1);
                        bean.setOpen(true);
                    } else if (bean.isOpen()) {
                        // collapseCategory returns the number of rows shown below this category at
                        // any depth. That count and the first child row's index go to removeRange.
                        int itemCount = collapseCategory(bean, true);
                        categoryAdapter.removeRange(position + 1, itemCount);
                    }
                    // The filter uses the tapped category's own id, even when that category has
                    // children.
                    categoryId = bean.getId() + "";
                    TYPE_VALUE = bean.getLabel();
                    tv_type.setText(TYPE_VALUE);
                    categoryAdapter.setSelectedId(bean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    mainDataList = new ArrayList<>();
                    loadProducts(1);
                } else {
                    // A leaf category only becomes the filter and is highlighted. The list shape
                    // does not change.
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    TYPE_VALUE = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(TYPE_VALUE);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    mainDataList = new ArrayList<>();
                    loadProducts(1);
                }
            }
        });
    }
    
    private void initCategoryDialog() {
        // The adapter must exist before initTypeView attaches it and sets its click listener.
        categoryAdapter = new CategoryAdapter(this);
        initTypeView();
    }
    
    private void initSortPopup() {
        // Positions in this list are the values updateSortParams switches on: 0 default, 1 by
        // number, 2 by name, 3 by price descending, 4 by price ascending.
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("按编号");
        list.add("按名称");
        list.add("按价格降序");
        list.add("按价格升序");
        
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);
        View popupView = LayoutInflater.from(PlanProductListActivity2.this).inflate(R.layout.layout_7f0c0198, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        sortPopup = new PopupWindow(popupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        
        RecyclerView rv_data = (RecyclerView) popupView.findViewById(R.id.id_7f09039c);
        
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        rv_data.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemLongClick(View view) {
            
            }
        
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value for a view that is not bound to
                // a position, and such clicks are ignored.
                int tempPosition = rv_data.getChildAdapterPosition(view);
                if (tempPosition < 0) {
                    return;
                }
                // The sort choice is kept as a position. updateSortParams turns it into field and
                // direction on the next loadProducts.
                currentSortType = tempPosition;
                sortAdapter.setSelectedPosition(tempPosition);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(tempPosition));
                sortPopup.dismiss();
                mainDataList = new ArrayList<>();
                loadProducts(1);
            }
        });
        // Undoes the dimming from showSortPopup whenever the popup closes, whether by a pick or by
        // a tap outside.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }
    
    private void initSearchTypePopup() {
        // Positions 0, 1 and 2 map to searchType 1, 2 and 3 (number, name, spec) in the click
        // handler below.
        List<String> list = new ArrayList<>();
        list.add("编号");
        list.add("名称");
        list.add("规格");
        
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);
        View popupView = LayoutInflater.from(PlanProductListActivity2.this).inflate(R.layout.layout_7f0c0198, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        searchTypePopup = new PopupWindow(popupView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        final RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemLongClick(View view) {
            
            }
            
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0)
                    return;
        
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
                // Changing the search type only updates the hint and searchType. No request is
                // made until the next search.
                if (position == 0) {
                    et_search.setHint("输入商品编号");
                    searchType = 1;
                } else if (position == 1) {
                    et_search.setHint("输入商品名称");
                    searchType = 2;
                } else if (position == 2) {
                    et_search.setHint("输入商品规格");
                    searchType = 3;
                }
                // Closing the popup fires the dismiss listener, which restores the window alpha.
                searchTypePopup.dismiss();
            }
        });
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }
    
    private void initLabelView() {
        // The popup must be built first, because labelGridView is created there and is used by
        // setAdapter below.
        initLabelPopup();
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setPlanListActivity2(this);
        
        LinearLayoutManager manager = new LinearLayoutManager(PlanProductListActivity2.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(manager);
        rv_fast_text_list.setAdapter(labelAdapter);
        // One label adapter feeds both the horizontal strip and the 5-column popup grid, so
        // notifyDataSetChanged refreshes both views.
        labelGridView.setAdapter(labelAdapter);
    }
    
    private void initLabelPopup() {
        View popupView = LayoutInflater.from(PlanProductListActivity2.this).inflate(R.layout.layout_7f0c0187, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        labelPopup = new PopupWindow(popupView);
        labelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        labelPopup.setFocusable(true);
        labelGridView = (RecyclerView) popupView.findViewById(R.id.id_7f0901dd);
        // The popup shows labels in a grid of 5 columns.
        labelGridView.setLayoutManager(new GridLayoutManager(PlanProductListActivity2.this, 5));
        
        TextView textView = (TextView) popupView.findViewById(R.id.id_7f090310);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's reset button clears tags in the same way as ic_down, then reloads
                // page 1.
                fastText = new ArrayList<>();
                labelAdapter.setResetChecked(true);
                labelAdapter.notifyDataSetChanged();
                mainDataList = new ArrayList<>();
                loadProducts(1);
            }
        });
        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }
    
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window. 0.5 dims it while a popup is open, and 1
        // restores it.
        WindowManager.LayoutParams lp = PlanProductListActivity2.this.getWindow().getAttributes();
        lp.alpha = alpha;
        PlanProductListActivity2.this.getWindow().setAttributes(lp);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled here, with the same branches as back(), so the
        // caller gets result code 2 in select mode.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isSelect == 1) {
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            } else if (isSelect == 0) {
                finish();
            }
            // The back key is consumed for any isSelect value, so the default finish behaviour
            // never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public void updateCartSummary(List<EPlanProductBean2> beans) {
        // Counts only checked entries. Three entries with two checked show "selected 2 kinds of
        // goods" on both labels. An empty list also shows the empty view and hides the cart list.
        if (beans.size() > 0) {
            int count = 0;
            for (EPlanProductBean2 bean : beans) {
                if (bean.getIsCheck()) {
                    count++;
                }
            }
            tvTotal.setText("已选" + count + "种商品");
            tv_mall.setText("已选" + count + "种商品");
            tv_empty2.setVisibility(View.GONE);
            cartListView.setVisibility(View.VISIBLE);
        } else {
            tvTotal.setText("已选0种商品");
            tv_mall.setText("已选0种商品");
            tv_empty2.setVisibility(View.VISIBLE);
            cartListView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Adds up amount, part and shuang over all specs for the selected-quantity line in the spec
     * dialog.
     */
    public void updateSpecSummary(List<ProductBean.SpecsBean> specBeans) {
        int summaryTotal = 0;
        int summaryPartTotal = 0;
        int summaryShuangTotal = 0;
        for (int i = 0; i < specBeans.size(); i++) {
            summaryTotal += specBeans.get(i).getAmount();
            summaryPartTotal += specBeans.get(i).getPart();
            summaryShuangTotal += specBeans.get(i).getShuang();
        }
        
        // Type 0 shows amount with the jian unit, type 1 shows the shuang total with the shuang
        // unit, and type 2 shows amount and part together. Any other value leaves the text
        // unchanged.
        if (unitType == 0) {
            selectedSummaryView.setText("已选数量" + summaryTotal + jianUnit);
        } else if (unitType == 1) {
            selectedSummaryView.setText("已选数量" + summaryShuangTotal + shuangUnit);
        } else if (unitType == 2) {
            selectedSummaryView.setText("已选数量" + summaryTotal + jianUnit + summaryPartTotal + shuangUnit);
        }
    }
    
    /**
     * Counts every shown descendant of categoryBean, at any depth, and takes those children out of
     * the adapter's list. For example, a parent with 2 children, one of which is open with 3
     * children of its own, returns 5. Only the top call passes flag true, so only the tapped node is marked closed
     * here; nested nodes are closed inside the loop.
     */
    private int collapseCategory(ChildrenBean categoryBean, boolean flag) {
        int removedItemCount = 0;
        if (categoryBean.getChildren().size() > 0) {
            List<ChildrenBean> list = categoryBean.getChildren();
            int itemCount = list.size();
            removedItemCount += itemCount;
            // The direct children are taken out of the adapter's backing list by equality before
            // their own open descendants are handled.
            categoryAdapter.getItems().removeAll(list);
            for (ChildrenBean bean : list) {
                if (bean.isOpen()) {
                    bean.setOpen(false);
                    // Children are marked closed here, before recursing, so the recursive call
                    // passes false and does not set them closed again.
                    removedItemCount += collapseCategory(bean, false);
                }
            }
        }
        if (flag) {
            categoryBean.setOpen(false);
        }
        return removedItemCount;
    }
    
    private void loadLabels(String token, String companyCode) {
        // The previous label observer is passed to disposeObserver before a new one replaces it.
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean bean, int totalCount) {
                // A non-empty label list fills the label adapter and shows lv1. An empty one hides
                // lv1 and leaves labelBean unchanged.
                if (bean.getLabel().size() > 0) {
                    labelBean = bean;
                    labelAdapter.setLabels(labelBean.getLabel());
                    labelAdapter.notifyDataSetChanged();
                    lv1.setVisibility(View.VISIBLE);
                } else {
                    lv1.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
            
            @Override
            public void complete() {
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().getGeneralSetting(token, companyCode, labelObserver);
    }
    
    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(typeObserver);
        typeObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> categoryBeans, int totalCount) {
                // Replaces the whole category list with the top-level categories returned.
                // Children are only inserted when a row is expanded.
                categoryAdapter.setItems(categoryBeans);
                categoryAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
            
            @Override
            public void complete() {
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().getProdClassify(token, companyCode, typeObserver);
    }
    
    private void updateSortParams() {
        // Maps the sort position chosen in the popup to the request's field and direction. A value
        // outside 0 to 4 matches no case and keeps the previous values.
        switch (currentSortType) {
            case 0:
                SORT_NAME = "";
                SORT_VALUE = "";
                break;
            case 1:
                SORT_NAME = "number";
                SORT_VALUE = "desc";
                break;
            case 2:
                SORT_NAME = "name";
                SORT_VALUE = "desc";
                break;
            case 3:
                SORT_NAME = "price";
                SORT_VALUE = "desc";
                break;
            case 4:
                SORT_NAME = "price";
                SORT_VALUE = "asc";
                break;
        }
    }
    
    /**
     * Builds the request from the current filter fields. The page size "10" must match the divisor
     * in onLoadMore.
     */
    private void loadProducts(int page) {
        updateSearchParams();
        updateSortParams();
        // ArrayList.toString gives "[a, b]", and stripping the brackets and spaces leaves "a,b".
        // An empty tag list gives "". A tag that contains spaces loses them too.
        requestProducts(token, page, "10", companyCode, SORT_NAME, SORT_VALUE, commonName,
                        fastText.toString().replace("[", "").replace("]", "").replace(" ", ""), craftCode, code,
                        name, categoryId, spec, "");
    }
    
    // 按当前搜索类型把输入框内容放入编号、名称或规格
    private void updateSearchParams() {
        if (searchType == 1) {
            code = et_search.getText().toString();
            name = "";
            spec = "";
        } else if (searchType == 2) {
            code = "";
            name = et_search.getText().toString();
            spec = "";
        } else if (searchType == 3) {
            code = "";
            name = "";
            spec = et_search.getText().toString();
        }
    }
    
    private void requestProducts(String token, int page, String pageSize, String companyCode, String orderName,
                                 String orderValue, String marked, String label, String craftCode, String number,
                                 String name, String category, String craft, String commonCode) {
        // The loading indicator opens here, and complete() closes it.
        showLoading("");
        // pageIndex is recorded before the response arrives, so the load-more calculation always
        // sees the last requested page.
        pageIndex = page;
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> datas, int totalCount) {
                // A zero total shows the empty view and hides the list. In that case mainDataList
                // is left unchanged and the stored totalCount becomes 0.
                if(totalCount>0){
                    PlanProductListActivity2.this.totalCount = totalCount;
                    // New items are appended to mainDataList. A filter change must therefore clear
                    // the list before calling page 1.
                    for (ProductBean bean : datas) {
                        mainDataList.add(bean);
                    }
                    listAdapter.setProducts(mainDataList);
                    listAdapter.notifyDataSetChanged();
                    gridAdapter.setItems(mainDataList);
                    gridAdapter.notifyDataSetChanged();
                
                    // Counts the checked store entries again to refresh the two count labels.
                    // Unlike updateCartSummary, it does not touch the cart dialog's empty view.
                    int count = 0;
                    List<EPlanProductBean2> beans = EPlanProduct2Store.getInstance().loadAll();
                    for (EPlanProductBean2 bean : beans) {
                        if (bean.getIsCheck())
                            count++;
                    }
                    tvTotal.setText("已选" + count + "种商品");
                    tv_mall.setText("已选" + count + "种商品");
                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);
                } else {
                    PlanProductListActivity2.this.totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_product_list.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void error(ApiException e) {
                // On failure pageIndex goes back by one. If loading page 3 fails, pageIndex
                // becomes 2, and the next load-more asks for page 3 again.
                pageIndex = page - 1;
                ToastUtils.showText(e.toString());
            }
            
            @Override
            public void complete() {
                dismissLoading();
            }
        };
        // The page number is sent as a string.
        ProductManagerModel.getInstance().getProductList(token, page + "", pageSize, companyCode, orderName, orderValue, marked, label, craftCode, number, name, category, craft, commonCode, productObserver);
    }
    
    public void toggleTag(String tag, boolean cb) {
        if (cb) {
            // Checking adds the tag to the end of the list. Unchecking removes its first
            // occurrence, so a tag added twice needs two removals.
            fastText.add(tag);
        } else {
            fastText.remove(tag);
        }
        // Every tag change restarts the list from page 1 with the updated tag filter.
        mainDataList = new ArrayList<>();
        loadProducts(1);
    }
    
}
