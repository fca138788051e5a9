/*
 * Finds each view that ORDForProductActivity declares with @BindView under a root view, stores it
 * in the activity's field, and clears those fields again in unbind. ButterKnife.bind(activity)
 * reaches this class by its _ViewBinding name and uses the one-argument constructor.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class ORDForProductActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ORDForProductActivity activity;

    /**
     * Uses the window's decor view, so views anywhere in the activity's layout are found.
     */
    @UiThread
    public ORDForProductActivity_ViewBinding(ORDForProductActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id or a view of another type throws at once, so the
     * layout must contain all ten ids, tv_color included.
     */
    @UiThread
    public ORDForProductActivity_ViewBinding(ORDForProductActivity activity, View source) {
        this.activity = activity;
        activity.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        activity.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        activity.tv_p_name = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tv_p_name'", TextView.class);
        activity.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        activity.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
        activity.tv_sumUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnit, "field 'tv_sumUnit'", TextView.class);
        activity.tv_sumSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumSendUnit, "field 'tv_sumSendUnit'", TextView.class);
        activity.tv_sumUnSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumUnSendUnit, "field 'tv_sumUnSendUnit'", TextView.class);
        activity.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        activity.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    }

    /**
     * May be called once; the activity reference is dropped before the fields are cleared, and any
     * later call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ORDForProductActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.rv_list = null;
        activity.iv_img = null;
        activity.tv_p_name = null;
        activity.tv_number = null;
        activity.tv_color = null;
        activity.tv_sumUnit = null;
        activity.tv_sumSendUnit = null;
        activity.tv_sumUnSendUnit = null;
        activity.tv_price = null;
        activity.tv_spec = null;
    }
}
