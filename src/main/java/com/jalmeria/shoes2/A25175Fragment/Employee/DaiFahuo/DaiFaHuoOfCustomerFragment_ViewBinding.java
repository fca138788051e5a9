/*
 * Connects DaiFaHuoOfCustomerFragment to its inflated layout. The constructor casts four views
 * found by id into the fragment's fields and sends taps on the customer row to lv_customer().
 * unbind() clears them all and can be called only once.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class DaiFaHuoOfCustomerFragment_ViewBinding implements Unbinder {
  private DaiFaHuoOfCustomerFragment target;

  private View lvCustomerView;

  @UiThread
  public DaiFaHuoOfCustomerFragment_ViewBinding(
      final DaiFaHuoOfCustomerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if an id is missing or the view
    // has another type, so the layout must contain all four views.
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_customer, "method 'lv_customer'");
    lvCustomerView = view;
    // DebouncingOnClickListener ignores taps that come too close after each other, so a fast
    // double tap opens the customer list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_customer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiFaHuoOfCustomerFragment target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_customer = null;
    target.refreshLayout = null;
    target.rv_order_list = null;
    target.tv_empty = null;

    // The row's listener is removed as well, so the row no longer refers to the fragment.
    lvCustomerView.setOnClickListener(null);
    lvCustomerView = null;
  }
}
