/*
 * Holds one page of order detail rows in data, with page-level figures: amountSum, completeSum and
 * presentMoneySum as Strings and total as an int. The sums are text, so adding or comparing them
 * needs parsing. Nothing in this class recomputes them from the rows or checks that total matches
 * the size of data.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

/**
 * Reply of material/order/listDetail.
 */
public class MOrderRecordBean {
    private String amountSum;
    private String completeSum;
    private List<DataBean> data;
    private String presentMoneySum;
    private int total;

    public String getAmountSum() {
        return amountSum;
    }

    public String getCompleteSum() {
        return completeSum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getPresentMoneySum() {
        return presentMoneySum;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One detail row, mostly String fields read through getters, with inter the only int. present
     * is the only field with a setter, so it is the only value a caller can change in place, and
     * presentMoney is not recomputed when present changes.
     */
    public static class DataBean {
        private String price;
        private String moid;
        private int inter;
        private String amount;
        private String cdate;
        private String complete;
        private String ename;
        private String mname;
        private String mnumber;
        private String modid;
        private String mspec1;
        private String mspec2;
        private String number;
        private String packing;
        private String present;
        private String presentMoney;
        private String remark;
        private String supplyName;
        private String udate;

        public String getPrice() {
            return price;
        }

        public String getMoid() {
            return moid;
        }

        public int getInter() {
            return inter;
        }

        public String getAmount() {
            return amount;
        }

        public String getCdate() {
            return cdate;
        }

        public String getComplete() {
            return complete;
        }

        public String getEname() {
            return ename;
        }

        public String getMname() {
            return mname;
        }

        public String getMnumber() {
            return mnumber;
        }

        public String getModid() {
            return modid;
        }

        public String getMspec1() {
            return mspec1;
        }

        public String getMspec2() {
            return mspec2;
        }

        public String getNumber() {
            return number;
        }

        public String getPacking() {
            return packing;
        }

        public String getPresent() {
            return present;
        }

        /**
         * Assigns the new text as given, with no parsing or range check, and touches no other
         * field, so presentMoney and the page sums stay as they were.
         */
        public void setPresent(String present) {
            this.present = present;
        }

        public String getPresentMoney() {
            return presentMoney;
        }

        public String getRemark() {
            return remark;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public String getUdate() {
            return udate;
        }
    }
}
