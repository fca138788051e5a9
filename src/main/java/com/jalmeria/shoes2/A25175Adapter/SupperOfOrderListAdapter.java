/*
 * Lists suppliers in a RecyclerView, one SupplyListBean.DataBean per row, showing the name and the
 * supplier number. Data comes in through setItems, and row taps go to a SupplierClickListener that
 * receives the row view. The selected position and the actions flag are plain values kept for
 * callers through their getters and setters.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class SupperOfOrderListAdapter extends RecyclerView.Adapter<SupperOfOrderListAdapter.SupplierViewHolder> {

    private Context context;
    private List<SupplyListBean.DataBean> items = new ArrayList<>();
    private SupplierClickListener listener;
    private boolean showActions = false;
    /**
     * Defaults to 0, the first row, until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<SupplyListBean.DataBean> getItems() {
        return items;
    }

    public boolean isShowActions() {
        return showActions;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SupperOfOrderListAdapter.SupplierViewHolder holder, int position) {
        // Only the name and the prefixed number are set. A supplier number "S01" shows as
        // "供应商编号：S01".
        holder.nameText.setText(items.get(position).getName());
        holder.codeText.setText("供应商编号：" + items.get(position).getNumber());
    }

    @NonNull
    @Override
    public SupperOfOrderListAdapter.SupplierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0105, parent, false);
        final SupperOfOrderListAdapter.SupplierViewHolder holder = new SupperOfOrderListAdapter.SupplierViewHolder(view);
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
                    // Returning true consumes the long press so it is not followed by a plain
                    // click.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public SupperOfOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class SupplierViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView codeText;

        public SupplierViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_search_type);
            codeText = itemView.findViewById(R.id.id_7f090381);
        }

    }

    public void setListener(SupplierClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<SupplyListBean.DataBean> items) {
        // Keeps the caller's list reference and does not notify the adapter. The caller must
        // refresh after calling this.
        this.items = items;
    }

    // 接口
    public interface SupplierClickListener {
        /**
         * Gets the row view rather than a position. The caller maps it back to find the supplier.
         */
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }
}
