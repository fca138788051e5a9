/*
 * Binds a list of products to RecyclerView rows that show a thumbnail, name, wholesale price,
 * spec, number, an optional stock summary and an add button. The hosting screen registers itself
 * through one of nine activity setters. The image preview and the add button each pick the first
 * registered activity in one fixed order and send the tapped product to it. Stock figures are
 * summed per row from the product's specs, and how they are worded depends on a unit mode read
 * once from preferences in the constructor. Row click and long-click go to an optional listener
 * that is attached when a row view is created.
 */
package com.jalmeria.shoes2.A25175Adapter.Plan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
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
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {
    private Context context;
    /**
     * Unit mode set at construction: 0 words stock in whole units with the piece label, 1 in raw
     * counts with the pair label, 2 in both; any other value never sets the stock text.
     */
    private int companyUnit;
    /**
     * Labels appended after the counts; read from preferences, falling back to built-in defaults
     * when missing.
     */
    private String pieceUnit;
    private String pairUnit;
    /**
     * Starts empty, so getItemCount is 0 before setProductList is called; the setter stores the
     * caller's reference rather than a copy.
     */
    private List<ProductBean> productList = new ArrayList<>();
    private ProductActivity productActivity;
    private ProductActivity2 productActivity2;
    private ProductActivity3 productActivity3;
    private CustomerProductActivity customerProductActivity;
    /**
     * When true, every bound row hides its add button.
     */
    private boolean hideActionButton = false;
    /**
     * The stock text is shown only if this is true and the stockReport permission is present.
     */
    private boolean showStock = true;
    private PlanProductListActivity planProductListActivity;
    private PlanProductListActivity2 planProductListActivity2;
    private StockInProductActivity stockInProductActivity;
    private StockOutProductActivity stockOutProductActivity;
    private StockTransferProductActivity stockTransferProductActivity;
    private ItemClickListener itemClickListener;

    /**
     * Preferences are read only here, so changed unit settings take effect only in a new adapter.
     */
    public ProductListAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    /**
     * Does not notify the adapter; callers must trigger a refresh for the new list to appear.
     */
    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public void setPlanProductListActivity(PlanProductListActivity planProductListActivity) {
        this.planProductListActivity = planProductListActivity;
    }

    public void setPlanProductListActivity2(PlanProductListActivity2 planProductListActivity2) {
        this.planProductListActivity2 = planProductListActivity2;
    }

    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    public void setHideActionButton(boolean hideActionButton) {
        this.hideActionButton = hideActionButton;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    public void setStockInProductActivity(StockInProductActivity stockInProductActivity) {
        this.stockInProductActivity = stockInProductActivity;
    }

    public void setStockOutProductActivity(StockOutProductActivity stockOutProductActivity) {
        this.stockOutProductActivity = stockOutProductActivity;
    }

    public void setStockTransferProductActivity(StockTransferProductActivity stockTransferProductActivity) {
        this.stockTransferProductActivity = stockTransferProductActivity;
    }

    /**
     * Accepts any Activity but casts it, so passing anything other than a ProductActivity2 throws
     * ClassCastException.
     */
    public void setProductActivity2(Activity productActivity2) {
        this.productActivity2 = (ProductActivity2) productActivity2;
    }

    public void setProductActivity3(ProductActivity3 productActivity3) {
        this.productActivity3 = productActivity3;
    }

    public void setCustomerProductActivity(CustomerProductActivity customerProductActivity) {
        this.customerProductActivity = customerProductActivity;
    }

    /**
     * Click listeners are attached only if setItemClickListener ran before this holder was
     * created; views created earlier keep no listener.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_7f0c022f, parent, false);
        final ProductViewHolder holder = new ProductViewHolder(v);
        if (itemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    // Returning true consumes the long press so it does not also fire a normal
                    // click.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a recycled
     * holder only at the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        RequestBuilder<Drawable> request;
        // With images, the first image name is appended to the fixed URL prefix and the bundled
        // drawable serves as the placeholder while loading; with none, that same drawable is
        // loaded directly.
        if (productList.get(position).getImg().size() > 0) {
            RequestOptions requestOptions = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
            request = Glide.with(context).load("http://img.example/shoes/" + productList.get(position).getImg().get(0)).apply(requestOptions);
        } else {
            request = Glide.with(context).load(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
        }
        // Starting a new Glide request into this ImageView replaces any earlier request on it, so
        // a rebound row does not show a stale image.
        request.into(holder.imageView);
        // Tapping the thumbnail opens a preview of all the product's images, starting at the
        // first.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ThumbViewInfo> previewList = new ArrayList<>();
                previewList.clear();
                // Every entry gets the thumbnail's current on-screen bounds, so a product with
                // three images yields three entries that share the same rectangle.
                if (productList.get(position).getImg().size() > 0) {
                    for (int i = 0; i < productList.get(position).getImg().size(); i++) {
                        Rect rect = new Rect();
                        holder.imageView.getGlobalVisibleRect(rect);
                        ThumbViewInfo previewItem = new ThumbViewInfo("http://img.example/shoes/" + productList.get(position).getImg().get(i));
                        previewItem.setBounds(rect);
                        previewList.add(previewItem);
                    }
                } else {
                    // With no images, one entry holding only the URL prefix is still added, so the
                    // preview always has at least one item.
                    Rect rect = new Rect();
                    holder.imageView.getGlobalVisibleRect(rect);
                    ThumbViewInfo previewItem = new ThumbViewInfo("http://img.example/shoes/");
                    previewItem.setBounds(rect);
                    previewList.add(previewItem);
                }
                // Only the first non-null host in this chain launches the preview; if no host
                // activity was set, the tap does nothing.
                if (productActivity2 != null) {
                    GPreviewBuilder.from(productActivity2)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (customerProductActivity != null) {
                    GPreviewBuilder.from(customerProductActivity)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (productActivity3 != null) {
                    GPreviewBuilder.from(productActivity3)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (productActivity != null) {
                    GPreviewBuilder.from(productActivity)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (stockInProductActivity != null) {
                    GPreviewBuilder.from(stockInProductActivity)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (stockOutProductActivity != null) {
                    GPreviewBuilder.from(stockOutProductActivity)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (stockTransferProductActivity != null) {
                    GPreviewBuilder.from(stockTransferProductActivity)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (planProductListActivity != null) {
                    GPreviewBuilder.from(planProductListActivity)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (planProductListActivity2 != null) {
                    GPreviewBuilder.from(planProductListActivity2)
                            .to(ImageActivity.class)
                            .setData(previewList).setCurrentIndex(0).setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }

            }
        });
        holder.nameText.setText(productList.get(position).getName());
        // Per-product totals: raw counts, whole multiples of each spec's unit, and leftovers, each
        // kept separately for usable and orderable stock.
        int stockUnit = 0;
        int stockAvailableUnit = 0;
        int stock = 0;
        int stockAvailable = 0;
        int stockParts = 0;
        int stockAvailableParts = 0;
        // An empty spec list leaves all totals at zero, so every mode shows zero usable and
        // orderable stock.
        for (ProductBean.SpecsBean spec : productList.get(position).getSpecs()) {
            // Per spec, stock minus the amount waiting to go out is usable, and subtracting the
            // not-sent count gives what can still be ordered. For stock 25, need-out 3, not-sent 4
            // and unit 6: usable 22, orderable 18, whole 3 and 3, leftover 4 and 0.
            int stockUnit1 = spec.getStock() - spec.getNeedStockOutUnit();
            int stockAvailableUnit1 = stockUnit1 - spec.getNotSendUnit();
            // getUnit must be nonzero because it is the divisor. Java truncates toward zero and
            // the remainder takes the dividend's sign, so a usable count of -7 with unit 6 gives
            // -1 whole and -1 leftover.
            int stock1 = stockUnit1 / spec.getUnit();
            int stockAvailable1 = stockAvailableUnit1 / spec.getUnit();
            int stockParts1 = stockUnit1 % spec.getUnit();
            int stockAvailableParts1 = stockAvailableUnit1 % spec.getUnit();

            stockUnit += stockUnit1;
            stockAvailableUnit += stockAvailableUnit1;
            stock += stock1;
            stockAvailable += stockAvailable1;
            // Leftovers are summed across specs without carrying into whole units, so two specs
            // with 4 left each report 8 even when the unit is 6.
            stockParts += stockParts1;
            stockAvailableParts += stockAvailableParts1;
        }
        //改变库存文字显示
        if (showStock && LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {//需要显示，并有权限

            // Visibility depends only on the flag and the permission, not on the unit mode.
            holder.stockText.setVisibility(View.VISIBLE);

            // The alert compares the summed orderable raw count, not whole units: with minstock
            // 10, an orderable count of 10 takes the alert colour and 11 does not; any negative
            // total alerts as well.
            if (stockAvailableUnit < 0 || stockAvailableUnit <= productList.get(position).getMinstock()) {//低于库存警报
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
            } else {//正常
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060033));
            }

        } else {//不需要显示
            holder.stockText.setVisibility(View.GONE);
        }

        // The text is set even when the view is hidden. Actual and not-sent figures come from the
        // product's own fields, while the usable and orderable figures come from the spec loop
        // above.
        if (companyUnit == 0) {
            holder.stockText.setText("实际库存" + productList.get(position).getStockAmount() + pieceUnit +
                    "，未发" + productList.get(position).getNotSendAmount() + pieceUnit + "，可用库存" + stock + pieceUnit + "\n可订数量" + stockAvailable + pieceUnit);
        } else if (companyUnit == 1) {
            holder.stockText.setText("实际库存" + productList.get(position).getStock() + pairUnit +
                    "，未发" + productList.get(position).getNotSendUnit() + pairUnit + "，可用库存" + stockUnit + pairUnit + "\n可订数量" + stockAvailableUnit + pairUnit);
        } else if (companyUnit == 2) {
            holder.stockText.setText("实际库存" + productList.get(position).getStockAmount() + pieceUnit + productList.get(position).getStockParts() + pairUnit +
                    "，未发" + productList.get(position).getNotSendAmount() + pieceUnit + productList.get(position).getNotSendParts() + pairUnit + "，可用库存" + stock + pieceUnit + stockParts + pairUnit + "\n可订数量" + stockAvailable + pieceUnit + stockAvailableParts + pairUnit);
        }

        // The price must parse as a float, or parseFloat throws; it is rounded by
        // CommonUtils.round and then has trailing zeros stripped.
        String finalPrice = CommonUtils.stripTrailingZeros(CommonUtils.round(Float.parseFloat(productList.get(position).getPrice())));
        holder.priceText.setText("批发价￥" + finalPrice);
        // An empty spec, as judged by CommonUtils.isEmpty, shows a fixed placeholder in both the
        // labelled and the bare spec views.
        holder.specLabel.setText(CommonUtils.isEmpty(productList.get(position).getSpec()) ? "规格：无" : "规格：" + productList.get(position).getSpec());
        holder.specText.setText(CommonUtils.isEmpty(productList.get(position).getSpec()) ? "无" : productList.get(position).getSpec());
        holder.numberText.setText(productList.get(position).getNumber());
        // Visibility is set both ways on every bind, so a reused view never keeps the previous
        // state.
        if (hideActionButton) {
            holder.addButton.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
        }

        // The add button sends the product at this position to whichever host is registered, in
        // the same priority order as the image preview; each host has its own method for showing
        // details or specs.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productActivity2 != null) {
                    productActivity2.showDetailDialog(productList.get(position));
                } else if (customerProductActivity != null) {
                    customerProductActivity.showProductDetail(productList.get(position));
                } else if (productActivity3 != null) {
                    productActivity3.showProductDetail(productList.get(position));
                } else if (productActivity != null) {
                    productActivity.showProductSpecDialog(productList.get(position));
                } else if (stockInProductActivity != null) {
                    stockInProductActivity.showProductDialog(productList.get(position));
                } else if (stockOutProductActivity != null) {
                    stockOutProductActivity.showSpecDialog(productList.get(position));
                } else if (stockTransferProductActivity != null) {
                    stockTransferProductActivity.showProductDetail(productList.get(position));
                } else if (planProductListActivity != null) {
                    planProductListActivity.showProductSpec(productList.get(position));
                } else if (planProductListActivity2 != null) {
                    planProductListActivity2.showProductSpec(productList.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Callbacks receive only the tapped row view, not its position or product; the receiver must
     * work out the row from the view.
     */
    public interface ItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public CustomerProductActivity getCustomerProductActivity() {
        return customerProductActivity;
    }

    /**
     * Returns the list the adapter actually holds, not a copy.
     */
    public List<ProductBean> getProductList() {
        return productList;
    }

    public PlanProductListActivity getPlanProductListActivity() {
        return planProductListActivity;
    }

    public PlanProductListActivity2 getPlanProductListActivity2() {
        return planProductListActivity2;
    }

    public ProductActivity getProductActivity() {
        return productActivity;
    }

    public StockInProductActivity getStockInProductActivity() {
        return stockInProductActivity;
    }

    public StockOutProductActivity getStockOutProductActivity() {
        return stockOutProductActivity;
    }

    public StockTransferProductActivity getStockTransferProductActivity() {
        return stockTransferProductActivity;
    }

    public ProductActivity3 getProductActivity3() {
        return productActivity3;
    }

    public boolean isHideActionButton() {
        return hideActionButton;
    }

    public boolean isShowStock() {
        return showStock;
    }

    /**
     * Holds view references looked up once when the row is created, so binding does not repeat
     * findViewById; the stock text lives in the view with id normal.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView priceText;
        TextView stockText;
        TextView specText;
        TextView specLabel;
        TextView numberText;
        ImageView addButton;
        View contentView;
        View separatorView;
        RelativeLayout rootLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            nameText = itemView.findViewById(R.id.name);
            stockText = itemView.findViewById(R.id.normal);
            priceText = itemView.findViewById(R.id.price);
            specText = itemView.findViewById(R.id.spec);
            specLabel = itemView.findViewById(R.id.spec_label);
            numberText = itemView.findViewById(R.id.number);
            addButton = itemView.findViewById(R.id.add);
            contentView = itemView.findViewById(R.id.content_view);
            rootLayout = itemView.findViewById(R.id.root_layout);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }

    /**
     * Affects only rows created after the call, because onCreateViewHolder is where the listener
     * is attached.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
