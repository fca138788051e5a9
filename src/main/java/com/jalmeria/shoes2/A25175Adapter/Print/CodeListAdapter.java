/*
 * Shows products as rows of the item_code_list layout, each with a generated code image plus the
 * product's number and name. onBindViewHolder builds the image from the product id with the zxing
 * library's CodeUtils on every bind, so scrolling back to a row builds it again. The product list
 * is supplied through setItems or edited through getItems. A click listener registered before rows
 * are created receives taps and long presses on whole rows.
 */
package com.jalmeria.shoes2.A25175Adapter.Print;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class CodeListAdapter extends RecyclerView.Adapter<CodeListAdapter.CodeViewHolder> {
    private Context context;
    private List<ProductBean> items = new ArrayList<>();
    /**
     * Read only in onCreateViewHolder, so it must be set before the first rows are created.
     */
    private ItemClickListener listener;
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public CodeListAdapter(Context context) {
        this.context = context;
    }
    public List<ProductBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public CodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_code_list, parent, false);
        CodeViewHolder holder = new CodeViewHolder(view);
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
                    // True marks the long press as handled, so the row's click handler does not
                    // also fire.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CodeViewHolder holder, int position) {
        // The encoded text is "id-" followed by the product id, so id 17 gives "id-17"; the image
        // is requested at 400 by 400.
        Bitmap bitmap = CodeUtils.createImage("id-" + items.get(position).getId(), 400, 400, null);
        holder.image.setImageBitmap(bitmap);
        holder.number.setText(items.get(position).getNumber());
        holder.name.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the given list without notifying; rows update only after the caller notifies the
     * adapter.
     */
    public void setItems(List<ProductBean> items) {
        this.items = items;
    }

    static class CodeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, number;

        public CodeViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_code_list_image);
            name = (TextView) view.findViewById(R.id.tv_search_type);
            number = (TextView) view.findViewById(R.id.id_7f090381);
        }
    }
}
