/*
 * Binds SecurityActivity's tv_username field and routes clicks on the pwd view to its pwd method.
 * unbind releases both once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View pwdView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the decor view as the lookup root, so all views set by setContentView are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // pwd is a click target only, with no field, and its view is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.pwd, "method 'pwd'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // A repeated unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_username = null;

    pwdView.setOnClickListener(null);
    pwdView = null;
  }
}
