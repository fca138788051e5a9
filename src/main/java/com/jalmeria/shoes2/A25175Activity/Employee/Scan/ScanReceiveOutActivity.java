/*
 * Takes a material order code from a typed entry, a camera scan or a decoded gallery image, and
 * opens ReceiveOutDetailActivity with it. When that screen returns an id, the code posts a
 * receive-out record to the server. The camera scanner is a CaptureFragment placed in
 * fl_my_container. Whether it runs is stored in the "isScan" preference: "1" is on, "0" is off,
 * and the default is "1". onCreate, the checkbox listener and onConfigurationChanged all read or
 * write that preference. After a submit finishes or a decode fails, the scanner preview is
 * restarted through a delayed handler message.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanInBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

import org.devio.takephoto.app.TakePhotoActivity;

public class ScanReceiveOutActivity extends TakePhotoActivity {

    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.lv)
    RelativeLayout lv;

    /**
     * Holds the flash state that iv_light toggles; it starts false, so the first tap turns the
     * light on.
     */
    private boolean flashOn = false;
    private String orderNumber = "";
    private String remark = "";
    private String hint = "";

    private List<ScanInBean> scanInList = new ArrayList<>();

    /**
     * Stays null until startScanner runs, which happens only after the camera permission check
     * passes; every use checks for null first.
     */
    private CaptureFragment captureFragment;
    /**
     * Read once from the "shoes_token" preference with a null default, and passed to every submit.
     */
    private String shoesToken;

    private org.devio.takephoto.app.TakePhoto photoManager;
    /**
     * Kept as a field so each new submit can dispose of the previous observer before replacing it.
     */
    private BaseHttpObserver<String> empOutRecordObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_receive_out);
        StatusBarUtils.setStatusBarStyle(this, false);
        ButterKnife.bind(this);
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        photoManager = this.getTakePhoto();
        // The default "1" means that on first launch the scanner is on and camera permission is
        // requested right away.
        String index = SpUtils.getInstance(this).getString("isScan", "1");
        if (index.equals("1")) {
            checkbox2.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }

        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking pauses the fragment and hides the container but keeps the fragment,
                // so checking again resumes it with restartPreview instead of building a new one.
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanReceiveOutActivity.this).putString("isScan", "0");
                } else { //选中
                    if (captureFragment != null){
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        // If no fragment exists yet, for example because permission was denied
                        // earlier, the permission check runs again; a grant creates the fragment.
                        checkCameraPermission();
                    }

                    SpUtils.getInstance(ScanReceiveOutActivity.this).putString("isScan", "1");
                }
            }
        });

        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        // Focus goes to the code field so that typing a code and pressing Enter submits it at
        // once.
        et_code.requestFocus();

        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of Enter is acted on, so one key press opens the detail
                // screen once; the key-down event returns false and is not consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if(CommonUtils.isEmpty(et_code.getText().toString())){
                        ToastUtils.show("请输入二维码序号！");
                    } else {
                        Intent intent = new Intent(ScanReceiveOutActivity.this, ReceiveOutDetailActivity.class);
                        intent.putExtra("order_id", et_code.getText().toString());
                        intent.putExtra("type", 1);
                        // The detail screen's answer is handled in onActivityResult, which starts
                        // the submit.
                        startActivityForResult(intent, 1);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    private void startScanner(){
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.customize_scan_container);

        captureFragment.setAnalyzeCallback(scanResultListener);

        // replace swaps out any earlier fragment in the container, so a repeated startScanner call
        // does not stack a second scanner.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * Shows loading, disposes any submit still in flight, then calls empOutRecord with the token
     * and the order id that the detail screen returned.
     */
    private void submitReceiveOut(String shoesToken, String materialOrderId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(empOutRecordObserver);
        empOutRecordObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String sysResponse, int count) {

                showSuccessMessage("领料成功！");
                notifySuccess();
            }

            // On completion this clears the code field and, after 1000 ms, asks the fragment's
            // handler to restart the preview for the next scan; the restart is skipped if the
            // fragment or its handler is missing.
            @Override
            public void complete() {
                dismissLoading();
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null) {
                    if (captureFragment.getHandler() != null) {
                        captureFragment.getHandler().sendMessageDelayed(message, 1000);
                    }
                }
            }

            // Only reports the error and calls notifyFailure; the reset of the field and the
            // preview lives in complete.
            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                notifyFailure();
            }
        };
        MaterialManagerModel.getInstance().empOutRecord(shoesToken, materialOrderId, empOutRecordObserver);
    }

    /**
     * On API 23 and later, the CAMERA permission is requested with code 200 when it is missing,
     * and startScanner then runs from onRequestPermissionsResult. Older versions start the scanner
     * at once.
     */
    public void checkCameraPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                startScanner();
            }
        } else {
            startScanner();
        }
    }

    /**
     * Shared by the camera fragment and by decoding a picked image in takeSuccess(TResult).
     */
    CodeUtils.AnalyzeCallback scanResultListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show(" 二维码解析失败！");

            // On failure, restart_preview is posted after 1000 ms and notifyFailure is also called.
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null) {
                if (captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }

            notifyFailure();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // Shows the decoded text in the field; submit's complete handler clears it again.
            et_code.setText(result);
            Intent intent = new Intent(ScanReceiveOutActivity.this, ReceiveOutDetailActivity.class);
            intent.putExtra("order_id", result);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
        }
    };

    @Override
    public void takeSuccess(TResult takeResult) {
        super.takeSuccess(takeResult);
        // The picked image's original path is decoded with the same listener, so a readable
        // picture opens the detail screen just as a camera scan does.
        CodeUtils.analyzeBitmap(takeResult.getImage().getOriginalPath(), scanResultListener);
    }

    @OnClick(R.id.iv_selectImg)
    public void iv_selectImg(){
        photoManager.onPickFromGallery();
    }

    @OnClick({R.id.iv_light})
    public void iv_light(){
        // The flash toggles only while the scanner checkbox is checked; otherwise a tap does
        // nothing.
        if (checkbox2.isChecked()) {
            if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    // The icon and flashOn change together with the light call, so the flag always
                    // matches what the icon shows.
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.light_off));
                    flashOn = false;
                } else {
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.light_on));
                    flashOn = true;
                }
            } else {
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String errMsg) {
        super.takeFail(result, errMsg);
        System.out.println(errMsg);
    }

    public void back(View view) {

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A submit needs both a result intent and resultCode 1; the "id" extra becomes the order
        // id, and returning without data submits nothing.
        if (data != null && resultCode == 1) {
            //返回了数据
            String result = data.getStringExtra("id");
            submitReceiveOut(shoesToken, result);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the checkbox listener's logic after a configuration change, so scanner
        // visibility again matches the saved choice.
        String index = SpUtils.getInstance(this).getString("isScan", "1");
        if (index.equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else { //选中
            if (captureFragment != null) {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            } else {
                checkCameraPermission();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null) {
            // Passes true to p when the checkbox is unchecked and false when it is checked.
            captureFragment.p(checkbox2.isChecked() ? false : true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 matches the request made in checkCameraPermission; an empty grantResults array
        // counts as a denial.
        if (requestCode == 200) {//匹配requestcode
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限被允许
                startScanner();
            } else {//权限被拒绝
                ToastUtils.show("未获得相机权限！");
            }
        }
    }
}
