/*
 * Shows supply-account payment records in a RecyclerView, one row per
 * SupplyAccountBean.PayDataBean, with the date, a formatted money amount, the account name and an
 * optional remark. The owner supplies the rows through setData or getData and registers an
 * OnItemActionListener. onCreateViewHolder inflates each row and connects its clicks to that
 * listener, and onBindViewHolder fills the views cached in PayViewHolder. The Context passed to
 * the constructor is used only to look up the colour of the currency sign.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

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

import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MSPayAdapter extends RecyclerView.Adapter<MSPayAdapter.PayViewHolder> {

    private Context context;

    /**
     * Starts empty, so getItemCount returns 0 before data arrives. setData swaps in the caller's
     * list without notifying the RecyclerView, so the caller has to trigger the refresh. A null
     * list would make getItemCount throw.
     */
    private List<SupplyAccountBean.PayDataBean> data = new ArrayList<>();

    public List<SupplyAccountBean.PayDataBean> getData() {
        return data;
    }

    public MSPayAdapter(Context context) {
        this.context=context;
    }

    @Override
    public void onBindViewHolder(@NonNull PayViewHolder holder, int position) {
        //日期date
        holder.dateView.setText(data.get(position).getDate());

        // The money text must parse as a float, or Float.parseFloat throws (NumberFormatException,
        // or NullPointerException on null) and binding stops. The parsed value then passes through
        // roundMoney, formatDecimal and formatSignedAmount in that order.
        String rawMoney = CommonUtils.formatDecimal(CommonUtils.roundMoney(Float.parseFloat(data.get(position).getMoney())));
        String money = "" + CommonUtils.formatSignedAmount(rawMoney);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("￥" + money);
        // The span runs from index 0 to 1, so it styles only the "￥" sign: txtColor13, 12sp, no
        // underline. The amount after it keeps the TextView's own style.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.txtColor13));
                ds.setTextSize(ScreenUtil.sp2px(12));
                ds.setUnderlineText(false);
            }
        }, 0, 1, 0);
        //金额money
        holder.moneyView.setText(builder);

        //账户名称account
        holder.accountView.setText(data.get(position).getAccountName());

        //备注remark
        if (CommonUtils.isBlank(data.get(position).getRemark())) {
            // Both branches set visibility because holders are recycled. Without the VISIBLE call,
            // a row reused after a blank remark would stay hidden.
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setText(data.get(position).getRemark());
            holder.remarkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_material_supplyaccount_listview, parent, false);
        PayViewHolder payViewHolder = new PayViewHolder(view);
        // Listeners are attached only if one exists when the holder is created. setListener must
        // therefore be called before the list lays out its first rows, or those rows never report
        // clicks.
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
                    // Returning true consumes the long press, so the row does not also get a plain
                    // click for the same touch.
                    return true;
                }
            });
        }
        return payViewHolder;
    }

    public void setData(List<SupplyAccountBean.PayDataBean> data) {
        this.data = data;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    private OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    /**
     * Looks up the four child views once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    static class PayViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView moneyView;
        TextView accountView;
        TextView remarkView;


        public PayViewHolder(View holder) {
            super(holder);

            dateView = holder.findViewById(R.id.date);

            moneyView = holder.findViewById(R.id.txt_ll_money);

            accountView = holder.findViewById(R.id.txt_ll_account);

            remarkView = holder.findViewById(R.id.remark);


        }
    }
}
