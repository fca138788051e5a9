/*
 * Shows one editable row per product spec in a RecyclerView and keeps each spec's counts in step
 * with what the user types or taps. The constructor reads a unit mode and two unit labels through
 * SpUtils, and onBindViewHolder uses them to pick which quantity fields a row shows and how its
 * available stock is worded. A non-empty edit or a plus/minus tap writes the price, or amount,
 * part and shuang, back into the element of the specs list at that row's index. The whole list
 * then goes to the first host screen set through a setter, in one fixed order that every watcher
 * and button shares. The caller supplies the list and a host before rows are bound, and sets the
 * click listener before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity2;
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
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockTransferActivity;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one nullable reference per host screen, and the host setters decide which screen hears
 * about edits. When more than one is set, only the earliest in the shared dispatch order is told,
 * so setting several does not broadcast. The specs list, the visibility flags and the unit
 * settings are shared by all rows, while each row writes only to its own element, picked by the
 * position captured at bind time.
 */
public class ProductDescListAdapter extends RecyclerView.Adapter<ProductDescListAdapter.ProductViewHolder> {

    /**
     * Only onCreateViewHolder reads this, so a listener set after some rows exist never reaches
     * those rows; it is wired only into holders created later.
     */
    private OnItemClickListener listener;
    private ProductActivity productActivity;
    private ProductActivity2 productActivity2;
    private ProductDetailActivity2 productDetailActivity2;
    private ScanOrderActivity2 scanOrderActivity2;
    private ProductActivity3 productActivity3;
    private ScanOrderActivity3 scanOrderActivity3;
    private ProductDetailActivity3 productDetailActivity3;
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
     * Starts empty, so getItemCount is 0 until setSpecs is called. After that it is the caller's
     * own list, and row edits change its elements in place, which is how a host sees the new
     * counts when it reads the list it is handed.
     */
    private List<ProductBean.SpecsBean> specs = new ArrayList<>();
    /**
     * Only stored and returned for callers; nothing in this adapter reads it.
     */
    private String label;
    /**
     * Passed unchanged to every host callback that takes a flag, and the two plan screens get the
     * list alone. The field is read when a callback fires, not at bind, so a change applies to the
     * next edit. It defaults to true.
     */
    private boolean refreshFlag = true;
    /**
     * When false, bind hides the price layout and skips writing the spec's price into the field.
     */
    private boolean priceVisible = true;
    /**
     * Only one of two conditions for showing stock; the stock line also needs a stockReport entry
     * in LocalPermissionBeanStore.
     */
    private boolean stockVisible = true;
    /**
     * Read from key company_unit with default 0. Bind treats 0, 1 and 2 as layouts, and for any
     * other value it changes neither the quantity layouts' visibility nor the stock text.
     */
    private int unitMode;
    /**
     * Label text for the whole-unit count, read from key jian with 件 as the default; the label,
     * the unit ratio and the stock wording use it.
     */
    private String jianUnit;
    private String shuangUnit;
    private double weight;
    private Context context;

    /**
     * The mode and both labels are read once here, so a later change to company_unit, jian or
     * shuang only shows in adapters created after it.
     */
    public ProductDescListAdapter(Context context) {
        this.context = context;
        this.unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        this.jianUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        this.shuangUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    public String getLabel() {
        return label;
    }

    /**
     * The host getters return whatever the matching setter stored, or null when that setter was
     * never called.
     */
    public PlanProductListActivity getPlanProductListActivity() {
        return planProductListActivity;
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
     * These report the flags as last set; bind reads the fields directly, so the getters have no
     * effect on how rows look.
     */
    public boolean isPriceVisible() {
        return priceVisible;
    }

    public boolean isStockVisible() {
        return stockVisible;
    }

    /**
     * Returning the position makes each row its own view type. RecyclerView only hands a holder to
     * a row of the same type, so a holder is only ever bound at the position it was created for,
     * and the position captured by the watchers and buttons in bind still names the right spec.
     * The cost is one inflated layout per row, with no sharing of holders between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_desc_info, parent, false);
        final ProductViewHolder holder = new ProductViewHolder(view);
        // Both handlers pass only the row's root view, with no position or spec, so the listener
        // has to work out which row was hit from the view it gets.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true marks the long press as consumed, so Android does not also
                    // deliver a plain click when the finger lifts.
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, final int position) {
        holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
        holder.amountEdit.removeTextChangedListener(holder.amountWatcher);
        holder.partEdit.removeTextChangedListener(holder.partWatcher);
        holder.shuangEdit.removeTextChangedListener(holder.shuangWatcher);
        // When CommonUtils.isEmpty reports the color or size empty, 默认 takes its place, so a spec
        // with color Red and no size reads "Red/默认".
        String color = (CommonUtils.isEmpty(specs.get(position).getColor()) ? "默认" : specs.get(position).getColor());
        String size = (CommonUtils.isEmpty(specs.get(position).getSize()) ? "默认" : specs.get(position).getSize());
        holder.specText.setText(color + "/" + size);
        // Hiding only hides the layout; the field keeps whatever text it had and its watcher is
        // still attached below.
        if (priceVisible) {
            holder.priceEdit.setText(specs.get(position).getPrice());
            holder.priceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.priceLayout.setVisibility(View.GONE);
        }
        // All three unit texts come from the labels read in the constructor, so every row uses the
        // same words.
        holder.jianLabel.setText(jianUnit);
        holder.shuangLabel.setText(shuangUnit);
        holder.shuangHint.setText(shuangUnit);
        // The stock line is shown only when the screen allows it and the local permission store
        // holds an entry named stockReport. Otherwise it is hidden, though its text and color are
        // still set below.
        if (stockVisible && LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            holder.stockText.setVisibility(View.VISIBLE);
        } else {
            holder.stockText.setVisibility(View.GONE);
        }
        //库存可用=总库存-总待发货
        int kukeyong = specs.get(position).getStock() - specs.get(position).getNotSendUnit();
        //总库存涉及的件数
        int jiansubanzong = kukeyong / specs.get(position).getUnit();
        //总库存涉及到的半双
        int shuangsubanzong = kukeyong % specs.get(position).getUnit();
        // Available stock is stock minus getNotSendUnit, then split by unit into whole units and a
        // remainder. With stock 30, 5 not sent and unit 12, that is 25 available, split into 2 and
        // 1. A negative result splits by Java's truncation toward zero, so -5 with unit 12 gives 0
        // and -5. The line turns print_text_color when available stock is negative or at most
        // getMinstock, and black otherwise.
        if (kukeyong < 0 || kukeyong <= specs.get(position).getMinstock()) {
            holder.stockText.setTextColor(context.getResources().getColor(R.color.print_text_color));
        } else {
            holder.stockText.setTextColor(context.getResources().getColor(R.color.color_black));
        }
        // Mode 0 shows only the amount field, and its stock line drops the remainder, so 25 with
        // unit 12 reads 2 units. Mode 1 shows only the shuang field and the raw total of 25. Mode
        // 2 shows amount and part, and the stock line shows both pieces, 2 then 1, each followed
        // by its label.
        if (unitMode == 0) {
            //件+半双
            holder.amountLayout.setVisibility(View.VISIBLE);
            holder.partLayout.setVisibility(View.GONE);
            holder.shuangLayout.setVisibility(View.GONE);
            holder.stockText.setText("可用库存：" + jiansubanzong + jianUnit);
        } else if (unitMode == 1) {
            //双
            holder.amountLayout.setVisibility(View.GONE);
            holder.partLayout.setVisibility(View.GONE);
            holder.shuangLayout.setVisibility(View.VISIBLE);
            holder.stockText.setText("可用库存：" + kukeyong + shuangUnit);
        } else if (unitMode == 2) {
            //件+半双+双
            holder.amountLayout.setVisibility(View.VISIBLE);
            holder.partLayout.setVisibility(View.VISIBLE);
            holder.shuangLayout.setVisibility(View.GONE);
            holder.stockText.setText("可用库存：" + jiansubanzong + jianUnit + shuangsubanzong + shuangUnit);
        }
        // Shows the ratio as unit, shuang label, a slash, jian label, so unit 12 reads 12双/件 with
        // the default labels. The three quantity fields below are filled from the spec while no
        // watcher is attached, so filling them changes nothing in the spec, and + "" turns each
        // value into text before setText.
        holder.unitText.setText(specs.get(position).getUnit() + shuangUnit + "/" + jianUnit);
        //件数赋值
        holder.amountEdit.setText(specs.get(position).getAmount() + "");
        //半双数赋值
        holder.partEdit.setText(specs.get(position).getPart() + "");
        //单双数赋值
        holder.shuangEdit.setText(specs.get(position).getShuang() + "");

        //添加价格监听
        holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            // The new watcher is attached and stored on the holder in a single expression; only
            // onTextChanged does any work.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field returns early, so clearing the text leaves the spec at its last
                // value rather than zero or empty; the spec changes again only once new text
                // appears.
                if (s == null || CommonUtils.isEmpty(s + "")) {
                    return;
                }
                // Stores the field's whole text as the price string without parsing it, so the
                // host receives it exactly as typed.
                specs.get(position).setPrice(holder.priceEdit.getText().toString());
                // Only the first non-null host in this order is told, from productActivity2 down
                // to planProductListActivity2. Each call passes the whole specs list rather than
                // the changed row, so the host recomputes its totals from all rows. If no host is
                // set, the spec is still updated but nothing is notified.
                if (productActivity2 != null) {
                    productActivity2.updateDetailSummary(specs, refreshFlag);
                } else if (productActivity != null) {
                    productActivity.updateSpecSummary(specs, refreshFlag);
                } else if (productDetailActivity2 != null) {
                    productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                } else if (scanOrderActivity2 != null) {
                    scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                } else if (productActivity3 != null) {
                    productActivity3.updateSpecSummary(specs, refreshFlag);
                } else if (scanOrderActivity3 != null) {
                    scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                } else if (productDetailActivity3 != null) {
                    productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                } else if (stockInProductActivity != null) {
                    stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                } else if (stockInProductDetailActivity != null) {
                    stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                } else if (stockOutProductActivity != null) {
                    stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                } else if (stockOutProductDetailActivity != null) {
                    stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                } else if (scanStockInActivity != null) {
                    scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                } else if (scanStockOutActivity != null) {
                    scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                } else if (addOrderActivity2 != null) {
                    addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                }else if (addOrderActivity3 != null) {
                    addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                }else if (stockTransferProductActivity != null) {
                    stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                } else if (stockTransferProductDetailActivity != null) {
                    stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                } else if (scanStockTransferActivity != null) {
                    scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                }else if (planProductListActivity!=null){
                    // The two plan screens sit at the end of the order and take the list without
                    // refreshFlag.
                    planProductListActivity.updateSelectedAmount(specs);
                }else if (planProductListActivity2!=null){
                    planProductListActivity2.updateSpecSummary(specs);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //添加件数监听
        holder.amountEdit.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || CommonUtils.isEmpty(s + "")) {
                    return;
                }
                //件数
                int jian = Integer.parseInt(s + "");
                //获取半双数
                int ban = CommonUtils.parseIntOrZero(holder.partEdit.getText().toString());
                // Total pairs equal jian times unit plus the remainder. For example, 3 jian, unit
                // 12 and 1 extra give 37. An empty partEdit counts as 0.
                int shuang = jian * specs.get(position).getUnit() + ban;

                // Only amount and shuang change on the spec; part keeps its stored value, and the
                // shuang field's text is not rewritten to match. In mode 0 the part field is
                // hidden but still read, so it holds the value bound from the spec.
                specs.get(position).setAmount(jian);
                specs.get(position).setShuang(shuang);
                // Same dispatch order as the price watcher, now carrying the new amount and the
                // shuang rebuilt from it.
                if (productActivity2 != null) {
                    productActivity2.updateDetailSummary(specs, refreshFlag);
                } else if (productActivity != null) {
                    productActivity.updateSpecSummary(specs, refreshFlag);
                } else if (productDetailActivity2 != null) {
                    productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                } else if (scanOrderActivity2 != null) {
                    scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                } else if (productActivity3 != null) {
                    productActivity3.updateSpecSummary(specs, refreshFlag);
                } else if (scanOrderActivity3 != null) {
                    scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                } else if (productDetailActivity3 != null) {
                    productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                } else if (stockInProductActivity != null) {
                    stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                } else if (stockInProductDetailActivity != null) {
                    stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                } else if (stockOutProductActivity != null) {
                    stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                } else if (stockOutProductDetailActivity != null) {
                    stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                } else if (scanStockInActivity != null) {
                    scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                } else if (scanStockOutActivity != null) {
                    scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                } else if (addOrderActivity2 != null) {
                    addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                }else if (addOrderActivity3 != null) {
                    addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                }else if (stockTransferProductActivity != null) {
                    stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                } else if (stockTransferProductDetailActivity != null) {
                    stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                } else if (scanStockTransferActivity != null) {
                    scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                }else if (planProductListActivity!=null){
                    planProductListActivity.updateSelectedAmount(specs);
                }else if (planProductListActivity2!=null){
                    planProductListActivity2.updateSpecSummary(specs);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //添加半双监听
        holder.partEdit.addTextChangedListener(holder.partWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || CommonUtils.isEmpty(s + "")) {
                    return;
                }
                //件数
                int jian = CommonUtils.parseIntOrZero(holder.amountEdit.getText().toString());
                //获取半双数
                int ban = Integer.parseInt(s + "");
                // An empty amountEdit counts as 0. The total follows the same rule as above: jian
                // times unit plus half-pairs.
                int shuang = jian * specs.get(position).getUnit() + ban;
                // Only part and shuang change on the spec; amount keeps its stored value. For
                // example, with unit 12, amount 2 and part typed as 5, shuang becomes 29.
                specs.get(position).setPart(ban);
                specs.get(position).setShuang(shuang);
                // The host hears about the new part through the same ordered chain used by every
                // other edit.
                if (productActivity2 != null) {
                    productActivity2.updateDetailSummary(specs, refreshFlag);
                } else if (productActivity != null) {
                    productActivity.updateSpecSummary(specs, refreshFlag);
                } else if (productDetailActivity2 != null) {
                    productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                } else if (scanOrderActivity2 != null) {
                    scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                } else if (productActivity3 != null) {
                    productActivity3.updateSpecSummary(specs, refreshFlag);
                } else if (scanOrderActivity3 != null) {
                    scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                } else if (productDetailActivity3 != null) {
                    productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                } else if (stockInProductActivity != null) {
                    stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                } else if (stockInProductDetailActivity != null) {
                    stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                } else if (stockOutProductActivity != null) {
                    stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                } else if (stockOutProductDetailActivity != null) {
                    stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                } else if (scanStockInActivity != null) {
                    scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                } else if (scanStockOutActivity != null) {
                    scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                } else if (addOrderActivity2 != null) {
                    addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                }else if (addOrderActivity3 != null) {
                    addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                }else if (stockTransferProductActivity != null) {
                    stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                } else if (stockTransferProductDetailActivity != null) {
                    stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                } else if (scanStockTransferActivity != null) {
                    scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                }else if (planProductListActivity!=null){
                    planProductListActivity.updateSelectedAmount(specs);
                }else if (planProductListActivity2!=null){
                    planProductListActivity2.updateSpecSummary(specs);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //添加单双监听
        holder.shuangEdit.addTextChangedListener(holder.shuangWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || CommonUtils.isEmpty(s + "")) {
                    return;
                }
                //单双
                int shuang = Integer.parseInt(s + "");
                //计算件数和半双
                int jian = shuang / specs.get(position).getUnit();
                // Splits the typed total back into whole units and a remainder, so with unit 6,
                // typing 20 gives amount 3 and part 2. This is the only watcher that writes all
                // three counts, because the shuang field is the single input in mode 1 and the
                // other two stay hidden there.
                int ban = shuang % specs.get(position).getUnit();
                specs.get(position).setAmount(jian);
                specs.get(position).setPart(ban);
                specs.get(position).setShuang(shuang);

                // Dispatch follows the shared order, with all three counts already written to the
                // spec.
                if (productActivity2 != null) {
                    productActivity2.updateDetailSummary(specs, refreshFlag);
                } else if (productActivity != null) {
                    productActivity.updateSpecSummary(specs, refreshFlag);
                } else if (productDetailActivity2 != null) {
                    productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                } else if (scanOrderActivity2 != null) {
                    scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                } else if (productActivity3 != null) {
                    productActivity3.updateSpecSummary(specs, refreshFlag);
                } else if (scanOrderActivity3 != null) {
                    scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                } else if (productDetailActivity3 != null) {
                    productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                } else if (stockInProductActivity != null) {
                    stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                } else if (stockInProductDetailActivity != null) {
                    stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                } else if (stockOutProductActivity != null) {
                    stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                } else if (stockOutProductDetailActivity != null) {
                    stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                } else if (scanStockInActivity != null) {
                    scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                } else if (scanStockOutActivity != null) {
                    scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                } else if (addOrderActivity2 != null) {
                    addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                }else if (addOrderActivity3 != null) {
                    addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                }else if (stockTransferProductActivity != null) {
                    stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                } else if (stockTransferProductDetailActivity != null) {
                    stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                } else if (scanStockTransferActivity != null) {
                    scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                }else if (planProductListActivity!=null){
                    planProductListActivity.updateSelectedAmount(specs);
                }else if (planProductListActivity2!=null){
                    planProductListActivity2.updateSpecSummary(specs);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //件数-
        holder.amountDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field makes the tap do nothing, and a value below 1 shows the toast and
                // stops, so this button never takes the amount below 0.
                if (CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    return;
                } else {
                    //件数
                    int jian = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (jian < 1) {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    jian = jian - 1;
                    // Setting the text also runs the amount watcher attached in this bind, so the
                    // spec and host are updated from the watcher first and then again by the lines
                    // below with the same numbers.
                    holder.amountEdit.setText(jian + "");
                    //获取半双数
                    int ban = CommonUtils.parseIntOrZero(holder.partEdit.getText().toString());
                    // Reads the part from its field as it stands, so with unit 12, amount 3 down
                    // to 2 and part 1, shuang becomes 25.
                    int shuang = jian * specs.get(position).getUnit() + ban;
                    specs.get(position).setAmount(jian);
                    specs.get(position).setShuang(shuang);
                    // After both the watcher's update and this one, the host is told through the
                    // usual order.
                    if (productActivity2 != null) {
                        productActivity2.updateDetailSummary(specs, refreshFlag);
                    } else if (productActivity != null) {
                        productActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (productDetailActivity2 != null) {
                        productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanOrderActivity2 != null) {
                        scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                    } else if (productActivity3 != null) {
                        productActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (scanOrderActivity3 != null) {
                        scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                    } else if (productDetailActivity3 != null) {
                        productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (stockInProductActivity != null) {
                        stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (stockInProductDetailActivity != null) {
                        stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                    } else if (stockOutProductActivity != null) {
                        stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (stockOutProductDetailActivity != null) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                    } else if (scanStockInActivity != null) {
                        scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                    } else if (scanStockOutActivity != null) {
                        scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                    } else if (addOrderActivity2 != null) {
                        addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                    }else if (addOrderActivity3 != null) {
                        addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                    }else if (stockTransferProductActivity != null) {
                        stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                    } else if (stockTransferProductDetailActivity != null) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanStockTransferActivity != null) {
                        scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                    }else if (planProductListActivity!=null){
                        planProductListActivity.updateSelectedAmount(specs);
                    }else if (planProductListActivity2!=null){
                        planProductListActivity2.updateSpecSummary(specs);
                    }

                }
            }
        });
        //件数+
        holder.amountIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button has no upper bound, but an empty field still blocks it, so a row
                // whose amount was cleared needs a typed number before plus does anything.
                if (CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    return;
                } else {
                    //件数
                    int jian = Integer.parseInt(holder.amountEdit.getText().toString());
                    jian = jian + 1;
                    holder.amountEdit.setText(jian + "");
                    //获取半双数
                    int ban = CommonUtils.parseIntOrZero(holder.partEdit.getText().toString());
                    // With unit 12, amount 2 up to 3 and part 0, shuang becomes 36.
                    int shuang = jian * specs.get(position).getUnit() + ban;
                    specs.get(position).setAmount(jian);
                    specs.get(position).setShuang(shuang);
                    // The host hears about the increase through the shared chain.
                    if (productActivity2 != null) {
                        productActivity2.updateDetailSummary(specs, refreshFlag);
                    } else if (productActivity != null) {
                        productActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (productDetailActivity2 != null) {
                        productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanOrderActivity2 != null) {
                        scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                    } else if (productActivity3 != null) {
                        productActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (scanOrderActivity3 != null) {
                        scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                    } else if (productDetailActivity3 != null) {
                        productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (stockInProductActivity != null) {
                        stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (stockInProductDetailActivity != null) {
                        stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                    } else if (stockOutProductActivity != null) {
                        stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (stockOutProductDetailActivity != null) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                    } else if (scanStockInActivity != null) {
                        scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                    } else if (scanStockOutActivity != null) {
                        scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                    } else if (addOrderActivity2 != null) {
                        addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                    }else if (addOrderActivity3 != null) {
                        addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                    }else if (stockTransferProductActivity != null) {
                        stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                    } else if (stockTransferProductDetailActivity != null) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanStockTransferActivity != null) {
                        scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                    }else if (planProductListActivity!=null){
                        planProductListActivity.updateSelectedAmount(specs);
                    }else if (planProductListActivity2!=null){
                        planProductListActivity2.updateSpecSummary(specs);
                    }
                }
            }
        });
        //半双-
        holder.partDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guards as the amount minus button, applied to the part field: empty does
                // nothing, and below 1 shows the toast.
                if (CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    return;
                } else {
                    //半双
                    int ban = Integer.parseInt(holder.partEdit.getText().toString());
                    if (ban < 1) {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    ban = ban - 1;
                    // As with the amount buttons, this setText runs the part watcher before the
                    // lines below store the same values.
                    holder.partEdit.setText(ban + "");
                    //获取件数
                    int jian = CommonUtils.parseIntOrZero(holder.amountEdit.getText().toString());
                    // With unit 12, amount 2 and part 1 down to 0, shuang becomes 24.
                    int shuang = jian * specs.get(position).getUnit() + ban;
                    specs.get(position).setPart(ban);
                    specs.get(position).setShuang(shuang);
                    // The host is told in the shared order once the part and shuang are stored.
                    if (productActivity2 != null) {
                        productActivity2.updateDetailSummary(specs, refreshFlag);
                    } else if (productActivity != null) {
                        productActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (productDetailActivity2 != null) {
                        productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanOrderActivity2 != null) {
                        scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                    } else if (productActivity3 != null) {
                        productActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (scanOrderActivity3 != null) {
                        scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                    } else if (productDetailActivity3 != null) {
                        productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (stockInProductActivity != null) {
                        stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (stockInProductDetailActivity != null) {
                        stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                    } else if (stockOutProductActivity != null) {
                        stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (stockOutProductDetailActivity != null) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                    } else if (scanStockInActivity != null) {
                        scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                    } else if (scanStockOutActivity != null) {
                        scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                    } else if (addOrderActivity2 != null) {
                        addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                    }else if (addOrderActivity3 != null) {
                        addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                    }else if (stockTransferProductActivity != null) {
                        stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                    } else if (stockTransferProductDetailActivity != null) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanStockTransferActivity != null) {
                        scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                    }else if (planProductListActivity!=null){
                        planProductListActivity.updateSelectedAmount(specs);
                    }else if (planProductListActivity2!=null){
                        planProductListActivity2.updateSpecSummary(specs);
                    }

                }
            }
        });
        //半双+
        holder.partIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field stops this button; there is no upper limit on part.
                if (CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    return;
                } else {
                    //半双
                    int ban = Integer.parseInt(holder.partEdit.getText().toString());
                    ban = ban + 1;
                    holder.partEdit.setText(ban + "");
                    //获取件数
                    int jian = CommonUtils.parseIntOrZero(holder.amountEdit.getText().toString());
                    // Part is not carried into amount when it reaches unit, so with unit 12,
                    // amount 1 and part 12 up to 13, shuang becomes 25 while amount stays 1.
                    int shuang = jian * specs.get(position).getUnit() + ban;
                    specs.get(position).setPart(ban);
                    specs.get(position).setShuang(shuang);
                    // The host is notified of the new part and shuang in the same order as
                    // everywhere else.
                    if (productActivity2 != null) {
                        productActivity2.updateDetailSummary(specs, refreshFlag);
                    } else if (productActivity != null) {
                        productActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (productDetailActivity2 != null) {
                        productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanOrderActivity2 != null) {
                        scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                    } else if (productActivity3 != null) {
                        productActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (scanOrderActivity3 != null) {
                        scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                    } else if (productDetailActivity3 != null) {
                        productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (stockInProductActivity != null) {
                        stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (stockInProductDetailActivity != null) {
                        stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                    } else if (stockOutProductActivity != null) {
                        stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (stockOutProductDetailActivity != null) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                    } else if (scanStockInActivity != null) {
                        scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                    } else if (scanStockOutActivity != null) {
                        scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                    } else if (addOrderActivity2 != null) {
                        addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                    }else if (addOrderActivity3 != null) {
                        addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                    }else if (stockTransferProductActivity != null) {
                        stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                    } else if (stockTransferProductDetailActivity != null) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanStockTransferActivity != null) {
                        scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                    }else if (planProductListActivity!=null){
                        planProductListActivity.updateSelectedAmount(specs);
                    }else if (planProductListActivity2!=null){
                        planProductListActivity2.updateSpecSummary(specs);
                    }

                }
            }
        });
        //单双-
        holder.shuangDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guards match the other minus buttons: an empty field does nothing, and below
                // 1 shows the toast.
                if (CommonUtils.isEmpty(holder.shuangEdit.getText().toString())) {
                    return;
                } else {
                    int shuang = Integer.parseInt(holder.shuangEdit.getText().toString());
                    if (shuang < 1) {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    shuang = shuang - 1;
                    // This setText runs the shuang watcher, which already splits and stores all
                    // three counts, and the split below repeats it.
                    holder.shuangEdit.setText(shuang + "");
                    // With unit 12, 25 down to 24 gives amount 2 and part 0.
                    int jian = shuang / specs.get(position).getUnit();
                    int ban = shuang % specs.get(position).getUnit();
                    specs.get(position).setShuang(shuang);
                    specs.get(position).setAmount(jian);
                    specs.get(position).setPart(ban);
                    // Dispatch runs once the three counts are stored, using the shared order.
                    if (productActivity2 != null) {
                        productActivity2.updateDetailSummary(specs, refreshFlag);
                    } else if (productActivity != null) {
                        productActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (productDetailActivity2 != null) {
                        productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanOrderActivity2 != null) {
                        scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                    } else if (productActivity3 != null) {
                        productActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (scanOrderActivity3 != null) {
                        scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                    } else if (productDetailActivity3 != null) {
                        productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (stockInProductActivity != null) {
                        stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (stockInProductDetailActivity != null) {
                        stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                    } else if (stockOutProductActivity != null) {
                        stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (stockOutProductDetailActivity != null) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                    } else if (scanStockInActivity != null) {
                        scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                    } else if (scanStockOutActivity != null) {
                        scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                    } else if (addOrderActivity2 != null) {
                        addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                    }else if (addOrderActivity3 != null) {
                        addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                    }else if (stockTransferProductActivity != null) {
                        stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                    } else if (stockTransferProductDetailActivity != null) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanStockTransferActivity != null) {
                        scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                    }else if (planProductListActivity!=null){
                        planProductListActivity.updateSelectedAmount(specs);
                    }else if (planProductListActivity2!=null){
                        planProductListActivity2.updateSpecSummary(specs);
                    }

                }
            }
        });
        //单双+
        holder.shuangIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(holder.shuangEdit.getText().toString())) {
                    return;
                } else {
                    int shuang = Integer.parseInt(holder.shuangEdit.getText().toString());
                    shuang = shuang + 1;
                    // With unit 12, 23 up to 24 rolls over to amount 2 and part 0; there is no
                    // upper bound.
                    holder.shuangEdit.setText(shuang + "");
                    int jian = shuang / specs.get(position).getUnit();
                    int ban = shuang % specs.get(position).getUnit();
                    specs.get(position).setShuang(shuang);
                    specs.get(position).setAmount(jian);
                    specs.get(position).setPart(ban);
                    // The host is told last, after the spec holds the split result.
                    if (productActivity2 != null) {
                        productActivity2.updateDetailSummary(specs, refreshFlag);
                    } else if (productActivity != null) {
                        productActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (productDetailActivity2 != null) {
                        productDetailActivity2.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanOrderActivity2 != null) {
                        scanOrderActivity2.updateSelectedTotals(specs, refreshFlag);
                    } else if (productActivity3 != null) {
                        productActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (scanOrderActivity3 != null) {
                        scanOrderActivity3.updateSelectedTotals(specs, refreshFlag);
                    } else if (productDetailActivity3 != null) {
                        productDetailActivity3.updateSpecSummary(specs, refreshFlag);
                    } else if (stockInProductActivity != null) {
                        stockInProductActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (stockInProductDetailActivity != null) {
                        stockInProductDetailActivity.updateSelectedCount(specs, refreshFlag);
                    } else if (stockOutProductActivity != null) {
                        stockOutProductActivity.updateSpecSummary(specs, refreshFlag);
                    } else if (stockOutProductDetailActivity != null) {
                        stockOutProductDetailActivity.updateSelectedTotal(specs, refreshFlag);
                    } else if (scanStockInActivity != null) {
                        scanStockInActivity.updateSpecTotals(specs, refreshFlag);
                    } else if (scanStockOutActivity != null) {
                        scanStockOutActivity.updateSelectedTotals(specs, refreshFlag);
                    } else if (addOrderActivity2 != null) {
                        addOrderActivity2.updateSelectionSummary(specs,refreshFlag);
                    }else if (addOrderActivity3 != null) {
                        addOrderActivity3.updateSelectedSummary(specs,refreshFlag);
                    }else if (stockTransferProductActivity != null) {
                        stockTransferProductActivity.refreshSpecSummary(specs, refreshFlag);
                    } else if (stockTransferProductDetailActivity != null) {
                        stockTransferProductDetailActivity.updateSelectedSummary(specs, refreshFlag);
                    } else if (scanStockTransferActivity != null) {
                        scanStockTransferActivity.updateSpecSummary(specs, refreshFlag);
                    }else if (planProductListActivity!=null){
                        planProductListActivity.updateSelectedAmount(specs);
                    }else if (planProductListActivity2!=null){
                        planProductListActivity2.updateSpecSummary(specs);
                    }

                }

            }
        });

    }

    /**
     * Follows the current list's size, so it only changes what is shown after the RecyclerView is
     * notified.
     */
    @Override
    public int getItemCount() {
        return specs.size();
    }

    /**
     * Each host setter only stores the reference. Which host is told about edits depends on its
     * place in the dispatch order, not on the order in which the setters are called.
     */
    public void setScanStockTransferActivity(ScanStockTransferActivity scanStockTransferActivity) {
        this.scanStockTransferActivity = scanStockTransferActivity;
    }

    public void setStockTransferProductDetailActivity(StockTransferProductDetailActivity stockTransferProductDetailActivity) {
        this.stockTransferProductDetailActivity = stockTransferProductDetailActivity;
    }

    public void setStockTransferProductActivity(StockTransferProductActivity stockTransferProductActivity) {
        this.stockTransferProductActivity = stockTransferProductActivity;
    }

    public void setStockOutProductDetailActivity(StockOutProductDetailActivity stockOutProductDetailActivity) {
        this.stockOutProductDetailActivity = stockOutProductDetailActivity;
    }

    public void setStockInProductDetailActivity(StockInProductDetailActivity stockInProductDetailActivity) {
        this.stockInProductDetailActivity = stockInProductDetailActivity;
    }

    public void setScanStockInActivity(ScanStockInActivity scanStockInActivity) {
        this.scanStockInActivity = scanStockInActivity;
    }

    public void setStockOutProductActivity(StockOutProductActivity stockOutProductActivity) {
        this.stockOutProductActivity = stockOutProductActivity;
    }

    public void setScanStockOutActivity(ScanStockOutActivity scanStockOutActivity) {
        this.scanStockOutActivity = scanStockOutActivity;
    }

    public void setStockInProductActivity(StockInProductActivity stockInProductActivity) {
        this.stockInProductActivity = stockInProductActivity;
    }

    /**
     * Must come before rows are created, since onCreateViewHolder wires click handling only when a
     * listener is present.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list itself and does not notify the RecyclerView, so callers refresh the adapter
     * after calling it. Row edits then land in this same list.
     */
    public void setSpecs(List<ProductBean.SpecsBean> specs) {
        this.specs = specs;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Read at the moment each watcher or button notifies its host, so a change here applies to the
     * next edit without a rebind.
     */
    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    public void setProductActivity3(ProductActivity3 productActivity3) {
        this.productActivity3 = productActivity3;
    }

    public void setScanOrderActivity3(ScanOrderActivity3 scanOrderActivity3) {
        this.scanOrderActivity3 = scanOrderActivity3;
    }

    public void setProductDetailActivity3(ProductDetailActivity3 productDetailActivity3) {
        this.productDetailActivity3 = productDetailActivity3;
    }

    public void setAddOrderActivity2(AddOrderActivity2 addOrderActivity2) {
        this.addOrderActivity2 = addOrderActivity2;
    }

    public AddOrderActivity2 getAddOrderActivity2() {
        return addOrderActivity2;
    }

    public void setAddOrderActivity3(AddOrderActivity3 addOrderActivity3) {
        this.addOrderActivity3 = addOrderActivity3;
    }

    public AddOrderActivity3 getAddOrderActivity3() {
        return addOrderActivity3;
    }

    /**
     * Returns the live list that the rows edit, so reading it shows the counts as of the last
     * edit.
     */
    public List<ProductBean.SpecsBean> getSpecs() {
        return specs;
    }

    /**
     * Second in the dispatch order, so it is told only when productActivity2 is null.
     */
    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    /**
     * Takes effect on the next bind; rows already shown keep their price layout until they are
     * rebound.
     */
    public void setPriceVisible(boolean priceVisible) {
        this.priceVisible = priceVisible;
    }

    /**
     * Like the price flag, this changes visible rows only when they are rebound.
     */
    public void setStockVisible(boolean stockVisible) {
        this.stockVisible = stockVisible;
    }

    /**
     * First in the dispatch order, so when it is set, no other host hears about edits.
     */
    public void setProductActivity2(ProductActivity2 productActivity2) {
        this.productActivity2 = productActivity2;
    }

    public void setProductDetailActivity2(ProductDetailActivity2 productDetailActivity2) {
        this.productDetailActivity2 = productDetailActivity2;
    }

    public void setScanOrderActivity2(ScanOrderActivity2 scanOrderActivity2) {
        this.scanOrderActivity2 = scanOrderActivity2;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * The plan screens are last in the dispatch order and receive only the list.
     */
    public void setPlanProductListActivity(PlanProductListActivity planProductListActivity) {
        this.planProductListActivity = planProductListActivity;
    }

    public void setPlanProductListActivity2(PlanProductListActivity2 planProductListActivity2) {
        this.planProductListActivity2 = planProductListActivity2;
    }

    /**
     * Looks up every child view once per holder, so bind can set them directly without searching
     * the row again.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView specText;//规格颜色/尺码
        TextView titleText;//款名
        EditText priceEdit;//价格
        TextView stockText;//库存
        TextView unitText;//每件双数
        EditText amountEdit;//件数
        EditText partEdit;//半双数
        EditText shuangEdit;//单双数
        TextView amountDecrease;//件数-
        TextView partDecrease;//半双-
        TextView shuangDecrease;//单双-
        TextView amountIncrease;//件数+
        TextView partIncrease;//半双+
        TextView shuangIncrease;//双+
        LinearLayout amountLayout;//件数布局
        LinearLayout partLayout;//半双布局
        LinearLayout shuangLayout;//双布局
        TextView jianLabel;//件
        TextView shuangLabel;//双
        TextView shuangHint;//双
        LinearLayout priceLayout;//价格布局
        /**
         * The four watcher fields hold the listeners attached by the latest bind, so the next bind
         * detaches exactly those and no stale watcher keeps writing to the spec.
         */
        TextWatcher priceWatcher;
        TextWatcher amountWatcher;
        TextWatcher partWatcher;
        TextWatcher shuangWatcher;

        /**
         * The ids resolve against product_desc_info, the layout inflated for each row in
         * onCreateViewHolder.
         */
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            specText = itemView.findViewById(R.id.id_item_spec);
            titleText = itemView.findViewById(R.id.product_title);
            priceEdit = itemView.findViewById(R.id.product_price);
            stockText = itemView.findViewById(R.id.id_item_desc_stock);
            unitText = itemView.findViewById(R.id.id_item_desc_unit);
            amountEdit = itemView.findViewById(R.id.product_amount);
            partEdit = itemView.findViewById(R.id.product_part);
            shuangEdit = itemView.findViewById(R.id.product_shuang);
            amountDecrease = itemView.findViewById(R.id.product_amount_decrease);
            partDecrease = itemView.findViewById(R.id.product_part_decrease);
            shuangDecrease = itemView.findViewById(R.id.product_shuang_decrease);
            amountIncrease = itemView.findViewById(R.id.product_amount_increase);
            partIncrease = itemView.findViewById(R.id.product_part_increase);
            shuangIncrease = itemView.findViewById(R.id.product_shuang_increase);
            amountLayout = itemView.findViewById(R.id.id_item_desc_amount_layout);
            shuangLayout = itemView.findViewById(R.id.id_item_desc_shuang_layout);
            partLayout = itemView.findViewById(R.id.id_item_desc_part_layout);
            jianLabel = itemView.findViewById(R.id.jian);
            shuangLabel = itemView.findViewById(R.id.shuang);
            shuangHint = itemView.findViewById(R.id.shuang1);
            priceLayout = itemView.findViewById(R.id.product_price_layout);
        }
    }

    /**
     * Both callbacks receive the tapped row's root view; a long press is reported separately and
     * consumes the gesture.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

}
