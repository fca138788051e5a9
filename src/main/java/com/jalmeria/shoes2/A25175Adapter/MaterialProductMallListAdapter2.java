/*
 * Renders editable rows of LocalMPBean2 items with the same layout and controls as
 * MaterialProductMallListAdapter, saving each accepted change into the bean and the
 * LocalMPBean2Store singleton. onBindViewHolder fills a row from beans and attaches its remark,
 * price and quantity watchers and its checkbox and plus and minus handlers. Changes to the check
 * state, price or quantity then ask one host to recompute totals from the whole list: the edit
 * list activity if set, otherwise the edit activity. The host sets the list and a host before rows
 * are bound, and sets the item listener before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditMaterialActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean2;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.LocalMPBean2Store;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductMallListAdapter2 extends RecyclerView.Adapter<MaterialProductMallListAdapter2.MaterialProductViewHolder> {

    private Context context;
    /**
     * Backing list shared with the caller through setBeans and getBeans; the handlers in
     * onBindViewHolder edit these beans in place.
     */
    private List<LocalMPBean2> beans = new ArrayList<>();
    private boolean editable;
    /**
     * Hosts told to refresh after an edit; if both are set, only the edit list activity is called.
     */
    private EditProductListActivity editListActivity;
    private ItemClickListener itemListener;
    private EditMaterialActivity editActivity;

    public EditMaterialActivity getEditActivity() {
        return editActivity;
    }

    public MaterialProductMallListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * 设置点击事件，点击和长摁事件
     */
    public void setItemListener(ItemClickListener itemListener) {
        // Read only in onCreateViewHolder, so rows inflated before this call keep no click
        // handlers.
        this.itemListener = itemListener;
    }

    /**
     * 点击和长摁事件
     */
    public interface ItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }


    /**
     * 数据源
     */
    public List<LocalMPBean2> getBeans() {
        return beans;
    }

    public EditProductListActivity getEditListActivity() {
        return editListActivity;
    }

    public boolean isEditable() {
        return editable;
    }

    @NonNull
    @Override
    public MaterialProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_material_product, parent, false);
        MaterialProductViewHolder viewHolder = new MaterialProductViewHolder(view);

        // A null listener leaves the row view without click and long-click handlers.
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
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }

        return viewHolder;
    }

    /**
     * 设置数据源
     */
    public void setBeans(List<LocalMPBean2> beans) {
        // Stores the given list reference without copying or notifying the RecyclerView; the
        // caller triggers the redraw.
        this.beans = beans;
    }

    public void setEditListActivity(EditProductListActivity editListActivity) {
        this.editListActivity = editListActivity;
    }

    /**
     * 设置可编辑状态
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialProductViewHolder holder, final int position) {
        // The last bind's watchers are removed before the setText calls below, otherwise those
        // calls would fire them and write the shown values back into the bean, the store and the
        // host totals.
        holder.remark.removeTextChangedListener(holder.remarkWatcher);
        holder.price.removeTextChangedListener(holder.priceWatcher);
        holder.unit.removeTextChangedListener(holder.unitWatcher);
        holder.name.setText(beans.get(position).getName());
        holder.number.setText("编号：" + beans.get(position).getNumber());
        // Empty specs show the default label, e.g. an empty spec1 with spec2 "42" shows as
        // "默认/42".
        String spec1 = "默认";
        String spec2 = "默认";
        if (!CommonUtils.isEmpty(beans.get(position).getSpec1())) {
            spec1 = beans.get(position).getSpec1();
        }
        if (!CommonUtils.isEmpty(beans.get(position).getSpec2())) {
            spec2 = beans.get(position).getSpec2();
        }
        holder.spec.setText("" + spec1 + "/" + spec2);
        holder.price.setText(beans.get(position).getPrice());
        holder.packing.setText(beans.get(position).getPacking());
        // getInter() equal to 1 marks an integer-only quantity for the field, the watcher and both
        // buttons.
        if (beans.get(position).getInter() == 1) {
            //数量只能输入整数
            holder.unit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Cuts the quantity's string form at its first dot, so a value printed as 5.0 shows as
            // 5.
            String unit = String.valueOf(beans.get(position).getUnit()).substring(0, String.valueOf(beans.get(position).getUnit()).indexOf("."));
            holder.unit.setText(unit);
        } else {
            //数量可输入小数和整数
            holder.unit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.unit.setText(beans.get(position).getUnit() + "");
        }
        holder.remark.setText(beans.get(position).getRemark());
        // Saved in the holder so the next bind can detach it; the captured position decides which
        // bean it writes to.
        holder.remark.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is saved too, so clearing the remark clears it in the store.
                if (null != s) {
                    beans.get(position).setRemark(holder.remark.getText().toString());
                    LocalMPBean2Store.getInstance().update(beans.get(position));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set before setChecked below, so restoring a different state fires it immediately and
        // writes that same state back to the bean and store and refreshes the totals.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                beans.get(position).setIsCheck(isChecked);
                LocalMPBean2Store.getInstance().update(beans.get(position));
                if (editListActivity != null) {
                    editListActivity.updateMallSummary(beans);
                } else if (editActivity != null) {
                    editActivity.updateTotal(beans);
                }
            }
        });
        holder.checkBox.setChecked(beans.get(position).getIsCheck());
        holder.price.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty price text is skipped, so the bean keeps its previous price when the field
                // is cleared.
                if (null != s && !CommonUtils.isEmpty(s + "")) {
                    beans.get(position).setPrice(holder.price.getText().toString());
                    LocalMPBean2Store.getInstance().update(beans.get(position));
                    if (editListActivity != null) {
                        editListActivity.updateMallSummary(beans);
                    } else if (editActivity != null) {
                        editActivity.updateTotal(beans);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.unit.addTextChangedListener(holder.unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != s && !CommonUtils.isEmpty(s + "")) {
                    // Integer rows parse with Integer.parseInt; for decimal rows a
                    // NumberFormatException returns before the store and the totals are updated.
                    if (beans.get(position).getInter() == 1) {
                        beans.get(position).setUnit(Integer.parseInt(holder.unit.getText().toString()));
                    } else {
                        try {
                            beans.get(position).setUnit(Float.parseFloat(holder.unit.getText().toString()));
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                    LocalMPBean2Store.getInstance().update(beans.get(position));
                    if (editListActivity != null) {
                        editListActivity.updateMallSummary(beans);
                    } else if (editActivity != null) {
                        editActivity.updateTotal(beans);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity field makes the button do nothing.
                if (!CommonUtils.isEmpty(holder.unit.getText().toString())) {
                    if (beans.get(position).getInter() == 1) {
                        int number = Integer.parseInt(holder.unit.getText().toString());
                        number = number + 1;
                        // setText fires the unit watcher, which already saves the new value and
                        // refreshes the totals; the code after it saves the same value again.
                        holder.unit.setText(number + "");
                        beans.get(position).setUnit(number);
                    } else {
                        float number;
                        try {
                            number = Float.parseFloat(holder.unit.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        number = number + 1f;
                        // Float text comes from concatenation, e.g. 0.5 becomes "1.5" and 3.0
                        // becomes "4.0".
                        holder.unit.setText(number + "");
                        beans.get(position).setUnit(number);
                    }
                    LocalMPBean2Store.getInstance().update(beans.get(position));
                    if (editListActivity != null) {
                        editListActivity.updateMallSummary(beans);
                    } else if (editActivity != null) {
                        editActivity.updateTotal(beans);
                    }
                }
            }
        });
        holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.unit.getText().toString())) {
                    if (beans.get(position).getInter() == 1) {
                        int number = Integer.parseInt(holder.unit.getText().toString());
                        // Checked before subtracting, so 1 goes to 0 and 0 is refused with a toast
                        // saying the quantity cannot be negative.
                        if (number < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        number = number - 1;
                        holder.unit.setText(number + "");
                        beans.get(position).setUnit(number);
                    } else {
                        float number;
                        try {
                            number = Float.parseFloat(holder.unit.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Every decimal quantity below 1 is refused, e.g. 0.75 shows the toast,
                        // while 2.25 becomes 1.25.
                        if (number < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        number = number - 1f;
                        holder.unit.setText(number + "");
                        beans.get(position).setUnit(number);
                    }
                    LocalMPBean2Store.getInstance().update(beans.get(position));
                    if (editListActivity != null) {
                        editListActivity.updateMallSummary(beans);
                    } else if (editActivity != null) {
                        editActivity.updateTotal(beans);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a recycled holder is rebound only to the position number
        // it was made for.
        return position;
    }

    /**
     * Keeps the row's views, looked up once per inflated row, plus the watchers attached in the
     * latest bind so they can be detached on rebind.
     */
    static class MaterialProductViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView number;
        TextView spec;
        TextView packing;
        EditText price;
        EditText unit;
        EditText remark;
        CheckBox checkBox;
        TextView increaseButton, decreaseButton;
        TextWatcher remarkWatcher, priceWatcher, unitWatcher;

        public MaterialProductViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_shopping_cart_material_product_name);
            number = itemView.findViewById(R.id.item_shopping_cart_material_product_number);
            spec = itemView.findViewById(R.id.item_shopping_cart_material_product_spec);
            price = itemView.findViewById(R.id.item_shopping_cart_material_product_price);
            unit = itemView.findViewById(R.id.item_shopping_cart_material_product_unit);
            decreaseButton = itemView.findViewById(R.id.item_shopping_cart_material_product_decrease);
            increaseButton = itemView.findViewById(R.id.item_shopping_cart_material_product_increase);
            packing = itemView.findViewById(R.id.item_shopping_cart_material_product_packing);
            remark = itemView.findViewById(R.id.item_shopping_cart_material_product_remark);
            checkBox = itemView.findViewById(R.id.item_shopping_cart_material_product_checkbox);
        }
    }

    /**
     * Receives totals callbacks only while the edit list activity is unset.
     */
    public void setEditActivity(EditMaterialActivity editActivity) {
        this.editActivity = editActivity;
    }
}
