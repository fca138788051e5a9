/*
 * Binds supply-detail contact rows (contact name, phone, address and mail) from a list of
 * SupplyListBean.DataBean into an inflated row layout. The owner passes the list in with
 * setDataList and registers an OnItemClickListener. That listener is wired to each row view when
 * the row is created, so it has to be set before the RecyclerView creates its rows.
 * onBindViewHolder then fills the four TextViews that ContactViewHolder looks up, putting "无" in
 * place of an empty address or mail.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListForSupplyDetailAdapter extends RecyclerView.Adapter<ContactListForSupplyDetailAdapter.ContactViewHolder> {
    private Context context;

    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives. setDataList
     * replaces the reference without copying it, and getDataList hands out that same live list.
     */
    private List<SupplyListBean.DataBean> dataList = new ArrayList<>();
    private ContactListForSupplyDetailAdapter.OnItemClickListener listener;//声明自定义的接口

    public List<SupplyListBean.DataBean> getDataList() {
        return dataList;
    }

    //定义方法并传给外面的使用者
    public interface OnItemClickListener  {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public ContactListForSupplyDetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ContactListForSupplyDetailAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must call a
     * notify method before shown rows change.
     */
    public void setDataList(List<SupplyListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c00fc, parent, false);
        final ContactViewHolder holder = new ContactViewHolder(view);
        // Listeners are attached once per created view, not on each bind. A listener set after
        // rows already exist reaches only rows created later.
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
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.contactText.setText(dataList.get(position).getContact());
        holder.phoneText.setText(dataList.get(position).getPhone());
        // A non-empty district collection takes priority over the empty-address check. For
        // districts [P, C, D] and address "No. 5", toString gives "[P, C, D]". Stripping commas
        // and brackets leaves "P C D", and the row shows "P C D No. 5". A comma inside a district
        // name is stripped as well.
        if (dataList.get(position).getDistrict().size() > 0) {
            //省市区列表转为不带分隔符的文本，再拼接详细地址
            holder.addressText.setText(dataList.get(position).getDistrict().toString().replace(",", "").replace("[", "").replace("]", "") + " "
                    + dataList.get(position).getAddress());
        } else {
            // With no districts the address is shown alone, or "无" when CommonUtils.isEmpty
            // reports it empty.
            holder.addressText.setText(CommonUtils.isEmpty(dataList.get(position).getAddress()) ? "无" : dataList.get(position).getAddress());
        }
        if (CommonUtils.isEmpty(dataList.get(position).getMail())) {
            holder.mailText.setText("无");
        } else {
            holder.mailText.setText(dataList.get(position).getMail());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the four text views once per row view, so binding avoids repeated findViewById
     * calls.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder{
        TextView contactText,phoneText,addressText,mailText;
        public ContactViewHolder(View itemView) {
            super(itemView);
            contactText = itemView.findViewById(R.id.id_7f09012f);
            phoneText = itemView.findViewById(R.id.id_7f0903c9);
            addressText = itemView.findViewById(R.id.id_7f09006e);
            mailText = itemView.findViewById(R.id.id_7f090334);
        }
    }
}
