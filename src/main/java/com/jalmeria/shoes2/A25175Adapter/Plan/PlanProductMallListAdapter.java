/*
 * Displays each product of a plan as an editable row where the user sets a box count (amount), a
 * loose count (part) and a total pair count (shuang), tied by shuang = amount * punit + part. Each
 * text watcher or plus/minus button updates the bound EPlanProductBean, writes it to the
 * EPlanProductStore singleton and calls refreshProducts on the attached AddPlanActivity with the
 * whole list. Every such handler returns early while no activity is set, so setActivity must be
 * called before edits take effect. The unit setting read once in the constructor picks which count
 * rows each item shows.
 */
package com.jalmeria.shoes2.A25175Adapter.Plan;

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
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.AddPlanActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean;
import com.jalmeria.shoes2.cart.EPlanProductStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter lists the products of a plan. Each row edits amount, part and shuang. The three
 * counts are kept consistent through punit, saved via EPlanProductStore and reported to the attached
 * AddPlanActivity.
 */
public class PlanProductMallListAdapter extends RecyclerView.Adapter<PlanProductMallListAdapter.PlanProductViewHolder> {

    /**
     * List the rows are built from; handlers edit these beans in place, and setItems and getItems
     * pass this same reference in and out.
     */
    private List<EPlanProductBean> items = new ArrayList<>();
    /**
     * Row click callback; onCreateViewHolder only reads it, so it must be set before rows are
     * created.
     */
    private OnPlanItemClickListener itemListener;
    private Context context;
    private boolean selectable;
    /**
     * Screen that receives refreshProducts after each edit; while it is null the edit handlers do
     * nothing and the checkbox state is not restored on bind.
     */
    private AddPlanActivity activity;
    /**
     * Unit mode from shared preferences, defaulting to 0; onBindViewHolder uses it to choose which
     * count rows to show.
     */
    private int companyUnit;
    /**
     * Labels for the piece and pair units, read from preferences with built-in defaults and shown
     * next to the inputs and in the ratio text.
     */
    private String pieceUnit;
    private String pairUnit;

    /**
     * Reads all unit settings here once, so a later change to the preferences only shows up in a
     * new adapter.
     */
    public PlanProductMallListAdapter(Context context) {
        this.context = context;
        this.companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        this.pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        this.pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    public AddPlanActivity getActivity() {
        return activity;
    }



    /**
     * Inflates one row and, when an item listener is already set, forwards click and long-click on
     * the row's root view to it.
     */
    @Override

    public PlanProductMallListAdapter.PlanProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_mallproductlist, parent, false);
        PlanProductMallListAdapter.PlanProductViewHolder holder = new PlanProductMallListAdapter.PlanProductViewHolder(view);

        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });

            // Returning true marks the long press as handled, so no normal click follows it.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }

        return holder;
    }

    /**
     * Fills the row from the bean at this position and attaches every edit handler. Each handler
     * captures position and holder, and because getItemViewType gives each position its own type,
     * RecyclerView only reuses this holder for the same position, so the captured values keep
     * matching.
     */
    @Override
    public void onBindViewHolder(final PlanProductMallListAdapter.PlanProductViewHolder holder, final int position) {
        // These views are hidden on every bind; the remark input still gets its watcher below.
        holder.normalText.setVisibility(View.GONE);
        holder.layoutBoxUnit.setVisibility(View.GONE);
        holder.remarkInput.setVisibility(View.GONE);
        holder.pieceLabel.setText(pieceUnit);
        holder.pairLabel.setText(pairUnit);
        holder.amountPairLabel.setText(pairUnit);

        // The error drawable is shown while the image loads.
        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.error));

        // The item's image path is appended to a fixed base address.
        Glide.with(context)
                .load("http://app.example/shoes/" + items.get(position).getImg())
                .apply(options)
                .into(holder.productImage);

        holder.nameText.setText(items.get(position).getName());
        // An empty spec shows a fixed fallback text instead of a blank field; color and size do
        // the same below.
        String spec = CommonUtils.isEmpty(items.get(position).getSpec()) ? "无" : items.get(position).getSpec();
        holder.specText.setText("" + spec);
        holder.numberText.setText(items.get(position).getNumber());
        // Shows the pairs-per-piece ratio, e.g. punit 12 gives "12" + pairUnit + "/" + pieceUnit.
        holder.unitText.setText(items.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        // The three counts are written as text here; once a field's watcher is attached, these
        // setText calls also fire it.
        holder.amountInput.setText("" + items.get(position).getAmount());
        holder.partInput.setText("" + items.get(position).getPart());
        holder.pairInput.setText("" + items.get(position).getShuang());
        holder.remarkInput.setText(items.get(position).getRemark());
        //设置不同单位换算主题
        if (companyUnit == 0) {
            // Mode 0 shows only the unit row, mode 1 only the single row, mode 2 the unit and pair
            // rows; any other value leaves visibility as inflated or as a previous bind set it.
            holder.layoutUnitRow.setVisibility(View.VISIBLE);
            holder.layoutPairRow.setVisibility(View.GONE);
            holder.layoutSingleRow.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            holder.layoutUnitRow.setVisibility(View.GONE);
            holder.layoutPairRow.setVisibility(View.GONE);
            holder.layoutSingleRow.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            holder.layoutUnitRow.setVisibility(View.VISIBLE);
            holder.layoutPairRow.setVisibility(View.VISIBLE);
            holder.layoutSingleRow.setVisibility(View.GONE);
        }
        // Stores the check state on the bean and hands the whole list to the activity.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(activity==null)return;
                items.get(position).setIsCheck(isChecked);
                activity.refreshProducts(items);
            }
        });

        if(activity!=null){
            // The listener is attached first, so this call fires it whenever the box state differs
            // from the bean, writing the same value back and calling refreshProducts.
            holder.checkBox.setChecked(items.get(position).getIsCheck());
        }
        // The amount watcher is added on first focus, not at bind, so the text set during bind
        // does not trigger a recalculation.
        holder.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The tag marks that a watcher is already attached, so focusing the field again
                // does not add a second one.
                if (hasFocus && view.getTag() == null) {
                    view.setTag(Boolean.TRUE);
                    holder.amountInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // An empty field is skipped, so clearing the text leaves the bean
                            // unchanged until a number is typed.
                            if (s != null && !CommonUtils.isEmpty(s + "")) {
                                if (activity == null) return;
                                //手动输入的对应字段的值
                                items.get(position).setAmount(Integer.parseInt(holder.amountInput.getText().toString()));

                                // Recomputes the total from boxes and loose pieces, e.g. amount 2,
                                // punit 12, part 5 gives shuang 2 * 12 + 5 = 29.
                                int cart = items.get(position).getAmount();
                                int part = items.get(position).getPart();
                                //箱、件转换
                                int shuang = cart * items.get(position).getPunit() + part;
                                // Unit and shuang always get the same total.
                                items.get(position).setUnit(shuang);
                                items.get(position).setShuang(shuang);
                                // The store keeps the edited bean; the activity refresh then uses
                                // the in-memory list.
                                EPlanProductStore.getInstance().updateBean(items.get(position));
                                //刷新显示
                                activity.refreshProducts(items);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // Part field works like the amount field: watcher added once on first focus, then each
        // non-empty change recomputes the total from amount and part.
        holder.partInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && view.getTag() == null) {
                    view.setTag(Boolean.TRUE);
                    holder.partInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null && !CommonUtils.isEmpty(s + "")) {
                                if (activity == null) return;
                                //手动输入的对应字段的值
                                items.get(position).setPart(Integer.parseInt(holder.partInput.getText().toString()));

                                // Amount is read from the bean, not the amount field, so it uses
                                // the last value stored there.
                                int cart = items.get(position).getAmount();
                                int part = items.get(position).getPart();
                                //箱、件转换
                                int shuang = cart * items.get(position).getPunit() + part;
                                // E.g. amount 2, punit 12 and a typed part of 7 give 31 for both
                                // unit and shuang.
                                items.get(position).setUnit(shuang);
                                items.get(position).setShuang(shuang);
                                EPlanProductStore.getInstance().updateBean(items.get(position));
                                //刷新显示
                                activity.refreshProducts(items);

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // Pair field runs the other way: the typed total is split back into boxes and loose
        // pieces.
        holder.pairInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && view.getTag() == null) {
                    view.setTag(Boolean.TRUE);
                    holder.pairInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null && !CommonUtils.isEmpty(s + "")) {
                                if (activity == null) return;
                                //手动输入的对应字段的值
                                items.get(position).setShuang(Integer.parseInt(holder.pairInput.getText().toString()));
                                //计算正确值展示
                                int shuang = Integer.parseInt(holder.pairInput.getText().toString());
                                // Integer division and remainder split the total, e.g. 29 pairs
                                // with punit 12 give amount 2 and part 5; a typed part above punit
                                // is folded into whole boxes this way.
                                int amount = shuang / items.get(position).getPunit();
                                int part = shuang % items.get(position).getPunit();

                                //箱、件转换
                                items.get(position).setUnit(shuang);
                                // Amount and part are stored on the bean only; the amount and part
                                // fields show the new values once the row is bound again.
                                items.get(position).setAmount(amount);
                                items.get(position).setPart(part);

                                // Saved to the store before the activity refresh, as in the other
                                // handlers.
                                EPlanProductStore.getInstance().updateBean(items.get(position));
                                //刷新显示
                                activity.refreshProducts(items);

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        // Minus on the box count; reads the current field text, not the bean, so a number typed
        // without the watcher attached is still used.
        holder.amountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shuang = holder.amountInput.getText().toString();
                if (!CommonUtils.isEmpty(shuang)) {
                    if (activity == null) return;
                    int amount = Integer.parseInt(shuang);
                    // A value of 0 or less is refused with a toast, so this button never takes the
                    // count below 0.
                    if (amount < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    // The new text fires the amount watcher if one was attached, which recomputes
                    // the same total.
                    amount--;
                    holder.amountInput.setText(amount + "");
                    // The part count comes from the part field's text, or from the item when the
                    // field is empty.
                    int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());

                    //箱、件转换
                    int count = amount * items.get(position).getPunit() + part;
                    // E.g. amount 3 becomes 2, and with punit 12 and part 5 the total becomes 29.
                    items.get(position).setAmount(amount);
                    items.get(position).setShuang(count);
                    items.get(position).setUnit(count);

                    // Store update then activity refresh, the same order used by every count
                    // handler.
                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    //刷新显示
                    activity.refreshProducts(items);

                }
            }
        });

        // Plus on the box count; no upper limit is checked, and part is taken as in the minus
        // handler.
        holder.amountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shuang = holder.amountInput.getText().toString();
                if (!CommonUtils.isEmpty(shuang)) {
                    if (activity == null) return;
                    int amount = Integer.parseInt(shuang);

                    // E.g. amount 2 becomes 3, and with punit 12 and part 5 the total becomes 41.
                    amount++;
                    holder.amountInput.setText(amount + "");
                    int part = CommonUtils.isEmpty(holder.partInput.getText().toString()) ? items.get(position).getPart() : Integer.parseInt(holder.partInput.getText().toString());

                    //箱、件转换
                    int count = amount * items.get(position).getPunit() + part;
                    items.get(position).setAmount(amount);
                    items.get(position).setShuang(count);
                    items.get(position).setUnit(count);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    //刷新显示
                    activity.refreshProducts(items);

                }
            }
        });

        // Minus on the loose count; mirrors the box minus with the roles of amount and part
        // swapped.
        holder.partMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shuang = holder.partInput.getText().toString();
                if (!CommonUtils.isEmpty(shuang)) {
                    if (activity == null) return;
                    int part = Integer.parseInt(shuang);
                    // Part may not drop below 0; at 0 only the toast is shown and nothing is
                    // saved.
                    if (part < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    part--;
                    holder.partInput.setText(part + "");
                    // The amount comes from the amount field's text, or from the item when the
                    // field is empty.
                    int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());

                    //箱、件转换
                    int count = amount * items.get(position).getPunit() + part;
                    // Part here may exceed punit after repeated plus clicks; the total still
                    // counts it, e.g. amount 1, punit 12, part 14 gives 26.
                    items.get(position).setPart(part);
                    items.get(position).setShuang(count);
                    items.get(position).setUnit(count);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    //刷新显示
                    activity.refreshProducts(items);

                }
            }
        });

        // Plus on the loose count; recomputes the total from the new part and the current amount,
        // with no upper limit.
        holder.partPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shuang = holder.partInput.getText().toString();
                if (!CommonUtils.isEmpty(shuang)) {
                    if (activity == null) return;
                    int part = Integer.parseInt(shuang);

                    part++;
                    holder.partInput.setText(part + "");
                    int amount = CommonUtils.isEmpty(holder.amountInput.getText().toString()) ? items.get(position).getAmount() : Integer.parseInt(holder.amountInput.getText().toString());

                    //箱、件转换
                    int count = amount * items.get(position).getPunit() + part;
                    items.get(position).setPart(part);
                    items.get(position).setShuang(count);
                    items.get(position).setUnit(count);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    //刷新显示
                    activity.refreshProducts(items);

                }
            }
        });

        // Minus on the total pair count; after the decrement the total is split back into boxes
        // and loose pieces.
        holder.pairMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shuang = holder.pairInput.getText().toString();
                if (!CommonUtils.isEmpty(shuang)) {
                    if (activity == null) return;
                    int shuangs = Integer.parseInt(shuang);
                    // A total of 0 or less is refused, so the pair count stays at 0 or above.
                    if (shuangs < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    shuangs--;
                    holder.pairInput.setText(shuangs + "");
                    //计算正确值展示
                    int amount = shuangs / items.get(position).getPunit();
                    // E.g. 30 becomes 29, and with punit 12 this gives amount 2 and part 5.
                    int part = shuangs % items.get(position).getPunit();

                    // All four counts are written so the bean stays consistent with the new total.
                    items.get(position).setAmount(amount);
                    items.get(position).setPart(part);
                    items.get(position).setShuang(shuangs);
                    items.get(position).setUnit(shuangs);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    //刷新显示
                    activity.refreshProducts(items);

                }
            }
        });

        // Plus on the total pair count; same split as the minus handler.
        holder.pairPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shuang = holder.pairInput.getText().toString();
                if (!CommonUtils.isEmpty(shuang)) {
                    if (activity == null) return;
                    int shuangs = Integer.parseInt(shuang);

                    // E.g. 35 becomes 36, and with punit 12 this gives amount 3 and part 0.
                    shuangs++;
                    holder.pairInput.setText(shuangs + "");
                    //计算正确值展示
                    int amount = shuangs / items.get(position).getPunit();
                    int part = shuangs % items.get(position).getPunit();

                    items.get(position).setAmount(amount);
                    items.get(position).setPart(part);
                    items.get(position).setShuang(shuangs);
                    items.get(position).setUnit(shuangs);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    //刷新显示
                    activity.refreshProducts(items);

                }
            }
        });
        // Remark watcher, attached once on first focus like the count fields.
        holder.remarkInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && view.getTag() == null) {
                    view.setTag(Boolean.TRUE);
                    holder.remarkInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Unlike the count watchers, this one runs after the change, also
                            // saves an empty text, and only updates the store without calling
                            // refreshProducts.
                            if (activity == null) return;
                            items.get(position).setRemark(holder.remarkInput.getText().toString());
                            EPlanProductStore.getInstance().updateBean(items.get(position));

                        }
                    });
                }
            }
        });
    }

    /**
     * Row count follows the current list; replacing it via setItems does not notify the
     * RecyclerView here.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position is its own view type, so onCreateViewHolder runs for each position and a
     * holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Must be called before rows are created to take effect, since onCreateViewHolder reads it
     * there.
     */
    public void setItemListener(PlanProductMallListAdapter.OnPlanItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Returns the same list the handlers edit, so callers see every change made in the rows.
     */
    public List<EPlanProductBean> getItems() {
        return items;
    }

    /**
     * Stores the given list by reference; the caller still has to notify the adapter to redraw.
     */
    public void setItems(List<EPlanProductBean> xRecords) {
        items = xRecords;
    }

    /**
     * A non-null activity is needed for any edit or check change to reach the beans and the store.
     */
    public void setActivity(AddPlanActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the views of one row, looked up once when the holder is created so binds do not search
     * the tree again.
     */
    static class PlanProductViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView pieceLabel,pairLabel,amountPairLabel,normalText,unitText,amountMinus,partMinus,pairMinus,amountPlus,partPlus,pairPlus;
        ImageView productImage;
        TextView nameText, specText, numberText, colorSizeText;
        EditText spareInput,amountInput,partInput,remarkInput,pairInput;
        View dividerView;
        LinearLayout layoutBoxUnit,layoutUnitRow, layoutPairRow, layoutSingleRow;

        public PlanProductViewHolder(final View view) {
            super(view);


            // Each id must exist in the item layout; a missing id leaves the field null.
            this.layoutBoxUnit = view.findViewById(R.id.layout_box_unit);
            this.layoutUnitRow = view.findViewById(R.id.layout_unit_row);
            this.layoutPairRow = view.findViewById(R.id.layout_pair_row);
            this.layoutSingleRow = view.findViewById(R.id.layout_single_row);
            this.productImage = view.findViewById(R.id.image_product);
            this.nameText = view.findViewById(R.id.text_name);
            this.specText = view.findViewById(R.id.text_spec);
            this.numberText = view.findViewById(R.id.text_number);
            this.unitText = view.findViewById(R.id.text_unit);
            this.normalText = view.findViewById(R.id.normal);
            this.colorSizeText = view.findViewById(R.id.text_colorsize);
            this.spareInput = view.findViewById(R.id.input_spare);
            this.amountInput = view.findViewById(R.id.input_amount);
            this.partInput = view.findViewById(R.id.input_part);
            this.remarkInput = view.findViewById(R.id.input_remark);
            this.pairInput = view.findViewById(R.id.input_pair);
            this.checkBox = view.findViewById(R.id.checkbox);
            this.amountMinus = view.findViewById(R.id.btn_amount_minus);
            this.partMinus = view.findViewById(R.id.btn_part_minus);
            this.pairMinus = view.findViewById(R.id.btn_pair_minus);
            this.amountPlus = view.findViewById(R.id.btn_amount_plus);
            this.partPlus = view.findViewById(R.id.btn_part_plus);
            this.pairPlus = view.findViewById(R.id.btn_pair_plus);
            this.dividerView = view.findViewById(R.id.divider);
            this.pieceLabel = view.findViewById(R.id.text_piece_label);
            this.pairLabel = view.findViewById(R.id.text_pair_label);
            this.amountPairLabel = view.findViewById(R.id.text_amount_pair_label);

        }

    }

    /**
     * Row callbacks get the clicked row's root view, not a position or an item.
     */
    public interface OnPlanItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

}
