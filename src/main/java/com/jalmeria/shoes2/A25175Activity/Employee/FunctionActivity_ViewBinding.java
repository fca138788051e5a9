/*
 * Looks up eighteen views in a FunctionActivity's layout and assigns them to the activity's
 * fields: eight MaxHeightRecyclerView and LinearLayout pairs, a TextView and one more recycler
 * view. Unbind nulls the same fields. The constructor must run after the activity's content view
 * is set, because every lookup is required and fails if its id is absent. The instance holds the
 * activity until unbind, which works only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class FunctionActivity_ViewBinding implements Unbinder {
  private FunctionActivity activity;

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity activity) {
    // Uses the decor view as the search root, so ids anywhere in the window are found, including
    // those in the activity's content layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity activity, View view) {
    this.activity = activity;

    // Each required lookup both finds the view and checks its type, so a layout whose view under
    // this id is not the listed class fails here rather than at first use.
    activity.rv_icon_list = Utils.findRequiredViewAsType(view, R.id.rv_icon_list, "field 'rv_icon_list'", MaxHeightRecyclerView.class);
    activity.lv1 = Utils.findRequiredViewAsType(view, R.id.lv1, "field 'lv1'", LinearLayout.class);
    activity.rv_icon_list2 = Utils.findRequiredViewAsType(view, R.id.rv_icon_list2, "field 'rv_icon_list2'", MaxHeightRecyclerView.class);
    activity.lv2 = Utils.findRequiredViewAsType(view, R.id.lv2, "field 'lv2'", LinearLayout.class);
    activity.rv_icon_list3 = Utils.findRequiredViewAsType(view, R.id.rv_icon_list3, "field 'rv_icon_list3'", MaxHeightRecyclerView.class);
    activity.lv3 = Utils.findRequiredViewAsType(view, R.id.lv3, "field 'lv3'", LinearLayout.class);
    activity.rv_icon_list4 = Utils.findRequiredViewAsType(view, R.id.rv_icon_list4, "field 'rv_icon_list4'", MaxHeightRecyclerView.class);
    activity.lv4 = Utils.findRequiredViewAsType(view, R.id.lv4, "field 'lv4'", LinearLayout.class);
    activity.rv_icon_list5 = Utils.findRequiredViewAsType(view, R.id.rv_icon_list5, "field 'rv_icon_list5'", MaxHeightRecyclerView.class);
    activity.lv5 = Utils.findRequiredViewAsType(view, R.id.lv5, "field 'lv5'", LinearLayout.class);
    activity.rv_icon_list6 = Utils.findRequiredViewAsType(view, R.id.rv_icon_list6, "field 'rv_icon_list6'", MaxHeightRecyclerView.class);
    activity.lv6 = Utils.findRequiredViewAsType(view, R.id.lv6, "field 'lv6'", LinearLayout.class);
    activity.rv_icon_list7 = Utils.findRequiredViewAsType(view, R.id.rv_icon_list7, "field 'rv_icon_list7'", MaxHeightRecyclerView.class);
    activity.lv7 = Utils.findRequiredViewAsType(view, R.id.lv7, "field 'lv7'", LinearLayout.class);
    activity.rv_icon_list8 = Utils.findRequiredViewAsType(view, R.id.rv_icon_list8, "field 'rv_icon_list8'", MaxHeightRecyclerView.class);
    activity.lv8 = Utils.findRequiredViewAsType(view, R.id.lv8, "field 'lv8'", LinearLayout.class);
    activity.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
    activity.rv_common_icon_list = Utils.findRequiredViewAsType(view, R.id.rv_common_icon_list, "field 'rv_common_icon_list'", MaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is nulled, so the activity's fields can still be
    // cleared while a repeated unbind fails fast instead of acting on a stale activity.
    FunctionActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling every bound field drops the activity's references to its views, so the view tree is
    // not held after unbind.
    activity.rv_icon_list = null;
    activity.lv1 = null;
    activity.rv_icon_list2 = null;
    activity.lv2 = null;
    activity.rv_icon_list3 = null;
    activity.lv3 = null;
    activity.rv_icon_list4 = null;
    activity.lv4 = null;
    activity.rv_icon_list5 = null;
    activity.lv5 = null;
    activity.rv_icon_list6 = null;
    activity.lv6 = null;
    activity.rv_icon_list7 = null;
    activity.lv7 = null;
    activity.rv_icon_list8 = null;
    activity.lv8 = null;
    activity.text = null;
    activity.rv_common_icon_list = null;
  }
}
