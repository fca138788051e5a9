/*
 * Lists material products one spec per row, filtered by category, one keyword field and a sort
 * choice, and collects spec quantities into a cart kept in LocalMPBean4Store. Category, sort,
 * checkbox, search, clear and refresh actions all end in loadProducts. It derives the keyword and
 * sort fields from the controls and requests a page of 10. Responses append to the shared products
 * list, so page-1 callers replace that list first. The add button of fillSpecDialog merges
 * quantities into the store through addSpecsToCart, and the cart dialog and updateMallSummary read
 * the store back for counts and totals. The isSelect extra chooses between opening
 * AddMaterialActivity and returning result code 2.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductListAdapter2;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter4;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean4;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Bean.Material.ProductListForWare;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.LocalMPBean4Store;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOutProductActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    private PopupWindow sortPopup;
    private PopupWindow searchTypePopup;
    private SortListAdapter sortAdapter;
    private SortListAdapter searchTypeAdapter;

    private CategoryAdapter categoryAdapter;
    private Dialog categoryDialog;
    private View categoryView;

    private MaterialProductListAdapter2 productAdapter;
    private MaterialProductDescListAdapter specDescAdapter;
    private MaterialProductMallListAdapter4 mallAdapter;

    private Dialog specDialog;
    private View specView;
    private Dialog mallDialog;
    private View mallView;

    /**
     * Session token read from shared preferences in onCreate, null when none is stored; it is
     * passed unchanged to both the category and the product requests.
     */
    private String token;
    private String companyCode;
    /**
     * Page most recently requested, starting from 1; load-more asks for currentPage + 1 and
     * compares it with the page count derived from productTotal.
     */
    private int currentPage;
    /**
     * Row total reported by the last response, set to 0 when a response reports none. With the
     * page size of 10, a total of 25 means pages 1 to 3.
     */
    private int productTotal;
    /**
     * Sent as the wid argument of every product request. It stays empty in mode 0; in mode 1
     * onCreate replaces it with the wid intent extra, which is null if the extra is absent.
     */
    private String wid = "";
    /**
     * Label of the selected category, shown in tv_type; the category dialog's clear action sets it
     * back to "分类".
     */
    private String typeLabel;
    /**
     * Packing of the product last opened in the spec dialog, set by fillSpecDialog and appended to
     * the selected quantity text by updateSelectedSummary.
     */
    private String packing;

    @BindView(R.id.tv_mall)
    TextView tv_mall;
    private SwipeRecyclerView mallRecyclerView;
    private TextView mallCountView;
    private TextView mallPriceView;
    private TextView selectedCountView;
    private TextView selectedPriceView;
    private TextView emptyView;

    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<ProductListForWare> productObserver;
    /**
     * Accumulated rows handed to productAdapter. Responses append to this list, so every page-1
     * load assigns a new empty list first, while load-more keeps it and adds the next page.
     */
    private List<ProductListForWare.DataBean> products = new ArrayList<>();
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;


    private String commonOnly = "";
    private String year = "2021";
    /**
     * Category filter sent with each product request; empty means no category. Category clicks
     * store the id as decimal text and the dialog's clear action empties it.
     */
    private String categoryId = "";
    /**
     * These keyword fields, together with specKeyword, are rewritten by applySearchParams before
     * each request, so one of them holds the search box text and the rest are empty.
     */
    private String nameKeyword = "";
    private String codeKeyword = "";
    private String remarkKeyword = "";
    /**
     * Sort pair derived from sortIndex by applySortParams before each request; both empty means no
     * sort is sent.
     */
    private String sortField = "";
    private String sortOrder = "";
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Position last picked in the sort popup; 0, the first entry, is the default.
     */
    private int sortIndex = 0;
    private ArrayList<String> ssids = new ArrayList<>();
    private int mode = 0; // 0 下单，1 选好后返回
    private int pendingCount = 0;
    private String specKeyword = "";
    private int searchMode = 1; // 1 编号 2名称 3规格 4备注

    /**
     * Copies every spec whose unit is above 0 into the cart store as a checked entry carrying the
     * product's name, number, packing and inter value. Specs left at 0, which fillSpecDialog sets
     * before showing the dialog, are skipped, so adding with no quantities entered stores nothing.
     * After the loop the cart totals are recomputed from the whole store and the spec dialog is
     * closed, so specDialog must already exist.
     */
    private void addSpecsToCart(List<MaterialProductBean.DataBean.SpecsBean> list, ProductListForWare.DataBean productsBean) {
        for (MaterialProductBean.DataBean.SpecsBean bean : list) {
            if (bean.getUnit() > 0) {
                LocalMPBean4 mp = new LocalMPBean4();
                mp.setPid(productsBean.getId());
                mp.setPrice(bean.getPrice());
                mp.setSpid(bean.getId());
                mp.setUnit(bean.getUnit());
                mp.setRemark("");
                mp.setName(productsBean.getName());
                mp.setSpec1(bean.getSpec1());
                mp.setSpec2(bean.getSpec2());
                mp.setNumber(productsBean.getNumber());
                mp.setPacking(productsBean.getPacking());
                mp.setInter(productsBean.getInter());
                mp.setIsCheck(true);
                // An entry already stored for the same product id, spec id and price absorbs the
                // new quantity instead of adding a row: 2 units added to an existing 3 leave one
                // entry of 5. The same spec at a different price string becomes a separate entry.
                if (LocalMPBean4Store.getInstance().exists(productsBean.getId(), bean.getId(), bean.getPrice())) {
                    LocalMPBean4 localMPBean4 = LocalMPBean4Store.getInstance().find(productsBean.getId(), bean.getId(), bean.getPrice());
                    localMPBean4.setUnit(localMPBean4.getUnit() + bean.getUnit());
                    LocalMPBean4Store.getInstance().update(localMPBean4);
                    continue;
                }
                LocalMPBean4Store.getInstance().insert(mp);
            }
        }
        updateMallSummary(LocalMPBean4Store.getInstance().getAll());
        specDialog.dismiss();
    }

    /**
     * Reads the search box and the sort selection into the request fields first, so the request
     * reflects the controls as they are now. The page size "10" matches the divisor the load-more
     * handler uses to find the last page.
     */
    private void loadProducts(int page) {
        applySearchParams();
        applySortParams();
        loadProductList(token, page, "10", nameKeyword, codeKeyword,
                remarkKeyword, wid, sortField, sortOrder);
    }

    /**
     * Removes every descendant of node from the adapter list and returns how many there were. It
     * counts the children of expanded nodes at every depth: two expanded children with three children each
     * gives 2 + 6 = 8. Only the top call passes toggleOpen, so the clicked node is closed here
     * while the loop closes its descendants.
     */
    private int collapseChildren(ChildrenBean node, boolean toggleOpen) {
        int removedCount = 0;
        if (node.getChildren().size() > 0) {
            List<ChildrenBean> children = node.getChildren();
            removedCount += children.size();
            categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean child : children) {
                if (child.isOpen()) {
                    child.setOpen(false);
                    removedCount += collapseChildren(child, false);
                }
            }
        }
        if (toggleOpen) {
            node.setOpen(false);
        }
        return removedCount;
    }

    /**
     * Fetches the category tree and replaces the category adapter's items with it. The earlier
     * observer is passed to disposeObserver before a new one is made, so the field holds only the
     * latest request's observer. An error shows a toast and the list keeps whatever it had.
     */
    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> data, int count) {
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
        MaterialManagerModel.getInstance().getProdClassify(token, categoryObserver);
    }

    /**
     * Sends one page of the product query. Name, code, remark, wid and sort values arrive as
     * parameters, while categoryId and specKeyword are read from the fields at call time. The
     * response handler appends to products, so the caller decides whether the list restarts by
     * replacing products before asking for page 1.
     */
    private void loadProductList(String token, int page, String pageSize,
                                 String nameKeyword, String codeKeyword, String remarkKeyword,
                                 String wid, String sortField, String sortOrder) {
        showLoading("");
        // currentPage is recorded when the request is sent and put back if it fails, and
        // load-more computes the next page from it.
        currentPage = page;
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductListForWare>() {
            @Override
            public void next(ProductListForWare data, int count) {
                // A positive total appends the page and refreshes both the list and the cart
                // totals; a total of 0 or less swaps the list for the empty view and leaves
                // products as it was.
                if (data.getTotal() > 0) {
                    productTotal = data.getTotal();
                    // Each row is one spec of a product, so it gets a one-element specs list built
                    // from its own sid, price and spec fields; fillSpecDialog reads that list when
                    // given this row.
                    for (ProductListForWare.DataBean bean : data.getData()) {
                        MaterialProductBean.DataBean.SpecsBean specs = new MaterialProductBean.DataBean.SpecsBean();
                        specs.setId(bean.getSid());
                        specs.setPrice(bean.getPrice());
                        specs.setSpec1(bean.getSpec1());
                        specs.setSpec2(bean.getSpec2());
                        List<MaterialProductBean.DataBean.SpecsBean> list = new ArrayList<>();
                        list.add(specs);
                        bean.setSpecs(list);
                        products.add(bean);
                    }
                    // The adapter receives the whole accumulated list, not just this page, so
                    // earlier pages stay visible after load-more.
                    productAdapter.setProducts(products);
                    productAdapter.notifyDataSetChanged();

                    // The cart totals are recomputed here the same way updateMallSummary does for
                    // a non-empty list, except that the cart's empty view and list visibility are
                    // not touched.
                    double sumPrice = 0;
                    int sumSize = 0;
                    List<LocalMPBean4> cartItems = LocalMPBean4Store.getInstance().getAll();
                    for (LocalMPBean4 d : cartItems) {
                        if (d.getIsCheck()) {
                            sumSize++;
                            // Only checked cart entries count, and sumSize counts entries, not
                            // units. Each price must be a numeric string or parseDouble throws. For
                            // example, price "2.5" with unit 4 adds 10.0.
                            sumPrice += Double.parseDouble(d.getPrice()) * d.getUnit();
                        }
                    }

                    mallCountView.setText("已选" + sumSize + "种商品");
                    mallPriceView.setText("￥" + CommonUtils.formatPrice(sumPrice));
                    tv_mall.setText("已选" + sumSize + "种商品");
                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);
                } else {
                    productTotal = 0;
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
        // Argument order must match the model method: categoryId and specKeyword sit between wid
        // and the sort pair.
        MaterialManagerModel.getInstance().listProductSpecByWare(token, page + "", pageSize,
                nameKeyword, codeKeyword, remarkKeyword,
                wid, categoryId, specKeyword, sortField, sortOrder, productObserver);
    }

    /**
     * Builds the category side dialog once; its list fills when loadCategories returns. It is two
     * thirds of the screen wide by integer division, so a 1080-pixel screen gives 1080 - 360 =
     * 720, full screen height, and anchored to the end edge.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.a25175pop_category, null);
        categoryDialog = new Dialog(this, R.style.RightDialog);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels
                - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.RightDialogAnim);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = (ImageView) categoryView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });

        // Clears the category filter, passes -1 as the adapter's selected id, and reloads from
        // page 1 with a fresh list.
        TextView clear = (TextView) categoryView.findViewById(R.id.id_7f09006e);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "";
                typeLabel = "分类";
                tv_type.setText(typeLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                products = new ArrayList<>();
                loadProducts(1);
                categoryDialog.dismiss();
            }
        });

        RecyclerView rv_categories = (RecyclerView) categoryView.findViewById(R.id.rv_categories);
        rv_categories.setLayoutManager(new LinearLayoutManager(this));
        rv_categories.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A node with children is toggled open or closed and is also applied as the
                // filter; a leaf is only applied as the filter. Either way loading restarts at
                // page 1 with a fresh list.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    final ChildrenBean selectedItem = categoryAdapter.getItems().get(position);
                    if (!selectedItem.isOpen()) {
                        List<ChildrenBean> children = selectedItem.getChildren();
                        // Only the direct children are inserted, right after the clicked row;
                        // deeper levels appear when those rows are clicked in turn.
                        categoryAdapter.addItems(children, position + 1);
                        selectedItem.setOpen(true);
                    } else if (selectedItem.isOpen()) {
                        int removedCount = collapseChildren(selectedItem, true);
                        categoryAdapter.removeRange(position + 1, removedCount);
                    }
                    categoryId = selectedItem.getId() + "";
                    typeLabel = selectedItem.getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(selectedItem.getId());
                    categoryAdapter.notifyDataSetChanged();
                    products = new ArrayList<>();
                    loadProducts(1);
                } else {
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    typeLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(categoryAdapter.getItems().get(position).getLabel());
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    products = new ArrayList<>();
                    loadProducts(1);
                }
            }
        });
    }

    /**
     * Builds the bottom cart dialog once and keeps its count, price and empty views in fields that
     * updateMallSummary and the product response write; mall() attaches the list adapter each time
     * it opens. Height is three fifths of the screen in integer arithmetic: a 2000-pixel screen
     * gives 2000 - 800 = 1200.
     */
    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.a25175pop_receive_mall, null);
        mallDialog = new Dialog(this, R.style.BottomDialog);
        mallDialog.setContentView(mallView);

        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels
                - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);
        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnim);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mallRecyclerView = (SwipeRecyclerView) mallView.findViewById(R.id.rv_product_list);
        mallAdapter = new MaterialProductMallListAdapter4(this);

        mallAdapter.setReceiveOutProductActivity(this);

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.a25175white), -1,
                getResources().getDimensionPixelSize(R.dimen.dimen_05dp));
        mallRecyclerView.addItemDecoration(itemDecoration);
        // Every row gets one right-side delete item whose width is the dimen_60dp resource.
        mallRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ReceiveOutProductActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_60dp));
                deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.a25175red);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.a25175white));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        mallRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The store entry is deleted by its key before the row leaves the adapter list,
                // because the key is read from the row at adapterPosition; the totals are then
                // recomputed from the remaining rows.
                LocalMPBean4Store.getInstance().deleteById(mallAdapter.getItems().get(adapterPosition).getKey());
                mallAdapter.getItems().remove(adapterPosition);
                mallAdapter.notifyItemRemoved(adapterPosition);
                updateMallSummary(mallAdapter.getItems());

            }
        });

        mallRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });

        mallPriceView = (TextView) mallView.findViewById(R.id.tv_price);
        mallCountView = (TextView) mallView.findViewById(R.id.tv_count);
        emptyView = (TextView) mallView.findViewById(R.id.id_7f09045d);
        TextView clearView = (TextView) mallView.findViewById(R.id.tv_clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the store and reloads the adapter from it, so the list and totals switch
                // to the empty state.
                LocalMPBean4Store.getInstance().deleteAll();
                mallAdapter.setItems(LocalMPBean4Store.getInstance().getAll());
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getItems());
            }
        });
    }

    /**
     * Builds the sort popup, whose three entries set sortIndex to 0, 1 or 2; applySortParams turns
     * that index into the request's sort pair.
     */
    private void initSortPopup() {
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("按编号");
        list.add("按名称");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);


        View sortView = LayoutInflater.from(this).inflate(R.layout.a25175pop_sort_list, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.a25175white));
        sortPopup = new PopupWindow(sortView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView recyclerView = (RecyclerView) sortView.findViewById(R.id.rv_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                // getChildAdapterPosition gives RecyclerView.NO_POSITION, which is -1, for a view
                // with no current adapter position, so such a click is ignored.
                if (childAdapterPosition < 0) {
                    return;
                }
                sortIndex = childAdapterPosition;
                sortAdapter.setSelectedPosition(childAdapterPosition);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(childAdapterPosition));
                sortPopup.dismiss();
                // A new sort changes row order, so the accumulated list is dropped and loading
                // restarts at page 1.
                products = new ArrayList<>();
                loadProducts(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied when the popup was shown, whichever way the popup
                // was closed.
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Attaches the product adapter to the main list with a vertical layout and passes it this
     * activity through setReceiveOutActivity.
     */
    private void initProductList() {
        productAdapter = new MaterialProductListAdapter2(this);
        productAdapter.setReceiveOutActivity(this);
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

    /**
     * Builds only the frame of the spec dialog: bottom gravity, three fifths of the screen height
     * like the cart dialog, and a transparent window background. fillSpecDialog fills its content
     * for each product.
     */
    private void initTipDialog() {
        specView = View.inflate(this, R.layout.a25175pop_material_spec, null);
        specDialog = new Dialog(this, R.style.BottomDialog);
        specDialog.setContentView(specView);

        ViewGroup.LayoutParams layoutParams = specView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels
                - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        specView.setLayoutParams(layoutParams);
        specDialog.getWindow().setGravity(Gravity.BOTTOM);
        specDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnim);
        specDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the search-type popup from the same layout as the sort popup. Picking an entry only
     * changes the hint and searchMode; the search itself runs on the next search action.
     */
    private void initSearchTypePopup() {
        List<String> list = new ArrayList<>();
        list.add("编号");
        list.add("名称");
        list.add("规格");
        list.add("备注");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);


        View sortView = LayoutInflater.from(this).inflate(R.layout.a25175pop_sort_list, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.a25175white));
        searchTypePopup = new PopupWindow(sortView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        RecyclerView recyclerView = (RecyclerView) sortView.findViewById(R.id.rv_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                if (childAdapterPosition < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(childAdapterPosition);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(childAdapterPosition));
                // Positions 0 to 3 map to searchMode 1 to 4, the values applySearchParams checks.
                if (childAdapterPosition == 0) {
                    et_search.setHint("输入原材料编号");
                    searchMode = 1;
                } else if (childAdapterPosition == 1) {
                    et_search.setHint("输入原材料名称");
                    searchMode = 2;
                } else if (childAdapterPosition == 2) {
                    et_search.setHint("输入原材料规格");
                    searchMode = 3;
                } else if (childAdapterPosition == 3) {
                    et_search.setHint("输入备注");
                    searchMode = 4;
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
     * Maps sortIndex to the request's sort pair: 0 sends empty strings, 1 sorts by number
     * descending, 2 by name descending, 3 and 4 by price descending and ascending. Any other index
     * leaves the previous pair in place.
     */
    private void applySortParams() {
        if (sortIndex == 0) {
            sortField = "";
            sortOrder = "";
            return;
        }
        if (sortIndex == 1) {
            sortField = "number";
            sortOrder = "desc";
            return;
        }
        if (sortIndex == 2) {
            sortField = "name";
            sortOrder = "desc";
            return;
        }
        if (sortIndex == 3) {
            sortField = "price";
            sortOrder = "desc";
            return;
        }
        if (sortIndex == 4) {
            sortField = "price";
            sortOrder = "asc";
        }
    }

    /**
     * Copies the search box text into one keyword field chosen by searchMode and empties the other
     * three, so switching search type never leaves an older keyword in the request. A searchMode
     * outside 1 to 4 leaves all four as they were.
     */
    private void applySearchParams() {
        if (searchMode == 1) {
            nameKeyword = et_search.getText().toString();
            codeKeyword = "";
            remarkKeyword = "";
            specKeyword = "";
        } else if (searchMode == 2) {
            nameKeyword = "";
            codeKeyword = et_search.getText().toString();
            remarkKeyword = "";
            specKeyword = "";
        } else if (searchMode == 3) {
            nameKeyword = "";
            codeKeyword = "";
            remarkKeyword = "";
            specKeyword = et_search.getText().toString();
        } else if (searchMode == 4) {
            nameKeyword = "";
            codeKeyword = "";
            remarkKeyword = et_search.getText().toString();
            specKeyword = "";

        }
    }

    /**
     * Pull to refresh restarts at page 1; pulling up at the end asks for the next page only while
     * one remains.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {///刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                products = new ArrayList<>();
                loadProducts(1);
                // Each indicator is finished as soon as the request is sent, not when the response
                // arrives; the loading indicator shown by loadProductList covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {///加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page count is the total divided by 10, rounded up: 25 rows give 2 full pages
                // plus a remainder of 5, so 3 pages, and from page 3 the handler only shows the
                // no-more toast. With productTotal 0 the count is 0 and every load-more is
                // refused.
                int i = productTotal / 10;
                int pageCount = productTotal % 10 > 0 ? i + 1 : i;
                if (currentPage + 1 > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(currentPage + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * The showAsDropDown overload that takes a gravity exists from API 19, hence the version
     * check. The window is dimmed to half opacity while the popup is open.
     */
    private void showSortPopup(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(parent, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * In mode 0 this opens AddMaterialActivity only when the permission store has an entry named
     * materialOrderAdd, otherwise it shows a no-permission toast. In mode 1 it finishes with
     * result code 2 and an empty intent, leaving the chosen entries in the store.
     */
    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        if (this.mode == 0) {
            if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                Intent intent = new Intent(this, AddMaterialActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (this.mode == 1) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        et_search.setText("");
        products = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Sets the alpha of this activity's whole window; 0.5 dims it under an open popup, and the
     * popups' dismiss listeners set 1.0 again.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * An empty list prints the fixed "￥0.00", and a non-empty list prints its sum with two
     * decimals, "￥0.00" when nothing is checked. The views written here are created in
     * initMallDialog, which onCreate runs before any load.
     */
    public void updateMallSummary(List<LocalMPBean4> list) {
        if (list.size() > 0) {
            double sumPrice = 0;
            int sumSize = 0;
            for (LocalMPBean4 d : list) {
                if (d.getIsCheck()) {
                    sumSize++;
                    sumPrice += Double.parseDouble(d.getPrice()) * d.getUnit();
                }
            }

            mallCountView.setText("已选" + sumSize + "种商品");
            mallPriceView.setText("￥" + CommonUtils.formatPrice(sumPrice));
            tv_mall.setText("已选" + sumSize + "种商品");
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
     * Totals the quantities entered in the spec dialog: the float units are summed for the count,
     * and each price string times its unit for the amount. For example, units 1.5 and 2 at prices
     * "3" and "1" give a count of 3.5 followed by packing, and 6.5 before formatting. Both views
     * it writes are looked up in fillSpecDialog, so that method must have run first.
     */
    public void updateSelectedSummary(List<MaterialProductBean.DataBean.SpecsBean> list) {
        float sumCount = 0.000f;
        double sumPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            float unit = list.get(i).getUnit();
            sumCount += unit;
            sumPrice += Double.parseDouble(list.get(i).getPrice()) * unit;
        }
        selectedCountView.setText("已选数量" + sumCount + packing);
        String plainPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(sumPrice));
        selectedPriceView.setText("￥" + CommonUtils.formatSignedAmount(plainPrice));
    }

    /**
     * Opens the cart dialog with a fresh read of the store. Each call re-attaches the adapter and
     * layout manager and replaces the listeners on the select-all box, close icon and buy button,
     * so opening the dialog repeatedly does not stack them.
     */
    @OnClick(R.id.tv_mall)
    public void mall() {

        mallAdapter.setItems(LocalMPBean4Store.getInstance().getAll());
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mallRecyclerView.setAdapter(mallAdapter);
        updateMallSummary(mallAdapter.getItems());
        CheckBox checkBox = (CheckBox) mallView.findViewById(R.id.ck_common);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking or unchecking the box gives every row in the adapter's list the same
                // check state, then the totals follow, counting only checked rows.
                for (LocalMPBean4 item : mallAdapter.getItems()) {
                    item.setIsCheck(isChecked);
                }

                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getItems());
            }
        });

        ImageView close = (ImageView) mallView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mallDialog.dismiss();

            }
        });
        TextView buy = (TextView) mallView.findViewById(R.id.tv_buy);
        // The buy label matches what the click does in each mode: ordering in mode 0, returning to
        // the caller in mode 1.
        if (this.mode == 0) {
            buy.setText("立即下单");

        } else if (this.mode == 1) {
            buy.setText("选好了");
        }
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 0) {
                    // This button requires the permission named addOrder, while tv_addOrder in
                    // addOrder() requires materialOrderAdd.
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(ReceiveOutProductActivity.this, AddMaterialActivity.class);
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
     * Reads the session values and mode, wires the search controls, builds every dialog and popup,
     * then loads the categories and the first product page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a25175activity_material_product);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.a25175text));
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // isSelect defaults to 0 when absent; 1 switches the order button to "选好了" and takes wid
        // from the intent.
        this.mode = getIntent().getIntExtra("isSelect", 0);
        if (this.mode == 1) {
            this.tv_addOrder.setText("选好了");
            this.wid = getIntent().getStringExtra("wid");
        }
        // The clear icon is visible only while the search box has focus.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                iv_close.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        // Any editor action, whatever its id or key event, reloads from page 1 with the current
        // text; returning false lets the default handling of the action continue.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                products = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });
        // The checkbox stores "1" or an empty string in commonOnly and reloads from page 1.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commonOnly = isChecked ? "1" : "";
                products = new ArrayList<>();
                loadProducts(1);

            }
        });
        // The dialogs are built before the first response arrives: the product handler writes
        // mallCountView and mallPriceView, which initMallDialog creates.
        initRefresh();
        initProductList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initMallDialog();
        initSearchTypePopup();
        loadCategories(token, companyCode);
        products = new ArrayList<>();
        loadProducts(1);

    }

    /**
     * Recomputes the cart totals from the store each time the screen comes to the foreground, so
     * they match what the store holds then, including changes made while another activity was in
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateMallSummary(LocalMPBean4Store.getInstance().getAll());
    }

    /**
     * Runs the query from page 1 with the current text and search type, dropping the accumulated
     * rows.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        products = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Same dimming and API 19 check as the sort popup, anchored under the search-type label.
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
     * Fills and shows the spec dialog for one product row. An empty getSname or getChandi value
     * shows as "无", an empty category as "无类别" and an empty brand as "无品牌". A new spec adapter is
     * made on each call, and the add button passes that adapter's specs with this row to
     * addSpecsToCart.
     */
    public void fillSpecDialog(final ProductListForWare.DataBean products) {
        TextView tv_desc = (TextView) specView.findViewById(R.id.tv_desc);
        String sname = CommonUtils.isEmpty(products.getSname()) ? "无" : products.getSname() + "";
        String chandi = CommonUtils.isEmpty(products.getChandi()) ? "无" : products.getChandi() + "";
        tv_desc.setText("供应商：" + sname + "，场地：" + chandi);
        TextView tv_name = (TextView) specView.findViewById(R.id.tv_name);
        tv_name.setText(products.getName());
        String category = "";
        // Category names are joined from the list's text form: with the usual "[a, b]" form two
        // names give "a- b", since only the brackets and commas are replaced and the spaces stay.
        // A single name just loses its brackets.
        if (products.getCateStr().size() > 0) {
            if (products.getCateStr().size() > 1) {
                category = products.getCateStr().toString().replace("[", "").replace("]", "").replace(",", "-");
            } else {
                category = products.getCateStr().toString().replace("[", "").replace("]", "");
            }
        }
        category = CommonUtils.isEmpty(category) ? "无类别" : category;
        String pinpai = CommonUtils.isEmpty(products.getPinpai()) ? "无品牌" : products.getPinpai();
        TextView tv_id = (TextView) specView.findViewById(R.id.tv_id);
        tv_id.setText(products.getNumber() + " | " + category + " | " + pinpai);
        ImageView close = (ImageView) specView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                specDialog.dismiss();
            }
        });

        // Every spec's unit is reset to 0 before showing, so each opening starts with no quantity
        // and addSpecsToCart skips specs the user leaves untouched.
        for (MaterialProductBean.DataBean.SpecsBean item : products.getSpecs()) {
            item.setUnit(0.000f);
        }
        RecyclerView specRecyclerView = (RecyclerView) specView.findViewById(R.id.rv_categories);
        specDescAdapter = new MaterialProductDescListAdapter(this);
        specDescAdapter.setSpecs(products.getSpecs());
        specDescAdapter.setQuantityType(products.getInter());
        packing = products.getPacking();
        specDescAdapter.setUnit(products.getPacking());
        specDescAdapter.setReceiveOutActivity(this);
        specRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        specRecyclerView.setAdapter(specDescAdapter);


        // These views are bound before updateSelectedSummary runs, which after the reset above
        // shows a count of 0.
        selectedCountView = (TextView) specView.findViewById(R.id.tv_count);
        selectedPriceView = (TextView) specView.findViewById(R.id.tv_total_p_price);
        updateSelectedSummary(products.getSpecs());
        TextView add = (TextView) specView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSpecsToCart(specDescAdapter.getSpecs(), products);
            }
        });

        specDialog.show();
    }


}
