/*
 * Connects the nine view fields and the two title-button click handlers of
 * AddDeliverOfProductActivity to views found under a root view, and undoes this in unbind. The
 * one-argument constructor uses the window's decor view as the root. Each lookup is required, so a
 * layout missing any of these ids fails at construction, before onCreate can fill the header
 * views. unbind clears every field and both listeners and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class AddDeliverOfProductActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how it detects a repeated call.
     */
    private AddDeliverOfProductActivity target;

    private View guanbiView;
    private View saveView;

    @UiThread
    public AddDeliverOfProductActivity_ViewBinding(AddDeliverOfProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeliverOfProductActivity_ViewBinding(final AddDeliverOfProductActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", MaxHeightRecyclerView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.ck_jl = Utils.findRequiredViewAsType(source, R.id.ck_jl, "field 'ck_jl'", CheckBox.class);
        target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
        // The four header views found here are filled by onCreate from the product bean right
        // after binding.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_p_name = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tv_p_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.title_gb_btn, "method 'guanbi'");
        guanbiView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.guanbi();
            }
        });

        view = Utils.findRequiredView(source, R.id.title_right_btn, "method 'save'");
        saveView = view;
        // The save button calls save, which builds the shipment array and may start a send.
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
        AddDeliverOfProductActivity target = this.target;
        // A second unbind throws rather than touching the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.et_remark = null;
        target.ck_jl = null;
        target.tv_wname = null;
        target.iv_img = null;
        target.tv_p_name = null;
        target.tv_number = null;
        target.tv_spec = null;
        target.lv = null;

        // The click views are held only so their listeners can be detached here.
        guanbiView.setOnClickListener(null);
        guanbiView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
