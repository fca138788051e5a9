/*
 * Connects AddEmployeeActivity's annotated fields to views found by ID, routes clicks on six views
 * to the activity's handler methods, and undoes all of this in unbind. The one-argument
 * constructor searches the window's decor view, so it has to run after the activity's content view
 * is set. Each clickable view is also kept in a field so that unbind can remove its listener.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Employee;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class AddEmployeeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private AddEmployeeActivity target;

    private View deleteView;
    private View eyeView;
    private View resetView;
    private View rankView;
    private View roleView;
    private View addView;

    @UiThread
    public AddEmployeeActivity_ViewBinding(AddEmployeeActivity target) {
        // Searches the whole window, so it finds the views inflated by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddEmployeeActivity_ViewBinding(final AddEmployeeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing or the view has a different type. The
        // quoted text names the field in that error.
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", MyEditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.tv_tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_tv_role'", TextView.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", MyEditText.class);
        target.ck_status = Utils.findRequiredViewAsType(source, R.id.ck_status, "field 'ck_status'", CheckBox.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        // Views that have a click handler are first found as plain views, so the same reference
        // can be cast into the field and also given the listener.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'delete'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        deleteView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any bound view until
        // the main thread has run again after a handled click, so a quick double tap on delete
        // sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'iv_eye'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        eyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_eye();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'reset'");
        target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reset();
            }
        });
        // lv_rank, lv_role and tv_add have no field in the activity, so only their listeners are
        // set.
        view = Utils.findRequiredView(source, R.id.lv_rank, "method 'lv_rank'");
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lv_rank();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_role, "method 'lv_role'");
        roleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lv_role();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'addEmployee'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addEmployee();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEmployeeActivity target = this.target;
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields so the activity holds no view references after unbinding.
        target.et_number = null;
        target.et_name = null;
        target.tv_rank = null;
        target.et_phone = null;
        target.tv_tv_role = null;
        target.et_address = null;
        target.ck_status = null;
        target.tv_username = null;
        target.tv_delete = null;
        target.et_password = null;
        target.iv_close = null;
        target.tv_reset = null;

        // Also removes the listeners, because they capture target and would otherwise keep calling
        // into it.
        deleteView.setOnClickListener(null);
        deleteView = null;
        eyeView.setOnClickListener(null);
        eyeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        rankView.setOnClickListener(null);
        rankView = null;
        roleView.setOnClickListener(null);
        roleView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
