/*
 * Mutable record of one customer account entry: amount, free, remark, account id and name,
 * customer id and name, and date, each a string with a getter and a setter.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class AddCustomerAccountBean {
    /**
     * The amount and the date are kept as strings, so no number or date format is checked here;
     * callers must check and format them.
     */
    private String amount;
    private String free;
    private String remark;
    /**
     * accountid and accountname are set separately, and nothing keeps them matching.
     */
    private String accountid;
    private String accountname;
    private String cid;
    private String cname;
    private String date;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
