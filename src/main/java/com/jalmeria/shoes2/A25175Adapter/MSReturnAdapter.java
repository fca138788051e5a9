/*
 * Lists supplier return payments, one row per SupplyAccountBean.BackDataBean, in the same
 * item_kehu_account_pay layout and with the same binding steps as the payment list. Each bind sets
 * the date, a ￥ amount whose sign alone is styled by a span, the account name and an optional
 * remark. setItems swaps the list and doesn't notify, and onCreateViewHolder attaches the optional
 * listener only if it was set first. The constructor's context is kept for the span to read the
 * red color each time the amount is drawn.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MSReturnAdapter extends RecyclerView.Adapter<MSReturnAdapter.ReturnViewHolder> {
    private Context context;
    private ReturnItemListener itemListener;
    /**
     * Starts empty, so getItemCount returns 0 before setItems.
     */
    private List<SupplyAccountBean.BackDataBean> items = new ArrayList<>();

    public MSReturnAdapter(Context context) {
        this.context = context;
    }

    public List<SupplyAccountBean.BackDataBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ReturnViewHolder holder, final int position) {
        holder.date.setText(items.get(position).getDate());
        // Money must parse as a number and format with a '.', else parseDouble or substring throws.
        // Example: "15.00" gives 15 and ".00".
        String money = CommonUtils.formatSignedAmount(CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getMoney()))));
        // The text begins with ￥, so the span range 0 to 1 covers only that sign; for example,
        // ￥15.00 styles the ￥ and leaves 15.00 unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("￥" + money);
        // onClick is empty, so the span only restyles the sign; super.updateDrawState runs first,
        // and the settings after it replace its link color and underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.txt_red));// 设置前景色
                // TextPaint.setTextSize takes pixels, which is why the 12 goes through
                // ScreenUtil.sp2px instead of being passed directly.
                ds.setTextSize(ScreenUtil.sp2px(12.0F));
                ds.setUnderlineText(false); // 不显示下划线
            }
        };
        // Flags 0 are passed, and the range covers exactly the first character.
        builder.setSpan(clickableSpan, 0, 1, 0);
        holder.amount.setText(builder);
        holder.accountName.setText(items.get(position).getAccountName());
        // Both branches set visibility so a recycled row never keeps another record's remark.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setText(items.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ReturnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehu_account_pay, parent, false);
        ReturnViewHolder viewHolder = new ReturnViewHolder(view);
        // Listeners are attached only at creation, so a listener set later never reaches rows that
        // already exist.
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

    public void setItemListener(ReturnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces only the reference; the caller must notify the adapter before the new list appears.
     */
    public void setItems(List<SupplyAccountBean.BackDataBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ReturnViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView amount;
        TextView accountName;
        TextView remark;


        public ReturnViewHolder(View v) {
            super(v);
            date = v.findViewById(R.id.date);
            // The amount view uses R.id.priceSumTv, matching the payment list's holder.
            amount = v.findViewById(R.id.priceSumTv);
            accountName = v.findViewById(R.id.account_nameTv);
            remark = v.findViewById(R.id.textRemark);
        }
    }

    /**
     * Callbacks receive only the row's View, not its position or bean.
     */
    public interface ReturnItemListener {
        public void onItemClick(View view);

        public void onItemLongClick(View view);
    }

}
