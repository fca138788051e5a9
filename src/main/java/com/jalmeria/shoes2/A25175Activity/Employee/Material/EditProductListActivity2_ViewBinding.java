/*
 * Binds EditProductListActivity2's view fields to views in its layout and sends clicks on seven of
 * those views to handler methods on the activity. The one-argument constructor searches from the
 * window's decor view, so it only works after the activity's content view is set. The two-argument
 * form can search under any root view. Each clickable view is also held in a private field so that
 * unbind() can later detach its listener. unbind() may run once: it nulls the activity's fields,
 * removes every listener and throws IllegalStateException on a repeat call.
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

public class EditProductListActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings were already
   * released, which is what unbind() checks.
   */
  private EditProductListActivity2 target;

  /**
   * This field and the six below hold the clickable views only so unbind() can remove their
   * listeners after the activity's own references are cleared.
   */
  private View tvSortView;

  private View tvSearchTypeView;

  private View tvAddOrderView;

  private View ivCloseView;

  private View tvTypeView;

  private View tvMallView;

  private View searchView;

  @UiThread
  public EditProductListActivity2_ViewBinding(EditProductListActivity2 target) {
    // The decor view covers the whole window, so every id below is looked up there; if
    // setContentView has not run yet, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProductListActivity2_ViewBinding(final EditProductListActivity2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a RecyclerView, and
    // the quoted description is used in that error message.
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given a listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // fast double tap calls choose_sort only once.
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
    // The search view has no field on the activity, so it is found without a cast and kept only
    // here, both for its listener and for unbind().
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
    EditProductListActivity2 target = this.target;
    // The target is copied into a local before this.target is nulled, so the activity's fields can
    // still be cleared, and a second call fails at this check.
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

    // Clearing each listener drops the anonymous class, which holds the activity through its
    // captured target.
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
