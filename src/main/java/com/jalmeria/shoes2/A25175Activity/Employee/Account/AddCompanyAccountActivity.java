/*
 * Form screen for creating or editing a settlement account with a name, account number, amount,
 * date and default flag. The "isEdit" intent extra selects the mode: 0 leaves the form blank, and
 * any other value fills it from the serialized "bean" extra. save checks the name and account
 * fields, then calls addAccount or editAccount. Each sends a request through EmployeeManagerModel
 * using the company id and token read from SpUtils in onCreate. Both share one observer field. A
 * successful add clears the form for another entry, while a successful edit closes the screen.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.DateTimePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.R;

/**
 * 新增公司账号账款
 */

public class AddCompanyAccountActivity extends BaseActivity {
    @BindView(R.id.et_aca_name)
    EditText et_name;
    @BindView(R.id.et_aca_account)
    EditText et_account;
    @BindView(R.id.et_aca_money)
    EditText et_money;
    @BindView(R.id.tv_aca_date)
    TextView tv_date;
    @BindView(R.id.ck_aca_default)
    CheckBox ck_isdefault;
    @BindView(R.id.tv_base_toolbar)
    TextView tv_toolbar;
    private DateTimePicker datePicker;
    /**
     * Any nonzero value is treated as edit mode by onCreate and save.
     */
    private int editMode;// 0:add ,1:edit
    /**
     * Sent to the server as the string "0" or "1". It follows the checkbox state.
     */
    private String isDefault = "0";
    /**
     * Assigned only in edit mode; save reads it only when editMode is nonzero.
     */
    private CompanyAccountBean companyAccount;
    private String companyId,token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcompanyaccount);
        ButterKnife.bind(this);
        // companyId falls back to "" and token to null when the preference is absent.
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        editMode = getIntent().getIntExtra("isEdit", 0);
        initDatePicker();
        if (editMode == 0) {
            tv_toolbar.setText("新增结算账号");
        } else {
            tv_toolbar.setText("编辑结算账号");
            // Edit mode reads the account from the "bean" extra and prefills each field from it.
            companyAccount = (CompanyAccountBean) getIntent().getSerializableExtra("bean");
            et_name.setText(companyAccount.getName());
            et_account.setText(companyAccount.getAccount());
            et_money.setText(companyAccount.getMoney());
            tv_date.setText(companyAccount.getDate());
            if (companyAccount.getIsdefault() == 1) {
                ck_isdefault.setChecked(true);
                // isDefault is set by hand here because the checkbox listener is attached only
                // after this block, so setChecked does not reach it yet.
                isDefault = "1";
            } else {
                ck_isdefault.setChecked(false);
            }
        }
        // Attached after the prefill; from here on every change of the checkbox keeps isDefault in
        // step, including the setChecked(false) after a successful add.
        ck_isdefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });
    }

    private void initDatePicker() {
        // The end bound is the last minute of the year two years ahead: a current year N gives
        // "N+2-12-31 23:59", while the start is fixed at "2020-01-01 00:00".
        String end = String.valueOf(DateUtils.getCurrentYear() + 2) + "-12-31 23:59";
        datePicker = new DateTimePicker(AddCompanyAccountActivity.this, new DateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timeMillis) {
                tv_date.setText(DateUtils.formatMillis(timeMillis, true));
            }
        }, "2020-01-01 00:00", end, "时间");
        datePicker.setShowDate(true);
        datePicker.setShowTime(true);
        datePicker.setLoop(false);
        datePicker.setCancelable(true);
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.save)
    public void save() {
        // Only the name and account are required; the amount and date may be sent empty.
        if (CommonUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.showText("请输入名称！");
            return;
        }
        if (CommonUtils.isEmpty(et_account.getText().toString())) {
            ToastUtils.showText("请输入结算账号！");
            return;
        }
        if (editMode == 0) {
            addAccount(token,companyId,tv_date.getText().toString(), et_money.getText().toString(), et_name.getText().toString(), et_account.getText().toString(), isDefault);
        }else {
            // The bean's cdate, udate and balance are passed unchanged alongside the edited form
            // values.
            editAccount(token,companyAccount.getId(),tv_date.getText().toString(),companyAccount.getCdate(),companyAccount.getUdate(),et_money.getText().toString(), companyAccount.getBalance(),
                    et_name.getText().toString(), et_account.getText().toString(), isDefault);
        }
    }

    @OnClick(R.id.tv_aca_date)
    public void tv_date() {
        // The picker opens at the current date and time when the field is empty, otherwise at the
        // date already shown.
        String time = "";
        if (CommonUtils.isEmpty(tv_date.getText().toString())) {
            time = DateUtils.getCurrentDateTime();
        } else {
            time = tv_date.getText().toString();
        }
        datePicker.setSelectedDate(time);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Clears the chosen date, so save then sends an empty date string.
        tv_date.setText("");
    }

    // 新增
    private BaseHttpObserver<String> observer;

    private void addAccount(String token,String companyId, String cDate, String money, String company, String number, String isdefault) {
        showLoading("");
        // The previous observer goes to disposeObserver before being replaced, so the field holds
        // only the latest request's observer.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("新增成功！");
                // Resets the form for another entry; unchecking the box fires the listener and
                // sets isDefault back to "0".
                et_name.setText("");
                et_account.setText("");
                et_money.setText("");
                tv_date.setText("");
                ck_isdefault.setChecked(false);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().addCompanyAccount(token,companyId, cDate, money, company, number, isdefault, observer);
    }

    // 编辑
    private void editAccount(String token, String id, String cDate, String date, String edit, String money, String qc, String company, String number, String isdefault) {
        showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
                // Unlike add, a successful edit closes the screen.
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().editCompanyAccount(token,id, cDate, date, edit, money, qc, company, number, isdefault, observer);
    }
}
