/*
 * Renders a flattened tree of customer categories as indented rows, with a trailing drawable on
 * rows that have children and optional add, edit and delete buttons. Expanding a node splices its
 * children into the list with addCategories. Collapsing requires removing items from the list
 * returned by getCategories and then reporting that range through notifyRangeRemoved. Button
 * clicks read the row's current layout position and pass that category's fields as strings to the
 * CustomerCategoryActivity given to setActivity. The show flags are read at bind time, so changing
 * them affects only rows bound afterwards.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerCategoryActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.MyViewHolder> {
    /**
     * The displayed, flattened tree; getCategories exposes this same list so callers can edit it
     * in place.
     */
    List<ChildrenBean> categories = new ArrayList<>();
    Context context;
    private OnItemClickListener itemClickListener;
    private CustomerCategoryActivity activity;
    /**
     * Scratch list rebuilt on every bind to produce the current row's indent.
     */
    List<String> indents = new ArrayList<>();
    int selectedPosition = -1;
    Integer selectedId;
    private boolean showAddButton = false;
    private boolean showEditButton = false;
    private boolean showDeleteButton = false;

    /**
     * Inserts the given items starting at position and reports exactly that range, so later rows
     * shift without a full rebind. Example: inserting 3 children at position 5 moves the old row 5
     * to 8.
     */
    public void addCategories(List<ChildrenBean> categories_,int position){
        this.categories.addAll(position,categories_);
        notifyItemRangeInserted(position,categories_.size());
    }

    /**
     * Only notifies: the caller must already have removed itemCount items from the list, starting
     * at positionStart, or the adapter's count and the view disagree.
     */
    public void notifyRangeRemoved(int positionStart, int itemCount){
        notifyItemRangeRemoved(positionStart,itemCount);
    }
    public CustomerCategoryActivity getActivity() {
        return activity;
    }

    public List<ChildrenBean> getCategories() {
        return categories;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public boolean isShowAddButton() {
        return showAddButton;
    }

    public boolean isShowDeleteButton() {
        return showDeleteButton;
    }

    public boolean isShowEditButton() {
        return showEditButton;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The click reads getLayoutPosition at tap time rather than using the bound position, so
        // it follows inserts and removals above the row.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);

                }
            });
        }

        indents = new ArrayList<>();
        // The indent is the level's number of two-space strings, joined through List.toString with
        // brackets and commas stripped. Level 0 gives no indent, level 1 gives "[  ]" and so 2
        // spaces, and level 2 gives "[  ,   ]" and so 5 spaces; level n yields 3n − 1 spaces.
        if (categories.get(position).getChildren().size() > 0){
            holder.label.setVisibility(View.VISIBLE);
            ChildrenBean bean = categories.get(position);
            for (int i = 0; i < categories.get(position).getLevel(); i++) {
                indents.add("  ");
            }
            // Rows with children show a trailing drawable chosen by isOpen; leaf rows clear it in
            // the else branch so a recycled holder does not keep it.
            holder.label.setCompoundDrawablesWithIntrinsicBounds(null,null, categories.get(position).isOpen() ? context.getResources().getDrawable(R.mipmap.mipmap_7f0e00fe) : context.getResources().getDrawable(R.mipmap.mipmap_7f0e0051),null);
            holder.label.setText(indents.toString().replace("[", "").replace("]", "").replace(",", "") + bean.getLabel());
        }else {
            for (int i = 0; i < categories.get(position).getLevel(); i++) {
                indents.add("  ");
            }
            holder.label.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            holder.label.setText(indents.toString().replace("[", "").replace("]", "").replace(",", "") +  categories.get(position).getLabel());
        }



        // Each button's visibility is set in both branches because holders are recycled. The add
        // dialog receives the child level, one above this row's level: level 2 passes "3".
        if (isShowAddButton()){
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null){
                        int pos = holder.getLayoutPosition();
                        activity.showAddDialog(categories.get(pos).getId()+"",categories.get(pos).getLabel(),(categories.get(pos).getLevel() + 1) +"");
                    }
                }
            });
        }else {
            holder.addButton.setVisibility(View.GONE);
        }
        if (isShowEditButton()){
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null){
                        int pos = holder.getLayoutPosition();
                        // Passes the id, label, parent id, an empty string and the row's own
                        // level, all as strings.
                        activity.showEditDialog(categories.get(pos).getId()+"",categories.get(pos).getLabel(),categories.get(pos).getPid()+"","",categories.get(pos).getLevel()+"");
                    }
                }
            });
        }else {
            holder.editButton.setVisibility(View.GONE);
        }
        if (isShowDeleteButton()){
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null){
                        int pos = holder.getLayoutPosition();
                        activity.showDeleteDialog(categories.get(pos).getId()+"");
                    }
                }
            });
        }else {
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    public void setShowEditButton(boolean showEditButton) {
        this.showEditButton = showEditButton;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_7f0c00ee, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView label;
        private ImageView addButton,editButton,deleteButton;
        public MyViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_search_type);
            addButton = itemView.findViewById(R.id.add);
            editButton = itemView.findViewById(R.id.tv_edit);
            deleteButton = itemView.findViewById(R.id.tv_delete);
        }
    }

    public void setCategories(List<ChildrenBean> categories) {
        this.categories = categories;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CategoryAdapter2(Context context) {
        this.context = context;
    }

    public void setActivity(CustomerCategoryActivity activity) {
        this.activity = activity;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
