/*
 * Links MReturnRecordActivity to the views of its layout using ButterKnife: ten views are assigned
 * to activity fields, and clicks on five views are forwarded to sort, search_type, order, date and
 * search. The constructor performs every lookup and listener registration. It remembers the
 * clicked views so that unbind, called at most once, can remove their listeners and null both its
 * own fields and the activity's.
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

public class MReturnRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets this to null and uses that as its already-unbound
   * marker.
   */
  private MReturnRecordActivity target;

  /**
   * Retained clicked views; needed because the search view is not stored anywhere on the activity
   * and unbind must still reach it.
   */
  private View sortView;

  private View searchTypeView;

  private View orderView;

  private View dateView;

  private View searchView;

  @UiThread
  public MReturnRecordActivity_ViewBinding(MReturnRecordActivity target) {
    // The decor view is the lookup root, so calling this before the content view is set makes the
    // first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MReturnRecordActivity_ViewBinding(final MReturnRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view here throws at once, and the quoted string names which field
    // failed.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    // Field assignment and click binding share one lookup, so tv_sort and the view carrying the
    // sort listener are the same instance.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    // Debouncing suppresses repeated taps delivered before the first has been dispatched,
    // preventing duplicate sort calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    // The cast requires the layout view at this id to be a MyEditText, not just any EditText.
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
    // Bound only for its click, so only searchView holds a reference to this view.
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
    MReturnRecordActivity target = this.target;
    // Calling unbind twice is an error; the null check turns it into an explicit exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields keeps it from holding onto the view hierarchy after
    // unbinding.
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

    // Removing each listener before dropping the view reference ensures no view keeps a listener
    // that still points at the activity.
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
