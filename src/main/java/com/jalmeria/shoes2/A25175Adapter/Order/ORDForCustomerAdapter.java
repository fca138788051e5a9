/*
 * Lists one customer's orders. Each row shows the order number, the total pair count and the total
 * price above a nested RecyclerView of that order's products. Every bind builds a fresh
 * ProductListForORDAdapter, gives it the activity from setActivity and the order's detail list,
 * and attaches it with a new LinearLayoutManager. Unit labels are read from SpUtils once, in the
 * constructor. The click listener has to be set before rows are created, because
 * onCreateViewHolder only wires clicks when a listener already exists.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForCustomerActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ORDForCustomerAdapter extends RecyclerView.Adapter<ORDForCustomerAdapter.CustomerOrderViewHolder> {
    private Context context;
    /**
     * Passed to each nested product adapter at bind time. If setActivity has not run before
     * binding, the nested adapters receive null.
     */
    private ORDForCustomerActivity activity;
    private List<OrderByCustomerDetailBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Overwritten on every bind, so it only ever refers to the adapter of the row bound most
     * recently.
     */
    private ProductListForORDAdapter productAdapter;
    //定义单双鞋单位和单位单位
    private int shoesRole;
    private String pieceUnit, pairUnit;

    public ORDForCustomerAdapter(Context context) {
        this.context =context;
        // The role defaults to 0 here, and the unit labels default to 件 and 双.
        shoesRole = SpUtils.getInstance(context).getInt("shoes_role", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    public List<OrderByCustomerDetailBean> getItems() {
        return items;
    }

    public ORDForCustomerActivity getActivity() {
        return activity;
    }

    public void setActivity(ORDForCustomerActivity activity) {
        this.activity = activity;
    }

    static class CustomerOrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumber, nameText, codeText, dateText, priceText, quantityText;
        LinearLayout detailLayout;
        RecyclerView productList;

        public CustomerOrderViewHolder(View view) {
            super(view);
            orderNumber = view.findViewById(R.id.onumber);
            nameText = view.findViewById(R.id.name);
            codeText = view.findViewById(R.id.cid);
            detailLayout =view.findViewById(R.id.detaillayout);
            dateText = view.findViewById(R.id.rdate);
            productList = view.findViewById(R.id.list);
            quantityText = view.findViewById(R.id.quantitytext);
            priceText = view.findViewById(R.id.pricetext);

        }
    }

    @Override
    public CustomerOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ord_for_cstm, parent, false);
        CustomerOrderViewHolder holder = new CustomerOrderViewHolder(view);

        //点击事件监听
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //将点击事件传出
                    itemClickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    // Consumes the long press so the plain click does not follow it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomerOrderViewHolder holder, int position) {
        holder.orderNumber.setText(items.get(position).getOnumber());
        // Only the pair label is used. For sumUnit 24 the text reads "数量24双".
        holder.quantityText.setText("数量" + items.get(position).getSumUnit() + pairUnit);
        holder.priceText.setText("合计：￥" + items.get(position).getSumPrice());

        //初始化商品列表的适配器
        productAdapter = new ProductListForORDAdapter(context);
        //给列表设置Ord界面对象
        productAdapter.setOrdActivity(activity);
        productAdapter.setDataList(items.get(position).getOrderDetail());
        // Setting a new LinearLayoutManager replaces the one left from an earlier bind of a
        // recycled row.
        holder.productList.setLayoutManager(new LinearLayoutManager(context));
        holder.productList.setAdapter(productAdapter);
        //使滑动连贯
        holder.productList.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //点击事件接口
    public static interface ItemClickListener {
        //点击事件
        void onItemClick(View view);
        //长按事件
        void onItemLongClick(View view);
    }

    //设置点击事件监听器
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list reference and does not notify, so the caller must refresh the
     * adapter.
     */
    public void setItems(List<OrderByCustomerDetailBean> items) {
        this.items = items;
    }


}
