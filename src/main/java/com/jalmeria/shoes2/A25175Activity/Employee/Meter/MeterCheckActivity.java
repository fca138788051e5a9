/*
 * Shows a metering check screen with two tabs, by record and by employee, that list data for one
 * time window. onCreate reads the company code and token from SpUtils, requests the metering
 * settings, builds the date picker and opens the pager on today's whole day. A non-null settings
 * response fills classList with an all-day entry plus optional day and night shifts, then creates
 * the shift picker. Choosing a date range or a shift rewrites startDateTime and endDateTime,
 * updates tv_date and rebuilds the pager, so every fragment gets the window as fresh newInstance
 * arguments.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterSetBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Meter.MeterCheckByEmpFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Meter.MeterCheckByRecordFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 计量核查首页
 */
public class MeterCheckActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_classes)
    TextView tv_classes;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.lv_classes)
    LinearLayout lv_classes;
    /**
     * Created only when the settings response is non-null, the same branch that fills classList,
     * so the non-empty check in lv_classes guarantees this picker exists before selectClass uses
     * it.
     */
    private AccountPickerDialog classPicker;
    private CalendarPickerDialog datePicker;
    private String companyCode, token;
    /**
     * startDate and endDate hold only the date part; the DateTime pair adds a time of day and is
     * what the fragments receive. The shift picker combines startDate with shift times, while the
     * date picker sets both date parts.
     */
    private String startDateTime = "", endDateTime = "", startDate = "", endDate = "";
    /**
     * Current shift. selectClass packs these into a bean so the picker can preselect it, and a
     * date selection resets them to the all-day values.
     */
    private String className, classStartTime, classEndTime;

    private List<CompanyAccountBean> classList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter2 pagerAdapter;
    private BaseHttpObserver<MeterSetBean> meterSetObserver;
    /**
     * Holds the most recently created activity; assigned in onCreate after the views are bound
     * and cleared in onDestroy.
     */
    public static MeterCheckActivity instance;

    public static MeterCheckActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending settings response from touching the views of a destroyed
        // activity. instance is cleared only if it still points here, so a newer activity that has
        // already replaced it keeps its reference.
        BaseHttpObserver.disposeObserver(meterSetObserver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c006f);
        ButterKnife.bind(this);
        // Set after ButterKnife.bind, so callers of getInstance see bound views.
        instance = this;
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp","");
        token = SpUtils.getInstance(this).getString("shoes_token",null);
        // The request runs asynchronously; the pager below is built at once with the all-day
        // window and does not wait for the shifts.
        loadMeterSet(token, companyCode);
        // Must run before any tv_date click, because date() calls datePicker directly.
        showDatePicker();
        startDate = DateUtils.getDateString("-", "-", "");
        endDate = DateUtils.getDateString("-", "-", "");
        // Both ends use today's date, giving a full-day window such as D 00:00:00 to D 23:59:59
        // that matches the all-day shift.
        startDateTime = DateUtils.getDateString("-", "-", "") + " 00:00:00";
        endDateTime = DateUtils.getDateString("-", "-", "") + " 23:59:59";
        tv_date.setText(startDateTime + "至" + endDateTime);
        setupPager(startDateTime, endDateTime);
    }

    /**
     * 计量设置
     */
    private void loadMeterSet(String token, String companyCode) {
        showLoading("");
        // Disposing any earlier observer leaves only one request delivering into classList.
        BaseHttpObserver.disposeObserver(meterSetObserver);
        meterSetObserver = new BaseHttpObserver<MeterSetBean>() {
            @Override
            public void next(MeterSetBean meterSetBean, int count) {
                // A null body hides the shift selector and leaves classList empty, so no shift
                // picker is created.
                if (meterSetBean != null) {
                    CompanyAccountBean allDayShift = new CompanyAccountBean();
                    allDayShift.setName("全天(00:00:00-23:59:59)");
                    allDayShift.setCdate("00:00:00");
                    allDayShift.setUdate("23:59:59");
                    // The all-day entry is added first, so index 0 below is the default shift
                    // after loading.
                    classList.add(allDayShift);
                    if (meterSetBean.getDay() != null) {
                        CompanyAccountBean dayShift = new CompanyAccountBean();
                        // Each shift list is read at indexes 0 and 1 as start and end, so it needs
                        // at least two entries. The times go inside parentheses, and the label
                        // code later cuts the name at the first '('.
                        dayShift.setName("白班(" + meterSetBean.getDay().get(0) + "-" + meterSetBean.getDay().get(1) + ")");
                        dayShift.setCdate(meterSetBean.getDay().get(0));
                        dayShift.setUdate(meterSetBean.getDay().get(1));
                        classList.add(dayShift);
                    }
                    if (meterSetBean.getNight() != null) {
                        CompanyAccountBean nightShift = new CompanyAccountBean();
                        nightShift.setName("晚班(" + meterSetBean.getNight().get(0) + "-" + meterSetBean.getNight().get(1) + ")");
                        nightShift.setCdate(meterSetBean.getNight().get(0));
                        nightShift.setUdate(meterSetBean.getNight().get(1));
                        classList.add(nightShift);
                    }

                    // Defaults to the all-day entry, which matches the window set in onCreate.
                    className = classList.get(0).getName();
                    classStartTime = classList.get(0).getCdate();
                    classEndTime = classList.get(0).getUdate();
                    showClassPicker();
                } else {
                    lv_classes.setVisibility(View.GONE);
                }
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
        MeterManagerModel.getInstance().getMeterSet(token, companyCode, meterSetObserver);
    }

    /**
     * 班次选择器
     */
    private void showClassPicker() {
        classPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean companyAccountBean) {
                className = companyAccountBean.getName();
                classStartTime = companyAccountBean.getCdate();
                classEndTime = companyAccountBean.getUdate();
                // Shows only the text before the first '(', so a name such as
                // 白班(08:00:00-20:00:00) displays as 白班. Every name built in this class contains
                // '('.
                tv_classes.setText(companyAccountBean.getName().substring(0, companyAccountBean.getName().indexOf("(")));
                // 晚班跨天时结束时间取下一天
                if (className.contains("晚班") && DateUtils.isTimeAfter(classStartTime, classEndTime)) {
                    // Example: a night shift of 20:00:00-08:00:00 on date D, where isTimeAfter
                    // holds for start against end, gives a window from D 20:00:00 to 08:00:00 on
                    // the day after D.
                    startDateTime = startDate + " " + classStartTime;
                    endDateTime = DateUtils.getNextDay(startDate) + " " + classEndTime;
                } else {
                    // Other shifts stay within one day. Both branches use only startDate, so a
                    // multi-day range from the date picker shrinks to its first day.
                    startDateTime = startDate + " " + classStartTime;
                    endDateTime = startDate + " " + classEndTime;
                }
                tv_date.setText(startDateTime + "至" + endDateTime);
                // The pager is rebuilt so both tabs reload with the new shift window.
                setupPager(startDateTime, endDateTime);
            }
        }, classList);
        classPicker.setCancelable(true);
        classPicker.setScrollLoopEnabled(false);
        classPicker.setAnimationEnabled(true);
    }

    /**
     * 时间选择器
     */
    private void showDatePicker() {
        String now = DateUtils.getDateString("-", "-", "");
        // min and max bound the range handed to the dialog. max is today, computed once when the
        // picker is built.
        String min = "2020-01-01";
        String max = now;
        datePicker = new CalendarPickerDialog(this,
                new CalendarPickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String startDate, String endDate) {
                        MeterCheckActivity.this.startDate = startDate;
                        MeterCheckActivity.this.endDate = endDate;
                        // An empty start date falls back to today for both ends.
                        if (CommonUtils.isEmpty(MeterCheckActivity.this.startDate)) {
                            MeterCheckActivity.this.startDate = MeterCheckActivity.this.endDate = DateUtils.getDateString("-", "-", "");
                        }
                        startDateTime = MeterCheckActivity.this.startDate + " 00:00:00";
                        endDateTime = MeterCheckActivity.this.endDate + " 23:59:59";
                        // A date change resets the shift to all-day, so the window covers whole
                        // days, from startDate 00:00:00 to endDate 23:59:59.
                        className = "全天(00:00:00-23:59:59)";
                        classStartTime = "00:00:00";
                        classEndTime = "23:59:59";
                        tv_classes.setText(className.substring(0, className.indexOf("(")));
                        tv_date.setText(startDateTime + "至" + endDateTime);
                        setupPager(startDateTime, endDateTime);
                    }
                }, min, max, "开始时间", "结束时间");

        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * Tab+viewpager
     */
    public void setupPager(String startDateTime, String endDateTime) {
        List<String> pagerTitleList = new ArrayList<>();// 页卡标题集合
        // Each call replaces the fragment list and the adapter, so the tabs always get new
        // fragments for the given window instead of updating old ones.
        fragments = new ArrayList<>();// 页卡视图集合
        // Titles and fragments are added in pairs, so their indexes line up: by record at 0, by
        // employee at 1.
        pagerTitleList.add("按记录");
        fragments.add(MeterCheckByRecordFragment.newInstance(startDateTime, endDateTime));
        pagerTitleList.add("按员工");
        fragments.add(MeterCheckByEmpFragment.newInstance(startDateTime, endDateTime));
        String[] pagerTitle = (String[]) pagerTitleList.toArray(new String[pagerTitleList.size()]);
        pagerAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(pagerTitle);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * Wraps the current shift in a bean so the picker can open on it. Only lv_classes calls this,
     * after its non-empty check, when classPicker has been created.
     */
    public void selectClass() {
        CompanyAccountBean companyAccountBean = new CompanyAccountBean();
        companyAccountBean.setName(className);
        companyAccountBean.setCdate(classStartTime);
        companyAccountBean.setUdate(classEndTime);
        classPicker.show(companyAccountBean);
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        String defaultDate;
        if (CommonUtils.isEmpty(startDateTime)) {
            defaultDate = DateUtils.getDateString("-", "-", "-");
        } else {
            // Takes the date part before the first space, so "D 00:00:00" gives "D". onCreate and
            // both pickers always write a space into these strings.
            defaultDate = startDateTime.substring(0, startDateTime.indexOf(" "));
        }
        // Passes the current start and end dates as the range to show, with defaultDate as the
        // initial selection.
        datePicker.showWithRange(CommonUtils.isEmpty(startDateTime) ? DateUtils.getDateString("-", "-", "") : startDateTime.substring(0, startDateTime.indexOf(" ")), CommonUtils.isEmpty(endDateTime) ? DateUtils.getDateString("-", "-", "") : endDateTime.substring(0, endDateTime.indexOf(" ")), defaultDate, 0);
    }

    @OnClick(R.id.lv_classes)
    public void lv_classes() {
        // classList stays empty until a non-null settings response arrives.
        if (classList.size() > 0) {
            selectClass();
        } else {
            ToastUtils.showText("暂无班次！");
        }
    }
}
