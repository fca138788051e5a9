/*
 * Lists SizeItem entries as rows of a size label plus a check icon that shows only on selected
 * items. Selection is stored in the SizeItem objects of the shared list. A row tap clears every
 * item's selected flag, marks the tapped one, redraws the whole list and then passes the item and
 * position to the listener set through setOnSizeSelectListener.
 */
package com.vallavik.editor.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.vallavik.editor.model.SizeItem;
import com.vallavik.editor.listener.SizeSelectListener;

import java.util.List;

/**
 * 字体大小选择适配器
 */
public class FontSizeAdapter extends RecyclerView.Adapter<FontSizeAdapter.SizeViewHolder> {

    /**
     * Kept by reference, so the caller's list reflects the selection; null means an empty list.
     */
    private List<SizeItem> sizes;
    private SizeSelectListener clickListener;

    public FontSizeAdapter(List<SizeItem> sizes) {
        this.sizes = sizes;
    }

    class SizeViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView checkIcon;

        SizeViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.font_size_text);
            checkIcon = itemView.findViewById(R.id.font_size_check);
        }
    }

    @NonNull
    @Override
    public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SizeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font_size, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SizeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SizeItem item = sizes.get(position);
        // With "%s" any size value is turned into text, so a size of 14 shows as "14px".
        holder.text.setText(String.format("%spx", item.getSize()));
        // GONE takes the icon out of layout rather than leaving blank space for it.
        holder.checkIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // Item and position are captured at bind time; every tap triggers a full rebind, which
        // installs fresh listeners on every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onSizeSelected(item, position);
                }
            }
        });
    }

    /**
     * Clearing every item first keeps the tapped item as the only selected one, even if several
     * were flagged before.
     */
    private void selectItem(int position) {
        for (SizeItem item : sizes) {
            item.setSelected(false);
        }
        sizes.get(position).setSelected(true);
    }

    public void setOnSizeSelectListener(SizeSelectListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return sizes != null ? sizes.size() : 0;
    }

}
