/*
 * Wires AboutActivity's views by id. It assigns the iv_erCode and tv_version fields and attaches
 * debouncing click listeners that call the seven click handlers, keeping each clicked view so
 * unbind can detach it. Construction must follow setContentView, because every lookup is a
 * required one that fails if the id is absent. unbind may run once; it nulls the activity fields
 * and listeners so the views no longer refer back to the activity.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Agreements;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private AboutActivity target;

  private View lxwmView;

  private View updateView;

  private View appInfoView;

  private View aboutAppView;

  private View copyrightView;

  private View agreementView;

  private View privacyPolicyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.iv_erCode = Utils.findRequiredViewAsType(source, R.id.iv_erCode, "field 'iv_erCode'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_lxwm, "method 'lxwm'");
    lxwmView = view;
    // The debouncing listener suppresses rapid repeat clicks and then calls the handler on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lxwm();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_update, "method 'lv_update'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_update();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_appInfo, "method 'appInfo'");
    appInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_aboutApp, "method 'aboutApp'");
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_copyright, "method 'copyright'");
    copyrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyright();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_privacyPolicy, "method 'privacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_erCode = null;
    target.tv_version = null;

    // Listeners are removed from the views themselves, so the anonymous classes that capture
    // target no longer keep the activity reachable.
    lxwmView.setOnClickListener(null);
    lxwmView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    appInfoView.setOnClickListener(null);
    appInfoView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    copyrightView.setOnClickListener(null);
    copyrightView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
