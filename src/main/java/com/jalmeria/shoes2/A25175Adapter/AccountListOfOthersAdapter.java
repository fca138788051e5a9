/*
 * Binds a list of account entries into rows, one holder per row from the inflated item layout.
 * Each bind reads the entry at its position and fills date, account name, handler, an optional
 * supplier, a type label and a signed amount whose leading currency sign gets its own color and
 * size. Delete and edit buttons are shown only when the matching flags are true at bind time.
 * Their clicks go to the fragment given through setFragment, so that fragment must be set before
 * either button is tapped. Row taps go to the listener, which must be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherAccountBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOthersFragment;

import java.util.ArrayList;
import java.util.List;

public class AccountListOfOthersAdapter extends RecyclerView.Adapter<AccountListOfOthersAdapter.OtherAccountViewHolder> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called; setData replaces
     * this reference rather than copying the caller's list.
     */
    private List<OtherAccountBean.DataBean> data = new ArrayList<>();
    /**
     * Read only in onCreateViewHolder, so setting it affects only holders created afterwards, not
     * rows already on screen.
     */
    private OnItemActionListener onItemActionListener;

    public boolean getShowDeleteButton() {
        return showDeleteButton;
    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    /**
     * Read in onBindViewHolder; the setter does not notify, so visible rows keep their old button
     * state until they are bound again.
     */
    private boolean showDeleteButton = false;

    public boolean getShowEditButton() {
        return showEditButton;
    }

    public void setShowEditButton(boolean showEditButton) {
        this.showEditButton = showEditButton;
    }

    /**
     * Same rule as showDeleteButton: a change shows only on rows bound after it.
     */
    private boolean showEditButton = false;
    /**
     * Receives delete and edit requests from the row buttons; it stays null until setFragment is
     * called.
     */
    private AccountOfOthersFragment fragment;

    public AccountOfOthersFragment getFragment() {
        return fragment;
    }

    public void setFragment(AccountOfOthersFragment fragment) {
        this.fragment = fragment;
    }

    public AccountListOfOthersAdapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the caller's list itself, so later changes the caller makes appear on the next bind;
     * nothing is notified here, so the caller must call a notify method for the view to refresh.
     */
    public void setData(List<OtherAccountBean.DataBean> data) {
        this.data = data;
    }

    public List<OtherAccountBean.DataBean> getData() {
        return data;
    }

    public void setOnRecyclerViewItemClickListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData makes this throw, since the list is used without a check.
        return data.size();
    }

    @Override
    public void onBindViewHolder(AccountListOfOthersAdapter.OtherAccountViewHolder holder, int position) {
        holder.date.setText(data.get(position).getDate());
        holder.accountName.setText(data.get(position).getAccountname());
        // String concatenation turns a null creator into the text "null" after the prefix.
        holder.creator.setText("经办人：" + data.get(position).getCteator());
        // A row with no supplier name hides the whole supplier layout; the GONE branch matters
        // because holders are reused and could still show an earlier row's supplier.
        if (!CommonUtils.isEmpty(data.get(position).getSupplyName())){
            holder.supplyLayout.setVisibility(View.VISIBLE);
            holder.supplyName.setText(data.get(position).getSupplyName());
        }else {
            holder.supplyLayout.setVisibility(View.GONE);
        }
        // Type 2 and type 3 each set the label text, background and text color together.
        if (data.get(position).getType() == 2) {
            holder.typeLabel.setText("收入");
            holder.typeLabel.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006c));
            holder.typeLabel.setTextColor(context.getResources().getColor(R.color.color_7f060035));
        } else if (data.get(position).getType() == 3) {
            holder.typeLabel.setText("支出");
            holder.typeLabel.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f080077));
            holder.typeLabel.setTextColor(context.getResources().getColor(R.color.color_7f060161));
        }
        SpannableStringBuilder keporsaleSSB = new SpannableStringBuilder();
        // Float.parseFloat throws NumberFormatException for a non-numeric amount and
        // NullPointerException for null, which stops this bind.
        String formatPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(data.get(position).getAmount())));
        String formatted = CommonUtils.formatSignedAmount(formatPrice);
        // Only types 2 and 3 produce text; the span below is set only when there is some.
        String content = "";
        if (data.get(position).getType() == 2) {
            content = "￥" + formatted;
        } else if (data.get(position).getType() == 3) {
            // The minus goes after the currency sign, so the span on index 0 still covers only the
            // sign and the minus keeps the view's default style.
            content = "￥-" + formatted;
        }
        keporsaleSSB.append(content);
        // styles the leading currency sign
        ClickableSpan clearService = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link look, link color and underline; the
                // lines after it override both, so they must stay after it.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f06002c));
                // 12sp is converted to pixels because TextPaint sizes are in pixels.
                ds.setTextSize(ScreenUtil.sp2px(12.0F));
                ds.setUnderlineText(false);
            }
        };
        // setSpan with end 1 on an empty builder would throw, so the span is set only when content
        // was produced; for example "￥-5" gets the span on "￥" alone.
        if (keporsaleSSB.length() > 0) {
            keporsaleSSB.setSpan(clearService, 0, 1, 0);
        }
        holder.amount.setText(keporsaleSSB);
        // Empty remarks hide the view, and the GONE branch clears what a reused holder last
        // showed.
        if (!CommonUtils.isEmpty(data.get(position).getRemark())) {
            holder.remark.setText(data.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.remark.setVisibility(View.GONE);
        }
        if (showDeleteButton) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it refers to the entry from the latest bind
        // of this holder.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete hands the fragment the entry's id, while edit below hands it the list
                // position, so the fragment resolves each in its own way.
                fragment.showDeleteDialog(data.get(position).getId());
            }
        });
        if (showEditButton) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.showEditDialog(position);
            }
        });
    }

    @NonNull
    @Override
    public AccountListOfOthersAdapter.OtherAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still applies the layout's root parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0023, parent, false);
        OtherAccountViewHolder holder = new OtherAccountViewHolder(view);
        // Row listeners are attached once per holder here, not per bind, and they pass the clicked
        // view rather than a position.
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
                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public interface OnItemActionListener {

        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Caches the row's child views once per holder so each bind avoids repeated findViewById
     * lookups.
     */
    static class OtherAccountViewHolder extends RecyclerView.ViewHolder {
        TextView date, remark, text, amount, accountName, creator, typeLabel, deleteButton, editButton, supplyName;
        LinearLayout supplyLayout;

        public OtherAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.id_7f09029e);
            remark = itemView.findViewById(R.id.id_7f09030d);
            text = itemView.findViewById(R.id.text);
            amount = itemView.findViewById(R.id.tv_price);
            accountName = itemView.findViewById(R.id.id_7f090044);
            creator = itemView.findViewById(R.id.id_7f0902a9);
            typeLabel = itemView.findViewById(R.id.id_7f0902db);
            deleteButton = itemView.findViewById(R.id.id_7f0900a1);
            editButton = itemView.findViewById(R.id.id_7f090130);
            supplyLayout = itemView.findViewById(R.id.id_7f090246);
            supplyName = itemView.findViewById(R.id.id_7f0903f5);
        }
    }
}
