/*
 * Connects AchievementAddActivity to its layout. It looks up each view by id, stores it in the
 * activity's field, and sends clicks on the employee, month, date and save views to the activity
 * methods of the same name through debouncing listeners. unbind reverses this: it clears the
 * fields and removes the click listeners.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class AchievementAddActivity_ViewBinding implements Unbinder
{
	private AchievementAddActivity target;
	
	private View viewEmployee;
	private View viewDate;
	private View viewMonth;
	private View viewSave;

	@UiThread
	public AchievementAddActivity_ViewBinding(AchievementAddActivity target)
	{
		// With no root given, views are searched under the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AchievementAddActivity_ViewBinding(final AchievementAddActivity target, View source)
	{
		this.target = target;
		
		View view;
		
		// findRequiredView fails at once if the id is absent, naming the field and the method in
		// its message.
		view = Utils.findRequiredView(source, R.id.tv_employee, "field 'tv_employee' and method 'tv_employee'");
		target.tv_employee = Utils.castView(view, R.id.tv_employee, "field 'tv_employee'", TextView.class);
		this.viewEmployee = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.tv_employee();
			}
		});
		
		view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'tv_month'");
		target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
		this.viewMonth = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.tv_month();
			}
		});
		
		view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'tv_date'");
		target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
		this.viewDate = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.tv_date();
			}
		});

		target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", MyEditText.class);
		target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
		
		target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
		
		// The save view gets no activity field; only its click handler is bound.
		view = Utils.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
		this.viewSave = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.tv_save();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		AchievementAddActivity target = this.target;
		// A second call to unbind throws, because target is already cleared.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.tv_employee = null;
		target.tv_month = null;
		target.tv_date = null;
		target.et_amount = null;
		target.et_remark = null;
		
		target.tv_toolbar = null;
		
		// The listeners are removed so that the views no longer hold a reference to the activity.
		this.viewEmployee.setOnClickListener(null);
		this.viewEmployee = null;
		this.viewMonth.setOnClickListener(null);
		this.viewMonth = null;
		this.viewDate.setOnClickListener(null);
		this.viewDate = null;
		this.viewSave.setOnClickListener(null);
		this.viewSave = null;
	}
}
