/*
 * Shows material return records in a RecyclerView and reuses the order-record row layout,
 * item_m_order_record. setDataList supplies the MReturnRecordBean.DataBean list, and setActivity
 * supplies the screen that handles delete and modify requests. onBindViewHolder first hides the
 * total row and relabels its label. It then fills names, spec pair, unit price, quantity, amount,
 * total money, handler and remark. editMode and pickMode control the delete and modify buttons,
 * and an OnReturnItemClickListener set before holders exist receives whole-row clicks and long
 * clicks.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MReturnRecordActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MReturnRecordBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MReturnRecordAdapter extends RecyclerView.Adapter<MReturnRecordAdapter.ReturnRecordHolder> {

    /**
     * Empty until setDataList replaces it by reference. getDataList returns that same live list.
     */
    private List<MReturnRecordBean.DataBean> dataList = new ArrayList<>();
    private Context context;
    private OnReturnItemClickListener listener;
    private MReturnRecordActivity activity;
    private boolean editMode = false;
    private boolean pickMode = false;

    private int companyUnit;
    private String pieceUnit;
    private String pairUnit;


    public MReturnRecordAdapter(Context c) {
        this.context = c;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    public List<MReturnRecordBean.DataBean> getDataList() {
        return dataList;
    }


    public MReturnRecordActivity getActivity() {
        return activity;
    }

    public boolean getPickMode() {
        return pickMode;
    }

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * totalLabel is bound to the layout's priceLabel view, and totalRow to its totalRow container.
     * Both are reset on every bind.
     */
    static class ReturnRecordHolder extends RecyclerView.ViewHolder {
        TextView updateTime, supplierName, productName, createDate, productCode, spec, unitPrice, quantity,
                amount, completedAmount, remark, totalMoney, deleteButton, modifyButton,handler;
        TextView totalLabel;
        LinearLayout totalRow;

        public ReturnRecordHolder(View itemView) {
            super(itemView);
            updateTime = itemView.findViewById(R.id.updateTime);
            productName = itemView.findViewById(R.id.productName);
            productCode = itemView.findViewById(R.id.productCode);
            spec = itemView.findViewById(R.id.specification);
            unitPrice = itemView.findViewById(R.id.price);
            quantity = itemView.findViewById(R.id.quantity);
            amount = itemView.findViewById(R.id.amount);
            completedAmount = itemView.findViewById(R.id.completedAmount);
            totalMoney = itemView.findViewById(R.id.totalMoney);
            remark = itemView.findViewById(R.id.remark);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            modifyButton = itemView.findViewById(R.id.modifyButton);
            createDate = itemView.findViewById(R.id.createDate);
            supplierName = itemView.findViewById(R.id.clientName);
            totalRow = itemView.findViewById(R.id.totalRow);
            totalLabel = itemView.findViewById(R.id.priceLabel);
            handler  = itemView.findViewById(R.id.handler);
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnRecordHolder holder, final int position) {
        // The layout is shared with order records, so on each bind this hides the total row and
        // overwrites the label text instead of keeping the XML values.
        holder.totalRow.setVisibility(View.GONE);
        holder.totalLabel.setText("总价：");
        holder.supplierName.setText(dataList.get(position).getSupplyName());
        holder.createDate.setText(dataList.get(position).getCdate());
        holder.updateTime.setText("最近修改：" + dataList.get(position).getUdate());
        holder.productName.setText(dataList.get(position).getMname());
        holder.productCode.setText("编号：" + dataList.get(position).getMnumber());

        String spec1 = dataList.get(position).getMspec1();
        String spec2 = dataList.get(position).getMspec2();

        // Empty spec halves become "默认", so a record with neither spec shows "默认/默认".
        if (CommonUtils.isEmpty(spec1)) {
            spec1 = "默认";
        }
        if (CommonUtils.isEmpty(spec2)) {
            spec2 = "默认";
        }

        holder.spec.setText(spec1 + "/" + spec2);


        //单价
        String unitPrice = CommonUtils.roundTwoDecimals(Float.parseFloat(dataList.get(position).getPrice()));
        // The line above parses getPrice() with Float.parseFloat and no empty fallback, so an
        // empty or non-numeric price throws NumberFormatException while binding. The rounded text
        // then goes through toPlainDecimal and formatSignedAmount before "￥" is prefixed.
        unitPrice = CommonUtils.toPlainDecimal(unitPrice);
        unitPrice = CommonUtils.formatSignedAmount(unitPrice);
        holder.unitPrice.setText("\uffe5" + unitPrice);

        //数量
        holder.quantity.setText(dataList.get(position).getNumber());

        String amount = dataList.get(position).getAmount();
        // An empty amount shows as "0" followed by the record's packing text.
        if (CommonUtils.isEmpty(amount)) {
            amount = "0";
        }
        holder.amount.setText(amount + dataList.get(position).getPacking());

        //总额
        String totalMoney= CommonUtils.formatPrice(Double.parseDouble(dataList.get(position).getMoney()));
        // getMoney() also has no fallback, so Double.parseDouble above throws on empty or
        // non-numeric text. The total is shaped by formatPrice, not by roundTwoDecimals as the
        // unit price is.
        totalMoney = CommonUtils.toPlainDecimal(totalMoney);
        totalMoney = CommonUtils.formatSignedAmount(totalMoney);
        holder.totalMoney.setText("\uffe5" + totalMoney);

        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // handler line from an earlier record.
        if (CommonUtils.isEmpty(dataList.get(position).getEname())) {
            holder.handler.setVisibility(View.GONE);
        } else {
            holder.handler.setText("经办人：" + dataList.get(position).getEname());
            holder.handler.setVisibility(View.VISIBLE);
        }

        //备注
        if (CommonUtils.isEmpty(dataList.get(position).getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(dataList.get(position).getRemark());
        }


        // Shown only in edit mode; the flag is read here at bind time.
        if (editMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // The click passes the position captured at this bind to deleteRecord. Without an activity
        // it does nothing.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.deleteRecord(position);
                }
            }
        });


        if (pickMode) {
            holder.modifyButton.setVisibility(View.VISIBLE);
        } else {
            holder.modifyButton.setVisibility(View.GONE);
        }
        // Modify requests carry the record's modid, read when the button is clicked.
        holder.modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.modifyRecord(dataList.get(position).getModid());
                }
            }
        });

    }

    @Override
    public ReturnRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_order_record, parent, false);
        ReturnRecordHolder holder = new ReturnRecordHolder(view);
        // Listeners attach only if setListener ran before this holder was created.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }


    public interface OnReturnItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    public void setListener(OnReturnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * No notification is sent here, so the caller must notify the RecyclerView after setting a new
     * list.
     */
    public void setDataList(List<MReturnRecordBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public void setActivity(MReturnRecordActivity activity) {
        this.activity = activity;
    }
}
