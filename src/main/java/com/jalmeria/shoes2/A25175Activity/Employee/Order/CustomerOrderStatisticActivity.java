/*
 * Shows a paged list of customer order product rows with summary totals, filtered by a date range
 * and six text fields in a side dialog. Each reload (start-up, a date pick, filter reset or
 * complete, pull-to-refresh) swaps in a new dataList and calls loadPage(1), while load-more calls
 * loadPage(pageNo + 1). loadPage reads the filter fields and passes them to requestOrders, which
 * replaces the single shared observer. On success the observer appends rows to dataList, hands the
 * list to the adapter and rewrites the totals. onCreate must build the adapter and the filter
 * dialog before the first loadPage, because the callback and loadPage use them.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Order.CustomerOrderStatisticAdapter;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerOrderProductBean.DataBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomerOrderStatisticActivity extends BaseActivity
{
    /**
     * Built once in initDatePicker and reused by date(); its listener writes startTime and endTime
     * and reloads.
     */
    private CalendarPickerDialog datePicker;
    /**
     * Right-edge filter panel whose six edit fields feed every request made by loadPage.
     */
    private Dialog filterDialog;
    private View filterView;
    @BindView(R.id.list_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_order)
    RecyclerView rv_order_list;
    @BindView(R.id.list_tv_search_date)
    TextView tv_date;
    @BindView(R.id.list_tv_empty_order)
    TextView tv_empty;
    @BindView(R.id.list_tv_order_quantity)
    TextView tv_sum;
    @BindView(R.id.list_tv_sumOrderUnit)
    TextView tv_sumOrderUnit;
    @BindView(R.id.list_tv_sumStkInUnit)
    TextView tv_sumStkInUnit;
    @BindView(R.id.list_tv_sumStkOutUnit)
    TextView tv_sumStkOutUnit;
    private CustomerOrderStatisticAdapter adapter;
    private String companyCode;
    /**
     * Rows collected across pages. A reload assigns a new empty list, and the adapter gets that
     * list on the next non-empty response.
     */
    private List<DataBean> dataList;
    /**
     * Observer of the latest request, kept so it can be disposed when a newer request starts or
     * the activity is destroyed.
     */
    private BaseHttpObserver<CustomerOrderProductBean> requestObserver;
    /**
     * Empty means no date filter; otherwise a date followed by a space and a time, which date()
     * relies on when it cuts at the first space.
     */
    private String startTime;
    private String endTime;
    private MyEditText editFilterFirst;
    private MyEditText editFilterSecond;
    private MyEditText editFilterThird;
    private MyEditText editFilterFourth;
    private MyEditText editFilterFifth;
    private MyEditText editFilterSixth;
    /**
     * Page most recently requested: set before the call and rolled back on error, so load-more
     * always works from it.
     */
    private int pageNo;
    /**
     * Total row count reported by the server; onLoadMore derives the page count from it.
     */
    private int totalCount;
    /**
     * Unit label read from preferences; every summary shows amount plus unitSingular, "=", then
     * unit count plus unitPair.
     */
    private String unitPair;
    private String unitSingular;
    private String token;
    
    public CustomerOrderStatisticActivity() {
        this.startTime = "";
        this.endTime = "";
        this.dataList = new ArrayList<DataBean>();
    }
    
    /**
     * Page size is fixed at "10", which must match the divisor in onLoadMore. The filter order is
     * third, fourth, first, second, fifth, sixth, matching requestOrders' orderCode, productCode,
     * customerOrder, customerProduct, orderName and style.
     */
    private void loadPage(final int page) {
        this.requestOrders(this.token, page, "10", this.startTime, this.endTime, this.editFilterThird.getText().toString(), this.editFilterFourth.getText().toString(), this.editFilterFirst.getText().toString(), this.editFilterSecond.getText().toString(), this.editFilterFifth.getText().toString(), this.editFilterSixth.getText().toString());
    }
    
    private void requestOrders(final String token, final int page, final String pageSize, final String startTime, final String endTime, final String orderCode, final String productCode, final String customerOrder, final String customerProduct, final String orderName, final String style) {
        // pageNo is set before the response arrives, so a load-more fired meanwhile already sees
        // the new page.
        this.pageNo = page;
        this.showLoading("");
        // Releases the previous observer before the field is overwritten.
        BaseHttpObserver.disposeObserver(this.requestObserver);
        this.requestObserver = new BaseHttpObserver<CustomerOrderProductBean>() {
            @Override
            public void complete() {
                dismissLoading();
            }
            
            @Override
            public void error(final ApiException ex) {
                // Rolls back so the failed page is requested again: a failed page 3 leaves pageNo
                // at 2, and the next load-more asks for 3. A failed page 1 leaves 0.
                pageNo = page - 1;
                ToastUtils.show(ex.toString());
            }
            
            @Override
            public void next(final CustomerOrderProductBean customerOrderProductBean, final int n) {
                // Any positive total appends this page's rows to dataList, so later pages extend
                // the list rather than replace it.
                if (customerOrderProductBean.getTotal() > 0) {
                    final Iterator<DataBean> iterator = customerOrderProductBean.getData().iterator();
                    while (iterator.hasNext()) {
                        dataList.add(iterator.next());
                    }
                    adapter.setProductList(dataList);
                    adapter.notifyDataSetChanged();
                    totalCount = customerOrderProductBean.getTotal();
                    // Example with the default units: an order amount of 12 and an order unit of
                    // 24 render as "12件=24双".
                    tv_sumOrderUnit.setText(customerOrderProductBean.getSumData().getSumOrderAmount() + unitSingular + "=" + customerOrderProductBean.getSumData().getSumOrderUnit() + unitPair);
                    tv_sumStkInUnit.setText(customerOrderProductBean.getSumData().getSumStkInAmount() + unitSingular + "=" + customerOrderProductBean.getSumData().getSumStkInUnit() + unitPair);
                    tv_sumStkOutUnit.setText(customerOrderProductBean.getSumData().getSumStkOutAmount() + unitSingular + "=" + customerOrderProductBean.getSumData().getSumStkOutUnit() + unitPair);
                    // Net stock is all-in minus all-out: 30 in and 12 out give 18.
                    final int netAmount = customerOrderProductBean.getSumData().getSumStkAllInAmount() - customerOrderProductBean.getSumData().getSumStkAllOutAmount();
                    final int netUnit = customerOrderProductBean.getSumData().getSumStkAllInUnit() - customerOrderProductBean.getSumData().getSumStkAllOutUnit();
                    tv_sum.setText(netAmount + unitSingular + "=" + netUnit + unitPair);
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                }
                else {
                    // A zero total sets totalCount to 0, so load-more finds zero pages, and every
                    // summary shows "0件=0双" while the empty view replaces the list.
                    totalCount = 0;
                    final String zero = "0" + unitSingular + "=" + "0" + unitPair;
                    tv_sumOrderUnit.setText(zero);
                    tv_sumStkInUnit.setText(zero);
                    tv_sumStkOutUnit.setText(zero);
                    tv_sum.setText(zero);
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                }
            }
        };
        // The page travels as a string built from pageNo, which was just set to page.
        OrderManagerModel.getInstance().getCustomerOrderProduct(token, pageNo + "", pageSize, startTime, endTime, orderCode, productCode, customerOrder, customerProduct, orderName, style, requestObserver);
    }
    
    private void initDatePicker() {
        // The picker's upper bound is today and its lower bound is fixed at "2020-01-01".
        final String today = DateUtils.getCurrentDate("-", "-", "");
        (this.datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // Padding the dates to 00:00:00 and 23:59:59 makes the range cover both whole
                // days. An empty start clears both values and drops the date filter.
                startTime = start + " 00:00:00";
                endTime = end + " 23:59:59";
                if (CommonUtils.isEmpty(start)) {
                    startTime = "";
                    endTime = "";
                    tv_date.setText("日期");
                }
                else {
                    tv_date.setText(start + "至" + end);
                }
                // Any date choice, including clearing it, starts over from page 1 with an empty
                // list.
                dataList = new ArrayList<DataBean>();
                loadPage(1);
            }
        }, "2020-01-01", today, "开始时间", "结束时间")).setDialogCancelable(true);
        this.datePicker.setShowTime(false);
        this.datePicker.setScrollLoop(true);
    }
    
    /**
     * The panel is two-thirds of the screen width and the full height, anchored to the end edge
     * with a transparent window background. On a 1080 px wide screen that gives 720 px.
     */
    private void initFilterDialog() {
        this.filterView = View.inflate(this, R.layout.filter_order, null);
        (this.filterDialog = new Dialog(this, R.style.style_7f1200f5)).setContentView(this.filterView);
        final ViewGroup.LayoutParams layoutParams = this.filterView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = this.getResources().getDisplayMetrics().heightPixels;
        this.filterView.setLayoutParams(layoutParams);
        this.filterDialog.getWindow().setGravity(Gravity.END);
        this.filterDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        this.filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.editFilterFirst = this.filterView.findViewById(R.id.edit_customer_order_filter);
        this.editFilterSecond = this.filterView.findViewById(R.id.edit_customer_product_filter);
        this.editFilterThird = this.filterView.findViewById(R.id.edit_code_order_filter);
        this.editFilterFourth = this.filterView.findViewById(R.id.edit_code_product_filter);
        this.editFilterFifth = this.filterView.findViewById(R.id.edit_name_order_filter);
        this.editFilterSixth = this.filterView.findViewById(R.id.edit_but_style_filter);
        ((TextView) this.filterView.findViewById(R.id.dialog_tv_reset_order_filter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Reset clears all six fields and reloads at once but leaves the dialog open;
                // complete reloads and then closes it.
                editFilterFirst.setText("");
                editFilterSecond.setText("");
                editFilterThird.setText("");
                editFilterFourth.setText("");
                editFilterFifth.setText("");
                editFilterSixth.setText("");
                dataList = new ArrayList<DataBean>();
                loadPage(1);
            }
        });
        ((TextView) this.filterView.findViewById(R.id.dialog_tv_complete_order_filter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dataList = new ArrayList<DataBean>();
                loadPage(1);
                filterDialog.dismiss();
            }
        });
    }
    
    /**
     * The adapter must exist before the first response, because the observer calls setProductList
     * on it.
     */
    private void initRecyclerView() {
        (this.adapter = new CustomerOrderStatisticAdapter(this)).setActivity(this);
        this.rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        this.rv_order_list.setAdapter(this.adapter);
        this.adapter.setItemListener(new CustomerOrderStatisticAdapter.ItemActionListener() {
            @Override
            public void onItemClick(final View view) {
                rv_order_list.getChildAdapterPosition(view);
            }
            
            @Override
            public void onItemLongClick(final View view) {
            }
        });
    }
    
    public void back(final View view) {
        this.finish();
    }
    
    @OnClick({ R.id.list_tv_search_date })
    public void date() {
        // initTime is the date the picker opens on: today when no start is set, otherwise the date
        // part of startTime.
        String initTime;
        if (CommonUtils.isEmpty(this.startTime)) {
            initTime = DateUtils.getCurrentDate("-", "-", "-");
        }
        else {
            // The part before the first space is the date, so a startTime of "<date> 00:00:00"
            // yields "<date>".
            initTime = this.startTime.substring(0, this.startTime.indexOf(" "));
        }
        // The range shown falls back to today on either side when that bound is empty.
        this.datePicker.showWithRange(CommonUtils.isEmpty(this.startTime) ? DateUtils.getCurrentDate("-", "-", "") : this.startTime.substring(0, this.startTime.indexOf(" ")), CommonUtils.isEmpty(this.endTime) ? DateUtils.getCurrentDate("-", "-", "") : this.endTime.substring(0, this.endTime.indexOf(" ")), initTime, 0);
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_customer_order_statistic);
        ButterKnife.bind(this);
        // Company code, token and unit labels come from shared preferences; the units default to 件
        // and 双.
        this.companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        this.token = SpUtils.getInstance(this).getString("shoes_token", null);
        this.unitSingular = SpUtils.getInstance(this).getString("jian", "件");
        this.unitPair = SpUtils.getInstance(this).getString("shuang", "双");
        // "2": current month, "1": today, "0": no date filter
        final String dateMode = SpUtils.getInstance(this).getString("isDate", "2");
        // The month-start date is built from the current year, month and "01", and runs to today.
        // A mode other than 0, 1 or 2 keeps the constructor's empty times and leaves the label
        // unchanged.
        if (dateMode.equals("2")) {
            final String monthStart = DateUtils.getCurrentYear() + "-" + DateUtils.getCurrentMonth() + "-" + "01";
            final String today = DateUtils.getCurrentDate("-", "-", "");
            this.startTime = monthStart + " 00:00:00";
            this.endTime = today + " 23:59:59";
            this.tv_date.setText(monthStart + "至" + today);
        }
        else if (dateMode.equals("1")) {
            final String startDate = DateUtils.getCurrentDate("-", "-", "");
            final String endDate = DateUtils.getCurrentDate("-", "-", "");
            this.startTime = startDate + " 00:00:00";
            this.endTime = endDate + " 23:59:59";
            this.tv_date.setText(startDate + "至" + endDate);
        }
        else if (dateMode.equals("0")) {
            this.startTime = "";
            this.endTime = "";
            this.tv_date.setText("");
        }
        // The order matters: loadPage reads the filter fields and the response uses the adapter,
        // so both must be set up first.
        this.initRecyclerView();
        this.initDatePicker();
        this.initFilterDialog();
        this.initRefreshLayout();
        this.dataList = new ArrayList<DataBean>();
        this.loadPage(1);
    }
    
    @Override
    protected void onDestroy() {
        // Disposes the observer of the last request before the activity tears down.
        BaseHttpObserver.disposeObserver(this.requestObserver);
        super.onDestroy();
    }
    
    @OnClick({ R.id.list_tv_select })
    public void select() {
        this.filterDialog.show();
    }
    
    public void initRefreshLayout() {
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                dataList = new ArrayList<DataBean>();
                loadPage(1);
                // The refresh indicator stops as soon as the request is sent, not when the
                // response arrives.
                layout.finishRefresh();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page size is 10
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) {
                    ++pageCount;
                }
                if (pageNo + 1 > pageCount) {
                    ToastUtils.show("暂无更多！");
                }
                else {
                    loadPage(pageNo + 1);
                }
                // The footer stops right away in both branches; the loading dialog shows that a
                // request is running.
                layout.finishLoadMore();
            }
        });
    }
}
