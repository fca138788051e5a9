/*
 * Pairs an int count with a list of rows, each row mixing int quantities with text prices and
 * descriptions plus lists of strings. Here amount, parts and unit are ints and can be summed
 * directly, while price and sumPrice stay text.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

/**
 * Reply of emp/order/send/listSendDetail.
 */
public class DeliverDetailBean {
    private int count;
    /**
     * The getter returns the stored list, not a copy, so a caller that sorts or removes rows
     * changes this object.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Ints default to 0 when absent, so a missing quantity reads as zero.
         */
        private int amount;
        private String color;
        private List<String> img;
        private int parts;
        private String pname;
        private String pnumber;
        /**
         * price and sumPrice are text; adding "2.5" and "3" as Strings concatenates to "2.53", so
         * parse them before arithmetic.
         */
        private String price;
        private String pspec;
        private int punit;
        private String size;
        private int unit;
        private int cancelUnit;
        private String onumber;
        private String oremark;
        /**
         * A list, so one row can carry several values; the getter returns null if the field was
         * never filled.
         */
        private List<String> sinumber;
        private int stockOutAmount;
        private int stockOutParts;
        private int stockOutUnit;
        private String sumPrice;
        private String wname;
        private int complete;
        private String id;
        private String pos;
        private String ppos;
        private String remark;

        public int getAmount() {
            return amount;
        }

        public String getColor() {
            return color;
        }

        public List<String> getImg() {
            return img;
        }

        public int getParts() {
            return parts;
        }

        public String getPname() {
            return pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public String getPrice() {
            return price;
        }

        public String getPspec() {
            return pspec;
        }

        public int getPunit() {
            return punit;
        }

        public String getSize() {
            return size;
        }

        public int getUnit() {
            return unit;
        }

        public int getCancelUnit() {
            return cancelUnit;
        }

        public String getOnumber() {
            return onumber;
        }

        public String getOremark() {
            return oremark;
        }

        public List<String> getSinumber() {
            return sinumber;
        }

        public int getStockOutAmount() {
            return stockOutAmount;
        }

        public int getStockOutParts() {
            return stockOutParts;
        }

        public int getStockOutUnit() {
            return stockOutUnit;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public String getWname() {
            return wname;
        }

        public int getComplete() {
            return complete;
        }

        public String getId() {
            return id;
        }

        public String getPos() {
            return pos;
        }

        public String getPpos() {
            return ppos;
        }

        public String getRemark() {
            return remark;
        }
    }
}
