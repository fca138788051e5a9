/*
 * Lists supplier account order details, one row per SupplyAccountBean.OrderDetailBean, in the
 * item_kehu_account_detail layout. setItems replaces the list reference, and onBindViewHolder
 * fills each row from that list. It turns four money strings into ￥ amounts through the same
 * CommonUtils chain. Row click and long-click go to an optional listener, which onCreateViewHolder
 * attaches only if it was set before the holder was created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MSMaterialAdapter extends RecyclerView.Adapter<MSMaterialAdapter.MaterialViewHolder> {
    private Context context;
    private MaterialItemListener itemListener;
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private List<SupplyAccountBean.OrderDetailBean> items = new ArrayList<>();

    public MSMaterialAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list rather than a copy, so edits through it change what later binds show.
     */
    public List<SupplyAccountBean.OrderDetailBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, final int position) {
        holder.date.setText(items.get(position).getDate());
        holder.name.setText(items.get(position).getMname());
        holder.code.setText("编号：" + items.get(position).getMnumber());
        // An empty spec falls back to 无; for example, an empty mspec1 with mspec2 L shows 无/L.
        String spec1 = CommonUtils.isEmpty(items.get(position).getMspec1()) ? "无" : items.get(position).getMspec1();
        String spec2 = CommonUtils.isEmpty(items.get(position).getMspec2()) ? "无" : items.get(position).getMspec2();
        holder.spec.setText(spec1 + "/" + spec2);
        // The amount gets an x prefix, so amount 3 shows as x3.
        holder.amountLabel.setText("x" + items.get(position).getAmount());
        holder.quantity.setText(items.get(position).getNumber());
        holder.complete.setText(items.get(position).getComplete());
        // Each of the four money values must parse as a number and format with a '.'. Otherwise
        // parseDouble or substring throws and the bind fails. Example: "88.00" splits into 88 and
        // ".00".
        String price = CommonUtils.formatSignedAmount(CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getPrice()))));
        holder.price.setText("￥" + price);
        String money = CommonUtils.formatSignedAmount(CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getMoney()))));
        holder.money.setText("￥" + money);
        // present and presentMoney fill the second pair of price views, using the same parse and
        // format chain as price and money.
        String presentPrice = CommonUtils.formatSignedAmount(CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getPresent()))));
        holder.presentPrice.setText("￥" + presentPrice);
        String presentMoney = CommonUtils.formatSignedAmount(CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getPresentMoney()))));
        holder.presentMoney.setText("￥" + presentMoney);
        // Both branches set visibility because a recycled row could otherwise keep the previous
        // record's remark state.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setText(items.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehu_account_detail, parent, false);
        MaterialViewHolder viewHolder = new MaterialViewHolder(view);
        // Listeners are attached only here, so a listener set after holders exist never reaches
        // those rows.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    // Returning true consumes the long press, so no normal click fires after it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setItemListener(MaterialItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Swaps the reference without notifying, so the caller must call a notify method such as
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setItems(List<SupplyAccountBean.OrderDetailBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MaterialViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView name;
        TextView code;
        TextView spec;
        TextView amountLabel;
        TextView quantity;
        TextView price;
        TextView money;
        TextView presentPrice;
        TextView presentMoney;
        TextView remark;
        TextView complete;


        /**
         * The ids don't follow the field names: code uses R.id.numberTv, quantity uses R.id.code
         * and complete uses R.id.tv_number_unit.
         */
        public MaterialViewHolder(View v) {
            super(v);
            date = v.findViewById(R.id.date);
            name = v.findViewById(R.id.nameTv);
            code = v.findViewById(R.id.numberTv);
            spec = v.findViewById(R.id.spec);
            amountLabel = v.findViewById(R.id.tv_amount_label);
            quantity = v.findViewById(R.id.code);
            price = v.findViewById(R.id.price);
            money = v.findViewById(R.id.priceSumTv);
            presentPrice = v.findViewById(R.id.presentTv);
            presentMoney = v.findViewById(R.id.presentSumTv);
            remark = v.findViewById(R.id.textRemark);
            complete = v.findViewById(R.id.tv_number_unit);
        }
    }

    /**
     * Callbacks get the clicked row's View only, with no position or bean passed along.
     */
    public interface MaterialItemListener {
        public void onItemClick(View view);

        public void onItemLongClick(View view);
    }

}
