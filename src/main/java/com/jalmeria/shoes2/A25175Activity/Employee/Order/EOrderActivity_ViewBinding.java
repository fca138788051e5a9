/*
 * Binds the order-list screen's views into the activity's fields and attaches click handlers to
 * eight controls. Six of the clickable views also fill fields: sort, state, paid, search type,
 * order icon and date. The add view and the search view get handlers only. Each clicked view is
 * stored in its own View field, so unbind can later remove every listener it set. unbind nulls the
 * twelve view fields in the target and fails if it is called a second time.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.ImageView;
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

public class EOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private EOrderActivity target;

  /**
   * sortView through searchView each keep one clicked view, and only the two-argument constructor
   * assigns them.
   */
  private View sortView;

  private View stateView;

  private View payedView;

  private View searchTypeView;

  private View orderView;

  private View dateView;

  private View addOrderView;

  private View searchView;

  @UiThread
  public EOrderActivity_ViewBinding(EOrderActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EOrderActivity_ViewBinding(final EOrderActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    // Method names here differ from the view ids: a tap on tv_sort calls sort(), not a method
    // named after the view.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    // The tv_state tap goes to state().
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'state'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.state();
      }
    });
    // The tv_payed tap goes to payed().
    view = Utils.findRequiredView(source, R.id.tv_payed, "field 'tv_payed' and method 'payed'");
    target.tv_payed = Utils.castView(view, R.id.tv_payed, "field 'tv_payed'", TextView.class);
    payedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payed();
      }
    });
    // MyEditText is a custom view type; the cast fails if the layout declares a different class
    // for et_search.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    // A tap on tv_search_type calls search_type().
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    // iv_order is an ImageView rather than a TextView, so the castView type differs from the
    // neighbouring bindings.
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order();
      }
    });
    // A tap on the tv_date view calls date().
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // iv_add is bound only for its click; the activity has no field for it, and the tap calls
    // addOrder().
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'addOrder'");
    addOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder();
      }
    });
    // tv_search, like iv_add, has a handler but no field; a tap calls search().
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EOrderActivity target = this.target;
    // A second unbind reaches this check and throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once they are unbound.
    target.refreshLayout = null;
    target.rv_order_list = null;
    target.tv_total_p_price = null;
    target.tv_pay_price = null;
    target.tv_sort = null;
    target.tv_state = null;
    target.tv_payed = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.iv_order = null;
    target.tv_date = null;
    target.tv_empty = null;

    // Every listener set in the constructor is removed here. A new clickable binding needs a
    // matching pair of lines, or its view keeps a listener that holds the activity.
    sortView.setOnClickListener(null);
    sortView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    payedView.setOnClickListener(null);
    payedView = null;
    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    addOrderView.setOnClickListener(null);
    addOrderView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
