/*
 * Shows one RecyclerView row per product with its name, number, unit price, stock, ordered and
 * not-sent quantities, and a total money figure. Quantity text is assembled from counts the bean
 * already holds, arranged by a display mode and unit labels read from settings once in the
 * constructor. The money area is shown only when the permission store holds a stockMoney entry.
 * The optional item listener is wired to each row when holders are created.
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
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class StockRecordListAdapter extends RecyclerView.Adapter<StockRecordListAdapter.StockRecordViewHolder> {

    /**
     * Starts empty, so no rows show before setList. setList stores the caller's reference and does
     * not notify RecyclerView.
     */
    private List<ProductStockBean> list = new ArrayList<>();
    private Context context;
    private StockRecordItemListener listener;
    /**
     * Same settings keys and defaults as the stock detail adapter. A mode other than 0, 1 or 2
     * sets none of the three quantity texts.
     */
    private int companyUnit;
    private String jianUnit;
    private String shuangUnit;
    public StockRecordListAdapter(Context context) {
        this.context=context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    public List<ProductStockBean> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull StockRecordViewHolder holder, int position) {
        holder.nameText.setText(list.get(position).getPname());
        holder.numberText.setText("编号："+list.get(position).getPnumber());
        String format = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(list.get(position).getPprice())));
        holder.priceText.setText("￥"+format);
        // Mode 0 shows whole jian and total pairs, for example "2件=25双". Mode 1 shows only "25双",
        // and mode 2 adds leftover pairs, as in "2件1双=25双". The numbers are taken from the bean as
        // they are, not computed here.
        if (companyUnit==0)
        {
            holder.stockText.setText(list.get(position).getStockAmount()+jianUnit+"="+list.get(position).getStock()+shuangUnit);
            holder.orderedText.setText(list.get(position).getOdAmount()+jianUnit+"="+list.get(position).getOdUnit()+shuangUnit);
            holder.notSentText.setText(list.get(position).getNotSendAmount()+jianUnit+"="+list.get(position).getNotSendUnit()+shuangUnit);
        }else if(companyUnit==1)
        {
            holder.stockText.setText(list.get(position).getStock()+shuangUnit);
            holder.orderedText.setText(list.get(position).getOdUnit()+shuangUnit);
            holder.notSentText.setText(list.get(position).getNotSendUnit()+shuangUnit);
        }else if(companyUnit==2)
        {
            holder.stockText.setText(list.get(position).getStockAmount()+jianUnit+list.get(position).getStockParts()+shuangUnit+"="+list.get(position).getStock()+shuangUnit);
            holder.orderedText.setText(list.get(position).getOdAmount()+jianUnit+list.get(position).getOdParts()+shuangUnit+"="+list.get(position).getOdUnit()+shuangUnit);
            holder.notSentText.setText(list.get(position).getNotSendAmount()+jianUnit+list.get(position).getNotSendParts()+shuangUnit+"="+list.get(position).getNotSendUnit()+shuangUnit);
        }
        // sumPrice is parsed with Float.parseFloat, so a null or non-numeric value throws. Unlike
        // the detail adapter, the sign is kept.
        float sum = Float.parseFloat(list.get(position).getSumPrice());
        StringBuilder sb = new StringBuilder();
        String plainSum = CommonUtils.toPlainNumber(CommonUtils.formatPrice(sum));
        // The whole part is cut at the first decimal point, so the formatted text must contain
        // one.
        String wholePart = plainSum.substring(0, plainSum.indexOf("."));
        long parseLong = Long.parseLong(wholePart);
        String formatThousands = CommonUtils.formatThousands(parseLong);
        // Parsing "-0" yields 0 and loses the sign. So for a sum like -0.50 the minus is added
        // back in front of the grouped whole part.
        if (parseLong == 0 && wholePart.startsWith("-")) {
            formatThousands = "-" + formatThousands;
        }
        String formatThousandsRealString = formatThousands + plainSum.substring(plainSum.indexOf("."));

        sb.append("￥").append(formatThousandsRealString);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(sb.toString());
        // Smaller, colored currency sign
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.orange));
                ds.setTextSize(ScreenUtil.spToPx(12.0F));
                ds.setUnderlineText(false);
            }
        }, 0, 1, 0);
        holder.sumText.setText(style);

        // Checked on every bind, so a recycled row always gets the visibility for the current
        // permission state.
        LocalPermissionBean stockMoney = LocalPermissionBeanStore.getInstance().findByName("stockMoney");
        if (stockMoney!=null)
        {
            holder.moneyLayout.setVisibility(View.VISIBLE);
        }else {
            holder.moneyLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public StockRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_record_item_layout, parent, false);
        final StockRecordViewHolder viewHolder = new StockRecordViewHolder(view);
        // A listener set after holders exist never reaches them. Long clicks return true, so they
        // are consumed.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setListener(StockRecordItemListener listener) {
        this.listener = listener;
    }

    public void setList(List<ProductStockBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated item. orderedText and notSentText bind to the
     * p_sent_did and p_not_sent views.
     */
    static class StockRecordViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;
        TextView priceText;
        TextView stockText;
        TextView sumText;
        TextView orderedText;
        TextView notSentText;
        LinearLayout moneyLayout;

        public StockRecordViewHolder(View itemView) {
            super(itemView);
            moneyLayout=itemView.findViewById(R.id.ll_money);
            nameText = itemView.findViewById(R.id.tv_product_name);
            numberText = itemView.findViewById(R.id.tv_number);
            priceText = itemView.findViewById(R.id.tv_pprice);
            stockText = itemView.findViewById(R.id.tv_stock_amount);
            sumText = itemView.findViewById(R.id.tv_money);
            orderedText = itemView.findViewById(R.id.p_sent_did);
            notSentText = itemView.findViewById(R.id.p_not_sent);
        }
    }

    /**
     * Gets the tapped row view, not its position or record.
     */
    public interface StockRecordItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
