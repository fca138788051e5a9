/*
 * Holds a list of DataBean stock rows together with a sumAmount string and an int total; each row
 * carries string attributes, an int inter and two lists. Every class is a plain mutable JavaBean
 * whose accessors only store and return values. Neither total nor sumAmount is computed from the
 * rows, so either can disagree with data.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

public class MaterialStockBean {

    /**
     * Kept as text while total is an int; checking it against the rows' amount or stockAmount
     * strings would require parsing each one first.
     */
    private String sumAmount;
    private int total;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        private String amount;
        private String barCode;
        private String cate;
        private String chandi;
        private String id;
        /**
         * The only primitive in the row, defaulting to 0; PlanMaterialBean.DataBean and
         * MaterialScanInBean declare inter as a String, so values moved between them need
         * converting.
         */
        private int inter;
        private String name;
        private String number;
        private String packing;
        private String pinpai;
        private String price;
        private String sid;
        private String sname;
        private String spec1;
        private String spec2;
        /**
         * stockAmount and amount are separate fields with no relation enforced here.
         */
        private String stockAmount;
        private String supply;
        /**
         * cateStr is a list of strings and cate a single string; neither is derived from the
         * other, so updating one leaves the other unchanged.
         */
        private List<String> cateStr;
        /**
         * Declared with the wildcard List<?>, so elements come back as Object and callers must
         * cast them, and nothing but null can be added without an unchecked cast.
         */
        private List<?> wareIds;

        public String getAmount() {
            return amount;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getCate() {
            return cate;
        }

        public List<String> getCateStr() {
            return cateStr;
        }

        public String getChandi() {
            return chandi;
        }

        public String getId() {
            return id;
        }

        public int getInter() {
            return inter;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPacking() {
            return packing;
        }

        public String getPinpai() {
            return pinpai;
        }

        public String getPrice() {
            return price;
        }

        public String getSid() {
            return sid;
        }

        public String getSname() {
            return sname;
        }

        public String getSpec1() {
            return spec1;
        }

        public String getSpec2() {
            return spec2;
        }

        public String getStockAmount() {
            return stockAmount;
        }

        public String getSupply() {
            return supply;
        }

        public List<?> getWareIds() {
            return wareIds;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public void setCateStr(List<String> cateStr) {
            this.cateStr = cateStr;
        }

        public void setChandi(String chandi) {
            this.chandi = chandi;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInter(int inter) {
            this.inter = inter;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setSpec1(String spec1) {
            this.spec1 = spec1;
        }

        public void setSpec2(String spec2) {
            this.spec2 = spec2;
        }

        public void setStockAmount(String stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setSupply(String supply) {
            this.supply = supply;
        }

        public void setWareIds(List<?> wareIds) {
            this.wareIds = wareIds;
        }
    }
}
