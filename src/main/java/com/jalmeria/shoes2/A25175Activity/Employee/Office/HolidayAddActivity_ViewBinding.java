/*
 * Connects a HolidayAddActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor finds each required view under a root view and assigns it to the activity's fields.
 * The date view and the save button get debounced click listeners that call tv_date() and save().
 * unbind() clears the fields and listeners and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class HolidayAddActivity_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind(), which is how a repeated unbind() is detected.
     */
    private HolidayAddActivity target;

    /**
     * Only the two clickable views are kept, since only they have listeners that unbind() must
     * remove.
     */
    private View dateView;
    private View saveView;

    @UiThread
    public HolidayAddActivity_ViewBinding(final HolidayAddActivity target) {
        // The decor view serves as the search root, so setContentView must run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HolidayAddActivity_ViewBinding(final HolidayAddActivity target, View root) {
        this.target = target;

        View view;
        // The date view is both stored in a field and wired to tv_date(), so one lookup serves
        // both uses.
        view = Utils.findRequiredView(root, R.id.id_7f0905a2, "field 'tv_date' and method 'tv_date'");
        target.tv_date = Utils.castView(view, R.id.id_7f0905a2, "field 'tv_date'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_date();
            }
        });
        target.et_title = Utils.findRequiredViewAsType(root, R.id.id_7f0901e3, "field 'et_title'", MyEditText.class);
        target.ck_type1 = Utils.findRequiredViewAsType(root, R.id.tv_date, "field 'ck_type1'", RadioButton.class);
        target.ck_type2 = Utils.findRequiredViewAsType(root, R.id.id_7f090102, "field 'ck_type2'", RadioButton.class);
        target.ck_festival1 = Utils.findRequiredViewAsType(root, R.id.id_7f0900e6, "field 'ck_festival1'", RadioButton.class);
        target.ck_festival2 = Utils.findRequiredViewAsType(root, R.id.id_7f0900e7, "field 'ck_festival2'", RadioButton.class);
        target.et_remark = Utils.findRequiredViewAsType(root, R.id.et_remark, "field 'et_remark'", MyEditText.class);
        target.tv_toolbar = Utils.findRequiredViewAsType(root, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
        // The save button is never stored on the activity; it is looked up only to attach the
        // listener that calls save().
        view = Utils.findRequiredView(root, R.id.id_7f090454, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HolidayAddActivity target = this.target;
        // A second call throws here, before any view reference that was already cleared could be
        // used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
        target.et_title = null;
        target.ck_type1 = null;
        target.ck_type2 = null;
        target.ck_festival1 = null;
        target.ck_festival2 = null;
        target.et_remark = null;
        target.tv_toolbar = null;

        // Listeners are removed so that clicks on views that remain after unbinding no longer
        // reach the activity.
        dateView.setOnClickListener(null);
        dateView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
