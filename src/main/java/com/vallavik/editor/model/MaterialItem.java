package com.vallavik.editor.model;

/**
 * 插入素材选项: what is inserted, with the icon and title shown in the menu.
 */
public class MaterialItem {
    private final MaterialType type;
    private final int iconRes;
    private final String title;

    public MaterialItem(MaterialType type, int iconRes, String title) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
    }

    public MaterialType getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
