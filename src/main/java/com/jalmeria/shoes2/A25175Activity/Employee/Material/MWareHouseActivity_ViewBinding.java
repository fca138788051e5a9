/*
 * Connects MWareHouseActivity to its layout. The constructor finds required views by id under a
 * root view and fills the activity's list, empty-text, refresh, search-box and search-type fields.
 * It also wires debounced clicks on tv_search_type and the search button to search_type and
 * search. unbind clears those fields, detaches both listeners and forgets the activity, so a
 * second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MWareHouseActivity_ViewBinding implements Unbinder {
  private MWareHouseActivity activity;

  private View searchTypeView;
  private View searchView;

  @UiThread
  public MWareHouseActivity_ViewBinding(MWareHouseActivity activity) {
    // Uses the window decor view, so setContentView must already have run.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MWareHouseActivity_ViewBinding(final MWareHouseActivity target, View source) {
    this.activity = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    // tv_search_type is both a bound field and a click target, so the view is looked up once,
    // cast, and kept in searchTypeView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView = view;
    // The debounced listener ignores a click that follows another too closely, so a double tap
    // opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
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
    MWareHouseActivity target = this.activity;
    // A null activity means unbind already ran; throwing stops a second call from touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rv_list = null;
    target.tv_empty = null;
    target.refreshLayout = null;
    target.et_search = null;
    target.tv_search_type = null;

    this.searchTypeView.setOnClickListener(null);
    this.searchTypeView = null;
    this.searchView.setOnClickListener(null);
    this.searchView = null;
  }
}
