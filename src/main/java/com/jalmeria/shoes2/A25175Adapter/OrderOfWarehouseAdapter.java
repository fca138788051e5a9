/*
 * Shows product rows for a warehouse in a RecyclerView, filling each row with the name, number,
 * colour/size and the sent and unsent pair counts from ProductByWareBean.DataBean. Rows are bound
 * from dataList by position, and clicks go out through OrderItemClickListener as the row's View.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductByWareBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of one warehouse that are waiting to ship, one row each: name, number, colour/size and
 * the pairs already sent and not yet sent.
 */
public class OrderOfWarehouseAdapter extends RecyclerView.Adapter<OrderOfWarehouseAdapter.WarehouseViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any data is set. setDataList only swaps the
     * reference without notifying, so callers must call a notify method themselves and must not
     * pass null.
     */
    private List<ProductByWareBean.DataBean> dataList = new ArrayList<>();
    private OrderItemClickListener itemClickListener;
    private Context context;
    private String shuangUnit;

    public OrderOfWarehouseAdapter(Context mContext) {
        context = mContext;
        // The unit label is read once here; a later change to the stored "shuang" value shows only
        // in a new adapter.
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ProductByWareBean.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ProductByWareBean.DataBean> list) {
        dataList = list;
    }

    public void setOnItemClickListener(OrderItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull WarehouseViewHolder holder, int position) {
        ProductByWareBean.DataBean bean = dataList.get(position);
        holder.nameText.setText(bean.getPname());
        holder.numberText.setText("编号：" + bean.getPnumber());
        // An empty colour or size shows as "默认": colour "" with size "39" gives "默认/39".
        String color = CommonUtils.isEmpty(bean.getColor()) ? "默认" : bean.getColor();
        String size = CommonUtils.isEmpty(bean.getSize()) ? "默认" : bean.getSize();
        holder.colorSizeText.setText(color + "/" + size);
        // Counts are shown as received with the unit added, so 10 becomes "10双" with the default
        // unit.
        holder.sentText.setText(bean.getSendedUnit() + shuangUnit);
        holder.unsentText.setText(bean.getNotSendedUnit() + shuangUnit);
    }

    @NonNull
    @Override
    public WarehouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_of_product, parent, false);
        // Listeners are attached only when a view is created, so a listener set after rows exist
        // reaches only rows created later; with none set, the rows are not clickable through this
        // adapter.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so a plain click does not follow it.
                    return true;
                }
            });
        }
        return new WarehouseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class WarehouseViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, numberText, colorSizeText, sentText, unsentText;

        public WarehouseViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_pname);
            numberText = itemView.findViewById(R.id.tv_pnumber);
            colorSizeText = itemView.findViewById(R.id.tv_color_size);
            sentText = itemView.findViewById(R.id.tv_sent);
            unsentText = itemView.findViewById(R.id.tv_unsent);
        }
    }

    /**
     * The listener receives only the row View and must find the position itself, for example with
     * RecyclerView.getChildAdapterPosition.
     */
    public interface OrderItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
