package com.jalmeria.shoes2.A25175Fragment.Employee.MeterPanel;

import android.graphics.Color;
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

import c.g.a.a.e.a;
import c.g.a.a.e.j_2;
import c.g.a.a.f.q;
import c.g.a.a.f.r;
import c.g.a.a.f.s;
import c.g.a.a.l.d_2;
import c.g.a.a.p.k_2;

import com.github.mikephil.charting.charts.LineChart;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.A25175Adapter.MERankListAdapter;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;

/**
 * Fragment with three day/month/year spinners, two line charts filled with random sample points,
 * and a rank list. Every view comes from ButterKnife binding, so each init method must run after
 * bind.
 */
public class MPProductFragment extends Fragment {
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
    private MERankListAdapter rankListAdapter;

    /**
     * Nested scrolling is turned off so this list does not pass its scroll gestures on through
     * nested scrolling.
     */
    private void initRankList() {
        rankListAdapter = new MERankListAdapter(getContext());
        rv_rank_list.setNestedScrollingEnabled(false);
        rv_rank_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_rank_list.setAdapter(rankListAdapter);
    }

    /**
     * Chart data is built during setup from 45 random points before the axes are configured below.
     */
    private void initChart1() {
        chart1.setBackgroundColor(Color.WHITE);
        chart1.getDescription().g(false);
        chart1.setTouchEnabled(true);
        d_2 chartSelect = new d_2() {//点击折线上的圆点事件
            @Override
            public void b(q e, c.g.a.a.i.d_2 h) {
            }

            @Override
            public void h() {
            }
        };
        chart1.setOnChartValueSelectedListener(chartSelect);
        chart1.setDrawGridBackground(false);
        chart1.setDragEnabled(true);
        chart1.setScaleEnabled(true);
        chart1.setPinchZoom(true);
        // 45 points give x values 0 to 44. With range 180, each y lands in [-30, 150).
        int totalDay = 45;
        float range = 180f;
        setChart1Data(totalDay, range);
        chart1.h(1500);
        chart1.getLegend().T(c.g.a.a.e.e_2.c_2.LINE);
        j_2 xAxis = chart1.getXAxis();
        xAxis.r(10f, 10f, 0f);
        xAxis.A0(j_2.a.BOTTOM);
        a leftAxis = chart1.getAxisLeft();
        chart1.getAxisRight().g(false);
        leftAxis.r(10f,10f,0f);
        leftAxis.c0(200f);
        leftAxis.e0(-50f);
    }

    private void initChart2() {
        chart2.setBackgroundColor(Color.WHITE);
        chart2.getDescription().g(false);
        chart2.setTouchEnabled(true);
        d_2 chartSelect = new d_2() {//点击折线上的圆点事件
            @Override
            public void b(q e, c.g.a.a.i.d_2 h) {
            }

            @Override
            public void h() {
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
        chart2.h(1500);
        chart2.getLegend().T(c.g.a.a.e.e_2.c_2.LINE);
        j_2 xAxis = chart2.getXAxis();
        xAxis.r(10f, 10f, 0f);
        xAxis.A0(j_2.a.BOTTOM);
        a leftAxis = chart2.getAxisLeft();
        chart2.getAxisRight().g(false);
        leftAxis.r(10f,10f,0f);
        leftAxis.c0(200f);
        leftAxis.e0(-50f);
    }

    private void initMoneySpinner() {
        // All three spinners read the shared timeUnits array, so changing it changes every
        // spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), 2131493148, timeUnits);
        // 设置样式
        adapter.setDropDownViewResource(2131493145);
        // 加载适配器
        sp_money.setAdapter(adapter);
        // Index 0 is the first of the three entries. Valid indices are 0 to 2.
        sp_money.setSelection(0);
        sp_money.setOnItemSelectedListener(new MoneySpinnerListener());
    }
    private void initMoneyRankSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), 2131493148, timeUnits);
        // 设置样式
        adapter.setDropDownViewResource(2131493145);
        // 加载适配器
        sp_money_rank.setAdapter(adapter);
        sp_money_rank.setSelection(0);
        sp_money_rank.setOnItemSelectedListener(new MoneyRankSpinnerListener());
    }

    private void initNumberSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), 2131493148, timeUnits);
        // 设置样式
        adapter.setDropDownViewResource(2131493145);
        // 加载适配器
        sp_number.setAdapter(adapter);
        sp_number.setSelection(0);
        sp_number.setOnItemSelectedListener(new NumberSpinnerListener());
    }

    /**
     * Field initializers run at construction, so this is filled before onCreateView calls the
     * spinner setup methods, even though it is declared below them.
     */
    private String[] timeUnits = {"日", "月", "年"};

    class NumberSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class MoneySpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class MoneyRankSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * No arguments bundle is set; the fragment reads none.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131493120, container, false);
        // This must come before the init calls below. They dereference the bound fields, which are
        // null until this runs.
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
     * Fills chart1 with count random points. Example: count 45 and range 180 give x 0..44 and y =
     * random [0, 180) minus 30, so [-30, 150). A count of 0 yields an empty list.
     */
    private void setChart1Data(int count, float range) {
        ArrayList<q> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) - 30;
            values.add(new q(i, val, getResources().getDrawable(2131624032)));
        }
        s set1;
        // When the chart already holds a data set, the first one is reused and only its points are
        // replaced, which keeps the styling applied in the else branch. The cast to s holds
        // because only the else branch creates this chart's data, always with an s.
        if (chart1.getData() != null &&
                ((r) chart1.getData()).m() > 0) {
            set1 = (s) ((r) chart1.getData()).k(0);
            set1.Q1(values);
            set1.w1();
            ((r) chart1.getData()).E();
            chart1.O();
        } else {
            set1 = new s(values,"计件数量");
            set1.i0(false);
            set1.j2(10f,0,0);
            set1.y1(getResources().getColor(2131099941));
            set1.n2(getResources().getColor(2131099941));
            set1.g2(2f);
            set1.t2(2f);
            set1.x2(false);
            set1.w2(false);
            set1.E1(c.g.a.a.e.e_2.c_2.LINE);
            set1.G1(1f);
            set1.H1(15f);
            set1.z0(0f);
            set1.W1(10f,5f,0f);
            set1.q0(true);
            //设置线以下面积
            set1.y2(new c.g.a.a.h.f_2() {
                // This runs each time the fill is drawn, not when it is set, so it returns the
                // left axis value at that moment.
                @Override
                public float a(c.g.a.a.j.b.f_2 dataSet, c.g.a.a.j.a.g_2 dataProvider) {
                    return chart1.getAxisLeft().w();
                }
            });
            // 填充图片，旧系统用纯色
            if (k_2.C() >= 18) {
                set1.f2(ContextCompat.getDrawable(getContext(), 2131230916));
            } else {
                set1.e2(Color.BLACK);
            }
            ArrayList<c.g.a.a.j.b.f_2> dataSets = new ArrayList<>();
            dataSets.add(set1);
            r data = new r(dataSets);
            chart1.setData(data);
        }
    }

    /**
     * Same flow as setChart1Data but for chart2, with the "工资" label and its own colour and fill
     * drawable. The reuse branch likewise relies on the else branch being the only place that sets
     * chart2's data.
     */
    private void setChart2Data(int count, float range) {
        ArrayList<q> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) - 30;
            values.add(new q(i, val, getResources().getDrawable(2131624032)));
        }
        s set2;
        if (chart2.getData() != null &&
                ((r) chart2.getData()).m() > 0) {
            set2 = (s) ((r) chart2.getData()).k(0);
            set2.Q1(values);
            set2.w1();
            ((r) chart2.getData()).E();
            chart2.O();
        } else {
            set2 = new s(values,"工资");
            set2.i0(false);
            set2.j2(10f,0,0);
            set2.y1(getResources().getColor(2131099947));
            set2.n2(getResources().getColor(2131099947));
            set2.g2(2f);
            set2.t2(2f);
            set2.x2(false);
            set2.w2(false);
            set2.E1(c.g.a.a.e.e_2.c_2.LINE);
            set2.G1(1f);
            set2.H1(15f);
            set2.z0(0f);
            set2.W1(10f,5f,0f);
            set2.q0(true);
            //设置线以下面积
            set2.y2(new c.g.a.a.h.f_2() {
                @Override
                public float a(c.g.a.a.j.b.f_2 dataSet, c.g.a.a.j.a.g_2 dataProvider) {
                    return chart2.getAxisLeft().w();
                }
            });
            // 填充图片，旧系统用纯色
            if (k_2.C() >= 18) {
                set2.f2(ContextCompat.getDrawable(getContext(), 2131230918));
            } else {
                set2.e2(Color.BLACK);
            }
            ArrayList<c.g.a.a.j.b.f_2> dataSets = new ArrayList<>();
            dataSets.add(set2);
            r data = new r(dataSets);
            chart2.setData(data);
        }
    }
}
