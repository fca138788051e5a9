/*
 * Feeds a banner carousel from a list of image path strings, creating a full-size, center-cropped
 * ImageView for each page and loading the image through Glide with a default placeholder. The
 * context that Glide needs is captured from the parent in onCreateHolder, which runs before any
 * holder it creates can be bound.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.jalmeria.shoes2.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerExampleAdapter extends BannerAdapter<String, BannerExampleAdapter.BannerViewHolder> {
    Context context;

    public BannerExampleAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        context = parent.getContext();
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_banner);
        // The base comes from the shoes.files.url system property when it is set, otherwise from
        // the built-in default, and the data string is appended with no separator added; e.g. data
        // a.jpg becomes the base followed directly by a.jpg.
        Glide.with(context)
                .load(System.getProperty("shoes.files.url", "http://cdn.example/shoes/") + data)
                .apply(options)
                .into(holder.imageView);
    }

    /**
     * Wraps the single ImageView created in onCreateHolder, so binding needs no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
