/*
 * Binds EditProductListActivity's view fields to views in its layout and routes clicks on seven of
 * those views to the activity's handler methods. The one-argument constructor looks views up from
 * the window's decor view, so it can only run after setContentView. The two-argument form accepts
 * any root view to search. Every clickable view is also stored in a private field so that unbind()
 * can detach its listener. unbind() is single-use: it nulls the activity's fields and removes all
 * listeners, and a second call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class EditProductListActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); a null value marks the bindings as already released and
   * makes a further unbind() throw.
   */
  private EditProductListActivity target;

  /**
   * This and the following six fields keep the clickable views so their listeners can be removed
   * after the activity's fields are nulled.
   */
  private View tvSortView;

  private View tvSearchTypeView;

  private View tvAddOrderView;

  private View ivCloseView;

  private View tvTypeView;

  private View tvMallView;

  private View searchView;

  @UiThread
  public EditProductListActivity_ViewBinding(EditProductListActivity target) {
    // Every id is searched under the decor view, so the content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProductListActivity_ViewBinding(final EditProductListActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is absent or the view is not a RecyclerView, and the quoted text names
    // the field in the message.
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    // Views that serve as both a field and a click target are looked up once, cast for the field,
    // then given the listener, so the same instance is used for both.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    // Debouncing means clicks that arrive while one is still pending are dropped, so a quick
    // double tap runs choose_sort once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    tvSearchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_type();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addOrder, "field 'tv_addOrder' and method 'addOrder'");
    target.tv_addOrder = Utils.castView(view, R.id.tv_addOrder, "field 'tv_addOrder'", TextView.class);
    tvAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tv_mall' and method 'mall'");
    target.tv_mall = Utils.castView(view, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    tvMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mall();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // Only a click handler is bound for search, with no activity field, so no cast is needed and
    // the view is kept solely in searchView.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProductListActivity target = this.target;
    // The local copy lets the activity's fields be nulled after this.target is cleared, and the
    // null check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_product_list = null;
    target.tv_sort = null;
    target.tv_search_type = null;
    target.et_search = null;
    target.tv_addOrder = null;
    target.refreshLayout = null;
    target.ck_common = null;
    target.iv_close = null;
    target.tv_type = null;
    target.tv_mall = null;
    target.tv_empty = null;

    // Removing each listener releases the anonymous classes that capture the activity as target.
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
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
