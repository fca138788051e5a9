/*
 * Binds a customer's contact list to rows showing name, phone, address, transport and a
 * main-contact mark. The host supplies the list through setData and optional click and long-click
 * callbacks through setItemListener; neither setter refreshes the view. Tapping a row's phone
 * number opens the dialer with that number, started from the constructor's context.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListForCustomerDetailAdapter extends RecyclerView.Adapter<ContactListForCustomerDetailAdapter.ContactDetailViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setData; setData swaps in the caller's list
     * object, and getContacts hands back that same object.
     */
    private List<AddCustomerBean.ContactBean> contacts = new ArrayList<>();
    private Context context;
    private ContactDetailItemListener itemListener;


    public ContactListForCustomerDetailAdapter(Context context) {
        this.context = context;
    }

    public List<AddCustomerBean.ContactBean> getContacts() {
        return contacts;
    }

    @Override
    public ContactDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c00fb, parent, false);
        ContactDetailViewHolder viewHolder = new ContactDetailViewHolder(root);

        // The listener is read once per created holder, so it must be set before the RecyclerView
        // creates rows; rows created earlier get no click or long-click handling.
        if (itemListener != null) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });

            root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no plain click is delivered after
                    // it.
                    return true;
                }
            });

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContactDetailViewHolder holder, final int position) {
        holder.nameView.setText(contacts.get(position).getName());
        holder.phoneView.setText(contacts.get(position).getPhone());

        // The phone is read again at tap time and checked before dialing; ACTION_DIAL only opens
        // the dialer with the number filled in and does not place the call.
        holder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNotEmpty(contacts.get(position).getPhone())){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + contacts.get(position).getPhone());
                    intent.setData(data);
                    context.startActivity(intent);
                }

            }
        });


        // A non-empty district list is shown through its List.toString form with commas and
        // brackets stripped, then the address is appended: ["P","C","D"] gives "[P, C, D]", then
        // "P C D", shown as "P C D " plus the address. Without districts the address alone is
        // shown, or the placeholder "无" when it is empty.
        if (contacts.get(position).getDistrict().size() > 0) {
            holder.addressView.setText(contacts.get(position).getDistrict().toString().replace(",", "").replace("[", "").replace("]", "") + " " + contacts.get(position).getAddress());
        }else {
            holder.addressView.setText(CommonUtils.isEmpty(contacts.get(position).getAddress()) ? "无":contacts.get(position).getAddress());
        }

        holder.transportView.setText(CommonUtils.isEmpty(contacts.get(position).getTransport()) ? "无":contacts.get(position).getTransport());

        // Only a main value of exactly 1 shows the mark; any other number hides it, and GONE also
        // frees its space in the row.
        int main = contacts.get(position).getMain();
        holder.mainMark.setVisibility(main == 1 ? View.VISIBLE:View.GONE);
    }

    public void setItemListener(ContactDetailItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Does not notify the adapter; the caller must call a notify method afterwards for the rows to
     * change.
     */
    public void setData(List<AddCustomerBean.ContactBean> contacts) {
        this.contacts = contacts;
    }

    public interface ContactDetailItemListener {
        void onItemLongClick(View view);
        void onItemClick(View view);
    }

    static class ContactDetailViewHolder extends RecyclerView.ViewHolder{
        TextView mainMark,nameView,addressView,phoneView,transportView;
        public ContactDetailViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_search_type);
            phoneView = itemView.findViewById(R.id.id_7f0903c9);
            addressView = itemView.findViewById(R.id.id_7f09006e);
            mainMark = itemView.findViewById(R.id.id_7f090335);
            transportView = itemView.findViewById(R.id.id_7f090568);
        }
    }
}
