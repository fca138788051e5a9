/*
 * Lists a warehouse's raw-material products from the server ten rows at a time, and lets the user
 * put chosen quantities of each spec into a local cart held by LocalMPBean5Store. Then it either
 * opens the order screen or finishes with a result. Search text, search type, sort position and
 * category id live in fields. Each filter change replaces productList and calls loadPage(1), which
 * turns those fields into request parameters before requestProducts runs. Responses append to
 * productList, so a reload must start from a new list. The popups and dialogs are built once in
 * onCreate, and cart totals are recomputed from the store whenever it changes or the activity
 * resumes.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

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
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductListAdapter2;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter5;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean5;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Bean.Material.ProductListForWare;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.LocalMPBean5Store;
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

public class MaterialInProductActivity extends BaseActivity {
    /**
     * After updateSearchParams runs, at most one of searchCode, searchName, searchSpec and
     * searchRemark holds the typed text and the rest are empty. packingUnit is set in
     * showProductDetail and read by updateDetailSummary.
     */
    private String searchCode = "", searchRemark = "", searchName = "", searchSpec = "", sortField = "", sortOrder = "", token, typeLabel, packingUnit;
    private MaterialProductListAdapter2 productAdapter;
    /**
     * warehouseId stays empty in mode 0; in mode 1 it comes from the "wid" extra and is sent with
     * every product request. commonOnly is "1" or "" following the checkbox.
     */
    private String warehouseId = "", commonOnly = "", year = "2021", companyId;
    private MaterialProductDescListAdapter specAdapter;
    private SortListAdapter sortAdapter, searchTypeAdapter;
    private MaterialProductMallListAdapter5 mallAdapter;
    /**
     * Both observers are kept in fields so the previous request can be disposed before a new one
     * of the same kind is started.
     */
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<ProductListForWare> productObserver;
    private CategoryAdapter categoryAdapter;
    /**
     * selectedCountView and totalPriceView are only found in showProductDetail, so
     * updateDetailSummary needs that to have run first. The three cart views are found in
     * initMallDialog.
     */
    private TextView selectedCountView, totalPriceView, mallPriceView, mallCountView, emptyView;
    private SwipeRecyclerView mallRecyclerView;
    private String categoryId = "";
    private PopupWindow sortPopup, searchTypePopup;
    private Dialog mallDialog, categoryDialog, productDetailDialog;

    private View mallView, categoryView, productDetailView;
    /**
     * pageIndex is the page last requested and totalCount the last total from the server.
     * sortIndex and searchType follow the positions of their popups, with searchType one higher
     * (position 0 is type 1).
     */
    private int totalCount, pageIndex, sortIndex = 0, mode = 0, emptyCount = 0, searchType = 1;
    /**
     * Holds every row loaded so far across pages; requestProducts appends to it and hands the
     * whole list to productAdapter.
     */
    private List<ProductListForWare.DataBean> productList = new ArrayList<>();

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    @BindView(R.id.ck_common)
    CheckBox ck_common;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;

    @BindView(R.id.tv_mall)
    TextView tv_mall;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_in_product);

        ButterKnife.bind(this);

        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));

        // Read through SpUtils with a null default, so token is null if it was never stored.
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");

        // mode 0 browses and orders; mode 1 picks materials for the warehouse passed in "wid" and
        // hands control back to the caller.
        mode = getIntent().getIntExtra("isSelect", 0);

        if (mode == 1) {
            tv_addOrder.setText("选好了");
            warehouseId = getIntent().getStringExtra("wid");
        }

        // The clear icon is shown only while the search field has focus.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });

        // Any editor action, not just the search key, reloads page 1 into a fresh list. Returning
        // false leaves the default handling of the action in place.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                productList = new ArrayList<>();
                loadPage(1);
                return isSearch;
            }
        });

        // Toggling stores "1" or "" in commonOnly and reloads page 1 from an empty list.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                if (b) {
                    commonOnly = "1";
                } else {
                    commonOnly = "";
                }

                productList = new ArrayList<>();

                loadPage(1);

            }
        });

        // These run before any request because the request callbacks write into categoryAdapter,
        // productAdapter and the cart views. A response arriving before initMallDialog would find
        // mallCountView still null.
        initRefresh();
        initProductList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initMallDialog();
        initSearchTypePopup();

        loadCategories(token, companyId);

        productList = new ArrayList<>();

        loadPage(1);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Recomputes the cart summary from the store, so changes made while another screen was on
        // top show on return. initMallDialog has already created the views this writes to.
        updateMallSummary(LocalMPBean5Store.getInstance().getAll());

    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The overload taking offsets and a gravity needs API 19. The offsets are -135 px
        // horizontally and 10 px down from the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }

        // Dims the whole window to half alpha while the popup is open; the popup's dismiss
        // listener puts it back to 1.
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    @OnClick(R.id.tv_addOrder)
    public void addOrder() {

        // In mode 0 the order screen opens only when LocalPermissionBeanStore has an entry named
        // "materialOrderAdd"; otherwise a toast is shown. In mode 1 the activity finishes with
        // result code 2 and an intent that carries no extras.
        if (mode == 0) {
            if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                Intent intent = new Intent(MaterialInProductActivity.this, AddMaterialActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (mode == 1) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }

    @OnClick(R.id.iv_close)
    public void close() {

        // Empties the field and reloads page 1, so the current search type is sent with an empty
        // term.
        et_search.setText("");

        productList = new ArrayList<>();

        loadPage(1);

    }

    @OnClick(R.id.tv_search)
    public void search() {
        productList = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.tv_mall)
    public void mall() {

        // The adapter is reloaded from the store on every open, so rows deleted or merged
        // elsewhere are current when the dialog shows.
        mallAdapter.setItems(LocalMPBean5Store.getInstance().getAll());

        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mallRecyclerView.setAdapter(mallAdapter);

        updateMallSummary(mallAdapter.getItems());

        // This is the checkbox inside the cart view, a different widget from the activity's bound
        // ck_common with the same id. Each open sets its listener again, replacing the previous
        // one.
        CheckBox mall_checkbox = mallView.findViewById(R.id.ck_common);

        mall_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Sets isCheck on every bean the adapter holds and recomputes totals from them.
                // Nothing here writes back to the store.
                for (LocalMPBean5 bean : mallAdapter.getItems()) {
                    bean.setIsCheck(b);
                }

                mallAdapter.notifyDataSetChanged();

                updateMallSummary(mallAdapter.getItems());
            }
        });

        ImageView iv_close = mallView.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mallDialog.dismiss();
            }
        });

        TextView submitOrderView = mallView.findViewById(R.id.confirm);

        // The label follows mode, and the click does the same as addOrder: a permission-checked
        // order screen in mode 0, or a result code of 2 and finish in mode 1.
        if (mode == 0) {
            submitOrderView.setText("立即下单");
        } else if (mode == 1) {
            submitOrderView.setText("选好了");
        }

        submitOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mode == 0) {
                    if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                        Intent intent = new Intent(MaterialInProductActivity.this, AddMaterialActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else if (mode == 1) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            }
        });

        mallDialog.show();
    }

    /**
     * The parameter shadows the field; requestProducts copies it into the field. The page size
     * "10" must match the 10 used in onLoadMore's page count.
     */
    private void loadPage(int pageIndex) {

        updateSearchParams();

        updateSortParams();

        requestProducts(token, pageIndex, "10", searchCode, searchName, searchRemark, warehouseId, sortField, sortOrder);
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));

        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Pull-to-refresh restarts from page 1 with an empty list. The header is closed at once
        // rather than when the response arrives, and showLoading covers the wait.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                productList = new ArrayList<>();
                loadPage(1);

                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Rounds the page count up. With totalCount 23, 23 / 10 = 2 and the remainder is
                // 3, giving 3 pages. From pageIndex 3 the next page would be 4 > 3, so the toast
                // is shown. With totalCount 0 there are no pages and load-more always shows the
                // toast.
                int totalPage = totalCount / 10;

                if (totalCount % 10 > 0) {
                    totalPage++;
                }

                if (pageIndex + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    //分页加载
                    loadPage(pageIndex + 1);
                }

                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initCategoryDialog() {

        categoryAdapter = new CategoryAdapter(this);

        categoryView = View.inflate(this, R.layout.view_category, null);
        categoryDialog = new Dialog(this, R.style.dialog);
        categoryDialog.setContentView(categoryView);

        ViewGroup.LayoutParams view_controller = categoryView.getLayoutParams();
        // The drawer takes two thirds of the screen width and its full height; on a 1080 px wide
        // screen that is 1080 - 360 = 720 px.
        view_controller.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        view_controller.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(view_controller);
        categoryDialog.getWindow().setGravity(Gravity.END);//设置弹出位置
        categoryDialog.getWindow().setWindowAnimations(R.style.popwindow_right_style);//弹出和消失的动画
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//把dialog的背景色设置为透明

        ImageView iv_close = categoryView.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });

        TextView tv_all = categoryView.findViewById(R.id.tv_all);

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "All" clears the category filter, puts back the default label and passes -1 so
                // no row stays highlighted, then reloads page 1.
                categoryId = "";
                typeLabel = "分类";

                tv_type.setText(typeLabel);

                categoryAdapter.setSelectedId(-1);

                categoryAdapter.notifyDataSetChanged();

                productList = new ArrayList<>();

                loadPage(1);

                categoryDialog.dismiss();
            }
        });

        RecyclerView categoryRecyclerView = categoryView.findViewById(R.id.rv_list);

        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        categoryRecyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A row with children toggles open or closed and is also selected as the filter. A
                // leaf row only becomes the filter. Either way the list reloads from page 1.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {

                    ChildrenBean childrenBean = categoryAdapter.getItems().get(position);

                    if (!childrenBean.isOpen()) {
                        // Only direct children are inserted, right below the clicked row. Deeper
                        // levels appear only when their own parent row is clicked.
                        categoryAdapter.addItems(childrenBean.getChildren(), position + 1);

                        childrenBean.setOpen(true);
                    } else if (childrenBean.isOpen()) {
                        // count is how many visible descendants collapseNode found. removeRange
                        // gets it with the start just below the clicked row.
                        int count = collapseNode(childrenBean, true);

                        categoryAdapter.removeRange(position + 1, count);
                    }

                    // The numeric id is kept as a string and sent as categoryId in every later
                    // product request.
                    categoryId = childrenBean.getId() + "";
                    typeLabel = childrenBean.getLabel();

                    tv_type.setText(typeLabel);

                    categoryAdapter.setSelectedId(childrenBean.getId());

                    categoryAdapter.notifyDataSetChanged();

                    productList = new ArrayList<>();
                    loadPage(1);

                } else {
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    typeLabel = categoryAdapter.getItems().get(position).getLabel();

                    tv_type.setText(typeLabel);

                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());

                    categoryAdapter.notifyDataSetChanged();

                    productList = new ArrayList<>();
                    loadPage(1);

                }
            }
        });
    }

    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.view_product_mall, null);

        mallDialog = new Dialog(this, R.style.bottom_dialog);//设置样式为底部弹出

        mallDialog.setContentView(mallView);

        ViewGroup.LayoutParams view_controller = mallView.getLayoutParams();
        view_controller.width = getResources().getDisplayMetrics().widthPixels;
        // Java evaluates 2 * h / 5 left to right, so the dialog is three fifths of the screen
        // tall. A 2000 px screen gives 2000 - 800 = 1200 px.
        view_controller.height = getResources().getDisplayMetrics().heightPixels - 2 * getResources().getDisplayMetrics().heightPixels / 5;
        mallView.setLayoutParams(view_controller);

        mallDialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出位置
        mallDialog.getWindow().setWindowAnimations(R.style.popwindow_bottom_style);//弹出和消失的动画
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//把dialog的背景色设置为透明

        mallRecyclerView = mallView.findViewById(R.id.rv_product_list);

        mallAdapter = new MaterialProductMallListAdapter5(this);

        // Gives the adapter a reference to this activity so rows can call its public methods, such
        // as updateMallSummary.
        mallAdapter.setMaterialInProductActivity(this);

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.divider), -1,
                getResources().getDimensionPixelSize(R.dimen.dp_1));

        mallRecyclerView.addItemDecoration(itemDecoration);

        //为左滑滑出的控件定义样式
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int i) {
                // Each row gets one right-side swipe item, 64 dp wide and full row height, used
                // for deleting that row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(MaterialInProductActivity.this);

                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_64));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.divider));
                swipeRightMenu.addMenuItem(deleteItem);//右边添加
            }
        };

        //设置菜单点击内容监听
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();

                // The key is read before the row leaves the adapter list. The store and the list
                // are then changed at the same position, which keeps them in step for later swipe
                // deletes.
                LocalMPBean5Store.getInstance().deleteById(mallAdapter.getItems().get(adapterPosition).getKey());

                mallAdapter.getItems().remove(adapterPosition);

                mallAdapter.notifyItemRemoved(adapterPosition);

                updateMallSummary(mallAdapter.getItems());

            }
        };
        mallRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mallRecyclerView.setOnItemMenuClickListener(itemMenuClickListener);
        mallRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });

        mallPriceView = mallView.findViewById(R.id.tv_price);

        mallCountView = mallView.findViewById(R.id.tv_product_count);

        emptyView = mallView.findViewById(R.id.tv_empty2);

        TextView deleteAllView = mallView.findViewById(R.id.delete_all);

        deleteAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the store, then reloads the adapter from it, so the list and totals
                // reflect whatever the store now holds.
                LocalMPBean5Store.getInstance().deleteAll();

                mallAdapter.setItems(LocalMPBean5Store.getInstance().getAll());

                mallAdapter.notifyDataSetChanged();

                updateMallSummary(mallAdapter.getItems());
            }
        });

    }

    private void initSortPopup() {

        // Positions 0 to 2 become sortIndex and are mapped by updateSortParams. Position 0 sends
        // no sort, 1 sorts by number descending and 2 by name descending.
        List<String> items = new ArrayList<>();
        items.add("综合排序");
        items.add("按编号");
        items.add("按名称");

        sortAdapter = new SortListAdapter(this);

        sortAdapter.setItems(items);

        View sortView = LayoutInflater.from(this).inflate(R.layout.up_list3, null);

        sortView.setBackgroundColor(getResources().getColor(R.color.divider));

        sortPopup = new PopupWindow(sortView);

        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        sortPopup.setFocusable(true);

        RecyclerView sortList = sortView.findViewById(R.id.rv_sort);

        sortList.setLayoutManager(new LinearLayoutManager(this));

        sortList.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // getChildAdapterPosition returns -1 when the view is not bound to an adapter
                // position, so the click is ignored.
                int position = sortList.getChildAdapterPosition(view);

                if (position < 0) {
                    return;
                }

                // Stored now and turned into sortField and sortOrder by the loadPage call below.
                sortIndex = position;
                sortAdapter.setSelectedPosition(position);

                sortAdapter.notifyDataSetChanged();

                tv_sort.setText(sortAdapter.getItems().get(position));

                sortPopup.dismiss();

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
                setWindowAlpha(1f);
            }
        });
    }

    private void initSearchTypePopup() {

        // Position p sets searchType to p + 1, which updateSearchParams uses to choose which
        // search field gets the typed text.
        List<String> items = new ArrayList<>();
        items.add("编号");
        items.add("名称");
        items.add("规格");
        items.add("备注");

        searchTypeAdapter = new SortListAdapter(this);

        searchTypeAdapter.setItems(items);

        View sortView = LayoutInflater.from(this).inflate(R.layout.up_list3, null);

        sortView.setBackgroundColor(getResources().getColor(R.color.divider));

        searchTypePopup = new PopupWindow(sortView);

        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        searchTypePopup.setFocusable(true);

        RecyclerView sortList = sortView.findViewById(R.id.rv_sort);

        sortList.setLayoutManager(new LinearLayoutManager(this));

        sortList.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {

                int position = sortList.getChildAdapterPosition(view);

                if (position < 0) {
                    return;
                }

                searchTypeAdapter.setSelectedPosition(position);

                searchTypeAdapter.notifyDataSetChanged();

                tv_search_type.setText(searchTypeAdapter.getItems().get(position));

                // Picking a type only changes the hint and searchType and reloads nothing. The new
                // type applies on the next search, clear or refresh.
                if (position == 0) {
                    et_search.setHint("输入原材料编号");
                    searchType = 1;
                } else if (position == 1) {
                    et_search.setHint("输入原材料名称");
                    searchType = 2;
                } else if (position == 2) {
                    et_search.setHint("输入原材料规格");
                    searchType = 3;
                } else if (position == 3) {
                    et_search.setHint("输入备注");
                    searchType = 4;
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

    private void initProductList() {

        productAdapter = new MaterialProductListAdapter2(this);

        // Gives the adapter this activity so rows can reach methods such as showProductDetail.
        productAdapter.setInActivity(this);

        rv_product_list.setLayoutManager(new LinearLayoutManager(this));

        rv_product_list.setAdapter(productAdapter);

        productAdapter.setItemListener(new MaterialProductListAdapter2.ItemListener() {
            @Override
            public void onItemClick(View view) {
                rv_product_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    //collapse children
    private int collapseNode(ChildrenBean bean, boolean notify) {
        // Removes every descendant of bean from the adapter's list and returns how many there
        // were shown, counting only the levels below open nodes. Nested nodes are marked closed.
        // bean itself is marked closed only when notify is true, that is on the top-level call.
        int items = 0;
        if (bean.getChildren().size() > 0) {
            // 移除指定个数的item
            List<ChildrenBean> subList = bean.getChildren();
            items += subList.size();
            categoryAdapter.getItems().removeAll(subList);
            for (ChildrenBean mBean : subList) {
                if (mBean.isOpen()) {
                    mBean.setOpen(false);
                    // For example, open node A has children B and C, and B is open with D and E.
                    // Removing B and C counts 2, and the recursive call on B counts D and E, so A
                    // returns 4.
                    items += collapseNode(mBean, false);
                }
            }
        }
        if (notify) {
            bean.setOpen(false);
        }
        return items;
    }

    /**
     * The (View) signature is the form a layout onClick attribute calls; it just closes the
     * screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Counts checked items and sums price times units. For example, ("2.5", 4, checked) and ("10",
     * 1, unchecked) give count 1 and total 10.0. The total is printed by float concatenation, so
     * it shows "10.0", while an empty list shows "0.00". A price that is not a number makes
     * Float.parseFloat throw. A non-empty list with nothing checked still shows the list, with
     * count 0.
     */
    public void updateMallSummary(List<LocalMPBean5> beans) {

        if (beans.size() > 0) {
            float totalPrice = 0;
            int count = 0;

            for (LocalMPBean5 bean : beans) {

                if (bean.getIsCheck()) {
                    totalPrice += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                    count++;
                }
            }

            mallCountView.setText("已选" + count + "种商品");
            mallPriceView.setText("￥" + totalPrice);
            tv_mall.setText("已选" + count + "种商品");

            emptyView.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);

        } else {
            mallCountView.setText("已选0种商品");
            mallPriceView.setText("￥0.00");
            tv_mall.setText("已选0种商品");

            emptyView.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Sums units as floats and price times units over every spec, checked or not. For example,
     * price "3" with unit 2 gives "已选数量2.0" followed by packingUnit, and 6 is passed through the
     * CommonUtils formatters. It writes to views and reads packingUnit set by showProductDetail,
     * so it must run after that.
     */
    public void updateDetailSummary(List<MaterialProductBean.DataBean.SpecsBean> beans) {

        float allCount = 0, allPrice = 0;

        for (int i = 0; i < beans.size(); i++) {
            allCount += beans.get(i).getUnit();
            allPrice += Float.parseFloat(beans.get(i).getPrice()) * beans.get(i).getUnit();
        }

        selectedCountView.setText("已选数量" + allCount + packingUnit);

        String realPrice = CommonUtils.formatPrice(allPrice);
        realPrice = CommonUtils.toPlainNumber(realPrice);

        totalPriceView.setText("￥" + CommonUtils.formatSignedAmount(realPrice));
    }

    /*
   * 设置窗口透明度
   * */
    public void setWindowAlpha(float alpha) {
        // Alpha applies to the whole activity window and takes effect when the changed attributes
        // are set back.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    private void showSortPopup(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();

    }

    /**
     * Disposes any earlier category request, then fills the top level of the tree from the
     * response. complete() dismisses the loading indicator even though this method does not show
     * it.
     */
    private void loadCategories(String token, String companyId) {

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

        MaterialManagerModel.getInstance().getProdClassify(token, categoryObserver);
    }

    private void updateSortParams() {
        // Indexes without a branch leave sortField and sortOrder as they were from the previous
        // call.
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
    }

    private void updateSearchParams() {
        // Only the field matching searchType receives the text and the other three are emptied.
        // searchSpec is not a parameter of requestProducts; it is read from the field when the
        // request is made.
        if (searchType == 1) {
            searchCode = et_search.getText().toString();
            searchName = "";
            searchRemark = "";
            searchSpec = "";
        } else if (searchType == 2) {
            searchCode = "";
            searchName = et_search.getText().toString();
            searchRemark = "";
            searchSpec = "";
        } else if (searchType == 3) {
            searchCode = "";
            searchName = "";
            searchRemark = "";
            searchSpec = et_search.getText().toString();
        } else if (searchType == 4) {
            searchCode = "";
            searchName = "";
            searchSpec = "";
            searchRemark = et_search.getText().toString();
        }
    }

    /**
     * Builds the product detail dialog once, with the same three-fifths bottom layout as the cart.
     * showProductDetail fills in its contents each time it opens.
     */
    private void initTipDialog() {
        productDetailView = View.inflate(this, R.layout.view_product_mall2, null);

        productDetailDialog = new Dialog(this, R.style.bottom_dialog);//设置样式为底部弹出

        productDetailDialog.setContentView(productDetailView);

        ViewGroup.LayoutParams view_controller = productDetailView.getLayoutParams();
        view_controller.width = getResources().getDisplayMetrics().widthPixels;
        view_controller.height = getResources().getDisplayMetrics().heightPixels - 2 * getResources().getDisplayMetrics().heightPixels / 5;
        productDetailView.setLayoutParams(view_controller);

        productDetailDialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出位置
        productDetailDialog.getWindow().setWindowAnimations(R.style.popwindow_bottom_style);//弹出和消失的动画
        productDetailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//把dialog的背景色设置为透明
    }

    /**
     * Fills the detail dialog for one product, resets every spec quantity to 0, builds a new spec
     * adapter over the bean's specs and shows the dialog. The add button's listener is set again
     * on each call so it captures the current bean.
     */
    public void showProductDetail(ProductListForWare.DataBean bean) {

        TextView supplierView = productDetailView.findViewById(R.id.tv_supplier);
        supplierView.setText("供应商：" + (CommonUtils.isEmpty(bean.getSname()) ? "无" : bean.getSname()) + "，场地：" + (CommonUtils.isEmpty(bean.getChandi()) ? "无" : bean.getChandi()));

        TextView nameView = productDetailView.findViewById(R.id.tv_name);
        nameView.setText(bean.getName());

        TextView codeView = productDetailView.findViewById(R.id.tv_code);

        String categoryText = "";
        if (bean.getCateStr().size() > 0) {
            if (bean.getCateStr().size() > 1) {
                // Brackets are stripped and commas become hyphens. The string "[A, B]" becomes "A-
                // B", keeping the space after each comma.
                categoryText = bean.getCateStr().toString().replace("[", "").replace("]", "").replace(",", "-");
            } else {
                categoryText = bean.getCateStr().toString().replace("[", "").replace("]", "");
            }
        }

        String cateText = CommonUtils.isEmpty(categoryText) ? "无类别" : categoryText;

        // categoryText is reused here for the brand text, with a placeholder when the brand is
        // empty.
        categoryText = CommonUtils.isEmpty(bean.getPinpai()) ? "无品牌" : bean.getPinpai();

        codeView.setText(bean.getNumber() + " | " + cateText + " | " + categoryText);

        ImageView iv_close = productDetailView.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productDetailDialog.dismiss();
            }
        });

        // Quantities start at 0 on every open, so amounts from an earlier visit to this product
        // are not added twice.
        for (MaterialProductBean.DataBean.SpecsBean specsBean : bean.getSpecs()) {
            specsBean.setUnit(0);
        }

        RecyclerView specsRecyclerView = productDetailView.findViewById(R.id.rv_list);

        specAdapter = new MaterialProductDescListAdapter(this);

        specAdapter.setSpecs(bean.getSpecs());

        specAdapter.setQuantityType(bean.getInter());

        packingUnit = bean.getPacking();

        specAdapter.setUnit(bean.getPacking());

        specAdapter.setInActivity(this);

        specsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        specsRecyclerView.setAdapter(specAdapter);

        selectedCountView = productDetailView.findViewById(R.id.tv_product_count);

        totalPriceView = productDetailView.findViewById(R.id.tv_all_price);

        updateDetailSummary(bean.getSpecs());

        TextView addView = productDetailView.findViewById(R.id.add);

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addToMall(specAdapter.getSpecs(), bean);
            }
        });

        productDetailDialog.show();
    }

    /**
     * Each spec with a positive quantity is merged into the store under the key of product id,
     * spec id and price. A match adds the units, so 3 stored plus 2 chosen gives 5. Otherwise a
     * new checked entry is inserted. The new bean is built even on a match, but only the insert
     * branch uses it.
     */
    private void addToMall(List<MaterialProductBean.DataBean.SpecsBean> specsBeans, ProductListForWare.DataBean bean) {

        for (MaterialProductBean.DataBean.SpecsBean spec : specsBeans) {

            if (spec.getUnit() > 0) {
                LocalMPBean5 localMPBean5 = new LocalMPBean5();

                localMPBean5.setPid(bean.getId());
                localMPBean5.setPrice(spec.getPrice());
                localMPBean5.setSpid(spec.getId());
                localMPBean5.setUnit(spec.getUnit());
                localMPBean5.setRemark("");
                localMPBean5.setName(bean.getName());
                localMPBean5.setSpec1(spec.getSpec1());
                localMPBean5.setSpec2(spec.getSpec2());
                localMPBean5.setNumber(bean.getNumber());
                localMPBean5.setPacking(bean.getPacking());
                localMPBean5.setInter(bean.getInter());
                localMPBean5.setIsCheck(true);

                if (LocalMPBean5Store.getInstance().exists(bean.getId(), spec.getId(), spec.getPrice())) {
                    LocalMPBean5 temp = LocalMPBean5Store.getInstance().find(bean.getId(), spec.getId(), spec.getPrice());

                    temp.setUnit(temp.getUnit() + spec.getUnit());

                    LocalMPBean5Store.getInstance().update(temp);

                } else {
                    LocalMPBean5Store.getInstance().insert(localMPBean5);
                }
            }

        }

        updateMallSummary(LocalMPBean5Store.getInstance().getAll());

        productDetailDialog.dismiss();

    }

    private void requestProducts(String token, int pageIndex, String pageSize, String shoesCode, String shoesName, String remark, String warehouseId, String sortField, String sortOrder) {

        showLoading("");

        // Recorded when the request is sent and put back if it fails, so load-more counts from
        // the last page requested.
        final int previousPageIndex = this.pageIndex;
        // The field is updated before the response arrives, so onLoadMore reads the page just
        // asked for.
        this.pageIndex = pageIndex;

        // Disposes the previous product observer before creating the next, so its callbacks are
        // replaced by the new request's.
        BaseHttpObserver.disposeObserver(productObserver);

        productObserver = new BaseHttpObserver<ProductListForWare>() {
            @Override
            public void next(ProductListForWare data, int count) {
                // A positive total updates totalCount. Each row is given a one-element spec list
                // from its own sid, price and spec1/spec2, so showProductDetail and addToMall can
                // handle it like a product with several specs.
                if (data.getTotal() > 0) {

                    totalCount = data.getTotal();

                    for (ProductListForWare.DataBean bean : data.getData()) {

                        MaterialProductBean.DataBean.SpecsBean specsBean = new MaterialProductBean.DataBean.SpecsBean();

                        specsBean.setId(bean.getSid());
                        specsBean.setPrice(bean.getPrice());
                        specsBean.setSpec1(bean.getSpec1());
                        specsBean.setSpec2(bean.getSpec2());

                        List<MaterialProductBean.DataBean.SpecsBean> specsBeans = new ArrayList<>();

                        specsBeans.add(specsBean);

                        bean.setSpecs(specsBeans);

                        productList.add(bean);

                    }

                    productAdapter.setProducts(productList);

                    productAdapter.notifyDataSetChanged();

                    float mallTotalPrice = 0;
                    int mallTotalCount = 0;

                    // Repeats the cart total from updateMallSummary over the store's items, but
                    // leaves the cart dialog's empty view and list visibility unchanged.
                    for (LocalMPBean5 mallBean : LocalMPBean5Store.getInstance().getAll()) {
                        if (mallBean.getIsCheck()) {
                            mallTotalPrice += Float.parseFloat(mallBean.getPrice()) * mallBean.getUnit();
                            mallTotalCount++;
                        }
                    }

                    mallCountView.setText("已选" + mallTotalCount + "种商品");
                    mallPriceView.setText("￥" + mallTotalPrice);
                    tv_mall.setText("已选" + mallTotalCount + "种商品");

                    tv_empty.setVisibility(View.GONE);

                    rv_product_list.setVisibility(View.VISIBLE);

                } else {
                    // A zero total sets totalCount to 0, which makes load-more report there are no
                    // more pages, and shows the empty text in place of the list.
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
                MaterialInProductActivity.this.pageIndex = previousPageIndex;
                ToastUtils.showText(e.toString());
            }
        };

        // The page number is sent as a string. categoryId and searchSpec come from fields rather
        // than parameters, so they reflect their values at the moment of the call.
        MaterialManagerModel.getInstance().listProductSpecByWare(token, pageIndex + "", pageSize, shoesCode, shoesName, remark, warehouseId, categoryId, searchSpec, sortField, sortOrder, productObserver);
    }

}
