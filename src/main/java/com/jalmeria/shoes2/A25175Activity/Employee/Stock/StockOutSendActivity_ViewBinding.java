/*
 * Connects StockOutSendActivity to its layout through ButterKnife: the constructor finds each
 * required view under the source view and stores it in the activity's package-private fields. It
 * also attaches click listeners that forward to the activity's handler methods. It keeps its own
 * references to the clickable views so that unbind can detach their listeners. unbind then nulls
 * every field it set and refuses to run a second time.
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
 * ButterKnife.bind in the activity's onCreate creates an instance of this class.
 */
public class StockOutSendActivity_ViewBinding implements Unbinder {
    private StockOutSendActivity target;
    private View customerView;
    private View productView;
    private View warehouseView;
    private View scanView;
    private View saveView;

    @UiThread
    public StockOutSendActivity_ViewBinding(StockOutSendActivity target) {
        // Searches the window's decor view, so every id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockOutSendActivity_ViewBinding(final StockOutSendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
        target.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
        target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", SwipeRecyclerView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_oper = Utils.findRequiredViewAsType(source, R.id.tv_oper, "field 'tv_oper'", TextView.class);
        target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // tv_pname and lv1 are bound as fields only; they get no click listener here.
        target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", RelativeLayout.class);
        View view;
        // Click-only views are kept in this class's fields rather than in the activity, because
        // unbind needs them to remove the listeners.
        view = Utils.findRequiredView(source, R.id.lv_customer, "method 'lv_customer'");
        customerView = view;
        // ButterKnife's debouncing listener ignores a rapid repeat tap, so a double tap opens the
        // customer picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_customer();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_warehouse, "method 'lv_warehouse'");
        warehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_warehouse();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_product, "method 'lv_product'");
        productView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_product();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_scan, "method 'lv_scan'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_scan();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        saveView = view;
        // The debounce also keeps a quick double tap on save from starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StockOutSendActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_customer = null;
        target.tv_pname = null;
        target.rv_product_list = null;
        target.tv_num = null;
        target.tv_oper = null;
        target.tv_wname = null;
        target.tv_price = null;
        target.lv1 = null;
        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        customerView.setOnClickListener(null);
        customerView = null;
        warehouseView.setOnClickListener(null);
        warehouseView = null;
        productView.setOnClickListener(null);
        productView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
