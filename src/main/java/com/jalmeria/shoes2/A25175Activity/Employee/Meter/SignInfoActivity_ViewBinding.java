/*
 * Looks up fourteen views of SignInfoActivity by id into its fields and attaches three click
 * listeners that call the activity's handler methods. The view of each listener is kept so that
 * unbind() can detach it. All lookups happen in the constructor, and a missing id or wrong view
 * type makes Utils throw IllegalStateException using the quoted text. unbind() nulls the fields,
 * then removes the listeners, and throws if it is called twice.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Binds the views and click handlers of SignInfoActivity (written from its @BindView/@OnClick fields).
 */
public class SignInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind(); a null value here means the bindings were already cleared.
   */
  private SignInfoActivity target;

  /**
   * view0 to view2 hold the click targets in binding order: tv_signOut, tv_check_people, tv_sign.
   */
  private View view0;
  private View view1;
  private View view2;

  @UiThread
  public SignInfoActivity_ViewBinding(SignInfoActivity target) {
    // The decor view covers the whole window, so this constructor only finds views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInfoActivity_ViewBinding(final SignInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_signInfo = Utils.findRequiredViewAsType(source, R.id.tv_signInfo, "field 'tv_signInfo'", TextView.class);
    target.tv_signOut = Utils.findRequiredViewAsType(source, R.id.tv_signOut, "field 'tv_signOut'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_check_people = Utils.findRequiredViewAsType(source, R.id.tv_check_people, "field 'tv_check_people'", TextView.class);
    // The field empLayout is bound to the id lv2; the field name and the id differ.
    target.empLayout = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'empLayout'", LinearLayout.class);
    target.tv_machine = Utils.findRequiredViewAsType(source, R.id.tv_machine, "field 'tv_machine'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rv_bottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rv_bottom'", RelativeLayout.class);
    target.tv_sum_unit = Utils.findRequiredViewAsType(source, R.id.tv_sum_unit, "field 'tv_sum_unit'", TextView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    // tv_signOut is also stored in a field above; a click on it runs signOut1().
    view = Utils.findRequiredView(source, R.id.tv_signOut, "method 'signOut1'");
    view0 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut1();
      }
    });
    // tv_check_people is both a field and a click target that runs check_people().
    view = Utils.findRequiredView(source, R.id.tv_check_people, "method 'check_people'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_people();
      }
    });
    // tv_sign is both a field and a click target that runs sign().
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'sign'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInfoActivity target = this.target;
    // Detects a second call, since target is nulled on the line that follows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views once unbind() has run.
    target.tv_signInfo = null;
    target.tv_signOut = null;
    target.tv_sign = null;
    target.tv_people = null;
    target.tv_check_people = null;
    target.empLayout = null;
    target.tv_machine = null;
    target.tv_date = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.rv_list = null;
    target.rv_bottom = null;
    target.tv_sum_unit = null;
    target.tv_sum_price = null;

    // Listeners are removed before the view fields are nulled, so the views no longer call into
    // the activity.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
