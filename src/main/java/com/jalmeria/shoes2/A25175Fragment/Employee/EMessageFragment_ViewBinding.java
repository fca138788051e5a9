/*
 * Binds the tab layout and view pager of an EMessageFragment from its inflated layout and nulls
 * them again on unbind. A missing or mistyped view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class EMessageFragment_ViewBinding implements Unbinder {
  private EMessageFragment target;

  @UiThread
  public EMessageFragment_ViewBinding(EMessageFragment target, View source) {
    this.target = target;

    target.tablayout_course = Utils.findRequiredViewAsType(source, R.id.tablayout_course, "field 'tablayout_course'", TabLayout.class);
    target.viewpager_course = Utils.findRequiredViewAsType(source, R.id.viewpager_course, "field 'viewpager_course'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target before the fields marks this binding as used up, so a repeated call
    // fails at the check.
    EMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_course = null;
    target.viewpager_course = null;
  }
}
