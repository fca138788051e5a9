/*
 * Renders a flattened category tree in a RecyclerView, one row per visible node, indenting each
 * label by its level and showing an arrow on nodes that have children, chosen by their open flag.
 * Callers expand or collapse a node by splicing its children into items with insertItems, or by
 * removing them and calling removeItems. The add, edit and delete icons appear according to three
 * flags, and a tap calls the matching dialog on whichever host activity was set, with the supply
 * activity checked first. Row taps go to a CategoryItemClickListener, which must be set before
 * rows are bound.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialCategoryActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.SupplyCategoryActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;

import java.util.ArrayList;
import java.util.List;

public class SupplyCategoryAdapter extends RecyclerView.Adapter<SupplyCategoryAdapter.MyViewHolder> {
	/**
	 * Visible nodes in display order; getItems and setItems share this exact list with callers,
	 * and setItems sends no change notification.
	 */
	List<ChildrenBean> items = new ArrayList<>();
	/**
	 * Scratch list for the current row's indent, replaced on every bind.
	 */
	List<String> indents = new ArrayList<>();
	Context context;
	int selectedPosition = -1;
	private CategoryItemClickListener itemClickListener;
	private boolean showAdd = false;
	private boolean showEdit = false;
	private boolean showDelete = false;
	private SupplyCategoryActivity supplyActivity;
	private MaterialCategoryActivity materialActivity;
	Integer selectedId;
	
	public SupplyCategoryAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * startIndex must lie in 0..size; for example, expanding the node at position 3 with two
	 * children means insertItems(children, 4), which adds rows 4 and 5.
	 */
	public void insertItems(List<ChildrenBean> list, int startIndex) {
		items.addAll(startIndex, list);
		notifyItemRangeInserted(startIndex, list.size());
	}
	
	/**
	 * Only notifies RecyclerView; nothing is taken out of items here, so the entries must already
	 * be gone from the list when this is called.
	 */
	public void removeItems(int index, int count) {
		notifyItemRangeRemoved(index, count);
	}
	
	public List<ChildrenBean> getItems() {
		return items;
	}
	
	public MaterialCategoryActivity getMaterialActivity() {
		return materialActivity;
	}
	
	@Override public int getItemCount() {
		return items.size();
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	public SupplyCategoryActivity getSupplyActivity() {
		return supplyActivity;
	}
	
	public boolean isShowAdd() {
		return showAdd;
	}
	
	public boolean isShowDelete() {
		return showDelete;
	}
	
	public boolean isShowEdit() {
		return showEdit;
	}
	
	@Override public void onBindViewHolder(final MyViewHolder holder, final int position) {
		// The listener is attached only if it is set at bind time; the layout position is read at
		// tap time, so rows that shifted after inserts still report their current index.
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int clickedPosition = holder.getLayoutPosition();
					itemClickListener.onItemClick(holder.itemView, clickedPosition);
				}
			});
		}
		
		// A fresh list per bind keeps indentation from a previously bound row from piling up.
		indents = new ArrayList<>();
		
		// getChildren() must be non-null for every node; any non-empty child list marks the row as
		// expandable.
		if (items.get(position).getChildren().size() > 0) {
			holder.titleView.setVisibility(View.VISIBLE);
			ChildrenBean itemBean = items.get(position);
			
			// One two-space entry per level, so a level 0 node gets no indent.
			for (int i = 0; i < items.get(position).getLevel(); i++) {
				indents.add("  ");
			}
			
			if (items.get(position).isOpen()) {
				// The arrow sits at the right end of the title and swaps between two images
				// depending on whether the node is open.
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.mipmap_7f0e00fe), null);
			} else {
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.mipmap_7f0e0051), null);
			}
			
			// The list's text form is stripped to spaces: level 2 gives "[  ,   ]", which becomes
			// five spaces after removing the brackets and commas, while level 1 gives two spaces.
			holder.titleView.setText(indents.toString().replace("[", "").replace("]", "").replace(",", "") + itemBean.getLabel());
		} else {
			for (int i = 0; i < items.get(position).getLevel(); i++) {
				indents.add("  ");
			}
			
			// Clearing the drawable matters because a recycled holder may still carry an arrow
			// from a parent row.
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			holder.titleView.setText(indents.toString().replace("[", "").replace("]", "").replace(",", "") + items.get(position).getLabel());
		}
		
		if (isShowAdd()) {
			holder.addButton.setVisibility(View.VISIBLE);
			holder.addButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// Read at tap time; NO_POSITION means the row is being removed, so the tap is
					// ignored.
					int position = holder.getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) return;
					if (supplyActivity != null) {
						// Passes the node's id and label plus the level for a new child, one
						// deeper than this node, all as strings.
						supplyActivity.showAddDialog(items.get(position).getId() + "", items.get(position).getLabel(),
								String.valueOf(items.get(position).getLevel() + 1));
					} else if (materialActivity != null) {
						materialActivity.showAddDialog(items.get(position).getId() + "", items.get(position).getLabel(),
								String.valueOf(items.get(position).getLevel() + 1));
					}
				}
			});
		} else {
			// Hiding the icon is enough; a listener left over from an earlier bind cannot be
			// tapped while the icon is GONE.
			holder.addButton.setVisibility(View.GONE);
		}
		
		if (isShowEdit()) {
			holder.editButton.setVisibility(View.VISIBLE);
			holder.editButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					int position = holder.getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) return;
					if (supplyActivity != null) {
						// Sends id, label, parent id, an empty fourth value and the node's own
						// level.
						supplyActivity.showEditDialog(items.get(position).getId() + "", items.get(position).getLabel(),
								items.get(position).getPid() + "", "", items.get(position).getLevel() + "");
					} else if (materialActivity != null) {
						materialActivity.showEditDialog(items.get(position).getId() + "", items.get(position).getLabel(),
								items.get(position).getPid() + "", "", items.get(position).getLevel() + "");
					}
				}
			});
		} else {
			holder.editButton.setVisibility(View.GONE);
		}
		
		if (isShowDelete()) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					int position = holder.getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) return;
					if (supplyActivity != null) {
						supplyActivity.showDeleteDialog(items.get(position).getId() + "");
					} else if (materialActivity != null) {
						materialActivity.showDeleteDialog(items.get(position).getId() + "");
					}
				}
			});
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
	}
	
	@Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so layout params from the row's root are not applied against
		// the RecyclerView.
		return new MyViewHolder(LayoutInflater.from(context)
				.inflate(R.layout.layout_7f0c00ee, null));
	}
	
	public void setItems(List<ChildrenBean> items) {
		this.items = items;
	}
	
	public void setMaterialActivity(MaterialCategoryActivity activity) {
		this.materialActivity = activity;
	}
	
	public void setItemClickListener(CategoryItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}
	
	public void setShowAdd(boolean showAdd) {
		this.showAdd = showAdd;
	}
	
	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}
	
	public void setShowEdit(boolean showEdit) {
		this.showEdit = showEdit;
	}
	
	public void setSupplyActivity(SupplyCategoryActivity activity) {
		this.supplyActivity = activity;
	}
	
	/**
	 * Receives the row view and its layout position at the moment of the tap.
	 */
	public interface CategoryItemClickListener {
		void onItemClick(View view, int position);
	}
	
	// 自定义的ViewHolder，持有每个Item的的所有界面元素
	public class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView titleView;
		private ImageView addButton;
		private ImageView editButton;
		private ImageView deleteButton;
		
		/**
		 * Looks up the title and the three action icons once per holder, so binding only changes
		 * their content.
		 */
		public MyViewHolder(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.tv_search_type);
			addButton = (ImageView) view.findViewById(R.id.add);
			editButton = (ImageView) view.findViewById(R.id.tv_edit);
			deleteButton = (ImageView) view.findViewById(R.id.tv_delete);
		}
	}
}
