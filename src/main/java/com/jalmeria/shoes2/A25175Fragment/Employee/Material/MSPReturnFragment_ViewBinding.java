/*
 * Connects the list, refresh layout and empty text of MSPReturnFragment to the inflated layout,
 * and sets those fields back to null on unbind. ButterKnife.bind in the fragment's onCreateView
 * creates it.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class MSPReturnFragment_ViewBinding implements Unbinder {
  private MSPReturnFragment target;

  @UiThread
  public MSPReturnFragment_ViewBinding(MSPReturnFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or a mismatched view type, so the layout must
    // include all three views.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSPReturnFragment target = this.target;
    // A second unbind throws. target is cleared before the fields, so the binding stops
    // referencing the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
