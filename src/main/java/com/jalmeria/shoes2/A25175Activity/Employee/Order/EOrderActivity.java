/*
 * Shows an employee's order list, loaded ten rows per page from OrderManagerModel, with filters
 * for state, settlement, date range, sort field and direction, and one keyword search. All filter
 * values live in fields. loadOrders first copies the search box into the keyword field picked by
 * searchType, then requestOrders sends the request, and its observer appends rows to orders and
 * fills the count, total and empty views. Each popup, the date picker, the sort toggle, the search
 * button and pull-to-refresh change a field, reset orders to a new list and reload page 1.
 * onCreate must build the popups before it applies the intent's "position" extra, because that
 * step reads their adapters and stateCodes.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Adapter.EOrderListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * company, token and role are read from SpUtils in onCreate. Role 1 or 2 adds a salesman entry to
 * the sort and search-type popups, which moves every later entry down one position.
 */
public class EOrderActivity extends BaseActivity {
    private String company;
    private String token;
    private int role;

    /**
     * Bound by ButterKnife.bind in onCreate, so every view field is null until then and the init
     * methods must run after binding.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_payed)
    TextView tv_payed;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * currentPage is the last requested page (put back if that request fails) and totalCount is
     * the total from the last response; both drive the check for more pages.
     */
    private int currentPage, totalCount,unusedCount;

    private String stateFilter = "";         // 单据状态，0为待确认，1为已确认/待发货，3为部分发货，4为已发货，5为已锁定，-1为已关闭，为空时为全部
    private String payedFilter = "";         // 结算状态，0为未结算，1为结算
    private String sortField = "date";           // 按哪个字段排序，默认为date，即按日期排序，也可选number（按订单编号），cnumber（按客户），sum(按总额)，paySum(按已支付金额)
    private String sortOrder = "desc";           // 顺序或逆序，默认为desc，即逆序
    private String orderNoKeyword = "";          // 按订单编号过滤
    private String customerKeyword = "";         // 按客户名称过滤
    private String startDate = "", endDate = "";            // 开始与结束时间
    private String salesmanKeyword = "";           // 按销售员名称过滤
    private String remarkKeyword = "";           // 按订单备注过滤
    private String undeliveredKeyword = "";      // 按未发货商品包含的商品编号或商品名称进行过滤
    private String productKeyword = "";          // 按订单包含的商品编号或商品名称进行过滤

    /**
     * Holds the rows shown by the adapter. Handlers give it a new empty list before loading page
     * 1, but the adapter keeps drawing the previous list until a response with a nonzero count
     * calls setData.
     */
    private List<OrderBean> orders = new ArrayList<>();
    private EOrderListAdapter orderAdapter;

    /**
     * The observer of the latest request. It is kept so the next request can hand it to
     * BaseHttpObserver.disposeObserver before creating a new one.
     */
    private BaseHttpObserver<EOrderBean> orderObserver;

    /**
     * Built once in onCreate by the init methods. Each shows a SortListAdapter whose item position
     * indexes a parallel keys list, or, for search type, a position-to-searchType mapping.
     */
    private PopupWindow sortPopup,statePopup,payedPopup,searchTypePopup;
    private SortListAdapter sortAdapter,stateAdapter,payedAdapter,searchTypeAdapter;
    private CalendarPickerDialog datePicker;

    /**
     * Server state codes indexed by popup position. initStatePopup replaces this list, and
     * onCreate indexes it with the "position" extra, so the popup must be built first.
     */
    private List<String> stateCodes = new ArrayList<>();

    private int searchType = 1;// 1单号，2客户，3商品，4未发货商品，5销售员，6备注

    /**
     * Keyword fields must be synced from et_search before the request is built, because
     * requestOrders takes them as arguments. The page size "10" is also assumed by onLoadMore's
     * page arithmetic.
     */
    private void loadOrders(int page) {
        updateSearchKeyword();
        requestOrders(token, company, page, "10", sortField,
                sortOrder, stateFilter, payedFilter, orderNoKeyword,
                customerKeyword, startDate, endDate, salesmanKeyword,
                productKeyword, undeliveredKeyword, remarkKeyword,"1");
    }

    /**
     * The parameters shadow the fields of the same names (token, company, sortField, startDate and
     * others), so the body and the observer use the values passed in. page is captured by the
     * error callback.
     */
    private void requestOrders(String token, String company, int page,
                               String pageSize, String sortField, String sortOrder,
                               String state, String payed, String number,
                               String customer, String startDate, String endDate,
                               String salesman, String productKeyword,
                               String undeliveredKeyword, String numberOrRemark,String add) {
        // Set before the response arrives so a load-more during the request works from the page in
        // flight; error puts it back to page - 1.
        this.currentPage = page;
        showLoading("");
        // Disposes the previous request's observer before the field is overwritten, so only the
        // newest observer is kept.
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<EOrderBean>() {
            @Override
            public void next(EOrderBean orderResult, int count) {
                // Rows are appended to orders, so for page 1 callers must first replace orders
                // with an empty list; later pages extend it. On a zero count only the empty view
                // is shown: the adapter keeps its data and totalCount becomes 0.
                if (count > 0) {
                    for (OrderBean orderBean : orderResult.getOrderBeanList()) {
                        orders.add(orderBean);
                    }
                    orderAdapter.setData(orders);
                    orderAdapter.notifyDataSetChanged();
                    totalCount = count;
                    // Fills the number_suffix resource format with the server's total row count,
                    // not with the number of rows loaded so far.
                    String number = getResources().getString(R.string.number_suffix, count);
                    tv_total_p_price.setText(number);

                    // sumPrice comes as a string and is parsed with Float.parseFloat, then
                    // formatted and made a plain number before the signed-amount formatting.
                    String moneyStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(orderResult.getSumPrice())));
                    String totalPayPrice = "总计：￥" + CommonUtils.formatSignedAmount(moneyStr);

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(totalPayPrice);
                    // onClick is empty. The span only restyles its range: primary text color, 10sp
                    // converted to pixels, no underline. The rest of the text keeps the TextView's
                    // own style.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.textColorPrimary));
                            ds.setTextSize(ScreenUtil.sp2px(10));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The span covers the first four characters, which are the total label and the
                    // currency sign. For "总计：￥123.00" the label and ￥ get the small style, and
                    // "123.00" stays at the view's size.
                    String label = totalPayPrice.substring(0, 4);
                    builder.setSpan(clickableSpan, 0, label.length(), 0);
                    tv_pay_price.setText(builder);

                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    // A zero count only resets the labels and swaps in the empty view. Rows
                    // already in the adapter are not cleared.
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                    String totalPrice = getResources().getString(R.string.number_suffix, 0);
                    tv_total_p_price.setText(totalPrice);

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // A fixed zero amount, styled with the same four-character span as the nonzero
                    // branch.
                    String totalPayPrice = "总计：￥0.00";
                    builder.append(totalPayPrice);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.textColorPrimary));
                            ds.setTextSize(ScreenUtil.sp2px(10));
                            ds.setUnderlineText(false);
                        }
                    };
                    String left = totalPayPrice.substring(0, 4);
                    builder.setSpan(clickableSpan, 0, left.length(), 0);
                    tv_pay_price.setText(builder);
                }
            }

            @Override
            public void complete() {
                // The loading dialog opened by showLoading is closed here, not in next.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Stepping back one page lets the next load-more ask for the failed page again. A
                // failed page 1 leaves currentPage at 0.
                currentPage = page - 1;
                ToastUtils.showText(e.toString());
            }
        };

        // page is sent as a string. The remaining filters are passed in the fixed order that
        // getOrderList takes them.
        OrderManagerModel.getInstance().getOrderList(token, company, "" + page, pageSize,
                sortField, sortOrder, state, payed, number,
                customer, startDate, endDate, salesman,
                productKeyword, undeliveredKeyword, numberOrRemark,add, orderObserver);
    }

    private void initRecyclerView() {
        // Clicks map back to a row through the RecyclerView adapter position, which indexes the
        // adapter's data list.
        orderAdapter = new EOrderListAdapter(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new EOrderListAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int pos = rv_order_list.getChildAdapterPosition(itemView);
                // A negative position means the clicked view has no adapter position right now, so
                // there is no row to open.
                if (pos < 0)
                    return;
                // A non-null result for "orderDetail" from LocalPermissionBeanStore counts as
                // permission; otherwise only a toast is shown.
                if (LocalPermissionBeanStore.getInstance().findByName("orderDetail") != null) {
                    Intent intent = new Intent(EOrderActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderAdapter.getData().get(pos).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.showText("没有权限！");
                }

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    private void initDatePicker() {
        // Today's string is the upper bound of the picker's range, with a fixed earliest date as
        // the lower bound.
        String today = DateUtils.getDateString("-","-","");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {

                // Times of day are appended so the range covers whole days: a day D becomes "D
                // 00:00:00" to "D 23:59:59". date() later cuts at the first space to get D back.
                EOrderActivity.this.startDate = startDate+" 00:00:00";
                EOrderActivity.this.endDate = endDate+" 23:59:59";
                // An empty start from the picker means the range was cleared, so both bounds reset
                // and the button shows its default label.
                if (CommonUtils.isEmpty(startDate)){
                    EOrderActivity.this.startDate ="";
                    EOrderActivity.this.endDate ="";
                    tv_date.setText("订货日期");
                }else {
                    tv_date.setText(startDate+"至"+endDate);
                }
                orders = new ArrayList<>();
                loadOrders(1);
            }
        },"2020-01-01",today,"开始时间","结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * data and keys are built in parallel under the same role test, so position i always maps to
     * keys[i]. With role 1 or 2 there are six entries and "enumber" is at index 3; otherwise there
     * are five and "sum" moves to index 3.
     */
    private void initSortPopup() {
        List<String> data = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        data.add("按日期");
        data.add("按单号");
        data.add("按客户");
        if (role==1||role==2){
            data.add("按销售员");
        }
        data.add("按应收款");
        data.add("按已收款");

        keys.add("date");
        keys.add("number");
        keys.add("cnumber");
        if (role==1||role==2){
            keys.add("enumber");
        }
        keys.add("sum");
        keys.add("paySum");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(data);
        // Inflated with a null parent. The popup spans the screen width, fits its content height,
        // and is focusable so it takes input while shown.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select, null);
        popView.setBackgroundColor(getResources().getColor(R.color.bottomNavigationBgColor));
        sortPopup = new PopupWindow(popView);
        sortPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        final RecyclerView recyclerView = popView.findViewById(R.id.rv_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int pos = recyclerView.getChildAdapterPosition(itemView);
                if (pos < 0)
                    return;
                // Marks the chosen entry, shows its label on the sort button, stores its key and
                // reloads from page 1.
                sortAdapter.setSelectedPosition(pos);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(pos));
                sortField = keys.get(pos);
                sortPopup.dismiss();
                orders = new ArrayList<>();
                loadOrders(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        //添加pop窗口关闭事件
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Keys "", "0" and "1" match the payedFilter codes: all, unsettled and settled.
     */
    private void initPayedPopup() {
        List<String> data = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        data.add("全部");
        data.add("未结算");
        data.add("已结算");

        keys.add("");
        keys.add("0");
        keys.add("1");

        payedAdapter = new SortListAdapter(this);
        payedAdapter.setItems(data);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select, null);
        popView.setBackgroundColor(getResources().getColor(R.color.bottomNavigationBgColor));
        payedPopup = new PopupWindow(popView);
        payedPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        payedPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        payedPopup.setFocusable(true);
        final RecyclerView recyclerView = popView.findViewById(R.id.rv_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(payedAdapter);

        payedAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int pos = recyclerView.getChildAdapterPosition(itemView);
                if (pos < 0)
                    return;
                payedAdapter.setSelectedPosition(pos);
                payedAdapter.notifyDataSetChanged();
                // The "all" entry puts back the button's default label instead of showing the
                // entry's own text.
                if (pos == 0)
                    tv_payed.setText("结算状态");
                else
                    tv_payed.setText(payedAdapter.getItems().get(pos));
                payedFilter = keys.get(pos);
                payedPopup.dismiss();
                orders = new ArrayList<>();
                loadOrders(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        //添加pop窗口关闭事件
        payedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * No keys list here: the listener maps position to searchType. Choosing a type only changes
     * the hint and searchType. The box text is applied and reloaded at the next search, editor
     * action, refresh or filter change.
     */
    private void initSearchTypePopup() {
        List<String> data = new ArrayList<>();

        data.add("单号");
        data.add("客户");
        data.add("商品");
        data.add("未发货商品");
        if (role==1||role==2){
            data.add("销售员");
        }
        data.add("备注");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(data);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select, null);
        popView.setBackgroundColor(getResources().getColor(R.color.bottomNavigationBgColor));
        searchTypePopup = new PopupWindow(popView);
        searchTypePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        final RecyclerView recyclerView = popView.findViewById(R.id.rv_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int pos = recyclerView.getChildAdapterPosition(itemView);
                if (pos < 0)
                    return;
                searchTypeAdapter.setSelectedPosition(pos);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(pos));
                // Positions depend on role. Without role 1 or 2 there are five entries and index 4
                // is the remark entry, so index 4 checks role. Index 5 exists only when the
                // salesman entry is present.
                if (pos == 0) {
                    et_search.setHint("输入订单编号");
                    searchType =1;
                } else if (pos == 1) {
                    et_search.setHint("输入客户名称");
                    searchType =2;
                } else if (pos == 2) {
                    et_search.setHint("输入商品编号或名称");
                    searchType =3;
                } else if (pos == 3) {
                    et_search.setHint("输入未发货商品编号或名称");
                    searchType =4;
                } else if (pos == 4) {
                    if (role==1||role==2) {
                        et_search.setHint("输入销售员名称");
                        searchType =5;
                    }else{
                        et_search.setHint("输入备注");
                        searchType =6;
                    }
                } else if (pos == 5) {
                    et_search.setHint("输入备注");
                    searchType =6;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        //添加pop窗口关闭事件
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Keys match the stateFilter codes in order, and the empty key means all states. The list is
     * stored in stateCodes so onCreate can index it too.
     */
    private void initStatePopup() {
        List<String> data = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        data.add("全部");
        data.add("待确认");
        data.add("已确认/待发货");
        data.add("部分发货");
        data.add("已发货");
        data.add("已锁定");
        data.add("已关闭");

        keys.add("");
        keys.add("0");
        keys.add("1");
        keys.add("3");
        keys.add("4");
        keys.add("5");
        keys.add("-1");
        stateCodes = keys;
        stateAdapter = new SortListAdapter(this);
        stateAdapter.setItems(data);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select, null);
        popView.setBackgroundColor(getResources().getColor(R.color.bottomNavigationBgColor));
        statePopup = new PopupWindow(popView);
        statePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        statePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        statePopup.setFocusable(true);
        final RecyclerView recyclerView = popView.findViewById(R.id.rv_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(stateAdapter);

        stateAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int pos = recyclerView.getChildAdapterPosition(itemView);
                if (pos < 0)
                    return;
                stateAdapter.setSelectedPosition(pos);
                stateAdapter.notifyDataSetChanged();
                // Same default-label rule as the settlement popup: position 0 shows the button's
                // own label.
                if (pos == 0)
                    tv_state.setText("单据状态");
                else
                    tv_state.setText(stateAdapter.getItems().get(pos));
                stateFilter = stateCodes.get(pos);
                statePopup.dismiss();
                orders = new ArrayList<>();
                loadOrders(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        //添加pop窗口关闭事件
        statePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Copies the search box into the one keyword field for searchType and clears the others. For
     * example, type 3 with text "A1" gives productKeyword "A1" and every other keyword "".
     * remarkKeyword is cleared at the end only for types 1 to 5. Type 6 returns early after
     * setting it. Any other value returns without touching a field, so the earlier keywords stay.
     */
    private void updateSearchKeyword(){
        if (searchType==1){
            orderNoKeyword = et_search.getText().toString();
            customerKeyword = "";
            salesmanKeyword = "";
            productKeyword = "";
            undeliveredKeyword = "";
        }else if (searchType==2){
            orderNoKeyword = "";
            customerKeyword = et_search.getText().toString();
            salesmanKeyword = "";
            productKeyword = "";
            undeliveredKeyword = "";
        }else if (searchType==3){
            orderNoKeyword = "";
            customerKeyword = "";
            salesmanKeyword = "";
            productKeyword = et_search.getText().toString();
            undeliveredKeyword = "";
        }else if (searchType==4){
            orderNoKeyword = "";
            customerKeyword = "";
            salesmanKeyword = "";
            productKeyword = "";
            undeliveredKeyword = et_search.getText().toString();
        }else if (searchType==5){
            orderNoKeyword = "";
            customerKeyword = "";
            salesmanKeyword = et_search.getText().toString();
            productKeyword = "";
            undeliveredKeyword = "";
        }else if (searchType==6){
            orderNoKeyword = "";
            customerKeyword = "";
            salesmanKeyword = "";
            productKeyword = "";
            undeliveredKeyword = "";
            remarkKeyword = et_search.getText().toString();
            return;
        }else {
            return;
        }
        remarkKeyword = "";
    }

    //设置添加屏幕的背景透明度
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Same permission check as the detail view, using the "addOrder" name.
     */
    @OnClick(R.id.iv_add)
    public void addOrder() {
        if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
            startActivity(new Intent(this, AddOrderActivity2.class));
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * A non-empty startDate or endDate must contain a space, as the picker's appended times give
     * it, because the day is cut at the first space. Empty bounds fall back to today for both the
     * range and the default date.
     */
    @OnClick(R.id.tv_date)
    public void date(){
        String defaultDate="";
        if (CommonUtils.isEmpty(startDate)){
            String today = DateUtils.getDateString("-","-","-");
            defaultDate = today;
        }else {
            defaultDate = startDate.substring(0,startDate.indexOf(" "));
        }
        datePicker.showWithRange(CommonUtils.isEmpty(startDate)?DateUtils.getDateString("-","-",""):startDate.substring(0,startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate)?DateUtils.getDateString("-","-",""):endDate.substring(0,endDate.indexOf(" ")),
                defaultDate,0);
    }

    /**
     * finishRefresh and finishLoadMore run right after the request is sent, so the header and
     * footer close at once. The loading dialog then covers the wait.
     */
    public void initRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //监听刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                orders = new ArrayList<>();
                loadOrders(1);
                refreshlayout.finishRefresh();
            }
        });
        //监听加载事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page count is totalCount divided by 10, rounded up. For 25 rows: 25 / 10 = 2
                // with remainder 5, so 3 pages. At currentPage 2 it loads page 3; at currentPage
                // 3, 4 > 3 and it shows the no-more toast. With totalCount 0 there are 0 pages, so
                // it always toasts.
                int count = totalCount;
                int page = count / 10;
                if (totalCount % 10 > 0) {
                    page += 1;
                }
                if (currentPage + 1 > page) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadOrders(currentPage+1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Order matters: views are bound before any is read, preferences and date extras are read
     * before the init methods, and the popups are built before the position extra indexes their
     * adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_order);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.globalWhiteBg));
        ButterKnife.bind(this);
        // company defaults to "", token to null and role to 0 when the preferences hold no value.
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role",0);
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");

        // A missing "start" extra resets both bounds to "". A present, non-empty one labels the
        // date button with the passed range.
        if (startDate==null){
            startDate = "";
            endDate = "";
        }else if (!CommonUtils.isEmpty(startDate)){
            tv_date.setText(startDate+"至"+endDate);
        }

        initRecyclerView();
        initDatePicker();
        initSortPopup();
        initStatePopup();
        initPayedPopup();
        initSearchTypePopup();
        initRefreshLayout();
        // The "position" extra defaults to 5, which means no preset, so 5 is never applied as a
        // state index. 0 selects "unsettled" (settlement popup index 1, code "0"). Any other value
        // indexes the state popup directly: 2 selects confirmed/awaiting shipment with code "1".
        int pos = getIntent().getIntExtra("position", 5);
        if (pos != 5) {
            if (pos == 0) {
                payedAdapter.setSelectedPosition(1);
                payedAdapter.notifyDataSetChanged();
                payedFilter = "0";
                tv_payed.setText("未结算");
            } else {
                tv_state.setText(stateAdapter.getItems().get(pos));
                stateFilter = stateCodes.get(pos);
                stateAdapter.setSelectedPosition(pos);
                stateAdapter.notifyDataSetChanged();
            }
        }
        orders = new ArrayList<>();
        loadOrders(currentPage = 1);
        // Any editor action reloads page 1 with the current text. Returning false leaves the event
        // unconsumed, so the default action handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                orders = new ArrayList<>();
                loadOrders(currentPage = 1);
                return false;
            }
        });
    }

    /**
     * Any value other than "asc" becomes "asc". The first tap from the default "desc" switches to
     * ascending with the up icon.
     */
    @OnClick(R.id.iv_order)
    public void order() {
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.down));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.up));
        }
        orders = new ArrayList<>();
        loadOrders(currentPage = 1);
    }

    @OnClick(R.id.tv_payed)
    public void payed() {
        // The showAsDropDown overload with a gravity argument exists from API 19, hence the
        // version check. The -135 and 10 offsets are in pixels from the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            payedPopup.showAsDropDown(tv_payed, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        payedPopup.update();
    }

    /**
     * Reloads page 1. loadOrders reads the box into the keyword field for the current searchType.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        orders = new ArrayList<>();
        loadOrders(currentPage = 1);
    }

    /**
     * Opens the search-type popup; picking an entry does not reload by itself.
     */
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * Opens the sort-field popup; picking an entry reloads page 1.
     */
    @OnClick(R.id.tv_sort)
    public void sort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Opens the state popup; picking an entry reloads page 1.
     */
    @OnClick(R.id.tv_state)
    public void state() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statePopup.showAsDropDown(tv_state, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        statePopup.update();
    }
}
