/*
 * Runs a production-scan screen: a code arrives from the camera, a gallery image, the main field
 * or a dialog field, and is looked up through MeterManagerModel. From the lookup result it fills a
 * bottom popup where the user picks an open process, an action (produce or scrap) and a quantity,
 * then confirms. The path is scanQrCode, then showScanResult (which rebuilds the process picker
 * and the quantity listeners), then confirmScan. A confirmed record goes to the front of an
 * in-memory session list shown in the record dialog, where cancelRecord can remove it.
 * selectedOrder and selectedAction are shared by the limit checks, and two stored flags, "isScan"
 * and "isMeter", keep camera scanning and continuous scanning across launches.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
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
import androidx.fragment.app.FragmentManager;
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
import com.jalmeria.shoes2.A25175Adapter.Meter.ScanManufactureAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanQrCodeConfirmBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanQrcodeBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;

public class ManufactureActivity extends TakePhotoActivity {
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    /**
     * Login token read once in onCreate and passed to every scan, confirm and cancel request.
     */
    private String shoesToken;
    private TakePhoto takePhoto;
    /**
     * Each request kind keeps its current observer so a new request can release the previous one
     * before replacing it.
     */
    private BaseHttpObserver<ScanQrcodeBean> scanQrCodeObserver;
    private BaseHttpObserver<ScanQrCodeConfirmBean> scanQrCodeConfirmObserver;
    private Dialog codeDialog;
    private View codeDialogView;
    private Dialog recordDialog;
    private View recordDialogView;
    private RecyclerView rv_record;
    private LinearLayout emptyView;
    private ScanManufactureAdapter scanManufactureAdapter;
    private EditText et_num;
    private TextView tv_order;
    private AccountPickerDialog companyAccountPicker;
    /**
     * Process chosen in the popup, reset to the first open process on every scan; balance, address
     * and money hold the maximum, produced and scrapped counts set in showScanResult.
     */
    private CompanyAccountBean selectedOrder;
    private CaptureFragment captureFragment;
    private View popupView;
    private Dialog popupDialog;
    private EditText codeInput;
    /**
     * Tracks whether the flash was last switched on, since the toggle has no other state to read.
     */
    private boolean isOn = false;
    /**
     * Confirmed records of this screen session, newest at index 0; it lives only in memory and is
     * not reloaded.
     */
    private List<ScanMeterBean> scanMeters = new ArrayList<>();
    private BaseHttpObserver<String> cancelQrCodeScanRecordObserver;
    private TextView tv_action;
    private AccountPickerDialog actionPicker;
    private CompanyAccountBean selectedAction;
    /**
     * Actions the user's permissions allow, with id "0" for produce and "1" for scrap; filled once
     * and reused to reset the action after each confirm.
     */
    private List<CompanyAccountBean> actionData = new ArrayList<>();
    /**
     * Held so the previous watcher can be removed before a new one is added on the next scan.
     */
    private TextWatcher numWatcher;

    /**
     * Shared by the camera fragment and by gallery decoding in takeSuccess, so both sources end in
     * the same lookup.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            System.out.println("result-----" + result);
            // The decoded text is also written to the main field so the user can see what was
            // read; scanQrCode's complete clears it again.
            et_code.setText(result);
            scanQrCode(shoesToken, result);
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showToast(" 二维码解析失败！");
            // Decoding stops after a failure, so a restart_preview message is posted to the
            // capture handler one second later to resume scanning.
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
            notifyFailure();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a25175activity_manufacture);
        StatusBarUtils.setStatusBarMode(this, false);
        ButterKnife.bind(this);
        // A null token is passed unchanged to the requests; nothing here checks it.
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        takePhoto = getTakePhoto();

        // The code dialog is built before the checkbox logic because it sets up codeInput, which
        // scanQrCode's complete writes to.
        initCodeDialog();
        //是否开启摄像头扫码
        boolean isFirstOpen = SpUtils.getInstance(this).getString("isScan", "1").equals("1");
        if (isFirstOpen) {
            checkbox2.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }
        // Attached after the initial setChecked so the restored state neither saves the flag again
        // nor asks for permission a second time.
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Turning scanning off pauses the existing fragment and hides its container,
                    // but keeps the fragment so turning it on again can just restart the preview.
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ManufactureActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        // No fragment exists yet when scanning was off at launch, so turning it on
                        // goes through the permission check, which creates one.
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ManufactureActivity.this).putString("isScan", "1");
                }
            }
        });

        //判断是否开启连续扫码
        boolean isBak = SpUtils.getInstance(this).getString("isMeter", "1").equals("1");
        if (isBak) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
        // Attached after the initial state is set, so opening the screen shows no toast.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String msg;
                if (isChecked) {
                    SpUtils.getInstance(ManufactureActivity.this).putString("isMeter", "1");
                    msg = "生产扫码时连续扫码！";
                } else {
                    SpUtils.getInstance(ManufactureActivity.this).putString("isMeter", "0");
                    msg = "生产扫码时不连续扫码！";
                }
                ToastUtils.showToast(msg);
            }
        });

        SpUtils.getInstance(this).getString("isBox", "1");

        initRecordDialog();
        initPopup();

        //软件盘
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter fires onKey for both key down and key up; acting only on ACTION_UP sends
                // one request per press, and returning true keeps Enter out of the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String keyCodeStr = et_code.getText().toString();
                    if (CommonUtils.isEmpty(keyCodeStr)) {
                        ToastUtils.showToast("请输入二维码序号！");
                    } else {
                        scanQrCode(shoesToken, et_code.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void back(View view) {
        finish();
    }

    /**
     * Each call makes a new fragment and replace swaps it into the container, so a repeated start
     * does not stack fragments.
     */
    private void startCapture() {
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // Points the capture fragment at the custom my_camera layout.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 200 matches the one used in checkCameraPermission; other codes are left to
        // the superclass.
        if (requestCode == 200) {
            // An empty result array (the request was interrupted) counts as denied, so the camera
            // does not start.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                ToastUtils.showToast("未获得相机权限！");
            }
        }
    }

    public void checkCameraPermission() {
        // Below Android M camera permission is granted at install, so capture starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            startCapture();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Despite its name, the flag here is true when scanning is stored as off ("0"), and the
        // branch then pauses and hides the camera.
        boolean isFirstOpen = SpUtils.getInstance(this).getString("isScan", "1").equals("0");
        if (isFirstOpen) {
            captureFragment.onPause();
            fl_my_container.setVisibility(View.GONE);
        } else {
            // With scanning on, the camera is either created through the permission check or its
            // preview restarted.
            if (captureFragment == null) {
                checkCameraPermission();
            } else {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only acts once a fragment exists; passes false when camera scanning is checked and true
        // otherwise.
        if (captureFragment != null) {
            //摄像头扫码开启时不暂停预览
            if (checkbox2.isChecked()) {
                captureFragment.p(false);
            } else {
                captureFragment.p(true);
            }
        }
    }

    private void initPopup() {
        // Builds the bottom popup once; showScanResult refills its views on every scan and shows
        // it.
        popupView = View.inflate(this, R.layout.a25175popup_scan_manufacture, null);
        popupDialog = new Dialog(this, R.style.dialog_default_theme);
        popupDialog.setContentView(popupView);
        ViewGroup.LayoutParams param = popupView.getLayoutParams();
        // Sets the popup to the full screen width.
        param.width = getResources().getDisplayMetrics().widthPixels;
        popupView.setLayoutParams(param);
        popupDialog.getWindow().setGravity(Gravity.BOTTOM);
        popupDialog.getWindow().setWindowAnimations(R.style.DialogBottomInOut);//添加动画
        Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        popupDialog.getWindow().setBackgroundDrawable(colorDrawable);
        //关闭按钮
        TextView close = popupView.findViewById(R.id.iv_back);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });

        //选择工序
        tv_order = popupView.findViewById(R.id.tv_order);
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedOrder stays null until a scan has produced at least one open process, so
                // before that the picker is not shown.
                if (selectedOrder != null) {
                    companyAccountPicker.show(selectedOrder);
                } else {
                    ToastUtils.showToast("暂无工序！");
                }

            }
        });
        //选择操作
        tv_action = popupView.findViewById(R.id.tv_action);
        // Must run after tv_action is found, because it writes the default action's name into it.
        initActionSelector();
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedAction != null) {
                    actionPicker.show(selectedAction);
                } else {
                    ToastUtils.showToast("暂无行为！");
                }

            }
        });
    }

    private void initCodeDialog() {
        codeDialogView = View.inflate(this, R.layout.a25175activity_dialog_manufacture_code, null);
        codeDialog = new Dialog(this, R.style.dialog_default_theme);
        codeDialog.setContentView(codeDialogView);
        ViewGroup.LayoutParams param = codeDialogView.getLayoutParams();
        // Dialog width is the screen width minus 196 pixels, e.g. 1080 − 196 = 884 on a
        // 1080‑pixel‑wide screen.
        param.width = getResources().getDisplayMetrics().widthPixels - 196;
        codeDialogView.setLayoutParams(param);
        codeDialog.getWindow().setGravity(Gravity.CENTER);
        codeDialog.getWindow().setWindowAnimations(R.style.DialogBottomInOut);//添加动画
        Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        codeDialog.getWindow().setBackgroundDrawable(colorDrawable);

        //关闭按钮
        TextView close = codeDialogView.findViewById(R.id.iv_back);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });
        // The dialog's input uses the id et_num, but is stored as codeInput; the popup's quantity
        // field is found separately under et_unit.
        codeInput = codeDialogView.findViewById(R.id.et_num);
        codeInput.setHint("请输入正确的二维码序号");
        //软件盘
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        // Same Enter handling as the main field: one lookup per key-up, and Enter is consumed.
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String keyCodeStr = codeInput.getText().toString();
                    if (CommonUtils.isEmpty(keyCodeStr)) {
                        ToastUtils.showToast("请输入二维码序号！");
                    } else {
                        scanQrCode(shoesToken, codeInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        //确认按钮
        TextView scan = codeDialogView.findViewById(R.id.iv_record);
        // The confirm button runs the same empty check as Enter, so tapping and pressing Enter
        // behave alike.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyCodeStr = codeInput.getText().toString();
                if (CommonUtils.isEmpty(keyCodeStr)) {
                    ToastUtils.showToast("请输入二维码序号！");
                } else {
                    scanQrCode(shoesToken, codeInput.getText().toString());
                }
            }
        });
    }

    /**
     * Adds produce and scrap only when the matching permission name is found; the order fixes
     * produce as the default when both are allowed.
     */
    private void initActionSelector() {
        if (LocalPermissionBeanStore.getInstance().findByName("manufacture") != null) {
            CompanyAccountBean companyAccountBean = new CompanyAccountBean();
            companyAccountBean.setId("0");
            companyAccountBean.setName("生产");
            actionData.add(companyAccountBean);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("manufactureFail") != null) {
            CompanyAccountBean companyAccountBean = new CompanyAccountBean();
            companyAccountBean.setId("1");
            companyAccountBean.setName("报废");
            actionData.add(companyAccountBean);
        }
        //显示数据
        actionPicker = new AccountPickerDialog(ManufactureActivity.this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                selectedAction = account;
                tv_action.setText(account.getName());
            }
        }, actionData);
        actionPicker.setCancelable(true);
        actionPicker.setScrollLoopEnabled(false);
        actionPicker.setAnimationEnabled(true);
        // Requires at least one of the two permissions; with neither, actionData is empty and
        // get(0) throws.
        selectedAction = actionData.get(0);
        tv_action.setText(selectedAction.getName());
    }

    /**
     * A new picker is built per scan because the open processes differ per code; the first entry
     * becomes the default selection.
     */
    private void initOrderSelector(List<CompanyAccountBean> dataList) {
        //显示数据
        companyAccountPicker = new AccountPickerDialog(ManufactureActivity.this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                selectedOrder = account;
                tv_order.setText(account.getName());
            }
        }, dataList);
        companyAccountPicker.setCancelable(true);
        companyAccountPicker.setScrollLoopEnabled(false);
        companyAccountPicker.setAnimationEnabled(true);
        // The caller returns early on an empty list, so get(0) always has an element here.
        selectedOrder = dataList.get(0);
        tv_order.setText(selectedOrder.getName());
    }

    /**
     * Remaining produce limit = maximum − produced + scrapped, so scrapped units can be produced
     * again; e.g. 100, 40, 5 gives 100 − 40 + 5 = 65.
     */
    private int getNoWorkNum() {
        return Integer.parseInt(selectedOrder.getBalance()) - Integer.parseInt(selectedOrder.getAddress()) + Integer.parseInt(selectedOrder.getMoney());
    }

    /**
     * Scrap limit = produced − already scrapped; with 40 produced and 5 scrapped, 35 more may be
     * scrapped.
     */
    private int getNoWaNum() {
        return Integer.parseInt(selectedOrder.getAddress()) - Integer.parseInt(selectedOrder.getMoney());
    }

    private int getInputNum() {
        // Reads the popup's quantity field; CommonUtils.parseIntOrZero does the parsing.
        return CommonUtils.parseIntOrZero(et_num.getText().toString());
    }

    private void initRecordDialog() {
        recordDialogView = View.inflate(this, R.layout.a25175activity_dialog_manufacture_record, null);
        recordDialog = new Dialog(this, R.style.dialog_default_theme);
        recordDialog.setContentView(recordDialogView);
        ViewGroup.LayoutParams param = recordDialogView.getLayoutParams();
        param.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen height minus its integer half, so an odd height keeps the extra
        // pixel: 1921 − 960 = 961.
        param.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        recordDialogView.setLayoutParams(param);
        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.DialogBottomInOut);//添加动画
        Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        recordDialog.getWindow().setBackgroundDrawable(colorDrawable);
        //关闭按钮
        ImageView close = recordDialogView.findViewById(R.id.iv_back);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });

        rv_record = recordDialogView.findViewById(R.id.rv_record);
        // The adapter gets the activity so its row actions can reach cancelRecord; delete actions
        // show only with the manufactureRecordDelete permission.
        scanManufactureAdapter = new ScanManufactureAdapter(this);
        scanManufactureAdapter.setActivity(this);
        if (LocalPermissionBeanStore.getInstance().findByName("manufactureRecordDelete") != null) {
            scanManufactureAdapter.setShowActions(true);
        } else {
            scanManufactureAdapter.setShowActions(false);
        }
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setAdapter(scanManufactureAdapter);
        emptyView = recordDialogView.findViewById(R.id.emptyView);
    }

    /**
     * Shows loading and sends the code; showScanResult runs on data, and complete then clears both
     * inputs and resumes the camera.
     */
    private void scanQrCode(String token, String qrCode) {
        showLoading("");
        // Releasing the earlier observer before assigning a new one means repeated scans keep one
        // live observer field.
        BaseHttpObserver.disposeObserver(scanQrCodeObserver);
        scanQrCodeObserver = new BaseHttpObserver<ScanQrcodeBean>() {
            @Override
            public void next(ScanQrcodeBean result, int count) {
                showScanResult(result);
            }

            @Override
            public void complete() {
                dismissLoading();
                codeInput.setText("");
                et_code.setText("");
                // One second after the lookup ends, a restart_preview message is posted so the
                // camera resumes decoding.
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }

            // The error text goes through showSuccessMessage and is then followed by the failure
            // notice.
            @Override
            public void error(ApiException e) {
                showSuccessMessage(e.toString());
                notifyFailure();
            }
        };
        MeterManagerModel.getInstance().scanQrCode(token, qrCode, scanQrCodeObserver);
    }

    /**
     * Sends the confirm with process id, action id and quantity; the product fields are passed
     * only to build the local record on success.
     */
    private void confirmScan(String token, String siid, String processid, String processName, String prType, String unit, String pname, String pnumber, String color, String size) {
        showLoading("");
        BaseHttpObserver.disposeObserver(scanQrCodeConfirmObserver);
        scanQrCodeConfirmObserver = new BaseHttpObserver<ScanQrCodeConfirmBean>() {
            @Override
            public void next(ScanQrCodeConfirmBean result, int count) {
                // Action id "0" reads as produce and any other id as scrap, matching the ids set
                // in initActionSelector.
                String type = prType.equals("0") ? "生产" : "报废";
                showSuccessMessage("工序：" + processName + " 已" + type + unit);
                //重置数量、操作
                selectedAction = actionData.get(0);
                tv_action.setText(selectedAction.getName());
                et_num.setText("1");
                //插入数据
                ScanMeterBean scanMeterBean = new ScanMeterBean();
                scanMeterBean.setId(result.getId());
                // The record date is taken on the device when the confirm succeeds, not from the
                // server response.
                scanMeterBean.setDate(DateUtils.getNowDate());
                scanMeterBean.setPname(pname);
                scanMeterBean.setPnumber(pnumber);
                scanMeterBean.setColor(color);
                scanMeterBean.setSize(size);
                scanMeterBean.setUnit(unit);
                scanMeterBean.setProcessName(processName);
                scanMeterBean.setPrType(prType);
                scanMeterBean.setNumber(result.getNumber());
                // Inserting at index 0 keeps the newest record at the top of the list.
                scanMeters.add(0, scanMeterBean);
                scanManufactureAdapter.setItems(scanMeters);
                scanManufactureAdapter.notifyDataSetChanged();

                notifySuccess();
            }

            @Override
            public void complete() {
                dismissLoading();
                // The popup closes whether the confirm succeeded or failed.
                popupDialog.dismiss();
                // With continuous scanning the camera resumes after one second; otherwise the
                // whole screen finishes after one confirm.
                boolean isBak = checkbox.isChecked();
                if (isBak) {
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
                ToastUtils.showToast(e.toString());
                notifyFailure();
            }
        };
        MeterManagerModel.getInstance().scanQrCodeConfirm(token, siid, processid, prType, unit, scanQrCodeConfirmObserver);
    }

    /**
     * Fills the popup from a lookup result and wires its controls to this result; it runs again on
     * every scan.
     */
    private void showScanResult(ScanQrcodeBean dataInfo) {
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        tv_title.setText(dataInfo.getPnumber() + " | " + dataInfo.getPname());

        TextView tv_color = popupView.findViewById(R.id.tv_color);
        tv_color.setText(dataInfo.getColor() + "/" + dataInfo.getSize());

        List<CompanyAccountBean> dataList = new ArrayList<>();
        for (ScanQrcodeBean.ProcessesBean bean : dataInfo.getProcesses()) {
            // Only processes whose complete flag is "0" are offered; the rest cannot be chosen.
            if (bean.getComplete().equals("0")) {
                CompanyAccountBean companyAccountBean = new CompanyAccountBean();
                companyAccountBean.setId(bean.getProcess());
                companyAccountBean.setName(bean.getProcessName());
                companyAccountBean.setBalance(bean.getMaxUnit());//最大可生产总量
                companyAccountBean.setAddress(bean.getUnit());//已生产
                companyAccountBean.setMoney(bean.getFailUnit());//已报废
                dataList.add(companyAccountBean);
            }
        }
        // With no open process the popup is not opened and the previous selection stays as it was.
        if (dataList.isEmpty()) {
            ToastUtils.showToast("暂无工序！");
            return;
        }
        initOrderSelector(dataList);
        int noWorkNum = Integer.parseInt(selectedOrder.getBalance()) - Integer.parseInt(selectedOrder.getAddress()) + Integer.parseInt(selectedOrder.getMoney());
        int noWaNum = Integer.parseInt(selectedOrder.getAddress()) - Integer.parseInt(selectedOrder.getMoney());
        TextView tv_tip = popupView.findViewById(R.id.tv_tip);
        // The offsets below depend on the fixed text pieces here: 6 characters before the maximum,
        // 4 before the produced count, 1+5 before the scrapped count and 5 before the remaining
        // count.
        String orderInfo = selectedOrder.getName() + "工序最大数量" + selectedOrder.getBalance() + "，已生产" + selectedOrder.getAddress() + "，" +
                "其中已报废" + selectedOrder.getMoney() + "，仍需生产" + noWorkNum;
        //按各段文字的长度为数字着色加粗
        SpannableStringBuilder stripBuilder = new SpannableStringBuilder();
        stripBuilder.append(orderInfo);
        // ClickableSpan is used only for its updateDrawState; onClick does nothing, so the numbers
        // are just coloured and bold.
        stripBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);//去掉下划线
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }, 0, selectedOrder.getName().length(), 0);
        stripBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);//去掉下划线
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }, selectedOrder.getName().length() + 6, selectedOrder.getName().length() + 6 + selectedOrder.getBalance().length(), 0);
        // Example with name "裁断", maximum "100", produced "40", scrapped "5", remaining 65:
        // maximum spans 8–11 and index0 is 2+6+3+4 = 15.
        int index0 = selectedOrder.getName().length() + 6 + selectedOrder.getBalance().length() + 4;
        stripBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.order_num));
                ds.setUnderlineText(false);//去掉下划线
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }, index0, index0 + selectedOrder.getAddress().length(), 0);
        stripBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);//去掉下划线
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }, index0 + selectedOrder.getAddress().length() + 6, index0 + selectedOrder.getAddress().length() + 6 + selectedOrder.getMoney().length(), 0);
        // index1 = 15 + 2 + 6 + 1 + 5 = 29, so the remaining count "65" covers 29–31, the end of
        // the text.
        int index1 = index0 + selectedOrder.getAddress().length() + 6 + selectedOrder.getMoney().length() + 5;
        stripBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_green));
                ds.setUnderlineText(false);//去掉下划线
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }, index1, index1 + String.valueOf(noWorkNum).length(), 0);
        tv_tip.setText(stripBuilder);
        et_num = popupView.findViewById(R.id.et_unit);
        // The listeners below read the limits of the process that is selected when they run.
        et_num.removeTextChangedListener(numWatcher);
        numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing past the limit only shows a toast; the value is left in the field and
                // still sent on confirm.
                if (s != null && !CommonUtils.isEmpty(s + "")) {
                    int scNum = Integer.parseInt(s + "");
                    // The limit depends on the selected action: id "0" checks the remaining
                    // produce count, any other id checks the scrap limit.
                    if (selectedAction.getId().equals("0")) {
                        if (scNum > getNoWorkNum()) {
                            ToastUtils.showToast("不得超过最大可生产数量！");
                        }
                    } else {
                        if (scNum > getNoWaNum()) {
                            ToastUtils.showToast("不得超过最大可报废数量！");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_num.addTextChangedListener(numWatcher);

        TextView reduce = popupView.findViewById(R.id.reduce);
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing from 0 gives −1, which shows a toast and leaves the field unchanged,
                // so the buttons never go below 0.
                int num = getInputNum();
                num--;
                if (num < 0) {
                    ToastUtils.showToast("数量不可小于0！");
                } else {
                    et_num.setText(num + "");
                }
            }
        });
        TextView add = popupView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increasing stops at the limit of the current action; with 65 remaining, 65 + 1 =
                // 66 shows a toast and the field keeps 65.
                int num = getInputNum();
                num++;
                String typeTip = "生产";
                if (selectedAction.getId().equals("0")) {
                    if (num > getNoWorkNum()) {
                        typeTip = "生产";
                        ToastUtils.showToast("不得超过最大可" + typeTip + "数量！");
                        return;
                    }
                } else {
                    typeTip = "报废";
                    if (num > getNoWaNum()) {
                        ToastUtils.showToast("不得超过最大可" + typeTip + "数量！");
                        return;
                    }
                }

                et_num.setText(num + "");
            }
        });
        TextView enter = popupView.findViewById(R.id.enter);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dataInfo from this scan and the process and action selected at tap time;
                // the quantity is sent as the raw field text.
                confirmScan(shoesToken, dataInfo.getSiid(), selectedOrder.getId(), selectedOrder.getName(), selectedAction.getId(), et_num.getText().toString(),
                        dataInfo.getPname(), dataInfo.getPnumber(), dataInfo.getColor(), dataInfo.getSize());
            }
        });
        popupDialog.show();
    }

    @OnClick(R.id.code)
    public void code() {
        codeDialog.show();
    }

    @OnClick(R.id.iv_selectImg)
    public void iv_selectImg() {
        takePhoto.onPickFromGallery();
    }

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // The flash is toggled only while camera scanning is checked; otherwise the tap does
        // nothing.
        if (checkbox2.isChecked()) {
            // 判断设备是否支持闪光灯
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // isOn decides the direction of the toggle, and the icon is swapped together with
                // it so the two stay matched.
                if (isOn) {
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.drawable.light_1));
                    isOn = false;
                } else {
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.drawable.light_0));
                    isOn = true;
                }
            } else {
                ToastUtils.showToast("该设备不支持闪光灯！");
            }
        }
    }

    @OnClick(R.id.tv_cart)
    public void tv_cart() {
        showRecordDialog();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A picked gallery image is decoded through the same callback as the camera, so success
        // starts the same lookup.
        CodeUtils.analyzeBitmap(result.getImage().getOriginalPath(), analyzeCallback);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        System.out.println(msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Recomputes the empty view and count each time, so it also refreshes the dialog after
     * cancelRecord removes a row.
     */
    private void showRecordDialog() {
        if (scanManufactureAdapter.getItems().size() > 0) {
            emptyView.setVisibility(View.GONE);
            rv_record.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rv_record.setVisibility(View.GONE);
        }
        TextView tv_scroll_num = recordDialogView.findViewById(R.id.tv_scroll_num);
        // Shows the total number of records in the session list.
        tv_scroll_num.setText("共" + scanManufactureAdapter.getItems().size() + "条");
        recordDialog.show();
    }

    /**
     * Cancels one record on the server and, on success, removes it from the adapter at the given
     * position.
     */
    public void cancelRecord(String id, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(cancelQrCodeScanRecordObserver);
        cancelQrCodeScanRecordObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.showToast("取消成功！");
                scanManufactureAdapter.dismissDialog();
                // Removes by position, so the position must still match the adapter's list when
                // the reply arrives.
                scanManufactureAdapter.getItems().remove(position);
                scanManufactureAdapter.notifyItemRemoved(position);
                // Rows after the removed one move up, so their range is refreshed; e.g. removing 2
                // of 5 leaves 4 and refreshes (2, 2). Removing the last row needs no refresh.
                if (position != scanManufactureAdapter.getItems().size()) {
                    scanManufactureAdapter.notifyItemRangeChanged(position, scanManufactureAdapter.getItems().size() - position);
                }
                showRecordDialog();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        MeterManagerModel.getInstance().cancelQrCodeScanRecord2(shoesToken, id, cancelQrCodeScanRecordObserver);
    }
}
