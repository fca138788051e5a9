/*
 * Shows a fixed ten-row ranking column in which each row displays its one-based rank. The top
 * three ranks each get their own text color, and ranks four to ten share a fourth color. Row click
 * and long-click go to an optional listener, which has to be set before rows are created because
 * it is attached only in onCreateViewHolder.
 */
package com.jalmeria.shoes2.A25175Adapter.MeterPanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

public class MERankListAdapter extends RecyclerView.Adapter<MERankListAdapter.RankViewHolder> {
    private Context context;
    private RankClickListener listener;

    public MERankListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0233, parent, false);
        RankViewHolder viewHolder = new RankViewHolder(view);
        // The listener is read once per created holder. A listener set later never reaches holders
        // that already exist, and if none is set the rows get no click handlers at all.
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
                    // Returning true consumes the long press, so a plain click does not also fire
                    // after it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        holder.rankText.setText((position + 1) + "");
        // Position 0 shows "1" and takes the first color, while position 3 shows "4" and falls
        // through to the shared color.
        if (position + 1 == 1) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
        } else if (position + 1 == 2) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.color_7f06017f));
        } else if (position + 1 == 3) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.color_7f060183));
        } else {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.color_7f060033));
        }
    }

    @Override
    public int getItemCount() {
        // The row count does not depend on any data, so there are always exactly ten ranks.
        return 10;
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.rankText);
        }
    }

    public void setListener(RankClickListener listener) {
        this.listener = listener;
    }

    public interface RankClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
