/*
 * Connects ScanJuShuiTanMaterialActivity's fields and click handlers to the views in its layout.
 * The constructor finds each view by id and casts it into the matching activity field. For
 * clickable views it keeps a reference here and installs a DebouncingOnClickListener that calls
 * the activity's handler method. unbind reverses this: it clears the view fields on the activity
 * and removes every listener, and it may be called only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class ScanJuShuiTanMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been released.
   */
  private ScanJuShuiTanMaterialActivity target;

  /**
   * Holds the views that got a click listener, so that unbind can detach those listeners; views
   * with only a field are not kept here.
   */
  private View tvWarehouseView, ivLightView, lvCustomerView, tvJwnameView;

  /**
   * codeView, tvRecordView and selectImgView have no matching activity field and are held only for
   * their listeners.
   */
  private View tvOrderView, codeView, tvRecordView, selectImgView;

  @UiThread
  public ScanJuShuiTanMaterialActivity_ViewBinding(ScanJuShuiTanMaterialActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanJuShuiTanMaterialActivity_ViewBinding(final ScanJuShuiTanMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'tv_warehouse'");
    target.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    tvWarehouseView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs tv_warehouse
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_warehouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_light();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and is used for views that
    // need a field but no click handler.
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_customer, "field 'lv_customer' and method 'lv_customer'");
    target.lv_customer = Utils.castView(view, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    lvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_customer();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);
    // The field and handler names differ here: the view goes into tv_jwname, and clicks call
    // jwname.
    view = Utils.findRequiredView(source, R.id.tv_jwname, "field 'tv_jwname' and method 'jwname'");
    target.tv_jwname = Utils.castView(view, R.id.tv_jwname, "field 'tv_jwname'", TextView.class);
    tvJwnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jwname();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'order'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    // This view is bound only for its click, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.code, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'tv_record'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_record();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectImg, "method 'iv_selectImg'");
    selectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_selectImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanJuShuiTanMaterialActivity target = this.target;
    // A second unbind call fails here instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from reaching views after unbinding.
    target.tv_warehouse = null;
    target.iv_light = null;
    target.tv_cname = null;
    target.lv_customer = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.lv = null;
    target.tv_jwname = null;
    target.tv_order = null;

    // Removing each listener means the views no longer hold handlers that reference the activity.
    tvWarehouseView.setOnClickListener(null);
    tvWarehouseView = null;
    ivLightView.setOnClickListener(null);
    ivLightView = null;
    lvCustomerView.setOnClickListener(null);
    lvCustomerView = null;
    tvJwnameView.setOnClickListener(null);
    tvJwnameView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;
  }
}
