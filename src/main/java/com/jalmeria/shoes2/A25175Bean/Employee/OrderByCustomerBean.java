/*
 * Holds a grouped result in three nested levels. The top object has an overall count and sums plus
 * a list of DataBean, each carrying cid, cname and cnumber. Each DataBean holds a list of
 * DetailBean, each carrying onumber and its own sums, and each of those holds OrderDetailBean rows
 * with product, size, color, counts and price. Every level is a plain serializable value object
 * whose getters return stored references, and no sum is computed from a lower level here, so
 * agreement between a parent's totals and its children rests with the code that builds the tree.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable like every nested level below; a field of a non-serializable type added anywhere in
 * the tree would make writing the whole object fail.
 */
public class OrderByCustomerBean implements Serializable {

    /**
     * total and sumUnit are ints here while sumPrice is a String; at the DataBean and DetailBean
     * levels sumUnit is a String too, so moving a value between levels needs a conversion.
     */
    private int total;
    private int sumUnit;
    private String sumPrice;
    /**
     * data stays null until setData runs, and getData() returns that same list, so callers share
     * it and can change it.
     */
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
     * Group carrying cid, cname and cnumber; its sumUnit and sumPrice are stored text, not derived
     * from detail, so they can drift from the children if either side is edited alone.
     */
    public static class DataBean implements Serializable {

        private String cid;
        private String cname;
        private String cnumber;
        private String sumUnit;
        private String sumPrice;
        private List<DetailBean> detail;

        public String getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }

        public String getCnumber() {
            return cnumber;
        }

        public String getSumUnit() {
            return sumUnit;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public void setSumUnit(String sumUnit) {
            this.sumUnit = sumUnit;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Shares its simple name with OrderBean.DetailBean in the same package, so a file that
         * uses both must write one in qualified form, e.g.
         * OrderByCustomerBean.DataBean.DetailBean.
         */
        public static class DetailBean implements Serializable {

            private String onumber;
            private String sumUnit;
            private String sumPrice;
            /**
             * Null until setOrderDetail runs; the getter returns the stored list uncopied.
             */
            private List<OrderDetailBean> orderDetail;

            public String getOnumber() {
                return onumber;
            }

            public String getSumUnit() {
                return sumUnit;
            }

            public String getSumPrice() {
                return sumPrice;
            }

            public List<OrderDetailBean> getOrderDetail() {
                return orderDetail;
            }

            public void setOnumber(String onumber) {
                this.onumber = onumber;
            }

            public void setSumUnit(String sumUnit) {
                this.sumUnit = sumUnit;
            }

            public void setSumPrice(String sumPrice) {
                this.sumPrice = sumPrice;
            }

            public void setOrderDetail(List<OrderDetailBean> orderDetail) {
                this.orderDetail = orderDetail;
            }

            /**
             * Flat row that repeats onumber, cname and cnumber, which its parent levels already
             * hold, so these copies can differ from the parent values unless the code that fills
             * the tree keeps them equal.
             */
            public static class OrderDetailBean implements Serializable {

                private String onumber;
                /**
                 * ostate is an int with no checks and defaults to 0, like parts, punit and amount
                 * below.
                 */
                private int ostate;
                private String date;
                private String ename;
                private String enumber;
                private String cname;
                private String cnumber;
                private String pname;
                private String pnumber;
                private String size;
                private String color;
                private int parts;
                private int punit;
                private int amount;
                /**
                 * price is a String, as in OrderBean.DetailBean, while the counts beside it are
                 * ints, so any total needs the price parsed first.
                 */
                private String price;
                private String packing;

                private String pspec;

                /**
                 * img is null until setImg runs, and setImg keeps the caller's list reference
                 * rather than a copy.
                 */
                private List<String>img;

                public int getAmount() {
                    return amount;
                }

                public String getCname() {
                    return cname;
                }

                public String getCnumber() {
                    return cnumber;
                }

                public String getColor() {
                    return color;
                }

                public String getDate() {
                    return date;
                }

                public String getEname() {
                    return ename;
                }

                public String getEnumber() {
                    return enumber;
                }

                public List<String> getImg() {
                    return img;
                }

                public String getOnumber() {
                    return onumber;
                }

                public int getOstate() {
                    return ostate;
                }

                public String getPacking() {
                    return packing;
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

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }

                public void setCnumber(String cnumber) {
                    this.cnumber = cnumber;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setEname(String ename) {
                    this.ename = ename;
                }

                public void setEnumber(String enumber) {
                    this.enumber = enumber;
                }

                public void setImg(List<String> img) {
                    this.img = img;
                }

                public void setOnumber(String onumber) {
                    this.onumber = onumber;
                }

                public void setOstate(int ostate) {
                    this.ostate = ostate;
                }

                public void setPacking(String packing) {
                    this.packing = packing;
                }

                public void setParts(int parts) {
                    this.parts = parts;
                }

                public void setPname(String pname) {
                    this.pname = pname;
                }

                public void setPnumber(String pnumber) {
                    this.pnumber = pnumber;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setPspec(String pspec) {
                    this.pspec = pspec;
                }

                public void setPunit(int punit) {
                    this.punit = punit;
                }

                public void setSize(String size) {
                    this.size = size;
                }
            }
        }
    }
}
