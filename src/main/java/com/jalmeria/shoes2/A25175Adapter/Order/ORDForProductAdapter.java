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

import com.previewlibrary.b_2;
import com.previewlibrary.e.a;
import com.daldalia.a25175utils.PreferencesUtil;
import com.daldalia.a25175utils.StringUtil;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForProductActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductDetailBean;
import com.jalmeria.shoes2.R;

import e.b.a.d_2;
import e.b.a.v.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one product per row with its image, color/size, totals and the orders that contain it.
 */
public class ORDForProductAdapter extends RecyclerView.Adapter<ORDForProductAdapter.ProductViewHolder> {
    private Context context;
    private ORDForProductActivity activity;
    private List<OrderByProductDetailBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private OrderListForORDAdapter orderAdapter;
    //定义单双鞋单位和单位单位
    private int shoesRole;
    private String pieceUnit, pairUnit;

    /**
     * Unit labels default to 件 and 双 and are read once here.
     */
    public ORDForProductAdapter(Context context) {
        this.context =context;
        shoesRole = PreferencesUtil.getInstance(context).getInt("shoes_role", 0);
        pieceUnit = PreferencesUtil.getInstance(context).getString("jian", "件");
        pairUnit = PreferencesUtil.getInstance(context).getString("shuang", "双");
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
                    // Returning true consumes the long press so no click follows it.
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        g_2 options;
        //图片加载
        if (items.get(position).getImg().size() > 0) {
            options = new g_2()
                    .z(context.getResources().getDrawable(R.drawable.placeholder));
            d_2.D(context).q("http://images.example/shoes/" + items.get(position).getImg().get(0)).b(options).A(holder.productImage);
        } else {
            d_2.D(context).h(context.getResources().getDrawable(R.drawable.placeholder)).A(holder.productImage);
        }

        //点击鞋子图片变大
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<a> previewItems = new ArrayList<>();
                previewItems.clear();
                Rect rect;
                if (items.get(position).getImg().size() > 0) {
                    for (int i = 0 ; i < items.get(position).getImg().size(); i++) {
                        rect = new Rect();
                        a previewItem = new a("http://images.example/shoes/" + items.get(position).getImg().get(i)) ;
                        previewItem.c(rect);
                        previewItems.add(previewItem);
                    }
                } else {
                    rect = new Rect();
                    a previewItem = new a("http://images.example/shoes/") ;
                    previewItem.c(rect);
                    previewItems.add(previewItem);
                }
                // Nothing happens on tap unless setActivity was called first.
                if (activity != null) {
                    b_2
                            .a(activity)
                            .h(ImageActivity.class)
                            .d(previewItems)
                            .c(0)
                            .e(true)
                            .f(b_2.a.Number)
                            .g();
                }
            }
        });

        holder.nameText.setText(items.get(position).getPname());
        //规格信息
        if (!StringUtil.isEmpty(items.get(position).getPspec())) {
            items.get(position).getPspec();
        }
        //颜色信息
        String color = StringUtil.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = StringUtil.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        holder.quantityText.setText("数量" + items.get(position).getSumUnit() + pairUnit);
        // sumPrice must parse as a float; a null or non-numeric value throws here.
        String priceString = StringUtil.formatDecimal(StringUtil.toDecimal(Float.parseFloat(items.get(position).getSumPrice())));
        // The formatted price must contain a "."; for "12345.60" the integer part 12345 goes
        // through formatInteger and ".60" is appended unchanged.
        String priceStringLeft = StringUtil.formatInteger(Long.parseLong(priceString.substring(0,priceString.indexOf("."))));
        String priceStringRight = priceString.substring(priceString.indexOf("."));
        holder.priceText.setText("合计：￥"  + (priceStringLeft + priceStringRight));

        //设置订单列表的数据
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
     * Replaces the list reference only; the caller must notify the adapter afterwards.
     */
    public void setItems(List<OrderByProductDetailBean> items) {
        this.items = items;
    }


}
