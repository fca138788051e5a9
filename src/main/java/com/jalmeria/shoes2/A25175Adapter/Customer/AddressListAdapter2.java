/*
 * Binds company accounts to rows of name and address using its own row layout, and shows the
 * address text as given even when it is empty. Data comes in through setAccounts and an optional
 * click and long-click listener through setItemListener. The listener reaches only rows created
 * after it is set, and neither setter refreshes the view.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter2 extends RecyclerView.Adapter<AddressListAdapter2.AddressViewHolder2>{

    private Context context;
    /**
     * Starts empty, so the list shows no rows until setAccounts; getAccounts returns the same list
     * object the adapter reads.
     */
    private List<CompanyAccountBean> accounts = new ArrayList<>();
    private AddressItemListener2 itemListener;

    public AddressListAdapter2(Context context) {
        this.context = context;
    }

    public List<CompanyAccountBean> getAccounts() {
        return accounts;
    }

    @Override
    public AddressViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c019e, parent, false);
        AddressViewHolder2 viewHolder = new AddressViewHolder2(root);

        // Read when each holder is created, so set the listener before the list is first laid out.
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
                    // Returning true marks the long press handled, so no click follows it.
                    return true;
                }
            });

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder2 holder, int position) {
        holder.nameView.setText(accounts.get(position).getName());

        // No empty check here, unlike AddressListAdapter: an empty address leaves the text view
        // visible but blank.
        holder.addressView.setText(accounts.get(position).getAddress());

    }

    public void setItemListener(AddressItemListener2 itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setAccounts(List<CompanyAccountBean> accounts) {
        this.accounts = accounts;
    }

    public interface AddressItemListener2 {
        void onItemLongClick(View view);
        void onItemClick(View view);
    }

    static class AddressViewHolder2 extends RecyclerView.ViewHolder{
        TextView nameView,addressView;
        public AddressViewHolder2(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_search_type);
            addressView = itemView.findViewById(R.id.id_7f09006e);
        }
    }
}
