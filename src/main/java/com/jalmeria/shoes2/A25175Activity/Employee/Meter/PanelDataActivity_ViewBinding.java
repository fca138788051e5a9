/*
 * Connects PanelDataActivity's two PieChart fields to their views by id, and later nulls them. A
 * missing or wrongly typed view fails with the field name in the message. A second unbind throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalmeria.shoes2.R;

public class PanelDataActivity_ViewBinding implements Unbinder {
  private PanelDataActivity target;

  @UiThread
  public PanelDataActivity_ViewBinding(PanelDataActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanelDataActivity_ViewBinding(PanelDataActivity target, View source) {
    this.target = target;

    target.pieChart_total = Utils.findRequiredViewAsType(source, R.id.id_7f0902df, "field 'pieChart_total'", PieChart.class);
    target.pieChart_unit = Utils.findRequiredViewAsType(source, R.id.id_7f0902e0, "field 'pieChart_unit'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanelDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart_total = null;
    target.pieChart_unit = null;
  }
}
