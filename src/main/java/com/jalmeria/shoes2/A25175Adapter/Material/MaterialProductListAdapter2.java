/*
 * Lists stock products for the warehouse in and out screens, one row per product showing name,
 * number, category, brand, stock amount with its packing, supplier, place and spec pair, with an
 * add button. Pressing add sends that product's bean to the out screen's spec dialog if that host
 * is set, otherwise to the in screen's detail view. The products, keyword and selectable flag come
 * in through setters, and only the product list is read during binding. Row click and long-click
 * reach an optional listener only if it is set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutProductActivity;
import com.jalmeria.shoes2.A25175Bean.Material.ProductListForWare;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 入庫和出庫页面使用
 */
public class MaterialProductListAdapter2 extends RecyclerView.Adapter<MaterialProductListAdapter2.WareProductViewHolder> {
    /**
     * Only one host acts on add. The receive-out host wins when both are set.
     */
    private MaterialInProductActivity materialInActivity;
    private ReceiveOutProductActivity receiveOutActivity;
    /**
     * Starts empty so the count is 0 before setWareProducts, which replaces it by reference.
     */
    private List<ProductListForWare.DataBean> wareProducts = new ArrayList<>();
    private Context context;
    private String keyword;
    private boolean selectable = false;

    //    每项点击回调
    private WareItemActionListener itemActionListener;

    public MaterialProductListAdapter2(Context context) {
        this.context = context;
    }

    public List<ProductListForWare.DataBean> getWareProducts() {
        return wareProducts;
    }

    public MaterialInProductActivity getMaterialInActivity() {
        return materialInActivity;
    }

    public ReceiveOutProductActivity getReceiveOutActivity() {
        return receiveOutActivity;
    }

    @Override
    public int getItemCount() {
        return wareProducts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a recycled holder is only reused for the same row.
        return position;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean getSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull final WareProductViewHolder holder, final int position) {
        holder.nameView.setText(wareProducts.get(position).getName());
        String category = "";
        // Category text is built as in the product list rows: a list printing as [a, b] becomes a-
        // b, a single [a] becomes a, and an empty list becomes 无类别.
        if (wareProducts.get(position).getCateStr().size() > 0) {
            if (wareProducts.get(position).getCateStr().size() > 1) {
                category = wareProducts.get(position).getCateStr().toString().replace("[", "")
                        .replace("]", "").replace(",", "-");
            } else {
                category = wareProducts.get(position).getCateStr().toString().replace("[", "")
                        .replace("]", "");
            }
        }
        if (CommonUtils.isEmpty(category)) category = "无类别";
        String pinpai = CommonUtils.isEmpty(wareProducts.get(position).getPinpai()) ? "无品牌" : wareProducts.get(position).getPinpai();
        // An empty stock amount shows as 无.
        String amount = CommonUtils.isEmpty(wareProducts.get(position).getAmount()) ? "无" : wareProducts.get(position).getAmount();
        // The packing text follows the amount with no separator, so an amount of 12 with packing P
        // reads 库存：12P.
        holder.infoView.setText(wareProducts.get(position).getNumber() + " | " + category + " | " + pinpai + " | 库存：" + amount + wareProducts.get(position).getPacking());
        String sname = CommonUtils.isEmpty(wareProducts.get(position).getSname()) ? "无" : wareProducts.get(position).getSname() + "";
        String chandi = CommonUtils.isEmpty(wareProducts.get(position).getChandi()) ? "无" : wareProducts.get(position).getChandi() + "";
        holder.supplierView.setText("供应商：" + sname + "，场地：" + chandi);
        // An empty spec part shows as 默认, so a product with neither part reads 默认/默认.
        String spec1 = CommonUtils.isEmpty(wareProducts.get(position).getSpec1()) ? "默认" : wareProducts.get(position).getSpec1();
        String spec2 = CommonUtils.isEmpty(wareProducts.get(position).getSpec2()) ? "默认" : wareProducts.get(position).getSpec2();
        holder.specView.setText(spec1 + "/" + spec2);
        // The remark view is hidden on every row, so this adapter shows no remark.
        holder.remarkView.setVisibility(View.GONE);

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receive-out is checked before material-in, so when both are set only the spec
                // dialog opens. With neither set, the click does nothing.
                if (receiveOutActivity != null) {
                    receiveOutActivity.fillSpecDialog(wareProducts.get(position));
                } else if (materialInActivity != null) {
                    materialInActivity.showProductDetail(wareProducts.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public WareProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        WareProductViewHolder viewHolder = new WareProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list_2, parent, false));
        // The listeners are attached only when itemActionListener is already set at creation, so
        // setting it later doesn't reach existing rows.
        if (itemActionListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemActionListener.onItemClick(v);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemActionListener.onItemLongClick(v);
                    // Returning true consumes the long press, so the plain click does not also
                    // fire.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setItemActionListener(WareItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setWareProducts(List<ProductListForWare.DataBean> wareProducts) {
        // Replaces the list reference without notifying, so the caller refreshes the view
        // afterwards.
        this.wareProducts = wareProducts;
    }

    public void setMaterialInActivity(MaterialInProductActivity materialInActivity) {
        this.materialInActivity = materialInActivity;
    }

    public void setReceiveOutActivity(ReceiveOutProductActivity receiveOutActivity) {
        this.receiveOutActivity = receiveOutActivity;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 每项点击回调接口
     */
    public interface WareItemActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so binding doesn't search
     * the layout again.
     */
    static class WareProductViewHolder extends RecyclerView.ViewHolder {
        TextView supplierView, remarkView, nameView, infoView, specView;
        ImageView addButton;
        RelativeLayout containerLayout;

        public WareProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            infoView = itemView.findViewById(R.id.info);
            supplierView = itemView.findViewById(R.id.supplier);
            addButton = itemView.findViewById(R.id.add);
            remarkView = itemView.findViewById(R.id.remark);
            specView = itemView.findViewById(R.id.spec);
            containerLayout = itemView.findViewById(R.id.container);
        }
    }
}
