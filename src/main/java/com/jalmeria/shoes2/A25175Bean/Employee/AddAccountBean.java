/*
 * Collects the values of one account entry (account, amount, category, supplier, date, remark and
 * a numeric type) as plain mutable properties, with no validation and no defaults beyond Java's.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class AddAccountBean {
    private String accountid;
    private String accountname;
    private String amount;
    private String category;
    private String categoryname;
    private String date;
    private String remark;
    private String supplyid;
    private String supplyname;
    /**
     * type is the only primitive field, so an unset type reads 0; every String starts as null,
     * including amount, which is kept as text and never checked to be a number.
     */
    private int type;

    public String getAccountid() {
        return this.accountid;
    }

    public String getAccountname() {
        return this.accountname;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCategoryname() {
        return this.categoryname;
    }

    public String getDate() {
        return this.date;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSupplyid() {
        return this.supplyid;
    }

    public String getSupplyname() {
        return this.supplyname;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Setters store values as given; accountid and accountname, like category and categoryname or
     * supplyid and supplyname, are separate fields that this class does not keep in step.
     */
    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSupplyid(String supplyid) {
        this.supplyid = supplyid;
    }

    public void setSupplyname(String supplyname) {
        this.supplyname = supplyname;
    }

    public void setType(int type) {
        this.type = type;
    }
}
