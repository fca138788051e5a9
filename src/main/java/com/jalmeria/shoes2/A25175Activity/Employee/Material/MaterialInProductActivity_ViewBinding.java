/*
 * Looks up the views of a MaterialInProductActivity layout by resource id, stores them in the
 * activity's fields and sends clicks on seven of them to activity methods. The constructor does
 * every lookup and attaches every listener at once, so the activity's layout must already be set.
 * Any absent id, or a view of the wrong class, makes construction throw with the quoted field or
 * method text in the message. The binding keeps the activity and each clickable view so that
 * unbind can later null the fields and detach the listeners, after which the binding is spent.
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

public class MaterialInProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mean the bindings are already
   * cleared.
   */
  private MaterialInProductActivity activity;

  /**
   * Kept so unbind can remove the click listener; the same view is also held in the activity's
   * tv_sort field.
   */
  private View sortView;

  private View searchTypeView;

  private View addOrderView;

  private View closeView;

  private View typeView;

  private View mallView;

  /**
   * The search view has no activity field, so this reference is the only way unbind can detach its
   * listener.
   */
  private View searchView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public MaterialInProductActivity_ViewBinding(MaterialInProductActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MaterialInProductActivity_ViewBinding(final MaterialInProductActivity activity,
      View source) {
    this.activity = activity;

    // Reused for every view that needs both a field and a listener, so each is looked up once and
    // the same object is cast, stored and given a handler.
    View view;
    activity.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent, so a clickable field is never left null.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'choose_sort'");
    // castView checks the found view against TextView and throws at bind time if the class
    // differs, instead of failing later where the field is used.
    activity.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap calls choose_sort once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.choose_sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    activity.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.search_type();
      }
    });
    // Views with no click method use the one-step lookup-and-cast helper and need no saved
    // reference.
    activity.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addOrder, "field 'tv_addOrder' and method 'addOrder'");
    activity.tv_addOrder = Utils.castView(view, R.id.tv_addOrder, "field 'tv_addOrder'", TextView.class);
    addOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addOrder();
      }
    });
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.ck_common = Utils.findRequiredViewAsType(source, R.id.ck_common, "field 'ck_common'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    activity.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    activity.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tv_mall' and method 'mall'");
    activity.tv_mall = Utils.castView(view, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    mallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.mall();
      }
    });
    activity.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // Only a click handler is bound here, which is why the description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.search();
      }
    });
  }

  /**
   * Subclasses that override this must call super, since only this method clears these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialInProductActivity activity = this.activity;
    // A second call finds the activity already null and throws, so each binding can be unbound
    // only once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the null check above catches any repeat call.
    this.activity = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // lives on; code that reads these fields after unbind gets null.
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

    // Removing the listener drops the view's path back to the activity through the anonymous
    // listener.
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
