/*
 * Shows warehouse stock products as rows with the name, a number/category/brand/stock line, a
 * supplier and field line and a spec1/spec2 label, each with an add button; the remark view is
 * always hidden. The add button passes that row's bean to receiveOutActivity if it is set,
 * otherwise to inActivity, and does nothing when neither is. setProducts swaps the list reference
 * without refreshing rows.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutProductActivity;
import com.jalmeria.shoes2.A25175Bean.Material.ProductListForWare;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductListAdapter2 extends RecyclerView.Adapter<MaterialProductListAdapter2.StockViewHolder> {

    private Context context;
    /**
     * Read at every bind; each element supplies both the product text and its spec pair.
     */
    private List<ProductListForWare.DataBean> products = new ArrayList<>();
    private ItemListener itemListener;
    private String keyword;
    private boolean multiSelect = false;
    private MaterialInProductActivity inActivity;
    private ReceiveOutProductActivity receiveOutActivity;

    public MaterialProductListAdapter2(Context context) {
        this.context = context;
    }

    public List<ProductListForWare.DataBean> getProducts() {
        return products;
    }

    public MaterialInProductActivity getInActivity() {
        return inActivity;
    }

    public ReceiveOutProductActivity getReceiveOutActivity() {
        return receiveOutActivity;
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
     * Rebuilds every text from the product at this position on each bind and hides the remark view
     * every time, so rows here never show a remark.
     */
    @Override
    public void onBindViewHolder(StockViewHolder holder, final int position) {

        // 名称
        holder.nameText.setText(products.get(position).getName());

        // 类型、品牌
        String cateStr = "";
        // Same category formatting as the other product list: brackets are stripped, and with two
        // or more entries commas turn into dashes, so [Leather, Sole] becomes 'Leather- Sole'; an
        // empty list ends up as 无类别.
        if(products.get(position).getCateStr().size() > 0){
            if(products.get(position).getCateStr().size() > 1){
                cateStr = products.get(position).getCateStr().toString().replace("[", "").replace("]", "").replace(",","-");
            } else {
                cateStr = products.get(position).getCateStr().toString().replace("[", "").replace("]", "");
            }
        }
        cateStr = CommonUtils.isEmpty(cateStr) ? "无类别" : cateStr;
        String pinpai = CommonUtils.isEmpty(products.get(position).getPinpai()) ? "无品牌" : products.get(position).getPinpai();
        // An empty amount shows as 无; packing is appended straight after the amount with no space,
        // so amount 12 and packing P end the line with '库存：12P'.
        String amount = CommonUtils.isEmpty(products.get(position).getAmount()) ? "无" : products.get(position).getAmount();
        holder.infoText.setText(products.get(position).getNumber() + " | " + cateStr + " | " + pinpai + " | 库存：" + amount
                + products.get(position).getPacking());

        // 供应商、场地
        String supplier = CommonUtils.isEmpty(products.get(position).getSname())? "无" : "" + products.get(position).getSname();
        // An empty supplier or field falls back to 无 on its own, so only the empty part reads 无.
        String field = !CommonUtils.isEmpty(products.get(position).getChandi()) ?  "" + products.get(position).getChandi() : "无";
        holder.supplierText.setText("供应商："  + supplier + "，场地：" + field);

        // 规格
        String spec1 = CommonUtils.isEmpty(products.get(position).getSpec1()) ? "默认" : products.get(position).getSpec1();
        String spec2 = !CommonUtils.isEmpty(products.get(position).getSpec2()) ? products.get(position).getSpec2(): "默认";
        // Either empty spec shows 默认, so a product with neither reads 默认/默认.
        holder.specText.setText(spec1 + "/" + spec2);

        // 备注
        holder.remarkText.setVisibility(View.GONE);

        // 添加按钮
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            // receiveOutActivity is checked first, so when both hosts are set only it gets the
            // bean captured at bind time.
            @Override
            public void onClick(View v) {
                if(receiveOutActivity != null){
                    receiveOutActivity.fillSpecDialog(products.get(position));
                } else if(inActivity != null){
                    inActivity.showProductDetail(products.get(position));
                }
            }
        });
    }
    /**
     * Click and long-click listeners are attached only if itemListener is set before the holder is
     * created. The long click returns true so no normal click follows, and both pass the row view
     * rather than a position.
     */
    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_material_product2, parent, false);
        final StockViewHolder holder = new StockViewHolder(view);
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

    static class StockViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout itemLayout;
        TextView nameText;
        ImageView addButton;
        TextView infoText;
        TextView supplierText;
        TextView remarkText;
        TextView specText;

        public StockViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            infoText = itemView.findViewById(R.id.info);
            supplierText = itemView.findViewById(R.id.supplier);
            addButton = itemView.findViewById(R.id.add);
            remarkText = itemView.findViewById(R.id.remark);
            specText = itemView.findViewById(R.id.spec);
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
     * Swaps the list reference without notifying the adapter, so the caller must refresh the view
     * for new products to show.
     */
    public void setProducts(List<ProductListForWare.DataBean> products) {
        this.products = products;
    }

    public void setInActivity(MaterialInProductActivity inActivity) {
        this.inActivity = inActivity;
    }

    public void setReceiveOutActivity(ReceiveOutProductActivity receiveOutActivity) {
        this.receiveOutActivity = receiveOutActivity;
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
}
