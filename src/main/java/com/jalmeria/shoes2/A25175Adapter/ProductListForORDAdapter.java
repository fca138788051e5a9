/*
 * Shows the line items of an OrderByCustomerDetailBean as product rows in a RecyclerView. Each row
 * shows the first image, name, spec line, color and size, unit price, quantity and line total. The
 * constructor reads two unit labels and a unit mode through SpUtils once. onBindViewHolder then
 * uses those values to format every row, so a later change to them only shows in a newly built
 * adapter. setItems swaps the backing list without notifying, so the caller must refresh the view.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListForORDAdapter extends RecyclerView.Adapter<ProductListForORDAdapter.ProductViewHolder> {
    private Context context;
    private List<OrderByCustomerDetailBean.OrderDetailBean> items = new ArrayList<>();
    private OnProductClickListener listener;
    private String pieceUnit;
    private String pairUnit;
    /**
     * Selects the quantity format in onBindViewHolder: 0, 1 or 2. Any other value sets no quantity
     * text, so a recycled row keeps the text from its last bind.
     */
    private int unitMode;

    public ProductListForORDAdapter(Context context) {
        this.context = context;
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01a6, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);

        // Handlers are attached only when a listener is already set, so rows created before
        // setListener never get them. The listener receives the clicked row view, not a position.
        if (listener != null) {
            //设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onProductClick(v);
                }
            });
            //添加长按事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onProductLongClick(v);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Only the first image path is used, appended to the base read from the shoes.files.url
        // system property. With no images the placeholder drawable itself is loaded, so a recycled
        // row never keeps the previous product's picture.
        if (items.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
            Glide.with(context)
                    .load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + items.get(position).getImg().get(0))
                    .apply(options)
                    .into(holder.image);
        } else {
            Glide.with(context)
                    .load(context.getResources().getDrawable(R.drawable.drawable_7f0800d2))
                    .into(holder.image);
        }

        // 设置各项文字
        holder.nameText.setText(items.get(position).getPname());
        String spec = CommonUtils.isEmpty(items.get(position).getPspec()) ? "无" : items.get(position).getPspec();
        // The spec line joins product number, spec (无 when empty) and the per-piece count. For
        // example, number A1, an empty spec and punit 12 give A1 | 无 | 12双/件 with the default
        // labels.
        holder.specText.setText(items.get(position).getPnumber() + " | " + spec + " | " + items.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        String normal = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(normal + "/" + size);
        // Price is held as a string, and Float.parseFloat throws on null or non-numeric text, so
        // the bean must hold a numeric price.
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(items.get(position).getPrice())));
        holder.priceText.setText("￥" + price);
        int amount = items.get(position).getAmount();
        int parts = items.get(position).getParts();
        // Total count in the smaller unit: whole pieces times the per-piece count, plus loose
        // parts. For example, amount 3, punit 6 and parts 2 give 20.
        int unit = amount * items.get(position).getPunit() + parts;
        // With those numbers and the default labels, mode 0 shows x3件=20双, mode 1 shows x20双 and
        // mode 2 shows x3件2双=20双.
        if (unitMode == 0) {
            holder.amountText.setText("x" + amount + pieceUnit + "=" + unit + pairUnit);
        } else if (unitMode == 1) {
            holder.amountText.setText("x" + unit + pairUnit);
        } else if (unitMode == 2) {
            holder.amountText.setText("x" + amount + pieceUnit + parts + pairUnit + "=" + unit + pairUnit);
        }
        // The line total uses the combined count, so loose parts are charged too: 20 at price 12.5
        // gives 250 before formatting.
        String totalPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(unit * Float.parseFloat(items.get(position).getPrice())));
        totalPrice = CommonUtils.formatSignedAmount(totalPrice);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("￥" + totalPrice);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f06002c));
                ds.setTextSize(ScreenUtil.spToPx(12.0F));
                ds.setUnderlineText(false);
            }
        };
        // The span covers only index 0, the currency sign, which is drawn in the resource color at
        // 12sp without underline. Its onClick does nothing.
        builder.setSpan(clickableSpan, 0, 1, 0);
        holder.totalPriceText.setText(builder);
    }

    public interface OnProductClickListener {
        void onProductClick(View view);

        void onProductLongClick(View view);
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and makes no notify call.
     */
    public void setItems(List<OrderByCustomerDetailBean.OrderDetailBean> items) {
        this.items = items;
    }

    /**
     * Returns the same list the adapter renders, so changes to it appear on the next bind.
     */
    public List<OrderByCustomerDetailBean.OrderDetailBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;
        TextView specText;
        TextView colorSizeText;
        TextView priceText;
        TextView amountText;
        TextView totalPriceText;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.paid);
            amountText = itemView.findViewById(R.id.amount);
            totalPriceText = itemView.findViewById(R.id.total_price);
            image = itemView.findViewById(R.id.imageview);
            nameText = itemView.findViewById(R.id.name);
            specText = itemView.findViewById(R.id.spec);
            colorSizeText = itemView.findViewById(R.id.color_and_size);
        }
    }
}
