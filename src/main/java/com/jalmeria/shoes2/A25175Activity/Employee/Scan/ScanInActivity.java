/*
 * Screen for checking goods into a warehouse by code. A code read by the camera, typed into
 * et_code, or entered in a pop-up dialog is sent with the chosen warehouse, optional customer and
 * stock flag to WareHouseManagerModel.scanInRecord. onCreate loads the warehouse list, whose first
 * entry becomes the default, and builds both dialogs; it starts the camera when the stored
 * "isScan" value is "1". Each successful response is appended to scanInBeans and shown in the
 * record dialog. When a request completes, the inputs are cleared and the camera preview is asked
 * to restart a second later.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Adapter.ScanRecordAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanInBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanInActivity extends BaseActivity {

    @BindView(R.id.lv)
    RelativeLayout lv;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_stoke)
    TextView tv_stoke;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * An empty string means no warehouse is chosen; every submit path checks warehouseId with
     * CommonUtils.isEmpty and refuses to send while it is empty.
     */
    private String warehouseName = "";
    private String warehouseId = "";
    private String customerName = "";
    /**
     * Stays empty until a customer comes back from CustomerListActivity, and is sent unchanged
     * with each scan.
     */
    private String customerId = "";
    /**
     * Read once from the "shoes_token" preference in onCreate; it is null when that key is absent.
     */
    private String shoesToken;

    private boolean lightOn = false;
    private boolean stokeChecked = false;
    /**
     * Sent with each scan: "1" while stoke() has the option toggled on, empty otherwise.
     */
    private String stokeType = "";
    /**
     * Created only after a non-empty warehouse list arrives, so tv_warehouse() treats null as
     * having no list.
     */
    private WarehousePickerDialog warehousePopup;
    private CaptureFragment captureFragment;

    private Dialog inputDialog, recordDialog;
    private View inputDialogView, recordDialogView;
    private EditText dialogCodeEdit;

    private ScanRecordAdapter scanRecordAdapter;
    private RecyclerView recordRecyclerView;
    private LinearLayout emptyRecordLayout;

    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private BaseHttpObserver<List<ScanInBean>> scanInObserver;
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    private WareHouseBean2 selectedWarehouse;
    /**
     * Grows with every successful scan for the life of the activity and is the list the record
     * dialog displays.
     */
    private List<ScanInBean> scanInBeans = new ArrayList<>();
    
    /**
     * Fetches warehouses. On a non-empty result it makes the first one the selected warehouse,
     * shows its name, and rebuilds the picker from the new list. The previous observer is handed
     * to disposeObserver before being replaced, so only the newest request's observer is kept.
     */
    private void loadWarehouses(String shoesToken, String page, String pageList, String search) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> warehouses, int count) {
                // An empty result leaves the earlier selection and picker untouched and only shows
                // a toast.
                if (warehouses.size() > 0) {
                    warehouseList = warehouses;
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = selectedWarehouse.getId();
                    warehouseName = selectedWarehouse.getName();
                    tv_warehouse.setText(warehouseName);
                    showWarehousePicker();
                } else {
                    ToastUtils.showToast("暂无仓库列表！");
                }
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
        WareHouseManagerModel.getInstance().getWarehouseList2(shoesToken ,
                page ,
                pageList ,
                search ,
                warehouseObserver);
    }

    /**
     * Places a new capture fragment in fl_my_container, using the custom camera layout and
     * analyzeCallback, then makes the container visible. It is reached only from the permission
     * path, once camera permission is held or not needed.
     */
    private void startCapture() {
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        CodeUtils.setFragmentArgs(captureFragment ,
                R.layout.sutong_large_custom_camara);// 设置自定义照相布局
        // 设置二维码识别回调接口
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container , captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the manual-entry dialog once. Its Enter key and its submit button run the same
     * checks: a code must be typed and a warehouse chosen. Both then send the typed code.
     */
    private void initInputDialog() {
        inputDialogView = View.inflate(this , R.layout.sutong_dialog_simple_enter , null);
        inputDialog = new Dialog(this , R.style.custom_dialog);
        inputDialog.setContentView(inputDialogView);
        ViewGroup.LayoutParams layoutParams = inputDialogView.getLayoutParams();
        // The dialog is the screen width less 196 px; on a 1080 px wide screen that is 884 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        inputDialogView.setLayoutParams(layoutParams);
        inputDialog.getWindow().setGravity(Gravity.CENTER);
        inputDialog.getWindow().setWindowAnimations(R.style.dialog_animation2);
        inputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelTxt = inputDialogView.findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });
        dialogCodeEdit = inputDialogView.findViewById(R.id.et_content);
        dialogCodeEdit.setHint("请输入正确的二维码序号");
        dialogCodeEdit.setFocusable(true);
        dialogCodeEdit.setFocusableInTouchMode(true);
        dialogCodeEdit.requestFocus();
        dialogCodeEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v , int keyCode , KeyEvent event) {
                // Only the key-up of Enter submits and is consumed; key-down and other keys return
                // false and reach the EditText as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(dialogCodeEdit.getText().toString())) {
                        ToastUtils.showToast("请输入二维码序号！");
                    } else if (CommonUtils.isEmpty(warehouseId)) {
                        ToastUtils.showToast("请选择仓库！");
                    } else {
                        // The dialog text is not cleared here; scanIn's complete() clears it once
                        // the request finishes.
                        scanIn(shoesToken , dialogCodeEdit.getText().toString() , "" , warehouseId , customerId , stokeType);
                    }

                    return true;
                }
                return false;
            }
        });
        TextView submitTxt = inputDialogView.findViewById(R.id.submit);
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isEmpty(dialogCodeEdit.getText().toString())) {
                    ToastUtils.showToast("请输入二维码序号！");
                } else if (CommonUtils.isEmpty(warehouseId)) {
                    ToastUtils.showToast("请选择仓库！");
                } else {
                    scanIn(shoesToken , dialogCodeEdit.getText().toString() , "" , warehouseId , customerId , stokeType);
                }
            }
        });
    }

    /**
     * Builds the bottom dialog that lists scanned records. scanRecordAdapter must exist before any
     * scan succeeds, because scanIn's next() writes into it.
     */
    private void initRecordDialog() {
        recordDialogView = View.inflate(this , R.layout.sutong_dialog_scan_list , null);
        recordDialog = new Dialog(this , R.style.custom_dialog);
        recordDialog.setContentView(recordDialogView);
        ViewGroup.LayoutParams layoutParams = recordDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen height minus half of it, using integer division, so an odd height
        // rounds up: 1921 - 960 = 961 px.
        layoutParams.height = (getResources().getDisplayMetrics().heightPixels) - (getResources().getDisplayMetrics().heightPixels) / 2;
        recordDialogView.setLayoutParams(layoutParams);
        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.dialog_animation2);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView closeTxt = recordDialogView.findViewById(R.id.tv_close);
        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordDialog.dismiss();
            }
        });
        recordRecyclerView = recordDialogView.findViewById(R.id.rv_list);
        scanRecordAdapter = new ScanRecordAdapter(this);
        scanRecordAdapter.setScanInActivity(this);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordRecyclerView.setAdapter(scanRecordAdapter);
        // Shown instead of the list when there are no records; showRecordDialog decides which of
        // the two is visible.
        emptyRecordLayout = recordDialogView.findViewById(R.id.lv_emplty);
    }

    /**
     * Receives decoded text from the capture fragment. With no warehouse chosen, the code is
     * dropped and the preview is restarted a second later. Otherwise the code is echoed into
     * et_code and sent through scanIn.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap , String result) {
            System.out.println(result);
            if (CommonUtils.isEmpty(warehouseId)) {
                ToastUtils.showToast("请选择仓库！");
                Message message = Message.obtain();
                // restart_preview goes to the fragment's handler after 1000 ms; the null checks
                // skip it if the fragment or its handler is not available.
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message , 1000);
                }
                playBgm();
            } else {
                et_code.setText(result);
                scanIn(shoesToken , result , "" , warehouseId , customerId , stokeType);
            }

        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showToast(" 二维码解析失败！");
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message , 1000);
            }
            playBgm();
        }
    };
    /**
     * Builds a new picker over the current warehouseList. Choosing an entry updates the selected
     * bean, id, name and label together, so they never disagree.
     */
    private void showWarehousePicker() {
        warehousePopup = new WarehousePickerDialog(this , new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 bean , int position) {
                selectedWarehouse = bean;
                warehouseName = bean.getName();
                warehouseId = bean.getId();
                tv_warehouse.setText(warehouseName);
            }
        } , warehouseList);
        warehousePopup.setCancelable(true);
        warehousePopup.setScrollLoop(false);
        warehousePopup.setShowAnim(true);
    }
    /**
     * Sends one code with its warehouse, customer and stock flag. Only the newest observer is kept
     * in scanInObserver; the previous one is passed to disposeObserver first.
     */
    private void scanIn(String shoesToken ,
                        String code ,
                        String remark ,
                        String warehouseId ,
                        String customerId ,
                        String stokeType) {
        showLoading("");
        BaseHttpObserver.disposeObserver(scanInObserver);
        scanInObserver = new BaseHttpObserver<List<ScanInBean>>() {
            @Override
            public void next(List<ScanInBean> results, int count) {
                showTip("入库成功！");
                // Returned records are appended, not substituted, so the list accumulates across
                // scans. The adapter is handed the same list each time before it is refreshed.
                for (ScanInBean scanInBean : results) {
                    scanInBeans.add(scanInBean);
                }
                scanRecordAdapter.setItems(scanInBeans);
                scanRecordAdapter.notifyDataSetChanged();
                playClick();
            }

            @Override
            public void complete() {
                dismissLoading();
                // Both inputs are emptied and a preview restart is queued one second later, so the
                // camera can read the next code.
                dialogCodeEdit.setText("");
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message , 1000);
                }

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
                playBgm();
            }
        };
        WareHouseManagerModel.getInstance().scanInRecord(shoesToken ,
                code ,
                remark ,
                warehouseId ,
                customerId ,
                stokeType ,
                scanInObserver);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sutong_android_activity_scan_in);
        StatusBarUtils.setStatusBarMode(this , false);
        ButterKnife.bind(this);
        shoesToken = SpUtils.getInstance(this).getString("shoes_token" , null);

        prepareClick();
        prepareBgm();

        // Camera scanning is on by default, because a missing "isScan" value counts as "1".
        if (SpUtils.getInstance(this).getString("isScan" , "1").equals("1")) {
            checkbox2.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }
        // Unchecking pauses and hides the camera and stores "0". Checking resumes an existing
        // fragment, or goes through the permission check to create one if none exists yet, and
        // stores "1".
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton , boolean b) {
                if (!b) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanInActivity.this).putString("isScan" , "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ScanInActivity.this).putString("isScan" , "1");
                }
            }
        });
        // Requests page "1" with "1000" as pageList and no search text. The picker appears only
        // once this reply arrives.
        loadWarehouses(shoesToken , "1" , "1000" , "");
        initInputDialog();
        // Must run before any scan can succeed, since scanIn's next() uses scanRecordAdapter
        // created here.
        initRecordDialog();
        //输入
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        // Enter key-up on et_code submits with the same checks as the dialog, so a typed or
        // scanner-entered code is sent without opening it.
        et_code.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v , int keyCode , KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.showToast("请输入二维码序号！");
                    } else if (CommonUtils.isEmpty(warehouseId)) {
                        ToastUtils.showToast("请选择仓库！");
                    } else {
                        scanIn(shoesToken , et_code.getText().toString() , "" , warehouseId , customerId , stokeType);
                    }

                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_stoke)
    public void stoke(){
        if (stokeChecked){
            stokeType = "";
            stokeChecked = false;
            tv_stoke.setCompoundDrawablesWithIntrinsicBounds(null , getResources().getDrawable(R.mipmap.icon_stoke_un_chose) , null , null);
            tv_stoke.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else{
            stokeType = "1";
            stokeChecked = true;
            tv_stoke.setCompoundDrawablesWithIntrinsicBounds(null , getResources().getDrawable(R.mipmap.icon_stoke_chose) , null , null);
            tv_stoke.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }
    public void back(View v) {
        finish();
    }

    /**
     * Below API 23 no runtime request is needed, so capture starts directly; otherwise the request
     * uses code 200, which onRequestPermissionsResult matches.
     */
    public void checkCameraPermission() {
        int CODE = 200;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(ScanInActivity.this ,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 已经获得了相机权限
            startCapture();
        } else {
            // 申请权限
            ActivityCompat.requestPermissions(ScanInActivity.this ,new String[]{Manifest.permission.CAMERA} ,CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode , @NonNull String[] permissions , @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode , permissions , grantResults);
        //区分授权的哪些权限
        if (requestCode == 200) {
            // 0 is PackageManager.PERMISSION_GRANTED. Only the first result is checked because
            // only CAMERA was requested.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startCapture();
            } else {
                ToastUtils.showToast("未获得相机权限！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null) {
            if (checkbox2.isChecked()) {
                captureFragment.p(false);
            } else {
                captureFragment.p(true);
            }
        }

    }

    @OnClick(R.id.iv_light)
    public void iv_light(){
        // The torch toggle does nothing while camera scanning is switched off, and lightOn tracks
        // which icon is shown.
        if (checkbox2.isChecked()){
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (lightOn) {
                    lightOn = false;
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.icon_new_nav_light));
                } else {
                    lightOn = true;
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.icon_new_nav_light_chose));
                }
            } else {
                ToastUtils.showToast("该设备不支持闪光灯！");
            }
        }
    }
    @OnClick({R.id.tv_warehouse})
    public void tv_warehouse() {
        // Opens the picker on the current selection.
        if (warehousePopup != null) {
            warehousePopup.show(selectedWarehouse);
        } else {
            ToastUtils.showToast("暂无仓库列表！");
        }
    }

    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        Intent intent = new Intent(this , CustomerListActivity.class);
        intent.putExtra("isSelect" , 1);
        // Launched for a result with request code 10, passing isSelect as 1.
        startActivityForResult(intent , 10);

    }
    @Override
    protected void onActivityResult(int requestCode , int resultCode , @Nullable Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // The choice is applied only when data comes back with result code 10; the name and id are
        // read from the "cname" and "cid" extras.
        if (data != null) {
            if (resultCode == 10) {
                customerName = data.getStringExtra("cname");
                customerId = data.getStringExtra("cid");
                tv_cname.setText(customerName);
            }
        }
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored "isScan" choice after a configuration change, using the same
        // branches as checkbox2's listener.
        if (SpUtils.getInstance(this).getString("isScan" , "1").equals("0")) {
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
    @OnClick(R.id.code)
    public void code(){
        inputDialog.show();
    }
    /**
     * Sets the opacity of the whole window, from 0 (fully transparent) to 1 (opaque).
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
    @OnClick(R.id.tv_record)
    public void tv_record(){
        showRecordDialog();
    }
    public void showRecordDialog() {
        // The list and the empty placeholder are swapped by record count; for example, three
        // records show the list and "共3条" as the count label.
        if (scanRecordAdapter.getItems().size() > 0) {
            emptyRecordLayout.setVisibility(View.GONE);
            recordRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyRecordLayout.setVisibility(View.VISIBLE);
            recordRecyclerView.setVisibility(View.GONE);
        }
        TextView numTxt = recordDialogView.findViewById(R.id.tv_num);
        numTxt.setText("共" + scanRecordAdapter.getItems().size() + "条");
        recordDialog.show();
    }
}
