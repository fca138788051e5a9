/*
 * Shows other-account records in a RecyclerView, one row per OtherAccountBean.DataBean, with date,
 * account name, handler, an optional supplier, a type badge, a signed amount and an optional
 * remark. Type 2 records are shown as income and type 3 as expense. The type decides the badge
 * text and colours, and the sign and presence of the amount. The owning screen supplies the list,
 * the fragment and the delete and edit flags. Delete taps pass the record id to the fragment and
 * edit taps pass the row position. The optional listener handles whole-row clicks and long clicks,
 * and it must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherAccountBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOthersFragment;

import java.util.ArrayList;
import java.util.List;

/*
* 账务管理-其他账务列表
* */
public class AccountListOfOthersAdapter extends RecyclerView.Adapter<AccountListOfOthersAdapter.OthersViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setItems is called.
     */
    private List<OtherAccountBean.DataBean> items=new ArrayList<>();
    /**
     * Read only during binding, so the caller must trigger a rebind after changing either flag.
     */
    private boolean deleteEnabled=false;
    private boolean editEnabled=false;
    /**
     * Needed to resolve the badge drawables and the colours for the badge and amount span.
     */
    private Context context;
    private AccountOfOthersFragment fragment;
    /**
     * Checked only in onCreateViewHolder, so setting it later does not affect rows already
     * created.
     */
    private OthersItemListener listener;

    public AccountListOfOthersAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获得数据集合
     */
    public List<OtherAccountBean.DataBean> getItems() {
        return items;
    }

    /**
     * 获得fragment
     */
    public AccountOfOthersFragment getFragment() {
        return fragment;
    }


    /**
     * 获得是否可删除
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
     * 获得是否可编辑
     */
    public boolean isEditEnabled() {
        return editEnabled;
    }

    /**
     * 数据绑定
     */
    @Override
    public void onBindViewHolder(OthersViewHolder holder, final int position) {
        holder.dateView.setText(items.get(position).getDate());//设置日期
        holder.accountNameView.setText(items.get(position).getAccountname());//设置账务名称
        // Uses the bean's getCteator accessor as it stands.
        holder.creatorView.setText("经办人："+items.get(position).getCteator());//设置经办人
        //设置供应商
        if (!CommonUtils.isEmpty(items.get(position).getSupplyName())){
            holder.supplyLayout.setVisibility(View.VISIBLE);
            holder.supplyNameView.setText(items.get(position).getSupplyName());
        }else {
            holder.supplyLayout.setVisibility(View.GONE);
        }

        //设置类型
        if (items.get(position).getType()==2){
            holder.typeView.setText("收入");
            holder.typeView.setBackground(context.getResources().getDrawable(2131230828));
            holder.typeView.setTextColor(context.getResources().getColor(2131099709));
        }else if (items.get(position).getType()==3){
            holder.typeView.setText("支出");
            holder.typeView.setBackground(context.getResources().getDrawable(2131230840));
            holder.typeView.setTextColor(context.getResources().getColor(2131100030));
        }

        //设置金额
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        // getAmount must be a numeric string, or Float.parseFloat throws. The result is formatted
        // by three CommonUtils steps before the sign is applied.
        String amount=CommonUtils.formatFloat(Float.parseFloat(items.get(position).getAmount()));
        amount=CommonUtils.formatDecimal(amount);
        amount=CommonUtils.formatSignedAmount(amount);
        // The sign is added here rather than taken from the data. If the formatted amount is X,
        // type 2 gives "￥X", type 3 gives "￥-X", and any other type gives an empty string.
        if (items.get(position).getType()==2){
            amount="￥"+amount;
        }else if (items.get(position).getType()==3){
            amount="￥-"+amount;
        }else {
            amount="";
        }
        spannableStringBuilder.append(amount);
        // The span's onClick is empty; updateDrawState restyles the covered text with a resource
        // colour, a 12sp size and no underline.
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(2131099699));
                ds.setTextSize(ScreenUtil.sp2px(12.0F));
                ds.setUnderlineText(false);
            }
        };
        // For an unknown type the builder is empty, and a span ending at index 1 would be out of
        // range, so the span is applied only when there is text.
        if (spannableStringBuilder.length()>0){
            // Covers only index 0, which is the "￥" sign in both the income and expense forms.
            spannableStringBuilder.setSpan(clickableSpan,0,1,0);
        }
        holder.amountView.setText(spannableStringBuilder);

        //设置备注
        if (!CommonUtils.isEmpty(items.get(position).getRemark())){
            holder.remarkView.setText(items.get(position).getRemark());
            holder.remarkView.setVisibility(View.VISIBLE);
        }else {
            holder.remarkView.setVisibility(View.GONE);
        }

        if (deleteEnabled){
            holder.deleteView.setVisibility(View.VISIBLE);
        }else {
            holder.deleteView.setVisibility(View.GONE);
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment receives the record's id; it must have been set with setFragment
                // before any delete tap.
                fragment.deleteAccount(items.get(position).getId());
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
                // The fragment receives the position captured when this row was bound.
                fragment.editAccount( position);
            }
        });




    }

    @Override
    public OthersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row handlers are attached once here and not on each bind, so every record later shown in
        // this holder shares them.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(2131492899,parent,false);
        OthersViewHolder p=new OthersViewHolder(itemView);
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
                    // Returning true consumes the long press, so a click does not also fire.
                    return true;
                }
            });
        }
        return p;
    }

    /**
     * Holds the row's views, looked up once per holder so binding only sets text and visibility.
     */
    static class OthersViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;//日期
        LinearLayout supplyLayout;
        TextView supplyNameView;
        TextView contentView;
        TextView amountView;//金额
        TextView creatorView;//经办人
        TextView remarkView;//备注
        TextView accountNameView;//账务名称
        TextView typeView;//类型，收入/支出
        TextView deleteView;//删除
        TextView editView;//编辑
        public OthersViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView=itemView.findViewById(2131297156);
            remarkView=itemView.findViewById(2131297282);
            contentView=itemView.findViewById(R.id.text);
            amountView=itemView.findViewById(2131297243);
            accountNameView=itemView.findViewById(2131296324);
            creatorView=itemView.findViewById(2131297167);
            typeView=itemView.findViewById(2131297223);
            deleteView=itemView.findViewById(2131296431);
            editView=itemView.findViewById(2131296632);
            supplyLayout=itemView.findViewById(2131297055);
            supplyNameView=itemView.findViewById(2131297562);
        }
    }

    public void setFragment(AccountOfOthersFragment fragment) {
        this.fragment = fragment;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    public void setListener(OthersItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<OtherAccountBean.DataBean> items) {
        // Replaces the list reference without copying or notifying; the caller must refresh the
        // adapter.
        this.items = items;
    }

    public interface OthersItemListener{
        void onItemClick(View p);
        void onItemLongClick(View p);
    }
}
