package com.vallavik.editor.model;

/**
 * 字体大小选项: a font size in px and whether it is the one picked.
 */
public class SizeItem {
    private final int size;
    private boolean selected;

    public SizeItem(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
