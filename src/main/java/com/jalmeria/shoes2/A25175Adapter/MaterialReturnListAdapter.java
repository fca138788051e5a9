/*
 * Renders material return records as read-only rows. Each row shows optional customer, product and
 * supplier lines, the number and return date, refunded and total amounts with styled labels, the
 * handler and the remark. The user role is read once from preferences when the adapter is built,
 * and it decides whether the handler line appears. Setting selectable hides both money lines.
 * Amounts are parsed as doubles and passed through three CommonUtils formatting steps before being
 * placed after a currency sign.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.annotation.SuppressLint;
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
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialReturnListBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialReturnListAdapter extends RecyclerView.Adapter<MaterialReturnListAdapter.ReturnViewHolder> {

    private Context context;

    /**
     * Reads "shoes_role" with a default of 1, and only here, so a role stored later is not seen by
     * this adapter.
     */
    public MaterialReturnListAdapter(Context context){
        this.context=context;
        role= SpUtils.getInstance(context).getInt("shoes_role", 1);
    }

    private List<MaterialReturnListBean.DataBean> items = new ArrayList<>();

    private ReturnItemListener itemListener;
    private int role;

    public List<MaterialReturnListBean.DataBean> getItems() {
        return items;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Read on each bind, so changing it affects rows only once they are bound again.
     */
    private boolean selectable=false;

    @Override
    public void onBindViewHolder(ReturnViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // getItemViewType defers to super, so a holder can be rebound to any record. Each optional
        // line therefore sets its visibility in both branches, so an earlier record's line is
        // never left showing.
        if(CommonUtils.isEmpty(items.get(position).getCname())){
            holder.customerText.setVisibility(View.GONE);
        }else{
            holder.customerText.setText("客户："+items.get(position).getCname());
            holder.customerText.setVisibility(View.VISIBLE);
        }
        if(CommonUtils.isEmpty(items.get(position).getPname())){
            holder.productText.setVisibility(View.GONE);
        }else{
            holder.productText.setVisibility(View.VISIBLE);
            holder.productText.setText("商品："+items.get(position).getPname());
        }
        if(CommonUtils.isEmpty(items.get(position).getSupplyName())){
            holder.supplyText.setVisibility(View.GONE);
        }else{
            holder.supplyText.setVisibility(View.VISIBLE);
            holder.supplyText.setText("供应商："+items.get(position).getSupplyName());
        }
        holder.numberText.setText(items.get(position).getNumber());
        holder.dateText.setText("退货日期："+items.get(position).getCdate());
        // Selectable mode hides the refunded and total lines. The other branch shows them again,
        // which undoes an earlier hide on a reused holder.
        if(selectable){
            holder.totalText.setVisibility(View.GONE);
            holder.refundText.setVisibility(View.GONE);
        }else{
            holder.refundText.setVisibility(View.VISIBLE);
            holder.totalText.setVisibility(View.VISIBLE);
        }
        // The spare line is hidden on every bind.
        holder.spareText.setVisibility(View.GONE);
        // getReturnX must parse as a number, and the formatted text must contain a '.', or the
        // substring calls throw. For "12345.60" the parts are "12345" and ".60". Only the integer
        // part goes through formatThousands before the two are joined again.
        String returnX= CommonUtils.formatPrice(Double.parseDouble(items.get(position).getReturnX()));
        returnX=CommonUtils.toPlainNumber(returnX);
        returnX=CommonUtils.formatSignedAmount(returnX);
        // The span below covers characters 0 to 5: the four-character label plus the "￥" sign. It
        // draws them in the red colour at 12sp without underline, while the amount after them
        // keeps the view's own style.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已退款："+"￥"+returnX);
        ClickableSpan fontColorSpan = new ClickableSpan()
        {
            // ClickableSpan is used here only for its drawing; onClick is empty, so a tap on the
            // label does nothing.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.colorRedCommon)); // 在这里设置显示字体的颜色
                ds.setTextSize(ScreenUtil.spToPx(12));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        builder.setSpan(fontColorSpan, 0, 5, 0);
        holder.refundText.setText(builder);

        // The total goes through the same parse and formatting steps as the refund, so getMoney
        // must also parse as a double.
        String totalX=CommonUtils.formatPrice(Double.parseDouble(items.get(position).getMoney()));
        totalX=CommonUtils.toPlainNumber(totalX);
        totalX=CommonUtils.formatSignedAmount(totalX);
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append("总金额："+"￥"+totalX);
        ClickableSpan fontColorSpan2 = new ClickableSpan()
        {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.colorTitle)); // 在这里设置显示字体的颜色
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        // Span 0 to 4 covers only the four-character label, so on this line the "￥" sign keeps the
        // view's default look, unlike the refund line.
        builder2.setSpan(fontColorSpan2, 0, 4, 0);
        holder.totalText.setText(builder2);

        // Roles 1 and 2 both show the handler name, and any other role value hides the line.
        if(role==1){
            holder.handlerText.setText("经办人："+items.get(position).getEname());
            holder.handlerText.setVisibility(View.VISIBLE);
        }else if(role==2){
            holder.handlerText.setText("经办人："+items.get(position).getEname());
            holder.handlerText.setVisibility(View.VISIBLE);
        }else{
            holder.handlerText.setVisibility(View.GONE);
        }
        // An empty remark hides the line, which keeps a reused holder from showing an earlier
        // record's remark.
        if(!CommonUtils.isEmpty(items.get(position).getRemark())){
            holder.remarkText.setText(items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }else{
            holder.remarkText.setVisibility(View.GONE);
        }
    }

    @Override
    public ReturnViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_material_return,viewGroup, false);
        ReturnViewHolder viewHolder = new ReturnViewHolder(view);
        // Click handling is attached only if setItemListener ran before this holder was created.
        // The callbacks get the row view, not a position.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    // Returning true consumes the long press so it does not also trigger a click.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setItemListener(ReturnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Stores the caller's list without copying it or notifying RecyclerView, so the caller must
     * refresh the adapter.
     */
    public void setItems(List<MaterialReturnListBean.DataBean> items) {
        this.items = items;
    }

    public interface ReturnItemListener {

        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    static class ReturnViewHolder extends RecyclerView.ViewHolder {

        TextView customerText;

        TextView numberText;

        TextView dateText;

        TextView handlerText;

        TextView remarkText;

        TextView refundText;

        TextView spareText;

        TextView auxText;

        TextView totalText;

        TextView productText;

        TextView supplyText;

        public ReturnViewHolder(View itemView) {
            super(itemView);

            customerText = itemView.findViewById(R.id.tv_customer);
            numberText = itemView.findViewById(R.id.tv_return_number);
            dateText = itemView.findViewById(R.id.tv_date);
            handlerText = itemView.findViewById(R.id.tv_handler);
            remarkText = itemView.findViewById(R.id.edt_remark);
            refundText = itemView.findViewById(R.id.tv_price);
            spareText = itemView.findViewById(R.id.tv_spare);
            auxText = itemView.findViewById(R.id.tv_aux);
            totalText = itemView.findViewById(R.id.tv_total);
            productText = itemView.findViewById(R.id.tv_name);
            supplyText = itemView.findViewById(R.id.tv_supply);

        }
    }

}
