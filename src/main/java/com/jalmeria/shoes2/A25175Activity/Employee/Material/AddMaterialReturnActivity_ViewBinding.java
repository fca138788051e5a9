/*
 * Wires AddMaterialReturnActivity's widgets into its fields and sends five clicks to its methods;
 * unbind reverses this. The field set matches the material form, but here the confirm and product
 * handlers hang on btn_ok and lv_product. Every lookup fails fast on a missing or mistyped view,
 * and each clicked view is kept in a viewN field until unbind. unbind must be called no more than
 * once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalmeria.shoes2.R;

/** Binds the @BindView fields and @OnClick methods of AddMaterialReturnActivity, as ButterKnife's generated binding does. */
public class AddMaterialReturnActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as released, and unbind checks for it.
   */
  private AddMaterialReturnActivity target;

  /**
   * Held only for unbind: view0 is btn_ok, view1 tv_cname, view2 lv_product, view3 set and view4
   * tv_wname.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;

  @UiThread
  public AddMaterialReturnActivity_ViewBinding(AddMaterialReturnActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMaterialReturnActivity_ViewBinding(final AddMaterialReturnActivity target, View source) {
    this.target = target;

    View view;
    // Each call throws when the id is missing or the view is not of the given class; the quoted
    // text names the member in the error.
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    target.et_free = Utils.findRequiredViewAsType(source, R.id.et_free, "field 'et_free'", EditText.class);
    target.et_onumber = Utils.findRequiredViewAsType(source, R.id.et_onumber, "field 'et_onumber'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.lv_customer = Utils.findRequiredViewAsType(source, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", TextView.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
    // confirm() is reached through the btn_ok view, which is not also stored as a field.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'confirm'");
    view0 = view;
    // Debouncing ignores a second tap that lands before the first one is handled, so a double tap
    // cannot send confirm() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // Taps on the tv_cname text trigger lv_customer(), even though lv_customer is also the name of
    // a bound layout field.
    view = Utils.findRequiredView(source, R.id.tv_cname, "method 'lv_customer'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_customer();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_product, "method 'product'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.product();
      }
    });
    // set and tv_wname get both a field and a listener, so each of these views is found twice.
    view = Utils.findRequiredView(source, R.id.set, "method 'set'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wname, "method 'wname'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wname();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMaterialReturnActivity target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ck_common = null;
    target.et_free = null;
    target.et_onumber = null;
    target.et_remark = null;
    target.lv_customer = null;
    target.rv_product_list = null;
    target.set = null;
    target.tv_cname = null;
    target.tv_date = null;
    target.tv_ename = null;
    target.tv_num = null;
    target.tv_total_p_price = null;
    target.tv_wname = null;
    // Detaching the listeners breaks the link from the views back to target through the anonymous
    // classes.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
