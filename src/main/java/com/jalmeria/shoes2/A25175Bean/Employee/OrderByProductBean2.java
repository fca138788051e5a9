/*
 * Holds the same kind of per-product order summary as OrderByProductBean, with identical outer
 * totals, but its DataBean rows store sumUnit as an int and pid as a String, and carry size,
 * color, packing, tag and an integer detail list instead of image and spec lists. Everything is
 * plain state: each getter returns what its setter stored, fields read 0 or null before any set,
 * and both types are Serializable.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has all counters at 0 and
 * sumPrice and data at null; without a declared serialVersionUID, a change to the fields alters
 * the computed one.
 */
public class OrderByProductBean2 implements Serializable {


    /**
     * The twelve int counters are independent fields; no code here checks that the sended, stock
     * and notSend parts match their group total.
     */
    private int sumAmount;
    private int sumSendedAmount;
    private int sumStockAmount;
    private int sumNotSendAmount;
    private int sumUnit;
    private int sumSendedUnit;
    private int sumStockUnit;
    private int sumNotSendUnit;
    private int sumParts;
    private int sumSendedParts;
    private int sumStockParts;
    private int sumNotSendParts;
    /**
     * Stored as text and never parsed in this class, so a value such as a formatted price comes
     * back exactly as it was set.
     */
    private String sumPrice;
    /**
     * total is not derived from data, so it can differ from the number of rows, for example total
     * 25 with 5 rows.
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
     * Hands out the stored list reference, so edits through the returned list change this bean;
     * null until setData is called.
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
     * Stores the given list without copying; for Java serialization the list and every DataBean in
     * it are written, so a serializable List implementation is required.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * This DataBean is a separate type from OrderByProductBean.DataBean despite the same simple
     * name, so a list of one cannot be assigned where a list of the other is expected.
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
         * Here sumUnit is an int like the other three unit counters, whereas
         * OrderByProductBean.DataBean keeps it as a String.
         */
        private int sumUnit;
        private int sumSendedUnit;
        private int sumStockUnit;
        private int sumNotSendUnit;
        /**
         * pid is a String in this row type but an int in OrderByProductBean.DataBean.
         */
        private String pid;
        private String pname;
        private String pnumber;
        private String pspec;
        private String sumPrice;
        /**
         * size, color and packing are plain strings with no format check; size has its getter and
         * setter like the others even though they sit apart from them.
         */
        private String size;
        private String color;
        private String packing;
        /**
         * An unset tag reads 0, which cannot be told apart from a tag explicitly set to 0.
         */
        private int tag;
        /**
         * The elements are boxed Integers, so the list may hold null entries, and unboxing such an
         * entry into an int throws NullPointerException.
         */
        private List<Integer> detail;

        public String getColor() {
            return color;
        }

        /**
         * Returns the stored list itself, not a copy; null until setDetail is called.
         */
        public List<Integer> getDetail() {
            return detail;
        }

        public String getPacking() {
            return packing;
        }

        public int getTag() {
            return tag;
        }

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

        public String getPid() {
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

        public String getSize() {
            return size;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDetail(List<Integer> detail) {
            this.detail = detail;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setTag(int tag) {
            this.tag = tag;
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

        public void setPid(String pid) {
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

        public void setSize(String size) {
            this.size = size;
        }
    }
}
