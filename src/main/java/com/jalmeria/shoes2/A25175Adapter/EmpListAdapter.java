/*
 * Shows a RecyclerView list of SignInfoBean employee entries, each row giving a name and a
 * prefixed code, with an optional select icon per row. The caller supplies the list with setEmps
 * and switches selectable mode on or off. A SignInfoActivity can be attached to receive an icon
 * click as a delete request for that row's position. An EmpItemListener gets row clicks and long
 * clicks. No setter notifies the adapter, so the caller must refresh it after changing the list or
 * the mode.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Meter.SignInfoActivity;
import com.jalmeria.shoes2.A25175Bean.Meter.SignInfoBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class EmpListAdapter extends RecyclerView.Adapter<EmpListAdapter.EmpViewHolder> {
    private Context context;
    /**
     * When true, each bound row shows the select icon and wires it to the delete dialog; when
     * false the icon is hidden.
     */
    private boolean selectable = false;

    private EmpListAdapter.EmpItemListener listener;
    /**
     * Receives showDeleteDialog calls from the select icon; while it is null, icon clicks do
     * nothing.
     */
    private SignInfoActivity activity;

    private List<SignInfoBean.EmpsBean> emps = new ArrayList<>();

    public EmpListAdapter(Context context) {
        this.context = context;
    }


    public SignInfoActivity getActivity() {
        return activity;
    }

    public List<SignInfoBean.EmpsBean> getEmps() {
        return emps;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull EmpListAdapter.EmpViewHolder holder, final int position) {

        holder.nameView.setText(emps.get(position).getEname());
        holder.codeView.setText("客户编号：" + emps.get(position).getEnumber());

        // The mode is read at bind time, so toggling selectable only changes rows that are bound
        // again afterwards.
        if (selectable) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.showDeleteDialog(position);
                    }
                }
            });
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public EmpListAdapter.EmpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signlist, parent, false);
        EmpListAdapter.EmpViewHolder holder = new EmpListAdapter.EmpViewHolder(view);
        // Row listeners are attached only when a holder is created, so setListener must be called
        // before the list first lays out its rows; holders created earlier get no listener.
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
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return emps.size();
    }

    static class EmpViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, codeView;
        ImageView selectIcon;

        public EmpViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_name);
            codeView = view.findViewById(R.id.empCode_text);
            selectIcon = view.findViewById(R.id.selectIcon);
        }
    }

    public void setListener(EmpListAdapter.EmpItemListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setActivity(SignInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list object itself and does not notify, so changes made to that list appear
     * at the next refresh.
     */
    public void setEmps(List<SignInfoBean.EmpsBean> emps) {
        this.emps = emps;
    }


    public interface EmpItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

}
