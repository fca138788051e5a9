/*
 * Binds CompanyAccountActivity's layout views into its fields and connects the add and search
 * views to its add and search methods through debounced click listeners. It keeps the two clicked
 * views so unbind can detach their listeners and clear every bound field.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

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

public class CompanyAccountActivity_ViewBinding implements Unbinder {
    private CompanyAccountActivity target;

    private View viewAdd;

    private View viewSearch;

    @UiThread
    public CompanyAccountActivity_ViewBinding(CompanyAccountActivity target) {
        // With only the activity given, views are looked up under its window's decor view, which
        // holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyAccountActivity_ViewBinding(final CompanyAccountActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
        // The add view is both a field and a click target, so it is found once and then cast to
        // TextView for the field. The same view object also gets the listener.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
        // The search view has no field, so it is found only to attach the click listener and is
        // kept so the listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAccountActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rv_list = null;
            target.tv_empty = null;
            target.refreshLayout = null;
            target.et_search = null;
            target.tv_add = null;
            // The listeners are removed before the references are dropped, so the views no longer
            // point back to the activity.
            this.viewAdd.setOnClickListener(null);
            this.viewAdd = null;
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
        }
    }
}
