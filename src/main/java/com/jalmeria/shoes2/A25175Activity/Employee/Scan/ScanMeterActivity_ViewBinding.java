/*
 * Binds a ScanMeterActivity to its layout. Sixteen views go into activity fields, and eight views
 * get debounced click listeners that forward to handler methods on the activity. The constructor
 * resolves every view under one root and fails at once if any id is missing or has the wrong type.
 * unbind reverses this by nulling the same sixteen fields, detaching the eight listeners and
 * dropping its own view references, and it throws if called a second time. Both run on the UI
 * thread.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanMeterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ScanMeterActivity target;

  /**
   * The eight View fields exist only so unbind can reach each click source and clear its listener;
   * cartView and codeView have no counterpart field on the activity.
   */
  private View lightView;

  private View mixCodeView;

  private View scanCodeView;

  private View customerView;

  private View warehouseView;

  private View customer2View;

  private View cartView;

  private View codeView;

  @UiThread
  public ScanMeterActivity_ViewBinding(ScanMeterActivity target) {
    // Searches the whole window from the decor view, so this must follow the activity's
    // setContentView or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanMeterActivity_ViewBinding(final ScanMeterActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_light throws IllegalStateException carrying the quoted description, so binding
    // fails at startup rather than leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    lightView = view;
    // The anonymous listener captures target; this is the reference unbind breaks by setting the
    // view's listener to null.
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
    // The view with id mixCode lands in field tv_mixCode and its clicks call mixCode(); the quoted
    // text only feeds the exception message if the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.mixCode, "field 'tv_mixCode' and method 'mixCode'");
    target.tv_mixCode = Utils.castView(view, R.id.mixCode, "field 'tv_mixCode'", TextView.class);
    mixCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mixCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanCode, "field 'tv_scanCode' and method 'scanCode'");
    target.tv_scanCode = Utils.castView(view, R.id.scanCode, "field 'tv_scanCode'", TextView.class);
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanCode();
      }
    });
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_customer, "field 'lv_customer' and method 'lv_customer'");
    target.lv_customer = Utils.castView(view, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_customer();
      }
    });
    // tv_wname is found through id id_7f0904a7 rather than an id that shares its name, so this
    // lookup depends on that exact id staying in the layout.
    target.tv_wname = Utils.findRequiredViewAsType(source, R.id.id_7f0904a7, "field 'tv_wname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_warehouse, "field 'lv_warehouse' and method 'lv_warehouse'");
    target.lv_warehouse = Utils.castView(view, R.id.lv_warehouse, "field 'lv_warehouse'", LinearLayout.class);
    warehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_warehouse();
      }
    });
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", CheckBox.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", RelativeLayout.class);
    target.tv_cname2 = Utils.findRequiredViewAsType(source, R.id.tv_cname2, "field 'tv_cname2'", TextView.class);
    // The second customer row is wired separately from the first, with its own field, view
    // reference and handler, so its clicks reach lv_customer2() and never lv_customer().
    view = Utils.findRequiredView(source, R.id.lv_customer2, "field 'lv_customer2' and method 'lv_customer2'");
    target.lv_customer2 = Utils.castView(view, R.id.lv_customer2, "field 'lv_customer2'", LinearLayout.class);
    customer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_customer2();
      }
    });
    target.checkbox_confirm = Utils.findRequiredViewAsType(source, R.id.checkbox_confirm, "field 'checkbox_confirm'", CheckBox.class);
    // tv_cart and the id_7f0900dc view are bound for clicks only, so the activity gets no field
    // for either.
    view = Utils.findRequiredView(source, R.id.tv_cart, "method 'tv_cart'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_cart();
      }
    });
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
    // Taking a local copy before clearing this.target lets the rest of the method reach the
    // activity while the binding already reads as released.
    ScanMeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen fields the constructor set; code on the activity that touches them after
    // unbind sees null.
    target.iv_light = null;
    target.checkbox = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.tv_mixCode = null;
    target.tv_scanCode = null;
    target.tv_cname = null;
    target.lv_customer = null;
    target.tv_wname = null;
    target.lv_warehouse = null;
    target.checkbox3 = null;
    target.lv1 = null;
    target.tv_cname2 = null;
    target.lv_customer2 = null;
    target.checkbox_confirm = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold the
    // activity through the captured target.
    lightView.setOnClickListener(null);
    lightView = null;
    mixCodeView.setOnClickListener(null);
    mixCodeView = null;
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    customer2View.setOnClickListener(null);
    customer2View = null;
    cartView.setOnClickListener(null);
    cartView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
