/*
 * Connects AddDeliverOfWarehouseFragment to its inflated layout. The constructor looks up five
 * views by id, casts them into the fragment's fields, and routes taps on the warehouse row to
 * lv_warehouse(). unbind() undoes all of this and can be called only once.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class AddDeliverOfWarehouseFragment_ViewBinding implements Unbinder {
  private AddDeliverOfWarehouseFragment target;

  private View lvWarehouseView;

  @UiThread
  public AddDeliverOfWarehouseFragment_ViewBinding(
      final AddDeliverOfWarehouseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if an id is missing or the view
    // has another type, so the layout must contain every one of these views.
    target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_warehouse, "method 'lv_warehouse'");
    lvWarehouseView = view;
    // DebouncingOnClickListener ignores taps that come too close after each other, so a fast
    // double tap calls lv_warehouse() just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_warehouse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeliverOfWarehouseFragment target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_warehouse = null;
    target.refreshLayout = null;
    target.rv_order_list = null;
    target.tv_empty = null;
    target.lv = null;

    // The row's listener is removed too, so the row no longer holds the fragment through it.
    lvWarehouseView.setOnClickListener(null);
    lvWarehouseView = null;
  }
}
