/*
 * Runs an editable list of AddAccountBean entries, where each row holds one account record being
 * entered. Row edits are written straight back into the beans. Amount and remark text go in
 * through TextWatchers attached while the field has focus. Type, category, account-name and
 * supplier taps pass the row position to the fragment, and supplier choices return through
 * updateSupplier, which rebinds the row. The remove button deletes the bean at the holder's
 * current position. getItemViewType returns the position, so each index gets its own view type and
 * its own holder.
 */
package com.jalmeria.shoes2.A25175Adapter.Account;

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

import java.util.ArrayList;
import java.util.List;

/*
* 添加账务适配器
* */
public class AddAccountAdapter extends RecyclerView.Adapter<AddAccountAdapter.AddAccountViewHolder> {

    /**
     * The beans in this list are changed in place by the text watchers, the remove button and
     * updateSupplier, so the list reflects the user's edits.
     */
    private List<AddAccountBean> items=new ArrayList<>();
    private Context context;
    private AddAccountItemListener listener;
    /**
     * Receives every selection tap; it must be set with setFragment before any of those taps.
     */
    private AddAccountFragment fragment;

    public AddAccountAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获得项目数据集合
     */
    public List<AddAccountBean> getItems() {
        return items;
    }

    /**
     * 获得fragment
     */
    public AddAccountFragment getFragment() {
        return fragment;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(AddAccountViewHolder holder, final int position) {

        // The label is 1-based, so position 0 shows "财务1" and position 2 shows "财务3".
        holder.indexView.setText("财务"+(position+1));
        holder.accountNameView.setText(items.get(position).getAccountname());
        holder.categoryNameView.setText(items.get(position).getCategoryname());
        // The amount is kept as a string in the bean and shown as is.
        holder.amountInput.setText(items.get(position).getAmount());
        holder.remarkInput.setText(items.get(position).getRemark());
        // Type 2 is labelled income; every other value, including an unset one, is labelled
        // expense.
        if (items.get(position).getType()==2){
            holder.typeView.setText("财务收入");
        }else {
            holder.typeView.setText("财务支出");
        }

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按当前位置移除，避免之前的移除使绑定时的位置失效
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                items.remove(currentPosition);
                notifyItemRemoved(currentPosition);
            }
        });

        //账务名称操作
        holder.thirdActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selection tap passes the position captured at bind time; the fragment
                // decides how it uses that index.
                fragment.selectAccountName(position);
            }
        });
        holder.firstActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectType(position);
            }
        });
        holder.secondActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectCategory(position);
            }
        });

        // Focus handling keeps at most one amount watcher attached, because the holder's previous
        // watcher is removed first on every change. A new watcher is added on focus gain, and none
        // is left after focus loss, so typing only updates the bean while the field is focused.
        holder.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.amountInput.removeTextChangedListener(holder.amountWatcher);
                if (hasFocus){
                    holder.amountInput.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Writes the full current text into the bean on every change, so the
                            // bean always holds exactly what the field shows, including an empty
                            // string.
                            items.get(position).setAmount(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        holder.remarkInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Uses the same remove-then-add pattern as the amount field, so one remark watcher
                // at most is live and only while focused.
                holder.remarkInput.removeTextChangedListener(holder.remarkWatcher);
                if (hasFocus){
                    holder.remarkInput.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Copies the whole remark text into the bean on every change.
                            items.get(position).setRemark(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        //供应商操作
        holder.supplyNameView.setText(items.get(position).getSupplyname());
        // The fragment gets the position, and the chosen supplier comes back through
        // updateSupplier with that same position.
        holder.supplierLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectSupplier(position);
            }
        });

    }

    @Override
    public AddAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(2131493242,parent,false);
        AddAccountViewHolder p=new AddAccountViewHolder(itemView);
        // Row handlers are attached once per holder at creation, and only if a listener is already
        // set.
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
                    // Returning true consumes the long press so no click follows.
                    return true;
                }
            });
        }
        return p;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every index its own view type. RecyclerView reuses holders
        // only within a type, so a holder is rebound only at the index it was created for, and
        // onCreateViewHolder runs once for each new index.
        return position;
    }

    static class AddAccountViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;//索引数字
        TextView typeView;//类型
        ImageView removeButton;//移除按钮
        TextView accountNameView;//账务名称
        TextView categoryNameView;//账务大类
        TextView supplyNameView;//供应商
        EditText amountInput;//金额
        EditText remarkInput;//备注
        LinearLayout firstActionLayout;//类型操作区
        LinearLayout secondActionLayout;//账务大类操作区
        LinearLayout thirdActionLayout;//账务名称操作区
        LinearLayout supplierLayout;//供应商操作区
        /**
         * The currently attached watchers, kept so the focus listeners can detach them before
         * adding new ones.
         */
        TextWatcher amountWatcher, remarkWatcher;
        public AddAccountViewHolder(@NonNull View itemView) {
            super(itemView);

            indexView=itemView.findViewById(2131296820);
            firstActionLayout=itemView.findViewById(2131297059);
            typeView=itemView.findViewById(2131297824);
            amountInput=itemView.findViewById(2131296722);
            secondActionLayout=itemView.findViewById(2131296945);
            categoryNameView=itemView.findViewById(2131297657);
            thirdActionLayout=itemView.findViewById(2131296944);
            accountNameView=itemView.findViewById(2131297656);
            remarkInput=itemView.findViewById(2131296726);
            removeButton=itemView.findViewById(2131296533);
            supplierLayout=itemView.findViewById(2131297055);
            supplyNameView=itemView.findViewById(2131297813);

        }
    }

    public void setListener(AddAccountItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<AddAccountBean> items) {
        // Stores the caller's list reference without copying or notifying, so both sides see later
        // edits and the caller must refresh the adapter.
        this.items = items;
    }

    public void setFragment(AddAccountFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Sets both supplier id and name on the bean, then notifyItemChanged rebinds the row so the
     * new name appears. The position must be a valid index, or List.get throws.
     */
    public void updateSupplier(int position,String id,String name){
        items.get(position).setSupplyid(id);
        items.get(position).setSupplyname(name);
        notifyItemChanged(position);
    }

    public interface AddAccountItemListener{
        void onItemClick(View p);
        void onItemLongClick(View p);
    }
}
