/*
 * Finds the category screen's list, empty-state text and refresh layout in a view tree, stores
 * them in the activity's fields, and sends debounced clicks on the add button to the activity's
 * add method. The one-argument constructor searches the window's decor view. unbind must then run
 * exactly once: it clears the stored views and the click listener so the activity and its views
 * stop referencing each other.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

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

public class CustomerCategoryActivity_ViewBinding implements Unbinder {
    private CustomerCategoryActivity target;

    private View viewAdd;

    @UiThread
    public CustomerCategoryActivity_ViewBinding(CustomerCategoryActivity target) {
        // The whole window hierarchy is the search root, so the activity's content view must
        // already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerCategoryActivity_ViewBinding(final CustomerCategoryActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f090294, "field 'rv_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_7f0905b1, "field 'tv_empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_7f0903ff, "field 'refreshLayout'", SmartRefreshLayout.class);
        // viewAdd is kept only so that unbind can detach this listener, because the activity has
        // no field for the button.
        view = Utils.findRequiredView(source, R.id.add, "method 'add'");
        viewAdd = view;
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
        CustomerCategoryActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_empty = null;
        target.refreshLayout = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
