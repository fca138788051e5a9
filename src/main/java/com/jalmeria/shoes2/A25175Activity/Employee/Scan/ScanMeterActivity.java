/*
 * Runs a piece-count scanning screen: a code arrives from the camera fragment, from Enter in
 * et_code, or from the manual-entry dialog, and is sent to MeterManagerModel according to
 * scanMode. In single mode, queryProductProcess may pass through the customer-mismatch dialog and
 * the confirmation dialog before confirmProcess, which prepends the result to meterList for the
 * record dialog. In mix mode, checkMixCode validates a first code and fills the warehouse, then
 * unchecks checkbox3 to reach step two, where processIn sends firstCode with the second code,
 * customerId and warehouseId. The three settings checkboxes persist through SpUtils under
 * "isScan", "isMeter" and "isBox", and most request callbacks end by clearing the inputs and
 * restarting the camera preview after 1000 ms.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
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

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Adapter.ScanMeterRecordAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.MixCodeBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProcessInBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterConfirmBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every dialog is built once from onCreate and then reused, so the show methods only refill text
 * and rebind click listeners on views that already exist.
 */
public class ScanMeterActivity extends BaseActivity {
    @BindView(R.id.checkbox)
    CheckBox checkbox;//计件时是否连续扫码
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;//是否开启相机扫码
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;//组合计件时切换扫码步骤
    @BindView(R.id.checkbox_confirm)
    CheckBox checkbox_confirm;//计件时是否弹框确认

    @BindView(R.id.et_code)
    EditText et_code;//扫描的二维码

    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.scanCode)
    TextView tv_scanCode;//单次计件
    @BindView(R.id.mixCode)
    TextView tv_mixCode;//组合计件

    //客户选择
    @BindView(R.id.tv_cname)
    TextView tv_cname;//客户名称
    @BindView(R.id.tv_cname2)
    TextView tv_cname2;//客户名称2
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    @BindView(R.id.lv_customer2)
    LinearLayout lv_customer2;
    @BindView(R.id.lv_warehouse)
    LinearLayout lv_warehouse;
    @BindView(R.id.tv_wname)
    TextView tv_wname;//仓库名称

    @BindView(R.id.lv1)
    RelativeLayout lv1;

    //主界面相机
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    /**
     * Null until startCapture runs, which happens only after the camera permission is granted.
     * Callers check both it and its handler before posting restart_preview.
     */
    private CaptureFragment captureFragment;

    private boolean torchOn = false;//控制闪光灯状态
    /**
     * Newest first, because confirmProcess inserts at index 0; scanning A and then B gives [B, A].
     */
    private List<ScanMeterBean> meterList = new ArrayList<>();//计件记录list
    private ScanMeterRecordAdapter recordAdapter;
    /**
     * Each dialog/view pair here is created by a matching init method in onCreate and is never
     * replaced afterwards.
     */
    private Dialog recordDialog;//记录查看弹框
    private View recordView;
    private RecyclerView recordList;
    private LinearLayout emptyLayout;//无记录时显示

    private Dialog cancelDialog;//取消确认弹框
    private View cancelView;

    private Dialog processConfirmDialog;//计件工序确认弹框
    private View processConfirmView;

    private Dialog codeDialog;//手动输入二维码弹框
    private View codeView;
    private EditText codeInput;

    private Dialog customerDialog;//所选客户与计件码客户不一致
    private View customerConfirmView;

    private String token;
    /**
     * Set from each queryProductProcess response and stamped with the scanned code. The dialogs
     * receive this same object as bean, so edits made there, such as blanking the customer, also
     * reach the stored record.
     */
    private ScanMeterBean currentMeter;//当前扫描的二维码结果

    private WarehousePickerDialog warehousePicker;//仓库选择器
    private WareHouseBean2 selectedWarehouse;//当前所选的仓库
    /**
     * warehouseName and warehouseId hold whichever source ran last: the first warehouse from
     * loadWarehouses, a picker selection, or the warehouse returned by checkMixCode.
     */
    private String warehouseName = "";//仓库名称
    private String warehouseId = "";//仓库id

    private String customerName = "";//客户名称
    /**
     * Comes from the customer list with request code 10 and is used only by processIn in mix mode.
     */
    private String customerId = "";//客户id
    /**
     * Assigned as soon as checkMixCode is called, before its response arrives. If validation
     * fails, scanMode stays 1 and the next code overwrites it.
     */
    private String firstCode = "";//第一次扫码编号

    //扫码计件客户选择
    private String meterCustomerName = "";//客户名称
    /**
     * Comes from request code 11. When it is non-empty, a single scan whose code names a different
     * customer is routed to the mismatch dialog.
     */
    private String meterCustomerId = "";//客户id

    private List<WareHouseBean2> warehouseList = new ArrayList<>();

    /**
     * 0 is a single scan, 1 is the first code of a mix scan, 2 is the second code, sent with
     * firstCode to processIn. Four input paths dispatch on this value: the camera callback, Enter
     * in et_code, Enter in the code dialog and its commit button. Keep them in step.
     */
    private int scanMode = 0;

    //扫码解析回调
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The result is copied into et_code and then dispatched. Restarting the preview is
            // left to the complete callback of whichever request runs.
            System.out.println("result-----" + result);
            et_code.setText(result);
            if (scanMode == 0) {
                queryProductProcess(token, result);
            } else if (scanMode == 1) {
                checkMixCode(token, result);
                // Saved for step two. processIn later pairs it with the next scanned code.
                firstCode = result;
            } else if (scanMode == 2) {
                processIn(token, firstCode, result, customerId, warehouseId);
            }

        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showText(" 二维码解析失败！");
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null)
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            playBgm();
        }
    };

    protected void setWindowAlpha(float alpha) {
        // alpha 1.0 leaves the activity window opaque and 0.5 makes it half transparent.
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.alpha = alpha;
        getWindow().setAttributes(windowManager);
    }

    @OnClick(R.id.code)
    public void code() {
        // codeDialog is created by initCodeDialog in onCreate, so it exists by the time this click
        // can arrive.
        codeDialog.show();
    }

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // Taps are ignored while camera scanning is off, and torchOn keeps its value until the
        // next toggle.
        if (checkbox2.isChecked()) {//相机扫码开启时
            // 检查设备是否支持闪光灯,支持再打开
            boolean hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            // The torch and its icon change only on devices that report FEATURE_CAMERA_FLASH;
            // other devices get a toast.
            if (hasFlash) {
                if (torchOn) {
                    CodeUtils.isLightEnable(false);
                    torchOn = false;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lightball));
                } else {
                    CodeUtils.isLightEnable(true);
                    torchOn = true;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.icon_light));
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }

    public void back(View view) {//返回
        finish();
    }

    @OnClick(R.id.scanCode)
    public void scanCode() {//单次计件点这里更改布局
        tv_scanCode.setTextColor(getResources().getColor(R.color.A25175_theme));
        tv_scanCode.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_line), null, null);
        tv_mixCode.setTextColor(getResources().getColor(R.color.grey_7C7C7C));
        tv_mixCode.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_line2), null, null);
        lv_customer.setVisibility(View.GONE);
        lv_warehouse.setVisibility(View.GONE);
        checkbox3.setVisibility(View.GONE);
        scanMode = 0;
        // Uses the same permission lookup as the end of onCreate, so the single-scan customer row
        // has the same visibility after a mode switch as at startup.
        if (LocalPermissionBeanStore.getInstance().findByName("scanProcessSelCust") != null) {//扫码计件时显示此按钮
            lv_customer2.setVisibility(View.VISIBLE);
        } else {
            lv_customer2.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_cart)//记录查看
    public void tv_cart() {
        showRecordDialog();
    }

    @OnClick(R.id.mixCode)
    public void mixCode() {//组合计件点这里更改布局
        tv_mixCode.setTextColor(getResources().getColor(R.color.A25175_theme));
        tv_mixCode.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_line), null, null);
        tv_scanCode.setTextColor(getResources().getColor(R.color.grey_7C7C7C));
        tv_scanCode.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_line2), null, null);
        lv_customer.setVisibility(View.VISIBLE);
        lv_customer2.setVisibility(View.GONE);
        lv_warehouse.setVisibility(View.VISIBLE);
        checkbox3.setVisibility(View.VISIBLE);
        // Always restarts at step one; checkbox3 is checked too, so that unchecking it after a valid
        // first code moves scanMode to 2 even when a finished pair had left it unchecked.
        checkbox3.setChecked(true);
        scanMode = 1;
    }

    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        Intent intent = new Intent(this, CustomerListActivity.class);//开启选择客户界面
        intent.putExtra("isSelect", 1);
        // Request code 10 sends the chosen customer into customerId for mix mode.
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.lv_customer2)
    public void lv_customer2() {
        Intent intent = new Intent(this, CustomerListActivity.class);//开启选择客户界面
        intent.putExtra("isSelect", 1);
        // Request code 11 sends the choice into meterCustomerId, the single-scan customer
        // constraint.
        startActivityForResult(intent, 11);
    }

    @OnClick(R.id.lv_warehouse)
    public void lv_warehouse() {//选择仓库
        if (warehousePicker != null) {
            // The picker exists only after loadWarehouses has received a non-empty list. Passing
            // selectedWarehouse lets the picker start from the current choice.
            warehousePicker.show(selectedWarehouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @Override//选择客户返回
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (resultCode == 10) {
            if (requestCode == 10) {
                customerName = data.getStringExtra("cname");
                customerId = data.getStringExtra("cid");
                tv_cname.setText(customerName);
            } else if (requestCode == 11) {
                meterCustomerName = data.getStringExtra("cname");
                meterCustomerId = data.getStringExtra("cid");
                tv_cname2.setText(meterCustomerName);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");
        if (isScan.equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment == null) {
                checkCameraPermission();
                return;
            }
            captureFragment.restartPreview();
            fl_my_container.setVisibility(View.VISIBLE);
        }
    }

    //相机权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the request code used by checkCameraPermission. Only grantResults[0] is read,
        // because CAMERA is the only permission requested.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a fragment exists, it passes p the negation of checkbox2's state on each resume.
        if (captureFragment != null) {
            if (checkbox2.isChecked())
                captureFragment.p(false);
            else
                captureFragment.p(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_meter);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        ButterKnife.bind(this);
        // Read once with a null default. Every request in this screen uses this value.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        prepareClick();
        prepareBgm();
        initCodeDialog();
        // A missing preference defaults to "1", so the camera is on by default.
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");
        if (isScan.equals("1")) {
            // setChecked runs before the listener is attached, so the initial state neither
            // rewrites the preference nor opens the camera a second time.
            checkbox2.setChecked(true);//默认显示扫码
            checkCameraPermission();//开启相机
        } else {
            checkbox2.setChecked(false);//默认隐藏扫码
        }
        // Turning the camera on restarts an existing fragment, or creates one through the
        // permission check if none exists. Turning it off pauses the fragment and hides its
        // container. Both branches save the new state.
        checkbox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //避免多次创建 Fragment 导致重复绑定
                if (captureFragment != null) {
                    captureFragment.restartPreview();
                    fl_my_container.setVisibility(View.VISIBLE);//开启相机后要恢复显示
                } else {//第一次创建
                    checkCameraPermission();
                }
                SpUtils.getInstance(ScanMeterActivity.this).putString("isScan", "1");
            } else {
                if (captureFragment != null) {
                    captureFragment.onPause();
                }
                fl_my_container.setVisibility(View.GONE);//关闭相机后隐藏扫码画面
                SpUtils.getInstance(ScanMeterActivity.this).putString("isScan", "0");
            }
        });//检测是否需要扫码

        String isMeter = SpUtils.getInstance(this).getString("isMeter", "1");
        if (isMeter.equals("1")) {
            // Set before its listener exists, so the toast is not shown at startup.
            checkbox.setChecked(true);//计件时是否连续扫码
        } else {
            checkbox.setChecked(false);//计件时是否连续扫码
        }
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SpUtils.getInstance(ScanMeterActivity.this).putString("isMeter", "1");
                ToastUtils.showText("计件时连续扫码！");
            } else {
                SpUtils.getInstance(ScanMeterActivity.this).putString("isMeter", "0");
                ToastUtils.showText("计件时不连续扫码！");
            }
        });//计件时是否连续扫码

        String isBox = SpUtils.getInstance(this).getString("isBox", "1");
        if (isBox.equals("1")) {
            // Also set before its listener is attached, so restoring the preference shows no
            // toast.
            checkbox_confirm.setChecked(true);//计件时是否弹框确认
        } else {
            checkbox_confirm.setChecked(false);//计件时是否弹框确认
        }
        checkbox_confirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SpUtils.getInstance(ScanMeterActivity.this).putString("isBox", "1");
                ToastUtils.showText("计件时弹框确认！");
            } else {
                SpUtils.getInstance(ScanMeterActivity.this).putString("isBox", "0");
                ToastUtils.showText("计件时不弹框确认！");
            }
        });//计件时是否弹框确认

        initRecordDialog();
        initCancelDialog();
        initProcessConfirmDialog();
        initCustomerDialog();
        // Asks for page "1" with page size "1000" and an empty customer id. The first warehouse
        // returned becomes the default.
        loadWarehouses(token, "1", "1000", "");//加载仓库列表

        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        // et_code takes focus at startup so that key input, including Enter, reaches the listener
        // below.
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP of Enter is handled, so each Enter press sends one request. The
                // key-down event returns false and is passed on.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        if (scanMode == 0) {
                            queryProductProcess(token, et_code.getText().toString());
                        } else if (scanMode == 1) {
                            checkMixCode(token, et_code.getText().toString());
                            firstCode = et_code.getText().toString();
                        } else if (scanMode == 2) {
                            processIn(token, firstCode, et_code.getText().toString(), customerId, warehouseId);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        checkbox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Lets the user move between step one and step two of a mix scan by hand. checkMixCode
            // also goes through this listener when it unchecks the box.
            scanMode = isChecked == true ? 1 : 2;
        });//切换组合计件的扫码步骤
        if (LocalPermissionBeanStore.getInstance().findByName("scanProcessSelCust") != null) {//扫码计件时显示此按钮
            lv_customer2.setVisibility(View.VISIBLE);
        } else {
            lv_customer2.setVisibility(View.GONE);
        }
    }

    //检查相机权限后开启扫码
    public void checkCameraPermission() {
        // Below API 23 the permission is granted at install time, so the method goes straight to
        // startCapture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);//申请相机权限
        } else {
            startCapture();//相机权限已开启
        }
    }

    /**
     * Builds a new fragment on every call. replace() swaps out any fragment already in
     * fl_my_container, so only one fragment is attached.
     */
    private void startCapture() {
        // 创建 CaptureFragment
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // 设置扫码界面布局
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_ui);
        // 设置二维码解析监听器
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 将 CaptureFragment 添加到当前 Activity 中
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    private BaseHttpObserver<ScanMeterBean> productProcessObserver;
    /**
     * Chooses how to confirm a scanned process. Example with meterCustomerId "A": a code customer
     * "B" opens the mismatch dialog; a code customer of "" or "A" confirms under "A". With no
     * customer selected, the code's own customer is used.
     */
    private void queryProductProcess(String token, String code) {//扫描产品工序二维码
        showLoading("");
        // The previous observer of this kind is passed to disposeObserver before the field is
        // replaced, so the field holds one observer at a time.
        BaseHttpObserver.disposeObserver(productProcessObserver);
        productProcessObserver = new BaseHttpObserver<ScanMeterBean>() {
            @Override
            public void next(ScanMeterBean bean, int count) {
                currentMeter = bean;
                // Stores the scanned code on the record, which cancelRecord's response "2" branch
                // matches on.
                currentMeter.setCode(code);
                if (!CommonUtils.isEmpty(meterCustomerId)) {//此客户仅在扫码计件时显示，并要求计件客户必须为此客户
                    if (!CommonUtils.isEmpty(bean.getCuid())) {//存在有客户限制
                        if (!bean.getCuid().equals(meterCustomerId)) {//两个客户不一致，弹出选择框
                            showCustomerMismatchDialog(bean);
                        } else {//客户相同
                            if (checkbox_confirm.isChecked()) {//有进行计件确认，共两次确认
                                showProcessConfirmDialog(bean);
                            } else {
                                confirmProcess(token, currentMeter.getSiId() + "", currentMeter.getProcessId() + "", currentMeter.getProcessName(), meterCustomerId);
                            }
                        }
                    } else {//此工序无客户限制
                        if (checkbox_confirm.isChecked()) {//有进行计件确认，共两次确认
                            showProcessConfirmDialog(bean);
                        } else {
                            confirmProcess(token, currentMeter.getSiId() + "", currentMeter.getProcessId() + "", currentMeter.getProcessName(), meterCustomerId);
                        }
                    }
                } else {//没有计件客户限制
                    if (checkbox_confirm.isChecked()) {//有进行计件确认，共两次确认
                        showProcessConfirmDialog(bean);
                    } else {
                        // No customer was chosen for single scans, so the code's own customer,
                        // possibly empty, is sent.
                        confirmProcess(token, currentMeter.getSiId() + "", currentMeter.getProcessId() + "", currentMeter.getProcessName(), bean.getCuid());
                    }
                }
            }

            @Override
            public void complete() {
                dismissLoading();
                codeInput.setText("");//文本框清空
                et_code.setText("");//文本框清空
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null)
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }

            @Override
            public void error(ApiException e) {
                showTip(e.toString());
                playBgm();
            }
        };
        MeterManagerModel.getInstance().scanProductProcess(token, code, productProcessObserver);
    }

    private BaseHttpObserver<String> cancelRecordObserver;
    private void initCodeDialog() {
        codeView = View.inflate(ScanMeterActivity.this, R.layout.dialog_add_text, null);
        //初始化
        codeDialog = new Dialog(ScanMeterActivity.this, R.style.dialog_bg);
        codeDialog.setContentView(codeView);
        ViewGroup.LayoutParams params = codeView.getLayoutParams();
        // The width is the screen width minus 196 px; on a 1080 px screen the dialog is 884 px
        // wide.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        codeView.setLayoutParams(params);
        //获取Dialog所在的窗体
        Window dialogWindow = codeDialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击事件
        TextView iv = codeView.findViewById(R.id.close);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });
        // Enter here and the commit button below repeat the scanMode dispatch used by the camera
        // and et_code. The dialog stays open after a submit and is dismissed only by close.
        codeInput = codeView.findViewById(R.id.input);
        codeInput.setHint("请输入正确的二维码序号");
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        if (scanMode == 0) {
                            queryProductProcess(token, codeInput.getText().toString());
                        } else if (scanMode == 1) {
                            checkMixCode(token, codeInput.getText().toString());
                            firstCode = codeInput.getText().toString();
                        } else if (scanMode == 2) {
                            processIn(token, firstCode, codeInput.getText().toString(), customerId, warehouseId);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        TextView commit = codeView.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils.showText("请输入二维码序号！");
                } else {
                    if (scanMode == 0) {
                        queryProductProcess(token, codeInput.getText().toString());
                    } else if (scanMode == 1) {
                        checkMixCode(token, codeInput.getText().toString());
                        firstCode = codeInput.getText().toString();
                    } else if (scanMode == 2) {
                        processIn(token, firstCode, codeInput.getText().toString(), customerId, warehouseId);
                    }
                }
            }
        });
    }

    private BaseHttpObserver<MixCodeBean> mixCodeObserver;
    /**
     * Validates the first code of a mix scan and takes the warehouse from the response. Only a
     * successful response advances to step two.
     */
    private void checkMixCode(String token, String code) {//校验组合计件码
        showLoading("");
        BaseHttpObserver.disposeObserver(mixCodeObserver);
        mixCodeObserver = new BaseHttpObserver<MixCodeBean>() {
            @Override
            public void next(MixCodeBean bean, int count) {
                tv_wname.setText(bean.getWname());
                warehouseName = bean.getWname();
                warehouseId = bean.getWid();
                // An empty wid also clears warehouseId, so the picker must be used before the
                // second code; a non-empty wid locks the warehouse row to that value.
                if (CommonUtils.isEmpty(warehouseId)) {//不含有默认仓库，可选仓库
                    lv_warehouse.setEnabled(true);
                } else {//含有默认仓库
                    lv_warehouse.setEnabled(false);
                }
                // Unchecking fires checkbox3's listener, which sets scanMode to 2 so that the next
                // code goes to processIn.
                checkbox3.setChecked(false);
            }

            @Override
            public void complete() {
                dismissLoading();
                codeInput.setText("");//文本框清空
                et_code.setText("");//文本框清空
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null)
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }

            @Override
            public void error(ApiException e) {
                showTip(e.toString());
                playBgm();
            }
        };
        MeterManagerModel.getInstance().mixCodeIsValid(token, code, mixCodeObserver);
    }

    private BaseHttpObserver<ScanMeterConfirmBean> confirmObserver;
    /**
     * Posts the piece count, then records it. The record added is currentMeter, the bean from the
     * latest queryProductProcess response, now given the server id and the current time.
     */
    private void confirmProcess(String token, String siid, String processId, String processName, String customerId) {//确认某工序计件
        showLoading("");
        BaseHttpObserver.disposeObserver(confirmObserver);
        confirmObserver = new BaseHttpObserver<ScanMeterConfirmBean>() {
            @Override
            public void next(ScanMeterConfirmBean bean, int count) {
                showTip("工序：" + processName + " 已完成！");
                currentMeter.setId(bean.getId());
                currentMeter.setDate(DateUtils.getCurrentDateTime());
                // Inserting at index 0 keeps the newest record at the top. The whole list is
                // handed to the adapter and redrawn.
                meterList.add(0, currentMeter);
                recordAdapter.setItems(meterList);
                recordAdapter.notifyDataSetChanged();
                playClick();
            }

            @Override
            public void complete() {
                dismissLoading();
                // Both confirmation dialogs are dismissed, because either one may have led here.
                processConfirmDialog.dismiss();
                customerDialog.dismiss();
                // In continuous mode the preview restarts after one second; otherwise the activity
                // closes after this one piece.
                if (checkbox.isChecked()) {
                    Message message = Message.obtain();
                    message.what = R.id.restart_preview;
                    if (captureFragment != null && captureFragment.getHandler() != null)
                        captureFragment.getHandler().sendMessageDelayed(message, 1000);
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
        MeterManagerModel.getInstance().scanProductProcessConfirm(token, siid, processId, customerId, confirmObserver);
    }

    private BaseHttpObserver<ProcessInBean> processInObserver;
    /**
     * mixCode is the validated firstCode and code is the second scan. Success leaves scanMode at
     * 2, so later codes are still paired with the same firstCode until checkbox3 is checked again
     * or mixCode is tapped.
     */
    private void processIn(String token, String mixCode, String code, String cid, String wid) {//计件入库
        showLoading("");
        BaseHttpObserver.disposeObserver(processInObserver);
        processInObserver = new BaseHttpObserver<ProcessInBean>() {
            @Override
            public void next(ProcessInBean content, int count) {
                showTip("计件入库成功！");
                playClick();
            }

            @Override
            public void complete() {
                dismissLoading();
                codeInput.setText("");//文本框清空
                et_code.setText("");//文本框清空
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null)
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                playBgm();
            }
        };
        MeterManagerModel.getInstance().processIn(token, mixCode, code, cid, wid, processInObserver);
    }

    /**
     * Sends a cancel request, and the response string decides what happens: "1" removes one
     * record, "2" removes every record sharing its code, and any other value asks whether later
     * records should be cancelled as well.
     */
    public void cancelRecord(String id, String type, int pos) {//取消某次记录
        showLoading("");
        BaseHttpObserver.disposeObserver(cancelRecordObserver);
        cancelRecordObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                if (s.equals("1")) {
                    ToastUtils.showText("取消成功！");
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();
                    recordAdapter.getItems().remove(pos);
                    recordAdapter.notifyItemRemoved(pos);
                    // notifyItemRangeChanged refreshes the rows that moved up. Example: 5 rows
                    // with pos 1 leaves 4 rows, so rows 1 to 3 (count 3) are refreshed; removing
                    // the last row refreshes nothing.
                    if (pos != recordAdapter.getItems().size()) {
                        recordAdapter.notifyItemRangeChanged(pos, recordAdapter.getItems().size() - pos);
                    }
                } else if (s.equals("2")) {
                    ToastUtils.showText("取消成功！");
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();
                    //取得当前记录的code
                    String code = recordAdapter.getItems().get(pos).getCode();
                    //从当前码位置起往前循环匹配寻找相同的
                    for (int i = pos; i > -1; i--) {
                        if (recordAdapter.getItems().get(i).getCode().equals(code)) {
                            recordAdapter.getItems().remove(i);
                        }
                    }
                    recordAdapter.notifyDataSetChanged();
                } else {
                    // Returns before showRecordDialog, so the record dialog is not refreshed while
                    // the user is still deciding.
                    showCancelDialog(pos);
                    return;
                }
                // Reopens the record dialog so that its row count and empty state match the
                // shortened list.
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
        MeterManagerModel.getInstance().cancelQrCodeScanRecord(token, id, type, cancelRecordObserver);
    }

    //显示取消确认框(返回码非1、2时)
    private void showCancelDialog(int pos) {
        // The commit listener is bound again on each show so that it captures this pos, and it
        // retries with type "1".
        TextView commit = cancelView.findViewById(R.id.commit);//找到对应id
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord(recordAdapter.getItems().get(pos).getId() + "", "1", pos);
            }
        });
        cancelDialog.show();
    }

    //初始化取消确认框
    private void initCancelDialog() {
        //1.设置应该显示的布局
        cancelView = View.inflate(ScanMeterActivity.this, R.layout.dialog_true_or_false, null);
        //2.初始化对话框的尺寸
        cancelDialog = new Dialog(ScanMeterActivity.this, R.style.dialog_bg);
        cancelDialog.setContentView(cancelView);
        ViewGroup.LayoutParams params = cancelView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        cancelView.setLayoutParams(params);
        Window dialogWindow = cancelDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //3。点击事件
        TextView content = cancelView.findViewById(R.id.content);
        // Both the cancel dialog and the adapter's own dialog are closed by cancel, so neither
        // stays on screen.
        content.setText("当前记录存在后续扫码记录,若要取消当前记录必须取消后续记录,是否确认取消？");
        TextView cancel = cancelView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAdapter.dismissDialog();
                cancelDialog.dismiss();
            }
        });
    }

    //初始化客户确认框
    private void initCustomerDialog() {
        //1.设置应该显示的布局
        customerConfirmView = View.inflate(ScanMeterActivity.this, R.layout.dialog_true_or_false_2, null);
        //2.初始化对话框的尺寸
        customerDialog = new Dialog(ScanMeterActivity.this, R.style.dialog_bg);
        customerDialog.setContentView(customerConfirmView);
        ViewGroup.LayoutParams params = customerConfirmView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        customerConfirmView.setLayoutParams(params);
        Window dialogWindow = customerDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //3。点击事件
        TextView cancel = customerConfirmView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAdapter.dismissDialog();
                customerDialog.dismiss();
            }
        });
    }

    //显示客户确认框
    private void showCustomerMismatchDialog(ScanMeterBean bean) {
        //提示内容
        TextView content = customerConfirmView.findViewById(R.id.content);//找到对应id
        // Lists the selected customer and the code's customer as "id | name" lines so the user can
        // tell them apart.
        String cusCode = "您选择的客户：" + meterCustomerId + " | " + meterCustomerName + "\n";
        cusCode += "计件码返回的客户：" + bean.getCuid() + " | " + bean.getCname() + "\n";
        cusCode += "两次客户不一致，请选择";
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(cusCode);
        content.setText(spannableString);
        //切换使用客户一
        TextView cname1 = customerConfirmView.findViewById(R.id.tv_cname);//客户一
        cname1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the code's customer with confirmation on clears the single-scan
                // selection, including its label, so the confirm commit falls back to
                // bean.getCuid(). Later scans then run without a customer constraint until one is
                // chosen again.
                if (checkbox_confirm.isChecked()) {//有进行计件确认，共两次确认
                    meterCustomerId = "";
                    meterCustomerName = "";
                    tv_cname2.setText("");
                    showProcessConfirmDialog(bean);
                } else {
                    // Without confirmation, this branch uses the code's customer directly and
                    // keeps the selection for later scans.
                    confirmProcess(token, bean.getSiId() + "", bean.getProcessId() + "", bean.getProcessName(), bean.getCuid());
                }
            }
        });
        TextView cname2 = customerConfirmView.findViewById(R.id.tv_cname2);//客户二
        cname2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox_confirm.isChecked()) {//有进行计件确认，共两次确认
                    // Blanking the code's customer makes the confirm dialog show meterCustomerName.
                    // Its commit then uses meterCustomerId, which is still set.
                    bean.setCuid("");//使用客户二计算
                    bean.setCname("");
                    showProcessConfirmDialog(bean);
                } else {
                    confirmProcess(token, bean.getSiId() + "", bean.getProcessId() + "", bean.getProcessName(), meterCustomerId);
                }
            }
        });
        customerDialog.show();
    }

    //初始化计件确认框
    private void initProcessConfirmDialog() {
        //1.设置应该显示的布局
        processConfirmView = View.inflate(ScanMeterActivity.this, R.layout.dialog_true_or_false_2, null);
        //2.初始化对话框的尺寸
        processConfirmDialog = new Dialog(ScanMeterActivity.this, R.style.dialog_bg);
        processConfirmDialog.setContentView(processConfirmView);
        ViewGroup.LayoutParams params = processConfirmView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        processConfirmView.setLayoutParams(params);
        Window dialogWindow = processConfirmDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //3。点击事件
        TextView cancel = processConfirmView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAdapter.dismissDialog();
                processConfirmDialog.dismiss();
            }
        });
    }

    //显示计件确认框
    private void showProcessConfirmDialog(ScanMeterBean bean) {
        //提示内容
        TextView content = processConfirmView.findViewById(R.id.content);//找到对应id
        // The customer line shows the code's customer name, or else the selected customer's name,
        // or is left out when both are empty.
        String cusCode = "工序：" + bean.getProcessName() + "\n";
        cusCode += "产品：" + bean.getPnumber() + " | " + bean.getPname() + "，" + bean.getColor() + "/" + bean.getSize() + "\n";
        if (!CommonUtils.isEmpty(bean.getCname())) {//有默认客户
            cusCode += "客户：" + bean.getCname() + "\n";
        } else {
            if (!CommonUtils.isEmpty(meterCustomerName)) {//将用户选择的客户，填入提示中
                cusCode += "客户：" + meterCustomerName + "\n";
            }
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(cusCode);
        // The first "：" is the one in the "工序：" prefix at index 2, so the span starts right after
        // it and covers the process name. Example: a two-character name gives start = 2 and end
        // = 5, so the span is 3..5.
        int start = cusCode.indexOf("：");
        int end = start + 1 + bean.getProcessName().length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.A25175_theme_2));
                ds.setUnderlineText(false);
            }
        };
        // Flags 0 applies the span to just this range. The span only colours the process name and
        // removes its underline; its onClick is empty.
        spannableString.setSpan(clickableSpan, start + 1, end, 0);
        content.setText(spannableString);
        //确认按钮
        TextView commit = processConfirmView.findViewById(R.id.commit);//找到对应id
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected single-scan customer wins whenever it is set, and bean.getCuid() is
                // used otherwise.
                if (!CommonUtils.isEmpty(meterCustomerId)) {//扫码计件时选择了客户
                    confirmProcess(token, bean.getSiId() + "", bean.getProcessId() + "", bean.getProcessName(), meterCustomerId);//以选择的客户为准
                } else {
                    confirmProcess(token, bean.getSiId() + "", bean.getProcessId() + "", bean.getProcessName(), bean.getCuid());
                }
            }
        });
        processConfirmDialog.show();
    }

    //初始化记录查看器框
    private void initRecordDialog() {
        //1.设置应该显示的布局
        recordView = View.inflate(ScanMeterActivity.this, R.layout.dialog_scan_record, null);
        //2.初始化对话框的尺寸
        recordDialog = new Dialog(ScanMeterActivity.this, R.style.dialog_bg);
        recordDialog.setContentView(recordView);
        ViewGroup.LayoutParams params = recordView.getLayoutParams();
        // Full screen width. The height heightPixels - heightPixels / 2 rounds up for odd sizes:
        // 1920 gives 960 and 2341 gives 1171.
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        recordView.setLayoutParams(params);
        Window dialogWindow = recordDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //3。点击事件
        TextView cancel = recordView.findViewById(R.id.record_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });
        recordList = recordView.findViewById(R.id.list);
        recordAdapter = new ScanMeterRecordAdapter(this);
        // The adapter is given this activity. Whether it may offer cancelling depends on the
        // "meterListDelete" permission entry.
        recordAdapter.setScanMeterActivity(this);
        if (LocalPermissionBeanStore.getInstance().findByName("meterListDelete") != null) {
            recordAdapter.setDeleteMode(true);//允许取消记录
        } else {
            recordAdapter.setDeleteMode(false);
        }
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);
        emptyLayout = recordView.findViewById(R.id.layout_empty);
    }

    //显示记录查看器框
    private void showRecordDialog() {
        //根据记录有无进行设置
        if (recordAdapter.getItems().size() > 0) {//有记录
            emptyLayout.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        } else {//无记录
            emptyLayout.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
        TextView txt = recordView.findViewById(R.id.click);//找到对应id
        // The count label is refreshed each time the dialog is shown, for example "共3条" for three
        // records.
        txt.setText("共" + recordAdapter.getItems().size() + "条");
        recordDialog.show();
    }

    private void loadWarehouses(String token, String p, String ps, String cid) {//加载仓库信息
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> bean, int count) {
                // Only a non-empty list preselects its first warehouse and builds the picker; an
                // empty list leaves warehousePicker null.
                if (bean.size() > 0) {//有仓库列表
                    warehouseList = bean;
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = selectedWarehouse.getId();
                    warehouseName = selectedWarehouse.getName();
                    tv_wname.setText(warehouseName);
                    showWarehousePicker();
                } else {//暂无仓库列表
                    ToastUtils.showText("暂无仓库列表！");
                }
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, p, ps, cid, warehouseObserver);
    }

    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;

    private void showWarehousePicker() {//创建仓库选择器
        // The picker is built over the list just loaded. Its listener updates the selection, the
        // id and name, and the label together.
        warehousePicker = new WarehousePickerDialog(ScanMeterActivity.this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 warehouse, int position) {
                selectedWarehouse = warehouse;
                warehouseName = warehouse.getName();
                warehouseId = warehouse.getId();
                tv_wname.setText(warehouseName);
            }
        }, warehouseList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);
    }
}
