/*
 * Binds MeterListActivity2's list, refresh, filter, total and action views to its fields and
 * routes ten tappable views to the activity's handler methods. The constructor finds each view by
 * ID under a single root, casting where a typed field is needed and attaching a debouncing click
 * listener where a handler exists. Every clicked view is cached in a private field of this
 * binding. unbind nulls the activity's fields and then clears and drops each cached listener; it
 * may run only once per binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.ImageView;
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

public class MeterListActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already released.
   */
  private MeterListActivity2 target;

  /**
   * Cached clickable views, one per handler, used only by unbind to remove listeners.
   */
  private View viewDate;

  private View viewScanSearch;

  private View viewProcess;

  private View viewPayed;

  private View viewType;

  private View viewSort;

  private View viewOrder;

  private View viewIcDown;

  private View viewSelect;

  private View viewPrint;

  @UiThread
  public MeterListActivity2_ViewBinding(MeterListActivity2 target) {
    // Binding against the window's decor view requires the activity's content view to be set
    // first, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterListActivity2_ViewBinding(final MeterListActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field description if the ID is absent or the view is
    // not the expected class, so layout mismatches surface on bind.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_date is both a field and the date() trigger; a single lookup feeds the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_sum_unit = Utils.findRequiredViewAsType(source, R.id.tv_sum_unit, "field 'tv_sum_unit'", TextView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    // tv_scan_search follows the same dual pattern, calling scan_search() on tap.
    view = Utils.findRequiredView(source, R.id.tv_scan_search, "field 'tv_scan_search' and method 'scan_search'");
    target.tv_scan_search = Utils.castView(view, R.id.tv_scan_search, "field 'tv_scan_search'", TextView.class);
    viewScanSearch = view;
    // Debouncing keeps a rapid double tap from starting scan_search() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_process, "field 'tv_process' and method 'tv_process'");
    target.tv_process = Utils.castView(view, R.id.tv_process, "field 'tv_process'", TextView.class);
    viewProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_process();
      }
    });
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    // lv1 is a plain LinearLayout field with no click handler, so nothing is cached for it.
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_payed, "field 'tv_payed' and method 'payed'");
    target.tv_payed = Utils.castView(view, R.id.tv_payed, "field 'tv_payed'", TextView.class);
    viewPayed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    // iv_order is the one dual-purpose view cast to ImageView rather than TextView.
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order();
      }
    });
    // ic_down, select and print have handlers but no fields, so only their views are cached for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ic_down, "method 'ic_down'");
    viewIcDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ic_down();
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
    // print is the last binding step; unbind detaches its listener last as well.
    view = Utils.findRequiredView(source, R.id.print, "method 'print'");
    viewPrint = view;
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
    MeterListActivity2 target = this.target;
    // A second unbind throws here, since the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binding's own reference first; the local copy is what the lines below write
    // through.
    this.target = null;

    // Nulls every field the constructor assigned, fourteen in all, so the activity no longer holds
    // the bound views.
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_date = null;
    target.tv_empty = null;
    target.tv_sum_unit = null;
    target.tv_sum_price = null;
    target.tv_scan_search = null;
    target.tv_process = null;
    target.rv_fast_text_list = null;
    target.lv1 = null;
    target.tv_payed = null;
    target.tv_type = null;
    target.tv_sort = null;
    target.iv_order = null;

    // Listeners capture target, so each one is removed before its cached view reference is
    // dropped.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewScanSearch.setOnClickListener(null);
    viewScanSearch = null;
    viewProcess.setOnClickListener(null);
    viewProcess = null;
    viewPayed.setOnClickListener(null);
    viewPayed = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewIcDown.setOnClickListener(null);
    viewIcDown = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
