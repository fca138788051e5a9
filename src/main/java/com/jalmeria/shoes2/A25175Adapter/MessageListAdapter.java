/*
 * Lists messages as rows with a title, creator, time, a type tag and an unread dot on the title.
 * Each holder creates its own QBadgeView bound to the title, and binding only changes the badge
 * number: unread messages get a dot and read ones have it hidden. Type 1 gets one label with a
 * blue background, and every other type gets the other label with an orange background.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.jalmeria.shoes2.A25175Bean.Employee.MessageBean;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    private Context context;
    private List<MessageBean> items = new ArrayList<>();

    public MessageListAdapter(Context context){
        this.context=context;
    }
    public List<MessageBean> getItems() {
        return items;
    }

    private MessageItemListener itemListener;

    @Override
    public void onBindViewHolder(MessageViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.titleText.setText(items.get(position).getTitle());
        holder.createText.setText("创建人："+items.get(position).getCreate());
        holder.timeText.setText(items.get(position).getEdate());
        // Only type 1 gets the system label; any other value, including unexpected ones, is shown
        // with the company label.
        if(items.get(position).getType()==1){
//            系统
            holder.typeText.setText("系统");
            holder.typeText.setBackground(context.getResources().getDrawable(com.jalmeria.shoes2.R.drawable.bg_blue_soild_r5));
        }else{
//            公司
            holder.typeText.setText("公司");
            holder.typeText.setBackground(context.getResources().getDrawable(com.jalmeria.shoes2.R.drawable.bg_orange_6putinh));
        }
        // The read flag is compared as the string "0", which marks a message unread. In QBadgeView
        // a negative number draws a plain dot with no count and 0 hides the badge. Because every
        // bind sets one or the other, a reused holder never keeps an old dot. The offset of 3 is
        // in dp because the second argument is true.
        if(items.get(position).getRead().equals("0")){
//            未读
            holder.badge.setBadgeNumber(-1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(3,true);
        }else{
//            已读
            holder.badge.setBadgeNumber(0);
        }

    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.jalmeria.shoes2.R.layout.item_message,viewGroup, false);
        MessageViewHolder viewHolder = new MessageViewHolder(view);
        // Click handling is attached only if setItemListener ran before this holder was created,
        // and the callbacks get the row view, not a position.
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
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setItemListener(MessageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setItems(List<MessageBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface MessageItemListener {

        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Not static, so it can reach the adapter's context to build its badge.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        TextView createText;

        TextView timeText;

        TextView typeText;


        Badge badge;

        public MessageViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.title);
            createText = itemView.findViewById(com.jalmeria.shoes2.R.id.tv_create);
            timeText = itemView.findViewById(R.id.time);
            typeText = itemView.findViewById(com.jalmeria.shoes2.R.id.type);

            // One badge per holder, bound to the title view; each bind reuses it instead of
            // creating another.
            badge = new QBadgeView(context);
            badge.bindTarget(titleText);
        }
    }

}
