/*
 * Models one detail reply: header fields, a detail list of DetailBean rows, and also item fields
 * such as mid, mname and price at the top level. One class serves both replies, so any field a
 * given reply omits stays null, or 0 for inter. Both classes are Serializable without a declared
 * serialVersionUID, so changing their fields changes the computed one.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of material/order/inRecordDetail, material/order/outRecordDetail.
 */
public class OutRecordDetailBean implements Serializable {
    private String number;
    private String remark;
    private String wareName;
    private String cdate;
    /**
     * getDetail returns this list itself; it is null if the reply had no detail key, so check for
     * null before looping over it.
     */
    private List<DetailBean> detail;
    private String empName;
    private String moneySum;
    private String amount;
    private String id;
    /**
     * These top-level item fields repeat the names of DetailBean's fields, but nothing links them;
     * a value here is neither copied into nor read from the rows.
     */
    private int inter;
    private String mid;
    private String mname;
    private String mnumber;
    private String msid;
    private String mspec1;
    private String mspec2;
    private String packing;
    private String price;
    private String ware;

    public String getNumber() {
        return number;
    }

    public String getRemark() {
        return remark;
    }

    public String getWareName() {
        return wareName;
    }

    public String getCdate() {
        return cdate;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public String getEmpName() {
        return empName;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public int getInter() {
        return inter;
    }

    public String getMid() {
        return mid;
    }

    public String getMname() {
        return mname;
    }

    public String getMnumber() {
        return mnumber;
    }

    public String getMsid() {
        return msid;
    }

    public String getMspec1() {
        return mspec1;
    }

    public String getMspec2() {
        return mspec2;
    }

    public String getPacking() {
        return packing;
    }

    public String getPrice() {
        return price;
    }

    public String getWare() {
        return ware;
    }

    /**
     * One read-only row of detail; amount and price are Strings, so any arithmetic on them needs
     * parsing first.
     */
    public static class DetailBean implements Serializable {
        private String amount;
        private String mname;
        private String mnumber;
        private String mspec1;
        private String mspec2;
        private String packing;
        private String price;
        private String remark;
        /**
         * Reads 0 when absent, the same as a real 0.
         */
        private int inter;
        private String mid;
        private String msid;
        private String udate;

        public String getAmount() {
            return amount;
        }

        public String getMname() {
            return mname;
        }

        public String getMnumber() {
            return mnumber;
        }

        public String getMspec1() {
            return mspec1;
        }

        public String getMspec2() {
            return mspec2;
        }

        public String getPacking() {
            return packing;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public int getInter() {
            return inter;
        }

        public String getMid() {
            return mid;
        }

        public String getMsid() {
            return msid;
        }

        public String getUdate() {
            return udate;
        }
    }
}
