/*
 * Binds order detail lines to rows of the item_sell_print_good layout in the same way as
 * OrderListAdapter, except that the code column shows only the product number, with no color or
 * size appended. Each row gets the product name, the unit, the raw price and a line total that
 * onBindViewHolder works out as price times unit. The 1-based row number is written to the index
 * view and then hidden. setData replaces the backing list without notifying.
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

public class OrderListAdapter2 extends RecyclerView.Adapter<OrderListAdapter2.ViewHolder> {
    List<OrderBean.DetailBean> details = new ArrayList<>();
    /**
     * Overwritten with each bound holder, so it refers to the most recently bound row.
     */
    ViewHolder viewHolder;
    LayoutInflater inflater;
    Context context;

    public OrderListAdapter2(Context context) {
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
     * Stores the given list itself, so later changes the caller makes to it show up after the next
     * notify.
     */
    public void setData(List<OrderBean.DetailBean> details) {
        this.details = details;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.viewHolder = holder;
        // The line total is the parsed price times the unit: "12.5" with unit 4 gives 50.00.
        // getPrice must parse as a number, and the split below needs a '.' in the formatted text.
        String totalprice = CommonUtils.formatPrice(Double.parseDouble(details.get(position).getPrice()) * details.get(position).getUnit());
        // format the integer part separately, keeping the minus sign, and append the fractional part unchanged
        String formattedTotal = CommonUtils.formatSignedAmount(totalprice);
        holder.index.setText((position + 1) + "");
        // The row number is set but the view is gone, so the index column takes no space in the
        // row.
        holder.index.setVisibility(View.GONE);
        // Only the product number goes in the code column.
        holder.code.setText(details.get(position).getPnumber());
        holder.name.setText(details.get(position).getPname());
        holder.unit.setText(details.get(position).getUnit() + "");
        holder.price.setText(details.get(position).getPrice() + "");
        holder.total.setText(formattedTotal + "");
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an item's id changes when rows before it are removed.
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
