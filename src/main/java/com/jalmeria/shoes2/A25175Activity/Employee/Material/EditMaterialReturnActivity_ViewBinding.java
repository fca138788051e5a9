/*
 * Connects the activity's views and click handlers. The constructor finds each required view in
 * the source and assigns it to the matching field on the target. It also attaches debouncing click
 * listeners to five views, which forward to lv_customer, set, wname, product and confirm. unbind
 * clears those fields and listeners and can run once; a second call throws IllegalStateException.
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

public class EditMaterialReturnActivity_ViewBinding implements Unbinder {
  private EditMaterialReturnActivity target;

  private View viewCname;

  private View viewSet;

  private View viewWname;

  private View viewProduct;

  private View viewConfirm;

  @UiThread
  public EditMaterialReturnActivity_ViewBinding(EditMaterialReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMaterialReturnActivity_ViewBinding(final EditMaterialReturnActivity target,
      View source) {
    this.target = target;

    // The description strings passed to Utils are used only in the exception thrown when an id is
    // missing or has the wrong type.
    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    // tv_cname is both a field and a click target, so it is fetched as a plain View, then cast. It
    // is kept in viewCname so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cname, "field 'tv_cname' and method 'lv_customer'");
    target.tv_cname = Utils.castView(view, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    viewCname = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's handling
    // has been released, across all bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.lv_customer();
      }
    });
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.et_onumber = Utils.findRequiredViewAsType(source, R.id.et_onumber, "field 'et_onumber'", EditText.class);
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.et_free = Utils.findRequiredViewAsType(source, R.id.et_free, "field 'et_free'", EditText.class);
    target.lv_customer = Utils.findRequiredViewAsType(source, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'set'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", TextView.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wname, "field 'tv_wname' and method 'wname'");
    target.tv_wname = Utils.castView(view, R.id.tv_wname, "field 'tv_wname'", TextView.class);
    viewWname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.wname();
      }
    });
    // rl_product and rl_confirm have only handlers and no fields, so only their view references
    // are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.rl_product, "method 'product'");
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.product();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMaterialReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so any later call hits the guard above.
    this.target = null;

    target.tv_date = null;
    target.tv_num = null;
    target.rv_product_list = null;
    target.tv_cname = null;
    target.tv_ename = null;
    target.et_onumber = null;
    target.tv_total_p_price = null;
    target.ck_common = null;
    target.et_remark = null;
    target.et_free = null;
    target.lv_customer = null;
    target.set = null;
    target.tv_wname = null;

    // Removing the listeners stops the views from keeping this binding and the activity reachable
    // after unbind.
    viewCname.setOnClickListener(null);
    viewCname = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewWname.setOnClickListener(null);
    viewWname = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
