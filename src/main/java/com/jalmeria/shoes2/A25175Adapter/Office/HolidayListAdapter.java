/*
 * Shows holiday entries with title, date range, rest or work type, paid flag, creation time and
 * optional remark, plus edit and delete buttons. The hosting HolidayManageActivity is registered
 * through setActivity. The edit and delete buttons call its startEdit and showDeleteDialog, and do
 * nothing if no activity was set. editable and deletable both start false, so the buttons stay
 * hidden until setEditable or setDeletable enables them ahead of a bind.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.HolidayManageActivity;
import com.jalmeria.shoes2.A25175Bean.Office.HolidayBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class HolidayListAdapter extends RecyclerView.Adapter<HolidayListAdapter.HolidayViewHolder> {
    //Activity
    private HolidayManageActivity activity;
    //Context
    private Context context;
    //假期集合
    private List<HolidayBean.DataBean> holidays=new ArrayList<>();
    //是否可编辑
    private boolean editable=false;
    //是否可删除
    private boolean deletable=false;
    //Listener
    private HolidayItemListener listener;

    public HolidayListAdapter(Context context) {
        this.context = context;
    }

    public HolidayManageActivity getActivity() {
        return activity;
    }

    public List<HolidayBean.DataBean> getHolidays() {
        return holidays;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int getItemCount() {
        return holidays.size();
    }

    @Override
    public void onBindViewHolder(HolidayViewHolder holder, int position) {
        holder.titleText.setText(holidays.get(position).getTitle());
        // The range is the raw start and end strings joined by "至", so start "A" and end "B"
        // display as "A至B".
        holder.periodText.setText(holidays.get(position).getStart()+"至"+holidays.get(position).getEnd());
        // Type 0 is labelled rest with gray text and a gray rounded background. Any other value is
        // labelled work in green.
        holder.typeText.setText(holidays.get(position).getType()==0?"休息":"上班");
        holder.typeText.setTextColor(holidays.get(position).getType()==0?context.getResources().getColor(R.color.color_gray4):context.getResources().getColor(R.color.color_green3));
        holder.typeText.setBackground(holidays.get(position).getType()==0?context.getResources().getDrawable(R.drawable.shape_background_round05_gray5):context.getResources().getDrawable(R.drawable.shape_background_round05_green3));
        // Festival 0 is labelled paid with red styling, and any other value unpaid with yellow.
        // Text colour and background are chosen by the same test, so they always agree.
        holder.festivalText.setText(holidays.get(position).getFestival()==0?"有薪资":"无薪资");
        holder.festivalText.setTextColor(holidays.get(position).getFestival()==0?context.getResources().getColor(R.color.color_red1):context.getResources().getColor(R.color.color_yellow7));
        holder.festivalText.setBackground(holidays.get(position).getFestival()==0?context.getResources().getDrawable(R.drawable.shape_background_round05_red1):context.getResources().getDrawable(R.drawable.shape_background_round05_yellow2));
        holder.createTimeText.setText("创建时间："+holidays.get(position).getCdate());
        // Both branches set visibility because holders are recycled. A row with a remark that
        // follows one without would otherwise stay hidden.
        if (CommonUtils.isEmpty(holidays.get(position).getRemark())){
            holder.remarkText.setVisibility(View.GONE);
        }else {
            holder.remarkText.setText(holidays.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
        // The button is shown or hidden on every bind from the current flag, so flag changes take
        // effect once rows are rebound.
        if (editable){
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity!=null){
                        // Hands over both the id and the whole bean, using the position captured
                        // at this bind.
                        activity.startEdit(holidays.get(position).getId(),holidays.get(position));
                    }
                }
            });
        }else {
            holder.editView.setVisibility(View.GONE);
        }
        if (deletable){
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity!=null){
                        // Only the id goes to the delete dialog; confirming and removing the entry
                        // is left to the activity.
                        activity.showDeleteDialog(holidays.get(position).getId());
                    }
                }
            });
        }else {
            holder.deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public HolidayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holiday,parent,false);
        HolidayViewHolder vh=new HolidayViewHolder(view);
        // Row-level handlers are attached only when a listener is already set at creation time,
        // separately from the edit and delete buttons.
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
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
        return vh;
    }

    static class HolidayViewHolder extends RecyclerView.ViewHolder{
        TextView editView;
        TextView deleteView;
        TextView titleText;
        TextView periodText;
        TextView typeText;
        TextView festivalText;
        TextView createTimeText;
        TextView remarkText;
        public HolidayViewHolder(View itemView) {
            super(itemView);
            editView=itemView.findViewById(R.id.edit);
            deleteView=itemView.findViewById(R.id.delete);
            titleText=itemView.findViewById(R.id.title);
            periodText=itemView.findViewById(R.id.period);
            typeText=itemView.findViewById(R.id.type);
            festivalText=itemView.findViewById(R.id.festival);
            createTimeText=itemView.findViewById(R.id.time);
            remarkText=itemView.findViewById(R.id.remark);
        }
    }

    /**
     * Changing the flag does not rebind; visible rows update on the next bind.
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setActivity(HolidayManageActivity activity) {
        this.activity = activity;
    }

    public void setListener(HolidayItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without copying or notifying, and getHolidays returns this same
     * list.
     */
    public void setHolidays(List<HolidayBean.DataBean> holidays) {
        this.holidays = holidays;
    }

    public interface HolidayItemListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
