/*
 * Connects an order list screen's views to the fields of an OrderOfProductFragment and routes taps
 * on four text views to the fragment's search_type, date, state and type handlers. The constructor
 * finds each required view by id in the source hierarchy and casts it to the field's type. It
 * keeps the four clickable views in its own fields so unbind can remove their listeners after the
 * fragment's fields are nulled. unbind may run once per binding; a second call throws.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class OrderOfProductFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private OrderOfProductFragment target;

  /**
   * Kept apart from target.tv_search_type so its listener can still be removed after unbind nulls
   * the fragment's field.
   */
  private View searchTypeView;

  private View dateView;

  private View stateView;

  private View typeView;

  @UiThread
  public OrderOfProductFragment_ViewBinding(final OrderOfProductFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // This view is both a field and a click target, so it is fetched once untyped, then cast, and
    // its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView = view;
    // DebouncingOnClickListener drops a click that follows closely on another handled click, so a
    // fast double tap calls search_type once.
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
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'state'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.state();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    typeView = view;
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
    OrderOfProductFragment target = this.target;
    // Throwing here stops a second unbind from running against a fragment whose fields were
    // already cleared.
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

    // The listeners are cleared so the views no longer hold the anonymous listeners, which hold
    // the fragment.
    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
