package com.jalmeria.shoes2.A25175Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity3;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows come from one of three product lists. The first non-empty list, in the order
 * tested in getItemCount, sets the row count. Each activity setter only stores a reference for
 * later lookup through the matching getter.
 */
public class ProductMallListAdapter extends RecyclerView.Adapter<ProductMallListAdapter.ProductViewHolder> {
    private boolean allChecked;
    /**
     * Rows start enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private int companyUnitMode;
    private ProductActivity2 productActivity2;
    private ECartActivity2 eCartActivity2;
    private ECartActivity eCartActivity;
    private ProductActivity productActivity;
    private ProductListActivity productListActivity;
    private ProductActivity3 productActivity3;
    private AddOrderActivity3 addOrderActivity3;
    private AddOrderActivity addOrderActivity;
    private AddOrderActivity2 addOrderActivity2;
    private ScanOrderActivity3 scanOrderActivity3;
    private ScanOrderActivity2 scanOrderActivity2;
    private ProductDetailActivity3 productDetailActivity3;
    private ProductDetailActivity2 productDetailActivity2;
    private ItemActionListener itemListener;
    /**
     * The lists start empty rather than null, so getItemCount can run before any setter is called.
     */
    private List<ELocalProductBean> localProductList = new ArrayList<>();
    private List<ELocalProductBean2> localProductList2 = new ArrayList<>();
    private List<EOrderProductBean> orderProductList = new ArrayList<>();
    private String jianUnit;
    private String shuangUnit;

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个布局
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493290, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);

        // Listeners are attached only when itemListener is already set as the holder is created.
        // Setting it afterwards leaves existing rows without click handling.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read on each click, so a listener swapped in later for a
                    // non-null one is the one called.
                    itemListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setAddOrderActivity(AddOrderActivity addOrderActivity) {
        this.addOrderActivity = addOrderActivity;
    }

    public void setAddOrderActivity3(AddOrderActivity3 addOrderActivity3) {
        this.addOrderActivity3 = addOrderActivity3;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Stores the caller's list itself. Later changes the caller makes to it show up here after the
     * adapter is notified.
     */
    public void setLocalProducts(List<ELocalProductBean> localProductList) {
        this.localProductList = localProductList;
    }

    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    public void setProductActivity3(ProductActivity3 productActivity3) {
        this.productActivity3 = productActivity3;
    }

    public void setProductDetailActivity3(ProductDetailActivity3 productDetailActivity3) {
        this.productDetailActivity3 = productDetailActivity3;
    }

    public void setScanOrderActivity3(ScanOrderActivity3 scanOrderActivity3) {
        this.scanOrderActivity3 = scanOrderActivity3;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setECartActivity2(ECartActivity2 eCartActivity2) {
        this.eCartActivity2 = eCartActivity2;
    }

    public void setProductActivity2(ProductActivity2 productActivity2) {
        this.productActivity2 = productActivity2;
    }

    public void setAddOrderActivity2(AddOrderActivity2 addOrderActivity2) {
        this.addOrderActivity2 = addOrderActivity2;
    }

    public void setECartActivity(ECartActivity eCartActivity) {
        this.eCartActivity = eCartActivity;
    }

    public void setProductDetailActivity2(ProductDetailActivity2 productDetailActivity2) {
        this.productDetailActivity2 = productDetailActivity2;
    }

    public void setScanOrderActivity2(ScanOrderActivity2 scanOrderActivity2) {
        this.scanOrderActivity2 = scanOrderActivity2;
    }

    public void setProductListActivity(ProductListActivity productListActivity) {
        this.productListActivity = productListActivity;
    }

    public void setOrderProducts(List<EOrderProductBean> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public void setLocalProducts2(List<ELocalProductBean2> localProductList2) {
        this.localProductList2 = localProductList2;
    }

    @Override
    public int getItemCount() {
        // Priority is localProductList, then orderProductList, then localProductList2. A later
        // list counts only when every earlier one is empty. For example, sizes 0, 3 and 5 give 3.
        // All empty gives 0.
        int count = 0;
        if (localProductList.size() > 0) {
            count = localProductList.size();
        } else if (orderProductList.size() > 0) {
            count = orderProductList.size();
        } else {
            count = localProductList2.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView never reuses a
        // holder made for one position at another, so onCreateViewHolder runs once for each
        // distinct position.
        return position;
    }

    public AddOrderActivity getAddOrderActivity() {
        return addOrderActivity;
    }

    public AddOrderActivity3 getAddOrderActivity3() {
        return addOrderActivity3;
    }

    /**
     * Returns the same list object the adapter counts from. Changes made through it alter the row
     * count.
     */
    public List<ELocalProductBean> getLocalProducts() {
        return localProductList;
    }

    public ProductActivity getProductActivity() {
        return productActivity;
    }

    public ProductActivity3 getProductActivity3() {
        return productActivity3;
    }

    public ProductDetailActivity3 getProductDetailActivity3() {
        return productDetailActivity3;
    }

    public ScanOrderActivity3 getScanOrderActivity3() {
        return scanOrderActivity3;
    }

    public ECartActivity2 getECartActivity2() {
        return eCartActivity2;
    }

    public AddOrderActivity2 getAddOrderActivity2() {
        return addOrderActivity2;
    }

    /**
     * Callbacks receive the row's root view, not an adapter position. The receiver must work out
     * the position itself.
     */
    public interface ItemActionListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

    /**
     * Looks up every child view once per holder so binding does not repeat the search. An id
     * missing from the inflated layout leaves its field null.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout, detailLayout, footerLayout;

        ImageView productImage;

        TextView nameText, priceText, stockText, codeText, statusText, remarkText;

        EditText quantityEdit, unitPriceEdit, discountEdit, remarkEdit, amountEdit;

        CheckBox selectBox;

        TextView colorText, sizeText, styleText, weightText, volumeText, lengthText;

        View divider;

        TextView totalText, subtotalText, taxText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(2131296763);
            detailLayout = itemView.findViewById(2131296764);
            footerLayout = itemView.findViewById(2131297420);
            productImage = itemView.findViewById(2131296697);
            nameText = itemView.findViewById(2131296958);
            priceText = itemView.findViewById(2131297189);
            stockText = itemView.findViewById(2131296925);
            codeText = itemView.findViewById(2131297418);
            statusText = itemView.findViewById(R.id.normal);
            remarkText = itemView.findViewById(2131297135);
            quantityEdit = itemView.findViewById(2131297003);
            unitPriceEdit = itemView.findViewById(2131296924);
            discountEdit = itemView.findViewById(2131296974);
            remarkEdit = itemView.findViewById(2131297037);
            amountEdit = itemView.findViewById(2131297159);
            selectBox = itemView.findViewById(2131296453);
            colorText = itemView.findViewById(2131296725);
            sizeText = itemView.findViewById(2131296726);
            styleText = itemView.findViewById(2131296727);
            weightText = itemView.findViewById(2131296349);
            volumeText = itemView.findViewById(2131296350);
            lengthText = itemView.findViewById(2131296351);
            divider = itemView.findViewById(2131296740);
            totalText = itemView.findViewById(2131296962);
            subtotalText = itemView.findViewById(2131296964);
            taxText = itemView.findViewById(2131296965);

        }
    }

}
