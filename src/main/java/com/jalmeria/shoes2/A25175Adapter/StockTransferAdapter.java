/*
 * Binds stock-transfer cart items to editable rows in a RecyclerView, one EStockTransferBean per
 * row, showing the product, its source warehouse with the stock held there, and counts in packs,
 * pairs or both according to the company_unit preference. Edits from the text fields, the plus and
 * minus buttons, the check box and the warehouse picker write into the bean at that position, pass
 * it to EStockTransferStore.getInstance().update, and then call the host screen's summary method
 * with the whole list. The host is one of four activity references set through setters. Every
 * handler tests them in the same order and uses only the first non-null one. setItems, and
 * optionally setSelectedWarehouseId and setTargetWarehouseId, have to be called before rows are
 * bound, because binding reads them.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockTransferActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockTransferActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockTransferBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.cart.EStockTransferStore;

import java.util.ArrayList;
import java.util.List;

/**
 * All per-row state lives in the beans of items, not in the adapter. The handlers read the host
 * fields each time they fire, so a host set after a row was bound is still reached by that row's
 * edits. The check box state, however, is restored only when a host was already set at bind time.
 */
public class StockTransferAdapter extends RecyclerView.Adapter<StockTransferAdapter.StockItemHolder> {
    private Context context;
    /**
     * -1 means no warehouse is preselected. Any other value is matched against each stock entry's
     * getWid() during bind and overrides the item's stored warehouse index. The picker resets it
     * to -1, so after a manual choice each row shows its own stored index.
     */
    private int selectedWarehouseId=-1;
    /**
     * Id of the receiving warehouse, kept as a string. The picker refuses a source warehouse whose
     * id string equals it. When it is null or empty the check is skipped.
     */
    private String targetWarehouseId;
    private boolean checkable;
    private boolean editable = true;
    private ItemListener itemListener;
    /**
     * The four host screens. Handlers test stockActivity, productActivity, productDetailActivity
     * and scanActivity in that order and act only for the first non-null one. With none set, edits
     * change the text on screen but reach neither the beans nor the store.
     */
    private ScanStockTransferActivity scanActivity;
    private StockTransferProductActivity productActivity;
    private StockTransferActivity stockActivity;
    /**
     * companyUnit picks the count display: 0 shows packs only, 1 shows pairs only, 2 shows packs
     * plus loose pairs. For any other value, bind sets neither the stock text nor the count
     * layouts.
     */
    private int companyUnit,selectedWarehouseIndex=0;
    /**
     * Unit labels from preferences, defaulting to 件 for packs and 双 for pairs. They are appended
     * to stock figures, field labels and the pairs-per-pack text.
     */
    private String unitJian;
    private String unitShuang;
    /**
     * A new picker is built on each tap of a warehouse name, and this field holds only the latest
     * one.
     */
    private WarehousePickerDialog warehousePickerDialog;
    /**
     * Starts as an empty list, so getItemCount is 0 until setItems is called.
     */
    private List<EStockTransferBean> items=new ArrayList<>();
    private StockTransferProductDetailActivity productDetailActivity;
    public StockTransferProductDetailActivity getProductDetailActivity() {
        return productDetailActivity;
    }

    public void setProductDetailActivity(StockTransferProductDetailActivity productDetailActivity) {
        this.productDetailActivity = productDetailActivity;
    }

    public void setProductActivity(StockTransferProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    public void setSelectedWarehouseId(int selectedWarehouseId) {
        this.selectedWarehouseId = selectedWarehouseId;
    }

    public void setTargetWarehouseId(String targetWarehouseId) {
        this.targetWarehouseId = targetWarehouseId;
    }

    /**
     * Stores the caller's list itself, not a copy, and does not notify the adapter, so the caller
     * has to trigger a refresh. Edits made by the rows show up in the caller's list too, because
     * the list is shared.
     */
    public void setItems(List<EStockTransferBean> items) {
        this.items = items;
    }

    /**
     * company_unit and the two labels are read once here. A preference change made later does not
     * affect this adapter instance.
     */
    public StockTransferAdapter(Context context) {
        this.context = context;
        // A missing company_unit preference gives 0, which is the packs-only display.
        this.companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        unitJian = SpUtils.getInstance(this.context).getString("jian", "件");
        unitShuang = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    @Override
    public int getItemCount() {
        // If setItems was given null, this call throws NullPointerException.
        return items.size();
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then hands a recycled
     * holder back only to the same position, so the position captured by each row's listeners
     * keeps naming the item that the row shows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public ScanStockTransferActivity getScanActivity() {
        return scanActivity;
    }

    public StockTransferActivity getStockActivity() {
        return stockActivity;
    }

    public StockTransferProductActivity getProductActivity() {
        return productActivity;
    }

    public int getSelectedWarehouseId() {
        return selectedWarehouseId;
    }

    public String getTargetWarehouseId() {
        return targetWarehouseId;
    }

    /**
     * Returns the live list, the same object that the summary callbacks receive.
     */
    public List<EStockTransferBean> getItems() {
        return items;
    }

    public boolean isCheckable() {
        return checkable;
    }

    /**
     * One row's views. It also keeps the TextWatchers it last had attached, so the next bind can
     * remove them before refilling the fields.
     */
    static class StockItemHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutJian, layoutJianShuang, layoutShuang, bottomRow;
        ImageView productImage;
        TextView productName, productSpec, productNumber, productUnit, colorSize, labelJian, labelShuang, labelShuangExtra,warehouseName,stockText;
        TextView amountMinus, partMinus, shuangMinus;
        TextView amountPlus, partPlus, shuangPlus,unitLabel;
        EditText priceInput, amountInput, partInput, shuangInput, remarkInput;
        /**
         * Set when onBindViewHolder attaches each watcher. Without these references, the setText
         * calls of a rebind would run the old watchers and write the refilled values back into the
         * bean and the store.
         */
        TextWatcher priceWatcher, amountWatcher, partWatcher, shuangWatcher, remarkWatcher;
        CheckBox checkBox;

        /**
         * Looks up every child view once per holder. unitLabel is R.id.normal, and bind hides it
         * on every pass.
         */
        public StockItemHolder(View itemView) {
            super(itemView);
            layoutJian = itemView.findViewById(R.id.layout_jian);
            layoutJianShuang = itemView.findViewById(R.id.layout_jian_shuang);
            layoutShuang = itemView.findViewById(R.id.layout_shuang);
            productImage = itemView.findViewById(R.id.product_img);
            productName = itemView.findViewById(R.id.product_name);
            productSpec = itemView.findViewById(R.id.product_spec);
            productNumber = itemView.findViewById(R.id.product_number);
            productUnit = itemView.findViewById(R.id.product_unit);
            unitLabel = itemView.findViewById(R.id.normal);
            colorSize = itemView.findViewById(R.id.color_size);
            priceInput = itemView.findViewById(R.id.price_input);
            amountInput = itemView.findViewById(R.id.amount_input);
            partInput = itemView.findViewById(R.id.part_input);
            remarkInput = itemView.findViewById(R.id.remark_input);
            shuangInput = itemView.findViewById(R.id.shuang_input);
            checkBox = itemView.findViewById(R.id.check_box);
            amountMinus = itemView.findViewById(R.id.amount_minus);
            partMinus = itemView.findViewById(R.id.part_minus);
            shuangMinus = itemView.findViewById(R.id.shuang_minus);
            amountPlus = itemView.findViewById(R.id.amount_plus);
            partPlus = itemView.findViewById(R.id.part_plus);
            shuangPlus = itemView.findViewById(R.id.shuang_plus);
            labelJian = itemView.findViewById(R.id.label_jian);
            labelShuang = itemView.findViewById(R.id.label_shuang);
            labelShuangExtra = itemView.findViewById(R.id.label_shuang_extra);
            bottomRow = itemView.findViewById(R.id.layout_bottom);
            warehouseName = itemView.findViewById(R.id.warehouse_name);
            stockText = itemView.findViewById(R.id.stock_num);
        }
    }


    @Override
    public void onBindViewHolder(final StockItemHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The shown warehouse comes either from the preselected id, searched across the item's
        // stock entries, or from the item's stored index. In the search, a match also writes its
        // index into the item, so the same warehouse stays chosen once the preselection is
        // cleared. If no entry matches, this bind sets neither the warehouse name nor the stock
        // text.
        if (selectedWarehouseId!=-1) {
            // a warehouse was preselected: find it among the item's stock entries and remember its index
            for (int i=0; i<items.get(position).getStockBeans().size();i++) {
                ProductBean.StockBean.DetailBean stockBean=items.get(position).getStockBeans().get(i);
                if (stockBean.getWid()==selectedWarehouseId) {
                    holder.warehouseName.setText(stockBean.getWname());
                    // Example with the default labels: mode 0 shows getStockAmount as 3件, mode 1
                    // shows getStock as 41双, and mode 2 shows getStockAmount followed by
                    // getStockParts, such as 3件5双.
                    if (companyUnit==0){
                        holder.stockText.setText("实际库存："+stockBean.getStockAmount()+unitJian);
                    }else if (companyUnit==1){
                        holder.stockText.setText("实际库存："+stockBean.getStock()+unitShuang);
                    }else if (companyUnit==2){
                        holder.stockText.setText("实际库存："+stockBean.getStockAmount()+unitJian+stockBean.getStockParts()+unitShuang);
                    }
                    // The colour follows getStock, the pair figure, in every mode. So in mode 0 a
                    // row that shows packs still gets color_dc5454 when the pair stock is 0 or
                    // less, and color_4cc266 only when it is above 0.
                    if (stockBean.getStock()>0) {
                        holder.stockText.setTextColor(context.getResources().getColor(R.color.color_4cc266));
                    }else{
                        holder.stockText.setTextColor(context.getResources().getColor(R.color.color_dc5454));
                    }
                    // Writing the matched index here lets the picker open on this warehouse, and
                    // lets later binds without a preselection keep showing it.
                    items.get(position).setSelectWarehouse(i);
                }
            }

        }else {
            // This path needs getStockBeans to be non-empty and the stored index to lie within it.
            // An index out of range throws IndexOutOfBoundsException from the list lookup.
            holder.warehouseName.setText(items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getWname());
            if (companyUnit==0){
                holder.stockText.setText("实际库存："+items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStockAmount()+unitJian);
            }else if (companyUnit==1){
                holder.stockText.setText("实际库存："+items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStock()+unitShuang);
            }else if (companyUnit==2){
                holder.stockText.setText("实际库存："+items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStockAmount()+unitJian+items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStockParts()+unitShuang);
            }
            // Same colour rule as the preselected path: getStock above 0 gives color_4cc266,
            // otherwise color_dc5454.
            if (items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStock()>0) {
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_4cc266));
            }else{
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_dc5454));
            }
        }
        // Builds the picker list in the same order as getStockBeans, so the index the dialog
        // reports is also an index into the stock entries. Each wid becomes a decimal string so it
        // can be compared with targetWarehouseId.
        holder.warehouseName.setOnClickListener(v -> {
            List<WareHouseBean2> line = new ArrayList<>();
            for (ProductBean.StockBean.DetailBean stockBean:items.get(position).getStockBeans()) {
                WareHouseBean2 warehouseBean = new WareHouseBean2();
                warehouseBean.setId(stockBean.getWid()+"");
                warehouseBean.setName(stockBean.getWname());
                line.add(warehouseBean);
            }
            // The position captured at bind time names the item whose warehouse changes.
            showWarehouseDialog(line,position);
        });
        holder.labelJian.setText(unitJian);
        holder.labelShuang.setText(unitShuang);
        holder.labelShuangExtra.setText(unitShuang);

        // img_default is shown while the image loads. The base address comes from the
        // shoes.images.url system property, or else the built-in default, and getImg() is appended
        // exactly as stored, with no separator added.
        RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.img_default));
        Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + items.get(position).getImg()).apply(options).into(holder.productImage);

        holder.productName.setText(items.get(position).getName());
        // A blank spec shows 无, and a blank colour or size shows 默认, so none of these slots is
        // left empty.
        String spec = CommonUtils.isEmpty(items.get(position).getSpec()) ? "无" : items.get(position).getSpec();
        holder.productSpec.setText("" + spec);
        holder.productNumber.setText(items.get(position).getNumber());
        // Shows pairs per pack. For example, getPunit() 12 gives 12双/件 with the default labels.
        holder.productUnit.setText(items.get(position).getPunit() + unitShuang + "/" + unitJian);
        // Hidden on every bind, in every unit mode.
        holder.unitLabel.setVisibility(View.GONE);
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSize.setText(color + "/" + size);


        // Counts are shown as plain strings, and the watchers read them back with
        // Integer.parseInt. The watchers of an earlier bind are removed before the fill.
        holder.priceInput.removeTextChangedListener(holder.priceWatcher);
        holder.amountInput.removeTextChangedListener(holder.amountWatcher);
        holder.partInput.removeTextChangedListener(holder.partWatcher);
        holder.shuangInput.removeTextChangedListener(holder.shuangWatcher);
        holder.remarkInput.removeTextChangedListener(holder.remarkWatcher);
        holder.priceInput.setText(items.get(position).getPrice() + "");
        // These fills run while no watcher is attached, so binding never writes back into the bean
        // or calls the store.
        holder.amountInput.setText(items.get(position).getAmount() + "");
        holder.partInput.setText(items.get(position).getPart() + "");
        holder.shuangInput.setText(items.get(position).getShuang() + "");

        // The remark is filled the same way, before its watcher is reattached below.
        holder.remarkInput.setText(items.get(position).getRemark());

        // Only layoutShuang, the pair-total row, is shown in mode 1. Mode 2 shows the pack row
        // together with the loose-pair row.
        if (companyUnit==0) {
            holder.layoutJian.setVisibility(View.VISIBLE);
            holder.layoutJianShuang.setVisibility(View.GONE);
            holder.layoutShuang.setVisibility(View.GONE);
        }else if (companyUnit==1) {
            holder.layoutJian.setVisibility(View.GONE);
            holder.layoutJianShuang.setVisibility(View.GONE);
            holder.layoutShuang.setVisibility(View.VISIBLE);
        }else if (companyUnit==2) {
            holder.layoutJian.setVisibility(View.VISIBLE);
            holder.layoutJianShuang.setVisibility(View.VISIBLE);
            holder.layoutShuang.setVisibility(View.GONE);
        }

        // A bind made while no host is set leaves the box showing whatever it showed before.
        if (stockActivity != null || productActivity != null || productDetailActivity!=null|| scanActivity != null) {
            holder.checkBox.setChecked(items.get(position).getIsCheck());
        }


        // setOnCheckedChangeListener replaces the previous bind's listener. All four branches
        // store the flag, push the bean to the store and ask their host to recount. They differ
        // only in the summary method they call.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (stockActivity != null) {
                    items.get(position).setIsCheck(isChecked);
                    // The store is passed the bean from the list itself, and the host receives the
                    // whole list, checked and unchecked items alike.
                    EStockTransferStore.getInstance().update(items.get(position));
                    stockActivity.updateTotal(items);
                } else if (productActivity != null) {
                    items.get(position).setIsCheck(isChecked);
                    EStockTransferStore.getInstance().update(items.get(position));
                    productActivity.refreshCartSummary(items);
                }else if (productDetailActivity!=null) {
                    items.get(position).setIsCheck(isChecked);
                    EStockTransferStore.getInstance().update(items.get(position));
                    productDetailActivity.refreshSelectionSummary(items);
                }else if (scanActivity!=null) {
                    items.get(position).setIsCheck(isChecked);
                    EStockTransferStore.getInstance().update(items.get(position));
                    scanActivity.updateCartSummary(items);
                }
            }
        });

        // Stores the field's raw text without parsing it. Empty text is skipped, so clearing the
        // field leaves the last non-empty price in the bean.
        holder.priceInput.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The four branches repeat one sequence: set the price, update the store, call the
                // host's summary method.
                if (s != null && !CommonUtils.isEmpty(s + "")) {
                    if (stockActivity != null) {
                        items.get(position).setPrice(holder.priceInput.getText().toString());
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        items.get(position).setPrice(holder.priceInput.getText().toString());
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null) {
                        items.get(position).setPrice(holder.priceInput.getText().toString());
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null){
                        items.get(position).setPrice(holder.priceInput.getText().toString());
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // editing packs (amount) or loose pairs (part) recomputes the total pair count
        holder.amountInput.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing the field keeps the old amount in the bean.
                // Text that is not a whole number within int range makes Integer.parseInt throw
                // NumberFormatException. Example: amount 4 typed, bean part 3, getPunit() 10 gives
                // 4*10+3 = 43, stored as both unit and shuang.
                if (s != null && !CommonUtils.isEmpty(s + "")) {
                    if (stockActivity != null) {
                        items.get(position).setAmount(Integer.parseInt(holder.amountInput.getText().toString()));
                        int amount = items.get(position).getAmount();
                        int part = items.get(position).getPart();
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setUnit(unit);
                        items.get(position).setShuang(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        items.get(position).setAmount(Integer.parseInt(holder.amountInput.getText().toString()));
                        int amount = items.get(position).getAmount();
                        int part = items.get(position).getPart();
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setUnit(unit);
                        items.get(position).setShuang(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null) {
                        items.get(position).setAmount(Integer.parseInt(holder.amountInput.getText().toString()));
                        int amount = items.get(position).getAmount();
                        int part = items.get(position).getPart();
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setUnit(unit);
                        items.get(position).setShuang(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null) {
                        items.get(position).setAmount(Integer.parseInt(holder.amountInput.getText().toString()));
                        int amount = items.get(position).getAmount();
                        int part = items.get(position).getPart();
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setUnit(unit);
                        items.get(position).setShuang(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.partInput.addTextChangedListener(holder.partWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The total uses the bean's amount, not the amount field's text. Example: part 7,
                // amount 2, getPunit() 12 gives 31. Part is not checked against getPunit(), so a
                // part of 15 with a pack size of 12 is stored as typed instead of being carried
                // into amount.
                if (s != null && !CommonUtils.isEmpty(s + "")) {
                    if (stockActivity != null) {
                        items.get(position).setPart(Integer.parseInt(holder.partInput.getText().toString()));
                        int amount = items.get(position).getAmount();
                        int part = items.get(position).getPart();
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setUnit(unit);
                        items.get(position).setShuang(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        items.get(position).setPart(Integer.parseInt(holder.partInput.getText().toString()));
                        int amount = items.get(position).getAmount();
                        int part = items.get(position).getPart();
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setUnit(unit);
                        items.get(position).setShuang(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null){
                        items.get(position).setPart(Integer.parseInt(holder.partInput.getText().toString()));
                        int amount = items.get(position).getAmount();
                        int part = items.get(position).getPart();
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setUnit(unit);
                        items.get(position).setShuang(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null){
                        items.get(position).setPart(Integer.parseInt(holder.partInput.getText().toString()));
                        int amount = items.get(position).getAmount();
                        int part = items.get(position).getPart();
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setUnit(unit);
                        items.get(position).setShuang(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // editing the pair count splits it back into packs and loose pairs
        holder.shuangInput.addTextChangedListener(holder.shuangWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Splits the pair total with integer division and remainder by getPunit(), which
                // must be non-zero or the division throws ArithmeticException. Example: 29 with
                // getPunit() 12 gives amount 2 and part 5, and unit and shuang both become 29.
                if (s != null && !CommonUtils.isEmpty(s + "")) {
                    if (stockActivity != null) {
                        items.get(position).setShuang(Integer.parseInt(holder.shuangInput.getText().toString()));
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        // The amount and part fields are not rewritten here. They keep their old
                        // text until the row is bound again.
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setUnit(shuang);
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        items.get(position).setShuang(Integer.parseInt(holder.shuangInput.getText().toString()));
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setUnit(shuang);
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null) {
                        items.get(position).setShuang(Integer.parseInt(holder.shuangInput.getText().toString()));
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setUnit(shuang);
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null) {
                        items.get(position).setShuang(Integer.parseInt(holder.shuangInput.getText().toString()));
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setUnit(shuang);
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.amountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field makes the click do nothing. Values below 1 are refused with a
                // toast, so the button never takes the count below 0. The part field is parsed for
                // the total as well; when empty, the bean's part is used.
                if (!CommonUtils.isEmpty(holder.amountInput.getText().toString())) {
                    if (stockActivity != null) {
                        int amount = Integer.parseInt(holder.amountInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount--;
                        // setText runs this holder's amount watcher, which stores the new amount
                        // and recomputes the total from the bean's part. The lines after it store
                        // the same figures using the part field's text, or the bean's part when it
                        // is empty. Example: amount 3 down to 2, with part 5 and getPunit() 12,
                        // gives 2*12+5 = 29.
                        holder.amountInput.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        int amount = Integer.parseInt(holder.amountInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount--;
                        holder.amountInput.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null) {
                        int amount = Integer.parseInt(holder.amountInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount--;
                        holder.amountInput.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null) {
                        int amount = Integer.parseInt(holder.amountInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount--;
                        holder.amountInput.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }
        });
        // The pack count has no upper limit. setText runs the amount watcher before the lines
        // below store the same figures again. Example: 2 up to 3, with part 5 and getPunit() 12,
        // stores 41. An amount at Integer.MAX_VALUE wraps to Integer.MIN_VALUE on the increment.
        holder.amountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.amountInput.getText().toString())) {
                    if (stockActivity != null) {
                        int amount = Integer.parseInt(holder.amountInput.getText().toString());
                        amount++;
                        holder.amountInput.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        int amount = Integer.parseInt(holder.amountInput.getText().toString());
                        amount++;
                        holder.amountInput.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null) {
                        int amount = Integer.parseInt(holder.amountInput.getText().toString());
                        amount++;
                        holder.amountInput.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null) {
                        int amount = Integer.parseInt(holder.amountInput.getText().toString());
                        amount++;
                        holder.amountInput.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }
        });
        holder.partMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the amount minus: counts below 1 are refused, and the amount field
                // is parsed for the total (the bean's amount when it is empty).
                if (!CommonUtils.isEmpty(holder.partInput.getText().toString())) {
                    if (stockActivity != null) {
                        int part = Integer.parseInt(holder.partInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part--;
                        // setText runs the part watcher, which recomputes from the bean's amount.
                        // The lines below then recompute from the amount field's text. Example:
                        // part 5 down to 4, with amount 2 and getPunit() 12, stores 28.
                        holder.partInput.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setPart(part);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        int part = Integer.parseInt(holder.partInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part--;
                        holder.partInput.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setPart(part);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null){
                        int part = Integer.parseInt(holder.partInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part--;
                        holder.partInput.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setPart(part);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null){
                        int part = Integer.parseInt(holder.partInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part--;
                        holder.partInput.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setPart(part);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }
        });
        // Raises loose pairs with no cap and no carry. Example: part 11 up to 12, with amount 1
        // and getPunit() 12, stores unit 24, while amount stays 1 and part becomes 12.
        holder.partPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.partInput.getText().toString())) {
                    if (stockActivity != null) {
                        int part = Integer.parseInt(holder.partInput.getText().toString());
                        part++;
                        holder.partInput.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setPart(part);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        int part = Integer.parseInt(holder.partInput.getText().toString());
                        part++;
                        holder.partInput.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setPart(part);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null) {
                        int part = Integer.parseInt(holder.partInput.getText().toString());
                        part++;
                        holder.partInput.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setPart(part);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null) {
                        int part = Integer.parseInt(holder.partInput.getText().toString());
                        part++;
                        holder.partInput.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());
                        int unit = amount * items.get(position).getPunit() + part;
                        items.get(position).setPart(part);
                        items.get(position).setShuang(unit);
                        items.get(position).setUnit(unit);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }
        });
        // Refuses totals below 1 with the same toast, so the pair count never drops under 0. It
        // then splits the lowered total again into packs and loose pairs.
        holder.shuangMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.shuangInput.getText().toString())) {
                    if (stockActivity != null) {
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        shuang--;
                        // setText first runs the pair watcher, which does the same split. Example:
                        // 25 down to 24 with getPunit() 12 gives amount 2 and part 0. A getPunit()
                        // of 0 makes the division throw ArithmeticException.
                        holder.shuangInput.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        shuang--;
                        holder.shuangInput.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null){
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        shuang--;
                        holder.shuangInput.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null){
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        shuang--;
                        holder.shuangInput.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }
        });
        // Example: 11 up to 12 with getPunit() 6 gives amount 2 and part 0. The amount and part
        // fields keep their old text until the next bind.
        holder.shuangPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.shuangInput.getText().toString())) {
                    if (stockActivity != null) {
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        shuang++;
                        holder.shuangInput.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EStockTransferStore.getInstance().update(items.get(position));
                        stockActivity.updateTotal(items);
                    } else if (productActivity != null) {
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        shuang++;
                        holder.shuangInput.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productActivity.refreshCartSummary(items);
                    }else if (productDetailActivity!=null) {
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        shuang++;
                        holder.shuangInput.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EStockTransferStore.getInstance().update(items.get(position));
                        productDetailActivity.refreshSelectionSummary(items);
                    }else if (scanActivity!=null) {
                        int shuang = Integer.parseInt(holder.shuangInput.getText().toString());
                        shuang++;
                        holder.shuangInput.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EStockTransferStore.getInstance().update(items.get(position));
                        scanActivity.updateCartSummary(items);
                    }
                }
            }
        });
        // Unlike the other fields, the remark is stored in afterTextChanged, and empty text is
        // stored too, so clearing the field clears the bean's remark.
        holder.remarkInput.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the store is updated here. No host summary method is called for remark
                // edits.
                if (stockActivity != null || productActivity != null || productDetailActivity!=null|| scanActivity != null) {
                    items.get(position).setRemark(holder.remarkInput.getText().toString());
                    EStockTransferStore.getInstance().update(items.get(position));
                }
            }
        });
    }

    /**
     * 显示仓库选择弹窗
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showWarehouseDialog(List<WareHouseBean2> warehouseData, int position) {
        warehousePickerDialog = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 bean, int index) {
                // selectedWarehouseId is cleared before the target check runs. Even a refused pick
                // therefore makes later binds of every row use each item's stored index instead of
                // the preselected id.
                selectedWarehouseIndex = index;
                selectedWarehouseId=-1;
                // Compares the id strings built from wid+"", so targetWarehouseId only matches
                // when written the same decimal way. A refused pick leaves the item's warehouse
                // unchanged.
                if (!CommonUtils.isEmpty(targetWarehouseId)) {
                    if (bean.getId().equals(targetWarehouseId)) {
                        ToastUtils.showText("调出仓库不能与调入仓库一致！");
                        return;
                    }
                }
                // Uses the position captured when the row was bound, so the change goes to the
                // item whose name was tapped.
                items.get(position).setSelectWarehouse(index);
                notifyItemChanged(position);
            }
        }, warehouseData);

        warehousePickerDialog.setCancelable(true);
        warehousePickerDialog.setScrollLoop(false);
        warehousePickerDialog.setShowAnim(true);
        // The stored index must lie within warehouseData, which holds one entry per stock bean in
        // the same order.
        int index = items.get(position).getSelectWarehouse();
        warehousePickerDialog.show(warehouseData.get(index));
    }
    /*--------布局转换----------*/
    @Override
    public StockItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item click and long click are wired only here, so setItemListener has to be called
        // before holders are created. Rows created earlier get no listener.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_transfer, parent, false);
        StockItemHolder holder = new StockItemHolder(view);
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            // Returning true consumes the long press, so no plain click follows it.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }

        return holder;
    }


    /**
     * Takes effect only for holders created after this call, because the listener is read in
     * onCreateViewHolder.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setScanActivity(ScanStockTransferActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setStockActivity(StockTransferActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    /**
     * Both callbacks receive only the row's root view, with no position or item.
     */
    public interface ItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
