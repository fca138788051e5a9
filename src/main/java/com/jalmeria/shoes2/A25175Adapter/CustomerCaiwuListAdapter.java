/*
 * Shows payment entries from CustomerAccountBean2.PaydataBean.DataBean in rows inflated from
 * item_cst_account_list. Binding styles the source tag according to which of two fixed source
 * strings the item holds. For the first, it also shows the order number row and makes the click
 * row open OrderDetailActivity with the item's oid. For the second, it hides the order row. It
 * then fills the account, three formatted amounts, the creator and an optional remark. Row-level
 * click and long-click go to a CaiwuClickListener read when holders are created. setData replaces
 * the list by reference.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerCaiwuListAdapter extends RecyclerView.Adapter<CustomerCaiwuListAdapter.CaiwuViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 until setData is called.
     */
    private List<CustomerAccountBean2.PaydataBean.DataBean> items = new ArrayList<>();
    private Context context;
    private CaiwuClickListener listener;


    static class CaiwuViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, fromText, accountText, remarkText, freeText, payText, backedText, orderNumberText, creatorText;
        LinearLayout orderRow, creatorRow, clickRow;


        /**
         * The inflated layout must contain every id looked up here, including the order, creator
         * and click rows.
         */
        public CaiwuViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
            fromText = itemView.findViewById(R.id.from);
            accountText = itemView.findViewById(R.id.account);
            remarkText = itemView.findViewById(R.id.remark);
            freeText = itemView.findViewById(R.id.free);
            payText = itemView.findViewById(R.id.pay);
            backedText = itemView.findViewById(R.id.backed);
            orderRow = itemView.findViewById(R.id.order_row);
            orderNumberText = itemView.findViewById(R.id.order_number);
            creatorRow = itemView.findViewById(R.id.creator_row);
            creatorText = itemView.findViewById(R.id.creator);
            clickRow = itemView.findViewById(R.id.click_row);
        }
    }

    public CustomerCaiwuListAdapter(Context context) {
        this.context = context;
    }

    public List<CustomerAccountBean2.PaydataBean.DataBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull CaiwuViewHolder holder, int position) {

        holder.dateText.setText(items.get(position).getDate());
        holder.fromText.setText(items.get(position).getPfrom());
        // getPfrom must not be null, since equals is called on it. An item whose source matches
        // neither string keeps whatever tag style, order-row visibility and click handler a
        // recycled holder already had.
        if (items.get(position).getPfrom().equals("订单收款")) {
            holder.fromText.setBackground(context.getResources().getDrawable(R.drawable.shape_tag_collection));
            holder.fromText.setTextColor(context.getResources().getColor(R.color.durk_yellow));
            holder.orderNumberText.setText(items.get(position).getOnumber());
            holder.orderRow.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so a recycled click row opens the order of the
            // item now bound. It reads items.get(position) when tapped, so the list must still
            // hold that item at that index.
            holder.clickRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The order id is passed under the "order_id" extra key.
                    intent.putExtra("order_id", items.get(position).getOid());
                    context.startActivity(intent);
                }
            });
        } else if (items.get(position).getPfrom().equals("客户收款")) {
            holder.fromText.setBackground(context.getResources().getDrawable(R.drawable.shape_tag_collection_ck));
            holder.fromText.setTextColor(context.getResources().getColor(R.color.green));
            holder.orderRow.setVisibility(View.GONE);
            // An empty listener replaces any order-opening listener left on a recycled holder, so
            // taps on this kind of row do nothing.
            holder.clickRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        holder.accountText.setText(items.get(position).getAccountname());
        // Each amount must parse as a float, so a null or non-numeric string throws. The value is
        // rounded to float precision before it goes through toDecimal, toPlainString and
        // formatSignedAmount, and only then gets the "￥" prefix.
        holder.freeText.setText("￥" + CommonUtils.formatSignedAmount(CommonUtils.toPlainString(CommonUtils.toDecimal(Float.parseFloat(items.get(position).getFree())))));

        holder.payText.setText("￥" + CommonUtils.formatSignedAmount(CommonUtils.toPlainString(CommonUtils.toDecimal(Float.parseFloat(items.get(position).getPay())))));

        holder.backedText.setText("￥" + CommonUtils.formatSignedAmount(CommonUtils.toPlainString(CommonUtils.toDecimal(Float.parseFloat(items.get(position).getBacked())))));

        // Set visible on every bind, whatever the item holds.
        holder.creatorRow.setVisibility(View.VISIBLE);
        holder.creatorText.setText(items.get(position).getCteator());
        // Both branches set visibility because a holder may be recycled from a row in the other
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
    public CaiwuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cst_account_list, parent, false);
        CaiwuViewHolder holder = new CaiwuViewHolder(view);
        // The listener is read only here, so setListener must be called before the RecyclerView
        // creates its holders. Otherwise rows get no row-level handlers.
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
                    // Returning true consumes the long press so no click is delivered after it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(CaiwuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<CustomerAccountBean2.PaydataBean.DataBean> items) {
        this.items = items;
    }

    /**
     * Callbacks receive the row's root view, not a position.
     */
    public interface CaiwuClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
