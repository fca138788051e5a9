/*
 * Holds a two-level summary: top-level counters and a price string, plus a list of DataBean rows.
 * Each row carries identifying strings, the same unit, amount and parts counters split into sended
 * and notSend variants, and an integer list. No member computes anything, and every value is read
 * back exactly as it was set. Whoever fills the object has to make the top-level sums agree with
 * the rows. Both levels implement Serializable, and each list field keeps whatever list reference
 * is passed in.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives the version from the class shape;
 * adding, removing or retyping a field makes previously serialized copies unreadable.
 */
public class OrderByCustomerBean2 implements Serializable{

    /**
     * Stored as given, not counted from data; an instance that never had setTotal called reports 0
     * even if data holds rows.
     */
    private int total;
    private int sumUnit;
    private int sumAmount;
    private int sumParts;
    /**
     * The sended and notSend counters are independent fields: nothing here checks that
     * sumSendedUnit plus sumNotSendUnit equals sumUnit, so values of 3 and 4 may sit beside a
     * sumUnit of 10 without error.
     */
    private int sumSendedUnit;
    private int sumSendedAmount;
    private int sumSendedParts;
    private int sumNotSendUnit;
    private int sumNotSendAmount;
    private int sumNotSendParts;
    /**
     * A String while the other sums are int, so any arithmetic on it has to parse it first, and
     * its format is whatever the caller wrote.
     */
    private String sumPrice;
    /**
     * Null until setData is called, and the getter returns that null, so callers must check before
     * iterating.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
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

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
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
     * Keeps the caller's list by reference; later edits to that list show up here, and passing
     * null clears the rows.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the data list, also Serializable so it can be written along with the outer
     * object; its counters mirror the outer ones but are set separately per row.
     */
    public static class DataBean implements Serializable{

        private int cid;
        private String cname;
        private String cnumber;
        private String phone;
        private String packing;
        private String transport;
        /**
         * Row-level sums; the outer sumUnit is not derived from these, so after changing a row the
         * code that sets the outer totals has to update them as well.
         */
        private int sumUnit;
        private int sumAmount;
        private int sumParts;
        private String sumPrice;
        private int sumSendedUnit;
        private int sumSendedAmount;
        private int sumSendedParts;
        private int sumNotSendUnit;
        private int sumNotSendAmount;
        private int sumNotSendParts;
        /**
         * Holds Integer values as given; null elements and duplicates are not rejected, and the
         * list is null until setDetail is called.
         */
        private List<Integer> detail;

        public int getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }

        public String getCnumber() {
            return cnumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getPacking() {
            return packing;
        }

        public String getTransport() {
            return transport;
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

        public String getSumPrice() {
            return sumPrice;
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

        public List<Integer> getDetail() {
            return detail;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setTransport(String transport) {
            this.transport = transport;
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

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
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

        /**
         * Like setData, this stores the reference, so one list passed to two rows is shared by
         * both.
         */
        public void setDetail(List<Integer> detail) {
            this.detail = detail;
        }
    }
}
