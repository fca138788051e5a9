/*
 * Shows a list of strings as rows from one layout. The row at selectedPosition gets its own text
 * color and a drawable at the end of its text, and every other row gets a second color and no
 * drawable. Row clicks and long-clicks are passed to an ItemClickListener, which is wired only
 * when a row view is created, so it must be set before the list first lays out. The item list and
 * the selected index are plain fields, and setting them does not notify the RecyclerView, so the
 * caller must trigger a refresh.
 */
package com.jalmeria.shoes2.A25175Adapter;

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

    private List<String> items = new ArrayList<>();
    private Context context;
    /**
     * Defaults to 0, so the first row is marked until this is changed; an index outside 0 to size
     * minus one, such as -1, marks no row.
     */
    private int selectedPosition = 0;
    private ItemClickListener listener;

    public SortListAdapter(Context context) {
        this.context = context;
    }
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c01b6, viewGroup, false);
        SortViewHolder viewHolder = new SortViewHolder(itemView);
        // Rows created while the listener is null get no handlers, and recycled rows keep that
        // state.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Returning true consumes the long press, so the click handler is not also
                    // fired when it ends.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SortViewHolder viewHolder, int position) {
        viewHolder.title.setText(items.get(position));
        if (position == selectedPosition) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_7f060035));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.mipmap_7f0e0063);
            // setCompoundDrawables draws with the drawable's own bounds, so without this call the
            // drawable would have empty bounds and would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.title.setCompoundDrawables(null, null, drawable, null);
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_7f060155));
            // Clearing the drawable is needed because a recycled holder may still carry it from a
            // selected row.
            viewHolder.title.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SortViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public SortViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * bind.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    // Other names callers use for setItemClickListener / setItems / getItems.
    public void setOnItemClickListener(ItemClickListener listener) { setItemClickListener(listener); }

    public void setData(List<String> items) { setItems(items); }

    public List<String> getData() { return getItems(); }
}
