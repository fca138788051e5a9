/*
 * Stores the data for a single onumber: header counters for unit, amount and parts, each with
 * sended and notSend variants, a price string, and a list of OrderDetailBean line records. Each
 * line record holds its own identifying strings, size, color, quantities, a date string and an
 * image list as plain fields. Nothing is calculated here. The header sums and the line values are
 * independent fields, so keeping them in step is left to the code that fills them.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the default version is computed from the class structure, so
 * renaming or retyping a field here breaks reading of older serialized copies.
 */
public class OrderByCustomerDetailBean implements Serializable{

    /**
     * Plain string with no format check; null until setOnumber is called.
     */
    private String onumber;
    /**
     * Header totals are stored, not summed from orderDetail; reading sumUnit gives exactly what
     * the last setSumUnit wrote, or 0 if it was never called.
     */
    private int sumUnit;
    private int sumAmount;
    private int sumParts;
    private int sumSendedUnit;
    private int sumSendedAmount;
    private int sumSendedParts;
    private int sumNotSendUnit;
    private int sumNotSendAmount;
    private int sumNotSendParts;
    /**
     * Kept as text rather than a number, unlike the int counters beside it.
     */
    private String sumPrice;
    /**
     * Null until setOrderDetail is called; the getter hands out the same list object, so changes
     * made through it change this instance.
     */
    private List<OrderDetailBean> orderDetail;

    public String getOnumber() {
        return onumber;
    }

    public int getSumUnit() {
        return sumUnit;
    }

    public int getSumAmount() {
        return sumAmount;
    }

    public int getSumParts() {
        return sumParts;
    }

    public int getSumSendedUnit() {
        return sumSendedUnit;
    }

    public int getSumSendedAmount() {
        return sumSendedAmount;
    }

    public int getSumSendedParts() {
        return sumSendedParts;
    }

    public int getSumNotSendUnit() {
        return sumNotSendUnit;
    }

    public int getSumNotSendAmount() {
        return sumNotSendAmount;
    }

    public int getSumNotSendParts() {
        return sumNotSendParts;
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

    public void setSumUnit(int sumUnit) {
        this.sumUnit = sumUnit;
    }

    public void setSumAmount(int sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setSumParts(int sumParts) {
        this.sumParts = sumParts;
    }

    public void setSumSendedUnit(int sumSendedUnit) {
        this.sumSendedUnit = sumSendedUnit;
    }

    public void setSumSendedAmount(int sumSendedAmount) {
        this.sumSendedAmount = sumSendedAmount;
    }

    public void setSumSendedParts(int sumSendedParts) {
        this.sumSendedParts = sumSendedParts;
    }

    public void setSumNotSendUnit(int sumNotSendUnit) {
        this.sumNotSendUnit = sumNotSendUnit;
    }

    public void setSumNotSendAmount(int sumNotSendAmount) {
        this.sumNotSendAmount = sumNotSendAmount;
    }

    public void setSumNotSendParts(int sumNotSendParts) {
        this.sumNotSendParts = sumNotSendParts;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    /**
     * Stores the passed reference without copying; an empty list and null are both accepted and
     * remain distinct states to readers.
     */
    public void setOrderDetail(List<OrderDetailBean> orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * Element type of orderDetail, and also used as the element type of
     * OrderByEmployeeDetailBean.detail, so changing its fields affects both holders.
     */
    public static class OrderDetailBean {

        private String ename;
        private String enumber;
        /**
         * cname, cnumber and onumber are repeated on every line, so the same values can appear in
         * each element and in the enclosing header; nothing ties these copies together.
         */
        private String cname;
        private String cnumber;
        private String onumber;
        private String pname;
        private String pnumber;
        private String size;
        private String color;
        /**
         * amount, parts and punit are ints while price and date are strings; no unit, range or
         * format is enforced on any of them.
         */
        private int amount;
        private int parts;
        private int punit;
        private String price;
        private String date;
        private String packing;
        /**
         * The sended and notSend pairs are independent of amount and of each other: sendedAmount 2
         * and notSendAmount 5 next to an amount of 6 is stored without complaint.
         */
        private int sendedUnit;
        private int sendedAmount;
        private int sendedParts;
        private int notSendUnit;
        private int notSendAmount;
        private int notSendParts;
        private String pspec;
        /**
         * An int with no range check; unset it reads as 0, which cannot be told apart from an
         * explicit 0.
         */
        private int ostate;
        /**
         * Null until setImg is called; stored and returned by reference like the other lists.
         */
        private List<String> img;

        public String getEname() {
            return ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public String getCname() {
            return cname;
        }

        public String getCnumber() {
            return cnumber;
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

        public String getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }

        public int getAmount() {
            return amount;
        }

        public int getParts() {
            return parts;
        }

        public int getPunit() {
            return punit;
        }

        public String getPrice() {
            return price;
        }

        public String getDate() {
            return date;
        }

        public String getPacking() {
            return packing;
        }

        public int getSendedUnit() {
            return sendedUnit;
        }

        public int getSendedAmount() {
            return sendedAmount;
        }

        public int getSendedParts() {
            return sendedParts;
        }

        public int getNotSendUnit() {
            return notSendUnit;
        }

        public int getNotSendAmount() {
            return notSendAmount;
        }

        public int getNotSendParts() {
            return notSendParts;
        }

        public String getPspec() {
            return pspec;
        }

        public int getOstate() {
            return ostate;
        }

        public List<String> getImg() {
            return img;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public void setOnumber(String onumber) {
            this.onumber = onumber;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setParts(int parts) {
            this.parts = parts;
        }

        public void setPunit(int punit) {
            this.punit = punit;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setSendedUnit(int sendedUnit) {
            this.sendedUnit = sendedUnit;
        }

        public void setSendedAmount(int sendedAmount) {
            this.sendedAmount = sendedAmount;
        }

        public void setSendedParts(int sendedParts) {
            this.sendedParts = sendedParts;
        }

        public void setNotSendUnit(int notSendUnit) {
            this.notSendUnit = notSendUnit;
        }

        public void setNotSendAmount(int notSendAmount) {
            this.notSendAmount = notSendAmount;
        }

        public void setNotSendParts(int notSendParts) {
            this.notSendParts = notSendParts;
        }

        public void setPspec(String pspec) {
            this.pspec = pspec;
        }

        public void setOstate(int ostate) {
            this.ostate = ostate;
        }

        /**
         * Replaces the whole list reference rather than merging with any earlier list.
         */
        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
