/*
 * Shows one editable row per LocalMPBean2 and writes every change straight into that bean and
 * LocalMPBean2Store. onBindViewHolder fills the row's texts. It then wires focus listeners that
 * install text watchers on the remark, price and quantity fields, plus a check box listener and
 * plus/minus handlers; all of them find their bean through the position captured at bind time.
 * Every change except a remark edit also hands the whole list to onProductListChanged, on
 * EditProductListActivity when it is set and otherwise on EditMaterialActivity.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditMaterialActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean2;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.LocalMPBean2Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists LocalMPBean2 rows with editable price, quantity and remark; each edit is saved through
 * LocalMPBean2Store and reported to whichever editing activity is set.
 */
public class MaterialProductMallListAdapter2 extends RecyclerView.Adapter<MaterialProductMallListAdapter2.ProductViewHolder> {
    private boolean selectable;
    private ItemListener listener;
    /**
     * Live list shared with callers: getItems returns this reference, onProductListChanged
     * receives it, and every handler below changes its beans in place.
     */
    private List<LocalMPBean2> items = new ArrayList<>();
    private Context context;
    /**
     * At most one activity hears about each change; when both are set, editProductListActivity is
     * chosen and this one is skipped.
     */
    private EditMaterialActivity editMaterialActivity;
    private EditProductListActivity editProductListActivity;

    public MaterialProductMallListAdapter2(Context context) {
        this.context = context;
    }

    public EditMaterialActivity getEditMaterialActivity() {
        return editMaterialActivity;
    }

    public EditProductListActivity getEditProductListActivity() {
        return editProductListActivity;
    }

    public List<LocalMPBean2> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Each row gets its own view type
    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses a holder only for a position with the same view type, so a holder is
        // only rebound to its own position and the position captured by the listeners keeps naming
        // the same bean while the list keeps its order.
        return position;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getName());
        holder.codeText.setText("编号：" + items.get(position).getNumber());
        // An empty spec1 or spec2 falls back to the default label, so the spec line always has two
        // parts around the slash; e.g. spec1 Red with no spec2 shows Red, a slash, then the
        // default label.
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
        // The price stays text in the bean, so it is shown and later saved without any parsing.
        holder.priceEdit.setText(items.get(position).getPrice());
        holder.packingText.setText(items.get(position).getPacking());
        // When getInter() is 1 the field takes digits only and the quantity is cut at its decimal
        // point, dropping any fraction: a unit of 5.0 prints as 5.0 and shows as 5, and 2.7 would
        // show as 2.
        if (items.get(position).getInter() == 1) {
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            String unit = String.valueOf(items.get(position).getUnit()).substring(0, String.valueOf(items.get(position).getUnit()).indexOf("."));
            holder.unitEdit.setText(unit);
        } else {
            // Any other inter value allows a decimal point and shows the quantity's full string,
            // e.g. 2.5 or 3.0.
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.unitEdit.setText((items.get(position).getUnit()) + "");
        }
        holder.remarkEdit.setText(items.get(position).getRemark());
        // The remark watcher is created on focus gain and kept in the view's tag under the field's
        // id, so the next focus gain can find and remove it first and repeated focusing leaves one
        // watcher from this scheme. It stays attached after focus is lost until then, and the tag
        // survives rebinding because it lives on the view.
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On the first focus gain the tag holds no watcher yet.
                    holder.remarkEdit.removeTextChangedListener((TextWatcher) v.getTag(R.id.remark_edit));
                    v.setTag(R.id.remark_edit, new TextWatcher() {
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
                                // A remark edit is saved to the store only; unlike price, quantity
                                // and the check box, it is not passed on to onProductListChanged.
                                items.get(position).setRemark(holder.remarkEdit.getText().toString());
                                LocalMPBean2Store.getInstance().update(items.get(position));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    holder.remarkEdit.addTextChangedListener((TextWatcher) v.getTag(R.id.remark_edit));
                }
            }
        });
        // Set before setChecked below, so when the bean's value differs from the box's current
        // state this fires during binding: it writes the same value back, calls update and
        // notifies the activity.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                items.get(position).setIsCheck(isChecked);
                LocalMPBean2Store.getInstance().update(items.get(position));
                if (editProductListActivity != null) {
                    editProductListActivity.onProductListChanged(items);
                } else if (editMaterialActivity != null) {
                    editMaterialActivity.onProductListChanged(items);
                }
            }
        });
        holder.checkBox.setChecked(items.get(position).getIsCheck());
        // Same tag scheme as the remark field, keyed by price_edit, so each focus gain swaps in
        // one fresh watcher.
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.priceEdit.removeTextChangedListener((TextWatcher) v.getTag(R.id.price_edit));
                    v.setTag(R.id.price_edit, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is skipped, so clearing the price leaves the last
                            // non-empty value in the bean and the store; any other text is saved
                            // as typed.
                            if (s == null || CommonUtils.isEmpty(s + "")) {
                                return;
                            } else {
                                items.get(position).setPrice(holder.priceEdit.getText().toString());
                                LocalMPBean2Store.getInstance().update(items.get(position));
                                if (editProductListActivity != null) {
                                    editProductListActivity.onProductListChanged(items);
                                } else if (editMaterialActivity != null) {
                                    editMaterialActivity.onProductListChanged(items);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    holder.priceEdit.addTextChangedListener((TextWatcher) v.getTag(R.id.price_edit));
                }
            }
        });
        // Same tag scheme again, keyed by unit_edit; getInter() is read on each keystroke rather
        // than at bind time.
        holder.unitEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.unitEdit.removeTextChangedListener((TextWatcher) v.getTag(R.id.unit_edit));
                    v.setTag(R.id.unit_edit, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // An empty field is not saved, so deleting every digit keeps the
                            // previous quantity in the bean.
                            if (s == null || CommonUtils.isEmpty(s + "")) {
                                return;
                            } else {
                                if (items.get(position).getInter() == 1) {
                                    items.get(position).setUnit(Integer.parseInt(holder.unitEdit.getText().toString()));
                                } else {
                                    // A partial decimal entry that Float.parseFloat rejects, such
                                    // as a lone point, is ignored and nothing is saved or reported
                                    // until the text parses; 1. already parses as 1.0.
                                    try {
                                        items.get(position).setUnit(Float.parseFloat(holder.unitEdit.getText().toString()));
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                }
                                LocalMPBean2Store.getInstance().update(items.get(position));
                                if (editProductListActivity != null) {
                                    editProductListActivity.onProductListChanged(items);
                                } else if (editMaterialActivity != null) {
                                    editMaterialActivity.onProductListChanged(items);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    holder.unitEdit.addTextChangedListener((TextWatcher) v.getTag(R.id.unit_edit));
                }
            }
        });
        // Steps from the text now in the field, not from the bean, and does nothing while the
        // field is empty; e.g. 4 becomes 5 on a digits-only row and 2.5 becomes 3.5 on a decimal
        // row.
        holder.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if (items.get(position).getInter() == 1) {
                        int unit = Integer.parseInt(holder.unitEdit.getText().toString());
                        unit += 1;
                        // setText runs before setUnit, so a quantity watcher still attached from
                        // an earlier focus saves the new value first; the setUnit and update below
                        // store it again either way.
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
                        holder.unitEdit.setText(unit + "");
                        items.get(position).setUnit(unit);
                    }
                    LocalMPBean2Store.getInstance().update(items.get(position));
                    if (editProductListActivity != null) {
                        editProductListActivity.onProductListChanged(items);
                    } else if (editMaterialActivity != null) {
                        editMaterialActivity.onProductListChanged(items);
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
                        // Only values of at least 1 are stepped down, so 1 becomes 0 and a press
                        // at 0 only shows the toast.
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
                        // The same bound stops decimal rows above zero: 1.5 becomes 0.5, and 0.5
                        // is refused because it is under 1.
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit -= 1;
                        holder.unitEdit.setText(unit + "");
                        items.get(position).setUnit(unit);
                    }
                    LocalMPBean2Store.getInstance().update(items.get(position));
                    if (editProductListActivity != null) {
                        editProductListActivity.onProductListChanged(items);
                    } else if (editMaterialActivity != null) {
                        editMaterialActivity.onProductListChanged(items);
                    }
                }
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same sale_order_item layout; the per-position types only
        // keep holders apart.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_order_item, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        // Row click handlers are attached only if a listener was set before this holder was
        // created; holders made earlier never get them.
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
                    // Returning true consumes the long press, so a plain click does not also fire
                    // for it.
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setEditMaterialActivity(EditMaterialActivity editMaterialActivity) {
        this.editMaterialActivity = editMaterialActivity;
    }

    public void setEditProductListActivity(EditProductListActivity editProductListActivity) {
        this.editProductListActivity = editProductListActivity;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Replaces the reference without notifying the RecyclerView, so the caller has to trigger a
     * refresh; bound handlers read this field and so act on the new list at their captured
     * position.
     */
    public void setItems(List<LocalMPBean2> items) {
        this.items = items;
    }

    /**
     * Caches the row's views; the plus and minus controls are plain TextViews used as buttons.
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
     * Callbacks receive the tapped row view, not a position or a bean.
     */
    public interface ItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
