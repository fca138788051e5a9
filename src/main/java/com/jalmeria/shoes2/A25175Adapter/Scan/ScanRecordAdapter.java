/*
 * Shows scan records as rows of date with code number, product, color/size, quantity and an
 * optional note, and lets a row be cancelled through a server request. The owning activity
 * registers itself through one of the host setters. JuShuiTan hosts get read-only rows with both
 * buttons hidden, while ScanFahuo, ScanIn and ScanOut hosts are called back after a cancel
 * succeeds. The row buttons call cancelRecord, which sends the request through
 * WareHouseManagerModel, removes the row on success and then calls into the host. The token and
 * unit labels are read once in the constructor.
 */
package com.jalmeria.shoes2.A25175Adapter.Scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanJuShuiTanMaterialActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.JuShuiTanInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.JuShuiTanOutActivity;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ScanRecordAdapter extends RecyclerView.Adapter<ScanRecordAdapter.ScanRecordViewHolder> {

    /**
     * Passed to ScanFahuoActivity.loadCustomerOrderDetail after a cancel, so setOrderNumber must
     * be called before a cancel in that host.
     */
    private String orderNumber;
    private Context context;
    private String pieceUnit;
    private String pairUnit;
    private String token;
    /**
     * Observer of the latest cancel request, kept so that the next cancel can hand it to
     * disposeObserver before starting another.
     */
    private BaseHttpObserver<String> cancelObserver;

    private List<ScanRecordBean> records = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Host references. Nothing stops several from being set: cancelRecord calls only the first
     * non-null of fahuo, in and out, and onBindViewHolder hides the buttons if any JuShuiTan host
     * is set.
     */
    private ScanFahuoActivity scanFahuoActivity;
    private ScanInActivity scanInActivity;
    private ScanOutActivity scanOutActivity;
    private JuShuiTanInActivity juShuiTanInActivity;
    private JuShuiTanOutActivity juShuiTanOutActivity;
    private ScanJuShuiTanMaterialActivity scanJuShuiTanMaterialActivity;

    public ScanRecordAdapter(Context context) {
        this.context = context;
        // Read once, so every cancel request from this adapter uses this snapshot of the token.
        token = SpUtils.getInstance(context).getString("shoes_token", null);
        this.pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        this.pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    /**
     * position is the row index captured at bind time. On success that index is removed from
     * records, so it must still point at the same record when the response arrives.
     */
    private void cancelRecord(final String token, String recordNumber, final int position) {
        BaseHttpObserver.disposeObserver(cancelObserver);
        cancelObserver = new BaseHttpObserver<String>() {
            public void next(String s, int count) {
                ToastUtils.show("撤销成功！");
                records.remove(position);
                // notifyDataSetChanged rebinds every row, so each button listener captures its
                // row's new position. An item-level removal notify would leave rows below holding
                // their old, shifted positions.
                ScanRecordAdapter.this.notifyDataSetChanged();
                // notify whichever screen hosts this list
                if (ScanRecordAdapter.this.scanFahuoActivity != null) {
                    // Reloads the order detail for orderNumber with the same token before
                    // reopening the record dialog.
                    ScanRecordAdapter.this.scanFahuoActivity.loadCustomerOrderDetail(token,
                            ScanRecordAdapter.this.orderNumber);
                    ScanRecordAdapter.this.scanFahuoActivity.showRecordDialog();
                } else if (ScanRecordAdapter.this.scanInActivity != null) {
                    ScanRecordAdapter.this.scanInActivity.showRecordDialog();
                } else if (ScanRecordAdapter.this.scanOutActivity != null) {
                    ScanRecordAdapter.this.scanOutActivity.showScanRecords();
                }
            }

            public void complete() {
            }

            public void error(ApiException e) {
                // Failures only show the exception text; records is left unchanged.
                ToastUtils.show(e.toString());
            }
        };

        WareHouseManagerModel.getInstance().cancelScanRecord(token, recordNumber, cancelObserver);
    }

    public void setScanJuShuiTanMaterialActivity(ScanJuShuiTanMaterialActivity scanJuShuiTanMaterialActivity) {
        this.scanJuShuiTanMaterialActivity = scanJuShuiTanMaterialActivity;
    }

    public void setScanOutActivity(ScanOutActivity scanOutActivity) {
        this.scanOutActivity = scanOutActivity;
    }

    public int getItemCount() {
        return records.size();
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public JuShuiTanInActivity getJuShuiTanInActivity() {
        return juShuiTanInActivity;
    }

    public JuShuiTanOutActivity getJuShuiTanOutActivity() {
        return juShuiTanOutActivity;
    }

    public List<ScanRecordBean> getRecords() {
        return records;
    }

    public ScanFahuoActivity getScanFahuoActivity() {
        return scanFahuoActivity;
    }

    public ScanInActivity getScanInActivity() {
        return scanInActivity;
    }

    public ScanJuShuiTanMaterialActivity getScanJuShuiTanMaterialActivity() {
        return scanJuShuiTanMaterialActivity;
    }

    public ScanOutActivity getScanOutActivity() {
        return scanOutActivity;
    }

    public void onBindViewHolder(ScanRecordViewHolder scanRecordViewHolder, final int position) {
        // Visibility is set in both branches, so a recycled row never keeps another record's note.
        if (CommonUtils.isEmpty(records.get(position).getNote())) {
            scanRecordViewHolder.noteText.setVisibility(View.GONE);
        } else {
            scanRecordViewHolder.noteText.setVisibility(View.VISIBLE);
            scanRecordViewHolder.noteText.setText(records.get(position).getNote());
        }
        // For example, sinumber 7 gives the date followed by three spaces and 码序号：7.
        scanRecordViewHolder.dateText.setText(records.get(position).getDate() + "   码序号：" + records.get(position).getSinumber());
        scanRecordViewHolder.productText.setText(records.get(position).getPnumber() + " | " + records.get(position).getPname());
        String color;
        String size;
        // An empty color or size shows 标准, so color red with an empty size gives red/标准.
        if (CommonUtils.isEmpty(records.get(position).getColor())) {
            color = "标准";
        } else {
            color = records.get(position).getColor();
        }
        if (CommonUtils.isEmpty(records.get(position).getSize())) {
            size = "标准";
        } else {
            size = records.get(position).getSize();
        }
        scanRecordViewHolder.specText.setText(color + "/" + size);
        // The pair label is the only unit shown, so unit 12 with label 双 gives x12双.
        scanRecordViewHolder.quantityText.setText("x" + records.get(position).getUnit() + pairUnit);
        // Any JuShuiTan host makes the rows read-only by hiding both buttons. The listeners below
        // are still attached but cannot be tapped while the buttons are hidden.
        if (juShuiTanInActivity != null
                || juShuiTanOutActivity != null
                || scanJuShuiTanMaterialActivity != null) {
            scanRecordViewHolder.deleteButton.setVisibility(View.GONE);
            scanRecordViewHolder.actionButton.setVisibility(View.GONE);
        } else {
            scanRecordViewHolder.deleteButton.setVisibility(View.VISIBLE);
            scanRecordViewHolder.actionButton.setVisibility(View.VISIBLE);
        }
        // Unlike the action button, this one cancels whichever host is set, sending the record id
        // as a string.
        scanRecordViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ScanRecordAdapter.this.cancelRecord(ScanRecordAdapter.this.token, "" + records.get(position).getId(), position);
            }
        });
        // With a fahuo, in or out host the action cancels the record, as the row button of the root
        // ScanRecordAdapter (those hosts' adapter) does; with no such host the tap does nothing.
        scanRecordViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (scanFahuoActivity != null) {
                    cancelRecord(token, "" + records.get(position).getId(), position);
                } else if (scanInActivity != null) {
                    cancelRecord(token, "" + records.get(position).getId(), position);
                } else if (scanOutActivity != null) {
                    cancelRecord(token, "" + records.get(position).getId(), position);
                }
            }
        });
    }

    public ScanRecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scan_record_item, viewGroup, false);
        ScanRecordViewHolder holder = new ScanRecordViewHolder(view);
        // The listener is checked only at row creation, so setListener must come before rows are
        // built.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setJuShuiTanInActivity(JuShuiTanInActivity juShuiTanInActivity) {
        this.juShuiTanInActivity = juShuiTanInActivity;
    }

    public void setJuShuiTanOutActivity(JuShuiTanOutActivity juShuiTanOutActivity) {
        this.juShuiTanOutActivity = juShuiTanOutActivity;
    }

    /**
     * Stores the reference without notifying, and cancelRecord removes from this same list, so the
     * caller's list shrinks too.
     */
    public void setRecords(List<ScanRecordBean> records) {
        this.records = records;
    }

    public void setScanFahuoActivity(ScanFahuoActivity scanFahuoActivity) {
        this.scanFahuoActivity = scanFahuoActivity;
    }

    public void setScanInActivity(ScanInActivity scanInActivity) {
        this.scanInActivity = scanInActivity;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Caches the seven views of scan_record_item; actionButton and deleteButton are TextViews used
     * as buttons.
     */
    static class ScanRecordViewHolder extends RecyclerView.ViewHolder {
        TextView actionButton;
        TextView dateText;
        TextView deleteButton;
        TextView noteText;
        TextView productText;
        TextView quantityText;
        TextView specText;

        public ScanRecordViewHolder(View itemView) {
            super(itemView);
            productText = itemView.findViewById(R.id.productText);
            specText = itemView.findViewById(R.id.specText);
            quantityText = itemView.findViewById(R.id.quantityText);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            actionButton = itemView.findViewById(R.id.action_button);
            dateText = itemView.findViewById(R.id.date_text);
            noteText = itemView.findViewById(R.id.note_text);
        }
    }

}
