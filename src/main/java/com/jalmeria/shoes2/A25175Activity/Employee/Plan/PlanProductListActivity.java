/*
 * Lets a user browse a paged product list, narrow it by search text, labels, category, a
 * common-only flag and sort order, enter quantities per spec, and collect them as rows in the
 * shared EPlanProductStore before ordering or returning a result. Most filter changes replace
 * products and call loadProducts(1), which copies the search box and sort index into fields and
 * hands everything to requestProductList; the response appends rows to products and points both
 * the list and the grid adapters at that list. The spec sheet, the selected-items sheet, the
 * category drawer and the popups are each built once in onCreate. Those init calls must run before
 * the first loads, because the response handlers write to adapters and to tvSelectedCount that
 * they create. The selection lives in EPlanProductStore, so the selected counts are recomputed
 * from the store or from the sheet's list after each add, delete or clear.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Plan;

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
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.PlanProductAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListGridAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EPlanProductStore;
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

/**
 * 商品选择页。
 *
 */
public class PlanProductListActivity extends BaseActivity {

    //  列表展示模式：1=列表，2=网格
    private int listMode = 1;
    private int searchType = 1;        //  搜索类型，默认编号
    private int sortIndex = 0;     //  排序索引：0综合 1编号 2名称 3价格降 4价格升
    private int launchMode = 0;        //  来自 isSelect：0=下单，1=选择后返回
    private int pendingCount = 0;

    /**
     * Accumulated rows shown by both product adapters. A fresh list is assigned before each page-1
     * load, and the response handler in requestProductList appends later pages to it.
     */
    private List<ProductBean> products = new ArrayList<>();
    /**
     * Label names sent to the server as a comma list. toggleLabel adds and removes entries, and
     * the clear actions replace the whole list.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();

    @BindView(R.id.ck_common) CheckBox ck_common;
    @BindView(R.id.et_search) EditText et_search;                        //  搜索输入
    @BindView(R.id.rv_product_list) RecyclerView rv_product_list;       //  商品列表（列表/网格模式切换）
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;     //  下拉刷新
    @BindView(R.id.lv1) LinearLayout lv1;                               //  标签区容器
    @BindView(R.id.lv_down) LinearLayout lv_down;
    @BindView(R.id.tv_type) TextView tv_type;                           //  分类入口（点击打开分类抽屉）
    @BindView(R.id.tv_empty) TextView tv_empty;                         //  列表空状态
    @BindView(R.id.tv_search_type) TextView tv_search_type;             //  搜索类型切换
    @BindView(R.id.tv_sort) TextView tv_sort;                           //  排序入口（点击打开排序弹窗）
    @BindView(R.id.tv_mall) TextView tv_mall;                           //  "已选N种商品"，点击打开已选商品弹窗
    @BindView(R.id.tv_addOrder) TextView tv_addOrder;                   //  下单/"选好了"
    @BindView(R.id.iv_close) ImageView iv_close;                        //  清空搜索
    @BindView(R.id.rv_fast_text_list) RecyclerView rv_fast_text_list;   //  标签快捷列表

    private String shoesToken;
    private String companyCode;
    private String brandFilter = "";
    private String categoryId = "";
    private String searchCode = "";
    private String searchName = "";
    private String searchSpec = "";
    // 综合排序不传参数
    private String sortField = "";
    private String sortOrder = "";
    /**
     * Last page requested. Load-more asks for currentPage + 1, and a failed request steps it back
     * by one.
     */
    private int currentPage;
    /**
     * Text shown on tv_type for the chosen category; the all-categories entry resets it to 分类.
     */
    private String typeLabel;
    private BaseHttpObserver<ProductLableBean> labelObserver;
    /**
     * Set only when the label response carries at least one label; an empty response leaves the
     * previous value.
     */
    private ProductLableBean productLable;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<List<ProductBean>> productObserver;
    private ProductListAdapter productListAdapter;
    private LableListAdapter labelAdapter;
    private CategoryAdapter categoryAdapter;
    private ProductListGridAdapter productGridAdapter;
    private Dialog categoryDialog;              //  分类抽屉（右侧滑入）
    private PopupWindow labelPopup;             //  标签选择弹窗
    private RecyclerView rvLabelGrid;           //  标签网格（labelPopup 内）
    private PopupWindow sortPopup;              //  排序弹窗
    private Dialog specDialog;                  //  商品规格选择弹窗
    private Dialog mallDialog;                  //  已选商品大弹窗（点 tv_mall 打开）
    private SortListAdapter sortAdapter;        //  排序弹窗内适配器
    private ProductDescListAdapter specListAdapter;  //  商品规格选择弹窗内的规格列表适配器
    private PlanProductAdapter planProductAdapter;   //  已选商品大弹窗内的已选列表适配器

    /*** 搜索类型弹窗 ***/
    private PopupWindow searchTypePopup;        //  搜索类型弹窗（编号/名称/规格）
    private SortListAdapter searchTypeAdapter;  //  搜索类型弹窗内适配器
    /**
     * Copies the search box into one of searchCode, searchName or searchSpec according to
     * searchType and blanks the other two, so only one text filter reaches the request. Types 1
     * and 2 fall through to the searchSpec reset at the end; type 3 sets searchSpec and returns
     * early so that reset is skipped. Any other searchType value returns without touching the
     * three fields, so they keep whatever the previous load left.
     */
    private void applySearchText() {
        if (searchType == 1) {
            searchCode = et_search.getText().toString();
            searchName = "";
        } else if (searchType == 2) {
            searchCode = "";
            searchName = et_search.getText().toString();
        } else if (searchType == 3) {
            searchCode = "";
            searchName = "";
            searchSpec = et_search.getText().toString();
            return;
        } else {
            return;
        }
        searchSpec = "";
    }


    /**
     * Common-only filter sent as the bycg argument: 1 while ck_common is checked, empty otherwise.
     */
    private String commonOnly = "";
    /**
     * Wires pull-down to a page-1 reload and pull-up to the next page. Both handlers call finish
     * on the layout right after the request is issued, not when the response arrives.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The list is replaced before the request because the response handler appends to
                // whatever products refers to when it runs.
                products = new ArrayList<>();
                loadProducts(1);
                layout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Pages needed is totalCount divided by 10, rounded up: 23 rows gives 2 plus 1 for
                // the remainder, so 3 pages. With currentPage at 3, the check 4 > 3 shows the
                // no-more toast instead of requesting. With totalCount 0 the page count is 0 and
                // every load-more is refused.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) pageCount++;
                if ((currentPage + 1) > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(currentPage + 1);
                }
                layout.finishLoadMore();
            }
        });
    }

    private String unitJian;
    private String unitShuang;
    private int unitMode;                 // 0:件, 1:双, 2:件+双
    private int totalCount;               // 服务端返回的总条数（用于分页）

    /*** 弹窗显示 ***/
    /**
     * 标签选择弹窗 [labelPopup]，显示在 v 下方。
     */
    private void showLabelPopup(View v) {
        // The showAsDropDown overload with a gravity argument exists from KitKat on; on older
        // devices the popup is not shown, while the dimming below runs either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            labelPopup.showAsDropDown(v, -135, 10, Gravity.BOTTOM);
        }
        // Half alpha dims the activity while the popup is open; the dismiss listener set in
        // initLabelPopup restores 1.
        setWindowAlpha(0.5f);
        labelPopup.update();
    }


    /**
     * Same placement and dimming as the label popup; the dismiss listener from initSortPopup
     * restores full alpha.
     */
    private void showSortPopup(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(v, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }


    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    /**
     * Turns the quantities entered in the spec sheet into rows in EPlanProductStore, keyed by
     * product id and spec id. A new key is stored as a fresh EPlanProductBean. For an existing
     * key, amount, part and shuang are added to the stored row and its total is recomputed. After
     * the loop the summary is refreshed from the whole store and the sheet is closed.
     */
    private void addSelectedSpecs(List<ProductBean.SpecsBean> specs, ProductBean productBean) {
        for (ProductBean.SpecsBean specsBean : specs) {

            // Only specs with a non-zero amount or part are taken; a spec whose only non-zero
            // value is shuang is skipped.
            if (specsBean.getAmount() > 0 || specsBean.getPart() > 0) {
                int amount = specsBean.getAmount();
                int part = specsBean.getPart();
                int shuang = specsBean.getShuang();
                // unit holds the total pieces: amount times the spec's unit plus part. For
                // example, amount 2 with unit 12 and part 3 gives 2*12+3 = 27.
                int totalAmount = amount * specsBean.getUnit() + part;

                EPlanProductBean bean = new EPlanProductBean();
                bean.setPid(productBean.getId());
                bean.setSpid(specsBean.getId());
                bean.setUnit(totalAmount);
                bean.setRemark("");
                // The image falls back from the spec's first image to the product's first image;
                // with neither, the row gets no image.
                if (specsBean.getImg().size() > 0) {
                    bean.setImg(specsBean.getImg().get(0));
                } else if (productBean.getImg().size() > 0) {
                    bean.setImg(productBean.getImg().get(0));
                }
                bean.setName(productBean.getName());
                bean.setSpec(productBean.getSpec());
                bean.setNumber(productBean.getNumber());
                // punit keeps the per-amount size so the total in unit can be recomputed when
                // later additions are merged.
                bean.setPunit(specsBean.getUnit());
                bean.setColor(specsBean.getColor());
                bean.setSize(specsBean.getSize());
                bean.setAmount(specsBean.getAmount());
                bean.setPart(specsBean.getPart());
                bean.setShuang(specsBean.getShuang());
                bean.setIsCheck(true);
                // Merging keeps one row per product and spec pair. For example, a stored row with
                // amount 1 and part 0 that receives amount 2 and part 3 at unit 12 becomes amount
                // 3, part 3 and unit 3*12+3 = 39. The bean built above is not stored in this
                // branch.
                if (EPlanProductStore.getInstance().existsByKeys(productBean.getId(), specsBean.getId())) {
                    EPlanProductBean pb = EPlanProductStore.getInstance().findByKeys(productBean.getId(), specsBean.getId());
                    pb.setAmount(pb.getAmount() + specsBean.getAmount());
                    pb.setPart(pb.getPart() + specsBean.getPart());
                    pb.setShuang(pb.getShuang() + specsBean.getShuang());
                    pb.setUnit(pb.getAmount() * specsBean.getUnit() + pb.getPart());
                    EPlanProductStore.getInstance().updateBean(pb);
                } else {
                    EPlanProductStore.getInstance().addBean(bean);
                }
            }

        }
        updateSelectedSummary(EPlanProductStore.getInstance().loadAll());
        // Dismissed only after the store and the summary text are updated.
        specDialog.dismiss();
    }

    // 每次拉取固定 pageSize=10（与 totalCount / 10 计算分页上限一致）
    private final String pageSize = "10";

    /**
     * Single entry point for product queries. It first folds the search box and the sort index
     * into their fields, so requestProductList sends the current filter. Callers that start over
     * at page 1 replace products before calling it.
     */
    private void loadProducts(int page) {
        applySearchText();
        updateSortParams();
        // Labels are sent as a comma list built from the list's text form: [red, new] becomes
        // red,new, and an empty list becomes an empty string. Spaces inside a label are stripped
        // as well. The last argument is passed empty.
        requestProductList(shoesToken, page, pageSize, companyCode, sortField, sortOrder, commonOnly, selectedLabels.toString().replace("[", "").replace("]", "").replace(" ", ""), brandFilter, searchCode, searchName, categoryId, searchSpec, "");
    }


    /**
     * Fetches the label set through getGeneralSetting and feeds it to labelAdapter, which the
     * horizontal strip and the popup grid share. lv1 is hidden when no labels come back.
     */
    private void loadLabels(String token, String cmp) {
        // The earlier label observer is disposed before a new one replaces it, so the field holds
        // only the latest request's observer.
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean data, int count) {
                // An empty label list hides the label strip and leaves productLable and the
                // adapter unchanged.
                if (data.getLabel().size() > 0) {
                    productLable = data;
                    labelAdapter.setLabels(productLable.getLabel());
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
            public void error(ApiException ex) {
                ToastUtils.showText(ex.toString());
            }


        };

        ProductManagerModel.getInstance().getGeneralSetting(token, cmp, labelObserver);
    }

    /**
     * Loads the nodes returned by getProdClassify into categoryAdapter. Child nodes are inserted
     * later from each node's children list when it is expanded in the drawer.
     */
    private void loadCategories(String token, String cmp) {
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
            public void error(ApiException ex) {
                ToastUtils.showText(ex.toString());
            }


        };

        ProductManagerModel.getInstance().getProdClassify(token, cmp, categoryObserver);
    }

    /**
     * Builds the bottom sheet that hosts the spec picker. showProductSpec fills its views on every
     * call, so this must run before showProductSpec is first used.
     */
    private void initTipDialog() {
        specView = View.inflate(this, R.layout.dialog_product_spec, null);
        specDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        specDialog.setContentView(specView);
        ViewGroup.LayoutParams layoutParams = specView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The height is three fifths of the screen: with 2000 px, 2000 - 2000*2/5 = 2000 - 800 =
        // 1200. The multiply runs before the integer divide, so less is lost to truncation.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        specView.setLayoutParams(layoutParams);
        specDialog.getWindow().setGravity(Gravity.BOTTOM);
        specDialog.getWindow().setWindowAnimations(R.style.Bottom_Top_dialog);
        specDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sends one page request and owns the paging state. The response's count becomes totalCount,
     * rows are appended to products, and both the list and the grid adapters are given that same
     * list, so switching modes shows the same rows. The selected-count labels are also refreshed
     * from the store here, which relies on initMallDialog having created tvSelectedCount.
     */
    private void requestProductList(String token, int page, String pageSize, String cmpCode, String sort, String szi, String bycg, String sql, String brands, String code, String name, String classify, String spec, String water) {
        showLoading("");
        // currentPage is set before the request is sent and stepped back if the request fails.
        currentPage = page;
        // Disposing the previous observer means productObserver only ever holds the newest
        // request's observer.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> productBeans, int code) {
                // The second callback argument is used as the server's total row count; a positive
                // total means rows came back.
                if (code > 0) {
                    totalCount = code;
                    // Rows are appended rather than replacing products, which is how load-more
                    // extends the list; page-1 callers clear products beforehand.
                    for (ProductBean productBean : productBeans) {
                        products.add(productBean);
                    }
                    productListAdapter.setProducts(products);
                    productListAdapter.notifyDataSetChanged();

                    productGridAdapter.setItems(products);
                    productGridAdapter.notifyDataSetChanged();

                    // Counts only rows whose isCheck is true, the same rule updateSelectedSummary
                    // uses.
                    int count = 0;
                    List<EPlanProductBean> beans = EPlanProductStore.getInstance().loadAll();
                    for (EPlanProductBean eb : beans) {
                        if (eb.getIsCheck()) count += 1;
                    }
                    tvSelectedCount.setText("已选" + count + "种商品");
                    tv_mall.setText("已选" + count + "种商品");
                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);
                } else {
                    // A total of zero or less shows the empty text and hides the list. Resetting
                    // totalCount makes the next load-more compute zero pages.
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
                // For example, a failed request for page 3 leaves currentPage at 2, so the next
                // pull-up asks for page 3 again.
                currentPage = page - 1;
                ToastUtils.showText(ex.toString());

            }


        };

        // The page number is sent as text. The remaining arguments go through unchanged in the
        // order requestProductList received them.
        ProductManagerModel.getInstance().getProductList(token, page + "", pageSize, cmpCode, sort, szi, bycg, sql, brands, code, name, classify, spec, water, productObserver);
    }

    //******分类弹窗******//

    // 分类弹窗内容布局
    private View categoryView;

    /**
     * Builds the right-side category drawer with a close button, an all-categories entry and an
     * expandable tree list. Picking any node, expandable or not, sets categoryId, shows its label
     * on tv_type and reloads from page 1.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.category_list, null);
        categoryDialog = new Dialog(this, R.style.category_list_style);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // The drawer takes two thirds of the screen width: 1080 - 1080/3 = 720 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.Right_left_category_dialog);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = categoryView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        TextView tv_all = categoryView.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing categoryId drops the category filter from the next query, and the list
                // restarts at page 1.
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

        RecyclerView rv_categoryList = categoryView.findViewById(R.id.rv_list);
        rv_categoryList.setLayoutManager(new LinearLayoutManager(this));
        rv_categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Nodes with children open or close in place. The tree is kept flattened in the
                // adapter list, so a node's children sit as rows right after their parent.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {

                    ChildrenBean parentBean = categoryAdapter.getItems().get(position); // 当前选中的节点

                    if (!parentBean.isOpen()) {
                        List<ChildrenBean> children = parentBean.getChildren();// 获取该节点的下一级节点
                        // Children are inserted right after the parent's row and the parent is
                        // marked open, so the next tap on it takes the collapse branch.
                        categoryAdapter.addItems(children, position + 1);
                        parentBean.setOpen(true);
                    } else if (parentBean.isOpen()) {
                        // Collapse removes the parent's descendants from the flattened list. The
                        // returned count and the first row after the parent are then passed to the
                        // adapter's removeRange.
                        int count = collapseChildren(parentBean, true);
                        categoryAdapter.removeRange(position + 1, count);
                    }

                    // An expandable node is also a filter: it is selected and queried whether this
                    // tap opened or closed it.
                    categoryId = parentBean.getId() + "";
                    typeLabel = parentBean.getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(parentBean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    products = new ArrayList<>();
                    loadProducts(1);
                } else {
                    // A leaf node only selects and reloads.
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    typeLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    products = new ArrayList<>();
                    loadProducts(1);
                }
            }
        });
    }

    /**
     * 递归收起一个节点下的子节点，并把这些子节点从分类列表中移除。
     *
     * @param parentBean 要收起的节点。
     * @param self       为 {@code true} 时同时把 {@code parentBean} 自身标记为收起。
     * @return 从列表中移除的后代节点数量，便于调用方同步 adapter。
     */
    private int collapseChildren(ChildrenBean parentBean, boolean self) {
        // Count example: a parent with 2 children, one of which has 3 children of its own, returns
        // 2 + 3 = 5. The recursion runs for every child whatever its open flag, so descendants of
        // closed children are counted as well.
        int count = 0;

        if (parentBean.getChildren().size() > 0) {
            List<ChildrenBean> firstLevelNodes = parentBean.getChildren();
            count += firstLevelNodes.size();

            // removeAll deletes the direct children from the adapter's backing list by equality;
            // nodes not currently in the list are skipped by removeAll.
            categoryAdapter.getItems().removeAll(firstLevelNodes);

            // 只收起打开的节点
            for (ChildrenBean childrenBean : firstLevelNodes) {
                if (childrenBean.isOpen()) {
                    childrenBean.setOpen(false);
                }
                // Called with self set to false because each child's open flag was already cleared
                // just above.
                count += collapseChildren(childrenBean, false);
            }
        }

        // Only the top call passes true, so the tapped node itself ends up closed.
        if (self) {
            parentBean.setOpen(false);
        }

        return count;

    }


    /**
     * Order matters: initLabelPopup must run first because it creates rvLabelGrid, which receives
     * labelAdapter at the end of this method.
     */
    private void initLabelList() {
        initLabelPopup();

        labelAdapter = new LableListAdapter(this);
        labelAdapter.setPlanListActivity(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(layoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);
        // 标签选择弹窗里也用同一个 adapter 展示多行网格
        rvLabelGrid.setAdapter(labelAdapter);
    }


    // 已选商品弹窗内容布局
    private View mallView;
    // 商品规格选择弹窗内容布局
    private View specView;

    /**
     * 标签选择弹窗内容。
     */
    private void initLabelPopup() {
        // Builds the full-width label popup with its grid and a clear action. Focusable lets it
        // take key and touch input while shown.
        View labelView = LayoutInflater.from(this).inflate(R.layout.label_popupwindow, null);
        labelView.setBackgroundColor(getResources().getColor(R.color.white));
        labelPopup = new PopupWindow(labelView);
        labelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        labelPopup.setFocusable(true);
        // 标签多行网格（5 列）
        rvLabelGrid = labelView.findViewById(R.id.rv_label_grid);
        rvLabelGrid.setLayoutManager(new GridLayoutManager(this, 5));
        TextView tv_clearLabel = labelView.findViewById(R.id.tv_clearLabel);

        tv_clearLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing swaps in a new empty list, asks the adapter to reset its checkboxes and
                // reloads page 1 without a label filter. The popup stays open.
                selectedLabels = new ArrayList<>();
                labelAdapter.setResetChecked(true);
                labelAdapter.notifyDataSetChanged();
                products = new ArrayList<>();

                loadProducts(1);
            }
        });

        // Restores full window alpha whenever the popup closes, undoing the dim applied in
        // showLabelPopup.
        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @OnClick(R.id.ic_down)
    public void ic_down() {
        // The same reset as the popup's clear action, reached from the ic_down view.
        selectedLabels = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        products = new ArrayList<>();
        loadProducts(1);
    }

    private TextView tvSelectedCount;               //  已选商品弹窗内"已选N种商品"
    private TextView tvSelectedTitle;
    private TextView tvEmptyHint;                   //  大弹窗空状态提示
    private SwipeRecyclerView swipeSelectedList;    //  大弹窗已选商品可滑动列表

    /**
     * Builds the selected-items sheet once: a swipe list whose right menu deletes a row, a
     * clear-all action and the summary views. It must run before the first product response, since
     * that handler writes to tvSelectedCount created here; mall fills the list each time the sheet
     * opens.
     */
    private void initMallDialog() {
        mallView = View.inflate(this, R.layout.dialog_product_mall, null);
        mallDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        mallDialog.setContentView(mallView);
        ViewGroup.LayoutParams layoutParams = mallView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Same three-fifths height as the spec sheet.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallView.setLayoutParams(layoutParams);
        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.Bottom_Top_dialog);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        swipeSelectedList = mallView.findViewById(R.id.rv_product_list);
        planProductAdapter = new PlanProductAdapter(this);
        planProductAdapter.setActivity(this);
        // 列表分割线
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(
                getResources().getColor(R.color.white),
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.divider_height));
        swipeSelectedList.addItemDecoration(itemDecoration);
        // The creator runs per row position and always adds the same single red delete item on the
        // right.
        swipeSelectedList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // 右侧"删除"菜单项
                SwipeMenuItem deleteItem = new SwipeMenuItem(PlanProductListActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.item_height_normal));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                rightMenu.addMenuItem(deleteItem); // 在 Item 右侧添加一个菜单。
            }
        });

        // Deleting removes the row from the store by its key and from the adapter list at the same
        // position, then recounts from the adapter's remaining items.
        swipeSelectedList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();

                // The key must be read here, before the row is removed from the adapter list on
                // the next line.
                EPlanProductStore.getInstance().deleteById(planProductAdapter.getItems().get(adapterPosition).getKey());
                planProductAdapter.getItems().remove(adapterPosition);
                planProductAdapter.notifyItemRemoved(adapterPosition);
                updateSelectedSummary(planProductAdapter.getItems());

            }
        });
        swipeSelectedList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });

        tvSelectedTitle = mallView.findViewById(R.id.tv_selected_title);
        tvSelectedCount = mallView.findViewById(R.id.tv_selected_count);
        tvEmptyHint = mallView.findViewById(R.id.tv_empty_hint);
        TextView tv_selected_clear = mallView.findViewById(R.id.tv_selected_clear);

        // Clear-all empties the store, reloads the adapter from loadAll and refreshes the counts
        // and the empty hint.
        tv_selected_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EPlanProductStore.getInstance().clearAll();
                planProductAdapter.setItems(EPlanProductStore.getInstance().loadAll());
                planProductAdapter.notifyDataSetChanged();
                updateSelectedSummary(planProductAdapter.getItems());
            }
        });
    }

    //******排序******//
    private void initSortPopup() {
        // The order of these entries fixes sortIndex: positions 0 to 4 map to the cases in
        // updateSortParams, so reordering them changes which sort is sent.
        List<String> contents = new ArrayList<>();
        contents.add("综合排序");
        contents.add("按编号");
        contents.add("按名称");
        contents.add("按价格降序");
        contents.add("按价格升序");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(contents);

        View sortView = LayoutInflater.from(this).inflate(R.layout.plan_product_sort, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(sortView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView recyclerView = sortView.findViewById(R.id.rv_plan_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // A negative position means the view is no longer bound to a row, so the tap is
                // ignored.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) return;
                // The chosen position becomes sortIndex, the entry's text replaces tv_sort's text,
                // and the list reloads from page 1 with the new order.
                sortIndex = position;
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortPopup.dismiss();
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
                setWindowAlpha(1f);
            }
        });
    }


    /**
     * Creates both product adapters with prices hidden and starts in list mode; change_type swaps
     * between them later. The item click handlers only read the adapter position.
     */
    private void initProductList() {
        productListAdapter = new ProductListAdapter(this);
        productListAdapter.setPlanProductListActivity(this);

        productListAdapter.setPriceVisible(false);
        productGridAdapter = new ProductListGridAdapter(this);
        productGridAdapter.setPlanListActivity(this);
        productGridAdapter.setPriceVisible(false);
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productListAdapter);
        productListAdapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_product_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        productGridAdapter.setItemListener(new ProductListGridAdapter.ProductGridItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_product_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * 初始化搜索类型弹窗（编号/名称/规格）。
     */
    private void initSearchTypePopup() {
        // Search-type choices: list positions 0, 1 and 2 become searchType 1, 2 and 3 in the click
        // handler.
        List<String> contents = new ArrayList<>();
        contents.add("编号");
        contents.add("名称");
        contents.add("规格");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(contents);

        View view = LayoutInflater.from(this).inflate(R.layout.plan_product_sort, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        searchTypePopup = new PopupWindow(view);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);


        RecyclerView recyclerView = view.findViewById(R.id.rv_plan_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) return;
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
                // Picking a type only changes the hint and searchType. No query runs until the
                // user searches, and applySearchText then routes the box text to the matching
                // field.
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
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 根据当前选中的排序索引，计算对应的排序字段和排序顺序。
     */
    private void updateSortParams() {
        // An index outside 0 to 4 matches no case and leaves sortField and sortOrder as they were.
        // Number and name sort descending; price has both directions.
        switch (sortIndex) {
            case 0: // 综合排序 - 不传参数
                sortField = "";
                sortOrder = "";
                break;
            case 1: // 按编号
                sortField = "number";
                sortOrder = "desc";
                break;
            case 2: // 按名称
                sortField = "name";
                sortOrder = "desc";
                break;
            case 3: // 按价格降序
                sortField = "price";
                sortOrder = "desc";
                break;
            case 4: // 按价格升序
                sortField = "price";
                sortOrder = "asc";
                break;
        }
    }

    /**
     * 标签勾选变化：更新已选标签并重新查询。
     *
     * @param label     标签名称
     * @param isChecked 是否选中
     */
    public void toggleLabel(String label, boolean isChecked) {
        // A checked label is appended even if it is already present. Unchecking removes only the
        // first equal entry, since ArrayList.remove(Object) stops at the first match.
        if (isChecked) {
            selectedLabels.add(label);
        } else {
            selectedLabels.remove(label);
        }
        // Any label change restarts paging from page 1.
        products = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * Fills the shared spec sheet for one product and shows it. Image, name, spec and number come
     * from the product. The spec rows get a new ProductDescListAdapter over the product's own
     * specs list, and addSelectedSpecs later reads the amounts back from that list through
     * specListAdapter.getSpecs(). The add button's listener is replaced on every call, so it
     * refers to the product now shown.
     */
    public void showProductSpec(ProductBean product) {
        OvalImageView productImg = specView.findViewById(R.id.item_product_img);
        if (product.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.default_head));
            // The image address is a base read from the system property shoes.images.url, with a
            // built-in fallback, followed by the product's first image name. Glide shows
            // default_head until the image loads.
            Glide.with(this).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + product.getImg().get(0)).apply(options).into(productImg);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.default_head)).into(productImg);
        }

        TextView pro_name = specView.findViewById(R.id.tv_product_name);
        TextView tv_spec = specView.findViewById(R.id.tv_spec);
        // An empty spec shows 无 instead of a blank.
        tv_spec.setText(CommonUtils.isEmpty(product.getSpec()) ? "规格：无" : "规格：" + product.getSpec());
        pro_name.setText(product.getName());
        TextView tv_pnumber = specView.findViewById(R.id.tv_pnumber);
        tv_pnumber.setText(product.getNumber());

        TextView specName = specView.findViewById(R.id.normal);
        View tv_plan_selected = specView.findViewById(R.id.tv_selected_amount);
        TextView tv_unit_name = specView.findViewById(R.id.tv_unit_name);
        tv_unit_name.setText(CommonUtils.isEmpty(product.getSpec()) ? "无" : product.getSpec());

        specName.setVisibility(View.GONE);
        tv_plan_selected.setVisibility(View.GONE);

        ImageView iv_close = specView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specDialog.dismiss();
            }
        });

        TextView tv_with_price = specView.findViewById(R.id.tv_with_price);
        // Amount, part and shuang are zeroed on every open, so the dialog starts empty for this
        // product.
        for (ProductBean.SpecsBean specsBean : product.getSpecs()) {
            specsBean.setAmount(0);
            specsBean.setPart(0);
            specsBean.setShuang(0);
        }
        RecyclerView rv_spec_list = specView.findViewById(R.id.rv_list);
        // A fresh adapter is made on each opening, with the price and stock columns hidden.
        specListAdapter = new ProductDescListAdapter(this);
        specListAdapter.setSpecs(product.getSpecs());
        specListAdapter.setPriceVisible(false);
        specListAdapter.setStockVisible(false);
        specListAdapter.setPlanProductListActivity(this);
        rv_spec_list.setLayoutManager(new LinearLayoutManager(this));
        rv_spec_list.setAdapter(specListAdapter);

        // These views are kept in fields so that updateSelectedAmount can write to them while the
        // sheet is open.
        tvSpecSelectedCount = specView.findViewById(R.id.tv_selected_count);
        tvSpecSelectedCount.setTextSize(14);
        TextView tv_spec_count = specView.findViewById(R.id.tv_spec_count);
        tvSpecHint = specView.findViewById(R.id.tv_spec_hint);
        tv_spec_count.setVisibility(View.GONE);
        tvSpecHint.setVisibility(View.GONE);

        // Shows zero totals for the just-cleared specs before the user enters anything.
        updateSelectedAmount(product.getSpecs());

        TextView tv_add_btn = specView.findViewById(R.id.add);

        tv_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSelectedSpecs(specListAdapter.getSpecs(), product);
            }
        });

        specDialog.show();
    }

    /**
     * 规格弹窗内"已选数量"提示。
     */
    private TextView tvSpecSelectedCount;
    private TextView tvSpecHint;

    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        // 0代表下单，1代表选择后返回
        if (launchMode == 0) {
            // Ordering is gated on a local permission entry named addOrder; a missing entry shows
            // a toast and the user stays here. The selection is not put in the intent; it stays in
            // EPlanProductStore.
            if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                Intent intent = new Intent(PlanProductListActivity.this, AddOrderActivity2.class);
                startActivity(intent);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (launchMode == 1) {
            // 跳转带回去
            Intent intent = new Intent();
            // Result code 2 with an empty intent; the picked rows remain in EPlanProductStore.
            setResult(2, intent);
            finish();
        }
    }

    @OnClick(R.id.tv_all)
    public void all() {
        // Resets the common flag, the search text and the sort selection without calling
        // loadProducts itself. A reload happens only if ck_common was checked, because
        // setChecked(false) then fires its listener. tv_sort's text is left as it was.
        commonOnly = "";
        ck_common.setChecked(false);
        et_search.setText("");
        sortIndex = 0;
        sortAdapter.setSelectedPosition(0);
        sortAdapter.notifyDataSetChanged();
    }

    public void back(View view) {
        // Same exit rule as the back key: launch mode 1 sets result code 2 before finishing, and
        // mode 0 just finishes.
        if (launchMode == 0) {
            finish();
        } else if (launchMode == 1) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }
    }


    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    @OnClick(R.id.iv_change_type)
    public void change_type() {
        // Toggles between a one-column list and a two-column grid by swapping both the layout
        // manager and the adapter. Both adapters were given the same products list in the response
        // handler, so no reload is needed.
        if (listMode == 1) {
            listMode = 2;
            rv_product_list.setLayoutManager(new GridLayoutManager(this, 2));
            rv_product_list.setAdapter(productGridAdapter);
        } else if (listMode == 2) {
            listMode = 1;
            rv_product_list.setLayoutManager(new LinearLayoutManager(this));
            rv_product_list.setAdapter(productListAdapter);
        }
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // An explicit search restarts from page 1 with the current box text and search type.
        products = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Clearing the box and reloading drops the text filter, because applySearchText then
        // writes empty text into the active field.
        et_search.setText("");
        products = new ArrayList<>();
        loadProducts(1);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Drops down with the same -135, 10 px offsets as the other popups; the dismiss
            // listener from initSearchTypePopup restores alpha.
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    public void setWindowAlpha(float value) {
        //设置页面的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha applies to this activity's whole window, so values below 1 dim the page while a
        // popup is open; each popup resets it to 1 on dismiss.
        lp.alpha = value;
        getWindow().setAttributes(lp);
    }

    /**
     * 刷新已选商品种数（{@code tvSelectedCount} 与 {@code tv_mall}）及空状态。
     */
    public void updateSelectedSummary(List<EPlanProductBean> items) {
        // Counts rows with isCheck set. For example, three rows with two checked shows 已选2种商品 in
        // both the sheet and tv_mall. An empty list shows 0 and swaps the list for the empty hint;
        // a non-empty list with nothing checked still shows the list, with a count of 0.
        if (items.size() > 0) {
            int count = 0;
            for (EPlanProductBean bean : items) {
                if (bean.getIsCheck()) {
                    count += 1;
                }
            }
            tvSelectedCount.setText("已选" + count + "种商品");
            tv_mall.setText("已选" + count + "种商品");
            tvEmptyHint.setVisibility(View.GONE);
            swipeSelectedList.setVisibility(View.VISIBLE);
        } else {
            tvSelectedCount.setText("已选0种商品");
            tv_mall.setText("已选0种商品");
            tvEmptyHint.setVisibility(View.VISIBLE);
            swipeSelectedList.setVisibility(View.GONE);
        }
    }

    /**
     * Sums amount, part and shuang across all specs and shows them according to unitMode: mode 0
     * shows the amount total with unitJian, mode 1 the shuang total with unitShuang, and mode 2
     * the amount total with unitJian followed by the part total with unitShuang. For example, mode
     * 2 with amounts 2 and 1 and parts 3 and 0 gives 已选数量3件3双 with the default unit names. Any
     * other mode leaves the text unchanged.
     */
    public void updateSelectedAmount(List<ProductBean.SpecsBean> selectedMap) {
        int jiSelected = 0;
        int parSelected = 0;
        int shuangSelected = 0;
        for (int i = 0; i < selectedMap.size(); i++) {
            jiSelected += selectedMap.get(i).getAmount();
            parSelected += selectedMap.get(i).getPart();
            shuangSelected += +selectedMap.get(i).getShuang();

        }

        if (unitMode == 0) {
            tvSpecSelectedCount.setText("已选数量" + jiSelected + unitJian);
        } else if (unitMode == 1) {
            tvSpecSelectedCount.setText("已选数量" + shuangSelected + unitShuang);
        } else if (unitMode == 2) {
            tvSpecSelectedCount.setText("已选数量" + jiSelected + unitJian + parSelected + unitShuang);
        }
    }

    @OnClick(R.id.tv_mall)
    public void mall() {
        // Each opening reloads the adapter from the store and reattaches it, so rows added since
        // the last opening appear. The select-all listener, the close action and the order button
        // are set again on every opening, replacing the earlier ones.
        planProductAdapter.setItems(EPlanProductStore.getInstance().loadAll());
        swipeSelectedList.setLayoutManager(new LinearLayoutManager(this));
        swipeSelectedList.setAdapter(planProductAdapter);
        updateSelectedSummary(planProductAdapter.getItems());

        CheckBox ck_all_common = mallView.findViewById(R.id.ck_common);

        // Select-all sets isCheck on every row and recounts, so unchecking it drops the summary to
        // 0 while the rows stay in the list.
        ck_all_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 全选/全不选已选商品列表
                for (EPlanProductBean bean : planProductAdapter.getItems()) {
                    bean.setIsCheck(isChecked);
                }
                planProductAdapter.notifyDataSetChanged();
                updateSelectedSummary(planProductAdapter.getItems());
            }
        });


        ImageView ic_close = mallView.findViewById(R.id.iv_close);
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mallDialog.dismiss();
            }
        });

        TextView tv_order_next = mallView.findViewById(R.id.tv_order_next);
        // The button text follows launchMode, matching the tv_addOrder text set in onCreate.
        if (launchMode == 0) {
            tv_order_next.setText("立即下单");
        } else if (launchMode == 1) {
            tv_order_next.setText("选好了");
        }
        tv_order_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission check and result handling as addOrder.
                if (launchMode == 0) {
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(PlanProductListActivity.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else if (launchMode == 1) {
                    // 跳转带回去
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            }
        });

        mallDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_product_list);
        ButterKnife.bind(this);

        StatusBarUtils.setColor(this, getResources().getColor(R.color.orange));
        // The token and company code come from SpUtils preferences and are passed to every request
        // this screen makes.
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // isSelect picks the flow: 0, the default, leads to AddOrderActivity2, and 1 returns
        // result code 2 to the caller.
        launchMode = getIntent().getIntExtra("isSelect", 0);
        // The unit mode and unit names drive updateSelectedAmount; the defaults are mode 0 with 件
        // and 双.
        unitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        unitJian = SpUtils.getInstance(this).getString("jian", "件");
        unitShuang = SpUtils.getInstance(this).getString("shuang", "双");
        if (launchMode == 1) {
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
                // Any editor action, not only the search key, restarts from page 1. Returning
                // false lets the default editor-action handling run as well.
                products = new ArrayList<>();
                loadProducts(1);
                return false;
            }

        });

        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sends 1 as the common-only flag and unchecking sends empty; either
                // change reloads page 1.
                commonOnly = isChecked ? "1" : "";
                products = new ArrayList<>();
                loadProducts(1);
            }
        });
        // These init calls must come before the loads below: the response handlers use
        // labelAdapter, categoryAdapter, both product adapters and tvSelectedCount, all of which
        // these calls create.
        initRefresh();
        initProductList();
        initLabelList();
        initCategoryDialog();
        initSortPopup();
        initTipDialog();
        initMallDialog();
        initSearchTypePopup();

        // Labels, categories and the first page are requested separately, and each request's
        // observer calls dismissLoading when it completes.
        loadLabels(shoesToken, companyCode);
        loadCategories(shoesToken, companyCode);
        products = new ArrayList<>();
        loadProducts(1);
    }

    @Override
    protected void onDestroy() {
        // Disposes the three request observers held in fields before the activity is torn down.
        BaseHttpObserver.disposeObserver(labelObserver);
        BaseHttpObserver.disposeObserver(categoryObserver);
        BaseHttpObserver.disposeObserver(productObserver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回事件
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back-key press is consumed on ACTION_DOWN and follows the same exit rule as
            // back(); other keys go to the default handling.
            if (launchMode == 0) {
                finish();
            } else if (launchMode == 1) {
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
