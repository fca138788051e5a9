/*
 * Binds messages into a RecyclerView: title, creator, date, a two-way type tag with its own
 * background, summary, detail, and a dot badge on the title while a message is unread. Each holder
 * creates its badge once and binds it to its title view, so binding only changes the badge number.
 * Click and long-click handlers are attached at view creation, so the listener must be set before
 * rows are first created.
 */
package com.jalmeria.shoes2.A25175Adapter.Message;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.jalmeria.shoes2.A25175Bean.Employee.MessageBean;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
	private ItemListener itemListener;
	private List<MessageBean> items = new ArrayList<>();
	private Context context;
	
	public MessageListAdapter(Context context) {
		this.context = context;
	}
	
	public List<MessageBean> getItems() {
		return items;
	}
	
	@Override public void onBindViewHolder(MessageViewHolder messageViewHolder, int position) {
		messageViewHolder.titleView.setText(items.get(position).getTitle());
		messageViewHolder.creatorView.setText("创建人：" + items.get(position).getCreate());
		messageViewHolder.dateView.setText(items.get(position).getEdate());
		
		// Type 1 gets the system label and background; every other value falls through to the
		// company label.
		if (items.get(position).getType() == 1) {
			messageViewHolder.typeView.setText("系统");
			messageViewHolder.typeView.setBackground(context.getResources().getDrawable(2131230852));
		} else {
			messageViewHolder.typeView.setText("公司");
			messageViewHolder.typeView.setBackground(context.getResources().getDrawable(2131230842));
		}
		
		// getRead() must be non-null. "0" means unread, and QBadgeView draws a plain dot without a
		// number when given -1.
		if ((items.get(position).getRead()).equals("0")) {
			messageViewHolder.badgeView
					.setBadgeNumber(-1)
					.setBadgeGravity(Gravity.TOP | Gravity.END)
					.setGravityOffset(3.0F, true);
		} else {
			// Setting 0 hides the badge, which clears a dot left on a recycled holder by an unread
			// message.
			messageViewHolder.badgeView.setBadgeNumber(0);
		}
		
		messageViewHolder.summaryView.setText(items.get(position).getZ());
		messageViewHolder.detailView.setText(items.get(position).getC());
	}
	
	@Override public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(2131493286, parent, false);
		MessageViewHolder messageViewHolder = new MessageViewHolder(view);
		
		// Handlers are attached only to views created after setItemListener; callbacks get the row
		// view, not its position.
		if (itemListener != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					itemListener.onItemClick(v);
				}
			});
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override public boolean onLongClick(View v) {
					itemListener.onItemLongClick(v);
					return true;
				}
			});
		}
		
		return messageViewHolder;
	}
	
	public void setItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}
	
	/**
	 * Replaces the list reference without notifying, so the caller must trigger a refresh.
	 */
	public void setItems(List<MessageBean> items) {
		this.items = items;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	public interface ItemListener {
		void onItemClick(View view);
		
		void onItemLongClick(View view);
	}
	
	class MessageViewHolder extends RecyclerView.ViewHolder {
		Badge badgeView;
		TextView titleView;
		TextView creatorView;
		TextView dateView;
		TextView typeView;
		TextView summaryView;
		TextView detailView;
		
		public MessageViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.title);
			creatorView = (TextView) itemView.findViewById(2131296571);
			dateView = (TextView) itemView.findViewById(R.id.time);
			typeView = (TextView) itemView.findViewById(2131297841);
			summaryView = (TextView) itemView.findViewById(2131297890);
			detailView = (TextView) itemView.findViewById(2131296429);
			// The badge uses the adapter's context and is attached to the title once for the
			// holder's lifetime.
			badgeView = new QBadgeView(context);
			badgeView.bindTarget(titleView);
		}
	}
}
