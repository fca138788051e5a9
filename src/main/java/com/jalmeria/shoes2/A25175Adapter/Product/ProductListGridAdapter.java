/*
 * Binds a list of ProductBean items into grid cards that show an image, the name, a stock summary,
 * the wholesale price, the spec and the number. The host screen registers itself through one of
 * the typed setters. The image-preview tap and the select-area tap both go to the first non-null
 * host in a fixed order: ProductActivity2, customer, ProductActivity3, product, stock-in,
 * stock-out, stock-transfer, plan, then plan2. The piece and pair labels and the unit mode are
 * read from SpUtils once, when the adapter is built. The stock line is recomputed on every bind
 * from the product's specs, and card taps go to an optional GridItemListener.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.CustomerProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductActivity;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ProductListGridAdapter extends RecyclerView.Adapter<ProductListGridAdapter.GridViewHolder>{
    /**
     * Replaced as a whole by setProducts; starts empty so getItemCount is 0 before any data
     * arrives.
     */
    private List<ProductBean> products = new ArrayList<>();
    private PlanProductListActivity planActivity;
    private PlanProductListActivity2 planActivity2;
    private ProductActivity productActivity;
    private CustomerProductActivity customerActivity;
    private ProductActivity2 productActivity2;
    /**
     * Read at bind time, so a change only shows on rows that are bound again.
     */
    private boolean hideButtons;
    /**
     * The stock line is visible only when this is true and the "stockReport" permission is also
     * present.
     */
    private boolean showStock = true;
    private StockInProductActivity stockInActivity;
    private StockOutProductActivity stockOutActivity;
    private StockTransferProductActivity stockTransferActivity;
    private ProductActivity3 productActivity3;
    private Context context;
    /**
     * Picks the stock text format in onBindViewHolder: 0 pieces, 1 pairs, 2 pieces plus leftover
     * pairs; any other value leaves the stock text as it was.
     */
    private int companyUnit;
    private String pieceUnit,pairUnit;

    /**
     * Unit mode and labels are read once here, so later changes to these SpUtils keys are not seen
     * by this instance; defaults are mode 0 with labels "件" and "双".
     */
    public ProductListGridAdapter(Context context){
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit",0);
        pieceUnit = SpUtils.getInstance(this.context).getString("jian","件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang","双");
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so the caller must trigger a
     * refresh; the list is shared, so later edits by the host show on the next bind.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    /**
     * Must be called before RecyclerView creates holders, because onCreateViewHolder attaches the
     * click handlers only if a listener is present at that moment.
     */
    public void setItemListener(GridItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private GridItemListener itemListener;

    /**
     * Callbacks receive the tapped card view, not a position, so the receiver has to resolve the
     * item itself.
     */
    public interface GridItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }



    public void setPlanActivity(PlanProductListActivity planActivity) {
        this.planActivity = planActivity;
    }

    public void setPlanActivity2(PlanProductListActivity2 planActivity2) {
        this.planActivity2 = planActivity2;
    }

    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    public void setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    public void setStockInActivity(StockInProductActivity stockInActivity) {
        this.stockInActivity = stockInActivity;
    }

    public void setStockOutActivity(StockOutProductActivity stockOutActivity) {
        this.stockOutActivity = stockOutActivity;
    }

    public void setStockTransferActivity(StockTransferProductActivity stockTransferActivity) {
        this.stockTransferActivity = stockTransferActivity;
    }


    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c022b, parent, false);
        final GridViewHolder viewHolder = new GridViewHolder(view);
        // With no listener the card root gets no handlers, so taps on it do nothing; holders
        // created earlier keep the listener they were built with.
        if (itemListener!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press so a normal click does not also fire.
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // Only the first image path is loaded, prefixed by the "shoes.images.url" system property
        // or its default; a product with no images shows the placeholder drawable directly, and
        // getImg() must not be null.
        if (products.get(position).getImg().size()>0){
            RequestOptions options = new RequestOptions()
                    .placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
            Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/")+products.get(position).getImg().get(0)).apply(options).into(holder.image);
        }else{
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.drawable_7f0800d6)).into(holder.image);
        }
        // Builds one preview entry per image path, in list order, each with the thumbnail's bounds.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every tap from the product at the position captured in this bind, so
                // it reflects the image list at tap time.
                ArrayList<ThumbViewInfo> urls = new ArrayList<>();
                urls.clear();
                if (products.get(position).getImg().size()>0){
                    for (int i=0;i<products.get(position).getImg().size();i++){
                        Rect rect = new Rect();
                        // Each entry takes the bounds of the single thumbnail on the card, so
                        // every image in the viewer animates from the same spot.
                        holder.image.getGlobalVisibleRect(rect);
                        ThumbViewInfo previewImage = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/")+products.get(position).getImg().get(i));
                        previewImage.setBounds(rect);
                        urls.add(previewImage);
                    }
                }else{
                    // With no images, one entry holding only the base URL is passed so the viewer
                    // still has data to open.
                    Rect rect = new Rect();
                    holder.image.getGlobalVisibleRect(rect);
                    ThumbViewInfo previewImage = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/"));
                    previewImage.setBounds(rect);
                    urls.add(previewImage);
                }
                // Only the first non-null host in this chain launches the viewer, starting at
                // index 0 with a number indicator; with no host set the tap does nothing.
                if(productActivity2!=null){
                    GPreviewBuilder.from(productActivity2)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(customerActivity!=null){
                    GPreviewBuilder.from(customerActivity)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(productActivity3!=null){
                    GPreviewBuilder.from(productActivity3)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(productActivity!=null){
                    GPreviewBuilder.from(productActivity)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(stockInActivity!=null){
                    GPreviewBuilder.from(stockInActivity)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(stockOutActivity!=null){
                    GPreviewBuilder.from(stockOutActivity)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(stockTransferActivity!=null){
                    GPreviewBuilder.from(stockTransferActivity)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(planActivity!=null){
                    GPreviewBuilder.from(planActivity)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(planActivity2!=null){
                    GPreviewBuilder.from(planActivity2)
                            .to(ImageActivity.class)
                            .setData(urls)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }

            }
        });
        holder.name.setText(products.get(position).getName());
        int totalStock = 0;
        int totalUnit = 0;
        int totalRemainder = 0;
        // available stock per spec, also split into whole units and leftover pairs
        for (ProductBean.SpecsBean specsBean:products.get(position).getSpecs()){
            // Worked example: stock 25, not-sent 3, unit 10 gives 22 available, 2 units and
            // remainder 2. Integer division truncates toward zero, so negative available stock
            // yields a negative unit count and remainder; a unit of 0 throws ArithmeticException.
            int currentStock = specsBean.getStock()-specsBean.getNotSendUnit();
            int units = currentStock/specsBean.getUnit();
            int remainder = currentStock%specsBean.getUnit();
            totalStock = totalStock+currentStock;
            totalUnit = totalUnit+units;
            totalRemainder = totalRemainder + remainder;
        }
        // findByName returns null when the user lacks "stockReport", and the line is then GONE.
        if (showStock&&LocalPermissionBeanStore.getInstance().findByName("stockReport")!=null){
            holder.stock.setVisibility(View.VISIBLE);
            // The highlight colour is used when the summed available stock is negative or at or
            // below the product's minimum; with minstock 20, a total of 22 gets the normal colour
            // and a total of 20 gets the highlight.
            if (totalStock<0||totalStock<=products.get(position).getMinstock()){
                holder.stock.setTextColor(context.getResources().getColor(R.color.color_7f060148));
            }else{
                holder.stock.setTextColor(context.getResources().getColor(R.color.color_7f060033));
            }
        }else{
            holder.stock.setVisibility(View.GONE);
        }
        // Actual and not-sent figures come from product-level fields, while the available figure
        // comes from the spec loop: totalUnit in pieces, totalStock in pairs. The text is set even
        // when the view is GONE.
        if (companyUnit == 0){
            holder.stock.setText("实际库存"+products.get(position).getStockAmount()+pieceUnit+"，未发"+products.get(position).getNotSendAmount()+pieceUnit+"，可用库存"+totalUnit+pieceUnit);
        }else if(companyUnit == 1){
            holder.stock.setText("实际库存"+products.get(position).getStock()+pairUnit+"，未发"+products.get(position).getNotSendUnit()+pairUnit+"，可用库存"+totalStock+pairUnit);
        }else if(companyUnit == 2){
            // Remainders are summed across specs without being carried into whole units, so two
            // specs each with 6 left over at unit 10 read as 12 pairs rather than 1 piece and 2
            // pairs.
            holder.stock.setText("实际库存"+products.get(position).getStockAmount()+pieceUnit+products.get(position).getStockParts()+pairUnit+"，未发"+products.get(position).getNotSendAmount()+pieceUnit+products.get(position).getNotSendParts()+pairUnit+"，可用库存"+totalUnit+pieceUnit+totalRemainder+pairUnit);
        }
        // Float.parseFloat throws on a null or non-numeric price, so getPrice must hold a number
        // string.
        String price = CommonUtils.format(CommonUtils.round(Float.parseFloat(products.get(position).getPrice())));
        holder.price.setText("批发价："+"￥"+price);
        // An empty spec shows "无" in the value view and "规格：无" in the label view.
        holder.spec.setText((CommonUtils.isEmpty(products.get(position).getSpec())) ? "无" : products.get(position).getSpec());
        holder.specLabel.setText((CommonUtils.isEmpty(products.get(position).getSpec())) ? "规格：无" : ("规格："+products.get(position).getSpec()));
        holder.number.setText(products.get(position).getNumber());

        if (hideButtons){
            holder.selectLayout.setVisibility(View.GONE);
        }else{
            holder.selectLayout.setVisibility(View.VISIBLE);
        }

        // Uses the same host order as the preview; each host receives the bound ProductBean and
        // opens its own dialog.
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(productActivity2!=null){
                    productActivity2.showDetailDialog(products.get(position));
                }else if(customerActivity!=null){
                    customerActivity.showProductDetail(products.get(position));
                }else if(productActivity3!=null){
                    productActivity3.showProductDetail(products.get(position));
                }else if(productActivity!=null){
                    productActivity.showProductSpecDialog(products.get(position));
                }else if(stockInActivity!=null){
                    stockInActivity.showProductDialog(products.get(position));
                }else if(stockOutActivity!=null){
                    stockOutActivity.showSpecDialog(products.get(position));
                }else if(stockTransferActivity!=null){
                    stockTransferActivity.showProductDetail(products.get(position));
                }else if (planActivity!=null){
                    planActivity.showProductSpec(products.get(position));
                }else if (planActivity2!=null){
                    planActivity2.showProductSpec(products.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the card's child views once per holder so binding does no view searches.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView name;
        TextView stock;
        TextView price;
        TextView specLabel;
        TextView spec;
        TextView number;
        RelativeLayout selectLayout;
        View backgroundView;
        RelativeLayout topLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.id_7f090248);
            name = (TextView) itemView.findViewById(R.id.id_7f0903a9);
            stock = (TextView) itemView.findViewById(R.id.normal);
            price = (TextView) itemView.findViewById(R.id.id_7f0903db);
            specLabel = (TextView) itemView.findViewById(R.id.id_7f0904ba);
            spec = (TextView) itemView.findViewById(R.id.id_7f090637);
            number = (TextView) itemView.findViewById(R.id.id_7f090381);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.id_7f090419);
            topLayout = (RelativeLayout) itemView.findViewById(R.id.id_7f090416);
            backgroundView = itemView.findViewById(R.id.id_7f090286);
        }
    }


    /**
     * The customer host comes second in the tap order, after ProductActivity2.
     */
    public void setCustomerActivity(CustomerProductActivity activity) {
    this.customerActivity = activity;
    }

    public CustomerProductActivity getCustomerActivity(){
    return customerActivity;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public PlanProductListActivity getPlanActivity() {
        return planActivity;
    }

    public PlanProductListActivity2 getPlanActivity2() {
        return planActivity2;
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

    /**
     * Takes a plain Activity but casts it, so passing any other Activity type throws
     * ClassCastException here.
     */
    public void setProductActivity2(Activity activity) {
        this.productActivity2 = (ProductActivity2) activity;
    }

    public void setProductActivity3(ProductActivity3 activity) {
        this.productActivity3 = activity;
    }

    public ProductActivity3 getProductActivity3() {
        return productActivity3;
    }

    public boolean isHideButtons() {
        return hideButtons;
    }

    public boolean isShowStock() {
        return showStock;
    }
}
