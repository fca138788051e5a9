/*
 * Connects MaterialProductListActivity's fields to views under a root view and routes clicks on
 * seven views to its handlers through debounced listeners. Each clickable view is fetched once,
 * assigned to the activity field when it has one, and kept privately so unbind can remove its
 * listener. Required lookups throw when an id is missing or the view's class does not match the
 * field. unbind nulls every field and listener and throws if called again.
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

public class MaterialProductListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call, which uses this to refuse a
   * repeat.
   */
  private MaterialProductListActivity activity;

  /**
   * These seven references exist only for listener removal in unbind. Plain field bindings such as
   * ck_common and refreshLayout are not kept.
   */
  private View sortView;

  private View searchTypeView;

  private View addOrderView;

  private View closeView;

  private View typeView;

  private View mallView;

  private View searchView;

  @UiThread
  public MaterialProductListActivity_ViewBinding(MaterialProductListActivity activity) {
    // Uses the decor view as the root, so binding before the content view is set makes the
    // required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MaterialProductListActivity_ViewBinding(final MaterialProductListActivity activity, View source) {
    this.activity = activity;

    activity.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    // The click handler here is choose_sort, not sort, so a renamed activity method must be
    // matched here by hand.
    View sortView = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    activity.tv_sort = Utils.castView(sortView, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    this.sortView = sortView;
    sortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.choose_sort();
      }
    });
    View searchTypeView = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    activity.tv_search_type = Utils.castView(searchTypeView, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    this.searchTypeView = searchTypeView;
    searchTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.search_type();
      }
    });
    // et_search is cast to a plain EditText. A layout that supplies a class outside EditText's
    // hierarchy makes castView throw.
    activity.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The field tv_addOrder is bound to the id addOrder rather than an id of the same name. The
    // description string names the field so that an error points at it.
    View addOrderView = Utils.findRequiredView(source, R.id.addOrder, "field 'tv_addOrder' and method 'addOrder'");
    activity.tv_addOrder = Utils.castView(addOrderView, R.id.addOrder, "field 'tv_addOrder'", TextView.class);
    this.addOrderView = addOrderView;
    addOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addOrder();
      }
    });
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ck_common is only bound as a field. Its check state is read or wired by the activity itself,
    // since no listener is attached here.
    activity.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    View closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    activity.iv_close = Utils.castView(closeView, R.id.iv_close, "field 'iv_close'", ImageView.class);
    this.closeView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.close();
      }
    });
    View typeView = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    activity.tv_type = Utils.castView(typeView, R.id.tv_type, "field 'tv_type'", TextView.class);
    this.typeView = typeView;
    typeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.type();
      }
    });
    View mallView = Utils.findRequiredView(source, R.id.tv_mall, "field 'tv_mall' and method 'mall'");
    activity.tv_mall = Utils.castView(mallView, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    this.mallView = mallView;
    mallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.mall();
      }
    });
    activity.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    View view;
    // searchButton has no field, only a click handler, so it is fetched with findRequiredView and
    // no cast.
    view = Utils.findRequiredView(source, R.id.searchButton, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the activity to a local before nulling the member lets the rest of unbind finish
    // while this binding already counts as cleared.
    MaterialProductListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Field clears cover every field the constructor assigned. A new binding must be added both
    // here and above, or the activity keeps a stale view.
    activity.rv_product_list = null;
    activity.tv_sort = null;
    activity.tv_search_type = null;
    activity.et_search = null;
    activity.tv_addOrder = null;
    activity.refreshLayout = null;
    activity.ck_common = null;
    activity.iv_close = null;
    activity.tv_type = null;
    activity.tv_mall = null;
    activity.tv_empty = null;

    // Listeners go before the references, because each anonymous listener holds the activity and
    // would keep it alive through the view.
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
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
