/*
 * Shows one editable row per product spec, with a price field, a quantity field and plus and minus
 * buttons, and writes each edit back into the spec bean before handing the whole list to a host
 * screen. The host is whichever of five screen references has been set. Every change notifies only
 * the first non-null one, checked in a fixed order. Callers set the specs, input mode, remark and
 * host before the list binds, because binding and the row listeners read these fields directly.
 * Quantity edits flow from the field or the buttons into the bean's unit, and each host receives
 * the same list object the adapter holds.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutProductActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductDescListAdapter extends RecyclerView.Adapter<MaterialProductDescListAdapter.DescViewHolder> {
    /**
     * Host references, filled through the setters. Each edit path tests them in the order product
     * list, edit, edit 2, receive out, material in, so when more than one is set only the first in
     * that order hears about changes.
     */
    private EditProductListActivity editProductActivity;
    private MaterialProductListActivity productListActivity;
    private ReceiveOutProductActivity receiveOutActivity;
    private MaterialInProductActivity materialInActivity;
    private EditProductListActivity2 editProductActivity2;
    /**
     * Starts empty so getItemCount returns 0 before setSpecs is called. setSpecs replaces this
     * reference rather than copying it, so the bean edits below change the caller's beans.
     */
    private List<MaterialProductBean.DataBean.SpecsBean> specs = new ArrayList<>();
    /**
     * Kept from the constructor, but rows are inflated from the parent view's context instead.
     */
    private Context context;
    /**
     * 1 数量为整数
     */
    private int inputMode;
    /**
     * Shown unchanged on every row, so all rows carry the same remark text.
     */
    private String remark;

    //    每项点击回调
    private DescItemActionListener itemActionListener;

    public MaterialProductDescListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying the view, so the caller refreshes the list
     * afterwards.
     */
    public void setSpecs(List<MaterialProductBean.DataBean.SpecsBean> specs) {
        this.specs = specs;
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public EditProductListActivity getEditProductActivity() {
        return editProductActivity;
    }

    public EditProductListActivity2 getEditProductActivity2() {
        return editProductActivity2;
    }

    public int getInputMode() {
        return inputMode;
    }

    public MaterialInProductActivity getMaterialInActivity() {
        return materialInActivity;
    }

    public MaterialProductListActivity getProductListActivity() {
        return productListActivity;
    }

    public String getRemark() {
        return remark;
    }

    public ReceiveOutProductActivity getReceiveOutActivity() {
        return receiveOutActivity;
    }

    /**
     * Returns the live list, the same object that is passed to the hosts' updateSpecs.
     */
    public List<MaterialProductBean.DataBean.SpecsBean> getSpecs() {
        return specs;
    }

    /**
     * Binding restores the price and the quantity field from the bean; the quantity shows the
     * spec's unit ("0" or "0.0" until one is entered).
     */
    @Override
    public void onBindViewHolder(@NonNull final MaterialProductDescListAdapter.DescViewHolder holder, final int position) {
        // An empty spec part shows as 默认, so a spec with neither part set reads 默认/默认.
        String spec1 = CommonUtils.isEmpty(specs.get(position).getSpec1()) ? "默认" : specs.get(position).getSpec1();
        String spec2 = CommonUtils.isEmpty(specs.get(position).getSpec2()) ? "默认" : specs.get(position).getSpec2();
        holder.specView.setText(spec1 + "/" + spec2);
        // The price is kept as text, so the field shows it exactly as stored, with no number
        // formatting.
        holder.priceInput.setText(specs.get(position).getPrice());
        holder.remarkView.setText(remark);
        // inputMode 1 means whole quantities only. Any other value allows decimals, and the text
        // is the float unit, such as "0.0", so it parses as a float.
        if (holder.quantityWatcher != null) {
            // Detaching the watcher left from an earlier focus keeps the setText below from being
            // parsed back into the spec and sent to the host.
            holder.quantityInput.removeTextChangedListener(holder.quantityWatcher);
        }
        if (inputMode == 1) {
            holder.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The cast truncates, so a unit of 2.7 shows as 2 in whole-number mode.
            holder.quantityInput.setText((int) specs.get(position).getUnit() + "");
        } else {
            holder.quantityInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            // Plain float concatenation, so a unit of 3 shows as 3.0.
            holder.quantityInput.setText(specs.get(position).getUnit() + "");
        }

        holder.quantityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The watcher is only attached once the field gains focus, so the text set
                    // during binding never reaches the spec or the host.
                    if (holder.quantityWatcher != null) {
                        holder.quantityInput.removeTextChangedListener(holder.quantityWatcher);
                    }
                    // A fresh watcher is built on each focus gain and the old one is removed
                    // first, so the field carries at most one quantity watcher.
                    holder.quantityWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text, as when the user clears the field, leaves the spec's
                            // unit as it was and tells no host.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                try {
                                    if (inputMode == 1) {
                                        // A number too large for int, such as 99999999999, throws
                                        // here and is dropped by the catch below, as is any other
                                        // text that doesn't parse.
                                        specs.get(position).setUnit(Integer.parseInt(s.toString()));
                                    } else {
                                        specs.get(position).setUnit(Float.parseFloat(s.toString()));
                                    }
                                } catch (NumberFormatException e) {
                                    // On a parse failure the spec keeps its last good unit and no
                                    // host is told, so a partial entry like a lone . is ignored.
                                    return;
                                }
                                // Only the first host set, in this fixed order, gets the updated
                                // list.
                                if (productListActivity != null) {
                                    productListActivity.updateSpecs(specs);
                                } else if (editProductActivity != null) {
                                    editProductActivity.updateSpecs(specs);
                                } else if (editProductActivity2 != null) {
                                    editProductActivity2.updateSpecs(specs);
                                } else if (receiveOutActivity != null) {
                                    receiveOutActivity.updateSpecs(specs);
                                } else if (materialInActivity != null) {
                                    materialInActivity.updateSpecs(specs);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    holder.quantityInput.addTextChangedListener(holder.quantityWatcher);
                }
            }
        });

        holder.priceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The watcher from the previous focus is removed, and the new one is stored in
                    // the holder so the next focus can remove it in turn.
                    holder.priceInput.removeTextChangedListener(holder.priceWatcher);
                    holder.priceInput.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                // The raw field text is stored without parsing, so any non-empty
                                // text becomes the price. Clearing the field keeps the old price.
                                specs.get(position).setPrice(holder.priceInput.getText().toString());
                                if (productListActivity != null) {
                                    productListActivity.updateSpecs(specs);
                                } else if (editProductActivity != null) {
                                    editProductActivity.updateSpecs(specs);
                                } else if (editProductActivity2 != null) {
                                    editProductActivity2.updateSpecs(specs);
                                } else if (receiveOutActivity != null) {
                                    receiveOutActivity.updateSpecs(specs);
                                } else if (materialInActivity != null) {
                                    materialInActivity.updateSpecs(specs);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        // Nothing happens on an empty field or a lone ".". Otherwise the field, the spec and the host
        // are all updated, in that order.
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The starting value comes from the field text, not the bean, so whatever is typed
                // in the field is what gets incremented.
                if (!CommonUtils.isEmpty(holder.quantityInput.getText().toString()) && !".".equals(holder.quantityInput.getText().toString())) {
                    if (inputMode == 1) {
                        // In whole-number mode, 3 becomes 4.
                        int n = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        // If the field has focus, its watcher also sees this setText and writes
                        // the same value to the spec and the host once more.
                        holder.quantityInput.setText("" + n);
                        specs.get(position).setUnit(n);
                    } else {
                        // In decimal mode, 2.5 becomes 3.5 and the field shows 3.5.
                        float n = Float.parseFloat(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + n);
                        specs.get(position).setUnit(n);
                    }
                    if (productListActivity != null) {
                        productListActivity.updateSpecs(specs);
                    } else if (editProductActivity != null) {
                        editProductActivity.updateSpecs(specs);
                    } else if (editProductActivity2 != null) {
                        editProductActivity2.updateSpecs(specs);
                    } else if (receiveOutActivity != null) {
                        receiveOutActivity.updateSpecs(specs);
                    } else if (materialInActivity != null) {
                        materialInActivity.updateSpecs(specs);
                    }
                }
            }
        });

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.quantityInput.getText().toString()) && !".".equals(holder.quantityInput.getText().toString())) {
                    if (inputMode == 1) {
                        // Values below 1 are refused before subtracting, so 1 becomes 0, while 0
                        // only shows the toast and changes nothing.
                        int n = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (n < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        }
                        n = n - 1;
                        holder.quantityInput.setText("" + n);
                        specs.get(position).setUnit(n);
                    } else {
                        float n = Float.parseFloat(holder.quantityInput.getText().toString());
                        // The same limit applies to decimals before subtracting: 1.5 becomes 0.5,
                        // but 0.5 is refused with the toast rather than going down to 0.
                        if (n < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        }
                        n = n - 1;
                        holder.quantityInput.setText("" + n);
                        specs.get(position).setUnit(n);
                    }
                    if (productListActivity != null) {
                        productListActivity.updateSpecs(specs);
                    } else if (editProductActivity != null) {
                        editProductActivity.updateSpecs(specs);
                    } else if (editProductActivity2 != null) {
                        editProductActivity2.updateSpecs(specs);
                    } else if (receiveOutActivity != null) {
                        receiveOutActivity.updateSpecs(specs);
                    } else if (materialInActivity != null) {
                        materialInActivity.updateSpecs(specs);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public DescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        DescViewHolder viewHolder = new DescViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_spec_list, parent, false));
        // Row click and long-click are wired only if a listener is already set when the holder is
        // created. setItemActionListener therefore has to be called before rows are created to
        // reach them.
        if (itemActionListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemActionListener.onItemClick(v);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemActionListener.onItemLongClick(v);
                    // Returning true consumes the long press, so the plain click does not also
                    // fire.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setEditProductActivity(EditProductListActivity editProductActivity) {
        this.editProductActivity = editProductActivity;
    }

    public void setEditProductActivity2(EditProductListActivity2 editProductActivity2) {
        this.editProductActivity2 = editProductActivity2;
    }

    /**
     * @param inputMode 1 数量为整数
     */
    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    /**
     * Only holders created after this call get the row listeners.
     */
    public void setItemActionListener(DescItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setMaterialInActivity(MaterialInProductActivity materialInActivity) {
        this.materialInActivity = materialInActivity;
    }

    public void setProductListActivity(MaterialProductListActivity productListActivity) {
        this.productListActivity = productListActivity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReceiveOutActivity(ReceiveOutProductActivity receiveOutActivity) {
        this.receiveOutActivity = receiveOutActivity;
    }

    /**
     * 每项点击回调接口
     */
    public interface DescItemActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Holds the row's views and the two watchers currently attached, so a later bind or focus can
     * detach a watcher before adding a new one.
     */
    static class DescViewHolder extends RecyclerView.ViewHolder {
        TextView specView, plusButton, minusButton, remarkView;
        EditText priceInput, quantityInput;
        TextWatcher quantityWatcher, priceWatcher;

        public DescViewHolder(View itemView) {
            super(itemView);
            specView = itemView.findViewById(R.id.spec);
            priceInput = itemView.findViewById(R.id.price);
            quantityInput = itemView.findViewById(R.id.quantity);
            minusButton = itemView.findViewById(R.id.submit_minus);
            plusButton = itemView.findViewById(R.id.submit_plus);
            remarkView = itemView.findViewById(R.id.remark);
        }
    }
}
