/*
 * Binds the product detail views of a ProductDetailActivity3 from a root view into the activity's
 * fields and connects two click targets, tv_mall and the view with R.id.id_7f090207, to showMall
 * and addMall. The two clicked views stay in this binding until unbind nulls the activity's fields
 * and takes their listeners off. Construction belongs on the UI thread after the layout is
 * inflated, and unbind works once.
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

public class ProductDetailActivity3_ViewBinding implements Unbinder {
  private ProductDetailActivity3 target;

  /**
   * Held so unbind can clear this view's listener, which refers to the activity.
   */
  private View tvMallView;

  private View addMallView;

  @UiThread
  public ProductDetailActivity3_ViewBinding(ProductDetailActivity3 target) {
    // Uses the decor view as the root; if the activity has not set its layout yet, the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity3_ViewBinding(final ProductDetailActivity3 target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // The name field comes from R.id.id_7f090468 and tv_normal from R.id.normal, so searching the
    // layout for ids named after the fields misses them.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.id_7f090468, "field 'tv_name'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'tv_normal'", TextView.class);
    // line is fetched as a plain View, so only its presence is checked, not its class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_categorys = Utils.findRequiredViewAsType(source, R.id.tv_categorys, "field 'tv_categorys'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_code_none = Utils.findRequiredViewAsType(source, R.id.tv_code_none, "field 'tv_code_none'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tv_mall' and method 'showMall'");
    target.tv_mall = Utils.castView(view, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    tvMallView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops taps arriving before its
    // re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMall();
      }
    });
    target.rv_stock_list = Utils.findRequiredViewAsType(source, R.id.rv_stock_list, "field 'rv_stock_list'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // ck_confirm only gets a field; no listener is attached to it here.
    target.ck_confirm = Utils.findRequiredViewAsType(source, R.id.ck_confirm, "field 'ck_confirm'", CheckBox.class);
    // Bound for its click alone; addMallView is the only reference this code keeps to it.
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
    ProductDetailActivity3 target = this.target;
    // Guards against unbinding twice: the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the activity's view fields read null, so activity code must not use them
    // after unbind.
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
    target.ck_confirm = null;

    // Listeners are detached before the references go, since each anonymous listener holds the
    // activity.
    tvMallView.setOnClickListener(null);
    tvMallView = null;
    addMallView.setOnClickListener(null);
    addMallView = null;
  }
}
