/*
 * Connects StockReportDetailActivity's view fields to views found under a given root and sends
 * clicks on R.id.rv1 to the activity's rv1 method. The constructor fills every field and registers
 * the listener, and unbind undoes both exactly once by nulling the fields and detaching the
 * listener.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class StockReportDetailActivity_ViewBinding implements Unbinder {
  private StockReportDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the rv1 view.
   */
  private View view2131297054;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public StockReportDetailActivity_ViewBinding(StockReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockReportDetailActivity_ViewBinding(final StockReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type makes
    // findRequiredViewAsType throw, naming the field in its message.
    target.tv_p_name = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tv_p_name'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_pprice = Utils.findRequiredViewAsType(source, R.id.tv_pprice, "field 'tv_pprice'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_inStock = Utils.findRequiredViewAsType(source, R.id.tv_inStock, "field 'tv_inStock'", TextView.class);
    target.tv_odUnit = Utils.findRequiredViewAsType(source, R.id.tv_odUnit, "field 'tv_odUnit'", TextView.class);
    target.tv_sendedUnit = Utils.findRequiredViewAsType(source, R.id.tv_sendedUnit, "field 'tv_sendedUnit'", TextView.class);
    target.tv_notSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_notSendUnit, "field 'tv_notSendUnit'", TextView.class);
    target.tv_sumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sumPrice, "field 'tv_sumPrice'", TextView.class);
    target.rv_stock_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_stock_detail_list, "field 'rv_stock_detail_list'", RecyclerView.class);
    target.lv_price = Utils.findRequiredViewAsType(source, R.id.lv_price, "field 'lv_price'", LinearLayout.class);
    target.ck_confirm = Utils.findRequiredViewAsType(source, R.id.ck_confirm, "field 'ck_confirm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rv1, "method 'rv1'");
    view2131297054 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to doClick, which
    // calls the activity's rv1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv1();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockReportDetailActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_p_name = null;
    target.tv_spec = null;
    target.tv_pprice = null;
    target.tv_stock = null;
    target.tv_inStock = null;
    target.tv_odUnit = null;
    target.tv_sendedUnit = null;
    target.tv_notSendUnit = null;
    target.tv_sumPrice = null;
    target.rv_stock_detail_list = null;
    target.lv_price = null;
    target.ck_confirm = null;

    // Detaching the listener stops the view from calling back into the activity after unbind.
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
  }
}
