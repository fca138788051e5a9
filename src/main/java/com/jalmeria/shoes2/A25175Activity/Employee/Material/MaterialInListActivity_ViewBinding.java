/*
 * Connects MaterialInListActivity's @BindView fields and @OnClick methods to views in its layout.
 * The constructor finds each id under the source view and casts it into the matching target field.
 * For each clickable id it also sets a DebouncingOnClickListener that calls the target's handler,
 * and keeps that view in a field here. unbind undoes this by nulling the target fields and
 * clearing those listeners, and it may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.ImageView;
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
 * Keeps the target and each clickable view so unbind can detach exactly the listeners set in the
 * constructor.
 */
public class MaterialInListActivity_ViewBinding implements Unbinder {
    private MaterialInListActivity target;

    private View viewSort;
    private View viewSearch;
    private View viewWarehouse;
    private View viewSearchType;
    private View viewOrder;
    private View viewDate;
    private View viewAddOrder;

    @UiThread
    public MaterialInListActivity_ViewBinding(MaterialInListActivity target) {
        // Searches the whole window with the decor view as root, so setContentView must have run
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialInListActivity_ViewBinding(final MaterialInListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when an id is missing from source; the
        // quoted text names the field or method in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
        target.tv_total_p_price = Utils.findRequiredViewAsType(source, R.id.tv_total_p_price, "field 'tv_total_p_price'", TextView.class);
        target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
        // An id used by both a field and a click method is looked up once: the same view is cast
        // into the field, kept in a view field here and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'sort'");
        target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        viewSort = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sort();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'warehouse'");
        target.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
        viewWarehouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.warehouse();
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'search_type'");
        target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
        viewSearchType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search_type();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'order'");
        target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.order();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'date'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.date();
            }
        });
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // ll_add_order and tv_search have click handlers but no fields, so they are kept only in
        // view fields here for unbind.
        view = Utils.findRequiredView(source, R.id.ll_add_order, "method 'addOrder'");
        viewAddOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MaterialInListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first so this binding no longer holds the activity, then
        // each bound field of the activity is nulled.
        this.target = null;

        target.refreshLayout = null;
        target.rv_order_list = null;
        target.tv_total_p_price = null;
        target.tv_pay_price = null;
        target.tv_sort = null;
        target.tv_warehouse = null;
        target.et_search = null;
        target.tv_search_type = null;
        target.iv_order = null;
        target.tv_date = null;
        target.tv_empty = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        viewSort.setOnClickListener(null);
        viewSort = null;
        viewWarehouse.setOnClickListener(null);
        viewWarehouse = null;
        viewSearchType.setOnClickListener(null);
        viewSearchType = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewAddOrder.setOnClickListener(null);
        viewAddOrder = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
