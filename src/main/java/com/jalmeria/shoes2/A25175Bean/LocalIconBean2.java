/*
 * Holds the same nine icon properties, constructors and accessors as LocalIconBean but as a
 * distinct class, so a LocalIconBean2 cannot be passed where a LocalIconBean is expected without
 * copying each field across.
 */
package com.jalmeria.shoes2.A25175Bean;

public class LocalIconBean2 {

    private String name;
    private String permission;
    private String targetActivity;
    private int icon;
    private boolean hasPermission;
    private boolean isCommon;
    /**
     * Boxed Long, so it may be null; reading it into a primitive long while it is null throws
     * NullPointerException.
     */
    private Long key;
    private int mode;
    private int order;
    /**
     * Parameter order puts key first and order last, which differs from the field order, so
     * positional arguments must match this list.
     */
    public LocalIconBean2(Long key, String name, String permission, String targetActivity,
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
     * All fields keep Java defaults: null Strings and key, zero ints, false flags.
     */
    public LocalIconBean2() {
    }

    /**
     * Flags are read through getHasPermission and getIsCommon, not is-prefixed getters.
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
