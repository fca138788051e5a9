/*
 * Binds the list and the add button of an AddAccountFragment layout: the constructor sets rv_list
 * and routes debounced clicks on the add view to the fragment's add method, and unbind, allowed
 * only once, clears that field and detaches the listener.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;

public class AddAccountFragment_ViewBinding implements Unbinder {
  private AddAccountFragment target;

  private View view2131296348;

  @UiThread
  public AddAccountFragment_ViewBinding(final AddAccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = Utils.castView(view, R.id.rv_list, "field 'rv_list'", MaxHeightRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    // Held only so unbind can detach the click listener set next.
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
