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

public class MeterPanelActivity_ViewBinding implements Unbinder {
  private MeterPanelActivity target;

  @UiThread
  public MeterPanelActivity_ViewBinding(MeterPanelActivity target) {
    // Uses the window's decor view as the source, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterPanelActivity_ViewBinding(MeterPanelActivity target, View source) {
    this.target = target;

    target.chart1 = Utils.findRequiredViewAsType(source, 2131296433, "field 'chart1'", LineChart.class);
    target.sp_total = Utils.findRequiredViewAsType(source, 2131297186, "field 'sp_total'", Spinner.class);
    target.sp_trend = Utils.findRequiredViewAsType(source, 2131297187, "field 'sp_trend'", Spinner.class);
    target.tv = Utils.findRequiredViewAsType(source, 2131297346, "field 'tv'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, 2131297278, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, 2131297436, "field 'viewpager'", ViewPager.class);
    target.tv_sumComplete = Utils.findRequiredViewAsType(source, 2131297248, "field 'tv_sumComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterPanelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind one-shot: a second call throws above.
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
