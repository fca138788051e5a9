/*
 * Renders approval log entries as one coloured line each, in the form "<name> 通过了/驳回了 <item>" with
 * an optional reply, and shows the entry date beside it. The hosting screen supplies the list
 * through setLogs. It also supplies the optional click listener through setListener, which must
 * happen before rows are built, because onCreateViewHolder attaches handlers only when a listener
 * already exists. Colour comes from ClickableSpans laid over character ranges computed from the
 * pieces of the assembled string. Their onClick bodies are empty, so the spans serve only for
 * drawing.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveAddActivity;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ApproveLogListAdapter extends RecyclerView.Adapter<ApproveLogListAdapter.LogViewHolder> {
    //Activity
    private ApproveAddActivity activity;
    //Context
    private Context context;
    //申请回复报告记录集合
    private List<ApproveDetailBean.LogInfoBean> logs = new ArrayList<>();
    /**
     * Kept for callers through isEnabled and setEnabled; binding does not read it.
     */
    private boolean enabled = true;
    //Listener
    private LogItemListener listener;

    public ApproveLogListAdapter(Context context) {
        this.context = context;
    }

    public ApproveAddActivity getActivity() {
        return activity;
    }

    public List<ApproveDetailBean.LogInfoBean> getLogs() {
        return logs;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {
        // State 0 picks the rejected verb and any other value picks the passed verb. Both verbs
        // are five characters including the surrounding spaces, and the span offsets below depend
        // on that length.
        String verb=logs.get(position).getState()==0?" 驳回了 ":" 通过了 ";
        // The reply clause, with its " 并回复：" prefix, is appended only when CommonUtils.isEmpty
        // reports the remark non-empty.
        String reply=CommonUtils.isEmpty(logs.get(position).getRemark())?"":" 并回复："+logs.get(position).getRemark();
        String text=logs.get(position).getEname()+verb+logs.get(position).getApptiname()+reply;
        SpannableStringBuilder noteSpan=new SpannableStringBuilder();
        noteSpan.append(text);
        // Colours the employee name, from index 0 to the name's length, blue without underline.
        noteSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_blue1));
                ds.setUnderlineText(false);
            }
        },0,logs.get(position).getEname().length(),0);
        // The verb's index anchors the other two spans. For a two-character name, verbStart is 2
        // and the verb word occupies 3 to 6, skipping the leading space. The item title then
        // starts at 7, after the trailing space.
        int verbStart=text.indexOf(verb);
        noteSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Green for the passed verb, red for the rejected one, matching the choice made
                // from the state above.
                ds.setColor(verb.contains("通过")?context.getResources().getColor(R.color.color_green3):context.getResources().getColor(R.color.color_red1));
                ds.setUnderlineText(false);
            }
        },verbStart+1,verbStart+4,0);
        // Colours the item title blue. When the title is empty, the end equals the start (7 in the
        // example above), so the span covers nothing.
        noteSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_blue1));
                ds.setUnderlineText(false);
            }
        },verbStart+5,CommonUtils.isEmpty(logs.get(position).getApptiname())?verbStart+5:verbStart+5+logs.get(position).getApptiname().length(),0);
        holder.contentText.setText(noteSpan);
        holder.dateText.setText(logs.get(position).getDate());
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per created holder, so a listener set after rows exist does
        // not reach them. The callback receives the row View, not a position.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log,parent,false);
        LogViewHolder vh=new LogViewHolder(view);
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
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // for it.
                    return true;
                }
            });
        }
        return vh;
    }

    static class LogViewHolder extends RecyclerView.ViewHolder{
        TextView contentText;
        TextView dateText;
        public LogViewHolder(View itemView) {
            super(itemView);
            contentText=itemView.findViewById(R.id.name);
            dateText=itemView.findViewById(R.id.date);
        }
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only recycled
        // for the same position.
        return position;
    }

    public void setActivity(ApproveAddActivity activity) {
        this.activity = activity;
    }

    public void setListener(LogItemListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLogs(List<ApproveDetailBean.LogInfoBean> logs) {
        // Replaces the list reference without copying it or notifying the adapter; getLogs hands
        // back this same live list, and callers refresh the adapter themselves.
        this.logs = logs;
    }

    public interface LogItemListener{
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
