/*
 * Lists products still to be shipped, and each row shows number, name, color/size and the quantity
 * left, worded by a stored unit mode. It holds two lists of DaiFaHuoOfCustomerBean. items is read
 * through getName, getAmount, getUnit and getParts. fallbackItems is read through getPname and the
 * getNotSend getters. Whenever items is non-empty it alone is shown, otherwise fallbackItems is,
 * and getItemCount and onBindViewHolder apply the same test so counts and bound rows stay in step.
 */
package com.jalmeria.shoes2.A25175Adapter.Scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发货产品列表适配器
 */
public class DaifahuoProductAdapter extends RecyclerView.Adapter<DaifahuoProductAdapter.ProductViewHolder> {

    /**
     * Caches the two text views of book_stock_product_item; quantityText carries the
     * remaining-amount line.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView remainingText;

        public ProductViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.productNameText);
            remainingText = view.findViewById(R.id.quantityText);
        }
    }

    private Context context;
    private String pieceUnit;
    private String pairUnit;
    private List<DaiFaHuoOfCustomerBean> items = new ArrayList<>();
    private List<DaiFaHuoOfCustomerBean> fallbackItems = new ArrayList<>();
    /**
     * Unit display mode, read once at construction: 0 shows pieces and the pair total, 1 shows
     * pairs only, 2 shows pieces plus loose pairs and the pair total. Any other value leaves the
     * quantity text as it was.
     */
    private int unitType;

    private OnItemClickListener listener;

    public DaifahuoProductAdapter(Context context) {
        this.context = context;
        this.pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        this.pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        this.unitType = SpUtils.getInstance(this.context).getInt("company_unit", 0);
    }

    public List<DaiFaHuoOfCustomerBean> getItems() {
        return items;
    }

    public List<DaiFaHuoOfCustomerBean> getFallbackItems() {
        return fallbackItems;
    }

    /**
     * The branch here must match getItemCount: with items non-empty, position indexes items,
     * otherwise it indexes fallbackItems.
     */
    public void onBindViewHolder(ProductViewHolder productViewHolder, int position) {
        if (items.size() > 0) {
            // An empty color or size is shown as 默认, so a product with neither reads as number |
            // name_默认/默认.
            String color = (CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor());
            String size = (CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize());

            productViewHolder.nameText.setText(items.get(position).getPnumber() + " | " + items.get(position).getName() + "_" + color + "/" + size);
            switch (unitType) {
                case 0:
                    // pieces
                    productViewHolder.remainingText.setText("还需发货" + items.get(position).getAmount() + pieceUnit + "=" + items.get(position).getUnit() + pairUnit);
                    break;
                case 1:
                    // pairs
                    productViewHolder.remainingText.setText("还需发货" + items.get(position).getUnit() + pairUnit);
                    break;
                case 2:
                    // pieces and pairs
                    productViewHolder.remainingText.setText("还需发货" + items.get(position).getAmount() + pieceUnit + items.get(position).getParts() + pairUnit + "=" + items.get(position).getUnit() + pairUnit);
                    break;
            }
        } else {
            // Reached only when items is empty; the same layout is filled from the not-sent fields
            // and getPname instead of getName.
            String color = (CommonUtils.isEmpty(fallbackItems.get(position).getColor()) ? "默认" : fallbackItems.get(position).getColor());
            String size = (CommonUtils.isEmpty(fallbackItems.get(position).getSize()) ? "默认" : fallbackItems.get(position).getSize());

            productViewHolder.nameText.setText(fallbackItems.get(position).getPnumber() + " | " + fallbackItems.get(position).getPname() + "_" + color + "/" + size);
            switch (unitType) {
                case 0:
                    // pieces
                    productViewHolder.remainingText.setText("还需发货" + fallbackItems.get(position).getNotSendAmount() + pieceUnit + "=" + fallbackItems.get(position).getNotSendUnit() + pairUnit);
                    break;
                case 1:
                    // pairs
                    productViewHolder.remainingText.setText("还需发货" + fallbackItems.get(position).getNotSendUnit() + pairUnit);
                    break;
                case 2:
                    // pieces and pairs
                    productViewHolder.remainingText.setText("还需发货" + fallbackItems.get(position).getNotSendAmount() + pieceUnit + fallbackItems.get(position).getNotSendParts() + pairUnit + "=" + fallbackItems.get(position).getNotSendUnit() + pairUnit);
                    break;
            }
        }
    }

    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .book_stock_product_item, viewGroup, false);

        final ProductViewHolder holder = new ProductViewHolder(v);

        // The listener is checked only at row creation, so setListener must come before the
        // RecyclerView builds its rows.
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Consuming the long press keeps the click callback from also firing for the
                    // same touch.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference without notifying. A non-empty list here hides fallbackItems entirely
     * until items is emptied again.
     */
    public void setItems(List<DaiFaHuoOfCustomerBean> items) {
        this.items = items;
    }

    /**
     * For example, items of size 0 and fallbackItems of size 5 give 5, while items of size 2 give
     * 2 whatever fallbackItems holds.
     */
    public int getItemCount() {
        if (items.size() > 0) {
            return items.size();
        } else {
            return fallbackItems.size();
        }
    }

    /**
     * Stores the reference without notifying; it is shown only while items is empty.
     */
    public void setFallbackItems(List<DaiFaHuoOfCustomerBean> fallbackItems) {
        this.fallbackItems = fallbackItems;
    }

    public interface OnItemClickListener {

        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
