/*
 * Lets a signed-in employee log in by scanning a QR code in a camera fragment, or by typing the
 * code and pressing enter. The intent extra "type" chooses the scan path. A value of 1 sends the
 * scanned text to empQrInfo and, on success, saves the company, token and permissions and opens
 * EMainActivity. Any other value takes the part after "loginCode=" and sends it to confirmLogin
 * with the stored token. The "isScan" preference, mirrored in checkbox2, decides whether the
 * camera runs; onCreate, the checkbox listener and onConfigurationChanged all read or write it.
 * After each request or rejected scan, the capture fragment's handler is told one second later to
 * restart the preview so scanning can continue.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.LoginManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanLoginActivity extends BaseActivity {
    // 扫描框
    private CaptureFragment captureFragment;
    // 闪光灯开启状态
    private boolean flashOn = false;

    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * Read from preferences in onCreate and passed unchanged to both login requests; it is null if
     * no token was stored.
     */
    private String token;
    private int loginType; // 0云端 1员工扫码登录
    /**
     * Kept so that each new request disposes the previous one, which stops an older response from
     * acting after a newer scan.
     */
    private BaseHttpObserver<EmployeeInfoBean> employeeObserver;
    private BaseHttpObserver<String> loginObserver;

    /**
     * Asks the server to confirm a login code with the current token; on success it shows a tip
     * and closes this screen, and on error it shows the exception text.
     */
    private void confirmLogin(String token, String loginCode) {
        showLoading("");
        // Disposing first means that only the latest request's callbacks run when codes arrive in
        // quick succession.
        BaseHttpObserver.disposeObserver(loginObserver);
        loginObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                showTip("登录成功！");
                finish();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                // Clears the field and sends restart_preview after 1000 ms so the camera goes back
                // to decoding the next code.
                dismissLoading();
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                // Skipped when scanning was never started or the fragment has no handler yet.
                if (null != captureFragment && null != captureFragment.getHandler()) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }
        };
        LoginManagerModel.getInstance().confirmLogin(token, loginCode, loginObserver);
    }

    /**
     * Exchanges an employee QR code for an EmployeeInfoBean, then stores the session locally and
     * switches to the employee main screen.
     */
    private void loginWithEmpQr(String token, String loginCode) {
        showLoading("");
        BaseHttpObserver.disposeObserver(employeeObserver);
        employeeObserver = new BaseHttpObserver<EmployeeInfoBean>() {
            @Override
            public void next(EmployeeInfoBean employeeInfoBean, int count) {
                showTip("登录成功！");
                // Stores the id of the first company as a string, next to the new token and a
                // shoes_type of "0".
                SpUtils.getInstance(ScanLoginActivity.this).putString("shoes_cmp", employeeInfoBean.getCompany().get(0).getId() + "");
                SpUtils.getInstance(ScanLoginActivity.this).putString("shoes_token", employeeInfoBean.getToken());
                SpUtils.getInstance(ScanLoginActivity.this).putString("shoes_type", "0");

                // 把权限保存到本地
                LocalPermissionBeanStore.getInstance().clearAll();
                // The store was cleared first, so permissions from an earlier session don't remain
                // beside the new ones.
                for (String s : employeeInfoBean.getPermissions()) {
                    LocalPermissionBean permissionBean = new LocalPermissionBean();
                    permissionBean.setPermission(s);
                    LocalPermissionBeanStore.getInstance().addBean(permissionBean);
                }
                // Finishing after starting EMainActivity removes this scan screen from the back
                // stack.
                Intent intent = new Intent(ScanLoginActivity.this, EMainActivity.class);
                startActivity(intent);
                finish();
                finish();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (null != captureFragment && null != captureFragment.getHandler()) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }
        };
        LoginManagerModel.getInstance().empQrInfo(token, loginCode, employeeObserver);
    }

    /*
     * 二维码扫描回调监听
     */
    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            // Warns, schedules a preview restart one second later, and plays a sound through
            // playBgm.
            ToastUtils.show(" 二维码解析失败！");
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (null != captureFragment && null != captureFragment.getHandler()) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
            playBgm();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            System.out.println(result);
            // Writes the decoded text into et_code before the request so the user sees what was
            // scanned.
            if (loginType == 1) {
                // 员工扫码登录
                et_code.setText(result);
                loginWithEmpQr(token, result);
            } else {
                // 云端扫码登录
                if (result.contains("loginCode=")) {
                    // For "a?loginCode=ABC", the substring from the marker gives "loginCode=ABC"
                    // and replace strips the marker, leaving "ABC"; any text after the code, such
                    // as "&x=1", stays attached.
                    et_code.setText(result.substring(result.indexOf("loginCode=")).replace("loginCode=", ""));
                    confirmLogin(token, result.substring(result.indexOf("loginCode=")).replace("loginCode=", ""));
                } else {
                    // Text without the marker is rejected, and scanning restarts just as it does
                    // after a failed decode.
                    ToastUtils.show("二维码错误！");
                    Message message = Message.obtain();
                    message.what = R.id.restart_preview;
                    if (null != captureFragment && null != captureFragment.getHandler()) {
                        captureFragment.getHandler().sendMessageDelayed(message, 1000);
                    }
                    playBgm();
                }
            }
        }
    };

    /*
     * 开始扫描
     */
    private void startCapture() {
        // Creates a new fragment on each call, which replaces any fragment already in
        // fl_my_container.
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // Arguments and the callback are set before the transaction so the fragment has them when
        // it starts.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_7f0c013a);
        captureFragment.setAnalyzeCallback(captureCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    public void checkCameraPermission() {
        // Runtime permission checks exist only from API 23; on older versions the camera
        // permission is granted at install, so capture starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 200 is matched in onRequestPermissionsResult, which starts capture
                // once access is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                startCapture();
            }
        } else {
            startCapture();
        }
    }

    public void back(View view) {
        finish();
    }

    /*
     * 闪光灯开关
     */
    @OnClick(R.id.iv_light)
    public void iv_light() {
        // The flash is toggled only while scanning is switched on; otherwise the tap does nothing.
        if (checkbox2.isChecked()) {
            // 检查设备是否支持闪光灯
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // flashOn tracks the last state set here, not the camera's own state, and it
                // chooses both the light call and the icon.
                if (flashOn) {
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0076));
                    flashOn = false;
                } else {
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0075));
                    flashOn = true;
                }
            } else {
                // 提示设备不支持闪光灯
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * 方向改变时
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation, the "isScan" preference (default "1") decides whether to pause and
        // hide the camera or resume it; with no fragment yet, it goes through the permission check
        // to create one.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment != null) {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            } else {
                checkCameraPermission();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views are not found and
        // binding throws.
        setContentView(R.layout.layout_7f0c00c2);
        StatusBarUtils.setStatusBar(this, false);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // A missing extra gives 0, the cloud login path.
        loginType = getIntent().getIntExtra("type", 0);
        // The checkbox is set before its listener is attached, so this first setChecked neither
        // rewrites the preference nor starts capture a second time.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox2.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning scanning off pauses and hides the fragment; the choice is saved under
                // "isScan" so later launches and rotations follow it.
                if (!b) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanLoginActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ScanLoginActivity.this).putString("isScan", "1");
                }
            }
        });
        // Gives focus to the field so that typed input and the enter key reach the listener below
        // without a tap first.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP submits once per key press. Returning true consumes
                // the enter key so no newline reaches the field. Manual entry always goes through
                // confirmLogin, whatever the type.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {  //修改回车键功能
                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.show("请输入二维码序号！");
                    } else {
                        String loginCode = et_code.getText().toString();
                        // Accepts either a bare code or the full scanned text, and strips the
                        // marker the same way camera scans do.
                        if (loginCode.contains("loginCode=")) {
                            loginCode = loginCode.substring(loginCode.indexOf("loginCode=")).replace("loginCode=", "");
                        }
                        confirmLogin(token, loginCode);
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
            // An empty grantResults, as happens when the request is interrupted, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                ToastUtils.show("未获得相机权限！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the inverse of checkbox2, so the value is false while scanning is on and true
        // while it is off.
        if (captureFragment != null)
            captureFragment.p(checkbox2.isChecked() ? false : true);
    }
}
