/*
 * Feeds a RecyclerView with TransportBean rows and fills each row's name, default marker, disabled
 * status, phone, district and address in onBindViewHolder. setItems and getItems hand over the
 * list itself rather than a copy, so the adapter and its caller share one list. Click and
 * long-click forwarding is attached only when a holder is created, and only if a listener is
 * already set, so setItemListener must run before the RecyclerView creates its first holders.
 */
package com.jalmeria.shoes2.A25175Adapter.Transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.TransportBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class TransportListAdapter  extends RecyclerView.Adapter<TransportListAdapter.TransportViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private List<TransportBean> items = new ArrayList<>();
    private Context context;
    private TransportItemListener itemListener;

    public TransportListAdapter(Context context) {
        this.context = context;
    }
    public List<TransportBean> getItems() {
        return items;
    }
    @Override
    public void onBindViewHolder(final TransportListAdapter.TransportViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());
        // Only a def value of exactly 1 shows the default marker. Every other value hides it with
        // GONE, so it takes no layout space. Visibility is set in both branches because a reused
        // holder would otherwise keep the state of the row it showed before.
        if (items.get(position).getDef()==1) {
            holder.defView.setVisibility(View.VISIBLE);
        } else {
            holder.defView.setVisibility(View.GONE);
        }
        // Only a valid value of exactly 0 shows the status label with its fixed "not enabled"
        // text. Any other value hides the label.
        if (items.get(position).getValid()==0){
            holder.statusView.setText("未启用");
            holder.statusView.setVisibility(View.VISIBLE);
        }else {
            holder.statusView.setVisibility(View.GONE);
        }
        // When CommonUtils.isEmpty reports the phone as empty, the fixed placeholder text is shown
        // instead of a blank field.
        holder.phoneView.setText(CommonUtils.isEmpty(items.get(position).getPhone())?"无":items.get(position).getPhone());
        // The district list's toString, e.g. "[Guangdong, Shenzhen]", is stripped of its brackets.
        // The district field joins the parts with a hyphen ("Guangdong-Shenzhen"). The address
        // field joins them with nothing and appends the street ("GuangdongShenzhen" plus the
        // address). getDistrict must not return null, and any ", " or bracket inside a part name
        // is rewritten too.
        if (items.get(position).getDistrict().size()>0) {
            holder.districtView.setText(items.get(position).getDistrict().toString().replace("[", "").replace("]", "").replace(", ", "-"));
            String address = CommonUtils.isEmpty(items.get(position).getAddress()) ? "" : items.get(position).getAddress();
            holder.addressView.setText(items.get(position).getDistrict().toString().replace("[", "").replace("]", "").replace(", ", "") + address);
            holder.addressView.setVisibility(View.VISIBLE);
        }else {
            holder.districtView.setText("无");
            String address = CommonUtils.isEmpty(items.get(position).getAddress()) ? "" : items.get(position).getAddress();
            holder.addressView.setText(address);
            if (CommonUtils.isEmpty(items.get(position).getAddress())){
                holder.addressView.setVisibility(View.GONE);
            }else {
                holder.addressView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public TransportListAdapter.TransportViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_transport, viewGroup, false);
        TransportListAdapter.TransportViewHolder viewHolder = new TransportListAdapter.TransportViewHolder(v);
        // The listener is read once, here. Setting it later does not reach holders that already
        // exist. The long-click returns true, so the event is consumed and no ordinary click
        // follows it.
        if (itemListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }
    public void setItemListener(TransportItemListener itemListener) {
        this.itemListener = itemListener;
    }
    public void setItems(List<TransportBean> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Looks up the six TextViews once per holder, so binding does not repeat findViewById.
     */
    static class TransportViewHolder extends RecyclerView.ViewHolder {
        public TransportViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.name);
            defView = (TextView) v.findViewById(R.id.def);
            statusView = (TextView) v.findViewById(R.id.status);
            phoneView = (TextView) v.findViewById(R.id.phone);
            districtView = (TextView) v.findViewById(R.id.district);
            addressView = (TextView) v.findViewById(R.id.address);
        }
        TextView nameView;
        TextView defView;
        TextView statusView;
        TextView phoneView;
        TextView districtView;
        TextView addressView;
    }
    /**
     * Both callbacks receive the row's root View, not a position or a bean, so the receiver must
     * map the view back to its data itself.
     */
    public interface TransportItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
