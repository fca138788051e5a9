/*
 * Holds one list reply of DataBean rows plus moneySum and total, read through getters once Gson
 * has filled them, using the SerializedName annotation below.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of material/order/listReturn.
 */
public class MaterialReturnListBean {
    private List<DataBean> data;
    private String moneySum;
    /**
     * A missing total reads 0, and a missing moneySum reads null.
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

    public static class DataBean {
        private String id;
        private String cdate;
        private String cname;
        private String ename;
        private String money;
        private String number;
        private String pname;
        private String remark;
        /**
         * return is a Java keyword and can't be a field name, so the field is called returnX and
         * Gson maps the JSON key "return" to it. Renaming the field keeps the mapping; changing
         * the annotation value breaks it.
         */
        @SerializedName("return")
        private String returnX;
        private String supplyName;

        public String getId() {
            return id;
        }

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

        public String getPname() {
            return pname;
        }

        public String getRemark() {
            return remark;
        }

        public String getReturnX() {
            return returnX;
        }

        public String getSupplyName() {
            return supplyName;
        }
    }
}
