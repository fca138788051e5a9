/*
 * Connects the panel layout and its content list to the fields of a ProductOfPrdFragment. unbind
 * nulls both fields and throws if the bindings were already cleared.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Plan;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

import sysu.zyb.panellistlibrary.PanelListLayout;

public class ProductOfPrdFragment_ViewBinding implements Unbinder {
  private ProductOfPrdFragment target;

  @UiThread
  public ProductOfPrdFragment_ViewBinding(ProductOfPrdFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or has the wrong view type, naming the field in
    // the message.
    target.id_pl_root = Utils.findRequiredViewAsType(source, R.id.id_pl_root, "field 'id_pl_root'", PanelListLayout.class);
    target.id_lv_content = Utils.findRequiredViewAsType(source, R.id.id_lv_content, "field 'id_lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOfPrdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_pl_root = null;
    target.id_lv_content = null;
  }
}
