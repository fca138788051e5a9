/*
 * Connects ScanOutActivity's fields and click methods to its views. Each required view is looked
 * up by id in the source view (the window's decor view by default) and cast to its field's type,
 * and five of them get a DebouncingOnClickListener that calls the matching activity method.
 * unbind() undoes this: it clears the activity's view fields, removes the five listeners and drops
 * the references held here. A second call to unbind() throws IllegalStateException.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ScanOutActivity_ViewBinding implements Unbinder {
  private ScanOutActivity target;

  /**
   * These views are kept only so that unbind() can remove their click listeners.
   */
  private View warehouseView;

  private View lightView;

  private View customerView;

  private View codeView;

  private View recordView;

  @UiThread
  public ScanOutActivity_ViewBinding(ScanOutActivity target) {
    // The decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanOutActivity_ViewBinding(final ScanOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message includes the description
    // string.
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'tv_warehouse'");
    target.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    warehouseView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been reset,
    // so a quick double tap calls tv_warehouse() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_warehouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_light();
      }
    });
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_customer, "field 'lv_customer' and method 'lv_customer'");
    target.lv_customer = Utils.castView(view, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_customer();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'lv'", RelativeLayout.class);
    // tv_code has no matching field in the activity; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'tv_record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_record();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanOutActivity target = this.target;
    // The target is cleared right after this check, so a second unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_warehouse = null;
    target.iv_light = null;
    target.tv_cname = null;
    target.lv_customer = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.lv = null;

    // The listeners are removed before the references are dropped, so these views no longer hold
    // handlers that call into the activity.
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
