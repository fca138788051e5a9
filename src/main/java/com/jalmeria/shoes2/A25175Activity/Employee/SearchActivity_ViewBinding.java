/*
 * Binds the search field, tab strip and pager of a SearchActivity to its fields and nulls them on
 * unbind. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity activity;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity, View view) {
    this.activity = activity;

    // The search box is looked up as MyEditText, so the layout's view under this id must be of
    // that class or binding fails.
    activity.et_search = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'et_search'", MyEditText.class);
    activity.tablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call hits the null check and throws.
    this.activity = null;

    activity.et_search = null;
    activity.tablayout = null;
    activity.viewpager = null;
  }
}
