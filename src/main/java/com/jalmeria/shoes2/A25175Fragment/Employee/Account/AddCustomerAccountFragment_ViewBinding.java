/*
 * Connects an AddCustomerAccountFragment to its inflated view. The constructor sets rv_list and
 * makes taps on the add view call target.add() through a debouncing listener, and unbind() undoes
 * both exactly once.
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

public class AddCustomerAccountFragment_ViewBinding implements Unbinder {
  private AddCustomerAccountFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View viewAdd;

  @UiThread
  public AddCustomerAccountFragment_ViewBinding(final AddCustomerAccountFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks that id.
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
    AddCustomerAccountFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
