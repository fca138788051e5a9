/*
 * Shows a paged list of customer sent-product records with summary totals, filtered by a date
 * range and six text fields. onCreate reads the company code, token, unit labels and a default
 * date mode from SpUtils. It then builds the list, date picker, filter dialog and refresh layout,
 * and loads page 1. A date pick, filter, reset or pull-to-refresh each swaps dataList for a new
 * empty list and calls loadPage(1); load-more calls loadPage with the next page, so the new rows
 * are appended. requestData keeps one observer field, disposing the previous observer before each
 * request and again in onDestroy.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Order.CustomerSendStatisticAdapter;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerSendProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are assigned by CustomerSendStatisticActivity_ViewBinding when
 * ButterKnife.bind runs in onCreate, so they are null before that call and must not be private.
 */
public class CustomerSendStatisticActivity extends BaseActivity {

    private CustomerSendStatisticAdapter adapter;

    private String companyCode;
    private String token;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_sumOrderUnit)
    TextView tv_sumOrderUnit;
    @BindView(R.id.tv_sumStkInUnit)
    TextView tv_sumStkInUnit;
    @BindView(R.id.tv_sumStkOutUnit)
    TextView tv_sumStkOutUnit;
    @BindView(R.id.tv_sum)
    TextView tv_sum;

    /**
     * Total row count from the last non-empty response. Load-more derives the page count from it,
     * and it is reset to 0 when a response has no rows.
     */
    private int total;

    //筛选
    private SortListAdapter sortListAdapter;
    private CalendarPickerDialog datePicker;
    private String startTime = "";
    private String endTime = "";
    private Dialog filterDialog;
    private View filterView;
    private PopupWindow popupWindow;
    private MyEditText etOrderNo;
    private MyEditText etColor;
    private MyEditText etCustomerName;
    private MyEditText etProductName;
    private MyEditText etSize;
    private MyEditText etRemark;

    private int pageIndex = 1;
    /**
     * Rows accumulated across pages. Reloads replace it with a new list instead of clearing it,
     * and the adapter is handed the current list on every non-empty response.
     */
    private List<CustomerSendProductBean.DataBean> dataList = new ArrayList<>();

    /**
     * Unit labels appended to the summary counts; they fall back to the defaults given in onCreate
     * when SpUtils holds no value.
     */
    private String amountUnit;
    private String pairUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_send_statistic);
        ButterKnife.bind(this);

        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // The token defaults to null, not empty, when absent, and is passed unchanged to each
        // request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        //单位中文显示
        amountUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        //初始化时间
        String isDate = SpUtils.getInstance(this).getString("isDate", "2");
        if (isDate.equals("2")) {//当前月
            String year = "" + DateUtils.getYear();
            String month = DateUtils.getMonth();
            startTime = year + "-" + month + "-" + "01";
            endTime = DateUtils.getDate("-", "-", "");
            startTime = startTime + " 00:00:00";
            endTime = endTime + " 23:59:59";
            // The shown range drops the time part by cutting each value at its first space, so a
            // value ending in "-01 00:00:00" shows only its date portion.
            tv_date.setText(startTime.substring(0, startTime.indexOf(" ")) + "至" + endTime.substring(0, endTime.indexOf(" ")));
        } else if (isDate.equals("1")) {//当天
            startTime = DateUtils.getDate("-", "-", "");
            endTime = DateUtils.getDate("-", "-", "");
            startTime = startTime + " 00:00:00";
            endTime = endTime + " 23:59:59";
            tv_date.setText(startTime.substring(0, startTime.indexOf(" ")) + "至" + endTime.substring(0, endTime.indexOf(" ")));
        } else if (isDate.equals("0")) {//全部
            startTime = "";
            endTime = "";
            tv_date.setText("");
        }
        // initFilterDialog must run before loadPage, because loadPage reads the six filter edit
        // texts it creates. initRecyclerView must also come first, because the observer writes
        // into the adapter.
        initRecyclerView();
        initDatePicker();
        initFilterDialog();
        initRefresh();
        dataList = new ArrayList<>();
        loadPage(1);
    }

    @Override
    protected void onDestroy() {
        // The pending request's observer is disposed before the activity is torn down.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroy();
    }

    /**
     * Fetches page i with a fixed page size of 10, the same value load-more uses to count pages,
     * plus the current date range and the text of every filter field.
     */
    private void loadPage(int i){
        requestData(token,i,"10",startTime,endTime,etOrderNo.getText().toString(),etColor.getText().toString(),
                etCustomerName.getText().toString(),etProductName.getText().toString(),etSize.getText().toString(),etRemark.getText().toString());

    }

    private BaseHttpObserver<CustomerSendProductBean> observer;
    /**
     * Page most recently requested. Load-more asks for pageNo + 1, and error moves it back by one.
     */
    private int pageNo;

    private void requestData(String token, int pageIndex, String pageSize, String startTime,
                             String endTime, String orderno, String color, String custname, String productno,
                             String size, String notes) {

        // The requested page is recorded before the call, so load-more sees it even while the
        // request is still pending.
        this.pageNo = pageIndex;
        showLoading("");
        // The previous observer is passed to disposeObserver before a new one replaces it, so a
        // single field serves both the next request and onDestroy.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<CustomerSendProductBean>() {
            @Override
            public void next(CustomerSendProductBean response, int count) {
                // Rows are appended only when total is positive. An empty result shows tv_empty
                // and clears the sums, but leaves dataList and the adapter as they were.
                if (response.getTotal() > 0) {
                    for (CustomerSendProductBean.DataBean bean : response.getData()) {
                        dataList.add(bean);
                    }

                    adapter.setProductList(dataList);
                    adapter.notifyDataSetChanged();

                    total = response.getTotal();

                    tv_sumOrderUnit.setText(response.getSumData().getSumSendAmount() + amountUnit + "=" + response.getSumData().getSumSendUnit() + pairUnit);
                    tv_sumStkInUnit.setText(response.getSumData().getSumStkInAmount() + amountUnit + "=" + response.getSumData().getSumStkInUnit() + pairUnit);
                    tv_sumStkOutUnit.setText(response.getSumData().getSumStkOutAmount() + amountUnit + "=" + response.getSumData().getSumStkOutUnit() + pairUnit);
                    // The net figure is all-in minus all-out. For example, 50 pieces in and 20 out
                    // show 30 with amountUnit, and the pair count is subtracted the same way.
                    int sumAmount = response.getSumData().getSumStkAllInAmount() - response.getSumData().getSumStkAllOutAmount();
                    int sumUnit = response.getSumData().getSumStkAllInUnit() - response.getSumData().getSumStkAllOutUnit();
                    tv_sum.setText(sumAmount + amountUnit + "=" + sumUnit + pairUnit);

                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    total = 0;
                    tv_sumOrderUnit.setText("");
                    tv_sumStkInUnit.setText("");
                    tv_sumStkOutUnit.setText("");
                    tv_sum.setText("");
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // On failure pageNo steps back to the page before the failed one, so the next
                // load-more asks for that page again. For example, a failed page 3 sets pageNo to
                // 2, and load-more then requests 3.
                pageNo = pageIndex - 1;
                ToastUtils.showToast(e.toString());
            }
        };
        // pageNo goes out as a string along with the filter values, and this observer receives
        // next, complete and error.
        OrderManagerModel.getInstance().getCustomerSendProduct(token,
                pageNo + "", pageSize, startTime, endTime, orderno, color, custname, productno, size, notes, observer);

    }

    /**
     * 初始化RecyclerView及适配器
     */
    private void initRecyclerView() {
        adapter = new CustomerSendStatisticAdapter(this);
        adapter.setActivity(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(adapter);
        // Item clicks and long clicks change no state in this activity.
        adapter.setItemListener(new CustomerSendStatisticAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view) {
                rv_order_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    private void initDatePicker() {
        // Today's date, read once here, is the latest selectable date given to the picker.
        String endDate = DateUtils.getDate("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                startTime = startDate + " 00:00:00";
                endTime = endDate + " 23:59:59";
                // An empty start date clears both times, so no range is sent, and tv_date shows
                // its label text. This overwrites the suffixed values set just above.
                if (CommonUtils.isEmpty(startDate)) {
                    startTime = "";
                    endTime = "";
                    tv_date.setText("日期");
                } else {
                    tv_date.setText(startDate + "至" + endDate);
                }
                // Any date choice restarts from page 1 with a fresh list.
                dataList = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", endDate, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    private void initFilterDialog() {
        filterView = View.inflate(this, R.layout.view_filter_employee_sale_product, null);
        filterDialog = new Dialog(this, R.style.popupWindowAnimStyle);
        filterDialog.setContentView(filterView);
        // The layout params are read only after setContentView has placed the view in the dialog.
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        // The panel is two thirds of the screen width and full height, pinned to the end edge. For
        // example, a screen 1080 pixels wide gives a panel 720 pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.AnimLeft);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        etCustomerName = filterView.findViewById(R.id.et_customerName);
        etProductName = filterView.findViewById(R.id.et_productName);
        etOrderNo = filterView.findViewById(R.id.et_orderNo);
        etColor = filterView.findViewById(R.id.et_color);
        etSize = filterView.findViewById(R.id.et_size);
        etRemark = filterView.findViewById(R.id.et_remark);

        TextView tvReset = filterView.findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCustomerName.setText("");
                etProductName.setText("");
                etOrderNo.setText("");
                etColor.setText("");
                etSize.setText("");
                etRemark.setText("");

                // Reset clears all six fields and reloads page 1. It keeps the dialog open and
                // leaves the date range as it is.
                dataList = new ArrayList<>();
                loadPage(1);
            }
        });
        TextView btnFilter = filterView.findViewById(R.id.btn_filter);
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applying the filter reloads from page 1 with the current text of all six fields,
                // then closes the dialog.
                dataList = new ArrayList<>();
                loadPage(1);
                filterDialog.dismiss();
            }
        });
    }

    public void initRefresh() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                dataList = new ArrayList<>();
                loadPage(1);
                // finishRefresh runs right after the request starts, so the pull header closes
                // without waiting for data; showLoading in requestData covers the wait.
                refreshController.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // The page count is the ceiling of total / 10. A total of 23 gives 2, plus 1 for
                // the remainder, so 3 pages; with pageNo 3 the next page, 4, exceeds that and only
                // a toast shows. A total of 0 gives 0 pages, so load-more then always shows the
                // toast.
                int max = total / 10;
                if (total % 10 > 0) {
                    max++;
                }
                if (pageNo + 1 > max) {
                    ToastUtils.showToast("暂无更多！");
                } else {
                    loadPage(pageNo + 1);
                }
                // The footer is finished in both branches, so it does not stay in its loading
                // state.
                refreshController.finishLoadMore();
            }
        });
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        String date;
        // With no range set, the picker opens on today's date; otherwise it opens on the current
        // start date, cut at the first space to drop the time.
        if (CommonUtils.isEmpty(startTime))
            date = DateUtils.getDate("-", "-", "-");
        else
            date = startTime.substring(0, startTime.indexOf(" "));
        datePicker.showWithRange(
                CommonUtils.isEmpty(startTime) ? DateUtils.getDate("-", "-", "") : startTime.substring(0, startTime.indexOf(" ")),
                CommonUtils.isEmpty(endTime) ? DateUtils.getDate("-", "-", "") : endTime.substring(0, endTime.indexOf(" ")),
                date, 0);
    }

    @OnClick(R.id.ll_filter)
    public void select() {
        // Shows the dialog built once in initFilterDialog, so field contents persist between
        // openings.
        filterDialog.show();
    }
}
