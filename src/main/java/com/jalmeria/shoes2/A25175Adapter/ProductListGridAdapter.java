/*
 * Binds a list of ProductBean items into grid cells that show an image, name, stock summary,
 * wholesale price, spec and number, and sends a tap on each cell's action area to whichever host
 * screen was registered. The unit mode and unit labels are read once in the constructor and shape
 * every stock line. The stock line is hidden unless showStockReport is on and the stockReport
 * permission exists. The host fills the adapter through setItems and the setter for its own screen
 * type. Row clicks pass only the View, so the host must find the item itself.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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

public class ProductListGridAdapter extends RecyclerView.Adapter<ProductListGridAdapter.ProductGridViewHolder>{

    /**
     * Starts empty, so getItemCount returns 0 before setItems. setItems assigns the caller's list
     * reference itself, and getItems returns that same list, so later changes the caller makes
     * show up on the next bind.
     */
    private List<ProductBean> items = new ArrayList<>();
    private ProductGridItemListener itemListener;
    private Context context;
    /**
     * 0 prints stock as whole amounts with jianUnit, 1 as single units with shuangUnit, and 2 as
     * amounts plus leftover parts. For any other value the stock text is not set in
     * onBindViewHolder.
     */
    private int unitType;
    private String jianUnit, shuangUnit;
    /**
     * If several of these are set, the action-area click calls only the first non-null one, in
     * this order: productActivity2, productActivity3, productActivity, stock in, stock out, stock
     * transfer, plan list, plan list 2.
     */
    private ProductActivity productActivity;
    private ProductActivity2 productActivity2;
    private ProductActivity3 productActivity3;
    private StockInProductActivity stockInActivity;
    private StockOutProductActivity stockOutActivity;
    private StockTransferProductActivity stockTransferActivity;
    private PlanProductListActivity planListActivity;
    private PlanProductListActivity2 planListActivity2;

    private boolean hideActionButton;
    /**
     * Defaults to true, so the stock line appears whenever the stockReport permission exists,
     * unless a host turns it off.
     */
    private boolean showStockReport = true;
    private boolean priceVisible = true;


    public ProductListGridAdapter(Context context) {
        this.context = context;
        // Read once here, so later changes to these stored values do not affect an adapter that
        // already exists.
        unitType = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    public void setProductActivity(ProductActivity activity){
        productActivity = activity;
    }

    public void setHideActionButton(boolean hideActionButton) {
        this.hideActionButton = hideActionButton;
    }

    public void setPriceVisible(boolean priceVisible) { this.priceVisible = priceVisible; }
    public void setShowStockReport(boolean showStockReport){
        this.showStockReport = showStockReport;
    }

    public void setStockInActivity(StockInProductActivity activity){
        stockInActivity = activity;
    }

    public void setStockOutActivity(StockOutProductActivity activity){
        stockOutActivity = activity;
    }

    public void setStockTransferActivity(StockTransferProductActivity activity){
        stockTransferActivity = activity;
    }

    /**
     * Takes a plain Activity and casts it, so passing anything other than a ProductActivity2
     * throws ClassCastException here.
     */
    public void setProductActivity2(Activity activity){
        productActivity2 = (ProductActivity2) activity;
    }

    public void setProductActivity3(ProductActivity3 activity){
        productActivity3 = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<ProductBean> getItems() {
        return items;
    }

    public PlanProductListActivity getPlanListActivity() {
        return planListActivity;
    }

    public PlanProductListActivity2 getPlanListActivity2() {
        return planListActivity2;
    }

    public ProductActivity getProductActivity() {
        return productActivity;
    }

    public StockInProductActivity getStockInActivity() {
        return stockInActivity;
    }

    public StockOutProductActivity getStockOutActivity() {
        return stockOutActivity;
    }

    public StockTransferProductActivity getStockTransferActivity() {
        return stockTransferActivity;
    }

    public ProductActivity3 getProductActivity3(){
        return productActivity3;
    }

    public boolean isHideActionButton() {
        return hideActionButton;
    }

    public boolean isShowStockReport() {
        return showStockReport;
    }

    @Override
    public void onBindViewHolder(ProductGridViewHolder holder, int position) {
        // Only the first image name is loaded, appended to the image path. Rows with no images
        // load the placeholder drawable directly. getImg must not be null, because size() is
        // called on it.
        if(items.get(position).getImg().size() > 0){
            RequestOptions imageOptions = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
            Glide.with(context).load("http://img.example/shoes/" + items.get(position).getImg().get(0)).apply(imageOptions).into(holder.productImage);
        }else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.drawable_7f0800d2)).into(holder.productImage);
        }
        holder.productName.setText(items.get(position).getName());


        // Sums available stock over all specs as stock minus unsent units, and splits each spec's
        // figure into whole amounts by its unit plus leftover parts. Example: stock 25, unsent 3
        // and unit 12 give 22 available, 1 amount and 10 parts. Java division truncates toward
        // zero, so -5 available gives 0 amounts and -5 parts. A unit of 0 throws
        // ArithmeticException.
        int totalAvailableStock = 0;
        int totalAvailableAmount = 0;
        int totalAvailableParts = 0;
        for(ProductBean.SpecsBean specsBean: items.get(position).getSpecs()){
            int totalStock = specsBean.getStock() - specsBean.getNotSendUnit();
            totalAvailableStock = totalAvailableStock + totalStock;
            int totalAmount = totalStock / specsBean.getUnit();
            totalAvailableAmount = totalAvailableAmount + totalAmount;
            int totalParts = totalStock % specsBean.getUnit();
            totalAvailableParts = totalAvailableParts + totalParts;
        }

        // Hidden when the host turned the report off or the stockReport permission is absent. The
        // text below is still set either way.
        if(!showStockReport || LocalPermissionBeanStore.getInstance().findByName("stockReport") == null){
            holder.stockText.setVisibility(View.GONE);
        }else {
            holder.stockText.setVisibility(View.VISIBLE);
            // Negative availability, and availability at or below the product's minstock, share
            // one color. Only availability strictly above minstock gets the other color. Example:
            // minstock 10 with exactly 10 available uses the same color as negative stock.
            if(totalAvailableStock < 0){
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
            }else {
                if(totalAvailableStock > items.get(position).getMinstock()){
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f06002c));
                }else {
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
                }
            }
        }


        // The actual and unsent figures come straight from the product fields. Only the available
        // figure uses the per-spec totals summed above. In mode 2, amount and parts are printed
        // side by side, for example 1 with jianUnit followed by 10 with shuangUnit.
        if(unitType == 0){
            holder.stockText.setText("实际库存" + items.get(position).getStockAmount() + jianUnit + "，未发" + items.get(position).getNotSendAmount() + jianUnit + "，可用库存" + totalAvailableAmount + jianUnit);
        }else if(unitType == 1){
            holder.stockText.setText("实际库存" + items.get(position).getStock() + shuangUnit + "，未发" + items.get(position).getNotSendUnit() + shuangUnit + "，可用库存" + totalAvailableStock + shuangUnit);
        }else if(unitType == 2){
            holder.stockText.setText("实际库存" + items.get(position).getStockAmount() + jianUnit + items.get(position).getStockParts() + shuangUnit + "，未发" + items.get(position).getNotSendAmount() + jianUnit + items.get(position).getNotSendParts() + shuangUnit + "，可用库存" + totalAvailableAmount + jianUnit + totalAvailableParts + shuangUnit);
        }

        // getPrice must parse as a float. A non-numeric string makes Float.parseFloat throw
        // NumberFormatException, and null throws NullPointerException, so the bind fails.
        String productPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(items.get(position).getPrice())));
        holder.priceText.setText("批发价：￥" + productPrice);
        // The price text is always set; only its visibility follows priceVisible.
        holder.priceText.setVisibility(priceVisible ? View.VISIBLE : View.GONE);


        // Both spec fields show 无 when the spec is empty.
        holder.specValue.setText(CommonUtils.isEmpty(items.get(position).getSpec()) ? "无" : items.get(position).getSpec());
        holder.specText.setText(CommonUtils.isEmpty(items.get(position).getSpec()) ? "规格：无" : "规格：" + items.get(position).getSpec());
        holder.numberText.setText(items.get(position).getNumber());

        // Hiding the action area does not remove the click listener attached just below.
        if(hideActionButton){
            holder.actionLayout.setVisibility(View.GONE);
        }else {
            holder.actionLayout.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and captures this bind's position. When no host
        // screen is set, the click does nothing.
        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(productActivity2 != null){
                    productActivity2.showDetailDialog(items.get(position));
                }else if(productActivity3 != null){
                    productActivity3.showProductDetail(items.get(position));
                }else if(productActivity != null){
                    productActivity.showProductSpecDialog(items.get(position));
                }else if(stockInActivity != null){
                    stockInActivity.showProductDialog(items.get(position));
                }else if(stockOutActivity != null){
                    stockOutActivity.showSpecDialog(items.get(position));
                }else if(stockTransferActivity != null){
                    stockTransferActivity.showProductDetail(items.get(position));
                }else if (planListActivity != null){
                    planListActivity.showProductSpec(items.get(position));
                }else if (planListActivity2 != null){
                    planListActivity2.showProductSpec(items.get(position));
                }
            }
        });

    }

    @Override
    public ProductGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01a8, parent, false);
        ProductGridViewHolder holder = new ProductGridViewHolder(itemView);

        // Row listeners are attached only if itemListener was set before this holder was created.
        // Holders created earlier keep running without them, so the listener has to be set before
        // the list first lays out.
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
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        return holder;
    }

    public void setItemListener(ProductGridItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Does not notify the RecyclerView, so the caller has to trigger a refresh after calling this.
     */
    public void setItems(List<ProductBean> items) {
        this.items = items;
    }

    public void setPlanListActivity(PlanProductListActivity activity){
        planListActivity = activity;
    }

    public void setPlanListActivity2(PlanProductListActivity2 activity){
        planListActivity2 = activity;
    }

    public interface ProductGridItemListener{
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

    /**
     * Looks up each child view once per inflated row, so every bind reuses these references
     * instead of searching the layout again.
     */
    static class ProductGridViewHolder extends RecyclerView.ViewHolder{
        ImageView productImage;
        TextView productName;
        TextView stockText;
        TextView priceText;
        TextView specText;
        TextView specValue;
        TextView numberText;
        RelativeLayout actionLayout;
        View actionDivider;
        RelativeLayout rootLayout;

        public ProductGridViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.itemProductImage);
            productName = itemView.findViewById(R.id.itemProductName);
            stockText = itemView.findViewById(R.id.normal);
            priceText = itemView.findViewById(R.id.itemProductPrice);
            specText = itemView.findViewById(R.id.spec);
            specValue = itemView.findViewById(R.id.itemProductSpec);
            numberText = itemView.findViewById(R.id.number);
            actionLayout = itemView.findViewById(R.id.actionLayout);
            actionDivider = itemView.findViewById(R.id.topSeparator);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
