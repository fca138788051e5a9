/*
 * Binds MaterialOrderListActivity's view fields to views found under a root view, and sends clicks
 * on seven views to the activity's handler methods; unbind undoes both. The constructor looks up
 * each view by id and casts it to the field's declared type. It keeps every clickable view in a
 * private field so unbind can detach its listener. The layout must be in place before binding,
 * because a required lookup throws when its id is absent. unbind may run only once per binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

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

public class MaterialOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. Set to null by the first unbind, which is how
   * a second call is detected.
   */
  private MaterialOrderListActivity activity;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Views bound solely to
   * activity fields are not retained here.
   */
  private View sortView;

  private View stateView;

  private View searchTypeView;

  private View orderView;

  private View dateView;

  private View addOrderView;

  private View searchView;

  @UiThread
  public MaterialOrderListActivity_ViewBinding(MaterialOrderListActivity activity) {
    // Searches from the window's decor view, so setContentView must already have run or every
    // required lookup fails.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MaterialOrderListActivity_ViewBinding(final MaterialOrderListActivity activity, View source) {
    this.activity = activity;

    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    activity.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    activity.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener refer to the same instance.
    View sortView = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    activity.tv_sort = Utils.castView(sortView, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    this.sortView = sortView;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click's
    // reset is still pending on the main thread, so a fast double tap calls sort() once.
    sortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.sort();
      }
    });
    View stateView = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'state'");
    activity.tv_state = Utils.castView(stateView, R.id.tv_state, "field 'tv_state'", TextView.class);
    this.stateView = stateView;
    stateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.state();
      }
    });
    activity.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    View searchTypeView = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    activity.tv_search_type = Utils.castView(searchTypeView, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    this.searchTypeView = searchTypeView;
    searchTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.search_type();
      }
    });
    View orderView = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    activity.iv_order = Utils.castView(orderView, R.id.iv_order, "field 'iv_order'", ImageView.class);
    this.orderView = orderView;
    orderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.order();
      }
    });
    View dateView = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    activity.tv_date = Utils.castView(dateView, R.id.tv_date, "field 'tv_date'", TextView.class);
    this.dateView = dateView;
    dateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.date();
      }
    });
    activity.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // addOrder and searchButton have no activity field, so one local variable is reused for both
    // lookups. Only the private fields keep them for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.addOrder, "method 'addOrder'");
    addOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchButton, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the activity and nulling this.activity first makes a second unbind throw instead of
    // touching views that are already released.
    MaterialOrderListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // After this, activity code that reads these fields gets null, so it must not use them once
    // unbind has run.
    activity.refreshLayout = null;
    activity.rv_order_list = null;
    activity.tv_total_p_price = null;
    activity.tv_pay_price = null;
    activity.tv_sort = null;
    activity.tv_state = null;
    activity.et_search = null;
    activity.tv_search_type = null;
    activity.iv_order = null;
    activity.tv_date = null;
    activity.tv_empty = null;

    // Each listener is an anonymous class capturing the activity, so it is detached before the
    // view reference is dropped. Otherwise the view would keep the activity reachable.
    sortView.setOnClickListener(null);
    sortView = null;
    stateView.setOnClickListener(null);
    stateView = null;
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
