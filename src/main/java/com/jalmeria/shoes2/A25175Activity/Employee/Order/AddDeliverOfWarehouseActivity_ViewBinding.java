/*
 * Links AddDeliverOfWarehouseActivity's annotated fields to views found by id under a root view.
 * Clicks on bt_guanbi and bt_save go through debouncing listeners to guanbi and save. unbind
 * undoes this: it nulls the fields, removes both listeners, and throws if called again.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class AddDeliverOfWarehouseActivity_ViewBinding implements Unbinder {
  private AddDeliverOfWarehouseActivity target;

  private View guanbiView;

  private View saveView;

  @UiThread
  public AddDeliverOfWarehouseActivity_ViewBinding(AddDeliverOfWarehouseActivity target) {
    // With only an activity given, the window's decor view is used as the root for the view
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeliverOfWarehouseActivity_ViewBinding(final AddDeliverOfWarehouseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", MaxHeightRecyclerView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ck_jl = Utils.findRequiredViewAsType(source, R.id.ck_jl, "field 'ck_jl'", CheckBox.class);
    target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_p_name = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tv_p_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_guanbi, "method 'guanbi'");
    // The button is kept so unbind can remove its listener later.
    guanbiView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // save does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guanbi();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeliverOfWarehouseActivity target = this.target;
    // A second unbind call fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.rv_list = null;
    target.et_remark = null;
    target.ck_jl = null;
    target.tv_wname = null;
    target.iv_img = null;
    target.tv_p_name = null;
    target.tv_number = null;
    target.tv_spec = null;
    target.lv = null;

    // Removing the listeners drops their references to the target activity.
    guanbiView.setOnClickListener(null);
    guanbiView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
