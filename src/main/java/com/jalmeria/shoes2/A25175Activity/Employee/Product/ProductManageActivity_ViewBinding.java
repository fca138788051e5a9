/*
 * Wires a ProductManageActivity to its layout. The constructor fills eleven view fields by id and
 * attaches debounced click listeners that forward to seven activity methods. Four of those
 * clickable views also fill fields, while search, all and ic_down are held only for their
 * listeners. unbind() first clears the activity's fields, then detaches every listener, and it
 * throws if called a second time.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ProductManageActivity_ViewBinding implements Unbinder {
  private ProductManageActivity target;

  /**
   * Each view* field keeps a clickable view apart from the activity's fields. This lets unbind()
   * reach the three views that have no field and still detach listeners after the fields are
   * nulled.
   */
  private View viewTvSort;

  private View viewIvClose;

  private View viewTvSearchType;

  private View viewSearch;

  private View viewTvType;

  private View viewAll;

  private View viewIcDown;

  @UiThread
  public ProductManageActivity_ViewBinding(ProductManageActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductManageActivity_ViewBinding(final ProductManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is not found or the view has a different type, such as a plain RecyclerView here.
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    // The local view is reused for every clickable lookup, so each result has to be copied into
    // its view* field before the next reuse, or unbind() could no longer reach it.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    viewTvSort = view;
    // DebouncingOnClickListener ignores a second tap that arrives before its reset is posted back
    // on the main thread, so a quick double tap calls choose_sort() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose_sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    viewTvSearchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // search has no field on the activity; viewSearch is its only reference, kept so the listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'all'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_down, "method 'ic_down'");
    viewIcDown = view;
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
    ProductManageActivity target = this.target;
    // Nulling target before any other work makes a repeated unbind() fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; any later use of them in the activity meets null.
    target.rv_product_list = null;
    target.rv_fast_text_list = null;
    target.tv_sort = null;
    target.tv_search_type = null;
    target.et_search = null;
    target.refreshLayout = null;
    target.ck_common = null;
    target.iv_close = null;
    target.lv1 = null;
    target.tv_type = null;
    target.tv_empty = null;

    // Listeners are removed through the view* copies because the matching activity fields are
    // already null, and removing them drops each listener's hold on the activity.
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewTvSearchType.setOnClickListener(null);
    viewTvSearchType = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewIcDown.setOnClickListener(null);
    viewIcDown = null;
  }
}
