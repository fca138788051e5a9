/*
 * Binds ProductBean items into management rows that show an image, name, price, spec and number,
 * with process, edit and delete buttons. A single ProductManageActivity host receives the preview
 * launch and the edit and delete requests; without a host these taps do nothing. The process
 * button starts ProcessSetActivity directly from the stored context. Flags set by the host decide
 * which buttons appear and are read on each bind. Each position is reported as its own view type.
 */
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

import com.jalmeria.shoes2.R;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProcessSetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductManageActivity;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ProductManageListAdapter extends RecyclerView.Adapter<ProductManageListAdapter.ManageViewHolder> {
    private List<ProductBean> products = new ArrayList<>();
    private ProductManageActivity activity;
    private boolean selectable = false;
    private boolean editable = false;
    /**
     * The edit button stays hidden unless the host turns this on.
     */
    private boolean showEditButton = false;
    /**
     * Read in onBindViewHolder to show or hide the process button; shown by default.
     */
    private boolean showProcessSet = true;
    private boolean showProcessProcessSet = true;
    private Context context;

    /**
     * The context is used for Glide loads, resources, and starting ProcessSetActivity.
     */
    public ProductManageListAdapter(Context context){
        this.context = context;
    }

    /**
     * Stores the caller's list reference without notifying RecyclerView, so the caller must
     * refresh after calling this.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setShowProcessSet(boolean showProcessSet) {
        this.showProcessSet = showProcessSet;
    }

    public void setShowProcessProcessSet(boolean showProcessProcessSet) {
        this.showProcessProcessSet = showProcessProcessSet;
    }

    public boolean isShowProcessProcessSet() {
        return showProcessProcessSet;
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
     * Must be set before holders are created, since onCreateViewHolder attaches row handlers only
     * when a listener exists at that moment.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0231, parent, false);
        final ManageViewHolder viewHolder = new ManageViewHolder(view);
        if (itemListener!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            // Returning true consumes the long press so a normal click does not follow it.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ManageViewHolder holder, int position) {
        // Loads only the first image, with the "shoes.images.url" system property (or its default)
        // as prefix; a product with no images shows the placeholder drawable.
        if (products.get(position).getImg().size()>0){
            RequestOptions options = new RequestOptions()
                    .placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
            Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/")+products.get(position).getImg().get(0)).apply(options).into(holder.image);
        }else{
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.drawable_7f0800d6)).into(holder.image);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ThumbViewInfo> urls = new ArrayList<>();
                urls.clear();
                // One preview entry per image, each using this thumbnail's on-screen bounds; with
                // no images a single entry with only the base URL is used.
                if (products.get(position).getImg().size()>0){
                    for (int i=0;i<products.get(position).getImg().size();i++){
                        Rect rect = new Rect();
                        holder.image.getGlobalVisibleRect(rect);
                        ThumbViewInfo previewImage = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/")+products.get(position).getImg().get(i));
                        previewImage.setBounds(rect);
                        urls.add(previewImage);
                    }
                }else{
                    Rect rect = new Rect();
                    holder.image.getGlobalVisibleRect(rect);
                    ThumbViewInfo previewImage = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/"));
                    previewImage.setBounds(rect);
                    urls.add(previewImage);
                }

                // Opens the viewer at index 0 only when a host activity is set.
                if(activity!=null){
                    GPreviewBuilder.from(activity)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        holder.name.setText(products.get(position).getName());
        // Float.parseFloat throws on a null or non-numeric price string.
        String price = CommonUtils.format(CommonUtils.round(Float.parseFloat(products.get(position).getPrice())));
        // The label is joined to the currency sign directly, with no colon between them.
        holder.price.setText("批发价"+"￥"+price);
        holder.spec.setText((CommonUtils.isEmpty(products.get(position).getSpec())) ? "无" : products.get(position).getSpec());
        holder.number.setText(products.get(position).getNumber());
        // The process button is shown when the host allows process setting. It starts
        // ProcessSetActivity from the adapter's context, passing this product's id as the "id" extra.
        holder.process.setVisibility(showProcessSet ? View.VISIBLE : View.GONE);
        holder.process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProcessSetActivity.class);
                intent.putExtra("id",products.get(position).getId());
                context.startActivity(intent);
            }
        });

        if (showEditButton){
            holder.edit.setVisibility(View.VISIBLE);
        }else{
            holder.edit.setVisibility(View.GONE);
        }

        // Edit passes the product id and delete the position (the host confirms first); both do
        // nothing without a host activity.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity!=null){
                    activity.openProductAdd(products.get(position).getId());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity!=null){
                    // Passes the bound position, not the id, so the host has to map it back
                    // through getProducts().
                    activity.showDeleteDialog(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Giving each position its own view type stops RecyclerView from handing a holder built for
     * one row to a different row, so the position captured by a row's listeners stays with that
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's child views once per holder.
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
            image = (ImageView) itemView.findViewById(R.id.id_7f090248);
            name = (TextView) itemView.findViewById(R.id.id_7f0903a9);
            number = (TextView) itemView.findViewById(R.id.id_7f090381);
            spec = (TextView) itemView.findViewById(R.id.id_7f090637);
            price = (TextView) itemView.findViewById(R.id.id_7f0903db);
            edit = (TextView) itemView.findViewById(R.id.id_7f0905ad);
            process = (TextView) itemView.findViewById(R.id.id_7f0905f6);
            delete = (TextView) itemView.findViewById(R.id.id_7f09060c);
        }
    }

}
