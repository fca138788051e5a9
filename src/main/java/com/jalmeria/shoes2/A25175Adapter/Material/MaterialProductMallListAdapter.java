/*
 * Renders each LocalMPBean in the shared items list as an editable row and writes the user's
 * changes back into that same bean. onBindViewHolder fills the row's views, then attaches handlers
 * that change the bean, pass it to LocalMPBeanStore.update and call refreshSelected on one host
 * screen. The price, quantity and remark watchers are attached only while their field has focus,
 * so text set during binding is not taken as an edit. The item's inter flag decides whether
 * quantity is treated as a whole number or a decimal, both when typed and when stepped with the
 * plus and minus views.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.AddMaterialActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.AddMaterialReturnActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialProductListActivity;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.LocalMPBeanStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Row list for material products with editable price, quantity and remark. Every edit is written
 * into the item, saved to LocalMPBeanStore, and reported to whichever host screen is set.
 */
public class MaterialProductMallListAdapter extends RecyclerView.Adapter<MaterialProductMallListAdapter.MaterialProductViewHolder> {

    private Context context;
    /**
     * Holds the caller's list itself once setItems runs, so every edit made through a row lands
     * directly in the caller's beans.
     */
    private List<LocalMPBean> items = new ArrayList<>();
    private boolean checkable;
    private ItemClickListener itemListener;
    /**
     * Only one host is ever notified, and the list screen wins if several are set: each handler
     * checks the list screen first, then the add screen, then the return screen.
     */
    private MaterialProductListActivity listActivity;
    private AddMaterialActivity addActivity;
    private AddMaterialReturnActivity addReturnActivity;

    public MaterialProductMallListAdapter(Context context) {
        this.context = context;
    }

    public AddMaterialActivity getAddActivity() {
        return addActivity;
    }

    public AddMaterialReturnActivity getAddReturnActivity() {
        return addReturnActivity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so the recycler pools holders per position and a
        // holder is only rebound to the position it was made for; the handlers below capture
        // position and rely on that.
        return position;
    }

    public MaterialProductListActivity getListActivity() {
        return listActivity;
    }

    public List<LocalMPBean> getItems() {
        return items;
    }

    public boolean isCheckable() {
        return checkable;
    }

    @Override
    public void onBindViewHolder(@NonNull final MaterialProductViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.nameView.setText(items.get(position).getName());
        holder.numberView.setText("编号：" + items.get(position).getNumber());
        String spec1, spec2;
        // A blank spec is shown as the default label, so the row always reads as two parts
        // separated by a slash.
        spec1 = CommonUtils.isEmpty(items.get(position).getSpec1()) ? "默认" : items.get(position).getSpec1();
        spec2 = CommonUtils.isEmpty(items.get(position).getSpec2()) ? "默认" : items.get(position).getSpec2();
        holder.specView.setText(spec1 + "/" + spec2);
        holder.priceEdit.setText(items.get(position).getPrice());
        holder.packingView.setText(items.get(position).getPacking());
        if (items.get(position).getInter() == 1) { //数字只能为正整数
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Keeps the text of the unit value up to its first dot, so a stored 3.0 appears as 3
            // in the whole-number field.
            String num = String.valueOf(items.get(position).getUnit()).substring(0, String.valueOf(items.get(position).getUnit()).indexOf("."));
            holder.unitEdit.setText(num);
        } else {
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //数字可以为小数
            // Decimal items show the unit exactly as it converts to text, for example 2.5 or 3.0.
            holder.unitEdit.setText(items.get(position).getUnit() + "");
        }

        holder.remarkEdit.setText(items.get(position).getRemark());
        // The remark watcher is attached only while the field has focus, so the setText call above
        // never writes back into the bean.
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Removing first means a field never carries two watchers, whether focus is gained
                // again or lost.
                holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
                if (!b)
                    return;
                else {
                    holder.remarkWatcher = new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                      int arg3) {

                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // Text cleared to empty is written back as an empty remark.
                            if (arg0 == null) {
                                return;
                            }
                            // The remark is saved on every keystroke but no host is refreshed,
                            // unlike price and quantity.
                            items.get(position).setRemark(holder.remarkEdit.getText().toString());
                            LocalMPBeanStore.getInstance().update(items.get(position));

                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {

                        }
                    };
                    holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);
                }
            }
        });

        // This listener is set before setChecked below, so the bind-time setChecked runs it
        // whenever the box's current state differs from the bean's flag; it then rewrites the same
        // flag, saves it and refreshes the host.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checked flag is stored on the bean and in the store, so a selection outlives
                // the row being rebound.
                items.get(position).setIsCheck(b);
                LocalMPBeanStore.getInstance().update(items.get(position));
                if(listActivity != null){
                    listActivity.refreshSelected(items);
                }else if(addActivity != null){
                    addActivity.refreshSelected(items);
                }else if(addReturnActivity != null){
                    addReturnActivity.refreshSelected(items);
                }
            }
        });
        holder.checkBox.setChecked(items.get(position).getIsCheck());

        // Same focus-scoped watcher scheme as the remark field, but each price change also
        // refreshes the host.
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
                if (!b)
                    return;
                else {
                    holder.priceWatcher = new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                      int arg3) {

                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // An empty field is skipped, so clearing the price leaves the bean's
                            // previous price in place until a new digit is typed.
                            if (arg0 == null || CommonUtils.isEmpty(arg0 + "")) {
                                return;
                            }
                            // The price is stored as the raw text, with no parsing or range check
                            // here.
                            items.get(position).setPrice(holder.priceEdit.getText().toString());

                            LocalMPBeanStore.getInstance().update(items.get(position));

                            if(listActivity != null){
                                listActivity.refreshSelected(items);
                            }else if(addActivity != null){
                                addActivity.refreshSelected(items);
                            }else if(addReturnActivity != null){
                                addReturnActivity.refreshSelected(items);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {

                        }
                    };
                    holder.priceEdit.addTextChangedListener(holder.priceWatcher);
                }
            }
        });

        holder.unitEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                holder.unitEdit.removeTextChangedListener(holder.unitWatcher);
                if (!b)
                    return;
                else {
                    holder.unitWatcher = new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                      int arg3) {

                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // Empty text is ignored, so deleting every digit keeps the bean's last
                            // quantity.
                            if (arg0 == null || CommonUtils.isEmpty(arg0 + "")) {
                                return;
                            }
                            // Whole-number items parse with Integer.parseInt; the field's input
                            // type only offers digits for them.
                            if (items.get(position).getInter() == 1) {
                                items.get(position).setUnit(Integer.parseInt(holder.unitEdit.getText().toString()));
                            } else {
                                try {
                                    // Decimal items are saved only when the text parses as a
                                    // float, for example 2.5; text that fails to parse returns
                                    // before the store or host is touched.
                                    items.get(position).setUnit(Float.parseFloat(holder.unitEdit.getText().toString()));
                                } catch (NumberFormatException e) {
                                    return;
                                }
                            }
                            LocalMPBeanStore.getInstance().update(items.get(position));

                            if(listActivity != null){
                                listActivity.refreshSelected(items);
                            }else if(addActivity != null){
                                addActivity.refreshSelected(items);
                            }else if(addReturnActivity != null){
                                addReturnActivity.refreshSelected(items);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {

                        }
                    };
                    holder.unitEdit.addTextChangedListener(holder.unitWatcher);
                }
            }
        });

        // Adds one to the quantity shown in the field and does nothing when the field is empty.
        holder.plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if (items.get(position).getInter() == 1) {
                        // Whole-number step: a field reading 4 becomes 5, and both the field and
                        // the bean get the new value.
                        int num = Integer.parseInt(holder.unitEdit.getText().toString()) + 1;
                        holder.unitEdit.setText(num + "");
                        items.get(position).setUnit(num);
                    } else {
                        float j;
                        try {
                            // Decimal step keeps the fraction: 2.5 becomes 3.5, while text that
                            // fails to parse ends the click with no change.
                            j = Float.parseFloat(holder.unitEdit.getText().toString()) + 1;
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The field is rewritten from the float, so a typed 2 becomes 3.0 after
                        // the step.
                        holder.unitEdit.setText(j + "");
                        items.get(position).setUnit(j);
                    }
                    // The bean is already updated above, so the store and host see the value the
                    // field now shows.
                    LocalMPBeanStore.getInstance().update(items.get(position));

                    if(listActivity != null){
                        listActivity.refreshSelected(items);
                    }else if(addActivity != null){
                        addActivity.refreshSelected(items);
                    }else if(addReturnActivity != null){
                        addReturnActivity.refreshSelected(items);
                    }
                }
            }
        });

        // Takes one from the quantity and refuses any value under 1, so a step never makes it
        // negative.
        holder.minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if (items.get(position).getInter() == 1) {
                        int i = Integer.parseInt(holder.unitEdit.getText().toString());
                        // For whole numbers only 0 or below is refused with a toast, so 1 steps
                        // down to 0.
                        if (i < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        i = i - 1;
                        holder.unitEdit.setText(i + "");
                        items.get(position).setUnit(i);
                    } else {
                        float f;
                        try {
                            f = Float.parseFloat(holder.unitEdit.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // For decimals any value under 1 is refused, so 0.5 stays 0.5 while 1.5
                        // steps down to 0.5.
                        if (f < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        f = f - 1;
                        holder.unitEdit.setText(f + "");
                        items.get(position).setUnit(f);
                    }
                    // Saving and refreshing happen only after a step succeeds; refused or
                    // unparsable values return before this point.
                    LocalMPBeanStore.getInstance().update(items.get(position));

                    if(listActivity != null){
                        listActivity.refreshSelected(items);
                    }else if(addActivity != null){
                        addActivity.refreshSelected(items);
                    }else if(addReturnActivity != null){
                        addReturnActivity.refreshSelected(items);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public MaterialProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each holder gets its own inflated row, and with one view type per position a holder is
        // made once for every position shown.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hh_item_material_productmal_list, viewGroup, false);
        MaterialProductViewHolder viewHolder = new MaterialProductViewHolder(v);
        // Click handlers are attached only while a listener is set at the time a holder is
        // created; a listener set later does not reach holders that already exist.
        if(itemListener != null){
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so a plain click is not also fired
                    // for the same touch.
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setAddActivity(AddMaterialActivity addActivity) {
        this.addActivity = addActivity;
    }

    public void setAddReturnActivity(AddMaterialReturnActivity addReturnActivity) {
        this.addReturnActivity = addReturnActivity;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setListActivity(MaterialProductListActivity listActivity) {
        this.listActivity = listActivity;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setItems(List<LocalMPBean> items) {
        // Only swaps the reference; rows are redrawn only when the caller tells the adapter the
        // data changed.
        this.items = items;
    }

    static class MaterialProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, numberView, specView, packingView;
        EditText priceEdit, unitEdit, remarkEdit;
        /**
         * Each holds the watcher currently attached to its field, so the focus handler can remove
         * exactly that one before attaching a new one.
         */
        TextWatcher priceWatcher, unitWatcher, remarkWatcher;
        TextView minusView, plusView;
        CheckBox checkBox;

        public MaterialProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.material_product_mall_list_name_tv);
            numberView = itemView.findViewById(R.id.material_product_mall_list_number_tv);
            specView = itemView.findViewById(R.id.material_product_mall_list_spec_tv);
            priceEdit = itemView.findViewById(R.id.material_product_mall_list_price_et);
            unitEdit = itemView.findViewById(R.id.material_product_mall_list_number_et);
            minusView = itemView.findViewById(R.id.material_product_mall_list_minus_tv);
            plusView = itemView.findViewById(R.id.material_product_mall_list_plus_tv);
            packingView = itemView.findViewById(R.id.material_product_mall_list_packing_tv);
            remarkEdit = itemView.findViewById(R.id.material_product_mall_list_remark_et);
            checkBox = itemView.findViewById(R.id.material_product_mall_list_ck);
        }
    }

    /**
     * Both callbacks get the row's root view, not a position or bean, so the receiver must work
     * out which item was touched.
     */
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
