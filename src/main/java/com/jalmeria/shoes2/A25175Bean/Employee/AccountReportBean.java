/*
 * Holds a report made of per-customer rows and report-wide totals, all as plain serializable
 * properties. The top-level sums are separate fields rather than values computed from data, so a
 * caller that changes rows must also update sumTotal, sumPayed and the rest itself. Some figures
 * change type between levels: sumUnit and total are ints on the report but Strings on each row.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable along with its nested rows; the List given to setData must also be serializable for
 * writing to an object stream to succeed.
 */
public class AccountReportBean implements Serializable {
    private List<DataBean> data;
    private String sumBeginbill;
    private String sumCancel;
    private String sumFree;
    private String sumNeedPay;
    private String sumOtherFee;
    private String sumPayed;
    private String sumTotal;
    /**
     * sumUnit and total are primitive ints defaulting to 0, whereas every other summary here is a
     * String defaulting to null.
     */
    private int sumUnit;
    private int total;

    public List<DataBean> getData() {
        return this.data;
    }

    public String getSumBeginbill() {
        return this.sumBeginbill;
    }

    public String getSumCancel() {
        return this.sumCancel;
    }

    public String getSumFree() {
        return this.sumFree;
    }

    public String getSumNeedPay() {
        return this.sumNeedPay;
    }

    public String getSumOtherFee() {
        return this.sumOtherFee;
    }

    public String getSumPayed() {
        return this.sumPayed;
    }

    public String getSumTotal() {
        return this.sumTotal;
    }

    public int getSumUnit() {
        return this.sumUnit;
    }

    public int getTotal() {
        return this.total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSumBeginbill(String sumBeginbill) {
        this.sumBeginbill = sumBeginbill;
    }

    public void setSumCancel(String sumCancel) {
        this.sumCancel = sumCancel;
    }

    public void setSumFree(String sumFree) {
        this.sumFree = sumFree;
    }

    public void setSumNeedPay(String sumNeedPay) {
        this.sumNeedPay = sumNeedPay;
    }

    public void setSumOtherFee(String sumOtherFee) {
        this.sumOtherFee = sumOtherFee;
    }

    public void setSumPayed(String sumPayed) {
        this.sumPayed = sumPayed;
    }

    public void setSumTotal(String sumTotal) {
        this.sumTotal = sumTotal;
    }

    public void setSumUnit(int sumUnit) {
        this.sumUnit = sumUnit;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One report row; its own sumCancel and sumUnit are independent of the report-level fields
     * with the same names and are kept as Strings.
     */
    public static class DataBean implements Serializable {
        private String beginbill;
        /**
         * Each row's category is a list stored by reference exactly as given, with null allowed.
         */
        private List<String> category;
        private String cid;
        private String cname;
        private String cnumber;
        /**
         * Typed List<?>, so elements come back as Object and must be cast by the reader, and
         * setDetail accepts a list of any element type.
         */
        private List<?> detail;
        private String free;
        private String needPay;
        private String otherFee;
        private String pay;
        private String phone;
        private String sumCancel;
        /**
         * A String here while the report's sumUnit is an int; converting between them is up to the
         * caller, and a non-numeric value would make Integer.parseInt throw NumberFormatException.
         */
        private String sumUnit;
        private String total;

        public String getBeginbill() {
            return this.beginbill;
        }

        public List<String> getCategory() {
            return this.category;
        }

        public String getCid() {
            return this.cid;
        }

        public String getCname() {
            return this.cname;
        }

        public String getCnumber() {
            return this.cnumber;
        }

        /**
         * Returns the stored list reference, so changes made through it affect this row.
         */
        public List<?> getDetail() {
            return this.detail;
        }

        public String getFree() {
            return this.free;
        }

        public String getNeedPay() {
            return this.needPay;
        }

        public String getOtherFee() {
            return this.otherFee;
        }

        public String getPay() {
            return this.pay;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getSumCancel() {
            return this.sumCancel;
        }

        public String getSumUnit() {
            return this.sumUnit;
        }

        public String getTotal() {
            return this.total;
        }

        public void setBeginbill(String beginbill) {
            this.beginbill = beginbill;
        }

        public void setCategory(List<String> category) {
            this.category = category;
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

        public void setDetail(List<?> detail) {
            this.detail = detail;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setNeedPay(String needPay) {
            this.needPay = needPay;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSumCancel(String sumCancel) {
            this.sumCancel = sumCancel;
        }

        public void setSumUnit(String sumUnit) {
            this.sumUnit = sumUnit;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * money and otherBack have getters only; no method in this class assigns them, so a row
         * built through the setters reports null for both.
         */
        private String money;
        private String otherBack;

        public String getMoney() {
            return money;
        }

        public String getOtherBack() {
            return otherBack;
        }
    }
}
