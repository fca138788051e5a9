/*
 * Wraps a count, a list of rows and seven text totals, and each row carries its own totals and a
 * nested customer. The outer class, its rows and the customer type all implement Serializable,
 * which Java serialization needs for every object reachable from the one written.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of mobile/order/send/listSend.
 */
public class DeliverBean implements Serializable {
    /**
     * count is an int supplied from outside; it is not derived from data.size().
     */
    private int count;
    /**
     * For the outer object to serialize, the List instance itself must be serializable too, as
     * ArrayList is.
     */
    private List<DataBean> data;
    private String sumAmount;
    private String sumCancelAmount;
    private String sumCancelParts;
    private String sumCancelUnit;
    private String sumParts;
    private String sumPrice;
    private String sumUnit;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getSumCancelAmount() {
        return sumCancelAmount;
    }

    public String getSumCancelParts() {
        return sumCancelParts;
    }

    public String getSumCancelUnit() {
        return sumCancelUnit;
    }

    public String getSumParts() {
        return sumParts;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getSumUnit() {
        return sumUnit;
    }

    /**
     * With no explicit serialVersionUID here or in the two classes around it, Java derives one
     * from each class's structure, so changing members breaks reading copies written before the
     * change.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * complete and scaned are ints that default to 0 when absent; no constants in this file
         * define which values they may take.
         */
        private int complete;
        private String creator;
        /**
         * This CustomerBean is the nested type declared below, which shadows the package's
         * top-level class of the same name.
         */
        private CustomerBean customer;
        private String remark;
        private String sdate;
        private String onumber;
        private int scaned;
        /**
         * Per-row sums are text like the outer totals; nothing here checks that the rows add up to
         * the outer figures.
         */
        private String sumAmount;
        private String sumCancelAmount;
        private String sumCancelParts;
        private String sumCancelUnit;
        private String sumParts;
        private String sumStockOutAmount;
        private String sumStockOutParts;
        private String sumStockOutUnit;
        private String sumUnit;

        public String getId() {
            return id;
        }

        public int getComplete() {
            return complete;
        }

        public String getCreator() {
            return creator;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public String getRemark() {
            return remark;
        }

        public String getSdate() {
            return sdate;
        }

        public String getOnumber() {
            return onumber;
        }

        public int getScaned() {
            return scaned;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public String getSumCancelAmount() {
            return sumCancelAmount;
        }

        public String getSumCancelParts() {
            return sumCancelParts;
        }

        public String getSumCancelUnit() {
            return sumCancelUnit;
        }

        public String getSumParts() {
            return sumParts;
        }

        public String getSumStockOutAmount() {
            return sumStockOutAmount;
        }

        public String getSumStockOutParts() {
            return sumStockOutParts;
        }

        public String getSumStockOutUnit() {
            return sumStockOutUnit;
        }

        public String getSumUnit() {
            return sumUnit;
        }
    }

    public static class CustomerBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
