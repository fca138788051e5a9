/*
 * Connects a ProductSizeFragment to its inflated layout. The constructor finds rv_list, tv_empty
 * and refreshLayout by id through the required-view lookups and routes debounced clicks on
 * tv_empty to the fragment's tv_empty method. unbind clears those fields and the listener, and may
 * run only once.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class ProductSizeFragment_ViewBinding implements Unbinder {
  private ProductSizeFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View emptyView;

  @UiThread
  public ProductSizeFragment_ViewBinding(final ProductSizeFragment target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'tv_empty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_empty();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSizeFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.refreshLayout = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
