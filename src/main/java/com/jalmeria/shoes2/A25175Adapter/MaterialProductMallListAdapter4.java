/*
 * Displays LocalMPBean4 entries as editable rows of the mall_list_item layout, each with a select
 * box, a price field, a quantity field with plus and minus buttons, and a remark field. Each edit
 * updates the item in the list and is handed to the LocalMPBean4Store singleton's update. All
 * changes except remark edits then refresh totals on the first non-null activity of three. The
 * order is ReceiveOutProductActivity through updateMallSummary, then ReceiveOutActivity through
 * refreshTotal, then EditReceiveOutActivity through refreshTotal. Items with getInter() equal to 1
 * take whole-number quantities, and all others take decimals.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditReceiveOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutProductActivity;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean4;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.LocalMPBean4Store;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductMallListAdapter4 extends RecyclerView.Adapter<MaterialProductMallListAdapter4.ViewHolder> {
    private Context context;
    /**
     * The list the rows are drawn from. It is empty until setItems replaces it, and the same
     * object is passed to whichever activity refresh runs.
     */
    private List<LocalMPBean4> items = new ArrayList<>();
    /**
     * The three refresh targets are checked in a fixed order in every handler, so when several are
     * set only the first non-null one is updated.
     */
    private ReceiveOutProductActivity receiveOutProductActivity;
    private ReceiveOutActivity receiveOutActivity;
    private EditReceiveOutActivity editReceiveOutActivity;
    /**
     * item点击监听器类
     */
    public static interface OnItemClickListener {
        /**
         * The callbacks get the row's root view, not its position, so mapping the view to an item
         * is left to the listener.
         */
        public void onItemClick(View view);

        public void onItemLongClick(View view);
    }

    /**
     * Only onCreateViewHolder reads this, so it must be set before rows are created for them to
     * react to taps.
     */
    private OnItemClickListener itemClickListener;

    public MaterialProductMallListAdapter4(Context context) {
        this.context = context;
    }

    public EditReceiveOutActivity getEditReceiveOutActivity() {
        return editReceiveOutActivity;
    }

    public ReceiveOutActivity getReceiveOutActivity() {
        return receiveOutActivity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Giving every position a distinct view type means a holder is recycled only for the same
     * index. A holder made for position 2 is never rebound to position 7.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public ReceiveOutProductActivity getReceiveOutProductActivity() {
        return receiveOutProductActivity;
    }

    /**
     * Returns the adapter's live list, not a copy, so changes through it reach later binds and the
     * refresh calls.
     */
    public List<LocalMPBean4> getItems() {
        return items;
    }

    private boolean editable;

    public boolean isEditable() {
        return editable;
    }

    /**
     * Populates one row from items.get(position) and wires new listeners, each capturing this
     * position and reading the item at that index when it runs.
     */
    @Override
    public void onBindViewHolder(@NonNull MaterialProductMallListAdapter4.ViewHolder holder, final int position) {
        // The previous watchers must come off before the setText calls below, because setText
        // notifies attached TextWatchers. They would otherwise copy this row's new text into the
        // item from the earlier bind.
        holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
        holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
        holder.unitEdit.removeTextChangedListener(holder.unitWatcher);
        holder.nameText.setText(items.get(position).getName());
        holder.numberText.setText("编号：" + items.get(position).getNumber());
        // An empty spec is shown as the fixed default label, so an empty spec1 with spec2 "42"
        // displays "默认/42".
        String spec1 = CommonUtils.isEmpty(items.get(position).getSpec1()) ? "默认" : items.get(position).getSpec1();
        String spec2 = CommonUtils.isEmpty(items.get(position).getSpec2()) ? "默认" : items.get(position).getSpec2();
        holder.specText.setText(spec1 + "/" + spec2);
        holder.priceEdit.setText(items.get(position).getPrice());
        holder.packingText.setText(items.get(position).getPacking());
            // Whole-number items get a digits-only keyboard, and the printed unit is cut at its
            // dot, so "6.0" is shown as "6".
            if (items.get(position).getInter() == 1) {
                holder.unitEdit.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                String unit = String.valueOf(items.get(position).getUnit()).substring(0,String.valueOf(items.get(position).getUnit()).indexOf("."));
                holder.unitEdit.setText(unit);
            } else {
                // Decimal items may type a fraction, and the unit is shown exactly as printed, so
                // 1.25 shows "1.25".
                holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.unitEdit.setText(items.get(position).getUnit() + "");
            }
        holder.remarkEdit.setText(items.get(position).getRemark());

        // Remark edits are saved to the store only; unlike the other handlers, no activity totals
        // are refreshed.
        holder.remarkEdit.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is saved as well, so clearing the remark clears it in the item and
                // the store.
                if (s == null) {
                    return;
                }
                items.get(position).setRemark(holder.remarkEdit.getText().toString());
                LocalMPBean4Store.getInstance().update(items.get(position));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This listener is replaced before setChecked below. When the bound state differs from the
        // box's current state, the bind-time check therefore fires it for this row's item rather
        // than for the item from the previous bind.
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check state is saved first, so the activity refresh that follows sees the
                // updated flag in the list it receives.
                items.get(position).setIsCheck(isChecked);
                LocalMPBean4Store.getInstance().update(items.get(position));
                if (receiveOutProductActivity != null){
                    receiveOutProductActivity.updateMallSummary(items);
                }else if (receiveOutActivity != null){
                    receiveOutActivity.refreshTotal(items);
                }else if (editReceiveOutActivity != null){
                    editReceiveOutActivity.refreshTotal(items);
                }
            }
        });
        holder.selectBox.setChecked(items.get(position).getIsCheck());

        holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank text is ignored, so emptying the field leaves the last saved price.
                // Deleting "35" one character at a time saves "3" and then keeps "3".
                if (s == null || CommonUtils.isEmpty(s + "")) {
                    return;
                }

                // The price is saved as raw field text; nothing here parses or validates it as a
                // number.
                items.get(position).setPrice(holder.priceEdit.getText().toString());
                LocalMPBean4Store.getInstance().update(items.get(position));
                if (receiveOutProductActivity != null){
                    receiveOutProductActivity.updateMallSummary(items);
                }else if (receiveOutActivity != null){
                    receiveOutActivity.refreshTotal(items);
                }else if (editReceiveOutActivity != null){
                    editReceiveOutActivity.refreshTotal(items);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.unitEdit.addTextChangedListener(holder.unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // While the field is blank the previous unit stays in the item and the store,
                // because blank text is skipped.
                if (s == null || CommonUtils.isEmpty(s + "")) {
                    return;
                }

                if (items.get(position).getInter() == 1){
                    items.get(position).setUnit(Integer.parseInt(holder.unitEdit.getText().toString()));
                } else {
                    try {
                        items.get(position).setUnit(Float.parseFloat(holder.unitEdit.getText().toString()));
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                LocalMPBean4Store.getInstance().update(items.get(position));
                if (receiveOutProductActivity != null){
                    receiveOutProductActivity.updateMallSummary(items);
                }else if (receiveOutActivity != null){
                    receiveOutActivity.refreshTotal(items);
                }else if (editReceiveOutActivity != null){
                    editReceiveOutActivity.refreshTotal(items);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The new value is based on the field text, not on the stored item. setText fires the unit
        // watcher, which saves and refreshes, and the explicit setUnit and update below then
        // repeat that with the same value.
        holder.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    return;
                }
                if (items.get(position).getInter() == 1) {
                    int unit = Integer.parseInt(holder.unitEdit.getText().toString());
                    // Traced: "7" becomes "8" on a whole-number item; "0.5" becomes "1.5" on a
                    // decimal item.
                    unit++;
                    holder.unitEdit.setText(unit + "");
                    items.get(position).setUnit(unit);
                } else {
                    float unit;
                    try {
                        unit = Float.parseFloat(holder.unitEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    unit++;
                    holder.unitEdit.setText(unit + "");
                    items.get(position).setUnit(unit);
                }

                LocalMPBean4Store.getInstance().update(items.get(position));
                if (receiveOutProductActivity != null){
                    receiveOutProductActivity.updateMallSummary(items);
                }else if (receiveOutActivity != null){
                    receiveOutActivity.refreshTotal(items);
                }else if (editReceiveOutActivity != null){
                    editReceiveOutActivity.refreshTotal(items);
                }
            }
        });

        holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    return;
                }
                if (items.get(position).getInter() == 1) {
                    int unit = Integer.parseInt(holder.unitEdit.getText().toString());
                    // Anything below 1 shows a toast and is left unchanged, so the button cannot
                    // push a quantity under 0. A value of 1 drops to 0, while 0 stays 0.
                    if (unit < 1) {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    unit--;
                    holder.unitEdit.setText(unit + "");
                    items.get(position).setUnit(unit);
                } else {
                    float unit;
                    try {
                        unit = Float.parseFloat(holder.unitEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Decimals follow the same floor: 2.5 drops to 1.5, while 0.75 is refused with
                    // the toast.
                    if (unit < 1) {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    unit--;
                    holder.unitEdit.setText(unit + "");
                    items.get(position).setUnit(unit);
                }
                LocalMPBean4Store.getInstance().update(items.get(position));
                if (receiveOutProductActivity != null){
                    receiveOutProductActivity.updateMallSummary(items);
                }else if (receiveOutActivity != null){
                    receiveOutActivity.refreshTotal(items);
                }else if (editReceiveOutActivity != null){
                    editReceiveOutActivity.refreshTotal(items);
                }
            }
        });
    }

    @NonNull
    @Override
    public MaterialProductMallListAdapter4.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the view to the
        // parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mall_list_item, viewGroup, false);
        final MaterialProductMallListAdapter4.ViewHolder holder = new MaterialProductMallListAdapter4.ViewHolder(view);
        //创建ViewHolder，最重要的一步，将ViewHolder与item布局绑定在一起。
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
                    // Returning true marks the long press as handled, so it is not also reported
                    // as an ordinary click.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setEditReceiveOutActivity(EditReceiveOutActivity editReceiveOutActivity) {
        this.editReceiveOutActivity = editReceiveOutActivity;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReceiveOutActivity(ReceiveOutActivity receiveOutActivity) {
        this.receiveOutActivity = receiveOutActivity;
    }

    public void setReceiveOutProductActivity(ReceiveOutProductActivity receiveOutProductActivity) {
        this.receiveOutProductActivity = receiveOutProductActivity;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Keeps the caller's list by reference without notifying RecyclerView. Later changes to that
     * list are what binding and the refresh calls see.
     */
    public void setItems(List<LocalMPBean4> items) {
        this.items = items;
    }

    /**
     * Holds each row's views, looked up once. The watcher fields remember the TextWatchers from
     * the last bind so onBindViewHolder can detach them first.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * decreaseButton and increaseButton are TextViews that act as buttons through the click
         * listeners installed during binding.
         */
        TextView nameText, numberText, specText, decreaseButton, increaseButton, packingText;
        CheckBox selectBox;
        EditText priceEdit, unitEdit, remarkEdit;
        TextWatcher priceWatcher, unitWatcher, remarkWatcher;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.product_name);
            numberText = itemView.findViewById(R.id.number);
            specText = itemView.findViewById(R.id.spec_text);
            priceEdit = itemView.findViewById(R.id.price_edit);
            unitEdit = itemView.findViewById(R.id.unit_edit);
            decreaseButton = itemView.findViewById(R.id.decrease_button);
            increaseButton = itemView.findViewById(R.id.increase_button);
            packingText = itemView.findViewById(R.id.packing_text);
            remarkEdit = itemView.findViewById(R.id.remark_edit);
            selectBox = itemView.findViewById(R.id.select_box);
        }
    }
}
