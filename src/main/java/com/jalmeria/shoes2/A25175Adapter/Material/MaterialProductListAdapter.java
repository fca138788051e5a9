/*
 * Lists material products, one row per product showing name, number, category, brand, supplier,
 * place and an optional remark, with an add button. Pressing add hands that product's bean to the
 * first host screen set, checked in the order product list, edit, edit 2. The product list,
 * keyword and selectable flag come in through setters. The keyword and flag are only stored and
 * read back, not used in binding. Row click and long-click go to an optional listener, which must
 * be set before rows are created.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialProductListActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductListAdapter extends RecyclerView.Adapter<MaterialProductListAdapter.ProductListViewHolder> {
    /**
     * Host references. The add button calls addProduct on the first non-null one in the order
     * product list, edit, edit 2.
     */
    private EditProductListActivity editProductActivity;
    private MaterialProductListActivity productListActivity;
    private EditProductListActivity2 editProductActivity2;
    /**
     * Starts empty so the count is 0 before setProducts. setProducts replaces it by reference
     * without copying.
     */
    private List<MaterialProductBean.DataBean> products = new ArrayList<>();
    private Context context;
    private String keyword;
    private boolean selectable = false;

    //    每项点击回调
    private ProductItemActionListener itemActionListener;

    public MaterialProductListAdapter(Context context) {
        this.context = context;
    }

    public EditProductListActivity getEditProductActivity() {
        return editProductActivity;
    }

    public EditProductListActivity2 getEditProductActivity2() {
        return editProductActivity2;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a recycled holder is only reused for the same row.
        return position;
    }

    public List<MaterialProductBean.DataBean> getProducts() {
        return products;
    }

    public MaterialProductListActivity getProductListActivity() {
        return productListActivity;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean getSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull final MaterialProductListAdapter.ProductListViewHolder holder, final int position) {
        holder.nameView.setText(products.get(position).getName());
        String category = "";
        // An empty category list leaves the text empty, which becomes 无类别 below.
        if (products.get(position).getCateStr().size() > 0) {
            if (products.get(position).getCateStr().size() > 1) {
                // For two or more categories, the printed list has its brackets dropped and its
                // commas turned into dashes. A list printing as [a, b] becomes a- b, keeping the
                // space after each comma.
                category = products.get(position).getCateStr().toString().replace("[", "")
                        .replace("]", "").replace(",", "-");
            } else {
                // A single category prints as [a], so dropping the brackets leaves a.
                category = products.get(position).getCateStr().toString().replace("[", "")
                        .replace("]", "");
            }
        }
        // Also catches a single empty category, whose printed form [] ends up empty.
        if (CommonUtils.isEmpty(category)) category = "无类别";
        String pinpai = CommonUtils.isEmpty(products.get(position).getPinpai()) ? "无品牌" : products.get(position).getPinpai();
        // Joined as number | category | brand, so a product with no brand reads, for example, N |
        // a- b | 无品牌.
        String str = products.get(position).getNumber() + " | " + category + " | " + pinpai;
        holder.infoView.setText(str);
        // An empty supplier or place shows as 无.
        String sname = CommonUtils.isEmpty(products.get(position).getSname()) ? "无" : products.get(position).getSname() + "";
        String chandi = CommonUtils.isEmpty(products.get(position).getChandi()) ? "无" : products.get(position).getChandi() + "";
        holder.supplierView.setText("供应商：" + sname + "，场地：" + chandi);
        // An empty remark hides the view with GONE, so the row takes no space for it. A non-empty
        // one is made visible again, which matters when a recycled holder had hidden it.
        if (CommonUtils.isEmpty(products.get(position).getRemark())) {
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(products.get(position).getRemark());
        }

        // Passes the bean at this position to the first host set. With no host set, the click does
        // nothing.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productListActivity != null) {
                    productListActivity.addProduct(products.get(position));
                } else if (editProductActivity != null) {
                    editProductActivity.addProduct(products.get(position));
                } else if (editProductActivity2 != null) {
                    editProductActivity2.addProduct(products.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        ProductListViewHolder viewHolder = new ProductListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, parent, false));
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

    public void setEditProductActivity(EditProductListActivity editProductActivity) {
        this.editProductActivity = editProductActivity;
    }

    public void setEditProductActivity2(EditProductListActivity2 editProductActivity2) {
        this.editProductActivity2 = editProductActivity2;
    }

    public void setItemActionListener(ProductItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setProducts(List<MaterialProductBean.DataBean> products) {
        // Replaces the list reference without notifying, so the caller refreshes the view
        // afterwards.
        this.products = products;
    }

    public void setProductListActivity(MaterialProductListActivity productListActivity) {
        this.productListActivity = productListActivity;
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
    public interface ProductItemActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so binding doesn't search
     * the layout again.
     */
    static class ProductListViewHolder extends RecyclerView.ViewHolder {
        TextView supplierView, remarkView, nameView, infoView;
        ImageView addButton;
        RelativeLayout containerLayout;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            infoView = itemView.findViewById(R.id.info);
            supplierView = itemView.findViewById(R.id.supplier);
            addButton = itemView.findViewById(R.id.add);
            remarkView = itemView.findViewById(R.id.remark);
            containerLayout = itemView.findViewById(R.id.container);
        }
    }
}
