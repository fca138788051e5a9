/*
 * Holds a per-product order summary as plain mutable data: outer totals in three groups (amount,
 * unit, parts), each split into plain, sended, stock and notSend counters, plus a sumPrice string,
 * a total count and a list of DataBean rows that repeat most of those counters per product. No
 * method computes anything; every getter returns the last value its setter stored, and an unset
 * field reads as 0 or null. Both the outer class and DataBean are Serializable, so a filled
 * instance can be written with Java serialization.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every int at 0 and sumPrice
 * and data at null until a setter runs. With no serialVersionUID declared, Java derives one from
 * the class shape, so adding or renaming a field makes earlier serialized copies unreadable.
 */
public class OrderByProductBean implements Serializable {

    /**
     * Nothing ties sumAmount to the sended, stock and notSend counters below, and the same holds
     * for the unit and parts groups; whatever values are set are returned as they are.
     */
    private int sumAmount;
    private int sumSendedAmount;
    private int sumStockAmount;
    private int sumNotSendAmount;
    /**
     * sumUnit is an int here but a String in DataBean, so copying a row value up to this total
     * needs a conversion.
     */
    private int sumUnit;
    private int sumSendedUnit;
    private int sumStockUnit;
    private int sumNotSendUnit;
    private int sumParts;
    private int sumSendedParts;
    private int sumStockParts;
    private int sumNotSendParts;
    /**
     * sumPrice is kept as text, so any formatting it was given comes back unchanged and no
     * arithmetic is done on it here.
     */
    private String sumPrice;
    /**
     * total is set on its own and nothing keeps it equal to data.size(), so total 40 with 10 rows
     * in data is accepted.
     */
    private int total;
    private List<DataBean> data;

    public int getSumAmount() {
        return sumAmount;
    }

    public int getSumSendedAmount() {
        return sumSendedAmount;
    }

    public int getSumStockAmount() {
        return sumStockAmount;
    }

    public int getSumNotSendAmount() {
        return sumNotSendAmount;
    }

    public int getSumUnit() {
        return sumUnit;
    }

    public int getSumSendedUnit() {
        return sumSendedUnit;
    }

    public int getSumStockUnit() {
        return sumStockUnit;
    }

    public int getSumNotSendUnit() {
        return sumNotSendUnit;
    }

    public int getSumParts() {
        return sumParts;
    }

    public int getSumSendedParts() {
        return sumSendedParts;
    }

    public int getSumStockParts() {
        return sumStockParts;
    }

    public int getSumNotSendParts() {
        return sumNotSendParts;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null if setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setSumAmount(int sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setSumSendedAmount(int sumSendedAmount) {
        this.sumSendedAmount = sumSendedAmount;
    }

    public void setSumStockAmount(int sumStockAmount) {
        this.sumStockAmount = sumStockAmount;
    }

    public void setSumNotSendAmount(int sumNotSendAmount) {
        this.sumNotSendAmount = sumNotSendAmount;
    }

    public void setSumUnit(int sumUnit) {
        this.sumUnit = sumUnit;
    }

    public void setSumSendedUnit(int sumSendedUnit) {
        this.sumSendedUnit = sumSendedUnit;
    }

    public void setSumStockUnit(int sumStockUnit) {
        this.sumStockUnit = sumStockUnit;
    }

    public void setSumNotSendUnit(int sumNotSendUnit) {
        this.sumNotSendUnit = sumNotSendUnit;
    }

    public void setSumParts(int sumParts) {
        this.sumParts = sumParts;
    }

    public void setSumSendedParts(int sumSendedParts) {
        this.sumSendedParts = sumSendedParts;
    }

    public void setSumStockParts(int sumStockParts) {
        this.sumStockParts = sumStockParts;
    }

    public void setSumNotSendParts(int sumNotSendParts) {
        this.sumNotSendParts = sumNotSendParts;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Keeps the caller's list reference. Java serialization writes the list and its rows too, so
     * it must be a serializable List implementation such as ArrayList.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row per product, with the amount and parts counters of the outer class plus pid, pname,
     * pnumber, pspec and img and spec string lists; being static, it can be created without an
     * outer instance.
     */
    public static class DataBean implements Serializable {
        private int sumAmount;
        private int sumSendedAmount;
        private int sumStockAmount;
        private int sumNotSendAmount;
        private int sumParts;
        private int sumSendedParts;
        private int sumStockParts;
        private int sumNotSendParts;
        /**
         * Unlike the outer sumUnit and unlike the sended, stock and notSend unit counters next to
         * it, this field is a String.
         */
        private String sumUnit;
        private int sumSendedUnit;
        private int sumStockUnit;
        private int sumNotSendUnit;
        /**
         * pid is an int here but a String in OrderByProductBean2.DataBean and
         * OrderByProductDetailBean, so moving ids between these types needs a conversion.
         */
        private int pid;
        private String pname;
        private String pnumber;
        private String pspec;
        private String sumPrice;
        /**
         * img and spec follow the same rules as data: stored by reference, null until set, and
         * serializable lists are needed if the row is serialized.
         */
        private List<String> img;
        private List<String> spec;

        public int getSumAmount() {
            return sumAmount;
        }

        public int getSumSendedAmount() {
            return sumSendedAmount;
        }

        public int getSumStockAmount() {
            return sumStockAmount;
        }

        public int getSumNotSendAmount() {
            return sumNotSendAmount;
        }

        public int getSumParts() {
            return sumParts;
        }

        public int getSumSendedParts() {
            return sumSendedParts;
        }

        public int getSumStockParts() {
            return sumStockParts;
        }

        public int getSumNotSendParts() {
            return sumNotSendParts;
        }

        public String getSumUnit() {
            return sumUnit;
        }

        public int getSumSendedUnit() {
            return sumSendedUnit;
        }

        public int getSumStockUnit() {
            return sumStockUnit;
        }

        public int getSumNotSendUnit() {
            return sumNotSendUnit;
        }

        public int getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public String getPspec() {
            return pspec;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public List<String> getImg() {
            return img;
        }

        public List<String> getSpec() {
            return spec;
        }

        public void setSumAmount(int sumAmount) {
            this.sumAmount = sumAmount;
        }

        public void setSumSendedAmount(int sumSendedAmount) {
            this.sumSendedAmount = sumSendedAmount;
        }

        public void setSumStockAmount(int sumStockAmount) {
            this.sumStockAmount = sumStockAmount;
        }

        public void setSumNotSendAmount(int sumNotSendAmount) {
            this.sumNotSendAmount = sumNotSendAmount;
        }

        public void setSumParts(int sumParts) {
            this.sumParts = sumParts;
        }

        public void setSumSendedParts(int sumSendedParts) {
            this.sumSendedParts = sumSendedParts;
        }

        public void setSumStockParts(int sumStockParts) {
            this.sumStockParts = sumStockParts;
        }

        public void setSumNotSendParts(int sumNotSendParts) {
            this.sumNotSendParts = sumNotSendParts;
        }

        public void setSumUnit(String sumUnit) {
            this.sumUnit = sumUnit;
        }

        public void setSumSendedUnit(int sumSendedUnit) {
            this.sumSendedUnit = sumSendedUnit;
        }

        public void setSumStockUnit(int sumStockUnit) {
            this.sumStockUnit = sumStockUnit;
        }

        public void setSumNotSendUnit(int sumNotSendUnit) {
            this.sumNotSendUnit = sumNotSendUnit;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public void setPspec(String pspec) {
            this.pspec = pspec;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public void setSpec(List<String> spec) {
            this.spec = spec;
        }
    }
}
