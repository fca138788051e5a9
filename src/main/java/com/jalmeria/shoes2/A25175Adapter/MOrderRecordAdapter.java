/*
 * Shows purchase-order record rows: supplier, creation and update dates, item name, number and
 * spec, unit price, ordered and received quantities with packing, total money, operator and
 * remark. Two flags decide at bind time whether the delete and edit buttons are shown. Their
 * clicks go to the MOrderRecordActivity given through setActivity: delete passes the record's
 * modid, and edit passes the bound position. A flag changed through its setter only affects rows
 * that are bound afterwards.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MOrderRecordActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MOrderRecordBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MOrderRecordAdapter extends RecyclerView.Adapter<MOrderRecordAdapter.OrderRecordHolder> {
    private List<MOrderRecordBean.DataBean> items = new ArrayList<>();
    private Context context;
    private OrderRecordListener listener;
    /**
     * Both flags start false, so the delete and edit buttons stay hidden until a setter is called
     * and the rows are rebound.
     */
    private boolean deleteEnabled = false;
    private boolean editEnabled = false;
    private String pieceUnit;
    private String pairUnit;
    private int companyUnit;

    /**
     * Stays null until setActivity is called; while it is null, the delete and edit clicks do
     * nothing.
     */
    private MOrderRecordActivity activity;

    public MOrderRecordAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    public List<MOrderRecordBean.DataBean> getItems() {
        return items;
    }

    public interface OrderRecordListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }


    @Override
    public void onBindViewHolder(final OrderRecordHolder holder, final int position) {


        holder.updateTimeText.setText("最近修改："+items.get(position).getUdate());
        holder.supplyNameText.setText(items.get(position).getSupplyName());
        holder.createDateText.setText(items.get(position).getCdate());

        holder.nameText.setText(items.get(position).getMname());
        holder.numberText.setText("编号："+items.get(position).getMnumber());
        // An empty spec part is shown as a fixed placeholder label, so the text always has two
        // parts joined by "/".
        String mspec1 = CommonUtils.isEmpty(items.get(position).getMspec1())?"默认":items.get(position).getMspec1();
        String mspec2 = CommonUtils.isEmpty(items.get(position).getMspec2())?"默认":items.get(position).getMspec2();
        holder.specText.setText(mspec1 + "/" + mspec2);


        String presentStr;

        // An empty present price is written back into the record as "0.00", so the list keeps that
        // value after binding. Any other non-numeric text makes parseFloat throw.
        if (CommonUtils.isEmpty(items.get(position).getPresent())) {
            items.get(position).setPresent("0.00");
        }
        presentStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(items.get(position).getPresent())));
        holder.priceText.setText("￥" + CommonUtils.formatSignedAmount(presentStr));


        holder.orderNoText.setText(items.get(position).getNumber());

        String amountStr;
        // An empty amount or complete value is shown as "0" followed by the packing text. For
        // example, amount "12" displays as "12" plus the packing.
        amountStr = CommonUtils.isEmpty(items.get(position).getAmount()) ? "0" : items.get(position).getAmount();
        holder.orderAmountText.setText(amountStr+items.get(position).getPacking());

        String completeStr;
        completeStr = CommonUtils.isEmpty(items.get(position).getComplete()) ? "0" : items.get(position).getComplete();
        holder.completeAmountText.setText(completeStr+items.get(position).getPacking());

        // The operator line is hidden when there is no name, and made visible again when one
        // exists, because the holder may have hidden it for an earlier record.
        if (CommonUtils.isEmpty(items.get(position).getEname())) {
            holder.operatorText.setVisibility(View.GONE);
        } else {
            holder.operatorText.setText("经办人："+items.get(position).getEname());
            holder.operatorText.setVisibility(View.VISIBLE);
        }

        String presentMoneyStr;
        // The money total is parsed as a double, unlike the float used for the unit price, and an
        // empty value counts as "0".
        presentMoneyStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(CommonUtils.isEmpty(items.get(position).getPresentMoney()) ? "0" : items.get(position).getPresentMoney())));
        holder.presentMoneyText.setText("￥" + CommonUtils.formatSignedAmount(presentMoneyStr));

        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText(items.get(position).getRemark());
        }

        // Visibility is set in both branches on every bind, so a reused holder does not keep the
        // previous record's button state.
        if (deleteEnabled) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // The click handler is replaced on each bind. It reads items.get(position) when clicked,
        // so the modid comes from whatever record sits at that index at that moment.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.showDeleteConfirm(items.get(position).getModid());
                }
            }
        });


        if (editEnabled) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }

        // The edit dialog gets the index into items, not a record id.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.showEditDialog(position);

                }
            }
        });

    }

    /**
     * Click handlers are attached only if setListener ran before this holder was created. Long
     * clicks return true to consume the event.
     */
    @Override
    public OrderRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_record, parent, false);
        final OrderRecordHolder holder = new OrderRecordHolder(view);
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

    public void setListener(OrderRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    public boolean isDeleteEnabled() {
        return deleteEnabled;
    }

    /**
     * A new value only changes rows that are bound afterwards.
     */
    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    static class OrderRecordHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;
        TextView specText;
        TextView remarkText;
        TextView priceText;
        TextView orderNoText;
        TextView orderAmountText;
        TextView completeAmountText;
        TextView presentMoneyText;
        TextView deleteButton;
        TextView editButton;
        TextView updateTimeText;
        TextView supplyNameText;
        TextView createDateText;
        TextView operatorText;


        public OrderRecordHolder(View view) {
            super(view);
            updateTimeText = (TextView) view.findViewById(R.id.item_order_record_update_time);
            nameText = (TextView) view.findViewById(R.id.item_selected_material_name);
            numberText = (TextView) view.findViewById(R.id.item_selected_material_number);
            specText = (TextView) view.findViewById(R.id.item_order_record_spec);
            priceText = (TextView) view.findViewById(R.id.item_selected_material_price);
            orderNoText = (TextView) view.findViewById(R.id.item_order_record_order_number);
            orderAmountText = (TextView) view.findViewById(R.id.item_order_record_order_amount);
            completeAmountText = (TextView) view.findViewById(R.id.item_order_record_complete_amount);
            presentMoneyText = (TextView) view.findViewById(R.id.item_order_record_present_money);
            remarkText = (TextView) view.findViewById(R.id.item_selected_material_remark);
            deleteButton = (TextView) view.findViewById(R.id.item_order_record_delete);
            editButton = (TextView) view.findViewById(R.id.item_order_record_edit);
            createDateText = (TextView) view.findViewById(R.id.item_order_record_create_date);
            supplyNameText = (TextView) view.findViewById(R.id.item_order_record_supply_name);
            operatorText = (TextView) view.findViewById(R.id.item_order_record_operator);

        }
    }

    /**
     * A new value only changes rows that are bound afterwards.
     */
    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    /**
     * Only the reference is swapped; no change notification is sent here.
     */
    public void setItems(List<MOrderRecordBean.DataBean> items) {
        this.items = items;
    }

    public void setActivity(MOrderRecordActivity activity) {
        this.activity = activity;
    }

    public MOrderRecordActivity getActivity() {
        return activity;
    }

}
