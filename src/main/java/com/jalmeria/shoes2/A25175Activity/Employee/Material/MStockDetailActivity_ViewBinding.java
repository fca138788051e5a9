/*
 * Connects MStockDetailActivity's views and click handlers by resource id, matching the activity's
 * @BindView and @OnClick members. The constructor finds each required view under the source view,
 * which defaults to the window's decor view, assigns the activity fields, and attaches click
 * listeners that call tv_warehouse, date, search_type and search. The four clickable views are
 * kept so unbind can detach their listeners. unbind nulls every bound field and works only once,
 * since a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

/**
 * 仓库出入库详情
 */

public class MStockDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MStockDetailActivity target;
    private View warehouseView;
    private View dateView;
    private View searchTypeView;
    private View searchView;

    @UiThread
    public MStockDetailActivity_ViewBinding(MStockDetailActivity target) {
        // Uses the decor view so the ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MStockDetailActivity_ViewBinding(final MStockDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the message names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'tv_warehouse'");
        target.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
        warehouseView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_warehouse();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.date();
            }
        });

        target.tv_sumprice = Utils.findRequiredViewAsType(source, R.id.tv_sumprice, "field 'tv_sumprice'", TextView.class);
        target.tv_sumamount = Utils.findRequiredViewAsType(source, R.id.tv_sumamount, "field 'tv_sumamount'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);

        view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
        target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
        searchTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search_type();
            }
        });

        // The search button has only a click binding and no field.
        view = Utils.findRequiredView(source, R.id.search, "method 'search'");
        searchView = view;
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
        MStockDetailActivity target = this.target;
        // A second unbind call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_warehouse = null;
        target.tv_date = null;
        target.tv_sumprice = null;
        target.tv_sumamount = null;
        target.tablayout = null;
        target.viewpager = null;
        target.et_search = null;
        target.tv_search_type = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        warehouseView.setOnClickListener(null);
        warehouseView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        searchTypeView.setOnClickListener(null);
        searchTypeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
