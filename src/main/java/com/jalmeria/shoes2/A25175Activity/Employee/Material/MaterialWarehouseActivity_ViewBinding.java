/*
 * Binds the activity's views by id into its fields and routes clicks on the add button and the
 * search-type label to add() and search_type() through debouncing listeners. Every view is
 * required, so a missing id or a wrong type fails during binding. unbind clears the fields and the
 * two click listeners, and a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class MaterialWarehouseActivity_ViewBinding implements Unbinder {
    private MaterialWarehouseActivity target;

    private View addView;
    private View searchTypeView;

    @UiThread
    public MaterialWarehouseActivity_ViewBinding(MaterialWarehouseActivity target) {
        // The one-argument form uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialWarehouseActivity_ViewBinding(final MaterialWarehouseActivity target, View source) {
        this.target = target;

        View view;
        // The bound view is also stored in addView so that unbind can remove its click listener
        // later.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
        target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
        searchTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search_type();
            }
        });
        // These views get no listener, so each is only looked up and cast to the type of its
        // field.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialWarehouseActivity target = this.target;
        // target is set to null once unbinding starts, so calling unbind a second time throws
        // instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add = null;
        target.tv_search_type = null;
        target.et_search = null;
        target.rv_list = null;
        target.tv_empty = null;
        target.refreshLayout = null;

        // Removing the listeners drops the references they hold to the activity, which is why the
        // stored views are kept until this point.
        addView.setOnClickListener(null);
        addView = null;
        searchTypeView.setOnClickListener(null);
        searchTypeView = null;
    }
}
