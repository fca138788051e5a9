/*
 * Shows one follow-up record's image attachments in a horizontal strip and opens a full-screen
 * preview of the tapped image. Each item's path is appended to a base URL taken from the
 * shoes.files.url system property, or a built-in default when the property is unset. Glide loads
 * the result into the row, showing a placeholder first. A tap builds a one-item ThumbViewInfo list
 * bounded by the image's on-screen rectangle and starts ImageActivity through GPreviewBuilder.
 * That preview needs the CustomerDetailActivity set through setActivity.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Customer.FollowUpBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ImgListAdapter extends RecyclerView.Adapter<ImgListAdapter.ImgViewHolder> {
    private Context context;

    /**
     * Receives the record's file list by reference from setDataList. getItemCount calls size() on
     * it, so it must not be null.
     */
    private List<FollowUpBean.DataBean.FileListBean> dataList = new ArrayList<>();
    private ImgListAdapter.ImgItemClickListener listener;//声明自定义的接口

    public List<FollowUpBean.DataBean.FileListBean> getDataList() {
        return dataList;
    }

    /**
     * Optional host used only as the starting activity for the preview; the click handler checks
     * it for null.
     */
    private CustomerDetailActivity activity;

    public CustomerDetailActivity getActivity() {
        return activity;
    }

    public void setActivity(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    //定义方法并传给外面的使用者
    public interface ImgItemClickListener  {
        void onItemClick(View p1);
        void onItemLongClick(View p1);
    }

    public ImgListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ImgListAdapter.ImgItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<FollowUpBean.DataBean.FileListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493254, parent, false);
        final ImgViewHolder holder = new ImgViewHolder(view);
        if (listener != null) {
            //为ItemView设置监听器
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
        return holder;
    }

    @Override
    public void onBindViewHolder(ImgViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions()//图片加载出来前，显示的图片
                .placeholder(context.getResources().getDrawable(2131230934));
        // The base and path are joined with no separator, so one of them must supply the slash.
        // For example, a base ending in "/" plus path "a/b.jpg" gives that base followed by
        // "a/b.jpg".
        Glide.with(context)
                .load(System.getProperty("shoes.files.url", "http://files.example/shoes/")+dataList.get(position).getPath())//URL
                .apply(options)
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ThumbViewInfo> urls = new ArrayList<>();
                urls.clear();
                // Records the image's global visible rectangle, so the preview knows where the
                // thumbnail sits on screen.
                Rect imgRect = new Rect();
                holder.imageView.getGlobalVisibleRect(imgRect);
                ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/")+dataList.get(position).getPath());
                previewItem.setBounds(imgRect);
                urls.add(previewItem);
                // Without an activity the tap does nothing. Index 0 is the only valid index,
                // because the list holds just the tapped image; the preview uses a number
                // indicator.
                if (activity!=null) {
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
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //每个位置使用独立的视图类型
    @Override
    public int getItemViewType(int position) {
        // Since each position is its own view type, a holder made for one position is reused only
        // for that same position and never for a different image.
        return position;
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public ImgViewHolder(View itemView) {
            super(itemView);
            imageView= itemView.findViewById(2131296840);
        }
    }
}
