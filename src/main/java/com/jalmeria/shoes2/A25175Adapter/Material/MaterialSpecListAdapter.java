/*
 * Lists the specs of a material product and lets the user edit each spec's barcode and price in
 * place. Each bind fills the two edit fields from the spec at that position. It then attaches text
 * watchers that write every edit straight back into that same spec object, so the list returned by
 * getSpecs carries the user's changes. The watchers are stored in the view holder so the next bind
 * can detach them before refilling the fields.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpecListAdapter extends RecyclerView.Adapter<MaterialSpecListAdapter.SpecListViewHolder> {
    private Context context;
    private SpecListItemListener itemClickListener;

    private List<MaterialProductBean.DataBean.SpecsBean> specs = new ArrayList<>();

    public MaterialSpecListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, including any barcode and price edits made in the rows.
     */
    public List<MaterialProductBean.DataBean.SpecsBean> getSpecs() {
        return specs;
    }

    @Override
    public void onBindViewHolder(SpecListViewHolder holder, final int position) {
        // Shows the two spec values joined by a dash, e.g. "Red" and "40" give "Red-40".
        holder.specText.setText(specs.get(position).getSpec1() + "-" + specs.get(position).getSpec2());

        // The old watcher is removed before setText; otherwise setting the new value would fire it
        // and write this text into the spec that was bound earlier.
        holder.barCodeEdit.removeTextChangedListener(holder.barCodeWatcher);
        holder.barCodeEdit.setText(specs.get(position).getBarCode());
        // Assigns and registers the new watcher in one expression, so the holder remembers it for
        // the next bind.
        holder.barCodeEdit.addTextChangedListener(holder.barCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the field's full text on each change, so the spec always holds the
                // current text, including an empty string when the field is cleared.
                specs.get(position).setBarCode(holder.barCodeEdit.getText().toString());
            }
        });

        // Same detach, fill and reattach order as the barcode field, applied to the price.
        holder.priceEdit.removeTextChangedListener(holder.priceWatcher);
        holder.priceEdit.setText(specs.get(position).getPrice());
        holder.priceEdit.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                specs.get(position).setPrice(holder.priceEdit.getText().toString());
            }
        });
    }

    @NonNull
    @Override
    public SpecListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_list, parent, false);
        final SpecListViewHolder holder = new SpecListViewHolder(view);
        // The listener is attached only if it was set before this holder was created.
        if (null != itemClickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(SpecListItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list reference without notifying; edits then write into the caller's list
     * objects directly.
     */
    public void setSpecs(List<MaterialProductBean.DataBean.SpecsBean> specs) {
        this.specs = specs;
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class SpecListViewHolder extends RecyclerView.ViewHolder {

        TextView specText;
        MyEditText barCodeEdit;
        MyEditText priceEdit;
        /**
         * Last watcher attached to each edit field, kept so the next bind can remove it.
         */
        TextWatcher barCodeWatcher;
        TextWatcher priceWatcher;

        public SpecListViewHolder(View view) {
            super(view);
            specText = view.findViewById(R.id.item_text);
            barCodeEdit = view.findViewById(R.id.barcode);
            priceEdit = view.findViewById(R.id.price_edit);
        }
    }

    public interface SpecListItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
