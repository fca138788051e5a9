/*
 * Connects MaterialStockActivity's layout to its fields and click handlers. Each required view is
 * found by id under the source view and stored in the activity. The sort and select views get
 * debounced listeners that call sort() and select(), which open the category and filter drawers.
 * unbind() nulls the fields, detaches both listeners and throws if it is called twice.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class MaterialStockActivity_ViewBinding implements Unbinder {
    private MaterialStockActivity target;

    private View viewSort;
    private View viewSelect;

    @UiThread
    public MaterialStockActivity_ViewBinding(MaterialStockActivity target) {
        // With no root view given, the lookup searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialStockActivity_ViewBinding(final MaterialStockActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
        target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        // The sort view is kept here as well as in the activity's field, so unbind() can still
        // clear its listener after the field is nulled.
        viewSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sort();
            }
        });
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.ck_stock = Utils.findRequiredViewAsType(source, R.id.ck_stock, "field 'ck_stock'", CheckBox.class);
        target.tv_sumAmount = Utils.findRequiredViewAsType(source, R.id.tv_sumAmount, "field 'tv_sumAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select, "method 'select'");
        // select has no field in the activity, so this reference is the only way to reach the view
        // when unbinding.
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.select();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialStockActivity target = this.target;
        // Clearing target first marks the binding as used, so a repeated unbind() fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.tv_sort = null;
        target.tv_empty = null;
        target.rv_list = null;
        target.ck_stock = null;
        target.tv_sumAmount = null;

        viewSort.setOnClickListener(null);
        viewSort = null;
        viewSelect.setOnClickListener(null);
        viewSelect = null;
    }
}
