/*
 * Runs a piece-rate scanning screen. An employee QR code is resolved first, then each piece code
 * is reported for that employee, and every result the server confirms is added to an in-memory
 * record list. Codes arrive from the ZXing capture fragment through analyzeListener, or from Enter
 * on et_code or the manual-entry dialog; scanMode decides whether a code goes to queryEmployeeInfo
 * or scanProductProcess. Three checkboxes, persisted through SpUtils, control camera use,
 * continuous scanning and whether a confirmation dialog is shown. Fields such as token,
 * employeeId, customerId and currentMeterBean carry state between the asynchronous callbacks.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Adapter.ScanMeterRecordAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterConfirmBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class EmpScanMeterActivity extends BaseActivity {

    /**
     * Created only by startCapture, so it stays null while the camera is off or permission is
     * refused; every use checks it for null first.
     */
    private CaptureFragment captureFragment;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox_confirm)
    CheckBox checkbox_confirm;
    @BindView(R.id.tv_cname2)
    TextView tv_cname2;
    @BindView(R.id.lv_customer2)
    LinearLayout lv_customer2;
    @BindView(R.id.tv_code_emp)
    TextView tv_code_emp;
    @BindView(R.id.tv_code_meter)
    TextView tv_code_meter;

    /**
     * Input field of the manual-entry dialog. The complete callbacks clear it together with
     * et_code.
     */
    private EditText codeInput;
    private Dialog codeDialog;
    private View codeDialogView;

    private Dialog mismatchDialog;
    private View mismatchView;

    private Dialog processConfirmDialog;
    private View processConfirmView;

    private Dialog recordListDialog;
    private View recordListView;
    private RecyclerView recordRecycler;
    private ScanMeterRecordAdapter recordAdapter;
    private LinearLayout emptyRecordView;

    private Dialog cancelDialog;
    private View cancelView;

    /**
     * Flash state is tracked here, not read back from the camera, so iv_light can flip it on each
     * tap.
     */
    private boolean flashOn = false;
    /**
     * Read once in onCreate from the "shoes_token" preference, null when absent, and passed to
     * every request.
     */
    private String token;
    /**
     * Starts null and is set only when an employee lookup succeeds. Piece-code requests send
     * whatever value it holds at that moment.
     */
    private String employeeId;
    private String employeeName;
    /**
     * Customer chosen in CustomerListActivity. When it is null or empty, the customer returned
     * with each piece code is used instead.
     */
    private String customerId;
    private String customerName;
    /**
     * Piece result waiting for confirmation. confirmProductProcess takes a snapshot of this field
     * rather than its bean argument, so callers assign it first.
     */
    private ScanMeterBean currentMeterBean;

    /** 0为员工码 1为计件码 */
    private int scanMode = 0;
    /**
     * Newest record first: confirmed scans are inserted at index 0, and cancelScanRecord relies on
     * this order when it removes later scans of the same code.
     */
    private List<ScanMeterBean> scanRecords = new ArrayList<>();

    /**
     * One observer per request kind. Each is passed to BaseHttpObserver.disposeObserver before a
     * new one replaces it.
     */
    private BaseHttpObserver<EmployeeInfoBean> empInfoObserver;
    private BaseHttpObserver<ScanMeterBean> scanObserver;
    private BaseHttpObserver<ScanMeterConfirmBean> confirmObserver;
    private BaseHttpObserver<String> cancelObserver;

    /**
     * Opens the record list, which recomputes its empty state and count each time it is shown.
     */
    @OnClick(R.id.tv_cart)
    public void tv_cart(){
        showRecordList();
    }

    @OnClick(R.id.iv_light)
    public void iv_light(){
        // The flash toggle acts only while camera scanning is enabled; otherwise the tap does
        // nothing.
        if (checkbox2.isChecked()) {
            PackageManager pm = getPackageManager();
            // Devices without a camera flash get a toast, and the state and icon stay unchanged.
            boolean flag = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            if (flag) {
                if (flashOn) {
                    flashOn = false;
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(A25175AppApplication.getInstance().getResources().getDrawable(R.drawable.ic_light_off));
                } else {
                    flashOn = true;
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(A25175AppApplication.getInstance().getResources().getDrawable(R.drawable.ic_light_on));
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }

    public void back(View view){
        finish();
    }

    @OnClick(R.id.tv_code_emp)
    public void code_emp(){
        // Mode 0 sends the next code to queryEmployeeInfo. The two tab icons swap so that the
        // selected tab shows ic_slt.
        scanMode = 0;
        tv_code_meter.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.date_down_bg),null,null);
        tv_code_meter.setTextColor(getResources().getColor(R.color.singleTxtColor3));
        tv_code_emp.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_slt),null,null);
        tv_code_emp.setTextColor(getResources().getColor(R.color.singleTxtColor));
    }

    @OnClick(R.id.tv_code_meter)
    public void code_meter(){
        // Mode 1 sends codes to scanProductProcess. queryEmployeeInfo also switches to this mode
        // after a successful lookup.
        scanMode = 1;
        tv_code_emp.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.date_down_bg),null,null);
        tv_code_emp.setTextColor(getResources().getColor(R.color.singleTxtColor3));
        tv_code_meter.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_slt),null,null);
        tv_code_meter.setTextColor(getResources().getColor(R.color.singleTxtColor));
    }

    @OnClick(R.id.lv_customer2)
    public void lv_customer2(){
        Intent intent = new Intent(this, CustomerListActivity.class);
        // Request code 11 must match onActivityResult, which also requires result code 10 and
        // reads the "cname" and "cid" extras.
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent,11);
    }

    @OnClick(R.id.tv_code)
    public void code(){
        // Codes submitted in this dialog always take the piece-code path, whatever scanMode is.
        codeDialog.show();
    }

    public void requestCameraPermission() {
        // Below Android 6.0 the permission is granted at install time, so capture starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 200 is matched in onRequestPermissionsResult, which starts capture
                // only if the user grants the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                startCapture();
            }
        } else {
            startCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }

    private void startCapture() {
        // Each call builds a new fragment, and replace() swaps out any fragment already in
        // fl_my_container.
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        // The layout arguments and the decode callback are set before the commit, so the fragment
        // already has them when it starts.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_capture);
        captureFragment.setAnalyzeCallback(analyzeListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are checked. A return without data leaves the previously chosen customer in
        // place.
        if (data != null && resultCode == 10 && requestCode == 11) {
            customerName = data.getStringExtra("cname");
            customerId = data.getStringExtra("cid");
            tv_cname2.setText(customerName);
        }
    }

    private void initCodeDialog() {
        codeDialogView = View.inflate(this, R.layout.layout_dialog_code, null);
        codeDialog = new Dialog(this, R.style.CenterDialogStyle);
        codeDialog.setContentView(codeDialogView);
        ViewGroup.LayoutParams params = codeDialogView.getLayoutParams();
        // Dialog width is the screen width minus 196 px; for example, a 1080 px screen gives 884
        // px. The other centered dialogs use the same formula.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        codeDialogView.setLayoutParams(params);
        codeDialog.getWindow().setGravity(Gravity.CENTER);
        codeDialog.getWindow().setWindowAnimations(R.style.BottomAnimationCenter);
        codeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) codeDialogView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });
        codeInput = (EditText) codeDialogView.findViewById(R.id.et_input);
        codeInput.setHint("请输入正确的二维码序号");
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the release of Enter, so one key press submits once. Returning
                // true consumes the event.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        // Uses the employeeId stored at this moment, which is null if no employee
                        // has been scanned yet.
                        scanProductProcess(token, employeeId, codeInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        ((TextView) codeDialogView.findViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils.showText("请输入二维码序号！");
                } else {
                    scanProductProcess(token, employeeId, codeInput.getText().toString());
                }
            }
        });
    }

    /**
     * The message text is fixed here. The sure button is wired separately for each record in
     * showCancelDialog.
     */
    private void initCancelDialog() {
        cancelView = View.inflate(this, R.layout.layout_alert_dialog2, null);
        cancelDialog = new Dialog(this, R.style.CenterDialogStyle);
        cancelDialog.setContentView(cancelView);
        ViewGroup.LayoutParams params = cancelView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        cancelView.setLayoutParams(params);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.BottomAnimationCenter);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) cancelView.findViewById(R.id.content)).setText("当前记录存在后续扫码记录,若要取消当前记录必须取消后续记录,是否确认取消？");
        ((TextView) cancelView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the adapter's own dialog as well, so both layers disappear together.
                recordAdapter.dismissDialog();
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * Builds the customer-mismatch dialog. Its two choice buttons are wired for each scan in
     * showCustomerMismatch.
     */
    private void initRecordDialog() {
        mismatchView = View.inflate(this, R.layout.layout_alert_dialog3, null);
        mismatchDialog = new Dialog(this, R.style.CenterDialogStyle);
        mismatchDialog.setContentView(mismatchView);
        ViewGroup.LayoutParams params = mismatchView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        mismatchView.setLayoutParams(params);
        mismatchDialog.getWindow().setGravity(Gravity.CENTER);
        mismatchDialog.getWindow().setWindowAnimations(R.style.BottomAnimationCenter);
        mismatchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) mismatchView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAdapter.dismissDialog();
                mismatchDialog.dismiss();
            }
        });
    }

    private void initProcessConfirmDialog() {
        // Uses the same layout as the mismatch dialog but is a separate instance. Its sure button
        // is re-bound each time showProcessConfirm runs.
        processConfirmView = View.inflate(this, R.layout.layout_alert_dialog3, null);
        processConfirmDialog = new Dialog(this, R.style.CenterDialogStyle);
        processConfirmDialog.setContentView(processConfirmView);
        ViewGroup.LayoutParams params = processConfirmView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        processConfirmView.setLayoutParams(params);
        processConfirmDialog.getWindow().setGravity(Gravity.CENTER);
        processConfirmDialog.getWindow().setWindowAnimations(R.style.BottomAnimationCenter);
        processConfirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) processConfirmView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAdapter.dismissDialog();
                processConfirmDialog.dismiss();
            }
        });
    }

    private void initRecordListDialog() {
        recordListView = View.inflate(this, R.layout.layout_dialog_scanmeterlist, null);
        recordListDialog = new Dialog(this, R.style.CenterDialogStyle);
        recordListDialog.setContentView(recordListView);
        ViewGroup.LayoutParams params = recordListView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen height minus half of it, which rounds odd sizes up; for example,
        // 1921 − 960 = 961 px.
        params.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        recordListView.setLayoutParams(params);
        recordListDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordListDialog.getWindow().setWindowAnimations(R.style.BottomAnimationCenter);
        recordListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) recordListView.findViewById(R.id.tv_time)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordListDialog.dismiss();
            }
        });
        recordRecycler = recordListView.findViewById(R.id.listview);
        recordAdapter = new ScanMeterRecordAdapter(this);
        recordAdapter.setEmpScanMeterActivity(this);
        // Delete mode is on only when the local permission store contains "meterListDelete".
        if (LocalPermissionBeanStore.getInstance().findByName("meterListDelete") != null) {
            recordAdapter.setDeleteMode(true);
        } else {
            recordAdapter.setDeleteMode(false);
        }
        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordRecycler.setAdapter(recordAdapter);
        emptyRecordView = recordListView.findViewById(R.id.empty_view);
    }

    private void queryEmployeeInfo(String token, String code) {
        showLoading("");
        // Any earlier employee-lookup observer is disposed before a new request starts.
        BaseHttpObserver.disposeObserver(empInfoObserver);
        empInfoObserver = new BaseHttpObserver<EmployeeInfoBean>() {
            @Override
            public void next(EmployeeInfoBean bean, int count) {
                employeeId = bean.getId();
                employeeName = bean.getName();
                tv_ename.setText(employeeName);
                // Once the employee is known, the screen switches to piece mode, so the next scan
                // is treated as a piece code without a manual tab change.
                scanMode = 1;
                tv_code_emp.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.date_down_bg),null,null);
                tv_code_emp.setTextColor(getResources().getColor(R.color.singleTxtColor3));
                tv_code_meter.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_slt),null,null);
                tv_code_meter.setTextColor(getResources().getColor(R.color.singleTxtColor));
                playClick();
            }

            @Override
            public void complete() {
                dismissLoading();
                // Clears both inputs, then asks the capture handler to restart the preview after
                // 1000 ms so the camera decodes again. The null checks cover the case where the
                // camera was never started.
                codeInput.setText("");
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                // Shows the error text and plays the failure sound through playBgm, while success
                // uses playClick.
                ToastUtils.showText(e.toString());
                playBgm();
            }
        };
        MeterManagerModel.getInstance().empQrInfo(token, code, empInfoObserver);
    }

    private void scanProductProcess(String token, String employeeId, String code) {
        showLoading("");
        BaseHttpObserver.disposeObserver(scanObserver);
        scanObserver = new BaseHttpObserver<ScanMeterBean>() {
            @Override
            public void next(ScanMeterBean bean, int count) {
                currentMeterBean = bean;
                // Stores the scanned code on the bean because cancelScanRecord later groups
                // records by this code.
                currentMeterBean.setCode(code);
                // Decision: if a customer is chosen and the server returns a different non-empty
                // cuid, the mismatch dialog opens. Otherwise the flow goes to the confirm dialog
                // if checkbox_confirm is checked, or straight to confirmation. For example, chosen
                // "5" with server "7" opens the mismatch dialog, while chosen "5" with server ""
                // confirms for "5".
                if (!CommonUtils.isEmpty(customerId)) {
                    if (!CommonUtils.isEmpty(bean.getCuid())) {
                        if (!bean.getCuid().equals(customerId)) {
                            showCustomerMismatch(bean);
                        } else {
                            if (checkbox_confirm.isChecked()) {
                                showProcessConfirm(bean);
                            } else {
                                // The chosen customer matches or the server returned none, so the
                                // chosen customerId is sent.
                                confirmProductProcess(token, employeeId, "" + currentMeterBean.getSiId(), currentMeterBean.getProcessId() + "", currentMeterBean.getProcessName(), customerId);
                            }
                        }
                    } else {
                        if (checkbox_confirm.isChecked()) {
                            showProcessConfirm(bean);
                        } else {
                            confirmProductProcess(token, employeeId, "" + currentMeterBean.getSiId(), currentMeterBean.getProcessId() + "", currentMeterBean.getProcessName(), customerId);
                        }
                    }
                } else {
                    if (checkbox_confirm.isChecked()) {
                        showProcessConfirm(bean);
                    } else {
                        // No customer is chosen, so the customer returned by the server is sent.
                        confirmProductProcess(token, employeeId, "" + currentMeterBean.getSiId(), currentMeterBean.getProcessId() + "", currentMeterBean.getProcessName(), bean.getCuid());
                    }
                }
            }

            @Override
            public void complete() {
                dismissLoading();
                codeInput.setText("");
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                playBgm();
            }
        };
        MeterManagerModel.getInstance().scanEmpProductProcess(token, employeeId, code, scanObserver);
    }

    private void confirmProductProcess(String token, String employeeId, String siId, String processId, String processName, String customerId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(confirmObserver);
        // Snapshot taken before the request, so a later scan that replaces currentMeterBean cannot
        // change which record this response updates.
        final ScanMeterBean scanned = currentMeterBean;
        confirmObserver = new BaseHttpObserver<ScanMeterConfirmBean>() {
            @Override
            public void next(ScanMeterConfirmBean bean, int count) {
                // processName is used only in this tip; it is not sent to the server.
                showTip("工序：" + processName + " 已完成！");
                scanned.setId(bean.getId());
                // The record time is the device's local time when the response arrives, not a
                // server value.
                scanned.setDate(DateUtils.getCurrentDateTime());
                scanned.setEname(tv_ename.getText().toString());
                // Inserts the record at the top, then hands the same list back to the adapter and
                // refreshes everything.
                scanRecords.add(0, scanned);
                recordAdapter.setItems(scanRecords);
                recordAdapter.notifyDataSetChanged();
                playClick();
            }

            @Override
            public void complete() {
                dismissLoading();
                // Both dialogs are dismissed, whichever route led here, because either one may be
                // open.
                processConfirmDialog.dismiss();
                mismatchDialog.dismiss();
                // If continuous scanning (checkbox) is checked, the preview restarts after 1 s;
                // otherwise the activity closes after one confirmed piece.
                if (checkbox.isChecked()) {
                    Message message = Message.obtain();
                    message.what = R.id.restart_preview;
                    if (captureFragment != null && captureFragment.getHandler() != null) {
                        captureFragment.getHandler().sendMessageDelayed(message, 1000);
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                playBgm();
            }
        };
        MeterManagerModel.getInstance().scanEmpProductProcessConfirm(token, employeeId, siId, processId, customerId, confirmObserver);
    }

    private void showProcessConfirm(ScanMeterBean bean) {
        StringBuilder builder = new StringBuilder();
        builder.append("工序：" + bean.getProcessName() + "\n");
        builder.append("产品：" + bean.getPnumber() +  " | " + bean.getPname() + "，" + bean.getColor() + "/" + bean.getSize() + "\n");
        // The customer line prefers the name the server returned, then the chosen customer's name,
        // and is omitted if both are empty.
        if (!CommonUtils.isEmpty(bean.getCname())) {
            builder.append("客户：" + bean.getCname() + "\n");
        } else if (!CommonUtils.isEmpty(customerName)) {
            builder.append("客户：" + customerName + "\n");
        }
        // The span starts after the two-character label and its colon, index 3, and covers the
        // process name. For example, a three-letter name gives the span 3 to 6.
        int end = ("工序").length() + 1 + bean.getProcessName().length();
        SpannableString spannableString = new SpannableString(builder.toString());
        // highlights the process name
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            // onClick is empty, so the span only recolors the name yellow without an underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yellow));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, ("工序").length() + 1, end, 0);
        ((TextView) processConfirmView.findViewById(R.id.content)).setText(spannableString);
        ((TextView) processConfirmView.findViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmProductProcess snapshots currentMeterBean, so it is set to this bean
                // before the call.
                currentMeterBean = bean;
                // A chosen customer takes precedence; otherwise the customer from the scan result
                // is sent.
                if (!CommonUtils.isEmpty(customerId)) {
                    confirmProductProcess(token, employeeId, "" + bean.getSiId(), bean.getProcessId() + "", bean.getProcessName(), customerId);
                } else {
                    confirmProductProcess(token, employeeId, "" + bean.getSiId(), bean.getProcessId() + "", bean.getProcessName(), bean.getCuid());
                }
            }
        });
        processConfirmDialog.show();
    }

    private void showCustomerMismatch(ScanMeterBean bean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StringBuilder content = new StringBuilder();
        // Shows both ids and names so the user can choose which customer the piece belongs to.
        content.append("您选择的客户：" + customerId +  " | " + customerName + "\n");
        content.append("计件码返回的客户：" + bean.getCuid() + " | " + bean.getCname() + "\n");
        content.append("两次客户不一致，请选择");
        builder.append(content);
        ((TextView) mismatchView.findViewById(R.id.content)).setText(builder);
        ((TextView) mismatchView.findViewById(R.id.sure2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sure2 button keeps the scanned customer. With confirmation on, it clears the
                // chosen customer so that the confirm dialog falls back to bean.getCuid(). That
                // clearing also applies to later scans until a customer is picked again.
                if (checkbox_confirm.isChecked()) {
                    customerId = "";
                    customerName = "";
                    tv_cname2.setText("");
                    showProcessConfirm(bean);
                } else {
                    currentMeterBean = bean;
                    confirmProductProcess(token, employeeId, "" + bean.getSiId(), bean.getProcessId() + "", bean.getProcessName(), bean.getCuid());
                }
            }
        });
        ((TextView) mismatchView.findViewById(R.id.tv_cname2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tv_cname2 button keeps the chosen customer. With confirmation on, it blanks
                // the bean's customer, so the confirm dialog shows customerName and its sure
                // button sends customerId.
                if (checkbox_confirm.isChecked()) {
                    bean.setCuid("");
                    bean.setCname("");
                    showProcessConfirm(bean);
                } else {
                    currentMeterBean = bean;
                    confirmProductProcess(token, employeeId, "" + bean.getSiId(), bean.getProcessId() + "", bean.getProcessName(), customerId);
                }
            }
        });
        mismatchDialog.show();
    }

    private void showRecordList() {
        // Switches between the empty view and the list, and the count label shows the number of
        // items.
        if (recordAdapter.getItems().size() > 0) {
            emptyRecordView.setVisibility(View.GONE);
            recordRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyRecordView.setVisibility(View.VISIBLE);
            recordRecycler.setVisibility(View.GONE);
        }
        ((TextView) recordListView.findViewById(R.id.txtcount)).setText("共" + recordAdapter.getItems().size() + "条");
        recordListDialog.show();
    }

    /**
     * Re-bound on each call so the click captures the current position. Confirming sends the
     * cancel again with status "1".
     */
    private void showCancelDialog(int position) {
        ((TextView) cancelView.findViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelScanRecord(recordAdapter.getItems().get(position).getId() + "", "1", position);
            }
        });
        cancelDialog.show();
    }

    /**
     * Result "1" removes only this record; "2" removes it and newer records with the same code.
     * Any other result opens the cancel dialog so the user can confirm cancelling the later
     * records too.
     */
    public void cancelScanRecord(String id, String plStatus, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(cancelObserver);
        cancelObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int count) {
                if (bean.equals("1")) {
                    ToastUtils.showText("取消成功！");
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();
                    // After removing, the rows below are rebound so their positions refresh. For
                    // example, removing position 1 from 5 items leaves 4 and rebinds positions 1
                    // to 3.
                    recordAdapter.getItems().remove(position);
                    recordAdapter.notifyItemRemoved(position);
                    // When the removed row was the last one, position equals the new size and
                    // there is nothing after it to rebind.
                    if (position != recordAdapter.getItems().size()) {
                        recordAdapter.notifyItemRangeChanged(position, recordAdapter.getItems().size() - position);
                    }
                    showRecordList();
                } else if (bean.equals("2")) {
                    ToastUtils.showText("取消成功！");
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();
                    // Walks downward from the position toward the newer records, removing each one
                    // with the same code. Going downward keeps the indices not yet visited valid.
                    // For example, [A:X, B:Y, C:X] at position 2 becomes [B].
                    String code = recordAdapter.getItems().get(position).getCode();
                    for (int i = position; i > -1; i--) {
                        if (recordAdapter.getItems().get(i).getCode().equals(code)) {
                            recordAdapter.getItems().remove(i);
                        }
                    }
                    recordAdapter.notifyDataSetChanged();
                    showRecordList();
                } else {
                    showCancelDialog(position);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Cancel errors only show a toast; unlike scan errors, no sound plays.
                ToastUtils.showText(e.toString());
            }
        };
        MeterManagerModel.getInstance().cancelQrCodeScanRecord(token, id, plStatus, cancelObserver);
    }

    CodeUtils.AnalyzeCallback analyzeListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            // A failed decode shows a toast, restarts the preview after 1 s and plays the failure
            // sound.
            ToastUtils.showText(" 二维码解析失败！");
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
            playBgm();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String code) {
            System.out.println("result-----" + code);
            // Every space is turned into '+' before the code is shown and sent.
            code = code.replace(" ", "+");
            et_code.setText(code);
            // Routes the code by scanMode; any other value is ignored.
            if (scanMode == 0) {
                queryEmployeeInfo(token, code);
            } else if (scanMode == 1) {
                scanProductProcess(token, employeeId, code);
            }
        }
    };

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored isScan flag. "0" pauses and hides the camera; otherwise an existing
        // fragment restarts its preview, or the camera permission is requested so that a fragment
        // gets created.
        if (SpUtils.getInstance(this).getString("isScan","1").equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        }else{
            if (captureFragment==null){
                requestCameraPermission();
            }else{
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            }
         }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_meter);
        StatusBarUtils.setLightMode(this, false);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // Prepares the sounds used later by playClick and playBgm.
        prepareClick();
        prepareBgm();
        // These dialogs must exist before any scan callback touches codeInput, processConfirmView
        // or mismatchView.
        initCodeDialog();
        initRecordDialog();
        initProcessConfirmDialog();

        // isScan defaults to "1", so the camera starts unless the user turned it off earlier.
        if (SpUtils.getInstance(this).getString("isScan","1").equals("1")) {
            checkbox2.setChecked(true);
            requestCameraPermission();
        } else{
            checkbox2.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so restoring the saved state
        // neither writes preferences nor starts anything twice.
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(EmpScanMeterActivity.this).putString("isScan", "0");
                } else {
                    // An existing fragment is resumed; otherwise the permission request leads to a
                    // new one.
                    if (captureFragment!=null){
                        captureFragment.onResume();
                        fl_my_container.setVisibility(View.VISIBLE);
                    }else{
                        requestCameraPermission();
                    }
                    SpUtils.getInstance(EmpScanMeterActivity.this).putString("isScan", "1");
                }
            }
        });

        // isMeter, default "1", sets the continuous-scanning checkbox that confirmProductProcess
        // reads after each confirmation.
        if (SpUtils.getInstance(this).getString("isMeter","1").equals("1")) {
            checkbox.setChecked(true);
        } else{
            checkbox.setChecked(false);
        }
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpUtils.getInstance(EmpScanMeterActivity.this).putString("isMeter", "1");
                    ToastUtils.showText("计件时连续扫码！");
                } else {
                    SpUtils.getInstance(EmpScanMeterActivity.this).putString("isMeter", "0");
                    ToastUtils.showText("计件时不连续扫码！");
                }
            }
        });

        // isBox, default "1", decides whether piece codes go through the confirmation dialog.
        if (SpUtils.getInstance(this).getString("isBox","1").equals("1")) {
            checkbox_confirm.setChecked(true);
        } else{
            checkbox_confirm.setChecked(false);
        }
        checkbox_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpUtils.getInstance(EmpScanMeterActivity.this).putString("isBox", "1");
                    ToastUtils.showText("计件时弹框确认！");
                } else {
                    SpUtils.getInstance(EmpScanMeterActivity.this).putString("isBox", "0");
                    ToastUtils.showText("计件时不弹框确认！");
                }
            }
        });

        // The record list dialog also creates recordAdapter, which the cancel dialog and the other
        // dialogs' cancel buttons call.
        initRecordListDialog();
        initCancelDialog();

        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Unlike the manual-entry dialog, Enter here respects scanMode, so et_code can
                // submit either an employee code or a piece code.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        if (scanMode == 0) {
                            queryEmployeeInfo(token, et_code.getText().toString());
                        } else if (scanMode == 1) {
                            scanProductProcess(token, employeeId, et_code.getText().toString());
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // The customer picker is shown only when the local permission store contains
        // "scanProcessSelCust".
        if (LocalPermissionBeanStore.getInstance().findByName("scanProcessSelCust") != null) {
            lv_customer2.setVisibility(View.VISIBLE);
        } else {
            lv_customer2.setVisibility(View.GONE);
        }
    }
}
