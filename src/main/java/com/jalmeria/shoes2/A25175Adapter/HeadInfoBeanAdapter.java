/*
 * Shows a list of strings as rows of the item_print_headinfo layout, with each string put in the
 * row's tv_search_type text view. Callers hand over the list through setFooters or edit the list
 * that getItems returns. A listener registered with setOnItemClickListener receives taps and long
 * presses on whole rows, but only rows created after it was set, because onCreateViewHolder wires
 * it in only at creation.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class HeadInfoBeanAdapter extends RecyclerView.Adapter<HeadInfoBeanAdapter.HeadInfoViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();
    private HeadInfoItemClickListener listener;

    public interface HeadInfoItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public HeadInfoBeanAdapter(Context context) {
        this.context = context;
    }

    public List<String> getItems() {
        return items;
    }

    @NonNull
    @Override
    public HeadInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_print_headinfo, parent, false);
        HeadInfoViewHolder headInfoViewHolder = new HeadInfoViewHolder(view);
        // Without a listener, rows get no click handlers at all, and holders created before a
        // later setOnItemClickListener call stay without them.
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
                    // Returning true marks the long press as handled, so the row's click handler
                    // does not also fire.
                    return true;
                }
            });
        }
        return headInfoViewHolder;
    }

    public void setOnItemClickListener(HeadInfoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final HeadInfoViewHolder holder, final int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference without notifying the adapter, so rows reflect the new list only
     * after the caller calls a notify method.
     */
    public void setFooters(List<String> items) {
        this.items = items;
    }

    static class HeadInfoViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public HeadInfoViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.tv_search_type);
        }
    }
}
