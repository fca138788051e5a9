/*
 * Binds the fragment's order-list screen by looking up each required view id in the source view
 * and storing it in the matching fragment field. It also wires four text views to debounced click
 * handlers that call the fragment's search_type, date, state and type methods. Those four views
 * are kept in fields so unbind can detach their listeners. unbind works once per binding, and a
 * second call throws.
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

public class OrderOfEmployeeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it, and a null value marks the bindings as already released.
   */
  private OrderOfEmployeeFragment target;

  /**
   * Kept only so unbind can remove the click listener. The fragment field holds the same view cast
   * to TextView.
   */
  private View viewSearchType;

  private View viewDate;

  private View viewState;

  private View viewType;

  @UiThread
  public OrderOfEmployeeFragment_ViewBinding(final OrderOfEmployeeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing from
    // source, so binding fails at construction instead of leaving a null field.
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Looked up once as a plain View, then cast into the fragment field and given the listener, so
    // the field and the click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    viewSearchType = view;
    // The anonymous listener captures target, which is why unbind must remove it.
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
    OrderOfEmployeeFragment target = this.target;
    // Because target is nulled on the next line, any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the fragment from keeping views alive after unbinding.
    target.rv_order_list = null;
    target.refreshLayout = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.tv_date = null;
    target.tv_state = null;
    target.tv_type = null;
    target.tv_empty = null;
    target.ck_confirmed = null;

    // Removing each listener drops the view's reference to the fragment held through the captured
    // target.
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
