/*
 * Holds stock figures for one product in one warehouse, identified by wid and wname, together with
 * a detail list of DetailBean rows for the product's color and size variants. Each level stores
 * several counter groups: in stock, stock, ordered (od), sent and not sent. Most groups are split
 * into amount, parts and unit, but the in-stock and stock groups have no unit field. Prices are
 * kept as text. Nothing links the outer totals to the detail rows. The values are exactly what the
 * setters received, so a caller that needs them to agree must set both levels consistently. Both
 * classes implement Serializable, so the whole graph serializes when the detail list does.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

public class ProductStockBean implements Serializable {

    /**
     * The in-stock group has a plain count plus amount and parts, but no unit counterpart, unlike
     * the od, sent and not-sent groups further down.
     */
    private int inStock;
    private int inStockAmount;
    private int inStockParts;
    /**
     * Not-sent counters; none of them is computed from the od and sent figures, so for example
     * odAmount 10 and sendedAmount 4 do not make notSendAmount 6 unless a caller sets it.
     */
    private int notSendAmount;
    private int notSendParts;
    private int notSendUnit;
    private int odAmount;
    private int odParts;
    private int odUnit;
    /**
     * An int here but a String in ProductByWareBean.DataBean, so comparing the two means
     * converting one side.
     */
    private int pid;
    private String pname;
    private String pnumber;
    /**
     * Stored as text, with no format check on set; arithmetic on pprice or sumPrice requires the
     * caller to parse the strings.
     */
    private String pprice;
    private int sendedAmount;
    private int sendedParts;
    private int sendedUnit;
    /**
     * The stock group has a count, an amount and parts, again without a unit field, and is
     * separate from the in-stock group above.
     */
    private int stock;
    private int stockAmount;
    private int stockParts;
    private String sumPrice;
    /**
     * The warehouse that these totals describe; each DetailBean carries its own wid and wname, and
     * they are not tied to these.
     */
    private int wid;
    private String wname;
    /**
     * Null until setDetail is called, and it holds whatever list is passed in, so later changes to
     * that list show through getDetail.
     */
    private List<DetailBean> detail;

    /**
     * Returns the stored reference directly, so callers share the list with this bean.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public int getInStock() {
        return inStock;
    }

    public int getInStockAmount() {
        return inStockAmount;
    }

    public int getInStockParts() {
        return inStockParts;
    }

    public int getNotSendAmount() {
        return notSendAmount;
    }

    public int getNotSendParts() {
        return notSendParts;
    }

    public int getNotSendUnit() {
        return notSendUnit;
    }

    public int getOdAmount() {
        return odAmount;
    }

    public int getOdParts() {
        return odParts;
    }

    public int getOdUnit() {
        return odUnit;
    }

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getPprice() {
        return pprice;
    }

    public int getSendedAmount() {
        return sendedAmount;
    }

    public int getSendedParts() {
        return sendedParts;
    }

    public int getSendedUnit() {
        return sendedUnit;
    }

    public int getStock() {
        return stock;
    }

    public int getStockAmount() {
        return stockAmount;
    }

    public int getStockParts() {
        return stockParts;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public int getWid() {
        return wid;
    }

    public String getWname() {
        return wname;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public void setInStockAmount(int inStockAmount) {
        this.inStockAmount = inStockAmount;
    }

    public void setInStockParts(int inStockParts) {
        this.inStockParts = inStockParts;
    }

    public void setNotSendAmount(int notSendAmount) {
        this.notSendAmount = notSendAmount;
    }

    public void setNotSendParts(int notSendParts) {
        this.notSendParts = notSendParts;
    }

    public void setNotSendUnit(int notSendUnit) {
        this.notSendUnit = notSendUnit;
    }

    public void setOdAmount(int odAmount) {
        this.odAmount = odAmount;
    }

    public void setOdParts(int odParts) {
        this.odParts = odParts;
    }

    public void setOdUnit(int odUnit) {
        this.odUnit = odUnit;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public void setPprice(String pprice) {
        this.pprice = pprice;
    }

    public void setSendedAmount(int sendedAmount) {
        this.sendedAmount = sendedAmount;
    }

    public void setSendedParts(int sendedParts) {
        this.sendedParts = sendedParts;
    }

    public void setSendedUnit(int sendedUnit) {
        this.sendedUnit = sendedUnit;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStockAmount(int stockAmount) {
        this.stockAmount = stockAmount;
    }

    public void setStockParts(int stockParts) {
        this.stockParts = stockParts;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    /**
     * Repeats every outer field except pprice and detail, and adds color, size, punit and sprice,
     * so each row can stand alone as a per-variant record.
     */
    public static class DetailBean implements Serializable {

        /**
         * Together with size, this separates variants of the same pid within one detail list.
         */
        private String color;
        private int inStock;
        private int inStockAmount;
        private int inStockParts;
        private int notSendAmount;
        private int notSendParts;
        private int notSendUnit;
        private int odAmount;
        private int odParts;
        private int odUnit;
        /**
         * An int, matching the outer pid; nothing here enforces that it equals the parent's value.
         */
        private int pid;
        private String pname;
        private String pnumber;
        /**
         * Kept apart from the unit counters; no relation between punit and the sent, not-sent or
         * od unit values is enforced.
         */
        private int punit;
        private int sendedAmount;
        private int sendedParts;
        private int sendedUnit;
        private String size;
        /**
         * The row's price as text, in place of the outer pprice; sumPrice is also text and is
         * never computed from sprice and the quantities.
         */
        private String sprice;
        private int stock;
        private int stockAmount;
        private int stockParts;
        private String sumPrice;
        /**
         * A per-row copy of the warehouse fields, so rows in one list could name different
         * warehouses if they are set that way.
         */
        private int wid;
        private String wname;

        public String getColor() {
            return color;
        }

        public int getInStock() {
            return inStock;
        }

        public int getInStockAmount() {
            return inStockAmount;
        }

        public int getInStockParts() {
            return inStockParts;
        }

        public int getNotSendAmount() {
            return notSendAmount;
        }

        public int getNotSendParts() {
            return notSendParts;
        }

        public int getNotSendUnit() {
            return notSendUnit;
        }

        public int getOdAmount() {
            return odAmount;
        }

        public int getOdParts() {
            return odParts;
        }

        public int getOdUnit() {
            return odUnit;
        }

        public int getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public int getPunit() {
            return punit;
        }

        public int getSendedAmount() {
            return sendedAmount;
        }

        public int getSendedParts() {
            return sendedParts;
        }

        public int getSendedUnit() {
            return sendedUnit;
        }

        public String getSize() {
            return size;
        }

        public String getSprice() {
            return sprice;
        }

        public int getStock() {
            return stock;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public int getStockParts() {
            return stockParts;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public int getWid() {
            return wid;
        }

        public String getWname() {
            return wname;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setInStock(int inStock) {
            this.inStock = inStock;
        }

        public void setInStockAmount(int inStockAmount) {
            this.inStockAmount = inStockAmount;
        }

        public void setInStockParts(int inStockParts) {
            this.inStockParts = inStockParts;
        }

        public void setNotSendAmount(int notSendAmount) {
            this.notSendAmount = notSendAmount;
        }

        public void setNotSendParts(int notSendParts) {
            this.notSendParts = notSendParts;
        }

        public void setNotSendUnit(int notSendUnit) {
            this.notSendUnit = notSendUnit;
        }

        public void setOdAmount(int odAmount) {
            this.odAmount = odAmount;
        }

        public void setOdParts(int odParts) {
            this.odParts = odParts;
        }

        public void setOdUnit(int odUnit) {
            this.odUnit = odUnit;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public void setPunit(int punit) {
            this.punit = punit;
        }

        public void setSendedAmount(int sendedAmount) {
            this.sendedAmount = sendedAmount;
        }

        public void setSendedParts(int sendedParts) {
            this.sendedParts = sendedParts;
        }

        public void setSendedUnit(int sendedUnit) {
            this.sendedUnit = sendedUnit;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSprice(String sprice) {
            this.sprice = sprice;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStockAmount(int stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setStockParts(int stockParts) {
            this.stockParts = stockParts;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }
    }
}
