/*
 * Flat, single-level record of twenty String fields and one int type, with a getter and setter per
 * field and no nested types, lists or logic; every value is stored and returned exactly as passed.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

public class MaterialScanInBean {
    /**
     * amount, price and money are separate strings, and nothing here derives money from amount
     * times price; for example, amount 3 and price 2.5 with money 7.5 are only consistent because
     * whoever set them made them so.
     */
    private String amount;
    private String date;
    private String ename;
    private String enumber;
    private String id;
    /**
     * inter is a String here, while MaterialStockBean.DataBean declares a field of the same name
     * as int, so copying between the two needs a conversion.
     */
    private String inter;
    private String mid;
    private String mname;
    private String mnumber;
    private String money;
    private String msid;
    private String mspec1;
    private String mspec2;
    private String number;
    private String oper;
    private String packing;
    private String price;
    private String remark;
    /**
     * The only primitive field, defaulting to 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int type;
    /**
     * ware and wareId are independent; setting one leaves the other unchanged.
     */
    private String ware;
    private String wareId;

    public String getAmount() {
        return amount;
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

    public String getId() {
        return id;
    }

    public String getInter() {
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

    public String getMoney() {
        return money;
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

    public String getNumber() {
        return number;
    }

    public String getOper() {
        return oper;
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

    public int getType() {
        return type;
    }

    public String getWare() {
        return ware;
    }

    public String getWareId() {
        return wareId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setInter(String inter) {
        this.inter = inter;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setMnumber(String mnumber) {
        this.mnumber = mnumber;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMsid(String msid) {
        this.msid = msid;
    }

    public void setMspec1(String mspec1) {
        this.mspec1 = mspec1;
    }

    public void setMspec2(String mspec2) {
        this.mspec2 = mspec2;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWare(String ware) {
        this.ware = ware;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }
}
