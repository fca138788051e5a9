/*
 * Looks up ReceiveOutActivity's views and stores them in its ten bound fields, then routes taps on
 * four views to wname, lv_employee, product and confirm. The one-argument constructor searches the
 * window's decor view, so the content view must be set first; the other constructor takes any root
 * view. The four clicked views are held privately so unbind can detach their listeners. product
 * and btn_confirm have no field on the activity, so these private fields are their only
 * references.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ReceiveOutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings were already released.
   */
  private ReceiveOutActivity target;

  private View viewWname;

  private View viewEmployee;

  private View viewProduct;

  private View viewConfirm;

  @UiThread
  public ReceiveOutActivity_ViewBinding(ReceiveOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveOutActivity_ViewBinding(final ReceiveOutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException that names the quoted field if the id is missing
    // or the view has another type. A layout lacking one of these views therefore fails at bind
    // time.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.et_onumber = Utils.findRequiredViewAsType(source, R.id.et_onumber, "field 'et_onumber'", EditText.class);
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wname, "field 'tv_wname' and method 'wname'");
    target.tv_wname = Utils.castView(view, R.id.tv_wname, "field 'tv_wname'", TextView.class);
    viewWname = view;
    // The debouncing listener ignores a tap that arrives while an earlier debounced tap is still
    // pending, so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wname();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_employee, "field 'lv_employee' and method 'lv_employee'");
    target.lv_employee = Utils.castView(view, R.id.lv_employee, "field 'lv_employee'", LinearLayout.class);
    viewEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_employee();
      }
    });
    view = Utils.findRequiredView(source, R.id.product, "method 'product'");
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.product();
      }
    });
    // confirm builds and submits the record, so debouncing here keeps a rapid double tap from
    // calling it twice.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveOutActivity target = this.target;
    // Calling unbind twice throws. target is cleared first, so the fields below are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_num = null;
    target.rv_product_list = null;
    target.tv_ename = null;
    target.et_onumber = null;
    target.tv_total_p_price = null;
    target.ck_common = null;
    target.et_remark = null;
    target.tv_wname = null;
    target.lv_employee = null;

    // Detaching each listener drops the anonymous class that holds the activity, so these views
    // stop keeping it reachable.
    viewWname.setOnClickListener(null);
    viewWname = null;
    viewEmployee.setOnClickListener(null);
    viewEmployee = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
