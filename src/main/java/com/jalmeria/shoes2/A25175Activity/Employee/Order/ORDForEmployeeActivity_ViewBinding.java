/*
 * Looks up the seven views ORDForEmployeeActivity declares with BindView and assigns them, then
 * clears them in unbind. Unbinding works once per instance.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ORDForEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ORDForEmployeeActivity target;

  @UiThread
  public ORDForEmployeeActivity_ViewBinding(ORDForEmployeeActivity target) {
    // Binds against the window's decor view, which holds the layout only after setContentView, the
    // order onCreate follows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ORDForEmployeeActivity_ViewBinding(ORDForEmployeeActivity target, View source) {
    this.target = target;

    // Throws if tv_ename or any following id is missing or has the wrong view class; the label
    // string identifies the field.
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.tv_enumber = Utils.findRequiredViewAsType(source, R.id.tv_enumber, "field 'tv_enumber'", TextView.class);
    target.tv_sumUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnit, "field 'tv_sumUnit'", TextView.class);
    target.tv_sumSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumSendUnit, "field 'tv_sumSendUnit'", TextView.class);
    target.tv_sumUnSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnSendUnit, "field 'tv_sumUnSendUnit'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ORDForEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of nulling the fields again.
    this.target = null;

    target.tv_ename = null;
    target.tv_enumber = null;
    target.tv_sumUnit = null;
    target.tv_sumSendUnit = null;
    target.tv_sumUnSendUnit = null;
    target.tv_price = null;
    target.rv_list = null;
  }
}
