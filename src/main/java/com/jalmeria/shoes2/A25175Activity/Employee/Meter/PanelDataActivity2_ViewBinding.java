/*
 * Binds eight views of PanelDataActivity2, its two bar charts, two spinners, three text views and
 * the pie chart, to its fields by resource ID, and clears them on unbind. Lookups start from a
 * given source view or, by default, the window's decor view. unbind nulls every field and the
 * stored target, so a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;

public class PanelDataActivity2_ViewBinding implements Unbinder {
  private PanelDataActivity2 target;

  @UiThread
  public PanelDataActivity2_ViewBinding(PanelDataActivity2 target) {
    // Searches the whole window content from its decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanelDataActivity2_ViewBinding(PanelDataActivity2 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or the view has
    // another type.
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", BarChart.class);
    target.sp_account_other = Utils.findRequiredViewAsType(source, R.id.sp_account_other, "field 'sp_account_other'", ReSpinner.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", BarChart.class);
    target.sp_account_order = Utils.findRequiredViewAsType(source, R.id.sp_account_order, "field 'sp_account_order'", ReSpinner.class);
    target.tv_sumComplete = Utils.findRequiredViewAsType(source, R.id.tv_sumComplete, "field 'tv_sumComplete'", TextView.class);
    target.tv_sumOrder = Utils.findRequiredViewAsType(source, R.id.tv_sumOrder, "field 'tv_sumOrder'", TextView.class);
    target.tv_sumNotComplete = Utils.findRequiredViewAsType(source, R.id.tv_sumNotComplete, "field 'tv_sumNotComplete'", TextView.class);
    target.pieChart_order = Utils.findRequiredViewAsType(source, R.id.pieChart_order, "field 'pieChart_order'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanelDataActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared first, so a repeated unbind finds null and throws instead of
    // clearing the fields twice.
    this.target = null;

    target.chart2 = null;
    target.sp_account_other = null;
    target.chart3 = null;
    target.sp_account_order = null;
    target.tv_sumComplete = null;
    target.tv_sumOrder = null;
    target.tv_sumNotComplete = null;
    target.pieChart_order = null;
  }
}
