/*
 * Connects MaterialSpecActivity's layout to its fields and click handlers. It looks up each
 * required view by id under the source view and stores it in the activity's field. The add-color,
 * add-size and save views get debounced click listeners that call the activity's methods of the
 * same name. unbind() undoes all of this and may run only once per binding.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class MaterialSpecActivity_ViewBinding implements Unbinder {
    private MaterialSpecActivity target;

    private View viewAddColor;
    private View viewAddSize;
    private View viewSave;

    @UiThread
    public MaterialSpecActivity_ViewBinding(MaterialSpecActivity target) {
        // With no root view given, the lookup searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialSpecActivity_ViewBinding(final MaterialSpecActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_addColor, "field 'tv_addColor' and method 'tv_addColor'");
        target.tv_addColor = Utils.castView(view, R.id.tv_addColor, "field 'tv_addColor'", TextView.class);
        // The clicked view is kept so unbind() can detach its listener later. The save button is
        // kept only for that purpose, because the activity has no field for it.
        viewAddColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_addColor();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addSize, "field 'tv_addSize' and method 'tv_addSize'");
        target.tv_addSize = Utils.castView(view, R.id.tv_addSize, "field 'tv_addSize'", TextView.class);
        viewAddSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_addSize();
            }
        });
        target.rv_color = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rv_color'", MaxHeightRecyclerView.class);
        target.rv_size = Utils.findRequiredViewAsType(source, R.id.rv_size, "field 'rv_size'", MaxHeightRecyclerView.class);
        target.rv_specList = Utils.findRequiredViewAsType(source, R.id.rv_specList, "field 'rv_specList'", MaxHeightRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialSpecActivity target = this.target;
        // A second unbind() call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_addColor = null;
        target.tv_addSize = null;
        target.rv_color = null;
        target.rv_size = null;
        target.rv_specList = null;

        // Listeners are removed from the kept views so the views no longer hold the anonymous
        // listeners, which refer to the activity.
        viewAddColor.setOnClickListener(null);
        viewAddColor = null;
        viewAddSize.setOnClickListener(null);
        viewAddSize = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
