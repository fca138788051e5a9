/*
 * Shows an editable list of fee rows, one per AddOtherFeeBean, and writes every change in a row's
 * name, amount and remark fields straight back into the bean list. The caller supplies the list
 * with setBeans, the fragment with setFragment and an optional row listener with setListener. The
 * listener must be set before rows are created, because onCreateViewHolder only attaches row click
 * handlers when it is non-null. Tapping a row's container asks the fragment to choose a customer
 * for that row. The delete icon removes the bean from the list itself, so the list returned by
 * getBeans holds the edited data.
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

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Employee.AddOtherFeeBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddOtherFeeFragment;

import java.util.ArrayList;
import java.util.List;

public class AddOtherFeeAdapter extends RecyclerView.Adapter<AddOtherFeeAdapter.AddOtherFeeViewHolder> {
    private Context context;
    /**
     * Holds the list given to setBeans by reference, so edits and deletions made here change the
     * caller's list too; it starts empty so getItemCount is 0 before any data arrives.
     */
    private List<AddOtherFeeBean> beans = new ArrayList<>();
    private AddOtherFeeActionListener listener;
    private AddOtherFeeFragment fragment;

    public AddOtherFeeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Receives clicks on whole rows; the argument is the row's root view, not a position, so the
     * caller has to work out the position from the view.
     */
    public interface AddOtherFeeActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Returning the position gives every index its own view type, so RecyclerView hands a pooled
     * holder back only to a row at the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public AddOtherFeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_add_other_fee,
                parent,
                false);
        AddOtherFeeViewHolder avh = new AddOtherFeeViewHolder(view);
        // Click handlers are attached once, when the view is created; a listener set after rows
        // already exist never reaches those rows.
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
    public void onBindViewHolder(final AddOtherFeeViewHolder holder, final int position) {
        // The title is a fixed prefix plus the one-based row number, e.g. position 0 ends in 1 and
        // position 2 ends in 3.
        holder.titleText.setText("财务" + (position + 1));
        holder.cnameText.setText(beans.get(position).getCname());
        holder.nameEdit.setText(beans.get(position).getName());
        holder.amountEdit.setText(beans.get(position).getAmount());
        holder.remarkEdit.setText(beans.get(position).getRemark());

        // Reads the holder's current adapter position at click time instead of the bound position,
        // because earlier deletions shift rows up; NO_POSITION means the row is already leaving
        // the list, so the click is ignored.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                beans.remove(pos);
                notifyItemRemoved(pos);
            }
        });

        // Passes the position captured when this row was bound, and needs setFragment to have been
        // called before any row is tapped.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.chooseCustomer(position);
            }
        });

        // Removing the previous watcher first keeps a rebound holder from carrying two watchers
        // that would both write into beans; the holder field remembers which watcher to remove on
        // the next bind.
        holder.nameEdit.removeTextChangedListener(holder.nameWatcher);
        holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change goes to the bean at the holder's current position, so typing after a
                // row above was deleted still updates the matching bean; NO_POSITION skips the
                // write.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    beans.get(pos).setName(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.nameEdit.addTextChangedListener(holder.nameWatcher);

        // Same remove-then-add pattern as the name field; the amount is stored as raw text, with
        // no parsing or validation.
        holder.amountEdit.removeTextChangedListener(holder.amountWatcher);
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    beans.get(pos).setAmount(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.amountEdit.addTextChangedListener(holder.amountWatcher);

        // Same pattern again for the remark field, storing the text exactly as typed.
        holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    beans.get(pos).setRemark(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setListener(final AddOtherFeeActionListener listener) {
        this.listener = listener;
    }

    public void setBeans(List<AddOtherFeeBean> beans) {
        this.beans = beans;
    }

    public List<AddOtherFeeBean> getBeans() {
        return beans;
    }

    public void setFragment(AddOtherFeeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Caches the row's views together with the three watchers currently attached, which
     * onBindViewHolder swaps out on each bind.
     */
    static class AddOtherFeeViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        EditText nameEdit;
        TextView cnameText;
        EditText amountEdit;
        EditText remarkEdit;
        ImageView deleteButton;
        LinearLayout container;
        TextWatcher nameWatcher;
        TextWatcher amountWatcher;
        TextWatcher remarkWatcher;

        public AddOtherFeeViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            nameEdit = itemView.findViewById(R.id.name);
            cnameText = itemView.findViewById(R.id.cname_text);
            amountEdit = itemView.findViewById(R.id.amount_edit);
            remarkEdit = itemView.findViewById(R.id.remark_edit);
            deleteButton = itemView.findViewById(R.id.delete_button);
            container = itemView.findViewById(R.id.container);
        }
    }
}
