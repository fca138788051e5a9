/*
 * Shows a list of production plans in a RecyclerView, one row per PlanBean.DataBean. The quantity
 * suffix is read from shared preferences once, in the constructor, and appended to every quantity
 * shown. Each row's two status badges get their label, text colour and background from the
 * purchase and state codes. The host supplies the list through setData and the click callbacks
 * through setOnItemClickListener, and the listener must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Plan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanListActivity;
import com.jalmeria.shoes2.A25175Bean.Product.PlanBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanViewHolder> {
    private PlanListActivity activity;
    /**
     * Starts empty so getItemCount returns 0 before setData is called. setData swaps in the
     * caller's own list rather than copying it.
     */
    private List<PlanBean.DataBean> data = new ArrayList<>();
    private int role;
    private Context context;
    private String unit;

    public PlanListAdapter(Context context) {
        this.context = context;
        // Stored role from the "shoes_role" preference, falling back to 1 when nothing is saved.
        role = SpUtils.getInstance(context).getInt("shoes_role", 1);
        // Suffix for the three quantity columns, defaulting to "双". It is read only here, so a
        // later change to the preference does not reach an adapter that already exists.
        unit = SpUtils.getInstance(PlanListAdapter.this.context).getString("shuang", "双");
    }

    public PlanListActivity getActivity() {
        return activity;
    }

    public List<PlanBean.DataBean> getData() {
        return data;
    }

    public void setActivity(PlanListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only replaces the reference. The RecyclerView shows the new rows after the caller notifies
     * the adapter.
     */
    public void setData(List<PlanBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0190, parent, false);
        final PlanViewHolder holder = new PlanViewHolder(itemView);
        // The listener is checked when each row view is created, not when it is bound. Rows
        // created before setOnItemClickListener is called get no click handlers.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped row view is passed, so the receiver has to work out the data
                    // position from that view.
                    listener.onItemClick(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so a plain click does not also fire.
                    return true;
                }
            });
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, final int position) {
        holder.tvNumber.setText(data.get(position).getNumber());
        holder.tvDate.setText(data.get(position).getCdate());
        // The suffix is joined as text, so a total of 120 with unit "双" shows as "120双".
        holder.tvTotalUnit.setText(data.get(position).getTotalUnit() + unit);
        holder.tvGeneratedUnit.setText(data.get(position).getGeneratedUnit() + unit);
        holder.tvCompletedUnit.setText(data.get(position).getCompletedUnit() + unit);
        holder.tvCreator.setText(data.get(position).getCreator());
        // A purchase code of 0 gives the first label and style. Any other value, not just 1, gives
        // the second.
        if (data.get(position).getPurchase() == 0) {
            holder.tvPurchase.setText("未开单");
            holder.tvPurchase.setTextColor(context.getResources().getColor(R.color.color_7f06017e));
            holder.tvPurchase.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f080078));
        } else {
            holder.tvPurchase.setText("已开单");
            holder.tvPurchase.setTextColor(context.getResources().getColor(R.color.color_7f06003d));
            holder.tvPurchase.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006c));
        }
        // Only state codes 0, 1 and 2 set this badge, each with its own label, colour and
        // background.
        if (data.get(position).getState() == 0) {
            holder.tvState.setText("未领料");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_7f06017e));
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f080078));
        } else if (data.get(position).getState() == 1) {
            holder.tvState.setText("已领料");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_7f060097));
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006d));
        } else if (data.get(position).getState() == 2) {
            holder.tvState.setText("领料完成");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_7f06003d));
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006c));
        }
        // The note row appears only when CommonUtils.isEmpty says the note has content. GONE
        // removes its space from the layout. Both branches set visibility because recycled holders
        // keep what the previous row set.
        if (!CommonUtils.isEmpty(data.get(position).getNote())) {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(data.get(position).getNote());
        } else {
            holder.tvNote.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Looks up the nine row TextViews once per inflated view, so binding does no findViewById
     * calls.
     */
    static class PlanViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        TextView tvDate;
        TextView tvTotalUnit;
        TextView tvGeneratedUnit;
        TextView tvCompletedUnit;
        TextView tvNote;
        TextView tvCreator;
        TextView tvPurchase;
        TextView tvState;

        public PlanViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTotalUnit = itemView.findViewById(R.id.tvTotalUnit);
            tvGeneratedUnit = itemView.findViewById(R.id.tvGeneratedUnit);
            tvCompletedUnit = itemView.findViewById(R.id.tvCompletedUnit);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvCreator = itemView.findViewById(R.id.tvCreator);
            tvPurchase = itemView.findViewById(R.id.tvPurchase);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }

    /**
     * Callbacks for taps and long presses on a row. Each receives the row's item view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
