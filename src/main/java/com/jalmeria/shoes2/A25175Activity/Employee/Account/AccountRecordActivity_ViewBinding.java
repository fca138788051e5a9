/*
 * Binds an AccountRecordActivity's views to its fields and click handlers with ButterKnife, then
 * clears them again. The constructor finds each required view by id in the source view, stores it
 * in the target's fields, and attaches debouncing click listeners that call addAccount and print.
 * unbind nulls those fields and detaches the listeners, and it can run only once per binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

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

public class AccountRecordActivity_ViewBinding implements Unbinder {
  private AccountRecordActivity target;

  private View viewAddAccount;

  private View viewPrint;

  @UiThread
  public AccountRecordActivity_ViewBinding(AccountRecordActivity target) {
    // Binds against the activity window's decor view, so the activity's layout must already be set
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRecordActivity_ViewBinding(final AccountRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The id total fills tv_pay_price and num fills tv_num, so ids and field names don't match one
    // to one here.
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.total, "field 'tv_pay_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addAccount, "field 'tv_addAccount' and method 'addAccount'");
    target.tv_addAccount = Utils.castView(view, R.id.tv_addAccount, "field 'tv_addAccount'", TextView.class);
    // Kept so unbind can detach the listener after the target reference is dropped.
    viewAddAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAccount();
      }
    });
    // The print view gets no field on the target, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'print'");
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.print();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRecordActivity target = this.target;
    // A second unbind throws IllegalStateException, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.tv_pay_price = null;
    target.tv_num = null;
    target.tv_addAccount = null;

    viewAddAccount.setOnClickListener(null);
    viewAddAccount = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
