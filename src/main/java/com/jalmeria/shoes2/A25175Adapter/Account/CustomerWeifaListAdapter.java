/*
 * Shows a customer's ordered-but-not-sent lines in a RecyclerView, one row per NotSendDataBean.
 * Unit labels and the unit mode come from SpUtils in the constructor and decide how ordered and
 * outstanding quantities are worded in onBindViewHolder. Rows also show product name, number,
 * color and size, and the order number. Data arrives through setData without a refresh, and the
 * click listener must be set before rows are inflated.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerWeifaListAdapter extends RecyclerView.Adapter<CustomerWeifaListAdapter.WeifaViewHolder> {


    /**
     * Only attached to rows created after it is set.
     */
    private WeifaItemClickListener itemListener;
    /**
     * Empty by default so the list shows no rows until setData; a null list would break
     * getItemCount.
     */
    private List<CustomerAccountBean2.NotSendDataBean> data = new ArrayList<>();

    private Context context;
    //0-件      1-双        2-件数
    private int companyUnit;
    /**
     * Defaults "件" and "双" apply when nothing is stored under "jian" or "shuang".
     */
    private String jianUnit,shuangUnit;

    /**
     * Unit settings are read here only, so one adapter keeps the values that were stored when it
     * was built.
     */
    public CustomerWeifaListAdapter(Context context) {
        this.context = context;
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(context).getInt("company_unit",0);
    }

    public List<CustomerAccountBean2.NotSendDataBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public WeifaViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlayout_customer_weifa_list, parent, false);
        WeifaViewHolder weifaViewHolder = new WeifaViewHolder(itemView);

        if (itemListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return weifaViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WeifaViewHolder holder, final int position) {

        holder.name.setText(data.get(position).getPname());
        // Example: pnumber "B7" with punit 10 gives "B7 | 10双/件".
        holder.number.setText(data.get(position).getPnumber() + " | " + data.get(position).getPunit() + shuangUnit +"/" + jianUnit);
        // Missing color or size is replaced by "默认" before joining them as "color/size".
        String color = CommonUtils.isEmpty(data.get(position).getColor()) ?"默认": data.get(position).getColor();
        String size = CommonUtils.isEmpty(data.get(position).getSize())?"默认":  data.get(position).getSize();
        holder.spec.setText(color + "/" + size);

        // Mode 0 writes ordered and not-sent pieces with their pair totals, e.g. odAmount 2 and
        // odUnit 20 give "2件=20双". An unknown mode leaves both texts as they were in the reused
        // holder.
        if (companyUnit==0){
            holder.infoText.setText(data.get(position).getOdAmount() + jianUnit + "=" + data.get(position).getOdUnit() + shuangUnit);
            holder.notSendText.setText(data.get(position).getNotSendAmount() + jianUnit + "=" + data.get(position).getNotSendUnit() + shuangUnit);

        }else if (companyUnit==1){
            holder.infoText.setText(data.get(position).getOdUnit()+shuangUnit);
            holder.notSendText.setText(data.get(position).getNotSendUnit() + shuangUnit);

        }else if (companyUnit==2){
            // Example: notSendAmount 1, notSendParts 4 and notSendUnit 16 give "1件4双=16双".
            holder.infoText.setText(data.get(position).getOdAmount() + jianUnit +data.get(position).getOdParts()+shuangUnit+"="+ data.get(position).getOdUnit() + shuangUnit);
            holder.notSendText.setText(data.get(position).getNotSendAmount() + jianUnit +data.get(position).getNotSendParts()+shuangUnit+"="+ data.get(position).getNotSendUnit() + shuangUnit);

        }

        // The order number is set for every mode, after the quantity texts.
        holder.onumberText.setText(data.get(position).getOnumber());

    }


    public void setItemListener(WeifaItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter.
     */
    public void setData(List<CustomerAccountBean2.NotSendDataBean> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Callbacks receive the row view alone; no position or bean is passed.
     */
    public interface WeifaItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }


    /**
     * Holds the row's views; some found here are not written in onBindViewHolder.
     */
    static class WeifaViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name,number,spec,priceText,infoText,notSendText,onumberText;

        public WeifaViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_customer_weifa_image);
            name = itemView.findViewById(R.id.item_customer_weifa_name);
            number = itemView.findViewById(R.id.item_customer_weifa_number);
            spec = itemView.findViewById(R.id.item_customer_weifa_spec);
            priceText = itemView.findViewById(R.id.item_customer_weifa_price);
            infoText = itemView.findViewById(R.id.item_customer_weifa_info);
            notSendText = itemView.findViewById(R.id.item_customer_weifa_send);
            onumberText = itemView.findViewById(R.id.item_customer_weifa_onumber);
        }
    }
}
