/*
 * Binds material return records to list rows. The customer, product, supplier and remark lines are
 * hidden when empty. The refund and total amounts are parsed, formatted and given a styled prefix
 * through a span. Whether the handler line shows depends on a role read from SpUtils once, in the
 * constructor. Edit mode hides both amount lines.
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
import com.jalmeria.shoes2.A25175Bean.Material.MaterialReturnListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialReturnListAdapter extends RecyclerView.Adapter<MaterialReturnListAdapter.ReturnViewHolder>{

    private Context context;
    private List<MaterialReturnListBean.DataBean> beans = new ArrayList<>();
    private int role;
    /**
     * Read only while binding, so setEditMode affects rows only after the caller refreshes the
     * adapter.
     */
    private boolean editMode = false;
    private ItemClickListener itemClickListener;

    public MaterialReturnListAdapter(Context context) {
        this.context = context;

        // The role is read once from the "shoes_role" key, defaulting to 1 when absent. A later
        // change needs a new adapter to take effect.
        int jobCode = SpUtils.getInstance(context).getInt("shoes_role", 1);
        this.role = jobCode;
    }

    public List<MaterialReturnListBean.DataBean> getBeans() {
        return beans;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnViewHolder holder, int position) {
        // Every view's visibility is set in both branches here and below, so a reused holder never
        // keeps another record's state.
        if(CommonUtils.isEmpty(beans.get(position).getCname())){
            holder.customerText.setVisibility(View.GONE);
        }else{
            holder.customerText.setText("客户："+beans.get(position).getCname());
            holder.customerText.setVisibility(View.VISIBLE);
        }
        if(CommonUtils.isEmpty(beans.get(position).getPname())){
            holder.productText.setVisibility(View.GONE);
        }else{
            holder.productText.setVisibility(View.VISIBLE);
            holder.productText.setText("商品："+beans.get(position).getPname());
        }
        if(CommonUtils.isEmpty(beans.get(position).getSupplyName())){
            holder.supplierText.setVisibility(View.GONE);
        }else{
            holder.supplierText.setVisibility(View.VISIBLE);
            holder.supplierText.setText("供应商："+beans.get(position).getSupplyName());
        }
        holder.numberText.setText(beans.get(position).getNumber());
        holder.returnDateText.setText("退货日期："+beans.get(position).getCdate());

        if(editMode){
            holder.totalText.setVisibility(View.GONE);
            holder.refundText.setVisibility(View.GONE);
        }else{
            holder.refundText.setVisibility(View.VISIBLE);
            holder.totalText.setVisibility(View.VISIBLE);
        }
        // This view is hidden on every bind.
        holder.hiddenText.setVisibility(View.GONE);
        // getReturnX must be numeric text, or Double.parseDouble throws.
        String refund = CommonUtils.formatPrice(Double.parseDouble(beans.get(position).getReturnX()));
        refund = CommonUtils.formatDecimal(refund);
        String formattedRefund = CommonUtils.formatSignedAmount(refund);
        SpannableStringBuilder refundBuilder = new SpannableStringBuilder();
        refundBuilder.append("已退款：￥" + formattedRefund);
        // The span's onClick is empty: it serves to draw the prefix in its own color at 12sp
        // without an underline.
        ClickableSpan refundSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f060033));
                ds.setTextSize(ScreenUtil.spToPx(12f));
                ds.setUnderlineText(false);
            }
        };
        // 0 to 5 covers exactly "已退款：￥", which is three characters, a full-width colon and the
        // yuan sign, so the amount after it stays unstyled.
        refundBuilder.setSpan(refundSpan, 0, 5, 0);
        holder.refundText.setText(refundBuilder);
        // getMoney must also be numeric text, or Double.parseDouble throws.
        String money = CommonUtils.formatPrice(Double.parseDouble(beans.get(position).getMoney()));
        money = CommonUtils.formatDecimal(money);
        String formattedMoney = CommonUtils.formatSignedAmount(money);
        String totalStr = "总金额：￥" + formattedMoney;
        SpannableStringBuilder spannableStringBuild = new SpannableStringBuilder();
        spannableStringBuild.append(totalStr);
        // Colors the total's prefix without underlining it; as with the refund span, onClick does
        // nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f06009c));
                ds.setUnderlineText(false);
            }
        };
        // 0 to 4 covers only "总金额：", so the yuan sign takes the default style.
        spannableStringBuild.setSpan(clickableSpan, 0, 4, 0);
        holder.totalText.setText(spannableStringBuild);

        // Roles 1 and 2 show the handler's name and any other role hides it. The default role 1
        // therefore shows it.
        if(role == 1){
            holder.handlerText.setText("经办人："+beans.get(position).getEname());
            holder.handlerText.setVisibility(View.VISIBLE);
        }else if(role == 2){
            holder.handlerText.setText("经办人："+beans.get(position).getEname());
            holder.handlerText.setVisibility(View.VISIBLE);
        }else{
            holder.handlerText.setVisibility(View.GONE);
        }
        if(CommonUtils.isEmpty(beans.get(position).getRemark())){
            holder.remarkText.setVisibility(View.GONE);
        }else{
            holder.remarkText.setText(beans.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
    }
    @NonNull
    @Override
    public ReturnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c018a, parent, false);
        ReturnViewHolder holder = new ReturnViewHolder(view);
        // As in the other row adapter, click handlers exist only if a listener was set before this
        // holder was created.
        if(itemClickListener != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(view);
                    // Consumes the long press so that no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Defers to the default, so all rows share one view type and holders are reused across
     * positions. This is why binding resets every view.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the given list and does not notify RecyclerView, so the caller must refresh the
     * adapter to show new data.
     */
    public void setBeans(List<MaterialReturnListBean.DataBean> beans) {
        this.beans = beans;
    }

    static class ReturnViewHolder extends RecyclerView.ViewHolder{

        TextView customerText;
        TextView productText;
        TextView supplierText;
        TextView numberText;
        TextView totalText;
        TextView returnDateText;
        TextView handlerText;
        TextView remarkText;
        TextView placeholderText;
        TextView refundText;
        TextView hiddenText;

        public ReturnViewHolder(@NonNull View itemView) {
            super(itemView);
            customerText = (TextView) itemView.findViewById(R.id.id_7f0900ab);
            numberText = (TextView) itemView.findViewById(R.id.id_7f090385);
            returnDateText = (TextView) itemView.findViewById(R.id.id_7f090384);
            handlerText = (TextView) itemView.findViewById(R.id.id_7f090174);
            remarkText = (TextView) itemView.findViewById(R.id.id_7f090402);
            refundText = (TextView) itemView.findViewById(R.id.id_7f0903db);
            hiddenText = (TextView) itemView.findViewById(R.id.id_7f0904da);
            placeholderText = (TextView) itemView.findViewById(R.id.id_7f0904e5);
            totalText = (TextView) itemView.findViewById(R.id.id_7f09055f);
            productText = (TextView) itemView.findViewById(R.id.id_7f0903a9);
            supplierText = (TextView) itemView.findViewById(R.id.id_7f090451);
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
