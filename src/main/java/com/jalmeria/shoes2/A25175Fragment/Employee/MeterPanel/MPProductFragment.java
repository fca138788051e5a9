/*
 * Builds a panel screen with three time-unit spinners, two line charts and a ranking list, all
 * wired up when the view is created. onCreateView inflates the layout, lets ButterKnife fill the
 * annotated view fields, gives each spinner the same timeUnits choices, then styles both charts
 * and fills each with 45 random points, and finally attaches a MERankListAdapter to the list. Each
 * chart's init method sets touch, zoom and axis options and calls its own data method. That data
 * method's fill formatter later reads the same chart's left-axis minimum.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.MeterPanel;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.A25175Adapter.MERankListAdapter;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class MPProductFragment extends Fragment {
    /**
     * The fields below stay null until ButterKnife.bind runs in onCreateView, so every init method
     * must run after that call.
     */
    @BindView(R.id.sp_number)
    Spinner sp_number;
    @BindView(R.id.sp_money)
    Spinner sp_money;
    @BindView(R.id.sp_money_rank)
    Spinner sp_money_rank;
    @BindView(R.id.chart1)
    LineChart chart1;
    @BindView(R.id.chart2)
    LineChart chart2;
    @BindView(R.id.rv_rank_list)
    MaxHeightRecyclerView rv_rank_list;
    /**
     * Created in initRankList; the list shows whatever this adapter holds.
     */
    private MERankListAdapter rankListAdapter;

    /**
     * Nested scrolling is switched off for the list, and a LinearLayoutManager stacks its rows in
     * a single vertical column.
     */
    private void initRankList() {
        rankListAdapter = new MERankListAdapter(getContext());
        rv_rank_list.setNestedScrollingEnabled(false);
        rv_rank_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_rank_list.setAdapter(rankListAdapter);
    }

    /**
     * Turns on touch, drag and pinch zoom, then loads data before the animation and axes are set.
     * The left axis is fixed to -50..200 and the right axis is hidden. Values from setChart1Data
     * with range 180 fall from -30 up to just below 150, so every point sits inside that window
     * with room above.
     */
    private void initChart1() {
        chart1.setBackgroundColor(Color.WHITE);
        chart1.getDescription().setEnabled(false);
        chart1.setTouchEnabled(true);
        OnChartValueSelectedListener chartSelect = new OnChartValueSelectedListener() {//点击折线上的圆点事件
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        };
        chart1.setOnChartValueSelectedListener(chartSelect);
        chart1.setDrawGridBackground(false);
        chart1.setDragEnabled(true);
        chart1.setScaleEnabled(true);
        chart1.setPinchZoom(true);
        // Gives 45 points on x indices 0..44, each y drawn from a span 180 wide.
        int totalDay = 45;
        float range = 180f;
        setChart1Data(totalDay, range);
        // animateX reveals the line from left to right over 1500 ms.
        chart1.animateX(1500);
        chart1.getLegend().setForm(Legend.LegendForm.LINE);
        XAxis xAxis = chart1.getXAxis();
        // Grid lines use dashes of length 10 with gaps of 10, at phase 0.
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = chart1.getAxisLeft();
        chart1.getAxisRight().setEnabled(false);
        leftAxis.enableGridDashedLine(10f,10f,0f);
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(-50f);
    }

    /**
     * Applies the same configuration as initChart1 to chart2, which gets its own random series
     * from setChart2Data.
     */
    private void initChart2() {
        chart2.setBackgroundColor(Color.WHITE);
        chart2.getDescription().setEnabled(false);
        chart2.setTouchEnabled(true);
        OnChartValueSelectedListener chartSelect = new OnChartValueSelectedListener() {//点击折线上的圆点事件
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        };
        chart2.setOnChartValueSelectedListener(chartSelect);
        chart2.setDrawGridBackground(false);
        chart2.setDragEnabled(true);
        chart2.setScaleEnabled(true);
        chart2.setPinchZoom(true);
        int totalDay = 45;
        float range = 180f;
        setChart2Data(totalDay, range);
        chart2.animateX(1500);
        chart2.getLegend().setForm(Legend.LegendForm.LINE);
        XAxis xAxis = chart2.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = chart2.getAxisLeft();
        chart2.getAxisRight().setEnabled(false);
        leftAxis.enableGridDashedLine(10f,10f,0f);
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(-50f);
    }

    /**
     * Each of the three spinners gets its own ArrayAdapter over the shared timeUnits array, with
     * one layout for the closed view and another for the dropdown rows.
     */
    private void initMoneySpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.layout_7f0c011c, timeUnits);
        // 设置样式
        adapter.setDropDownViewResource(R.layout.layout_7f0c0119);
        // 加载适配器
        sp_money.setAdapter(adapter);
        // Index 0 makes the first time unit the default choice.
        sp_money.setSelection(0);
        sp_money.setOnItemSelectedListener(new MoneySpinnerListener());
    }
    private void initMoneyRankSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.layout_7f0c011c, timeUnits);
        // 设置样式
        adapter.setDropDownViewResource(R.layout.layout_7f0c0119);
        // 加载适配器
        sp_money_rank.setAdapter(adapter);
        sp_money_rank.setSelection(0);
        sp_money_rank.setOnItemSelectedListener(new MoneyRankSpinnerListener());
    }

    private void initNumberSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.layout_7f0c011c, timeUnits);
        // 设置样式
        adapter.setDropDownViewResource(R.layout.layout_7f0c0119);
        // 加载适配器
        sp_number.setAdapter(adapter);
        sp_number.setSelection(0);
        sp_number.setOnItemSelectedListener(new NumberSpinnerListener());
    }

    /**
     * Shared by all three spinners; positions 0, 1 and 2 map to 日, 月 and 年 in the position
     * argument the listeners receive.
     */
    private String[] timeUnits = {"日", "月", "年"};

    /**
     * Each spinner has its own listener class, so each spinner's selection can be handled
     * separately; position is an index into timeUnits.
     */
    class NumberSpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class MoneySpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class MoneyRankSpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Creates the fragment without an arguments bundle, since nothing is read from one.
     */
    public static MPProductFragment newInstance() {
        MPProductFragment fragment = new MPProductFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, as Fragment expects; the fragment manager adds
        // the returned view itself.
        View view = inflater.inflate(R.layout.layout_7f0c0100, container, false);
        // Binding must come first, because the init calls below dereference the bound fields and
        // would throw NullPointerException on unbound ones.
        ButterKnife.bind(this, view);
        initNumberSpinner();
        initMoneySpinner();
        initMoneyRankSpinner();
        initChart1();
        initChart2();
        initRankList();
        return view;
    }

    /**
     * Builds count random points at x = 0..count-1 with y = Math.random()*range - 30. For example,
     * with range 180 a draw of 0.5 gives 0.5*180-30 = 60. On the first call it creates and styles
     * a new data set; on later calls it only swaps the values.
     */
    private void setChart1Data(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) - 30;
            values.add(new Entry(i, val, getResources().getDrawable(R.mipmap.mipmap_7f0e0060)));
        }
        LineDataSet set1;
        // When the chart already holds a data set, the first one is reused and only its points are
        // replaced, which keeps the styling applied in the else branch. The cast to LineDataSet holds
        // because only the else branch creates this chart's data, always with a LineDataSet.
        if (chart1.getData() != null &&
                chart1.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart1.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart1.getData().notifyDataChanged();
            chart1.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values,"计件数量");
            set1.setDrawIcons(false);
            set1.enableDashedLine(10f,0,0);
            set1.setColor(getResources().getColor(R.color.color_7f060125));
            set1.setCircleColor(getResources().getColor(R.color.color_7f060125));
            set1.setLineWidth(2f);
            set1.setCircleRadius(2f);
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setForm(Legend.LegendForm.LINE);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);
            set1.setValueTextSize(0f);
            set1.enableDashedHighlightLine(10f,5f,0f);
            // Turns on the filled area; the formatter below decides where that area ends.
            set1.setDrawFilled(true);
            //设置线以下面积
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Evaluated when the fill is drawn, so it uses the -50 minimum that initChart1
                    // sets after this method returns. As a result the area reaches the bottom of
                    // the axis rather than y = 0.
                    return chart1.getAxisLeft().getAxisMinimum();
                }
            });
            // 填充图片，旧系统用纯色
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Drawable fills are used only from JELLY_BEAN_MR2 on; older systems get a solid
                // black fill instead.
                set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drawable_7f0800c4));
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            // The chart holds a single data set, so index 0 is the one reused on later calls.
            LineData data = new LineData(dataSets);
            chart1.setData(data);
        }
    }

    /**
     * Follows the same flow as setChart1Data for chart2, labelled 工资, with its own color and fill
     * drawable. The reuse branch keeps the styling set up on the first call.
     */
    private void setChart2Data(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) - 30;
            values.add(new Entry(i, val, getResources().getDrawable(R.mipmap.mipmap_7f0e0060)));
        }
        LineDataSet set2;
        if (chart2.getData() != null &&
                chart2.getData().getDataSetCount() > 0) {
            set2 = (LineDataSet) chart2.getData().getDataSetByIndex(0);
            set2.setValues(values);
            set2.notifyDataSetChanged();
            chart2.getData().notifyDataChanged();
            chart2.notifyDataSetChanged();
        } else {
            set2 = new LineDataSet(values,"工资");
            set2.setDrawIcons(false);
            set2.enableDashedLine(10f,0,0);
            set2.setColor(getResources().getColor(R.color.color_7f06012b));
            set2.setCircleColor(getResources().getColor(R.color.color_7f06012b));
            set2.setLineWidth(2f);
            set2.setCircleRadius(2f);
            set2.setDrawCircles(false);
            set2.setDrawCircleHole(false);
            set2.setForm(Legend.LegendForm.LINE);
            set2.setFormLineWidth(1f);
            set2.setFormSize(15f);
            set2.setValueTextSize(0f);
            set2.enableDashedHighlightLine(10f,5f,0f);
            set2.setDrawFilled(true);
            //设置线以下面积
            set2.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Reads chart2's own axis, so the fill ends at the -50 minimum set in
                    // initChart2.
                    return chart2.getAxisLeft().getAxisMinimum();
                }
            });
            // 填充图片，旧系统用纯色
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                set2.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drawable_7f0800c6));
            } else {
                set2.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set2);
            LineData data = new LineData(dataSets);
            chart2.setData(data);
        }
    }
}
