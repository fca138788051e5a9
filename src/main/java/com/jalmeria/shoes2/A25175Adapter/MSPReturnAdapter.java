/*
 * Lists supplier return details, one row per SupplyAccountBean.ReturnDetailBean, in the same
 * item_kehu_account_detail layout that the order-detail list uses. onBindViewHolder fills the
 * shared fields and rounds price and money with BigDecimal instead of the CommonUtils float chain.
 * It also relabels the unit price and total, and hides three rows of the layout on every bind.
 * setItems swaps the list, and onCreateViewHolder attaches the optional click listener when each
 * holder is made.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MSPReturnAdapter extends RecyclerView.Adapter<MSPReturnAdapter.ReturnDetailViewHolder> {
    private Context context;
    private ReturnDetailItemListener itemListener;
    /**
     * Starts empty, so getItemCount returns 0 until setItems supplies a list.
     */
    private List<SupplyAccountBean.ReturnDetailBean> items = new ArrayList<>();

    public MSPReturnAdapter(Context context) {
        this.context = context;
    }

    public List<SupplyAccountBean.ReturnDetailBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ReturnDetailViewHolder holder, final int position) {
        holder.date.setText(items.get(position).getDate());
        holder.name.setText(items.get(position).getMname());
        holder.code.setText("编号：" + items.get(position).getMnumber());
        // An empty spec falls back to 无; for example, mspec1 黑 with an empty mspec2 shows 黑/无.
        String spec1 = CommonUtils.isEmpty(items.get(position).getMspec1()) ? "无" : items.get(position).getMspec1();
        String spec2 = CommonUtils.isEmpty(items.get(position).getMspec2()) ? "无" : items.get(position).getMspec2();
        holder.spec.setText(spec1 + "/" + spec2);
        // The amount gets an x prefix, so amount 5 shows as x5.
        holder.amountLabel.setText("x" + items.get(position).getAmount());
        holder.quantity.setText(items.get(position).getNumber());
        // Price and money must parse as decimal numbers and format with a '.', or the bind throws. Example:
        // "2500.00" gives 2500 to formatThousands and appends ".00".
        String price = CommonUtils.formatSignedAmount(new BigDecimal(items.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        holder.price.setText("￥" + price);
        // BigDecimal parses the text exactly, and setScale(2, HALF_UP) rounds halves away from
        // zero: 12.345 becomes 12.35 and 7 becomes 7.00. toPlainString writes 1E+3 as 1000.00
        // rather than in exponent form. A null string makes the constructor throw
        // NullPointerException.
        String money = CommonUtils.formatSignedAmount(new BigDecimal(items.get(position).getMoney()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        holder.money.setText("￥" + money);
        // The labels are rewritten on every bind, so a recycled holder always shows 单价 and 总金额
        // whatever it held before.
        holder.unitPriceLabel.setText("单价：");
        holder.totalLabel.setText("总金额：");
        // priceRow, discountRow and thirdRow are hidden for every row here, and nothing in this
        // adapter makes them visible again.
        holder.priceRow.setVisibility(View.GONE);
        holder.discountRow.setVisibility(View.GONE);
        holder.thirdRow.setVisibility(View.GONE);
        // Both branches set visibility so a recycled row never keeps another record's remark.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setText(items.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ReturnDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehu_account_detail, parent, false);
        ReturnDetailViewHolder viewHolder = new ReturnDetailViewHolder(view);
        // Listeners are attached only at creation, so setItemListener has to come before the
        // RecyclerView creates holders.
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

    public void setItemListener(ReturnDetailItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the reference only; the caller must notify the adapter before the rows reflect the
     * new list.
     */
    public void setItems(List<SupplyAccountBean.ReturnDetailBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ReturnDetailViewHolder extends RecyclerView.ViewHolder {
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
        TextView unitPriceLabel;
        TextView totalLabel;
        LinearLayout priceRow;
        LinearLayout discountRow;
        LinearLayout thirdRow;


        public ReturnDetailViewHolder(View v) {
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
            // unitPriceLabel uses R.id.total_label and totalLabel uses R.id.total_total_label, so
            // the 单价 text lands in the view whose id is total_label.
            unitPriceLabel = v.findViewById(R.id.total_label);
            totalLabel = v.findViewById(R.id.total_total_label);
            priceRow = v.findViewById(R.id.ll_price_row);
            discountRow = v.findViewById(R.id.ll_discount_row);
            thirdRow = v.findViewById(R.id.ll_third_row);
        }
    }

    /**
     * Callbacks get only the row's View, not its position or bean.
     */
    public interface ReturnDetailItemListener {
        public void onItemClick(View view);

        public void onItemLongClick(View view);
    }
}
