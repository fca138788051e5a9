package com.jalmeria.shoes2.A25175Adapter.Product;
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
import com.jalmeria.shoes2.A25175Activity.Employee.Product.CustomerProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity3;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a product list that can be hosted by many different activities. Each host reference
 * is optional and stays null unless its setter is called. The getters return whatever was stored,
 * which may be null.
 */
public class ProductMallListAdapter extends RecyclerView.Adapter<ProductMallListAdapter.ProductViewHolder> {
    private ECartActivity eCartActivity;
    private ECartActivity2 eCartActivity2;
    private ProductActivity productActivity;
    private ProductActivity2 productActivity2;
    private ProductActivity3 productActivity3;
    private AddOrderActivity addOrderActivity;
    private AddOrderActivity2 addOrderActivity2;
    private AddOrderActivity3 addOrderActivity3;
    private ProductDetailActivity2 productDetailActivity2;
    private ProductDetailActivity3 productDetailActivity3;
    private ScanOrderActivity scanOrderActivity;
    private ScanOrderActivity2 scanOrderActivity2;
    private ScanOrderActivity3 scanOrderActivity3;
    private CustomerProductActivity customerProductActivity;
    private ItemClickListener clickListener;
    private List<ELocalProductBean> localProducts = new ArrayList<>();
    private List<ELocalProductBean2> localProducts2 = new ArrayList<>();
    private List<EOrderProductBean> orderProducts = new ArrayList<>();
    private String keyword,pairUnit;
    private boolean checkable;
    private boolean enabled = true;
    private int companyUnit;

    public void setECartActivity(ECartActivity eCartActivity) {
        this.eCartActivity = eCartActivity;
    }

    public void setECartActivity2(ECartActivity2 eCartActivity2) {
        this.eCartActivity2 = eCartActivity2;
    }

    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    public void setProductActivity2(ProductActivity2 productActivity2) {
        this.productActivity2 = productActivity2;
    }

    public void setProductActivity3(ProductActivity3 productActivity3) {
        this.productActivity3 = productActivity3;
    }

    public void setAddOrderActivity(AddOrderActivity addOrderActivity) {
        this.addOrderActivity = addOrderActivity;
    }

    public void setAddOrderActivity2(AddOrderActivity2 addOrderActivity2) {
        this.addOrderActivity2 = addOrderActivity2;
    }

    public void setAddOrderActivity3(AddOrderActivity3 addOrderActivity3) {
        this.addOrderActivity3 = addOrderActivity3;
    }

    public void setProductDetailActivity2(ProductDetailActivity2 productDetailActivity2) {
        this.productDetailActivity2 = productDetailActivity2;
    }

    public void setProductDetailActivity3(ProductDetailActivity3 productDetailActivity3) {
        this.productDetailActivity3 = productDetailActivity3;
    }

    public void setScanOrderActivity(ScanOrderActivity scanOrderActivity) {
        this.scanOrderActivity = scanOrderActivity;
    }

    public void setScanOrderActivity2(ScanOrderActivity2 scanOrderActivity2) {
        this.scanOrderActivity2 = scanOrderActivity2;
    }

    public void setScanOrderActivity3(ScanOrderActivity3 scanOrderActivity3) {
        this.scanOrderActivity3 = scanOrderActivity3;
    }

    public void setCustomerProductActivity(CustomerProductActivity customerProductActivity) {
        this.customerProductActivity = customerProductActivity;
    }

    /**
     * Call this before rows are created. Click handlers are attached only in onCreateViewHolder,
     * so rows built while no listener was set never respond. Rows that do have handlers read this
     * field at click time, so setting it to null afterwards makes their clicks throw.
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list is kept by reference and no change notification is sent here; the caller must
     * notify the adapter. It must not be null, since getItemCount calls size() on it.
     */
    public void setLocalProducts(List<ELocalProductBean> localProducts) {
        this.localProducts = localProducts;
    }

    /**
     * Only shown when both localProducts and orderProducts are empty. Must not be null.
     */
    public void setLocalProducts2(List<ELocalProductBean2> localProducts2) {
        this.localProducts2 = localProducts2;
    }

    /**
     * Shown only while localProducts is empty. Must not be null.
     */
    public void setOrderProducts(List<EOrderProductBean> orderProducts) {
        this.orderProducts = orderProducts;
    }

    /**
     * Defaults to false until set.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * The value is stored in the enabled flag, which starts as true.
     */
    public void setVisible(boolean visible) {
        this.enabled = visible;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never hands a
        // holder built for one position to another. Each row gets a freshly inflated view.
        return position;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493421, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        // Without a listener, rows get no click handlers at all, rather than handlers that do
        // nothing.
        if (null != clickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v);
                    // Returning true consumes the long press, so a plain click does not also fire
                    // when the finger lifts.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the adapter shows.
     */
    public List<ELocalProductBean> getLocalProducts() {
        return localProducts;
    }

    public CustomerProductActivity getCustomerProductActivity() {
        return customerProductActivity;
    }
    @Override
    public int getItemCount() {
        // The first non-empty list is the one shown: local products, then order products, then the second local list
        List<?> data = localProducts.size() > 0 ? localProducts : (orderProducts.size() > 0 ? orderProducts : localProducts2);
        return data.size();
    }

    public AddOrderActivity getAddOrderActivity() {
        return addOrderActivity;
    }

    public ProductActivity getProductActivity() {
        return productActivity;
    }

    public ProductDetailActivity3 getProductDetailActivity3() {
        return productDetailActivity3;
    }

    public AddOrderActivity3 getAddOrderActivity3() {
        return addOrderActivity3;
    }

    public ProductActivity3 getProductActivity3() {
        return productActivity3;
    }

    public ScanOrderActivity getScanOrderActivity() {
        return scanOrderActivity;
    }

    public interface ItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * Looks up every row view once, at creation. A view that this layout does not contain comes
     * back as null, so callers must check before use.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView label1, label2, label3, label4, label5, label6, extraView1, extraView2, extraView3,normalLabel;
        TextView titleView, priceView, stockView, codeView,countView;
        LinearLayout container,footerContainer,secondaryContainer;
        ImageView thumbnail;
        CheckBox selectBox;
        View divider;
        EditText priceInput,remarkInput,discountInput,sizeInput,quantityInput;

        public ProductViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(2131296931);
            secondaryContainer = itemView.findViewById(2131296932);
            footerContainer = itemView.findViewById(2131297849);
            thumbnail = itemView.findViewById(2131296840);
            titleView = itemView.findViewById(2131297193);
            priceView = itemView.findViewById(2131297466);
            stockView = itemView.findViewById(2131297153);
            codeView = itemView.findViewById(2131297847);
            // This is the only lookup that goes through a generated id constant rather than a
            // literal value.
            normalLabel = itemView.findViewById(R.id.normal);
            countView = itemView.findViewById(2131297404);
            quantityInput = itemView.findViewById(2131297243);
            remarkInput = itemView.findViewById(2131297152);
            discountInput = itemView.findViewById(2131297209);
            sizeInput = itemView.findViewById(2131297282);
            priceInput = itemView.findViewById(2131297431);
            selectBox = itemView.findViewById(2131296479);
            label1 = itemView.findViewById(2131296879);
            label2 = itemView.findViewById(2131296880);
            label3 = itemView.findViewById(2131296881);
            label4 = itemView.findViewById(2131296349);
            label5 = itemView.findViewById(2131296350);
            label6 = itemView.findViewById(2131296351);
            divider = itemView.findViewById(2131296902);
            extraView1 = itemView.findViewById(2131297197);
            extraView2 = itemView.findViewById(2131297199);
            extraView3 = itemView.findViewById(2131297200);
        }

    }
}
