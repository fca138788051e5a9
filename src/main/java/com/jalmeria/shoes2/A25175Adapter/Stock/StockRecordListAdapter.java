/*
 * Lists per-product stock summaries: name, number, unit price, stock, ordered and not-yet-sent
 * quantities, and a total amount. The constructor reads labels and the quantity mode from SpUtils.
 * The amount block shows only while LocalPermissionBeanStore holds a stockMoney entry. Pack counts
 * and leftover parts all come ready-made from ProductStockBean getters; no division or remainder
 * is computed here.
 */
package com.jalmeria.shoes2.A25175Adapter.Stock;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class StockRecordListAdapter extends RecyclerView.Adapter<StockRecordListAdapter.StockRecordHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setDataList. getDataList hands out this same
     * list.
     */
    private List<ProductStockBean> dataList = new ArrayList<>();

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created, or those rows
     * get no click handlers.
     */
    private StockRecordListener listener;

    private Context context;
    /**
     * Quantity mode from key company_unit, default 0. It selects among the three text layouts in
     * onBindViewHolder.
     */
    private int companyUnit;
    private String jianLabel;
    private String shuangLabel;

    public StockRecordListAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianLabel = SpUtils.getInstance(context).getString("jian", "件");
        shuangLabel = SpUtils.getInstance(context).getString("shuang", "双");
    }

    public List<ProductStockBean> getDataList() {
        return dataList;
    }

    @Override
    public StockRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stock_record_list_25175, parent, false);

        StockRecordHolder holder = new StockRecordHolder(view);

        // Evaluated once per holder. Callbacks get only the row view, and a long press returns
        // true so no click follows.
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

    @Override
    public void onBindViewHolder(final StockRecordHolder holder, int position) {
        holder.tvName.setText(dataList.get(position).getPname());
        holder.tvCode.setText("编号：" + dataList.get(position).getPnumber());
        // getPprice() is parsed as a float, so null throws NullPointerException and non-numeric
        // text throws NumberFormatException.
        String priceDouble = CommonUtils.formatDecimal(CommonUtils.floatToString(Float.parseFloat(dataList.get(position).getPprice())));
        holder.tvPrice.setText("￥" + priceDouble);
        // Each mode fills stock, ordered and not-sent views alike. For example, mode 0 gives 3 +
        // jianLabel + "=36" + shuangLabel from getStockAmount and getStock. Any other value leaves
        // all three views as they were.
        switch (companyUnit) {
            case 0:
                holder.tvStock.setText(dataList.get(position).getStockAmount() + jianLabel + "=" + dataList.get(position).getStock() + shuangLabel);
                holder.tvOdStock.setText(dataList.get(position).getOdAmount() + jianLabel + "=" + dataList.get(position).getOdUnit() + shuangLabel);
                holder.tvNotSend.setText(dataList.get(position).getNotSendAmount() + jianLabel + "=" + dataList.get(position).getNotSendUnit() + shuangLabel);
                break;
            case 1:
                holder.tvStock.setText(dataList.get(position).getStock() + shuangLabel);
                holder.tvOdStock.setText(dataList.get(position).getOdUnit() + shuangLabel);
                holder.tvNotSend.setText(dataList.get(position).getNotSendUnit() + shuangLabel);
                break;
            case 2:
                // Mode 2 takes the leftover parts from getStockParts, getOdParts and
                // getNotSendParts rather than computing a remainder.
                holder.tvStock.setText(dataList.get(position).getStockAmount() + jianLabel + dataList.get(position).getStockParts() + shuangLabel + "=" + dataList.get(position).getStock() + shuangLabel);
                holder.tvOdStock.setText(dataList.get(position).getOdAmount() + jianLabel + dataList.get(position).getOdParts() + shuangLabel + "=" + dataList.get(position).getOdUnit() + shuangLabel);
                holder.tvNotSend.setText(dataList.get(position).getNotSendAmount() + jianLabel + dataList.get(position).getNotSendParts() + shuangLabel + "=" + dataList.get(position).getNotSendUnit() + shuangLabel);
                break;
        }

        // getSumPrice() gets the same parsing rules as the price. No Math.abs is applied, so a
        // negative total reaches formatSignedAmount with its sign.
        String amountDouble = CommonUtils.formatDecimal(CommonUtils.floatToString(Float.parseFloat(dataList.get(position).getSumPrice())));
        String amountFarmat = CommonUtils.formatSignedAmount(amountDouble);
        String amountText = "￥" + amountFarmat;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(amountText);
        // The span range 0 to 1 covers just the leading "￥".
        final int zero = 0;
        final int one = 1;
        // 缩小金额前的货币符号
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            // Greys the sign at 12sp without underline; the empty onClick means the span only
            // restyles.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.gray_999999));
                ds.setTextSize(ScreenUtil.sp2px(12.0F));
                ds.setUnderlineText(false);
            }
        }, zero, one, 0);

        holder.tvSumPrice.setText(builder);

        // Only layoutMoney depends on the permission; tvPrice stays visible either way.
        LocalPermissionBean localPermissionBean = LocalPermissionBeanStore.getInstance().findByName("stockMoney");

        if (localPermissionBean != null) {
            holder.layoutMoney.setVisibility(View.VISIBLE);
        } else {
            holder.layoutMoney.setVisibility(View.GONE);
        }

    }


    public void setListener(StockRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference without notifying; the caller must notify the adapter, and a null list
     * makes getItemCount throw.
     */
    public void setDataList(List<ProductStockBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface StockRecordListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Caches each row's child views once, so binding avoids repeated findViewById lookups.
     */
    static class StockRecordHolder extends RecyclerView.ViewHolder {

        // 名称
        TextView tvName;
        // 编号
        TextView tvCode;
        // 单价
        TextView tvPrice;
        // 库存
        TextView tvStock;
        // 总金额
        TextView tvSumPrice;
        TextView tvOdStock;
        // 未发数量
        TextView tvNotSend;

        LinearLayout layoutMoney;

        public StockRecordHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            // Field and id names differ here: tvCode uses tv_spec, tvPrice uses tv_pprice,
            // tvSumPrice uses tv_amount and tvOdStock uses tv_order_send.
            tvCode = (TextView) itemView.findViewById(R.id.tv_spec);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_pprice);
            tvStock = (TextView) itemView.findViewById(R.id.tv_stock);
            tvSumPrice = (TextView) itemView.findViewById(R.id.tv_amount);
            tvOdStock = (TextView) itemView.findViewById(R.id.tv_order_send);
            tvNotSend = (TextView) itemView.findViewById(R.id.tv_not_send);
            layoutMoney = (LinearLayout) itemView.findViewById(R.id.layout_money);

        }
    }
}
