/*
 * Lists CustomerAccountBean2.OtherFeeDataBean.DataBean entries as rows. Each row shows the date,
 * customer number and name, title, creator, a formatted amount prefixed with ￥, and an optional
 * remark. The amount travels from the item's string through Double.parseDouble,
 * CommonUtils.formatPrice, toPlainNumber and formatSignedAmount before display. Items are shared
 * by reference through setItems and getItems. An OtherClickListener set before row creation
 * receives the row View on tap and long tap.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;

import java.util.ArrayList;
import java.util.List;

public class CustomerOtherListAdapter extends RecyclerView.Adapter<CustomerOtherListAdapter.OtherViewHolder> {
    private OtherClickListener itemListener;
    /**
     * Shares the caller's list: setItems swaps the reference and getItems returns that same
     * object.
     */
    private List<CustomerAccountBean2.OtherFeeDataBean.DataBean> items = new ArrayList<>();
    private Context context;

    public CustomerOtherListAdapter(Context context) {
        this.context = context;
    }

    public List<CustomerAccountBean2.OtherFeeDataBean.DataBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull OtherViewHolder otherViewHolder, final int position) {
        otherViewHolder.dateText.setText(items.get(position).getDate());
        otherViewHolder.numberText.setText(items.get(position).getCnumber());
        otherViewHolder.nameText.setText(items.get(position).getCname());
        otherViewHolder.titleText.setText(items.get(position).getTitle());
        otherViewHolder.creatorText.setText(items.get(position).getCreator());
        //设置金额
        String amountStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getAmount())));
        otherViewHolder.amountText.setText("￥" + CommonUtils.formatSignedAmount(amountStr));
        // Both branches set visibility so a recycled row never keeps a previous item's remark.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            otherViewHolder.remarkText.setVisibility(View.GONE);
        } else {
            otherViewHolder.remarkText.setText(items.get(position).getRemark());
            otherViewHolder.remarkText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public OtherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c0179, viewGroup, false);
        OtherViewHolder otherViewHolder = new OtherViewHolder(view);
        // Listeners attach only if itemListener was set before this row was inflated; rows created
        // earlier never get them.
        if (null != itemListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no click is also delivered.
                    return true;
                }
            });
        }
        return otherViewHolder;
    }

    /**
     * Child views are looked up once per inflated row and reused on every rebind.
     */
    static class OtherViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView numberText;
        TextView nameText;
        TextView remarkText;
        TextView titleText;
        TextView amountText;
        LinearLayout rowLayout,footerLayout;
        TextView creatorText;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            numberText = itemView.findViewById(R.id.id_7f0900db);
            nameText = itemView.findViewById(R.id.tv_cname);
            remarkText = itemView.findViewById(R.id.id_7f09030d);
            titleText = itemView.findViewById(R.id.title);
            amountText = itemView.findViewById(R.id.tv_amount);
            rowLayout = itemView.findViewById(R.id.id_7f090215);
            creatorText = itemView.findViewById(R.id.ck_setPrice);
            footerLayout = itemView.findViewById(R.id.lv);
        }
    }

    public void setItemListener(OtherClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setItems(List<CustomerAccountBean2.OtherFeeDataBean.DataBean> items) {
        // Sends no change notification; the caller must notify the adapter after replacing the
        // list.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OtherClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
