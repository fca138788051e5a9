/*
 * Binds the fragment's three annotated view fields to views in the inflated layout. Taps on the
 * empty prompt are routed to the fragment's tv_empty() through a debouncing listener. The
 * constructor does all the binding. unbind() clears the fields and the listener, and can succeed
 * only once.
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

public class ProductLabelFragment_ViewBinding implements Unbinder {
  private ProductLabelFragment target;

  private View tvEmptyView;

  @UiThread
  public ProductLabelFragment_ViewBinding(final ProductLabelFragment target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // The same view fills a field and also takes the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'tv_empty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyView = view;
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
    ProductLabelFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.refreshLayout = null;

    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
  }
}
