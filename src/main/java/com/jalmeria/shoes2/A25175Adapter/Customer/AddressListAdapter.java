/*
 * Shows company accounts as rows of name and address, hiding the address line when it is empty.
 * The host fills the list with setAccounts and may register click and long-click callbacks with
 * setItemListener. Those callbacks reach only rows created after registration, and setAccounts
 * does not refresh the view.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>{

    private Context context;
    /**
     * Empty at start, so the adapter reports zero rows; setAccounts swaps in the caller's list and
     * getAccounts returns that same object.
     */
    private List<CompanyAccountBean> accounts = new ArrayList<>();
    private AddressItemListener itemListener;

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    public List<CompanyAccountBean> getAccounts() {
        return accounts;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c019d, parent, false);
        AddressViewHolder viewHolder = new AddressViewHolder(root);

        // Checked only when a holder is created; a listener set after rows exist leaves those rows
        // without handlers.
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
                    // Returning true consumes the long press, so onClick is not also delivered.
                    return true;
                }
            });

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.nameView.setText(accounts.get(position).getName());

        // Both branches set visibility explicitly because holders are recycled: a row reused from
        // an account with an empty address would otherwise stay hidden.
        if (CommonUtils.isEmpty(accounts.get(position).getAddress())){
            holder.addressView.setVisibility(View.GONE);
        }else {
            holder.addressView.setText(accounts.get(position).getAddress());
            holder.addressView.setVisibility(View.VISIBLE);
        }


    }

    public void setItemListener(AddressItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged or a similar method
     * afterwards.
     */
    public void setAccounts(List<CompanyAccountBean> accounts) {
        this.accounts = accounts;
    }

    public interface AddressItemListener {
        void onItemLongClick(View view);
        void onItemClick(View view);
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder{
        TextView nameView,addressView;
        public AddressViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_search_type);
            addressView = itemView.findViewById(R.id.id_7f09006e);
        }
    }
}
