/*
 * Binds CustomerDetailActivity's views and click handlers using ButterKnife's generated-binding
 * pattern. The constructor looks up each required view from the source root, assigns it to the
 * activity field, and sets debounced click listeners on tv_abandon, tv_open, tv_account, tv_delete
 * and tv_edit that call the matching activity methods. The clickable views are kept in fields so
 * that unbind can later detach their listeners and null out the activity's view fields.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. tv_account, tv_delete
   * and tv_edit have no matching activity field.
   */
  private View viewAbandon;

  private View viewEdit;

  private View viewDelete;

  private View viewAccount;

  private View viewOpen;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // With only the activity given, the window's decor view is used as the root for every view
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout, so binding fails at once
    // instead of leaving a null field.
    target.rv_contactList = Utils.findRequiredViewAsType(source, R.id.rv_contactList, "field 'rv_contactList'", RecyclerView.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_cinfo = Utils.findRequiredViewAsType(source, R.id.tv_cinfo, "field 'tv_cinfo'", TextView.class);
    target.tv_bill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tv_bill'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.lv_remark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lv_remark'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // This view is both stored in a field and wired to a click method, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_abandon, "field 'tv_abandon' and method 'abandon'");
    target.tv_abandon = Utils.castView(view, R.id.tv_abandon, "field 'tv_abandon'", TextView.class);
    viewAbandon = view;
    // ButterKnife's debouncing listener drops clicks that come too quickly after an earlier one,
    // which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abandon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'open'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'account'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.account();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'edit'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing; clearing target first marks
    // the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_contactList = null;
    target.tv_cname = null;
    target.tv_cinfo = null;
    target.tv_bill = null;
    target.tv_category = null;
    target.tv_rank = null;
    target.lv_remark = null;
    target.tv_remark = null;
    target.tv_abandon = null;
    target.tv_open = null;

    // Removing the listeners stops their anonymous classes from keeping the cleared activity
    // reachable through the views.
    viewAbandon.setOnClickListener(null);
    viewAbandon = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
