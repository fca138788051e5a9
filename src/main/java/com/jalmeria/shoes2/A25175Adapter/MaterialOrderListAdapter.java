/*
 * Renders material purchase orders in a RecyclerView. Each row shows optional customer, product
 * and supplier lines, the order number, the purchase date, a state badge, paid and billed amounts,
 * the handler and the remark. The user's role is read once from SpUtils in the constructor and
 * decides whether the handler line appears, and hideAmounts, set by the host, hides both amount
 * lines. The host sets the list through setOrders and an optional ItemClickListener, which must be
 * registered before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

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

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderListAdapter extends RecyclerView.Adapter<MaterialOrderListAdapter.OrderViewHolder> {

    private Context context;
    /*item点击*/
    private ItemClickListener itemListener;
    /*数据源*/
    private List<MaterialListBean.DataBean> orders = new ArrayList<>();
    /*是否隐藏开单金额/已支付*/
    private boolean hideAmounts = false;
    /*用户角色*/
    private int role;

    /*item点击*/
    public interface ItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    public MaterialOrderListAdapter(Context mcontext) {
        context = mcontext;
        // Read only once, so a role change takes effect only when a new adapter is made.
        role = SpUtils.getInstance(context).getInt("shoes_role", 1);
    }

    /*获取数据源*/
    public List<MaterialListBean.DataBean> getOrders() {
        return orders;
    }

    /*设置数据源*/
    public void setOrders(List<MaterialListBean.DataBean> orders) {
        // Replaces the list reference without notifying the adapter, so the caller must trigger a
        // redraw.
        this.orders = orders;
    }

    /*item的点击和长按*/
    public void setItemListener(ItemClickListener listener) {
        itemListener = listener;
    }

    /*是否隐藏开单金额/已支付*/
    public void setHideAmounts(boolean hideAmounts) {
        // Applies on the next bind. Rows already on screen keep their old visibility until the
        // adapter is notified.
        this.hideAmounts = hideAmounts;
    }

    public boolean isHideAmounts() {
        return hideAmounts;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c012e, parent, false);
        OrderViewHolder holder = new OrderViewHolder(itemView);
        // Listeners are attached only when holders are created, so holders made before
        // setItemListener never get them.
        if (itemListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, which returns 0 for every position, so all rows share one
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {

        // Customer, product and supplier each follow the same rule: hidden when empty, otherwise
        // shown with their label prefix.
        if (CommonUtils.isEmpty(orders.get(position).getCname())) {
            holder.customerText.setVisibility(View.GONE);
        } else {
            holder.customerText.setText("客户：" + orders.get(position).getCname());
            holder.customerText.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isEmpty(orders.get(position).getPname())) {
            holder.productText.setVisibility(View.GONE);
        } else {
            holder.productText.setVisibility(View.VISIBLE);
            holder.productText.setText("商品：" + orders.get(position).getPname());
        }
        if (CommonUtils.isEmpty(orders.get(position).getSupplyName())) {
            holder.supplierText.setVisibility(View.GONE);
        } else {
            holder.supplierText.setVisibility(View.VISIBLE);
            holder.supplierText.setText("供应商：" + orders.get(position).getSupplyName());
        }
        holder.numberText.setText(orders.get(position).getNumber());
        holder.dateText.setText("采购日期：" + orders.get(position).getCdate());

        // Only visibility changes here. The paid and billed texts below are still parsed and set
        // even when hidden, so their values must be numeric either way.
        if (hideAmounts) {
            holder.billedText.setVisibility(View.GONE);
            holder.paidText.setVisibility(View.GONE);
        } else {
            holder.paidText.setVisibility(View.VISIBLE);
            holder.billedText.setVisibility(View.VISIBLE);
        }

        // States map as follows: 1 is 待审核, 0 is 未通过, 2 is 已审核 plus a 待入库 action badge, 3 shows
        // only the 部分入库 action badge with stateText hidden, and 4 is 已入库. Any other value sets
        // neither view, so a recycled holder keeps the badges from its previous row.
        if (orders.get(position).getState() == 1) {
            //待审核
            holder.stateText.setText("待审核");
            holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f080077));
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_7f060161));
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateActionText.setVisibility(View.GONE);
        } else if (orders.get(position).getState() == 0) {
            //未通过
            holder.stateText.setText("未通过");
            holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f080073));
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateActionText.setVisibility(View.GONE);
        } else if (orders.get(position).getState() == 2) {
            //已审核：待入库
            holder.stateText.setText("已审核");
            holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006d));
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_7f06008f));
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateActionText.setVisibility(View.VISIBLE);
            holder.stateActionText.setText("待入库");
            holder.stateActionText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006d));
            holder.stateActionText.setTextColor(context.getResources().getColor(R.color.color_7f06008f));
        } else if (orders.get(position).getState() == 3) {
            //已审核：部分入库
            holder.stateText.setText("已审核");
            holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006d));
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_7f06008f));
            holder.stateText.setVisibility(View.GONE);
            holder.stateActionText.setVisibility(View.VISIBLE);
            holder.stateActionText.setText("部分入库");
            holder.stateActionText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006d));
            holder.stateActionText.setTextColor(context.getResources().getColor(R.color.color_7f06008f));
        } else if (orders.get(position).getState() == 4) {
            //已入库
            holder.stateText.setText("已入库");
            holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006c));
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_7f060035));
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateActionText.setVisibility(View.GONE);
        }

        //--已支付
        String spaid = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(orders.get(position).getPaySum())));
        // getPaySum must be numeric text, because Double.parseDouble throws on null or other text.
        // The parsed sum is formatted, passed through formatSignedAmount and placed after the
        // label.
        String bPaid = CommonUtils.formatSignedAmount(spaid);
        String paid = "已支付：￥" + bPaid;
        SpannableStringBuilder paidBuilder = new SpannableStringBuilder();
        paidBuilder.append(paid);
        // Indices 0 to 5 cover the five characters 已支付：￥. The label and currency sign are
        // recoloured and drawn at 12sp with no underline, while the number keeps the view's own
        // style.
        paidBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f06002c));
                ds.setTextSize(ScreenUtil.spToPx(12.0F));
                ds.setUnderlineText(false);
            }
        }, 0, 5, 0);
        holder.paidText.setText(paidBuilder);

        //--开单金额
        String smoney = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(orders.get(position).getMoney())));
        // Same parse and format chain as the paid amount, applied to getMoney.
        String bMoney = CommonUtils.formatSignedAmount(smoney);
        String money = "开单金额：￥" + bMoney;
        SpannableStringBuilder moneyBuilder = new SpannableStringBuilder();
        moneyBuilder.append(money);
        // Over 开单金额：￥ the same 0 to 5 range covers only 开单金额：, which is five characters, so the ￥
        // here keeps the default style. Only colour and underline are changed and the text size is
        // left as is.
        moneyBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f060094));
                ds.setUnderlineText(false);
            }
        }, 0, 5, 0);

        holder.billedText.setText(moneyBuilder);

        // Roles 1 and 2 both show the handler name, and any other role hides the line. Because the
        // default role is 1, the line shows when no role was stored.
        if (role == 1) {
            holder.handlerText.setText("经办人：" + orders.get(position).getEname());
            holder.handlerText.setVisibility(View.VISIBLE);
        } else if (role == 2) {
            holder.handlerText.setText("经办人：" + orders.get(position).getEname());
            holder.handlerText.setVisibility(View.VISIBLE);
        } else {
            holder.handlerText.setVisibility(View.GONE);
        }

        // The remark is shown only when it is non-empty, and it is hidden otherwise so that
        // recycled rows stay correct.
        if (!CommonUtils.isEmpty(orders.get(position).getRemark())) {
            holder.remarkText.setText(orders.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up each child view once per inflated row. Every id must exist in the row layout, or
     * the bind throws on the null field.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView customerText;
        TextView numberText;
        TextView dateText;
        TextView handlerText;
        TextView remarkText;
        TextView paidText;
        TextView stateText;
        TextView stateActionText;
        TextView billedText;
        TextView productText;
        TextView supplierText;

        public OrderViewHolder(View view) {
            super(view);
            customerText = view.findViewById(R.id.customer);
            numberText = view.findViewById(R.id.id_7f09029f);
            dateText = view.findViewById(R.id.date);
            handlerText = view.findViewById(R.id.id_7f09012c);
            remarkText = view.findViewById(R.id.remark);
            paidText = view.findViewById(R.id.tv_price);
            stateText = view.findViewById(R.id.state);
            stateActionText = view.findViewById(R.id.state_action);
            billedText = view.findViewById(R.id.billed);
            productText = view.findViewById(R.id.id_7f0902be);
            supplierText = view.findViewById(R.id.supplier);
        }
    }
}
