/*
 * Connects the customer list, letter side bar, letter popup text, refresh layout and empty text of
 * a SCustomerFragment to its fields by id. unbind nulls all five fields and throws an
 * IllegalStateException if it runs a second time.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.a25175utils.SideBar;
import com.jalmeria.shoes2.R;

public class SCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private SCustomerFragment target;

  @UiThread
  public SCustomerFragment_ViewBinding(SCustomerFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or has another view type, naming the
    // field in the message.
    target.rv_customer_list = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'rv_customer_list'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping its views alive once the view hierarchy
    // is gone.
    target.rv_customer_list = null;
    target.sideBar = null;
    target.dialog = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
