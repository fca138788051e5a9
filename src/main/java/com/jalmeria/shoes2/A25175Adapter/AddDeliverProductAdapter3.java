/*
 * Binds pending-delivery order lines (DaiFaHuoOfCustomerBean) into RecyclerView rows where the
 * user enters how much to send, as whole units, loose pairs, or a total in pairs. The constructor
 * reads the unit mode and the two unit labels from SpUtils once. onBindViewHolder then picks which
 * input rows show, fills the order, stock and quantity text, and wires three TextWatchers and six
 * step buttons that write the entered quantities back into the bean in items. Each watcher clamps
 * entries above the unsent remainder, and the warehouse picker changes the bean's selected
 * warehouse index and rebinds the row. Callers read the entered results through getItems.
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

public class AddDeliverProductAdapter3 extends RecyclerView.Adapter<AddDeliverProductAdapter3.DeliverViewHolder> {

    /**
     * Backing list; the watchers write send amounts into these same beans, so getItems returns
     * what the user has entered.
     */
    private List<DaiFaHuoOfCustomerBean> items = new ArrayList<>();

    private Context context;
    /**
     * Read only in onBindViewHolder, where it decides whether the warehouse row and its picker
     * show; a change takes effect on the next bind.
     */
    private boolean editable = true;
    private boolean selectable = true;

    private ProductActivity productActivity;

    private OnItemActionListener itemListener;

    /**
     * Read once from the "company_unit" preference, default 0. Mode 0 shows rowOne only, 1 shows
     * rowThree only, and 2 shows rowOne and rowTwo; the mode also picks which stock and quantity
     * figures are printed.
     */
    private int unitMode;
    /**
     * Labels for whole units and for pairs, taken from preferences with the built-in characters as
     * defaults; they are appended to every quantity text.
     */
    private String jianUnit;
    private String shuangUnit;
    /**
     * Holds the most recently opened picker; each tap on a warehouse name builds a new one.
     */
    private WarehousePickerDialog warehouseDialog;

    /**
     * Caches the row's views plus the three watchers currently attached, so a later bind can
     * detach them before touching the EditTexts.
     */
    static class DeliverViewHolder extends RecyclerView.ViewHolder {
        LinearLayout warehouseRow;
        LinearLayout rowOne;
        LinearLayout rowTwo;
        LinearLayout rowThree;
        ImageView image;
        TextView orderDate;
        TextView labelAmountUnit;
        TextView labelPartUnit;
        TextView labelSumUnit;
        TextView customerName;
        TextView orderNumber;
        TextView remarkText;
        TextView unitPrice;
        TextView sumLabel;
        TextView quantityInfo;
        EditText sendAmountInput;
        EditText sendPartInput;
        EditText sendSumInput;
        TextView decreaseSum;
        TextView increaseSum;
        TextView decreaseAmount;
        TextView increaseAmount;
        TextView decreasePart;
        TextView increasePart;
        TextView colorSize;
        TextView warehouseName;
        TextView positionText;
        TextView stockText;
        TextWatcher amountWatcher;
        TextWatcher partWatcher;
        TextWatcher sumWatcher;

        public DeliverViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.listview_pic);
            rowOne = itemView.findViewById(R.id.data_layout1);
            rowTwo = itemView.findViewById(R.id.data_layout2);
            rowThree = itemView.findViewById(R.id.data_layout3);
            unitPrice = itemView.findViewById(R.id.tv_price);
            colorSize = itemView.findViewById(R.id.tv_color);
            quantityInfo = itemView.findViewById(R.id.detail);
            sendAmountInput = itemView.findViewById(R.id.etx_1);
            sendPartInput = itemView.findViewById(R.id.etx_2);
            sendSumInput = itemView.findViewById(R.id.etx_3);
            sumLabel = itemView.findViewById(R.id.sum);
            warehouseRow = itemView.findViewById(R.id.warehouse_layout);
            warehouseName = itemView.findViewById(R.id.tv_warehouse);
            stockText = itemView.findViewById(R.id.tv_stock);
            decreaseAmount = itemView.findViewById(R.id.decrease1);
            decreasePart = itemView.findViewById(R.id.decrease2);
            decreaseSum = itemView.findViewById(R.id.decrease3);
            increaseAmount = itemView.findViewById(R.id.increase1);
            increasePart = itemView.findViewById(R.id.increase2);
            increaseSum = itemView.findViewById(R.id.increase3);
            orderDate = itemView.findViewById(R.id.tv_date);
            customerName = itemView.findViewById(R.id.tv_cName);
            orderNumber = itemView.findViewById(R.id.tv_onumber);
            remarkText = itemView.findViewById(R.id.tv_remark);
            labelAmountUnit = itemView.findViewById(R.id.unit_amount);
            labelPartUnit = itemView.findViewById(R.id.unit_part);
            labelSumUnit = itemView.findViewById(R.id.unit_sum);
            positionText = itemView.findViewById(R.id.tv_position);
        }
    }

    /**
     * Preferences are read only here, so changing them later does not affect an adapter already
     * built.
     */
    public AddDeliverProductAdapter3(Context context) {
        this.context = context;
        unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    /**
     * Callback for whole-row taps and long taps; it receives the row view, not a position.
     */
    public interface OnItemActionListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
    @Override
    public DeliverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_addprdt, parent, false);
        DeliverViewHolder viewHolder = new DeliverViewHolder(view);
        // Click handlers are attached only when a listener was set before the holder is created;
        // holders made earlier keep no handler. The long click returns true, so the event is
        // consumed.
        if (itemListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    /**
     * Fills one row from items.get(position); every listener created here captures this position
     * index and reads items.get(position) again when it fires.
     */
    @Override
    public void onBindViewHolder(DeliverViewHolder holder, int position) {
        String color;
        String size;

        holder.labelAmountUnit.setText(jianUnit);
        holder.labelPartUnit.setText(shuangUnit);
        holder.labelSumUnit.setText(shuangUnit);

        // The total label starts from the stored send sum and changes when a field watcher runs.
        holder.sumLabel.setText("="+items.get(position).getSendSum()+shuangUnit);
        // Any other mode value leaves the three rows in whatever visibility the layout or an
        // earlier bind gave them.
        if (unitMode==0){
            holder.rowOne.setVisibility(View.VISIBLE);
            holder.rowTwo.setVisibility(View.GONE);
            holder.rowThree.setVisibility(View.GONE);
        } else if (unitMode==1) {
            holder.rowOne.setVisibility(View.GONE);
            holder.rowTwo.setVisibility(View.GONE);
            holder.rowThree.setVisibility(View.VISIBLE);
        } else if (unitMode==2) {
            holder.rowOne.setVisibility(View.VISIBLE);
            holder.rowTwo.setVisibility(View.VISIBLE);
            holder.rowThree.setVisibility(View.GONE);
        }

        holder.orderDate.setText(items.get(position).getOdate());
        holder.customerName.setText(items.get(position).getCname());
        holder.orderNumber.setText(items.get(position).getOnumber());

        // A null or empty remark, as CommonUtils.isEmpty judges it, hides the line instead of
        // showing an empty prefix.
        if (CommonUtils.isEmpty(items.get(position).getRemark())){
            holder.remarkText.setVisibility(View.GONE);
        }else {
            holder.remarkText.setText("备注："+items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }

        if (editable){
            holder.warehouseRow.setVisibility(View.VISIBLE);

            // An empty position shows a fixed placeholder instead of the value.
            holder.positionText.setText(CommonUtils.isEmpty(items.get(position).getPos())?"仓位：无":"仓位："+items.get(position).getPos());
            // Requires getStockW() to have an entry at getSelectWarehouse(); that index is what
            // the warehouse picker writes.
            holder.warehouseName.setText(items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getName());
            if (unitMode==0)holder.stockText.setText("实际库存："+items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockAmount()+jianUnit);
            else if (unitMode==1)holder.stockText.setText("实际库存："+items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStock()+shuangUnit);
            else if (unitMode==2)holder.stockText.setText("实际库存："+items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockAmount()+jianUnit+items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockParts()+shuangUnit);

            // The colour is chosen from getStock() in every mode, so zero or negative stock shows
            // red even when the text shows unit counts.
            if (items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStock()>0){
                holder.stockText.setTextColor(context.getResources().getColor(R.color.blue17));
            }else {
                holder.stockText.setTextColor(context.getResources().getColor(R.color.red1));
            }
            holder.warehouseName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the picker list from stockW in the same order, so the index the
                    // picker reports lines up with stockW and can be stored as the selected
                    // warehouse.
                    List<WareHouseBean2> warehouse_list = new ArrayList<>();
                    for (DaiFaHuoOfCustomerBean.StockWBean stockWBean:items.get(position).getStockW()){
                        WareHouseBean2 warehouse_item = new WareHouseBean2();
                        warehouse_item.setId(stockWBean.getId()+"");
                        warehouse_item.setName(stockWBean.getName());
                        warehouse_list.add(warehouse_item);
                    }
                    showWarehouseDialog(warehouse_list,position);
                }
            });
        }else {
            holder.warehouseRow.setVisibility(View.GONE);
        }

        RequestBuilder<Drawable> request =null;
        // getImg() must be non-null. With images, only the first is loaded, with the error
        // drawable as placeholder; without images the error drawable itself is loaded.
        if (items.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.sample_error));
            request = Glide.with(context).load("http://img.example/shoes/"+items.get(position).getImg().get(0)).apply(options);
        }else {
            request = Glide.with(context).load(context.getResources().getDrawable(R.drawable.sample_error));
        }
        request.into(holder.image);

        // Shows punit as pairs per unit, e.g. punit 12 gives "12" followed by the pair label, a
        // slash and the unit label.
        holder.unitPrice.setText(items.get(position).getPunit() + shuangUnit+"/"+jianUnit);
        if(CommonUtils.isEmpty(items.get(position).getColor())){
            color="默认";
        }else {
            color=items.get(position).getColor();
        }
        if(CommonUtils.isEmpty(items.get(position).getSize())){
            size="默认";
        }else {
            size=items.get(position).getSize();
        }
        holder.colorSize.setText(color+"/"+size);

        // The figures match unitMode: unit counts, pair counts, or unit and loose-pair counts side
        // by side.
        if (unitMode==0)holder.quantityInfo.setText("总数量"+items.get(position).getAmount()+jianUnit+
                "，已发"+items.get(position).getSendedAmount()+jianUnit+
                "，未发"+items.get(position).getNotSendAmount()+jianUnit);
        else if (unitMode==1)holder.quantityInfo.setText("总数量"+items.get(position).getUnit()+shuangUnit+
                "，已发"+items.get(position).getSendedUnit()+shuangUnit+
                "，未发"+items.get(position).getNotSendUnit()+shuangUnit);
        else if (unitMode==2)holder.quantityInfo.setText("总数量"+items.get(position).getAmount()+jianUnit+items.get(position).getParts()+shuangUnit+
                "，已发"+items.get(position).getSendedAmount()+jianUnit+items.get(position).getSendedParts()+shuangUnit+
                "，未发"+items.get(position).getNotSendAmount()+jianUnit+items.get(position).getNotSendParts()+shuangUnit);

        // The remainder left to send, in pairs, split by punit; e.g. unit 50, sended 10 and punit
        // 12 give residue 40, amount 3 and parts 4. punit must be non-zero or the division throws
        // ArithmeticException. Here these values are only printed to standard output; each watcher
        // recomputes its own.
        int residue = items.get(position).getUnit() - items.get(position).getSendedUnit();
        int amount = residue / items.get(position).getPunit();
        int parts = residue % items.get(position).getPunit();
        System.out.println(residue+"双"+amount+"件"+parts+"双");

        // Detaching the watchers from an earlier bind comes first because the setText calls below
        // would otherwise fire them, running their clamp and writing into the bean they were bound
        // to.
        if (holder.amountWatcher != null) holder.sendAmountInput.removeTextChangedListener(holder.amountWatcher);
        if (holder.partWatcher != null) holder.sendPartInput.removeTextChangedListener(holder.partWatcher);
        if (holder.sumWatcher != null) holder.sendSumInput.removeTextChangedListener(holder.sumWatcher);

        // The fields are filled from the bean, so entered values survive a rebind such as the one
        // after a warehouse change.
        holder.sendAmountInput.setText(""+items.get(position).getSendAmount());
        holder.sendPartInput.setText(""+items.get(position).getSendPart());
        holder.sendSumInput.setText(""+items.get(position).getSendSum());

        // Keeping the watcher in the holder lets the next bind remove it.
        holder.sendAmountInput.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s!=null && !CommonUtils.isEmpty(s.toString())){

                    int residue = items.get(position).getUnit() - items.get(position).getSendedUnit();
                    int amount = residue / items.get(position).getPunit();
                    int parts = residue % items.get(position).getPunit();
                    System.out.println(amount);
                    // Entering whole units that, with the loose pairs, exceed the remainder resets
                    // all three fields to the remainder split into units and pairs. Those setText calls fire the
                    // other fields' watchers too, so the model is rewritten from the clamped
                    // values. Input must be digits only; anything else makes parseInt throw
                    // NumberFormatException.
                    int enteredParts = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString())?"0":holder.sendPartInput.getText().toString());
                    // With the example remainder of 40 and punit 12, typing 4 units with 0 pairs
                    // gives 48, above 40, so the fields become 3, 4 and 40.
                    if (Integer.parseInt(s.toString())*items.get(position).getPunit()+enteredParts>residue){
                        holder.sendPartInput.setText(""+parts);
                        holder.sendAmountInput.setText(""+amount);
                        holder.sendSumInput.setText(""+residue);
                    }
                }
                // Both fields are read again after any clamp, with empty counting as 0, so the sum
                // uses the values now shown. This watcher stores sendAmount and sendSum but leaves
                // sendPart to the pair watcher.
                int amount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString())?"0":holder.sendAmountInput.getText().toString());
                int parts = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString())?"0":holder.sendPartInput.getText().toString());
                int sum = amount * items.get(position).getPunit() + parts;
                items.get(position).setSendAmount(amount);
                items.get(position).setSendSum(sum);
                holder.sumLabel.setText("="+sum+shuangUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the unit watcher with the roles swapped: the typed value is the pair count and
        // the unit count is read from its field.
        holder.sendPartInput.addTextChangedListener(holder.partWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s!=null && !CommonUtils.isEmpty(s.toString())){
                    int residue = items.get(position).getUnit() - items.get(position).getSendedUnit();
                    int amount = residue / items.get(position).getPunit();
                    int parts = residue % items.get(position).getPunit();
                    int enteredAmount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString())?"0":holder.sendAmountInput.getText().toString());
                    int enteredParts = Integer.parseInt(s.toString());
                    // Pairs are not limited to below punit. With punit 12 and remainder 40, 2
                    // units and 20 pairs give 44 and trigger the reset, while 2 units and 15 pairs
                    // (39) are kept as typed.
                    if (enteredAmount*items.get(position).getPunit()+enteredParts>residue){
                        holder.sendAmountInput.setText(""+amount);
                        holder.sendPartInput.setText(""+parts);
                        holder.sendSumInput.setText(""+residue);
                    }
                }
                // The sum is units times punit plus pairs, e.g. 6 and 3 with punit 12 give 75.
                int parts = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString())?"0":holder.sendPartInput.getText().toString());
                int amount = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString())?"0":holder.sendAmountInput.getText().toString());
                int sum = amount * items.get(position).getPunit() + parts;
                // Only sendPart and sendSum are stored here.
                items.get(position).setSendPart(parts);
                items.get(position).setSendSum(sum);
                holder.sumLabel.setText("="+sum+shuangUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.sendSumInput.addTextChangedListener(holder.sumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares the typed total directly with the remainder in pairs.
                if (s!=null && !CommonUtils.isEmpty(s.toString())){
                    int residue = items.get(position).getUnit() - items.get(position).getSendedUnit();
                    int amount = residue / items.get(position).getPunit();
                    int parts = residue % items.get(position).getPunit();
                    int enteredSum = Integer.parseInt(s.toString());
                    if (enteredSum>residue){
                        holder.sendAmountInput.setText(""+amount);
                        holder.sendPartInput.setText(""+parts);
                        holder.sendSumInput.setText(""+residue);
                    }
                }
                // split the total back into whole units and loose parts
                int parts = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumInput.getText().toString())?"0":holder.sendSumInput.getText().toString());
                parts = parts % items.get(position).getPunit();
                int amount = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumInput.getText().toString())?"0":holder.sendSumInput.getText().toString());
                amount = amount / items.get(position).getPunit();
                // E.g. a total of 30 with punit 12 splits into 2 units and 6 pairs and rebuilds to
                // 30. All three bean fields are stored, but the unit and pair fields on screen
                // change only when the clamp above ran.
                int sum = items.get(position).getPunit() * amount + parts;
                items.get(position).setSendSum(sum);
                items.get(position).setSendAmount(amount);
                items.get(position).setSendPart(parts);
                holder.sumLabel.setText("="+sum+shuangUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The steppers only edit field text; the change reaches the bean through that field's
        // watcher, which also applies the remainder limit.
        holder.decreaseAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString())?"0":holder.sendAmountInput.getText().toString());

                // An empty or zero field shows a toast and stops here, so stepping never goes
                // below 0.
                if (count<1){
                    ToastUtils.showText("数量不能为负数！");
                    return;
                }else {
                    count--;
                    holder.sendAmountInput.setText(""+count);
                }
            }
        });
        holder.increaseAmount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is no upper limit here; going past the remainder is reset by the watcher
                // that the setText triggers.
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendAmountInput.getText().toString())?"0":holder.sendAmountInput.getText().toString());

                count++;
                holder.sendAmountInput.setText(""+count);
            }
        });
        // Same rules as the unit steppers, applied to the pair field.
        holder.decreasePart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString())?"0":holder.sendPartInput.getText().toString());

                if (count<1){
                    ToastUtils.showText("数量不能为负数！");
                    return;
                }else {
                    count--;
                    holder.sendPartInput.setText(""+count);
                }
            }
        });
        holder.increasePart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendPartInput.getText().toString())?"0":holder.sendPartInput.getText().toString());

                count++;
                holder.sendPartInput.setText(""+count);
            }
        });
        // Same rules for the total field; its watcher splits the new total into units and pairs in
        // the bean.
        holder.decreaseSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumInput.getText().toString())?"0":holder.sendSumInput.getText().toString());

                if (count<1){
                    ToastUtils.showText("数量不能为负数！");
                    return;
                }else {
                    count--;
                    holder.sendSumInput.setText(""+count);
                }
            }
        });
        holder.increaseSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(CommonUtils.isEmpty(holder.sendSumInput.getText().toString())?"0":holder.sendSumInput.getText().toString());

                count++;
                holder.sendSumInput.setText(""+count);
            }
        });
    }

    /**
     * The picker opens on the currently selected warehouse. The pos it reports becomes the bean's
     * selected index, and notifyItemChanged rebinds the row so the name, stock text and colour
     * follow the new warehouse.
     */
    private void showWarehouseDialog(List<WareHouseBean2> warehouse_list, int position) {
        warehouseDialog = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 item, int pos) {
                items.get(position).setSelectWarehouse(pos);
                notifyItemChanged(position);
            }
        }, warehouse_list);
        warehouseDialog.setCancelable(true);
        warehouseDialog.setScrollLoop(false);
        warehouseDialog.setShowAnim(true);
        warehouseDialog.show(warehouse_list.get(items.get(position).getSelectWarehouse()));
    }

    /**
     * Returns the live list, not a copy, so it carries the quantities entered in the rows.
     */
    public List<DaiFaHuoOfCustomerBean> getItems() {
        return items;
    }

    public boolean getEditable() {
        return editable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // one view type per position, so holders are never shared between rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the list reference only; nothing here notifies the RecyclerView, so the caller has
     * to.
     */
    public void setItems(List<DaiFaHuoOfCustomerBean> items) {
        this.items = items;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * The argument is cast, so anything other than a ProductActivity throws ClassCastException.
     */
    public void setProductActivity(Activity productActivity) {
        this.productActivity = (ProductActivity) productActivity;
    }

}
