/*
 * Carries one result set of per-variant stock figures: a total count plus a list of DataBean rows,
 * each describing one product variant by color and size with its stocked, sent and not-yet-sent
 * quantities. Both the outer object and its rows are plain mutable holders that are filled through
 * setters and read through getters, and no value is computed or checked here. Both levels
 * implement Serializable, so a filled instance can go through Java serialization as long as the
 * List it holds is serializable too.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

public class ProductByWareBean implements Serializable {

    /**
     * Stored exactly as set and never derived from data, so it can differ from data.size(); a new
     * object reports 0.
     */
    private int total;
    /**
     * Null until setData is called, so code walking the rows must handle null on a new or partly
     * filled object.
     */
    private List<DataBean> data;

    /**
     * Returns the held list itself, not a copy, so edits through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row per variant; color and size tell apart rows that share the same pid.
     */
    public static class DataBean implements Serializable {

        private String color;
        /**
         * Each quantity comes as an amount, parts and unit triple for stock, sent and not-sent,
         * and these fields are never checked against one another.
         */
        private int notSendedAmount;
        private int notSendedParts;
        private int notSendedUnit;
        /**
         * pid and sid are strings here, while ProductStockBean keeps pid as an int, so matching
         * rows across the two types needs a conversion.
         */
        private String pid;
        private String pname;
        private String pnumber;
        private int punit;
        private int sendedAmount;
        private int sendedParts;
        private int sendedUnit;
        private String sid;
        private String size;
        private int stockAmount;
        private int stockParts;
        private int stockUnit;

        public String getColor() {
            return color;
        }

        public int getNotSendedAmount() {
            return notSendedAmount;
        }

        public int getNotSendedParts() {
            return notSendedParts;
        }

        public int getNotSendedUnit() {
            return notSendedUnit;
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

        public int getPunit() {
            return punit;
        }

        public int getSendedAmount() {
            return sendedAmount;
        }

        public int getSendedParts() {
            return sendedParts;
        }

        public int getSendedUnit() {
            return sendedUnit;
        }

        public String getSid() {
            return sid;
        }

        public String getSize() {
            return size;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public int getStockParts() {
            return stockParts;
        }

        public int getStockUnit() {
            return stockUnit;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setNotSendedAmount(int notSendedAmount) {
            this.notSendedAmount = notSendedAmount;
        }

        public void setNotSendedParts(int notSendedParts) {
            this.notSendedParts = notSendedParts;
        }

        public void setNotSendedUnit(int notSendedUnit) {
            this.notSendedUnit = notSendedUnit;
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

        public void setPunit(int punit) {
            this.punit = punit;
        }

        public void setSendedAmount(int sendedAmount) {
            this.sendedAmount = sendedAmount;
        }

        public void setSendedParts(int sendedParts) {
            this.sendedParts = sendedParts;
        }

        public void setSendedUnit(int sendedUnit) {
            this.sendedUnit = sendedUnit;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStockAmount(int stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setStockParts(int stockParts) {
            this.stockParts = stockParts;
        }

        public void setStockUnit(int stockUnit) {
            this.stockUnit = stockUnit;
        }
    }
}
