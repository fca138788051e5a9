/*
 * Looks up ScanReceiveOutActivity's views by id, stores them in the activity's fields, and routes
 * taps on iv_light and iv_selectImg to the activity's methods of the same names. unbind undoes all
 * of this. The one-argument constructor uses the window's decor view as the root for the lookups.
 * Every lookup is required, so a view missing from the layout makes construction throw. Taps go
 * through DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ScanReceiveOutActivity_ViewBinding implements Unbinder {
  private ScanReceiveOutActivity target;

  /**
   * Kept only so unbind can remove the click listeners later.
   */
  private View ivLightView;

  private View ivSelectImgView;

  @UiThread
  public ScanReceiveOutActivity_ViewBinding(ScanReceiveOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanReceiveOutActivity_ViewBinding(final ScanReceiveOutActivity target, View source) {
    this.target = target;

    View view;
    // iv_light is both a bound field and a click target, so it is looked up once and that view is
    // used for both.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_light();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_selectImg, "method 'iv_selectImg'");
    ivSelectImgView = view;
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
    ScanReceiveOutActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and clearing the listeners drops the references between the activity and
    // its views.
    target.iv_light = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.lv = null;

    ivLightView.setOnClickListener(null);
    ivLightView = null;
    ivSelectImgView.setOnClickListener(null);
    ivSelectImgView = null;
  }
}
