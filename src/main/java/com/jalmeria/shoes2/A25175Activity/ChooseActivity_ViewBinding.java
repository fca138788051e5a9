/*
 * Connects ChooseActivity to its layout: the constructor looks up two LinearLayout entries and two
 * ImageViews, stores them in the activity's fields and forwards taps on the entries to the
 * same-named activity methods; unbind reverses all of this once.
 */
package com.jalmeria.shoes2.A25175Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ChooseActivity_ViewBinding implements Unbinder {
    private ChooseActivity target;

    /**
     * Kept so unbind can still reach the employee entry and detach its listener after the activity
     * field has been cleared.
     */
    private View tvEmployeeView;

    private View tvCustomerView;

    @UiThread
    public ChooseActivity_ViewBinding(ChooseActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseActivity_ViewBinding(final ChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description names the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_employee, "field 'tv_employee' and method 'tv_employee'");
        target.tv_employee = Utils.castView(view, R.id.tv_employee, "field 'tv_employee'", LinearLayout.class);
        tvEmployeeView = view;
        // The debouncing listener filters rapid repeated taps before forwarding one to tv_employee
        // on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_employee();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tv_customer' and method 'tv_customer'");
        target.tv_customer = Utils.castView(view, R.id.tv_customer, "field 'tv_customer'", LinearLayout.class);
        tvCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_customer();
            }
        });
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_employee = null;
        target.tv_customer = null;
        target.img = null;
        target.img2 = null;

        tvEmployeeView.setOnClickListener(null);
        tvEmployeeView = null;
        tvCustomerView.setOnClickListener(null);
        tvCustomerView = null;
    }
}
