/*
 * Keeps a row's entered quantity at or below that row's remaining amount and stores the result as
 * the item's in, for non-empty text only. It reads the adapter, holder, position and remain from
 * the FocusChangeListener that created it, so the cap is the remain computed when that row was
 * bound.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalia.a25175utils.CommonUtils;

class QuantityWatcher implements TextWatcher {
    final FocusChangeListener focusListener;

    QuantityWatcher(FocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 在文本改变之前的调用
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 在文本改变时的调用
        if (s != null && !CommonUtils.isEmpty(s.toString())) {
            int inter = focusListener.adapter.items.get(focusListener.position).getInter();
            String input = s.toString();
            if (inter == 1) {
                int value = Integer.parseInt(input);
                // Capping calls setText from inside onTextChanged, which runs this watcher again
                // with the capped text; that pass finds the text within remain and stores it. For
                // example, with remain 6.5 an input of "8" becomes "6" for inter 1 and "6.5"
                // otherwise.
                if (value > focusListener.remain) {
                    // whole-number items are capped without a decimal part
                    focusListener.holder.inputEdit.setText((int) Math.floor(focusListener.remain) + "");
                }
            } else {
                try {
                    float value = Float.parseFloat(input);
                    if (value > focusListener.remain) {
                        focusListener.holder.inputEdit.setText(focusListener.remain + "");
                    }
                } catch (NumberFormatException e) {
                    // Partial text such as a lone "." is not a number yet; the item keeps its in.
                    return;
                }
            }
            // Reads the field rather than s, so a capped value is what gets stored.
            focusListener.adapter.items.get(focusListener.position).setIn(focusListener.holder.inputEdit.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 在文本改变后的调用
    }
}
