/*
 * Connects MOrderRecordActivity's fields to the views of its layout with ButterKnife and sends
 * clicks on the sort, search-type, order, date and search views to the matching activity methods.
 * Lookups run in a fixed sequence against one root view, and each failure stops the constructor
 * with an exception. Five clickable views are retained in private fields. unbind nulls the
 * activity's fields, detaches those listeners and may be called only once.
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

import com.jalmeria.shoes2.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.a25175utils.MyEditText;

public class MOrderRecordActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which makes any later unbind throw.
   */
  private MOrderRecordActivity target;

  /**
   * Only views that received a click listener are stored; views bound purely as fields need no
   * cleanup beyond nulling the activity's reference.
   */
  private View sortView;

  private View searchTypeView;

  private View orderView;

  private View dateView;

  private View searchView;

  @UiThread
  public MOrderRecordActivity_ViewBinding(MOrderRecordActivity target) {
    // Searches from the window's decor view, so it is valid only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOrderRecordActivity_ViewBinding(final MOrderRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent from the layout
    // or the view is not of the requested class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    // The view found here is cast for tv_sort and also given the sort listener, so field and click
    // handler refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    // Debounced so that rapid repeat taps on the sort label are not each delivered to sort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    // et_search is typed as the project's MyEditText, so the layout must declare that class at
    // this id for the cast to succeed.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order();
      }
    });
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
    // This id is bound only for its search click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.id_7f090360, "method 'search'");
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
    MOrderRecordActivity target = this.target;
    // Detects a second unbind by the already-cleared target and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object lives on.
    target.refreshLayout = null;
    target.rv_order_list = null;
    target.tv_total_p_price = null;
    target.tv_pay_price = null;
    target.tv_sort = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.iv_order = null;
    target.tv_date = null;
    target.tv_empty = null;

    // Each stored view drops its listener before its reference is cleared; reversing these steps
    // would leave no handle to remove the listener with.
    sortView.setOnClickListener(null);
    sortView = null;
    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
