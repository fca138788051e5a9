/*
 * Binds a list of product specs into editable rows, each with a spec1/spec2 label, a price field,
 * a quantity field with plus and minus buttons, and a shared unit label. Edits to price or
 * quantity are written straight into the spec beans of the list the adapter holds. The whole list
 * is then passed to the first host activity that was set, checked in the order list, edit, edit2,
 * receive-out, in-product. quantityType picks whole-number or decimal handling for input, parsing
 * and the buttons. Binding reads the host, unit and quantity type, so they need to be set before
 * rows are bound.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

    private Context context;
    /**
     * Rows read and write these beans in place, and every host callback receives this same list,
     * so hosts see each edit as soon as it is made.
     */
    private List<MaterialProductBean.DataBean.SpecsBean> specs = new ArrayList<>();
    private ItemListener itemListener;
    private int quantityType; // 1整数，其他小数
    /**
     * Only the first non-null host in the order listActivity, editActivity, editActivity2,
     * receiveOutActivity, inActivity is told about edits; any later one that is also set gets
     * nothing.
     */
    private MaterialProductListActivity listActivity;
    private EditProductListActivity editActivity;
    private EditProductListActivity2 editActivity2;
    private MaterialInProductActivity inActivity;
    /**
     * Label shown in every row's unit view; the per-row quantity is kept separately in each spec
     * bean through getUnit and setUnit.
     */
    private String unit;
    private ReceiveOutProductActivity receiveOutActivity;

    /**
     * Returns the live list, so it includes all price and quantity edits made in the rows.
     */
    public List<MaterialProductBean.DataBean.SpecsBean> getSpecs() {
        return specs;
    }

    /**
     * Swaps the list reference without refreshing rows; the adapter has to be notified before the
     * new specs appear.
     */
    public void setSpecs(List<MaterialProductBean.DataBean.SpecsBean> specs) {
        this.specs = specs;
    }

    public MaterialProductDescListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only recycles a
     * holder back into the position it was first made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Loads specs[position] into the row and detaches the watchers from the previous bind before
     * writing field text. It then attaches new watchers and button handlers that all capture this
     * position.
     */
    @Override
    public void onBindViewHolder(final DescViewHolder holder, final int position) {
        // An empty spec1 or spec2 shows 默认 in its place, so a spec with neither reads 默认/默认.
        String spec1 = CommonUtils.isEmpty(specs.get(position).getSpec1()) ? "默认" : specs.get(position).getSpec1();
        String spec2 = !CommonUtils.isEmpty(specs.get(position).getSpec2()) ? specs.get(position).getSpec2(): "默认";
        holder.specText.setText(spec1 + "/" + spec2);
        // Detached before setText so loading the stored price doesn't run the old watcher, which
        // would write the price back and send a summary update.
        holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
        holder.priceEdit.setText(specs.get(position).getPrice());
        holder.unitText.setText(unit);
        // The count watcher lives in the EditText's tag under R.id.count rather than on the
        // holder; removing it first keeps the quantity load below from firing it.
        Object oldCountWatcher = holder.countEdit.getTag(R.id.count);
        if(oldCountWatcher instanceof TextWatcher){
            holder.countEdit.removeTextChangedListener((TextWatcher) oldCountWatcher);
        }

        // 设置数量
        if(quantityType == 1){
            // Whole-number mode accepts digits only and shows the spec's unit whole, such as "0". Any
            // other quantityType also allows a decimal point and shows it as a float, such as "0.0".
            holder.countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The cast truncates, so a stored 2.7 shows as 2 in whole-number mode.
            holder.countEdit.setText((int) specs.get(position).getUnit() + "");
        } else {
            holder.countEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.countEdit.setText(specs.get(position).getUnit() + "");
        }
        // Fires on each edit. Empty text and text that fails to parse, such as a lone '.' or a
        // number too large for int in whole-number mode, is ignored, so the bean keeps its last
        // value and no summary update is sent.
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s != null) {
                    if(CommonUtils.isEmpty(s + "")){
                        return;
                    }
                    try {
                        if(quantityType == 1){
                            specs.get(position).setUnit(Integer.parseInt(s.toString()));
                        } else {
                            specs.get(position).setUnit(Float.parseFloat(s.toString()));
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Each callback gets the whole list rather than just this row.
                    if(listActivity != null){
                        listActivity.updateDescSummary(specs);
                    } else if(editActivity != null){
                        editActivity.updateDetailSummary(specs);
                    } else if(editActivity2 != null){
                        editActivity2.refreshDetailSummary(specs);
                    } else if(receiveOutActivity != null){
                        receiveOutActivity.updateSelectedSummary(specs);
                    } else if(inActivity != null){
                        inActivity.updateDetailSummary(specs);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Attached only after setText, so the quantity just loaded does not fire it; the tag lets
        // the next bind find and remove it.
        holder.countEdit.addTextChangedListener(countWatcher);
        holder.countEdit.setTag(R.id.count, countWatcher);
        // Kept on the holder so the next bind of this holder can detach it before loading a price.
        holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text is stored as-is with no numeric check; clearing the field
                // leaves the last non-empty price in the bean.
                if(s != null){
                    if(CommonUtils.isEmpty(s + "")){
                        return;
                    }
                    specs.get(position).setPrice(holder.priceEdit.getText().toString());
                    if(listActivity != null){
                        listActivity.updateDescSummary(specs);
                    } else if(editActivity != null){
                        editActivity.updateDetailSummary(specs);
                    } else if(editActivity2 != null){
                        editActivity2.refreshDetailSummary(specs);
                    } else if(receiveOutActivity != null){
                        receiveOutActivity.updateSelectedSummary(specs);
                    } else if(inActivity != null){
                        inActivity.updateDetailSummary(specs);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 加
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            // Adds one to the value parsed from the field, e.g. '4' becomes '5' or '2.5' becomes
            // '3.5'. The setText also fires the count watcher, which stores the same value; the
            // bean is then set again directly and the host is notified.
            @Override
            public void onClick(View v) {
                // The button does nothing while the quantity field is empty or holds a lone ".".
                if(CommonUtils.isEmpty(holder.countEdit.getText().toString()) || ".".equals(holder.countEdit.getText().toString())){
                    return;
                }
                if(quantityType == 1){
                    int count = Integer.parseInt(holder.countEdit.getText().toString()) + 1;
                    holder.countEdit.setText(count + "");
                    specs.get(position).setUnit(count);
                } else {
                    float count = Float.parseFloat(holder.countEdit.getText().toString()) + 1;
                    holder.countEdit.setText(count + "");
                    specs.get(position).setUnit(count);
                }
                if(listActivity != null){
                    listActivity.updateDescSummary(specs);
                } else if(editActivity != null){
                    editActivity.updateDetailSummary(specs);
                } else if(editActivity2 != null){
                    editActivity2.refreshDetailSummary(specs);
                } else if(receiveOutActivity != null){
                    receiveOutActivity.updateSelectedSummary(specs);
                } else if(inActivity != null){
                    inActivity.updateDetailSummary(specs);
                }
            }
        });

        // 减
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            // Subtracts one only when the value is at least 1, so this button never takes the
            // quantity below zero: '1.5' becomes '0.5', while '0.5' or '0' shows the toast and
            // stays as it is.
            @Override
            public void onClick(View v) {
                if(CommonUtils.isEmpty(holder.countEdit.getText().toString()) || ".".equals(holder.countEdit.getText().toString())){
                    return;
                }
                if(quantityType == 1){
                    int count = Integer.parseInt(holder.countEdit.getText().toString());
                    if(count < 1){
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    count = count - 1;
                    holder.countEdit.setText(count + "");
                    specs.get(position).setUnit(count);
                } else {
                    float count = Float.parseFloat(holder.countEdit.getText().toString());
                    if(count < 1){
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    count = count - 1;
                    holder.countEdit.setText(count + "");
                    specs.get(position).setUnit(count);
                }
                if(listActivity != null){
                    listActivity.updateDescSummary(specs);
                } else if(editActivity != null){
                    editActivity.updateDetailSummary(specs);
                } else if(editActivity2 != null){
                    editActivity2.refreshDetailSummary(specs);
                } else if(receiveOutActivity != null){
                    receiveOutActivity.updateSelectedSummary(specs);
                } else if(inActivity != null){
                    inActivity.updateDetailSummary(specs);
                }
            }
        });
    }

    /**
     * Click and long-click listeners are attached only if itemListener is set when the holder is
     * created; holders made earlier keep none. Returning true from the long click consumes it, so
     * no normal click follows.
     */
    @Override
    public DescViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_desc, parent, false);
        final DescViewHolder holder = new DescViewHolder(view);
        //给每个item设置监听器
        if(itemListener != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the row's root view, not its adapter position.
                    itemListener.onItemClick(v);
                }
            });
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

    static class DescViewHolder extends RecyclerView.ViewHolder{

        TextView specText;
        EditText priceEdit;
        /**
         * The price watcher attached by the latest bind; null until the holder is first bound.
         */
        TextWatcher priceWatcher;
        EditText countEdit;
        TextView minusButton;
        TextView plusButton;
        TextView unitText;

        public DescViewHolder(View itemView) {
            super(itemView);
            specText = itemView.findViewById(R.id.spec);
            priceEdit = itemView.findViewById(R.id.price);
            countEdit = itemView.findViewById(R.id.count);
            minusButton = itemView.findViewById(R.id.minus);
            plusButton = itemView.findViewById(R.id.plus);
            unitText = itemView.findViewById(R.id.unit);
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener{

        public abstract void onItemClick(View view);

        public abstract void onItemLongClick(View view);
    }

    /**
     * Watchers and buttons read this field when they fire, but input type and shown text only
     * change on the next bind, so rows keep their old format until rebound.
     */
    public void setQuantityType(int quantityType) {
        this.quantityType = quantityType;
    }

    public void setListActivity(MaterialProductListActivity listActivity) {
        this.listActivity = listActivity;
    }

    public MaterialProductListActivity getListActivity() {
        return listActivity;
    }

    public EditProductListActivity getEditActivity() {
        return editActivity;
    }

    public EditProductListActivity2 getEditActivity2() {
        return editActivity2;
    }

    public int getQuantityType() {
        return quantityType;
    }

    public void setEditActivity(EditProductListActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void setEditActivity2(EditProductListActivity2 editActivity2) {
        this.editActivity2 = editActivity2;
    }

    public void setInActivity(MaterialInProductActivity inActivity) {
        this.inActivity = inActivity;
    }

    public MaterialInProductActivity getInActivity() {
        return inActivity;
    }

    /**
     * Shown in every row from its next bind on.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public ReceiveOutProductActivity getReceiveOutActivity() {
        return receiveOutActivity;
    }

    public void setReceiveOutActivity(ReceiveOutProductActivity receiveOutActivity) {
        this.receiveOutActivity = receiveOutActivity;
    }

}
