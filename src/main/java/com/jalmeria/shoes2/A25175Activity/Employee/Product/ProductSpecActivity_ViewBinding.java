/*
 * Binds the tab layout and view pager of a ProductSpecActivity into the activity's fields and
 * clears them again on unbind. No click handlers are attached, so unbind only has to null the two
 * fields.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class ProductSpecActivity_ViewBinding implements Unbinder {
  private ProductSpecActivity target;

  @UiThread
  public ProductSpecActivity_ViewBinding(ProductSpecActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSpecActivity_ViewBinding(ProductSpecActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSpecActivity target = this.target;
    // Clearing target first makes a second unbind() throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
