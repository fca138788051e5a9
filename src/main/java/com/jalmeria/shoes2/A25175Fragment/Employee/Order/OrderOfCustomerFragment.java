/*
 * Shows a paged list of customer orders in a pull-to-refresh list, filtered by date range, product
 * category, shipping state, customer code or name, and a confirmed checkbox. Every filter change
 * swaps in a fresh orderList and calls loadOrders(1). That call copies the search box into the
 * code or name filter, and the response observer appends results to orderList. The observer also
 * hands the list to the adapter and passes totals and loading state to OrderReportActivity's
 * instance. The filter fields, page and total are shared between the popups, the refresh listeners
 * and the request code. The views must be bound, and activity set in onAttach, before the popups
 * and the dialog are built.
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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForCustomerActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderReportActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.OrderOfCustomerAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerBean2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 订单 - 客户 Fragment
 */
public class OrderOfCustomerFragment extends Fragment {

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.et_search)
    MyEditText et_search;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.ck_confirmed)
    CheckBox ck_confirmed;

    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Empty means no date filter. Once a range is picked, it holds the picker's start string
     * followed by " 00:00:00", and endDate gets " 23:59:59" in the same way.
     */
    private String startDate = "";

    private String endDate = "";

    private String sendState = ""; //发货状态

    private String categoryId = ""; //商品分类

    private String categoryLabel = ""; //商品分类

    private String searchCode = ""; //客户编号

    private String searchName = ""; //客户名称

    private String confirmedFlag = "1"; //ck_confirmed 勾选为1，否则为0

    private int searchType = 1; //1=搜编号  2=搜名称

    /**
     * Row count from the most recent successful response. It is set to 0 when that response
     * reports none. The load-more handler uses it to work out how many pages exist.
     */
    private int total;

    private Dialog categoryDialog;

    private View categoryView;

    private SortListAdapter searchTypeAdapter;

    private SortListAdapter stateAdapter;

    private CalendarPickerDialog datePicker;

    private CategoryAdapter categoryAdapter;

    private PopupWindow searchTypePopup;

    private PopupWindow statePopup;

    private OrderOfCustomerAdapter orderAdapter;

    /**
     * Rows from every page fetched since the last reset. Each reset assigns a new list before page
     * 1 is requested, so a new filter's rows are not appended after old ones.
     */
    private List<OrderByCustomerBean2.DataBean> orderList = new ArrayList<>();

    private String token;

    private String company;

    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;

    private BaseHttpObserver<OrderByCustomerBean2> orderObserver;

    /**
     * Page number of the latest request, 1-based.
     */
    private int page;

    /**
     * Set in onAttach and used for resources while the category dialog and the popups are built in
     * onCreateView.
     */
    private Activity activity;

    public static OrderOfCustomerFragment newInstance() {
        OrderOfCustomerFragment fragment = new OrderOfCustomerFragment();
        return fragment;
    }

    /**
     * Keeps exactly one of the two customer filters filled, based on searchType. For example, with
     * searchType 2 and box text "abc", searchCode becomes "" and searchName becomes "abc".
     */
    private void updateSearchKeyword() {
        if(searchType == 1) {
            searchCode = et_search.getText().toString();
            searchName = "";
        } else if (searchType == 2) {
            searchCode = "";
            searchName = et_search.getText().toString();
        }
    }
    /**
     * Changes the host window's alpha. Opening a popup dims it to 0.5, and the popups' dismiss
     * listeners set it back to 1.0. It needs an attached activity, because getActivity() is
     * dereferenced.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * Builds a query string whose limit covers every page loaded so far while page stays at 1. For
     * example, page 3 gives limit=30. The date, category, state, customer and confirmed filters
     * are taken from the fields as they are now.
     */
    public String buildQueryString() {
        int limit = page * 10;
        return "&start=" + startDate + "&end=" + endDate + "&pcategory=" + categoryId + "&sendstate=" + sendState + "&cnumber=" + searchCode + "&cname=" + searchName + "&confirmed=" + confirmedFlag + "&cids=&notsend=0&notsendStatus=false&remark=&page=1&limit=" + limit;
    }

    /**
     * Both handlers end the refresh or load-more animation right after the request is started, not
     * when the response arrives.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A new list is assigned first so that page 1 replaces the old rows instead of
                // being appended to them.
                orderList = new ArrayList<>();
                loadOrders(1);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //计算总页数
                int count = total / 10;
                if ((total % 10) > 0) {
                    count++;
                }
                if (page + 1 > count) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadOrders(page + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // Builds the strings that preset the picker. Once a range exists, each one is the text
        // before the first space of the stored value, which drops the time part added in
        // initDatePicker. The stored values must then contain a space, or indexOf returns -1 and
        // substring throws.
        String start, end, range;

        if(CommonUtils.isEmpty(startDate))
            start = DateUtils.getDateString("-", "-", "-");
        else
            start = startDate.substring(0, startDate.indexOf(" "));

        if(CommonUtils.isEmpty(startDate))
            range = DateUtils.getDateString("-", "-", "");
        else
            range = startDate.substring(0, startDate.indexOf(" "));

        if(CommonUtils.isEmpty(endDate))
            end = DateUtils.getDateString("-", "-", "");
        else
            end = endDate.substring(0, endDate.indexOf(" "));

        // Passes range, end and start in that order, followed by 0.
        datePicker.showWithRange(range,end, start, 0);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);

        // The views must be bound before any init call below, since each one touches bound views.
        ButterKnife.bind(this, view);

        company = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        // The token defaults to null when nothing is stored, and company defaults to "". Both are
        // captured once here and reused for every request.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);

        initOrderList();

        initCategoryPopup();

        initSearchTypePopup();

        initDatePicker();

        initStatePopup();

        // The category list is requested once per view creation, while orders are first loaded in
        // onResume.
        loadCategories(token, company);

        initRefresh();

        // Any editor action, whatever its actionId, reloads from page 1. Returning false lets the
        // default editor handling go on as well.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                orderList = new ArrayList<>();
                loadOrders(1);
                return false;
            }
        });

        // The box is checked before the listener is attached, so this call does not send a
        // request, and it matches the confirmedFlag default of "1".
        ck_confirmed.setChecked(true);
        ck_confirmed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmedFlag = isChecked ? "1" : "0";
                orderList = new ArrayList<>();
                loadOrders(1);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is reloaded from page 1 each time the fragment resumes. This includes the first
        // display and coming back from the order detail screen.
        orderList = new ArrayList<>();
        loadOrders(1);
    }

    @Override
    public void onDestroy() {
        // Disposes the pending order request so its observer does not go on to touch the views or
        // the host activity.
        BaseHttpObserver.disposeObserver(orderObserver);
        super.onDestroy();
    }

    /**
     * The page size is always "10". Every other argument is either a fixed empty string or "0", or
     * one of the current filter fields.
     */
    private void loadOrders(int page) {
        updateSearchKeyword();
        requestOrders(token, page, "10", company, startDate, endDate, categoryId, "", "", "", searchCode, searchName, "", "0", sendState, "", confirmedFlag);
    }

    private void requestOrders(String token, int page, String limit, String cmp, String start, String end, String pcategory, String workrows, String filterinv, String idnos, String code, String name, String mobile, String ysflag, String sendstate, String sort, String confirmed) {
        // The host activity is reached through its static getInstance(), so that activity must
        // exist while this fragment runs.
        OrderReportActivity.getInstance().showLoading("");

        // The page is recorded when the request is sent and stepped back if a later page fails. The
        // load-more handler reads it to decide which page comes next.
        this.page = page;

        // Any earlier order request is disposed before a new one starts, so only the latest
        // filters' response can add rows.
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<OrderByCustomerBean2>() {

            @Override
            public void next(OrderByCustomerBean2 model, int count) {
                // Each page's rows are appended to orderList, and the adapter is given the whole
                // list. A total of 0 shows the empty text and hides the list, but leaves the
                // adapter's data as it was.
                if(model.getTotal() > 0) {
                    for(OrderByCustomerBean2.DataBean bean : model.getData()) {
                        orderList.add(bean);
                    }
                    total = model.getTotal();
                    orderAdapter.setDataList(orderList);
                    orderAdapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                }

                // The summary is sent in both branches, so the totals are refreshed even when
                // there are no rows.
                OrderReportActivity.getInstance().showSummary(model.getSumPrice(), model.getSumAmount(), model.getSumParts(), model.getSumUnit(), model.getTotal());
            }

            @Override
            public void complete() {
                OrderReportActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failed page after the first steps page back by one, so the next load-more asks
                // for the same page again. A failed page 1 keeps page at 1.
                if (page > 1) OrderOfCustomerFragment.this.page = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        OrderManagerModel.getInstance().getOrderByCustomer(
                token, page + "", limit, cmp, start, end, pcategory, workrows, filterinv, idnos, code, name, mobile, ysflag, sendstate, sort, confirmed, orderObserver);
    }

    private void loadCategories(String token, String cmp) {
        // Replaces any earlier category request. Its results go only to the side dialog's adapter.
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> categories, int count) {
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
        ProductManagerModel.getInstance().getProdClassify(token, cmp, categoryObserver);
    }

    private void initOrderList() {
        orderAdapter = new OrderOfCustomerAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new OrderOfCustomerAdapter.CustomerItemListener() {
            @Override
            public void onItemClick(View view) {
                // The clicked view's adapter position indexes the adapter's data list. A negative
                // value means the view has no bound position, and the click is ignored.
                int pos = rv_order_list.getChildAdapterPosition(view);
                if (pos < 0) return;
                Intent intent = new Intent(getContext(), ORDForCustomerActivity2.class);
                // This putExtra overload needs DataBean to be Serializable or Parcelable, and the
                // detail screen reads the extra under the key "bean".
                intent.putExtra("bean", orderAdapter.getDataList().get(pos));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * 初始化商品分类侧边弹窗
     */
    private void initCategoryPopup() {
        categoryAdapter = new CategoryAdapter(getContext());

        categoryView = View.inflate(getContext(), R.layout.popup_category, null);
        // 这样设置自定义宽高的dialog才有效果
        categoryDialog = new Dialog(getContext(), R.style.cornerDialog);
        categoryDialog.setContentView(categoryView);


        ViewGroup.LayoutParams lp = categoryView.getLayoutParams();
        // The dialog takes two thirds of the screen width and the full screen height. For example,
        // a 1080-pixel-wide screen gives 1080 - 360 = 720.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels - (activity.getResources().getDisplayMetrics().widthPixels / 3);
        lp.height = activity.getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(lp);

        // Together with the full height, END gravity makes the dialog a panel along the screen's
        // trailing edge.
        categoryDialog.getWindow().setGravity(Gravity.END);//可设置dialog的位置
        categoryDialog.getWindow().setWindowAnimations(R.style.SideSheet_AnimationStyle); // 添加动画
        // The clear background means only the content's own background shows behind the
        // rounded corners.
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView Btn_Back = categoryView.findViewById(R.id.iv_back);
        Btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });

        // The "all" row clears the category filter, restores the placeholder label, resets the
        // highlight with -1 and reloads page 1.
        TextView tv_all = categoryView.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "";
                categoryLabel = "商品分类";
                tv_type.setText(categoryLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();

                orderList = new ArrayList<>();
                loadOrders(1);

                categoryDialog.dismiss();
            }
        });

        RecyclerView rv_category = categoryView.findViewById(R.id.rv_category);
        rv_category.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_category.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A category with children is a folder, and clicking it toggles its expansion and
                // also selects it as the filter. A closed folder at position 2 with 3 children has
                // them inserted at positions 3 to 5. An open folder has its shown descendants
                // counted by collapseChildren, and that count is passed to removeRange.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean topItem = categoryAdapter.getItems().get(position);
                    if (!topItem.isOpen()) {// 当前是折叠，现在要展开
                        categoryAdapter.addItems(topItem.getChildren(), position + 1);
                        topItem.setOpen(true);
                    } else if (topItem.isOpen()) {// 当前是展开，现在要折叠
                        categoryAdapter.removeRange(position + 1, collapseChildren(topItem, true));
                    }

                    categoryId = "" + topItem.getId();
                    categoryLabel = topItem.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(topItem.getId());
                    categoryAdapter.notifyDataSetChanged();

                    orderList = new ArrayList<>();
                    loadOrders(1);
                } else {
                    // A leaf category only becomes the filter, and the list is not restructured.
                    categoryId = "" + categoryAdapter.getItems().get(position).getId();
                    categoryLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();

                    orderList = new ArrayList<>();
                    loadOrders(1);
                }
            }
        });
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        // The latest selectable date is the current date string, and "2020-01-01" is the earliest.
        String max = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(getContext(), new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDateStr, String endDateStr) {
                // The time suffixes make the range cover whole days. An empty start from the
                // picker clears both bounds and brings back the prompt text.
                startDate = startDateStr + " 00:00:00";
                endDate = endDateStr + " 23:59:59";

                if (CommonUtils.isEmpty(startDateStr)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("请选择单据日期");
                } else {
                    tv_date.setText(startDateStr + "至" + endDateStr);
                }

                // Any selection, including a cleared one, reloads from page 1.
                orderList = new ArrayList<>();
                loadOrders(1);
            }
        }, "2020-01-01", max, "开始时间", "结束时间");

        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * 初始化搜索类型下拉菜单
     */
    private void initSearchTypePopup() {
        List<String> items = new ArrayList<>();
        items.add("搜编号");
        items.add("搜名称");

        searchTypeAdapter = new SortListAdapter(getContext());
        searchTypeAdapter.setItems(items);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_layout, null);
        // Same popup layout as the state menu, with its background set to the white1 color.
        view.setBackgroundColor(activity.getResources().getColor(R.color.white1));

        searchTypePopup = new PopupWindow(view);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos = recyclerView.getChildAdapterPosition(view);
                if (pos < 0) return;

                // Choosing a search type only changes the hint and searchType, and no reload is
                // sent. The new type takes effect at the next load, when updateSearchKeyword reads
                // it.
                searchTypeAdapter.setSelectedPosition(pos);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(pos));
                // Position 0 maps to searchType 1 (code) and position 1 to searchType 2 (name).
                if(pos == 0) {
                    et_search.setHint("输入客户编号");
                    searchType = 1;
                } else if(pos == 1) {
                    et_search.setHint("输入客户名称");
                    searchType = 2;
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
     * 初始化发货状态下拉菜单
     */
    private void initStatePopup() {
        List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("未发货");
        items.add("已发货");

        // Values run parallel to items by index. Position 0 sends an empty sendstate, position 1
        // sends "1" and position 2 sends "2".
        List<String> values = new ArrayList<>();
        values.add("");
        values.add("1");
        values.add("2");

        stateAdapter = new SortListAdapter(getContext());
        stateAdapter.setItems(items);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_layout, null);
        view.setBackgroundColor(activity.getResources().getColor(R.color.white1));

        statePopup = new PopupWindow(view);
        statePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        statePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopup.setFocusable(true);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(stateAdapter);

        stateAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos = recyclerView.getChildAdapterPosition(view);
                if (pos < 0) return;
                stateAdapter.setSelectedPosition(pos);
                stateAdapter.notifyDataSetChanged();

                // Position 0 puts the placeholder label back on the button instead of the item
                // text.
                if(pos == 0)
                    tv_state.setText("发货状态");
                else
                    tv_state.setText(stateAdapter.getItems().get(pos));

                sendState = values.get(pos);

                statePopup.dismiss();

                orderList = new ArrayList<>();
                loadOrders(1);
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

    /**
     * 折叠自己下面所有子菜单
     */
    private int collapseChildren(ChildrenBean item, boolean isFolderOpen) {
        // This returns the number of shown descendants at every depth, and each of them is removed from
        // the adapter's item list. For example, 2 open children with 3 children each give 2 + 3 + 3 =
        // 8. Only the top call, with isFolderOpen true, closes the item itself. Children are
        // closed inside the loop.
        int count = 0;
        if(item.getChildren().size() > 0) {
            //展开的一级子级
            List<ChildrenBean> childrenList = item.getChildren();
            count += childrenList.size();

            // The direct children are removed from the adapter's item list by equality before any
            // open grandchildren are counted and removed in the recursive calls.
            categoryAdapter.getItems().removeAll(childrenList);
            for(ChildrenBean _item : childrenList) {
                //如果二级子级有打开的，折叠掉
                if(_item.isOpen()) {
                    _item.setOpen(false);
                    count += collapseChildren(_item, false);
                }
            }
        }

        if (isFolderOpen)
            item.setOpen(false);
        return count;
    }

    @OnClick(R.id.tv_type)
    public void type() {
        // The dialog is built once in initCategoryPopup and reused, so expansion and selection
        // stay as they were between openings.
        categoryDialog.show();
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The overload with a gravity argument is called only on KitKat and later. The popup
            // appears below the button, moved 135 pixels left and 10 pixels down.
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }

        // The window is dimmed until the popup's dismiss listener sets the alpha back to 1.0.
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.tv_state)
    public void state() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Same placement as the search type popup: below tv_state, moved 135 pixels left and
            // 10 pixels down.
            statePopup.showAsDropDown(tv_state, -135, 10, Gravity.BOTTOM);
        }

        setWindowAlpha(0.5f);
        statePopup.update();
    }
}
