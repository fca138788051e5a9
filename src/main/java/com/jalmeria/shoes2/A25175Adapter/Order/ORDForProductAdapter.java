/*
 * Lists products, each with the orders that contain it. A row loads the product's first image with
 * Glide and shows the name, spec, color/size, total pairs and a grouped price. It also nests an
 * OrderListForORDAdapter built from that product's detail list. Tapping the image opens a
 * GPreviewBuilder gallery in ImageActivity over all of the product's images, but only when
 * setActivity has supplied an activity. Image paths are the system property "shoes.images.url", or
 * its built-in default, joined with each stored image name.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForProductActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductDetailBean;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ORDForProductAdapter extends RecyclerView.Adapter<ORDForProductAdapter.ProductViewHolder> {
    private Context context;
    /**
     * Used only to launch the image preview. While it is null, tapping an image does nothing.
     */
    private ORDForProductActivity activity;
    private List<OrderByProductDetailBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private OrderListForORDAdapter orderAdapter;
    //定义单双鞋单位和单位单位
    private int shoesRole;
    private String pieceUnit, pairUnit;

    public ORDForProductAdapter(Context context) {
        this.context =context;
        // The role defaults to 0 and the labels default to 件 and 双. All are read once, at
        // construction.
        shoesRole = SpUtils.getInstance(context).getInt("shoes_role", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        orderAdapter = new OrderListForORDAdapter(context);
    }

    public List<OrderByProductDetailBean> getItems() {
        return items;
    }

    public ORDForProductActivity getActivity() {
        return activity;
    }

    public void setActivity(ORDForProductActivity activity) {
        this.activity = activity;
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView nameText, specText, colorSizeText, quantityText, priceText;
        RecyclerView orderList;

        public ProductViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.image);
            nameText = view.findViewById(R.id.pname);
            specText = view.findViewById(R.id.spec);
            colorSizeText = view.findViewById(R.id.colorsizetext);
            quantityText = view.findViewById(R.id.quantitytext);
            priceText =view.findViewById(R.id.pricetext);
            orderList = view.findViewById(R.id.list);

        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ord_for_pd, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);

        //点击事件监听
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //将点击事件传出
                    itemClickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        RequestOptions options;
        //图片加载
        if (items.get(position).getImg().size() > 0) {
            options = new RequestOptions()
                    .placeholder(context.getResources().getDrawable(R.drawable.placeholder));
            Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + items.get(position).getImg().get(0)).apply(options).into(holder.productImage);
        } else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.placeholder)).into(holder.productImage);
        }

        //点击鞋子图片变大
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ThumbViewInfo> previewItems = new ArrayList<>();
                previewItems.clear();
                Rect rect;
                if (items.get(position).getImg().size() > 0) {
                    // Every entry gets the same bounds, the image view's on-screen rectangle,
                    // because only one thumbnail is visible. The preview opens from that rectangle
                    // for whichever image is shown.
                    for (int i = 0 ; i < items.get(position).getImg().size(); i++) {
                        rect = new Rect();
                        holder.productImage.getGlobalVisibleRect(rect);
                        ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/") + items.get(position).getImg().get(i)) ;
                        previewItem.setBounds(rect);
                        previewItems.add(previewItem);
                    }
                } else {
                    rect = new Rect();
                    holder.productImage.getGlobalVisibleRect(rect);
                    ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/")) ;
                    previewItem.setBounds(rect);
                    previewItems.add(previewItem);
                }
                // A null activity silently skips the preview.
                if (activity != null) {
                    // The preview starts at index 0, the image shown in the row. It uses a number
                    // indicator, and setSingleFling is set to true.
                    GPreviewBuilder.from(activity)
                            .to(ImageActivity.class)
                            .setData(previewItems)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });

        holder.nameText.setText(items.get(position).getPname());
        //规格信息
        if (!CommonUtils.isEmpty(items.get(position).getPspec())) {
            holder.specText.setText(items.get(position).getPspec());
        } else {
            holder.specText.setText("");
        }
        //颜色信息
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        holder.quantityText.setText("数量" + items.get(position).getSumUnit() + pairUnit);
        // sumPrice must parse as a number; a null or non-numeric value throws here.
        String priceString = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getSumPrice()));
        // For "12345.60" the integer part 12345 is grouped (with its minus sign kept) and ".60" is
        // appended unchanged.
        holder.priceText.setText("合计：￥"  + CommonUtils.formatSignedAmount(priceString));

        //设置订单列表的数据
        OrderListForORDAdapter orderAdapter = new OrderListForORDAdapter(context);
        orderAdapter.setItems(items.get(position).getDetail());

        //设置展示列表
        holder.orderList.setLayoutManager(new LinearLayoutManager(context));
        holder.orderList.setAdapter(orderAdapter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //点击事件接口
    public static interface ItemClickListener {
        //点击事件
        void onItemClick(View view);
        //长按事件
        void onItemLongClick(View view);
    }

    //设置点击事件监听器
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list reference and does not notify, so the caller must refresh the
     * adapter.
     */
    public void setItems(List<OrderByProductDetailBean> items) {
        this.items = items;
    }


}
