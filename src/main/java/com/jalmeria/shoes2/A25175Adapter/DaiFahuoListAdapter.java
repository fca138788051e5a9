/*
 * Shows DaiFahuoBean records as rows with a labelled customer name, order number and date, and
 * hides both action views on each bind. The constructor reads the role once from SpUtils under
 * "shoes_role", falling back to 1. A ProductActivity can be attached with setActivity. Items are
 * shared by reference through setItems and getItems. A DaiFahuoClickListener set before rows are
 * created receives the row View on tap and long tap.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFahuoBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class DaiFahuoListAdapter extends RecyclerView.Adapter<DaiFahuoListAdapter.DaiFahuoViewHolder> {
    private DaiFahuoClickListener itemListener;
    private List<DaiFahuoBean> items = new ArrayList<>();
    private Context context;
    private ProductActivity activity;
    private boolean selectable = false;
    private int role;

    public DaiFahuoListAdapter(Context context) {
        this.context = context;
        // Read only here, so a later change to the stored role does not reach an adapter that
        // already exists.
        role = SpUtils.getInstance(context).getInt("shoes_role", 1);
    }

    public List<DaiFahuoBean> getItems() {
        return items;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull DaiFahuoViewHolder daiFahuoViewHolder, final int position) {
        // Every item needs a non-null getCustomer(), since its name is read without a check; the
        // labels mean customer, order number and date.
        daiFahuoViewHolder.customerText.setText("客户：" + items.get(position).getCustomer().getName());
        daiFahuoViewHolder.numberText.setText("单号：" + items.get(position).getNumber());
        daiFahuoViewHolder.dateText.setText("日期：" + items.get(position).getDate());
        // Set on every bind, so both action views stay hidden on recycled rows too.
        daiFahuoViewHolder.leftActionView.setVisibility(View.GONE);
        daiFahuoViewHolder.rightActionView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DaiFahuoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c012c, viewGroup, false);
        DaiFahuoViewHolder daiFahuoViewHolder = new DaiFahuoViewHolder(view);
        // Listeners attach only if itemListener was set before this row was inflated.
        if (null != itemListener) {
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
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        return daiFahuoViewHolder;
    }

    /**
     * Child views are found once per inflated row and reused on each rebind.
     */
    static class DaiFahuoViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        TextView customerText;
        TextView numberText;
        TextView dateText;
        TextView leftActionView;
        TextView rightActionView;

        public DaiFahuoViewHolder(@NonNull View itemView) {
            super(itemView);
            customerText = itemView.findViewById(R.id.id_7f09009f);
            numberText = itemView.findViewById(R.id.id_7f09029f);
            dateText = itemView.findViewById(R.id.id_7f09029e);
            leftActionView = itemView.findViewById(R.id.id_7f09012c);
            rightActionView = itemView.findViewById(R.id.id_7f09030d);
            statusText = itemView.findViewById(R.id.id_7f090433);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItemListener(DaiFahuoClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setItems(List<DaiFahuoBean> items) {
        // Sends no change notification; the caller must notify after replacing the list.
        this.items = items;
    }

    public void setActivity(Activity activity) {
        // The cast throws ClassCastException if the given Activity is not a ProductActivity.
        this.activity = (ProductActivity) activity;
    }

    public interface DaiFahuoClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
