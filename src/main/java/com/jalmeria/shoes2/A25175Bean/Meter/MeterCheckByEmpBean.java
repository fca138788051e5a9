/*
 * Pairs a list of ArrayBean rows with one SumBean of totals. The outer class and both nested
 * classes implement Serializable, so the whole graph can go through Java serialization as long as
 * the list implementation supports it. Nothing here computes sum from array, because each is set
 * on its own. Keeping them consistent is left to the code that fills both. MeterCheckBean reuses
 * ArrayBean as its detail row type.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.io.Serializable;
import java.util.List;

public class MeterCheckByEmpBean implements Serializable {

    /**
     * Stays null until setArray is called. After that it holds the caller's own list reference.
     */
    private List<ArrayBean> array;
    private SumBean sum;

    public List<ArrayBean> getArray() {
        return array;
    }

    public SumBean getSum() {
        return sum;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

    /**
     * The class is static, so rows can exist without an outer object. Each row mixes four int
     * counts (parts, unitSum, merge, amount), which default to 0, with ten text fields, which
     * default to null.
     */
    public static class ArrayBean implements Serializable {

        private String prname;
        private String pname;
        private int parts;
        private int unitSum;
        /**
         * The row prices and their sums are text. Nothing here parses them or checks that
         * sumPrice1 and sumPrice2 agree with the prices and counts.
         */
        private String price1;
        private String price2;
        private int merge;
        private String sumPrice1;
        private String sumPrice2;
        private int amount;
        /**
         * eid, ename and enumber appear on each row and also on MeterCheckBean, and nothing here
         * keeps the row values equal to the ones there.
         */
        private String eid;
        private String ename;
        private String enumber;

        private String pnumber;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public String getPnumber() {
            return pnumber;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public String getPrname() {
            return prname;
        }

        public String getPname() {
            return pname;
        }

        public int getParts() {
            return parts;
        }

        public int getUnitSum() {
            return unitSum;
        }

        public String getPrice1() {
            return price1;
        }

        public String getPrice2() {
            return price2;
        }

        public int getMerge() {
            return merge;
        }

        public String getSumPrice1() {
            return sumPrice1;
        }

        public String getSumPrice2() {
            return sumPrice2;
        }

        public int getAmount() {
            return amount;
        }

        public void setPrname(String prname) {
            this.prname = prname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setParts(int parts) {
            this.parts = parts;
        }

        public void setUnitSum(int unitSum) {
            this.unitSum = unitSum;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public void setPrice2(String price2) {
            this.price2 = price2;
        }

        public void setMerge(int merge) {
            this.merge = merge;
        }

        public void setSumPrice1(String sumPrice1) {
            this.sumPrice1 = sumPrice1;
        }

        public void setSumPrice2(String sumPrice2) {
            this.sumPrice2 = sumPrice2;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * Keeps two price totals as text and three counts as int. This class names its field sumParts,
     * while MeterCheckBean names its field sumPart. Any copying between the two by property name
     * will miss that field.
     */
    public static class SumBean implements Serializable {

        private String sumPrice1;
        private String sumPrice2;
        private int sumUnit;
        private int sumParts;
        private int sumAmount;

        public String getSumPrice1() {
            return sumPrice1;
        }

        public String getSumPrice2() {
            return sumPrice2;
        }

        public int getSumUnit() {
            return sumUnit;
        }

        public int getSumParts() {
            return sumParts;
        }

        public int getSumAmount() {
            return sumAmount;
        }

        public void setSumPrice1(String sumPrice1) {
            this.sumPrice1 = sumPrice1;
        }

        public void setSumPrice2(String sumPrice2) {
            this.sumPrice2 = sumPrice2;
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
}
