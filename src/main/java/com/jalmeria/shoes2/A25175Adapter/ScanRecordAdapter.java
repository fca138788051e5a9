/*
 * Lists warehouse scan records (ScanInBean) with product, color and size, and pair count. Each row
 * has a button that cancels the record straight away through WareHouseManagerModel, with no
 * confirmation. On success the row is removed, the list is redrawn, and the first non-null host,
 * in the order ScanFahuoActivity, ScanInActivity, ScanOutActivity, is told to refresh its views.
 * The shipping host also reloads the customer order detail using the stored token and the
 * adapter's filter. The token and unit labels are read from SpUtils once, in the constructor.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOutActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanInBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;

import java.util.ArrayList;
import java.util.List;

public class ScanRecordAdapter extends RecyclerView.Adapter<ScanRecordAdapter.ScanRecordViewHolder>{
    private List<ScanInBean> items = new ArrayList<>();
    private OnItemActionListener listener;
    private Context context;
    private String token, unitJian, unitShuang;
    /**
     * Holds the observer of the latest cancel request; it is handed to
     * BaseHttpObserver.disposeObserver before a new request replaces it.
     */
    private BaseHttpObserver<String> cancelObserver;
    /**
     * Host references: after a successful cancel, the first non-null one in this order is
     * refreshed.
     */
    private ScanInActivity scanInActivity;
    private ScanOutActivity scanOutActivity;
    private ScanFahuoActivity scanFahuoActivity;
    /**
     * Passed with the token when the shipping host reloads its customer order detail after a
     * cancel.
     */
    private String filter;

    public ScanRecordAdapter(Context context) {
        this.context = context;
        // The token defaults to null when none is stored and is sent with every cancel request.
        token=SpUtils.getInstance(context).getString("shoes_token", null);
        unitJian=SpUtils.getInstance(this.context).getString("jian", "件");
        unitShuang=SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    /**
     * The token parameter shadows the field; onBindViewHolder passes the field value.
     */
    private void cancelRecord(final String token, String id, final int position){
        BaseHttpObserver.disposeObserver(cancelObserver);
        cancelObserver=new BaseHttpObserver<String>() {
            @Override
            public void next(String json, int count) {
                ToastUtils.showText("撤销成功！");
                // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
                // every row, so the remaining handlers capture their shifted positions.
                items.remove(position);
                notifyDataSetChanged();
                if (scanFahuoActivity != null){
                    scanFahuoActivity.loadCustomerOrderDetail(token,filter);
                    scanFahuoActivity.showRecordDialog();
                }else if (scanInActivity != null){
                    scanInActivity.showRecordDialog();
                }else if (scanOutActivity != null){
                    scanOutActivity.showScanRecords();
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
              // Failures are only shown as a toast; the row stays in the list.
              ToastUtils.showText(e.toString());
            }
        };
        // Starts the request; the list changes only when the observer's next callback runs.
        WareHouseManagerModel.getInstance().cancelScanRecord(token,id,cancelObserver);
    }

    @Override
    public ScanRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载Item布局
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scaned_fahuo, parent, false);

        // 创建ViewHolder
        ScanRecordViewHolder holder = new ScanRecordViewHolder(itemView);

        // 设置整体点击监听
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScanRecordViewHolder holder, final int position) {

        holder.title.setText(items.get(position).getPnumber() + " | " + items.get(position).getPname());

        // An empty color or size is shown as "标准".
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "标准" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "标准" : items.get(position).getSize();

        holder.specText.setText(color + "/" + size);

        // Shows the pair count with the pair label; unit 12 with the default label gives "x12双".
        holder.quantityText.setText("x" + items.get(position).getUnit() + unitShuang);

        // Each bind attaches a fresh handler that sends the cancel request at once, using the
        // record id as a string.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelRecord(token,items.get(position).getId()+"",position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Caches the four row views so binding skips repeated lookups.
     */
    static class ScanRecordViewHolder extends RecyclerView.ViewHolder {
        TextView title, specText,quantityText,actionButton;
        public ScanRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.id_7f09028b);
            specText=itemView.findViewById(R.id.id_7f0900e1);
            quantityText=itemView.findViewById(R.id.tv_quantity);
            actionButton=itemView.findViewById(R.id.delete_button);
        }
    }

    public String getFilter() {
        return filter;
    }

    public List<ScanInBean> getItems() {
        return items;
    }

    public ScanFahuoActivity getScanFahuoActivity() {
        return scanFahuoActivity;
    }

    public ScanInActivity getScanInActivity() {
        return scanInActivity;
    }

    public ScanOutActivity getScanOutActivity() {
        return scanOutActivity;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list without notifying; the caller refreshes the RecyclerView
     * afterwards.
     */
    public void setItems(List<ScanInBean> items) {
        this.items = items;
    }

    public void setScanFahuoActivity(ScanFahuoActivity scanFahuoActivity) {
        this.scanFahuoActivity = scanFahuoActivity;
    }

    public void setScanInActivity(ScanInActivity scanInActivity) {
        this.scanInActivity = scanInActivity;
    }

    public void setScanOutActivity(ScanOutActivity scanOutActivity) {
        this.scanOutActivity = scanOutActivity;
    }

    // 定义整体点击监听接口
    public interface OnItemActionListener {
        void onItemClick(View item);       // 整条目点击
        void onItemLongClick(View item);
    }
}
