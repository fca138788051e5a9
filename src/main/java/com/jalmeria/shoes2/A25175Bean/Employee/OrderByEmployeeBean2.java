/*
 * Has the same two-level shape as the customer summary: top-level counters, a price string and a
 * list of DataBean rows. Each row carries eid, ename and enumber, plus the unit, amount and parts
 * sums split into sended and notSend. A row also holds a packing string, an int tag and an integer
 * list. Values are stored and returned as set. No method sums rows into the top-level fields or
 * checks them against each other.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, any change to the field set of this class or DataBean
 * changes the computed version and breaks reading older serialized forms.
 */
public class OrderByEmployeeBean2 implements Serializable{

    /**
     * Set independently of data, so a total of 50 beside a data list of 10 rows is stored as is.
     */
    private int total;
    private int sumUnit;
    private int sumAmount;
    private int sumParts;
    private int sumSendedUnit;
    private int sumSendedAmount;
    private int sumSendedParts;
    private int sumNotSendUnit;
    private int sumNotSendAmount;
    private int sumNotSendParts;
    /**
     * Text, not a number, unlike the int counters around it; readers must parse it before doing
     * arithmetic.
     */
    private String sumPrice;
    /**
     * Null until setData is called.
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
     * Returns the stored list, not a copy.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so a filled outer object can be serialized together with its rows, as long as
     * the list object placed in data is itself serializable.
     */
    public static class DataBean implements Serializable{

        /**
         * eid is an int kept separately from enumber; nothing keeps the two in step.
         */
        private int eid;
        private String ename;
        private String enumber;
        private int sumUnit;
        private int sumAmount;
        private int sumParts;
        private String sumPrice;
        /**
         * Nothing checks these against sumUnit, sumAmount or sumParts; for example, sumSendedParts
         * 4 and sumNotSendParts 4 may sit beside a sumParts of 6.
         */
        private int sumSendedUnit;
        private int sumSendedAmount;
        private int sumSendedParts;
        private int sumNotSendUnit;
        private int sumNotSendAmount;
        private int sumNotSendParts;
        /**
         * Plain string, null until setPacking is called.
         */
        private String packing;
        /**
         * The meaning of its values is not fixed here; it reads 0 until setTag is called, so an
         * unset tag looks the same as an explicit 0.
         */
        private int tag;
        /**
         * Integer elements are taken as given, with no check for nulls or duplicates.
         */
        private List<Integer> detail;

        public int getEid() {
            return eid;
        }

        public String getEname() {
            return ename;
        }

        public String getEnumber() {
            return enumber;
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

        public String getPacking() {
            return packing;
        }

        public int getTag() {
            return tag;
        }

        public List<Integer> getDetail() {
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

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * Stores the reference, so the caller's list and this row share contents.
         */
        public void setDetail(List<Integer> detail) {
            this.detail = detail;
        }
    }
}
