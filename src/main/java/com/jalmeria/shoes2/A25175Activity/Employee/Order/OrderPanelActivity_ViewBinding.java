/*
 * Connects an OrderPanelActivity's views to its fields and its six state buttons to its state
 * methods, looking each one up by id under one root view. The constructor fills 23 fields, then
 * saves each state button and sets a click listener that calls the matching method on the target.
 * unbind() reverses this: it nulls the fields, removes the listeners and drops the saved views. It
 * must run only once per binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;
import com.jalmeria.shoes2.R;

public class OrderPanelActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); null means the bindings have already been cleared.
     */
    private OrderPanelActivity target;
    /**
     * The six state buttons are kept only so that unbind() can remove the listeners set on them.
     */
    private View viewState0;
    private View viewState1;
    private View viewState3;
    private View viewState4;
    private View viewStateMinus1;
    private View viewState2;

    @UiThread
    public OrderPanelActivity_ViewBinding(OrderPanelActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPanelActivity_ViewBinding(OrderPanelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class; the quoted text names the field in the exception raised when the view is missing
        // or has the wrong type.
        target.sp_total = Utils.findRequiredViewAsType(source, R.id.sp_total, "field 'sp_total'", ReSpinner.class);
        target.sp_trend = Utils.findRequiredViewAsType(source, R.id.sp_trend, "field 'sp_trend'", ReSpinner.class);
        target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
        target.tv_ordercount = Utils.findRequiredViewAsType(source, R.id.tv_ordercount, "field 'tv_ordercount'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_uncheck = Utils.findRequiredViewAsType(source, R.id.tv_uncheck, "field 'tv_uncheck'", TextView.class);
        target.tv_uncheckAmount = Utils.findRequiredViewAsType(source, R.id.tv_uncheckAmount, "field 'tv_uncheckAmount'", TextView.class);
        target.tv_checkAmount = Utils.findRequiredViewAsType(source, R.id.tv_checkAmount, "field 'tv_checkAmount'", TextView.class);
        target.tv_waitConfirm = Utils.findRequiredViewAsType(source, R.id.tv_waitConfirm, "field 'tv_waitConfirm'", TextView.class);
        target.tv_wc_count = Utils.findRequiredViewAsType(source, R.id.tv_wc_count, "field 'tv_wc_count'", TextView.class);
        target.tv_wc_amount = Utils.findRequiredViewAsType(source, R.id.tv_wc_amount, "field 'tv_wc_amount'", TextView.class);
        // This field is filled from the id confirm, not from an id named after the field, so a
        // layout change to that id must keep this pairing.
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tv_confirm'", TextView.class);
        target.tv_c_count = Utils.findRequiredViewAsType(source, R.id.tv_c_count, "field 'tv_c_count'", TextView.class);
        target.tv_c_amount = Utils.findRequiredViewAsType(source, R.id.tv_c_amount, "field 'tv_c_amount'", TextView.class);
        target.tv_sendPart = Utils.findRequiredViewAsType(source, R.id.tv_sendPart, "field 'tv_sendPart'", TextView.class);
        target.tv_s_sended = Utils.findRequiredViewAsType(source, R.id.tv_s_sended, "field 'tv_s_sended'", TextView.class);
        target.tv_s_notSend = Utils.findRequiredViewAsType(source, R.id.tv_s_notSend, "field 'tv_s_notSend'", TextView.class);
        target.tv_sended = Utils.findRequiredViewAsType(source, R.id.tv_sended, "field 'tv_sended'", TextView.class);
        target.tv_ss_amount = Utils.findRequiredViewAsType(source, R.id.tv_ss_amount, "field 'tv_ss_amount'", TextView.class);
        target.tv_ss_count = Utils.findRequiredViewAsType(source, R.id.tv_ss_count, "field 'tv_ss_count'", TextView.class);
        target.tv_closed = Utils.findRequiredViewAsType(source, R.id.tv_closed, "field 'tv_closed'", TextView.class);
        target.tv_close_amount = Utils.findRequiredViewAsType(source, R.id.tv_close_amount, "field 'tv_close_amount'", TextView.class);
        target.tv_close_count = Utils.findRequiredViewAsType(source, R.id.tv_close_count, "field 'tv_close_count'", TextView.class);
        // Each state button is saved and then given a DebouncingOnClickListener, which drops rapid
        // repeat taps before they reach the target method.
        view = Utils.findRequiredView(source, R.id.state_0, "method 'state_0'");
        viewState0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.state_0();
            }
        });
        view = Utils.findRequiredView(source, R.id.state_1, "method 'state_1'");
        viewState1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.state_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.state_3, "method 'state_3'");
        viewState3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.state_3();
            }
        });
        view = Utils.findRequiredView(source, R.id.state_4, "method 'state_4'");
        viewState4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.state_4();
            }
        });
        // The id state_negOne is wired to the method state__1, so the id and the method name
        // differ here.
        view = Utils.findRequiredView(source, R.id.state_negOne, "method 'state__1'");
        viewStateMinus1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.state__1();
            }
        });
        view = Utils.findRequiredView(source, R.id.state_2, "method 'state_2'");
        viewState2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.state_2();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable after this.target is nulled, so its fields
        // can still be cleared below.
        OrderPanelActivity target = this.target;
        if (target == null) {
            // A second unbind() on the same binding ends here with an exception instead of
            // dereferencing null saved views.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point every bound field on the activity is null, so code that runs later must
        // not touch these views.
        target.sp_total = null;
        target.sp_trend = null;
        target.chart1 = null;
        target.tv_ordercount = null;
        target.tv_amount = null;
        target.tv_uncheck = null;
        target.tv_uncheckAmount = null;
        target.tv_checkAmount = null;
        target.tv_waitConfirm = null;
        target.tv_wc_count = null;
        target.tv_wc_amount = null;
        target.tv_confirm = null;
        target.tv_c_count = null;
        target.tv_c_amount = null;
        target.tv_sendPart = null;
        target.tv_s_sended = null;
        target.tv_s_notSend = null;
        target.tv_sended = null;
        target.tv_ss_amount = null;
        target.tv_ss_count = null;
        target.tv_closed = null;
        target.tv_close_amount = null;
        target.tv_close_count = null;
        // Each listener is removed before its view reference is dropped, so the button can no
        // longer call back into the activity.
        this.viewState0.setOnClickListener(null);
        this.viewState0 = null;
        this.viewState1.setOnClickListener(null);
        this.viewState1 = null;
        this.viewState3.setOnClickListener(null);
        this.viewState3 = null;
        this.viewState4.setOnClickListener(null);
        this.viewState4 = null;
        this.viewStateMinus1.setOnClickListener(null);
        this.viewStateMinus1 = null;
        this.viewState2.setOnClickListener(null);
        this.viewState2 = null;
    }
}
