/*
 * Books scanned material serial codes into stock through a remote scan-in call. The code can come
 * from the live camera, a gallery image, the on-screen field or a manual-entry dialog. Every path
 * follows one rule: while no purchase order is picked, queryPurchase looks up the first purchase
 * record for the serial and passes its supplier, purchase and sales ids to scanIn; otherwise
 * scanIn uses the picked order. Warehouse, customer and sub-warehouse choices live in fields that
 * every scan-in reads, and each loaded list starts with a placeholder entry whose id is empty.
 * Successful scan-ins are prepended to an in-memory record list, and after each request the inputs
 * are cleared and the camera preview restarts one second later.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.JuShuiTanMaterialActivity;
import com.jalmeria.shoes2.A25175Adapter.CompanyListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Scan.ScanRecordAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.TryLoginBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Material.JushuiTanMaterialBean;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;
import com.jalmeria.shoes2.A25175Bean.listJuWmsBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;

/**
 * Extends TakePhotoActivity so that gallery picks come back through takeSuccess and reach the same
 * decode callback as the camera.
 */
public class ScanJuShuiTanMaterialActivity extends TakePhotoActivity {
    @BindView(R.id.auth_item_ll)
    RelativeLayout lv;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.jwname)
    TextView tv_jwname;
    /**
     * Stays null until startScanner runs; the null checks elsewhere use this to tell whether the
     * camera has ever been started.
     */
    private CaptureFragment captureFragment;
    private TakePhoto takePhoto;
    private String token;
    /**
     * Local record of the torch state, used only by iv_light to decide whether to switch it on or
     * off; it starts false for each new activity instance.
     */
    private boolean flashOn = false;
    private View serialView;
    private Dialog serialDialog;
    private EditText serialInput;
    private View recordView;
    private Dialog recordDialog;
    /**
     * Built only after a non-empty warehouse list arrives, so tv_warehouse falls back to a toast
     * while it is null.
     */
    private WarehousePickerDialog warehousePicker;
    private WareHouseBean2 selectedWarehouse;
    private RecyclerView recordRecycler;
    private LinearLayout recordEmptyView;
    private ScanRecordAdapter recordAdapter;

    @BindView(R.id.tv_order)
    TextView tv_order;

    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    private String warehouseName = "";
    private String warehouseId = "";//仓库ID
    private String customerName = "";
    private String customerId = "";//客户ID
    /**
     * An empty supplierId is what sends each scan through queryPurchase first; it is filled only
     * when an order comes back in onActivityResult.
     */
    private String supplierId = "";
    private String poId = "";
    private String soId = "";
    /**
     * Sub-warehouse code sent with every scan-in; it is empty while the placeholder entry is
     * selected.
     */
    private String companyCmp = "";
    /**
     * Holds the placeholder entry at index 0 followed by the server's warehouses, and is handed to
     * the picker as its data.
     */
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    /**
     * Each observer field keeps the running request of its kind so the next call of the same kind
     * can dispose it before starting a new one.
     */
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    /**
     * Newest records first, because scanIn inserts each returned item at index 0.
     */
    private List<ScanRecordBean> scanRecords = new ArrayList<>();
    private BaseHttpObserver<List<ScanRecordBean>> scanInObserver;

    private View companyView;
    private Dialog companyDialog;
    private RecyclerView companyRecycler;
    private CompanyListAdapter companyAdapter;
    private List<TryLoginBean.DataBean> companies = new ArrayList<>();
    private BaseHttpObserver<listJuWmsBean> companyObserver;
    /**
     * Shared by the live camera (startScanner) and by picked images (a(TResult)), so both kinds of
     * result follow the same routing.
     */
    CodeUtils.AnalyzeCallback scanListener = new CodeUtils.AnalyzeCallback() {

        // Restarts decoding after a failed read by posting restart_preview to the fragment's
        // handler after 1000 ms. The null checks cover a gallery image decoded before the camera
        // was ever started, or a fragment whose handler does not exist yet.
        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show(" 二维码解析失败！");
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            /*异常发生时，继续识别*/
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
            notifyFailure();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            System.out.println(result);
            et_code.setText(result);
            if (CommonUtils.isEmpty(supplierId)) queryPurchase(token, 1, "1", et_code.getText().toString());
            else
                scanIn(token, et_code.getText().toString(), supplierId, warehouseId, customerId, poId, soId, companyCmp);
        }
    };

    /**
     * The token must be read before loadWarehouses and initCompanyDialog run, because both send it
     * with their requests. ButterKnife binding must also come before the checkbox is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_scan_juhuitan_material);
        StatusBarUtils.setStatusBar(this, false);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        takePhoto = getTakePhoto();
        // The default "1" means a first launch starts with the camera on and asks for camera
        // permission straight away.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox2.setChecked(true);
            ensureCameraPermission();
        } else checkbox2.setChecked(false);
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking pauses the fragment, hides its container and saves "0". Checking
                // restarts an existing preview, or on the first start goes through the permission
                // path, which shows the container itself once startScanner runs.
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanJuShuiTanMaterialActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else ensureCameraPermission();
                    SpUtils.getInstance(ScanJuShuiTanMaterialActivity.this).putString("isScan", "1");
                }
            }
        });
        loadWarehouses(token, "1", "1000", "");
        initSerialDialog();
        initRecordDialog();
        initCompanyDialog();
        // Focus starts in the code field so typed input lands there without a tap.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();

        // Only the release of Enter is consumed; every other key, including the press of Enter,
        // returns false and is handled by the field as usual.
        et_code.setOnKeyListener(new View.OnKeyListener() {
                                     @Override
                                     public boolean onKey(View v, int keyCode, KeyEvent event) {
                                         // Enter key released
                                         if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                                             //处理事件
                                             if (CommonUtils.isEmpty(et_code.getText().toString())) {
                                                 ToastUtils.show("请输入二维码序号！");
                                             } else {
                                                 // With no order picked, the serial is first looked
                                                 // up as a purchase record; otherwise it is booked
                                                 // directly against the picked order's supplier,
                                                 // purchase and sales ids.
                                                 if (CommonUtils.isEmpty(supplierId))
                                                     queryPurchase(token, 1, "1", et_code.getText().toString());
                                                 else
                                                     scanIn(token, et_code.getText().toString(), supplierId, warehouseId, customerId, poId, soId, companyCmp);
                                             }
                                             return true;
                                         }
                                         return false;
                                     }
                                 }
        );
    }

    /**
     * Requests page 1 with up to 1000 warehouses; the loading indicator is dismissed in complete,
     * and errors are shown as a toast.
     */
    private void loadWarehouses(String token, String pageNum, String pageSize, String keyword) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {

            @Override
            public void next(List<WareHouseBean2> warehouses, int count) {
                // On an empty list neither the placeholder nor the picker is created, so
                // warehouseId keeps its initial empty value.
                if (warehouses.size() > 0) {

                    // Placeholder entry with an empty id, placed ahead of the server's warehouses.
                    WareHouseBean2 defaultWarehouse = new WareHouseBean2();
                    defaultWarehouse.setId("");
                    defaultWarehouse.setName("产品默认仓库");
                    warehouseList.add(defaultWarehouse);
                    for (WareHouseBean2 item : warehouses) {
                        warehouseList.add(item);
                    }
                    // Index 0 is the placeholder, so by default scans go out with an empty
                    // warehouse id.
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = selectedWarehouse.getId();
                    warehouseName = selectedWarehouse.getName();
                    tv_warehouse.setText(warehouseName);
                    // The picker is built only now, because it is given warehouseList and needs
                    // the filled list.
                    initWarehousePicker();
                } else {
                    ToastUtils.show("暂无仓库列表！");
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, pageNum, pageSize, keyword, warehouseObserver);
    }

    /**
     * Each call creates a fresh fragment and replaces whatever is in the container. It attaches
     * the shared scanListener so camera results use the same routing as gallery images.
     */
    private void startScanner() {
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_7f0c013a);
        captureFragment.setAnalyzeCallback(scanListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the inverse of the scan checkbox to the fragment each time the activity comes to the
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null) {
            captureFragment.p(!checkbox2.isChecked());
        }
    }

    /**
     * Re-applies the saved "isScan" choice after a configuration change. With no fragment yet, it
     * returns early because the permission path shows the container itself when the scanner
     * starts.
     */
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
                ensureCameraPermission();
                return;
            } else {
                captureFragment.restartPreview();
            }
            fl_my_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Below API 23 camera permission is granted at install time, so the scanner starts at once.
     * Otherwise the permission is requested with code 200, which onRequestPermissionsResult
     * matches.
     */
    public void ensureCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            startScanner();
        }
    }

    /**
     * Only request code 200 is handled; a grant starts the scanner, and a denial or an empty
     * result shows a toast and leaves the camera off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // the results are empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else {
                ToastUtils.show("未获得相机权限！");
            }
        }
    }


    /**
     * Sets the opacity of the whole activity window; alpha runs from 0 (transparent) to 1
     * (opaque).
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the scan-record dialog once, as a full-width bottom sheet with a transparent
     * background; showRecords reuses it for each display.
     */
    private void initRecordDialog() {
        recordView = View.inflate(this, R.layout.dialog_scan_records, null);
        recordDialog = new Dialog(this, R.style.DialogTheme);
        recordDialog.setContentView(recordView);

        ViewGroup.LayoutParams params = recordView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen height minus its integer half, which rounds up: 1920 px gives 960,
        // and 1921 px gives 1921 - 960 = 961.
        params.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        recordView.setLayoutParams(params);

        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_delete = recordView.findViewById(R.id.btn_cancel);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });

        recordRecycler = recordView.findViewById(R.id.recycler);

        // The adapter is given a reference back to this activity as well as the context.
        recordAdapter = new ScanRecordAdapter(this);
        recordAdapter.setScanJuShuiTanMaterialActivity(this);
        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordRecycler.setAdapter(recordAdapter);
        recordEmptyView = recordView.findViewById(R.id.empty_view);
    }

    /**
     * Shows either the list or the empty view, depending on whether the adapter holds records,
     * then writes the count. For example, three records give "共3条".
     */
    public void showRecords() {
        if (recordAdapter.getRecords().size() > 0) {
            recordEmptyView.setVisibility(View.GONE);
            recordRecycler.setVisibility(View.VISIBLE);
        } else {
            recordEmptyView.setVisibility(View.VISIBLE);
            recordRecycler.setVisibility(View.GONE);
        }

        TextView tv_record_total = recordView.findViewById(R.id.tv_record_total);
        tv_record_total.setText("共" + recordAdapter.getRecords().size() + "条");

        recordDialog.show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult tResult, String msg) {
        super.takeFail(tResult, msg);
        System.out.println(msg);
    }

    /**
     * Decodes the picked image from its original path with the same callback the camera uses, so a
     * gallery pick is booked exactly like a live scan.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String resultPath = result.getImage().getOriginalPath();
        CodeUtils.analyzeBitmap(resultPath, scanListener);
    }

    /**
     * A selection updates the picked warehouse, its name and its id together; the next scan-in
     * sends the new warehouseId.
     */
    private void initWarehousePicker() {
        warehousePicker = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 warehouse, int position) {
                selectedWarehouse = warehouse;
                warehouseName = warehouse.getName();
                warehouseId = warehouse.getId();
                tv_warehouse.setText(warehouseName);
            }
        }, warehouseList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
    }


    @OnClick(R.id.tv_record)
    public void tv_record() {
        showRecords();
    }

    /**
     * Opens the picker on the current selection.
     */
    @OnClick(R.id.tv_warehouse)
    public void tv_warehouse() {
        if (warehousePicker != null) {
            warehousePicker.show(selectedWarehouse);
        } else
            ToastUtils.show("暂无仓库列表！");
    }

    /**
     * Does nothing while the camera checkbox is off. Otherwise it toggles the torch, keeps flashOn
     * in step and swaps the icon, or shows a toast on devices without a flash.
     */
    @OnClick(R.id.iv_light)
    public void iv_light() {
        if (checkbox2.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    CodeUtils.isLightEnable(false);
                    flashOn = false;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.scan_light_off));
                } else {
                    CodeUtils.isLightEnable(true);
                    flashOn = true;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.scan_light_on));
                }
            } else {
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * The chosen image comes back through takeSuccess.
     */
    @OnClick(R.id.iv_selectImg)
    public void iv_selectImg() {
        takePhoto.onPickFromGallery();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Builds the manual-entry dialog once; it stays open until a scan-in succeeds, because only
     * scanIn's success path dismisses it.
     */
    private void initSerialDialog() {
        serialView = View.inflate(this, R.layout.dialog_input_scan_serial2, null);
        serialDialog = new Dialog(this, R.style.DialogTheme);
        serialDialog.setContentView(serialView);

        ViewGroup.LayoutParams params = serialView.getLayoutParams();
        // Width is the screen width less 196 px, for example 1080 - 196 = 884 px on a 1080 px
        // screen.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        serialView.setLayoutParams(params);

        serialDialog.getWindow().setGravity(Gravity.CENTER);
        serialDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        serialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView btn_cancel = serialView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serialDialog.dismiss();
            }
        });

        serialInput = serialView.findViewById(R.id.scan_serial_input2);
        serialInput.setHint("请输入正确的二维码序号");
        serialInput.setFocusable(true);
        serialInput.setFocusableInTouchMode(true);
        serialInput.requestFocus();

        // Enter in the dialog does the same as the confirm button: it copies the text into et_code
        // and routes it. An empty entry only shows a toast.
        serialInput.setOnKeyListener(new View.OnKeyListener() {
                                         @Override
                                         public boolean onKey(View v, int keyCode, KeyEvent event) {
                                             // Enter key released
                                             if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                                                 //处理事件
                                                 if (CommonUtils.isEmpty(serialInput.getText().toString())) {
                                                     ToastUtils.show("请输入二维码序号！");
                                                 } else {
                                                     et_code.setText(serialInput.getText().toString());
                                                     if (CommonUtils.isEmpty(supplierId))
                                                         queryPurchase(token, 1, "1", et_code.getText().toString());
                                                     else
                                                         scanIn(token, et_code.getText().toString(), supplierId, warehouseId, customerId, poId, soId, companyCmp);
                                                 }
                                                 return true;
                                             }
                                             return false;
                                         }
                                     }
        );

        TextView btn_confirm = serialView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(serialInput.getText().toString())) {
                    ToastUtils.show("请输入二维码序号！");
                } else {
                    et_code.setText(serialInput.getText().toString());
                    if (CommonUtils.isEmpty(supplierId))
                        queryPurchase(token, 1, "1", et_code.getText().toString());
                    else
                        scanIn(token, et_code.getText().toString(), supplierId, warehouseId, customerId, poId, soId, companyCmp);
                }
            }
        });
    }

    /**
     * Builds the sub-warehouse bottom sheet at half the screen height, for example 960 px on a
     * 1920 px screen. The adapter must exist before loadCompanies runs, because that request fills
     * it.
     */
    private void initCompanyDialog() {
        companyView = View.inflate(this, R.layout.dialog_stock_company4, null);
        companyDialog = new Dialog(this, R.style.DialogTheme);
        companyDialog.setContentView(companyView);

        ViewGroup.LayoutParams params = companyView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        companyView.setLayoutParams(params);

        companyDialog.getWindow().setGravity(Gravity.BOTTOM);
        companyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        companyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        companyRecycler = companyView.findViewById(R.id.recycler);

        companyAdapter = new CompanyListAdapter(this);
        companyRecycler.setLayoutManager(new LinearLayoutManager(this));
        companyRecycler.setAdapter(companyAdapter);

        EditText et_keyword = companyView.findViewById(R.id.et_keyword);
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing filters the adapter's list, so item clicks below have to read from the
                // filtered companies and not the full list.
                if (s != null && companyAdapter != null) {
                    companyAdapter.getFilter().filter(s);
                    companyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        companyAdapter.setListener(new CompanyListAdapter.CompanyActionListener() {
            @Override
            public void onItemClick(View view) {
                // The adapter position indexes the filtered list. A negative value means the view
                // has no position, so the click is ignored.
                int pos = companyRecycler.getChildAdapterPosition(view);
                if (pos < 0)
                    return;
                companyCmp = companyAdapter.getFilteredCompanies().get(pos).getCmp();
                tv_jwname.setText(companyAdapter.getFilteredCompanies().get(pos).getName());
                companyDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Requests page 1 with up to 10000 sub-warehouses.
        loadCompanies(token, "1", "10000");
    }

    /**
     * Branches on the result code, not the request code. Result 10 fills the customer fields,
     * result 11 fills the supplier, purchase and sales ids, and a null intent changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 10) {
                customerName = data.getStringExtra("cname");
                customerId = data.getStringExtra("cid");
                tv_cname.setText(customerName);
            } else if (resultCode == 11) {
                // Once set, later scans skip the purchase lookup and are booked directly against
                // this order.
                supplierId = data.getStringExtra("supplier_id");
                poId = data.getStringExtra("poid");
                soId = data.getStringExtra("soid");
                tv_order.setText(poId);
            }
        }
    }

    /**
     * Sends one scan-in with the serial and every current choice. The loading indicator and the
     * restart of the preview happen in complete; failures show the error and call notifyFailure.
     */
    private void scanIn(String token, String c_serial, String supplier_id, String wp_id, String c_id, String po_id, String so_id, String cmp) {
        showLoading("");
        BaseHttpObserver.disposeObserver(scanInObserver);
        scanInObserver = new BaseHttpObserver<List<ScanRecordBean>>() {
            @Override
            public void next(List<ScanRecordBean> listInfoBeans, int count) {
                showSuccessMessage("入库成功！");
                serialDialog.dismiss();
                // Each item is inserted at the front, so a batch [A, B] ends up as [B, A, …older
                // records].
                for (ScanRecordBean item : listInfoBeans) {
                    scanRecords.add(0, item);
                }
                // The adapter is handed the same list that keeps growing across scans, then told
                // to redraw.
                recordAdapter.setRecords(scanRecords);
                recordAdapter.notifyDataSetChanged();
                notifySuccess();
            }

            // Clears both inputs and posts restart_preview after 1000 ms, so the camera resumes
            // decoding for the next code.
            @Override
            public void complete() {
                dismissLoading();
                serialInput.setText("");
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                /*继续识别*/
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                notifyFailure();
            }
        };
        MaterialManagerModel.getInstance().juScanIn(token, c_serial, supplier_id, wp_id, c_id, po_id, so_id, cmp, scanInObserver);
    }

    private BaseHttpObserver<JushuiTanMaterialBean> purchaseObserver;

    /**
     * Looks up purchase records for the serial with a page size of "1", so at most the first match
     * is used. The page number int is turned into a string for the call.
     */
    private void queryPurchase(String token, int pageNum, String pageSize, String c_serial) {
        showLoading("");
        BaseHttpObserver.disposeObserver(purchaseObserver);
        purchaseObserver = new BaseHttpObserver<JushuiTanMaterialBean>() {
            @Override
            public void next(JushuiTanMaterialBean listJushuiTanMaterialBean, int count) {
                if (listJushuiTanMaterialBean.getData_count() > 0) {
                    // Uses the first record's supplier, purchase and sales ids for this one scan
                    // only; supplierId is not stored, so the next scan is looked up again.
                    scanIn(token, et_code.getText().toString(), listJushuiTanMaterialBean.getDatas().get(0).getSupplier_id(), warehouseId, customerId,
                            listJushuiTanMaterialBean.getDatas().get(0).getPo_id(), listJushuiTanMaterialBean.getDatas().get(0).getSo_id(), companyCmp);
                } else
                    ToastUtils.show("暂无聚水潭采购单！");
            }

            // Like scanIn's complete, this clears the inputs and restarts the preview after 1000
            // ms.
            @Override
            public void complete() {
                dismissLoading();
                serialInput.setText("");
                et_code.setText("");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                /*继续识别*/
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                notifyFailure();
            }
        };
        // Passes empty strings for the four parameters between the page size and the serial.
        MaterialManagerModel.getInstance().listJuPurchase(token, pageNum + "", pageSize, "", "", "", "", c_serial, purchaseObserver);
    }

    /**
     * Fills the sub-warehouse list, converting each server entry into a name-and-code bean for the
     * adapter.
     */
    private void loadCompanies(String token, String pageNum, String pageSize) {
        showLoading("");
        BaseHttpObserver.disposeObserver(companyObserver);
        companyObserver = new BaseHttpObserver<listJuWmsBean>() {
            @Override
            public void next(listJuWmsBean listJuWmsBean, int count) {
                if (listJuWmsBean.getData_count() > 0) {
                    // Placeholder entry with an empty code, placed first so that no sub-warehouse
                    // is the default choice.
                    TryLoginBean.DataBean bean = new TryLoginBean.DataBean();
                    bean.setName("不选择分仓");
                    bean.setCmp("");
                    companies.add(bean);
                    for (listJuWmsBean.DatasBean item : listJuWmsBean.getDatas()) {
                        TryLoginBean.DataBean company = new TryLoginBean.DataBean();
                        company.setName(item.getName());
                        // The numeric id is turned into its string form by appending an empty
                        // string.
                        company.setCmp(item.getWms_co_id() + "");
                        companies.add(company);
                    }
                    companyAdapter.setCompanies(companies);
                    companyAdapter.notifyDataSetChanged();
                    // Defaults to index 0, the placeholder, so scans start with an empty
                    // companyCmp.
                    companyCmp = companies.get(0).getCmp();
                    tv_jwname.setText(companies.get(0).getName());
                } else
                    ToastUtils.show("暂无分仓列表！");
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
        WareHouseManagerModel.getInstance().listJuWms(token, pageNum, pageSize, companyObserver);
    }

    /**
     * Opens the order list with request code 11; the chosen order comes back through
     * onActivityResult.
     */
    @OnClick(R.id.tv_order)
    public void order() {
        Intent intent = new Intent(this, JuShuiTanMaterialActivity.class);
        startActivityForResult(intent, 11);
    }

    /**
     * Opens the customer list with isSelect set to 1; the chosen customer comes back through
     * onActivityResult.
     */
    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }

    /**
     * Shows the sub-warehouse dialog built in initCompanyDialog.
     */
    @OnClick(R.id.jwname)
    public void jwname() {
        companyDialog.show();
    }

    /**
     * Shows the manual-entry dialog built in initSerialDialog.
     */
    @OnClick(R.id.code)
    public void code() {
        serialDialog.show();
    }

}
