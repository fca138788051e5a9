/*
 * Lists purchase orders as cards, one per bean in the list given to setItems. Each card shows the
 * order number, date, supplier, purchaser and a total quantity summed from the order's line items.
 * Each card also has a detail button and a select button, which hand that row's data to the
 * JuShuiTanMaterialActivity given to setActivity and do nothing until one is set. An optional
 * OnItemActionListener gets clicks and long clicks on the whole card, but only on holders created
 * after it is set.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.JuShuiTanMaterialActivity;
import com.jalmeria.shoes2.A25175Bean.Material.JushuiTanMaterialBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class JuShuiTanMaterialListAdapter extends RecyclerView.Adapter<JuShuiTanMaterialListAdapter.MaterialViewHolder> {

    private Context context;
    /**
     * Read once at construction from preferences under "shoes_role", with 1 when the key is
     * absent.
     */
    private int role;
    private JuShuiTanMaterialActivity activity;
    private boolean multiSelect = false;
    /**
     * Both callbacks receive the card's item view, not a position or bean, so the receiver has to
     * map the view back to its row itself.
     */
    public interface OnItemActionListener {
        void onItemClick(View itemView);

        void onItemLongClick(View itemView);
    }

    private OnItemActionListener itemActionListener;

    public List<JushuiTanMaterialBean.DatasBean> getItems2() {
        return items;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public JuShuiTanMaterialActivity getActivity() {
        return activity;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    private List<JushuiTanMaterialBean.DatasBean> items = new ArrayList<>();

    public void setActivity(JuShuiTanMaterialActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the caller's list itself, without a copy and without any notify call, so the caller
     * must refresh the RecyclerView after replacing it; getItems2 returns this same list.
     */
    public void setItems(List<JushuiTanMaterialBean.DatasBean> items) {
        this.items = items;
    }

    public JuShuiTanMaterialListAdapter(Context context) {
        this.context = context;
        role = SpUtils.getInstance(context).getInt("shoes_role", 1);
    }

    @NonNull
    @Override
    public JuShuiTanMaterialListAdapter.MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载 item 布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jushuitan_material_order_item, parent, false);
        JuShuiTanMaterialListAdapter.MaterialViewHolder holder = new JuShuiTanMaterialListAdapter.MaterialViewHolder(view);

        // The listener is checked only when a holder is created, so holders built before
        // setItemActionListener never get card listeners. The long click returns true, which
        // consumes it, so no plain click follows.
        if (itemActionListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemActionListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemActionListener.onItemLongClick(v);
                    return true;
                }
            });
        }

        return holder;
    }


    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull JuShuiTanMaterialListAdapter.MaterialViewHolder holder, final int position) {
        holder.poIdText.setText("采购单号："+items.get(position).getPo_id());
        holder.dateText.setText("采购日期："+items.get(position).getPo_date());
        holder.sellerText.setText("供应商："+items.get(position).getSeller());
        holder.purchaserText.setText("采购员："+items.get(position).getPurchaser_name());
        // The total is the sum of each line item's qty parsed as a whole number, and a null or
        // empty item list gives 0. For example, lines with qty "2" and "5" show 总商品量：7.
        int qty=0;
        if(items.get(position).getItems()!=null&&items.get(position).getItems().size()>0){
            for (JushuiTanMaterialBean.DatasBean.ItemsBean itemsBean : items.get(position).getItems()) {
                int number = Integer.parseInt(itemsBean.getQty());
                qty+=number;
            }
        }


        holder.totalQtyText.setText("总商品量："+qty);
        // Button listeners are set again on every bind and capture the position just bound, so a
        // recycled holder acts on the row it currently shows.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity!=null){
                    activity.showDetail(items.get(position).getItems());
                }

            }
        });

        // Passes this row's supplier id, order id and so_id, in that order, to the activity's
        // finishWithResult.
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity!=null){
                    activity.finishWithResult(items.get(position).getSupplier_id(),items.get(position).getPo_id(),items.get(position).getSo_id());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    // ViewHolder
    static class MaterialViewHolder extends RecyclerView.ViewHolder {
        TextView poIdText, dateText, sellerText, purchaserText, totalQtyText, detailButton,selectButton;

        /**
         * Finds the seven views once per holder; detail and select are TextViews that serve as
         * buttons.
         */
        public MaterialViewHolder(@NonNull View itemView) {
            super(itemView);
            poIdText = itemView.findViewById(R.id.po_id);
            dateText = itemView.findViewById(R.id.date);
            sellerText = itemView.findViewById(R.id.item_seller);
            purchaserText = itemView.findViewById(R.id.assistant);
            detailButton = itemView.findViewById(R.id.detail);
            selectButton = itemView.findViewById(R.id.select);
            totalQtyText = itemView.findViewById(R.id.total_qty);
        }
    }
}
