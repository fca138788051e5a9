/*
 * Connects an ApproveListActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view under a root view and stores it in the activity's
 * fields. It gives four of those views click listeners that call matching methods on the activity.
 * unbind() later clears the fields and listeners again and may run only once per binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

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

public class ApproveListActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); it is set to null there so a second unbind() can be detected.
     */
    private ApproveListActivity target;

    /**
     * The four clickable views are kept so unbind() can remove their listeners after the activity
     * fields are cleared.
     */
    private View addView;
    private View stateView;
    private View typeView;
    private View sortView;

    @UiThread
    public ApproveListActivity_ViewBinding(ApproveListActivity target) {
        // Uses the window's decor view as the search root, so the views must already be in the
        // activity's content by the time this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApproveListActivity_ViewBinding(final ApproveListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        addView = view;
        // DebouncingOnClickListener passes on one click and drops further clicks that arrive in
        // the same frame, so a double tap calls add() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'tv_state'");
        target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_state();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f090620, "field 'tv_type' and method 'tv_type'");
        target.tv_type = Utils.castView(view, R.id.id_7f090620, "field 'tv_type'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_type();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_sort' and method 'sort'");
        target.tv_sort = Utils.castView(view, R.id.tv_year, "field 'tv_sort'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort();
            }
        });

        // These three views need no listener, so they are looked up and cast to their type in one
        // call.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f090294, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903ff, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApproveListActivity target = this.target;
        // A second unbind() fails here instead of dereferencing listener views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add = null;
        target.tv_state = null;
        target.tv_type = null;
        target.tv_sort = null;
        target.rv_list = null;
        target.refreshLayout = null;
        target.tv_empty = null;

        // Listeners are removed before the references are dropped, so a leftover view no longer
        // calls back into the finished activity.
        addView.setOnClickListener(null);
        addView = null;
        stateView.setOnClickListener(null);
        stateView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
