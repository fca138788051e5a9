/*
 * Shows reconciliation report rows in a RecyclerView, one per AccountReportBean.DataBean. Each row
 * has a company name, optional category tags and a set of amounts. Every amount except sumCancel
 * arrives as a numeric string, is parsed with Double.parseDouble, and then goes through
 * formatPrice and formatDecimal before display. The opening-bill amount is split into integer and
 * fraction parts so that its integer part can be grouped with formatThousands. Rows have no
 * per-item buttons; the optional listener, which must be set before rows are created, receives
 * whole-row clicks and long clicks.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.AccountReportBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AccountReportAdapter extends RecyclerView.Adapter<AccountReportAdapter.ReportViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 until setItems supplies data.
     */
    private List<AccountReportBean.DataBean> items = new ArrayList<>();
    private Context context;
    /**
     * Read only in onCreateViewHolder, so a listener set afterwards does not reach existing rows.
     */
    private ReportItemListener listener;

    public AccountReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获得对账对象列表
     */
    public List<AccountReportBean.DataBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getCname());//设置对账单位名
        //设置对账客户等级
        if (items.get(position).getCategory() != null && items.get(position).getCategory().size() > 0) {
            // Tags are joined using List.toString. For example, a list holding A and B gives "[A,
            // B]", which becomes "A- B" once the brackets are dropped and the comma becomes "-". A
            // single tag [A] gives just "A".
            if (items.get(position).getCategory().size()>1) {
                holder.categoryView.setText(items.get(position).getCategory().toString().replace("[", "").replace("]","").replace(",","-"));
            }else {
                holder.categoryView.setText(items.get(position).getCategory().toString().replace("[", "").replace("]",""));
            }
            holder.categoryView.setVisibility(View.VISIBLE);//显示客户等级
        } else {
            holder.categoryView.setVisibility(View.GONE);//隐藏客户等级
        }

        //设置金额
        String sum = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getTotal()));
        // The parse on the line above throws if getTotal is null or non-numeric. The same parse,
        // formatPrice and formatDecimal steps are repeated for each amount below, and every field
        // read here must hold a number.
        sum = CommonUtils.formatDecimal(sum);

        String billSum = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getFree()));
        billSum = CommonUtils.formatDecimal(billSum);

        String repaySum = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getPay()));
        repaySum = CommonUtils.formatDecimal(repaySum);

        // Total, unsettled-bill and settled amounts each get "￥" plus formatSignedAmount of their
        // formatted value.
        holder.totalView.setText("￥" + CommonUtils.formatSignedAmount(sum));//总金额
        holder.freeView.setText("￥" + CommonUtils.formatSignedAmount(billSum));//本期未清账单总金额
        holder.payView.setText("￥" + CommonUtils.formatSignedAmount(repaySum));//清款总金额

        String thisSumNeed = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getNeedPay()));
        thisSumNeed = CommonUtils.formatDecimal(thisSumNeed);

        String thisSum = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getMoney()));
        thisSum = CommonUtils.formatDecimal(thisSum);
        // Shows money first and needPay second, joined with "/", so a change to the order of
        // either part alters what the user reads.
        holder.needPayView.setText("￥" + CommonUtils.formatSignedAmount(thisSum) + "/￥" + CommonUtils.formatSignedAmount(thisSumNeed));//金额/应付金额

        String sumErNeed = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getBeginbill()));
        sumErNeed = CommonUtils.formatDecimal(sumErNeed);
        // Requires the formatted value to contain ".", since indexOf returns -1 otherwise and
        // substring would throw. Long.parseLong drops the sign of "-0", so a value like "-0.50"
        // yields 0 here and ".50" as the fraction.
        long sumErI = Long.parseLong(sumErNeed.substring(0, sumErNeed.indexOf(".")));
        String sumErF = sumErNeed.substring(sumErNeed.indexOf("."));
        // The "-" is restored only when the integer part is 0 but the text starts with "-"; for
        // "-1234.50" the sign is already carried by the long -1234 and is not added twice.
        holder.beginBillView.setText("￥" + (sumErI == 0 && sumErNeed.startsWith("-") ? "-" : "") + CommonUtils.formatThousands(sumErI) + sumErF);//期初账单

        String otherSum = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getOtherFee()));
        otherSum = CommonUtils.formatDecimal(otherSum);
        holder.otherFeeView.setText("￥" + CommonUtils.formatSignedAmount(otherSum));//其他费用

        String cancelSum = CommonUtils.formatPrice(Double.parseDouble(items.get(position).getOtherBack()));
        cancelSum = CommonUtils.formatDecimal(cancelSum);
        holder.otherBackView.setText("￥" + CommonUtils.formatSignedAmount(cancelSum));//其他回款

        // Shown as received, without parsing or formatting.
        holder.sumCancelView.setText(items.get(position).getSumCancel());
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row handlers are set once per holder at creation, and every record bound to it later
        // shares them.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0024, parent, false);
        ReportViewHolder holder = new ReportViewHolder(itemView);
        if (listener != null) {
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
                    // Returning true consumes the long press so no click follows.
                    return true;
                }
            });
        }
        return holder;
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView categoryView;//客户等级
        TextView totalView;//总金额
        TextView freeView;//未清款账单金额
        TextView payView;//清款账单金额
        TextView needPayView;//金额/应付金额
        TextView beginBillView;//期初账单金额
        TextView otherFeeView;//其他费用金额
        TextView otherBackView;//其他回款金额
        TextView sumCancelView;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.id_7f09011a);
            categoryView = itemView.findViewById(R.id.id_7f0900b6);
            totalView = itemView.findViewById(R.id.id_7f090559);
            freeView = itemView.findViewById(R.id.id_7f09020e);
            payView = itemView.findViewById(R.id.id_7f0903bf);
            needPayView = itemView.findViewById(R.id.id_7f090098);
            beginBillView = itemView.findViewById(R.id.id_7f090092);
            otherFeeView = itemView.findViewById(R.id.id_7f09039e);
            sumCancelView = itemView.findViewById(R.id.id_7f0904fd);
            otherBackView = itemView.findViewById(R.id.id_7f09039d);
        }
    }

    public void setListener(ReportItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<AccountReportBean.DataBean> items) {
        // Stores the caller's list reference without notifying; the caller must refresh the
        // adapter afterwards.
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ReportItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
