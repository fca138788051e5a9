/*
 * Holds one list reply: DataBean summary rows plus a reply-wide moneySum and total. The fields are
 * set only by deserialization, and the getters return them as stored.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

/**
 * Reply of material/order/listOrder.
 */
public class MaterialListBean {
    private List<DataBean> data;
    private String moneySum;
    /**
     * total is a separate field, so nothing here ties it to data.size(); a missing key leaves 0.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One summary row per list entry; money and paySum are Strings and must be parsed before use.
     */
    public static class DataBean {
        private String cdate;
        private String cname;
        private String ename;
        private String money;
        private String number;
        private String paySum;
        private String pname;
        private String remark;
        /**
         * The row's only int; when absent it reads 0, the same as a real 0 value.
         */
        private int state;
        private String supplyName;
        private String id;

        public String getCdate() {
            return cdate;
        }

        public String getCname() {
            return cname;
        }

        public String getEname() {
            return ename;
        }

        public String getMoney() {
            return money;
        }

        public String getNumber() {
            return number;
        }

        public String getPaySum() {
            return paySum;
        }

        public String getPname() {
            return pname;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public String getId() {
            return id;
        }
    }
}
