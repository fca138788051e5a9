/*
 * Holds a total, a sumAmount String and a list of DataBean rows, matching the outer shape of
 * OtherAccountBean but with different row fields. Every member is a plain getter or setter, so no
 * value is checked, parsed or derived.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class OtherFeeBean {

    /**
     * total is not tied to data, so a caller relying on it must keep it in step with the list.
     */
    private int total;
    private String sumAmount;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String date;
        /**
         * amount, like sumAmount, is a String and must be parsed before any arithmetic.
         */
        private String amount;
        /**
         * creator and cteator are two separate fields with separate accessors, and writing one
         * never fills the other.
         */
        private String creator;
        private String cid;
        private String cname;
        private String cnumber;
        private String remark;
        private String cteator;
        /**
         * id is a String here, while ProcessInBean and the OrderByWarehouseBean classes use int
         * ids.
         */
        private String id;
        private String title;

        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreator() {
            return creator;
        }

        public String getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }

        public String getCnumber() {
            return cnumber;
        }

        public String getRemark() {
            return remark;
        }

        public String getCteator() {
            return cteator;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCteator(String cteator) {
            this.cteator = cteator;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
