/*
 * Connects an AddOtherFeeFragment to its inflated view. rv_list is looked up by id and taps on the
 * add view call target.add() through a debouncing listener; unbind() clears the field and the
 * listener and may run only once.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class AddOtherFeeFragment_ViewBinding implements Unbinder {
  private AddOtherFeeFragment target;

  /**
   * Held so unbind can remove the listener.
   */
  private View viewAdd;

  @UiThread
  public AddOtherFeeFragment_ViewBinding(final AddOtherFeeFragment target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOtherFeeFragment target = this.target;
    // Running unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
