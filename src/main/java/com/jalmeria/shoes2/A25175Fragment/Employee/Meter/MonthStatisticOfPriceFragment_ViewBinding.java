/*
 * Looks up chart1 as a LineChart in the inflated view, assigns it to the fragment and nulls it on
 * unbind; a missing id or a view of another type makes the lookup throw.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Meter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jalmeria.shoes2.R;

public class MonthStatisticOfPriceFragment_ViewBinding implements Unbinder {
  private MonthStatisticOfPriceFragment target;

  @UiThread
  public MonthStatisticOfPriceFragment_ViewBinding(MonthStatisticOfPriceFragment target,
      View source) {
    this.target = target;

    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthStatisticOfPriceFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1 = null;
  }
}
