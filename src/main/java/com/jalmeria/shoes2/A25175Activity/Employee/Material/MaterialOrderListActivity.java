/*
 * Shows a paged, filterable and sortable list of material purchase orders fetched through
 * MaterialManagerModel.listOrder, with the order count and money sum shown above the list. Each
 * trigger that changes the query first replaces orders with a new empty list and then calls
 * loadPage(1): search, the sort, state and search-type popups, the date picker, the sort-direction
 * toggle, pull-to-refresh and a result from the detail screen. Load-more calls
 * loadPage(currentPage + 1) instead. loadPage moves the search text into the keyword field that
 * matches searchType, and requestOrders sends every filter field; its observer appends each page
 * to orders. onCreate must bind views and read the stored role before building the popups, because
 * the sort and search-type lists change with the role.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.MaterialOrderListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderListActivity extends BaseActivity {
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.iv_order)
    ImageView iv_order;

    /**
     * Holds the same list object as orders once a response arrives; setOrders is called again on
     * each success, so reassigning orders takes effect at the next response.
     */
    private MaterialOrderListAdapter orderAdapter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    /**
     * stateAdapter, sortAdapter and searchTypeAdapter each feed one drop-down popup and track its
     * highlighted row.
     */
    private SortListAdapter stateAdapter;
    private CalendarPickerDialog datePicker;
    /**
     * The observer of the list request in flight; requestOrders passes it to disposeObserver
     * before making a new one, so the field refers to at most one list request.
     */
    private BaseHttpObserver<MaterialListBean> listObserver;
    /**
     * Order state code sent to the server; an empty string is the "all states" choice from the
     * state popup.
     */
    private String stateFilter = "";
    private String pendingKeyword = "";
    /**
     * Sort key and direction sent with every page request; they start as the date key, descending,
     * and change through the sort popup and the toggle icon.
     */
    private String sortField = "cdate";
    private String sortOrder = "desc";
    private String numberKeyword = "";
    private String customerKeyword = "";
    private String startDate = "";
    private String endDate = "";
    private String handlerKeyword = "";
    private String remarkKeyword = "";
    private String spareKeyword = "";
    private String productKeyword = "";
    private String supplierKeyword = "";
    /**
     * Which keyword field the search box fills, from 1 to 6 (number, supplier, customer, product,
     * handler, remark); applySearchKeyword reads it on every load.
     */
    private int searchType = 1;
    /**
     * Accumulates rows across pages. Callers replace it with a new empty list before loading page
     * 1 so results are not appended to the previous query's rows.
     */
    private List<MaterialListBean.DataBean> orders = new ArrayList<>();

    private String token;
    /**
     * Last page requested; requestOrders sets it before sending and the load-more handler adds one
     * to it.
     */
    private int currentPage;
    private int userRole;
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private PopupWindow statePopup;
    private PopupWindow searchTypePopup;
    private SortListAdapter searchTypeAdapter;
    private PopupWindow unusedPopup;
    private SortListAdapter unusedSortAdapter;
    private String company;
    /**
     * Server-reported total from the last successful response, or 0 when that total was not
     * positive; load-more divides it by the page size to find the last page.
     */
    private int totalCount;

    private void loadPage(int page) {
        // Runs before building the request so the text now in the search box, under the currently
        // chosen type, is what gets sent.
        applySearchKeyword();

        // The page size is fixed at "10", which matches the divisor in the load-more handler. The
        // empty string fills the spare parameter, so that filter is always blank.
        requestOrders(
                token,
                page,
                "10",
                numberKeyword,
                supplierKeyword,
                "",
                productKeyword,
                handlerKeyword,
                customerKeyword,
                stateFilter,
                startDate,
                endDate,
                remarkKeyword,
                sortField,
                sortOrder
        );
    }

    /**
     * Sends the list request and renders the totals. currentPage is set before the call and put
     * back if that request fails, so load-more asks for the failed page again.
     */
    private void requestOrders(String token, int page, String pageSize, String number, String supplier, String spare, String product, String handler, String customer, String state, String start, String end, String remark, String sortField, String sortOrder) {
        currentPage = page;
        showLoading("");
        // Drops the previous observer first, so an earlier request still in flight is no longer
        // tied to the listObserver field.
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<MaterialListBean>() {

            @Override
            public void next(MaterialListBean materialListBean, int count) {
                // A positive total takes the data path; zero or less shows the empty view and
                // zeroed totals without touching orders.
                if (materialListBean.getTotal()>0){
                    // Appends rather than replaces, so a later page adds its rows under the
                    // existing ones; page 1 starts from the empty list that the caller created.
                    for (MaterialListBean.DataBean datum : materialListBean.getData()) {
                        orders.add(datum);
                    }
                    orderAdapter.setOrders(orders);
                    orderAdapter.notifyDataSetChanged();
                    // Refreshed on each page, so a total that changes between pages also changes
                    // how far load-more can go.
                    totalCount = materialListBean.getTotal();
                    String totalNumber = getResources().getString(R.string.textTotalNumber, materialListBean.getTotal());
                    tv_total_p_price.setText(totalNumber);

                    // Splits the formatted sum at its decimal point and groups only the integer
                    // part. For example, a plain string "12345.60" gives "12345", which is
                    // grouped, and then ".60" is appended. The split requires plainSum to contain a '.'.
                    String plainSum = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(materialListBean.getMoneySum())));
                    // The display amount comes from three helper calls: the sum string is parsed
                    // to a double, formatted as a price, converted to a plain number string, and
                    // then formatted as a signed amount.
                    String price = CommonUtils.formatSignedAmount(plainSum);
                    String ss = "总计：";
                    ss = ss+"￥" + price;
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    // The label is three characters plus the currency sign, so the span from 0 to
                    // 4 covers exactly that prefix and leaves the amount in the TextView's own
                    // style.
                    spannableString.append(ss);
                    // The span's onClick is empty; it is used for its drawing override, which
                    // recolours the prefix, sets it to 10sp and removes the underline.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.colorbecff7));
                            ds.setTextSize(ScreenUtil.sp2px(10f));
                            ds.setUnderlineText(false);
                        }
                    }, 0, 4, 0);
                    tv_pay_price.setText(spannableString);

                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);

                }else {
                    // Zeroing totalCount here makes load-more report no further pages until a
                    // non-empty response arrives.
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                    String totalNumber = getResources().getString(R.string.textTotalNumber, 0);
                    tv_total_p_price.setText(totalNumber);
                    String ss = "总计：";
                    ss = ss+"￥" + "0.00";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(ss);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.colorbecff7));
                            ds.setTextSize(ScreenUtil.sp2px(10f));
                            ds.setUnderlineText(false);
                        }
                    }, 0, 4, 0);
                    tv_pay_price.setText(spannableString);

                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Steps back one so the next load-more computes the same page number again. On a
                // failed first load this leaves currentPage at 0.
                currentPage = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The request uses currentPage, which was just set from page, turned into a string; the
        // other arguments pass through unchanged.
        MaterialManagerModel.getInstance().listOrder(token, currentPage+"", pageSize, number, supplier, spare, product, handler, customer, state, start, end, remark, sortField, sortOrder, listObserver);
    }

    private void initRecyclerView() {
        orderAdapter = new MaterialOrderListAdapter(MaterialOrderListActivity.this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(MaterialOrderListActivity.this));
        rv_order_list.setAdapter(orderAdapter);
        orderAdapter.setItemListener(new MaterialOrderListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 (NO_POSITION) when the clicked view no longer
                // has a known adapter position, so such a click is ignored.
                int i = rv_order_list.getChildAdapterPosition(v);
                if (i < 0) {
                    return;
                }
                // Opening the detail screen depends on a permission entry named
                // "materialOrderDetail" in the local store; a null lookup means the entry is
                // absent and a toast is shown instead.
                if (LocalPermissionBeanStore.getInstance().findByName("materialOrderDetail") != null) {
                    Intent intent = new Intent(MaterialOrderListActivity.this, MaterialOrderDetailActivity.class);
                    intent.putExtra("order_id", orderAdapter.getOrders().get(i).getId());
                    // Started with request code 1; onActivityResult reloads page 1 only when the
                    // detail screen returns result code 1 with a non-null Intent.
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtils.showText("没有权限！");
                }
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    private void initDatePicker() {
        String todat = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // Start and end get day-boundary times appended so the range covers both whole
                // days; date() later cuts them back at the first space.
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                // An empty start is treated as clearing the filter: both bounds go back to blank
                // and the label returns to its default text.
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("采购日期");
                } else {
                    tv_date.setText(start + "至" + end);
                }
                // Any selection, including a cleared one, restarts the list from page 1 with the
                // new range.
                orders = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", todat, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    private void initSortPopup() {
        final List<String> list = new ArrayList<>();
        list.add("按日期");
        list.add("按单号");
        list.add("按开单金额");
        // The handler option is added only for roles 1 and 2. keys gets the same condition, so
        // label i and key i stay aligned, and position 3 means "eid" for those roles and "paySum"
        // for others.
        if (userRole == 1 || userRole == 2) {
            list.add("按经办人");
        }
        list.add("按支付金额");
        list.add("按供应商");
        final List<String> keys = new ArrayList<>();
        keys.add("cdate");
        keys.add("number");
        keys.add("money");
        if (userRole == 1 || userRole == 2) {
            keys.add("eid");
        }
        keys.add("paySum");
        keys.add("supply");

        sortAdapter = new SortListAdapter(MaterialOrderListActivity.this);
        sortAdapter.setItems(list);
        View sortView = LayoutInflater.from(this).inflate(R.layout.layout_scortlist, null);
        sortView.setBackgroundColor(MaterialOrderListActivity.this.getResources().getColor(R.color.colorf7));
        sortPopup = new PopupWindow(sortView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        final RecyclerView recycler = sortView.findViewById(R.id.rv_list);
        recycler.setLayoutManager(new LinearLayoutManager(MaterialOrderListActivity.this));
        recycler.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = recycler.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                // Uses the popup's position directly as an index into keys; this works because
                // both lists were built with the same role condition.
                sortField = keys.get(position);
                sortPopup.dismiss();
                // Picking a sort field reloads immediately, but the search-type popup below does
                // not; its choice only takes effect at the next search or reload.
                orders = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    private void initSearchTypePopup() {
        final List<String> list = new ArrayList<>();
        list.add("单号");
        list.add("供应商");
        list.add("客户");
        list.add("商品");
        // Inserting the handler entry only for roles 1 and 2 shifts the later rows, so the click
        // handler below has to map positions by role.
        if (userRole == 1 || userRole == 2) {
            list.add("经办人");
        }
        list.add("备注");

        searchTypeAdapter = new SortListAdapter(MaterialOrderListActivity.this);
        searchTypeAdapter.setItems(list);
        View sortView = LayoutInflater.from(this).inflate(R.layout.layout_scortlist, null);
        sortView.setBackgroundColor(MaterialOrderListActivity.this.getResources().getColor(R.color.colorf7));
        searchTypePopup = new PopupWindow(sortView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        final RecyclerView recycler = sortView.findViewById(R.id.rv_list);
        recycler.setLayoutManager(new LinearLayoutManager(MaterialOrderListActivity.this));
        recycler.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = recycler.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
                // Positions 0 to 3 map directly to search types 1 to 4. Position 4 is the handler
                // (type 5) for roles 1 and 2 but the remark (type 6) for everyone else, and
                // position 5 exists only for roles 1 and 2, where it is the remark.
                if (position == 0) {
                    et_search.setHint("输入采购单单号");
                    searchType = 1;
                } else if (position == 1) {
                    et_search.setHint("输入供应商名称");
                    searchType = 2;
                } else if (position == 2) {
                    et_search.setHint("输入客户名称");
                    searchType = 3;
                } else if (position == 3) {
                    et_search.setHint("输入商品名称");
                    searchType = 4;
                } else if (position == 4) {
                    if (userRole == 1 || userRole == 2) {
                        et_search.setHint("输入经办人名称");
                        searchType = 5;
                    } else {
                        et_search.setHint("输入备注");
                        searchType = 6;
                    }
                } else if (position == 5) {
                    et_search.setHint("输入备注");
                    searchType = 6;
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
                setWindowAlpha(1);
            }
        });
    }

    private void initStatePopup() {
        final List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("待审核");
        list.add("已审核/待入库");
        list.add("部分入库");
        list.add("已入库");
        final List<String> keys = new ArrayList<>();
        // Each key lines up with the label at the same index; the first key, empty, means no state
        // filter and matches the "all" row.
        keys.add("");
        keys.add("1");
        keys.add("2");
        keys.add("3");
        keys.add("4");

        stateAdapter = new SortListAdapter(MaterialOrderListActivity.this);
        stateAdapter.setItems(list);
        View sortView = LayoutInflater.from(this).inflate(R.layout.layout_scortlist, null);
        sortView.setBackgroundColor(MaterialOrderListActivity.this.getResources().getColor(R.color.colorf7));
        statePopup = new PopupWindow(sortView);
        statePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        statePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopup.setFocusable(true);
        final RecyclerView recycler = sortView.findViewById(R.id.rv_list);
        recycler.setLayoutManager(new LinearLayoutManager(MaterialOrderListActivity.this));
        recycler.setAdapter(stateAdapter);
        stateAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = recycler.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                stateAdapter.setSelectedPosition(position);
                stateAdapter.notifyDataSetChanged();
                // Row 0 puts back the default column title instead of showing the "all" label.
                if (position == 0) {
                    tv_state.setText("单据状态");
                } else {
                    tv_state.setText(stateAdapter.getItems().get(position));
                }
                stateFilter = keys.get(position);
                statePopup.dismiss();
                orders = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        statePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    /**
     * Dims the whole activity window by changing its alpha. Each popup is shown after setting
     * alpha to 0.5, and its dismiss listener restores it to 1.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Bound to the button on the empty-list view; opening the add screen depends on the
     * "materialOrderAdd" permission entry being present in the local store.
     */
    @OnClick(R.id.btn_empty)
    public void addOrder() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialOrderAdd") != null) {
            startActivity(new Intent(this, AddMaterialActivity.class));
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    public void back(View v) {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        String defaultEndDate;
        // With no range chosen, today's date strings from DateUtils are used as the defaults.
        // Otherwise the stored "date time" values are cut at the first space so that only the date
        // part reaches the picker.
        if (CommonUtils.isEmpty(this.startDate)) {
            defaultEndDate = DateUtils.getDateString("-", "-", "-");
        } else {
            defaultEndDate = this.startDate.substring(0, this.startDate.indexOf(" "));
        }
        // Passes the current start and end (or today's date string when they are empty) as the
        // shown range, and the start date or today as the extra default argument.
        datePicker.showWithRange(CommonUtils.isEmpty(this.startDate) ? DateUtils.getDateString("-", "-", "") : this.startDate.substring(0, this.startDate.indexOf(" ")), CommonUtils.isEmpty(this.endDate) ? DateUtils.getDateString("-", "-", "") : this.endDate.substring(0, this.endDate.indexOf(" ")), defaultEndDate, 0);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always goes back to page 1 with an empty list.
                orders = new ArrayList<>();
                loadPage(1);
                // finishRefresh is called right after the request is sent, so the header closes
                // before the response arrives; the loading indicator from showLoading covers the
                // wait.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // pages hold 10 orders each; a partial last page counts as one more
                int totalPageNum = totalCount / 10;
                if (totalCount % 10 > 0) {
                    totalPageNum += 1;
                }
                // For example, a totalCount of 25 gives 3 pages; at currentPage 3 the next page,
                // 4, is past the end, so a "no more" toast is shown and no request is sent.
                if ((currentPage + 1) > totalPageNum) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(currentPage + 1);
                }
                // The footer is closed in both branches so it never stays open, whether or not a
                // page was requested.
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result Intent with result code 1 counts as a change and reloads from page
        // 1; other results leave the list as it is.
        if (data != null && resultCode == 1) {
            orders = new ArrayList<>();
            loadPage(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Views must be bound before any other setup here, because the date label, popups and
        // recycler view are all used below.
        ButterKnife.bind(this);
        // The role must be read before the popup setup below, because the sort and search-type
        // lists add the handler option only for roles 1 and 2.
        company = SpUtils.getInstance(MaterialOrderListActivity.this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(MaterialOrderListActivity.this).getString("shoes_token", null);
        userRole = SpUtils.getInstance(MaterialOrderListActivity.this).getInt("shoes_role", 0);

        // A caller can preset the date range through the "start" and "end" extras. A missing start
        // clears both bounds, so neither reaches the request as null.
        Intent intent = getIntent();
        startDate = intent.getStringExtra("start");
        endDate = intent.getStringExtra("end");
        if (startDate == null) {
            startDate = "";
            endDate = "";
        } else {
            if (!CommonUtils.isEmpty(startDate)) {
                tv_date.setText(startDate + "至" + endDate);
            }
        }

        // The adapter must exist before the first loadPage, because the response handler calls
        // setOrders and notifyDataSetChanged on it.
        initRecyclerView();
        initDatePicker();
        initSortPopup();
        initStatePopup();
        initSearchTypePopup();
        initRefresh();


        // The first load uses the default search type 1, with the search box still empty, so the
        // number keyword is blank.
        orders = new ArrayList<>();
        loadPage(1);

        // Any editor action from the search box, such as the keyboard's search key, reloads page 1
        // with the current text.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                orders = new ArrayList<>();
                loadPage(1);
                // Returning false leaves the action unconsumed, so the default handling of the
                // keyboard action still runs.
                return false;
            }
        });
    }


    @OnClick(R.id.iv_order)
    public void order() {
        // Toggles between the two directions and swaps the icon to match; because the default is
        // "desc", the first tap switches to ascending.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.xiangxia_paixu));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.xiangshang_paixu));
        }
        orders = new ArrayList<>();
        loadPage(1);
    }

    /**
     * Reloads page 1; applySearchKeyword inside loadPage picks up the current text and search
     * type.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        orders = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // showAsDropDown with a gravity argument is only called on KitKat and later. The offsets
        // move the popup 135 px left and 10 px down from the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        // The window is dimmed here and restored by the popup's dismiss listener.
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }


    @OnClick(R.id.tv_sort)
    public void sort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_state)
    public void state() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statePopup.showAsDropDown(tv_state, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        statePopup.update();
    }

    // copies the search text into the field of the chosen search type and clears the others
    private void applySearchKeyword() {
        // Each branch sets every keyword field, so switching search type never leaves a stale
        // keyword from an earlier type in the request. A searchType outside 1 to 6 would leave all
        // fields unchanged.
        if (searchType == 1) {
            numberKeyword = et_search.getText().toString();
            supplierKeyword = "";
            customerKeyword = "";
            productKeyword = "";
            handlerKeyword = "";
            remarkKeyword = "";
            return;
        }
        if (searchType == 2) {
            numberKeyword = "";
            supplierKeyword = et_search.getText().toString();
            handlerKeyword = "";
            customerKeyword = "";
            productKeyword = "";
            remarkKeyword = "";
            return;
        }
        if (searchType == 3) {
            numberKeyword = "";
            customerKeyword = et_search.getText().toString();
            handlerKeyword = "";
            productKeyword = "";
            supplierKeyword = "";
            remarkKeyword = "";
            return;
        }
        if (searchType == 4) {
            numberKeyword = "";
            customerKeyword = "";
            handlerKeyword = "";
            productKeyword = et_search.getText().toString();
            supplierKeyword = "";
            remarkKeyword = "";
            return;
        }
        if (searchType == 5) {
            numberKeyword = "";
            customerKeyword = "";
            handlerKeyword = et_search.getText().toString();
            productKeyword = "";
            supplierKeyword = "";
            remarkKeyword = "";
            return;
        }
        if (searchType == 6) {
            numberKeyword = "";
            customerKeyword = "";
            handlerKeyword = "";
            productKeyword = "";
            supplierKeyword = "";
            remarkKeyword = et_search.getText().toString();
        }
    }
}
