/*
 * Binds a list of plan products into editable rows. Each row shows the image, name, spec, number,
 * punit ratio, color/size and quantity fields, and a company-wide mode read from shared
 * preferences picks which quantity fields are visible. A row's quantity is kept on its bean in
 * linked forms: amount, part and shuang, with unit mirroring shuang, where shuang equals amount
 * times punit plus part. Typing into a field or tapping a minus/plus button rewrites the bean,
 * pushes it to EPlanProduct2Store, then passes the whole list to the EditPlanActivity given to
 * setActivity. Until that activity is non-null, edits and checkbox changes leave the beans
 * untouched.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.EditPlanActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean2;
import com.jalmeria.shoes2.cart.EPlanProduct2Store;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/** 计划商城 */
public class PlanProductMallListAdapter2
        extends RecyclerView.Adapter<PlanProductMallListAdapter2.ItemViewHolder> {
    /**
     * Used for the Glide loads and the placeholder drawable, and as the source of the preference
     * values read in the constructor.
     */
    private Context context;
    /**
     * Starts empty and is replaced wholesale by setItems; the row listeners change these beans in
     * place rather than copying them.
     */
    private List<EPlanProductBean2> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private boolean editable;

    /**
     * Label for the amount field and the right-hand side of the punit text; read from the "jian"
     * preference, default "件".
     */
    private String jianUnit;
    /**
     * Label for both the part and shuang fields and the middle of the punit text; read from the
     * "shuang" preference, default "双".
     */
    private String shuangUnit;
    /**
     * Selects which quantity layouts onBindViewHolder shows: 0, 1 or 2. Any other value leaves
     * those layouts at their inflated visibility.
     */
    private int companyUnitMode;

    /**
     * Receives onProductsChanged after each quantity or check change; every listener tests it at
     * event time, so while it is null, taps and typing change neither the beans nor the store.
     */
    private EditPlanActivity activity;

    /**
     * Returns whatever setActivity last stored, which is null until it is called.
     */
    public EditPlanActivity getActivity() {
        return activity;
    }

    /**
     * Returns the adapter's own list, so a caller sees the changes the row listeners make to its
     * beans.
     */
    public List<EPlanProductBean2> getItems() {
        return items;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Holds every view of one row. The four layouts are the ones whose visibility onBindViewHolder
     * toggles, and the Boolean tags later set on the edit fields live on these views for the life
     * of the holder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout unitLayout, amountLayout, partLayout, shuangLayout;
        ImageView productImage;
        TextView nameText, specText, numberText, punitText, normalText, colorSizeText;
        EditText unitEdit, amountEdit, partEdit, remarkEdit, shuangEdit;
        CheckBox checkBox;
        TextView amountMinus, partMinus, shuangMinus, amountPlus, partPlus, shuangPlus;

        View divider;

        TextView amountUnitText, partUnitText, shuangUnitText;

        /**
         * Looks up all child views once per inflated row, so binding does no further findViewById
         * calls.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            unitLayout = itemView.findViewById(R.id.id_7f0902a2);
            amountLayout = itemView.findViewById(R.id.ofindex);
            partLayout = itemView.findViewById(R.id.ofindex2);
            shuangLayout = itemView.findViewById(R.id.id_7f090639);

            productImage = itemView.findViewById(R.id.id_7f090248);
            nameText = itemView.findViewById(R.id.id_7f0903a9);
            specText = itemView.findViewById(R.id.id_7f0904ba);
            numberText = itemView.findViewById(R.id.id_7f090381);
            punitText = itemView.findViewById(R.id.id_7f090637);
            normalText = itemView.findViewById(R.id.normal);
            colorSizeText = itemView.findViewById(R.id.id_7f09047c);
            unitEdit = itemView.findViewById(R.id.id_7f0903db);
            amountEdit = itemView.findViewById(R.id.id_7f090380);
            partEdit = itemView.findViewById(R.id.id_7f0903b9);
            remarkEdit = itemView.findViewById(R.id.id_7f090402);
            shuangEdit = itemView.findViewById(R.id.id_7f090497);
            checkBox = itemView.findViewById(R.id.tv_code_none);
            amountMinus = itemView.findViewById(R.id.id_7f09026f);
            partMinus = itemView.findViewById(R.id.id_7f090270);
            shuangMinus = itemView.findViewById(R.id.id_7f090271);
            amountPlus = itemView.findViewById(R.id.id_7f09005d);
            partPlus = itemView.findViewById(R.id.id_7f09005e);
            shuangPlus = itemView.findViewById(R.id.id_7f09005f);

            divider = itemView.findViewById(R.id.id_7f090286);

            amountUnitText = itemView.findViewById(R.id.id_7f0903ad);
            partUnitText = itemView.findViewById(R.id.id_7f0903af);
            shuangUnitText = itemView.findViewById(R.id.id_7f0903b0);
        }
    }

    /**
     * Reads the unit mode and both unit labels once, so preference changes made later are not seen
     * by an existing adapter.
     */
    public PlanProductMallListAdapter2(Context context) {
        this.context = context;

        // A missing "company_unit" preference yields 0, which shows only the amount layout.
        companyUnitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        // 默认单位：件
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        // 默认单位：双
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    /**
     * Fills the row from the bean at position and installs all listeners. Every listener captures
     * this position and reads the bean through items.get(position) when the event fires, not when
     * it is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // The normal text, the unit layout and the remark field are hidden in every row whatever
        // the mode.
        holder.normalText.setVisibility(View.GONE);
        holder.unitLayout.setVisibility(View.GONE);
        holder.remarkEdit.setVisibility(View.GONE);
        // Amount takes the jian label, while part and shuang both take the shuang label.
        holder.amountUnitText.setText(jianUnit);
        holder.partUnitText.setText(shuangUnit);
        holder.shuangUnitText.setText(shuangUnit);

        RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
        // The image address is the "shoes.images.url" system property, or its built-in default
        // when unset, followed by the bean's img value; the placeholder drawable shows until the
        // load completes.
        Glide.with(context)
                .load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + items.get(position).getImg())
                .apply(options)
                .into(holder.productImage);
        holder.nameText.setText(items.get(position).getName());
        // An empty spec is shown as "无".
        String spec = CommonUtils.isEmpty(items.get(position).getSpec()) ? "无" : items.get(position).getSpec();
        holder.specText.setText("" + spec);
        holder.numberText.setText(items.get(position).getNumber());
        // With punit 12 and the default labels this reads "12双/件".
        holder.punitText.setText(items.get(position).getPunit() + shuangUnit + "/" + jianUnit);
        // Each empty side is shown as "默认", so a color with no size gives "color/默认".
        holder.colorSizeText.setText(
                (CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor())
                        + "/"
                        + (CommonUtils.isEmpty(items.get(position).getSize())
                        ? "默认"
                        : items.get(position).getSize()));
        // Once an earlier focus has attached a field's TextWatcher, these setText calls reach it
        // and re-run its update with the text just written.
        holder.amountEdit.setText("" + items.get(position).getAmount());
        holder.partEdit.setText("" + items.get(position).getPart());
        holder.shuangEdit.setText("" + items.get(position).getShuang());
        holder.remarkEdit.setText(items.get(position).getRemark());

        // 判断单位显示情况
        if (companyUnitMode == 0) {
            holder.amountLayout.setVisibility(View.VISIBLE);
            holder.partLayout.setVisibility(View.GONE);
            holder.shuangLayout.setVisibility(View.GONE);
        } else if (companyUnitMode == 1) {
            holder.amountLayout.setVisibility(View.GONE);
            holder.partLayout.setVisibility(View.GONE);
            holder.shuangLayout.setVisibility(View.VISIBLE);
        } else if (companyUnitMode == 2) {
            holder.amountLayout.setVisibility(View.VISIBLE);
            holder.partLayout.setVisibility(View.VISIBLE);
            holder.shuangLayout.setVisibility(View.GONE);
        }

        // The listener is set before setChecked below. When the box's current state differs from
        // the bean, restoring it fires this listener, which writes the same value back and
        // notifies the activity.
        holder.checkBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (activity != null) {
                            items.get(position).setIsCheck(isChecked);
                            activity.onProductsChanged(items);
                        }
                    }
                });
        // Without an activity the box keeps whatever checked state the view already had.
        if (activity != null) {
            holder.checkBox.setChecked(items.get(position).getIsCheck());
        }

        // The watcher is attached only on the first focus. The Boolean tag marks it as attached,
        // so later focus changes do not stack a second watcher on the same field.
        holder.amountEdit.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The check uses hasFocus, so losing focus never attaches anything.
                        if (hasFocus && holder.amountEdit.getTag() == null) {
                            holder.amountEdit.setTag(Boolean.TRUE);
                            holder.amountEdit.addTextChangedListener(
                                    new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(
                                                CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(
                                                CharSequence s, int start, int before, int count) {
                                            // Empty text, such as after deleting every digit,
                                            // leaves the bean as it was.
                                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                                if (activity != null) {
                                                    // The value is parsed from the field rather than
                                                    // from s, though both hold the same text at this
                                                    // point.
                                                    items.get(position)
                                                            .setAmount(
                                                                    Integer.parseInt(holder.amountEdit.getText().toString()));
                                                    int amount = items.get(position).getAmount();
                                                    int part = items.get(position).getPart();
                                                    // For example, amount 3, punit 12 and part 5 give 3
                                                    // × 12 + 5 = 41, which both unit and shuang take.
                                                    int unit = amount * items.get(position).getPunit() + part;
                                                    items.get(position).setUnit(unit);
                                                    items.get(position).setShuang(unit);

                                                    // The store is updated before the activity is told,
                                                    // so the activity sees a store that already holds
                                                    // the new bean.
                                                    EPlanProduct2Store.getInstance()
                                                            .updateBean(items.get(position));

                                                    activity.onProductsChanged(items);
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

        holder.partEdit.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Same one-time watcher setup as for the amount field, guarded by the part
                        // field's own tag.
                        if (hasFocus && holder.partEdit.getTag() == null) {
                            holder.partEdit.setTag(Boolean.TRUE);
                            holder.partEdit.addTextChangedListener(
                                    new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(
                                                CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(
                                                CharSequence s, int start, int before, int count) {
                                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                                if (activity != null) {
                                                    items.get(position)
                                                            .setPart(Integer.parseInt(holder.partEdit.getText().toString()));
                                                    int amount = items.get(position).getAmount();
                                                    int part = items.get(position).getPart();
                                                    // Same total as the amount watcher, but here part
                                                    // comes from the field just edited and amount from
                                                    // the bean, e.g. part 7 with amount 3 and punit 12
                                                    // gives 43.
                                                    int unit = amount * items.get(position).getPunit() + part;
                                                    items.get(position).setUnit(unit);
                                                    items.get(position).setShuang(unit);

                                                    EPlanProduct2Store.getInstance()
                                                            .updateBean(items.get(position));

                                                    activity.onProductsChanged(items);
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

        holder.shuangEdit.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Same one-time watcher setup, for the shuang field.
                        if (hasFocus && holder.shuangEdit.getTag() == null) {
                            holder.shuangEdit.setTag(Boolean.TRUE);
                            holder.shuangEdit.addTextChangedListener(
                                    new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(
                                                CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(
                                                CharSequence s, int start, int before, int count) {
                                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                                if (activity != null) {
                                                    items.get(position)
                                                            .setShuang(Integer.parseInt(holder.shuangEdit.getText().toString()));
                                                    // Shuang is split back into whole punit groups and a
                                                    // remainder; for example 41 with punit 12 gives
                                                    // amount 3 and part 5, and unit takes 41.
                                                    int shuang = Integer.parseInt(holder.shuangEdit.getText().toString());
                                                    int amount = shuang / items.get(position).getPunit();
                                                    int part = shuang % items.get(position).getPunit();
                                                    items.get(position).setUnit(shuang);
                                                    items.get(position).setAmount(amount);
                                                    items.get(position).setPart(part);

                                                    EPlanProduct2Store.getInstance()
                                                            .updateBean(items.get(position));

                                                    activity.onProductsChanged(items);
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

        // Lowers amount by one. At 0 or below it shows a toast and changes nothing, so this button
        // never takes the field below zero.
        holder.amountMinus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                            if (activity != null) {
                                int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                                if (amount < 1) {
                                    ToastUtils.show("数量不能为负数！");
                                    return;
                                }
                                amount--;
                                // When the amount watcher is attached, this setText triggers it
                                // first, so a single tap updates the store and notifies the
                                // activity twice.
                                holder.amountEdit.setText("" + amount);

                                // The total is recomputed from the part shown in the field, or
                                // from the bean when the field is empty.
                                int part = CommonUtils.isEmpty(holder.partEdit.getText().toString())
                                        ? items.get(position).getPart()
                                        : Integer.parseInt(holder.partEdit.getText().toString());
                                // For example, amount 3 → 2 with part field "5" and punit 12 gives
                                // 2 × 12 + 5 = 29.
                                int unit = amount * items.get(position).getPunit() + part;
                                items.get(position).setAmount(amount);
                                items.get(position).setShuang(unit);
                                items.get(position).setUnit(unit);

                                EPlanProduct2Store.getInstance().updateBean(items.get(position));

                                activity.onProductsChanged(items);
                            }
                        }
                    }
                });

        // Raises amount by one with no upper limit, then rebuilds the total the same way as the
        // minus button.
        holder.amountPlus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString())) {
                            if (activity != null) {
                                int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                                amount++;
                                holder.amountEdit.setText("" + amount);

                                int part = CommonUtils.isEmpty(holder.partEdit.getText().toString())
                                        ? items.get(position).getPart()
                                        : Integer.parseInt(holder.partEdit.getText().toString());
                                int unit = amount * items.get(position).getPunit() + part;
                                items.get(position).setAmount(amount);
                                items.get(position).setShuang(unit);
                                items.get(position).setUnit(unit);

                                EPlanProduct2Store.getInstance().updateBean(items.get(position));

                                activity.onProductsChanged(items);
                            }
                        }
                    }
                });

        // Lowers part by one, with the same toast and early return at 0 as the amount minus
        // button.
        holder.partMinus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                            if (activity != null) {
                                int part = Integer.parseInt(holder.partEdit.getText().toString());
                                if (part < 1) {
                                    ToastUtils.show("数量不能为负数！");
                                    return;
                                }
                                part--;
                                holder.partEdit.setText("" + part);

                                // The box count is read from its field when rebuilding the total,
                                // or from the bean when the field is empty.
                                int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString())
                                        ? items.get(position).getAmount()
                                        : Integer.parseInt(holder.amountEdit.getText().toString());
                                // For example, part 5 → 4 with amount 3 and punit 12 gives 3 × 12
                                // + 4 = 40.
                                int unit = amount * items.get(position).getPunit() + part;
                                items.get(position).setPart(part);
                                items.get(position).setShuang(unit);
                                items.get(position).setUnit(unit);

                                EPlanProduct2Store.getInstance().updateBean(items.get(position));

                                activity.onProductsChanged(items);
                            }
                        }
                    }
                });

        // Raises part by one with no cap. Part is not carried into amount, so part 12 with punit
        // 12 adds 12 on top of amount × punit.
        holder.partPlus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils.isEmpty(holder.partEdit.getText().toString())) {
                            if (activity != null) {
                                int part = Integer.parseInt(holder.partEdit.getText().toString());
                                part++;
                                holder.partEdit.setText("" + part);

                                int amount = CommonUtils.isEmpty(holder.amountEdit.getText().toString())
                                        ? items.get(position).getAmount()
                                        : Integer.parseInt(holder.amountEdit.getText().toString());
                                int unit = amount * items.get(position).getPunit() + part;
                                items.get(position).setPart(part);
                                items.get(position).setShuang(unit);
                                items.get(position).setUnit(unit);

                                EPlanProduct2Store.getInstance().updateBean(items.get(position));

                                activity.onProductsChanged(items);
                            }
                        }
                    }
                });

        // Lowers shuang by one, with a toast at 0, then splits the new total back into amount and
        // part.
        holder.shuangMinus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils.isEmpty(holder.shuangEdit.getText().toString())) {
                            if (activity != null) {
                                int shuang = Integer.parseInt(holder.shuangEdit.getText().toString());
                                if (shuang < 1) {
                                    ToastUtils.show("数量不能为负数！");
                                    return;
                                }
                                shuang--;
                                holder.shuangEdit.setText("" + shuang);

                                // For example, 41 → 40 with punit 12 gives amount 3 and part 4,
                                // with shuang and unit both 40.
                                int amount = shuang / items.get(position).getPunit();
                                int part = shuang % items.get(position).getPunit();
                                items.get(position).setAmount(amount);
                                items.get(position).setPart(part);
                                items.get(position).setShuang(shuang);
                                items.get(position).setUnit(shuang);

                                EPlanProduct2Store.getInstance().updateBean(items.get(position));

                                activity.onProductsChanged(items);
                            }
                        }
                    }
                });

        // Raises shuang by one with no cap and re-splits it; for example, 47 → 48 with punit 12
        // gives amount 4 and part 0.
        holder.shuangPlus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils.isEmpty(holder.shuangEdit.getText().toString())) {
                            if (activity != null) {
                                int shuang = Integer.parseInt(holder.shuangEdit.getText().toString());
                                shuang++;
                                holder.shuangEdit.setText("" + shuang);

                                int amount = shuang / items.get(position).getPunit();
                                int part = shuang % items.get(position).getPunit();
                                items.get(position).setAmount(amount);
                                items.get(position).setPart(part);
                                items.get(position).setShuang(shuang);
                                items.get(position).setUnit(shuang);

                                EPlanProduct2Store.getInstance().updateBean(items.get(position));

                                activity.onProductsChanged(items);
                            }
                        }
                    }
                });

        // The remark field is hidden at bind, but if it gains focus its watcher copies the full
        // text, empty included, into the bean and the store after each change. Unlike the quantity
        // watchers, it never calls onProductsChanged.
        holder.remarkEdit.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus && holder.remarkEdit.getTag() == null) {
                            holder.remarkEdit.setTag(Boolean.TRUE);
                            holder.remarkEdit.addTextChangedListener(
                                    new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(
                                                CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(
                                                CharSequence s, int start, int before, int count) {
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            if (activity != null) {
                                                items.get(position)
                                                        .setRemark(holder.remarkEdit.getText().toString());

                                                EPlanProduct2Store.getInstance().updateBean(items.get(position));
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Counts the current list, so it follows whichever list setItems last supplied.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    // 每一行使用独立的视图类型，避免复用
    @Override
    public int getItemViewType(int position) {
        // With one view type per position, a holder is only rebound at the position it was created
        // for. This keeps the captured position and the once-attached watchers pointing at the
        // same row.
        return position;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c022d, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // 设置点击监听，接口对外暴露，如果外部没有设置点击监听的话就不设置
        if (itemClickListener != null) {
            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.onItemClick(view);
                        }
                    });

            view.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            itemClickListener.onItemLongClick(view);
                            // Returning true consumes the long press, so the plain click handler
                            // does not also fire for it.
                            return true;
                        }
                    });
        }
        return holder;
    }

    // 创建点击监听接口
    public interface OnItemClickListener {

        /**
         * Receives the tapped row view, not its position; the callback has to resolve the row from
         * the view itself.
         */
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Enables all row edits. Listeners read this field at event time, so rows bound earlier start
     * responding once it is set, though their checkbox state is only restored on the next bind.
     */
    public void setActivity(EditPlanActivity activity) {
        this.activity = activity;
    }

    // 设置监听器方法
    public void setItemClickListener(OnItemClickListener listener) {
        // Only affects holders created after this call, because onCreateViewHolder is the only
        // place it is read.
        this.itemClickListener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Swaps the list reference that binding, getItemCount and getItems read from.
     */
    public void setItems(List<EPlanProductBean2> items) {
        this.items = items;
    }
}
