/*
 * Connects SOrderFragment's three @BindView fields to the views of the layout passed to
 * ButterKnife.bind, and clears them again through the Unbinder contract.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class SOrderFragment_ViewBinding implements Unbinder {
    private SOrderFragment target;

    @UiThread
    public SOrderFragment_ViewBinding(SOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id in source and fails with the quoted field name
        // when the view is missing, so the layout must contain all three ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SOrderFragment target = this.target;
        // A second unbind throws, because the first call nulled target. Clearing the fields means
        // the fragment no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv_order_list = null;
        target.tv_empty = null;
    }
}
