/*
 * Nests three levels of data. The top level holds a total, an int sumUnit, a price string and a
 * list of DataBean entries. Each DataBean holds ename, enumber, string sums and a list of
 * OrderListBean. Each OrderListBean holds its own sums and a list of
 * OrderByCustomerBean.DataBean.DetailBean.OrderDetailBean elements. All members are stored and
 * returned as set, with no computation or checks.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

public class OrderByEmployeeBean implements Serializable{

    private int total;
    /**
     * An int here, while DataBean.sumUnit and OrderListBean.sumUnit are Strings, so moving a value
     * between levels needs an explicit conversion.
     */
    private int sumUnit;
    private String sumPrice;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getSumUnit() {
        return sumUnit;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSumUnit(int sumUnit) {
        this.sumUnit = sumUnit;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable like the outer class; its orderList field stays null until setOrderList is
     * called.
     */
    public static class DataBean implements Serializable{

        private String ename;
        private String enumber;
        private String sumUnit;
        private String sumPrice;
        private List<OrderListBean> orderList;

        public String getEname() {
            return ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public String getSumUnit() {
            return sumUnit;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public void setSumUnit(String sumUnit) {
            this.sumUnit = sumUnit;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * Same four string fields as DataBean, with detail in place of a nested list of its own
         * type, so the nesting ends at this level.
         */
        public static class OrderListBean implements Serializable{

            private String ename;
            private String enumber;
            private String sumUnit;
            private String sumPrice;
            /**
             * The element type is declared through OrderByCustomerBean's nested classes, so
             * renaming or moving any of them stops this declaration from compiling.
             */
            private List<OrderByCustomerBean.DataBean.DetailBean.OrderDetailBean> detail;

            public String getEname() {
                return ename;
            }

            public String getEnumber() {
                return enumber;
            }

            public String getSumUnit() {
                return sumUnit;
            }

            public String getSumPrice() {
                return sumPrice;
            }

            public List<OrderByCustomerBean.DataBean.DetailBean.OrderDetailBean> getDetail() {
                return detail;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }

            public void setEnumber(String enumber) {
                this.enumber = enumber;
            }

            public void setSumUnit(String sumUnit) {
                this.sumUnit = sumUnit;
            }

            public void setSumPrice(String sumPrice) {
                this.sumPrice = sumPrice;
            }

            /**
             * Keeps the list reference as passed, so callers sharing that list see each other's
             * changes.
             */
            public void setDetail(List<OrderByCustomerBean.DataBean.DetailBean.OrderDetailBean> detail) {
                this.detail = detail;
            }
        }
    }
}
