/*
 * Binds TransportAddActivity's eight annotated view fields by id and attaches debouncing click
 * listeners that call tv_district, delete and addTransport. tv_district and tv_delete are both
 * fields and click sources, so one lookup is cast into the field and also kept for unbinding.
 * unbind nulls the fields, removes the three listeners and drops the stored views.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Transport;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class TransportAddActivity_ViewBinding implements Unbinder {
  private TransportAddActivity target;

  private View districtView;

  private View deleteView;

  private View addView;

  @UiThread
  public TransportAddActivity_ViewBinding(TransportAddActivity target) {
    // Searches from the window's decor view, so onCreate must call setContentView before
    // ButterKnife.bind reaches here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportAddActivity_ViewBinding(final TransportAddActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error; castView then checks the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tv_district' and method 'tv_district'");
    target.tv_district = Utils.castView(view, R.id.tv_district, "field 'tv_district'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_district();
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.ck_allow = Utils.findRequiredViewAsType(source, R.id.ck_allow, "field 'ck_allow'", CheckBox.class);
    target.ck_status = Utils.findRequiredViewAsType(source, R.id.ck_status, "field 'ck_status'", CheckBox.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'addTransport'");
    addView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, which limits duplicate submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTransport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportAddActivity target = this.target;
    // The target is cleared before anything else, so a repeat call fails at this check instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.tv_district = null;
    target.et_address = null;
    target.ck_allow = null;
    target.ck_status = null;
    target.tv_toolbar = null;
    target.tv_delete = null;

    districtView.setOnClickListener(null);
    districtView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
