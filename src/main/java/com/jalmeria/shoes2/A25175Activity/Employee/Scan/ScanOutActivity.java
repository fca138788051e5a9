/*
 * Runs the scan-out screen. A code can come from the camera fragment's decode callback, from Enter
 * in et_code, or from the manual-entry dialog, and every path ends in scanOut, which sends the
 * code with the current warehouseId and customerId through WareHouseManagerModel. Results that
 * succeed are appended to scanRecords and handed to the adapter that the record dialog shows,
 * while failures show a toast and play a sound. The warehouse picker exists only once the
 * warehouse list has loaded with at least one item, and the customer is set from
 * CustomerListActivity's result. The saved "isScan" preference decides whether the camera starts
 * in onCreate, and checkbox2 and onConfigurationChanged keep it in sync.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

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
import com.jalmeria.shoes2.cart.ScanInBeanStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码出库：相机扫码（CaptureFragment）、闪光灯、手动录入、出库记录与切换仓库/客户。
 */
public class ScanOutActivity extends BaseActivity {

    /** ===== UI ===== */
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    /**
     * Camera on/off switch. Its state is saved as "isScan" ("1" checked, "0" unchecked);
     * unchecking pauses the preview and hides fl_my_container.
     */
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Host for the CaptureFragment that openCamera puts in with replace(). Its visibility follows
     * checkbox2.
     */
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.rootLayout)
    RelativeLayout lv;

    /** 手动录入二维码弹窗 */
    private Dialog scanCodeDialog;
    private View scanCodeDialogView;
    private EditText codeInputEditText;

    /** 出库记录弹窗 */
    private Dialog recordDialog;
    private View recordDialogView;
    private RecyclerView recordRecyclerView;
    private LinearLayout emptyRecordLayout;

    /** 扫码/记录 */
    private CaptureFragment captureFragment;
    /**
     * Created in initRecordDialog during onCreate. scanOut and showScanRecords use it without a
     * null check.
     */
    private ScanRecordAdapter scanRecordAdapter;

    /** 仓库选择 */
    private WarehousePickerDialog warehousePicker;

    /** 状态&缓存 */
    private boolean flashOn = false;               // 闪光灯状态
    private String warehouseName = "";
    /**
     * Stays "" until a real warehouse is picked, because the placeholder entry at index 0 has an
     * empty id. Scans sent before a pick carry an empty warehouse id.
     */
    private String warehouseId = "";
    private String customerName = "";
    /**
     * Set only from CustomerListActivity's result, and stays "" until then. scanOut passes it in
     * the depId position.
     */
    private String customerId = "";
    /**
     * Read once in onCreate. It is null when "shoes_token" was never stored, and it is passed to
     * every request as is.
     */
    private String token;
    /**
     * Index 0 is the "please select" placeholder and the server items follow it. The picker gets
     * this same list object.
     */
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    /**
     * Holds every successful scan-out result for this activity instance. The adapter is given this
     * list after each success.
     */
    private List<ScanInBean> scanRecords = new ArrayList<>();
    /**
     * Passed to the picker's show() so the picker opens on the current choice.
     */
    private WareHouseBean2 selectedWarehouse;

    /** 观察者（避免重复订阅） */
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private BaseHttpObserver<List<ScanInBean>> scanOutObserver;

    /**
     * 扫码解析回调：解析成功后提交出库
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showText(" 二维码解析失败！");
            Message msg = Message.obtain();
            msg.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(msg, 1000);
            }
            playBgm();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // 将识别结果填充进输入框并提交出库
            et_code.setText(result);
            // fabric, customer and extra are sent empty, and customerId fills the depId slot.
            scanOut(token, result, "", warehouseId, "", customerId, "");
        }
    };

    // ==========================
    // 基础初始化/权限
    // ==========================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        StatusBarUtils.setLightStatusBar(this, false);
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("shoes_token", null);

        prepareClick();
        // These run before any scan path can reach playClick or playBgm.
        prepareBgm();
        // 是否默认打开扫码（读取本地开关）
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");
        if (isScan.equals("1")) {
            checkbox2.setChecked(true);
            // This opens the camera at once if permission is granted; otherwise
            // onRequestPermissionsResult opens it after the user grants it.
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On uncheck the preview pauses and the container hides. On check, an existing
                // fragment restarts its preview; if no fragment was ever created (the switch was
                // off at start or permission was denied), the call goes through the permission
                // check, which creates one.
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanOutActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        // The container is made visible only in this branch; in the other branch
                        // openCamera makes it visible.
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ScanOutActivity.this).putString("isScan", "1");
                }
            }
        });


        // 加载仓库列表并初始化选择器
        loadWarehouses(token, "1", "1000", "");

        // 初始化弹窗
        initCodeDialog();   // 手动录入二维码
        initRecordDialog(); // 出库记录

        // 回车提交输入的二维码序号
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        // Focus starts on et_code, so typed codes land there and Enter submits them.
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter submits, so one press sends one request. The key-down
                // returns false and goes to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        scanOut(token, et_code.getText().toString(), "", warehouseId, "", customerId, "");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    // ==========================
    // 加载 & 选择仓库
    // ==========================

    /**
     * 拉取仓库列表并构建选择器（首项为“请选择仓库”）
     */
    private void loadWarehouses(String token, String page, String limit, String keyword) {
        // The loading view is dismissed in complete().
        showLoading("");
        // Any earlier warehouse-list observer is disposed before this one replaces it.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> data, int count) {
                // If the list is empty, only a toast is shown; warehousePicker stays null, so
                // tapping tv_warehouse shows the same toast.
                if (data.size() > 0) {
                    WareHouseBean2 defaultItem = new WareHouseBean2();
                    defaultItem.setId("");
                    defaultItem.setName("请选择仓库");
                    // For example, 3 warehouses from the server give a list of 4, with this
                    // empty-id entry at position 0.
                    warehouseList.add(defaultItem);

                    for (WareHouseBean2 item : data) {
                        warehouseList.add(item);
                    }

                    // The selection and label are reset to the placeholder, so no warehouse counts
                    // as chosen until the user picks one.
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = "";
                    warehouseName = "请选择仓库";
                    tv_warehouse.setText(warehouseName);

                    // This builds the picker without showing it; tv_warehouse() shows it on a tap.
                    showWarehousePicker();
                } else {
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, limit, keyword, warehouseObserver);
    }

    // ==========================
    // 相机/扫码
    // ==========================

    /**
     * 打开相机（CaptureFragment 模式）
     */
    private void openCamera() {
        // 初始化 captureFragment
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // 指定扫码界面布局
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // 设置二维码解析回调
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    // ==========================
    // 弹窗 UI
    // ==========================

    /**
     * 初始化“手动录入二维码”弹窗
     */
    private void initCodeDialog() {
        scanCodeDialogView = View.inflate(this, R.layout.dialog_of_code, null);
        scanCodeDialog = new Dialog(this, R.style.Dialog1);
        scanCodeDialog.setContentView(scanCodeDialogView);
        // The view has LayoutParams only after setContentView has attached it, so this order is
        // needed.
        ViewGroup.LayoutParams layoutParams = scanCodeDialogView.getLayoutParams();
        // 两侧留 Margin
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        scanCodeDialogView.setLayoutParams(layoutParams);
        scanCodeDialog.getWindow().setGravity(Gravity.CENTER);
        scanCodeDialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
        scanCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_close = scanCodeDialogView.findViewById(R.id.close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCodeDialog.dismiss();
            }
        });
        // complete() in scanOut clears this field, so initCodeDialog must have run before any scan
        // request finishes.
        codeInputEditText = scanCodeDialogView.findViewById(R.id.et_input);
        codeInputEditText.setHint("请输入正确的二维码序号");
        codeInputEditText.setFocusable(true);
        codeInputEditText.setFocusableInTouchMode(true);
        codeInputEditText.requestFocus();
        // 监听回车直接提交
        codeInputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The Enter handling here is the same as for et_code: key-up submits, and empty
                // text only shows a toast.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(codeInputEditText.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        scanOut(token, codeInputEditText.getText().toString(), "", warehouseId, "", customerId, "");
                    }
                    return true;
                }
                return false;
            }
        });
        TextView tv_submit = scanCodeDialogView.findViewById(R.id.tv_submit);
        // Submitting leaves the dialog open, and complete() clears the field, so several codes can
        // be entered one after another.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(codeInputEditText.getText().toString())) {
                    ToastUtils.showText("请输入二维码序号！");
                } else {
                    scanOut(token, codeInputEditText.getText().toString(), "", warehouseId, "", customerId, "");
                }
            }
        });
    }

    /**
     * 初始化“出库记录”弹窗并绑定数据源
     */
    private void initRecordDialog() {
        recordDialogView = View.inflate(this, R.layout.dialog_scan_record, null);
        recordDialog = new Dialog(this, R.style.Dialog1);
        recordDialog.setContentView(recordDialogView);
        ViewGroup.LayoutParams layoutParams = recordDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // 占据屏幕下方半屏
        layoutParams.height = getResources().getDisplayMetrics().heightPixels
                - getResources().getDisplayMetrics().heightPixels / 2;
        recordDialogView.setLayoutParams(layoutParams);
        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_close = recordDialogView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });

        // Only the adapter is set up here; it gets its rows from scanOut's success callback.
        recordRecyclerView = recordDialogView.findViewById(R.id.rv_record);
        scanRecordAdapter = new ScanRecordAdapter(this);
        scanRecordAdapter.setScanOutActivity(this);

        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordRecyclerView.setAdapter(scanRecordAdapter);

        emptyRecordLayout = recordDialogView.findViewById(R.id.ll_empty);
    }

    /**
     * 初始化仓库选择器，并定义选中回调：更新当前仓库与UI
     */
    private void showWarehousePicker() {
        // The picker reads warehouseList, which starts with the placeholder, and the listener
        // below copies the chosen item into the activity's state.
        warehousePicker = new WarehousePickerDialog(
                this,
                new WarehousePickerDialog.OnWarehouseSelectListener() {
                    @Override
                    public void onSelected(WareHouseBean2 item, int position) {
                        // Picking the placeholder again sets warehouseId back to "".
                        selectedWarehouse = item;
                        warehouseName = item.getName();
                        warehouseId = item.getId();
                        tv_warehouse.setText(warehouseName);
                    }
                },
                warehouseList
        );
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);
    }

    // ==========================
    // 出库请求
    // ==========================

    /**
     * 发起出库请求（通用）。
     */
    private void scanOut(String token, String code, String fabric, String wid, String customer, String depId, String extra) {
        // The arguments are passed on in order. An empty string goes between depId and extra, and
        // the results go to scanOutObserver.
        showLoading("");
        // The previous scan-out observer is disposed before it is replaced, so only one is
        // subscribed at a time.
        BaseHttpObserver.disposeObserver(scanOutObserver);
        scanOutObserver = new BaseHttpObserver<List<ScanInBean>>() {
            @Override
            public void next(List<ScanInBean> data, int count) {
                showTip("出库成功！");
                // New results are appended rather than replacing the list. The adapter gets the
                // whole list and is then refreshed.
                for (ScanInBean scanInBean : data) {
                    scanRecords.add(scanInBean);
                }
                scanRecordAdapter.setItems(scanRecords);
                scanRecordAdapter.notifyDataSetChanged();
                playClick();
            }

            @Override
            public void complete() {
                // Both input fields are cleared and restart_preview is posted after 1 s, which is
                // how the camera gets ready for the next code after a successful decode.
                dismissLoading();
                codeInputEditText.setText("");
                et_code.setText("");
                // 发送延时消息重启预览，准备下次扫描
                Message msg = Message.obtain();
                msg.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                // The error is shown as a toast, and the same sound as a failed decode is played.
                ToastUtils.showText(e.toString());
                playBgm();
            }
        };
        WareHouseManagerModel.getInstance().scanOutRecord(
                token, code, fabric, wid,
                customer, depId, "", extra, scanOutObserver);
    }

    // ==========================
    // 权限
    // ==========================

    /**
     * 检查并申请相机权限；若已授权则直接打开相机
     */
    public void checkCameraPermission() {
        // 先检查相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 200);
        } else {
            openCamera();
        }
    }

    /**
     * 设置窗口透明度
     */
    protected void setWindowAlpha(float alpha) {
        // The alpha value is written into this activity's window attributes and applied with
        // setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 展示出库记录弹窗并刷新数据
     */
    public void showScanRecords() {
        // Whether the list or the empty layout is shown depends on how many items the adapter
        // holds.
        if (scanRecordAdapter.getItems().size() > 0) {
            emptyRecordLayout.setVisibility(View.GONE);
            recordRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyRecordLayout.setVisibility(View.VISIBLE);
            recordRecyclerView.setVisibility(View.GONE);
        }
        TextView total = recordDialogView.findViewById(R.id.tv_total);
        List<ScanInBean> scanInBeans = ScanInBeanStore.getInstance().getAll();
        for (ScanInBean s : scanInBeans) {
            s.getUnit();
        }
        // The count comes from the adapter's items; for example, 3 records show as "共3条".
        total.setText("共" + scanRecordAdapter.getItems().size() + "条");
        recordDialog.show();
    }

    // ==========================
    // 生命周期 & 方向切换
    // ==========================

    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null)
            captureFragment.p(!checkbox2.isChecked());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 按扫码开关同步相机预览
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");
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

    // ==========================
    // 事件：返回 / 打开弹窗 / 选择仓库与客户
    // ==========================

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_code)
    public void code() {
        scanCodeDialog.show();
    }

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // Flash taps are ignored while the camera switch is off.
        if (checkbox2.isChecked()) {
            // The device is checked for a flash on every tap; the icon and flashOn change only
            // when a flash is present.
            boolean support = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            if (support) {
                if (flashOn) {
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_off));
                    flashOn = false;
                } else {
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_on));
                    flashOn = true;
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }

    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        // "isSelect" set to 1 opens the customer list for picking, and request code 10 is used for
        // the result.
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从客户列表返回，更新当前客户信息
        if (data != null && resultCode == 10) {
            customerName = data.getStringExtra("cname");
            customerId = data.getStringExtra("cid");
            tv_cname.setText(customerName);
        }
    }

    @OnClick(R.id.tv_record)
    public void tv_record() {
        showScanRecords();
    }

    @OnClick(R.id.tv_warehouse)
    public void tv_warehouse() {
        // warehousePicker stays null until a warehouse list with at least one item has loaded.
        if (warehousePicker != null) {
            warehousePicker.show(selectedWarehouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    // ==========================
    // 权限回调
    // ==========================

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults, as when the request is cancelled, falls through to the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }
}
