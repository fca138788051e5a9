/*
 * Fills fifteen view fields of AddOrderActivity2 and routes eight clicks to its methods. Each
 * clicked view is kept in a field so that unbind can detach it. The id bound to the set field also
 * carries the set click, so that TextView is both a display and a button. The lv_customer method
 * is wired to a different id from the lv_customer field. unbind works once: it nulls the target,
 * then every field, then removes each listener.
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

/** Binds the @BindView fields and @OnClick methods of AddOrderActivity2, as ButterKnife's generated binding does. */
public class AddOrderActivity2_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes any second call throw.
   */
  private AddOrderActivity2 target;

  /**
   * One field per click target, used only by unbind.
   */
  private View addDraftView;
  private View confirmView;
  private View editView;
  private View lv_customerView;
  private View manageView;
  private View productView;
  private View scanView;
  private View setView;

  @UiThread
  public AddOrderActivity2_ViewBinding(AddOrderActivity2 target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity2_ViewBinding(final AddOrderActivity2 target, View source) {
    this.target = target;

    View view;
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.et_pid = Utils.findRequiredViewAsType(source, R.id.id_7f09015b, "field 'et_pid'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_onumber = Utils.findRequiredViewAsType(source, R.id.et_onumber, "field 'et_onumber'", EditText.class);
    target.et_payed = Utils.findRequiredViewAsType(source, R.id.id_7f090159, "field 'et_payed'", EditText.class);
    target.et_free = Utils.findRequiredViewAsType(source, R.id.id_7f09014b, "field 'et_free'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.id_7f09030d, "field 'et_remark'", EditText.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    target.lv_customer = Utils.findRequiredViewAsType(source, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.id_7f090451, "field 'tv_cname'", TextView.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.id_7f090378, "field 'set'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.id_7f090458, "field 'tv_date'", TextView.class);
    // Must be a SwipeRecyclerView, or binding throws at this line.
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    // The field tv_total_price is looked up through R.id.total_price. The names differ, so
    // renaming either side breaks the link.
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'tv_total_price'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.id_7f09042f, "field 'tv_total_num'", TextView.class);
    // Each click block repeats the same steps: find the required view, keep it for unbind, and
    // attach a debouncing listener that calls the activity.
    view = Utils.findRequiredView(source, R.id.id_7f090063, "method 'addDraft'");
    addDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDraft();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090130, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // This is not R.id.lv_customer, the id the lv_customer field was bound from above.
    view = Utils.findRequiredView(source, R.id.id_7f0900ff, "method 'lv_customer'");
    lv_customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_customer();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090256, "method 'manage'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manage();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0902f5, "method 'product'");
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.product();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090350, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    // A second lookup of the id that filled the set field, so the same TextView receives the set
    // click.
    view = Utils.findRequiredView(source, R.id.id_7f090378, "method 'set'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrderActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field, so a repeated unbind stops at the null check.
    this.target = null;

    target.tv_ename = null;
    target.et_pid = null;
    target.et_code = null;
    target.et_onumber = null;
    target.et_payed = null;
    target.et_free = null;
    target.et_remark = null;
    target.ck_common = null;
    target.lv_customer = null;
    target.tv_cname = null;
    target.set = null;
    target.tv_date = null;
    target.rv_product_list = null;
    target.tv_total_price = null;
    target.tv_total_num = null;

    // Detaching the listeners drops each view's reference to the activity.
    addDraftView.setOnClickListener(null);
    addDraftView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    editView.setOnClickListener(null);
    editView = null;
    lv_customerView.setOnClickListener(null);
    lv_customerView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    productView.setOnClickListener(null);
    productView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
