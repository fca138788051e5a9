/*
 * Lists employees with name, number and a selection mark, and narrows the list by name. Two list
 * references are kept: allEmployees is the full set and visibleEmployees holds the rows on screen.
 * setEmployees points both at the same list. The Filter from getFilter replaces visibleEmployees
 * with a matching subset and refreshes the view. Row positions therefore index visibleEmployees,
 * not allEmployees.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListAdapter2 extends RecyclerView.Adapter<EmployeeListAdapter2.EmployeeViewHolder> {
    //Context
    private Context context;
    //数据集合
    private List<EmployeeBean> allEmployees=new ArrayList<>();
    /**
     * Rows actually displayed: either the very list held in allEmployees or a filtered list built
     * from it.
     */
    private List<EmployeeBean> visibleEmployees=new ArrayList<>();
    //Listener
    private EmployeeItemListener listener;

    public EmployeeListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * 获取过滤器
     */
    public Filter getFilter(){
        // A new Filter is made per call. Android runs performFiltering off the UI thread and
        // publishResults on it, so only the second touches adapter state.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String ch=charSequence.toString();
                List<EmployeeBean> filtered;
                // An empty query shows the full list itself, not a copy.
                if (ch.isEmpty()) {
                    filtered = allEmployees;
                } else {
                    List<EmployeeBean> filterList = new ArrayList<>();
                    for (EmployeeBean c : allEmployees) {
                        // Case-sensitive substring match on the name. With names "Wang Li" and "Li
                        // Na", the query "Li" keeps both and "li" keeps neither.
                        if (c.getName().contains(ch)) {
                            filterList.add(c);
                        }
                    }
                    filtered = filterList;
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // The cast holds because both branches of performFiltering store a
                // List<EmployeeBean>. The full notify follows because the row count can change
                // arbitrarily.
                visibleEmployees = (List<EmployeeBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<EmployeeBean> getVisibleEmployees() {
        return visibleEmployees;
    }

    public List<EmployeeBean> getAllEmployees() {
        return allEmployees;
    }

    @Override
    public void onBindViewHolder(EmployeeViewHolder holder, int position) {
        holder.nameText.setText(visibleEmployees.get(position).getName());
        holder.numberText.setText(visibleEmployees.get(position).getNumber());
        boolean isSelected=visibleEmployees.get(position).isSelect();
        // Visibility is set in both directions on every bind, so a recycled holder never keeps
        // another employee's selection mark.
        holder.selectedIcon.setVisibility(isSelected?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return visibleEmployees.size();
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee,parent,false);
        EmployeeViewHolder vh=new EmployeeViewHolder(view);
        // Handlers exist only on rows created after setListener, and they pass the row View to the
        // callback.
        if (listener!=null){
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
        return vh;
    }

    static class EmployeeViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView numberText;
        ImageView selectedIcon;

        public EmployeeViewHolder(View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.item_title);
            numberText=itemView.findViewById(R.id.item_number);
            selectedIcon=itemView.findViewById(R.id.selected_icon);
        }
    }

    public void setListener(EmployeeItemListener listener) {
        this.listener = listener;
    }

    /**
     * Both references point at the given list and the adapter is not notified; any filter
     * previously applied is dropped.
     */
    public void setEmployees(List<EmployeeBean> employees) {
        this.allEmployees = employees;
        this.visibleEmployees = employees;
    }

    public interface EmployeeItemListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
