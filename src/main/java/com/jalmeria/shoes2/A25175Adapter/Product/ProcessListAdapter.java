/*
 * Shows the process steps of a model as editable rows and writes each edit straight back into the
 * list of ProcessBean objects that setProcesses installs and getProcesses returns. The flags
 * showPrices and showActions choose between read-only labels and edit fields, the jump checkbox
 * and row buttons. Price and ratio edits are caught by text watchers that are attached only when a
 * field gains focus. A total typed into the ratio field is split into the two prices using the
 * weights ratio1 and ratio2. The two add buttons and the delete and detail buttons call back into
 * the ProcessSetActivity when one is set.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProcessSetActivity;
import com.jalmeria.shoes2.A25175Bean.Meter.ProcessModelBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProcessListAdapter extends RecyclerView.Adapter<ProcessListAdapter.ProcessViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied: setProcesses stores the caller's list, so edits and deletions
     * made here change that same list in place, and the caller sees them through getProcesses.
     */
    private List<ProcessModelBean.ProcessBean> processes = new ArrayList<>();
    private ProcessSetActivity activity;
    /**
     * Both display flags are read only while binding, so a change shows only after the rows are
     * bound again.
     */
    private boolean showActions = false;
    private boolean showPrices = false;
    /**
     * Weights for splitting a ratio-field total into price1 and price2. They are kept as strings
     * and parsed on every edit, and if either one is empty the split is refused.
     */
    private String ratio1, ratio2;

    public ProcessListAdapter(Context context) {
        this.context = context;
    }

    public List<ProcessModelBean.ProcessBean> getProcesses() {
        return processes;
    }

    public String getRatio1() {
        return ratio1;
    }

    @Override
    public int getItemCount() {
        return processes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is only
        // rebound at the same position index.
        return position;
    }

    public String getRatio2() {
        return ratio2;
    }

    public ProcessSetActivity getActivity() {
        return activity;
    }

    public boolean isShowPrices() {
        return showPrices;
    }

    public boolean isShowActions() {
        return showActions;
    }

    @Override
    public void onBindViewHolder(final ProcessViewHolder holder, final int position) {
        holder.name.setText(processes.get(position).getName());
        // The role list's toString form is flattened by removing brackets and all spaces, so
        // ["Cut", "Sew"] becomes "Cut,Sew". Spaces inside a role name are removed as well.
        holder.roleNames.setText("角色：" + processes.get(position).getRoleNames().toString().replace("[", "").replace("]", "").replace(" ", ""));
        // An empty price shows as "0.0000" in both the edit field and the label. The model keeps
        // its empty value until a price watcher writes to it.
        holder.price1Edit.setText(CommonUtils.isEmpty(processes.get(position).getPrice1()) ? "0.0000" : processes.get(position).getPrice1());
        holder.price1Label.setText(CommonUtils.isEmpty(processes.get(position).getPrice1()) ? "0.0000" : processes.get(position).getPrice1());
        holder.price2Edit.setText(CommonUtils.isEmpty(processes.get(position).getPrice2()) ? "0.0000" : processes.get(position).getPrice2());
        holder.price2Label.setText(CommonUtils.isEmpty(processes.get(position).getPrice2()) ? "0.0000" : processes.get(position).getPrice2());
        // In price mode the edit fields replace the labels and the ratio row is shown. Otherwise
        // the labels show and the ratio row is hidden. The price row is visible in both modes.
        if (showPrices) {
            holder.priceRow.setVisibility(View.VISIBLE);
            holder.ratioEdit.setVisibility(View.VISIBLE);
            holder.ratioRow.setVisibility(View.VISIBLE);
            holder.price1Edit.setVisibility(View.VISIBLE);
            holder.price1Label.setVisibility(View.GONE);
            holder.price2Edit.setVisibility(View.VISIBLE);
            holder.price2Label.setVisibility(View.GONE);
        } else {
            holder.priceRow.setVisibility(View.VISIBLE);
            holder.ratioRow.setVisibility(View.GONE);
            holder.price1Edit.setVisibility(View.GONE);
            holder.price1Label.setVisibility(View.VISIBLE);
            holder.price2Edit.setVisibility(View.GONE);
            holder.price2Label.setVisibility(View.VISIBLE);
        }
        // Action mode swaps the read-only jump label for the checkbox and shows all four row
        // buttons. Outside action mode all of them are hidden.
        if (showActions) {
            holder.jumpCheckBox.setVisibility(View.VISIBLE);
            holder.jumpLabel.setVisibility(View.GONE);
            holder.optionButtonB.setVisibility(View.VISIBLE);
            holder.optionButtonA.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.detailButton.setVisibility(View.VISIBLE);
        } else {
            holder.jumpCheckBox.setVisibility(View.GONE);
            // Outside action mode the jump label is visible only for "1". Any other non-empty
            // value still sets its text, but the label stays hidden.
            if (CommonUtils.isEmpty(processes.get(position).getJump())) {
                holder.jumpLabel.setVisibility(View.GONE);
            } else {
                holder.jumpLabel.setText(processes.get(position).getJump().equals("1") ? "可跳过" : "不可跳过");
                holder.jumpLabel.setVisibility(processes.get(position).getJump().equals("1") ? View.VISIBLE : View.GONE);
            }
            holder.optionButtonB.setVisibility(View.GONE);
            holder.optionButtonA.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.detailButton.setVisibility(View.GONE);
        }
        // The listener is attached before the checked state is restored below. A restore that
        // changes the state therefore fires it and writes "1" or "0" into the model, so an empty
        // jump can become "0" this way.
        holder.jumpCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    processes.get(position).setJump("1");
                } else {
                    processes.get(position).setJump("0");
                }
            }
        });
        // An empty jump leaves the box unchecked, and only "1" checks it.
        if (CommonUtils.isEmpty(processes.get(position).getJump())) {
            holder.jumpCheckBox.setChecked(false);
        } else {
            holder.jumpCheckBox.setChecked(processes.get(position).getJump().equals("1"));
        }
        // The watcher is added on focus rather than at bind, so the setText calls above do not
        // fire it. The previous watcher is removed first, so the field never carries two.
        holder.ratioEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    holder.ratioEdit.removeTextChangedListener(holder.ratioWatcher);
                    holder.ratioEdit.addTextChangedListener(holder.ratioWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Clearing the field leaves both prices as they were.
                            if (!CommonUtils.isEmpty(holder.ratioEdit.getText().toString())) {
                                if (CommonUtils.isEmpty(ratio1) || CommonUtils.isEmpty(ratio2)) {
                                    ToastUtils.show("工序价格比例未设置！");
                                } else {
                                    // split the entered total between the two prices by ratio1 : ratio2
                                    float ratio;
                                    try {
                                        ratio = Float.parseFloat(holder.ratioEdit.getText().toString());
                                    } catch (NumberFormatException e) {
                                        return; // not a number yet, e.g. "." or "-" typed first
                                    }
                                    // Example: ratio1 "3", ratio2 "1" and total 100 give price1
                                    // 75.0 and price2 25.0. Weights that sum to zero give NaN or
                                    // Infinity rather than an exception. Non-numeric text in
                                    // either weight throws NumberFormatException.
                                    float price1 = ratio * Float.parseFloat(ratio1) / (Float.parseFloat(ratio1) + Float.parseFloat(ratio2));
                                    float price2 = ratio * Float.parseFloat(ratio2) / (Float.parseFloat(ratio1) + Float.parseFloat(ratio2));
                                    // Written to the model here as well, since the price fields'
                                    // own watchers exist only once that field has had focus.
                                    holder.price1Edit.setText(price1 + "");
                                    holder.price2Edit.setText(price2 + "");
                                    processes.get(position).setPrice1(price1 + "");
                                    processes.get(position).setPrice2(price2 + "");
                                }
                            }
                        }
                    });
                }
            }
        });
        // Same focus-time attach rule as the ratio field, so only typing after focus updates
        // price1.
        holder.price1Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    holder.price1Edit.removeTextChangedListener(holder.price1Watcher);
                    holder.price1Edit.addTextChangedListener(holder.price1Watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // An emptied field is stored as "0.0000", so after a price edit the
                            // model never holds an empty price.
                            processes.get(position).setPrice1(CommonUtils.isEmpty(holder.price1Edit.getText().toString()) ? "0.0000" : holder.price1Edit.getText().toString());
                        }
                    });
                }
            }
        });
        holder.price2Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    holder.price2Edit.removeTextChangedListener(holder.price2Watcher);
                    holder.price2Edit.addTextChangedListener(holder.price2Watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Same rule as price1, applied to the second price.
                            processes.get(position).setPrice2(CommonUtils.isEmpty(holder.price2Edit.getText().toString()) ? "0.0000" : holder.price2Edit.getText().toString());
                        }
                    });
                }
            }
        });
        // Passes the row's bound position and 0, while the second add button passes 1. The
        // activity decides what the flag means.
        holder.optionButtonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.addProcess(position, 0);
                }
            }
        });
        holder.optionButtonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.addProcess(position, 1);
                }
            }
        });
        // Removes the row from the shared list, notifies the removal at the holder's current
        // adapter position, then has the activity refresh process names. Nothing happens without
        // an activity, or for a row already removed.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (activity != null && current != RecyclerView.NO_POSITION) {
                    processes.remove(current);
                    notifyItemRemoved(current);
                    activity.refreshProcessName();
                }
            }
        });
        // Hands the activity this row's own ProcessBean and its bound position, so any changes
        // made there land in the shared list.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.showRoleDialog(processes.get(position), position);
                }
            }
        });
    }

    @Override
    public ProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching it, as RecyclerView
        // requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process, parent, false);
        ProcessViewHolder holder = new ProcessViewHolder(view);
        // The item listener is read here, so it must be set before rows are created; rows created
        // earlier get no click handlers. Clicks report only the view, not a position.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Views are looked up once from item_process. The three watcher fields start null and hold the
     * watcher last added to each edit field, so it can be removed before a new one is added.
     */
    static class ProcessViewHolder extends RecyclerView.ViewHolder {
        TextView name, roleNames, jumpLabel, deleteButton, optionButtonA, optionButtonB, price1Label, price2Label, detailButton;
        RelativeLayout priceRow;
        LinearLayout ratioRow;
        MyEditText price1Edit, price2Edit, ratioEdit;
        TextWatcher price1Watcher, price2Watcher, ratioWatcher;
        CheckBox jumpCheckBox;

        public ProcessViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.process_model_name);
            roleNames = view.findViewById(R.id.process_model_process_route);
            price1Edit = view.findViewById(R.id.process_price_1);
            price2Edit = view.findViewById(R.id.process_price_2);
            ratioEdit = view.findViewById(R.id.process_price_ratio);
            optionButtonA = view.findViewById(R.id.process_option_a);
            optionButtonB = view.findViewById(R.id.process_option_b);
            deleteButton = view.findViewById(R.id.process_delete);
            jumpCheckBox = view.findViewById(R.id.process_jump);
            detailButton = view.findViewById(R.id.process_detail);
            jumpLabel = view.findViewById(R.id.process_jump_explain);
            priceRow = view.findViewById(R.id.process_price_row);
            price1Label = view.findViewById(R.id.process_price_1_text);
            price2Label = view.findViewById(R.id.process_price_2_text);
            ratioRow = view.findViewById(R.id.lyt_ratio);
        }
    }

    private ProcessItemClickListener itemListener;

    public void setItemListener(ProcessItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * Only the reference is stored, and nothing is notified. The caller must refresh the adapter
     * after swapping lists.
     */
    public void setProcesses(List<ProcessModelBean.ProcessBean> processes) {
        this.processes = processes;
    }

    public void setRatio1(String ratio1) {

        this.ratio1 = ratio1;
    }

    public void setRatio2(String ratio2) {
        this.ratio2 = ratio2;
    }

    public void setActivity(ProcessSetActivity activity) {
        this.activity = activity;
    }

    public void setShowPrices(boolean showPrices) {
        this.showPrices = showPrices;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    /**
     * Refreshes names through the activity only. It does not notify this adapter of any change.
     */
    public void update() {
        if (activity != null) {
            activity.refreshProcessName();
        }
    }

    public interface ProcessItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
