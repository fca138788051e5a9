/*
 * Lists the order lines of a supply account, with one SupplyAccountBean.OrderDetailBean per row of
 * the item_supply_material layout. onBindViewHolder shows the date, name, code, spec pair, amount,
 * number and completed count. It then fills four money fields: price, money, present price and
 * present money. Each money field is formatted only when the record's present money is non-null
 * and that field itself is non-empty; otherwise it shows "￥0.00". Row clicks and long clicks go to
 * an OnSupplyMaterialClickListener that is set before holders are created, and the caller supplies
 * the list through setDataList.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MSMaterialAdapter extends RecyclerView.Adapter<MSMaterialAdapter.SupplyMaterialHolder> {
    /**
     * Empty by default. setDataList replaces it by reference, and getDataList returns the live
     * list.
     */
    private List<SupplyAccountBean.OrderDetailBean> dataList = new ArrayList<>();
    private Context context;
    private OnSupplyMaterialClickListener listener;

    public MSMaterialAdapter(Context c) {
        this.context = c;
    }

    public List<SupplyAccountBean.OrderDetailBean> getDataList() {
        return dataList;
    }

    static class SupplyMaterialHolder extends RecyclerView.ViewHolder {
        TextView date, productName, spec, amount, quantity, priceText, productCode, remark, completed,
                moneyText, presentPriceText,presentMoneyText;

        public SupplyMaterialHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.updateTime);
            productName = itemView.findViewById(R.id.productName);
            productCode = itemView.findViewById(R.id.quantity);
            spec = itemView.findViewById(R.id.specification);
            amount = itemView.findViewById(R.id.itemAmount);
            quantity = itemView.findViewById(R.id.productCode);
            priceText = itemView.findViewById(R.id.price);
            moneyText = itemView.findViewById(R.id.moneyText);
            presentPriceText = itemView.findViewById(R.id.presentPrice);
            presentMoneyText = itemView.findViewById(R.id.presentMoney);
            remark = itemView.findViewById(R.id.remark);
            completed = itemView.findViewById(R.id.completedAmount);
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SupplyMaterialHolder holder, int position) {
        holder.date.setText(dataList.get(position).getDate());
        holder.productName.setText(dataList.get(position).getMname());
        holder.productCode.setText("编号：" + dataList.get(position).getMnumber());
        // A missing spec half reads "无" here, not "默认" as in the record adapters. For example,
        // spec1 "红" with spec2 empty shows "红/无".
        String spec1 = CommonUtils.isEmpty(dataList.get(position).getMspec1()) ? "无" : dataList.get(position).getMspec1();
        String spec2 = CommonUtils.isEmpty(dataList.get(position).getMspec2()) ? "无" : dataList.get(position).getMspec2();
        holder.spec.setText(spec1 + "/" + spec2);
        // The amount is prefixed with "x", so "12" shows as "x12".
        holder.amount.setText("x" + dataList.get(position).getAmount());
        holder.quantity.setText(dataList.get(position).getNumber());
        holder.completed.setText(dataList.get(position).getComplete());
        // Each of the four money fields is gated on getPresentMoney() being non-null as well as on
        // its own value. For example, a price of "8.5" with present money null still shows
        // "￥0.00". Non-numeric text that passes the emptiness check makes Float.parseFloat throw.
        if (dataList.get(position).getPresentMoney() != null && !CommonUtils.isEmpty(dataList.get(position).getPrice())) {
            String price = CommonUtils.roundTwoDecimals(Float.parseFloat(dataList.get(position).getPrice()));
            price = CommonUtils.toPlainDecimal(price);
            price = CommonUtils.formatSignedAmount(price);
            holder.priceText.setText("\uffe5" + price);
        } else {
            holder.priceText.setText("\uffe50.00");
        }

        if (dataList.get(position).getPresentMoney() != null && !CommonUtils.isEmpty(dataList.get(position).getMoney())) {
            String price = CommonUtils.roundTwoDecimals(Float.parseFloat(dataList.get(position).getMoney()));
            price = CommonUtils.toPlainDecimal(price);
            price = CommonUtils.formatSignedAmount(price);
            holder.moneyText.setText("\uffe5" + price);
        } else {
            holder.moneyText.setText("\uffe50.00");
        }

        if (dataList.get(position).getPresentMoney() != null && !CommonUtils.isEmpty(dataList.get(position).getPresent())) {
            String price = CommonUtils.roundTwoDecimals(Float.parseFloat(dataList.get(position).getPresent()));
            price = CommonUtils.toPlainDecimal(price);
            price = CommonUtils.formatSignedAmount(price);
            holder.presentPriceText.setText("\uffe5" + price);
        } else {
            holder.presentPriceText.setText("\uffe50.00");
        }
        // Here the null check and the emptiness check both test present money, so a null or empty
        // present money gives "￥0.00".
        if (dataList.get(position).getPresentMoney() != null && !CommonUtils.isEmpty(dataList.get(position).getPresentMoney())) {
            String price = CommonUtils.roundTwoDecimals(Float.parseFloat(dataList.get(position).getPresentMoney()));
            price = CommonUtils.toPlainDecimal(price);
            price = CommonUtils.formatSignedAmount(price);
            holder.presentMoneyText.setText("\uffe5" + price);
        } else {
            holder.presentMoneyText.setText("\uffe50.00");
        }
        // Both branches set visibility because a recycled row would otherwise keep a remark hidden
        // or shown from an earlier record.
        if(CommonUtils.isEmpty(dataList.get(position).getRemark())){
            holder.remark.setVisibility(View.GONE);
        }else {
            holder.remark.setText(dataList.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SupplyMaterialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supply_material, parent, false);
        SupplyMaterialHolder holder = new SupplyMaterialHolder(view);
        // Listeners attach only if setListener ran before this holder was built. Returning true on
        // a long press stops the plain click from firing too.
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
                    return true;
                }
            });
        }
        return holder;
    }

    public interface OnSupplyMaterialClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    public void setListener(OnSupplyMaterialClickListener listener) {
        this.listener = listener;
    }

    /**
     * This sends no change notification, so the caller must notify the RecyclerView for the new
     * rows to appear.
     */
    public void setDataList(List<SupplyAccountBean.OrderDetailBean> dataList) {
        this.dataList = dataList;
    }
}
