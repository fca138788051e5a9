/*
 * Lists a product's specs as rows with a colour-size label and editable code and price fields,
 * writing each edit straight back into the SpecsBean for that row. The host passes the list with
 * setSpecs and reads the edited values back through getSpecs, which returns that same list object.
 * Each position is reported as its own view type.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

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
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecListAdapter extends RecyclerView.Adapter<ProductSpecListAdapter.SpecViewHolder>{
    private List<ProductBean.SpecsBean> specs = new ArrayList<>();
    private Context context;

    public ProductSpecListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, so it holds any codes and prices typed into the rows.
     */
    public List<ProductBean.SpecsBean> getSpecs() {
        return specs;
    }

    @NonNull
    @Override
    public SpecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c019c, parent, false);
        final SpecViewHolder viewHolder = new SpecViewHolder(view);
        if (itemListener!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecViewHolder holder, int position) {
        // The label joins colour and size with a hyphen, so colour "Black" and size "40" show as
        // "Black-40".
        holder.specName.setText(specs.get(position).getColor()+"-"+specs.get(position).getSize());
        // setText runs before this bind's watcher is added, so filling the field does not write
        // back; after that, each edit copies the whole field text into setCode.
        holder.code.setText(specs.get(position).getCode());
        holder.code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                specs.get(position).setCode(holder.code.getText().toString());
            }
        });
        // The price is kept as a string and not parsed, so whatever is typed is stored in the
        // bean.
        holder.price.setText(specs.get(position).getPrice());
        holder.price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                specs.get(position).setPrice(holder.price.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type keeps each holder tied to its own row, so the
        // position captured by its watchers still points at the right SpecsBean.
        return position;
    }

    private ProductSpecListAdapter.SpecItemListener itemListener;

    /**
     * Must be set before holders are created, because onCreateViewHolder attaches row handlers
     * only when a listener exists at that moment.
     */
    public void setItemListener(ProductSpecListAdapter.SpecItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface SpecItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

    /**
     * Stores the caller's list reference, so edits change the caller's beans directly; the caller
     * must notify RecyclerView after swapping lists.
     */
    public void setSpecs(List<ProductBean.SpecsBean> specs) {
        this.specs = specs;
    }

    static class SpecViewHolder extends RecyclerView.ViewHolder{
        TextView specName;
        MyEditText code;
        MyEditText price;

        public SpecViewHolder(View itemView) {
            super(itemView);
            specName = (TextView)itemView.findViewById(R.id.tv_search_type);
            code = (MyEditText) itemView.findViewById(R.id.id_7f0901a8);
            price = (MyEditText) itemView.findViewById(R.id.et_price);
        }
    }
}
