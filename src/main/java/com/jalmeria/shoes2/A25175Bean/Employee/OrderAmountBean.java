/*
 * Holds order summary figures: three totals objects for unconfirmed, confirmed and all orders, a
 * range of two text values, and a list of named series whose entries are integers or null. The
 * three totals classes have identical fields but are separate types, so code written against one
 * cannot take another. Values arrive only through setters, and nothing is computed or validated
 * here.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class OrderAmountBean {
    /**
     * noconfirmed : {"sumUnit":3,"sumParts":18,"sumAmount":3}
     * range : ["2019/06/19 09:52:06","2019/07/19 09:52:06"]
     * data : [{"data":[1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/19"},{"data":[null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/20"},{"data":[null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/21"},{"data":[null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/24"},{"data":[null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/25"},{"data":[null,null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/26"},{"data":[null,null,null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/27"},{"data":[null,null,null,null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/28"},{"data":[null,null,null,null,null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/6/29"},{"data":[null,null,null,null,null,null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/7/1"},{"data":[null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,1,null],"name":"18/7/31"},{"data":[null,null,null,null,null,null,null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/7/5"},{"data":[null,null,null,null,null,null,null,null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/7/6"},{"data":[null,null,null,null,null,null,null,null,null,null,null,null,null,1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],"name":"18/7/7"},{"data":[null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,1,null,null,null,null,null,null,null],"name":"19/2/9"},{"data":[null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,1],"name":"19/7/19"}]
     * confirmed : {"sumUnit":0,"sumParts":0,"sumAmount":0}
     * order : {"sumUnit":6,"sumParts":18,"sumAmount":90}
     */

    private NoconfirmedBean noconfirmed;
    /**
     * Each totals object is null until set, so callers must check before reading its sums.
     */
    private ConfirmedBean confirmed;
    private OrderBean order;
    /**
     * The sample holds two text values. Nothing here checks the count or parses them, so callers
     * reading indexes 0 and 1 must handle a shorter or null list.
     */
    private List<String> range;
    /**
     * One DataBean per series, kept in the order supplied; nothing here sorts them.
     */
    private List<DataBean> data;

    public NoconfirmedBean getNoconfirmed() {
        return noconfirmed;
    }

    public ConfirmedBean getConfirmed() {
        return confirmed;
    }

    public OrderBean getOrder() {
        return order;
    }

    public List<String> getRange() {
        return range;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setNoconfirmed(NoconfirmedBean noconfirmed) {
        this.noconfirmed = noconfirmed;
    }

    public void setConfirmed(ConfirmedBean confirmed) {
        this.confirmed = confirmed;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Three int totals, all 0 until set. The sample gives sumUnit 3, sumParts 18 and sumAmount 3,
     * so the figures are independent values and none is derived from another here.
     */
    public static class NoconfirmedBean {
        /**
         * sumUnit : 3
         * sumParts : 18
         * sumAmount : 3
         */

        private int sumUnit;
        private int sumParts;
        private int sumAmount;

        public int getSumUnit() {
            return sumUnit;
        }

        public int getSumParts() {
            return sumParts;
        }

        public int getSumAmount() {
            return sumAmount;
        }

        public void setSumUnit(int sumUnit) {
            this.sumUnit = sumUnit;
        }

        public void setSumParts(int sumParts) {
            this.sumParts = sumParts;
        }

        public void setSumAmount(int sumAmount) {
            this.sumAmount = sumAmount;
        }
    }

    /**
     * Has the same three fields and behaviour as NoconfirmedBean but is a distinct type, so a
     * method taking one will not accept the other.
     */
    public static class ConfirmedBean {
        /**
         * sumUnit : 0
         * sumParts : 0
         * sumAmount : 0
         */

        private int sumUnit;
        private int sumParts;
        private int sumAmount;

        public int getSumUnit() {
            return sumUnit;
        }

        public int getSumParts() {
            return sumParts;
        }

        public int getSumAmount() {
            return sumAmount;
        }

        public void setSumUnit(int sumUnit) {
            this.sumUnit = sumUnit;
        }

        public void setSumParts(int sumParts) {
            this.sumParts = sumParts;
        }

        public void setSumAmount(int sumAmount) {
            this.sumAmount = sumAmount;
        }
    }

    /**
     * Has the same three fields again. Nothing in this class adds the confirmed and unconfirmed
     * totals; in the sample, sumUnit is 6 against 3 plus 0, so these order totals are not that
     * sum.
     */
    public static class OrderBean {
        /**
         * sumUnit : 6
         * sumParts : 18
         * sumAmount : 90
         */

        private int sumUnit;
        private int sumParts;
        private int sumAmount;

        public int getSumUnit() {
            return sumUnit;
        }

        public int getSumParts() {
            return sumParts;
        }

        public int getSumAmount() {
            return sumAmount;
        }

        public void setSumUnit(int sumUnit) {
            this.sumUnit = sumUnit;
        }

        public void setSumParts(int sumParts) {
            this.sumParts = sumParts;
        }

        public void setSumAmount(int sumAmount) {
            this.sumAmount = sumAmount;
        }
    }

    /**
     * One named series: name labels it, and data holds one slot per position, most of them null in
     * the sample.
     */
    public static class DataBean {
        /**
         * data : [1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null]
         * name : 18/6/19
         */

        private String name;
        /**
         * Uses List<Integer> rather than int[] so entries can be null. Unboxing a null element to
         * int, for example with int v = list.get(i), throws NullPointerException, so check each
         * element first. In the sample each series has a single 1 and null everywhere else.
         */
        private List<Integer> data;

        public String getName() {
            return name;
        }

        /**
         * Returns the stored list itself. Its length is whatever was supplied, and nothing here
         * checks that all series have the same length.
         */
        public List<Integer> getData() {
            return data;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the reference without copying, and null is accepted.
         */
        public void setData(List<Integer> data) {
            this.data = data;
        }
    }
}
