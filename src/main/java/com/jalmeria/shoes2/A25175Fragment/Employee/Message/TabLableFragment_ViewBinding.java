/*
 * Binds the fragment's refresh layout, message list and empty-text fields from an inflated view,
 * and unbind clears them again.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class TabLableFragment_ViewBinding implements Unbinder {
  private TabLableFragment target;

  /**
   * Each lookup is required, so a layout that lacks one of the three ids, or holds another view
   * type there, fails here rather than later.
   */
  @UiThread
  public TabLableFragment_ViewBinding(TabLableFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_message_list = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rv_message_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLableFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call; the fields are nulled
    // so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_message_list = null;
    target.tv_empty = null;
  }
}
