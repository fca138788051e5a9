/*
 * Three figures: amount and ordercount as strings, and count as an int that reads 0 when absent.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

/**
 * Reply of emp/home/getOrderCount.
 */
public class OrderCountBean {
    private String amount;
    private int count;
    private String ordercount;

    public String getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getOrdercount() {
        return ordercount;
    }
}
