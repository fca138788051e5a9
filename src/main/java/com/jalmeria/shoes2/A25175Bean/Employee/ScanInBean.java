/*
 * Records one scanned item: its key, unit, color, size, product name, number and spec, and the
 * pid, spid and id keys. An instance is built either empty and then filled through setters, or all
 * at once with the ten-argument constructor. Unlike the Product beans, this class does not
 * implement Serializable.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class ScanInBean {

    /**
     * A boxed Long, so unlike the int fields it can be null, and unboxing a null key into a long
     * throws NullPointerException.
     */
    private Long key; //主键
    private int unit; //单位
    private String color;// 颜色
    private String size;// 尺码
    private String pname; //品名
    private int pid;   //产品主键 产品种类
    private String pnumber; //产品编号
    private String pspec;//规格
    private int spid ;//尺码颜色主键
    private int id; //表uid
    /**
     * Leaves key and every String null and every int at 0 until the setters run.
     */
    public ScanInBean() {
    }

    /**
     * unit, pid, spid and id are all ints in scattered positions, so swapping any two still
     * compiles; callers must match this exact argument order.
     */
    public ScanInBean(Long key, int unit, String color, String size, String pname, int pid, String pnumber, String pspec, int spid, int id) {
        this.key = key;
        this.unit = unit;
        this.color = color;
        this.size = size;
        this.pname = pname;
        this.pid = pid;
        this.pnumber = pnumber;
        this.pspec = pspec;
        this.spid = spid;
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public Long getKey() {
        return key;
    }

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getPspec() {
        return pspec;
    }

    public String getSize() {
        return size;
    }

    public int getSpid() {
        return spid;
    }

    public int getUnit() {
        return unit;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public void setPspec(String pspec) {
        this.pspec = pspec;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
