/*
 * Describes one icon entry with a name, a permission string, a target, an icon int, two flags, a
 * Long key, a mode and an order. It is filled either all at once by the full constructor or
 * piecemeal through the setters.
 */
package com.jalmeria.shoes2.A25175Bean;

public class LocalIconBean {

    private String name;
    private String permission;
    private String targetActivity;
    private int icon;
    private boolean hasPermission;
    private boolean isCommon;
    /**
     * key is a boxed Long, so it can be null, as after the no-argument constructor, and unboxing
     * it to a long in that state throws NullPointerException.
     */
    private Long key;
    private int mode;
    private int order;
    /**
     * Takes key first even though it is declared later, so arguments must follow this parameter
     * order rather than the field order.
     */
    public LocalIconBean(Long key, String name, String permission, String targetActivity,
            int icon, boolean hasPermission, boolean isCommon, int mode,
            int order) {
        this.name = name;
        this.permission = permission;
        this.targetActivity = targetActivity;
        this.icon = icon;
        this.hasPermission = hasPermission;
        this.isCommon = isCommon;
        this.key = key;
        this.mode = mode;
        this.order = order;
    }
    /**
     * Leaves the Strings and key null, the ints 0 and both flags false.
     */
    public LocalIconBean() {
    }

    /**
     * Boolean getters use the get prefix rather than is, so code looking for isHasPermission or
     * isCommon will not find them.
     */
    public boolean getHasPermission() {
        return this.hasPermission;
    }
    public int getIcon() {
        return this.icon;
    }
    public boolean getIsCommon() {
        return this.isCommon;
    }
    public Long getKey() {
        return this.key;
    }
    public int getMode() {
        return this.mode;
    }
    public String getName() {
        return this.name;
    }
    public int getOrder() {
        return this.order;
    }
    public String getPermission() {
        return this.permission;
    }
    public String getTargetActivity() {
        return this.targetActivity;
    }
    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
    public void setIcon(int icon) {
        this.icon = icon;
    }
    public void setIsCommon(boolean isCommon) {
        this.isCommon = isCommon;
    }
    public void setKey(Long key) {
        this.key = key;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    public void setPermission(String permission) {
        this.permission = permission;
    }
    public void setTargetActivity(String targetActivity) {
        this.targetActivity = targetActivity;
    }

}
