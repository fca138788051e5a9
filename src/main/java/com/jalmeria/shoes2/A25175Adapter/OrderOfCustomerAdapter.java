/*
 * Binds per-customer order totals into RecyclerView rows. Each row shows the customer name and
 * number, the total, sent and unsent quantities, and a summed price whose yen sign is styled
 * separately. The constructor reads the two unit labels and the company unit mode from SpUtils
 * once, and onBindViewHolder uses that mode to choose how each quantity is written. Callers supply
 * rows through setDataList. The listener must be registered with setOnItemClickListener before the
 * RecyclerView creates its holders, because onCreateViewHolder attaches click handlers only when a
 * listener is already present.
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

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderOfCustomerAdapter extends RecyclerView.Adapter<OrderOfCustomerAdapter.CustomerViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before setDataList is called. setDataList
     * replaces the reference, and passing it null would make getItemCount throw
     * NullPointerException.
     */
    private List<OrderByCustomerBean2.DataBean> dataList = new ArrayList<>();
    private CustomerItemListener itemClickListener;
    /**
     * Kept so the grey colour can be resolved each time the price span is drawn.
     */
    private Context context;
    /**
     * Both labels are read once in the constructor, falling back to 件 and 双 when SpUtils holds no
     * value. A later preference change reaches only adapters built afterwards.
     */
    private String jianUnit;
    private String shuangUnit;
    private int companyUnit;                // 公司设置货单单位（0-件双  1-双  2-件对双）

    public OrderOfCustomerAdapter(Context mContext) {
        context = mContext;
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
        // The mode falls back to 0 when the key is unset.
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    /**
     * Returns the list the adapter reads from, not a copy, so edits made through it show up on the
     * next refresh.
     */
    public List<OrderByCustomerBean2.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        holder.nameText.setText(dataList.get(position).getCname());
        holder.numberText.setText("客户编号："+dataList.get(position).getCnumber());
        // Mode 0 writes pieces and pairs as an equation: sumAmount 3 and sumUnit 36 with the
        // default labels give "3件=36双". A mode other than 0, 1 or 2 matches no branch and sets
        // none of the three count texts.
        if (companyUnit == 0) {
            // 0-件双
            holder.totalText.setText(dataList.get(position).getSumAmount()+jianUnit+"=" +
                    dataList.get(position).getSumUnit() + shuangUnit);
            holder.sentText.setText(dataList.get(position).getSumSendedAmount()+jianUnit+"=" +
                    dataList.get(position).getSumSendedUnit() + shuangUnit);
            holder.unsentText.setText(dataList.get(position).getSumNotSendAmount()+jianUnit+"=" +
                    dataList.get(position).getSumNotSendUnit() + shuangUnit);
        } else if (companyUnit == 1) {
            // 1-双 （不展示件数，只展示双数）
            holder.totalText.setText(dataList.get(position).getSumUnit() + shuangUnit);
            holder.sentText.setText(dataList.get(position).getSumSendedUnit() + shuangUnit);
            holder.unsentText.setText(dataList.get(position).getSumNotSendUnit() + shuangUnit);
        } else if (companyUnit == 2) {
            // 2-件对双
            holder.totalText.setText(dataList.get(position).getSumAmount()+jianUnit+dataList.get(position).getSumParts()+shuangUnit+"=" +
                    dataList.get(position).getSumUnit() + shuangUnit);
            // In mode 2 the parts count sits between the two labels, so sumSendedAmount 3,
            // sumSendedParts 2 and sumSendedUnit 38 give "3件2双=38双". The total and unsent texts
            // follow the same pattern.
            holder.sentText.setText(dataList.get(position).getSumSendedAmount()+jianUnit+dataList.get(position).getSumSendedParts()+shuangUnit+"=" +
                    dataList.get(position).getSumSendedUnit() + shuangUnit);
            holder.unsentText.setText(dataList.get(position).getSumNotSendAmount()+jianUnit+dataList.get(position).getSumNotSendParts()+shuangUnit+"=" +
                    dataList.get(position).getSumNotSendUnit() + shuangUnit);
        }

        // The price is split at the first "." and only the integer part goes through
        // formatThousands. The fraction, dot included, is appended unchanged, so "1234.50" splits
        // into 1234 and ".50". getSumPrice must parse as a number, and the plain form must contain
        // a dot.
        String price = CommonUtils.formatPrice(Double.parseDouble(dataList.get(position).getSumPrice()));
        // The formatPrice string feeds toPlainNumber, and that output feeds formatSignedAmount.
        // The final text is placed after the yen sign, which is why the span below starts at index
        // 0.
        String temp = CommonUtils.toPlainNumber(price);
        temp = CommonUtils.formatSignedAmount(temp);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("￥" + temp);
        // The span is used only for its drawing hook. onClick does nothing, and updateDrawState
        // recolours the covered text grey and sizes it at 12sp, converted to pixels by ScreenUtil.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.grey));
                ds.setTextSize(ScreenUtil.sp2px(12));
                ds.setUnderlineText(false);     //去掉下划线
            }
        };
        // The range 0 to 1 covers only the one-character yen sign, so the digits keep the
        // TextView's own style.
        spannableString.setSpan(clickableSpan, 0, 1, 0);
        holder.priceText.setText(spannableString);
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_of_customer, parent, false);
        CustomerViewHolder holder = new CustomerViewHolder(view);
        // The listener is read when each holder is created, so a listener set later is never wired
        // to holders that already exist. With no listener, rows get no click handlers at all.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row view is passed instead of a position, so the receiver has to work
                    // out from the view which item was tapped.
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so the ordinary click handler does
                    // not also fire for it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(CustomerItemListener listener) {
        itemClickListener = listener;
    }

    public void setDataList(List<OrderByCustomerBean2.DataBean> list) {
        // Only swaps the reference. Nothing here notifies RecyclerView, so the caller has to
        // trigger a refresh for the new rows to appear.
        dataList = list;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the six TextViews once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    static class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView nameText;
        TextView numberText;
        TextView totalText;
        TextView sentText;
        TextView unsentText;

        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price);
            nameText = itemView.findViewById(R.id.tv_cname);
            numberText = itemView.findViewById(R.id.tv_cnumber);
            totalText = itemView.findViewById(R.id.tv_total);
            sentText = itemView.findViewById(R.id.tv_sent);
            unsentText = itemView.findViewById(R.id.tv_unsent);
        }
    }

    /**
     * 按客户进货物单列表点击事件
     */
    public interface CustomerItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

}
