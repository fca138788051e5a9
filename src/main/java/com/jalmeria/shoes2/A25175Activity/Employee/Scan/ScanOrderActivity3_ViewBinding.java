/*
 * Connects a ScanOrderActivity3 to its layout: five views land in activity fields and three get
 * debounced click handlers that call iv_light(), tv_cart() and code(). unbind nulls those fields,
 * detaches the listeners and may run only once.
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

public class ScanOrderActivity3_ViewBinding implements Unbinder {

  private ScanOrderActivity3 target;
  private View lightView;
  private View cartView;
  private View codeView;

  @UiThread
  public ScanOrderActivity3_ViewBinding(ScanOrderActivity3 target) {
    // Resolves views from the window's decor view, which only works after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanOrderActivity3_ViewBinding(final ScanOrderActivity3 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description if the id is
    // missing, and castView throws if the type differs.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    lightView = view;
    // The listener keeps a reference to target until unbind replaces it with null; the debouncing
    // listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_light();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tv_cart' and method 'tv_cart'");
    target.tv_cart = Utils.castView(view, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_cart();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    // Bound for clicks only; codeView is kept solely so unbind can remove this listener.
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
    ScanOrderActivity3 target = this.target;
    // Clearing this.target right after the check turns any later unbind into an immediate
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.tv_cart = null;
    target.et_code = null;
    target.checkbox = null;
    target.fl_my_container = null;

    // Detaching each listener first ensures no view still reaches the activity once these
    // references are dropped.
    lightView.setOnClickListener(null);
    lightView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
