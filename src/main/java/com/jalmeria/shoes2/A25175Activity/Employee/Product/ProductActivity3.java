/*
 * Shows a paged, filterable product catalogue and lets the user build a cart of product specs that
 * is kept in EOrderProductStore. Every filter control (search box and search type, common
 * checkbox, label chips, category tree, sort popup) writes to fields, replaces productList with an
 * empty list and calls loadProducts(1). loadProducts reads those fields into one
 * requestProductList call, whose observer appends each page to productList and hands it to both
 * the list and grid adapters. The detail dialog turns spec quantities into cart rows, and the cart
 * dialog edits, clears or confirms them; when opened with isSelect 1, confirming returns result
 * code 2 instead of opening the order screen. onCreate must build every adapter, popup and dialog
 * before the first requests, because the observers and updateCartSummary write into them.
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
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListGridAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EOrderProductStore;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页面
 */

public class ProductActivity3 extends BaseActivity {
    /**
     * Checked means only products flagged as common are requested: the listener set in onCreate
     * turns the state into commonFlag "1" or empty, and either change reloads page 1.
     */
    @BindView(R.id.ck_common)
    CheckBox ck_common;//常用筛选
    @BindView(R.id.et_search)
    EditText et_search;//搜索框
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Made visible by loadLabels only when the server returns at least one label, and hidden for
     * an empty label list.
     */
    @BindView(R.id.lv1)
    LinearLayout lv1;
    @BindView(R.id.lv_down)
    LinearLayout lv_down;
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;//标签列表
    /**
     * Its text becomes 选好了 when the screen runs as a picker (fromSelect 1); addOrder decides what
     * a tap does.
     */
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    /**
     * Shows the number of checked cart rows, written by updateCartSummary and by the product
     * observer; a tap opens the cart dialog through mall().
     */
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    /**
     * One adapter serves both the horizontal strip and the five-column grid inside the label
     * popup.
     */
    private LableListAdapter labelAdapter;//标签适配器
    /**
     * Holds the last non-empty label response; an empty response leaves the earlier value in
     * place.
     */
    private ProductLableBean labelBean;//标签数据实体
    /**
     * Not reassigned anywhere in this class; passed to the cart adapter's setEnabled, to the spec
     * adapter and to updateSpecSummary.
     */
    private boolean checkable = true;
    private RecyclerView labelRecyclerView;
    private PopupWindow labelPopup;
    /**
     * Index into the five sort popup entries, 0 to 4; updateSortParams turns it into sortField and
     * sortOrder just before each request.
     */
    private int sortIndex;//排序选择的下标值
    private PopupWindow sortPopup;//排序框
    private SortListAdapter sortAdapter;//排序适配器

    private CategoryAdapter categoryAdapter;

    /**
     * Read once in onCreate with a null default and sent unchanged with every request, like
     * company.
     */
    private String token;
    private String company;

    /**
     * Text shown in tv_type for the chosen category; the 全部 row sets it back to 分类.
     */
    private String categoryLabel;

    /**
     * The list and grid adapters both receive productList after every page with rows, so
     * change_type can switch between them without a new request.
     */
    private ProductListAdapter listAdapter;
    private ProductListGridAdapter gridAdapter;

    //请求参数
    private String commonFlag = "";
    /**
     * Label names the user has checked, in check order; loadProducts flattens them into one
     * comma-separated string.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();
    private String brandFilter = "";
    /**
     * Empty means no category filter; otherwise the decimal id of the selected tree node, sent as
     * search_t_label.
     */
    private String categoryId = "";
    /**
     * At request time only the keyword picked by searchType holds the search box text;
     * updateSearchParams sets the other two to empty.
     */
    private String searchCodeKeyword = "";
    private String searchNameKeyword = "";
    private String searchSpecKeyword = "";
    private String sortField = "";
    private String sortOrder = "";
    /**
     * Page most recently requested; requestProductList sets it before sending and error() steps it
     * back by one, so the next load-more asks for the same page again.
     */
    private int currentPage;

    private int listMode = 1;//1:列表模式 2:宫格模式

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;

    /**
     * Total row count reported by the server for the current filters, used by onLoadMore to derive
     * the page count at 10 rows per page.
     */
    private int totalCount = 0;

    /**
     * Built once by initTipDialog and refilled by showProductDetail on every opening.
     */
    private Dialog detailDialog;
    private Dialog categoryDialog;
    private View detailView;

    //明细对话框
    private ProductDescListAdapter descAdapter;
    /**
     * Looked up inside detailView by showProductDetail; updateSpecSummary writes to both, so it
     * needs the detail dialog to have been opened at least once.
     */
    private TextView specSelectedText;
    private TextView specPriceText;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Accumulates pages: each caller that starts over assigns a new empty list before
     * loadProducts(1), and next() appends to whatever list is current.
     */
    private List<ProductBean> productList = new ArrayList<>();

    /**
     * 0, 1 or 2 from the company_unit preference; chooses how stock and selected quantities are
     * worded. Any other value leaves those texts unwritten.
     */
    private int unitType;
    /**
     * Unit words from preferences, defaulting to 件 and 双; unitType decides which of them appear.
     */
    private String unitSingle;
    private String unitPair;

    /**
     * Maps sortIndex to the field and direction sent to the server. Index 0 sends both empty, and
     * 3 and 4 sort by price in opposite directions. An index outside 0 to 4 keeps the previous
     * values.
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
     * Reads the search box when a load starts, not while typing, so picking another search type
     * takes effect only at the next load. A searchType outside 1 to 3 leaves all three keywords as
     * they were.
     */
    private void updateSearchParams() {
        switch (searchType) {
            case 1:
                searchCodeKeyword = et_search.getText().toString();
                searchNameKeyword = "";
                searchSpecKeyword = "";
                break;
            case 2:
                searchCodeKeyword = "";
                searchNameKeyword = et_search.getText().toString();
                searchSpecKeyword = "";
                break;
            case 3:
                searchCodeKeyword = "";
                searchNameKeyword = "";
                searchSpecKeyword = et_search.getText().toString();
                break;
        }
    }

    /**
     * Pull-down restarts from page 1; pull-up asks for the next page only while it stays within
     * the page count derived from totalCount.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Drops the accumulated rows so page 1 replaces the list instead of extending it.
                productList = new ArrayList<>();
                loadProducts(1);
                // Called without waiting for the answer; requestProductList shows its own loading
                // indicator while the request runs.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ceiling of totalCount / 10, with 10 being the page size loadProducts sends. 25
                // rows gives 2, the remainder 5 adds one, so 3 pages; with currentPage 3 the next
                // page 4 is past the end and only a toast appears. totalCount 0 gives 0 pages,
                // which refuses any load-more.
                int page = totalCount / 10;
                if (totalCount % 10 > 0) {
                    page = page + 1;
                }
                int nextPage = ProductActivity3.this.currentPage + 1;
                if (nextPage > page) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(nextPage);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Kept so loadCategories can dispose an earlier category request before it starts a new one.
     */
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;

    /**
     * Public with a single View parameter, the shape a layout onClick attribute requires; it
     * closes the screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * 标签弹出框
     *
     * @param view
     */
    private void showLabelPopup(View view) {
        // The showAsDropDown overload with a gravity argument exists only from API 19 (KITKAT),
        // hence the check. The popup is placed 135 px left of and 10 px below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            labelPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        // Dims the activity while the popup is open; the dismiss listener set in initLabelPopup
        // restores alpha 1.
        setWindowAlpha(0.5F);
        labelPopup.update();
    }

    /**
     * 排序弹出框
     *
     * @param view
     */
    private void showSortPopup(View view) {
        // Same placement and dimming as the label popup; the dismiss listener from initSortPopup
        // undoes the dimming.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5F);
        sortPopup.update();
    }

    /**
     * Clears every label filter: the selection list is replaced, the adapter is told to reset its
     * checks, and page 1 is reloaded. The confirm button inside the label popup runs the same
     * steps.
     */
    @OnClick(R.id.id_7f090199)
    public void ic_down() {
        selectedLabels = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    private SwipeRecyclerView mallRecyclerView;
    private ProductMallListAdapter mallAdapter;
    private View mallView;
    private Dialog mallDialog;
    private TextView priceText;
    private TextView selectedCountText;
    private TextView emptyCartText;
    private View categoryView;

    private int fromSelect = 0;

    /**
     * Opens the side category dialog built in initCategoryDialog; its rows come from
     * loadCategories.
     */
    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    /**
     * Resets the common flag, the search text and the sort choice, but sends no request itself.
     * Unchecking ck_common fires its listener, which reloads page 1 only if the box was checked
     * before. The category and the selected labels are left as they are.
     */
    @OnClick(R.id.tv_all)
    public void all() {
        commonFlag = "";
        ck_common.setChecked(false);
        et_search.setText("");
        sortIndex = 0;
        sortAdapter.setSelectedPosition(sortIndex);
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the activity window's alpha, from 0 (transparent) to 1 (opaque); popups pass 0.5 when
     * shown and their dismiss listeners pass 1.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * With fromSelect 0 it opens AddOrderActivity2, but only if the local permission store has an
     * entry named addOrder; otherwise it shows a toast. With fromSelect 1 it returns result code 2
     * with an empty intent and closes the screen.
     */
    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        //fromSelect为1时作为选择页，返回结果
        if (fromSelect == 0) {
            if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                Intent intent = new Intent(this, AddOrderActivity2.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (fromSelect == 1) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }

    /**
     * 更新查看购物车的统计界面
     *
     * @param mallSource
     */
    public void updateCartSummary(List<EOrderProductBean> mallSource) {
        // Counts the checked rows and sums price × unit over them. For example, rows ("12.5", 4,
        // checked) and ("3", 10, unchecked) give 1 kind and ￥50.0. The float total is concatenated
        // as is, while an empty list shows the fixed text ￥0.00 and swaps the cart list for the
        // empty message. A non-empty list with no checked rows still takes the first branch. Every
        // price string must parse as a float, or NumberFormatException is thrown.
        if (mallSource.size() > 0) {
            int tKind = 0;
            float tMoney = 0;
            for (EOrderProductBean bean : mallSource) {
                if (bean.getIsCheck()) {
                    tKind += 1;
                    tMoney += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                }
            }
            selectedCountText.setText("已选" + tKind + "种商品");
            priceText.setText("￥" + tMoney);
            tv_mall.setText("已选" + tKind + "种商品");
            emptyCartText.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选" + 0 + "种商品");
            priceText.setText("￥0.00");
            tv_mall.setText("已选" + 0 + "种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }

    }


    /**
     * Reloads the cart from the store each time the screen comes back to the foreground, so store
     * changes made while another screen was in front show up in the counts. This runs after
     * onCreate, which has already built the cart dialog views that updateCartSummary writes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<EOrderProductBean> beans = EOrderProductStore.getInstance().loadAll();
        updateCartSummary(beans);
    }

    /**
     * 初始化购物车查询界面
     */
    private void initMallDialog() {
        // Builds the cart dialog once; mall() refills its list and shows it on each tap.
        mallView = View.inflate(this, R.layout.dialg_product_mall, null);
        mallDialog = new Dialog(this, R.style.DialogTheme);
        mallDialog.setContentView(mallView);
        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Screen height minus two fifths of it: on a 2000 px screen, 2000 − 4000 / 5 = 1200 px.
        // The dialog is pinned to the bottom with a transparent window background.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);

        Window window = mallDialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.popAnimMall);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mallRecyclerView = mallView.findViewById(R.id.rv_product_list);
        mallAdapter = new ProductMallListAdapter(this);
        mallAdapter.setProductActivity3(this);

        // White dividers whose thickness comes from the size_weight dimension; -1 is passed for
        // the second size argument.
        DefaultItemDecoration dividerDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white), -1, getResources().getDimensionPixelSize(R.dimen.size_weight));
        mallRecyclerView.addItemDecoration(dividerDecoration); // 添加分割线。
        // 右侧删除菜单
        mallRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets a single right-side delete item that fills the row height.
                SwipeMenuItem deleteItem = new SwipeMenuItem(ProductActivity3.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.font3));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                rightMenu.addMenuItem(deleteItem);
            }
        });

        mallRecyclerView.setOnItemMenuClickListener(new com.yanzhenjie.recyclerview.OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();

                // The key has to be read from the adapter list before the row is removed from that
                // list. The store entry is deleted first, then the list row, and the totals are
                // recomputed from what remains.
                EOrderProductStore.getInstance().deleteById(mallAdapter.getOrderProductList().get(adapterPosition).getKey());
                mallAdapter.getOrderProductList().remove(adapterPosition);
                mallAdapter.notifyItemRemoved(adapterPosition);
                updateCartSummary(mallAdapter.getOrderProductList());
            }
        });

        mallRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        priceText = mallView.findViewById(R.id.total_price);
        selectedCountText = mallView.findViewById(R.id.tv_num);
        emptyCartText = mallView.findViewById(R.id.id_7f09045d);
        TextView clearText = mallView.findViewById(R.id.tv_clear);
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the store and reloads the adapter from it, so the list becomes empty and
                // updateCartSummary shows the empty message and ￥0.00.
                EOrderProductStore.getInstance().clearAll();
                mallAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
                mallAdapter.notifyDataSetChanged();
                updateCartSummary(mallAdapter.getOrderProductList());
            }
        });
    }

    /**
     * 1 searches by code, 2 by name, 3 by spec; the search-type popup sets it to the tapped
     * position plus one, and updateSearchParams reads it.
     */
    private int searchType = 1;

    private PopupWindow searchTypePopup;
    private SortListAdapter searchTypeAdapter;

    /**
     * Same API 19 gate, offsets and dimming as the other drop-downs; the dismiss listener from
     * initSearchTypePopup restores the window.
     */
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5F);
        searchTypePopup.update();
    }

    /**
     * 初始化搜索栏附近的搜索类型下拉列表
     */
    private void initSearchTypePopup() {
        // Three fixed entries whose positions 0 to 2 become searchType 1 to 3. Picking one changes
        // only the hint, the label text and searchType; nothing is requested until the next
        // search.
        List<String> sortList = new ArrayList<>();
        sortList.add("编号");
        sortList.add("名称");
        sortList.add("规格");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(sortList);

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_sort_list, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        searchTypePopup = new PopupWindow(contentView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView rv_sort = contentView.findViewById(R.id.rv_list);
        rv_sort.setLayoutManager(new LinearLayoutManager(this));
        rv_sort.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View item) {
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view with no adapter
                // position, and such taps are ignored.
                int position = rv_sort.getChildAdapterPosition(item);
                if (position < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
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
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View item) {
            }
        });
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1F);
            }
        });
    }

    /**
     * 初始化排序下拉列表
     */
    private void initSortPopup() {
        // Five fixed entries whose positions become sortIndex 0 to 4, which updateSortParams then
        // maps. Unlike the search-type popup, picking one reloads page 1 at once.
        List<String> sortList = new ArrayList<>();
        sortList.add("综合排序");
        sortList.add("按编号");
        sortList.add("按名称");
        sortList.add("按价格降序");
        sortList.add("按价格升序");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortList);

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_sort_list, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(contentView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView rv_sort = contentView.findViewById(R.id.rv_list);
        rv_sort.setLayoutManager(new LinearLayoutManager(this));
        rv_sort.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View item) {
                int position = rv_sort.getChildAdapterPosition(item);
                if (position < 0) {
                    return;
                }
                // Stored before loadProducts runs, because updateSortParams reads sortIndex inside
                // it.
                sortIndex = position;
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortPopup.dismiss();

                productList = new ArrayList<>();
                loadProducts(1);
            }

            @Override
            public void onItemLongClick(View item) {
            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1F);
            }
        });
    }

    /**
     * Each tap reloads the cart rows from the store, attaches a new layout manager and the
     * adapter, and sets fresh listeners on the dialog views, replacing those set on the previous
     * tap. setEnabled always receives true, since checkable keeps its initial value.
     */
    @OnClick(R.id.tv_mall)
    public void mall() {
        mallAdapter.setEnabled(checkable);
        mallAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mallRecyclerView.setAdapter(mallAdapter);

        updateCartSummary(mallAdapter.getOrderProductList());
        // Looked up inside the cart dialog, so it is the dialog's own checkbox, not the activity's
        // ck_common field. Toggling it sets isCheck on every row and recomputes the totals. The
        // totals above are computed before this listener is attached.
        CheckBox cbAllCheck = mallView.findViewById(R.id.ck_common);
        cbAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
                for (EOrderProductBean bean : mallAdapter.getOrderProductList()) {
                    bean.setIsCheck(flag);
                }
                mallAdapter.notifyDataSetChanged();
                updateCartSummary(mallAdapter.getOrderProductList());
            }
        });

        ImageView iv_close = mallView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallDialog.dismiss();
            }
        });

        TextView tv_order = mallView.findViewById(R.id.tv_order);
        // The order button's label follows the same fromSelect values that its click handler below
        // branches on, matching addOrder.
        if (fromSelect == 0) {
            tv_order.setText("立即下单");
        } else if (fromSelect == 1) {
            tv_order.setText("选好了");
        }
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromSelect == 0) {
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(ProductActivity3.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else if (fromSelect == 1) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            }
        });
        mallDialog.show();
    }

    //切换列表与宫格显示
    @OnClick(R.id.iv_type)
    public void change_type() {
        // Switches between a one-column list and a two-column grid on the same RecyclerView. Both
        // adapters already hold the loaded rows, so no reload is needed.
        if (listMode == 1) { //宫格
            listMode = 2;
            rv_product_list.setLayoutManager(new GridLayoutManager(this, 2));
            rv_product_list.setAdapter(gridAdapter);
        } else if (listMode == 2) {//列表
            listMode = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(this));
            rv_product_list.setAdapter(listAdapter);
        }
    }

    /**
     * Clears the search text and reloads page 1, which drops the keyword filter.
     */
    @OnClick(R.id.iv_close)
    public void close() {
        et_search.setText("");
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Search button; loadProducts reads the current box text through updateSearchParams.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Order matters here. ButterKnife.bind must run before any bound view is touched. Every init
     * method must run before the three requests, so the observers find their adapters, popups and
     * dialog text views already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product3);
        ButterKnife.bind(this);
        com.daldalia.a25175utils.statusbar.StatusBarUtils.setColor(this, getResources().getColor(R.color.main_color));
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");

        // An absent extra means 0, a normal browse; 1 turns the screen into a picker that returns
        // result code 2.
        fromSelect = getIntent().getIntExtra("isSelect", 0);
        // 公司单位设置：0 按件，1 按双，2 件+双
        unitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        unitSingle = SpUtils.getInstance(this).getString("jian", "件");
        unitPair = SpUtils.getInstance(this).getString("shuang", "双");
        if (fromSelect == 1) {
            tv_addOrder.setText("选好了");
        }

        // The clear icon is visible only while the search box has focus.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        //搜索按键响应
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action reloads page 1 with the current text. Returning false leaves the
            // action unconsumed, so the editor's default handling still runs.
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
        initProductList();
        initLabelList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initMallDialog();
        initSearchTypePopup();

        // Labels and categories are requested before the first product page, and each observer
        // fills only its own adapter.
        loadLabels(token, company);
        loadCategories(token, company);
        //首次加载商品列表
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * 加载商品列表
     *
     * @param page
     */
    private void loadProducts(int page) {
        // Refreshes the search and sort fields from their sources, then sends every filter with a
        // fixed page size of "10", which onLoadMore's arithmetic assumes. Labels are flattened by
        // stripping brackets and spaces from List.toString, so [red, new] becomes "red,new";
        // spaces inside a label name are removed too. brandFilter is never assigned in this class
        // and goes out empty, as does the last argument.
        updateSearchParams();
        updateSortParams();

        requestProductList(token, page, "10", company, sortField, sortOrder, commonFlag, selectedLabels.toString().replace("[", "").replace("]", "").replace(" ", ""), brandFilter, searchCodeKeyword, searchNameKeyword, categoryId, searchSpecKeyword, "");
    }

    /**
     * 初始化右侧产品分类
     */
    private void initCategoryDialog() {
        // Builds a full-height side dialog two thirds of the screen wide: on a 1080 px screen,
        // 1080 − 1080 / 3 = 720 px, anchored at the end edge. Tapping a tree row selects it and
        // reloads page 1 but leaves the dialog open; only 全部 and the close icon dismiss it.
        categoryAdapter = new CategoryAdapter(this);

        categoryView = View.inflate(this, R.layout.layout_pop_category, null);
        categoryDialog = new Dialog(this, R.style.DialogTheme1);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);

        Window window = categoryDialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.END);
        //设置动画
        window.setWindowAnimations(R.style.popAnimStore);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView close = categoryView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        TextView all = categoryView.findViewById(R.id.tv_all);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty categoryId removes the category filter, and setSelectedId(-1) clears
                // the row highlight.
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

        RecyclerView categoryRecyclerView = categoryView.findViewById(R.id.rv_list);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View v, final int pos) {
                // A node with children toggles open or closed and is also chosen as the filter; a
                // leaf is only chosen. Both branches reload page 1.
                if (categoryAdapter.getItems().get(pos).getChildren().size() > 0) {
                    ChildrenBean parentBean = categoryAdapter.getItems().get(pos);//父

                    if (!parentBean.isOpen()) {
                        // Inserts only the direct children, right after the parent at pos + 1;
                        // deeper levels stay hidden until their own parent is opened.
                        categoryAdapter.addItems(parentBean.getChildren(), pos + 1);
                        parentBean.setOpen(true);
                    } else {
                        if (parentBean.isOpen()) {
                            // The row count returned by countAndCollapseChildren becomes the
                            // length of the range removed just after the parent.
                            categoryAdapter.removeRange(pos + 1, countAndCollapseChildren(parentBean, true));
                        }
                    }
                    // The numeric id is turned into text by concatenation, because categoryId is
                    // sent as a string.
                    categoryId = parentBean.getId() + "";
                    categoryLabel = parentBean.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(parentBean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                } else {
                    categoryId = categoryAdapter.getItems().get(pos).getId() + "";
                    categoryLabel = categoryAdapter.getItems().get(pos).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(pos).getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                }
            }
        });

    }

    /**
     * 收缩列表
     *
     * @param parentBean
     * @param isFather
     * @return
     */
    private int countAndCollapseChildren(ChildrenBean parentBean, boolean isFather) {
        // This returns the number of shown descendants at every depth, the children of open nodes. It
        // removes each level's children from the adapter items and clears their open flags, so
        // reopening shows only the first level.
        int count = 0;
        // Example: a parent with children A and B, where A is open with 2 children, returns 2 + 2
        // = 4, and the closed B adds nothing. isFather is true only for the top call, so the
        // tapped node's own flag is cleared at the end, while descendants are cleared in the loop.
        if (parentBean.getChildren().size() > 0) {
            List<ChildrenBean> list = parentBean.getChildren();
            count += list.size();
            categoryAdapter.getItems().removeAll(list);
            for (ChildrenBean bean : list) {
                if (bean.isOpen()) {
                    bean.setOpen(false);
                    count += countAndCollapseChildren(bean, false);
                }
            }
        }
        if (isFather) {
            parentBean.setOpen(false);
        }
        return count;
    }

    /**
     * 初始化标签列表
     */
    private void initLabelList() {
        // initLabelPopup must run first, because it creates labelRecyclerView, which then receives
        // the same adapter as the horizontal strip.
        initLabelPopup();

        labelAdapter = new LableListAdapter(this);
        labelAdapter.setProductActivity3(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(linearLayoutManager1);
        rv_fast_text_list.setAdapter(labelAdapter);

        labelRecyclerView.setAdapter(labelAdapter);
    }

    /**
     * A focusable, full-width popup holding a five-column label grid. Its confirm button clears
     * all checks and reloads page 1, the same steps as ic_down.
     */
    private void initLabelPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_product_kind, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        labelPopup = new PopupWindow(view);
        labelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        labelPopup.setFocusable(true);
        labelRecyclerView = view.findViewById(R.id.rv_productkind);
        labelRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedLabels = new ArrayList<>();
                labelAdapter.setResetChecked(true);
                labelAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });

        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1F);
            }
        });

    }

    /**
     * 初始化产品列表
     */
    private void initProductList() {
        // Starts in list mode to match listMode 1. Both adapters are created only here, so
        // change_type can swap them at any time.
        listAdapter = new ProductListAdapter(this);
        listAdapter.setProductActivity3(this);

        gridAdapter = new ProductListGridAdapter(this);
        gridAdapter.setProductActivity3(this);

        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(listAdapter);
        listAdapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_product_list.getChildAdapterPosition(view);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        gridAdapter.setItemListener(new ProductListGridAdapter.ProductGridItemListener() {
            @Override
            public void onItemClick(View view) {
                // -1 means the tapped view has no adapter position, and the tap is ignored.
                int position = rv_product_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                // Opens ProductDetailActivity3 with the tapped product's id under the product_id
                // extra.
                Intent intent = new Intent(ProductActivity3.this, ProductDetailActivity3.class);
                intent.putExtra("product_id", listAdapter.getProducts().get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * 切换分类标签：
     * 选中：添加标识刷新
     * 未选中：移除标识刷新
     *
     * @param name  标签名
     * @param check 是否选中
     */
    public void toggleLabelFilter(String name, boolean check) {
        // Adds or removes one label name, then reloads page 1. ArrayList.remove(Object) drops only
        // the first equal entry, so a name added twice needs two unchecks before it leaves the
        // filter.
        if (check) {
            selectedLabels.add(name);
        } else {
            selectedLabels.remove(name);
        }
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Kept so loadLabels can dispose an earlier label request before it starts a new one.
     */
    private BaseHttpObserver<ProductLableBean> labelObserver;

    /**
     * 加载分类标签
     *
     * @param token
     * @param company
     */
    private void loadLabels(String token, String company) {
        // Disposes any earlier label request, then asks for the general settings, whose label list
        // fills the shared label adapter. Errors are shown as a toast with the exception text.
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {

            @Override
            public void next(ProductLableBean bean, int number) {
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
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        ProductManagerModel.getInstance().getGeneralSetting(token, company, labelObserver);
    }

    /**
     * 初始化产品预览框
     */
    private void initTipDialog() {
        // The same bottom sheet, three fifths of the screen high, as the cart dialog; it stays
        // empty until showProductDetail fills and shows it.
        detailView = View.inflate(this, R.layout.layout_pop_product_tip, null);
        detailDialog = new Dialog(this, R.style.DialogTheme);
        detailDialog.setContentView(detailView);
        ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        detailView.setLayoutParams(layoutParams);

        Window window = detailDialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.popAnimMall);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 商品详情
     *
     * @param bean
     */
    public void showProductDetail(ProductBean bean) {

        // Fills the preview from one product and shows it. Every call builds a new spec adapter
        // and a new add-button listener around the given bean. It also zeroes each spec's amount
        // and part first, so quantities do not carry over from an earlier opening.
        OvalImageView iv_product = detailView.findViewById(R.id.iv_product);
        // Only the first image is shown; with no images the placeholder drawable is loaded
        // directly.
        if (bean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.default_product_white));
            Glide.with(this).load("http://img.example/shoes/" + bean.getImg().get(0)).apply(options).into(iv_product);
        } else {

            Glide.with(this).load(getResources().getDrawable(R.drawable.default_product_white)).into(iv_product);
        }

        TextView tv_name = detailView.findViewById(R.id.tv_name);
        tv_name.setText(bean.getName());

        TextView tv_spec = detailView.findViewById(R.id.pid);
        // An empty spec string shows 无 in place of a value.
        tv_spec.setText(CommonUtils.isEmpty(bean.getSpec()) ? "规格：无" : "规格：" + bean.getSpec());

        TextView tv_code = detailView.findViewById(R.id.tv_code);
        tv_code.setText(bean.getNumber());

        TextView tv_norms = detailView.findViewById(R.id.tv_norms);
        tv_norms.setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : bean.getSpec());

        TextView tv_reference = detailView.findViewById(R.id.normal);
        View view_reference = detailView.findViewById(R.id.view_reference);
        // The available-stock line is shown only when the permission store holds an entry named
        // stockReport.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            view_reference.setVisibility(View.VISIBLE);
            tv_reference.setVisibility(View.VISIBLE);
        } else {
            view_reference.setVisibility(View.GONE);
            tv_reference.setVisibility(View.GONE);
        }

        int stockUnit = 0;
        int stockAmount = 0;
        int stockParts = 0;
        // For each spec, available units are stock minus unsent units, split by the spec's unit
        // into a quotient and a remainder, so unit must be non-zero. Example: stock 25,
        // notSendUnit 3, unit 6 gives 22 units, that is 3 with 4 left over. The three totals sum
        // these values over all specs.
        for (ProductBean.SpecsBean specsBean : bean.getSpecs()) {
            int notSendAll = specsBean.getStock() - specsBean.getNotSendUnit();

            int notSendAmount = notSendAll / specsBean.getUnit();
            int notSendParts = notSendAll % specsBean.getUnit();

            stockUnit += notSendAll;
            stockAmount += notSendAmount;
            stockParts += notSendParts;
        }
        // unitType 0 shows the quotient total with unitSingle, 1 shows the raw unit total with
        // unitPair, and 2 shows quotient then remainder, e.g. 3件4双 with the default words.
        if (unitType == 0) {
            tv_reference.setText("可用库存" + stockAmount + unitSingle);
        } else if (unitType == 1) {
            tv_reference.setText("可用库存" + stockUnit + unitPair);
        } else if (unitType == 2) {
            tv_reference.setText("可用库存" + stockAmount + unitSingle + stockParts + unitPair);
        }

        TextView tv_prices = detailView.findViewById(R.id.tv_prices);
        //进入默认显示商品的价格
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getPrice())));
        tv_prices.setText("￥" + price);

        ImageView iv_close = detailView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });

        TextView tv_no_data = detailView.findViewById(R.id.tv_no_data);
        for (ProductBean.SpecsBean specsBean : bean.getSpecs()) {
            // 打开详情时清空已选数量
            specsBean.setAmount(0);
            specsBean.setPart(0);
        }

        RecyclerView rv_desc = detailView.findViewById(R.id.rv_list);

        descAdapter = new ProductDescListAdapter(this);
        descAdapter.setSpecs(bean.getSpecs());
        descAdapter.setRefreshFlag(checkable);
        descAdapter.setProductActivity3(this);
        rv_desc.setLayoutManager(new LinearLayoutManager(this));
        rv_desc.setAdapter(descAdapter);

        specSelectedText = detailView.findViewById(R.id.tv_num);
        specPriceText = detailView.findViewById(R.id.tv_total_p_price);

        // Writes the starting zero totals into specSelectedText and specPriceText, which must be
        // looked up just before this call.
        updateSpecSummary(bean.getSpecs(), checkable);

        TextView tv_add = detailView.findViewById(R.id.add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spec list is read when the button is tapped, not when the dialog opened.
                addSpecsToCart(descAdapter.getSpecs(), bean);
            }
        });

        detailDialog.show();

    }

    /**
     * 向购物车添加产品项
     *
     * @param specs
     * @param bean
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specs, ProductBean bean) {
        // Only specs with a positive amount or part become cart rows, and each row's unit is
        // amount × unit + part: amount 2 and part 3 with unit 6 gives 15. New rows are stored
        // already checked, so updateCartSummary counts them at once. The image falls back from the
        // spec's first image to the product's, and stays unset if both lists are empty. After the
        // loop the totals are recomputed from the store and the dialog closes, even when nothing
        // was added.
        for (ProductBean.SpecsBean specsBean : specs) {
            if (specsBean.getAmount() > 0 || specsBean.getPart() > 0) {
                int totalUnit = specsBean.getAmount() * specsBean.getUnit() + specsBean.getPart();
                EOrderProductBean productBean = new EOrderProductBean();
                productBean.setPid(bean.getId());
                productBean.setPrice(specsBean.getPrice());
                productBean.setSpid(specsBean.getId());
                productBean.setUnit(totalUnit);
                productBean.setRemark("");
                if (specsBean.getImg().size() > 0) {
                    productBean.setImg(specsBean.getImg().get(0));
                } else if (bean.getImg().size() > 0) {
                    productBean.setImg(bean.getImg().get(0));
                }
                productBean.setName(bean.getName());
                productBean.setSpec(bean.getSpec());
                productBean.setNumber(bean.getNumber());
                productBean.setPunit(specsBean.getUnit());
                productBean.setNormal(bean.getNormal());
                productBean.setStock(specsBean.getStock());
                productBean.setStockAmount(specsBean.getStockAmount());
                productBean.setStockParts(specsBean.getStockParts());
                productBean.setNotSendAmount(specsBean.getNotSendAmount());
                productBean.setNotSendParts(specsBean.getNotSendParts());
                productBean.setNotSendUnit(specsBean.getNotSendUnit());
                productBean.setColor(specsBean.getColor());
                productBean.setSize(specsBean.getSize());
                productBean.setAmount(specsBean.getAmount());
                productBean.setPart(specsBean.getPart());
                productBean.setShuang(specsBean.getShuang());
                productBean.setIsCheck(true);
                // Product id, spec id and price together identify a cart row. An existing row with
                // the same three keys gets amount, part, shuang and unit added to it instead of a
                // second row. A different price for the same spec makes a separate row.
                if (EOrderProductStore.getInstance().existsByKeys(bean.getId(), specsBean.getId(), specsBean.getPrice())) {
                    EOrderProductBean data = EOrderProductStore.getInstance().findByKeys(bean.getId(), specsBean.getId(), specsBean.getPrice());
                    data.setAmount(data.getAmount() + specsBean.getAmount());
                    data.setPart(data.getPart() + specsBean.getPart());
                    data.setShuang(data.getShuang() + specsBean.getShuang());
                    data.setUnit(data.getUnit() + totalUnit);
                    EOrderProductStore.getInstance().updateBean(data);
                } else {
                    EOrderProductStore.getInstance().addBean(productBean);
                }
            }
        }
        List<EOrderProductBean> beans = EOrderProductStore.getInstance().loadAll();
        updateCartSummary(beans);
        detailDialog.dismiss();
    }

    /**
     * 加载产品类别
     *
     * @param token
     * @param company
     */
    private void loadCategories(String token, String company) {
        // Disposes any earlier category request, then replaces the adapter's items with the
        // returned top-level list, discarding the open state of the previous tree.
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {

            @Override
            public void next(List<ChildrenBean> list, int number) {

                categoryAdapter.setItems(list);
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
        ProductManagerModel.getInstance().getProdClassify(token, company, categoryObserver);
    }

    /**
     * Disposed by requestProductList before each new product request is created.
     */
    private BaseHttpObserver<List<ProductBean>> productObserver;

    /**
     * 加载商品列表
     *
     * @param token          口令
     * @param page           页
     * @param pageSize       页大小
     * @param cmp            公司
     * @param orderName      排序字段
     * @param order          排序顺序
     * @param common         常用筛选：1 是
     * @param label          标签
     * @param brand          品牌筛选
     * @param search_code    编号搜索
     * @param search_name    名称搜索
     * @param search_t_label 分类筛选：分类id
     * @param search_spec    规格搜索
     */
    private void requestProductList(String token, int page, String pageSize, String cmp, String orderName, String order, String common, String label, String brand, String search_code, String search_name, String search_t_label, String search_spec, String t_id) {
        // Shows the loading indicator, records page as currentPage before sending, and disposes
        // the previous observer. On success next() appends to productList, so callers that start
        // over must have replaced it first. The page number and page size both travel as strings.
        showLoading("");
        this.currentPage = page;
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {

            @Override
            public void next(List<ProductBean> list, int number) {
                // A count of zero shows the empty view and leaves the adapters as they were. Every
                // count also sets totalCount, which the load-more handler uses to stop paging.
                if (number > 0) {//列表查询到的结果数不为0
                    totalCount = number;
                    for (ProductBean bean : list) {
                        productList.add(bean);
                    }
                    // Both adapters get the same accumulated list, keeping list and grid mode in
                    // step.
                    listAdapter.setProducts(productList);
                    listAdapter.notifyDataSetChanged();

                    gridAdapter.setItems(productList);
                    gridAdapter.notifyDataSetChanged();

                    // Recomputes the cart totals the same way updateCartSummary does, but touches
                    // only the count and price texts, not the empty-message visibility.
                    int tKind = 0;
                    float tMoney = 0;
                    List<EOrderProductBean> orderProducts = EOrderProductStore.getInstance().loadAll();
                    for (EOrderProductBean bean : orderProducts) {
                        if (bean.getIsCheck()) {
                            tKind += 1;
                            tMoney += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                        }
                    }

                    selectedCountText.setText("已选" + tKind + "种商品");
                    priceText.setText("￥" + tMoney);
                    tv_mall.setText("已选" + tKind + "种商品");
                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);
                } else {
                    // With totalCount 0, onLoadMore works out 0 pages and refuses any next page
                    // until a later request reports rows.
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
                // Undoing the page bump lets the next load-more request the page that failed.
                ProductActivity3.this.currentPage = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProductList(token, ("" + page), pageSize, cmp, orderName, order, common, label, brand, search_code, search_name, search_t_label, search_spec, t_id, productObserver);
    }

    /**
     * 更新已选规格的数量与金额
     * @param flag
     */
    public void updateSpecSummary(List<ProductBean.SpecsBean> specBeans, boolean flag) {
        // Sums amount, part and shuang over all specs, and the money as price × (amount × unit +
        // part). Example: price "8", amount 2, unit 6, part 3 gives 15 units and 120. unitType 0
        // shows the amount total, 1 the shuang total, 2 the amount total then the part total; the
        // money is formatted through CommonUtils before display.
        float totalMoney = 0;

        int stockAmountTotal = 0;
        int stockPartsTotal = 0;
        int shuuangTotal = 0;
        for (int i = 0; i < specBeans.size(); i++) {
            stockAmountTotal += specBeans.get(i).getAmount();
            stockPartsTotal += specBeans.get(i).getPart();
            shuuangTotal += specBeans.get(i).getShuang();
            int childCount = specBeans.get(i).getAmount() * specBeans.get(i).getUnit() + specBeans.get(i).getPart();
            totalMoney += Float.parseFloat(specBeans.get(i).getPrice()) * childCount;
        }

        if (unitType == 0) {
            specSelectedText.setText("已选数量" + stockAmountTotal + unitSingle);
        } else if (unitType == 1) {
            specSelectedText.setText("已选数量" + shuuangTotal + unitPair);
        } else if (unitType == 2) {
            specSelectedText.setText("已选数量" + stockAmountTotal + unitSingle + stockPartsTotal + unitPair);
        }

        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalMoney));
        specPriceText.setText("￥" + CommonUtils.formatSignedAmount(price));
    }
}
