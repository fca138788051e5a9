/*
 * Connects CustomerListActivity's annotated fields and click methods to the views of its layout,
 * and releases them again later. The constructor finds each required view by id, casts it to the
 * field's type, and attaches click listeners that call addCustomer, tv_category, search_type and
 * search. DebouncingOnClickListener drops rapid repeat clicks. unbind clears the fields and
 * listeners and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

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

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  /**
   * Views with click listeners are kept here so unbind can detach them. iv_search has no field on
   * the activity, so viewSearch is its only reference.
   */
  private View viewAddCustomer;

  private View viewCategory;

  private View viewSearchType;

  private View viewSearch;

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerListActivity_ViewBinding(final CustomerListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type. The
    // description string appears in that error.
    target.rv_customer_list = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'rv_customer_list'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addCustomer, "field 'tv_addCustomer' and method 'addCustomer'");
    target.tv_addCustomer = Utils.castView(view, R.id.tv_addCustomer, "field 'tv_addCustomer'", TextView.class);
    viewAddCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCustomer();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'tv_category'");
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_category();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    viewSearchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    viewSearch = view;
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
    CustomerListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_customer_list = null;
    target.sideBar = null;
    target.dialog = null;
    target.tv_addCustomer = null;
    target.refreshLayout = null;
    target.tv_category = null;
    target.tv_empty = null;
    target.et_search = null;
    target.tv_search_type = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    viewAddCustomer.setOnClickListener(null);
    viewAddCustomer = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewSearchType.setOnClickListener(null);
    viewSearchType = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
