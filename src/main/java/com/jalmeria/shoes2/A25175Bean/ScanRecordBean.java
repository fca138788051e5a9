/*
 * One record with a date, id and note, a pname and pnumber, colour, size, an sinumber and a unit
 * value, all held as strings with getters only.
 */
package com.jalmeria.shoes2.A25175Bean;

public class ScanRecordBean {
    private String color;
    private String date;
    private String id;
    private String note;
    private String pname;
    private String pnumber;
    private String sinumber;
    private String size;
    /**
     * unit is a string, so adding records together needs parsing.
     */
    private String unit;

    public String getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getPname() {
        return pname;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getSinumber() {
        return sinumber;
    }

    public String getSize() {
        return size;
    }

    public String getUnit() {
        return unit;
    }
}
