/*
 * Shows warehouse entries in a RecyclerView, one row per entry with its name and, when present,
 * its remark. The host sets the list with setWares and may register an ItemClickListener for row
 * clicks and long presses. An MWareHouseActivity reference can also be stored and read back.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MWareHouseActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MWareListAdapter extends RecyclerView.Adapter<MWareListAdapter.WareViewHolder> {

    private Context context;
    /*item点击*/
    private ItemClickListener itemListener;
    /*数据源*/
    private List<MaterialWareListBean.DataBean> wares = new ArrayList<>();
    private MWareHouseActivity houseActivity;

    /*item点击*/
    public interface ItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    public MWareListAdapter(Context mcontext) {
        context = mcontext;
    }

    /*获取数据源*/
    public List<MaterialWareListBean.DataBean> getWares() {
        // Returns the live list rather than a copy.
        return wares;
    }

    /*设置数据源*/
    public void setWares(List<MaterialWareListBean.DataBean> wares) {
        // Replaces the list reference without notifying the adapter, so the caller has to notify
        // it for the change to show. A null list would make getItemCount throw.
        this.wares = wares;
    }

    /*item的点击和长按*/
    public void setItemListener(ItemClickListener listener) {
        itemListener = listener;
    }

    public MWareHouseActivity getHouseActivity() {
        return houseActivity;
    }

    public void setHouseActivity(MWareHouseActivity houseActivity) {
        this.houseActivity = houseActivity;
    }

    @Override
    public WareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c015f, parent, false);
        WareViewHolder holder = new WareViewHolder(itemView);
        // Listeners are attached only at holder creation, so the listener must be registered
        // before rows are first created.
        if (itemListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return wares.size();
    }

    @Override
    public void onBindViewHolder(WareViewHolder holder, final int position) {

        holder.nameText.setText(wares.get(position).getName());

        // The remark view is hidden when the remark is empty and shown otherwise. Setting it both
        // ways stops a recycled row from showing the previous entry's remark.
        if (CommonUtils.isEmpty(wares.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText(wares.get(position).getRemark());
        }
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    static class WareViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView remarkText;
        TextView editButton;
        TextView removeButton;

        public WareViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_ware_name);
            remarkText = view.findViewById(R.id.remark);
            editButton = view.findViewById(R.id.tv_edit);
            removeButton = view.findViewById(R.id.tv_remove);
        }
    }
}
