/*
 * Binds an account-list fragment to its layout in the same way: required views go into the
 * fragment's fields, and six clickable views get debounced listeners that call date, sort, order,
 * tv_search, close and search. The clickable views are also kept here so that `unbind` can detach
 * their listeners, clear the fragment's fields, and reject a second call.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

import android.view.View;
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

public class AccountOfOtherFeeFragment_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`, and a second call checks for exactly that.
   */
  private AccountOfOtherFeeFragment target;

  /**
   * These are held only for removing the listeners in `unbind`.
   */
  private View closeView;

  private View dateView;

  private View sortView;

  private View orderView;

  private View searchTextView;

  private View searchView;

  @UiThread
  public AccountOfOtherFeeFragment_ViewBinding(final AccountOfOtherFeeFragment target, View source) {
    this.target = target;

    // Each of these lookups throws if the id is missing or has a different view type, so the
    // layout must provide all three.
    target.rv_accountList = Utils.findRequiredViewAsType(source, R.id.rv_accountList, "field 'rv_accountList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    View view;
    // The same view object becomes the `tv_date` field and receives the listener that forwards to
    // `date()`.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    // Rapid repeat taps are dropped by the debouncing listener, so `date()` does not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order();
      }
    });
    // The field and the handler it triggers share the name `tv_search`.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'tv_search'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // `llSearch` only triggers `search()` and is not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared up front so that any later call to `unbind` fails fast with the
    // exception.
    AccountOfOtherFeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_accountList = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_date = null;
    target.tv_sort = null;
    target.iv_order = null;
    target.tv_search = null;
    target.iv_close = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // captured `target`.
    dateView.setOnClickListener(null);
    dateView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
