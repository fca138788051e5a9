/*
 * Holds one record of text values plus an int flag, and is Serializable so an instance can be
 * written and read whole. Most fields have setters; isdefault, account and phone can only be read,
 * and keep their defaults unless filled without a setter.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;

/**
 * Reply of emp/company/getCompanyAccount, mobile/customer/listTransport.
 */
public class CompanyAccountBean implements Serializable {
    /**
     * With no explicit serialVersionUID the JVM computes one from the class structure, so adding,
     * removing or retyping members changes it and copies serialized earlier then fail to
     * deserialize.
     */
    private String name;
    private String id;
    /**
     * As an int this defaults to 0 when no value is supplied, so a 0 cannot be told apart from an
     * absent value.
     */
    private int isdefault;
    private String price;
    private String address;
    private String balance;
    private String money;
    private String account;
    private String cdate;
    private String date;
    private String udate;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAccount() {
        return account;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public String getPhone() {
        return phone;
    }
}
