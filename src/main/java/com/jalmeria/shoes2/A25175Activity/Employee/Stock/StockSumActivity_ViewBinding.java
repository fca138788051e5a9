/*
 * Binds StockSumActivity's view fields to views under a root view and wires seven click targets to
 * the activity's handlers: sort, order, search_type, date, search, lv_warehouse and print. Four of
 * those views, tv_sort, iv_order, tv_search_type and tv_date, are both stored in activity fields
 * and clickable, while search, lv_warehouse and print are only clickable. Each clickable view is
 * also kept in a private field here, so unbind can null the activity's fields and then detach
 * every listener it registered.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class StockSumActivity_ViewBinding implements Unbinder {
  private StockSumActivity target;

  /**
   * These private view fields hold the clickable views only so unbind can clear their listeners
   * later.
   */
  private View view2131297179;

  private View view2131296942;

  private View view2131297132;

  private View view2131296513;

  private View view2131297120;

  private View view2131296845;

  private View view2131297005;

  /**
   * Delegates with the window's decor view as root, so it must be called after the layout is set.
   */
  @UiThread
  public StockSumActivity_ViewBinding(StockSumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockSumActivity_ViewBinding(final StockSumActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups throw if the id is missing or the found view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_stock_list = Utils.findRequiredViewAsType(source, R.id.rv_stock_list, "field 'rv_stock_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // For views that are both fields and click targets, the view is found once, cast into the
    // field and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    // castView throws if the view found for tv_sort is not a TextView.
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    // et_search is bound as a MyEditText and gets no click handler here.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_type();
      }
    });
    target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.tv_sumin_unit = Utils.findRequiredViewAsType(source, R.id.tv_sumin_unit, "field 'tv_sumin_unit'", TextView.class);
    target.tv_sumin_price = Utils.findRequiredViewAsType(source, R.id.tv_sumin_price, "field 'tv_sumin_price'", TextView.class);
    target.tv_sumout_unit = Utils.findRequiredViewAsType(source, R.id.tv_sumout_unit, "field 'tv_sumout_unit'", TextView.class);
    target.tv_sumout_price = Utils.findRequiredViewAsType(source, R.id.tv_sumout_price, "field 'tv_sumout_price'", TextView.class);
    target.tv_sumedit_unit = Utils.findRequiredViewAsType(source, R.id.tv_sumedit_unit, "field 'tv_sumedit_unit'", TextView.class);
    target.tv_sumedit_price = Utils.findRequiredViewAsType(source, R.id.tv_sumedit_price, "field 'tv_sumedit_price'", TextView.class);
    // lv1 is bound as a RelativeLayout with no listener.
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", RelativeLayout.class);
    // The search, lv_warehouse and print views are looked up only for their clicks and are never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_warehouse, "method 'lv_warehouse'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_warehouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.print, "method 'print'");
    view2131297005 = view;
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
    StockSumActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled through the local copy of target after the instance field has already
    // been cleared.
    target.refreshLayout = null;
    target.rv_stock_list = null;
    target.tv_empty = null;
    target.tv_sort = null;
    target.iv_order = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.tv_wname = null;
    target.tv_date = null;
    target.tv_sumin_unit = null;
    target.tv_sumin_price = null;
    target.tv_sumout_unit = null;
    target.tv_sumout_price = null;
    target.tv_sumedit_unit = null;
    target.tv_sumedit_price = null;
    target.lv1 = null;

    // Each kept view loses its listener before its reference is dropped, so none of them calls
    // back into the activity after unbind.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
