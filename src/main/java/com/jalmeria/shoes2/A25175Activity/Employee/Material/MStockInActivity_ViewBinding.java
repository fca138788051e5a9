/*
 * Connects MStockInActivity to its layout. The constructor looks up required views by id under a
 * root view, stores three of them in the activity's fields, and attaches debounced click handlers
 * that forward to the activity's wname, guanbi and save methods. The clickable views are also kept
 * here so that unbind can detach their listeners and drop every reference. After unbind the binder
 * cannot be used again.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class MStockInActivity_ViewBinding implements Unbinder {
  private MStockInActivity activity;

  private View wnameView;
  private View guanbiView;
  private View saveView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set when
   * this runs or the required lookups fail.
   */
  @UiThread
  public MStockInActivity_ViewBinding(MStockInActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MStockInActivity_ViewBinding(final MStockInActivity target, View source) {
    this.activity = target;

    View view;
    // The wname view is both the tv_wname field and a click target. It is looked up once, cast to
    // TextView, and the reference is kept in wnameView for unbinding.
    view = Utils.findRequiredView(source, R.id.wname, "field 'tv_wname' and method 'wname'");
    target.tv_wname =
        Utils.castView(view, R.id.wname, "field 'tv_wname'", TextView.class);
    wnameView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap runs wname only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wname();
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.remarks_mstockin, "field 'et_remark'", EditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", MaxHeightRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gb, "method 'guanbi'");
    guanbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guanbi();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_mstockin, "method 'save'");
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
    // Clearing activity first makes a second unbind throw instead of running against views that
    // are already cleared.
    MStockInActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tv_wname = null;
    target.et_remark = null;
    target.rv_list = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // handlers that call back into the activity.
    this.wnameView.setOnClickListener(null);
    this.wnameView = null;
    this.guanbiView.setOnClickListener(null);
    this.guanbiView = null;
    this.saveView.setOnClickListener(null);
    this.saveView = null;
  }
}
