/*
 * Binds per-salesperson order totals into RecyclerView rows. Each row shows the salesperson's name
 * and number, the total, sent and unsent quantities, and a summed price with a grey, smaller yen
 * sign. The unit labels and the unit mode are read from SpUtils when the adapter is built, and
 * every bind formats the three quantity texts according to that mode. Rows come from setDataList.
 * Click and long-click handlers reach rows only if setOnItemClickListener was called before the
 * RecyclerView created their holders.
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
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderOfEmployeeAdapter extends RecyclerView.Adapter<OrderOfEmployeeAdapter.EmployeeViewHolder> {

    /**
     * An empty list by default, so the count is 0 until rows are supplied. A null list passed to
     * setDataList would make getItemCount throw NullPointerException.
     */
    private List<OrderByEmployeeBean2.DataBean> dataList = new ArrayList<>();
    private EmployeeItemListener itemClickListener;
    /**
     * Used to resolve the grey colour inside the price span.
     */
    private Context context;
    /**
     * Read once in the constructor with defaults 件 and 双. Values saved to SpUtils later are not
     * seen by this instance.
     */
    private String jianUnit;
    private String shuangUnit;
    /**
     * Unit mode read from the key company_unit, 0 when unset. onBindViewHolder handles 0, 1 and 2
     * and leaves the count texts untouched for any other value.
     */
    private int companyUnit;

    public OrderOfEmployeeAdapter(Context mContext) {
        context = mContext;
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    /**
     * Hands out the live list, not a copy.
     */
    public List<OrderByEmployeeBean2.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeeViewHolder holder, int position) {
        holder.nameText.setText(dataList.get(position).getEname());
        holder.numberText.setText("销售员编号："+dataList.get(position).getEnumber());
        // In mode 0, sumAmount 5 and sumUnit 60 with the default labels give "5件=60双". The sent
        // and unsent texts are built the same way from their own fields.
        if (companyUnit == 0) {
            // 0-件双
            holder.totalText.setText(dataList.get(position).getSumAmount()+jianUnit+"=" +
                    dataList.get(position).getSumUnit()+shuangUnit);
            holder.sentText.setText(dataList.get(position).getSumSendedAmount()+jianUnit+"=" +
                    dataList.get(position).getSumSendedUnit()+shuangUnit);
            holder.unsentText.setText(dataList.get(position).getSumNotSendAmount()+jianUnit+"=" +
                    dataList.get(position).getSumNotSendUnit()+shuangUnit);
        } else if (companyUnit == 1) {
            // 1-双 （不展示件数，只展示双数）
            holder.totalText.setText(dataList.get(position).getSumUnit()+shuangUnit);
            holder.sentText.setText(dataList.get(position).getSumSendedUnit()+shuangUnit);
            holder.unsentText.setText(dataList.get(position).getSumNotSendUnit()+shuangUnit);
        } else if (companyUnit == 2) {
            // 2-件对双
            holder.totalText.setText(dataList.get(position).getSumAmount()+jianUnit+dataList.get(position).getSumParts()+shuangUnit+"=" +
                    dataList.get(position).getSumUnit()+shuangUnit);
            // Mode 2 inserts the parts count after the piece label: sumSendedAmount 5,
            // sumSendedParts 1 and sumSendedUnit 61 give "5件1双=61双".
            holder.sentText.setText(dataList.get(position).getSumSendedAmount()+jianUnit+dataList.get(position).getSumSendedParts()+shuangUnit+"=" +
                    dataList.get(position).getSumSendedUnit()+shuangUnit);
            holder.unsentText.setText(dataList.get(position).getSumNotSendAmount()+jianUnit+dataList.get(position).getSumNotSendParts()+shuangUnit+"=" +
                    dataList.get(position).getSumNotSendUnit()+shuangUnit);
        }

        // The integer part before the first "." is grouped by formatThousands, and the rest, dot
        // included, is kept as is. For example, "1234.50" splits into 1234 and ".50". The sum
        // price must parse as a number, and its plain form must contain a dot.
        String price = CommonUtils.formatPrice(Double.parseDouble(dataList.get(position).getSumPrice()));
        // The three CommonUtils calls run in sequence, each taking the previous result. The text
        // then follows the yen sign, so the sign stays at index 0 for the span.
        String temp = CommonUtils.toPlainNumber(price);
        temp = CommonUtils.formatSignedAmount(temp);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("￥" + temp);
        // Chosen for its updateDrawState hook. The empty onClick means a tap on the sign does
        // nothing, while the drawing code sets grey, 12sp and no underline.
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
        // Covers only index 0, the yen sign, so the amount keeps the TextView's normal look.
        spannableString.setSpan(clickableSpan, 0, 1, 0);
        holder.priceText.setText(spannableString);
    }

    @NonNull
    @Override
    public EmployeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_of_employee, parent, false);
        EmployeeViewHolder holder = new EmployeeViewHolder(view);
        // Handlers are wired only for holders created after a listener is set. Without one, rows
        // stay unclickable through this adapter.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The receiver gets the row view rather than a position and must map it back
                    // to an item.
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true marks the long press handled, so no plain click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(EmployeeItemListener listener) {
        itemClickListener = listener;
    }

    public void setDataList(List<OrderByEmployeeBean2.DataBean> list) {
        // Replaces the reference without notifying RecyclerView. The caller must request a refresh
        // for the change to show.
        dataList = list;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's six TextViews so each bind reuses them.
     */
    static class EmployeeViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView nameText;
        TextView numberText;
        TextView totalText;
        TextView sentText;
        TextView unsentText;

        public EmployeeViewHolder(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price);
            nameText = itemView.findViewById(R.id.tv_ename);
            numberText = itemView.findViewById(R.id.tv_enumber);
            totalText = itemView.findViewById(R.id.tv_total);
            sentText = itemView.findViewById(R.id.tv_sent);
            unsentText = itemView.findViewById(R.id.tv_unsent);
        }
    }

    /**
     * 按销售员进货物单列表点击事件
     */
    public interface EmployeeItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

}
