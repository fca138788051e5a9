/*
 * Shows exactly ten ranking rows with no backing data. Each row's only content is its 1-based
 * rank, and the text colour depends on the place. Binding uses only the position, and getItemCount
 * always returns 10.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

public class MERankListAdapter extends RecyclerView.Adapter<MERankListAdapter.RankHolder> {
    private Context context;
    private RankListener listener;

    public MERankListAdapter(Context context) {
        this.context = context;
    }

    public interface RankListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    @Override
    public void onBindViewHolder(final RankHolder holder, final int position) {
        // Rank is position + 1, so position 0 shows "1".
        holder.rankText.setText("" + (position + 1));
        // Ranks 1, 2 and 3 each get their own colour resource, and every rank from 4 to 10 shares
        // a fourth one.
        if ((position + 1) == 1) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.dominant_gold));
        } else if ((position + 1) == 2) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.dominant_silver));
        } else if ((position + 1) == 3) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.dominant_copper));
        } else {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.dominant_silver_moon));
        }

    }

    /**
     * Click handlers are attached only when a listener is already set at creation time. Long
     * clicks return true, so they do not also trigger a plain click.
     */
    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_employee_rank, parent, false);
        final RankHolder holder = new RankHolder(view);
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
        return holder;
    }

    public void setListener(RankListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not depend on any list.
        return 10;
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        TextView rankText;

        public RankHolder(View view) {
            super(view);
            rankText = (TextView) view.findViewById(R.id.item_employee_rank_rank_number);
        }
    }
}
