/*
 * Shows insertable material options as icon-and-title rows. Unlike the font adapters it keeps no
 * selection state: binding copies an item's icon resource and title into the row, and a tap only
 * forwards that item to the listener set through setOnMaterialClickListener, if one is set.
 */
package com.vallavik.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.vallavik.editor.model.MaterialItem;
import com.vallavik.editor.listener.MaterialClickListener;

import java.util.List;

/**
 * 插入素材选项
 */
public class MaterialsMenuAdapter extends RecyclerView.Adapter<MaterialsMenuAdapter.MaterialViewHolder> {

    private MaterialClickListener clickListener;
    /**
     * Null is allowed and gives an empty list.
     */
    private List<MaterialItem> items;

    public MaterialsMenuAdapter(List<MaterialItem> items) {
        this.items = items;
    }

    class MaterialViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        MaterialViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.material_icon);
            title = itemView.findViewById(R.id.material_title);
        }
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MaterialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materials_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
        final MaterialItem item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.title.setText(item.getTitle());
        // The item is captured when the row is bound, so the listener receives the object at this
        // position when binding took place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (clickListener != null) {
                    clickListener.onMaterialClick(item);
                }
            }
        });
    }

    public void setOnMaterialClickListener(MaterialClickListener listener) {
        clickListener = listener;
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<MaterialItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

}
