/*
 * Binds stock-out line items into list rows that show a product's image, details and one
 * warehouse's stock, and let the user edit price, remark, a check mark and quantities. Quantities
 * are held in three linked forms, amount, part and shuang, tied by shuang = amount × punit + part,
 * and editing any of them recomputes the others on the same EStockOutProductBean. After an edit
 * the item is passed to EStockOutProductStore.getInstance().updateBean and the whole list goes to
 * a summary method of the first host activity set. With no host set, these edits store nothing.
 */
package com.jalmeria.shoes2.A25175Adapter;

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

import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockOutSendActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.cart.EStockOutProductStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list given to setData by reference, so the setter calls made while editing change the
 * caller's beans directly, and the store and host callbacks receive those same objects. Listeners
 * are rebuilt on each bind and capture the bound position, which they use to fetch the item again
 * from stockItems when they fire.
 */
public class StockOutProductAdapter extends RecyclerView.Adapter<StockOutProductAdapter.StockOutViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 until setData supplies a list.
     */
    private List<EStockOutProductBean> stockItems = new ArrayList<>();

    /**
     * Host activities. Each edit handler tests these in one fixed order: StockOutActivity,
     * StockOutSendActivity, StockOutProductActivity, StockOutProductDetailActivity, then
     * ScanStockOutActivity. Only the first non-null one has its summary refreshed. The check-box
     * state and the remark are also stored only when at least one of them is set.
     */
    private ScanStockOutActivity scanActivity;
    private StockOutActivity stockOutActivity;

    /**
     * These getters return the host given to the matching setter, or null when none was set.
     */
    public ScanStockOutActivity getScanActivity() {
        return scanActivity;
    }

    public StockOutActivity getStockOutActivity() {
        return stockOutActivity;
    }

    public StockOutProductActivity getProductActivity() {
        return productActivity;
    }

    public StockOutProductDetailActivity getProductDetailActivity() {
        return productDetailActivity;
    }

    private StockOutProductActivity productActivity;
    private StockOutProductDetailActivity productDetailActivity;
    private StockOutSendActivity stockSendActivity;

    public StockOutSendActivity getStockSendActivity() {
        return stockSendActivity;
    }

    /**
     * Returns -1 not only before setSelectedWarehouseId is called but also after any pick in the
     * warehouse dialog, because the dialog callback resets the field.
     */
    public int getSelectedWarehouseId() {
        return selectedWarehouseId;
    }

    private boolean checkable;
    private boolean enabled = true;
    private OnItemActionListener itemListener;
    /**
     * Read once in the constructor. Binding handles the values 0, 1 and 2, each choosing the stock
     * text and which quantity layouts are visible. Any other value sets neither, so those views
     * keep whatever the layout or an earlier bind gave them.
     */
    private int companyUnit;
    /**
     * Unit labels, appended to the stock text and shown beside the quantity fields. The
     * constructor supplies 件 and 双 as defaults when the keys are absent.
     */
    private String jian;
    private String shuang;
    private Context context;

    public StockOutProductAdapter(Context context) {
        this.context = context;
        // Settings are read here only, so later changes to company_unit, jian or shuang do not
        // reach this adapter; a new adapter has to be built to pick them up. A missing
        // company_unit counts as 0.
        companyUnit = SpUtils.of(context).getInt("company_unit", 0);
        jian = SpUtils.of(context).getString("jian", "件");
        shuang = SpUtils.of(context).getString("shuang", "双");
    }

    /**
     * Any other value is matched against each stock bean's wid during binding, and the matching
     * index is copied into that item's selectWarehouse.
     */
    private int selectedWarehouseId = -1; // -1 表示使用各条目自己选择的仓库
    /**
     * Replaced by a new dialog on every warehouse tap; only the most recent one is kept here.
     */
    private WarehousePickerDialog warehouseDialog;
    /**
     * Written only by the dialog callback. Binding reads each item's own selectWarehouse instead
     * of this field.
     */
    private int selectedWarehouseIndex = 0;


    /**
     * Builds a picker over the given list, whose order must match the item's stock beans so that
     * the returned index can be written straight back as selectWarehouse. The item's current
     * selectWarehouse must be a valid index into the list, because it chooses the entry the dialog
     * opens on.
     */
    private void showWarehouseDialog(List<WareHouseBean2> warehouseBeans, final int position) {
        warehouseDialog = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 warehouse, int index) {
                // A pick in one row clears the forced warehouse id for every row, so on their next
                // bind all rows fall back to their own selectWarehouse. Rows that found a matching
                // wid while the id was forced already hold that index, so they keep showing the
                // same warehouse. Only this row is redrawn now.
                selectedWarehouseIndex = index;
                selectedWarehouseId = -1;
                stockItems.get(position).setSelectWarehouse(index);
                notifyItemChanged(position);
            }
        }, warehouseBeans);
        warehouseDialog.setCancelable(true);
        warehouseDialog.setScrollLoop(false);
        warehouseDialog.setShowAnim(true);
        warehouseDialog.show(warehouseBeans.get(stockItems.get(position).getSelectWarehouse()));
    }

    public void setProductActivity(StockOutProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    public void setProductDetailActivity(StockOutProductDetailActivity productDetailActivity) {
        this.productDetailActivity = productDetailActivity;
    }

    public void setStockSendActivity(StockOutSendActivity stockSendActivity) {
        this.stockSendActivity = stockSendActivity;
    }

    /**
     * Takes effect only for rows bound afterwards. This setter does not notify the adapter, so
     * visible rows keep their old warehouse until the caller triggers a rebind.
     */
    public void setSelectedWarehouseId(int selectedWarehouseId) {
        this.selectedWarehouseId = selectedWarehouseId;
    }

    /**
     * Keeps the reference without notifying, so the caller has to call a notify method for the
     * rows to change. The list must not be null, since getItemCount calls size on it.
     */
    public void setData(List<EStockOutProductBean> items) {
        this.stockItems = items;
    }

    @Override
    public int getItemCount() {
        return stockItems.size();
    }

    /**
     * Returns the same list object passed to setData, including every change the row handlers have
     * made to its items.
     */
    public List<EStockOutProductBean> getData() {
        return stockItems;
    }

    /**
     * Returns the position as the view type, so every row has its own type. RecyclerView reuses a
     * holder only for rows of the same type, so a holder is rebound only to the position it was
     * first built for. onCreateViewHolder ignores the type and inflates the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public boolean isCheckable() {
        return checkable;
    }

    /**
     * Fills the row from the item at position, then attaches fresh listeners that read and write
     * that same item when they fire. Every handler follows the same pattern for each host: change
     * the item, send it to updateBean, then pass the whole list to that host's summary method.
     */
    @Override
    public void onBindViewHolder(final StockOutViewHolder stockOutViewHolder, final int position) {
        // In this branch the item's selectWarehouse is used directly as an index into its stock
        // beans, so the item needs at least one stock bean and an index in range.
        if (selectedWarehouseId == -1) {
            stockOutViewHolder.warehouseNameView.setText(stockItems.get(position).getStockBeans().get(stockItems.get(position).getSelectWarehouse()).getWname());
            // Stock text by unit setting: 0 shows stockAmount with jian, 1 shows stock with
            // shuang, and 2 shows stockAmount with jian followed by stockParts with shuang. For
            // example, under setting 2 with the default labels, stockAmount 3 and stockParts 5
            // give 实际库存：3件5双.
            if (companyUnit == 0) {
                stockOutViewHolder.stockView.setText("实际库存：" + (stockItems.get(position).getStockBeans().get(stockItems.get(position).getSelectWarehouse()).getStockAmount()) + jian);
            } else if (companyUnit == 1) {
                stockOutViewHolder.stockView.setText("实际库存：" + (stockItems.get(position).getStockBeans().get(stockItems.get(position).getSelectWarehouse()).getStock()) + shuang);
            } else if (companyUnit == 2) {
                stockOutViewHolder.stockView.setText("实际库存：" + (stockItems.get(position).getStockBeans().get(stockItems.get(position).getSelectWarehouse()).getStockAmount()) + jian + (stockItems.get(position).getStockBeans().get(stockItems.get(position).getSelectWarehouse()).getStockParts()) + shuang);
            }
            // The colour depends on getStock() alone, whatever the unit setting: a value above 0
            // takes the first colour, and 0 or below takes the second.
            if (stockItems.get(position).getStockBeans().get(stockItems.get(position).getSelectWarehouse()).getStock() > 0) {
                stockOutViewHolder.stockView.setTextColor(context.getResources().getColor(R.color.color_7f060099));
            } else {
                stockOutViewHolder.stockView.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
            }
        } else {
            // Scans every stock bean for the forced wid without stopping at a match, so with
            // duplicate wids the last match wins. With no match, the warehouse name and stock text
            // are not set and keep their earlier values, and the item's selectWarehouse is left
            // unchanged.
            for (int i = 0; i < stockItems.get(position).getStockBeans().size(); i++) {

                if (stockItems.get(position).getStockBeans().get(i).getWid() == selectedWarehouseId) {
                    stockOutViewHolder.warehouseNameView.setText(stockItems.get(position).getStockBeans().get(i).getWname());
                    if (companyUnit == 0) {
                        stockOutViewHolder.stockView.setText("实际库存：" + (stockItems.get(position).getStockBeans().get(i).getStockAmount()) + jian);
                    } else if (companyUnit == 1) {
                        stockOutViewHolder.stockView.setText("实际库存：" + (stockItems.get(position).getStockBeans().get(i).getStock()) + shuang);
                    } else if (companyUnit == 2) {
                        stockOutViewHolder.stockView.setText("实际库存：" + (stockItems.get(position).getStockBeans().get(i).getStockAmount()) + jian + (stockItems.get(position).getStockBeans().get(i).getStockParts()) + shuang);
                    }
                    if (stockItems.get(position).getStockBeans().get(i).getStock() > 0) {
                        stockOutViewHolder.stockView.setTextColor(context.getResources().getColor(R.color.color_7f060099));
                    } else {
                        stockOutViewHolder.stockView.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
                    }

                    // Recording the matched index keeps the item in step with what is shown. The
                    // warehouse dialog opens on this entry, and after selectedWarehouseId goes
                    // back to -1 the row keeps showing this warehouse.
                    stockItems.get(position).setSelectWarehouse(i);
                }
            }
        }
        // 仓库选择点击事件
        stockOutViewHolder.warehouseNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts each stock bean into a WareHouseBean2 in the same order, so the index
                // the dialog returns is also an index into getStockBeans. The wid becomes the
                // string id by concatenation with an empty string.
                List<WareHouseBean2> warehouseList = new ArrayList<>();
                for (ProductBean.StockBean.DetailBean bean : stockItems.get(position).getStockBeans()) {
                    WareHouseBean2 warehouse = new WareHouseBean2();
                    warehouse.setId(bean.getWid() + "");
                    warehouse.setName(bean.getWname());
                    warehouseList.add(warehouse);
                }

                showWarehouseDialog(warehouseList, position);
            }
        });
        // The three label views always show the adapter's jian and shuang values, whatever the
        // unit setting and whichever layouts are visible.
        stockOutViewHolder.jianLabel.setText(jian);
        stockOutViewHolder.shuangLabel.setText(shuang);
        stockOutViewHolder.shuangUnitLabel.setText(shuang);
        // The placeholder drawable is shown in the image view while Glide loads the product image.
        RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
        // The image address is the shoes.files.url system property, or its built-in default when
        // the property is unset, with the item's img value appended directly; no separator is
        // added between them.
        Glide.with(context).load(System.getProperty("shoes.files.url", "http://img.example/shoes/") + stockItems.get(position).getImg()).apply(options).into(stockOutViewHolder.productImage);
        stockOutViewHolder.nameView.setText(stockItems.get(position).getName());
        // A spec that CommonUtils.isEmpty reports as empty is shown as 无. Color and size below
        // each fall back to 默认 on their own.
        String spec = CommonUtils.isEmpty(stockItems.get(position).getSpec()) ? "无" : stockItems.get(position).getSpec();
        stockOutViewHolder.specView.setText("" + spec);
        stockOutViewHolder.numberView.setText(stockItems.get(position).getNumber());
        // Shows punit followed by shuang, a slash and jian. With punit 12 and the default labels
        // this reads 12双/件.
        stockOutViewHolder.punitView.setText(stockItems.get(position).getPunit() + shuang + "/" + jian);
        // The extra view is hidden on every bind, whatever the item holds.
        stockOutViewHolder.extraView.setVisibility(View.GONE);
        String color = CommonUtils.isEmpty(stockItems.get(position).getColor()) ? "默认" : stockItems.get(position).getColor();
        String size = !CommonUtils.isEmpty(stockItems.get(position).getSize()) ? stockItems.get(position).getSize() : "默认";
        // Color and size are joined with a slash. For example, an empty color and size 42 give
        // 默认/42.
        stockOutViewHolder.colorSizeView.setText(color + "/" + size);
        // The fields are filled before this bind adds its text watchers, so these setText calls do
        // not reach the watchers added below. The watchers of an earlier bind are removed first.
        stockOutViewHolder.priceEdit.removeTextChangedListener(stockOutViewHolder.priceWatcher);
        stockOutViewHolder.amountEdit.removeTextChangedListener(stockOutViewHolder.amountWatcher);
        stockOutViewHolder.partEdit.removeTextChangedListener(stockOutViewHolder.partWatcher);
        stockOutViewHolder.shuangEdit.removeTextChangedListener(stockOutViewHolder.shuangWatcher);
        stockOutViewHolder.remarkEdit.removeTextChangedListener(stockOutViewHolder.remarkWatcher);
        // The EditTexts show the item's stored values, not the last text typed. Empty input that a
        // watcher skipped is therefore replaced by the stored value when the row is rebound.
        stockOutViewHolder.priceEdit.setText("" + stockItems.get(position).getPrice());
        stockOutViewHolder.amountEdit.setText(stockItems.get(position).getAmount() + "");
        stockOutViewHolder.partEdit.setText("" + stockItems.get(position).getPart());
        stockOutViewHolder.shuangEdit.setText("" + stockItems.get(position).getShuang());
        stockOutViewHolder.remarkEdit.setText(stockItems.get(position).getRemark());
        // Hidden layouts keep their EditTexts bound and watched, so the item's amount, part and
        // shuang stay in step whichever fields the user can see.
        if (companyUnit == 0) {
            stockOutViewHolder.jianLayout.setVisibility(View.VISIBLE);
            stockOutViewHolder.jianShuangLayout.setVisibility(View.GONE);
            stockOutViewHolder.shuangLayout.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            stockOutViewHolder.jianLayout.setVisibility(View.GONE);
            stockOutViewHolder.jianShuangLayout.setVisibility(View.GONE);
            stockOutViewHolder.shuangLayout.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            stockOutViewHolder.jianLayout.setVisibility(View.VISIBLE);
            stockOutViewHolder.jianShuangLayout.setVisibility(View.VISIBLE);
            stockOutViewHolder.shuangLayout.setVisibility(View.GONE);
        }
        // The box is restored from isCheck only when a host is set. When the holder has been bound
        // before, setChecked runs while the previous bind's listener is still attached, so a state
        // change here fires that older listener for the same position, which stores the same value
        // and refreshes the summary.
        if (stockOutActivity != null || stockSendActivity != null || productActivity != null || productDetailActivity != null || scanActivity != null) {
            stockOutViewHolder.checkBox.setChecked(stockItems.get(position).getIsCheck());
        }

        // Replaces the previous bind's listener. With no host set, ticking the box changes only
        // the view and not the item.
        stockOutViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (stockOutActivity != null) {
                    stockItems.get(position).setIsCheck(isChecked);
                    EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                    stockOutActivity.refreshTotals(stockItems);
                } else if (stockSendActivity != null) {
                    stockItems.get(position).setIsCheck(isChecked);
                    EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                    stockSendActivity.refreshSummary(stockItems);
                } else if (productActivity != null) {
                    stockItems.get(position).setIsCheck(isChecked);
                    EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                    productActivity.updateCartSummary(stockItems);
                } else if (productDetailActivity != null) {
                    stockItems.get(position).setIsCheck(isChecked);
                    EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                    productDetailActivity.refreshSelectedSummary(stockItems);
                } else if (scanActivity != null) {
                    stockItems.get(position).setIsCheck(isChecked);
                    EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                    scanActivity.refreshCartSummary(stockItems);
                }
            }
        });

        // The price is saved on every keystroke. Empty text is skipped, so clearing the field
        // leaves the last non-empty price in the item. The price is stored as the field's text, a
        // string, without parsing, so it is kept exactly as typed.
        stockOutViewHolder.priceEdit.addTextChangedListener(stockOutViewHolder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s != null && !CommonUtils.isEmpty("" + s)) {
                    // Each branch reads priceEdit's current text rather than s; during
                    // onTextChanged both hold the same content.
                    if (stockOutActivity != null) {
                        stockItems.get(position).setPrice(stockOutViewHolder.priceEdit.getText().toString());
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        stockItems.get(position).setPrice(stockOutViewHolder.priceEdit.getText().toString());
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        stockItems.get(position).setPrice(stockOutViewHolder.priceEdit.getText().toString());
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        stockItems.get(position).setPrice(stockOutViewHolder.priceEdit.getText().toString());
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        stockItems.get(position).setPrice(stockOutViewHolder.priceEdit.getText().toString());
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The text is parsed with Integer.parseInt, so text it rejects, such as a lone minus sign
        // or a number beyond int range, throws from inside the watcher. The total uses the part
        // stored on the item, not partEdit's text. shuangEdit's text is not updated here.
        stockOutViewHolder.amountEdit.addTextChangedListener(stockOutViewHolder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty("" + s)) {
                    if (stockOutActivity != null) {
                        stockItems.get(position).setAmount(Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        // Example: amount 3, part 2 and punit 12 give 3 × 12 + 2 = 38, which is
                        // written to both unit and shuang.
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        stockItems.get(position).setAmount(Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        stockItems.get(position).setAmount(Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        stockItems.get(position).setAmount(Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        stockItems.get(position).setAmount(Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the amount watcher, with part taken from the field and amount taken from the
        // item. For example, part 5, amount 2 and punit 10 give 25. Part is not limited to less
        // than punit, so part 14 with punit 12 stays 14 instead of being carried into amount.
        stockOutViewHolder.partEdit.addTextChangedListener(stockOutViewHolder.partWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty("" + s)) {
                    if (stockOutActivity != null) {
                        stockItems.get(position).setPart(Integer.parseInt(stockOutViewHolder.partEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        stockItems.get(position).setPart(Integer.parseInt(stockOutViewHolder.partEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        stockItems.get(position).setPart(Integer.parseInt(stockOutViewHolder.partEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        stockItems.get(position).setPart(Integer.parseInt(stockOutViewHolder.partEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        stockItems.get(position).setPart(Integer.parseInt(stockOutViewHolder.partEdit.getText().toString()));
                        int amount = stockItems.get(position).getAmount();
                        int part = stockItems.get(position).getPart();
                        int shuangCount = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setUnit(shuangCount);
                        stockItems.get(position).setShuang(shuangCount);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Works the other way round: the typed shuang is split by punit into amount and part, and
        // unit is set to the typed total. For example, 38 with punit 12 gives amount 3 and part 2.
        // A punit of 0 makes the division throw ArithmeticException. The text in amountEdit and
        // partEdit is not rewritten.
        stockOutViewHolder.shuangEdit.addTextChangedListener(stockOutViewHolder.shuangWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty("" + s)) {
                    if (stockOutActivity != null) {
                        stockItems.get(position).setShuang(Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString()));
                        // The local variables shuang and jian hide the label fields of the same
                        // names for the rest of this block; here they hold counts, not labels.
                        int shuang = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        int jian = shuang / stockItems.get(position).getPunit();
                        int part = shuang % stockItems.get(position).getPunit();
                        stockItems.get(position).setUnit(shuang);
                        stockItems.get(position).setAmount(jian);
                        stockItems.get(position).setPart(part);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        stockItems.get(position).setShuang(Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString()));
                        int shuang = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        int jian = shuang / stockItems.get(position).getPunit();
                        int part = shuang % stockItems.get(position).getPunit();
                        stockItems.get(position).setUnit(shuang);
                        stockItems.get(position).setAmount(jian);
                        stockItems.get(position).setPart(part);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        stockItems.get(position).setShuang(Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString()));
                        int shuang = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        int jian = shuang / stockItems.get(position).getPunit();
                        int part = shuang % stockItems.get(position).getPunit();
                        stockItems.get(position).setUnit(shuang);
                        stockItems.get(position).setAmount(jian);
                        stockItems.get(position).setPart(part);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        stockItems.get(position).setShuang(Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString()));
                        int shuang = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        int jian = shuang / stockItems.get(position).getPunit();
                        int part = shuang % stockItems.get(position).getPunit();
                        stockItems.get(position).setUnit(shuang);
                        stockItems.get(position).setAmount(jian);
                        stockItems.get(position).setPart(part);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        stockItems.get(position).setShuang(Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString()));
                        int shuang = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        int jian = shuang / stockItems.get(position).getPunit();
                        int part = shuang % stockItems.get(position).getPunit();
                        stockItems.get(position).setUnit(shuang);
                        stockItems.get(position).setAmount(jian);
                        stockItems.get(position).setPart(part);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Steps amount down by one and stores the new total. An empty amountEdit makes the tap do
        // nothing. Any value below 1 shows the toast and returns, so 0 is the floor: 1 steps to 0,
        // and 0 stays 0.
        stockOutViewHolder.amountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount -= 1;
                        // Setting the text fires the amountEdit watcher added in this bind. That
                        // watcher already stores amount, unit and shuang and refreshes the
                        // summary. The lines below then store them again, taking part from
                        // partEdit's text, or from the item when that text is empty.
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        // An empty partEdit falls back to the item's part, because the outer check
                        // only looked at amountEdit.
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        // Example: amount 3 stepped down to 2, with part 5 and punit 12, gives 2 ×
                        // 12 + 5 = 29 for both shuang and unit.
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        // This branch and the ones after it repeat the first branch step for step;
                        // they differ only in the host's summary method.
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount -= 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount -= 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount -= 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        amount -= 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }
        });

        // Steps amount up by one with no upper limit, then stores the total the same way the minus
        // button does.
        stockOutViewHolder.amountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer check covers only amountEdit; an empty partEdit uses the item's part.
                if (!CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        // At Integer.MAX_VALUE this addition wraps to Integer.MIN_VALUE, as int
                        // addition does in Java.
                        amount += 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        // This is the same double write as the minus button: setText fires the
                        // amountEdit watcher, then the total is stored again from the part above.
                        // For example, amount 4 after the step, part 2 and punit 12 give 50.
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        amount += 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        amount += 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        amount += 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        int amount = Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        amount += 1;
                        stockOutViewHolder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString()) ? stockItems.get(position).getPart() : Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }
        });

        // Steps part down by one and recomputes shuang and unit from the amount, using the same
        // floor of 0 as the amount minus button.
        stockOutViewHolder.partMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        // Stepping part down also stops at 0 with a toast. An empty amountEdit
                        // falls back to the item's amount, because only partEdit was checked.
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part -= 1;
                        // This setText fires the part watcher from this bind, which stores part
                        // and a total built from the item's amount. The lines below then store the
                        // values again, with amount taken from amountEdit's text. For example,
                        // part 1 stepped down to 0, with amount 2 and punit 12, gives 24.
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part -= 1;
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part -= 1;
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part -= 1;
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        if (part < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        part -= 1;
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }
        });

        // Steps part up by one with no cap at punit, so part can reach or pass punit. For example,
        // part 11 stepped up to 12, with amount 1 and punit 12, keeps amount 1 and part 12, for a
        // total of 24. An empty partEdit makes the tap do nothing, and an empty amountEdit falls
        // back to the item's amount.
        stockOutViewHolder.partPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(stockOutViewHolder.partEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        part += 1;
                        // As with the other buttons, this setText runs the part watcher first, and
                        // the lines below then write the same fields again.
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        part += 1;
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        part += 1;
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        part += 1;
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        int part = Integer.parseInt(stockOutViewHolder.partEdit.getText().toString());
                        part += 1;
                        stockOutViewHolder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(stockOutViewHolder.amountEdit.getText().toString()) ? stockItems.get(position).getAmount() : Integer.parseInt(stockOutViewHolder.amountEdit.getText().toString());
                        int unit = amount * stockItems.get(position).getPunit() + part;
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }
        });

        // Steps shuang down by one, stopping at 0 with a toast, and splits the new total back into
        // amount and part using punit. Only shuangEdit's text changes; amountEdit and partEdit
        // keep their old text until the row is rebound.
        stockOutViewHolder.shuangMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(stockOutViewHolder.shuangEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        if (unit < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        unit -= 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        // Example: 25 stepped down to 24 with punit 12 gives amount 2 and part 0,
                        // and 24 stepped down to 23 gives amount 1 and part 11. With punit 0 the
                        // shuang watcher run by the setText above throws ArithmeticException
                        // before these lines run.
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        if (unit < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        unit -= 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        if (unit < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        unit -= 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        if (unit < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        unit -= 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        if (unit < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        unit -= 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }
        });

        // Steps shuang up by one with no upper limit and splits it the same way as the minus
        // button. For example, 35 stepped up to 36 with punit 12 gives amount 3 and part 0.
        stockOutViewHolder.shuangPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(stockOutViewHolder.shuangEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        unit += 1;
                        // This setText fires the shuang watcher, which already stores the split;
                        // the lines below store the same values again and then refresh the
                        // summary.
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockOutActivity.refreshTotals(stockItems);
                    } else if (stockSendActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        unit += 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        stockSendActivity.refreshSummary(stockItems);
                    } else if (productActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        unit += 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productActivity.updateCartSummary(stockItems);
                    } else if (productDetailActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        unit += 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        productDetailActivity.refreshSelectedSummary(stockItems);
                    } else if (scanActivity != null) {
                        int unit = Integer.parseInt(stockOutViewHolder.shuangEdit.getText().toString());
                        unit += 1;
                        stockOutViewHolder.shuangEdit.setText("" + unit);
                        int amount = unit / stockItems.get(position).getPunit();
                        int part = unit % stockItems.get(position).getPunit();
                        stockItems.get(position).setAmount(amount);
                        stockItems.get(position).setPart(part);
                        stockItems.get(position).setShuang(unit);
                        stockItems.get(position).setUnit(unit);
                        EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                        scanActivity.refreshCartSummary(stockItems);
                    }
                }
            }
        });

        // Unlike the other watchers, this one acts in afterTextChanged and also stores empty text,
        // so clearing the remark is saved. It sends the item to updateBean but calls no host
        // summary method.
        stockOutViewHolder.remarkEdit.addTextChangedListener(stockOutViewHolder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (stockOutActivity != null || stockSendActivity != null || productActivity != null || productDetailActivity != null || scanActivity != null) {
                    stockItems.get(position).setRemark(stockOutViewHolder.remarkEdit.getText().toString());
                    EStockOutProductStore.getInstance().updateBean(stockItems.get(position));
                }
            }
        });
    }

    /**
     * The viewType, which equals the position, is not used; every row inflates the same layout.
     * Row click listeners are attached only if setItemListener was called before this holder was
     * created, so holders created earlier never get them.
     */
    @Override
    public StockOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01ab, parent, false);
        final StockOutViewHolder stockOutViewHolder = new StockOutViewHolder(view);
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the row's root view, not a position, so it has to work
                    // out the item from the view itself.
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as consumed, so no ordinary click
                    // follows it.
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return stockOutViewHolder;
    }

    /**
     * Takes effect only for holders created after this call, because onCreateViewHolder is the
     * only place the listener is attached.
     */
    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setScanActivity(ScanStockOutActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    public void setStockOutActivity(StockOutActivity stockOutActivity) {
        this.stockOutActivity = stockOutActivity;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Row-level click callbacks, registered once per holder in onCreateViewHolder. Both receive
     * the tapped row's root view.
     */
    public interface OnItemActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Caches the row's views, which are looked up once per holder. Since each position has its own
     * view type, a holder is only ever rebound to one position.
     */
    static class StockOutViewHolder extends RecyclerView.ViewHolder {
        LinearLayout jianLayout;
        LinearLayout jianShuangLayout;
        LinearLayout shuangLayout;

        ImageView productImage;
        TextView nameView;
        TextView specView;
        TextView numberView;
        TextView punitView;
        TextView extraView;
        TextView colorSizeView;
        EditText priceEdit;
        EditText amountEdit;
        EditText partEdit;
        EditText remarkEdit;
        EditText shuangEdit;
        /**
         * The watchers added by the latest bind, kept so the next bind can remove them before
         * refilling the EditTexts. Without this, repeated binds would stack watchers and each edit
         * would be handled once per stacked watcher.
         */
        TextWatcher priceWatcher, amountWatcher, partWatcher, shuangWatcher, remarkWatcher;
        CheckBox checkBox;

        TextView amountMinus;
        TextView partMinus;
        TextView shuangMinus;
        TextView amountPlus;
        TextView partPlus;
        TextView shuangPlus;

        View divider;
        TextView jianLabel;
        TextView shuangLabel;
        TextView shuangUnitLabel;
        LinearLayout extraLayout;
        TextView warehouseNameView;
        TextView stockView;


        /**
         * Looks up every view once by its id. Each cast assumes the layout declares that id with a
         * matching view type; a mismatch throws ClassCastException when the holder is created.
         */
        public StockOutViewHolder(View itemView) {
            super(itemView);
            jianLayout = (LinearLayout) itemView.findViewById(R.id.id_7f0901fb);
            jianShuangLayout = (LinearLayout) itemView.findViewById(R.id.lv3);
            shuangLayout = (LinearLayout) itemView.findViewById(R.id.id_7f09048c);
            productImage = (ImageView) itemView.findViewById(R.id.iv_img);
            nameView = (TextView) itemView.findViewById(R.id.id_7f0902be);
            specView = (TextView) itemView.findViewById(R.id.tv_spec);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            punitView = (TextView) itemView.findViewById(R.id.tv_unit);
            extraView = (TextView) itemView.findViewById(R.id.normal);
            colorSizeView = (TextView) itemView.findViewById(R.id.id_7f09036f);
            priceEdit = (EditText) itemView.findViewById(R.id.tv_price);
            amountEdit = (EditText) itemView.findViewById(R.id.id_7f09029c);
            partEdit = (EditText) itemView.findViewById(R.id.id_7f0902ce);
            remarkEdit = (EditText) itemView.findViewById(R.id.id_7f09030d);
            shuangEdit = (EditText) itemView.findViewById(R.id.id_7f090387);
            checkBox = (CheckBox) itemView.findViewById(R.id.ck_common);
            amountMinus = (TextView) itemView.findViewById(R.id.id_7f0901d5);
            partMinus = (TextView) itemView.findViewById(R.id.et_remark);
            shuangMinus = (TextView) itemView.findViewById(R.id.et_retail);
            amountPlus = (TextView) itemView.findViewById(R.id.id_7f09005d);
            partPlus = (TextView) itemView.findViewById(R.id.id_7f09005e);
            shuangPlus = (TextView) itemView.findViewById(R.id.id_7f09005f);
            divider = itemView.findViewById(R.id.line);
            jianLabel = (TextView) itemView.findViewById(R.id.id_7f0902c2);
            shuangLabel = (TextView) itemView.findViewById(R.id.id_7f0902c4);
            shuangUnitLabel = (TextView) itemView.findViewById(R.id.lv_company);
            extraLayout = (LinearLayout) itemView.findViewById(R.id.lv);
            warehouseNameView = (TextView) itemView.findViewById(R.id.id_7f0904a7);
            stockView = (TextView) itemView.findViewById(R.id.id_7f0903d5);
        }
    }
}
