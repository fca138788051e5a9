/*
 * Lists contacts being edited for a customer, each row showing name, phone and a tag for the main
 * contact, with a delete button that removes the contact from the adapter's list. The list given
 * to setContacts is edited in place, so a caller holding that same object sees deletions. Row
 * click and long-click callbacks come from setItemListener and are attached only to rows created
 * after it is set.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Employee.ContactBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListForCustomerAdapter extends RecyclerView.Adapter<ContactListForCustomerAdapter.ContactViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setContacts supplies a list.
     */
    private List<ContactBean> contacts = new ArrayList<>();
    private Context context;
    private ContactItemListener itemListener;


    public ContactListForCustomerAdapter(Context context) {
        this.context = context;
    }

    public List<ContactBean> getContacts() {
        return contacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c00fd, parent, false);
        ContactViewHolder viewHolder = new ContactViewHolder(root);

        // Handlers are attached once per created holder; a listener set later never reaches
        // existing rows.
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
                    return true;
                }
            });

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        // main is compared as a string, so only exactly "1" shows the tag; "0", "" or " 1" hide
        // it.
        holder.mainTag.setVisibility(contacts.get(position).getMain().equals("1") ? View.VISIBLE:View.GONE);
        holder.nameView.setText(contacts.get(position).getName());
        holder.phoneView.setText(contacts.get(position).getPhone());

        // The bound position is captured here; after a removal, notifyDataSetChanged rebinds every
        // row, which gives each delete handler its new position. Example: removing index 1 of 3
        // rebinds the old index 2 as 1.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contacts.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    public void setItemListener(ContactItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Does not refresh the rows; notify after calling.
     */
    public void setContacts(List<ContactBean> contacts) {
        this.contacts = contacts;
    }

    public interface ContactItemListener {
        void onItemLongClick(View view);
        void onItemClick(View view);
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder{
        TextView mainTag,nameView,phoneView;
        ImageView deleteButton;
        public ContactViewHolder(View itemView) {
            super(itemView);
            mainTag = itemView.findViewById(R.id.id_7f090241);
            nameView = itemView.findViewById(R.id.tv_search_type);
            phoneView = itemView.findViewById(R.id.id_7f0903c9);
            deleteButton = itemView.findViewById(R.id.id_7f090115);
        }
    }
}
