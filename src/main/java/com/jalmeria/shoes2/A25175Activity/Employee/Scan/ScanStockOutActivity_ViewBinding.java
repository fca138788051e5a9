/*
 * Binds ScanStockOutActivity's light icon, cart text, code field, scan switch and camera container
 * into its fields. Taps on the light icon, the cart text and the code view go to the iv_light,
 * tv_cart and code methods. unbind nulls the five fields and removes the three listeners, and this
 * instance cannot be unbound again.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ScanStockOutActivity_ViewBinding implements Unbinder {
  private ScanStockOutActivity target;

  private View lightView;

  private View cartView;

  private View codeView;

  @UiThread
  public ScanStockOutActivity_ViewBinding(ScanStockOutActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanStockOutActivity_ViewBinding(final ScanStockOutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup throw with the given description, so a layout without
    // one of these views fails during binding.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    lightView = view;
    // Clicks pass through a debouncing listener, so repeated taps in quick succession reach the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_light();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tv_cart' and method 'tv_cart'");
    target.tv_cart = Utils.castView(view, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_cart();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    // The code view only carries a click handler and is not assigned to the activity; codeView
    // holds it so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.code, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanStockOutActivity target = this.target;
    // A second unbind throws because target is already null; the listeners set above capture the
    // activity and are released only when they are cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.tv_cart = null;
    target.et_code = null;
    target.checkbox = null;
    target.fl_my_container = null;

    lightView.setOnClickListener(null);
    lightView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
