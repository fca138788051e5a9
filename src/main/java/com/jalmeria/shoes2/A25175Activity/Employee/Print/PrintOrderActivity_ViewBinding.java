/*
 * Binds PrintOrderActivity's fields to views in its layout and connects four clickable views to
 * its methods, then undoes both in unbind. The constructor fills each field by id and also keeps
 * the clicked views in its own fields, because two of them, rv_bluetooth and set, are not stored
 * on the activity yet still need their listeners removed later. Many fields have a counterpart
 * ending in 2 that is bound to its own separate id.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Print;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class PrintOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the binding as used up.
   */
  private PrintOrderActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity holds no reference to the
   * rv_bluetooth or set views.
   */
  private View tvPaperView;

  private View btnView;

  private View rvBluetoothView;

  private View setView;

  @UiThread
  public PrintOrderActivity_ViewBinding(PrintOrderActivity target) {
    // Starts lookups from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintOrderActivity_ViewBinding(final PrintOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_paper is both a field and a click target, so it is found as a plain View, cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_paper, "field 'tv_paper' and method 'tv_paper'");
    target.tv_paper = Utils.castView(view, R.id.tv_paper, "field 'tv_paper'", TextView.class);
    tvPaperView = view;
    // The debouncing listener drops clicks that arrive before the main thread runs the reset
    // queued by the last accepted click, so a fast double tap calls tv_paper once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_paper();
      }
    });
    target.wxCode = Utils.findRequiredViewAsType(source, R.id.wxCode, "field 'wxCode'", ImageView.class);
    target.ofindex = Utils.findRequiredViewAsType(source, R.id.ofindex, "field 'ofindex'", TextView.class);
    target.sdate = Utils.findRequiredViewAsType(source, R.id.sdate, "field 'sdate'", TextView.class);
    target.cname = Utils.findRequiredViewAsType(source, R.id.cname, "field 'cname'", TextView.class);
    target.pCode = Utils.findRequiredViewAsType(source, R.id.pCode, "field 'pCode'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
    target.transportPhone = Utils.findRequiredViewAsType(source, R.id.transportPhone, "field 'transportPhone'", TextView.class);
    target.consignment = Utils.findRequiredViewAsType(source, R.id.consignment, "field 'consignment'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.rv_orderList = Utils.findRequiredViewAsType(source, R.id.rv_orderList, "field 'rv_orderList'", RecyclerView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    // The field tv_time is bound to the id time, not tv_time.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    // btn follows the same pattern as tv_paper: a field plus the click handler btn().
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'btn'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", ScrollView.class);
    target.wxCode2 = Utils.findRequiredViewAsType(source, R.id.wxCode2, "field 'wxCode2'", ImageView.class);
    target.ofindex2 = Utils.findRequiredViewAsType(source, R.id.ofindex2, "field 'ofindex2'", TextView.class);
    target.sdate2 = Utils.findRequiredViewAsType(source, R.id.sdate2, "field 'sdate2'", TextView.class);
    target.cname2 = Utils.findRequiredViewAsType(source, R.id.cname2, "field 'cname2'", TextView.class);
    target.orderList2 = Utils.findRequiredViewAsType(source, R.id.orderList2, "field 'orderList2'", RecyclerView.class);
    target.totalPrice2 = Utils.findRequiredViewAsType(source, R.id.totalPrice2, "field 'totalPrice2'", TextView.class);
    target.pCode2 = Utils.findRequiredViewAsType(source, R.id.pCode2, "field 'pCode2'", ImageView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.transport2 = Utils.findRequiredViewAsType(source, R.id.transport2, "field 'transport2'", TextView.class);
    target.transportPhone2 = Utils.findRequiredViewAsType(source, R.id.transportPhone2, "field 'transportPhone2'", TextView.class);
    target.consignment2 = Utils.findRequiredViewAsType(source, R.id.consignment2, "field 'consignment2'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.company2 = Utils.findRequiredViewAsType(source, R.id.company2, "field 'company2'", TextView.class);
    target.sv2 = Utils.findRequiredViewAsType(source, R.id.sv2, "field 'sv2'", ScrollView.class);
    // The field webview is bound to the same web_view id that PrintActivity uses.
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // Only a click handler is wired here; no field receives this view.
    view = Utils.findRequiredView(source, R.id.rv_bluetooth, "method 'rv_bluetooth'");
    rvBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_bluetooth();
      }
    });
    // As with rv_bluetooth, set gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.set, "method 'set'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintOrderActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is set to null, so activity code that reads them after unbind sees
    // null.
    target.tv_name = null;
    target.tv_paper = null;
    target.wxCode = null;
    target.ofindex = null;
    target.sdate = null;
    target.cname = null;
    target.pCode = null;
    target.address = null;
    target.transport = null;
    target.transportPhone = null;
    target.consignment = null;
    target.company = null;
    target.rv_orderList = null;
    target.total_price = null;
    target.tv_time = null;
    target.btn = null;
    target.sv1 = null;
    target.wxCode2 = null;
    target.ofindex2 = null;
    target.sdate2 = null;
    target.cname2 = null;
    target.orderList2 = null;
    target.totalPrice2 = null;
    target.pCode2 = null;
    target.address2 = null;
    target.transport2 = null;
    target.transportPhone2 = null;
    target.consignment2 = null;
    target.time2 = null;
    target.company2 = null;
    target.sv2 = null;
    target.webview = null;
    target.mProgressBar = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // and two of these views never had fields.
    tvPaperView.setOnClickListener(null);
    tvPaperView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    rvBluetoothView.setOnClickListener(null);
    rvBluetoothView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
