/*
 * Lets the user browse a company's product catalogue page by page, filter it, and collect chosen
 * specs into a local cart. The cart is then either turned into an order or, in picking mode,
 * handed back to the calling screen. Every filter control writes its part into fields and then
 * calls loadProducts, which turns those fields into request arguments for requestProducts.
 * Responses are appended to productList, which both the list adapter and the grid adapter display.
 * The cart lives in ELocalProductStore: addSpecsToCart writes it, and updateMallSummary redraws
 * the count and total labels from it. onCreate must build the dialogs before the first load,
 * because the response handler writes to views inside the cart dialog.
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
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintProductActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListGridAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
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
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * showLoading and dismissLoading, called below, are inherited rather than declared in this class.
 */
public class ProductActivity2 extends BaseActivity {
    /**
     * Hosts pull-to-refresh and load-more; both are wired in initRefreshLayout.
     */
    @BindView(R.id.btn_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Each dialog is built once by its init method and reused on every show. Its inflated content
     * view is kept so later methods can look up and refill child views.
     */
    private Dialog detailDialog, mallDialog, categoryDialog;
    private View detailView, mallView, categoryView;
    /**
     * Each popup dims the activity window to half alpha when shown, and its dismiss listener
     * restores full alpha.
     */
    private PopupWindow labelPopup, sortPopup, searchTypePopup;
    private ProductDescListAdapter descAdapter;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;
    /**
     * next() gives the list adapter and the grid adapter the same productList, so change_type can
     * swap between them without reloading.
     */
    private ProductListAdapter listAdapter;
    private ProductListGridAdapter gridAdapter;
    private SortListAdapter sortAdapter;
    private SortListAdapter searchTypeAdapter;
    private LableListAdapter labelAdapter;
    /**
     * Created in initLabelPopup, and it shares labelAdapter with rv_fast_text_list.
     */
    private RecyclerView labelRecyclerView;
    private SwipeRecyclerView mallRecyclerView;
    private ProductMallListAdapter mallAdapter;
    private ProductLableBean labelBean;
    private CategoryAdapter categoryAdapter;
    /**
     * Kept in fields so each new request of the same kind can first pass the previous observer to
     * BaseHttpObserver.disposeObserver.
     */
    private BaseHttpObserver<ProductLableBean> labelObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<List<ProductBean>> productObserver;
    /**
     * unitType comes from the "company_unit" preference: 0 shows pieces, 1 shows pairs, and 2
     * shows pieces plus leftover pairs. Any other value leaves the count labels untouched.
     * viewMode 1 is the linear list and 2 is the two-column grid.
     */
    private int unitType, viewMode = 1;
    private String token, companyCode;
    @BindView(R.id.lv_down)
    LinearLayout lv_down;
    @BindView(R.id.lv1)
    LinearLayout lv1;
    private String typeLabel;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * These are the filter values sent with each product request. The three keyword fields and the
     * two sort fields are rewritten by loadProducts on every call. categoryId is set by the
     * category drawer, and commonFlag is "1" while ck_common is ticked and "" otherwise.
     */
    private String categoryId = "", numberKeyword = "", nameKeyword = "", specKeyword = "", sortField = "", sortOrder = "", commonFlag = "";
    /**
     * Passed as the filterMode argument of the product request; nothing in this class assigns it
     * after initialisation.
     */
    private String sourceFilter = "";
    /**
     * pageNumber is the last page requested, and the error handler rolls it back. totalCount is
     * the total the server reported, which onLoadMore uses to work out the page count.
     */
    private int pageNumber, totalCount;
    /**
     * Holds label values added and removed by toggleLabel. loadProducts joins them with commas for
     * the request.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    @BindView(R.id.tv_print)
    TextView tv_print;
    private View printView;
    private Dialog printDialog;
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    private TextView priceText, selectedCountText, applySortOrder;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    /**
     * Read from the "isSelect" intent extra. 0 means browsing, where taps open details and
     * ordering is offered. 1 means picking for the caller, where the confirm buttons return result
     * code 2 and finish.
     */
    private int selectMode = 0;
    private TextView detailCountText, detailPriceText;
    /**
     * 1 searches by number, 2 by name and 3 by spec. It is set by the search-type popup and read
     * by loadProducts.
     */
    private int searchType = 1;
    private int pendingCount = 0;
    /**
     * Accumulates every loaded page. Callers replace it with a new list before loading page 1,
     * because next() only appends.
     */
    private List<ProductBean> productList = new ArrayList<>();
    private String pieceUnit, pairUnit;
    /**
     * Index of the chosen row in the sort popup, 0 to 4; loadProducts maps it to a field and a
     * direction.
     */
    private int sortIndex;
    /**
     * Nothing in this class changes it from true; it is passed to the spec adapter and to the cart
     * adapter.
     */
    private boolean checkAll = true;
    @BindView(R.id.tv_mall)
    TextView tv_mall;

    /**
     * Creates both product adapters and starts in linear mode with the list adapter attached. Both
     * adapters get a reference to this activity, and their item taps open the detail screen.
     */
    private void initProductList() {
        listAdapter = new ProductListAdapter(this);
        listAdapter.setProductActivity2(this);
        gridAdapter = new ProductListGridAdapter(this);
        gridAdapter.setProductActivity2(this);
        rv_product_list.setLayoutManager(new LinearLayoutManager(ProductActivity2.this));
        rv_product_list.setAdapter(listAdapter);
        listAdapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value when the tapped view is not
                // bound to an adapter position, for example during a relayout. Indexing with it
                // would throw.
                int position = rv_product_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Only browse mode opens ProductDetailActivity2, passing the product id. In
                // picking mode a row tap does nothing here.
                if (selectMode == 0) {
                    Intent intent = new Intent(ProductActivity2.this, ProductDetailActivity2.class);
                    intent.putExtra("product_id", listAdapter.getProducts().get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        gridAdapter.setItemListener(new ProductListGridAdapter.ProductGridItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_product_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Same rule as the list: taps are ignored while picking.
                if (selectMode != 0) {
                    return;
                }
                Intent intent = new Intent(ProductActivity2.this, ProductDetailActivity2.class);
                // This reads from the list adapter's products, which next() sets to the same
                // productList as the grid, so the positions line up.
                intent.putExtra("product_id", listAdapter.getProducts().get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    /**
     * Builds the bottom-sheet dialog that showDetailDialog fills for one product. It is full width
     * and slides up from the bottom.
     */
    private void initTipDialog() {
        detailView = View.inflate(this, R.layout.dialog_product_detail, null);
        detailDialog = new Dialog(this, R.style.load_dialog);
        detailDialog.setContentView(detailView);
        //dialog的宽高
        ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The height is three fifths of the screen. For example, with a 2000 px screen: 2000 -
        // 2000*2/5 = 2000 - 800 = 1200 px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        detailView.setLayoutParams(layoutParams);
        //dialog再底部显示，且从底部开始动画显示
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        detailDialog.getWindow().setWindowAnimations(R.style.myAnimation_Bottom);
        // The clear background means only the layout's own background shows.
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the right-hand category drawer. The drawer shows a tree flattened into one list, in
     * which tapping a parent expands or collapses its children and also filters by that parent.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.dialog_category_detail, null);
        categoryDialog = new Dialog(this, R.style.load_dialog2);
        categoryDialog.setContentView(categoryView);
        //dialog的宽高
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // The width is two thirds of the screen. For example, on a 1080 px screen: 1080 - 1080/3 =
        // 1080 - 360 = 720 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);
        // Gravity.END pins the drawer to the trailing edge, and the window keeps the full screen
        // height.
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style2);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        categoryView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the category filter, restores the default heading text, and clears
                // the highlight with -1. It then reloads page 1 and closes the drawer.
                categoryId = "";
                typeLabel = "分类";
                tv_type.setText(typeLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1);
                categoryDialog.dismiss();
            }
        });
        RecyclerView rv_category = categoryView.findViewById(R.id.list);
        rv_category.setLayoutManager(new LinearLayoutManager(ProductActivity2.this));
        rv_category.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with children is a parent. Tapping it toggles its expansion and also makes
                // it the active filter. A leaf only becomes the filter.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean parentBean = categoryAdapter.getItems().get(position);
                    if (!parentBean.isOpen()) {
                        // The children are inserted directly under the parent at position + 1, so
                        // the flat list keeps tree order.
                        categoryAdapter.addItems(parentBean.getChildren(), position + 1);
                        parentBean.setOpen(true);
                    } else if (parentBean.isOpen()) {
                        // collapseChildren removes all descendants from the adapter's list and
                        // returns how many it counted. That count is passed on to removeRange.
                        categoryAdapter.removeRange(position + 1, collapseChildren(parentBean, true));
                    }
                    // Concatenating with "" turns the numeric id into the string that the request
                    // expects.
                    categoryId = "" + parentBean.getId();
                    typeLabel = parentBean.getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(parentBean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                } else {
                    categoryId = "" + categoryAdapter.getItems().get(position).getId();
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
     * Builds a centred dialog with two print buttons. The buttons start PrintProductActivity with
     * "type" 0 or 1 and no product list, unlike print(), which sends the loaded products.
     */
    private void initPrintDialog() {
        printView = View.inflate(this, R.layout.dialog_print, null);
        printDialog = new Dialog(this, R.style.load_dialog);
        printDialog.setContentView(printView);
        //dialog的宽高
        ViewGroup.LayoutParams layoutParams = printView.getLayoutParams();
        // The width is the screen width minus a fixed 196 px; the height is left as the layout
        // defines it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        printView.setLayoutParams(layoutParams);
        printDialog.getWindow().setGravity(Gravity.CENTER);
        printDialog.getWindow().setWindowAnimations(R.style.myAnimation_Bottom);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        printView.findViewById(R.id.tv_print1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductActivity2.this, PrintProductActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        printView.findViewById(R.id.tv_print2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductActivity2.this, PrintProductActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        printView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * initLabelPopup has to run first because it creates labelRecyclerView. One adapter then
     * drives both the horizontal strip and the popup grid, so a chip's state is the same in both.
     */
    private void initLabelList() {
        initLabelPopup();
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setProductActivity2(this);
        LinearLayoutManager linearManager = new LinearLayoutManager(ProductActivity2.this);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(linearManager);
        rv_fast_text_list.setAdapter(labelAdapter);
        labelRecyclerView.setAdapter(labelAdapter);
    }

    private void initLabelPopup() {
        View view = LayoutInflater.from(ProductActivity2.this).inflate(R.layout.pop_label, null);
        // The inflated view gets a white background so the half-alpha window behind it does not
        // show through.
        view.setBackgroundColor(getResources().getColor(R.color.white));
        labelPopup = new PopupWindow(view);
        labelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        labelPopup.setFocusable(true);
        labelRecyclerView = (RecyclerView) view.findViewById(R.id.rv_pop_control);
        // The popup shows labels in a grid of five columns.
        labelRecyclerView.setLayoutManager(new GridLayoutManager(ProductActivity2.this, 5));
        (view.findViewById(R.id.tv_label_reset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every chosen label, asks the adapter to reset its checked state, and
                // reloads page 1 without the label filter.
                selectedIds = new ArrayList<>();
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

    /**
     * Builds the cart dialog. The dialog lists the records in ELocalProductStore with
     * swipe-to-delete, a clear-all button, a select-all box and a submit button; mall() refills it
     * each time it opens.
     */
    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.dialog_order_mall, null);
        mallDialog = new Dialog(this, R.style.load_dialog);
        mallDialog.setContentView(mallView);
        //dialog的宽高
        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);
        //dialog再底部显示，且从底部开始动画显示
        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.myAnimation_Bottom);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mallRecyclerView = mallView.findViewById(R.id.rv_product_list);
        mallAdapter = new ProductMallListAdapter(this);
        mallAdapter.setProductActivity2(this);
        // The decoration draws white spacing between rows, with a thickness of the dimen_6
        // resource.
        DefaultItemDecoration spaceDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white), -1, getResources().getDimensionPixelSize(R.dimen.dimen_6));
        mallRecyclerView.addItemDecoration(spaceDecoration);
        // Each row gets one red delete action on its right side, and no left-side actions.
        mallRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ProductActivity2.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_160));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        mallRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The record is removed from the store by the key of the row's item before that
                // item leaves the adapter's list. Reversing the two steps would read the key of
                // the wrong row.
                ELocalProductStore.getInstance().deleteById(mallAdapter.getLocalProducts().get(adapterPosition).getKey());
                mallAdapter.getLocalProducts().remove(adapterPosition);
                mallAdapter.notifyItemRemoved(adapterPosition);
                // The totals are recomputed from the adapter's remaining items, so the labels
                // match what is on screen.
                updateMallSummary(mallAdapter.getLocalProducts());
            }
        });
        mallRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // next() and updateMallSummary write to these three views, so initMallDialog has to run
        // before any product response or onResume.
        priceText = mallView.findViewById(R.id.tv_total);
        selectedCountText = mallView.findViewById(R.id.tv_item_count);
        applySortOrder = mallView.findViewById(R.id.tv_empty_local_product);
        (mallView.findViewById(R.id.clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the store and reloads the adapter from it, so the list and the summary
                // show the empty cart.
                ELocalProductStore.getInstance().clearAll();
                mallAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getLocalProducts());
            }
        });
    }

    /**
     * Builds the sort popup. Each row's position becomes sortIndex, which loadProducts maps to a
     * field and a direction.
     */
    private void initSortPopup() {
        List<String> items = new ArrayList<>();
        items.add("综合排序");
        items.add("按编号");
        items.add("按名称");
        items.add("按价格降序");
        items.add("按价格升序");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(items);
        View view = LayoutInflater.from(ProductActivity2.this).inflate(R.layout.pop_sort_list, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView rv_order_sort = view.findViewById(R.id.rv_order_sort);
        rv_order_sort.setLayoutManager(new LinearLayoutManager(ProductActivity2.this));
        rv_order_sort.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_order_sort.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Stores the position, highlights the row, copies its text onto tv_sort, and
                // reloads from page 1 with the new ordering.
                sortIndex = position;
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortPopup.dismiss();
                productList = new ArrayList<>();
                loadProducts(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds the popup that picks which field the search box matches. Choosing an entry only
     * changes the hint and searchType; the next search or editor action uses it.
     */
    private void initSearchTypePopup() {
        List<String> items = new ArrayList<>();
        items.add("编号");
        items.add("名称");
        items.add("规格");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(items);
        View view = LayoutInflater.from(ProductActivity2.this).inflate(R.layout.pop_sort_list, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        searchTypePopup = new PopupWindow(view);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView rv = view.findViewById(R.id.rv_order_sort);
        rv.setLayoutManager(new LinearLayoutManager(ProductActivity2.this));
        rv.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
                // Position 0 maps to searchType 1 (number), position 1 to 2 (name) and position 2
                // to 3 (spec). Any other position keeps the previous searchType.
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
            public void onItemLongClick(View view) {
            }
        });
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * The four-argument showAsDropDown overload needs API 19 (KITKAT). It places the popup 135 px
     * left of and 10 px below the anchor.
     */
    private void showLabelPopup(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            labelPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        // The window is dimmed here, and the popup's dismiss listener sets it back to 1.0.
        setWindowAlpha(0.5f);
        labelPopup.update();
    }

    private void showSortPopup(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Sends one page request with every filter as a string. The page size arrives as a string, and
     * pageNumber is converted to one for the model call.
     */
    private void requestProducts(String token, int pageNumber, String pageSize, String cmp, String sordField,
                                 String sordOrder, String commonFlag, String labels, String filterMode,
                                 String number, String name, String categoryId, String spec, String specValue) {
        showLoading("");
        // The field is updated before the response arrives, so a load-more triggered meanwhile
        // already counts this page.
        this.pageNumber = pageNumber;
        // Any previous product observer is disposed before this one replaces it in the field.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> products, int count) {
                // A count of zero or less is taken as "no results": the empty view is shown and
                // the list is hidden.
                if (count > 0) {
                    totalCount = count;
                    // Rows are appended, not replaced. This is why every page-1 load first starts
                    // a fresh productList.
                    for (ProductBean p : products) {
                        productList.add(p);
                    }
                    // Both adapters get the same list, so whichever one is attached is already up
                    // to date.
                    listAdapter.setProducts(productList);
                    listAdapter.notifyDataSetChanged();
                    gridAdapter.setItems(productList);
                    gridAdapter.notifyDataSetChanged();
                    // 统计购物车中已勾选的商品
                    float totalAmount = 0;
                    int selectedCount = 0;
                    List<ELocalProductBean> data = ELocalProductStore.getInstance().loadAll();
                    for (ELocalProductBean elb : data) {
                        if (elb.getIsCheck()) {
                            // getUnit on a cart record holds the total pair quantity. For example,
                            // a price of "12.5" with a unit of 23 adds 287.5.
                            totalAmount += Float.parseFloat(elb.getPrice()) * elb.getUnit();
                            selectedCount += 1;
                        }
                    }

                    // This repeats updateMallSummary's totals but skips its empty-cart view
                    // toggling.
                    selectedCountText.setText("已选" + selectedCount + "种商品");
                    priceText.setText("￥" + totalAmount);
                    tv_mall.setText("已选"+selectedCount+"种商品");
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
                // The anonymous class's pageNumber is the method parameter, so the field is set
                // one below the failed page. For example, if page 3 fails the field becomes 2, and
                // the next load-more asks for page 3 again.
                ProductActivity2.this.pageNumber = pageNumber - 1;
                ToastUtils.showText(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProductList(token, pageNumber + "", pageSize, cmp, sordField,
                sordOrder, commonFlag, labels, filterMode, number, name, categoryId, spec, specValue, productObserver);
    }

    // 按搜索类型和排序方式请求指定页的商品
    private void loadProducts(int page) {
        // Only the keyword field that matches searchType carries the search text; the other two
        // are blanked. For example, with searchType 2, "boot" becomes the name and the number and
        // spec are "".
        if (searchType == 1) {
            numberKeyword = et_search.getText().toString();
            nameKeyword = "";
            specKeyword = "";
        } else if (searchType == 2) {
            numberKeyword = "";
            nameKeyword = et_search.getText().toString();
            specKeyword = "";
        } else if (searchType == 3) {
            numberKeyword = "";
            nameKeyword = "";
            specKeyword = et_search.getText().toString();
        }
        // Mapping: 0 sends no ordering, 1 sends number descending, 2 name descending, 3 price
        // descending and 4 price ascending.
        if (sortIndex == 0) {
            sortField = "";
            sortOrder = "";
        } else if (sortIndex == 1) {
            sortField = "number";
            sortOrder = "desc";
        } else if (sortIndex == 2) {
            sortField = "name";
            sortOrder = "desc";
        } else if (sortIndex == 3) {
            sortField = "price";
            sortOrder = "desc";
        } else if (sortIndex == 4) {
            sortField = "price";
            sortOrder = "asc";
        }
        // The page size is fixed at 10, which onLoadMore's page count relies on. The label list
        // ["3", "7"] prints as "[3, 7]", and the replacements turn it into "3,7". An empty list
        // becomes "".
        requestProducts(token, page, 10 + "", companyCode, sortField, sortOrder, commonFlag, selectedIds.toString().replace("[", "").replace("]", "").replace(" ", ""), sourceFilter, numberKeyword, nameKeyword, categoryId, specKeyword, "");
    }

    /**
     * Pull-to-refresh reloads page 1. Pull-up asks for the next page only while one is left, based
     * on totalCount.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is replaced before the reload so the page-1 rows do not stack on top of
                // the old ones.
                productList = new ArrayList<>();
                loadProducts(1);
                // The refresh indicator is closed at once, not when the response arrives; the
                // loading dialog from requestProducts covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 每页10条，计算总页数
                int factor = totalCount / 10;
                // The page count is rounded up. For example, with totalCount 23: factor 2 and
                // remainder 3 give 3 pages. With totalCount 20 there are exactly 2 pages.
                int totalNum = totalCount % 10 > 0 ? factor + 1 : factor;
                // With 3 pages and pageNumber 3, the next page would be 4, so the user only gets
                // the "no more" toast.
                if (pageNumber + 1 > totalNum) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(pageNumber + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    // 收起分类的所有子项，返回移除的数量
    private int collapseChildren(ChildrenBean parentBean, boolean itemIsOpened) {
        int count = 0;
        // The recursion ends at nodes with no children; those add nothing.
        if (parentBean.getChildren().size() > 0) {
            List<ChildrenBean> childrenBeans = parentBean.getChildren();
            count += childrenBeans.size();
            // removeAll drops every element equal to one of these children from the adapter's
            // list, however deep it sits.
            categoryAdapter.getItems().removeAll(childrenBeans);
            for (ChildrenBean sub : childrenBeans) {
                if (sub.isOpen()) {
                    sub.setOpen(false);
                }
                // The count adds up all descendants down the whole subtree, not only the rows that
                // are currently shown. Nested nodes are marked closed on the way.
                count += collapseChildren(sub, false);
            }
        }
        // Only the top call passes true, so the tapped parent itself is marked closed and its next
        // tap expands it again.
        if (itemIsOpened) {
            parentBean.setOpen(false);
        }
        return count;
    }

    /**
     * Fetches the category tree and hands the whole list to the drawer's adapter. An error only
     * shows a toast and keeps the previous items.
     */
    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> categories, int count) {
                categoryAdapter.setItems(categories);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                // This also dismisses the loading dialog that requestProducts may have shown.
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
     * Fetches the label settings. The label row lv1 is shown only when at least one label exists,
     * and the labels fill both the strip and the popup.
     */
    private void loadLabels(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean bean, int count) {
                // If there are no labels the row is hidden and labelBean keeps its previous value.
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
        ProductManagerModel.getInstance().getGeneralSetting(token, companyCode, labelObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list3);
        // Binding has to come before anything touches the @BindView fields.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.theme_color));
        // The token defaults to null and the company code to "". Both are passed unchanged to
        // every request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // In picking mode the add-order button reads as a confirm label. The print button is made
        // visible only while browsing.
        selectMode = getIntent().getIntExtra("isSelect", 0);
        unitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        if (selectMode == 1) {
            tv_addOrder.setText("选好了");
        }
        if (selectMode == 0) {
            tv_print.setVisibility(View.VISIBLE);
        }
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
        // Any editor action, including the keyboard's search key, reloads page 1. Returning false
        // lets the system go on with its default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });
        // Ticking the box sets commonFlag to "1" and unticking clears it; each change reloads page
        // 1.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commonFlag = isChecked ? "1" : "";
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });
        // The init calls create the adapters, popups and dialogs, including the cart views that
        // next() writes. They have to finish before the first loadProducts.
        initRefreshLayout();
        initProductList();
        initLabelList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initMallDialog();
        initSearchTypePopup();
        loadLabels(token, companyCode);
        loadCategories(token, companyCode);
        // Labels, categories and the first product page are requested separately. Their responses
        // can arrive in any order.
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Called with a label's value and its new checked state. It updates selectedIds and reloads
     * page 1.
     */
    public void toggleLabel(String label, boolean selected) {
        if (selected) {
            selectedIds.add(label);
        } else {
            // remove(Object) deletes only the first equal entry, so a label added twice needs two
            // deselections.
            selectedIds.remove(label);
        }
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Redraws the cart totals from the store each time the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateMallSummary(ELocalProductStore.getInstance().loadAll());
    }

    /**
     * Fills the detail sheet for one product and shows it. The sheet includes the image, the name
     * and the available stock (only with the "stockReport" permission), plus a fresh spec list
     * whose entered quantities the add button sends to the cart.
     */
    public void showDetailDialog(ProductBean bean) {
        OvalImageView logo = (OvalImageView) detailView.findViewById(R.id.oiv_goods_img);
        // The image URL is a base from the "shoes.files.url" system property followed by the first
        // image path. With no images, the error drawable is shown instead.
        if (bean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.icon_error_logo));
            Glide.with(this).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + bean.getImg().get(0)).apply(options).into(logo);
        } else {
            Glide.with(this)
                    .load(getResources().getDrawable(R.drawable.icon_error_logo))
                    .into(logo);
        }
        ((TextView) detailView.findViewById(R.id.tv_title)).setText(bean.getName());
        ((TextView) detailView.findViewById(R.id.tv_spec)).setText(CommonUtils.isEmpty(bean.getSpec()) ? "规格：无" : "规格：" + bean.getSpec());
        ((TextView) detailView.findViewById(R.id.tv_number)).setText(bean.getNumber());
        ((TextView) detailView.findViewById(R.id.tv_spec_value)).setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : bean.getSpec());
        TextView normalText = detailView.findViewById(R.id.normal);
        View view = detailView.findViewById(R.id.view);
        // The stock line and its separator are shown only if the permission store has an entry
        // named "stockReport".
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            view.setVisibility(View.VISIBLE);
            normalText.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            normalText.setVisibility(View.GONE);
        }
        int amountCount = 0;
        int partCount = 0;
        int stockTotal = 0;
        for (int i = 0; i < bean.getSpecs().size(); i++) {
            // Available stock is the stock minus the quantity not yet sent, split into whole
            // pieces and leftover pairs. For example: stock 25, not sent 1, unit 10 gives 24,
            // which is 2 pieces and 4 pairs. Each spec's unit has to be non-zero, or the division
            // throws.
            int stock = bean.getSpecs().get(i).getStock() - bean.getSpecs().get(i).getNotSendUnit();
            int amount = stock / bean.getSpecs().get(i).getUnit();
            int part = stock % bean.getSpecs().get(i).getUnit();
            stockTotal += stock;
            amountCount += amount;
            partCount += part;
        }
        // Mode 0 shows whole pieces, mode 1 shows total pairs, and mode 2 shows pieces plus the
        // leftover pairs summed over all specs.
        if (unitType == 0) {
            normalText.setText("可用库存" + amountCount + pieceUnit);
        } else if (unitType == 1) {
            normalText.setText("可用库存" + stockTotal + pairUnit);
        } else if (unitType == 2) {
            normalText.setText("可用库存" + amountCount + pieceUnit + partCount + pairUnit);
        }
        // The product price string is parsed as a float, so a non-numeric price throws
        // NumberFormatException here.
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getPrice())));
        ((TextView) detailView.findViewById(R.id.tv_current_price)).setText("￥" + price);
        detailView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
        TextView jhb = detailView.findViewById(R.id.tv_jhb);
        // The amounts entered on each spec are zeroed, so every opening of the sheet starts from
        // an empty selection.
        for (ProductBean.SpecsBean sb : bean.getSpecs()) {
            sb.setAmount(0);
            sb.setPart(0);
        }
        RecyclerView rv = detailView.findViewById(R.id.list);
        // A new adapter is built on every opening, bound to this product's spec objects.
        descAdapter = new ProductDescListAdapter(this);
        descAdapter.setSpecs(bean.getSpecs());
        descAdapter.setRefreshFlag(checkAll);
        descAdapter.setProductActivity2(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(descAdapter);
        detailCountText = detailView.findViewById(R.id.tv_item_count);
        detailPriceText = detailView.findViewById(R.id.tv_sum);
        // The summary is drawn once now; ProductDescListAdapter holds this activity and can call
        // updateDetailSummary again.
        updateDetailSummary(bean.getSpecs(), checkAll);
        detailView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bean, so the button adds the specs of the product
                // most recently shown.
                addSpecsToCart(descAdapter.getSpecs(), bean);
            }
        });
        detailDialog.show();
    }

    /**
     * Totals the quantities entered across a product's specs and writes the count and price labels
     * of the detail sheet. The refresh argument is not read.
     */
    public void updateDetailSummary(List<ProductBean.SpecsBean> items, boolean refresh) {
        int amountCount = 0;
        int partCount = 0;
        int shuangCount = 0;
        float totalAmount = 0;
        for (int i = 0; i < items.size(); i++) {
            amountCount += items.get(i).getAmount();
            partCount += items.get(i).getPart();
            shuangCount += items.get(i).getShuang();
            // Pairs per spec are amount × unit + part. For example, 2 pieces of 10 plus 3 pairs is
            // 23 pairs, and at a price of "5.5" that adds 126.5.
            int unitAmount = items.get(i).getAmount() * items.get(i).getUnit() + items.get(i).getPart();
            totalAmount += Float.parseFloat(items.get(i).getPrice()) * unitAmount;
        }
        // Mode 1 shows the summed getShuang values instead of amount and part. Mode 2 shows pieces
        // and pairs side by side without converting between them.
        if (unitType == 0) {
            detailCountText.setText("已选数量" + amountCount + pieceUnit);
        } else if (unitType == 1) {
            detailCountText.setText("已选数量" + shuangCount + pairUnit);
        } else if (unitType == 2) {
            detailCountText.setText("已选数量" + amountCount + pieceUnit + partCount + pairUnit);
        }
        // The total is formatted by CommonUtils before the currency sign is added.
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalAmount));
        price = CommonUtils.formatSignedAmount(price);
        detailPriceText.setText("￥" + price);
    }

    /**
     * Redraws the cart summary in both the cart dialog and the tv_mall button from the given
     * records. It also switches between the cart list and its empty view.
     */
    public void updateMallSummary(List<ELocalProductBean> items) {
        if (items.size() > 0) {
            float totalAmount = 0;
            int selectedCount = 0;
            for (ELocalProductBean product : items) {
                if (product.getIsCheck()) {
                    // Only ticked records count. The price of each record is multiplied by its
                    // total pair quantity, and each record counts as one kind, whatever its
                    // quantity.
                    totalAmount += Float.parseFloat(product.getPrice()) * product.getUnit();
                    selectedCount += 1;
                }
            }
            selectedCountText.setText("已选" + selectedCount + "种商品");
            priceText.setText("￥" + totalAmount);
            tv_mall.setText("已选"+selectedCount+"种商品");
            applySortOrder.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选0种商品");
            priceText.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            applySortOrder.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }

    }

    // 将填写了数量的规格加入本地购物车，已存在的记录累加数量
    private void addSpecsToCart(List<ProductBean.SpecsBean> specsBeans, ProductBean productBean) {
        for (ProductBean.SpecsBean sb : specsBeans) {
            // Specs left at zero pieces and zero pairs are skipped.
            if (sb.getAmount() > 0 || sb.getPart() > 0) {
                int amountCount = sb.getAmount();
                int partCount = sb.getPart();
                int shuangCount = sb.getShuang();
                int unit = sb.getUnit();
                // Total pairs are pieces × unit + pairs. For example, 3 pieces of 6 plus 2 pairs
                // is 20, which is stored through setUnit.
                int unitAmount = amountCount * unit + partCount;
                ELocalProductBean localProduct = new ELocalProductBean();
                localProduct.setPid(productBean.getId());
                localProduct.setPrice(sb.getPrice());
                localProduct.setSpid(sb.getId());
                localProduct.setUnit(unitAmount);
                localProduct.setRemark("");
                // The record takes the spec's first image, falls back to the product's first
                // image, and keeps no image if neither has one.
                if (sb.getImg().size() > 0) {
                    localProduct.setImg(sb.getImg().get(0));
                } else {
                    if (productBean.getImg().size() > 0) {
                        localProduct.setImg(productBean.getImg().get(0));
                    }
                }
                localProduct.setName(productBean.getName());
                localProduct.setSpec(productBean.getSpec());
                localProduct.setNumber(productBean.getNumber());
                localProduct.setPunit(sb.getUnit());
                localProduct.setNormal(productBean.getNormal());
                localProduct.setStock(sb.getStock());
                localProduct.setStockAmount(sb.getStockAmount());
                localProduct.setStockParts(sb.getStockParts());
                localProduct.setNotSendAmount(sb.getNotSendAmount());
                localProduct.setNotSendParts(sb.getNotSendParts());
                localProduct.setNotSendUnit(sb.getNotSendUnit());
                localProduct.setColor(sb.getColor());
                localProduct.setSize(sb.getSize());
                localProduct.setAmount(sb.getAmount());
                localProduct.setPart(sb.getPart());
                localProduct.setShuang(sb.getShuang());
                localProduct.setIsCheck(true);
                // Product id, spec id and price together identify a cart line. The same spec at a
                // different price becomes a separate record.
                boolean flag = ELocalProductStore.getInstance().existsByKeys(productBean.getId(), sb.getId(), sb.getPrice());
                if (flag) {
                    ELocalProductBean elb = ELocalProductStore.getInstance().findByKeys(productBean.getId(), sb.getId(), sb.getPrice());
                    // An existing line gets the new pieces, pairs and total pairs added to it. The
                    // record built above is only stored when no match exists.
                    elb.setAmount(elb.getAmount() + sb.getAmount());
                    elb.setPart(elb.getPart() + sb.getPart());
                    elb.setShuang(elb.getShuang() + sb.getShuang());
                    elb.setUnit(elb.getUnit() + unitAmount);
                    ELocalProductStore.getInstance().updateBean(elb);
                } else {
                    ELocalProductStore.getInstance().addBean(localProduct);
                }
            }
        }
        // The summary is refreshed from the store before the sheet closes, so the cart button
        // shows the new count at once.
        updateMallSummary(ELocalProductStore.getInstance().loadAll());
        detailDialog.dismiss();
    }

    /**
     * While browsing, this opens AddOrderActivity2 if the "addOrder" permission exists, and
     * otherwise shows a no-permission toast. In picking mode it returns result code 2 with an
     * empty intent and closes.
     */
    @OnClick({R.id.tv_addOrder})
    public void addOrder() {
        if (selectMode == 0) {
            if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                Intent intent = new Intent(ProductActivity2.this, AddOrderActivity2.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (selectMode == 1) {
            setResult(2, new Intent());
            finish();
        }
    }

    /**
     * Opens PrintProductActivity with type 0 and the currently loaded products, taken from the
     * list adapter.
     */
    @OnClick({R.id.tv_print})
    public void print() {
        Intent intent = new Intent(ProductActivity2.this, PrintProductActivity.class);
        intent.putExtra("type", 0);
        // The cast works because the adapter holds productList, which is always an ArrayList here.
        intent.putExtra("bean", (Serializable) listAdapter.getProducts());
        startActivity(intent);
    }

    @OnClick({R.id.tv_sort})
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    /**
     * This uses the same dropdown placement and dimming as showSortPopup, but anchors to the
     * search-type text.
     */
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    /**
     * Clears the search text and reloads page 1 without a keyword.
     */
    @OnClick({R.id.iv_close})
    public void close() {
        et_search.setText("");
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.btn_search)
    public void search() {
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Resets the common flag, the search text and the sort choice without calling loadProducts
     * itself. Unticking ck_common reloads through its listener, but only when it was ticked.
     * tv_sort keeps its current text.
     */
    @OnClick({R.id.tv_reset})
    public void all() {
        commonFlag = "";
        ck_common.setChecked(false);
        et_search.setText("");
        sortIndex = 0;
        sortAdapter.setSelectedPosition(0);
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * Clears all label selections and reloads, just like the reset button inside the label popup.
     */
    @OnClick(R.id.ic_down)
    public void ic_down() {
        selectedIds = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Refills the cart dialog from the store and wires its controls each time it opens, then shows
     * it. The listeners are set again on every call, replacing the previous ones.
     */
    @OnClick({R.id.tv_mall})
    public void mall() {
        mallAdapter.setEnabled(checkAll);
        mallAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(ProductActivity2.this));
        mallRecyclerView.setAdapter(mallAdapter);
        updateMallSummary(mallAdapter.getLocalProducts());
        // This local CheckBox shadows the boolean field of the same name; the field was read just
        // above.
        CheckBox checkAll = mallView.findViewById(R.id.ck_common);
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticks or unticks every record the adapter holds and recomputes the totals from
                // those same objects.
                for (ELocalProductBean product : mallAdapter.getLocalProducts()) {
                    product.setIsCheck(isChecked);
                }
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getLocalProducts());
            }
        });
        mallView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallDialog.dismiss();
            }
        });
        TextView submit = (TextView) mallView.findViewById(R.id.tv_submit);
        // The submit button follows the same rules as addOrder: order entry while browsing, and
        // returning result code 2 while picking.
        if (selectMode == 0) {
            submit.setText("立即下单");
        } else if (selectMode == 1) {
            submit.setText("选好了");
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode == 0) {
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(ProductActivity2.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else if (selectMode == 1) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            }
        });
        mallDialog.show();
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind a popup and 1.0 restores
     * it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * It has the public void (View) signature that an android:onClick layout attribute requires.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Toggles between the one-column list and the two-column grid by swapping both the layout
     * manager and the adapter. Both adapters already hold the same productList, so no reload is
     * needed.
     */
    @OnClick(R.id.tv_change_type)
    public void change_type() {
        if (viewMode == 1) {
            viewMode = 2;
            rv_product_list.setLayoutManager(new GridLayoutManager(this, 2));
            rv_product_list.setAdapter(gridAdapter);
        } else if (viewMode == 2) {
            viewMode = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(ProductActivity2.this));
            rv_product_list.setAdapter(listAdapter);
        }
    }
}
