/*
 * Binds employee order records to list rows showing customer, number, date, address, quantity,
 * status badges, paid and total amounts, salesman and remark. The constructor reads role, unit
 * labels, unit mode and shoes type from SpUtils once, so later preference changes are seen only by
 * a new adapter. Callers hand in the list with setOrders or setData and choose what to show with
 * setFilterState and setHideStats, then rebind; none of these setters notifies the view. Row
 * clicks reach OnOrderItemClickListener, which must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class EOrderListAdapter extends RecyclerView.Adapter<EOrderListAdapter.OrderViewHolder> {

    private ProductActivity productActivity;

    private Context context;
    private List<OrderBean> orderList = new ArrayList<>();

    /**
     * When true, the paid and total lines are hidden whatever filterState holds.
     */
    private boolean hideStats = false;//是否隐藏订单统计

    private OnOrderItemClickListener listener;

    /**
     * Only the value "1" shows the paid and total lines; any other value hides them.
     */
    private String filterState = "1";//状态筛选

    private String pieceUnit;//件
    private String pairUnit;//双

    /**
     * Selects the quantity format in onBindViewHolder: 0, 1, or any other value.
     */
    private int companyUnit = 0;
    private int shoesType = 0;

    /**
     * Roles 1 and 2 show the salesman line; every other value hides it.
     */
    private int role;// 权限

    public EOrderListAdapter(Context context) {
        this.context = context;
        // Defaults to role 1 when nothing is stored.
        role = SpUtils.getInstance(context).getInt("shoes_role", 1);//当前权限
        pieceUnit = SpUtils.getInstance(this.context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this.context).getInt("company_unit", 0);
        // The preference is stored as text but used as an int; Integer.parseInt throws
        // NumberFormatException if it is not an integer string.
        shoesType = Integer.parseInt(SpUtils.getInstance(this.context).getString("shoes_type", "0"));
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eorder, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        // Handlers are attached only if a listener was set before this holder was created; they
        // pass the row View, not its position, so the caller must find the item itself.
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
                    // Returning true consumes the long press so a plain click does not also fire.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {

        holder.customerName.setText(orderList.get(position).getCustomer().getName());
        holder.orderNumber.setText("单号：" + orderList.get(position).getNumber());
        holder.orderDate.setText("日期：" + orderList.get(position).getDate());

        // With districts, the list's toString, e.g. "[Guangdong, Shenzhen]", loses brackets and
        // commas to give "Guangdong Shenzhen", then a space and the street address, which is left
        // out when empty or the literal text "null".
        if (orderList.get(position).getContact().getDistrict().size() > 0) {
            String address = "";
            if (!CommonUtils.isEmpty(orderList.get(position).getContact().getAddress()) && !orderList.get(position).getContact().getAddress().equals("null")) {
                address = orderList.get(position).getContact().getAddress();
            }
            holder.addressText.setText(orderList.get(position).getContact().getDistrict().toString().replace("[", "").replace("]", "").replace(",", "") + " " + address);
            holder.addressText.setVisibility(View.VISIBLE);
        } else {
            // Without districts, the address is shown alone, or the line is hidden if it is empty
            // or "null".
            if (!CommonUtils.isEmpty(orderList.get(position).getContact().getAddress()) && !orderList.get(position).getContact().getAddress().equals("null")) {
                holder.addressText.setText(orderList.get(position).getContact().getAddress());
                holder.addressText.setVisibility(View.VISIBLE);
            } else {
                holder.addressText.setVisibility(View.GONE);
            }
        }


        //总数
        if (companyUnit == 0) {
            // Mode 0 shows both counts: amount 3 and unit total 36 give "数量：3件=36双" with the
            // default labels.
            holder.quantityText.setText("数量：" + orderList.get(position).getTotalAmount() + pieceUnit + "=" + orderList.get(position).getTotalUnit() + pairUnit);
        } else if (companyUnit == 1){
            // Mode 1 shows only the unit total.
            holder.quantityText.setText("数量：" + orderList.get(position).getTotalUnit() + pairUnit);
        } else {
            // Other modes add the parts count: 3, 4 and 40 give "数量：3件4双=40双".
            holder.quantityText.setText("数量：" + orderList.get(position).getTotalAmount() + pieceUnit + orderList.get(position).getTotalParts() + pairUnit + "=" + orderList.get(position).getTotalUnit() + pairUnit);
        }

        //总计、已收
        if (hideStats) {
            // hideStats is checked first, so it overrides the filter state.
            holder.totalSumText.setVisibility(View.GONE);
            holder.paidAmountText.setVisibility(View.GONE);
        } else {
            if (filterState.equals("1")) {
                holder.paidAmountText.setVisibility(View.VISIBLE);
                holder.totalSumText.setVisibility(View.VISIBLE);
            } else {
                holder.paidAmountText.setVisibility(View.GONE);
                holder.totalSumText.setVisibility(View.GONE);
            }
        }

        // State 0, -1, 5 and 4 show only statusText; 1 shows the confirmed badge plus a
        // pending-shipment badge; 3 hides statusText and shows only the partial-shipment badge.
        // Other codes set neither view, so a recycled holder keeps the badges from its previous
        // bind.
        if (orderList.get(position).getState() == 0) {//待确认
            holder.statusText.setText("待确认");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.view_orange));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_text_orange));
            holder.statusText.setVisibility(View.VISIBLE);
            holder.shipStatusText.setVisibility(View.GONE);
        } else {
            if (orderList.get(position).getState() == -1) {//已关闭
                holder.statusText.setText("已关闭");
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.view_order_gray));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
                holder.statusText.setVisibility(View.VISIBLE);
                holder.shipStatusText.setVisibility(View.GONE);
            } else if(orderList.get(position).getState() == 5) {//已锁定
                holder.statusText.setText("已锁定");
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.view_order_gray));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
                holder.statusText.setVisibility(View.VISIBLE);
                holder.shipStatusText.setVisibility(View.GONE);
            } else if(orderList.get(position).getState() == 4){//已发货
                holder.statusText.setText("已发货");
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.view_green));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_text_green));
                holder.statusText.setVisibility(View.VISIBLE);
                holder.shipStatusText.setVisibility(View.GONE);
            } else if(orderList.get(position).getState() == 1) {
                holder.statusText.setText("已确认");
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.view_blue));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.statusText.setVisibility(View.VISIBLE);
                holder.shipStatusText.setVisibility(View.VISIBLE);
                holder.shipStatusText.setText("待发货");
                holder.shipStatusText.setBackground(context.getResources().getDrawable(R.drawable.view_blue));
                holder.shipStatusText.setTextColor(context.getResources().getColor(R.color.color_white));
            } else if(orderList.get(position).getState() == 3) {//部分发货
                holder.statusText.setText("已确认");
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.view_blue));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.statusText.setVisibility(View.GONE);
                holder.shipStatusText.setVisibility(View.VISIBLE);
                holder.shipStatusText.setText("部分发货");
                holder.shipStatusText.setBackground(context.getResources().getDrawable(R.drawable.view_blue));
                holder.shipStatusText.setTextColor(context.getResources().getColor(R.color.color_white));
            }
        }


        //<editor-fold desc="已收金额">
        String paySum = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(orderList.get(position).getPaySum())));
        // paySum above parses getPaySum with Float.parseFloat, which throws for null or
        // non-numeric text, before CommonUtils rounds and formats it.
        String paySumFmt = CommonUtils.formatSignedAmount(paySum);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // shoesType 0 labels the amount as received; any other value labels it as paid.
        if (shoesType == 0) {
            spannableString.append("已收：￥" + paySumFmt);
        } else {
            spannableString.append("已付：￥" + paySumFmt);
        }

        // The span is used for how it draws its range: blue, 12sp and not underlined; its onClick
        // does nothing.
        ClickableSpan clickableSpan_model1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_text_bule));
                ds.setTextSize(ScreenUtil.sp2px(12.0F));
                ds.setUnderlineText(false); //去除下划线
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        };
        // Range 0 to 4 covers the four label characters "已收：￥" or "已付：￥", so only the label takes
        // the style, not the amount.
        spannableString.setSpan(clickableSpan_model1, 0, 4, 0);
        holder.paidAmountText.setText(spannableString);
        //</editor-fold>

        //<editor-fold desc="总计">
        String totalSum = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(orderList.get(position).getSum())));
        // totalSum is computed like paySum, from getSum, with the same parse precondition.
        String totalSumFmt = CommonUtils.formatSignedAmount(totalSum);

        String total = "总计：￥" + totalSumFmt;

        ClickableSpan clickableSpan_model2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_text_blue_dark));
                ds.setUnderlineText(false); //去除下划线
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        };

        SpannableStringBuilder spannableTotal = new SpannableStringBuilder();
        spannableTotal.append(total);
        // Range 0 to 3 covers "总计：" only; the ￥ sign and amount keep the TextView's own style.
        spannableTotal.setSpan(clickableSpan_model2, 0, 3, 0);
        holder.totalSumText.setText(spannableTotal);
        //</editor-fold>

        //<editor-fold desc="销售员">
        if (role == 1) {
            holder.salesmanName.setText("销售员：" + orderList.get(position).getEmpName());
            holder.salesmanName.setVisibility(View.VISIBLE);
        } else if (role == 2) {
            holder.salesmanName.setText("销售员：" + orderList.get(position).getEmpName());
            holder.salesmanName.setVisibility(View.VISIBLE);
        } else {
            holder.salesmanName.setVisibility(View.GONE);
        }
        //</editor-fold>

        //<editor-fold desc="备注">
        if (!CommonUtils.isEmpty(orderList.get(position).getRemark())) {
            holder.remarkText.setText(orderList.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }
        //</editor-fold>
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Returns the live list, not a copy; changes through it change what the adapter binds.
     */
    public List<OrderBean> getOrders() {
        return orderList;
    }

    public String getFilterState() {
        return filterState;
    }

    public boolean isHideStats() {
        return hideStats;
    }

    /**
     * Takes effect on the next bind; nothing is notified here.
     */
    public void setHideStats(boolean hide) {
        this.hideStats = hide;
    }

    // ViewHolder
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView customerName;
        TextView orderNumber;
        TextView orderDate;
        TextView salesmanName;
        TextView remarkText;

        TextView paidAmountText;
        TextView quantityText;
        TextView totalSumText;
        TextView statusText;
        TextView shipStatusText;

        TextView addressText;

        /**
         * Looks up each row view once, so onBindViewHolder only sets content.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            customerName = itemView.findViewById(R.id.eOrderCustomer);
            orderNumber = itemView.findViewById(R.id.eOrderNumber);
            orderDate = itemView.findViewById(R.id.eOrderDate);
            salesmanName = itemView.findViewById(R.id.eOrderSalesMan);
            remarkText = itemView.findViewById(R.id.eOrderRemark);
            paidAmountText = itemView.findViewById(R.id.eOrderPaid);
            quantityText = itemView.findViewById(R.id.eOrderQuantity);
            totalSumText = itemView.findViewById(R.id.eOrderTotal);
            statusText = itemView.findViewById(R.id.eOrderStatus);
            shipStatusText = itemView.findViewById(R.id.eOrderShipStatus);
            addressText = itemView.findViewById(R.id.eOrderAddress);
        }
    }


    /**
     * Stores the reference as given; the RecyclerView redraws only after the caller notifies it,
     * and a null list fails in getItemCount.
     */
    public void setOrders(List<OrderBean> orders) {
        this.orderList = orders;
    }

    /**
     * Read on the next bind; compared with "1" by equals, so a null value would throw there.
     */
    public void setFilterState(String FilterState) {
        this.filterState = FilterState;
    }

    //    <editor-fold desc="MyListener">
    public interface OnOrderItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    /**
     * Affects only holders created after this call, since onCreateViewHolder reads listener once
     * per new view.
     */
    public void setOnItemClickListener(OnOrderItemClickListener listener) {
        this.listener = listener;
    }

    // Other names callers use for setOnItemClickListener / getOrders / setOrders.
    public void setClickListener(OnOrderItemClickListener listener) { setOnItemClickListener(listener); }

    public List<OrderBean> getData() { return orderList; }

    public void setData(List<OrderBean> orders) { setOrders(orders); }

    // Draft orders show no totals.
    public void setDraft(boolean draft) { setHideStats(draft); }

    //    </editor-fold>


    public void setProductActivity(Activity activity) {
        // The cast throws ClassCastException for any Activity that is not a ProductActivity.
        productActivity = ((ProductActivity) activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single item_eorder layout.
        return super.getItemViewType(position);
    }

}
