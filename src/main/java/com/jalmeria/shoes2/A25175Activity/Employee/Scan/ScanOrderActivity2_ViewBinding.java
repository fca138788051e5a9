/*
 * Binds a ScanOrderActivity2 to its layout, storing five views in the activity's fields and
 * forwarding clicks on three views to iv_light(), tv_cart() and code(). The three clickable views
 * are kept here so that unbind can detach their listeners after nulling the activity's fields. A
 * second unbind throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanOrderActivity2_ViewBinding implements Unbinder {

  private ScanOrderActivity2 target;

  private View lightView;

  private View cartView;

  private View codeView;

  @UiThread
  public ScanOrderActivity2_ViewBinding(ScanOrderActivity2 target) {
    // The decor view is the search root, so the layout must already be set on the window or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanOrderActivity2_ViewBinding(final ScanOrderActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_light();
      }
    });
    // tv_cart is both stored as a field and used as a click source; castView throws
    // IllegalStateException if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tv_cart' and method 'tv_cart'");
    target.tv_cart = Utils.castView(view, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_cart();
      }
    });
    // These three views get no listener and only need their fields nulled on unbind.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    // The id_7f0900dc view has no activity field, so codeView is the only handle unbind has for
    // it.
    view = Utils.findRequiredView(source, R.id.id_7f0900dc, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanOrderActivity2 target = this.target;
    // A null target means unbind already ran, so the repeated call fails here before touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.tv_cart = null;
    target.et_code = null;
    target.checkbox = null;
    target.fl_my_container = null;

    // Clearing each listener drops the activity reference the view holds through the captured
    // target.
    lightView.setOnClickListener(null);
    lightView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
