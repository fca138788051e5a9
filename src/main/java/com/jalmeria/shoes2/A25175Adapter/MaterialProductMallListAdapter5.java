/*
 * Shows material products as editable rows and writes edits straight back into the item list and
 * the local store. Each row shows name, number, spec and packing. The user can change price,
 * quantity and remark, tick a check box, or step the quantity with the plus and minus buttons.
 * After each stored change except a remark, at most one host screen is told to recompute its
 * totals, picked from the three host setters in a fixed order. The list is held by reference, so
 * the host and this adapter share the same item objects.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.annotation.SuppressLint;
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
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditMaterialInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInProductActivity;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean5;
import com.jalmeria.shoes2.cart.LocalMPBean5Store;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductMallListAdapter5 extends RecyclerView.Adapter<MaterialProductMallListAdapter5.MaterialProductViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount works before setItems. setItems then swaps in the caller's own
     * list rather than a copy.
     */
    private List<LocalMPBean5> items = new ArrayList<>();
    private MaterialInActivity materialInActivity;
    private EditMaterialInActivity editMaterialInActivity;
    /**
     * Only stored and returned by isSelectable; binding here never reads it.
     */
    private boolean selectable;
    private ProductItemListener itemListener;

    /**
     * First in the order of hosts told about changes: while it is set, the other two hosts are
     * never notified.
     */
    private MaterialInProductActivity materialInProductActivity;

    public EditMaterialInActivity getEditMaterialInActivity() {
        return editMaterialInActivity;
    }

    public MaterialInActivity getMaterialInActivity() {
        return materialInActivity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView therefore only
     * rebinds a holder at the position it was created for, and onCreateViewHolder runs once for
     * each distinct position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public MaterialInProductActivity getMaterialInProductActivity() {
        return materialInProductActivity;
    }

    public List<LocalMPBean5> getItems() {
        return items;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Only the context is set here; items start as an empty list and every host stays null until
     * its setter is called.
     */
    public MaterialProductMallListAdapter5(Context context){
        this.context=context;
    }

    @Override
    public void onBindViewHolder(MaterialProductViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The previous bind's watchers are removed before the setText calls below. Otherwise,
        // filling the fields would fire those watchers and write to the store and the totals. New
        // watchers are added after each field is filled, so each field carries one watcher at a
        // time.
        holder.remarkInput.removeTextChangedListener(holder.remarkWatcher);
        holder.priceInput.removeTextChangedListener(holder.priceWatcher);
        holder.unitInput.removeTextChangedListener(holder.unitWatcher);
        holder.nameText.setText(items.get(position).getName());
        holder.numberText.setText("编号："+items.get(position).getNumber());
        // Each empty spec falls back to the same fixed label, so a product with neither spec shows
        // that label twice, joined by a slash.
        String spec1="默认";
        String spec2="默认";
        if(!CommonUtils.isEmpty(items.get(position).getSpec1())){
            spec1=items.get(position).getSpec1();
        }
        if(!CommonUtils.isEmpty(items.get(position).getSpec2())){
            spec2=items.get(position).getSpec2();
        }
        holder.specText.setText(spec1+"/"+spec2);

        holder.priceInput.setText(items.get(position).getPrice());
        holder.packingText.setText(items.get(position).getPacking());
        // getInter() equal to 1 marks a whole-number quantity: the keyboard offers digits only,
        // and the unit's text is cut at its first '.'. For example, a stored 3.0 gives "3.0" and
        // then "3". The cut needs that text to contain a '.'.
        if(items.get(position).getInter()==1){
            holder.unitInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            String number=(String.valueOf(items.get(position).getUnit())).substring(0,(String.valueOf(items.get(position).getUnit())).indexOf("."));
            holder.unitInput.setText(number);
        }else{
            // Any other getInter() value allows decimals and shows the unit's full text, such as
            // "2.5".
            holder.unitInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.unitInput.setText(""+items.get(position).getUnit());
        }
        holder.remarkInput.setText(items.get(position).getRemark());
        holder.remarkInput.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text is saved too, so clearing the remark clears the stored one. Remark
                // changes are saved, but no totals are refreshed.
                if (charSequence!=null){
                    items.get(position).setRemark(holder.remarkInput.getText().toString());
                    LocalMPBean5Store.getInstance().update(items.get(position));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The listener is set before setChecked. setChecked runs it whenever the box's current
        // state differs from the item's, and it then stores that same value and refreshes the
        // totals.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                items.get(position).setIsCheck(isChecked);
                LocalMPBean5Store.getInstance().update(items.get(position));
                // Hosts are tried in a fixed order and only the first non-null one is told. If
                // none is set, the change is still stored but no totals update. Price, quantity,
                // plus and minus changes use this same chain.
                if(materialInProductActivity!=null){
                    materialInProductActivity.updateMallSummary(items);
                }else if (materialInActivity != null) {
                    materialInActivity.updateTotal(items);
                }else if (editMaterialInActivity != null) {
                    editMaterialInActivity.updateTotals(items);
                }
            }
        });
        holder.checkBox.setChecked(items.get(position).getIsCheck());
        holder.priceInput.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text is skipped, so clearing the price leaves the last stored price and
                // the totals as they were.
                if (charSequence!=null&&!CommonUtils.isEmpty(charSequence+"")){
                    items.get(position).setPrice(holder.priceInput.getText().toString());
                    LocalMPBean5Store.getInstance().update(items.get(position));
                    if(materialInProductActivity!=null){
                        materialInProductActivity.updateMallSummary(items);
                    }else if (materialInActivity != null) {
                        materialInActivity.updateTotal(items);
                    }else if (editMaterialInActivity != null) {
                        editMaterialInActivity.updateTotals(items);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        holder.unitInput.addTextChangedListener(holder.unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence!=null&&!CommonUtils.isEmpty(charSequence+"")){
                    // Whole-number rows parse with Integer.parseInt. Decimal rows parse with
                    // Float.parseFloat and return without storing or notifying when the text does
                    // not parse, such as a lone ".".
                    if(items.get(position).getInter()==1){
                        items.get(position).setUnit(Integer.parseInt(holder.unitInput.getText().toString()));
                    }else{
                        try {
                            items.get(position).setUnit(Float.parseFloat(holder.unitInput.getText().toString()));
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                    LocalMPBean5Store.getInstance().update(items.get(position));
                    if(materialInProductActivity!=null){
                        materialInProductActivity.updateMallSummary(items);
                    }else if (materialInActivity != null) {
                        materialInActivity.updateTotal(items);
                    }else if (editMaterialInActivity != null) {
                        editMaterialInActivity.updateTotals(items);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        holder.plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the number from the field, not from the item, so digits typed into the
                // field are counted. An empty field makes the button do nothing.
                if (!CommonUtils.isEmpty(holder.unitInput.getText().toString())) {
                    if(items.get(position).getInter()==1){
                        int count = Integer.parseInt(holder.unitInput.getText().toString());
                        count++;
                        // setText fires the unit watcher, which already stores the new value and
                        // refreshes the totals. The steps after it store and refresh that same
                        // value again.
                        holder.unitInput.setText(""+count);
                        items.get(position).setUnit(count);
                    }else{
                        float count;
                        try {
                            count = Float.parseFloat(holder.unitInput.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Adds one to the parsed float, so 2.5 becomes 3.5 and is shown as "3.5".
                        count+=1;
                        holder.unitInput.setText(""+count);
                        items.get(position).setUnit(count);
                    }
                    LocalMPBean5Store.getInstance().update(items.get(position));
                    if(materialInProductActivity!=null){
                        materialInProductActivity.updateMallSummary(items);
                    }else if (materialInActivity != null) {
                        materialInActivity.updateTotal(items);
                    }else if (editMaterialInActivity != null) {
                        editMaterialInActivity.updateTotals(items);
                    }
                }
            }
        });

        holder.minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.unitInput.getText().toString())) {
                    if(items.get(position).getInter()==1){

                        int count = Integer.parseInt(holder.unitInput.getText().toString());
                        // Values below 1 are refused with a toast, so this button never takes the
                        // quantity below zero. On whole-number rows 1 goes to 0, while 0 stays as
                        // it is.
                        if (count < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        count--;
                        holder.unitInput.setText(""+count);
                        items.get(position).setUnit(count);
                    }else{
                        float count;
                        try {
                            count = Float.parseFloat(holder.unitInput.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // On decimal rows the same floor holds: 1.5 steps down to 0.5, but 0.5 is
                        // refused and stays.
                        if (count < 1) {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        count-=1;
                        holder.unitInput.setText(""+count);
                        items.get(position).setUnit(count);
                    }
                    LocalMPBean5Store.getInstance().update(items.get(position));
                    if(materialInProductActivity!=null){
                        materialInProductActivity.updateMallSummary(items);
                    }else if (materialInActivity != null) {
                        materialInActivity.updateTotal(items);
                    }else if (editMaterialInActivity != null) {
                        editMaterialInActivity.updateTotals(items);
                    }
                }
            }
        });
    }

    @Override
    public MaterialProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row is inflated from item_product without attaching it to the parent, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false);
        MaterialProductViewHolder viewHolder = new MaterialProductViewHolder(view);
        // Click handling is attached only if setItemListener ran before this holder was created.
        // The callbacks receive the row view, not a position.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    // Returning true consumes the long press, so it does not also count as a
                    // click.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setEditMaterialInActivity(EditMaterialInActivity editMaterialInActivity) {
        this.editMaterialInActivity = editMaterialInActivity;
    }

    public void setItemListener(ProductItemListener itemListener) {
        this.itemListener = itemListener;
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
     * Keeps the caller's list itself and does not notify RecyclerView, so the caller must refresh
     * the adapter after replacing it.
     */
    public void setItems(List<LocalMPBean5> items) {
        this.items = items;
    }

    public interface ProductItemListener {

        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Static, so it holds no adapter reference. Each holder looks up its views once, and the
     * binding code reads them from here.
     */
    static class MaterialProductViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        TextView numberText;

        TextView specText;

        EditText priceInput;

        EditText unitInput;

        TextView minusView;

        TextView plusView;

        TextView packingText;

        EditText remarkInput;
        /**
         * Hold the watchers added by the latest bind, so the next bind can remove exactly those
         * instances.
         */
        TextWatcher remarkWatcher, priceWatcher, unitWatcher;

        CheckBox checkBox;

        public MaterialProductViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_name);
            numberText = itemView.findViewById(R.id.tv_number);
            specText = itemView.findViewById(R.id.tv_spec);
            priceInput = itemView.findViewById(R.id.tv_price);
            unitInput = itemView.findViewById(R.id.tv_unit);
            minusView = itemView.findViewById(R.id.tv_minus);
            plusView = itemView.findViewById(R.id.tv_plus);
            packingText = itemView.findViewById(R.id.tv_packing);
            remarkInput = itemView.findViewById(R.id.edt_remark);
            checkBox = itemView.findViewById(R.id.ck_choice);

        }
    }

}
