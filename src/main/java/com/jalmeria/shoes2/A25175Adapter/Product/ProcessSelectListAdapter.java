/*
 * Gives the same name search and filtered display as the process-model list, but over single
 * ProcessBean steps showing only their names. It reuses the item_process_model layout and hides
 * that layout's route text on every bind. Click positions refer to the list from
 * getFilteredProcesses.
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

public class ProcessSelectListAdapter extends RecyclerView.Adapter<ProcessSelectListAdapter.ProcessSelectViewHolder> {
    private Context context;
    private List<ProcessModelBean.ProcessBean> processes = new ArrayList<>();
    /**
     * This is the list that the RecyclerView reads. It is the same object as processes until a
     * non-empty query is published.
     */
    private List<ProcessModelBean.ProcessBean> filteredProcesses = new ArrayList<>();

    public ProcessSelectListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new Filter. Filtering runs off the UI thread and publishing runs on it.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String input = charSequence.toString();
                List<ProcessModelBean.ProcessBean> result;
                // An empty query gives back the full list itself. Otherwise a name is kept when it
                // contains the query exactly, case included, so "Sew" matches "Sew sole" but "sew"
                // does not.
                if (input.isEmpty()) {
                    result = processes;
                } else {
                    List<ProcessModelBean.ProcessBean> filteredList = new ArrayList<>();
                    for (ProcessModelBean.ProcessBean process : processes) {
                        if (process.getName().contains(input)) {
                            filteredList.add(process);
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
                // Replacing the list outright needs a full data-set refresh rather than per-item
                // notifications.
                filteredProcesses = (List<ProcessModelBean.ProcessBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<ProcessModelBean.ProcessBean> getFilteredProcesses() {
        return filteredProcesses;
    }

    @Override
    public void onBindViewHolder(final ProcessSelectViewHolder holder, final int position) {
        holder.nameText.setText(filteredProcesses.get(position).getName());
        // The route view exists only because the model layout is shared. A single step has no
        // route, so it is hidden.
        holder.extraView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return filteredProcesses.size();
    }

    @Override
    public ProcessSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process_model, parent, false);

        ProcessSelectViewHolder holder = new ProcessSelectViewHolder(view);
        // Rows created before setItemListener get no click or long-click handlers.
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
     * Clears any filter by pointing both fields at the given list, without notifying the adapter.
     */
    public void setProcesses(List<ProcessModelBean.ProcessBean> processes) {
        this.processes = processes;
        this.filteredProcesses = processes;
    }

    static class ProcessSelectViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, extraView;

        public ProcessSelectViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.process_model_name);
            extraView = view.findViewById(R.id.process_model_process_route);
        }
    }

    private ProcessSelectItemClickListener itemListener;

    public void setItemListener(ProcessSelectItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface ProcessSelectItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
