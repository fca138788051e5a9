package com.jalmeria.shoes2.A25175Adapter.Material;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Carries the adapter, holder, position and remain captured when a row is bound, for
 * QuantityWatcher to use.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    private static final Map<Object, WeakReference<QuantityWatcher>> ATTACHED = new WeakHashMap<>();

    final MAddDeliverProductAdapter adapter;
    final MAddDeliverProductAdapter.DeliverViewHolder holder;
    final int position;
    final float remain;

    FocusChangeListener(MAddDeliverProductAdapter adapter, MAddDeliverProductAdapter.DeliverViewHolder holder, int position, float remain) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.remain = remain;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The capping watcher is attached when the field gains focus, in place of the one attached
        // before. It stays after focus leaves, so the plus and minus buttons still store the amount.
        if (hasFocus) {
            WeakReference<QuantityWatcher> previous = ATTACHED.remove(holder.inputEdit);
            if (previous != null && previous.get() != null) {
                holder.inputEdit.removeTextChangedListener(previous.get());
            }
            QuantityWatcher watcher = new QuantityWatcher(this);
            holder.inputEdit.addTextChangedListener(watcher);
            ATTACHED.put(holder.inputEdit, new WeakReference<>(watcher));
        }
    }
}
