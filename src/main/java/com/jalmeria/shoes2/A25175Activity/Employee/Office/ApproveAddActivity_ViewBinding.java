/*
 * Connects ApproveAddActivity's view fields to views in its layout and routes clicks on ten views
 * to the activity's handler methods; unbind clears every field and listener again. Six views are
 * both stored and clickable, four (add, jian, addFile, addApprove) are clickable only, and the
 * rest are only stored. Each clickable view is also kept in a field here, so unbind can detach its
 * listener. Every lookup is required and throws if its id is missing or the view has another type,
 * so binding must follow the layout being set.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.jalmeria.shoes2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.vallavik.editor.RichEditor;
import com.vallavik.editor.widget.EditorOpMenuView;

public class ApproveAddActivity_ViewBinding implements Unbinder {
    private ApproveAddActivity target;

    private View viewTvType;
    private View viewTvDate;
    private View viewTvDate2;
    private View viewTvCid;
    private View viewTvAppfpid;
    private View viewTvSendEid;
    private View viewAdd;
    private View viewJian;
    private View viewAddFile;
    private View viewAddApprove;

    @UiThread
    public ApproveAddActivity_ViewBinding(ApproveAddActivity target) {
        // Uses the activity's window decor view as the search root, which covers its whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApproveAddActivity_ViewBinding(final ApproveAddActivity target, View source) {
        this.target = target;

        View view;
        // Views with a method go through findRequiredView, then castView checks the type before
        // assigning the field, and the same view gets a debouncing listener that calls the
        // activity method of the same name.
        view = Utils.findRequiredView(source, R.id.id_7f090620, "field 'tv_type' and method 'tv_type'");
        target.tv_type = Utils.castView(view, R.id.id_7f090620, "field 'tv_type'", TextView.class);
        this.viewTvType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_type();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f0905a2, "field 'tv_date' and method 'tv_date'");
        target.tv_date = Utils.castView(view, R.id.id_7f0905a2, "field 'tv_date'", TextView.class);
        this.viewTvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_date();
            }
        });
        // Plain fields use findRequiredViewAsType, which does the lookup and the type check in one
        // step.
        target.et_matter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'et_matter'", MyEditText.class);
        // editor is looked up under the id fl_my_container and must be a RichEditor there; the op
        // menu view must be an EditorOpMenuView.
        target.editor = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'editor'", RichEditor.class);
        target.editor_op_menu_view =
            Utils.findRequiredViewAsType(source, R.id.editor_op_menu_view, "field 'editor_op_menu_view'", EditorOpMenuView.class);
        // The lv_ fields are typed LinearLayout, so those ids must name LinearLayouts in the
        // layout, not other view groups.
        target.lv_date2 = Utils.findRequiredViewAsType(source, R.id.lv_date2, "field 'lv_date2'", LinearLayout.class);
        target.lv_amount = Utils.findRequiredViewAsType(source, R.id.lv_amount, "field 'lv_amount'", LinearLayout.class);
        target.lv_date = Utils.findRequiredViewAsType(source, R.id.lv_date, "field 'lv_date'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'tv_date2'");
        target.tv_date2 = Utils.castView(view, R.id.tv_date2, "field 'tv_date2'", TextView.class);
        this.viewTvDate2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_date2();
            }
        });
        target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", MyEditText.class);
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
        target.lv_company = Utils.findRequiredViewAsType(source, R.id.lv_company, "field 'lv_company'", LinearLayout.class);
        target.lv_appfpid = Utils.findRequiredViewAsType(source, R.id.lv_appfpid, "field 'lv_appfpid'", LinearLayout.class);
        target.lv_account = Utils.findRequiredViewAsType(source, R.id.lv_account, "field 'lv_account'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cid, "field 'tv_cid' and method 'tv_cid'");
        target.tv_cid = Utils.castView(view, R.id.tv_cid, "field 'tv_cid'", TextView.class);
        this.viewTvCid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cid();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_appfpid, "field 'tv_appfpid' and method 'tv_appfpid'");
        target.tv_appfpid = Utils.castView(view, R.id.tv_appfpid, "field 'tv_appfpid'", TextView.class);
        this.viewTvAppfpid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_appfpid();
            }
        });
        // et_account and et_remark, like et_matter and et_amount, must be MyEditText views.
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", MyEditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sendEid, "field 'tv_sendEid' and method 'tv_sendEid'");
        target.tv_sendEid = Utils.castView(view, R.id.tv_sendEid, "field 'tv_sendEid'", TextView.class);
        this.viewTvSendEid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_sendEid();
            }
        });
        // ck_common is found under the id tv_code_none and must be a CheckBox.
        target.ck_common = Utils.findRequiredViewAsType(source, R.id.tv_code_none, "field 'ck_common'", CheckBox.class);
        // From here on, views have only click handlers, so the local view is reused and no
        // activity field is assigned.
        view = Utils.findRequiredView(source, R.id.add, "method 'add'");
        this.viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        // jian, addFile and addApprove follow the same click-only pattern with their own ids.
        view = Utils.findRequiredView(source, R.id.id_7f09026e, "method 'jian'");
        this.viewJian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jian();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f090066, "method 'addFile'");
        this.viewAddFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFile();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_7f090061, "method 'addApprove'");
        this.viewAddApprove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addApprove();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Same pattern as other bindings: a second call throws IllegalStateException. Otherwise
        // target is cleared first, then all twenty view fields, then each of the ten stored views
        // loses its listener.
        ApproveAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_type = null;
            target.tv_date = null;
            target.et_matter = null;
            target.editor = null;
            target.editor_op_menu_view = null;
            target.lv_date2 = null;
            target.lv_amount = null;
            target.lv_date = null;
            target.tv_date2 = null;
            target.et_amount = null;
            target.tv_toolbar = null;
            target.lv_company = null;
            target.lv_appfpid = null;
            target.lv_account = null;
            target.tv_cid = null;
            target.tv_appfpid = null;
            target.et_account = null;
            target.et_remark = null;
            target.tv_sendEid = null;
            target.ck_common = null;
            // Removing each listener drops the click callback that holds the activity, so these
            // views no longer keep it reachable.
            this.viewTvType.setOnClickListener(null);
            this.viewTvType = null;
            this.viewTvDate.setOnClickListener(null);
            this.viewTvDate = null;
            this.viewTvDate2.setOnClickListener(null);
            this.viewTvDate2 = null;
            this.viewTvCid.setOnClickListener(null);
            this.viewTvCid = null;
            this.viewTvAppfpid.setOnClickListener(null);
            this.viewTvAppfpid = null;
            this.viewTvSendEid.setOnClickListener(null);
            this.viewTvSendEid = null;
            this.viewAdd.setOnClickListener(null);
            this.viewAdd = null;
            this.viewJian.setOnClickListener(null);
            this.viewJian = null;
            this.viewAddFile.setOnClickListener(null);
            this.viewAddFile = null;
            this.viewAddApprove.setOnClickListener(null);
            this.viewAddApprove = null;
        }
    }
}
