/*
 * Wires AddCustomerActivity's form fields to views found under a root: the contact list, name,
 * number, phone, category, rank, date, bill, remarks, allow and forbid checkboxes, and toolbar
 * title. It also routes taps on seven views to the activity's handler methods through debouncing
 * click listeners. Each clickable view is kept in a field so that unbind can detach its listener.
 * unbind clears the activity's view fields and those listeners, and can run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
    private AddCustomerActivity activity;

    /**
     * Clickable views kept only so that unbind can remove their listeners; the two-argument
     * constructor assigns each one.
     */
    private View rankView;
    private View billView;
    private View addContactView;
    private View contactView;
    private View categoryView;
    private View dateView;
    private View addCustomerView;

    @UiThread
    public AddCustomerActivity_ViewBinding(AddCustomerActivity activity) {
        // Uses the window decor view as root, so the layout must already be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AddCustomerActivity_ViewBinding(final AddCustomerActivity activity, View view) {
        this.activity = activity;

        activity.rv_contactList = Utils.findRequiredViewAsType(view, R.id.rv_contactList, "field 'rv_contactList'", MaxHeightRecyclerView.class);
        activity.et_cnumber = Utils.findRequiredViewAsType(view, R.id.et_cnumber, "field 'et_cnumber'", EditText.class);
        activity.et_name = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'et_name'", EditText.class);
        activity.tv_category = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tv_category'", TextView.class);
        activity.tv_rank = Utils.findRequiredViewAsType(view, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        // lv_rank is both a field and a click target, so it is found once as a plain View, cast to
        // LinearLayout for the field, and the same view gets the listener.
        View target = Utils.findRequiredView(view, R.id.lv_rank, "field 'lv_rank' and method 'lv_rank'");
        activity.lv_rank = Utils.castView(target, R.id.lv_rank, "field 'lv_rank'", LinearLayout.class);
        rankView = target;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls lv_rank once.
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.lv_rank();
            }
        });
        activity.et_phone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'et_phone'", EditText.class);
        activity.tv_username = Utils.findRequiredViewAsType(view, R.id.tv_username, "field 'tv_username'", TextView.class);
        activity.ck_allow = Utils.findRequiredViewAsType(view, R.id.ck_allow, "field 'ck_allow'", CheckBox.class);
        activity.ck_forbid = Utils.findRequiredViewAsType(view, R.id.ck_forbid, "field 'ck_forbid'", CheckBox.class);
        activity.et_beginBill = Utils.findRequiredViewAsType(view, R.id.et_beginBill, "field 'et_beginBill'", EditText.class);
        activity.et_remark = Utils.findRequiredViewAsType(view, R.id.et_remark, "field 'et_remark'", EditText.class);
        activity.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        // The toolbar field is bound to the view with id tv_toolbar; the field name and the id
        // name differ here.
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.tv_toolbar, "field 'toolbar'", TextView.class);
        // The remaining click targets have no matching field, so the target variable is reused and
        // only the View is stored for unbind.
        target = Utils.findRequiredView(view, R.id.lv_bill, "method 'lv_bill'");
        billView = target;
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.lv_bill();
            }
        });
        // rv_addContact and addContact are separate views that call separate handler methods.
        target = Utils.findRequiredView(view, R.id.rv_addContact, "method 'rv_addContact'");
        addContactView = target;
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.rv_addContact();
            }
        });
        target = Utils.findRequiredView(view, R.id.addContact, "method 'addContact'");
        contactView = target;
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addContact();
            }
        });
        target = Utils.findRequiredView(view, R.id.lv_category, "method 'lv_category'");
        categoryView = target;
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.lv_category();
            }
        });
        target = Utils.findRequiredView(view, R.id.lv_date, "method 'lv_date'");
        dateView = target;
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.lv_date();
            }
        });
        target = Utils.findRequiredView(view, R.id.addCustomer, "method 'addCustomer'");
        addCustomerView = target;
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addCustomer();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCustomerActivity activity = this.activity;
        // A second unbind throws, because the first one nulls the stored activity.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Nulling the fields leaves the activity holding no references to the bound views.
        activity.rv_contactList = null;
        activity.et_cnumber = null;
        activity.et_name = null;
        activity.tv_category = null;
        activity.tv_rank = null;
        activity.lv_rank = null;
        activity.et_phone = null;
        activity.tv_username = null;
        activity.ck_allow = null;
        activity.ck_forbid = null;
        activity.et_beginBill = null;
        activity.et_remark = null;
        activity.tv_date = null;
        activity.toolbar = null;

        // Once the null check passes, each stored view is non-null, because the constructor either
        // assigns all seven or throws.
        rankView.setOnClickListener(null);
        rankView = null;
        billView.setOnClickListener(null);
        billView = null;
        addContactView.setOnClickListener(null);
        addContactView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        categoryView.setOnClickListener(null);
        categoryView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        addCustomerView.setOnClickListener(null);
        addCustomerView = null;
    }
}
