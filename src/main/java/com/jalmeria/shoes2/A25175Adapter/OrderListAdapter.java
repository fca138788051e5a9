/*
 * Binds order detail lines to rows of the item_sell_print_good layout. Each row shows a code built
 * from product number, color and size, then the product name, the unit, the price as given and a
 * line total. setData swaps in the detail list, and onBindViewHolder works out each row's total
 * from price and unit through the CommonUtils formatters. The index column is filled with the
 * 1-based row number and then hidden.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    List<OrderBean.DetailBean> details = new ArrayList<>();
    /**
     * Holds whichever holder was bound most recently, since onBindViewHolder overwrites it on
     * every bind.
     */
    ViewHolder viewHolder;
    LayoutInflater inflater;
    Context context;
    public OrderListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sell_print_good, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list itself and does not notify, so a caller must notify the adapter
     * after replacing it.
     */
    public void setData(List<OrderBean.DetailBean> details) {
        this.details = details;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.viewHolder = holder;
        // The line total is the parsed price times the unit, so getPrice must hold a number:
        // "12.5" with unit 4 gives 50.00.
        String totalprice = CommonUtils.formatPrice(Double.parseDouble(details.get(position).getPrice()) * details.get(position).getUnit());
        // format the integer part separately, keeping the minus sign, and append the fractional part unchanged
        String formattedTotal = CommonUtils.formatSignedAmount(totalprice);
        holder.index.setText((position + 1) + "");
        holder.index.setVisibility(View.GONE);
        // Where CommonUtils.isEmpty reports the color or size empty, a fixed placeholder label
        // takes its place, so the code always has three parts: number "A1", no color and size "38"
        // give "A1_默认_38".
        String color = CommonUtils.isEmpty(details.get(position).getColor()) ? "默认" : details.get(position).getColor();
        String size = CommonUtils.isEmpty(details.get(position).getSize()) ? "默认" : details.get(position).getSize();
        holder.code.setText(details.get(position).getPnumber() + "_" + color + "_" + size);
        holder.name.setText(details.get(position).getPname());
        // Unit and price are shown as given; appending "" turns each value into a string for
        // setText.
        holder.unit.setText(details.get(position).getUnit() + "");
        holder.price.setText(details.get(position).getPrice() + "");
        holder.total.setText(formattedTotal + "");
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    /**
     * The id is just the row position, so an item's id changes when the rows before it shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView index;
        TextView code;
        TextView name;
        TextView unit;
        TextView price;
        TextView total;
        public ViewHolder(View view) {
            super(view);
            index = (TextView) view.findViewById(R.id.id_7f090381);
            code = (TextView) view.findViewById(R.id.item_sell_print_good_code);
            unit = (TextView) view.findViewById(R.id.item_sell_print_good_unit);
            price = (TextView) view.findViewById(R.id.item_sell_print_good_single);
            total = (TextView) view.findViewById(R.id.item_sell_print_good_total);
            name = (TextView) view.findViewById(R.id.tv_search_type);
        }
    }
}
