/*
 * Shows a list of ColorItem entries as ColorCircleView swatches in a RecyclerView. Selection state
 * lives in the ColorItem objects themselves, not in the adapter. A tap clears every item's
 * selected flag, sets it on the tapped item, rebinds all rows and then reports the item and its
 * position to the listener given through setOnColorSelectListener.
 */
package com.vallavik.editor.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.vallavik.editor.model.ColorItem;
import com.vallavik.editor.listener.ColorSelectListener;
import com.vallavik.editor.widget.ColorCircleView;

import java.util.List;

/**
 * 字体颜色选择适配器
 */
public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.ColorViewHolder> {

    /**
     * Held by reference, so selection flags written here are seen by whoever owns the list; a null
     * list yields zero rows.
     */
    private List<ColorItem> colors;
    private ColorSelectListener clickListener;

    public FontColorAdapter(List<ColorItem> colors) {
        this.colors = colors;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        ColorCircleView circleView;

        ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            circleView = itemView.findViewById(R.id.color_circle_view);
        }
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ColorItem item = colors.get(position);
        holder.circleView.setColor(item.getColor());
        holder.circleView.setSelect(item.isSelected());
        // The listener captures this bind's item and position, which the lint suppression allows;
        // the full refresh after each tap rebinds every row, so listeners never outlive a change.
        holder.circleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                // A full refresh is needed because the row that was selected before must also
                // redraw without its check mark.
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onColorSelected(item, position);
                }
            }
        });
    }

    /**
     * For example, with three items and index 0 selected, tapping index 2 leaves only index 2
     * selected.
     */
    private void selectItem(int position) {
        for (ColorItem item : colors) {
            item.setSelected(false);
        }
        colors.get(position).setSelected(true);
    }

    public void setOnColorSelectListener(ColorSelectListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return colors != null ? colors.size() : 0;
    }

}
