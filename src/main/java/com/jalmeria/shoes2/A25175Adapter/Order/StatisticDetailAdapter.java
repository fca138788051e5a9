/*
 * Renders statistic detail beans into statistic_detail_item rows: order number, date, customer
 * and/or employee name, product info, colour and size, price, ordered, sent and unsent quantities,
 * transport and remark. Two settings control the layout. The display mode, set by the caller,
 * decides which name blocks are visible. The unit mode and the piece and pair labels are read from
 * shared preferences at construction and decide how quantities are written. Row click and long
 * click go to the StatisticItemClickListener only if it was registered before holders are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.annotation.SuppressLint;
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
import com.jalmeria.shoes2.A25175Bean.Employee.StatisticDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class StatisticDetailAdapter extends RecyclerView.Adapter<StatisticDetailAdapter.StatisticViewHolder> {
    private StatisticItemClickListener clickListener;
    private List<StatisticDetailBean> details = new ArrayList<>();
    /**
     * Defaults to 0, which shows both the customer and the employee blocks.
     */
    private int displayMode;
    private String pieceUnit, pairUnit;
    private int unitMode;
    private Context context;

    public StatisticDetailAdapter(Context context) {
        this.context = context;
        pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        // Read once here, so later preference changes need a new adapter instance.
        unitMode = SpUtils.getInstance(this.context).getInt("company_unit", 0);
    }

    public List<StatisticDetailBean> getDetails() {
        return details;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    @Override
    public void onBindViewHolder(@NonNull StatisticViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.orderNumberText.setText(details.get(position).getOnumber());
        holder.dateText.setText(details.get(position).getDate());
        // 0 shows customer and employee, 1 shows employee only, 2 shows customer only; any other
        // value matches no case, so the blocks keep their previous visibility and the name texts
        // are not updated.
        switch (displayMode) {
            case 0:
                holder.customerLayout.setVisibility(View.VISIBLE);
                holder.employeeLayout.setVisibility(View.VISIBLE);
                holder.customerNameText.setText(details.get(position).getCname());
                holder.employeeNameText.setText(details.get(position).getEname());
                break;
            case 1:
                holder.customerLayout.setVisibility(View.GONE);
                holder.employeeLayout.setVisibility(View.VISIBLE);
                holder.employeeNameText.setText(details.get(position).getEname());
                break;
            case 2:
                holder.customerLayout.setVisibility(View.VISIBLE);
                holder.employeeLayout.setVisibility(View.GONE);
                holder.customerNameText.setText(details.get(position).getCname());
                break;
        }
        holder.productNameText.setText(details.get(position).getPname());
        // Spec, colour, size and transport fall back to placeholder words when empty, so the
        // joined strings never have a blank segment.
        String spec = CommonUtils.isEmpty(details.get(position).getPspec()) ? "无" : details.get(position).getPspec();
        // Joins number, spec and pairs-per-piece, e.g. "A1 | 无 | 12双/件".
        holder.productInfoText.setText(details.get(position).getPnumber() + " | " + spec + " | " + details.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        String color = CommonUtils.isEmpty(details.get(position).getColor()) ? "默认" : details.get(position).getColor();
        String size = CommonUtils.isEmpty(details.get(position).getSize()) ? "默认" : details.get(position).getSize();
        // Colour and size are joined with a slash, e.g. "默认/40".
        holder.colorSizeText.setText(color + "/" + size);
        // The price string is parsed to float and then formatted by CommonUtils before the
        // currency sign is added.
        String price = CommonUtils.formatPrice(CommonUtils.formatFloat(Float.parseFloat(details.get(position).getPrice())));
        holder.priceText.setText("￥" + price);
        // unitMode 0: counted in pieceUnit, 1: in pairUnit, 2: pieceUnit plus remaining pairUnit
        if (unitMode == 0) {
            // Mode 0 writes pieces and the equal pair total, e.g. "x3件=36双".
            holder.quantityText.setText("x" + details.get(position).getAmount() + pieceUnit + "=" + details.get(position).getUnit() + pairUnit);
            // The sent text ends with a comma because the unsent text is displayed after it.
            holder.sendedText.setText("已发" + details.get(position).getSendedAmount() + pieceUnit + "=" + details.get(position).getSendedUnit() + pairUnit + ",");
            holder.notSendText.setText("未发" + details.get(position).getNotSendAmount() + pieceUnit + "=" + details.get(position).getNotSendUnit() + pairUnit);
        } else if (unitMode == 1) {
            // Mode 1 writes pair totals only.
            holder.quantityText.setText("x" + details.get(position).getUnit() + pairUnit);
            holder.sendedText.setText("已发" + details.get(position).getSendedUnit() + pairUnit + ",");
            holder.notSendText.setText("未发" + details.get(position).getNotSendUnit() + pairUnit);
        } else if (unitMode == 2) {
            // Mode 2 adds leftover pairs after the pieces, e.g. "x3件2双=38双" with 12 pairs per
            // piece.
            holder.quantityText.setText("x" + details.get(position).getAmount() + pieceUnit + details.get(position).getParts() + pairUnit + "=" + details.get(position).getUnit() + pairUnit);
            holder.sendedText.setText("已发" + details.get(position).getSendedAmount() + pieceUnit + details.get(position).getSendedParts() + pairUnit + "=" + details.get(position).getSendedUnit() + pairUnit + ",");
            holder.notSendText.setText("未发" + details.get(position).getNotSendAmount() + pieceUnit + details.get(position).getNotSendParts() + pairUnit + "=" + details.get(position).getNotSendUnit() + pairUnit);
        }
        String transport = CommonUtils.isEmpty(details.get(position).getTransport()) ? "无" : details.get(position).getTransport();
        holder.transportText.setText("货运信息：" + transport);
        // The remark is hidden when empty and shown otherwise; both branches are needed because
        // holders are reused across rows.
        if (CommonUtils.isEmpty(details.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText(details.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public StatisticViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statistic_detail_item, viewGroup, false);
        StatisticViewHolder holder = new StatisticViewHolder(view);
        // Listeners are attached only at holder creation, and they pass the row view rather than a
        // position.
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v);
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setClickListener(StatisticItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the reference without notifying; callers must refresh the list themselves.
     */
    public void setDetails(List<StatisticDetailBean> details) {
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Takes effect only at the next bind; nothing is notified here.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Looks up every child view once per holder so binding does no view searches.
     */
    static class StatisticViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumberText;
        TextView dateText;
        LinearLayout customerLayout;
        TextView customerNameText;
        LinearLayout employeeLayout;
        TextView employeeNameText;
        TextView productNameText;
        TextView productInfoText;
        TextView colorSizeText;
        TextView priceText;
        TextView quantityText;
        TextView sendedText;
        TextView notSendText;
        TextView extraText;
        TextView transportText;
        TextView remarkText;

        public StatisticViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNumberText = itemView.findViewById(R.id.orderNumber);
            dateText = itemView.findViewById(R.id.date);
            customerLayout = itemView.findViewById(R.id.customer);
            customerNameText = itemView.findViewById(R.id.customerName);
            employeeLayout = itemView.findViewById(R.id.employee);
            employeeNameText = itemView.findViewById(R.id.employeeName);
            productNameText = itemView.findViewById(R.id.name);
            productInfoText = itemView.findViewById(R.id.spec);
            colorSizeText = itemView.findViewById(R.id.colorSize);
            priceText = itemView.findViewById(R.id.price);
            quantityText = itemView.findViewById(R.id.quantity);
            sendedText = itemView.findViewById(R.id.sended);
            notSendText = itemView.findViewById(R.id.notSend);
            extraText = itemView.findViewById(R.id.extra);
            transportText = itemView.findViewById(R.id.transport);
            remarkText = itemView.findViewById(R.id.remark);
        }
    }

    /**
     * Callbacks receive the clicked row view; callers must work out which item it is.
     */
    public interface StatisticItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
