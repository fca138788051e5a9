/*
 * Connects StockTransferActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields and attaches debounced click listeners that call the
 * activity's handler methods; unbind reverses this. If a view id is missing from the layout, the
 * lookup fails during construction and uses the description string to name the field or method.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class StockTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StockTransferActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach those listeners.
   */
  private View viewWnameOut;

  private View viewWarehouseIn;

  private View viewProduct;

  private View viewScan;

  private View viewSave;

  @UiThread
  public StockTransferActivity_ViewBinding(StockTransferActivity target) {
    // Uses the window's decor view as the root to search, so the bindings cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockTransferActivity_ViewBinding(final StockTransferActivity target, View source) {
    this.target = target;

    View view;
    target.tv_wname_in = Utils.findRequiredViewAsType(source, R.id.tv_wname_in, "field 'tv_wname_in'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_wname_out, "field 'tv_wname_out' and method 'tv_wname_out'");
    target.tv_wname_out = Utils.castView(view, R.id.tv_wname_out, "field 'tv_wname_out'", TextView.class);
    viewWnameOut = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_wname_out();
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'lv1'", RelativeLayout.class);
    // No field is bound for this id; only its click handler is attached.
    view = Utils.findRequiredView(source, R.id.lv_warehouse_in, "method 'lv_warehouse_in'");
    viewWarehouseIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_warehouse_in();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "method 'lv_product'");
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_product();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'lv_scan'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so calling unbind again throws instead of repeating the work.
    this.target = null;

    target.tv_wname_in = null;
    target.tv_wname_out = null;
    target.tv_price = null;
    target.tv_num = null;
    target.rv_product_list = null;
    target.lv1 = null;

    // Removing the listeners means the views no longer refer to the activity through them.
    viewWnameOut.setOnClickListener(null);
    viewWnameOut = null;
    viewWarehouseIn.setOnClickListener(null);
    viewWarehouseIn = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
