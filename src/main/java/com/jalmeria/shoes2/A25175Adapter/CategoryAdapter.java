/*
 * Renders a flattened category tree as one row per ChildrenBean, indenting each label by its level
 * and marking the row whose id equals selectedId with an arrow. A node is expanded by inserting
 * its children right after it with addItems. removeRange only notifies RecyclerView, so the
 * matching entries must already be gone from the list returned by getItems when it is called. The
 * alias methods forward to the same setters and mutators.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private CategoryItemClickListener listener;
    List<ChildrenBean> items = new ArrayList<>();
    List<String> indents = new ArrayList<>();
    Integer pendingId;
    /**
     * -1 means no row is selected; it is compared with each item's id during binding, so a new
     * value only shows after the rows are rebound.
     */
    int selectedId = -1;
    Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * currentChild must lie between 0 and the current size; e.g. with 5 items and currentChild 2,
     * the new items take indices 2 onward and the old items from index 2 move down by
     * newItems.size().
     */
    public void addItems(List<ChildrenBean> newItems, int currentChild) {
        this.items.addAll(currentChild, newItems);
        notifyItemRangeInserted(currentChild, newItems.size());
    }

    /**
     * Only tells RecyclerView that removedSize rows starting at currentChild are gone; items
     * itself is left unchanged here.
     */
    public void removeRange(int currentChild, int removedSize) {
        notifyItemRangeRemoved(currentChild, removedSize);
    }

    public List<ChildrenBean> getItems() {
        return items;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private ImageView arrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.name);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }

    public interface CategoryItemClickListener {
        void onItemClick(View view, int position);
    }

    // Other callers' name of the same listener.
    public interface CategoryItemListener extends CategoryItemClickListener {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the layout parameters declared on the XML root are not
        // applied to the row.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //添加点击事件
        if (listener != null) {
            // Reads the position at click time with getLayoutPosition, so rows shifted by inserts
            // report where they are currently drawn.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }

        // indents is rebuilt on every bind with one two-space entry per level; for level 2,
        // toString gives "[  ,   ]" and stripping brackets and commas leaves 5 spaces, level 1
        // leaves 2 and level 0 leaves none.
        indents = new ArrayList<>();
        if (items.get(position).getId() == selectedId) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.GONE);
        }
        // getChildren must not return null; rows that have children get the category arrow after
        // the label, while leaf rows clear all drawables so a reused holder does not keep an old
        // arrow.
        if (items.get(position).getChildren().size() > 0) {
            holder.label.setVisibility(View.VISIBLE);
            ChildrenBean item = items.get(position);
            for (int i = 0; i < items.get(position).getLevel(); i++) {
                indents.add("  ");
            }
            holder.label.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    context.getResources().getDrawable(R.mipmap.arrow_category),
                    null);
            holder.label.setText(indents.toString().replace("[", "")
                    .replace("]", "").replace(",", "") + item.getLabel());
        } else {
            for (int i = 0; i < items.get(position).getLevel(); i++) {
                indents.add("  ");
            }
            holder.label.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null);
            holder.label.setText(indents.toString().replace("[", "")
                    .replace("]", "").replace(",", "") + items.get(position).getLabel());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(CategoryItemClickListener listener) {
        this.listener = listener;
    }

    // Other names callers use for setListener / setItems / getItems / addItems / removeRange.
    public void setItemClickListener(CategoryItemClickListener listener) { setListener(listener); }

    public void setOnItemClickListener(CategoryItemClickListener listener) { setListener(listener); }

    public void setItemListener(CategoryItemClickListener listener) { setListener(listener); }

    public void setData(List<ChildrenBean> items) { setItems(items); }

    public List<ChildrenBean> getData() { return getItems(); }

    public void addData(List<ChildrenBean> newItems, int currentChild) { addItems(newItems, currentChild); }

    public void insertItems(List<ChildrenBean> newItems, int currentChild) { addItems(newItems, currentChild); }

    public void removeItems(int currentChild, int removedSize) { removeRange(currentChild, removedSize); }

    public void notifyRemoved(int currentChild, int removedSize) { removeRange(currentChild, removedSize); }

    /**
     * Swaps the list reference without notifying, so the view changes only after the caller
     * triggers a refresh.
     */
    public void setItems(List<ChildrenBean> items) {
        this.items = items;
    }

    /**
     * Also does not notify; rows redraw their arrows only when they are rebound.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
