/*
 * Binds a list of material detail records to editable rows, where the user enters a unit price and
 * a received quantity for each item. onBindViewHolder fills each row from its record. It fills an
 * empty present price from the record's price, then attaches text watchers that write edits back
 * into the same record objects through setPresent and setIn, so the list from getItems carries
 * what was entered. The quantity is capped at the remaining amount (purchased minus completed),
 * worked out when the row is bound. The minus and plus buttons only rewrite the field text, which
 * fires the quantity watcher to clamp and store the value. Call setListener before rows are
 * created, because onCreateViewHolder only attaches click handlers at that point.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MAddDeliverProductAdapter extends RecyclerView.Adapter<MAddDeliverProductAdapter.DeliverProductHolder> {
    /**
     * The same list object is handed out by getItems, replaced by setItems and changed in place by
     * the row watchers.
     */
    private List<MaterialDetailBean.DetailBean> items = new ArrayList<>();
    private Context context;
    private DeliverProductListener listener;

    public MAddDeliverProductAdapter(Context context) {
        this.context = context;
    }
    private ProductActivity activity;

    public List<MaterialDetailBean.DetailBean> getItems() {
        return items;
    }

    public interface DeliverProductListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }


    /**
     * All row listeners capture this position and this holder, and read and write
     * items.get(position) when they fire.
     */
    @Override
    public void onBindViewHolder(final DeliverProductHolder holder, final int position) {

        holder.nameText.setText(items.get(position).getMname());
        holder.numberText.setText("编号："+items.get(position).getMnumber());
        // An empty spec part is shown as a fixed placeholder label, so the row always reads as two
        // parts joined by "/".
        String mspec1 = CommonUtils.isEmpty(items.get(position).getMspec1())?"默认":items.get(position).getMspec1();
        String mspec2 = CommonUtils.isEmpty(items.get(position).getMspec2())?"默认":items.get(position).getMspec2();
        holder.specText.setText(mspec1 + "/" + mspec2);

        String amount;
        String complete;

        // Empty amount or complete values become "0" before parsing. For example, amount "10" with
        // complete "" gives a remaining of 10.0. A non-empty value that is not a number makes
        // parseFloat throw here.
        amount = CommonUtils.isEmpty(items.get(position).getAmount()) ? "0" : items.get(position).getAmount();

        complete = CommonUtils.isEmpty(items.get(position).getComplete()) ? "0" : items.get(position).getComplete();

        // For example, amount "10" and complete "3.5" give 6.5, shown as "6.5" followed by the
        // packing text. This value is fixed for the life of the watchers below.
        final float remaining = Float.parseFloat(amount) - Float.parseFloat(complete);
        holder.purchaseInfoText.setText("采购数量"+amount+ items.get(position).getPacking()+"，已入库"+complete+ items.get(position).getPacking()+"，剩余"+remaining+ items.get(position).getPacking());
        // The record itself is updated, so an item with no present price starts with its list
        // price both in the field and in the data read back through getItems.
        if (CommonUtils.isEmpty(items.get(position).getPresent())) {
            items.get(position).setPresent(items.get(position).getPrice());
        }
        holder.priceEdit.setText(items.get(position).getPresent());
        holder.priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared text is not written back, so emptying the field keeps the record's last
                // stored present price.
                if (s == null || CommonUtils.isEmpty(s.toString())) {
                    return;
                }
                items.get(position).setPresent(holder.priceEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Inter 0 allows decimal quantities, any other value whole numbers only. The field shows the
        // row's in, or "0.0" / "0" while there is none.
        if (items.get(position).getInter() == 0) {
            holder.amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.amountEdit.setText(CommonUtils.isEmpty(items.get(position).getIn()) ? "0.0" : items.get(position).getIn());
        } else {
            holder.amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.amountEdit.setText(CommonUtils.isEmpty(items.get(position).getIn()) ? "0" : items.get(position).getIn());
        }

        holder.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with the price, an empty field keeps the last stored in value.
                if (s == null || CommonUtils.isEmpty(s.toString())) {
                    return;
                }
                // Clamp the entered amount to what is still left to receive
                if (items.get(position).getInter() == 1) {
                    // Whole-number mode truncates the cap. With remaining 6.5, typing "9" becomes
                    // "6". The setText call fires this watcher again with "6", which passes the
                    // check and stores it. This outer call then stores the same text at the end.
                    if (Integer.parseInt(s.toString()) > remaining) {
                        holder.amountEdit.setText((int) remaining+"");
                    }
                } else {
                    // Inter values other than 1 take this branch. A value that fails to parse,
                    // such as a lone ".", returns before storing, so the record keeps its last
                    // parsed in value.
                    try {
                        if (Float.parseFloat(s.toString()) > remaining) {
                            holder.amountEdit.setText(remaining+"");
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                }


                // The field is read again instead of using s, because a clamp above may have
                // replaced the text.
                items.get(position).setIn(holder.amountEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //点击减号
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field, or a lone ".", the minus button does nothing.
                if (CommonUtils.isEmpty(holder.amountEdit.getText().toString()) || ".".equals(holder.amountEdit.getText().toString())) {
                    return;
                }
                // Whole-number step: "1" becomes "0", while "0" shows the toast and stops, so one
                // click never takes the count below zero.
                if (items.get(position).getInter() == 1) {
                    int num = 0;
                    num = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (num < 1) {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    holder.amountEdit.setText((num - 1) + "");
                } else {
                    // Decimal step: "2.5" becomes "1.5", and "0.5" shows the toast because it is
                    // below 1. Float text keeps a decimal point, so "3" steps to "2.0". The new
                    // text goes through the quantity watcher, which stores it.
                    float fstock = 0;
                    fstock = Float.parseFloat(holder.amountEdit.getText().toString());
                    if (fstock < 1) {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    holder.amountEdit.setText((fstock - 1) + "");
                }
            }
        });

        //点击加号
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(holder.amountEdit.getText().toString()) || ".".equals(holder.amountEdit.getText().toString())) {
                    return;
                }
                // No upper check happens here; the quantity watcher fired by setText does the
                // capping. With remaining 6, "6" becomes "7" and is clamped straight back to "6".
                if (items.get(position).getInter() == 1) {
                    int num = 0;
                    num = Integer.parseInt(holder.amountEdit.getText().toString());
                    holder.amountEdit.setText((num + 1) + "");
                } else {
                    float fstock = 0;
                    fstock = Float.parseFloat(holder.amountEdit.getText().toString());
                    holder.amountEdit.setText((fstock + 1) + "");
                }
            }
        });

        // Both branches set visibility, so the row reflects the current record on every bind.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText("备注："+items.get(position).getRemark());
        }

    }

    /**
     * Click handlers are attached only if a listener exists when the holder is created. The
     * long-click handler returns true, which consumes the event so no plain click follows it.
     */
    @Override
    public DeliverProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_material_order, parent, false);
        final DeliverProductHolder holder = new DeliverProductHolder(view);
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
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(DeliverProductListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position, and a new holder is created for each distinct position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class DeliverProductHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;
        TextView specText;
        TextView remarkText;
        TextView purchaseInfoText;
        EditText priceEdit;
        EditText amountEdit;
        TextView minusButton;
        TextView plusButton;

        public DeliverProductHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.item_selected_material_name);
            numberText = (TextView) view.findViewById(R.id.item_selected_material_number);
            specText = (TextView) view.findViewById(R.id.item_selected_material_spec);
            remarkText = (TextView) view.findViewById(R.id.item_selected_material_remark);
            purchaseInfoText = (TextView) view.findViewById(R.id.item_selected_material_purchase_info);
            priceEdit = (EditText) view.findViewById(R.id.item_selected_material_price);
            amountEdit = (EditText) view.findViewById(R.id.item_selected_material_amount);
            minusButton = (TextView) view.findViewById(R.id.item_selected_material_detract);
            plusButton = (TextView) view.findViewById(R.id.item_selected_material_add);
        }
    }

    /**
     * Only the reference is swapped; no change notification is sent here.
     */
    public void setItems(List<MaterialDetailBean.DetailBean> items) {
        this.items = items;
    }

    /**
     * The argument is cast to ProductActivity, so passing any other Activity type throws
     * ClassCastException.
     */
    public void setActivity(Activity activity) {
        this.activity = (ProductActivity) activity;
    }
}
