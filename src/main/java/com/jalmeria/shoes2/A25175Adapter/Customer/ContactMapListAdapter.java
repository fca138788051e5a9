/*
 * Lists a customer's contact-map entries, one value per row. Each row has an action view that
 * reports the entry's id and cid back to the hosting CustomerDetailActivity. The list comes in
 * through setDataList and the activity through setActivity; with no activity the action view does
 * nothing. Whole-row click and long click go to a ContactMapItemClickListener, which is wired only
 * to rows created after it is set.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Customer.ContactMapBean;

import java.util.ArrayList;
import java.util.List;

public class ContactMapListAdapter extends RecyclerView.Adapter<ContactMapListAdapter.ContactMapViewHolder> {
    private Context context;

    /**
     * Empty until setDataList is called. The adapter keeps the caller's list itself rather than a
     * copy, so changes the caller makes show up on the next bind.
     */
    private List<ContactMapBean.DataBean> dataList = new ArrayList<>();
    private ContactMapListAdapter.ContactMapItemClickListener listener;//声明自定义的接口

    public List<ContactMapBean.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Optional host. The click handler checks it for null when the click happens, so it can be set
     * or cleared after rows are bound.
     */
    private CustomerDetailActivity activity;

    public CustomerDetailActivity getActivity() {
        return activity;
    }

    public void setActivity(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    //定义方法并传给外面的使用者
    public interface ContactMapItemClickListener  {
        void onItemClick(View p1);
        void onItemLongClick(View p1);
    }

    public ContactMapListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ContactMapItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<ContactMapBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ContactMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493118, parent, false);
        final ContactMapViewHolder holder = new ContactMapViewHolder(view);
        if (listener != null) {
            //为ItemView设置监听器
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click follows it.
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ContactMapViewHolder holder, final int position) {
        holder.valueText.setText(dataList.get(position).getValue());

        // A new click listener is set on every bind. It replaces whatever listener a recycled
        // holder kept from an earlier position.
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null){
                    // Uses the position captured at bind time, so the item read is whatever sits
                    // at that index in dataList when the click happens.
                    activity.onContactMapClick(dataList.get(position).getId(), dataList.get(position).getCid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ContactMapViewHolder extends RecyclerView.ViewHolder{
        TextView valueText,actionText;
        public ContactMapViewHolder(View itemView) {
            super(itemView);
            valueText= itemView.findViewById(2131296366);
            actionText=itemView.findViewById(2131297819);
        }
    }
}
