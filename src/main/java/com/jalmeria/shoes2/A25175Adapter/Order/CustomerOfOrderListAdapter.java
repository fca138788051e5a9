/*
 * Binds a list of customer beans to rows that show the customer's name, number and, when present,
 * phone, for picking a customer while adding an order. A click or long-click on a whole row goes
 * to an ItemActionListener, but only if one was set before the rows were created. A click on the
 * action icon reports the row position to whichever of the two order activities was set, and
 * AddOrderActivity2 is tried first. The selectable flag and selected index are only stored and
 * returned here, since binding never reads them.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity3;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加订单时的客户列表适配器
 */
public class CustomerOfOrderListAdapter extends RecyclerView.Adapter<CustomerOfOrderListAdapter.OrderViewHolder> {

    private boolean selectable = false;
    private int selectedIndex = 0;
    private ItemActionListener itemListener;
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setCustomerList supplies data.
     */
    private List<CustomerBean2> customerList = new ArrayList<>();
    /**
     * If both activity references are set, icon clicks go only to this one, because
     * onBindViewHolder checks it first.
     */
    private AddOrderActivity2 addOrderActivity2;
    private AddOrderActivity3 addOrderActivity3;

    public CustomerOfOrderListAdapter(Context context) {
        super();
        this.context = context;
    }

    public AddOrderActivity2 getAddOrderActivity2() {
        return addOrderActivity2;
    }

    public AddOrderActivity3 getAddOrderActivity3() {
        return addOrderActivity3;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<CustomerBean2> getCustomerList() {
        return customerList;
    }


    @Override
    public int getItemCount() {
        return customerList.size();
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        holder.nameText.setText(customerList.get(position).getCname());
        // The phone part and its separator are dropped when CommonUtils.isEmpty reports the phone
        // empty. For example, number C01 with phone 138 gives "编号：C01 | 手机号：138", while with no
        // phone it gives just "编号：C01".
        if (CommonUtils.isEmpty(customerList.get(position).getPhone())) {
            holder.numberText.setText("编号：" + customerList.get(position).getCnumber());
        } else {
            holder.numberText.setText("编号：" + customerList.get(position).getCnumber() + " | 手机号：" + customerList.get(position).getPhone());
        }

        // Each bind installs a new listener that captures that bind's position, replacing the old
        // one, so a recycled holder reports the position it was last bound to.
        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither activity was set, the icon click does nothing.
                if (addOrderActivity2 != null) addOrderActivity2.onCustomerIconClick(position);
                else if (addOrderActivity3 != null) addOrderActivity3.onCustomerIconClick(position);
            }
        });

    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_of_order, parent, false);
        OrderViewHolder orderViewHolder = new OrderViewHolder(view);
        // Row listeners are attached only when a holder is created, so setItemListener must come
        // before the RecyclerView builds its rows. Rows created earlier never get the listener.
        if (itemListener != null) {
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
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        }
        return orderViewHolder;
    }

    public void setAddOrderActivity2(AddOrderActivity2 addOrderActivity2) {
        this.addOrderActivity2 = addOrderActivity2;
    }

    public void setAddOrderActivity3(AddOrderActivity3 addOrderActivity3) {
        this.addOrderActivity3 = addOrderActivity3;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCustomerList(List<CustomerBean2> customerList) {
        // Stores the caller's list reference without copying it and issues no change notification,
        // so the caller must notify the adapter after replacing or editing the list.
        this.customerList = customerList;
    }

    public interface ItemActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        TextView nameText;
        ImageView actionIcon;

        /**
         * Looks up the three views once per holder, so binding does no further view lookups.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_item_customer_of_order_name_string);
            this.numberText = (TextView) itemView.findViewById(R.id.tv_item_customer_of_order_number_string);
            this.actionIcon = (ImageView) itemView.findViewById(R.id.iv_item_customer_of_order_action_select);
        }
    }
}
