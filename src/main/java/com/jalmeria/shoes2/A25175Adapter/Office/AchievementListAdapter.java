/*
 * Binds a list of achievement records to cards showing employee number and name, amount, year and
 * month, date, operator and an optional remark. The owning activity supplies the list through
 * setDataList and turns the delete and edit buttons on with two flags. Those buttons call back
 * into the activity with the record's id, while whole-row clicks go to a separate listener. The
 * flags and the list are read only at bind time, so after changing them the caller has to notify
 * the adapter before visible rows update.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.AchievementManageActivity;
import com.jalmeria.shoes2.A25175Bean.Office.AchieveBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AchievementListAdapter extends RecyclerView.Adapter<AchievementListAdapter.AchievementViewHolder> {
    private AchievementClickListener listener;
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is set. setDataList swaps
     * this reference rather than copying into it.
     */
    private List<AchieveBean.DataDTO> dataList = new ArrayList<>();
    private AchievementManageActivity activity;
    private boolean deleteEnabled = false;
    private boolean editEnabled = false;

    public AchievementListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AchievementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0179, parent, false);
        AchievementViewHolder viewHolder = new AchievementViewHolder(view);
        // Click handlers are attached only if a listener is already set when the holder is
        // created, and holders created before that keep no handlers.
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
    public void onBindViewHolder(@NonNull AchievementViewHolder holder, int position) {
        holder.titleText.setText(dataList.get(position).getEnumber() + " | " + dataList.get(position).getEname());
        holder.amountText.setText(dataList.get(position).getAmount());
        // Year and month are joined with the characters 年 and 月, so values Y and M render as
        // "Y年M月".
        holder.yearMonthText.setText(dataList.get(position).getYear() + "年" + dataList.get(position).getMonth() + "月");
        holder.dateText.setText(dataList.get(position).getDate());
        holder.operatorText.setText("操作员：" + dataList.get(position).getCename());
        // Remark visibility is set in both branches because a recycled holder keeps the visibility
        // of the row it last showed.
        if (CommonUtils.isEmpty(dataList.get(position).getRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText(dataList.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
        // A new click handler is set on every bind, so it reads the record at this bind's
        // position.
        if (deleteEnabled) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // The adapter itself removes nothing here; it only hands the record's id
                        // to the activity.
                        activity.bindDeleteConfirm(dataList.get(position).getId());
                    }
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        if (editEnabled) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // Edit passes both the id and the record object, so the activity receives
                        // the element held in dataList, not a copy.
                        activity.editAchieve(dataList.get(position).getId(), dataList.get(position));
                    }
                }
            });
        } else {
            holder.editButton.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class AchievementViewHolder extends RecyclerView.ViewHolder {
        TextView deleteButton;
        TextView editButton;
        TextView titleText;
        TextView amountText;
        TextView yearMonthText;
        TextView dateText;
        TextView operatorText;
        TextView remarkText;

        public AchievementViewHolder(@NonNull View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            editButton = itemView.findViewById(R.id.editButton);
            titleText = itemView.findViewById(R.id.titleText);
            amountText = itemView.findViewById(R.id.amountText);
            yearMonthText = itemView.findViewById(R.id.yearMonthText);
            dateText = itemView.findViewById(R.id.dateText);
            operatorText = itemView.findViewById(R.id.operatorText);
            remarkText = itemView.findViewById(R.id.remarkText);
        }
    }

    public AchievementManageActivity getActivity() {
        return activity;
    }

    /**
     * The activity reference is optional. While it is null, the delete and edit buttons can still
     * show but do nothing when pressed.
     */
    public void setActivity(AchievementManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the adapter's live list, so changes made through it alter what gets bound without
     * any notification.
     */
    public List<AchieveBean.DataDTO> getDataList() {
        return dataList;
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    public boolean isDeleteEnabled() {
        return deleteEnabled;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public void setListener(AchievementClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the reference is replaced; no notify call is made here.
     */
    public void setDataList(List<AchieveBean.DataDTO> dataList) {
        this.dataList = dataList;
    }

    public interface AchievementClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
