/*
 * Runs a material scan-out screen: each code, whether decoded from the camera preview, decoded
 * from a gallery image, typed and confirmed with Enter, or returned by another activity, is passed
 * to scanOut together with the stored shoes_token. scanOut keeps one observer for the request. On
 * success it puts the returned bean at the front of scanRecords, which backs the records dialog.
 * The checkbox and the "isScan" preference decide whether the camera preview is shown. The preview
 * is only built by startScan, after checkCameraPermission finds or receives the CAMERA permission.
 * Every completed request clears the input field and posts a delayed message to the capture
 * fragment's handler.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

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
import android.widget.RelativeLayout;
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
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Material.MaterialScanInRecordAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialScanInBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

import org.devio.takephoto.app.TakePhotoActivity;

public class MaterialScanOutActivity extends TakePhotoActivity {

    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    /**
     * Stays null until startScan runs, which happens only once camera permission is held. The
     * checkbox listener and onConfigurationChanged use this null check to decide between
     * restarting the preview and asking for permission again.
     */
    private CaptureFragment captureFragment;
    /**
     * Local record of the torch state set through CodeUtils.isLightEnable. It starts false and
     * changes only in iv_light, so it can drift from the hardware if the preview is rebuilt.
     */
    private boolean flashOn = false;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;

    @BindView(R.id.lv)
    RelativeLayout lv;
    private RecyclerView recordList;
    private LinearLayout emptyView;
    private MaterialScanInRecordAdapter recordAdapter;

    private View popupView;
    private Dialog dialog;

    private org.devio.takephoto.app.TakePhoto takePhoto;//图片选择器

    private String shoesToken;

    /**
     * Holds the observer of the latest scan-out request, so the next scanOut call and onDestroy
     * can pass it to disposeObserver.
     */
    private BaseHttpObserver<MaterialScanInBean> scanOutObserver;

    /**
     * One decode callback is shared by the camera fragment and by takeSuccess for gallery images.
     * A decoded string is shown in et_code and submitted at once, so the user takes no confirm
     * step.
     */
    CodeUtils.AnalyzeCallback scanListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            et_code.setText(result);
            scanOut(shoesToken, result);
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show(" 二维码解析失败！");
            // The same message complete() posts is sent here one second later. The null checks
            // skip it when no capture fragment exists, for example when a gallery image fails to
            // decode while the preview was never started.
            Message message = Message.obtain();
            message.what = R.id.id_7f090406;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000L);
            }
            notifyFailure();
        }
    };
    /**
     * Newest first, because scanOut inserts at index 0. The list lives only as long as this
     * activity instance and is handed to the adapter on each success.
     */
    private List<MaterialScanInBean> scanRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c008e);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarMode(this, false);
        ButterKnife.bind(this);

        // Read once at creation and may be null when the preference is absent. Every scanOut call
        // passes this value unchanged.
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);

        takePhoto = getTakePhoto();

        // A missing preference counts as "1", so on first use the checkbox starts checked and the
        // camera permission check runs at once.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox2.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }

        // Unchecking pauses any preview, hides the container and stores "0". Checking either
        // restarts an existing preview or, when none exists yet, shows the container and goes
        // through the permission check. It then stores "1".
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(MaterialScanOutActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        fl_my_container.setVisibility(View.VISIBLE);
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(MaterialScanOutActivity.this).putString("isScan", "1");
                }
            }
        });
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        // Only the Enter key's ACTION_UP submits the typed code, so one key press sends one
        // request. Blank input only shows a toast. Other keys return false so the EditText handles
        // them normally.
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.show("请输入二维码序号！");
                    } else {
                        scanOut(shoesToken, et_code.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        initDialog();
    }

    /**
     * Builds a fresh CaptureFragment on each call and routes its decode results to scanListener.
     * Because of replace(), calling this again discards the old fragment in fl_my_container.
     */
    private void startScan() {
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_7f0c013a);
        captureFragment.setAnalyzeCallback(scanListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Prepares the records dialog once, so showRecords only refreshes visibility and the count
     * before showing it.
     */
    private void initDialog() {
        popupView = View.inflate(this, R.layout.layout_7f0c0212, null);
        dialog = new Dialog(this, R.style.style_7f1200e6);
        dialog.setContentView(popupView);
        ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen height minus its integer half, which is half rounded up. For
        // example, 1920 gives 1920 - 960 = 960, and 1921 gives 1921 - 960 = 961.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        popupView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView backView = popupView.findViewById(R.id.backBtn);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        recordList = popupView.findViewById(R.id.recordList);
        recordAdapter = new MaterialScanInRecordAdapter(this);
        // The adapter gets a reference back to this activity through setScanOutActivity.
        recordAdapter.setScanOutActivity(this);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);

        emptyView = popupView.findViewById(R.id.emptyView);
    }

    /**
     * Shows the loading indicator first. complete() is the only place that dismisses it, clears
     * et_code and posts the delayed message to the capture fragment.
     */
    private void scanOut(String shoesToken, String scanCode) {
        showLoading("");
        // Any previous request's observer is disposed before the field is replaced, so a quick
        // second scan does not leave two live observers in this activity.
        BaseHttpObserver.disposeObserver(scanOutObserver);
        scanOutObserver = new BaseHttpObserver<MaterialScanInBean>() {
            @Override
            public void next(MaterialScanInBean result, int count) {
                showSuccessMessage("出库成功！");
                notifySuccess();
                // The successful result goes to the top of the record list, and the same list
                // object is then set on the adapter and redrawn.
                scanRecords.add(0, result);
                recordAdapter.setRecords(scanRecords);
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                notifyFailure();
            }

            @Override
            public void complete() {
                dismissLoading();
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.id_7f090406;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000L);
                }
            }
        };
        MaterialManagerModel.getInstance().materialScanOut(shoesToken, scanCode, scanOutObserver);

    }


    /**
     * Does nothing while the scan checkbox is unchecked. Otherwise it flips flashOn, passes the
     * new state to CodeUtils.isLightEnable and swaps the icon. Devices without
     * FEATURE_CAMERA_FLASH only get a toast.
     */
    @OnClick(R.id.iv_light)
    public void iv_light() {
        if (checkbox2.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    flashOn = false;
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0076));
                } else {
                    flashOn = true;
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0075));
                }
            } else {
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }

    //图片选择
    @OnClick(R.id.iv_selectImg)
    public void iv_selectImg() {
        // Opens the gallery picker. The chosen image comes back through takeSuccess, which decodes
        // it with the same scanListener the camera uses.
        takePhoto.onPickFromGallery();
    }

    //确认拍照
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The image's original path is decoded, and the result takes the same success or failure
        // route as a camera scan.
        CodeUtils.analyzeBitmap(result.getImage().getOriginalPath(), scanListener);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // A failed pick is only printed to standard output. No toast appears and no request is
        // sent.
        System.out.println(msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 with a non-null Intent triggers a request. The "id" extra is passed as
        // the scan code even if it is null.
        if (data != null && resultCode == 1) {
            String id = data.getStringExtra("id");
            scanOut(shoesToken, id);
        }
    }

    @OnClick(R.id.tv_record)
    public void tv_record() {
        showRecords();
    }

    /**
     * Chooses between the list and the empty view from the adapter's current record count. The
     * "共N条" label shows that count, for example "共3条" after three successful scans.
     */
    public void showRecords() {
        if (recordAdapter.getRecords().size() > 0) {
            emptyView.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
        ((TextView) popupView.findViewById(R.id.tv_num)).setText("共" + recordAdapter.getRecords().size() + "条");
        dialog.show();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (SpUtils.getInstance(MaterialScanOutActivity.this).getString("isScan", "1").equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else if (captureFragment == null) {
            checkCameraPermission();
        } else {
            captureFragment.restartPreview();
            fl_my_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Passes false to the fragment's p when the checkbox is checked and true when it is not.
        // This is skipped until a fragment exists.
        super.onResume();
        if (captureFragment != null) {
            if (checkbox2.isChecked()) {
                captureFragment.p(false);
            } else {
                captureFragment.p(true);
            }
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The pending observer is disposed before the activity is torn down, so a late response is
        // not delivered to this finished activity.
        BaseHttpObserver.disposeObserver(scanOutObserver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 matches the request made in checkCameraPermission. Only the first result is
        // checked, because exactly one permission is requested.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                ToastUtils.show("未获得相机权限！");
            }
        }
    }

    public void checkCameraPermission() {
        // Below API 23 the permission is granted at install time, so scanning starts directly.
        // Otherwise it starts now if the permission is already held, or later from
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            startScan();
        }
    }
}
