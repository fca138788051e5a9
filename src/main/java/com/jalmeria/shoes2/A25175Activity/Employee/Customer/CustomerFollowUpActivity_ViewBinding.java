/*
 * Wires the customer follow-up form. Each map view, text input, list and label is found by id in
 * the given view tree and assigned to an activity field. Ten views get debounced click listeners
 * that call the matching method on the activity. Views that are both fields and click targets are
 * looked up once and cast, so the field and the listener share one instance. unbind, called once
 * when the screen is finished with, nulls every field and detaches and drops each listener view.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class CustomerFollowUpActivity_ViewBinding implements Unbinder {
    private CustomerFollowUpActivity target;

    /**
     * Each of these holds a view only so that unbind can remove its listener. Three of them
     * (choose address, add customer, search) have no matching field on the activity.
     */
    private View viewTvState;
    private View viewTvOwing;
    private View viewTvShareEmp;
    private View viewTvCategory;
    private View viewTvRank;
    private View viewTvHangye;
    private View viewTvLaiyuan;
    private View viewChooseAddress;
    private View viewAddCustomer;
    private View viewTvSearch;

    @UiThread
    public CustomerFollowUpActivity_ViewBinding(CustomerFollowUpActivity target) {
        // Searching from the decor view requires the layout to be inflated first, since every
        // lookup below is required and throws when its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerFollowUpActivity_ViewBinding(final CustomerFollowUpActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised for a missing or wrongly typed
        // view. If a lookup throws partway through, the fields assigned before it stay set.
        target.fragment_map = Utils.findRequiredViewAsType(source, R.id.id_7f09020c, "field 'fragment_map'", MapView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.id_7f09019e, "field 'et_address'", MyEditText.class);
        target.et_cname = Utils.findRequiredViewAsType(source, R.id.id_7f0901a6, "field 'et_cname'", MyEditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.id_7f0901cc, "field 'et_phone'", MyEditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.id_7f0901ad, "field 'et_content'", MyEditText.class);
        // Uses findRequiredView followed by castView, not findRequiredViewAsType, because the same
        // View is stored as tv_state and also receives the listener. castView fails if the view is
        // not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'tv_state'");
        target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
        viewTvState = view;
        // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
        // so a quick double tap calls tv_state only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_state();
            }
        });
        target.rv_imgList = Utils.findRequiredViewAsType(source, R.id.id_7f090429, "field 'rv_imgList'", RecyclerView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.id_7f0905e9, "field 'tv_owing' and method 'tv_owing'");
        target.tv_owing = Utils.castView(view, R.id.id_7f0905e9, "field 'tv_owing'", TextView.class);
        viewTvOwing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_owing();
            }
        });
        // lv_shareEmp is a field only and gets no listener. Share clicks are bound to tv_shareEmp
        // just below.
        target.lv_shareEmp = Utils.findRequiredViewAsType(source, R.id.id_7f090311, "field 'lv_shareEmp'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_7f090608, "field 'tv_shareEmp' and method 'tv_shareEmp'");
        target.tv_shareEmp = Utils.castView(view, R.id.id_7f090608, "field 'tv_shareEmp'", TextView.class);
        viewTvShareEmp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_shareEmp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'tv_category'");
        target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
        viewTvCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_category();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f0905f7, "field 'tv_rank' and method 'tv_rank'");
        target.tv_rank = Utils.castView(view, R.id.id_7f0905f7, "field 'tv_rank'", TextView.class);
        viewTvRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_rank();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f0905bf, "field 'tv_hangye' and method 'tv_hangye'");
        target.tv_hangye = Utils.castView(view, R.id.id_7f0905bf, "field 'tv_hangye'", TextView.class);
        viewTvHangye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_hangye();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f0905c9, "field 'tv_laiyuan' and method 'tv_laiyuan'");
        target.tv_laiyuan = Utils.castView(view, R.id.id_7f0905c9, "field 'tv_laiyuan'", TextView.class);
        viewTvLaiyuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_laiyuan();
            }
        });
        target.et_youxiang = Utils.findRequiredViewAsType(source, R.id.id_7f0901ed, "field 'et_youxiang'", MyEditText.class);
        target.et_wangzhi = Utils.findRequiredViewAsType(source, R.id.id_7f0901ea, "field 'et_wangzhi'", MyEditText.class);
        // These three bindings only attach listeners. The views are never exposed on the activity,
        // and the fields above are the only references kept to them.
        view = Utils.findRequiredView(source, R.id.id_7f0900d3, "method 'choose_address'");
        viewChooseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choose_address();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f090063, "method 'addCustomer'");
        viewAddCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f090601, "method 'tv_search'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and nulled before anything else, so a repeated call stops at
        // the check instead of clearing fields again.
        CustomerFollowUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment_map = null;
        target.et_name = null;
        target.et_address = null;
        target.et_cname = null;
        target.et_phone = null;
        target.et_content = null;
        target.tv_state = null;
        target.rv_imgList = null;
        target.et_remark = null;
        target.tv_owing = null;
        target.lv_shareEmp = null;
        target.tv_shareEmp = null;
        target.tv_category = null;
        target.tv_rank = null;
        target.tv_hangye = null;
        target.tv_laiyuan = null;
        target.et_youxiang = null;
        target.et_wangzhi = null;

        // Each listener is an anonymous class that captures the activity. Removing them here keeps
        // any view still referenced elsewhere from holding the activity reachable, and nulling the
        // fields drops the binding's own references.
        viewTvState.setOnClickListener(null);
        viewTvState = null;
        viewTvOwing.setOnClickListener(null);
        viewTvOwing = null;
        viewTvShareEmp.setOnClickListener(null);
        viewTvShareEmp = null;
        viewTvCategory.setOnClickListener(null);
        viewTvCategory = null;
        viewTvRank.setOnClickListener(null);
        viewTvRank = null;
        viewTvHangye.setOnClickListener(null);
        viewTvHangye = null;
        viewTvLaiyuan.setOnClickListener(null);
        viewTvLaiyuan = null;
        viewChooseAddress.setOnClickListener(null);
        viewChooseAddress = null;
        viewAddCustomer.setOnClickListener(null);
        viewAddCustomer = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
