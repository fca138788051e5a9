/*
 * Groups one reply into six text totals and three nested sections, each section pairing an int
 * with a list of row objects. Reading goes outer bean, then section getter, then getData(), then
 * the row getters, and each getter hands back the stored object itself. Every amount, price and
 * date in the file is a String, and nothing here parses or checks them. SendBackBean and
 * NotSendDataBean are declared alongside with the same all-text row style.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

/**
 * Reply of emp/payment/getCustomerPayment.
 */
public class CustomerAccountBean2 {
    /**
     * The six sums are kept as text exactly as received; a caller that adds or compares them must
     * parse each one and handle null or bad text, for example Double.parseDouble("12.50") yields
     * 12.5 while Double.parseDouble(null) throws NullPointerException.
     */
    private String sumBeginbill;
    private String sumFree;
    private String sumNeedPay;
    private String sumOtherFee;
    private String sumPay;
    private String sumTotal;
    /**
     * Each section field is null until filled and has no setter, so callers should check it before
     * calling getData() on it.
     */
    private OtherFeeDataBean otherFeeData;
    private PaydataBean paydata;
    private SendDataBean sendData;

    public String getSumBeginbill() {
        return sumBeginbill;
    }

    public String getSumFree() {
        return sumFree;
    }

    public String getSumNeedPay() {
        return sumNeedPay;
    }

    public String getSumOtherFee() {
        return sumOtherFee;
    }

    public String getSumPay() {
        return sumPay;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public OtherFeeDataBean getOtherFeeData() {
        return otherFeeData;
    }

    public PaydataBean getPaydata() {
        return paydata;
    }

    public SendDataBean getSendData() {
        return sendData;
    }

    /**
     * Pairs total with the row list; nothing here makes total equal data.size(), so code that
     * indexes rows should rely on the list size.
     */
    public static class OtherFeeDataBean {
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Four nested types in this file share the simple name DataBean; refer to this one as
         * OtherFeeDataBean.DataBean so the right row type is picked.
         */
        public static class DataBean {
            private String amount;
            private String cname;
            private String cnumber;
            private String creator;
            private String date;
            private String remark;
            private String title;

            public String getAmount() {
                return amount;
            }

            public String getCname() {
                return cname;
            }

            public String getCnumber() {
                return cnumber;
            }

            public String getCreator() {
                return creator;
            }

            public String getDate() {
                return date;
            }

            public String getRemark() {
                return remark;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Uses count where the fee section uses total; there is no shared interface, so code handling
     * several sections must call the matching getter for each.
     */
    public static class PaydataBean {
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Every field is a String, including pay and free, so totals over these rows require
         * parsing each value.
         */
        public static class DataBean {
            private String accountname;
            private String backed;
            private String cteator;
            private String date;
            private String free;
            private String oid;
            private String onumber;
            private String pay;
            private String pfrom;
            private String remark;

            public String getAccountname() {
                return accountname;
            }

            public String getBacked() {
                return backed;
            }

            public String getCteator() {
                return cteator;
            }

            public String getDate() {
                return date;
            }

            public String getFree() {
                return free;
            }

            public String getOid() {
                return oid;
            }

            public String getOnumber() {
                return onumber;
            }

            public String getPay() {
                return pay;
            }

            public String getPfrom() {
                return pfrom;
            }

            public String getRemark() {
                return remark;
            }
        }
    }

    /**
     * Another count-and-list section, whose rows carry the most line detail, including a list of
     * image strings.
     */
    public static class SendDataBean {
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String amount;
            private String color;
            private String creator;
            /**
             * A List rather than one String, so a row can carry zero, one or several entries; the
             * getter returns the stored list, so changing it changes this row.
             */
            private List<String> img;
            private String onumber;
            private String parts;
            private String pname;
            private String pnumber;
            private String price;
            private String pspec;
            private String punit;
            private String sdate;
            private String size;
            /**
             * sumPrice arrives already computed as text; nothing here checks it against price and
             * amount, so price "3", amount "4" and sumPrice "12" agree only if the sender made
             * them so.
             */
            private String sumPrice;
            private String unit;

            public String getAmount() {
                return amount;
            }

            public String getColor() {
                return color;
            }

            public String getCreator() {
                return creator;
            }

            public List<String> getImg() {
                return img;
            }

            public String getOnumber() {
                return onumber;
            }

            public String getParts() {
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

            public String getPunit() {
                return punit;
            }

            public String getSdate() {
                return sdate;
            }

            public String getSize() {
                return size;
            }

            public String getSumPrice() {
                return sumPrice;
            }

            public String getUnit() {
                return unit;
            }
        }
    }

    /**
     * Holds only a row list with no count or total beside it, so the list size is the only count
     * available.
     */
    public static class SendBackBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * All send and sendAllCancel figures are text, so any combination such as sendAmount minus
         * sendAllCancelAmount must be parsed and computed by the caller, e.g. "10" and "3" give 7.
         */
        public static class DataBean {
            private String color;
            private String date;
            private String money;
            private String pname;
            private String pnumber;
            private String price;
            private String punit;
            private String sendAllCancel;
            private String sendAllCancelAmount;
            private String sendAllCancelParts;
            private String sendAmount;
            private String sendDate;
            private String sendParts;
            private String sendUnit;
            private String size;

            public String getColor() {
                return color;
            }

            public String getDate() {
                return date;
            }

            public String getMoney() {
                return money;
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

            public String getPunit() {
                return punit;
            }

            public String getSendAllCancel() {
                return sendAllCancel;
            }

            public String getSendAllCancelAmount() {
                return sendAllCancelAmount;
            }

            public String getSendAllCancelParts() {
                return sendAllCancelParts;
            }

            public String getSendAmount() {
                return sendAmount;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getSendParts() {
                return sendParts;
            }

            public String getSendUnit() {
                return sendUnit;
            }

            public String getSize() {
                return size;
            }
        }
    }

    /**
     * A flat row with no list wrapper: each instance is one line, pairing od figures with notSend
     * figures, all as text.
     */
    public static class NotSendDataBean {
        private String color;
        private String notSendAmount;
        private String notSendParts;
        private String notSendUnit;
        private String odAmount;
        private String odParts;
        private String odUnit;
        private String onumber;
        private String pname;
        private String pnumber;
        private String punit;
        private String size;

        public String getColor() {
            return color;
        }

        public String getNotSendAmount() {
            return notSendAmount;
        }

        public String getNotSendParts() {
            return notSendParts;
        }

        public String getNotSendUnit() {
            return notSendUnit;
        }

        public String getOdAmount() {
            return odAmount;
        }

        public String getOdParts() {
            return odParts;
        }

        public String getOdUnit() {
            return odUnit;
        }

        public String getOnumber() {
            return onumber;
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

        public String getSize() {
            return size;
        }
    }
}
