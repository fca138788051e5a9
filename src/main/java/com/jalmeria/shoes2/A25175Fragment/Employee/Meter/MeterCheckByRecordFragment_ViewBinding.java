/*
 * Connects a fragment's view fields and click handlers to a given root view, and later undoes
 * that. The constructor looks up seven views by id and throws if any is missing or of the wrong
 * type. It then attaches debouncing listeners to four views, which call screen, pname, ename and
 * prname on the target. unbind clears the fields and listeners and may run only once.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Meter;

import android.view.View;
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
 * Binds the views and click handlers of MeterCheckByRecordFragment (written from its @BindView/@OnClick fields).
 */
public class MeterCheckByRecordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MeterCheckByRecordFragment target;

  /**
   * The four clicked views, kept so unbind can detach their listeners; view1 to view3 are the same
   * views stored in tv_pname, tv_ename and tv_prname.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;

  @UiThread
  public MeterCheckByRecordFragment_ViewBinding(final MeterCheckByRecordFragment target, View source) {
    this.target = target;

    View view;
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_sum_unit = Utils.findRequiredViewAsType(source, R.id.tv_sum_unit, "field 'tv_sum_unit'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
    target.tv_ename = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tv_ename'", TextView.class);
    target.tv_prname = Utils.findRequiredViewAsType(source, R.id.tv_prname, "field 'tv_prname'", TextView.class);
    // tv_filter is looked up only for its click, so the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'screen'");
    view0 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a quick double tap calls screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screen();
      }
    });
    // tv_pname is both a field and a click target, so the same view is found a second time here.
    view = Utils.findRequiredView(source, R.id.tv_pname, "method 'pname'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pname();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ename, "method 'ename'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ename();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prname, "method 'prname'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prname();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterCheckByRecordFragment target = this.target;
    // A second unbind throws rather than passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
    target.tv_sum_unit = null;
    target.refreshLayout = null;
    target.rv_list = null;
    target.tv_pname = null;
    target.tv_ename = null;
    target.tv_prname = null;

    // Removing the listeners means the views no longer hold the anonymous classes, which capture
    // the fragment.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
