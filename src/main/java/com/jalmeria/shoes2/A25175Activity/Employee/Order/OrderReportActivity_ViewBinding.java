/*
 * Connects an OrderReportActivity's tab bar, pager and two totals text views to its fields, and
 * its print button to print(), looking each one up by id under one root view. The print button is
 * saved so that unbind() can remove its listener. unbind() nulls the fields and must run only
 * once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class OrderReportActivity_ViewBinding implements Unbinder {
    private OrderReportActivity target;
    private View viewPrint;

    @UiThread
    public OrderReportActivity_ViewBinding(OrderReportActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderReportActivity_ViewBinding(OrderReportActivity target, View source) {
        this.target = target;
        View view;
        // A missing view or a view of the wrong type throws an exception naming the quoted field.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tv_sumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sumPrice, "field 'tv_sumPrice'", TextView.class);
        target.tv_sumUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnit, "field 'tv_sumUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.print, "method 'print'");
        viewPrint = view;
        // A debounced listener drops rapid repeat taps, so the print dialog is not shown twice in
        // a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.print();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderReportActivity target = this.target;
        if (target == null) {
            // A second unbind() ends here instead of reaching the already-nulled viewPrint.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.tv_sumPrice = null;
        target.tv_sumUnit = null;
        // The listener is removed before the reference is dropped, so the button no longer calls
        // print().
        this.viewPrint.setOnClickListener(null);
        this.viewPrint = null;
    }
}
