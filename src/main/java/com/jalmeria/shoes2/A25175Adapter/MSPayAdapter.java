/*
 * Lists supplier payments, one row per SupplyAccountBean.PayDataBean, in the item_kehu_account_pay
 * layout. onBindViewHolder shows the date, the account name and an optional remark, and builds the
 * amount as a SpannableStringBuilder whose ￥ sign alone is styled. The context given to the
 * constructor is read later inside the span's updateDrawState to load the red color, so it has to
 * remain usable for as long as the rows are drawn.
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

public class MSPayAdapter extends RecyclerView.Adapter<MSPayAdapter.PayViewHolder> {
    private Context context;
    private PayItemListener itemListener;
    /**
     * Starts empty, so the list has no rows until setItems is called.
     */
    private List<SupplyAccountBean.PayDataBean> items = new ArrayList<>();

    public MSPayAdapter(Context context) {
        this.context = context;
    }

    public List<SupplyAccountBean.PayDataBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(PayViewHolder holder, final int position) {
        holder.date.setText(items.get(position).getDate());
        // Money must parse as a number and format with a '.', else parseDouble or substring throws.
        // Example: "99.90" splits into 99 and ".90".
        String money = CommonUtils.formatSignedAmount(CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getMoney()))));
        // The text begins with ￥, so the span range 0 to 1 covers only that sign; for example,
        // ￥99.90 styles the ￥ and leaves 99.90 in the view's own style.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("￥" + money);
        // onClick is empty, so the span only restyles the sign; super.updateDrawState runs first,
        // and the color and underline set after it replace its link styling.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.txt_red));// 设置前景色
                // TextPaint.setTextSize takes pixels, which is why the 12 goes through
                // ScreenUtil.sp2px rather than being passed directly.
                ds.setTextSize(ScreenUtil.sp2px(12.0F));
                ds.setUnderlineText(false); // 不显示下划线
            }
        };
        // Flags 0 are passed with the span range set to exactly the first character.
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
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehu_account_pay, parent, false);
        PayViewHolder viewHolder = new PayViewHolder(view);
        // Listeners are attached only when a holder is created, so setItemListener must be called
        // before rows exist.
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

    public void setItemListener(PayItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Swaps the reference without notifying; the caller must trigger a notify method for the rows
     * to redraw.
     */
    public void setItems(List<SupplyAccountBean.PayDataBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PayViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView amount;
        TextView accountName;
        TextView remark;


        public PayViewHolder(View v) {
            super(v);
            date = v.findViewById(R.id.date);
            // The amount view uses R.id.priceSumTv in this layout.
            amount = v.findViewById(R.id.priceSumTv);
            accountName = v.findViewById(R.id.account_nameTv);
            remark = v.findViewById(R.id.textRemark);
        }
    }

    /**
     * Callbacks receive the clicked row's View only.
     */
    public interface PayItemListener {
        public void onItemClick(View view);

        public void onItemLongClick(View view);
    }

}
