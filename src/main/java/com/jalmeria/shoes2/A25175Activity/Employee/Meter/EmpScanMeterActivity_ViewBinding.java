/*
 * Wires EmpScanMeterActivity to its layout. It assigns eleven view fields and attaches six click
 * listeners, each of which calls a method on the activity. Four of the clicked views are also
 * stored as fields. The cart view and the view with id id_7f0900dc are looked up only to receive
 * clicks. Every clicked view is also held in a private field here so that unbind can remove its
 * listener after nulling the activity's fields.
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

public class EmpScanMeterActivity_ViewBinding implements Unbinder {
  /**
   * Captured by each listener below; nulled in unbind to mark the bindings as cleared.
   */
  private EmpScanMeterActivity target;

  /**
   * This field and the five View fields after it exist only so unbind can detach the click
   * listeners.
   */
  private View ivLightView;

  private View codeEmpView;

  private View codeMeterView;

  private View customer2View;

  private View cartView;

  private View codeView;

  @UiThread
  public EmpScanMeterActivity_ViewBinding(EmpScanMeterActivity target) {
    // Falls back to the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpScanMeterActivity_ViewBinding(final EmpScanMeterActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener alone.
    View view;
    // findRequiredView is followed by castView because the same view is needed untyped for the
    // listener and typed for the field; the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    ivLightView = view;
    // doClick forwards to the activity method; the debouncing base class drops repeat clicks that
    // arrive too close together.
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
    view = Utils.findRequiredView(source, R.id.tv_code_emp, "field 'tv_code_emp' and method 'code_emp'");
    target.tv_code_emp = Utils.castView(view, R.id.tv_code_emp, "field 'tv_code_emp'", TextView.class);
    codeEmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code_emp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_meter, "field 'tv_code_meter' and method 'code_meter'");
    target.tv_code_meter = Utils.castView(view, R.id.tv_code_meter, "field 'tv_code_meter'", TextView.class);
    codeMeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code_meter();
      }
    });
    // The resource id differs from the field name, so the layout must keep id_7f09045e for this
    // lookup to succeed.
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.id_7f09045e, "field 'tv_ename'", TextView.class);
    target.checkbox_confirm = Utils.findRequiredViewAsType(source, R.id.checkbox_confirm, "field 'checkbox_confirm'", CheckBox.class);
    target.tv_cname2 = Utils.findRequiredViewAsType(source, R.id.tv_cname2, "field 'tv_cname2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_customer2, "field 'lv_customer2' and method 'lv_customer2'");
    target.lv_customer2 = Utils.castView(view, R.id.lv_customer2, "field 'lv_customer2'", LinearLayout.class);
    customer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_customer2();
      }
    });
    // No field is assigned; the view is kept only in cartView for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_cart, "method 'tv_cart'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_cart();
      }
    });
    // Same as the cart view: only a click handler calling code() is attached.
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
    EmpScanMeterActivity target = this.target;
    // A second call throws IllegalStateException before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.checkbox = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.tv_code_emp = null;
    target.tv_code_meter = null;
    target.tv_ename = null;
    target.checkbox_confirm = null;
    target.tv_cname2 = null;
    target.lv_customer2 = null;

    // Removing each listener drops the reference its anonymous class holds to the activity; the
    // View field is then nulled.
    ivLightView.setOnClickListener(null);
    ivLightView = null;
    codeEmpView.setOnClickListener(null);
    codeEmpView = null;
    codeMeterView.setOnClickListener(null);
    codeMeterView = null;
    customer2View.setOnClickListener(null);
    customer2View = null;
    cartView.setOnClickListener(null);
    cartView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
