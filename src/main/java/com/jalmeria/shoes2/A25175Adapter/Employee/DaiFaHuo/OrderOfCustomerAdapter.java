/*
 * Binds per-customer order totals to rows of the customer_item layout in a RecyclerView. The
 * constructor reads unit labels and a unit mode from SpUtils once. onBindViewHolder picks one of
 * three text formats from that mode, then renders the summed price with a styled currency sign.
 * The owner supplies rows through setData and must call setListener before rows are created,
 * because click handlers are attached only in onCreateViewHolder.
 */
package com.jalmeria.shoes2.A25175Adapter.Employee.DaiFaHuo;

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
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderOfCustomerAdapter extends RecyclerView.Adapter<OrderOfCustomerAdapter.CustomerViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData replaces this
     * reference, so the list passed in must not be null.
     */
    private List<OrderByCustomerBean2.DataBean> data = new ArrayList<>();
    private CustomerItemListener listener;
    private Context context;
    private String jianUnit, shuangUnit;
    private int companyUnit;

    public OrderOfCustomerAdapter(Context context) {
        this.context = context;
        // Labels and mode are read once per adapter, so a later change to the stored values only
        // shows up in a newly built adapter.
        jianUnit = SpUtils.getInstance(this.context).getString("jian","件");
        shuangUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this.context).getInt("company_unit", 0);
    }

    static class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView price, name, number, totalText, sentText, notSentText;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            name = itemView.findViewById(R.id.customer_name);
            number = itemView.findViewById(R.id.customer_number);
            totalText = itemView.findViewById(R.id.child_total_text);
            sentText = itemView.findViewById(R.id.child_sent_text);
            notSentText = itemView.findViewById(R.id.child_not_sent_text);
        }
    }


    public interface CustomerItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Returns the field itself, not a copy, so the caller's edits change what the adapter shows
     * once the caller refreshes it.
     */
    public List<OrderByCustomerBean2.DataBean> getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getCname());
        holder.number.setText("客户编号：" + data.get(position).getCnumber());
        // Mode 0 shows pieces equal to pairs, e.g. amount 3 and unit 36 give "3件=36双" with the
        // default labels. Mode 1 shows pairs only, e.g. "36双". Mode 2 adds a parts count, e.g. 3,
        // 4 and 40 give "3件4双=40双". Other mode values set none of these three texts.
        if (companyUnit == 0) {
            holder.totalText.setText(data.get(position).getSumAmount() + jianUnit + "=" + data.get(position).getSumUnit() + shuangUnit);
            holder.sentText.setText(data.get(position).getSumSendedAmount() + jianUnit + "=" + data.get(position).getSumSendedUnit() + shuangUnit);
            holder.notSentText.setText(data.get(position).getSumNotSendAmount() + jianUnit + "=" + data.get(position).getSumNotSendUnit() + shuangUnit);
        } else if (companyUnit == 1) {
            holder.totalText.setText(data.get(position).getSumUnit() + shuangUnit);
            holder.sentText.setText(data.get(position).getSumSendedUnit() + shuangUnit);
            holder.notSentText.setText(data.get(position).getSumNotSendUnit() + shuangUnit);
        } else if (companyUnit == 2) {
            holder.totalText.setText(data.get(position).getSumAmount() + jianUnit + data.get(position).getSumParts() + shuangUnit + "=" + data.get(position).getSumUnit() + shuangUnit);
            holder.sentText.setText(data.get(position).getSumSendedAmount() + jianUnit + data.get(position).getSumSendedParts() + shuangUnit + "=" + data.get(position).getSumSendedUnit() + shuangUnit);
            holder.notSentText.setText(data.get(position).getSumNotSendAmount() + jianUnit + data.get(position).getSumNotSendParts() + shuangUnit + "=" + data.get(position).getSumNotSendUnit() + shuangUnit);
        }
        // The summed price arrives as a string and is parsed, rounded and formatted through
        // CommonUtils before display; a non-numeric string makes parseFloat throw
        // NumberFormatException.
        float sumPrice = Float.parseFloat(data.get(position).getSumPrice());
        String priceStr = CommonUtils.toDecimalString(CommonUtils.roundFloat(sumPrice));
        String formattedPrice = CommonUtils.formatSignedAmount(priceStr);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("￥" + formattedPrice);
        // The span is used only for its drawing style; its onClick does nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.grey8));
                ds.setTextSize(ScreenUtil.sp(12));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        };
        // Covers characters 0 to 1, i.e. only the ￥ sign, so just the sign is drawn in grey8 at
        // 12sp without underline while the amount keeps the TextView's own style.
        ssb.setSpan(clickableSpan, 0, 1, 0);
        holder.price.setText(ssb);
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_item, parent, false);
        CustomerViewHolder holder = new CustomerViewHolder(view);
        // Handlers are wired only into holders created while a listener is set; the callbacks
        // receive the item view, not a position.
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
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered for the same touch.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(CustomerItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list without notifying the RecyclerView; the caller has to trigger the
     * refresh.
     */
    public void setData(List<OrderByCustomerBean2.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
