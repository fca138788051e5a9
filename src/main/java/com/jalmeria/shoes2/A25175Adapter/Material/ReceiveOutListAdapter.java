/*
 * Lists receive-out records, one ListOutRecordBean.DataBean per card, showing the record number,
 * the date, and the warehouse, handler and remark lines. The user role is read from SpUtils under
 * "shoes_role", defaulting to 1, once in the constructor, and it decides whether the handler line
 * appears. Callers supply data through setItems and taps through setListener. Rows report clicks
 * and long clicks with the row view only.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.ListOutRecordBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOutListAdapter extends RecyclerView.Adapter<ReceiveOutListAdapter.ReceiveOutListViewHolder> {

    private Context context;
    private List<ListOutRecordBean.DataBean> items = new ArrayList<>();
    private ReceiveOutListAdapter.ReceiveOutListClickListener listener;
    private boolean showActions = false;
    /**
     * Cached at construction. If the stored role changes, a new adapter is needed for binding to
     * use the new value.
     */
    private int role;

    public ReceiveOutListAdapter(Context context) {
        this.context = context;
        role = SpUtils.getInstance(context).getInt("shoes_role",1);
    }

    public List<ListOutRecordBean.DataBean> getItems() {
        return items;
    }

    public boolean isShowActions() {
        return showActions;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ReceiveOutListViewHolder holder, int position) {
        holder.typeText.setVisibility(View.GONE);
        holder.hiddenText.setVisibility(View.GONE);
        // With no warehouse name the line collapses. Otherwise it reads 仓库： followed by the name,
        // so a name "A1" gives "仓库：A1".
        if (CommonUtils.isEmpty(items.get(position).getWareName())){
            holder.warehouseText.setVisibility(View.GONE);
        }else {
            holder.warehouseText.setText("仓库："+items.get(position).getWareName());
            holder.warehouseText.setVisibility(View.VISIBLE);
        }
        holder.numberText.setText(items.get(position).getNumber());
        // The date is prefixed with 日期： and shown as the bean returns it, with no parsing or
        // formatting.
        holder.dateText.setText("日期：" + items.get(position).getDate());

        if (showActions) {
            holder.actionText.setVisibility(View.GONE);
            holder.selectText.setVisibility(View.GONE);
        } else {
            holder.selectText.setVisibility(View.VISIBLE);
            holder.actionText.setVisibility(View.VISIBLE);
        }

        holder.selectText.setVisibility(View.GONE);
        holder.actionText.setVisibility(View.GONE);

        holder.statusText.setVisibility(View.GONE);
        // Roles 1 and 2 both show 经办人： followed by getEmpName(). Any other role, such as 3, hides
        // the line. With the default role of 1, the handler is shown.
        switch (role) {

            case 1: {
                holder.handlerText.setText("经办人：" + items.get(position).getEmpName());
                holder.handlerText.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                holder.handlerText.setText("经办人：" + items.get(position).getEmpName());
                holder.handlerText.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                holder.handlerText.setVisibility(View.GONE);
                break;
            }

        }

        // The remark shows only when it is non-empty. Otherwise it is set to GONE so a reused card
        // does not show an earlier record's remark.
        if (!CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remarkText.setText(items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ReceiveOutListAdapter.ReceiveOutListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c018a, parent, false);
        final ReceiveOutListAdapter.ReceiveOutListViewHolder holder = new ReceiveOutListAdapter.ReceiveOutListViewHolder(view);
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
                    // Consuming the long press keeps a plain click from also firing for the same
                    // touch.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public void setListener(ReceiveOutListAdapter.ReceiveOutListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the superclass, which returns the default type, so every record uses the
        // same single layout.
        return super.getItemViewType(position);
    }

    public void setItems(List<ListOutRecordBean.DataBean> items) {
        // Stores the caller's list reference without notifying the adapter. The caller must
        // trigger a refresh after calling this.
        this.items = items;
    }

    /**
     * Resolves the card's child views once per inflated card so they can be reused across binds.
     */
    static class ReceiveOutListViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        TextView numberText;
        TextView dateText;
        TextView handlerText;
        TextView remarkText;
        TextView selectText;
        TextView statusText;
        TextView ownerText;
        TextView actionText;
        TextView hiddenText;
        TextView warehouseText;

        public ReceiveOutListViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.id_7f0900ab);
            ownerText = itemView.findViewById(R.id.id_7f0904e5);
            numberText = itemView.findViewById(R.id.id_7f090385);
            dateText = itemView.findViewById(R.id.id_7f090384);
            handlerText = itemView.findViewById(R.id.id_7f090174);
            remarkText = itemView.findViewById(R.id.id_7f090402);
            selectText = itemView.findViewById(R.id.id_7f0903db);
            statusText = itemView.findViewById(R.id.id_7f0904da);
            actionText = itemView.findViewById(R.id.id_7f09055f);
            hiddenText = itemView.findViewById(R.id.id_7f0903a9);
            warehouseText = itemView.findViewById(R.id.id_7f090451);
        }

    }

    // 接口
    public interface ReceiveOutListClickListener {
        /**
         * Gets the tapped card view. The caller must map it back to a position to find the record.
         */
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }
}
