/*
 * Connects AddDeliverOfCustomerActivity's six view fields to its layout and routes the two
 * title-bar clicks to guanbi and save. The constructor keeps both clicked views in fields so that
 * unbind can detach their listeners.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

/**
 * Binds the customer screen's views and its close and save clicks. unbind reverses this and may
 * run only once.
 */
public class AddDeliverOfCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the already-cleared marker.
     */
    private AddDeliverOfCustomerActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View guanbiView;
    private View saveView;

    @UiThread
    public AddDeliverOfCustomerActivity_ViewBinding(AddDeliverOfCustomerActivity target) {
        // The one-argument form binds against the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeliverOfCustomerActivity_ViewBinding(final AddDeliverOfCustomerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up here at bind time.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", MaxHeightRecyclerView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.ck_jl = Utils.findRequiredViewAsType(source, R.id.ck_jl, "field 'ck_jl'", CheckBox.class);
        target.tv_p_name = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tv_p_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.title_gb_btn, "method 'guanbi'");
        guanbiView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one's
        // frame has passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.guanbi();
            }
        });

        view = Utils.findRequiredView(source, R.id.title_right_btn, "method 'save'");
        saveView = view;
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
        AddDeliverOfCustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind fails at the null check
        // above.
        this.target = null;

        target.rv_list = null;
        target.et_remark = null;
        target.ck_jl = null;
        target.tv_p_name = null;
        target.tv_number = null;
        target.lv = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // classes.
        guanbiView.setOnClickListener(null);
        guanbiView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
