/*
 * Binds ProductListActivity's annotated view fields to the views with matching ids, and attaches
 * click listeners that call addOrder, tv_delete, manage and clear. The one-argument constructor
 * searches the activity's window decor view, while the two-argument one searches any given root.
 * unbind reverses the work by nulling the activity's fields and detaching the four listeners, and
 * it may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ProductListActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View viewAddOrder;

  private View viewDelete;

  private View viewManage;

  private View viewClear;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout mismatch shows up at bind time.
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_addOrder, "field 'tv_addOrder' and method 'addOrder'");
    target.tv_addOrder = Utils.castView(view, R.id.tv_addOrder, "field 'tv_addOrder'", TextView.class);
    viewAddOrder = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap does not run addOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rv_addorder = Utils.findRequiredViewAsType(source, R.id.rv_addorder, "field 'rv_addorder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'tv_delete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tv_manage' and method 'manage'");
    target.tv_manage = Utils.castView(view, R.id.tv_manage, "field 'tv_manage'", TextView.class);
    viewManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manage();
      }
    });
    // The clear view has no field in the activity, only the clear method.
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_product_list = null;
    target.tv_total_price = null;
    target.tv_total_num = null;
    target.ck_common = null;
    target.tv_addOrder = null;
    target.tv_empty = null;
    target.rv_addorder = null;
    target.tv_delete = null;
    target.tv_manage = null;

    // Removing the listeners drops the views' references to the anonymous listener classes, which
    // hold the activity.
    viewAddOrder.setOnClickListener(null);
    viewAddOrder = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewManage.setOnClickListener(null);
    viewManage = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
