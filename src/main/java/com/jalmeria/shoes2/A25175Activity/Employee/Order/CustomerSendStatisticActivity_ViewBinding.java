/*
 * Connects CustomerSendStatisticActivity to its layout. It looks up each required view by id and
 * assigns it to the activity's matching field, and it wires clicks on tv_date and ll_filter to
 * date() and select(). unbind reverses this by nulling those fields and removing both click
 * listeners, and it can succeed only once per binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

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

public class CustomerSendStatisticActivity_ViewBinding implements Unbinder {
  private CustomerSendStatisticActivity target;

  private View dateView;

  private View selectView;

  @UiThread
  public CustomerSendStatisticActivity_ViewBinding(CustomerSendStatisticActivity target) {
    // With no explicit source view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSendStatisticActivity_ViewBinding(final CustomerSendStatisticActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    // tv_date is both a field and the click target for date(), so it is found once and then cast
    // separately. The uncast view is kept in dateView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    // The debouncing listener from butterknife forwards clicks to date() and ignores rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_sumOrderUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumOrderUnit, "field 'tv_sumOrderUnit'", TextView.class);
    target.tv_sumStkInUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumStkInUnit, "field 'tv_sumStkInUnit'", TextView.class);
    target.tv_sumStkOutUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumStkOutUnit, "field 'tv_sumStkOutUnit'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    // ll_filter has no field in the activity; only its listener is bound, and the view is kept so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'select'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSendStatisticActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_order_list = null;
    target.tv_date = null;
    target.tv_empty = null;
    target.tv_sumOrderUnit = null;
    target.tv_sumStkInUnit = null;
    target.tv_sumStkOutUnit = null;
    target.tv_sum = null;

    // Removing the listeners from the kept views drops their references to the activity.
    dateView.setOnClickListener(null);
    dateView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
