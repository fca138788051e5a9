/*
 * Connects PersonalAccountActivity's annotated fields and click methods to views in its layout for
 * ButterKnife, whose bind call in onCreate creates this binder. The constructor looks each view up
 * by id and casts it, assigning the text views to the activity. It attaches debouncing click
 * listeners that call tv_date(), lv_bonus(), lv_subsidy() and lv_deduction(), and keeps each
 * clicked view so unbind can detach the listener later. unbind clears the target's fields and
 * listeners and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class PersonalAccountActivity_ViewBinding implements Unbinder {
    private PersonalAccountActivity target;

    @UiThread
    public PersonalAccountActivity_ViewBinding(PersonalAccountActivity target) {
        // Without an explicit source, views are looked up under the activity window's decor view,
        // which holds the content set in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalAccountActivity_ViewBinding(final PersonalAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException with this description when the id is
        // not in the layout, so a layout missing a bound id fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'tv_date'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        // The view is kept so unbind can remove this listener; the local variable is reused for
        // the next lookups.
        view2 = view;
        // The debouncing listener ignores rapid repeat taps so one tap does not open the picker
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_date();
            }
        });
        target.tv_realSalary = Utils.findRequiredViewAsType(source, R.id.tv_realSalary, "field 'tv_realSalary'", TextView.class);
        target.tv_sumsalary =  Utils.findRequiredViewAsType(source, R.id.tv_sumsalary, "field 'tv_sumsalary'", TextView.class);
        target.tv_social =  Utils.findRequiredViewAsType(source, R.id.tv_social, "field 'tv_social'", TextView.class);
        target.tv_fund =  Utils.findRequiredViewAsType(source, R.id.tv_fund, "field 'tv_fund'", TextView.class);
        target.tv_oversalary =  Utils.findRequiredViewAsType(source, R.id.tv_oversalary, "field 'tv_oversalary'", TextView.class);
        target.tv_monthTopAmount =  Utils.findRequiredViewAsType(source, R.id.tv_monthTopAmount, "field 'tv_monthTopAmount'", TextView.class);
        target.tv_subsidy =  Utils.findRequiredViewAsType(source, R.id.tv_subsidy, "field 'tv_subsidy'", TextView.class);
        target.tv_deduction =  Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
        target.tv_bonus =  Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
        target.tv_travelExpenses =  Utils.findRequiredViewAsType(source, R.id.tv_travelExpenses, "field 'tv_travelExpenses'", TextView.class);
        target.tv_worktime =  Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tv_worktime'", TextView.class);

        // The three summary rows are only click targets, so they are stored in this binder rather
        // than in activity fields.
        view = Utils.findRequiredView(source, R.id.lv_bonus, "method 'lv_bonus'");
        subView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_bonus();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_subsidy, "method 'lv_subsidy'");
        subView2 =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_subsidy();
            }
        });

        view = Utils.findRequiredView(source, R.id.lv_deduction, "method 'lv_deduction'");
        subView3 =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_deduction();
            }
        });


    }
    /**
     * These fields hold the clickable views from the constructor; they are set only there and
     * cleared in unbind.
     */
    private View view2,subView,subView2,subView3;
    @Override
    @CallSuper
    public void unbind() {
        PersonalAccountActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields so any later call hits the check above.
        this.target = null;

        target.tv_date = null;
        target.tv_realSalary = null;
        target.tv_sumsalary =  null;
        target.tv_social = null;
        target.tv_fund =  null;
        target.tv_oversalary = null;
        target.tv_monthTopAmount =  null;
        target.tv_subsidy = null;
        target.tv_deduction =  null;
        target.tv_bonus =  null;
        target.tv_travelExpenses =  null;
        target.tv_worktime =  null;

        // Removing the listeners drops their anonymous classes, which hold the activity as target.
        view2.setOnClickListener(null);
        view2 = null;
        subView.setOnClickListener(null);
        subView = null;
        subView2.setOnClickListener(null);
        subView2 = null;
        subView3.setOnClickListener(null);
        subView3 = null;

    }
}
