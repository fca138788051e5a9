/*
 * Binds the views of the order detail screen into the fields of an OrderDetailActivity and routes
 * their clicks to that activity's handler methods, using Butter Knife's Unbinder contract. The
 * constructor looks up each view by resource id under one root view, stores some into activity
 * fields, and gives thirteen clickable views debouncing listeners that call the matching activity
 * method. References to those clickable views are kept here so that unbind can detach their
 * listeners later. unbind must be called at most once, after which every activity field set here
 * is null again.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.shoes2.R;

/**
 * Holds the bound activity plus each view that received a click listener; the activity field
 * doubles as the "still bound" flag that unbind checks.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity activity;
    /**
     * Each of these View fields exists only so unbind can remove the listener it set; the three
     * that also back activity fields (chongshen, addProduct, print) are still kept separately
     * here.
     */
    private View chongshenView;
    private View addProductView;
    private View printView;
    private View guanbiView;
    private View suodingView;
    private View editView;
    private View cancelView;
    private View saveView;
    private View confirmView;
    private View fahuoView;
    private View kaiqiView;
    private View lvAgainView;
    private View lvShareView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup below fails.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Any id that is absent under rootView, or whose view is not of the requested class, makes the
     * lookup throw immediately, so a layout change that drops or retypes one of these views fails
     * at bind time rather than later with a null field. The quoted description in each call is the
     * text placed in that error.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity activity, View rootView) {
        // Assigned first so that unbind has a non-null activity to clear even if a later lookup in
        // this constructor throws partway through.
        this.activity = activity;
        activity.rv_productList = Utils.findRequiredViewAsType(rootView, R.id.rv_productList, "field 'rv_productList'", MaxHeightRecyclerView.class);
        activity.tv_c_name = Utils.findRequiredViewAsType(rootView, R.id.tv_c_name, "field 'tv_c_name'", TextView.class);
        activity.tv_phone = Utils.findRequiredViewAsType(rootView, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        activity.tv_address = Utils.findRequiredViewAsType(rootView, R.id.tv_address, "field 'tv_address'", TextView.class);
        activity.tv_number = Utils.findRequiredViewAsType(rootView, R.id.tv_number, "field 'tv_number'", TextView.class);
        activity.tv_date = Utils.findRequiredViewAsType(rootView, R.id.tv_date, "field 'tv_date'", TextView.class);
        activity.tv_expect = Utils.findRequiredViewAsType(rootView, R.id.tv_expect, "field 'tv_expect'", TextView.class);
        activity.lv_expect = Utils.findRequiredViewAsType(rootView, R.id.lv_expect, "field 'lv_expect'", LinearLayout.class);
        activity.tv_empName = Utils.findRequiredViewAsType(rootView, R.id.tv_empName, "field 'tv_empName'", TextView.class);
        activity.tv_totalprice = Utils.findRequiredViewAsType(rootView, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
        activity.tv_freeSum = Utils.findRequiredViewAsType(rootView, R.id.tv_freeSum, "field 'tv_freeSum'", TextView.class);
        activity.tv_shouldPay = Utils.findRequiredViewAsType(rootView, R.id.tv_shouldPay, "field 'tv_shouldPay'", TextView.class);
        activity.tv_paySum = Utils.findRequiredViewAsType(rootView, R.id.tv_paySum, "field 'tv_paySum'", TextView.class);
        activity.tv_totalUnit = Utils.findRequiredViewAsType(rootView, R.id.tv_totalUnit, "field 'tv_totalUnit'", TextView.class);
        activity.tv_accountName = Utils.findRequiredViewAsType(rootView, R.id.tv_accountName, "field 'tv_accountName'", TextView.class);
        activity.tv_accountNum = Utils.findRequiredViewAsType(rootView, R.id.tv_accountNum, "field 'tv_accountNum'", TextView.class);
        activity.rv_accountList = Utils.findRequiredViewAsType(rootView, R.id.rv_accountList, "field 'rv_accountList'", MaxHeightRecyclerView.class);
        activity.tv_remark = Utils.findRequiredViewAsType(rootView, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        activity.lv_remark = Utils.findRequiredViewAsType(rootView, R.id.lv_remark, "field 'lv_remark'", RelativeLayout.class);
        // Field names and resource ids differ here (the ids carry an id_ prefix), so renaming
        // either side means editing both the field and the id string in this call.
        activity.tv_state0 = Utils.findRequiredViewAsType(rootView, R.id.id_tv_state0, "field 'tv_state0'", TextView.class);
        activity.tv_state1 = Utils.findRequiredViewAsType(rootView, R.id.id_tv_state1, "field 'tv_state1'", TextView.class);
        activity.tv_state4 = Utils.findRequiredViewAsType(rootView, R.id.id_tv_state4, "field 'tv_state4'", TextView.class);
        activity.tv_state_1 = Utils.findRequiredViewAsType(rootView, R.id.id_tv_state_1, "field 'tv_state_1'", TextView.class);
        activity.lv_confirm = Utils.findRequiredViewAsType(rootView, R.id.lv_confirm, "field 'lv_confirm'", LinearLayout.class);
        activity.lv_fahuo = Utils.findRequiredViewAsType(rootView, R.id.lv_fahuo, "field 'lv_fahuo'", LinearLayout.class);
        activity.lv_suoding = Utils.findRequiredViewAsType(rootView, R.id.lv_suoding, "field 'lv_suoding'", LinearLayout.class);
        activity.lv_edit = Utils.findRequiredViewAsType(rootView, R.id.lv_edit, "field 'lv_edit'", LinearLayout.class);
        activity.lv_kaiqi = Utils.findRequiredViewAsType(rootView, R.id.lv_kaiqi, "field 'lv_kaiqi'", LinearLayout.class);
        activity.lv_guanbi = Utils.findRequiredViewAsType(rootView, R.id.lv_guanbi, "field 'lv_guanbi'", LinearLayout.class);
        // Looked up as a plain View first because the same view serves two purposes: it is cast
        // into the activity field and it receives a listener, and the uncast reference is what
        // gets stored for unbind.
        View chongshenView = Utils.findRequiredView(rootView, R.id.lv_chongshen, "field 'lv_chongshen' and method 'lv_chongshen'");
        activity.lv_chongshen = Utils.castView(chongshenView, R.id.lv_chongshen, "field 'lv_chongshen'", LinearLayout.class);
        this.chongshenView = chongshenView;
        // The debouncing listener drops a click that arrives before the previous click has been
        // processed, so a fast double tap triggers lv_chongshen once, not twice.
        chongshenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the constructor parameter, not this.activity, so
                // it keeps a reference to the activity until unbind removes the listener from the
                // view.
                activity.lv_chongshen();
            }
        });
        // Resumes plain field lookups after the chongshen listener; the relative order of these
        // lookups does not affect the result because each is independent.
        activity.lv_wx = Utils.findRequiredViewAsType(rootView, R.id.lv_wx, "field 'lv_wx'", LinearLayout.class);
        activity.tv_toolbar = Utils.findRequiredViewAsType(rootView, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
        activity.et_freeSum = Utils.findRequiredViewAsType(rootView, R.id.et_freeSum, "field 'et_freeSum'", EditText.class);
        activity.et_paySum = Utils.findRequiredViewAsType(rootView, R.id.et_paySum, "field 'et_paySum'", EditText.class);
        activity.lv_bottom2 = Utils.findRequiredViewAsType(rootView, R.id.lv_bottom2, "field 'lv_bottom2'", LinearLayout.class);
        activity.lv_bottom = Utils.findRequiredViewAsType(rootView, R.id.lv_bottom, "field 'lv_bottom'", LinearLayout.class);
        activity.et_remark = Utils.findRequiredViewAsType(rootView, R.id.et_remark, "field 'et_remark'", EditText.class);
        // Same field-plus-method pattern as chongshen: tv_addProduct gets the cast view and the
        // raw view is kept to detach its listener.
        View addProductView = Utils.findRequiredView(rootView, R.id.tv_addProduct, "field 'tv_addProduct' and method 'addProduct'");
        activity.tv_addProduct = Utils.castView(addProductView, R.id.tv_addProduct, "field 'tv_addProduct'", TextView.class);
        this.addProductView = addProductView;
        addProductView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addProduct();
            }
        });
        // tv_print follows the same field-plus-method pattern, with print() invoked on a debounced
        // click.
        View printView = Utils.findRequiredView(rootView, R.id.tv_print, "field 'tv_print' and method 'print'");
        activity.tv_print = Utils.castView(printView, R.id.tv_print, "field 'tv_print'", TextView.class);
        this.printView = printView;
        printView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.print();
            }
        });
        // The switch, labels and layout for payment status and totals are field-only lookups with
        // no click handling attached here.
        activity.tv_payed = Utils.findRequiredViewAsType(rootView, R.id.tv_payed, "field 'tv_payed'", TextView.class);
        activity.sw_payed = Utils.findRequiredViewAsType(rootView, R.id.sw_payed, "field 'sw_payed'", Switch.class);
        activity.rv_sum = Utils.findRequiredViewAsType(rootView, R.id.rv_sum, "field 'rv_sum'", RelativeLayout.class);
        activity.tv_type = Utils.findRequiredViewAsType(rootView, R.id.tv_type, "field 'tv_type'", TextView.class);
        // From here on the views carry only a click method and are never stored in the activity;
        // the description string therefore names only the method. The guanbi id bound here is
        // separate from the lv_guanbi id stored into a field above.
        View guanbiView = Utils.findRequiredView(rootView, R.id.guanbi, "method 'guanbi'");
        this.guanbiView = guanbiView;
        guanbiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.guanbi();
            }
        });
        // suoding gets a debounced click that calls activity.suoding(); no activity field holds
        // this view.
        View suodingView = Utils.findRequiredView(rootView, R.id.suoding, "method 'suoding'");
        this.suodingView = suodingView;
        suodingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.suoding();
            }
        });
        // edit, cancel and save each bind one id to the activity method of the same name; their
        // layouts are found elsewhere only by their lv_ ids, if at all.
        View editView = Utils.findRequiredView(rootView, R.id.edit, "method 'edit'");
        this.editView = editView;
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.edit();
            }
        });
        View cancelView = Utils.findRequiredView(rootView, R.id.cancel, "method 'cancel'");
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.cancel();
            }
        });
        View saveView = Utils.findRequiredView(rootView, R.id.save, "method 'save'");
        this.saveView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.save();
            }
        });
        // confirm and fahuo are click-only as well; their lv_confirm and lv_fahuo containers were
        // bound above as separate fields.
        View confirmView = Utils.findRequiredView(rootView, R.id.confirm, "method 'confirm'");
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.confirm();
            }
        });
        View fahuoView = Utils.findRequiredView(rootView, R.id.fahuo, "method 'fahuo'");
        this.fahuoView = fahuoView;
        fahuoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.fahuo();
            }
        });
        // kaiqi is the last of the plain-named click ids; the two after it use lv_-prefixed ids
        // but are still method-only.
        View kaiqiView = Utils.findRequiredView(rootView, R.id.kaiqi, "method 'kaiqi'");
        this.kaiqiView = kaiqiView;
        kaiqiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.kaiqi();
            }
        });
        // lv_again and lv_share are click-only even though their ids look like the lv_ containers
        // bound as fields above.
        View lvAgainView = Utils.findRequiredView(rootView, R.id.lv_again, "method 'lv_again'");
        this.lvAgainView = lvAgainView;
        lvAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.lv_again();
            }
        });
        View lvShareView = Utils.findRequiredView(rootView, R.id.lv_share, "method 'lv_share'");
        this.lvShareView = lvShareView;
        lvShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.lv_share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity activity = this.activity;
        // A second call finds activity already null and throws, so callers must track that unbind
        // runs exactly once per binding.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets so the binding no longer counts as bound even if a later
        // step throws.
        this.activity = null;
        // Every activity field assigned in the constructor is reset, which lets the destroyed view
        // hierarchy be collected while the activity object lives on; a field added in the
        // constructor needs a matching reset here.
        activity.rv_productList = null;
        activity.tv_c_name = null;
        activity.tv_phone = null;
        activity.tv_address = null;
        activity.tv_number = null;
        activity.tv_date = null;
        activity.tv_expect = null;
        activity.lv_expect = null;
        activity.tv_empName = null;
        activity.tv_totalprice = null;
        activity.tv_freeSum = null;
        activity.tv_shouldPay = null;
        activity.tv_paySum = null;
        activity.tv_totalUnit = null;
        activity.tv_accountName = null;
        activity.tv_accountNum = null;
        activity.rv_accountList = null;
        activity.tv_remark = null;
        activity.lv_remark = null;
        activity.tv_state0 = null;
        activity.tv_state1 = null;
        activity.tv_state4 = null;
        activity.tv_state_1 = null;
        activity.lv_confirm = null;
        activity.lv_fahuo = null;
        activity.lv_suoding = null;
        activity.lv_edit = null;
        activity.lv_kaiqi = null;
        activity.lv_guanbi = null;
        activity.lv_chongshen = null;
        activity.lv_wx = null;
        activity.tv_toolbar = null;
        activity.et_freeSum = null;
        activity.et_paySum = null;
        activity.lv_bottom2 = null;
        activity.lv_bottom = null;
        activity.et_remark = null;
        activity.tv_addProduct = null;
        activity.tv_print = null;
        activity.tv_payed = null;
        activity.sw_payed = null;
        activity.rv_sum = null;
        activity.tv_type = null;
        // Removing each listener cuts the view-to-activity link held by the captured constructor
        // parameter; clearing the fields alone would leave each view still able to call into the
        // activity on a late click.
        this.chongshenView.setOnClickListener(null);
        this.chongshenView = null;
        this.addProductView.setOnClickListener(null);
        this.addProductView = null;
        this.printView.setOnClickListener(null);
        this.printView = null;
        this.guanbiView.setOnClickListener(null);
        this.guanbiView = null;
        this.suodingView.setOnClickListener(null);
        this.suodingView = null;
        this.editView.setOnClickListener(null);
        this.editView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.fahuoView.setOnClickListener(null);
        this.fahuoView = null;
        this.kaiqiView.setOnClickListener(null);
        this.kaiqiView = null;
        this.lvAgainView.setOnClickListener(null);
        // The stored view reference is dropped after its listener so this binding no longer keeps
        // any of the views alive.
        this.lvAgainView = null;
        this.lvShareView.setOnClickListener(null);
        this.lvShareView = null;
    }
}
