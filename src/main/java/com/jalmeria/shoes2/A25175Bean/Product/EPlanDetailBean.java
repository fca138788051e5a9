/*
 * Holds one plan line (a key, color, size, pid, spid, ssize and a unit total) as a Serializable
 * value that can be built empty or filled in one constructor call.
 */
package com.jalmeria.shoes2.A25175Bean.Product;

import java.io.Serializable;

public class EPlanDetailBean implements Serializable {

    /**
     * A fixed version number lets serialized instances still load after the class is recompiled,
     * as long as the field layout stays compatible.
     */
    static final long serialVersionUID = -15515456L;

    /**
     * Leaves key and every string null and totalUnit at 0; the caller fills them through setters.
     */
    public EPlanDetailBean() {
    }

    /**
     * Arguments follow the order key, color, size, pid, spid, ssize, totalUnit; with five String
     * parameters in a row, swapped arguments still compile.
     */
    public EPlanDetailBean(Long key, String color, String size, String pid, String spid, String ssize, int totalUnit) {
        this.key = key;
        this.color = color;
        this.size = size;
        this.pid = pid;
        this.spid = spid;
        this.ssize = ssize;
        this.totalUnit = totalUnit;
    }

    /**
     * Boxed Long, so key can be null, unlike totalUnit, which falls back to 0.
     */
    private Long key;

    private String color;

    private String size;

    private String pid;

    private String spid;

    private String ssize;

    private int totalUnit;

    public String getColor() {
        return color;
    }

    public Long getKey() {
        return key;
    }

    public String getPid() {
        return pid;
    }

    public String getSize() {
        return size;
    }

    public String getSpid() {
        return spid;
    }

    public String getSsize() {
        return ssize;
    }

    public int getTotalUnit() {
        return totalUnit;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public void setSsize(String ssize) {
        this.ssize = ssize;
    }

    public void setTotalUnit(int totalUnit) {
        this.totalUnit = totalUnit;
    }
}
