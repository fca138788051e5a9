/*
 * Binds MaterialCategoryActivity's list, empty-state text, refresh layout and add button by
 * resource id, and routes debounced clicks on the add button to add(). unbind clears those fields
 * and detaches the listener, and a second unbind throws because target is already null.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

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

public class MaterialCategoryActivity_ViewBinding implements Unbinder {
  private MaterialCategoryActivity target;

  /**
   * Kept only so unbind can remove the click listener, whose anonymous class holds the activity.
   */
  private View addView;

  @UiThread
  public MaterialCategoryActivity_ViewBinding(MaterialCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCategoryActivity_ViewBinding(final MaterialCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f090294, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903ff, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up once as a plain View, so the same lookup serves both the tv_add field and the
    // add() click handler; a missing id fails here.
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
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
    MaterialCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.refreshLayout = null;
    target.tv_add = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
