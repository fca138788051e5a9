/*
 * Binds pending-delivery order lines into rows where the user enters how much of each product to
 * send. Each row has three linked inputs: whole pieces, loose pairs and a pair total. They are
 * kept consistent with each other and with the bean behind the row. The unit mode and the two unit
 * labels are read once in the constructor and decide which input row and which stock text each
 * bind shows. Every bind detaches the previous text watchers, writes the saved values, then
 * attaches fresh watchers that clamp input to the sendable pairs (ordered minus sent) and write
 * the result back into the item. A warehouse picker sets an adapter-wide warehouse index, stores
 * it on the item and rebinds that row.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row reads and writes its bean through items.get(position), using the position captured when
 * the row was bound. The watchers and click listeners created in onBindViewHolder therefore act on
 * that index of the current list.
 */
public class AddDeliverProductAdapter2 extends RecyclerView.Adapter<AddDeliverProductAdapter2.ItemViewHolder> {
    /**
     * Read only in onCreateViewHolder, so the listener must be set before rows are created to
     * reach them.
     */
    private OnItemActionListener itemListener;
    /**
     * Starts empty, so getItemCount is 0 until setItems runs. setItems stores the caller's list
     * itself, so the watchers' setters change beans the caller also holds.
     */
    private List<DaiFaHuoOfCustomerBean> items = new ArrayList<>();
    private Context context;
    private boolean flagD = true;
    /**
     * Defaults to true and decides, on each bind, whether the stock block is shown and the
     * warehouse name gets a click listener.
     */
    private boolean showStock = true;
    /**
     * Shared by all rows. A pick in any row changes the index applied to every row bound
     * afterwards whose stockW list is long enough.
     */
    private int selectedWarehouse = 0; // 默认选择第一个仓库
    
    // 统一单位配置
    private int unitMode; // 0=件, 1=双, 2=混合(件+双)
    /**
     * The piece and pair labels are read once here and in the constructor, so a later change to
     * the stored values shows only in a new adapter.
     */
    private String pieceUnit; // 从 SharedPreferences 读取
    private String pairUnit;

    /**
     * Both callbacks receive only the row's root view, not a position or item.
     */
    public interface OnItemActionListener {
        void onItemClick(View view);

        /**
         * The long-click handler in onCreateViewHolder returns true after this call, so a long
         * press is consumed and no click follows.
         */
        void onItemLongClick(View view);
    }

    /**
     * Returns the live list, not a copy, so a caller reads the entered send amounts straight from
     * the beans after editing.
     */
    public List<DaiFaHuoOfCustomerBean> getItems() {
        return items;
    }
    
    /**
     * Returns the index last chosen in any row's picker, or 0 if none has been chosen.
     */
    public int getSelectedWarehouse() {
        return selectedWarehouse;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position makes every position its own view type. RecyclerView pools recycled
     * holders by type, so a holder is only reused for the same position. onCreateViewHolder
     * ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public boolean getShowStock() {
        return showStock;
    }

    /**
     * Fills the row from items.get(position). The unit mode selects which input row and which
     * stock and amount texts appear. It then writes the saved send values and attaches the
     * watchers and +/- listeners, which keep amount, part and sum in step.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // 根据单位模式显示/隐藏行 (0=件, 1=双, 2=件+双)
        int cUnit = unitMode;
        // A unitMode outside 0–2 matches no branch, so the three rows keep whatever visibility the
        // layout or an earlier bind left.
        if (cUnit ==0) {
            holder.pieceRow.setVisibility(View.VISIBLE);
            holder.mixedRow.setVisibility(View.GONE);
            holder.pairRow.setVisibility(View.GONE);
        } else if (cUnit ==1) {
            // 只显示双行
            holder.pieceRow.setVisibility(View.GONE);
            holder.mixedRow.setVisibility(View.GONE);
            holder.pairRow.setVisibility(View.VISIBLE);
        }else if (cUnit ==2) {
            holder.pieceRow.setVisibility(View.VISIBLE);
            holder.mixedRow.setVisibility(View.VISIBLE);
            holder.pairRow.setVisibility(View.GONE);
        }
        
        // 在填充文本前，替换文本中的单位字符（根据各自的单位显示）
        holder.pieceLabel.setText(pieceUnit);
        // Both pair labels get the same pair unit text; only the piece row label uses the piece
        // unit.
        holder.pairLabelB.setText(pairUnit);
        holder.pairLabelC.setText(pairUnit);
        // The sum label starts at the item's saved send sum on every bind. After that it changes
        // only when one of the three watchers below runs.
        holder.sumText.setText("=" + items.get(position).getSendSum() + pairUnit);
        
        // 填充订单信息
        holder.dateText.setText(items.get(position).getOdate());
        holder.orderNumberText.setText(items.get(position).getOnumber());
        // An empty remark hides the view; otherwise it is shown with a prefix, so visibility is
        // set on both paths.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText("备注：" + items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }

        //是否显示库存相关数据
        if (showStock){
            // 仓位信息
            holder.positionText.setText(CommonUtils.isEmpty(items.get(position).getPos()) ? "仓位：无" : "仓位：" + items.get(position).getPos());
            //显示仓库库存相关
            holder.stockBlock.setVisibility(View.VISIBLE);
            
            // 安全的仓库选择逻辑
            if (items.get(position).getStockW().size() > selectedWarehouse) {
                // 用户点击选中的仓库存在，使用用户选择的
                holder.warehouseName.setText(items.get(position).getStockW().get(selectedWarehouse).getName());
                // 有库存就绿色
                if (items.get(position).getStockW().get(selectedWarehouse).getStock() > 0) {
                    // The colour always follows getStock, the pair stock, even when the text shows
                    // pieces. A stock of zero or below turns red.
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.green1));
                } else {
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.red2));
                }
                // 根据单位模式显示库存
                if (unitMode == 0) {
                    // 件模式：显示件库存（从StockWBean获取）
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(selectedWarehouse).getStockAmount() + pieceUnit);
                } else if(unitMode == 1){
                    // 双模式：显示双库存（从StockWBean获取）
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(selectedWarehouse).getStock() + pairUnit);
                }else if(unitMode == 2) {
                    // 混合模式：显示件+双（从StockWBean获取）
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(selectedWarehouse).getStockAmount() + pieceUnit + items.get(position).getStockW().get(selectedWarehouse).getStockParts() + pairUnit);
                }
                // 安全地设置selectWarehouse，确保不会超出stockW的边界
                items.get(position).setSelectWarehouse(selectedWarehouse);
            } else if (!items.get(position).getStockW().isEmpty()) {
                // 用户点击选中的仓库不存在，使用该项已保存的仓库
                holder.warehouseName.setText(items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getName());
                // 根据单位模式显示库存
                if (unitMode == 0) {
                    // 件模式：显示件库存（从StockWBean获取）
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockAmount() + pieceUnit);
                } else if (unitMode == 1) {
                    // 双模式：显示双库存（从StockWBean获取）
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStock() + pairUnit);
                }else if (unitMode == 2) {
                    // 混合模式：显示件+双（从StockWBean获取）
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockAmount() + pieceUnit + items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockParts() + pairUnit);
                }
                
                // Fallback when the shared index is past this item's list, e.g. shared index 2
                // with only two warehouses: the item's own saved index is used instead. That saved
                // index must be inside stockW. When stockW is empty neither branch runs, and the
                // name and stock texts keep their previous content.
                if (items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStock() > 0) {
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.green1));
                } else {
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.red2));
                }
            }

            // 仓库名称点击事件
            holder.warehouseName.setOnClickListener(new View.OnClickListener() {
                // Builds the picker list from this item's stockW in the same order, with the
                // numeric id turned into a string, so a picker index equals a stockW index.
                @Override
                public void onClick(View v) {
                    List<WareHouseBean2> dataList = new ArrayList<>();
                    for (DaiFaHuoOfCustomerBean.StockWBean bean : items.get(position).getStockW()) {
                        WareHouseBean2 warehouse = new WareHouseBean2();
                        warehouse.setId(bean.getId() + "");
                        warehouse.setName(bean.getName());
                        dataList.add(warehouse);
                    }
                    showWarehousePicker(dataList, position);
                }
            });
        }else{
            //隐藏库存相关的 LinearLayout
            holder.stockBlock.setVisibility(View.GONE);
        }

        // 商品图片
        RequestBuilder<Drawable> rb = null;
        // Only the first image name is used. It is appended to a base taken from the system
        // property "shoes.images.url", with a fixed default when the property is unset. The
        // placeholder shows while loading.
        if (items.get(position).getImg().size() >0 ){
            RequestOptions imageOptions = new RequestOptions().placeholder(context.getResources().getDrawable( R.mipmap.defalut));
            String imageUrl = System.getProperty("shoes.images.url", "http://images.example/shoes/")+items.get(position).getImg().get(0);
            rb = Glide.with(context).load(imageUrl).apply(imageOptions);
        }else {
            // With no images the placeholder drawable itself is loaded, so the image view always
            // goes through Glide.
            rb = Glide.with(context).load(context.getResources().getDrawable(R.mipmap.defalut));
        }
        rb.into(holder.productImage);

        // 商品名称、规格、货号、单位信息
        holder.productName.setText(items.get(position).getPname());
        // An empty spec shows "无" rather than a blank field.
        holder.productSpec.setText(CommonUtils.isEmpty(items.get(position).getPspec()) ? "无" : items.get(position).getPspec());
        holder.productNumber.setText(items.get(position).getPnumber());
        // 使用双单位，而不是从数据中获取
        holder.productUnitText.setText(items.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        // 颜色、尺码为空时填写默认值
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        // Colour and size each fall back to "默认" independently, so one may be default while the
        // other is real.
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        
        // 根据单位模式显示数量描述
        if (unitMode == 0) {
            // 件模式：显示件数量
            holder.amountText.setText("总数量" + items.get(position).getAmount() + pieceUnit +
                    "，已发" + items.get(position).getSendedAmount() + pieceUnit +
                    "，未发" + items.get(position).getNotSendAmount()+ pieceUnit);
        }else if (unitMode == 1) {
            // 双模式：显示双数量
            holder.amountText.setText("总数量" + items.get(position).getUnit() + pairUnit +
                    "，已发" + items.get(position).getSendedUnit() + pairUnit +
                    "，未发" +items.get(position).getNotSendUnit() + pairUnit);
        } else if (unitMode == 2) {
            // Mixed mode joins pieces and loose pairs for each figure, e.g. 3 pieces plus 2 pairs
            // prints as the piece count, piece unit, pair count, pair unit.
            holder.amountText.setText("总数量" + items.get(position).getAmount() + pieceUnit + items.get(position).getParts() + pairUnit +
                    "，已发" + items.get(position).getSendedAmount() + pieceUnit + items.get(position).getSendedParts() + pairUnit +
                    "，未发" + items.get(position).getNotSendAmount()+ pieceUnit + items.get(position).getNotSendParts() + pairUnit);
        }
        
        //计算可发量：一直用双计算
        int canSend = items.get(position).getUnit() - items.get(position).getSendedUnit();
        int canSendAmount = 0;
        int canSendParts = 0;
        // getPunit is the number of pairs per piece and must not be zero, since the division
        // throws ArithmeticException. For example, 25 ordered and 5 sent pairs at 6 per piece give
        // canSend 20, which is 3 pieces and 2 pairs.
        canSendAmount = canSend / items.get(position).getPunit();
        canSendParts = canSend % items.get(position).getPunit();

        // 赋初始值
        if (holder.amountWatcher != null) holder.sendAmountInput.removeTextChangedListener(holder.amountWatcher);
        // The watchers from the previous bind captured an earlier position. Removing them before
        // the setText calls below stops them from firing and writing into that other item.
        if (holder.partWatcher != null) holder.sendPartInput.removeTextChangedListener(holder.partWatcher);
        if (holder.sumWatcher != null) holder.sendSumInput.removeTextChangedListener(holder.sumWatcher);
        // No watcher is attached while these three fields are filled, so restoring the saved
        // values does not write back into the bean.
        holder.sendAmountInput.setText(items.get(position).getSendAmount() + "");
        holder.sendPartInput.setText(items.get(position).getSendPart() + "");
        holder.sendSumInput.setText(items.get(position).getSendSum() + "");

        // ===== 监听用户输入 → 同步回 items =====
        // 发货件数输入框
        holder.sendAmountInput.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
            // Clamps first, then rebuilds the piece and sum values from the text now in both
            // fields. It writes them to the bean and refreshes the sum label.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text skips the clamp. The lines below then read the empty field as 0, so
                // clearing the field stores 0 pieces.
                if (s!=null && !CommonUtils.isEmpty(s.toString())){
                        // 可发量，用双来计算
                        int canSend = items.get(position).getUnit() - items.get(position).getSendedUnit();
                        int canSendAmount = 0;
                        int canSendParts = 0;
                        // 最大件数量
                        canSendAmount = canSend / items.get(position).getPunit();
                        // 最大双数量
                        canSendParts = canSend % items.get(position).getPunit();

                        // 输入件数
                        int enteredAmount = Integer.parseInt(s.toString());

                        // Clamps when the piece count plus the loose pairs already entered is more
                        // than the sendable total. Clamping rewrites
                        // all three fields to the maximum. Each setText fires that field's watcher
                        // again; the clamped values pass every check, so the recursion stops
                        // there.
                        if (enteredAmount * items.get(position).getPunit() + Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? "0":holder.sendPartInput.getText().toString()) > canSend){
                            // For example, with 6 pairs per piece, 20 sendable and 2 loose pairs
                            // entered, typing 4 pieces gives 4*6+2 = 26 > 20. The fields become 2
                            // pairs, 3 pieces and a total of 20.
                            holder.sendPartInput.setText(canSendParts+"");
                            holder.sendAmountInput.setText( canSendAmount+"");
                            holder.sendSumInput.setText(canSend+"");
                        }
                    }
                // Reads the field back rather than using s, so after a clamp the clamped text is
                // used. Integer.parseInt throws on text that is not a plain int.
                int amount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0":holder.sendAmountInput.getText().toString());
                int part = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ?"0":holder.sendPartInput.getText().toString());
                // For example, 3 pieces and 2 pairs at 6 per piece give a sum of 20. The total
                // input field is not rewritten here; only the bean and the sum label follow.
                int sum = amount * items.get(position).getPunit() + part;
                items.get(position).setSendAmount(amount);
                items.get(position).setSendSum(sum);
                holder.sumText.setText("=" + sum + pairUnit);
            }
        });

        // 发货双输入框
        holder.sendPartInput.addTextChangedListener(holder.partWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
            // Mirrors the piece watcher: the loose-pair entry is combined with the piece field,
            // clamped against canSend, then stored as part and sum.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty(s.toString())){

                    // 可发量，用双来计算
                    int canSend = items.get(position).getUnit() - items.get(position).getSendedUnit();
                    int canSendAmount = 0;
                    int canSendParts = 0;
                    // 最大件数量
                    canSendAmount = canSend / items.get(position).getPunit();
                    // 最大双数量
                    canSendParts = canSend % items.get(position).getPunit();

                    // 判断输入值是否超出最大值
                    int enteredAmount =Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0":holder.sendAmountInput.getText().toString());
                    int enteredParts = Integer.parseInt(s.toString());
                    int total = enteredAmount * items.get(position).getPunit() + enteredParts;
                    // For example, 3 pieces at 6 per piece with 20 sendable: entering 5 pairs
                    // gives 23 > 20, so the fields are reset to 3, 2 and 20.
                    if (total > canSend){
                        holder.sendAmountInput.setText( canSendAmount+"");
                        holder.sendPartInput.setText(canSendParts+"");
                        holder.sendSumInput.setText(canSend+"");
                    }

                }
                // Both fields are read again after a possible clamp, and empty text counts as 0.
                int part = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? "0":holder.sendPartInput.getText().toString());
                int amount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString())?"0" : holder.sendAmountInput.getText().toString());
                int sum = amount * items.get(position).getPunit() + part;
                items.get(position).setSendPart(part);
                items.get(position).setSendSum(sum);
                holder.sumText.setText("=" + sum + pairUnit);
            }
        });

        // 发货量双输入框（总数）
        holder.sendSumInput.addTextChangedListener(holder.sumWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
            // Treats the total as the source: it clamps to canSend, then splits the total into
            // pieces and loose pairs for the bean. The piece and pair input fields are left
            // unchanged unless the clamp fired.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty(s.toString())){
                    // 可发量，用双来计算
                    int canSend = items.get(position).getUnit() - items.get(position).getSendedUnit();
                    int canSendAmount = 0;
                    int canSendParts = 0;
                    // 最大件数量
                    canSendAmount = canSend / items.get(position).getPunit();
                    // 最大双数量
                    canSendParts = canSend % items.get(position).getPunit();

                    // 判断输入值是否超出最大值
                    int total = Integer.parseInt(s.toString());
                    // Only the total is compared, so any value up to canSend is accepted whatever
                    // the other two fields show.
                    if (total > canSend){
                        holder.sendAmountInput.setText( canSendAmount+"");
                        holder.sendPartInput.setText(canSendParts+"");
                        holder.sendSumInput.setText(canSend+"");
                    }
                }
                int total = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumInput.getText().toString()) ? "0":holder.sendSumInput.getText().toString());
                // For example, a total of 20 at 6 per piece splits into 3 pieces and 2 pairs.
                // Recombining gives sum = 3*6+2 = 20, which equals the total.
                int parts = total % items.get(position).getPunit();
                int amount = total / items.get(position).getPunit();
                int sum = amount * items.get(position).getPunit() + parts;
                items.get(position).setSendSum(sum);
                items.get(position).setSendAmount(amount);
                items.get(position).setSendPart(parts);
                holder.sumText.setText("=" + sum + pairUnit);
            }
        });


        // 加减按钮监听（件）
        // 减少数量
        holder.minusAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0":holder.sendAmountInput.getText().toString());
                // The count only goes down when it is at least 1, so the field never goes below 0
                // from this button. At 0 a toast is shown instead.
                if (count < 1 ) { ToastUtils.showText("数量不能为负数！"); } else {
                    count = count - 1;
                    holder.sendAmountInput.setText(count + "");
                }
            }
        });

        // 添加数量
        holder.plusAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0":holder.sendAmountInput.getText().toString());
                // No upper check here. The new text fires the piece watcher, which clamps anything
                // past the sendable amount.
                count += 1;
                holder.sendAmountInput.setText(count + "");
            }
        });

        // 加减按钮监听（双）
        // 减少数量
        holder.minusPartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? "0":holder.sendPartInput.getText().toString());
                // Same floor of 0 as the piece button; lowering the field fires the pair watcher,
                // which updates the bean.
                if (count < 1 ) { ToastUtils.showText("数量不能为负数！"); } else {
                    count = count - 1;
                    holder.sendPartInput.setText(count + "");
                }
            }
        });

        // 添加数量
        holder.plusPartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? "0":holder.sendPartInput.getText().toString());
                // The pair watcher applies the limit after this setText, so repeated taps stop
                // rising at canSend.
                count += 1;
                holder.sendPartInput.setText(count + "");

            }
        });

        // 加减按钮监听（总）
        // 减少数量
        holder.minusSumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumInput.getText().toString()) ? "0":holder.sendSumInput.getText().toString());
                // Decrements the total directly. The sum watcher then splits the new total back
                // into pieces and pairs in the bean.
                if (count < 1 ) { ToastUtils.showText("数量不能为负数！"); } else {
                    count = count - 1;
                    holder.sendSumInput.setText(count + "");
                }
            }
        });

        // 添加数量
        holder.plusSumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumInput.getText().toString()) ? "0":holder.sendSumInput.getText().toString());
                // Taps past canSend are clamped by the sum watcher, which rewrites all three
                // fields to the maximum.
                count += 1;
                holder.sendSumInput.setText(count + "");

            }
        });
    }

    /**
     * viewType is ignored because all rows use one layout. Row click listeners are attached here
     * only when itemListener is already set.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_deliver_product, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }


    /**
     * Only the reference is replaced; the caller must notify the adapter for rows to change.
     */
    public void setItems(List<DaiFaHuoOfCustomerBean> newItems) {
        items = newItems;
    }

    /**
     * Takes effect on the next bind of each row, since nothing is notified here.
     */
    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }
    
    /**
     * Changes the shared index without rebinding; rows show it the next time they are bound.
     */
    public void setSelectedWarehouse(int position) {
        this.selectedWarehouse = position;
    }

    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }
    
    /**
     * The context is kept for resources, Glide loads and the picker dialog, so it must outlive the
     * adapter's use.
     */
    public AddDeliverProductAdapter2(Context context) {
        this.context = context;
        // 单位模式从公司设置 company_unit 读取：0=件，1=双，2=件+双
        this.unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        // 统一单位文本从 SharedPreferences 读取
        this.pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        this.pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }
    
    public void setActivity(Activity activity) {
        // The cast throws ClassCastException for any activity that is not a ProductActivity.
        this.productActivity = (ProductActivity) activity;
    }
    
    // 自定义仓库列表项
    private WarehousePickerDialog warehousePicker;
    private ProductActivity productActivity;
    
    /**
     * Creates a new dialog on every call. The selection callback and the starting item both use
     * this row's position.
     */
    private void showWarehousePicker(List<WareHouseBean2> dataList, int position) {
        warehousePicker = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 item, int index) {
                // Stores the pick both in the shared index and on this item, then rebinds only
                // this row. Other rows show the new index when they are next bound, if it fits
                // their stockW.
                selectedWarehouse = index;
                items.get(position).setSelectWarehouse(index);
                notifyItemChanged(position);
            }
        }, dataList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);
        // Indexes the picker list with the item's saved index. This relies on dataList having the
        // same order as stockW. An empty list opens nothing.
        if (dataList.isEmpty()) return;
        warehousePicker.show(dataList.get(items.get(position).getSelectWarehouse()));
    }

    /**
     * Holds the row's views and the three current text watchers, so each bind can replace the
     * listeners on the same inputs.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        // 布局组件
        LinearLayout pieceRow; // 只有件
        LinearLayout mixedRow; // 件双混合
        LinearLayout pairRow; // 只有双
        ImageView productImage;
        TextView productName, productSpec, productNumber, productUnitText, colorSizeText, amountText, 
                 minusAmountButton, minusPartButton, minusSumButton, plusAmountButton, plusPartButton, plusSumButton, dateText, orderNumberText, remarkText,
                 sumText, warehouseName, stockText, pieceLabel, pairLabelB, pairLabelC, positionText;

        EditText sendAmountInput, sendPartInput, sendSumInput;

        /**
         * Null until the first bind; each bind detaches these before attaching new ones.
         */
        TextWatcher amountWatcher, partWatcher, sumWatcher;

        LinearLayout stockBlock;

        /**
         * Looks up every view once, when the holder is created, so binds reuse the references.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            // 行布局
            pieceRow = itemView.findViewById(R.id.input);
            mixedRow = itemView.findViewById(R.id.ll_mixed);
            pairRow = itemView.findViewById(R.id.ll_pair_only);
            
            productImage = itemView.findViewById(R.id.iv_icon);
            productName = itemView.findViewById(R.id.tv_productName);
            productSpec = itemView.findViewById(R.id.tv_productspc);
            productNumber = itemView.findViewById(R.id.tv_productNumber);
            productUnitText = itemView.findViewById(R.id.oid);
            colorSizeText = itemView.findViewById(R.id.tv_color);
            amountText = itemView.findViewById(R.id.tv_amount);
            
            // 各行输入区域
            sendAmountInput = itemView.findViewById(R.id.et_num);
            sendPartInput = itemView.findViewById(R.id.et_num1);
            sendSumInput = itemView.findViewById(R.id.et_num2);
            sumText = itemView.findViewById(R.id.sum);
            
            stockBlock = itemView.findViewById(R.id.ll_stock_block);
            
            warehouseName = itemView.findViewById(R.id.ck);
            stockText = itemView.findViewById(R.id.tv_ku);
            
            // 加减按钮
            minusAmountButton = itemView.findViewById(R.id.tv_minus);
            minusPartButton = itemView.findViewById(R.id.tv_minus1);
            minusSumButton = itemView.findViewById(R.id.tv_minus2);
            plusAmountButton = itemView.findViewById(R.id.tv_add);
            plusPartButton = itemView.findViewById(R.id.tv_add1);
            plusSumButton = itemView.findViewById(R.id.tv_add2);
            
            // 订单信息
            dateText = itemView.findViewById(R.id.tv_date);
            orderNumberText = itemView.findViewById(R.id.tv_ordernumber);
            remarkText = itemView.findViewById(R.id.tv_remark);
            
            // 单位标签
            pieceLabel = itemView.findViewById(R.id.dw);
            pairLabelB = itemView.findViewById(R.id.dw1);
            pairLabelC = itemView.findViewById(R.id.dw2);
            
            // 仓位信息
            positionText = itemView.findViewById(R.id.tv_cw);
        }
    }
}
