/*
 * Runs the screen that adds or edits one achievement record. The user picks an employee from a
 * side dialog that the employee list request fills, then a year and month, a settlement date, and
 * types an amount and a remark; saving posts these through OfficeManagerModel. onCreate reads the
 * company code and token from preferences and, in edit mode, the bean from the intent, before it
 * calls the three init methods, which prefill their fields from that bean. A successful add clears
 * the form and keeps the screen open, while a successful edit returns result 1 and closes.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.DateTimePicker;
import com.daldalia.a25175utils.DateUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Office.EmployeeListAdapter2;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Bean.Office.AchieveBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OfficeManagerModel;

import java.util.ArrayList;
import java.util.List;

public class AchievementAddActivity extends BaseActivity
{

	@BindView(R.id.tv_toolbar)
	TextView tv_toolbar;

	@BindView(R.id.tv_employee)
	TextView tv_employee;

	@BindView(R.id.tv_month)
	TextView tv_month;

	@BindView(R.id.tv_date)
	TextView tv_date;
	
	@BindView(R.id.et_amount)
	MyEditText et_amount;
	
	@BindView(R.id.et_remark)
	MyEditText et_remark;
	

	private String companyCode;
	/**
	 * Set only in edit mode from the "bean" extra; every read of it sits behind an isEdit check.
	 */
	private AchieveBean.DataDTO achieve;
	private boolean isEdit;
	/**
	 * Stays empty when adding; in edit mode it holds the "id" extra and is sent as the record id
	 * to editAchieve.
	 */
	private String achieveId = "";
	

	/**
	 * Right-side dialog for choosing an employee, built once in initEmployeeDialog and reused on
	 * every tap.
	 */
	private Dialog employeeDialog;
	private View dialogView;
	private RecyclerView employeeRecycler;
	private EmployeeListAdapter2 employeeAdapter;
	private TextView emptyView;
	
	/**
	 * 选择月份时间
	 */
	private DateTimePicker monthPicker;
	/**
	 * 选择结算日期
	 */
	private DateTimePicker datePicker;

	/**
	 * Selected values sent on save; year and month come from the month picker, date from the date
	 * picker, or from the bean when editing.
	 */
	private String employeeId;
	private String employeeName;
	private String year;
	private String month;
	private String date;

	/**
	 * Null when no token is stored; it is passed as the identity of every request.
	 */
	private String token;

	/**
	 * Becomes true only after a successful add, so leaving by the toolbar or the back key then
	 * reports result 1 to the caller.
	 */
	private boolean isSaved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achievement_add);
		ButterKnife.bind(this);

		companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
		token = SpUtils.getInstance(this).getString("shoes_token", null);

		isEdit = getIntent().getBooleanExtra("isEdit", false);
		if (isEdit)
		{
			achieve = (AchieveBean.DataDTO) getIntent().getSerializableExtra("bean");
			achieveId = getIntent().getStringExtra("id");
			tv_toolbar.setText("编辑绩效");
			et_amount.setText(achieve.getAmount());
			et_remark.setText(achieve.getRemark());
		} 
		
		// Must follow the isEdit block, because each init method reads isEdit and achieve to
		// prefill its field.
		initEmployeeDialog();
		initMonthPicker();
		initDatePicker();

	}

	public void back(View view)
	{
		if (isSaved)
		{
			setResult(1, new Intent());
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//监控/拦截/屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (isSaved)
			{
				setResult(1, new Intent());
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化 员工选择弹窗
	 */
	private void initEmployeeDialog()
	{
		dialogView = View.inflate(this, R.layout.dialog_employee_selector2, null);
		employeeDialog = new Dialog(this,R.style.FullScreenDialogCompatTheme);
		employeeDialog.setContentView(dialogView);
		ViewGroup.LayoutParams params = dialogView.getLayoutParams();
		Resources resources = this.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// The dialog takes two thirds of the screen width, for example 720 of 1080 pixels, and the
		// full height.
		params.width = dm.widthPixels * 2 / 3;

		Window window = employeeDialog.getWindow();
		window.setLayout(params.width, ViewGroup.LayoutParams.MATCH_PARENT);
		// END gravity pins the dialog to the trailing edge, so it appears as a side panel.
		window.setGravity(Gravity.END);
		window.setWindowAnimations(R.style.Dialog_Animation);// 添加动画
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		employeeRecycler = (RecyclerView) dialogView.findViewById(R.id.recycler_employee);
		emptyView = dialogView.findViewById(R.id.tv_empty);

		if (isEdit)
		{
			employeeId = achieve.getEid();
			employeeName = achieve.getEname();
			tv_employee.setText(employeeName);
		}
		
			EditText queryEdit = (EditText) dialogView.findViewById(R.id.et_query);

			queryEdit.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
				{

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
				{
					// Each change in the query text filters the adapter's list; the null check
					// covers text events before the adapter field is assigned below.
					if (charSequence != null && employeeAdapter != null)
					{
						employeeAdapter.getFilter().filter(charSequence);
						employeeAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void afterTextChanged(Editable editable)
				{


				}
			});
		

		employeeAdapter = new EmployeeListAdapter2(this);
		employeeRecycler.setLayoutManager(new LinearLayoutManager(this));
		employeeRecycler.setAdapter(employeeAdapter);
		employeeAdapter.setListener(new EmployeeListAdapter2.EmployeeItemListener()
		{
			@Override
			public void onItemClick(View view)
			{
				// A view that is not bound gives a negative position, and the tap is then ignored.
				// The index is read against the visible, filtered list, so it matches the row the
				// user sees.
				int index = employeeRecycler.getChildAdapterPosition(view);
				if (index < 0)
				{ return; }
				employeeName = employeeAdapter.getVisibleEmployees().get(index).getName();
				employeeId = employeeAdapter.getVisibleEmployees().get(index).getId() + "";
				tv_employee.setText(employeeName);
				employeeDialog.dismiss();
			}

			@Override
			public void onItemLongClick(View view)
			{

			}
		});

		//查询数据
		String keyword = "";
		// A page size of 10000 loads the whole list in one request, so the dialog filters locally
		// instead of paging.
		String pageSize = "10000";
		String department = "";
		String showAll = "1";
		loadEmployees(token, companyCode,keyword, pageSize,department, showAll);

	}

	/**
	 * 初始化 选择月份对话框
	 */
	private void initMonthPicker()
	{
		// Months can be picked from January 2020 up to the end of today.
		String start = "2020-01-01 00:00"; // 起始时间
		String end = DateUtils.getCurrentDate("-", "-", "") + " 23:59"; // 终止时间

		//注册回调接口
		monthPicker = new DateTimePicker(this, new DateTimePicker.OnDateSelectListener()
		{
			@Override
			public void onDateSelected(long timeInMillis)
			{
				String timeString = DateUtils.longToString(timeInMillis,true);
				//取年和月
				year = timeString.substring(0, timeString.indexOf(" ")).split("-")[0];
				month = timeString.substring(0, timeString.indexOf(" ")).split("-")[1];
				tv_month.setText(year + "年" + month + "月");
			}
		},start,end,"选择月份");

		monthPicker.setCancelable(true);
		// Only year and month wheels are shown; the day is dropped.
		monthPicker.setShowTime(false);
		monthPicker.setShowDay(false);
		monthPicker.setShowAnimation(false);
		monthPicker.setScrollLoop(true);

		if (isEdit)
		{
			year = achieve.getYear();
			month = achieve.getMonth();
			tv_month.setText(year + "年" + month + "月");
		} 

	}

	/**
	 * 初始化 选择日期对话框
	 */
	private void initDatePicker()
	{
		String currentYear = DateUtils.getCurrentYear()+"";
		
		String start = "2020-01-01 00:00"; // 起始时间
		// Unlike the month picker, the range runs to 31 December of the current year, so later
		// dates in this year can be chosen.
		String end = currentYear + "-12-31 23:59"; // 结束时间

		datePicker = new DateTimePicker(this, new DateTimePicker.OnDateSelectListener()
		{
			@Override
			public void onDateSelected(long timeInMillis)
			{
				String timeString = DateUtils.longToString(timeInMillis,true);
				date = timeString.substring(0, timeString.indexOf(" "));
				tv_date.setText(date);
			}
		},start,end,"选择日期");

		datePicker.setCancelable(true);
		datePicker.setShowTime(false);
		datePicker.setShowDay(true);
		datePicker.setShowAnimation(false);
		datePicker.setScrollLoop(true);

		if (isEdit)
		{
			date = achieve.getDate();
			tv_date.setText(date);
		} 

	}

	@OnClick(R.id.tv_employee)
	public void tv_employee()
	{
		employeeDialog.show();
	}

	@OnClick(R.id.tv_month)
	public void tv_month()
	{
		// The picker opens on today when no month is chosen yet, otherwise on the first day of the
		// chosen month, e.g. "2023-07-01 00:00".
		monthPicker.show(CommonUtils.isEmpty(year) ? (DateUtils.getCurrentDate("-", "-", ""))+" 00:00" : year+"-"+month+"-01 00:00");
	}

	@OnClick(R.id.tv_date)
	public void tv_date()
	{
		datePicker.show(CommonUtils.isEmpty(date) ? (DateUtils.getCurrentDate("-", "-", ""))+" 00:00": date+" 00:00");
	}

	@OnClick(R.id.tv_save)
	public void tv_save()
	{
		// 保存到服务器

		if (CommonUtils.isEmpty(employeeId))
		{
			ToastUtils.show("请选择职员！"); 
		} else if (CommonUtils.isEmpty(tv_month.getText().toString()))
		{
			ToastUtils.show("请选择记录时间!"); 
		} else if (CommonUtils.isEmpty(tv_date.getText().toString()))
		{
			ToastUtils.show("请选择结算日期！"); 
		}else if (CommonUtils.isEmpty(et_amount.getText().toString()))
		{
			ToastUtils.show("请输入绩效！"); 
		} else
		{
			// An edit sends achieveId in place of the company code that an add sends.
			if (isEdit)
			{
				editAchieveRequest(token, achieveId, employeeId, year, month, date, et_amount.getText().toString(),et_remark.getText().toString()); 
			} else
			{
				addAchieveRequest(token, companyCode, employeeId, year, month, date, et_amount.getText().toString(),et_remark.getText().toString()); 
			}

		}
	}
	
	/**
	 * Shared by add and edit; each request passes the previous observer to disposeObserver before
	 * it replaces it.
	 */
	private BaseHttpObserver<String> achieveObserver;
	
	/**
	 * 添加绩效请求
	 */
	private void addAchieveRequest(String identity, String cmp_code, String employee_id, String year, String month, String tot_date, String amount,
								   String remark)
	{
		showLoading(""); 
		BaseHttpObserver.disposeObserver(achieveObserver);
		achieveObserver = new BaseHttpObserver<String>()
		{
			@Override
			public void next(String s, int count)
			{
				ToastUtils.show("新增成功！");  
				isSaved = true;
				// The form is reset so that another record can be entered at once.
				employeeId = "";
				employeeName = "";
				tv_employee.setText("");
				// Qualified with the class name because the method's parameters year and month
				// hide the fields.
				AchievementAddActivity.this.year = "";
				AchievementAddActivity.this.month = "";
				tv_month.setText("");
				date = "";
				tv_date.setText("");
				et_amount.setText("");
				et_remark.setText("");
			}

			@Override
			public void complete()
			{
				dismissLoading(); 
			}

			@Override
			public void error(ApiException e)
			{
				ToastUtils.show(e.toString());  
			}
		};
		OfficeManagerModel.getInstance().addAchieve(identity, cmp_code, employee_id, year, month, tot_date, amount,  remark, achieveObserver);
	}
	
	/**
	 * 编辑绩效请求
	 */

	private void editAchieveRequest(String identity, String id, String employee_id, String year, String month, String tot_date, String amount,
			String remark)
		{
			showLoading(""); 
			BaseHttpObserver.disposeObserver(achieveObserver);
			achieveObserver = new BaseHttpObserver<String>()
			{
				@Override
				public void next(String s, int count)
				{
					ToastUtils.show("编辑成功！"); 
					Intent intent = new Intent();
					// Result 1 tells the caller the record changed; the screen closes straight
					// after.
					setResult(1, intent);
					finish();
				}

				@Override
				public void complete()
				{
					dismissLoading(); 
				}

				@Override
				public void error(ApiException e)
				{
					ToastUtils.show(e.toString());
				}
			};
			OfficeManagerModel.getInstance().editAchieve(identity, id, employee_id, year, month, tot_date, amount,  remark, achieveObserver);
		}
		

	
	private List<EmployeeBean> employees= new ArrayList<>();
	
	/**
	 * 员工列表请求
	 */
	private BaseHttpObserver<List<EmployeeBean>> employeeObserver;
	/**
	 * The list is shown only when total is above zero; otherwise the empty label replaces the
	 * recycler.
	 */
	private void loadEmployees(String identity,String company_code ,String keyword, String pagesize, String department,String pageIndex)
	{
		showLoading(""); //加载动画
		BaseHttpObserver.disposeObserver(employeeObserver);
		employeeObserver = new BaseHttpObserver<List<EmployeeBean>>()
		{
			@Override
			public void next(List<EmployeeBean> beans, int total)
			{
				if (total > 0)
				{
					AchievementAddActivity.this.employees = beans;
					employeeAdapter.setEmployees(employees);
					employeeAdapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
					employeeRecycler.setVisibility(View.VISIBLE);
				}
				else
				{
					emptyView.setVisibility(View.VISIBLE);
					employeeRecycler.setVisibility(View.GONE);
				}
			}

			@Override
			public void complete()
			{
				dismissLoading(); //消失动画
			}

			@Override
			public void error(ApiException e)
			{
				ToastUtils.show(e.toString()); 
					
			}
		};
		// The empty strings fill filter arguments this screen does not use.
		EmployeeManagerModel.getInstance().listEmployee(identity,company_code, keyword,pagesize,department , "", "", "", "", "", "", pageIndex, "", "", employeeObserver);
	}
	
	
	
}
