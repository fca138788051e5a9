/*
 * Lists plain text names, each row carrying add, edit and delete buttons that forward the row
 * position to one host screen. The host is either a CustomerRankActivity or one of the product
 * label, color or size fragments, injected through its setter. Each button checks the hosts in a
 * fixed order and calls only the first one that is set, so one host per adapter is expected. Row
 * click and long click go to a RankItemClickListener, provided it is set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerRankActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Product.ProductColorFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Product.ProductLabelFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Product.ProductSizeFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomerRankListAdapter extends RecyclerView.Adapter<CustomerRankListAdapter.RankViewHolder> {
    private Context context;

    /**
     * Names are shown exactly as given. The adapter keeps the caller's list reference, and
     * getDataList returns it unchanged.
     */
    private List<String> dataList = new ArrayList<>();
    private CustomerRankListAdapter.RankItemClickListener listener;//声明自定义的接口

    public List<String> getDataList() {
        return dataList;
    }

    //定义方法并传给外面的使用者
    public interface RankItemClickListener  {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public CustomerRankListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(CustomerRankListAdapter.RankItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    /**
     * Each click consults only one of these four hosts. If several are set, the activity wins,
     * then the label, color and size fragments in that order.
     */
    private CustomerRankActivity activity;
    private ProductLabelFragment labelFragment;
    private ProductColorFragment colorFragment;
    private ProductSizeFragment sizeFragment;

    public CustomerRankActivity getActivity() {
        return activity;
    }

    public void setActivity(CustomerRankActivity activity) {
        this.activity = activity;
    }

    public ProductColorFragment getColorFragment() {
        return colorFragment;
    }

    public void setColorFragment(ProductColorFragment colorFragment) {
        this.colorFragment = colorFragment;
    }

    public ProductLabelFragment getLabelFragment() {
        return labelFragment;
    }

    public void setLabelFragment(ProductLabelFragment labelFragment) {
        this.labelFragment = labelFragment;
    }

    public ProductSizeFragment getSizeFragment() {
        return sizeFragment;
    }

    public void setSizeFragment(ProductSizeFragment sizeFragment) {
        this.sizeFragment = sizeFragment;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0107, parent, false);
        final RankViewHolder holder = new RankViewHolder(view);
        // The listener is read when each row view is created, so a listener set afterwards is not
        // attached to rows already made.
        if (listener != null) {
            //为ItemView设置监听器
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
                    // Returning true marks the long press as handled, so no click fires after it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, final int position) {
        holder.nameText.setText(dataList.get(position));
        // Each button handler captures the bind-time position, and the host receives that index
        // into dataList.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with both activity and colorFragment set, a tap calls only
                // activity.showAddDialog(position). With only sizeFragment set, the first three
                // checks fail and sizeFragment.showAddDialog(position) runs. With no host set, the
                // tap does nothing.
                if (activity!=null) {
                    activity.showAddDialog(position);
                } else if (labelFragment!=null) {
                    labelFragment.showAddDialog(position);
                } else if (colorFragment!=null) {
                    colorFragment.showAddDialog(position);
                } else if (sizeFragment!=null) {
                    sizeFragment.showAddDialog(position);
                }
            }
        });
        // Checks hosts in the same order as the add button, ending in showEditDialog.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity!=null) {
                    activity.showEditDialog(position);
                } else if (labelFragment!=null) {
                    labelFragment.showEditDialog(position);
                } else if (colorFragment!=null) {
                    colorFragment.showEditDialog(position);
                } else if (sizeFragment!=null) {
                    sizeFragment.showEditDialog(position);
                }
            }
        });
        // Same host order again, ending in showDeleteDialog. The adapter removes nothing from
        // dataList itself.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity!=null) {
                    activity.showDeleteDialog(position);
                } else if (labelFragment!=null) {
                    labelFragment.showDeleteDialog(position);
                } else if (colorFragment!=null) {
                    colorFragment.showDeleteDialog(position);
                } else if (sizeFragment!=null) {
                    sizeFragment.showDeleteDialog(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The three action views are LinearLayouts used as buttons, found once per row view.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        LinearLayout addButton,editButton,deleteButton;

        public RankViewHolder(View itemView) {
            super(itemView);
            nameText= itemView.findViewById(R.id.tv_search_type);
            addButton= itemView.findViewById(R.id.add);
            editButton=itemView.findViewById(R.id.tv_edit);
            deleteButton=itemView.findViewById(R.id.id_7f090403);
        }
    }
}
