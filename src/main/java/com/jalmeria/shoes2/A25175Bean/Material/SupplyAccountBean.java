/*
 * Holds a supplier account reply made of several sections: backData and payData entry lists,
 * orderDetail and returnDetail line lists, single orderSum and returnSum objects, and reply-wide
 * String money figures. Four int counters, total1 to total4, sit beside a String total. Every
 * field is read-only and set only by deserialization; missing sections stay null and missing
 * counters stay 0.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

/**
 * Reply of material/supply/supplyPayment.
 */
public class SupplyAccountBean {
    private List<BackDataBean> backData;
    /**
     * The reply-wide money figures are Strings; null means the key was missing, not zero.
     */
    private String backSum;
    private String beginBill;
    private String beginReceive;
    private String freeSum;
    private String lmoney;
    private String money;
    private List<OrderDetailBean> orderDetail;
    /**
     * orderSum and returnSum are single objects, not lists, so
     * getOrderSum().getOrderPresentMoneySum() throws NullPointerException when the reply lacks
     * orderSum; check for null first.
     */
    private OrderSumBean orderSum;
    private List<PayDataBean> payData;
    private String paySum;
    private List<ReturnDetailBean> returnDetail;
    private ReturnSumBean returnSum;
    /**
     * total is a String while total1 to total4 are ints, so total must be parsed before they can
     * be compared or added. For example, Integer.parseInt("12") gives 12, and a non-numeric string
     * throws NumberFormatException.
     */
    private String total;
    /**
     * Four int counters; nothing here ties any of them to the size of a particular list, and each
     * reads 0 when absent.
     */
    private int total1;
    private int total2;
    private int total3;
    private int total4;

    public List<BackDataBean> getBackData() {
        return backData;
    }

    public String getBackSum() {
        return backSum;
    }

    public String getBeginBill() {
        return beginBill;
    }

    public String getBeginReceive() {
        return beginReceive;
    }

    public String getFreeSum() {
        return freeSum;
    }

    public String getLmoney() {
        return lmoney;
    }

    public String getMoney() {
        return money;
    }

    public List<OrderDetailBean> getOrderDetail() {
        return orderDetail;
    }

    public OrderSumBean getOrderSum() {
        return orderSum;
    }

    public List<PayDataBean> getPayData() {
        return payData;
    }

    public String getPaySum() {
        return paySum;
    }

    public List<ReturnDetailBean> getReturnDetail() {
        return returnDetail;
    }

    public ReturnSumBean getReturnSum() {
        return returnSum;
    }

    public String getTotal() {
        return total;
    }

    public int getTotal1() {
        return total1;
    }

    public int getTotal2() {
        return total2;
    }

    public int getTotal3() {
        return total3;
    }

    public int getTotal4() {
        return total4;
    }

    /**
     * Has the same four String fields as PayDataBean but is a distinct type, so a list of one
     * can't be passed where the other is expected.
     */
    public static class BackDataBean {
        private String accountName;
        private String date;
        private String money;
        private String remark;

        public String getAccountName() {
            return accountName;
        }

        public String getDate() {
            return date;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One line of orderDetail; every value, including amount, price and money, is a String, so
     * arithmetic needs parsing.
     */
    public static class OrderDetailBean {
        private String amount;
        private String complete;
        private String date;
        private String mname;
        private String mnumber;
        private String money;
        private String mspec1;
        private String mspec2;
        private String number;
        /**
         * present and presentMoney are separate Strings, and nothing here derives one from the
         * other.
         */
        private String present;
        private String presentMoney;
        private String price;
        private String remark;

        public String getAmount() {
            return amount;
        }

        public String getComplete() {
            return complete;
        }

        public String getDate() {
            return date;
        }

        public String getMname() {
            return mname;
        }

        public String getMnumber() {
            return mnumber;
        }

        public String getMoney() {
            return money;
        }

        public String getMspec1() {
            return mspec1;
        }

        public String getMspec2() {
            return mspec2;
        }

        public String getNumber() {
            return number;
        }

        public String getPresent() {
            return present;
        }

        public String getPresentMoney() {
            return presentMoney;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * An entry of payData; it shares BackDataBean's shape but not its type.
     */
    public static class PayDataBean {
        private String accountName;
        private String date;
        private String money;
        private String remark;

        public String getAccountName() {
            return accountName;
        }

        public String getDate() {
            return date;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One line of returnDetail; it matches OrderDetailBean without complete, present and
     * presentMoney.
     */
    public static class ReturnDetailBean {
        private String amount;
        private String date;
        private String mname;
        private String mnumber;
        private String money;
        private String mspec1;
        private String mspec2;
        private String number;
        private String price;
        private String remark;

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getMname() {
            return mname;
        }

        public String getMnumber() {
            return mnumber;
        }

        public String getMoney() {
            return money;
        }

        public String getMspec1() {
            return mspec1;
        }

        public String getMspec2() {
            return mspec2;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * A one-field wrapper for orderPresentMoneySum, read through getOrderSum().
     */
    public static class OrderSumBean {
        private String orderPresentMoneySum;

        public String getOrderPresentMoneySum() {
            return orderPresentMoneySum;
        }
    }

    /**
     * A one-field wrapper for returnMoneySum, read through getReturnSum().
     */
    public static class ReturnSumBean {
        private String returnMoneySum;

        public String getReturnMoneySum() {
            return returnMoneySum;
        }
    }
}
