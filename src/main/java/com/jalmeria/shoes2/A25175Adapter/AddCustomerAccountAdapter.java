/*
 * Backs an editable list of customer account entries, one card per AddCustomerAccountBean. Each
 * bind fills the row from its bean, then attaches three watchers that copy amount, free and remark
 * edits back into the bean at the holder's current position, so the list returned by getData holds
 * what was typed. Customer and account taps go to the fragment given through setFragment. The
 * remove button deletes the entry from the shared list.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerAccountBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddCustomerAccountFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AddCustomerAccountAdapter
        extends RecyclerView.Adapter<AddCustomerAccountAdapter.AddCustomerViewHolder>{

    private Context context;
    /**
     * Shared with the caller through setData and getData; typing and removals in the rows change
     * this same list.
     */
    private List<AddCustomerAccountBean> data = new ArrayList<>();
    /**
     * Read only in onCreateViewHolder, so it reaches only holders created after it is set.
     */
    private AddCustomerItemListener onItemActionListener;
    private AddCustomerAccountFragment fragment;

    public AddCustomerAccountAdapter(Context context) {
        this.context = context;

    }

    public void setData(List<AddCustomerAccountBean> data) {
        this.data = data;
    }

    public List<AddCustomerAccountBean> getData() {
        return data;
    }

    public void setOnRecyclerViewItemClickListener(AddCustomerItemListener listener) {
        this.onItemActionListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a cached holder is reused only for the same
        // position index.
        return position;
    }

    @Override
    public void onBindViewHolder(AddCustomerAccountAdapter.AddCustomerViewHolder holder, int position) {
        // Titles are numbered from 1, so position 2 shows "财务3".
        holder.title.setText("财务"+(position+1));
        holder.accountName.setText(data.get(position).getAccountname());
        holder.customerName.setText(data.get(position).getCname());
        // All three watchers are created together in every bind, so a non-null amountWatcher means
        // the other two exist as well; detaching them before the setText calls keeps the old
        // watchers from firing on the loaded values and from piling up on reused fields.
        if (holder.amountWatcher != null) {
            holder.amount.removeTextChangedListener(holder.amountWatcher);
            holder.free.removeTextChangedListener(holder.freeWatcher);
            holder.remark.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.free.setText(data.get(position).getFree());
        holder.amount.setText(data.get(position).getAmount());
        holder.remark.setText(data.get(position).getRemark());
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time so earlier removals do not shift it onto the
                // wrong row; NO_POSITION means the holder has no position in the adapter yet, and
                // the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                data.remove(pos);
                // Only this row is notified, so later rows keep their old titles until they are
                // bound again.
                notifyItemRemoved(pos);
            }
        });
        // Both picker areas send the position from this bind to the fragment, which must be set
        // before either is tapped.
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.chooseCustomer(position);
            }
        });
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.showAccountPicker(position);
            }
        });
        // A fresh watcher is made on every bind and stored on the holder so the next bind can
        // detach it.
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                // Writes the field's whole current text into the bean at the holder's current
                // position, and skips the write while the holder has no position.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    data.get(pos).setAmount(input.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Attached only after the setText calls above, so loading the bound values never writes
        // back into the bean.
        holder.amount.addTextChangedListener(holder.amountWatcher);
        holder.freeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The free field's text is stored in the bean as typed, with no parsing.
                    data.get(pos).setFree(input.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.free.addTextChangedListener(holder.freeWatcher);
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // Same write-back as the other two watchers, storing into the bean's remark.
                    data.get(pos).setRemark(input.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.remark.addTextChangedListener(holder.remarkWatcher);
    }

    @NonNull
    @Override
    public AddCustomerAccountAdapter.AddCustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0129, parent, false);
        AddCustomerViewHolder holder = new AddCustomerViewHolder(view);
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

    public interface AddCustomerItemListener {

        void onItemClick(View view);

        void onItemLongClick(View view);

    }

    public AddCustomerAccountFragment getFragment() {
        return fragment;
    }

    public void setFragment(AddCustomerAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps the three watchers beside the views so the next bind can detach exactly the ones this
     * bind attached.
     */
    static class AddCustomerViewHolder extends RecyclerView.ViewHolder {
        TextView title, accountName, customerName;
        ImageView removeButton;
        EditText amount, free, remark;
        TextWatcher amountWatcher, freeWatcher, remarkWatcher;
        LinearLayout editLayout, detailLayout;

        public AddCustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.et_chandi);
            accountName = itemView.findViewById(R.id.id_7f090448);
            customerName = itemView.findViewById(R.id.tv_customer);
            removeButton = itemView.findViewById(R.id.iv_close);
            amount = itemView.findViewById(R.id.id_7f09015d);
            free = itemView.findViewById(R.id.id_7f090183);
            remark = itemView.findViewById(R.id.id_7f09015f);
            editLayout = itemView.findViewById(R.id.lv_customer);
            detailLayout = itemView.findViewById(R.id.id_7f090204);
        }
    }
}
