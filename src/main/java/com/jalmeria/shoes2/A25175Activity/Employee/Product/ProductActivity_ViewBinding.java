/*
 * Connects a ProductActivity screen to its layout by looking up views by id, storing them into the
 * activity's fields and forwarding taps on the clickable ones to the activity's methods. All
 * binding happens in the constructor on the UI thread; unbind later nulls the fields and removes
 * the listeners. Required lookups mean a layout missing an id, or holding a different view class,
 * throws during construction. The binding owns references to the clickable views for unbind, and
 * its target field marks whether it is still bound.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It becomes null after unbind and is checked there to reject a repeat call.
   */
  private ProductActivity target;

  /**
   * Held so unbind can clear each click listener. The last four are not stored anywhere on the
   * activity.
   */
  private View tvSortView;
  private View tvSearchTypeView;
  private View tvAddOrderView;
  private View ivCloseView;
  private View tvTypeView;
  private View tvMallView;
  private View changeTypeView;
  private View searchView;
  private View allView;
  private View icDownView;

  /**
   * Searches the entire window through the decor view. This requires the activity's layout to be
   * inflated first.
   */
  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field lookup fails fast. A missing id throws IllegalStateException quoting the field or
   * method, and a class mismatch fails in castView.
   */
  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    // Holds each clickable view long enough to cast it into the activity field and record it for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    // The debounced listener lets one click through and ignores the others until the main thread
    // has handled it, so choose_sort is not run twice for one double tap.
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
    // Typed lookups for the refresh container and checkbox; no clicks are wired to them.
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
    // The two linear layouts are field-only bindings.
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
    // rv_bottom is filled from the bottom id, not an id matching its name, and is expected to be a
    // RelativeLayout. Renaming either the field or the id must keep this pairing.
    target.rv_bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'rv_bottom'", RelativeLayout.class);
    // Bound only for its click, which calls change_type. No activity field gets this view, and the
    // next three bindings follow the same pattern.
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

  /**
   * A subclass overriding unbind must call through, or the fields and listeners below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // Throws on a second unbind, because target was nulled during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen view fields set in the constructor, including rv_bottom.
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
    target.rv_bottom = null;

    // Dropping each listener breaks the link from view to activity that the anonymous handler
    // holds.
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
