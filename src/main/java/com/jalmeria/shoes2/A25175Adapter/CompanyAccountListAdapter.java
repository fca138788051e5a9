/*
 * Displays company accounts with name, account text, money, balance, an optional date and a tag
 * for the default account. The edit button opens AddCompanyAccountActivity in edit mode with the
 * bean attached, and the remove button asks the hosting CompanyAccountActivity to show a tip for
 * that account's id. showEdit and showRemove only set button visibility when a row is bound, so a
 * change shows after the rows are rebound. Whole-row click and long-click go to an optional
 * listener, which must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AddCompanyAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.CompanyAccountActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyAccountListAdapter extends RecyclerView.Adapter<CompanyAccountListAdapter.AccountViewHolder> {
    private Context context;
    private List<CompanyAccountBean> accounts = new ArrayList<>();
    private AccountActionListener listener;
    /**
     * Both flags start false, so the edit and remove buttons stay hidden until the caller turns
     * them on.
     */
    private boolean showEdit = false;
    private boolean showRemove = false;
    /**
     * Optional; when it is null, tapping the remove button does nothing.
     */
    private CompanyAccountActivity activity;

    public CompanyAccountListAdapter(Context context) {
        this.context = context;
    }

    public interface AccountActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_company_account,
                parent,
                false);
        AccountViewHolder avh = new AccountViewHolder(view);
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }

        return avh;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, final int position) {
        holder.nameText.setText(accounts.get(position).getName());
        // Only the value 1 marks the default account; any other value hides the tag, so a reused
        // row never keeps a stale tag.
        if (accounts.get(position).getIsdefault() == 1) {
            holder.defaultTag.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTag.setVisibility(View.GONE);
        }
        holder.accountText.setText(accounts.get(position).getAccount());
        // Money must parse as a decimal number. Empty money shows ￥0.00 without parsing.
        if (!CommonUtils.isEmpty(accounts.get(position).getMoney())) {

            // The formatted text must contain a dot, because it is cut at indexOf("."). For
            // example, "1234567.50" shows as "1,234,567.50" and "-0.50" keeps its minus sign.
            String t = CommonUtils.toPlainNumber(CommonUtils.formatPrice(
                    Double.parseDouble(accounts.get(position).getMoney())));
            // The currency sign goes in front of whatever formatSignedAmount returns, so any sign
            // handling happens inside that call.
            t = "￥" + CommonUtils.formatSignedAmount(t);
            holder.moneyText.setText(t);
        } else {
            holder.moneyText.setText("￥0.00");
        }

        // Balance follows the same rules as money. It must parse as a decimal number and contain a dot
        // after formatting.
        if (!CommonUtils.isEmpty(accounts.get(position).getBalance())) {
            String t = CommonUtils.toPlainNumber(CommonUtils.formatPrice(
                    Double.parseDouble(accounts.get(position).getBalance())));
            t = "￥" + CommonUtils.formatSignedAmount(t);
            holder.balanceText.setText(t);
        } else {
            holder.balanceText.setText("￥0.00");
        }

        // The whole date row is hidden when the date is empty, instead of showing an empty label.
        if (!CommonUtils.isEmpty(accounts.get(position).getDate())) {
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.dateText.setText(accounts.get(position).getDate());
        } else {
            holder.dateLayout.setVisibility(View.GONE);
        }

        if (showEdit) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }

        // The click handler is attached on every bind whether or not the button is visible, so a
        // hidden button still has a current handler.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit set to 1 tells the target screen to edit the attached bean; the cast
                // requires CompanyAccountBean to implement Serializable, otherwise it throws at
                // click time.
                Intent intent = new Intent(context, AddCompanyAccountActivity.class);
                intent.putExtra("isEdit", 1);
                intent.putExtra("bean", (Serializable) accounts.get(position));
                context.startActivity(intent);
            }
        });

        if (showRemove) {
            holder.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.removeButton.setVisibility(View.GONE);
        }

        // Passes the account id rather than a position, so the activity can find the account
        // regardless of list order.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.showTip(accounts.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Caches every row view that onBindViewHolder fills, including the date row container that is
     * shown or hidden as a whole.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView defaultTag;
        TextView accountText;
        TextView moneyText;
        TextView balanceText;
        TextView dateText;
        TextView editButton;
        TextView removeButton;
        LinearLayout dateLayout;

        public AccountViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            defaultTag = itemView.findViewById(R.id.default_text);
            accountText = itemView.findViewById(R.id.account_text);
            moneyText = itemView.findViewById(R.id.money_text);
            balanceText = itemView.findViewById(R.id.balance_text);
            dateText = itemView.findViewById(R.id.date_text);
            editButton = itemView.findViewById(R.id.edit_button);
            removeButton = itemView.findViewById(R.id.remove_button);
            dateLayout = itemView.findViewById(R.id.date_layout);
        }
    }

    public void setListener(final AccountActionListener listener) {
        this.listener = listener;
    }

    public void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
    }

    public boolean isShowRemove() {
        return showRemove;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    /**
     * Stores the list by reference and does not notify; the caller refreshes after setting it.
     */
    public void setAccounts(List<CompanyAccountBean> accounts) {
        this.accounts = accounts;
    }

    public List<CompanyAccountBean> getAccounts() {
        return accounts;
    }

    public void setActivity(CompanyAccountActivity activity) {
        this.activity = activity;
    }

    public CompanyAccountActivity getActivity() {
        return activity;
    }
}
