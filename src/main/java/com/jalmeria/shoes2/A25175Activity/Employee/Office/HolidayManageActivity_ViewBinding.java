/*
 * Connects HolidayManageActivity's fields and click handlers to views in its layout. The
 * constructor finds each required view by id, casts and stores it in the target's field, and wraps
 * the add, date and filter buttons in debouncing click listeners that call the matching target
 * method. unbind reverses this by nulling the fields and detaching the listeners, and may run only
 * once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class HolidayManageActivity_ViewBinding implements Unbinder {
    private HolidayManageActivity target;

    private View addView;
    private View dateView;
    private View selectView;

    @UiThread
    public HolidayManageActivity_ViewBinding(HolidayManageActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HolidayManageActivity_ViewBinding(final HolidayManageActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        // Views are kept so unbind can later detach their click listeners.
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'tv_date'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_date();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // Only the click is bound for tv_select; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_select, "method 'tv_select'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_select();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HolidayManageActivity target = this.target;
        // A second call fails, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_add = null;
        target.tv_date = null;
        target.refreshLayout = null;
        target.rv_list = null;
        target.tv_empty = null;
        addView.setOnClickListener(null);
        addView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        selectView.setOnClickListener(null);
        selectView = null;
    }
}
