/*
 * Shows items still to be shipped from one of two sources: a DaifahuoProduct list, or a
 * DaiFaHuoOfCustomerBean list when the first is empty. getItemCount and onBindViewHolder both
 * choose the source from products.size(), so every bound position indexes the list that was
 * counted. Each row shows a title of number, name, colour and size, plus a remaining-quantity
 * line. The form of that line depends on the unit mode and unit names read from SpUtils in the
 * constructor. A ProductClickListener set before rows are created receives the row View on tap and
 * long tap.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DaifahuoProduct;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class DaifahuoProductAdapter extends RecyclerView.Adapter<DaifahuoProductAdapter.ProductViewHolder> {
    private ProductClickListener itemListener;
    private List<DaifahuoProduct> products = new ArrayList<>();
    /**
     * Shown only while products is empty; any entries in products take precedence over this list.
     */
    private List<DaiFaHuoOfCustomerBean> customerProducts = new ArrayList<>();
    private Context context;
    /**
     * Taken as 0, 1 or 2 by the switch in onBindViewHolder; any other value sets no
     * remaining-quantity text.
     */
    private int unitType;
    private String pieceUnit, pairUnit;

    public DaifahuoProductAdapter(Context context) {
        this.context = context;
        // Unit names are read once here with 件 and 双 as fallbacks, so a changed name needs a new
        // adapter.
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        unitType = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    public List<DaifahuoProduct> getProducts() {
        return products;
    }

    public List<DaiFaHuoOfCustomerBean> getCustomerProducts() {
        return customerProducts;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder productViewHolder, int position) {
        // Branches on the same test as getItemCount, so position is always in range of the list
        // being shown.
        if (products.size() > 0) {
            // An empty colour or size shows as 默认 ("default"), e.g. number P01, name Boot, colour
            // red and empty size give "P01 | Boot_red/默认".
            String color = CommonUtils.isEmpty(products.get(position).getColor()) ? "默认" : products.get(position).getColor();
            String size = CommonUtils.isEmpty(products.get(position).getSize()) ? "默认" : products.get(position).getSize();
            productViewHolder.titleText.setText(products.get(position).getPnumber() + " | " + products.get(position).getName() + "_" + color + "/" + size);
            // 0：件，1：双，2：件加双
            switch (unitType) {
                case 0:
                    // With amount 3, unit 36 and the fallback names, this reads 还需发货3件=36双.
                    productViewHolder.remainText.setText("还需发货" + products.get(position).getAmount() + pieceUnit + "=" + products.get(position).getUnit() + pairUnit);
                    break;
                case 1:
                    productViewHolder.remainText.setText("还需发货" + products.get(position).getUnit() + pairUnit);
                    break;
                case 2:
                    // With amount 3, parts 4 and unit 40, this reads 还需发货3件4双=40双.
                    productViewHolder.remainText.setText("还需发货" + products.get(position).getAmount() + pieceUnit + products.get(position).getParts() + pairUnit + "=" + products.get(position).getUnit() + pairUnit);
                    break;
            }
        } else {
            // Same title and quantity formats as above, built from the customer record's pname and
            // not-sent fields.
            String color = CommonUtils.isEmpty(customerProducts.get(position).getColor()) ? "默认" : customerProducts.get(position).getColor();
            String size = CommonUtils.isEmpty(customerProducts.get(position).getSize()) ? "默认" : customerProducts.get(position).getSize();
            productViewHolder.titleText.setText(customerProducts.get(position).getPnumber() + " | " + customerProducts.get(position).getPname() + "_" + color + "/" + size);
            switch (unitType) {
                case 0:
                    productViewHolder.remainText.setText("还需发货" + customerProducts.get(position).getNotSendAmount() + pieceUnit + "=" + customerProducts.get(position).getNotSendUnit() + pairUnit);
                    break;
                case 1:
                    productViewHolder.remainText.setText("还需发货" + customerProducts.get(position).getNotSendUnit() + pairUnit);
                    break;
                case 2:
                    productViewHolder.remainText.setText("还需发货" + customerProducts.get(position).getNotSendAmount() + pieceUnit + customerProducts.get(position).getNotSendParts() + pairUnit + "=" + customerProducts.get(position).getNotSendUnit() + pairUnit);
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // A non-empty products list wins; if both lists are empty the count is 0 and nothing is
        // bound.
        return products.size() > 0 ? products.size() : customerProducts.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c00c8, viewGroup, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        // Listeners attach only when itemListener was set before this row was inflated.
        if (null != itemListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press so no click follows.
                    return true;
                }
            });
        }
        return productViewHolder;
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView remainText;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.id_7f0902be);
            remainText = itemView.findViewById(R.id.tv_unit);
        }
    }

    public void setItemListener(ProductClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setProducts(List<DaifahuoProduct> products) {
        // Sends no change notification; to show customerProducts instead, this list must also be
        // emptied, since a non-empty products list always takes precedence.
        this.products = products;
    }

    public void setCustomerProducts(List<DaiFaHuoOfCustomerBean> customerProducts) {
        // Has effect on display only while products is empty; the caller must notify the adapter
        // afterwards.
        this.customerProducts = customerProducts;
    }

    public interface ProductClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
