/*
 * Shows scan-meter records in a RecyclerView, one row per ScanMeterBean, and lets the user cancel
 * a record after confirming in a dialog. The adapter keeps up to three host activity references.
 * The dialog's confirm button calls the cancel method of the first non-null host, in the order
 * ScanMeterActivity, EmpScanMeterActivity, ScanSignActivity. One dialog is built in the
 * constructor and reused for every row; showConfirmDialog rebinds its confirm handler each time,
 * and the host closes it through dismissDialog. Delete mode is applied only when rows are bound,
 * so callers set it and then refresh the list.
 */
package com.jalmeria.shoes2.A25175Adapter;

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

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.EmpScanMeterActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ScanSignActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanMeterActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;

import java.util.ArrayList;
import java.util.List;

public class ScanMeterRecordAdapter extends RecyclerView.Adapter<ScanMeterRecordAdapter.ScanMeterViewHolder>{

    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems stores the caller's list
     * reference and getItems returns that same list, so the host's edits show on the next bind.
     */
    private List<ScanMeterBean> items = new ArrayList<>();
    /**
     * Read only when a view holder is created, so set it before the list builds rows; rows created
     * earlier get no click handlers.
     */
    private OnItemActionListener listener;
    private boolean deleteMode = false; // 默认非删除模式
    /**
     * Host references: the first non-null one, checked in declaration order, receives the cancel
     * call from the confirm dialog.
     */
    private ScanMeterActivity scanMeterActivity;
    private EmpScanMeterActivity empScanMeterActivity;
    private ScanSignActivity scanSignActivity;
    /**
     * One dialog and its content view are shared by all rows; only the confirm handler changes
     * between uses.
     */
    private Dialog dialog;
    private View contentView;
    private Context context;
    private String filter;


    /**
     * Builds the dialog eagerly, so the context must be able to inflate layouts and host a Dialog
     * window.
     */
    public ScanMeterRecordAdapter(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * Inflates the shared confirm layout, sets its message, centers it with a show animation, and
     * wires the cancel button to close it.
     */
    private void initDialog(){
        contentView = View.inflate(context, R.layout.fragment_dialog_confirm, null);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(contentView);

        // Read after setContentView because the dialog attaches layout params to the view; a view
        // inflated with a null root has none before that.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        // Leaves 196 pixels of total side margin; on a 1080-pixel-wide screen the dialog is 884
        // pixels wide.
        layoutParams.width = screenW - 196;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.CustomDialog_ShowAnim);
        // The clear background means only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The message is set once here and reads the same for every row: a cancelled record cannot
        // be restored.
        TextView content=(TextView)contentView.findViewById(R.id.content);
        content.setText("取消记录后不可恢复，是否确认取消？");

        TextView cancelTv=(TextView)contentView.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Replaces the confirm handler on each call so it acts on this row's position. Confirm does
     * not close the dialog itself; the host closes it with dismissDialog.
     */
    private void showConfirmDialog(final int position){
        TextView ensure=(TextView)contentView.findViewById(R.id.tv_ensure);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (scanMeterActivity != null){
                    // The record id is turned into a string by concatenation; the second argument
                    // is always the literal "0".
                    scanMeterActivity.cancelRecord(items.get(position).getId()+"", "0", position);
                }else if (empScanMeterActivity != null){
                    empScanMeterActivity.cancelScanRecord(items.get(position).getId()+"", "0", position);
                }else if (scanSignActivity != null){
                    scanSignActivity.cancelScanRecord(items.get(position).getId()+"", "0", position);
                }
            }
        });
        dialog.show();
    }

    /**
     * Inflates with the parent so layout params resolve, but does not attach, because RecyclerView
     * attaches rows itself.
     */
    @Override
    public ScanMeterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载Item布局
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scaned_meter_entry, parent, false);

        // 创建ViewHolder
        ScanMeterViewHolder holder = new ScanMeterViewHolder(itemView);

        // 设置整体点击监听
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row view rather than a position, so the listener has to work out
                    // which record was tapped.
                    listener.onItemClick(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true marks the long press as handled, so it is not treated as an
                    // ordinary click as well.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScanMeterViewHolder holder, final int position) {


        holder.title.setText(items.get(position).getPnumber() + " | " + items.get(position).getPname());
        holder.processText.setText("工序：" + items.get(position).getProcessName());
        // Every optional field sets its visibility both ways, because a recycled holder keeps the
        // visibility from its previous row.
        if (!CommonUtils.isEmpty(items.get(position).getEname())){
            holder.operatorText.setText("员工：" + items.get(position).getEname());
            holder.operatorText.setVisibility(View.VISIBLE);
        }else {
            holder.operatorText.setVisibility(View.GONE);
        }
        // Price shows only when open equals 1. price1 must be numeric text, since Float.parseFloat
        // throws on null or non-numeric input.
        if (items.get(position).getOpen() == 1){
            String str = CommonUtils.formatDecimal(CommonUtils.toDecimal(Float.parseFloat(items.get(position).getPrice1())));
            holder.priceText.setText("￥" + str);
            holder.priceText.setVisibility(View.VISIBLE);
        }else {
            holder.priceText.setVisibility(View.GONE);
        }
        holder.dateText.setText(items.get(position).getDate());

        if (CommonUtils.isEmpty(items.get(position).getSiNumber())){
            holder.serialText.setVisibility(View.GONE);
        }else {
            holder.serialText.setVisibility(View.VISIBLE);
            holder.serialText.setText("码序号："+items.get(position).getSiNumber());
        }

        // 处理删除按钮
        if (deleteMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Reattached on every bind and captures the position given at bind time.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog(position);
            }
        });
    }


    /**
     * Called by the host to close the shared confirm dialog, for example once its cancel request
     * finishes.
     */
    public void dismissDialog(){
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Looks up each row's views once so binding does not search the hierarchy again.
     */
    static class ScanMeterViewHolder extends RecyclerView.ViewHolder {
        TextView title, processText,priceText,deleteButton,dateText,operatorText,serialText;

        public ScanMeterViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.item_name);
            processText=itemView.findViewById(R.id.tv_process);
            priceText=itemView.findViewById(R.id.tv_wage);
            deleteButton=itemView.findViewById(R.id.delete_button);
            dateText=itemView.findViewById(R.id.tv_time);
            operatorText=itemView.findViewById(R.id.tv_bill);
            serialText=itemView.findViewById(R.id.tv_serial);
        }
    }

    public String getFilter() {
        return filter;
    }

    public EmpScanMeterActivity getEmpScanMeterActivity() {
        return empScanMeterActivity;
    }

    public List<ScanMeterBean> getItems() {
        return items;
    }

    public ScanMeterActivity getScanMeterActivity() {
        return scanMeterActivity;
    }

    public ScanSignActivity getScanSignActivity() {
        return scanSignActivity;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Only stores the flag; rows show or hide their delete button the next time they are bound.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setEmpScanMeterActivity(EmpScanMeterActivity empScanMeterActivity) {
        this.empScanMeterActivity = empScanMeterActivity;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the RecyclerView; the caller must refresh after replacing the list.
     */
    public void setItems(List<ScanMeterBean> items) {
        this.items = items;
    }

    public void setScanMeterActivity(ScanMeterActivity scanMeterActivity) {
        this.scanMeterActivity = scanMeterActivity;
    }

    public void setScanSignActivity(ScanSignActivity scanSignActivity) {
        this.scanSignActivity = scanSignActivity;
    }


    // 定义整体点击监听接口
    public interface OnItemActionListener {
        void onItemClick(View item);       // 整条目点击
        /**
         * Receives the row view on a long press; the adapter always reports the long press as
         * consumed.
         */
        void onItemLongClick(View item);
    }
}
