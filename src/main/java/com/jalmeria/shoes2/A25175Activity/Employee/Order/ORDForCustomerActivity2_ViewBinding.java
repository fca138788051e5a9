/*
 * Connects seven view fields of ORDForCustomerActivity2 to views found under a root view, and
 * clears them again. The constructor assigns every field once, and unbind releases them. Each
 * binding object can be unbound only once.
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

public class ORDForCustomerActivity2_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value means the binding has already been released.
   */
  private ORDForCustomerActivity2 target;

  @UiThread
  public ORDForCustomerActivity2_ViewBinding(ORDForCustomerActivity2 target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ORDForCustomerActivity2_ViewBinding(ORDForCustomerActivity2 target, View source) {
    this.target = target;

    // A lookup throws if the id is absent under source or the view is not of the given class. The
    // quoted field text is what that error names.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_sumUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnit, "field 'tv_sumUnit'", TextView.class);
    target.tv_sumSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumSendUnit, "field 'tv_sumSendUnit'", TextView.class);
    target.tv_sumUnSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnSendUnit, "field 'tv_sumUnSendUnit'", TextView.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_cnumber = Utils.findRequiredViewAsType(source, R.id.tv_cnumber, "field 'tv_cnumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ORDForCustomerActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.rv_list = null;
    target.tv_price = null;
    target.tv_sumUnit = null;
    target.tv_sumSendUnit = null;
    target.tv_sumUnSendUnit = null;
    target.tv_cname = null;
    target.tv_cnumber = null;
  }
}
