/*
 * Pairs a nullable Long key with a permission string; the two-argument constructor takes key
 * first, and the no-argument one leaves both fields null.
 */
package com.jalmeria.shoes2.A25175Bean;

public class LocalPermissionBean {

    private String permission;
    private Long key;
    public LocalPermissionBean(Long key, String permission) {
        this.permission = permission;
        this.key = key;
    }
    public LocalPermissionBean() {
    }
    public Long getKey() {
        return this.key;
    }

    public String getPermission() {
        return this.permission;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

}
