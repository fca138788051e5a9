/*
 * Shows a paged list of draft orders that can be searched, filtered and sorted, and opens a
 * draft's detail page or the add-order page. Every filter, sort or search change resets orderList
 * and calls loadOrders(1); load-more calls it with page + 1. loadOrders copies the search box into
 * one keyword field, then requestOrders sends the current filter fields. Its observer appends each
 * page to orderList and rewrites the totals bar. Each of the four drop-down popups dims the window
 * while open, and its dismiss listener restores full opacity.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Draft;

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
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The filter and sort fields below hold state between calls: popups and the date picker write
 * them, and loadOrders reads them on every request.
 */
public class DraftActivity extends BaseActivity {

    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_payed)
    TextView tv_payed;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;

    private CalendarPickerDialog datePicker;
    private SortListAdapter payStatusAdapter;
    private SortListAdapter searchTypeAdapter;
    private SortListAdapter sortAdapter;
    private SortListAdapter stateAdapter;
    private BaseHttpObserver<EOrderBean> orderObserver;
    private EOrderListAdapter orderAdapter;
    private PopupWindow payedPopup;
    private PopupWindow searchTypePopup;
    private PopupWindow sortPopup;
    private PopupWindow statePopup;
    /**
     * The page number of the latest request, starting at 1. onLoadMore asks for page + 1, and the
     * error callback moves it back by one.
     */
    private int page;
    /**
     * Read from preferences in onCreate. Values 1 and 2 add a salesman entry to the sort and
     * search-type popups, which shifts the positions of the entries after it.
     */
    private int role;
    /**
     * Ranges over 1 to 6 and picks which keyword field readSearchKeyword fills. Its start value of
     * 1 matches the order-number entry at position 0 of the search-type popup.
     */
    private int searchType = 1;
    /**
     * The element count from the latest non-empty response, or 0 after an empty one. onLoadMore
     * turns it into a page count.
     */
    private int total;
    private int totalPages;
    /**
     * Grows by one page per response. Callers replace it with a new list before asking for page 1,
     * so a fresh search does not keep old rows.
     */
    private List<OrderBean> orderList = new ArrayList<>();
    private String company;
    private String token;
    /**
     * An empty string is what position 0 ("全部") of the state and pay popups maps to.
     */
    private String stateFilter = "";
    private String payFilter = "";
    /**
     * The default sort is by the "number" field, descending. order() switches the direction
     * between "desc" and "asc".
     */
    private String sortField = "number";
    private String sortOrder = "desc";
    private String orderNumber = "";  // 输入单号
    private String customerName = "";  // 输入客户
    private String startDate = "";
    private String endDate = "";
    private String salesmanName = "";
    private String remark = "";
    private String productName = "";
    private String unshippedProduct = "";  // 输入未发货商品

    /**
     * readSearchKeyword runs first, so the current search text lands in exactly one keyword field.
     * The page size "10" must match the divisor 10 in onLoadMore, or the last-page check there
     * will be wrong.
     */
    private void loadOrders(int page) {
        readSearchKeyword();
        requestOrders(token, company, page, "10", sortField, sortOrder, stateFilter, payFilter, orderNumber, customerName, startDate, endDate, salesmanName, productName, unshippedProduct, remark, "0");
    }

    /**
     * The parameters shadow the fields of the same names, so the body and the observer use the
     * values passed in. The observer writes back to the activity only through orderList, total,
     * page and the views.
     */
    private void requestOrders(String token, String sid, int page, String pageSize, String sortField, String sortOrder, String stateFilter, String payFilter, String orderNumber, String customerName, String startDate, String endDate, String salesmanName, String productName, String unshippedProduct, String remark, String isAuxiliary) {
        // Stored before the request is sent; a failed request puts it back.
        this.page = page;
        showLoading("");
        // The earlier observer is handed to disposeObserver before the field is replaced, so the
        // field refers only to the newest request's observer.
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<EOrderBean>() {
            @Override
            public void next(EOrderBean eOrderBean, int totalElements) {
                // A positive count appends the page and shows the list with formatted totals. Zero
                // or less shows the empty view with both totals fixed at 0.00.
                if (totalElements > 0) {
                    // Rows are appended rather than replacing the list. This is what builds up the
                    // pages during load-more.
                    for (OrderBean orderBean : eOrderBean.getOrderBeanList()) {
                        orderList.add(orderBean);
                    }
                    // The adapter gets the same orderList reference each time, and
                    // notifyDataSetChanged redraws the whole list.
                    orderAdapter.setData(orderList);
                    orderAdapter.notifyDataSetChanged();
                    // onLoadMore uses total to find the last page; an empty response sets it to 0.
                    total = totalElements;
                    //总价
                    String price_not_auxiliary = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(eOrderBean.getSumPrice())));
                    // This needs a '.' in the formatted string; without one, indexOf returns -1
                    // and substring throws. For example, "1234567.50" splits into "1234567" and
                    // ".50".
                    // Only the integer part is grouped, its minus sign kept, then the decimal tail is
                    // added back unchanged.
                    String total_price = CommonUtils.formatSignedAmount(price_not_auxiliary);
                    // The d6 string resource is formatted with the element count and wrapped in
                    // full-width parentheses after the amount.
                    String tv_d6 = "总计：￥" + total_price + "（" + getResources().getString(R.string.d6, totalElements) + "）";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(tv_d6);
                    // onClick does nothing, so the span only styles text: blue, with no underline.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@androidx.annotation.NonNull View view) {

                        }

                        @Override
                        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.blue_2B8FEF));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The span starts after the 3-character label "总计：" and covers the "￥" plus
                    // the amount. For example, with total_price "1,234.50" (8 characters), it
                    // covers indices 3 to 12.
                    spannableStringBuilder.setSpan(clickableSpan, 3, 3 + 1 + total_price.length(), 0);
                    tv_total_p_price.setText(spannableStringBuilder);
                    //已收款
                    String payPrice_not_auxiliary = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(eOrderBean.getSumAmount())));
                    String total_payPrice = CommonUtils.formatSignedAmount(payPrice_not_auxiliary);
                    String tv_d7 = "已收：￥" + total_payPrice;
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                    spannableStringBuilder2.append(tv_d7);
                    // Like the span above, this one only styles text: pink, 10sp, no underline.
                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(@androidx.annotation.NonNull View view) {

                        }

                        @Override
                        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.pink_XROrder));
                            ds.setTextSize(ScreenUtil.sp2px(10.0f));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Indices 0 to 4 cover "已收：￥", so only the label and currency sign shrink to
                    // 10sp and turn pink, while the amount keeps the view's own style.
                    spannableStringBuilder2.setSpan(clickableSpan2, 0, 4, 0);
                    tv_pay_price.setText(spannableStringBuilder2);
                    // Switches back from the empty state in case a previous response had no rows.
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    // Resetting total to 0 makes the next onLoadMore report there is no more data.
                    // An empty page also does not clear the adapter; only the visibility changes.
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                    //总价
                    String tv_d6 = "总计：￥0.00（" + getResources().getString(R.string.d6, 0) + "）";
                    tv_total_p_price.setText(tv_d6);
                    //已收款
                    String tv_d7 = "已收：￥0.00";
                    tv_pay_price.setText(tv_d7);
                }
            }

            @Override
            public void complete() {
                // This callback hides the loading dialog that showLoading opened at the start of
                // requestOrders.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // page here is the method parameter, so a failed load-more of page 3 leaves the
                // field at 2.
                DraftActivity.this.page = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page is sent as a string. isAuxiliary is always "0" from loadOrders.
        OrderManagerModel.getInstance().getOrderList(token, sid, page + "", pageSize, sortField, sortOrder, stateFilter, payFilter, orderNumber, customerName, startDate, endDate, salesmanName, productName, unshippedProduct, remark, isAuxiliary, orderObserver);
    }

    /**
     * Draft mode is switched on for the adapter before it is attached.
     */
    private void setupOrderList() {
        orderAdapter = new EOrderListAdapter(this);
        orderAdapter.setDraft(true);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new EOrderListAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is not bound to
                // an adapter item. Such clicks are ignored so the get(position) below cannot fail.
                int position = rv_order_list.getChildAdapterPosition(view);
                if (position < 0) return;
                // The detail page opens only when a permission named "orderDetail" is found in the
                // local store; otherwise a toast is shown.
                if (LocalPermissionBeanStore.getInstance().findByName("orderDetail") != null) {
                    // 进入订单详情页
                    Intent intent = new Intent(DraftActivity.this, OrderDetailActivity.class);
                    // The row's id and a true isDraft flag are passed to the detail page.
                    intent.putExtra("order_id", ((OrderBean) orderAdapter.getData().get(position)).getId());
                    intent.putExtra("isDraft", true);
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

    /**
     * The picker is limited from 2020-01-01 to today's date string, and it is built once per
     * activity.
     */
    private void setupDatePicker() {
        String currentDate = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // Times are added so the range covers whole days. For example, picking 2021-03-01
                // to 2021-03-05 sends "2021-03-01 00:00:00" and "2021-03-05 23:59:59".
                DraftActivity.this.startDate = startDate + " 00:00:00";
                DraftActivity.this.endDate = endDate + " 23:59:59";
                // An empty start date clears both bounds and restores the "订货日期" label, which
                // removes the date filter.
                if (CommonUtils.isEmpty(startDate)) {
                    DraftActivity.this.startDate = "";
                    DraftActivity.this.endDate = "";
                    tv_date.setText("订货日期");
                } else {
                    tv_date.setText(startDate + "至" + endDate);
                }
                orderList = new ArrayList<>();
                loadOrders(1);
            }
        }, "2020-01-01", currentDate, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * items and the local sortField list are parallel: index i of one label matches index i of the
     * other server field. Both add the salesman entry under the same role test, so they stay the
     * same length.
     */
    private void setupSortPopup() {
        List<String> items = new ArrayList<>();
        items.add("按单号");
        items.add("按客户");
        if (role == 1 || role == 2)
            items.add("按销售员");
        items.add("按应收款");
        items.add("按已收款");
        items.add("按日期");

        // This local list shadows the sortField field, which is why the click handler writes
        // DraftActivity.this.sortField.
        List<String> sortField = new ArrayList<>();
        sortField.add("number");
        sortField.add("cnumber");
        if (role == 1 || role == 2)
            sortField.add("enumber");
        sortField.add("sum");
        sortField.add("paySum");
        sortField.add("date");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(items);

        // The view is inflated with no parent, and the popup is sized to match the parent width
        // and wrap its content height.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_list_window, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white_FFFFFF));
        sortPopup = new PopupWindow(popupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView rv_sort = popupView.findViewById(R.id.rv_sort);
        rv_sort.setLayoutManager(new LinearLayoutManager(this));
        rv_sort.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_sort.getChildAdapterPosition(view);
                if (position < 0) return;
                // The selected row is marked and the adapter refreshed before the popup closes, so
                // it shows highlighted the next time it opens.
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText((CharSequence) sortAdapter.getItems().get(position));
                // For example, with role 1, position 2 ("按销售员") sends "enumber". With role 0,
                // position 2 is "按应收款" and sends "sum".
                DraftActivity.this.sortField = sortField.get(position);
                sortPopup.dismiss();
                orderList = new ArrayList<>();
                loadOrders(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Every popup restores full window opacity when dismissed, undoing the 0.5 set when it was
        // shown.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * The items and payState lists are parallel: "全部", "未结算" and "已结算" send "", "0" and "1".
     */
    private void setupPayedPopup() {
        List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("未结算");
        items.add("已结算");

        List<String> payState = new ArrayList<>();
        payState.add("");
        payState.add("0");
        payState.add("1");

        payStatusAdapter = new SortListAdapter(this);
        payStatusAdapter.setItems(items);

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_list_window, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white_FFFFFF));
        payedPopup = new PopupWindow(popupView);
        payedPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        payedPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        payedPopup.setFocusable(true);
        RecyclerView rv_sort = popupView.findViewById(R.id.rv_sort);
        rv_sort.setLayoutManager(new LinearLayoutManager(this));
        rv_sort.setAdapter(payStatusAdapter);

        payStatusAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_sort.getChildAdapterPosition(view);
                if (position < 0) return;
                payStatusAdapter.setSelectedPosition(position);
                payStatusAdapter.notifyDataSetChanged();
                // Position 0 shows the "结算状态" heading instead of "全部", so the bar shows that no
                // filter is active.
                if (position == 0) {
                    tv_payed.setText("结算状态");
                } else {
                    tv_payed.setText((CharSequence) payStatusAdapter.getItems().get(position));
                }
                payFilter = payState.get(position);
                payedPopup.dismiss();
                orderList = new ArrayList<>();
                loadOrders(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        payedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Unlike the other popups, a choice here only changes the hint and searchType and does not
     * reload. The new type applies on the next search or load.
     */
    private void setupSearchTypePopup() {
        List<String> items = new ArrayList<>();
        items.add("单号");
        items.add("客户");
        items.add("商品");
        items.add("未发货商品");
        if (role == 1 || role == 2)
            items.add("销售员");
        items.add("备注");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(items);

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_list_window, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white_FFFFFF));
        searchTypePopup = new PopupWindow(popupView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView rv_customer_type = popupView.findViewById(R.id.rv_sort);
        rv_customer_type.setLayoutManager(new LinearLayoutManager(this));
        rv_customer_type.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_customer_type.getChildAdapterPosition(view);
                if (position < 0) return;
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText((CharSequence) searchTypeAdapter.getItems().get(position));
                if (position == 0) {
                    et_search.setHint("输入订单编号");
                    searchType = 1;
                } else if (position == 1) {
                    et_search.setHint("输入客户名称");
                    searchType = 2;
                } else if (position == 2) {
                    et_search.setHint("输入商品名称");
                    searchType = 3;
                } else if (position == 3) {
                    et_search.setHint("输入未发货商品名称");
                    searchType = 4;
                } else if (position == 4) {
                    // Position 4 is the salesman entry only for roles 1 and 2. For other roles it
                    // is "备注", so it maps to type 6. Position 5 exists only for roles 1 and 2.
                    if (role != 1 && role != 2) {
                        et_search.setHint("输入备注");
                        searchType = 6;
                    } else {
                        et_search.setHint("输入销售员名称");
                        searchType = 5;
                    }
                } else if (position == 5) {
                    et_search.setHint("输入备注");
                    searchType = 6;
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
     * The items and state lists are parallel. For example, position 3 ("部分发货") sends "3" and
     * position 6 ("已关闭") sends "-1".
     */
    private void setupStatePopup() {
        List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("待确认");
        items.add("已确认/待发货");
        items.add("部分发货");
        items.add("已发货");
        items.add("已锁定");
        items.add("已关闭");

        List<String> state = new ArrayList<>();
        state.add("");
        state.add("0");
        state.add("1");
        state.add("3");
        state.add("4");
        state.add("5");
        state.add("-1");

        stateAdapter = new SortListAdapter(this);
        stateAdapter.setItems(items);

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_list_window, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white_FFFFFF));
        statePopup = new PopupWindow(popupView);
        statePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        statePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopup.setFocusable(true);
        RecyclerView rv_sort = popupView.findViewById(R.id.rv_sort);
        rv_sort.setLayoutManager(new LinearLayoutManager(this));
        rv_sort.setAdapter(stateAdapter);

        stateAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_sort.getChildAdapterPosition(view);
                if (position < 0) return;
                stateAdapter.setSelectedPosition(position);
                stateAdapter.notifyDataSetChanged();
                if (position == 0) {
                    tv_state.setText("单据状态");
                } else {
                    tv_state.setText((CharSequence) stateAdapter.getItems().get(position));
                }
                stateFilter = state.get(position);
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
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 按当前搜索类型把搜索框的关键字写入对应字段，其余关键字字段清空
     */
    private void readSearchKeyword() {
        // Any searchType outside 1 to 6 leaves all six keyword fields as they were.
        if (searchType == 1) {
            orderNumber = et_search.getText().toString();
            customerName = "";
            salesmanName = "";
            unshippedProduct = "";
            productName = "";
            remark = "";
        } else if (searchType == 2) {
            orderNumber = "";
            customerName = et_search.getText().toString();
            salesmanName = "";
            unshippedProduct = "";
            productName = "";
            remark = "";
        } else if (searchType == 3) {
            orderNumber = "";
            customerName = "";
            salesmanName = "";
            unshippedProduct = "";
            productName = et_search.getText().toString();
            remark = "";
        } else if (searchType == 4) {
            orderNumber = "";
            customerName = "";
            salesmanName = "";
            unshippedProduct = et_search.getText().toString();
            productName = "";
            remark = "";
        } else if (searchType == 5) {
            orderNumber = "";
            customerName = "";
            salesmanName = et_search.getText().toString();
            unshippedProduct = "";
            productName = "";
            remark = "";
        } else if (searchType == 6) {
            orderNumber = "";
            customerName = "";
            salesmanName = "";
            unshippedProduct = "";
            productName = "";
            remark = et_search.getText().toString();
        }
    }

    /**
     * Changes the alpha of the whole activity window. The popups call it with 0.5 when shown and 1
     * when dismissed.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The add-order page opens only when a permission named "addOrder" is found; otherwise a toast
     * is shown.
     */
    @OnClick(R.id.btn_add)
    public void addOrder() {
        if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
            // 进入添加订单页
            Intent intent = new Intent(this, AddOrderActivity2.class);
            startActivity(intent);
        } else ToastUtils.showText("没有权限！");
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // startDate holds the value set by the picker listener. Cutting at the first space drops
        // the time part that was added there.
        String selected = CommonUtils.isEmpty(startDate) ?
                DateUtils.getDateString("-", "-", "-") :
                startDate.substring(0, startDate.indexOf(" "));
        // With no range chosen, both ends open on today's date. Otherwise they open on the stored
        // bounds, with their time parts removed.
        datePicker.showWithRange(
                CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                selected, 0);
    }

    /**
     * Pull-to-refresh reloads from page 1, and load-more asks for the next page only while one
     * remains.
     */
    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A new list makes the first response replace the old rows instead of adding to
                // them.
                orderList = new ArrayList<>();
                loadOrders(1);
                // The header is closed as soon as the request is sent. Request progress is shown
                // by the loading dialog that requestOrders opens.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This is a ceiling division. For example, total 25 gives 2 plus 1 for the
                // remainder 5, so 3 pages. At page 3, page + 1 = 4 is greater than 3, so the toast
                // shows and no request is sent.
                int totalPages = total / 10;
                if (total % 10 > 0) totalPages++;
                if ((page + 1) > totalPages) {
                    ToastUtils.showText("暂无更多！");
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The list is not reset here, so the new page is appended to the rows already
                // shown.
                loadOrders(page + 1);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * ButterKnife must bind the views before anything else uses them. role must be read before the
     * sort and search-type popups are built, because their lists depend on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_order_list);
        ButterKnife.bind(this);
        // company defaults to an empty string and token to null when the preferences lack them.
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        setupOrderList();
        setupDatePicker();
        setupSortPopup();
        setupStatePopup();
        setupPayedPopup();
        setupSearchTypePopup();
        setupRefresh();
        // Any editor action on the search box starts a fresh page-1 search with the current text.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                orderList = new ArrayList<>();
                loadOrders(1);
                // Returning false leaves the default handling of the action to the system.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh plays the header animation and runs the onRefresh listener from
        // setupRefresh. The list therefore reloads from page 1 on every resume, including the
        // first.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_order)
    public void order() {
        // Toggles between "asc" and "desc", updates the icon to match, and reloads from page 1.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.p24173_ic_small_to_big));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.p24173_ic_big_to_small));
        }
        orderList = new ArrayList<>();
        loadOrders(1);
    }

    @OnClick(R.id.tv_payed)
    public void payed() {
        // The showAsDropDown overload that takes a gravity needs API 19 (KITKAT). The window is
        // dimmed and update is called even when the popup is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            payedPopup.showAsDropDown(tv_payed, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        payedPopup.update();
    }

    /**
     * Uses the current text and search type, with the filters and sort already stored.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        orderList = new ArrayList<>();
        loadOrders(1);
    }

    /**
     * Follows the same pattern as payed(): a drop-down offset of -135, 10 below the tapped label,
     * with the window dimmed to 0.5.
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
     * Follows the same pattern as payed(), anchored to the sort label.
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
     * Follows the same pattern as payed(), anchored to the state label.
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
