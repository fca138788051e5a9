/*
 * Connects a StockTransferProductDetailActivity's detail views (scroll view, banner, text and
 * image views, stock list, checkbox) to its fields and sends clicks on two views to showMall and
 * addMall. It follows the stock-out detail binding, except that the view with id tv goes into a
 * field named stockTitle. ButterKnife's Utils lookups throw during construction on a missing id or
 * wrong view class. unbind runs once: it nulls each activity field and detaches both listeners.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.ObservableScrollView;
import com.youth.banner.Banner;

public class StockTransferProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, and a second unbind checks that null.
   */
  private StockTransferProductDetailActivity target;

  /**
   * Held only so unbind can remove their click listeners; addMallView has no activity field.
   */
  private View mallView;
  private View addMallView;

  @UiThread
  public StockTransferProductDetailActivity_ViewBinding(StockTransferProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockTransferProductDetailActivity_ViewBinding(final StockTransferProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // scrollview and banner are checked against library classes, so the layout must use those
    // types (or subclasses) for these ids.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // tv_name is found by R.id.id_7f090468 rather than an id that matches its field name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.id_7f090468, "field 'tv_name'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // tv_normal comes from R.id.normal; both names must stay in step.
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'tv_normal'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_categorys = Utils.findRequiredViewAsType(source, R.id.tv_categorys, "field 'tv_categorys'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_code_none = Utils.findRequiredViewAsType(source, R.id.tv_code_none, "field 'tv_code_none'", TextView.class);
    // tv_mall is both a field and a click source: found untyped, cast for the field, kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tv_mall' and method 'showMall'");
    target.tv_mall = Utils.castView(view, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    mallView = view;
    // The debouncing listener ignores a click that arrives while another is still being handled,
    // so one rapid double tap calls showMall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMall();
      }
    });
    target.rv_stock_list = Utils.findRequiredViewAsType(source, R.id.rv_stock_list, "field 'rv_stock_list'", RecyclerView.class);
    // The view with id tv is stored in stockTitle, not in a field named tv.
    target.stockTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'stockTitle'", TextView.class);
    target.ck_confirm = Utils.findRequiredViewAsType(source, R.id.ck_confirm, "field 'ck_confirm'", CheckBox.class);
    // Handler-only binding: no activity field, just a listener that calls addMall.
    view = Utils.findRequiredView(source, R.id.id_7f090207, "method 'addMall'");
    addMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTransferProductDetailActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.bar = null;
    target.banner = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_name2 = null;
    target.tv_spec = null;
    target.tv_unit = null;
    target.tv_normal = null;
    target.tv_price = null;
    target.tv_year = null;
    target.tv_number = null;
    target.tv_categorys = null;
    target.iv_code = null;
    target.tv_code_none = null;
    target.tv_mall = null;
    target.rv_stock_list = null;
    target.stockTitle = null;
    target.ck_confirm = null;

    // Both listeners capture the activity, so detaching them stops these views from keeping it
    // reachable.
    mallView.setOnClickListener(null);
    mallView = null;
    addMallView.setOnClickListener(null);
    addMallView = null;
  }
}
