/*
 * Finds the views of a ProductActivity2 screen by resource id, stores them into the activity's
 * fields and routes their clicks to the activity's handler methods, then undoes all of that in
 * unbind. The constructor does every lookup in one pass on the UI thread. A missing id or a view
 * of the wrong class throws at once, so the layout and the activity's fields must stay in step.
 * The binding keeps its own reference to each clickable view so unbind can detach the listeners,
 * and the target field also serves as the bound-or-unbound flag.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductActivity2_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and nulled in unbind, which treats the null
   * as meaning the bindings are already cleared.
   */
  private ProductActivity2 target;

  /**
   * Clickable views held only so unbind can remove their listeners. The last four have no matching
   * activity field and are reachable only through this binding.
   */
  private View tvSortView;
  private View tvSearchTypeView;
  private View tvAddOrderView;
  private View ivCloseView;
  private View tvTypeView;
  private View tvMallView;
  private View tvPrintView;
  private View changeTypeView;
  private View searchView;
  private View allView;
  private View icDownView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. The
   * activity's content must already be set, or the required lookups throw.
   */
  @UiThread
  public ProductActivity2_ViewBinding(ProductActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds to views under source. Each required lookup throws IllegalStateException naming the
   * field or method when the id is absent, and castView throws when the view is not the expected
   * class, so a layout mismatch fails here rather than as a later null.
   */
  @UiThread
  public ProductActivity2_ViewBinding(final ProductActivity2 target, View source) {
    this.target = target;

    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    // Reused for each clickable view. It is fetched untyped first so it can be both cast into the
    // activity field and kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so choose_sort runs once per burst of taps. Its enabled state is shared by all such
    // listeners, so a tap on another bound view in the same instant is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose_sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    tvSearchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addOrder, "field 'tv_addOrder' and method 'addOrder'");
    target.tv_addOrder = Utils.castView(view, R.id.tv_addOrder, "field 'tv_addOrder'", TextView.class);
    tvAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // These two layouts are fields only; no click handler is attached to them.
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    target.lv_down = Utils.findRequiredViewAsType(source, R.id.lv_down, "field 'lv_down'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tv_mall' and method 'mall'");
    target.tv_mall = Utils.castView(view, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    tvMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mall();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // Another clickable view whose handler is print. It is also cleared in unbind like the others.
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'print'");
    target.tv_print = Utils.castView(view, R.id.tv_print, "field 'tv_print'", TextView.class);
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.print();
      }
    });
    // Bound only for its click. No activity field receives this view, so calling change_type is
    // its only effect, and the ids below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.id_7f0901d3, "method 'change_type'");
    changeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090360, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f09006e, "method 'all'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090199, "method 'ic_down'");
    icDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ic_down();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity2 target = this.target;
    // A second unbind throws instead of running again, because target is nulled before any
    // clearing starts.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, so the activity holds no views after unbind.
    target.rv_product_list = null;
    target.rv_fast_text_list = null;
    target.tv_sort = null;
    target.tv_search_type = null;
    target.et_search = null;
    target.tv_addOrder = null;
    target.refreshLayout = null;
    target.ck_common = null;
    target.iv_close = null;
    target.lv1 = null;
    target.lv_down = null;
    target.tv_type = null;
    target.tv_mall = null;
    target.tv_empty = null;
    target.tv_print = null;

    // Removing each listener releases the anonymous listener, which captures the activity, from
    // the view. The held views are still non-null here because only this method clears them.
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvSearchTypeView.setOnClickListener(null);
    tvSearchTypeView = null;
    tvAddOrderView.setOnClickListener(null);
    tvAddOrderView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvMallView.setOnClickListener(null);
    tvMallView = null;
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
    changeTypeView.setOnClickListener(null);
    changeTypeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    allView.setOnClickListener(null);
    allView = null;
    icDownView.setOnClickListener(null);
    icDownView = null;
  }
}
