/*
 * Callers fill the grid with setData and adjust it with setExpanded, setEditMode and
 * setClickEnabled or setClickable, then trigger a rebind themselves; only the heart toggle
 * notifies the adapter. A toggle writes the new common flag to the matching bean in
 * LocalIconBeanStore and to the in-memory item, so the list and store agree.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows local function icons in a grid, optionally collapsed to eight. In edit mode a heart marks
 * or unmarks each icon as common, persisted through LocalIconBeanStore.
 */
public class LocalIconListAdapter extends RecyclerView.Adapter<LocalIconListAdapter.IconViewHolder> {

    private Context context;
    private List<LocalIconBean> icons = new ArrayList<>();

    /**
     * When false, getItemCount caps the visible count at eight.
     */
    private boolean expanded = true;// 要不要展示全部
    /**
     * Controls whether the heart toggle is shown and wired in onBindViewHolder.
     */
    private boolean editable = true;// 是否可以编辑

    /**
     * Checked at click time, so changing it affects existing cells without a rebind.
     */
    private boolean clickEnabled = true;// 是否响应点击
    private boolean sortable = true;

    private IconClickListener listener;

    public LocalIconListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_icon, parent, false);
        IconViewHolder holder = new IconViewHolder(view);
        // Handlers attach only to views created after setOnIconClickListener.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled) listener.onIconClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (clickEnabled) listener.onIconLongClick(v);
                    // True consumes the long press even when clicks are disabled, so no plain
                    // click follows.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.nameText.setText(icons.get(position).getName());
        int res = icons.get(position).getIcon();
        // Decodes a new bitmap from the resource id on every bind.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        holder.iconImage.setImageBitmap(bitmap);
        if (editable) {
            // The heart's click handler is replaced on each bind to match the current flag: red
            // removes the icon from common, grey adds it.
            if (icons.get(position).getIsCommon()) {
                holder.commonToggleImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_heart_red));
                holder.commonToggleImage.setBackground(context.getResources().getDrawable(R.drawable.view_radius_red_trans));
                holder.commonToggleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store is searched by the item's permission value; if no stored bean
                        // matches, neither the store nor the list item changes and no toast
                        // appears.
                        LocalIconBean iconInDatabase = LocalIconBeanStore.getInstance().findByName(icons.get(position).getPermission());
                        if (iconInDatabase != null) {
                            iconInDatabase.setIsCommon(false);
                            icons.get(position).setIsCommon(false);
                            ToastUtils.showToast("移出常用列表！");
                            LocalIconBeanStore.getInstance().updateBean(iconInDatabase);
                            // Rebinds only this cell so it picks up the new heart image and the
                            // opposite handler.
                            notifyItemChanged(position);
                        }
                    }
                });

            } else {
                holder.commonToggleImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_heart_grey));
                holder.commonToggleImage.setBackground(context.getResources().getDrawable(R.drawable.view_gray));
                holder.commonToggleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalIconBean iconInDatabase = LocalIconBeanStore.getInstance().findByName(icons.get(position).getPermission());
                        if (iconInDatabase != null) {
                            iconInDatabase.setIsCommon(true);
                            icons.get(position).setIsCommon(true);
                            ToastUtils.showToast("移入常用列表！");
                            LocalIconBeanStore.getInstance().updateBean(iconInDatabase);
                            notifyItemChanged(position);
                        }
                    }
                });
            }
            holder.commonToggleImage.setVisibility(View.VISIBLE);
        } else {
            holder.commonToggleImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (!expanded) {
            // For example, 12 icons collapsed show 8, while 5 icons show all 5.
            if (icons.size() > 8) {//判断是否折叠，超过8个折叠起来
                return 8;
            } else {
                return icons.size();
            }
        } else {
            return icons.size();
        }
    }

    /**
     * Returns the live list; getData returns the same reference.
     */
    public List<LocalIconBean> getItems() {
        return icons;
    }

    public List<LocalIconBean> getData() {
        return icons;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isEditable() {
        return editable;
    }

    // ViewHolder
    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameText;
        ImageView commonToggleImage;
        LinearLayout commonToggleContainer;

        public IconViewHolder(View itemView){
            super(itemView);
            iconImage = itemView.findViewById(R.id.iconImage);
            nameText = itemView.findViewById(R.id.iconName);
            commonToggleImage = itemView.findViewById(R.id.iconHeart);
            commonToggleContainer = itemView.findViewById(R.id.iconHeartContainer);
        }
    }

    //    <editor-fold desc="MyListener">
    public interface IconClickListener {
        /**
         * Implementers may override either onIconClick or the plain onClick, since the icon
         * methods delegate to the plain ones, and all default to doing nothing.
         */
        default void onIconClick(View view) { onClick(view); }
        default void onIconLongClick(View view) { onLongClick(view); }
        default void onClick(View view) {}
        default void onLongClick(View view) {}
    }

    public void setOnIconClickListener(IconClickListener listener) {
        this.listener = listener;
    }
    //    </editor-fold>

    public void setData(List<LocalIconBean> icons) {
        // Replaces the reference without notifying the RecyclerView; a null list fails in
        // getItemCount.
        this.icons = icons;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void setClickable(boolean clickable) {
        // Same field as setClickEnabled.
        this.clickEnabled = clickable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setEditMode(boolean editable) {
        this.editable = editable;
    }
}
