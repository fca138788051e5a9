/*
 * Links EmployeeListActivity's annotated fields and click handlers to the views of its layout, and
 * undoes those links on unbind. The constructor finds each required view in the source view and
 * casts it to the field's type. For tv_role, tv_rank, tv_search_type and iv_search it also
 * installs a DebouncingOnClickListener that calls the matching activity method. The clickable
 * views are kept in fields so that unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Employee;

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

public class EmployeeListActivity_ViewBinding implements Unbinder {
  private EmployeeListActivity target;

  private View viewRole;

  private View viewRank;

  private View viewSearchType;

  private View viewSearch;

  @UiThread
  public EmployeeListActivity_ViewBinding(EmployeeListActivity target) {
    // The one-argument form binds against the window's decor view, so each id is searched for in
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeListActivity_ViewBinding(final EmployeeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch fails at bind time.
    target.rv_customer_list = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'rv_customer_list'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tv_role' and method 'tv_role'");
    target.tv_role = Utils.castView(view, R.id.tv_role, "field 'tv_role'", TextView.class);
    viewRole = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap calls tv_role only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_role();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tv_rank' and method 'tv_rank'");
    target.tv_rank = Utils.castView(view, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    viewRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_rank();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    viewSearchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_type();
      }
    });
    // iv_search has no field in the activity; the view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    viewSearch = view;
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
    EmployeeListActivity t = target;
    // A second unbind throws, because the first sets target to null.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    t.rv_customer_list = null;
    t.sideBar = null;
    t.dialog = null;
    t.refreshLayout = null;
    t.tv_role = null;
    t.tv_rank = null;
    t.tv_empty = null;
    t.et_search = null;
    t.tv_search_type = null;

    // Removing the listeners means the views no longer reach the activity through these click
    // callbacks.
    viewRole.setOnClickListener(null);
    viewRole = null;
    viewRank.setOnClickListener(null);
    viewRank = null;
    viewSearchType.setOnClickListener(null);
    viewSearchType = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
