/*
 * Binds AccountCategoryActivity's annotated fields to views found in the given source view, and
 * routes clicks on the add view through ButterKnife's debouncing listener to the activity's add().
 * unbind reverses this and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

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

public class AccountCategoryActivity_ViewBinding implements Unbinder {
    private AccountCategoryActivity target;

    private View addView;

    @UiThread
    public AccountCategoryActivity_ViewBinding(AccountCategoryActivity target) {
        // Uses the window's decor view as the root to search for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountCategoryActivity_ViewBinding(final AccountCategoryActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f090294, "field 'rv_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903ff, "field 'refreshLayout'", SmartRefreshLayout.class);
        // One lookup serves both the tv_add field and the add() click handler; it throws if the
        // view is absent.
        addView = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(addView, R.id.add, "field 'tv_add'", TextView.class);
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountCategoryActivity target = this.target;
        // A second unbind call fails here, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_empty = null;
        target.refreshLayout = null;
        target.tv_add = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // target.
        addView.setOnClickListener(null);
        addView = null;
    }
}
