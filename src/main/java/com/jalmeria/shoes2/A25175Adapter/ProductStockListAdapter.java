/*
 * Lists per-warehouse stock detail rows for one product and groups consecutive rows that share a
 * color and size under one header. Each bind compares the row with the one before it. It then
 * formats stock, ordered, in-stock, sent and unsent quantities by the unit mode read in the
 * constructor, and shows the unit price and total. The money section appears only while the
 * stockMoney permission exists. The host supplies rows through setItems and gets whole-row clicks
 * through the listener, which must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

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

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class ProductStockListAdapter extends RecyclerView.Adapter<ProductStockListAdapter.ProductStockViewHolder>{

    /**
     * Starts empty so getItemCount returns 0 before setItems. setItems and getItems share the
     * caller's list reference.
     */
    private List<ProductStockBean.DetailBean> items = new ArrayList<>();
    private ProductStockItemListener itemListener;
    private Context context;
    private int unitType;
    private String jianUnit, shuangUnit;

    public ProductStockListAdapter(Context context) {
        this.context = context;
        // Unit mode and labels are read once per adapter. Mode 0 uses whole amounts, mode 1 single
        // units, and mode 2 amounts plus leftover parts.
        unitType = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    public List<ProductStockBean.DetailBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ProductStockViewHolder holder, int position) {
        // Shows the spec's per-unit figure followed by both labels. For example, a punit of 12
        // gives 12, shuangUnit, a slash, then jianUnit.
        holder.nameText.setText(items.get(position).getPunit() + shuangUnit + "/" + jianUnit);
        // The color/size header is shown only when it differs from the previous row
        if((position - 1) >= 0){
            // An empty color or size is replaced by the default label before comparing, so an
            // empty value and that label count as equal.
            String color;
            if(CommonUtils.isEmpty(items.get(position).getColor())){
                color = "默认";
            }else {
                color = items.get(position).getColor();
            }
            String size;
            if(CommonUtils.isEmpty(items.get(position).getSize())){
                size = "默认";
            }else {
                size = items.get(position).getSize();
            }
            String colorPre;
            if(CommonUtils.isEmpty(items.get(position - 1).getColor())){
                colorPre = "默认";
            }else {
                colorPre = items.get(position - 1).getColor();
            }
            String sizePre;
            if(CommonUtils.isEmpty(items.get(position - 1).getSize())){
                sizePre = "默认";
            }else {
                sizePre = items.get(position - 1).getSize();
            }

            // Only adjacent rows merge. With color/size A/38, A/38, B/38, A/38, headers appear on
            // rows 0, 2 and 3. Repeat rows hide the header, the ordered, sent and unsent texts,
            // and the top separator, but keep the bottom separator.
            if(!color.equals(colorPre) || !size.equals(sizePre)){
                holder.colorSizeText.setVisibility(View.VISIBLE);
                holder.colorSizeText.setText(color + "/" + size);
                holder.orderedText.setVisibility(View.VISIBLE);
                holder.sendedText.setVisibility(View.VISIBLE);
                holder.notSendText.setVisibility(View.VISIBLE);
                holder.bottomSeparator.setVisibility(View.VISIBLE);
                holder.topSeparator.setVisibility(View.VISIBLE);
            }else {
                holder.colorSizeText.setVisibility(View.GONE);
                holder.orderedText.setVisibility(View.GONE);
                holder.sendedText.setVisibility(View.GONE);
                holder.notSendText.setVisibility(View.GONE);
                holder.bottomSeparator.setVisibility(View.VISIBLE);
                holder.topSeparator.setVisibility(View.GONE);
            }
        }else {
            // The first row has no row before it, so it always shows the full header and both
            // separators.
            String color;
            if(CommonUtils.isEmpty(items.get(position).getColor())){
                color = "默认";
            }else {
                color = items.get(position).getColor();
            }
            String size;
            if(CommonUtils.isEmpty(items.get(position).getSize())){
                size = "默认";
            }else {
                size = items.get(position).getSize();
            }
            holder.colorSizeText.setVisibility(View.VISIBLE);
            holder.colorSizeText.setText(color + "/" + size);
            holder.orderedText.setVisibility(View.VISIBLE);
            holder.sendedText.setVisibility(View.VISIBLE);
            holder.notSendText.setVisibility(View.VISIBLE);
            holder.bottomSeparator.setVisibility(View.VISIBLE);
            holder.topSeparator.setVisibility(View.VISIBLE);
        }
        holder.warehouseText.setText(items.get(position).getWname());

        // The ordered, sent and unsent texts are set even on repeat rows, where they stay hidden.
        // For a unitType other than 0, 1 or 2, none of these five texts is set here.
        if(unitType == 0){
            holder.stockText.setText(items.get(position).getStockAmount() + jianUnit);
            holder.orderedText.setText("订货" + items.get(position).getOdAmount() + jianUnit);
            holder.inStockText.setText(items.get(position).getInStockAmount() + jianUnit);
            // The sent text ends with a comma so that it reads as one phrase with the unsent text
            // beside it.
            holder.sendedText.setText("已发" + items.get(position).getSendedAmount() + jianUnit + "，");
            holder.notSendText.setText("未发" + items.get(position).getNotSendAmount() + jianUnit);
        }else if (unitType == 1){
            holder.stockText.setText(items.get(position).getStock() + shuangUnit);
            holder.orderedText.setText("订货" + items.get(position).getOdUnit() + shuangUnit);
            holder.inStockText.setText(items.get(position).getInStock() + shuangUnit);
            holder.sendedText.setText("已发" + items.get(position).getSendedUnit() + shuangUnit + "，");
            holder.notSendText.setText("未发" + items.get(position).getNotSendUnit() + shuangUnit);
        }else if (unitType == 2){
            holder.stockText.setText(items.get(position).getStockAmount() + jianUnit + items.get(position).getStockParts() + shuangUnit);
            holder.orderedText.setText("订货" + items.get(position).getOdAmount() + jianUnit + items.get(position).getOdParts() + shuangUnit);
            holder.inStockText.setText(items.get(position).getInStockAmount() + jianUnit + items.get(position).getInStockParts() + shuangUnit);
            holder.sendedText.setText("已发" + items.get(position).getSendedAmount() + jianUnit + items.get(position).getSendedParts() + shuangUnit + "，");
            holder.notSendText.setText("未发" + items.get(position).getNotSendAmount() + jianUnit + items.get(position).getNotSendParts() + shuangUnit);
        }


        // getSprice and getSumPrice must both parse as floats. A non-numeric value throws
        // NumberFormatException and null throws NullPointerException.
        String unitPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(items.get(position).getSprice())));
        holder.priceText.setText("单价：￥" + unitPrice);

        String sum = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(items.get(position).getSumPrice())));
        // The formatted sum must contain '.', since indexOf returns -1 otherwise and substring(0,
        // -1) throws. Only the integer part goes through CommonUtils.formatThousands, and the fraction is
        // appended unchanged. For example, "1234.50" splits into "1234" and ".50".
        String formattedSum = CommonUtils.formatSignedAmount(sum);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The span's click does nothing. It only restyles the text it covers with a fixed color, a
        // 14sp size and no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f06002c));
                ds.setTextSize(ScreenUtil.sp2px(14.0F));
                ds.setUnderlineText(false);
            }
        };
        stringBuilder.append("￥"+formattedSum);
        // Covers only index 0 up to 1, which is the currency sign, so the digits keep the
        // TextView's own style.
        stringBuilder.setSpan(clickableSpan,0,1,0);
        holder.amountText.setText(stringBuilder);

        // Looked up on every bind, so a change in the permission shows or hides the money section
        // the next time rows are bound.
        LocalPermissionBean localPermissionBean = LocalPermissionBeanStore.getInstance().findByName("stockMoney");
        if(localPermissionBean != null){
            holder.moneyLayout.setVisibility(View.VISIBLE);
        }else {
            holder.moneyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public ProductStockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0134, parent, false);
        ProductStockViewHolder holder = new ProductStockViewHolder(itemView);

        // Listeners are attached only if itemListener exists when this holder is created. Holders
        // created earlier get none.
        if(itemListener != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no ordinary click follows.
                    return true;
                }
            });
        }

        return holder;
    }

    public void setItemListener(ProductStockItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the list without notifying, so a notify call is needed afterwards to redraw.
     */
    public void setItems(List<ProductStockBean.DetailBean> items) {
        this.items = items;
    }

    public interface ProductStockItemListener{
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

    /**
     * Looks up each child view once per inflated row, so every bind reuses these references.
     */
    static class ProductStockViewHolder extends RecyclerView.ViewHolder{
        TextView colorSizeText;
        TextView nameText;
        TextView warehouseText;
        TextView priceText;
        TextView stockText;
        TextView amountText;
        TextView orderedText;
        TextView notSendText;
        TextView sendedText;
        TextView inStockText;

        View topSeparator;
        View bottomSeparator;

        LinearLayout moneyLayout;

        public ProductStockViewHolder(@NonNull View itemView) {
            super(itemView);
            colorSizeText = itemView.findViewById(R.id.itemColorSizeText);
            nameText = itemView.findViewById(R.id.itemProductSpec);
            warehouseText = itemView.findViewById(R.id.itemWarehouseText);
            priceText = itemView.findViewById(R.id.itemProductPrice);
            stockText = itemView.findViewById(R.id.itemDetailStockText);
            amountText = itemView.findViewById(R.id.itemTotalPriceText);
            orderedText = itemView.findViewById(R.id.itemOrderedText);
            notSendText = itemView.findViewById(R.id.itemNotSendText);
            sendedText = itemView.findViewById(R.id.itemSendedText);
            inStockText = itemView.findViewById(R.id.itemInStockText);

            topSeparator = itemView.findViewById(R.id.topSeparator);
            bottomSeparator = itemView.findViewById(R.id.bottomSeparator);

            moneyLayout = itemView.findViewById(R.id.moneyLayout);
        }
    }
}
