/*
 * Connects a CustomerCaiwuFragment to its inflated view by looking up rv_list, tv_empty and
 * refreshLayout by id. Unlike the add forms it installs no click listeners, so unbind() only nulls
 * the three fields.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class CustomerCaiwuFragment_ViewBinding implements Unbinder {
  private CustomerCaiwuFragment target;

  @UiThread
  public CustomerCaiwuFragment_ViewBinding(CustomerCaiwuFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id, naming the field in the message.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCaiwuFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.refreshLayout = null;
  }
}
