/*
 * Shows a paged list of orders grouped by employee, filtered by document date range, product
 * category, shipping state, a salesperson code or name, and a confirmed flag. Each filter control
 * stores its value in a field, replaces the order list with a new empty one and calls loadPage(1).
 * loadPage reads the search box into searchCode or searchName and sends requestOrders with every
 * filter field. Results are appended to orders and handed to the adapter. The page and total
 * fields drive pull-up load-more, and buildQuery turns the same filter fields into a query string.
 * The order request reports its loading state and totals through
 * OrderReportActivity.getInstance(), and the category tree loaded in onCreateView is expanded and
 * collapsed in place inside a side dialog.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForEmployeeActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderReportActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.OrderOfEmployeeAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeBean2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter fields keep the last chosen values and are resent with every page request. The string
 * filters start empty, which is also what the first shipping choice and the category clear button
 * set.
 */
public class OrderOfEmployeeFragment extends Fragment {
    private Activity activity;//最外层界面的引用
    private String token;
    private String companyId;
    private CalendarPickerDialog datePicker;//日历选择器
    private String startDate = "";//搜索的开始时间
    private String endDate = "";//搜索的结束时间
    private String sendState = "";//搜索的发货状态
    private String categoryId = "";//搜索的商品分类
    private String categoryLabel = "";//当前选中的商品分类名称
    private String searchCode = "";//当前搜索的条件一：销售员编号
    private String searchName = "";//当前搜索的条件二：销售员名称
    /**
     * Starts as "1" to agree with ck_confirmed, which onCreateView checks before its listener is
     * attached.
     */
    private String confirmedFlag = "1";//已确认筛选："1"或"0"
    /**
     * Last page number sent to the server, counting from 1. Load-more asks for page + 1.
     */
    private int page;//分页的页码
    /**
     * Record count from the latest non-empty response, or 0 after an empty one. Load-more divides
     * it by the page size of 10.
     */
    private int total;//记录总数

    @BindView(R.id.rv_order_list) RecyclerView rv_order_list;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty) TextView tv_empty;
    @BindView(R.id.tv_date) TextView tv_date;//日期
    @BindView(R.id.tv_type) TextView tv_type;//类型
    @BindView(R.id.tv_search_type) TextView tv_search_type;//搜索方式
    @BindView(R.id.et_search) EditText et_search;//搜索框
    @BindView(R.id.tv_state) TextView tv_state;//发货状态
    @BindView(R.id.ck_confirmed) CheckBox ck_confirmed;//已确认筛选

    private OrderOfEmployeeAdapter orderAdapter;//订单列表适配器
    private SortListAdapter searchTypeAdapter;//选择搜索方式的下拉列表适配器
    private SortListAdapter stateAdapter;//选择发货状态的下拉列表适配器

    private PopupWindow searchTypePopup;//选择搜索方式的下拉列表
    private PopupWindow statePopup;//选择发货状态的下拉列表

    private Dialog typeDialog;//类型的对话框
    private View typeView;

    private CategoryAdapter categoryAdapter;//类型的适配器

    /**
     * Only the search type popup changes this, to 1 or 2. updateSearchKeyword reads it to decide
     * which request field gets the box text.
     */
    private int searchType = 1;//当前搜索的条件是：1、员工编号；2、员工名称

    /**
     * Every new search replaces this list before asking for page 1. Response callbacks append to
     * it, so load-more pages stack under earlier ones.
     */
    private List<OrderByEmployeeBean2.DataBean> orders = new ArrayList<>();//数据集

    /**
     * Both observers are kept so the previous request of each kind can be disposed before a new
     * one starts, and again in onDestroy.
     */
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<OrderByEmployeeBean2> orderObserver;

    public static OrderOfEmployeeFragment newInstance() {
        return new OrderOfEmployeeFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity. The setup methods read resources and display metrics
        // through this reference.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_7f0c010a, container, false);
        ButterKnife.bind(this, view);
        // Read before the setup calls because requestCategories, which runs a few lines later,
        // needs both values. The token falls back to null, the company id to an empty string.
        companyId = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        setupOrderList();//设置订单列表
        setupSearchTypePopup();//设置选择搜索方式的下拉列表
        setupDatePicker();//初始化日历选择器
        setupStatePopup();//设置选择发货状态的下拉列表
        setupCategoryDialog();//初始化选择类型的对话框
        // Must run after setupCategoryDialog, because the response writes into categoryAdapter,
        // which that method creates. No order load starts here; onResume makes the first one.
        requestCategories(token, companyId);//请求商品分类
        setupRefresh();//设置刷新事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action from the search box restarts the list at page 1 with the
                // current text. Returning false leaves the action unconsumed.
                orders = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });
        // Checked before the listener is attached, so this initial state does not start a request.
        ck_confirmed.setChecked(true);
        ck_confirmed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real change of the box reaches here. The new flag goes into the request
                // and into buildQuery.
                confirmedFlag = isChecked ? "1" : "0";
                orders = new ArrayList<>();
                loadPage(1);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, for example back from the
        // order detail screen. It always reloads from page 1 with the current filters.
        orders = new ArrayList<>();
        loadPage(1);
    }

    @Override
    public void onDestroy() {
        // Both observers go through the same call that is used before each new request.
        BaseHttpObserver.disposeObserver(orderObserver);
        BaseHttpObserver.disposeObserver(categoryObserver);
        super.onDestroy();
    }

    //请求对应页码的订单数据
    private void loadPage(int page) {
        // The keyword is taken again on every load, load-more included. Text typed but not
        // submitted is therefore used for the next page as well.
        updateSearchKeyword();
        // The page size "10" must match the 10 used by the load-more page count and by buildQuery.
        // Filters this screen does not offer are sent as empty strings, and notsendStatus is
        // always "0".
        requestOrders(token, page, "10", companyId, startDate, endDate, categoryId, "", "", "", "", "", searchCode, searchName, "0", sendState, "", confirmedFlag);
    }

    //收起node下面的成员，返回树状结构该node下面总共展开的成员数
    private int collapseChildren(ChildrenBean node, boolean isThisNode) {
        // Counts the rows shown beneath node. Every direct child counts and is removed from the
        // adapter's items, and only open children are recursed into, since a closed child's own
        // children are not on screen. Example: three children, one of them open with two children,
        // gives 3 + 2 = 5. Recursive calls pass false because the child was already closed just
        // before. The caller passes the count to removeRange.
        int count = 0;
        if (node.getChildren().size() > 0) {
            List<ChildrenBean> nodes = node.getChildren();
            count += nodes.size();
            categoryAdapter.getItems().removeAll(nodes);
            for (ChildrenBean n : nodes) {
                if (n.isOpen()) {
                    n.setOpen(false);
                    count += collapseChildren(n, false);
                }
            }
        }
        if (isThisNode) {
            node.setOpen(false);
        }
        return count;
    }

    //请求员工下单记录数据
    private void requestOrders(String token, int start, String psize, String cmpid, String startTime, String endTime, String pcate, String pbcate, String pscate, String emps, String pids, String remark, String searchCode, String searchName, String notsendStatus, String sendstate, String color, String confirmedFlag) {
        // Loading is shown through the hosting activity instance and dismissed in complete().
        OrderReportActivity.getInstance().showLoading("");
        // page is recorded before the request is sent, and is stepped back if a later page fails so
        // that the next load-more asks for the same page again.
        page = start;
        // Only the latest order request keeps an observer; the previous one is disposed before it
        // is replaced.
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<OrderByEmployeeBean2>() {
            @Override
            public void next(OrderByEmployeeBean2 bean, int count) {
                // A positive total means this page has rows, and they are added after the rows
                // already held.
                if (bean.getTotal() > 0) {
                    for (OrderByEmployeeBean2.DataBean data : bean.getData()) {
                        orders.add(data);
                    }
                    // total is set here, and reset to 0 by an empty result. The load-more handler
                    // uses it to work out the page count.
                    total = bean.getTotal();
                    // The adapter gets the same orders list, so the following data change
                    // refreshes every page loaded so far.
                    orderAdapter.setDataList(orders);
                    orderAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    // The empty path does not clear orders; each caller that starts at page 1 has
                    // already replaced it.
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                }

                // The summary is updated on both paths, using the totals from the response, so an
                // empty result shows the server's figures too.
                OrderReportActivity.getInstance().showSummary(bean.getSumPrice(), bean.getSumAmount(), bean.getSumParts(), bean.getSumUnit(), bean.getTotal());
            }

            @Override
            public void complete() {
                OrderReportActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failed first page leaves page at 1. A failed page 3 sets it back to 2, so the
                // next load-more requests 3 again.
                if (start > 1) page = start - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page number is sent as a string. The callbacks above run when the response arrives,
        // after this method has returned.
        OrderManagerModel.getInstance().getOrderByEmployee(token, start + "", psize, cmpid, startTime, endTime, pcate, pbcate, pscate, emps, pids, remark, searchCode, searchName, notsendStatus, sendstate, color, confirmedFlag, orderObserver);
    }

    //请求商品类型列表
    private void requestCategories(String token, String companyid) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> bean, int count) {
                // The response replaces the whole list with the top level of the tree. Children
                // are only inserted when a parent row is tapped.
                categoryAdapter.setItems(bean);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProdClassify(token, companyid, categoryObserver);
    }

    private void setupOrderList() {
        orderAdapter = new OrderOfEmployeeAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OrderOfEmployeeAdapter.EmployeeItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns -1 when the view is no longer bound, so such
                // taps are ignored.
                int pos = rv_order_list.getChildAdapterPosition(view);
                if (pos < 0) return;
                Intent intent = new Intent(getContext(), ORDForEmployeeActivity2.class);
                // Sends the tapped row's bean to the detail screen under the key "bean". The
                // adapter's list is the same as orders.
                intent.putExtra("bean", orderAdapter.getDataList().get(pos));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    private void setupCategoryDialog() {
        categoryAdapter = new CategoryAdapter(getContext());
        typeView = View.inflate(getContext(), R.layout.layout_7f0c0180, null);
        typeDialog = new Dialog(getContext(), R.style.style_7f1200f5);
        typeDialog.setContentView(typeView);
        ViewGroup.LayoutParams layoutParams = typeView.getLayoutParams();
        // The panel takes two thirds of the screen width, by integer division. Example: 1080 px
        // gives 1080 - 360 = 720 px. The height is the full screen height.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - activity.getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
        typeView.setLayoutParams(layoutParams);

        // With END gravity the panel sits against the end edge of the screen.
        typeDialog.getWindow().setGravity(Gravity.END);
        typeDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        typeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = typeView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog.dismiss();
            }
        });
        TextView tv_remove = typeView.findViewById(R.id.tv_remove);
        //清除商品分类的点击事件
        tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops the category from the request, restores the placeholder label and
                // marks no row as selected (-1) before reloading page 1.
                categoryId = "";
                categoryLabel = "商品分类";
                tv_type.setText(categoryLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                orders = new ArrayList<>();
                loadPage(1);
                typeDialog.dismiss();
            }
        });
        RecyclerView recyclerView = typeView.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(categoryAdapter);
        //商品分类二级列表的具体分类点击事件
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A row with children both toggles its expansion and becomes the filter. A row
                // without children only becomes the filter.
                if (categoryAdapter.getItems().get(pos).getChildren().size() > 0) {//有子分类的成员触发的点击事件
                    ChildrenBean model = categoryAdapter.getItems().get(pos);
                    if (!model.isOpen()) {
                        // Expanding inserts the direct children right after the tapped row, at pos
                        // + 1, so they appear under it.
                        categoryAdapter.addItems(model.getChildren(), pos + 1);
                        model.setOpen(true);
                    } else if (model.isOpen()) {
                        // This local total shadows the field, so collapsing does not change the
                        // record count used by load-more.
                        int total = collapseChildren(model, true);
                        categoryAdapter.removeRange(pos + 1, total);
                    }
                    // The numeric id becomes a string for the request. A parent category can be
                    // chosen as the filter as well as a leaf.
                    categoryId = model.getId() + "";
                    categoryLabel = model.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(model.getId());
                    categoryAdapter.notifyDataSetChanged();
                    orders = new ArrayList<>();
                    loadPage(1);
                } else {//无子分类的成员触发的点击事件
                    categoryId = categoryAdapter.getItems().get(pos).getId() + "";
                    categoryLabel = categoryAdapter.getItems().get(pos).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(pos).getId());
                    categoryAdapter.notifyDataSetChanged();
                    orders = new ArrayList<>();
                    loadPage(1);
                }
            }
        });
    }

    private void setupDatePicker() {
        // Today's date string is the latest date the picker allows; the earliest is the fixed
        // start passed below.
        String endLimit = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(getContext(), new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // The picked days get a start-of-day and end-of-day time, so the range covers both
                // whole days. An empty start clears both bounds and restores the placeholder
                // label.
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("请选择单据日期");
                } else tv_date.setText(start + "至" + end);
                orders = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", endLimit, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    //设置搜索方式下拉列表
    private void setupSearchTypePopup() {
        // The list order matters: position 0 maps to searchType 1 (code) and position 1 to
        // searchType 2 (name) in the click handler.
        List<String> typeNames = new ArrayList<>();
        typeNames.add("搜编号");
        typeNames.add("搜名称");
        searchTypeAdapter = new SortListAdapter(getContext());
        searchTypeAdapter.setItems(typeNames);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_7f0c0198, null);
        contentView.setBackgroundColor(activity.getResources().getColor(R.color.color_7f06015f));
        searchTypePopup = new PopupWindow(contentView);
        searchTypePopup.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos = recyclerView.getChildAdapterPosition(view);
                if (pos < 0) return;
                searchTypeAdapter.setSelectedPosition(pos);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(pos));
                // Changing the search type only updates the hint and searchType. The new type
                // takes effect on the next load through updateSearchKeyword.
                if (pos == 0) {
                    et_search.setHint("输入销售员编号");
                    searchType = 1;
                } else if (pos == 1) {
                    et_search.setHint("输入销售员名称");
                    searchType = 2;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        // Restores the full brightness that search_type() dimmed to 0.5, whichever way the popup
        // closes.
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    //设置发货状态列表
    private void setupStatePopup() {
        List<String> stateNames = new ArrayList<>();
        stateNames.add("全部");
        stateNames.add("未发货");
        stateNames.add("已发货");
        // Codes are matched to names by index, so both lists must keep the same order and length.
        // The first entry sends an empty state.
        List<String> stateCodes = new ArrayList<>();
        stateCodes.add("");
        stateCodes.add("1");
        stateCodes.add("2");
        stateAdapter = new SortListAdapter(getContext());
        stateAdapter.setItems(stateNames);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_7f0c0198, null);
        contentView.setBackgroundColor(activity.getResources().getColor(R.color.color_7f06015f));
        statePopup = new PopupWindow(contentView);
        statePopup.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        statePopup.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        statePopup.setFocusable(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(stateAdapter);
        stateAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos = recyclerView.getChildAdapterPosition(view);
                if (pos < 0) return;
                stateAdapter.setSelectedPosition(pos);
                stateAdapter.notifyDataSetChanged();
                // Position 0 puts the placeholder label back instead of showing the item's own
                // name.
                if (pos == 0) {
                    tv_state.setText("发货状态");
                } else tv_state.setText(stateAdapter.getItems().get(pos));
                sendState = stateCodes.get(pos);
                statePopup.dismiss();
                orders = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        statePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    //根据当前选择的搜索方式来设置请求参数
    private void updateSearchKeyword() {
        // Only one of the two request fields carries the text; the other is cleared. Any other
        // searchType value would leave both as they were.
        if (searchType == 1) {
            searchCode = et_search.getText().toString();
            searchName = "";
        } else if (searchType == 2) {
            searchCode = "";
            searchName = et_search.getText().toString();
        }
    }

    //动态调节窗口未被遮盖的背景的透明度，使其变深变暗或变淡变亮
    public void setWindowAlpha(float alpha) {
        // Uses getActivity() rather than the stored activity field. The alpha applies to the whole
        // window: 0.5 dims it behind a popup and 1 restores it.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    //拼装条件查询
    public String buildQuery() {
        // Asks for everything loaded so far as a single page. Example: after load-more reached
        // page 3, the limit is 30 and page stays 1.
        int count = page * 10;
        String param = "&emps=&start=" + startDate + "&end=" + endDate +
                "&pcategory=" + categoryId + "&sendstate=" + sendState +
                "&enumber=" + searchCode + "&ename=" + searchName + "&confirmed=" + confirmedFlag +
                "&pids=&remark=&notsendStatus=false&page=1&limit=" + count;
        return param;
    }

    //设置刷新事件
    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout l) {
                // Pull-down refresh starts again from page 1. The refresh animation is ended at
                // once rather than when the response arrives.
                orders = new ArrayList<>();
                loadPage(1);
                l.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout l) {
                // Ceiling division by the page size. Example: total 25 gives 2 + 1 = 3 pages, so
                // load-more from page 3 only shows the no-more toast. A total of 0 gives 0 pages,
                // so load-more never requests anything.
                int totalPage = total / 10;
                if (total % 10 > 0) totalPage += 1;
                if (page + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else loadPage(page + 1);
                l.finishLoadMore();
            }
        });
    }

    //搜索方式旁的下拉列表的点击事件
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        //系统版本为Android4.4以上时才按偏移量和对齐方式显示popupWindow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //showAsDropDown(View)将对话框放置在绑定的控件下方，可设置偏移量
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        //设置遮盖背景半透明
        setWindowAlpha(0.5f);
        // The dimming set above is undone by the dismiss listener added in setupSearchTypePopup.
        searchTypePopup.update();
    }

    //选择发货状态旁的下拉框的点击事件
    @OnClick(R.id.tv_state)
    public void state() {
        //系统版本为Android4.4以上时才按偏移量和对齐方式显示popupWindow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //showAsDropDown(View)将对话框放置在绑定的控件下方，可设置偏移量
            statePopup.showAsDropDown(tv_state, -135, 10, Gravity.BOTTOM);
        }
        //设置遮盖背景半透明
        setWindowAlpha(0.5f);
        // The dimming set above is undone by the dismiss listener added in setupStatePopup.
        statePopup.update();
    }

    //日期旁的日历的点击事件
    @OnClick(R.id.tv_date)
    public void date() {
        // The stored dates always carry a time after a space, added in onDateSelected, so the date
        // is cut at the first space. With no start date, today is used both as the jump date and
        // for the shown range.
        String today;
        if (CommonUtils.isEmpty(startDate))//startDate为空时以今天为跳转日期，否则以startDate的日期为跳转日期
            today = DateUtils.getDateString("-", "-", "-");
        else {
            today = startDate.substring(0, startDate.indexOf(" "));
        }
        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                today, 0);
    }

    //类型旁的下拉框的点击事件
    @OnClick(R.id.tv_type)
    public void type() {
        // The dialog is built once in setupCategoryDialog and reused, so expanded rows and the
        // selected row stay as they were between openings.
        typeDialog.show();
    }
}
