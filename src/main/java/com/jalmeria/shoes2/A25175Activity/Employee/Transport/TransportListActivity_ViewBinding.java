/*
 * Connects TransportListActivity's annotated fields and click handlers to the views under a root
 * view, and undoes that later. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the activity. It then attaches debounced click listeners that call
 * search_type and search. unbind nulls those fields and detaches both listeners; a second call
 * throws, because the first one clears the activity reference.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Transport;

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

public class TransportListActivity_ViewBinding implements Unbinder {
  private TransportListActivity activity;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View searchTypeView;

  private View searchView;

  @UiThread
  public TransportListActivity_ViewBinding(TransportListActivity activity) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TransportListActivity_ViewBinding(final TransportListActivity activity, View source) {
    this.activity = activity;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    activity.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    activity.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    // tv_search_type is both a field and a click target, so it is fetched once as a plain View,
    // kept for unbind, and then cast for the field.
    searchTypeView = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
    activity.tv_search_type = Utils.castView(searchTypeView, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    searchTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.search_type();
      }
    });
    searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and then cleared, so a repeated unbind hits the null check.
    TransportListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rv_list = null;
    activity.tv_empty = null;
    activity.refreshLayout = null;
    activity.et_search = null;
    activity.tv_search_type = null;

    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
