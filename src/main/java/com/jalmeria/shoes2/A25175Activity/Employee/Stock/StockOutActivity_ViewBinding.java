/*
 * Binds the stock-out screen's views into StockOutActivity's fields and connects five clickable
 * areas to its handlers with debounced listeners. Every lookup searches under one root view and
 * throws when an id is missing. The clickable views are remembered so that unbind can take their
 * listeners off again. unbind nulls the activity's fields, and a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The target is held until unbind, and a null target marks the binding as already released.
 */
public class StockOutActivity_ViewBinding implements Unbinder {
    private StockOutActivity target;

    /**
     * These references exist only so unbind can reach the views again to remove their listeners.
     * None of them is given to the activity.
     */
    private View lvCustomerView;

    private View lvWarehouseView;

    private View lvProductView;

    private View lvScanView;

    private View saveView;

    @UiThread
    public StockOutActivity_ViewBinding(StockOutActivity target) {
        // The decor view is the lookup root, so this constructor only works after setContentView
        // has already run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockOutActivity_ViewBinding(final StockOutActivity target, View source) {
        this.target = target;
        target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
        target.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
        target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_oper = Utils.findRequiredViewAsType(source, R.id.tv_oper, "field 'tv_oper'", TextView.class);
        target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.id_7f09046e, "field 'tv_price'", TextView.class);
        // lv1 is bound as a field only and gets no click listener.
        target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", RelativeLayout.class);
        // The description string names the handler, and it appears in the exception message if
        // this id is missing.
        View view = Utils.findRequiredView(source, R.id.lv_customer, "method 'lv_customer'");
        this.lvCustomerView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous click has
        // been handled, so lv_customer runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.lv_customer();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_warehouse, "method 'lv_warehouse'");
        this.lvWarehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.lv_warehouse();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f090239, "method 'lv_product'");
        this.lvProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.lv_product();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_scan, "method 'lv_scan'");
        this.lvScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.lv_scan();
            }
        });
        // The source parameter is overwritten by this lookup, so it has to remain the last one. A
        // lookup placed after it would search inside the save view.
        source = Utils.findRequiredView(source, R.id.id_7f09034b, "method 'save'");
        this.saveView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.save();
            }
        });
    }

    /**
     * Removes every listener and clears every bound field, which releases the activity from its
     * views. Calling it again throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        StockOutActivity stockOutActivity = this.target;
        if (stockOutActivity != null) {
            this.target = null;
            stockOutActivity.tv_customer = null;
            stockOutActivity.tv_pname = null;
            stockOutActivity.rv_product_list = null;
            stockOutActivity.tv_num = null;
            stockOutActivity.tv_oper = null;
            stockOutActivity.tv_wname = null;
            stockOutActivity.tv_price = null;
            stockOutActivity.lv1 = null;
            this.lvCustomerView.setOnClickListener(null);
            this.lvCustomerView = null;
            this.lvWarehouseView.setOnClickListener(null);
            this.lvWarehouseView = null;
            this.lvProductView.setOnClickListener(null);
            this.lvProductView = null;
            this.lvScanView.setOnClickListener(null);
            this.lvScanView = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
