/*
 * Shows one summary row per report entry: a name, a category line and six money figures. The bind
 * joins the entry's category list into one string, or shows a placeholder when it is null or
 * empty. Each of the six amount strings goes through the same parse, format and sign steps and
 * gets the currency sign in front. setData replaces the list reference wholesale, and row tap
 * listeners are attached only to holders created after a listener is set.
 */
package com.jalmeria.shoes2.A25175Adapter;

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

    private Context context;
    /**
     * Empty until setData, so no rows show; the caller must notify after replacing it, since
     * setData does not.
     */
    private List<AccountReportBean.DataBean> data = new ArrayList<>();
    /**
     * Read only in onCreateViewHolder, so it reaches only holders created after it is set.
     */
    private ReportItemListener onItemActionListener;

    public AccountReportAdapter(Context context) {
        this.context = context;

    }

    public void setData(List<AccountReportBean.DataBean> data) {
        this.data = data;
    }

    public List<AccountReportBean.DataBean> getData() {
        return data;
    }

    public void setOnRecyclerViewItemClickListener(ReportItemListener listener) {
        this.onItemActionListener = listener;
    }

    @Override
    public int getItemCount() {
        // Throws if setData was given null, because the list is used without a check.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        holder.cname.setText(data.get(position).getCname());
        // Null and empty category lists both fall through to the "无" placeholder below.
        if (data.get(position).getCategory() != null && data.get(position).getCategory().size() > 0) {
            if (data.get(position).getCategory().size() > 1) {
                // For a standard list, ["A", "B"] prints as "[A, B]"; dropping the brackets and
                // replacing commas gives "A- B", so the space after each comma stays.
                holder.category.setText(data.get(position).getCategory().toString().replace("[", "")
                        .replace("]", "").replace(",", "-"));
            } else {
                // With one element the comma step is skipped, so ["A"] shows as plain "A".
                holder.category.setText(data.get(position).getCategory().toString().replace("[", "")
                        .replace("]", ""));
            }
        } else {
            holder.category.setText("无");
        }
        // Each amount is parsed as a double, formatted, and split at ".". The integer part is
        // grouped as a long, so, for example, "12345.00" shows as "￥12,345.00". Every formatted
        // value must contain a "." or substring throws.
        String total = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(data.get(position).getTotal())));
        // Double.parseDouble throws on null or non-numeric text, so one bad field among the six
        // stops the whole row from binding.
        String free = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(data.get(position).getFree())));
        String pay = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(data.get(position).getPay())));
        holder.total.setText("￥" + CommonUtils.formatSignedAmount(total));
        holder.free.setText("￥" + CommonUtils.formatSignedAmount(free));
        holder.pay.setText("￥" + CommonUtils.formatSignedAmount(pay));
        // needPay, beginBill and otherFee use the same chain; each value is shown only in its own
        // view and none depends on another.
        String type3NeedPay = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(data.get(position).getNeedPay())));
        holder.needPay.setText("￥" + CommonUtils.formatSignedAmount(type3NeedPay));
        String beginBill = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(data.get(position).getBeginbill())));
        holder.beginBill.setText("￥" + CommonUtils.formatSignedAmount(beginBill));
        String otherFee = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(data.get(position).getOtherFee())));
        holder.otherFee.setText("￥" + CommonUtils.formatSignedAmount(otherFee));

    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0024, parent, false);
        ReportViewHolder holder = new ReportViewHolder(view);
        // Listeners go on the row view once per holder, and they pass the clicked view, not its
        // position.
        if (onItemActionListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemActionListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemActionListener.onItemLongClick(v);
                    // Returning true consumes the long press so no ordinary click follows.
                    return true;
                }
            });
        }
        return holder;
    }

    public interface ReportItemListener {

        void onItemClick(View view);

        void onItemLongClick(View view);

    }

    /**
     * Caches the eight text views once per holder for reuse across binds.
     */
    static class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView cname, category, total, free, pay, needPay, beginBill, otherFee;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            cname = itemView.findViewById(R.id.tv_cname);
            category = itemView.findViewById(R.id.id_7f0900a8);
            total = itemView.findViewById(R.id.id_7f09042d);
            free = itemView.findViewById(R.id.id_7f090183);
            pay = itemView.findViewById(R.id.id_7f0902d3);
            needPay = itemView.findViewById(R.id.id_7f09008d);
            beginBill = itemView.findViewById(R.id.id_7f090088);
            otherFee = itemView.findViewById(R.id.id_7f0902b4);
        }

    }
}
