/*
 * Shows fee categories as indented rows that can be expanded in place. A row whose entry has
 * children gets a trailing drawable. A caller can splice child entries into the list with
 * addDataList, which also notifies the inserted range, and can report removals through
 * notifyItemsRemoved. One row can be marked selected by matching its id against selectedId, and
 * row clicks report the view and its current layout position to the listener.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Office.ApproveFeeBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ApproveFeeAdapter extends RecyclerView.Adapter<ApproveFeeAdapter.MyViewHolder> {
    Context context;
    List<ApproveFeeBean.DataBean> dataList = new ArrayList<>();
    List<String> indentList = new ArrayList<>();
    Integer lastId;
    /**
     * A value of -1 means no selection; any row whose id equals this value shows the selected
     * icon.
     */
    int selectedId = -1;
    private FeeClickListener listener;

    public ApproveFeeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ApproveFeeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_7f0c00ed, null);
        return new ApproveFeeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ApproveFeeAdapter.MyViewHolder holder, int position) {
        // 如果设置了回调，则设置点击事件
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after items are inserted above the row.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // indentList is rebuilt on every bind, and each branch adds two entries of two spaces.
        // List.toString gives "[  ,   ]", and stripping the brackets and commas leaves five spaces
        // in front of the name.
        indentList = new ArrayList<>();

        if (dataList.get(position).getId() == selectedId) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        if (dataList.get(position).getChildren() != null && dataList.get(position).getChildren().size() > 0) {
            holder.titleText.setVisibility(View.VISIBLE);
            for (int i = 0; i < 2; i++) {
                indentList.add("  ");
            }

            // Entries with a non-empty children list get a drawable on the right. All other rows
            // have their compound drawables cleared, so a recycled row does not keep the drawable.
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.mipmap_7f0e0051), null);
            holder.titleText.setText(indentList.toString().replace("[", "").replace("]", "").replace(",", "") + dataList.get(position).getName());
        } else {
            for (int i = 0; i < 2; i++) {
                indentList.add("  ");
            }
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.titleText.setText(indentList.toString().replace("[", "").replace("]", "").replace(",", "") + dataList.get(position).getName());
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDataList(List<ApproveFeeBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public void addDataList(List<ApproveFeeBean.DataBean> dataList, int position) {
        // position must lie between 0 and the current size. The list is modified in place, so the
        // list given to setDataList has to accept insertion.
        this.dataList.addAll(position, dataList);
        this.notifyItemRangeInserted(position, dataList.size());
    }

    public List<ApproveFeeBean.DataBean> getDataList() {
        return dataList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ImageView selectedIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.feeNameText);
            selectedIcon = (ImageView) itemView.findViewById(R.id.selectedIcon);
        }
    }

    public void setListener(FeeClickListener listener) {
        this.listener = listener;
    }

    public void notifyItemsRemoved(int start, int count) {
        // Sends only the notification and leaves dataList untouched, so the caller has to remove
        // the entries first for the item count to match.
        this.notifyItemRangeRemoved(start, count);
    }

    public int getSelectedId() {
        return selectedId;
    }

    /**
     * Does not notify; rows redraw their selected icon only when they are rebound.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public interface FeeClickListener {
        void onItemClick(View view, int position);
    }
}
