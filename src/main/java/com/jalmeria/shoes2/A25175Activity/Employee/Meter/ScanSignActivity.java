/*
 * Runs a scanning screen that turns QR codes into server calls in one of two modes chosen by the
 * launching intent: mode 0 signs an order in through signIn, and mode 1 records a piece-work
 * process through processScanCode followed by confirmScanProcess. Codes come from three entry
 * points (the camera callback, the on-screen field and the input dialog), and each one routes by
 * the type field in the same way. Confirmed scans are put at the front of records and listed in
 * the record dialog, where cancelScanRecord removes the entries the server reports as cancelled.
 * Three checkboxes save their state in shared preferences and decide whether the camera runs,
 * whether scanning continues after a confirmation, and whether a confirm dialog comes first. Each
 * request kind keeps one observer field, which is disposed before it is replaced and again in
 * onDestroy.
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
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterConfirmBean;
import com.jalmeria.shoes2.A25175Bean.Meter.SignInfoBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseActivity for showLoading, dismissLoading, showTip and the sound helpers
 * prepareClick, prepareBgm, playClick and playBgm, which are called here but not defined here.
 */
public class ScanSignActivity extends BaseActivity {
    /**
     * Continuous-scan switch, saved as isMeter. When it is unchecked, a finished confirmation
     * closes the activity instead of restarting the preview.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Camera switch, saved as isScan. It decides whether the capture fragment is created and
     * shown, and the flash button only acts while it is checked.
     */
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    /**
     * Confirm-first switch, saved as isBox. When it is checked, a scan lookup waits in the confirm
     * dialog before confirmScanProcess is sent.
     */
    @BindView(R.id.checkbox_confirm)
    CheckBox checkbox_confirm;
    /**
     * Shows the last camera result and also accepts a typed code submitted with Enter. It is
     * cleared each time a piece-work scan request completes.
     */
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    /**
     * Stays null until startScanner runs, which happens only once camera permission is granted, so
     * every use checks it for null first.
     */
    private CaptureFragment captureFragment;
    private View inputDialogView;
    private Dialog inputDialog;
    private View confirmDialogView;
    private Dialog confirmDialog;
    private View recordDialogView;
    private Dialog recordDialog;
    private RecyclerView recordList;
    private LinearLayout emptyView;
    /**
     * Built in createRecordDialog. The request callbacks and the cancel dialog dereference it, so
     * onCreate must create the record dialog before any user action can trigger a response.
     */
    private ScanMeterRecordAdapter recordAdapter;
    /**
     * Holds the last scan lookup. The lookup step fills in its code, and the confirm step fills in
     * its id and date before adding it to records.
     */
    private ScanMeterBean currentMeter;
    private View cancelDialogView;
    private Dialog cancelDialog;
    /**
     * Field inside the manual-entry dialog. It is cleared together with et_code when a scan
     * request completes.
     */
    private EditText codeInput;

    /**
     * 0 for sign-in and 1 for piece-work, read from the intent. With any other value, every
     * submission path does nothing, because each one checks only these two values.
     */
    private int type;
    private BaseHttpObserver<SignInfoBean> signInObserver;//选择单号开始计件
    private BaseHttpObserver<ScanMeterBean> scanObserver;//二维码产品工序扫码
    private BaseHttpObserver<ScanMeterConfirmBean> confirmObserver;
    private String token;
    private BaseHttpObserver<String> cancelObserver;
    private String companyCode;
    private String customerName = "";
    /**
     * Stays empty until a customer is chosen through onActivityResult, and it is sent with every
     * piece-work confirmation.
     */
    private String customerId = "";
    /**
     * Set only when type is 1, from the msid extra. It is passed as the msId argument of both
     * piece-work requests.
     */
    private String signId = "";//进单编号
    /**
     * Flash state is tracked here because each button press flips it and picks the matching icon.
     */
    private boolean flashOn = false;//闪光灯
    /**
     * Newest first, because each confirmed scan is inserted at index 0. The cancel logic depends
     * on this order.
     */
    private List<ScanMeterBean> records = new ArrayList<>();
    /**
     * Shared by the capture fragment for every decode. A successful decode goes through the same
     * type-based routing as typed input.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            System.out.println("result-----" + result);
            et_code.setText(result);
            if (type == 0) {
                signIn(result);
            } else if (type == 1) {
                processScanCode(token, signId, result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showText( " 二维码解析失败！");
            // On a failed decode, the restart_preview message is posted to the fragment's handler
            // with a 1000 ms delay. The handler can be null before the camera is ready, so the
            // post is guarded.
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
            playBgm();
        }
    };


    /**
     * Builds the capture fragment with the custom camera layout and registers analyzeCallback.
     * Because the container content is replaced rather than added to, repeated calls do not stack
     * fragments.
     */
    private void startScanner() {
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        // The container may have been hidden by the camera switch or by a configuration change, so
        // it is shown again after the fragment is attached.
        fl_my_container.setVisibility(View.VISIBLE);
    }


    /**
     * Prepares the dialog shown when the server refuses a single cancel. Only its dismiss button
     * is wired here; showCancelDialog wires the confirm button for the specific row.
     */
    private void createCancelDialog() {
        cancelDialogView = View.inflate(this, R.layout.dialog_delete, null);
        cancelDialog = new Dialog(this, R.style.NoTitle_dialog);
        cancelDialog.setContentView(cancelDialogView);
        ViewGroup.LayoutParams layoutParams = cancelDialogView.getLayoutParams();
        // Width is the screen width minus 196 pixels; for example, a 1080-pixel-wide screen gives
        // 884. The confirm and input dialogs use the same calculation.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        cancelDialogView.setLayoutParams(layoutParams);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnimBottom);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_content = cancelDialogView.findViewById(R.id.content);
        tv_content.setText("当前记录存在后续扫码记录,若要取消当前记录必须取消后续记录,是否确认取消？");
        TextView dialogCancel = cancelDialogView.findViewById(R.id.dialogCancel);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also closes the adapter's own dialog, so backing out leaves no dialog from the
                // record list open.
                recordAdapter.dismissDialog();
                cancelDialog.dismiss();
            }
        });

    }

    /**
     * Prepares the scan confirmation dialog. Its confirm button is set in showConfirmDialog each
     * time, because the action depends on the scanned bean.
     */
    private void createConfirmDialog() {
        confirmDialogView = View.inflate(this, R.layout.dialog_delete2, null);
        confirmDialog = new Dialog(this, R.style.NoTitle_dialog);
        confirmDialog.setContentView(confirmDialogView);
        ViewGroup.LayoutParams layoutParams = confirmDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        confirmDialogView.setLayoutParams(layoutParams);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnimBottom);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialogCancel = confirmDialogView.findViewById(R.id.dialogCancel);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordAdapter.dismissDialog();
                confirmDialog.dismiss();
            }
        });

    }


    /**
     * Manual-entry dialog. Enter on the field and the confirm button run the same empty check and
     * the same type-based routing.
     */
    private void createInputDialog() {
        inputDialogView = View.inflate(this, R.layout.dialog_meter, null);
        inputDialog = new Dialog(this, R.style.NoTitle_dialog);
        inputDialog.setContentView(inputDialogView);
        ViewGroup.LayoutParams layoutParams = inputDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        inputDialogView.setLayoutParams(layoutParams);
        inputDialog.getWindow().setGravity(Gravity.CENTER);
        inputDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnimBottom);
        inputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dlg_close = (TextView) inputDialogView.findViewById(R.id.dlg_close);
        dlg_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        codeInput = (EditText) inputDialogView.findViewById(R.id.dlg_input);
        codeInput.setHint("请输入正确的二维码序号");
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one Enter press submits once, not once for
                // the press and again for the release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //处理事件
                    if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        if (type == 0) {
                            signIn(codeInput.getText().toString());
                        } else if (type == 1) {
                            processScanCode(token, signId, codeInput.getText().toString());
                        }
                    }
                    // Returns true to consume the Enter release; other keys return false and keep
                    // their default editing behavior.
                    return true;
                }
                return false;
            }
        });
        TextView confirm = (TextView) inputDialogView.findViewById(R.id.dialogConfirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils.showText("请输入二维码序号！");
                } else {
                    if (type == 0) {
                        signIn(codeInput.getText().toString());
                    } else if (type == 1) {
                        processScanCode(token, signId, codeInput.getText().toString());
                    }

                }
            }
        });
    }

    /**
     * Bottom sheet that lists confirmed scans through recordAdapter. The adapter receives this
     * activity and a delete mode based on the stored permissions.
     */
    private void createRecordDialog() {
        recordDialogView = View.inflate(this, R.layout.dialog_record2, null);
        recordDialog = new Dialog(this, R.style.NoTitle_dialog);
        recordDialog.setContentView(recordDialogView);
        ViewGroup.LayoutParams layoutParams = recordDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen height minus half of it using integer division, which rounds up:
        // 1920 gives 960 and 1921 gives 961.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        recordDialogView.setLayoutParams(layoutParams);
        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnimBottom);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dlg_close = (TextView) recordDialogView.findViewById(R.id.record_close);
        dlg_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });
        recordList = recordDialogView.findViewById(R.id.recordList);
        recordAdapter = new ScanMeterRecordAdapter(this);
        recordAdapter.setScanSignActivity(this);
        // Delete mode is enabled only when the permission store has an entry named
        // meterListDelete.
        if (LocalPermissionBeanStore.getInstance().findByName("meterListDelete") == null) {
            recordAdapter.setDeleteMode(false);
        } else {
            recordAdapter.setDeleteMode(true);
        }
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);
        emptyView = recordDialogView.findViewById(R.id.emptyView);
    }


    /**
     * First step of piece-work. It looks up the code, then either asks for confirmation or
     * confirms at once, depending on checkbox_confirm.
     */
    private void processScanCode(String token, String msId, String code) {
        showLoading("");
        // Disposes the observer of any earlier lookup before the field is replaced, so a late
        // response cannot reach a stale callback.
        BaseHttpObserver.disposeObserver(scanObserver);
        scanObserver = new BaseHttpObserver<ScanMeterBean>() {

            @Override
            public void next(ScanMeterBean scanMeterBean, int count) {
                currentMeter = scanMeterBean;
                // The lookup result does not carry the scanned code, so it is attached here. The
                // cancel logic later matches records by this code.
                currentMeter.setCode(code);
                if (checkbox_confirm.isChecked()) {
                    showConfirmDialog(scanMeterBean);
                } else {
                    // Ids are turned into strings by concatenation, so a value of 12 is sent as
                    // "12".
                    confirmScanProcess(token, msId, scanMeterBean.getSiId() + "", scanMeterBean.getProcessId() + "", scanMeterBean.getProcessName());
                }
            }

            // Clears both entry fields and restarts the preview after one second. This runs after
            // the lookup whether or not a confirmation is still pending.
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
                // On a failed lookup, the error is shown as a tip and the bgm sound plays. The
                // input fields are not cleared here.
                showTip(e.toString());
                playBgm();
            }
        };
        MeterManagerModel.getInstance().scanCodeProcess(token, msId, code, scanObserver);
    }


    /**
     * Second step of piece-work. It sends the order id, item number, process and selected
     * customer, and on success records the scan locally.
     */
    private void confirmScanProcess(String token, String msId, String siNumber, String processId, String processName) {
        showLoading("");
        BaseHttpObserver.disposeObserver(confirmObserver);
        confirmObserver = new BaseHttpObserver<ScanMeterConfirmBean>() {

            @Override
            public void next(ScanMeterConfirmBean scanConfirmMeterBean, int count) {
                showTip("工序：" + processName + " 已完成！");
                // The server id stored here is what cancelScanRecord later sends to identify this
                // record.
                currentMeter.setId(scanConfirmMeterBean.getId());
                currentMeter.setDate(DateUtils.getCurrentDateTime());
                // Inserting at the front keeps records newest first. The adapter is then given the
                // list and fully refreshed.
                records.add(0, currentMeter);
                recordAdapter.setItems(records);
                recordAdapter.notifyDataSetChanged();
                playClick();
            }

            @Override
            public void complete() {
                dismissLoading();
                // The confirm dialog is dismissed even when it was never shown, which happens when
                // checkbox_confirm is off.
                confirmDialog.dismiss();

                // If continuous scanning is on, the preview restarts after one second; otherwise
                // the activity closes after the request completes.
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
        MeterManagerModel.getInstance().scanCodeProcessConfirm(token, msId, siNumber, processId, customerId, confirmObserver);
    }

    /**
     * Rewires the confirm button on every call, so it always cancels the row at the latest
     * position passed in. The second argument is "1" in this retry.
     */
    private void showCancelDialog(int position) {
        TextView dialogConfirm = cancelDialogView.findViewById(R.id.dialogConfirm);
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelScanRecord(recordAdapter.getItems().get(position).getId() + "", "1", position);
            }
        });
        cancelDialog.show();
    }

    /**
     * Lists the process, product and, if present, the customer, with the process name colored by a
     * span that ignores clicks.
     */
    private void showConfirmDialog(ScanMeterBean scanMeterBean) {
        TextView tv_content = confirmDialogView.findViewById(R.id.content);
        String content = "工序：" + scanMeterBean.getProcessName() + "\n" +
                "产品：" + scanMeterBean.getPnumber() + " | " + scanMeterBean.getPname() + "，" + scanMeterBean.getColor() + "/" + scanMeterBean.getSize() + "\n";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(content);
        if (!CommonUtils.isEmpty(scanMeterBean.getCname())) {
            spannableStringBuilder.append("客户：" + scanMeterBean.getCname() + "\n");
        }
        // The span starts just after the first full-width colon, which ends the first label. For a
        // process named "Cut", the colon is at index 2, so characters 3 to 5 are colored.
        int startIndex = content.indexOf("：");
        // 高亮工序名称
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_link));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, startIndex + 1, startIndex + scanMeterBean.getProcessName().length() + 1, 0);
        tv_content.setText(spannableStringBuilder);

        // The listener is replaced every time, so confirming always uses the bean shown in the
        // dialog.
        TextView dialogConfirm = confirmDialogView.findViewById(R.id.dialogConfirm);
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmScanProcess(token, signId, scanMeterBean.getSiId() + "", scanMeterBean.getProcessId() + "", scanMeterBean.getProcessName());
            }
        });
        confirmDialog.show();
    }

    /**
     * Switches between the list and the empty view based on the adapter's item count, and updates
     * the count label before showing the dialog.
     */
    private void showRecordDialog() {
        if (recordAdapter.getItems().size() > 0) {
            emptyView.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
        TextView tv_count = recordDialogView.findViewById(R.id.tv_count);
        tv_count.setText("共" + recordAdapter.getItems().size() + "条");
        recordDialog.show();
    }

    /**
     * Cancels one record on the server, then changes the local list according to the result
     * string: "1" removes one row, "2" removes a group, and any other value asks to retry.
     */
    public void cancelScanRecord(String scanId, final String county, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(cancelObserver);
        cancelObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String result, int count) {
                // "1" removes only this row. For example, with 5 rows and position 2, the list
                // drops to 4 and rows 2 to 3 are rebound; removing the last row skips the range
                // update.
                if (result.equals("1")) {
                    ToastUtils.showText("取消成功！");
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();
                    recordAdapter.getItems().remove(position);
                    recordAdapter.notifyItemRemoved(position);
                    if (position != recordAdapter.getItems().size()) {
                        recordAdapter.notifyItemRangeChanged(position, recordAdapter.getItems().size() - position);
                    }
                } else if (result.equals("2")) {
                    ToastUtils.showText("取消成功！");
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();
                    // "2" removes this row and every row before it with the same code. Since the
                    // list is newest first, these are the later scans of the same QR code.
                    String code = recordAdapter.getItems().get(position).getCode();
                    // Walking downward means each removal only shifts indices above i, so the rows
                    // still to be checked keep their positions.
                    for (int i = position; i > -1; i--) {
                        if (recordAdapter.getItems().get(i).getCode().equals(code)) {
                            recordAdapter.getItems().remove(i);
                        }
                    }
                    recordAdapter.notifyDataSetChanged();
                } else {
                    // For any other result, the cancel dialog is shown for this row and the method
                    // returns before the record dialog is refreshed.
                    showCancelDialog(position);
                    return;
                }
                // Reopens the record dialog so the empty view and count match the reduced list.
                showRecordDialog();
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
        MeterManagerModel.getInstance().cancelQrCodeScanRecord(this.token, scanId, county, cancelObserver);
    }


    /**
     * Below API 23 the permission is granted at install, so the scanner starts directly. Otherwise
     * the scanner starts here or in onRequestPermissionsResult under request code 200.
     */
    public void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                startScanner();
            }
        } else {
            startScanner();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_sign);
        StatusBarUtils.setLightMode(this, false);
        ButterKnife.bind(this);
        // The token is read with a null default and passed to every request without a check.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        type = getIntent().getIntExtra("type", 0);//0是进单，1是计件
        if (type == 1) {
            // signId is read only for piece-work, so in sign-in mode it stays an empty string.
            signId = getIntent().getStringExtra("msid");
        }
        prepareClick();
        prepareBgm();
        createInputDialog();
        createConfirmDialog();
        // The camera preference defaults to "1", so the camera starts on first use unless it was
        // turned off earlier.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox2.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }

        // Listeners are attached after setChecked, so restoring the saved state writes no
        // preferences and shows no toasts.
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // An existing fragment is restarted and shown again; if none exists yet, the
                    // permission check runs, which may then create it.
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ScanSignActivity.this).putString("isScan", "1");
                } else {
                    if (captureFragment != null) {
                        // Pauses the fragment directly and hides the container. Both are undone
                        // when the switch is turned back on.
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanSignActivity.this).putString("isScan", "0");
                }
            }
        });
        if (SpUtils.getInstance(this).getString("isMeter", "1").equals("1")) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String msg;
                if (isChecked) {
                    SpUtils.getInstance(ScanSignActivity.this).putString("isMeter", "1");
                    msg = "计件时连续扫码！";
                } else {
                    SpUtils.getInstance(ScanSignActivity.this).putString("isMeter", "0");
                    msg = "计件时不连续扫码！";
                }
                ToastUtils.showText(msg);

            }
        });
        if (SpUtils.getInstance(this).getString("isBox", "1").equals("1")) {
            checkbox_confirm.setChecked(true);
        } else {
            checkbox_confirm.setChecked(false);
        }
        checkbox_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String msg;
                if (isChecked) {
                    SpUtils.getInstance(ScanSignActivity.this).putString("isBox", "1");
                    msg = "计件时弹框确认！";
                } else {
                    SpUtils.getInstance(ScanSignActivity.this).putString("isBox", "0");
                    msg = "计件时不弹框确认！";
                }
                ToastUtils.showText(msg);

            }
        });

        // The record dialog and cancel dialog are built last, but still before the user can send
        // any request, because their fields are used in the response callbacks.
        createRecordDialog();
        createCancelDialog();
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        // Same Enter handling as the input dialog, applied to the on-screen field.
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //处理事件
                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        if (type == 0) {
                            signIn(et_code.getText().toString());
                        } else if (type == 1) {
                            processScanCode(token, signId, et_code.getText().toString());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null) {
            captureFragment.p(!checkbox2.isChecked());
        }
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_cart)
    public void tv_cart() {
        showRecordDialog();
    }

    @OnClick(R.id.aci_code)
    public void code() {
        inputDialog.show();
    }

    /**
     * Sends a sign-in for the code. A returned msid other than "0" closes the activity; "0" keeps
     * it open, and the preview restarts after one second.
     */
    public void signIn(String code) {
        showLoading("");
        BaseHttpObserver.disposeObserver(signInObserver);
        signInObserver = new BaseHttpObserver<SignInfoBean>() {

            @Override
            public void next(SignInfoBean signInfoBean, int count) {
                if (!signInfoBean.getMsid().equals("0")) {
                    finish();
                }
            }

            @Override
            public void complete() {
                dismissLoading();
                if (captureFragment != null && captureFragment.getHandler() != null) captureFragment.getHandler().sendEmptyMessageDelayed(R.id.restart_preview, 1000);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        MeterManagerModel.getInstance().signIn(this.token, code, signInObserver);
    }

    @OnClick(R.id.iv_light)
    public void iv_light() {
        if (checkbox2.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    flashOn = false;
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.ic_flash_off));
                } else {
                    flashOn = true;
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.ic_flash_on));
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }

        }
    }

    @OnClick({R.id.lv_customer})
    public void lv_customer() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 10) {
            customerName = data.getStringExtra("cname");
            customerId = data.getStringExtra("cid");
            tv_cname.setText(customerName);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment == null) {
                checkCameraPermission();
            } else {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(signInObserver);
        BaseHttpObserver.disposeObserver(scanObserver);
        BaseHttpObserver.disposeObserver(confirmObserver);
        BaseHttpObserver.disposeObserver(cancelObserver);
        super.onDestroy();
    }
}
