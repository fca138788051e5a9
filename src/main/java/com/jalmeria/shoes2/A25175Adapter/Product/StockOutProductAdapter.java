/*
 * Binds each EStockOutProductBean in a stock-out list to an editable RecyclerView row. The row
 * shows the product image, name, spec, colour and size, stock in one warehouse, price,
 * piece/part/pair quantity fields, a remark and a check box. Edits from text watchers, plus/minus
 * buttons and the check box are written into the shared bean, saved through ProductDbManager, and
 * the whole list is handed to one registered host activity. Up to five host references may be set;
 * every handler tests them in the same order and notifies only the first non-null one. The unit
 * mode and the two unit labels are read once in the constructor and decide which quantity fields
 * and stock text appear.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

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

import butterknife.R;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockOutSendActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePicker;
import com.jalmeria.shoes2.data.db.ProductDbManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is held by reference, so the beans edited here are the caller's own objects. The same
 * list object is passed back to the host on every change.
 */
public class StockOutProductAdapter extends RecyclerView.Adapter<StockOutProductAdapter.ProductViewHolder> {
/**
 * Used for preference lookups, resource lookups, Glide loads and building the warehouse picker.
 */
private Context context;
/**
 * Starts empty so getItemCount returns 0 until setProductList replaces this reference with the
 * caller's list.
 */
private List<EStockOutProductBean> productList=new ArrayList<>();
    /**
     * Host screens. Each handler checks them in the order stockOutActivity, stockOutSendActivity,
     * stockOutProductActivity, detailActivity, scanStockOutActivity, which is not the field order.
     * Only the first non-null host is notified. With all of them null, the check box, price and
     * quantity handlers make no change to the bean.
     */
    private StockOutActivity stockOutActivity;
    private StockOutProductActivity stockOutProductActivity;
    private StockOutSendActivity stockOutSendActivity;
    private StockOutProductDetailActivity detailActivity;
    private ScanStockOutActivity scanStockOutActivity;
    private boolean enabled=true;
    /**
     * Read only in onCreateViewHolder, so it affects only rows whose holders are created after it
     * is set.
     */
    private ItemClickListener itemClickListener;
    /**
     * 0 shows the piece layout, 1 the pair layout, and 2 the piece and box layouts. Any other
     * value matches no branch in onBindViewHolder, so the stock text and field visibility stay as
     * the inflated layout has them.
     */
    private int unitMode;
    /**
     * Label appended to piece counts; the preference value wins, and the literal is used only when
     * the key is absent.
     */
    private String pieceUnit;
    /**
     * Label appended to pair and part counts, with the same preference-then-default lookup.
     */
    private String pairUnit;
    /**
     * A new picker is built on every warehouse tap; this field only keeps the latest one.
     */
    private WarehousePicker warehouseDialog;
    /**
     * A warehouse id, compared against DetailBean.getWid(), not an index. -1 means each row shows
     * the warehouse at its own stored selectWarehouse index instead.
     */
    private int selectedWarehouse=-1;
    /**
     * Set to the index picked in the warehouse dialog.
     */
    private int warehouseIndex=0;
    private boolean checkable;
    /**
     * Preferences are read once here, so later changes to those keys are not seen by an existing
     * adapter.
     */
    public StockOutProductAdapter(Context context) {
        super();
        this.context=context;
        // Missing key gives mode 0, the piece-only layout.
        unitMode= SpUtils.getInstance(context).getInt("company_unit",0);
        pieceUnit=SpUtils.getInstance(context).getString("jian","件");
        pairUnit=SpUtils.getInstance(context).getString("shuang","双");

    }

    /**
     * Opens a picker over one row's warehouses. The list must be in the same order as that row's
     * getStockBeans(), because the picked index is stored straight back as the row's
     * selectWarehouse index. position is the adapter position captured when the row was bound.
     */
    private void showWarehouseDialog(final List<WareHouseBean2> list, final int position){
        warehouseDialog =new WarehousePicker(context, new WarehousePicker.OnWarehouseSelectListener() {
            @Override
            public void onWarehouseSelected(WareHouseBean2 warehouseBean, int position2) {
                // Kept on the adapter for every pick, whichever row opened the dialog.
                warehouseIndex=position2;
                // Clearing the id makes onBindViewHolder take the index branch, so the index
                // stored on the next line is what gets shown. The field is adapter-wide, so every
                // row bound afterwards also uses its own stored index rather than a shared
                // warehouse id.
                selectedWarehouse=-1;
                productList.get(position).setSelectWarehouse(position2);
                // Rebinds only the row that opened the picker, which redraws its warehouse name,
                // stock text and colour.
                notifyItemChanged(position);
            }
        }, list);
        // Back dismisses the dialog, but a touch outside does not.
        warehouseDialog.setCancelable(true);
        warehouseDialog.setCanceledOnTouchOutside(false);
        warehouseDialog.setShowSearch(true);
        // Pre-highlights the row's current warehouse. selectWarehouse must be a valid index into
        // list; for example, index 2 with three warehouses selects the third entry.
        warehouseDialog.setSelected(list.get(productList.get(position).getSelectWarehouse()));
        warehouseDialog.show();
    }
    public void setStockOutProductActivity(StockOutProductActivity stockOutProductActivity) {
        this.stockOutProductActivity = stockOutProductActivity;
    }

    public void setDetailActivity(StockOutProductDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    public void setStockOutSendActivity(StockOutSendActivity stockOutSendActivity) {
        this.stockOutSendActivity = stockOutSendActivity;
    }
    /**
     * Pass a warehouse id to show that warehouse on every row whose stock list contains it, or -1
     * for per-row indices. Nothing is rebound here, so the caller must refresh the rows.
     */
    public void setSelectedWarehouse(int selectedWarehouse){
        this.selectedWarehouse=selectedWarehouse;
    }
    /**
     * Stores the caller's list without copying and without notifying, so the caller refreshes the
     * RecyclerView. Each bean needs a non-empty stock list with a valid selectWarehouse index
     * before binding.
     */
    public void setProductList(List<EStockOutProductBean> list){
        this.productList=list;
    }
    @Override
    public int getItemCount() {
        return productList.size();
    }
    // every row gets its own view type, so holders are only reused for the same position
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public ScanStockOutActivity getScanStockOutActivity() {
        return scanStockOutActivity;
    }

    public StockOutActivity getStockOutActivity() {
        return stockOutActivity;
    }

    public StockOutProductActivity getStockOutProductActivity() {
        return stockOutProductActivity;
    }

    public StockOutProductDetailActivity getDetailActivity() {
        return detailActivity;
    }

    public StockOutSendActivity getStockOutSendActivity() {
        return stockOutSendActivity;
    }

    public int getSelectedWarehouse() {
        return selectedWarehouse;
    }

    /**
     * Returns the live list; changes made by the row handlers are visible through it immediately.
     */
    public List<EStockOutProductBean> getProductList() {
        return productList;
    }

    public boolean getCheckable(){
        return checkable;
    }
    /**
     * Fills the row at position i from its bean and installs handlers that capture i. Because each
     * position has its own view type, a holder is always paired with the same i. Click, focus and
     * check listeners are replaced on every bind. Text watchers are attached only when a field
     * gains focus, and they stay attached afterwards.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int i) {
        // Id mode: looks for a warehouse whose wid equals selectedWarehouse in this row's stock
        // list.
        if (selectedWarehouse!=-1){
            // Every entry is checked, so with duplicate wids the last match wins. With no match
            // the warehouse name and stock text keep whatever the holder already shows, and the
            // row's stored index is unchanged.
            for (int j = 0; j < productList.get(i).getStockBeans().size(); j++) {
                ProductBean.StockBean.DetailBean detailBean=productList.get(i).getStockBeans().get(j);
                if (detailBean.getWid()==selectedWarehouse){
                    holder.warehouseNameText.setText(detailBean.getWname());
                    // Mode 0 shows the stock amount with the piece label, mode 1 the stock with
                    // the pair label, and mode 2 both. For example, in mode 2 a stockAmount of 3
                    // and stockParts of 5 gives the prefix, then 3 and the piece label, then 5 and
                    // the pair label.
                    if (unitMode==0){
                        holder.stockText.setText("实际库存："+detailBean.getStockAmount()+pieceUnit);
                    }else if (unitMode==1){
                        holder.stockText.setText("实际库存："+detailBean.getStock()+pairUnit);
                    }else if (unitMode==2){
                        holder.stockText.setText("实际库存："+detailBean.getStockAmount()+pieceUnit+detailBean.getStockParts()+pairUnit);
                    }
                    // The colour depends on getStock() in every unit mode. A stock of 0 or below
                    // takes the second colour resource.
                    if (detailBean.getStock()>0){
                        holder.stockText.setTextColor(context.getResources().getColor(2131099809));
                    }else {
                        holder.stockText.setTextColor(context.getResources().getColor(2131099976));
                    }
                    // Turns the matched id into an index, so the picker preselection and later
                    // index-mode binds point at the same warehouse. For example, wid 7 found at
                    // position 1 stores 1.
                    productList.get(i).setSelectWarehouse(j);
                }
            }
        }else {
            // Index mode: selectWarehouse must lie between 0 and the stock list size minus 1,
            // because it is used directly with get().
            holder.warehouseNameText.setText(productList.get(i).getStockBeans().get(productList.get(i).getSelectWarehouse()).getWname());
            if (unitMode==0){
                holder.stockText.setText("实际库存："+productList.get(i).getStockBeans().get(productList.get(i).getSelectWarehouse()).getStockAmount()+pieceUnit);
            }else if (unitMode==1){
                holder.stockText.setText("实际库存："+productList.get(i).getStockBeans().get(productList.get(i).getSelectWarehouse()).getStock()+pairUnit);
            }else if (unitMode==2){
                holder.stockText.setText("实际库存："+productList.get(i).getStockBeans().get(productList.get(i).getSelectWarehouse()).getStockAmount()+pieceUnit
                        +productList.get(i).getStockBeans().get(productList.get(i).getSelectWarehouse()).getStockParts()+pairUnit);
            }
            // The colour rule is the same as in id mode: positive getStock() takes the first
            // colour, anything else the second.
            if (productList.get(i).getStockBeans().get(productList.get(i).getSelectWarehouse()).getStock()>0){
                holder.stockText.setTextColor(context.getResources().getColor(2131099809));
            }else {
                holder.stockText.setTextColor(context.getResources().getColor(2131099976));
            }
        }
        // The warehouse name acts as the button that opens the picker for this row.
        holder.warehouseNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every tap from the row's current stock list, so the picker always
                // reflects the list at tap time and keeps its order.
                List<WareHouseBean2> list=new ArrayList<WareHouseBean2>();
                for (ProductBean.StockBean.DetailBean detailBean:productList.get(i).getStockBeans()) {
                    WareHouseBean2 warehouseBean=new WareHouseBean2();
                    // The numeric wid is stored as its decimal string; for example, 7 becomes "7".
                    warehouseBean.setId(detailBean.getWid()+"");
                    warehouseBean.setName(detailBean.getWname());
                    list.add(warehouseBean);
                }
                // Passing i lets the selection callback update and rebind this row only.
                showWarehouseDialog(list,i);
            }
        });
        // The unit labels are set on every bind, so they always match the preference values read
        // at construction.
        holder.pieceUnitLabel.setText(pieceUnit);
        holder.pairUnitLabel.setText(pairUnit);
        holder.pairUnitLabel2.setText(pairUnit);
        // The placeholder drawable is shown while the image loads.
        RequestOptions options=new RequestOptions().placeholder(context.getResources().getDrawable(2131230934));
        // The bean's img value is appended to a fixed base path to form the request.
        Glide
                .with(context)
                .load("http://img.example/shoes/"+productList.get(i).getImg())
                .apply(options)
                .into(holder.productImage);
        holder.nameText.setText(productList.get(i).getName());

        String spec="";
        // An empty spec, as judged by CommonUtils.isEmpty, is replaced by placeholder text.
        if (CommonUtils.isEmpty(productList.get(i).getSpec())) {
            spec="无";
        }else {
            spec=productList.get(i).getSpec();
        }
        // Concatenating with an empty string makes sure a String reaches setText.
        holder.specText.setText(""+spec);
        holder.numberText.setText(productList.get(i).getNumber());
        // Shows punit with both labels; for example, punit 12 shows 12, the pair label, a slash,
        // then the piece label. punit is the multiplier that turns an amount into the shuang/unit
        // total in the handlers below.
        holder.punitText.setText(productList.get(i).getPunit()+pairUnit+"/"+pieceUnit);

        // The extra text is always hidden for this adapter.
        holder.extraText.setVisibility(View.GONE);


        String colortext="";
        String sizetext="";
        // Empty colour or size each fall back to the same placeholder text; for example, an empty
        // colour with size 38 shows the placeholder, a slash, then 38.
        if (CommonUtils.isEmpty(productList.get(i).getColor())) {
            colortext="默认";
        }else {
            colortext=productList.get(i).getColor();
        }
        if (CommonUtils.isEmpty(productList.get(i).getSize())) {
            sizetext="默认";
        }else {
            sizetext=productList.get(i).getSize();
        }
        holder.colorSizeText.setText(colortext+"/"+sizetext);
        // Prefixing with "" makes numeric values go through setText(CharSequence); an int passed
        // to TextView.setText would be treated as a resource id. If a watcher was attached during
        // an earlier focus, these setText calls also run it and write the same values back.
        holder.priceEdit.setText(""+productList.get(i).getPrice());
        holder.amountEdit.setText(""+productList.get(i).getAmount());
        holder.partEdit.setText(""+productList.get(i).getPart());
        holder.shuangEdit.setText(""+productList.get(i).getShuang());
        holder.remarkEdit.setText(productList.get(i).getRemark());
        // Picks which quantity inputs are visible. The bean still carries amount, part and shuang
        // whichever layout is shown.
        if (unitMode==0){
            holder.pieceLayout.setVisibility(View.VISIBLE);
            holder.boxLayout.setVisibility(View.GONE);
            holder.pairLayout.setVisibility(View.GONE);
        }else if (unitMode==1){
            holder.pieceLayout.setVisibility(View.GONE);
            holder.boxLayout.setVisibility(View.GONE);
            holder.pairLayout.setVisibility(View.VISIBLE);
        }else if (unitMode==2){
            holder.pieceLayout.setVisibility(View.VISIBLE);
            holder.boxLayout.setVisibility(View.VISIBLE);
            holder.pairLayout.setVisibility(View.GONE);
        }
        // The stored check state is applied only when some host is registered; otherwise the box
        // keeps its current state.
        if (stockOutActivity != null||stockOutSendActivity!=null||stockOutProductActivity!=null
                ||detailActivity!=null|| scanStockOutActivity!=null) {
            // This runs before the new listener is installed, so the listener left from the
            // previous bind of this same position fires if the state actually changes.
            holder.checkBox.setChecked(productList.get(i).getIsCheck());
        }
        // Stores the new check flag on the bean, saves it, and hands the list to the first
        // registered host.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (stockOutActivity != null) {
                    productList.get(i).setIsCheck(b);
                    // The bean is saved before the host is told, so the host sees an already
                    // persisted state.
                    ProductDbManager.getInstance().update(productList.get(i));

                    stockOutActivity.onProductListChanged(productList);
                } else if (stockOutSendActivity != null) {
                    productList.get(i).setIsCheck(b);
                    ProductDbManager.getInstance().update(productList.get(i));

                    stockOutSendActivity.onProductListChanged(productList);
                } else if (stockOutProductActivity != null) {
                    productList.get(i).setIsCheck(b);
                    ProductDbManager.getInstance().update(productList.get(i));

                    stockOutProductActivity.onProductListChanged(productList);
                } else if (detailActivity != null) {
                    productList.get(i).setIsCheck(b);
                    ProductDbManager.getInstance().update(productList.get(i));

                    detailActivity.onProductListChanged(productList);
                } else if (scanStockOutActivity != null) {
                    productList.get(i).setIsCheck(b);
                    ProductDbManager.getInstance().update(productList.get(i));

                    scanStockOutActivity.onProductListChanged(productList);
                }
            }
        });

        // The price watcher is attached lazily on focus, so binding alone never starts price
        // writes for a row the user has not touched.
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Removing the previous watcher first keeps at most one price watcher on the
                    // field, even after repeated focus changes.
                    holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
                    // The assignment inside the call keeps the new watcher on the holder so the
                    // next focus can remove it.
                    holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is ignored, so clearing the field keeps the bean's last
                            // price. The price is stored as raw text and is not parsed.
                            if(s!=null&&!CommonUtils.isEmpty(""+s)){
                                if (stockOutActivity != null) {
                                    // Reads the EditText itself, which holds the same content as s
                                    // at this point.
                                    productList.get(i).setPrice(holder.priceEdit.getText().toString());
                                    ProductDbManager.getInstance().update(productList.get(i));

                                    stockOutActivity.onProductListChanged(productList);
                                } else if (stockOutSendActivity != null) {
                                    productList.get(i).setPrice(holder.priceEdit.getText().toString());
                                    ProductDbManager.getInstance().update(productList.get(i));

                                    stockOutSendActivity.onProductListChanged(productList);
                                } else if (stockOutProductActivity != null) {
                                    productList.get(i).setPrice(holder.priceEdit.getText().toString());
                                    ProductDbManager.getInstance().update(productList.get(i));

                                    stockOutProductActivity.onProductListChanged(productList);
                                } else if (detailActivity != null) {
                                    productList.get(i).setPrice(holder.priceEdit.getText().toString());
                                    ProductDbManager.getInstance().update(productList.get(i));

                                    detailActivity.onProductListChanged(productList);
                                } else if (scanStockOutActivity != null) {
                                    productList.get(i).setPrice(holder.priceEdit.getText().toString());
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    scanStockOutActivity.onProductListChanged(productList);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // The amount watcher is installed lazily the same way as the price watcher, and removed
        // and re-added on each focus.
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
                            // Empty text is skipped, so deleting every digit leaves the bean's
                            // amount unchanged until a new number is typed.
                            if(s!=null&&!CommonUtils.isEmpty(""+s)){
                                if (stockOutActivity != null) {
                                    // Integer.parseInt needs the whole text to be a decimal
                                    // integer within int range.
                                    productList.get(i).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    // The total uses the bean's part, not the partEdit text. For
                                    // example, amount 2 with punit 12 and part 3 gives 27.
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    // After this, unit and shuang always hold the same total. The
                                    // other fields on screen are not rewritten here and show the
                                    // new values on the next bind.
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));

                                    stockOutActivity.onProductListChanged(productList);
                                } else if (stockOutSendActivity != null) {
                                    productList.get(i).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    stockOutSendActivity.onProductListChanged(productList);
                                } else if (stockOutProductActivity != null) {
                                    productList.get(i).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    stockOutProductActivity.onProductListChanged(productList);
                                } else if (detailActivity != null) {
                                    productList.get(i).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    detailActivity.onProductListChanged(productList);
                                } else if (scanStockOutActivity != null) {
                                    productList.get(i).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    scanStockOutActivity.onProductListChanged(productList);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // The part watcher is installed lazily on focus, removed and re-added like the others.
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
                            // Empty part text is skipped, leaving the bean's part as it was.
                            if(s!=null&&!CommonUtils.isEmpty(""+s)){
                                if (stockOutActivity != null) {
                                    // The bean's part is replaced by the typed number; the amount
                                    // is taken from the bean, not from amountEdit.
                                    productList.get(i).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    // For example, amount 2 with punit 12 and a typed part of 4
                                    // gives 28 for both unit and shuang. The part is not reduced
                                    // against punit, so part 12 with amount 2 gives 36 while
                                    // amount stays 2.
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));

                                    stockOutActivity.onProductListChanged(productList);
                                } else if (stockOutSendActivity != null) {
                                    productList.get(i).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    stockOutSendActivity.onProductListChanged(productList);
                                } else if (stockOutProductActivity != null) {
                                    productList.get(i).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    stockOutProductActivity.onProductListChanged(productList);
                                } else if (detailActivity != null) {
                                    productList.get(i).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    detailActivity.onProductListChanged(productList);
                                } else if (scanStockOutActivity != null) {
                                    productList.get(i).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int unit = productList.get(i).getAmount() * productList.get(i).getPunit() + productList.get(i).getPart();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setShuang(unit);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    scanStockOutActivity.onProductListChanged(productList);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // The shuang watcher is installed on focus like the other quantity watchers.
        holder.shuangEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.shuangEdit.removeTextChangedListener(holder.shuangWatcher);
                    holder.shuangEdit.addTextChangedListener(holder.shuangWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if(s!=null&&!CommonUtils.isEmpty(""+s)){
                                // split the pair count into whole pieces and leftover pairs
                                if (stockOutActivity != null) {
                                    productList.get(i).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));
                                    // For example, typing 29 with punit 12 gives unit 29, amount 2
                                    // and part 5. punit must be non-zero, since Java integer
                                    // division and remainder by zero throw ArithmeticException.
                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    int amount = Integer.parseInt(holder.shuangEdit.getText().toString()) / productList.get(i).getPunit();
                                    int part = Integer.parseInt(holder.shuangEdit.getText().toString()) % productList.get(i).getPunit();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setAmount(amount);
                                    productList.get(i).setPart(part);
                                    // The bean is saved only after unit, amount and part are all
                                    // set, so the stored row is consistent with the typed total.
                                    ProductDbManager.getInstance().update(productList.get(i));

                                    stockOutActivity.onProductListChanged(productList);
                                } else if (stockOutSendActivity != null) {
                                    productList.get(i).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));
                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    int amount = Integer.parseInt(holder.shuangEdit.getText().toString()) / productList.get(i).getPunit();
                                    int part = Integer.parseInt(holder.shuangEdit.getText().toString()) % productList.get(i).getPunit();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setAmount(amount);
                                    productList.get(i).setPart(part);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    stockOutSendActivity.onProductListChanged(productList);
                                } else if (stockOutProductActivity != null) {
                                    productList.get(i).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));
                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    int amount = Integer.parseInt(holder.shuangEdit.getText().toString()) / productList.get(i).getPunit();
                                    int part = Integer.parseInt(holder.shuangEdit.getText().toString()) % productList.get(i).getPunit();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setAmount(amount);
                                    productList.get(i).setPart(part);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    stockOutProductActivity.onProductListChanged(productList);
                                } else if (detailActivity != null) {
                                    productList.get(i).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));
                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    int amount = Integer.parseInt(holder.shuangEdit.getText().toString()) / productList.get(i).getPunit();
                                    int part = Integer.parseInt(holder.shuangEdit.getText().toString()) % productList.get(i).getPunit();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setAmount(amount);
                                    productList.get(i).setPart(part);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    detailActivity.onProductListChanged(productList);
                                } else if (scanStockOutActivity != null) {
                                    productList.get(i).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));
                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    int amount = Integer.parseInt(holder.shuangEdit.getText().toString()) / productList.get(i).getPunit();
                                    int part = Integer.parseInt(holder.shuangEdit.getText().toString()) % productList.get(i).getPunit();
                                    productList.get(i).setUnit(unit);
                                    productList.get(i).setAmount(amount);
                                    productList.get(i).setPart(part);
                                    ProductDbManager.getInstance().update(productList.get(i));
                                    scanStockOutActivity.onProductListChanged(productList);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // Does nothing when amountEdit is empty. The step is computed from the field's text, not
        // from the bean.
        holder.amountDecreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                            // A value below 1 only shows a toast, so this button never takes the
                            // amount below 0.
                            if (Integer.parseInt(holder.amountEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.amountEdit.getText().toString()) - 1;
                                // If the amount watcher was attached by an earlier focus, this
                                // setText also runs it. The writes below then set the final
                                // values.
                                holder.amountEdit.setText(a + "");
                                // A part typed into partEdit but not yet saved counts towards the
                                // total here.
                                int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                                // The total is taken from partEdit text, or the bean's part when it
                                // is empty. For example, amount 4 → 3 with part 5 and punit 12
                                // gives 41.
                                int c = a * productList.get(i).getPunit() + b;
                                // Amount and the total are written, but the bean's part is not
                                // updated from partEdit in this step.
                                productList.get(i).setAmount(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                stockOutActivity.onProductListChanged(productList);
                            }
                    } else if (stockOutSendActivity != null) {
                            if (Integer.parseInt(holder.amountEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.amountEdit.getText().toString()) - 1;
                                holder.amountEdit.setText(a + "");
                                int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                                int c = a * productList.get(i).getPunit() + b;
                                productList.get(i).setAmount(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                stockOutSendActivity.onProductListChanged(productList);
                            }

                    } else if (stockOutProductActivity != null) {
                            if (Integer.parseInt(holder.amountEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.amountEdit.getText().toString()) - 1;
                                holder.amountEdit.setText(a + "");
                                int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                                int c = a * productList.get(i).getPunit() + b;
                                productList.get(i).setAmount(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                stockOutProductActivity.onProductListChanged(productList);
                            }

                    } else if (detailActivity != null) {
                            if (Integer.parseInt(holder.amountEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.amountEdit.getText().toString()) - 1;
                                holder.amountEdit.setText(a + "");
                                int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                                int c = a * productList.get(i).getPunit() + b;
                                productList.get(i).setAmount(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                detailActivity.onProductListChanged(productList);
                            }

                    } else if (scanStockOutActivity != null) {
                            if (Integer.parseInt(holder.amountEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.amountEdit.getText().toString()) - 1;
                                holder.amountEdit.setText(a + "");
                                int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                                int c = a * productList.get(i).getPunit() + b;
                                productList.get(i).setAmount(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                scanStockOutActivity.onProductListChanged(productList);
                            }

                    }
                }
            }
        });
        // There is no upper bound. The same empty-text rules apply as for decreasing.
        holder.amountIncreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                            // For example, amount 3 with part 5 and punit 12 steps to 4, giving a
                            // total of 53.
                            int a = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;

                            holder.amountEdit.setText(a + "");
                            // As with decreasing, a non-empty partEdit takes precedence over the
                            // bean's part.
                            int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                            int c = a * productList.get(i).getPunit() + b;
                            productList.get(i).setAmount(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));

                            stockOutActivity.onProductListChanged(productList);
                    } else if (stockOutSendActivity != null) {
                            int a = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;

                            holder.amountEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                            int c = a * productList.get(i).getPunit() + b;
                            productList.get(i).setAmount(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));
                            stockOutSendActivity.onProductListChanged(productList);
                    } else if (stockOutProductActivity != null) {
                            int a = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;

                            holder.amountEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                            int c = a * productList.get(i).getPunit() + b;
                            productList.get(i).setAmount(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));
                            stockOutProductActivity.onProductListChanged(productList);
                    } else if (detailActivity != null) {
                            int a = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;
                            holder.amountEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                            int c = a * productList.get(i).getPunit() + b;
                            productList.get(i).setAmount(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));
                            detailActivity.onProductListChanged(productList);
                    } else if (scanStockOutActivity != null) {
                            int a = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;
                            holder.amountEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? productList.get(i).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                            int c = a * productList.get(i).getPunit() + b;
                            productList.get(i).setAmount(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));
                            scanStockOutActivity.onProductListChanged(productList);
                    }
                }
            }
        });
        // Does nothing when partEdit is empty, and stops at 0 through the check below.
        holder.partDecreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                            if (Integer.parseInt(holder.partEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                // For example, part 5 steps to 4; with amount 2 and punit 12 the
                                // total becomes 28.
                                int a = Integer.parseInt(holder.partEdit.getText().toString()) - 1;
                                holder.partEdit.setText(a + "");
                                // An empty amountEdit uses the bean's amount.
                                int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                                int c = b * productList.get(i).getPunit() + a;
                                // Only part and the total are written; the amount is read but not
                                // stored back.
                                productList.get(i).setPart(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                stockOutActivity.onProductListChanged(productList);
                            }
                    } else if (stockOutSendActivity != null) {
                            if (Integer.parseInt(holder.partEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.partEdit.getText().toString()) - 1;
                                holder.partEdit.setText(a + "");
                                int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                                int c = b * productList.get(i).getPunit() + a;
                                productList.get(i).setPart(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                stockOutSendActivity.onProductListChanged(productList);
                            }

                    } else if (stockOutProductActivity != null) {
                            if (Integer.parseInt(holder.partEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.partEdit.getText().toString()) - 1;
                                holder.partEdit.setText(a + "");
                                int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                                int c = b * productList.get(i).getPunit() + a;
                                productList.get(i).setPart(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                stockOutProductActivity.onProductListChanged(productList);
                            }

                    } else if (detailActivity != null) {
                            if (Integer.parseInt(holder.partEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.partEdit.getText().toString()) - 1;
                                holder.partEdit.setText(a + "");
                                int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                                int c = b * productList.get(i).getPunit() + a;
                                productList.get(i).setPart(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                detailActivity.onProductListChanged(productList);
                            }

                    } else if (scanStockOutActivity != null) {
                            if (Integer.parseInt(holder.partEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.partEdit.getText().toString()) - 1;
                                holder.partEdit.setText(a + "");
                                int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                                int c = b * productList.get(i).getPunit() + a;
                                productList.get(i).setPart(a);
                                productList.get(i).setShuang(c);
                                productList.get(i).setUnit(c);
                                ProductDbManager.getInstance().update(productList.get(i));
                                scanStockOutActivity.onProductListChanged(productList);
                            }

                    }
                }
            }
        });
        // Increments the part with no cap, so part can grow past punit without carrying over into
        // amount.
        holder.partIncreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                            // For example, part 11 steps to 12; with amount 1 and punit 12 the
                            // total becomes 24, while amount stays 1 and part 12.
                            int a = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                            holder.partEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                            int c = b * productList.get(i).getPunit() + a;
                            productList.get(i).setPart(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));

                            stockOutActivity.onProductListChanged(productList);
                    } else if (stockOutSendActivity != null) {
                            int a = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                            holder.partEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                            int c = b * productList.get(i).getPunit() + a;
                            productList.get(i).setPart(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));
                            stockOutSendActivity.onProductListChanged(productList);
                    } else if (stockOutProductActivity != null) {
                            int a = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                            holder.partEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                            int c = b * productList.get(i).getPunit() + a;
                            productList.get(i).setPart(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));
                            stockOutProductActivity.onProductListChanged(productList);
                    } else if (detailActivity != null) {
                            int a = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                            holder.partEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                            int c = b * productList.get(i).getPunit() + a;
                            productList.get(i).setPart(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));
                            detailActivity.onProductListChanged(productList);
                    } else if (scanStockOutActivity != null) {
                            int a = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                            holder.partEdit.setText(a + "");
                            int b = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? productList.get(i).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                            int c = b * productList.get(i).getPunit() + a;
                            productList.get(i).setPart(a);
                            productList.get(i).setShuang(c);
                            productList.get(i).setUnit(c);
                            ProductDbManager.getInstance().update(productList.get(i));
                            scanStockOutActivity.onProductListChanged(productList);
                    }
                }
            }
        });
        // Works on the pair total and re-derives amount and part from it, which keeps them
        // normalised against punit.
        holder.shuangDecreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.shuangEdit.getText().toString())) {
                    if (stockOutActivity != null) {
                            // A total below 1 only shows a toast, so the total never goes below 0
                            // through this button.
                            if (Integer.parseInt(holder.shuangEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                // For example, 25 steps to 24; with punit 12 that gives amount 2
                                // and part 0. punit must be non-zero for the division.
                                int a = Integer.parseInt(holder.shuangEdit.getText().toString()) - 1;
                                // An attached shuang watcher runs on this setText and performs the
                                // same split; the writes below produce the same result.
                                holder.shuangEdit.setText(a + "");
                                int b = a / productList.get(i).getPunit();
                                int c = a % productList.get(i).getPunit();
                                productList.get(i).setAmount(b);
                                productList.get(i).setPart(c);
                                productList.get(i).setShuang(a);
                                productList.get(i).setUnit(a);
                                ProductDbManager.getInstance().update(productList.get(i));

                                stockOutActivity.onProductListChanged(productList);
                            }
                    } else if (stockOutSendActivity != null) {
                            if (Integer.parseInt(holder.shuangEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.shuangEdit.getText().toString()) - 1;
                                holder.shuangEdit.setText(a + "");
                                int b = a / productList.get(i).getPunit();
                                int c = a % productList.get(i).getPunit();
                                productList.get(i).setAmount(b);
                                productList.get(i).setPart(c);
                                productList.get(i).setShuang(a);
                                productList.get(i).setUnit(a);
                                ProductDbManager.getInstance().update(productList.get(i));
                                stockOutSendActivity.onProductListChanged(productList);
                            }

                    } else if (stockOutProductActivity != null) {
                            if (Integer.parseInt(holder.shuangEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.shuangEdit.getText().toString()) - 1;
                                holder.shuangEdit.setText(a + "");
                                int b = a / productList.get(i).getPunit();
                                int c = a % productList.get(i).getPunit();
                                productList.get(i).setAmount(b);
                                productList.get(i).setPart(c);
                                productList.get(i).setShuang(a);
                                productList.get(i).setUnit(a);
                                ProductDbManager.getInstance().update(productList.get(i));
                                stockOutProductActivity.onProductListChanged(productList);
                            }

                    } else if (detailActivity != null) {
                            if (Integer.parseInt(holder.shuangEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.shuangEdit.getText().toString()) - 1;
                                holder.shuangEdit.setText(a + "");
                                int b = a / productList.get(i).getPunit();
                                int c = a % productList.get(i).getPunit();
                                productList.get(i).setAmount(b);
                                productList.get(i).setPart(c);
                                productList.get(i).setShuang(a);
                                productList.get(i).setUnit(a);
                                ProductDbManager.getInstance().update(productList.get(i));
                                detailActivity.onProductListChanged(productList);
                            }

                    } else if (scanStockOutActivity != null) {
                            if (Integer.parseInt(holder.shuangEdit.getText().toString()) < 1) {
                                ToastUtils.show("数量不能为负数！");
                            } else {
                                int a = Integer.parseInt(holder.shuangEdit.getText().toString()) - 1;
                                holder.shuangEdit.setText(a + "");
                                int b = a / productList.get(i).getPunit();
                                int c = a % productList.get(i).getPunit();
                                productList.get(i).setAmount(b);
                                productList.get(i).setPart(c);
                                productList.get(i).setShuang(a);
                                productList.get(i).setUnit(a);
                                ProductDbManager.getInstance().update(productList.get(i));
                                scanStockOutActivity.onProductListChanged(productList);
                            }

                    }
                }
            }
        });
        holder.shuangIncreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.shuangEdit.getText().toString())) {
                  if (stockOutActivity != null) {
                          // For example, 11 steps to 12; with punit 12 that gives amount 1 and
                          // part 0. There is no upper limit.
                          int a = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                          holder.shuangEdit.setText(a + "");
                          int b = a / productList.get(i).getPunit();
                          int c = a % productList.get(i).getPunit();
                          productList.get(i).setAmount(b);
                          productList.get(i).setPart(c);
                          productList.get(i).setShuang(a);
                          productList.get(i).setUnit(a);
                          ProductDbManager.getInstance().update(productList.get(i));
                          stockOutActivity.onProductListChanged(productList);
                  }else if (stockOutSendActivity != null) {
                          int a = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                          holder.shuangEdit.setText(a + "");
                          int b = a / productList.get(i).getPunit();
                          int c = a % productList.get(i).getPunit();
                          productList.get(i).setAmount(b);
                          productList.get(i).setPart(c);
                          productList.get(i).setShuang(a);
                          productList.get(i).setUnit(a);
                          ProductDbManager.getInstance().update(productList.get(i));
                          stockOutSendActivity.onProductListChanged(productList);
                  }else if (stockOutProductActivity != null) {
                          int a = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                          holder.shuangEdit.setText(a + "");
                          int b = a / productList.get(i).getPunit();
                          int c = a % productList.get(i).getPunit();
                          productList.get(i).setAmount(b);
                          productList.get(i).setPart(c);
                          productList.get(i).setShuang(a);
                          productList.get(i).setUnit(a);
                          ProductDbManager.getInstance().update(productList.get(i));
                          stockOutProductActivity.onProductListChanged(productList);
                  }else if (detailActivity != null) {
                          int a = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                          holder.shuangEdit.setText(a + "");
                          int b = a / productList.get(i).getPunit();
                          int c = a % productList.get(i).getPunit();
                          productList.get(i).setAmount(b);
                          productList.get(i).setPart(c);
                          productList.get(i).setShuang(a);
                          productList.get(i).setUnit(a);
                          ProductDbManager.getInstance().update(productList.get(i));
                          detailActivity.onProductListChanged(productList);
                  }else if (scanStockOutActivity != null) {
                          int a = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                          holder.shuangEdit.setText(a + "");
                          int b = a / productList.get(i).getPunit();
                          int c = a % productList.get(i).getPunit();
                          productList.get(i).setAmount(b);
                          productList.get(i).setPart(c);
                          productList.get(i).setShuang(a);
                          productList.get(i).setUnit(a);
                          ProductDbManager.getInstance().update(productList.get(i));
                          scanStockOutActivity.onProductListChanged(productList);
                  }
                }

            }
        });
        // The remark watcher is attached on focus, removed and re-added like the quantity
        // watchers.
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
                    holder.remarkEdit.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Any registered host enables the write. Unlike the other fields,
                            // empty text is saved too, so clearing the remark stores an empty
                            // string.
                            if (stockOutActivity != null||stockOutSendActivity!=null||stockOutProductActivity!=null||
                                    detailActivity!=null||scanStockOutActivity!=null) {
                                productList.get(i).setRemark(holder.remarkEdit.getText().toString());
                                // The remark is saved but no host is notified, so a host only sees
                                // it through the shared bean.
                                ProductDbManager.getInstance().update(productList.get(i));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The view type is ignored, so every type inflates the same row layout.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root= LayoutInflater.from(viewGroup.getContext()).inflate(2131493422,viewGroup,false);
        ProductViewHolder productViewHolder = new ProductViewHolder(root);
        // Only holders created while a listener is set get these handlers; setting a listener
        // later does not reach existing rows.
        if (itemClickListener != null) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's root view rather than a position, so the receiver must work
                    // out which item was clicked.
                    itemClickListener.onItemClick(v);
                }
            });
            root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no plain click follows it.
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return productViewHolder;
    }
    /**
     * Call before the RecyclerView creates its holders, since it is read only at creation time.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Callbacks for taps and long presses on a whole row; both receive the row's root view.
     */
    public interface ItemClickListener {
        void onItemClick(View root);
        void onItemLongClick(View root);
    }
    /**
     * Like the other host setters, this does not rebind rows, so already bound rows keep the check
     * state they were drawn with.
     */
    public void setScanStockOutActivity(ScanStockOutActivity scanStockOutActivity) {
        this.scanStockOutActivity = scanStockOutActivity;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStockOutActivity(StockOutActivity stockOutActivity) {
        this.stockOutActivity = stockOutActivity;
    }

    /**
     * Holds the row's views plus the text watcher currently attached to each editable field, so a
     * focus handler can remove the previous one before adding a new one.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout pieceLayout;
        LinearLayout boxLayout;
        LinearLayout pairLayout;
    ImageView productImage;
    TextView nameText;
    TextView specText;
    TextView numberText;
        TextView punitText;
        TextView extraText;
    TextView colorSizeText,warehouseNameText;
        TextView stockText;
        EditText amountEdit;
        EditText partEdit;
        EditText shuangEdit;
        EditText priceEdit;
        EditText remarkEdit;
        /**
         * Null until the matching field first gains focus; after that, each one holds the watcher
         * most recently attached to that field.
         */
        TextWatcher priceWatcher, amountWatcher, partWatcher, shuangWatcher, remarkWatcher;
        TextView amountDecreaseButton;
        TextView partDecreaseButton;
        TextView shuangDecreaseButton;
        TextView amountIncreaseButton;
        TextView partIncreaseButton;
        TextView shuangIncreaseButton;
        TextView pieceUnitLabel;
        TextView pairUnitLabel;
        TextView pairUnitLabel2;
        CheckBox checkBox;
        LinearLayout extraLayout;
        View spacer;
      /**
       * Looks up every view once in the inflated row layout, so binds reuse these references
       * instead of searching again.
       */
      public ProductViewHolder( View itemView) {
            super(itemView);
            pieceLayout = itemView.findViewById(R.id.fragmentPieceLayout);
            boxLayout = itemView.findViewById(R.id.fragmentBoxLayout);
            pairLayout = itemView.findViewById(R.id.fragmentPairLayout);
        productImage = itemView.findViewById(R.id.itemProductIvPicture);
        nameText = itemView.findViewById(R.id.itemProductTvName);
        specText = itemView.findViewById(R.id.itemProductTvSpec);
        numberText = itemView.findViewById(R.id.itemProductTvNumber);
            punitText = itemView.findViewById(R.id.fragmentAddProductTvPunit);
            extraText = itemView.findViewById(R.id.normal);
        colorSizeText = itemView.findViewById(R.id.fragmentProductAttributeTvColorSize);
            warehouseNameText = itemView.findViewById(R.id.fragmentProductInWarehouse);
            stockText = itemView.findViewById(R.id.itemProductTvStock);
            priceEdit = itemView.findViewById(R.id.fragmentProductNumberEtPrice);
            amountEdit = itemView.findViewById(R.id.fragmentProductNumberEtAmount);
            partEdit = itemView.findViewById(R.id.fragmentProductNumberEtPart);
            shuangEdit = itemView.findViewById(R.id.fragmentProductNumberEtShuang);
            remarkEdit = itemView.findViewById(R.id.fragmentProductNumberEtRemark);
            amountDecreaseButton = itemView.findViewById(R.id.fragmentProductNumberBtnAmountDecrease);
            amountIncreaseButton = itemView.findViewById(R.id.fragmentProductNumberBtnAmountIncrease);
            partDecreaseButton = itemView.findViewById(R.id.fragmentProductNumberBtnPartDecrease);
            partIncreaseButton = itemView.findViewById(R.id.fragmentProductNumberBtnPartIncrease);
            shuangDecreaseButton = itemView.findViewById(R.id.fragmentProductNumberBtnShuangDecrease);
            shuangIncreaseButton = itemView.findViewById(R.id.fragmentProductNumberBtnShuangIncrease);
        checkBox = itemView.findViewById(R.id.manageProductCheckBox);
            pieceUnitLabel = itemView.findViewById(R.id.tv_one);
            pairUnitLabel = itemView.findViewById(R.id.tv_two2);
            pairUnitLabel2 = itemView.findViewById(R.id.tv_two3);
            extraLayout = itemView.findViewById(R.id.product_tv_extra);
            spacer = itemView.findViewById(R.id.first);
    }
}
}
