/*
 * Shows one row per product spec (a color and size pair) in a RecyclerView, with an optional price
 * field, quantity fields for whole pieces, loose pairs and total pairs, and stock figures worked
 * out from the spec's stock counters. The host screen hands over its spec list through setSpecs
 * and registers itself through one of 22 host setters. Every price or quantity change is written
 * into the spec bean at that row's position, and the whole shown list is then reported to the
 * first registered host in a fixed order. Filtering runs in two stages: applyFilter starts a color
 * filter over the full list, and its result then feeds a size filter over what remains. The
 * company unit mode and the two unit labels are read from shared preferences once, in the
 * constructor, and decide which quantity section each row shows and how stock is worded.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.CustomerProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockTransferActivity;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Each host reference field below stays null unless its setter is called. Every change handler in
 * onBindViewHolder tests them in one fixed order and reports only to the first non-null one, so a
 * screen that registers two hosts is heard only through the one that comes earlier in that order.
 */
public class ProductDescListAdapter extends RecyclerView.Adapter<ProductDescListAdapter.ProductViewHolder> {
    private ProductActivity productActivity;
    private ProductActivity2 productActivity2;
    private ProductActivity3 productActivity3;
    private ProductDetailActivity2 productDetailActivity2;
    private ProductDetailActivity3 productDetailActivity3;
    private ScanOrderActivity scanOrderActivity;
    private ScanOrderActivity2 scanOrderActivity2;
    private ScanOrderActivity3 scanOrderActivity3;
    /**
     * Full list handed to setSpecs. The color filter starts from it every time, so a new keyword
     * search never narrows an earlier filtered result; it rebuilds from the complete set.
     */
    private List<ProductBean.SpecsBean> allSpecs = new ArrayList<>();
    /**
     * The rows currently shown, and the list handed to the host on every change. After setSpecs it
     * is the same list object as allSpecs. After a non-empty filter it is a new list holding the
     * same bean objects, so edits made while filtered still land in the beans that allSpecs holds.
     */
    private List<ProductBean.SpecsBean> specs = new ArrayList<>();
    private Context context;
    /**
     * Set by applyFilter. sizeKeyword is read again when the color filter publishes, to start the
     * second stage with the same search.
     */
    private String colorKeyword, sizeKeyword;
    private int companyUnit; // 0-件 1-双 2-混合
    /**
     * Unit labels shown beside the quantity fields and inside the stock texts. pieceUnit names a
     * whole piece and pairUnit a single pair; the defaults 件 and 双 apply when the preference keys
     * jian and shuang are missing.
     */
    private String pieceUnit, pairUnit;
    /**
     * Receives click and long click on a row's item view. It has to be set before rows are
     * created, because onCreateViewHolder attaches the view listeners only when this is non-null
     * at that moment.
     */
    private ProductDescListAdapter.OnItemClickListener itemListener;
    /**
     * Passed unchanged as the second argument to 20 of the 22 hosts; the two plan list hosts take
     * the list alone. What true or false means is decided inside those hosts. Defaults to true.
     */
    private boolean notifyFlag = true;
    private String label;
    /**
     * When false, binding hides the price layout and leaves the text of priceEdit untouched.
     */
    private boolean priceVisible = true; //是否显示价格编辑框
    /**
     * Works together with the stockReport permission check in onBindViewHolder: the stock line
     * shows only when this is true and the local permission store has an entry of that name.
     */
    private boolean stockReportVisible = true;  //是否显示库存
    private double discountRate;
    private CustomerProductActivity customerProductActivity;
    private StockInProductActivity stockInProductActivity;
    private StockInProductDetailActivity stockInProductDetailActivity;
    private StockOutProductActivity stockOutProductActivity;
    private StockOutProductDetailActivity stockOutProductDetailActivity;
    private ScanStockInActivity scanStockInActivity;
    private ScanStockOutActivity scanStockOutActivity;
    private AddOrderActivity2 addOrderActivity2;
    private AddOrderActivity3 addOrderActivity3;
    private StockTransferProductActivity stockTransferProductActivity;
    private StockTransferProductDetailActivity stockTransferProductDetailActivity;
    private ScanStockTransferActivity scanStockTransferActivity;
    private PlanProductListActivity planProductListActivity;
    private PlanProductListActivity2 planProductListActivity2;

    /**
     * Reads company_unit, defaulting to 0 (the piece-only mode), and the two unit labels from
     * preferences once; later preference changes are seen only by a newly built adapter. The
     * stored context is also used while binding to resolve the warning and normal text colors.
     */
    public ProductDescListAdapter(Context context) {
        this.context = context;
        this.companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        this.pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        this.pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    /**
     * Registers the stock-in list host, checked 10th in the notification order.
     */
    public void setStockInProductActivity(StockInProductActivity stockInProductActivity) {
        this.stockInProductActivity = stockInProductActivity;
    }

    /**
     * Registers the stock-in detail host, checked 11th; this host is told through
     * updateSelectedCount.
     */
    public void setStockInProductDetailActivity(StockInProductDetailActivity stockInProductDetailActivity) {
        this.stockInProductDetailActivity = stockInProductDetailActivity;
    }

    /**
     * Returns the stored host reference, or null when setAddOrderActivity2 was never called; the
     * other host getters in this class behave the same way for their own fields.
     */
    public AddOrderActivity2 getAddOrderActivity2() {
        return addOrderActivity2;
    }

    /**
     * Registers the stock-out list host, checked 12th in the notification order.
     */
    public void setStockOutProductActivity(StockOutProductActivity stockOutProductActivity) {
        this.stockOutProductActivity = stockOutProductActivity;
    }

    public AddOrderActivity3 getAddOrderActivity3() {
        return addOrderActivity3;
    }

    /**
     * Registers the stock-out detail host, checked 13th; it is told through updateSelectedTotal.
     */
    public void setStockOutProductDetailActivity(StockOutProductDetailActivity stockOutProductDetailActivity) {
        this.stockOutProductDetailActivity = stockOutProductDetailActivity;
    }

    public CustomerProductActivity getCustomerProductActivity() {
        return customerProductActivity;
    }

    /**
     * Registers the stock transfer list host, checked 18th in the notification order.
     */
    public void setStockTransferProductActivity(StockTransferProductActivity stockTransferProductActivity) {
        this.stockTransferProductActivity = stockTransferProductActivity;
    }

    /**
     * Builds a fresh Filter on each call. As with any android.widget.Filter, performFiltering runs
     * on a worker thread and publishResults on the main thread, so the swap of the shown list and
     * the redraw happen on the UI thread.
     */
    public Filter getColorFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-sensitive substring test on the color text. An empty keyword
                // keeps every spec by reusing the allSpecs object itself rather than a copy, so
                // the shown list becomes the full list again.
                String filterString = constraint.toString();
                List<ProductBean.SpecsBean> filtered;
                if (filterString.isEmpty()) {
                    filtered = allSpecs;
                } else {
                    List<ProductBean.SpecsBean> tempList = new ArrayList<>();
                    for (ProductBean.SpecsBean spec : allSpecs) {
                        // Example: keyword Bl keeps the colors Black and Blue but drops black,
                        // because contains compares characters exactly.
                        if (spec.getColor().contains(filterString)) {
                            tempList.add(spec);
                        }
                    }
                    filtered = tempList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the color result and redraws, then starts the size
                // stage with the stored sizeKeyword. Until that second publish arrives, the rows
                // reflect color filtering alone, so the list is redrawn twice per search.
                specs = (List<ProductBean.SpecsBean>) results.values;
                notifyDataSetChanged();
                getSizeFilter().filter(sizeKeyword);
            }
        };
    }

    public void setStockTransferProductDetailActivity(StockTransferProductDetailActivity stockTransferProductDetailActivity) {
        this.stockTransferProductDetailActivity = stockTransferProductDetailActivity;
    }

    /**
     * Second stage. It filters the current specs, which at this point hold the color result rather
     * than the full list, so calling it on its own narrows whatever is already on screen.
     */
    public Filter getSizeFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String filterString = constraint.toString();
                List<ProductBean.SpecsBean> filtered;
                if (filterString.isEmpty()) {
                    filtered = specs;
                } else {
                    List<ProductBean.SpecsBean> tempList = new ArrayList<>();
                    for (ProductBean.SpecsBean spec : specs) {
                        // Same substring rule as the color stage. With sizes 38, 39 and 40 left
                        // after color filtering, keyword 3 keeps 38 and 39 and drops 40.
                        if (spec.getSize().contains(filterString)) {
                            tempList.add(spec);
                        }
                    }
                    filtered = tempList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown rows with the size result. The full list in allSpecs is
                // untouched, so the next applyFilter starts over from it.
                specs = (List<ProductBean.SpecsBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Registers the host checked 1st. When this is set, every other registered host is skipped by
     * all change handlers.
     */
    public void setProductActivity2(ProductActivity2 productActivity2) {
        this.productActivity2 = productActivity2;
    }

    /**
     * Returns the list object itself, not a copy, so callers see and can change the same beans
     * that the rows edit.
     */
    public List<ProductBean.SpecsBean> getAllSpecs() {
        return allSpecs;
    }

    /**
     * Registers the host checked 5th in the notification order.
     */
    public void setProductDetailActivity2(ProductDetailActivity2 productDetailActivity2) {
        this.productDetailActivity2 = productDetailActivity2;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Registers the host checked 6th; it is told through updateSelectedTotals.
     */
    public void setScanOrderActivity2(ScanOrderActivity2 scanOrderActivity2) {
        this.scanOrderActivity2 = scanOrderActivity2;
    }

    public PlanProductListActivity getPlanProductListActivity() {
        return planProductListActivity;
    }

    /**
     * Registers the host checked 7th in the notification order.
     */
    public void setProductActivity3(ProductActivity3 productActivity3) {
        this.productActivity3 = productActivity3;
    }

    public PlanProductListActivity2 getPlanProductListActivity2() {
        return planProductListActivity2;
    }

    public ProductActivity getProductActivity() {
        return productActivity;
    }

    public ProductDetailActivity3 getProductDetailActivity3() {
        return productDetailActivity3;
    }

    public ScanOrderActivity getScanOrderActivity() {
        return scanOrderActivity;
    }

    public ScanOrderActivity3 getScanOrderActivity3() {
        return scanOrderActivity3;
    }

    public ScanStockInActivity getScanStockInActivity() {
        return scanStockInActivity;
    }

    public ScanStockOutActivity getScanStockOutActivity() {
        return scanStockOutActivity;
    }

    public ScanStockTransferActivity getScanStockTransferActivity() {
        return scanStockTransferActivity;
    }

    public StockInProductActivity getStockInProductActivity() {
        return stockInProductActivity;
    }

    public StockInProductDetailActivity getStockInProductDetailActivity() {
        return stockInProductDetailActivity;
    }

    public StockOutProductActivity getStockOutProductActivity() {
        return stockOutProductActivity;
    }

    public StockOutProductDetailActivity getStockOutProductDetailActivity() {
        return stockOutProductDetailActivity;
    }

    public StockTransferProductActivity getStockTransferProductActivity() {
        return stockTransferProductActivity;
    }

    public StockTransferProductDetailActivity getStockTransferProductDetailActivity() {
        return stockTransferProductDetailActivity;
    }

    public ProductActivity2 getProductActivity2() {
        return productActivity2;
    }

    public ProductDetailActivity2 getProductDetailActivity2() {
        return productDetailActivity2;
    }

    public ScanOrderActivity2 getScanOrderActivity2() {
        return scanOrderActivity2;
    }

    public ProductActivity3 getProductActivity3() {
        return productActivity3;
    }

    /**
     * Reports the switch set by setPriceVisible; a change to it shows up only when rows are bound
     * again.
     */
    public boolean isPriceVisible() {
        return priceVisible;
    }

    public boolean isStockReportVisible() {
        return stockReportVisible;
    }


    /**
     * Inflates the row layout without attaching it to the parent, as RecyclerView requires; the
     * new holder looks up its child views once, in its constructor.
     */
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fra_order_product_item, parent, false);
        ProductDescListAdapter.ProductViewHolder viewHolder = new ProductDescListAdapter.ProductViewHolder(view);
        // Item listeners are added only here, at creation time. Holders made before
        // setOnItemClickListener was called keep having no item listener.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the row's item view, not its position, so the host
                    // works from that view.
                    itemListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so Android does not also deliver a
                    // plain click for the same touch.
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }

        return viewHolder;
    }

    /**
     * Fills the row for specs.get(position) and installs fresh focus and click listeners that
     * capture this position. Because getItemViewType returns the position, this holder is only
     * ever reused for the same position, which keeps the captured position pointing at the
     * matching bean in the shown list.
     */
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A missing color or size is shown as 默认, so a spec with neither reads 默认/默认.
        String colorName = CommonUtils.isEmpty(specs.get(position).getColor()) ? "默认" : specs.get(position).getColor();
        String sizeName = CommonUtils.isEmpty(specs.get(position).getSize()) ? "默认" : specs.get(position).getSize();
        holder.specText.setText(colorName + "/" + sizeName);

        if (priceVisible) {
            // The price comes from the bean as text and is placed into the field directly.
            holder.priceEdit.setText(specs.get(position).getPrice());
            holder.priceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.priceLayout.setVisibility(View.GONE);
        }

        // Sets the unit labels beside the three quantity fields. The loose field's label gets
        // pairUnit because the leftover after whole pieces is counted in pairs.
        holder.pieceUnitText.setText(pieceUnit);
        holder.pairUnitText.setText(pairUnit);
        holder.partUnitText.setText(pairUnit);
        // The stock line needs both the adapter switch and a stockReport entry in the local
        // permission store. The not-sent and orderable texts are not hidden here either way.
        if (stockReportVisible && LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            holder.stockText.setVisibility(View.VISIBLE);
        } else {
            holder.stockText.setVisibility(View.GONE);
        }
        // All stock counters are combined in one unit, the one mode 1 labels with pairUnit.
        // available is stock minus the count awaiting stock-out; orderable is available minus the
        // count not yet sent. Example: stock 50, needStockOut 8 and notSend 10 give available 42
        // and orderable 32.
        int availableShuang = specs.get(position).getStock() - specs.get(position).getNeedStockOutUnit();
        int orderableShuang = availableShuang - specs.get(position).getNotSendUnit();
        // Splits both figures into whole pieces and a leftover using the spec's unit, which is
        // pairs per piece. With unit 12, available 42 gives 3 pieces and 6 left over, and
        // orderable 32 gives 2 pieces and 8. Java division truncates toward zero, so orderable -5
        // gives 0 pieces and a leftover of -5. A unit of 0 makes these divisions throw
        // ArithmeticException during binding.
        int amount1 = availableShuang / specs.get(position).getUnit();
        int amount2 = orderableShuang / specs.get(position).getUnit();
        int part1 = availableShuang % specs.get(position).getUnit();
        int part2 = orderableShuang % specs.get(position).getUnit();
        // All three stock texts turn the warning color when the orderable count is negative or not
        // above the spec's minimum stock, and are set back to the normal color otherwise. The
        // reset is needed because a rebound view keeps whatever color it had before. Example:
        // orderable 32 with minstock 32 warns, while minstock 31 does not.
        if (orderableShuang < 0 || orderableShuang <= specs.get(position).getMinstock()) {
            holder.stockText.setTextColor(context.getResources().getColor(R.color.warnning));
            holder.notSendText.setTextColor(context.getResources().getColor(R.color.warnning));
            holder.orderText.setTextColor(context.getResources().getColor(R.color.warnning));
        } else {
            holder.stockText.setTextColor(context.getResources().getColor(R.color.textColor));
            holder.notSendText.setTextColor(context.getResources().getColor(R.color.textColor));
            holder.orderText.setTextColor(context.getResources().getColor(R.color.textColor));
        }
        // Mode 0 counts in whole pieces. The leftover pairs are dropped from the stock texts, and
        // the not-sent figure comes from the bean's piece count, not its pair count.
        if (companyUnit == 0) {
            holder.pieceLayout.setVisibility(View.VISIBLE);
            holder.mixedLayout.setVisibility(View.GONE);
            holder.pairLayout.setVisibility(View.GONE);

            holder.stockText.setText("可用库存：" + amount1 + pieceUnit);
            holder.notSendText.setText("未发：" + specs.get(position).getNotSendAmount() + pieceUnit);
            holder.orderText.setText("可订：" + amount2 + pieceUnit);
        } else if (companyUnit == 1) {
            holder.pieceLayout.setVisibility(View.GONE);
            holder.mixedLayout.setVisibility(View.GONE);
            holder.pairLayout.setVisibility(View.VISIBLE);

            holder.stockText.setText("可用库存：" + availableShuang + pairUnit);
            holder.notSendText.setText("未发：" + specs.get(position).getNotSendUnit() + pairUnit);
            holder.orderText.setText("可订：" + orderableShuang + pairUnit);
        } else if (companyUnit == 2) {
            holder.pieceLayout.setVisibility(View.VISIBLE);
            holder.mixedLayout.setVisibility(View.VISIBLE);
            holder.pairLayout.setVisibility(View.GONE);

            holder.stockText.setText("可用库存：" + amount1 + pieceUnit + part1 + pairUnit);
            holder.notSendText.setText("未发：" + specs.get(position).getNotSendAmount() + pieceUnit + specs.get(position).getNotSendParts() + pairUnit);
            holder.orderText.setText("可订：" + amount2 + pieceUnit + part2 + pairUnit);
        }

        // Shows the conversion rate, e.g. 12双/件 with the default labels and a unit of 12.
        holder.unitText.setText(specs.get(position).getUnit() + pairUnit + "/" + pieceUnit);
        // The quantity fields are filled with their watchers detached, so binding does not feed
        // the values straight back into the bean and report them to the host.
        setTextQuietly(holder.amountEdit, holder.amountWatcher, specs.get(position).getAmount() + "");
        setTextQuietly(holder.partEdit, holder.partWatcher, specs.get(position).getPart() + "");
        setTextQuietly(holder.pairEdit, holder.pairWatcher, specs.get(position).getShuang() + "");

        // The price watcher is created the first time the field gains focus and replaced at each
        // later focus gain. Removing the stored watcher first keeps at most one price watcher
        // attached to the field.
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
                    holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // An empty field is ignored, so clearing the price leaves the bean's
                            // last price in place until a new character is typed.
                            if (s == null || (CommonUtils.isEmpty("" + s))) {
                                return;
                            }

                            // The field's full text, not just the changed part, becomes the bean's
                            // price; no number check is made on it.
                            specs.get(position).setPrice(holder.priceEdit.getText().toString());
                            // Notification chain: the first non-null host in this order receives
                            // the whole shown list. The same order is repeated in every handler
                            // below, so a host added to one handler has to be added to all of them
                            // to be heard on every kind of change.
                            if (null != productActivity2) {
                                productActivity2.updateDetailSummary(specs, notifyFlag);
                            } else if (null != customerProductActivity) {
                                customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                            } else if (null != productActivity) {
                                productActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity) {
                                scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != productDetailActivity2) {
                                productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity2) {
                                scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != productActivity3) {
                                productActivity3.updateSpecSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity3) {
                                scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != productDetailActivity3) {
                                productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                            } else if (null != stockInProductActivity) {
                                stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != stockInProductDetailActivity) {
                                stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                            } else if (null != stockOutProductActivity) {
                                stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != stockOutProductDetailActivity) {
                                stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                            } else if (null != scanStockInActivity) {
                                scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                            } else if (null != scanStockOutActivity) {
                                scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != addOrderActivity2) {
                                addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                            } else if (null != addOrderActivity3) {
                                addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != stockTransferProductActivity) {
                                stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                            } else if (null != stockTransferProductDetailActivity) {
                                stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != scanStockTransferActivity) {
                                scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != planProductListActivity) {
                                planProductListActivity.updateSelectedAmount(specs);
                            } else if (null != planProductListActivity2) {
                                planProductListActivity2.updateSpecSummary(specs);
                            }


                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        // Same focus-driven watcher scheme as the price field, applied to the whole-piece count.
        holder.amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.amountEdit.removeTextChangedListener(holder.amountWatcher);
                    holder.amountEdit.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Clearing the field skips the update, so the bean keeps its previous
                            // piece count and total.
                            if (s == null || (CommonUtils.isEmpty("" + s))) {
                                return;
                            }

                            // Integer.parseInt throws NumberFormatException on text that is not a
                            // plain integer, and on a number too large for an int.
                            int amount = Integer.parseInt("" + s);
                            // Reads the loose-pair field as it stands, and an empty field counts
                            // as zero. The same holds for amountEdit when the loose-pair count
                            // changes.
                            int part = CommonUtils.parseIntOrZero(holder.partEdit.getText().toString());
                            // Total equals pieces times unit plus loose pairs, e.g. 3 pieces at
                            // unit 12 plus 5 loose gives 41. Only the piece count and the total
                            // are written; the bean's loose count stays as last set, and the total
                            // field's text is not redrawn here.
                            int pair = amount * specs.get(position).getUnit() + part;
                            specs.get(position).setAmount(amount);
                            specs.get(position).setShuang(pair);
                            // Reported through the same first-non-null host chain as a price
                            // change.
                            if (null != productActivity2) {
                                productActivity2.updateDetailSummary(specs, notifyFlag);
                            } else if (null != customerProductActivity) {
                                customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                            } else if (null != productActivity) {
                                productActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity) {
                                scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != productDetailActivity2) {
                                productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity2) {
                                scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != productActivity3) {
                                productActivity3.updateSpecSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity3) {
                                scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != productDetailActivity3) {
                                productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                            } else if (null != stockInProductActivity) {
                                stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != stockInProductDetailActivity) {
                                stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                            } else if (null != stockOutProductActivity) {
                                stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != stockOutProductDetailActivity) {
                                stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                            } else if (null != scanStockInActivity) {
                                scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                            } else if (null != scanStockOutActivity) {
                                scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != addOrderActivity2) {
                                addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                            } else if (null != addOrderActivity3) {
                                addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != stockTransferProductActivity) {
                                stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                            } else if (null != stockTransferProductDetailActivity) {
                                stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != scanStockTransferActivity) {
                                scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != planProductListActivity) {
                                planProductListActivity.updateSelectedAmount(specs);
                            } else if (null != planProductListActivity2) {
                                planProductListActivity2.updateSpecSummary(specs);
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        // Focus-driven watcher for the loose-pair count, attached the same way as the other
        // fields.
        holder.partEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.partEdit.removeTextChangedListener(holder.partWatcher);
                    holder.partEdit.addTextChangedListener(holder.partWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s == null || (CommonUtils.isEmpty("" + s))) {
                                return;
                            }

                            // Example: typing 5 loose pairs while the piece field holds 3 at unit
                            // 12 gives a total of 41.
                            int amount = CommonUtils.parseIntOrZero(holder.amountEdit.getText().toString());
                            int part = Integer.parseInt("" + s);
                            int pair = part + amount * specs.get(position).getUnit();
                            // The loose count is stored as typed even when it reaches the unit or
                            // more: 14 loose with 1 piece at unit 12 gives a total of 26 without
                            // moving any pairs into pieces.
                            specs.get(position).setPart(part);
                            specs.get(position).setShuang(pair);
                            // Same host chain as the other handlers.
                            if (null != productActivity2) {
                                productActivity2.updateDetailSummary(specs, notifyFlag);
                            } else if (null != customerProductActivity) {
                                customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                            } else if (null != productActivity) {
                                productActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity) {
                                scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != productDetailActivity2) {
                                productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity2) {
                                scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != productActivity3) {
                                productActivity3.updateSpecSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity3) {
                                scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != productDetailActivity3) {
                                productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                            } else if (null != stockInProductActivity) {
                                stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != stockInProductDetailActivity) {
                                stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                            } else if (null != stockOutProductActivity) {
                                stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != stockOutProductDetailActivity) {
                                stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                            } else if (null != scanStockInActivity) {
                                scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                            } else if (null != scanStockOutActivity) {
                                scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != addOrderActivity2) {
                                addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                            } else if (null != addOrderActivity3) {
                                addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != stockTransferProductActivity) {
                                stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                            } else if (null != stockTransferProductDetailActivity) {
                                stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != scanStockTransferActivity) {
                                scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != planProductListActivity) {
                                planProductListActivity.updateSelectedAmount(specs);
                            } else if (null != planProductListActivity2) {
                                planProductListActivity2.updateSpecSummary(specs);
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        // Focus-driven watcher for the total pair count, the one field from which both other
        // counts are derived.
        holder.pairEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.pairEdit.removeTextChangedListener(holder.pairWatcher);
                    holder.pairEdit.addTextChangedListener(holder.pairWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s == null || (CommonUtils.isEmpty("" + s))) {
                                return;
                            }

                            // The total is split back into pieces and leftover: 41 at unit 12
                            // gives 3 pieces and 5 loose. As in binding, a zero unit throws
                            // ArithmeticException here.
                            int pair = Integer.parseInt("" + s);
                            int amount = pair / specs.get(position).getUnit();
                            int part = pair % specs.get(position).getUnit();
                            // All three bean counts are written, but the piece and loose fields
                            // keep their old text until the row is bound again.
                            specs.get(position).setAmount(amount);
                            specs.get(position).setPart(part);
                            specs.get(position).setShuang(pair);
                            if (null != productActivity2) {
                                productActivity2.updateDetailSummary(specs, notifyFlag);
                            } else if (null != customerProductActivity) {
                                customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                            } else if (null != productActivity) {
                                productActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity) {
                                scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != productDetailActivity2) {
                                productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity2) {
                                scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != productActivity3) {
                                productActivity3.updateSpecSummary(specs, notifyFlag);
                            } else if (null != scanOrderActivity3) {
                                scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != productDetailActivity3) {
                                productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                            } else if (null != stockInProductActivity) {
                                stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != stockInProductDetailActivity) {
                                stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                            } else if (null != stockOutProductActivity) {
                                stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != stockOutProductDetailActivity) {
                                stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                            } else if (null != scanStockInActivity) {
                                scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                            } else if (null != scanStockOutActivity) {
                                scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                            } else if (null != addOrderActivity2) {
                                addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                            } else if (null != addOrderActivity3) {
                                addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != stockTransferProductActivity) {
                                stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                            }else if (null != stockTransferProductDetailActivity) {
                                stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                            } else if (null != scanStockTransferActivity) {
                                scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                            } else if (null != planProductListActivity) {
                                planProductListActivity.updateSelectedAmount(specs);
                            } else if (null != planProductListActivity2) {
                                planProductListActivity2.updateSpecSummary(specs);
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        // Decrement handlers do nothing on an empty field and refuse to go below zero: at 0 they
        // show the toast and leave both the field and the bean unchanged.
        holder.amountMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (amount < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    amount--;
                    // If the field's watcher is attached because the field had focus earlier, this
                    // setText runs that watcher too, which writes the same values and reports to
                    // the host before the lines below do it again.
                    holder.amountEdit.setText(amount + "");

                    int part = CommonUtils.parseIntOrZero(holder.partEdit.getText().toString());
                    // Recomputed from the new count and the loose field, e.g. 3 pieces down to 2
                    // at unit 12 with 5 loose gives 29.
                    int pair = amount * specs.get(position).getUnit() + part;
                    specs.get(position).setAmount(amount);
                    specs.get(position).setShuang(pair);
                    // Same host chain as the watchers.
                    if (null != productActivity2) {
                        productActivity2.updateDetailSummary(specs, notifyFlag);
                    } else if (null != customerProductActivity) {
                        customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                    } else if (null != productActivity) {
                        productActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity) {
                        scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != productDetailActivity2) {
                        productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity2) {
                        scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productActivity3) {
                        productActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity3) {
                        scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productDetailActivity3) {
                        productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockInProductActivity) {
                        stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockInProductDetailActivity) {
                        stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                    } else if (null != stockOutProductActivity) {
                        stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockOutProductDetailActivity) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                    } else if (null != scanStockInActivity) {
                        scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                    } else if (null != scanStockOutActivity) {
                        scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != addOrderActivity2) {
                        addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                    } else if (null != addOrderActivity3) {
                        addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockTransferProductActivity) {
                        stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                    }else if (null != stockTransferProductDetailActivity) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanStockTransferActivity) {
                        scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != planProductListActivity) {
                        planProductListActivity.updateSelectedAmount(specs);
                    } else if (null != planProductListActivity2) {
                        planProductListActivity2.updateSpecSummary(specs);
                    }
                }
            }
        });

        // The increment has no upper limit and, like the decrement, does nothing while the field
        // is empty.
        holder.amountPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                    amount += 1;
                    holder.amountEdit.setText(amount + "");

                    int part = CommonUtils.parseIntOrZero(holder.partEdit.getText().toString());
                    // e.g. 2 pieces up to 3 at unit 12 with 5 loose gives 41.
                    int pair = amount * specs.get(position).getUnit() + part;
                    specs.get(position).setAmount(amount);
                    specs.get(position).setShuang(pair);

                    // Same host chain as the watchers.
                    if (null != productActivity2) {
                        productActivity2.updateDetailSummary(specs, notifyFlag);
                    } else if (null != customerProductActivity) {
                        customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                    } else if (null != productActivity) {
                        productActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity) {
                        scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != productDetailActivity2) {
                        productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity2) {
                        scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productActivity3) {
                        productActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity3) {
                        scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productDetailActivity3) {
                        productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockInProductActivity) {
                        stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockInProductDetailActivity) {
                        stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                    } else if (null != stockOutProductActivity) {
                        stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockOutProductDetailActivity) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                    } else if (null != scanStockInActivity) {
                        scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                    } else if (null != scanStockOutActivity) {
                        scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != addOrderActivity2) {
                        addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                    } else if (null != addOrderActivity3) {
                        addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockTransferProductActivity) {
                        stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                    }else if (null != stockTransferProductDetailActivity) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanStockTransferActivity) {
                        scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != planProductListActivity) {
                        planProductListActivity.updateSelectedAmount(specs);
                    } else if (null != planProductListActivity2) {
                        planProductListActivity2.updateSpecSummary(specs);
                    }

                }
            }
        });

        // Loose-pair decrement, stopping at zero in the same way as the piece decrement.
        holder.partMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    if (part < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    part--;
                    holder.partEdit.setText(part + "");

                    int amount = CommonUtils.parseIntOrZero(holder.amountEdit.getText().toString());

                    // Total from the current piece field and the new loose count, e.g. 3 pieces
                    // with loose 5 down to 4 at unit 12 gives 40.
                    int pair = amount * specs.get(position).getUnit() + part;
                    specs.get(position).setPart(part);
                    specs.get(position).setShuang(pair);
                    if (null != productActivity2) {
                        productActivity2.updateDetailSummary(specs, notifyFlag);
                    } else if (null != customerProductActivity) {
                        customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                    } else if (null != productActivity) {
                        productActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity) {
                        scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != productDetailActivity2) {
                        productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity2) {
                        scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productActivity3) {
                        productActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity3) {
                        scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productDetailActivity3) {
                        productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockInProductActivity) {
                        stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockInProductDetailActivity) {
                        stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                    } else if (null != stockOutProductActivity) {
                        stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockOutProductDetailActivity) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                    } else if (null != scanStockInActivity) {
                        scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                    } else if (null != scanStockOutActivity) {
                        scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != addOrderActivity2) {
                        addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                    } else if (null != addOrderActivity3) {
                        addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockTransferProductActivity) {
                        stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                    }else if (null != stockTransferProductDetailActivity) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanStockTransferActivity) {
                        scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != planProductListActivity) {
                        planProductListActivity.updateSelectedAmount(specs);
                    } else if (null != planProductListActivity2) {
                        planProductListActivity2.updateSpecSummary(specs);
                    }
                }
            }
        });

        // Loose-pair increment. As with the loose watcher, the count may pass the unit without
        // carrying into pieces.
        holder.partPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    part += 1;
                    holder.partEdit.setText(part + "");

                    int amount = CommonUtils.parseIntOrZero(holder.amountEdit.getText().toString());

                    // e.g. 3 pieces with loose 11 up to 12 at unit 12 gives a total of 48, while
                    // pieces stay at 3 and loose at 12.
                    int pair = amount * specs.get(position).getUnit() + part;

                    specs.get(position).setPart(part);
                    specs.get(position).setShuang(pair);
                    if (null != productActivity2) {
                        productActivity2.updateDetailSummary(specs, notifyFlag);
                    } else if (null != customerProductActivity) {
                        customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                    } else if (null != productActivity) {
                        productActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity) {
                        scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != productDetailActivity2) {
                        productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity2) {
                        scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productActivity3) {
                        productActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity3) {
                        scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productDetailActivity3) {
                        productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockInProductActivity) {
                        stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockInProductDetailActivity) {
                        stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                    } else if (null != stockOutProductActivity) {
                        stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockOutProductDetailActivity) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                    } else if (null != scanStockInActivity) {
                        scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                    } else if (null != scanStockOutActivity) {
                        scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != addOrderActivity2) {
                        addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                    } else if (null != addOrderActivity3) {
                        addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockTransferProductActivity) {
                        stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                    }else if (null != stockTransferProductDetailActivity) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanStockTransferActivity) {
                        scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != planProductListActivity) {
                        planProductListActivity.updateSelectedAmount(specs);
                    } else if (null != planProductListActivity2) {
                        planProductListActivity2.updateSpecSummary(specs);
                    }
                }
            }
        });

        // Total-pair decrement: it stops at zero, then splits the new total into pieces and
        // leftover.
        holder.pairMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.pairEdit.getText().toString())) {
                    int pair = Integer.parseInt(holder.pairEdit.getText().toString());
                    if (pair < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    pair--;
                    holder.pairEdit.setText(pair + "");

                    // e.g. 36 down to 35 at unit 12 gives 2 pieces and 11 loose. The piece and
                    // loose fields are not redrawn by this handler.
                    int amount = pair / specs.get(position).getUnit();
                    int part = pair % specs.get(position).getUnit();
                    specs.get(position).setShuang(pair);
                    specs.get(position).setAmount(amount);
                    specs.get(position).setPart(part);
                    if (null != productActivity2) {
                        productActivity2.updateDetailSummary(specs, notifyFlag);
                    } else if (null != customerProductActivity) {
                        customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                    } else if (null != productActivity) {
                        productActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity) {
                        scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != productDetailActivity2) {
                        productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity2) {
                        scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productActivity3) {
                        productActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity3) {
                        scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productDetailActivity3) {
                        productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockInProductActivity) {
                        stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockInProductDetailActivity) {
                        stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                    } else if (null != stockOutProductActivity) {
                        stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockOutProductDetailActivity) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                    } else if (null != scanStockInActivity) {
                        scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                    } else if (null != scanStockOutActivity) {
                        scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != addOrderActivity2) {
                        addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                    } else if (null != addOrderActivity3) {
                        addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockTransferProductActivity) {
                        stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                    }else if (null != stockTransferProductDetailActivity) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanStockTransferActivity) {
                        scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != planProductListActivity) {
                        planProductListActivity.updateSelectedAmount(specs);
                    } else if (null != planProductListActivity2) {
                        planProductListActivity2.updateSpecSummary(specs);
                    }
                }
            }
        });

        // Total-pair increment without an upper limit.
        holder.pairPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.pairEdit.getText().toString())) {
                    int pair = Integer.parseInt(holder.pairEdit.getText().toString());
                    pair++;
                    holder.pairEdit.setText(pair + "");

                    // e.g. 35 up to 36 at unit 12 gives 3 pieces and 0 loose, so the carry into
                    // pieces happens here, unlike in the loose-pair handlers.
                    int amount = pair / specs.get(position).getUnit();
                    int part = pair % specs.get(position).getUnit();
                    specs.get(position).setShuang(pair);
                    specs.get(position).setAmount(amount);
                    specs.get(position).setPart(part);
                    if (null != productActivity2) {
                        productActivity2.updateDetailSummary(specs, notifyFlag);
                    } else if (null != customerProductActivity) {
                        customerProductActivity.refreshSpecSummary(specs, notifyFlag);
                    } else if (null != productActivity) {
                        productActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity) {
                        scanOrderActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != productDetailActivity2) {
                        productDetailActivity2.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity2) {
                        scanOrderActivity2.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productActivity3) {
                        productActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != scanOrderActivity3) {
                        scanOrderActivity3.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != productDetailActivity3) {
                        productDetailActivity3.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockInProductActivity) {
                        stockInProductActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockInProductDetailActivity) {
                        stockInProductDetailActivity.updateSelectedCount(specs, notifyFlag);
                    } else if (null != stockOutProductActivity) {
                        stockOutProductActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != stockOutProductDetailActivity) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, notifyFlag);
                    } else if (null != scanStockInActivity) {
                        scanStockInActivity.updateSpecTotals(specs, notifyFlag);
                    } else if (null != scanStockOutActivity) {
                        scanStockOutActivity.updateSelectedTotals(specs, notifyFlag);
                    } else if (null != addOrderActivity2) {
                        addOrderActivity2.updateSelectionSummary(specs, notifyFlag);
                    } else if (null != addOrderActivity3) {
                        addOrderActivity3.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != stockTransferProductActivity) {
                        stockTransferProductActivity.refreshSpecSummary(specs, notifyFlag);
                    }else if (null != stockTransferProductDetailActivity) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, notifyFlag);
                    } else if (null != scanStockTransferActivity) {
                        scanStockTransferActivity.updateSpecSummary(specs, notifyFlag);
                    } else if (null != planProductListActivity) {
                        planProductListActivity.updateSelectedAmount(specs);
                    } else if (null != planProductListActivity2) {
                        planProductListActivity2.updateSpecSummary(specs);
                    }
                }
            }
        });
    }


    /**
     * Sets text without running the given watcher: the watcher is detached, the text set, then the
     * watcher reattached. The watcher is null until the field first gains focus, and in that case
     * nothing is reattached.
     */
    private void setTextQuietly(EditText edit, TextWatcher watcher, String text) {
        edit.removeTextChangedListener(watcher);
        edit.setText(text);
        if (watcher != null) {
            edit.addTextChangedListener(watcher);
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and the positions captured by the listeners stay matched to their
     * rows. The cost is that rows cannot share holders with one another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Counts the shown, possibly filtered, list. Before setSpecs it is the empty initial list,
     * which gives 0.
     */
    @Override
    public int getItemCount() {
        return specs.size();
    }

    /**
     * Registers the host checked 16th; it is told through updateSelectionSummary.
     */
    public void setAddOrderActivity2(AddOrderActivity2 addOrderActivity2) {
        this.addOrderActivity2 = addOrderActivity2;
    }

    /**
     * Registers the host checked 17th in the notification order.
     */
    public void setAddOrderActivity3(AddOrderActivity3 addOrderActivity3) {
        this.addOrderActivity3 = addOrderActivity3;
    }

    /**
     * Registers the host checked 2nd, right after productActivity2.
     */
    public void setCustomerProductActivity(CustomerProductActivity customerProductActivity) {
        this.customerProductActivity = customerProductActivity;
    }

    /**
     * Both callbacks receive the row's item view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Takes effect only on rows created after this call.
     */
    public void setOnItemClickListener(ProductDescListAdapter.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Stores the same list object as both the full and the shown list, without copying it, which
     * drops any earlier filter. No notify is issued here, so rows already on screen change only
     * after the caller notifies the adapter.
     */
    public void setSpecs(List<ProductBean.SpecsBean> specs) {
        this.allSpecs = specs;
        this.specs = specs;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Registers the host checked 21st; like planProductListActivity2 it is called with the list
     * alone, without notifyFlag.
     */
    public void setPlanProductListActivity(PlanProductListActivity planProductListActivity) {
        this.planProductListActivity = planProductListActivity;
    }

    /**
     * Registers the host checked 22nd and last.
     */
    public void setPlanProductListActivity2(PlanProductListActivity2 planProductListActivity2) {
        this.planProductListActivity2 = planProductListActivity2;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * Registers the host checked 3rd in the notification order.
     */
    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    /**
     * Registers the host checked 9th in the notification order.
     */
    public void setProductDetailActivity3(ProductDetailActivity3 productDetailActivity3) {
        this.productDetailActivity3 = productDetailActivity3;
    }

    /**
     * Registers the host checked 4th in the notification order.
     */
    public void setScanOrderActivity(ScanOrderActivity scanOrderActivity) {
        this.scanOrderActivity = scanOrderActivity;
    }

    /**
     * Registers the host checked 8th; it is told through updateSelectedTotals.
     */
    public void setScanOrderActivity3(ScanOrderActivity3 scanOrderActivity3) {
        this.scanOrderActivity3 = scanOrderActivity3;
    }

    /**
     * Registers the host checked 14th; it is told through updateSpecTotals.
     */
    public void setScanStockInActivity(ScanStockInActivity scanStockInActivity) {
        this.scanStockInActivity = scanStockInActivity;
    }

    /**
     * Registers the host checked 15th in the notification order.
     */
    public void setScanStockOutActivity(ScanStockOutActivity scanStockOutActivity) {
        this.scanStockOutActivity = scanStockOutActivity;
    }

    /**
     * Registers the host checked 20th in the notification order.
     */
    public void setScanStockTransferActivity(ScanStockTransferActivity scanStockTransferActivity) {
        this.scanStockTransferActivity = scanStockTransferActivity;
    }

    /**
     * Stores both keywords and starts the color stage; the size stage follows from the color
     * filter's publish. An empty keyword at either stage keeps every row that reached it, so two
     * empty keywords bring back the full list.
     */
    public void applyFilter(String colorKeyword, String sizeKeyword) {
        this.colorKeyword = colorKeyword;
        this.sizeKeyword = sizeKeyword;
        getColorFilter().filter(colorKeyword);
    }

    /**
     * Takes effect at the next change, since each handler reads the field when it fires.
     */
    public void setNotifyFlag(boolean notifyFlag) {
        this.notifyFlag = notifyFlag;
    }

    /**
     * Takes effect at the next bind; rows already bound keep their state until the adapter is
     * notified.
     */
    public void setPriceVisible(boolean priceVisible) {
        this.priceVisible = priceVisible;
    }

    /**
     * Takes effect at the next bind, in the same way as setPriceVisible.
     */
    public void setStockReportVisible(boolean stockReportVisible) {
        this.stockReportVisible = stockReportVisible;
    }

    /**
     * Holds the looked-up child views of one row, plus the watcher currently attached to each
     * editable field.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView specText;

        TextView subtitleText;

        EditText priceEdit;

        LinearLayout priceLayout;

        TextView stockText;

        TextView notSendText; // 未发

        TextView orderText; // 可订

        TextView unitText; // 每双/件

        EditText amountEdit; // 件

        /**
         * Loose pairs left over after whole pieces.
         */
        EditText partEdit;

        EditText pairEdit; // 双

        /**
         * Three alternative quantity sections, switched by the company unit mode in
         * onBindViewHolder.
         */
        LinearLayout pieceLayout;

        LinearLayout mixedLayout;

        LinearLayout pairLayout;

        TextView amountMinusButton; // 减件

        TextView partMinusButton; // 减散

        TextView pairMinusButton; // 减双

        TextView amountPlusButton;  //加件

        TextView partPlusButton;    //加散

        TextView pairPlusButton;    //加双

        TextView pieceUnitText;

        TextView pairUnitText;

        /**
         * Label beside the loose field; binding gives it pairUnit because leftovers are counted in
         * pairs.
         */
        TextView partUnitText;

        // The watcher currently attached to each edit field, if any.
        TextWatcher priceWatcher, amountWatcher, partWatcher, pairWatcher;


        /**
         * Child views are looked up once here, so binding only sets their contents.
         */
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            specText = itemView.findViewById(R.id.spec_text_view);
            subtitleText = itemView.findViewById(R.id.subtitle_text_view);
            priceEdit = itemView.findViewById(R.id.price_edit);
            stockText = itemView.findViewById(R.id.stock_text_view);
            unitText = itemView.findViewById(R.id.unit_text_view);
            amountEdit = itemView.findViewById(R.id.amount_edit);
            partEdit = itemView.findViewById(R.id.part_edit);
            pairEdit = itemView.findViewById(R.id.pair_edit);
            amountMinusButton = itemView.findViewById(R.id.amount_minus_button);
            partMinusButton = itemView.findViewById(R.id.part_minus_button);
            pairMinusButton = itemView.findViewById(R.id.pair_minus_button);
            amountPlusButton = itemView.findViewById(R.id.amount_plus_button);
            partPlusButton = itemView.findViewById(R.id.part_plus_button);
            pairPlusButton = itemView.findViewById(R.id.pair_plus_button);
            pieceLayout = itemView.findViewById(R.id.product_piece_layout);
            pairLayout = itemView.findViewById(R.id.product_pair_layout);
            mixedLayout = itemView.findViewById(R.id.product_mixed_layout);

            pieceUnitText = itemView.findViewById(R.id.product_piece_unit_text);
            pairUnitText = itemView.findViewById(R.id.product_pair_unit_text);
            partUnitText = itemView.findViewById(R.id.product_part_unit_text);
            notSendText = itemView.findViewById(R.id.product_not_send_text);
            orderText = itemView.findViewById(R.id.product_order_text);
            priceLayout = itemView.findViewById(R.id.price_layout);

        }
    }
}
