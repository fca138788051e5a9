/*
 * Binds MaterialManagmentActivity's layout views into its fields and sends clicks on three text
 * views to its methods, then undoes this in unbind. The constructor looks up each view by resource
 * id under a root view and assigns it to the activity. For the sort, type and select views it also
 * keeps the view here and sets a debounced click listener that calls the activity. unbind must
 * follow construction and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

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

public class MaterialManagmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null later marks the bindings as
   * cleared.
   */
  private MaterialManagmentActivity target;

  /**
   * Clickable views are kept here, as well as in the activity's fields, so unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  private View viewTvSort;

  private View viewTvType;

  private View viewTvSelect;

  @UiThread
  public MaterialManagmentActivity_ViewBinding(MaterialManagmentActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the activity's layout
    // must already be set or the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialManagmentActivity_ViewBinding(final MaterialManagmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is absent. The quoted text
    // only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose_sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'select'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    viewTvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialManagmentActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sort = null;
    target.tv_type = null;
    target.tv_select = null;
    target.rv_product_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;

    // Each listener holds the final target parameter, so removing it drops the views' reference to
    // the activity.
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
  }
}
