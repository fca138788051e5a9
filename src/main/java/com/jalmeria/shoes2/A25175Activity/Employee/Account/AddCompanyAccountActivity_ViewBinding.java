/*
 * Looks up AddCompanyAccountActivity's form fields in the layout and wires the date text, save and
 * close views to its tv_date, save and close methods through debouncing click listeners. The
 * one-argument constructor uses the window's decor view as the root for every lookup. Each view
 * that receives a listener is kept in a field here so that unbind can remove it. unbind also nulls
 * the activity's six fields and throws if it runs a second time.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class AddCompanyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null as its already-cleared check.
   */
  private AddCompanyAccountActivity target;

  private View dateView;

  private View saveView;

  private View closeView;

  @UiThread
  public AddCompanyAccountActivity_ViewBinding(AddCompanyAccountActivity target) {
    // Requires the activity's content view to be set, since all required lookups search the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyAccountActivity_ViewBinding(final AddCompanyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_aca_name, "field 'et_name'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_aca_account, "field 'et_account'", EditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_aca_money, "field 'et_money'", EditText.class);
    // tv_aca_date is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_aca_date, "field 'tv_date' and method 'tv_date'");
    target.tv_date = Utils.castView(view, R.id.tv_aca_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_date();
      }
    });
    target.ck_isdefault = Utils.findRequiredViewAsType(source, R.id.ck_aca_default, "field 'ck_isdefault'", CheckBox.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_base_toolbar, "field 'tv_toolbar'", TextView.class);
    // save and iv_close are click-only here: the activity has no field bound to them.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanyAccountActivity target = this.target;
    // A second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_account = null;
    target.et_money = null;
    target.tv_date = null;
    target.ck_isdefault = null;
    target.tv_toolbar = null;

    // Detaching the listeners keeps the views from holding the anonymous listeners, and through
    // them the activity, after unbind.
    dateView.setOnClickListener(null);
    dateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
