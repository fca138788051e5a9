/*
 * Looks up the five views of MCByEmpDetailActivity under a root view and assigns them to its
 * fields. unbind sets the fields back to null and clears the held activity.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalmeria.shoes2.R;

public class MCByEmpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MCByEmpDetailActivity target;

  @UiThread
  public MCByEmpDetailActivity_ViewBinding(MCByEmpDetailActivity target) {
    // With no root given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCByEmpDetailActivity_ViewBinding(MCByEmpDetailActivity target, View source) {
    this.target = target;

    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    // This id and the next two are not named after their fields, so the layout must keep these
    // exact ids or lookup fails.
    target.tv_enumber = Utils.findRequiredViewAsType(source, R.id.id_7f09013f, "field 'tv_enumber'", TextView.class);
    target.tv_sumUnit = Utils.findRequiredViewAsType(source, R.id.id_7f0903e8, "field 'tv_sumUnit'", TextView.class);
    target.tv_sumPrice = Utils.findRequiredViewAsType(source, R.id.id_7f0903e4, "field 'tv_sumPrice'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCByEmpDetailActivity target = this.target;
    // A repeat unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity would hit null.
    target.tv_ename = null;
    target.tv_enumber = null;
    target.tv_sumUnit = null;
    target.tv_sumPrice = null;
    target.rv_list = null;
  }
}
