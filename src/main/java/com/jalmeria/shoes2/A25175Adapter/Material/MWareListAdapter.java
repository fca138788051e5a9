/*
 * Shows a list of material warehouses in a RecyclerView, one row per
 * MaterialWareListBean.DataBean, with the warehouse name and a remark that is hidden when blank.
 * The caller supplies rows through setData or getData and notifies the RecyclerView itself.
 * Whole-row clicks and long presses reach an OnItemActionListener, but only on rows inflated after
 * the listener was set. The row layout differs from the warehouse-management list, and its delete
 * button has its own view id.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MWareHouseActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MWareListAdapter extends RecyclerView.Adapter<MWareListAdapter.WareListViewHolder> {


    /**
     * Begins empty, giving zero rows until setData replaces it. The replacement is a plain
     * reference swap, and a null list would make getItemCount throw.
     */
    private List<MaterialWareListBean.DataBean> data = new ArrayList<>();
    private MWareHouseActivity activity;

    private Context context;

    public List<MaterialWareListBean.DataBean> getData() {
        return data;
    }

    public MWareListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull WareListViewHolder holder, int position) {
        holder.nameView.setText(data.get(position).getName());
        // A blank remark hides the view. Otherwise the view is made visible again before the text
        // is set, so recycled rows show correctly.
        if (CommonUtils.isBlank(data.get(position).getRemark())) {
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(data.get(position).getRemark());
        }
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @NonNull
    @Override
    public WareListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_material_warehouselist_listview, parent, false);
        WareListViewHolder wareHouseViewHolder = new WareListViewHolder(view);
        // Click handling is fixed when a holder is created. setListener must run before the first
        // layout for the early rows to report clicks.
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
                    // The long press is consumed, so the same touch does not also produce a click.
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
     * Looks up the row's name, remark, edit and delete views once when the row is inflated.
     */
    static class WareListViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, remarkView;
        TextView editView, deleteView;


        public WareListViewHolder(View holder) {
            super(holder);

            nameView = holder.findViewById(R.id.name);

            remarkView = holder.findViewById(R.id.remark);

            editView = holder.findViewById(R.id.edit);
            deleteView = holder.findViewById(R.id.txt_employee_material_warehouselist_listview_button_delete);

        }
    }

    public MWareHouseActivity getActivity() {
        return activity;
    }

    public void setActivity(MWareHouseActivity activity) {
        this.activity = activity;
    }
}
