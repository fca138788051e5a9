/*
 * Holds a list of supplier DataBean entries plus a total count, and one class serves both replies,
 * so both are read through the same data list. Only sortLetters has a setter, so it can be
 * assigned after the reply is read while all other fields stay as received.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

/**
 * Reply of material/supply/listSupply, material/supply/supplyDetail.
 */
public class SupplyListBean {
    private List<DataBean> data;
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private String contact;
        private String name;
        private String number;
        private String phone;
        private String address;
        /**
         * district is a list of Strings, unlike the other fields, and reads null when absent.
         */
        private List<String> district;
        private String mail;
        private String remark;
        /**
         * Can be overwritten through setSortLetters, for example to fill it for rows that arrived
         * without it.
         */
        private String sortLetters;
        /**
         * category and categoryStr are separate Strings, and nothing here derives one from the
         * other.
         */
        private String categoryStr;
        private String id;
        private String sum;
        private String category;
        private String beginBill;
        private String beginReceive;

        public String getCategory() { return category; }

        public String getBeginBill() { return beginBill; }

        public String getBeginReceive() { return beginReceive; }

        public String getId() {
            return id;
        }

        public String getSum() {
            return sum;
        }

        public String getContact() {
            return contact;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getDistrict() {
            return district;
        }

        public String getMail() {
            return mail;
        }

        public String getRemark() {
            return remark;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public String getCategoryStr() {
            return categoryStr;
        }
    }
}
