/*
 * Flat record for one scan. It holds a code, the product variant, a process id and name, several
 * name and number strings, a date and price1 as text, and an int open field. It has no constructor
 * of its own, so instances start empty and are filled through setters, with Strings null and ints
 * 0 until set. Further string fields are declared after the first group of accessors. Nothing here
 * validates or converts any value.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class ScanMeterBean {

    private String cname;
    private String cnumber;
    private String code;
    private String color;
    private String cuid;
    /**
     * Kept as a String, so no parsing or ordering happens here; sorting or comparing by date means
     * parsing it first.
     */
    private String date;
    private String ename;
    private int id;
    /**
     * An int, not a boolean, so any number can be stored, and nothing here limits its range.
     */
    private int open;
    private String pname;
    private String pnumber;
    /**
     * Price held as text with no format check; callers parse it before doing arithmetic.
     */
    private String price1;
    private int processId;
    private String processName;
    /**
     * siId and siNumber are stored separately, and nothing here keeps them in step.
     */
    private int siId;
    private String siNumber;
    private String size;

    public String getCname() {
        return cname;
    }

    public String getCnumber() {
        return cnumber;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public String getCuid() {
        return cuid;
    }

    public String getDate() {
        return date;
    }

    public String getEname() {
        return ename;
    }

    public int getId() {
        return id;
    }

    public int getOpen() {
        return open;
    }

    public String getPname() {
        return pname;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getPrice1() {
        return price1;
    }

    public int getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public int getSiId() {
        return siId;
    }

    public String getSiNumber() {
        return siNumber;
    }

    public String getSize() {
        return size;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCnumber(String cnumber) {
        this.cnumber = cnumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setSiId(int siId) {
        this.siId = siId;
    }

    public void setSiNumber(String siNumber) {
        this.siNumber = siNumber;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * A String here, while ScanInBean keeps unit as an int, so moving a value between the two
     * needs parsing or formatting.
     */
    private String unit;
    /**
     * Plain strings with no fixed set of allowed values enforced on set.
     */
    private String prType;
    private String number;
    private String mixNumber;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrType() {
        return prType;
    }

    public void setPrType(String prType) {
        this.prType = prType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMixNumber() {
        return mixNumber;
    }
}
