/*
 * Shows material pick-out records as rows with a number, a record date, an optional warehouse, a
 * handler and a remark. The constructor reads a stored role value once into unitType, and that
 * value decides whether the handler name appears. Several views in the row layout are hidden on
 * every bind, whatever the data. Hosts supply rows through setItems and get whole-row clicks
 * through the listener, which must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Material.ListOutRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOutListAdapter extends RecyclerView.Adapter<ReceiveOutListAdapter.ReceiveOutViewHolder>{

    private List<ListOutRecordBean.DataBean> items = new ArrayList<>();
    private ReceiveOutItemListener itemListener;
    private Context context;
    private boolean hideActions = false;
    private int unitType;

    public ReceiveOutListAdapter(Context context) {
        this.context = context;
        // This field holds the value stored under shoes_role, with a default of 1. Values 1 and 2
        // show the handler line, and any other value hides it.
        unitType = SpUtils.getInstance(context).getInt("shoes_role",1);
    }

    public List<ListOutRecordBean.DataBean> getItems() {
        return items;
    }

    public boolean isHideActions() {
        return hideActions;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, so every row uses the same view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ReceiveOutViewHolder holder, int position) {
        // The title and the third action text are hidden on every bind, regardless of the record.
        holder.titleText.setVisibility(View.GONE);
        holder.actionText3.setVisibility(View.GONE);
            // An empty warehouse name hides the line. Otherwise the line gets its label prefix and
            // is made visible again, which restores a recycled row that was hidden earlier.
            if(CommonUtils.isEmpty(items.get(position).getWareName())){
                holder.warehouseText.setVisibility(View.GONE);
            }else {
                String name = "仓库：" + items.get(position).getWareName();
                holder.warehouseText.setText(name);
                holder.warehouseText.setVisibility(View.VISIBLE);
            }

        holder.numberText.setText(items.get(position).getNumber());
        String dateText = "领料日期：" + items.get(position).getCdate();
        holder.dateText.setText(dateText);


        if(hideActions){
            holder.actionButton2.setVisibility(View.GONE);
            holder.actionButton1.setVisibility(View.GONE);
        }else {
            holder.actionButton1.setVisibility(View.VISIBLE);
            holder.actionButton2.setVisibility(View.VISIBLE);
        }
        holder.actionButton1.setVisibility(View.GONE);
        holder.actionButton2.setVisibility(View.GONE);
        holder.actionText1.setVisibility(View.GONE);

        // Role values 1 and 2 produce the same handler line.
        if(unitType == 1){
            holder.employeeText.setText("经办人：" + items.get(position).getEmpName());
            holder.employeeText.setVisibility(View.VISIBLE);
        }else if (unitType == 2){
            holder.employeeText.setText("经办人：" + items.get(position).getEmpName());
            holder.employeeText.setVisibility(View.VISIBLE);
        }else {
            holder.employeeText.setVisibility(View.GONE);
        }

        // The remark shows only when non-empty. The else branch hides it again on recycled rows.
        if(!CommonUtils.isEmpty(items.get(position).getRemark())){
            holder.remarkText.setText(items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }else {
            holder.remarkText.setVisibility(View.GONE);
        }

    }

    @Override
    public ReceiveOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c012e, parent, false);
        ReceiveOutViewHolder holder = new ReceiveOutViewHolder(itemView);

        // Listeners are attached only if itemListener exists when this holder is created.
        if(itemListener != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no ordinary click follows.
                    return true;
                }
            });
        }

        return holder;
    }

    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
    }

    public void setItemListener(ReceiveOutItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller has to refresh it.
     */
    public void setItems(List<ListOutRecordBean.DataBean> items) {
        this.items = items;
    }

    public interface ReceiveOutItemListener{
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

    /**
     * Each field is bound to the layout id shown in the constructor, and that id can differ from
     * the field name. For example, actionButton1 is looked up as itemProductPrice.
     */
    static class ReceiveOutViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        TextView numberText;
        TextView dateText;
        TextView employeeText;
        TextView remarkText;
        TextView actionButton1;
        TextView actionText1;
        TextView actionText2;
        TextView actionButton2;
        TextView actionText3;
        TextView warehouseText;

        public ReceiveOutViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.itemTitle);
            numberText = itemView.findViewById(R.id.itemNumberText);
            dateText = itemView.findViewById(R.id.itemDateText);
            employeeText = itemView.findViewById(R.id.itemEmpName);
            remarkText = itemView.findViewById(R.id.itemRemark);
            actionButton1 = itemView.findViewById(R.id.itemProductPrice);
            actionText1 = itemView.findViewById(R.id.itemActionText1);
            actionText2 = itemView.findViewById(R.id.itemActionText2);
            actionButton2 = itemView.findViewById(R.id.itemEdit);
            actionText3 = itemView.findViewById(R.id.itemProductName);
            warehouseText = itemView.findViewById(R.id.itemNormal);
        }
    }
}
