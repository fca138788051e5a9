/*
 * Binds material order records to the rows of a RecyclerView, with one MOrderRecordBean.DataBean
 * per row. The host screen passes in the list through setDataList and itself through setActivity.
 * onBindViewHolder formats each record's names, spec pair, unit price, quantities, handler, total
 * and remark, and routes the row's delete and modify buttons back to that activity. editMode
 * decides whether the delete button shows and pickMode whether the modify button shows. Whole-row
 * clicks and long clicks go to an OnItemClickListener, which has to be set before rows are
 * created.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MOrderRecordActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MOrderRecordBean;
import com.jalmeria.shoes2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MOrderRecordAdapter extends RecyclerView.Adapter<MOrderRecordAdapter.OrderRecordHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setDataList runs. setDataList swaps in the
     * caller's list reference, and getDataList hands back that same list.
     */
    private List<MOrderRecordBean.DataBean> dataList = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private MOrderRecordActivity activity;
    /**
     * Both flags are read only while a row is bound, so rows already on screen change only after
     * they are rebound.
     */
    private boolean editMode = false;
    private boolean pickMode = false;

    private int companyUnit;
    private String pieceUnit;
    private String pairUnit;


    public MOrderRecordAdapter(Context c) {
        this.context = c;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    public List<MOrderRecordBean.DataBean> getDataList() {
        return dataList;
    }


    public MOrderRecordActivity getActivity() {
        return activity;
    }

    public boolean getPickMode() {
        return pickMode;
    }

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * Looks up each row view once per inflated layout, so binding only has to set text, visibility
     * and listeners.
     */
    static class OrderRecordHolder extends RecyclerView.ViewHolder {
        TextView updateTime, supplierName, productName, createDate, productCode, spec,
                price, quantity, amount, completedAmount, remark, totalMoney, deleteButton, modifyButton,handler;

        public OrderRecordHolder(View itemView) {
            super(itemView);
            updateTime = itemView.findViewById(R.id.updateTime);
            productName = itemView.findViewById(R.id.productName);
            productCode = itemView.findViewById(R.id.productCode);
            spec = itemView.findViewById(R.id.specification);
            price = itemView.findViewById(R.id.price);
            quantity = itemView.findViewById(R.id.quantity);
            amount = itemView.findViewById(R.id.amount);
            completedAmount = itemView.findViewById(R.id.completedAmount);
            totalMoney = itemView.findViewById(R.id.totalMoney);
            remark = itemView.findViewById(R.id.remark);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            modifyButton = itemView.findViewById(R.id.modifyButton);
            createDate = itemView.findViewById(R.id.createDate);
            supplierName = itemView.findViewById(R.id.clientName);
            handler = itemView.findViewById(R.id.handler);
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderRecordHolder holder, final int position) {
        holder.updateTime.setText("最近修改：" + dataList.get(position).getUdate());
        holder.supplierName.setText(dataList.get(position).getSupplyName());
        holder.createDate.setText(dataList.get(position).getCdate());
        holder.productName.setText(dataList.get(position).getMname());
        holder.productCode.setText("编号：" + dataList.get(position).getMnumber());

        String spec1 = dataList.get(position).getMspec1();
        String spec2 = dataList.get(position).getMspec2();

        // Each empty spec half falls back to "默认" on its own. For example, spec1 "39" with spec2
        // empty shows "39/默认".
        if (CommonUtils.isEmpty(spec1)) {
            spec1 = "默认";
        }
        if (CommonUtils.isEmpty(spec2)) {
            spec2 = "默认";
        }

        holder.spec.setText(spec1 + "/" + spec2);

        //单价
        if (CommonUtils.isEmpty(dataList.get(position).getPresent()))
            dataList.get(position).setPresent("0.00");
        // An empty unit price is first written back into the bean as "0.00", so the record itself
        // changes. Any other text that is not a number makes Float.parseFloat throw
        // NumberFormatException during binding.
        String present = CommonUtils.roundTwoDecimals(Float.parseFloat(dataList.get(position).getPresent()));
        present = CommonUtils.toPlainDecimal(present);
        present = CommonUtils.formatSignedAmount(present);
        holder.price.setText("\uffe5" + present);

        holder.quantity.setText(dataList.get(position).getNumber());
        String amount = dataList.get(position).getAmount();
        // An empty amount shows as "0" followed by the record's packing text. The completed count
        // below follows the same rule.
        if (CommonUtils.isEmpty(amount)) {
            amount = "0";
        }
        holder.amount.setText(amount + dataList.get(position).getPacking());

        String completedAmount = dataList.get(position).getComplete();
        if (CommonUtils.isEmpty(completedAmount)) {
            completedAmount = "0";
        }
        holder.completedAmount.setText(completedAmount + dataList.get(position).getPacking());
        // Both branches set visibility because holders are recycled. Without that, a row last
        // bound to a record with a handler would stay visible with stale text.
        if (CommonUtils.isEmpty(dataList.get(position).getEname())) {
            holder.handler.setVisibility(View.GONE);
        } else {
            holder.handler.setText("经办人：" + dataList.get(position).getEname());
            holder.handler.setVisibility(View.VISIBLE);
        }
        //总额
        String presentMoney;
        if (!CommonUtils.isEmpty(dataList.get(position).getPresentMoney())) {
            presentMoney = dataList.get(position).getPresentMoney();
        } else {
            presentMoney = "0";
        }


        // BigDecimal keeps the total exact and rounds half-up to two places. For example, " 12.345
        // " trims to "12.345" and becomes "12.35", and "7" becomes "7.00". Text that is not a
        // number throws NumberFormatException.
        presentMoney = new BigDecimal(presentMoney.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        presentMoney = CommonUtils.toPlainDecimal(presentMoney);
        presentMoney = CommonUtils.formatSignedAmount(presentMoney);
        holder.totalMoney.setText("\uffe5" + presentMoney);

        //备注
        if (CommonUtils.isEmpty(dataList.get(position).getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(dataList.get(position).getRemark());
        }


        if (editMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // The click hands deleteRecord the position captured at this bind. If setActivity was
        // never called, the click does nothing.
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
        // modifyRecord receives the record's modid, not its position. The modid is read from
        // dataList when the button is clicked.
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
    public OrderRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_order_record, parent, false);
        OrderRecordHolder holder = new OrderRecordHolder(view);
        // Row listeners attach only if a listener already exists when the holder is created.
        // setListener therefore has to run before the RecyclerView builds its holders, or those
        // holders never get them.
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
                    // Returning true consumes the long press, so the view's normal click does not
                    // fire as well.
                    return true;
                }
            });
        }
        return holder;
    }


    public interface OnItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * The adapter sends no change notification, so after swapping lists the caller must notify the
     * RecyclerView before the rows redraw.
     */
    public void setDataList(List<MOrderRecordBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public void setActivity(MOrderRecordActivity activity) {
        this.activity = activity;
    }
}
