/*
 * Attaches four views of the warehouse list screen to fields of WareListActivity, sends taps on
 * two views to its search and add methods, and detaches everything in unbind. Lookups are required
 * and typed, so the layout must be set first. searchView and addView are kept only so their
 * listeners can be removed later, and a second unbind throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.WareHouse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WareListActivity_ViewBinding implements Unbinder {
  private WareListActivity target;

  private View searchView;

  private View addView;

  @UiThread
  public WareListActivity_ViewBinding(WareListActivity target) {
    // Searches from the window's decor view, which covers the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareListActivity_ViewBinding(final WareListActivity target, View source) {
    this.target = target;

    View view;
    // This ID also appears inside the directory dialog's layout, but the lookup searches only
    // under source.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f090294, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903ff, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.id_7f0901da, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_num, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.refreshLayout = null;
    target.et_search = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
