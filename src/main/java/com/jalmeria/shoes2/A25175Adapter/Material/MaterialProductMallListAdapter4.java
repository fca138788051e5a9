/*
 * Shows a list of material lines as editable rows, one LocalMPBean4 per row, each with price,
 * quantity and remark fields, a checkbox and +/- quantity buttons. Binding copies bean values into
 * the row's views. Each later edit writes back into the same bean object in the shared list, saves
 * that bean through LocalMPBean4Store, and, except for remark edits, passes the whole list to one
 * host activity so it can recompute totals. Whether quantity takes whole numbers or decimals
 * depends on the bean's inter flag.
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

/**
 * Rows for choosing material lines; edits to price, quantity, remark and the check state are
 * written to the bean, saved through LocalMPBean4Store and reported to whichever activity is set.
 */
public class MaterialProductMallListAdapter4 extends RecyclerView.Adapter<MaterialProductMallListAdapter4.ProductViewHolder> {
    /**
     * Starts empty, so the row count is zero until setBeans supplies a list. Row edits change the
     * beans inside this list in place.
     */
    private List<LocalMPBean4> beans = new ArrayList<>();
    private Context context;
    /**
     * Read only when a holder is created, so it must be set before rows are first laid out for
     * item clicks to be wired.
     */
    private ItemEventListener listener;
    private boolean checkable;

    /**
     * At most one of these three hosts is notified after an edit. receiveOutProductActivity wins
     * if set, then receiveOutActivity, then editReceiveOutActivity, so setting several sends
     * updates only to the first one found.
     */
    private ReceiveOutActivity receiveOutActivity;
    private ReceiveOutProductActivity receiveOutProductActivity;
    private EditReceiveOutActivity editReceiveOutActivity;

    public MaterialProductMallListAdapter4(Context context) {
        this.context = context;
    }

    /**
     * Holds the views found once per inflated row, so binding does not search the layout again.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView numberView;
        TextView specView;
        EditText priceEdit;
        TextView packingView;
        // 数量
        EditText unitEdit;
        TextView subtractButton;
        TextView addButton;
        EditText remarkEdit;
        CheckBox checkBox;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            numberView = itemView.findViewById(R.id.number);
            specView = itemView.findViewById(R.id.spec);
            priceEdit = itemView.findViewById(R.id.price_edit);
            unitEdit = itemView.findViewById(R.id.unit_edit);
            subtractButton = itemView.findViewById(R.id.subtract_button);
            addButton = itemView.findViewById(R.id.add_button);
            packingView = itemView.findViewById(R.id.packing_view);
            remarkEdit = itemView.findViewById(R.id.remark_edit);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    @NonNull
    @Override
    public MaterialProductMallListAdapter4.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_product_mall_material4, parent, false);
        MaterialProductMallListAdapter4.ProductViewHolder productViewHolder = new MaterialProductMallListAdapter4.ProductViewHolder(view);
        // With no listener set at creation time, rows get no click handlers at all, and setting a
        // listener later does not reach holders that already exist.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so a plain click is not also
                    // delivered after it.
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }

        return productViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        holder.nameView.setText(beans.get(position).getName());
        // The label prefix is part of the shown text, so the bean's number appears after it.
        holder.numberView.setText("编号：" + beans.get(position).getNumber());
        // An empty spec1 or spec2 shows the placeholder word instead, so a bean with neither shows
        // the placeholder on both sides of the slash.
        String spec1 = CommonUtils.isEmpty(beans.get(position).getSpec1()) ? "默认" : beans.get(position).getSpec1();
        String spec2 = CommonUtils.isEmpty(beans.get(position).getSpec2()) ? "默认" : beans.get(position).getSpec2();
        holder.specView.setText(spec1 + "/" + spec2);
        holder.priceEdit.setText(beans.get(position).getPrice());
        holder.packingView.setText(beans.get(position).getPacking());
        // An inter value of 1 marks a whole-number quantity. Such rows get an integer-only
        // keyboard, and the other rows also allow a decimal point.
        if (beans.get(position).getInter() == 1) {
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Keeps only the text before the first dot of the unit's string form. A unit of 12.0
            // shows as 12, and 12.5 would also show 12.
            String unit = String.valueOf(beans.get(position).getUnit()).substring(0, String.valueOf(beans.get(position).getUnit()).indexOf("."));
            holder.unitEdit.setText(unit);
        } else {
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.unitEdit.setText(beans.get(position).getUnit() + "");
        }
        holder.remarkEdit.setText(beans.get(position).getRemark());
        // The text watcher is attached on first focus, not at bind time. This way the setText
        // calls above do not fire it and write the bound values straight back.
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The tag marks that a watcher is already attached. Without this check, every new
                // focus would stack another watcher, and each keystroke would save once per
                // stacked watcher.
                if (hasFocus && holder.remarkEdit.getTag() == null) {
                    holder.remarkEdit.setTag(Boolean.TRUE);
                    // 添加addTextChangedListener
                    holder.remarkEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is saved too, so clearing the field clears it in the
                            // bean and the database.
                            if (s != null) {
                                // Reads the field's full text rather than the changed slice, so
                                // each keystroke stores the whole current remark. No host activity
                                // is told about remark changes.
                                beans.get(position).setRemark(holder.remarkEdit.getText().toString());
                                LocalMPBean4Store.getInstance().update(beans.get(position));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                }
            }
        });
        // Set before setChecked below. Binding a row whose checkbox state differs from the bean
        // therefore fires this listener, which writes the same value back, saves it and refreshes
        // the host's totals.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The check state is stored on the bean, and the host recomputes from the whole
                // list. Hosts presumably use it to decide which lines count.
                beans.get(position).setIsCheck(isChecked);
                LocalMPBean4Store.getInstance().update(beans.get(position));

                if (receiveOutProductActivity != null) {
                    receiveOutProductActivity.updateMallSummary(beans);
                } else if (receiveOutActivity != null) {
                    receiveOutActivity.refreshTotal(beans);
                } else if (editReceiveOutActivity != null) {
                    editReceiveOutActivity.refreshTotal(beans);
                }

            }
        });
        // setChecked only calls the listener when the state actually changes, so rebinding a row
        // with an unchanged state does nothing here.
        holder.checkBox.setChecked(beans.get(position).getIsCheck());
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && holder.priceEdit.getTag() == null) {
                    holder.priceEdit.setTag(Boolean.TRUE);
                    // 添加addTextChangedListener
                    holder.priceEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is skipped, unlike the remark field. Clearing the price
                            // leaves the last non-empty price in the bean and the store until a
                            // new value is typed.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                // The price is kept as the raw field text, with no parsing, so
                                // whatever the keyboard allows is saved as typed.
                                beans.get(position).setPrice(holder.priceEdit.getText().toString());
                                LocalMPBean4Store.getInstance().update(beans.get(position));

                                if (receiveOutProductActivity != null) {
                                    receiveOutProductActivity.updateMallSummary(beans);
                                } else if (receiveOutActivity != null) {
                                    receiveOutActivity.refreshTotal(beans);
                                } else if (editReceiveOutActivity != null) {
                                    editReceiveOutActivity.refreshTotal(beans);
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
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && holder.unitEdit.getTag() == null) {
                    holder.unitEdit.setTag(Boolean.TRUE);
                    // 添加addTextChangedListener
                    holder.unitEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Like price, an empty quantity is skipped, so deleting every digit
                            // leaves the previous quantity saved.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (beans.get(position).getInter() == 1) {
                                    beans.get(position).setUnit(Integer.parseInt(holder.unitEdit.getText().toString()));
                                } else {
                                    try {
                                        // Partial decimal input such as "." does not parse, so the
                                        // method returns early. Nothing is saved or refreshed
                                        // until the text becomes a valid number.
                                        beans.get(position).setUnit(Float.parseFloat(holder.unitEdit.getText().toString()));
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                }
                                LocalMPBean4Store.getInstance().update(beans.get(position));

                                if (receiveOutProductActivity != null) {
                                    receiveOutProductActivity.updateMallSummary(beans);
                                } else if (receiveOutActivity != null) {
                                    receiveOutActivity.refreshTotal(beans);
                                } else if (editReceiveOutActivity != null) {
                                    editReceiveOutActivity.refreshTotal(beans);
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

        // Adds one to the number currently in the field, not to the bean's value. A decimal row
        // showing 2.5 becomes 3.5, and a whole-number row showing 4 becomes 5.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if (beans.get(position).getInter() == 1) {
                        int unit = Integer.parseInt(holder.unitEdit.getText().toString()) + 1;
                        // If the unit watcher has already been attached by an earlier focus, this
                        // setText fires it too. The watcher parses the new text and saves the bean
                        // a second time with the same value.
                        holder.unitEdit.setText(unit + "");
                        beans.get(position).setUnit(unit);
                    } else {
                        float unit;
                        try {
                            // Text that is not a valid decimal leaves the row unchanged, with no
                            // save and no refresh.
                            unit = Float.parseFloat(holder.unitEdit.getText().toString()) + 1;
                        } catch (NumberFormatException e) {
                            return;
                        }
                        holder.unitEdit.setText(unit + "");
                        beans.get(position).setUnit(unit);
                    }
                    LocalMPBean4Store.getInstance().update(beans.get(position));
                    if (receiveOutProductActivity != null) {
                        receiveOutProductActivity.updateMallSummary(beans);
                    } else if (receiveOutActivity != null) {
                        receiveOutActivity.refreshTotal(beans);
                    } else if (editReceiveOutActivity != null) {
                        editReceiveOutActivity.refreshTotal(beans);
                    }
                }
            }
        });

        holder.subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field makes both buttons do nothing, because there is no number to step
                // from.
                if (!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if (beans.get(position).getInter() == 1) {
                        int unit = Integer.parseInt(holder.unitEdit.getText().toString());
                        // Only values of at least 1 can be reduced, so the result is never below
                        // zero. A field showing 1 becomes 0, while 0 stays and shows the warning
                        // toast.
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit = unit - 1;
                        holder.unitEdit.setText(unit + "");
                        beans.get(position).setUnit(unit);
                    } else {
                        float unit;
                        try {
                            unit = Float.parseFloat(holder.unitEdit.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        // The same floor applies to decimals. 1.5 becomes 0.5, but 0.5 itself is
                        // refused with the toast rather than going to -0.5.
                        if (unit < 1) {
                            ToastUtils.show("数量不能为负数！");
                            return;
                        }
                        unit = unit - 1;
                        // The new value is written as the float's string form, so a decimal row
                        // stepping from 3 shows 2.0.
                        holder.unitEdit.setText(unit + "");
                        beans.get(position).setUnit(unit);
                    }
                    // Saves and notifies once per button press, after the field and bean already
                    // hold the new value.
                    LocalMPBean4Store.getInstance().update(beans.get(position));
                    if (receiveOutProductActivity != null) {
                        receiveOutProductActivity.updateMallSummary(beans);
                    } else if (receiveOutActivity != null) {
                        receiveOutActivity.refreshTotal(beans);
                    } else if (editReceiveOutActivity != null) {
                        editReceiveOutActivity.refreshTotal(beans);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Using the position as the view type means a holder is only reused for the same index. That
     * keeps the position captured by the one-time watchers and listeners matching the row they
     * were made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface ItemEventListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Affects only holders created after this call, because click handlers are attached in
     * onCreateViewHolder.
     */
    public void setListener(MaterialProductMallListAdapter4.ItemEventListener l) {
        listener = l;
    }


    public ReceiveOutActivity getReceiveOutActivity() {
        return receiveOutActivity;
    }

    /**
     * Used only when receiveOutProductActivity is not set.
     */
    public void setReceiveOutActivity(ReceiveOutActivity receiveOutActivity) {
        this.receiveOutActivity = receiveOutActivity;
    }

    public ReceiveOutProductActivity getReceiveOutProductActivity() {
        return receiveOutProductActivity;
    }

    /**
     * Takes priority over both other hosts when set.
     */
    public void setReceiveOutProductActivity(ReceiveOutProductActivity receiveOutProductActivity) {
        this.receiveOutProductActivity = receiveOutProductActivity;
    }

    public EditReceiveOutActivity getEditReceiveOutActivity() {
        return editReceiveOutActivity;
    }

    /**
     * Notified only when neither of the other two hosts is set.
     */
    public void setEditReceiveOutActivity(EditReceiveOutActivity editReceiveOutActivity) {
        this.editReceiveOutActivity = editReceiveOutActivity;
    }

    public boolean isCheckable() {
        return checkable;
    }


    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Keeps the given list itself rather than a copy. Bean edits made in rows are therefore
     * visible to the caller through its own reference.
     */
    public void setBeans(List<LocalMPBean4> list) {
        beans = list;
    }

    /**
     * Returns the same list the rows edit, so its beans reflect every saved change, including
     * check state, price, quantity and remark.
     */
    public List<LocalMPBean4> getBeans() {
        return beans;
    }

}
