/*
 * Binds MaterialPanelActivity's spinners, charts and summary text views into its fields, and links
 * six clickable views to matching activity methods. Each lookup is by resource id under one root
 * view, and a missing id or wrong view type throws during construction. The six clickable views
 * are not stored in the activity; they are held only here, each with a debounced listener that
 * calls back into the activity. unbind reverses both parts: it nulls every activity field it set
 * and removes every listener. It must be called exactly once after construction.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;
import com.jalmeria.shoes2.R;

public class MaterialPanelActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, and a null here means a later unbind call throws.
   */
  private MaterialPanelActivity target;

  /**
   * These six fields are this binding's only handles on the clickable views, so unbind needs them
   * to remove the listeners.
   */
  private View viewState0;

  private View viewState1;

  private View viewState3;

  private View viewState4;

  private View viewStateMinus1;

  private View viewState2;

  @UiThread
  public MaterialPanelActivity_ViewBinding(MaterialPanelActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialPanelActivity_ViewBinding(final MaterialPanelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks it is a ReSpinner. It throws if either
    // step fails, so the fields below are never left null after a successful construction.
    target.sp_sum = Utils.findRequiredViewAsType(source, R.id.sp_sum, "field 'sp_sum'", ReSpinner.class);
    target.pieChart_order = Utils.findRequiredViewAsType(source, R.id.pieChart_order, "field 'pieChart_order'", PieChart.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
    target.tv_orderReturn = Utils.findRequiredViewAsType(source, R.id.tv_orderReturn, "field 'tv_orderReturn'", TextView.class);
    target.tv_orderReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderReturn_amount, "field 'tv_orderReturnAmount'", TextView.class);
    target.tv_inPurchase = Utils.findRequiredViewAsType(source, R.id.tv_inPurchase, "field 'tv_inPurchase'", TextView.class);
    target.tv_i_amount = Utils.findRequiredViewAsType(source, R.id.tv_i_amount, "field 'tv_i_amount'", TextView.class);
    target.tv_i_count = Utils.findRequiredViewAsType(source, R.id.tv_i_count, "field 'tv_i_count'", TextView.class);
    target.tv_outPurchase = Utils.findRequiredViewAsType(source, R.id.tv_outPurchase, "field 'tv_outPurchase'", TextView.class);
    target.tv_o_amount = Utils.findRequiredViewAsType(source, R.id.tv_o_amount, "field 'tv_o_amount'", TextView.class);
    target.tv_o_count = Utils.findRequiredViewAsType(source, R.id.tv_o_count, "field 'tv_o_count'", TextView.class);
    target.tv_supply = Utils.findRequiredViewAsType(source, R.id.tv_supply, "field 'tv_supply'", TextView.class);
    target.tv_ss_needPay = Utils.findRequiredViewAsType(source, R.id.tv_ss_needPay, "field 'tv_ss_needPay'", TextView.class);
    target.tv_ss_needReceive = Utils.findRequiredViewAsType(source, R.id.tv_ss_needReceive, "field 'tv_ss_needReceive'", TextView.class);
    target.sp_trend = Utils.findRequiredViewAsType(source, R.id.sp_trend, "field 'sp_trend'", ReSpinner.class);
    // Each trend spinner is bound just before its chart, in the pairs sp_trend/chart1,
    // sp_trend2/chart2 and sp_trend3/chart3.
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
    target.sp_trend2 = Utils.findRequiredViewAsType(source, R.id.sp_trend2, "field 'sp_trend2'", ReSpinner.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", LineChart.class);
    target.sp_trend3 = Utils.findRequiredViewAsType(source, R.id.sp_trend3, "field 'sp_trend3'", ReSpinner.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", LineChart.class);
    // From here on, views are looked up only to attach click handlers, so the error text names
    // just the method and no activity field is set.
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
    // The id state__1 and method state__1() are stored in viewStateMinus1. Any rename must keep
    // all three in step so the listener is still removed in unbind.
    view = Utils.findRequiredView(source, R.id.state__1, "method 'state__1'");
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
    MaterialPanelActivity target = this.target;
    // Reading the field into a local and nulling it before any clearing makes a repeated call fail
    // at once rather than run part of the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the 22 fields assigned by the constructor. A field added there must also be
    // cleared here.
    target.sp_sum = null;
    target.pieChart_order = null;
    target.tv_purchase = null;
    target.tv_pass = null;
    target.tv_fail = null;
    target.tv_orderReturn = null;
    target.tv_orderReturnAmount = null;
    target.tv_inPurchase = null;
    target.tv_i_amount = null;
    target.tv_i_count = null;
    target.tv_outPurchase = null;
    target.tv_o_amount = null;
    target.tv_o_count = null;
    target.tv_supply = null;
    target.tv_ss_needPay = null;
    target.tv_ss_needReceive = null;
    target.sp_trend = null;
    target.chart1 = null;
    target.sp_trend2 = null;
    target.chart2 = null;
    target.sp_trend3 = null;
    target.chart3 = null;

    // Each anonymous listener captured the activity, so detaching it stops the views from keeping
    // the activity reachable. The views themselves are then dropped from this binding.
    viewState0.setOnClickListener(null);
    viewState0 = null;
    viewState1.setOnClickListener(null);
    viewState1 = null;
    viewState3.setOnClickListener(null);
    viewState3 = null;
    viewState4.setOnClickListener(null);
    viewState4 = null;
    viewStateMinus1.setOnClickListener(null);
    viewStateMinus1 = null;
    viewState2.setOnClickListener(null);
    viewState2 = null;
  }
}
