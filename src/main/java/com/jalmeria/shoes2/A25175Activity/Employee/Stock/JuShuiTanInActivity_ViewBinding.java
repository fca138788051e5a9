/*
 * Connects the views of the inbound screen to JuShuiTanInActivity: eleven typed views go into its
 * fields and nine clickable views forward taps to its handler methods. The constructor finds each
 * view by id under the source root and checks its type before assigning it. Each clickable view is
 * remembered privately so that unbind can clear its listener after nulling the activity's fields.
 * The layout must be inflated before binding, and unbind works once; a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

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

public class JuShuiTanInActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null value is what makes a repeated unbind
   * fail.
   */
  private JuShuiTanInActivity target;

  /**
   * The nine fields from here on hold the clicked views only so that unbind can detach their
   * listeners.
   */
  private View warehouseView;

  private View lightView;

  private View customerView;

  private View noteView;

  private View jnameView;

  private View jwnameView;

  private View codeView;

  private View recordView;

  private View selectImgView;

  /**
   * Uses the window's decor view as the search root, so it must be called after setContentView.
   */
  @UiThread
  public JuShuiTanInActivity_ViewBinding(JuShuiTanInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuShuiTanInActivity_ViewBinding(final JuShuiTanInActivity target, View source) {
    this.target = target;

    // Each clickable lookup lands in this variable, is copied to its private field, and is then
    // overwritten by the next one.
    View view;
    // findRequiredView throws IllegalStateException if tv_warehouse is missing from the layout;
    // the string only names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'tv_warehouse'");
    target.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    warehouseView = view;
    // The debounce guard is shared across every DebouncingOnClickListener and is re-enabled by a
    // post to the main thread, so taps that land before that post runs are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler has the same name as the field; this is a method call on the activity, not a
        // field access.
        target.tv_warehouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_light();
      }
    });
    // tv_cname is only assigned, not made clickable, so it needs no private reference for unbind.
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    // A LinearLayout is the click target here, so taps anywhere in that row reach lv_customer.
    view = Utils.findRequiredView(source, R.id.lv_customer, "field 'lv_customer' and method 'lv_customer'");
    target.lv_customer = Utils.castView(view, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_customer();
      }
    });
    // et_code, checkbox2, fl_my_container and lv are bound by type only; a view of a different
    // class in the layout makes this throw.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tv_note' and method 'note'");
    target.tv_note = Utils.castView(view, R.id.tv_note, "field 'tv_note'", TextView.class);
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.note();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jname, "field 'tv_jname' and method 'jname'");
    target.tv_jname = Utils.castView(view, R.id.tv_jname, "field 'tv_jname'", TextView.class);
    jnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jname();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jwname, "field 'tv_jwname' and method 'jwname'");
    target.tv_jwname = Utils.castView(view, R.id.tv_jwname, "field 'tv_jwname'", TextView.class);
    jwnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jwname();
      }
    });
    // tv_code, tv_record and iv_selectImg get only click handlers and no activity field, so
    // codeView, recordView and selectImgView are their only references.
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'tv_record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_record();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectImg, "method 'iv_selectImg'");
    selectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_selectImg();
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    JuShuiTanInActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail later on the already-null
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the activity is null, so callbacks that run late must
    // not read them.
    target.tv_warehouse = null;
    target.iv_light = null;
    target.tv_cname = null;
    target.lv_customer = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.lv = null;
    target.tv_note = null;
    target.tv_jname = null;
    target.tv_jwname = null;

    // Clearing the listeners breaks the link from each view back to the activity that the
    // anonymous classes captured.
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    noteView.setOnClickListener(null);
    noteView = null;
    jnameView.setOnClickListener(null);
    jnameView = null;
    jwnameView.setOnClickListener(null);
    jwnameView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;
  }
}
