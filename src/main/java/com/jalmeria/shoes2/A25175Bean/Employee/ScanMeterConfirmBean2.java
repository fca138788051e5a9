/*
 * Wraps a single list of DataBean rows with no count or other top-level field. Each row holds ten
 * String fields and one int unit, set and read only through plain accessors with no validation or
 * derived values.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class ScanMeterConfirmBean2 {

    /**
     * Null until setData runs; the getter returns the stored reference itself, so an absent list
     * and an empty list are distinct states that callers must handle separately.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String pnumber;
        private String pname;
        private String cname;
        private String size;
        /**
         * The only primitive field, defaulting to 0 when never set; size next to it is a String,
         * so the two are not directly comparable.
         */
        private int unit;
        private String color;
        /**
         * mixId and mixNumber, like siid and siNumber below, are independent strings; no accessor
         * keeps each pair consistent, so whoever sets one is responsible for the other.
         */
        private String mixId;
        private String mixNumber;
        private String siNumber;
        private String siid;

        public String getCname() {
            return cname;
        }

        public String getColor() {
            return color;
        }

        public String getId() {
            return id;
        }

        public String getMixId() {
            return mixId;
        }

        public String getMixNumber() {
            return mixNumber;
        }

        public String getPname() {
            return pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public String getSiNumber() {
            return siNumber;
        }

        public String getSiid() {
            return siid;
        }

        public String getSize() {
            return size;
        }

        public int getUnit() {
            return unit;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMixId(String mixId) {
            this.mixId = mixId;
        }

        public void setMixNumber(String mixNumber) {
            this.mixNumber = mixNumber;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public void setSiNumber(String siNumber) {
            this.siNumber = siNumber;
        }

        public void setSiid(String siid) {
            this.siid = siid;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }
}
