/*
 * Shows a searchable list of company names. It keeps the full list and the list currently shown;
 * setCompanies sets both to the same list, and filter results replace only the shown one.
 * Filtering matches the query as a case-sensitive substring of each name, and an empty query shows
 * the full list. Clicks report only the row view, so getFilteredCompanies is what maps a clicked
 * position to the visible bean.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Employee.TryLoginBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {
    private Context context;
    /**
     * The full, unfiltered source; filtering always reads from this list, so earlier queries never
     * narrow later ones.
     */
    private List<TryLoginBean.DataBean> allCompanies = new ArrayList<>();
    /**
     * What the rows actually show and what getItemCount counts; it is the same object as
     * allCompanies after setCompanies or an empty query.
     */
    private List<TryLoginBean.DataBean> filteredCompanies = new ArrayList<>();
    private CompanyActionListener listener;

    public CompanyListAdapter(Context context) {
        this.context = context;
    }

    public interface CompanyActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * A new Filter is built on each call; android.widget.Filter runs performFiltering on a worker
     * thread and publishResults on the main thread, and the query must not be null because it is
     * turned into a string.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String searchString = charSequence.toString();
                List<TryLoginBean.DataBean> result;
                // An empty query returns the full list itself, not a copy.
                if (searchString.isEmpty()) {
                    result = allCompanies;
                } else {
                    List<TryLoginBean.DataBean> tempList = new ArrayList<>();
                    for (TryLoginBean.DataBean company : allCompanies) {
                        // Matches anywhere in the name and is case-sensitive, e.g. query B matches
                        // ABC but not abc; every name must be non-null.
                        if (company.getName().contains(searchString)) {
                            tempList.add(company);
                        }
                    }
                    result = tempList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Always a list built in performFiltering; swapping it and calling
                // notifyDataSetChanged redraws every row at once.
                filteredCompanies = (List<TryLoginBean.DataBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_company,
                parent,
                false);
        CompanyViewHolder cvhwb = new CompanyViewHolder(view);
        // Handlers are attached only if a listener was set before this view was created.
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
                    return true;
                }
            });
        }

        return cvhwb;
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, final int position) {
        holder.nameText.setText(filteredCompanies.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return filteredCompanies.size();
    }

    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public List<TryLoginBean.DataBean> getFilteredCompanies() {
        return filteredCompanies;
    }

    public void setListener(final CompanyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both fields point at the same list and nothing is notified, so the caller refreshes or runs
     * a filter afterwards.
     */
    public void setCompanies(List<TryLoginBean.DataBean> companies) {
        this.allCompanies = companies;
        this.filteredCompanies = companies;
    }
}
