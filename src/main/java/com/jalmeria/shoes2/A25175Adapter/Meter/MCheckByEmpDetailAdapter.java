/*
 * Lists one employee's piece-work records, each showing product name and number, process name,
 * unit price, wage and quantity. The unit names and a company unit mode are read from SpUtils once
 * in the constructor, and at bind time the mode picks one of three quantity layouts. Price and
 * wage arrive as strings and are parsed as floats before CommonUtils rounds and formats them. The
 * caller sets the items and refreshes the adapter; an optional listener gets row clicks.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckByEmpBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MCheckByEmpDetailAdapter extends RecyclerView.Adapter<MCheckByEmpDetailAdapter.CheckDetailViewHolder> {
    private Context context;

    private CheckDetailItemListener listener;

    private List<MeterCheckByEmpBean.ArrayBean> items = new ArrayList<>();

    /**
     * Unit names default to 件 and 双 when nothing is stored; they are read only in the constructor,
     * so later changes to the stored values need a new adapter.
     */
    private String pieceUnit;
    private String pairUnit;
    /**
     * Values 0, 1 or 2 each select a quantity layout; any other value sets no quantity text in
     * onBindViewHolder.
     */
    private int unitType;

    public MCheckByEmpDetailAdapter(Context context) {
        this.context = context;
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        unitType = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    public List<MeterCheckByEmpBean.ArrayBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull MCheckByEmpDetailAdapter.CheckDetailViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getPname());
        holder.numberView.setText("产品编号：" + items.get(position).getPnumber());
        holder.prNameView.setText(items.get(position).getPrname());
        // Float.parseFloat throws on a null or non-numeric string, so each record's price and sum
        // must be numeric strings.
        String price1 = CommonUtils.formatMoney(CommonUtils.roundMoney(Float.parseFloat(items.get(position).getPrice1())));
        holder.priceView.setText("单价：￥" + price1);

        // Group the integer part of the wage, keep the decimal part as formatted
        String sumPrice1 = CommonUtils.formatMoney(CommonUtils.roundMoney(
                Float.parseFloat(items.get(position).getSumPrice1())));
        holder.wageView.setText("工资：￥" + CommonUtils.formatSignedAmount(sumPrice1));

        // The company's unit setting decides how the quantity is shown
        if(unitType == 0){
            holder.amountView.setText("数量：" + items.get(position).getAmount() + pieceUnit + "=" + items.get(position).getUnitSum() + pairUnit);
        }else if(unitType == 1){
            holder.amountView.setText("数量：" + items.get(position).getUnitSum() + pairUnit);
        }else if(unitType == 2){
            holder.amountView.setText("数量：" + items.get(position).getAmount() + pieceUnit + items.get(position).getParts() + pairUnit + "=" + items.get(position).getUnitSum() + pairUnit);
        }
    }

    @NonNull
    @Override
    public MCheckByEmpDetailAdapter.CheckDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meter_bycheckbyemp_detail, parent, false);
        MCheckByEmpDetailAdapter.CheckDetailViewHolder holder = new MCheckByEmpDetailAdapter.CheckDetailViewHolder(view);
        // Row listeners are attached only at holder creation, so setListener must come before rows
        // are first created.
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
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(MCheckByEmpDetailAdapter.CheckDetailItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list object and does not notify; bound rows read from it by position.
     */
    public void setItems(List<MeterCheckByEmpBean.ArrayBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CheckDetailViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, prNameView, numberView, priceView, amountView, wageView;

        public CheckDetailViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.mcmd_name);
            prNameView = view.findViewById(R.id.mcmd_procedureName);
            numberView = view.findViewById(R.id.mcmd_num);
            priceView = view.findViewById(R.id.mcmd_price);
            amountView = view.findViewById(R.id.mcmd_amount);
            wageView = view.findViewById(R.id.mcmd_wage);
        }
    }


    public interface CheckDetailItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

}
