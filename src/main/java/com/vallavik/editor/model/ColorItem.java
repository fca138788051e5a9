package com.vallavik.editor.model;

/**
 * 字体颜色选项: an ARGB colour and whether it is the one picked.
 */
public class ColorItem {
    private final int color;
    private boolean selected;

    public ColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
