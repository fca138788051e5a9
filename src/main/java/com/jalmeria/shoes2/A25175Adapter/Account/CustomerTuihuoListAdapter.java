/*
 * Shows the returned-goods rows of a customer account in a RecyclerView list. The constructor
 * reads two unit labels and a unit mode from SpUtils once, and onBindViewHolder uses them to build
 * the quantity, sent and cancelled texts for each row. The caller fills the list through setData,
 * which does not notify the RecyclerView, so the caller must trigger the refresh. The click
 * listener must be set before rows are created, because onCreateViewHolder wires it only when it
 * is non-null at that moment.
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

public class CustomerTuihuoListAdapter extends RecyclerView.Adapter<CustomerTuihuoListAdapter.TuihuoViewHolder> {



    /**
     * Read only in onCreateViewHolder, so setting it after rows exist leaves those rows without
     * click handling.
     */
    private ItemClickListener itemListener;
    /**
     * Starts empty so getItemCount returns 0 before setData is called; passing null to setData
     * would make getItemCount throw.
     */
    private List<CustomerAccountBean2.SendBackBean.DataBean> data = new ArrayList<>();

    private Context context;

    //0-件      1-双        2-件数
    private int companyUnit;
    /**
     * Loaded once in the constructor, falling back to "件" and "双" when nothing is stored, so later
     * changes to the stored labels appear only in a new adapter.
     */
    private String jianUnit,shuangUnit;

    public CustomerTuihuoListAdapter(Context context) {
        this.context = context;
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(context).getInt("company_unit",0);

    }

    /**
     * Returns the list the adapter reads from, so changes made through it show up at the next
     * bind.
     */
    public List<CustomerAccountBean2.SendBackBean.DataBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public TuihuoViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlayout_customer_tuihuo_list, parent, false);
        TuihuoViewHolder tuihuoViewHolder = new TuihuoViewHolder(itemView);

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
        return tuihuoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TuihuoViewHolder holder, int position) {

        holder.name.setText(data.get(position).getPname());
        // Example: pnumber "A1" with punit 12 gives "A1 | 12双/件", meaning 12 pairs per piece.
        holder.number.setText(data.get(position).getPnumber() + " | " + data.get(position).getPunit() + shuangUnit + "/" + jianUnit);
        // An empty color or size is shown as "默认", so the spec never has a blank half.
        String color = CommonUtils.isEmpty(data.get(position).getColor())?"默认":data.get(position).getColor();
        String size = CommonUtils.isEmpty(data.get(position).getSize())?"默认":data.get(position).getSize();
        holder.spec.setText(color + "/" + size);
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so a bad price stops the bind; the value goes through
        // round and formatDecimal before the sign format.
        String price=CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(data.get(position).getPrice())));
        holder.price.setText("￥"+CommonUtils.formatSignedAmount(price));

        // Mode 0 shows pieces and their pair total, mode 1 only pairs, mode 2 pieces plus loose
        // pairs. Any other stored value sets neither text, so a reused holder keeps the previous
        // row's values.
        if (companyUnit==0){
            holder.sendText.setText("已发" + data.get(position).getSendAmount() + jianUnit+"="+data.get(position).getSendUnit()+shuangUnit);
            holder.cancelText.setText(data.get(position).getSendAllCancelAmount() + jianUnit + "=" + data.get(position).getSendAllCancel()+shuangUnit);

        }else if (companyUnit==1){
            holder.sendText.setText("已发" + data.get(position).getSendUnit()+shuangUnit);
            holder.cancelText.setText(data.get(position).getSendAllCancel()+shuangUnit);

        }else if (companyUnit==2){
            // Example: sendAmount 3, sendParts 5 and sendUnit 41 give "已发3件5双=41双".
            holder.sendText.setText("已发" + data.get(position).getSendAmount() + jianUnit+data.get(position).getSendParts()+shuangUnit+"="+data.get(position).getSendUnit()+shuangUnit);
            holder.cancelText.setText(data.get(position).getSendAllCancelAmount() + jianUnit+data.get(position).getSendAllCancelParts()+shuangUnit+"=" + data.get(position).getSendAllCancel()+shuangUnit);

        }

        // Parsed and formatted the same way as the price, with the same exceptions on bad text.
        String money=CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(data.get(position).getMoney())));
        holder.moneyText.setText( "￥"+CommonUtils.formatSignedAmount(money));
        holder.dateText.setText(data.get(position).getDate());
        holder.sendDateText.setText(data.get(position).getSendDate());

    }


    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the reference without copying or calling notifyDataSetChanged.
     */
    public void setData(List<CustomerAccountBean2.SendBackBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Both callbacks get only the clicked row view, not its position, so the receiver has to
     * resolve the row itself.
     */
    public interface ItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Caches the row's views once per holder so binding does not search the layout again.
     */
    static class TuihuoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name,number,spec,price,sendText,moneyText,dateText,sendDateText,cancelText;

        public TuihuoViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_customer_tuihuo_list_image);
            name = itemView.findViewById(R.id.item_customer_tuihuo_list_name);
            number = itemView.findViewById(R.id.item_customer_tuihuo_list_number);
            spec = itemView.findViewById(R.id.item_customer_tuihuo_list_spec);
            price = itemView.findViewById(R.id.item_customer_tuihuo_list_price);
            sendText = itemView.findViewById(R.id.item_customer_tuihuo_list_send);
            moneyText = itemView.findViewById(R.id.item_customer_tuihuo_list_money);
            dateText = itemView.findViewById(R.id.item_customer_tuihuo_list_date);
            sendDateText=itemView.findViewById(R.id.item_customer_tuihuo_list_sendDate);
            cancelText = itemView.findViewById(R.id.item_customer_tuihuo_list_cancel);
        }
    }
}
