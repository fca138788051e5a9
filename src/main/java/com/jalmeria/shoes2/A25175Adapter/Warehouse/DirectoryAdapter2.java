/*
 * Shows DirectoryBean entries nested in the Employee WareHouseBean as read-only rows: a name plus
 * the comma-joined names of that entry's details. The rows offer no removal. The list is still
 * shared with the caller by reference through setItems and getItems. Using the position as the
 * view type gives each position its own holder. Row click forwarding is wired at creation only
 * when a listener is already set.
 */
package com.jalmeria.shoes2.A25175Adapter.Warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter2 extends RecyclerView.Adapter<DirectoryAdapter2.Directory2ViewHolder> {
    private List<WareHouseBean.DirectoryBean> items = new ArrayList<>();
    private Context context;
    private DirectoryAdapter2.Directory2ItemListener itemListener;

    public DirectoryAdapter2(Context context) {
        this.context = context;
    }
    public List<WareHouseBean.DirectoryBean> getItems() {
        return items;
    }
    @Override
    public void onBindViewHolder(final DirectoryAdapter2.Directory2ViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());
        // Details that are null or have an empty name are dropped before joining. For example,
        // "Shelf 1", null and "Shelf 2" become "Shelf 1, Shelf 2" after the brackets of
        // List.toString are removed. getDetail must not return null.
        List<String> detail = new ArrayList<>();
        for (WareHouseBean.DirectoryBean.DetailBean dt:items.get(position).getDetail()
        ) {
            if (dt!=null&&!CommonUtils.isEmpty(dt.getName())){
                detail.add(dt.getName());
            }
        }
        holder.detailView.setText(detail.toString().replace("[","").replace("]",""));
    }

    /**
     * Returns the position, so every row has a distinct view type and onCreateViewHolder runs once
     * per position instead of reusing holders across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public DirectoryAdapter2.Directory2ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_directory2, viewGroup, false);
        DirectoryAdapter2.Directory2ViewHolder viewHolder = new DirectoryAdapter2.Directory2ViewHolder(v);
        // The listener is read only at holder creation, so it must be set before the list is first
        // laid out. The long-click returns true so that it consumes the event.
        if (itemListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setItemListener(DirectoryAdapter2.Directory2ItemListener itemListener) {
        this.itemListener = itemListener;
    }
    public void setItems(List<WareHouseBean.DirectoryBean> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Holds just the name and the joined-detail TextViews, found once when the holder is built.
     */
    static class Directory2ViewHolder extends RecyclerView
            .ViewHolder {
        public Directory2ViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.name);
            detailView = (TextView) v.findViewById(R.id.directory);
        }
        TextView nameView;
        TextView detailView;
    }
    /**
     * Both callbacks receive the row's root View, not a position or a bean.
     */
    public interface Directory2ItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
