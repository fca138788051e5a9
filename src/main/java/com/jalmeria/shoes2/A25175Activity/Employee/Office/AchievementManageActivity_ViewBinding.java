/*
 * Connects AchievementManageActivity's view fields to views in its layout and routes clicks on
 * three views to its add, tv_date and tv_select methods; unbind undoes both. Views that get click
 * handlers are also kept in fields here, so unbind can remove their listeners.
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

public class AchievementManageActivity_ViewBinding implements Unbinder {
    private AchievementManageActivity target;

    private View viewAdd;
    private View viewTvDate;
    private View viewTvSelect;

    @UiThread
    public AchievementManageActivity_ViewBinding(AchievementManageActivity target) {
        // Searches from the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchievementManageActivity_ViewBinding(final AchievementManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is not in the layout;
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        this.viewAdd = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, so a quick double tap opens one add screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f0905a2, "field 'tv_date' and method 'tv_date'");
        target.tv_date = Utils.castView(view, R.id.id_7f0905a2, "field 'tv_date'", TextView.class);
        this.viewTvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_date();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903ff, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f09042b, "field 'rv_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
        // This view is clickable only, so no activity field is set.
        View view2 = Utils.findRequiredView(source, R.id.id_7f090603, "method 'tv_select'");
        this.viewTvSelect = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_select();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AchievementManageActivity target = this.target;
        // A second unbind throws; otherwise the target is cleared, then its view fields, then each
        // click listener, so the views stop holding the activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_add = null;
            target.tv_date = null;
            target.refreshLayout = null;
            target.rv_list = null;
            target.tv_empty = null;
            this.viewAdd.setOnClickListener(null);
            this.viewAdd = null;
            this.viewTvDate.setOnClickListener(null);
            this.viewTvDate = null;
            this.viewTvSelect.setOnClickListener(null);
            this.viewTvSelect = null;
        }
    }
}
