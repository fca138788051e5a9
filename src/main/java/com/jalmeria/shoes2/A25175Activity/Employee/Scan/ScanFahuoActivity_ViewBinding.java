/*
 * Wires the views of a ScanFahuoActivity layout into that activity's fields and routes taps on
 * four of them to the activity's handler methods. The constructor must run after the layout is in
 * place, because every lookup requires its id to exist. unbind() undoes it all: it clears each
 * field and listener it set, and it may be called only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ScanFahuoActivity_ViewBinding implements Unbinder {
  /**
   * Target of the bindings; unbind() sets it to null and later uses that null to detect a second
   * call.
   */
  private ScanFahuoActivity activity;

  /**
   * Kept only so unbind() can detach the click listener from this view.
   */
  private View tvWarehouseView;

  private View ivLightView;

  private View codeView;

  private View tvRecordView;

  @UiThread
  public ScanFahuoActivity_ViewBinding(ScanFahuoActivity activity) {
    // With no explicit root, views are searched under the window's decor view, so setContentView
    // must already have run.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ScanFahuoActivity_ViewBinding(final ScanFahuoActivity activity, View source) {
    this.activity = activity;

    View view;
    // tv_warehouse is both a bound field and a click target, so the found view is cast into the
    // field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'tv_warehouse'");
    activity.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    tvWarehouseView = view;
    // Butterknife's debouncing listener ignores a quick repeat tap, so a double tap normally
    // reaches tv_warehouse() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.tv_warehouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    activity.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.iv_light();
      }
    });
    activity.tv_onumber = Utils.findRequiredViewAsType(source, R.id.tv_onumber, "field 'tv_onumber'", TextView.class);
    activity.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    activity.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    activity.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    activity.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    activity.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);
    // code and tv_record are click targets only; no activity field holds them, so only this
    // binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.code, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.code();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'tv_record'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.tv_record();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFahuoActivity target = activity;
    // A second unbind() fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tv_warehouse = null;
    target.iv_light = null;
    target.tv_onumber = null;
    target.rv_product_list = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.lv = null;

    // Listeners are removed too, because each anonymous listener holds the activity and would
    // otherwise keep it reachable from these views.
    tvWarehouseView.setOnClickListener(null);
    tvWarehouseView = null;
    ivLightView.setOnClickListener(null);
    ivLightView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
