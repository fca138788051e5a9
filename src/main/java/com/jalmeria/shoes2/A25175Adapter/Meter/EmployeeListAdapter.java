/*
 * Shows EmployeeBean entries in a RecyclerView grouped by the first character of each employee's
 * sort string, with a letter header above the first row of each group. SectionIndexer supplies the
 * grouping: getSectionForPosition turns a row's first sort character into a section code, and
 * getPositionForSection scans for the first row with that code. Each row also shows name, number
 * and phone, a rank label, an inactive marker, the address, and the role names as tags in a flow
 * layout. The list is set with setEmployees, and the caller refreshes the adapter.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.EmployeeViewHolder> implements SectionIndexer {
    private Context context;

    private EmployeeItemListener listener;

    private List<EmployeeBean> employees = new ArrayList<>();

    public EmployeeListAdapter(Context context) {
        this.context = context;
    }

    public List<EmployeeBean> getEmployees() {
        return employees;
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeeListAdapter.EmployeeViewHolder holder, final int position) {
        // The letter header is shown only on the first item of its section
        final int section = getSectionForPosition(position);
        // The list is expected to be sorted by sort string; rows sharing a first character but not
        // adjacent get no header after the first. Example: sort strings "b", "a", "b" give headers
        // on rows 0 and 1 but none on row 2.
        if(position == getPositionForSection(section)){
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(employees.get(position).getSortLetters());
        }else{
            holder.letterView.setVisibility(View.GONE);
        }

        holder.nameView.setText(employees.get(position).getName());
        holder.infoView.setText(employees.get(position).getNumber() + " | " + employees.get(position).getPhone());

        // Ranks 1 and 2 show their label; rank 3 sets its text but hides the view.
        if(employees.get(position).getRank() == 1){
            holder.roleView.setText("平台管理员");
            holder.roleView.setVisibility(View.VISIBLE);
        }else if(employees.get(position).getRank() == 2){
            holder.roleView.setText("公司管理员");
            holder.roleView.setVisibility(View.VISIBLE);
        }else if(employees.get(position).getRank() == 3){
            holder.roleView.setText("普通员工");
            holder.roleView.setVisibility(View.GONE);
        }

        // Only a valid value of 1 hides the marker; any other value, including 0, shows the fixed
        // text.
        if(employees.get(position).getValid() == 1){
            holder.statusView.setVisibility(View.GONE);
        }else{
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("未启用");
        }

        // When CommonUtils.isEmpty reports the address empty, a fixed text is shown without the
        // address; otherwise the address follows the prefix.
        holder.addressView.setText(CommonUtils.isEmpty(employees.get(position).getAddress()) ? "地址：无" : "地址：" + employees.get(position).getAddress());
        final LayoutInflater inflater = LayoutInflater.from(context);
        // A new TagAdapter is built on every bind from this employee's role names, inflating one
        // role_tag view per name, so a recycled row shows only the current employee's tags.
        holder.tagLayout.setAdapter(new TagAdapter<String>(employees.get(position).getRoleNames()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.role_tag,
                        holder.tagLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });

        holder.tagLayout.setSelected(false);
    }

    @NonNull
    @Override
    public EmployeeListAdapter.EmployeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_employee, parent, false);
        EmployeeListAdapter.EmployeeViewHolder holder = new EmployeeListAdapter.EmployeeViewHolder(view);
        // Row listeners are attached only at holder creation, so setListener must be called before
        // rows are first created.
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
        return holder;
    }

    public void setListener(EmployeeListAdapter.EmployeeItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list object and does not notify; it should already be sorted by sort string
     * for the headers to group correctly.
     */
    public void setEmployees(List<EmployeeBean> employees) {
        this.employees = employees;
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each header check can cost one pass over the list, and the
        // first match wins. Every sort string must be non-empty, because its first character is
        // read.
        for (int i = 0; i < employees.size(); i++) {
            String sortStr = employees.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // Returned when no row's first character matches; in onBindViewHolder the section always
        // comes from an existing row, so a match is found there.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the code of the upper-cased first sort character, e.g. "b" gives 66, as
        // getPositionForSection compares it.
        return employees.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // Returns null, so the adapter provides no section labels of its own.
        return null;
    }

    static class EmployeeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, infoView, roleView, statusView, addressView, letterView;
        TagFlowLayout tagLayout;

        public EmployeeViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_name);
            letterView = view.findViewById(R.id.letter_text);
            infoView = view.findViewById(R.id.empCode_text);
            roleView = view.findViewById(R.id.rank_text);
            addressView = view.findViewById(R.id.address_text);
            tagLayout = view.findViewById(R.id.roles_flow);
            statusView = view.findViewById(R.id.status_text);
        }
    }


    /**
     * Row-level click and long-click callbacks, wired in onCreateViewHolder.
     */
    public interface EmployeeItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
