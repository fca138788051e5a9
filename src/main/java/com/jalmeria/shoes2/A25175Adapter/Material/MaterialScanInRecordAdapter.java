/*
 * Displays a list of material scan records and lets each row be undone through a server delete
 * call. Rows are bound from the records list. A row's delete button passes the stored token and
 * the record id to deleteScanRecord. On success, that method removes the row locally and asks
 * whichever host activity was set to refresh its record display. The host activities and the item
 * listener are injected through setters, and the activity fields may stay null.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialScanInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialScanOutActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialScanInBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialScanInRecordAdapter extends RecyclerView.Adapter<MaterialScanInRecordAdapter.ScanRecordViewHolder> {
    private Context context;
    private MaterialScanInActivity scanInActivity;
    private MaterialScanOutActivity scanOutActivity;
    private List<MaterialScanInBean> records = new ArrayList<>();
    private ScanRecordItemListener itemClickListener;

    /**
     * Read once in the constructor from shared preferences under "shoes_token"; if the key is
     * absent the value is null, and that null is what every delete then sends.
     */
    private String shoesToken;
    /**
     * Holds the latest delete observer; the field keeps at most one at a time.
     */
    private BaseHttpObserver<String> deleteObserver;

    public MaterialScanInRecordAdapter(Context context) {
        this.context = context;
        shoesToken = SpUtils.getInstance(context).getString("shoes_token", null);
    }

    private void deleteScanRecord(String token, String id, final int position) {
        // The previous observer goes to disposeObserver before the field is overwritten, so a
        // second tap replaces the earlier request's observer instead of keeping both.
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String value, int count) {
                ToastUtils.showToast("撤销成功！");
                records.remove(position);
                notifyDataSetChanged();
                if (null != scanInActivity)
                    scanInActivity.showRecordDialog();
                else if (null != scanOutActivity)
                    scanOutActivity.showRecords();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        MaterialManagerModel.getInstance().deleteRecord(token, id, deleteObserver);
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after the adapter is
     * notified.
     */
    public List<MaterialScanInBean> getRecords() {
        return records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public MaterialScanInActivity getScanInActivity() {
        return scanInActivity;
    }

    public MaterialScanOutActivity getScanOutActivity() {
        return scanOutActivity;
    }

    @Override
    public void onBindViewHolder(@NonNull ScanRecordViewHolder holder, final int position) {
        holder.dateText.setText(records.get(position).getDate() + "   码序号：" + records.get(position).getNumber());
        holder.codeNameText.setText(records.get(position).getMnumber() + " | " + records.get(position).getMname());
        // An empty first or second spec is shown as the fixed default label, e.g. spec1 empty and
        // spec2 "40" gives "标准/40".
        String spec1 = CommonUtils.isEmpty(records.get(position).getMspec1()) ? "标准" : records.get(position).getMspec1();
        String spec2 = CommonUtils.isEmpty(records.get(position).getMspec2()) ? "标准" : records.get(position).getMspec2();
        holder.specText.setText(spec1 + "/" + spec2);
        // Amount and packing are joined with no space, e.g. amount 5 and packing "box" gives
        // "x5box".
        holder.amountText.setText("x" + records.get(position).getAmount() + records.get(position).getPacking());

        // Made visible on every bind, so each recycled row shows the undo button.
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes a string by concatenation; the position handed to
                // onBindViewHolder is the index that is later removed on success.
                deleteScanRecord(shoesToken, "" + records.get(position).getId(), position);
            }
        });
    }

    @NonNull
    @Override
    public ScanRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_record, parent, false);
        final ScanRecordViewHolder holder = new ScanRecordViewHolder(view);
        // The row listener is attached only if it was set before this holder was created; holders
        // inflated earlier keep no listener.
        if (null != itemClickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(ScanRecordItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRecords(List<MaterialScanInBean> records) {
        // Replaces the list reference without notifying; the caller must call a notify method for
        // the change to show.
        this.records = records;
    }

    public void setScanInActivity(MaterialScanInActivity scanInActivity) {
        this.scanInActivity = scanInActivity;
    }

    public void setScanOutActivity(MaterialScanOutActivity scanOutActivity) {
        this.scanOutActivity = scanOutActivity;
    }

    /**
     * Caches the row's views, looked up once per inflated row.
     */
    static class ScanRecordViewHolder extends RecyclerView.ViewHolder {

        TextView codeNameText;
        TextView specText;
        TextView amountText;
        TextView deleteButton;
        TextView dateText;

        public ScanRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            codeNameText = itemView.findViewById(R.id.item_text);
            specText = itemView.findViewById(R.id.spec);
            amountText = itemView.findViewById(R.id.amount);
            deleteButton = itemView.findViewById(R.id.delete);
            dateText = itemView.findViewById(R.id.date);
        }
    }

    public interface ScanRecordItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
