/*
 * Connects SupplyListActivity's annotated fields and click methods to views found by id. The
 * constructor looks up each id in the source view and casts it to the field's type. For the four
 * clickable views it also keeps the view and attaches a DebouncingOnClickListener that calls the
 * matching activity method. unbind undoes this once: it nulls the activity's fields and detaches
 * those listeners, and a second call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.a25175utils.SideBar;
import com.jalmeria.shoes2.R;

public class SupplyListActivity_ViewBinding implements Unbinder {
  private SupplyListActivity target;

  private View view2131296354;

  private View view2131297132;

  private View view2131297360;

  private View view2131297120;

  @UiThread
  public SupplyListActivity_ViewBinding(SupplyListActivity target) {
    // Uses the window's decor view as the source, so every id is searched within the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyListActivity_ViewBinding(final SupplyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has another type.
    target.rv_customer_list = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'rv_customer_list'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // tv_addCustomer is both a bound field and a click target, so the view is fetched once, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_addCustomer, "field 'tv_addCustomer' and method 'addCustomer'");
    target.tv_addCustomer = Utils.castView(view, R.id.tv_addCustomer, "field 'tv_addCustomer'", TextView.class);
    view2131296354 = view;
    // The debouncing listener drops a further click that arrives before the first one has been
    // handled, so addCustomer is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCustomer();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'tv_category'");
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_category();
      }
    });
    // tv_search has only a click method and no field, so it is not cast, and unbind clears only
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyListActivity target = this.target;
    // Nulling target before the cleanup makes any second unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_customer_list = null;
    target.sideBar = null;
    target.dialog = null;
    target.tv_addCustomer = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.tv_category = null;

    // Removing each listener drops the last reference that these views hold to the activity
    // through the click callbacks.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
  }
}
