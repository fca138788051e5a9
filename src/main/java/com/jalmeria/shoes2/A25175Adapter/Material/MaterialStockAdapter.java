/*
 * Renders a read-only list of material stock entries, one row per entry, with fixed fallback
 * labels for missing specs and supplier. The list is replaced through setStocks and bound row by
 * row. An optional item listener, if set before rows are created, receives every click and long
 * press on a row.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialStockBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialStockAdapter extends RecyclerView.Adapter<MaterialStockAdapter.StockViewHolder> {
    private Context context;
    private StockItemListener itemClickListener;

    private List<MaterialStockBean.DataBean> stocks = new ArrayList<>();

    public MaterialStockAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<MaterialStockBean.DataBean> getStocks() {
        return stocks;
    }

    @Override
    public void onBindViewHolder(StockViewHolder holder, int position) {
        holder.nameText.setText(stocks.get(position).getName());
        holder.numberText.setText("编号：" + stocks.get(position).getNumber());
        // Empty specs fall back to a default label, e.g. both empty gives "默认/默认" and only spec2
        // "40" gives "默认/40".
        String spec1 = CommonUtils.isEmpty(stocks.get(position).getSpec1()) ? "默认" : stocks.get(position).getSpec1();
        String spec2 = CommonUtils.isEmpty(stocks.get(position).getSpec2()) ? "默认" : stocks.get(position).getSpec2();
        holder.specText.setText(spec1 + "/" + spec2);
        // An empty supplier name shows a fixed placeholder instead of a blank field.
        holder.supplierText.setText(CommonUtils.isEmpty(stocks.get(position).getSname()) ? "无" : stocks.get(position).getSname());
        // Price and packing sit around the fixed currency-per-unit text, e.g. price 12.5 and
        // packing "box" give "12.5元/box".
        holder.priceText.setText(stocks.get(position).getPrice() + "元/" + stocks.get(position).getPacking());
        holder.stockAmountText.setText(stocks.get(position).getStockAmount());
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_stock, parent, false);
        final StockViewHolder holder = new StockViewHolder(view);
        // The listener is attached only if it was set before this holder was created; holders made
        // earlier stay without it.
        if (null != itemClickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(StockItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list reference without notifying; the caller must notify.
     */
    public void setStocks(List<MaterialStockBean.DataBean> stocks) {
        this.stocks = stocks;
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    /**
     * Caches each row's six text views, looked up once per inflated row.
     */
    static class StockViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView numberText;
        TextView specText;
        TextView supplierText;
        TextView priceText;
        TextView stockAmountText;

        public StockViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
            numberText = view.findViewById(R.id.number);
            specText = view.findViewById(R.id.spec);
            supplierText = view.findViewById(R.id.supplier);
            priceText = view.findViewById(R.id.price);
            stockAmountText = view.findViewById(R.id.stock_amount);
        }
    }

    public interface StockItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
