/*
 * Lists process models by name, each with its process route, and narrows the list by a name
 * search. The full list and the shown list start as the same object. The Filter from getFilter
 * builds a new shown list from the full one and swaps it in. Binding and the item count read only
 * the shown list. Clicks go to an optional listener with the row view alone, so callers map
 * positions through getFilteredModels.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Meter.ProcessModelBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProcessModelListAdapter extends RecyclerView.Adapter<ProcessModelListAdapter.ProcessModelViewHolder> {
    private Context context;
    private List<ProcessModelBean> processModels = new ArrayList<>();
    /**
     * This is what the RecyclerView shows: getItemCount and onBindViewHolder index into this list,
     * not processModels.
     */
    private List<ProcessModelBean> filteredModels = new ArrayList<>();

    public ProcessModelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new Filter. As with any android.widget.Filter, performFiltering runs on
     * a worker thread and publishResults runs on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String input = charSequence.toString();
                List<ProcessModelBean> result;
                // An empty query returns the full list itself, not a copy. Otherwise the match is
                // a case-sensitive substring test on the name: "sole" finds "insole" but not
                // "Sole".
                if (input.isEmpty()) {
                    result = processModels;
                } else {
                    List<ProcessModelBean> filteredList = new ArrayList<>();
                    for (ProcessModelBean model : processModels) {
                        if (model.getName().contains(input)) {
                            filteredList.add(model);
                        }
                    }
                    result = filteredList;
                }
                FilterResults results = new FilterResults();
                results.values = result;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The shown list is replaced wholesale, so the whole view is refreshed rather than
                // notified item by item.
                filteredModels = (List<ProcessModelBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * RecyclerView positions refer to this list, which differs from the full list while a query is
     * active.
     */
    public List<ProcessModelBean> getFilteredModels() {
        return filteredModels;
    }

    @Override
    public void onBindViewHolder(final ProcessModelViewHolder holder, final int position) {
        holder.nameText.setText(filteredModels.get(position).getName());
        // process names joined with ">", trailing separator dropped
        StringBuilder stringBuilder = new StringBuilder();
        // For processes Cut, Sew and Last the builder holds "Cut>Sew>Last>" and the last character
        // is dropped. A model with no processes gives an end index of -1 and subSequence throws,
        // so each model needs at least one process.
        for (ProcessModelBean.ProcessBean processBean : filteredModels.get(position).getProcess()) {
            stringBuilder.append(processBean.getName() + ">");
        }
        holder.routeText.setText(stringBuilder.subSequence(0, stringBuilder.length() - 1));
    }

    @Override
    public int getItemCount() {
        return filteredModels.size();
    }

    @Override
    public ProcessModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process_model, parent, false);

        ProcessModelViewHolder holder = new ProcessModelViewHolder(view);
        // The listener is read at creation time, so it must be set before any rows are built.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Resets any active filter by making both lists the same object. Nothing is notified, so the
     * caller refreshes the view.
     */
    public void setProcessModels(List<ProcessModelBean> processModels) {
        this.processModels = processModels;
        this.filteredModels = processModels;
    }

    static class ProcessModelViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, routeText;

        public ProcessModelViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.process_model_name);
            routeText = view.findViewById(R.id.process_model_process_route);
        }
    }

    private ProcessModelItemClickListener itemListener;

    public void setItemListener(ProcessModelItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface ProcessModelItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
