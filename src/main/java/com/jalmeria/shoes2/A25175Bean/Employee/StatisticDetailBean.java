/*
 * Holds one detail row of statistics as plain mutable state: identifiers, text fields and integer
 * counts, each read and written only through its own getter and setter pair. No method computes,
 * checks or converts anything. What a caller reads is always the last value set, or the field
 * default when none was set: 0 for the int fields and null for the String fields.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class StatisticDetailBean {

    /**
     * Integer key of the row. The class never checks it, so a stored 0 cannot be told apart from a
     * value that was never set.
     */
    private int odid;
    private int tag;
    private String onumber;
    private String packing;
    /**
     * Price is kept as text, not a number, so any parsing or formatting is left to the caller. It
     * may be null.
     */
    private String price;
    private int parts;
    private String cnumber;
    private String cname;
    private String color;
    private String pnumber;
    private String pspec;
    private String pname;
    private String enumber;
    private String ename;
    /**
     * The class keeps no rule linking amount, parts, unit and punit. A caller that changes one of
     * them must update the others itself.
     */
    private int amount;
    private String size;
    /**
     * The date stays a String, so its format is whatever the setter received.
     */
    private String date;
    private String remark;
    /**
     * Integer state code, held as given. No range is enforced.
     */
    private int ostate;
    private String transport;
    private int unit;
    private int punit;
    /**
     * The sended and notSend groups mirror each other field by field: unit, parts and amount. They
     * are stored independently, and nothing here keeps their sum equal to the matching total
     * fields.
     */
    private int sendedUnit;
    private int sendedParts;
    private int sendedAmount;
    private int notSendUnit;
    private int notSendParts;
    private int notSendAmount;
    private String phone;

    public int getOdid() {
        return odid;
    }

    public int getTag() {
        return tag;
    }

    public String getOnumber() {
        return onumber;
    }

    public String getPacking() {
        return packing;
    }

    public String getPrice() {
        return price;
    }

    public int getParts() {
        return parts;
    }

    public String getCnumber() {
        return cnumber;
    }

    public String getCname() {
        return cname;
    }

    public String getColor() {
        return color;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getPspec() {
        return pspec;
    }

    public String getPname() {
        return pname;
    }

    public String getEnumber() {
        return enumber;
    }

    public String getEname() {
        return ename;
    }

    public int getAmount() {
        return amount;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public String getRemark() {
        return remark;
    }

    public int getOstate() {
        return ostate;
    }

    public String getTransport() {
        return transport;
    }

    public int getUnit() {
        return unit;
    }

    public int getPunit() {
        return punit;
    }

    public int getSendedUnit() {
        return sendedUnit;
    }

    public int getSendedParts() {
        return sendedParts;
    }

    public int getSendedAmount() {
        return sendedAmount;
    }

    public int getNotSendUnit() {
        return notSendUnit;
    }

    public int getNotSendParts() {
        return notSendParts;
    }

    public int getNotSendAmount() {
        return notSendAmount;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Setters assign without validation. Negative counts, empty strings and null are all accepted
     * and stored as is.
     */
    public void setOdid(int odid) {
        this.odid = odid;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setOnumber(String onumber) {
        this.onumber = onumber;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setParts(int parts) {
        this.parts = parts;
    }

    public void setCnumber(String cnumber) {
        this.cnumber = cnumber;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public void setPspec(String pspec) {
        this.pspec = pspec;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setEnumber(String enumber) {
        this.enumber = enumber;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOstate(int ostate) {
        this.ostate = ostate;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setPunit(int punit) {
        this.punit = punit;
    }

    public void setSendedUnit(int sendedUnit) {
        this.sendedUnit = sendedUnit;
    }

    public void setSendedParts(int sendedParts) {
        this.sendedParts = sendedParts;
    }

    public void setSendedAmount(int sendedAmount) {
        this.sendedAmount = sendedAmount;
    }

    public void setNotSendUnit(int notSendUnit) {
        this.notSendUnit = notSendUnit;
    }

    public void setNotSendParts(int notSendParts) {
        this.notSendParts = notSendParts;
    }

    public void setNotSendAmount(int notSendAmount) {
        this.notSendAmount = notSendAmount;
    }

    /**
     * Like every other setter, this replaces only its own field and has no side effect on the rest
     * of the row.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
