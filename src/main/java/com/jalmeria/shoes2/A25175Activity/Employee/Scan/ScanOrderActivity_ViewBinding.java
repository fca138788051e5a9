/*
 * Connects ScanOrderActivity's view fields and its four click handlers to the views in its layout.
 * iv_light and tv_cart get both a field and a debouncing click listener. The code and iv_selectImg
 * views get only a listener, and checkbox, et_code and fl_my_container only a field. unbind clears
 * the five activity fields and detaches all four listeners. A second call throws because target is
 * already null.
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

public class ScanOrderActivity_ViewBinding implements Unbinder {
  private ScanOrderActivity target;

  /**
   * The four views that got a click listener, kept only so that unbind can remove those listeners.
   */
  private View ivLightView, tvCartView, codeView, selectImgView;

  @UiThread
  public ScanOrderActivity_ViewBinding(ScanOrderActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanOrderActivity_ViewBinding(final ScanOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    ivLightView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap toggles the light only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_light();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tv_cart' and method 'tv_cart'");
    target.tv_cart = Utils.castView(view, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_cart();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    // Bound only for its click, because the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.code, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectImg, "method 'iv_selectImg'");
    selectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_selectImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the nulled
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.tv_cart = null;
    target.et_code = null;
    target.checkbox = null;
    target.fl_my_container = null;

    // Removing the listeners stops the views from holding handlers that reference the activity.
    ivLightView.setOnClickListener(null);
    ivLightView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;
  }
}
