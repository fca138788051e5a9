/*
 * Wires the activity's views and two click handlers into its fields and is returned by
 * ButterKnife.bind as the Unbinder. The constructor looks up each required view in source, by
 * default the window's decor view, and assigns it to a target field. tv_date and
 * smart_search_button get debounced listeners that call date() and search(). unbind clears those
 * fields and listeners and may run once only.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class JuShuiTanMaterialActivity_ViewBinding implements Unbinder {
  private JuShuiTanMaterialActivity target;

  /**
   * Both views are kept so unbind can remove their listeners.
   */
  private View dateView;

  private View searchView;

  @UiThread
  public JuShuiTanMaterialActivity_ViewBinding(JuShuiTanMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuShuiTanMaterialActivity_ViewBinding(JuShuiTanMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    // tv_date is both a field and a click target, so it is found once, then cast and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    // The debouncing listener drops a click that follows too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The search button gets a listener only; no field holds it.
    view = Utils.findRequiredView(source, R.id.smart_search_button, "method 'search'");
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
    JuShuiTanMaterialActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_order_list = null;
    target.tv_total_p_price = null;
    target.et_search = null;
    target.tv_date = null;
    target.tv_empty = null;

    // Removing the listeners stops the views from calling into the released activity.
    dateView.setOnClickListener(null);
    dateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
