/*
 * Shows a grid or list of image thumbnails loaded with Glide. Each entry is a file path joined to
 * a base URL. Tapping a row's delete icon removes that entry from the list and refreshes every
 * row. It then asks the attached `MaterialAddActivity`, if there is one, to update its image
 * count. Click and long-click handlers are attached only to rows inflated after a listener is set.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialAddActivity;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class Product_ImgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds paths relative to the file base URL. Deletes change this list in place, so whoever
     * passed it to `setImageList` sees the removals.
     */
    private List<String> imageList = new ArrayList<>();
    private Context context;
    private ImageClickListener itemClickListener;
    private MaterialAddActivity activity;


    public List<String> getImageList() {
        return imageList;
    }

    public MaterialAddActivity getActivity() {
        return activity;
    }

    public void setActivity(MaterialAddActivity activity) {
        this.activity = activity;
    }

    public Product_ImgListAdapter(Context context) {
        this.context = context;
    }


    public interface ImageClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setOnItemClickListener(ImageClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context, not the parent's.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_view_photo, parent, false);
        if (itemClickListener != null) {
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });
            inflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }

        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The placeholder drawable shows while each image loads.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.photo_no01);
        // The base URL comes from the `shoes.files.url` system property, with a built-in fallback.
        // The entry is appended with no extra separator, so an entry "a.jpg" loads from the base
        // URL followed directly by "a.jpg".
        Glide.with(context)
                .load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + imageList.get(position))
                .apply(options)
                .into(((MyViewHolder) holder).photoView);

        ((MyViewHolder) holder).deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `position` is the value captured at bind time. Calling `notifyDataSetChanged`
                // rebinds every row, which gives each delete icon a fresh position after the list
                // shrinks.
                imageList.remove(position);
                notifyDataSetChanged();
                // The count update is optional and runs only after `setActivity` has been called.
                if(activity!=null){
                    activity.updateImgCount();
                }
            }
        });
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item IDs equal positions, so an item's ID changes whenever an entry before it is
        // deleted.
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView deleteView;

        public MyViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.img_iv);
            deleteView = itemView.findViewById(R.id.delete_iv);
        }
    }
}
