/*
 * Binds the views of a StockDetailActivity's layout to the activity's fields and click handlers
 * through ButterKnife. The constructor resolves every required view under the given root, casts it
 * to the field's declared type and assigns it to the target. Seven views also get debounced click
 * listeners that forward to methods on the target. Three of them (search, ic_down, print) are
 * wired only for clicks and get no field. unbind() clears the target reference first, then nulls
 * every view field on the activity, then detaches each stored listener. Each binding is single
 * use: a second unbind() throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class StockDetailActivity_ViewBinding implements Unbinder {
  private StockDetailActivity target;

  /**
   * Each of these holds a clickable view only so unbind() can call setOnClickListener(null) on it
   * later; none is read anywhere else.
   */
  private View viewTvWarehouse;

  private View viewTvDate;

  private View viewTvSearchType;

  private View viewTvType;

  private View viewSearch;

  private View viewIcDown;

  private View viewPrint;

  @UiThread
  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    // Looks views up from the window's decor view, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailActivity_ViewBinding(final StockDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw IllegalStateException, and the quoted text is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'tv_warehouse'");
    // castView throws if the found view is not a TextView, so the layout and the field type must
    // agree.
    target.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    viewTvWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_warehouse();
      }
    });
    // The tv_date view is handled by the target's date() method, not by a method named after the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    // These views are bound as fields only; taps on them go to no handler here.
    target.tv_sumunit = Utils.findRequiredViewAsType(source, R.id.tv_sumunit, "field 'tv_sumunit'", TextView.class);
    target.tv_sumprice = Utils.findRequiredViewAsType(source, R.id.tv_sumprice, "field 'tv_sumprice'", TextView.class);
    target.tv_sumamount = Utils.findRequiredViewAsType(source, R.id.tv_sumamount, "field 'tv_sumamount'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The search box is cast to the library's MyEditText type, so the layout must use that widget
    // for this id.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    // Taps on tv_search_type call search_type() on the activity; tv_type calls type() further
    // down.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    viewTvSearchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_type();
      }
    });
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", RelativeLayout.class);
    // The search, ic_down and print views are looked up only to attach listeners; a missing one
    // still fails binding.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_down, "method 'ic_down'");
    viewIcDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ic_down();
      }
    });
    view = Utils.findRequiredView(source, R.id.print, "method 'print'");
    viewPrint = view;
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
    StockDetailActivity target = this.target;
    // Reading this.target into a local, then nulling the field, makes any later unbind() fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object
    // outlives its layout.
    target.tv_warehouse = null;
    target.tv_date = null;
    target.tv_sumunit = null;
    target.tv_sumprice = null;
    target.tv_sumamount = null;
    target.tablayout = null;
    target.viewpager = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.lv1 = null;
    target.rv_fast_text_list = null;
    target.tv_type = null;
    target.lv2 = null;

    // Removing each listener breaks the link from the views back to the activity that the
    // anonymous listeners hold.
    viewTvWarehouse.setOnClickListener(null);
    viewTvWarehouse = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvSearchType.setOnClickListener(null);
    viewTvSearchType = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewIcDown.setOnClickListener(null);
    viewIcDown = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
