/*
 * Shows a paged list of material stock that can be narrowed by category, by a stock checkbox and
 * by four text filters. The category drawer and the filter drawer are dialogs pinned to the end
 * edge. Each change of query state replaces dataList with a new empty list and fetches page 1, and
 * load-more asks for the next page of 10 while the server total allows it. The query state lives
 * in categoryId, stockFlag and the filter edit texts, which fetchPage reads on every call. Each
 * response appends its rows to dataList, and both observers are disposed when the activity is
 * destroyed.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.Material.MaterialStockAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialStockBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MaterialStockActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ck_stock)
    CheckBox ck_stock;
    @BindView(R.id.tv_sumAmount)
    TextView tv_sumAmount;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private MaterialStockAdapter stockAdapter;
    private BaseHttpObserver<MaterialStockBean> stockObserver;
    private String token;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private CategoryAdapter categoryAdapter;
    private Dialog filterDialog, categoryDialog;
    private View filterView, categoryView;
    private MyEditText filterEdit1, filterEdit2, filterEdit3, filterEdit4;
    /**
     * Row count reported by the server in the last non-empty response, or 0 after an empty one.
     * Load-more uses it to compute the number of pages.
     */
    private int total;
    /**
     * Page number of the latest request. It is set before the request is sent and moved back by
     * one if a later page fails.
     */
    private int page;
    /**
     * "1" while ck_stock is checked and "0" otherwise. It is sent as the isZero request parameter.
     */
    private String stockFlag = "0";
    /**
     * An empty string sends no category. Otherwise it holds the selected category id as text.
     */
    private String categoryId = "";

    /**
     * Collects rows across pages. Each page-1 reload swaps in a fresh list, so old rows are not
     * mixed with the new query.
     */
    private List<MaterialStockBean.DataBean> dataList = new ArrayList<>();

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0090);
        ButterKnife.bind(this);
        // Read once from shared preferences, with null when the key is absent. The same value is
        // passed to every request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        initStockList();
        initCategoryDialog();
        initRefresh();
        // This must run before the first fetchPage, which reads filterEdit1 to filterEdit4. Those
        // fields are null until this method assigns them.
        initFilterDialog();
        dataList = new ArrayList<>();
        fetchPage(1, 10);
        // Toggling the checkbox flips stockFlag and restarts the list from page 1 with the other
        // filters kept.
        ck_stock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stockFlag = isChecked ? "1" : "0";
                dataList = new ArrayList<>();
                fetchPage(1, 10);
            }
        });
    }

    /**
     * size becomes a string here, for example 10 becomes "10". requestStockList compares that
     * string to decide how it sets page.
     */
    private void fetchPage(int page, int size) {
        requestStockList(token, page, size + "", categoryId, filterEdit1.getText().toString(), filterEdit2.getText().toString(),
                stockFlag, filterEdit3.getText().toString(), filterEdit4.getText().toString());
    }

    /**
     * Removes every descendant of bean from the category adapter's items and returns how many
     * there were, at all depths. The caller drops that many rows after the parent. Example: two
     * children, one of them open with three children, returns 2 + 3 = 5. Descendants are always marked
     * closed, and bean itself only when isClickState is true.
     */
    private int collapseChildren(ChildrenBean bean, boolean isClickState) {
        int disNum = 0;
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> children = bean.getChildren();
            disNum += children.size();
            categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean category : children) {
                if (category.isOpen()) {
                    category.setOpen(false);
                    disNum += collapseChildren(category, false);
                }
            }
        }
        if (isClickState) {
            bean.setOpen(false);
        }
        return disNum;
    }

    /**
     * Any earlier category request is disposed first, so only the newest response replaces the
     * adapter's items. The count argument is ignored.
     */
    private void loadCategories(String token) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> items, int count) {
                categoryAdapter.setItems(items);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        MaterialManagerModel.getInstance().getProdClassify(token, categoryObserver);
    }

    private void initStockList() {
        stockAdapter = new MaterialStockAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(stockAdapter);
    }

    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.layout_7f0c01f3, null);
        categoryDialog = new Dialog(this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams lp = categoryView.getLayoutParams();
        // The drawer takes two thirds of the screen width. For example, 1080 - 1080 / 3 = 720
        // pixels.
        lp.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        // The height fills the screen, and Gravity.END pins the dialog to the end edge so it opens
        // as a side drawer.
        categoryDialog.getWindow().setLayout(lp.width, ViewGroup.LayoutParams.MATCH_PARENT);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView close = categoryView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        TextView nullify = categoryView.findViewById(R.id.btn_nullify);
        nullify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the category filter: the id becomes empty, the label is reset, the
                // selected id becomes -1, and page 1 is reloaded before the drawer closes.
                categoryId = "";
                tv_sort.setText("分类");
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                dataList = new ArrayList<>();
                fetchPage(1, 10);
                categoryDialog.dismiss();
            }
        });
        RecyclerView rv_categorys = categoryView.findViewById(R.id.rv_dataList);
        rv_categorys.setLayoutManager(new LinearLayoutManager(this));
        rv_categorys.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new CategoryAdapter.CategoryItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with children toggles between expanded and collapsed and is also selected.
                // A leaf row is only selected. Both paths then reload page 1 filtered by that
                // category.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean category = categoryAdapter.getItems().get(position);
                    if (!category.isOpen()) {
                        categoryAdapter.addItems(category.getChildren(), position + 1);  // 展开自己的所有子节点
                        category.setOpen(true);
                    } else if (category.isOpen()) {
                        categoryAdapter.removeItems(position + 1, collapseChildren(category, true));  // 收起自己及全部子节点
                    }
                    // The numeric id is turned into text by concatenation, for example 12 becomes
                    // "12".
                    categoryId = category.getId() + "";
                    tv_sort.setText(category.getLabel());
                    categoryAdapter.setSelectedId(category.getId());
                    categoryAdapter.notifyDataSetChanged();
                    dataList = new ArrayList<>();
                    fetchPage(1, 10);
                } else {
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    tv_sort.setText(categoryAdapter.getItems().get(position).getLabel());
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    dataList = new ArrayList<>();
                    fetchPage(1, 10);
                }
            }
        });
        // Categories are requested once, while the dialog is built, not each time it is shown.
        loadCategories(token);
    }

    private void initFilterDialog() {
        filterView = View.inflate(this, R.layout.layout_7f0c023e, null);
        filterDialog = new Dialog(this, R.style.style_7f1200f5);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams lp = filterView.getLayoutParams();
        // Unlike the category drawer, the size is set on the content view's layout params: two
        // thirds of the width (720 of 1080 pixels) and the full screen height.
        lp.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        lp.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(lp);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        filterEdit1 = filterView.findViewById(R.id.filter_edit1);
        // The keyboard action on any filter field reloads page 1 with the current texts of all
        // four fields. Returning false leaves the action to the default handling, so the dialog
        // stays open.
        filterEdit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                fetchPage(1, 10);
                return false;
            }
        });
        filterEdit2 = filterView.findViewById(R.id.filter_edit2);
        filterEdit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                fetchPage(1, 10);
                return false;
            }
        });
        filterEdit3 = filterView.findViewById(R.id.filter_edit3);
        filterEdit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                fetchPage(1, 10);
                return false;
            }
        });
        filterEdit4 = filterView.findViewById(R.id.filter_edit4);
        filterEdit4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                fetchPage(1, 10);
                return false;
            }
        });
        TextView reset = filterView.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all four texts before the fetch means fetchPage sends empty filters.
                // The dialog stays open.
                filterEdit1.setText("");
                filterEdit2.setText("");
                filterEdit3.setText("");
                filterEdit4.setText("");
                dataList = new ArrayList<>();
                fetchPage(1, 10);
            }
        });
        TextView sure = filterView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the typed filters from page 1, then closes the drawer.
                dataList = new ArrayList<>();
                fetchPage(1, 10);
                filterDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.select)
    public void select() {
        filterDialog.show();
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        categoryDialog.show();
    }

    /**
     * 获取规格库存列表
     */
    private void requestStockList(String token, int currentPageNum, String pageSize, String productClassId,
                                  String specName, String colorName, String isZero, String sizeName, String materialName) {
        // With a page size of "10", page is the requested page number. Any other size sets page to
        // size / 10, so "30" gives 3. Every call in this class passes 10.
        if (pageSize.equals("10")) {
            this.page = currentPageNum;
        } else {
            this.page = Integer.parseInt(pageSize) / 10;
        }
        showLoading("");
        // Disposing the previous observer means a slower, older response cannot append rows to
        // dataList after a new query has started.
        BaseHttpObserver.disposeObserver(stockObserver);
        stockObserver = new BaseHttpObserver<MaterialStockBean>() {
            @Override
            public void next(MaterialStockBean stockBean, int count) {
                // Rows are appended only when the server reports a positive total. A zero total
                // shows the empty view, sets total to 0 and leaves the sum label unchanged.
                if (stockBean.getTotal() > 0) {
                    for (MaterialStockBean.DataBean dataBean : stockBean.getData()) {
                        dataList.add(dataBean);
                    }
                    // The adapter receives the same list object that later pages keep appending
                    // to.
                    stockAdapter.setStocks(dataList);
                    stockAdapter.notifyDataSetChanged();
                    total = stockBean.getTotal();
                    tv_sumAmount.setText("总计库存：" + stockBean.getSumAmount());
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(ApiException e) {
                // page was advanced before sending, so a failed load of page 3 puts it back to 2,
                // and the next load-more asks for page 3 again. A failure on page 1 leaves page at
                // 1.
                if (currentPageNum > 1) {
                    MaterialStockActivity.this.page = currentPageNum - 1;
                }
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void complete() {
                // Hides the loading indicator shown just before the request.
                dismissLoading();
            }
        };
        MaterialManagerModel.getInstance().listProductSpec(token, currentPageNum + "", pageSize, productClassId, specName, colorName, isZero,
                sizeName, materialName, stockObserver);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dataList = new ArrayList<>();
                fetchPage(1, 10);
                // The refresh header is closed at once, without waiting for the response, which is
                // tracked by the loading indicator instead.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page count is rounded up. For example, total 25 gives 25 / 10 = 2, and the
                // remainder 5 adds one, for 3 pages. Once page is 3, 3 + 1 > 3 shows the toast
                // instead of fetching.
                int totalPage = (total / 10);
                if (total % 10 > 0) totalPage++;
                if (page + 1 <= totalPage)
                    fetchPage(page + 1, 10);
                else
                    ToastUtils.showToast("暂无更多！");
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing both observers stops their callbacks from touching views after the activity is
        // gone.
        BaseHttpObserver.disposeObserver(stockObserver);
        BaseHttpObserver.disposeObserver(categoryObserver);
        super.onDestroy();
    }
}
