/*
 * Binds an order's payment records to rows of item_account_list_for_record, setting each row's
 * date, a yuan amount with thousands separators, and creator name. The adapter holds the caller's
 * list by reference: setItems swaps the field without notifying, and getPays returns that same
 * list object. Clicks and long clicks go to an optional listener that is read only when a row is
 * created, and the callback receives the row's root view rather than a position or record.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an order's payment records, one per row, with date, amount and creator name.
 */
public class AccountListForOrderAdapter extends RecyclerView.Adapter<AccountListForOrderAdapter.OrderViewHolder> {

    private OnItemClickListener clickListener;
    /**
     * Starts empty so getItemCount is 0 before setItems is called; a null passed to setItems would
     * make getItemCount throw when it calls size().
     */
    private List<OrderBean.PayBean> pays = new ArrayList<>();
    private Context context;

    public AccountListForOrderAdapter(Context context) {
        this.context = context;
    }

    public List<OrderBean.PayBean> getPays() {
        return pays;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        // The date string is shown exactly as the bean holds it, with no parsing or formatting.
        holder.dateView.setText(pays.get(position).getDate());

        // getMoney() must parse as a float, and the formatted string must contain ".". Otherwise
        // parseFloat or substring throws.
        String moneyStr = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(pays.get(position).getMoney())));
        // "1234.50" shows as "1,234.50"; "-0.50" keeps its minus sign.
        holder.moneyView.setText("￥" + CommonUtils.formatSignedAmount(moneyStr));

        holder.creatorView.setText(pays.get(position).getCreatorName());
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_list_for_record, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        // Listeners are attached only at creation time, so setClickListener must come before rows
        // are created.
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the captured inflated row view, which is the same object as v here.
                    clickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    return true;
                }
            });
        }
        return holder;
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView moneyView;
        TextView dateView;
        TextView creatorView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // The same date view that AccountListForMaterialAdapter hides is filled here, and
            // acount_name carries the creator rather than a payment way.
            dateView = itemView.findViewById(R.id.date);
            moneyView = itemView.findViewById(R.id.money);
            creatorView = itemView.findViewById(R.id.acount_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list without notifying. Call notifyDataSetChanged afterwards.
     */
    public void setItems(List<OrderBean.PayBean> pays) {
        this.pays = pays;
    }

    @Override
    public int getItemCount() {
        return pays.size();
    }
}
