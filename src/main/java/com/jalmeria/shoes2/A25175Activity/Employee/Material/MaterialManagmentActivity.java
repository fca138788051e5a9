/*
 * Shows a paged list of material products fetched through MaterialManagerModel, narrowed by eight
 * text inputs in a side filter dialog, a category tree dialog and a sort popup. Each change of
 * filter, category or sort empties productList and calls loadProducts for page 1. loadProducts
 * reads the current inputs, categoryId and sort fields and hands them to requestProducts, whose
 * observer appends each returned page to productList and pushes it to productAdapter. pageIndex
 * and totalCount are shared between pull-to-refresh, load-more and the reloads after an edit or
 * delete, which fetch pageIndex * 10 rows in one request so the list keeps its depth.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.jalmeria.shoes2.A25175Adapter.Material.MaterialListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialManagmentActivity extends BaseActivity {

    /**
     * Observer for the current product-list request; requestProducts hands the old one to
     * BaseHttpObserver.disposeObserver before replacing it.
     */
    private BaseHttpObserver<MaterialProductBean> productObserver;

    /**
     * Read from SpUtils in onCreate with a null default, so it is null if no token was stored;
     * sent with every request.
     */
    private String token;

    /**
     * Read in onCreate with an empty-string default; passed to the category load and the delete
     * request.
     */
    private String company;

    /**
     * Rows gathered so far across pages; reset to a new list before each page-1 load, then filled
     * by the response observer and handed to productAdapter.
     */
    private List<MaterialProductBean.DataBean> productList = new ArrayList<>();

    private MaterialListAdapter productAdapter;

    /**
     * Number of the last page loaded, with 10 rows per page; load-more asks for pageIndex + 1, and
     * reloads ask for pageIndex * 10 rows so the same depth comes back.
     */
    private int pageIndex;

    /**
     * Total row count from the last non-empty response, or 0 when the server reports none;
     * load-more uses it to compute the page count.
     */
    private int totalCount;

    /**
     * Bound by ButterKnife.bind in onCreate; none of these views may be touched before that call.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;

    @BindView(R.id.tv_select)
    TextView tv_select;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    /**
     * Side dialog holding the filterInput fields and the reset and confirm buttons, built once in
     * initFilterDialog.
     */
    private Dialog filterDialog;

    private View filterView;

    private SortListAdapter sortAdapter;

    /**
     * Observer for the category tree request, replaced on each loadCategories call after being
     * handed to disposeObserver.
     */
    private BaseHttpObserver<List<ChildrenBean>> classifyObserver;

    private Dialog categoryDialog;

    private View categoryView;

    private CategoryAdapter categoryAdapter;

    /**
     * Sort choice dropdown; opening it dims the window to 0.5 and its dismiss listener restores
     * alpha 1.0.
     */
    private PopupWindow sortPopup;

    /**
     * Row chosen in the sort popup; computeSortParams maps it to sortField and sortOrder before
     * every load, so this index is the one source for the sort sent to the server.
     */
    private int sortIndex = 0;
    private String sortField = "";
    private String sortOrder = "";

    /**
     * Id of the chosen category sent as the clazz parameter; empty means no category filter.
     */
    private String categoryId = "";
    /**
     * Text shown in tv_type; restored to this initial value when the category selection is
     * cleared.
     */
    private String categoryLabel = "\u5206\u7c7b";

    /**
     * Delete request observer together with the shared confirm dialog and its inflated view.
     */
    private BaseHttpObserver<String> delectObserver;
    private Dialog deleteDialog;
    private View deleteView;

    /**
     * Filter inputs inside filterView, assigned in initFilterDialog; loadProducts reads all eight,
     * so that method must run before any load.
     */
    private MyEditText filterInputH;
    private MyEditText filterInputI;
    private MyEditText filterInputJ;
    private MyEditText filterInputK;
    private MyEditText filterInputL;
    private MyEditText filterInputM;
    private MyEditText filterInputN;
    private MyEditText filterInputO;

    //弹出面板透明度
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not only the popup, so every dimming
        // call must be paired with a restore to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Called when MaterialAddActivity, started from openEditPage, returns; a result code of 1 with
     * a non-null Intent means the list should be reloaded. The request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 1) {
            // Reloads every page shown so far in one request, for example pageIndex 3 asks for 30
            // rows from page 1, and requestProducts then sets pageIndex back to 30 / 10 = 3.
            productList = new ArrayList<>();
            loadProducts(1, 10 * pageIndex);
        }
    }

    /**
     * Setup order matters: ButterKnife must bind the views first, and initFilterDialog must create
     * the filter inputs before initProductList starts the first load, which reads those inputs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0086);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");

        initRefresh();

        initFilterDialog();

        initProductList();

        initDeleteDialog();

        initCategoryPanel();

        initSortPopup();
    }

    /**
     * Wires pull-to-refresh to reload page 1 and pull-up to fetch the next page, both closing
     * their indicator right away rather than when the response arrives.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));

        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is replaced before the load because the response observer appends to
                // productList; without the reset, page 1 would be added after the old rows.
                productList = new ArrayList<>();
                loadProducts(1, 10);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout baseRefreshLayout) {
                // The page count is the ceiling of totalCount / 10, for example 23 rows give 2 + 1
                // = 3 pages, so at pageIndex 3 no more pages are fetched and a toast is shown.
                // With totalCount 0 there are 0 pages and every load-more ends in the toast.
                int pages = totalCount / 10;
                if (totalCount % 10 > 0) { pages++; }
                if (pageIndex + 1 > pages) {
                    ToastUtils.showToast("\u6682\u65e0\u66f4\u591a\uff01");
                } else {
                    loadProducts(pageIndex + 1, 10);
                }

                baseRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds the right-side filter dialog and attaches a reload to each input and button; it only
     * creates views and sends no request.
     */
    private void initFilterDialog() {
        filterView = View.inflate(this, R.layout.layout_7f0c023d,null);
        filterDialog = new Dialog(MaterialManagmentActivity.this,R.style.style_7f1200f5);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams params = filterView.getLayoutParams();
        // The panel covers two thirds of the screen width and the full height, for example 1080 px
        // wide gives 720 px.
        params.width = 2 * getResources().getDisplayMetrics().widthPixels / 3;
        params.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(params);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        filterInputH = filterView.findViewById(R.id.input_h);
        // Any editor action, such as pressing the IME action key, starts a fresh page-1 search
        // with the current inputs. Returning false leaves the event unconsumed so the default
        // handling still runs. The same handler is repeated for each input below.
        filterInputH.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });

        filterInputI = filterView.findViewById(R.id.input_i);
        filterInputI.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });

        filterInputJ = filterView.findViewById(R.id.input_j);
        filterInputJ.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });

        filterInputK = filterView.findViewById(R.id.input_k);
        filterInputK.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });

        filterInputL = filterView.findViewById(R.id.input_l);
        filterInputL.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });

        filterInputM = filterView.findViewById(R.id.input_m);
        filterInputM.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });

        filterInputN = filterView.findViewById(R.id.input_n);
        filterInputN.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });

        filterInputO = filterView.findViewById(R.id.input_o);
        filterInputO.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });

        TextView reset = filterView.findViewById(R.id.tv_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears all eight inputs and reloads page 1 at once, leaving the dialog open.
                filterInputI.setText("");
                filterInputJ.setText("");
                filterInputK.setText("");
                filterInputH.setText("");
                filterInputL.setText("");
                filterInputM.setText("");
                filterInputN.setText("");
                filterInputO.setText("");
                productList = new ArrayList<>();
                loadProducts(1, 10);
            }
        });

        TextView confirm = filterView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reloads page 1 with the current inputs and closes the dialog.
                productList = new ArrayList<>();
                loadProducts(1, 10);
                filterDialog.dismiss();
            }
        });
    }

    /**
     * Creates the adapter, attaches it to the RecyclerView and starts the first page-1 load, which
     * needs the filter inputs already built.
     */
    private void initProductList() {
        productAdapter = new MaterialListAdapter(this);
        // The adapter is given this activity, which offers openEditPage and showDeleteConfirm as
        // public methods that take a row position.
        productAdapter.setActivity(this);
        rv_product_list.setLayoutManager(new LinearLayoutManager(MaterialManagmentActivity.this));
        rv_product_list.setAdapter(productAdapter);

        productList = new ArrayList<>();
        loadProducts(1, 10);
    }

    private void loadProducts(int pageIndex, int pageSize) {
        computeSortParams();
        requestProducts(token, pageIndex, "" + pageSize, filterInputI.getText().toString(), filterInputJ.getText().toString(),
                filterInputO.getText().toString(), "", filterInputK.getText().toString(), filterInputM.getText().toString(), filterInputL.getText().toString(),
                filterInputH.getText().toString(), filterInputN.getText().toString(), categoryId, sortField, sortOrder);
    }

    /**
     * Shows the loader, updates pageIndex, and sends one list request whose observer appends
     * results to productList; pageIndex is sent as text for the page number, and pageSize is
     * already text.
     */
    private void requestProducts(String token, int pageIndex, String pageSize, String keyword, String customerId,
                                 String date_begin, String date_end,
                                 String departmentId, String color, String material,
                                 String size,String formula,
                                 String clazz, String sort, String sortBy) {
        showLoading("");
        // A pageSize of "10" is a normal single-page fetch, so the requested page is stored. Any
        // other size is a reload of several pages from page 1, so the page counter becomes size /
        // 10, for example "30" gives 3.
        if (pageSize.equals("10")) {
            this.pageIndex = pageIndex;
        } else {
            this.pageIndex = Integer.parseInt(pageSize) / 10;
        }
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<MaterialProductBean>() {
            @Override
            public void next(MaterialProductBean checkProductBean, int count) {
                // A positive total appends this page's data to productList and shows the list.
                // Otherwise totalCount is reset to 0, the empty view is shown, and the adapter is
                // not given the new list.
                if (checkProductBean.getTotal() > 0) {
                    totalCount = checkProductBean.getTotal();
                    for (MaterialProductBean.DataBean product : checkProductBean.getData()) {
                        productList.add(product);
                    }
                    productAdapter.setItems(productList);
                    productAdapter.notifyDataSetChanged();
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
                // The parameter pageIndex, not the field, is checked: a failed next-page request
                // for page 4 sets the field back to 3 so load-more tries page 4 again. Page-1
                // requests, reloads included, leave the field unchanged.
                if (pageIndex > 1) {
                    MaterialManagmentActivity.this.pageIndex = pageIndex - 1;
                }
                ToastUtils.showToast(e.toString());
            }
        };
        MaterialManagerModel.getInstance().listProduct(token, "" + pageIndex, pageSize, keyword, customerId, date_begin, date_end,
                departmentId, color, material, size, formula, clazz, sort, sortBy, productObserver);
    }

    /**
     * Removes every descendant of current from the adapter's items, closing each one on the way
     * down. Returns how many rows were counted: direct children plus, recursively, the
     * descendants of open ones. Nested calls pass false, so only the top call closes current itself.
     */
    private int collapseChildren(ChildrenBean current, boolean isCurrenClosed) {
        // Example: current has 2 children and only the first is open with 3 closed children; the
        // total is 2 + 3 = 5.
        int itemCount = 0;
        if (current.getChildren().size() > 0) {
            List<ChildrenBean> items = current.getChildren();
            itemCount += items.size();
            // removeAll drops these children from the adapter's own list wherever they appear,
            // before the loop walks into the ones that were open.
            categoryAdapter.getItems().removeAll(items);
            for (ChildrenBean item : items) {
                if (item.isOpen()) {
                    item.setOpen(false);
                    itemCount += collapseChildren(item, false);
                }
            }
        }
        if (isCurrenClosed) {
            current.setOpen(false);
        }
        return itemCount;
    }

    /**
     * Builds the category dialog, wires close, clear and item clicks, and starts loading the
     * category tree. Every selection change empties productList and reloads page 1 with the new
     * categoryId.
     */
    private void initCategoryPanel() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.layout_7f0c01f3, null);
        categoryDialog = new Dialog(this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams params = categoryView.getLayoutParams();
        // The panel takes the screen width minus a third of it, for example 1080 - 360 = 720 px,
        // and the full height through the window layout.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        categoryDialog.getWindow().setLayout(params.width, WindowManager.LayoutParams.MATCH_PARENT);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView closePanel = categoryView.findViewById(R.id.category_panel_close);
        closePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });

        TextView clear = categoryView.findViewById(R.id.category_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing resets the filter to no category, restores the initial label, sets the
                // adapter's selected id to -1, then reloads page 1 and closes the panel.
                categoryId = "";
                categoryLabel = "\u5206\u7c7b";
                tv_type.setText(categoryLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                // 清空列表
                productList = new ArrayList<>();
                loadProducts(1, 10);

                categoryDialog.dismiss();
            }
        });

        RecyclerView recyclerView = categoryView.findViewById(R.id.category_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new CategoryAdapter.CategoryItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with children both toggles its expansion and becomes the selected filter;
                // a row without children is only selected.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    // 有子栏目
                    ChildrenBean current = categoryAdapter.getItems().get(position);
                    if (!current.isOpen()) {
                        // Expanding inserts the direct children just below the clicked row, at
                        // position + 1.
                        categoryAdapter.addItems(current.getChildren(), position + 1);
                        current.setOpen(true);
                    } else {
                        if (current.isOpen()) {
                            // Collapsing closes the whole open subtree through collapseChildren,
                            // then gives removeItems the row after the parent and the number of
                            // rows counted, for example 5 rows starting at position + 1.
                            int itemCount = collapseChildren(current, true);
                            categoryAdapter.removeItems(position + 1, itemCount);
                        }
                    }
                    // The id is turned into text with string concatenation because the request
                    // takes the category as a String.
                    categoryId = "" + current.getId();
                    categoryLabel = current.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(current.getId());
                    categoryAdapter.notifyDataSetChanged();
                    // 清空列表
                    productList = new ArrayList<>();
                    loadProducts(1, 10);
                } else {
                    // 没有子栏目
                    categoryId = "" + categoryAdapter.getItems().get(position).getId();
                    categoryLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    // 清空列表
                    productList = new ArrayList<>();
                    loadProducts(1, 10);
                }
            }
        });

        loadCategories(token, company);
    }

    /**
     * Replaces the category observer and requests the tree with the token; the response replaces
     * all items in categoryAdapter. complete hides the loader and errors are shown as toasts.
     */
    private void loadCategories(String token, String company) {
        BaseHttpObserver.disposeObserver(classifyObserver);
        classifyObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> children, int count) {
                categoryAdapter.setItems(children);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        MaterialManagerModel.getInstance().getProdClassify(token, classifyObserver);
    }

    /**
     * Fills the sort adapter with three labels and builds a full-width, focusable dropdown from
     * them. Picking a row stores its index, marks it selected, copies its label to tv_sort, closes
     * the popup and reloads page 1.
     */
    private void initSortPopup() {
        List<String> sortItems = new ArrayList<>();
        sortItems.add("\u7efc\u5408\u6392\u5e8f");
        sortItems.add("\u6309\u7f16\u53f7");
        sortItems.add("\u6309\u540d\u79f0");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortItems);

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_7f0c021a, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.color_7f06017b));
        sortPopup = new PopupWindow(contentView);
        sortPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.product_sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View view) {
                // The clicked row's index comes from the RecyclerView. A negative value means the
                // view has no adapter position at that moment, so the click is ignored.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) { return; }
                sortIndex = position;
                sortAdapter.setSelectedIndex(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortPopup.dismiss();
                // 清空列表
                productList = new ArrayList<>();
                loadProducts(1, 10);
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
     * Maps sortIndex to the server's sort field and order: 0 sends empty values, 1 sorts by number
     * descending and 2 by name descending. Indexes 3 and 4 map to price descending and ascending,
     * and any other index keeps the previous values.
     */
    private void computeSortParams() {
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
     * Opens the filter dialog built in initFilterDialog; it keeps the input values from its last
     * use.
     */
    @OnClick(R.id.tv_select)
    public void select() {
        filterDialog.show();
    }

    public void back(View v) {
        finish();
    }

    /**
     * Opens MaterialAddActivity in edit mode with the row's bean as a Serializable extra, under
     * request code 1; a matching result triggers the reload in onActivityResult.
     */
    public void openEditPage(int pos) {
        Intent intent = new Intent(MaterialManagmentActivity.this, MaterialAddActivity.class);
        intent.putExtra("isEdit",true);
        intent.putExtra("bean",(Serializable) productAdapter.getItems().get(pos));
        startActivityForResult(intent,1);
    }

    // 类型
    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    /**
     * Opens the sort dropdown below the sort label and dims the window.
     */
    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    private void showSortPopup(View view) {
        // The showAsDropDown overload with a gravity argument exists from KITKAT on, so the popup
        // is only shown on those versions. It is offset 135 px left and 10 px down from the
        // anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Builds the centered delete confirmation dialog once, with its message and a cancel button.
     * The confirm button's listener is set later, for each row, in showDeleteConfirm.
     */
    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams params = deleteView.getLayoutParams();
        // The dialog is the screen width less 196 px, for example 1080 - 196 = 884 px.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView ecText =  deleteView.findViewById(R.id.content);
        ecText.setText("\u662f\u5426\u5220\u9664\uff1f\n\n\u6ce8\u610f\uff1a\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\u3002");
        TextView negative_action = deleteView.findViewById(R.id.tv_cancel);
        negative_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Sets a new confirm listener on each call, replacing the last one, so the confirm button
     * always deletes the row whose position was passed most recently, then shows the dialog.
     */
    public void showDeleteConfirm(final int position) {
        TextView positive_action = deleteView.findViewById(R.id.dialog_confirm);
        positive_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row id is looked up when confirm is pressed, not when the dialog opens, and
                // is sent as prodNo.
                deleteProduct2(token, company, productAdapter.getItems().get(position).getId());
            }
        });
        deleteDialog.show();
    }

    /**
     * Sends the delete request with the token and company. On success it shows a toast, reloads
     * the pages loaded so far and closes the dialog; on error the dialog stays open and the error
     * is shown as a toast.
     */
    private void deleteProduct2(String token, String cmp, String prodNo) {
        showLoading("");
        BaseHttpObserver.disposeObserver(delectObserver);
        delectObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showToast("\u5220\u9664\u6210\u529f\uff01");
                productList = new ArrayList<>();
                // Reloads pageIndex * 10 rows in one request from page 1, for example 20 rows for
                // pageIndex 2, so the list keeps its depth without the deleted row and
                // requestProducts restores pageIndex to 2.
                loadProducts(1, pageIndex * 10);
                deleteDialog.dismiss();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        MaterialManagerModel.getInstance().deleteProduct(token, cmp, prodNo, delectObserver);
    }
}
