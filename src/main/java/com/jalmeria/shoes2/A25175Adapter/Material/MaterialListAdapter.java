/*
 * Binds material product records into RecyclerView rows, each showing an image, name, number, unit
 * price with packing, and supplier. The hosting screen supplies the data through setItems, an
 * optional row click listener through setItemListener, and the management activity through
 * setActivity. Row taps and long presses go to the listener. Each row's edit and delete buttons
 * call the activity with that row's index. The listener must be set before rows are created,
 * because onCreateViewHolder attaches it only when it is non-null. The activity is looked up on
 * every button tap.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialManagmentActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.MaterialListViewHolder> {
    /**
     * Starts empty so getItemCount returns zero before setItems is called. setItems replaces this
     * reference without copying, so the caller's list is what gets displayed, and getItems hands
     * back that same list.
     */
    private List<MaterialProductBean.DataBean> items = new ArrayList<>();
    private MaterialListItemListener itemListener;
    /**
     * Null until setActivity is called; while it is null, the edit and delete buttons do nothing.
     */
    private MaterialManagmentActivity activity;
    private Context context;

    public MaterialListAdapter(Context context) {
        this.context = context;
    }

    public List<MaterialProductBean.DataBean> getItems() {
        return items;
    }

    public MaterialManagmentActivity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    public MaterialListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                     int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.material_management_list_item, viewGroup, false);

        MaterialListViewHolder itemHolder = new MaterialListViewHolder(v);

        // Checked once per created holder, so a listener set after rows exist reaches only holders
        // created later.
        if (itemListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so the plain click handler does not
                    // also fire.
                    return true;
                }
            });
        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MaterialListViewHolder holder,
                                 final int position) {

        RequestBuilder<Drawable> requestBuilder;

        // Only the first image name is used, appended to a base URL read from the shoes.images.url
        // system property, with a built-in fallback. With no images, the placeholder drawable
        // itself is loaded instead. getImg must return a non-null list here.
        if (items.get(position).getImg().size() > 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(context.getResources().getDrawable(R.drawable.icon_no_pic));

            requestBuilder = Glide.with(context)
                    .load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + items.get(position).getImg().get(0))
                    .apply(requestOptions);
        } else {
            requestBuilder = Glide.with(context)
                    .load(context.getResources().getDrawable(R.drawable.icon_no_pic));
        }

        requestBuilder.into(holder.image);
        // Each line falls back to its label followed by 无 when the field is empty. The price line
        // also appends the packing unit; for example, price 12 with packing kg gives 单价：12元/kg.
        holder.nameText.setText(CommonUtils.isEmpty(items.get(position).getName()) ? "无" : items.get(position).getName());
        holder.numberText.setText(CommonUtils.isEmpty(items.get(position).getNumber()) ? "编号：无" : "编号：" + items.get(position).getNumber());
        holder.priceText.setText(CommonUtils.isEmpty(items.get(position).getPrice()) ? "单价：无" : "单价：" + items.get(position).getPrice() + "元/" + items.get(position).getPacking());
        holder.supplierText.setText(CommonUtils.isEmpty(items.get(position).getSname()) ? "供应商：无" : "供应商：" + items.get(position).getSname());

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when this row was bound, and the activity
                // receives that index.
                if (activity != null) {
                    activity.openEditPage(position);
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.showDeleteConfirm(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setItems(List<MaterialProductBean.DataBean> items) {
        this.items = items;
    }

    public void setItemListener(MaterialListItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setActivity(MaterialManagmentActivity activity) {
        this.activity = activity;
    }

    public interface MaterialListItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById.
     */
    static class MaterialListViewHolder extends RecyclerView.ViewHolder {
        OvalImageView image;
        TextView nameText;
        TextView numberText;
        TextView priceText;
        TextView supplierText;
        TextView editButton;
        TextView deleteButton;

        public MaterialListViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            nameText = itemView.findViewById(R.id.item_name_text);
            numberText = itemView.findViewById(R.id.item_number_text);
            priceText = itemView.findViewById(R.id.price_text);
            supplierText = itemView.findViewById(R.id.item_supplier_text);
            editButton = itemView.findViewById(R.id.list_item_edit_btn);
            deleteButton = itemView.findViewById(R.id.list_item_delete_btn);
        }
    }
}
