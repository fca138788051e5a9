/*
 * Flat holder for one eid, ename, enumber and onumber combination. It carries the unit, amount and
 * parts sums split into sended and notSend, a price string, and a detail list whose elements are
 * OrderByCustomerDetailBean.OrderDetailBean. Values are kept exactly as set, and the sums are not
 * recomputed from detail.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the version depends on the exact field list
 * below.
 */
public class OrderByEmployeeDetailBean implements Serializable{

    /**
     * A primitive int, so an unset value reads as 0, the same as an explicit 0.
     */
    private int eid;
    private String ename;
    private String enumber;
    private String onumber;
    private int sumUnit;
    private int sumAmount;
    private int sumParts;
    private int sumSendedUnit;
    private int sumSendedAmount;
    private int sumSendedParts;
    private int sumNotSendUnit;
    private int sumNotSendAmount;
    private int sumNotSendParts;
    private String sumPrice;
    /**
     * Shares its element type with OrderByCustomerDetailBean.orderDetail, so a list built for one
     * can be handed to the other; null until setDetail is called.
     */
    private List<OrderByCustomerDetailBean.OrderDetailBean> detail;

    public int getEid() {
        return eid;
    }

    public String getEname() {
        return ename;
    }

    public String getEnumber() {
        return enumber;
    }

    public String getOnumber() {
        return onumber;
    }

    public int getSumUnit() {
        return sumUnit;
    }

    public int getSumAmount() {
        return sumAmount;
    }

    public int getSumParts() {
        return sumParts;
    }

    public int getSumSendedUnit() {
        return sumSendedUnit;
    }

    public int getSumSendedAmount() {
        return sumSendedAmount;
    }

    public int getSumSendedParts() {
        return sumSendedParts;
    }

    public int getSumNotSendUnit() {
        return sumNotSendUnit;
    }

    public int getSumNotSendAmount() {
        return sumNotSendAmount;
    }

    public int getSumNotSendParts() {
        return sumNotSendParts;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public List<OrderByCustomerDetailBean.OrderDetailBean> getDetail() {
        return detail;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setEnumber(String enumber) {
        this.enumber = enumber;
    }

    public void setOnumber(String onumber) {
        this.onumber = onumber;
    }

    public void setSumUnit(int sumUnit) {
        this.sumUnit = sumUnit;
    }

    public void setSumAmount(int sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setSumParts(int sumParts) {
        this.sumParts = sumParts;
    }

    public void setSumSendedUnit(int sumSendedUnit) {
        this.sumSendedUnit = sumSendedUnit;
    }

    public void setSumSendedAmount(int sumSendedAmount) {
        this.sumSendedAmount = sumSendedAmount;
    }

    public void setSumSendedParts(int sumSendedParts) {
        this.sumSendedParts = sumSendedParts;
    }

    public void setSumNotSendUnit(int sumNotSendUnit) {
        this.sumNotSendUnit = sumNotSendUnit;
    }

    public void setSumNotSendAmount(int sumNotSendAmount) {
        this.sumNotSendAmount = sumNotSendAmount;
    }

    public void setSumNotSendParts(int sumNotSendParts) {
        this.sumNotSendParts = sumNotSendParts;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    /**
     * Stores the given reference without copying; edits through either holder of the list are
     * visible to both.
     */
    public void setDetail(List<OrderByCustomerDetailBean.OrderDetailBean> detail) {
        this.detail = detail;
    }
}
