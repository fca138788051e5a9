/*
 * Shows DaiFahuoBean orders as rows of customer name, order number and date, and hides two extra
 * text fields on every row. The owning screen fills the list with setItems and registers a
 * listener with setListener. Both are plain field writes, so the listener must be set before rows
 * are created and the caller must notify after swapping the list. Clicks and long clicks hand back
 * the tapped View, not a position or a bean.
 */
package com.jalmeria.shoes2.A25175Adapter.Scan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFahuoBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class DaiFahuoListAdapter extends RecyclerView.Adapter<DaiFahuoListAdapter.DaiFahuoViewHolder> {

    private List<DaiFahuoBean> items = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean selectable = false;
    private ProductActivity productActivity;
    private Context context;
    private int role;

    /**
     * Returns the live list, so a caller can map a clicked row's adapter position back to its
     * bean; any edits show only after a notify call.
     */
    public List<DaiFahuoBean> getItems() {
        return items;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Each bean must have a non-null customer, since its name is read directly. The extra fields
     * are hidden on every bind, so a recycled row never shows them.
     */
    public void onBindViewHolder(DaiFahuoViewHolder daiFahuoViewHolder, int position) {
        daiFahuoViewHolder.customerText.setText("客户：" + items.get(position).getCustomer().getName());
        daiFahuoViewHolder.orderNumberText.setText("单号：" + items.get(position).getNumber());
        daiFahuoViewHolder.dateText.setText("日期：" + items.get(position).getDate());
        daiFahuoViewHolder.extraTextOne.setVisibility(View.GONE);
        daiFahuoViewHolder.extraTextTwo.setVisibility(View.GONE);
    }

    public DaiFahuoListAdapter(Context context) {
        this.context = context;
        // The role is read once here, so an existing adapter never sees a later change to the
        // stored value.
        this.role = SpUtils.getInstance(context).getInt("shoes_role", 1);
    }

    public DaiFahuoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .trans_order_item_new_design, viewGroup, false);
        final DaiFahuoViewHolder holder = new DaiFahuoViewHolder(view);
        // The listener is checked only when a row is created, so rows built before setListener
        // never get click handlers.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Returning true consumes the long press, so the plain click handler does not
                    // also fire for it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the reference without copying or notifying; the caller must refresh the RecyclerView
     * after swapping the list.
     */
    public void setItems(List<DaiFahuoBean> items) {
        this.items = items;
    }

    /**
     * The argument must be a ProductActivity or null, or the cast throws ClassCastException.
     */
    public void setProductActivity(Activity productActivity) {
        this.productActivity = (ProductActivity) productActivity;
    }

    public interface OnItemClickListener {

        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    static class DaiFahuoViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView customerText;
        TextView orderNumberText;
        TextView extraTextOne;
        TextView extraTextTwo;
        TextView extraTextThree;

        public DaiFahuoViewHolder(View view) {
            super(view);
            customerText = view.findViewById(R.id.customerText);
            this.orderNumberText = view.findViewById(R.id.orderNumberText);
            this.dateText = view.findViewById(R.id.dateText);
            this.extraTextOne = view.findViewById(R.id.extraTextOne);
            this.extraTextTwo = view.findViewById(R.id.extraTextTwo);
            this.extraTextThree = view.findViewById(R.id.extraTextThree);
        }
    }
}
