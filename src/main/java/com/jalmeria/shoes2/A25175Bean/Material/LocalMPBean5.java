/*
 * Acts as a mutable line record with thirteen fields, a getter and a setter for each, an empty
 * constructor and a constructor that fills every field. No equals or hashCode is declared, so two
 * objects are equal only if they are the same instance, even when pid, spid and every other field
 * match.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

/**
 * Cart line of a material receipt (MaterialInProductActivity): material pid, spec spid, price and quantity (unit).
 * key is the row id, null until inserted.
 */
public class LocalMPBean5 {
    private Long key;
    private String pid;
    private String spid;
    /**
     * unit is a float, so it keeps only about seven significant digits; 12345678.9f comes back as
     * 12345679.0.
     */
    private float unit;
    /**
     * Stored as text, and the bean never parses it, so any number formed from price and unit
     * depends on the caller parsing price and handling null.
     */
    private String price;
    private String remark;
    private String name;
    private String number;
    private String spec1;
    private String spec2;
    private String packing;
    private int inter;
    private boolean isCheck;

    /**
     * Every field starts at its Java default: null for key and the Strings, 0.0 for unit, 0 for
     * inter and false for isCheck.
     */
    public LocalMPBean5() {
    }

    /**
     * Assigns each argument one to one with no checks, so whatever the caller passes, including
     * null Strings or a zero unit, is kept as given.
     */
    public LocalMPBean5(Long key, String pid, String spid, float unit, String price, String remark, String name, String number, String spec1, String spec2, String packing, int inter, boolean isCheck) {
        this.key = key;
        this.pid = pid;
        this.spid = spid;
        this.unit = unit;
        this.price = price;
        this.remark = remark;
        this.name = name;
        this.number = number;
        this.spec1 = spec1;
        this.spec2 = spec2;
        this.packing = packing;
        this.inter = inter;
        this.isCheck = isCheck;
    }

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSpid() {
        return this.spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public float getUnit() {
        return this.unit;
    }

    public void setUnit(float unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSpec1() {
        return this.spec1;
    }

    public void setSpec1(String spec1) {
        this.spec1 = spec1;
    }

    public String getSpec2() {
        return this.spec2;
    }

    public void setSpec2(String spec2) {
        this.spec2 = spec2;
    }

    public String getPacking() {
        return this.packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public int getInter() {
        return this.inter;
    }

    public void setInter(int inter) {
        this.inter = inter;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
