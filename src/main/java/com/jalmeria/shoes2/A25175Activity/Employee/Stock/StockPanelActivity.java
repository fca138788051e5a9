/*
 * Shows an employee stock dashboard: header totals for stock, stock changes and total in and out
 * units; a bar chart of stock per product; a grouped chart of inbound against outbound per
 * product; and a grouped chart of ordered, sent and unsent quantities per product over a period
 * picked in a spinner. onCreate reads the saved token and starts each load. Each load method shows
 * the loader, disposes its previous observer and asks PanelManagerModel for data; its next
 * callback passes the string lists to a show method that turns them into MPAndroidChart bar
 * entries. The init methods set the cached X axis fields that the show methods later restyle, and
 * onDestroy disposes every observer.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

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
import com.jalmeria.shoes2.A25175Bean.PanelData.OrderSendnfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StateStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StockInfoBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.PanelManagerModel;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;
import com.jalmeria.shoes2.R;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StockPanelActivity extends BaseActivity {

    @BindView(R.id.chart2)
    BarChart chart2;
    @BindView(R.id.chart3)
    BarChart chart3;
    /**
     * X axes cached by the init methods so each show method can reset label count, granularity and
     * formatter whenever new data arrives.
     */
    private XAxis chart2XAxis;
    private XAxis chart3XAxis;
    private XAxis chart4XAxis;
    /**
     * Spinner labels for today, this week, this month, this year and custom; the index in this
     * array is the case number handled in setupPeriodSpinner.
     */
    private String[] periodNames = new String[]{"今日", "本周", "本月", "本年", "自定义"};
    @BindView(R.id.sp_account_other2)
    ReSpinner sp_account_other2;
    private CalendarPickerDialog rangePicker;

    /**
     * Read once in onCreate from shared preferences under shoes_token, with null as the default
     * when the key is absent, and passed unchanged to every request.
     */
    private String token;
    /**
     * Range picker for the custom period; a chosen range reloads chart4 as type auto with explicit
     * start and end.
     */
    private CalendarPickerDialog customDatePicker;
    /**
     * One observer per request kind; each is replaced when its request is reloaded and disposed in
     * onDestroy.
     */
    private BaseHttpObserver<StateStockBean> stateStockObserver;
    private BaseHttpObserver<ProductStockBean> productStockObserver;
    private BaseHttpObserver<StockInfoBean> stockInfoObserver;
    private BaseHttpObserver<OrderSendnfoBean> orderSendInfoObserver;
    private BaseHttpObserver<SpreadStockBean> spreadStockObserver;
    private CalendarPickerDialog monthPicker;
    private CalendarPickerDialog startDatePicker;
    private CalendarPickerDialog endDatePicker;
    @BindView(R.id.chart4)
    BarChart chart4;
    @BindView(R.id.tv_sumComplete)
    TextView tv_sumComplete;
    @BindView(R.id.tv_sumOrder)
    TextView tv_sumOrder;
    @BindView(R.id.pieChart_order)
    PieChart pieChart_order;
    @BindView(R.id.tv_sumNotComplete)
    TextView tv_sumNotComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_panel);
        // Binding must come before any chart or text view is touched, because the init methods
        // below read the bound fields.
        ButterKnife.bind(this);

        SpUtils spUtils = SpUtils.getInstance(this);
        // Fetched before any load call, since every request sends this token.
        token = spUtils.getString("shoes_token", null);

        // Fills the three header text views from the summary request.
        loadStateStock(token);

        initChart2();

        // Creates customDatePicker before the spinner is wired, because the spinner's custom case
        // calls it.
        setupDatePickers();

        initChart3();

        initChart4();

    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending responses from reaching callbacks that would update
        // views of a finished activity.
        BaseHttpObserver.disposeObserver(stateStockObserver);
        BaseHttpObserver.disposeObserver(productStockObserver);
        BaseHttpObserver.disposeObserver(stockInfoObserver);
        BaseHttpObserver.disposeObserver(orderSendInfoObserver);
        BaseHttpObserver.disposeObserver(spreadStockObserver);
        super.onDestroy();
    }

    /**
     * Builds the custom-range picker, bounded from 2020-01-01 to today, and then wires the period
     * spinner.
     */
    private void setupDatePickers() {
        String currentDate = DateUtils.getCurrentDate("-", "-", "");

        customDatePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // A custom range is always sent as type auto with explicit start and end strings,
                // the same form the this-year case uses.
                loadOrderSendInfo(token, "auto", startDate, endDate);
            }
        }, "2020-01-01", currentDate, "开始时间", "结束时间");

        customDatePicker.setDialogCancelable(true);

        customDatePicker.setScrollLoop(false);
        customDatePicker.setShowTime(true);

        setupPeriodSpinner();
    }

    private void setupPeriodSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_blackfont_item, periodNames);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_account_other2.setAdapter(adapter);
        sp_account_other2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Day, week and month leave both dates empty so the range comes from the type
                // alone; this year is sent as auto, so year Y becomes Y-01-01 to Y-12-31; custom
                // opens the picker and only loads once a range is chosen.
                switch (position) {
                    case 0://"今日"
                        loadOrderSendInfo(token, "day", "", "");
                        break;
                    case 1://"本周"
                        loadOrderSendInfo(token, "week", "", "");
                        break;
                    case 2://"本月"
                        loadOrderSendInfo(token, "month", "", "");
                        break;
                    case 3://"本年"
                        loadOrderSendInfo(token, "auto", DateUtils.getYear() + "-01-01", DateUtils.getYear() + "-12-31");
                        break;
                    case 4://"自定义"
                        // Opens the picker with start and end both set to today and a starting
                        // time of 00:00.
                        customDatePicker.showWithRange(DateUtils.getCurrentDate("-", "-", ""), DateUtils.getCurrentDate("-", "-", ""),
                                DateUtils.getCurrentDate("-", "-", "") + " 00:00", 0);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts on today, the same period initChart4 requests.
        sp_account_other2.setSelection(0);
    }

    /**
     * Requests per-product stock for chart2; dateBeginEnd is passed through as given, and
     * initChart2 sends an empty string.
     */
    private void loadProductStock(String token, String dateBeginEnd) {
        showLoading("");
        // Disposing the earlier observer first means only the newest request's result reaches
        // chart2.
        BaseHttpObserver.disposeObserver(productStockObserver);
        productStockObserver = new BaseHttpObserver<ProductStockBean>() {
            @Override
            public void next(ProductStockBean productStockBean, int count) {
                showProductBars(productStockBean.getProduct(), productStockBean.getStock(),
                        "数量（双）", getResources().getColor(R.color.blue));

            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failure only shows the exception text; the loader is hidden in complete.
                ToastUtils.show(e.toString());
            }
        };
        PanelManagerModel.getInstance().getProductsStock(token, dateBeginEnd, productStockObserver);
    }

    private void initChart2() {
        chart2.setBackgroundColor(Color.WHITE);
        chart2.setDrawGridBackground(false);

        chart2.setDrawBarShadow(false);
        chart2.setHighlightFullBarEnabled(false);

        chart2.setDrawBorders(false);

        // Cached for showProductBars, which sets labels, granularity and formatter on each draw.
        chart2XAxis = chart2.getXAxis();
        chart2XAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = chart2.getAxisLeft();
        YAxis rightAxis = chart2.getAxisRight();

        Legend l = chart2.getLegend();
        l.setForm(Legend.LegendForm.LINE);//修正的图例形式
        l.setTextSize(11f);//图例 字体大小
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//图例的摆放的垂直位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//图例的摆放的水平位置
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例内部项目布局的方向
        l.setDrawInside(false);//图例是否显示在图表内容内

        Description description = new Description();
        description.setEnabled(false);
        chart2.setDescription(description);

        // 隐藏X轴的轴线
        chart2XAxis.setDrawAxisLine(false);
        // 隐藏左侧Y轴的轴线
        leftAxis.setDrawAxisLine(false);
        // 隐藏右侧Y轴的轴线
        rightAxis.setDrawAxisLine(false);

        // Only the left Y axis is shown.
        rightAxis.setEnabled(false);

        chart2XAxis.setDrawGridLines(false);

        rightAxis.enableGridDashedLine(10, 10, 0);

        // Loads only after styling so the first draw uses these settings.
        loadProductStock(token, "");

    }

    /**
     * Draws one bar per category at x equal to its index, with height parsed from the matching
     * string in pvs; pvs needs at least as many items as category and each must parse as a float,
     * or Float.parseFloat throws.
     */
    public void showProductBars(List<String> category, List<String> pvs, String mName, int color) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < category.size(); i++) {
            yVals1.add(new BarEntry(i, Float.parseFloat(pvs.get(i))));
        }
        BarDataSet set1;

        set1 = new BarDataSet(yVals1, mName);
        set1.setColor(color);


        // Granularity 1 keeps labels on whole indexes, so IndexAxisValueFormatter maps each bar
        // back to its category name.
        chart2XAxis.setLabelCount(8);
        chart2XAxis.setGranularityEnabled(true);
        chart2XAxis.setGranularity(1);

        // undo the current horizontal zoom before zooming to the number of labels
        chart2.zoom(-chart2.getViewPortHandler().getScaleX(), 1f, 0, 0);
        // Sets the horizontal scale so about eight bars fill the view: 24 categories give scale 3.
        chart2.zoom(category.size() / 8f, 1f, 0, 0);

        chart2XAxis.setAxisLineWidth(10f);
        chart2XAxis.setGridLineWidth(1);
        // The formatter reads labels from the category list by index, so label order must match
        // the order of pvs.
        chart2XAxis.setValueFormatter(new IndexAxisValueFormatter(category));

        BarData data = new BarData(set1);
        chart2.setData(data);
    }


    /**
     * Requests inbound and outbound totals per product for chart3; initChart3 sends an empty
     * dateBeginEnd.
     */
    private void loadStockInfo(String token, String dateBeginEnd) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stockInfoObserver);
        stockInfoObserver = new BaseHttpObserver<StockInfoBean>() {
            @Override
            public void next(StockInfoBean stockInfoBean, int count) {
                // The LinkedHashMap keeps insertion order, so 入库 becomes the first data set (red)
                // and 出库 the second (orange).
                showStockInfoBars(stockInfoBean.getPname(),
                        new LinkedHashMap<String, List<String>>() {{
                            put("入库", stockInfoBean.getInstock());
                            put("出库", stockInfoBean.getOustock());
                        }});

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
        PanelManagerModel.getInstance().getStockInfo(token, dateBeginEnd, stockInfoObserver);
    }

    /**
     * Styles chart3 the same way as chart2 and then starts its load.
     */
    private void initChart3() {
        chart3.setBackgroundColor(Color.WHITE);
        chart3.setDrawGridBackground(false);

        chart3.setDrawBarShadow(false);
        chart3.setHighlightFullBarEnabled(false);

        chart3.setDrawBorders(false);

        // Cached for showStockInfoBars.
        chart3XAxis = chart3.getXAxis();
        chart3XAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = chart3.getAxisLeft();
        YAxis rightAxis = chart3.getAxisRight();

        Legend l = chart3.getLegend();
        l.setForm(Legend.LegendForm.LINE);//修正的图例形式
        l.setTextSize(11f);//图例 字体大小
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//图例的摆放的垂直位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//图例的摆放的水平位置
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例内部项目布局的方向
        l.setDrawInside(false);//图例是否显示在图表内容内

        Description description = new Description();
        description.setEnabled(false);
        chart3.setDescription(description);

        // 隐藏X轴的轴线
        chart3XAxis.setDrawAxisLine(false);
        // 隐藏左侧Y轴的轴线
        leftAxis.setDrawAxisLine(false);
        // 隐藏右侧Y轴的轴线
        rightAxis.setDrawAxisLine(false);

        rightAxis.setEnabled(false);

        chart3XAxis.setDrawGridLines(false);

        rightAxis.enableGridDashedLine(10, 10, 0);

        // Loads only after styling so the first draw uses these settings.
        loadStockInfo(token, "");

    }

    /**
     * Builds one bar data set per map entry and takes colours from colorList by entry order, so
     * params may hold at most two entries; every value must parse as a float.
     */
    public void showStockInfoBars(List<String> category, LinkedHashMap<String, List<String>> params) {
        List<Integer> colorList = Arrays.asList(getResources().getColor(R.color.red), getResources().getColor(R.color.orange));

        List dataSets = new ArrayList<>();

        int i = 0;

        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            String label = entry.getKey();
            List<String> values = entry.getValue();

            List<BarEntry> yVals = new ArrayList<>();
            for (int j = 0; j < values.size(); j++) {
                yVals.add(new BarEntry(j, Float.parseFloat(values.get(j))));
            }

            BaseDataSet<BarEntry> data = new BarDataSet(yVals, label);
            // The colour index follows map order, so reordering the puts in loadStockInfo swaps
            // the colours.
            data.setColor(colorList.get(i));
            dataSets.add(data);
            i++;
        }
        chart3XAxis.setLabelCount(5);
        chart3.zoom(-chart3.getViewPortHandler().getScaleX(), 1f, 0, 0);
        // Sets the horizontal scale so about five groups fill the view: 20 products give scale 4.
        chart3.zoom(category.size() / 5f, 1f, 0, 0);

        chart3XAxis.setGridLineWidth(1);

        chart3XAxis.setGranularityEnabled(true);
        chart3XAxis.setGranularity(1);
        chart3XAxis.setValueFormatter(new IndexAxisValueFormatter(category));

        // An axis from 0 to category.size() with centred labels fits groupBars, where each group
        // takes exactly one unit, so label k sits under group k.
        chart3XAxis.setAxisMinimum(0f);
        chart3XAxis.setAxisMaximum(category.size());
        chart3XAxis.setCenterAxisLabels(true);

        BarData data = new BarData(dataSets);
        // Group width is groupSpace plus n times (barWidth plus barSpace): with two sets, 0.3 + 2
        // × 0.35 = 1.0, so group k spans x = k to k + 1.
        data.setBarWidth(0.7f / params.size());
        // Grouping must come after the bar width is set, because groupBars lays the bars out using
        // the current width.
        data.groupBars(0f, 0.3f, 0f);

        chart3.setData(data);
    }

    /**
     * Requests ordered, sent and unsent quantities per product for chart4; type is day, week,
     * month or auto, and only auto comes with dates.
     */
    private void loadOrderSendInfo(String token, String type, String startDate, String endDate) {
        showLoading("");
        // Choosing a new period disposes the previous observer, so a slower earlier request cannot
        // overwrite the chart for a later choice.
        BaseHttpObserver.disposeObserver(orderSendInfoObserver);
        orderSendInfoObserver = new BaseHttpObserver<OrderSendnfoBean>() {
            @Override
            public void next(OrderSendnfoBean orderSendnfoBean, int count) {
                // Insertion order sets series order and colour: 订货 red, 已发 orange, 未发 light
                // orange.
                showOrderSendBars(orderSendnfoBean.getProduct(),
                        new LinkedHashMap<String, List<String>>() {{
                            put("订货", orderSendnfoBean.getOrder());
                            put("已发", orderSendnfoBean.getSend());
                            put("未发", orderSendnfoBean.getNotSend());
                        }});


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
        PanelManagerModel.getInstance().getOrderSendInfo(token, type, startDate, endDate, orderSendInfoObserver);
    }

    /**
     * Styles chart4 like the other bar charts and loads today's figures.
     */
    private void initChart4() {
        chart4.setBackgroundColor(Color.WHITE);
        chart4.setDrawGridBackground(false);

        chart4.setDrawBarShadow(false);
        chart4.setHighlightFullBarEnabled(false);

        chart4.setDrawBorders(false);

        // Cached for showOrderSendBars.
        chart4XAxis = chart4.getXAxis();
        chart4XAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = chart4.getAxisLeft();
        YAxis rightAxis = chart4.getAxisRight();

        Legend l = chart4.getLegend();
        l.setForm(Legend.LegendForm.LINE);//修正的图例形式
        l.setTextSize(11f);//图例 字体大小
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//图例的摆放的垂直位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//图例的摆放的水平位置
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例内部项目布局的方向
        l.setDrawInside(false);//图例是否显示在图表内容内

        Description description = new Description();
        description.setEnabled(false);
        chart4.setDescription(description);

        // 隐藏X轴的轴线
        chart4XAxis.setDrawAxisLine(false);
        // 隐藏左侧Y轴的轴线
        leftAxis.setDrawAxisLine(false);
        // 隐藏右侧Y轴的轴线
        rightAxis.setDrawAxisLine(false);

        rightAxis.setEnabled(false);

        chart4XAxis.setDrawGridLines(false);

        rightAxis.enableGridDashedLine(10, 10, 0);

        // Initial request for today; choosing a period in the spinner replaces it.
        loadOrderSendInfo(token, "day", "", "");

    }

    /**
     * Same grouping as showStockInfoBars with up to three series: bar width 0.7 / 3 ≈ 0.233, and
     * 0.3 + 3 × 0.233 = 1.0 per group, so groups still line up with the 0 to category.size() axis.
     */
    public void showOrderSendBars(List<String> category, LinkedHashMap<String, List<String>> params) {
        // One colour per series in map order; params may hold at most three entries.
        List<Integer> colorList = Arrays.asList(
                getResources().getColor(R.color.red),
                getResources().getColor(R.color.orange),
                getResources().getColor(R.color.light_orange));

        List dataSets = new ArrayList<>();

        int i = 0;

        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            String label = entry.getKey();
            List<String> values = entry.getValue();

            List<BarEntry> yVals = new ArrayList<>();
            for (int j = 0; j < values.size(); j++) {
                yVals.add(new BarEntry(j, Float.parseFloat(values.get(j))));
            }

            BaseDataSet<BarEntry> data = new BarDataSet(yVals, label);
            data.setColor(colorList.get(i));
            dataSets.add(data);
            i++;
        }
        chart4XAxis.setLabelCount(5);
        chart4.zoom(-chart4.getViewPortHandler().getScaleX(), 1f, 0, 0);

        // Sets the horizontal scale so about five groups fill the view: 15 products give scale 3.
        chart4.zoom(category.size() / 5f, 1f, 0, 0);
        chart4XAxis.setGridLineWidth(1);

        chart4XAxis.setGranularityEnabled(true);
        chart4XAxis.setGranularity(1);
        chart4XAxis.setValueFormatter(new IndexAxisValueFormatter(category));

        chart4XAxis.setAxisMinimum(0f);
        chart4XAxis.setAxisMaximum(category.size());
        chart4XAxis.setCenterAxisLabels(true);

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.7f / params.size());
        data.groupBars(0f, 0.3f, 0f);

        chart4.setData(data);

    }

    /**
     * 初始化饼状图
     */
    public void updatePieChart(Float finishedCount, Float notFinishCount) {
        // This text is only drawn while the chart holds no data.
        pieChart_order.setNoDataText("暂无信息");
        pieChart_order.setNoDataTextColor(getResources().getColor(R.color.white));

        // When both counts are zero the chart gets 1 and 1, so it draws two equal halves at 50%
        // each instead of an empty pie.
        if (finishedCount == 0 & notFinishCount == 0) {
            finishedCount = 1f;
            notFinishCount = 1f;
        }
        // The first entry (finished) takes the first colour, blue, and the second (unfinished)
        // takes red.
        PieEntry dataSet_finished = new PieEntry(finishedCount, "已完成");
        PieEntry dataSet_notFinish = new PieEntry(notFinishCount, "未完成");

        List<PieEntry> chartData = new ArrayList<>();
        chartData.add(dataSet_finished);
        chartData.add(dataSet_notFinish);

        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(getResources().getColor(R.color.blue));
        colors.add(getResources().getColor(R.color.red));

        PieDataSet dataSet_show = new PieDataSet(chartData, "");
        dataSet_show.setColors(colors);

        // Values sit outside the slices on leader lines, whose two segment lengths are set next.
        dataSet_show.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet_show.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet_show.setValueLinePart1Length(0.5F);
        dataSet_show.setValueLinePart2Length(0.5F);

        // Percent mode turns each slice value into its share of the total, which PercentFormatter
        // prints with a % sign: finished 3 and unfinished 1 show 75% and 25%.
        pieChart_order.setUsePercentValues(true);

        PieData mPieData = new PieData(dataSet_show);
        PercentFormatter formatter = new PercentFormatter();
        mPieData.setValueFormatter(formatter);
        mPieData.setValueTextSize(10f);
        mPieData.setValueTextColor(getResources().getColor(R.color.bu_gray));

        pieChart_order.setData(mPieData);

        Description description = new Description();
        description.setText("");
        pieChart_order.setDescription(description);
        pieChart_order.getLegend().setEnabled(false);
        pieChart_order.setHoleRadius(50f);  //半径
        pieChart_order.setTransparentCircleRadius(30f);
        pieChart_order.setTransparentCircleColor(Color.WHITE);
        pieChart_order.setTransparentCircleAlpha(110);
        pieChart_order.setDrawEntryLabels(false);
        // Animates both axes over one second, then redraws with the new data.
        pieChart_order.animateXY(1000, 1000);
        pieChart_order.invalidate();
    }

    /**
     * Requests spread stock figures; the result is not drawn, and complete only hides the loader.
     */
    private void loadSpreadStock(String token, String dateBeginEnd) {
        showLoading("");
        BaseHttpObserver.disposeObserver(spreadStockObserver);
        spreadStockObserver = new BaseHttpObserver<SpreadStockBean>() {
            @Override
            public void next(SpreadStockBean spreadStockBean, int count) {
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
        PanelManagerModel.getInstance().getSpreadStock(token,dateBeginEnd, spreadStockObserver);
    }

    /**
     * Requests the summary figures for the header and fills the three text views on success.
     */
    private void loadStateStock(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stateStockObserver);
        stateStockObserver = new BaseHttpObserver<StateStockBean>() {
            @Override
            public void next(StateStockBean stateStockBean, int count) {
                // Current stock units are shown as a bare number; each figure is passed through
                // CommonUtils.format.
                String mrpCount = CommonUtils.format(stateStockBean.getStockUnit());

                tv_sumComplete.setText(mrpCount);

                String orderCount = CommonUtils.format(stateStockBean.getEditTotalRecordUnit());
                // Units changed, shown with the 双 (pairs) suffix.
                tv_sumOrder.setText("库存更改：" + orderCount + "双");

                String inRecordCount = CommonUtils.format(stateStockBean.getInRecordUnit());
                String outRecordCount = CommonUtils.format(stateStockBean.getOutRecordUnit());
                // Total inbound and outbound units share one line, each suffixed with 双.
                tv_sumNotComplete.setText("总入库量：" + inRecordCount + "双    总出库量：" + outRecordCount + "双");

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
        PanelManagerModel.getInstance().getStateStock(token, stateStockObserver);
    }
}
