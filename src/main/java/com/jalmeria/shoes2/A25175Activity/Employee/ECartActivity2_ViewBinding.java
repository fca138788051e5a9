/*
 * Binds the cart screen's views into ECartActivity2's fields and routes four button clicks to its
 * methods. The constructor looks up each required view under source (the window's decor view by
 * default), casts it to the expected type and assigns it to the activity. The order, delete,
 * manage and clear views get ButterKnife debouncing click listeners that call addOrder, tv_delete,
 * manage and clear. unbind undoes all of this once; a second call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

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

public class ECartActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ECartActivity2 target;

  /**
   * The clickable views are kept here so unbind can detach their listeners even where the activity
   * has no field for the view.
   */
  private View addOrderView;

  private View deleteView;

  private View manageView;

  private View clearView;

  @UiThread
  public ECartActivity2_ViewBinding(ECartActivity2 target) {
    // Uses the whole window as the search root, so any view id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECartActivity2_ViewBinding(final ECartActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception if the id is absent or the view has the wrong type; the
    // quoted text names the field in that message.
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_addOrder, "field 'tv_addOrder' and method 'addOrder'");
    target.tv_addOrder = Utils.castView(view, R.id.tv_addOrder, "field 'tv_addOrder'", TextView.class);
    addOrderView = view;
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
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tv_manage' and method 'manage'");
    target.tv_manage = Utils.castView(view, R.id.tv_manage, "field 'tv_manage'", TextView.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manage();
      }
    });
    // tv_clear is bound only for its click, with no activity field, so clearView is the only
    // reference that lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'clear'");
    clearView = view;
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
    ECartActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call hits the check above even if the rest of this
    // method fails.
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

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    addOrderView.setOnClickListener(null);
    addOrderView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
