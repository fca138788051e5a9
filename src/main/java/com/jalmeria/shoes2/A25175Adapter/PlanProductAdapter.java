/*
 * Binds plan product beans to editable RecyclerView rows where the user checks products and sets
 * quantities as whole units, loose pairs and total pairs. Each edit path (the text watchers added
 * on first focus, the plus and minus buttons and the checkbox) writes into the bean at the row's
 * position and saves it through EPlanProductStore.updateBean. Quantity and check changes then pass
 * the whole list to PlanProductListActivity.updateSelectedSummary. These writes happen only after
 * setActivity has supplied an activity; without one the rows still display, but edits are not
 * kept. The unit mode and labels are read from SpUtils preferences in the constructor, and the
 * item click listener must be set before rows are inflated.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean;
import com.jalmeria.shoes2.cart.EPlanProductStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Each bean's three quantities are kept linked: total pairs equals amount times punit plus part,
 * and unit is always set equal to shuang.
 */
public class PlanProductAdapter extends RecyclerView.Adapter<PlanProductAdapter.ViewHolder> {

    //数据
    private List<EPlanProductBean> items = new ArrayList<>();
    //上下文
    private Context context;
    //点击事件
    private OnItemActionListener listener;
    private boolean checkable;
    //活动
    private PlanProductListActivity activity;

    //计量方式（company_unit）
    private int unitMode;
    /**
     * Label for the whole unit, shown in unitNameText and as the denominator of each row's
     * conversion text.
     */
    private String unitName;
    /**
     * Label for a pair, shown in the two pair captions and as the numerator of each row's
     * conversion text.
     */
    private String pairName;

    public PlanProductAdapter(Context context) {
        // The context is used again on every bind, for resources and the Glide image load.
        this.context = context;
        // The unit mode and both unit labels are read once here. A change to these preferences
        // only shows in an adapter created afterwards.
        unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        // These keys supply the labels for a unit and a pair. When a key is unset, "件" and "双" are
        // used.
        unitName = SpUtils.getInstance(this.context).getString("jian", "件");
        pairName = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    /**
     * 长点击/短点击事件
     */
    public void setOnItemClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public PlanProductListActivity getActivity() {
        return activity;
    }

    public void setActivity(PlanProductListActivity activity) {
        // Every edit listener reads this field when its event fires, not when the row was bound.
        // Setting it later still enables editing of rows already on screen, and setting it to null
        // stops all saving and summary updates.
        this.activity = activity;
    }

    /**
     * This returns the live list. Edits made in the rows are visible through it immediately.
     */
    public List<EPlanProductBean> getItems() {
        return items;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * This keeps the caller's list by reference and does not refresh the view. The caller must
     * notify the adapter itself.
     */
    public void setItems(List<EPlanProductBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list starts empty, so the adapter shows no rows until setItems supplies one.
        return items.size();
    }

    /**
     * Returns fallback for empty text. Other text must be a plain integer, or Integer.parseInt
     * throws NumberFormatException. The buttons use it to read the sibling field: a part field
     * showing 5 gives 5, and an empty one gives the bean's stored part.
     */
    private static int parseOr(EditText edit, int fallback) {
        String text = edit.getText().toString();
        return CommonUtils.isEmpty(text) ? fallback : Integer.parseInt(text);
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for that same position. This keeps the position captured by the bind-time listeners
     * and the watchers added once per field tied to one row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Fills the row from the bean and then replaces the click and check listeners. A text watcher
     * added during an earlier bind of this holder stays attached, so the setText calls below can
     * fire it and save the same values again.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // This section is always hidden, whatever the unit mode.
        holder.layoutHidden.setVisibility(View.GONE);
        //-------------------------------------------------计量单位
        holder.unitNameText.setText(unitName);
        // Both pair captions show the same label.
        holder.pairNameLeft.setText(pairName);
        holder.pairNameRight.setText(pairName);

        //---图片
        RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
        // The image address is the shoes.files.url system property, or its built-in default,
        // joined directly to the bean's img path with no separator added. The placeholder shows
        // until the load finishes.
        Glide.with(context).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + items.get(position).getImg()).apply(options).into(holder.productImage);

        //--名称
        holder.nameText.setText(items.get(position).getName());
        //-规格
        String spec = CommonUtils.isEmpty(items.get(position).getSpec()) ? "无" : items.get(position).getSpec();
        // An empty spec is shown as 无 rather than a blank field.
        holder.specText.setText("" + spec);
        //-货号
        holder.numberText.setText(items.get(position).getNumber());
        //-单位转换
        holder.unitText.setText(items.get(position).getPunit() + pairName + "/" + unitName);
        holder.normalText.setVisibility(View.GONE);
        //-颜色尺码
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        // An empty colour or size shows 默认 in its half; for example, a colour with no size shows
        // that colour followed by /默认.
        holder.colorSizeText.setText(color + "/" + size);
        //-------------------------------------------------几件
        holder.amountEdit.setText("" + items.get(position).getAmount());//件
        holder.partEdit.setText("" + items.get(position).getPart());//剩余
        holder.pairEdit.setText("" + items.get(position).getShuang());//双

        //-------------------------------------------------备注
        holder.remarkEdit.setText(items.get(position).getRemark());

        // 0 shows only the primary quantity row, 1 only the tertiary row, and 2 the primary and
        // secondary rows. Any other value leaves the rows as inflated.
        if (unitMode == 0) {
            holder.layoutPrimary.setVisibility(View.VISIBLE);
            holder.layoutSecondary.setVisibility(View.GONE);
            holder.layoutTertiary.setVisibility(View.GONE);
        } else if (unitMode == 1) {
            holder.layoutPrimary.setVisibility(View.GONE);
            holder.layoutSecondary.setVisibility(View.GONE);
            holder.layoutTertiary.setVisibility(View.VISIBLE);
        } else if (unitMode == 2) {
            holder.layoutPrimary.setVisibility(View.VISIBLE);
            holder.layoutSecondary.setVisibility(View.VISIBLE);
            holder.layoutTertiary.setVisibility(View.GONE);
        }
        // The checked state is restored from the bean only when an activity is set. The listener
        // writes changes back under the same condition.
        if (activity != null) {
            holder.checkBox.setChecked(items.get(position).getIsCheck());
        }

        //--------------------------------------------------------------------------------------------选中
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (activity != null) {
                    // The flag is saved with the bean, and the summary is recomputed from the full
                    // list, so the activity sees every row's current flags and quantities.
                    items.get(position).setIsCheck(isChecked);
                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    activity.updateSelectedSummary(items);
                }
            }
        });

        //--------------------------------------------------------------------------------------------件更改
        holder.amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && holder.amountEdit.getTag() == null) {
                    // The watcher is added the first time the field gains focus, so typed edits are only
                    // tracked once the user has entered the field. Every change overwrites the
                    // bean, saves it through the DAO and hands the whole list to the activity.
                    holder.amountEdit.setTag(Boolean.TRUE);
                    holder.amountEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // Empty text is skipped, so clearing the field leaves the last saved
                            // value in place. Any other content must be plain digits for parseInt.
                            // Nothing is written unless an activity has been set.
                            if (s != null && !CommonUtils.isEmpty("" + s) && activity != null) {
                                // Only the bean changes here. The pair field keeps its old text
                                // until the row is bound again.
                                items.get(position).setAmount(Integer.parseInt(holder.amountEdit.getText().toString()));

                                int amount = items.get(position).getAmount();
                                int part = items.get(position).getPart();

                                // Total pairs = whole units × pairs per unit + loose pairs. For
                                // example, with punit 12, amount 3 and part 5 the total is 41.
                                // Unit and Shuang are always set to the same total.
                                int shuang = (amount * items.get(position).getPunit()) + part;

                                items.get(position).setUnit(shuang);
                                items.get(position).setShuang(shuang);

                                // A save happens on each keystroke. For example, typing 12 saves
                                // once with amount 1 and again with amount 12.
                                EPlanProductStore.getInstance().updateBean(items.get(position));

                                activity.updateSelectedSummary(items);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        //--------------------------------------------------------------------------------------------其他更改
        holder.partEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && holder.partEdit.getTag() == null) {
                    // The tag marks the watcher as attached, so later focus gains do not stack a
                    // second watcher that would save each change twice.
                    holder.partEdit.setTag(Boolean.TRUE);
                    holder.partEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // The guards match the amount watcher: empty text is ignored, and
                            // nothing is written without an activity.
                            if (s != null && !CommonUtils.isEmpty("" + s) && activity != null) {
                                items.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                                int amount = items.get(position).getAmount();
                                int part = items.get(position).getPart();

                                // Here part is the new value and amount is the stored one. For
                                // example, punit 12, amount 2 and part typed as 7 give 31 pairs.
                                int shuang = (amount * items.get(position).getPunit()) + part;
                                //更新双数
                                items.get(position).setUnit(shuang);
                                items.get(position).setShuang(shuang);

                                EPlanProductStore.getInstance().updateBean(items.get(position));

                                activity.updateSelectedSummary(items);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        //--------------------------------------------------------------------------------------------双更改
        holder.pairEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && holder.pairEdit.getTag() == null) {
                    // One watcher per field, guarded by the tag as for the other quantity fields.
                    holder.pairEdit.setTag(Boolean.TRUE);
                    holder.pairEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            if (s != null && !CommonUtils.isEmpty("" + s) && activity != null) {

                                // The typed total becomes shuang first, and unit, amount and part
                                // are then all derived from it. The amount and part fields on
                                // screen keep their old text until the row is bound again.
                                items.get(position).setShuang(Integer.parseInt(holder.pairEdit.getText().toString()));

                                int shuang = Integer.parseInt(holder.pairEdit.getText().toString());
                                // This splits the typed pair count back into whole units and a
                                // remainder. For example, 41 pairs with punit 12 gives amount 3
                                // and part 5. getPunit() must be non-zero here, or the division
                                // throws ArithmeticException.
                                int jian = shuang / items.get(position).getPunit();
                                int part = shuang % items.get(position).getPunit();

                                items.get(position).setUnit(shuang);
                                items.get(position).setAmount(jian);
                                items.get(position).setPart(part);

                                EPlanProductStore.getInstance().updateBean(items.get(position));

                                activity.updateSelectedSummary(items);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        //--------------------------------------------------------------------------------------------减一件
        holder.amountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is taken from the field text, so an unsaved typed number is the
                // starting point. The field must hold a plain integer.
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString()) && activity != null) {
                    int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                    // Values below 1 are refused before decrementing, so the minus buttons never
                    // take a count below zero. The plus buttons have no upper bound.
                    if (amount < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    amount--;
                    // setText also fires any TextWatcher already added to this field, so the same
                    // row can be recomputed and saved a second time from the bean's values.
                    holder.amountEdit.setText("" + amount);

                    // The loose-pair count is read from the displayed field, so the saved total
                    // matches what the row shows; an empty field falls back to the bean's value.
                    int part = parseOr(holder.partEdit, items.get(position).getPart());
                    // For example, with punit 12, a shown amount of 3 decremented to 2 and part 5,
                    // the total is 29.
                    int total = items.get(position).getPunit() * amount + part;

                    // These writes come after setText, so they replace whatever the amount watcher
                    // saved from the new text. That watcher takes part from the bean, while this
                    // path takes it from the part field.
                    items.get(position).setAmount(amount);
                    items.get(position).setShuang(total);
                    items.get(position).setUnit(total);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    activity.updateSelectedSummary(items);
                }
            }
        });
        //--------------------------------------------------------------------------------------------加一件
        holder.amountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.amountEdit.getText().toString()) && activity != null) {
                    int amount = Integer.parseInt(holder.amountEdit.getText().toString());
                    // Starting from the displayed value means a typed but unsaved number is
                    // included; a field showing 4 becomes 5.
                    amount++;
                    holder.amountEdit.setText("" + amount);

                    int part = parseOr(holder.partEdit, items.get(position).getPart());
                    // For example, with punit 6, amount raised to 5 and part 2, the total is 32.
                    int total = items.get(position).getPunit() * amount + part;

                    items.get(position).setAmount(amount);
                    items.get(position).setShuang(total);
                    items.get(position).setUnit(total);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    activity.updateSelectedSummary(items);
                }
            }
        });
        //--------------------------------------------------------------------------------------------减一/其他
        holder.partMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString()) && activity != null) {
                    // The loose-pair count is read from its own field, and the same refusal below
                    // 1 applies as for whole units.
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    if (part < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    part--;
                    holder.partEdit.setText("" + part);

                    int amount = parseOr(holder.amountEdit, items.get(position).getAmount());
                    // For example, with punit 12, amount 3 read from its field and part reduced
                    // from 5 to 4, the total is 40.
                    int total = items.get(position).getPunit() * amount + part;

                    items.get(position).setPart(part);
                    items.get(position).setShuang(total);
                    items.get(position).setUnit(total);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    activity.updateSelectedSummary(items);
                }
            }
        });
        //--------------------------------------------------------------------------------------------加一/其他
        holder.partPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.partEdit.getText().toString()) && activity != null) {
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    // Part is not carried into a whole unit when it reaches punit. With punit 12,
                    // part can go to 12 or beyond while amount stays the same, unlike the pair
                    // buttons, which split the total.
                    part++;
                    holder.partEdit.setText("" + part);

                    int amount = parseOr(holder.amountEdit, items.get(position).getAmount());
                    int total = items.get(position).getPunit() * amount + part;

                    items.get(position).setPart(part);
                    items.get(position).setShuang(total);
                    items.get(position).setUnit(total);

                    EPlanProductStore.getInstance().updateBean(items.get(position));
                    activity.updateSelectedSummary(items);
                }
            }
        });

        //--------------------------------------------------------------------------------------------减一双
        holder.pairMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.pairEdit.getText().toString()) && activity != null) {
                    // The pair buttons start from the bean's stored shuang, not the field text.
                    // The field only has to be non-empty.
                    int shuang = items.get(position).getShuang();
                    if (shuang < 1) {
                        ToastUtils.show("数量不能为负数！");
                        return;
                    }
                    shuang--;
                    // If the pair watcher is attached, this setText fires it. The watcher splits
                    // the same value, and the writes below then repeat it.
                    holder.pairEdit.setText("" + shuang);

                    // For example, 24 pairs decremented to 23 with punit 12 give amount 1 and part
                    // 11. Punit must be non-zero here as well.
                    int amount = shuang / items.get(position).getPunit();
                    int part = shuang % items.get(position).getPunit();

                    items.get(position).setAmount(amount);
                    items.get(position).setPart(part);
                    items.get(position).setShuang(shuang);
                    items.get(position).setUnit(shuang);

                    EPlanProductStore.getInstance().updateBean(items.get(position));

                    activity.updateSelectedSummary(items);
                }
            }
        });
        //--------------------------------------------------------------------------------------------加一双
        holder.pairPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(holder.pairEdit.getText().toString()) && activity != null) {
                    // The count is read from the bean, as in the pair minus button, and is not
                    // checked against a lower limit before the increment.
                    int shuang = items.get(position).getShuang();

                    shuang++;
                    holder.pairEdit.setText("" + shuang);

                    // The new pair count is split into whole units and a remainder, as in the pair
                    // field watcher. For example, going from 23 to 24 pairs with punit 12 gives
                    // amount 2 and part 0.
                    int amount = shuang / items.get(position).getPunit();
                    int part = shuang % items.get(position).getPunit();

                    items.get(position).setAmount(amount);
                    items.get(position).setPart(part);
                    items.get(position).setShuang(shuang);
                    items.get(position).setUnit(shuang);

                    EPlanProductStore.getInstance().updateBean(items.get(position));

                    activity.updateSelectedSummary(items);
                }
            }
        });
        //--------------------------------------------------------------------------------------------修改备注
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The tag keeps repeated focus gains from adding more watchers, each of which
                // would save the remark again.
                if (hasFocus && holder.remarkEdit.getTag() == null) {
                    holder.remarkEdit.setTag(Boolean.TRUE);
                    holder.remarkEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        // Remarks are saved after each edit, but the activity is not notified
                        // because the quantities are unchanged.
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (activity != null) {
                                // The whole field text replaces the remark after each edit,
                                // including an empty text when the field is cleared.
                                items.get(position).setRemark(holder.remarkEdit.getText().toString());
                                EPlanProductStore.getInstance().updateBean(items.get(position));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type uses the same layout, because viewType here is only the position from
        // getItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c022e, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        // Click handlers are attached only when a listener is set before the holder is inflated.
        // Setting a listener later does not reach holders that already exist.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives only the row view, not the position or the bean.
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * This looks up every row view once, when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView nameText;
        TextView specText;
        TextView numberText;
        TextView unitText;
        TextView normalText;
        TextView colorSizeText;
        EditText amountEdit;
        EditText partEdit;
        EditText pairEdit;
        EditText remarkEdit;

        /**
         * Exactly which of these three quantity rows is visible is chosen by unitMode in
         * onBindViewHolder.
         */
        LinearLayout layoutPrimary;
        LinearLayout layoutSecondary;
        LinearLayout layoutTertiary;

        TextView amountMinus;
        TextView amountPlus;
        TextView partMinus;
        TextView partPlus;
        TextView pairMinus;
        TextView pairPlus;

        TextView unitNameText;
        TextView pairNameLeft;
        TextView pairNameRight;

        CheckBox checkBox;
        //空余位置
        LinearLayout layoutSpare;
        TextView textSpare;
        TextView textSpareTwo;
        EditText editSpare;

        /**
         * Set to GONE on every bind.
         */
        LinearLayout layoutHidden;

        /**
         * 构造
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id the inflated layout lacks. Binding would then
            // throw NullPointerException on the first call that uses that view.
            layoutPrimary = itemView.findViewById(R.id.ofindex);
            layoutSecondary = itemView.findViewById(R.id.ofindex2);
            layoutTertiary = itemView.findViewById(R.id.id_7f090639);
            productImage = itemView.findViewById(R.id.id_7f090248);
            nameText = itemView.findViewById(R.id.id_7f0903a9);
            specText = itemView.findViewById(R.id.id_7f0904ba);
            numberText = itemView.findViewById(R.id.id_7f090381);
            unitText = itemView.findViewById(R.id.id_7f090637);
            normalText = itemView.findViewById(R.id.normal);
            colorSizeText = itemView.findViewById(R.id.id_7f09047c);
            editSpare = itemView.findViewById(R.id.id_7f0903db);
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
            unitNameText = itemView.findViewById(R.id.id_7f0903ad);
            pairNameLeft = itemView.findViewById(R.id.id_7f0903af);
            pairNameRight = itemView.findViewById(R.id.id_7f0903b0);
            layoutSpare = itemView.findViewById(R.id.id_7f0902a1);
            textSpare = itemView.findViewById(R.id.id_7f09065b);
            textSpareTwo = itemView.findViewById(R.id.id_7f0904f2);
            layoutHidden = itemView.findViewById(R.id.id_7f0902a2);
        }
    }

    /**
     * 回调监听器
     */
    public interface OnItemActionListener {
        /**
         * Called on a short tap of the row view. It is only wired up for holders created after the
         * listener was set.
         */
        void onItemClick(View view);

        /**
         * Called on a long press. The adapter then consumes the press, so no short tap follows it.
         */
        void onItemLongClick(View view);
    }
}
