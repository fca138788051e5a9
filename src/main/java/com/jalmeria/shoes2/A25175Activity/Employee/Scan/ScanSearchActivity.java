/*
 * Looks up process scan records by a code that comes either from the camera scanner or from the
 * text field, and shows the result in a bottom sheet dialog. onCreate reads the token, company and
 * unit settings from preferences and builds the dialog once. It starts the camera only when the
 * persisted scan switch is on and camera permission is held. Both input paths store the code in
 * scanCode, reset records and call searchFirstPage; searchRecords then sends the request, and its
 * observer fills the list and totals and shows the dialog. After a failed decode, a failed request
 * or a dialog dismissal, a restart_preview message is posted to the capture fragment's handler
 * after 1000 ms so the camera resumes scanning.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.ScanMeterRecordListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterRecordBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanSearchActivity extends BaseActivity {
    private int unused;
    private int totalCount;
    @BindView(R.id.iv_light) ImageView iv_light;
    /**
     * Tracks whether the torch was last switched on, so each tap of iv_light flips it; it starts
     * false and is not reset when the scan switch is turned off.
     */
    private boolean lightOn = false;

    @BindView(R.id.checkbox) CheckBox checkbox;
    /**
     * Null until camera permission is held and startCapture runs; the null checks below choose
     * between restarting an existing preview and going back through the permission check.
     */
    private CaptureFragment captureFragment;

    /**
     * Code of the current search, written by the Enter key handler and by the scan callback, and
     * reused by printBagCode to reload the same result.
     */
    private String scanCode;
    private String shoesCmp;
    private String token;
    /**
     * Selects the format of the amount line in searchRecords: 0, 1 and 2 each have a format, and
     * any other value leaves the previous text in place.
     */
    private int companyUnit;
    private String pairUnit;
    private String pieceUnit;

    @BindView(R.id.fl_my_container) FrameLayout fl_my_container;
    private Dialog resultDialog;
    private View dialogView;
    TextView amountText;
    TextView totalText;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private ScanMeterRecordListAdapter recordAdapter;
    /**
     * Collects records across next() calls; every caller replaces it with a new list before
     * searching, otherwise a second search would append to the previous result.
     */
    private List<ScanMeterRecordBean.DataBean> records;
    /**
     * Kept so the next search can dispose the pending one, and a late response for an older code
     * cannot fill the dialog.
     */
    private BaseHttpObserver<ScanMeterRecordBean> recordObserver;
    @BindView(R.id.et_code) EditText et_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0096);
        StatusBarUtils.setLightMode(this,false);
        ButterKnife.bind(this);
        // The token defaults to null and the company to empty when not stored; both are passed
        // unchanged to every request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        shoesCmp = SpUtils.getInstance(this).getString("shoes_cmp", "");
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        // The dialog and its list are built once here and reused for every search; searchRecords
        // needs them to exist before its first response.
        initResultDialog();

        // The scan switch is on by default, so the camera starts on first launch; setChecked runs
        // before the listener is attached, so restoring the state neither rewrites the preference
        // nor triggers a second permission check.
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");
        if (isScan.equals("1")) {
            checkbox.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox.setChecked(false);
        }

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching off pauses the existing fragment and hides its container rather than
                // removing it, so switching back on can reuse it through restartPreview.
                if (!isChecked){
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanSearchActivity.this).putString("isScan","0");
                } else {
                    if(captureFragment != null){
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    }else {
                        // With no fragment yet, for example when permission was denied earlier,
                        // switching on goes back through the permission check.
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ScanSearchActivity.this).putString("isScan","1");
                }
            }
        });

        // Focus goes to the text field so typed input lands there without a tap.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        //输入框回车时按输入的条码查询
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs one search per key press, and returning true
                // consumes the key.
                if( keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                    // The field's text becomes scanCode as it stands; an empty field still sends a
                    // search.
                    scanCode = et_code.getText().toString();
                    records = new ArrayList<>();
                    searchFirstPage(1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Searches for the current scanCode with the stored token and company; callers must reset
     * records first because the observer appends to it.
     */
    private void searchFirstPage(int pageNo) {
        searchRecords(token, shoesCmp, scanCode);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");   //扫码开关，默认开
        if (isScan.equals("0")) {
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

    /**
     * Starts the camera at once when permission is already held or the platform is below Android
     * 6.0, where runtime grants do not exist; otherwise it requests permission with code 200, and
     * onRequestPermissionsResult starts the camera on grant.
     */
    public void checkCameraPermission() {
        /*检查相机权限*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            startCapture();
        }
    }

    private void startCapture() {
        //二维码布局
        captureFragment = new CaptureFragment();
        captureFragment.p(true);
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_7f0c00f4);
        captureFragment.setAnalyzeCallback(analyzeListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    CodeUtils.AnalyzeCallback analyzeListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            System.out.println("result-----" + result);
            // A successful scan runs the same search as the Enter key.
            scanCode = result;
            records = new ArrayList<>();
            searchFirstPage(1);
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showText(" 二维码解析失败！");
            // On a failed decode the preview is restarted after 1000 ms so scanning continues;
            // when the fragment or its handler is not there yet, the restart is skipped.
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if(captureFragment!=null&&captureFragment.getHandler()!=null){
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
        }
    };

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // Toggles the torch only while the scan switch is on; lightOn and the icon change
        // together, so the next tap reverses both. Devices without a flash get a toast and no
        // change.
        if (checkbox.isChecked()) {
            //判断是否有闪光灯功能
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (lightOn) {
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0066));
                    lightOn = false;
                } else {
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0065));
                    lightOn = true;
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * Finishes the activity; its View parameter fits the click-handler signature.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used in checkCameraPermission is handled; a denial, or an empty
        // result from an interrupted request, shows a toast and leaves captureFragment null.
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
        if(captureFragment!=null){
            // Each resume passes the negated scan switch state to the fragment's p method.
            captureFragment.p(!checkbox.isChecked());
        }
    }

    private void initResultDialog() {
        // Builds the result sheet at full screen width and two thirds of the screen height,
        // anchored at the bottom. The height is divided before it is multiplied, in integers: 1920
        // px gives 1920 / 3 = 640, times 2 = 1280, and 1000 px gives 333 * 2 = 666.
        dialogView = View.inflate(this, R.layout.layout_7f0c0194, null);
        resultDialog = new Dialog(this, R.style.style_7f1200e6);
        resultDialog.setContentView(dialogView);
        ViewGroup.LayoutParams dialogParams = dialogView.getLayoutParams();
        dialogParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogParams.height = getResources().getDisplayMetrics().heightPixels / 3 * 2;
        dialogView.setLayoutParams(dialogParams);
        resultDialog.getWindow().setGravity(Gravity.BOTTOM);
        resultDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView closeView = dialogView.findViewById(R.id.tv_dialog_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        // Every way the dialog closes, the close text included, restarts the camera preview after
        // 1000 ms so the next item can be scanned.
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if(captureFragment!=null&&captureFragment.getHandler()!=null){
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }
        });
        amountText = dialogView.findViewById(R.id.tv_amount);
        totalText = dialogView.findViewById(R.id.tv_total);
        emptyView = dialogView.findViewById(R.id.empty_view);
        recyclerView = dialogView.findViewById(R.id.recycler_view);
        recordAdapter = new ScanMeterRecordListAdapter(this);
        recordAdapter.setDeleteMode(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
    }

    private void searchRecords(String token, String shoesCmp, String scanCode) {
        // Disposes any pending request before starting a new one. With a positive total the
        // records are appended and the list is shown; otherwise the empty view and zero totals are
        // shown. Either way, next() ends by showing the dialog.
        showLoading("");
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ScanMeterRecordBean>() {
            @Override
            public void next(ScanMeterRecordBean bean, int count) {
                if (bean.getTotal()>0) {
                    totalCount = bean.getTotal();
                    for (ScanMeterRecordBean.DataBean record : bean.getData()) {
                        records.add(record);
                    }
                    recordAdapter.setItems(records);
                    recordAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // With unit 0, sumAmount 3, sumUnit 36 and the default labels, the line reads
                    // 共3件=36双; unit 1 shows only the pair count, and unit 2 puts sumParts between
                    // the piece count and the equals sign.
                    if (companyUnit == 0) {
                        amountText.setText("共" + bean.getSumAmount() + pieceUnit + "="+bean.getSumUnit()+pairUnit);
                    } else if (companyUnit == 1) {
                        amountText.setText("共" + bean.getSumUnit() + pairUnit);
                    } else if (companyUnit == 2) {
                        amountText.setText("共" + bean.getSumAmount() + pieceUnit + bean.getSumParts() + pairUnit + "="+bean.getSumUnit()+pairUnit);
                    }
                    // The sum price arrives as a string and is parsed to a float before
                    // formatting; a value parseFloat cannot read throws instead of showing a
                    // total.
                    String sumPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getSumPrice())));
                    totalText.setText("合计：￥" +
                            CommonUtils.formatSignedAmount(sumPrice));
                } else {
                    // A total of zero or less shows the empty view; for unit 0 the pair count
                    // still comes from the response, and the other units show fixed zeros.
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    if (companyUnit == 0) {
                        amountText.setText("共0" + pieceUnit + "="+bean.getSumUnit()+pairUnit);
                    } else if (companyUnit == 1) {
                        amountText.setText("共0" + pairUnit);
                    } else if (companyUnit == 2) {
                        amountText.setText("共0" + pieceUnit + "0" + pairUnit + "=0" + pairUnit);
                    }
                    totalText.setText("合计：￥0.00");
                }
                resultDialog.show();
            }

            @Override
            public void error(ApiException e) {
                // A failed request shows the error text and restarts the preview after 1000 ms,
                // because no dialog opens whose dismissal would do it.
                ToastUtils.showText(e.toString());
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if(captureFragment!=null&&captureFragment.getHandler()!=null){
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }

            @Override
            public void complete() {
                // Clears the field so the next typed code starts empty.
                dismissLoading();
                et_code.setText("");
            }
        };
        MeterManagerModel.getInstance().searchProcessScanRecord(token, shoesCmp, scanCode, recordObserver);
    }

    /** Marks a record's bag code as to be printed (the bag-code button of the meter record adapter), then reloads. */
    public void printBagCode(String bagEffect) { // 发送套袋码
        // Shows loading, asks the server to mark bagEffect for printing, and on success repeats
        // the search for the same scanCode so the list reflects the change; dismissLoading runs in
        // complete().
        showLoading("");
        MeterManagerModel.getInstance().setNeedTprint(token, bagEffect, new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int total) {
                ToastUtils.show("套袋码打印成功！");
                records = new ArrayList<>();
                searchFirstPage(1);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        });
    }
}
