/*
 * Shows material products as rows with the name, a number/category/brand line, a supplier and
 * field line and an optional remark, each with an add button. The add button passes that row's
 * product bean to the first host activity that was set, checking listActivity, then editActivity,
 * then editActivity2. The list is held by reference, so setProducts only swaps it and the caller
 * refreshes the view.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialProductListActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductListAdapter extends RecyclerView.Adapter<MaterialProductListAdapter.ListViewHolder> {

    private Context context;
    /**
     * Read at every bind; rows show whatever this reference holds when they are bound.
     */
    private List<MaterialProductBean.DataBean> products = new ArrayList<>();
    private ItemListener itemListener;
    private String keyword;
    private boolean multiSelect = false;
    private MaterialProductListActivity listActivity;
    private EditProductListActivity editActivity;
    private EditProductListActivity2 editActivity2;

    public MaterialProductListAdapter(Context context) {
        this.context = context;
    }

    public EditProductListActivity getEditActivity() {
        return editActivity;
    }

    public EditProductListActivity2 getEditActivity2() {
        return editActivity2;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only recycled back
     * into its first position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Every text is rebuilt from the product at this position on each bind. The remark view is set
     * to visible or gone on every bind, so its state never carries over from a previous bind.
     */
    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {

        // 名称
        holder.nameText.setText(products.get(position).getName());

        // 类型、品牌
        String cateStr = "";
        // Category text comes from the list's toString with the brackets stripped. With two or
        // more entries the commas become dashes but the spaces after them stay, so [Leather, Sole]
        // gives 'Leather- Sole', while one entry [Leather] gives 'Leather'. An empty list leaves
        // the string empty, which then shows as 无类别.
        if(products.get(position).getCateStr().size() > 0){
            if(products.get(position).getCateStr().size() > 1){
                cateStr = products.get(position).getCateStr().toString().replace("[", "").replace("]", "").replace(",","-");
            } else {
                cateStr = products.get(position).getCateStr().toString().replace("[", "").replace("]", "");
            }
        }
        cateStr = CommonUtils.isEmpty(cateStr) ? "无类别" : cateStr;
        String pinpai = CommonUtils.isEmpty(products.get(position).getPinpai()) ? "无品牌" : products.get(position).getPinpai();
        // Joined with ' | ', e.g. number M001, the categories above and an empty brand give 'M001
        // | Leather- Sole | 无品牌'.
        holder.infoText.setText(products.get(position).getNumber() + " | " + cateStr + " | " + pinpai);

        // 供应商、场地
        String supplier = CommonUtils.isEmpty(products.get(position).getSname())? "无" : "" + products.get(position).getSname();
        // An empty supplier or field each falls back to 无, giving '供应商：无，场地：无' when both are
        // empty.
        String field = !CommonUtils.isEmpty(products.get(position).getChandi()) ?  "" + products.get(position).getChandi() : "无";
        holder.supplierText.setText("供应商："  + supplier + "，场地：" + field);

        // 备注
        if(CommonUtils.isEmpty(products.get(position).getRemark())){
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText(products.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }

        // 添加按钮
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            // Only the first non-null host is called, with the bean at the position captured at
            // bind time; with no host set the tap does nothing.
            @Override
            public void onClick(View v) {
                if(listActivity != null){
                    listActivity.showDescDialog(products.get(position));
                } else if(editActivity != null){
                    editActivity.showProductDetail(products.get(position));
                } else if(editActivity2 != null){
                    editActivity2.showDetail(products.get(position));
                }
            }
        });
    }
    /**
     * Click and long-click listeners are attached only if itemListener is already set when the
     * holder is created. The long click returns true, consuming the event so no normal click
     * follows, and both callbacks get the row view rather than a position.
     */
    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_material_product, parent, false);
        final ListViewHolder holder = new ListViewHolder(view);
        //给每个item设置监听器
        if(itemListener != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    static class ListViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout itemLayout;
        TextView nameText;
        ImageView addButton;
        TextView infoText;
        TextView supplierText;
        TextView remarkText;

        public ListViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            infoText = itemView.findViewById(R.id.info);
            supplierText = itemView.findViewById(R.id.supplier);
            addButton = itemView.findViewById(R.id.add);
            remarkText = itemView.findViewById(R.id.remark);
            itemLayout = itemView.findViewById(R.id.item_layout);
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
     * Replaces the list reference without notifying the adapter; rows change only once the caller
     * refreshes them.
     */
    public void setProducts(List<MaterialProductBean.DataBean> products) {
        this.products = products;
    }

    public List<MaterialProductBean.DataBean> getProducts() {
        return products;
    }

    public MaterialProductListActivity getListActivity() {
        return listActivity;
    }

    public void setListActivity(MaterialProductListActivity listActivity) {
        this.listActivity = listActivity;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEditActivity(EditProductListActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void setEditActivity2(EditProductListActivity2 editActivity2) {
        this.editActivity2 = editActivity2;
    }
}
