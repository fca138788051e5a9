/*
 * Binds a list of CustomerBean2 records to RecyclerView rows grouped by initial letter. Each row
 * shows the name, customer number, phone and an optional remark. The first row of each letter
 * group also shows that letter as a header. A header appears only on the first row whose
 * upper-cased first sort letter matches, so the list should already be ordered by getSortLetters.
 * The caller supplies data with setCustomers and sets role and selectable before binding. A
 * ClickListener set before rows are created receives taps and long taps on whole rows.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerAccountActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表
 */
public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomerViewHolder> implements SectionIndexer {
    /**
     * Read only in onCreateViewHolder, so a listener set after rows already exist does not reach
     * those rows.
     */
    private ClickListener itemListener;
    /**
     * Held by reference: setCustomers replaces it with the caller's list and getCustomers returns
     * this same object, so edits made through either are seen by the adapter.
     */
    private List<CustomerBean2> customers = new ArrayList<>();
    private Context context;
    private boolean selectable = false;
    /**
     * When 1, onBindViewHolder hides the action layout and the account button; other values leave
     * them as laid out.
     */
    private int role = 0;

    public CustomerListAdapter(Context context) {
        this.context = context;
    }

    public int getRole() {
        return role;
    }

    public List<CustomerBean2> getCustomers() {
        return customers;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Fills one row from customers.get(position), deciding the section header by comparing this
     * position with the first position of its letter group.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder customerViewHolder, final int position) {
        // section is the char code of the upper-cased first sort letter, e.g. a sort string
        // starting with 'w' gives 87, the code of 'W'.
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            customerViewHolder.sectionHeader.setVisibility(View.VISIBLE);
            customerViewHolder.sectionHeader.setText(customers.get(position).getSortLetters());
        } else {
            customerViewHolder.sectionHeader.setVisibility(View.GONE);
        }
        customerViewHolder.nameText.setText(customers.get(position).getCname());
        customerViewHolder.numberText.setText("客户编号：" + customers.get(position).getCnumber());
        // Falls back to the "no phone" label whenever CommonUtils.isEmpty reports the phone as
        // empty.
        customerViewHolder.phoneText.setText(CommonUtils.isEmpty(customers.get(position).getPhone()) ? "手机号：无" : "手机号：" + customers.get(position).getPhone());
        if (role == 1) {
            customerViewHolder.actionLayout.setVisibility(View.GONE);
            customerViewHolder.accountButton.setVisibility(View.GONE);
        }
        // Both branches set visibility, so a recycled row that showed a remark does not keep it
        // for a customer without one.
        if (CommonUtils.isEmpty(customers.get(position).getRemark())) {
            customerViewHolder.remarkText.setVisibility(View.GONE);
        } else {
            customerViewHolder.remarkText.setText("备注：" + customers.get(position).getRemark());
            customerViewHolder.remarkText.setVisibility(View.VISIBLE);
        }
        customerViewHolder.accountButton.setVisibility(View.GONE);
        // The handler reads the list at the position captured when this row was bound and passes
        // that customer's fields to CustomerAccountActivity as Intent extras.
        customerViewHolder.accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomerAccountActivity.class);
                intent.putExtra("cid", customers.get(position).getId());
                intent.putExtra("cname", customers.get(position).getCname());
                intent.putExtra("cnumber", customers.get(position).getCnumber());
                intent.putExtra("cname", customers.get(position).getCname());
                intent.putExtra("phone", customers.get(position).getPhone());
                intent.putExtra("beginBill", customers.get(position).getBeginBill());
                context.startActivity(intent);
            }
        });
        // Set on every bind so recycled rows follow the current selectable flag.
        if (selectable) {
            customerViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            customerViewHolder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c00c5, viewGroup, false);
        CustomerViewHolder customerViewHolder = new CustomerViewHolder(view);
        // Listeners are attached once per created row and hand over the row View itself, not a
        // position; the listener must map the View back to an item.
        if (null != itemListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        }
        return customerViewHolder;
    }

    /**
     * Child views are found once per inflated row and reused on every rebind of that holder.
     */
    static class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView labelText;
        TextView numberText;
        TextView phoneText;
        TextView accountButton;
        TextView remarkText;
        TextView sectionHeader;     //分类首字母
        LinearLayout actionLayout;
        TextView footerText;
        CheckBox checkBox;

        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.id_7f09028b);
            labelText = itemView.findViewById(R.id.id_7f09026b);
            sectionHeader = itemView.findViewById(R.id.id_7f0901e3);
            numberText = itemView.findViewById(R.id.tv_number);
            actionLayout = itemView.findViewById(R.id.id_7f090214);
            footerText = itemView.findViewById(R.id.ck_negative);
            phoneText = itemView.findViewById(R.id.id_7f0900f0);
            accountButton = itemView.findViewById(R.id.id_7f090114);
            remarkText = itemView.findViewById(R.id.id_7f09030d);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * 设置可选择
     */
    public void setSelectable(boolean selectable) {
        // Takes effect only when rows are next bound; the adapter sends no change notification
        // itself.
        this.selectable = selectable;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /***
     * 根据子项的位置返回分类的首字母 Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Throws on an empty sort string. The letter is upper-cased here.
        return customers.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan returning the first index whose upper-cased first sort letter equals
        // sectionIndex, or -1 if none matches; with sort letters a, B, b, a section of 66 ('B')
        // returns 1.
        for (int i = 0; i < customers.size(); i++) {
            String sortStr = customers.get(i).getSortLetters();
            //注意字母序，不区分大小写
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public void setItemListener(ClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCustomers(List<CustomerBean2> customers) {
        // Sends no change notification; call notifyDataSetChanged after replacing the list.
        this.customers = customers;
    }

    /**
     * Both callbacks receive the tapped row View.
     */
    public interface ClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
