/*
 * Runs the stock-in screen: a code from the camera, a picked gallery image, the main text field or
 * the code dialog is sent to WareHouseManagerModel.otherScanIn together with the chosen warehouse,
 * customer, second warehouse, remark and sub-warehouse, and the returned records are kept for a
 * history dialog. onCreate reads the token from SpUtils, requests the warehouse and sub-warehouse
 * lists, fills the fixed second-warehouse list and builds every dialog. All of this must be done
 * before submitScanIn runs, because it reads remarkInput, codeInput and scanRecordAdapter. The
 * selection fields (warehouseId, jWarehouseId, customerId, companyId) are shared state that every
 * entry path reads at submit time. checkbox2 shows or hides the camera scanner, and its state is
 * stored as the "isScan" preference.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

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
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Adapter.CompanyListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Scan.ScanRecordAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.TryLoginBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;
import com.jalmeria.shoes2.A25175Bean.listJuWmsBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;

/**
 * Extends TakePhotoActivity so that gallery picks come back through takeSuccess, takeFail and
 * takeCancel, and so that getTakePhoto is available; takePhoto is used here only to pick from the
 * gallery.
 */
public class JuShuiTanInActivity extends TakePhotoActivity {

    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;

    @BindView(R.id.et_code)
    EditText et_code;
    private EditText codeInput;
    private View codeDialogView;
    private Dialog codeDialog;

    /**
     * Torch state that iv_light flips; it starts off and nothing resets it when the scanner is
     * hidden.
     */
    private boolean flashOn = false;

    /**
     * Stays null until startScanner runs, so every use checks for null first; the checkbox and
     * configuration paths call checkCameraPermission only while it is still null.
     */
    private CaptureFragment captureFragment;

    private WarehousePickerDialog warehousePicker;
    /**
     * Current local warehouse; warehouseId stays empty until loadWarehouses preselects an entry,
     * and an empty id blocks every submit path.
     */
    private WareHouseBean2 warehouse;
    private String warehouseName = "";
    private String warehouseId = "";

    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;

    private String token;
    private TakePhoto takePhoto;

    @BindView(R.id.tv_note)
    TextView tv_note;
    private EditText remarkInput;
    private View noteDialogView;
    private Dialog noteDialog;

    private Dialog recordDialog;
    private View recordDialogView;
    private RecyclerView recordRecycler;
    private LinearLayout emptyRecordView;

    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.lv)
    RelativeLayout lv;
    /**
     * Stays empty until a customer comes back from CustomerListActivity; it is sent as is, so
     * submitting without a customer is allowed.
     */
    private String customerName = "";
    private String customerId = "";

    @BindView(R.id.tv_jwname)
    TextView tv_jwname;

    @BindView(R.id.tv_jname)
    TextView tv_jname;
    private WarehousePickerDialog jWarehousePicker;
    /**
     * Second-warehouse selection, preselected to the first fixed entry by initJWarehousePicker
     * during onCreate.
     */
    private WareHouseBean2 jWarehouse;
    private String jWarehouseName = "";
    private String jWarehouseId = "";
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    /**
     * Sub-warehouse code sent with each scan; an empty value is the "none" entry that
     * loadCompanies puts at the head of companies.
     */
    private String companyId = "";
    private CompanyListAdapter companyAdapter;

    private RecyclerView companyRecycler;
    private View companyDialogView;
    private Dialog companyDialog;

    private ScanRecordAdapter scanRecordAdapter;
    /**
     * Rows of the sub-warehouse dialog: one leading "none" entry followed by the loaded entries.
     */
    private List<TryLoginBean.DataBean> companies = new ArrayList<>();
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;

    private BaseHttpObserver<listJuWmsBean> companyObserver;
    private BaseHttpObserver<List<ScanRecordBean>> scanInObserver;

    private List<WareHouseBean2> warehouses = new ArrayList<>();
    /**
     * Scan history with the newest record first; the same list is handed to scanRecordAdapter
     * through setRecords.
     */
    private List<ScanRecordBean> scanRecords = new ArrayList<>();

    public void back(View view) {
        finish();
    }

    private void loadWarehouses(String token, String pageNo, String pageSize, String cmp) {

        showLoading("");

        // The previous observer goes to disposeObserver before the field is replaced, so the field
        // always holds the latest request, which onDestroy disposes.
        BaseHttpObserver.disposeObserver(warehouseObserver);

        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> list, int count) {

                // On an empty list warehousePicker stays null, so tapping tv_warehouse later shows
                // the same no-list toast.
                if (list.size() > 0) {

                    for (WareHouseBean2 warehouse : list) {
                        warehouses.add(warehouse);
                    }

                    // Preselects the first entry so a scan can be submitted without opening the
                    // picker.
                    warehouse = warehouses.get(0);
                    warehouseId = warehouse.getId();
                    warehouseName = warehouse.getName();
                    tv_warehouse.setText(warehouseName);

                    // The picker is built only after data arrives and gets the warehouses list
                    // itself; before that, tv_warehouse shows a toast instead.
                    initWarehousePicker();

                } else ToastUtils.show("暂无仓库列表！");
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

        WareHouseManagerModel.getInstance().getWarehouseList2(token, pageNo, pageSize, cmp, warehouseObserver);
    }

    @OnClick(R.id.tv_warehouse)
    public void tv_warehouse() {
        // Passes the current selection so the picker can open on it.
        if (warehousePicker != null) warehousePicker.show(warehouse);
        else
            ToastUtils.show("暂无仓库列表！");
    }

    /**
     * Shared result handler for the live camera and for images decoded in takeSuccess, so both go
     * through the same warehouse checks.
     */
    CodeUtils.AnalyzeCallback scanListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show(" 二维码解析失败！");
            // restart the camera preview after a short delay
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null)
                captureFragment.getHandler().sendMessageDelayed(message, 1000);

            notifyFailure();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String s) {
            System.out.println(s);

            Message message;

            // Checks run in order: local warehouse, then second warehouse. Either failure restarts
            // the preview and falls through to notifyFailure.
            if (CommonUtils.isEmpty(warehouseId)) {
                ToastUtils.show("请选择仓库！");
                message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null)
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
            } else if (CommonUtils.isEmpty(jWarehouseId)) {
                ToastUtils.show("请选择聚水潭仓库！");
                message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null)
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
            } else {
                // The scanned text is written into et_code and read back, so the submitted code
                // equals s; the complete callback of submitScanIn later clears the field and
                // restarts the preview.
                et_code.setText(s);
                submitScanIn(token, et_code.getText().toString(), warehouseId, customerId, jWarehouseId, remarkInput.getText().toString(), companyId);
                // Returning here skips notifyFailure below; success or failure is then signalled
                // by the callbacks of submitScanIn.
                return;
            }

            notifyFailure();
        }
    };

    private void startScanner() {
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // Gives the fragment the my_camera layout before it is attached.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(scanListener);
        // replace swaps out any fragment already in fl_my_container; the container is then made
        // visible because the checkbox path may have hidden it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the request code used in checkCameraPermission, and only CAMERA is requested, so
        // grantResults[0] is its result; an interrupted request gives an empty array, taken as a
        // denial.
        if (requestCode == 200) {
            // 200 is the code set in checkCameraPermission, and CAMERA is the only permission
            // asked for, so index 0 holds its result; an empty array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else {
                ToastUtils.show("未获得相机权限！");
            }
        }
    }

    /**
     * From API 23 on, the permission is asked at run time with code 200 and scanning starts in
     * onRequestPermissionsResult; older versions grant it at install, so startScanner runs at
     * once.
     */
    public void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            startScanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The argument follows the checkbox: checked passes false, unchecked passes true.
        if (captureFragment != null) {
            if (checkbox2.isChecked()) captureFragment.p(false);
            else captureFragment.p(true);
        }

    }

    @Override
    protected void onDestroy() {
        // Disposes all three request observers before the activity goes, so no callback touches
        // its views afterwards.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        BaseHttpObserver.disposeObserver(companyObserver);
        BaseHttpObserver.disposeObserver(scanInObserver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_shui_tan_in);

        StatusBarUtils.setStatusBarMode(JuShuiTanInActivity.this, false);
        ButterKnife.bind(this);

        // Null if no token was stored; it is passed unchanged to every request.
        token = SpUtils.getInstance(JuShuiTanInActivity.this).getString("shoes_token", null);

        takePhoto = getTakePhoto();

        // The default "1" means the scanner starts enabled on first use; the preference is stored
        // as the string "0" or "1".
        if (SpUtils.getInstance(JuShuiTanInActivity.this).getString("isScan", "1").equals("1")) {
            checkbox2.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox2.setChecked(false);
        }

        // toggles the camera scanner and remembers the choice
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking only pauses and hides the fragment, which stays attached, so checking
                // again restarts its preview instead of creating a new one; a missing fragment
                // goes through the permission path.
                if (!isChecked) {
                    if (captureFragment != null)
                        captureFragment.onPause();
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(JuShuiTanInActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else
                        checkCameraPermission();

                    SpUtils.getInstance(JuShuiTanInActivity.this).putString("isScan", "1");
                }
            }
        });

        // Page 1 with size 1000 and an empty cmp asks for the whole warehouse list in one request.
        loadWarehouses(token, "1", "1000", "");

        initJWarehousePicker();

        // Order matters: initCodeDialog creates codeInput and initNoteDialog creates remarkInput,
        // and submitScanIn reads both; initRecordDialog creates scanRecordAdapter, which the scan
        // callback fills; initCompanyDialog creates companyAdapter before requesting the list that
        // fills it.
        initCodeDialog();
        initNoteDialog();
        initRecordDialog();
        initCompanyDialog();

        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        // Focus starts on et_code so typed codes and their Enter key land in this field.
        et_code.requestFocus();

        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of Enter submits, and that event is consumed; every other
                // event, the Enter press included, returns false and is handled by the field as
                // usual.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {

                    if (CommonUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.show("请输入二维码序号！");
                    } else if (CommonUtils.isEmpty(warehouseId)) {
                        ToastUtils.show("请选择仓库！");
                    } else if (CommonUtils.isEmpty(jWarehouseId)) {
                        ToastUtils.show("请选择聚水潭仓库！");
                    } else {
                        submitScanIn(token, et_code.getText().toString(), warehouseId, customerId, jWarehouseId, remarkInput.getText().toString(), companyId);
                    }

                    return true;

                } else
                    return false;
            }
        });

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // onConfigurationChanged runs only for changes the manifest lets the activity handle; it
        // reapplies the stored "isScan" choice in the same way as the checkbox listener.
        if (SpUtils.getInstance(JuShuiTanInActivity.this).getString("isScan", "1").equals("0")) {
            if (captureFragment != null)
                captureFragment.onPause();
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment != null) {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            } else
                checkCameraPermission();
        }

    }

    @OnClick(R.id.tv_record)
    public void tv_record() {
        showScanRecords();
    }

    @OnClick(R.id.iv_selectImg)
    public void iv_selectImg() {
        // The picked image comes back through takeSuccess.
        takePhoto.onPickFromGallery();
    }

    @OnClick(R.id.tv_code)
    public void code() {
        codeDialog.show();
    }

    @OnClick(R.id.tv_note)
    public void note() {
        noteDialog.show();
    }

    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        Intent intent = new Intent(JuShuiTanInActivity.this, CustomerListActivity.class);
        // isSelect 1 and request code 10 open the customer list for choosing rather than browsing.
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.tv_jwname)
    public void jwname() {
        companyDialog.show();
    }

    @OnClick(R.id.tv_jname)
    public void jname() {
        if (jWarehousePicker != null) jWarehousePicker.show(jWarehouse);
        else
            ToastUtils.show("暂无聚水潭仓库列表！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with code 10 and non-null data replaces the customer; otherwise the
        // earlier choice, empty at first, stays.
        if (data != null && resultCode == 10) {
            customerName = data.getStringExtra("cname");
            customerId = data.getStringExtra("cid");
            tv_cname.setText(customerName);
        }
    }

    // decode the QR code from the picked image
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Decodes the picked file at its original path and sends the outcome to scanListener, just
        // as a camera frame would.
        CodeUtils.analyzeBitmap(result.getImage().getOriginalPath(), scanListener);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

        System.out.println(msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // Tapping does nothing while the scanner is switched off; otherwise the torch is flipped
        // only on devices that report a camera flash.
        if (checkbox2.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    flashOn = false;
                    CodeUtils.isLightEnable(flashOn);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.light_off));
                } else {
                    flashOn = true;
                    CodeUtils.isLightEnable(flashOn);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.light_on));
                }
            } else {
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * The alpha of the window's layout params sets its opacity, from 0 (clear) to 1 (opaque).
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    private void initCompanyDialog() {

        companyDialogView = View.inflate(JuShuiTanInActivity.this, R.layout.dialog_company, null);
        companyDialog = new Dialog(JuShuiTanInActivity.this, R.style.dialog);
        companyDialog.setContentView(companyDialogView);
        ViewGroup.LayoutParams layoutParams = companyDialogView.getLayoutParams();
        // Full screen width and half the height, anchored at the bottom; a 1080×1920 screen gives
        // 1080×960.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        companyDialogView.setLayoutParams(layoutParams);
        companyDialog.getWindow().setGravity(Gravity.BOTTOM);
        companyDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        companyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        companyRecycler = (RecyclerView) companyDialogView.findViewById(R.id.recycler);

        companyAdapter = new CompanyListAdapter(JuShuiTanInActivity.this);
        companyRecycler.setLayoutManager(new LinearLayoutManager(JuShuiTanInActivity.this));
        companyRecycler.setAdapter(companyAdapter);

        EditText editText = companyDialogView.findViewById(R.id.et_content);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the adapter by the typed text; the click handler below indexes the
                // filtered list to match.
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
            public void onItemClick(View v) {
                // The adapter position is NO_POSITION (-1) when the view is no longer bound, so
                // such clicks are ignored.
                int position = companyRecycler.getChildAdapterPosition(v);
                if (position < 0) return;

                // Reads the filtered list because the rows show it; after typing "A", position 0
                // is the first match, not companies.get(0).
                companyId = companyAdapter.getFilteredCompanies().get(position).getCmp();
                tv_jwname.setText(companyAdapter.getFilteredCompanies().get(position).getName());
                companyDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {
            }
        });

        // Page 1 with size 10000 asks for every sub-warehouse at once, using the token set earlier
        // in onCreate.
        loadCompanies(token, "1", "10000");
    }

    private void initCodeDialog() {

        codeDialogView = View.inflate(JuShuiTanInActivity.this, R.layout.dialog_code, null);
        codeDialog = new Dialog(JuShuiTanInActivity.this, R.style.dialog);
        codeDialog.setContentView(codeDialogView);
        ViewGroup.LayoutParams layoutParams = codeDialogView.getLayoutParams();
        // Full width minus 196 px, so a 1080 px screen gives an 884 px dialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        codeDialogView.setLayoutParams(layoutParams);
        codeDialog.getWindow().setGravity(Gravity.CENTER);
        codeDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        codeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_left = (TextView) codeDialogView.findViewById(R.id.tv_left);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });

        codeInput = (EditText) codeDialogView.findViewById(R.id.editText);
        codeInput.setHint("请输入正确的二维码序号");

        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();

        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {

                    // Same checks, in the same order, as the Enter handler of et_code: code, local
                    // warehouse, second warehouse.
                    if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                        ToastUtils.show("请输入二维码序号！");
                    } else if (CommonUtils.isEmpty(warehouseId)) {
                        ToastUtils.show("请选择仓库！");
                    } else if (CommonUtils.isEmpty(jWarehouseId)) {
                        ToastUtils.show("请选择聚水潭仓库！");
                    } else {
                        submitScanIn(token, codeInput.getText().toString(), warehouseId, customerId, jWarehouseId, remarkInput.getText().toString(), companyId);
                    }

                    return true;

                } else
                    return false;
            }
        });

        TextView tv_right = (TextView) codeDialogView.findViewById(R.id.tv_right);
        // Does the same as Enter; the dialog stays open, and complete clears codeInput for the
        // next code.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils.show("请输入二维码序号！");
                } else if (CommonUtils.isEmpty(warehouseId)) {
                    ToastUtils.show("请选择仓库！");
                } else if (CommonUtils.isEmpty(jWarehouseId)) {
                    ToastUtils.show("请选择聚水潭仓库！");
                } else {
                    submitScanIn(token, codeInput.getText().toString(), warehouseId, customerId, jWarehouseId, remarkInput.getText().toString(), companyId);
                }
            }
        });
    }

    private void initNoteDialog() {

        // Uses the same dialog_code layout as the code dialog, but as a separate inflation, so
        // remarkInput is its own field.
        noteDialogView = View.inflate(JuShuiTanInActivity.this, R.layout.dialog_code, null);
        noteDialog = new Dialog(JuShuiTanInActivity.this, R.style.dialog);
        noteDialog.setContentView(noteDialogView);
        ViewGroup.LayoutParams layoutParams = noteDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        noteDialogView.setLayoutParams(layoutParams);
        noteDialog.getWindow().setGravity(Gravity.CENTER);
        noteDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        noteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_left = (TextView) noteDialogView.findViewById(R.id.tv_left);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteDialog.dismiss();
            }
        });

        remarkInput = (EditText) noteDialogView.findViewById(R.id.editText);
        remarkInput.setHint("请输入备注");

        TextView tv_right = (TextView) noteDialogView.findViewById(R.id.tv_right);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; the text stays in remarkInput and is read again at every
                // submit.
                noteDialog.dismiss();
            }
        });
    }

    private void initRecordDialog() {

        recordDialogView = View.inflate(JuShuiTanInActivity.this, R.layout.dialog_records, null);
        recordDialog = new Dialog(JuShuiTanInActivity.this, R.style.dialog);
        recordDialog.setContentView(recordDialogView);
        ViewGroup.LayoutParams layoutParams = recordDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height minus half the height rounds up, so a height of 1921 gives 961 against the 960 of
        // the company dialog.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        recordDialogView.setLayoutParams(layoutParams);
        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // In dialog_records the tv_left id belongs to an image, hence the cast to ImageView.
        ImageView iv_exit = (ImageView) recordDialogView.findViewById(R.id.tv_left);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });

        recordRecycler = (RecyclerView) recordDialogView.findViewById(R.id.recycler);

        scanRecordAdapter = new ScanRecordAdapter(JuShuiTanInActivity.this);
        // The adapter gets a reference back to this activity.
        scanRecordAdapter.setJuShuiTanInActivity(this);

        recordRecycler.setLayoutManager(new LinearLayoutManager(JuShuiTanInActivity.this));
        recordRecycler.setAdapter(scanRecordAdapter);

        emptyRecordView = (LinearLayout) recordDialogView.findViewById(R.id.empty_view);

    }

    private void initWarehousePicker() {
        warehousePicker = new WarehousePickerDialog(JuShuiTanInActivity.this,
                new WarehousePickerDialog.OnWarehouseSelectListener() {
                    @Override
                    public void onSelected(WareHouseBean2 WareHouseBean2, int position) {
                        warehouse = WareHouseBean2;
                        warehouseName = WareHouseBean2.getName();
                        warehouseId = WareHouseBean2.getId();
                        tv_warehouse.setText(warehouseName);
                    }
                }, warehouses);

        warehousePicker.setScrollLoop(false);
        warehousePicker.setOutsideCancelable(true);
    }

    // the fixed list of Jushuitan warehouses
    private void initJWarehousePicker() {

        // Fixed list of four entries with ids "1" to "4"; since the picker can only choose among
        // these, jWarehouseId always holds one of those ids from onCreate on.
        List<WareHouseBean2> jwarehouses = new ArrayList<>();

        WareHouseBean2 wareHouseBean = new WareHouseBean2();
        wareHouseBean.setId("1");
        wareHouseBean.setName("主仓");
        jwarehouses.add(wareHouseBean);

        wareHouseBean = new WareHouseBean2();
        wareHouseBean.setId("2");
        wareHouseBean.setName("销退仓");
        jwarehouses.add(wareHouseBean);

        wareHouseBean = new WareHouseBean2();
        wareHouseBean.setId("3");
        wareHouseBean.setName("进货仓");
        jwarehouses.add(wareHouseBean);

        wareHouseBean = new WareHouseBean2();
        wareHouseBean.setId("4");
        wareHouseBean.setName("次品仓");
        jwarehouses.add(wareHouseBean);

        jWarehouse = jwarehouses.get(0);
        jWarehouseName = jWarehouse.getName();
        jWarehouseId = jWarehouse.getId();
        tv_jname.setText(jWarehouseName);

        jWarehousePicker = new WarehousePickerDialog(JuShuiTanInActivity.this,
                new WarehousePickerDialog.OnWarehouseSelectListener() {
                    @Override
                    public void onSelected(WareHouseBean2 WareHouseBean2, int position) {
                        jWarehouse = WareHouseBean2;
                        jWarehouseName = WareHouseBean2.getName();
                        jWarehouseId = WareHouseBean2.getId();
                        tv_jname.setText(jWarehouseName);
                    }
                }, jwarehouses);

        jWarehousePicker.setScrollLoop(false);
        jWarehousePicker.setOutsideCancelable(true);
    }

    private void loadCompanies(String token, String pageNo, String pageSize) {

        showLoading("");
        BaseHttpObserver.disposeObserver(companyObserver);

        companyObserver = new BaseHttpObserver<listJuWmsBean>() {
            @Override
            public void next(listJuWmsBean listJuWmsBean, int count) {

                // Nothing is added when data_count is 0, so the dialog stays empty and companyId
                // keeps its initial empty value.
                if (listJuWmsBean.getData_count() > 0) {

                    // The "none" entry with an empty cmp goes first, so choosing it sends an empty
                    // companyId.
                    TryLoginBean.DataBean company = new TryLoginBean.DataBean();
                    company.setName("不选择分仓");
                    company.setCmp("");
                    companies.add(company);

                    for (listJuWmsBean.DatasBean datasBean : listJuWmsBean.getDatas()) {
                        company = new TryLoginBean.DataBean();
                        company.setName(datasBean.getName());
                        // Each entry's wms_co_id becomes the cmp that is later sent as companyId.
                        company.setCmp(datasBean.getWms_co_id());

                        companies.add(company);
                    }

                    companyAdapter.setCompanies(companies);
                    companyAdapter.notifyDataSetChanged();

                    // Preselects the "none" entry at index 0.
                    companyId = companies.get(0).getCmp();
                    tv_jwname.setText(companies.get(0).getName());

                } else ToastUtils.show("暂无分仓列表！");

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

        WareHouseManagerModel.getInstance().listJuWms(token, pageNo, pageSize, companyObserver);

    }

    /**
     * Parameters are passed in rather than read from fields, so callers decide which input
     * supplies the code.
     */
    private void submitScanIn(String token, String code, String warehouseId, String customerId, String jwarehouseId, String remark, String companyId) {

        showLoading("");
        BaseHttpObserver.disposeObserver(scanInObserver);

        scanInObserver = new BaseHttpObserver<List<ScanRecordBean>>() {
            @Override
            public void next(List<ScanRecordBean> list, int count) {
                showSuccessMessage("入库成功！");
                // Each record is inserted at index 0, so the history is newest first; a reply [a,
                // b] becomes b, a at the top.
                for (ScanRecordBean scanRecordBean : list) {
                    scanRecords.add(0, scanRecordBean);
                }

                scanRecordAdapter.setRecords(scanRecords);
                scanRecordAdapter.notifyDataSetChanged();
                notifySuccess();
            }

            @Override
            public void complete() {
                dismissLoading();

                // Both inputs are cleared whichever of them supplied the code, and the preview
                // restarts after 1000 ms for the next scan.
                codeInput.setText("");
                et_code.setText("");

                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null)
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                notifyFailure();
            }
        };

        WareHouseManagerModel.getInstance().otherScanIn(token, code, warehouseId, customerId, jwarehouseId, remark, companyId, scanInObserver);
    }

    public void showScanRecords() {

        // Shows the empty view when no records exist, otherwise the list; the title shows the
        // count, for example "共3条" for three records.
        if (scanRecordAdapter.getRecords().size() > 0) {
            emptyRecordView.setVisibility(View.GONE);
            recordRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyRecordView.setVisibility(View.VISIBLE);
            recordRecycler.setVisibility(View.GONE);
        }

        TextView textView = (TextView) recordDialogView.findViewById(R.id.tv_title);
        textView.setText("共" + scanRecordAdapter.getRecords().size() + "条");
        recordDialog.show();
    }
}
