/*
 * ButterKnife binding for StockDetailForDeliverActivity: the constructor finds each of the six
 * required views by id under the given root and assigns them to the activity's fields, failing if
 * one is missing or of the wrong type. unbind clears those fields and its own target reference, so
 * a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class StockDetailForDeliverActivity_ViewBinding implements Unbinder {
    private StockDetailForDeliverActivity target;

    @UiThread
    public StockDetailForDeliverActivity_ViewBinding(StockDetailForDeliverActivity target) {
        // Without an explicit root, the views are looked up under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockDetailForDeliverActivity_ViewBinding(StockDetailForDeliverActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_sumamount = Utils.findRequiredViewAsType(source, R.id.tv_sumamount, "field 'tv_sumamount'", TextView.class);
        target.tv_sumunit = Utils.findRequiredViewAsType(source, R.id.tv_sumunit, "field 'tv_sumunit'", TextView.class);
        target.tv_sumprice = Utils.findRequiredViewAsType(source, R.id.tv_sumprice, "field 'tv_sumprice'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockDetailForDeliverActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so the binding keeps no reference to
        // the activity afterwards.
        this.target = null;

        target.rv_list = null;
        target.tv_sumamount = null;
        target.tv_sumunit = null;
        target.tv_sumprice = null;
        target.refreshLayout = null;
        target.tv_empty = null;
    }
}
