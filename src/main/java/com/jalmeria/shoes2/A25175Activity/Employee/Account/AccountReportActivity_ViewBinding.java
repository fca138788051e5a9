/*
 * Connects an AccountReportActivity's view fields to views in its layout and routes clicks from
 * six views to its handler methods. Each required id is looked up through ButterKnife's Utils, and
 * each listener is a debouncing listener that suppresses rapid repeated clicks. The one-argument
 * constructor binds against the window's decor view. Every view that gets a listener is also kept
 * in a field here so that unbind can detach it, and unbind may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.view.View;
import android.widget.CheckBox;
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

public class AccountReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * cleared.
   */
  private AccountReportActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the five View
   * fields below.
   */
  private View dateView;

  private View searchView;

  private View closeView;

  private View typeView;

  private View searchButton;

  private View printButton;

  @UiThread
  public AccountReportActivity_ViewBinding(AccountReportActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountReportActivity_ViewBinding(final AccountReportActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_acr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_reportList = Utils.findRequiredViewAsType(source, R.id.rv_acr, "field 'rv_reportList'", RecyclerView.class);
    // tv_acr_date is both a field and a click target, so it is found once and then cast to
    // TextView rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_acr_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_acr_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acr_search, "field 'tv_search' and method 'tv_search'");
    target.tv_search = Utils.castView(view, R.id.tv_acr_search, "field 'tv_search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acr_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_acr_type, "field 'tv_type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_acr_empty, "field 'tv_empty'", TextView.class);
    target.ck_showown = Utils.findRequiredViewAsType(source, R.id.ck_acr_own, "field 'ck_showown'", CheckBox.class);
    // tv_base_more and tv_acr_print are click-only: no activity field is assigned, only the
    // listener and the local reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_base_more, "method 'search'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acr_print, "method 'print'");
    printButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountReportActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_reportList = null;
    target.tv_date = null;
    target.tv_search = null;
    target.iv_close = null;
    target.tv_type = null;
    target.tv_empty = null;
    target.ck_showown = null;

    // Listeners are detached so the views stop holding the anonymous listeners, and through them
    // the activity, after unbind.
    dateView.setOnClickListener(null);
    dateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    printButton.setOnClickListener(null);
    printButton = null;
  }
}
