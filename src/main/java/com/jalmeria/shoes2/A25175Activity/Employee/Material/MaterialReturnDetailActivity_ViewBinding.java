/*
 * Binds MaterialReturnDetailActivity's fields, mostly display-only text views, layouts and two
 * list views, to views found under a root view. It attaches debounced click handlers for add
 * product, print, edit, cancel, save and delete. Views that take clicks are also held privately so
 * unbind can detach their listeners. Every lookup is required, so the layout must contain all
 * listed ids with matching classes. unbind releases everything and can run only once.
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

public class MaterialReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind. A null value here marks the binding as already released.
   */
  private MaterialReturnDetailActivity activity;

  /**
   * Six click targets are kept for unbind, against twenty-one fields bound on the activity. Only
   * these six need listener cleanup.
   */
  private View addProductView;

  private View printView;

  private View editView;

  private View cancelView;

  private View saveView;

  private View deleteView;

  @UiThread
  public MaterialReturnDetailActivity_ViewBinding(MaterialReturnDetailActivity activity) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MaterialReturnDetailActivity_ViewBinding(final MaterialReturnDetailActivity activity, View source) {
    this.activity = activity;

    // rv_productList and rv_accountList use the type MaxHeightRecyclerView. castView throws if the
    // layout declares another class for these ids.
    activity.rv_productList = Utils.findRequiredViewAsType(source, R.id.rv_productList, "field 'rv_productList'", MaxHeightRecyclerView.class);
    activity.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    activity.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    activity.tv_empName = Utils.findRequiredViewAsType(source, R.id.tv_empName, "field 'tv_empName'", TextView.class);
    activity.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    activity.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // The lv_ and rv_sum containers are cast to the exact layout classes named here. Changing
    // their tag in XML to another layout type makes binding throw.
    activity.lv_remark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lv_remark'", RelativeLayout.class);
    activity.lv_edit = Utils.findRequiredViewAsType(source, R.id.lv_edit, "field 'lv_edit'", LinearLayout.class);
    activity.lv_delete = Utils.findRequiredViewAsType(source, R.id.lv_delete, "field 'lv_delete'", LinearLayout.class);
    activity.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    activity.lv_bottom2 = Utils.findRequiredViewAsType(source, R.id.lv_bottom2, "field 'lv_bottom2'", LinearLayout.class);
    activity.lv_bottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lv_bottom'", LinearLayout.class);
    activity.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // tv_addProduct is both a field and a click target. It is fetched once so the field and the
    // listener share the same view.
    View addProductView = Utils.findRequiredView(source, R.id.tv_addProduct, "field 'tv_addProduct' and method 'addProduct'");
    activity.tv_addProduct = Utils.castView(addProductView, R.id.tv_addProduct, "field 'tv_addProduct'", TextView.class);
    this.addProductView = addProductView;
    addProductView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addProduct();
      }
    });
    View printView = Utils.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'print'");
    activity.tv_print = Utils.castView(printView, R.id.tv_print, "field 'tv_print'", TextView.class);
    this.printView = printView;
    // Debouncing means a second tap before the pending reset runs is ignored, so print() is not
    // entered twice from a double tap.
    printView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.print();
      }
    });
    activity.rv_sum = Utils.findRequiredViewAsType(source, R.id.rv_sum, "field 'rv_sum'", RelativeLayout.class);
    activity.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
    activity.tv_s_name = Utils.findRequiredViewAsType(source, R.id.tv_s_name, "field 'tv_s_name'", TextView.class);
    activity.tv_shouldPay = Utils.findRequiredViewAsType(source, R.id.tv_shouldPay, "field 'tv_shouldPay'", TextView.class);
    activity.tv_paySum = Utils.findRequiredViewAsType(source, R.id.tv_paySum, "field 'tv_paySum'", TextView.class);
    activity.rv_accountList = Utils.findRequiredViewAsType(source, R.id.rv_accountList, "field 'rv_accountList'", MaxHeightRecyclerView.class);
    // The edit, cancel, save and delete views have no activity fields. One local variable serves
    // all four lookups, and only the private fields retain them.
    View view;
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.cancel();
      }
    });
    // save and delete use the same debounced listener type, so a quick tap on one right after the
    // other can be dropped while the first click's reset is pending.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets unbind keep working after this.activity is nulled, which guards against
    // a second call.
    MaterialReturnDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Every field assigned in the constructor is nulled in the same order. A field added above but
    // left out here would keep its view referenced after unbind.
    activity.rv_productList = null;
    activity.tv_number = null;
    activity.tv_date = null;
    activity.tv_empName = null;
    activity.tv_totalprice = null;
    activity.tv_remark = null;
    activity.lv_remark = null;
    activity.lv_edit = null;
    activity.lv_delete = null;
    activity.tv_toolbar = null;
    activity.lv_bottom2 = null;
    activity.lv_bottom = null;
    activity.et_remark = null;
    activity.tv_addProduct = null;
    activity.tv_print = null;
    activity.rv_sum = null;
    activity.tv_wname = null;
    activity.tv_s_name = null;
    activity.tv_shouldPay = null;
    activity.tv_paySum = null;
    activity.rv_accountList = null;

    // Removing each listener before dropping the reference breaks the chain from view to anonymous
    // listener to activity.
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
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
