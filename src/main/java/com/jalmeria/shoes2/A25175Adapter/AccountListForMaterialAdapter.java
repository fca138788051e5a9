/*
 * Lists the payments in a MaterialDetailBean as read-only rows showing an amount after a ￥ sign
 * and a payment way. Each bind reads the PaysBean at its position from the list passed to setPays.
 * Click and long-click on a row are forwarded to an OnItemClickListener only if it is set before
 * holders are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AccountListForMaterialAdapter extends RecyclerView.Adapter<AccountListForMaterialAdapter.MaterialViewHolder> {

    private OnItemClickListener clickListener;
    private List<MaterialDetailBean.PaysBean> pays = new ArrayList<>();
    private Context context;

    public AccountListForMaterialAdapter(Context context) {
        this.context = context;
    }

    public List<MaterialDetailBean.PaysBean> getPays() {
        return pays;
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, final int position) {
        // The view with id date is always hidden in this list.
        holder.hiddenView.setVisibility(View.GONE);
        // getMoney is parsed as a float and then rounded and formatted through CommonUtils. A null
        // or non-numeric string makes parseFloat throw.
        String moneyStr = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(pays.get(position).getMoney())));
        // "1234.50" shows as "1,234.50"; "-0.50" keeps its minus sign.
        holder.moneyView.setText("￥" + CommonUtils.formatSignedAmount(moneyStr));
        holder.wayView.setText(pays.get(position).getWay());
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_list_for_record, parent, false);
        MaterialViewHolder holder = new MaterialViewHolder(view);
        // Listeners are set at creation time, so setClickListener only affects holders made after
        // it.
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(view);
                    // Returning true consumes the long press so no click follows.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * The way is shown in the view with id acount_name, and the date view is kept only so it can
     * be hidden.
     */
    static class MaterialViewHolder extends RecyclerView.ViewHolder {

        TextView moneyView;
        TextView hiddenView;
        TextView wayView;

        public MaterialViewHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.money);
            hiddenView = itemView.findViewById(R.id.date);
            wayView = itemView.findViewById(R.id.acount_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPays(List<MaterialDetailBean.PaysBean> pays) {
        // Replaces the list reference without notifying, so the caller must refresh the view.
        this.pays = pays;
    }

    @Override
    public int getItemCount() {
        return pays.size();
    }
}
