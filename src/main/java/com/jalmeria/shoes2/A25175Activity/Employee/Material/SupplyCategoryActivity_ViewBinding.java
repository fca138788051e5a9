/*
 * Finds the activity's views by id, checks their types and stores them in its fields, and routes
 * clicks on the add view to add(). The one-argument constructor searches the window's decor view.
 * unbind clears every bound field and the click listener, and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SupplyCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then treats a second call as an error.
     */
    private SupplyCategoryActivity target;

    /**
     * Kept so unbind can detach the click listener from the add view.
     */
    private View addView;

    @UiThread
    public SupplyCategoryActivity_ViewBinding(SupplyCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplyCategoryActivity_ViewBinding(final SupplyCategoryActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f090294, "field 'rv_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903ff, "field 'refreshLayout'", SmartRefreshLayout.class);
        // One lookup serves both the tv_add field and the add() click handler.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        addView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap opens the dialog only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplyCategoryActivity target = this.target;
        // A second unbind fails here, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_empty = null;
        target.refreshLayout = null;
        target.tv_add = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
