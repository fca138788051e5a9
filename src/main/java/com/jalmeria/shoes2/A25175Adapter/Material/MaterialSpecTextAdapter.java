/*
 * Shows a removable list of spec strings and reports each removal to the spec activity, along with
 * the adapter's mode value. The activity, mode and list are supplied through setters. The remove
 * button tells the activity first, then drops the string locally and notifies the RecyclerView so
 * the row animates out.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialSpecActivity;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpecTextAdapter extends RecyclerView.Adapter<MaterialSpecTextAdapter.SpecTextViewHolder> {
    private Context context;
    private SpecTextItemListener itemClickListener;

    private MaterialSpecActivity specActivity;

    private List<String> items = new ArrayList<>();
    /**
     * Passed through unchanged to removeSpecs; this adapter reads it nowhere else.
     */
    private int mode;

    public MaterialSpecTextAdapter(Context context) {
        this.context = context;
    }

    public MaterialSpecActivity getSpecActivity() {
        return specActivity;
    }

    public int getMode() {
        return mode;
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SpecTextViewHolder holder, final int position) {
        holder.itemText.setText(items.get(position));
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is told before the local removal, because items.get(position) would
                // name a different string afterward; when no activity is set, only the local list
                // changes.
                if (null != specActivity)
                    specActivity.removeSpecs(items.get(position), mode);
                items.remove(position);
                // Example: with five items, removing position 1 leaves four, so the following
                // range starts at 1 and covers 3 rows, indexes 1 to 3.
                notifyItemRemoved(position);
                // rebind the following items so their captured positions stay valid
                notifyItemRangeChanged(position, items.size() - position);
            }
        });
    }

    @Override
    public SpecTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode, parent, false);
        final SpecTextViewHolder holder = new SpecTextViewHolder(view);
        // The listener is attached only if it was set before this holder was created; long presses
        // are consumed.
        if (null != itemClickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(SpecTextItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSpecActivity(MaterialSpecActivity specActivity) {
        this.specActivity = specActivity;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces the reference without notifying; later removals modify the caller's list directly.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    static class SpecTextViewHolder extends RecyclerView.ViewHolder {

        TextView itemText;
        ImageView removeButton;

        public SpecTextViewHolder(View view) {
            super(view);
            itemText = view.findViewById(R.id.item_text);
            removeButton = view.findViewById(R.id.remove);
        }
    }

    public interface SpecTextItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
