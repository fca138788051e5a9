/*
 * Binds SearchLocationActivity's four view fields and its search-button click to the activity, and
 * clears them again on unbind.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity activity;

  private View searchView;

  @UiThread
  public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocationActivity_ViewBinding(final SearchLocationActivity target,
      View source) {
    this.activity = target;

    // Each required lookup throws if the view is missing or of another type, naming the field in
    // the error message.
    target.fragment_map = Utils.findRequiredViewAsType(source, R.id.fragment_map, "field 'fragment_map'", MapView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    searchView = view;
    // The debouncing listener drops rapid repeat clicks before calling search().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationActivity target = this.activity;
    // A second unbind throws, because activity is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.fragment_map = null;
    target.rv_list = null;
    target.tv_empty = null;
    target.et_search = null;

    // Removing the listener stops the button from holding a reference to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
