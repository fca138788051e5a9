/*
 * Lists WareHouseBean entries. Each row shows the name, a comma-separated list of its detail names
 * and a delete icon that removes the entry from the list. The list is shared by reference through
 * setItems and getItems, so removals made here are seen by whoever holds it. Because
 * getItemViewType returns the position, each row has its own view type, and a holder is reused
 * only for the same position.
 */
package com.jalmeria.shoes2.A25175Adapter.Warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.WareHouseBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryViewHolder> {
    private List<WareHouseBean> items = new ArrayList<>();
    private Context context;
    private DirectoryItemListener itemListener;

    public DirectoryAdapter(Context context) {
        this.context = context;
    }
    public List<WareHouseBean> getItems() {
        return items;
    }
    @Override
    public void onBindViewHolder(final DirectoryAdapter.DirectoryViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());
        // Null details and details whose name is empty are skipped. For example, details "A",
        // null, "" and "B" give "A, B" once the brackets of List.toString are removed. An empty
        // detail list gives empty text. getDetail must not return null.
        List<String> detail = new ArrayList<>();
        for (WareHouseBean.DetailBean dt:items.get(position).getDetail()
             ) {
            if (dt!=null&&!CommonUtils.isEmpty(dt.getName())){
                detail.add(dt.getName());
            }
        }
        holder.detailView.setText(detail.toString().replace("[","").replace("]",""));

        // The delete listener is set again on every bind, replacing the one from the previous
        // binding. A click removes the entry at the position captured when this row was bound.
        // notifyDataSetChanged then rebinds every row, so each row captures its new position.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                items.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Using the position as the view type makes onCreateViewHolder run for each distinct position,
     * and the recycled holders of one position are never given to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public DirectoryAdapter.DirectoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_directory, viewGroup, false);
        DirectoryAdapter.DirectoryViewHolder viewHolder = new DirectoryAdapter.DirectoryViewHolder(v);
        // Row click and long-click forwarding exist only if a listener was set before this holder
        // was created. The long-click returns true, so it consumes the event.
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

    public void setItemListener(DirectoryItemListener itemListener) {
        this.itemListener = itemListener;
    }
    public void setItems(List<WareHouseBean> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Holds the name text, the joined detail text and the delete icon, looked up once per holder.
     */
    static class DirectoryViewHolder extends RecyclerView
            .ViewHolder {
        public DirectoryViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.name);
            detailView = (TextView) v.findViewById(R.id.directory);
            deleteView = (ImageView) v.findViewById(R.id.delete);
        }
        TextView nameView;
        TextView detailView;
        ImageView deleteView;
    }
    public interface DirectoryItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

}
