/*
 * Shows a material-purchase dashboard: four groups of totals, a five-slice pie chart of order
 * states and three line charts of daily figures, each filled from a server request through
 * PanelManagerModel. Every request method shows a loading view, passes its previous observer to
 * disposeObserver, builds a new BaseHttpObserver and hands it to the model. The observer's next
 * callback writes the response into the views, complete hides the loading view and error shows a
 * toast. Each chart has a five-period spinner and a calendar picker: the spinner's first four
 * choices request data at once, while the fifth opens the picker, whose callback requests the
 * picked range. onCreate must read the token first, because every request carries it, and must
 * build each picker before its spinner, because the spinner's fifth choice calls into that picker.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysReturnBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PurchaseInfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PurchaseSumBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadPurchaseBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.PanelManagerModel;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinners, pickers and charts are paired by number: sp_sum with sumDatePicker and pieChart_order,
 * sp_trend with trend1DatePicker and chart1, sp_trend2 with trend2DatePicker and chart2, sp_trend3
 * with trend3DatePicker and chart3. The bound view fields stay null until ButterKnife.bind runs in
 * onCreate.
 */
public class MaterialPanelActivity extends BaseActivity {
    @BindView(R.id.sp_sum)
    ReSpinner sp_sum;
    @BindView(R.id.id_7f0904b6)
    ReSpinner sp_trend;
    @BindView(R.id.sp_trend2)
    ReSpinner sp_trend2;
    @BindView(R.id.sp_trend3)
    ReSpinner sp_trend3;

    @BindView(R.id.id_7f0900c0)
    LineChart chart1;
    @BindView(R.id.chart2)
    LineChart chart2;
    @BindView(R.id.chart3)
    LineChart chart3;

    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.tv_pass)
    TextView tv_pass;
    @BindView(R.id.tv_fail)
    TextView tv_fail;

    @BindView(R.id.tv_orderReturn)
    TextView tv_orderReturn;
    @BindView(R.id.tv_orderReturn_amount)
    TextView tv_orderReturnAmount;

    @BindView(R.id.tv_inPurchase)
    TextView tv_inPurchase;
    @BindView(R.id.tv_i_amount)
    TextView tv_i_amount;
    @BindView(R.id.tv_i_count)
    TextView tv_i_count;

    @BindView(R.id.tv_outPurchase)
    TextView tv_outPurchase;
    @BindView(R.id.tv_o_amount)
    TextView tv_o_amount;
    @BindView(R.id.tv_o_count)
    TextView tv_o_count;

    @BindView(R.id.tv_supply)
    TextView tv_supply;
    @BindView(R.id.tv_ss_needPay)
    TextView tv_ss_needPay;
    @BindView(R.id.tv_ss_needReceive)
    TextView tv_ss_needReceive;

    @BindView(R.id.pieChart_order)
    PieChart pieChart_order;

    /**
     * Login token, read once from shared preferences in onCreate and sent with every request. It
     * is null when the stored key is absent, since null is the default passed to getString.
     */
    private String shoesToken;
    /**
     * Labels of the five spinner items: today, this week, this month, this year and custom. Each
     * spinner's switch relies on this index order, so reordering the array would send the wrong
     * period for each label.
     */
    private String[] periodOptions = {"今日", "本周", "本月", "本年", "自定义"};
    /**
     * One picker per chart. Each is built in its init...DatePicker method and is opened only by
     * position 4 of the matching spinner.
     */
    private CalendarPickerDialog sumDatePicker;
    private CalendarPickerDialog trend1DatePicker;
    private CalendarPickerDialog trend2DatePicker;
    private CalendarPickerDialog trend3DatePicker;
    /**
     * One observer per request kind, kept so that the next request of that kind can pass it to
     * disposeObserver before replacing it. purchaseInfoObserver is shared by chart1 and chart2, so
     * a request for either chart replaces the observer of the other chart's last request.
     */
    private BaseHttpObserver<PurchaseSumBean> purchaseSumObserver;
    private BaseHttpObserver<SpreadPurchaseBean> spreadPurchaseObserver;
    private BaseHttpObserver<PurchaseInfoBean> purchaseInfoObserver;
    private BaseHttpObserver<DaysReturnBean> daysReturnObserver;

    /**
     * ButterKnife.bind must run right after setContentView, before any method touches the bound
     * views. The token is read before the first load call because each load passes it to the
     * model. Each init...DatePicker calls its spinner's init method at its end, so picker and
     * spinner are set up as a pair before the chart they feed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0089);
        ButterKnife.bind(this);

        SpUtils spUtils = SpUtils.getInstance(this);
        this.shoesToken = spUtils.getString("shoes_token", null);
        loadPurchaseSum(shoesToken);
        initSumDatePicker();
        initTrend1DatePicker();
        initChart1();
        initTrend2DatePicker();
        initChart2();
        initTrend3DatePicker();
        initChart3();
    }

    /**
     * Requests line-chart data for one of two charts, chosen by tag. "1" routes the result to
     * updateChart1, "2" routes it to updateChart2, and any other tag fetches data that is then
     * dropped. Callers pass type "day", "week", "month" or "auto", and give begin and end times
     * only with "auto". tag is final because the anonymous observer reads it when the response
     * arrives.
     */
    private void loadPurchaseInfo(String shoesToken, final String tag, String type, String beginTime, String endTime) {
        showLoading("");
        // On the first request of each kind the field is still null, so disposeObserver is passed
        // null.
        BaseHttpObserver.disposeObserver(purchaseInfoObserver);
        purchaseInfoObserver = new BaseHttpObserver<PurchaseInfoBean>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void next(PurchaseInfoBean purchaseInfoBean, int count) {
                // Both charts are fed the same bean fields (date, order and other), so the two
                // charts differ only in the tag sent to the server and in how updateChart2 treats
                // signs.
                if (tag.equals("1")) {
                    updateChart1(purchaseInfoBean.getDate().size(), purchaseInfoBean.getDate(), purchaseInfoBean.getOrder(), purchaseInfoBean.getOther());
                } else if (tag.equals("2")) {
                    updateChart2(purchaseInfoBean.getDate().size(), purchaseInfoBean.getDate(), purchaseInfoBean.getOrder(), purchaseInfoBean.getOther());
                }
            }
        };
        PanelManagerModel.getInstance().getPurchaseInfo(shoesToken, tag, type, beginTime, endTime, purchaseInfoObserver);
    }

    /**
     * Uses the same request pattern as loadPurchaseInfo, but only for chart3, so it takes no tag.
     * The response's date list gives both the x labels and the point count, and its amount list
     * gives the single line's values.
     */
    private void loadDaysReturn(String shoesToken, String type, String beginTime, String endTime) {
        showLoading("");
        BaseHttpObserver.disposeObserver(daysReturnObserver);
        daysReturnObserver = new BaseHttpObserver<DaysReturnBean>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void next(DaysReturnBean daysReturnBean, int count) {
                initChart3Data(daysReturnBean.getDate().size(), daysReturnBean.getDate(), daysReturnBean.getAmount());
            }
        };
        PanelManagerModel.getInstance().getDaysReturn(shoesToken, type, beginTime, endTime, daysReturnObserver);
    }

    /**
     * Fetches the totals once, from onCreate only. No spinner or picker calls this method again,
     * so the text groups keep their first values while the screen stays open.
     */
    private void loadPurchaseSum(String shoesToken) {
        showLoading("");
        BaseHttpObserver.disposeObserver(purchaseSumObserver);
        purchaseSumObserver = new BaseHttpObserver<PurchaseSumBean>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void next(PurchaseSumBean purchaseSumBean, int count) {
                // Counts are set as returned, without parsing. Only amounts go through
                // Float.parseFloat, which throws NullPointerException on a null string and
                // NumberFormatException on a non-numeric one. Such an exception ends this method,
                // so the text views after that point keep their old text.
                tv_purchase.setText(purchaseSumBean.getPurchase().getOrdercount());
                tv_pass.setText("已通过：" + purchaseSumBean.getPurchase().getPass());
                tv_fail.setText("未通过：" + purchaseSumBean.getPurchase().getFail());

                tv_orderReturn.setText(purchaseSumBean.getOrderReturn().getOrdercount());
                String amount = CommonUtils.toAmountString(CommonUtils.round(Float.parseFloat(purchaseSumBean.getOrderReturn().getAmount())));
                // The amount string must contain a ".", or indexOf returns -1 and substring(0, -1)
                // throws StringIndexOutOfBoundsException. Only the part before the dot is grouped,
                // its minus sign kept, and the dot and decimals are added back unchanged. For
                // example, "1234567.80" shows as "1,234,567.80".
                tv_orderReturnAmount.setText("金额：￥" + CommonUtils.formatSignedAmount(amount) + "元");

                tv_inPurchase.setText(purchaseSumBean.getInPurchase().getOrdercount());
                amount = CommonUtils.toAmountString(CommonUtils.round(Float.parseFloat(purchaseSumBean.getInPurchase().getAmount())));
                tv_i_amount.setText("金额：￥" + CommonUtils.formatSignedAmount(amount) + "元");
                tv_i_count.setText("数量：" + purchaseSumBean.getInPurchase().getCount());

                tv_outPurchase.setText(purchaseSumBean.getOutPurchase().getOrdercount());
                // The out-purchase amount and count both pass through Math.abs, so a negative
                // figure shows without its sign. For example, an amount of "-1234.5" is rounded
                // and formatted from 1234.5. The count is shown as a float, so "-3" displays as
                // 3.0.
                amount = CommonUtils.toAmountString(CommonUtils.round(Math.abs(Float.parseFloat(purchaseSumBean.getOutPurchase().getAmount()))));
                tv_o_amount.setText("金额：￥" + CommonUtils.formatSignedAmount(amount) + "元");
                tv_o_count.setText("数量：" + Math.abs(Float.parseFloat(purchaseSumBean.getOutPurchase().getCount())));

                tv_supply.setText(purchaseSumBean.getSupply().getCount());
                // Unlike the out-purchase figures, the amount to pay and the refund keep their
                // sign, since no Math.abs is applied to them.
                amount = CommonUtils.toAmountString(CommonUtils.round(Float.parseFloat(purchaseSumBean.getSupply().getNeedPay())));
                tv_ss_needPay.setText("应付：￥" + CommonUtils.formatSignedAmount(amount) + "元");
                amount = CommonUtils.toAmountString(CommonUtils.round(Float.parseFloat(purchaseSumBean.getSupply().getNeedReceive())));
                tv_ss_needReceive.setText("退款：￥" + CommonUtils.formatSignedAmount(amount) + "元");


            }
        };
        PanelManagerModel.getInstance().getPurchaseSum(shoesToken, purchaseSumObserver);
    }

    /**
     * Fetches the five order-state counts for the pie chart over the chosen period. next reads
     * data items 0 to 4 by position, so item i must be the count for the i-th slice fillPieChart
     * labels. A list with fewer than five items makes get throw IndexOutOfBoundsException.
     */
    private void loadSpreadPurchase(String shoesToken, String type, String beginTime, String endTime) {
        showLoading("");
        BaseHttpObserver.disposeObserver(spreadPurchaseObserver);
        spreadPurchaseObserver = new BaseHttpObserver<SpreadPurchaseBean>() {
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void next(SpreadPurchaseBean spreadPurchaseBean, int count) {
                fillPieChart(spreadPurchaseBean.getData().get(0).getValue(), spreadPurchaseBean.getData().get(1).getValue(),
                        spreadPurchaseBean.getData().get(2).getValue(), spreadPurchaseBean.getData().get(3).getValue(),
                        spreadPurchaseBean.getData().get(4).getValue());
            }
        };
        PanelManagerModel.getInstance().getSpreadPurchase(shoesToken, type, beginTime, endTime, spreadPurchaseObserver);
    }

    /**
     * Sets chart1's fixed look and starts its first load. The left-axis minimum of 0 is also the
     * baseline that updateChart1's fill formatters read, so the filled area reaches down to 0. The
     * value-selected listener does nothing.
     */
    private void initChart1() {
        chart1.setBackgroundColor(Color.WHITE);
        chart1.getDescription().setEnabled(false);  // 图描述(默认在右下角)
        chart1.setTouchEnabled(true);  // 点击数据
        chart1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart1.setDrawGridBackground(false);
        chart1.setDragEnabled(true);
        chart1.setScaleEnabled(true);
        chart1.setPinchZoom(false);  // x轴与y轴分别缩放
        // 设置动画效果
        chart1.animateX(1500);

        YAxis yAxis = chart1.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        Legend legend = chart1.getLegend();
        legend.setForm(Legend.LegendForm.LINE);  // 显示在左下角的类型

        // Type "day" with an empty range matches spinner position 0, so the chart's first contents
        // agree with the spinner's first label.
        loadPurchaseInfo(shoesToken, "1", "day", "", "");
    }

    /**
     * Same setup as initChart1, applied to chart2. The 0 minimum fits updateChart2, which plots
     * absolute values, so every point sits at or above it.
     */
    private void initChart2() {
        chart2.setBackgroundColor(Color.WHITE);
        chart2.getDescription().setEnabled(false);  // 图描述(默认在右下角)
        chart2.setTouchEnabled(true);  // 点击数据
        chart2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart2.setDrawGridBackground(false);
        chart2.setDragEnabled(true);
        chart2.setScaleEnabled(true);
        chart2.setPinchZoom(false);  // x轴与y轴分别缩放
        // 设置动画效果
        chart2.animateX(1500);

        YAxis yAxis = chart2.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        Legend legend = chart2.getLegend();
        legend.setForm(Legend.LegendForm.LINE);  // 显示在左下角的类型

        loadPurchaseInfo(shoesToken, "2", "day", "", "");
    }

    /**
     * Same setup, applied to chart3. Its first load goes through loadDaysReturn instead of
     * loadPurchaseInfo, again with "day" and no range.
     */
    private void initChart3() {
        chart3.setBackgroundColor(Color.WHITE);
        chart3.getDescription().setEnabled(false);  // 图描述(默认在右下角)
        chart3.setTouchEnabled(true);  // 点击数据
        chart3.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart3.setDrawGridBackground(false);
        chart3.setDragEnabled(true);
        chart3.setScaleEnabled(true);
        chart3.setPinchZoom(false);  // x轴与y轴分别缩放
        // 设置动画效果
        chart3.animateX(1500);
        YAxis yAxis = chart3.getAxisLeft();
        yAxis.setAxisMinimum(0f);

        Legend legend = chart3.getLegend();
        legend.setForm(Legend.LegendForm.LINE);  // 显示在左下角的类型
        loadDaysReturn(shoesToken, "day", "", "");
    }


    /**
     * Fills sp_sum with the five period labels and maps each position to a loadSpreadPurchase
     * call. Position 4 only opens sumDatePicker, so the picker must already exist;
     * initSumDatePicker ensures this by calling this method at its end. setSelection(0) leaves the
     * spinner on today.
     */
    private void initSumSpinner() {
        ArrayAdapter<String> sumAdapter = new ArrayAdapter<>(MaterialPanelActivity.this, R.layout.layout_7f0c016c, this.periodOptions);
        sumAdapter.setDropDownViewResource(R.layout.layout_7f0c0169);
        sp_sum.setAdapter(sumAdapter);
        sp_sum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 今天
                        loadSpreadPurchase(shoesToken, "day", "", "");
                        break;
                    case 1: // 本周
                        loadSpreadPurchase(shoesToken, "week", "", "");
                        break;
                    case 2: // 本月
                        loadSpreadPurchase(shoesToken, "month", "", "");
                        break;
                    case 3: // 本年
                        // For this year the type is "auto" with an explicit range, made by joining
                        // the current year to "-01-01" and to "-12-31". The period is therefore
                        // the whole calendar year, not just the part up to today.
                        loadSpreadPurchase(shoesToken, "auto", DateUtils.getCurrentYear() + "-01-01", (DateUtils.getCurrentYear() + "-12-31"));
                        break;
                    case 4:  // 自定义
                        // Nothing is loaded here; the request is sent later from the picker's
                        // onDateSelected. Every argument is built from today's date.
                        sumDatePicker.showWithRange(DateUtils.getCurrentDate("-", "-", ""),
                                DateUtils.getCurrentDate("-", "-", ""),
                                DateUtils.getCurrentDate("-", "-", "") + " 00:00", 0);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_sum.setSelection(0);
    }

    //按照某一时间段，显示一段时间的曲线图
    private void initTrend1Spinner() {
        //期间下拉框
        ArrayAdapter<String> periodAdapter = new ArrayAdapter<>(MaterialPanelActivity.this, R.layout.layout_7f0c016c, this.periodOptions);
        periodAdapter.setDropDownViewResource(R.layout.layout_7f0c0169);
        sp_trend.setAdapter(periodAdapter);
        // Uses the same position mapping as sp_sum, but every request is tagged "1" so its result
        // lands in chart1. Position 4 opens trend1DatePicker, which is built just before this
        // method runs.
        sp_trend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 今天
                        loadPurchaseInfo(shoesToken, "1", "day", "", "");
                        break;
                    case 1: // 本周
                        loadPurchaseInfo(shoesToken, "1", "week", "", "");
                        break;
                    case 2: // 本月
                        loadPurchaseInfo(shoesToken, "1", "month", "", "");
                        break;
                    case 3: // 本年
                        loadPurchaseInfo(shoesToken, "1", "auto", DateUtils.getCurrentYear() + "-01-01", DateUtils.getCurrentYear() + "-12-31");
                        break;
                    case 4:  //自定义
                        trend1DatePicker.showWithRange(DateUtils.getCurrentDate("-", "-", ""), DateUtils.getCurrentDate("-", "-", ""),
                                DateUtils.getCurrentDate("-", "-", "") + " 00:00", 0);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_trend.setSelection(0);
    }

    /**
     * Mirrors initTrend1Spinner with tag "2", so results go to updateChart2 and position 4 opens
     * trend2DatePicker.
     */
    private void initTrend2Spinner() {
        //期间下拉框
        ArrayAdapter<String> periodAdapter = new ArrayAdapter<>(MaterialPanelActivity.this, R.layout.layout_7f0c016c, this.periodOptions);
        periodAdapter.setDropDownViewResource(R.layout.layout_7f0c0169);
        sp_trend2.setAdapter(periodAdapter);

        sp_trend2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 今天
                        loadPurchaseInfo(shoesToken, "2", "day", "", "");
                        break;
                    case 1: // 本周
                        loadPurchaseInfo(shoesToken, "2", "week", "", "");
                        break;
                    case 2: // 本月
                        loadPurchaseInfo(shoesToken, "2", "month", "", "");
                        break;
                    case 3: // 本年
                        loadPurchaseInfo(shoesToken, "2", "auto", DateUtils.getCurrentYear() + "-01-01", DateUtils.getCurrentYear() + "-12-31");
                        break;
                    case 4:  //自定义
                        trend2DatePicker.showWithRange(DateUtils.getCurrentDate("-", "-", ""), DateUtils.getCurrentDate("-", "-", ""),
                                DateUtils.getCurrentDate("-", "-", "") + " 00:00", 0);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_trend2.setSelection(0);
    }

    /**
     * Mirrors the other trend spinners but calls loadDaysReturn, which feeds chart3 and takes no
     * tag.
     */
    private void initTrend3Spinner() {
        //期间下拉框
        ArrayAdapter<String> periodAdapter = new ArrayAdapter<>(MaterialPanelActivity.this, R.layout.layout_7f0c016c, this.periodOptions);
        periodAdapter.setDropDownViewResource(R.layout.layout_7f0c0169);
        sp_trend3.setAdapter(periodAdapter);

        sp_trend3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 今天
                        loadDaysReturn(shoesToken, "day", "", "");
                        break;
                    case 1: // 本周
                        loadDaysReturn(shoesToken, "week", "", "");
                        break;
                    case 2: // 本月
                        loadDaysReturn(shoesToken, "month", "", "");
                        break;
                    case 3: // 本年
                        loadDaysReturn(shoesToken, "auto", DateUtils.getCurrentYear() + "-01-01", DateUtils.getCurrentYear() + "-12-31");
                        break;
                    case 4:  //自定义
                        trend3DatePicker.showWithRange(DateUtils.getCurrentDate("-", "-", ""),
                                DateUtils.getCurrentDate("-", "-", ""),
                                DateUtils.getCurrentDate("-", "-", "") + " 00:00", 0);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_trend3.setSelection(0);
    }


    /**
     * Builds the pie chart's custom-range picker, bounded from a fixed start date up to today's
     * date as computed at this call. It then builds sp_sum, whose position 4 needs this picker. A
     * picked range is always sent as type "auto".
     */
    private void initSumDatePicker() {
        String beginDate = "2020-01-01";
        String endDate = DateUtils.getCurrentDate("-", "-", "");
        sumDatePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                loadSpreadPurchase(shoesToken, "auto", startDate, endDate);
            }
        }, beginDate, endDate, "开始时间", "结束时间");

        sumDatePicker.setDialogCancelable(true);
        sumDatePicker.setScrollLoop(false);
        sumDatePicker.setAnimationEnabled(true);
        initSumSpinner();
    }

    /**
     * Same picker setup, for chart1. A picked range is sent with tag "1" and type "auto", and
     * sp_trend is built afterwards.
     */
    private void initTrend1DatePicker() {
        String beginDate = "2020-01-01";
        String endDate = DateUtils.getCurrentDate("-", "-", "");
        trend1DatePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                loadPurchaseInfo(shoesToken, "1", "auto", startDate, endDate);
            }
        }, beginDate, endDate, "开始时间", "结束时间");

        trend1DatePicker.setDialogCancelable(true);
        trend1DatePicker.setScrollLoop(false);
        trend1DatePicker.setAnimationEnabled(true);
        initTrend1Spinner();
    }

    /**
     * Same picker setup, for chart2. A picked range is sent with tag "2", and sp_trend2 is built
     * afterwards.
     */
    private void initTrend2DatePicker() {
        String beginDate = "2020-01-01";
        String endDate = DateUtils.getCurrentDate("-", "-", "");
        trend2DatePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                loadPurchaseInfo(shoesToken, "2", "auto", startDate, endDate);
            }
        }, beginDate, endDate, "开始时间", "结束时间");

        trend2DatePicker.setDialogCancelable(true);
        trend2DatePicker.setScrollLoop(false);
        trend2DatePicker.setAnimationEnabled(true);
        initTrend2Spinner();
    }

    /**
     * Same picker setup, for chart3. A picked range goes to loadDaysReturn, and sp_trend3 is built
     * afterwards.
     */
    private void initTrend3DatePicker() {
        String beginDate = "2020-01-01";
        String endDate = DateUtils.getCurrentDate("-", "-", "");
        trend3DatePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                loadDaysReturn(shoesToken, "auto", startDate, endDate);
            }
        }, beginDate, endDate, "开始时间", "结束时间");

        trend3DatePicker.setDialogCancelable(true);
        trend3DatePicker.setScrollLoop(false);
        trend3DatePicker.setAnimationEnabled(true);
        initTrend3Spinner();
    }

    /**
     * Rebuilds chart1's two lines from one response. Each point's x is its index, and its y is the
     * parsed order value (first line) or the parsed other value (second line). No data is set on
     * the first call, so the else branch creates, styles and attaches both data sets. Later calls
     * reuse data sets 0 and 1 and only swap their values, so the styling lines take effect only on
     * that first build.
     */
    private void updateChart1(int length, List<String> xValue, List<String> yValue1, List<String> yValue2) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        // length comes from the date list, so each value list must have at least that many items,
        // or get(i) throws. A null or non-numeric value throws and stops the update.
        for (int i = 0; i < length; i++) {
            values.add(new Entry(i, Float.parseFloat(yValue1.get(i))));
            values2.add(new Entry(i, Float.parseFloat(yValue2.get(i))));
        }

        LineDataSet d1;
        LineDataSet d2;
        // The reuse branch casts data sets 0 and 1. This holds because the else branch is the only
        // place that calls setData on chart1, and it always adds exactly two LineDataSets.
        if (chart1.getData() != null && chart1.getData().getDataSetCount() > 0) {
            d1 = (LineDataSet) chart1.getData().getDataSetByIndex(0);
            d1.setValues(values);
            d1.notifyDataSetChanged();

            d2 = (LineDataSet) chart1.getData().getDataSetByIndex(1);
            d2.setValues(values2);
            d2.notifyDataSetChanged();
        } else {  // 第一次初始化
            d1 = new LineDataSet(values, "采购单入库");
            d1.setDrawIcons(false);
            d2 = new LineDataSet(values2, "材料入库");
            d2.setDrawIcons(false);

            // A dash length of 10 with a gap of 0 leaves no gaps, so the line is drawn solid.
            d1.enableDashedLine(10f, 0f, 0f);
            d2.enableDashedLine(10f, 0f, 0f);

            // 设置颜色
            d1.setColor(getResources().getColor(R.color.color_7f06003b));
            d1.setCircleColor(getResources().getColor(R.color.color_7f06017b));
            d1.setCircleHoleColor(getResources().getColor(R.color.color_7f06003b));

            d2.setColor(getResources().getColor(R.color.color_7f060148));
            d2.setCircleColor(getResources().getColor(R.color.color_7f06017b));
            d2.setCircleHoleColor(getResources().getColor(R.color.color_7f060148));

            d1.setLineWidth(2f);
            d1.setCircleRadius(2.6f);
            d1.setDrawCircles(true);
            d1.setDrawCircleHole(true);
            d2.setLineWidth(2f);
            d2.setCircleRadius(2.6f);
            d2.setDrawCircles(true);
            d2.setDrawCircleHole(true);
            d1.setForm(Legend.LegendForm.LINE);
            d1.setFormLineWidth(1f);
            d1.setFormSize(15f);
            d2.setForm(Legend.LegendForm.LINE);
            d2.setFormLineWidth(1f);
            d2.setFormSize(15f);
            d1.setValueTextSize(0f);
            d2.setValueTextSize(0f);
            d1.enableDashedHighlightLine(10f, 5f, 0f);
            d2.enableDashedHighlightLine(10f, 5f, 0f);
            d1.setDrawFilled(true);
            // The fill's lower edge is read from the left-axis minimum at draw time, and
            // initChart1 sets that minimum to 0.
            d1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return chart1.getAxisLeft().getAxisMinimum();
                }
            });
            d2.setDrawFilled(true);
            d2.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return chart1.getAxisLeft().getAxisMinimum();
                }
            });

            // From API level 18 (JELLY_BEAN_MR2) both areas are filled with the same drawable.
            // Below that level they fall back to a plain black fill color.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.drawable_7f0800c7);
                d1.setFillDrawable(drawable);
                d2.setFillDrawable(drawable);

            } else {
                d1.setFillColor(Color.BLACK);
                d2.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            sets.add(d1);
            sets.add(d2);
            LineData data = new LineData(sets);//构造一个LineData 将ListDataSets放入
            chart1.setData(data);
            d1.notifyDataSetChanged();
            d2.notifyDataSetChanged();
        }
        // notifyDataChanged makes the LineData recompute its min and max from the new values.
        // chart1.notifyDataSetChanged then recalculates the axes and legend, and invalidate
        // redraws. Without these calls the chart would keep the old ranges.
        chart1.getData().notifyDataChanged();
        chart1.notifyDataSetChanged(); //刷新数据
        chart1.invalidate();
        // This axis setup runs on every update, so the x labels always come from the latest
        // response's date list. The right axis is hidden, so only the zero-based left axis shows.
        XAxis xAxisV = chart1.getXAxis();
        xAxisV.enableGridDashedLine(10f, 10f, 0f);
        xAxisV.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Each entry's x is its list index, so x = i shows the label xValue.get(i). For example, x
        // = 2 shows the third date.
        xAxisV.setValueFormatter(new IndexAxisValueFormatter(xValue));

        YAxis leftAxis = chart1.getAxisLeft();
        YAxis rightAxis = chart1.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    /**
     * Same flow as updateChart1, applied to chart2, with one change: each value goes through
     * Math.abs, so a server value of "-12" is plotted at 12.
     */
    private void updateChart2(int length, List<String> xValue, List<String> yValue1, List<String> yValue2) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        for (int i = 0; i < length; i++) {
            values.add(new Entry(i, Math.abs(Float.parseFloat(yValue1.get(i)))));
            values2.add(new Entry(i, Math.abs(Float.parseFloat(yValue2.get(i)))));
        }

        LineDataSet d1;
        LineDataSet d2;
        if (chart2.getData() != null && chart2.getData().getDataSetCount() > 0) {
            d1 = (LineDataSet) chart2.getData().getDataSetByIndex(0);
            d1.setValues(values);
            d1.notifyDataSetChanged();

            d2 = (LineDataSet) chart2.getData().getDataSetByIndex(1);
            d2.setValues(values2);
            d2.notifyDataSetChanged();
        } else {  // 第一次初始化
            d1 = new LineDataSet(values, "领料出库");
            d1.setDrawIcons(false);
            d2 = new LineDataSet(values2, "退货出库");
            d2.setDrawIcons(false);

            d1.enableDashedLine(10f, 0f, 0f);
            d2.enableDashedLine(10f, 0f, 0f);

            // 设置颜色
            d1.setColor(getResources().getColor(R.color.color_7f06003b));
            d1.setCircleColor(getResources().getColor(R.color.color_7f06017b));
            d1.setCircleHoleColor(getResources().getColor(R.color.color_7f06003b));

            d2.setColor(getResources().getColor(R.color.color_7f060148));
            d2.setCircleColor(getResources().getColor(R.color.color_7f06017b));
            d2.setCircleHoleColor(getResources().getColor(R.color.color_7f060148));

            d1.setLineWidth(2f);
            d1.setCircleRadius(2.6f);
            d1.setDrawCircles(true);
            d1.setDrawCircleHole(true);
            d2.setLineWidth(2f);
            d2.setCircleRadius(2.6f);
            d2.setDrawCircles(true);
            d2.setDrawCircleHole(true);
            d1.setForm(Legend.LegendForm.LINE);
            d1.setFormLineWidth(1f);
            d1.setFormSize(15f);
            d2.setForm(Legend.LegendForm.LINE);
            d2.setFormLineWidth(1f);
            d2.setFormSize(15f);
            d1.setValueTextSize(0f);
            d2.setValueTextSize(0f);
            d1.enableDashedHighlightLine(10f, 5f, 0f);
            d2.enableDashedHighlightLine(10f, 5f, 0f);
            d1.setDrawFilled(true);
            d1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return chart2.getAxisLeft().getAxisMinimum();
                }
            });
            d2.setDrawFilled(true);
            d2.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return chart2.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.drawable_7f0800c7);
                d1.setFillDrawable(drawable);
                d2.setFillDrawable(drawable);

            } else {
                d1.setFillColor(Color.BLACK);
                d2.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            sets.add(d1);
            sets.add(d2);
            LineData data = new LineData(sets);//构造一个LineData 将ListDataSets放入
            chart2.setData(data);
            d1.notifyDataSetChanged();
            d2.notifyDataSetChanged();
        }
        chart2.getData().notifyDataChanged();
        chart2.notifyDataSetChanged(); //刷新数据
        chart2.invalidate();
        XAxis xAxisV = chart2.getXAxis();
        xAxisV.enableGridDashedLine(10f, 10f, 0f);
        xAxisV.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisV.setValueFormatter(new IndexAxisValueFormatter(xValue));

        YAxis leftAxis = chart2.getAxisLeft();
        YAxis rightAxis = chart2.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    /**
     * Single-line version of updateChart1, applied to chart3. On reuse only data set 0 is read,
     * which holds because the else branch attaches exactly one set. d1.notifyDataSetChanged is
     * called after the branch, so it covers both the reuse path and the first build.
     */
    private void initChart3Data(int length, List<String> xValue, List<String> yValue1) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // Each amount is parsed as-is and keeps its sign, unlike updateChart2.
            values.add(new Entry(i, Float.parseFloat(yValue1.get(i))));
        }
        LineDataSet d1;
        if (chart3.getData() != null && chart3.getData().getDataSetCount() > 0) {
            d1 = (LineDataSet) chart3.getData().getDataSetByIndex(0);
            d1.setValues(values);
        } else {  // 第一次初始化
            d1 = new LineDataSet(values, "采购单入库");
            d1.setDrawIcons(false);

            d1.enableDashedLine(10f, 0f, 0f);

            // 设置颜色
            d1.setColor(getResources().getColor(R.color.color_7f06003b));
            d1.setCircleColor(getResources().getColor(R.color.color_7f06017b));
            d1.setCircleHoleColor(getResources().getColor(R.color.color_7f06003b));

            d1.setLineWidth(2f);
            d1.setCircleRadius(2.6f);
            d1.setDrawCircles(true);
            d1.setDrawCircleHole(true);
            d1.setForm(Legend.LegendForm.LINE);
            d1.setFormLineWidth(1f);
            d1.setFormSize(15f);
            d1.setValueTextSize(0f);
            d1.enableDashedHighlightLine(10f, 5f, 0f);
            d1.setDrawFilled(true);
            d1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return chart2.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.drawable_7f0800c7);
                d1.setFillDrawable(drawable);
            } else {
                d1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            sets.add(d1);
            LineData data = new LineData(sets);//构造一个LineData 将ListDataSets放入
            chart3.setData(data);
        }
        d1.notifyDataSetChanged();
        chart3.getData().notifyDataChanged();
        chart3.notifyDataSetChanged(); //刷新数据
        chart3.invalidate();
        XAxis xAxisV = chart3.getXAxis();
        xAxisV.enableGridDashedLine(10f, 10f, 0f);
        xAxisV.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisV.setValueFormatter(new IndexAxisValueFormatter(xValue));

        YAxis leftAxis = chart3.getAxisLeft();
        YAxis rightAxis = chart3.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

    }


    /**
     * Redraws the pie from scratch on every call, building a new PieData each time instead of
     * reusing one as the line charts do. The five values are boxed Floats, so a null one throws
     * NullPointerException when it is unboxed in the zero test. The non-short-circuit & unboxes
     * and compares all five even after one turns out non-zero.
     */
    public void fillPieChart(Float v1, Float v2, Float v3, Float v4, Float v5) {
        pieChart_order.setNoDataText("暂无信息");
        pieChart_order.setNoDataTextColor(getResources().getColor(R.color.color_7f060180));
        //权重值为0时显示暂无信息，设置成1时有信息显示
        if (v1 == 0 & v2 == 0 & v3 == 0 & v4 == 0 & v5 == 0) {
            v1 = 1f;
            v2 = 1f;
            v3 = 1f;
            v4 = 1f;
            v5 = 1f;
        }

        // Slice order fixes the meaning of each argument: v1 not passed, v2 pending review, v3
        // passed review, v4 partly received, v5 received. This matches data items 0 to 4 in
        // loadSpreadPurchase.
        PieEntry entry1 = new PieEntry(v1, "未通过");
        PieEntry entry2 = new PieEntry(v2, "待审核");
        PieEntry entry3 = new PieEntry(v3, "审核通过");
        PieEntry entry4 = new PieEntry(v4, "部分入库");
        PieEntry entry5 = new PieEntry(v5, "已入库");

        //pieEntries是一个PieEntry类型的list
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(entry1);
        pieEntries.add(entry2);
        pieEntries.add(entry3);
        pieEntries.add(entry4);
        pieEntries.add(entry5);

        PieDataSet dataSet = new PieDataSet(pieEntries, "");

        // Colors are applied by position, so the i-th color paints the i-th entry above.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_7f060148));
        colors.add(getResources().getColor(R.color.color_7f06013f));
        colors.add(getResources().getColor(R.color.color_7f06003d));
        colors.add(getResources().getColor(R.color.color_7f06017f));
        colors.add(getResources().getColor(R.color.color_7f060097));


        //饼图数据
        dataSet.setColors(colors);

        // Both value positions are outside the slice, so the percentages sit outside the pie.
        // Their connector lines have two segments, whose lengths are set by the part-1 and part-2
        // calls below.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.5f);

        // With percent values on, each slice shows its share of the total. For example, counts of
        // 3, 1, 0, 0 and 0 show the first two slices as 75% and 25%.
        pieChart_order.setUsePercentValues(true);

        //设置了饼状图个数据集
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.color_7f060033));
        pieChart_order.setData(data);

        Description description = new Description();
        description.setText("");
        pieChart_order.setDescription(description);

        // The legend and the entry labels are both off, so the slice names set above are not
        // drawn; the slices are told apart by color and percentage.
        pieChart_order.getLegend().setEnabled(false);
        pieChart_order.setHoleRadius(50f);
        pieChart_order.setTransparentCircleRadius(30f);
        pieChart_order.setTransparentCircleColor(Color.WHITE);
        pieChart_order.setTransparentCircleAlpha(110);
        //饼图上的小字显示
        pieChart_order.setDrawEntryLabels(false);
        // animateXY replays the 1000 ms draw-in on each call, so every period change animates the
        // pie.
        pieChart_order.animateXY(1000, 1000);
        pieChart_order.invalidate();

    }

    /**
     * Closes this screen with finish(). Its public signature with a single View parameter is the
     * form Android requires for a method named in a layout's onClick attribute.
     */
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.id_7f0904e4)
    public void state__1() {
    }

    /**
     * Each click handler from here on is bound by ButterKnife to one view id and opens a list
     * screen with a plain Intent that carries no extras.
     */
    @OnClick(R.id.id_7f0904e1)
    public void state_2() {
        // 材料采购单
        Intent state0 = new Intent(MaterialPanelActivity.this, MaterialOrderListActivity.class);
        startActivity(state0);
    }

    @OnClick(R.id.id_7f0904df)
    public void state_0() {
        // 采购单退货
        Intent state = new Intent(MaterialPanelActivity.this, MaterialReturnListActivity.class);
        startActivity(state);
    }

    @OnClick(R.id.id_7f0904e0)
    public void state_1() {
        // 材料入库单
        Intent state2 = new Intent(MaterialPanelActivity.this, MaterialInListActivity.class);
        startActivity(state2);
    }

    @OnClick(R.id.id_7f0904e2)
    public void state_3() {
        // 领料出库单
        Intent state3 = new Intent(MaterialPanelActivity.this, ReceiveOutListActivity.class);
        startActivity(state3);
    }

    @OnClick(R.id.id_7f0904e3)
    public void state_4() {
        // Opens the supply list screen, again with no extras.
        Intent state5 = new Intent(MaterialPanelActivity.this, SupplyListActivity.class);
        startActivity(state5);
    }
}
