/*
 * Lets a user enter received quantities for purchased materials. Each row shows the material's
 * name, number and specs, and how much was ordered, already received and still remaining. Each row
 * also has a present field, which starts from the item's price and writes back into present while
 * it has focus. The quantity field gets a FocusChangeListener; once the field is focused, it
 * attaches a QuantityWatcher that caps the entry at the remaining amount and writes it to the
 * item's in. The minus and plus buttons only change the field's text by one, so their result
 * reaches the item through that same watcher. All edits go straight into the items list, which
 * getItems returns.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MAddDeliverProductAdapter extends RecyclerView.Adapter<MAddDeliverProductAdapter.DeliverViewHolder> {

    public interface DeliverItemActionListener {
        void onItemClick(View itemView);

        void onItemLongClick(View itemView);
    }

    /**
     * Package-private so QuantityWatcher can read inter and write in by position; setItems swaps
     * in the caller's list without notifying.
     */
    List<MaterialDetailBean.DetailBean> items = new ArrayList<>();
    private Context context;
    private ProductActivity activity;
    private DeliverItemActionListener listener;

    public List<MaterialDetailBean.DetailBean> getItems() {
        return items;
    }

    public void setListener(DeliverItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The cast requires a ProductActivity, and any other Activity type throws ClassCastException
     * here.
     */
    public void setActivity(Activity activity) {
        this.activity = (ProductActivity) activity;
    }

    public MAddDeliverProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the position
     * it was created for. This keeps the position captured by the listeners set in
     * onBindViewHolder matched to the holder's row.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @NonNull
    @Override
    public DeliverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_deliver_add_product, parent, false);
        DeliverViewHolder holder = new DeliverViewHolder(view);
        // 添加 item 点击事件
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

    @Override
    public void onBindViewHolder(@NonNull DeliverViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getMname());
        holder.numberText.setText("编号：" + items.get(position).getMnumber());
        // Blank specs show as 默认; for example, spec1 "39" with a blank spec2 shows "39/默认".
        String spec1 = CommonUtils.isEmpty(items.get(position).getMspec1()) ? "默认" : items.get(position).getMspec1();
        String spec2 = !CommonUtils.isEmpty(items.get(position).getMspec2()) ? items.get(position).getMspec2() : "默认";
        holder.specText.setText(spec1 + "/" + spec2);

        // A blank amount or complete counts as 0, and remain is their difference as a float. For
        // example, amount "10" and complete "3.5" give 6.5, shown with the item's packing unit;
        // remain is negative if complete exceeds amount.
        String amount = CommonUtils.isEmpty(items.get(position).getAmount()) ? "0" : items.get(position).getAmount();
        String complete = CommonUtils.isEmpty(items.get(position).getComplete()) ? "0" : items.get(position).getComplete();

        float remain = Float.parseFloat(amount) - Float.parseFloat(complete);
        holder.quantityText.setText("采购数量" + amount + items.get(position).getPacking() + "，已入库" + complete + items.get(position).getPacking() + "，剩余" + remain + items.get(position).getPacking());

        // A blank present is filled from price inside the item itself, so the item carries the
        // price as present even if the field is never edited.
        if (CommonUtils.isEmpty(items.get(position).getPresent())){
            items.get(position).setPresent(items.get(position).getPrice());
        }
        holder.presentEdit.setText(items.get(position).getPresent());
        // This watcher exists only while the field has focus. Any previous one is removed before a
        // new one is added, so each change is stored once.
        holder.presentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private TextWatcher watcher;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (watcher != null) {
                        holder.presentEdit.removeTextChangedListener(watcher);
                    }
                    watcher = new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // 在文本改变之前的调用
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // 在文本改变时的调用
                            if(s != null && !CommonUtils.isEmpty(s.toString())) {
                                // Empty text is skipped, so clearing the field leaves present at
                                // its last non-empty value.
                                items.get(position).setPresent(holder.presentEdit.getText().toString());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // 在文本改变后的调用
                        }
                    };
                    holder.presentEdit.addTextChangedListener(watcher);
                } else if (watcher != null) {
                    holder.presentEdit.removeTextChangedListener(watcher);
                    watcher = null;
                }
            }
        });
        // inter 0 accepts decimals, any other value digits only. The field shows the item's in, or
        // "0.0" / "0" while there is none.
        if(items.get(position).getInter() == 0) {
            holder.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.inputEdit.setText(CommonUtils.isEmpty(items.get(position).getIn()) ? "0.0" : items.get(position).getIn());
        } else {
            holder.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.inputEdit.setText(CommonUtils.isEmpty(items.get(position).getIn()) ? "0" : items.get(position).getIn());
        }
        // The remain computed in this bind is passed on, and the watcher caps the field against
        // that value.
        holder.inputEdit.setOnFocusChangeListener(new FocusChangeListener(this,holder, position, remain));

        holder.minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons do nothing while the field is empty or holds a lone ".".
                if(!CommonUtils.isEmpty(holder.inputEdit.getText().toString()) && !".".equals(holder.inputEdit.getText().toString())) {
                    // Here inter 1 takes integer steps and any other value takes float steps. A
                    // value below 1 is refused, so "0.5" cannot be lowered, while "1.5" becomes
                    // "0.5".
                    if(items.get(position).getInter() == 1) {
                        int value = Integer.parseInt(holder.inputEdit.getText().toString());
                        if(value < 1) {
                            ToastUtils.showToast("数量不能为负数！");

                            return;
                        }
                        // The new text reaches the item's in only through QuantityWatcher, which
                        // also applies the remain cap.
                        holder.inputEdit.setText((value - 1) + "");
                    } else {
                        float value = Float.parseFloat(holder.inputEdit.getText().toString());
                        if(value < 1) {
                            ToastUtils.showToast("数量不能为负数！");

                            return;
                        }
                        holder.inputEdit.setText((value - 1) + "");
                    }
                }
            }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!CommonUtils.isEmpty(holder.inputEdit.getText().toString()) && !".".equals(holder.inputEdit.getText().toString())) {
                    // Plus has no upper check of its own. With inter 1 and remain 6.5, going from
                    // 6 to 7 is cut back to 6 by QuantityWatcher if it is attached; in float mode,
                    // "2.0" becomes "3.0".
                    if(items.get(position).getInter() == 1) {
                        int value = Integer.parseInt(holder.inputEdit.getText().toString());
                        holder.inputEdit.setText((value + 1) + "");
                    } else {
                        float value = Float.parseFloat(holder.inputEdit.getText().toString());
                        holder.inputEdit.setText((value + 1) + "");
                    }
                }
            }
        });
        // Visibility is set both ways on every bind, so a row never shows a remark left over from
        // an earlier bind.
        if(CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText("备注：" + items.get(position).getRemark());
        }
    }

    public void setItems(List<MaterialDetailBean.DetailBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DeliverViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, numberText, specText, quantityText, remarkText, minusButton, plusButton;
        EditText inputEdit, presentEdit;


        /**
         * Caches the row's views once; minus and plus are TextViews that serve as buttons.
         */
        public DeliverViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            numberText = itemView.findViewById(R.id.number);
            specText = itemView.findViewById(R.id.spec);
            quantityText = itemView.findViewById(R.id.quantity);
            presentEdit = itemView.findViewById(R.id.present);
            inputEdit = itemView.findViewById(R.id.input);
            remarkText = itemView.findViewById(R.id.remark);
            minusButton = itemView.findViewById(R.id.minus);
            plusButton = itemView.findViewById(R.id.plus);
        }
    }
}
