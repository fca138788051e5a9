/*
 * Shows customer account entries in a RecyclerView, one row per CustomerAccountBean.DetailBean.
 * onCreateViewHolder inflates the row and wires click and long-click to the listener, but only if
 * one was set by then. onBindViewHolder fills the row from the item at its position. setItems
 * swaps the list by reference and calls no notify method, so callers must notify the adapter after
 * a swap. The mode value is only stored and returned; binding never reads it.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerAccountListAdapter extends RecyclerView.Adapter<CustomerAccountListAdapter.AccountViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setItems runs. getItems returns this same list
     * object, so a caller's changes to it show up in binding.
     */
    private List<CustomerAccountBean.DetailBean> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;
    private int mode;

    public List<CustomerAccountBean.DetailBean> getItems() {
        return items;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks up the six TextViews once per inflated row so binding does not search the view tree
     * again.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, dateText, totalText, freeText, payText, billText;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.order_number);
            dateText = itemView.findViewById(R.id.date);
            totalText = itemView.findViewById(R.id.total);
            freeText = itemView.findViewById(R.id.free);
            payText = itemView.findViewById(R.id.pay);
            billText = itemView.findViewById(R.id.bill);
        }
    }

    public CustomerAccountListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        // Shows the order number when CommonUtils.isEmpty says it is present, and falls back to
        // the item's title otherwise.
        holder.titleText.setText(CommonUtils.isEmpty(items.get(position).getOnumber()) ? items.get(position).getTitle() : items.get(position).getOnumber());
        // Rows without an order number clear the end drawable. This matters because a recycled
        // holder may still carry the arrow from an earlier item.
        if (CommonUtils.isEmpty(items.get(position).getOnumber())) {
            holder.titleText.setCompoundDrawables(null,  null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_arrow_gray_to_right);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.titleText.setCompoundDrawables(null,  null, drawable, null);
        }

        holder.dateText.setText(items.get(position).getDate());
        // Every amount string must parse as a number, so null or non-numeric text throws here. The
        // plain text must also contain a '.', since indexOf returns -1 otherwise and substring(0,
        // -1) throws.
        String total = CommonUtils.toPlainString(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getTotal())));
        String free = CommonUtils.toPlainString(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getFree())));
        String pay = CommonUtils.toPlainString(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getPay())));
        String bill = CommonUtils.toPlainString(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getBill())));
        // integer part is formatted separately, the decimal part is appended as is
        holder.totalText.setText("￥" + (total.startsWith("-0") ? "-" : "") + CommonUtils.formatThousands(Long.parseLong(total.substring(0, total.indexOf(".")))) + total.substring(total.indexOf(".")));
        holder.freeText.setText("￥" + (free.startsWith("-0") ? "-" : "") + CommonUtils.formatThousands(Long.parseLong(free.substring(0, free.indexOf(".")))) + free.substring(free.indexOf(".")));
        holder.payText.setText("￥" + (pay.startsWith("-0") ? "-" : "") + CommonUtils.formatThousands(Long.parseLong(pay.substring(0, pay.indexOf(".")))) + pay.substring(pay.indexOf(".")));
        holder.billText.setText("￥" + (bill.startsWith("-0") ? "-" : "") + CommonUtils.formatThousands(Long.parseLong(bill.substring(0, bill.indexOf(".")))) + bill.substring(bill.indexOf(".")));
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. Passing parent still
        // lets the row layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cst_account_list, parent, false);
        AccountViewHolder holder = new AccountViewHolder(view);
        // The listener is read only when a holder is created. Holders made before setListener keep
        // no click handlers.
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
                    // Returning true consumes the long press, so a click is not also delivered for
                    // it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<CustomerAccountBean.DetailBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both callbacks get the row's root view, not a position, so receivers must work out which
     * item was touched.
     */
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
