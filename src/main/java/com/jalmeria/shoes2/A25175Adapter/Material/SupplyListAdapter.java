/*
 * Shows suppliers in a RecyclerView, with a letter header above the first row of each group and
 * rows that hide contact or remark lines when that data is empty. Group starts come from this
 * class's own SectionIndexer methods: a row shows the header only when it is the first index whose
 * upper-cased sortLetters begins with the same character. Because of that, the data should already
 * be sorted by sortLetters, so that each letter forms one run and gets a single header. Click and
 * long-click handlers are attached when views are created, and only if a listener was set before
 * then.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplier list grouped by the first character of sortLetters. A section number is that
 * character's upper-cased code.
 */
public class SupplyListAdapter extends
		RecyclerView.Adapter<SupplyListAdapter.SupplyViewHolder> implements SectionIndexer {
	private List<SupplyListBean.DataBean> items = new ArrayList<>();
	private boolean selectable = false;
	private int selectedIndex = 0;
	private Context context;
	private OnItemClickListener itemListener;
	
	public SupplyListAdapter(Context context) {
		this.context = context;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public List<SupplyListBean.DataBean> getData() {
		return items;
	}
	
	public boolean isSelectable() {
		return selectable;
	}
	
	@Override public void onBindViewHolder(final SupplyViewHolder holder, final int position) {
		// Example with sortLetters "a", "A", "b": rows 0 and 1 both map to section 65 ('A'), whose
		// first index is 0, so only row 0 shows a header; row 2 maps to 66 and is its own first
		// index. The header text is the raw sortLetters, not upper-cased.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.sectionLetterView.setVisibility(View.VISIBLE);
			holder.sectionLetterView.setText(items.get(position).getSortLetters());
		} else {
			holder.sectionLetterView.setVisibility(View.GONE);
		}
		
		holder.nameView.setText(items.get(position).getName());
		holder.supplierCodeView.setText("供应商编号：" + items.get(position).getNumber());
		
		// The contact row is hidden only when both contact and phone are empty; if just one is
		// missing, it shows the placeholder "无".
		if (CommonUtils.isEmpty(items.get(position).getContact()) && CommonUtils.isEmpty(
				items.get(position).getPhone())) {
			holder.contactRow.setVisibility(View.GONE);
		} else {
			String contact = CommonUtils.isEmpty(items.get(position).getContact()) ? "无" : items.get(position).getContact();
			String phone = CommonUtils.isEmpty(items.get(position).getPhone()) ? "无" : items.get(position).getPhone();
			
			holder.contactView.setText(contact);
			holder.phoneView.setText(phone);
			holder.contactRow.setVisibility(View.VISIBLE);
		}
		
		// Each branch sets visibility, so a recycled holder never keeps a remark line from another
		// supplier.
		if (CommonUtils.isEmpty(items.get(position).getRemark())) {
			holder.remarkView.setVisibility(View.GONE);
		} else {
			holder.remarkView.setText("备注：" + items.get(position).getRemark());
			holder.remarkView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override public SupplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_7f0c024c, parent, false);
		SupplyViewHolder supplyViewHolder = new SupplyViewHolder(view);
		
		// Handlers exist only on views created after setOnItemClickListener, and they pass the row
		// view rather than a position.
		if (itemListener != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					itemListener.onItemClick(v);
				}
			});
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override public boolean onLongClick(View v) {
					itemListener.onItemLongClick(v);
					// Returning true consumes the long press, so a normal click does not also
					// fire.
					return true;
				}
			});
		}
		
		return supplyViewHolder;
	}
	
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	// Callers pass the screen's select mode: 1 picks a supplier, 0 browses.
	public void setSelectMode(int selectMode) {
		// Any value other than 1 turns selection off.
		setSelectable(selectMode == 1);
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top. The char is widened to int for the comparison with section,
		// and -1 is returned when no row matches.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		
		return -1;
	}
	
	@Override
	public int getSectionForPosition(int position) {
		// sortLetters must be non-empty, or charAt(0) throws; the section is the upper-cased first
		// character's code.
		return items.get(position).getSortLetters().toUpperCase().charAt(0);
	}
	
	@Override
	public Object[] getSections() {
		return null;
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	public void setOnItemClickListener(OnItemClickListener itemListener) {
		this.itemListener = itemListener;
	}
	
	public void setData(List<SupplyListBean.DataBean> items) {
		this.items = items;
	}
	
	public interface OnItemClickListener {
		void onItemClick(View view);
		
		void onItemLongClick(View view);
	}
	
	static class SupplyViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		TextView subtitleView;
		TextView sectionLetterView;
		TextView supplierCodeView;
		LinearLayout contactRow;
		TextView contactView;
		TextView phoneView;
		TextView extraView;
		TextView remarkView;
		
		public SupplyViewHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.tv_search_type);
			subtitleView = (TextView) itemView.findViewById(R.id.id_7f09034c);
			sectionLetterView = (TextView) itemView.findViewById(R.id.id_7f090285);
			supplierCodeView = (TextView) itemView.findViewById(R.id.id_7f090381);
			contactRow = (LinearLayout) itemView.findViewById(R.id.id_7f0902c8);
			contactView = (TextView) itemView.findViewById(R.id.id_7f090131);
			phoneView = (TextView) itemView.findViewById(R.id.id_7f090132);
			extraView = (TextView) itemView.findViewById(R.id.id_7f09015b);
			remarkView = (TextView) itemView.findViewById(R.id.id_7f090402);
		}
	}
}
