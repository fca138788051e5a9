/*
 * Binds the stock-detail fragment's list, refresh layout and empty-state text to views found in
 * the given root, and detaches them again. Construction must come before unbind, and unbind may
 * run only once per binding.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Stock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class StockDetailOutFragment_ViewBinding implements Unbinder {
  private StockDetailOutFragment target;

  @UiThread
  public StockDetailOutFragment_ViewBinding(StockDetailOutFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, so the layout
    // must contain all three.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
