/*
 * Takes the views of a StockInProductActivity from a root view, namely two RecyclerViews, an
 * EditText, a SmartRefreshLayout, a CheckBox, two LinearLayouts, an ImageView and several
 * TextViews, and writes them into the activity's fields. Ten click targets are wired to
 * choose_sort, search_type, addOrder, close, type, mall, change_type, search, all and ic_down, and
 * each is kept in a field here. unbind reverses both steps: it nulls the activity's fields, then
 * removes the ten listeners, and it may be called once.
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

public class StockInProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind so a second call is refused.
   */
  private StockInProductActivity target;

  /**
   * One field per clicked view, held only so unbind can remove its listener; the last four have no
   * activity field and are reachable only here.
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

  @UiThread
  public StockInProductActivity_ViewBinding(StockInProductActivity target) {
    // The decor view is the search root, so the layout must be set before this runs or required
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockInProductActivity_ViewBinding(final StockInProductActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException with the quoted description when the id
    // is not under source or the view is of another class.
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    // The same view object becomes tv_sort, tvSortView and the choose_sort click source, so only
    // one lookup is made for all three.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    // ButterKnife's debouncing listener ignores clicks until it is re-enabled on the main thread,
    // so a double tap calls choose_sort once.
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
    // et_search only gets a field; the search method is bound to a separate view further down.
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
    // iv_close is cast to ImageView, unlike the TextView click targets around it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // If any lookup throws, the fields set above it stay filled on the activity and the binding is
    // never returned.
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
    // From here on the views are bound by method only, with ids R.id.id_7f0901d3,
    // R.id.id_7f090360, R.id.id_7f09006e and R.id.id_7f090199; the activity never receives a
    // reference to them.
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
    StockInProductActivity target = this.target;
    // A second unbind finds target null and throws rather than resetting fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity without these views; its code must not read them
    // after unbind.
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

    // Listener removal follows the field resets; each anonymous listener holds the activity, so a
    // view that outlives the binding would otherwise still call into it.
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
