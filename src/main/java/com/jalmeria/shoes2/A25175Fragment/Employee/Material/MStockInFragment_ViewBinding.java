/*
 * Connects the three view fields of MStockInFragment to views looked up by id in the inflated
 * layout, and clears them on unbind. Each lookup casts to the field's type and fails with a
 * message naming the field if the id is absent.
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

public class MStockInFragment_ViewBinding implements Unbinder {
    private MStockInFragment target;

    @UiThread
    public MStockInFragment_ViewBinding(MStockInFragment target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MStockInFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.refreshLayout = null;
        target.tv_empty = null;
    }
}
