/*
 * Shows one stock detail row per list entry and fills each row from a
 * `ProductStockBean.DetailBean`. The constructor reads the unit labels and the unit mode from
 * `SpUtils` once, and every bind uses them. Each row compares its color and size with the row
 * before it. When both match, the row hides its color/size header and its order summary, so
 * adjacent rows with the same color and size look like one group. The money area appears only
 * while `LocalPermissionBeanStore` holds a `stockMoney` entry.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class ProductStockListAdapter extends RecyclerView.Adapter<ProductStockListAdapter.ProductStockViewHolder> {

    /**
     * Starts empty, so the list shows zero rows until `setDetailList` replaces it. `getItemCount`
     * and every bind read this same list.
     */
    private List<ProductStockBean.DetailBean> detailList = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * A mode of 0 shows counts in the `jianUnit` label and 1 shows them in `shuangUnit`. A mode of
     * 2 shows both labels together. Any other value writes none of the count texts, so a recycled
     * holder keeps the counts it showed before.
     */
    private int companyUnit;
    private String jianUnit;
    private String shuangUnit;

    public ProductStockListAdapter(Context context) {
        this.context = context;
        // These values are read only here, so preference changes made after the adapter is built
        // do not show up in it.
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }


    @NonNull
    @Override
    public ProductStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_stock, parent, false);
        ProductStockViewHolder productStockViewHolder = new ProductStockViewHolder(inflate);

        // Click handlers are attached only if a listener is already set when a holder is inflated.
        // Call `setOnItemClickListener` before the list first lays out its rows.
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
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        return productStockViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductStockViewHolder holder, final int position) {
        // For example, a `punit` of 12 with the default labels shows "12双/件".
        holder.unitText.setText(detailList.get(position).getPunit() + shuangUnit + "/" + jianUnit);
        String colorOne = "默认";
        String sizeOne = "默认";
        // A row with the same color and size as the previous row hides its header part
        if (position - 1 >= 0) {
            if (CommonUtils.isEmpty(detailList.get(position).getColor())) {
                colorOne = "默认";
            } else {
                colorOne = detailList.get(position).getColor();
            }
            if (CommonUtils.isEmpty(detailList.get(position).getSize())) {
                sizeOne = "默认";
            } else {
                sizeOne = detailList.get(position).getSize();
            }

            String colorTwo = "默认";
            String sizeTwo = "默认";
            if (CommonUtils.isEmpty(detailList.get(position - 1).getColor())) {
                colorTwo = "默认";
            } else {
                colorTwo = detailList.get(position - 1).getColor();
            }
            if (CommonUtils.isEmpty(detailList.get(position - 1).getSize())) {
                sizeTwo = "默认";
            } else {
                sizeTwo = detailList.get(position - 1).getSize();
            }

            // For example, if the previous row is Red/38 and this row is also Red/38, this row
            // hides its header, order, sent and not-sent texts and `divider1`. `divider2` stays
            // visible in every branch.
            if (colorOne.equals(colorTwo) && sizeOne.equals(sizeTwo)) {
                holder.colorSizeText.setVisibility(View.GONE);
                holder.orderText.setVisibility(View.GONE);
                holder.sentText.setVisibility(View.GONE);
                holder.notSentText.setVisibility(View.GONE);
                holder.divider1.setVisibility(View.GONE);
                holder.divider2.setVisibility(View.VISIBLE);
            } else {
                // Each visibility is set again here because a recycled holder may still carry the
                // hidden state from a grouped row.
                holder.colorSizeText.setVisibility(View.VISIBLE);
                holder.colorSizeText.setText(colorOne + "/" + sizeOne);
                holder.orderText.setVisibility(View.VISIBLE);
                holder.sentText.setVisibility(View.VISIBLE);
                holder.notSentText.setVisibility(View.VISIBLE);
                holder.divider1.setVisibility(View.VISIBLE);
                holder.divider2.setVisibility(View.VISIBLE);
            }
        } else {
            if (CommonUtils.isEmpty(detailList.get(position).getColor())) {
                colorOne = "默认";
            } else {
                colorOne = detailList.get(position).getColor();
            }
            if (CommonUtils.isEmpty(detailList.get(position).getSize())) {
                sizeOne = "默认";
            } else {
                sizeOne = detailList.get(position).getSize();
            }
            holder.colorSizeText.setVisibility(View.VISIBLE);
            holder.colorSizeText.setText(colorOne + "/" + sizeOne);
            holder.orderText.setVisibility(View.VISIBLE);
            holder.sentText.setVisibility(View.VISIBLE);
            holder.notSentText.setVisibility(View.VISIBLE);
            holder.divider1.setVisibility(View.VISIBLE);
            holder.divider2.setVisibility(View.VISIBLE);
        }


        holder.nameText.setText(detailList.get(position).getWname());
        // In mode 2, a `stockAmount` of 3 and `stockParts` of 4 give "3件4双". Modes 0 and 1 take
        // their numbers from different getters.
        if (companyUnit == 0) {
            holder.stockText.setText(detailList.get(position).getStockAmount() + jianUnit);
            holder.orderText.setText("订货" + detailList.get(position).getOdAmount() + jianUnit);
            holder.inStockText.setText(detailList.get(position).getInStockAmount() + jianUnit);
            // The trailing full-width comma sets the sent text apart from the not-sent text that
            // follows it.
            holder.sentText.setText("已发" + detailList.get(position).getSendedAmount() + jianUnit + "，");
            holder.notSentText.setText("未发" + detailList.get(position).getNotSendAmount() + jianUnit);
        } else if (companyUnit == 1) {
            holder.stockText.setText(detailList.get(position).getStock() + shuangUnit);
            holder.orderText.setText("订货" + detailList.get(position).getOdUnit() + shuangUnit);
            holder.inStockText.setText(detailList.get(position).getInStock() + shuangUnit);
            holder.sentText.setText("已发" + detailList.get(position).getSendedUnit() + shuangUnit + "，");
            holder.notSentText.setText("未发" + detailList.get(position).getNotSendUnit() + shuangUnit);
        } else if (companyUnit == 2) {
            holder.stockText.setText(detailList.get(position).getStockAmount() + jianUnit + detailList.get(position).getStockParts() + shuangUnit);
            holder.orderText.setText("订货" + detailList.get(position).getOdAmount() + jianUnit + detailList.get(position).getOdParts() + shuangUnit);
            holder.inStockText.setText(detailList.get(position).getInStockAmount() + jianUnit + detailList.get(position).getInStockParts() + shuangUnit);
            holder.sentText.setText("已发" + detailList.get(position).getSendedAmount() + jianUnit + detailList.get(position).getSendedParts() + shuangUnit + "，");
            holder.notSentText.setText("未发" + detailList.get(position).getNotSendAmount() + jianUnit + detailList.get(position).getNotSendParts() + shuangUnit);
        }

        // `Float.parseFloat` throws if the price string is null or not numeric. Otherwise the
        // value is rounded with `CommonUtils.round` and then formatted for display.
        String price = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(detailList.get(position).getSprice())));
        holder.priceText.setText("单价：￥" + price);
        String allPrice = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(detailList.get(position).getSumPrice())));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("￥" + CommonUtils.formatSignedAmount(allPrice));
        // The span's click handler does nothing. The span is used only for styling:
        // `updateDrawState` sets the `black3` color, a 14-unit size converted to pixels, and turns
        // off the underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black3));
                ds.setTextSize(ScreenUtil.toPx(14.0F));
                ds.setUnderlineText(false);
            }
        };
        // The span covers only index 0 to 1, which is the leading currency sign. The formatted
        // amount after it keeps the TextView's own style.
        builder.setSpan(clickableSpan, 0, 1, 0);
        holder.totalPriceText.setText(builder);

        // The lookup runs on every bind. Only whether the entry exists matters; its contents are
        // not read.
        LocalPermissionBean stockMoney = LocalPermissionBeanStore.getInstance().findByName("stockMoney");
        if (stockMoney != null) {
            holder.moneyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moneyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ProductStockBean.DetailBean> getDetailList() {
        return detailList;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does not notify the adapter. Callers must trigger a refresh themselves after replacing the
     * list.
     */
    public void setDetailList(List<ProductStockBean.DetailBean> detailList) {
        this.detailList = detailList;
    }

    public interface ItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    /**
     * Looks up each child view once when the row is inflated, so binding does not repeat the
     * `findViewById` calls.
     */
    static class ProductStockViewHolder extends RecyclerView.ViewHolder {
        TextView colorSizeText;
        TextView unitText;
        TextView nameText;
        TextView priceText;
        TextView totalPriceText;
        TextView stockText;
        TextView orderText;
        TextView notSentText;
        TextView sentText;
        TextView inStockText;
        View divider1;
        View divider2;
        LinearLayout moneyLayout;

        public ProductStockViewHolder(View itemView) {
            super(itemView);
            colorSizeText = itemView.findViewById(R.id.color_text);
            unitText = itemView.findViewById(R.id.unit_text);
            nameText = itemView.findViewById(R.id.name_text);
            priceText = itemView.findViewById(R.id.price_product_text);
            stockText = itemView.findViewById(R.id.stock_product_text);
            totalPriceText = itemView.findViewById(R.id.total_price_text);
            orderText = itemView.findViewById(R.id.order_text);
            notSentText = itemView.findViewById(R.id.notsent_text);
            sentText = itemView.findViewById(R.id.sent_text);
            inStockText = itemView.findViewById(R.id.stock_amount_text);
            divider1 = itemView.findViewById(R.id.divider_dark);
            // `divider1` is hidden on grouped rows, while `divider2` is visible on every row.
            divider2 = itemView.findViewById(R.id.dividers);
            moneyLayout = itemView.findViewById(R.id.money_layout);
        }
    }
}
