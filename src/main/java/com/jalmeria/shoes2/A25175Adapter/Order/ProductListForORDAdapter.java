/*
 * Binds the line items of a customer's order into compact cards. A card shows a thumbnail with a
 * full-screen preview, the name, a combined number, spec and pack-size line, color and size, unit
 * price, quantity in the company's unit mode, and a subtotal. The constructor reads the unit
 * labels and mode from SpUtils once. The host supplies rows through setDataList and the
 * ORDForCustomerActivity for the image preview through setOrdActivity. An optional OrdItemListener
 * must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForCustomerActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerDetailBean;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over dataList; the subtotal is computed from the quantity and unit price rather than
 * read from the item.
 */
public class ProductListForORDAdapter extends RecyclerView.Adapter<ProductListForORDAdapter.OrdViewHolder> {
    private OrdItemListener itemListener;
    private List<OrderByCustomerDetailBean.OrderDetailBean> dataList = new ArrayList<>();
    /**
     * Unit mode 0, 1 or 2 comes from the company_unit preference and is 0 when the preference is
     * unset.
     */
    private int companyUnitType;
    private String jianUnit;
    private String shuangUnit;
    private ORDForCustomerActivity ordActivity;
    private Context context;

    public ProductListForORDAdapter(Context mContext) {
        this.context = mContext;
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
        companyUnitType = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    /**
     * numberText is bound to the spec_text view and carries the combined number, spec and
     * pack-size line.
     */
    static class OrdViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView quantityText;
        TextView subtotalText;
        ImageView productImage;
        TextView nameText;
        TextView numberText;
        TextView colorSizeText;

        public OrdViewHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.price_text);
            quantityText = itemView.findViewById(R.id.quantity_text);
            subtotalText = itemView.findViewById(R.id.sumPrice_text);
            productImage = itemView.findViewById(R.id.product_image);
            nameText = itemView.findViewById(R.id.name_text);
            numberText = itemView.findViewById(R.id.spec_text);
            colorSizeText = itemView.findViewById(R.id.color_size_text);
        }
    }

    //通过接口的方式来暴露出去
    public interface OrdItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public List<OrderByCustomerDetailBean.OrderDetailBean> getDataList() {
        return dataList;
    }

    public ORDForCustomerActivity getOrdActivity() {
        return ordActivity;
    }

    /**
     * The listener is checked once per holder here, so setting it after rows exist leaves those
     * holders without click handling. The long-click handler returns true to consume the event.
     */
    @NonNull
    @Override
    public OrdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_for_customer_item, parent, false);
        final OrdViewHolder myViewHolder = new OrdViewHolder(view);
        //通过接口的方式来暴露出去
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return myViewHolder;
    }

    /**
     * Holders are recycled, so their fields are overwritten on every bind; the image listener
     * reads dataList at click time using the captured position.
     */
    @Override
    public void onBindViewHolder(@NonNull OrdViewHolder holder, final int position) {
        //详细图片
        RequestBuilder<Drawable> requestBuilder = null;
        // The first image name is appended to the shoes.images.url base; when the list is empty,
        // the placeholder is loaded instead.
        if (dataList.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.pic_zanwutupian));
            requestBuilder = Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + dataList.get(position).getImg().get(0)).apply(options);
        } else {
            requestBuilder = Glide.with(context).load(context.getResources().getDrawable(R.drawable.pic_zanwutupian));
        }
        requestBuilder.into(holder.productImage);
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one preview entry per image, all sharing this thumbnail's screen bounds;
                // with no images, a single entry holds the base URL alone. The preview opens at
                // index 0 and only when ordActivity is set.
                ArrayList<ThumbViewInfo> images = new ArrayList<>();
                images.clear();
                if (dataList.get(position).getImg().size() > 0) {
                    for (int i = 0; i < dataList.get(position).getImg().size(); i++) {
                        Rect bounds = new Rect();
                        holder.productImage.getGlobalVisibleRect(bounds);
                        ThumbViewInfo imageItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/") + dataList.get(position).getImg().get(i));
                        imageItem.setBounds(bounds);
                        images.add(imageItem);
                    }
                } else {
                    Rect bounds = new Rect();
                    holder.productImage.getGlobalVisibleRect(bounds);
                    ThumbViewInfo imageItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/"));
                    imageItem.setBounds(bounds);
                    images.add(imageItem);
                }
                //预览图片
                if (ordActivity != null) {
                    GPreviewBuilder.from(ordActivity)
                            .to(ImageActivity.class)
                            .setData(images)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        holder.nameText.setText(dataList.get(position).getPname());
        String pspec = CommonUtils.isEmpty(dataList.get(position).getPspec()) ? "无" : dataList.get(position).getPspec();
        // Example: number A1, an empty spec and punit 6 with the default labels give "A1 | 无 |
        // 6双/件".
        holder.numberText.setText(dataList.get(position).getPnumber() + " | " + pspec + " | " + dataList.get(position).getPunit() + shuangUnit + "/" + jianUnit);
        String color = CommonUtils.isEmpty(dataList.get(position).getColor()) ? "默认" : dataList.get(position).getColor();
        String size = CommonUtils.isEmpty(dataList.get(position).getSize()) ? "默认" : dataList.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        String price = CommonUtils.toDecimal(CommonUtils.roundPrice(Float.parseFloat(dataList.get(position).getPrice())));
        holder.priceText.setText("￥" + price);
        // Total units are rebuilt from whole packs and leftovers: punit 6, amount 3 and parts 2
        // give 20. Mode 0 prints 3 and 20, mode 1 prints only 20, and mode 2 prints 3, 2 and 20.
        int amount = dataList.get(position).getAmount();
        int parts = dataList.get(position).getParts();
        int units = dataList.get(position).getPunit() * amount + parts;
        if (companyUnitType == 0) {
            holder.quantityText.setText("x" + amount + jianUnit + "=" + units + shuangUnit);
        } else if (companyUnitType == 1) {
            holder.quantityText.setText("x" + units + shuangUnit);
        } else if (companyUnitType == 2) {
            holder.quantityText.setText("x" + amount + jianUnit + parts + shuangUnit + "=" + units + shuangUnit);
        }
        // The subtotal is the unit count times the parsed unit price, then rounded; price 12.5
        // with 20 units gives 250 before formatting. The variable is reused here because the unit
        // price was already written to priceText above.
        price = CommonUtils.toDecimal(CommonUtils.roundPrice(units * Float.parseFloat(dataList.get(position).getPrice())));
        price = "￥" + CommonUtils.formatSignedAmount(price);
        // The span covers only the currency sign, index 0 to 1. It recolors the sign, sets it to
        // 12 sp and removes the underline; its onClick does nothing, so the span only styles the
        // text.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(price);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.ordercolorPrimary));
                ds.setTextSize(ScreenUtil.spToPx(12.0F));
                ds.setUnderlineText(false);
            }
        }, 0, "￥".length(), 0);
        holder.subtotalText.setText(builder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Takes effect only for holders created after this call.
     */
    public void setItemListener(OrdItemListener itemListener) {
        this.itemListener = itemListener;
    }


    /**
     * Replaces the list reference without a notify call, so the caller must trigger the redraw.
     */
    public void setDataList(List<OrderByCustomerDetailBean.OrderDetailBean> dataList) {
        this.dataList = dataList;

    }

    /**
     * Used only by the image preview; without it, tapping a thumbnail does nothing.
     */
    public void setOrdActivity(ORDForCustomerActivity ordActivity) {
        this.ordActivity = ordActivity;
    }
}
