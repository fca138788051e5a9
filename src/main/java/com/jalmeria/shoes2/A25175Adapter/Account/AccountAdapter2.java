/*
 * Shows a flat list of ChildrenBean rows as an indented tree. Each row's label is prefixed with
 * spaces according to its level, and rows that have children get a trailing arrow that reflects
 * their open state. insertItems splices rows into the shared list and tells the RecyclerView which
 * range appeared. The showAdd, showEdit and showDelete flags decide which action icons a bound row
 * shows, and the icons' clicks hand the row's id, label, pid and level as strings to the
 * AccountCategoryActivity given through setCategoryActivity. Flags and listeners are read during
 * binding, so they must be set before rows are bound or be followed by a notify call.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountCategoryActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter2 extends RecyclerView.Adapter<AccountAdapter2.MyViewHolder> {
    private OnItemClickListener itemClickListener;
    /**
     * Rows in display order, so an index here equals the adapter position. The reference passed to
     * setItems is kept, so insertItems also grows the caller's list.
     */
    List<ChildrenBean> items = new ArrayList<>();
    /**
     * Scratch list that onBindViewHolder rebuilds for each row to build the indent prefix.
     */
    List<String> indents = new ArrayList<>();
    Integer selectedCount;
    /**
     * -1 means no row is selected. This class only stores and returns the value.
     */
    int selectedPosition = -1;

    private boolean showAdd = false;
    private boolean showEdit = false;
    private boolean showDelete = false;

    //构造方法，传入上下文
    public AccountAdapter2(Context context) {
        // Used to inflate rows and to load the arrow drawables.
        this.context = context;
    }

    /**
     * 插入方法
     *
     * @param insertItems
     * @param position
     */
    public void insertItems(List<ChildrenBean> insertItems, int position) {
        // position must be between 0 and size, or addAll throws IndexOutOfBoundsException.
        // Example: with 3 rows, inserting 2 at position 1 makes the new rows 1 and 2 and moves the
        // old rows 1 and 2 to 3 and 4, which is the range notifyItemRangeInserted(1, 2) reports.
        items.addAll(position, insertItems);
        notifyItemRangeInserted(position, insertItems.size());
    }


    /**
     * 移除方法
     *
     * @param position
     * @param itemCount
     */
    public void removeItems(int position, int itemCount) {
        notifyItemRangeRemoved(position, itemCount);
    }


    private AccountCategoryActivity categoryActivity;

    Context context;

    public AccountCategoryActivity getCategoryActivity() {
        return categoryActivity;
    }

    public List<ChildrenBean> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    /**
     * 给列表中的内容赋值
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The row click is wired only if a listener was set before this bind. getLayoutPosition is
        // read at click time, so the index stays correct after rows are inserted above without a
        // rebind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // A fresh list per bind keeps spaces from earlier rows from adding up.
        indents = new ArrayList<>();
        // getChildren must not be null. A non-empty child list marks the row as expandable.
        if (items.get(position).getChildren().size() > 0) {
            holder.label.setVisibility(View.VISIBLE);
            ChildrenBean companyListBean = items.get(position);
            for (int i = 0; i < items.get(position).getLevel(); i++) {
                indents.add("  ");
            }
            // Down arrow when open, forward arrow when closed.
            if (items.get(position).isOpen()) {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_btn_arrow_down), null);
            } else {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_arrow_forward_gray_24dp), null);
            }

            // List.toString joins entries with ", ", so removing the brackets and commas leaves
            // the separator spaces. Level 0 gives "", level 1 gives 2 spaces, and level 2 gives "[
            // ,   ]", which becomes 5 spaces. In general a level of n ≥ 1 gives 3n−1 spaces.
            holder.label.setText(indents.toString().replace("[", "")
                    .replace("]", "").replace(",", "")
                    + companyListBean.getLabel());
        } else {
            for (int i = 0; i < items.get(position).getLevel(); i++) {
                indents.add("  ");
            }
            // Clears any arrow left on a recycled holder that last showed an expandable row.
            holder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.label.setText(indents.toString().replace("[", "")
                    .replace("]", "").replace(",", "") + items.get(position).getLabel());
        }

        // Each flag sets both visibility branches, because a recycled holder may still have the
        // other state.
        if (isShowAdd()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryActivity != null) {
                        int pos = holder.getLayoutPosition();
                        // Passes level + 1 as the level of the child to be added. For example, a
                        // row at level 2 sends "3".
                        categoryActivity.showAddDialog(items.get(pos).getId() + "", items.get(pos).getLabel(), (items.get(pos).getLevel() + 1) + "");
                    }
                }
            });
        } else {
            holder.addButton.setVisibility(View.GONE);
        }
        if (isShowEdit()) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryActivity != null) {
                        int pos = holder.getLayoutPosition();
                        // Passes the row's own id, label, pid and level, with an empty string as
                        // the fourth argument.
                        categoryActivity.showEditDialog(items.get(pos).getId() + "", items.get(pos).getLabel(), items.get(pos).getPid() + "", "", items.get(pos).getLevel() + "");
                    }
                }
            });
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        if (isShowDelete()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryActivity != null) {
                        int pos = holder.getLayoutPosition();
                        categoryActivity.showDeleteDialog(items.get(pos).getId() + "");
                    }
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

    }


    //重写onCreateViewHolder方法，返回一个自定义的ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null root, so the item root's layout_ attributes are not turned into
        // LayoutParams. RecyclerView gives the view default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        private TextView label;
        private ImageView addButton;
        private ImageView editButton;
        private ImageView deleteButton;

        public MyViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.label);
            addButton = view.findViewById(R.id.add);
            editButton = view.findViewById(R.id.edit);
            deleteButton = view.findViewById(R.id.delete);
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * data is the holder's layout position when it was clicked.
         */
        void onItemClick(View view, int data);
    }

    /**
     * 设置点击事件
     *
     * @param itemClickListener
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCategoryActivity(AccountCategoryActivity categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    public void setItems(List<ChildrenBean> items) {
        // No notify happens here, so the caller must refresh the RecyclerView after replacing the
        // list.
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }
}
