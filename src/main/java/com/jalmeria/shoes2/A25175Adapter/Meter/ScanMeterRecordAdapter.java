/*
 * Lists ScanMeterBean scan records in a RecyclerView and lets the user cancel one through a single
 * confirmation dialog built in the constructor. onBindViewHolder fills each row from the records
 * list and, when editable is true, shows an action button that opens the dialog for that row's
 * position. Confirming passes the record id and position to the first host activity that has been
 * set: scan, then employee scan, then sign. Click and long-click handlers are attached only when
 * view holders are created, so setListener has to be called before rows are first laid out.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.EmpScanMeterActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ScanSignActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanMeterActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描记录adapter
 */

public class ScanMeterRecordAdapter extends RecyclerView.Adapter<ScanMeterRecordAdapter.RecordViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setRecords supplies a list.
     */
    private List<ScanMeterBean> records = new ArrayList<>();
    private Context context;
    private Dialog dialog;
    private ScanMeterActivity scanActivity;
    private EmpScanMeterActivity empScanActivity;
    private ScanSignActivity signActivity;
    /**
     * Read on every bind, so a change made through setEditable reaches visible rows only after
     * they are bound again.
     */
    private boolean editable = false; // 是否可以编辑
    private String keyword;
    private View dialogView;
    private ItemActionListener listener;


    /**
     * The dialog is built here, so one dialog instance serves every row for the adapter's whole
     * life.
     */
    public ScanMeterRecordAdapter(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        //noinspection InflateParams
        dialogView = View.inflate(context, R.layout.layout_7f0c00f3, null);
        dialog = new Dialog(context, R.style.style_7f1200e6);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Sets the dialog width to the screen width minus 196 pixels, for example 1080 - 196 = 884
        // px on a screen 1080 pixels wide.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView message = dialogView.findViewById(R.id.content);
        message.setText("取消记录后不可恢复，是否确认取消？");
        // 取消按钮
        TextView cancel = dialogView.findViewById(R.id.id_7f0900b2);
        // Only the dismiss button is wired here; the confirm button gets a new listener in
        // showCancelDialog each time, because it must know which row is being cancelled.
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0198, parent, false);
        RecordViewHolder holder = new RecordViewHolder(view);
        // The listener is read only here, so holders created before setListener keep no click
        // handlers, and with no listener rows do not respond to clicks.
        if (listener != null) {
            view.setOnClickListener(v -> listener.onItemClick(v));
            view.setOnLongClickListener(v -> {
                listener.onItemLongClick(v);
                return true;
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, final int position) {
        holder.titleView.setText(records.get(position).getPnumber() + " | " + records.get(position).getPname());
        holder.processView.setText("工序：" + records.get(position).getProcessName());
        if (!CommonUtils.isEmpty(records.get(position).getEname())) {
            holder.employeeView.setText("员工：" + records.get(position).getEname());
            holder.employeeView.setVisibility(View.VISIBLE);
        } else {
            holder.employeeView.setVisibility(View.GONE);
        }
        if (records.get(position).getOpen() == 1) {
            // A price is shown only when open equals 1; price1 goes through Float.parseFloat, so a
            // null or non-numeric value throws here before the two CommonUtils formatting steps.
            String price = CommonUtils.formatNumber(CommonUtils.formatFloat(Float.parseFloat(records.get(position).getPrice1())));
            holder.priceView.setText("￥" + price);
            holder.priceView.setVisibility(View.VISIBLE);
        } else {
            holder.priceView.setVisibility(View.GONE);
        }
        holder.dateView.setText(records.get(position).getDate());
        // Each optional view is set both visible and gone on their respective branches, because
        // recycled holders keep the state of the row they showed last.
        if (CommonUtils.isEmpty(records.get(position).getSiNumber())) {
            holder.siNumberView.setVisibility(View.GONE);
        } else {
            holder.siNumberView.setVisibility(View.VISIBLE);
            holder.siNumberView.setText("码序号：" + records.get(position).getSiNumber());
        }
        if (editable) {
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        // The lambda captures the position at bind time; it is refreshed only when the adapter is
        // notified and the row is bound again.
        holder.actionButton.setOnClickListener(v -> {
            // 取消操作
            showCancelDialog(position);
        });
    }

    private void showCancelDialog(final int position) {
        TextView confirm = dialogView.findViewById(R.id.id_7f09012b);
        // Replaces the confirm listener on the shared dialog, so the row opened most recently is
        // the one cancelled. The id is turned into a string and passed with "0" and the position;
        // if no host activity is set, confirming does nothing.
        confirm.setOnClickListener(v -> {
            // 调用件工的取消
            if (scanActivity != null)
                scanActivity.cancelRecord(records.get(position).getId() + "", "0", position);
            else if (empScanActivity != null) {
                empScanActivity.cancelScanRecord(records.get(position).getId() + "", "0", position);
            } else if (signActivity != null) {
                signActivity.cancelScanRecord(records.get(position).getId() + "", "0", position); // 调用签到的取消
            }
        });
        dialog.show();

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /*
     * 与外部交互的方法
     * */
    public void dismissDialog() {
        // The confirm handler never closes the dialog itself; this method is the public way to
        // close it.
        dialog.dismiss();
    }

    public String getKeyword() {
        return keyword;
    }

    public EmpScanMeterActivity getEmpScanActivity() {
        return empScanActivity;
    }

    /**
     * Returns the live list rather than a copy, so any caller edits change what the adapter
     * displays.
     */
    public List<ScanMeterBean> getRecords() {
        return records;
    }

    public ScanMeterActivity getScanActivity() {
        return scanActivity;
    }

    public ScanSignActivity getSignActivity() {
        return signActivity;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEmpScanActivity(EmpScanMeterActivity empScanActivity) {
        this.empScanActivity = empScanActivity;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference and does not notify the adapter, so the caller has to trigger the
     * refresh.
     */
    public void setRecords(List<ScanMeterBean> records) {
        this.records = records;
    }

    /**
     * More than one host may be set, but cancels go only to the first non-null one, in the order
     * scan, employee scan, sign.
     */
    public void setScanActivity(ScanMeterActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    public void setSignActivity(ScanSignActivity signActivity) {
        this.signActivity = signActivity;
    }

    // 编号 工序 日期 操作
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, actionButton, priceView, processView, dateView, employeeView, siNumberView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.et_pname);
            processView = itemView.findViewById(R.id.tv_processName);
            priceView = itemView.findViewById(R.id.id_7f0903db);
            dateView = itemView.findViewById(R.id.et_date);
            employeeView = itemView.findViewById(R.id.id_7f090192);
            actionButton = itemView.findViewById(R.id.id_7f0900af);
            siNumberView = itemView.findViewById(R.id.id_7f090499);
        }
    }

    /*
     * 外部监听
     * */
    public interface ItemActionListener {
        /**
         * Both callbacks receive the row's root view; no position or record is passed.
         */
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

}
