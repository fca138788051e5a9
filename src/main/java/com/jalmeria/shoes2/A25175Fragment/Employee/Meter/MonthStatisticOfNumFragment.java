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

import com.github.mikephil.charting.charts.LineChart;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanReocrdMonthStatisicBean;
import com.jalmeria.shoes2.R;

import e.g.a.a.e.a;
import e.g.a.a.e.e_2;
import e.g.a.a.e.j_2;
import e.g.a.a.f.q;
import e.g.a.a.f.r;
import e.g.a.a.f.s;
import e.g.a.a.h.f_2;
import e.g.a.a.h.h_2;
import e.g.a.a.j.a.g_2;
import e.g.a.a.l.d_2;
import e.g.a.a.p.k_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of monthly counts. The data comes only from the newInstance arguments under "bean"
 * and is drawn when the view is created.
 */
public class MonthStatisticOfNumFragment extends Fragment {

    private List<ScanReocrdMonthStatisicBean.MonthDataBean> monthData;

    private Activity activity;

    @BindView(R.id.chart1)
    LineChart chart1;

    private void setupChart() {
        chart1.setBackgroundColor(Color.WHITE);

        chart1.getDescription().g(false);
        //允许触摸
        chart1.setTouchEnabled(true);
        //添加数据监听
        chart1.setOnChartValueSelectedListener(new d_2() {
            @Override
            public void b(q e, e.g.a.a.i.d_2 h) {
            }

            @Override
            public void h() {
            }
        });
        chart1.setDrawGridBackground(false);
        //可否拖动
        chart1.setDragEnabled(true);
        //可否缩放
        chart1.setScaleEnabled(true);
        chart1.setPinchZoom(false);

        chart1.h(1500);
        chart1.getAxisLeft().e0(0f);

        e_2 l = chart1.getLegend();
        l.T(e_2.c_2.LINE);

        List<String> texts = new ArrayList<>();
        List<String> money = new ArrayList<>();
        // monthData stays null when no arguments were set, and this loop then throws. An empty
        // list passes zero points to drawChart.
        for (ScanReocrdMonthStatisicBean.MonthDataBean infoBean : monthData) {
            texts.add(infoBean.getText());
            money.add(infoBean.getValue());
        }
        drawChart(texts.size(), texts, money);
    }

    /**
     * The list must be Serializable at runtime, or this cast throws ClassCastException.
     */
    public static MonthStatisticOfNumFragment newInstance(List<ScanReocrdMonthStatisicBean.MonthDataBean> beans) {
        MonthStatisticOfNumFragment fragment = new MonthStatisticOfNumFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", (Serializable) beans);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Point i gets x = i, so labels match points by index: the third label sits at x = 2. Each
     * stock entry must parse as a float; null or non-numeric text throws.
     */
    private void drawChart(int dayCount, List<String> dateDescribe, List<String> stock) {
        ArrayList<q> chartValues = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            chartValues.add(new q(i, Float.parseFloat(stock.get(i))));
        }
        s set1;
        // The styling in the else branch runs only when a new set is built. The reuse path skips
        // it.
        if (chart1.getData() != null &&
                ((r) chart1.getData()).m() > 0) {
            set1 = (s) ((r) chart1.getData()).k(0);
            set1.N1(chartValues);
        } else {
            //建立新绘制线
            set1 = new s(chartValues, "产量");
            set1.h0(false);
            set1.g2(10f,0f,0f);
            set1.v1(getResources().getColor(R.color.mainColor));
            set1.k2(getResources().getColor(R.color.tip_grey_text_color));
            set1.o2(getResources().getColor(R.color.mainColor));
            set1.d2(2f);
            set1.q2(2.6f);
            set1.u2(true);
            set1.t2(true);
            set1.B1(e_2.c_2.LINE);

            set1.D1(1f);
            set1.E1(15f);

            set1.y0(0f);

            set1.T1(10f, 5f, 0f);

            set1.p0(true);
            set1.v2(new f_2() {
                @Override
                public float a(e.g.a.a.j.b.f_2 dataSet, g_2 dataProvider) {
                    return chart1.getAxisLeft().w();
                }
            });

            // fill drawable on newer SDKs, plain colour otherwise
            if(k_2.C()>=18) {
                // activity is set in onAttach, which runs before onCreateView.
                set1.c2(ContextCompat.getDrawable(activity, R.drawable.line_color));
            }else{
                set1.b2(Color.BLACK);
            }
            ArrayList<e.g.a.a.j.b.f_2> dataSets = new ArrayList<>();
            dataSets.add(set1);
            r data = new r(dataSets);
            chart1.setData(data);
        }
        set1.t1();
        ((r) chart1.getData()).E();
        chart1.O();
        // invalidate comes after the data updates, so the redraw uses the new points.
        chart1.invalidate();

        j_2 xAxis = chart1.getXAxis();
        xAxis.r(10f,10f,0f);
        xAxis.A0(j_2.a.BOTTOM);
        // Built from the same label list as the points, so both must keep the same order.
        xAxis.u0(new h_2(dateDescribe));

        a lAxis = chart1.getAxisLeft();
        chart1.getAxisRight().g(false);
        lAxis.r(10f, 10f, 0f);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast: element types are not checked here, so a wrong type fails later in
            // setupChart.
            monthData = (List) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_statistic_of_num, container, false);
        // bind must come before setupChart, which reads chart1.
        ButterKnife.bind(this, view);
        setupChart();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
