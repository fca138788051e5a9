/*
 * Connects ScanSignActivity's view fields and click handlers to its layout. iv_light and
 * lv_customer are both assigned to fields and given click handlers; tv_cart and the view with id
 * id_7f0900dc get handlers only. Every view with a handler is also kept in a private field of this
 * binding. unbind nulls the activity's fields, then removes the four click listeners, and throws
 * if called twice.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanSignActivity_ViewBinding implements Unbinder {
  private ScanSignActivity target;

  /**
   * Kept only so unbind can remove the click listener from these views.
   */
  private View viewIvLight;

  private View viewLvCustomer;

  private View viewTvCart;

  private View viewCode;

  @UiThread
  public ScanSignActivity_ViewBinding(ScanSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanSignActivity_ViewBinding(final ScanSignActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    viewIvLight = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled,
    // then calls the activity method.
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
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_customer, "field 'lv_customer' and method 'lv_customer'");
    target.lv_customer = Utils.castView(view, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    viewLvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_customer();
      }
    });
    target.checkbox_confirm = Utils.findRequiredViewAsType(source, R.id.checkbox_confirm, "field 'checkbox_confirm'", CheckBox.class);
    // Only a click method is bound here, so the view is stored just in this binding and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_cart, "method 'tv_cart'");
    viewTvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_cart();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0900dc, "method 'code'");
    viewCode = view;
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
    ScanSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.checkbox = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.tv_cname = null;
    target.lv_customer = null;
    target.checkbox_confirm = null;

    // Listeners are removed after the fields are cleared; this works because the views are still
    // held in this binding's own fields.
    viewIvLight.setOnClickListener(null);
    viewIvLight = null;
    viewLvCustomer.setOnClickListener(null);
    viewLvCustomer = null;
    viewTvCart.setOnClickListener(null);
    viewTvCart = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
  }
}
