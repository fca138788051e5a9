/*
 * Runs a dashboard screen with three panels: order totals for a chosen period, per-state order
 * counts and money amounts, and a line chart of orders per period step. onCreate reads a stored
 * token and starts the first requests. Two spinners pick a period and call a loader with a period
 * key, or with "auto" and an explicit date range. The custom choice opens a CalendarPickerDialog
 * whose listener calls the same loader. Each loader disposes the observer it created last time,
 * keeps the new one in a field and lets its next callback fill the bound views.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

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

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysOrderBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.OrderCountBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StateOrderBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.PanelManagerModel;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jalmeria.shoes2.R;

public class OrderPanelActivity extends BaseActivity  {

    @BindView(R.id.tv_ordercount)
    TextView tv_ordercount;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.chart1)
    LineChart chart1;

    @BindView(R.id.tv_uncheck)
    TextView tv_uncheck;
    @BindView(R.id.tv_uncheckAmount)
    TextView tv_uncheckAmount;
    @BindView(R.id.tv_checkAmount)
    TextView tv_checkAmount;
    @BindView(R.id.tv_waitConfirm)
    TextView tv_waitConfirm;
    @BindView(R.id.tv_wc_count)
    TextView tv_wc_count;
    @BindView(R.id.tv_wc_amount)
    TextView tv_wc_amount;

    @BindView(R.id.confirm) TextView tv_confirm;
    @BindView(R.id.tv_c_count) TextView tv_c_count;
    @BindView(R.id.tv_c_amount)  TextView tv_c_amount;

    @BindView(R.id.tv_sendPart) TextView tv_sendPart;
    @BindView(R.id.tv_s_sended) TextView tv_s_sended;
    @BindView(R.id.tv_s_notSend) TextView tv_s_notSend;

    @BindView(R.id.tv_sended) TextView tv_sended;
    @BindView(R.id.tv_ss_count) TextView tv_ss_count;
    @BindView(R.id.tv_ss_amount) TextView tv_ss_amount;

    @BindView(R.id.tv_closed) TextView tv_closed;
    @BindView(R.id.tv_close_count) TextView tv_close_count;
    @BindView(R.id.tv_close_amount) TextView tv_close_amount;

    @BindView(R.id.sp_total)
    ReSpinner sp_total;
    @BindView(R.id.sp_trend)
    ReSpinner sp_trend;

    /**
     * Read once in onCreate and passed unchanged to every PanelManagerModel request; it is null
     * when nothing is stored under the key.
     */
    private String token;
    /**
     * The index of each label is the position that both spinner switches act on, so reordering
     * this array changes which request each choice sends.
     */
    private String[] periodItems = {"今日", "本周", "本月", "本年", "自定义"};
    private CalendarPickerDialog totalDatePicker;
    private CalendarPickerDialog trendDatePicker;

    /**
     * One observer per panel, so each load method can dispose the request it started before, and
     * only the newest request per panel is kept.
     */
    private BaseHttpObserver<OrderCountBean> orderCountObserver;
    private BaseHttpObserver<StateOrderBean> stateOrderObserver;
    private BaseHttpObserver<DaysOrderBean> daysOrderObserver;

    /**
     * Has the public void (View) shape that an XML android:onClick handler needs, and closes the
     * screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0079);
        ButterKnife.bind(this);
        // The null default is passed on as the token when no token has been saved.
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        // Empty period, start and end strings are sent as is for the first totals request, before
        // any spinner choice exists.
        loadOrderCount(token, "", "", "");
        // Each picker setup also builds its spinner, because the spinner's custom case calls
        // showWithRange on that picker and needs it to exist.
        setupTotalDatePicker();
        setupTrendDatePicker();
        setupTrendSpinner();
        // setupChart ends by requesting the daily trend, so the chart is configured before the
        // first data reaches updateChart.
        setupChart();
        loadStateOrder(token);
    }

    /**
     * Each click handler opens EOrderActivity with a fixed "position" extra. The numbers do not
     * follow the method names: state_2 sends 0, state__1 sends 6, and the view with id
     * pieChart_order sends 4.
     */
    @OnClick(R.id.id_7f0903c7)
    public void state_0(){
        Intent intent = new Intent(this, EOrderActivity.class);
        intent.putExtra("position", 1);
        startActivity(intent);
    }
    @OnClick(R.id.id_7f0903c8)
    public void state_1(){
        Intent intent = new Intent(this, EOrderActivity.class);
        intent.putExtra("position", 2);
        startActivity(intent);
    }
    @OnClick(R.id.id_7f0903c9)
    public void state_2(){
        Intent intent = new Intent(this, EOrderActivity.class);
        intent.putExtra("position", 0);
        startActivity(intent);
    }
    @OnClick(R.id.id_7f0903ca)
    public void state_3(){
        Intent intent = new Intent(this, EOrderActivity.class);
        intent.putExtra("position", 3);
        startActivity(intent);
    }
    @OnClick(R.id.pieChart_order)
    public void state_4(){
        Intent intent = new Intent(this, EOrderActivity.class);
        intent.putExtra("position", 4);
        startActivity(intent);
    }
    @OnClick(R.id.id_7f0903cc)
    public void state__1(){
        Intent intent = new Intent(this, EOrderActivity.class);
        intent.putExtra("position", 6);
        startActivity(intent);
    }


    /**
     * Shows the loading indicator, replaces the previous totals request and writes the order count
     * and the pair/amount line into the two top labels. period, start and end are sent unchanged
     * to getOrderCount.
     */
    private void loadOrderCount(String token, String period, String start, String end) {
        showLoading("");
        // Drops the earlier totals request so that a slower, older response does not overwrite the
        // labels after a newer choice.
        BaseHttpObserver.disposeObserver(orderCountObserver);
        orderCountObserver = new BaseHttpObserver<OrderCountBean>() {
            @Override
            public void next(OrderCountBean orderCountBean, int count) {

                tv_ordercount.setText(orderCountBean.getOrdercount());
                String amount = orderCountBean.getAmount();
                // The amount string must parse as a number, or next throws before any label is set.
                String s = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
                // s always has two decimals and no exponent. For example, "12.345" becomes "12.35"
                // and "7" becomes "7.00" before the two CommonUtils steps format it.
                String s1 = CommonUtils.toPlainNumber(s);
                String c = CommonUtils.formatSignedAmount(s1);
                // getCount() is shown as the number of pairs (双) and the formatted amount as yuan,
                // separated by four spaces.
                tv_amount.setText("数量：" + orderCountBean.getCount() + "双" + "    金额：￥" + c + "元");

            }

            @Override
            public void complete() {
                // The loading indicator is hidden only here; error shows the exception text as a
                // toast.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        PanelManagerModel.getInstance().getOrderCount(token, period, start, end, orderCountObserver);
    }

    /**
     * Fills six state blocks from one StateOrderBean. Each block shows its order count, and most
     * also show a money value rounded to two places and a pair count. A null sub-bean or a
     * non-numeric string makes next throw partway, and labels set before that point keep their new
     * text.
     */
    private void loadStateOrder(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stateOrderObserver);
        stateOrderObserver = new BaseHttpObserver<StateOrderBean>() {
            @Override
            public void next(StateOrderBean stateOrderBean, int count) {

                tv_uncheck.setText(stateOrderBean.getUnChecked().getOrdercount());
                // Same rounding pipeline as the totals panel, applied separately to the unsettled
                // and settled amounts of the unchecked block.
                String u = new BigDecimal(stateOrderBean.getUnChecked().getUncheckAmount()).setScale(2, RoundingMode.HALF_UP).toPlainString();
                String u1 = CommonUtils.toPlainNumber(u);
                String u_c = CommonUtils.formatSignedAmount(u1);
                tv_uncheckAmount.setText("未结算：￥" + u_c + "元");
                String ua = new BigDecimal(stateOrderBean.getUnChecked().getCheckAmount()).setScale(2, RoundingMode.HALF_UP).toPlainString();
                String ua1 = CommonUtils.toPlainNumber(ua);
                String ua_c = CommonUtils.formatSignedAmount(ua1);
                tv_checkAmount.setText("已结算：￥" + ua_c + "元");

                tv_waitConfirm.setText(stateOrderBean.getWaitConfirm().getOrdercount());
                // In the wait-confirm, confirm, sended and closed blocks, getCount() is the value
                // formatted as money and getAmount() is shown as the pair count, the reverse of
                // the totals panel.
                String wc = new BigDecimal(stateOrderBean.getWaitConfirm().getCount()).setScale(2, RoundingMode.HALF_UP).toPlainString();
                String wc1 = CommonUtils.toPlainNumber(wc);
                String wc_c = CommonUtils.formatSignedAmount(wc1);
                tv_wc_count.setText("金额：￥" + wc_c + "元");
                tv_wc_amount.setText("双数：" + stateOrderBean.getWaitConfirm().getAmount() + "双");

                tv_confirm.setText(stateOrderBean.getConfirm().getOrdercount());
                String c = new BigDecimal(stateOrderBean.getConfirm().getCount()).setScale(2, RoundingMode.HALF_UP).toPlainString();
                String c1 = CommonUtils.toPlainNumber(c);
                String c_c = CommonUtils.formatSignedAmount(c1);
                tv_c_count.setText("金额：￥" + c_c + "元");
                tv_c_amount.setText("双数：" + stateOrderBean.getConfirm().getAmount() + "双");

                tv_sendPart.setText(stateOrderBean.getSendPart().getOrdercount());
                tv_s_sended.setText("已发：" + stateOrderBean.getSendPart().getSended() + "双");
                // The "not sent" label shows getNotSend() minus getSended(). For example, "10" and
                // "4" give "未发：6双". Both strings must parse as integers or next throws here.
                int unsent = Integer.parseInt(stateOrderBean.getSendPart().getNotSend()) - Integer.parseInt(stateOrderBean.getSendPart().getSended());
                tv_s_notSend.setText("未发：" + unsent + "双");

                tv_sended.setText(stateOrderBean.getSended().getOrdercount());
                // The sended block shows getAmount() as pairs already sent and getCount() as the
                // money amount in tv_ss_count.
                tv_ss_amount.setText("已发：" + stateOrderBean.getSended().getAmount() + "双");
                String ss_c = new BigDecimal(stateOrderBean.getSended().getCount()).setScale(2, RoundingMode.HALF_UP).toPlainString();
                String ss_c1 = CommonUtils.toPlainNumber(ss_c);
                String ss_c_c = CommonUtils.formatSignedAmount(ss_c1);
                tv_ss_count.setText("金额：￥" + ss_c_c + "元");

                tv_closed.setText(stateOrderBean.getClosed().getOrdercount());
                String cl = new BigDecimal(stateOrderBean.getClosed().getCount()).setScale(2, RoundingMode.HALF_UP).toPlainString();
                String cl1 = CommonUtils.toPlainNumber(cl);
                String cl_c = CommonUtils.formatSignedAmount(cl1);

                tv_close_count.setText("金额：￥" + cl_c + "元");
                tv_close_amount.setText("双数：" + stateOrderBean.getClosed().getAmount() + "双");
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        PanelManagerModel.getInstance().getStateOrder(token, stateOrderObserver);
    }


    /**
     * Binds the period labels to the totals spinner and sends each choice to loadOrderCount. The
     * custom choice sends nothing itself; the totals picker's listener does that once dates are
     * chosen.
     */
    private void setupDateSpinner() {
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(this, R.layout.layout_7f0c011b,
                periodItems);
        dateAdapter.setDropDownViewResource(R.layout.layout_7f0c0119);
        sp_total.setAdapter(dateAdapter);
        sp_total.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 send only a period key ("day", "week", "month") with empty
                // dates and leave the range to the server.
                switch (position) {
                    case 0: //今天
                        loadOrderCount(token, "day", "","");
                        break;
                    case 1: //本周
                        loadOrderCount(token, "week","","" );
                        break;

                    case 2: //本月

                        loadOrderCount(token, "month","","");
                        break;

                    case 3://本年
                        // The year choice sends the custom "auto" mode with an explicit range from
                        // January 1 to December 31 of DateUtils.getCurrentYear().
                        loadOrderCount(token, "auto",
                                DateUtils.getCurrentYear() + "-01-01", DateUtils.getCurrentYear() + "-12-31");
                        break;
                    case 4: //自定义时间
                        // All three strings come from the same call, so the picker opens with
                        // today as both range ends.
                        String startDate = DateUtils.getDateString("-", "-", "");
                        String endDate = DateUtils.getDateString("-", "-", "");
                        String today = DateUtils.getDateString("-", "-", "");
                        totalDatePicker.showWithRange(startDate, endDate, today + " 00:00", 0);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the spinner on the "今日" entry, so the first selection maps to the "day" request.
        sp_total.setSelection(0);
    }

    /**
     * Mirror of setupDateSpinner for the trend spinner. It uses its own item layout, routes every
     * choice to loadDaysOrder and uses trendDatePicker for the custom entry.
     */
    private void setupTrendSpinner() {
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(this, R.layout.layout_7f0c011c,
                periodItems);
        dateAdapter.setDropDownViewResource(R.layout.layout_7f0c0119);
        sp_trend.setAdapter(dateAdapter);
        sp_trend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: //今天
                        loadDaysOrder(token, "day", "","");
                        break;
                    case 1: //本周
                        loadDaysOrder(token, "week","","");
                        break;

                    case 2: //本月
                        loadDaysOrder(token, "month", "", "");
                        break;

                    case 3://本年
                        loadDaysOrder(token, "auto",
                                DateUtils.getCurrentYear() + "-01-01", DateUtils.getCurrentYear() + "-12-31");
                        break;
                    case 4: //自定义时间
                        String startDate = DateUtils.getDateString("-", "-", "");
                        String endDate = DateUtils.getDateString("-", "-", "");
                        String today = DateUtils.getDateString("-", "-", "");
                        trendDatePicker.showWithRange(startDate, endDate, today + " 00:00", 0);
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
     * The picker's selectable range runs from a fixed earliest date written in the code up to
     * today's date string. Choosing a range reloads the totals in "auto" mode with the picked
     * start and end.
     */
    private void setupTotalDatePicker() {
        String currentDate = DateUtils.getDateString("-", "-", "");
        String startDate = "2020-01-01";
        totalDatePicker = new CalendarPickerDialog(this,
                new CalendarPickerDialog.DateSelectListener() {

                    @Override
                    public void onDateSelected(String start,String end) {
                        loadOrderCount(token, "auto", start, end);
                    }
                },
                startDate, currentDate, "开始时间", "结束时间");
        totalDatePicker.setDialogCancelable(true);
        totalDatePicker.setScrollLoop(false);
        totalDatePicker.setAnimationEnabled(true);

        // Built last, after totalDatePicker is assigned, so the spinner's custom case never
        // reaches a null picker.
        setupDateSpinner();
    }

    /**
     * Same construction as setupTotalDatePicker, but the picked range reloads the trend chart
     * through loadDaysOrder.
     */
    private void setupTrendDatePicker() {
        String currentDate = DateUtils.getDateString("-", "-", "");
        String startDate = "2020-01-01";
        trendDatePicker = new CalendarPickerDialog(this,
                new CalendarPickerDialog.DateSelectListener() {

                    @Override
                    public void onDateSelected(String start,String end) {
                        loadDaysOrder(token, "auto", start, end);
                    }
                },
                startDate, currentDate, "开始时间", "结束时间");
        trendDatePicker.setDialogCancelable(true);
        trendDatePicker.setScrollLoop(false);
        trendDatePicker.setAnimationEnabled(true);

        setupTrendSpinner();
    }

    /**
     * Sets the chart's look and interaction once: white background, no description, drag and scale
     * enabled, and a left axis that starts at 0. The selection listener is empty, so tapping a
     * point only highlights it.
     */
    private void setupChart() {
        chart1.setBackgroundColor(Color.WHITE);
        chart1.getDescription().setEnabled(false);
        chart1.setTouchEnabled(true);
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
        // With pinch zoom off, MPAndroidChart scales the X and Y axes separately.
        chart1.setPinchZoom(false);

        // The 1500 ms X animation runs on the chart as it is now, before any data has arrived.
        chart1.animateX(1500);
        chart1.getAxisLeft().setAxisMinimum(0f);
        chart1.getLegend().setForm(Legend.LegendForm.LINE);

        loadDaysOrder(token, "day", "", "");
    }

    /**
     * Turns two parallel string lists into one line. Point i is placed at x = i with y =
     * Float.parseFloat(yAxis.get(i)), and xAxis supplies the label text. yAxis must hold at least
     * count parseable numbers, or the loop throws.
     */
    private void updateChart(int count, List<String> xAxis, List<String> yAxis) {
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // For example, yAxis ["3", "5"] gives entries (0, 3) and (1, 5).
            float val = Float.parseFloat(yAxis.get(i));
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // After the first load the existing first dataset only gets new values, so its styling is
        // set up once in the else branch.
        if (chart1.getData() != null && ((LineData) chart1.getData()).getDataSetCount() > 0) {

            set1 = (LineDataSet) ((LineData) chart1.getData()).getDataSetByIndex(0);
            set1.setValues(values);

        } else {
            // create a dataset
            set1 = new LineDataSet(values, "订单总数");
            set1.setDrawIcons(false);
            set1.enableDashedLine(10f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_7f060033));
            set1.setCircleColor(getResources().getColor(R.color.color_7f06015f));
            set1.setCircleHoleColor(getResources().getColor(R.color.color_7f060033));
            set1.setLineWidth(2f);
            set1.setCircleRadius(2.6f);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(true);
            set1.setForm(Legend.LegendForm.LINE);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);
            set1.setValueTextSize(0f);

            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            // The filled area reaches down to the left axis minimum, which is pinned to 0, so the
            // fill runs from the line to the baseline.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart1.getAxisLeft().getAxisMinimum();
                }
            });

            // From API 18 (JELLY_BEAN_MR2) on, a drawable resource fills the area; older versions
            // fall back to a flat black fill.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.drawable_7f0800c3);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            chart1.setData(data);
        }

        // The dataset, the LineData and the chart are notified in that order, so each layer
        // recomputes its bounds from the new values.
        set1.notifyDataSetChanged();
        ((LineData) chart1.getData()).notifyDataChanged();
        chart1.notifyDataSetChanged();

        XAxis xl = chart1.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        // IndexAxisValueFormatter maps the x value of entry i to xAxis.get(i), so with dates ["a",
        // "b"] the point at x = 1 is labelled "b".
        xl.setValueFormatter(new IndexAxisValueFormatter(xAxis));

        YAxis leftAxis = chart1.getAxisLeft();
        chart1.getAxisRight().setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The minimum is set again on every update, keeping the axis and the fill baseline at 0
        // even when every value is larger.
        leftAxis.setAxisMinimum(0f);

    }

    /**
     * Same dispose-then-replace pattern as the other loaders, for the trend chart. getDaysOrder
     * receives the period key, or "auto" with an explicit range.
     */
    private void loadDaysOrder(String token, String period, String start, String end) {
        showLoading("");
        BaseHttpObserver.disposeObserver(daysOrderObserver);
        daysOrderObserver = new BaseHttpObserver<DaysOrderBean>() {
            @Override
            public void next(DaysOrderBean daysOrderBean, int count) {

                // The date list size sets the point count, the dates become the x labels and
                // getOrder() supplies the y values. An order list shorter than the date list makes
                // updateChart throw.
                updateChart(daysOrderBean.getDate().size(),
                        daysOrderBean.getDate(),
                        daysOrderBean.getOrder());
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());

            }
        };
        PanelManagerModel.getInstance().getDaysOrder(token, period, start, end, daysOrderObserver);
    }

}
