/*
 * Lists raw-material products from the server ten per page and lets the user put chosen quantities
 * of their specs into a locally stored cart. The list can be filtered by search text in one of
 * three fields, by a category tree and by a sort choice; in selection mode it is also filtered by
 * supplier. onCreate reads the session values and mode, builds every popup and dialog, then loads
 * the category tree and the first page. Each filter change replaces the shared products list and
 * calls loadProducts(1). That method turns searchType and sortIndex into request fields, and the
 * observer in requestProducts appends each page to the same list. The cart lives in
 * LocalMPBean2Store, and the cart labels are always recomputed from it.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter2;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean2;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.LocalMPBean2Store;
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
 * Relies on BaseActivity for showLoading and dismissLoading. The ButterKnife-bound views below
 * must exist in the layout set in onCreate, because ButterKnife.bind fails on a missing required
 * view.
 */
public class EditProductListActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_sort)
    TextView tv_sort;


    private RecyclerView rvUnused;
    private MaterialProductListAdapter productListAdapter;
    private MaterialProductMallListAdapter2 mallAdapter;
    private MaterialProductDescListAdapter descAdapter;
    private CategoryAdapter categoryAdapter;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<MaterialProductBean> productObserver;
    private View viewUnused;
    private SwipeRecyclerView swipeMallList;

    private Dialog dialogUnused;
    private Dialog detailDialog;
    private Dialog mallDialog;
    private Dialog categoryDialog;


    private TextView tvTotalPrice;
    private TextView tvSelectedCount;
    private TextView tvMallEmpty;
    private TextView tvQuantity;
    private TextView tvPrice;


    private View detailView;

    private String companyId;
    private String token;
    /**
     * Supplier id taken from the "sid" extra in mode 1; requestProducts compares each product's
     * supply value with it.
     */
    private String supplyFilter = "";
    private String commonFlag = "";
    private String yearFilter = "2021";
    /**
     * Category id sent with every product request; the reset button in the category dialog sets it
     * back to an empty string.
     */
    private String categoryId = "";
    private String labelText;

    private String searchCode = "";
    private String searchName = "";
    private String searchRemark = "";
    private String sortField = "";
    private String sortOrder = "";
    private String searchOther = "";

    /**
     * 1 searches by code, 2 by name, 3 by remark; the search-type popup sets it and
     * updateSearchParams reads it.
     */
    private int searchType = 1;
    /**
     * Page number of the latest request, starting at 1; load-more asks for pageIndex + 1.
     */
    private int pageIndex;
    /**
     * Total product count from the latest response with a total above zero, or 0 when the server
     * reports none; it drives the page count in onLoadMore.
     */
    private int totalCount;
    /**
     * 0 for browsing and ordering, 1 for picking materials for a supplier; read from the
     * "isSelect" extra and never changed afterwards.
     */
    private int mode = 0;
    private int pendingCount = 0;

    /**
     * Holds every loaded page in order. Each page-1 load first swaps in a new empty list so the
     * observer appends to a clean list, and the adapter is handed this same list.
     */
    private List<MaterialProductBean.DataBean> products = new ArrayList<>();


    private ProductLableBean selectedLabel;

    private ArrayList<String> tags = new ArrayList<>();
    private boolean isFirstLoad = true;
    private int companyUnit;
    /**
     * Packing unit of the product open in the detail dialog; updateDetailSummary appends it to the
     * quantity text.
     */
    private String packing;


    private String jianUnit;
    private String shuangUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0053);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_7f0600a1));
        // A missing token is read as null and still passed to the requests as it is.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        mode = getIntent().getIntExtra("isSelect", 0);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        // Mode 1 relabels the confirm button and sets the supplier filter that requestProducts
        // applies to each product.
        if (mode == 1) {
            tv_addOrder.setText("选好了");
            supplyFilter = getIntent().getStringExtra("sid");
        }

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        // Any editor action, including a hardware key event, starts a fresh page-1 search.
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                products = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });

        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is set here alongside a reload of page 1.
                commonFlag = isChecked ? "1" : "";
                products = new ArrayList<>();
                loadProducts(1);
            }
        });

        // These must run before any load. The product observer writes tvSelectedCount and
        // tvTotalPrice, which initMallDialog looks up, and loadCategories fills categoryAdapter,
        // which initCategoryDialog creates.
        initRefresh();
        initProductList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initMallDialog();
        initSearchTypePopup();

        loadCategories(token, companyId);

        products = new ArrayList<>();
        loadProducts(1);
    }

    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;
    private int sortIndex = 0;
    /**
     * Three entries whose positions become sortIndex: 0 leaves the sort empty, 1 sorts by number
     * descending, 2 sorts by name descending (see updateSortParams).
     */
    private void initSortPopup() {
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("按编号");
        list.add("按名称");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198,null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView rv_sort_list = view.findViewById(R.id.id_7f09039c);
        rv_sort_list.setLayoutManager(new LinearLayoutManager(this));
        rv_sort_list.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns -1 (NO_POSITION) when the row has no adapter
                // position, and the guard skips those clicks.
                int position = rv_sort_list.getChildAdapterPosition(view);
                if (position < 0) return;
                sortIndex = position;
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortPopup.dismiss();
                // A new sort order restarts paging, so results already loaded under the old order
                // are dropped.
                products = new ArrayList<>();
                loadProducts(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Undoes the dimming applied when the popup was shown, whichever way the popup closes.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * On API 19 and above the popup drops below the anchor, shifted 135 px left and 10 px down.
     * The activity window is dimmed to half alpha until the dismiss listener restores it.
     */
    private void showSortPopup(View container) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(container,-135,10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Builds a right-hand drawer dialog two thirds of the screen wide and full height; on a 1080
     * px wide screen the width is 1080 - 1080 / 3 = 720 px.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this,R.layout.layout_7f0c0180,null);
        categoryDialog = new Dialog(this,R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);

        // The layout params exist only because setContentView has already attached categoryView
        // with match-parent params; read before that call they would be null.
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);

        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        // The reset entry clears the category filter, restores the default label, deselects every
        // row with id -1 and reloads from page 1.
        categoryView.findViewById(R.id.id_7f09006e).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "";
                labelText = "分类";
                tv_type.setText(labelText);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                products = new ArrayList<>();
                loadProducts(1);
                categoryDialog.dismiss();
            }
        });


        RecyclerView rv_category_expand = categoryView.findViewById(R.id.rv_list);
        rv_category_expand.setLayoutManager(new LinearLayoutManager(this));
        rv_category_expand.setAdapter(categoryAdapter);
        // A row with children toggles open or closed and also becomes the active filter; a row
        // without children only becomes the filter. Either way the products are reloaded from page
        // 1.
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean bean = categoryAdapter.getItems().get(position);
                    if (!bean.isOpen()) {
                        // Children are inserted directly under their parent at position + 1, so
                        // the tree shows as an indented flat list.
                        categoryAdapter.addItems(bean.getChildren(), position + 1);
                        bean.setOpen(true);
                    } else if (bean.isOpen()) {
                        // collapseCategory closes the branch and returns how many descendant rows
                        // it counted, which is passed as the length of the range starting just
                        // below the parent.
                        categoryAdapter.removeRange(position + 1, collapseCategory(bean, true));
                    }
                    categoryId =  bean.getId()+"";
                    labelText = bean.getLabel();
                    tv_type.setText(labelText);
                    categoryAdapter.setSelectedId(bean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    products = new ArrayList<>();
                    loadProducts(1);
                } else {
                    categoryId = categoryAdapter.getItems().get(position).getId()+"";
                    labelText = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(labelText);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    products = new ArrayList<>();
                    loadProducts(1);
                }
            }
        });

    }
    private View categoryView;

    /**
     * Walks a branch depth-first and returns the number of descendants it visited, visiting every
     * child whether or not it was open. For example, a root with children A (no children) and B
     * (three leaf children) returns 2 + 0 + 3 = 5.
     */
    private int collapseCategory(ChildrenBean bean, boolean isRoot) {
        int count = 0;
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> beans = bean.getChildren();
            count += beans.size();
            // Removes this level's children from the list returned by getItems, matching by
            // equals.
            categoryAdapter.getItems().removeAll(beans);
            for (ChildrenBean beanInner : beans) {
                if (beanInner.isOpen()) {
                    beanInner.setOpen(false);
                }
                count += collapseCategory(beanInner, false);
            }
        }
        // Only the top call clears the flag on the clicked row; deeper rows are cleared in the
        // loop above as the recursion passes them.
        if (isRoot) bean.setOpen(false);
        return count;
    }

    /**
     * A new observer is built for each call, and the previous one is first passed to
     * disposeObserver. The cmpId argument does not reach the request.
     */
    private void loadCategories(String token, String cmpId) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> o, int count) {
                // The response replaces the whole category list, so only top-level rows show until
                // a parent is opened.
                categoryAdapter.setItems(o);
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

    /**
     * Builds the cart bottom sheet at full width and three fifths of the screen height; on a 2000
     * px tall screen that is 2000 - 2000 * 2 / 5 = 1200 px. Its contents are refreshed each time
     * mall() opens it.
     */
    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.layout_7f0c0188,null);
        mallDialog = new Dialog(this,R.style.style_7f1200e6);
        mallDialog.setContentView(mallView);

        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);

        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        swipeMallList = mallView.findViewById(R.id.rv_product_list);

        mallAdapter = new MaterialProductMallListAdapter2(this);
        mallAdapter.setEditListActivity(this);

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f), -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        swipeMallList.addItemDecoration(itemDecoration);// 添加分割线。

        // Every cart row gets one right-side swipe item used for deletion.
        swipeMallList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(EditProductListActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.color_7f06015f));

                swipeRightMenu.addMenuItem(deleteItem);
            }
        });

        swipeMallList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu(); // 先关闭菜单。
                menuBridge.getDirection(); // 左侧还是右侧菜单。
                menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                // The stored entry is deleted by its key first, because that key can only be read
                // while the row is still at this position in the adapter list.
                LocalMPBean2Store.getInstance().deleteById(mallAdapter.getBeans().get(position).getKey());

                mallAdapter.getBeans().remove(position);
                mallAdapter.notifyItemRemoved(position);
                // Counts and totals are recomputed from what is left in the adapter list.
                updateMallSummary(mallAdapter.getBeans());
            }
        });

        swipeMallList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
            }
        });

        tvTotalPrice = mallView.findViewById(R.id.total_price);
        tvSelectedCount = mallView.findViewById(R.id.tv_num);
        tvMallEmpty = mallView.findViewById(R.id.id_7f09045d);

        TextView tvClearMall = mallView.findViewById(R.id.id_7f0900d0);
        tvClearMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After deleteAll the adapter is reloaded from the store rather than cleared
                // locally, so the sheet shows exactly what the store holds.
                LocalMPBean2Store.getInstance().deleteAll();
                mallAdapter.setBeans(LocalMPBean2Store.getInstance().getAll());
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getBeans());
            }
        });

    }

    private View mallView;

    /**
     * Positions 0, 1 and 2 map to searchType 1, 2 and 3 and change the input hint. Choosing a type
     * does not reload; it takes effect on the next search.
     */
    private void initSearchTypePopup() {
        List<String> list = new ArrayList<>();
        list.add("编号");
        list.add("名称");
        list.add("备注");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198,null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        searchTypePopup = new PopupWindow(view);
        searchTypePopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView rv_sort_list = view.findViewById(R.id.id_7f09039c);
        rv_sort_list.setLayoutManager(new LinearLayoutManager(this));
        rv_sort_list.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_sort_list.getChildAdapterPosition(view);
                if (position < 0) return;
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
                if (position == 0) {
                    et_search.setHint("输入原材料编号");
                    searchType = 1;
                } else if (position == 1) {
                    et_search.setHint("输入原材料名称");
                    searchType = 2;
                } else if (position == 2) {
                    et_search.setHint("输入备注");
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

    private PopupWindow searchTypePopup;
    private SortListAdapter searchTypeAdapter;

    private void showSearchTypePopup(View container) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(container,-135,10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * Only sizes and places the bottom dialog, which has the same dimensions as the cart sheet;
     * showProductDetail fills it each time a product is opened.
     */
    private void initTipDialog() { // 商品详情view
        detailView = View.inflate(this, R.layout.layout_7f0c0189,null);
        detailDialog = new Dialog(this,R.style.style_7f1200e6);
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
     * The adapter is given this activity, which exposes showProductDetail and updateDetailSummary
     * as public methods.
     */
    private void initProductList() {
        productListAdapter = new MaterialProductListAdapter(this);
        productListAdapter.setEditActivity(this);
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productListAdapter);
        productListAdapter.setItemListener(new MaterialProductListAdapter.ItemListener() {
            @Override
            public void onItemClick(View view) {
                rv_product_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Search fields are rebuilt before sort fields, then the request goes out with page size "10".
     * That size must stay in step with the divisor of 10 used in onLoadMore.
     */
    private void loadProducts(int index) {
        updateSearchParams();
        updateSortParams();
        requestProducts(token, index, "10", searchCode, searchName, searchRemark, "", sortField, sortOrder);
    }
    /**
     * Maps sortIndex to a server field and direction; for example, sortIndex 2 gives "name" and
     * "desc", and 0 sends both as empty strings.
     */
    private void updateSortParams() {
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
    /**
     * Copies the search box text into exactly one field and blanks the others, so switching the
     * search type never leaves a term from the previous type in the request.
     */
    private void updateSearchParams() {
        if (searchType == 1) {
            searchCode = et_search.getText().toString();
            searchName = "";
            searchOther = "";
            searchRemark = "";
        } else if (searchType == 2) {
            searchCode = "";
            searchName = et_search.getText().toString();
            searchOther = "";
            searchRemark = "";
        } else if (searchType == 3) {
            searchCode = "";
            searchName = "";
            searchOther = "";
            searchRemark = et_search.getText().toString();
        }
    }

    /**
     * The loading indicator shown here is dismissed in complete(). The other argument is forwarded
     * as-is, and loadProducts always passes an empty string.
     */
    private void requestProducts(String token, int index, String pageSize, String searchCode, String searchName, String searchRemark, String other, String sortField, String sortOrder) {
        showLoading("");
        // pageIndex is recorded before the response arrives and put back if the request fails.
        // Load-more reads it to decide the next page.
        pageIndex = index;
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<MaterialProductBean>() {
            @Override
            public void next(MaterialProductBean o, int count) {
                // A total of zero skips the cart recount and the adapter update, and only switches
                // to the empty view.
                if (o.getTotal() > 0) {
                    totalCount = o.getTotal();
                    for (MaterialProductBean.DataBean dataBean : o.getData()) {
                        // A product with no specs gets one placeholder spec with an empty id and
                        // the product's own price, so the detail list and the cart code always
                        // have a row to work on.
                        if (dataBean.getSpecs().size() == 0) {
                            MaterialProductBean.DataBean.SpecsBean specsBean = new MaterialProductBean.DataBean.SpecsBean();
                            specsBean.setId("");
                            specsBean.setPrice(dataBean.getPrice());
                            specsBean.setSpec1("");
                            specsBean.setSpec2("");
                            List<MaterialProductBean.DataBean.SpecsBean> specsBeans = new ArrayList<>();
                            specsBeans.add(specsBean);
                            dataBean.setSpecs(specsBeans);
                        }
                        // 只保留所选供应商或未指定供应商的产品
                        if (mode != 1 || CommonUtils.isEmpty(dataBean.getSupply()) || dataBean.getSupply().equals(supplyFilter)) {
                            products.add(dataBean);
                        }
                    }
                    // The adapter gets the same accumulated list, so page 2 and later show after
                    // the earlier rows.
                    productListAdapter.setProducts(products);
                    productListAdapter.notifyDataSetChanged();

                    // The cart summary is recomputed from the store as the sum of price × unit
                    // over checked entries. For example, entries at "2.5" × 4 and "1" × 3 give
                    // 13.0 and a count of 2. A price that is not numeric makes parseFloat throw.
                    int selectedCount = 0;
                    float totalSum = 0;

                    List<LocalMPBean2> localMPBean2s = LocalMPBean2Store.getInstance().getAll();
                    for (LocalMPBean2 bean : localMPBean2s) {
                        if (bean.getIsCheck()) {
                            totalSum += Float.parseFloat(bean.getPrice())*(bean.getUnit());
                            selectedCount += 1;
                        }
                    }
                    tvSelectedCount.setText("已选"+selectedCount+"种商品");
                    tvTotalPrice.setText("￥"+totalSum);
                    tv_mall.setText("已选"+selectedCount+"种商品");
                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);
                } else {
                    // Rows loaded earlier stay in products; they are only hidden behind the empty
                    // view.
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
                pageIndex = index - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page number goes out as a string, and categoryId is read from the field at call time
        // rather than passed in.
        MaterialManagerModel.getInstance().listProduct(token, index+"", pageSize, searchCode, searchName, searchRemark, other, categoryId, sortField, sortOrder, productObserver);
    }


    /**
     * Pull-to-refresh reloads page 1, and finishRefresh is called right away instead of when the
     * response arrives.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                products = new ArrayList<>();
                loadProducts(1);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ceiling division by the page size of 10. For example, totalCount 25 gives 2 + 1
                // = 3 pages, so at pageIndex 3 the next page, 4, is past the end and the toast is
                // shown. A totalCount of 0 gives 0 pages, so every load-more attempt stops here.
                int totalPage = totalCount / 10;
                if (totalCount % 10 > 0) totalPage += 1;
                if ((pageIndex + 1) > totalPage) {
                    ToastUtils.showText("暂无更多！");
                    refreshlayout.finishLoadMore();
                    return;
                }
                loadProducts(pageIndex + 1);
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * In mode 0, opening AddMaterialActivity needs a "materialOrderAdd" entry in the local
     * permission store. In mode 1 the activity closes with result code 2 and an empty intent.
     */
    @OnClick({R.id.tv_addOrder})
    public void addOrder() {
        if (mode == 0) {
            if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                startActivity(new Intent(this, AddMaterialActivity.class));
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (mode == 1) {
            Intent intent = new Intent();
            setResult(2,intent);
            finish();
        }
    }

    public void back(View view) {
        finish();
    }


    @OnClick({R.id.iv_close})
    public void close() {
        // Clearing the text and reloading page 1 drops the text filter, while the category and
        // sort choices stay as they are.
        et_search.setText("");
        products = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick({R.id.tv_sort})
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    /**
     * Changes the alpha of the whole activity window; the popups set 0.5 while showing and their
     * dismiss listeners put back 1.0.
     */
    public void setWindowAlpha(float light) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = light;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Uses the same checked price × unit sum as requestProducts. The float is concatenated
     * directly, so 13 prints as "￥13.0", while an empty list shows the fixed "￥0.00" text and the
     * empty view.
     */
    public void updateMallSummary(List<LocalMPBean2> mallBeans) {
        if (mallBeans.size() > 0) {
            float totalSum = 0;
            int selectedCount = 0;
            for (LocalMPBean2 bean : mallBeans) {
                if (bean.getIsCheck()) {
                    totalSum += Float.parseFloat(bean.getPrice())*(bean.getUnit());
                    selectedCount += 1;
                }
            }
            tvSelectedCount.setText("已选"+selectedCount+"种商品");
            tvTotalPrice.setText("￥"+totalSum);
            tv_mall.setText("已选"+selectedCount+"种商品");
            tvMallEmpty.setVisibility(View.GONE);
            swipeMallList.setVisibility(View.VISIBLE);
        } else {
            tvSelectedCount.setText("已选0种商品");
            tvTotalPrice.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            tvMallEmpty.setVisibility(View.VISIBLE);
            swipeMallList.setVisibility(View.GONE);
        }
    }

    /**
     * Adds each spec with a quantity above zero to the store. A stored entry with the same product
     * id, spec id and price gets its unit increased (3 stored plus 2 chosen gives 5); otherwise a
     * new checked entry is inserted. Because the price is part of the match, one spec at two
     * prices gives two entries.
     */
    private void addSpecsToCart(List<MaterialProductBean.DataBean.SpecsBean> specs, MaterialProductBean.DataBean dataBean) {
        for (MaterialProductBean.DataBean.SpecsBean spec : specs) {
            if (spec.getUnit() > 0) {
                LocalMPBean2 localMPBean2 = new LocalMPBean2();
                localMPBean2.setPid(dataBean.getId());
                localMPBean2.setPrice(spec.getPrice());
                localMPBean2.setSpid(spec.getId());
                localMPBean2.setUnit(spec.getUnit());
                localMPBean2.setRemark("");
                localMPBean2.setName(dataBean.getName());
                localMPBean2.setSpec1(spec.getSpec1());
                localMPBean2.setSpec2(spec.getSpec2());
                localMPBean2.setNumber(dataBean.getNumber());
                localMPBean2.setPacking(dataBean.getPacking());
                localMPBean2.setInter(dataBean.getInter());
                localMPBean2.setIsCheck(true);
                if (LocalMPBean2Store.getInstance().exists(dataBean.getId(), spec.getId(), spec.getPrice())) {
                    LocalMPBean2 localMPBean2Stored = LocalMPBean2Store.getInstance().find(dataBean.getId(), spec.getId(), spec.getPrice());
                    localMPBean2Stored.setUnit(localMPBean2Stored.getUnit() + spec.getUnit());
                    LocalMPBean2Store.getInstance().update(localMPBean2Stored);
                } else {
                    LocalMPBean2Store.getInstance().insert(localMPBean2);
                }
            }
        }
        // Refreshes the cart labels from the store before closing the detail dialog.
        updateMallSummary(LocalMPBean2Store.getInstance().getAll());
        detailDialog.dismiss();
    }

    /**
     * Sums the chosen units and price × unit over every spec. For example, 2 × "1.5" plus 1 × "4"
     * gives a quantity of 3.0 and a total of 7.0, and the total is then passed through the
     * CommonUtils formatters. This needs tvQuantity, tvPrice and packing, which showProductDetail
     * sets before its first call here.
     */
    public void updateDetailSummary(List<MaterialProductBean.DataBean.SpecsBean> specs) {
        float totalSum = 0;
        float selectedCount = 0;
        for (int i = 0; i < specs.size(); i++) {
            float count = specs.get(i).getUnit();
            selectedCount += count;
            totalSum += Float.parseFloat(specs.get(i).getPrice())*(count);
        }
        tvQuantity.setText("已选数量"+selectedCount + packing);
        String priceStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalSum));
        String formatStr = CommonUtils.formatSignedAmount(priceStr);
        tvPrice.setText("￥" +formatStr);
    }

    /**
     * Each opening reloads the adapter from the store and reattaches the layout manager and
     * adapter. The listeners set below replace those from earlier openings instead of stacking.
     */
    @OnClick({R.id.tv_mall})
    public void mall() {
        mallAdapter.setBeans(LocalMPBean2Store.getInstance().getAll());
        swipeMallList.setLayoutManager(new LinearLayoutManager(this));
        swipeMallList.setAdapter(mallAdapter);
        updateMallSummary(mallAdapter.getBeans());
        // This local checkbox is the select-all box inside the cart sheet; it hides the ck_common
        // field and checks or unchecks every cart entry before recounting.
        CheckBox ck_common = mallView.findViewById(R.id.ck_common);
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (LocalMPBean2 bean : mallAdapter.getBeans()) {
                    bean.setIsCheck(isChecked);
                }
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getBeans());
            }
        });
        mallView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallDialog.dismiss();
            }
        });

        // The confirm button's label and action follow mode, matching addOrder: mode 0 opens the
        // order screen if the permission entry exists, and mode 1 returns result code 2.
        TextView tv_ok = mallView.findViewById(R.id.confirm);
        if (mode == 0) {
            tv_ok.setText("立即下单");
        } else if (mode == 1) {
            tv_ok.setText("选好了");
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 0) {
                    if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                        Intent intent = new Intent(EditProductListActivity.this, AddMaterialActivity.class);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts the cart from the store whenever the screen comes back, so the label follows
        // changes made on other screens. On the first start the views already exist because
        // onCreate built the cart sheet.
        updateMallSummary(LocalMPBean2Store.getInstance().getAll());

    }

    @OnClick({R.id.tv_search_type})
    public void search_type() {
        showSearchTypePopup(tv_search_type);
    }

    @OnClick({R.id.tv_type})
    public void type() {// 选择种类
        categoryDialog.show();
    }

    /**
     * Starts a new search from page 1 using the current text and search type.
     */
    @OnClick({R.id.id_7f090360})
    public void search() {
        products = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Fills and shows the detail dialog for one product; the product's spec quantities are reset
     * so each opening starts from nothing chosen.
     */
    public void showProductDetail(MaterialProductBean.DataBean dataBean) {
        TextView tv_supply_place = detailView.findViewById(R.id.id_7f090398);
        tv_supply_place.setText("供应商："+(CommonUtils.isEmpty(dataBean.getSname())?"无":dataBean.getSname()+"")+
                "，场地："+(CommonUtils.isEmpty(dataBean.getChandi())?"无":dataBean.getChandi()+""));

        TextView tv_detail_product_name = detailView.findViewById(R.id.id_7f0902be);
        tv_detail_product_name.setText(dataBean.getName());

        // The category list's toString form "[a, b]" loses its brackets, and when there is more
        // than one entry its commas become dashes. For example, [Leather, Sole] becomes "Leather-
        // Sole" and [Leather] becomes "Leather"; an empty list gives "" and then the no-category
        // text.
        String tag = dataBean.getCateStr().size() > 0 ? dataBean.getCateStr().size() > 1 ? dataBean.getCateStr().toString().replace("[","")
                .replace("]","")
                .replace(",", "-") : dataBean.getCateStr().toString().replace("[","").replace("]","") : "";
        String brand = CommonUtils.isEmpty(dataBean.getPinpai()) ? "无品牌" : dataBean.getPinpai();

        if (CommonUtils.isEmpty(tag)) {
            tag = "无类别";
        }
        TextView tv_detail_product_number_tag_brand = detailView.findViewById(R.id.tv_number);
        tv_detail_product_number_tag_brand.setText(dataBean.getNumber()+" | "+tag +" | "+ brand);

        ImageView iv_close = detailView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });


        // Every spec's unit is set to 0 on the product object itself, which is shared with the
        // products list. As a result addSpecsToCart only adds what was chosen in this opening.
        for (MaterialProductBean.DataBean.SpecsBean spec : dataBean.getSpecs()) {
            spec.setUnit(0);
        }

        RecyclerView rv_product_desc = detailView.findViewById(R.id.rv_list);
        // A new adapter is made on each opening, bound to this product's spec list, quantity type
        // and packing unit.
        descAdapter = new MaterialProductDescListAdapter(this);
        descAdapter.setSpecs(dataBean.getSpecs());
        descAdapter.setQuantityType(dataBean.getInter());

        // packing must be set before updateDetailSummary below, which appends it to the quantity
        // text.
        packing = dataBean.getPacking();
        descAdapter.setUnit(dataBean.getPacking());
        descAdapter.setEditActivity(this);
        rv_product_desc.setLayoutManager(new LinearLayoutManager(this));
        rv_product_desc.setAdapter(descAdapter);

        tvQuantity = detailView.findViewById(R.id.tv_num);
        tvPrice = detailView.findViewById(R.id.tv_total_p_price);
        updateDetailSummary(dataBean.getSpecs());

        TextView tv_add = detailView.findViewById(R.id.add);
        // The listener captures this product and replaces the one from the previous opening, so
        // Add always works on the product shown.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSpecsToCart(descAdapter.getSpecs(), dataBean);

            }
        });
        detailDialog.show();
    }

}
