/*
 * Binds product records to rows showing a Glide-loaded image, name, price, spec, pieces-per-unit
 * text, product number and a stock line. The stock line's wording depends on a company unit mode
 * read from shared preferences at construction. The stock row is shown only when the local
 * permission store holds an entry named stockReport, and its color flags low or negative available
 * stock. Row clicks go to a ProductClickListener wired at view creation. The add button on each
 * row hands the product at the holder's current position to the ScanOrderActivity2 set through
 * setScanActivity.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class SpListAdapter extends RecyclerView.Adapter<SpListAdapter.ProductViewHolder> {

    private List<ProductBean> products = new ArrayList<>();
    private Context context;
    private int companyUnit;
    private String pairUnit;
    private String pieceUnit;
    private ProductClickListener listener;
    private boolean hideAdd = false;
    private ScanOrderActivity2 scanActivity;

    public SpListAdapter(Context context) {
        this.context = context;

        // The unit mode and the two unit labels are read once here, so a later change to these
        // preferences only shows in a newly built adapter.
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }
    public interface ProductClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c01b7, viewGroup, false);
        ProductViewHolder viewHolder = new ProductViewHolder(itemView);
        // Handlers are attached only when a listener is already set at view creation; rows created
        // before setListener get none.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int position) {
        RequestBuilder<Drawable> requestBuilder;
        // With at least one image, the first entry is appended to a fixed base address and loaded
        // with a placeholder; with none, the placeholder drawable itself is loaded.
        if (products.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
            requestBuilder = Glide.with(context).load("http://img.example/shoes/" + products.get(position).getImg().get(0)).apply(options);
        } else {
            requestBuilder = Glide.with(context).load(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
        }
        requestBuilder.into(viewHolder.image);
        viewHolder.name.setText(products.get(position).getName());

        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            viewHolder.stockRow.setVisibility(View.VISIBLE);
            viewHolder.stockText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.stockRow.setVisibility(View.GONE);
            viewHolder.stockText.setVisibility(View.GONE);
        }

        int availableStock, amount, parts;
        // Available stock is stock minus the unsent count, and it is then split into whole pieces
        // of getUnit() pairs and a remainder. For example, stock 25, unsent 4 and unit 6 give 21,
        // which is 3 pieces with 3 left over. Stock 2 and unsent 10 give -8, which Java's
        // truncating division turns into -1 and -2. A unit of 0 makes the division throw
        // ArithmeticException.
        availableStock = products.get(position).getStock() - products.get(position).getNotSendUnit();
        amount = availableStock / products.get(position).getUnit();
        parts = availableStock % products.get(position).getUnit();
        // Mode 0 shows pieces only, mode 1 shows pair counts only, and mode 2 shows pieces plus
        // leftover pairs; any other mode leaves the text as last set on this holder.
        if (companyUnit == 0) {
            viewHolder.stockText.setText("实际库存" + products.get(position).getStockAmount() + pieceUnit + "，未发" + products.get(position).getNotSendAmount() + pieceUnit + "，可用库存" + amount + pieceUnit);
        } else if (companyUnit == 1) {
            viewHolder.stockText.setText("实际库存" + products.get(position).getStock() + pairUnit + "，未发" + products.get(position).getNotSendUnit() + pairUnit + "，可用库存" + availableStock + pairUnit);
        } else if (companyUnit == 2) {
            viewHolder.stockText.setText("实际库存" + products.get(position).getStockAmount() + pieceUnit + products.get(position).getStockParts() + pairUnit + "，未发" + products.get(position).getNotSendAmount() + pieceUnit + products.get(position).getNotSendParts() + pairUnit + "，可用库存" + amount + pieceUnit + parts + pairUnit);
        }
        // The warning color is used when available stock is negative or at or below the product's
        // minimum, for example 5 available with a minimum of 5.
        if (availableStock < 0 || availableStock <= products.get(position).getMinstock()) {
            viewHolder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
        } else {
            viewHolder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f06002c));
        }

        // The price string is parsed as a float before formatting, so a null or non-numeric price
        // throws here.
        String price = CommonUtils.formatPrice(CommonUtils.formatFloat(Float.parseFloat(products.get(position).getPrice())));
        viewHolder.price.setText("￥" + price);

        viewHolder.spec.setText(CommonUtils.isEmpty(products.get(position).getSpec()) ? "无" : products.get(position).getSpec() + "");

        // Shows how many pairs make one piece; for example, unit 6 gives 6 followed by the pair
        // label, a slash and the piece label.
        viewHolder.unit.setText(products.get(position).getUnit() + pairUnit + "/" + pieceUnit);

        viewHolder.number.setText(products.get(position).getNumber());


        // Both branches set visibility because holders are reused across rows.
        if (hideAdd) {
            viewHolder.addButton.setVisibility(View.GONE);
        } else {
            viewHolder.addButton.setVisibility(View.VISIBLE);
        }

        // A new click listener is set on every bind, replacing the one from the row this holder
        // showed before.
        viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setScanActivity must have been called before the button is tapped, because the
                // field is read at click time. The product is looked up by the holder's current
                // adapter position.
                int current = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, for example after
                // removal, so the tap is ignored.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                scanActivity.showProductDetail(products.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        View stockRow;
        TextView stockText;
        TextView price;
        TextView spec;
        TextView unit;
        TextView number;
        ImageView addButton;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_product);
            name = itemView.findViewById(R.id.name);
            stockText = itemView.findViewById(R.id.normal);
            price = itemView.findViewById(R.id.tv_price);
            spec = itemView.findViewById(R.id.tv_spec);
            unit = itemView.findViewById(R.id.tv_unit);
            number = itemView.findViewById(R.id.tv_product_number);
            addButton = itemView.findViewById(R.id.add);
            stockRow = itemView.findViewById(R.id.stock_row);
        }
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * The list is kept as given, not copied, and the adapter is not notified, so the caller must
     * refresh the RecyclerView.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public boolean isHideAdd() {
        return hideAdd;
    }

    public void setHideAdd(boolean hideAdd) {
        this.hideAdd = hideAdd;
    }

    public void setScanActivity(ScanOrderActivity2 scanActivity) {
        this.scanActivity = scanActivity;
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }
}
