/*
 * Shows warehouse items as rows of the shared product_item layout, each with a thumbnail, name and
 * number. onBindViewHolder loads the first image through Glide. A tap on the thumbnail opens all
 * of the item's images in ImageActivity via GPreviewBuilder, launched from the deliver fragment,
 * which must be set before taps do anything. Rows come from setWarehouseList, and click handlers
 * from setListener, which has to be called before holders are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Employee.DaiFaHuo;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByWarehouseBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo.AddDeliverOfWarehouseFragment;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class OrderOfWarehouseAdapter extends RecyclerView.Adapter<OrderOfWarehouseAdapter.WarehouseViewHolder> {
    private List<OrderByWarehouseBean> warehouseList = new ArrayList<>();
    private WarehouseItemListener listener;
    private Context context;
    private AddDeliverOfWarehouseFragment deliverFragment;
    private String jianUnit, shuangUnit;
    private int companyUnit;

    public OrderOfWarehouseAdapter(Context context) {
        this.context = context;
        jianUnit = SpUtils.getInstance(this.context).getString("jian","件");
        shuangUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this.context).getInt("company_unit", 0);
    }

    /**
     * Field names differ from their ids: totalText holds color_size_text, sumAmountText holds
     * child_total_text, extraLayout holds extra_layout and detailLayout holds extra_info.
     */
    static class WarehouseViewHolder extends RecyclerView.ViewHolder {
        TextView price, name, number, spec, totalText, sumAmountText, sentText, notSentText;
        ImageView image;
        LinearLayout extraLayout, detailLayout;

        public WarehouseViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            totalText = itemView.findViewById(R.id.color_size_text);
            sumAmountText = itemView.findViewById(R.id.child_total_text);
            sentText = itemView.findViewById(R.id.child_sent_text);
            notSentText = itemView.findViewById(R.id.child_not_sent_text);
            spec = itemView.findViewById(R.id.spec);
            extraLayout = itemView.findViewById(R.id.extra_layout);
            detailLayout = itemView.findViewById(R.id.extra_info);
        }
    }


    public interface WarehouseItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public AddDeliverOfWarehouseFragment getDeliverFragment() {
        return deliverFragment;
    }

    public List<OrderByWarehouseBean> getWarehouseList() {
        return warehouseList;
    }

    @Override
    public void onBindViewHolder(WarehouseViewHolder holder, final int position) {

        // position must be valid for warehouseList. The URL is the shoes.files.url system
        // property, or its default, followed by the first image path, with image_error as the
        // placeholder during loading.
        if (warehouseList.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.image_error));
            Glide.with(context).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + warehouseList.get(position).getImg().get(0)).apply(options).into(holder.image);
        } else {
            // With no image paths, the error drawable itself is loaded through Glide.
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.image_error)).into(holder.image);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<ThumbViewInfo> list = new ArrayList<>();
                list.clear();
                // Each path yields one preview entry whose start rectangle is the thumbnail's
                // current global bounds; an item with no paths still yields one entry built from
                // the base URL alone.
                if (warehouseList.get(position).getImg().size() > 0) {
                    for (int i = 0; i < warehouseList.get(position).getImg().size(); i++) {
                        Rect bounds = new Rect();
                        holder.image.getGlobalVisibleRect(bounds);
                        ThumbViewInfo item = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/") + warehouseList.get(position).getImg().get(i));
                        item.setBounds(bounds);
                        list.add(item);
                    }
                }else {
                    Rect bounds = new Rect();
                    holder.image.getGlobalVisibleRect(bounds);
                    ThumbViewInfo item = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/"));
                    item.setBounds(bounds);
                    list.add(item);
                }

                // Without a deliver fragment, no preview is launched and the tap has no effect.
                if (deliverFragment != null) {
                    GPreviewBuilder
                            .from(deliverFragment)
                            .to(ImageActivity.class)
                            .setData(list)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        holder.name.setText(warehouseList.get(position).getName());

        // Every bind hides the spec, the color/size line and the extra_info block and shows the
        // number, so rows look the same whatever state a recycled view arrives in.
        holder.spec.setVisibility(View.GONE);
        holder.number.setText("编号："+warehouseList.get(position).getNumber());

        holder.totalText.setVisibility(View.GONE);
        holder.number.setVisibility(View.VISIBLE);
        holder.detailLayout.setVisibility(View.GONE);
    }

    @Override
    public WarehouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        WarehouseViewHolder holder = new WarehouseViewHolder(view);
        // Only holders created while a listener is set get handlers; callbacks receive the item
        // view, not a position.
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
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(WarehouseItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without notifying; the list must not be null, because
     * getItemCount reads its size.
     */
    public void setWarehouseList(List<OrderByWarehouseBean> dataList) {
        this.warehouseList = dataList;
    }

    public void setDeliverFragment(AddDeliverOfWarehouseFragment fragment) {
        this.deliverFragment = fragment;
    }

    @Override
    public int getItemCount() {
        // The row count is the warehouse list size, so an empty list shows no rows and
        // onBindViewHolder is never called.
        return warehouseList.size();
    }
}
