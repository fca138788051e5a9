/*
 * Shows a production dashboard: a header of totals, a pie of completed against uncompleted, a bar
 * chart of output per period, and a grouped bar chart of completed and uncompleted counts per
 * product. onCreate reads a saved token and starts the totals and pie requests. It then builds a
 * date picker and a spinner for each bar chart and styles both charts. Choosing a spinner entry or
 * picking a date range reissues the matching request through PanelManagerModel. Each request kind
 * keeps its observer in a field, so the previous one is disposed before a new one starts, and
 * onDestroy disposes all four. The show methods draw the results and rely on the x-axis fields set
 * during chart setup.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysMeterBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.MeterSumBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.ProductsMeterBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadMeterBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.PanelManagerModel;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PanelDataActivity2 extends BaseActivity {
    /**
     * One observer field per request kind. Each load method replaces only its own field, and
     * onDestroy disposes all four.
     */
    private BaseHttpObserver<MeterSumBean> meterSumObserver;
    private BaseHttpObserver<SpreadMeterBean> spreadMeterObserver;
    private BaseHttpObserver<DaysMeterBean> daysMeterObserver;
    private BaseHttpObserver<ProductsMeterBean> productsMeterObserver;
    /**
     * Read once in onCreate from shared preferences under "shoes_token", null if absent, and
     * passed unchanged to every request.
     */
    private String token;
    /**
     * Positions 0 to 4 match the switch cases in both spinner listeners: day, week, month, current
     * year, custom range. Reordering the labels changes which request each entry fires.
     */
    private String[] timeRangeLabels = {"今日", "本周", "本月", "本年", "自定义"};

    @BindView(R.id.chart2)
    BarChart chart2; // 天统计
    /**
     * Assigned in setupChart2 and used by showDaysBarChart for label count, spacing and the label
     * formatter.
     */
    private XAxis xAxis2;
    /**
     * Opened by position 4 of sp_account_order. The range picked in it feeds loadDaysMeter.
     */
    private CalendarPickerDialog orderDatePicker;
    @BindView(R.id.sp_account_order)
    ReSpinner sp_account_order; // 下拉选框
    @BindView(R.id.chart3)
    BarChart chart3; // 产品统计
    /**
     * Assigned in setupChart3 and used by showProductsBarChart to set the axis range, spacing and
     * centred labels.
     */
    private XAxis xAxis3;
    /**
     * Opened by position 4 of sp_account_other. The range picked in it feeds loadProductsMeter.
     */
    private CalendarPickerDialog otherDatePicker;
    @BindView(R.id.sp_account_other)
    ReSpinner sp_account_other; // 下拉选框
    @BindView(R.id.tv_sumComplete)
    TextView tv_sumComplete; // 产量
    @BindView(R.id.tv_sumOrder)
    TextView tv_sumOrder; // 总订货量
    @BindView(R.id.tv_sumNotComplete)
    TextView tv_sumNotComplete;
    @BindView(R.id.pieChart_order)
    PieChart pieChart_order; // 饼图

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the window content.
        setContentView(R.layout.layout_7f0c00a2);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // The totals and pie requests take no time range, so they start only here; the pie gets an
        // empty search date.
        loadMeterSum(token);
        loadSpreadMeter(token, "");
        // Each picker setup builds its spinner at the end, so the spinner's custom case always
        // finds a picker. Chart setup comes next and assigns the x-axis fields that the bar
        // drawing methods use.
        setupOrderDatePicker();
        setupChart2();
        setupOtherDatePicker();
        setupChart3();
    }

    private void loadDaysMeter(String token, String type, String startTime, String endTime) {
        // The loading indicator is shown at start and dismissed only in complete(). error() shows
        // the exception text as a toast.
        showLoading("");
        // The previous days observer is passed to disposeObserver before the field is replaced, so
        // each range change keeps only the newest request's observer.
        BaseHttpObserver.disposeObserver(daysMeterObserver);
        daysMeterObserver = new BaseHttpObserver<DaysMeterBean>() {
            @Override
            public void next(DaysMeterBean daysMeterBean, int count) {
                // Product names become the x labels and data the bar heights, drawn as one series
                // with the given title and colour.
                showDaysBarChart(daysMeterBean.getProduct(), daysMeterBean.getData(), "产量", getResources().getColor(R.color.color_7f06003d));
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        PanelManagerModel.getInstance().getDaysMeter(token, type, startTime, endTime, daysMeterObserver);
    }

    private void loadProductsMeter(String token, String type, String startTime, String endTime) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productsMeterObserver);
        productsMeterObserver = new BaseHttpObserver<ProductsMeterBean>() {
            @Override
            public void next(ProductsMeterBean productsMeterBean, int count) {
                // LinkedHashMap keeps insertion order, so the completed series is first and the
                // uncompleted series second. showProductsBarChart pairs the series with its colour
                // list in that order.
                LinkedHashMap<String, List<String>> dataMap = new LinkedHashMap<>();
                dataMap.put("已完成", productsMeterBean.getComplete());
                dataMap.put("未完成", productsMeterBean.getUnComplete());
                showProductsBarChart(productsMeterBean.getProduct(), dataMap);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        PanelManagerModel.getInstance().getProductsMeter(token, type, startTime, endTime, productsMeterObserver);
    }

    private void loadMeterSum(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(meterSumObserver);
        meterSumObserver = new BaseHttpObserver<MeterSumBean>() {
            @Override
            public void next(MeterSumBean meterSumBean, int count) {
                // The total output goes into tv_sumComplete as the formatted number alone. The
                // other two views get labelled text followed by a unit.
                String sumOutput = CommonUtils.format(meterSumBean.getSumOutput());
                tv_sumComplete.setText(sumOutput);

                String sumOrder = CommonUtils.format(meterSumBean.getSumOrder());
                tv_sumOrder.setText("总订货量：" + sumOrder + "双");

                String sumComplete = CommonUtils.format(meterSumBean.getSumComplete());
                // Completed and not-completed totals share one text view.
                String sumNotComplete = CommonUtils.format(meterSumBean.getSumNotComplete());
                tv_sumNotComplete.setText("已生产量：" + sumComplete + "双    待生产量：" + sumNotComplete + "双");
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        PanelManagerModel.getInstance().getMeterSum(token, meterSumObserver);
    }

    private void loadSpreadMeter(String token, String searchDate) {
        showLoading("");
        BaseHttpObserver.disposeObserver(spreadMeterObserver);
        spreadMeterObserver = new BaseHttpObserver<SpreadMeterBean>() {
            @Override
            public void next(SpreadMeterBean spreadMeterBean, int count) {
                // The list is read by position: entry 0 is the completed value and entry 1 the
                // uncompleted one. It must hold at least two entries in that order.
                SpreadMeterBean.DataBean completeData = spreadMeterBean.getData().get(0);
                Float completeRatio = completeData.getValue();
                SpreadMeterBean.DataBean unCompleteRatio = spreadMeterBean.getData().get(1);
                Float notcompleted = unCompleteRatio.getValue();
                showOrderPie(completeRatio, notcompleted);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        PanelManagerModel.getInstance().getSpreadMeter(token, searchDate, spreadMeterObserver);
    }

    private void setupChart2() {
        // Styles the per-period chart: white background, no grid background, shadows or borders, x
        // labels at the bottom, and the legend below the chart on the left.
        chart2.setBackgroundColor(Color.WHITE);
        chart2.setDrawGridBackground(false);
        chart2.setDrawBarShadow(false);
        chart2.setHighlightFullBarEnabled(false);
        chart2.setDrawBorders(false);
        xAxis2 = chart2.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart2.getAxisLeft();
        YAxis rightAxis = chart2.getAxisRight();
        // A zero minimum keeps bars on the baseline instead of letting the axis start at the
        // smallest value.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
        // 图列说明
        Legend l = chart2.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // 右下角说明文字
        Description description = new Description();
        description.setEnabled(false);
        chart2.setDescription(description);

        xAxis2.setDrawAxisLine(false); // 隐藏x轴原始轴线
        leftAxis.setDrawAxisLine(false); // 隐藏y轴线
        rightAxis.setDrawAxisLine(false); // 隐藏y轴线

        // 隐藏y轴的间隔线和不显示刻度
        rightAxis.setEnabled(false);
        xAxis2.setDrawGridLines(false);
        // The right axis is turned off just above, so only the left axis shows a scale.
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        // Loads the day range right after styling, so the chart gets data without any user action.
        loadDaysMeter(token, "day", "", "");
    }

    /**
     * Styles chart3 the same way as chart2, but starts no request. chart3 gets data only from the
     * other spinner's listener or its date picker.
     */
    private void setupChart3() {
        chart3.setBackgroundColor(Color.WHITE);
        chart3.setDrawGridBackground(false);
        chart3.setDrawBarShadow(false);
        chart3.setHighlightFullBarEnabled(false);
        chart3.setDrawBorders(false);
        xAxis3 = chart3.getXAxis();
        xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart3.getAxisLeft();
        YAxis rightAxis = chart3.getAxisRight();
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
        // 图列说明
        Legend l = chart3.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // 右下角说明文字
        Description description = new Description();
        description.setEnabled(false);
        chart3.setDescription(description);

        xAxis3.setDrawAxisLine(false); // 隐藏x轴原始轴线
        leftAxis.setDrawAxisLine(false); // 隐藏y轴线
        rightAxis.setDrawAxisLine(false); // 隐藏y轴线

        // 隐藏y轴的间隔线和不显示刻度
        rightAxis.setEnabled(false);
        xAxis3.setDrawGridLines(false);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    private void setupOrderSpinner() {
        // Both spinners share the label array and the same item and drop-down layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(PanelDataActivity2.this, R.layout.layout_7f0c016c, timeRangeLabels);
        adapter.setDropDownViewResource(R.layout.layout_7f0c0169);
        sp_account_order.setAdapter(adapter);
        sp_account_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 send only a type string with empty dates. Position 3 sends
                // "auto" with January 1 and December 31 of the current year. Position 4 loads
                // nothing itself; it opens the picker, whose listener loads the chosen range.
                switch (position) {
                case 0: // 今日
                    loadDaysMeter(token, "day", "", "");
                    break;
                case 1: // 本周
                    loadDaysMeter(token, "week", "", "");
                    break;
                case 2: // 本月
                    loadDaysMeter(token, "month", "", "");
                    break;
                case 3: // 本年
                    loadDaysMeter(token, "auto", DateUtils.getCurrentYear() + "-01-01", DateUtils.getCurrentYear() + "-12-31");
                    break;
                case 4: // 自定义
                    // The picker opens with today's date in the first two arguments and today at
                    // 00:00 in the third.
                    orderDatePicker.showWithRange(DateUtils.getCurrentDate("-", "-", ""), DateUtils.getCurrentDate("-", "-", ""), DateUtils.getCurrentDate("-", "-", "") + " 00:00", 0);
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Starts the spinner on the first entry, the day range.
        sp_account_order.setSelection(0);
    }

    private void setupOtherSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(PanelDataActivity2.this, R.layout.layout_7f0c016c, timeRangeLabels);
        adapter.setDropDownViewResource(R.layout.layout_7f0c0169);
        sp_account_other.setAdapter(adapter);
        sp_account_other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same position mapping as the order spinner, but every case calls
                // loadProductsMeter and so refreshes chart3.
                switch (position) {
                case 0: // 今日
                    loadProductsMeter(token, "day", "", "");
                    break;
                case 1: // 本周
                    loadProductsMeter(token, "week", "", "");
                    break;
                case 2: // 本月
                    loadProductsMeter(token, "month", "", "");
                    break;
                case 3: // 本年
                    loadProductsMeter(token, "auto", DateUtils.getCurrentYear() + "-01-01", DateUtils.getCurrentYear() + "-12-31");
                    break;
                case 4: // 自定义
                    otherDatePicker.showWithRange(DateUtils.getCurrentDate("-", "-", ""), DateUtils.getCurrentDate("-", "-", ""), DateUtils.getCurrentDate("-", "-", "") + " 00:00", 0);
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        sp_account_other.setSelection(0);
    }

    private void setupOrderDatePicker() {
        String today = DateUtils.getCurrentDate("-", "-", "");
        // The picker returns begin and end strings, which are sent with type "auto" as an explicit
        // range.
        orderDatePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String orderTimeBegin, String orderTimeEnd) {
                loadDaysMeter(token, "auto", orderTimeBegin, orderTimeEnd);
            }
        }, "2020-01-01", today, "开始时间", "结束时间");
        orderDatePicker.setDialogCancelable(true);
        // Time selection is off, so only dates are picked.
        orderDatePicker.setShowTime(false);
        orderDatePicker.setScrollLoop(true);
        // Built last, so the listener's custom case can rely on orderDatePicker being set.
        setupOrderSpinner();
    }

    private void setupOtherDatePicker() {
        String today = DateUtils.getCurrentDate("-", "-", "");
        otherDatePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String orderTimeBegin, String orderTimeEnd) {
                loadProductsMeter(token, "auto", orderTimeBegin, orderTimeEnd);
            }
        }, "2020-01-01", today, "开始时间", "结束时间");
        otherDatePicker.setDialogCancelable(true);
        otherDatePicker.setShowTime(false);
        otherDatePicker.setScrollLoop(true);
        // Built last, so the listener's custom case can rely on otherDatePicker being set.
        setupOtherSpinner();
    }

    /**
     * Draws completed against uncompleted as a two-slice pie. Percent values are on and a
     * PercentFormatter is used, so each slice shows its share of the sum: 30 and 70 show as 30%
     * and 70%.
     */
    public void showOrderPie(Float completeRatio, Float notcompleted) {
        pieChart_order.setNoDataText("暂无信息"); // 无数据时的提示文字
        pieChart_order.setNoDataTextColor(getResources().getColor(R.color.color_7f060180)); // 无数据时的提示文字颜色
        float notcompletedF = 0;
        float completeRatioF = 0;

        // 两项都为0时按各占一半显示
        boolean bothZero = (completeRatio == 0 & notcompleted == 0);
        // Two zeros would give an empty pie, so both become 1, which draws 50% and 50%.
        if (bothZero) {
            completeRatio = 1.0f;
            notcompleted = 1.0f;
            completeRatioF = completeRatio;
            notcompletedF = notcompleted;
        } else {
            completeRatioF = completeRatio;
            notcompletedF = notcompleted;
        }

        PieEntry completed_1 = new PieEntry(completeRatioF, "已完成");
        PieEntry notcompleted_3 = new PieEntry(notcompletedF, "未完成");
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(completed_1);
        entries.add(notcompleted_3);
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>(); // 设置饼状Item颜色
        // Colours follow entry order: the first for completed, the second for uncompleted.
        colors.add(getResources().getColor(R.color.color_7f06003d));
        colors.add(getResources().getColor(R.color.color_7f06017f));
        pieDataSet.setColors(colors);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//值的位置
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//name的位置
        // Slice values sit outside the slices, joined to them by a leader line in two parts of 0.5
        // each.
        pieDataSet.setValueLinePart1Length(0.5f);
        pieDataSet.setValueLinePart2Length(0.5f);

        pieChart_order.setUsePercentValues(true);
        ChartData<IPieDataSet> pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);//字大小
        pieData.setValueTextColor(getResources().getColor(R.color.color_7f060033));
        pieChart_order.setData((PieData) pieData);

        Description description = new Description();
        description.setText("");
        pieChart_order.setDescription(description);
        pieChart_order.getLegend().setEnabled(false);
        pieChart_order.setHoleRadius(50f);
        pieChart_order.setTransparentCircleRadius(30f);
        pieChart_order.setTransparentCircleColor(Color.WHITE);
        pieChart_order.setTransparentCircleAlpha(110);
        // Entry labels and the legend are hidden, so the percentages are the only text on the
        // chart.
        pieChart_order.setDrawEntryLabels(false);
        pieChart_order.animateXY(1000,1000);
        pieChart_order.invalidate();
    }

    public void showDaysBarChart(List<String> xValues, List<String> yValues, String title, int colour) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // 计算柱状图y轴数据
        for (int i = 0; i < xValues.size(); i++) {
            // One bar per x label, with index i as the x position and the i-th y string parsed as
            // its height. yValues needs at least as many entries as xValues, and each must parse
            // as a float.
            barEntries.add(new BarEntry(i, Float.parseFloat(yValues.get(i))));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, title);
        barDataSet.setColor(colour);
        xAxis2.setLabelCount(8);
        xAxis2.setGranularityEnabled(true); // 設置最小间隔
        // A granularity of 2 keeps adjacent labels at least two indices apart, so with many
        // periods only every other label shows.
        xAxis2.setGranularity(2f); // 設置最小间隔

        // 先还原缩放，再按每屏8个计算缩放比例
        chart2.zoom(-chart2.getViewPortHandler().getScaleX(), 1f, 0f, 0f);
        // The zoom factor is the period count over eight and is recomputed on every response: 16
        // periods give 2.0 and 4 periods give 0.5.
        float chartScalNumber = xValues.size() / 8f;
        chart2.zoom(chartScalNumber, 1f, 0f, 0f);

        xAxis2.setAxisLineWidth(10f);
        xAxis2.setGridLineWidth(1f); // 最小刻度间隔1 最小显示间隔为1 不然刻度线重叠显示
        // IndexAxisValueFormatter maps each integer x position back to its entry in xValues, which
        // is why the bars use indices as x.
        xAxis2.setValueFormatter(new IndexAxisValueFormatter(xValues));

        BarData data = new BarData(barDataSet);
        chart2.setData(data);
    }

    public void showProductsBarChart(List<String> xValues, LinkedHashMap<String, List<String>> dataMap) {
        // Two colours, taken in series order, so dataMap must hold no more than two series.
        List<Integer> colors = Arrays.asList(getResources().getColor(R.color.color_7f06017f), getResources().getColor(R.color.color_7f060141));

        List<IBarDataSet> dataSets = new ArrayList<>();
        int index = 0;
        // Each map entry becomes one data set, with its key as the legend label and its values
        // parsed as floats at x positions 0, 1, 2 and so on.
        for (Map.Entry<String, List<String>> item : dataMap.entrySet()) {
            String yValues = item.getKey();
            List<String> values = item.getValue();
            List<BarEntry> bars = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                bars.add(new BarEntry(i, Float.parseFloat(values.get(i))));
            }
            BarDataSet dataSet = new BarDataSet(bars, yValues);
            dataSet.setColor(colors.get(index));
            dataSets.add(dataSet);
            index++;
        }

        xAxis3.setLabelCount(5);
        // 先还原缩放，再按每屏5个计算缩放比例
        chart3.zoom(-chart3.getViewPortHandler().getScaleX(), 1f, 0f, 0f);
        // The zoom factor is the product count over five, so 10 products give 2.0.
        float chartScalNumber = xValues.size() / 5f;
        chart3.zoom(chartScalNumber, 1f, 0f, 0f);
        xAxis3.setGridLineWidth(1f);
        xAxis3.setGranularityEnabled(true); // 設置最小间隔
        xAxis3.setGranularity(1f); // 設置最小间隔
        xAxis3.setValueFormatter(new IndexAxisValueFormatter(xValues));
        xAxis3.setAxisMinimum(0);
        // The axis runs from 0 to the product count, so each group gets one unit and the centred
        // labels fall under their groups.
        xAxis3.setAxisMaximum(xValues.size());
        xAxis3.setCenterAxisLabels(true);

        BarData dataBar = new BarData(dataSets);
        // 分组显示
        dataBar.setBarWidth(0.7f / dataMap.size());
        // With two series each bar is 0.7 / 2 = 0.35 wide. groupBars starts at x 0 with a group
        // space of 0.3 and no bar space, so each group is 0.3 + 2 × 0.35 = 1.0 wide, which matches
        // the one-unit slots on the axis.
        dataBar.groupBars(0.0f, 0.3f, 0.0f);
        chart3.setData(dataBar);
    }

    /**
     * Closes the activity. It takes a View so it can act as a click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Every observer is disposed before super.onDestroy, so no request callback is left
        // running for views that are going away.
        BaseHttpObserver.disposeObserver(meterSumObserver);
        BaseHttpObserver.disposeObserver(spreadMeterObserver);
        BaseHttpObserver.disposeObserver(daysMeterObserver);
        BaseHttpObserver.disposeObserver(productsMeterObserver);
        super.onDestroy();
    }
}
