/*
 * Connects RegistActivity's annotated fields to views in its layout and routes clicks on seven
 * views to the activity's handler methods. Each click goes through a DebouncingOnClickListener,
 * which drops a click arriving before the previous one has been released. Clickable views are also
 * kept in their own fields, so unbind can detach their listeners after it has cleared the
 * activity's fields. unbind works once; a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that as its already-cleared
   * check.
   */
  private RegistActivity target;

  /**
   * These fields exist so unbind can still reach each clickable view; btn_back has no activity
   * field, so viewBack is its only reference.
   */
  private View viewBack;

  private View viewClose1;

  private View viewEye;

  private View viewClose3;

  private View viewClose2;

  private View viewPublicName;

  private View viewLogin;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description if the id is absent or the view is not of
    // the requested type.
    target.et_companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'et_companyname'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, then
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_close1, "field 'iv_close1' and method 'iv_close1'");
    target.iv_close1 = Utils.castView(view, R.id.iv_close1, "field 'iv_close1'", ImageView.class);
    viewClose1 = view;
    // The listener calls back into target, captured from the constructor parameter, so clicks keep
    // reaching the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_close1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_name, "field 'tv_public_name' and method 'public_name'");
    target.tv_public_name = Utils.castView(view, R.id.tv_public_name, "field 'tv_public_name'", TextView.class);
    viewPublicName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.public_name();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close3, "field 'iv_close3' and method 'iv_close3'");
    target.iv_close3 = Utils.castView(view, R.id.iv_close3, "field 'iv_close3'", ImageView.class);
    viewClose3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_close3();
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close2, "field 'iv_close2' and method 'iv_close2'");
    target.iv_close2 = Utils.castView(view, R.id.iv_close2, "field 'iv_close2'", ImageView.class);
    viewClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_close2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'iv_eye'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_eye();
      }
    });
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_login, "field 'lv_login' and method 'lv_login'");
    target.lv_login = Utils.castView(view, R.id.lv_login, "field 'lv_login'", LinearLayout.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_login();
      }
    });
    // btn_back is bound only for its click, which calls back() and finishes the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind call fails here instead of silently dereferencing already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer holds references to the released
    // views.
    target.et_companyname = null;
    target.iv_close1 = null;
    target.tv_public_name = null;
    target.et_phone = null;
    target.iv_close3 = null;
    target.et_password = null;
    target.iv_close2 = null;
    target.iv_eye = null;
    target.tv_login = null;
    target.lv_login = null;

    // Listeners are removed before the view fields are cleared; afterwards none of these views can
    // call the activity's handlers.
    viewClose1.setOnClickListener(null);
    viewClose1 = null;
    viewPublicName.setOnClickListener(null);
    viewPublicName = null;
    viewClose3.setOnClickListener(null);
    viewClose3 = null;
    viewClose2.setOnClickListener(null);
    viewClose2 = null;
    viewEye.setOnClickListener(null);
    viewEye = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
