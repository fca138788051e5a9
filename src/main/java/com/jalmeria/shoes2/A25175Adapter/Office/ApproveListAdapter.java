/*
 * Renders approval requests as cards. Each card shows a time range, matter, type, employee, an
 * optional location path, a rate type with an optional amount, a colored status badge and an
 * optional remark. Three flags decide whether the approve, revoke and delete buttons appear, and
 * each visible button calls the activity with the request's id. Whole-row click and long click go
 * to a separate listener that has to be set before rows are created. Flags and data are read at
 * bind time, so the caller notifies the adapter after changing them.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveListActivity;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ApproveListAdapter extends RecyclerView.Adapter<ApproveListAdapter.ApproveViewHolder> {
    private ApproveClickListener listener;
    private Context context;
    private List<ApproveBean.DataBean> dataList = new ArrayList<>();
    private ApproveListActivity activity;
    /**
     * All three action flags default to false, so no action buttons show until the activity turns
     * them on.
     */
    private boolean showRevokeAction = false;
    private boolean showDeleteAction = false;
    private boolean showApproveAction = false;

    public ApproveListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ApproveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c017d, parent, false);
        ApproveViewHolder viewHolder = new ApproveViewHolder(view);
        // A listener set after a holder is created never reaches that holder.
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
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ApproveViewHolder holder, int position) {
        // With start A and an empty end the text is "时间：A"; with end B it becomes "时间：A~B".
        holder.timeText.setText((CommonUtils.isEmpty(dataList.get(position).getEnd()) ? "时间：" + dataList.get(position).getStart() : "时间：" + dataList.get(position).getStart() + "~" + dataList.get(position).getEnd()));
        // An empty matter shows the placeholder 无 instead of a blank.
        holder.matterText.setText(CommonUtils.isEmpty(dataList.get(position).getMatter()) ? "无" : dataList.get(position).getMatter());
        holder.typeText.setText(dataList.get(position).getTypename());
        holder.codeText.setText(dataList.get(position).getEnumber() + " | " + dataList.get(position).getEname());
        // The location row appears only when cname is non-empty. cname, fpname and fname are then
        // joined with slashes as "C/P/F".
        if (CommonUtils.isEmpty(dataList.get(position).getCname())) {
            holder.locationLayout.setVisibility(View.GONE);
        } else {
            holder.locationLayout.setVisibility(View.VISIBLE);
            holder.locationText.setText(dataList.get(position).getCname() + "/" + dataList.get(position).getFpname() + "/" + dataList.get(position).getFname());
        }
        // ttype 0 shows the coefficient label and hides the amount, and 1 shows the custom label
        // with the amount. Any other value sets neither, so the row keeps whatever a recycled
        // holder showed before.
        if (dataList.get(position).getTtype() == 0) {
            holder.rateTypeText.setText("系数");
            holder.amountLayout.setVisibility(View.GONE);
        } else if (dataList.get(position).getTtype() == 1) {
            holder.rateTypeText.setText("自定义");
            holder.amountText.setText(dataList.get(position).getAmount());
            holder.amountLayout.setVisibility(View.VISIBLE);
        }
        // State sets label, text color and background together: 0 is unprocessed, 1 is under
        // approval and 3 is not passed. States 2 and 4 share one color and background and differ
        // only in label, approved versus in effect. Any other state leaves the badge as it was
        // last bound.
        if (dataList.get(position).getState() == 0) {
            holder.statusText.setText("未处理");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f080078));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f06017e));
        } else if (dataList.get(position).getState() == 1) {
            holder.statusText.setText("审批中");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f06003d));
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006c));
        } else if (dataList.get(position).getState() == 2 || dataList.get(position).getState() == 4) {
            holder.statusText.setText((dataList.get(position).getState() == 2 ? "审批完成" : "已生效"));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f060097));
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006d));
        } else if (dataList.get(position).getState() == 3) {
            holder.statusText.setText("未通过");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f080074));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
        }
        // Remark visibility is set in both branches because a recycled holder keeps the visibility
        // of the row it last showed.
        if (CommonUtils.isEmpty(dataList.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText(dataList.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }

        // Each button gets a new handler on every bind, which uses this bind's position to read
        // the id. The handlers do nothing while no activity is set.
        if (showApproveAction) {
            holder.approveButton.setVisibility(View.VISIBLE);
            holder.approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        if (activity != null) {
                            // The approve button only asks the activity to open the detail view
                            // for this id.
                            activity.openDetail(dataList.get(position).getId());
                        }
                    }
                }
            });
        } else {
            holder.approveButton.setVisibility(View.GONE);
        }
        if (showRevokeAction) {
            holder.revokeButton.setVisibility(View.VISIBLE);
            holder.revokeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // Revoking goes through the activity's openEdit entry point with the
                        // request id.
                        activity.openEdit(dataList.get(position).getId());
                    }
                }
            });
        } else {
            holder.revokeButton.setVisibility(View.GONE);
        }
        if (showDeleteAction) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // Delete only asks the activity to show a dialog for this id; nothing is
                        // removed from dataList here.
                        activity.showDeleteDialog(dataList.get(position).getId());
                    }
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds a card's views, which are looked up once per created holder.
     */
    static class ApproveViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView statusText;
        TextView matterText;
        TextView typeText;
        TextView rateTypeText;
        TextView amountText;
        TextView codeText;
        LinearLayout amountLayout;
        TextView approveButton;
        TextView revokeButton;
        TextView deleteButton;
        LinearLayout locationLayout;
        TextView locationText;
        TextView remarkText;

        public ApproveViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timeText);
            statusText = itemView.findViewById(R.id.statusText);
            matterText = itemView.findViewById(R.id.matterText);
            typeText = itemView.findViewById(R.id.typeText);
            rateTypeText = itemView.findViewById(R.id.rateTypeText);
            amountText = itemView.findViewById(R.id.amountText);
            amountLayout = itemView.findViewById(R.id.amountLayout);
            // Several fields are found by ids that differ from their names. codeText uses
            // titleText, revokeButton uses deleteButton, deleteButton uses editButton and
            // remarkText uses approveRemarkText, so renaming ids in the layout means changing
            // these lines.
            codeText = itemView.findViewById(R.id.titleText);
            approveButton = itemView.findViewById(R.id.approveButton);
            revokeButton = itemView.findViewById(R.id.deleteButton);
            deleteButton = itemView.findViewById(R.id.editButton);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            remarkText = itemView.findViewById(R.id.approveRemarkText);

        }
    }

    public ApproveListActivity getActivity() {
        return activity;
    }

    public void setActivity(ApproveListActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the live list that the cards are bound from.
     */
    public List<ApproveBean.DataBean> getDataList() {
        return dataList;
    }

    public boolean isRevokeActionShown() {
        return showRevokeAction;
    }

    /**
     * The action-flag setters do not notify; rows pick up a new value only when they are rebound.
     */
    public void setRevokeActionShown(boolean showRevokeAction) {
        this.showRevokeAction = showRevokeAction;
    }

    public boolean isDeleteActionShown() {
        return showDeleteAction;
    }

    public void setDeleteActionShown(boolean showDeleteAction) {
        this.showDeleteAction = showDeleteAction;
    }

    public boolean isApproveActionShown() {
        return showApproveAction;
    }

    public void setApproveActionShown(boolean showApproveAction) {
        this.showApproveAction = showApproveAction;
    }

    public void setListener(ApproveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference without notifying the adapter.
     */
    public void setDataList(List<ApproveBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public interface ApproveClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
