/*
 * Carries six text fields through matching getter and setter pairs. Nothing validates, trims or
 * converts them, so each holds exactly what was last set, or null before any set.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class AddOtherFeeBean {
    /**
     * The amount is kept as a String, so a caller doing arithmetic must parse it first and decide
     * what a null or non-numeric value means.
     */
    private String amount;
    private String remark;
    private String cid;
    private String cname;
    private String date;
    private String name;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
