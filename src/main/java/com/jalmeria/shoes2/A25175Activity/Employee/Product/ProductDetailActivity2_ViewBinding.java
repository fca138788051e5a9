/*
 * Finds the product detail views of a ProductDetailActivity2 under a root view, stores them in the
 * activity's fields, and routes clicks on four views to its showMall, print, print2 and addMall
 * methods. Each clicked view is also kept in a field of this binding, so that unbind can null the
 * activity's view fields and detach every listener it set. Both constructors must run on the UI
 * thread after the layout exists, and unbind may be called once per binding.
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

public class ProductDetailActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a repeated unbind is caught.
   */
  private ProductDetailActivity2 target;

  /**
   * Kept only for unbind: the anonymous listeners capture the activity, so they must be removed
   * from these views.
   */
  private View tvMallView;

  private View addMallView;

  private View tvPrintView;

  private View tvPrint2View;

  @UiThread
  public ProductDetailActivity2_ViewBinding(ProductDetailActivity2 target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity2_ViewBinding(final ProductDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes ButterKnife throw IllegalStateException,
    // quoting the field text passed here.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // tv_name is looked up by R.id.id_7f090468 and tv_normal below by R.id.normal, so these fields
    // do not share their ids' names.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.id_7f090468, "field 'tv_name'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'tv_normal'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_categorys = Utils.findRequiredViewAsType(source, R.id.tv_categorys, "field 'tv_categorys'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_code_none = Utils.findRequiredViewAsType(source, R.id.tv_code_none, "field 'tv_code_none'", TextView.class);
    // One lookup serves both the tv_mall field and its click handler; the description names both
    // so a failure reports each use.
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tv_mall' and method 'showMall'");
    target.tv_mall = Utils.castView(view, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    tvMallView = view;
    // The debouncing listener ignores further clicks until ButterKnife re-enables it on the main
    // thread, so a quick double tap calls showMall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMall();
      }
    });
    target.rv_stock_list = Utils.findRequiredViewAsType(source, R.id.rv_stock_list, "field 'rv_stock_list'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'print'");
    target.tv_print = Utils.castView(view, R.id.tv_print, "field 'tv_print'", TextView.class);
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.print();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print2, "field 'tv_print2' and method 'print2'");
    target.tv_print2 = Utils.castView(view, R.id.tv_print2, "field 'tv_print2'", TextView.class);
    tvPrint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.print2();
      }
    });
    target.ck_confirm = Utils.findRequiredViewAsType(source, R.id.ck_confirm, "field 'ck_confirm'", CheckBox.class);
    // This view has no activity field; addMallView is its only reference, used to remove the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.id_7f090207, "method 'addMall'");
    addMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity2 target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // twice.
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
    target.line = null;
    target.tv_price = null;
    target.tv_year = null;
    target.tv_number = null;
    target.tv_categorys = null;
    target.iv_code = null;
    target.tv_code_none = null;
    target.tv_mall = null;
    target.rv_stock_list = null;
    target.tv = null;
    target.tv_print = null;
    target.tv_print2 = null;
    target.ck_confirm = null;

    // Removing each listener before dropping the reference stops a view that outlives the binding
    // from calling back into the activity.
    tvMallView.setOnClickListener(null);
    tvMallView = null;
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
    tvPrint2View.setOnClickListener(null);
    tvPrint2View = null;
    addMallView.setOnClickListener(null);
    addMallView = null;
  }
}
