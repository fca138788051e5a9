/*
 * Binds one editable row per LocalMPBean5 and shares its list with whichever host activity is set,
 * passing the whole list to that host's total method after each change. onBindViewHolder fills the
 * views from the bean at the row's position and then installs listeners that capture that
 * position. Price, quantity and remark watchers are attached only while their field has focus, so
 * the setText calls made during binding do not write back into the bean unless that field is
 * focused. The plus and minus buttons step the quantity by one. Callers set the beans and a host
 * before the list is shown.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditMaterialInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInProductActivity;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean5;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.LocalMPBean5Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per LocalMPBean5 with editable price, quantity and remark. Every edit is written
 * into the bean in place, saved through LocalMPBean5Store and reported to one host activity. Hosts
 * are tried in this order: MaterialInProductActivity, then MaterialInActivity, then
 * EditMaterialInActivity. Only the first one that is set gets told.
 */
public class MaterialProductMallListAdapter5 extends RecyclerView.Adapter<MaterialProductMallListAdapter5.ProductViewHolder>{

    private Context context;
    private boolean selectable;
    /**
     * Backing list for the rows: every listener indexes it by the captured position, and the whole
     * list goes to the host's total method. It starts empty, so no rows show until setBeans is
     * called.
     */
    private List<LocalMPBean5> beans = new ArrayList<>();
    private ItemClickListener itemClickListener;

    /**
     * At most one of these three hosts is notified per change, and a null host is simply skipped.
     */
    private MaterialInActivity materialInActivity;
    private MaterialInProductActivity materialInProductActivity;
    private EditMaterialInActivity editMaterialInActivity;

    public MaterialProductMallListAdapter5(Context context) {
        this.context = context;
    }

    public EditMaterialInActivity getEditMaterialInActivity() {
        return editMaterialInActivity;
    }

    public MaterialInActivity getMaterialInActivity() {
        return materialInActivity;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Returning the position makes every row its own view type, so a recycled view is only rebound
     * to the same position. A watcher still attached from an earlier bind therefore writes to the
     * same bean as the new listeners.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public MaterialInProductActivity getMaterialInProductActivity() {
        return materialInProductActivity;
    }

    public List<LocalMPBean5> getBeans() {
        return beans;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        holder.nameText.setText(beans.get(position).getName());
        holder.numberText.setText("编号："+beans.get(position).getNumber());
        // An empty spec falls back to "默认". For example, spec1 "红" and an empty spec2 show as
        // "红/默认".
        String spec1 = "默认";
        if(CommonUtils.isEmpty(beans.get(position).getSpec1())){
            spec1 = "默认";
        }else{
            spec1 = beans.get(position).getSpec1();
        }
        String spec2 = "默认";
        if(CommonUtils.isEmpty(beans.get(position).getSpec2())){
            spec2 = "默认";
        }else{
            spec2 = beans.get(position).getSpec2();
        }
        holder.specText.setText(spec1+"/"+spec2);
        holder.priceEdit.setText(beans.get(position).getPrice());
        holder.packingText.setText(beans.get(position).getPacking());
        // When inter is 1 the quantity is a whole number: the keypad allows digits only and the
        // value is shown without a fraction.
        if(beans.get(position).getInter() == 1) {
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // whole-number units: show the value without its fraction
            String num = String.valueOf(beans.get(position).getUnit()).substring(0,String.valueOf(beans.get(position).getUnit()).indexOf("."));
            // For example, a unit of 12.0 becomes the text "12.0", which is cut at the dot to
            // "12".
            holder.unitEdit.setText("" + num);
        }else{
            // The decimal flag allows a fraction, so a unit of 2.5 is shown as "2.5".
            holder.unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.unitEdit.setText("" + beans.get(position).getUnit());
        }
        holder.remarkEdit.setText(beans.get(position).getRemark());

        // Each focus change removes the watcher added on the previous focus gain, and a new one is
        // added only on gaining focus. Edits are therefore saved only while the remark field is
        // focused, with one watcher from this listener at a time.
        holder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Remembers the watcher added on the last focus gain so the next focus change can
            // remove it.
            private TextWatcher watcher;
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.remarkEdit.removeTextChangedListener(watcher);
                if(hasFocus){
                    holder.remarkEdit.addTextChangedListener(watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Empty text is saved too, so clearing the remark clears it in the
                            // bean and in storage.
                            if(charSequence != null){
                                beans.get(position).setRemark(holder.remarkEdit.getText().toString());
                                LocalMPBean5Store.getInstance().update(beans.get(position));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }
            }
        });

        // The listener is set before setChecked below, so it also sees the state change made by
        // binding.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The check state goes into the bean and storage before the host recomputes its
                // totals from the list.
                beans.get(position).setIsCheck(isChecked);
                LocalMPBean5Store.getInstance().update(beans.get(position));
                if(materialInProductActivity != null){
                    materialInProductActivity.updateMallSummary(beans);
                }else if(materialInActivity != null){
                    materialInActivity.updateTotal(beans);
                }else if(editMaterialInActivity != null){
                    editMaterialInActivity.updateTotals(beans);
                }
            }
        });
        // If the recycled box's state differs from the bean's, this fires the listener above. That
        // writes the bean's own value back, saves it and refreshes the host totals.
        holder.checkBox.setChecked(beans.get(position).getIsCheck());


        // Same attach-on-focus and remove-on-change scheme as the remark field.
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private TextWatcher watcher;
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                holder.priceEdit.removeTextChangedListener(watcher);
                if(hasFocus){
                    holder.priceEdit.addTextChangedListener(watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            if(charSequence != null){
                                // Empty price text is not saved. For example, deleting "12" one
                                // character at a time saves "1" and then stops, so the bean keeps
                                // "1".
                                if(!CommonUtils.isEmpty(charSequence+"")){
                                    beans.get(position).setPrice(holder.priceEdit.getText().toString());
                                    LocalMPBean5Store.getInstance().update(beans.get(position));
                                    if(materialInProductActivity != null){
                                        materialInProductActivity.updateMallSummary(beans);
                                    }else if(materialInActivity != null){
                                        materialInActivity.updateTotal(beans);
                                    }else if(editMaterialInActivity != null){
                                        editMaterialInActivity.updateTotals(beans);
                                    }
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }
            }
        });

        // Same focus-bound watcher scheme, applied to the quantity field.
        holder.unitEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private TextWatcher watcher;
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.unitEdit.removeTextChangedListener(watcher);
                if(hasFocus){
                    holder.unitEdit.addTextChangedListener(watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            if(charSequence != null){
                                // Empty quantity text is ignored, so the bean keeps its last value
                                // while the field is cleared.
                                if(!CommonUtils.isEmpty(charSequence+"")){
                                    // Integer mode parses with Integer.parseInt. Decimal mode
                                    // parses a float and, on text such as "." that is not a
                                    // number, returns before saving or notifying.
                                    if(beans.get(position).getInter() == 1) {
                                        beans.get(position).setUnit(Integer.parseInt(holder.unitEdit.getText().toString()));
                                    }else{
                                        try {
                                            beans.get(position).setUnit(Float.parseFloat(holder.unitEdit.getText().toString()));
                                        } catch (NumberFormatException e) {
                                            return;
                                        }
                                    }
                                    LocalMPBean5Store.getInstance().update(beans.get(position));
                                    if(materialInProductActivity != null){
                                        materialInProductActivity.updateMallSummary(beans);
                                    }else if(materialInActivity != null){
                                        materialInActivity.updateTotal(beans);
                                    }else if(editMaterialInActivity != null){
                                        editMaterialInActivity.updateTotals(beans);
                                    }
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }
            }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty quantity field makes the plus button do nothing.
                if(!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if(beans.get(position).getInter() == 1) {
                        // For example, "4" becomes 5, which is written to the field and the bean.
                        // If the field has focus, setText also fires its watcher, which saves and
                        // notifies once before the lines below do it again.
                        int unit = Integer.parseInt(holder.unitEdit.getText().toString()) + 1;
                        holder.unitEdit.setText("" + unit);
                        beans.get(position).setUnit(unit);
                    }else{
                        float unit;
                        try {
                            // In decimal mode "2.5" becomes 3.5 and is shown as "3.5". Text that
                            // is not a number leaves everything unchanged.
                            unit = Float.parseFloat(holder.unitEdit.getText().toString()) + 1.0f;
                        } catch (NumberFormatException e) {
                            return;
                        }
                        holder.unitEdit.setText("" + unit);
                        beans.get(position).setUnit(unit);
                    }
                    LocalMPBean5Store.getInstance().update(beans.get(position));
                    if(materialInProductActivity != null){
                        materialInProductActivity.updateMallSummary(beans);
                    }else if(materialInActivity != null){
                        materialInActivity.updateTotal(beans);
                    }else if(editMaterialInActivity != null){
                        editMaterialInActivity.updateTotals(beans);
                    }
                }
            }
        });
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus lowers the quantity only when it is at least 1. Otherwise it shows a toast
                // saying the quantity cannot be negative and saves nothing.
                if(!CommonUtils.isEmpty(holder.unitEdit.getText().toString())) {
                    if(beans.get(position).getInter() == 1) {
                        int unit = Integer.parseInt(holder.unitEdit.getText().toString());
                        if(unit >=1){
                            unit=unit-1;
                            holder.unitEdit.setText(""+unit);
                            beans.get(position).setUnit(unit);
                        }else{
                            ToastUtils.showShort("数量不能为负数！");
                            return;
                        }
                    }else{
                        float unit;
                        try {
                            unit = Float.parseFloat(holder.unitEdit.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // For example, 1.5 becomes 0.5, while 0.5 is refused with the toast,
                        // because subtracting 1 would go below zero.
                        if(unit >=1){
                            unit=unit-1;
                            holder.unitEdit.setText(""+unit);
                            beans.get(position).setUnit(unit);
                        }else{
                            ToastUtils.showShort("数量不能为负数！");
                            return;
                        }
                    }
                    // This is reached only after a successful decrement, because both refusal
                    // branches return first.
                    LocalMPBean5Store.getInstance().update(beans.get(position));
                    if(materialInProductActivity != null){
                        materialInProductActivity.updateMallSummary(beans);
                    }else if(materialInActivity != null){
                        materialInActivity.updateTotal(beans);
                    }else if(editMaterialInActivity != null){
                        editMaterialInActivity.updateTotals(beans);
                    }
                }
            }
        });
    }
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01a1, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        // Click handlers are installed only if a listener was set before this holder was created.
        // Setting one later does not reach rows that already exist.
        if(itemClickListener != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the row view, not a position, so the receiver has to
                    // work out which bean the row holds.
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setEditMaterialInActivity(EditMaterialInActivity editMaterialInActivity) {
        this.editMaterialInActivity = editMaterialInActivity;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMaterialInActivity(MaterialInActivity materialInActivity) {
        this.materialInActivity = materialInActivity;
    }

    public void setMaterialInProductActivity(MaterialInProductActivity materialInProductActivity) {
        this.materialInProductActivity = materialInProductActivity;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Keeps the given list itself and does not notify RecyclerView, so rows already shown keep
     * their old data until the caller refreshes the adapter.
     */
    public void setBeans(List<LocalMPBean5> beans) {
        this.beans = beans;
    }

    /**
     * Looks up each row's views once so that binding does not search the layout again.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder{

        TextView nameText;
        TextView numberText;
        TextView specText;
        EditText priceEdit;
        TextView packingText;
        EditText unitEdit;
        TextView plusButton;
        TextView minusButton;
        EditText remarkEdit;
        CheckBox checkBox;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.id_7f0903a9);
            numberText = itemView.findViewById(R.id.id_7f090381);
            specText = itemView.findViewById(R.id.id_7f09047c);
            priceEdit = itemView.findViewById(R.id.id_7f0903db);
            unitEdit = itemView.findViewById(R.id.id_7f090380);
            minusButton = itemView.findViewById(R.id.id_7f09026f);
            plusButton = itemView.findViewById(R.id.id_7f09005d);
            packingText = itemView.findViewById(R.id.id_7f0903ad);
            remarkEdit = itemView.findViewById(R.id.id_7f090402);
            checkBox = itemView.findViewById(R.id.tv_code_none);
        }
    }

    /**
     * Row click callbacks, wired only in onCreateViewHolder.
     */
    public interface ItemClickListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
