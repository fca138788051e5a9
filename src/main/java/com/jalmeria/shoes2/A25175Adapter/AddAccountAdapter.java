/*
 * Backs an editable list of account entries being entered, one card per AddAccountBean. Binding
 * copies the bean into the row, then attaches text watchers that write amount and remark edits
 * back into the bean at the holder's current position, so getData returns the edited values. Taps
 * on the account, type, category and supplier areas ask the fragment given through setFragment to
 * pick a value. updateSupplier stores a chosen supplier id and name and rebinds that row. The
 * remove button deletes the entry from the shared list itself.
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

import com.jalmeria.shoes2.A25175Bean.Employee.AddAccountBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddAccountFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AddAccountAdapter extends RecyclerView.Adapter<AddAccountAdapter.AddAccountViewHolder> {

    private Context context;
    /**
     * Shared with the caller through setData and getData; edits and removals made by the rows
     * change this same list.
     */
    private List<AddAccountBean> data = new ArrayList<>();
    private AddAccountItemListener onItemActionListener;
    private AddAccountFragment fragment;

    public AddAccountAdapter(Context context) {
        this.context = context;

    }

    public void setData(List<AddAccountBean> data) {
        this.data = data;
    }

    public List<AddAccountBean> getData() {
        return data;
    }

    public void setOnRecyclerViewItemClickListener(AddAccountItemListener listener) {
        this.onItemActionListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a cached holder is reused only for the same
        // position index and never moved to another index.
        return position;
    }

    @Override
    public void onBindViewHolder(AddAccountAdapter.AddAccountViewHolder holder, int position) {
        // Watchers are detached before the setText calls below; otherwise loading the bound values
        // would fire the old watchers, and each rebind would stack another watcher on the same
        // field.
        if (holder.amountWatcher != null) {
            holder.amount.removeTextChangedListener(holder.amountWatcher);
        }
        if (holder.remarkWatcher != null) {
            holder.remark.removeTextChangedListener(holder.remarkWatcher);
        }
        // Rows are numbered from 1, so position 0 shows "财务1".
        holder.title.setText("财务"+(position+1));
        holder.accountName.setText(data.get(position).getAccountname());
        holder.categoryName.setText(data.get(position).getCategoryname());
        holder.amount.setText(data.get(position).getAmount());
        holder.remark.setText(data.get(position).getRemark());
        // Only type 2 gets the income label; every other value, including 0 and 3, shows the
        // expense label.
        if (data.get(position).getType() == 2) {
            holder.typeLabel.setText("财务收入");
        } else {
            holder.typeLabel.setText("财务支出");
        }
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured, so after earlier
                // removals it still points at this row; NO_POSITION means the holder has no
                // position in the adapter yet, and the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                data.remove(pos);
                // notifyItemRemoved animates only this row out; it does not rebind the rows after
                // it.
                notifyItemRemoved(pos);
            }
        });
		// The three picker areas pass the position from this bind to the fragment, which must be
		// set before any of them is tapped.
		holder.detailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fragment.pickAccount(position);
			}
		});
		holder.editLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fragment.pickType(position);
			}
		});
		holder.copyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fragment.pickCategory(position);
			}
		});
		// A fresh watcher is made on every bind and kept on the holder so the next bind can detach
		// it.
		holder.amountWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence input, int start, int before, int count) {
				// Each change writes the field's whole current text into the bean at the holder's
				// current position, and skips the write while the holder has no position.
				int pos = holder.getAdapterPosition();
				if (pos != RecyclerView.NO_POSITION) {
					data.get(pos).setAmount(input.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		};
		// Attached only after the amount and remark setText calls above, so this bind's own
		// loading never writes back into the bean.
		holder.amount.addTextChangedListener(holder.amountWatcher);
		holder.remarkWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence input, int start, int before, int count) {
				// Same write-back as the amount watcher, storing into the bean's remark instead.
				int pos = holder.getAdapterPosition();
				if (pos != RecyclerView.NO_POSITION) {
					data.get(pos).setRemark(input.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		};
		holder.remark.addTextChangedListener(holder.remarkWatcher);
        // A null supplier name leaves the view empty.
        holder.supplierName.setText(data.get(position).getSupplyname());
        holder.supplierLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other pickers, this sends the bound position; the chosen supplier comes
                // back through updateSupplier.
                fragment.pickSupply(position);
            }
        });
    }

    @NonNull
    @Override
    public AddAccountAdapter.AddAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0128, parent, false);
        AddAccountViewHolder holder = new AddAccountViewHolder(view);
        // Listeners go on the row view once per holder, only if a listener was set before
        // creation.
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

    public interface AddAccountItemListener {

        void onItemClick(View view);

        void onItemLongClick(View view);

    }
	public AddAccountFragment getFragment() {
		return fragment;
	}

	public void setFragment(AddAccountFragment fragment) {
		this.fragment = fragment;
	}

    /**
     * Holds the watchers as well as the views so onBindViewHolder can detach the previous bind's
     * watchers before loading new values.
     */
    static class AddAccountViewHolder extends RecyclerView.ViewHolder {
        TextView title, accountName, categoryName, typeLabel, supplierName;
        ImageView removeButton;
        EditText amount, remark;
        TextWatcher amountWatcher, remarkWatcher;
        LinearLayout editLayout, detailLayout, copyLayout, supplierLayout;

        public AddAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.et_chandi);
            accountName = itemView.findViewById(R.id.id_7f090448);
            categoryName = itemView.findViewById(R.id.id_7f090449);
            typeLabel = itemView.findViewById(R.id.id_7f090479);
            removeButton = itemView.findViewById(R.id.iv_close);
            amount = itemView.findViewById(R.id.id_7f09015d);
            remark = itemView.findViewById(R.id.id_7f09015f);
            editLayout = itemView.findViewById(R.id.id_7f090249);
            detailLayout = itemView.findViewById(R.id.id_7f090204);
            copyLayout = itemView.findViewById(R.id.id_7f090205);
            supplierLayout = itemView.findViewById(R.id.id_7f090246);
            supplierName = itemView.findViewById(R.id.id_7f090476);
        }
    }

    /**
     * index must be a valid position or List.get throws; notifyItemChanged rebinds the row so the
     * new supplier name replaces the old one.
     */
    public void updateSupplier(int index, String supplierId, String supplierName) {
        data.get(index)
                .setSupplyid(supplierId);
        data.get(index)
                .setSupplyname(supplierName);
        notifyItemChanged(index);
    }
}
