/*
 * Shows a list of rank name strings. Each row has add, edit and delete controls that call into a
 * CustomerRankActivity with the row's position. The activity must be attached with setActivity
 * before any control is tapped, because the handlers call it without a check. The ranks list is
 * shared by reference through setRanks and getRanks. A RankClickListener set before rows are
 * created also receives whole-row taps and long taps.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerRankActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomerRankListAdapter extends RecyclerView.Adapter<CustomerRankListAdapter.RankViewHolder> {
    private RankClickListener itemListener;
    private List<String> ranks = new ArrayList<>();
    private Context context;
    /**
     * Target of the per-row button callbacks; supplied through setActivity rather than the
     * constructor.
     */
    private CustomerRankActivity activity;

    public CustomerRankListAdapter(Context context) {
        this.context = context;
    }

    public CustomerRankActivity getActivity() {
        return activity;
    }

    public List<String> getRanks() {
        return ranks;
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder rankViewHolder, final int position) {
        rankViewHolder.nameText.setText(ranks.get(position));
        // Handlers are set again on every bind, so a recycled row reports the position it now
        // shows, e.g. a row rebound from index 5 to index 2 calls showAddDialog(2).
        rankViewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showAddDialog(position);
            }
        });
        rankViewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showEditDialog(position);
            }
        });
        rankViewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showDeleteDialog(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c00c7, viewGroup, false);
        RankViewHolder rankViewHolder = new RankViewHolder(view);
        // Row-level listeners exist only if itemListener was set before this row was created.
        if (null != itemListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press so no click follows.
                    return true;
                }
            });
        }
        return rankViewHolder;
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        LinearLayout addLayout;
        LinearLayout editLayout,deleteLayout;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.id_7f09028b);
            addLayout = itemView.findViewById(R.id.add);
            editLayout = itemView.findViewById(R.id.id_7f090130);
            deleteLayout = itemView.findViewById(R.id.id_7f09030e);
        }
    }

    /**
     * Must be set before the list is shown; the dialogs it opens receive positions into ranks.
     */
    public void setActivity(CustomerRankActivity activity) {
        this.activity = activity;
    }

    public void setItemListener(RankClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setRanks(List<String> ranks) {
        // Sends no change notification; call notifyDataSetChanged after replacing the list.
        this.ranks = ranks;
    }

    public interface RankClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
