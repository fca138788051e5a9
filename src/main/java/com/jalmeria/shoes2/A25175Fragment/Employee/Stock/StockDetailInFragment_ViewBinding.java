/*
 * Copies the three required views from a layout into StockDetailInFragment's bound fields and
 * clears them again. The constructor looks each one up by id through Utils.findRequiredViewAsType,
 * giving its expected type and a field name for error messages. unbind nulls the fields and
 * forgets the target.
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

public class StockDetailInFragment_ViewBinding implements Unbinder {
  private StockDetailInFragment target;

  @UiThread
  public StockDetailInFragment_ViewBinding(StockDetailInFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailInFragment target = this.target;
    // target becomes null on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
