/*
 * Lists CompanyAccountBean names in a popup and narrows them by a typed string. setItems sets both
 * the full and the shown list. The Filter from getFilter picks a subset of allItems, and
 * publishResults swaps that subset into filteredItems and refreshes the view. Binding, the item
 * count and getFilteredItems all read filteredItems, so row positions index the filtered list.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class PopupProcessListAdapter extends RecyclerView.Adapter<PopupProcessListAdapter.NameViewHolder> {
  /**
   * The source for filtering; the filter itself never changes it.
   */
  private List<CompanyAccountBean> allItems;
  /**
   * What the RecyclerView shows. After setItems or an empty query it is the same list object as
   * allItems.
   */
  private List<CompanyAccountBean> filteredItems;
  private OnItemClickListener listener;
  private Context context;

  public PopupProcessListAdapter(Context context) {
    this.allItems = new ArrayList<>();
    this.filteredItems = new ArrayList<>();
    this.context = context;
  }

  /**
   * A new Filter is built on each call. Only publishResults writes filteredItems, and it
   * refreshes the list.
   */
  public Filter getFilter() {
    return new Filter() {
      // Android runs performFiltering off the main thread and publishResults on it, so this method
      // builds a result without touching adapter state.
      protected FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        List<CompanyAccountBean> result;
        // An empty query returns allItems itself, not a copy.
        if (charString.isEmpty()) {
          result = PopupProcessListAdapter.this.allItems;
        } else {
          ArrayList<CompanyAccountBean> filteredList = new ArrayList<>();

          for (CompanyAccountBean item : PopupProcessListAdapter.this.allItems) {
            // Matching is a case-sensitive substring test: query "cut" matches "cutting" but not
            // "Cut". A null name makes contains throw.
            if (item.getName().contains(charString)) {
              filteredList.add(item);
            }
          }

          result = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
      }

      protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        PopupProcessListAdapter.this.filteredItems = (List)filterResults.values;
        PopupProcessListAdapter.this.notifyDataSetChanged();
      }
    };
  }

  /**
   * Gives callers the list now shown, so a tapped position can be turned into its bean.
   */
  public List<CompanyAccountBean> getFilteredItems() {
    return this.filteredItems;
  }

  public void onBindViewHolder(PopupProcessListAdapter.NameViewHolder holder, int position) {
    holder.nameText.setText(this.filteredItems.get(position).getName());
  }

  public int getItemCount() {
    return this.filteredItems.size();
  }

  public PopupProcessListAdapter.NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_name_list, parent, false);
    PopupProcessListAdapter.NameViewHolder viewHolder = new PopupProcessListAdapter.NameViewHolder(view);
    if (this.listener != null) {
      view.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          PopupProcessListAdapter.this.listener.onItemClick(v);
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
          PopupProcessListAdapter.this.listener.onItemLongClick(v);
          return true;
        }
      });
    }

    return viewHolder;
  }

  public void setListener(PopupProcessListAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Both lists point to the same object until a filter runs, and no notify is sent here.
   */
  public void setItems(List<CompanyAccountBean> items) {
    this.allItems = items;
    this.filteredItems = items;
  }

  static class NameViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;

    public NameViewHolder(View itemView) {
      super(itemView);
      this.nameText = (TextView)itemView.findViewById(R.id.meter_check_name_text);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(View view);

    void onItemLongClick(View view);
  }
}
