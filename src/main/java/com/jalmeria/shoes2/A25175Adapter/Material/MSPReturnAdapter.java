/*
 * Lists the return lines of a supply account in the same item_supply_material layout that the
 * order-line adapter uses, with one SupplyAccountBean.ReturnDetailBean per row. Binding fills the
 * shared text fields and formats price and money through formatPrice. It then relabels the price
 * and total labels and hides the discount, discount-money and extra rows. Row clicks and long
 * clicks reach an OnSupplyReturnClickListener, which has to be set before holders are created, and
 * setDataList supplies the list.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MSPReturnAdapter extends RecyclerView.Adapter<MSPReturnAdapter.SupplyReturnHolder> {
    /**
     * Empty until setDataList swaps in the caller's list. getDataList returns that same reference.
     */
    private List<SupplyAccountBean.ReturnDetailBean> dataList = new ArrayList<>();
    private Context context;
    private OnSupplyReturnClickListener listener;

    public MSPReturnAdapter(Context c) {
        context = c;
    }

    public List<SupplyAccountBean.ReturnDetailBean> getDataList() {
        return dataList;
    }

    static class SupplyReturnHolder extends RecyclerView.ViewHolder {
        TextView date, productName, spec, amount, quantity, priceText, productCode,
                remark, completed, moneyText, presentPriceText, presentMoneyText,
                totalLabel, priceLabel;
        /**
         * These rows exist in the shared layout, but this adapter only ever hides them.
         */
        LinearLayout discountRow, discountMoneyRow, extraRow;

        public SupplyReturnHolder(View itemView) {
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
            priceLabel = itemView.findViewById(R.id.priceLabel);
            totalLabel = itemView.findViewById(R.id.totalLabel);
            discountRow = itemView.findViewById(R.id.discountRow);
            discountMoneyRow = itemView.findViewById(R.id.discountMoneyRow);
            extraRow = itemView.findViewById(R.id.extraRow);
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SupplyReturnHolder holder, int position) {
        holder.date.setText(dataList.get(position).getDate());
        holder.productName.setText(dataList.get(position).getMname());
        holder.productCode.setText("编号：" + dataList.get(position).getMnumber());
        // An empty spec half reads "无", so a line with only spec1 "42" shows "42/无".
        String spec1 = CommonUtils.isEmpty(dataList.get(position).getMspec1()) ? "无" : dataList.get(position).getMspec1();
        String spec2 = CommonUtils.isEmpty(dataList.get(position).getMspec2()) ? "无" : dataList.get(position).getMspec2();
        holder.spec.setText(spec1 + "/" + spec2);
        holder.amount.setText("x" + dataList.get(position).getAmount());
        holder.quantity.setText(dataList.get(position).getNumber());

        // There is no empty fallback here. getPrice() must be numeric text, or Double.parseDouble
        // throws. The split also needs a '.'; for "1234.50", "1234" goes through formatWithComma
        // and ".50" is appended.
        String price = CommonUtils.formatPrice(Double.parseDouble(dataList.get(position).getPrice()));
        price = CommonUtils.toPlainDecimal(price);
        price = CommonUtils.formatSignedAmount(price);
        holder.priceText.setText("\uffe5" + price);

        // Money follows the same path as price and likewise has no empty fallback for getMoney().
        price = CommonUtils.formatPrice(Double.parseDouble(dataList.get(position).getMoney()));
        price = CommonUtils.toPlainDecimal(price);
        price = CommonUtils.formatSignedAmount(price);
        holder.moneyText.setText("\uffe5" + price);


        // The labels and hidden rows are set on every bind, so return rows never show the layout's
        // XML defaults for them.
        holder.priceLabel.setText("单价：");
        holder.totalLabel.setText("总金额：");
        holder.discountRow.setVisibility(View.GONE);
        holder.discountMoneyRow.setVisibility(View.GONE);
        holder.extraRow.setVisibility(View.GONE);


        // Visibility is set in both branches so a recycled holder does not keep a remark from an
        // earlier line.
        if (CommonUtils.isEmpty(dataList.get(position).getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setText(dataList.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SupplyReturnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supply_material, parent, false);
        SupplyReturnHolder holder = new SupplyReturnHolder(view);
        // Listeners attach only when setListener was called before this holder was created.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Returning true consumes the long press, so the plain click does not fire as
                    // well.
                    return true;
                }
            });
        }
        return holder;
    }

    public interface OnSupplyReturnClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    public void setListener(OnSupplyReturnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter does not notify the RecyclerView itself, so the caller must do so after
     * replacing the list.
     */
    public void setDataList(List<SupplyAccountBean.ReturnDetailBean> dataList) {
        this.dataList = dataList;
    }
}
