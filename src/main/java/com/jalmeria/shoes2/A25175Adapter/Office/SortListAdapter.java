/*
 * Shows a list of text options with one marked as selected. The selected row is drawn in
 * color_green3 with the ic_right icon on its right, and the others in color_green1 with no icon.
 * The selection is the index set through setSelectedIndex, 0 by default. Neither setter notifies
 * the adapter, so callers refresh after changing the items or the index.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.SortViewHolder> {
    //Context
    private Context context;
    //集合
    private List<String> items=new ArrayList<>();
    //选中位置
    private int selectedIndex=0;
    //Listener
    private SortItemListener listener;

    public SortListAdapter(Context context) {
        this.context = context;
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        holder.labelText.setText(items.get(position));
        // The highlight depends only on the index. An index outside 0 to size minus 1, such as -1,
        // leaves every row unselected.
        if (position==selectedIndex){
            holder.labelText.setTextColor(context.getResources().getColor(R.color.color_green3));
            Drawable drawable=context.getResources().getDrawable(R.mipmap.ic_right);
            // setCompoundDrawables draws with the drawable's current bounds, which start empty, so
            // they are set to its minimum size first. Without this the icon would have zero size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.labelText.setCompoundDrawables(null,null,drawable,null);
        }else {
            holder.labelText.setTextColor(context.getResources().getColor(R.color.color_green1));
            // Clearing the icon matters because a recycled holder may still carry it from a
            // previously selected row.
            holder.labelText.setCompoundDrawables(null,null,null,null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title,parent,false);
        SortViewHolder vh=new SortViewHolder(view);
        // Only rows created after setListener receive click and long-click handlers, and the
        // callbacks get the row View rather than a position.
        if (listener!=null){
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
                    // Returning true consumes the long press so it does not also count as a click.
                    return true;
                }
            });
        }
        return vh;
    }

    static class SortViewHolder extends RecyclerView.ViewHolder{
        TextView labelText;
        public SortViewHolder(View itemView) {
            super(itemView);
            labelText=itemView.findViewById(R.id.item_title);
        }
    }

    public void setListener(SortItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Stores the index only. The old and new rows repaint after the caller notifies the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface SortItemListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
