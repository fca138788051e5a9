/*
 * Feeds a banner carousel from AdBean items, creating a full-size, center-cropped ImageView for
 * each page and loading each ad image through Glide with a default placeholder. The context used
 * for Glide is captured from the parent when a holder is created, so it is set before the first
 * bind.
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
import com.jalmeria.shoes2.A25175Bean.AdBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerExampleAdapter2 extends BannerAdapter<AdBean, BannerExampleAdapter2.BannerExample2ViewHolder> {
    Context context;

    public BannerExampleAdapter2(List<AdBean> datas) {
        super(datas);
    }

    @Override
    public BannerExample2ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Stored so onBindView can hand Glide a context; every holder shares the parent's context,
        // so overwriting it on each create changes nothing.
        context = parent.getContext();
        return new BannerExample2ViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerExample2ViewHolder holder, AdBean data, int position, int size) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_banner);
        // Here the base is fixed and not read from a system property; the bean's URL field is
        // appended as-is, with no separator added.
        Glide.with(context)
                .load("http://cdn.example/shoes/" + data.getUrl())
                .apply(options)
                .into(holder.imageView);
    }

    /**
     * Holds the ImageView that serves as the whole page view.
     */
    class BannerExample2ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerExample2ViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
