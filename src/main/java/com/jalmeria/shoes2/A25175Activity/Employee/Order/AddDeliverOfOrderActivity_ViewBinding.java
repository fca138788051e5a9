/*
 * Connects the view fields and the two title-button click handlers of AddDeliverOfOrderActivity to
 * views found under a root view, and undoes this in unbind. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so if the layout lacks any of these
 * ids, construction fails. unbind clears the fields and listeners and may be called only once.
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

public class AddDeliverOfOrderActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how it detects a second call.
     */
    private AddDeliverOfOrderActivity target;

    private View guanbiView;
    private View saveView;

    @UiThread
    public AddDeliverOfOrderActivity_ViewBinding(AddDeliverOfOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeliverOfOrderActivity_ViewBinding(final AddDeliverOfOrderActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", MaxHeightRecyclerView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.ck_jl = Utils.findRequiredViewAsType(source, R.id.ck_jl, "field 'ck_jl'", CheckBox.class);
        target.tv_wname = Utils.findRequiredViewAsType(source, R.id.tv_wname, "field 'tv_wname'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.title_gb_btn, "method 'guanbi'");
        guanbiView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap on a title button does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.guanbi();
            }
        });

        // The save button calls save, which builds and submits the shipment.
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
        AddDeliverOfOrderActivity target = this.target;
        // Calling unbind a second time throws instead of failing silently on the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.et_remark = null;
        target.ck_jl = null;
        target.tv_wname = null;
        target.lv = null;

        // The click views are kept in fields only so that their listeners can be removed here.
        guanbiView.setOnClickListener(null);
        guanbiView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
