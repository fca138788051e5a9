/*
 * Binds ScanBackActivity's torch image to its iv_light field and click handler, and binds the code
 * view to its code method. When no source is given, the binding searches the decor view. unbind
 * clears the field and both listeners, and it throws if called a second time.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ScanBackActivity_ViewBinding implements Unbinder {
  private ScanBackActivity target;

  private View viewLight;

  private View viewCode;

  @UiThread
  public ScanBackActivity_ViewBinding(ScanBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBackActivity_ViewBinding(final ScanBackActivity target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the layout; a missing one throws with the field or method name given
    // here.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_light();
      }
    });
    // The code view has only a click method, so it is kept just in viewCode for unbind.
    view = Utils.findRequiredView(source, R.id.code, "method 'code'");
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
    ScanBackActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;

    viewLight.setOnClickListener(null);
    viewLight = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
  }
}
