/*
 * Lists orders grouped for an employee. Each row takes its order number from the first entry of
 * that group's detail list, shows the total pairs and a price formatted through CommonUtils, and
 * nests a product list. Every bind builds a new ProductListForORDAdapter from the group's details.
 * Unlike the customer view, it never hands that adapter an activity. The click listener has to be
 * set before rows are created, since listeners are only attached at creation.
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
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ORDForEmployeeAdapter extends RecyclerView.Adapter<ORDForEmployeeAdapter.EmployeeOrderViewHolder> {
    private Context context;
    private List<OrderByEmployeeDetailBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ProductListForORDAdapter productAdapter;
    //定义单双鞋单位和单位单位
    private int shoesRole;
    private String pieceUnit, pairUnit;

    public ORDForEmployeeAdapter(Context context) {
        this.context =context;
        // These are read once here. The role defaults to 0, and the labels default to 件 and 双.
        shoesRole = SpUtils.getInstance(context).getInt("shoes_role", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        // onBindViewHolder replaces this instance with a new adapter for every row it binds.
        productAdapter = new ProductListForORDAdapter(context);
    }

    public List<OrderByEmployeeDetailBean> getItems() {
        return items;
    }

    static class EmployeeOrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumber, nameText, codeText, dateText, priceText, quantityText;
        LinearLayout detailLayout;
        RecyclerView productList;

        public EmployeeOrderViewHolder(View view) {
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
    public EmployeeOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ord_for_cstm, parent, false);
        EmployeeOrderViewHolder holder = new EmployeeOrderViewHolder(view);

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
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final EmployeeOrderViewHolder holder, int position) {
        // getDetail() must hold at least one entry; an empty list throws IndexOutOfBoundsException
        // during binding.
        holder.orderNumber.setText(items.get(position).getDetail().get(0).getOnumber());
        holder.quantityText.setText("数量" + items.get(position).getSumUnit() + pairUnit);
        // sumPrice is parsed with Float.parseFloat, so a null value throws NullPointerException
        // and non-numeric text throws NumberFormatException. The parsed number then goes through
        // CommonUtils.toDecimal and formatDecimal before display.
        holder.priceText.setText("合计：￥" + CommonUtils.formatDecimal(CommonUtils.toDecimal(Float.parseFloat(items.get(position).getSumPrice()))));

        //初始化商品列表的适配器
        productAdapter = new ProductListForORDAdapter(context);
        productAdapter.setDataList(items.get(position).getDetail());
        // A new layout manager replaces whatever a recycled row carried from its previous bind.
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
     * Keeps the caller's list reference without notifying, so the caller must refresh the adapter.
     */
    public void setItems(List<OrderByEmployeeDetailBean> items) {
        this.items = items;
    }


}
