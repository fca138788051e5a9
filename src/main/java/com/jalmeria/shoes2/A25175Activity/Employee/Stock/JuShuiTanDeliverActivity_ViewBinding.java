/*
 * Binds the views of the delivery screen into fields of JuShuiTanDeliverActivity and sends taps on
 * six views to its handler methods; unbind undoes both. The constructor looks up each view by id
 * under the given root and assigns the typed ones to the activity's fields. It also keeps every
 * clickable view in a private field so that unbind can later detach its listener. The layout must
 * already be set on the activity before binding, and unbind may run only once per binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.EditText;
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

public class JuShuiTanDeliverActivity_ViewBinding implements Unbinder {
  /**
   * Receives the views and click callbacks. Unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private JuShuiTanDeliverActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners. The
   * constructor sets them and unbind clears them.
   */
  private View searchTypeView;

  private View dateView;

  private View sortView;

  private View orderView;

  private View searchView;

  private View selectView;

  /**
   * Searches from the window's decor view, so this must run after setContentView; otherwise the
   * required lookups throw.
   */
  @UiThread
  public JuShuiTanDeliverActivity_ViewBinding(JuShuiTanDeliverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuShuiTanDeliverActivity_ViewBinding(final JuShuiTanDeliverActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: each lookup's result is copied into its private field before
    // the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class; the quoted text is used only in that error message.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Looked up untyped so that the same View can fill the field (after castView checks that it is
    // a TextView) and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been
    // re-enabled on the main thread, and that guard is shared by all such listeners, so a rapid
    // double tap calls search_type once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_sumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sumPrice, "field 'tv_sumPrice'", TextView.class);
    target.tv_sumUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnit, "field 'tv_sumUnit'", TextView.class);
    // tv_search and tv_select have no activity field, so searchView and selectView are the only
    // references kept, and unbind needs them.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'select'");
    selectView = view;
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
    JuShuiTanDeliverActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields read as null, so code in the activity that runs
    // after unbind must not use them.
    target.rv_list = null;
    target.refreshLayout = null;
    target.et_search = null;
    target.tv_search_type = null;
    target.tv_date = null;
    target.tv_sort = null;
    target.iv_order = null;
    target.tv_empty = null;
    target.tv_sumPrice = null;
    target.tv_sumUnit = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep it reachable.
    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
