/*
 * Connects the order-list fragment's layout to its fields and click handlers, and later undoes
 * that. The constructor looks up each view by id in `source`, casts it to the field's type and
 * stores it on `target`. The tappable search-type, date, state and type views also get listeners
 * that call the fragment's handler methods. Those four views are kept in this object so that
 * `unbind` can detach their listeners after nulling every bound field. `unbind` works only once
 * per binding.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Order;

import android.view.View;
import android.widget.CheckBox;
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

public class OrderOfCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, so a null here means the bindings are already cleared.
   */
  private OrderOfCustomerFragment target;

  /**
   * This and the next three view fields exist only so `unbind` can remove the click listeners it
   * attached.
   */
  private View viewType;

  private View viewDate;

  private View viewState;

  private View viewSearchType;

  @UiThread
  public OrderOfCustomerFragment_ViewBinding(final OrderOfCustomerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    // The raw view is fetched before casting because it is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    viewSearchType = view;
    // Butterknife's debouncing listener ignores a second click that arrives before the first one
    // is handled, so `search_type` is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'state'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    viewState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.state();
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
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ck_confirmed = Utils.findRequiredViewAsType(source, R.id.ck_confirmed, "field 'ck_confirmed'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOfCustomerFragment target = this.target;
    // Calling `unbind` a second time fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order_list = null;
    target.refreshLayout = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.tv_date = null;
    target.tv_state = null;
    target.tv_type = null;
    target.tv_empty = null;
    target.ck_confirmed = null;

    // The anonymous listeners capture `target`, so they are removed to stop the views keeping the
    // fragment reachable.
    viewSearchType.setOnClickListener(null);
    viewSearchType = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewState.setOnClickListener(null);
    viewState = null;
    viewType.setOnClickListener(null);
    viewType = null;
  }
}
