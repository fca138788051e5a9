/*
 * Connects MPProductFragment's six view fields to views in its inflated layout and clears them
 * again. The constructor looks up each view by id and type, failing if a view is missing or of
 * another class. unbind nulls every field and works once per binding.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.MeterPanel;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class MPProductFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MPProductFragment target;

  @UiThread
  public MPProductFragment_ViewBinding(MPProductFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has a different type.
    target.sp_number = Utils.findRequiredViewAsType(source, R.id.sp_number, "field 'sp_number'", Spinner.class);
    target.sp_money = Utils.findRequiredViewAsType(source, R.id.sp_money, "field 'sp_money'", Spinner.class);
    target.sp_money_rank = Utils.findRequiredViewAsType(source, R.id.sp_money_rank, "field 'sp_money_rank'", Spinner.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", LineChart.class);
    target.rv_rank_list = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rv_rank_list'", MaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPProductFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.sp_number = null;
    target.sp_money = null;
    target.sp_money_rank = null;
    target.chart1 = null;
    target.chart2 = null;
    target.rv_rank_list = null;
  }
}
