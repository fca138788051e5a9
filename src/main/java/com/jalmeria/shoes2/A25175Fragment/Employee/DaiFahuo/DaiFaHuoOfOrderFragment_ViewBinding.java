/*
 * Connects the three views of DaiFaHuoOfOrderFragment to the inflated layout, and clears those
 * fields again when unbind is called. ButterKnife.bind in the fragment's onCreateView creates it,
 * and onDestroyView calls unbind.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class DaiFaHuoOfOrderFragment_ViewBinding implements Unbinder {
  private DaiFaHuoOfOrderFragment target;

  @UiThread
  public DaiFaHuoOfOrderFragment_ViewBinding(DaiFaHuoOfOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type, so the layout
    // must contain all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiFaHuoOfOrderFragment target = this.target;
    // A second unbind throws. target is cleared before the fields, so this binding no longer holds
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_order_list = null;
    target.tv_empty = null;
  }
}
