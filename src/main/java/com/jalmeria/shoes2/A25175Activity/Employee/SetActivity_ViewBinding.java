/*
 * Binds the settings screen's text views and three checkboxes to SetActivity's fields. It wires
 * the exit, security and company views to the activity's methods through debounced click
 * listeners. The clicked views are kept in fields so unbind can remove their listeners; unbind
 * works only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity activity;

  private View exitView;
  private View securityView;
  private View companyView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity activity, View view) {
    this.activity = activity;

    // Found as a plain View first and then cast, because the same view serves both the tv_exit
    // field and the exit click handler.
    View view1 = Utils.findRequiredView(view, R.id.tv_exit, "field 'tv_exit' and method 'exit'");
    activity.tv_exit = Utils.castView(view1, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    exitView = view1;
    // The debouncing listener ignores further clicks until its reset is posted back on the main
    // thread, so a quick double tap triggers exit once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.exit();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.tv_security, "field 'tv_security' and method 'tv_security'");
    activity.tv_security = Utils.castView(view2, R.id.tv_security, "field 'tv_security'", TextView.class);
    securityView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.tv_security();
      }
    });
    activity.checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    activity.checkbox2 = Utils.findRequiredViewAsType(view, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    activity.checkbox3 = Utils.findRequiredViewAsType(view, R.id.checkbox3, "field 'checkbox3'", CheckBox.class);
      // tv_company has no field in the activity, so it is found only for its click handler and
      // never cast.
      View view3 = Utils.findRequiredView(view, R.id.tv_company, "method 'company'");
      companyView = view3;
      view3.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              activity.company();
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tv_exit = null;
    activity.tv_security = null;
    activity.checkbox = null;
    activity.checkbox2 = null;
    activity.checkbox3 = null;

    // Listeners are removed from the stored views so the views no longer hold the activity after
    // unbind.
    exitView.setOnClickListener(null);
    exitView = null;
    securityView.setOnClickListener(null);
    securityView = null;
      companyView.setOnClickListener(null);
      companyView = null;
  }
}
