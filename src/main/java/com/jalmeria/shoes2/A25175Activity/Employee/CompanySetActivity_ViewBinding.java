/*
 * Binds CompanySetActivity's four view fields and wires the lv_shuang and lv_jian rows to their
 * click methods; unbind undoes both. The one-argument constructor searches the activity's decor
 * view, and unbind may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalmeria.shoes2.R;

public class CompanySetActivity_ViewBinding implements Unbinder {
  private CompanySetActivity target;

  private View lvShuangView;

  private View lvJianView;

  @UiThread
  public CompanySetActivity_ViewBinding(CompanySetActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanySetActivity_ViewBinding(final CompanySetActivity target, View source) {
    this.target = target;

    View view;
    target.tl_order = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tl_order'", SegmentTabLayout.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_shuang = Utils.findRequiredViewAsType(source, R.id.tv_shuang, "field 'tv_shuang'", TextView.class);
    target.tv_jian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tv_jian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_shuang, "method 'lv_shuang'");
    lvShuangView = view;
    // Debounced click forwarded to the activity's lv_shuang; the row view is kept so unbind can
    // detach its listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_shuang();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_jian, "method 'lv_jian'");
    lvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_jian();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanySetActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_order = null;
    target.tv_company_name = null;
    target.tv_shuang = null;
    target.tv_jian = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    lvShuangView.setOnClickListener(null);
    lvShuangView = null;
    lvJianView.setOnClickListener(null);
    lvJianView = null;
  }
}
