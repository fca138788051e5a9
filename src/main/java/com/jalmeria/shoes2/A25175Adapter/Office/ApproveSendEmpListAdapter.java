/*
 * Shows the employees a reply is sent to, one row each with the name and a "编号：" number. The
 * screen passes the list through setSendEmps. It must set the listener before rows are created,
 * because onCreateViewHolder attaches click and long-click handlers only when one already exists.
 * The enabled flag is only stored and returned for callers; binding ignores it.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Office.ApproveDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list by reference: getSendEmps and setSendEmps expose and replace the same list the
 * rows are bound from.
 */
public class ApproveSendEmpListAdapter extends RecyclerView.Adapter<ApproveSendEmpListAdapter.SendEmpViewHolder> {
    //Context
    private Context context;
    //集合
    private List<ApproveDetailBean.SendEmpBean> sendEmps=new ArrayList<>();
    //Listener
    private SendEmpItemListener listener;
    //是否可用
    private boolean enabled=true;

    public ApproveSendEmpListAdapter(Context context) {
        this.context = context;
    }

    public List<ApproveDetailBean.SendEmpBean> getSendEmps() {
        return sendEmps;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onBindViewHolder(SendEmpViewHolder holder, int position) {
        holder.nameText.setText(sendEmps.get(position).getEname());
        // The number is shown behind a fixed label, so an employee numbered 12 reads "编号：12".
        holder.numberText.setText("编号："+sendEmps.get(position).getEnumber());
    }

    @Override
    public SendEmpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_to,parent,false);
        SendEmpViewHolder vh=new SendEmpViewHolder(view);
        // Rows created while no listener is set never get handlers, even if setListener is called
        // later.
        if (listener!=null){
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
                    // Returning true consumes the long press so it is not also treated as a click.
                    return true;
                }
            });
        }
        return vh;
    }

    static class SendEmpViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView numberText;
        public SendEmpViewHolder(View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.name);
            numberText=itemView.findViewById(R.id.number);
        }
    }

    public void setListener(SendEmpItemListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return sendEmps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so holders are only recycled for the same
        // position.
        return position;
    }

    public void setSendEmps(List<ApproveDetailBean.SendEmpBean> sendEmps) {
        // Only swaps the reference; callers call notifyDataSetChanged themselves for the new list
        // to appear.
        this.sendEmps = sendEmps;
    }

    public interface SendEmpItemListener{
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
