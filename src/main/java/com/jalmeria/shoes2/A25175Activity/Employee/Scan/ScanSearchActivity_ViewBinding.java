/*
 * Wires ScanSearchActivity's views into its fields and sends taps on the light icon to its
 * iv_light method; unbind undoes this. Each lookup fails with its description string when the view
 * is missing from the layout.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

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

public class ScanSearchActivity_ViewBinding implements Unbinder {
  private ScanSearchActivity target;

  private View lightView;

  @UiThread
  public ScanSearchActivity_ViewBinding(ScanSearchActivity target) {
    // Looks views up from the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanSearchActivity_ViewBinding(final ScanSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    // The light icon is kept in lightView so unbind can remove its listener; the listener is
    // debounced, so a fast double tap is handled once.
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_light();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanSearchActivity target = this.target;
    // A second call throws, because target is cleared first; removing the listener drops its
    // captured reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_light = null;
    target.checkbox = null;
    target.fl_my_container = null;
    target.et_code = null;

    lightView.setOnClickListener(null);
    lightView = null;
  }
}
