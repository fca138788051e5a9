/*
 * Shows a customer's follow-up records. Each row has date, follower, optional value and info text,
 * a horizontal strip of attached images, and optional detail and delete buttons. Every bound row
 * builds its own ImgListAdapter over the record's file list and hands it the
 * CustomerDetailActivity, so image previews open from that same activity. The detailEnabled and
 * deleteEnabled flags decide whether the two buttons show, and their clicks reach the activity
 * only when one is set. All setters just store values, so the owner refreshes the list afterwards.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Customer.FollowUpBean;

import java.util.ArrayList;
import java.util.List;

public class FollowUpAdapter extends RecyclerView.Adapter<FollowUpAdapter.FollowUpViewHolder> {
    private Context context;

    /**
     * Replaced by reference in setDataList; getDataList returns the same list, so outside edits
     * change what is bound next.
     */
    private List<FollowUpBean.DataBean> dataList = new ArrayList<>();
    private FollowUpAdapter.FollowUpItemClickListener listener;//声明自定义的接口

    public List<FollowUpBean.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Off by default, so the detail button stays hidden until the owner turns it on.
     */
    private boolean detailEnabled=false;

    public boolean isDetailEnabled() {
        return detailEnabled;
    }

    public void setDetailEnabled(boolean detailEnabled) {
        this.detailEnabled = detailEnabled;
    }

    /**
     * Off by default. When false, the delete button is hidden and no delete handler is set during
     * that bind.
     */
    private boolean deleteEnabled=false;

    public boolean isDeleteEnabled() {
        return deleteEnabled;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    private CustomerDetailActivity activity;

    public CustomerDetailActivity getActivity() {
        return activity;
    }

    public void setActivity(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    //定义方法并传给外面的使用者
    public interface FollowUpItemClickListener  {
        void onItemClick(View p1);
        void onItemLongClick(View p1);
    }

    public FollowUpAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(FollowUpAdapter.FollowUpItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<FollowUpBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public FollowUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493251, parent, false);
        final FollowUpViewHolder holder = new FollowUpViewHolder(view);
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
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(FollowUpViewHolder holder, final int position) {
        holder.dateText.setText(dataList.get(position).getDate());
        holder.followerText.setText("跟进人："+dataList.get(position).getEname());
        // Both optional texts are hidden when empty and shown otherwise. Visibility is set on
        // every bind, so a recycled row does not keep an earlier row's state.
        if (!CommonUtils.isEmpty(dataList.get(position).getCmvalue())){
            holder.valueText.setText(dataList.get(position).getCmvalue());
            holder.valueText.setVisibility(View.VISIBLE);
        }else{
            holder.valueText.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(dataList.get(position).getInfo())){
            holder.infoText.setText(dataList.get(position).getInfo());
            holder.infoText.setVisibility(View.VISIBLE);
        }else{
            holder.infoText.setVisibility(View.GONE);
        }

        // A fresh nested adapter and layout manager are created on every bind, so the image strip
        // always reflects the current record's file list. The activity is passed down so taps
        // inside the strip can start a preview.
        ImgListAdapter adapter=new ImgListAdapter(context);
        adapter.setDataList(dataList.get(position).getFileList());
        adapter.setActivity(activity);
        holder.imageListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.imageListView.setAdapter(adapter);
        if (detailEnabled){
            holder.detailButton.setVisibility(View.VISIBLE);
            holder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity!=null) {
                        // Passes the whole record, read at click time from the bind-time position.
                        activity.onFollowUpDetailClick(dataList.get(position));
                    }
                }
            });
        }else{
            holder.detailButton.setVisibility(View.GONE);
        }
        if (deleteEnabled){
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity!=null) {
                        // The activity's onDeleteClick receives the constant 1 together with this
                        // record's id.
                        activity.onDeleteClick(1,dataList.get(position).getId());
                    }
                }
            });
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the nested RecyclerView for attachments, the text views, and two more text views used
     * as buttons.
     */
    static class FollowUpViewHolder extends RecyclerView.ViewHolder{
        TextView dateText,followerText,valueText,infoText,detailButton,deleteButton;
        RecyclerView imageListView;
        public FollowUpViewHolder(View itemView) {
            super(itemView);
            dateText=itemView.findViewById(2131297698);
            followerText=itemView.findViewById(2131297716);
            valueText= itemView.findViewById(2131297683);
            infoText= itemView.findViewById(2131297733);
            detailButton=itemView.findViewById(2131296632);
            deleteButton=itemView.findViewById(2131296431);
            imageListView=itemView.findViewById(2131297318);
        }
    }
}
