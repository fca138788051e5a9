/*
 * Connects ManufactureActivity's bound fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each view by resource ID under a root view,
 * stores typed views in the activity's fields, and attaches debouncing click listeners that call
 * the activity's handler methods. The four clicked views are also kept here so unbind can detach
 * their listeners. Unbind must follow construction and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ManufactureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ManufactureActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the other view fields below.
   */
  private View viewIvLight;

  private View viewTvCart;

  private View viewCode;

  private View viewSelectImg;

  @UiThread
  public ManufactureActivity_ViewBinding(ManufactureActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManufactureActivity_ViewBinding(final ManufactureActivity target, View source) {
    this.target = target;

    View view;
    // iv_light is both a field and a click target, so one lookup serves both; the description text
    // ends up in the exception if the ID is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    viewIvLight = view;
    // The debouncing listener keeps rapid repeated taps from running iv_light() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_light();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    // tv_cart only needs a click handler, so no activity field is assigned; the view is held in
    // viewTvCart for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cart, "method 'tv_cart'");
    viewTvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_cart();
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "method 'code'");
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectImg, "method 'iv_selectImg'");
    viewSelectImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_selectImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManufactureActivity target = this.target;
    // Because target is cleared below, calling unbind twice fails here instead of reaching the
    // view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.checkbox = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;

    // Removing listeners drops the anonymous listeners that capture the activity, so these views
    // stop referencing it.
    viewIvLight.setOnClickListener(null);
    viewIvLight = null;
    viewTvCart.setOnClickListener(null);
    viewTvCart = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewSelectImg.setOnClickListener(null);
    viewSelectImg = null;
  }
}
