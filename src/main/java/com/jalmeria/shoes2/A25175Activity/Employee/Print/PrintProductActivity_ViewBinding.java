/*
 * Wires PrintProductActivity's three view fields and its two click handlers, and undoes this on
 * unbind.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Print;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class PrintProductActivity_ViewBinding implements Unbinder {
  private PrintProductActivity target;

  private View bluetoothClickView;

  private View btnClickView;

  @UiThread
  public PrintProductActivity_ViewBinding(PrintProductActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintProductActivity_ViewBinding(final PrintProductActivity target, View source) {
    this.target = target;

    View view;
    // This one view both fills the rv_bluetooth field and triggers the rv_bluetooth() method, so
    // it is kept for clearing in unbind.
    view = Utils.findRequiredView(source, R.id.rv_bluetooth, "field 'rv_bluetooth' and method 'rv_bluetooth'");
    target.rv_bluetooth = Utils.castView(view, R.id.rv_bluetooth, "field 'rv_bluetooth'", RelativeLayout.class);
    bluetoothClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_bluetooth();
      }
    });
    target.tv_bluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'tv_bluetooth'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // The btn view is only used for its click, which starts a print job through target.btn().
    view = Utils.findRequiredView(source, R.id.btn, "method 'btn'");
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintProductActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_bluetooth = null;
    target.tv_bluetooth = null;
    target.rv_list = null;

    // Clears the listeners so the views no longer hold references back to the activity.
    bluetoothClickView.setOnClickListener(null);
    bluetoothClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
