/*
 * Binds an EHomeFragment to its inflated layout: twenty-five views are looked up by id into the
 * fragment's fields, and thirteen views get click listeners that call a matching no-argument
 * method on the fragment. Two of the clickable views, lv_open and lv_search, are also stored as
 * fields; the other eleven are only wired to a method. Each clickable view is also kept in a
 * private field of this binding so unbind can detach its listener. The constructor runs on the UI
 * thread after inflation; unbind clears the fragment fields first, then the listeners, and throws
 * if called twice.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.ObservableScrollView;
import com.jalmeria.shoes2.R;

public class EHomeFragment_ViewBinding implements Unbinder {
  /**
   * Target fragment; null after unbind, which makes a repeated unbind throw.
   */
  private EHomeFragment target;

  /**
   * Views kept only so unbind can remove their click listeners; each holds the view found for the
   * id in its name, e.g. lvOpenView for lv_open.
   */
  private View lvOpenView;

  private View lvSearchView;

  private View modeView;

  private View scanView;

  private View cartView;

  private View ivSearchView;

  private View rvView;

  private View lvInfoView;

  private View rvInfoView;

  private View scanMeterView;

  private View scanSearchView;

  private View scanInView;

  private View scanOutView;

  @UiThread
  public EHomeFragment_ViewBinding(final EHomeFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view while its field, listener and private reference are
    // set.
    View view;
    // Required lookups throw IllegalStateException naming the field if the id is absent or the
    // view has another type, so the fragment never receives a missing view from this constructor.
    target.tl_order = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tl_order'", SegmentTabLayout.class);
    target.pieChart_order = Utils.findRequiredViewAsType(source, R.id.pieChart_order, "field 'pieChart_order'", PieChart.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.rv_icon_list = Utils.findRequiredViewAsType(source, R.id.rv_icon_list, "field 'rv_icon_list'", MaxHeightRecyclerView.class);
    target.tv_tv4 = Utils.findRequiredViewAsType(source, R.id.tv_tv4, "field 'tv_tv4'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_unconfirm = Utils.findRequiredViewAsType(source, R.id.tv_unconfirm, "field 'tv_unconfirm'", TextView.class);
    target.tv_tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv_tv3'", TextView.class);
    target.st_order = Utils.findRequiredViewAsType(source, R.id.st_order, "field 'st_order'", RelativeLayout.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    // For a view that is both a field and a click target, it is found once as a plain View and
    // then cast; the description names both field and method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.lv_open, "field 'lv_open' and method 'open'");
    target.lv_open = Utils.castView(view, R.id.lv_open, "field 'lv_open'", LinearLayout.class);
    lvOpenView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the pending one has been
    // handled, so a quick double tap calls open() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The final target is captured by the listener, so clicks keep reaching the fragment until
        // unbind removes this listener.
        target.open();
      }
    });
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", LinearLayout.class);
    target.lv_scan = Utils.findRequiredViewAsType(source, R.id.lv_scan, "field 'lv_scan'", LinearLayout.class);
    target.lv_warehouse = Utils.findRequiredViewAsType(source, R.id.lv_warehouse, "field 'lv_warehouse'", LinearLayout.class);
    // Same pattern as lv_open: the field and the handler share one view, here calling lv_search().
    view = Utils.findRequiredView(source, R.id.lv_search, "field 'lv_search' and method 'lv_search'");
    target.lv_search = Utils.castView(view, R.id.lv_search, "field 'lv_search'", LinearLayout.class);
    lvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_search();
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    // From here on the views are click targets only: no fragment field is set, and each view is
    // kept in this binding just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_mode, "method 'mode'");
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mode();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    // The view with id cart runs cart().
    view = Utils.findRequiredView(source, R.id.cart, "method 'cart'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cart();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'iv_search'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv, "method 'rv'");
    rvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_info, "method 'lv_info'");
    lvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_info();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_info, "method 'rv_info'");
    rvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_info();
      }
    });
    // The four scan_* views call four separate handlers, scan_meter, scan_search, scan_in and
    // scan_out, each wired the same way as scan.
    view = Utils.findRequiredView(source, R.id.scan_meter, "method 'scan_meter'");
    scanMeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan_meter();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_search, "method 'scan_search'");
    scanSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_in, "method 'scan_in'");
    scanInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan_in();
      }
    });
    // Last binding; if any earlier lookup threw, none of the later listeners were set and the
    // constructor never returns the binding.
    view = Utils.findRequiredView(source, R.id.scan_out, "method 'scan_out'");
    scanOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan_out();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared before any other work, so a repeated call throws at the check
    // instead of touching views already released.
    EHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; after this the fragment's methods must not use these
    // views until it is bound again.
    target.tl_order = null;
    target.pieChart_order = null;
    target.tv_company = null;
    target.tv_companyName = null;
    target.tv_name = null;
    target.tv_name2 = null;
    target.tv_role = null;
    target.tv_search = null;
    target.scrollview = null;
    target.bar = null;
    target.rv_icon_list = null;
    target.tv_tv4 = null;
    target.tv_confirm = null;
    target.tv_unconfirm = null;
    target.tv_tv3 = null;
    target.st_order = null;
    target.tv_open = null;
    target.lv_open = null;
    target.lv_order = null;
    target.lv_scan = null;
    target.lv_warehouse = null;
    target.lv_search = null;
    target.tv_version = null;
    target.icon = null;
    target.icon2 = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which capture
    // the fragment, and each reference is then dropped; none of these fields can be null here
    // because the constructor either set all thirteen or threw.
    lvOpenView.setOnClickListener(null);
    lvOpenView = null;
    lvSearchView.setOnClickListener(null);
    lvSearchView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rvView.setOnClickListener(null);
    rvView = null;
    lvInfoView.setOnClickListener(null);
    lvInfoView = null;
    rvInfoView.setOnClickListener(null);
    rvInfoView = null;
    scanMeterView.setOnClickListener(null);
    scanMeterView = null;
    scanSearchView.setOnClickListener(null);
    scanSearchView = null;
    scanInView.setOnClickListener(null);
    scanInView = null;
    scanOutView.setOnClickListener(null);
    scanOutView = null;
  }
}
