/*
 * Lists company accounts by name, with address and phone, in transport_list_item2 rows, and offers
 * a Filter that narrows the list by name. setAccounts makes the full list and the displayed list
 * the same object. A filter run builds a new displayed list, or reuses the full one for an empty
 * key, then swaps it in and refreshes all rows. Binding and item count always read the displayed
 * list, so getFilteredAccounts matches what is on screen. Row click and long click reach the
 * listener only if it was set before holders are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class TransportListAdapter2 extends RecyclerView.Adapter<TransportListAdapter2.TransportViewHolder> {
    private Context context;
    private TransportItemClickListener clickListener;
    /**
     * Source for filtering; it is never changed by the filter.
     */
    private List<CompanyAccountBean> allAccounts = new ArrayList<>();
    /**
     * What the list shows; it is replaced by setAccounts and by each filter result.
     */
    private List<CompanyAccountBean> filteredAccounts = new ArrayList<>();

    public TransportListAdapter2(Context context) {
        this.context = context;
    }

    public Filter createFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the UI thread, so
        // the displayed list is swapped on the UI thread.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                String key = constraint.toString();
                List<CompanyAccountBean> filtered;
                if (key.isEmpty()) {
                    // The result refers to the same list object as the full list.
                    filtered = allAccounts;
                } else {
                    List<CompanyAccountBean> result = new ArrayList<>();
                    for (CompanyAccountBean account : allAccounts) {
                        // Matching is a case-sensitive substring test on the account name.
                        if (account.getName().contains(key)) {
                            result.add(account);
                        }
                    }
                    filtered = result;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Replaces the displayed list and redraws every row, since the rows that change
                // are not tracked.
                filteredAccounts = (List<CompanyAccountBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<CompanyAccountBean> getFilteredAccounts() {
        return filteredAccounts;
    }

    @Override
    public void onBindViewHolder(@NonNull TransportViewHolder holder, int position) {
        holder.nameText.setText(filteredAccounts.get(position).getName());
        // Address and phone share one text view, separated by a space.
        holder.addressPhoneText.setText(filteredAccounts.get(position).getAddress() + " " + filteredAccounts.get(position).getPhone());
    }

    @Override
    public int getItemCount() {
        return filteredAccounts.size();
    }

    @NonNull
    @Override
    public TransportViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transport_list_item2, viewGroup, false);
        TransportViewHolder holder = new TransportViewHolder(view);
        // Listeners are registered only at creation, so setClickListener must come before the
        // first layout.
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    public void setClickListener(TransportItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both fields point to the same list until a filter runs; nothing is notified here.
     */
    public void setAccounts(List<CompanyAccountBean> accounts) {
        allAccounts = accounts;
        filteredAccounts = accounts;
    }

    static class TransportViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView addressPhoneText;

        public TransportViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.accountName);
            addressPhoneText = itemView.findViewById(R.id.addressPhone);
        }
    }

    /**
     * Callbacks get the row view and must map it to an account themselves.
     */
    public interface TransportItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
