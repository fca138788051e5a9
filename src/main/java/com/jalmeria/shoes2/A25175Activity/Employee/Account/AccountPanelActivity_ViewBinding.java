/*
 * Wires AccountPanelActivity's ten view fields to their layout views and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root. Each lookup
 * goes through findRequiredViewAsType, which throws an exception naming the field when a view is
 * missing or of another type. unbind can run once: it drops the target and nulls every field, and
 * a second call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;
import com.jalmeria.shoes2.R;

public class AccountPanelActivity_ViewBinding implements Unbinder {
  private AccountPanelActivity target;

  @UiThread
  public AccountPanelActivity_ViewBinding(AccountPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountPanelActivity_ViewBinding(AccountPanelActivity target, View source) {
    this.target = target;

    target.sp_total = Utils.findRequiredViewAsType(source, R.id.sp_account_total, "field 'sp_total'", ReSpinner.class);
    target.sp_trend = Utils.findRequiredViewAsType(source, R.id.sp_account_trend, "field 'sp_trend'", ReSpinner.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart_account_1, "field 'chart1'", LineChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart_account_2, "field 'chart2'", BarChart.class);
    target.sp_account_other = Utils.findRequiredViewAsType(source, R.id.sp_account_other, "field 'sp_account_other'", ReSpinner.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart_account_3, "field 'chart3'", BarChart.class);
    target.sp_account_order = Utils.findRequiredViewAsType(source, R.id.sp_account_order, "field 'sp_account_order'", ReSpinner.class);
    target.tv_ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'tv_ordercount'", TextView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'tv_payment'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.income, "field 'tv_income'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPanelActivity target = this.target;
    // The target reference is the only marker of a prior unbind, so it is checked and cleared
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_total = null;
    target.sp_trend = null;
    target.chart1 = null;
    target.chart2 = null;
    target.sp_account_other = null;
    target.chart3 = null;
    target.sp_account_order = null;
    target.tv_ordercount = null;
    target.tv_payment = null;
    target.tv_income = null;
  }
}
