/*
 * Runs the employee screen that lists products and lets the user search, filter, sort, page
 * through and delete them. Filter and sort choices are kept in fields. Each change replaces
 * productList with an empty list and calls loadProducts, which turns the current search box text
 * and sort choice into request fields before calling requestProductList. That request's observer
 * appends the returned rows to productList and passes the list to the product adapter; pageIndex
 * and totalCount decide whether a load-more may ask for the next page. Labels and categories are
 * fetched once at creation, and they fill the label strip and the right-side category dialog.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.ProductManageListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ProductManageActivity extends BaseActivity2 {

    @BindView(R.id.ck_common)
    CheckBox ck_common;//是否通用字段
    @BindView(R.id.lv1)
    LinearLayout lv1;//标签整个布局
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;//标签列表
    @BindView(R.id.et_search)
    EditText et_search;//搜索框
    @BindView(R.id.iv_close)
    ImageView iv_close;//清除关键词
    @BindView(R.id.tv_type)
    TextView tv_type;//分类按钮
    @BindView(R.id.tv_sort)
    TextView tv_sort;//排序
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;//搜索类型
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;//商品列表
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新组件
    /**
     * Kept after initDeleteDialog so that showDeleteDialog can find the confirm button again and
     * give it a listener for the row being deleted.
     */
    private View deleteView;
    private Dialog deleteDialog;//删除弹框
    private View categoryView;
    private Dialog categoryDialog;//分类弹框
    private CategoryAdapter categoryAdapter;
    private LableListAdapter labelAdapter;
    /**
     * Holds the current product request; requestProductList passes the previous one to
     * BaseHttpObserver.disposeObserver before it makes a new one, so this field only ever refers
     * to the latest request.
     */
    private BaseHttpObserver<List<ProductBean>> productObserver;
    private ProductManageListAdapter productAdapter;
    private BaseHttpObserver<ProductLableBean> labelObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private PopupWindow searchTypePopup;
    private SortListAdapter searchTypeAdapter;
    private BaseHttpObserver<String> deleteObserver;
    /**
     * The total row count from the last product response, used to compute the number of
     * pages of 10.
     */
    private int totalCount;//数据总量
    /**
     * Highest page of 10 rows counted as loaded. requestProductList sets it before the response
     * arrives, and error moves it back one page. For example, after pages 1 to 3 are loaded it is
     * 3, and a reload of loadProducts(1, 30) sets it to 30 / 10 = 3 again.
     */
    private int pageIndex;//页面索引
    private String token;
    /**
     * Sent as "1" while the common check box is ticked, and as an empty string otherwise.
     */
    private String commonOnly = "";//是否通用
    private String companyCode;//公司编号
    /**
     * Set in onCreate to the current year as a string and sent with every product request.
     */
    private String clientId = "";
    private String categoryId = "";//商品类别 id
    private String codeKeyword = "";//编号关键词
    private String nameKeyword = "";//名称关键词
    private String specKeyword = "";//规格关键词
    private String orderField = "";//排序类别
    private String orderDirection = "";//排序方式
    private String spareFilter = "";
    private String spareSort = "";
    /**
     * Values 1 to 3 match positions 0 to 2 of the search type popup; updateSearchParams uses this
     * to pick which keyword field gets the search text.
     */
    private int searchType = 1;//搜索类型 1:编号 2:名称 3:规格
    /**
     * Values 0 to 4 are the positions in the sort popup, and updateSortParams maps them to
     * orderField and orderDirection, so the popup item order and that mapping must stay in step.
     */
    private int sortIndex = 0;//排序项索引 0:综合排序 1:按编号 2:按名称 3:按价格降序 4:按价格升序
    private ProductLableBean labelBean;//标签集合
    /**
     * Collects rows across pages. A first-page load always comes after this is replaced by a new
     * list, while load-more keeps it, so later pages are added after the rows already shown.
     */
    private List<ProductBean> productList = new ArrayList<>();//商品数据
    /**
     * Sent as one comma-joined string: loadProducts strips brackets and spaces from toString, so a
     * list of "A" and "B" becomes "A,B", and an empty list becomes "".
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();//过滤(选定)标签
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a25175activity_product_manage);
        ButterKnife.bind(this);

        StatusBarUtils.setColor(this, getResources().getColor(R.color.theme_color));
        // Token and company code are read from shared preferences and reused by every request; the
        // token is null if it was never saved.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        clientId = "" + DateUtils.getCurrentYear();

        // The clear icon is shown only while the search box has focus, so close() can only be
        // tapped while the user is editing.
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
        // Any editor action reloads from page 1 with the current text. Returning false lets the
        // default handling of that action go on as well.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                return false;
            }
        });
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A change in either direction reloads page 1, so unticking the box in all() also
                // causes a reload.
                commonOnly = isChecked ? "1" : "";
                productList = new ArrayList<>();
                loadProducts(1, 10);
            }
        });

        // The init calls must come before the loads, because the response observers write into the
        // adapters and views set up here, and loadProducts reads sortIndex and the search box.
        initRefreshLayout();
        initDeleteDialog();
        initProductList();
        initLabelList();
        initCategoryDialog();
        initSortPopup();
        initSearchTypePopup();
        loadLabels(token, companyCode);
        loadCategories(token, companyCode);
        productList = new ArrayList<>();
        loadProducts(1, 10);
    }

    /**
     * Deletes one product by id. On success it reloads every page loaded so far in a single
     * request from page 1; for example, pageIndex 2 gives loadProducts(1, 20), and
     * requestProductList then sets pageIndex back to 20 / 10 = 2.
     */
    private void removeProduct(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String obj, int count) {
                ToastUtils.showToast("删除成功！");
                productList = new ArrayList<>();
                loadProducts(1, pageIndex * 10);
            }

            @Override
            public void complete() {
                // The confirm dialog is closed here when the request completes, and not when the
                // button is tapped, so it stays open while the delete is running.
                dismissLoading();
                deleteDialog.dismiss();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        ProductManagerModel.getInstance().deleteProduct(token, id, deleteObserver);
    }

    /**
     * Reads the search box and sort choice at call time, so text typed but not yet submitted is
     * also applied by loads from refresh, load-more or filter changes. The spare filter is always
     * sent empty.
     */
    private void loadProducts(int pageNum, int pageSize) {
        updateSearchParams();
        updateSortParams();
        requestProductList(token, pageNum, pageSize + "", companyCode, orderField, orderDirection, commonOnly, selectedLabels.toString().replace("[", "").replace("]", "").replace(" ", ""), clientId, codeKeyword, nameKeyword, categoryId, specKeyword, "");
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with a non-null intent reloads; the request code is not checked. The
        // reload asks for all loaded pages at once, so the list keeps its length after an edit.
        if (data != null && 1 == resultCode) {
            productList = new ArrayList<>();
            loadProducts(1, pageIndex * 10);
        }
    }

    private void initDeleteDialog() {

        deleteView = View.inflate(this, R.layout.public_layout_deletedialog, null);
        deleteDialog = new Dialog(this, R.style.mystyle);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // The dialog is 196 pixels narrower than the screen, whatever the density.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.mystyle2);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        deleteDialog.getWindow().setBackgroundDrawable(dw);
        TextView textView = (TextView) deleteView.findViewById(R.id.content);
        textView.setText("是否删除？" + "\n" + "\n" + "注意：删除后不可恢复。");
        TextView tv_cancel = (TextView) deleteView.findViewById(R.id.tv_cancel);
        // Cancel only closes the dialog; the confirm button gets its listener in showDeleteDialog,
        // each time the dialog is shown.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

    }

    /**
     * Clears the common flag, the search text and the sort choice; selected labels and the
     * category stay as they were.
     */
    @OnClick(R.id.tv_all_get)
    public void all() {
        // setChecked(false) calls the check box listener only if the box was checked, and that
        // listener reloads, so it comes after the keyword and sort are cleared. Otherwise the
        // cleared keyword and default sort apply at the next load.
        commonOnly = "";
        et_search.setText("");
        sortIndex = 0;
        sortAdapter.setSelectedIndex(0);
        sortAdapter.notifyDataSetChanged();
        ck_common.setChecked(false);
    }

    /**
     * Lays the labels out in one horizontal row and gives the adapter this activity, which has
     * updateLabelFilter for toggled labels.
     */
    private void initLabelList() {
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setProductManageActivity(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(linearLayoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);
    }

    //切换标签
    public void updateLabelFilter(String label, boolean checked) {
        if (checked) {
            selectedLabels.add(label);
        } else {
            selectedLabels.remove(label);
        }
        productList = new ArrayList<>();
        loadProducts(1, 10);
    }

    @OnClick(R.id.tv_sort)
    public void choose_sort() {
        showSortPopup(tv_sort);
    }

    /**
     * Builds the sort popup once; list positions 0 to 4 become sortIndex directly, so adding or
     * reordering items needs a matching change in updateSortParams.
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

        View sortPopupItem = LayoutInflater.from(this).inflate(R.layout.public_popup_sort_item, null);
        sortPopupItem.setBackgroundColor(getResources().getColor(R.color._f5f5f5f));

        sortPopup = new PopupWindow(sortPopupItem);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView rv = (RecyclerView) sortPopupItem.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(sortAdapter);
        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 for a view that is not bound to an adapter
                // position; the guard keeps that from becoming a sort index.
                int index = rv.getChildAdapterPosition(v);
                if (index < 0) {
                    return;
                }
                sortIndex = index;
                sortAdapter.setSelectedIndex(sortIndex);
                sortAdapter.notifyDataSetChanged();
                // The sort button shows the name of the chosen item; a choice reloads page 1 right
                // away.
                tv_sort.setText(sortAdapter.getItems().get(sortIndex));

                sortPopup.dismiss();
                productList = new ArrayList<>();
                loadProducts(1, 10);
            }

            @Override
            public void onItemLongClick(View v) {
            }
        });
        // showSortPopup dims the window to half opacity, and this puts it back to full when the
        // popup closes.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void showSortPopup(View view) {
        // The showAsDropDown overload that takes a gravity needs API level 19, hence the version
        // check. The offsets shift the popup 135 pixels left and 10 pixels down from the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(view, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Changes the alpha of the whole activity window; it is used to dim the screen behind an open
     * popup.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Sort by number and by name both send "desc", and only the two price choices differ in
     * direction. An index outside 0 to 4 leaves the previous field and direction as they were.
     */
    private void updateSortParams() {
        if (sortIndex == 0) {
            orderField = "";
            orderDirection = "";
        } else if (sortIndex == 1) {//按编号
            orderField = "number";
            orderDirection = "desc";
        } else if (sortIndex == 2) {//按名称
            orderField = "name";
            orderDirection = "desc";
        } else if (sortIndex == 3) {//按价格降序
            orderField = "price";
            orderDirection = "desc";
        } else if (sortIndex == 4) {//按价格升序
            orderField = "price";
            orderDirection = "asc";
        }
    }

    /**
     * Only one keyword field carries the search text, and the other two are cleared, so switching
     * the type and searching again never sends an old keyword under the other type. An empty box
     * sends all three as empty strings.
     */
    private void updateSearchParams() {
        if (searchType == 1) {//编号
            codeKeyword = et_search.getText().toString();
            nameKeyword = "";
            specKeyword = "";
        } else if (searchType == 2) {//名称
            codeKeyword = "";
            nameKeyword = et_search.getText().toString();
            specKeyword = "";
        } else if (searchType == 3) {//规格
            codeKeyword = "";
            nameKeyword = "";
            specKeyword = et_search.getText().toString();
        }
    }

    /**
     * The product adapter shows its two process-setting actions only when the local permission
     * store has an entry with that name; a null lookup hides the action.
     */
    private void initProductList() {

        productAdapter = new ProductManageListAdapter(this);
        productAdapter.setActivity(this);
        if (LocalPermissionBeanStore.getInstance().findByName("productProcessSet") != null) {
            productAdapter.setShowProcessSet(true);
        } else {
            productAdapter.setShowProcessSet(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("productProcessProcessSet") != null) {
            productAdapter.setShowProcessProcessSet(true);
        } else {
            productAdapter.setShowProcessProcessSet(false);
        }


        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color._f5f5f5f), -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        rv_product_list.addItemDecoration(itemDecoration);

        // Every row gets the same single right-side delete item; the position argument is not
        // used.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                SwipeMenuItem menuDeleteItem = new SwipeMenuItem(ProductManageActivity.this);
                menuDeleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen._00728));
                menuDeleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                menuDeleteItem.setBackground(R.color.color_7f060148);
                menuDeleteItem.setText("删除");
                menuDeleteItem.setTextColor(getResources().getColor(R.color._f5f5f5f));
                swipeRightMenu.addMenuItem(menuDeleteItem);
            }
        };

        rv_product_list.setSwipeMenuCreator(mSwipeMenuCreator);
        // 侧滑菜单点击：弹出删除确认框
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The swipe menu is closed before the confirm dialog opens, so the row is back in
                // place if the user cancels.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The position is used later by showDeleteDialog as an index into the adapter's
                // product list.
                showDeleteDialog(position);
            }
        });
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

        });


        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);

    }

    /**
     * Clears the keyword and reloads page 1, whatever the search type is.
     */
    @OnClick(R.id.iv_close)
    public void close() {
        et_search.setText("");
        productList = new ArrayList<>();
        loadProducts(1, 10);
    }

    /**
     * Shown the same way as the sort popup: the gravity overload is used only on API 19 and up,
     * and the window is dimmed until the popup closes.
     */
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    private void initSearchTypePopup() {
        List<String> items = new ArrayList<>();
        items.add("编号");
        items.add("名称");
        items.add("规格");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(items);

        View searchTypePopupItem = LayoutInflater.from(this).inflate(R.layout.public_popup_sort_item, null);
        searchTypePopupItem.setBackgroundColor(getResources().getColor(R.color._f5f5f5f));

        searchTypePopup = new PopupWindow(searchTypePopupItem);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView rv = (RecyclerView) searchTypePopupItem.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(searchTypeAdapter);
        // Choosing a type changes only searchType and the hint and does not reload; the new type
        // takes effect at the next load. Positions 0, 1 and 2 map to searchType 1, 2 and 3.
        searchTypeAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View v) {
                int index = rv.getChildAdapterPosition(v);
                if (index < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedIndex(index);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(index));
                if (index == 0) {
                    et_search.setHint("输入商品编号");
                    searchType = 1;
                } else if (index == 1) {
                    et_search.setHint("输入商品名称");
                    searchType = 2;
                } else if (index == 2) {
                    et_search.setHint("输入商品规格");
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
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Reloads page 1 with the current search box text and search type.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        productList = new ArrayList<>();
        loadProducts(1, 10);
    }

    /**
     * Replaces the label list with an empty one and sets the adapter's reset flag before
     * redrawing, then reloads page 1 with no label filter.
     */
    @OnClick(R.id.ic_down)
    public void ic_down() {
        selectedLabels = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        productList = new ArrayList<>();
        loadProducts(1, 10);
    }

    /**
     * Pull-to-refresh reloads page 1 from an empty list. Both handlers call finish at once,
     * without waiting for the response.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        //设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                productList = new ArrayList<>();
                loadProducts(1, 10);
                //结束下拉刷新
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page count is totalCount divided by 10, rounded up: 25 rows gives 2 full pages
                // and a remainder of 5, so 3 pages. With pageIndex 3, the next page 4 is above 3
                // and only a toast is shown.
                int totalPage = totalCount / 10;
                if ((totalCount % 10) > 0) {
                    totalPage++;
                }
                if ((pageIndex + 1) > totalPage) {
                    ToastUtils.showToast("暂无更多！");
                } else {
                    // productList is not reset here, so the next page's rows are appended after
                    // the rows already shown.
                    loadProducts(pageIndex + 1, 10);
                }
                //结束加载更多
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Opens the product editor with request code 1, which onActivityResult expects to see with
     * result code 1 before it reloads. The spec screen below starts without a result, so returning
     * from it does not reload.
     */
    public void openProductAdd(String productId) {
        Intent intent = new Intent(this, ProductAddActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("id", productId);
        startActivityForResult(intent, 1);
    }

    public void openProductSpec(String productId) {
        Intent intent = new Intent(this, ProductSpecActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("id", productId);
        startActivity(intent);
    }


    /**
     * The confirm listener is replaced each time, so it captures this row's position. The id is
     * looked up in the adapter's products only when the user confirms.
     */
    public void showDeleteDialog(int pos) {
        TextView tv_enter = (TextView) deleteView.findViewById(R.id.tv_enter);
        tv_enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the adapter's list at click time, so the position must still point at the
                // same row when the button is pressed.
                removeProduct(token, productAdapter.getProducts().get(pos).getId());
            }
        });

        deleteDialog.show();
    }


    /**
     * The category dialog slides in from the right and takes two thirds of the screen width: on a
     * 1080-pixel screen the width is 1080 - 360 = 720, and -1 sets the height to match the parent.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.public_layout_category_dialog, null);
        categoryDialog = new Dialog(this, R.style.mystyle_right);
        categoryDialog.setContentView(categoryView);

        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;//设置宽度
        categoryDialog.getWindow().setLayout(layoutParams.width, -1);//设置显示的大小
        categoryDialog.getWindow().setGravity(Gravity.END);//横向靠右显示
        categoryDialog.getWindow().setWindowAnimations(R.style.mystyle_right2);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        categoryDialog.getWindow().setBackgroundDrawable(cd);

        ImageView iv_close = categoryView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        // Clears the category filter and puts the button text back to the default, sets the
        // adapter's selection to -1 so no row is highlighted, and reloads page 1.
        TextView tv_all_get = categoryView.findViewById(R.id.tv_all_get);
        tv_all_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "";
                typeName = "分类";
                tv_type.setText(typeName);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                productList = new ArrayList<>();
                loadProducts(1, 10);
                categoryDialog.dismiss();
            }
        });


        RecyclerView rv_category_list = categoryView.findViewById(R.id.rv_category_list);
        rv_category_list.setLayoutManager(new LinearLayoutManager(this));
        rv_category_list.setAdapter(categoryAdapter);
        categoryAdapter.setItemListener(new CategoryAdapter.CategoryItemListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A row with children toggles open: a closed node gets its children inserted right
                // after it, and an open node has all open descendants removed through
                // collapseChildren. Either way the node also becomes the selected category and
                // page 1 reloads.
                if (categoryAdapter.getData().get(pos).getChildren().size() > 0) {
                    ChildrenBean categoryBean = categoryAdapter.getData().get(pos);
                    if (!categoryBean.isOpen()) {
                        categoryAdapter.addItems(categoryBean.getChildren(), pos + 1);
                        categoryBean.setOpen(true);
                    } else if (categoryBean.isOpen()) {
                        categoryAdapter.removeItems(pos + 1, collapseChildren(categoryBean, true));
                    }
                    categoryId = categoryBean.getId() + "";
                    typeName = categoryBean.getLabel();
                    tv_type.setText(typeName);
                    categoryAdapter.setSelectedId(categoryBean.getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1, 10);

                } else {
                    // A leaf row only becomes the selected category and reloads page 1; the tree
                    // is not changed.
                    categoryId = categoryAdapter.getData().get(pos).getId() + "";
                    typeName = categoryAdapter.getData().get(pos).getLabel();
                    tv_type.setText(typeName);
                    categoryAdapter.setSelectedId(categoryAdapter.getData().get(pos).getId());
                    categoryAdapter.notifyDataSetChanged();
                    productList = new ArrayList<>();
                    loadProducts(1, 10);
                }

            }
        });

    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    // 递归收起子分类，返回被移除的节点数
    private int collapseChildren(ChildrenBean categoryBean, boolean isParent) {
        int collapsedNodeCount = 0;
        if (categoryBean.getChildren().size() > 0) {
            List<ChildrenBean> childList = categoryBean.getChildren();
            collapsedNodeCount = childList.size();
            // removeAll matches by equals against the adapter's own list, so it removes these
            // child objects wherever they appear in the list.
            categoryAdapter.getData().removeAll(childList);
            for (ChildrenBean childCategory : childList) {
                if (childCategory.isOpen()) {
                    childCategory.setOpen(false);
                    collapsedNodeCount += collapseChildren(childCategory, false);
                }
            }
        }
        if (isParent) {
            categoryBean.setOpen(false);
        }
        return collapsedNodeCount;
    }

    /**
     * The label strip is shown only when the response has at least one label and is hidden
     * otherwise; an error leaves it as the layout set it and shows a toast.
     */
    private void loadLabels(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean bean, int count) {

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

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        ProductManagerModel.getInstance().getGeneralSetting(token, companyCode, labelObserver);
    }

    /**
     * The category response replaces the adapter data as a whole; rows start closed unless the
     * beans report otherwise.
     */
    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> categories, int count) {
                categoryAdapter.setData(categories);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProdClassify(token, companyCode, categoryObserver);
    }

    /**
     * page is the page size as text. "10" means one ordinary page, so pageIndex becomes pageNum.
     * Any other size is a reload of several pages from page 1, so pageIndex becomes size / 10; for
     * example, "30" gives 3.
     */
    private void requestProductList(String token, int pageNum, String page, String companyCode, String orderField, String orderDirection,
                                    String commonOnly, String selectedLabels, String clientId, String codeKeyword, String nameKeyword, String categoryId, String specKeyword, String spareFilter) {
        // The loading indicator is shown before the request and hidden in complete.
        showLoading("");
        if (page.equals("10")) {
            pageIndex = pageNum;
        } else {
            pageIndex = Integer.parseInt(page) / 10;
        }

        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> products, int total) {
                // Only a positive total updates the rows. A total of 0 shows the empty view, sets
                // totalCount to 0 and leaves the adapter data as it was.
                if (total > 0) {
                    totalCount = total;
                    // Rows are added to whatever productList holds now, so a response that arrives
                    // after a filter change has replaced the list is added to the new one.
                    for (ProductBean productBean : products) {
                        productList.add(productBean);
                    }
                    productAdapter.setProducts(productList);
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
                // pageIndex was raised before the request, so a failed page 4 puts it back to 3,
                // and the next load-more asks for page 4 again. A failure on page 1 keeps
                // pageIndex at 1.
                if (pageNum > 1) {
                    pageIndex = pageNum - 1;
                }
                ToastUtils.showToast(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProductList(token, pageNum + "", page, companyCode, orderField, orderDirection, commonOnly, selectedLabels, clientId,
                codeKeyword, nameKeyword, categoryId, specKeyword, spareFilter, "1", productObserver);
    }
}
