/*
 * Lists products with a QR code for each row, followed by the product's number and name. The QR
 * bitmap encodes the text id- followed by the product id and is rebuilt every time a row is bound.
 * Row click and long-click go to an optional listener, which must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class CodeListAdapter extends RecyclerView.Adapter<CodeListAdapter.CodeViewHolder> {

    private CodeListActionListener listener;
    private List<ProductBean> products = new ArrayList<>();
    private Context context;

    public CodeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_code_list,
                parent,
                false);
        CodeViewHolder cvh = new CodeViewHolder(view);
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

        return cvh;
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, final int position) {
        // A fresh 400 by 400 bitmap is generated on each bind, with no caching; e.g. product id 42
        // encodes id-42.
        Bitmap qrCode = CodeUtils.createImage("id-" + products.get(position).getId(),
                400,
                400,
                null);
        holder.qrImage.setImageBitmap(qrCode);
        holder.numberText.setText(products.get(position).getNumber());
        holder.nameText.setText(products.get(position).getName());
    }

    public void setListener(final CodeListActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list by reference and does not notify, so a new list shows only after the caller
     * refreshes the view.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    static class CodeViewHolder extends RecyclerView.ViewHolder {
        ImageView qrImage;
        TextView numberText;
        TextView nameText;

        public CodeViewHolder(View itemView) {
            super(itemView);
            qrImage = itemView.findViewById(R.id.qr_image);
            nameText = itemView.findViewById(R.id.name);
            numberText = itemView.findViewById(R.id.number_text);
        }
    }

    /**
     * Row callbacks receive the row's root view rather than a position.
     */
    public interface CodeListActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
