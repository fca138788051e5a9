/*
 * Looks up the fragment's list, empty text and two totals TextViews in an inflated view and
 * assigns them to its fields; unbind clears them.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Meter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class MeterCheckByEmpFragment_ViewBinding implements Unbinder {
  private MeterCheckByEmpFragment target;

  /**
   * Each lookup is required and typed, so a missing id or a different view class fails at bind
   * time, with the field name in the message.
   */
  @UiThread
  public MeterCheckByEmpFragment_ViewBinding(MeterCheckByEmpFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_sum_unit = Utils.findRequiredViewAsType(source, R.id.tv_sum_unit, "field 'tv_sum_unit'", TextView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterCheckByEmpFragment target = this.target;
    // Only the first unbind succeeds, because target is nulled before the fields are cleared;
    // later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.tv_sum_unit = null;
    target.tv_sum_price = null;
  }
}
