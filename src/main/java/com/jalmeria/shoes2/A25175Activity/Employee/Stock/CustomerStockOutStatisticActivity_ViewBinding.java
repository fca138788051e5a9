/*
 * Connects CustomerStockOutStatisticActivity to its layout. The constructor looks up each bound
 * view by id in the source view, stores it in the activity's field, and attaches debounced click
 * listeners that call search_type, date and search. The single-argument constructor uses the
 * window's decor view as the source, so the content view must already be set. unbind reverses this
 * by clearing the fields and listeners, and it may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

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

public class CustomerStockOutStatisticActivity_ViewBinding implements Unbinder {
    private CustomerStockOutStatisticActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view2131297401;
    private View view2131296582;
    private View view2131297386;

    @UiThread
    public CustomerStockOutStatisticActivity_ViewBinding(CustomerStockOutStatisticActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerStockOutStatisticActivity_ViewBinding(final CustomerStockOutStatisticActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
        // findRequiredView fails when the layout lacks the id, and the description string names
        // the field and method in that error; the one view serves both the field and the click
        // binding.
        view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
        target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
        view2131297401 = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search_type();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        view2131296582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.date();
            }
        });
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // The search icon has no field in the activity, only the click binding.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        view2131297386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerStockOutStatisticActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.rv_order_list = null;
        target.et_search = null;
        target.tv_search_type = null;
        target.tv_date = null;
        target.tv_empty = null;

        view2131297401.setOnClickListener(null);
        view2131297401 = null;
        view2131296582.setOnClickListener(null);
        view2131296582 = null;
        view2131297386.setOnClickListener(null);
        view2131297386 = null;
    }
}
