/*
 * Holds one reply: a list of DataBean rows plus reply-wide amountSum, moneySum and total. There is
 * no constructor or setter, so every field is filled only by deserialization or keeps its Java
 * default, which is null for Strings and lists and 0 for ints. Callers read it through the
 * getters.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

/**
 * Reply of material/order/listRecord.
 */
public class MStockRecordBean {
    /**
     * The sums are Strings, not numbers, so any arithmetic needs parsing first, and a missing key
     * leaves null rather than zero.
     */
    private String amountSum;
    private List<DataBean> data;
    private String moneySum;
    private int total;

    public String getAmountSum() {
        return amountSum;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean;
     * it is null when the reply had no data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private String oid;
        private String oper;
        private String amount;
        private String ename;
        private String id;
        private String mname;
        private String mnumber;
        private String money;
        private String mspec1;
        private String mspec2;
        private String onumber;
        private String price;
        private String remark;
        private String ware;
        private String cdate;
        private String date;
        /**
         * The row's only int; when absent it reads 0, which can't be told apart from a real 0.
         */
        private int inter;

        public String getOid() {
            return oid;
        }

        public String getOper() {
            return oper;
        }

        public String getAmount() {
            return amount;
        }

        public String getEname() {
            return ename;
        }

        public String getId() {
            return id;
        }

        public String getMname() {
            return mname;
        }

        public String getMnumber() {
            return mnumber;
        }

        public String getMoney() {
            return money;
        }

        public String getMspec1() {
            return mspec1;
        }

        public String getMspec2() {
            return mspec2;
        }

        public String getOnumber() {
            return onumber;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getWare() {
            return ware;
        }

        public String getCdate() {
            return cdate;
        }

        public String getDate() {
            return date;
        }

        public int getInter() {
            return inter;
        }
    }
}
