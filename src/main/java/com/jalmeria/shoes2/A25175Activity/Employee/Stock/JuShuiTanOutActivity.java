/*
 * Activity screen that records stock-outs by scanned code: each code goes with the chosen
 * warehouse, sub-warehouse, remark and the incoming "sdid" extra to
 * WareHouseManagerModel.otherScanOut, and the records that come back are added to a history
 * dialog. Codes come from the live CaptureFragment preview, the Enter key in et_code, a
 * manual-input dialog, or a gallery image decoded by CodeUtils.analyzeBitmap, and the three typed
 * paths check for an empty code before calling submitScanOut. The fields warehouseId, companyCode,
 * sdId and the text of remarkEdit are shared state read at submit time, so onCreate builds every
 * dialog before any submit can run. The sub-warehouse list is fetched once when the screen is
 * created, and whether the camera preview shows is kept in the "isScan" preference. Leaving by the
 * back button or back key sets result code 1 when at least one stock-out succeeded.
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
import com.jalmeria.shoes2.R;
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

import org.devio.takephoto.app.TakePhotoActivity;

/**
 * Extends TakePhotoActivity, which supplies getTakePhoto() and the takeSuccess/takeFail/takeCancel
 * callbacks used for picking a gallery image to decode.
 */
public class JuShuiTanOutActivity extends TakePhotoActivity {
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_jname)
    TextView tv_jname;
    @BindView(R.id.tv_jwname)
    TextView tv_jwname;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.lv)
    RelativeLayout lv;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;


    /**
     * Stays null until startCapture runs, which happens only once camera permission is granted;
     * every use null-checks it, and the checkbox and configuration handlers call
     * checkCameraPermission instead when it is null.
     */
    private CaptureFragment captureFragment;

    private org.devio.takephoto.app.TakePhoto takePhoto;

    /**
     * Mirrors the torch state as last set by iv_light; starts false and is toggled only there.
     */
    private boolean flag = false;
    private String shoesToken;

    private Dialog scanInputDialog;
    private View scanInputView;
    private EditText scanInputEdit;

    private Dialog remarkDialog;
    private View remarkView;

    /**
     * Passed back to the picker's show() so the picker opens on the current choice.
     */
    private WareHouseBean2 selectedWarehouse;
    private WarehousePickerDialog warehousePicker;
    private BaseHttpObserver<listJuWmsBean> warehouseObserver;

    private BaseHttpObserver<List<ScanRecordBean>> scanOutObserver;
    private Dialog recordDialog;
    private View recordView;
    private ScanRecordAdapter recordAdapter;
    private RecyclerView recordList;
    private LinearLayout emptyRecordView;

    private String warehouseName = "";
    /**
     * Sent as the toWh argument of otherScanOut; a scan is refused while it is empty.
     */
    private String warehouseId = "";
    private String id = "";
    private String remark = "";

    private EditText remarkEdit;
    private View companyView;
    private Dialog companyDialog;
    private RecyclerView companyList;

    /**
     * Taken from the "sdid" intent extra, set to "" when empty, and sent as the whMode argument of
     * submitScanOut.
     */
    private String sdId = "";
    /**
     * The cmp of the chosen sub-warehouse entry; stays "" until loadCompanies succeeds or the user
     * picks an entry.
     */
    private String companyCode = "";

    /**
     * Holds every record returned by successful stock-outs on this screen, newest batch first; the
     * same instance is handed to recordAdapter after each success.
     */
    private List<ScanRecordBean> list = new ArrayList<>();

    /**
     * Becomes true on the first successful stock-out and is never cleared; back() and onKeyDown
     * read it to decide on the result code.
     */
    private boolean isOut = false;

    private CompanyListAdapter companyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_list);
        StatusBarUtils.setStatusBarMode(this,false);
        ButterKnife.bind(this);
        // Read once; getString returns null when no token is stored, and this value is passed to
        // every request made here.
        shoesToken = SpUtils.getInstance(this).getString("shoes_token",null);
        takePhoto = getTakePhoto();

        sdId = getIntent().getStringExtra("sdid");
        if (CommonUtils.isEmpty(sdId))
            sdId = "";

        // The preference defaults to "1", so the camera is requested on first launch and whenever
        // the user left scanning on.
        if (SpUtils.getInstance(this).getString("isScan","1").equals("1")){
            checkbox2.setChecked(true);
            checkCameraPermission();
        }else {
            checkbox2.setChecked(false);
        }
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking pauses recognition, hides the preview container and stores "0" so
                // later launches and configuration changes keep the camera off.
                if (!isChecked){
                    if (captureFragment != null)
                        captureFragment.onPause();//暂停识别
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(JuShuiTanOutActivity.this).putString("isScan", "0");
                }else {
                    // With a fragment already created the preview is restarted; otherwise the
                    // permission check creates one, but only after the permission is granted.
                    if (captureFragment != null){
                        captureFragment.restartPreview();//重新识别
                        fl_my_container.setVisibility(View.VISIBLE);
                    }else {
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(JuShuiTanOutActivity.this).putString("isScan","1");
                }
            }
        });
        // initWarehousePicker sets warehouseId to "1" and the label before anything can submit,
        // and initRemarkDialog must run before any submit because every submit path reads
        // remarkEdit. initCompanyDialog starts the sub-warehouse request, which writes
        // companyAdapter and tv_jwname.
        initWarehousePicker();
        initScanDialog();
        initRemarkDialog();
        initRecordDialog();
        initCompanyDialog();

        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(et_code.getText().toString()))
                        ToastUtils.show("请输入二维码序号！");
                    else {
                        if (CommonUtils.isEmpty(warehouseId))
                            ToastUtils.show("请选择聚水潭仓库！");
                        else {
                            // The remark is read from the remark dialog's EditText at this moment,
                            // so text entered there earlier is sent even after that dialog was
                            // closed.
                            submitScanOut(shoesToken, sdId, et_code.getText().toString(), warehouseId, remarkEdit.getText().toString(), companyCode);
                            return true;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 识别控制
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bm, String result) {
            System.out.println(result);
            // With no warehouse chosen nothing is submitted; instead a restart_preview message is
            // posted to the fragment's handler 1000 ms later so scanning resumes.
            if (CommonUtils.isEmpty(warehouseId)){
                ToastUtils.show("请选择聚水潭仓库！");
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
                notifyFailure();
            }else {
                // The decoded text is shown in et_code and read back for the request; the
                // request's complete() clears it again.
                et_code.setText(result);
                submitScanOut(shoesToken, sdId, et_code.getText().toString(),warehouseId, remarkEdit.getText().toString(),companyCode);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show(" 二维码解析失败！");
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
            notifyFailure();
        }
    };

    private void initCompanyDialog(){
        companyView = View.inflate(JuShuiTanOutActivity.this,R.layout.dialog_zh_scan,null);
        companyDialog = new Dialog(JuShuiTanOutActivity.this, R.style.ActionSheetDialogStyle);
        companyDialog.setContentView(companyView);
        ViewGroup.LayoutParams layoutParams = companyView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Bottom sheet filling the full width and half the height, e.g. a 1920 px tall screen
        // gives 960 px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        companyView.setLayoutParams(layoutParams);
        companyDialog.getWindow().setGravity(Gravity.BOTTOM);
        companyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        companyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        companyList = companyView.findViewById(R.id.list);
        companyAdapter = new CompanyListAdapter(this);
        companyList.setLayoutManager(new LinearLayoutManager(this));
        companyList.setAdapter(companyAdapter);

        EditText searchEdit = companyView.findViewById(R.id.searchEdit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current text to the adapter's filter, so
                // clearing the field filters with an empty string.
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
            public void onItemLongClick(View view) {

            }

            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the view is
                // not bound to an adapter item, so such clicks are ignored.
                int pos = companyList.getChildAdapterPosition(view);
                if (pos<0){
                    return;
                }
                // pos indexes companyAdapter.getFilteredCompanies(), so that list must be the one the
                // RecyclerView is currently showing, including after filtering.
                companyCode = companyAdapter.getFilteredCompanies().get(pos).getCmp();
                tv_jwname.setText(companyAdapter.getFilteredCompanies().get(pos).getName());
                companyDialog.dismiss();
            }
        });
        // Requests page "1" with limit "10000" as strings, once per screen creation.
        loadCompanies(shoesToken, "1", "10000");
    }

    private List<TryLoginBean.DataBean> companies = new ArrayList<>();
    private void loadCompanies(String token, String page, String limit){
        // The loading indicator shown here is dismissed in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<listJuWmsBean>() {
            @Override
            public void next(listJuWmsBean bean, int count) {
                // When the count is zero only a toast is shown; companyCode and tv_jwname keep
                // their previous values.
                if (bean.getData_count() > 0){
                    TryLoginBean.DataBean placeholder = new TryLoginBean.DataBean();
                    // Index 0 is always the "no sub-warehouse" entry with an empty cmp. It is also
                    // the default picked below, so companyCode starts as "" and an empty code
                    // goes to the server.
                    placeholder.setName("不选择分仓");
                    placeholder.setCmp("");
                    // companies is a field that is only ever appended to. Every successful load
                    // adds the placeholder and all entries again.
                    companies.add(placeholder);
                    for (listJuWmsBean.DatasBean warehouse : bean.getDatas()){
                        TryLoginBean.DataBean company = new TryLoginBean.DataBean();
                        company.setName(warehouse.getName());
                        company.setCmp(warehouse.getWms_co_id());
                        companies.add(company);
                    }
                    companyAdapter.setCompanies(companies);
                    companyAdapter.notifyDataSetChanged();
                    // Picks the first entry, which is the placeholder added above.
                    companyCode = companies.get(0).getCmp();
                    tv_jwname.setText(companies.get(0).getName());
                }else {
                    ToastUtils.show("暂无分仓列表！");
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        WareHouseManagerModel.getInstance().listJuWms(token, page, limit, warehouseObserver);
    }

    private void initWarehousePicker(){
        // Four fixed warehouses with ids "1" to "4"; nothing here loads them from the server.
        List<WareHouseBean2> warehouseList = new ArrayList<>();
        WareHouseBean2 mainWarehouse = new WareHouseBean2();
        mainWarehouse.setId("1");
        mainWarehouse.setName("主仓");
        warehouseList.add(mainWarehouse);
        WareHouseBean2 returnWarehouse = new WareHouseBean2();
        returnWarehouse.setId("2");
        returnWarehouse.setName("销退仓");
        warehouseList.add(returnWarehouse);
        WareHouseBean2 incomingWarehouse = new WareHouseBean2();
        incomingWarehouse.setId("3");
        incomingWarehouse.setName("进货仓");
        warehouseList.add(incomingWarehouse);
        WareHouseBean2 defectWarehouse = new WareHouseBean2();
        defectWarehouse.setId("4");
        defectWarehouse.setName("次品仓");
        warehouseList.add(defectWarehouse);

        // Defaults to the first entry, so warehouseId is "1" and the label reads its name before
        // the user picks anything.
        selectedWarehouse = warehouseList.get(0);
        warehouseName = selectedWarehouse.getName();
        warehouseId = selectedWarehouse.getId();
        tv_jname.setText(warehouseName);
        warehousePicker = new WarehousePickerDialog(JuShuiTanOutActivity.this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(final WareHouseBean2 wareHouseBean, int position) {
                // The listener updates the bean, name, id and label together so the submit paths
                // and the next show() agree.
                selectedWarehouse = wareHouseBean;
                warehouseName = wareHouseBean.getName();
                warehouseId = wareHouseBean.getId();
                tv_jname.setText(warehouseName);
            }
        }, warehouseList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
    }

    /**
     * Same exit rule as the back key in onKeyDown: result code 1 with an empty Intent only after a
     * successful stock-out, otherwise no result is set.
     */
    public void back(View v){
        if (isOut) {
            setResult(1, new Intent());
        }
        finish();
    }

    @OnClick(R.id.tv_jname)
    public void jname(){
        // show() receives the current selection so the wheel starts there.
        if (warehousePicker != null)
            warehousePicker.show(selectedWarehouse);
        else
            ToastUtils.show("暂无聚水潭仓库列表！");
    }

    @OnClick(R.id.tv_jwname)
    public void jwname(){
        companyDialog.show();
    }

    @OnClick(R.id.tv_note)
    public void note(){
        remarkDialog.show();
    }

    @OnClick(R.id.tv_record)
    public void tv_record(){
        showRecordDialog();
    }

    @OnClick(R.id.tv_code)
    public void code(){
        scanInputDialog.show();
    }

    private void initScanDialog() {
        scanInputView = View.inflate(JuShuiTanOutActivity.this, R.layout.dialog_pdf_unread, null);
        scanInputDialog = new Dialog(JuShuiTanOutActivity.this, R.style.ActionSheetDialogStyle);
        scanInputDialog.setContentView(scanInputView);
        ViewGroup.LayoutParams layoutParams = scanInputView.getLayoutParams();
        // Centred dialog 196 px narrower than the screen, e.g. a 1080 px wide screen gives 884 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        scanInputView.setLayoutParams(layoutParams);
        scanInputDialog.getWindow().setGravity(Gravity.CENTER);
        scanInputDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        scanInputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancel = scanInputView.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanInputDialog.dismiss();
            }
        });

        // This dialog and the remark dialog inflate the same layout separately, so each has its
        // own content EditText.
        scanInputEdit = (EditText) scanInputView.findViewById(R.id.content);
        scanInputEdit.setHint("请输入正确的二维码序号");
        scanInputEdit.setFocusable(true);
        scanInputEdit.setFocusableInTouchMode(true);
        scanInputEdit.requestFocus();
        scanInputEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (CommonUtils.isEmpty(scanInputEdit.getText().toString()))
                        ToastUtils.show("请输入二维码序号！");
                    else {
                        if (CommonUtils.isEmpty(warehouseId))
                            ToastUtils.show("请选择聚水潭仓库！");
                        else {
                            // Enter here runs the same checks as the confirm button; after the
                            // request, complete() clears this field for the next code.
                            submitScanOut(shoesToken, sdId, scanInputEdit.getText().toString(), warehouseId, remarkEdit.getText().toString(), companyCode);
                            return true;
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        TextView confirm = scanInputView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(scanInputEdit.getText().toString()))
                    ToastUtils.show("请输入二维码序号！");
                else {
                    if (CommonUtils.isEmpty(warehouseId))
                        ToastUtils.show("请选择聚水潭仓库！");
                    else {
                        // The dialog stays open after confirming, so several codes can be typed
                        // one after another.
                        submitScanOut(shoesToken, sdId, scanInputEdit.getText().toString(), warehouseId, remarkEdit.getText().toString(), companyCode);
                    }
                }
            }
        });
    }

    private void initRemarkDialog(){
        remarkView = View.inflate(JuShuiTanOutActivity.this, R.layout.dialog_pdf_unread, null);
        remarkDialog = new Dialog(JuShuiTanOutActivity.this, R.style.ActionSheetDialogStyle);
        remarkDialog.setContentView(remarkView);
        ViewGroup.LayoutParams layoutParams = remarkView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        remarkView.setLayoutParams(layoutParams);
        remarkDialog.getWindow().setGravity(Gravity.CENTER);
        remarkDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        remarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancel = remarkView.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkDialog.dismiss();
            }
        });

        // Never cleared by a submit, so the same remark travels with every following stock-out
        // until the user edits it.
        remarkEdit = (EditText) remarkView.findViewById(R.id.content);
        remarkEdit.setHint("请输入备注");
        TextView confirm = remarkView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog; the text stays in remarkEdit and is read when a
                // code is submitted.
                remarkDialog.dismiss();
            }
        });
    }

    private void initRecordDialog(){
        recordView = View.inflate(JuShuiTanOutActivity.this, R.layout.dialog_proc_page, null);
        recordDialog = new Dialog(JuShuiTanOutActivity.this, R.style.ActionSheetDialogStyle);
        recordDialog.setContentView(recordView);
        ViewGroup.LayoutParams layoutParams = recordView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen height minus its floored half, i.e. half rounded up: 1921 px gives
        // 1921 - 960 = 961 px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels / 2;
        recordView.setLayoutParams(layoutParams);
        recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        recordDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = recordView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordDialog.dismiss();
            }
        });

        recordList = recordView.findViewById(R.id.list);
        recordAdapter = new ScanRecordAdapter(this);
        recordAdapter.setJuShuiTanOutActivity(this);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);
        emptyRecordView = recordView.findViewById(R.id.empty_view);
    }

    public void showRecordDialog(){
        // Shows either the list or the empty view, chosen by the adapter's current record count.
        if (recordAdapter.getRecords().size() > 0){
            emptyRecordView.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        }else {
            emptyRecordView.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
        TextView num = recordView.findViewById(R.id.num);
        // Label reads the record count, e.g. "共3条" for three records.
        num.setText("共"+recordAdapter.getRecords().size()+"条");
        recordDialog.show();
    }

    /**
     * Shared by all four input paths; whMode receives sdId and toWh receives warehouseId.
     */
    private void submitScanOut(String token, String whMode, String code, String toWh, String rem, String cmp){
        showLoading("");
        // The previous request's observer is handed to disposeObserver before a new one replaces
        // it.
        BaseHttpObserver.disposeObserver(scanOutObserver);
        scanOutObserver = new BaseHttpObserver<List<ScanRecordBean>>() {
            @Override
            public void next(List<ScanRecordBean> scanRecordBeans, int count) {
                showSuccessMessage("出库成功！");
                isOut = true;
                // Inserting each record at index 0 reverses the batch's order: returned [a, b] on
                // top of existing [c] gives [b, a, c].
                for (ScanRecordBean record : scanRecordBeans) {
                    list.add(0, record);
                }
                recordAdapter.setRecords(list);
                recordAdapter.notifyDataSetChanged();
                notifySuccess();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());

                notifyFailure();
            }

            @Override
            public void complete() {
                dismissLoading();

                // Both input fields are cleared and a preview restart is posted 1000 ms later, so
                // the next code can be scanned or typed.
                scanInputEdit.setText("");
                et_code.setText("");

                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }

            }
        };
        WareHouseManagerModel.getInstance().otherScanOut(token, whMode, code, toWh, rem, cmp,scanOutObserver);
    }

    @OnClick(R.id.iv_selectImg)
    public void iv_selectImg(){
        // The picked image comes back through takeSuccess.
        takePhoto.onPickFromGallery();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original file path is decoded with the same scanCallback, so a gallery image follows
        // exactly the live-scan path.
        CodeUtils.analyzeBitmap(result.getImage().getOriginalPath(), scanCallback);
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

    //权限判断和申请
    public void checkCameraPermission() {
        // Below API 23 runtime permissions do not exist, so capture starts directly;
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when already allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0)) {
            // Request code 200 is the one handled in onRequestPermissionsResult, which starts
            // capture on grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);

        } else {
            startCapture();
        }
    }

    private void startCapture() {
        //这里演示如何定制扫描布局界面
        captureFragment = new CaptureFragment();
        captureFragment.q(false);
        captureFragment.p(true);
        // The fragment uses the camera_main layout, replaces whatever is in fl_my_container, and
        // the container is made visible since it may have been hidden by the checkbox.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera_main);
        captureFragment.setAnalyzeCallback(scanCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_light)
    public void iv_light(){
        // The torch toggles only while scanning is enabled and the device reports the camera-flash
        // feature; otherwise taps do nothing or show a toast.
        if (checkbox2.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flag) {
                    flag = false;
                    // 关闪光灯
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.drawable.ic_light));
                } else {
                    flag = true;
                    // 开闪光灯
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_on));
                }
            } else {
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200: {
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied: no fragment is created, and checking the box again asks once more.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //设置申请权限成功后的回调
                    startCapture();
                } else {
                    ToastUtils.show("未获得相机权限！");
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null) {
            // Passes false while the scan checkbox is checked and true while it is unchecked.
            captureFragment.p(checkbox2.isChecked() ? false : true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled on the key press so the default back handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isOut) {
                setResult(1, new Intent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the stored "isScan" choice, pausing and hiding the preview or restarting it,
        // or requesting the camera if no fragment exists yet.
        if (SpUtils.getInstance(this).getString("isScan","1").equals("0")) {
            if (captureFragment != null)
                captureFragment.onPause();//暂停识别
            fl_my_container.setVisibility(View.GONE);
        }else {
            if (captureFragment == null)
                checkCameraPermission();
            else {
                captureFragment.restartPreview();//重新识别
                fl_my_container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置屏幕透明度 1f 不透明  0f 全透明
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // The changed params take effect only once they are written back through setAttributes.
        getWindow().setAttributes(lp);
    }
}
