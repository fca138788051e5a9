/*
 * Shows company accounts as rows with a name and an editable price, and writes typed prices back
 * into the CompanyAccountBean objects so the caller can read the edited values from getAccounts. A
 * text watcher is attached only while a price field has focus, and every focus change first
 * removes the holder's previous watcher, so a holder carries at most one. Row click and long-click
 * are forwarded to an OnItemClickListener set before holders are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.EditViewHolder> {

    private OnItemClickListener clickListener;
    private List<CompanyAccountBean> accounts = new ArrayList<>();
    private Context context;

    public AccountListAdapter(Context context) {
        this.context = context;
    }

    public List<CompanyAccountBean> getAccounts() {
        return accounts;
    }

    @Override
    public void onBindViewHolder(EditViewHolder holder, final int position) {
        // The view with id money is always hidden in this list.
        holder.hiddenView.setVisibility(View.GONE);
        holder.nameView.setText(accounts.get(position).getName());
        // The price is written before any watcher exists on a fresh bind, so setting it never
        // copies text back into a bean.
        holder.priceEdit.setText(accounts.get(position).getPrice());
        // Replaces the focus listener on each bind. The watcher itself is only added when focus is
        // gained.
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Typed text is copied into the bean at this row's current position.
                holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
                if (hasFocus) {
                    holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The position is read while typing, so it follows moves. It is
                            // NO_POSITION while the row is being removed or laid out, and then
                            // nothing is written.
                            int pos = holder.getAdapterPosition();
                            // Empty text is never stored, so clearing the field keeps the last
                            // non-empty value. For example, deleting "12" down to "" leaves the
                            // bean at "1".
                            if (pos != RecyclerView.NO_POSITION && s != null && !CommonUtils.isEmpty("" + s)) {
                                accounts.get(pos).setPrice(s.toString());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public EditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent with false gives the row proper layout params while RecyclerView does the
        // attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_list, parent, false);
        EditViewHolder holder = new EditViewHolder(view);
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
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * priceWatcher keeps the watcher currently on priceEdit so the next focus change can detach
     * it.
     */
    static class EditViewHolder extends RecyclerView.ViewHolder {

        EditText priceEdit;
        TextView hiddenView;
        TextView nameView;
        TextWatcher priceWatcher;

        public EditViewHolder(View itemView) {
            super(itemView);
            priceEdit = itemView.findViewById(R.id.price);
            hiddenView = itemView.findViewById(R.id.money);
            nameView = itemView.findViewById(R.id.acount_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAccounts(List<CompanyAccountBean> accounts) {
        // The list is kept by reference, so price edits change the caller's beans. No notify is
        // issued here.
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}
