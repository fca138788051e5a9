/*
 * Binds the bottom navigation bar of an EMainActivity to its field and clears it again as a
 * ButterKnife Unbinder. The one-argument constructor searches the activity's whole decor view.
 * Unbind may run only once: a second call finds the activity reference already null and throws
 * IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jalmeria.shoes2.R;

public class EMainActivity_ViewBinding implements Unbinder {
  private EMainActivity activity;

  @UiThread
  public EMainActivity_ViewBinding(EMainActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EMainActivity_ViewBinding(EMainActivity activity, View view) {
    this.activity = activity;

    activity.bottomNavigationBar = Utils.findRequiredViewAsType(view, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EMainActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.bottomNavigationBar = null;
  }
}
