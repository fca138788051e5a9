/*
 * Connects StockReportActivity to its layout through ButterKnife, in the same way as the other
 * binding classes. Some views are only stored in fields, some only get a click listener, and some
 * get both. For the last kind, the view is found once and cast into the field before its listener
 * is attached. unbind clears the fields, detaches every listener and throws if the bindings were
 * already cleared.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * An instance is created when ButterKnife.bind runs for StockReportActivity.
 */
public class StockReportActivity_ViewBinding implements Unbinder {
    private StockReportActivity target;
    /**
     * These hold the clickable views so unbind can detach their listeners later.
     */
    private View sortView;
    private View orderView;
    private View searchTypeView;
    private View typeView;
    private View searchView;
    private View warehouseView;
    private View downView;
    private View printView;

    @UiThread
    public StockReportActivity_ViewBinding(StockReportActivity target) {
        // Uses the window's decor view as the search root for all ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockReportActivity_ViewBinding(final StockReportActivity target, View source) {
        this.target = target;

        // Views without a click handler are looked up and type-checked in one call, which throws
        // if the id is absent or the class does not match.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_stock_list = Utils.findRequiredViewAsType(source, R.id.rv_stock_list, "field 'rv_stock_list'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        View view;
        // tv_sort is both a field and a click target, so it is found once and castView checks its
        // type and assigns the field.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
        target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        sortView = view;
        // A debouncing listener drops a rapid repeat tap, so sort runs once for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort();
            }
        });
        // iv_order is handled the same way as tv_sort: assigned to a field and wired to order.
        view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
        target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.order();
            }
        });
        // et_search is a MyEditText from the utilities library, bound like any other view.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
        // tv_search_type is another view that is both a field and a click target, forwarding to
        // search_type.
        view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
        target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
        searchTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search_type();
            }
        });
        target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
        // The two checkboxes are bound as fields only, so any response to their state is set up in
        // the activity itself.
        target.ck_showown = Utils.findRequiredViewAsType(source, R.id.ck_showown, "field 'ck_showown'", CheckBox.class);
        target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
        target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.rv_fast_text_list, "field 'rv_fast_text_list'", RecyclerView.class);
        // tv_type is both stored and clickable, and forwards its taps to type.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'type'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.type();
            }
        });
        target.lv3 = Utils.findRequiredViewAsType(source, R.id.lv3, "field 'lv3'", LinearLayout.class);
        target.ck_confirm = Utils.findRequiredViewAsType(source, R.id.ck_confirm, "field 'ck_confirm'", CheckBox.class);
        // From here on, the views only forward clicks and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.search, "method 'search'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        // The warehouse row only forwards taps to lv_warehouse.
        view = Utils.findRequiredView(source, R.id.lv_warehouse, "method 'lv_warehouse'");
        warehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_warehouse();
            }
        });
        // ic_down only forwards taps to the activity method of the same name.
        view = Utils.findRequiredView(source, R.id.ic_down, "method 'ic_down'");
        downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ic_down();
            }
        });
        // print only forwards taps, and the debounce keeps a double tap from calling it twice.
        view = Utils.findRequiredView(source, R.id.print, "method 'print'");
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.print();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StockReportActivity target = this.target;
        // A second unbind throws rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field assigned in the constructor is nulled here, including the four that also
        // have listeners.
        target.refreshLayout = null;
        target.rv_stock_list = null;
        target.tv_empty = null;
        target.tv_sort = null;
        target.iv_order = null;
        target.et_search = null;
        target.tv_search_type = null;
        target.tv_wname = null;
        target.ck_showown = null;
        target.lv1 = null;
        target.rv_fast_text_list = null;
        target.tv_type = null;
        target.lv3 = null;
        target.ck_confirm = null;
        // Detaching each listener drops its reference to the activity, so the views no longer keep
        // the activity reachable.
        sortView.setOnClickListener(null);
        sortView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        searchTypeView.setOnClickListener(null);
        searchTypeView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        warehouseView.setOnClickListener(null);
        warehouseView = null;
        downView.setOnClickListener(null);
        downView = null;
        printView.setOnClickListener(null);
        printView = null;
    }
}
