/*
 * Binds the views of a MaterialOrderDetailActivity layout to that activity's fields and routes
 * clicks on nine views to its methods. All lookups happen in the constructor against one root
 * view, so the activity's layout must be in place first. Any absent id or wrong view class makes
 * construction throw with the quoted field or method text. Only lv_chongshen, tv_addProduct and
 * tv_print are both stored fields and click targets; the six buttons are click-only. unbind
 * reverses all of this once: it nulls the activity fields, detaches every listener and then
 * rejects further calls.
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

public class MaterialOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what makes a second unbind
   * throw.
   */
  private MaterialOrderDetailActivity activity;

  /**
   * Kept so unbind can detach the listener; the same view also sits in the activity field
   * lv_chongshen.
   */
  private View chongshenView;

  private View addProductView;

  private View printView;

  /**
   * The six button views from here to deleteView have no activity fields, so these references are
   * the only way unbind can reach them.
   */
  private View editView;

  private View cancelView;

  private View saveView;

  private View confirmView;

  private View fahuoView;

  private View deleteView;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity window are found.
   */
  @UiThread
  public MaterialOrderDetailActivity_ViewBinding(MaterialOrderDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MaterialOrderDetailActivity_ViewBinding(final MaterialOrderDetailActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // Both lists are bound as MaxHeightRecyclerView, so the layout must declare that class or a
    // subclass, or the cast check inside this helper throws.
    activity.rv_productList = Utils.findRequiredViewAsType(source, R.id.rv_productList, "field 'rv_productList'", MaxHeightRecyclerView.class);
    // Plain display fields are looked up and cast in one step; none of them gets a listener or a
    // saved reference in this binding.
    activity.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    activity.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    activity.tv_empName = Utils.findRequiredViewAsType(source, R.id.tv_empName, "field 'tv_empName'", TextView.class);
    activity.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    activity.tv_freeSum = Utils.findRequiredViewAsType(source, R.id.tv_freeSum, "field 'tv_freeSum'", TextView.class);
    activity.tv_shouldPay = Utils.findRequiredViewAsType(source, R.id.tv_shouldPay, "field 'tv_shouldPay'", TextView.class);
    activity.tv_paySum = Utils.findRequiredViewAsType(source, R.id.tv_paySum, "field 'tv_paySum'", TextView.class);
    activity.rv_accountList = Utils.findRequiredViewAsType(source, R.id.rv_accountList, "field 'rv_accountList'", MaxHeightRecyclerView.class);
    activity.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // Containers from lv_remark through lv_delete are bound as fields, and of these only
    // lv_chongshen also gets a click handler.
    activity.lv_remark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lv_remark'", RelativeLayout.class);
    activity.lv_confirm = Utils.findRequiredViewAsType(source, R.id.lv_confirm, "field 'lv_confirm'", LinearLayout.class);
    activity.lv_fahuo = Utils.findRequiredViewAsType(source, R.id.lv_fahuo, "field 'lv_fahuo'", LinearLayout.class);
    activity.lv_edit = Utils.findRequiredViewAsType(source, R.id.lv_edit, "field 'lv_edit'", LinearLayout.class);
    // Looked up once through the shared view variable, so the same view is stored in the activity
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.lv_chongshen, "field 'lv_chongshen' and method 'lv_chongshen'");
    activity.lv_chongshen = Utils.castView(view, R.id.lv_chongshen, "field 'lv_chongshen'", LinearLayout.class);
    chongshenView = view;
    // Debounced: further clicks are ignored until the listener's reset runs on the main thread, so
    // a double tap calls lv_chongshen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.lv_chongshen();
      }
    });
    activity.lv_delete = Utils.findRequiredViewAsType(source, R.id.lv_delete, "field 'lv_delete'", LinearLayout.class);
    activity.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    // Only the field is set for these EditTexts; no text listener is attached here.
    activity.et_freeSum = Utils.findRequiredViewAsType(source, R.id.et_freeSum, "field 'et_freeSum'", EditText.class);
    activity.lv_bottom2 = Utils.findRequiredViewAsType(source, R.id.lv_bottom2, "field 'lv_bottom2'", LinearLayout.class);
    activity.lv_bottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lv_bottom'", LinearLayout.class);
    activity.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addProduct, "field 'tv_addProduct' and method 'addProduct'");
    activity.tv_addProduct = Utils.castView(view, R.id.tv_addProduct, "field 'tv_addProduct'", TextView.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'print'");
    activity.tv_print = Utils.castView(view, R.id.tv_print, "field 'tv_print'", TextView.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.print();
      }
    });
    // rv_sum must be a RelativeLayout in the layout, or the cast check throws during construction.
    activity.rv_sum = Utils.findRequiredViewAsType(source, R.id.rv_sum, "field 'rv_sum'", RelativeLayout.class);
    activity.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
    activity.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    activity.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
    activity.tv_s_name = Utils.findRequiredViewAsType(source, R.id.tv_s_name, "field 'tv_s_name'", TextView.class);
    // All four state labels are required ids, so a layout that omits any of them makes
    // construction throw.
    activity.tv_state0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tv_state0'", TextView.class);
    activity.tv_state1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tv_state1'", TextView.class);
    activity.tv_state4 = Utils.findRequiredViewAsType(source, R.id.tv_state4, "field 'tv_state4'", TextView.class);
    activity.tv_state_1 = Utils.findRequiredViewAsType(source, R.id.tv_state_1, "field 'tv_state_1'", TextView.class);
    // The description names only the method because btn_edit has no activity field; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.save();
      }
    });
    // Each button gets its own listener, but the debounce flag is shared by all
    // DebouncingOnClickListener instances, so a click on one button right after a click on another
    // can be ignored.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fahuo, "method 'fahuo'");
    fahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.fahuo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.delete();
      }
    });
  }

  /**
   * Subclasses that override this must call super, since only this method releases these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialOrderDetailActivity activity = this.activity;
    // Throws on a repeat call, so callers must unbind exactly once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so the check above catches a second call.
    this.activity = null;

    // After this block every bound field on the activity is null, so activity code running after
    // unbind must not touch them.
    activity.rv_productList = null;
    activity.tv_number = null;
    activity.tv_date = null;
    activity.tv_empName = null;
    activity.tv_totalprice = null;
    activity.tv_freeSum = null;
    activity.tv_shouldPay = null;
    activity.tv_paySum = null;
    activity.rv_accountList = null;
    activity.tv_remark = null;
    activity.lv_remark = null;
    activity.lv_confirm = null;
    activity.lv_fahuo = null;
    activity.lv_edit = null;
    activity.lv_chongshen = null;
    activity.lv_delete = null;
    activity.tv_toolbar = null;
    activity.et_freeSum = null;
    activity.lv_bottom2 = null;
    activity.lv_bottom = null;
    activity.et_remark = null;
    activity.tv_addProduct = null;
    activity.tv_print = null;
    activity.rv_sum = null;
    activity.tv_wname = null;
    activity.tv_cname = null;
    activity.tv_pname = null;
    activity.tv_s_name = null;
    activity.tv_state0 = null;
    activity.tv_state1 = null;
    activity.tv_state4 = null;
    activity.tv_state_1 = null;

    // Detaching the listeners removes each view's reference to the activity through its anonymous
    // listener before the binding drops the view.
    chongshenView.setOnClickListener(null);
    chongshenView = null;
    addProductView.setOnClickListener(null);
    addProductView = null;
    printView.setOnClickListener(null);
    printView = null;
    editView.setOnClickListener(null);
    editView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    fahuoView.setOnClickListener(null);
    fahuoView = null;
    // Last listener cleared; from here on the binding holds no views and no activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
