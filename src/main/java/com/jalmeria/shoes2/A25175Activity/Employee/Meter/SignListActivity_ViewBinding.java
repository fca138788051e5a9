/*
 * Looks up fourteen views of SignListActivity by id into its fields and attaches eight click
 * listeners that call the activity's handler methods. Six of the clicked views are also stored in
 * fields. ic_down and search are looked up only as click targets. All lookups happen in the
 * constructor, and a missing id or wrong view type makes Utils throw IllegalStateException using
 * the quoted text. unbind() must run once: it nulls the fields, then detaches each listener
 * through the view kept for it.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.EditText;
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
 * Binds the views and click handlers of SignListActivity (written from its @BindView/@OnClick fields).
 */
public class SignListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind(); a null value here means the bindings were already cleared.
   */
  private SignListActivity target;

  /**
   * view0 to view7 hold the click targets in binding order: tv_date, ic_down, tv_process,
   * tv_payed, tv_machine, search, tv_search_type, tv_type.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;

  @UiThread
  public SignListActivity_ViewBinding(SignListActivity target) {
    // The decor view spans the whole window, so this constructor only finds views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignListActivity_ViewBinding(final SignListActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each click target before it is copied into its viewN field.
    View view;
    // The quoted description appears only in the exception message when the lookup fails.
    target.tv_search_type = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_payed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'tv_payed'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_sum_unit = Utils.findRequiredViewAsType(source, R.id.tv_sum_unit, "field 'tv_sum_unit'", TextView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    target.tv_machine = Utils.findRequiredViewAsType(source, R.id.tv_machine, "field 'tv_machine'", TextView.class);
    // tv_date is both a field and a click target that runs date().
    view = Utils.findRequiredView(source, R.id.tv_date, "method 'date'");
    view0 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap runs date() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    // ic_down has no field; only its listener and view1 refer to it.
    view = Utils.findRequiredView(source, R.id.ic_down, "method 'ic_down'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ic_down();
      }
    });
    // The view tv_process runs a method that is also named tv_process, which is a separate member
    // from the field of the same name.
    view = Utils.findRequiredView(source, R.id.tv_process, "method 'tv_process'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_process();
      }
    });
    // A click on tv_payed runs payed().
    view = Utils.findRequiredView(source, R.id.tv_payed, "method 'payed'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payed();
      }
    });
    // The view tv_machine runs the method tv_machine(), which is separate from the field of the
    // same name.
    view = Utils.findRequiredView(source, R.id.tv_machine, "method 'tv_machine'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_machine();
      }
    });
    // search has no field; only its listener and view5 refer to it.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // A click on tv_search_type runs search_type().
    view = Utils.findRequiredView(source, R.id.tv_search_type, "method 'search_type'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_type();
      }
    });
    // A click on tv_type runs type().
    view = Utils.findRequiredView(source, R.id.tv_type, "method 'type'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignListActivity target = this.target;
    // Detects a second call, since target is nulled on the line that follows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views once unbind() has run.
    target.tv_search_type = null;
    target.et_search = null;
    target.rv_fast_text_list = null;
    target.lv1 = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_payed = null;
    target.tv_type = null;
    target.tv_process = null;
    target.tv_date = null;
    target.tv_empty = null;
    target.tv_sum_unit = null;
    target.tv_sum_price = null;
    target.tv_machine = null;

    // Every listener is removed before its view field is nulled, so no click reaches the released
    // activity.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
