/*
 * Binds MeterCheckActivity's views by ID through ButterKnife. It assigns tv_date, tv_classes,
 * lv_classes, tablayout and viewpager on the target, and routes clicks on tv_date to date() and
 * clicks on lv_classes to lv_classes(). unbind reverses this by nulling the fields and removing
 * both listeners.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class MeterCheckActivity_ViewBinding implements Unbinder {
  private MeterCheckActivity target;

  /**
   * Kept so unbind can remove the listener; the same holds for lvClassesView.
   */
  private View tvDateView;

  private View lvClassesView;

  @UiThread
  public MeterCheckActivity_ViewBinding(MeterCheckActivity target) {
    // Uses the window's decor view as the root, so the IDs are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterCheckActivity_ViewBinding(final MeterCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call date()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.tv_classes = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tv_classes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_classes, "field 'lv_classes' and method 'lv_classes'");
    target.lv_classes = Utils.castView(view, R.id.lv_classes, "field 'lv_classes'", LinearLayout.class);
    lvClassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_classes();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterCheckActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_classes = null;
    target.lv_classes = null;
    target.tablayout = null;
    target.viewpager = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
    lvClassesView.setOnClickListener(null);
    lvClassesView = null;
  }
}
