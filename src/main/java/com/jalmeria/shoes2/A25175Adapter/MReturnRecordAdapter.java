/*
 * Shows material return records in a RecyclerView, one row per MReturnRecordBean.DataBean. The
 * rows come from a list that setItems replaces and getItems returns directly. The constructor
 * reads company_unit, jian and shuang from SpUtils once, so later changes to those preferences
 * don't reach an adapter that already exists. onCreateViewHolder inflates
 * item_m_return_record_list and forwards whole-row click and long-click to the listener.
 * onBindViewHolder fills the text and sends the delete and edit buttons to the activity. The
 * listener, the activity and the two visibility flags are plain fields read at create or bind
 * time, so set them before rows are created or bound.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MReturnRecordActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MReturnRecordBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MReturnRecordAdapter extends RecyclerView.Adapter<MReturnRecordAdapter.ReturnRecordViewHolder> {
    private Context context;
    private MReturnRecordActivity activity;
    private ReturnRecordItemListener itemListener;
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called.
     */
    private List<MReturnRecordBean.DataBean> items = new ArrayList<>();
    private int companyUnit;
    private String unitJian;
    private String unitShuang;
    /**
     * Both flags start false, so both buttons stay hidden until a setter is called and the rows
     * are bound again.
     */
    private boolean deleteVisible = false;
    private boolean editVisible = false;

    public MReturnRecordAdapter(Context context) {
        this.context = context;
        // Read once here, with 0, 件 and 双 passed as the defaults for keys that are absent.
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        unitJian = SpUtils.getInstance(context).getString("jian", "件");
        unitShuang = SpUtils.getInstance(context).getString("shuang", "双");
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter what the rows show after
     * the next bind.
     */
    public List<MReturnRecordBean.DataBean> getItems() {
        return items;
    }

    public MReturnRecordActivity getActivity() {
        return activity;
    }
    public boolean isEditVisible() {
        return editVisible;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReturnRecordViewHolder holder, int position) {
        // The price row and the total label are reset on every bind because a recycled row keeps
        // whatever an earlier bind set.
        holder.priceRow.setVisibility(View.GONE);
        holder.totalLabel.setText("总价：");
        holder.supplyName.setText(items.get(position).getSupplyName());
        holder.date.setText(items.get(position).getCdate());
        holder.updateTime.setText("最近修改：" + items.get(position).getUdate());
        holder.name.setText(items.get(position).getMname());
        holder.code.setText("编号：" + items.get(position).getMnumber());
        // An empty spec falls back to 默认; for example, mspec1 红 with an empty mspec2 shows 红/默认.
        String spec1 = CommonUtils.isEmpty(items.get(position).getMspec1()) ? "默认" : items.get(position).getMspec1();
        String spec2 = CommonUtils.isEmpty(items.get(position).getMspec2()) ? "默认" : items.get(position).getMspec2();
        holder.spec.setText(spec1 + "/" + spec2);
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null, and either one stops the bind for this row.
        String price = CommonUtils.formatSignedAmount(CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(items.get(position).getPrice()))));
        holder.price.setText("￥" + price);
        holder.number.setText(items.get(position).getNumber());
        // An empty amount shows as 0 in front of the packing unit; for example, an empty amount
        // with packing 双 gives 0双.
        String amount = CommonUtils.isEmpty(items.get(position).getAmount()) ? "0" : items.get(position).getAmount();
        holder.amount.setText(amount + items.get(position).getPacking());
        // Same rule as the price: money must parse as a number and format with a '.'.
        String money = CommonUtils.formatSignedAmount(CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getMoney()))));
        holder.total.setText("￥" + money);
        // Both branches set visibility, so a recycled row never keeps another record's handler
        // line or its hidden state.
        if (CommonUtils.isEmpty(items.get(position).getEname())) {
            holder.handlerName.setVisibility(View.GONE);
        } else {
            holder.handlerName.setText("经办人：" + items.get(position).getEname());
            holder.handlerName.setVisibility(View.VISIBLE);
        }
        // The remark follows the same show-or-hide rule as the handler name, for the same
        // recycling reason.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(items.get(position).getRemark());
        }
        // Visibility follows deleteVisible at bind time, so flipping the flag changes only rows
        // that are bound afterwards.
        if (deleteVisible) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // The listener captures this bind's position and reads the record's modid when clicked; if
        // no activity has been set, the click does nothing.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null)
                    activity.showDeleteDialog(items.get(position).getModid());
            }
        });
        if (editVisible) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        // Unlike delete, which passes a modid, edit hands the activity the captured list position.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null)
                    activity.showEditDialog(position);
            }
        });

    }

    @Override
    public ReturnRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_return_record_list, parent, false);
        ReturnRecordViewHolder viewHolder = new ReturnRecordViewHolder(view);
        // Row listeners are attached only when a holder is created, so setItemListener must run
        // before the RecyclerView creates holders; rows made earlier get no click handling.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no normal click fires after it.
                    return true;
                }
            });
        }
        return viewHolder;
    }


    public void setItemListener(ReturnRecordItemListener itemListener) {
        this.itemListener = itemListener;
    }



    public void setEditVisible(boolean editVisible) {
        this.editVisible = editVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    /**
     * Replaces only the reference and doesn't notify, so the list redraws after the caller calls a
     * notify method such as notifyDataSetChanged.
     */
    public void setItems(List<MReturnRecordBean.DataBean> items) {
        this.items = items;
    }

    public void setActivity(MReturnRecordActivity activity) {
        this.activity = activity;
    }

    static class ReturnRecordViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView updateTime;
        TextView name;
        TextView code;
        TextView spec;
        TextView amount;
        TextView price;
        TextView number;
        TextView total;
        TextView deleteButton;
        TextView editButton;
        TextView supplyName;
        TextView remark;
        TextView handlerName;
        LinearLayout priceRow;
        TextView quantityLabel;
        TextView totalLabel;

        public ReturnRecordViewHolder(View v) {
            super(v);
            // Field names don't match the view ids: updateTime uses R.id.date while date uses
            // R.id.create_date.
            updateTime = v.findViewById(R.id.date);
            name = v.findViewById(R.id.nameTv);
            code = v.findViewById(R.id.code);
            spec = v.findViewById(R.id.spec);
            price = v.findViewById(R.id.price);
            number = v.findViewById(R.id.numberTv);
            amount = v.findViewById(R.id.amount);
            quantityLabel = v.findViewById(R.id.tv_number_unit);
            total = v.findViewById(R.id.total);
            remark = v.findViewById(R.id.textRemark);
            deleteButton = v.findViewById(R.id.tv_delete_button);
            editButton = v.findViewById(R.id.tv_edit_button);
            date = v.findViewById(R.id.create_date);
            supplyName = v.findViewById(R.id.supply_name);
            priceRow = v.findViewById(R.id.ll_price);
            totalLabel = v.findViewById(R.id.total_label);
            handlerName = v.findViewById(R.id.tv_handler_name);
        }
    }

    /**
     * Both callbacks receive the row's View, not a position or bean, so the implementer has to
     * work out the item from the view.
     */
    public interface ReturnRecordItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
