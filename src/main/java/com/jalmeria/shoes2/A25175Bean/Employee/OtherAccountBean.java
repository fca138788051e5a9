/*
 * Holds a total count, an amount sum kept as a String, and a list of DataBean rows. Every member
 * is a plain field with a getter and setter, so total and sumAmount are not derived from data and
 * can disagree with its size or sum. Unlike OrderByWarehouseBean, neither class here implements
 * Serializable.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class OtherAccountBean {

    private int total;
    private String sumAmount;
    /**
     * data stays null until setData is called, and getData returns that same list reference rather
     * than a copy.
     */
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

    /**
     * Some fields are declared between methods. Java allows this, and since none has an
     * initializer, their position has no effect on construction.
     */
    public static class DataBean {

        private String date;
        private String amount;
        private String accountname;
        private String supply;
        /**
         * type is an int with no range check, so any value passes through unchanged.
         */
        private int type;
        private String id;
        private String remark;
        private String accountid;
        private String cteator;
        private String supplyNumber;
        /**
         * balanced is an int while balance is a String. They are separate fields, and setting one
         * leaves the other unchanged.
         */
        private int balanced;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        private  String account;
        public int getBalanced() {
            return balanced;
        }

        public void setBalanced(int balanced) {
            this.balanced = balanced;
        }

        private String supplyName;

        private String balance;

        /**
         * The wildcard type means elements come back as Object and callers must cast them.
         * setDetail accepts a list of any element type.
         */
        private List<?> detail;


        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public String getAccountname() {
            return accountname;
        }

        public String getSupply() {
            return supply;
        }

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getAccountid() {
            return accountid;
        }

        public String getCteator() {
            return cteator;
        }

        public String getSupplyNumber() {
            return supplyNumber;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public void setSupply(String supply) {
            this.supply = supply;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public void setCteator(String cteator) {
            this.cteator = cteator;
        }

        public void setSupplyNumber(String supplyNumber) {
            this.supplyNumber = supplyNumber;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public void setSupplyName(String supplyName) {
            this.supplyName = supplyName;
        }

        public List<?> getDetail() {
            return detail;
        }

        public void setDetail(List<?> detail) {
            this.detail = detail;
        }
    }
}
