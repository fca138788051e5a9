/*
 * Groups three kinds of figures: per-month rows of text, money and value; summary rows, each
 * spanning a start and an end; and one today record with sumUnit, sumMoney, enumber and ename. All
 * values are strings read through getters only.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

public class ScanReocrdMonthStatisicBean {
    private List<MonthDataBean> monthData;
    private List<SumDataBean> sumData;
    /**
     * today is a single object rather than a list, so when absent it is null instead of empty.
     */
    private TodayBean today;

    public List<MonthDataBean> getMonthData() {
        return monthData;
    }

    public List<SumDataBean> getSumData() {
        return sumData;
    }

    public TodayBean getToday() {
        return today;
    }

    /**
     * One row of monthData; money and value are strings, so summing them needs parsing.
     */
    public static class MonthDataBean {
        private String text;
        private String money;
        private String value;

        public String getText() {
            return text;
        }

        public String getMoney() {
            return money;
        }

        public String getValue() {
            return value;
        }
    }

    public static class TodayBean {
        private String sumUnit;
        private String sumMoney;
        private String enumber;
        private String ename;

        public String getSumUnit() {
            return sumUnit;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getEnumber() {
            return enumber;
        }

        public String getEname() {
            return ename;
        }
    }

    /**
     * Summary row covering the range from start to end, both strings, with its own sumUnit and
     * sumMoney and a name.
     */
    public static class SumDataBean {
        private String sumUnit;
        private String sumMoney;
        private String end;
        private String start;
        private String name;

        public String getSumUnit() {
            return sumUnit;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public String getName() {
            return name;
        }
    }
}
