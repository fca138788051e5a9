/*
 * Shows an account summary screen. On creation it reads the saved token and asks PanelManagerModel
 * for the payment totals. When they arrive, it writes a net amount and the four component totals
 * into three text views, while four period spinners, one line chart and two bar charts are set up
 * locally. The request runs through a single BaseHttpObserver field that is disposed before each
 * new request and again in onDestroy, and its callbacks toggle the loading indicator and show
 * errors as a toast. The two bar charts get data built in their own init methods, and
 * updateLineChart can fill the line chart from parallel label and value lists.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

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

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.PanelData.SumPaymentBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.PanelManagerModel;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class AccountPanelActivity extends BaseActivity {
    @BindView(R.id.sp_account_total)
    ReSpinner sp_total;
    @BindView(R.id.sp_account_trend)
    ReSpinner sp_trend;
    @BindView(R.id.chart_account_1)
    LineChart chart1;
    @BindView(R.id.chart_account_2)
    BarChart chart2;
    @BindView(R.id.sp_account_other)
    ReSpinner sp_account_other;
    @BindView(R.id.chart_account_3)
    BarChart chart3;
    @BindView(R.id.sp_account_order)
    ReSpinner sp_account_order;
    /**
     * Session token read in onCreate under key "shoes_token" with a null default, then passed
     * unchanged to the summary request.
     */
    private String token;
    @BindView(R.id.ordercount)
    TextView tv_ordercount;
    @BindView(R.id.payment)
    TextView tv_payment;
    @BindView(R.id.income)
    TextView tv_income;
    /**
     * Observer of the current summary request; loadSumPayment replaces it on each call and
     * onDestroy disposes it.
     */
    private BaseHttpObserver<SumPaymentBean> sumPaymentObserver;
    /**
     * Period choices shared by all four spinners (today, this week, this month, this year,
     * custom); each spinner starts on index 0.
     */
    private String[] periodOptions = {"今日", "本周", "本月", "本年", "自定义"};

    /**
     * Starts the totals request with the given token and shows a loading indicator until the
     * observer's complete callback dismisses it.
     */
    private void loadSumPayment(String token) {
        showLoading("");
        // Disposes the previous request's observer, which is null on the first call, before the
        // field is replaced.
        BaseHttpObserver.disposeObserver(sumPaymentObserver);
        sumPaymentObserver = new BaseHttpObserver<SumPaymentBean>() {
            @Override
            public void next(SumPaymentBean sumPaymentBean, int count) {
                //净额=收款-退款+收入-支出
                String net_amount_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(sumPaymentBean.getPayment())+Float.parseFloat(sumPaymentBean.getIncome())-Math.abs(Float.parseFloat(sumPaymentBean.getReturnX()))-Math.abs(Float.parseFloat(sumPaymentBean.getExpend()))));
                // All four amounts are parsed with Float.parseFloat, so each bean field must be a
                // numeric string. Refund and expense are taken as absolute values, so they are
                // subtracted whatever sign they arrive with. The formatted net is then split at
                // its first '.', which it must contain: the integer part is grouped as a long and
                // the fraction is reattached unchanged.
                String net_amount_short = net_amount_string.substring(0, net_amount_string.indexOf("."));
                String groupedNet = CommonUtils.formatThousands(Long.parseLong(net_amount_short));
                // Long.parseLong drops the sign of a negative net whose integer part is zero. For
                // -0.50 the part "-0" parses to 0, so the grouped text has no minus; one is put
                // back here before ".50" is appended.
                if (net_amount_short.startsWith("-") && !groupedNet.startsWith("-")) {
                    groupedNet = "-" + groupedNet;
                }
                net_amount_string = groupedNet + net_amount_string.substring(net_amount_string.indexOf("."));
                // The net amount is written into tv_ordercount.
                tv_ordercount.setText(net_amount_string);
                // Payment and income go through formatSignedAmount. Refund and expense below are
                // made non-negative with Math.abs and grouped by the same split-at-'.' steps as
                // the net, so their formatted text also needs a '.'.
                String payment_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(sumPaymentBean.getPayment())));
                payment_string = CommonUtils.formatSignedAmount(payment_string);
                String return_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(Float.parseFloat(sumPaymentBean.getReturnX()))));
                String return_short = return_string.substring(0, return_string.indexOf("."));
                return_string = CommonUtils.formatThousands(Long.parseLong(return_short)) + return_string.substring(return_string.indexOf("."));
                // Payment and refund share one line, and income and expense share the next; each
                // amount is prefixed with ￥ and followed by 元.
                tv_payment.setText("收款：￥" + payment_string + "元" + "    退款：￥" + return_string + "元");

                String income_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(sumPaymentBean.getIncome())));
                income_string = CommonUtils.formatSignedAmount(income_string);
                String exp_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(Float.parseFloat(sumPaymentBean.getExpend()))));
                String exp_short = exp_string.substring(0, exp_string.indexOf("."));
                exp_string = CommonUtils.formatThousands(Long.parseLong(exp_short)) + exp_string.substring(exp_string.indexOf("."));
                tv_income.setText("收入：￥" + income_string + "元" + "    支出：￥" + exp_string + "元");
            }

            @Override
            public void complete() {
                // Hides the loading indicator shown at the start of loadSumPayment.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Failures are only reported as a toast of the exception text; the three text
                // views keep their previous contents.
                ToastUtils.showText(e.toString());
            }
        };
        // The request is sent after the observer is stored in the field, so onDestroy can dispose
        // it while it is still running.
        PanelManagerModel.getInstance().getSumPayment(token, sumPaymentObserver);
    }

    /**
     * X axis of chart2, assigned in initBarChart2.
     */
    private XAxis barXAxis;

    /**
     * Styles chart2 as a white bar chart with a bottom X axis and only the left Y axis, then fills
     * it through setBarData with one series.
     */
    private void initBarChart2() {
        chart2.setBackgroundColor(Color.WHITE);
        chart2.setDrawGridBackground(false);
        chart2.setDrawBarShadow(false);
        chart2.setHighlightFullBarEnabled(false);
        chart2.setDrawBorders(false);

        barXAxis = chart2.getXAxis();
        barXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart2.getAxisLeft();
        YAxis rightAxis = chart2.getAxisRight();

        Legend l = chart2.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        Description description = new Description();
        description.setEnabled(false);
        chart2.setDescription(description);
        barXAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        // With the right axis disabled, the left axis carries the values and horizontal grid
        // lines.
        rightAxis.setEnabled(false);
        barXAxis.setDrawGridLines(false);

        rightAxis.enableGridDashedLine(10f, 10f, 0f);

        // Builds nine values, i + 10 for i = 1..9, so the bars read 11 through 19 at x = 0..8.
        // They are drawn in the main text color under the legend label for amount.
        List<Integer> readList = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            int read = i + 10;
                readList.add(read);
        }
        setBarData(readList, "金额", getResources().getColor(R.color.主要文字颜色));
    }

    /**
     * X axis of chart3. setMultiBarData writes labels and range into it, so initBarChart3 must
     * assign it before that call.
     */
    private XAxis trendXAxis;

    /**
     * Styles chart3 like chart2, then builds two series of five values each and hands them to
     * setMultiBarData as grouped bars.
     */
    private void initBarChart3() {
        chart3.setBackgroundColor(Color.WHITE);
        chart3.setDrawGridBackground(false);
        chart3.setDrawBarShadow(false);
        chart3.setHighlightFullBarEnabled(false);
        chart3.setDrawBorders(false);

        trendXAxis = chart3.getXAxis();
        trendXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart3.getAxisLeft();
        YAxis rightAxis = chart3.getAxisRight();

        Legend l = chart3.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        Description description = new Description();
        description.setEnabled(false);
        chart3.setDescription(description);
        trendXAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setEnabled(false);
        trendXAxis.setDrawGridLines(false);

        rightAxis.enableGridDashedLine(10f, 10f, 0f);

        // LinkedHashMap keeps insertion order, so the income series comes first and gets the first
        // color, and the expense series comes second and gets the second.
        LinkedHashMap<String, List<Float>> seriesData = new LinkedHashMap<>();
        List<String> labels = new ArrayList<>();
        List<Float> readList = new ArrayList<>();
        List<Float> writeList = new ArrayList<>();
        List<Integer> colors = Arrays.asList(getResources().getColor(R.color.成功颜色), getResources().getColor(R.color.支出颜色));

        // For i = 0..4 the income values are 10, 12, 14, 16, 18 and the expense values are 10, 11,
        // 12, 13, 14, each paired with one fixed day label.
        for (int i = 0; i < 5; i++) {
            labels.add("2021/11/"+(i+1));
            float read = 10 + i * 2;
            readList.add(read);
            float write = 10 + i;
            writeList.add(write);
        }

        seriesData.put("收入", readList);
        seriesData.put("支出", writeList);
        setMultiBarData(labels, seriesData, colors);
    }

    /**
     * Sets only the appearance and interaction of chart1. No data is added here, so the chart
     * stays empty until updateLineChart supplies it.
     */
    private void initLineChart() {
        chart1.setBackgroundColor(Color.WHITE);

        // no description text
        chart1.getDescription().setEnabled(false);

        // enable touch gestures
        chart1.setTouchEnabled(true);

        // Set up listeners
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

        // With pinch zoom off, the X and Y axes can be scaled separately by the scale gestures
        // enabled above.
        chart1.setPinchZoom(false);

        // 设置动画
        chart1.animateX(1500);

        // 设置图例
        Legend legend = chart1.getLegend();
        // The animateX(1500) call above reveals the line over 1500 ms; the legend uses a
        // line-shaped form.
        legend.setForm(Legend.LegendForm.LINE);
    }
    /**
     * Binds periodOptions to sp_account_order with the white text layout and selects the first
     * option.
     */
    private void initOrderSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text_white, periodOptions);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
        sp_account_order.setAdapter(adapter);
        sp_account_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 当没有选择任何项时的回调
            }
        });
        sp_account_order.setSelection(0);
    }

    private void initOtherSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text_white, periodOptions);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
        sp_account_other.setAdapter(adapter);
        sp_account_other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 当没有选择任何项时的回调
            }
        });
        sp_account_other.setSelection(0);
    }

    private void initTrendSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text_white, periodOptions);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
        sp_trend.setAdapter(adapter);
        sp_trend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 当没有选择任何项时的回调
            }
        });
        sp_trend.setSelection(0);
    }
    /**
     * Unlike the other three spinners, the totals spinner shows its selected item with
     * spinner_text rather than spinner_text_white.
     */
    private void initTotalSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text, periodOptions);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
        sp_total.setAdapter(adapter);
        sp_total.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 当没有选择任何项时的回调
            }
        });
        sp_total.setSelection(0);
    }



    /**
     * Plots the first dataCount values of yValues with y as the parsed value and x as the index.
     * dataCount must not exceed yValues.size(), and each value must parse as a float; xValues
     * supplies the axis label for each index.
     */
    private void updateLineChart(int dataCount, List<String> xValues, List<String> yValues) {
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < dataCount; i++) {
            float val = Float.parseFloat(yValues.get(i));
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // When the chart already holds a data set, its first set is reused and only its entries
        // are swapped, keeping the styling from the first call. Otherwise a styled set is created.
        if (chart1.getData() != null &&
                ((LineData) chart1.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) chart1.getData()).getDataSetByIndex(0);
            set1.setValues(values);
        } else {
            // 创建新的折线数据集
            set1 = new LineDataSet(values, "订单总数");
            set1.setDrawIcons(false);
            // A dash length of 10 with a gap of 0 leaves no gaps, so the line looks solid.
            set1.enableDashedLine(10f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.line));
            set1.setCircleColor(getResources().getColor(R.color.副标题));
            set1.setCircleHoleColor(getResources().getColor(R.color.line));
            set1.setLineWidth(2f);
            set1.setCircleRadius(2.6f);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(true);
            set1.setForm(Legend.LegendForm.LINE);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);
            set1.setValueTextSize(0f);
            set1.enableDashedHighlightLine(10f,5f,0f);
            set1.setDrawFilled(true);

            // The filled area runs from the line down to the left axis minimum, wherever that
            // minimum currently lies.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet fillFormatter, LineDataProvider provider) {
                    return chart1.getAxisLeft().getAxisMinimum();
                }
            });

            // On API 18 and above the area is filled with the point_circle_blue drawable; on older
            // versions a solid black fill is used.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.point_circle_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // 创建折线数据
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            chart1.setData(data);
        }
        // In the reuse path the new entries change the data set's min and max. The set, the
        // LineData and the chart are each told to recompute before the next draw.
        set1.notifyDataSetChanged();
        ((LineData) chart1.getData()).notifyDataChanged();
        chart1.notifyDataSetChanged();

        // 设置x轴的标签
        XAxis xAxis = chart1.getXAxis();
        xAxis.enableGridDashedLine(10f,10f,0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are looked up by x index, so xValues.get(i) labels the point at x = i; an index
        // past the end of xValues gets an empty label.
        IndexAxisValueFormatter axisFormatter = new IndexAxisValueFormatter(xValues);
        xAxis.setValueFormatter(axisFormatter);

        // 设置y轴的样式
        YAxis leftAxis = chart1.getAxisLeft();
        YAxis rightAxis = chart1.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f,10f,0f);
    }

    /**
     * Replaces chart2's data with one bar series, where x is the list index and y the list value,
     * using the given color and title. An empty list gives an empty series.
     */
    public void setBarData(List<Integer> totalList , String title, int color){
        ArrayList<BarEntry> mDatas = new ArrayList<>();

        for (int i = 0;  i< totalList.size(); i++ ){
            mDatas.add(new BarEntry(i, totalList.get(i)));
        }
        BarDataSet chartSet = new BarDataSet(mDatas, title);
        chartSet.setColor(color);
        BarData barData = new BarData(chartSet);
        chart2.setData(barData);
    }

    /**
     * Builds one bar series per map entry, in map order, and lays them out as grouped bars over
     * labels on chart3. colors needs at least as many entries as seriesData, and label index i
     * groups the i-th value of every series.
     */
    public void setMultiBarData(List<String> labels, LinkedHashMap<String, List<Float>> seriesData, List<Integer> colors) {
        List mDatas = new ArrayList<>();

        int seriesIndex = 0;
        for (Map.Entry<String, List<Float>> entry : seriesData.entrySet()) {
            String seriesTitle = entry.getKey();
            List<Float> seriesValues = entry.getValue();

            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < seriesValues.size(); i++) {
                entries.add(new BarEntry(i, seriesValues.get(i)));
            }

            BarDataSet dataSet = new BarDataSet(entries, seriesTitle);
            dataSet.setColor(colors.get(seriesIndex));
            mDatas.add(dataSet);
            seriesIndex++;
        }

        // 设置 X 轴标签
        trendXAxis.setLabelCount(labels.size());
        // An axis range of 0..labels.size() with centered labels gives each label one x unit. For
        // five labels the axis runs 0 to 5, and each label sits in the middle of its group.
        trendXAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        trendXAxis.setAxisMinimum(0f);
        trendXAxis.setAxisMaximum(labels.size());
        trendXAxis.setCenterAxisLabels(true);

        // 创建柱形图数据
        BarData barData = new BarData(mDatas);
        // Bar width and spacing make each group exactly one x unit wide. With two series each bar
        // is 0.7 / 2 = 0.35, and groupBars adds the 0.3 group space: 0.3 + 2 × (0.35 + 0) = 1.0.
        // groupBars reads the bar width, so it has to come after setBarWidth.
        barData.setBarWidth(0.7f / seriesData.size());
        barData.groupBars(0f, 0.3f, 0f);

        chart3.setData(barData);
    }



    /**
     * Closes the screen; its View parameter lets it be attached as a view's click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_panel);
        // Binding must come before loadSumPayment and the init calls, because all of them use the
        // bound views.
        ButterKnife.bind(this);

        // A missing token stays null and is passed to the request as is.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // The request starts before the charts and spinners are set up; its results only touch the
        // three text views.
        loadSumPayment(token);

        initTotalSpinner();
        initTrendSpinner();
        initLineChart();
        initOrderSpinner();
        initBarChart2();
        initOtherSpinner();
        // initBarChart3 assigns trendXAxis before calling setMultiBarData, which depends on it.
        initBarChart3();
    }

    @Override
    protected void onDestroy() {
        // Disposes the running summary request's observer, the same call loadSumPayment makes
        // before starting a new one.
        BaseHttpObserver.disposeObserver(sumPaymentObserver);
        super.onDestroy();
    }


}
