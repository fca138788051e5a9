/*
 * Describes one row with ordered, sent and notSend quantities, a list of per-stock entries and a
 * few editable send fields. Quantities are ints, which default to 0 when absent, while
 * identifiers, dates and descriptions are Strings. Four values, selectWarehouse, sendAmount,
 * sendPart and sendSum, have setters, so they are the only ones a caller can change through this
 * class.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

/**
 * Reply of emp/order/send/getCustomerNotSendOrderDetail, emp/order/send/getProductNotSendOrderDetail.
 */
public class DaiFaHuoOfCustomerBean {
    private String color;
    private int punit;
    /**
     * Nothing here checks the editable values against the row's other numbers, so setting
     * sendAmount to 12 on a row whose notSendAmount is 10 raises no error in this class.
     */
    private int selectWarehouse;
    private int sendAmount;
    private int sendPart;
    private String size;
    /**
     * Each row carries its own list of StockWBean entries; the getter returns the stored list, so
     * changes through it affect this row, and it is null if never filled.
     */
    private List<StockWBean> stockW;
    private int amount;
    private int notSendAmount;
    private int notSendParts;
    private int notSendUnit;
    private int parts;
    private int unit;
    private List<String> img;
    private String pnumber;
    private String pos;
    /**
     * sendSum is stored on its own; setting sendAmount or sendPart does not update it, so callers
     * must keep it in step themselves.
     */
    private int sendSum;
    private int sendedUnit;
    private String odate;
    private String onumber;
    private String pname;
    private String remark;
    private int sendedAmount;
    private int sendedParts;
    private String pspec;
    private String cid;
    private String cname;
    private String name;
    private String odid;
    private String wid;

    public String getColor() {
        return color;
    }

    public int getPunit() {
        return punit;
    }

    public int getSelectWarehouse() {
        return selectWarehouse;
    }

    public void setSelectWarehouse(int selectWarehouse) {
        this.selectWarehouse = selectWarehouse;
    }

    public int getSendAmount() {
        return sendAmount;
    }

    public void setSendAmount(int sendAmount) {
        this.sendAmount = sendAmount;
    }

    public int getSendPart() {
        return sendPart;
    }

    public void setSendPart(int sendPart) {
        this.sendPart = sendPart;
    }

    public String getSize() {
        return size;
    }

    public List<StockWBean> getStockW() {
        return stockW;
    }

    public int getAmount() {
        return amount;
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

    public int getParts() {
        return parts;
    }

    public int getUnit() {
        return unit;
    }

    public List<String> getImg() {
        return img;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getPos() {
        return pos;
    }

    public int getSendSum() {
        return sendSum;
    }

    public void setSendSum(int sendSum) {
        this.sendSum = sendSum;
    }

    public int getSendedUnit() {
        return sendedUnit;
    }

    public String getOdate() {
        return odate;
    }

    public String getOnumber() {
        return onumber;
    }

    public String getPname() {
        return pname;
    }

    public String getRemark() {
        return remark;
    }

    public int getSendedAmount() {
        return sendedAmount;
    }

    public int getSendedParts() {
        return sendedParts;
    }

    public String getPspec() {
        return pspec;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getName() {
        return name;
    }

    public String getOdid() {
        return odid;
    }

    public String getWid() {
        return wid;
    }

    /**
     * Its ints default to 0 when absent, so an entry with stockAmount 0 cannot be told apart from
     * one whose value was never supplied.
     */
    public static class StockWBean {
        private int stockParts;
        private int stockAmount;
        private int stock;
        private String id;
        private String name;

        public int getStockParts() {
            return stockParts;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public int getStock() {
            return stock;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
