/*
 * Shows order detail rows in a RecyclerView, each with order number, product name, unit price,
 * quantity and total price. The constructor reads two unit labels and a display mode once from
 * SpUtils, and onBindViewHolder uses them for every row, so a later change to those settings only
 * shows in a new adapter. Data arrives through setItems. Click handling arrives through
 * setOnItemClickListener, which must be called before rows are created because onCreateViewHolder
 * wires the listener only if it is already set.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListForORDAdapter extends RecyclerView.Adapter<OrderListForORDAdapter.OrderViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setItems is called; setItems replaces this
     * reference and getItems hands back that same list.
     */
    private List<OrderByProductDetailBean.DetailBean> items = new ArrayList<>();// 数据
    private Context context;

    public List<OrderByProductDetailBean.DetailBean> getItems() {
        return items;
    }

    /**
     * Unit labels and display mode are read once in the constructor, with 件 and 双 as fallback
     * labels and 0 as the fallback mode.
     */
    private String jianUnit;
    private String shuangUnit;
    private int companyUnit;

    public OrderListForORDAdapter(Context context) {
        this.context = context;
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.orderNumberView.setText(items.get(position).getOnumber());
        holder.productNameView.setText(items.get(position).getCname());
        // getPrice() holds the unit price as a string; Float.parseFloat throws if it is null or
        // not a number, which stops binding of the row.
        String price = CommonUtils.formatDecimal(CommonUtils.formatFloat(Float.parseFloat(items.get(position).getPrice())));
        holder.priceView.setText("￥" + price);
        int amountJian = items.get(position).getAmount();
        int amountParts = items.get(position).getParts();
        // Converts to the small unit as whole 件 times pieces per 件 (getPunit) plus loose parts.
        // Example: amount 3, punit 12 and parts 2 give 3*12+2 = 38.
        int amountShuangUnit = amountJian * items.get(position).getPunit() + amountParts;
        // Mode 0 shows both units, mode 1 only the small unit, and mode 2 also the loose parts.
        // With the example and default labels that gives x3件=38双, x38双 and x3件2双=38双. Any other
        // mode leaves the amount text untouched.
        if (companyUnit == 0) {
            holder.amountView.setText("x" + amountJian + jianUnit + "=" + amountShuangUnit + shuangUnit);
        } else if (companyUnit == 1) {
            holder.amountView.setText("x" + amountShuangUnit + shuangUnit);
        } else if (companyUnit == 2) {
            holder.amountView.setText("x" + amountJian + jianUnit + amountParts + shuangUnit + "=" + amountShuangUnit + shuangUnit);
        }
        // The total uses the small-unit count, so the example at a price of 10 gives 38*10 = 380
        // before the CommonUtils steps and the 总价 prefix.
        String totalPrice = CommonUtils.formatFloat(amountShuangUnit * Float.parseFloat(items.get(position).getPrice()));
        totalPrice = CommonUtils.formatDecimal(totalPrice);
        totalPrice = CommonUtils.formatSignedAmount(totalPrice);
        totalPrice = "总价：￥" + totalPrice;
        holder.totalPriceView.setText(totalPrice);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_order_orderlist, parent, false);
        OrderViewHolder vh = new OrderViewHolder(v);
        // Listeners are attached only at creation time, so a listener set later reaches only
        // holders created after it. The callbacks receive the row View, not a position.
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only swaps the list reference; nothing here notifies the RecyclerView of the change.
     */
    public void setItems(List<OrderByProductDetailBean.DetailBean> items) {// 设置数据
        this.items = items;
    }

    /**
     * Looks up each row's views once so binding does not search the layout again; titleView and
     * layoutContainer are found but never written in onBindViewHolder.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView amountView;
        TextView totalPriceView;
        TextView orderNumberView;
        TextView productNameView;
        TextView priceView;

        LinearLayout layoutContainer;

        public OrderViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.stock_orderlist_item_title);
            amountView = view.findViewById(R.id.stock_orderlist_item_amount);
            totalPriceView = view.findViewById(R.id.stock_orderlist_item_totalprice);
            orderNumberView = view.findViewById(R.id.stock_orderlist_item_ordernumber);
            productNameView = view.findViewById(R.id.stock_orderlist_item_productname);
            priceView = view.findViewById(R.id.stock_orderlist_item_productprice);

            layoutContainer = view.findViewById(R.id.stock_orderlist_container);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
