/*
 * Binds DeliverActivity's views and click handlers with ButterKnife. The constructor finds each
 * view by id in the source view, casts it to the type of its field, stores it on the activity and
 * attaches a DebouncingOnClickListener that calls the matching activity method. The six clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears target first,
 * then nulls every bound field and listener; a second call finds target null and throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class DeliverActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks bindings as already cleared.
   */
  private DeliverActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View searchTypeView;

  private View dateView;

  private View sortView;

  private View orderView;

  private View stockOutView;

  private View searchView;

  @UiThread
  public DeliverActivity_ViewBinding(DeliverActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverActivity_ViewBinding(final DeliverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
    // double tap calls search_type once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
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
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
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
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stockOut, "field 'tv_stockOut' and method 'stockOut'");
    target.tv_stockOut = Utils.castView(view, R.id.tv_stockOut, "field 'tv_stockOut'", TextView.class);
    stockOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stockOut();
      }
    });
    target.tv_sumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sumPrice, "field 'tv_sumPrice'", TextView.class);
    target.tv_sumUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnit, "field 'tv_sumUnit'", TextView.class);
    // iv_search has no field on the activity; only its click is wired, to search().
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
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
    DeliverActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.tv_date = null;
    target.tv_sort = null;
    target.iv_order = null;
    target.tv_empty = null;
    target.tv_stockOut = null;
    target.tv_sumPrice = null;
    target.tv_sumUnit = null;

    // Removing the listeners means the views no longer reach the activity through these handlers.
    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    stockOutView.setOnClickListener(null);
    stockOutView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
