/*
 * Shows one approval request loaded from the office service and lets the user audit, delete or
 * edit it. onCreate reads the stored token and the request id from the launching intent, shows the
 * delete, edit and audit buttons only for permission names found in LocalPermissionBeanStore, then
 * builds the three lists and two dialogs. onResume reloads the detail each time the screen comes
 * back, so changes made in ApproveAddActivity appear on return. loadDetail fills every view from
 * the response, and deleteApprove and passApprove share one observer field; a pass or reject
 * reloads the detail, while a delete returns result 1 and closes.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeria.shoes2.R;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Office.ApproveFileListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.ApproveLogListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.ApproveSendEmpListAdapter;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OfficeManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApproveDetailActivity extends BaseActivity {

    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ttype)
    TextView tv_ttype;
    @BindView(R.id.id_7f090581)
    TextView tv_amount;
    @BindView(R.id.tv_matter)
    TextView tv_matter;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.rv_fileList)
    RecyclerView rv_fileList;
    @BindView(R.id.tv_number)
    RecyclerView rv_logInfoList;
    @BindView(R.id.rv_sendEmpList)
    RecyclerView rv_sendEmpList;
    @BindView(R.id.tv_appfname)
    TextView tv_appfname;
    @BindView(R.id.id_7f0905b4)
    TextView tv_ename;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.id_7f0905b1)
    TextView tv_empty;
    @BindView(R.id.tv_empty2)
    TextView tv_empty2;
    @BindView(R.id.tv_empty3)
    TextView tv_empty3;
    @BindView(R.id.lv_amount)
    LinearLayout lv_amount;
    @BindView(R.id.lv_account)
    LinearLayout lv_account;
    @BindView(R.id.lv_appfname)
    LinearLayout lv_appfname;
    /**
     * Both dialogs are built once in onCreate and reused; their confirm buttons get fresh
     * listeners each time the dialog is shown, because those listeners need the current request
     * id.
     */
    private Dialog deleteDialog;
    private Dialog auditDialog;
    private View deleteDialogView;
    private View auditDialogView;
    /**
     * Read from SpUtils under "shoes_token" with a null default and passed unchanged to every
     * office request.
     */
    private String token;
    private String approveId;
    /**
     * The request's ttype as a string, set on each detail response; showAuditDialog compares it
     * with "0" to decide whether the remark field is shown.
     */
    private String approveType;
    /**
     * The num value from the latest detail, prefilled into the remark field of the audit dialog
     * for type "0" requests.
     */
    private String approveNum;
    private ApproveFileListAdapter fileAdapter;
    private ApproveLogListAdapter logAdapter;
    private ApproveSendEmpListAdapter sendEmpAdapter;
    /**
     * Replaced with a new list on each load that has files, holding copies whose paths are full
     * URLs.
     */
    private List<ApproveDetailBean.FileListBean> fileList = new ArrayList<>();
    private List<ApproveDetailBean.LogInfoBean> logList = new ArrayList<>();
    /**
     * Each observer is passed to BaseHttpObserver.disposeObserver before it is replaced and again
     * in onDestroy.
     */
    private BaseHttpObserver<ApproveDetailBean> detailObserver;
    /**
     * Shared by deleteApprove and passApprove, so starting either disposes whichever operation
     * observer was there before.
     */
    private BaseHttpObserver<String> operateObserver;

    /**
     * Sets up three lists that start empty and are filled in loadDetail: attachments (vertical,
     * not deletable, tap to open), approval logs (vertical) and copied recipients (horizontal).
     */
    private void initRecyclerViews() {
        fileAdapter = new ApproveFileListAdapter(this);
        fileAdapter.setDeletable(false);
        rv_fileList.setLayoutManager(new LinearLayoutManager(this));
        rv_fileList.setAdapter(fileAdapter);
        fileAdapter.setListener(new ApproveFileListAdapter.FileClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns a negative value when the view is no longer
                // bound to an adapter item, and the guard stops that value from being used as a
                // list index.
                int position = rv_fileList.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The path was already prefixed with the file base URL in loadDetail, so
                // ACTION_VIEW gets a full URL and the system picks an app to open it.
                Uri path = Uri.parse(fileAdapter.getFileList().get(position).getPath());
                intent.setData(path);
                startActivity(intent);
            }

            // Long-press on an attachment does nothing on this screen.
            @Override
            public void onItemLongClick(View v) {
            }
        });

        logAdapter = new ApproveLogListAdapter(this);
        rv_logInfoList.setLayoutManager(new LinearLayoutManager(this));
        rv_logInfoList.setAdapter(logAdapter);

        sendEmpAdapter = new ApproveSendEmpListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_sendEmpList.setLayoutManager(layoutManager);
        rv_sendEmpList.setAdapter(sendEmpAdapter);
    }

    /**
     * Builds the delete confirmation dialog; only its cancel button is wired here, because the OK
     * button is bound in showDeleteDialog with the id to delete.
     */
    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        // Width is the screen width minus 196 raw pixels, for example 1080 − 196 = 884 on a
        // 1080-pixel-wide screen, so the side margin is not density-scaled.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除dialog默认的padding
        TextView tv_content = deleteDialogView.findViewById(R.id.content);
        // Asks the user to confirm deletion and warns that it cannot be undone.
        tv_content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        //取消
        final TextView tv_cancel = deleteDialogView.findViewById(R.id.id_7f0900b2);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Same sizing, position and animation as the delete dialog; both of its buttons are bound
     * later in showAuditDialog.
     */
    private void initAuditDialog() {
        auditDialogView = View.inflate(this, R.layout.layout_7f0c00f4, null);
        auditDialog = new Dialog(this, R.style.style_7f1200e6);
        auditDialog.setContentView(auditDialogView);
        ViewGroup.LayoutParams layoutParams = auditDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        auditDialogView.setLayoutParams(layoutParams);
        auditDialog.getWindow().setGravity(Gravity.CENTER);
        auditDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        auditDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除dialog默认的padding
    }

    private void loadDetail(final String token, final String approveId) {
        showLoading("");
        // loadDetail is called from onResume and after each audit, so the previous detail observer
        // is disposed before a new one replaces it.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<ApproveDetailBean>() {
            @Override
            public void next(ApproveDetailBean data, int num) {
                // Maps state to a label and colours: 0 unprocessed, 1 in approval, 2 approval
                // complete, 3 rejected, 4 in effect; any other value leaves the previous label as
                // it was.
                if (data.getState() == 0) {
                    tv_state.setText("未处理");
                    tv_state.setBackground(getResources().getDrawable(R.drawable.drawable_7f080078));
                    tv_state.setTextColor(getResources().getColor(R.color.color_7f06017e));
                } else if (data.getState() == 1) {
                    tv_state.setText("审批中");
                    tv_state.setTextColor(getResources().getColor(R.color.color_7f06003d));
                    tv_state.setBackground(getResources().getDrawable(R.drawable.drawable_7f08006c));
                } else if (data.getState() == 2) {
                    tv_state.setText("审批完成");
                    tv_state.setTextColor(getResources().getColor(R.color.color_7f060097));
                    tv_state.setBackground(getResources().getDrawable(R.drawable.drawable_7f08006d));
                    // Once state 2 hides the audit and edit buttons, they stay hidden for the life
                    // of the screen, since no branch makes them visible again.
                    tv_check.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);
                } else if (data.getState() == 3) {
                    tv_state.setText("未通过");
                    tv_state.setBackground(getResources().getDrawable(R.drawable.drawable_7f080074));
                    tv_state.setTextColor(getResources().getColor(R.color.color_7f060148));
                } else if (data.getState() == 4) {
                    tv_state.setText("已生效");
                    tv_state.setTextColor(getResources().getColor(R.color.color_7f060097));
                    tv_state.setBackground(getResources().getDrawable(R.drawable.drawable_7f08006d));
                }
                tv_typeName.setText(data.getTypename());
                String start = data.getStart();
                String end = data.getEnd();
                // Concatenation turns the numeric ttype into text, for example 0 becomes "0",
                // which showAuditDialog later compares.
                approveType = data.getTtype() + "";
                approveNum = data.getNum();
                // Type 0 (coefficient) shows a range such as "start至end" and hides the amount row;
                // type 1 (custom) shows only the start time plus the amount; any other type leaves
                // these views as they were.
                if (data.getTtype() == 0) {
                    //系数
                    lv_amount.setVisibility(View.GONE);
                    tv_time.setText(start + "至" + end);
                    tv_ttype.setText("系数");
                } else if (data.getTtype() == 1) {
                    //自定义
                    lv_amount.setVisibility(View.VISIBLE);
                    tv_time.setText(start);
                    tv_amount.setText(data.getAmount());
                    tv_ttype.setText("自定义");
                }
                // Empty matter and remark values are shown as "无" (none).
                tv_matter.setText(CommonUtils.isEmpty(data.getMatter()) ? "无" : data.getMatter());
                if (CommonUtils.isEmpty(data.getContent())) {
                    // With no content the web view shows just the text "无".
                    webview.loadData("无", "text/html;charset=UTF-8", null);
                } else {
                    String htmlContent = data.getContent();
                    // Inline styles are inserted so images and iframes shrink to the view width,
                    // for example "<img src=x>" becomes "<img style='max-width:100%;height:auto;'
                    // src=x>".
                    htmlContent = htmlContent.replace("<img", "<img style='max-width:100%;height:auto;'");
                    htmlContent = htmlContent.replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                    webview.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
                }
                tv_remark.setText(CommonUtils.isEmpty(data.getRemark()) ? "无" : data.getRemark());
                if (data.getFileList().size() > 0) {
                    // Copies each file bean, prefixing its path with the base URL read from the
                    // shoes.files.url system property or its default when unset, so a path
                    // "a/b.pdf" becomes that base followed by "a/b.pdf"; the response beans
                    // themselves keep their relative paths.
                    fileList = new ArrayList<>();
                    for (ApproveDetailBean.FileListBean bean : data.getFileList()) {
                        ApproveDetailBean.FileListBean fileListBean = new ApproveDetailBean.FileListBean();
                        fileListBean.setId(bean.getId());
                        fileListBean.setName(bean.getName());
                        fileListBean.setPath(System.getProperty("shoes.files.url", "http://files.example/shoes/") + bean.getPath());
                        fileList.add(fileListBean);
                    }
                    // The adapter gets the new list and is refreshed, and the empty label is
                    // swapped for the list.
                    fileAdapter.setFileList(fileList);
                    fileAdapter.notifyDataSetChanged();
                    rv_fileList.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    rv_fileList.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }

                if (data.getLogInfo().size() > 0) {
                    // Reverses the response list in place, so logs received as A, B, C are shown
                    // C, B, A.
                    Collections.reverse(data.getLogInfo());
                    logAdapter.setLogs(data.getLogInfo());
                    logAdapter.notifyDataSetChanged();
                    rv_logInfoList.setVisibility(View.VISIBLE);
                    tv_empty2.setVisibility(View.GONE);
                } else {
                    rv_logInfoList.setVisibility(View.GONE);
                    tv_empty2.setVisibility(View.VISIBLE);
                }

                // The row is shown only when getCname() is non-empty; it then joins getCname,
                // getFpname and getFname with slashes, as in "X/Y/Z".
                if (CommonUtils.isEmpty(data.getCname())) {
                    lv_appfname.setVisibility(View.GONE);
                } else {
                    lv_appfname.setVisibility(View.VISIBLE);
                    tv_appfname.setText(data.getCname() + "/" + data.getFpname() + "/" + data.getFname());
                }

                // The account row is shown only when an account value is present.
                if (CommonUtils.isEmpty(data.getAccount())) {
                    lv_account.setVisibility(View.GONE);
                } else {
                    lv_account.setVisibility(View.VISIBLE);
                    tv_account.setText(data.getAccount());
                }
                //会被抄送的人
                if (data.getSendEmp().size() > 0) {
                    rv_sendEmpList.setVisibility(View.VISIBLE);
                    tv_empty3.setVisibility(View.GONE);
                    sendEmpAdapter.setSendEmps(data.getSendEmp());
                    sendEmpAdapter.notifyDataSetChanged();
                } else {
                    rv_sendEmpList.setVisibility(View.GONE);
                    tv_empty3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void complete() {
                // Removes the loading indicator shown at the start of loadDetail.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Failures are reported only as a toast of the exception text; the views keep
                // whatever they showed before.
                ToastUtils.show(e.toString());
            }
        };
        OfficeManagerModel.getInstance().getApproveDetail(token, approveId, detailObserver);
    }

    /**
     * Deletes the request and, on success, closes the dialog and finishes with result 1 so the
     * calling screen can react.
     */
    private void deleteApprove(final String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operateObserver);
        operateObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int num) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                Intent intent = new Intent();
                // Uses the same result code as back(), so the caller gets 1 both after a delete
                // and after a plain back press.
                setResult(1, intent);
                finish();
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
        OfficeManagerModel.getInstance().deleteApprove(token, id, operateObserver);
    }

    /**
     * Sends an audit decision: state "1" comes from the OK button and "0" from the other button;
     * content carries the remark field's text and remark carries the opinion field's text.
     */
    private void passApprove(final String token, String id, String content, String remark, String state) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operateObserver);
        operateObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int num) {
                // A response of "1" means the approval went through, and any other string shows a
                // could-not-approve toast; in both cases the dialog closes and the detail reloads
                // so the state label and buttons update.
                ToastUtils.show(data.equals("1") ? "审批成功！" : "无法审批当前程序！");
                auditDialog.dismiss();
                // Reloads using the approveId field, not the id parameter.
                loadDetail(token, approveId);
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
        OfficeManagerModel.getInstance().passApprove(token, id, content, remark, state, operateObserver);
    }

    /**
     * Rebinds both buttons on every call, replacing earlier listeners; the text fields keep their
     * contents between openings because the same dialog view is reused.
     */
    public void showAuditDialog(final String id, final String type) {
        final MyEditText inputRemark = auditDialogView.findViewById(R.id.id_7f0901c2);
        final MyEditText inputOpinion = auditDialogView.findViewById(R.id.id_7f0901aa);
        LinearLayout lvRemark = auditDialogView.findViewById(R.id.id_7f0902f6);
        // For type "0" the remark field is shown and prefilled with approveNum; for other types it
        // is hidden, but its current text is still sent as content.
        if (type.equals("0")) {
            lvRemark.setVisibility(View.VISIBLE);
            inputRemark.setText(approveNum);
        } else {
            lvRemark.setVisibility(View.GONE);
        }
        final TextView tv_ok = auditDialogView.findViewById(R.id.id_7f09012b);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputRemark.getText().toString();
                String remark = inputOpinion.getText().toString();
                passApprove(token, id, content, remark, "1");
            }
        });

        // This button submits the same fields with state "0" instead of only dismissing the
        // dialog.
        final TextView tv_cancel = auditDialogView.findViewById(R.id.id_7f0900b2);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputRemark.getText().toString();
                String remark = inputOpinion.getText().toString();
                passApprove(token, id, content, remark, "0");
            }
        });
        auditDialog.show();
    }

    /**
     * Returns result 1 and closes.
     */
    public void back(View view) {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }

    /**
     * Opens the audit dialog for the current request using the type taken from the latest detail.
     */
    @OnClick(R.id.tv_check)
    public void check() {
        //审批
        showAuditDialog(approveId, approveType);
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        showDeleteDialog(approveId);
    }

    /**
     * Rebinds the OK button with the given id each time, then shows the dialog built in
     * initDeleteDialog.
     */
    public void showDeleteDialog(final String id) {
        //删除
        final TextView tv_ok = deleteDialogView.findViewById(R.id.id_7f09012b);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteApprove(token, id);
            }
        });
        deleteDialog.show();
    }

    /**
     * Opens ApproveAddActivity in edit mode for this request; there is no result handling here,
     * since onResume reloads the detail when this screen returns.
     */
    @OnClick(R.id.tv_edit)
    public void edit() {
        Intent intent = new Intent(this, ApproveAddActivity.class);
        intent.putExtra("id", approveId);
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0044);
        // Views must be bound before the permission checks and init methods below touch them.
        ButterKnife.bind(this);
        SpUtils spUtils = SpUtils.getInstance(this);
        token = spUtils.getString("shoes_token", null);
        approveId = getIntent().getStringExtra("id");
        // Each button is shown only when a permission of that name is found in the local store.
        if (LocalPermissionBeanStore.getInstance().findByName("approveDelete") != null) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("approveEdit") != null) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("approveAudit") != null) {
            tv_check.setVisibility(View.VISIBLE);
        } else {
            tv_check.setVisibility(View.GONE);
        }
        // The lists and dialogs are built here, so they exist before onResume loads data or any
        // button can open a dialog.
        initRecyclerViews();
        initDeleteDialog();
        initAuditDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so the detail is always fetched
        // fresh.
        loadDetail(token, approveId);
    }

    @Override
    protected void onDestroy() {
        // Both observers are disposed before the activity is torn down.
        BaseHttpObserver.disposeObserver(detailObserver);
        BaseHttpObserver.disposeObserver(operateObserver);
        super.onDestroy();
    }
}
