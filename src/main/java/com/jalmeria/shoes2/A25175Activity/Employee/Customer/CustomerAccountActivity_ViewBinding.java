/*
 * ButterKnife binding for CustomerAccountActivity: the constructor looks up each required view by
 * id, assigns it to the matching activity field and routes clicks on the print view to print().
 * unbind reverses this by nulling the fields and the click listener, and it may run only once per
 * binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class CustomerAccountActivity_ViewBinding implements Unbinder {
  private CustomerAccountActivity activity;

  private View printView;

  @UiThread
  public CustomerAccountActivity_ViewBinding(CustomerAccountActivity target) {
    // With no explicit source view, views are searched from the window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAccountActivity_ViewBinding(CustomerAccountActivity activity, View source) {
    this.activity = activity;

    // Each required lookup fails with the quoted field name when the view is absent or of another
    // type, rather than leaving a null field.
    activity.tv_total = Utils.findRequiredViewAsType(source, R.id.id_7f09042d, "field 'tv_total'", TextView.class);
    activity.tv_free = Utils.findRequiredViewAsType(source, R.id.id_7f090183, "field 'tv_free'", TextView.class);
    activity.tv_pay = Utils.findRequiredViewAsType(source, R.id.id_7f0902d3, "field 'tv_pay'", TextView.class);
    activity.tv_bill = Utils.findRequiredViewAsType(source, R.id.id_7f09008d, "field 'tv_bill'", TextView.class);
    activity.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    activity.tv_cinfo = Utils.findRequiredViewAsType(source, R.id.id_7f0900c3, "field 'tv_cinfo'", TextView.class);
    activity.tv_category = Utils.findRequiredViewAsType(source, R.id.id_7f0900a6, "field 'tv_category'", TextView.class);
    activity.tv_beginBill = Utils.findRequiredViewAsType(source, R.id.id_7f090088, "field 'tv_beginBill'", TextView.class);
    activity.tv_otherFee = Utils.findRequiredViewAsType(source, R.id.id_7f0902b4, "field 'tv_otherFee'", TextView.class);
    activity.tablayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903fe, "field 'tablayout'", TabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.id_7f09049c, "field 'viewpager'", ViewPager.class);
    printView = Utils.findRequiredView(source, R.id.tv_print, "method 'print'");
    // DebouncingOnClickListener ignores rapid repeat taps, so print() is not run twice by a double
    // tap.
    printView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.print();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAccountActivity activity = this.activity;
    // Clearing activity first makes a second unbind call fail with this exception instead of
    // silently redoing the work.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tv_total = null;
    activity.tv_free = null;
    activity.tv_pay = null;
    activity.tv_bill = null;
    activity.tv_cname = null;
    activity.tv_cinfo = null;
    activity.tv_category = null;
    activity.tv_beginBill = null;
    activity.tv_otherFee = null;
    activity.tablayout = null;
    activity.viewpager = null;

    // Removing the listener drops the anonymous callback's hold on this binding, and with it the
    // binding's reference to the activity.
    printView.setOnClickListener(null);
    printView = null;
  }
}
