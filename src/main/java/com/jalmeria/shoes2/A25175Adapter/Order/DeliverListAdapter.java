/*
 * Binds delivery orders to rows of a RecyclerView list. Each row shows the customer, order number,
 * creator, date and remark, a completion badge, a scan badge, and quantity and cancellation text.
 * The constructor reads the unit mode and the piece and pair labels from SpUtils once, so a later
 * change to those settings only shows in adapters built after it. Callers fill the list through
 * setItems. The click listener has to be set before rows are created, because onCreateViewHolder
 * only wires clicks when a listener is already present. The listener receives the row View, not a
 * position.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class DeliverListAdapter extends RecyclerView.Adapter<DeliverListAdapter.DeliveryViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setItems runs. setItems keeps the caller's list
     * reference and getItems returns that same list. setItems does not notify the adapter, so the
     * caller must trigger the refresh.
     */
    private List<DeliverBean.DataBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    //定义单双鞋单位和单位单位
    private int shoesRole,companyUnit;
    private String pieceUnit, pairUnit;

    public DeliverListAdapter(Context context) {
        this.context =context;
        // The defaults apply when nothing is stored: role 1, unit mode 0, and the labels 件 and 双.
        shoesRole = SpUtils.getInstance(context).getInt("shoes_role", 1);
        companyUnit = SpUtils.getInstance(context).getInt("company_unit",0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");

    }

    public List<DeliverBean.DataBean> getItems() {
        return items;
    }

    /**
     * Looks each child view up once per created row, so binding never has to search the layout
     * again.
     */
    static class DeliveryViewHolder extends RecyclerView.ViewHolder {
        TextView customerName, orderNumber, creator, sdate, remark, amountText, cancelText, statusText,scanStatusText;
        public DeliveryViewHolder(View itemView) {
            super(itemView);
            customerName = itemView.findViewById(R.id.cid);
            orderNumber = itemView.findViewById(R.id.onumber);
            creator = itemView.findViewById(R.id.creator);
            sdate = itemView.findViewById(R.id.sdate);
            remark = itemView.findViewById(R.id.remark);
            amountText = itemView.findViewById(R.id.amountText);
            cancelText = itemView.findViewById(R.id.cancelText);
            statusText = itemView.findViewById(R.id.status);
            scanStatusText = itemView.findViewById(R.id.scanStatusText);
        }
    }

    @Override
    public DeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_delivery, parent, false);
        DeliveryViewHolder holder = new DeliveryViewHolder(view);

        //点击事件监听
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //将点击事件传出
                    itemClickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    // Returning true consumes the long press, so a normal click does not also fire
                    // after it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DeliveryViewHolder holder, int position) {
        // getCustomer() must not return null here, or the bind throws.
        holder.customerName.setText(items.get(position).getCustomer().getName());
        holder.orderNumber.setText(items.get(position).getOnumber());
        holder.creator.setText(items.get(position).getCreator());
        // Visibility is set on every bind so the creator shows regardless of the layout's starting
        // state.
        holder.creator.setVisibility(View.VISIBLE);
        // Only complete == 0 counts as pending. Every other value takes the completed branch,
        // which hides the scan badge.
        if (items.get(position).getComplete() == 0) {
            holder.statusText.setText("待完成");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.item_orange));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.orange));
            // Only scaned == 1 counts as scanned. Both branches set the badge VISIBLE because a
            // recycled row may have had it GONE from a completed order.
            if (items.get(position).getScaned() == 1) {
                holder.scanStatusText.setVisibility(View.VISIBLE);
                holder.scanStatusText.setText("已扫码完成");
                holder.scanStatusText.setBackground(context.getResources().getDrawable(R.drawable.item_green));
                holder.scanStatusText.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                holder.scanStatusText.setVisibility(View.VISIBLE);
                holder.scanStatusText.setText("待扫码出库");
                holder.scanStatusText.setBackground(context.getResources().getDrawable(R.drawable.item_orange));
                holder.scanStatusText.setTextColor(context.getResources().getColor(R.color.orange));
            }
        } else {
            holder.statusText.setText("已完成");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.item_grey));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.grey));
            holder.scanStatusText.setVisibility(View.GONE);
        }

        // Example with mode 0 and a pending order where sumAmount 3, sumUnit 36, stock-out 1 and
        // 12: the text is "3件=36双(已出库1件=12双)". A completed order drops the part in brackets.
        if (companyUnit == 0) { //选择的是件双
            if (items.get(position).getComplete() == 0) {
                holder.amountText.setText(items.get(position).getSumAmount() + pieceUnit + "=" + items.get(position).getSumUnit() + pairUnit + "(已出库" + items.get(position).getSumStockOutAmount() + pieceUnit  + "=" + items.get(position).getSumStockOutUnit()+ pairUnit + ")");
            } else {
                holder.amountText.setText( items.get(position).getSumAmount() + pieceUnit + "=" + items.get(position).getSumUnit() + pairUnit );
            }
            holder.cancelText.setText(items.get(position).getSumCancelAmount() + pieceUnit  + "=" + items.get(position).getSumCancelUnit()+ pairUnit );
        } else if (companyUnit == 1) { //选择的是双
            if (items.get(position).getComplete() == 0) {
                holder.amountText.setText( items.get(position).getSumUnit() + pairUnit + "(已出库" + items.get(position).getSumStockOutUnit()+ pairUnit + ")");
            } else {
                holder.amountText.setText( items.get(position).getSumUnit() + pairUnit  );
            }
            holder.cancelText.setText(items.get(position).getSumCancelUnit()+ pairUnit );
        } else if (companyUnit == 2){ //选择的是零星双
            if (items.get(position).getComplete() == 0) {
                holder.amountText.setText(items.get(position).getSumAmount() + pieceUnit + items.get(position).getSumParts() + pairUnit + "=" + items.get(position).getSumUnit() + pairUnit + "(已出库" + items.get(position).getSumStockOutAmount() + pieceUnit + items.get(position).getSumStockOutParts() + pairUnit + "=" + items.get(position).getSumStockOutUnit()+ pairUnit + ")");
            } else {
                holder.amountText.setText( items.get(position).getSumAmount() + pieceUnit + items.get(position).getSumParts() + pairUnit + "=" + items.get(position).getSumUnit() + pairUnit );
            }
            holder.cancelText.setText(items.get(position).getSumCancelAmount() + pieceUnit +items.get(position).getSumCancelParts() + pairUnit  + "=" + items.get(position).getSumCancelUnit()+ pairUnit );
        }

        // Hidden when CommonUtils.isEmpty reports an empty remark. It is set to GONE explicitly so
        // a recycled row does not keep the remark of the order it showed before.
        if (!CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remark.setText(items.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.remark.setVisibility(View.GONE);
        }
        holder.sdate.setText(items.get(position).getSdate());
    }

    //获得数据集的大小
    @Override
    public int getItemCount() {
        return items.size();
    }

    //点击事件接口
    public static interface ItemClickListener {
        //点击事件
        void onItemClick(View view);
        //长按事件
        void onItemLongClick(View view);
    }

    //设置点击事件监听器
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //设置数据集
    public void setItems(List<DeliverBean.DataBean> items) {
        this.items = items;
    }
}
