/*
 * Presents an editable list of text lines, each row of the item_print_footer layout holding an
 * input field and a delete button. Typing in a focused field writes the new text straight back
 * into the shared items list at that row's position. The delete button removes the row, or blanks
 * it when it is the last one, then redraws every row. All the getters return the same live list,
 * and the setters all go through setItems.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class PrintFooterAdapter extends RecyclerView.Adapter<PrintFooterAdapter.FooterViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();
    /**
     * Read only when a row is created, so setOnItemClickListener must come before the first rows
     * are built to take effect.
     */
    private FooterItemClickListener listener;

    public interface FooterItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public PrintFooterAdapter(Context context) {
        this.context = context;
    }

    public List<String> getItems() {
        return items;
    }

    @NonNull
    @Override
    public FooterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_print_footer, parent, false);
        FooterViewHolder footerViewHolder = new FooterViewHolder(view);
        if (listener != null) {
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
                    return true;
                }
            });
        }
        return footerViewHolder;
    }

    public void setOnItemClickListener(FooterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final FooterViewHolder holder, final int position) {
        holder.input.setText(items.get(position));
        holder.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each focus change first detaches the holder's previous watcher, so at most one
                // watcher is attached and repeated focus changes do not stack writers.
                if (holder.watcher != null) {
                    holder.input.removeTextChangedListener(holder.watcher);
                    holder.watcher = null;
                }
                // A watcher exists only while the field has focus, so text changes are copied into
                // items only during that time.
                if (hasFocus) {
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Writes the whole text into the slot of the position captured at bind
                            // time, so typing "ab" into row 2 leaves items.get(2) equal to "ab".
                            items.set(position, editable.toString());
                        }
                    };
                    holder.input.addTextChangedListener(holder.watcher);
                }
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last remaining row is blanked instead of removed, so the list keeps at least
                // one entry: ["a"] becomes [""], while deleting row 0 of ["a","b"] leaves ["b"].
                if (items.size() == 1) {
                    items.set(position, "");
                } else {
                    items.remove(position);
                }
                // Redraws every row so the remaining rows pick up their shifted texts and
                // positions.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the position
     * it was built for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    // Other names callers use for getItems / setItems.
    public List<String> getData() { return items; }

    public List<String> getFooters() { return items; }

    public List<String> getList() { return items; }

    public void setData(List<String> items) { setItems(items); }

    public void setFooters(List<String> items) { setItems(items); }

    public void setList(List<String> items) { setItems(items); }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        EditText input;
        ImageView deleteButton;
        /**
         * The watcher currently attached to input, or null; kept so the focus listener can detach
         * it before adding another.
         */
        TextWatcher watcher;

        public FooterViewHolder(View view) {
            super(view);
            input = (EditText) view.findViewById(R.id.tv_search_type);
            deleteButton = (ImageView) view.findViewById(R.id.item_print_footer_delete);
        }
    }
}
