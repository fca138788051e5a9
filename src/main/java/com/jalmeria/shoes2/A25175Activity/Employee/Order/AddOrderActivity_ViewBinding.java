/*
 * Fills thirteen view fields of AddOrderActivity and routes seven clicks to its methods. Unlike
 * the other order bindings, it looks views up by named ids and wires a draft click on
 * R.id.tab_order. It has no edit or lv_customer click. R.id.set fills the set field and also
 * carries the set click. The save and default-named views call addDraft and confirm. unbind nulls
 * the target first, so it runs only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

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

/** Binds the @BindView fields and @OnClick methods of AddOrderActivity, as ButterKnife's generated binding does. */
public class AddOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second call throw.
   */
  private AddOrderActivity target;

  /**
   * Kept so that unbind can remove the listener from each clicked view.
   */
  private View productView;
  private View scanView;
  private View manageView;
  private View draftView;
  private View setView;
  private View addDraftView;
  private View confirmView;

  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.et_onumber = Utils.findRequiredViewAsType(source, R.id.et_onumber, "field 'et_onumber'", EditText.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", TextView.class);
    target.lv_customer = Utils.findRequiredViewAsType(source, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.et_payed = Utils.findRequiredViewAsType(source, R.id.et_payed, "field 'et_payed'", EditText.class);
    target.et_free = Utils.findRequiredViewAsType(source, R.id.et_free, "field 'et_free'", EditText.class);
    // tv_total_p_price and tv_num are bound only in this binding; AddOrderActivity2 and
    // AddOrderActivity3 use tv_total_price and tv_total_num instead.
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product, "method 'product'");
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.product();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage, "method 'manage'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manage();
      }
    });
    // The draft method listens on R.id.tab_order, whose name does not match the method's.
    view = Utils.findRequiredView(source, R.id.tab_order, "method 'draft'");
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.draft();
      }
    });
    // The same view as the set field bound above, now also given the set click.
    view = Utils.findRequiredView(source, R.id.set, "method 'set'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    // addDraft is triggered from R.id.tv_save and confirm from R.id.moren, so the id names do not
    // match the method names.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'addDraft'");
    addDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDraft();
      }
    });
    view = Utils.findRequiredView(source, R.id.moren, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the null check.
    this.target = null;

    target.tv_ename = null;
    target.et_onumber = null;
    target.set = null;
    target.lv_customer = null;
    target.rv_product_list = null;
    target.ck_common = null;
    target.tv_cname = null;
    target.et_remark = null;
    target.tv_date = null;
    target.et_payed = null;
    target.et_free = null;
    target.tv_total_p_price = null;
    target.tv_num = null;

    // Each listener is removed so that the views no longer reach the activity.
    productView.setOnClickListener(null);
    productView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    setView.setOnClickListener(null);
    setView = null;
    addDraftView.setOnClickListener(null);
    addDraftView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
