/*
 * Binds PlanDetailActivity's annotated view fields by resource id and wires the print, edit and
 * delete click handlers. Each handler is a DebouncingOnClickListener that calls the matching
 * activity method. Edit and delete listen on R.id.edit and R.id.delete, not on the lv_edit and
 * lv_delete containers that onCreate shows or hides. unbind releases everything once; a second
 * call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.R;

public class PlanDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PlanDetailActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View viewPrint;
    private View viewEdit;
    private View viewDelete;

    @UiThread
    public PlanDetailActivity_ViewBinding(PlanDetailActivity target)
    {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlanDetailActivity_ViewBinding(final PlanDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing or the view has a different
        // type.
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_sumTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumTotalUnit, "field 'tv_sumTotalUnit'", TextView.class);
        target.tv_sumGeneratedUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumGeneratedUnit, "field 'tv_sumGeneratedUnit'", TextView.class);
        target.tv_sumCompletedUnit = Utils.findRequiredViewAsType(source, R.id.tv_sumCompletedUnit, "field 'tv_sumCompletedUnit'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_empName = Utils.findRequiredViewAsType(source, R.id.tv_empName, "field 'tv_empName'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.lv_remark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lv_remark'", RelativeLayout.class);
        target.tablayout_course = Utils.findRequiredViewAsType(source, R.id.tablayout_course, "field 'tablayout_course'", TabLayout.class);
        target.viewpager_course = Utils.findRequiredViewAsType(source, R.id.viewpager_course, "field 'viewpager_course'", ViewPager.class);
        target.lv_delete = Utils.findRequiredViewAsType(source, R.id.lv_delete, "field 'lv_delete'", LinearLayout.class);
        target.lv_edit = Utils.findRequiredViewAsType(source, R.id.lv_edit, "field 'lv_edit'", LinearLayout.class);
        // tv_print is both a bound field and a click target, so it is first found as a plain View
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'print'");
        target.tv_print = Utils.castView(view, R.id.tv_print, "field 'tv_print'", TextView.class);
        viewPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.print();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.delete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PlanDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_number = null;
        target.tv_sumTotalUnit = null;
        target.tv_sumGeneratedUnit = null;
        target.tv_sumCompletedUnit = null;
        target.tv_date = null;
        target.tv_empName = null;
        target.tv_remark = null;
        target.lv_remark = null;
        target.tablayout_course = null;
        target.viewpager_course = null;
        target.lv_delete = null;
        target.lv_edit = null;
        target.tv_print = null;

        // Removing the listeners drops their references to the activity held through the captured
        // target.
        viewPrint.setOnClickListener(null);
        viewPrint = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
