/*
 * Shows other-fee records in a RecyclerView, one row per OtherFeeBean.DataBean, with date, title,
 * company, handler, a styled amount and an optional remark. The owning screen supplies the list
 * with setItems, the fragment with setFragment, and toggles the delete and edit buttons with the
 * two flags. onBindViewHolder reads that state each time a row binds, so a change shows only once
 * rows rebind. Delete and edit taps go to the fragment: delete passes the record id and edit
 * passes the row position. Whole-row clicks and long clicks go to the optional listener, which
 * must be set before rows are created to take effect.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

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

import com.jalmeria.shoes2.R;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherFeeBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOtherFeeFragment;

import java.util.ArrayList;
import java.util.List;

/*
* 其他费用列表
* */
public class AccountListOfOtherFeeAdapter extends RecyclerView.Adapter<AccountListOfOtherFeeAdapter.OtherFeeViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setItems is called.
     */
    private List<OtherFeeBean.DataBean> items=new ArrayList<>();
    private AccountOfOtherFeeFragment fragment;
    /**
     * Both flags are read only during binding, so after changing one the caller must trigger a
     * rebind for visible rows to update.
     */
    private boolean deleteEnabled=false;//删除功能是否启用
    private boolean editEnabled=false;//编辑功能是否启用
    /**
     * Used only to resolve the amount span's colour.
     */
    private Context context;
    /**
     * Read only in onCreateViewHolder, so a listener set after holders exist never reaches those
     * rows.
     */
    private OtherFeeItemListener listener;

    public AccountListOfOtherFeeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获得数据集合
     */
    public List<OtherFeeBean.DataBean> getItems() {
        return items;
    }

    /**
     * 获得fragment
     */
    public AccountOfOtherFeeFragment getFragment() {
        return fragment;
    }

    /**
     * 获得是否允许删除
     */
    public boolean isDeleteEnabled() {
        return deleteEnabled;
    }

    /**
     * 获得数据数量
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获得编辑功能的可用性
     */
    public boolean isEditEnabled() {
        return editEnabled;
    }

    /**
     * 数据绑定
     */
    @Override
    public void onBindViewHolder(OtherFeeViewHolder holder, final int position) {
        // Each field is re-set on every bind, because holders are recycled and would otherwise
        // keep a previous record's text.
        holder.dateView.setText(items.get(position).getDate());//设置日期
        holder.titleView.setText(items.get(position).getTitle());//设置标题
        holder.cnameView.setText(items.get(position).getCname());//设置往来单位名称
        holder.creatorView.setText("经办人："+items.get(position).getCreator());//设置经办人

        //设置金额
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        // getAmount must hold a numeric string: Float.parseFloat throws on null or non-numeric
        // text. The value then passes through formatFloat, formatDecimal and formatSignedAmount in
        // that order before "￥" is prefixed.
        String amount=CommonUtils.formatFloat(Float.parseFloat(items.get(position).getAmount()));
        amount=CommonUtils.formatDecimal(amount);
        spannableStringBuilder.append("￥"+CommonUtils.formatSignedAmount(amount));
        // The span's onClick does nothing; it serves only as a carrier for updateDrawState, which
        // restyles the covered text with a resource colour, a 12sp size and no underline.
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f060033));
                ds.setTextSize(ScreenUtil.sp2px(12.0F));
                ds.setUnderlineText(false);
            }
        };
        // The span covers index 0 to 1, which is only the "￥" sign, so just the currency symbol
        // gets the smaller coloured style.
        spannableStringBuilder.setSpan(clickableSpan,0,1,0);
        holder.amountView.setText(spannableStringBuilder);

        //设置备注
        if (!CommonUtils.isEmpty(items.get(position).getRemark())){
            holder.remarkView.setText(items.get(position).getRemark());
            holder.remarkView.setVisibility(View.VISIBLE);
        }else {
            holder.remarkView.setVisibility(View.GONE);
        }

        // Both branches are needed for the same recycling reason; the click handler below is
        // attached regardless of visibility.
        if (deleteEnabled){
            holder.deleteView.setVisibility(View.VISIBLE);
        }else {
            holder.deleteView.setVisibility(View.GONE);
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment receives the record's id, not its position, and must have been set
                // with setFragment before this tap.
                fragment.showDeleteDialog(items.get(position).getId());
            }
        });

        if (editEnabled){
            holder.editView.setVisibility(View.VISIBLE);
        }else {
            holder.editView.setVisibility(View.GONE);
        }
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment receives the position captured at bind time and uses it as an index
                // into the same list.
                fragment.showEditDialog(position);
            }
        });
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public OtherFeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row click handlers are attached once at creation rather than on each bind, so they are
        // shared by every record the holder later shows.
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0022,parent,false);
        OtherFeeViewHolder holder=new OtherFeeViewHolder(itemView);
        if (listener!=null){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Caches the row's views once, so binding avoids repeated findViewById lookups.
     */
    static class OtherFeeViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;//日期
        TextView titleView;//标题
        TextView amountView;//金额
        TextView cnameView;//往来单位
        TextView remarkView;//备注
        TextView creatorView;//经办人
        TextView deleteView;//删除
        TextView editView;//编辑
        public OtherFeeViewHolder(@NonNull View itemView) {
            super(itemView);

            dateView=itemView.findViewById(R.id.id_7f090384);
            titleView=itemView.findViewById(R.id.title);
            amountView=itemView.findViewById(R.id.id_7f0903db);
            cnameView=itemView.findViewById(R.id.id_7f09011a);
            remarkView=itemView.findViewById(R.id.id_7f090402);
            creatorView=itemView.findViewById(R.id.id_7f09038f);
            deleteView=itemView.findViewById(R.id.id_7f0900af);
            editView=itemView.findViewById(R.id.tv_edit);

        }
    }

    public void setFragment(AccountOfOtherFeeFragment fragment) {
        this.fragment = fragment;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    public void setListener(OtherFeeItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list reference without copying it and without notifying, so the caller
     * must call a notify method afterwards.
     */
    public void setItems(List<OtherFeeBean.DataBean> items) {
        this.items = items;
    }

    public interface OtherFeeItemListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
