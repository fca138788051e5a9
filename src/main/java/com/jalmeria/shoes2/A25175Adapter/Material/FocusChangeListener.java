package com.jalmeria.shoes2.A25175Adapter.Material;

import android.view.View;

/**
 * Carries the adapter, holder, position and remain captured when a row is bound, for
 * QuantityWatcher to use.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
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
        // The capping watcher is attached when the field gains focus. Losing focus does nothing.
        if (hasFocus) {
            holder.inputEdit.addTextChangedListener(new QuantityWatcher(this));
        }
    }
}
