/*
 * Fills the view fields of an ApproveDetailActivity from a root view and wires three of those
 * views to the activity's check, edit and delete methods through debounced click listeners. The
 * constructor must run after the activity's layout is in place, because each lookup is required
 * and fails if its id is absent or has the wrong type. unbind reverses the work: it nulls every
 * field it filled, detaches the three listeners and can run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ApproveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards, which is how a second unbind is
   * detected.
   */
  private ApproveDetailActivity target;

  /**
   * The click views are kept so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View checkView;

  private View deleteView;

  private View editView;

  @UiThread
  public ApproveDetailActivity_ViewBinding(ApproveDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveDetailActivity_ViewBinding(final ApproveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the stated class. The
    // quoted text names the field in that error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_matter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tv_matter'", TextView.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.tv_ttype = Utils.findRequiredViewAsType(source, R.id.tv_ttype, "field 'tv_ttype'", TextView.class);
    target.lv_amount = Utils.findRequiredViewAsType(source, R.id.lv_amount, "field 'lv_amount'", LinearLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rv_logInfoList = Utils.findRequiredViewAsType(source, R.id.rv_logInfoList, "field 'rv_logInfoList'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'check'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    checkView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // A double tap calls check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'edit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    target.rv_fileList = Utils.findRequiredViewAsType(source, R.id.rv_fileList, "field 'rv_fileList'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty2 = Utils.findRequiredViewAsType(source, R.id.tv_empty2, "field 'tv_empty2'", TextView.class);
    target.lv_appfname = Utils.findRequiredViewAsType(source, R.id.lv_appfname, "field 'lv_appfname'", LinearLayout.class);
    target.tv_appfname = Utils.findRequiredViewAsType(source, R.id.tv_appfname, "field 'tv_appfname'", TextView.class);
    target.lv_account = Utils.findRequiredViewAsType(source, R.id.lv_account, "field 'lv_account'", LinearLayout.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.rv_sendEmpList = Utils.findRequiredViewAsType(source, R.id.rv_sendEmpList, "field 'rv_sendEmpList'", RecyclerView.class);
    target.tv_empty3 = Utils.findRequiredViewAsType(source, R.id.tv_empty3, "field 'tv_empty3'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before nulling views. Any later unbind
    // call then hits the exception instead of working on a released activity.
    ApproveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_state = null;
    target.tv_matter = null;
    target.tv_typeName = null;
    target.tv_ttype = null;
    target.lv_amount = null;
    target.tv_amount = null;
    target.tv_ename = null;
    target.webview = null;
    target.rv_logInfoList = null;
    target.tv_check = null;
    target.tv_edit = null;
    target.tv_delete = null;
    target.rv_fileList = null;
    target.tv_empty = null;
    target.tv_empty2 = null;
    target.lv_appfname = null;
    target.tv_appfname = null;
    target.lv_account = null;
    target.tv_account = null;
    target.rv_sendEmpList = null;
    target.tv_empty3 = null;
    target.tv_remark = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    checkView.setOnClickListener(null);
    checkView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
