/*
 * Connects PersonalInfoActivity's annotated fields to views in its layout and routes clicks on rv,
 * lv_name and lv_icon to the same-named methods. unbind clears the fields and listeners once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * The click-target views are kept so unbind can remove their listeners.
   */
  private View rvView;

  private View lvNameView;

  private View lvIconView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root so the lookup covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // fails at bind time rather than later.
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.tv_role2 = Utils.findRequiredViewAsType(source, R.id.tv_role2, "field 'tv_role2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // rv is both a bound field and a click target, so it is found once, cast into the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rv, "field 'rv' and method 'rv'");
    target.rv = Utils.castView(view, R.id.rv, "field 'rv'", RelativeLayout.class);
    rvView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not start
    // UpdateActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv();
      }
    });
    target.lv_company = Utils.findRequiredViewAsType(source, R.id.lv_company, "field 'lv_company'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // lv_name and lv_icon have click handlers only, with no activity field.
    view = Utils.findRequiredView(source, R.id.lv_name, "method 'lv_name'");
    lvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_icon, "method 'lv_icon'");
    lvIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_icon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_role = null;
    target.tv_role2 = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_phone = null;
    target.tv_cname = null;
    target.tv_address = null;
    target.rv = null;
    target.lv_company = null;
    target.icon = null;

    // Removing the listeners drops the captured target so the views no longer reference the
    // activity.
    rvView.setOnClickListener(null);
    rvView = null;
    lvNameView.setOnClickListener(null);
    lvNameView = null;
    lvIconView.setOnClickListener(null);
    lvIconView = null;
  }
}
