/*
 * Drives the machine sign-in screen. Each time it resumes it asks MeterManagerModel for sign info,
 * and the reply puts the screen into one of two states: signed out, or signed in with the machine,
 * start time, employee list and a paged list of scan records. Four dialogs (employees, record
 * detail, cancel confirm, delete confirm) are built once in onCreate; the show methods only rebind
 * their per-item values and listeners. Record pages are appended to the shared records list, so
 * each caller that asks for page 1 first resets that list. Deleting, editing and cancelling share
 * one observer, and each ends by reloading the affected data.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.EmpListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ScanMeterRecordListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterRecordBean;
import com.jalmeria.shoes2.A25175Bean.Meter.SignInfoBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Each network call keeps its observer in a field. Before a new request is made, the old observer
 * is passed to BaseHttpObserver.disposeObserver, and onDestroy passes all four to it.
 */
public class SignInfoActivity extends BaseActivity {

    @BindView(R.id.tv_signInfo)
    TextView tv_signInfo;
    @BindView(R.id.tv_signOut)
    TextView tv_signOut;
    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_check_people)
    TextView tv_check_people;
    @BindView(R.id.lv2)
    LinearLayout empLayout;
    /**
     * Each dialog is inflated once and kept with its root view, so later show calls can look up
     * and refill its children.
     */
    private Dialog empDialog, detailDialog, cancelDialog, deleteDialog;
    private View empView, detailView, cancelView, deleteView;
    private EmpListAdapter empAdapter;
    /**
     * These hold the detail dialog's current watchers, so the next showDetailDialog call can
     * remove them before it adds new ones bound to another row.
     */
    private TextWatcher pairWatcher, pieceWatcher, unitWatcher;

    @BindView(R.id.tv_machine)
    TextView tv_machine;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * records is the list handed to recordAdapter. listRecords appends each page to it, and code
     * that starts again from page 1 assigns a fresh list first.
     */
    private ScanMeterRecordListAdapter recordAdapter;
    private List<ScanMeterRecordBean.DataBean> records;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rv_bottom)
    RelativeLayout rv_bottom;
    @BindView(R.id.tv_sum_unit)
    TextView tv_sum_unit;
    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;
    /**
     * The last page number requested, starting at 1. Load-more asks for pageIndex + 1.
     */
    private int pageIndex;
    /**
     * Total record count reported by the server; load-more uses it to find the last page.
     */
    private int totalCount;

    private String companyCode, token;
    /**
     * operationObserver is shared by deleteEmp, editRecord and cancelRecord. Starting any one of
     * them disposes a request from another that is still pending.
     */
    private BaseHttpObserver<SignInfoBean> signInfoObserver;
    private BaseHttpObserver<String> signOutObserver, operationObserver;
    private String startDate, endDate;
    private int signState;//0未签到1已签到
    /**
     * The msid from the latest signed-in sign-info reply. It filters the record query and goes to
     * ScanSignActivity.
     */
    private String msid;

    private BaseHttpObserver<ScanMeterRecordBean> recordObserver;
    /**
     * Chooses the format of the total line in listRecords (0, 1 or 2); any other value leaves the
     * text as it was.
     */
    private int companyUnit;
    private String unitSingular, unitPair;

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_info);
        ButterKnife.bind(this);
        // The stored values are read before the dialogs are built, because initDetailDialog writes
        // unitSingular and unitPair into its labels. The token defaults to null and companyUnit to
        // 0 when nothing is stored.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        unitSingular = SpUtils.getInstance(this).getString("jian", "件");
        unitPair = SpUtils.getInstance(this).getString("shuang", "双");
        // These calls must run after ButterKnife.bind, since initRefresh and initRecordList use
        // the bound views refreshLayout and rv_list.
        initRefresh();
        initDetailDialog();
        initCancelDialog();
        initDeleteDialog();
        initEmpDialog();
        initRecordList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume rather than onCreate reloads the state whenever the activity
        // comes back to the foreground, including after ScanSignActivity closes.
        loadSignInfo(companyCode);
    }

    private void initEmpDialog() {
        empView = View.inflate(this, R.layout.dialog_emp, null);
        empDialog = new Dialog(this, R.style.rightDialog);
        empDialog.setContentView(empView);
        ViewGroup.LayoutParams layoutParams = empView.getLayoutParams();
        // The panel takes two thirds of the screen width; with 1080 px it gets 1080 − 360 = 720
        // px. It is full height and pinned to the end edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        empView.setLayoutParams(layoutParams);
        empDialog.getWindow().setGravity(Gravity.END);
        empDialog.getWindow().setWindowAnimations(R.style.rightDialogAnim);
        empDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_cancel = empView.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empDialog.dismiss();
            }
        });
        RecyclerView rv_list = empView.findViewById(R.id.rv_list);
        empAdapter = new EmpListAdapter(this);
        empAdapter.setActivity(this);
        // Rows can be selected only when the machineEmpDelete permission is present in
        // LocalPermissionBeanStore.
        if (LocalPermissionBeanStore.getInstance().findByName("machineEmpDelete") != null) {
            empAdapter.setSelectable(true);
        } else {
            empAdapter.setSelectable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(empAdapter);
    }

    public void showDeleteDialog(final int position) {
        // The confirm listener is replaced on every call, so it always deletes the employee at the
        // latest position. The mseid is read when the button is clicked, not when the dialog
        // opens.
        TextView tv_confirm = deleteView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEmp(empAdapter.getEmps().get(position).getMseid() + "");
            }
        });
        deleteDialog.show();
    }

    public void deleteEmp(String mseid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                // On success both dialogs close and the sign info reloads; that reload refreshes
                // the employee list and count.
                ToastUtils.showText("删除成功！");
                empDialog.dismiss();
                deleteDialog.dismiss();
                loadSignInfo(companyCode);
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
        MeterManagerModel.getInstance().deleteScheduleEmp(token, mseid, operationObserver);
    }

    private void initRecordList() {
        recordAdapter = new ScanMeterRecordListAdapter(this);
        recordAdapter.setSignInfoActivity(this);
        // The delete and edit modes each depend on their own permission, and each is set
        // explicitly in both cases.
        if (LocalPermissionBeanStore.getInstance().findByName("machineScanRecordDelete") != null) {
            recordAdapter.setDeleteMode(true);
        } else {
            recordAdapter.setDeleteMode(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("machineScanRecordEdit") != null) {
            recordAdapter.setEditMode(true);
        } else {
            recordAdapter.setEditMode(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(recordAdapter);
    }

    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.dialog_confirm, null);
        deleteDialog = new Dialog(this, R.style.dialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // The dialog is the screen width minus 98 px on each side; 1080 px gives 884 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 98 * 2;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.center_anim);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_content = deleteView.findViewById(R.id.content);
        tv_content.setText("确定删除当前员工？");
        TextView tv_cancel = deleteView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    private void initCancelDialog() {
        cancelView = View.inflate(this, R.layout.dialog_confirm, null);
        cancelDialog = new Dialog(this, R.style.dialog);
        cancelDialog.setContentView(cancelView);
        ViewGroup.LayoutParams layoutParams = cancelView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 98 * 2;
        cancelView.setLayoutParams(layoutParams);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.center_anim);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Cancel dismisses both this dialog and the dialog that recordAdapter shows, so neither is
        // left open when the user backs out.
        TextView tv_content = cancelView.findViewById(R.id.content);
        tv_content.setText("当前记录存在后续扫码记录,若要取消当前记录必须取消后续记录,是否确认取消？");
        TextView tv_cancel = cancelView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAdapter.dismissDialog();
                cancelDialog.dismiss();
            }
        });
    }

    private void initDetailDialog() {
        detailView = View.inflate(this, R.layout.dialog_meter_record, null);
        detailDialog = new Dialog(this, R.style.dialog);
        detailDialog.setContentView(detailView);
        ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        detailView.setLayoutParams(layoutParams);
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        detailDialog.getWindow().setWindowAnimations(R.style.center_anim);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = detailView.findViewById(R.id.iv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
        // The unit labels are set once here, because unitSingular and unitPair do not change after
        // onCreate.
        TextView tv_singular = detailView.findViewById(R.id.tv_singular);
        TextView tv_pair1 = detailView.findViewById(R.id.tv_pair1);
        TextView tv_pair2 = detailView.findViewById(R.id.tv_pair2);
        tv_singular.setText(unitSingular);
        tv_pair1.setText(unitPair);
        tv_pair2.setText(unitPair);
    }

    public void showDetailDialog(final int position) {
        // Each call refills the shared detail view from row position of recordAdapter's items. The
        // click handlers below read that row again on each click.
        TextView tv_commodity = detailView.findViewById(R.id.tv_commodity);
        tv_commodity.setText(recordAdapter.getItems().get(position).getPname());
        TextView tv_number = detailView.findViewById(R.id.tv_number);
        tv_number.setText(recordAdapter.getItems().get(position).getPnumber() + " | " + recordAdapter.getItems().get(position).getPunit() + unitPair + "/" + unitSingular);
        TextView tv_spec = detailView.findViewById(R.id.tv_spec);
        String color = recordAdapter.getItems().get(position).getColor();
        // An empty color or size is shown as the default label, so the spec line always has two
        // parts around the slash.
        if (CommonUtils.isEmpty(color)) {
            color = "默认";
        }
        String size = recordAdapter.getItems().get(position).getSize();
        if (CommonUtils.isEmpty(size)) {
            size = "默认";
        }
        tv_spec.setText(color + "/" + size);
        final EditText et_price1 = detailView.findViewById(R.id.et_price1);
        final RelativeLayout rl_price1 = detailView.findViewById(R.id.rl_price1);
        final View div1 = detailView.findViewById(R.id.div1);
        String price1 = recordAdapter.getItems().get(position).getPrice1();
        // The price1 row and its divider are hidden when the value is empty. Otherwise the value
        // is parsed as a float, passed through formatPrice and toPlainNumber, and shown.
        if (CommonUtils.isEmpty(price1)) {
            et_price1.setText("");
            rl_price1.setVisibility(View.GONE);
            div1.setVisibility(View.GONE);
        } else {
            price1 = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(price1)));
            et_price1.setText(price1);
            rl_price1.setVisibility(View.VISIBLE);
            div1.setVisibility(View.VISIBLE);
        }
        final EditText et_price2 = detailView.findViewById(R.id.et_price2);
        final RelativeLayout rl_price2 = detailView.findViewById(R.id.rl_price2);
        final View div2 = detailView.findViewById(R.id.div2);
        String price2 = recordAdapter.getItems().get(position).getPrice2();
        // The price2 row is shown whenever the value is non-null, and hidden along with its
        // divider when it is null.
        if (price2 != null) {
            price2 = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(price2)));
            et_price2.setText(price2);
            rl_price2.setVisibility(View.VISIBLE);
            div2.setVisibility(View.VISIBLE);
        } else {
            et_price2.setText("");
            rl_price2.setVisibility(View.GONE);
            div2.setVisibility(View.GONE);
        }
        LinearLayout layout1 = detailView.findViewById(R.id.lv2);
        LinearLayout layout2 = detailView.findViewById(R.id.layout2);
        LinearLayout layout3 = detailView.findViewById(R.id.layout3);
        // Only layout3 is made visible. The other two layouts stay hidden for every record and
        // every companyUnit value.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.VISIBLE);
        // The count is split into whole pair groups and a remainder. A unit of 23 with a punit of
        // 10 gives pair 2 and extra 3. Math.abs makes a negative stored unit show as its
        // magnitude.
        int unit = Math.abs(recordAdapter.getItems().get(position).getUnit());
        int pair = unit / recordAdapter.getItems().get(position).getPunit();
        int extra = unit % recordAdapter.getItems().get(position).getPunit();
        // This is the dialog's own total view. It hides the activity field of the same name, and
        // its text is the unit value that confirm sends.
        final TextView tv_sum_unit = detailView.findViewById(R.id.tv_sum_unit);
        final EditText et_pair = detailView.findViewById(R.id.et_pair);
        final EditText et_piece = detailView.findViewById(R.id.et_piece);
        // The old watchers come off before the fields are set. Otherwise those setText calls would
        // fire watchers that still point at the previously shown row.
        et_pair.removeTextChangedListener(pairWatcher);
        et_piece.removeTextChangedListener(pieceWatcher);
        et_pair.setText(pair + "");
        detailView.findViewById(R.id.tv_minus_pair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or unparsable field counts as 0. Going below 0 shows a toast and
                // changes nothing.
                int pair = CommonUtils.parseIntOrZero(et_pair.getText().toString()) - 1;
                if (pair < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_pair.setText(pair + "");
                    int piece = CommonUtils.parseIntOrZero(et_piece.getText().toString());
                    // The total is recomputed as pair × punit + piece. With punit 10, going from 2
                    // pairs to 1 with 3 pieces gives 13.
                    int unit = pair * recordAdapter.getItems().get(position).getPunit() + piece;
                    tv_sum_unit.setText(unit + "");
                }
            }
        });
        detailView.findViewById(R.id.tv_add_pair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add buttons have no upper bound. Their setText also triggers the pair
                // watcher, which writes the same total again.
                int pair = CommonUtils.parseIntOrZero(et_pair.getText().toString()) + 1;
                et_pair.setText(pair + "");
                int piece = CommonUtils.parseIntOrZero(et_piece.getText().toString());
                int unit = pair * recordAdapter.getItems().get(position).getPunit() + piece;
                tv_sum_unit.setText(unit + "");
            }
        });
        et_piece.setText(extra + "");
        detailView.findViewById(R.id.tv_minus_piece).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int piece = CommonUtils.parseIntOrZero(et_piece.getText().toString()) - 1;
                if (piece < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_piece.setText(piece + "");
                    int pair = CommonUtils.parseIntOrZero(et_pair.getText().toString()) * recordAdapter.getItems().get(position).getPunit();
                    int unit = pair + piece;
                    tv_sum_unit.setText(unit + "");
                }
            }
        });
        detailView.findViewById(R.id.tv_add_piece).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int piece = CommonUtils.parseIntOrZero(et_piece.getText().toString()) + 1;
                et_piece.setText(piece + "");
                int pair = CommonUtils.parseIntOrZero(et_pair.getText().toString()) * recordAdapter.getItems().get(position).getPunit();
                int unit = pair + piece;
                tv_sum_unit.setText(unit + "");
            }
        });
        final EditText et_unit = detailView.findViewById(R.id.et_unit);
        et_unit.removeTextChangedListener(unitWatcher);
        // The single-unit field starts at the whole count, and its buttons set the total directly,
        // with no pair/piece split.
        et_unit.setText(unit + "");
        detailView.findViewById(R.id.tv_minus_unit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int unit = CommonUtils.parseIntOrZero(et_unit.getText().toString()) - 1;
                if (unit < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_unit.setText(unit + "");
                    tv_sum_unit.setText(unit + "");
                }
            }
        });
        detailView.findViewById(R.id.tv_add_unit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int unit = CommonUtils.parseIntOrZero(et_unit.getText().toString()) + 1;
                et_unit.setText(unit + "");
                tv_sum_unit.setText(unit + "");
            }
        });
        // The watcher is attached only after the initial setText calls, so loading the values does
        // not fire it. From here on, typing recomputes the total.
        et_pair.addTextChangedListener(pairWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = charSequence + "";
                // An emptied field leaves the total as it was rather than treating the field as 0.
                // Text that is not empty goes straight to Integer.parseInt.
                if (!CommonUtils.isEmpty(content)) {
                    int pair = Integer.parseInt(content);
                    int piece = CommonUtils.parseIntOrZero(et_piece.getText().toString());
                    int unit = pair * recordAdapter.getItems().get(position).getPunit() + piece;
                    tv_sum_unit.setText(unit + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_piece.addTextChangedListener(pieceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = charSequence + "";
                if (!CommonUtils.isEmpty(content)) {
                    int piece = Integer.parseInt(content);
                    int pair = CommonUtils.parseIntOrZero(et_pair.getText().toString()) * recordAdapter.getItems().get(position).getPunit();
                    int unit = pair + piece;
                    tv_sum_unit.setText(unit + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_unit.addTextChangedListener(unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = charSequence + "";
                if (!CommonUtils.isEmpty(content)) {
                    // The typed text is copied as-is into the total that confirm submits.
                    tv_sum_unit.setText(content);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The total starts as the full count, so confirming without changes sends back the
        // original magnitude.
        tv_sum_unit.setText(unit + "");
        TextView tv_confirm = detailView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prices are sent as the edited text, and the unit is the dialog's computed
                // total. The id, pid and spid come from the row at position.
                editRecord(token, recordAdapter.getItems().get(position).getId(), et_price1.getText().toString(), et_price2.getText().toString(),
                        tv_sum_unit.getText().toString(), recordAdapter.getItems().get(position).getPid(), recordAdapter.getItems().get(position).getSpid());
            }
        });
        detailDialog.show();
    }

    public void editRecord(String token, String id, String price1, String price2, String unit, String pid, String spid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
                // On success the list starts again from page 1 with an empty list, so the edited
                // row is shown as the server now returns it.
                records = new ArrayList<>();
                loadRecords(1);
                detailDialog.dismiss();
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
        MeterManagerModel.getInstance().editMachineScanRecord(token, id, price1, price2, unit, pid, spid, operationObserver);
    }

    private void showCancelDialog(final int position) {
        // Confirming here resends the cancel for the same row with cancelFlag "1".
        TextView tv_confirm = cancelView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord(recordAdapter.getItems().get(position).getId() + "", "1", position);
            }
        });
        cancelDialog.show();
    }

    public void cancelRecord(String id, String cancelFlag, final int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                // Only the replies "1" and "2" count as done. Any other reply opens the
                // confirmation dialog so the user can retry with flag "1".
                if (s.equals("1") || s.equals("2")) {
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();
                    ToastUtils.showText("取消成功！");
                    records = new ArrayList<>();
                    loadRecords(1);
                } else {
                    showCancelDialog(position);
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
        MeterManagerModel.getInstance().cancelMachineScanRecord(token, id, cancelFlag, operationObserver);
    }

    /**
     * Both the refresh and load-more handlers call finish right after starting the request, so the
     * pull indicator stops before the data arrives.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                records = new ArrayList<>();
                loadRecords(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // maxPage rounds totalCount up to whole pages of 10, the page size set in
                // loadRecords. For a total of 25, 25 / 10 = 2 with remainder 5, giving 3 pages;
                // when pageIndex is 3, the request for page 4 is refused with a toast.
                int maxPage = totalCount / 10;
                if (totalCount % 10 > 0) {
                    maxPage = maxPage + 1;
                }
                if (pageIndex + 1 > maxPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadRecords(pageIndex + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests one page of scan records with the given filters. A reply with a positive total
     * appends its rows to records and shows the list. A zero total clears totalCount and shows the
     * empty view.
     */
    public void listRecords(String token, int index, String size, String order_id, String cmid, String msid, String mmid, String start, String end, String pid, String psid, String mpid, String mcid, String color, String size2, String unit, String punit, String erp, String remark, String startDate, String endDate) {
        showLoading("");
        // Recorded before the request and put back if the request fails, so load-more asks for
        // the failed page again.
        pageIndex = index;
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ScanMeterRecordBean>() {
            @Override
            public void next(ScanMeterRecordBean record, int count) {
                // records must already be a list here. Every caller in this class that asks for
                // page 1 assigns a new one before calling.
                if (record.getTotal() > 0) {
                    totalCount = record.getTotal();
                    for (ScanMeterRecordBean.DataBean unitsBean : record.getData()) {
                        records.add(unitsBean);
                    }
                    recordAdapter.setItems(records);
                    recordAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    rv_bottom.setVisibility(View.VISIBLE);
                    // Selects the summary format: 0 shows amount and unit, 1 shows unit only, 2
                    // also includes the parts count.
                    if (companyUnit == 0) {
                        tv_sum_unit.setText("共" + record.getSumAmount() + unitSingular + "=" + record.getSumUnit() + unitPair);
                    } else if (companyUnit == 1) {
                        tv_sum_unit.setText("共" + record.getSumUnit() + unitPair);
                    } else if (companyUnit == 2) {
                        tv_sum_unit.setText("共" + record.getSumAmount() + unitSingular + record.getSumParts() + unitPair + "=" + record.getSumUnit() + unitPair);
                    }
                    // The total price is parsed as a float, formatted, converted to plain digits
                    // and signed before the currency prefix is added.
                    String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(record.getSumPrice())));
                    tv_sum_price.setText("合计：￥" + CommonUtils.formatSignedAmount(price));
                } else {
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_bottom.setVisibility(View.GONE);
                    rv_list.setVisibility(View.GONE);
                    if (companyUnit == 0) {
                        // In the empty case with companyUnit 0, the count shown is fixed at 0 but
                        // the server's sumUnit is still used after the equals sign.
                        tv_sum_unit.setText("共0" + unitSingular + "=" + record.getSumUnit() + unitPair);
                    } else if (companyUnit == 1) {
                        tv_sum_unit.setText("共0" + unitPair);
                    } else if (companyUnit == 2) {
                        tv_sum_unit.setText("共0" + unitSingular + "0" + unitPair + "=0" + unitPair);
                    }
                    tv_sum_price.setText("合计：￥0" + ".00");
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                pageIndex = index - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page number is sent as the string form of pageIndex, which was just set to index.
        MeterManagerModel.getInstance().listMachineScanRecord(token, pageIndex + "", size, order_id, cmid, msid, mmid, start, end, pid, psid, mpid, mcid, color, size2, unit, punit, erp, remark, startDate, endDate, recordObserver);
    }

    private void loadRecords(int index) {
        // Page size is 10, and only msid and the start/end window are filled in. The trailing
        // startDate and endDate parameters are sent empty.
        listRecords(token, index, "10", "", "", msid, "", startDate, endDate, "", "", "", "", "", "", "", "", "", "", "", "");
    }

    @OnClick(R.id.tv_signOut)
    public void signOut1() {
        signOut();
    }

    public void signOut() {
        showLoading("");
        BaseHttpObserver.disposeObserver(signOutObserver);
        signOutObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText(s);
                // A successful sign-out shows the server's text and switches to the signed-out
                // layout without asking for sign info again.
                showNotSignedIn();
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
        MeterManagerModel.getInstance().signOut(token, signOutObserver);
    }

    /** No active session (msid "0", or just signed out): sign-in state, people and records hidden. */
    private void showNotSignedIn() {
        tv_signInfo.setText("未签到");
        tv_signInfo.setTextColor(getResources().getColor(R.color.appColor));
        tv_signOut.setVisibility(View.GONE);
        tv_people.setText("0");
        tv_check_people.setVisibility(View.GONE);
        empLayout.setVisibility(View.GONE);
        signState = 0;
        tv_sign.setText("签到");
        // The sign button stays enabled only with the machineSignIn permission.
        if (LocalPermissionBeanStore.getInstance().findByName("machineSignIn") != null) {
            tv_sign.setEnabled(true);
        } else {
            tv_sign.setEnabled(false);
        }
        refreshLayout.setVisibility(View.GONE);
        rv_bottom.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_check_people)
    public void check_people() {
        empDialog.show();
    }


    public void loadSignInfo(String companyCode) {
        showLoading("");
        BaseHttpObserver.disposeObserver(signInfoObserver);
        signInfoObserver = new BaseHttpObserver<SignInfoBean>() {
            @Override
            public void next(SignInfoBean signInfoBean, int count) {
                // An msid of "0" means not signed in. Any other value fills in the signed-in state
                // and loads page 1 of its records.
                if (signInfoBean.getMsid().equals("0")) {
                    showNotSignedIn();
                } else {
                    tv_signInfo.setText("已签到");
                    tv_signInfo.setTextColor(getResources().getColor(R.color.blue));
                    tv_signOut.setVisibility(View.VISIBLE);
                    // The people count is the size of the emps list, so the reply must include
                    // that list.
                    tv_people.setText(signInfoBean.getEmps().size() + "");
                    tv_check_people.setVisibility(View.VISIBLE);
                    empLayout.setVisibility(View.VISIBLE);
                    tv_machine.setText(signInfoBean.getName());
                    tv_date.setText(signInfoBean.getStart());
                    startDate = signInfoBean.getStart();
                    // The record window runs from the sign-in start time to the string from
                    // DateUtils.getDateString with " 23:59" appended.
                    endDate = DateUtils.getDateString("-", "-", "") + " 23:59";
                    msid = signInfoBean.getMsid();
                    signState = 1;
                    tv_sign.setText("计件");
                    empAdapter.setEmps(signInfoBean.getEmps());
                    empAdapter.notifyDataSetChanged();
                    // In the signed-in state the main button needs machineScan and sign-out needs
                    // machineSignOut; without them the button is shown but disabled.
                    if (LocalPermissionBeanStore.getInstance().findByName("machineScan") != null) {
                        tv_sign.setEnabled(true);
                    } else {
                        tv_sign.setEnabled(false);
                    }
                    if (LocalPermissionBeanStore.getInstance().findByName("machineSignOut") != null) {
                        tv_signOut.setEnabled(true);
                    } else {
                        tv_signOut.setEnabled(false);
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    // The list is reset before page 1 so that reloads, such as those after an
                    // employee delete, do not add duplicate rows.
                    records = new ArrayList<>();
                    loadRecords(1);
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
        MeterManagerModel.getInstance().signInfo(token, companyCode, signInfoObserver);
    }

    @OnClick(R.id.tv_sign)
    public void sign() {
        // signState goes to ScanSignActivity as "type". msid is added only when signed in, and for
        // any other signState value nothing is started.
        if (signState == 0) {
            Intent intent = new Intent(this, ScanSignActivity.class);
            intent.putExtra("type", signState);
            startActivity(intent);
        } else if (signState == 1) {
            Intent intent = new Intent(this, ScanSignActivity.class);
            intent.putExtra("type", signState);
            intent.putExtra("msid", msid);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // All four observers are passed to disposeObserver before the superclass call, so replies
        // that arrive after destruction go to disposed observers.
        BaseHttpObserver.disposeObserver(signInfoObserver);
        BaseHttpObserver.disposeObserver(signOutObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        BaseHttpObserver.disposeObserver(recordObserver);
        super.onDestroy();
    }
}
