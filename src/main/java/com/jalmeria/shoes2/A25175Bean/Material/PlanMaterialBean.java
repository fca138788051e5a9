/*
 * Pairs two independent lists: SupplyBean entries holding spid, spname and spnumber, and DataBean
 * rows that repeat those same three fields alongside String-only plan, stock and price fields. The
 * classes are plain mutable JavaBeans with no lookup between the lists. Matching a row to its
 * SupplyBean by spid, or checking that a supply entry exists for it, is left to callers.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

public class PlanMaterialBean {

    /**
     * Both lists are null until their setters run and are stored by reference; an empty list and a
     * never-set list are different states.
     */
    private List<SupplyBean> supply;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public List<SupplyBean> getSupply() {
        return supply;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSupply(List<SupplyBean> supply) {
        this.supply = supply;
    }

    /**
     * Static nested type with three String fields; nothing here requires spid to be unique across
     * the supply list, so two entries with the same spid can coexist.
     */
    public static class SupplyBean {

        private String spid;
        private String spname;
        private String spnumber;

        public String getSpid() {
            return spid;
        }

        public String getSpname() {
            return spname;
        }

        public String getSpnumber() {
            return spnumber;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public void setSpname(String spname) {
            this.spname = spname;
        }

        public void setSpnumber(String spnumber) {
            this.spnumber = spnumber;
        }
    }

    public static class DataBean {

        /**
         * Every field in the row is a String, including inter, which is an int in
         * MaterialStockBean.DataBean.
         */
        private String inter;
        private String mid;
        private String mname;
        private String mnumber;
        private String msid;
        /**
         * planMo, planMoIn and planOut are stored independently; no balance between them or
         * against stockAmount is computed or checked here.
         */
        private String planMo;
        private String planMoIn;
        private String planOut;
        private String price;
        private String spec1;
        private String spec2;
        /**
         * spid, spname and spnumber are copies of the SupplyBean fields rather than a reference to
         * a SupplyBean, so changing a supply entry does not update rows that copied its values.
         */
        private String spid;
        private String spname;
        private String spnumber;
        /**
         * stockAmount, stockPrice and totalAmount are all text, and none is derived from another;
         * for example, stockAmount 4 and stockPrice 2 do not set totalAmount to 8 unless a caller
         * does so.
         */
        private String stockAmount;
        private String stockPrice;
        private String totalAmount;

        public String getInter() {
            return inter;
        }

        public String getMid() {
            return mid;
        }

        public String getMname() {
            return mname;
        }

        public String getMnumber() {
            return mnumber;
        }

        public String getMsid() {
            return msid;
        }

        public String getPlanMo() {
            return planMo;
        }

        public String getPlanMoIn() {
            return planMoIn;
        }

        public String getPlanOut() {
            return planOut;
        }

        public String getPrice() {
            return price;
        }

        public String getSpec1() {
            return spec1;
        }

        public String getSpec2() {
            return spec2;
        }

        public String getSpid() {
            return spid;
        }

        public String getSpname() {
            return spname;
        }

        public String getSpnumber() {
            return spnumber;
        }

        public String getStockAmount() {
            return stockAmount;
        }

        public String getStockPrice() {
            return stockPrice;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setInter(String inter) {
            this.inter = inter;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public void setMnumber(String mnumber) {
            this.mnumber = mnumber;
        }

        public void setMsid(String msid) {
            this.msid = msid;
        }

        public void setPlanMo(String planMo) {
            this.planMo = planMo;
        }

        public void setPlanMoIn(String planMoIn) {
            this.planMoIn = planMoIn;
        }

        public void setPlanOut(String planOut) {
            this.planOut = planOut;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSpec1(String spec1) {
            this.spec1 = spec1;
        }

        public void setSpec2(String spec2) {
            this.spec2 = spec2;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public void setSpname(String spname) {
            this.spname = spname;
        }

        public void setSpnumber(String spnumber) {
            this.spnumber = spnumber;
        }

        public void setStockAmount(String stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setStockPrice(String stockPrice) {
            this.stockPrice = stockPrice;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
