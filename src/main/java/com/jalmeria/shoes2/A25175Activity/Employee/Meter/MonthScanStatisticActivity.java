/*
 * Shows an employee's scan statistics for the month: today's totals, a current and a previous
 * period summary, and two tabbed pages built from monthly data. onCreate binds views, reads the
 * token, company and avatar URL from SpUtils, loads the avatar with Glide, then starts one network
 * request through MeterManagerModel. The response callback fills the text views and then calls
 * setupTabs, which creates two fragments from the monthly list and links the TabLayout and
 * ViewPager both ways. The single observer field is shared by loadStatistics and onDestroy so the
 * request can be disposed when the screen goes away.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanReocrdMonthStatisicBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Meter.MonthStatisticOfNumFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Meter.MonthStatisticOfPriceFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

//月度扫码统计
public class MonthScanStatisticActivity extends BaseActivity {

    private String company;
    private FragmentAdapter adapter;
    /**
     * Replaced with a new list in setupTabs; the adapter receives that list, so tab i shows
     * fragments.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.icon)
    ImageView iv_icon;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sumUnit)
    TextView sumUnit;
    @BindView(R.id.sumMoney)
    TextView sumMoney;
    @BindView(R.id.up_name)
    TextView last_name;
    @BindView(R.id.up_time)
    TextView last_time;
    @BindView(R.id.up_sumUnit)
    TextView last_sumUnit;
    @BindView(R.id.up_sumMoney)
    TextView last_sumMoney;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.tv_enumber)
    TextView tv_enumber;
    @BindView(R.id.today_sumUnit)
    TextView today_sumUnit;
    @BindView(R.id.today_sumMoney)
    TextView today_sumMoney;

    private String token;
    /**
     * The one in-flight request callback; loadStatistics replaces it and onDestroy disposes it.
     */
    private BaseHttpObserver<ScanReocrdMonthStatisicBean> observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.activity_month_scan_statistic);
        ButterKnife.bind(this);
        // Defaults to null when no token is stored, and that null is passed on to the request
        // unchanged.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        String icon = SpUtils.getInstance(this).getString("shoes_icon", "");
        // The placeholder stays on screen while the avatar loads, so the header shows an image
        // even before the URL resolves.
        RequestOptions options = new RequestOptions()
                .placeholder(getResources().getDrawable(R.mipmap.ic_header));
        Glide.with(this).load(icon).apply(options).into(iv_icon);
        // The token is passed in explicitly although it is also stored in the field.
        loadStatistics(token);

    }

    private void loadStatistics(String token) {
        showLoading("");
        // Hands any earlier observer to disposeObserver before the field is overwritten; on the
        // first call the field is still null.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<ScanReocrdMonthStatisicBean>() {
            @Override
            public void next(ScanReocrdMonthStatisicBean scanReocrdMonthStatisicBean, int count) {
                tv_ename.setText(scanReocrdMonthStatisicBean.getToday().getEname());
                tv_enumber.setText(scanReocrdMonthStatisicBean.getToday().getEnumber());
                today_sumUnit.setText(scanReocrdMonthStatisicBean.getToday().getSumUnit());
                today_sumMoney.setText(scanReocrdMonthStatisicBean.getToday().getSumMoney());

                // Assumes sumData holds at least two entries: index 0 fills the current-period
                // card and index 1 the previous one, with time shown as start and end joined by
                // "-".
                name.setText(scanReocrdMonthStatisicBean.getSumData().get(0).getName());
                time.setText(scanReocrdMonthStatisicBean.getSumData().get(0).getStart()+"-"+scanReocrdMonthStatisicBean.getSumData().get(0).getEnd());
                sumUnit.setText(scanReocrdMonthStatisicBean.getSumData().get(0).getSumUnit());
                sumMoney.setText(scanReocrdMonthStatisicBean.getSumData().get(0).getSumMoney());

                last_name.setText(scanReocrdMonthStatisicBean.getSumData().get(1).getName());
                last_time.setText(scanReocrdMonthStatisicBean.getSumData().get(1).getStart()+"-"+scanReocrdMonthStatisicBean.getSumData().get(1).getEnd());
                last_sumUnit.setText(scanReocrdMonthStatisicBean.getSumData().get(1).getSumUnit());
                last_sumMoney.setText(scanReocrdMonthStatisicBean.getSumData().get(1).getSumMoney());

                // Tabs are built only after the text fields are set, and only on success, so a
                // failed request leaves the pager empty.
                setupTabs(scanReocrdMonthStatisicBean.getMonthData());
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // On error only a toast is shown; dismissLoading is left to complete().
                ToastUtils.show(e.toString());
            }
        };
        MeterManagerModel.getInstance().getScanReocrdMonthStatisic(token,observer);
    }

    public void setupTabs(List<ScanReocrdMonthStatisicBean.MonthDataBean> beansList) {
        // Titles and fragments share index order: 0 is the quantity page, 1 the wage page.
        String[] titles = new String[]{"产量", "工资"};
        fragments= new ArrayList<>();
        fragments.add(MonthStatisticOfNumFragment.newInstance(beansList));
        fragments.add(MonthStatisticOfPriceFragment.newInstance(beansList));
        // The bound of 2 matches the two titles and two fragments; a third page would need all
        // three changed together.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            // Inflated with no parent, since the view becomes the tab's custom view rather than
            // part of a layout.
            View view = LayoutInflater.from(this).inflate(R.layout.item_task_type, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_task_type);
            textView.setText(titles[i]);
            tab.setCustomView(view);
            tablayout.addTab(tab);
        }

        // The adapter is created after the tabs exist and gets the same titles array, keeping tab
        // text and page titles in step.
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        viewpager.setAdapter(adapter);
        // Tab taps move the pager to the tapped position.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_task_type);
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_task_type);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This listener moves the selected tab when the user swipes pages, completing the two-way
        // link.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
    }

    /**
     * Takes a View so it can serve as a click handler; it just closes the screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so the callback does not write to views of a destroyed
        // activity.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroy();
    }
}
