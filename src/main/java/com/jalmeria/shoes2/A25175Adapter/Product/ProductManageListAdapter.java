package com.jalmeria.shoes2.A25175Adapter.Product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.b_2;
import com.previewlibrary.e.a;
import com.daldalia.a25175utils.FormatUtil;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProcessSetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductManageActivity;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;

import e.b.a.d_2;
import e.b.a.v.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Product list for the manage screen. Image preview, edit and delete act only after setActivity
 * has been called.
 */
public class ProductManageListAdapter extends RecyclerView.Adapter<ProductManageListAdapter.ManageViewHolder> {
    private List<ProductBean> products = new ArrayList<>();
    private ProductManageActivity activity;
    private boolean selectable = false;
    private boolean editable = false;
    private boolean showEditButton = false;
    private Context context;

    public ProductManageListAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not notify; the caller refreshes after swapping
     * lists.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setShowEditButton(boolean showEditButton) {
        this.showEditButton = showEditButton;
    }

    public boolean isShowEditButton() {
        return showEditButton;
    }

    public void setActivity(ProductManageActivity activity) {
        this.activity = activity;
    }

    public ProductManageActivity getActivity() {
        return activity;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    private ManageItemListener itemListener;

    /**
     * Must be set before holders are created, because the row handlers are attached only in
     * onCreateViewHolder.
     */
    public void setItemListener(ManageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ManageItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

    @NonNull
    @Override
    public ManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493425, parent, false);
        final ManageViewHolder viewHolder = new ManageViewHolder(view);
        if (itemListener!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click follows it.
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ManageViewHolder holder, int position) {
        // With images, only the first image path is appended to the base address. With none, only
        // the drawable resource is used.
        if (products.get(position).getImg().size()>0){
            g_2 options = new g_2()
                    .z(context.getResources().getDrawable(2131230934));
            d_2.D(context).q("http://images.example/shoes/"+products.get(position).getImg().get(0)).b(options).A(holder.image);
        }else{
            d_2.D(context).h(context.getResources().getDrawable(2131230934)).A(holder.image);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<a> urls = new ArrayList<>();
                urls.clear();
                // Builds one preview entry per image path. If there are none, one entry with the
                // bare base address is added, so the list is never empty.
                if (products.get(position).getImg().size()>0){
                    for (int i=0;i<products.get(position).getImg().size();i++){
                        Rect rect = new Rect();
                        a previewImage = new a("http://images.example/shoes/"+products.get(position).getImg().get(i));
                        previewImage.c(rect);
                        urls.add(previewImage);
                    }
                }else{
                    Rect rect = new Rect();
                    a previewImage = new a("http://images.example/shoes/");
                    previewImage.c(rect);
                    urls.add(previewImage);
                }

                // The preview opens only when a host activity is set.
                if(activity!=null){
                    b_2.a(activity)
                            .h(ImageActivity.class)
                            .d(urls)
                            .c(0)
                            .e(true)
                            .f(b_2.a.Number)
                            .g();
                }
            }
        });
        holder.name.setText(products.get(position).getName());
        // The price must parse as a float; null or non-numeric text throws and aborts this bind.
        String price = FormatUtil.format(FormatUtil.round(Float.parseFloat(products.get(position).getPrice())));
        holder.price.setText("批发价"+"￥"+price);
        holder.spec.setText((FormatUtil.isEmpty(products.get(position).getSpec())) ? "无" : products.get(position).getSpec());
        holder.number.setText(products.get(position).getNumber());
        // The process button is always shown. It starts ProcessSetActivity from the adapter's
        // context, passing this product's id as the "id" extra.
        holder.process.setVisibility(View.VISIBLE);
        holder.process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProcessSetActivity.class);
                intent.putExtra("id",products.get(position).getId());
                context.startActivity(intent);
            }
        });

        // Only the edit button's visibility is toggled; delete stays visible and active.
        if (showEditButton){
            holder.edit.setVisibility(View.VISIBLE);
        }else{
            holder.edit.setVisibility(View.GONE);
        }

        // Edit and delete pass the product id, not the position, and do nothing without a host
        // activity.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity!=null){
                    activity.editProduct(products.get(position).getId());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity!=null){
                    activity.deleteProduct(products.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever rebound
     * to the same position and never reused for another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the views of one manage row, looked up once by id.
     */
    static class ManageViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView name;
        TextView number;
        TextView spec;
        TextView price;
        TextView edit;
        TextView process;
        TextView delete;
        public ManageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(2131296840);
            name = (TextView) itemView.findViewById(2131297193);
            number = (TextView) itemView.findViewById(2131297153);
            spec = (TextView) itemView.findViewById(2131297847);
            price = (TextView) itemView.findViewById(2131297243);
            edit = (TextView) itemView.findViewById(2131297709);
            process = (TextView) itemView.findViewById(2131297782);
            delete = (TextView) itemView.findViewById(2131297804);
        }
    }

}
