/*
 * Binds each pending-shipment line of a customer's sales orders to a row. The row shows the order,
 * the product, its image, the stock in a chosen warehouse and three linked quantity inputs: whole
 * pieces, loose pairs and total pairs. The unit mode read from SpUtils at construction decides
 * which stock rows are visible and how stock and order totals are worded. onBindViewHolder drops
 * the row's old text watchers, fills the inputs from the bean, then attaches new watchers that
 * clamp entries to the unsent total and write sendAmount, sendPart and sendSum back into the bean.
 * The plus and minus buttons only rewrite an input and leave the rest to those watchers, and
 * picking a warehouse from the dialog sets an adapter-wide index and rebinds that row.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.graphics.Rect;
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

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfCustomerActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AddDeliverProductAdapter2 extends RecyclerView.Adapter<AddDeliverProductAdapter2.ProductViewHolder> {

    private WarehousePickerDialog warehousePicker;
    private OnItemClickListener itemListener;
    /**
     * Held by reference: setItems stores the caller's list and getItems returns it, so the values
     * the watchers write into the beans are seen by whoever holds that list.
     */
    private List<DaiFaHuoOfCustomerBean> items = new ArrayList<>();
    private boolean showThumbnails = true;
    private boolean showStock = true; // 默认显示库存
    private String secondaryText;
    private String tertiaryText;
    private String quaternaryText;
    private Context context;   // 上下文
    /**
     * Index into each bean's stockW list, shared by all rows; a bind copies it into any bean whose
     * list is long enough, and rows with shorter lists fall back to their own stored index.
     */
    private int selectedWarehouse = 0; // 选择的仓库
    /**
     * Needed to launch the image preview; while it is null, tapping a product image does nothing.
     */
    private AddDeliverOfCustomerActivity activity;

    /**
     * Unit mode from the "company_unit" preference, 0 when unset: 0 counts in pieces, 1 in pairs,
     * 2 in pieces plus loose pairs. Any other value matches no branch below, so the stock rows
     * keep their layout visibility and the stock and summary texts are not set.
     */
    private int companyUnitType;
    /**
     * Unit words are read once here, so preference changes made after construction are not seen by
     * this adapter.
     */
    private String pieceUnit;
    private String pairUnit;


    public AddDeliverProductAdapter2(Context context) {
        this.context = context;
        companyUnitType = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }


    public List<DaiFaHuoOfCustomerBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position is its own view type, so RecyclerView never hands a holder built for one
     * position to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public int getSelectedWarehouse() {
        return selectedWarehouse;
    }

    public AddDeliverOfCustomerActivity getActivity() {
        return activity;
    }

    public boolean isShowStock() {
        return showStock;
    }


    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {

        // Row visibility by unit mode: 0 shows row 1 only, 1 shows row 3 only, 2 shows rows 1 and
        // 2.
        if (companyUnitType == 0){
            holder.stockRow1Layout.setVisibility(View.VISIBLE);
            holder.stockRow2Layout.setVisibility(View.GONE);
            holder.stockRow3Layout.setVisibility(View.GONE);
        }else if (companyUnitType == 1){
            holder.stockRow1Layout.setVisibility(View.GONE);
            holder.stockRow2Layout.setVisibility(View.GONE);
            holder.stockRow3Layout.setVisibility(View.VISIBLE);
        }else if (companyUnitType == 2){
            holder.stockRow1Layout.setVisibility(View.VISIBLE);
            holder.stockRow2Layout.setVisibility(View.VISIBLE);
            holder.stockRow3Layout.setVisibility(View.GONE);
        }

        // Labels take the unit words from the preferences, and both pair labels show the same pair
        // word.
        holder.pieceLabel.setText(pieceUnit);
        holder.pairLabel.setText(pairUnit);
        holder.pairLabelSecond.setText(pairUnit);
        // Starts from the stored send sum; the quantity watchers rewrite it after each edit.
        holder.sumText.setText("=" + items.get(position).getSendSum() + pairUnit);

        // 销售单
        holder.odateText.setText(items.get(position).getOdate());
        holder.onumberText.setText(items.get(position).getOnumber());
        // Both branches set visibility, because this position's holder can be rebound after the
        // bean's remark has changed.
        if (CommonUtils.isEmpty(items.get(position).getRemark())){
            holder.remarkText.setVisibility(View.GONE);
        }else {
            holder.remarkText.setText("备注：" + items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
        // With stock hidden the container is gone and no warehouse listener is attached during
        // this bind.
        if (showStock){
            holder.positionText.setText(CommonUtils.isEmpty(items.get(position).getPos()) ? "仓位：无" : "仓位：" + items.get(position).getPos());
            holder.stockContainer.setVisibility(View.VISIBLE);
            // Adapter-wide index is in range for this bean, so that warehouse is shown. Stock
            // above zero picks one text color, zero or less the other. Example in mode 2 with
            // stockAmount 3 and stockParts 4: the text is 实际库存：3, the piece word, 4, then the pair
            // word.
            if (items.get(position).getStockW().size() > selectedWarehouse){
                holder.warehouseName.setText(items.get(position).getStockW().get(selectedWarehouse).getName());
                if (items.get(position).getStockW().get(selectedWarehouse).getStock() > 0){
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f0600a1));
                }else {
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
                }
                if (companyUnitType == 0){
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(selectedWarehouse).getStockAmount() + pieceUnit);
                }else if (companyUnitType == 1){
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(selectedWarehouse).getStock() + pairUnit);
                }else if (companyUnitType == 2){
                    holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(selectedWarehouse).getStockAmount() + pieceUnit +
                            items.get(position).getStockW().get(selectedWarehouse).getStockParts() + pairUnit);
                }

                // Recording the index in the bean keeps it for later binds where the adapter-wide
                // index no longer fits this bean's list.
                items.get(position).setSelectWarehouse(selectedWarehouse);
            }else {
                // Adapter-wide index is out of range here, so the bean's own selectWarehouse is
                // used instead; that stored index must itself be valid or get throws.
                if (items.get(position).getStockW().size() > 0){  // 有库存
                    holder.warehouseName.setText(items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getName());
                    if (companyUnitType == 0){
                        holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockAmount() + pieceUnit);
                    }else if (companyUnitType == 1){
                        holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStock() + pairUnit);
                    }else if (companyUnitType == 2){
                        holder.stockText.setText("实际库存：" + items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockAmount() + pieceUnit +
                                items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockParts() + pairUnit);
                    }
                    // Color follows the stock of the warehouse actually shown, by the same
                    // above-zero rule.
                    if (items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStock() > 0){
                        holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f0600a1));
                    }else {
                        holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
                    }
                }else {  // 无库存
                    holder.warehouseName.setText("");
                    if (companyUnitType == 0){
                        holder.stockText.setText("实际库存：0" + pieceUnit);
                    }else if (companyUnitType == 1){
                        holder.stockText.setText("实际库存：0" + pairUnit);
                    }else if (companyUnitType == 2){
                        holder.stockText.setText("实际库存：0" + pieceUnit +
                                "0" + pairUnit);
                    }
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
                }
            }

            // The listener keeps this bind's position. The picker list holds each warehouse's id
            // as text and its name in stockW order, so an index into it is also an index into
            // stockW.
            holder.warehouseName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    List<WareHouseBean2> warehouses = new ArrayList<>();

                    for (DaiFaHuoOfCustomerBean.StockWBean stockWBean : items.get(position).getStockW()){
                        WareHouseBean2 warehouse = new WareHouseBean2();
                        warehouse.setId("" + stockWBean.getId());
                        warehouse.setName(stockWBean.getName());
                        warehouses.add(warehouse);
                    }

                    showWarehousePicker(warehouses, position);

                }
            });
        }else {
            holder.stockContainer.setVisibility(View.GONE);
        }

        // 图片
        RequestBuilder<Drawable> builder;
        // Only the first image name is loaded, appended to the base address from the
        // shoes.files.url system property or its built-in default; with no images the placeholder
        // drawable itself is loaded.
        if (items.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
            builder = Glide.with(context).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + items.get(position).getImg().get(0)).apply(options);
        }else {
            builder = Glide.with(context).load(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
        }
        builder.into(holder.productImage);
        // The preview list is rebuilt on each tap from the bean's current images, and the preview
        // always opens at index 0.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ThumbViewInfo> previewItems = new ArrayList<>();
                previewItems.clear();

                if (items.get(position).getImg().size() > 0){
                    for (int i = 0;i < items.get(position).getImg().size();i ++){
                        // Every entry takes the on-screen bounds of the same single thumbnail
                        // view.
                        Rect bounds = new Rect();
                        holder.productImage.getGlobalVisibleRect(bounds);

                        ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/") + items.get(position).getImg().get(i));
                        previewItem.setBounds(bounds);
                        previewItems.add(previewItem);
                    }
                }else {
                    Rect bounds = new Rect();
                    holder.productImage.getGlobalVisibleRect(bounds);

                    // With no images one entry is still sent, holding only the base address, so
                    // the preview has an item to open.
                    ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/"));
                    previewItem.setBounds(bounds);
                    previewItems.add(previewItem);
                }
                if (activity != null){
                    GPreviewBuilder.from(activity).to(ImageActivity.class)
                            .setData(previewItems)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });

        holder.productName.setText(items.get(position).getPname());
        // A blank spec shows 无, and a blank color or size shows 默认, instead of an empty label.
        holder.productSpec.setText(CommonUtils.isEmpty(items.get(position).getPspec()) ? "无" : items.get(position).getPspec());
        holder.productNumber.setText(items.get(position).getPnumber());
        // punit reads as pairs per piece: with punit 12 this shows 12, the pair word, a slash and
        // the piece word. The watchers below convert with the same factor.
        holder.productUnit.setText(items.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        // Summary per unit mode: total, sent and unsent, in pieces for mode 0, in pairs for mode
        // 1, and in pieces plus loose pairs for mode 2.
        if (companyUnitType == 0){
            holder.quantitySummary.setText("总数量" + items.get(position).getAmount() + pieceUnit
                    + "，已发" + items.get(position).getSendedAmount() + pieceUnit
                    + "，未发" + items.get(position).getNotSendAmount() + pieceUnit);
        }else if (companyUnitType == 1){
            holder.quantitySummary.setText("总数量" + items.get(position).getUnit() + pairUnit
                    + "，已发" + items.get(position).getSendedUnit() + pairUnit
                    + "，未发" + items.get(position).getNotSendUnit() + pairUnit);
        }else if (companyUnitType == 2){
            holder.quantitySummary.setText("总数量" + items.get(position).getAmount() + pieceUnit + items.get(position).getParts() + pairUnit
                    + "，已发" + items.get(position).getSendedAmount() + pieceUnit + items.get(position).getSendedParts() + pairUnit
                    + "，未发" + items.get(position).getNotSendAmount() + pieceUnit + items.get(position).getNotSendParts() + pairUnit);
        }

        int notSendUnit = items.get(position).getUnit() - items.get(position).getSendedUnit();  // 未发双数
        int notSendAmount = notSendUnit / items.get(position).getPunit();   // 未发数量
        int notSendParts = notSendUnit % items.get(position).getPunit();    // 未发双数

        // The old watchers must come off before the setText calls below, or filling the fields
        // would fire watchers from an earlier bind that clamp and write the bean again. All three
        // are attached together, so checking one is enough; it is null only on a holder's first
        // bind.
        if (holder.amountWatcher != null) {
            holder.sendAmountInput.removeTextChangedListener(holder.amountWatcher);
            holder.sendPartInput.removeTextChangedListener(holder.partWatcher);
            holder.sendSumInput.removeTextChangedListener(holder.sumWatcher);
        }
        // Inputs start from the values stored in the bean, so entries survive rebinding and
        // scrolling.
        holder.sendAmountInput.setText("" + items.get(position).getSendAmount());
        holder.sendPartInput.setText("" + items.get(position).getSendPart());
        holder.sendSumInput.setText("" + items.get(position).getSendSum());


        // Runs on every change of the piece field, including setText calls from the buttons and
        // from the other two watchers.
        holder.sendAmountInput.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field skips the limit check but still enters the recomputation below as
                // 0. Integer.parseInt throws NumberFormatException on text that is not a decimal
                // int, such as a value past Integer.MAX_VALUE.
                if (s != null && !CommonUtils.isEmpty(s.toString())){
                    int notSendUnitAll = items.get(position).getNotSendUnit();
                    int notSendAmount = items.get(position).getNotSendAmount();
                    int notSendParts = items.get(position).getNotSendParts();
                    // The piece field is checked together with the loose pairs against the unsent
                    // pair total. Going over resets all three fields to the full
                    // unsent quantity.
                    int enteredPart = CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? 0 : Integer.parseInt(holder.sendPartInput.getText().toString());
                    // Example with punit 12, where the bean reports 30 unsent pairs as 2 pieces
                    // and 6 pairs: 3 pieces and 0 pairs gives 36 > 30, so the fields become 6
                    // pairs, 2 pieces and 30 in total.
                    if (Integer.parseInt(s.toString()) * items.get(position).getPunit() + enteredPart > notSendUnitAll){
                        // setText here re-enters this watcher and fires the part and sum watchers.
                        // The pair field is set first; the nested calls may clamp again and end
                        // with values within the limit. The
                        // reads below then pick up the clamped text, not the typed value.
                        holder.sendPartInput.setText("" + notSendParts);
                        holder.sendAmountInput.setText("" + notSendAmount);
                        holder.sendSumInput.setText("" + notSendUnitAll);
                    }
                }
                // The fields are read again instead of using s, so after a clamp the clamped
                // values are stored. Example with punit 12: 2 pieces and 5 pairs store sendAmount
                // 2 and sendSum 29, and the label shows =29. The total-pairs field itself is not
                // rewritten here.
                String sendAmountQuery = CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0" : holder.sendAmountInput.getText().toString();
                String sendPartQuery = CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? "0" : holder.sendPartInput.getText().toString();
                int sendAmount = Integer.parseInt(sendAmountQuery);
                int sendPart = Integer.parseInt(sendPartQuery);
                int sendSum = sendAmount * items.get(position).getPunit() + sendPart;
                items.get(position).setSendAmount(sendAmount);
                items.get(position).setSendSum(sendSum);
                holder.sumText.setText("=" + sendSum + pairUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Loose-pair counterpart of the piece watcher. Pairs are not folded into pieces: with
        // punit 12 and room left, 20 pairs stays as 0 pieces and 20 pairs, with sendSum 20.
        holder.sendPartInput.addTextChangedListener(holder.partWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The piece field is read as it stands, with empty counting as 0, and checked
                // together with the new pair count.
                if (s != null && !CommonUtils.isEmpty(s.toString())){
                    int notSendUnitAll = items.get(position).getNotSendUnit();
                    int notSendAmount = items.get(position).getNotSendAmount();
                    int notSendParts = items.get(position).getNotSendParts();

                    String sendAmountQuery = CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0" : holder.sendAmountInput.getText().toString();
                    int sendAmount = Integer.parseInt(sendAmountQuery);

                    int sendPartQuery = Integer.parseInt(s.toString());

                    int newSendSum = sendAmount * items.get(position).getPunit() + sendPartQuery;
                    // Over the limit, this watcher writes the piece field first, then pairs, then
                    // the total, and each setText fires that field's own watcher in turn.
                    if (newSendSum > notSendUnitAll){
                        holder.sendAmountInput.setText("" + notSendAmount);
                        holder.sendPartInput.setText("" + notSendParts);
                        holder.sendSumInput.setText("" + notSendUnitAll);
                    }
                }
                String sendPartQuery = CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? "0" : holder.sendPartInput.getText().toString();
                String sendAmountQuery = CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0" : holder.sendAmountInput.getText().toString();
                int sendPart = Integer.parseInt(sendPartQuery);
                int sendAmount = Integer.parseInt(sendAmountQuery);
                int sendSum = sendAmount * items.get(position).getPunit() + sendPart;
                // Only the pair count and the total are stored; sendAmount stays as the piece
                // watcher last stored it.
                items.get(position).setSendPart(sendPart);
                items.get(position).setSendSum(sendSum);
                holder.sumText.setText("=" + sendSum + pairUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The total-pairs field splits its value into pieces and loose pairs for the bean only;
        // the piece and pair fields keep their current text.
        holder.sendSumInput.addTextChangedListener(holder.sumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !CommonUtils.isEmpty(s.toString())){
                    int notSendUnitAll = items.get(position).getNotSendUnit();
                    int notSendAmount = items.get(position).getNotSendAmount();
                    int notSendParts = items.get(position).getNotSendParts();
                    int sendSum = Integer.parseInt(s.toString());
                    // A total over the unsent pairs resets all three fields, piece field first.
                    if (sendSum > notSendUnitAll){
                        holder.sendAmountInput.setText("" + notSendAmount);
                        holder.sendPartInput.setText("" + notSendParts);
                        holder.sendSumInput.setText("" + notSendUnitAll);
                    }
                }
                String sendSumQuery = CommonUtils.isEmpty(holder.sendSumInput.getText().toString()) ? "0" : holder.sendSumInput.getText().toString();
                int sendSum = Integer.parseInt(sendSumQuery);
                // Split by punit: with punit 12 a total of 29 gives 2 pieces and 5 pairs, and 2 ×
                // 12 + 5 rebuilds 29. A punit of 0 makes the modulo and division throw
                // ArithmeticException.
                int sendPart = sendSum % items.get(position).getPunit();

                int sendSum1 = CommonUtils.isEmpty(holder.sendSumInput.getText().toString()) ? 0 : Integer.parseInt(holder.sendSumInput.getText().toString());
                int sendAmount = sendSum1 / items.get(position).getPunit();
                int sendAll = sendAmount * items.get(position).getPunit() + sendPart;
                // sendSum, sendAmount and sendPart are stored as one split of the same total.
                items.get(position).setSendSum(sendAll);
                items.get(position).setSendAmount(sendAmount);
                items.get(position).setSendPart(sendPart);
                holder.sumText.setText("=" + sendAll + pairUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 减一件
        holder.minusAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendAmountQuery = CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0" : holder.sendAmountInput.getText().toString();
                int sendAmount = Integer.parseInt(sendAmountQuery);
                // Minus stops at zero with a toast; otherwise only the text changes, and the piece
                // watcher clamps and stores the new value.
                if (sendAmount < 1){
                    ToastUtils.showToast("数量不能为负数！");
                    return;
                }
                sendAmount -= 1;
                holder.sendAmountInput.setText("" + sendAmount);
            }
        });
        // 加一件
        holder.plusAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendAmountQuery = CommonUtils.isEmpty(holder.sendAmountInput.getText().toString()) ? "0" : holder.sendAmountInput.getText().toString();
                int sendAmount = Integer.parseInt(sendAmountQuery);
                // No upper bound here: the piece watcher resets the fields to the unsent quantity
                // when the new value goes over it.
                sendAmount += 1;
                holder.sendAmountInput.setText("" + sendAmount);
            }
        });
        // 减一双
        holder.minusPartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendPartQuery = CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? "0" : holder.sendPartInput.getText().toString();
                int sendPart = Integer.parseInt(sendPartQuery);
                // Same zero floor as the piece button, applied to loose pairs.
                if (sendPart < 1){
                    ToastUtils.showToast("数量不能为负数！");
                    return;
                }
                sendPart -= 1;
                holder.sendPartInput.setText("" + sendPart);
            }
        });
        // 加一双
        holder.plusPartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendPartQuery = CommonUtils.isEmpty(holder.sendPartInput.getText().toString()) ? "0" : holder.sendPartInput.getText().toString();
                int sendPart = Integer.parseInt(sendPartQuery);
                // Loose pairs may pass punit; only the unsent total limits them, through the pair
                // watcher.
                sendPart += 1;
                holder.sendPartInput.setText("" + sendPart);
            }
        });
        // 减一双
        holder.minusSumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendSumQuery = CommonUtils.isEmpty(holder.sendSumInput.getText().toString()) ? "0" : holder.sendSumInput.getText().toString();
                int sendSum = Integer.parseInt(sendSumQuery);
                // Same zero floor, applied to the total-pairs field.
                if (sendSum < 1){
                    ToastUtils.showToast("数量不能为负数！");
                    return;
                }
                sendSum -= 1;
                holder.sendSumInput.setText("" + sendSum);
            }
        });
        // 加一双
        holder.plusSumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendSumQuery = CommonUtils.isEmpty(holder.sendSumInput.getText().toString()) ? "0" : holder.sendSumInput.getText().toString();
                int sendSum = Integer.parseInt(sendSumQuery);
                // Raising the total past the unsent pairs is undone by the sum watcher's clamp.
                sendSum += 1;
                holder.sendSumInput.setText("" + sendSum);
            }
        });
    }

    /**
     * Click and long-click listeners are attached only if setItemListener ran before this holder
     * was created; holders made earlier never get them. Returning true from the long click
     * consumes it, so no click follows the long press.
     */
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_7f0c0222, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);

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
                    return true;
                }
            });
        }

        return holder;
    }


    /**
     * A new dialog is built on each call and replaces the field. The callback sets both the
     * adapter-wide index and this bean's index, then rebinds only this row, so other rows pick up
     * the new index only when they are next bound.
     */
    private void showWarehousePicker(List<WareHouseBean2> warehouses, int position) {

        warehousePicker = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 warehouse, int index) {
                selectedWarehouse = index;
                items.get(position).setSelectWarehouse(index);
                notifyItemChanged(position);
            }
        }, warehouses);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);

        // The picker opens on the row's current warehouse. An empty list opens nothing; the
        // stored index must be in range, or get throws.
        if (warehouses.isEmpty()) {
            return;
        }
        warehousePicker.show(warehouses.get(items.get(position).getSelectWarehouse()));
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Stores the list itself and notifies nothing; the caller must refresh the view.
     */
    public void setItems(List<DaiFaHuoOfCustomerBean> items) {
        this.items = items;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    /**
     * Takes effect at each row's next bind; no refresh is triggered here.
     */
    public void setSelectedWarehouse(int selectedWarehouse) {
        this.selectedWarehouse = selectedWarehouse;
    }

    public void setShowThumbnails(boolean showThumbnails) {
        this.showThumbnails = showThumbnails;
    }

    public void setActivity(AddDeliverOfCustomerActivity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks get the row's root view, not a position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    /**
     * Views of one row, looked up once. The three watcher fields remember what the last bind
     * attached, so the next bind can remove it.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;   // 产品图片
        TextView productName;  // 产品名称
        TextView productSpec;  // 产品规格
        TextView productNumber;  // 子产品编号
        TextView productUnit;  // 产品单位
        TextView colorSizeText;  // 颜色，尺码
        TextView quantitySummary;  // 数量概要
        EditText sendAmountInput;  // 发货数量
        EditText sendPartInput;    // 发货双数
        EditText sendSumInput;     // 发货总数
        TextView sumText; // 发货总量

        // 相关剪头按钮
        TextView minusAmountButton;  // 减数量
        TextView plusAmountButton;    // 加数量
        TextView minusPartButton;  // 减双数
        TextView plusPartButton;  // 加双数
        TextView minusSumButton;  // 减总量
        TextView plusSumButton;  // 加总量

        // 库存
        LinearLayout stockContainer;   // 库存
        TextView warehouseName;   //仓库名字
        TextView stockText;   // 库存
        TextView positionText;   // 仓位

        // 销售单
        TextView odateText;   //销售单日期
        TextView onumberText;   //销售单编号
        TextView remarkText;   //销售单备注


        LinearLayout stockRow1Layout;    // 库存Row1
        LinearLayout stockRow2Layout;    // 库存Row2
        LinearLayout stockRow3Layout;    // 库存Row3
        TextView pieceLabel;    // 件
        TextView pairLabel;     // 双
        TextView pairLabelSecond;     // 第二个双

        TextWatcher amountWatcher;
        TextWatcher partWatcher;
        TextWatcher sumWatcher;


        public ProductViewHolder(View view) {
            super(view);

            stockRow1Layout = view.findViewById(R.id.stockRow1Layout);
            stockRow2Layout = view.findViewById(R.id.include2);
            stockRow3Layout = view.findViewById(R.id.stockRow3Layout);


            productImage = view.findViewById(R.id.iv_photo_order);      // 产品图片
            productName = view.findViewById(R.id.tv_name_order);          // 产品名称
            productSpec = view.findViewById(R.id.tv_spec_order);          // 产品规格
            productNumber = view.findViewById(R.id.tv_number_order);          // 子产品编号
            productUnit = view.findViewById(R.id.tv_unit_agrement);          // 产品单位
            colorSizeText = view.findViewById(R.id.color_size_text);          // 颜色/尺码
            quantitySummary = view.findViewById(R.id.tv_all_number_order);          // 数量概要

            sendAmountInput = view.findViewById(R.id.amount_edit);          // 发货数量
            sendPartInput = view.findViewById(R.id.parts_edit);          // 发货双数
            sendSumInput = view.findViewById(R.id.sum_edit);          // 发货总量
            sumText = view.findViewById(R.id.tv_number_sel_order);          // 总量

            stockContainer = view.findViewById(R.id.stockContainer);   // 库存
            warehouseName = view.findViewById(R.id.warehouseText);   // 仓库名字
            stockText = view.findViewById(R.id.stockText);   // 库存
            positionText = view.findViewById(R.id.positionText);   // 仓位


            minusAmountButton = view.findViewById(R.id.minus_amount_button);   // 减数量
            minusPartButton = view.findViewById(R.id.minus_part_button);   // 减双数
            minusSumButton = view.findViewById(R.id.minus_sum_button);   // 减总量
            plusAmountButton = view.findViewById(R.id.plus_amount_button);   // 加数量
            plusPartButton = view.findViewById(R.id.plus_part_button);   // 加双数
            plusSumButton = view.findViewById(R.id.plus_sum_button);   // 加总量


            odateText = view.findViewById(R.id.tv_odate_agreement);   //销售单日期
            onumberText = view.findViewById(R.id.tv_onumber_order);   //销售单编号
            remarkText = view.findViewById(R.id.tv_remark_order);   //销售单备注

            pieceLabel = view.findViewById(R.id.pieceLabel);   // 件
            pairLabel = view.findViewById(R.id.pairLabel);   // 双
            pairLabelSecond = view.findViewById(R.id.pairLabelSecond);   // 第二个双
        }
    }
}
