/*
 * Lists products for a stock-out flow and lets the user pick quantities per colour and size into a
 * cart held by the EStockOutProductStore singleton. Search text, sort choice, tag labels, the
 * common checkbox and the category drawer each set fields, replace productList with an empty list
 * and call loadProducts(1). loadProducts copies those fields into request parameters, and
 * fetchProducts appends each returned page to productList and hands it to both the list and grid
 * adapters. Tapping a product's spec action opens the spec dialog, whose add button merges the
 * chosen specs into the store through addSpecsToCart; the cart dialog reads the store back and
 * updateCartSummary recomputes the totals. The selectMode read from the intent decides whether the
 * order buttons open AddOrderActivity2 or return result code 2 to the caller.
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

import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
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
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListGridAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.StockOutProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.cart.EStockOutProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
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

public class StockOutProductActivity extends BaseActivity {
    private String token;
    private String company;
    private Dialog specDialog;
    private Dialog cartDialog;
    private Dialog categoryDialog;
    private View specDialogView;
    private View cartDialogView;
    private View categoryView;
    /**
     * Each request keeps its observer in a field so the next request of the same kind can dispose
     * of it through BaseHttpObserver.disposeObserver before replacing it.
     */
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private BaseHttpObserver<ProductLableBean> labelObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<List<ProductBean>> productObserver;
    /**
     * Both adapters are given the same productList in fetchProducts, so change_type can swap
     * between them without reloading.
     */
    private ProductListAdapter listAdapter;
    private ProductListGridAdapter gridAdapter;
    private LableListAdapter labelAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Stays true within this class; it is passed as a flag to the spec adapter, the cart adapter
     * and updateSpecSummary.
     */
    private boolean showDetail = true;
    private PopupWindow labelPopup;
    private SortListAdapter sortAdapter;
    private SortListAdapter searchTypeAdapter;
    private PopupWindow sortPopup;
    private PopupWindow searchTypePopup;
    /**
     * Text shown on tv_type: the label of the chosen category, or "分类" after the drawer's all
     * option.
     */
    private String typeLabel;
    private String pieceUnit;
    private String pairUnit;
    private String keyword;
    private SwipeRecyclerView cartList;
    private TextView priceText;
    private TextView countText;
    private TextView emptyCartText;
    private TextView selectedQtyText;
    private TextView selectedAmountText;
    private RecyclerView labelGrid;
    /**
     * Read from the "company_unit" preference: 0 shows quantities in pieceUnit, 1 in pairUnit, 2
     * as pieces plus pairs; other values leave the quantity texts unchanged.
     */
    private int companyUnit;
    @BindView(R.id.lv_down)
    LinearLayout lv_down;
    @BindView(R.id.lv1)
    LinearLayout lv1;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Row count the server reported for the current query; the load-more listener turns it into a
     * page count, and a zero count resets it to 0.
     */
    private int totalCount;
    /**
     * Becomes "1" while ck_common is checked and "" otherwise; loadProducts passes it as the
     * onhand parameter.
     */
    private String commonFilter = "";
    private ProductLableBean labelBean;
    /**
     * 1 means the linear list with listAdapter, 2 the two-column grid with gridAdapter.
     */
    private int viewMode = 1;
    /**
     * Stays empty in this class; loadProducts passes it as the status4 parameter.
     */
    private String extraFilter = "";
    /**
     * Set only by applySortParams from sortIndex just before each product request.
     */
    private String sortField = "";
    private String sortOrder = "";
    /**
     * 1 searches by number, 2 by name, 3 by spec; set by the search-type popup and read by
     * applySearchParams.
     */
    private int searchMode = 1;
    private String searchNumber = "";
    private String searchName = "";
    private String searchSpec = "";
    /**
     * Row index chosen in the sort popup, from 0 to 4, mapped to a field and order by
     * applySortParams.
     */
    private int sortIndex = 0;
    /**
     * Empty means no category filter; otherwise the chosen category id as a string.
     */
    private String categoryId = "";
    /**
     * Read from the "isSelect" intent extra; 0 is the normal mode and 1 the selection mode, in
     * which the order buttons and back finish with result code 2.
     */
    private int selectMode = 0;
    /**
     * Page of the most recent product request; fetchProducts sets it when sending and puts it back
     * one lower on error.
     */
    private int currentPage;
    private int listOffset = 0;
    /**
     * Grows as pages arrive, because fetchProducts appends to it; every page-1 load is preceded by
     * replacing it so the old query's rows are not kept.
     */
    private List<ProductBean> productList = new ArrayList<>();

    private ProductDescListAdapter descAdapter;
    private StockOutProductAdapter cartAdapter;
    /**
     * Labels ticked in the label adapter; loadProducts joins them into one comma-separated string.
     */
    private ArrayList<String> tagFilters = new ArrayList<>();
    /**
     * One entry per warehouse carrying only its id and name; addSpecsToCart copies it as the
     * per-warehouse stock list of each cart line.
     */
    private List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();

    /**
     * Builds both adapters and starts in list mode, matching viewMode 1; a tap in either mode
     * opens StockOutProductDetailActivity for that product.
     */
    private void initProductList() {
        listAdapter = new ProductListAdapter(this);
        listAdapter.setStockOutActivity(this);
        gridAdapter = new ProductListGridAdapter(this);
        gridAdapter.setStockOutActivity(this);
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(listAdapter);
        listAdapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition gives a negative value for a view with no adapter
                // position, so such taps are ignored rather than indexing the list with -1.
                int position = rv_product_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(StockOutProductActivity.this, StockOutProductDetailActivity.class);
                intent.putExtra("product_id", listAdapter.getProducts().get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        gridAdapter.setItemListener(new ProductListGridAdapter.ProductGridItemListener() {
            @Override
            public void onItemClick(View view) {
                // The grid tap is resolved the same way as the list tap.
                int position = rv_product_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(StockOutProductActivity.this, StockOutProductDetailActivity.class);
                // The id is read from listAdapter's products; fetchProducts gives the same
                // productList to both adapters, so the grid position indexes the same rows.
                intent.putExtra("product_id", listAdapter.getProducts().get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Builds the drop-down for choosing the search field; a choice changes only the hint and
     * searchMode, and the new mode takes effect on the next search or reload.
     */
    private void initSearchTypePopup() {
        List<String> items = new ArrayList<>();
        items.add("编号");
        items.add("名称");
        items.add("规格");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(items);

        View v = LayoutInflater.from(this).inflate(R.layout.product_sort_popup, null);
        v.setBackgroundColor(getResources().getColor(R.color.white));
        searchTypePopup = new PopupWindow(v);
        searchTypePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input focus, so it receives key events such as back while shown.
        searchTypePopup.setFocusable(true);
        RecyclerView sortList = (RecyclerView) v.findViewById(R.id.rv_sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = sortList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Marks the chosen row so the adapter can highlight it on redraw.
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();

                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
                // Row positions map to searchMode as 0 to 1 (number), 1 to 2 (name) and 2 to 3
                // (spec); applySearchParams relies on these three values.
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
        // Showing this popup dims the window to 0.5, so dismissing it restores full alpha.
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Maps sortIndex to the request's sort field and order; for example index 4 gives "price" and
     * "asc", and index 0 clears both. An index outside 0 to 4 leaves the previous values in place.
     */
    private void applySortParams() {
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
     * Puts the search box text into the slot for the current mode and clears the other two; for
     * example mode 2 with text "boot" gives searchNumber "", searchName "boot" and searchSpec "".
     */
    private void applySearchParams() {
        if (searchMode == 1) {
            searchNumber = et_search.getText().toString();
            searchName = "";
            searchSpec = "";
        } else if (searchMode == 2) {
            searchNumber = "";
            searchName = et_search.getText().toString();
            searchSpec = "";
        } else if (searchMode == 3) {
            searchNumber = "";
            searchName = "";
            searchSpec = et_search.getText().toString();
        }
    }

    /**
     * Pull-down starts the current query again from page 1; pull-up fetches the next page if the
     * reported total leaves one.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is replaced before page 1 because fetchProducts appends to productList.
                productList = new ArrayList<>();
                loadProducts(1);
                // The refresh indicator is closed as soon as the request is issued; the loading
                // dialog shown by fetchProducts covers the wait.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pages of 10 items each
                int pageCount = totalCount / 10;
                // Rounds up: totalCount 25 gives 2 full pages plus 1, so 3 pages; with currentPage
                // 3 the next page 4 exceeds 3 and only the toast is shown. A totalCount of 0 gives
                // 0 pages, so every load-more shows the toast.
                if (totalCount % 10 >0) {
                    pageCount+=1;
                }
                if (currentPage + 1 > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    // The page size of "10" in loadProducts must match the 10 used in this
                    // calculation.
                    loadProducts(currentPage + 1);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * The showAsDropDown overload with a gravity argument exists from API 19 (KITKAT) on, hence
     * the version check; the window is then dimmed until the dismiss listener restores it.
     */
    private void showLabelPopup(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            labelPopup.showAsDropDown(view, -135, 10, 80);
        }
        setWindowAlpha(0.5f);
        labelPopup.update();
    }

    private void showSortPopup(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, 80);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * For each spec with a positive amount or part, builds a cart line and either merges it into
     * an existing store entry or adds it, then refreshes the cart totals and closes the spec
     * dialog.
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specsLists, ProductBean productBean) {
        for (int i = 0; i < specsLists.size(); i++) {
            if (specsLists.get(i).getAmount() > 0 || specsLists.get(i).getPart() > 0) {
                // Total in the smallest unit: amount 2 with 6 per piece plus part 3 gives 2 * 6 +
                // 3 = 15, stored as the line's unit while punit keeps the per-piece size 6.
                int total = specsLists.get(i).getAmount() * specsLists.get(i).getUnit() + specsLists.get(i).getPart();
                EStockOutProductBean bean = new EStockOutProductBean();
                bean.setPid(productBean.getId());
                bean.setPrice(specsLists.get(i).getPrice());
                bean.setSpid(specsLists.get(i).getId());
                bean.setUnit(total);
                bean.setRemark("");
                // Uses the spec's first image, else the product's first image; with neither the
                // line has no image set.
                if (specsLists.get(i).getImg().size() > 0) {
                    bean.setImg(specsLists.get(i).getImg().get(0));
                } else if (productBean.getImg().size() > 0) {
                    bean.setImg(productBean.getImg().get(0));
                }
                bean.setName(productBean.getName());
                bean.setSpec(productBean.getSpec());
                bean.setNumber(productBean.getNumber());
                bean.setPunit(specsLists.get(i).getUnit());
                bean.setNormal(productBean.getNormal());
                bean.setStock(specsLists.get(i).getStock());
                bean.setStockAmount(specsLists.get(i).getStockAmount());
                bean.setStockParts(specsLists.get(i).getStockParts());
                bean.setNotSendAmount(specsLists.get(i).getNotSendAmount());
                bean.setNotSendParts(specsLists.get(i).getNotSendParts());
                bean.setNotSendUnit(specsLists.get(i).getNotSendUnit());
                // When the warehouse list has loaded, each line gets one stock entry per
                // warehouse; if it is still empty because the request has not returned or failed,
                // the line gets no stock list.
                if (warehouseDetails.size() > 0) {
                    // start from every warehouse, then take the stock of this colour and size where the product has it
                    List<ProductBean.StockBean.DetailBean> tmpWarehouse = new ArrayList<>();
                    for (ProductBean.StockBean.DetailBean db : warehouseDetails) {
                        tmpWarehouse.add(db);
                    }
                    for (ProductBean.StockBean.DetailBean detail : productBean.getStockW().getDetail()) {
                        // A product detail counts only when both its colour and its size equal
                        // this spec's.
                        if (detail.getColor().equals(specsLists.get(i).getColor())
                                && detail.getSize().equals(specsLists.get(i).getSize())) {
                            for (int j = 0; j < tmpWarehouse.size(); j++) {
                                if (tmpWarehouse.get(j).getWid() == detail.getWid()) {
                                    tmpWarehouse.set(j, detail);
                                }
                            }
                        }
                    }
                    bean.setStockBeans(tmpWarehouse);
                }
                bean.setColor(specsLists.get(i).getColor());
                bean.setSize(specsLists.get(i).getSize());
                bean.setAmount(specsLists.get(i).getAmount());
                bean.setPart(specsLists.get(i).getPart());
                bean.setShuang(specsLists.get(i).getShuang());
                bean.setIsCheck(true);
                // A cart line is identified by product id, spec id and price together, so the same
                // spec added at a different price becomes a separate line.
                if (EStockOutProductStore.getInstance().existsByKeys(productBean.getId(), specsLists.get(i).getId(), specsLists.get(i).getPrice())) {
                    EStockOutProductBean beanTmp = EStockOutProductStore.getInstance().findByKeys(productBean.getId(), specsLists.get(i).getId(), specsLists.get(i).getPrice());
                    // Merging adds amount, part, pairs and total units to the stored line and
                    // discards the new bean, so the stored line keeps its first image, stock
                    // figures, warehouse list and check state.
                    int totalAmount = beanTmp.getAmount() + specsLists.get(i).getAmount();
                    int totalPart = beanTmp.getPart() + specsLists.get(i).getPart();
                    int totalShuang = beanTmp.getShuang() + specsLists.get(i).getShuang();
                    beanTmp.setAmount(totalAmount);
                    beanTmp.setPart(totalPart);
                    beanTmp.setShuang(totalShuang);
                    beanTmp.setUnit(beanTmp.getUnit() + bean.getUnit());
                    EStockOutProductStore.getInstance().updateBean(beanTmp);
                } else {
                    EStockOutProductStore.getInstance().addBean(bean);
                }
            }
        }
        // Totals are recomputed from the whole store, not only from the lines just added.
        updateCartSummary(EStockOutProductStore.getInstance().loadAll());
        specDialog.dismiss();

    }

    /**
     * Fills the search and sort fields from the UI first, then sends a request with a page size of
     * 10; parameters are positional, so commonFilter goes out as onhand, extraFilter as status4,
     * searchName as search and searchSpec as color.
     */
    private void loadProducts(int page) {
        applySearchParams();
        applySortParams();
        // The tag list's toString gives "[red, new]", and removing the brackets and spaces yields
        // "red,new"; spaces inside a label are removed too, and an empty list yields "".
        fetchProducts(token, page, "10", company, sortField, sortOrder, commonFilter, tagFilters.toString().replace("[", "").replace("]", "").replace(" ", ""), extraFilter, searchNumber, searchName, categoryId, searchSpec, "");
    }

    // removes all descendants of the category from the adapter and returns how many rows were removed
    private int collapseCategory(ChildrenBean categoryBean, boolean isRoot) {
        // The count includes grandchildren only under children that were open, since only those
        // rows had been inserted; a root with 3 children, one of them open with 2 children,
        // returns 3 + 2 = 5.
        int foldCount = 0;
        if (categoryBean.getChildren().size() > 0) {
            List<ChildrenBean> children = categoryBean.getChildren();
            foldCount += children.size();
            categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean child : children) {
                if (child.isOpen()) {
                    child.setOpen(false);
                    foldCount += collapseCategory(child, false);
                }
            }
        }
        // Nested children are marked closed by the loop before recursing, so only the clicked root
        // is marked closed here.
        if (isRoot) {
            categoryBean.setOpen(false);
        }
        return foldCount;
    }

    /**
     * Builds the spec dialog as a full-width bottom sheet three fifths of the screen high; for a
     * 2000-pixel screen the height is 2000 - 2000 * 2 / 5 = 1200.
     */
    private void initTipDialog() {
        specDialogView = View.inflate(this, R.layout.combo_layout, null);
        specDialog = new Dialog(this, R.style.DialogTheme);
        specDialog.setContentView(specDialogView);
        ViewGroup.LayoutParams layoutParams = specDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Integer arithmetic: the product is taken before the division, so the fifth is not
        // rounded down on its own.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        specDialogView.setLayoutParams(layoutParams);
        specDialog.getWindow().setGravity(Gravity.BOTTOM);
        specDialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        specDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Loads the product labels; the label row lv1 is shown only when at least one label comes back
     * and hidden otherwise.
     */
    private void loadLabels(final String token, final String company) {
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean productLableBean, int count) {
                if (productLableBean.getLabel().size() > 0) {
                    labelBean = productLableBean;
                    // labelAdapter serves both the horizontal strip and the popup grid, so one
                    // update fills both.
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
     * Loads the top-level category tree into the drawer's adapter; deeper levels are inserted only
     * when a parent row is expanded.
     */
    private void loadCategories(final String token, final String company) {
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
        ProductManagerModel.getInstance().getProdClassify(token, company, categoryObserver);
    }

    /**
     * currentPage is set when the request is made and put back if it fails, so the load-more
     * check in initRefresh asks for a failed page again.
     */
    private void fetchProducts(final String token, int page, final String limit, final String company, final String sortField, final String sortOrder, final String onhand, final String allLabel, final String status4, final String number, final String search, final String classify, final String color, final String waitUpdate) {
        // The loading dialog is closed in the observer's complete callback.
        showLoading("");
        currentPage = page;
        // Releases the previous product request before the field is pointed at the new observer.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> productBeans, int count) {
                // A count of zero sets totalCount to 0, leaves productList and both adapters
                // untouched and switches to the empty view.
                if (count > 0) {
                    // Appends this page to the list kept across pages; after page 1 of a new query
                    // the list has just been replaced, so it then holds only this page.
                    totalCount = count;
                    for (ProductBean product : productBeans) {
                        productList.add(product);
                    }
                    listAdapter.setProducts(productList);
                    listAdapter.notifyDataSetChanged();
                    gridAdapter.setItems(productList);
                    gridAdapter.notifyDataSetChanged();
                    // Counts checked cart lines and sums price times unit for them, the same way
                    // as updateCartSummary; for a line priced "12.5" with 4 units the amount grows
                    // by 50.0.
                    int cartCount=0;
                    float cartAmount=0f;
                    for (EStockOutProductBean cartTmp:EStockOutProductStore.getInstance().loadAll()){
                        if (cartTmp.getIsCheck()){
                            cartAmount+=Float.parseFloat(cartTmp.getPrice())*cartTmp.getUnit();
                            cartCount+=1;
                        }
                    }
                    // countText and priceText live in the cart dialog, so initCartDialog must have
                    // run before any product response arrives; onCreate calls it before the first
                    // load.
                    countText.setText("已选" + cartCount + "种商品");
                    priceText.setText("￥" + cartAmount);
                    tv_mall.setText("已选" + cartCount + "种商品");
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
                ToastUtils.showText(e.toString());
            }
        };
        // The page number is sent as a string.
        ProductManagerModel.getInstance().getProductList(token, "" + page, limit, company, sortField, sortOrder, onhand, allLabel, status4, number, search, classify, color, waitUpdate, productObserver);
    }

    /**
     * Fetches warehouses and turns each into a stock template with only its id and name; onCreate
     * asks for page 1 with up to 1000 entries.
     */
    private void loadWarehouses(String token, String currentPage, String pageSize, String keyword) {
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> bean2s, int count) {
                if (bean2s.size() > 0) {
                    for (WareHouseBean2 warehouseBean : bean2s) {
                        ProductBean.StockBean.DetailBean tmpDetail = new ProductBean.StockBean.DetailBean();
                        // The warehouse id arrives as a string and is parsed to an int here, so a
                        // non-numeric id throws NumberFormatException.
                        tmpDetail.setWid(Integer.parseInt(warehouseBean.getId()));
                        tmpDetail.setWname(warehouseBean.getName());
                        // Entries are appended to warehouseDetails rather than replacing it.
                        warehouseDetails.add(tmpDetail);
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, currentPage, pageSize, keyword, warehouseObserver);
    }

    /**
     * Builds the category drawer as a full-height dialog two thirds of the screen wide, sliding in
     * from the end edge; for a 1080-pixel screen the width is 1080 - 360 = 720.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.product_category_menu, null);
        categoryDialog = new Dialog(this, R.style.DialogThemeRight);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.AnimRight);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ImageView) (categoryView.findViewById(R.id.iv_close))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        ((TextView) categoryView.findViewById(R.id.tv_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The all option clears the category filter, and setSelectedId(-1) clears the
                // highlight before reloading from page 1.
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
        RecyclerView categoryList = (RecyclerView) categoryView.findViewById(R.id.rv_product_category);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with children toggles open or closed and is also selected as the filter; a
                // leaf row is only selected. Either way the list reloads from page 1 and the
                // drawer stays open.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean clickedCategory = categoryAdapter.getItems().get(position);
                    if (!clickedCategory.isOpen()) {//展开
                        List<ChildrenBean> tmpBeans = clickedCategory.getChildren();
                        // Opening inserts only the direct children right after the clicked row;
                        // deeper levels appear as each child is opened.
                        categoryAdapter.addItems(tmpBeans, position + 1);
                        clickedCategory.setOpen(true);
                    } else if (clickedCategory.isOpen()) {
                        // collapseCategory closes the row and its open descendants and returns how
                        // many rows follow it, which is then passed to removeRange starting just
                        // after it.
                        int closedCount = collapseCategory(clickedCategory, true);
                        categoryAdapter.removeRange(position + 1, closedCount);
                    }
                    categoryId = clickedCategory.getId()+"";
                    typeLabel = clickedCategory.getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(clickedCategory.getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                } else {
                    categoryId = categoryAdapter.getItems().get(position).getId()+"";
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
     * initLabelPopup must run first because it creates labelGrid, which is given the same adapter
     * as the horizontal strip so both show the same checked labels.
     */
    private void initLabelList() {
        initLabelPopup();
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setStockOutProductActivity(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(llm);
        rv_fast_text_list.setAdapter(labelAdapter);
        labelGrid.setAdapter(labelAdapter);
    }

    /**
     * Builds the label filter popup with a five-column grid; its reset button clears every tag,
     * unchecks the adapter and reloads from page 1.
     */
    private void initLabelPopup() {
        View v = LayoutInflater.from(this).inflate(R.layout.product_filter_popup, null);
        v.setBackgroundColor(getResources().getColor(R.color.white));
        labelPopup = new PopupWindow(v);
        labelPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        labelPopup.setFocusable(true);
        labelGrid = (RecyclerView) v.findViewById(R.id.rv_label_list);
        labelGrid.setLayoutManager(new GridLayoutManager(this, 5));
        ((TextView) v.findViewById(R.id.tv_reset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFilters = new ArrayList<>();
                labelAdapter.setResetChecked(true);
                labelAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });
        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Builds the cart dialog with the same size and animation as the spec dialog, a
     * swipe-to-delete menu on each row and a clear button that empties the store.
     */
    private void initCartDialog() {
        cartDialogView = View.inflate(this, R.layout.cart_layout, null);
        cartDialog = new Dialog(this, R.style.DialogTheme);
        cartDialog.setContentView(cartDialogView);
        ViewGroup.LayoutParams plp = cartDialogView.getLayoutParams();
        plp.width = getResources().getDisplayMetrics().widthPixels;
        plp.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        cartDialogView.setLayoutParams(plp);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cartList = (SwipeRecyclerView) cartDialogView.findViewById(R.id.rv_product_list);
        cartAdapter = new StockOutProductAdapter(this);
        cartAdapter.setProductActivity(this);
        DefaultItemDecoration divider = new DefaultItemDecoration(getResources().getColor(R.color.white), -1, getResources().getDimensionPixelSize(R.dimen.dp1));
        cartList.addItemDecoration(divider);
        cartList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem delItem = new SwipeMenuItem(StockOutProductActivity.this);
                delItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dp12));
                delItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                delItem.setBackground(R.color.colorAccent);
                delItem.setText("删除");
                delItem.setTextColor(getResources().getColor(R.color.white));
                swipeRightMenu.addMenuItem(delItem);
            }
        });
        cartList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The key is read from the adapter item before that item is removed, so the store
                // deletion must come first.
                EStockOutProductStore.getInstance().deleteById(cartAdapter.getData().get(adapterPosition).getKey());
                cartAdapter.getData().remove(adapterPosition);
                cartAdapter.notifyItemRemoved(adapterPosition);
                // Totals are recomputed from the adapter data, which now matches the store.
                updateCartSummary(cartAdapter.getData());
            }
        });
        cartList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // These views are written by updateCartSummary and fetchProducts, so they must be found
        // before either runs.
        priceText = (TextView) cartDialogView.findViewById(R.id.tv_total_price);
        countText = (TextView) cartDialogView.findViewById(R.id.tv_cart_count);
        emptyCartText = (TextView) cartDialogView.findViewById(R.id.tv_empty_cart);
        ((TextView) cartDialogView.findViewById(R.id.tv_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After clearing, the adapter is reloaded from the store so it shows the now empty
                // cart.
                EStockOutProductStore.getInstance().clearAll();
                cartAdapter.setData(EStockOutProductStore.getInstance().loadAll());
                cartAdapter.notifyDataSetChanged();
                updateCartSummary(cartAdapter.getData());
            }
        });
    }

    /**
     * Builds the sort drop-down with five options whose row index becomes sortIndex; choosing one
     * closes the popup and reloads from page 1.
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

        View v = LayoutInflater.from(this).inflate(R.layout.product_sort_popup, null);
        v.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(v);
        sortPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView sortList = (RecyclerView) v.findViewById(R.id.rv_sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = sortList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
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
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Called by the label adapter when a tag is ticked or unticked; remove drops only the first
     * equal entry, and either way the list reloads from page 1.
     */
    public void toggleTag(String lbl, boolean checked) {
        if (checked) {
            tagFilters.add(lbl);
        } else {
            tagFilters.remove(lbl);
        }
        productList=new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Fills the spec dialog for one product, shows available stock in the company's unit, zeroes
     * the product's spec quantities and wires the add button to addSpecsToCart.
     */
    public void showSpecDialog(final ProductBean productBean) {
        OvalImageView imageView = (OvalImageView) specDialogView.findViewById(R.id.iv_head);
        RequestBuilder<Drawable> request = null;

        if (productBean.getImg().size() > 0) {
            RequestOptions imageOptions = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.product_pic_placeholder));
            request = Glide.with(this).load(System.getProperty("shoes.files.url", "http://shop.example/shoes/") + productBean.getImg().get(0)).apply(imageOptions);
        } else {
            request = Glide.with(this).load(getResources().getDrawable(R.drawable.product_pic_placeholder));
        }
        request.into(imageView);
        ((TextView) specDialogView.findViewById(R.id.tv_p_name)).setText(productBean.getName());
        ((TextView) specDialogView.findViewById(R.id.tv_p_spec)).setText(CommonUtils.isEmpty(productBean.getSpec()) ? "规格：无" : "规格：" + productBean.getSpec());
        ((TextView) specDialogView.findViewById(R.id.tv_spec_number)).setText(productBean.getNumber());
        ((TextView) specDialogView.findViewById(R.id.tv_spec_info)).setText(CommonUtils.isEmpty(productBean.getSpec()) ? "无" : productBean.getSpec());
        TextView normalText = ((TextView) specDialogView.findViewById(R.id.normal));
        int stockAmount = 0;
        int pcUnitCount = 0;
        int partUnitCount = 0;
        for (ProductBean.SpecsBean spec : productBean.getSpecs()) {
            // Available stock per spec is stock minus units not yet sent, split into whole pieces
            // and leftover parts: stock 20, not sent 5 and 6 per piece give 15, that is 2 pieces
            // and 3 parts. A spec unit of 0 would throw on the division.
            int stock = spec.getStock() - spec.getNotSendUnit();
            int fUnit = stock / spec.getUnit();
            int fPart = stock % spec.getUnit();
            stockAmount += stock;
            pcUnitCount += fUnit;
            partUnitCount += fPart;
        }
        // Mode 0 shows only whole pieces, mode 1 the total in pairUnit, mode 2 pieces followed by
        // leftover parts.
        if (companyUnit == 0) {
            normalText.setText("可用库存" + pcUnitCount + pieceUnit);
        } else if (companyUnit == 1) {
            normalText.setText("可用库存" + stockAmount + pairUnit);
        } else if (companyUnit == 2) {
            normalText.setText("可用库存" + pcUnitCount + pieceUnit + partUnitCount + pairUnit);
        }
        ((TextView) specDialogView.findViewById(R.id.tv_spec_price)).setText("￥" + CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(productBean.getPrice()))));
        ((ImageView) (specDialogView.findViewById(R.id.iv_close))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specDialog.dismiss();
            }
        });
        TextView addCart = (TextView) specDialogView.findViewById(R.id.add_cart);
        // Clears amounts and parts left from an earlier opening so the dialog starts with nothing
        // selected.
        for (ProductBean.SpecsBean specc : productBean.getSpecs()) {
            specc.setAmount(0);
            specc.setPart(0);
        }
        RecyclerView rvSpec = (RecyclerView) specDialogView.findViewById(R.id.rv_product_category);
        descAdapter = new ProductDescListAdapter(this);
        descAdapter.setSpecs(productBean.getSpecs());
        descAdapter.setRefreshFlag(showDetail);
        descAdapter.setStockOutProductActivity(this);
        rvSpec.setLayoutManager(new LinearLayoutManager(this));
        rvSpec.setAdapter(descAdapter);
        // updateSpecSummary writes to these fields, so they must point into this dialog before the
        // summary call below.
        selectedQtyText = (TextView) specDialogView.findViewById(R.id.tv_cart_count);
        selectedAmountText = (TextView) specDialogView.findViewById(R.id.tv_total_amount);
        updateSpecSummary(productBean.getSpecs(), showDetail);
        ((TextView) specDialogView.findViewById(R.id.add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the specs back from the adapter, which holds the quantities the user
                // entered.
                addSpecsToCart(descAdapter.getSpecs(), productBean);
            }
        });
        specDialog.show();
    }

    /**
     * In normal mode an order can be opened only when the local permission store has an "addOrder"
     * entry; in selection mode the activity returns result code 2 with an empty intent.
     */
    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        if (selectMode==0) {
            if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                Intent intent = new Intent(this, AddOrderActivity2.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if(selectMode==1){
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Unchecking ck_common fires its listener only if it was checked, and that listener reloads;
     * the sort reset reaches the request fields on the next load through applySortParams.
     */
    @OnClick(R.id.tv_all)
    public void all() {
        commonFilter = "";
        ck_common.setChecked(false);
        et_search.setText("");
        sortIndex = 0;
        sortAdapter.setSelectedPosition(sortIndex);
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes in both modes, adding result code 2 in selection mode, the same as the back key.
     */
    public void back(View v) {
        if (selectMode==0){
            finish();
        } else if (selectMode==1){
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Swaps layout manager and adapter together; both adapters already hold productList, so no
     * reload is needed.
     */
    @OnClick(R.id.change_type)
    public void change_type() {
        if (viewMode == 1) {
            viewMode = 2;
            rv_product_list.setLayoutManager(new GridLayoutManager(this, 2));
            rv_product_list.setAdapter(gridAdapter);
        } else if (viewMode == 2) {
            viewMode = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(this));
            rv_product_list.setAdapter(listAdapter);
        }
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    /**
     * Clears the search text and reloads page 1 with no search filter.
     */
    @OnClick(R.id.iv_close)
    public void close() {
        et_search.setText("");
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Clears every tag the same way as the popup's reset button.
     */
    @OnClick(R.id.ic_down)
    public void ic_down() {
        tagFilters = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Popups call this with 0.5 when shown and their dismiss listeners call it with 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = alpha;
        getWindow().setAttributes(windowParams);
    }

    /**
     * Opens the cart with fresh data from the store on each call, rebinding the select-all box,
     * close icon and order button each time.
     */
    @OnClick(R.id.tv_mall)
    public void mall() {
        cartAdapter.setEnabled(showDetail);
        cartAdapter.setData(EStockOutProductStore.getInstance().loadAll());
        cartList.setLayoutManager(new LinearLayoutManager(this));
        cartList.setAdapter(cartAdapter);
        updateCartSummary(cartAdapter.getData());
        CheckBox ckAll = (CheckBox) cartDialogView.findViewById(R.id.ck_common);
        // Select-all sets the check flag on every line, and the totals then count only checked
        // lines.
        ckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (EStockOutProductBean bean : cartAdapter.getData()) {
                    bean.setIsCheck(isChecked);
                }
                cartAdapter.notifyDataSetChanged();
                updateCartSummary(cartAdapter.getData());
            }
        });
        ((ImageView) cartDialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });
        TextView addOrder = (TextView) cartDialogView.findViewById(R.id.add_order);
        // The order button text follows the mode, and its click applies the same rules as
        // addOrder.
        if (selectMode==0){
            addOrder.setText("立即下单");
        } else if (selectMode==1){
            addOrder.setText("选好了");
        }
        addOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode==0) {
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(StockOutProductActivity.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else if(selectMode==1){
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            }
        });
        cartDialog.show();
    }

    /**
     * The count is the number of checked lines, not units; the amount sums price times unit over
     * them, so lines priced "10" with 3 units and "2.5" with 4 units give 40.0.
     */
    public void updateCartSummary(List<EStockOutProductBean> list) {
        if (list.size() > 0) {
            float priceAmount = 0;
            int countAmount = 0;
            for (EStockOutProductBean bean : list) {
                if (bean.getIsCheck()){
                    countAmount+=1;
                    priceAmount+=Float.parseFloat(bean.getPrice())*bean.getUnit();
                }
            }
            countText.setText("已选" + countAmount + "种商品");
            // The float is joined as Java prints it, for example "￥40.0", while an empty cart
            // shows the fixed text "￥0.00".
            priceText.setText("￥" + priceAmount);
            tv_mall.setText("已选" + countAmount + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartList.setVisibility(View.VISIBLE);
        } else {
            countText.setText("已选" + 0 + "种商品");
            priceText.setText("￥0.00");
            tv_mall.setText("已选" + 0 + "种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartList.setVisibility(View.GONE);
        }
    }

    /**
     * Sums pieces, parts and pairs entered across all specs and prices each spec by its total
     * units: amount 2, 6 per piece, part 3 and price "5" give 15 * 5 = 75.
     */
    public void updateSpecSummary(List<ProductBean.SpecsBean> list, boolean showDetail) {
        int countAmount = 0;
        int countPart = 0;
        int countShuang=0;
        float priceAmount = 0;
        for (int i = 0; i < list.size(); i++) {
            countAmount += list.get(i).getAmount();
            countPart += list.get(i).getPart();
            countShuang+=list.get(i).getShuang();
            int total = list.get(i).getAmount() * list.get(i).getUnit() + list.get(i).getPart();
            priceAmount += Float.parseFloat(list.get(i).getPrice()) * total;
        }
        if (companyUnit == 0) {
            selectedQtyText.setText("已选数量" + countAmount + pieceUnit);
        } else if (companyUnit == 1) {
            selectedQtyText.setText("已选数量" + countShuang + pairUnit);
        } else if (companyUnit == 2) {
            selectedQtyText.setText("已选数量" + countAmount + pieceUnit + countPart + pairUnit);
        }
        // The amount is formatted and made plain by CommonUtils before being shown after the
        // currency sign.
        String plainNumber = CommonUtils.toPlainNumber(CommonUtils.formatPrice(priceAmount));
        selectedAmountText.setText("￥" + CommonUtils.formatSignedAmount(plainNumber));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_out_product);
        // Views must be bound before the listeners and init methods below use them.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_orange));
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        selectMode=getIntent().getIntExtra("isSelect",0);
        // Unit mode and unit names come from preferences, defaulting to 0, "件" and "双".
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        if (selectMode==1){
            tv_addOrder.setText("选好了");
        }
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the search box has focus.
                iv_close.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a new search from page 1; returning false leaves the
                // event unconsumed.
                productList = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commonFilter = isChecked ? "1" : "";
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });
        initRefresh();
        // Warehouses are requested first so the templates are likely loaded before the user adds
        // specs to the cart.
        loadWarehouses(token,"1","1000","");
        initProductList();
        // Must precede loadLabels, whose response writes into labelAdapter.
        initLabelList();
        initCategoryDialog();
        // Must precede any call to all(), which uses sortAdapter.
        initSortPopup();
        initTipDialog();
        // Must precede the first product load, whose response writes into the cart dialog's text
        // views.
        initCartDialog();
        initSearchTypePopup();
        loadLabels(token, company);
        loadCategories(token, company);
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled; it exits like back and returns true so the system
        // does not finish the activity again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (selectMode==0){
                finish();
            } else if (selectMode==1){
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // Starts a new search from page 1 with the current text and search mode.
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // Uses the same version check, offsets and dimming as the other drop-downs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, 80);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.tv_type)
    public void type() {
        // Shows the category drawer, which loadCategories filled from onCreate.
        categoryDialog.show();
    }
}
