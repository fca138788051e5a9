/*
 * Binds AddDeliverActivity's tablayout and viewpager fields to views in its layout and clears them
 * again on unbind; the binding must be made after the activity's content view is set, and unbound
 * only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class AddDeliverActivity_ViewBinding implements Unbinder {
  private AddDeliverActivity target;

  @UiThread
  public AddDeliverActivity_ViewBinding(AddDeliverActivity target) {
    // Searches the whole window, starting from its decor view, for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeliverActivity_ViewBinding(AddDeliverActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeliverActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
