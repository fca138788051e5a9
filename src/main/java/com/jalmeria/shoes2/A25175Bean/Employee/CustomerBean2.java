/*
 * Read-only holder of seven text values, except sortLetters, which alone has a setter so it can be
 * filled or replaced after the other values are set.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

/**
 * Reply of mobile/customer/listCustomerInfo.
 */
public class CustomerBean2 {
    private String cname;
    private String cnumber;
    private String phone;
    private String sortLetters;
    private String remark;
    /**
     * beginBill is kept as text and is not parsed here.
     */
    private String beginBill;
    private String id;

    public String getCname() {
        return cname;
    }

    public String getCnumber() {
        return cnumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getRemark() {
        return remark;
    }

    public String getBeginBill() {
        return beginBill;
    }

    public String getId() {
        return id;
    }
}
