/*
 * Binds MeterListActivity's views by ID through ButterKnife. The constructor assigns fourteen view
 * fields on the target and attaches debounced click listeners that call nine target methods. Six
 * of the clicked views are also target fields, while tv_search, iv_down and tv_print are looked up
 * only for their listeners. Every clicked view is kept in a private field, so unbind can detach
 * its listener after nulling the target's view fields.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.EditText;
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

public class MeterListActivity_ViewBinding implements Unbinder {
  private MeterListActivity target;

  /**
   * There is one private reference per clicked view. unbind uses them to clear listeners, since
   * three of these views have no field on the target.
   */
  private View tvSearchTypeView;

  private View tvDateView;

  private View tvScanSearchView;

  private View tvProcessView;

  private View tvPayedView;

  private View tvTypeView;

  private View searchView;

  private View downView;

  private View printView;

  @UiThread
  public MeterListActivity_ViewBinding(MeterListActivity target) {
    // The decor view is the lookup root, covering the entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterListActivity_ViewBinding(final MeterListActivity target, View source) {
    // Stored so unbind can tell whether the bindings were already cleared.
    this.target = target;

    View view;
    // Plain fields are fetched and cast in one step. A missing ID or a view of another type throws
    // an IllegalStateException that names the field.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // A view that is both a field and a click target is fetched once and reused for the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    tvSearchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_sum_unit = Utils.findRequiredViewAsType(source, R.id.tv_sum_unit, "field 'tv_sum_unit'", TextView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_search, "field 'tv_scan_search' and method 'scan_search'");
    target.tv_scan_search = Utils.castView(view, R.id.tv_scan_search, "field 'tv_scan_search'", TextView.class);
    tvScanSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan_search();
      }
    });
    // Here the field and the method share the name tv_process; the listener calls the method.
    view = Utils.findRequiredView(source, R.id.tv_process, "field 'tv_process' and method 'tv_process'");
    target.tv_process = Utils.castView(view, R.id.tv_process, "field 'tv_process'", TextView.class);
    tvProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_process();
      }
    });
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    // lv1 is bound as a LinearLayout with no click handler.
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_payed, "field 'tv_payed' and method 'payed'");
    target.tv_payed = Utils.castView(view, R.id.tv_payed, "field 'tv_payed'", TextView.class);
    tvPayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    // Only the method appears in the description, because tv_search is not kept as a target field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'ic_down'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ic_down();
      }
    });
    // The last listener calls print(). Like the search and ic_down views, this view is reachable
    // only through its private field.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'print'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterListActivity target = this.target;
    // A second unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the target no longer holds the bound views.
    target.rv_list = null;
    target.refreshLayout = null;
    target.et_search = null;
    target.tv_search_type = null;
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

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // target.
    tvSearchTypeView.setOnClickListener(null);
    tvSearchTypeView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvScanSearchView.setOnClickListener(null);
    tvScanSearchView = null;
    tvProcessView.setOnClickListener(null);
    tvProcessView = null;
    tvPayedView.setOnClickListener(null);
    tvPayedView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    downView.setOnClickListener(null);
    downView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
