package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

/**
 * Customer order statistics screen. It pages through results 10 at a time, appends each page to
 * dataList, and shows order, stock-in, stock-out and net totals for the chosen date range and
 * filters.
 */
public class CustomerOrderStatisticActivity extends BaseActivity
{
    private CalendarPickerDialog datePicker;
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
    private List<DataBean> dataList;
    private BaseHttpObserver<CustomerOrderProductBean> requestObserver;
    private String startTime;
    private String endTime;
    private MyEditText editFilterFirst;
    private MyEditText editFilterSecond;
    private MyEditText editFilterThird;
    private MyEditText editFilterFourth;
    private MyEditText editFilterFifth;
    private MyEditText editFilterSixth;
    /**
     * This is the page most recently requested. It is set when the request starts, not when its
     * response arrives.
     */
    private int pageNo;
    private int totalCount;
    private String unitPair;
    private String unitSingular;
    private String token;
    
    public CustomerOrderStatisticActivity() {
        this.startTime = "";
        this.endTime = "";
        this.dataList = new ArrayList<DataBean>();
    }
    
    /**
     * The argument order is positional and does not follow the field numbering: the third and
     * fourth filters go before the first and second. Keep it matched to requestOrders's
     * parameters. The page size "10" must equal the divisor used by the load-more handler.
     */
    private void loadPage(final int n) {
        this.requestOrders(this.token, n, "10", this.startTime, this.endTime, this.editFilterThird.getText().toString(), this.editFilterFourth.getText().toString(), this.editFilterFirst.getText().toString(), this.editFilterSecond.getText().toString(), this.editFilterFifth.getText().toString(), this.editFilterSixth.getText().toString());
    }
    
    private void requestOrders(final String s, final int n, final String pageSize, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7, final String s8, final String s9) {
        this.pageNo = n;
        this.showLoading("");
        // The previous observer is disposed first so that a slow earlier response does not append
        // into a list that is being rebuilt.
        BaseHttpObserver.disposeObserver(this.requestObserver);
        this.requestObserver = new BaseHttpObserver<CustomerOrderProductBean>() {
            @Override
            public void complete() {
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.dismissLoading();
            }
            
            @Override
            public void error(final ApiException ex) {
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.pageNo = n - 1;
                ToastUtils.show(ex.toString());
            }
            
            @Override
            public void next(final CustomerOrderProductBean customerOrderProductBean, final int n) {
                if (customerOrderProductBean.getTotal() > 0) {
                    final Iterator<DataBean> iterator = customerOrderProductBean.getData().iterator();
                    while (iterator.hasNext()) {
                        com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.dataList.add(iterator.next());
                    }
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.adapter.setProductList(com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.dataList);
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.adapter.notifyDataSetChanged();
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.totalCount = customerOrderProductBean.getTotal();
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_sumOrderUnit.setText((CharSequence)(customerOrderProductBean.getSumData().getSumOrderAmount() + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitSingular + "=" + customerOrderProductBean.getSumData().getSumOrderUnit() + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitPair));
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_sumStkInUnit.setText((CharSequence)(customerOrderProductBean.getSumData().getSumStkInAmount() + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitSingular + "=" + customerOrderProductBean.getSumData().getSumStkInUnit() + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitPair));
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_sumStkOutUnit.setText((CharSequence)(customerOrderProductBean.getSumData().getSumStkOutAmount() + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitSingular + "=" + customerOrderProductBean.getSumData().getSumStkOutUnit() + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitPair));
                    // This is net stock, all-in minus all-out. For example, 120 in and 45 out
                    // shows 75. The pair count on the next line is worked out the same way.
                    final int n2 = customerOrderProductBean.getSumData().getSumStkAllInAmount() - customerOrderProductBean.getSumData().getSumStkAllOutAmount();
                    final int n3 = customerOrderProductBean.getSumData().getSumStkAllInUnit() - customerOrderProductBean.getSumData().getSumStkAllOutUnit();
                    // The text reads amount, singular unit, "=", unit count, pair unit. With the
                    // default units, 3 and 36 show as 3件=36双.
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_sum.setText((CharSequence)(n2 + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitSingular + "=" + n3 + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitPair));
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_empty.setVisibility(8);
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.rv_order_list.setVisibility(0);
                }
                else {
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.totalCount = 0;
                    final String zero = "0" + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitSingular + "=" + "0" + com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.unitPair;
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_sumOrderUnit.setText((CharSequence)zero);
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_sumStkInUnit.setText((CharSequence)zero);
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_sumStkOutUnit.setText((CharSequence)zero);
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_sum.setText((CharSequence)zero);
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_empty.setVisibility(0);
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.rv_order_list.setVisibility(8);
                }
            }
        };
        OrderManagerModel.getInstance().getCustomerOrderProduct(s, pageNo + "", pageSize, s2, s3, s4, s5, s6, s7, s8, s9, requestObserver);
    }
    
    private void initDatePicker() {
        final String a = DateUtils.getCurrentDate("-", "-", "");
        (this.datePicker = new CalendarPickerDialog((Context)this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String s, String s2) {
                // Time bounds are added first so that a non-empty start always contains a space.
                // date() cuts at that space. An empty start clears both bounds, which means no
                // date filter.
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.startTime = s + " 00:00:00";
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.endTime = s2 + " 23:59:59";
                if (CommonUtils.isEmpty(s)) {
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.startTime = "";
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.endTime = "";
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_date.setText((CharSequence)"日期");
                }
                else {
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.tv_date.setText((CharSequence)(s + "至" + s2));
                }
                // A fresh list is needed because next() appends.
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.dataList = new ArrayList<DataBean>();
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.loadPage(1);
            }
        }, "2020-01-01", a, "开始时间", "结束时间")).setDialogCancelable(true);
        this.datePicker.setShowTime(false);
        this.datePicker.setScrollLoop(true);
    }
    
    private void initFilterDialog() {
        this.filterView = View.inflate((Context)this, R.layout.filter_order, (ViewGroup)null);
        (this.filterDialog = new Dialog((Context)this, R.style.style_7f1200f5)).setContentView(this.filterView);
        final ViewGroup.LayoutParams layoutParams = this.filterView.getLayoutParams();
        // Integer math multiplies before it divides: a 1080 px wide screen gives a 720 px panel.
        // The height is the full screen height.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = this.getResources().getDisplayMetrics().heightPixels;
        this.filterView.setLayoutParams(layoutParams);
        this.filterDialog.getWindow().setGravity(8388613);
        this.filterDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        this.filterDialog.getWindow().setBackgroundDrawable((Drawable)new ColorDrawable(Color.TRANSPARENT));
        this.editFilterFirst = this.filterView.findViewById(R.id.edit_customer_order_filter);
        this.editFilterSecond = this.filterView.findViewById(R.id.edit_customer_product_filter);
        this.editFilterThird = this.filterView.findViewById(R.id.edit_code_order_filter);
        this.editFilterFourth = this.filterView.findViewById(R.id.edit_code_product_filter);
        this.editFilterFifth = this.filterView.findViewById(R.id.edit_name_order_filter);
        this.editFilterSixth = this.filterView.findViewById(R.id.edit_but_style_filter);
        ((TextView) this.filterView.findViewById(R.id.dialog_tv_reset_order_filter)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Reset clears all six filters and reloads page 1. Unlike the complete button, it
                // leaves the panel open.
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.editFilterFirst.setText((CharSequence)"");
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.editFilterSecond.setText((CharSequence)"");
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.editFilterThird.setText((CharSequence)"");
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.editFilterFourth.setText((CharSequence)"");
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.editFilterFifth.setText((CharSequence)"");
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.editFilterSixth.setText((CharSequence)"");
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.dataList = new ArrayList<DataBean>();
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.loadPage(1);
            }
        });
        ((TextView) this.filterView.findViewById(R.id.dialog_tv_complete_order_filter)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The reload uses the current text of all six filter fields. The panel closes only
                // after the request has been sent.
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.dataList = new ArrayList<DataBean>();
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.loadPage(1);
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.filterDialog.dismiss();
            }
        });
    }
    
    private void initRecyclerView() {
        (this.adapter = new CustomerOrderStatisticAdapter((Context)this)).setActivity(this);
        this.rv_order_list.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager((Context)this));
        this.rv_order_list.setAdapter((RecyclerView.Adapter)this.adapter);
        this.adapter.setItemListener((CustomerOrderStatisticAdapter.ItemActionListener)new CustomerOrderStatisticAdapter.ItemActionListener() {
            @Override
            public void onItemClick(final View view) {
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.rv_order_list.getChildAdapterPosition(view);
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
        String s;
        // A non-empty start or end time always has a space before its time part, so indexOf never
        // returns -1 here.
        if (CommonUtils.isEmpty(this.startTime)) {
            s = DateUtils.getCurrentDate("-", "-", "-");
        }
        else {
            final String startTime = this.startTime;
            s = startTime.substring(0, startTime.indexOf(" "));
        }
        this.datePicker.showWithRange(CommonUtils.isEmpty(this.startTime) ? DateUtils.getCurrentDate("-", "-", "") : this.startTime.substring(0, this.startTime.indexOf(" ")), CommonUtils.isEmpty(this.endTime) ? DateUtils.getCurrentDate("-", "-", "") : this.endTime.substring(0, this.endTime.indexOf(" ")), s, 0);
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_customer_order_statistic);
        ButterKnife.bind((Activity)this);
        // The company code is read but never sent. The token defaults to null when it is not
        // stored.
        this.companyCode = SpUtils.getInstance((Context)this).getString("shoes_cmp", "");
        this.token = SpUtils.getInstance((Context)this).getString("shoes_token", null);
        this.unitSingular = SpUtils.getInstance((Context)this).getString("jian", "件");
        this.unitPair = SpUtils.getInstance((Context)this).getString("shuang", "双");
        // "2": current month, "1": today, "0": no date filter
        final String e = SpUtils.getInstance((Context)this).getString("isDate", "2");
        // Any value other than "0", "1" or "2" keeps the empty bounds set in the constructor, and
        // the date label keeps its layout text.
        if (e.equals("2")) {
            // The range runs from the first of the current month to today.
            final String str = DateUtils.getCurrentYear() + "-" + DateUtils.getCurrentMonth() + "-" + "01";
            final String a = DateUtils.getCurrentDate("-", "-", "");
            this.startTime = str + " 00:00:00";
            this.endTime = a + " 23:59:59";
            this.tv_date.setText((CharSequence)(str + "至" + a));
        }
        else if (e.equals("1")) {
            final String a2 = DateUtils.getCurrentDate("-", "-", "");
            final String a3 = DateUtils.getCurrentDate("-", "-", "");
            this.startTime = a2 + " 00:00:00";
            this.endTime = a3 + " 23:59:59";
            this.tv_date.setText((CharSequence)(a2 + "至" + a3));
        }
        else if (e.equals("0")) {
            this.startTime = "";
            this.endTime = "";
            this.tv_date.setText((CharSequence)"");
        }
        // Every init step must run before loadPage. loadPage reads the filter fields, which
        // initFilterDialog creates, and next() uses the adapter from initRecyclerView.
        this.initRecyclerView();
        this.initDatePicker();
        this.initFilterDialog();
        this.initRefreshLayout();
        // The list is replaced before the first load because responses are appended to it.
        this.dataList = new ArrayList<DataBean>();
        this.loadPage(1);
    }
    
    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(this.requestObserver);
        super.onDestroy();
    }
    
    @OnClick({ R.id.list_tv_select })
    public void select() {
        this.filterDialog.show();
    }
    
    public void initRefreshLayout() {
        this.refreshLayout.setRefreshHeader(new ClassicsHeader((Context)this));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter((Context)this));
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // This handler resets the list and requests page 1, dropping all earlier pages.
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.dataList = new ArrayList<DataBean>();
                com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.loadPage(1);
                layout.finishRefresh();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page size is 10
                int n = com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.totalCount / 10;
                if (com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.totalCount % 10 > 0) {
                    ++n;
                }
                if (com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.pageNo + 1 > n) {
                    ToastUtils.show("暂无更多！");
                }
                else {
                    // pageNo + 1 is read before the request, and requestOrders then stores it as
                    // the new pageNo.
                    com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.loadPage(com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity.this.pageNo + 1);
                }
                layout.finishLoadMore();
            }
        });
    }
}
