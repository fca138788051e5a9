/*
 * Shows a paged, filterable list of order rows fetched per product through OrderManagerModel,
 * inside a host OrderReportActivity that shows the loading overlay and the totals summary. Each
 * filter control (date picker, shipping-state popup, category side dialog, confirmed checkbox,
 * search box) writes its value into a field and then restarts from page 1 with a fresh orders
 * list. loadPage copies the search text into the field chosen by searchMode and passes every field
 * to queryOrders. Responses append to orders and set total, which the load-more handler uses to
 * decide whether another page of 10 exists. The category dialog shows a tree flattened into a
 * list, expanded and collapsed in place.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderReportActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.OrderOfProductAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;

import java.util.ArrayList;
import java.util.List;

public class OrderOfProductFragment extends Fragment {
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;

    /**
     * Host activity saved in onAttach. The init methods read display metrics and colors from it,
     * which works because onCreateView runs after onAttach.
     */
    private Activity activity;
    private SortListAdapter stateAdapter;
    private PopupWindow statePopup;
    private CalendarPickerDialog datePicker;
    private Dialog categoryDialog;
    private CategoryAdapter categoryAdapter;
    private OrderOfProductAdapter orderAdapter;
    /**
     * Company code and login token are read from SpUtils in onCreateView and sent with every order
     * and category request. A missing token stays null, while a missing company code becomes an
     * empty string.
     */
    private String companyCode, token;
    /**
     * page is the last page requested (1-based) and total is the row count the server last
     * reported. onLoadMore derives the page count from total, and buildQueryString derives its
     * limit from page.
     */
    private int page, total;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Filter values sent to queryOrders. The dates carry the time suffix added in onDateSelected,
     * and sendState takes one of the values listed in initStatePopup.
     */
    private String startDate = "", endDate = "", sendState = "";
    private String categoryId = "", categoryLabel = "";
    /**
     * Only one of these three holds the search text at a time. updateSearchFields fills them from
     * et_search according to searchMode just before each request.
     */
    private String searchNumber = "", searchName = "", searchSpec = "";
    private int searchMode = 1; //搜索范围 1-编号 2-名称 3-规格

    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    /**
     * Rows of every page loaded so far. Each filter change assigns a new list rather than clearing
     * this one, then requests page 1, so the next response starts the list over.
     */
    private List<OrderByProductBean2.DataBean> orders = new ArrayList<>();
    private BaseHttpObserver<OrderByProductBean2> orderObserver;
    private PopupWindow searchTypePopup;
    private SortListAdapter searchTypeAdapter;

    @BindView(R.id.ck_confirmed)
    CheckBox ck_confirmed;
    /**
     * Sent as the confirmed parameter: "1" while ck_confirmed is checked, "0" otherwise. It starts
     * at "1" to match the checkbox being checked in onCreateView.
     */
    private String confirmedFlag = "1";

    public OrderOfProductFragment() {
    }

    public static OrderOfProductFragment newInstance() {
        OrderOfProductFragment fragment = new OrderOfProductFragment();
        return fragment;
    }


    /**
     * Sets the alpha of the whole activity window. The popups dim it to 0.5 when shown, and their
     * dismiss listeners set it back to 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_of_produce, container, false);
        // Binding must run before the init calls below, which all use the bound views.
        ButterKnife.bind(this, view);

        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);

        // Order matters here. initCategoryDialog creates categoryAdapter, which the callback of
        // loadCategories fills, and initOrderList creates orderAdapter before any order response
        // can arrive.
        initOrderList();
        initSearchTypePopup();
        initDatePicker();
        initStatePopup();
        initCategoryDialog();
        loadCategories(token, companyCode);
        initRefresh();

        // Any editor action (for example the keyboard search key) restarts the query from page 1
        // with the current text. Returning false leaves the default handling of the action in
        // place.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                orders = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        // The checkbox is checked before its listener is attached, so this does not trigger a
        // load; confirmedFlag already holds "1".
        ck_confirmed.setChecked(true);   //已确认
        ck_confirmed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

        // Each time the fragment resumes, the list is rebuilt from page 1. This also covers the
        // first display after onCreateView.
        orders = new ArrayList<>();
        loadPage(1);
    }

    @Override
    public void onDestroy() {
        // Releases the observer of the latest order request before the fragment goes away.
        BaseHttpObserver.disposeObserver(orderObserver);
        super.onDestroy();
    }

    /**
     * Every order request goes through here. The parameter shadows the page field, which
     * queryOrders then sets.
     */
    private void loadPage(int page) {
        updateSearchFields();      //关键字搜索

        // The page size "10" must match the 10 used in onLoadMore and buildQueryString. The fixed
        // empty strings fill the mcategory, supplid, cus, statu and qiaonumber parameters, and "0"
        // fills noExce.
        queryOrders(token, page, "10", companyCode, startDate, endDate, categoryId, "", "", "", "", searchNumber, searchName, searchSpec, "0", sendState, "", confirmedFlag);
    }


    /**
     * Builds a query-string fragment from the current filters that asks for everything loaded so
     * far as one page. For example, after three pages page is 3, so it gives page=1&limit=30.
     * Values are concatenated as they are, with no URL encoding.
     */
    public String buildQueryString() {
        int limit = page * 10;
        return "&start=" + startDate + "&end=" + endDate + "&pcategory=" + categoryId +
                "&sendstate=" + sendState + "&pids=&remark=&pnumber=" + searchNumber + "&pname=" + searchName + "&spname=" + searchSpec +
                "&confirmed=" + confirmedFlag + "&notsendStatus=false&page=1&limit=" + limit;
    }

    /**
     * Removes all descendants of parentNode from the visible category list and returns how many
     * children it counted at every open depth; e.g. 2 children, one of them open with 3 children, gives 5.
     * Descendants are closed during the walk; parentNode itself is closed only when notify is
     * true, which the recursive calls never pass.
     */
    private int collapseChildren(ChildrenBean parentNode, final boolean notify) {
        int counter = 0;
        // 判断节点是否还有子节点
        if (!parentNode.getChildren().isEmpty()) {
            List<ChildrenBean> children = parentNode.getChildren();
            // 计算子节点的数量
            counter += children.size();
            // 移除可见树中的所有子节点
            categoryAdapter.getItems().removeAll(children);
            // 递归调用每一个子节点
            for (ChildrenBean node : children) {
                // Only open nodes have their children in the visible list, so only they are
                // recursed into. Closed descendants count just as themselves.
                if (node.isOpen()) {
                    node.setOpen(false);
                    counter += collapseChildren(node, false);
                }
            }
        }
        // 收缩当前节点
        if (notify) {
            parentNode.setOpen(false);
        }
        return counter;
    }

    public void initRefresh() {
        ClassicsHeader header = new ClassicsHeader(getContext());


        refreshLayout.setRefreshHeader(header);//传入Header
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(footer);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //加载数据
                orders = new ArrayList<>();
                loadPage(1);
                // finishRefresh runs as soon as the request is issued, not when it returns. The
                // wait is covered by the loading overlay that queryOrders shows.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This is the ceiling of total / 10. Total 23 gives 2, then 3 because of the
                // remainder 3; with page 3 loaded, page + 1 = 4 > 3, so the toast shows. With
                // total 0 the page count is 0, so load-more never sends a request.
                int totalPage = total / 10;
                if (total % 10 > 0)
                    totalPage++;
                if (page + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                // Load-more is ended right away in both branches; new rows arrive later through
                // the observer's next.
                refreshLayout.finishLoadMore();
            }
        });

    }


    private void queryOrders(String token, int page, String limit, String cmpcode, String start, String end, String pcategory, String mcategory, String supplid, String cus, String statu, String pnumber, String pname, String pspec,
                             String noExce, String sendState, String qiaonumber, String confirmedFlag) {
        // The host must be OrderReportActivity with a live instance, because showing loading, the
        // summary and dismissal all go through its static getInstance().
        OrderReportActivity.getInstance().showLoading("");
        // Stored before the request so load-more and buildQueryString see the page now being
        // fetched; stepped back if a later page fails, so load-more asks for it again.
        this.page = page;
        // The previous observer is handed to disposeObserver before the field is overwritten, so
        // only the newest request's observer stays held here.
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<OrderByProductBean2>() {
            @Override
            public void next(final OrderByProductBean2 orderByProductBean, int count) {
                // Rows are added only when the server reports a total above zero; with zero, total
                // is reset to 0 and only the empty label is shown.
                if (orderByProductBean.getTotal() > 0) {
                    // Rows are appended to orders. A load-more page extends the list, while a
                    // page-1 load after a filter change fills the freshly assigned list.
                    for (OrderByProductBean2.DataBean b : orderByProductBean.getData()) {
                        orders.add(b);
                    }
                    // total is updated from each page with rows, so a changed server count also
                    // moves the point where onLoadMore stops.
                    total = orderByProductBean.getTotal();
                    // The whole list is handed over and fully redrawn, rather than only the
                    // appended range.
                    orderAdapter.setVariantList(orders);
                    orderAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);

                } else {
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                }
                // getSumPrice must be a numeric string; showSummary throws on null or non-numeric
                // text.
                String sumPrice = orderByProductBean.getSumPrice();
                // The summary is refreshed after each successful response, empty ones included, so
                // it follows the last page fetched.
                OrderReportActivity.getInstance().showSummary(sumPrice, orderByProductBean.getSumAmount(), orderByProductBean.getSumParts(), orderByProductBean.getSumUnit(), orderByProductBean.getTotal());

            }

            @Override
            public void complete() {
                // Dismisses the loading overlay shown at the start of queryOrders.
                OrderReportActivity.getInstance().dismissLoading();

            }

            @Override
            public void error(ApiException e) {
                // Here page is the captured method parameter, not the field, so the step back is
                // computed from the page that failed. For example, a failed page 4 leaves the
                // field at 3.
                if (page > 1) OrderOfProductFragment.this.page = page - 1;
                ToastUtils.showText(e.toString());
            }

        };
        OrderManagerModel.getInstance().getOrderByProduct2(token, page + "", limit, cmpcode, start, end, pcategory, mcategory, supplid, cus, statu, pnumber, pname,
                pspec, noExce, sendState, qiaonumber, confirmedFlag, orderObserver);
    }

    private void loadCategories(String token, String cmpcode) {
        // Uses the same dispose-then-replace pattern as queryOrders. Categories are requested
        // once, from onCreateView.
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(final List<ChildrenBean> categories, int count) {
                // The returned list becomes the adapter's flat list of visible rows. The click
                // handler in initCategoryDialog later inserts and removes child rows in this same
                // list.
                categoryAdapter.setItems(categories);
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
        ProductManagerModel.getInstance().getProdClassify(token, cmpcode, categoryObserver);
    }


    private void initOrderList() {
        orderAdapter = new OrderOfProductAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new OrderOfProductAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value when the view is not bound to
                // an adapter position, hence the early return.
                int position = rv_order_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                Intent i = new Intent(getContext(), ORDForProductActivity2.class);
                // The row object is passed whole, so DataBean must be Serializable or Parcelable
                // for putExtra to accept it.
                i.putExtra("bean", orderAdapter.getVariantList().get(position));
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });


    }

    //分类对话框
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(getContext());
        View categoryView = View.inflate(getContext(), R.layout.layout_popupwindow_type_of_prod, null);
        categoryDialog = new Dialog(getContext(), R.style.DialogTheme);
        categoryDialog.setContentView(categoryView);

        // setContentView has already attached categoryView to the dialog window, which gives it
        // layout params to edit here. Reading them before that call would find none.
        ViewGroup.LayoutParams lp = categoryView.getLayoutParams();
        // The panel is two thirds of the screen width and full height. For example, on a
        // 1080-pixel-wide screen the width is 1080 - 1080 / 3 = 720 pixels.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels - activity.getResources().getDisplayMetrics().widthPixels / 3;
        lp.height = activity.getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(lp);
        // Gravity.END places the panel against the trailing edge, using the MyDialog animation and
        // a transparent window background.
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.MyDialog);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close_dialog = categoryView.findViewById(R.id.iv_close_dialog);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        TextView tv_except = categoryView.findViewById(R.id.tv_except);
        tv_except.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the category filter, restores the placeholder label and drops the
                // highlight with -1, then reloads from page 1.
                categoryId = "";
                categoryLabel = "商品分类";
                tv_type.setText(categoryLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                orders = new ArrayList<>();
                loadPage(1);
                categoryDialog.dismiss();
            }
        });

        RecyclerView rv_category = categoryView.findViewById(R.id.rv_category);
        rv_category.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_category.setAdapter(categoryAdapter);

        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // A node with children toggles open or closed and is also applied as the filter. A
                // leaf is only applied as the filter.
                if (categoryAdapter.getItems().get(index).getChildren().size() > 0) {
                    ChildrenBean child = categoryAdapter.getItems().get(index);
                    if (!child.isOpen()) {
                        // Children are inserted right after the clicked row, at index + 1, so the
                        // list stays in depth-first order.
                        categoryAdapter.addItems(child.getChildren(), index + 1);
                        child.setOpen(true);
                    } else if (child.isOpen()) {
                        // collapseChildren closes the node and counts every visible row below it.
                        // A node with 2 children, one of them open with 3 of its own, gives 5, so
                        // removeRange is given index + 1 and 5.
                        int counter = collapseChildren(child, true);
                        categoryAdapter.removeRange(index + 1, counter);
                    }
                    // The numeric id becomes the string sent as pcategory.
                    categoryId = "" + child.getId();
                    categoryLabel = child.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(child.getId());
                    categoryAdapter.notifyDataSetChanged();
                    orders = new ArrayList<>();
                    loadPage(1);
                } else {
                    categoryId = "" + categoryAdapter.getItems().get(index).getId();
                    categoryLabel = categoryAdapter.getItems().get(index).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(index).getId());
                    categoryAdapter.notifyDataSetChanged();
                    orders = new ArrayList<>();
                    loadPage(1);
                }
            }
        });
    }


    private void initDatePicker() {
        // Upper bound of the selectable range passed to the picker below.
        String tomorrow = DateUtils.getDateString("-", "-", "");

        datePicker = new CalendarPickerDialog(getContext(), new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // The time suffixes turn the picked days into a full-day range; the end gets
                // 23:59:59 so orders on the last day are included. date() later strips the suffix
                // at the first space.
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                // An empty start clears both bounds and brings back the placeholder label.
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("请选择单据日期");
                } else {
                    tv_date.setText(start + "至" + end);
                }
                orders = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", tomorrow, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setShowTime(false);
        datePicker.setScrollLoop(true);
    }

    //搜索类型
    private void initSearchTypePopup() {
        // The item order must match the position checks in the click handler below, which map
        // positions 0, 1 and 2 to searchMode 1, 2 and 3.
        List<String> data = new ArrayList<>();
        data.add("搜编号");
        data.add("搜名称");
        data.add("搜规格");
        searchTypeAdapter = new SortListAdapter(getContext());
        searchTypeAdapter.setItems(data);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popwindow_sort, null);
        contentView.setBackgroundColor(activity.getResources().getColor(R.color.be));
        searchTypePopup = new PopupWindow(contentView);
        searchTypePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        //用于PopupWindow的View里面的控件的事件监听
        RecyclerView sort_list = contentView.findViewById(R.id.sort_list);
        sort_list.setLayoutManager(new LinearLayoutManager(getContext()));
        sort_list.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = sort_list.getChildAdapterPosition(view);
                if (position < 0)
                    return;
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                // Picking a mode only changes the hint, the label and searchMode. No request is
                // made until the next loadPage, where updateSearchFields applies the new mode.
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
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

        // Undoes the 0.5 alpha set by search_type(), however the popup is closed.
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void updateSearchFields() {
        // Any other searchMode value leaves all three fields as they were.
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


    private void initStatePopup() {
        List<String> name = new ArrayList<>();
        name.add("全部");
        name.add("未发货");
        name.add("已发货");

        // This list runs parallel to name: the value at a position is the sendState sent for the
        // label at the same position.
        List<String> stateValues = new ArrayList<>();
        stateValues.add("");
        stateValues.add("1");
        stateValues.add("2");

        stateAdapter = new SortListAdapter(getContext());
        stateAdapter.setItems(name);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popwindow_sort, null);
        contentView.setBackgroundColor(activity.getResources().getColor(R.color.be));
        statePopup = new PopupWindow(contentView);
        statePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        statePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopup.setFocusable(true);

        //用于PopupWindow的View里面的控件的事件监听
        RecyclerView sort_list = contentView.findViewById(R.id.sort_list);
        sort_list.setLayoutManager(new LinearLayoutManager(getContext()));
        sort_list.setAdapter(stateAdapter);

        stateAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = sort_list.getChildAdapterPosition(view);
                if (position < 0)
                    return;
                stateAdapter.setSelectedPosition(position);
                stateAdapter.notifyDataSetChanged();
                // Position 0 restores the placeholder label instead of showing its item text.
                if (position == 0) {
                    tv_state.setText("发货状态");
                } else {
                    tv_state.setText(stateAdapter.getItems().get(position));
                }

                sendState = stateValues.get(position);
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
                setWindowAlpha(1.0f);
            }
        });
    }


    //指定日期
    @OnClick(R.id.tv_date)
    public void date() {
        // When startDate is set, it always has the form day + " " + time from onDateSelected, so
        // the text before the first space is the day alone.
        String selectedDate = "";
        if (CommonUtils.isEmpty(startDate)) {
            selectedDate = DateUtils.getDateString("-", "-", "-");
        } else {
            selectedDate = startDate.substring(0, startDate.indexOf(" "));
        }

        // Passes the applied range back to the picker so it opens on it. Empty bounds fall back to
        // DateUtils.getDateString with the same arguments as in initDatePicker.
        datePicker.showWithRange(
                CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                selectedDate, 0);
    }

    //商品分类
    @OnClick(R.id.tv_type)
    public void type() {


        // The dialog and its adapter were built in initCategoryDialog, and the tree keeps its open
        // and closed state between showings.
        categoryDialog.show();
    }


    //指定发货状态
    @OnClick(R.id.tv_state)
    public void state() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19
            // Shows the popup below tv_state, shifted 135 pixels left and 10 down. This overload
            // with a gravity argument needs API 19, hence the version check.
            statePopup.showAsDropDown(tv_state, -135, 10, Gravity.BOTTOM);
        }
        //当PopupWindow显示的时候，改变透明度
        setWindowAlpha(0.5f);
        statePopup.update();
    }

    //搜索类型
    @OnClick(R.id.tv_search_type)
    public void search_type() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19
            // Same placement as the state popup, but anchored to tv_search_type.
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        //当PopupWindow显示的时候，改变透明度
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }
}
