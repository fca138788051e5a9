/*
 * Called with the tapped colour item and its position in the list.
 */
package com.vallavik.editor.listener;

import com.vallavik.editor.model.ColorItem;

public interface ColorSelectListener {
    void onColorSelected(ColorItem colorItem, int position);
}
