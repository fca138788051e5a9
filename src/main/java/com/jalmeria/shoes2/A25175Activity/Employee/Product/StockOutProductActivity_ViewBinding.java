/*
 * Connects the views of a StockOutProductActivity layout to that activity's fields and sends
 * clicks on ten views to its handler methods, using ButterKnife's Utils lookups. Construction must
 * happen after the layout exists under the source view, because each required lookup throws when
 * its id is missing or, for typed fields, when the view has another class. The ten clickable views
 * are also held in this object's own fields so that unbind can later detach their listeners.
 * unbind is a one-shot teardown that clears the activity's view fields and those listeners; a
 * second call throws.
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

public class StockOutProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private StockOutProductActivity target;

  /**
   * Views that carry click listeners, held only so unbind can remove them; changeTypeView,
   * searchView, allView and icDownView have no matching field on the activity.
   */
  private View sortView;
  private View searchTypeView;
  private View addOrderView;
  private View closeView;
  private View typeView;
  private View mallView;
  private View changeTypeView;
  private View searchView;
  private View allView;
  private View icDownView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every lookup below fails.
   */
  @UiThread
  public StockOutProductActivity_ViewBinding(StockOutProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockOutProductActivity_ViewBinding(final StockOutProductActivity target, View source) {
    this.target = target;

    // Reused holder for views that need both a field and a listener: found once without a type,
    // cast for the field, stored for unbind, then given its listener.
    View view;
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // delivered, so a fast double tap reaches choose_sort once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_type();
      }
    });
    // Field-only bindings such as et_search get no listener, so unbind only nulls them.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addOrder, "field 'tv_addOrder' and method 'addOrder'");
    target.tv_addOrder = Utils.castView(view, R.id.tv_addOrder, "field 'tv_addOrder'", TextView.class);
    addOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrder();
      }
    });
    // refreshLayout is typed as SmartRefreshLayout, so the cast fails at construction if the
    // layout uses another class for this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    target.lv_down = Utils.findRequiredViewAsType(source, R.id.lv_down, "field 'lv_down'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tv_mall' and method 'mall'");
    target.tv_mall = Utils.castView(view, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    mallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mall();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // This view and the next three are found only to attach handlers; the description string names
    // just the method, which is what a missing-view error will report.
    view = Utils.findRequiredView(source, R.id.id_7f0901d3, "method 'change_type'");
    changeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090360, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f09006e, "method 'all'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090199, "method 'ic_down'");
    icDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ic_down();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockOutProductActivity target = this.target;
    // Fails fast on a second call instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so even if a later step throws, the binding counts as
    // released.
    this.target = null;

    // Drops the activity's references to the layout's views so handlers running after teardown see
    // null rather than detached views.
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

    // Each anonymous listener holds the activity, so removing it stops these views from keeping
    // the activity reachable; the view field is nulled right after.
    sortView.setOnClickListener(null);
    sortView = null;
    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    addOrderView.setOnClickListener(null);
    addOrderView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    mallView.setOnClickListener(null);
    mallView = null;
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
