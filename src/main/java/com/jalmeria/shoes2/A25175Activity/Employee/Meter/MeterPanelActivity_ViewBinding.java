/*
 * Connects MeterPanelActivity's annotated view fields to views in its layout, and later clears
 * them. Each view is looked up by id, and the name string is used in the error if the view is
 * missing or has another type. unbind nulls every field and refuses a second call.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class MeterPanelActivity_ViewBinding implements Unbinder {
  private MeterPanelActivity target;

  @UiThread
  public MeterPanelActivity_ViewBinding(MeterPanelActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterPanelActivity_ViewBinding(MeterPanelActivity target, View source) {
    this.target = target;

    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
    target.sp_total = Utils.findRequiredViewAsType(source, R.id.sp_total, "field 'sp_total'", Spinner.class);
    target.sp_trend = Utils.findRequiredViewAsType(source, R.id.sp_trend, "field 'sp_trend'", Spinner.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903fe, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.id_7f09049c, "field 'viewpager'", ViewPager.class);
    target.tv_sumComplete = Utils.findRequiredViewAsType(source, R.id.id_7f0903e0, "field 'tv_sumComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterPanelActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1 = null;
    target.sp_total = null;
    target.sp_trend = null;
    target.tv = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tv_sumComplete = null;
  }
}
