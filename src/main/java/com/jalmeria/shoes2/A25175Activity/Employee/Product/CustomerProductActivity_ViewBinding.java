/*
 * Wires a CustomerProductActivity to its layout. The constructor looks up each required view by
 * resource id, stores typed references in the activity's fields, and attaches debounced click
 * listeners that forward taps to the activity's handler methods. Each view that gets a listener is
 * also kept in a field here, so unbind can detach the listener later. unbind may run only once
 * after construction: it clears the activity's view fields and every listener, and a second call
 * throws.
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

/**
 * Implements Unbinder so the owner can release all view references and listeners when the screen
 * is torn down.
 */
public class CustomerProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, so it also records whether the
   * bindings are still live.
   */
  private CustomerProductActivity target;

  /**
   * Each of these eleven fields holds a view with a click listener, kept only so unbind can remove
   * that listener. Four of them (change type, search, all, ic_down) have no matching field in the
   * activity.
   */
  private View viewSort;

  private View viewSearchType;

  private View viewAddOrder;

  private View viewClose;

  private View viewType;

  private View viewMall;

  private View viewPrint;

  private View viewChangeType;

  private View viewSearch;

  private View viewAll;

  private View viewIcDown;

  @UiThread
  public CustomerProductActivity_ViewBinding(CustomerProductActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerProductActivity_ViewBinding(final CustomerProductActivity target, View source) {
    this.target = target;

    View view;
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.id_7f0903e8, "field 'rv_product_list'", RecyclerView.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.id_7f0901f6, "field 'rv_fast_text_list'", RecyclerView.class);
    // Views that also get a handler are looked up in two steps. findRequiredView fetches the raw
    // view, castView checks its type for the activity field, and the same View object is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_year, "field 'tv_sort'", TextView.class);
    viewSort = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls choose_sort
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose_sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090479, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.id_7f090479, "field 'tv_search_type'", TextView.class);
    viewSearchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.id_7f0901da, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_7f090068, "field 'tv_addOrder' and method 'addOrder'");
    target.tv_addOrder = Utils.castView(view, R.id.id_7f090068, "field 'tv_addOrder'", TextView.class);
    viewAddOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903ff, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.tv_code_none, "field 'ck_common'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.id_7f090115, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.id_7f090115, "field 'iv_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.id_7f0902a2, "field 'lv1'", LinearLayout.class);
    target.lv_down = Utils.findRequiredViewAsType(source, R.id.id_7f0902d7, "field 'lv_down'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_7f090631, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.id_7f090631, "field 'tv_type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090336, "field 'tv_mall' and method 'mall'");
    target.tv_mall = Utils.castView(view, R.id.id_7f090336, "field 'tv_mall'", TextView.class);
    viewMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mall();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_7f0903de, "field 'tv_print' and method 'print'");
    target.tv_print = Utils.castView(view, R.id.id_7f0903de, "field 'tv_print'", TextView.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.print();
      }
    });
    // This view is bound only for its click handler. The activity gets no reference to it, so
    // viewChangeType is the only handle on it.
    view = Utils.findRequiredView(source, R.id.id_7f09026c, "method 'change_type'");
    viewChangeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090073, "method 'all'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090227, "method 'ic_down'");
    viewIcDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ic_down();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation so that the activity fields and
   * listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerProductActivity target = this.target;
    // A second call finds target already null and fails here with IllegalStateException, instead
    // of going on to dereference view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call even though the
    // steps below still use the local copy.
    this.target = null;

    // Nulling the activity's view fields leaves the activity holding no references to its old view
    // hierarchy.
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

    // Each anonymous listener captures the final target. Removing the listener breaks that
    // reference, so views that outlive the screen do not keep the activity reachable; nulling the
    // field then drops this object's hold on the view.
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewSearchType.setOnClickListener(null);
    viewSearchType = null;
    viewAddOrder.setOnClickListener(null);
    viewAddOrder = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewMall.setOnClickListener(null);
    viewMall = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewChangeType.setOnClickListener(null);
    viewChangeType = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewIcDown.setOnClickListener(null);
    viewIcDown = null;
  }
}
