/*
 * Builds a piece-count dashboard screen. onCreate binds the views, reads the token and two unit
 * labels from SpUtils, then sets up the date-range dialog and range spinner, the trend spinner,
 * the line chart, one server request for the completed total, and a two-tab pager. The total comes
 * through PanelManagerModel.getMeterSum, whose observer writes it into tv_sumComplete and ends the
 * loading state in complete(). The chart is filled by setChartData, which creates its single
 * LineDataSet the first time and refills it in place after that. This activity also receives the
 * chart's selection callbacks. Both spinners share one dropdown row layout and start on their
 * first entry.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter;
import com.jalmeria.shoes2.A25175Bean.PanelData.MeterSumBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.MeterPanel.MPEmployeeFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.MeterPanel.MPProductFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.PanelManagerModel;

import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.jalmeria.shoes2.R;

/**
 * 计件面板：产量汇总、趋势图及员工/产品统计
 */
public class MeterPanelActivity extends BaseActivity implements OnChartValueSelectedListener {

    private FragmentAdapter fragmentAdapter;
    /**
     * Replaced with a new list in setupViewPager, so this starting empty list exists only until
     * onCreate reaches that call.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.chart1)
    LineChart chart1;
    @BindView(R.id.sp_total)
    Spinner sp_total;
    @BindView(R.id.sp_trend)
    Spinner sp_trend;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.id_7f0903fe)
    TabLayout tablayout;
    @BindView(R.id.id_7f09049c)
    ViewPager viewpager;
    @BindView(R.id.id_7f0903e0)
    TextView tv_sumComplete;

    /**
     * Read in onCreate from SpUtils under the keys "jian" and "shuang", falling back to 件 and 双.
     */
    private String pieceUnit;
    private String pairUnit;
    /**
     * Read from the "shoes_token" entry with a null fallback and passed unchanged to getMeterSum.
     */
    private String token;

    /**
     * Labels for sp_trend in display order; initTrendSpinner preselects index 0 (日).
     */
    private String[] trendUnits = new String[]{"日", "月", "年"};
    /**
     * Labels for sp_total; initTotalSpinner preselects index 0 (今日), and the last entry is the
     * custom range.
     */
    private String[] totalRanges = new String[]{"今日", "本月", "本年", "自定义"};

    private CalendarPickerDialog dateRangePicker;
    /**
     * Holds the observer of the latest sum request, so the next loadMeterSum can hand it to
     * disposeObserver before replacing it.
     */
    private BaseHttpObserver<MeterSumBean> sumObserver;

    /**
     * Requests the completed total for the given token. On success the value goes straight into
     * tv_sumComplete; on failure the ApiException text is shown as a toast. The observer is stored
     * in the field before getMeterSum is called.
     */
    private void loadMeterSum(String token){
        // On the first call sumObserver is still null. Disposal has to happen before the field is
        // overwritten, because after that the old observer can no longer be reached.
        BaseHttpObserver.disposeObserver(sumObserver);
        sumObserver = new BaseHttpObserver<MeterSumBean>() {
            @Override
            public void next(MeterSumBean sumBean, int count) {
                tv_sumComplete.setText(sumBean.getSumComplete());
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
        PanelManagerModel.getInstance().getMeterSum(token, sumObserver);
    }

    //初始化图
    private void initChart() {
        // setChartData runs before the axis limits below are set. This still works because the
        // fill formatter reads the left-axis minimum only when the chart draws, and by then that
        // minimum is -50.
        chart1.setBackgroundColor(Color.WHITE);
        chart1.getDescription().setEnabled(false);

        // enable touch gestures
        chart1.setTouchEnabled(true);

        // Sets this activity as the value-selected listener. Its onValueSelected and onNothingSelected overrides at the bottom
        // of the class only log.
        chart1.setOnChartValueSelectedListener(this);

        chart1.setDrawGridBackground(false);

        chart1.setDragEnabled(true);
        chart1.setScaleEnabled(true);
        chart1.setPinchZoom(true);

        // add data
        setChartData(45, 180);

        // Animates along x for 1500 ms, which also redraws the chart with the data just set.
        chart1.animateX(1500);

        // get the legend
        Legend l = chart1.getLegend();
        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);

        XAxis xAxis = chart1.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Puts the x labels under the plot; the dashed grid uses 10-unit dashes and gaps with no
        // phase offset.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart1.getAxisLeft();
        YAxis rightAxis = chart1.getAxisRight();
        // Only the left axis is shown, so it alone carries the y scale and the fill baseline.
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // The fixed range of -50 to 200 covers every value setChartData(45, 180) can produce,
        // which runs from -30 up to just under 150.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(-50f);
    }

    /**
     * Binds trendUnits to sp_trend, using one layout for the closed row and a shared layout for
     * the dropdown rows, selects the first unit, then attaches the listener.
     */
    private void initTrendSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.layout_7f0c011c, trendUnits);
        adapter.setDropDownViewResource(
                R.layout.layout_7f0c0119
        );
        sp_trend.setAdapter(adapter);
        sp_trend.setSelection(0);
        sp_trend.setOnItemSelectedListener(new TrendSelectedListener());
    }

    class TrendSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Creates the range picker. Its lower bound is a fixed date string and its upper bound is
     * today's string from DateUtils. It then sets up sp_total, which is reached only through this
     * method.
     */
    private void initDatePicker() {
        String today = DateUtils.getDateString("-", "-", "");
        dateRangePicker = new CalendarPickerDialog(MeterPanelActivity.this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {

            }
        }, "2020-01-01", today, "开始时间", "结束时间");
        dateRangePicker.setDialogCancelable(true);
        dateRangePicker.setScrollLoop(false);
        dateRangePicker.setAnimationEnabled(true);
        initTotalSpinner();
    }

    /**
     * Same pattern as initTrendSpinner but with its own closed-row layout; the dropdown row layout
     * is shared with sp_trend.
     */
    private void initTotalSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.layout_7f0c011b,
                totalRanges);
        adapter.setDropDownViewResource(R.layout.layout_7f0c0119);
        sp_total.setAdapter(adapter);
        sp_total.setSelection(0);
        sp_total.setOnItemSelectedListener(new TotalSelectedListener());

    }

    /**
     * 切换选择时
     */
    class TotalSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Builds count entries at x = 0 to count-1, with y drawn uniformly from [-30, range - 30); for
     * 45 and 180 that gives 45 points from -30 to just under 150. Each entry carries an icon
     * drawable, but the new set turns icon drawing off.
     */
    private void setChartData(int count, float range) {

        ArrayList<Entry> values = new ArrayList<Entry>();

        for (int i = 0; i < count; i += 1) {
            // Math.random() is in [0, 1). For example, 0.5 * 180 - 30 gives 60, and a value near 1
            // gives just under 150.
            float val = (float) (Math.random() * range) - 30;
            values.add(new Entry(i, val, getResources().getDrawable(R.mipmap.mipmap_7f0e0060)));
        }

        LineDataSet set1;

        // The cast holds only while the else branch below is the only place that sets chart data,
        // because that branch always sets a LineData.
        if (chart1.getData() != null &&
                chart1.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet)chart1.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // The set, the LineData and the chart are each notified so each recomputes its min/max
            // and bounds from the new values. The chart is not invalidated here.
            set1.notifyDataSetChanged();
            chart1.getData().notifyDataChanged();
            chart1.notifyDataSetChanged();
        } else {
            // create a dataset
            set1 = new LineDataSet(values, "计件总数");
            set1.setDrawIcons(false);
            // With a zero gap length the dash pattern draws as an unbroken line.
            set1.enableDashedLine(10f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_7f060033));
            set1.setCircleColor(getResources().getColor(R.color.color_7f060035));
            set1.setLineWidth(2f);
            set1.setCircleRadius(2f);
            // Circles are off, so the circle colour and radius set above take effect only if
            // circle drawing is turned back on.
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setForm(Legend.LegendForm.LINE);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);
            // Value text size 0 keeps per-point value labels from showing.
            set1.setValueTextSize(0f);
            set1.enableDashedHighlightLine(10f,5f,0f);
            set1.setDrawFilled(true);
            // The fill reaches from the line down to the left-axis minimum. Because it is read at
            // draw time, a later change to that minimum moves the fill edge.
            set1.setFillFormatter(new IFillFormatter(){
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart1.getAxisLeft().getAxisMinimum();
                }

            });

            // From API 18 upward the fill uses a drawable; older devices get a solid black fill
            // instead.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Fill Drawable
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_7f0800c3));
            } else {
                // Fill Color
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the data sets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            chart1.setData(data);
        }
    }

    /**
     * Creates the two pages in the same order as titles, so index 0 is the employee page and index
     * 1 the product page. setupWithViewPager comes after setAdapter so TabLayout builds its tabs
     * from the adapter's pages.
     */
    public void setupViewPager() {

        String[] titles = {"员工统计","产品统计"};

        fragments = new ArrayList<>();
        fragments.add(MPEmployeeFragment.newInstance());
        fragments.add(MPProductFragment.newInstance());

        fragmentAdapter = new FragmentAdapter(
                getSupportFragmentManager(), this.fragments);
        fragmentAdapter.setTitles(titles);
        viewpager.setAdapter(fragmentAdapter);
        tablayout.setupWithViewPager(viewpager);

    }

    /**
     * Ends this activity; the View parameter gives it the signature Android needs for a layout
     * onClick handler.
     */
    public void back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0071);
        // Every later step touches bound fields, so binding must follow setContentView and come
        // before the init calls.
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("shoes_token", null);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // The heading shows pairUnit, read just above.
        tv.setText("全部产量（单位：" + pairUnit + "）");
        initDatePicker();
        initTrendSpinner();
        initChart();
        loadMeterSum(token);
        setupViewPager();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOW HIGH", "low: " + chart1.getLowestVisibleX() + ", high: " + chart1.getHighestVisibleX());
        Log.i("MIN MAX", "xMin: " + chart1.getXChartMin() + ", xMax: " + chart1.getXChartMax() + ", yMin: " + chart1.getYChartMin() + ", yMax: " + chart1.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
}
