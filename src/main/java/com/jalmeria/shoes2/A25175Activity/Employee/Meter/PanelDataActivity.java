/*
 * Shows today's completion as a pie chart on a screen that loads once, from onCreate. cmp and
 * token come from SpUtils. loadPanelData shows a loading state and calls
 * MeterManagerModel.panelData, and the observer's next passes the todayUnit figures to
 * showUnitPie. showUnitPie builds a two-slice PieData, styles the legend and the centre text, and
 * animates the chart. Failures are shown as a toast with the ApiException text.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.PanelDataBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 面板数据：今日计件完成情况饼图
 */
public class PanelDataActivity extends BaseActivity {

    @BindView(R.id.id_7f0902df)
    com.github.mikephil.charting.charts.PieChart pieChart_total;
    @BindView(R.id.id_7f0902e0)
    com.github.mikephil.charting.charts.PieChart pieChart_unit;

    /**
     * Both are read in onCreate: cmp from "shoes_cmp" and token from "shoes_token" with a null
     * fallback.
     */
    private String cmp;
    private String token;
    /**
     * Last observer handed to panelData, kept so the next load can dispose of it first.
     */
    private BaseHttpObserver<PanelDataBean> observer;

    /**
     * Each slice's share is its value over the sum of both. For example, 30 and 90 give slices of
     * 25% and 75%. The text per is shown unchanged in the centre hole.
     */
    public void showUnitPie(int completeUnit, int totalUnit, String per) {

        // The no-data text appears only while the chart has no data.
        pieChart_unit.setNoDataText("0");
        pieChart_unit.setNoDataTextColor(getResources().getColor(R.color.color_7f060163));

        // 饼状图数据集合 对象
        List<PieEntry> pieEntries = new ArrayList<>();
        PieEntry completeEntry;

        completeEntry = new PieEntry(completeUnit, "");
        pieEntries.add(completeEntry);
        PieEntry totalEntry = new PieEntry(totalUnit, "");
        pieEntries.add(totalEntry);

        // 饼状图数据集 对象
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");

        // 饼图颜色
        List<Integer> colors = new ArrayList<>();
        // Colours follow entry order: the first colour goes to the completeUnit slice, the second
        // to the totalUnit slice.
        colors.add(getResources().getColor(R.color.color_7f060033));
        colors.add(getResources().getColor(R.color.color_7f060163));

        pieDataSet.setColors(colors);
        // 最终数据 对象
        PieData pieData = new PieData(pieDataSet);

        // Values are formatted as percentages but drawn at size 0, so no slice labels appear.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(Color.WHITE);
        pieChart_unit.setData(pieData);

        // An empty Description replaces the chart's default description text.
        Description description = new Description();
        description.setText("");
        pieChart_unit.setDescription(description);


        Legend legend = pieChart_unit.getLegend();
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setTextSize(12f);
        legend.setTextColor(getResources().getColor(R.color.color_7f06002c));
        legend.setFormSize(10f);

        pieChart_unit.setCenterText(per);
        // Hole radius is a percentage of the pie radius, so 70 leaves an outer ring 30% of the
        // radius wide.
        pieChart_unit.setHoleRadius(70f);//半径
        pieChart_unit.setTransparentCircleAlpha(10);//透明度
        pieChart_unit.setDrawEntryLabels(true);
        pieChart_unit.animateXY(1000, 1000);
        pieChart_unit.invalidate(); // 使设置的数据有效并显示

    }

    public void loadPanelData(String token, String cmp) {
        // The loading state started here is ended in the observer's complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<PanelDataBean>() {
            @Override
            public void next(PanelDataBean data, int count) {
                // todayComplete becomes the first slice and completeUnit the second.
                showUnitPie(
                        data.getTodayUnit().getTodayComplete(),
                        data.getTodayUnit().getCompleteUnit(),
                        data.getTodayUnit().getPer()
                        );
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
        MeterManagerModel.getInstance().panelData(token, cmp, observer);
    }

    public void back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c007b);
        ButterKnife.bind(this);
        cmp = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        // Runs once per creation; no other code here reloads the data.
        loadPanelData(token, cmp);
    }
}
