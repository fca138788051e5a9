/*
 * Runs a camera QR scanning screen. onCreate builds a manual-entry dialog, then checks the camera
 * permission and, once it is granted, places a zxing CaptureFragment in fragment_container. A
 * decode failure shows a toast and asks the fragment to restart its preview a second later, so
 * scanning continues. The torch button toggles the flash when the device reports one, and the code
 * view opens the manual-entry dialog.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanBackActivity extends BaseActivity {
    @BindView(R.id.iv_light)
    ImageView iv_light;

    private Dialog inputDialog;
    private View contentView;

    private CaptureFragment captureFragment;

    private String token;

    private Dialog errorDialog;
    private View hintView;

    /**
     * Tracks the torch state locally; CodeUtils.isLightEnable is only ever given the new value,
     * here in iv_light.
     */
    private boolean flashOn=false;

    /**
     * Passed to each CaptureFragment in startCapture, which reports decode results through it.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // 解析成功，暂未处理
        }

        @Override
        public void onAnalyzeFailed() {
            // 自定义解析失败的场景
            ToastUtils.showText(" 二维码解析失败！");
            // 重新打开解析
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            // The fragment or its handler may still be null; in that case no restart is posted.
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000L);
            }
        }
    };

    /**
     * Each call creates a new fragment, and replace swaps out any earlier one in
     * fragment_container. The callback is set before the transaction is committed.
     */
    private void startCapture() {
        captureFragment = new CaptureFragment();
        // 设置二维码扫描界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.c25175_common_layout_scan);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, captureFragment).commit();
    }

    private void initInputDialog(){
        contentView = View.inflate(this, R.layout.c25175_uu_dialog_payment_input, null);
        inputDialog = new Dialog(this, R.style.BottomDialog);
        inputDialog.setContentView(contentView);
        // setContentView has already given contentView its layout params, so they can be read and
        // narrowed here.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is the screen width minus 98 raw pixels per side; a 1080 px wide screen gives 1080
        // - 196 = 884.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 98*2;
        contentView.setLayoutParams(layoutParams);
        inputDialog.getWindow().setGravity(Gravity.CENTER);
        inputDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        inputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //获取相应控件
        TextView tv_A = contentView.findViewById(R.id.tv_A);
        // 添加点击事件
        tv_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭对话框
                inputDialog.dismiss();
            }
        });

        EditText et_input = contentView.findViewById(R.id.et_input);
        et_input.setHint("请输入正确的二维码序号");
        TextView tv_finish = contentView.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public void checkCameraPermission(){
        // Runtime permission requests exist only from API 23; older versions grant the camera at
        // install, so capture starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                startCapture();
            }else{
                // 200 is the request code that onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            }
        }else {
            startCapture();
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults array means the request was interrupted, and this check treats
            // that like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c25175_activity_scan_back);

        StatusBarUtils.setLightMode(this, false);
        ButterKnife.bind(this);

        // 读取 token
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        // The dialog is built before the permission check, so code can show it at any point after
        // onCreate.
        initInputDialog();

        // 动态向用户申请相机权限
        checkCameraPermission();

        ToastUtils.showText("开发中");
    }

    @OnClick({R.id.iv_light})
    public void iv_light() {
        // 获取设备的 PackageManager 对象
        PackageManager packageManager = getPackageManager();

        // 判断是否具有闪光灯功能
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // 拥有闪光灯功能
            if(flashOn){
                // The state flips and the icon follows it: a tap with flashOn true turns the torch
                // off and shows the closed icon.
                flashOn = false;
                CodeUtils.isLightEnable(false);
                iv_light.setImageDrawable(getResources().getDrawable(R.drawable.c7_light_close));
            }else{
                flashOn = true;
                CodeUtils.isLightEnable(true);
                iv_light.setImageDrawable(getResources().getDrawable(R.drawable.c7_light_open));
            }

        } else {
            // 没有闪光灯功能
            ToastUtils.showText("该设备不支持闪光灯！");
        }
    }

    @OnClick(R.id.code)
    public void code(){
        // Shows the single dialog built in initInputDialog rather than a new one each time.
        inputDialog.show();
    }
}
