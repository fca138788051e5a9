/*
 * Lists the payment entries of an order as editable rows, one per PayBean. Taps on the date, the
 * account name and the action button are passed to AccountOfOrderFragment with the row position
 * and the adapter's type value. Typed amounts are written straight back into the bound PayBean, so
 * the list itself holds the edited state. setPayList must be called before the adapter is
 * attached, and getItemViewType gives each position its own view type.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Account.OrderPaymentBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOrderFragment;
import com.jalmeria.shoes2.R;

import java.util.List;

public class OrderPaymentListAdapter extends RecyclerView.Adapter<OrderPaymentListAdapter.OrderPaymentViewHolder> {

    /**
     * No default: getItemCount fails until setPayList supplies a list.
     */
    private List<OrderPaymentBean.PayBean> payList;
    private OrderPaymentItemClickListener itemListener;
    /**
     * Optional; each click handler checks it for null when the tap happens, not when the row is
     * bound.
     */
    private AccountOfOrderFragment fragment;
    /**
     * Passed back unchanged to every fragment call, so one fragment can tell which adapter's row
     * was tapped.
     */
    private int type;

    private Context context;

    public OrderPaymentListAdapter(Context context) {
        this.context = context;
    }

    public AccountOfOrderFragment getFragment() {
        return fragment;
    }

    public int getType() {
        return type;
    }

    public List<OrderPaymentBean.PayBean> getPayList() {
        return payList;
    }

    @NonNull
    @Override
    public OrderPaymentViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlayout_account_order_fragment_receipt_info, parent, false);
        OrderPaymentViewHolder orderPaymentViewHolder = new OrderPaymentViewHolder(itemView);

        if (itemListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return orderPaymentViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderPaymentViewHolder holder, final int position) {

        // Handlers below capture the bind-time position, which is what the fragment receives, so
        // the list must be rebound after items move.
        holder.dateText.setText(payList.get(position).getDate());
        holder.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment!=null){
                    fragment.selectPayDate(payList.get(position).getDate(),position,type);
                }
            }
        });
        holder.accountNameText.setText(payList.get(position).getAccountName());
        holder.accountNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment!=null){
                    fragment.selectPayAccount(position,type);
                }
            }
        });
        // Removing the old watcher first stops the setText below from firing it and stops watchers
        // piling up on one field.
        if (holder.moneyWatcher != null) {
            holder.moneyEdit.removeTextChangedListener(holder.moneyWatcher);
        }
        // Set before the new watcher is added, so loading the stored amount does not write it
        // back.
        holder.moneyEdit.setText(payList.get(position).getMoney());
        holder.moneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is never stored: deleting "50" one character at a time stores "5",
                // then skips the empty value, leaving "5" in the bean.
                if (!CommonUtils.isEmpty(holder.moneyEdit.getText().toString())){
                    payList.get(position).setMoney(holder.moneyEdit.getText().toString());
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.moneyEdit.addTextChangedListener(holder.moneyWatcher);


        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment!=null){
                    // Passes the entry id with the position so the fragment can act on the stored
                    // entry.
                    fragment.handlePayAction(payList.get(position).getId(),position,type);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return payList.size();
    }


    public void setFragment(AccountOfOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void setItemListener(OrderPaymentItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPayList(List<OrderPaymentBean.PayBean> payList) {
        this.payList = payList;
    }

    /**
     * Returning the position makes every row its own view type; RecyclerView reuses a holder only
     * within one type, so a holder is rebound only to the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OrderPaymentItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }


    /**
     * Keeps the current watcher so the next bind can detach it before changing the text.
     */
    static class OrderPaymentViewHolder extends RecyclerView.ViewHolder {
        TextView dateText,accountNameText,actionButton;
        MyEditText moneyEdit;
        TextWatcher moneyWatcher;
        public OrderPaymentViewHolder(View itemView) {
            super(itemView);
            dateText=itemView.findViewById(R.id.item_act_order_fragment_receipt_date);
            accountNameText = itemView.findViewById(R.id.item_act_order_fragment_receipt_tv_zhanghu);
            actionButton=itemView.findViewById(R.id.item_act_order_fragment_receipt_button);
            moneyEdit=itemView.findViewById(R.id.item_act_order_fragment_receipt_money);
        }
    }
}
