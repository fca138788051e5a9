/*
 * Called with the material item tapped in the insert menu.
 */
package com.vallavik.editor.listener;

import com.vallavik.editor.model.MaterialItem;

public interface MaterialClickListener {
    void onMaterialClick(MaterialItem materialItem);
}
