/*
 * Binds MaterialInDetailActivity's annotated view fields by id from a source view, and wires three
 * click views to its print, edit and delete methods through DebouncingOnClickListener. The
 * one-argument constructor uses the activity window's decor view as the source. unbind clears
 * every bound field and detaches the three listeners, and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class MaterialInDetailActivity_ViewBinding implements Unbinder {
  private MaterialInDetailActivity target;

  /**
   * These click views are kept so unbind can remove their listeners.
   */
  private View printView;

  private View editView;

  private View deleteView;

  @UiThread
  public MaterialInDetailActivity_ViewBinding(MaterialInDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialInDetailActivity_ViewBinding(final MaterialInDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field in that error.
    target.rv_productList = Utils.findRequiredViewAsType(source, R.id.rv_productList, "field 'rv_productList'", MaxHeightRecyclerView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_empName = Utils.findRequiredViewAsType(source, R.id.tv_empName, "field 'tv_empName'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.lv_remark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lv_remark'", RelativeLayout.class);
    target.lv_edit = Utils.findRequiredViewAsType(source, R.id.lv_edit, "field 'lv_edit'", LinearLayout.class);
    target.lv_delete = Utils.findRequiredViewAsType(source, R.id.lv_delete, "field 'lv_delete'", LinearLayout.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.lv_bottom2 = Utils.findRequiredViewAsType(source, R.id.lv_bottom2, "field 'lv_bottom2'", LinearLayout.class);
    target.lv_bottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lv_bottom'", LinearLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_addProduct = Utils.findRequiredViewAsType(source, R.id.tv_addProduct, "field 'tv_addProduct'", TextView.class);
    // tv_print is both a field and a click target, so it is found once, cast into the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'print'");
    target.tv_print = Utils.castView(view, R.id.tv_print, "field 'tv_print'", TextView.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.print();
      }
    });
    target.rv_sum = Utils.findRequiredViewAsType(source, R.id.rv_sum, "field 'rv_sum'", RelativeLayout.class);
    target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
    // The edit and delete views get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.id_7f090130, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f09010b, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialInDetailActivity target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_productList = null;
    target.tv_number = null;
    target.tv_date = null;
    target.tv_empName = null;
    target.tv_totalprice = null;
    target.tv_remark = null;
    target.lv_remark = null;
    target.lv_edit = null;
    target.lv_delete = null;
    target.tv_toolbar = null;
    target.lv_bottom2 = null;
    target.lv_bottom = null;
    target.et_remark = null;
    target.tv_addProduct = null;
    target.tv_print = null;
    target.rv_sum = null;
    target.tv_wname = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    printView.setOnClickListener(null);
    printView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
