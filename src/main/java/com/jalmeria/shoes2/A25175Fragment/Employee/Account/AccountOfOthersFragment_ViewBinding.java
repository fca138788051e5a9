/*
 * Wires the views of an AccountOfOthersFragment layout into the fragment's fields and routes
 * clicks on three of them to the fragment's sort, date and order methods. The constructor looks up
 * each view under source, casts it to the field's type and, for clickable views, keeps the view in
 * a field of its own so unbind can later detach the listener. unbind may run only once after
 * construction; it clears every field it set and every listener it added, so the fragment stops
 * holding views once its layout is gone.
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

public class AccountOfOthersFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private AccountOfOthersFragment target;

  private View view2131297179;

  private View view2131296513;

  private View view2131296720;

  @UiThread
  public AccountOfOthersFragment_ViewBinding(final AccountOfOthersFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_accountList, "field 'rv_accountList'");
    target.rv_accountList = Utils.castView(view, R.id.rv_accountList, "field 'rv_accountList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    // Kept so unbind can remove this listener; the date and order views below follow the same
    // pattern.
    view2131297179 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls sort only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountOfOthersFragment target = this.target;
    // A second call throws here instead of touching the click views that the first call already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_accountList = null;
    target.tv_sort = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_date = null;
    target.iv_order = null;

    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
