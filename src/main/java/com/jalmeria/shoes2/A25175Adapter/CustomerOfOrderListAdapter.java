/*
 * Shows CustomerBean2 records as plain RecyclerView rows, each with only the customer name and a
 * labelled customer number. Data comes in by reference through setCustomers and getCustomers. An
 * OrderClickListener receives the row View on tap and long tap, but only if it is set before the
 * rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerOfOrderListAdapter extends RecyclerView.Adapter<CustomerOfOrderListAdapter.OrderViewHolder> {
    private OrderClickListener itemListener;
    /**
     * Replaced wholesale by setCustomers and returned as the same object by getCustomers, so
     * outside edits show on the next bind.
     */
    private List<CustomerBean2> customers = new ArrayList<>();
    private Context context;
    private boolean selectable = false;
    private int role = 0;

    public CustomerOfOrderListAdapter(Context context) {
        this.context = context;
    }

    public int getRole() {
        return role;
    }

    public List<CustomerBean2> getCustomers() {
        return customers;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder orderViewHolder, final int position) {
        orderViewHolder.nameText.setText(customers.get(position).getCname());
        // The label means "customer number"; the value is appended by string concatenation.
        orderViewHolder.numberText.setText("客户编号：" + customers.get(position).getCnumber());
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c00c6, viewGroup, false);
        OrderViewHolder orderViewHolder = new OrderViewHolder(view);
        // Listeners are bound only when itemListener was already set when this row was created;
        // rows made earlier never get them.
        if (null != itemListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return orderViewHolder;
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.id_7f09028b);
            numberText = itemView.findViewById(R.id.tv_number);
        }
    }

    /**
     * 设置可选择
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setRole(int role) {
        this.role = role;
    }


    /**
     * Call before the RecyclerView creates rows, since later calls do not reach existing views.
     */
    public void setListener(OrderClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCustomers(List<CustomerBean2> customers) {
        // Sends no change notification; call notifyDataSetChanged after this.
        this.customers = customers;
    }

    public interface OrderClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
