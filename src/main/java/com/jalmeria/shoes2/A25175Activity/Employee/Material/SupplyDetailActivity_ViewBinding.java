/*
 * Connects SupplyDetailActivity's annotated view fields and click methods to the views of its
 * layout, and undoes that in unbind. The constructor looks up every view under a source view,
 * which is the window's decor view by default, and assigns ten fields. It wraps account, delete
 * and edit in debouncing listeners and keeps those three clicked views so unbind can detach their
 * listeners. unbind clears the target reference first, so a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class SupplyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SupplyDetailActivity target;

    /**
     * Held only so unbind can remove the listeners set below.
     */
    private View accountView;
    private View deleteView;
    private View editView;

    @UiThread
    public SupplyDetailActivity_ViewBinding(SupplyDetailActivity target) {
        // The decor view is the root of the whole window, so lookups cover the content added by
        // setContentView, which onCreate calls before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplyDetailActivity_ViewBinding(final SupplyDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing or the view has a different
        // type; the quoted text names the field in that message.
        target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
        target.tv_cinfo = Utils.findRequiredViewAsType(source, R.id.tv_cinfo, "field 'tv_cinfo'", TextView.class);
        target.tv_bill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tv_bill'", TextView.class);
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        target.lv_remark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lv_remark'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account, "method 'account'");
        accountView = view;
        // The debouncing listener drops a click that follows another one too closely, so a double
        // tap does not start two account screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.account();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.edit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplyDetailActivity target = this.target;
        // Calling unbind twice throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cname = null;
        target.tv_cinfo = null;
        target.tv_bill = null;
        target.tv_category = null;
        target.lv_remark = null;
        target.tv_remark = null;
        target.tv_contact = null;
        target.tv_phone = null;
        target.tv_mail = null;
        target.tv_address = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        accountView.setOnClickListener(null);
        accountView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
