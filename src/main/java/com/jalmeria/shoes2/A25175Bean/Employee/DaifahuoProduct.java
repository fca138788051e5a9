/*
 * Read-only holder of seven text values; amount, parts and unit are Strings and must be parsed by
 * any caller that computes with them.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

/**
 * Reply of mobile/stock/getNeedSendOrderDetail.
 */
public class DaifahuoProduct {
    private String amount;
    private String color;
    private String name;
    private String parts;
    private String pnumber;
    private String size;
    private String unit;

    public String getAmount() {
        return amount;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getParts() {
        return parts;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getSize() {
        return size;
    }

    public String getUnit() {
        return unit;
    }
}
