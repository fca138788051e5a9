/*
 * Binds stock summary records to RecyclerView rows, one row per SumRecordBean.ListBean in the held
 * list. The unit mode and the two unit labels are read from SpUtils once, in the constructor, and
 * reused on every bind, so a change to those settings shows only in a newly built adapter. Each
 * bind writes names, spec, in/out/edit counts in the chosen units and three money amounts. It then
 * shows or hides the money views depending on whether the "stockMoney" permission entry is found.
 * A click listener must be set before rows are created for taps to reach it.
 */
package com.jalmeria.shoes2.A25175Adapter.Stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.SumRecordBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总列表
 */
public class StockSumListAdapter extends RecyclerView.Adapter<StockSumListAdapter.StockViewHolder> {


    /**
     * Holds the eleven text views of one item_stock_sum_list row, so binding does not look them up
     * again.
     */
    static class StockViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView productText;
        TextView quantityText;
        TextView specText;
        TextView outText;
        TextView inText;
        TextView outMoneyText;
        TextView inMoneyText;
        TextView editText;
        TextView editMoneyText;
        TextView operatorText;

        public StockViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_stock_sum_list__warehouse_name);
            productText = itemView.findViewById(R.id.item_stock_sum_list_product_name_no);
            quantityText = itemView.findViewById(R.id.item_stock_sum_list_product_quantity_part);
            specText = itemView.findViewById(R.id.item_stock_sum_list_product_spec);
            inText = itemView.findViewById(R.id.item_stock_sum_list_in_count);
            inMoneyText = itemView.findViewById(R.id.item_stock_sum_list_in_money);
            outText = itemView.findViewById(R.id.item_stock_sum_list_out_count);
            outMoneyText = itemView.findViewById(R.id.item_stock_sum_list_out_money);
            editText = itemView.findViewById(R.id.item_stock_sum_list__edit_count);
            editMoneyText = itemView.findViewById(R.id.item_stock_sum_list_edit_money);
            operatorText = itemView.findViewById(R.id.item_stock_sum_list__op_name);
        }
    }

    /**
     * Callbacks for a tap and a long press on a whole row; both receive the row's root view, not a
     * position or a record.
     */
    public interface ItemActionListener {
        void onItemClick(View item);

        void onItemLongClick(View item);
    }

    /**
     * Every bind reads this list by position; it starts empty, so getItemCount is 0 until
     * setRecords supplies data.
     */
    private List<SumRecordBean.ListBean> records = new ArrayList<>();
    private Context context;
    private ItemActionListener clickListener;
    private String pairUnit;
    private String pieceUnit;
    /**
     * 0 shows piece amounts, 1 shows pair counts and 2 shows both.
     */
    private int unitMode;


    public StockSumListAdapter(Context context) {
        this.context = context;
        // When the keys are absent, the defaults are mode 0 and the labels 件 and 双.
        unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    /**
     * Returns the live list, so changes made through it appear on the next bind.
     */
    public List<SumRecordBean.ListBean> getRecords() {
        return records;
    }

    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stock_sum_list, parent, false);
        StockViewHolder holder = new StockViewHolder(view);
        // Listeners are attached only if clickListener was set before this holder was made;
        // holders created earlier keep no listener.
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(view);
                }
            });
            // Returning true consumes the long press, so a plain click does not also fire for the
            // same touch.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(StockViewHolder holder, int position) {
        //将数据和控件绑定
        holder.nameText.setText(records.get(position).getWname());
        holder.productText.setText(records.get(position).getPname());
        // With the default labels, number A1 and unit 12 show as "A1 | 12双/件".
        holder.quantityText.setText(records.get(position).getPnumber() + " | " + records.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        // An empty color or size falls back to 默认, so a record with neither shows 默认/默认.
        String color = CommonUtils.isEmpty(records.get(position).getColor()) ? "默认" : records.get(position).getColor();
        String size = CommonUtils.isEmpty(records.get(position).getSize()) ? "默认" : records.get(position).getSize();
        holder.specText.setText(color + "/" + size);
        // Only modes 0, 1 and 2 write these three counts; any other mode leaves them as they were.
        // Outgoing values pass through Math.abs, so an outamount of -5 shows as 5件.
        if (unitMode == 0) {//只用件
            holder.inText.setText(records.get(position).getInamount() + pieceUnit);
            holder.outText.setText(Math.abs(records.get(position).getOutamount()) + pieceUnit);
            holder.editText.setText(records.get(position).getEditamount() + pieceUnit);
        } else if (unitMode == 1) {//只用双
            holder.inText.setText(records.get(position).getIn() + pairUnit);
            holder.outText.setText(Math.abs(records.get(position).getOut()) + pairUnit);
            holder.editText.setText(records.get(position).getEdit() + pairUnit);
        } else if (unitMode == 2) {//件双都用
            // Mode 2 joins both figures; for example, inamount 3 with inparts 36 shows as "3件36双".
            holder.inText.setText(records.get(position).getInamount() + pieceUnit + records.get(position).getInparts() + pairUnit);
            holder.outText.setText(Math.abs(records.get(position).getOutamount()) + pieceUnit + Math.abs(records.get(position).getOutparts()) + pairUnit);
            holder.editText.setText(records.get(position).getEditamount() + pieceUnit + records.get(position).getEditparts() + pairUnit);
        }

        // Float.parseFloat throws on a null or non-numeric money string, which stops the whole
        // bind. Each amount is rounded by roundMoney before formatMoney runs.
        String useMoney = CommonUtils.roundMoney(Float.parseFloat(records.get(position).getInmoney())),
                formattedMoney = CommonUtils.formatMoney(useMoney);
        // Splits the formatted amount at its first '.': "1234.50" shows as "1,234.50", "-0.50" keeps
        // its sign. A result without '.' makes indexOf return -1 and substring throw.
        holder.inMoneyText.setText("￥" + CommonUtils.formatSignedAmount(formattedMoney));

        //出金额永远为正数
        useMoney = CommonUtils.roundMoney(Math.abs(Float.parseFloat(records.get(position).getOutmoney())));
        formattedMoney = CommonUtils.formatMoney(useMoney);
        // The text before the first '.' goes through Long.parseLong and formatIntegerPart, and the
        // '.' with its decimals is appended unchanged.
        holder.outMoneyText.setText("￥" + CommonUtils.formatIntegerPart(Long.parseLong(formattedMoney.substring(0, formattedMoney.indexOf(".")))) + formattedMoney.substring(formattedMoney.indexOf(".")));

        useMoney = CommonUtils.roundMoney(Float.parseFloat(records.get(position).getEditmoney()));
        formattedMoney = CommonUtils.formatMoney(useMoney);
        holder.editMoneyText.setText("￥" + CommonUtils.formatSignedAmount(formattedMoney));

        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous bind gave it.
        if (LocalPermissionBeanStore.getInstance().findByName("stockMoney") != null) {
            holder.inMoneyText.setVisibility(View.VISIBLE);
            holder.outMoneyText.setVisibility(View.VISIBLE);
            holder.editMoneyText.setVisibility(View.VISIBLE);
        } else {
            holder.inMoneyText.setVisibility(View.GONE);
            holder.outMoneyText.setVisibility(View.GONE);
            holder.editMoneyText.setVisibility(View.GONE);
        }


        holder.operatorText.setText("操作人：" + records.get(position).getEnames());
    }

    @Override
    public int getItemCount() {
        //返回Item总条数
        return records.size();
    }

    public void setClickListener(ItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference without notifying; the caller must call a notify method before
     * the RecyclerView redraws.
     */
    public void setRecords(List<SumRecordBean.ListBean> records) {
        this.records = records;
    }
}
