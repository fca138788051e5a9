/*
 * Plots a monthly series of money amounts as a line chart. newInstance stores the bean list in the
 * arguments, onCreate restores it into monthData, and onCreateView binds chart1 before calling
 * setupChart. setupChart applies chart styling, takes each bean's label and money string, and
 * passes both lists to drawChart. drawChart parses each amount into an entry at its index, either
 * refreshes the existing data set or builds a styled one, and sets x axis labels from the label
 * list. onDestroyView releases the binding.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Meter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanReocrdMonthStatisicBean;
import com.jalmeria.shoes2.R;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class MonthStatisticOfPriceFragment extends Fragment {

    /**
     * Filled only from the "bean" argument in onCreate; setupChart loops over it, so the fragment
     * has to be built through newInstance with a list.
     */
    private List<ScanReocrdMonthStatisicBean.MonthDataBean> monthData;

    /**
     * Saved in onAttach; drawChart uses it as the context for the fill drawable.
     */
    private Activity activity;

    @BindView(R.id.chart1)
    LineChart chart1;

    private Unbinder unbinder;

    private void setupChart() {
        chart1.setBackgroundColor(Color.WHITE);

        chart1.getDescription().setEnabled(false);
        //允许触摸
        chart1.setTouchEnabled(true);
        //添加数据监听
        chart1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        chart1.setDrawGridBackground(false);
        //可否拖动
        chart1.setDragEnabled(true);
        //可否缩放
        chart1.setScaleEnabled(true);
        chart1.setPinchZoom(false);

        chart1.animateX(1500);
        // A fixed zero minimum on the left axis is also the fill baseline, since the fill
        // formatter returns it.
        chart1.getAxisLeft().setAxisMinimum(0f);

        Legend l = chart1.getLegend();
        l.setForm(Legend.LegendForm.LINE);

        List<String> texts = new ArrayList<>();
        List<String> price = new ArrayList<>();
        // texts and price stay index-aligned, one pair per bean; beans ("a","300") and
        // ("b","120.5") give texts [a, b] and price ["300", "120.5"].
        for (ScanReocrdMonthStatisicBean.MonthDataBean infoBean : monthData) {
            texts.add(infoBean.getText());
            price.add(infoBean.getMoney());
        }
        drawChart(texts.size(), texts, price);
    }

    public static MonthStatisticOfPriceFragment newInstance(List<ScanReocrdMonthStatisicBean.MonthDataBean> beans) {
        MonthStatisticOfPriceFragment fragment = new MonthStatisticOfPriceFragment();
        Bundle args = new Bundle();
        // The list must itself be Serializable, for example an ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("bean", (Serializable) beans);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * dayCount may not exceed the size of stock, and every amount must be a parsable float or
     * NumberFormatException is thrown. With stock ["300", "120.5"] the entries are (0, 300) and
     * (1, 120.5).
     */
    private void drawChart(int dayCount, List<String> dateDescribe, List<String> stock) {
        ArrayList<Entry> chartValues = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            chartValues.add(new Entry(i, Float.parseFloat(stock.get(i))));
        }
        LineDataSet set1;
        // An existing first data set only gets new values and keeps its styling; when there is
        // none a styled set is created.
        if (chart1.getData() != null &&
                chart1.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart1.getData().getDataSetByIndex(0);
            set1.setValues(chartValues);
        } else {
            //建立新绘制线
            set1 = new LineDataSet(chartValues, "工资");
            set1.setDrawIcons(false);
            // With a zero gap the line draws without breaks.
            set1.enableDashedLine(10f,0f,0f);
            set1.setColor(getResources().getColor(R.color.mainColor));
            set1.setCircleColor(getResources().getColor(R.color.tip_grey_text_color));
            set1.setCircleHoleColor(getResources().getColor(R.color.mainColor));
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
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Fill extends from the line to the left axis minimum, set to zero in
                    // setupChart.
                    return chart1.getAxisLeft().getAxisMinimum();
                }
            });

            // fill drawable on newer SDKs, plain colour otherwise
            if(Utils.getSDKInt()>=18) {
                set1.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.line_color));
            }else{
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            chart1.setData(data);
        }
        // All three levels are notified so the chart recomputes its bounds before invalidate
        // schedules a redraw.
        set1.notifyDataSetChanged();
        chart1.getData().notifyDataChanged();
        chart1.notifyDataSetChanged();
        chart1.invalidate();

        XAxis xAxis = chart1.getXAxis();
        xAxis.enableGridDashedLine(10f,10f,0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // x values are indexes into dateDescribe, so x = 0 shows the first label and x = 1 the
        // second.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dateDescribe));

        YAxis lAxis = chart1.getAxisLeft();
        chart1.getAxisRight().setEnabled(false);
        lAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host context that is not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Raw unchecked cast assuming MonthDataBean elements; without arguments monthData
            // remains null.
            monthData = (List) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_statistic_of_price, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs only after binding because setupChart reads chart1.
        setupChart();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbind clears chart1 before super; setting unbinder to null stops a later call from
        // unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
