/*
 * Shows a paged, filterable list of material products fetched through MaterialManagerModel, lets
 * the user enter quantities per spec in a detail dialog, and collects them as lines in the
 * LocalMPBean3Store cart shown in a bottom dialog. onCreate reads the token, mode and units from
 * SpUtils and the intent, builds every dialog and popup, then loads categories and page 1. Each
 * search, filter, sort or pull-to-refresh replaces products with a new list and calls
 * loadProducts(1). loadProducts copies the search box and the sort choice into the keyword and
 * sort fields before queryProducts sends the request, and load-more appends the next page to the
 * same list. Mode 1 keeps only products from one supplier and finishes with result code 2 instead
 * of opening AddMaterialActivity.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter3;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean3;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.LocalMPBean3Store;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/*原料列表编辑*/
public class EditProductListActivity2 extends BaseActivity {

    /**
     * Label of the current search field, set from the search type popup.
     */
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * While checked, commonFlag is "1"; each toggle reloads page 1.
     */
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    /**
     * Visible only while et_search has focus; clicking it clears the box and reloads page 1.
     */
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Shown in place of rv_product_list when a query reports a total of 0.
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Shows the number of checked cart lines; clicking it opens the cart dialog.
     */
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    /**
     * Reads "选好了" in mode 1. It opens the order screen in mode 0 and returns to the caller in mode
     * 1.
     */
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    //账户
    private String token;
    /**
     * Read from the SpUtils key "shoes_cmp", with an empty default.
     */
    private String company;



    //筛选条件
    private String categoryLabel;  /*分类标签*/
    /**
     * Set from the intent extra "sid" in mode 1; queryProducts keeps only products whose supplier
     * equals it or is empty.
     */
    private String supplierId = "";
    /**
     * "1" while ck_common is checked, otherwise empty.
     */
    private String commonFlag = "";
    private String year = "2021";
    /**
     * Sent with every product query as the id of the chosen category in text form; the reset
     * button sets it back to empty.
     */
    private String categoryId = "";
    /**
     * This keyword and the next two are filled by updateSearchParams, and only the one matching
     * searchType holds the box text.
     */
    private String numberKeyword = "";
    private String nameKeyword = "";
    private String remarkKeyword = "";
    /**
     * Both this field and sortOrder are derived from sortIndex by updateSortParams before each
     * request.
     */
    private String sortField = "";
    private String sortOrder = "";
    private String spareKeyword = "";
    //接口
    private BaseHttpObserver<MaterialProductBean> productObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;


    /**
     * Server total from the last non-empty response. onLoadMore divides it by the page size of 10
     * to find the page count.
     */
    private int totalCount;
    /**
     * Last requested page, starting at 1; queryProducts sets it and its error handler lowers it by
     * one.
     */
    private int page = 0;
    /**
     * From the intent extra "isSelect": 0 opens orders, 1 selects products for one supplier and
     * returns.
     */
    private int mode = 0;
    private int reserved = 0;
    private int companyUnit;
    /**
     * 1 searches by number, 2 by name, 3 by remark; the search type popup sets it from positions 0
     * to 2.
     */
    private int searchType = 1;
    /**
     * Position chosen in the sort popup; updateSortParams maps it to sortField and sortOrder.
     */
    private int sortIndex;

    //适配器
    private CategoryAdapter categoryAdapter;
    private MaterialProductListAdapter productAdapter;
    private MaterialProductDescListAdapter descAdapter;
    private MaterialProductMallListAdapter3 mallAdapter;
    private SortListAdapter sortAdapter;
    private SortListAdapter searchTypeAdapter;

    //列表数据
    private List<MaterialProductBean.DataBean> products = new ArrayList<>();

    //页面视图元素

    private View mallView, detailView, categoryView;
    /**
     * emptyText, countText and priceText come from the cart dialog; quantityText and amountText
     * are looked up again in the detail view by every showDetail call.
     */
    private TextView emptyText, countText, priceText, amountText, quantityText;

    private Dialog detailDialog, categoryDialog, mallDialog, pendingDialog;

    private PopupWindow sortPopup, searchTypePopup;



    private boolean spareFlag = true;

    /**
     * packing is set by showDetail from the shown product and appended to the detail quantity
     * text.
     */
    private String pieceUnit, pairUnit, packing;

    /**
     * The cart list inside the cart dialog; its rows can be swiped to reveal a delete item.
     */
    private SwipeRecyclerView mallList;
    private View headerView;
    private RecyclerView listView;
    private ProductLableBean label;
    private ArrayList<String> spareList = new ArrayList<>();



    /**
     * Binds the product list to its adapter and passes this activity to the adapter.
     */
    private void initProductList() {
        productAdapter = new MaterialProductListAdapter(this);
        productAdapter.setEditActivity2(this);
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
        productAdapter.setItemListener(new MaterialProductListAdapter.ItemListener() {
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
     * Adds each spec that has a positive unit to the cart store. A spec that matches an existing
     * line by product id, spec id and price adds its units to that line, so 2 stored units plus 3
     * entered units give 5. Afterwards it recomputes the summary from the whole store and closes
     * the detail dialog.
     */
    private void addSpecsToCart(List<MaterialProductBean.DataBean.SpecsBean> specs, MaterialProductBean.DataBean dataBean) {
        for (MaterialProductBean.DataBean.SpecsBean spec : specs) {
            // showDetail zeroes every unit first, so only the specs whose quantity the user raised
            // pass this check.
            if (spec.getUnit() > 0) {

                // The new line is built for every positive spec but is stored only when no
                // matching line exists; it is checked and its remark is empty.
                LocalMPBean3 localMPBean = new LocalMPBean3();
                localMPBean.setPid(dataBean.getId());
                localMPBean.setPrice(spec.getPrice());
                localMPBean.setSpid(spec.getId());
                localMPBean.setUnit(spec.getUnit());
                localMPBean.setRemark("");
                localMPBean.setName(dataBean.getName());
                localMPBean.setSpec1(spec.getSpec1());
                localMPBean.setSpec2(spec.getSpec2());
                localMPBean.setNumber(dataBean.getNumber());
                localMPBean.setPacking(dataBean.getPacking());
                localMPBean.setInter(dataBean.getInter());
                localMPBean.setIsCheck(true);
                // Price is part of the match, so the same spec at a different price becomes a
                // separate cart line.
                if (LocalMPBean3Store.getInstance().exists(dataBean.getId(), spec.getId(), spec.getPrice())) {
                    LocalMPBean3 localMPBean3 = LocalMPBean3Store.getInstance().find(dataBean.getId(), spec.getId(), spec.getPrice());
                    localMPBean3.setUnit(localMPBean3.getUnit() + spec.getUnit());
                    LocalMPBean3Store.getInstance().update(localMPBean3);
                } else {
                    LocalMPBean3Store.getInstance().insert(localMPBean);
                }
            }
        }
        // The summary counts every stored line, not only the ones just added.
        List<LocalMPBean3> localProductInfoBeans = LocalMPBean3Store.getInstance().getAll();
        refreshCartSummary(localProductInfoBeans);
        detailDialog.dismiss();
    }

    /**
     * Reads the search box and sort choice before each request, so text typed but never submitted
     * also applies to later load-more or category changes. The page size "10" matches the divisor
     * in onLoadMore, and the spare keyword argument is always empty.
     */
    private void loadProducts(int page) {
        updateSearchParams();
        updateSortParams();
        queryProducts(token, page, "10", numberKeyword, nameKeyword, remarkKeyword, "", sortField,sortOrder);
    }

    // Collapses the children of a category and returns how many rows were removed
    private int collapseChildren(ChildrenBean parent, boolean self) {
        int count = 0;
        // Counts the direct children plus, recursively, the rows of any open child. For example,
        // two children where one is open with three of its own gives 5.
        if (parent.getChildren().size() > 0) {
            List<ChildrenBean> children = parent.getChildren();
            count += children.size();
            categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean child : children) {
                if (child.isOpen()) {
                    child.setOpen(false);
                    // The child is closed before the recursion, which is why the recursive call
                    // passes self as false.
                    count += collapseChildren(child, false);
                }
            }
        }
        if (self) {
            parent.setOpen(false);
        }
        return count;
    }

    /**
     * Replaces the category adapter's items with the returned top-level list and redraws the whole
     * list. Errors are shown as a toast of the exception text.
     */
    private void loadCategories(String token, String company) {
        // Any earlier category observer is disposed before a new request starts.
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> entity, int count) {
                categoryAdapter.setItems(entity);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showText(ex.toString());
            }
        };
        MaterialManagerModel.getInstance().getProdClassify(token, categoryObserver);
    }

    /**
     * Shows the loading indicator, disposes the previous product observer and sends one page
     * request. rows is the page size as text, and the category and sort arguments come from fields
     * while the keywords come from the caller.
     */
    private void queryProducts(String token, int page, String rows, String number, String name, String text, String spare, String sortField, String sortOrder) {
        showLoading("");
        // page is recorded when the request is sent and stepped back if it fails, and onLoadMore
        // counts the next page from this value.
        this.page = page;
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<MaterialProductBean>() {
            @Override
            public void next(MaterialProductBean result, int msgCode) {
                // A zero total sets totalCount to 0 and hides the list behind the empty text.
                if (result.getTotal() > 0) {
                    totalCount = result.getTotal();
                    for (MaterialProductBean.DataBean product : result.getData()) {
                        // A product without specs gets one synthetic spec with an empty id and the
                        // product's own price, so the detail dialog and the cart always have at
                        // least one row. Its id "" is then part of the cart match key.
                        if (product.getSpecs().size() == 0) {
                            MaterialProductBean.DataBean.SpecsBean specsBean = new MaterialProductBean.DataBean.SpecsBean();
                            specsBean.setId("");
                            specsBean.setPrice(product.getPrice());
                            specsBean.setSpec1("");
                            specsBean.setSpec2("");
                            List<MaterialProductBean.DataBean.SpecsBean> specsBeanList = new ArrayList<>();
                            specsBeanList.add(specsBean);
                            product.setSpecs(specsBeanList);
                        }
                        // In select mode, keeps products whose supplier equals supplierId or is
                        // empty. Mode 0 keeps every product.
                        if (mode != 1 || CommonUtils.isEmpty(product.getSupply()) || product.getSupply().equals(supplierId)) {
                            // Results are appended, so a page-1 load depends on the caller having
                            // replaced products first.
                            products.add(product);
                        }
                    }
                    productAdapter.setProducts(products);
                    productAdapter.notifyDataSetChanged();

                    // Recomputes the cart summary the same way refreshCartSummary does, but
                    // without its empty-cart branch. For example, 2 checked units at "3.5" add
                    // 7.0. A non-numeric stored price throws NumberFormatException here.
                    int count = 0;
                    double price = 0;
                    List<LocalMPBean3> localProductInfoBeans = LocalMPBean3Store.getInstance().getAll();
                    for (LocalMPBean3 item : localProductInfoBeans) {
                        if (item.getIsCheck()) {
                            count++;
                            price += Double.parseDouble(item.getPrice()) * item.getUnit();
                        }
                    }
                    countText.setText("已选" + count + "种商品");
                    priceText.setText("￥" + CommonUtils.formatPrice(price));
                    tv_mall.setText("已选" + count + "种商品");
                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);
                } else {
                    // With totalCount at 0, onLoadMore finds no further page and shows "暂无更多！".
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
            public void error(ApiException ex) {
                // For example, a failed request for page 3 sets page to 2, so the next load-more
                // asks for page 3 again.
                EditProductListActivity2.this.page = page - 1;
                ToastUtils.showText(ex.toString());
            }
        };

        // The page number is sent as decimal text.
        MaterialManagerModel.getInstance().listProduct(token, ""+page, rows, number, name, text, spare, categoryId,sortField,sortOrder, productObserver);
    }

    /**
     * Builds the category drawer: a right-aligned dialog that fills the screen height and two
     * thirds of its width, so a 1080 px wide screen gives 1080 − 360 = 720 px.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.layout_7f0c0180, null);
        categoryDialog = new Dialog(this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);

        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);

        Window window = categoryDialog.getWindow();
        window.setGravity(Gravity.END);
        window.setWindowAnimations(R.style.style_7f1200f6);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close = (ImageView) categoryView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });

        TextView tv_reset = (TextView) categoryView.findViewById(R.id.id_7f09006e);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the category filter, restores the label "分类", clears the highlight
                // with −1 and reloads page 1.
                categoryId = "";
                categoryLabel = "分类";
                tv_type.setText(categoryLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                products = new ArrayList<>();
                loadProducts(1);
                categoryDialog.dismiss();
            }
        });

        RecyclerView listView = (RecyclerView) categoryView.findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // A category that has children toggles its expansion and also becomes the filter.
                // A leaf only becomes the filter. Both paths clear products and reload page 1.
                if (categoryAdapter.getItems().get(pos).getChildren().size() > 0) {
                    ChildrenBean item = categoryAdapter.getItems().get(pos);
                    if (!item.isOpen()) {
                        // Children are inserted directly below their parent at pos + 1, which is
                        // the range the collapse branch removes.
                        categoryAdapter.addItems(item.getChildren(), pos + 1);
                        item.setOpen(true);
                    } else if (item.isOpen()) {
                        int count = collapseChildren(item, true);
                        categoryAdapter.removeRange(pos + 1, count);
                    }
                    // The numeric id is turned into text for the query.
                    categoryId = item.getId() + "";
                    categoryLabel = item.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(item.getId());
                    categoryAdapter.notifyDataSetChanged();
                    products = new ArrayList<>();
                    loadProducts(1);
                } else {
                    categoryId = categoryAdapter.getItems().get(pos).getId() + "";
                    categoryLabel = categoryAdapter.getItems().get(pos).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(pos).getId());
                    categoryAdapter.notifyDataSetChanged();
                    products = new ArrayList<>();
                    loadProducts(1);
                }

            }
        });
    }

    /**
     * Builds the cart dialog anchored at the bottom, full width and three fifths of the screen
     * height. Integer arithmetic applies, so a 2000 px height gives 2000 − 800 = 1200 px.
     */
    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.layout_7f0c0188, null);
        mallDialog = new Dialog(this, R.style.style_7f1200e6);
        mallDialog.setContentView(mallView);

        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);

        Window window = mallDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.style_7f1200e7);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mallList = (SwipeRecyclerView) mallView.findViewById(R.id.rv_product_list);
        mallAdapter = new MaterialProductMallListAdapter3(this);
        mallAdapter.setProductListActivity(this);

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f), -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        mallList.addItemDecoration(itemDecoration);
        // Each row gets one right-side swipe item labelled "删除".
        mallList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem closeItem = new SwipeMenuItem(EditProductListActivity2.this);
                closeItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                closeItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                closeItem.setBackground(R.color.color_7f06012c);
                closeItem.setText("删除");
                closeItem.setTextColor(getResources().getColor(R.color.color_7f06015f));
                rightMenu.addMenuItem(closeItem);
            }
        });
        mallList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // Deletes the store line by its key, removes the same position from the adapter
                // list, then recomputes the summary from the adapter items that remain.
                LocalMPBean3Store.getInstance().deleteById(mallAdapter.getItems().get(position).getKey());
                mallAdapter.getItems().remove(position);
                mallAdapter.notifyItemRemoved(position);
                refreshCartSummary(mallAdapter.getItems());
            }
        });
        mallList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }
        });

        // refreshCartSummary and queryProducts write to these views, so this method must run
        // before the first load or summary; onCreate calls it before loadProducts.
        priceText = (TextView) mallView.findViewById(R.id.total_price);
        countText = (TextView) mallView.findViewById(R.id.tv_num);
        emptyText = (TextView) mallView.findViewById(R.id.id_7f09045d);

        TextView clear = (TextView) mallView.findViewById(R.id.id_7f0900d0);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the store and then reloads the adapter from it, so the list and
                // the summary show an empty cart.
                LocalMPBean3Store.getInstance().deleteAll();
                mallAdapter.setItems(LocalMPBean3Store.getInstance().getAll());
                mallAdapter.notifyDataSetChanged();
                refreshCartSummary(mallAdapter.getItems());
            }
        });
    }

    /**
     * Builds the sort popup with three entries, and the tapped position becomes sortIndex. The
     * popup is focusable, so a tap outside dismisses it, and dismissal restores full window
     * opacity.
     */
    private void initSortPopup() {
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("按编号");
        list.add("按名称");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition gives −1 for a view with no bound position; such taps
                // are ignored.
                int pos = recyclerView.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                sortIndex = pos;
                sortAdapter.setSelectedPosition(pos);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(pos));
                sortPopup.dismiss();
                // A sort change starts again from an empty list at page 1.
                products = new ArrayList<>();
                loadProducts(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied by showSortPopup.
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Maps sortIndex to the query's sort field and direction; index 1, for example, gives "number"
     * "desc". Index 0 sends both as empty, and any index outside 0 to 4 leaves the previous values
     * in place.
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
     * Creates only the detail dialog's shell, sized like the cart dialog. showDetail fills its
     * content each time it is opened.
     */
    private void initTipDialog() {
        detailView = View.inflate(this, R.layout.layout_7f0c0189, null);
        detailDialog = new Dialog(this, R.style.style_7f1200e6);
        detailDialog.setContentView(detailView);

        ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        detailView.setLayoutParams(layoutParams);

        Window window = detailDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.style_7f1200e7);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    /**
     * The showAsDropDown overload with a gravity argument exists from API 19 (KITKAT), hence the
     * check. The offsets place the popup 135 px left of the anchor and 10 px below it, and the
     * window is dimmed to half opacity while it is open.
     */
    private void showSortPopup(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * In mode 0 the order screen opens only when LocalPermissionBeanStore holds an entry named
     * "materialOrderAdd"; otherwise a no-permission toast appears. In mode 1 the activity finishes
     * with result code 2 and an empty intent, and the chosen lines stay in LocalMPBean3Store.
     */
    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        if (mode == 0) {
            if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                startActivity(new Intent(this, AddMaterialActivity.class));
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (mode == 1) {
            setResult(2, new Intent());
            finish();
        }
    }

    /**
     * Builds the search type popup. Positions 0, 1 and 2 set searchType to 1, 2 and 3 and change
     * the box hint to match. Choosing a type does not reload anything; it applies on the next
     * loadProducts.
     */
    private void initSearchTypePopup() {
        List<String> list = new ArrayList<>();
        list.add("编号");
        list.add("名称");
        list.add("备注");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0198, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        searchTypePopup = new PopupWindow(view);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int pos = recyclerView.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(pos);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(pos));
                if (pos == 0) {
                    et_search.setHint("输入原材料编号");
                    searchType = 1;

                } else if (pos == 1) {
                    et_search.setHint("输入原材料名称");
                    searchType = 2;
                } else if (pos == 2) {
                    et_search.setHint("输入备注");
                    searchType = 3;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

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
     * Places the box text only in the keyword for the current searchType and clears the others;
     * spareKeyword is always cleared. For example, searchType 2 with "布" gives nameKeyword "布" and
     * empty number and remark keywords.
     */
    private void updateSearchParams() {
        if (searchType == 1) {
            numberKeyword = et_search.getText().toString();
            nameKeyword = "";
            spareKeyword = "";
            remarkKeyword = "";
        } else if (searchType == 2) {
            numberKeyword = "";
            nameKeyword = et_search.getText().toString();
            spareKeyword = "";
            remarkKeyword = "";
        } else if (searchType == 3) {
            numberKeyword = "";
            nameKeyword = "";
            spareKeyword = "";
            remarkKeyword = et_search.getText().toString();
        }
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
     * Runs the current search from page 1 with a fresh list.
     */
    @OnClick(R.id.id_7f090360)
    public void search() {
        products = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // With the text cleared, the reload sends an empty keyword for the current search type.
        et_search.setText("");
        products = new ArrayList<>();
        loadProducts(1);
    }


    /**
     * Changes the alpha of the whole activity window; the popups use 0.5 to dim the screen behind
     * them and 1 to restore it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    public void refreshCartSummary(List<LocalMPBean3> localProductInfoBeans) {
        // Counts checked lines, not units, and sums price times units. The sum is printed with two
        // decimals (for example "￥10.00"), as an empty cart's fixed "￥0.00".
        if (localProductInfoBeans.size() > 0) {
            // Both branches also switch the cart dialog between its list and its empty text and
            // update tv_mall. Emptiness is judged on the list passed in, which callers take from
            // the store or from the cart adapter.
            int p = 0;
            double amount = 0;

            for (LocalMPBean3 item : localProductInfoBeans) {
                if (item.getIsCheck()) {
                    p += 1;
                    amount += Double.parseDouble(item.getPrice()) * item.getUnit();
                }
            }
            countText.setText("已选" + p + "种商品");
            priceText.setText("￥" + CommonUtils.formatPrice(amount));
            tv_mall.setText("已选" + p + "种商品");
            emptyText.setVisibility(View.GONE);
            mallList.setVisibility(View.VISIBLE);
        } else {
            countText.setText("已选0种商品");
            priceText.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            emptyText.setVisibility(View.VISIBLE);
            mallList.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the cart adapter from the store each time it opens, then sets up the select-all
     * checkbox, the close icon and the confirm button. Setting these listeners again on each open
     * replaces the earlier ones.
     */
    @OnClick(R.id.tv_mall)
    public void mall() {
        mallAdapter.setItems(LocalMPBean3Store.getInstance().getAll());
        mallList.setLayoutManager(new LinearLayoutManager(this));
        mallList.setAdapter(mallAdapter);
        refreshCartSummary(mallAdapter.getItems());
        CheckBox checkBox = mallView.findViewById(R.id.ck_common);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Select-all sets the check flag on every cart row and recomputes the count and
                // total from them.
                for (LocalMPBean3 item : mallAdapter.getItems()) {
                    item.setIsCheck(b);
                }
                mallAdapter.notifyDataSetChanged();
                refreshCartSummary(mallAdapter.getItems());
            }
        });

        ImageView imageView = mallView.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mallDialog.dismiss();
            }
        });

        TextView btn_order = (TextView) mallView.findViewById(R.id.confirm);
        // The button label follows mode, and its click handler uses the same permission and result
        // rules as addOrder.
        if (mode == 0) {
            btn_order.setText("立即下单");
        } else if (mode == 1) {
            btn_order.setText("选好了");
        }

        btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                        Intent intent = new Intent(EditProductListActivity2.this, AddMaterialActivity.class);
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
     * Pull-to-refresh clears the list and reloads page 1; finishRefresh is called right after the
     * request is sent, without waiting for the response.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                products = new ArrayList<>();
                loadProducts(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page count is totalCount divided by 10, rounded up, so 23 rows give 2 + 1 = 3
                // pages. When page is 3, asking for page 4 shows "暂无更多！" instead of sending a
                // request.
                int totalPages = totalCount / 10;
                if (totalCount % 10 > 0) {
                    totalPages++;
                }
                if (page + 1 > totalPages) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(page + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Sums units and price times units over every spec of the product shown in the detail dialog.
     * Unlike the cart summary, it has no check flag and no empty branch, so an empty list gives a
     * quantity of 0.0.
     */
    public void refreshDetailSummary(List<MaterialProductBean.DataBean.SpecsBean> specsBeans) {
        float quantity = 0;
        double total = 0;
        for (int i = 0; i < specsBeans.size(); i++) {
            float unit = specsBeans.get(i).getUnit();
            quantity += unit;
            String price = specsBeans.get(i).getPrice();
            // Each spec price is parsed as a number, so a non-numeric price throws
            // NumberFormatException. For example, 4 units at "2.5" adds 10.0.
            total += Double.parseDouble(price) * unit;
        }
        // quantity is a float, so a whole quantity prints with a fraction, for example "3.0".
        quantityText.setText("已选数量" + quantity + packing);
        String result = CommonUtils.toPlainNumber(CommonUtils.formatPrice(total));
        amountText.setText("￥" + CommonUtils.formatSignedAmount(result));
    }

    /**
     * The setup order matters. ButterKnife.bind must run before any bound view is used, and every
     * dialog and popup must be built before loadProducts, whose response writes into cart dialog
     * views. The token defaults to null when it is not stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0054);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_7f0600a1));
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        mode = getIntent().getIntExtra("isSelect", 0);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        if (mode == 1) {
            tv_addOrder.setText("选好了");
            // getStringExtra returns null when "sid" is missing. supplierId is then null, so
            // equals never matches and only products with an empty supplier are kept.
            supplierId = getIntent().getStringExtra("sid");
        }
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
        // Any editor action reloads page 1. Returning false leaves the event unconsumed, so the
        // default handling for the action still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                products = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                commonFlag = b ? "1" : "";
                products = new ArrayList<>();
                loadProducts(1);
            }
        });
        initRefresh();
        initProductList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initMallDialog();
        initSearchTypePopup();
        loadCategories(token, company);
        // A fresh list makes the first page start empty.
        products = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Recomputes the cart summary from the store whenever the screen returns to the foreground, so
     * lines changed while another screen was open show up again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<LocalMPBean3> localProductInfoBeans = LocalMPBean3Store.getInstance().getAll();
        refreshCartSummary(localProductInfoBeans);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Fills the detail dialog for one product and shows it. Missing supplier, origin, category and
     * brand get placeholder text. Every spec's unit is reset to 0 so quantities start fresh. Each
     * call creates a new spec adapter and a new add handler bound to this product.
     */
    public void showDetail(MaterialProductBean.DataBean product) {
        TextView origin = (TextView) detailView.findViewById(R.id.id_7f090398);
        String sname = CommonUtils.isEmpty(product.getSname()) == true ? "无" : "" + product.getSname();
        String chandi = CommonUtils.isEmpty(product.getChandi()) == true ? "无" : "" + product.getChandi();
        origin.setText("供应商：" + sname + "，场地：" + chandi);
        TextView name = (TextView) detailView.findViewById(R.id.id_7f0902be);
        name.setText(product.getName());
        String cateStr = "";
        if (product.getCateStr().size() > 0) {
            if (product.getCateStr().size() > 1) {
                // For a standard Java list, ["A", "B"] prints as "[A, B]" and becomes "A- B",
                // because the space after each comma stays.
                cateStr = product.getCateStr().toString().replace("[", "").replace("]", "").replace(",", "-");
            } else {
                cateStr = product.getCateStr().toString().replace("[", "").replace("]", "");
            }
        }
        cateStr = CommonUtils.isEmpty(cateStr) == true ? "无类别" : cateStr;
        String pinpai = CommonUtils.isEmpty(product.getPinpai()) == true ? "无品牌" : product.getPinpai();
        TextView number = (TextView) detailView.findViewById(R.id.tv_number);
        number.setText(product.getNumber() + " | " + cateStr + " | " + pinpai);
        ImageView iv_close = (ImageView) detailView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailDialog.dismiss();
            }
        });

        for (MaterialProductBean.DataBean.SpecsBean item : product.getSpecs()) {
            // Units are zeroed on the product's own spec objects, which are the same objects held
            // in products.
            item.setUnit(0);
        }
        RecyclerView listView = (RecyclerView) detailView.findViewById(R.id.rv_list);
        descAdapter = new MaterialProductDescListAdapter(this);
        descAdapter.setSpecs(product.getSpecs());
        descAdapter.setQuantityType(product.getInter());
        // Stored in a field because refreshDetailSummary appends it to the quantity text.
        packing = product.getPacking();
        descAdapter.setUnit(product.getPacking());
        descAdapter.setEditActivity2(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(descAdapter);
        quantityText = (TextView) detailView.findViewById(R.id.tv_num);
        amountText = (TextView) detailView.findViewById(R.id.tv_total_p_price);
        refreshDetailSummary(product.getSpecs());
        TextView add = (TextView) detailView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the specs from descAdapter when the button is clicked, so the quantities
                // the user entered are included.
                addSpecsToCart(descAdapter.getSpecs(), product);
            }
        });
        detailDialog.show();
    }
}
