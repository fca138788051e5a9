/*
 * Shows supply-account return records in a RecyclerView, one row per
 * SupplyAccountBean.BackDataBean, with the same row layout and fields as the payment list. The
 * caller fills the list through setData or getData and registers an OnItemActionListener.
 * onCreateViewHolder connects row clicks to that listener, and onBindViewHolder writes date,
 * money, account name and remark into BackViewHolder's cached views. The money is parsed as a
 * double and run through formatPrice, where the payment list parses a float and uses roundMoney.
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

public class MSReturnAdapter extends RecyclerView.Adapter<MSReturnAdapter.BackViewHolder> {

    private Context context;

    /**
     * An empty list means zero rows until setData is called. setData stores the reference only and
     * does not notify the RecyclerView. A null list would throw in getItemCount.
     */
    private List<SupplyAccountBean.BackDataBean> data = new ArrayList<>();

    public List<SupplyAccountBean.BackDataBean> getData() {
        return data;
    }

    public MSReturnAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BackViewHolder holder, int position) {
        //日期date
        holder.dateView.setText(data.get(position).getDate());

        // getMoney must hold a number that Double.parseDouble accepts, or binding throws. The
        // parsed value goes through formatPrice, then formatDecimal, then formatSignedAmount.
        String rawMoney = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(data.get(position).getMoney())));
        String money = "" + CommonUtils.formatSignedAmount(rawMoney);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("￥" + money);
        // Covers only the first character, the "￥" sign, and draws it in txtColor13 at 12sp
        // without underline.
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
            // Hidden for a blank remark and shown again otherwise, so a recycled row does not
            // carry over the previous row's visibility.
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setText(data.get(position).getRemark());
            holder.remarkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_material_supplyaccount_listview, parent, false);
        BackViewHolder payViewHolder = new BackViewHolder(view);
        // Click handling is decided once per holder at creation. A listener set after rows exist
        // reaches only holders inflated later.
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
                    // Consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        return payViewHolder;
    }


    public void setData(List<SupplyAccountBean.BackDataBean> data) {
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
     * Caches the row's date, money, account and remark views, all taken from the shared
     * supply-account row layout.
     */
    static class BackViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView moneyView;
        TextView accountView;
        TextView remarkView;


        public BackViewHolder(View view) {
            super(view);

            dateView = view.findViewById(R.id.date);

            moneyView = view.findViewById(R.id.txt_ll_money);

            accountView = view.findViewById(R.id.txt_ll_account);

            remarkView = view.findViewById(R.id.remark);


        }
    }
}
