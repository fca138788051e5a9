/*
 * Holds per-product send and stock rows for a customer, a block of int sums over the same
 * quantities and a separate int total. The rows carry quantities as strings and the sums are ints;
 * the sums are read as delivered and not computed from the rows here.
 */
package com.jalmeria.shoes2.A25175Bean.Customer;

import java.util.List;

public class CustomerSendProductBean {
    /**
     * Returned as held, not copied; it is null when no rows were filled.
     */
    private List<DataBean> data;
    private SumDataBean sumData;
    /**
     * Independent of the size of data; it reads 0 when absent.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public SumDataBean getSumData() {
        return sumData;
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
         * punit is a string here, while CustomerStockOutProductBean holds a field of the same name
         * as an int.
         */
        private String punit;
        /**
         * sendAmount and sendUnit are two separate quantity strings, as is each stk…Amount and
         * stk…Unit pair, so parse them before adding them up.
         */
        private String sendAmount;
        private String sendNote;
        private String sendUnit;
        private String size;
        private String stkAmount;
        private String stkInAmount;
        private String stkInUnit;
        private String stkOutAmount;
        private String stkOutUnit;
        private String stkUnit;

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

        public String getPunit() {
            return punit;
        }

        public String getSendAmount() {
            return sendAmount;
        }

        public String getSendNote() {
            return sendNote;
        }

        public String getSendUnit() {
            return sendUnit;
        }

        public String getSize() {
            return size;
        }

        public String getStkAmount() {
            return stkAmount;
        }

        public String getStkInAmount() {
            return stkInAmount;
        }

        public String getStkInUnit() {
            return stkInUnit;
        }

        public String getStkOutAmount() {
            return stkOutAmount;
        }

        public String getStkOutUnit() {
            return stkOutUnit;
        }

        public String getStkUnit() {
            return stkUnit;
        }
    }

    /**
     * Mirrors the order bean's sums, with send totals in place of order totals; every field is an
     * int that reads 0 when absent.
     */
    public static class SumDataBean {
        private int sumSendUnit;
        private int sumSendAmount;
        private int sumStkOutUnit;
        private int sumStkOutAmount;
        private int sumStkInUnit;
        private int sumStkInAmount;
        /**
         * The StkAll fields sit beside the StkOut and StkIn ones as separate values, and nothing
         * here links them.
         */
        private int sumStkAllOutUnit;
        private int sumStkAllOutAmount;
        private int sumStkAllInUnit;
        private int sumStkAllInAmount;

        public int getSumSendUnit() {
            return sumSendUnit;
        }

        public int getSumSendAmount() {
            return sumSendAmount;
        }

        public int getSumStkOutUnit() {
            return sumStkOutUnit;
        }

        public int getSumStkOutAmount() {
            return sumStkOutAmount;
        }

        public int getSumStkInUnit() {
            return sumStkInUnit;
        }

        public int getSumStkInAmount() {
            return sumStkInAmount;
        }

        public int getSumStkAllOutUnit() {
            return sumStkAllOutUnit;
        }

        public int getSumStkAllOutAmount() {
            return sumStkAllOutAmount;
        }

        public int getSumStkAllInUnit() {
            return sumStkAllInUnit;
        }

        public int getSumStkAllInAmount() {
            return sumStkAllInAmount;
        }
    }
}
