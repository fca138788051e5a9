/*
 * Binds AccountBean.DataBean payment records to cards showing the customer, date, source, account
 * name, four money amounts, handler and an optional remark. The source string chooses the card
 * style. One value shows the order number and makes the card open OrderDetailActivity for that
 * order, and the other value hides the order block. The revoke and edit buttons are shown by
 * flags, and their clicks call showDeleteDialog with the record's uuid or showEditDialog with its
 * position on the AccountOfOrderFragment set via setFragment. Whole-row click and long-click go to
 * an OnItemClickListener, but only for holders created after setClickListener.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.AccountBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOrderFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AccountListOfOrderAdapter extends RecyclerView.Adapter<AccountListOfOrderAdapter.AccountViewHolder> {

    private OnItemClickListener clickListener;
    /**
     * List passed to setAccounts, kept by reference. getItemCount and every bind read it directly.
     */
    private List<AccountBean.DataBean> accounts = new ArrayList<>();
    private boolean showRevoke = false;
    private boolean showEdit = false;
    private Context context;
    private AccountOfOrderFragment fragment;

    public AccountListOfOrderAdapter(Context context) {
        this.context = context;
    }

    public AccountOfOrderFragment getFragment() {
        return fragment;
    }

    public List<AccountBean.DataBean> getAccounts() {
        return accounts;
    }

    public boolean isShowRevoke() {
        return showRevoke;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, final int position) {
        holder.cnameView.setText(accounts.get(position).getCname());
        holder.dateView.setText(accounts.get(position).getDate());
        holder.pfromView.setText(accounts.get(position).getPfrom());
        // getPfrom must not be null, or equals throws NullPointerException. Only the two literal
        // values are styled here.
        if (accounts.get(position).getPfrom().equals("订单收款")) {
            holder.pfromView.setBackground(context.getResources().getDrawable(R.drawable.shape_gradient_yellow_corner));
            holder.pfromView.setTextColor(context.getResources().getColor(R.color.c_yellow));
            holder.orderNumberView.setText(accounts.get(position).getOnumber());
            holder.orderLayout.setVisibility(View.VISIBLE);
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order's detail screen, passing the bound record's oid as the
                    // "order_id" extra.
                    Intent orderIntent = new Intent(context, OrderDetailActivity.class);
                    orderIntent.putExtra("order_id", accounts.get(position).getOid());
                    context.startActivity(orderIntent);
                }
            });
        } else if (accounts.get(position).getPfrom().equals("客户收款")) {
            holder.pfromView.setBackground(context.getResources().getDrawable(R.drawable.shape_gradient_green_corner));
            holder.pfromView.setTextColor(context.getResources().getColor(R.color.chartreuse));
            holder.orderLayout.setVisibility(View.GONE);
            // An empty listener replaces the order-opening listener that a recycled holder may
            // still carry from an order row.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        holder.accountNameView.setText(accounts.get(position).getAccountname());

        // Each amount string is parsed as a float and passed through CommonUtils.round, then
        // formatDecimal, then formatSignedAmount, and shown after a ￥ sign. A null or non-numeric
        // string makes parseFloat throw. The same steps repeat for pay, backed and otherBack.
        String freeStr = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(accounts.get(position).getFree())));
        holder.freeView.setText("￥" + CommonUtils.formatSignedAmount(freeStr));

        String payStr = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(accounts.get(position).getPay())));
        holder.payView.setText("￥" + CommonUtils.formatSignedAmount(payStr));

        String backedStr = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(accounts.get(position).getBacked())));
        holder.backedView.setText("￥" + CommonUtils.formatSignedAmount(backedStr));

        String otherBackStr = CommonUtils.formatDecimal(CommonUtils.round(Float.parseFloat(accounts.get(position).getOtherBack())));
        holder.otherBackView.setText("￥" + CommonUtils.formatSignedAmount(otherBackStr));

        // The handler's name is prefixed by a fixed label and read through getCteator.
        holder.creatorView.setText("经办人：" + accounts.get(position).getCteator());

        // A remark that CommonUtils.isEmpty rejects hides the view. Otherwise the view is set back
        // to VISIBLE, because a recycled holder may have left it GONE.
        if (CommonUtils.isEmpty(accounts.get(position).getRemark())) {
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setText(accounts.get(position).getRemark());
            holder.remarkView.setVisibility(View.VISIBLE);
        }

        // Only visibility depends on the flag. The click listener below is attached every time,
        // and a GONE button cannot be clicked.
        if (showRevoke) {
            holder.revokeButton.setVisibility(View.VISIBLE);
        } else {
            holder.revokeButton.setVisibility(View.GONE);
        }
        holder.revokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setFragment to have been called before any revoke click. Passes the
                // record's uuid, not its position.
                fragment.showDeleteDialog(accounts.get(position).getUuid());
            }
        });

        if (showEdit) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        // Hands the bound position to the fragment's edit dialog.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accounts.get(position).getPfrom().equals("订单收款")) {
                    fragment.showEditDialog(position);
                } else {
                    fragment.showEditDialog(position);
                }
            }
        });
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false applies the item root's layout params without attaching
        // the view, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_list_of_order, parent, false);
        AccountViewHolder holder = new AccountViewHolder(view);
        // Listeners are set when the holder is created, so a listener set later reaches only
        // holders created afterwards.
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Holds every view a record card needs, looked up once per holder.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView cnameView;
        TextView dateView;
        TextView pfromView;
        TextView accountNameView;
        TextView orderNumberView;
        TextView creatorView;
        TextView remarkView;
        TextView freeView;
        TextView payView;
        TextView backedView;
        TextView otherBackView;
        LinearLayout orderLayout;
        LinearLayout clickLayout;
        TextView editButton;
        TextView revokeButton;

        public AccountViewHolder(View itemView) {
            super(itemView);

            cnameView = itemView.findViewById(R.id.cname);
            dateView = itemView.findViewById(R.id.date);
            pfromView = itemView.findViewById(R.id.pfrom);
            accountNameView = itemView.findViewById(R.id.account_name);
            orderNumberView = itemView.findViewById(R.id.onumber);
            creatorView = itemView.findViewById(R.id.creator);
            remarkView = itemView.findViewById(R.id.remark);
            freeView = itemView.findViewById(R.id.free);
            payView = itemView.findViewById(R.id.pay);
            orderLayout = itemView.findViewById(R.id.order);
            clickLayout = itemView.findViewById(R.id.click_lin);
            editButton = itemView.findViewById(R.id.edit);
            revokeButton = itemView.findViewById(R.id.revoke);
            backedView = itemView.findViewById(R.id.backed);
            otherBackView = itemView.findViewById(R.id.other_back);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public void setShowRevoke(boolean showRevoke) {
        this.showRevoke = showRevoke;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAccounts(List<AccountBean.DataBean> accounts) {
        // Replaces the list reference without notifying, so the caller must refresh the view.
        this.accounts = accounts;
    }

    public void setFragment(AccountOfOrderFragment fragment) {
        this.fragment = fragment;
    }
}
