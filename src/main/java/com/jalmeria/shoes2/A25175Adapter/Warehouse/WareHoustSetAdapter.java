/*
 * Edits a list of WareHouseBean.DetailBean names in place. Each row is an EditText plus a delete
 * icon, and typed text is written back into the items list that callers read through getItems.
 * Text is captured by a TextWatcher that is attached while the field has focus and removed on the
 * next focus change, so writes happen only during user editing. Deleting removes the entry and
 * rebinds every row. The position is the view type, so each row keeps its own holder.
 */
package com.jalmeria.shoes2.A25175Adapter.Warehouse;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.WareHouseBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class WareHoustSetAdapter extends RecyclerView.Adapter<WareHoustSetAdapter.WareHoustSetViewHolder> {
    private List<WareHouseBean.DetailBean> items = new ArrayList<>();
    private Context context;
    private WareHoustSetAdapter.WareHoustSetItemListener itemListener;

    public WareHoustSetAdapter(Context context) {
        this.context = context;
    }
    public List<WareHouseBean.DetailBean> getItems() {
        return items;
    }
    @Override
    public void onBindViewHolder(final WareHoustSetAdapter.WareHoustSetViewHolder holder, final int position) {
        holder.nameEdit.setHint("请输入仓位名称");
        // Filling the field here is not copied into items unless a watcher is attached, and
        // watchers are added only when the field gains focus.
        holder.nameEdit.setText(items.get(position).getName());
        holder.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Removes the watcher the holder last stored before anything else. Losing focus
                // therefore leaves no watcher attached, and gaining focus never stacks a second
                // one.
                holder.nameEdit.removeTextChangedListener(holder.nameWatcher);
                if (hasFocus){
                    // The new watcher is stored in holder.nameWatcher in the same expression, so
                    // the next focus change can remove exactly this instance.
                    holder.nameEdit.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Every edit replaces the element at the bound position with a fresh
                            // DetailBean that carries only the typed name. For example, typing
                            // "A1" leaves that element named "A1", with no other field copied from
                            // the old bean.
                            WareHouseBean.DetailBean detailBean = new WareHouseBean.DetailBean();
                            detailBean.setName(editable.toString());
                            items.set(position,detailBean);
                        }
                    });
                }
            }
        });

        // Removes the entry at the position captured at bind time. notifyDataSetChanged then
        // rebinds every row, so each row's listeners pick up its new position.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                items.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returning the position keeps each EditText, and its watcher, tied to a single position
     * instead of being recycled into another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public WareHoustSetAdapter.WareHoustSetViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_warehousedetail, viewGroup, false);
        WareHoustSetAdapter.WareHoustSetViewHolder viewHolder = new WareHoustSetAdapter.WareHoustSetViewHolder(v);
        // Row forwarding is wired only when a listener exists at creation time. The long-click
        // returns true so that it consumes the event.
        if (itemListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setItemListener(WareHoustSetAdapter.WareHoustSetItemListener itemListener) {
        this.itemListener = itemListener;
    }
    public void setItems(List<WareHouseBean.DetailBean> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    static class WareHoustSetViewHolder extends RecyclerView
            .ViewHolder {
        public WareHoustSetViewHolder(View v) {
            super(v);
            nameEdit = (EditText) v.findViewById(R.id.name);
            deleteView = (ImageView) v.findViewById(R.id.delete);
        }
        EditText nameEdit;
        ImageView deleteView;
        /**
         * The last watcher attached to nameEdit, kept so the focus listener can detach it. It
         * stays null until the field first gains focus.
         */
        TextWatcher nameWatcher;
    }
    public interface WareHoustSetItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

}
