/*
 * Builds the screen for creating or editing an approval request: a template (kind 0 or kind 1),
 * dates, amount, cost center, fee subject, rich-text content with images, attachments and
 * employees to notify, which addApprove sends to OfficeManagerModel. Setup runs as a chain:
 * initDatePicker calls initDateTimePicker, which loads templates, whose success builds the type
 * picker and loads cost centers, whose success builds the company picker, loads fee subjects and,
 * in edit mode, loads the saved record. The employee list loads separately from
 * initEmployeeDialog. Picker callbacks and network observers share the selection fields, and
 * typeCode decides which rows show and which checks addApprove runs.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.DateTimePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.UriUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Adapter.Office.ApproveFeeAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.ApproveFileListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.EmployeeListAdapter2;
import com.jalmeria.shoes2.A25175Bean.AdBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveDetailBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveFeeBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveModelBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OfficeManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.vallavik.editor.RichEditor;
import com.vallavik.editor.model.MaterialItem;
import com.vallavik.editor.listener.MaterialClickListener;
import com.vallavik.editor.widget.EditorOpMenuView;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhoto;

/**
 * 新增审批
 */
public class ApproveAddActivity extends TakePhotoActivity {

    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreate and are null until that
     * call.
     */
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.et_matter)
    MyEditText et_matter;
    @BindView(R.id.et_amount)
    MyEditText et_amount;
    @BindView(R.id.et_account)
    MyEditText et_account;
    @BindView(R.id.tv_cid)
    TextView tv_cid;
    @BindView(R.id.tv_appfpid)
    TextView tv_appfpid;
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.editor_op_menu_view)
    EditorOpMenuView editor_op_menu_view;
    @BindView(R.id.tv_sendEid)
    TextView tv_sendEid;

    /**
     * Row containers that are switched on and off by template kind: lv_date is shown for kind 0,
     * and lv_date2, lv_amount, lv_company and lv_appfpid are shown for kind 1.
     */
    @BindView(R.id.lv_date)
    LinearLayout lv_date;
    @BindView(R.id.lv_date2)
    LinearLayout lv_date2;
    @BindView(R.id.lv_amount)
    LinearLayout lv_amount;
    @BindView(R.id.lv_account)
    LinearLayout lv_account;
    @BindView(R.id.lv_company)
    LinearLayout lv_company;
    @BindView(R.id.lv_appfpid)
    LinearLayout lv_appfpid;

    /**
     * Its listener keeps sendFlag at "1" when checked and "0" otherwise; loadApproveDetail sets
     * the checked state from the record.
     */
    @BindView(R.id.ck_common)
    CheckBox ck_common;

    /**
     * Obtained from getTakePhoto in onCreate; the editor's image menu item configures it before
     * each pick.
     */
    private TakePhoto takePhoto;
    /**
     * Each request keeps its own observer so it can be disposed before the same request is sent
     * again and in onDestroy; saveObserver is shared by create, edit and attachment delete.
     */
    private BaseHttpObserver<List<EmployeeBean>> employeeObserver;
    private BaseHttpObserver<List<AdBean>> uploadObserver;
    private BaseHttpObserver<String> saveObserver;
    private BaseHttpObserver<ApproveDetailBean> detailObserver;
    private BaseHttpObserver<AdBean> uploadImageObserver;
    private BaseHttpObserver<List<ChildrenBean>> classifyObserver;
    private BaseHttpObserver<ApproveModelBean> accountListObserver;//获取审批模板列表
    private BaseHttpObserver<ApproveFeeBean> feeObserver;//获取审批费用科目列表
    /**
     * token comes from shared preferences and can be null when nothing is stored; approveId is set
     * only in edit mode.
     */
    private String token, companyId, approveId, placeholder;
    /**
     * Dialogs are built once during onCreate and reused for every show.
     */
    private Dialog fileDialog, deleteDialog, feeDialog, employeeDialog;
    private DateTimePicker dateTimePicker;//有时间的
    private CalendarPickerDialog datePicker;//只有日期的
    /**
     * uploadButton gets a new click listener each time showFileDialog runs; emptyView replaces the
     * employee list when the load returns a count of 0.
     */
    private TextView uploadButton, emptyView;
    private View fileListView, deleteDialogView, feeDialogView, employeeDialogView;
    private RecyclerView employeeRecycler;//员工列表
    /**
     * Both stay null until their list loads with at least one entry, so the tap handlers check for
     * null and show a toast instead.
     */
    private AccountPickerDialog typePicker, companyPicker;//分类picker
    /**
     * startDate and endDate are written by both date pickers; typeCode holds "0" or "1" from the
     * template's type and stays "" if no template has loaded, in which case addApprove sends
     * nothing.
     */
    private String startDate = "", endDate = "", typeId = "", typeCode = "", costCenterId = "";
    /**
     * feeParentId and feeParentName come from the most recently tapped parent row in the fee
     * dialog; feeId and feeName come from a chosen leaf row.
     */
    private String typeName = "", costCenterName = "", feeParentId = "", feeParentName = "", feeId = "", feeName = "";
    private String sendFlag = "0";
    /**
     * Ids returned by uploadFile; addApprove joins them into one comma-separated string.
     */
    private List<String> attachmentIds = new ArrayList<>();
    /**
     * sendEmpNames and sendEmpIds are filled and emptied together, so entry i of each refers to
     * the same employee.
     */
    private List<String> sendEmpNames = new ArrayList<>();
    private List<String> sendEmpIds = new ArrayList<>();
    private ApproveFileListAdapter fileAdapter;
    /**
     * The same list instance is handed to fileAdapter, so uploads, the detail load and deletes
     * change the rows shown.
     */
    private List<ApproveDetailBean.FileListBean> fileList = new ArrayList<>();
    private ApproveFeeAdapter feeAdapter;
    private boolean isEdit = false;
    private List<EmployeeBean> employeeList = new ArrayList<>();
    private EmployeeListAdapter2 employeeAdapter;//员工列表adapter
    /**
     * The first cost center from loadEmployeeClassify; choosing a kind-1 template puts it back as
     * the current cost center.
     */
    private CompanyAccountBean defaultCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.a25175_activity_office_approve_add);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // Edit mode is requested through the "isEdit" extra, and only then is the "id" extra read
        // as approveId.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            approveId = getIntent().getStringExtra("id");
            tv_toolbar.setText("编辑审批");
        } else {
            tv_toolbar.setText("新增审批");
        }
        takePhoto = getTakePhoto();
        // Links the toolbar menu to the editor so its formatting actions apply to that editor.
        editor_op_menu_view.setRichEditor(editor);
        editor.setEditorFontSize(14);
        editor.setPadding(16, 16, 16, 16);
        // Only the local-image menu item is handled; it applies the compression settings and asks
        // TakePhoto for one picture, whose result arrives in takeSuccess.
        editor_op_menu_view.setOnMaterialsItemClickListener(new MaterialClickListener() {
            @Override
            public void onMaterialClick(MaterialItem materialItem) {
                switch (materialItem.getType()) {
                    case LOCAL_IMAGE://图片
                        configTakePhoto(takePhoto);
                        takePhoto.onPickMultiple(1);
                        break;
                    default:
                        break;
                }
            }
        });
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sendFlag = isChecked ? "1" : "0";
            }
        });
        // Order matters only in part: initDatePicker starts the template → cost center →
        // fee/detail chain, and initEmployeeDialog starts the employee load, which runs
        // independently of that chain.
        initDatePicker();
        initFeeDialog();
        initFileDialog();
        initEmployeeDialog();
        initDeleteDialog();
    }

    /**
     * Takes a View, the signature used for a click handler declared in a layout, and just closes
     * the screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes all eight observers before the activity goes away so no callback touches
        // destroyed views.
        BaseHttpObserver.disposeObserver(employeeObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        BaseHttpObserver.disposeObserver(saveObserver);
        BaseHttpObserver.disposeObserver(detailObserver);
        BaseHttpObserver.disposeObserver(uploadImageObserver);
        BaseHttpObserver.disposeObserver(classifyObserver);
        BaseHttpObserver.disposeObserver(accountListObserver);
        BaseHttpObserver.disposeObserver(feeObserver);
        super.onDestroy();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads each returned image by its compressed path; onPickMultiple(1) limits the pick to
        // one image, so the loop normally runs once.
        for (int file = 0; file < result.getImages().size(); file++) {
            uploadImage(token, result.getImages().get(file).getCompressPath());
        }
    }

    @Override
    public void takeCancel() {//取消
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {//失败
        super.takeFail(result, msg);
    }

    /**
     * Compression target is 100 * 1024 = 102400 bytes; enableReserveRaw(true) keeps the original
     * file next to the compressed one.
     */
    private void configTakePhoto(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .enableReserveRaw(true)
                .create(), true);
    }

    /**
     * OnClick==============================================================================
     */
    @OnClick(R.id.tv_type)
    public void tv_type() {
        // Wraps the current type in a CompanyAccountBean, with typeCode in the balance slot as
        // loadAccountList does, so the picker can show the current choice.
        if (typePicker != null) {
            CompanyAccountBean accountBean = new CompanyAccountBean();
            accountBean.setId(typeId);
            accountBean.setName(typeName);
            accountBean.setBalance(typeCode);
            typePicker.show(accountBean);
        } else {
            ToastUtils.showToast("请先添加审批模板！");
        }
    }

    /**
     * For any range end not chosen yet, today's date from DateUtils stands in for the minimum and
     * default dates passed to the range picker.
     */
    @OnClick(R.id.tv_date)
    public void tv_date() {
        String startMinDate = startDate;
        if (CommonUtils.isEmpty(startDate)) {
            startMinDate = DateUtils.getCurrentDate("-", "-", "");
        }
        String endMinDate = endDate;
        if (CommonUtils.isEmpty(endDate)) {
            endMinDate = DateUtils.getCurrentDate("-", "-", "");
        }
        String startDefaultDate = startDate;
        if (CommonUtils.isEmpty(startDate)) {
            startDefaultDate = DateUtils.getCurrentDate("-", "-", "-");
        }
        datePicker.showWithRange(startMinDate, endMinDate, startDefaultDate, 0);//显示默认开始日期
    }

    @OnClick(R.id.tv_date2)
    public void tv_date2() {
        // The date-time picker takes a date with a time, while tv_date2 shows only the date part,
        // so " 00:00" is appended; with no date shown, today's date is used.
        if (CommonUtils.isEmpty(tv_date2.getText().toString())) {
            dateTimePicker.show(DateUtils.getCurrentDate("-", "-", "") + " 00:00");
        } else {
            dateTimePicker.show(tv_date2.getText().toString() + " 00:00");
        }
    }

    @OnClick(R.id.tv_cid)
    public void tv_cid() {
        // The bean passes the current cost center so the picker can show it; a null picker means
        // no cost centers were loaded.
        if (companyPicker != null) {
            CompanyAccountBean accountBean = new CompanyAccountBean();
            accountBean.setId(costCenterId);
            accountBean.setName(costCenterName);
            companyPicker.show(accountBean);
        } else {
            ToastUtils.showToast("请先添加部门！");
        }
    }

    @OnClick(R.id.tv_appfpid)
    public void tv_appfpid() {
        // The fee list is filled by loadFeeList for the current cost center and is empty after a
        // template change until a cost center is picked again.
        feeDialog.show();
    }

    @OnClick(R.id.addFile)
    public void addFile() {
        showFileDialog();
    }

    /**
     * Checks inputs in order: a reason is required, and for kind 0 a start date is required too;
     * kind 1 has no date check. List fields are flattened by toString and stripping brackets and
     * spaces, so ["12", "15"] becomes "12,15" and an empty list becomes "". Any typeCode other
     * than "0" or "1" leaves the method without saving.
     */
    @OnClick(R.id.addApprove)
    public void addApprove() {
        if (CommonUtils.isEmpty(et_matter.getText().toString())) {
            ToastUtils.showToast("请输入审批事由！");
            return;
        }
        if (typeCode.equals("0")) {//录单式
            if (CommonUtils.isEmpty(startDate)) {
                ToastUtils.showToast("请选择时间！");
                return;
            }
            // Both kinds send the same fields; edit mode adds approveId and calls the edit request
            // instead of create.
            if (isEdit) {
                saveEditApprove(token, approveId, startDate, endDate, et_matter.getText().toString(),
                        et_amount.getText().toString(), typeId, getEditorHtml(), attachmentIds.toString().replace("[", "").replace("]", "").replace(" ", ""),
                        sendEmpIds.toString().replace("[", "").replace("]", "").replace(" ", ""), sendFlag,
                        et_account.getText().toString(), costCenterId, feeParentId, feeId, et_remark.getText().toString());
            } else {
                saveNewApprove(token, startDate, endDate, et_matter.getText().toString(),
                        et_amount.getText().toString(), typeId, getEditorHtml(), attachmentIds.toString().replace("[", "").replace("]", "").replace(" ", ""),
                        sendEmpIds.toString().replace("[", "").replace("]", "").replace(" ", ""), sendFlag,
                        et_account.getText().toString(), costCenterId, feeParentId, feeId, et_remark.getText().toString());
            }
        } else if (typeCode.equals("1")) {//账户式
            if (isEdit) {
                saveEditApprove(token, approveId, startDate, endDate, et_matter.getText().toString(),
                        et_amount.getText().toString(), typeId, getEditorHtml(), attachmentIds.toString().replace("[", "").replace("]", "").replace(" ", ""),
                        sendEmpIds.toString().replace("[", "").replace("]", "").replace(" ", ""), sendFlag,
                        et_account.getText().toString(), costCenterId, feeParentId, feeId, et_remark.getText().toString());
            } else {
                saveNewApprove(token, startDate, endDate, et_matter.getText().toString(),
                        et_amount.getText().toString(), typeId, getEditorHtml(), attachmentIds.toString().replace("[", "").replace("]", "").replace(" ", ""),
                        sendEmpIds.toString().replace("[", "").replace("]", "").replace(" ", ""), sendFlag,
                        et_account.getText().toString(), costCenterId, feeParentId, feeId, et_remark.getText().toString());
            }
        }
    }

    public String getEditorHtml() {
        // Anything CommonUtils.isEmpty reports as empty is sent as "".
        return CommonUtils.isEmpty(editor.getHtml()) ? "" : editor.getHtml();
    }

    /**
     * Lowers the amount by 1 unless the result would be negative. The text is parsed as a float
     * and written back with String concatenation, so "2.5" becomes "1.5", "3" becomes "2.0", and
     * "0.5" gives -0.5 and only shows the toast. Non-numeric text makes Float.parseFloat throw
     * NumberFormatException.
     */
    @OnClick(R.id.jian)
    public void jian() {
        if (!CommonUtils.isEmpty(et_amount.getText().toString())) {
            float amount = Float.parseFloat(et_amount.getText().toString()) - 1;
            if (amount < 0) {
                ToastUtils.showToast("不能为负！");
                return;
            }
            et_amount.setText(amount + "");
        } else {
            ToastUtils.showToast("不能为负！");
        }
    }

    /**
     * Raises the amount by 1, so "3" becomes "4.0"; an empty field becomes "1". Non-numeric text
     * throws NumberFormatException from Float.parseFloat.
     */
    @OnClick(R.id.add)
    public void add() {
        if (!CommonUtils.isEmpty(et_amount.getText().toString())) {
            float amount = Float.parseFloat(et_amount.getText().toString()) + 1;
            et_amount.setText(amount + "");
        } else {
            et_amount.setText(1 + "");
        }
    }

    @OnClick(R.id.tv_sendEid)
    public void tv_sendEid() {
        employeeDialog.show();
    }

    /**
     * init==============================================================================
     */
    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.a25175_dialog_delete, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 49 * 4;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = (TextView) deleteDialogView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        //取消
        TextView cancel = deleteDialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Builds the range picker for kind-0 templates, from "2020-01-01" to December 31 two years
     * after the current year (adding 2 to getCurrentYear's value when it returns a number). An
     * empty begin clears both dates and puts back the "日期" label; otherwise the label shows
     * "begin至end".
     */
    private void initDatePicker() {
        String maxDate = DateUtils.getCurrentYear() + 2 + "-12-31";
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String begin, String end) {
                startDate = begin;
                endDate = end;
                if (CommonUtils.isEmpty(begin)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("日期");
                } else {
                    tv_date.setText(begin + "至" + end);
                }
            }
        }, "2020-01-01", maxDate, "开始时间", "结束时间");
        // Picker options: it can be dismissed, opens without animation and its wheels wrap around.
        datePicker.setDialogCancelable(true);
        datePicker.setAnimationEnabled(false);
        datePicker.setScrollLoop(true);
        // Called last because initDateTimePicker ends by starting the template load, the first
        // step of the setup chain.
        initDateTimePicker();
    }

    /**
     * A bottom sheet that is as wide as the screen and half its height, so a 1920-pixel-high
     * screen gives 960. It lists fileList and lets the user add files through the confirm button
     * that showFileDialog wires.
     */
    private void initFileDialog() {
        fileListView = View.inflate(this, R.layout.a25175_dialog_office_file_list, null);
        fileDialog = new Dialog(this, R.style.BottomDialog);
        fileDialog.setContentView(fileListView);
        ViewGroup.LayoutParams layoutParams = fileListView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        fileListView.setLayoutParams(layoutParams);
        fileDialog.getWindow().setGravity(Gravity.BOTTOM);
        fileDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        fileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fileAdapter = new ApproveFileListAdapter(this);
        fileAdapter.setActivity(this);
        RecyclerView mRecyclerView = (RecyclerView) fileListView.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(fileAdapter);
        fileAdapter.setListener(new ApproveFileListAdapter.FileClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value when the view is no longer
                // bound, so that click is ignored.
                int p = mRecyclerView.getChildAdapterPosition(view);
                if (p < 0) return;
                Intent intent = new Intent(ApproveAddActivity.this, ImageActivity.class);
                // Opens ImageActivity with a single-entry list built from the clicked file's full
                // URL.
                intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(java.util.Collections.singletonList(new com.previewlibrary.enitity.ThumbViewInfo(fileAdapter.getFileList().get(p).getPath()))));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        TextView close = (TextView) fileListView.findViewById(R.id.close);//关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileDialog.dismiss();
            }
        });
        uploadButton = (TextView) fileListView.findViewById(R.id.confirm);//上传
    }

    /**
     * Builds the single date picker for kind-1 templates, from "2020-01-01 00:00" to December 31
     * 23:59 two years after the current year.
     */
    private void initDateTimePicker() {
        String maxDate = DateUtils.getCurrentYear() + 2 + "-12-31 23:59";
        dateTimePicker = new DateTimePicker(this, new DateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                String date = DateUtils.formatTimestamp(timestamp, true);
                // Keeps the text before the first space as the date, so a kind-1 request sends one
                // startDate and an empty endDate. This relies on formatTimestamp(…, true) putting
                // a space before the time, because indexOf returning -1 would make substring
                // throw.
                startDate = date.substring(0, date.indexOf(" "));
                endDate = "";
                tv_date2.setText(date.substring(0, date.indexOf(" ")));
            }
        }, "2020-01-01 00:00", maxDate, "时间");
        dateTimePicker.setCancelable(true);
        dateTimePicker.setScrollLoop(false);
        dateTimePicker.setCanShowAnim(false);
        dateTimePicker.setCanShowPreciseTime(true);
        // Starts the setup chain: loads templates with page "1" and limit "-1", and its success
        // leads on to cost centers, fee subjects and, in edit mode, the saved record.
        loadAccountList(token, "1", "-1");//获取审批模板下拉列表
    }

    /**
     * Shows the file sheet and points its upload button at the system content picker, with any
     * MIME type and only openable items. Request code 0 is the one onActivityResult checks before
     * uploading.
     */
    private void showFileDialog() {
        fileDialog.show();
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//无类型限制
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * A right-side sheet two thirds of the screen wide (1080 - 1080 / 3 = 720) at full height,
     * showing the fee subject tree. Its search row is hidden.
     */
    private void initFeeDialog() {
        feeAdapter = new ApproveFeeAdapter(this);
        feeDialogView = View.inflate(this, R.layout.a25175_dialog_office_add_fee, null);
        feeDialog = new Dialog(this, R.style.RightDialog);
        feeDialog.setContentView(feeDialogView);
        ViewGroup.LayoutParams feeLayoutParams = feeDialogView.getLayoutParams();
        feeLayoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        feeDialog.getWindow().setLayout(feeLayoutParams.width, ViewGroup.LayoutParams.MATCH_PARENT);
        feeDialog.getWindow().setGravity(Gravity.END);
        feeDialog.getWindow().setWindowAnimations(R.style.RightDialog_Animation);
        feeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = feeDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feeDialog.dismiss();
            }
        });
        TextView filter = feeDialogView.findViewById(R.id.ll_filter);
        filter.setVisibility(View.GONE);
        RecyclerView recycler = feeDialogView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(feeAdapter);
        feeAdapter.setListener(new ApproveFeeAdapter.FeeClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A row with no children and a pfid other than -1 is a selectable subject: it is
                // stored as feeId, labelled "parent/child" from the last tapped parent,
                // highlighted, and the dialog closes. A childless row with pfid -1 does nothing.
                if (feeAdapter.getDataList().get(position).getChildren() == null || feeAdapter.getDataList().get(position).getChildren().size() <= 0) {
                    if (feeAdapter.getDataList().get(position).getPfid() != -1) {//选择 子级
                        feeId = feeAdapter.getDataList().get(position).getId() + "";
                        feeName = feeAdapter.getDataList().get(position).getName();
                        tv_appfpid.setText(feeParentName + "/" + feeName);
                        feeAdapter.setSelectedId(feeAdapter.getDataList().get(position).getId());
                        feeAdapter.notifyDataSetChanged();
                        feeDialog.dismiss();
                        return;
                    }
                }
                ApproveFeeBean.DataBean data = feeAdapter.getDataList().get(position);
                // A row with children toggles between expanded and collapsed: its children are
                // inserted right after it, or all visible descendants are removed. Either way it
                // becomes the current fee parent.
                if (data.getChildren() != null && data.getChildren().size() > 0) {//选择 父级
                    if (!data.isOpen()) {
                        feeAdapter.addDataList(data.getChildren(), position + 1);
                        data.setOpen(true);
                    } else if (data.isOpen()) {
                        // notifyItemsRemoved starts at position + 1 because descendants of an
                        // expanded row always sit directly below it.
                        feeAdapter.notifyItemsRemoved(position + 1, collapseFeeChildren(data, true));
                    }
                    feeParentId = data.getId() + "";
                    feeParentName = data.getName();
                }
            }
        });
    }

    /**
     * Removes the descendant rows of data from the adapter list and returns the count: the direct
     * children plus, recursively, the children of those that are open. Example: 3 children, one of
     * which is open and holds 2 more, returns 5. Only the top call (root) closes data itself, and nested open children are
     * closed as they are passed.
     */
    private int collapseFeeChildren(ApproveFeeBean.DataBean data, boolean root) {
        int count = 0;
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            List<ApproveFeeBean.DataBean> list = data.getChildren();
            count += list.size();
            // removeAll matches by equals, so the children must be the same objects that
            // addDataList inserted; grandchildren are removed by the recursive calls.
            feeAdapter.getDataList().removeAll(list);
            for (ApproveFeeBean.DataBean dataBean : list) {
                if (dataBean.isOpen()) {
                    dataBean.setOpen(false);
                    count += collapseFeeChildren(dataBean, false);
                }
            }
        }
        if (root) data.setOpen(false);
        return count;
    }

    /**
     * A right-side sheet, sized like the fee dialog, for picking employees to notify. Search text
     * filters the adapter. A tap toggles the visible employee's select flag and adds or removes
     * its name and id together, so both lists stay aligned. The label shows the names joined with
     * ", ".
     */
    private void initEmployeeDialog() {
        employeeDialogView = View.inflate(this, R.layout.a25175_dialog_office_add_employee, null);
        employeeDialog = new Dialog(this, R.style.RightDialog);
        employeeDialog.setContentView(employeeDialogView);
        ViewGroup.LayoutParams employeeLayoutParams = employeeDialogView.getLayoutParams();
        employeeLayoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        employeeDialog.getWindow().setLayout(employeeLayoutParams.width, ViewGroup.LayoutParams.MATCH_PARENT);
        employeeDialog.getWindow().setGravity(Gravity.END);
        employeeDialog.getWindow().setWindowAnimations(R.style.RightDialog_Animation);
        employeeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        employeeRecycler = employeeDialogView.findViewById(R.id.employee_recycler);
        emptyView = employeeDialogView.findViewById(R.id.emptyView);
        EditText search = employeeDialogView.findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (employeeAdapter != null) {
                        // The filter runs on every change, including an empty string, so clearing
                        // the search box brings the full list back.
                        employeeAdapter.getFilter().filter(s);
                        employeeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        employeeAdapter = new EmployeeListAdapter2(this);
        employeeRecycler.setLayoutManager(new LinearLayoutManager(this));
        employeeRecycler.setAdapter(employeeAdapter);
        employeeAdapter.setListener(new EmployeeListAdapter2.EmployeeItemListener() {
            @Override
            public void onItemClick(View view) {//列表item单击事件
                int p = employeeRecycler.getChildAdapterPosition(view);
                if (p < 0) return;
                // Positions refer to getVisibleEmployees, the filtered list, not employeeList, so
                // a tap during a search selects the right person.
                if (employeeAdapter.getVisibleEmployees().get(p).isSelect()) {
                    employeeAdapter.getVisibleEmployees().get(p).setSelect(false);
                    // List.remove(Object) drops the first equal entry, so two employees with the
                    // same name share one removal.
                    sendEmpNames.remove(employeeAdapter.getVisibleEmployees().get(p).getName());
                    sendEmpIds.remove(employeeAdapter.getVisibleEmployees().get(p).getId() + "");
                } else {
                    employeeAdapter.getVisibleEmployees().get(p).setSelect(true);
                    sendEmpNames.add(employeeAdapter.getVisibleEmployees().get(p).getName());
                    sendEmpIds.add(employeeAdapter.getVisibleEmployees().get(p).getId() + "");
                }
                employeeAdapter.notifyItemChanged(p);
                String replace = sendEmpNames.toString().replace("[", "").replace("]", "");
                tv_sendEid.setText(replace);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Passes company and state "1", with "10000" in the page position; the other filters are
        // left empty.
        loadEmployees(token, companyId, "", "10000", "", "1");//获取员工列表
    }

    /**
     * load==============================================================================
     */
    private void loadEmployees(String token, String company, String department, String page, String number, String state) {
        showLoading("");
        BaseHttpObserver.disposeObserver(employeeObserver);
        employeeObserver = new BaseHttpObserver<List<EmployeeBean>>() {
            @Override
            public void next(List<EmployeeBean> employeeBeans, int count) {
                // A count above 0 is treated as success. Otherwise the empty view is shown, and
                // employeeList keeps its previous contents.
                if (count > 0) {//成功
                    employeeList = employeeBeans;
                    employeeAdapter.setEmployees(employeeList);
                    employeeAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    employeeRecycler.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    employeeRecycler.setVisibility(View.GONE);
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
        // The empty strings fill filter arguments of listEmployee that this screen does not use.
        EmployeeManagerModel.getInstance().listEmployee(token, company, department, page, number, "",
                "", "", "", "", "", state, "", "", employeeObserver);
    }

    /**
     * Loads the cost centers as ChildrenBean entries and maps id and label into CompanyAccountBean
     * for the picker. The first entry becomes both defaultCompany and the current cost center, and
     * its fee subjects are loaded. An empty result leaves companyPicker null and stops the chain,
     * so an edit record is not loaded.
     */
    private void loadEmployeeClassify(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(classifyObserver);
        classifyObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> source, int count) {
                if (source.size() > 0) {
                    List<CompanyAccountBean> list = new ArrayList<>();
                    for (ChildrenBean sour : source) {
                        CompanyAccountBean bean = new CompanyAccountBean();
                        bean.setId(sour.getId() + "");
                        bean.setName(sour.getLabel());
                        list.add(bean);
                    }
                    defaultCompany = list.get(0);
                    costCenterId = list.get(0).getId();
                    costCenterName = list.get(0).getName();
                    tv_cid.setText(costCenterName);
                    showCompanyPicker(list);//选择公司
                    loadFeeList(token, costCenterId);//获取审批-费用科目-列表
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
        OfficeManagerModel.getInstance().getEmployeeClassify(token, classifyObserver);
    }

    /**
     * Loads the approval templates and stores each template type as a string in the balance slot.
     * The first template is preselected, and showTypePicker continues the setup chain. An empty
     * list leaves typePicker null and the chain stops there.
     */
    private void loadAccountList(String token, String page, String limit) {
        showLoading("");
        BaseHttpObserver.disposeObserver(accountListObserver);
        accountListObserver = new BaseHttpObserver<ApproveModelBean>() {
            @Override
            public void next(ApproveModelBean source, int count) {
                if (source.getData().size() > 0) {
                    List<CompanyAccountBean> list = new ArrayList<>();
                    for (ApproveModelBean.DataBean sour : source.getData()) {
                        CompanyAccountBean bean = new CompanyAccountBean();
                        bean.setId(sour.getId() + "");
                        bean.setName(sour.getName());
                        bean.setBalance(sour.getType() + "");//1是账户式，0是录单式
                        list.add(bean);
                    }
                    typeId = list.get(0).getId();
                    typeName = list.get(0).getName();
                    typeCode = list.get(0).getBalance();
                    tv_type.setText(typeName);
                    showTypePicker(list);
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
        OfficeManagerModel.getInstance().getApproveModelList(token, page, limit, accountListObserver);
    }

    /**
     * Fills the form from a saved approval and overwrites the defaults set by earlier loads, since
     * it runs last in the chain. The kind decides which rows show and which date field is filled.
     * Files are added to fileList with the shoes.files.url base prepended. Saved recipients are
     * matched by employee number against employeeList as it stands when the response arrives.
     */
    private void loadApproveDetail(String token, String approveId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<ApproveDetailBean>() {
            @Override
            public void next(ApproveDetailBean data, int count) {
                //审批类型
                typeId = data.getType();
                typeName = data.getTypename();
                tv_type.setText(typeName);
                // Stored as a string so addApprove's comparisons with "0" and "1" work for edits
                // too.
                typeCode = data.getTtype() + "";
                if (data.getTtype() == 0) {//录单式
                    lv_date.setVisibility(View.VISIBLE);//开始-结束时间
                    lv_date2.setVisibility(View.GONE);//时间

                    lv_amount.setVisibility(View.GONE);//金额
                    lv_company.setVisibility(View.GONE);//成本中心
                    lv_appfpid.setVisibility(View.GONE);//费用科目

                    startDate = data.getStart();
                    endDate = data.getEnd();
                    tv_date.setText(startDate + "至" + endDate);
                } else if (data.getTtype() == 1) {//账户式
                    lv_date.setVisibility(View.GONE);
                    lv_date2.setVisibility(View.VISIBLE);

                    lv_amount.setVisibility(View.VISIBLE);
                    lv_company.setVisibility(View.VISIBLE);
                    lv_appfpid.setVisibility(View.VISIBLE);

                    startDate = data.getStart();
                    endDate = "";
                    tv_date2.setText(startDate);

                    et_amount.setText(data.getAmount());
                    costCenterId = data.getCid();
                    costCenterName = data.getCname();
                    tv_cid.setText(costCenterName);
                    feeParentId = data.getFpid();
                    feeParentName = data.getFpname();
                    feeId = data.getFid();
                    feeName = data.getFname();
                    tv_appfpid.setText(feeParentName + "/" + feeName);
                }
                et_matter.setText(data.getMatter());
                et_account.setText(data.getAccount());
                et_remark.setText(data.getRemark());
                ck_common.setChecked(data.getSend() == 1);

                editor.setHtml(data.getContent());

                // Rows are appended to fileList without clearing it first.
                for (ApproveDetailBean.FileListBean file : data.getFileList()) {
                    ApproveDetailBean.FileListBean bean = new ApproveDetailBean.FileListBean();
                    bean.setId(file.getId());
                    bean.setName(file.getName());
                    bean.setPath(System.getProperty("shoes.files.url", "http://files.example/") + "app/" + file.getPath());
                    fileList.add(bean);
                }
                fileAdapter.setFileList(fileList);
                fileAdapter.notifyDataSetChanged();

                for (EmployeeBean employeeBean : employeeList) {
                    for (ApproveDetailBean.SendEmpBean empBean : data.getSendEmp()) {
                        if (employeeBean.getNumber().equals(empBean.getEnumber())) {
                            employeeBean.setSelect(true);
                            sendEmpNames.add(empBean.getEname());
                            sendEmpIds.add(empBean.getEid() + "");
                        }
                    }
                }
                // Unlike the dialog's label, spaces are removed here, so names show joined only by
                // commas.
                String replace = sendEmpNames.toString().replace("[", "").replace("]", "").replace(" ", "");
                tv_sendEid.setText(replace);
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
        OfficeManagerModel.getInstance().getApproveDetail(token, approveId, detailObserver);
    }

    /**
     * upload==============================================================================
     */
    private void uploadFile(String token, String path) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<AdBean>>() {
            @Override
            public void next(List<AdBean> list, int count) {
                for (AdBean adBean : list) {
                    attachmentIds.add(adBean.getId());
                    ApproveDetailBean.FileListBean bean = new ApproveDetailBean.FileListBean();
                    bean.setId(adBean.getId());
                    bean.setName(adBean.getName());
                    bean.setPath(System.getProperty("shoes.files.url", "http://files.example/") + "app/" + adBean.getUrl());
                    fileList.add(bean);
                }
                fileAdapter.setFileList(fileList);
                fileAdapter.notifyDataSetChanged();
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
        OfficeManagerModel.getInstance().upload(token, path, uploadObserver);
    }

    /**
     * Uploads an image chosen from the editor menu and inserts it into the editor at the returned
     * URL, with the same base prefix and an empty second argument.
     */
    private void uploadImage(String token, String path) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadImageObserver);
        uploadImageObserver = new BaseHttpObserver<AdBean>() {
            @Override
            public void next(AdBean data, int count) {
                editor.insertImage(System.getProperty("shoes.files.url", "http://files.example/") + "app/" + data.getUrl(), "");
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
        OfficeManagerModel.getInstance().uploadAndroid(token, path, uploadImageObserver);
    }

    /**
     * save==============================================================================
     */
    private void saveNewApprove(String token, String start, String end, String matter, String auditAmount,
                                String type, String content, String resources, String ccid, String disassembleType,
                                String account, String costCenterId, String fpid, String fid, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showToast("新增成功！");
                Intent intent = new Intent();
                setResult(1, intent);
                ApproveAddActivity.this.finish();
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
        OfficeManagerModel.getInstance().createApprove(token, start, end, matter, auditAmount, type, content,
                resources, ccid, disassembleType, account, costCenterId, fpid, fid, remark, saveObserver);
    }

    /**
     * Same as saveNewApprove plus the record id, sent through editApprove; it also returns result
     * code 1 and closes.
     */
    private void saveEditApprove(String token, String id, String start, String end, String matter, String auditAmount,
                                 String type, String content, String resources, String ccid, String disassembleType,
                                 String account, String costCenterId, String fpid, String fid, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showToast("编辑成功！");
                Intent intent = new Intent();
                setResult(1, intent);
                ApproveAddActivity.this.finish();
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
        OfficeManagerModel.getInstance().editApprove(token, id, start, end, matter, auditAmount, type, content,
                resources, ccid, disassembleType, account, costCenterId, fpid, fid, remark, saveObserver);
    }

    /**
     * Deletes one attachment on the server and then locally. Because it reuses saveObserver, it
     * disposes any create or edit request still pending. id is a String, so attachmentIds.remove
     * removes by value, while fileList.remove(position) removes by index.
     */
    private void deleteAttachment(String token, String id, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showToast("删除成功！");
                deleteDialog.dismiss();
                attachmentIds.remove(id);
                fileList.remove(position);
                fileAdapter.notifyItemRemoved(position);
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
        OfficeManagerModel.getInstance().deleteAttach(token, id, saveObserver);
    }

    /**
     * Replaces the fee dialog's rows with the subjects of the given cost center id. Rows that were
     * expanded before are dropped with the old list.
     */
    private void loadFeeList(String token, String bizId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(feeObserver);
        feeObserver = new BaseHttpObserver<ApproveFeeBean>() {
            @Override
            public void next(ApproveFeeBean body, int count) {
                feeAdapter.setDataList(body.getData());
                feeAdapter.notifyDataSetChanged();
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
        OfficeManagerModel.getInstance().getApproveFeeList(token, bizId, feeObserver);
    }

    /**
     * picker==============================================================================
     */
    private void showTypePicker(List<CompanyAccountBean> list) {
        typePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                typeId = account.getId();
                typeName = account.getName();
                typeCode = account.getBalance();
                tv_type.setText(account.getName());
                if (account.getBalance().equals("0")) {//0是录单式
                    lv_date.setVisibility(View.VISIBLE);//开始-结束时间
                    lv_date2.setVisibility(View.GONE);//时间

                    lv_amount.setVisibility(View.GONE);//金额
                    lv_company.setVisibility(View.GONE);//成本中心
                    costCenterId = "";
                    costCenterName = "";
                    tv_cid.setText(costCenterName);
                    lv_appfpid.setVisibility(View.GONE);//费用科目

                    lv_account.setVisibility(View.GONE);
                } else if (account.getBalance().equals("1")) {//1是账户式
                    lv_date.setVisibility(View.GONE);
                    lv_date2.setVisibility(View.VISIBLE);

                    lv_amount.setVisibility(View.VISIBLE);
                    lv_company.setVisibility(View.VISIBLE);
                    costCenterId = defaultCompany != null ? defaultCompany.getId() : "";
                    costCenterName = defaultCompany != null ? defaultCompany.getName() : "";
                    tv_cid.setText(costCenterName);
                    lv_appfpid.setVisibility(View.VISIBLE);

                    lv_account.setVisibility(View.VISIBLE);
                }
                startDate = "";
                endDate = "";
                tv_date.setText("");
                tv_date2.setText("");
                et_amount.setText("");
                // The fee list is emptied here and is only filled again when a cost center is
                // picked.
                feeAdapter.setDataList(new ArrayList<ApproveFeeBean.DataBean>());
                feeAdapter.notifyDataSetChanged();
                feeId = "";
                feeName = "";
                feeParentId = "";
                feeParentName = "";
                tv_appfpid.setText("");
            }
        }, list);
        typePicker.setCancelable(true);
        typePicker.setScrollLoopEnabled(false);
        typePicker.setAnimationEnabled(true);
        // Sets the rows for the template preselected by loadAccountList; the hide or show of cost
        // center and fee rows for that template comes later, from loadApproveDetail or from a
        // later pick.
        if (typeCode.equals("0")) {//录单式
            lv_date.setVisibility(View.VISIBLE);//开始-结束时间
            lv_date2.setVisibility(View.GONE);//时间
            lv_amount.setVisibility(View.GONE);//金额
        } else if (typeCode.equals("1")) {//账户式
            lv_date.setVisibility(View.GONE);//开始-结束时间
            lv_date2.setVisibility(View.VISIBLE);//时间
            lv_amount.setVisibility(View.VISIBLE);//金额
        }
        // Next step of the setup chain: load cost centers.
        loadEmployeeClassify(token);
    }

    /**
     * Builds the cost center picker. Picking a cost center reloads its fee subjects and clears the
     * old fee selection, since the old subjects belong to a different cost center.
     */
    private void showCompanyPicker(List<CompanyAccountBean> list) {
        companyPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                costCenterId = account.getId();
                costCenterName = account.getName();
                tv_cid.setText(account.getName());
                loadFeeList(token, costCenterId);//获取审批-费用科目-列表
                feeId = "";
                feeName = "";
                feeParentId = "";
                feeParentName = "";
                tv_appfpid.setText("");
            }
        }, list);
        companyPicker.setCancelable(true);
        companyPicker.setScrollLoopEnabled(false);
        companyPicker.setAnimationEnabled(true);
        // The saved record is loaded only here, after templates and cost centers have arrived, so
        // its values replace those defaults.
        if (isEdit) loadApproveDetail(token, approveId);//加载编辑审批
    }

    /**
     * other====================================================================
     */
    public void showDeleteDialog(int position, String deleteId) {
        TextView confirm = deleteDialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAttachment(token, deleteId, position);
            }
        });
        deleteDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from request code 0, the file picker, starts an
        // upload.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 0) {
                Uri uri = data.getData();
                String path;
                // SDK levels above 19 use UriUtils.getPath and older ones use getPathLegacy, and
                // the resulting path goes to uploadFile.
                if (Build.VERSION.SDK_INT > 19) {
                    path = UriUtils.getPath(this, uri);
                } else {
                    path = UriUtils.getPathLegacy(this, uri);
                }
                uploadFile(token, path);
            }
        }
    }
}
