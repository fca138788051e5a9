/*
 * Binds a ProcessSetActivity's view fields and click handlers to views found under a root view,
 * and clears them again. The constructor looks up each required view by id, casts it into the
 * activity's field, and puts a debouncing listener on four clickable views that forwards each
 * click to the activity method of the same name. It keeps those four views so that unbind can
 * detach their listeners. Binding happens on the UI thread, and unbind may run only once, leaving
 * the activity's bound fields null.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalmeria.shoes2.R;

public class ProcessSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings were
   * already cleared.
   */
  private ProcessSetActivity target;

  private View viewIvClose;

  private View viewTvModel;

  /**
   * tv_add and tv_save have no activity field, so these references are the only way unbind can
   * reach their views.
   */
  private View viewTvAdd;

  private View viewTvSave;

  @UiThread
  public ProcessSetActivity_ViewBinding(ProcessSetActivity target) {
    // Searches the window's decor view, so ids are resolved across the whole window;
    // setContentView must already have run, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProcessSetActivity_ViewBinding(final ProcessSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type, so a layout change fails here instead of leaving a null field.
    target.tv_priceRatio = Utils.findRequiredViewAsType(source, R.id.tv_priceRatio, "field 'tv_priceRatio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tv_model' and method 'tv_model'");
    target.tv_model = Utils.castView(view, R.id.tv_model, "field 'tv_model'", TextView.class);
    viewTvModel = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat taps, so a quick double tap
    // normally calls tv_model() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_model();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f09025a, "field 'iv_close' and method 'iv_close'");
    target.iv_close = Utils.castView(view, R.id.id_7f09025a, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f09042b, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
    target.tv_processName = Utils.findRequiredViewAsType(source, R.id.tv_processName, "field 'tv_processName'", TextView.class);
    target.tv_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'tv_pname'", TextView.class);
    target.lv_bottom = Utils.findRequiredViewAsType(source, R.id.pCode, "field 'lv_bottom'", LinearLayout.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.id_7f0902a1, "field 'lv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_7f09057a, "method 'tv_add'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0905ff, "method 'tv_save'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessSetActivity target = this.target;
    // A second call throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_priceRatio = null;
    target.tv_model = null;
    target.iv_close = null;
    target.rv_list = null;
    target.tv_empty = null;
    target.tv_processName = null;
    target.tv_pname = null;
    target.lv_bottom = null;
    target.tv_toolbar = null;
    target.lv = null;

    // Removing each listener breaks the view-to-listener-to-activity reference chain before the
    // references are dropped.
    viewTvModel.setOnClickListener(null);
    viewTvModel = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
