/*
 * Binds the views of an AddSupplyActivity layout to the activity's fields and sends clicks on four
 * of those views to its handler methods. The constructor looks up each view by resource id under a
 * source view and casts it to the field's type. It also attaches click listeners that call the
 * target's methods, and keeps the four clicked views in fields. unbind later uses those fields to
 * detach the listeners and null the target's fields; a second call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;
import com.daldalia.a25175utils.MyEditText;

public class AddSupplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private AddSupplyActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewTvDistrict;

  private View viewIvClose;

  private View viewLvCategory;

  private View viewAddCustomer;

  @UiThread
  public AddSupplyActivity_ViewBinding(AddSupplyActivity target) {
    // Searches from the window's decor view, so every required id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSupplyActivity_ViewBinding(final AddSupplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // a different type.
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.et_beginBill = Utils.findRequiredViewAsType(source, R.id.et_beginBill, "field 'et_beginBill'", MyEditText.class);
    target.et_beginReceive = Utils.findRequiredViewAsType(source, R.id.et_beginReceive, "field 'et_beginReceive'", MyEditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", MyEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", MyEditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", MyEditText.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tv_district' and method 'tv_district'");
    target.tv_district = Utils.castView(view, R.id.tv_district, "field 'tv_district'", TextView.class);
    viewTvDistrict = view;
    // The debouncing listener filters clicks that arrive in quick succession before calling the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_district();
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'iv_close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_close();
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TextView.class);
    // lv_category and addCustomer have no field on the target; they are looked up only to attach
    // handlers.
    view = Utils.findRequiredView(source, R.id.lv_category, "method 'lv_category'");
    viewLvCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_category();
      }
    });
    view = Utils.findRequiredView(source, R.id.addCustomer, "method 'addCustomer'");
    viewAddCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCustomer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSupplyActivity target = this.target;
    // The target is cleared before any field is nulled, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_number = null;
    target.et_name = null;
    target.tv_category = null;
    target.et_beginBill = null;
    target.et_beginReceive = null;
    target.et_contact = null;
    target.et_phone = null;
    target.et_mail = null;
    target.tv_district = null;
    target.et_address = null;
    target.iv_close = null;
    target.et_remark = null;
    target.rv = null;
    target.toolbar = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // unbound activity.
    viewTvDistrict.setOnClickListener(null);
    viewTvDistrict = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLvCategory.setOnClickListener(null);
    viewLvCategory = null;
    viewAddCustomer.setOnClickListener(null);
    viewAddCustomer = null;
  }
}
