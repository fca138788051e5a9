/*
 * Binds a SupplyAccountActivity to its layout. The constructor assigns fourteen required views,
 * the tab layout, the view pager and twelve TextViews, to the activity's fields. It also attaches
 * one debounced listener on tv_print that calls print. unbind clears those fields and that
 * listener, and it may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class SupplyAccountActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and checks it there to reject a second call.
   */
  private SupplyAccountActivity target;

  /**
   * tv_print has no activity field, so this is the only reference kept to it for removing the
   * listener.
   */
  private View printView;

  @UiThread
  public SupplyAccountActivity_ViewBinding(SupplyAccountActivity target) {
    // Searches from the window's decor view, so every id in the activity window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyAccountActivity_ViewBinding(final SupplyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type, so a layout missing any of these views fails at bind time.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_cinfo = Utils.findRequiredViewAsType(source, R.id.tv_cinfo, "field 'tv_cinfo'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_freeSum = Utils.findRequiredViewAsType(source, R.id.tv_freeSum, "field 'tv_freeSum'", TextView.class);
    target.tv_lmoney = Utils.findRequiredViewAsType(source, R.id.tv_lmoney, "field 'tv_lmoney'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_beginBill = Utils.findRequiredViewAsType(source, R.id.tv_beginBill, "field 'tv_beginBill'", TextView.class);
    target.tv_beginReceive = Utils.findRequiredViewAsType(source, R.id.tv_beginReceive, "field 'tv_beginReceive'", TextView.class);
    target.tv_orderPresentMoneySum = Utils.findRequiredViewAsType(source, R.id.tv_orderPresentMoneySum, "field 'tv_orderPresentMoneySum'", TextView.class);
    target.tv_paySum = Utils.findRequiredViewAsType(source, R.id.tv_paySum, "field 'tv_paySum'", TextView.class);
    target.tv_returnMoneySum = Utils.findRequiredViewAsType(source, R.id.tv_returnMoneySum, "field 'tv_returnMoneySum'", TextView.class);
    target.tv_backSum = Utils.findRequiredViewAsType(source, R.id.tv_backSum, "field 'tv_backSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'print'");
    printView = view;
    // The debouncing listener ignores a quick burst of taps, so a fast double tap runs print only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.print();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that, even if a later step throws, the binding is
    // already marked as cleared.
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.tv_cname = null;
    target.tv_cinfo = null;
    target.tv_total = null;
    target.tv_freeSum = null;
    target.tv_lmoney = null;
    target.tv_money = null;
    target.tv_beginBill = null;
    target.tv_beginReceive = null;
    target.tv_orderPresentMoneySum = null;
    target.tv_paySum = null;
    target.tv_returnMoneySum = null;
    target.tv_backSum = null;

    // Removing the listener drops the reference to the activity that the listener captured.
    printView.setOnClickListener(null);
    printView = null;
  }
}
