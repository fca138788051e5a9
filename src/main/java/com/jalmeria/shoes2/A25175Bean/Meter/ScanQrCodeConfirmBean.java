/*
 * Holds an int id, which reads 0 when absent, and a string number, both read through getters.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

public class ScanQrCodeConfirmBean {
    private int id;
    private String number;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }
}
