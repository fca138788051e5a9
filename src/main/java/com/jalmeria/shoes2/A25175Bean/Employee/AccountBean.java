/*
 * Carries a counted list of account entries plus two summary strings, all exposed through getters
 * and setters and serializable together. count, sumFree and sumPay are stored independently of
 * data, so nothing keeps count equal to data.size() or the sums equal to the entries' free and pay
 * values; whoever fills the bean must set them consistently.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, writing an AccountBean to an object stream also writes its
 * list and each DataBean, which is why the nested class is Serializable too; the List passed to
 * setData must itself be serializable or writing fails with NotSerializableException.
 */
public class AccountBean implements Serializable {
    /**
     * Primitive int, so an unset count reads 0 even while data is null.
     */
    private int count;
    private List<DataBean> data;
    private String sumFree;
    private String sumPay;

    public int getCount() {
        return this.count;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public String getSumFree() {
        return this.sumFree;
    }

    public String getSumPay() {
        return this.sumPay;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the caller's list reference without copying it or checking for null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSumFree(String sumFree) {
        this.sumFree = sumFree;
    }

    public void setSumPay(String sumPay) {
        this.sumPay = sumPay;
    }

    /**
     * One account entry; every field, including the date and amounts, is a String stored and
     * returned unchanged, so any parsing or formatting has to be done by the caller.
     */
    public static class DataBean implements Serializable {
        private String account;
        private String accountid;
        private String accountname;
        private String cid;
        private String cname;
        private String cnumber;
        private String cteator;
        private String date;
        private String free;
        private String oid;
        private String onumber;
        private String pay;
        private String pfrom;
        private String remark;
        private String uuid;

        public String getAccount() {
            return this.account;
        }

        public String getAccountid() {
            return this.accountid;
        }

        public String getAccountname() {
            return this.accountname;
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

        public String getCteator() {
            return this.cteator;
        }

        public String getDate() {
            return this.date;
        }

        public String getFree() {
            return this.free;
        }

        public String getOid() {
            return this.oid;
        }

        public String getOnumber() {
            return this.onumber;
        }

        public String getPay() {
            return this.pay;
        }

        public String getPfrom() {
            return this.pfrom;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getUuid() {
            return this.uuid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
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

        public void setCteator(String cteator) {
            this.cteator = cteator;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setOnumber(String onumber) {
            this.onumber = onumber;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setPfrom(String pfrom) {
            this.pfrom = pfrom;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * These two fields have getters only; nothing in this class writes them, so a DataBean
         * filled through its setters returns null for both.
         */
        private String backed;
        private String otherBack;

        public String getBacked() {
            return backed;
        }

        public String getOtherBack() {
            return otherBack;
        }
    }
}
