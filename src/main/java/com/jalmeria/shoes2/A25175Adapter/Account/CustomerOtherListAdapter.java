/*
 * Fills RecyclerView rows from CustomerAccountBean2.OtherFeeDataBean.DataBean items: date, number,
 * customer name, title, creator, a formatted amount and an optional remark. Click and long-click
 * go to an OtherClickListener, which is read only when a holder is created. setItems replaces the
 * list by reference without notifying the adapter, and getItems hands back that same list.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerOtherListAdapter extends RecyclerView.Adapter<CustomerOtherListAdapter.OtherViewHolder> {
    /**
     * Starts empty so getItemCount is 0 until setItems supplies a list.
     */
    private List<CustomerAccountBean2.OtherFeeDataBean.DataBean> items = new ArrayList<>();
    private Context context;
    private OtherClickListener listener;

    static class OtherViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, numberText, titleText, amountText, creatorText, nameText, remarkText;
        LinearLayout detailRow, clickRow;


        /**
         * Each view is found once per inflated row. The layout must contain every id looked up
         * here.
         */
        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
            numberText = itemView.findViewById(R.id.number);
            nameText = itemView.findViewById(R.id.customer_name);
            remarkText = itemView.findViewById(R.id.remark);
            titleText = itemView.findViewById(R.id.title);
            amountText = itemView.findViewById(R.id.amount);
            detailRow = itemView.findViewById(R.id.creator_row);
            creatorText = itemView.findViewById(R.id.creator);
            clickRow = itemView.findViewById(R.id.click_row);
        }
    }

    public CustomerOtherListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes through it affect getItemCount
     * and binding.
     */
    public List<CustomerAccountBean2.OtherFeeDataBean.DataBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull OtherViewHolder holder, int position) {

        holder.dateText.setText(items.get(position).getDate());
        holder.numberText.setText(items.get(position).getCnumber());
        holder.nameText.setText(items.get(position).getCname());
        holder.titleText.setText(items.get(position).getTitle());
        holder.creatorText.setText(items.get(position).getCreator());
        // The amount must parse as a number and its plain form must contain a '.'. Otherwise
        // Double.parseDouble or substring(0, -1) throws. For "1500.00", "1500" goes through
        // formatThousands and ".00" follows.
        String amount = CommonUtils.toPlainString(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getAmount())));
        // The sign comes from any leading "-", and Math.abs strips it from the integer part so it
        // is not shown twice. For "-1234.50" the prefix is "-", -1234 becomes 1234 before
        // formatThousands, and ".50" follows. For "-0.50" the integer part parses to 0, and the
        // prefix still keeps the minus.
        holder.amountText.setText("￥" + (amount.startsWith("-") ? "-" : "") + CommonUtils.formatThousands(Math.abs(Long.parseLong(amount.substring(0, amount.indexOf("."))))) + amount.substring(amount.indexOf(".")));
        // Both branches set visibility because a recycled holder may come from a row in the other
        // state.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText(items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public OtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cst_other_list, parent, false);
        OtherViewHolder holder = new OtherViewHolder(view);
        // The listener is checked only here, so setListener must run before the RecyclerView
        // creates its holders.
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
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(OtherClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<CustomerAccountBean2.OtherFeeDataBean.DataBean> items) {
        this.items = items;
    }

    /**
     * Callbacks receive the row's root view rather than a position.
     */
    public interface OtherClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
