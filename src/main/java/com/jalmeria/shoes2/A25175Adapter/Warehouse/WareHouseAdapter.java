/*
 * Renders WareHouseBean rows with a name, an authorization tag, a negative-allowed flag, an
 * optional remark and three action buttons. The actions go either to AddWarehouseActivity, for
 * editing, or to the WareListActivity passed to setListActivity. That activity does the real work:
 * toggling negative, confirming a delete and showing the directory dialog are all calls back into
 * it, with the row's id or bean and its position. setListActivity must be called before the user
 * taps the negative flag, because that tap calls the activity without a null check. The position
 * doubles as the view type.
 */
package com.jalmeria.shoes2.A25175Adapter.Warehouse;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.WareHouse.AddWarehouseActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.WareHouse.WareListActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class WareHouseAdapter extends RecyclerView.Adapter<WareHouseAdapter.WareHouseViewHolder> {
    private List<WareHouseBean> items = new ArrayList<>();
    private WareHouseItemListener itemListener;
    /**
     * The host screen that receives negative toggles, delete requests and directory dialogs.
     * Delete and directory taps do nothing while it is null.
     */
    private WareListActivity listActivity;

    private Context context;

    public WareHouseAdapter(Context context) {
        this.context = context;
    }

    public List<WareHouseBean> getItems() {
        return items;
    }
    public WareListActivity getListActivity() {
        return listActivity;
    }

    @Override
    public void onBindViewHolder(final WareHouseAdapter.WareHouseViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());
        // A wauth of 0 shows the general tag in cyan on tag_bg. Any other value shows the
        // authorization-required tag on tag_bg1. Text, color and background are all set in both
        // branches, so a reused holder keeps no styling from the row it showed before.
        if (items.get(position).getWauth()==0){
            holder.authView.setText("通用");
            holder.authView.setTextColor(context.getResources().getColor(R.color.colorCyan));
            holder.authView.setBackground(context.getResources().getDrawable(R.drawable.tag_bg));
        }else {
            holder.authView.setText("需要授权");
            holder.authView.setTextColor(context.getResources().getColor(R.color.gif));
            holder.authView.setBackground(context.getResources().getDrawable(R.drawable.tag_bg1));
        }
        // A negative of 0 shows "not allowed" in the gif color. Any other value shows "allowed" in
        // blue.
        if (items.get(position).getNegative()==0){
            holder.negativeView.setText("不允许");
            holder.negativeView.setTextColor(context.getResources().getColor(R.color.gif));
        }else {
            holder.negativeView.setText("允许");
            holder.negativeView.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }
        // The tap sends the flipped value: 0 becomes 1 and anything else becomes 0, so a negative
        // of 3 sends 0. The row id and bound position go with it, so the activity can update the
        // right row.
        holder.negativeView.setOnClickListener(v -> listActivity.updateNegative(items.get(position).getId(), items.get(position).getNegative() == 0 ? 1 : 0, position));

        // The remark text is written only when one exists. When the remark is empty, the view is
        // hidden and keeps whatever text it held before.
        if (CommonUtils.isEmpty(items.get(position).getRemark())){
            holder.remarkView.setVisibility(View.GONE);
        }else {
            holder.remarkView.setText(items.get(position).getRemark());
            holder.remarkView.setVisibility(View.VISIBLE);
        }
        // Opens AddWarehouseActivity in edit mode. Id and negative are turned into Strings by
        // concatenating them with "", so the receiver must read them as string extras rather than
        // numbers.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddWarehouseActivity.class);
                intent.putExtra("isEdit",true);
                intent.putExtra("id",""+items.get(position).getId());
                intent.putExtra("negative",""+items.get(position).getNegative());
                context.startActivity(intent);
            }
        });
        // Only asks the activity to confirm with the row's id and position. The adapter does not
        // remove the item itself.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listActivity!=null){
                    listActivity.showDeleteDialog(items.get(position).getId(),position);
                }
            }
        });
        // The dialog opens only when the bean has at least one directory. Otherwise a "no
        // directory" toast is shown. getDirectory must not return null.
        holder.directoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listActivity!=null){
                    if (items.get(position).getDirectory().size()>0){
                        listActivity.showDirectoryDialog(items.get(position));
                    }else {
                        ToastUtils.show("暂无目录！");
                    }
                }
            }
        });
    }

    /**
     * Each position is its own view type, so holders are created per position and never recycled
     * into a different row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public WareHouseAdapter.WareHouseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_warehouse, viewGroup, false);
        WareHouseAdapter.WareHouseViewHolder viewHolder = new WareHouseAdapter.WareHouseViewHolder(v);
        // Forwarding is attached only when a listener was set before this holder's creation. The
        // long-click returns true to consume the event.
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
    public void setItemListener(WareHouseItemListener itemListener) {
        this.itemListener = itemListener;
    }
    public void setItems(List<WareHouseBean> items) {
        this.items = items;
    }

    public void setListActivity(WareListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Looks up the eight TextViews of the warehouse row once per holder, including the three used
     * as buttons.
     */
    static class WareHouseViewHolder extends RecyclerView
            .ViewHolder {
        public WareHouseViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.name);
            authView = (TextView) v.findViewById(R.id.auth);
            negativeView = (TextView) v.findViewById(R.id.negative);
            directoryButton = (TextView) v.findViewById(R.id.directory);
            extraView = (TextView) v.findViewById(R.id.extraButton);
            remarkView = (TextView) v.findViewById(R.id.remark);
            editButton = (TextView) v.findViewById(R.id.editButton);
            removeButton = (TextView) v.findViewById(R.id.removeButton);
        }
        TextView nameView;
        TextView authView;
        TextView negativeView;
        TextView directoryButton;
        TextView extraView;
        TextView remarkView;
        TextView editButton;
        TextView removeButton;
    }
    public interface WareHouseItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
