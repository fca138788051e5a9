/*
 * Binds a list of EStockInProductBean items to editable rows for a stock-in list. Each row shows
 * the item's image, text details, its stock in one warehouse, and editable price, quantity and
 * remark fields. A quantity is held in two forms: an amount plus a part measured against the
 * item's punit, and a single total stored as both unit and shuang. Every edit path recomputes one
 * form from the other, writes the item through EStockInProductStore.updateBean, and passes the
 * whole list to the first host activity that is set, checked in a fixed order. The unit mode read
 * from SpUtils at construction decides which quantity layouts and stock text appear. Either an
 * adapter-wide warehouse id or a per-item index picked in a warehouse dialog decides which stock
 * entry a row shows.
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

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockInActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockInProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.cart.EStockInProductStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's listeners capture their bind position and the holder, so every write goes to
 * products.get(position) in the list the host passed in. The host must call setProducts and one of
 * the four host setters before rows are bound, or edits change the views only.
 */
public class StockInProductAdapter extends RecyclerView.Adapter<StockInProductAdapter.StockInViewHolder> {

    /**
     * Set through setItemClickListener. It is only read while holders are created, so a listener
     * set after the first rows exist does not reach those rows.
     */
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setProducts is called. After that it is the
     * caller's own list object, so every change the row listeners make is visible to the host
     * through that list and through getProducts.
     */
    private List<EStockInProductBean> products = new ArrayList<>();
    private boolean selectMode;
    private boolean editable = true;
    /**
     * The four host references decide where edits are reported. The listeners test them in the
     * order stockInActivity, productActivity, detailActivity, scanActivity, and only the first
     * non-null one is called. stockInActivity gets refreshSummary and the other three get
     * updateCartSummary.
     */
    private StockInActivity stockInActivity;
    private ScanStockInActivity scanActivity;
    private StockInProductActivity productActivity;


    // 单位
    private String jianUnit;
    /**
     * Both labels are read once in the constructor and are reused in the stock text, the unit text
     * and the three quantity labels of every row.
     */
    private String shuangUnit;
    /**
     * Read from the "company_unit" setting. 0 shows the amount layout and stockAmount with
     * jianUnit. 1 shows layout C and getStock with shuangUnit. 2 shows the amount and part layouts
     * and both stock figures. Other values change neither the layouts nor the stock text.
     */
    private int unitType = 0;

    /**
     * -1 means each row shows the warehouse at its own selectWarehouse index. Any other value
     * makes every row look up the stock entry whose wid matches. Choosing a warehouse in the
     * picker resets it to -1 for the whole adapter.
     */
    private int selectedWid = -1;

    /**
     * Replaced with a new dialog every time a warehouse name is tapped. Only the latest instance
     * is kept.
     */
    private WarehousePickerDialog warehousePicker;
    private StockInProductDetailActivity detailActivity;


    /**
     * Adapter-wide filter: it applies to all rows on their next bind. It does not notify, so the
     * host must refresh the list to see the change.
     */
    public void setSelectedWid(int selectedWid) {
        this.selectedWid = selectedWid;
    }

    /**
     * The context is used later for resources, Glide and the warehouse dialog. The three settings
     * are read only here, so later changes to them are not seen by this adapter until a new
     * adapter is built.
     */
    public StockInProductAdapter(Context context) {
        this.context = context;
        unitType = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    /**
     * Stores the reference without copying or notifying. The caller must call a notify method
     * afterwards, and must not swap the list while rows are bound to old positions.
     */
    public void setProducts(List<EStockInProductBean> products) {
        this.products = products;
    }

    @Override
    public int getItemCount() {
        // Calls size() on the list directly, so a null list from setProducts would throw here.
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position. The viewType argument of onCreateViewHolder is therefore a position,
        // although every row uses one layout.
        return position;
    }

    public ScanStockInActivity getScanActivity() {
        return scanActivity;
    }

    public StockInActivity getStockInActivity() {
        return stockInActivity;
    }

    public StockInProductActivity getStockInProductActivity() {
        return productActivity;
    }

    public StockInProductDetailActivity getStockInProductDetailActivity() {
        return detailActivity;
    }
    
    public int getSelectedWid() {
        return selectedWid;
    }

    /**
     * Returns the same list the adapter edits, so the host sees the current price, quantities,
     * check state and remark of each item.
     */
    public List<EStockInProductBean> getProducts() {
        return products;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Binding runs in one fixed order. It fills the warehouse and stock text, shows the product
     * details, shows the quantities, switches layouts by unitType, restores the check state, and
     * then attaches click and focus listeners. Each listener closes over this position and this
     * holder.
     */
    @Override
    public void onBindViewHolder(StockInViewHolder holder, int position) {
        // When a warehouse id is set, the row's stock entry is found by id instead of by the
        // stored index. The stored index is then updated to match, so later binds and the picker
        // agree with it.
        if (selectedWid != -1) {
            // Walks every stock entry without stopping at the first match. If two entries share
            // the wid, the last one sets the text and becomes selectWarehouse. If none match, this
            // bind leaves the warehouse and stock views and the stored index as they were.
            for (int i = 0; i < products.get(position).getStockBeans().size(); i++) {//获取每件商品中的所有仓库
                ProductBean.StockBean.DetailBean stockBean = products.get(position).getStockBeans().get(i);//拿到每一件商品的仓储详情

                if (stockBean.getWid() == selectedWid) {//如果该仓库与所选wid相等
                    holder.warehouseNameText.setText(stockBean.getWname());//则将该仓库名赋值

                    if (unitType == 0) {
                        // Mode 0 shows only the whole-unit stock. For example, stockAmount 3 with
                        // the default label gives "实际库存：3件".
                        holder.stockText.setText("实际库存：" + stockBean.getStockAmount() + jianUnit);
                    } else if (unitType == 1) {
                        holder.stockText.setText("实际库存：" + stockBean.getStock() + shuangUnit);
                    } else if (unitType == 2) {
                        // Mode 2 joins both stock figures. For example, stockAmount 3 and
                        // stockParts 2 give "实际库存：3件2双" with the default labels.
                        holder.stockText.setText("实际库存：" + stockBean.getStockAmount() + jianUnit + stockBean.getStockParts() + shuangUnit);
                    }
                    // The colour always follows getStock(), not stockAmount, so in mode 0 the
                    // colour can differ from the figure shown.
                    if (stockBean.getStock() > 0) {
                        holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f0600a1));
                    } else {
                        holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
                    }
                    // Stores the index of the matching entry in the item. The warehouse picker
                    // preselects by that index, and it is used again when selectedWid returns to
                    // -1.
                    products.get(position).setSelectWarehouse(i);
                }
            }
        } else {
            // The stored selectWarehouse must be a valid index into getStockBeans(). An item with
            // no stock entries would fail here, because get is called without a check.
            holder.warehouseNameText.setText(products.get(position).getStockBeans().get(products.get(position).getSelectWarehouse()).getWname());
            if (unitType == 0) {
                holder.stockText.setText("实际库存：" + products.get(position).getStockBeans().get(products.get(position).getSelectWarehouse()).getStockAmount() + jianUnit);
            } else if (unitType == 1) {
                holder.stockText.setText("实际库存：" + products.get(position).getStockBeans().get(products.get(position).getSelectWarehouse()).getStock() + shuangUnit);
            } else if (unitType == 2) {
                holder.stockText.setText("实际库存：" + products.get(position).getStockBeans().get(products.get(position).getSelectWarehouse()).getStockAmount() + jianUnit + products.get(position).getStockBeans().get(products.get(position).getSelectWarehouse()).getStockParts() + shuangUnit);
            }
            // Uses the same rule as the id branch: a positive getStock() picks the first colour,
            // and zero or less picks the second.
            if (products.get(position).getStockBeans().get(products.get(position).getSelectWarehouse()).getStock() > 0) {
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f0600a1));
            } else {
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
            }
        }

        // Tapping the warehouse name lists only this item's own stock entries, not every warehouse
        // in the company.
        holder.warehouseNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker list is built in the same order as getStockBeans(). Because of this,
                // the index the dialog returns can be stored directly as selectWarehouse. The wid
                // is turned into a string with an empty-string concat because WareHouseBean2 takes
                // a string id.
                List<WareHouseBean2> warehouseBeans = new ArrayList<>();
                for (ProductBean.StockBean.DetailBean detail : products.get(position).getStockBeans()) {//遍历该商品所有的仓储
                    WareHouseBean2 bean = new WareHouseBean2();
                    bean.setId(detail.getWid()+"");//存入仓库id
                    bean.setName(detail.getWname());//存入仓库名称
                    warehouseBeans.add(bean);
                }
                // position is the bind position captured by this listener, so the picker writes
                // its choice to the item that was bound to this row.
                showWarehousePicker(warehouseBeans, position);//调用仓库选择器,传入该商品所有的仓储和该商品的位置
            }
        });

        // 调整单位
        holder.jianLabel.setText(jianUnit);
        // The layout has two separate labels for the shuang unit, and both get the same text.
        holder.shuangLabel.setText(shuangUnit);
        holder.shuangLabelSecond.setText(shuangUnit);

        // 默认头图（防止加载延迟）
        RequestOptions options01 = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));

        // 商品图片
        Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + products.get(position).getImg()).apply(options01).into(holder.productImage);

        // 名称
        holder.nameText.setText(products.get(position).getName());

        // 规格
        String specification = CommonUtils.isEmpty(products.get(position).getSpec()) ? "无" : products.get(position).getSpec();
        // The empty-string concat turns the value into a string. The value is already a string
        // here, with "无" used for an empty spec.
        holder.specText.setText("" + specification);

        // 型号
        holder.numberText.setText(products.get(position).getNumber());

        // 单位
        holder.unitText.setText(products.get(position).getPunit() + shuangUnit + "/" + jianUnit);

        // This view is hidden on every bind, so nothing in this adapter ever shows it.
        holder.normalText.setVisibility(View.GONE);

        // 颜色、尺码
        String color = CommonUtils.isEmpty(products.get(position).getColor()) ? "默认" : products.get(position).getColor();
        // Color and size fall back to "默认" separately, so an item with only a color set shows that
        // color with "/默认".
        String size = CommonUtils.isEmpty(products.get(position).getSize()) ? "默认" : products.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);

        // 售价
        holder.priceEdit.setText("" + products.get(position).getPrice());

        // 数量（件）
        holder.amountEdit.setText("" + products.get(position).getAmount());
        // amount, part and shuang are all shown here. The layout switch below decides which of
        // them the user actually sees.
        holder.partEdit.setText("" + products.get(position).getPart());
        holder.shuangEdit.setText("" + products.get(position).getShuang());

        // Unlike the numeric fields, the remark is passed directly with no concat, so setText
        // receives whatever getRemark returns.
        holder.remarkEdit.setText(products.get(position).getRemark());

        // 根据公司设置的单位切换布局
        if (unitType == 0) {
            // Mode 0 shows only layout A, which holds the amount editor.
            holder.layoutTypeA.setVisibility(View.VISIBLE);
            holder.layoutTypeB.setVisibility(View.GONE);
            holder.layoutTypeC.setVisibility(View.GONE);
        } else if (unitType == 1) {
            // Mode 1 shows only layout C, which holds the shuang editor. Here the user edits the
            // total, and the amount and part are derived from it.
            holder.layoutTypeA.setVisibility(View.GONE);
            holder.layoutTypeB.setVisibility(View.GONE);
            holder.layoutTypeC.setVisibility(View.VISIBLE);
        } else if (unitType == 2) {
            // Mode 2 shows layouts A and B, so amount and part are edited separately and the total
            // is derived from them.
            holder.layoutTypeA.setVisibility(View.VISIBLE);
            holder.layoutTypeB.setVisibility(View.VISIBLE);
            holder.layoutTypeC.setVisibility(View.GONE);
        }

        // 是否选中
        if (stockInActivity != null || productActivity != null || detailActivity != null || scanActivity != null) {
            // The check state is restored only when a host is set. Without a host the box keeps
            // whatever state the view already had.
            holder.checkBox.setChecked(products.get(position).getIsCheck());
        }

        // The listener is set after setChecked above, so the setChecked call in this bind is not
        // seen by this new listener.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each branch writes the check state to the item, saves it to the store, and only
                // then asks the host to recompute. This way the summary is built from a list that
                // already holds the change.
                if (stockInActivity != null) {
                    products.get(position).setIsCheck(isChecked);
                    EStockInProductStore.getInstance().updateBean(products.get(position));
                    stockInActivity.refreshSummary(products);
                } else if (productActivity != null) {
                    products.get(position).setIsCheck(isChecked);
                    EStockInProductStore.getInstance().updateBean(products.get(position));
                    productActivity.updateCartSummary(products);
                } else if (detailActivity != null) {
                    products.get(position).setIsCheck(isChecked);
                    EStockInProductStore.getInstance().updateBean(products.get(position));
                    detailActivity.updateCartSummary(products);
                } else if (scanActivity != null) {
                    products.get(position).setIsCheck(isChecked);
                    EStockInProductStore.getInstance().updateBean(products.get(position));
                    scanActivity.updateCartSummary(products);
                }
            }
        });

        // 获得焦点后才监听输入
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached only when the field gains focus. So the setText calls
                // made earlier in this bind do not write back to the item or the store for a field
                // that has never been focused. Losing focus does not detach it.
                if (hasFocus) {
                    // The holder keeps one watcher per field: the previous one is removed before
                    // a new one is added, so one keystroke writes the database once.
                    holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
                    holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // to do nothing
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is skipped, so clearing the field leaves the item's last
                            // price in place rather than storing an empty value.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (stockInActivity != null) {
                                    // The price is stored as the raw field text with no parsing,
                                    // so any text the field accepts reaches the item and the
                                    // store.
                                    products.get(position).setPrice(holder.priceEdit.getText().toString());
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    stockInActivity.refreshSummary(products);
                                } else if (productActivity != null) {
                                    products.get(position).setPrice(holder.priceEdit.getText().toString());
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    productActivity.updateCartSummary(products);
                                } else if (detailActivity != null) {
                                    products.get(position).setPrice(holder.priceEdit.getText().toString());
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    detailActivity.updateCartSummary(products);
                                } else if (scanActivity != null) {
                                    products.get(position).setPrice(holder.priceEdit.getText().toString());
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    scanActivity.updateCartSummary(products);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // to do nothing
                        }
                    });
                }
            }
        });

        // Typing in the amount field keeps part as stored on the item and recomputes the total
        // from them.
        holder.amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same pattern as price: the watcher replaces the previous one on focus.
                if (hasFocus) {
                    holder.amountEdit.removeTextChangedListener(holder.amountWatcher);
                    holder.amountEdit.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // to do nothing
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The empty check comes before Integer.parseInt, so a cleared field
                            // leaves the item unchanged instead of failing to parse "".
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (stockInActivity != null) {
                                    // The amount is parsed from the field rather than from s. At
                                    // this point they hold the same text, since onTextChanged runs
                                    // after the change is applied.
                                    products.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    // Total = amount × punit + part. For example, amount 3, punit
                                    // 6 and part 2 give 20.
                                    int unit = products.get(position).getAmount() * products.get(position).getPunit()
                                            + products.get(position).getPart();
                                    products.get(position).setUnit(unit);
                                    // unit and shuang always get the same total in this adapter,
                                    // so code that reads either field sees the same count.
                                    products.get(position).setShuang(unit);
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    stockInActivity.refreshSummary(products);
                                } else if (productActivity != null) {
                                    products.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    int unit = products.get(position).getAmount() * products.get(position).getPunit()
                                            + products.get(position).getPart();
                                    products.get(position).setUnit(unit);
                                    products.get(position).setShuang(unit);
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    productActivity.updateCartSummary(products);
                                } else if (detailActivity != null) {
                                    products.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    int unit = products.get(position).getAmount() * products.get(position).getPunit()
                                            + products.get(position).getPart();
                                    products.get(position).setUnit(unit);
                                    products.get(position).setShuang(unit);
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    detailActivity.updateCartSummary(products);
                                } else if (scanActivity != null) {
                                    products.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    int unit = products.get(position).getAmount() * products.get(position).getPunit()
                                            + products.get(position).getPart();
                                    products.get(position).setUnit(unit);
                                    products.get(position).setShuang(unit);
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    scanActivity.updateCartSummary(products);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // to do nothing
                        }
                    });
                }
            }
        });

        // The part field follows the same focus-and-watcher rule as price and amount. It uses the
        // holder's partWatcher slot, so one part watcher is attached at a time.
        holder.partEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.partEdit.removeTextChangedListener(holder.partWatcher);
                    holder.partEdit.addTextChangedListener(holder.partWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // to do nothing
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (stockInActivity != null) {
                                    // The new part is combined with the amount stored on the item,
                                    // not with the text in the amount field. For example, amount
                                    // 2, punit 6 and a typed part of 5 give a total of 17.
                                    products.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int unit = products.get(position).getAmount() * products.get(position).getPunit()
                                            + products.get(position).getPart();
                                    products.get(position).setUnit(unit);
                                    products.get(position).setShuang(unit);
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    stockInActivity.refreshSummary(products);
                                } else if (productActivity != null) {
                                    products.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int unit = products.get(position).getAmount() * products.get(position).getPunit()
                                            + products.get(position).getPart();
                                    products.get(position).setUnit(unit);
                                    products.get(position).setShuang(unit);
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    productActivity.updateCartSummary(products);
                                } else if (detailActivity != null) {
                                    products.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int unit = products.get(position).getAmount() * products.get(position).getPunit()
                                            + products.get(position).getPart();
                                    products.get(position).setUnit(unit);
                                    products.get(position).setShuang(unit);
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    detailActivity.updateCartSummary(products);
                                } else if (scanActivity != null) {
                                    products.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int unit = products.get(position).getAmount() * products.get(position).getPunit()
                                            + products.get(position).getPart();
                                    products.get(position).setUnit(unit);
                                    products.get(position).setShuang(unit);
                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    scanActivity.updateCartSummary(products);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // to do nothing
                        }
                    });
                }
            }
        });


        // The shuang field is the reverse path: the user types a total, and the amount and part
        // are derived from it.
        holder.shuangEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.shuangEdit.removeTextChangedListener(holder.shuangWatcher);
                    holder.shuangEdit.addTextChangedListener(holder.shuangWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // to do nothing
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (stockInActivity != null) {
                                    // shuang is set first, and unit is then parsed again from the
                                    // same text, so both fields end up with the same number.
                                    products.get(position).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));

                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    // Integer division splits the total by punit. For example, 20
                                    // with punit 6 gives amount 3 and part 2. The part is always
                                    // smaller than punit here, unlike in the amount and part
                                    // editors, which accept any part.
                                    int amount = unit / products.get(position).getPunit();
                                    int part = unit % products.get(position).getPunit();

                                    // All three derived values are stored before updateBean, so
                                    // the store receives a consistent item.
                                    products.get(position).setUnit(unit);
                                    products.get(position).setAmount(amount);
                                    products.get(position).setPart(part);

                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    stockInActivity.refreshSummary(products);
                                } else if (productActivity != null) {
                                    products.get(position).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));

                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    int amount = unit / products.get(position).getPunit();
                                    int part = unit % products.get(position).getPunit();

                                    products.get(position).setUnit(unit);
                                    products.get(position).setAmount(amount);
                                    products.get(position).setPart(part);

                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    productActivity.updateCartSummary(products);
                                } else if (detailActivity != null) {
                                    products.get(position).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));

                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    int amount = unit / products.get(position).getPunit();
                                    int part = unit % products.get(position).getPunit();

                                    products.get(position).setUnit(unit);
                                    products.get(position).setAmount(amount);
                                    products.get(position).setPart(part);

                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    detailActivity.updateCartSummary(products);
                                } else if (scanActivity != null) {
                                    products.get(position).setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));

                                    int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                                    int amount = unit / products.get(position).getPunit();
                                    int part = unit % products.get(position).getPunit();

                                    products.get(position).setUnit(unit);
                                    products.get(position).setAmount(amount);
                                    products.get(position).setPart(part);

                                    EStockInProductStore.getInstance().updateBean(products.get(position));
                                    scanActivity.updateCartSummary(products);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // to do nothing
                        }
                    });
                }
            }
        });

        // Minus button for the amount. It reads the field, lowers it by one, writes the field
        // back, and then updates the item from the field values.
        holder.amountDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens if the amount field is empty, so the button cannot parse "".
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    if (stockInActivity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                        // The check is done before the decrement, so 1 goes to 0 but 0 shows the
                        // toast and stays at 0. The count never goes below zero through this
                        // button.
                        if (amount < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        amount--;
                        holder.amountEdit.setText("" + amount);
                        // Only amountEdit was checked; an empty part field uses the item's part.
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? products.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        // The total uses the new amount. For example, an amount of 3 lowered to 2,
                        // with punit 6 and part 4, gives 16.
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setAmount(amount);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        // The item is saved before the host recomputes, so the host's summary
                        // includes the new total.
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        stockInActivity.refreshSummary(products);
                    } else if (productActivity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        amount--;
                        holder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? products.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setAmount(amount);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        productActivity.updateCartSummary(products);
                    } else if (detailActivity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        amount--;
                        holder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? products.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setAmount(amount);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        detailActivity.updateCartSummary(products);
                    } else if (scanActivity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        amount--;
                        holder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? products.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setAmount(amount);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        scanActivity.updateCartSummary(products);
                    }
                }
            }
        });

        // Plus button for the amount. It has no upper limit and follows the same steps as the
        // minus button.
        holder.amountIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    if (stockInActivity != null) {
                        // The field text is parsed and raised by one. For example, 2 becomes 3.
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;
                        holder.amountEdit.setText("" + amount);
                        // amountEdit was checked for text but partEdit was not; an empty part
                        // field uses the item's part.
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? products.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        // For example, a new amount of 3 with punit 6 and part 1 gives a total of
                        // 19.
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setAmount(amount);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        stockInActivity.refreshSummary(products);
                    } else if (productActivity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;
                        holder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? products.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setAmount(amount);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        productActivity.updateCartSummary(products);
                    } else if (detailActivity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;
                        holder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? products.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setAmount(amount);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        detailActivity.updateCartSummary(products);
                    } else if (scanActivity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString()) + 1;
                        holder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? products.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setAmount(amount);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        scanActivity.updateCartSummary(products);
                    }
                }
            }
        });

        // Minus button for the part. Like the amount buttons, it only acts when its own field has
        // text.
        holder.partDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    if (stockInActivity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        // A part of 0 shows the toast and is left unchanged, so the part stays at
                        // zero or above.
                        if (part < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        part--;
                        holder.partEdit.setText("" + part);
                        // This click only checks partEdit for text; an empty amount field uses
                        // the item's amount.
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? products.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        // For example, a part of 4 lowered to 3, with amount 2 and punit 6, gives
                        // a total of 15. The part is not brought back below punit here.
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        stockInActivity.refreshSummary(products);
                    } else if (productActivity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        if (part < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        part--;
                        holder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? products.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        productActivity.updateCartSummary(products);
                    } else if (detailActivity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        if (part < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        part--;
                        holder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? products.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        detailActivity.updateCartSummary(products);
                    } else if (scanActivity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        if (part < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        part--;
                        holder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? products.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        scanActivity.updateCartSummary(products);
                    }
                }
            }
        });

        // Plus button for the part. The part can grow past punit, and the total still counts it as
        // single units.
        holder.partIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    if (stockInActivity != null) {
                        // The field text is parsed and raised by one. For example, 5 becomes 6.
                        int part = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                        holder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? products.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        // For example, a part of 6 with amount 2 and punit 6 gives a total of 18,
                        // while amount stays 2 and part stays 6.
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        stockInActivity.refreshSummary(products);
                    } else if (productActivity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                        holder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? products.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        productActivity.updateCartSummary(products);
                    } else if (detailActivity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                        holder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? products.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        detailActivity.updateCartSummary(products);
                    } else if (scanActivity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString()) + 1;
                        holder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? products.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int unit = products.get(position).getPunit() * amount + part;
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        scanActivity.updateCartSummary(products);
                    }
                }
            }
        });

        // Minus button for the total. It lowers the total and then splits it again into amount and
        // part.
        holder.shuangDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.shuangEdit.getText().toString())) {
                    if (stockInActivity != null) {
                        int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                        // A total of 0 shows the toast and stays 0, so the total never goes below
                        // zero through this button.
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit--;
                        holder.shuangEdit.setText("" + unit);
                        // For example, a total of 20 lowered to 19 with punit 6 gives amount 3 and
                        // part 1.
                        int amount = unit / products.get(position).getPunit();
                        int part = unit % products.get(position).getPunit();
                        products.get(position).setAmount(amount);
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        stockInActivity.refreshSummary(products);
                    } else if (productActivity != null) {
                        int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit--;
                        holder.shuangEdit.setText("" + unit);
                        int amount = unit / products.get(position).getPunit();
                        int part = unit % products.get(position).getPunit();
                        products.get(position).setAmount(amount);
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        productActivity.updateCartSummary(products);
                    } else if (detailActivity != null) {
                        int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit--;
                        holder.shuangEdit.setText("" + unit);
                        int amount = unit / products.get(position).getPunit();
                        int part = unit % products.get(position).getPunit();
                        products.get(position).setAmount(amount);
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        detailActivity.updateCartSummary(products);
                    } else if (scanActivity != null) {
                        int unit = Integer.parseInt(holder.shuangEdit.getText().toString());
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit--;
                        holder.shuangEdit.setText("" + unit);
                        int amount = unit / products.get(position).getPunit();
                        int part = unit % products.get(position).getPunit();
                        products.get(position).setAmount(amount);
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        scanActivity.updateCartSummary(products);
                    }
                }
            }
        });

        // Plus button for the total. It has no upper limit.
        holder.shuangIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.shuangEdit.getText().toString())) {
                    if (stockInActivity != null) {
                        // The field text is parsed and raised by one. For example, 17 becomes 18.
                        int unit = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                        holder.shuangEdit.setText("" + unit);
                        // For example, a total of 18 with punit 6 gives amount 3 and part 0.
                        // Reaching a multiple of punit resets the part to zero.
                        int amount = unit / products.get(position).getPunit();
                        int part = unit % products.get(position).getPunit();
                        products.get(position).setAmount(amount);
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        stockInActivity.refreshSummary(products);
                    } else if (productActivity != null) {
                        int unit = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                        holder.shuangEdit.setText("" + unit);
                        int amount = unit / products.get(position).getPunit();
                        int part = unit % products.get(position).getPunit();
                        products.get(position).setAmount(amount);
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        productActivity.updateCartSummary(products);
                    } else if (detailActivity != null) {
                        int unit = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                        holder.shuangEdit.setText("" + unit);
                        int amount = unit / products.get(position).getPunit();
                        int part = unit % products.get(position).getPunit();
                        products.get(position).setAmount(amount);
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        detailActivity.updateCartSummary(products);
                    } else if (scanActivity != null) {
                        int unit = Integer.parseInt(holder.shuangEdit.getText().toString()) + 1;
                        holder.shuangEdit.setText("" + unit);
                        int amount = unit / products.get(position).getPunit();
                        int part = unit % products.get(position).getPunit();
                        products.get(position).setAmount(amount);
                        products.get(position).setPart(part);
                        products.get(position).setShuang(unit);
                        products.get(position).setUnit(unit);
                        EStockInProductStore.getInstance().updateBean(products.get(position));
                        scanActivity.updateCartSummary(products);
                    }
                }
            }
        });

        // The remark is saved on every text change through afterTextChanged.
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same pattern as the other fields: the watcher replaces the previous one on focus.
                if (hasFocus) {
                    holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
                    holder.remarkEdit.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // to do nothing
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // to do nothing
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // No empty check is made here, so clearing the remark stores an empty
                            // string. No host summary is called, because only the item and the
                            // store are updated.
                            if (stockInActivity != null || productActivity != null || detailActivity != null || scanActivity != null) {
                                products.get(position).setRemark(holder.remarkEdit.getText().toString());
                                EStockInProductStore.getInstance().updateBean(products.get(position));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public StockInViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_7f0c022e, parent, false);
        StockInViewHolder holder = new StockInViewHolder(view);
        // The click and long-click handlers are attached only if a listener is already set when
        // the holder is created. They pass the item view, not a position, so the listener must
        // find the item from that view.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so a long press does not also count
                    // as a normal click.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Hosts are tested in a fixed order, with scanActivity checked last. If another host reference
     * is also set, that host receives the edits instead.
     */
    public void setScanActivity(ScanStockInActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * stockInActivity is checked first, so setting it makes it the only host that is called,
     * whatever else is set.
     */
    public void setStockInActivity(StockInActivity stockInActivity) {
        this.stockInActivity = stockInActivity;
    }

    /**
     * productActivity is used only when stockInActivity is null.
     */
    public void setStockInProductActivity(StockInProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    /**
     * detailActivity is used only when stockInActivity and productActivity are both null.
     */
    public void setStockInProductDetailActivity(StockInProductDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    /**
     * 列表项事件接口
     */
    public interface ItemClickListener {
        /**
         * Receives the tapped row view only when a listener was set before the row's holder was
         * created.
         */
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Looks up every child view once, when the holder is created. It also keeps the current
     * watcher for each editable field.
     */
    static class StockInViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutTypeA, layoutTypeB, layoutTypeC;

        ImageView productImage;
        TextView nameText, specText, numberText, unitText, normalText, colorSizeText;
        EditText priceEdit, amountEdit, partEdit, shuangEdit, remarkEdit;
        /**
         * Each slot holds the watcher most recently attached to its field. The focus handlers use
         * it to remove the old watcher before adding a new one, and it is null until the field
         * first gains focus.
         */
        TextWatcher priceWatcher, amountWatcher, partWatcher, shuangWatcher, remarkWatcher;
        CheckBox checkBox;
        TextView amountDecrease, amountIncrease;
        TextView partDecrease, partIncrease;
        TextView shuangDecrease, shuangIncrease;

        TextView jianLabel, shuangLabel, shuangLabelSecond;

        LinearLayout warehouseLayout;
        TextView warehouseNameText, stockText;

        /**
         * All views are found by id in the inflated row layout. Each field keeps the view it found
         * here for the life of the holder.
         */
        public StockInViewHolder(View itemView) {
            super(itemView);

            layoutTypeA = (LinearLayout) itemView.findViewById(R.id.layout_type_a);
            layoutTypeB = (LinearLayout) itemView.findViewById(R.id.layout_type_b);
            layoutTypeC = (LinearLayout) itemView.findViewById(R.id.layout_type_c);

            productImage = (ImageView) itemView.findViewById(R.id.image_product);
            nameText = (TextView) itemView.findViewById(R.id.name);
            specText = (TextView) itemView.findViewById(R.id.specification);
            numberText = (TextView) itemView.findViewById(R.id.number);
            unitText = (TextView) itemView.findViewById(R.id.unit);
            normalText = (TextView) itemView.findViewById(R.id.normal);
            colorSizeText = (TextView) itemView.findViewById(R.id.color_size);
            priceEdit = (EditText) itemView.findViewById(R.id.price);
            amountEdit = (EditText) itemView.findViewById(R.id.amount);
            partEdit = (EditText) itemView.findViewById(R.id.part);
            remarkEdit = (EditText) itemView.findViewById(R.id.remark);
            shuangEdit = (EditText) itemView.findViewById(R.id.shuang_edit);
            checkBox = (CheckBox) itemView.findViewById(R.id.selected);
            amountDecrease = (TextView) itemView.findViewById(R.id.decrease_amount);
            partDecrease = (TextView) itemView.findViewById(R.id.decrease_part);
            shuangDecrease = (TextView) itemView.findViewById(R.id.decrease_shuang);
            amountIncrease = (TextView) itemView.findViewById(R.id.increase_amount);
            partIncrease = (TextView) itemView.findViewById(R.id.increase_part);
            shuangIncrease = (TextView) itemView.findViewById(R.id.increase_shuang);

            jianLabel = (TextView) itemView.findViewById(R.id.jian_label);
            shuangLabel = (TextView) itemView.findViewById(R.id.shuang_label);
            shuangLabelSecond = (TextView) itemView.findViewById(R.id.shuang_label_second);

            warehouseLayout = (LinearLayout) itemView.findViewById(R.id.layout_warehouse);
            warehouseNameText = (TextView) itemView.findViewById(R.id.tv_warehouse_name);
            stockText = (TextView) itemView.findViewById(R.id.tv_stock);

        }
    }


    // 仓库选择器
    private void showWarehousePicker(List<WareHouseBean2> warehouseBeans, final int position) {


        // A new dialog is built for each tap. It receives this item's warehouse list, and its
        // callback is bound to the row position passed in.
        warehousePicker = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 warehouse, int index) {
                // Keeps the index the dialog returned. The row's display is driven by the item's
                // selectWarehouse set two lines below.
                selectedWarehouse = index;
                // Turns off lookup by warehouse id for every row, not just this one. Rows bound
                // after this show the entry at their own stored index.
                selectedWid = -1;
                // The index lines up with getStockBeans() because the dialog list was built from
                // it in the same order.
                products.get(position).setSelectWarehouse(index);


                // Rebinds only this row, so it shows the chosen warehouse's name and stock. Other
                // rows pick up the cleared selectedWid on their next bind.
                notifyItemChanged(position);
            }
        },warehouseBeans);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);
        // The dialog opens on the warehouse the item already uses. This requires selectWarehouse
        // to be a valid index into the list, which is the same size as getStockBeans().
        warehousePicker.show(warehouseBeans.get(products.get(position).getSelectWarehouse()));

    }

    /**
     * Starts at 0 and is set only by the picker callback.
     */
    private int selectedWarehouse = 0;
}
