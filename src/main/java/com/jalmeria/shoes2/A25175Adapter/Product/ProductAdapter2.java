/*
 * Shows a category tree as a flat list of ChildrenBean rows, indenting each label by its level and
 * marking rows that have children with an open or closed arrow. Expanding and collapsing are
 * driven from outside. addChildren inserts a branch's rows at a position, and removeRange only
 * announces rows that the caller has already taken out of the list returned by getChildren2. Row
 * taps go to an optional listener with the tapped position. Add, edit and delete icons, each shown
 * by its own flag, call the ProductCategoryActivity's dialog methods.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductCategoryActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.MyViewHolder> {
    Context context;
    List<ChildrenBean> children = new ArrayList<>();
    List<String> indentPrefixes = new ArrayList<>();
    Integer selectedId;
    /**
     * Stored and returned only. Binding here never reads it.
     */
    int selectedPosition = -1;
    private boolean showAddButton = false;
    private boolean showEditButton = false;
    private boolean showDeleteButton = false;

    public ProductAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Inserts into the list at the given position and notifies that same range. The position must
     * lie between 0 and the current size, or addAll throws IndexOutOfBoundsException.
     */
    public void addChildren(List<ChildrenBean> children, int position) {
        this.children.addAll(position, children);
        notifyItemRangeInserted(position, children.size());
    }

    /**
     * Only notifies. The caller must already have removed these count rows from the list returned
     * by getChildren2, or the adapter's count and the notification disagree.
     */
    public void removeRange(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    public List<ChildrenBean> getChildren2() {
        return children;
    }

    public ProductCategoryActivity getActivity() {
        return activity;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return children.size();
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
        // The row listener is set at bind time only if a listener exists then. The position is
        // read when the row is tapped, so a row that moved after binding reports where it is now.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onChildClick(holder.itemView, pos);
                }
            });
        }

        // indent the label by two spaces per level
        indentPrefixes = new ArrayList<>();
        // Rows with children get box_up when open and box_down when closed. Leaf rows clear any
        // drawable left over from an earlier bind.
        if (children.get(position).getChildren().size() > 0) {
            holder.labelText.setVisibility(View.VISIBLE);
            ChildrenBean bean = children.get(position);
            for (int i = 0; i < children.get(position).getLevel(); i++) {
                indentPrefixes.add("  ");
            }
            if (children.get(position).isOpen()) {

                holder.labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.box_up), null);
            } else {
                holder.labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.box_down), null);
            }
            holder.labelText.setText(indentPrefixes.toString().replace("[", "").replace("]", "").replace(",", "") + bean.getLabel());
        } else {
            for (int i = 0; i < children.get(position).getLevel(); i++) {
                indentPrefixes.add("  ");
            }
            holder.labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.labelText.setText(indentPrefixes.toString().replace("[", "").replace("]", "").replace(",", "") + children.get(position).getLabel());
        }
        // Each icon's visibility follows its flag on every bind. A hidden icon keeps any listener
        // set earlier, but being GONE it cannot be tapped.
        if (isShowAddButton()) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        int pos = holder.getLayoutPosition();
                        // Sends this row's id, its label and its level plus one, all as strings,
                        // for a row to be added beneath it. For example, a level 1 row sends "2".
                        activity.showAddDialog(children.get(pos).getId() + "", children.get(pos).getLabel(), (children.get(pos).getLevel() + 1) + "");
                    }
                }
            });
        } else {
            holder.addIcon.setVisibility(View.GONE);
        }
        if (isShowEditButton()) {
            holder.editIcon.setVisibility(View.VISIBLE);
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        int pos = holder.getLayoutPosition();
                        // Sends the id, label, parent id, an empty string and the level, all as
                        // strings.
                        activity.showEditDialog(children.get(pos).getId() + "", children.get(pos).getLabel(), children.get(pos).getPid() + "", "", children.get(pos).getLevel() + "");
                    }
                }
            });
        } else {
            holder.editIcon.setVisibility(View.GONE);
        }
        if (isShowDeleteButton()) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        int pos = holder.getLayoutPosition();
                        // Only the row's id is sent.
                        activity.showDeleteDialog(children.get(pos).getId() + "");
                    }
                }
            });
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewTypePI) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_decks, null);
        final MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView labelText;
        private ImageView addIcon;
        private ImageView editIcon;
        private ImageView deleteIcon;

        public MyViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.process_model_name);
            addIcon = view.findViewById(R.id.add);
            editIcon = view.findViewById(R.id.edit);
            deleteIcon = view.findViewById(R.id.delete);
        }
    }

    private ProductChildClickListener listener;

    /**
     * Replaces the list reference without notifying the adapter.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setListener(ProductChildClickListener listener) {
        this.listener = listener;
    }

    public void setActivity(ProductCategoryActivity activity) {
        this.activity = activity;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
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

    /**
     * Null until setActivity is called. Every icon click checks it and does nothing without it.
     */
    private ProductCategoryActivity activity;

    public interface ProductChildClickListener {
        void onChildClick(View view, int position);
    }

}
