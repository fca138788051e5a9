/*
 * Wires the fragment's list, empty-state text and pull-to-refresh layout from its inflated view
 * into the fragment's fields, and clears them again on unbind. Each lookup throws if the id is
 * absent or the view has another type.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class CustomerWeifaFragment_ViewBinding implements Unbinder {
  private CustomerWeifaFragment target;

  @UiThread
  public CustomerWeifaFragment_ViewBinding(CustomerWeifaFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerWeifaFragment target = this.target;
    // Nulling target before the fields are cleared makes a second unbind throw, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.refreshLayout = null;
  }
}
