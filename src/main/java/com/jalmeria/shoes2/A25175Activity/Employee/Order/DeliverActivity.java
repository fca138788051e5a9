/*
 * Shows a paged, filterable list of delivery records and opens DeliverDetailActivity for a tapped
 * row. Every reload goes through loadPage, which copies the search box into the query field chosen
 * by searchType and then calls requestList. The observer in requestList appends each page to
 * dataList and writes the two totals lines. The date picker, the three popups, the sort-direction
 * icon, the search box and pull-to-refresh each set one piece of query state, swap in a fresh
 * dataList and request page 1, while load-more asks for page + 1 until the page count derived from
 * totalCount is reached. onCreate reads the stored credentials, role and unit names before the
 * init calls, because initList sends the first request and the popups build their options from
 * role.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Order.DeliverListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.DeliverManagerModel;
import com.jalmeria.shoes2.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 发货单列表
 */
public class DeliverActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_stockOut)
    TextView tv_stockOut;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Amount line and quantities line, both filled from the response sums and cleared when a
     * response reports no records.
     */
    @BindView(R.id.tv_sumPrice)
    TextView tv_sumPrice;
    @BindView(R.id.tv_sumUnit)
    TextView tv_sumUnit;


    /**
     * After each response the adapter is given the dataList object itself, so it shows whatever
     * dataList held at that moment.
     */
    private DeliverListAdapter deliverAdapter;

    /**
     * Built once in initDatePicker; date() reopens it on the current range.
     */
    private CalendarPickerDialog datePicker;

    /**
     * Showing a popup dims the window with setWindowAlpha(0.5f), and each popup's dismiss listener
     * restores full opacity.
     */
    private PopupWindow statusPopup, searchTypePopup, sortPopup;
    /**
     * The selected position on each adapter marks the active option inside its popup.
     */
    private SortListAdapter statusAdapter, searchTypeAdapter, sortAdapter;

    /**
     * Unit names come from preferences, defaulting to 双 and 件, and are spliced into the quantities
     * text.
     */
    private String pairUnit, pieceUnit;
    private String token, companyCode;
    /**
     * Page number of the last response received; load-more requests this value plus one.
     */
    private int page;

    /**
     * Record count the server reported for the current query, used to work out the last page; it
     * is 0 after an empty response.
     */
    private int totalCount;
    /**
     * Observer of the latest request, handed to disposeObserver before a new one replaces it and
     * again in onDestroy.
     */
    private BaseHttpObserver<DeliverBean> observer;

    /**
     * Rows collected so far. Reloads from page 1 replace this with a new list first, so their
     * response starts from empty, while load-more keeps appending to the same list.
     */
    private List<DeliverBean.DataBean> dataList;

    /**
     * Stored role; only 1 or 2 add the operator options to the search-type and sort popups.
     */
    private int role;

    /**
     * 2 searches by customer, 3 by operator and 4 by remark; updateSearchParams reads it, and any
     * other value leaves the query fields unchanged.
     */
    private int searchType = 2;
    private String searchNumber = "";
    private String customerName = "";
    private String operatorName = "";
    private String remark = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * The default sort matches the first sort option, sdate, in descending order; order() flips
     * the direction.
     */
    private String sortField = "sdate";
    private String sortOrder = "desc";
    /**
     * Empty means no status filter; the status popup sets "0" or "1".
     */
    private String statusFilter = "";


    /**
     * Refreshes the text query fields from the search box before every request, so a newly typed
     * query or a changed search type applies to any reload, whether it comes from sort, status,
     * date, refresh or load-more.
     */
    private void loadPage(int page) {
        updateSearchParams();
        requestList(token, companyCode, page, "10", "", sortField, sortOrder,
                searchNumber, customerName, operatorName, remark,
                startDate, endDate, statusFilter);
    }

    /**
     * Sends one list request for the given page and installs an observer that merges the response
     * into the screen; the arguments go to DeliverManagerModel.getDeliverList in the same order,
     * with page turned into a string.
     */
    private void requestList(String token, String companyCode, int page,
                             String auth, String searchStyle, String sortField, String sortOrder, String searchNumber
            , String customerName, String operatorName, String remark, String startDate, String endDate, String statusFilter) {

        // The loading dialog stays up until complete() dismisses it.
        showLoading("");
        // The previous request's observer is released before the field is overwritten, so only one
        // observer is tracked at a time.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<DeliverBean>() {
            @Override
            public void next(DeliverBean deliverBean, int count) {
                // page is recorded when a response arrives, not when the request is sent; load-more
                // adds 1 to this value.
                DeliverActivity.this.page = page;
                // When the count is 0 the empty view is shown, and totalCount and the totals text
                // are cleared.
                if (deliverBean.getCount() > 0) {
                    totalCount = deliverBean.getCount();
                    // Rows are appended, not replaced; a caller that wants a fresh list swaps
                    // dataList before calling loadPage(1).
                    for (DeliverBean.DataBean bean : deliverBean.getData()) {
                        dataList.add(bean);
                    }
                    deliverAdapter.setItems(dataList);
                    deliverAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    // The total amount is rounded half-up to two decimals and printed without an
                    // exponent, e.g. 10.5 becomes "10.50" and 3.456 becomes "3.46".
                    String sumPrice = new BigDecimal(deliverBean.getSumPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString();
                    tv_sumPrice.setText("总金额：￥" + CommonUtils.formatSignedAmount(sumPrice));
                    // Quantities line: the total in pairUnit, then pieces and loose parts in
                    // brackets, followed by the same three figures for returns.
                    tv_sumUnit.setText("总发货数量" + deliverBean.getSumUnit() + pairUnit + "（"
                            + deliverBean.getSumAmount() + pieceUnit + deliverBean.getSumParts() + pairUnit + "），"
                            + "其中退货数量" + deliverBean.getSumCancelUnit() + pairUnit + "（"
                            + deliverBean.getSumCancelAmount() + pieceUnit + deliverBean.getSumCancelParts() + pairUnit + "）");
                } else {
                    totalCount = 0;
                    tv_sumPrice.setText("");
                    tv_sumUnit.setText("");
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                // Shows the exception text as a toast; rows and totals already on screen are left
                // as they were.
                ToastUtils.showText(ex.toString());
            }
        };
        DeliverManagerModel.getInstance().getDeliverList(token, companyCode, page + "", auth, searchStyle,
                sortField, sortOrder, searchNumber, customerName, operatorName, remark,
                startDate, endDate, statusFilter, observer);
    }

    /**
     * Sets up the adapter and layout, creates the first dataList and requests page 1, then hooks
     * up row taps.
     */
    private void initList() {
        deliverAdapter = new DeliverListAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(deliverAdapter);
        dataList = new ArrayList<>();
        loadPage(1);

        deliverAdapter.setItemClickListener(new DeliverListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // NO_POSITION (-1) comes back when the tapped view is no longer bound to an
                // adapter item, so such a tap is ignored.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(DeliverActivity.this, DeliverDetailActivity.class);
                // The detail screen receives the whole row as "bean" and its id separately as
                // "sdid".
                intent.putExtra("bean", (Serializable) deliverAdapter.getItems().get(position));
                intent.putExtra("sdid", (Serializable) ((DeliverBean.DataBean) deliverAdapter.getItems().get(position)).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Builds the range picker; its upper bound comes from DateUtils, and a selection stores the
     * range with whole-day times and reloads page 1.
     */
    private void initDatePicker() {
        final String maxDate = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // The added times make the range cover whole days, from midnight on the start day
                // to 23:59:59 on the end day; date() later cuts these strings at the first space
                // to get the days back.
                DeliverActivity.this.startDate = startDate + " 00:00:00";
                DeliverActivity.this.endDate = endDate + " 23:59:59";
                // An empty start clears both bounds and restores the placeholder label, so the
                // query then has no date limit.
                if (CommonUtils.isEmpty(startDate)) {
                    DeliverActivity.this.startDate = "";
                    DeliverActivity.this.endDate = "";
                    tv_date.setText("发货日期");
                } else {
                    tv_date.setText(startDate + "至" + endDate);
                }
                dataList = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", maxDate, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * Builds the sort-field popup. Labels and values are parallel lists, and the operator entry is
     * added to both under the same role check, so one position indexes both.
     */
    private void initSortPopup() {
        List<String> list = new ArrayList<>();
        list.add("按发货日期");
        list.add("按客户");
        if (this.role == 1 || this.role == 2) {
            list.add("按操作员");
        }

        final List<String> values = new ArrayList<>();
        values.add("sdate");
        values.add("cnumber");
        if (this.role == 1 || this.role == 2) {
            values.add("enumber");
        }

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);

        // Each popup inflates its own copy of the shared layout, so every popup has its own
        // RecyclerView.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_status_sort, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.upload_background));

        sortPopup = new PopupWindow(contentView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key input, such as back, which dismisses it.
        sortPopup.setFocusable(true);

        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                // Picking a field keeps the current sortOrder and reloads from page 1.
                sortField = values.get(position);
                sortPopup.dismiss();
                dataList = new ArrayList<>();
                loadPage(1);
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
     * Builds the completion-status popup; position 0 clears the filter, and positions 1 and 2 send
     * "0" and "1".
     */
    private void initStatusPopup() {
        List<String> list = new ArrayList<>();
        list.add("完成状态");
        list.add("待完成");
        list.add("已完成");

        final List<String> values = new ArrayList<>();
        values.add("");
        values.add("0");
        values.add("1");

        statusAdapter = new SortListAdapter(this);
        statusAdapter.setItems(list);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_status_sort, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.upload_background));

        statusPopup = new PopupWindow(contentView);
        statusPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        statusPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statusPopup.setFocusable(true);

        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(statusAdapter);
        statusAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                statusAdapter.setSelectedPosition(position);
                statusAdapter.notifyDataSetChanged();
                // The first option clears the filter, so the header shows its default label
                // instead of the option text.
                if (position == 0) {
                    tv_stockOut.setText("结算状态");
                } else {
                    tv_stockOut.setText(statusAdapter.getItems().get(position));
                }

                statusFilter = values.get(position);
                statusPopup.dismiss();
                dataList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Builds the search-type popup. A pick here changes only the box hint and searchType; no
     * request is sent until the next reload reads them through updateSearchParams.
     */
    private void initSearchTypePopup() {
        List<String> list = new ArrayList<>();
        list.add("客户");
        if (this.role == 1 || this.role == 2) {
            list.add("操作员");
        }
        list.add("备注");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_status_sort, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.upload_background));

        searchTypePopup = new PopupWindow(contentView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));

                // The position maps to searchType through role, since the operator option exists
                // only for roles 1 and 2. For example, role 0 shows [客户, 备注], so position 1 means
                // remark and sets 4; role 1 shows three entries, and position 1 sets 3.
                if (position == 0) {
                    et_search.setHint("输入客户名称");
                    searchType = 2;
                } else if (position == 1) {
                    if (role == 1 || role == 2) {
                        et_search.setHint("输入操作员名称");
                        searchType = 3;
                    } else {
                        et_search.setHint("输入备注");
                        searchType = 4;
                    }
                } else if (position == 2) {
                    et_search.setHint("输入备注");
                    searchType = 4;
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

    // 按搜索类型把输入框内容放到对应的查询参数
    private void updateSearchParams() {
        // Each branch puts the box text into the one matching name and blanks the others;
        // searchNumber is set to blank in every branch.
        if (searchType == 2) {
            searchNumber = "";
            customerName = et_search.getText().toString();
            operatorName = "";
            remark = "";
        } else if (searchType == 3) {
            searchNumber = "";
            customerName = "";
            operatorName = et_search.getText().toString();
            remark = "";
        } else if (searchType == 4) {
            searchNumber = "";
            customerName = "";
            operatorName = "";
            remark = et_search.getText().toString();
        }
    }

    /**
     * Dims the whole window (0.5) while a popup is open; each popup's dismiss listener restores it
     * (1).
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Reopens the picker on the stored range, or on DateUtils date strings when no range is set.
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String defaultDate;
        if (CommonUtils.isEmpty(startDate)) {
            defaultDate = DateUtils.getDateString("-", "-", "-");
        } else {
            // Cuts the stored "day 00:00:00" back to the day part, relying on the space that
            // onDateSelected inserts.
            defaultDate = startDate.substring(0, startDate.indexOf(" "));
        }
        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                defaultDate, 0);
    }

    /**
     * Pull-down reloads page 1; pull-up loads the next page or reports that none remain.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dataList = new ArrayList<>();
                loadPage(1);
                // The indicator closes right after the request is sent; the request shows its own
                // loading dialog meanwhile.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 每页10条，计算总页数
                int lastPage = totalCount / 10;
                // Rounds up to whole pages. totalCount 25 gives 2 and then 3 pages, so on page 3
                // the next page would be 4 and the toast shows; totalCount 20 gives exactly 2.
                lastPage = totalCount % 10 > 0 ? ++lastPage : lastPage;
                if (page + 1 > lastPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        // A missing token stays null and a missing company code stays empty; both are passed to
        // each request unchanged.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        initRefresh();
        initList();
        initSearchTypePopup();
        initDatePicker();
        initSortPopup();
        initStatusPopup();

        // An IME action on the search box reloads page 1 with the typed text; returning false
        // leaves the action's default handling in place.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the pending request's observer before the activity is torn down.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroy();
    }

    /**
     * Flips the direction, swaps the icon to match and reloads from page 1 with the same sort
     * field.
     */
    @OnClick(R.id.iv_order)
    public void order() {
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.icon_desc));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc));
        }
        dataList = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // The search button does the same reload as the keyboard action.
        dataList = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The showAsDropDown overload that takes a gravity needs API 19 (KITKAT).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        // Opens the sort popup under its header in the same way search_type opens its popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_stockOut)
    public void stockOut() {
        // Opens the status popup under its header in the same way search_type opens its popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusPopup.showAsDropDown(tv_stockOut, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        statusPopup.update();
    }
}
