/*
 * Connects the views of a ScanStockTransferActivity's layout to the activity's fields and click
 * methods, using ButterKnife. The constructor looks up each required view under the source view
 * and stores it in a field of the target. It attaches debounced click listeners that call the
 * target's iv_light(), tv_cart() and code() methods. unbind() reverses this by nulling the
 * target's view fields and removing the listeners, and may be called only once.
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

public class ScanStockTransferActivity_ViewBinding implements Unbinder {
  private ScanStockTransferActivity target;

  /**
   * Clickable views are kept here so unbind() can remove their listeners; the code view has no
   * matching field on the target.
   */
  private View viewIvLight;

  private View viewTvCart;

  private View viewCode;

  @UiThread
  public ScanStockTransferActivity_ViewBinding(ScanStockTransferActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanStockTransferActivity_ViewBinding(final ScanStockTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    viewIvLight = view;
    // A debounced listener drops a click that follows another too closely, so a double tap runs
    // iv_light() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_light();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tv_cart' and method 'tv_cart'");
    target.tv_cart = Utils.castView(view, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    viewTvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_cart();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.code, "method 'code'");
    viewCode = view;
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
    ScanStockTransferActivity target = this.target;
    // A second unbind() fails here rather than touching listeners already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.tv_cart = null;
    target.et_code = null;
    target.checkbox = null;
    target.fl_my_container = null;

    viewIvLight.setOnClickListener(null);
    viewIvLight = null;
    viewTvCart.setOnClickListener(null);
    viewTvCart = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
  }
}
