/*
 * Wraps a nested PayBean holding one payment's account name, date, id and money as strings; the
 * outer class has no fields of its own.
 */
package com.jalmeria.shoes2.A25175Bean.Account;

public class OrderPaymentBean {

    public static class PayBean {
        private String accountName;
        private String date;
        private String id;
        private String money;

        public String getAccountName() {
            return accountName;
        }

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        /**
         * money is the only field with a setter, so it alone can change after the object is
         * filled.
         */
        public void setMoney(String money) {
            this.money = money;
        }
    }
}
