/*
 * Shows a list of strings, one per row in a single text view, with an optional click and
 * long-click listener attached when each row view is created. The caller supplies the list through
 * setItems and reads it back through getItems.
 */
package com.jalmeria.shoes2.A25175Adapter.Plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListForPlanDetailAdapter extends RecyclerView.Adapter<ProductListForPlanDetailAdapter.PlanDetailViewHolder> {
    private Context context;
    /**
     * Starts empty; setItems stores the caller's reference without copying it or notifying the
     * adapter, so callers refresh the adapter themselves.
     */
    private List<String> items = new ArrayList<>();
    private PlanItemClickListener itemClickListener;

    public ProductListForPlanDetailAdapter(Context context) {
        this.context = context;
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Listeners are attached only if setItemClickListener was called before this row was created.
     */
    @Override
    public PlanDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_7f0c0232, parent, false);
        final PlanDetailViewHolder holder = new PlanDetailViewHolder(v);
        if (itemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    // Returning true consumes the long press so no plain click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(PlanDetailViewHolder holder, int position) {
        holder.itemText.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callbacks get only the row view, not its position or its string.
     */
    public interface PlanItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    static class PlanDetailViewHolder extends RecyclerView.ViewHolder {
        TextView itemText;

        public PlanDetailViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Has no effect on rows that already exist.
     */
    public void setItemClickListener(PlanItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
