/*
 * Runs a material stock-in screen where a serial number is submitted together with the selected
 * warehouse id and a repeat flag. The number can come from the live camera scanner, from a gallery
 * image decoded by the same callback, from the code field when Enter is released, or from another
 * activity's result. onCreate restores the scanner switch from the "isScan" preference, starts
 * loading warehouses and builds the record dialog. The first warehouse returned becomes the
 * default, and the picker exists only after that list arrives. Each successful submission goes to
 * the head of scanRecords, which feeds the record dialog's adapter.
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
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Adapter.Material.MaterialScanInRecordAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialScanInBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;

/**
 * Extends TakePhotoActivity so gallery picks come back through takeSuccess, takeFail and
 * takeCancel.
 */
public class MaterialScanInActivity extends TakePhotoActivity {

    /**
     * These view fields are assigned by MaterialScanInActivity_ViewBinding when ButterKnife.bind
     * runs after setContentView, and are null before that.
     */
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;//扫码开关
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.lv)
    RelativeLayout lv;
    @BindView(R.id.ck_repeat)
    CheckBox ck_repeat;

    /**
     * Set in onCreate from getTakePhoto; iv_selectImg depends on it.
     */
    private TakePhoto takePhoto;
    /**
     * Only iv_light changes this flag, so it tracks the torch as toggled from this screen,
     * starting off.
     */
    private boolean isLightOn = false;// 闪光灯是否开启
    private CaptureFragment captureFragment;
    private AccountPickerDialog warehousePicker;
    /**
     * Empty until loadWarehouses gets at least one record, so a submission made before then sends
     * an empty warehouse id.
     */
    private String warehouseId = "";
    private String warehouseName = "";
    /**
     * Holds "1" while ck_repeat is checked, otherwise "0", and is sent as the repeat argument of
     * every submission.
     */
    private String checkRepeat = "0";

    /**
     * Read in onCreate from the "shoes_token" preference; null when that key is absent.
     */
    private String shoesToken;
    private View recordView;
    private Dialog recordDialog;
    private RecyclerView recordList;
    private LinearLayout emptyRecordView;
    /**
     * Filled by loadWarehouses and handed to the picker built in initWarehousePicker.
     */
    private List<CompanyAccountBean> warehouseList = new ArrayList<>();

    private MaterialScanInRecordAdapter recordAdapter;

    public void back(View view) {
        finish();
    }

    /**
     * Kept so that a new request disposes the previous observer of the same kind before replacing
     * it.
     */
    private BaseHttpObserver<MaterialWareListBean> warehouseObserver;
    private BaseHttpObserver<MaterialScanInBean> scanInObserver;

    /**
     * Shows a loader and requests the warehouse list; on data, each record becomes a
     * CompanyAccountBean whose id is the record id turned into text, so id 12 becomes "12".
     */
    private void loadWarehouses(String shoesToken, String pageNum, String pageSize, String businessType, String sumCount) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean bean, int count) {
                if (bean.getTotal() > 0) {
                    CompanyAccountBean tem;
                    for (MaterialWareListBean.DataBean record : bean.getData()) {
                        tem = new CompanyAccountBean();
                        tem.setId(record.getId() + "");
                        tem.setName(record.getName());
                        warehouseList.add(tem);
                    }
                    // The first record becomes the default selection and the label shows its name.
                    warehouseId = bean.getData().get(0).getId() + "";
                    warehouseName = bean.getData().get(0).getName();
                    tv_warehouse.setText(warehouseName);
                    // The picker is created only on this path, so tapping tv_warehouse shows a
                    // toast until the list has loaded with entries.
                    initWarehousePicker();
                } else {
                    ToastUtils.show("请先添加采购仓库！");
                }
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
        // onCreate calls this with page "1" and page size "10000", so the list is fetched as a
        // single page.
        MaterialManagerModel.getInstance().listWare(shoesToken, pageNum, pageSize, businessType, sumCount, warehouseObserver);
    }


    // 点击切换闪光灯开关
    @OnClick(R.id.iv_light)
    public void iv_light() {
        // The torch toggle does nothing while the scanner switch is off, and shows a toast on
        // devices without a camera flash.
        if (checkbox2.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {// 判断是否有闪光灯
                // The icon shows the opposite action: img_light_close while the light is on,
                // img_light_open while it is off.
                if (isLightOn) {// 灯状态是开
                    isLightOn = false;
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.img_light_open));
                } else {
                    isLightOn = true;
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.img_light_close));
                }
            } else {
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }

    // 跳转到相册
    @OnClick(R.id.iv_selectImg)
    public void iv_selectImg() {
        // The picked image arrives in takeSuccess, which decodes it.
        takePhoto.onPickFromGallery();

    }

    /**
     * Newest first; the same list object is handed to recordAdapter after each success.
     */
    private List<MaterialScanInBean> scanRecords = new ArrayList<>();

    /**
     * Shows a loader and sends the serial number, warehouse id and repeat flag, disposing any
     * earlier scan-in request first.
     */
    private void submitScanIn(String shoesToken, String serialNumber, String warehouseId, String repeat) {
        showLoading("");
        BaseHttpObserver.disposeObserver(scanInObserver);
        scanInObserver = new BaseHttpObserver<MaterialScanInBean>() {
            @Override
            public void next(MaterialScanInBean bean, int count) {
                showSuccessMessage("入库成功！");
                notifySuccess();
                // Inserting at index 0 keeps the latest stock-in at the top of the record dialog.
                scanRecords.add(0, bean);
                recordAdapter.setRecords(scanRecords);
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
                // Clears the field and asks the scanner to restart its preview after 1000 ms. This
                // is skipped when no scanner fragment exists or its handler is still null.
                et_code.setText("");
                Message msg = Message.obtain();
                msg.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                notifyFailure();
            }
        };
        MaterialManagerModel.getInstance().materialScanIn(shoesToken, serialNumber, warehouseId, repeat, scanInObserver);
    }


    @OnClick({R.id.tv_record})
    public void tv_record() {
        showRecordDialog();
    }

    public void showRecordDialog() {

        // Chooses between the list and the empty view from the adapter's record count. With three
        // records the summary reads "共3条".
        if (recordAdapter.getRecords().size() > 0) {
            emptyRecordView.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        } else {
            emptyRecordView.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
        TextView number = recordView.findViewById(R.id.tv_summary_num);
        number.setText("共" + recordAdapter.getRecords().size() + "条");

        recordDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Decodes the picked image's original path with the same callback the live scanner uses,
        // so gallery and camera results take the same submit path.
        CodeUtils.analyzeBitmap(result.getImage().getOriginalPath(), scanCallback);
    }

    /**
     * Shared by the camera fragment and gallery decoding; a success submits immediately with the
     * current warehouse and repeat flag.
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show(" 二维码解析失败！");
            // A failed decode restarts the preview after one second, the same way a completed
            // submission does.
            Message msg = Message.obtain();
            msg.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(msg, 1000);
            }
            notifyFailure();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap barcodeBitmap, String result) {
            // Shows the decoded text in the code field before submitting it, so it stays visible
            // until completion clears it.
            et_code.setText(result);
            submitScanIn(shoesToken, result, warehouseId, checkRepeat);
        }
    };

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        System.out.println(msg);
    }

    public void startScannerWithPermission() {
        // On API 23 and later, camera permission is requested at runtime with request code 200 and
        // the answer is handled in onRequestPermissionsResult. On older versions the scanner
        // starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            startScanner();
        }
    }

    private void startScanner() {
        // Each call creates a new scanner fragment with the custom my_camera layout and routes its
        // results to scanCallback. It replaces whatever fl_my_container held and then makes the
        // container visible.
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(scanCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 matches the request code used in startScannerWithPermission; a denial only shows a
        // toast, and the scanner stays unstarted.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else {
                ToastUtils.show("未获得相机权限！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null)
            captureFragment.p(!checkbox2.isChecked());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only resultCode 1 with non-null data triggers a submission
        // of the "id" extra.
        if (data != null && resultCode == 1) {
            String serialNumber = data.getStringExtra("id");
            submitScanIn(shoesToken, serialNumber, warehouseId, checkRepeat);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the switch listener's show or hide logic, using the stored "isScan" value with
        // "1" as the default.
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
                startScannerWithPermission();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_scan_in);
        ButterKnife.bind(this);
        StatusBarUtils.setDarkMode(this, false);
        ButterKnife.bind(this);
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        // 创建拍照实例
        takePhoto = getTakePhoto();

        // Because "isScan" defaults to "1", the scanner is on at first launch; the listener is
        // attached afterwards, so this setChecked does not trigger it.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {//扫码开关
            checkbox2.setChecked(true);
            startScannerWithPermission();//开启相机
        } else {
            checkbox2.setChecked(false);
        }
        // Persists each change to "isScan". Turning the switch on reuses an existing fragment and
        // otherwise goes through the permission check.
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(MaterialScanInActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        startScannerWithPermission();
                    }
                    SpUtils.getInstance(MaterialScanInActivity.this).putString("isScan", "1");
                }
            }
        });
        ck_repeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkRepeat = ck_repeat.isChecked()?"1":"0";
            }
        });
        // Focuses the code field on open so typed input lands there without a tap.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按下回车键时提交输入的序号
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {
                    // Reacts only on key release, so one Enter press submits once. The event is
                    // consumed even when the field is empty and only the toast is shown.
                    if (CommonUtils.isEmpty(et_code.getText().toString()))
                        ToastUtils.show("请输入二维码序号！");
                    else
                        submitScanIn(shoesToken, et_code.getText().toString(), warehouseId, checkRepeat);
                    return true;
                }
                return false;
            }
        });
        loadWarehouses(shoesToken, "1", "10000", "", "");
        // Creates recordAdapter, which showRecordDialog and the scan-in success callback both use.
        initRecordDialog();
    }

    private void initRecordDialog() {
        // The dialog is inflated once here and reused by every showRecordDialog call.
        recordView = View.inflate(this, R.layout.material_scan_in_record_view, null);
        recordDialog = new Dialog(this, R.style.popupWindowAnimTheme);
        recordDialog.setContentView(recordView);
        ViewGroup.LayoutParams layoutParams = recordView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is screen height minus half of it, so 1920 gives 960 and an odd 1921 gives 961.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        recordView.setLayoutParams(layoutParams);
        // Anchored at the bottom with a transparent window background so only the inflated view
        // shows.
        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = recordView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });
        recordList = recordView.findViewById(R.id.pd_list);

        // The adapter gets this activity through both its constructor and setScanInActivity.
        recordAdapter = new MaterialScanInRecordAdapter(this);
        recordAdapter.setScanInActivity(this);

        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);
        emptyRecordView = recordView.findViewById(R.id.ll_empty_record);
    }

    @OnClick({R.id.tv_warehouse})
    public void tv_warehouse() {
        // The current id and name are wrapped in a bean and passed to show, so the picker receives
        // the active selection.
        if (warehousePicker != null) {
            CompanyAccountBean account = new CompanyAccountBean();
            account.setName(warehouseName);
            account.setId(warehouseId);
            warehousePicker.show(account);
        } else {
            ToastUtils.show("暂无采购仓库！");
        }
    }

    private void initWarehousePicker() {
        // A selection changes the id used by later submissions and updates the label.
        warehousePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                warehouseName = account.getName();
                warehouseId = account.getId();
                tv_warehouse.setText(warehouseName);
            }
        }, warehouseList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoopEnabled(false);
        warehousePicker.setOutsideCancelable(true);
    }

}
