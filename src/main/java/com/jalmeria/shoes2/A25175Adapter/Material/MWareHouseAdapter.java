/*
 * Lists material warehouses in a RecyclerView, one row per MaterialWareListBean.DataBean, showing
 * the name and an optional remark. Edit and delete buttons appear according to two flags and open
 * dialogs on a MaterialWarehouseActivity set through setActivity. Whole-row clicks and long
 * presses go to an OnItemActionListener registered before rows are created. Data and flag changes
 * reach the screen only after the caller asks the RecyclerView to rebind, because the setters do
 * not notify it.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialWarehouseActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MWareHouseAdapter extends RecyclerView.Adapter<MWareHouseAdapter.WareHouseViewHolder> {

    /**
     * Replaced by setData without notification. A null list would throw in getItemCount.
     */
    private List<MaterialWareListBean.DataBean> data = new ArrayList<>();
    private MaterialWarehouseActivity activity;
    /**
     * Both flags are read only during binding, so they must be set before the rows are bound or
     * rebound.
     */
    private boolean editVisible = false;
    private boolean deleteVisible = false;

    private Context context;

    public List<MaterialWareListBean.DataBean> getData() {
        return data;
    }

    public MWareHouseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull WareHouseViewHolder holder, int position) {
        holder.nameView.setText(data.get(position).getName());
        // Visibility is set in both branches, so a recycled row never keeps the previous row's
        // remark state.
        if(CommonUtils.isBlank(data.get(position).getRemark())){
            holder.remarkView.setVisibility(View.GONE);
        }else{
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(data.get(position).getRemark());
        }
        // The edit click listener is attached only while the button is visible. A hidden button
        // may keep a listener from an earlier bind, but a GONE view receives no taps.
        if(editVisible){
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity!=null){
                        // Sends the id, name and remark, plus the sort value turned into text by
                        // string concatenation, so a sort of 3 arrives as "3". Nothing happens if
                        // no activity has been set.
                        activity.showEditDialog(data.get(position).getId(),data.get(position).getName(),data.get(position).getRemark(),data.get(position).getSort()+"");
                    }
                }
            });
        }else{
            holder.editView.setVisibility(View.GONE);
        }
        if(deleteVisible){
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity!=null){
                        // Only the warehouse id is sent to the delete dialog. Without an activity
                        // the tap is ignored.
                        activity.showDeleteDialog(data.get(position).getId());
                    }
                }
            });
        }else{
            holder.deleteView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public WareHouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_material_warehouse_listview, parent, false);
        WareHouseViewHolder wareHouseViewHolder = new WareHouseViewHolder(view);
        // Row listeners exist only on holders created after setListener, so register the listener
        // before the list first lays out.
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
                    // Consumes the long press so no plain click follows it.
                    return true;
                }
            });
        }
        return wareHouseViewHolder;
    }

    public void setData(List<MaterialWareListBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    private OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Caches the name, remark, edit and delete views of the warehouse row layout, looked up once
     * per inflated row.
     */
    static class WareHouseViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, remarkView;
        TextView editView, deleteView;

        public WareHouseViewHolder(View holder) {
            super(holder);

            //名称
            nameView = holder.findViewById(R.id.name);

            //备注说明
            remarkView = holder.findViewById(R.id.remark);

            //操作部分，修改-删除
            editView = holder.findViewById(R.id.edit);
            deleteView = holder.findViewById(R.id.delete);
        }
    }

    public MaterialWarehouseActivity getActivity() {
        return activity;
    }

    public void setActivity(MaterialWarehouseActivity activity) {
        this.activity = activity;
    }


    public boolean isEditVisible() {
        return editVisible;
    }

    public void setEditVisible(boolean editVisible) {
        this.editVisible = editVisible;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }


}
