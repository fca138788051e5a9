/*
 * Lets the user add a holiday or edit an existing one, sent to the server through
 * OfficeManagerModel. onCreate reads an "isEdit" flag from the Intent; in edit mode it fills the
 * form from the passed bean. It then builds the date-range picker, whose callback writes startDate
 * and endDate. save() checks the form and sends an add or edit request through a single shared
 * observer that onDestroy disposes. After an edit the screen returns result 1 and closes. After an
 * add it clears the form for the next entry and returns result 1 only when the user leaves.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Office.HolidayBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OfficeManagerModel;
import com.jalmeria.shoes2.R;

/**
 * 类名称: HolidayAddActivity<br/>
 * 类描述: 添加、编辑节假日<br/>
 */
public class HolidayAddActivity extends BaseActivity {

    @BindView(R.id.id_7f0905a2) TextView tv_date;
    @BindView(R.id.id_7f0901e3) MyEditText et_title;
    @BindView(R.id.tv_date) RadioButton ck_type1;
    @BindView(R.id.id_7f090102) RadioButton ck_type2;
    @BindView(R.id.id_7f0900e6) RadioButton ck_festival1;
    @BindView(R.id.id_7f0900e7) RadioButton ck_festival2;
    @BindView(R.id.et_remark) MyEditText et_remark;
    @BindView(R.id.tv_toolbar) TextView tv_toolbar;

    /**
     * Set once in onCreate from the Intent and read by initDatePicker and save() to choose the
     * edit path.
     */
    private boolean isEdit = false;
    private String token;
    private String startDate;
    private String endDate;
    private String id;
    private HolidayBean.DataBean bean;

    /**
     * Becomes true after any successful add, so that leaving by back key or back button reports
     * result 1 to the caller.
     */
    private boolean added = false;

    /**
     * Only one request is tracked at a time; each new request disposes the previous observer
     * before replacing it.
     */
    private BaseHttpObserver<String> observer;
    private CalendarPickerDialog picker;

// ---------------------------------------------- 网络请求 ------------------------------------------------

    /** 新增节假日 */
    private void addHolidayRequest(String token, String start, String end, String type, String festival,
                                   String title, String staff, String remark) {
        this.showLoading("");
        // Disposing first means a fast second save drops the earlier response rather than running
        // both callbacks.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int count) {
                ToastUtils.show("新增成功！");
                added = true;

                // The form is reset to its defaults (first type and first festival option checked)
                // so another holiday can be entered without leaving the screen.
                startDate = "";
                endDate = "";
                tv_date.setText("");
                et_title.setText("");
                ck_type1.setChecked(true);
                ck_type2.setChecked(false);
                ck_festival1.setChecked(true);
                ck_festival2.setChecked(false);
                et_remark.setText("");
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        OfficeManagerModel.getInstance().addHoliday(token, start, end, type, festival, title,
                staff, remark, observer);
    }

    /** 编辑节假日 */
    private void editHolidayRequest(String token, String id, String start, String end, String type,
                                   String festival, String title, String staff, String remark) {
        this.showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int count) {
                ToastUtils.show("编辑成功！");
                Intent intent = new Intent();
                // Result code 1 is the same value back() and onKeyDown return after an add, so the
                // caller can treat both cases alike.
                setResult(1, intent);
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        OfficeManagerModel.getInstance().editHoliday(token, id, start, end, type,
                festival, title, staff, remark, observer);
    }

// ---------------------------------------------- 数据处理 ------------------------------------------------

    private void initDatePicker() {
        // The selectable range ends two years ahead: if the current year is N, maxDate becomes
        // "N+2-12-31", while the start is fixed at "2020-01-01".
        int maxInt = DateUtils.getCurrentYear() + 2;
        String maxDate = maxInt + "-12-31";

        picker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                HolidayAddActivity.this.startDate = startDate;
                HolidayAddActivity.this.endDate = endDate;

                // An empty start from the picker clears both dates, so save() will reject the form
                // until a range is chosen again.
                if (CommonUtils.isEmpty(startDate)) {
                    HolidayAddActivity.this.startDate = "";
                    HolidayAddActivity.this.endDate = "";
                    tv_date.setText("");
                } else {
                    tv_date.setText(startDate + "至" + endDate);
                }
            }
        }, "2020-01-01", maxDate, "开始时间", "结束时间");

        picker.setDialogCancelable(true);
        picker.setShowTime(false);
        picker.setScrollLoop(true);

        // In edit mode the stored range is copied from bean here, which is why this must run after
        // onCreate has read bean.
        if (isEdit) {
            startDate = bean.getStart();
            endDate = bean.getEnd();
            tv_date.setText(startDate + "至" + endDate);
        }
    }


/* ***************************************  系统方法  *************************************** */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c006b);
        ButterKnife.bind(this);
        // token may be null if nothing is stored under "shoes_token"; it is passed to the request
        // unchanged.
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        isEdit = getIntent().getBooleanExtra("isEdit", false);

        if (isEdit) {
            id = getIntent().getStringExtra("id");
            // bean is required whenever isEdit is true; the lines below dereference it at once
            // with no null check.
            bean = (HolidayBean.DataBean) getIntent().getSerializableExtra("bean");

            tv_toolbar.setText("编辑节假日");
            et_title.setText(bean.getTitle());
            et_remark.setText(bean.getRemark());

            // Type and festival are stored as 0 or 1 and map onto the first or second radio
            // button; save() turns them back into "0" or "1".
            ck_type1.setChecked(bean.getType() == 0);
            ck_type2.setChecked(bean.getType() == 1);
            ck_festival1.setChecked(bean.getFestival() == 0);
            ck_festival2.setChecked(bean.getFestival() == 1);
        }

        // Called after the edit fields are set because initDatePicker reads isEdit and bean.
        initDatePicker();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a pending request from calling back into the views after the
        // activity is destroyed.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled, so the back key finishes the screen once and still
        // reports result 1 if something was added.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (added) {
                Intent intent = new Intent();
                setResult(1, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

/* ***************************************  点击事件  *************************************** */

    public void back(View v) {
        if (added) {
            Intent intent = new Intent();
            setResult(1, intent);
        }
        finish();
    }

    @OnClick(R.id.id_7f0905a2)
    public void tv_date() {
        // When no range has been chosen yet, the picker opens on strings from
        // DateUtils.getNowDate; otherwise it opens on the stored startDate and endDate.
        String start = CommonUtils.isEmpty(startDate) ? DateUtils.getNowDate("-","-","-") : startDate;
        String end = CommonUtils.isEmpty(startDate) ? DateUtils.getNowDate("-","-","") : startDate;
        String endD = CommonUtils.isEmpty(endDate) ? DateUtils.getNowDate("-","-","") : endDate;
        picker.showWithRange(end, endD, start, 0);
    }

    @OnClick(R.id.id_7f090454)
    public void save() {
        // startDate is the only date checked: the picker callback always writes both dates
        // together, and an empty start clears both.
        if (CommonUtils.isEmpty(startDate)) {
            ToastUtils.show("请选择时间！");
        } else if (CommonUtils.isEmpty(et_title.getText().toString())) {
            ToastUtils.show("请输入标题！");
        } else {
            if (isEdit) {
                // staff is always sent as an empty string; the remark may be empty, but the title
                // is required by the check above.
                editHolidayRequest(token, id, startDate, endDate, ck_type1.isChecked() ? "0" : "1",
                        ck_festival1.isChecked() ? "0" : "1", et_title.getText().toString(), "",
                        et_remark.getText().toString());
            } else {
                addHolidayRequest(token, startDate, endDate,
                        ck_type1.isChecked() ? "0" : "1",
                        ck_festival1.isChecked() ? "0" : "1",
                        et_title.getText().toString(), "", et_remark.getText().toString());
            }
        }
    }

}
