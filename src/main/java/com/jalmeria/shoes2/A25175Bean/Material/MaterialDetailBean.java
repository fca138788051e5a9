/*
 * Models one detailed reply as a header of people, warehouse, supplier, state and money fields
 * that owns two lists, detail rows and pays entries. The outer class and both nested classes
 * implement Serializable, so the whole graph can pass through Java serialization. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field stops older serialized copies from being read. Apart from two setters on
 * DetailBean, every field is read-only once filled.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of material/order/orderDetail.
 */
public class MaterialDetailBean implements Serializable {
    private String wname;
    private String number;
    /**
     * Declared as List, which is not Serializable by itself; serialization works only if the
     * concrete list stored here, such as an ArrayList, is.
     */
    private List<PaysBean> pays;
    private String remark;
    private String supplyName;
    private String cid;
    private List<DetailBean> detail;
    private String id;
    /**
     * An int, so a missing state reads 0, the same as a real 0.
     */
    private int state;
    private String supply;
    private String wid;
    private String cname;
    private String date;
    private String emp;
    private String ename;
    /**
     * The money values are Strings; any comparison or sum must parse them, and null means the key
     * was absent.
     */
    private String freeSum;
    private String money;
    private String paySum;
    private String pname;
    private String pid;

    public String getWname() {
        return wname;
    }

    public String getNumber() {
        return number;
    }

    public List<PaysBean> getPays() {
        return pays;
    }

    public String getRemark() {
        return remark;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public String getCid() {
        return cid;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getSupply() {
        return supply;
    }

    public String getWid() {
        return wid;
    }

    public String getCname() {
        return cname;
    }

    public String getDate() {
        return date;
    }

    public String getEmp() {
        return emp;
    }

    public String getEname() {
        return ename;
    }

    public String getFreeSum() {
        return freeSum;
    }

    public String getMoney() {
        return money;
    }

    public String getPaySum() {
        return paySum;
    }

    public String getPname() {
        return pname;
    }

    public String getPid() {
        return pid;
    }

    /**
     * One line of the detail list. Only present and in have setters, so those two can change after
     * the reply is read while every other field stays as received.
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
        private String complete;
        private String id;
        private int inter;
        private String present;
        private String udate;
        /**
         * Its getter is isNew(), the usual boolean form, and it reads false when the key is
         * missing.
         */
        private boolean isNew;
        private String mid;
        private String msid;
        private String in;
        private String stockAmount;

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

        public String getComplete() {
            return complete;
        }

        public String getId() {
            return id;
        }

        public int getInter() {
            return inter;
        }

        public String getPresent() {
            return present;
        }

        /**
         * Replaces present on this row in place; because getDetail() hands out the same list, the
         * change is visible to anyone holding this bean.
         */
        public void setPresent(String present) {
            this.present = present;
        }

        public String getUdate() {
            return udate;
        }

        public boolean isNew() {
            return isNew;
        }

        public String getMid() {
            return mid;
        }

        public String getMsid() {
            return msid;
        }

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getStockAmount() {
            return stockAmount;
        }
    }

    /**
     * One entry of pays; all three values are Strings, so money here also needs parsing.
     */
    public static class PaysBean implements Serializable {
        private String accountId;
        private String money;
        private String way;

        public String getAccountId() {
            return accountId;
        }

        public String getMoney() {
            return money;
        }

        public String getWay() {
            return way;
        }
    }
}
