/*
 * Binds a list of product beans into product_item rows showing image, name, spec, price,
 * pieces-per-case, product number and a stock summary. The stock summary's wording follows a unit
 * mode and two unit labels read from shared preferences once, at construction. Stock figures
 * appear only when the permission store holds a "stockReport" entry, and they turn red when
 * available stock is low. The add button hands the row's product to the scan activity's
 * showProductDetail, so setScanActivity must be called first. Row click and long click go to the
 * SpItemClickListener only if it was set before view holders are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class SpListAdapter extends RecyclerView.Adapter<SpListAdapter.SpViewHolder> {
    private SpItemClickListener clickListener;
    private ScanOrderActivity2 scanActivity;
    private List<ProductBean> products = new ArrayList<>();
    private boolean buttonHidden = false;
    private Context context;
    private String jianUnit, shuangUnit;
    private int unitMode;

    public SpListAdapter(Context context) {
        this.context = context;
        // Unit settings are read only here, so a preference change after construction is not seen
        // by this adapter instance.
        unitMode = SpUtils.getInstance(this.context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public boolean isButtonHidden() {
        return buttonHidden;
    }

    @Override
    public void onBindViewHolder(@NonNull SpViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // With at least one image, the first image name is appended to a base URL taken from a
        // system property, with the default drawable as placeholder; otherwise the default
        // drawable itself is loaded.
        if (products.get(position).getImg().size() > 0) {
            Glide.with(context).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + products.get(position).getImg().get(0)).apply(new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.image_default))).into(holder.image);
        } else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.image_default)).into(holder.image);
        }
        holder.nameText.setText(products.get(position).getName());
        // Both the action area and the stock text are toggled in each bind because recycled
        // holders keep the visibility from their previous row.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.stockText.setVisibility(View.VISIBLE);
        }else{
            holder.actionView.setVisibility(View.GONE);
            holder.stockText.setVisibility(View.GONE);
        }

        // Available stock is total minus unsent, both counted in the small unit; getUnit is how
        // many small units make one large unit, e.g. stock 50, unsent 11, unit 12 gives 39, so 3
        // large units and a remainder of 3.
        int stock = products.get(position).getStock() - products.get(position).getNotSendUnit();
        int kJianStock = stock / products.get(position).getUnit();
        int kShuangStock = stock % products.get(position).getUnit();

        // unitMode 0: counted in jianUnit, 1: in shuangUnit, 2: jianUnit plus remaining shuangUnit
        if (unitMode == 0) {
            // Mode 0 takes the stock and unsent amounts from the bean, but shows available stock
            // only as whole large units, so in the example above the remainder of 3 is not shown.
            holder.stockText.setText("实际库存" + products.get(position).getStockAmount() + jianUnit + "，未发" + products.get(position).getNotSendAmount() + jianUnit + "，" + "可用库存" + kJianStock + jianUnit);
        }else if (unitMode == 1) {
            // Mode 1 shows the raw small-unit counts, including the full available value.
            holder.stockText.setText("实际库存" + products.get(position).getStock() + shuangUnit + "，未发" + products.get(position).getNotSendUnit() + shuangUnit + "，" + "可用库存" + stock + shuangUnit);
        }else if(unitMode==2) {
            // Mode 2 shows large units plus leftover small units for every figure, e.g. available
            // "3件3双" for 39 with unit 12.
            holder.stockText.setText("实际库存" + products.get(position).getStockAmount() + jianUnit + products.get(position).getStockParts() + shuangUnit + "，未发" + products.get(position).getNotSendAmount() + jianUnit + products.get(position).getNotSendParts() + shuangUnit + "，" + "可用库存" + kJianStock + jianUnit + kShuangStock + shuangUnit);
        }

        // Red when available stock is negative or not above minstock, e.g. minstock 10 with 10
        // available is red and 11 is green; each branch sets the colour so recycled rows do not
        // keep a stale one.
        if (stock<0||stock <= products.get(position).getMinstock())
            holder.stockText.setTextColor(context.getResources().getColor(R.color.red_light));
        else
            holder.stockText.setTextColor(context.getResources().getColor(R.color.green_light));
        // The price arrives as a string, is parsed to float, then passed through the CommonUtils
        // float and price formatters before the currency sign is added.
        String price = CommonUtils.formatPrice(CommonUtils.formatFloat(Float.parseFloat(products.get(position).getPrice())));
        holder.priceText.setText("￥" + price);
        // An empty spec is displayed as "无".
        holder.specText.setText(CommonUtils.isEmpty(products.get(position).getSpec()) ? "无" : products.get(position).getSpec() + "");
        holder.unitText.setText(products.get(position).getUnit() + shuangUnit + "/" + jianUnit);
        holder.numberText.setText(products.get(position).getNumber());
        // Both branches are needed so a recycled holder does not keep the button state of another
        // row.
        if (buttonHidden) {
            holder.addButton.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind and replaces the one from the holder's previous row.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // scanActivity must be set before the button can be tapped. The product is looked
                // up by the holder's current adapter position.
                int current = holder.getAdapterPosition();
                // The adapter position is NO_POSITION when the row has been removed or an update
                // is pending, and then there is no product to show.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                scanActivity.showProductDetail(products.get(current));
            }
        });
    }

    @NonNull
    @Override
    public SpViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_item, viewGroup, false);
        SpViewHolder holder = new SpViewHolder(view);
        // Listeners are attached only when a holder is created, so setClickListener must run
        // before the list is first laid out; the callbacks get the row view, not a position.
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v);
                    // Returning true consumes the long press so it does not also count as a click.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setClickListener(SpItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the list reference is stored and nothing is notified; callers must call a notify method
     * after replacing it.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public void setButtonHidden(boolean buttonHidden) {
        this.buttonHidden = buttonHidden;
    }

    public void setScanActivity(ScanOrderActivity2 scanActivity) {
        this.scanActivity = scanActivity;
    }

    /**
     * Caches the row's child views once per holder; the stock text lives under the R.id.normal
     * view.
     */
    static class SpViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;
        TextView specText;
        TextView unitText;
        TextView numberText;
        TextView stockText;
        TextView priceText;
        ImageView addButton;
        View actionView;

        public SpViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            nameText = itemView.findViewById(R.id.name);
            stockText = itemView.findViewById(R.id.normal);
            priceText = itemView.findViewById(R.id.price);
            specText = itemView.findViewById(R.id.spec);
            unitText = itemView.findViewById(R.id.unit);
            numberText = itemView.findViewById(R.id.number);
            addButton = itemView.findViewById(R.id.add);
            actionView=itemView.findViewById(R.id.action);
        }
    }

    public interface SpItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
