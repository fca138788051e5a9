/*
 * Shows plan products in a RecyclerView where each row sets a quantity as whole pieces plus loose
 * pairs, or as a total pair count, and keeps the numbers in step using the product's
 * pairs-per-piece value (punit). onBindViewHolder fills a row from its EPlanProductBean2 and wires
 * the checkbox, steppers, text watchers and remark field. Each handler writes the changed bean to
 * EPlanProduct2Store, and quantity and check handlers then ask the attached
 * PlanProductListActivity2 to recompute the cart summary from the shared item list. Handlers leave
 * beans untouched until setActivity has been called, and a company unit setting read once in the
 * constructor picks which quantity block each row shows.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity2;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean2;
import com.jalmeria.shoes2.cart.EPlanProduct2Store;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are bound from items by index, and the same list object is passed to callers through
 * getItems and setItems and changed in place by the row handlers.
 */
public class PlanProductAdapter2 extends RecyclerView.Adapter<PlanProductAdapter2.ProductViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called; setItems replaces this
     * reference with the caller's list instead of copying into it.
     */
    private List<EPlanProductBean2> items = new ArrayList<>();

    /**
     * Gates editing: while null, the checkbox, steppers and watchers change neither beans nor the
     * store, and once set it receives updateCartSummary after each quantity or check change.
     */
    private PlanProductListActivity2 activity;

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created for taps to reach
     * it.
     */
    private ItemClickListener listener;
    private boolean editable;
    private boolean checkable = true;
    private Context context;
    /**
     * Read once from preferences with default 0; values 0, 1 and 2 pick which quantity block
     * onBindViewHolder shows, and any other value leaves those blocks as they already are.
     */
    private int companyUnit;
    /**
     * Unit labels also come from preferences, each falling back to a built-in default, and fill
     * the row labels and the per-piece unit text.
     */
    private String pieceUnit;
    private String pairUnit;

    /**
     * Preferences are read only here, so later changes to these settings are not seen by an
     * adapter that already exists.
     */
    public PlanProductAdapter2(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    public PlanProductListActivity2 getActivity() {
        return activity;
    }

    /**
     * Returns the live list, carrying every quantity, check and remark change the row handlers
     * have made, not a snapshot.
     */
    public List<EPlanProductBean2> getItems() {
        return items;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Every handler created here captures this bind's holder and position and looks up items by
     * that position whenever it fires.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        // Hidden on each bind, and nothing else in this adapter makes it visible again.
        holder.extraLayout.setVisibility(View.GONE);
        holder.pieceLabel.setText(pieceUnit);
        holder.pairLabel.setText(pairUnit);
        holder.pairLabel2.setText(pairUnit);

        // The placeholder shows until the image finishes loading; the image address is a fixed
        // prefix followed by the bean's img value.
        RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
        Glide.with(context).load("http://img.example/shoes/" + items.get(position).getImg()).apply(options).into(holder.image);
        holder.nameText.setText(items.get(position).getName());
        // Empty spec, color or size values are replaced by fixed placeholder text, so the row
        // never shows a blank there.
        String spec = CommonUtils.isEmpty(items.get(position).getSpec()) ? "无" : items.get(position).getSpec();
        holder.specText.setText("" + spec);
        holder.numberText.setText(items.get(position).getNumber());
        // Shows pairs per piece: a punit of 12 renders as 12, then the pair label, a slash and the
        // piece label.
        holder.unitText.setText(items.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        holder.normalText.setVisibility(View.GONE);
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        // The empty-string prefix turns the int into text, since setText with a bare int would
        // look it up as a string resource; watchers already added to these fields fire on these
        // calls too.
        holder.amountEdit.setText("" + items.get(position).getAmount());
        holder.partEdit.setText("" + items.get(position).getPart());
        holder.pairEdit.setText("" + items.get(position).getShuang());
        holder.remarkEdit.setText(items.get(position).getRemark());

        //公司单位判断
        if (companyUnit == 0) {
            // With 0 only the piece block shows, with 1 only the box block, and with 2 the piece
            // and pair blocks together.
            holder.pieceLayout.setVisibility(View.VISIBLE);
            holder.pairLayout.setVisibility(View.GONE);
            holder.boxLayout.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            holder.pieceLayout.setVisibility(View.GONE);
            holder.pairLayout.setVisibility(View.GONE);
            holder.boxLayout.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            holder.pieceLayout.setVisibility(View.VISIBLE);
            holder.pairLayout.setVisibility(View.VISIBLE);
            holder.boxLayout.setVisibility(View.GONE);
        }

        // Restores the saved state only when an activity is attached; setChecked runs before the
        // new listener below is set, so it reaches whatever listener this holder received on an
        // earlier bind.
        if (activity != null) {
            holder.checkBox.setChecked(items.get(position).getIsCheck());
        }
        // Stores the new state on the bean before updateBean so the store gets it, then recomputes
        // the summary over the whole list, not just this row.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (activity != null) {
                    items.get(position).setIsCheck(isChecked);
                    EPlanProduct2Store.getInstance().updateBean(items.get(position));
                    activity.updateCartSummary(items);
                }
            }
        });

        // The watcher is added on first focus only, and the holder field keeps it so later focus
        // events do not stack a second one; once added it also fires on programmatic setText from
        // the steppers and from rebinding.
        holder.amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && holder.amountWatcher == null) {
                    holder.amountEdit.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is skipped, so clearing the field leaves the bean's
                            // amount as it was; the value is read back from the EditText instead
                            // of from s.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (activity != null) {
                                    items.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));
                                    int amount = items.get(position).getAmount();
                                    int part = items.get(position).getPart();
                                    // Total pairs are whole pieces times pairs per piece plus
                                    // loose pairs: with punit 6, a stored part of 3 and a typed
                                    // amount of 4, unit and shuang both become 27. The pair
                                    // field's text is not updated here.
                                    int unit = amount * items.get(position).getPunit() + part;
                                    items.get(position).setUnit(unit);
                                    items.get(position).setShuang(unit);
                                    EPlanProduct2Store.getInstance().updateBean(items.get(position));
                                    activity.updateCartSummary(items);
                                }
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }


                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        // Same pattern as the amount field, except the typed value replaces part and amount comes
        // from the bean.
        holder.partEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && holder.partWatcher == null) {
                    holder.partEdit.addTextChangedListener(holder.partWatcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (activity != null) {
                                    items.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                    int amount = items.get(position).getAmount();
                                    int part = items.get(position).getPart();
                                    // With amount 2, punit 10 and a typed part of 7, unit and
                                    // shuang both become 27.
                                    int unit = amount * items.get(position).getPunit() + part;
                                    items.get(position).setUnit(unit);
                                    items.get(position).setShuang(unit);
                                    EPlanProduct2Store.getInstance().updateBean(items.get(position));
                                    activity.updateCartSummary(items);
                                }
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }


                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // Works the other way round from the two watchers above: the typed total is split back
        // into whole pieces and loose pairs.
        holder.pairEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && holder.pairWatcher == null) {
                    holder.pairEdit.addTextChangedListener(holder.pairWatcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (activity != null) {
                                    items.get(position).setShuang(Integer.parseInt(holder.pairEdit.getText().toString()));
                                    int nShuang = Integer.parseInt(holder.pairEdit.getText().toString());
                                    // split the pair count into whole pieces and remaining pairs
                                    int nAmount = nShuang / items.get(position).getPunit();
                                    // Needs a nonzero punit for the division. With punit 12 and 30
                                    // typed pairs, amount becomes 2 and part 6, while the amount
                                    // and part fields keep their old text.
                                    int nPart = nShuang % items.get(position).getPunit();
                                    items.get(position).setUnit(nShuang);
                                    items.get(position).setAmount(nAmount);
                                    items.get(position).setPart(nPart);
                                    EPlanProduct2Store.getInstance().updateBean(items.get(position));
                                    activity.updateCartSummary(items);
                                }
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }


                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        // Stops at zero: a value below 1 shows a toast and changes nothing, so this button never
        // makes the field negative, and empty text makes the click do nothing.
        holder.amountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    if (activity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                        } else {
                            amount--;
                            // Setting this text fires the amount watcher once it has been added,
                            // which stores the new amount and a total built from the bean's part
                            // before the lines below write the final values.
                            holder.amountEdit.setText("" + amount);
                            int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                            // The loose-pair count comes from the part field's text, and from the
                            // bean only when that field is empty, so what the row shows sets the
                            // total. For example, with 12
                            // pairs per piece, 2 pieces and 5 loose pairs give 29.
                            int shuang = items.get(position).getPunit() * amount + part;
                            // This also fires the pair watcher once it has been added, so the
                            // bean's amount and part are derived again from the total before the
                            // setters below run.
                            holder.pairEdit.setText("" + shuang);
                            items.get(position).setAmount(amount);
                            items.get(position).setShuang(shuang);
                            items.get(position).setUnit(shuang);
                            EPlanProduct2Store.getInstance().updateBean(items.get(position));
                            activity.updateCartSummary(items);
                        }
                    }
                }
            }
        });

        // No upper limit; otherwise it follows the minus handler, taking part from the field text
        // or, when that field is empty, from the bean.
        holder.amountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                    if (activity != null) {
                        int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                        amount++;
                        holder.amountEdit.setText("" + amount);
                        int part = CommonUtils.isEmpty(holder.partEdit.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partEdit.getText().toString());
                        int shuang = items.get(position).getPunit() * amount + part;
                        holder.pairEdit.setText("" + shuang);
                        items.get(position).setAmount(amount);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EPlanProduct2Store.getInstance().updateBean(items.get(position));
                        activity.updateCartSummary(items);
                    }
                }
            }
        });

        // Steps the loose-pair value and takes amount from the amount field, falling back to the
        // bean when it is empty; below 1 it shows the toast and stops.
        holder.partMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    if (activity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                        } else {
                            part--;
                            holder.partEdit.setText("" + part);
                            int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                            // With punit 12, amount 3 and part stepped from 4 to 3, the total
                            // becomes 39.
                            int shuang = items.get(position).getPunit() * amount + part;
                            holder.pairEdit.setText("" + shuang);
                            items.get(position).setPart(part);
                            items.get(position).setShuang(shuang);
                            items.get(position).setUnit(shuang);
                            EPlanProduct2Store.getInstance().updateBean(items.get(position));
                            activity.updateCartSummary(items);
                        }
                    }
                }
            }
        });

        // No cap here, so part can grow past punit while the total still counts every pair: punit
        // 6, amount 1 and part 7 give 13.
        holder.partPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                    if (activity != null) {
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        part++;
                        holder.partEdit.setText("" + part);
                        int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountEdit.getText().toString());
                        int shuang = items.get(position).getPunit() * amount + part;
                        holder.pairEdit.setText("" + shuang);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EPlanProduct2Store.getInstance().updateBean(items.get(position));
                        activity.updateCartSummary(items);
                    }
                }
            }
        });

        // Steps the total and rewrites both amount and part from it, so with a positive punit part
        // ends between 0 and punit minus 1; with punit 12, stepping 25 pairs down to 24 gives
        // amount 2 and part 0.
        holder.pairMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.pairEdit.getText().toString())) {
                    if (activity != null) {
                        int shuang = Integer.parseInt(holder.pairEdit.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                        } else {
                            shuang--;
                            holder.pairEdit.setText("" + shuang);
                            int amount = shuang / items.get(position).getPunit();
                            int part = shuang % items.get(position).getPunit();
                            holder.amountEdit.setText("" + amount);
                            holder.partEdit.setText("" + part);
                            items.get(position).setAmount(amount);
                            items.get(position).setPart(part);
                            items.get(position).setShuang(shuang);
                            items.get(position).setUnit(shuang);
                            EPlanProduct2Store.getInstance().updateBean(items.get(position));
                            activity.updateCartSummary(items);
                        }
                    }
                }
            }
        });

        // With punit 12, stepping 23 pairs up to 24 gives amount 2 and part 0, and both fields are
        // rewritten to match.
        holder.pairPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.pairEdit.getText().toString())) {
                    if (activity != null) {
                        int shuang = Integer.parseInt(holder.pairEdit.getText().toString());
                        shuang++;
                        holder.pairEdit.setText("" + shuang);
                        int amount = shuang / items.get(position).getPunit();
                        int part = shuang % items.get(position).getPunit();
                        holder.amountEdit.setText("" + amount);
                        holder.partEdit.setText("" + part);
                        items.get(position).setAmount(amount);
                        items.get(position).setPart(part);
                        items.get(position).setShuang(shuang);
                        items.get(position).setUnit(shuang);
                        EPlanProduct2Store.getInstance().updateBean(items.get(position));
                        activity.updateCartSummary(items);
                    }
                }
            }
        });

        // Remarks are saved in afterTextChanged with no emptiness check, so clearing the field
        // stores an empty remark, and the cart summary is not recomputed for remark changes.
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && holder.remarkWatcher == null) {
                    holder.remarkEdit.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }


                        @Override
                        public void afterTextChanged(Editable s) {
                            if (activity != null) {
                                items.get(position).setRemark(holder.remarkEdit.getText().toString());
                                EPlanProduct2Store.getInstance().updateBean(items.get(position));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // every row gets its own view type, so holders are not reused between rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inflates the same row layout for every view type, and tap handlers are attached only if a
     * listener was set before this call.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c022e, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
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
                    // Returning true consumes the long press, so it does not also count as a
                    // normal tap.
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called for any row edit to take effect, because each checkbox, stepper and watcher
     * handler checks this field first.
     */
    public void setActivity(PlanProductListActivity2 activity) {
        this.activity = activity;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Stores the caller's list itself, so changes through either reference are shared; nothing
     * here notifies the RecyclerView, so the caller must request a refresh.
     */
    public void setItems(List<EPlanProductBean2> items) {
        this.items = items;
    }

    /**
     * Receives the row's root view on tap and long press with no position, so implementers must
     * work out the row from the view.
     */
    public interface ItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Looks up each row view once at creation; the four watcher fields remember the single
     * TextWatcher added to each editable field so focus changes add it only once.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout pieceLayout;
        LinearLayout pairLayout;
        LinearLayout boxLayout;
        ImageView image;
        TextView nameText;
        TextView specText;
        TextView numberText;
        TextView unitText;
        TextView normalText;
        TextView colorSizeText;
        EditText pieceEdit;
        EditText amountEdit;
        EditText partEdit;
        EditText remarkEdit;
        CheckBox checkBox;

        TextView amountMinus;
        TextView partMinus;

        TextView amountPlus;
        TextView partPlus;

        EditText pairEdit;
        TextView pairMinus;
        TextView pairPlus;

        TextView pieceLabel;
        TextView pairLabel;
        TextView pairLabel2;

        LinearLayout extraLayout;
        TextView extraText;
        TextView extraText2;
        LinearLayout hiddenLayout;

        /**
         * Null until the matching field first gains focus during a bind, and never cleared
         * afterwards, so the watcher stays attached for the life of the holder.
         */
        TextWatcher amountWatcher;
        TextWatcher partWatcher;
        TextWatcher pairWatcher;
        TextWatcher remarkWatcher;


        public ProductViewHolder(View itemView) {
            super(itemView);
            pieceLayout = itemView.findViewById(R.id.ofindex);
            pairLayout = itemView.findViewById(R.id.ofindex2);
            boxLayout = itemView.findViewById(R.id.id_7f090639);
            image = itemView.findViewById(R.id.id_7f090248);
            nameText = itemView.findViewById(R.id.id_7f0903a9);
            specText = itemView.findViewById(R.id.id_7f0904ba);
            numberText = itemView.findViewById(R.id.id_7f090381);
            unitText = itemView.findViewById(R.id.id_7f090637);
            normalText = itemView.findViewById(R.id.normal);
            colorSizeText = itemView.findViewById(R.id.id_7f09047c);
            pieceEdit = itemView.findViewById(R.id.id_7f0903db);
            amountEdit = itemView.findViewById(R.id.id_7f090380);
            partEdit = itemView.findViewById(R.id.id_7f0903b9);
            remarkEdit = itemView.findViewById(R.id.id_7f090402);
            pairEdit = itemView.findViewById(R.id.id_7f090497);
            checkBox = itemView.findViewById(R.id.tv_code_none);
            amountMinus = itemView.findViewById(R.id.id_7f09026f);
            partMinus = itemView.findViewById(R.id.id_7f090270);
            pairMinus = itemView.findViewById(R.id.id_7f090271);
            amountPlus = itemView.findViewById(R.id.id_7f09005d);
            partPlus = itemView.findViewById(R.id.id_7f09005e);
            pairPlus = itemView.findViewById(R.id.id_7f09005f);
            pieceLabel = itemView.findViewById(R.id.id_7f0903ad);
            pairLabel = itemView.findViewById(R.id.id_7f0903af);
            pairLabel2 = itemView.findViewById(R.id.id_7f0903b0);
            hiddenLayout = itemView.findViewById(R.id.id_7f0902a1);
            extraText = itemView.findViewById(R.id.id_7f09065b);
            extraText2 = itemView.findViewById(R.id.id_7f0904f2);
            extraLayout = itemView.findViewById(R.id.id_7f0902a2);
        }
    }

}
