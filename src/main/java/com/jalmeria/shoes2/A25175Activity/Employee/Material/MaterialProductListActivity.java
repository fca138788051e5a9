/*
 * Shows a paged material-product list loaded from MaterialManagerModel, filtered by one search
 * keyword, a sort choice and a category picked in a right-side tree dialog, and keeps a local cart
 * in LocalMPBeanStore. Every filter control writes fields, then calls loadProducts, which copies
 * those fields into request parameters. On page 1 the old list is replaced first, and later pages
 * append to it. A bottom spec dialog turns entered quantities into cart rows. A bottom cart dialog
 * lists, ticks and deletes those rows, and updateMallSummary recomputes the totals after each
 * change. The intent's selectMode decides whether the confirm buttons open AddMaterialActivity,
 * which needs a permission, or return result code 2.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.jalmeria.shoes2.A25175Adapter.MaterialProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.LocalMPBeanStore;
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

public class MaterialProductListActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    @BindView(R.id.ck_common)
    CheckBox ck_common;

    /**
     * Read with a null default and passed unchanged to every product and category request.
     */
    private String token;
    private String companyId;
    /**
     * Stays empty in mode 0. In mode 1 it takes the intent's "sid" extra, which is null if that
     * extra is absent, and it is sent as the cid argument of listProduct.
     */
    private String sourceId = "";
    /**
     * Comes from the "isSelect" intent extra. Only values 0 and 1 trigger an action in addOrder
     * and in the cart dialog's button.
     */
    private int selectMode;//0常规，1选择原材料

    /**
     * Holds the packing unit of the product last opened in showDescDialog, and updateDescSummary
     * appends it to the quantity text.
     */
    private String packingUnit;
    private Dialog descDialog, mallDialog, categoryDialog;
    private View descView, mallView, categoryView;
    private SortListAdapter sortAdapter, searchTypeAdapter;
    private PopupWindow sortPopup, searchTypePopup;

    private CategoryAdapter categoryAdapter;
    /**
     * An empty categoryId means no category filter. typeLabel is the text shown on tv_type for the
     * current choice.
     */
    private String categoryId = "", typeLabel;//商品分类

    private MaterialProductListAdapter productAdapter;
    /**
     * Index of the chosen entry in the sort popup. updateOrderParams turns it into orderField and
     * orderDirection.
     */
    private int sortIndex;
    private int companyUnit;//商品单位
    private String pieceUnit, pairUnit;

    private MaterialProductMallListAdapter mallAdapter;
    private MaterialProductDescListAdapter descAdapter;
    /**
     * amountText, selectedCountText and emptyMallView are bound in initMallDialog. quantityText
     * and totalPriceText are bound only in showDescDialog, so updateDescSummary needs that dialog
     * to have been opened first.
     */
    private TextView amountText, selectedCountText, totalPriceText, emptyMallView, quantityText;

    private ProductLableBean productLabel;

    /**
     * At most one of these three keywords is non-empty at a time, because updateSearchParams fills
     * the one matching searchType and clears the others.
     */
    private String numberKeyword = "";
    private String nameKeyword = "";
    private String remarkKeyword = "";
    private String commonFlag = "";
    private String orderField = "";// number 编号 name 名称 price 价格
    private String orderDirection = "";// asc 升序 desc 降序

    private String brandKeyword = "", year = "2021";
    /**
     * Changing it through the search-type popup does not reload. It takes effect on the next
     * search or reload.
     */
    private int searchType = 1;//1编号 2名称 3备注
    /**
     * pageIndex is the 1-based page last requested. totalCount is the total the server reported,
     * and onLoadMore divides it by the page size.
     */
    private int pageIndex = 0, totalCount;
    private int selectedIndex = 0;

    /**
     * Kept as fields so each new request can hand the previous observer to disposeObserver before
     * replacing it.
     */
    private BaseHttpObserver<MaterialProductBean> productObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;

    /**
     * Results build up in this list across pages. Callers replace it with a fresh list before any
     * page-1 load, otherwise the new results are appended after the old ones.
     */
    private List<MaterialProductBean.DataBean> productList = new ArrayList<>();

    private ArrayList<String> tagList = new ArrayList<>();
    private SwipeRecyclerView mallRecyclerView;
    private Dialog anchorDialog;
    private RecyclerView listRecyclerView;
    private View anchorView;
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_product_list);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorPrimary));

        // Login token and company id are read once here. The token travels with every request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        selectMode = getIntent().getIntExtra("isSelect", 0);

        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // In select mode the bottom button reads "done", and the caller's source id is sent with
        // each product query.
        if (selectMode == 1) {//选择原材料
            tv_addOrder.setText("选好了");
            sourceId = getIntent().getStringExtra("sid");
        }

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        // Any editor action, such as the keyboard's search key, restarts the list at page 1.
        // Returning false leaves the event unconsumed, so the default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1);
                return false;
            }
        });

        // The checkbox stores its state in commonFlag and restarts the list at page 1.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commonFlag = isChecked ? "1" : "";
                productList = new ArrayList<>();
                loadProducts(1);
            }
        });
        // These must run before the first requests, because the callbacks write into
        // categoryAdapter, productAdapter and the cart summary views created here.
        initRefresh();
        initProductList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initMallDialog();
        initSearchTypePopup();
        loadCategories(token, companyId);

        // A new list makes the first page start empty instead of appending to anything.
        productList = new ArrayList<>();
        loadProducts(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the cart totals from the store each time the screen returns, for example
        // after AddMaterialActivity closes.
        updateMallSummary(LocalMPBeanStore.getInstance().getAll());
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The showAsDropDown overload that takes a gravity exists only from API 19 (KITKAT), hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        // Dims the activity window while the popup is open. The popup's dismiss listener sets the
        // alpha back to 1.
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        // Mode 0 opens AddMaterialActivity only when the permission store holds an entry named
        // "materialOrderAdd", and shows a toast otherwise. Mode 1 closes with result code 2 and an
        // empty intent.
        if (selectMode == 0) {//立即下单
            if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                Intent intent = new Intent(this, AddMaterialActivity.class);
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

    @OnClick(R.id.tv_mall)
    public void mall() {
        // Reloads the cart rows from the store on every opening, so rows added through the spec
        // dialog since the last opening appear.
        mallAdapter.setBeans(LocalMPBeanStore.getInstance().getAll());
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mallRecyclerView.setAdapter(mallAdapter);
        updateMallSummary(mallAdapter.getBeans());

        // This is the cart dialog's own checkbox, found in mallView. It hides the activity's
        // ck_common field, and its listener is set again on each opening.
        CheckBox ck_common = mallView.findViewById(R.id.ck_common);
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each row's tick is saved to the store; the summary then counts checked rows.
                for (LocalMPBean bean : mallAdapter.getBeans()) {
                    bean.setIsCheck(isChecked);
                    LocalMPBeanStore.getInstance().update(bean);
                }
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getBeans());
            }
        });

        // The cart dialog's close icon. It also hides the activity field of the same name.
        ImageView iv_close = mallView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallDialog.dismiss();
            }
        });
        // The button label follows selectMode, and its click below does the same as addOrder.
        TextView tv_add = mallView.findViewById(R.id.tv_add);
        if (selectMode == 0) {
            tv_add.setText("立即下单");
        } else if (selectMode == 1) {
            tv_add.setText("选好了");
        }
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode == 0) {//创建下单
                    if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
                        Intent intent = new Intent(MaterialProductListActivity.this, AddMaterialActivity.class);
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
     * Clears the search text and reloads page 1. This clear icon is shown only while et_search has
     * focus.
     */
    @OnClick(R.id.iv_close)
    public void close() {
        et_search.setText("");
        productList = new ArrayList<>();
        loadProducts(1);
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Pull-down restarts at page 1. Pull-up asks for the next page only while pages remain.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                productList = new ArrayList<>();
                loadProducts(1);
                // The refresh indicator is closed at once and does not wait for the request. The
                // loading dialog shown by requestProducts covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Computes ceil(totalCount / 10) with the page size of 10 that loadProducts sends.
                // Example: totalCount 25 gives total 2 with remainder 5, so totalPage is 3. With
                // pageIndex 3, currentPage is 4, which exceeds 3, so the "no more" toast appears
                // instead of a request.
                int total = totalCount / 10;
                int totalPage = (totalCount % 10) > 0 ? total + 1 : total;
                int currentPage = pageIndex + 1;
                if (currentPage > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    // productList is not reset here, so the next page is appended below the rows
                    // already shown.
                    loadProducts(pageIndex + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void requestProducts(String token, int page, String pageSize, String number, String name, String remark, String cid, String field, String direction) {
        // pageIndex is recorded when the request starts and put back if the request fails.
        showLoading("");
        pageIndex = page;
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<MaterialProductBean>() {
            @Override
            public void next(MaterialProductBean result, int code) {
                // A total of 0 falls through to the empty view. Any positive total replaces
                // totalCount, which the page count in onLoadMore uses.
                if (result.getTotal() > 0) {
                    totalCount = result.getTotal();
                    for (MaterialProductBean.DataBean bean : result.getData()) {
                        // A product with no specs gets one placeholder spec with empty id, spec1
                        // and spec2 and the product's own price. The spec dialog therefore always
                        // has at least one row to enter a quantity, and the cart key uses an empty
                        // spec id.
                        if (bean.getSpecs().size() == 0) {
                            MaterialProductBean.DataBean.SpecsBean spec = new MaterialProductBean.DataBean.SpecsBean();
                            spec.setId("");
                            spec.setPrice(bean.getPrice());
                            spec.setSpec1("");
                            spec.setSpec2("");
                            List<MaterialProductBean.DataBean.SpecsBean> specsBeans = new ArrayList<>();
                            specsBeans.add(spec);
                            bean.setSpecs(specsBeans);
                        }
                        productList.add(bean);
                    }
                    // The adapter receives the same list object that later pages keep appending
                    // to.
                    productAdapter.setProducts(productList);
                    productAdapter.notifyDataSetChanged();
                    // Repeats the cart total computed in updateMallSummary, counting only checked
                    // rows. Example: checked rows with price "2.5" and unit 4, and price "10" and
                    // unit 1, give "已选2种商品" and "￥20.0". Float.parseFloat throws if a stored price
                    // is not numeric.
                    int count = 0;
                    float totalPrice = 0;
                    List<LocalMPBean> dbMPBeans = LocalMPBeanStore.getInstance().getAll();
                    for (LocalMPBean mpBean : dbMPBeans) {
                        if (mpBean.getIsCheck()) {
                            totalPrice += (Float.parseFloat(mpBean.getPrice()) * mpBean.getUnit());
                            count++;
                        }
                    }
                    selectedCountText.setText("已选" + count + "种商品");
                    amountText.setText("￥" + totalPrice);
                    tv_mall.setText("已选" + count + "种商品");

                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);
                } else {
                    // The empty view replaces the list. Earlier rows in productList stay in the
                    // adapter, but page-1 loads start from a new list anyway.
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_product_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(ApiException e) {
                // Rolls pageIndex back so the failed page is requested again. Example: if page 3
                // fails, pageIndex becomes 2 and the next pull-up asks for page 3.
                pageIndex = page - 1;
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        // The page number is sent as a string. cid carries sourceId, while the category filter
        // comes from the categoryId field, not from a parameter.
        MaterialManagerModel.getInstance().listProduct(token, page + "", pageSize, number, name, remark, cid, categoryId, field, direction, productObserver);
    }

    /**
     * Every product load goes through here, so the request always reflects the current search
     * text, search type and sort choice. The caller decides whether to reset productList.
     */
    private void loadProducts(int page) {
        updateSearchParams();
        updateOrderParams();
        requestProducts(token, page, "10",
                numberKeyword, nameKeyword, remarkKeyword, sourceId,
                orderField, orderDirection);
    }

    /**
     * The uid argument is not read. The category request uses only the token.
     */
    private void loadCategories(String token, String uid) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> result, int count) {
                // The response replaces the adapter's items with the top-level nodes. Children are
                // inserted only when a node is expanded.
                categoryAdapter.setItems(result);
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
        MaterialManagerModel.getInstance().getProdClassify(token, categoryObserver);
    }

    private void initSortPopup() {
        // A label's position becomes sortIndex, so the order of this list must match the cases in
        // updateOrderParams: 0 sets no order, 1 sorts by number descending, 2 by name descending.
        List<String> sortLabels = new ArrayList<>();
        sortLabels.add("综合排序");
        sortLabels.add("按编号");
        sortLabels.add("按名称");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortLabels);

        View view = LayoutInflater.from(this).inflate(R.layout.pop_sort_list, null);
        view.setBackgroundColor(getResources().getColor(R.color.title));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key focus, so the back key dismisses it, and the dismiss
        // listener then restores the window alpha.
        sortPopup.setFocusable(true);

        RecyclerView listView = view.findViewById(R.id.rv_sort);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value, RecyclerView.NO_POSITION, when
                // the view is no longer bound to an item, and such taps are ignored.
                int position = listView.getChildAdapterPosition(view);
                if (position < 0) return;
                sortIndex = position;
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortPopup.dismiss();

                // A new sort needs a fresh first page, because rows already loaded were ordered
                // the old way.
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

    private void showSortPopup(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(parent, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    private void initSearchTypePopup() {
        // Positions 0, 1 and 2 map to searchType 1, 2 and 3 and to the matching hint. Any other
        // position only moves the highlight.
        List<String> sortLabels = new ArrayList<>();
        sortLabels.add("编号");
        sortLabels.add("名称");
        sortLabels.add("备注");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(sortLabels);

        View view = LayoutInflater.from(this).inflate(R.layout.pop_sort_list, null);
        view.setBackgroundColor(getResources().getColor(R.color.title));
        searchTypePopup = new PopupWindow(view);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        RecyclerView listView = view.findViewById(R.id.rv_sort);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Negative positions are ignored, as in the sort popup.
                int position = listView.getChildAdapterPosition(view);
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
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Puts the search text into exactly one keyword chosen by searchType. Example: searchType 2
     * with text "abc" gives nameKeyword "abc", and numberKeyword and remarkKeyword "". For any
     * searchType outside 1 to 3 the previous values are kept.
     */
    private void updateSearchParams() {
        switch (searchType) {
            case 1:
                numberKeyword = et_search.getText().toString();
                nameKeyword = "";
                brandKeyword = "";
                remarkKeyword = "";
                break;
            case 2:
                numberKeyword = "";
                nameKeyword = et_search.getText().toString();
                brandKeyword = "";
                remarkKeyword = "";
                break;
            case 3:
                numberKeyword = "";
                nameKeyword = "";
                brandKeyword = "";
                remarkKeyword = et_search.getText().toString();
                break;
        }
    }

    /**
     * Maps sortIndex to the request's order field and direction. Index 0 sends both as empty
     * strings. Any index without a case keeps the previous values.
     */
    private void updateOrderParams() {
        switch (sortIndex) {
            case 0:
                orderField = "";
                orderDirection = "";
                break;
            case 1:
                orderField = "number";
                orderDirection = "desc";
                break;
            case 2:
                orderField = "name";
                orderDirection = "desc";
                break;
            case 3:
                orderField = "price";
                orderDirection = "desc";
                break;
            case 4:
                orderField = "price";
                orderDirection = "asc";
                break;
        }
    }

    /**
     * Builds the category dialog once. Its width is the screen width minus a third, for example
     * 1080 − 360 = 720 px, and it fills the full screen height at the right edge.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.dlg_category_list_layout, null);
        categoryDialog = new Dialog(this, R.style.basic_dialog_Theme);
        categoryDialog.setContentView(categoryView);
        // getLayoutParams is non-null only after setContentView has attached the view, so this
        // must come after it.
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);
        categoryDialog.getWindow().setGravity(Gravity.END);// 设置靠右对齐
        categoryDialog.getWindow().setWindowAnimations(R.style.Theme_Right);

        // A transparent window background leaves only the inflated layout visible.
        Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        categoryDialog.getWindow().setBackgroundDrawable(colorDrawable);

        ImageView iv_close = categoryView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        // Reset removes the category filter, restores the default label, clears the highlight with
        // id -1 and reloads page 1.
        TextView tv_reset = categoryView.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        RecyclerView listView = categoryView.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A node with children toggles open or closed and is also applied as the filter. A
                // leaf is only applied as the filter. Both cases reload page 1.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean treeBean = categoryAdapter.getItems().get(position);
                    if (!treeBean.isOpen()) {
                        // Inserts the children directly below the tapped node, so they sit between
                        // it and its next sibling.
                        categoryAdapter.addItems(treeBean.getChildren(), position + 1);
                        treeBean.setOpen(true);
                    } else {
                        if (treeBean.isOpen()) {
                            // collapseChildren runs first as an argument, so the descendants are
                            // already gone from getItems() when removeRange receives the start
                            // position and the count it returned.
                            categoryAdapter.removeRange(position + 1, collapseChildren(treeBean, true));
                        }
                    }
                    // Converts the numeric id to the string form the request expects.
                    categoryId = treeBean.getId() + "";
                    typeLabel = treeBean.getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(treeBean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1);
                } else {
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
     * Removes the node's children from the adapter's item list, marks them closed and recurses
     * into each one. It returns the direct children plus the descendants of open ones. Example: two children,
     * one of them open with three of its own, returns 5. Only the top call (findParent true) marks the
     * tapped node closed.
     */
    private int collapseChildren(ChildrenBean childrenBean, boolean findParent) {
        int count = 0;
        if (childrenBean.getChildren().size() > 0) {
            List<ChildrenBean> children = childrenBean.getChildren();
            count += children.size();
            // Direct children are always in the list while their parent is open. Deeper rows exist
            // only under open children, which is why only those are recursed into.
            categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean bean : children) {
                if (bean.isOpen()) {
                    bean.setOpen(false);
                    count += collapseChildren(bean, false);
                }
            }
        }
        // Nested calls pass false because the loop has already closed those children before
        // recursing.
        if (findParent) {
            childrenBean.setOpen(false);
        }
        return count;
    }

    /**
     * Sets up the main product list. The adapter is given this activity, and showDescDialog and
     * updateDescSummary are public so they can be called from outside the activity.
     */
    private void initProductList() {
        productAdapter = new MaterialProductListAdapter(this);
        productAdapter.setListActivity(this);
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
        productAdapter.setItemListener(new MaterialProductListAdapter.ItemListener() {
            @Override
            public void onItemClick(View view) {
                int index = rv_product_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Builds the bottom spec dialog once and fills it later in showDescDialog. Its height is three
     * fifths of the screen, for example 2000 − 2000 * 2 / 5 = 1200 px. The multiplication comes
     * before the integer division.
     */
    private void initTipDialog() {
        descView = View.inflate(this, R.layout.dlg_material_desc_layout, null);
        descDialog = new Dialog(this, R.style.shoes_dialog_Theme);
        descDialog.setContentView(descView);

        ViewGroup.LayoutParams layoutParams = descView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        descView.setLayoutParams(layoutParams);
        descDialog.getWindow().setGravity(Gravity.BOTTOM);
        descDialog.getWindow().setWindowAnimations(R.style.Theme_Bottom);

        Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        descDialog.getWindow().setBackgroundDrawable(colorDrawable);
    }

    /**
     * Builds the cart dialog once, with the same size and animation as the spec dialog, and wires
     * its swipe-delete, clear and summary views.
     */
    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.dlg_material_mall_layout, null);
        mallDialog = new Dialog(this, R.style.shoes_dialog_Theme);
        mallDialog.setContentView(mallView);

        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);
        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.Theme_Bottom);
        Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        mallDialog.getWindow().setBackgroundDrawable(colorDrawable);

        mallRecyclerView = mallView.findViewById(R.id.rv_product_list);
        mallAdapter = new MaterialProductMallListAdapter(this);
        mallAdapter.setListActivity(this);

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.title), -1, getResources().getDimensionPixelSize(R.dimen.dp_10));
        mallRecyclerView.addItemDecoration(itemDecoration);
        // Each cart row gets one right-side swipe item, 70 dp wide, labelled delete.
        mallRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MaterialProductListActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_70));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.title));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        mallRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int i) {
                swipeMenuBridge.closeMenu();
                swipeMenuBridge.getDirection();
                swipeMenuBridge.getPosition();
                // The row's key is read before the row is removed from the adapter list. The
                // store, the list and the summary are then updated in that order, so all three
                // agree.
                LocalMPBeanStore.getInstance().deleteById(mallAdapter.getBeans().get(i).getKey());

                mallAdapter.getBeans().remove(i);
                mallAdapter.notifyItemRemoved(i);
                updateMallSummary(mallAdapter.getBeans());
            }
        });
        mallRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });
        // These views must be bound before updateMallSummary first runs, which happens in onResume
        // and in product callbacks, both after onCreate has called initMallDialog.
        amountText = mallView.findViewById(R.id.tv_amount);
        selectedCountText = mallView.findViewById(R.id.tv_selected);
        emptyMallView = mallView.findViewById(R.id.tv_empty_mall);

        TextView tv_clear = mallView.findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the store and reloads the adapter from it, so the cart shows its empty
                // state and zero totals.
                LocalMPBeanStore.getInstance().deleteAll();

                mallAdapter.setBeans(LocalMPBeanStore.getInstance().getAll());
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getBeans());
            }
        });
    }

    /**
     * Totals only checked rows, as price × unit. Example: a checked row with price "3.5" and unit
     * 2 next to an unchecked row gives "已选1种商品" and "￥7.0". An empty list shows "￥0.00" and the
     * empty view instead. Each price must be a numeric string, or Float.parseFloat throws.
     */
    public void updateMallSummary(List<LocalMPBean> beans) {
        if (beans.size() > 0) {
            float totalPrice = 0;
            int count = 0;
            for (LocalMPBean mpBean : beans) {
                if (mpBean.getIsCheck()) {
                    totalPrice += (Float.parseFloat(mpBean.getPrice()) * mpBean.getUnit());
                    count++;
                }
            }
            selectedCountText.setText("已选" + count + "种商品");
            amountText.setText("￥" + totalPrice);
            tv_mall.setText("已选" + count + "种商品");

            emptyMallView.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选0种商品");
            amountText.setText("￥0.00");
            tv_mall.setText("已选0种商品");

            emptyMallView.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the cart summary, this counts every spec row, since unentered rows have unit 0.
     * Example: price "2" with unit 1 and price "4" with unit 2 give a quantity of 3.0 and a total
     * of 10.0 before formatting.
     */
    public void updateDescSummary(List<MaterialProductBean.DataBean.SpecsBean> beans) {
        float totalPrice = 0;
        float selectedQuantity = 0;
        for (int i = 0; i < beans.size(); i++) {
            selectedQuantity += beans.get(i).getUnit();
            totalPrice += (Float.parseFloat(beans.get(i).getPrice()) * beans.get(i).getUnit());
        }
        quantityText.setText("已选数量" + selectedQuantity + packingUnit);

        String price = CommonUtils.formatPrice(totalPrice);
        String amount = CommonUtils.toPlainNumber(price);
        totalPriceText.setText("￥" + CommonUtils.formatSignedAmount(amount));
    }

    /**
     * Fills the shared spec view for one product and shows it. Listeners, the adapter and the
     * summary views are set again on every call.
     */
    public void showDescDialog(MaterialProductBean.DataBean bean) {
        TextView tv_supply_chandi = descView.findViewById(R.id.tv_supply_chandi);
        tv_supply_chandi.setText("供应商：" + (CommonUtils.isEmpty(bean.getSname()) ? "无" : bean.getSname()) +
                "，场地：" + (CommonUtils.isEmpty(bean.getChandi()) ? "无" : bean.getChandi()));
        TextView tv_name = descView.findViewById(R.id.tv_name);
        tv_name.setText(bean.getName());
        TextView tv_number = descView.findViewById(R.id.tv_number);
        String cate = "";
        // Flattens category names from the usual list text "[a, b]": the brackets are dropped and
        // each comma becomes "-", so ["Leather", "Sole"] becomes "Leather- Sole". An empty list,
        // or an empty result, becomes "无类别".
        if (bean.getCateStr().size() > 0) {
            if (bean.getCateStr().size() > 1) {
                cate = bean.getCateStr().toString().replace("[", "");
                cate = cate.replace("]", "");
                cate = cate.replace(",", "-");
            } else {
                cate = bean.getCateStr().toString().replace("[", "");
                cate = cate.replace("]", "");
            }
        }
        if (CommonUtils.isEmpty(cate)) {
            cate = "无类别";
        }
        String brand = CommonUtils.isEmpty(bean.getPinpai()) ? "无品牌" : bean.getPinpai();
        tv_number.setText(bean.getNumber() + " | " + cate + " | " + brand);
        ImageView iv_close = descView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descDialog.dismiss();
            }
        });

        // Units are zeroed on each opening because these spec objects stay in productList. Without
        // this, quantities entered on an earlier opening would be shown and added to the cart
        // again.
        for (MaterialProductBean.DataBean.SpecsBean specsBean : bean.getSpecs()) {
            specsBean.setUnit(0);
        }

        RecyclerView specRecyclerView = descView.findViewById(R.id.listView);
        descAdapter = new MaterialProductDescListAdapter(this);
        descAdapter.setSpecs(bean.getSpecs());
        descAdapter.setQuantityType(bean.getInter());
        packingUnit = bean.getPacking();
        descAdapter.setUnit(bean.getPacking());
        descAdapter.setListActivity(this);
        specRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        specRecyclerView.setAdapter(descAdapter);
        // Bound before updateDescSummary below, which writes into both views.
        quantityText = descView.findViewById(R.id.tv_selected);
        totalPriceText = descView.findViewById(R.id.tv_all_amount);
        updateDescSummary(bean.getSpecs());

        TextView tv_add = descView.findViewById(R.id.add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's specs at click time, so it picks up the quantities entered
                // in the dialog.
                saveSelectedSpecs(descAdapter.getSpecs(), bean);
            }
        });
        descDialog.show();
    }

    /**
     * Turns each spec with a positive unit into a checked cart row. Rows are matched on product
     * id, spec id and price. Example: a stored row with unit 2 plus 3 newly entered becomes 5,
     * while a different price creates a separate row. The cart summary is then refreshed and the
     * dialog closed.
     */
    private void saveSelectedSpecs(List<MaterialProductBean.DataBean.SpecsBean> specs, MaterialProductBean.DataBean item) {
        for (MaterialProductBean.DataBean.SpecsBean specsBean : specs) {
            if (specsBean.getUnit() > 0) {
                LocalMPBean bean = new LocalMPBean();
                bean.setPid(item.getId());
                bean.setPrice(specsBean.getPrice());
                bean.setSpid(specsBean.getId());
                bean.setUnit(specsBean.getUnit());
                bean.setRemark("");
                bean.setName(item.getName());
                bean.setSpec1(specsBean.getSpec1());
                bean.setSpec2(specsBean.getSpec2());
                bean.setNumber(item.getNumber());
                bean.setPacking(item.getPacking());
                bean.setInter(item.getInter());
                bean.setIsCheck(true);

                boolean exist;
                // The store is searched twice, once to test whether the row exists and once to
                // fetch it, with the same three keys.
                exist = LocalMPBeanStore.getInstance().exists(item.getId(), specsBean.getId(), specsBean.getPrice());
                if (exist) {
                    LocalMPBean stored = LocalMPBeanStore.getInstance().find(item.getId(), specsBean.getId(), specsBean.getPrice());
                    stored.setUnit(stored.getUnit() + specsBean.getUnit());
                    LocalMPBeanStore.getInstance().update(stored);
                } else {
                    LocalMPBeanStore.getInstance().insert(bean);
                }
            }
        }
        updateMallSummary(LocalMPBeanStore.getInstance().getAll());
        descDialog.dismiss();
    }

    /**
     * Applies an alpha to the whole activity window. Popups set 0.5 when shown and 1 when
     * dismissed.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }
}
