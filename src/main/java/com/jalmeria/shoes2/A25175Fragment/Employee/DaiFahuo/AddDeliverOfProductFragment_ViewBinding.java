/*
 * Connects AddDeliverOfProductFragment to its inflated layout. The constructor looks up each
 * required view by id, fills the fragment's fields, and sends clicks on the product row to
 * lv_product(); unbind clears the fields and removes the listener. The fields are only usable
 * after ButterKnife.bind in onCreateView.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo;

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

public class AddDeliverOfProductFragment_ViewBinding implements Unbinder {
  private AddDeliverOfProductFragment target;

  /**
   * Kept only so that unbind can remove the click listener set here.
   */
  private View lvProductView;

  @UiThread
  public AddDeliverOfProductFragment_ViewBinding(AddDeliverOfProductFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id or the view has another type.
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_product, "method 'lv_product'");
    lvProductView = view;
    // The debouncing listener ignores clicks that come right after a handled one, so a double tap
    // opens the product picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_product();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeliverOfProductFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product = null;
    target.refreshLayout = null;
    target.rv_order_list = null;
    target.tv_empty = null;

    // Removing the listener drops its reference to the fragment.
    lvProductView.setOnClickListener(null);
    lvProductView = null;
  }
}
