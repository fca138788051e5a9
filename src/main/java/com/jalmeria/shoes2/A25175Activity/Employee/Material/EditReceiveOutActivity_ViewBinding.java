/*
 * Binds the views of EditReceiveOutActivity's layout to its fields with ButterKnife and routes
 * clicks to its wname, product and confirm methods. The constructor finds each view by id under a
 * root view and stores it in the activity. It keeps the three clicked views so unbind can later
 * detach them. Binding must happen once the layout is inflated, and unbind must be called at most
 * once afterwards.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class EditReceiveOutActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private EditReceiveOutActivity target;

  /**
   * The clicked views are held here because two of them have no field on the activity, so unbind
   * could not otherwise reach them to remove their listeners.
   */
  private View wnameView;

  private View productView;

  private View confirmView;

  @UiThread
  public EditReceiveOutActivity_ViewBinding(EditReceiveOutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReceiveOutActivity_ViewBinding(final EditReceiveOutActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is the text ButterKnife puts in the exception it throws when the id
    // is missing or the view is not a TextView.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.id_7f090458, "field 'tv_date'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.et_onumber = Utils.findRequiredViewAsType(source, R.id.et_onumber, "field 'et_onumber'", EditText.class);
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.id_7f09030d, "field 'et_remark'", EditText.class);
    // One lookup serves both the tv_wname field and the wname click handler, so the same view
    // instance gets the cast and the listener.
    view = Utils.findRequiredView(source, R.id.id_7f0904a7, "field 'tv_wname' and method 'wname'");
    target.tv_wname = Utils.castView(view, R.id.id_7f0904a7, "field 'tv_wname'", TextView.class);
    wnameView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so wname is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wname();
      }
    });
    // Bound only for its click; the activity gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.id_7f0902f5, "method 'product'");
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.product();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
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
    EditReceiveOutActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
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

    // Clearing listeners releases the anonymous classes that capture the activity, so the views no
    // longer keep it reachable.
    wnameView.setOnClickListener(null);
    wnameView = null;
    productView.setOnClickListener(null);
    productView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
