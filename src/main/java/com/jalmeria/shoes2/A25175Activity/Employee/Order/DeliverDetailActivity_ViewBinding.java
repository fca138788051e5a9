/*
 * Binds the delivery-detail screen's views into the activity's fields and attaches click handlers
 * to the scan and print controls. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor does every lookup through ButterKnife's Utils helpers, which
 * throw when a required id is missing or has the wrong view type. The two clicked views are kept
 * in fields so that unbind can detach their listeners. unbind clears target first, so a second
 * call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.CheckBox;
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

/**
 * Holds the activity until unbind; a null value marks the bindings as already cleared.
 */
public class DeliverDetailActivity_ViewBinding implements Unbinder {
  private DeliverDetailActivity target;

  /**
   * Kept only so unbind can remove the listener that was attached to the tv_scan view.
   */
  private View tvScanView;

  /**
   * Kept only so unbind can remove the print listener; the print view has no matching field in the
   * activity.
   */
  private View printView;

  @UiThread
  public DeliverDetailActivity_ViewBinding(DeliverDetailActivity target) {
    // The decor view is the root of the whole window, so the lookups search every view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverDetailActivity_ViewBinding(final DeliverDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_onumber = Utils.findRequiredViewAsType(source, R.id.tv_onumber, "field 'tv_onumber'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.lv_remark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lv_remark'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // A single lookup serves both purposes: the view is cast into target.tv_scan and also given
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'tv_scan'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    tvScanView = view;
    // The debouncing listener ignores rapid repeat taps, so one double-tap does not call tv_scan()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_scan();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ck_stockOut = Utils.findRequiredViewAsType(source, R.id.ck_stockOut, "field 'ck_stockOut'", CheckBox.class);
    // This view is bound only as a click target; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.print, "method 'print'");
    printView = view;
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
    DeliverDetailActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail at once
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cname = null;
    target.tv_onumber = null;
    target.tv_date = null;
    target.tv_ename = null;
    target.rv_list = null;
    target.lv_remark = null;
    target.tv_remark = null;
    target.tv_empty = null;
    target.tv_scan = null;
    target.refreshLayout = null;
    target.ck_stockOut = null;

    // The anonymous listeners capture the final target, so removing them drops the views'
    // references to the activity.
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
