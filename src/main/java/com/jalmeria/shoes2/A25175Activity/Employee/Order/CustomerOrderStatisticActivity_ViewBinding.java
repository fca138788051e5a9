/*
 * Binds the activity's view fields and click handlers. The constructor finds each required view by
 * id under the given root, casts it and writes it into the activity's package-visible fields. It
 * also wires the date and filter views to date() and select() through debouncing listeners. unbind
 * reverses this once: it clears the fields and detaches both listeners.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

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

public class CustomerOrderStatisticActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; it being null marks the bindings as already released.
     */
    private CustomerOrderStatisticActivity target;
    /**
     * Clickable views kept so unbind can remove their listeners.
     */
    private View viewDate;
    private View viewSelect;
    
    @UiThread
    public CustomerOrderStatisticActivity_ViewBinding(final CustomerOrderStatisticActivity customerOrderStatisticActivity) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before binding.
        this(customerOrderStatisticActivity, customerOrderStatisticActivity.getWindow().getDecorView());
    }
    
    @UiThread
    public CustomerOrderStatisticActivity_ViewBinding(final CustomerOrderStatisticActivity target, final View view) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_order_list = Utils.findRequiredViewAsType(view, R.id.list_order, "field 'rv_order_list'", RecyclerView.class);
        // The date view is both a field and a click target, so it is looked up once and then cast
        // for the field.
        final View requiredView = Utils.findRequiredView(view, R.id.list_tv_search_date, "field 'tv_date' and method 'date'");
        target.tv_date = Utils.castView(requiredView, R.id.list_tv_search_date, "field 'tv_date'", TextView.class);
        this.viewDate = requiredView;
        requiredView.setOnClickListener((View.OnClickListener)new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.date();
            }
        });
        target.tv_empty = Utils.findRequiredViewAsType(view, R.id.list_tv_empty_order, "field 'tv_empty'", TextView.class);
        target.tv_sumOrderUnit = Utils.findRequiredViewAsType(view, R.id.list_tv_sumOrderUnit, "field 'tv_sumOrderUnit'", TextView.class);
        target.tv_sumStkInUnit = Utils.findRequiredViewAsType(view, R.id.list_tv_sumStkInUnit, "field 'tv_sumStkInUnit'", TextView.class);
        target.tv_sumStkOutUnit = Utils.findRequiredViewAsType(view, R.id.list_tv_sumStkOutUnit, "field 'tv_sumStkOutUnit'", TextView.class);
        target.tv_sum = Utils.findRequiredViewAsType(view, R.id.list_tv_order_quantity, "field 'tv_sum'", TextView.class);
        (this.viewSelect = Utils.findRequiredView(view, R.id.list_tv_select, "method 'select'")).setOnClickListener((View.OnClickListener)new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.select();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final CustomerOrderStatisticActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.refreshLayout = null;
        target.rv_order_list = null;
        target.tv_date = null;
        target.tv_empty = null;
        target.tv_sumOrderUnit = null;
        target.tv_sumStkInUnit = null;
        target.tv_sumStkOutUnit = null;
        target.tv_sum = null;
        // Detaching the listeners keeps the views from calling back into the activity after
        // unbind.
        this.viewDate.setOnClickListener((View.OnClickListener)null);
        this.viewDate = null;
        this.viewSelect.setOnClickListener((View.OnClickListener)null);
        this.viewSelect = null;
    }
}
