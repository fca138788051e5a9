/*
 * Binds the stock-in screen's views into fields of StockInActivity and routes six clickable areas
 * to its handler methods through debounced click listeners. The constructor looks up every view
 * under one root view and fails fast when an id is missing. It keeps a reference to each clickable
 * view so that unbind can detach the listener later. unbind clears both the activity's fields and
 * those listeners, and it can run only once per binding object.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.LinearLayout;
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
 * Each instance serves one activity. target stays non-null from construction until unbind, and it
 * also acts as the flag that shows whether unbinding has already happened.
 */
public class StockInActivity_ViewBinding implements Unbinder {
    private StockInActivity target;

    /**
     * Kept only so unbind can remove this listener. The scan area is also written to the
     * activity's lv_scan field, but the other clickable areas are never handed to the activity.
     */
    private View lvScanView;

    private View lvCustomerView;

    private View lvProductView;

    private View lvWarehouseView;

    private View lvTypeView;

    private View saveView;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the activity has set
     * its content view. Otherwise every required lookup finds nothing and throws.
     */
    @UiThread
    public StockInActivity_ViewBinding(StockInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockInActivity_ViewBinding(final StockInActivity target, View source) {
        this.target = target;
        target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
        target.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
        target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_oper = Utils.findRequiredViewAsType(source, R.id.tv_oper, "field 'tv_oper'", TextView.class);
        target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.id_7f09046e, "field 'tv_price'", TextView.class);
        // One lookup serves both the field and the click handler. The description string is the
        // text that the exception names if the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.lv_scan, "field 'lv_scan' and method 'lv_scan'");
        target.lv_scan = Utils.castView(view, R.id.lv_scan, "field 'lv_scan'", LinearLayout.class);
        this.lvScanView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // finished with the previous one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
            	target.lv_scan();
            }
        });
        target.rv_bottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rv_bottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lv_customer, "method 'lv_customer'");
        this.lvCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
            	target.lv_customer();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f090239, "method 'lv_product'");
        this.lvProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
            	target.lv_product();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_warehouse, "method 'lv_warehouse'");
        this.lvWarehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
            	target.lv_warehouse();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f090249, "method 'lv_type'");
        this.lvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
            	target.lv_type();
            }
        });
        // The source parameter is reused for this last lookup, so it must stay the final binding.
        // Any lookup added after it would search inside the save view instead of the root.
        source = Utils.findRequiredView(source, R.id.id_7f09034b, "method 'save'");
        this.saveView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
            	target.save();
            }
        });
    }

    /**
     * Nulls the activity's view fields and detaches every listener, so the views no longer hold
     * the activity through their listeners. A second call finds target already null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        StockInActivity stockInActivity = this.target;
        if (stockInActivity != null) {
            this.target = null;
            stockInActivity.tv_customer = null;
            stockInActivity.tv_pname = null;
            stockInActivity.rv_product_list = null;
            stockInActivity.tv_num = null;
            stockInActivity.tv_oper = null;
            stockInActivity.tv_wname = null;
            stockInActivity.tv_price = null;
            stockInActivity.lv_scan = null;
            stockInActivity.rv_bottom = null;
            this.lvScanView.setOnClickListener(null);
            this.lvScanView = null;
            this.lvCustomerView.setOnClickListener(null);
            this.lvCustomerView = null;
            this.lvProductView.setOnClickListener(null);
            this.lvProductView = null;
            this.lvWarehouseView.setOnClickListener(null);
            this.lvWarehouseView = null;
            this.lvTypeView.setOnClickListener(null);
            this.lvTypeView = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
