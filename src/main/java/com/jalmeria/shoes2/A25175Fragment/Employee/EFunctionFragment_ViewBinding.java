/*
 * Looks up eighteen views in the inflated layout by id and stores them in the matching fields of
 * an EFunctionFragment, then clears those fields again on unbind. Eight pairs of a
 * MaxHeightRecyclerView and a LinearLayout container are bound, plus one common icon list and a
 * TextView. The constructor must run on the UI thread after the layout is inflated, and unbind may
 * be called only once per binding.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class EFunctionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private EFunctionFragment target;

  @UiThread
  public EFunctionFragment_ViewBinding(EFunctionFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is not of the given class, so a layout change shows up here at bind time
    // rather than as a null field later.
    target.rv_icon_list = Utils.findRequiredViewAsType(source, R.id.rv_icon_list, "field 'rv_icon_list'", MaxHeightRecyclerView.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'lv1'", LinearLayout.class);
    target.rv_icon_list2 = Utils.findRequiredViewAsType(source, R.id.rv_icon_list2, "field 'rv_icon_list2'", MaxHeightRecyclerView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'lv2'", LinearLayout.class);
    target.rv_icon_list3 = Utils.findRequiredViewAsType(source, R.id.rv_icon_list3, "field 'rv_icon_list3'", MaxHeightRecyclerView.class);
    target.lv3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'lv3'", LinearLayout.class);
    target.rv_icon_list4 = Utils.findRequiredViewAsType(source, R.id.rv_icon_list4, "field 'rv_icon_list4'", MaxHeightRecyclerView.class);
    target.lv4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'lv4'", LinearLayout.class);
    target.rv_icon_list5 = Utils.findRequiredViewAsType(source, R.id.rv_icon_list5, "field 'rv_icon_list5'", MaxHeightRecyclerView.class);
    target.lv5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'lv5'", LinearLayout.class);
    target.rv_icon_list6 = Utils.findRequiredViewAsType(source, R.id.rv_icon_list6, "field 'rv_icon_list6'", MaxHeightRecyclerView.class);
    target.lv6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'lv6'", LinearLayout.class);
    target.rv_icon_list7 = Utils.findRequiredViewAsType(source, R.id.rv_icon_list7, "field 'rv_icon_list7'", MaxHeightRecyclerView.class);
    target.lv7 = Utils.findRequiredViewAsType(source, R.id.layout7, "field 'lv7'", LinearLayout.class);
    target.rv_icon_list8 = Utils.findRequiredViewAsType(source, R.id.rv_icon_list8, "field 'rv_icon_list8'", MaxHeightRecyclerView.class);
    target.lv8 = Utils.findRequiredViewAsType(source, R.id.layout8, "field 'lv8'", LinearLayout.class);
    target.rv_common_icon_list = Utils.findRequiredViewAsType(source, R.id.rv_common_icon_list, "field 'rv_common_icon_list'", MaxHeightRecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling views, so a second call
    // sees null and throws instead of silently doing nothing.
    EFunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding its old view hierarchy; the
    // fields stay null until the next bind.
    target.rv_icon_list = null;
    target.lv1 = null;
    target.rv_icon_list2 = null;
    target.lv2 = null;
    target.rv_icon_list3 = null;
    target.lv3 = null;
    target.rv_icon_list4 = null;
    target.lv4 = null;
    target.rv_icon_list5 = null;
    target.lv5 = null;
    target.rv_icon_list6 = null;
    target.lv6 = null;
    target.rv_icon_list7 = null;
    target.lv7 = null;
    target.rv_icon_list8 = null;
    target.lv8 = null;
    target.rv_common_icon_list = null;
    target.text = null;
  }
}
