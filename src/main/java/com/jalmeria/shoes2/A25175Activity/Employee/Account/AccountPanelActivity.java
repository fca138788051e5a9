package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.g.a.a.e.a;
import c.g.a.a.e.c_2;
import c.g.a.a.e.e_2;
import c.g.a.a.e.j_2;
import c.g.a.a.e.k_2;
import c.g.a.a.f.b_2;
import c.g.a.a.f.q;
import c.g.a.a.f.r;
import c.g.a.a.f.s;
import c.g.a.a.h.f_2;
import c.g.a.a.h.h_2;
import c.g.a.a.j.a.g_2;
import c.g.a.a.l.d_2;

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

/**
 * Dashboard screen. It fills three amount labels from the sum-payment request and sets up one line
 * chart and two bar charts, each with its own period spinner.
 */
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
    private String token;
    @BindView(R.id.ordercount)
    TextView tv_ordercount;
    @BindView(R.id.payment)
    TextView tv_payment;
    @BindView(R.id.income)
    TextView tv_income;
    private BaseHttpObserver<SumPaymentBean> sumPaymentObserver;
    /**
     * All four period spinners share this array. A spinner position is an index into it, so
     * reordering the entries changes what each position means.
     */
    private String[] periodOptions = {"今日", "本周", "本月", "本年", "自定义"};

    /**
     * Requests the payment totals and writes them into the three amount labels when the result
     * arrives.
     */
    private void loadSumPayment(String token) {
        showLoading("");
        // This must run before the field is reassigned below, because after that the earlier
        // observer can no longer be reached to be disposed.
        BaseHttpObserver.disposeObserver(sumPaymentObserver);
        sumPaymentObserver = new BaseHttpObserver<SumPaymentBean>() {
            @Override
            public void next(SumPaymentBean sumPaymentBean, int position) {
                //净额=收款-退款+收入-支出
                String net_amount_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(sumPaymentBean.getPayment())+Float.parseFloat(sumPaymentBean.getIncome())-Math.abs(Float.parseFloat(sumPaymentBean.getReturnX()))-Math.abs(Float.parseFloat(sumPaymentBean.getExpend()))));
                // returnX and expend go through Math.abs, so the sign they arrive with does not
                // matter. Payment 100, income 50, returnX -20 and expend 30 give 100 + 50 - 20 -
                // 30 = 100. The part before the '.' goes through formatThousands, and the '.' and
                // fraction are appended unchanged.
                String net_amount_short = net_amount_string.substring(0, net_amount_string.indexOf("."));
                // Long.parseLong throws if the part before the dot is not a plain integer. A
                // leading minus sign is accepted, so a negative net amount still parses.
                String number2 = CommonUtils.formatThousands(Long.parseLong(net_amount_short));
                net_amount_string = number2 + net_amount_string.substring(net_amount_string.indexOf("."));
                // tv_ordercount shows the net amount, not a count.
                tv_ordercount.setText(net_amount_string);
                // Same split-and-rejoin pattern as above. The formatted text must contain a '.',
                // or indexOf returns -1 and substring throws.
                String payment_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(sumPaymentBean.getPayment())));
                String payment_short = payment_string.substring(0, payment_string.indexOf("."));
                String number = CommonUtils.formatThousands(Long.parseLong(payment_short));
                payment_string = number + payment_string.substring(payment_string.indexOf("."));
                // Refunds are shown as absolute values, matching how they are subtracted in the
                // net amount.
                String return_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(Float.parseFloat(sumPaymentBean.getReturnX()))));
                String return_short = return_string.substring(0, return_string.indexOf("."));
                String number1 = CommonUtils.formatThousands(Long.parseLong(return_short));
                return_string = number1 + return_string.substring(return_string.indexOf("."));
                // Payment and refund share one label; income and expense share tv_income below.
                tv_payment.setText("收款：￥" + payment_string + "元" + "    退款：￥" + return_string + "元");

                String income_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(sumPaymentBean.getIncome())));
                String income_short = income_string.substring(0, income_string.indexOf("."));
                String number3 = CommonUtils.formatThousands(Long.parseLong(income_short));
                income_string = number3 + income_string.substring(income_string.indexOf("."));
                // Expenses are likewise shown without their sign.
                String exp_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(Float.parseFloat(sumPaymentBean.getExpend()))));
                String exp_short = exp_string.substring(0, exp_string.indexOf("."));
                String number4 = CommonUtils.formatThousands(Long.parseLong(exp_short));
                exp_string = number4 + exp_string.substring(exp_string.indexOf("."));
                tv_income.setText("收入：￥" + income_string + "元" + "    支出：￥" + exp_string + "元");
            }

            @Override
            public void complete() {
                // Pairs with the showLoading call at the start of loadSumPayment.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        // The request starts only after the new observer is stored, so next, complete and error
        // all belong to this instance.
        PanelManagerModel.getInstance().getSumPayment(token, sumPaymentObserver);
    }

    private j_2 barXAxis;

    /**
     * Styles chart2 and fills it with one series. chart2 is a bound view, so this must run after
     * ButterKnife.bind.
     */
    private void initBarChart2() {
        chart2.setBackgroundColor(Color.WHITE);
        chart2.setDrawGridBackground(false);
        chart2.setDrawBarShadow(false);
        chart2.setHighlightFullBarEnabled(false);
        chart2.setDrawBorders(false);

        barXAxis = chart2.getXAxis();
        barXAxis.A0(j_2.a.BOTTOM);

        a leftAxis = chart2.getAxisLeft();
        k_2 rightAxis = chart2.getAxisRight();

        e_2 l = chart2.getLegend();
        l.T(e_2.c_2.LINE);
        l.i(11f);
        l.c0(e_2.f_2.BOTTOM);
        l.Y(e_2.d_2.LEFT);
        l.a0(e_2.e_3.HORIZONTAL);
        l.O(false);

        c_2 description = new c_2();
        description.g(false);
        chart2.setDescription(description);
        barXAxis.g0(false);
        leftAxis.g0(false);
        rightAxis.g0(false);
        rightAxis.g(false);
        barXAxis.h0(false);

        rightAxis.r(10f, 10f, 0f);

        // Nine bars with values 11 through 19 (i runs from 1 to 9, plus 10).
        List<Integer> readList = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            int read = i + 10;
                readList.add(read);
        }
        setBarData(readList, "金额", getResources().getColor(R.color.主要文字颜色));
    }

    private j_2 trendXAxis;

    /**
     * Styles chart3 and fills it with two series. This must run before any other call to
     * setMultiBarData, because that method dereferences trendXAxis, which is assigned here.
     */
    private void initBarChart3() {
        chart3.setBackgroundColor(Color.WHITE);
        chart3.setDrawGridBackground(false);
        chart3.setDrawBarShadow(false);
        chart3.setHighlightFullBarEnabled(false);
        chart3.setDrawBorders(false);

        trendXAxis = chart3.getXAxis();
        trendXAxis.A0(j_2.a.BOTTOM);

        a leftAxis = chart3.getAxisLeft();
        k_2 rightAxis = chart3.getAxisRight();

        e_2 l = chart3.getLegend();
        l.T(e_2.c_2.LINE);
        l.i(11f);
        l.c0(e_2.f_2.BOTTOM);
        l.Y(e_2.d_2.LEFT);
        l.a0(e_2.e_3.HORIZONTAL);
        l.O(false);

        c_2 description = new c_2();
        description.g(false);
        chart3.setDescription(description);
        trendXAxis.g0(false);
        leftAxis.g0(false);
        rightAxis.g0(false);
        rightAxis.g(false);
        trendXAxis.h0(false);

        rightAxis.r(10f, 10f, 0f);

        // LinkedHashMap keeps insertion order, and setMultiBarData relies on that order to pair
        // each series with a color by position.
        LinkedHashMap<String, List<Float>> seriesData = new LinkedHashMap<>();
        List<String> labels = new ArrayList<>();
        List<Float> readList = new ArrayList<>();
        List<Float> writeList = new ArrayList<>();
        // Colors follow series insertion order: the first goes to 收入, the second to 支出.
        List<Integer> colors = Arrays.asList(getResources().getColor(R.color.成功颜色), getResources().getColor(R.color.支出颜色));

        // Five points: income 10, 12, 14, 16, 18 and expense 10, 11, 12, 13, 14, with labels
        // numbered 1 to 5.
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
     * Styles chart1 only. It sets no data, so the chart stays empty until updateLineChart runs.
     */
    private void initLineChart() {
        chart1.setBackgroundColor(Color.WHITE);

        // no description text
        chart1.getDescription().g(false);

        // enable touch gestures
        chart1.setTouchEnabled(true);

        // Set up listeners
        chart1.setOnChartValueSelectedListener(new d_2() {
            @Override
            public void b(q e, c.g.a.a.i.d_2 h) {

            }

            @Override
            public void h() {

            }
        });
        chart1.setDrawGridBackground(false);
        chart1.setDragEnabled(true);
        chart1.setScaleEnabled(true);

        chart1.setPinchZoom(false);

        // 设置动画
        chart1.h(1500);

        // 设置图例
        e_2 legend = chart1.getLegend();
        legend.T(e_2.c_2.LINE);
    }
    /**
     * All spinner setups share periodOptions. Their selection callbacks are empty, so picking a
     * period reloads nothing.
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
        // Position 0 is the first option, 今日.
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
    private void initTotalSpinner() {
        // Only this spinner uses spinner_text instead of spinner_text_white for its closed view.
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
     * Replaces the line data with dataCount points, where x is the point index and y is parsed
     * from yValues. dataCount must not exceed yValues.size(), and every entry must parse as a
     * float.
     */
    private void updateLineChart(int dataCount, List<String> xValues, List<String> yValues) {
        ArrayList<q> values = new ArrayList<>();

        for (int i = 0; i < dataCount; i++) {
            float val = (float) Float.parseFloat(yValues.get(i));
            values.add(new q(i, val));
        }

        s set1;

        // When the chart already holds data with a positive m(), the first set is reused and only
        // its values are swapped. The styling in the else branch is therefore applied only once.
        if (chart1.getData() != null &&
                ((r) chart1.getData()).m() > 0) {
            set1 = (s) ((r) chart1.getData()).k(0);
            set1.Q1(values);
        } else {
            // 创建新的折线数据集
            set1 = new s(values, "订单总数");
            set1.i0(false);
            set1.j2(10f, 0f, 0f);
            set1.y1(getResources().getColor(R.color.line));
            set1.n2(getResources().getColor(R.color.副标题));
            set1.r2(getResources().getColor(R.color.line));
            set1.g2(2f);
            set1.t2(2.6f);
            set1.x2(true);
            set1.w2(true);
            set1.E1(e_2.c_2.LINE);
            set1.G1(1f);
            set1.H1(15f);
            set1.z0(0f);
            set1.W1(10f,5f,0f);
            set1.q0(true);

            set1.y2(new f_2() {
                @Override
                public float a(c.g.a.a.j.b.f_2 fillFormatter, g_2 provider) {
                    return chart1.getAxisLeft().w();
                }
            });

            if (c.g.a.a.p.k_2.C() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.point_circle_blue);
                set1.f2(drawable);
            } else {
                set1.e2(Color.BLACK);
            }

            // 创建折线数据
            ArrayList<c.g.a.a.j.b.f_2> dataSets = new ArrayList<>();
            dataSets.add(set1);
            r data = new r(dataSets);
            chart1.setData(data);
        }
        set1.w1();
        ((r) chart1.getData()).E();
        chart1.O();

        // 设置x轴的标签
        j_2 xAxis = chart1.getXAxis();
        xAxis.r(10f,10f,0f);
        xAxis.A0(j_2.a.BOTTOM);
        // Labels are matched to points by position, so xValues index i labels the point at x = i.
        h_2 axisFormatter = new h_2(xValues);
        xAxis.u0(axisFormatter);

        // 设置y轴的样式
        a leftAxis = chart1.getAxisLeft();
        k_2 rightAxis = chart1.getAxisRight();
        rightAxis.g(false);
        leftAxis.r(10f,10f,0f);
    }

    /**
     * Rebuilds chart2's data on every call, giving bar i the value totalList.get(i) and one shared
     * color. An empty list gives a set with no entries.
     */
    public void setBarData(List<Integer> totalList , String title, int color){
        ArrayList<c.g.a.a.f.c_2> mDatas = new ArrayList<>();

        for (int i = 0;  i< totalList.size(); i++ ){
            mDatas.add(new c.g.a.a.f.c_2(i, totalList.get(i)));
        }
        b_2 chartSet = new b_2(mDatas, title);
        chartSet.y1(color);
        c.g.a.a.f.a barData = new c.g.a.a.f.a(chartSet);
        chart2.setData(barData);
    }

    /**
     * Builds one bar set per map entry, in map order, with each value at x = index. colors needs
     * at least as many entries as the map, or colors.get throws.
     */
    public void setMultiBarData(List<String> labels, LinkedHashMap<String, List<Float>> seriesData, List<Integer> colors) {
        List mDatas = new ArrayList<>();

        int seriesIndex = 0;
        for (Map.Entry<String, List<Float>> entry : seriesData.entrySet()) {
            String seriesTitle = entry.getKey();
            List<Float> seriesValues = entry.getValue();

            List<c.g.a.a.f.c_2> entries = new ArrayList<>();
            for (int i = 0; i < seriesValues.size(); i++) {
                entries.add(new c.g.a.a.f.c_2(i, seriesValues.get(i)));
            }

            b_2 dataSet = new b_2(entries, seriesTitle);
            dataSet.y1(colors.get(seriesIndex));
            mDatas.add(dataSet);
            seriesIndex++;
        }

        // 设置 X 轴标签
        trendXAxis.q0(labels.size());
        trendXAxis.u0(new h_2(labels));
        trendXAxis.e0(0f);
        trendXAxis.c0(labels.size());
        trendXAxis.f0(true);

        // 创建柱形图数据
        c.g.a.a.f.a barData = new c.g.a.a.f.a(mDatas);
        // The share 0.7 / series count and the 0.3 passed next add up to 1 for any count: with two
        // series, 0.3 + 2 × 0.35 = 1.0. An empty map gives 0.7f / 0 = Infinity rather than an
        // exception.
        barData.T(0.7f / seriesData.size());
        barData.S(0f, 0.3f, 0f);

        chart3.setData(barData);
    }



    /**
     * Click handler for the back control; ends this screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_panel);
        // This must precede every call below, since they all use bound views.
        ButterKnife.bind(this);

        // The stored token is read once here and reused for the request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // Started before the charts are set up. Its result only touches the three labels bound
        // above.
        loadSumPayment(token);

        initTotalSpinner();
        initTrendSpinner();
        initLineChart();
        initOrderSpinner();
        initBarChart2();
        initOtherSpinner();
        initBarChart3();
    }


}
