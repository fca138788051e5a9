/*
 * Shows one employee's pay breakdown for a chosen month and lets them pick another month. onCreate
 * reads the stored company code and token, then builds the month picker and the three bottom
 * dialogs whose text views the response handler fills. onResume resets the selection to the
 * current year and month and requests that month's account. Each request goes through
 * OfficeManagerModel and reports to one shared observer field, which is disposed before every new
 * request and on destroy. The response fills the summary views and, through sum, the subsidy,
 * deduction and bonus totals plus each dialog's itemized lines. Tapping a summary row opens its
 * dialog, and tapping the dialog's total line closes it.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.DateTimePicker;
import com.daldalia.a25175utils.DateUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Office.PersonalAccountBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OfficeManagerModel;

/**
 * 个人账户
 */
public class PersonalAccountActivity extends BaseActivity {

    /**
     * Shows the selected month as year plus month and is also the click target that opens the
     * month picker.
     */
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Read once in onCreate from SpUtils and passed unchanged to every accounting request.
     */
    private String token, companyCode;
    /**
     * Kept as the strings sent to the server, so the picker's text split and onResume's number
     * conversion both end up here; an empty year makes tv_date() fall back to today.
     */
    private String year, month;//选择的年，月

    /**
     * Built in initDatePicker during onCreate, so it exists before tv_date can be tapped.
     */
    private DateTimePicker datePicker;

    @BindView(R.id.tv_realSalary)
    TextView tv_realSalary;//实发工资

    @BindView(R.id.tv_sumsalary)
    TextView tv_sumsalary;//应发工资
    @BindView(R.id.tv_social)
    TextView tv_social;//扣社保

    @BindView(R.id.tv_fund)
    TextView tv_fund;//公积金

    @BindView(R.id.tv_oversalary)
    TextView tv_oversalary;//加班费

    @BindView(R.id.tv_monthTopAmount)
    TextView tv_monthTopAmount;//月度上浮金

    @BindView(R.id.tv_subsidy)
    TextView tv_subsidy;//津贴

    @BindView(R.id.tv_deduction)
    TextView tv_deduction;//扣款
    @BindView(R.id.tv_bonus)
    TextView tv_bonus;//奖励

    @BindView(R.id.tv_travelExpenses)
    TextView tv_travelExpenses;//地勤差旅费

    @BindView(R.id.tv_worktime)
    TextView tv_worktime;//地勤工作天数

    /**
     * Only one request is tracked at a time, because loadAccounting replaces this field on each
     * call.
     */
    private BaseHttpObserver<PersonalAccountBean> requestObserver;

    /**
     * 查询当月账户
     */
    private void loadAccounting(String token, String companyCode, String year, String month) {
        // The loading indicator is dismissed only in complete().
        showLoading("");
        // Disposes the previous month's observer before the field is replaced, so a slower earlier
        // response is not meant to overwrite the newer selection.
        BaseHttpObserver.disposeObserver(requestObserver);
        requestObserver = new BaseHttpObserver<PersonalAccountBean>() {
            @Override
            public void next(PersonalAccountBean bean, int count) {
                // realSalary is the only field checked; when it is present, every component below
                // is read as a number, and when it is null all views are reset to zero.
                if(bean.getRealSalary()!=null) {
                    tv_realSalary.setText("￥" + bean.getRealSalary());
                    // Sums are computed with BigDecimal, so each component used below must
                    // be a numeric string; null throws NullPointerException and other text throws
                    // NumberFormatException.
                    tv_sumsalary.setText(bean.getSumsalary());
                    // Social insurance and fund are shown as deductions by prefixing a minus sign;
                    // the zero branch shows them without the sign.
                    tv_social.setText("-" + bean.getSocial());
                    tv_fund.setText("-" + bean.getFund());
                    tv_oversalary.setText(bean.getOversalary());
                    tv_monthTopAmount.setText(bean.getMonthTopAmount());
                    tv_travelExpenses.setText(bean.getTravelExpenses());

                    //津贴汇总
                    Double subsidy = sum(bean.getDinner(), bean.getHouseSubsidy(),
                            bean.getMealSubsidy(), bean.getNewsletterSubsidy(),
                            bean.getOther(), bean.getOverdurationVal(),
                            bean.getOverhourVal(), bean.getTrafficSubsidy());
                    // Double concatenation keeps one decimal for whole values, e.g. "200" + "100" +
                    // six "0" gives "300.0".
                    tv_subsidy.setText(subsidy + "");
                    // The dialog text views are created by the init*Dialog methods in onCreate,
                    // which run before onResume starts the first request, so they exist when this
                    // callback runs.
                    subsidyTotal.setText("各项津贴：" + subsidy);
                    subsidyDinner.setText(bean.getDinner());
                    subsidyHouse.setText(bean.getHouseSubsidy());
                    subsidyMeal.setText(bean.getMealSubsidy());
                    subsidyNewsletter.setText(bean.getNewsletterSubsidy());
                    subsidyTraffic.setText(bean.getTrafficSubsidy());
                    subsidyOverduration.setText(bean.getOverdurationVal());
                    subsidyOverhour.setText(bean.getOverhourVal());
                    subsidyOther.setText(bean.getOther());

                    //扣款
                    Double deduction = sum(bean.getAbsenteeism(), bean.getEarlyamount(),
                            bean.getLateamount(), bean.getLeak(),
                            bean.getLeave(), bean.getOtherDeduction(),
                            bean.getElectricity(), bean.getWater(),
                            bean.getRent(), bean.getMonthLastAmount());
                    // The sum is positive and only the display adds the sign: for example, rent
                    // "500" and water "20" with the rest "0" display as "-520.0".
                    tv_deduction.setText("-" + deduction);
                    deductionTotal.setText("扣款事项：-" + deduction);
                    deductionAbsenteeism.setText("-" + bean.getAbsenteeism());
                    deductionEarly.setText("-" + bean.getEarlyamount());
                    deductionLate.setText("-" + bean.getLateamount());
                    deductionLeak.setText("-" + bean.getLeak());
                    deductionLeave.setText("-" + bean.getLeave());
                    deductionMonthLast.setText("-" + bean.getMonthLastAmount());
                    deductionOther.setText("-" + bean.getOtherDeduction());
                    deductionRent.setText("-" + bean.getRent());
                    deductionWater.setText("-" + bean.getWater());
                    deductionElectricity.setText("-" + bean.getElectricity());

                    //奖励
                    Double bonus = sum(bean.getDocumentaryCommission(), bean.getFullMonth(),
                            bean.getFullQuarter(), bean.getOndutyFull(),
                            bean.getOndutyHalf(), bean.getOtherBonus(),
                            bean.getSalesCommission(), bean.getSeniorityAward());
                    // Built like the subsidy total: the eight bonus parts are added as decimals
                    // and shown as a double.
                    tv_bonus.setText(bonus + "");
                    bonusTotal.setText("额外奖励金：" + bonus);
                    bonusDocumentary.setText(bean.getDocumentaryCommission());
                    bonusSales.setText(bean.getSalesCommission());
                    bonusFullMonth.setText(bean.getFullMonth());
                    bonusFullQuarter.setText(bean.getFullQuarter());
                    bonusOndutyFull.setText(bean.getOndutyFull());
                    bonusOndutyHalf.setText(bean.getOndutyHalf());
                    bonusSeniority.setText(bean.getSeniorityAward());
                    bonusOther.setText(bean.getOtherBonus());
                }else {
                    // The fallback clears every view, including the dialog lines, so values from a
                    // previously viewed month don't stay on screen.
                    tv_realSalary.setText("￥0");
                    tv_sumsalary.setText("0");
                    tv_social.setText("0");
                    tv_fund.setText("0");
                    tv_oversalary.setText("0");
                    tv_monthTopAmount.setText("0");
                    tv_travelExpenses.setText("0");

                    tv_subsidy.setText("0");
                    subsidyTotal.setText("各项津贴：0");
                    subsidyDinner.setText("0");
                    subsidyHouse.setText("0");
                    subsidyMeal.setText("0");
                    subsidyNewsletter.setText("0");
                    subsidyTraffic.setText("0");
                    subsidyOverduration.setText("0");
                    subsidyOverhour.setText("0");
                    subsidyOther.setText("0");

                    tv_deduction.setText("0");
                    deductionTotal.setText("扣款事项：0");
                    deductionAbsenteeism.setText("0");
                    deductionEarly.setText("0");
                    deductionLate.setText("0");
                    deductionLeak.setText("0");
                    deductionLeave.setText("0");
                    deductionMonthLast.setText("0");
                    deductionOther.setText("0");
                    deductionRent.setText("0");
                    deductionWater.setText("0");
                    deductionElectricity.setText("0");

                    tv_bonus.setText("0");
                    bonusTotal.setText("额外奖励金：0");
                    bonusDocumentary.setText("0");
                    bonusSales.setText("0");
                    bonusFullMonth.setText("0");
                    bonusFullQuarter.setText("0");
                    bonusOndutyFull.setText("0");
                    bonusOndutyHalf.setText("0");
                    bonusSeniority.setText("0");
                    bonusOther.setText("0");

                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Shows the exception text as a toast; the views keep whatever the last successful
                // response wrote.
                ToastUtils.showToast((e.toString()));

            }
        };
        // Starts the request; results arrive through requestObserver's next, complete and error
        // callbacks.
        OfficeManagerModel.getInstance().getCurrentAccounting(token, companyCode, year, month, requestObserver);
    }

    /**
     * Adds exactly in BigDecimal and converts to double only at the end, so "0.1" plus "0.2" gives
     * 0.3 rather than the 0.30000000000000004 of plain double addition.
     */
    private static double sum(String... values) {
        BigDecimal total = BigDecimal.ZERO;
        for (String value : values) {
            // trim() lets values with surrounding spaces still parse.
            total = total.add(new BigDecimal(value.trim()));
        }
        return total.doubleValue();
    }

    private Dialog bonusDialog;
    private View bonusDialogView;
    private TextView bonusTotal, bonusDocumentary, bonusSales, bonusFullMonth, bonusFullQuarter, bonusOndutyFull, bonusOndutyHalf, bonusSeniority, bonusOther;

    private void initBonusDialog() {
        // Inflated without a parent, so the view has no layout params until the dialog adds it.
        bonusDialogView = View.inflate(this, R.layout.dialog_bonus, null);
        bonusDialog = new Dialog(this, R.style.Share_dialog);
        bonusDialog.setContentView(bonusDialogView);
        // Layout params are read only after setContentView, because that call attaches the view
        // and gives it params whose width can then be widened to the full screen.
        ViewGroup.LayoutParams layoutParams = bonusDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        bonusDialogView.setLayoutParams(layoutParams);
        //设置dialog的位置在底部
        bonusDialog.getWindow().setGravity(Gravity.BOTTOM);
        //让dialog呈现出来的时候有个动画效果
        bonusDialog.getWindow().setWindowAnimations(R.style.AnimationBottomPop);
        // A transparent window background lets only the inflated layout's own background show
        // behind the bottom sheet.
        bonusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bonusTotal = bonusDialogView.findViewById(R.id.tv_total);
        bonusDocumentary = bonusDialogView.findViewById(R.id.tv_documentary);
        bonusSales = bonusDialogView.findViewById(R.id.tv_saleCommission);
        bonusFullMonth = bonusDialogView.findViewById(R.id.tv_fullMonth);
        bonusFullQuarter = bonusDialogView.findViewById(R.id.tv_fullQuarter);
        bonusOndutyFull = bonusDialogView.findViewById(R.id.tv_ondutyFull);
        bonusOndutyHalf = bonusDialogView.findViewById(R.id.tv_ondutyHalf);
        bonusSeniority = bonusDialogView.findViewById(R.id.tv_seniority);
        bonusOther = bonusDialogView.findViewById(R.id.tv_otherBonus);

        // The total line doubles as the close control for the sheet.
        bonusTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bonusDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.lv_bonus)
    public void lv_bonus() {
        // Works only after initBonusDialog has run in onCreate.
        bonusDialog.show();
    }

    private View deductionDialogView;
    private Dialog deductionDialog;
    private TextView deductionTotal, deductionAbsenteeism, deductionEarly, deductionLate, deductionLeak, deductionLeave, deductionMonthLast, deductionOther, deductionRent, deductionWater, deductionElectricity;

    private void initDeductionDialog() {
        deductionDialogView = View.inflate(this, R.layout.dialog_deduction, null);
        deductionDialog = new Dialog(this, R.style.Share_dialog);
        deductionDialog.setContentView(deductionDialogView);
        // Same full-width step as the bonus dialog, and it also depends on setContentView running
        // first.
        ViewGroup.LayoutParams layoutParams = deductionDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        deductionDialogView.setLayoutParams(layoutParams);
        //设置dialog的位置在底部
        deductionDialog.getWindow().setGravity(Gravity.BOTTOM);
        //让dialog呈现出来的时候有个动画效果
        deductionDialog.getWindow().setWindowAnimations(R.style.AnimationBottomPop);
        deductionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        deductionTotal = deductionDialogView.findViewById(R.id.tv_total);
        deductionAbsenteeism = deductionDialogView.findViewById(R.id.tv_absenteeism);
        deductionEarly = deductionDialogView.findViewById(R.id.tv_early);
        deductionLate = deductionDialogView.findViewById(R.id.tv_late);
        deductionLeak = deductionDialogView.findViewById(R.id.tv_leak);
        deductionLeave = deductionDialogView.findViewById(R.id.tv_leave);
        deductionMonthLast = deductionDialogView.findViewById(R.id.tv_monthLast);
        deductionOther = deductionDialogView.findViewById(R.id.tv_otherDeduction);
        deductionRent = deductionDialogView.findViewById(R.id.tv_rent);
        deductionWater = deductionDialogView.findViewById(R.id.tv_water);
        deductionElectricity = deductionDialogView.findViewById(R.id.tv_electricity);


        // Tapping the total line dismisses the deduction sheet.
        deductionTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deductionDialog.dismiss();
            }
        });
    }


    @OnClick(R.id.lv_deduction)
    public void lv_deduction() {
        deductionDialog.show();
    }

    private Dialog subsidyDialog;
    private View subsidyDialogView;
    private TextView subsidyTotal, subsidyDinner, subsidyHouse, subsidyMeal, subsidyNewsletter, subsidyTraffic, subsidyOverduration, subsidyOverhour, subsidyOther;

    private void initSubsidyDialog() {
        subsidyDialogView = View.inflate(this, R.layout.dialog_subsidy, null);
        subsidyDialog = new Dialog(this, R.style.Share_dialog);
        subsidyDialog.setContentView(subsidyDialogView);
        // Same layout-params order as the other two dialogs.
        ViewGroup.LayoutParams layoutParams = subsidyDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        subsidyDialogView.setLayoutParams(layoutParams);
        //设置dialog的位置在底部
        subsidyDialog.getWindow().setGravity(Gravity.BOTTOM);
        //让dialog呈现出来的时候有个动画效果
        subsidyDialog.getWindow().setWindowAnimations(R.style.AnimationBottomPop);
        subsidyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        subsidyTotal = subsidyDialogView.findViewById(R.id.tv_total);
        subsidyDinner = subsidyDialogView.findViewById(R.id.tv_dinner);
        subsidyHouse = subsidyDialogView.findViewById(R.id.tv_house);
        subsidyMeal = subsidyDialogView.findViewById(R.id.tv_meal);
        subsidyNewsletter = subsidyDialogView.findViewById(R.id.tv_newsletter);
        subsidyTraffic = subsidyDialogView.findViewById(R.id.tv_traffic);
        subsidyOverduration = subsidyDialogView.findViewById(R.id.tv_overduration);
        subsidyOverhour = subsidyDialogView.findViewById(R.id.tv_overhour);
        subsidyOther = subsidyDialogView.findViewById(R.id.tv_otherSubsides);


        // Tapping the total line dismisses the subsidy sheet.
        subsidyTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subsidyDialog.dismiss();
            }
        });


    }

    @OnClick(R.id.lv_subsidy)
    public void lv_subsidy() {
        subsidyDialog.show();
    }


    private void initDatePicker() {
        // The upper bound ends at the last minute of today, so the current month stays selectable
        // while later months are excluded.
        String now = DateUtils.getCurrentDate("-", "-", "") + " 23:59";
        datePicker = new DateTimePicker(this, new DateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                // The year and month are taken from the text before the first space: split on "-",
                // its first part is the year and its second part is the month.
                String date = DateUtils.formatTimestamp(timestamp, true);
                year = date.substring(0, date.indexOf(" "));
                year = year.split("-")[0];
                month = date.substring(0, date.indexOf(" "));
                month = month.split("-")[1];
                tv_date.setText(year + "年" + month + "月");

                // Each pick updates the label and immediately requests that month, using the same
                // dispose-then-replace path as onResume.
                loadAccounting(token, companyCode, year, month);
            }
        }, "2020-01-01 00:00", now, "选择月份");
        // Day, hour and minute wheels are hidden so only the year and month can be chosen, and the
        // wheels wrap around when scrolled.
        datePicker.setCancelable(true);
        datePicker.setShowDay(false);
        datePicker.setShowHour(false);
        datePicker.setShowMinute(false);
        datePicker.setScrollLoop(true);

    }

    @OnClick(R.id.tv_date)
    public void tv_date() {
        // Opens the picker on the stored month as its first day, or on today when no year has been
        // set yet.
        datePicker.show(CommonUtils.isEmpty(year) ? DateUtils.getCurrentDate("-", "-", "") + " 00:00" : year + "-" + month + "-01" + " 00:00");
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account);
        StatusBarUtils.setStatusBarMode(this, false);
        ButterKnife.bind(this);
        // The company code defaults to an empty string and the token defaults to null when nothing
        // was saved.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // The picker and all three dialogs must exist before onResume triggers the first response,
        // because next() writes into the dialog views.
        initDatePicker();
        initBonusDialog();
        initSubsidyDialog();
        initDeductionDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen replaces any picked month with the
        // current one and reloads it.
        year = DateUtils.getCurrentYear() + "";
        month = (DateUtils.getCurrentMonth() ) + "";

        tv_date.setText(year + "年" + month + "月");

        loadAccounting(token, companyCode, year, month);
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending request before the activity is destroyed, so its callbacks are not
        // meant to reach views that are gone.
        BaseHttpObserver.disposeObserver(requestObserver);
        super.onDestroy();
    }
}
