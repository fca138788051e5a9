/*
 * A RecyclerView adapter that shows one delivery row per AddDeliverBean and lets the user enter
 * how much of each product to send. The company's unit mode and the piece and pair labels are read
 * from SpUtils once, in the constructor. Each bind works out total, sent and unsent counts from
 * the bean and shows them in the layout for that mode. Three edit fields (whole pieces, loose
 * pairs, total pairs) have watchers that cap input at the unsent amount and write the values back
 * into the same bean objects the caller gets from getDeliverBeans. A warehouse picker dialog
 * changes both an adapter-wide warehouse index and the row's own index, then rebinds that row.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.AddDeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class AddDeliverProductAdapter extends RecyclerView.Adapter<AddDeliverProductAdapter.ViewHolder> {

    //控件类
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView dateText, sourceText, typeText;
        /**
         * In mode 1 the box layout is shown, not the pair layout; mode 2 shows the piece and pair
         * layouts together.
         */
        LinearLayout pieceLayout, pairLayout, boxLayout;//不同的单位模式分三种样式
        TextView minusAmountButton, minusPartButton, minusSumButton;//减号
        TextView plusAmountButton, plusPartButton, plusSumButton;//加号
        ImageView productImage;

        TextView productName, specText, numberText, unitText, colorSizeText, quantityText, sumText;
        EditText sendAmountEdit, sendPartEdit, sendSumEdit;
        LinearLayout stockLayout;//显示库存的样式
        TextView warehouseText, stockText;//选择仓库和显示库存

        //单位控件
        TextView pieceUnitText, pairUnitText, pairUnitText2;
        /**
         * Watchers are kept on the holder so the next bind can detach them before it puts the
         * bean's values into the fields. Otherwise those setText calls would fire listeners
         * holding an older position and write into the wrong bean.
         */
        TextWatcher amountWatcher, partWatcher, sumWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.add_product_deliver_item_date_text);
            sourceText = itemView.findViewById(R.id.add_product_deliver_item_source_text);
            typeText = itemView.findViewById(R.id.add_product_deliver_item_type_text);
            pieceLayout = itemView.findViewById(R.id.add_product_deliver_item_piece_layout);
            pairLayout = itemView.findViewById(R.id.add_product_deliver_item_pair_layout);
            boxLayout = itemView.findViewById(R.id.add_product_deliver_item_box_layout);
            productImage = itemView.findViewById(R.id.add_product_deliver_item_product_image);
            productName = itemView.findViewById(R.id.add_product_deliver_product_name);
            specText = itemView.findViewById(R.id.add_product_deliver_product_spec);
            numberText = itemView.findViewById(R.id.add_product_deliver_product_number);
            unitText = itemView.findViewById(R.id.add_product_deliver_product_unit);
            colorSizeText = itemView.findViewById(R.id.add_product_deliver_product_color_size);
            quantityText = itemView.findViewById(R.id.add_product_deliver_total_product_quantity);
            sendAmountEdit = itemView.findViewById(R.id.add_product_deliver_send_amount_edit);
            sendPartEdit = itemView.findViewById(R.id.add_product_deliver_send_part_edit);
            sendSumEdit = itemView.findViewById(R.id.add_product_deliver_send_sum_edit);
            sumText = itemView.findViewById(R.id.add_product_deliver_item_sum_text);
            stockLayout = itemView.findViewById(R.id.add_product_deliver_stock_layout);
            warehouseText = itemView.findViewById(R.id.add_product_deliver_warehouse_text);
            stockText = itemView.findViewById(R.id.add_product_deliver_product_stock);
            minusAmountButton = itemView.findViewById(R.id.add_product_deliver_amount_minus);
            minusPartButton = itemView.findViewById(R.id.add_product_deliver_part_minus);
            minusSumButton = itemView.findViewById(R.id.add_product_deliver_sum_minus);
            plusAmountButton = itemView.findViewById(R.id.add_product_deliver_amount_plus);
            plusPartButton = itemView.findViewById(R.id.add_product_deliver_part_plus);
            plusSumButton = itemView.findViewById(R.id.add_product_deliver_sum_plus);

            pieceUnitText = itemView.findViewById(R.id.add_product_deliver_unit_piece_text);
            pairUnitText = itemView.findViewById(R.id.add_product_deliver_unit_pair_text);
            pairUnitText2 = itemView.findViewById(R.id.add_product_deliver_unit_text_2);
        }
    }

    private Context context;
    /**
     * This list is replaced by reference in setDeliverBeans and returned by reference from
     * getDeliverBeans, so the watchers' edits to beans are visible to whoever holds the list.
     */
    private List<AddDeliverBean> deliverBeans = new ArrayList<>();
    private boolean showImage = true;
    private boolean showStock = true;
    /**
     * One index shared by every row. Each bind with stock shown uses it for any row whose stock
     * list is long enough, and copies it into that row's bean.
     */
    private int selectedWarehouse = 0;//已选择的仓库
    /**
     * 0 means pieces only, 1 means pairs only, 2 means pieces and pairs together; any other value
     * leaves the layouts as inflated.
     */
    private int companyUnit;//公司的计量方式
    private String pieceUnit, pairUnit;//单位
    private ProductActivity productActivity;

    /**
     * Settings are read only here, so a later change to the stored unit mode or labels needs a new
     * adapter to take effect.
     */
    public AddDeliverProductAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context)
                .getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context)
                .getString("jian", "件");
        pairUnit = SpUtils.getInstance(context)
                .getString("shuang", "双");
    }


    //仓库选择对话框
    private WarehousePickerDialog warehouseDialog;

    /**
     * Builds the picker from the row's warehouses. On a pick, the chosen index goes into the
     * adapter-wide selectedWarehouse and into the row's bean, and the row is rebound. Other rows
     * pick up the new index the next time they bind.
     */
    private void showWarehouseDialog(List<WareHouseBean2> warehouseBeans, int position) {
        warehouseDialog = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 warehouseBean, int wi) {
                selectedWarehouse = wi;
                deliverBeans.get(position).setSelectWarehouse(wi);
                notifyItemChanged(position);
            }
        }, warehouseBeans);
        warehouseDialog.setCancelable(true);
        warehouseDialog.setScrollLoop(false);
        warehouseDialog.setShowAnim(true);
        // Opens with the row's stored warehouse preselected. The stored index must be valid for
        // warehouseBeans, which has one entry per stock entry of that row.
        warehouseDialog.show(warehouseBeans.get(deliverBeans.get(position).getSelectWarehouse()));
    }

    /**
     * Returns the live list, including the send amounts typed in by the user, not a copy.
     */
    public List<AddDeliverBean> getDeliverBeans() {
        return deliverBeans;
    }

    public int getSelectedWarehouse() {
        return selectedWarehouse;
    }

    @Override
    public int getItemCount() {
        return deliverBeans.size();
    }

    /**
     * Giving every position its own view type stops RecyclerView from handing a holder bound for
     * one row to another row. onCreateViewHolder ignores the type and inflates the same layout
     * each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public boolean isShowStock() {
        return showStock;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.dateText.setText(deliverBeans.get(position).getOdate());
        holder.sourceText.setVisibility(View.GONE);
        holder.typeText.setVisibility(View.GONE);
        //设置单位
        holder.pieceUnitText.setText(pieceUnit);
        holder.pairUnitText.setText(pairUnit);
        holder.pairUnitText2.setText(pairUnit);
        // Starts from the stored sum; the watchers below recompute it after each edit.
        holder.sumText.setText("=" + deliverBeans.get(position).getSendSum() + pairUnit);


        // Picks which entry layout is visible for the unit mode: 0 shows the piece layout, 1 the
        // box layout, 2 the piece and pair layouts.
        if (companyUnit == 0) {//只有件
            holder.pieceLayout.setVisibility(View.VISIBLE);
            holder.pairLayout.setVisibility(View.GONE);
            holder.boxLayout.setVisibility(View.GONE);
        } else if (companyUnit == 1) {//只有双
            holder.pieceLayout.setVisibility(View.GONE);
            holder.pairLayout.setVisibility(View.GONE);
            holder.boxLayout.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {//同时存在件双
            holder.pieceLayout.setVisibility(View.VISIBLE);
            holder.pairLayout.setVisibility(View.VISIBLE);
            holder.boxLayout.setVisibility(View.GONE);
        }

        //是否显示仓库
        if (showStock) {
            holder.stockLayout.setVisibility(View.VISIBLE);
            //显示仓库
            if (deliverBeans.get(position).getStock().size() > selectedWarehouse) {//已选择的仓库存在

                //设置仓库名
                holder.warehouseText.setText(deliverBeans.get(position).getStock().get(selectedWarehouse).getWname());
                //设置库存
                if (deliverBeans.get(position).getStock().get(selectedWarehouse).getUnit() > 0) {//库存有货
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.text_red));
                }
                // Stock is held in pairs. Dividing by punit (pairs per piece) gives whole pieces,
                // and the remainder gives loose pairs. Example: 25 in stock with punit 12 gives 2
                // pieces and 1 pair, shown as "实际库存：2件1双" in mode 2.
                int piece = deliverBeans.get(position)
                        .getStock().get(selectedWarehouse).getUnit() / deliverBeans.get(position).getPunit();
                int part = deliverBeans.get(position)
                        .getStock().get(selectedWarehouse).getUnit() % deliverBeans.get(position).getPunit();
                if (companyUnit == 0) {//只有件
                    //设置库存
                    holder.stockText.setText("实际库存：" + piece + pieceUnit);
                } else if (companyUnit == 1) {//只有双
                    holder.stockText.setText("实际库存：" + deliverBeans.get(position).getStock().get(selectedWarehouse).getUnit() + pairUnit);
                } else if (companyUnit == 2) {//同时存在件双
                    holder.stockText.setText("实际库存：" + piece + pieceUnit + part + pairUnit);
                }
                //设置已选仓库
                deliverBeans.get(position).setSelectWarehouse(selectedWarehouse);
            } else {//如果需求单的仓库当前不存在
                //设置仓库名
                holder.warehouseText.setText(deliverBeans.get(position).getStock().get(deliverBeans.get(position).getSelectWarehouse()).getWname());
                //设置库存
                int piece = deliverBeans.get(position)
                        .getStock().get(deliverBeans.get(position).getSelectWarehouse()).getUnit() / deliverBeans.get(position).getPunit();
                int part = deliverBeans.get(position)
                        .getStock().get(deliverBeans.get(position).getSelectWarehouse()).getUnit() % deliverBeans.get(position).getPunit();
                if (companyUnit == 0) {//只有件
                    //设置库存
                    holder.stockText.setText("实际库存：" + piece + pieceUnit);
                } else if (companyUnit == 1) {//只有双
                    holder.stockText.setText("实际库存：" + deliverBeans.get(position).getStock().get(deliverBeans.get(position).getSelectWarehouse()).getUnit() + pairUnit);
                } else if (companyUnit == 2) {//同时存在件双
                    holder.stockText.setText("实际库存：" + piece + pieceUnit + part + pairUnit);
                }

                //设置库存
                if (deliverBeans.get(position).getStock().get(deliverBeans.get(position).getSelectWarehouse()).getUnit() > 0) {//库存有货
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.text_red));
                }
            }
            // Stock entries are copied into WareHouseBean2 in the same order, so the index the
            // dialog returns points at the same stock entry. The numeric warehouse id is turned
            // into a String.
            holder.warehouseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<WareHouseBean2> warehouseBeans = new ArrayList<>();
                    for (AddDeliverBean.StockBean sBean : deliverBeans.get(position).getStock()) {
                        WareHouseBean2 warehouseBean = new WareHouseBean2();
                        warehouseBean.setName(sBean.getWname());
                        warehouseBean.setId(sBean.getWid() + "");
                        warehouseBeans.add(warehouseBean);
                    }
                    //弹出仓库选择对话框
                    showWarehouseDialog(warehouseBeans, position);
                }
            });
        } else {
            holder.stockLayout.setVisibility(View.GONE);
        }

        // Rows with images load the first image path joined to a base URL read from a system
        // property, which has a fallback value, with the product drawable as placeholder. Rows
        // without images load that drawable directly.
        RequestBuilder<Drawable> requestBuilder;
        //设置图片
        if (deliverBeans.get(position).getImg().size() > 0) {
            RequestOptions imageOptions = new RequestOptions().placeholder(context
                    .getResources().getDrawable(R.drawable.product));

            requestBuilder = Glide.with(context).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + deliverBeans.get(position).getImg().get(0)).apply(imageOptions);
        } else {
            requestBuilder = Glide.with(context).load(context.getResources().getDrawable(R.drawable.product));
        }
        requestBuilder.into(holder.productImage);
        holder.productName.setText(deliverBeans.get(position).getName());

        // An empty spec is shown as "无" rather than left blank.
        if (CommonUtils.isEmpty(deliverBeans.get(position).getSpec())) {
            holder.specText.setText("无");
        } else {
            holder.specText.setText(deliverBeans.get(position).getSpec());
        }
        holder.numberText.setText(deliverBeans.get(position).getPnumber());
        // Shows the packing ratio, e.g. punit 12 reads as "12双/件".
        holder.unitText.setText(deliverBeans.get(position).getPunit() + pairUnit + "/" + pieceUnit);

        // Color and size each fall back to "默认" when the bean's value is empty.
        String colorName = "默认", sizeName = "默认";
        if (!CommonUtils.isEmpty(deliverBeans.get(position).getColor())) {
            colorName = deliverBeans.get(position).getColor();
        }
        if (!CommonUtils.isEmpty(deliverBeans.get(position).getSize())) {
            sizeName = deliverBeans.get(position).getSize();
        }
        holder.colorSizeText.setText(colorName + "/" + sizeName);

        // Unsent is total minus sent, then split the same way as stock. Example: unit 30, sended
        // 5, punit 12 gives 25 unsent, which is 2 pieces and 1 pair.
        int notsendedUnit = deliverBeans.get(position).getUnit() - deliverBeans.get(position).getSended();//未发的总数
        int notsendedPiece = notsendedUnit / deliverBeans.get(position).getPunit();//未发的件
        int notsendedPart = notsendedUnit % deliverBeans.get(position).getPunit();//未发的剩余数

        int totalPiece = deliverBeans.get(position).getUnit() / deliverBeans.get(position).getPunit();
        int totalPart = deliverBeans.get(position).getUnit() % deliverBeans.get(position).getPunit();

        int sendedPiece = deliverBeans.get(position).getSended() / deliverBeans.get(position).getPunit();
        int sendedPart = deliverBeans.get(position).getSended() % deliverBeans.get(position).getPunit();

        // The summary line follows the unit mode: pieces only, raw pair counts, or pieces plus
        // loose pairs for each of total, sent and unsent.
        if (companyUnit == 0) {//只有件
            holder.quantityText.setText("总数量" + totalPiece + pieceUnit + "，已发" + sendedPiece + pieceUnit + "，未发" + notsendedPiece + pieceUnit);
        } else if (companyUnit == 1) {//只有双
            holder.quantityText.setText("总数量" + deliverBeans.get(position).getUnit() + pairUnit
                    + "，已发" + deliverBeans.get(position).getSended() + pairUnit + "，未发" + notsendedUnit + pairUnit);
        } else if (companyUnit == 2) {//同时存在件双
            holder.quantityText.setText("总数量" + totalPiece + pieceUnit + totalPart + pairUnit
                    + "，已发" + sendedPiece + pieceUnit + sendedPart + pairUnit + "，未发" + notsendedPiece + pieceUnit + notsendedPart + pairUnit);
        }
        // Detach the previous bind's watchers first, so filling the fields below doesn't trigger
        // them.
        holder.sendAmountEdit.removeTextChangedListener(holder.amountWatcher);
        holder.sendPartEdit.removeTextChangedListener(holder.partWatcher);
        holder.sendSumEdit.removeTextChangedListener(holder.sumWatcher);
        // Fields show the bean's stored send values, so amounts the user typed survive a rebind.
        holder.sendAmountEdit.setText(deliverBeans.get(position).getSendAmount() + "");
        holder.sendPartEdit.setText(deliverBeans.get(position).getSendPart() + "");
        holder.sendSumEdit.setText(deliverBeans.get(position).getSendSum() + "");

        //各种点击事件
        holder.sendAmountEdit.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty(s.toString())) {
                    int notsendedUnit = deliverBeans.get(position).getUnit() - deliverBeans.get(position).getSended();//未发的总数
                    int notsendedPiece = notsendedUnit / deliverBeans.get(position).getPunit();//未发的件
                    int notsendedPart = notsendedUnit % deliverBeans.get(position).getPunit();//未发的剩余数

                    int enteredAmount = Integer.parseInt(s.toString());
                    int enteredParts = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartEdit.getText().toString()) ? "0" : holder.sendPartEdit.getText().toString());
                    if (enteredAmount * deliverBeans.get(position).getPunit() + enteredParts > notsendedUnit) {
                        //已经大于未发的了
                        holder.sendPartEdit.setText(notsendedPart + "");
                        holder.sendAmountEdit.setText(notsendedPiece + "");
                        holder.sendSumEdit.setText(notsendedUnit + "");
                    }
                }
                // Re-reads the field texts instead of using s, so a clamped value from above is
                // what gets stored. Empty fields count as 0.
                int sendAmount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountEdit.getText().toString()) ? "0" : holder.sendAmountEdit.getText().toString());
                int sendPart = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartEdit.getText().toString()) ? "0" : holder.sendPartEdit.getText().toString());
                int sumCount = sendAmount * deliverBeans.get(position).getPunit() + sendPart;
                // Stores the pieces and the total in the bean and updates the "=" label.
                // sendSumEdit itself is only rewritten when clamping happened.
                deliverBeans.get(position).setSendAmount(sendAmount);
                deliverBeans.get(position).setSendSum(sumCount);
                holder.sumText.setText("=" + sumCount + pairUnit);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loose-pair watcher. It works like the piece watcher, but the checked input is the pair
        // count. Loose pairs aren't limited to less than punit: 1 piece plus 15 pairs with punit
        // 12 adds up to 27 pairs.
        holder.sendPartEdit.addTextChangedListener(holder.partWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty(s.toString())) {
                    int notsendedUnit = deliverBeans.get(position).getUnit() - deliverBeans.get(position).getSended();//未发的总数
                    int notsendedPiece = notsendedUnit / deliverBeans.get(position).getPunit();//未发的件
                    int notsendedPart = notsendedUnit % deliverBeans.get(position).getPunit();//未发的剩余数
                    int sendAmount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountEdit.getText().toString()) ? "0" : holder.sendAmountEdit.getText().toString());
                    int sendPart = Integer.parseInt(s.toString());

                    // Example: unsent 25, punit 12, 2 pieces entered, typing 3 loose pairs gives
                    // 27 > 25, so the fields are reset to 2, 1 and 25.
                    if (sendAmount * deliverBeans.get(position).getPunit() + sendPart > notsendedUnit) {
                        //已经大于未发的了
                        holder.sendAmountEdit.setText(notsendedPiece + "");
                        holder.sendPartEdit.setText(notsendedPart + "");
                        holder.sendSumEdit.setText(notsendedUnit + "");
                    }
                }
                int sendAmount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountEdit.getText().toString()) ? "0" : holder.sendAmountEdit.getText().toString());
                int sendPart = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartEdit.getText().toString()) ? "0" : holder.sendPartEdit.getText().toString());
                int sumCount = sendAmount * deliverBeans.get(position).getPunit() + sendPart;
                // Only the part and the total are written here; the bean's piece count was set by
                // the piece watcher or by a bind.
                deliverBeans.get(position).setSendPart(sendPart);
                deliverBeans.get(position).setSendSum(sumCount);
                holder.sumText.setText("=" + sumCount + pairUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Total-pairs watcher. The typed total is checked against the unsent amount on its own,
        // then split back into pieces and loose pairs for the bean.
        holder.sendSumEdit.addTextChangedListener(holder.sumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty(s.toString())) {
                    int notsendedUnit = deliverBeans.get(position).getUnit() - deliverBeans.get(position).getSended();//未发的总数
                    int notsendedPiece = notsendedUnit / deliverBeans.get(position).getPunit();//未发的件
                    int notsendedPart = notsendedUnit % deliverBeans.get(position).getPunit();//未发的剩余数

                    int sumCount = Integer.parseInt(s.toString());
                    if (sumCount > notsendedUnit) {
                        //已经大于未发的了
                        holder.sendAmountEdit.setText(notsendedPiece + "");
                        holder.sendPartEdit.setText(notsendedPart + "");
                        holder.sendSumEdit.setText(notsendedUnit + "");
                    }
                }
                int sendSum = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumEdit.getText().toString()) ? "0" : holder.sendSumEdit.getText().toString());
                // Example: a total of 25 with punit 12 gives 1 loose pair here, 2 pieces two lines
                // below, and rebuilds the total as 2 × 12 + 1 = 25.
                int sendPart = sendSum % deliverBeans.get(position).getPunit();//发的零头部分

                int sendAmount = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumEdit.getText().toString()) ? "0" : holder.sendSumEdit.getText().toString());
                sendAmount = sendAmount / deliverBeans.get(position).getPunit();//发的件数
                sendSum = sendAmount * deliverBeans.get(position).getPunit() + sendPart;//合计数

                // All three bean values are updated, but the piece and pair edit fields are not
                // rewritten, so they can differ from the bean until the next bind.
                deliverBeans.get(position).setSendSum(sendSum);
                deliverBeans.get(position).setSendAmount(sendAmount);
                deliverBeans.get(position).setSendPart(sendPart);
                holder.sumText.setText("=" + sendSum + pairUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Minus buttons stop at 0 with a toast. Changing the text fires the field's watcher, which
        // updates the bean and the "=" label.
        holder.minusAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文本大小
                int sendAmount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountEdit.getText().toString()) ? "0" : holder.sendAmountEdit.getText().toString());
                if (sendAmount < 1) {//不能小于1
                    ToastUtils.showText("数量不能为负数！");
                    return;
                }
                sendAmount -= 1;
                holder.sendAmountEdit.setText(sendAmount + "");
            }
        });
        // Plus buttons have no upper check of their own; the field's watcher clamps the value to
        // the unsent amount.
        holder.plusAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文本大小
                int sendAmount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountEdit.getText().toString()) ? "0" : holder.sendAmountEdit.getText().toString());
                sendAmount += 1;
                holder.sendAmountEdit.setText(sendAmount + "");
            }
        });
        // Same pattern as the piece buttons, applied to the loose-pair field.
        holder.minusPartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文本大小
                int sendPart = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartEdit.getText().toString()) ? "0" : holder.sendPartEdit.getText().toString());
                if (sendPart < 1) {//不能小于1
                    ToastUtils.showText("数量不能为负数！");
                    return;
                }
                sendPart -= 1;
                holder.sendPartEdit.setText(sendPart + "");
            }
        });
        holder.plusPartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文本大小
                int sendPart = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartEdit.getText().toString()) ? "0" : holder.sendPartEdit.getText().toString());
                sendPart += 1;
                holder.sendPartEdit.setText(sendPart + "");
            }
        });
        // Same pattern, applied to the total-pairs field; its watcher splits the new total into
        // pieces and pairs.
        holder.minusSumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文本大小
                int sendSum = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumEdit.getText().toString()) ? "0" : holder.sendSumEdit.getText().toString());
                if (sendSum < 1) {//不能小于1
                    ToastUtils.showText("数量不能为负数！");
                    return;
                }
                sendSum -= 1;
                holder.sendSumEdit.setText(sendSum + "");
            }
        });
        holder.plusSumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文本大小
                int sendSum = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumEdit.getText().toString()) ? "0" : holder.sendSumEdit.getText().toString());
                sendSum += 1;
                holder.sendSumEdit.setText(sendSum + "");
            }
        });
    }


    //rv的接口回调
    public interface ItemClickListener {
        /**
         * Receives the row's root view; no position or bean is passed.
         */
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    //接口实例化
    private ItemClickListener listener;


    //rv的接口写入语句
    public void setListener(ItemClickListener listener) {
        // Only rows created after this call get click handlers, because onCreateViewHolder
        // attaches them only when a listener is already set.
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but not attached, as RecyclerView
        // requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_add_product_deliver, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so it doesn't go on to count as a
                    // click.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    /**
     * Swaps the list reference without notifying, so the caller must trigger a refresh. The
     * adapter edits these beans directly from then on.
     */
    public void setDeliverBeans(List<AddDeliverBean> deliverBeans) {
        this.deliverBeans = deliverBeans;
    }

    /**
     * Takes effect on the next bind of each row; rows already on screen keep their current stock
     * visibility.
     */
    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    /**
     * Sets the shared warehouse index that every later bind tries first for each row.
     */
    public void setSelectedWarehouse(int selectWarehouse) {
        this.selectedWarehouse = selectWarehouse;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    /**
     * The cast fails with ClassCastException if the activity passed in is not a ProductActivity.
     */
    public void setActivity(Activity activity) {
        this.productActivity = (ProductActivity) activity;
    }

}
