/*
 * Binds the add-warehouse screen's views onto fields of AddWarehouseActivity, sends taps on five
 * views to its handler methods, and undoes all of it in unbind. The constructor looks up each view
 * by ID under a source view. Views that carry a click handler are also kept in private fields, so
 * unbind can detach their listeners. The binding must be built after the activity's layout is set,
 * because every lookup is required. unbind may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.WareHouse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalmeria.shoes2.R;

public class AddWarehouseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where null marks the bindings as already cleared.
   */
  private AddWarehouseActivity target;

  /**
   * These five fields each keep a clickable view so its listener can be removed on unbind. The
   * save and fast-add views are kept here even though the activity has no field for them.
   */
  private View lvWauthView;

  private View addDirectoryView;

  private View lvEmployeeView;

  private View saveView;

  private View fastAddView;

  @UiThread
  public AddWarehouseActivity_ViewBinding(AddWarehouseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWarehouseActivity_ViewBinding(final AddWarehouseActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_wauth = Utils.findRequiredViewAsType(source, R.id.tv_wauth, "field 'tv_wauth'", TextView.class);
    // The view is found once as a plain View, so the same instance becomes the lv_wauth field
    // after a checked cast and also serves as the click target for lv_wauth().
    view = Utils.findRequiredView(source, R.id.lv_wauth, "field 'lv_wauth' and method 'lv_wauth'");
    target.lv_wauth = Utils.castView(view, R.id.lv_wauth, "field 'lv_wauth'", LinearLayout.class);
    lvWauthView = view;
    // Debounced click listener that calls back through the captured target, which is why the
    // constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_wauth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_directory, "field 'tv_add_directory' and method 'add_directory'");
    target.tv_add_directory = Utils.castView(view, R.id.tv_add_directory, "field 'tv_add_directory'", TextView.class);
    addDirectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_directory();
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.rv_directory_list = Utils.findRequiredViewAsType(source, R.id.id_7f090294, "field 'rv_directory_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lv_employee, "field 'lv_employee' and method 'lv_employee'");
    target.lv_employee = Utils.castView(view, R.id.lv_employee, "field 'lv_employee'", LinearLayout.class);
    lvEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_employee();
      }
    });
    target.tv_emp = Utils.findRequiredViewAsType(source, R.id.tv_emp, "field 'tv_emp'", TextView.class);
    target.ck_negative = Utils.findRequiredViewAsType(source, R.id.ck_negative, "field 'ck_negative'", CheckBox.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    // Only a click handler is bound for this view; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.id_7f090454, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0901f5, "method 'fast_add'");
    fastAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fast_add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWarehouseActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_wauth = null;
    target.lv_wauth = null;
    target.tv_add_directory = null;
    target.et_remark = null;
    target.rv_directory_list = null;
    target.lv_employee = null;
    target.tv_emp = null;
    target.ck_negative = null;
    target.tv_toolbar = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding
    // callbacks into the activity.
    lvWauthView.setOnClickListener(null);
    lvWauthView = null;
    addDirectoryView.setOnClickListener(null);
    addDirectoryView = null;
    lvEmployeeView.setOnClickListener(null);
    lvEmployeeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    fastAddView.setOnClickListener(null);
    fastAddView = null;
  }
}
