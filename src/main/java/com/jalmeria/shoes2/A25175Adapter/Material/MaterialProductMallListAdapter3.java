/*
 * Binds one editable row per LocalMPBean3 and saves each change directly into the bean and
 * LocalMPBean3Store. Binding fills the display texts, then attaches a focus listener per editable
 * field, a check box listener and plus/minus handlers, all of which reach their bean through the
 * position captured at bind time. Each focus listener owns its watcher and detaches it on every
 * focus change, so typed edits are saved only while a field has focus. Every change except a
 * remark edit also passes the whole list to onProductListChanged on EditProductListActivity2 if
 * set, otherwise on EditMaterialReturnActivity.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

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

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditMaterialReturnActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity2;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean3;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.LocalMPBean3Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists LocalMPBean3 rows with editable price, quantity and remark; each edit is saved through
 * LocalMPBean3Store and reported to the return or product list activity that is set.
 */
public class MaterialProductMallListAdapter3 extends RecyclerView.Adapter<MaterialProductMallListAdapter3.ProductViewHolder> {
    private boolean selectable;
    private ItemListener listener;
    /**
     * Same list object that getItems returns and onProductListChanged receives; handlers edit its
     * beans in place.
     */
    private List<LocalMPBean3> items = new ArrayList<>();
    private Context context;
    /**
     * Only one activity is notified per change, and editProductListActivity2 takes precedence when
     * both are set.
     */
    private EditMaterialReturnActivity editMaterialReturnActivity;
    private EditProductListActivity2 editProductListActivity2;

    public MaterialProductMallListAdapter3(Context context) {
        this.context = context;
    }

    public EditMaterialReturnActivity getEditMaterialReturnActivity() {
        return editMaterialReturnActivity;
    }

    public EditProductListActivity2 getEditProductListActivity2() {
        return editProductListActivity2;
    }

    public List<LocalMPBean3> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Each row gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Holders are recycled only within their view type, so each holder is rebound only to its
        // own position, which keeps the position captured in onBindViewHolder matched to its bean
        // while the order holds.
        return position;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getName());
        holder.codeText.setText("编号：" + items.get(position).getNumber());
        // Missing specs show the default label, so the line always reads as two parts split by a
        // slash.
        String spec1, spec2;
        if (CommonUtils.isEmpty(items.get(position).getSpec1())) {
            spec1 = "默认";
        } else {
            spec1 = items.get(position).getSpec1();
        }
        if (CommonUtils.isEmpty(items.get(position).getSpec2())) {
            spec2 = "默认";
        } else {
            spec2 = items.get(position).getSpec2();
        }
        holder.specText.setText(spec1 + "/" + spec2);
        holder.priceEdit.setText(items.get(position).getPrice());
        holder.packingText.setText(items.get(position).getPacking());
        // A getInter() of 1 allows digits only and shows the quantity up to its decimal point, so
        // a unit of 3.0 shows as 3 and any fraction is dropped.
        if (items.get(position).getInter() == 1) {
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            String unit = String.valueOf(items.get(position).getUnit()).substring(0, String.valueOf(items.get(position).getUnit()).indexOf("."));
            holder.unitEdit.setText(unit);
        } else {
            // Other rows accept a decimal point and show the full value, such as 1.5.
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.unitEdit.setText((items.get(position).getUnit()) + "");
        }
        holder.remarkEdit.setText(items.get(position).getRemark());
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Holds the watcher this listener last added; each bind creates a new focus listener
            // whose watcher starts out null.
            private TextWatcher watcher;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Removed on every focus change, gained or lost, and added back only on gain, so
                // the watcher listens only while the field has focus; text set while it is
                // unfocused, as during binding, is never written back.
                holder.remarkEdit.removeTextChangedListener(watcher);
                if (hasFocus) {
                    holder.remarkEdit.addTextChangedListener(watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is saved too, so clearing the remark clears it in the
                            // bean and the database.
                            if (s == null) {
                                return;
                            } else {
                                // Remark edits, empty ones included, go to the store but are not
                                // reported through onProductListChanged.
                                items.get(position).setRemark(holder.remarkEdit.getText().toString());
                                LocalMPBean3Store.getInstance().update(items.get(position));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // Registered before setChecked below, so binding a bean whose value differs from the box's
        // current state fires this: the same value is written back, saved and reported.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                items.get(position).setIsCheck(isChecked);
                LocalMPBean3Store.getInstance().update(items.get(position));
                if (editProductListActivity2 != null) {
                    editProductListActivity2.onProductListChanged(items);
                } else if (editMaterialReturnActivity != null) {
                    editMaterialReturnActivity.onProductListChanged(items);
                }
            }
        });
        holder.checkBox.setChecked(items.get(position).getIsCheck());
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Same per-listener watcher as the remark field, live only while the price field has
            // focus.
            private TextWatcher watcher;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.priceEdit.removeTextChangedListener(watcher);
                if (hasFocus) {
                    holder.priceEdit.addTextChangedListener(watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is not saved, so clearing the field keeps the previous
                            // price; non-empty text is stored unparsed.
                            if (s == null || CommonUtils.isEmpty(s + "")) {
                                return;
                            } else {
                                items.get(position).setPrice(holder.priceEdit.getText().toString());
                                LocalMPBean3Store.getInstance().update(items.get(position));
                                if (editProductListActivity2 != null) {
                                    editProductListActivity2.onProductListChanged(items);
                                } else if (editMaterialReturnActivity != null) {
                                    editMaterialReturnActivity.onProductListChanged(items);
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
        holder.unitEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Same focus-bound watcher for the quantity field; inter is checked on each change,
            // not fixed at bind time.
            private TextWatcher watcher;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.unitEdit.removeTextChangedListener(watcher);
                if (hasFocus) {
                    holder.unitEdit.addTextChangedListener(watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // An empty quantity is skipped, leaving the bean's last value in
                            // place.
                            if (s == null || CommonUtils.isEmpty(s + "")) {
                                return;
                            } else {
                                // Whole-number rows parse as int; decimal rows parse as float, and
                                // text that does not parse yet, such as a lone point, returns
                                // before any save or report.
                                if (items.get(position).getInter() == 1) {
                                    items.get(position).setUnit(Integer.parseInt(holder.unitEdit.getText().toString()));
                                } else {
                                    try {
                                        items.get(position).setUnit(Float.parseFloat(holder.unitEdit.getText().toString()));
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                }
                                LocalMPBean3Store.getInstance().update(items.get(position));
                                if (editProductListActivity2 != null) {
                                    editProductListActivity2.onProductListChanged(items);
                                } else if (editMaterialReturnActivity != null) {
                                    editMaterialReturnActivity.onProductListChanged(items);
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
        // Reads the field's text rather than the bean and does nothing when it is empty; e.g. 7
        // becomes 8, and 0.5 becomes 1.5.
        holder.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if (items.get(position).getInter() == 1) {
                        int unit = Integer.parseInt(holder.unitEdit.getText().toString());
                        unit += 1;
                        // The text changes before setUnit runs; if the quantity field has focus
                        // its watcher has already saved the new value, and the update below saves
                        // it again.
                        holder.unitEdit.setText(unit + "");
                        items.get(position).setUnit(unit);
                    } else {
                        float unit;
                        try {
                            unit = Float.parseFloat(holder.unitEdit.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        unit += 1;
                        // Float concatenation keeps the fraction, so 2.0 plus one displays as 3.0.
                        holder.unitEdit.setText(unit + "");
                        items.get(position).setUnit(unit);
                    }
                    LocalMPBean3Store.getInstance().update(items.get(position));
                    if (editProductListActivity2 != null) {
                        editProductListActivity2.onProductListChanged(items);
                    } else if (editMaterialReturnActivity != null) {
                        editMaterialReturnActivity.onProductListChanged(items);
                    }
                }
            }
        });
        holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if (items.get(position).getInter() == 1) {
                        int unit = Integer.parseInt(holder.unitEdit.getText().toString());
                        // A value under 1 is not stepped down, so the lowest reachable quantity
                        // here is 0 and pressing at 0 only shows the toast.
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit -= 1;
                        holder.unitEdit.setText(unit + "");
                        items.get(position).setUnit(unit);
                    } else {
                        float unit;
                        try {
                            unit = Float.parseFloat(holder.unitEdit.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The same bound on decimal rows stops above zero: 1.25 drops to 0.25,
                        // which is then refused because it is below 1.
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit -= 1;
                        holder.unitEdit.setText(unit + "");
                        items.get(position).setUnit(unit);
                    }
                    // Reached only after a successful step; a refused or unparsable value returns
                    // earlier with nothing saved.
                    LocalMPBean3Store.getInstance().update(items.get(position));
                    if (editProductListActivity2 != null) {
                        editProductListActivity2.onProductListChanged(items);
                    } else if (editMaterialReturnActivity != null) {
                        editMaterialReturnActivity.onProductListChanged(items);
                    }
                }
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types inflate sale_order_item; the per-position types only keep holders
        // separate.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_order_item, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        // Click handling exists only on holders created after setListener; a listener set later
        // never reaches rows already built.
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
                    // Consuming the long press with true keeps a plain click from also firing for
                    // it.
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setEditMaterialReturnActivity(EditMaterialReturnActivity editMaterialReturnActivity) {
        this.editMaterialReturnActivity = editMaterialReturnActivity;
    }

    public void setEditProductListActivity2(EditProductListActivity2 editProductListActivity2) {
        this.editProductListActivity2 = editProductListActivity2;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Swaps the reference without any notify call, so the caller must refresh the RecyclerView;
     * existing handlers then index into the new list.
     */
    public void setItems(List<LocalMPBean3> items) {
        this.items = items;
    }

    /**
     * Caches the row's views; plus and minus are TextViews acting as buttons.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, codeText, packingText, specText, decreaseButton, increaseButton;
        EditText priceEdit, remarkEdit, unitEdit;
        CheckBox checkBox;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.product_text);
            codeText = itemView.findViewById(R.id.code_text);
            specText = itemView.findViewById(R.id.spec_text);
            priceEdit = itemView.findViewById(R.id.price_edit);
            unitEdit = itemView.findViewById(R.id.unit_edit);
            decreaseButton = itemView.findViewById(R.id.decrease_button);
            increaseButton = itemView.findViewById(R.id.increase_button);
            packingText = itemView.findViewById(R.id.packing_text);
            remarkEdit = itemView.findViewById(R.id.remark_edit);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * Both callbacks get the row view itself, not its position or bean.
     */
    public interface ItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
