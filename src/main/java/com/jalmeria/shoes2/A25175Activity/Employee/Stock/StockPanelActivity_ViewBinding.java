/*
 * Connects StockPanelActivity's annotated fields to the views in its layout and clears them again.
 * The one-argument constructor looks the views up under the activity's decor view. The
 * two-argument constructor takes any root view, and Utils.findRequiredViewAsType fails there if an
 * id is missing or has the wrong type. unbind nulls every bound field and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.jalmeria.shoes2.A25175Utils.ReSpinner;
import com.jalmeria.shoes2.R;

public class StockPanelActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live; null marks them as cleared.
   */
  private StockPanelActivity target;

  @UiThread
  public StockPanelActivity_ViewBinding(StockPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockPanelActivity_ViewBinding(StockPanelActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name as its description, so a failed lookup names the field it
    // was meant to fill.
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", BarChart.class);
    target.sp_account_other2 = Utils.findRequiredViewAsType(source, R.id.sp_account_other2, "field 'sp_account_other2'", ReSpinner.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", BarChart.class);
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.chart4, "field 'chart4'", BarChart.class);
    target.tv_sumComplete = Utils.findRequiredViewAsType(source, R.id.tv_sumComplete, "field 'tv_sumComplete'", TextView.class);
    target.tv_sumOrder = Utils.findRequiredViewAsType(source, R.id.tv_sumOrder, "field 'tv_sumOrder'", TextView.class);
    target.tv_sumNotComplete = Utils.findRequiredViewAsType(source, R.id.tv_sumNotComplete, "field 'tv_sumNotComplete'", TextView.class);
    target.pieChart_order = Utils.findRequiredViewAsType(source, R.id.pieChart_order, "field 'pieChart_order'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockPanelActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart2 = null;
    target.sp_account_other2 = null;
    target.chart3 = null;
    target.chart4 = null;
    target.tv_sumComplete = null;
    target.tv_sumOrder = null;
    target.tv_sumNotComplete = null;
    target.pieChart_order = null;
  }
}
