/*
 * ButterKnife binding for MStockOutFragment. The constructor looks up the list, the refresh layout
 * and the empty text by id in the inflated view and assigns them to the fragment's fields, and
 * unbind clears those fields again.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class MStockOutFragment_ViewBinding implements Unbinder {
    private MStockOutFragment target;

    @UiThread
    public MStockOutFragment_ViewBinding(MStockOutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has the wrong type, naming the
        // field from the given description.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MStockOutFragment target = this.target;
        // Clearing target makes a second unbind call throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.refreshLayout = null;
        target.tv_empty = null;
    }
}
