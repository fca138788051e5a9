/*
 * Shows a plain list of strings, one per row, with optional click and long-click callbacks.
 * onCreateViewHolder attaches those callbacks only when setListener was called first, and they
 * receive the row view rather than a position. setItems replaces the list reference without
 * notifying, so the caller must refresh the adapter itself.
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

public class ProductListForPlanDetailAdapter extends RecyclerView.Adapter<ProductListForPlanDetailAdapter.PlanViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();
    private OnPlanClickListener listener;

    public ProductListForPlanDetailAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01ae, parent, false);
        PlanViewHolder holder = new PlanViewHolder(view);
        if (listener != null) {
            //设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPlanClick(v);
                }
            });
            //添加长按事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onPlanLongClick(v);
                    // Returning true consumes the long press, so a click is not also delivered.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        // Each string is shown as it is, with no formatting or fallback text.
        holder.planText.setText(items.get(position));
    }

    public interface OnPlanClickListener {
        void onPlanClick(View view);

        void onPlanLongClick(View view);
    }

    public void setListener(OnPlanClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Returns the live list, so a caller can change it and then notify the adapter.
     */
    public List<String> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PlanViewHolder extends RecyclerView.ViewHolder {
        TextView planText;

        /**
         * Looks up the single text view once per row, so binding only sets its text.
         */
        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            planText = itemView.findViewById(R.id.text);
        }
    }
}
