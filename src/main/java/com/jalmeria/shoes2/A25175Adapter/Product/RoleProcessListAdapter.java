/*
 * Lists role processes as checkboxes, each with two price inputs. Checking a box writes the flag
 * back to its `RoleProcessBean` and shows or hides that row's price area. Price edits are also
 * written back into the bean, and an emptied field is stored as "0.0000". Text watchers are
 * attached only when a price field gains focus. The holder keeps the current watcher so it can be
 * removed before a new one is added. Price units, role type and activity are only stored for
 * callers to read back; binding does not use them.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProcessSetActivity;
import com.jalmeria.shoes2.A25175Bean.Meter.ProcessModelBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class RoleProcessListAdapter extends RecyclerView.Adapter<RoleProcessListAdapter.RoleProcessViewHolder> {

    /**
     * Edited in place by the row controls through the checked flag, `price1` and `price2`. Callers
     * read the results back with `getProcessList`.
     */
    private List<ProcessModelBean.RoleProcessBean> processList = new ArrayList<>();
    private Context context;
    private int roleType;
    private RoleProcessClickListener itemClickListener;
    /**
     * Only stored and returned by the getters; the row bindings never read them.
     */
    private String priceUnit1;
    private String priceUnit2;
    private ProcessSetActivity activity;

    public RoleProcessListAdapter(Context context) {
        this.context = context;
    }

    public List<ProcessModelBean.RoleProcessBean> getProcessList() {
        return processList;
    }

    public String getPriceUnit1() {
        return priceUnit1;
    }

    public String getPriceUnit2() {
        return priceUnit2;
    }

    public int getRoleType() {
        return roleType;
    }

    public ProcessSetActivity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    public RoleProcessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_process, parent, false);
        RoleProcessViewHolder holder = new RoleProcessViewHolder(inflate);
        if (itemClickListener != null) {
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);

                }
            });
            inflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RoleProcessViewHolder holder, final int position) {
        holder.checkBox.setText(processList.get(position).getName());
        // The checked state comes from the bean. The listener below writes any later toggle back
        // to the same bean entry and keeps the price area in step with it.
        holder.checkBox.setChecked(processList.get(position).isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                processList.get(position).setChecked(isChecked);
                holder.detailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Sets the price area's visibility at bind time so it matches the checkbox before any
        // toggle.
        holder.detailLayout.setVisibility(processList.get(position).isChecked() ? View.VISIBLE : View.GONE);
        // A null or empty price is shown as "0.0000".
        holder.priceOneInput.setText(CommonUtils.isEmpty(processList.get(position).getPrice1()) ? "0.0000" : processList.get(position).getPrice1());
        holder.priceTwoInput.setText(CommonUtils.isEmpty(processList.get(position).getPrice2()) ? "0.0000" : processList.get(position).getPrice2());
        holder.priceOneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is added only on focus, so the `setText` calls during binding never
                // write into the bean. Removing the previous watcher first keeps only one watcher
                // per field when the field gains focus again.
                if (hasFocus) {
                    holder.priceOneInput.removeTextChangedListener(holder.priceOneWatcher);
                    holder.priceOneInput.addTextChangedListener(holder.priceOneWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // If the user clears the field, the bean stores "0.0000" while the
                            // field itself stays empty.
                            if(CommonUtils.isEmpty(holder.priceOneInput.getText().toString())){
                                processList.get(position).setPrice1("0.0000");
                            }else {
                                processList.get(position).setPrice1(holder.priceOneInput.getText().toString());
                            }
                        }
                    });
                }
            }
        });
        holder.priceTwoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Works the same way as the first price field, but writes into `price2`.
                    holder.priceTwoInput.removeTextChangedListener(holder.priceTwoWatcher);
                    holder.priceTwoInput.addTextChangedListener(holder.priceTwoWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if(CommonUtils.isEmpty(holder.priceTwoInput.getText().toString())){
                                processList.get(position).setPrice2("0.0000");
                            }else {
                                processList.get(position).setPrice2(holder.priceTwoInput.getText().toString());
                            }
                        }
                    });
                }
            }
        });
    }


    public void setOnItemClickListener(RoleProcessClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    static class RoleProcessViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        MyEditText priceOneInput;
        MyEditText priceTwoInput;
        RelativeLayout detailLayout;
        /**
         * Holds the watcher added most recently, so the next focus can remove it before adding a
         * new one.
         */
        TextWatcher priceOneWatcher;
        TextWatcher priceTwoWatcher;

        public RoleProcessViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_box);
            priceOneInput = itemView.findViewById(R.id.price_one);
            priceTwoInput = itemView.findViewById(R.id.price_two);
            detailLayout = itemView.findViewById(R.id.detail_layout);
        }
    }

    @Override
    public int getItemCount() {
        return processList.size();
    }

    public interface RoleProcessClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Does not notify the adapter. The caller refreshes after replacing the list.
     */
    public void setProcessList(List<ProcessModelBean.RoleProcessBean> processList) {
        this.processList = processList;
    }


    public void setPriceUnit1(String priceUnit1) {
        this.priceUnit1 = priceUnit1;
    }

    public void setPriceUnit2(String priceUnit2) {
        this.priceUnit2 = priceUnit2;
    }


    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // A pooled holder is reused only for a view type that matches, so a holder built for one
        // position is never bound to another. The cost is one holder per row, with no sharing
        // between rows.
        return position;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setActivity(ProcessSetActivity activity) {
        this.activity = activity;
    }
}
