/*
 * Binds material purchase order records into RecyclerView rows. Each row shows customer, product,
 * supplier, order number, date, a status badge, paid and billed amounts, the handling employee and
 * a remark. Optional lines are hidden when their field is empty, and the badges are chosen from
 * the order's numeric state. Both amounts are formatted, and their leading label is styled through
 * a span. The role is read from shared preferences once, at construction, and decides whether the
 * employee line appears; setReadOnly hides both amount lines on later binds. setItemListener must
 * be called before holders are created for rows to get click handling.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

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

import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 面辅料订单列表适配器
 */
public class MaterialOrderListAdapter extends RecyclerView.Adapter<MaterialOrderListAdapter.MaterialOrderViewHolder> {

    /**
     * Used during binding for every drawable and color lookup.
     */
    private Context context;
    private List<MaterialListBean.DataBean> items = new ArrayList<>();
    private MaterialOrderItemListener itemListener;
    /**
     * Read on each bind, so a change shows only after rows are rebound.
     */
    private boolean readOnly = false;

    /**
     * Fixed for the adapter's lifetime, with 1 as the value when nothing is stored under
     * shoes_role.
     */
    private int role;

    public MaterialOrderListAdapter(Context context) {
        this.context = context;
        role = SpUtils.getInstance(context).getInt("shoes_role", 1);
    }

    public List<MaterialListBean.DataBean> getItems() {
        return items;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    @NonNull
    @Override
    public MaterialOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                      int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.material_customer_list_item, viewGroup, false);

        MaterialOrderViewHolder itemHolder = new MaterialOrderViewHolder((v));

        // Checked once per created holder, so a listener set later reaches only holders created
        // afterwards.
        if (itemListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialOrderViewHolder holder,
                                 int position) {
        // Each optional line sets its visibility both ways on every bind, because a reused holder
        // may still carry the visibility left by another order.
        if (CommonUtils.isEmpty(items.get(position).getCname())) {
            holder.customerText.setVisibility(View.GONE);
        } else {
            holder.customerText.setText("客户：" + items.get(position).getCname());
            holder.customerText.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(items.get(position).getPname())) {
            holder.productText.setVisibility(View.GONE);
        } else {
            holder.productText.setVisibility(View.VISIBLE);
            holder.productText.setText("商品：" + items.get(position).getPname());
        }

        if (CommonUtils.isEmpty(items.get(position).getSupplyName())) {
            holder.supplierText.setVisibility(View.GONE);
        } else {
            holder.supplierText.setVisibility(View.VISIBLE);
            holder.supplierText.setText("供应商：" + items.get(position).getSupplyName());
        }

        // Shown as-is, with no label.
        holder.numberText.setText(items.get(position).getNumber());
        holder.dateText.setText("采购日期：" + items.get(position).getCdate());

        // Only visibility changes here. Both amounts are still parsed and formatted below, so a
        // read-only list still needs numeric paySum and money values.
        if (readOnly) {
            holder.amountText.setVisibility(View.GONE);
            holder.paidText.setVisibility(View.GONE);
        } else {
            holder.paidText.setVisibility(View.VISIBLE);
            holder.amountText.setVisibility(View.VISIBLE);
        }

        // State codes map to badges: 1 pending review, 0 rejected, 5 locked, 4 stocked, and 2
        // approved plus a second badge for awaiting stock. State 3 shows only the partial stock
        // badge. Any other state sets neither view, so both keep whatever a previous bind left.
        if (items.get(position).getState() == 1) {
            //待审核
            holder.statusText.setText("待审核");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.material_order_status_pendding));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.statusNoAudit));
            holder.statusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setVisibility(View.GONE);
        } else if (items.get(position).getState() == 0) {
            //审核不通过
            holder.statusText.setText("未通过");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.material_order_status_not_pass));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.orderStatusReject));
            holder.statusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setVisibility(View.GONE);
        } else if (items.get(position).getState() == 5) {
            // Reuses the rejected drawable and color with different text.
            holder.statusText.setText("已锁定");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.material_order_status_not_pass));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.orderStatusReject));
            holder.statusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setVisibility(View.GONE);
        } else if (items.get(position).getState() == 4) {
            //已入库
            holder.statusText.setText("已入库");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.material_order_status_finished));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.orderStatusPrepare));
            holder.statusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setVisibility(View.GONE);
        } else if (items.get(position).getState() == 2) {
            //已审核，待入库
            holder.statusText.setText("已审核");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.material_order_checked));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setText("待入库");
            holder.auditStatusText.setBackground(context.getResources().getDrawable(R.drawable.material_order_checked));
            holder.auditStatusText.setTextColor(context.getResources().getColor(R.color.white));
        } else if (items.get(position).getState() == 3) {
            //已审核，部分入库
            holder.statusText.setText("已审核");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.material_order_checked));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
            // The approved text and colors are set but the view is then hidden, so state 3 shows
            // only the partial stock badge.
            holder.statusText.setVisibility(View.GONE);
            holder.auditStatusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setText("部分入库");
            holder.auditStatusText.setBackground(context.getResources().getDrawable(R.drawable.material_order_checked));
            holder.auditStatusText.setTextColor(context.getResources().getColor(R.color.white));
        }

        String paidText = "已支付：￥";
        // getPaySum() must parse as a number; a null or non-numeric value throws here.
        String paySumString = CommonUtils.formatAmount(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getPaySum())));
        // The formatted amount must contain a '.'. Otherwise indexOf returns -1 and substring
        // throws.
        // Only the integer part goes through formatInteger, and the fraction, dot included, is
        // appended unchanged. For example, "1234.50" becomes formatInteger(1234) + ".50".
        String highLightV = CommonUtils.formatSignedAmount(paySumString);
        paidText = paidText + highLightV;

        SpannableStringBuilder paidTextSP = new SpannableStringBuilder();
        paidTextSP.append(paidText);
        // The span's onClick does nothing; its visible effect comes from updateDrawState. That
        // call recolors the first five characters, which cover the whole paid label, sets them to
        // 12sp and removes the underline.
        paidTextSP.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.btn_third));
                ds.setTextSize(ScreenUtil.spToPx(12.0F));
                ds.setUnderlineText(false);
            }
        }, 0, 5, 0);
        holder.paidText.setText(paidTextSP);

        //开单金额
        String amountText = "开单金额：￥";
        // getMoney has the same requirement as getPaySum: it must parse as a number, or this line
        // throws.
        String moneyString = CommonUtils.formatAmount(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getMoney())));
        String moneyHighLightV = CommonUtils.formatSignedAmount(moneyString);
        amountText = amountText + moneyHighLightV;

        SpannableStringBuilder amountTextSP = new SpannableStringBuilder();
        amountTextSP.append(amountText);
        // Recolors the first five characters without resizing them, unlike the paid label. The
        // digits after them keep the TextView's own style.
        amountTextSP.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.orderTextBlue));
                ds.setUnderlineText(false);
            }
        }, 0, 5, 0);
        holder.amountText.setText(amountTextSP);


        // Roles 1 and 2 take identical branches and show the employee name; any other role hides
        // the line.
        if (role == 1) {
            holder.agentText.setText("经办人：" + items.get(position).getEname());
            holder.agentText.setVisibility(View.VISIBLE);
        } else if (role == 2) {
            holder.agentText.setText("经办人：" + items.get(position).getEname());
            holder.agentText.setVisibility(View.VISIBLE);
        } else {
            holder.agentText.setVisibility(View.GONE);
        }

        // An empty remark hides the line; otherwise the remark text is shown with no label.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText(items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Replaces the list reference without notifying RecyclerView; the caller must trigger a notify
     * call for rows to redraw.
     */
    public void setItems(List<MaterialListBean.DataBean> items) {
        this.items = items;
    }

    public void setItemListener(MaterialOrderItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public interface MaterialOrderItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * Caches the row's views once, so binding does not repeat findViewById.
     */
    static class MaterialOrderViewHolder extends RecyclerView.ViewHolder {
        TextView customerText;
        TextView numberText;
        TextView dateText;
        TextView agentText;
        TextView remarkText;
        TextView paidText;
        TextView statusText;
        TextView auditStatusText;
        TextView amountText;
        TextView productText;
        TextView supplierText;

        public MaterialOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            customerText = itemView.findViewById(R.id.customer_text);
            numberText = itemView.findViewById(R.id.order_nuber_text);
            dateText = itemView.findViewById(R.id.order_date_text);
            agentText = itemView.findViewById(R.id.agent_text);
            remarkText = itemView.findViewById(R.id.remark_text);
            paidText = itemView.findViewById(R.id.price_text);
            statusText = itemView.findViewById(R.id.order_status_text);
            auditStatusText = itemView.findViewById(R.id.order_audit_status_text);
            amountText = itemView.findViewById(R.id.order_money_amount_text);
            productText = itemView.findViewById(R.id.product_text);
            supplierText = itemView.findViewById(R.id.supplier_text);
        }
    }

}
