/*
 * Binds ManufactureRecordActivity's list, refresh, filter and total views to its fields and wires
 * its filter, sort and menu taps to the activity's handler methods. The constructor resolves every
 * ID under one root view; views that both fill a field and take clicks are looked up once and
 * cast, while click-only views are just looked up. Each clicked view is cached in a private field.
 * unbind then nulls the activity's fields and detaches those listeners in one pass, and it refuses
 * a second call.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class ManufactureRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state doubles as the "already unbound" flag.
   */
  private ManufactureRecordActivity target;

  /**
   * Eight cached views, one per click handler, exist only so unbind can clear their listeners.
   */
  private View viewDate;

  private View viewProcess;

  private View viewType;

  private View viewSort;

  private View viewOrder;

  private View viewIsFail;

  private View viewIcDown;

  private View viewSelect;

  @UiThread
  public ManufactureRecordActivity_ViewBinding(ManufactureRecordActivity target) {
    // Uses the decor view as the lookup root, so IDs anywhere in the activity's window resolve;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManufactureRecordActivity_ViewBinding(final ManufactureRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both fails if the ID is missing and checks the view's class, so a
    // layout that changes rv_list to another type fails here at bind time rather than later at
    // use.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_date needs a field and the date() handler, so the view is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewDate = view;
    // Debounced so rapid repeated taps don't run date() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_process, "field 'tv_process' and method 'tv_process'");
    target.tv_process = Utils.castView(view, R.id.tv_process, "field 'tv_process'", TextView.class);
    viewProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_process();
      }
    });
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.labelLayout, "field 'labelLayout'", LinearLayout.class);
    // Type, sort, order and failure filters all follow the same find, cast, cache, listen pattern;
    // the cast class differs only for iv_order, an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isFail, "field 'tv_isFail' and method 'isFail'");
    target.tv_isFail = Utils.castView(view, R.id.tv_isFail, "field 'tv_isFail'", TextView.class);
    viewIsFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isFail();
      }
    });
    // Total views are display-only, so they get fields but no listener or cached view.
    target.tv_sum_unit = Utils.findRequiredViewAsType(source, R.id.tv_sum_unit, "field 'tv_sum_unit'", TextView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    // ic_down and select are click-only: no activity field is assigned, only the cached view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ic_down, "method 'ic_down'");
    viewIcDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ic_down();
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManufactureRecordActivity target = this.target;
    // Throws on a second unbind because this.target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before touching the fields so the binding no longer holds the activity even though
    // the rest of the method still uses the local copy.
    this.target = null;

    // Nulling the activity's fields lets the released views be collected even while the activity
    // lives on.
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_date = null;
    target.tv_empty = null;
    target.tv_process = null;
    target.rv_fast_text_list = null;
    target.labelLayout = null;
    target.tv_type = null;
    target.tv_sort = null;
    target.iv_order = null;
    target.tv_isFail = null;
    target.tv_sum_unit = null;
    target.tv_sum_price = null;

    // Each listener captures target, so detaching them breaks the view-to-activity reference; the
    // cached fields are then nulled as well.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewProcess.setOnClickListener(null);
    viewProcess = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewIsFail.setOnClickListener(null);
    viewIsFail = null;
    viewIcDown.setOnClickListener(null);
    viewIcDown = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
  }
}
