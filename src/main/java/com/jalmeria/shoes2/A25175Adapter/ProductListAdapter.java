/*
 * Binds a list of ProductBean entries to rows showing each product's image, name, stock, wholesale
 * price, spec and number. The stock unit mode and the names of the two units are read once from
 * SpUtils when the adapter is built. Stock is computed per row from the product's specs and shown
 * only when both the showStockReport flag is on and a "stockReport" permission is stored. The add
 * button passes the row's product to whichever host screen reference was set, so the caller must
 * set exactly the screen that should receive it, plus the product list and an optional click
 * listener, before rows are bound.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductActivity;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private Context context;
    private ProductItemListener clickListener;
    private List<ProductBean> products = new ArrayList<>();
    /**
     * Stock display mode: 0 shows jian only, 1 shows shuang only, 2 shows both; read once in the
     * constructor, defaulting to 0.
     */
    private int companyUnit;
    /**
     * Display names for the two units, taken from SpUtils with "件" and "双" as defaults; they are
     * fixed for the adapter's lifetime.
     */
    private String jianUnit;
    private String shuangUnit;

    // 各页面引用
    private ProductActivity productActivity;
    /**
     * Host screen references; onBindViewHolder's click handler checks them in a fixed order and
     * the first non-null one receives the product.
     */
    private ProductActivity2 productActivity2;
    private ProductActivity3 productActivity3;
    private StockInProductActivity stockInActivity;
    private StockOutProductActivity stockOutActivity;
    private StockTransferProductActivity stockTransferActivity;

    /**
     * Read when a row is bound, so changing these flags only affects rows bound afterwards.
     */
    private boolean hideAddButton = false;      // 是否隐藏添加按钮
    private boolean showStockReport = true;     // 是否显示库存信息
    private boolean priceVisible = true;
    private PlanProductListActivity planProductListActivity;
    private PlanProductListActivity2 planProductListActivity2;

    /**
     * 构造方法
     */
    public ProductListAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    // Setter方法
    public void setProductActivity(ProductActivity productActivity) { this.productActivity = productActivity; }
    public void setHideAddButton(boolean hideAddButton) { this.hideAddButton = hideAddButton; }
    public void setPriceVisible(boolean priceVisible) { this.priceVisible = priceVisible; }
    public void setShowStockReport(boolean showStockReport) { this.showStockReport = showStockReport; }
    public void setStockInActivity(StockInProductActivity stockInActivity) { this.stockInActivity = stockInActivity; }
    public void setStockOutActivity(StockOutProductActivity stockOutActivity) { this.stockOutActivity = stockOutActivity; }
    public void setStockTransferActivity(StockTransferProductActivity stockTransferActivity) { this.stockTransferActivity = stockTransferActivity; }
    /**
     * The argument must actually be a ProductActivity2, or the cast throws ClassCastException.
     */
    public void setProductActivity2(Activity activity) { this.productActivity2 = (ProductActivity2) activity; }
    public void setProductActivity3(ProductActivity3 productActivity3) { this.productActivity3 = productActivity3; }

    // Getter方法
    public List<ProductBean> getProducts() { return products; }
    public PlanProductListActivity getPlanProductListActivity() { return planProductListActivity; }
    public PlanProductListActivity2 getPlanProductListActivity2() { return planProductListActivity2; }
    public ProductActivity getProductActivity() { return productActivity; }
    public StockInProductActivity getStockInActivity() { return stockInActivity; }
    public StockOutProductActivity getStockOutActivity() { return stockOutActivity; }
    public StockTransferProductActivity getStockTransferActivity() { return stockTransferActivity; }
    public ProductActivity3 getProductActivity3() { return productActivity3; }
    public boolean isHideAddButton() { return hideAddButton; }
    public boolean isShowStockReport() { return showStockReport; }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // 1.商品图片
        RequestOptions options;
        RequestBuilder<Drawable> request;
        // When the product has images, the first image name is appended to the base URL and the
        // local drawable serves as placeholder; otherwise that drawable is loaded directly.
        if (products.get(position).getImg().size() > 0) {
            options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
            request = Glide.with(context).load("http://img.example/shoes/" + products.get(position).getImg().get(0)).apply(options);
        } else {
            request = Glide.with(context).load(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
        }
        request.into(holder.productImage);
        // 2.商品名称
        holder.nameText.setText(products.get(position).getName());
        // 3.商品库存 - 需要根据规格计算总库存
        int stock = 0;
        int jian = 0;
        int shuang = 0;

        // Each spec contributes its available stock; jian and shuang are split per spec and then
        // summed, not derived from the total.
        for (ProductBean.SpecsBean specsBean : products.get(position).getSpecs()) {
            // 可用库存 = 实际库存 - 未发数量
            int available = specsBean.getStock() - specsBean.getNotSendUnit();
            // Example: stock 30, not sent 5, unit 12 gives available 25, so 2 jian and 1 shuang.
            // The unit must be nonzero because it is the divisor.
            int currentJian = available / specsBean.getUnit();
            int currentShuang = available % specsBean.getUnit();

            stock += available;
            jian += currentJian;
            shuang += currentShuang;
        }

        // 有库存报表权限时显示库存
        if (showStockReport && LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            holder.stockText.setVisibility(View.VISIBLE);
            // Negative totals and totals at or below the product's minimum stock get the first
            // colour; anything higher gets the second.
            if (stock < 0 || stock <= products.get(position).getMinstock()) {
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
            } else {
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f06002c));
            }
        } else {
            holder.stockText.setVisibility(View.GONE);
        }

        // 根据公司单位设置显示
        if (companyUnit == 0) {
            // 按件显示
            holder.stockText.setText("实际库存" + products.get(position).getStockAmount() + jianUnit +
                    "，未发" + products.get(position).getNotSendAmount() + jianUnit +
                    "，可用库存" + jian + jianUnit);
        } else if (companyUnit == 1) {
            // 按双显示
            holder.stockText.setText("实际库存" + products.get(position).getStock() + shuangUnit +
                    "，未发" + products.get(position).getNotSendUnit() + shuangUnit +
                    "，可用库存" + stock + shuangUnit);
        } else if (companyUnit == 2) {
            // 件和双同时显示
            holder.stockText.setText("实际库存" + products.get(position).getStockAmount() + jianUnit +
                    products.get(position).getStockParts() + shuangUnit +
                    "，未发" + products.get(position).getNotSendAmount() + jianUnit +
                    products.get(position).getNotSendParts() + shuangUnit +
                    "，可用库存" + jian + jianUnit + shuang + shuangUnit);
        }

        // 4.商品批发价
        String formatPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(products.get(position).getPrice())));
        holder.priceText.setText("批发价￥" + formatPrice);
        holder.priceText.setVisibility(priceVisible ? View.VISIBLE : View.GONE);
        // 5.商品规格
        holder.specText.setText(CommonUtils.isEmpty(products.get(position).getSpec()) ? "规格：无" : "规格：" + products.get(position).getSpec());
        holder.specValueText.setText(CommonUtils.isEmpty(products.get(position).getSpec()) ? "无" : products.get(position).getSpec());
        // 6.商品编号
        holder.numberText.setText(products.get(position).getNumber());

        // 7.根据开关设置按钮可见性
        if (hideAddButton) {
            holder.addButton.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
        }

        // 8.设置点击事件
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one branch runs: productActivity2 wins over productActivity3, and so on
                // down to planProductListActivity2. If no reference is set, the click does
                // nothing.
                if (productActivity2 != null) {
                    productActivity2.showDetailDialog(products.get(position));
                } else if (productActivity3 != null) {
                    productActivity3.showProductDetail(products.get(position));
                } else if (productActivity != null) {
                    productActivity.showProductSpecDialog(products.get(position));
                } else if (stockInActivity != null) {
                    stockInActivity.showProductDialog(products.get(position));
                } else if (stockOutActivity != null) {
                    stockOutActivity.showSpecDialog(products.get(position));
                } else if (stockTransferActivity != null) {
                    stockTransferActivity.showProductDetail(products.get(position));
                } else if (planProductListActivity != null) {
                    planProductListActivity.showProductSpec(products.get(position));
                } else if (planProductListActivity2 != null) {
                    planProductListActivity2.showProductSpec(products.get(position));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01ac, parent, false);
        final ProductViewHolder viewHolder = new ProductViewHolder(view);
        if (clickListener != null) {
            // The listener receives the row view, not a position or product, so it must resolve
            // the item from the view itself.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no ordinary click follows it.
                    clickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setClickListener(ProductItemListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the caller's list by reference and does not notify the adapter; the caller must call
     * a notify method for the rows to refresh.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    /**
     * Plan screen hosts, checked last in the add button's dispatch order.
     */
    public void setPlanProductListActivity(PlanProductListActivity planProductListActivity) {
        this.planProductListActivity = planProductListActivity;
    }

    public void setPlanProductListActivity2(PlanProductListActivity2 planProductListActivity2) {
        this.planProductListActivity2 = planProductListActivity2;
    }

    /**
     * Caches the row's child views, looked up once per inflated row from the row layout.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        ImageView productImage;
        TextView nameText;
        TextView stockText;
        TextView numberText;
        TextView specText;
        TextView specValueText;
        TextView priceText;
        ImageView addButton;
        View bottomLine;
        View divider;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product);
            nameText = itemView.findViewById(R.id.tv_product_title);
            // The view with id normal holds the stock text.
            stockText = itemView.findViewById(R.id.normal);
            priceText = itemView.findViewById(R.id.price);
            specText = itemView.findViewById(R.id.tv_product_info);
            specValueText = itemView.findViewById(R.id.specValue);
            numberText = itemView.findViewById(R.id.number);
            addButton = itemView.findViewById(R.id.add);
            divider = itemView.findViewById(R.id.v_center_line);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }

    /**
     * Implemented by the caller and registered through setClickListener; both methods get the
     * tapped row view.
     */
    public interface ProductItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
