/*
 * Lists label strings as check boxes and remembers which labels are checked, keyed by label text.
 * Each check change updates that set and is forwarded to one screen: the first of many activity
 * fields that is set, in a fixed order, through that screen's own toggle method. Screens register
 * through the matching setter and can read the registration back through the getters. A separate
 * LabelItemListener gets row clicks and long clicks. A resetChecked flag makes every bind uncheck
 * its box, which also reports the uncheck to the registered screen.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ManufactureRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.SignListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.CustomerProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductManageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockOutProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.StockTransferProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockReportActivity;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LableListAdapter extends RecyclerView.Adapter<LableListAdapter.LabelViewHolder> {
    /**
     * Returns the list object held by the adapter, either the one last passed to setLabels or the
     * initial empty list.
     */
    public List<String> getLabels() {
        return labels;
    }

    private Context context;

    private LabelItemListener listener;

    private List<String> labels = new ArrayList<>();
    /**
     * Checked state is keyed by label text, not position, so it survives view recycling; two equal
     * labels share one state. setLabels does not clear it, so a label checked before shows as
     * checked again if it is in a new list.
     */
    private final Set<String> checkedLabels = new HashSet<>();
    /**
     * Each activity field here is a possible target for check changes; the chain in
     * onBindViewHolder picks one, so when several are set only the earliest in that chain is
     * called.
     */
    private ProductActivity productActivity;
    private ProductActivity2 productActivity2;

    /**
     * Returns the registered customer product screen, or null while none is set.
     */
    public CustomerProductActivity getCustomerProductActivity() {
        return customerProductActivity;
    }

    /**
     * Third in the forwarding order, after the two product screens.
     */
    private CustomerProductActivity customerProductActivity;
    private ProductActivity3 productActivity3;
    private StockInProductActivity stockInProductActivity;
    private StockOutProductActivity stockOutProductActivity;
    private MeterListActivity meterListActivity;
    private MeterListActivity2 meterListActivity2;
    private StockReportActivity stockReportActivity;
    private StockDetailActivity stockDetailActivity;
    private StockTransferProductActivity stockTransferActivity;

    public SignListActivity getSignListActivity() {
        return signListActivity;
    }

    /**
     * Twelfth in the forwarding order; it receives changes only while none of the eleven earlier
     * screens is set.
     */
    private SignListActivity signListActivity;

    public PlanProductListActivity getPlanListActivity() {
        return planListActivity;
    }

    public PlanProductListActivity2 getPlanListActivity2() {
        return planListActivity2;
    }

    public ProductManageActivity getProductManageActivity() {
        return productManageActivity;
    }

    public ManufactureRecordActivity getManufactureRecordActivity() {
        return manufactureRecordActivity;
    }

    /**
     * These four come last in the forwarding order, in the order declared here.
     */
    private PlanProductListActivity planListActivity;
    private PlanProductListActivity2 planListActivity2;
    private ProductManageActivity productManageActivity;
    private ManufactureRecordActivity manufactureRecordActivity;

    /**
     * While true, every bind ends by unchecking its box; it stays in force until set back to
     * false.
     */
    private boolean resetChecked = false;

    public StockDetailActivity getStockDetailActivity() {
        return stockDetailActivity;
    }

    public StockInProductActivity getStockInProductActivity() {
        return stockInProductActivity;
    }

    public StockOutProductActivity getStockOutProductActivity() {
        return stockOutProductActivity;
    }

    public StockReportActivity getStockReportActivity() {
        return stockReportActivity;
    }

    public StockTransferProductActivity getStockTransferActivity() {
        return stockTransferActivity;
    }

    public ProductActivity getProductActivity() {
        return productActivity;
    }

    public ProductActivity2 getProductActivity2() {
        return productActivity2;
    }

    public ProductActivity3 getProductActivity3() {
        return productActivity3;
    }

    public MeterListActivity getMeterListActivity() {
        return meterListActivity;
    }

    public MeterListActivity2 getMeterListActivity2() {
        return meterListActivity2;
    }

    public boolean isResetChecked() {
        return resetChecked;
    }

    public LableListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull LableListAdapter.LabelViewHolder holder, final int position) {

        holder.checkBox.setText(labels.get(position));
        // The old listener is removed first because a recycled holder still carries the listener
        // bound for its previous position, and setChecked would otherwise report the old label to
        // the screen.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedLabels.contains(labels.get(position)));

        // Forwards the change to the first activity that has been set
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The set is updated even when no screen is registered, so checked state is kept
                // with none set.
                if (isChecked) {
                    checkedLabels.add(labels.get(position));
                } else {
                    checkedLabels.remove(labels.get(position));
                }
                // Example: with both productActivity and signListActivity set, checking label "A"
                // calls only productActivity.onLabelChecked("A", true).
                if (productActivity != null) {
                    productActivity.onLabelChecked(labels.get(position), isChecked);
                } else if (productActivity2 != null) {
                    productActivity2.toggleLabel(labels.get(position), isChecked);
                } else if (customerProductActivity != null) {
                    customerProductActivity.toggleKeyword(labels.get(position), isChecked);
                } else if (productActivity3 != null) {
                    productActivity3.toggleLabelFilter(labels.get(position), isChecked);
                } else if (stockInProductActivity != null) {
                    stockInProductActivity.toggleLabel(labels.get(position), isChecked);
                } else if (stockOutProductActivity != null) {
                    stockOutProductActivity.toggleTag(labels.get(position), isChecked);
                } else if (meterListActivity != null) {
                    meterListActivity.onLabelChecked(labels.get(position), isChecked);
                } else if (meterListActivity2 != null) {
                    meterListActivity2.toggleLabel(labels.get(position), isChecked);
                } else if (stockReportActivity != null) {
                    stockReportActivity.toggleLabel(labels.get(position), isChecked);
                } else if (stockDetailActivity != null) {
                    stockDetailActivity.toggleFilter(labels.get(position), isChecked);
                } else if (stockTransferActivity != null) {
                    stockTransferActivity.toggleLabel(labels.get(position), isChecked);
                } else if (signListActivity != null) {
                    signListActivity.onLabelToggled(labels.get(position), isChecked);
                } else if (planListActivity != null) {
                    planListActivity.toggleLabel(labels.get(position), isChecked);
                } else if (planListActivity2 != null) {
                    planListActivity2.toggleTag(labels.get(position), isChecked);
                } else if (productManageActivity != null) {
                    productManageActivity.updateLabelFilter(labels.get(position), isChecked);
                } else if (manufactureRecordActivity != null) {
                    manufactureRecordActivity.toggleLabelFilter(labels.get(position), isChecked);
                }
            }
        });

        // This runs after the new listener is attached, so unchecking a checked box removes its
        // label from the set and tells the registered screen; a box that is already unchecked
        // raises no callback, since CompoundButton reports only actual changes.
        if (resetChecked) {
            holder.checkBox.setChecked(false);
        }
    }

    @NonNull
    @Override
    public LableListAdapter.LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_label, parent, false);
        LableListAdapter.LabelViewHolder holder = new LableListAdapter.LabelViewHolder(view);
        // As in the other adapters, the row listeners are attached only at holder creation, so
        // setListener must come before the rows are first created.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Setting null unregisters this screen, so the next screen set in the forwarding order
     * receives changes.
     */
    public void setCustomerProductActivity(CustomerProductActivity customerProductActivity) {
        this.customerProductActivity = customerProductActivity;
    }

    public void setListener(LabelItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list without copying or notifying; bound rows index into it by position.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setManufactureRecordActivity(ManufactureRecordActivity manufactureRecordActivity) {
        this.manufactureRecordActivity = manufactureRecordActivity;
    }

    public void setMeterListActivity(MeterListActivity meterListActivity) {
        this.meterListActivity = meterListActivity;
    }

    public void setMeterListActivity2(MeterListActivity2 meterListActivity2) {
        this.meterListActivity2 = meterListActivity2;
    }

    public void setPlanListActivity(PlanProductListActivity planListActivity) {
        this.planListActivity = planListActivity;
    }

    public void setPlanListActivity2(PlanProductListActivity2 planListActivity2) {
        this.planListActivity2 = planListActivity2;
    }

    public void setProductManageActivity(ProductManageActivity productManageActivity) {
        this.productManageActivity = productManageActivity;
    }

    /**
     * Takes effect on the next bind of each row; rows already on screen stay as they are until
     * bound again.
     */
    public void setResetChecked(boolean resetChecked) {
        this.resetChecked = resetChecked;
    }

    public void setSignListActivity(SignListActivity signListActivity) {
        this.signListActivity = signListActivity;
    }

    public void setStockDetailActivity(StockDetailActivity stockDetailActivity) {
        this.stockDetailActivity = stockDetailActivity;
    }

    public void setStockInProductActivity(StockInProductActivity stockInProductActivity) {
        this.stockInProductActivity = stockInProductActivity;
    }

    public void setStockOutProductActivity(StockOutProductActivity stockOutProductActivity) {
        this.stockOutProductActivity = stockOutProductActivity;
    }

    public void setStockReportActivity(StockReportActivity stockReportActivity) {
        this.stockReportActivity = stockReportActivity;
    }

    public void setStockTransferActivity(StockTransferProductActivity stockTransferActivity) {
        this.stockTransferActivity = stockTransferActivity;
    }

    /**
     * This screen is checked first in the forwarding order, so setting it takes priority over
     * every other registration.
     */
    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    public void setProductActivity2(ProductActivity2 productActivity2) {
        this.productActivity2 = productActivity2;
    }

    public void setProductActivity3(ProductActivity3 productActivity3) {
        this.productActivity3 = productActivity3;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public LabelViewHolder(View view) {
            super(view);
            // The check box is found by the txt_name id, and its text is the label.
            checkBox = view.findViewById(R.id.txt_name);
        }
    }


    /**
     * Row-level callbacks, separate from the check changes sent to the registered screen.
     */
    public interface LabelItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

}
