/*
 * Carries the data for one delivery line as a mutable bean. It holds item fields, several quantity
 * counters, a selectWarehouse number and a list of StockBean entries. Every accessor stores or
 * returns its field directly, with no checks or conversions. Unlike AddCustomerBean, neither this
 * class nor StockBean implements Serializable. Ints start at 0, and Strings and lists start null
 * until set.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class AddDeliverBean {

  /**
   * amount, parts, sendSum, sended, sendAmount and sendPart are independent ints. Nothing here
   * keeps them consistent, so a sent figure larger than amount is stored as given.
   */
  private int amount;
  private String area;
  private String city;
  private String color;
  private String name;
  private String odate;
  /**
   * unit and punit are separate fields, and each StockBean entry has its own unit as well; setting
   * one never changes another.
   */
  private int unit;
  private int odid;
  private String packing;
  private int parts;
  private int pid;
  private String pnumber;
  /**
   * price is text, so the bean does no arithmetic with it and does not combine it with amount.
   */
  private String price;
  private String province;
  private int punit;

  /**
   * selectWarehouse is a plain int that starts at 0, and no other field is checked against it.
   */
  private int selectWarehouse;
  private int sendSum;
  private int sended;
  private String size;
  private String spec;
  private int spid;
  private int sendAmount;
  private int sendPart;
  /**
   * img and stock are stored and returned by reference, so changes the caller makes to those lists
   * show up in this bean.
   */
  private List<String> img;
  private List<StockBean> stock;


  public int getAmount() {
    return amount;
  }

  public String getArea() {
    return area;
  }

  public String getCity() {
    return city;
  }

  public String getColor() {
    return color;
  }

  public String getName() {
    return name;
  }

  public String getOdate() {
    return odate;
  }

  public int getUnit() {
    return unit;
  }

  public int getOdid() {
    return odid;
  }

  public String getPacking() {
    return packing;
  }

  public int getParts() {
    return parts;
  }

  public int getPid() {
    return pid;
  }

  public String getPnumber() {
    return pnumber;
  }

  public String getPrice() {
    return price;
  }

  public String getProvince() {
    return province;
  }

  public int getPunit() {
    return punit;
  }

  public int getSendAmount() {
    return sendAmount;
  }

  public int getSendPart() {
    return sendPart;
  }

  public int getSendSum() {
    return sendSum;
  }

  public int getSended() {
    return sended;
  }

  public String getSize() {
    return size;
  }

  public String getSpec() {
    return spec;
  }

  public int getSpid() {
    return spid;
  }

  public List<String> getImg() {
    return img;
  }

  public List<StockBean> getStock() {
    return stock;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOdate(String odate) {
    this.odate = odate;
  }

  public void setUnit(int unit) {
    this.unit = unit;
  }

  public void setOdid(int odid) {
    this.odid = odid;
  }

  public void setPacking(String packing) {
    this.packing = packing;
  }

  public void setParts(int parts) {
    this.parts = parts;
  }

  public void setPid(int pid) {
    this.pid = pid;
  }

  public void setPnumber(String pnumber) {
    this.pnumber = pnumber;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setPunit(int punit) {
    this.punit = punit;
  }

  public int getSelectWarehouse() {
    return selectWarehouse;
  }

  public void setSelectWarehouse(int selectWarehouse) {
    this.selectWarehouse = selectWarehouse;
  }

  public void setSendAmount(int sendAmount) {
    this.sendAmount = sendAmount;
  }

  public void setSendPart(int sendPart) {
    this.sendPart = sendPart;
  }

  public void setSendSum(int sendSum) {
    this.sendSum = sendSum;
  }

  public void setSended(int sended) {
    this.sended = sended;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public void setSpec(String spec) {
    this.spec = spec;
  }

  public void setSpid(int spid) {
    this.spid = spid;
  }

  public void setImg(List<String> img) {
    this.img = img;
  }

  public void setStock(List<StockBean> stock) {
    this.stock = stock;
  }

  /**
   * Static nested entry for the stock list; it can be created without an AddDeliverBean and holds
   * no reference back to one.
   */
  public static class StockBean {

    /**
     * negative is stored exactly as given, with no sign or range check.
     */
    private int negative;
    private int unit;
    private int wid;
    private String wname;

    public int getNegative() {
      return negative;
    }

    public int getUnit() {
      return unit;
    }

    public int getWid() {
      return wid;
    }

    public String getWname() {
      return wname;
    }

    public void setNegative(int negative) {
      this.negative = negative;
    }

    public void setUnit(int unit) {
      this.unit = unit;
    }

    public void setWid(int wid) {
      this.wid = wid;
    }

    public void setWname(String wname) {
      this.wname = wname;
    }
  }
}
