/*
 * Runs a warehouse ship-out screen. Each code that is scanned or typed is sent to the server as an
 * outbound record, tied to the chosen warehouse and, depending on the launch mode, to an order, a
 * customer or an sd id. onCreate reads the token and company from SpUtils and the mode from the
 * intent ("type" 1, 2 or 3), builds both dialogs and loads the warehouse list. It starts the
 * camera when the "isScan" preference is "1". Codes reach scanOut from the camera analyze
 * callback, the Enter key in et_code, and the manual-entry dialog. A successful call appends the
 * returned records to scannedList for the record dialog and, in modes 1 and 2, reloads the
 * pending-goods list.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.Manifest;
import android.app.Dialog;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.DaifahuoProductAdapter;
import com.jalmeria.shoes2.A25175Adapter.ScanRecordAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DaifahuoProduct;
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

public class ScanFahuoActivity extends BaseActivity {
    @BindView(R.id.checkbox2) CheckBox checkbox2;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.fl_my_container) FrameLayout fl_my_container;
    @BindView(R.id.iv_light) ImageView iv_light;
    @BindView(R.id.lv) RelativeLayout lv;
    @BindView(R.id.rv_product_list) RecyclerView rv_product_list;
    @BindView(R.id.tv_onumber) TextView tv_onumber;
    @BindView(R.id.tv_warehouse) TextView tv_warehouse;

    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private BaseHttpObserver<List<DaifahuoProduct>> productObserver;
    private BaseHttpObserver<List<DaiFaHuoOfCustomerBean>> customerObserver;
    private BaseHttpObserver<List<ScanInBean>> scanOutObserver;
    private LinearLayout emptyView;
    private Dialog codeDialog, recordDialog;
    private View recordDialogView, scanDialogView;
    /**
     * These start as "" so they are never null before the intent extras are read, but onCreate
     * reassigns several of them from getStringExtra. recordType, token and company stay null until
     * onCreate sets them.
     */
    private String orderId = "", orderNumber = "", warehouseId = "",
            warehouseName = "", customerId = "", customerName = "", recordType, token,
            company, sdId = "";
    private EditText codeEditText;
    private WarehousePickerDialog warehousePicker;
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    private WareHouseBean2 selectedWarehouse;
    /**
     * The launch mode from the intent, defaulting to 1. Mode 1 works from an order, mode 2 from a
     * customer, and mode 3 from the "sdid" extra with no product list.
     */
    private int type;
    /**
     * Tracks whether the torch is on, so that iv_light can flip it and the icon together.
     */
    private boolean flashOn = false;
    private CaptureFragment captureFragment;

    /**
     * Collects every record returned by successful scanOut calls during this activity's life. The
     * record dialog reads its count and rows from it through recordAdapter.
     */
    private List<ScanInBean> scannedList = new ArrayList<>();
    private ScanRecordAdapter recordAdapter;
    private DaifahuoProductAdapter productAdapter;
    private RecyclerView recordList;

    /**
     * Camera decode results arrive here from the capture fragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showText(" 二维码解析失败！");
            playBgm();
            // After a failed decode the preview stays stopped. Posting R.id.restart_preview to the
            // fragment's handler with a 1000 ms delay resumes scanning after a short pause. The
            // null checks cover a fragment or handler that is not there yet.
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
        }

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Mirrors the decoded text into et_code, then submits it with an empty cmp and the
            // current mode fields, exactly as the Enter key would.
            et_code.setText(result);
            scanOut(token, result, "", warehouseId,
                    orderId, customerId, sdId, recordType);
        }
    };

    /**
     * Mode 1 fetch of the order's pending items. Both callers pass "" for id. The adapter's
     * product data is replaced wholesale and redrawn.
     */
    private void loadProductList(String token, String cmp, String orderId, String id) {
        showLoading("");
        // Any earlier order-detail observer is disposed first, so the disposed request no longer
        // feeds this adapter.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<DaifahuoProduct>>() {
            @Override
            public void next(List<DaifahuoProduct> productList, int totalcount) {
                productAdapter.setProducts(productList);
                productAdapter.notifyDataSetChanged();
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

        WareHouseManagerModel.getInstance().getNeedSendOrderDetail(token, cmp,
                orderId, id, productObserver);
    }

    /**
     * Fetches page "1" with size "1000" into warehouseList and preselects its first entry.
     */
    private void loadWarehouses(String token, String page, String size, String name) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> resultList, int totalcount) {
                if (resultList.size() > 0) {
                    // In mode 3 a placeholder with an empty id is put first. Example: the server
                    // returns [A, B]. Mode 3 gives [placeholder, A, B] with warehouseId "", so the
                    // dialog submit shows "请选择仓库！" until a real one is picked. Mode 1 gives [A, B]
                    // with warehouseId set to A's id.
                    if (type == 3) {
                        WareHouseBean2 confirmWarehouse = new WareHouseBean2();
                        confirmWarehouse.setId("");
                        confirmWarehouse.setName("请选择仓库");

                        warehouseList.add(confirmWarehouse);
                    }
                    for (WareHouseBean2 model : resultList) {
                        warehouseList.add(model);
                    }
                    // Entries are appended to warehouseList, so index 0 is the placeholder or the
                    // first server row only when the list was empty before this call.
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = selectedWarehouse.getId();
                    warehouseName = selectedWarehouse.getName();
                    tv_warehouse.setText(warehouseName);
                    // The picker is built only here, after the list has entries. tv_warehouse
                    // checks the list size before it touches warehousePicker.
                    initWarehousePicker();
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

        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, size, name, warehouseObserver);
    }

    /**
     * Called only after camera permission is confirmed. Each call builds a new fragment, wires
     * analyzeCallback into it and swaps it into fl_my_container.
     */
    private void startCapture() {
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        // The container may have been hidden by unchecking checkbox2, so it is made visible again
        // whenever capture starts.
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after onCreate has adjusted orderId and customerId for the mode, because it loads
     * at once. Mode 3 sets up the adapter but loads nothing.
     */
    private void initProductList() {
        productAdapter = new DaifahuoProductAdapter(this);
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);

        if (type == 1) {
            loadProductList(token, company, orderId, "");
        } else if (type == 2) {
            loadCustomerOrderDetail(token, customerId);
        }
    }

    /**
     * Builds the manual-entry dialog once. Both of its submit paths check that the text is not
     * empty and that warehouseId is not empty before calling scanOut.
     */
    private void initCodeDialog() {
        scanDialogView = View.inflate(this, R.layout.layout_code_dialog, null);
        codeDialog = new Dialog(this, R.style.BottomDialogStyle);
        codeDialog.setContentView(scanDialogView);

        ViewGroup.LayoutParams params = scanDialogView.getLayoutParams();
        // The dialog is the screen width less 196 px. For example, 1080 px gives 884 px. Reading
        // getLayoutParams here relies on setContentView having attached the view.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        scanDialogView.setLayoutParams(params);

        codeDialog.getWindow().setGravity(Gravity.CENTER);
        codeDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        codeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancel = scanDialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });
        codeEditText = scanDialogView.findViewById(R.id.id_7f09015c);
        codeEditText.setHint("请输入正确的二维码序号");
        codeEditText.setFocusable(true);
        codeEditText.setFocusableInTouchMode(true);
        codeEditText.requestFocus();
        codeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A key press delivers both ACTION_DOWN and ACTION_UP. Acting only on ACTION_UP
                // submits once per Enter, and returning true keeps Enter from also reaching the
                // text field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(codeEditText.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        // The warehouse check rejects the empty id of the mode 3 placeholder.
                        if (!CommonUtils.isEmpty(warehouseId)) {
                            scanOut(token, codeEditText.getText().toString(), "", warehouseId,
                                    orderId, customerId, sdId, recordType);
                        } else {
                            ToastUtils.showText("请选择仓库！");
                        }
                    }
                    return true;
                }

                return false;
            }
        });
        // Same checks as the Enter handler, for users who tap the button instead.
        TextView commit = scanDialogView.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(codeEditText.getText().toString())) {
                    ToastUtils.showText("请输入二维码序号！");
                } else {
                    if (!CommonUtils.isEmpty(warehouseId)) {
                        scanOut(token, codeEditText.getText().toString(), "", warehouseId,
                                orderId, customerId, sdId, recordType);
                    } else {
                        ToastUtils.showText("请选择仓库！");
                    }
                }
            }
        });
    }

    /**
     * Builds the bottom sheet that lists this session's scanned records. It is shown by
     * showRecordDialog.
     */
    private void initRecordDialog() {
        recordDialogView = View.inflate(this, R.layout.layout_scan_record_dialog,
                null);
        recordDialog = new Dialog(this, R.style.BottomDialogStyle);
        recordDialog.setContentView(recordDialogView);

        ViewGroup.LayoutParams params = recordDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Subtracting the truncated half gives the larger half for odd heights. For example, 1921
        // px gives 1921 − 960 = 961 px.
        params.height = (getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2);
        recordDialogView.setLayoutParams(params);

        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) recordDialogView.findViewById(R.id.tv_warehouse_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });
        recordList = recordDialogView.findViewById(R.id.message_list);
        recordAdapter = new ScanRecordAdapter(this);
        // The adapter receives a reference to this activity. setFilter gets customerId as it
        // stands when this runs: onCreate calls this after the mode setup, so mode 3 passes "".
        recordAdapter.setScanFahuoActivity(this);
        recordAdapter.setFilter(customerId);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);

        emptyView = recordDialogView.findViewById(R.id.emptyview);
    }

    /**
     * The listener copies the chosen item into selectedWarehouse, warehouseId, warehouseName and
     * the label. Every later scanOut call therefore uses the new id.
     */
    private void initWarehousePicker() {
        warehousePicker = new WarehousePickerDialog(
                this,
                new WarehousePickerDialog.OnWarehouseSelectListener() {
                    @Override
                    public void onSelected(WareHouseBean2 item, int index) {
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

    /**
     * recordId is the scanned or typed code. These parameters shadow the fields of the same names,
     * and the order reload below uses the token and orderId passed in.
     */
    private void scanOut(String token, String recordId, String cmp, String warehouseId, String orderId,
                         String customerId, String sdId, String recordType) {
        showLoading("");
        BaseHttpObserver.disposeObserver(scanOutObserver);
        scanOutObserver = new BaseHttpObserver<List<ScanInBean>>() {
            @Override
            public void next(List<ScanInBean> list, int totalcount) {
                showTip("出库成功！");
                for (ScanInBean bean : list) {
                    // Records are appended, so the record dialog shows the running total for the
                    // session.
                    scannedList.add(bean);
                }
                recordAdapter.setItems(scannedList);
                recordAdapter.notifyDataSetChanged();
                // Only type 1 reloads the order detail, and only type 2 reloads the customer
                // detail. Type 3 has no list to reload.
                if (type == 1) {
                    loadProductList(token, company, orderId, "");
                } else if (type == 2) {
                    loadCustomerOrderDetail(token, customerId);
                }
                // The success sound. Failed requests and failed decodes call playBgm instead.
                playClick();
            }

            @Override
            public void complete() {
                // Clears both inputs so the next code starts fresh, then schedules the same
                // delayed preview restart as a failed decode.
                dismissLoading();
                codeEditText.setText("");
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                playBgm();
            }
        };

        WareHouseManagerModel.getInstance().scanOutRecord(token, recordId, cmp, warehouseId,
                orderId, customerId, sdId, recordType, scanOutObserver);
    }

    /**
     * Mode 2 fetch of everything not yet sent for one customer. The adapter's customer data is
     * replaced and redrawn.
     */
    public void loadCustomerOrderDetail(String token, String customerId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(customerObserver);
        customerObserver = new BaseHttpObserver<List<DaiFaHuoOfCustomerBean>>() {
            @Override
            public void next(List<DaiFaHuoOfCustomerBean> productList, int totalcount) {
                productAdapter.setCustomerProducts(productList);
                productAdapter.notifyDataSetChanged();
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

        WareHouseManagerModel.getInstance().getCustomerNotSendOrderDetail(token, customerId, customerObserver);
    }

    /**
     * Takes a View so it has the signature of a click handler.
     */
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_record)
    public void tv_record() {
        showRecordDialog();
    }

    @OnClick(R.id.tv_warehouse)
    public void tv_warehouse() {
        // An empty list also means initWarehousePicker never ran, so this check keeps the null
        // picker from being shown.
        if (warehouseList.size() > 0) {
            // Passes the current selection to the picker.
            warehousePicker.show(selectedWarehouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @OnClick(R.id.code)
    public void code() {
        codeDialog.show();
    }

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // The torch can be toggled only while scanning is enabled. Devices without a camera flash
        // just get a toast.
        if (checkbox2.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    CodeUtils.isLightEnable(false);
                    flashOn = false;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.icon_earphone_open));
                } else {
                    CodeUtils.isLightEnable(true);
                    flashOn = true;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.icon_earphone_on));
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * Sets the whole activity window's alpha, where 1.0 is opaque and 0.0 is fully transparent.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void showRecordDialog() {
        // With no records the empty view replaces the list. The header reads "共N条" for the current
        // count, for example "共0条".
        if (recordAdapter.getItems().size() > 0) {
            emptyView.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
        ((TextView) recordDialogView.findViewById(R.id.tv_count)).setText("共" + recordAdapter.getItems().size() + "条");
        recordDialog.show();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the "isScan" preference. "0" pauses and hides the camera. Any other value
        // restarts the existing preview, or goes through the permission check if no fragment
        // exists yet.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment == null) {
                checkCameraPermission();
            } else {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a25175activity_scan_fahuo);
        StatusBarUtils.setStatusBarMode(this, false);
        ButterKnife.bind(this);

        // Session values saved in SpUtils. The token defaults to null and the company to "".
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");

        type = getIntent().getIntExtra("type", 1);
        if (type == 3) {
            // sdid is read only in mode 3. Other modes keep the initial "".
            sdId = getIntent().getStringExtra("sdid");
        }
        // getStringExtra returns null for a missing extra, so these fields can be null in modes
        // that do not supply them.
        orderId = getIntent().getStringExtra("order_id");
        orderNumber = getIntent().getStringExtra("onumber");
        customerId = getIntent().getStringExtra("cid");
        customerName = getIntent().getStringExtra("cname");

        // Sounds are prepared before any scan can play them.
        prepareClick();
        prepareBgm();

        // Built before scanning can start, because scanOut's complete callback clears
        // codeEditText.
        initCodeDialog();
        // The preference defaults to "1", so scanning is on at first launch. The checkbox is set
        // before its listener is attached, so this setup does not write the preference back.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox2.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }
        // Unchecking pauses and hides the camera. Checking restarts it, or asks for permission if
        // no fragment has been made. Either way the choice is saved as "isScan".
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanFahuoActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ScanFahuoActivity.this).putString("isScan", "1");
                }
            }
        });

        loadWarehouses(token, "1", "1000", "");

        // Modes 1 and 2 send recordType "1" and mode 3 sends "0". Mode 2 drops orderId, and mode 3
        // drops both orderId and customerId, so scanOut sends "" for them.
        if (type == 1) {
            tv_onumber.setText("单号：" + orderNumber);
            recordType = "1";
        } else if (type == 2) {
            orderId = "";
            tv_onumber.setText("客户：" + customerName);
            recordType = "1";
        } else if (type == 3) {
            orderId = "";
            customerId = "";
            recordType = "0";
            tv_onumber.setVisibility(View.GONE);
        }

        // Runs after the mode setup, so the record filter and the first product load see the
        // adjusted ids.
        initRecordDialog();
        initProductList();

        // Focus starts in et_code so key input lands there without a tap.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same Enter-on-release handling as the dialog. This path checks only that the
                // code is not empty before calling scanOut.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.showText("请输入二维码序号！");
                    } else {
                        scanOut(token, et_code.getText().toString(), "", warehouseId,
                                orderId, customerId, sdId, recordType);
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
        // 200 is the request code passed in checkCameraPermission. A grant starts capture, and a
        // denial leaves the camera area as it is.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }

    public void checkCameraPermission() {
        // Runtime permission applies only from API 23 (M). On older devices the manifest
        // permission is enough, so capture starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            startCapture();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null) {
            // Passes true when checkbox2 is unchecked and false when it is checked, on every
            // resume with an existing fragment.
            captureFragment.p(checkbox2.isChecked() ? false : true);
        }
    }
}
