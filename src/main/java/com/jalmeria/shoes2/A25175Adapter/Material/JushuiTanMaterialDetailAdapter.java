/*
 * Shows the line items of one purchase order, each row giving the name, the property values and
 * "x" followed by the quantity. setItems keeps the caller's list and does not notify, so the
 * caller must refresh the view afterwards. A DetailItemActionListener gets clicks and long clicks
 * on each row's view, but only if it is set before the holders are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Material.JushuiTanMaterialBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class JushuiTanMaterialDetailAdapter extends RecyclerView.Adapter<JushuiTanMaterialDetailAdapter.DetailViewHolder> {

    private Context context;
    private List<JushuiTanMaterialBean.DatasBean.ItemsBean> items = new ArrayList<>();

    public interface DetailItemActionListener {
        void onItemClick(View itemView);

        void onItemLongClick(View itemView);
    }

    private DetailItemActionListener listener;

    public JushuiTanMaterialDetailAdapter(Context context) {
        this.context = context;
    }

    public List<JushuiTanMaterialBean.DatasBean.ItemsBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renew_receive_detail, parent, false);
        DetailViewHolder holder = new DetailViewHolder(view);
        // 添加 item 点击事件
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

    @Override
    public void onBindViewHolder(@NonNull JushuiTanMaterialDetailAdapter.DetailViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());

        holder.propertiesText.setText(items.get(position).getProperties_value());

        // The quantity is shown as the bean gives it, with no parsing; for example, qty "3" shows
        // "x3".
        holder.qtyText.setText("x" + items.get(position).getQty());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public void setItemActionListener(DetailItemActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<JushuiTanMaterialBean.DatasBean.ItemsBean> items) {
        this.items = items;
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, propertiesText, qtyText;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            propertiesText = itemView.findViewById(R.id.properties);
            qtyText = itemView.findViewById(R.id.qty);
        }
    }
}
