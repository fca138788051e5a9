/*
 * Holds a list of DataBean records plus the reply-wide Strings sumFailUnit, sumPrice1 and sumUnit
 * and an int total. Every field is filled by deserialization and then only read; missing Strings
 * and lists stay null and a missing total stays 0.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

public class ManufactureRecordBean {
    private List<DataBean> data;
    /**
     * The sums are Strings, and nothing here computes them from data; to use them as numbers each
     * must be parsed, with null handled first.
     */
    private String sumFailUnit;
    private String sumPrice1;
    private String sumUnit;
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public String getSumFailUnit() {
        return sumFailUnit;
    }

    public String getSumPrice1() {
        return sumPrice1;
    }

    public String getSumUnit() {
        return sumUnit;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private String id;
        /**
         * Each record's values, including failunit, unit and price1, are Strings, so numeric use
         * needs parsing.
         */
        private String failunit;
        private String color;
        private String date;
        private String ename;
        private String number;
        private String pname;
        private String pnumber;
        private String price1;
        private String processName;
        private String size;
        private String unit;

        public String getId() {
            return id;
        }

        public String getFailunit() {
            return failunit;
        }

        public String getColor() {
            return color;
        }

        public String getDate() {
            return date;
        }

        public String getEname() {
            return ename;
        }

        public String getNumber() {
            return number;
        }

        public String getPname() {
            return pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public String getPrice1() {
            return price1;
        }

        public String getProcessName() {
            return processName;
        }

        public String getSize() {
            return size;
        }

        public String getUnit() {
            return unit;
        }
    }
}
