/*
 * Holds customer stock-out rows and a total count, with no block of sums. Unlike the other
 * customer product beans, the quantity fields here are ints, so a missing quantity reads 0 rather
 * than null and needs no parsing.
 */
package com.jalmeria.shoes2.A25175Bean;

import java.util.List;

public class CustomerStockOutProductBean {
    private List<DataBean> data;
    /**
     * Not tied to the size of data.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private String cname;
        private String cnumber;
        private String color;
        private String pname;
        private String pnumber;
        /**
         * punit and the stk fields are ints; name, number, colour and size stay strings that read
         * null when absent.
         */
        private int punit;
        private String size;
        private int stkAmount;
        private int stkOutAmount;
        private int stkOutUnit;
        private int stkUnit;

        public String getCname() {
            return cname;
        }

        public String getCnumber() {
            return cnumber;
        }

        public String getColor() {
            return color;
        }

        public String getPname() {
            return pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public int getPunit() {
            return punit;
        }

        public String getSize() {
            return size;
        }

        public int getStkAmount() {
            return stkAmount;
        }

        public int getStkOutAmount() {
            return stkOutAmount;
        }

        public int getStkOutUnit() {
            return stkOutUnit;
        }

        public int getStkUnit() {
            return stkUnit;
        }
    }
}
