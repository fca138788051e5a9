/*
 * Holds one product's header fields (pid, pname, pnumber, pspec, sumUnit, sumPrice, color, size,
 * img) together with a list of DetailBean rows, each a single order line with its own onumber,
 * cname, ename, date, counters and repeated product fields. The header keeps every scalar value as
 * a String, while the rows mix Strings and ints. Nothing is computed; getters return what setters
 * stored, and unset fields read as 0 or null.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * sumUnit and sumPrice are Strings here, so a caller needing numbers must parse them, and
 * Integer.parseInt on null or non-numeric text throws.
 */
public class OrderByProductDetailBean implements Serializable {
    private String pid;
    private String pname;
    private String pnumber;
    private String pspec;
    private String sumUnit;
    private String sumPrice;
    private String color;
    private String size;
    private List<String> img;
    /**
     * detail is kept by reference, is null until set, and must be a serializable list for Java
     * serialization of this bean to succeed.
     */
    private List<DetailBean> detail;

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getPspec() {
        return pspec;
    }

    public String getSumUnit() {
        return sumUnit;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public List<String> getImg() {
        return img;
    }

    /**
     * Returns the same list object the bean holds, so adding or removing rows through it changes
     * this bean.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public void setPspec(String pspec) {
        this.pspec = pspec;
    }

    public void setSumUnit(String sumUnit) {
        this.sumUnit = sumUnit;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Each row repeats product fields (pname, pspec, pnumber, color, size, img) of its own;
     * nothing keeps them equal to the header values of the enclosing bean.
     */
    public static class DetailBean implements Serializable {

        private String onumber;
        private String size;
        private String cname;
        private String cnumber;
        private String ename;
        private String enumber;
        /**
         * date is plain text with no parsing or format check, so it comes back exactly as set.
         */
        private String date;
        /**
         * amount, sendedAmount and notSendAmount are independent, so amount 10 with sendedAmount 4
         * and notSendAmount 5 is accepted as is; unlike the summary beans there is no stock
         * counter in a row.
         */
        private int amount;
        private int sendedAmount;
        private int notSendAmount;
        /**
         * price is a String while punit below is an int, so the two cannot be multiplied without
         * parsing price first.
         */
        private String price;
        /**
         * An unset ostate reads 0, the same as one explicitly set to 0.
         */
        private int ostate;
        private String pname;
        private int punit;
        private String pspec;
        private String pnumber;
        private String color;
        /**
         * parts, sendedParts and notSendParts follow the same rule as the amounts: no relation
         * between them is checked.
         */
        private int parts;
        private int sendedParts;
        private int notSendParts;
        private String packing;
        private int sendedUnit;
        private int notSendUnit;
        /**
         * The row's own image list, separate from the header img list; stored by reference and
         * null until set.
         */
        private List<String> img;

        public String getOnumber() {
            return onumber;
        }

        public String getSize() {
            return size;
        }

        public String getCname() {
            return cname;
        }

        public String getCnumber() {
            return cnumber;
        }

        public String getEname() {
            return ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public String getDate() {
            return date;
        }

        public int getAmount() {
            return amount;
        }

        public int getSendedAmount() {
            return sendedAmount;
        }

        public int getNotSendAmount() {
            return notSendAmount;
        }

        public String getPrice() {
            return price;
        }

        public int getOstate() {
            return ostate;
        }

        public String getPname() {
            return pname;
        }

        public int getPunit() {
            return punit;
        }

        public String getPspec() {
            return pspec;
        }

        public String getPnumber() {
            return pnumber;
        }

        public String getColor() {
            return color;
        }

        public int getParts() {
            return parts;
        }

        public int getSendedParts() {
            return sendedParts;
        }

        public int getNotSendParts() {
            return notSendParts;
        }

        public String getPacking() {
            return packing;
        }

        public int getSendedUnit() {
            return sendedUnit;
        }

        public int getNotSendUnit() {
            return notSendUnit;
        }

        public List<String> getImg() {
            return img;
        }

        public void setOnumber(String onumber) {
            this.onumber = onumber;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setSendedAmount(int sendedAmount) {
            this.sendedAmount = sendedAmount;
        }

        public void setNotSendAmount(int notSendAmount) {
            this.notSendAmount = notSendAmount;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOstate(int ostate) {
            this.ostate = ostate;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPunit(int punit) {
            this.punit = punit;
        }

        public void setPspec(String pspec) {
            this.pspec = pspec;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setParts(int parts) {
            this.parts = parts;
        }

        public void setSendedParts(int sendedParts) {
            this.sendedParts = sendedParts;
        }

        public void setNotSendParts(int notSendParts) {
            this.notSendParts = notSendParts;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setSendedUnit(int sendedUnit) {
            this.sendedUnit = sendedUnit;
        }

        public void setNotSendUnit(int notSendUnit) {
            this.notSendUnit = notSendUnit;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
