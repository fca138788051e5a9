/*
 * Holds one flat record with a getter and setter per field and no nested types or logic. Unset
 * Strings are null and unset ints are 0.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class ProcessInBean {

    private String date;
    private String size;
    /**
     * punit and unit are separate int counts, and neither setter adjusts the other.
     */
    private int punit;
    /**
     * spid, pid and id are three independent int identifiers, and a value of 0 cannot be told
     * apart from unset.
     */
    private int spid;
    private int unit;
    private String pnumber;
    private int pid;
    private int id;
    private String color;
    private String pname;
    /**
     * pspec is a plain String; it is not parsed or split here.
     */
    private String pspec;

    public String getDate() {
        return date;
    }

    public String getSize() {
        return size;
    }

    public int getPunit() {
        return punit;
    }

    public int getSpid() {
        return spid;
    }

    public int getUnit() {
        return unit;
    }

    public String getPnumber() {
        return pnumber;
    }

    public int getPid() {
        return pid;
    }

    public int getId() {
        return id;
    }

    public String getColor() {
        return color;
    }

    public String getPname() {
        return pname;
    }

    public String getPspec() {
        return pspec;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setPunit(int punit) {
        this.punit = punit;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPspec(String pspec) {
        this.pspec = pspec;
    }
}
