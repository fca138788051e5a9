/*
 * Shows one editable row per stock-transfer item in a RecyclerView and writes every change
 * straight back into the item, the EStockTransferRepository and the hosting page. A page registers
 * itself through one of four setters, and every edit is reported to the first non-null page in a
 * fixed order by calling its updateList with the whole list. Quantities follow one rule: total
 * pairs equal pieces times punit plus loose pairs. Editing pieces or loose pairs recomputes the
 * total, and editing the total splits it back into pieces and loose pairs. Each row picks its
 * source warehouse from its own stock entries, unless a page forces one warehouse id for all rows.
 */
package com.jalmeria.shoes2.A25175Adapter.Stock;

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
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockTransferActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockTransferActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockTransferBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePicker;
import com.jalmeria.shoes2.data.db.EStockTransferRepository;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨产品适配器，用于展示和管理待调拨的产品列表
 * 可用于调拨主界面、调拨产品选择页、产品详情页、扫码调拨页
 * 核心功能：仓库选择、件数/散双数/双数联动、价格输入、库存显示
 */
public class StockTransferAdapter extends RecyclerView.Adapter<StockTransferAdapter.ItemViewHolder> {
    /**
     * This one list object is read and written by every bind and listener, and it is handed back
     * to the page on each updateList call and through getItems. Edits to an item are therefore
     * made on the same objects the caller passed to setItems.
     */
    private List<EStockTransferBean> items = new ArrayList<>();      // 调拨项数据列表
    private Context context;                                        // 上下文引用
    private ItemClickListener itemClickListener;                     // 条目点击监听器
    private boolean selectable;                                      // 是否可选择
    /**
     * Exactly which of these four references is non-null decides where edits are saved and
     * reported. When more than one is set, every listener takes the first in this order: main
     * page, product page, detail page, scan page. If none is set, typed quantities, prices and
     * remarks reach neither the item nor the repository.
     */
    private StockTransferActivity stockTransferActivity;             // 调拨主界面引用
    private StockTransferProductActivity stockTransferProductActivity;           // 调拨产品选择页引用
    private StockTransferProductDetailActivity stockTransferProductDetailActivity; // 产品详情页引用
    private ScanStockTransferActivity scanStockTransferActivity;     // 扫码调拨页引用
    /**
     * Compared as a string with the picker's warehouse id, which is built from the stock entry's
     * integer wid, so the two must use the same decimal form to match.
     */
    private String inWarehouseId;                                    // 调入仓库ID（过滤调出时排除该仓库）
    /**
     * While it is -1, each row shows the warehouse at its own stored index. Any other value makes
     * every bind search the row's stock entries for this wid and overwrite the row's stored index
     * with the match.
     */
    private int selectedWarehouseId = -1;                            // 已选择的调出仓库ID
    /**
     * Values other than 0, 1 or 2 match no branch in onBindViewHolder, so neither the stock text
     * nor the visibility of the three input groups is set for them.
     */
    private int unitMode;                                            // 单位模式：0=件模式，1=双模式，2=件+双模式
    private String pieceUnit;                                        // 件单位名称（如"件"）
    private String pairUnit;                                         // 双单位名称（如"双"）
    /**
     * A new picker is built on every call to showWarehouseDialog, and this field keeps only the
     * latest one.
     */
    private WarehousePicker warehouseDialog;                               // 仓库选择对话框

    /**
     * 构造方法，初始化单位配置
     */
    public StockTransferAdapter(Context context) {
        this.context = context;
        // The unit mode and both unit names are read from shared preferences only here. A change
        // to those settings reaches only adapters built afterwards. Without stored values, the
        // adapter uses piece mode with the unit names 件 and 双.
        unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    // 待选择的仓库选中索引
    private int pendingWarehouseIndex = 0;

    /**
     * 显示仓库选择对话框
     * @param warehouseList 仓库列表数据
     * @param position 当前条目位置（用于更新指定条目的仓库选择）
     */
    private void showWarehouseDialog(List<WareHouseBean2> warehouseList, int position) {
        // The picker receives warehouses in the same order as the row's stock entries, so the
        // index it reports can be stored directly as the row's selected stock-entry index.
        warehouseDialog = new WarehousePicker(context, new WarehousePicker.OnWarehouseSelectListener() {
            @Override
            public void onWarehouseSelect(WareHouseBean2 warehouse, int index) {
                // Stored even when the choice is rejected below, so the field always holds the
                // last index the user tapped.
                pendingWarehouseIndex = index;
                // The forced warehouse id is cleared before the check. Even a rejected choice
                // therefore switches every row back to its own stored index on its next bind.
                selectedWarehouseId = -1;
                // 校验：不能选择与调入仓库相同的调出仓库
                if (!CommonUtils.isEmpty(inWarehouseId) && warehouse.getId().equals(inWarehouseId)) {
                    // The row keeps its previous warehouse when the chosen one equals the incoming
                    // warehouse. The check is skipped when no incoming warehouse id has been set.
                    ToastUtils.show("调出仓库不能与调入仓库一致！");
                    return;
                }
                // The picker index becomes the row's stock-entry index. The next bind then reads
                // the name and stock from that entry.
                items.get(position).setSelectWarehouse(pendingWarehouseIndex);
                // Only this row is rebound. Other rows keep their display until they are bound
                // again, although selectedWarehouseId is now -1 for all of them.
                notifyItemChanged(position);
            }
        }, warehouseList);
        warehouseDialog.setCancelable(true);
        warehouseDialog.setCanceledOnTouchOutside(false);
        warehouseDialog.setShowTitle(true);
        // Preselects the entry at the row's current index. That index must lie within the row's
        // stock list, or the lookup throws.
        warehouseDialog.showWithSelection(warehouseList.get(items.get(position).getSelectWarehouse()));
    }

    // 各调拨页面的引用设置方法
    public void setProductActivity(StockTransferProductActivity activity) {
        // The detail page and the product page each register themselves through their own setter.
        // The adapter never clears these references itself.
        stockTransferProductActivity = activity;
    }
    public void setProductDetailActivity(StockTransferProductDetailActivity activity) {
        stockTransferProductDetailActivity = activity;
    }

    // 仓库ID相关设置方法
    public void setSelectedWarehouseId(int warehouseId) { selectedWarehouseId = warehouseId; }
    /**
     * A null or empty value turns off the check that stops the outgoing warehouse from matching
     * the incoming one.
     */
    public void setInWarehouseId(String warehouseId) { inWarehouseId = warehouseId; }
    /**
     * Only the reference is swapped. The caller must notify the adapter itself before the
     * RecyclerView shows the new rows.
     */
    public void setItems(List<EStockTransferBean> items) { this.items = items; }
    @Override
    public int getItemCount() { return items.size(); }
    /**
     * Every position gets its own view type, so a holder is only ever rebound at the position it
     * was created for. The watchers and listeners stored on it therefore keep writing to the same
     * index.
     */
    @Override
    public int getItemViewType(int position) { return position; }

    // 各调拨页面的获取方法
    public ScanStockTransferActivity getScanActivity() { return scanStockTransferActivity; }
    public StockTransferActivity getStockTransferActivity() { return stockTransferActivity; }
    public StockTransferProductActivity getProductActivity() { return stockTransferProductActivity; }
    public StockTransferProductDetailActivity getProductDetailActivity() { return stockTransferProductDetailActivity; }
    public int getSelectedWarehouseId() { return selectedWarehouseId; }
    public String getInWarehouseId() { return inWarehouseId; }
    /**
     * Returns the live list, including every quantity, price and check state written by the row
     * listeners, without copying.
     */
    public List<EStockTransferBean> getItems() { return items; }
    public boolean getSelectable() { return selectable; }

    /**
     * 绑定数据到ViewHolder
     * 核心逻辑：
     * 1. 仓库名称与库存显示（根据单位模式显示不同格式）
     * 2. 仓库选择点击事件（弹出仓库选择对话框）
     * 3. 单位切换显示（件/双/件+双）
     * 4. 产品图片、名称、规格等基础信息显示
     * 5. 颜色/尺码拼接显示
     * 6. 价格、件数、散双数、双数输入框的焦点监听与动态计算
     * 7. 增减按钮的点击事件处理（自动同步联动计算）
     * 8. 复选框状态显示与切换监听（联动更新调拨数据）
     * 9. 备注输入框的变化监听
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // 更新仓库显示（根据用户选择的仓库ID刷新显示）
        if (selectedWarehouseId != -1) {
            // Walks the row's stock entries looking for the forced warehouse. When no entry has
            // that wid, the name and stock views keep whatever text they showed before.
            for (int i = 0; i < items.get(position).getStockBeans().size(); i++) {
                ProductBean.StockBean.DetailBean repertoryParcelBean = items.get(position).getStockBeans().get(i);
                // Compares the integer wid with the forced id. The first match and any later
                // duplicate with the same wid each overwrite the display, so the last match wins.
                if (repertoryParcelBean.getWid() == (selectedWarehouseId)) {
                    holder.warehouseNameText.setText(repertoryParcelBean.getWname());
                    // Piece mode shows the piece stock. Pair mode shows the pair stock. Mixed mode
                    // joins both: a piece stock of 3 and a part stock of 5 with the default units
                    // reads 实际库存：3件5双.
                    if (unitMode == 0) {
                        holder.stockText.setText("实际库存：" + repertoryParcelBean.getStockAmount() + pieceUnit);
                    } else if (unitMode == 1) {
                        holder.stockText.setText("实际库存：" + repertoryParcelBean.getStock() + pairUnit);
                    } else if (unitMode == 2) {
                        holder.stockText.setText("实际库存：" + repertoryParcelBean.getStockAmount() + pieceUnit + repertoryParcelBean.getStockParts() + pairUnit);
                    }
                    // The color depends only on the pair stock, even in piece mode. A pair stock
                    // of 0 or less picks the second color resource.
                    if (repertoryParcelBean.getStock() > 0) {
                        holder.stockText.setTextColor(context.getResources().getColor(2131099809));
                    } else {
                        holder.stockText.setTextColor(context.getResources().getColor(2131099976));
                    }
                    // Writes the matched index back into the item. The picker preselection and
                    // later binds after the forced id is cleared then start from this warehouse.
                    items.get(position).setSelectWarehouse(i);
                }
            }
        } else {
            // Without a forced warehouse, the row's stored index selects the stock entry directly.
            // It must be a valid position in getStockBeans, and the list must not be empty.
            holder.warehouseNameText.setText(items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getWname());
            if (unitMode == 0) {
                holder.stockText.setText("实际库存：" + items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStockAmount() + pieceUnit);
            } else if (unitMode == 1) {
                holder.stockText.setText("实际库存：" + items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStock() + pairUnit);
            } else if (unitMode == 2) {
                // Same text as the forced-warehouse branch in mixed mode, taken from the stored
                // entry: piece stock, piece unit, part stock, pair unit.
                holder.stockText.setText("实际库存：" + items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStockAmount() + pieceUnit + items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStockParts() + pairUnit);
            }
            // The same pair-stock rule as above picks the stock text color for the stored entry.
            if (items.get(position).getStockBeans().get(items.get(position).getSelectWarehouse()).getStock() > 0) {
                holder.stockText.setTextColor(context.getResources().getColor(2131099809));
            } else {
                holder.stockText.setTextColor(context.getResources().getColor(2131099976));
            }
        }

        // 仓库名称点击事件（弹出仓库选择对话框）
        holder.warehouseNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list is built on each tap, so the picker always sees the row's current
                // stock entries in their current order.
                List<WareHouseBean2> wareHouseBean2List = new ArrayList<>();
                for (ProductBean.StockBean.DetailBean detailBean : items.get(position).getStockBeans()) {
                    WareHouseBean2 wareHouseBean2 = new WareHouseBean2();
                    // The integer wid becomes the string id. The picker callback compares this id
                    // against inWarehouseId.
                    wareHouseBean2.setId(detailBean.getWid() + "");
                    wareHouseBean2.setName(detailBean.getWname());
                    wareHouseBean2List.add(wareHouseBean2);
                }
                // Passes the row position captured at bind time. The callback writes its result to
                // the item at that index.
                showWarehouseDialog(wareHouseBean2List, position);
            }
        });

        // 单位文本显示
        holder.pieceUnitLabel.setText(pieceUnit);
        // The unit names from preferences label the input groups. The pair name appears in two
        // places, once in the mixed layout and once in the pairs-only layout.
        holder.pairUnitLabel.setText(pairUnit);
        holder.pairUnitLabelSecond.setText(pairUnit);

        // 加载产品图片
        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(2131230934));
        // The image loads asynchronously from a fixed base address followed by the item's image
        // name. The placeholder drawable shows until loading finishes and stays there if it fails.
        Glide.with(context)
                .load("http://img.example/shoes/" + items.get(position).getImg())
                .apply(options)
                .into(holder.productImage);

        // 显示名称、规格、货号
        holder.nameText.setText(items.get(position).getName());
        // An empty spec shows as 无, so the spec line is never blank.
        String spec = CommonUtils.isEmpty(items.get(position).getSpec()) ? "无" : items.get(position).getSpec();
        holder.specText.setText("" + spec);
        // The item number is shown as stored, with no fallback for an empty value.
        holder.numberText.setText(items.get(position).getNumber());

        // 显示每件双数规格
        holder.punitText.setText(items.get(position).getPunit() + pairUnit + "/" + pieceUnit);

        // 隐藏 normal 标记
        holder.hiddenTag.setVisibility(View.GONE);

        // 拼接颜色/尺码（为空时显示"默认"）
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        // An empty color or size falls back to 默认 on its own: an item with color red and no size
        // shows red/默认.
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);

        // 显示价格、件数、散双数、双数信息
        holder.priceEdit.setText("" + items.get(position).getPrice());
        // Quantities are shown as stored in the item. A watcher attached during an earlier focus
        // stays on its field, so these setText calls can fire it. It then writes the same value
        // back and reports to the page again.
        holder.amountEdit.setText("" + items.get(position).getAmount());
        holder.partEdit.setText("" + items.get(position).getPart());
        holder.pairEdit.setText("" + items.get(position).getShuang());
        // The remark is set last. Its watcher, if still attached from an earlier focus, saves this
        // same text again.
        holder.remarkEdit.setText(items.get(position).getRemark());

        // 根据单位模式显示不同的输入布局 //0：件，1：双，2：件+双
        if (unitMode == 0) {
            // Piece mode: only the piece group is shown, so users edit pieces and the total
            // follows from the piece watcher and buttons.
            holder.unitLayoutA.setVisibility(View.VISIBLE);
            holder.unitLayoutB.setVisibility(View.GONE);
            holder.unitLayoutC.setVisibility(View.GONE);
        } else if (unitMode == 1) {
            // Pair mode: only the total-pairs group is shown. Edits there split the total into
            // pieces and loose pairs.
            holder.unitLayoutA.setVisibility(View.GONE);
            holder.unitLayoutB.setVisibility(View.GONE);
            holder.unitLayoutC.setVisibility(View.VISIBLE);
        } else if (unitMode == 2) {
            // Mixed mode: the piece and loose-pair groups are shown together and the total-pairs
            // group is hidden.
            holder.unitLayoutA.setVisibility(View.VISIBLE);
            holder.unitLayoutB.setVisibility(View.VISIBLE);
            holder.unitLayoutC.setVisibility(View.GONE);
        }

        // 根据不同页面设置复选框选中状态
        if (stockTransferActivity != null ||
                stockTransferProductActivity != null ||
                stockTransferProductDetailActivity != null ||
                scanStockTransferActivity != null) {
            // The box is set from the item only when a page is registered. It runs before the new
            // listener is installed, so a listener left from an earlier bind of this holder may
            // fire with the same position.
            holder.checkBox.setChecked(items.get(position).getIsCheck());
        }

        // 复选框选中变化监听
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each branch stores the new state, saves the item and hands the full list to its
                // page. Only the receiving page differs between branches.
                if (stockTransferActivity != null) {
                    items.get(position).setIsCheck(isChecked);
                    // The repository write happens before the page is told, so a page reading
                    // saved data in updateList sees the new check state.
                    EStockTransferRepository.getInstance().update(items.get(position));
                    stockTransferActivity.updateList(items);
                } else if (stockTransferProductActivity != null) {
                    items.get(position).setIsCheck(isChecked);
                    EStockTransferRepository.getInstance().update(items.get(position));
                    stockTransferProductActivity.updateList(items);
                } else if (stockTransferProductDetailActivity != null) {
                    items.get(position).setIsCheck(isChecked);
                    EStockTransferRepository.getInstance().update(items.get(position));
                    stockTransferProductDetailActivity.updateList(items);
                } else if (scanStockTransferActivity != null) {
                    items.get(position).setIsCheck(isChecked);
                    EStockTransferRepository.getInstance().update(items.get(position));
                    scanStockTransferActivity.updateList(items);
                }
            }
        });

        // 价格输入框焦点监听（实时更新价格数据）
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Removes the watcher left by the previous focus before adding a new one.
                    // Without this, each focus would stack another watcher, and one keystroke
                    // would save the item several times.
                    holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
                    holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void afterTextChanged(Editable s) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is ignored, so clearing the field leaves the item with
                            // its last non-empty price.
                            if (s != null) {
                                if (!CommonUtils.isEmpty("" + s)) {
                                    if (stockTransferActivity != null) {
                                        // The price is kept as the field's raw text with no
                                        // numeric parsing. Whatever the field holds is saved and
                                        // reported.
                                        items.get(position).setPrice(holder.priceEdit.getText().toString());
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferActivity.updateList(items);
                                    } else if (stockTransferProductActivity != null) {
                                        items.get(position).setPrice(holder.priceEdit.getText().toString());
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferProductActivity.updateList(items);
                                    } else if (stockTransferProductDetailActivity != null) {
                                        items.get(position).setPrice(holder.priceEdit.getText().toString());
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferProductDetailActivity.updateList(items);
                                    } else if (scanStockTransferActivity != null) {
                                        items.get(position).setPrice(holder.priceEdit.getText().toString());
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        scanStockTransferActivity.updateList(items);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        // 件数输入框焦点监听（联动计算总双数）
        holder.amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.amountEdit.removeTextChangedListener(holder.amountWatcher);
                    // Attached only when the field gains focus, so typing counts but a change made
                    // in code before any focus does not.
                    holder.amountEdit.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null) {
                                if (!CommonUtils.isEmpty("" + s)) {
                                    if (stockTransferActivity != null) {
                                        // The field text is parsed as an int. The loose pairs come
                                        // from the item, not from the loose-pair field.
                                        items.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                        int amountSum = items.get(position).getAmount();
                                        int partSum = items.get(position).getPart();
                                        // Total pairs equal pieces times pairs-per-piece plus
                                        // loose pairs: 3 pieces with punit 12 and 5 loose pairs
                                        // gives 41.
                                        int unitSum = amountSum * items.get(position).getPunit() + partSum;
                                        items.get(position).setUnit(unitSum);
                                        // Unit and shuang always get the same total here. The pair
                                        // field on screen is not updated by this watcher.
                                        items.get(position).setShuang(unitSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferActivity.updateList(items);
                                    } else if (stockTransferProductActivity != null) {
                                        // Same recalculation as the first branch, reported to the
                                        // product selection page instead.
                                        items.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                        int amountSum = items.get(position).getAmount();
                                        int partSum = items.get(position).getPart();
                                        int unitSum = amountSum * items.get(position).getPunit() + partSum;
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setShuang(unitSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferProductActivity.updateList(items);
                                    } else if (stockTransferProductDetailActivity != null) {
                                        // Same recalculation, reported to the detail page.
                                        items.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                        int amountSum = items.get(position).getAmount();
                                        int partSum = items.get(position).getPart();
                                        int unitSum = amountSum * items.get(position).getPunit() + partSum;
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setShuang(unitSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferProductDetailActivity.updateList(items);
                                    } else if (scanStockTransferActivity != null) {
                                        // Same recalculation, reported to the scan page.
                                        items.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                        int amountSum = items.get(position).getAmount();
                                        int partSum = items.get(position).getPart();
                                        int unitSum = amountSum * items.get(position).getPunit() + partSum;
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setShuang(unitSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        scanStockTransferActivity.updateList(items);
                                    }
                                }
                            }
                        }
                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                }
            }
        });

        // 散双数输入框焦点监听（联动计算总双数）
        holder.partEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Like the piece watcher, the previous watcher is removed before the new one
                    // is added, so only one stays on the loose-pair field.
                    holder.partEdit.removeTextChangedListener(holder.partWatcher);
                    holder.partEdit.addTextChangedListener(holder.partWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null) {
                                if (!CommonUtils.isEmpty("" + s)) {
                                    if (stockTransferActivity != null) {
                                        // The loose-pair count is parsed from the field. The piece
                                        // count comes from the item, so the total combines this
                                        // field with the last saved pieces.
                                        items.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                        int amountSum = items.get(position).getAmount();
                                        int partSum = items.get(position).getPart();
                                        // Example: changing loose pairs to 7 with 3 pieces and
                                        // punit 12 gives a total of 43 pairs.
                                        int unitSum = amountSum * items.get(position).getPunit() + partSum;
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setShuang(unitSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferActivity.updateList(items);
                                    } else if (stockTransferProductActivity != null) {
                                        // Same recalculation as the first branch, reported to the
                                        // product selection page.
                                        items.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                        int amountSum = items.get(position).getAmount();
                                        int partSum = items.get(position).getPart();
                                        int unitSum = amountSum * items.get(position).getPunit() + partSum;
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setShuang(unitSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferProductActivity.updateList(items);
                                    } else if (stockTransferProductDetailActivity != null) {
                                        // Same recalculation, reported to the detail page.
                                        items.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                        int amountSum = items.get(position).getAmount();
                                        int partSum = items.get(position).getPart();
                                        int unitSum = amountSum * items.get(position).getPunit() + partSum;
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setShuang(unitSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferProductDetailActivity.updateList(items);
                                    } else if (scanStockTransferActivity != null) {
                                        // Same recalculation, reported to the scan page.
                                        items.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                        int amountSum = items.get(position).getAmount();
                                        int partSum = items.get(position).getPart();
                                        int unitSum = amountSum * items.get(position).getPunit() + partSum;
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setShuang(unitSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        scanStockTransferActivity.updateList(items);
                                    }
                                }
                            }
                        }
                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                }
            }
        });

        // 双数输入框焦点监听（联动计算件数、散双数）
        holder.pairEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.pairEdit.removeTextChangedListener(holder.pairWatcher);
                    // On focus, this watcher replaces any earlier one on the total-pairs field, so
                    // each keystroke splits the total only once.
                    holder.pairEdit.addTextChangedListener(holder.pairWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null) {
                                if (!CommonUtils.isEmpty("" + s)) {
                                    if (stockTransferActivity != null) {
                                        // The total is stored as typed. The next two lines split
                                        // it into whole pieces and loose pairs using integer
                                        // division.
                                        items.get(position).setShuang(Integer.parseInt(holder.pairEdit.getText().toString()));
                                        int unitSum = Integer.parseInt(holder.pairEdit.getText().toString());
                                        // Example: a total of 41 with punit 12 gives 41 / 12 = 3
                                        // pieces and 41 % 12 = 5 loose pairs.
                                        int calSum = unitSum / items.get(position).getPunit();
                                        int partSum = unitSum % items.get(position).getPunit();
                                        // Unit mirrors shuang, the same way the piece and
                                        // loose-pair watchers keep them equal.
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setAmount(calSum);
                                        items.get(position).setPart(partSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferActivity.updateList(items);
                                    } else if (stockTransferProductActivity != null) {
                                        // Same split as the first branch, reported to the product
                                        // selection page.
                                        items.get(position).setShuang(Integer.parseInt(holder.pairEdit.getText().toString()));
                                        int unitSum = Integer.parseInt(holder.pairEdit.getText().toString());
                                        int calSum = unitSum / items.get(position).getPunit();
                                        int partSum = unitSum % items.get(position).getPunit();
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setAmount(calSum);
                                        items.get(position).setPart(partSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferProductActivity.updateList(items);
                                    } else if (stockTransferProductDetailActivity != null) {
                                        // Same split, reported to the detail page.
                                        items.get(position).setShuang(Integer.parseInt(holder.pairEdit.getText().toString()));
                                        int unitSum = Integer.parseInt(holder.pairEdit.getText().toString());
                                        int calSum = unitSum / items.get(position).getPunit();
                                        int partSum = unitSum % items.get(position).getPunit();
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setAmount(calSum);
                                        items.get(position).setPart(partSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        stockTransferProductDetailActivity.updateList(items);
                                    } else if (scanStockTransferActivity != null) {
                                        // Same split, reported to the scan page.
                                        items.get(position).setShuang(Integer.parseInt(holder.pairEdit.getText().toString()));
                                        int unitSum = Integer.parseInt(holder.pairEdit.getText().toString());
                                        int calSum = unitSum / items.get(position).getPunit();
                                        int partSum = unitSum % items.get(position).getPunit();
                                        items.get(position).setUnit(unitSum);
                                        items.get(position).setAmount(calSum);
                                        items.get(position).setPart(partSum);
                                        EStockTransferRepository.getInstance().update(items.get(position));
                                        scanStockTransferActivity.updateList(items);
                                    }
                                }
                            }
                        }
                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                }
            }
        });

        // 件数减少按钮点击事件
        holder.amountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below zero: a value under 1 shows a toast and nothing
                // changes. The total combines the new piece count with the loose-pair field's
                // current text, or the item's part when it is empty. For example, 3 → 2 pieces
                // with 5 loose pairs and punit 12 gives 29 pairs.
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    if (stockTransferActivity != null) {
                        int amountSum = Integer.parseInt(holder.amountEdit.getText().toString());
                        // A count of 0 cannot be lowered, so the item, the field and the
                        // repository stay as they were.
                        if (amountSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        amountSum--;
                        // Setting the text can fire the piece watcher if one is attached. The item
                        // writes just below run after it and give the final values.
                        holder.amountEdit.setText("" + amountSum);
                        // The loose-pair field is read from the screen so that unsaved typing
                        // there still counts in the total.
                        int currentPartSum = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int payPairSum = amountSum * items.get(position).getPunit() + currentPartSum;
                        items.get(position).setAmount(amountSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        // The repository is written only after amount, shuang and unit are all
                        // set, so the saved row never holds a half-updated total.
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferActivity.updateList(items);
                    } else if (stockTransferProductActivity != null) {
                        // Same decrement and total as the first branch, reported to the product
                        // selection page.
                        int amountSum = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (amountSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        amountSum--;
                        holder.amountEdit.setText("" + amountSum);
                        int currentPartSum = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int payPairSum = amountSum * items.get(position).getPunit() + currentPartSum;
                        items.get(position).setAmount(amountSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductActivity.updateList(items);
                    } else if (stockTransferProductDetailActivity != null) {
                        // Same decrement, reported to the detail page.
                        int amountSum = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (amountSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        amountSum--;
                        holder.amountEdit.setText("" + amountSum);
                        int currentPartSum = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int payPairSum = amountSum * items.get(position).getPunit() + currentPartSum;
                        items.get(position).setAmount(amountSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductDetailActivity.updateList(items);
                    } else if (scanStockTransferActivity != null) {
                        // Same decrement, reported to the scan page.
                        int amountSum = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (amountSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        amountSum--;
                        holder.amountEdit.setText("" + amountSum);
                        int currentPartSum = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int payPairSum = amountSum * items.get(position).getPunit() + currentPartSum;
                        items.get(position).setAmount(amountSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        scanStockTransferActivity.updateList(items);
                    }
                }
            }
        });

        // 件数增加按钮点击事件
        holder.amountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field makes the button do nothing. The user must type a number before
                // the buttons can work.
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    if (stockTransferActivity != null) {
                        int amountSum = Integer.parseInt(holder.amountEdit.getText().toString());
                        // There is no upper limit on pieces, and no check against the warehouse
                        // stock shown above.
                        amountSum++;
                        holder.amountEdit.setText("" + amountSum);
                        int currentPartSum = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        // Example: 3 → 4 pieces with 5 loose pairs in the field and punit 12 gives
                        // 4 × 12 + 5 = 53 pairs.
                        int payPairSum = amountSum * items.get(position).getPunit() + currentPartSum;
                        items.get(position).setAmount(amountSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferActivity.updateList(items);
                    } else if (stockTransferProductActivity != null) {
                        // Same increment and total as the first branch, reported to the product
                        // selection page.
                        int amountSum = Integer.parseInt(holder.amountEdit.getText().toString());
                        amountSum++;
                        holder.amountEdit.setText("" + amountSum);
                        int currentPartSum = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int payPairSum = amountSum * items.get(position).getPunit() + currentPartSum;
                        items.get(position).setAmount(amountSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductActivity.updateList(items);
                    } else if (stockTransferProductDetailActivity != null) {
                        // Same increment, reported to the detail page.
                        int amountSum = Integer.parseInt(holder.amountEdit.getText().toString());
                        amountSum++;
                        holder.amountEdit.setText("" + amountSum);
                        int currentPartSum = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int payPairSum = amountSum * items.get(position).getPunit() + currentPartSum;
                        items.get(position).setAmount(amountSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductDetailActivity.updateList(items);
                    } else if (scanStockTransferActivity != null) {
                        // Same increment, reported to the scan page.
                        int amountSum = Integer.parseInt(holder.amountEdit.getText().toString());
                        amountSum++;
                        holder.amountEdit.setText("" + amountSum);
                        int currentPartSum = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int payPairSum = amountSum * items.get(position).getPunit() + currentPartSum;
                        items.get(position).setAmount(amountSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        scanStockTransferActivity.updateList(items);
                    }
                }
            }
        });

        // 散双数减少按钮点击事件
        holder.partMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loose pairs stop at zero, like pieces. The total uses the piece field's current
                // text (the item's amount when it is empty), and the new loose-pair count is added
                // as is.
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    if (stockTransferActivity != null) {
                        int partSum = Integer.parseInt(holder.partEdit.getText().toString());
                        if (partSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        partSum--;
                        // Writing the field can fire the loose-pair watcher. The writes that
                        // follow set the final part, shuang and unit.
                        holder.partEdit.setText("" + partSum);
                        int amountSum = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        // Example: 5 → 4 loose pairs with 3 pieces and punit 12 gives 4 + 36 = 40
                        // pairs.
                        int payPairSum = partSum + amountSum * items.get(position).getPunit();
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferActivity.updateList(items);
                    } else if (stockTransferProductActivity != null) {
                        // Same decrement as the first branch, reported to the product selection
                        // page.
                        int partSum = Integer.parseInt(holder.partEdit.getText().toString());
                        if (partSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        partSum--;
                        holder.partEdit.setText("" + partSum);
                        int amountSum = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int payPairSum = partSum + amountSum * items.get(position).getPunit();
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductActivity.updateList(items);
                    } else if (stockTransferProductDetailActivity != null) {
                        // Same decrement, reported to the detail page.
                        int partSum = Integer.parseInt(holder.partEdit.getText().toString());
                        if (partSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        partSum--;
                        holder.partEdit.setText("" + partSum);
                        int amountSum = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int payPairSum = partSum + amountSum * items.get(position).getPunit();
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductDetailActivity.updateList(items);
                    } else if (scanStockTransferActivity != null) {
                        // Same decrement, reported to the scan page.
                        int partSum = Integer.parseInt(holder.partEdit.getText().toString());
                        if (partSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        partSum--;
                        holder.partEdit.setText("" + partSum);
                        int amountSum = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int payPairSum = partSum + amountSum * items.get(position).getPunit();
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        scanStockTransferActivity.updateList(items);
                    }
                }
            }
        });

        // 散双数增加按钮点击事件
        holder.partPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens while the loose-pair field is empty. There is no upper limit,
                // even when loose pairs reach or pass punit.
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    if (stockTransferActivity != null) {
                        int partSum = Integer.parseInt(holder.partEdit.getText().toString());
                        partSum++;
                        holder.partEdit.setText("" + partSum);
                        int amountSum = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        // Example: 5 → 6 loose pairs with 3 pieces and punit 12 gives 6 + 36 = 42
                        // pairs. Pieces are not carried over, so 12 loose pairs stay 12 rather
                        // than becoming one piece.
                        int payPairSum = partSum + amountSum * items.get(position).getPunit();
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferActivity.updateList(items);
                    } else if (stockTransferProductActivity != null) {
                        // Same increment as the first branch, reported to the product selection
                        // page.
                        int partSum = Integer.parseInt(holder.partEdit.getText().toString());
                        partSum++;
                        holder.partEdit.setText("" + partSum);
                        int amountSum = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int payPairSum = partSum + amountSum * items.get(position).getPunit();
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductActivity.updateList(items);
                    } else if (stockTransferProductDetailActivity != null) {
                        // Same increment, reported to the detail page.
                        int partSum = Integer.parseInt(holder.partEdit.getText().toString());
                        partSum++;
                        holder.partEdit.setText("" + partSum);
                        int amountSum = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int payPairSum = partSum + amountSum * items.get(position).getPunit();
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductDetailActivity.updateList(items);
                    } else if (scanStockTransferActivity != null) {
                        // Same increment, reported to the scan page.
                        int partSum = Integer.parseInt(holder.partEdit.getText().toString());
                        partSum++;
                        holder.partEdit.setText("" + partSum);
                        int amountSum = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int payPairSum = partSum + amountSum * items.get(position).getPunit();
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(payPairSum);
                        items.get(position).setUnit(payPairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        scanStockTransferActivity.updateList(items);
                    }
                }
            }
        });

        // 双数减少按钮点击事件
        holder.pairMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.pairEdit.getText().toString())) {
                    if (stockTransferActivity != null) {
                        int pairSum = Integer.parseInt(holder.pairEdit.getText().toString());
                        // A total of 0 cannot be lowered. The toast is shown, and the item and
                        // field keep their values.
                        if (pairSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        pairSum--;
                        // The new text can trigger the pair watcher. The split below then sets the
                        // final pieces and loose pairs.
                        holder.pairEdit.setText("" + pairSum);
                        // Example: 41 → 40 pairs with punit 12 gives 3 pieces and 4 loose pairs.
                        int calSum = pairSum / items.get(position).getPunit();
                        int partSum = pairSum % items.get(position).getPunit();
                        items.get(position).setAmount(calSum);
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(pairSum);
                        items.get(position).setUnit(pairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferActivity.updateList(items);
                    } else if (stockTransferProductActivity != null) {
                        // Same decrement and split as the first branch, reported to the product
                        // selection page.
                        int pairSum = Integer.parseInt(holder.pairEdit.getText().toString());
                        if (pairSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        pairSum--;
                        holder.pairEdit.setText("" + pairSum);
                        int calSum = pairSum / items.get(position).getPunit();
                        int partSum = pairSum % items.get(position).getPunit();
                        items.get(position).setAmount(calSum);
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(pairSum);
                        items.get(position).setUnit(pairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductActivity.updateList(items);
                    } else if (stockTransferProductDetailActivity != null) {
                        // Same decrement, reported to the detail page.
                        int pairSum = Integer.parseInt(holder.pairEdit.getText().toString());
                        if (pairSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        pairSum--;
                        holder.pairEdit.setText("" + pairSum);
                        int calSum = pairSum / items.get(position).getPunit();
                        int partSum = pairSum % items.get(position).getPunit();
                        items.get(position).setAmount(calSum);
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(pairSum);
                        items.get(position).setUnit(pairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductDetailActivity.updateList(items);
                    } else if (scanStockTransferActivity != null) {
                        // Same decrement, reported to the scan page.
                        int pairSum = Integer.parseInt(holder.pairEdit.getText().toString());
                        if (pairSum < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        pairSum--;
                        holder.pairEdit.setText("" + pairSum);
                        int calSum = pairSum / items.get(position).getPunit();
                        int partSum = pairSum % items.get(position).getPunit();
                        items.get(position).setAmount(calSum);
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(pairSum);
                        items.get(position).setUnit(pairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        scanStockTransferActivity.updateList(items);
                    }
                }
            }
        });

        // 双数增加按钮点击事件
        holder.pairPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the field is empty. Each tap adds one pair and re-splits the
                // total.
                if (!CommonUtils.isEmpty(holder.pairEdit.getText().toString())) {
                    if (stockTransferActivity != null) {
                        int pairSum = Integer.parseInt(holder.pairEdit.getText().toString());
                        pairSum++;
                        holder.pairEdit.setText("" + pairSum);
                        // Example: 47 → 48 pairs with punit 12 gives 4 pieces and 0 loose pairs,
                        // so loose pairs carry into pieces here, unlike the loose-pair button.
                        int calSum = pairSum / items.get(position).getPunit();
                        int partSum = pairSum % items.get(position).getPunit();
                        items.get(position).setAmount(calSum);
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(pairSum);
                        items.get(position).setUnit(pairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferActivity.updateList(items);
                    } else if (stockTransferProductActivity != null) {
                        // Same increment and split as the first branch, reported to the product
                        // selection page.
                        int pairSum = Integer.parseInt(holder.pairEdit.getText().toString());
                        pairSum++;
                        holder.pairEdit.setText("" + pairSum);
                        int calSum = pairSum / items.get(position).getPunit();
                        int partSum = pairSum % items.get(position).getPunit();
                        items.get(position).setAmount(calSum);
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(pairSum);
                        items.get(position).setUnit(pairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductActivity.updateList(items);
                    } else if (stockTransferProductDetailActivity != null) {
                        // Same increment, reported to the detail page.
                        int pairSum = Integer.parseInt(holder.pairEdit.getText().toString());
                        pairSum++;
                        holder.pairEdit.setText("" + pairSum);
                        int calSum = pairSum / items.get(position).getPunit();
                        int partSum = pairSum % items.get(position).getPunit();
                        items.get(position).setAmount(calSum);
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(pairSum);
                        items.get(position).setUnit(pairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        stockTransferProductDetailActivity.updateList(items);
                    } else if (scanStockTransferActivity != null) {
                        // Same increment, reported to the scan page.
                        int pairSum = Integer.parseInt(holder.pairEdit.getText().toString());
                        pairSum++;
                        holder.pairEdit.setText("" + pairSum);
                        int calSum = pairSum / items.get(position).getPunit();
                        int partSum = pairSum % items.get(position).getPunit();
                        items.get(position).setAmount(calSum);
                        items.get(position).setPart(partSum);
                        items.get(position).setShuang(pairSum);
                        items.get(position).setUnit(pairSum);
                        EStockTransferRepository.getInstance().update(items.get(position));
                        scanStockTransferActivity.updateList(items);
                    }
                }
            }
        });

        // 备注输入框焦点监听（实时保存备注内容）
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // As with the other fields, the watcher from the previous focus is removed
                    // first, so each edit saves the remark once.
                    holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
                    holder.remarkEdit.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Unlike the other fields, the remark is saved after the edit with no
                            // emptiness check, so a cleared remark is stored as empty. The page's
                            // updateList is not called for remark changes.
                            if (stockTransferActivity != null ||
                                    stockTransferProductActivity != null ||
                                    stockTransferProductDetailActivity != null ||
                                    scanStockTransferActivity != null) {
                                items.get(position).setRemark(holder.remarkEdit.getText().toString());
                                EStockTransferRepository.getInstance().update(items.get(position));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建ViewHolder，加载条目布局并设置点击事件监听
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. The viewType, which here equals the position, plays no
        // part in inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493422, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Click and long-click handlers are attached only if a listener is registered when the
        // holder is created. Holders created earlier keep no handlers, so setItemListener must run
        // before the list is first shown.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    // 各设置方法（设置监听器、引用等）
    public void setItemListener(ItemClickListener listener) { itemClickListener = listener; }
    /**
     * Registering the scan page makes it the target for edits only when none of the three pages
     * ahead of it in the check order is registered.
     */
    public void setScanActivity(ScanStockTransferActivity activity) { scanStockTransferActivity = activity; }
    public void setSelectable(boolean selectable) { this.selectable = selectable; }
    public void setCheckable(boolean checkable) { this.checkable = checkable; }
    public void setStockTransferActivity(StockTransferActivity activity) { stockTransferActivity = activity; }
    /**
     * Starts as true. setCheckable changes it, but binding does not read it.
     */
    private boolean checkable = true;

    /**
     * 条目点击事件监听接口
     */
    public interface ItemClickListener {
        /**
         * 条目点击事件
         */
        void onItemClick(View view);
        /**
         * 条目长按事件
         */
        void onItemLongClick(View view);
    }

    /**
     * ViewHolder内部类，持有条目视图的所有子组件引用
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder keeps the watcher it last attached to each text field, so the focus handlers
         * can remove exactly that watcher before attaching a new one.
         */
        LinearLayout containerLayout;       // 容器布局
        CheckBox checkBox;                  // 复选框
        ImageView productImage;             // 产品图片
        TextView warehouseNameText;         // 仓库名称
        TextView stockText;                 // 库存显示
        TextView nameText;                  // 产品名称
        TextView specText;                  // 产品规格
        TextView numberText;                // 产品货号
        TextView hiddenTag;                 // 隐藏标记
        TextView punitText;                 // 每件双数
        TextView colorSizeText;             // 颜色/尺码
        EditText priceEdit;                 // 价格输入框
        LinearLayout unitLayoutA;           // 件数布局组
        EditText amountEdit;                // 件数输入框
        TextView amountMinus;               // 件数减少按钮
        TextView amountPlus;                // 件数增加按钮
        EditText partEdit;                  // 散双数输入框
        TextView partMinus;                 // 散双数减少按钮
        TextView partPlus;                  // 散双数增加按钮
        TextView pieceUnitLabel;            // 件单位标签
        LinearLayout unitLayoutB;           // 散双数布局组
        EditText pairEdit;                  // 双数输入框
        TextView pairMinus;                 // 双数减少按钮
        TextView pairPlus;                  // 双数增加按钮
        TextView pairUnitLabel;             // 双单位标签（第一处）
        LinearLayout unitLayoutC;           // 双数布局组
        TextView pairUnitLabelSecond;       // 双单位标签（第二处）
        EditText remarkEdit;                // 备注输入框
        /**
         * Null until the matching field first gains focus. Removing a null watcher on the first
         * focus has no effect.
         */
        TextWatcher priceWatcher, amountWatcher, partWatcher, pairWatcher, remarkWatcher;

        /**
         * 构造方法，通过findViewById初始化所有子组件引用
         */
        public ItemViewHolder(View itemView) {
            // All child views are looked up once here by resource id, and binding reuses them on
            // every later bind of this holder.
            super(itemView);
            unitLayoutA = itemView.findViewById(2131296931);
            unitLayoutB = itemView.findViewById(2131296932);
            unitLayoutC = itemView.findViewById(2131297849);
            productImage = itemView.findViewById(2131296840);
            nameText = itemView.findViewById(2131297193);
            specText = itemView.findViewById(2131297466);
            numberText = itemView.findViewById(2131297153);
            punitText = itemView.findViewById(2131297847);
            // This view's id comes from the imported butterknife R class rather than a numeric id.
            // The bind step always hides it.
            hiddenTag = itemView.findViewById(R.id.normal);
            colorSizeText = itemView.findViewById(2131297404);
            priceEdit = itemView.findViewById(2131297243);
            amountEdit = itemView.findViewById(2131297152);
            partEdit = itemView.findViewById(2131297209);
            remarkEdit = itemView.findViewById(2131297282);
            pairEdit = itemView.findViewById(2131297431);
            checkBox = itemView.findViewById(2131296479);
            amountMinus = itemView.findViewById(2131296879);
            partMinus = itemView.findViewById(2131296880);
            pairMinus = itemView.findViewById(2131296881);
            amountPlus = itemView.findViewById(2131296349);
            partPlus = itemView.findViewById(2131296350);
            pairPlus = itemView.findViewById(2131296351);
            pieceUnitLabel = itemView.findViewById(2131297197);
            pairUnitLabel = itemView.findViewById(2131297199);
            pairUnitLabelSecond = itemView.findViewById(2131297200);
            containerLayout = itemView.findViewById(2131296929);
            warehouseNameText = itemView.findViewById(2131297883);
            stockText = itemView.findViewById(2131297522);
        }
    }
}
