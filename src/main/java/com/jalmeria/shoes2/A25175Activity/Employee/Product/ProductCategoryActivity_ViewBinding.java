/*
 * Connects a ProductCategoryActivity to its layout. The constructor looks up the list, empty-state
 * text, refresh layout and add button by id and stores them in the activity's fields, and it sends
 * clicks on the add button to add(). unbind() reverses all of this and can run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductCategoryActivity_ViewBinding implements Unbinder {
  private ProductCategoryActivity target;

  /**
   * Kept apart from target.tv_add so that unbind() can still detach the click listener after the
   * activity's field has been cleared.
   */
  private View viewAdd;

  @UiThread
  public ProductCategoryActivity_ViewBinding(ProductCategoryActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCategoryActivity_ViewBinding(final ProductCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, com.jalmeria.shoes2.R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, com.jalmeria.shoes2.R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.jalmeria.shoes2.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the tv_add field and the add() handler, and its description names
    // both for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryActivity target = this.target;
    // Because target is cleared first, a second unbind() throws here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.refreshLayout = null;
    target.tv_add = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
