/*
 * Binds fifteen views of MonthScanStatisticActivity to its fields by resource ID, and clears them
 * again on unbind. Each view is looked up under a source view, which is the window's decor view
 * when none is given, and cast to its field's type. unbind nulls every field and the stored
 * target, so a second call fails.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

/**
 * Holds the activity only between binding and unbind. A null value here means the bindings were
 * already cleared.
 */
public class MonthScanStatisticActivity_ViewBinding implements Unbinder {
  private MonthScanStatisticActivity target;

  @UiThread
  public MonthScanStatisticActivity_ViewBinding(MonthScanStatisticActivity target) {
    // Uses the window's decor view as the search root, so any ID anywhere in the window content
    // can be found. The activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthScanStatisticActivity_ViewBinding(MonthScanStatisticActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or the view has
    // another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Field names and IDs differ here and below: icon feeds iv_icon, and the up_ IDs feed the
    // last_ fields. Renaming a layout ID means changing the matching line.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iv_icon'", ImageView.class);
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.tv_enumber = Utils.findRequiredViewAsType(source, R.id.tv_enumber, "field 'tv_enumber'", TextView.class);
    target.today_sumUnit = Utils.findRequiredViewAsType(source, R.id.today_sumUnit, "field 'today_sumUnit'", TextView.class);
    target.today_sumMoney = Utils.findRequiredViewAsType(source, R.id.today_sumMoney, "field 'today_sumMoney'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.sumUnit = Utils.findRequiredViewAsType(source, R.id.sumUnit, "field 'sumUnit'", TextView.class);
    target.sumMoney = Utils.findRequiredViewAsType(source, R.id.sumMoney, "field 'sumMoney'", TextView.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.up_name, "field 'last_name'", TextView.class);
    target.last_time = Utils.findRequiredViewAsType(source, R.id.up_time, "field 'last_time'", TextView.class);
    target.last_sumUnit = Utils.findRequiredViewAsType(source, R.id.up_sumUnit, "field 'last_sumUnit'", TextView.class);
    target.last_sumMoney = Utils.findRequiredViewAsType(source, R.id.up_sumMoney, "field 'last_sumMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthScanStatisticActivity target = this.target;
    // The target is copied to a local and the field is cleared before the views are nulled, so
    // unbind works only once. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.iv_icon = null;
    target.tv_ename = null;
    target.tv_enumber = null;
    target.today_sumUnit = null;
    target.today_sumMoney = null;
    target.name = null;
    target.time = null;
    target.sumUnit = null;
    target.sumMoney = null;
    target.last_name = null;
    target.last_time = null;
    target.last_sumUnit = null;
    target.last_sumMoney = null;
  }
}
