/*
 * Called with the chosen size item and its position in the list.
 */
package com.vallavik.editor.listener;

import com.vallavik.editor.model.SizeItem;

public interface SizeSelectListener {
    void onSizeSelected(SizeItem sizeItem, int position);
}
